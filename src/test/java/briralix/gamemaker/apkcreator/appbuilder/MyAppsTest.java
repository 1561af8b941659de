/*
 * Puts app rows straight into main's database, opens an app from the My Apps list and checks its
 * edit screen. The same rows feed the other tests through addApp and png.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The apps list opens an app's screen with its own activities; Add Activity wants an app first. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {
	/**
	 * An 8x8 bitmap compressed to PNG gives a small valid image, stored as the icon blob of app
	 * and activity rows.
	 */
	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * The insert fills the columns by position, so the five values must follow the apps table's
	 * column order: name, package, icon, folder, then "1".
	 */
	static String addApp(Host h, String name, String pkg) {
		File dir = new File(h.app.getExternalFilesDir(null), name);
		dir.mkdirs();
		main._database.getObject().execSQL("insert into apps values(?,?,?,?,?)", new Object[] {name, pkg, png(), dir.getPath(), "1"});
		// The folder path is what the activities table uses as appid, so callers pass it on to tie
		// activities to this app.
		return dir.getPath();
	}

	@Test
	public void pickingAnAppOpensItsScreenWithItsActivities() throws Exception {
		Host h = Host.start();
		h.click("btnnewapp");
		h.click("btnaddact");
		// Add Activity on a new app that has not been added yet stops at this message and opens
		// nothing.
		assertEquals("Please add app first", NewAppTest.dialogMessage());
		// Host only drops a finished activity during idle, which also restarts and resumes the one
		// below it.
		h.current().finish();
		h.idle(100);

		String shop = addApp(h, "Shop", "com.example.shop");
		addApp(h, "Blog", "com.example.blog");
		main._database.getObject().execSQL("insert into activities (activityprefid,activityname,appid,activitytype,appicon) values(?,?,?,?,?)",
				new Object[] {"act_1", "Contact", shop, "Email", png()});
		h.click("btnmyapps");
		ListView list = (ListView) h.view("lsapps");
		// Both inserted apps appear, and position 0 is taken to be Shop, whose name the edit
		// screen must then show.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		h.idle(200);
		assertTrue(h.current() instanceof editapptab);
		assertEquals("Shop", h.text("txtappname"));
		assertEquals("com.example.shop", h.text("txtpkgname"));
		assertFalse(h.view("txtpkgname").isEnabled());
		ListView acts = (ListView) h.view("lsactivities");
		// Only Shop's activity row uses Shop's folder as appid, so Blog's screen would show none.
		assertEquals(1, acts.getAdapter().getCount());
		assertEquals("1", acts.getAdapter().getItem(0));

		h.click("btnaddact");
		assertEquals(android.view.View.VISIBLE, h.view("pnlacttype").getVisibility());
		// The spinner is left at its first entry, which gives the About title checked below.
		h.click("btnselectedact");
		// On failure the message shows the errors Host caught and the screen that is in front.
		assertTrue(h.errors + " " + h.current(), h.current() instanceof newactivity);
		assertEquals("Add New About Activity", h.current().getTitle().toString());
	}
}
