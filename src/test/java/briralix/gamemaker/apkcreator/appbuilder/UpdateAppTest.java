package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Update rewrites strings.xml with the new name (once, also where it holds the old one), then stops at the hidden manifest name in the app's message box. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
	@Test
	public void updateRenamesThenStopsAtTheHiddenManifestName() throws Exception {
		Host h = Host.start();
		String app = MyAppsTest.addApp(h, "Shop", "com.example.shop");
		File values = new File(app, "res/values");
		values.mkdirs();
		Files.write(new File(values, "strings.xml").toPath(), "<string name=\"app_name\">Shop</string>".getBytes());
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		h.type("txtappname", "Shop Market");
		h.click("btnadd");
		assertEquals("<string name=\"app_name\">Shop Market</string>", new String(Files.readAllBytes(new File(values, "strings.xml").toPath())));
		assertTrue(NewAppTest.dialogMessage(), NewAppTest.dialogMessage().contains("Exception"));
	}
}
