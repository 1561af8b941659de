package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: an About activity opened from the Activities list is edited and the app's screen shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
	@Test
	public void updateRewritesTheSourceAndTheRow() throws Exception {
		Host h = Host.start();
		String app = MyAppsTest.addApp(h, "Shop", "com.example.shop");
		File src = new File(app, "src/com/example/shop");
		src.mkdirs();
		new File(app, "res/drawable").mkdirs();
		Files.write(new File(src, "act_1.java").toPath(), "class act_1 { String t = \"About us\", h = \"Hello\", d = \"We sell.\"; }".getBytes());
		main._database.getObject().execSQL("insert into activities (activityprefid,activityname,appid,heading,description,activitytype,appicon) values(?,?,?,?,?,?,?)",
				new Object[] {"act_1", "About us", app, "Hello", "We sell.", "About", MyAppsTest.png()});
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		((ListView) h.view("lsactivities")).performItemClick(null, 0, 0);
		h.idle(200);
		assertTrue(h.current() instanceof newactivityedit);
		assertEquals("About us", h.text("txtactname"));
		assertEquals("Hello", h.text("txtheading"));
		assertEquals("We sell.", h.text("txtdescription"));

		h.type("txtactname", "Who we are");
		h.type("txtheading", "Welcome");
		h.click("btnaddabout");
		h.idle(300);
		assertEquals("class act_1 { String t = \"Who we are\", h = \"Welcome\", d = \"We sell.\"; }",
				new String(Files.readAllBytes(new File(src, "act_1.java").toPath())));
		Cursor c = main._database.getObject().rawQuery("select activityname, heading from activities", null);
		c.moveToFirst();
		assertEquals("Who we are", c.getString(0));
		assertEquals("Welcome", c.getString(1));
		c.close();
		assertTrue(h.current() instanceof editapptab);
		ListView acts = (ListView) h.view("lsactivities");
		assertEquals(1, acts.getAdapter().getCount());
	}
}
