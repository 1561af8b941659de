/*
 * Fills the new-app form, feeds an icon back as the chooser's result and presses Add. Add is
 * expected to end in an error message, so the test checks the work done before that: the app
 * folder, strings.xml, the package's source folder and the icon resized to 230 by 230.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A new app from the home screen, its icon picked through the chooser. */
@RunWith(RobolectricTestRunner.class)
public class NewAppTest {
	/**
	 * Takes the newest dialog Robolectric recorded; a test that checks a message reads it right
	 * after the click that shows it.
	 */
	static String dialogMessage() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return org.robolectric.Shadows.shadowOf(d).getMessage().toString();
	}

	@Test
	public void addCreatesTheAppFolderThenStopsAtTheHiddenTemplateNames() throws Exception {
		Host h = Host.start();
		h.click("btnnewapp");
		h.click("btnadd");
		// Every field is empty here, so Add checks the fields before doing anything else.
		assertEquals("Please fill in all the fields", dialogMessage());

		h.type("txtappname", "Shop");
		h.type("txtpkgname", "com.example.shop");
		h.type("txtappversion", "2");
		h.click("btnicon");
		Intent picker = h.outside.get(h.outside.size() - 1);
		assertEquals("image/*", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		File icon = new File(h.app.getCacheDir(), "icon.png");
		try (FileOutputStream out = new FileOutputStream(icon)) {
			Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Request code 1 follows from BA's numbering in a fresh process: the icon request is the
		// first one, so it gets size()+1 = 1.
		newapptab.mostCurrent.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(icon)));
		h.idle(100);
		assertEquals("icon.png", newapptab._iconname);

		h.click("btnadd");
		// The message is also the assertion's text, so a failure shows what the app reported.
		assertTrue(dialogMessage(), dialogMessage().contains("Exception"));
		File app = new File(newapptab._appdir);
		// The folder name must be exactly 14 digits.
		assertTrue(app.getName().matches("\\d{14}"));
		assertTrue(new File(app, "res/values/strings.xml").isFile());
		// The package name com.example.shop becomes the nested folder src/com/example/shop.
		assertTrue(new File(app, "src/com/example/shop").isDirectory());
		BitmapFactory.Options o = new BitmapFactory.Options();
		// inJustDecodeBounds makes decodeFile read only the size, which is all that is checked:
		// the 64x64 icon comes out 230x230.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(new File(app, "res/drawable/ic_launcher.png").getPath(), o);
		assertEquals(230, o.outWidth);
		assertEquals(230, o.outHeight);
	}
}
