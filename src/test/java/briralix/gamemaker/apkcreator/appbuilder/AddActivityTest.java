/*
 * Drives the app through its screens under Robolectric: one app is added, opened from My Apps, and
 * the Add Activity picker is tried for each spinner position. Each type must open newactivity with
 * its own title and refuse an empty form. A filled About form then takes an icon from a faked
 * picker result, and pressing Add is expected to fail with an IOException cause.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each of the nine types opens its editor; Add with fields missing says so. */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {
	@Test
	public void eachTypeLoadsItsLayoutAndAsksForMissingFields() throws Exception {
		Host h = Host.start();
		MyAppsTest.addApp(h, "Shop", "com.example.shop");
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		// Spinner position to title suffix and Add button id; some types share an editor's button,
		// as Music Player uses btnaddvideo and the social and YouTube types use btnaddweb.
		String[][] types = {{"About Activity", "btnaddabout"}, {"SMS Activity", "btnaddsms"}, {"Email Activity", "btnaddemail"},
				{"Web Activity", "btnaddweb"}, {"Video Player", "btnaddvideo"}, {"Music Player", "btnaddvideo"},
				{"Facebook Activity", "btnaddweb"}, {"Twitter Activity", "btnaddweb"}, {"YouTube Player", "btnaddweb"}};
		for (int i = 0; i < types.length; i++) {
			h.click("btnaddact");
			((Spinner) h.view("spinacttype")).setSelection(i);
			h.click("btnselectedact");
			assertTrue(h.current() instanceof newactivity);
			assertEquals("Add New " + types[i][0], h.current().getTitle().toString());
			// Types that share an editor differ only in labels and hints, which are checked here.
			if (types[i][0].equals("Music Player"))
				assertEquals("Select Audio File", h.text("lblvideofile"));
			if (types[i][0].equals("Facebook Activity"))
				assertEquals("Facebook Page URL", ((android.widget.TextView) h.view("txtweburlhint")).getHint().toString());
			h.click(types[i][1]);
			assertEquals("Please fill all the fields", NewAppTest.dialogMessage());
			// Finishing the editor must return to the app's tab before the next type is tried.
			h.current().finish();
			h.idle(100);
			assertTrue(h.current() instanceof editapptab);
		}

		h.click("btnaddact");
		((Spinner) h.view("spinacttype")).setSelection(0);
		h.click("btnselectedact");
		h.type("txtactname", "About us");
		h.type("txtheading", "Hello");
		h.type("txtdescription", "We sell things.");
		// A real PNG file is written so the picker result below points at a readable image.
		java.io.File icon = new java.io.File(h.app.getCacheDir(), "a.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(icon)) {
			out.write(MyAppsTest.png());
		}
		h.click("btnicon");
		// Request code 1 with RESULT_OK stands for the image picker returning the file.
		newactivity.mostCurrent.onActivityResult(1, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(icon)));
		h.idle(100);
		// Only the picked file's name is kept.
		assertEquals("a.png", newactivity._iconfilename);
		try {
			h.click("btnaddabout");
			throw new AssertionError("the hidden template name should stop Add");
		} catch (RuntimeException e) {
			assertTrue(String.valueOf(e), e.getCause() instanceof java.io.IOException);
		}
	}
}
