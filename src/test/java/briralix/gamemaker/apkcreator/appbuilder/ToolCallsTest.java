/*
 * Calls the app's sss, bbb and aaa by name through JavaObject on a module's processBA, chaining
 * them. sss turns a one-class source into classes, bbb dexes them to classes.dex, and aaa packs
 * the dex with target/resources.ap_ into an apk checked for both entries. One test reaches
 * googlefirebase through its Build button, the other googleservice as a created service, which
 * also checks that aaa reports a failure.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4j.object.JavaObject;

/** sss compiles, bbb dexes, aaa packages, reached through JavaObject on the running screen or service. */
@RunWith(RobolectricTestRunner.class)
public class ToolCallsTest {
	/**
	 * Surefire puts the test class path in its own property; java.class.path is the fallback, e.g.
	 * when run from an IDE.
	 */
	static String androidJar() {
		for (String p : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator))
			if (p.contains("android-all"))
				return p;
		// The android-all jar holds the Android classes the source below must compile against.
		throw new AssertionError("android-all is not on the class path");
	}

	static File source(File dir) throws Exception {
		File src = new File(dir, "src/demo/Hello.java");
		src.getParentFile().mkdirs();
		// The class only extends android.app.Activity, so it compiles against the android-all jar
		// alone.
		Files.write(src.toPath(), "package demo; public class Hello extends android.app.Activity { }".getBytes());
		return src;
	}

	/**
	 * An apk is a zip; a dex and the compiled resource table must both be in it.
	 */
	static void assertApk(File apk) throws Exception {
		try (ZipFile z = new ZipFile(apk)) {
			assertNotNull(z.getEntry("classes.dex"));
			assertNotNull(z.getEntry("resources.arsc"));
		}
	}

	/** aaa without its resource file fails to its caller. */
	static void assertAaaFails(JavaObject j, File dir) throws Exception {
		try {
			j.RunMethod("aaa", new Object[] {dir + "/bad.apk", dir + "/missing.ap_", dir + "/classes.dex", ""});
			// This AssertionError is not caught below, since only InvocationTargetException is, so
			// it fails the test.
			throw new AssertionError("aaa reported no failure");
		} catch (java.lang.reflect.InvocationTargetException e) {
			// JavaObject.RunMethod throws InvocationTargetException, which carries aaa's own error
			// as its cause.
			assertNotNull(e.getCause());
		}
	}

	@Test
	public void googlefirebaseBuildsAnApk() throws Exception {
		Host h = Host.start();
		String app = MyAppsTest.addApp(h, "Shop", "com.example.shop");
		h.click("btnmyapps");
		((ListView) h.view("lsapps")).performItemClick(null, 0, 0);
		h.idle(200);
		// Host.start clears googlefirebase.processBA, so the Build click must bring that module up
		// before its processBA is used below.
		h.click("btnbuild");
		File dir = new File(app);
		File src = source(dir);
		JavaObject j = new JavaObject();
		// InitializeContext needs the module's BA, so JavaObject calls the methods on that running
		// module.
		j.InitializeContext(googlefirebase.processBA);
		j.RunMethod("sss", new Object[] {"-1.8", "-nowarn", "-d", androidJar(), src.getPath(), dir + "/classes", "-cp", "-proc:none"});
		assertTrue(new File(dir, "classes/demo/Hello.class").isFile());
		// bbb is told to write classes.dex into the app folder, which aaa then reads.
		j.RunMethod("bbb", new Object[] {"--dex", "--min-sdk-version=26", "--output=" + dir + "/", "classes.dex", dir + "/classes"});
		assertTrue(new File(dir, "classes.dex").isFile());
		// resources.ap_ is read from the working folder's target, so it must exist before the
		// tests run.
		j.RunMethod("aaa", new Object[] {dir + "/app.apk", new File("target/resources.ap_").getAbsolutePath(), dir + "/classes.dex", ""});
		assertApk(new File(dir, "app.apk"));
	}

	@Test
	public void googleserviceBuildsAnApk() throws Exception {
		Host.start();
		// Calling create runs the service's start-up, which must set googleservice.processBA
		// before it is used below.
		googleservice s = Robolectric.buildService(googleservice.class).create().get();
		File dir = new File(s.getFilesDir(), "build");
		File src = source(dir);
		JavaObject j = new JavaObject();
		j.InitializeContext(googleservice.processBA);
		j.RunMethod("sss", new Object[] {"-1.8", "-nowarn", "-d", androidJar(), src.getPath(), dir + "/classes", "-cp", "-proc:none"});
		assertTrue(new File(dir, "classes/demo/Hello.class").isFile());
		j.RunMethod("bbb", new Object[] {"--dex", "--min-sdk-version=26", "--output=" + dir + "/", "classes.dex", dir + "/classes"});
		assertTrue(new File(dir, "classes.dex").isFile());
		j.RunMethod("aaa", new Object[] {dir + "/app.apk", new File("target/resources.ap_").getAbsolutePath(), dir + "/classes.dex", ""});
		assertApk(new File(dir, "app.apk"));
		// The same JavaObject is reused so that the failure case calls aaa on the same module.
		assertAaaFails(j, dir);
	}
}
