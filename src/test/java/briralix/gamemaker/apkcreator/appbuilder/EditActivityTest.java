/*
 * Checks the activity editor reached from an app's Activities list. Each test writes a generated
 * source file under the app folder and inserts a matching activities row directly, then opens the
 * row in newactivityedit. The update button must rewrite the quoted values in the source, update
 * the row and return to editapptab. Video edits must copy a newly picked file into res/raw under a
 * fresh name, or keep the old name when none is chosen, and email edits must escape quotes in the
 * new name.
 */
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

/** An About activity opened from the Activities list is edited and the app's screen shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
	@Test
	public void updateRewritesTheSourceAndTheRow() throws Exception {
		Host h = Host.start();
		String app = MyAppsTest.addApp(h, "Shop", "com.example.shop");
		// The source sits under src plus the package path, as the editor looks for it.
		File src = new File(app, "src/com/example/shop");
		src.mkdirs();
		new File(app, "res/drawable").mkdirs();
		Files.write(new File(src, "act_1.java").toPath(), "class act_1 { String t = \"About us\", h = \"Hello\", d = \"We sell.\"; }".getBytes());
		// The row is inserted directly so no editor run is needed to create it; activityprefid
		// names the source file.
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

		// Only the name and heading change, so the description must survive untouched in both the
		// source and the row.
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
		// The list must still hold one entry, showing the row was updated in place.
		assertEquals(1, acts.getAdapter().getCount());
	}

	/** Opens the first activity of the app in its editor. */
	static Host openEditor(String type, String url, String source) throws Exception {
		// Builds an app with one activity of the given type, url and source text and opens it in
		// the editor; res/raw and res/drawable exist so media and icon copies have a target.
		Host h = Host.start();
		String app = MyAppsTest.addApp(h, "Shop", "com.example.shop");
		File src = new File(app, "src/com/example/shop");
		src.mkdirs();
		new File(app, "res/raw").mkdirs();
		new File(app, "res/drawable").mkdirs();
		Files.write(new File(src, "act_1.java").toPath(), source.getBytes());
		main._database.getObject().execSQL("insert into activities (activityprefid,activityname,appid,url,activitytype,appicon) values(?,?,?,?,?,?)",
				new Object[] {"act_1", "Page", app, url, type, MyAppsTest.png()});
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		((ListView) h.view("lsactivities")).performItemClick(null, 0, 0);
		h.idle(200);
		return h;
	}

	static String source(Host h) throws Exception {
		// Reads from apps._appdirectory, the folder of the app the editor opened.
		return new String(Files.readAllBytes(new File(apps._appdirectory, "src/com/example/shop/act_1.java").toPath()));
	}

	@Test
	public void webEditorRewritesTheUrl() throws Exception {
		Host h = openEditor("Web", "http://a.example", "String t = \"Page\", u = \"http://a.example\";");
		assertEquals("http://a.example", h.text("txtweburl"));
		h.type("txtweburl", "http://b.example");
		h.click("btnaddweb");
		h.idle(300);
		assertEquals("String t = \"Page\", u = \"http://b.example\";", source(h));
		assertTrue(h.current() instanceof editapptab);
	}

	@Test
	public void videoEditorCopiesTheNewMedia() throws Exception {
		// For Video the url column holds the raw resource name, shown on the select button.
		Host h = openEditor("Video", "act_1", "String t = \"Page\"; int v = R.raw.act_1;");
		assertEquals("act_1", h.text("btnselvideo"));
		java.io.File clip = new java.io.File(h.app.getCacheDir(), "clip.mp4");
		Files.write(clip.toPath(), "frames".getBytes());
		java.io.File icon = new java.io.File(h.app.getCacheDir(), "i.png");
		Files.write(icon.toPath(), MyAppsTest.png());
		h.click("btnicon");
		newactivityedit.mostCurrent.onActivityResult(1, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(icon)));
		h.idle(100);
		h.click("btnselvideo");
		// Request code 1 with RESULT_OK stands for the media picker returning the clip.
		newactivityedit.mostCurrent.onActivityResult(1, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(clip)));
		h.idle(100);
		h.type("txtactname", "Film");
		h.click("btnaddvideo");
		h.idle(300);
		String s = source(h);
		// The new resource name is act_ followed by 14 digits, and the source now refers to it.
		assertTrue(s, s.matches("String t = \"Film\"; int v = R.raw.act_\\d{14};"));
		Cursor c = main._database.getObject().rawQuery("select activityname, url from activities", null);
		c.moveToFirst();
		assertEquals("Film", c.getString(0));
		// The row's url names the copied file in res/raw, whose bytes match the picked clip.
		assertEquals("frames", new String(Files.readAllBytes(new File(apps._appdirectory, "res/raw/" + c.getString(1)).toPath())));
		c.close();
	}

	@Test
	public void videoEditorKeepsItsMediaWhenNoneIsChosen() throws Exception {
		Host h = openEditor("Video", "act_1", "String t = \"Page\"; int v = R.raw.act_1;");
		h.type("txtactname", "Film");
		h.click("btnaddvideo");
		h.idle(300);
		// With no new media the source keeps R.raw.act_1 and only the name changes.
		assertEquals("String t = \"Film\"; int v = R.raw.act_1;", source(h));
	}

	@Test
	public void emailEditorRenames() throws Exception {
		Host h = openEditor("Email", null, "String t = \"Page\";");
		assertEquals("Page", h.text("txtactname"));
		h.type("txtactname", "Write \"us\"");
		h.click("btnaddemail");
		h.idle(300);
		// Quotes typed in the name are written as backslash-escaped quotes so the Java string
		// stays valid.
		assertEquals("String t = \"Write \\\"us\\\"\";", source(h));
		assertTrue(h.current() instanceof editapptab);
	}
}
