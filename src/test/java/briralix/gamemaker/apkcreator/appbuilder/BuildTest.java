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

/** J9 and J10: the Build tab's Key and Build buttons of an app opened from My Apps. */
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
	}
}
