/*
 * Adds an app, opens it and presses Build slow, which must show a ProgressDialog and start
 * googleservice. No error may appear in the first 1.5 s, some must by 5.5 s, and the count must
 * not grow in the next 3 s, so the steps start once. Installapp, called from the service, must
 * stop it and open the apk with a view intent.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Build slow shows its progress and runs googleservice; Installapp stops the services and opens the apk. */
@RunWith(RobolectricTestRunner.class)
public class BuildSlowTest {
	@Test
	public void buildSlowRunsTheServiceThenInstallappOpensTheApk() throws Exception {
		Host h = Host.start();
		MyAppsTest.addApp(h, "Shop", "com.example.shop");
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		h.click("btnbuildslow");
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertNotNull(googleservice.mostCurrent);
		h.idle(1500);
		assertTrue(h.errors.isEmpty());
		h.idle(4000);
		assertFalse(h.errors.isEmpty());
		int failed = h.errors.size();
		h.idle(3000);
		// An unchanged error count shows the steps did not run a second time.
		assertEquals("the timer starts the steps once", failed, h.errors.size());

		// Installapp is invoked from the service's process context as its completion would call
		// it.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed(googleservice.processBA, editapptab.getObject(), "Installapp");
		h.idle(1200);
		// A null mostCurrent shows the service was stopped.
		assertNull(googleservice.mostCurrent);
		Intent view = h.outside.get(h.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
	}
}
