/*
 * Starts main through Host, prints its screen as id and text lines, and checks both database
 * tables exist. It also draws the window into target/home-screen.png, using the native graphics
 * mode set on the class, then opens New App and checks its title, its Add button and its three
 * tabs.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start, and the README's start command: main through the host, printing the home screen and writing its PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
	@Test
	public void startShowsHomeScreenAndOpensNewApp() throws Exception {
		Host h = Host.start();
		assertTrue(h.current() instanceof main);
		String screen = h.screen();
		System.out.println(screen);
		assertTrue(screen.contains("btnnewapp: New App"));
		assertTrue(screen.contains("btnmyapps: My Apps"));
		for (String table : new String[] {"apps", "activities"}) {
			// sqlite_master lists each table once, so a count of 1 means the table was created at
			// start.
			Cursor c = main._database.getObject().rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] {table});
			assertEquals(1, c.getCount());
			c.close();
		}
		View root = h.current().getWindow().getDecorView();
		// Bitmap.createBitmap rejects a width or height of 0, so each size is kept at 1 or more in
		// case the root has not been laid out.
		Bitmap png = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(png));
		// FileOutputStream does not create folders, so target must exist first.
		new java.io.File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			png.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		h.click("btnnewapp");
		assertTrue(h.current() instanceof newapptab);
		assertEquals(" Add New App", h.current().getTitle().toString());
		assertTrue(h.screen().contains("btnadd: Add"));
		assertTrue(h.screen().contains("txtappname"));
		// The tab buttons sit two levels down: the tab host's first child, then that child's first
		// child.
		android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) h.view("tabhost1")).getChildAt(0)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("Build", ((android.widget.Button) tabs.getChildAt(2)).getText().toString());
		// Host.idle collects any exception that ended an event, so an empty list means nothing
		// failed along the way.
		assertTrue(h.errors.isEmpty());
	}
}
