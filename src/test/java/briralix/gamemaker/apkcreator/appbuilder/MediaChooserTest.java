/*
 * Drives the app from the apps list into a new activity of the sixth type and presses its media
 * button, checking which picker it asks for. The picked file cannot come from another app here, so
 * the test feeds a content Uri back itself and checks that the app shows it and can read it.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import anywheresoftware.b4a.objects.streams.File;

/** newactivity: the Music Player's media button picks audio/*; a content Uri comes back readable. */
@RunWith(RobolectricTestRunner.class)
public class MediaChooserTest {
	@Test
	public void mediaButtonPicksAudioThroughTheContentResolver() throws Exception {
		Host h = Host.start();
		MyAppsTest.addApp(h, "Shop", "com.example.shop");
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		h.click("btnaddact");
		((Spinner) h.view("spinacttype")).setSelection(5);
		h.click("btnselectedact");
		h.click("btnselvideo");
		// Host keeps intents for other apps in outside; the last one is the chooser, and its
		// EXTRA_INTENT extra holds the real request.
		Intent picker = h.outside.get(h.outside.size() - 1);
		assertEquals("audio/*", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri song = Uri.parse("content://media/song/7");
		// Without this registration the Robolectric content resolver would have no stream for the
		// Uri, and the app's read of it would fail.
		Shadows.shadowOf(h.app.getContentResolver()).registerInputStream(song, new ByteArrayInputStream("la la".getBytes()));
		// Request code 1 fits because Host.start left processBA null, so the module's request map
		// starts empty and BA numbers the first request size()+1 = 1.
		newactivity.mostCurrent.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(song));
		h.idle(100);
		assertEquals(song.toString(), h.text("btnselvideo"));
		assertTrue(newactivity._videodirectory.equals(File.ContentDir));
		assertEquals("la la", File.ReadString(newactivity._videodirectory, newactivity._videofilename));
	}
}
