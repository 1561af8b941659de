package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Build tab's Key and Build buttons of an app opened from My Apps. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
	@Test
	public void buildOpensTheProgressScreenWhoseTimerRunsTheStepsUntilAHiddenName() throws Exception {
		Host h = Host.start();
		MyAppsTest.addApp(h, "Shop", "com.example.shop");
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		h.click("btnkey");
		assertEquals("There's already a key attached to this app.", NewAppTest.dialogMessage());

		h.click("btnbuild");
		assertTrue(h.current() instanceof googlefirebase);
		assertFalse(h.view("btninstallapp").isShown());
		ProgressBar bar = (ProgressBar) h.view("pgbl");
		h.idle(1000);
		assertEquals(90, bar.getProgress());
		assertTrue(((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress) instanceof ClipDrawable);
		assertTrue(h.errors.isEmpty());
		h.idle(3000);
		assertFalse(h.errors.isEmpty());
		int failed = h.errors.size();
		h.idle(3000);
		assertEquals("the timer starts the steps once", failed, h.errors.size());
		h.click("btninstallapp");
		assertEquals(android.content.Intent.ACTION_VIEW, h.outside.get(h.outside.size() - 1).getAction());

		// back to the app's screen while the steps sleep: they wait for the screen, and Build slow goes on
		h.current().finish();
		h.idle(100);
		h.click("btnbuild");
		h.idle(1000);
		h.current().finish();
		h.errors.clear();
		h.idle(5000);
		h.click("btnbuildslow");
		assertTrue(String.valueOf(h.errors), h.errors.isEmpty());

		// listviewclassdefiner, started as the Key button starts it, stops at the hidden key file name
		h.errors.clear();
		h.app.startActivity(new android.content.Intent(h.app, listviewclassdefiner.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
		h.idle(100);
		assertTrue(h.current() instanceof listviewclassdefiner);
		assertTrue(String.valueOf(h.errors), h.errors.get(0).getCause() instanceof java.io.IOException);
	}
}
