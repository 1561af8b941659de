// Stand-in for the runtime's Common keywords: the members that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Density starts at 1 and nothing in this stub changes it, while B4A sets it to the screen's
	 * scale factor; DipToCurrent below reads the real density instead.
	 */
	public static float Density = 1;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	/**
	 * Returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and holds the
	 * calling code until the dialog closes.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create();
		dialog.show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialog pd = new ProgressDialog(ba.context);
		pd.setMessage(text);
		pd.setCancelable(cancelable);
		pd.show();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.sharedProcessBA.lastException);
		return e;
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize2(in);
		in.close();
		return b;
	}

	/** Loads the bitmap scaled down by powers of two while it stays at least the given size. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		File.Copy2(in, bytes);
		in.close();
		byte[] data = bytes.toByteArray();
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, o);
		int sample = 1;
		while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(data, 0, data.length, o));
		if (b.getObject() == null)
			throw new RuntimeException("Error loading bitmap.");
		return b;
	}

	private static Context currentContext(BA ba) {
		BA aba = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		if (aba != null && aba.activity != null && !aba.activity.isFinishing())
			return aba.activity;
		return ba.context;
	}

	/** Starts an activity module (its class) or an intent, from the module's current activity. */
	public static void StartActivity(BA ba, Object activity) {
		Context c = currentContext(ba);
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	/** Runs the sub of the other module once it is in front: at once if it is, else the module is started first. */
	public static void CallSubDelayed(BA ba, Object component, final String sub) {
		final Class<?> cls = (Class<?>) component;
		Runnable call = new Runnable() {
			public void run() {
				moduleBA(cls).raiseEvent2(null, true, sub, false);
			}
		};
		BA target = moduleBA(cls);
		if (target != null && !target.sharedProcessBA.isActivityPaused) {
			BA.handler.post(call);
			return;
		}
		hold(cls.getName(), call);
		if (Service.class.isAssignableFrom(cls))
			StartService(ba, cls);
		else
			StartActivity(ba, cls);
	}

	/** Queues a call or a resume until the module's activity resumes (BA.setActivityPaused). */
	private static void hold(String className, Runnable r) {
		ArrayList<Runnable> calls = BA.waitingCalls.get(className);
		if (calls == null)
			BA.waitingCalls.put(className, calls = new ArrayList<Runnable>());
		calls.add(r);
	}

	private static BA moduleBA(Class<?> cls) {
		try {
			Field f = cls.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Resumes the sub on the main thread after the given time. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (ba.isPausedActivityModule()) {
					hold(ba.className, this);
					return;
				}
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					android.util.Log.e("B4A", "Error occurred in a resumable sub", e);
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, milliseconds);
	}
}
