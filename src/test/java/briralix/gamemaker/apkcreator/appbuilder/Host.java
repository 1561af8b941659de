package briralix.gamemaker.apkcreator.appbuilder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import anywheresoftware.b4a.BA;

/** Plays Android's part: starts main, builds each activity and service the app starts, runs the main looper. */
public class Host {
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
	/** intents for other apps (pickers, the apk viewer) */
	final List<Intent> outside = new ArrayList<>();
	/** errors that ended an event, as the app's process met them */
	final List<Throwable> errors = new ArrayList<>();
	final Application app = RuntimeEnvironment.getApplication();

	static final Class<?>[] MODULES = {main.class, apps.class, newapptab.class, editapptab.class, newactivity.class,
			newactivityedit.class, listviewclassdefiner.class, googlefirebase.class, googleservice.class, googleplayservices.class};

	/** A new process: the modules' static state as a fresh start leaves it, then main as the launcher starts it. */
	static Host start() throws Exception {
		for (Class<?> c : MODULES)
			for (String name : new String[] {"isFirst", "mostCurrent", "previousOne", "processBA", "afterFirstLayout", "processGlobalsRun"}) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, name.equals("isFirst") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
				} catch (NoSuchFieldException e) {
					// not every module has each field
				}
			}
		BA.handler = new Handler(Looper.getMainLooper());
		BA.waitingCalls.clear();
		Host h = new Host();
		h.app.startActivity(new Intent(h.app, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		h.idle(100);
		return h;
	}

	Activity current() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper for the given time, then hands on whatever the app started or finished. */
	void idle(long ms) {
		for (long done = 0; done <= ms; done += 50) {
			try {
				ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
				while (pump())
					;
			} catch (RuntimeException e) {
				errors.add(e);
			}
		}
	}

	private boolean pump() {
		boolean acted = false;
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			acted = true;
			if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) {
				outside.add(i);
				continue;
			}
			if (!stack.isEmpty())
				stack.get(stack.size() - 1).pause().stop();
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
				ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, i);
				stack.add(ac);
				ac.setup();
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			acted = true;
			ServiceController<? extends Service> sc = services.get(i.getComponent().getClassName());
			if (sc == null) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
					sc = Robolectric.buildService(c, i).create();
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
				services.put(i.getComponent().getClassName(), sc);
			}
			sc.startCommand(0, 1);
		}
		while ((i = shadowOf(app).getNextStoppedService()) != null) {
			acted = true;
			ServiceController<? extends Service> sc = services.remove(i.getComponent().getClassName());
			if (sc != null)
				sc.destroy();
		}
		for (int k = stack.size() - 1; k >= 0; k--) {
			if (stack.get(k).get().isFinishing()) {
				acted = true;
				boolean top = k == stack.size() - 1;
				ActivityController<? extends Activity> ac = stack.remove(k);
				if (top)
					ac.pause();
				ac.stop().destroy();
				if (top && !stack.isEmpty())
					stack.get(stack.size() - 1).restart().resume();
			}
		}
		return acted;
	}

	/** Clicks the view of the current screen that has this id's name, then lets the app go on. */
	void click(String id) {
		View v = view(id);
		if (!v.performClick())
			throw new AssertionError("nothing handles a click on " + id);
		idle(100);
	}

	View view(String id) {
		int rid = app.getResources().getIdentifier(id, "id", app.getPackageName());
		View v = current().getWindow().getDecorView().findViewById(rid);
		if (v == null)
			throw new AssertionError("no view " + id + " on " + current().getClass().getSimpleName());
		return v;
	}

	String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	void type(String id, String text) {
		((TextView) view(id)).setText(text);
	}

	/** The screen as a person reads it: each view with an id, and its text. */
	String screen() {
		StringBuilder sb = new StringBuilder(current().getClass().getSimpleName() + " \"" + current().getTitle() + "\"\n");
		describe(current().getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private void describe(View v, StringBuilder sb) {
		if (v.getId() > 0x7f000000 && v.isShown())
			sb.append("  ").append(app.getResources().getResourceEntryName(v.getId()))
					.append(v instanceof TextView ? ": " + ((TextView) v).getText() : "").append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), sb);
	}
}
