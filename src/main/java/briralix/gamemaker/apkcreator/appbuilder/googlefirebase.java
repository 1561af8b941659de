/*
 * Builds an Android app on the device for the project whose folder is held in the apps module,
 * showing progress on a bar and then offering to install the result. The activity loads its layout
 * and starts a one-second timer. The first tick stops the timer and calls five resumable steps in
 * turn: a native helper, Java compilation, dex conversion, apk building and zipping into the final
 * apk. Each step sleeps 3000 ms before doing its work, so the tick's calls return at once and the
 * later steps read paths set by earlier ones. Everything else is the usual B4A lifecycle wiring:
 * one process-wide BA, an activity BA made after the first layout pass, and event subs raised by
 * lowercase name.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import com.adamlib.ZipApk;
import com.android.sdklib.build.ApkBuilder;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mflib.MF_Info;

import org.eclipse.jdt.internal.compiler.batch.Main;

import rum.dere.hunj.Derefu;

public class googlefirebase extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause. The static subs reach every view and module field through it.
	 */
	public static googlefirebase mostCurrent;
	/**
	 * Stops WaitForLayout from finishing more than once for the current instance. onCreate resets
	 * it to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It decides whether onCreate builds the
	 * process BA and what activity_create receives as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused instance that was not finishing. A later onCreate finishes it so only one copy of
     * this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of looking up the activity_keypress sub. It stays null until the first key
     * press, then holds the answer for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Ticks once a second after activity_create. Its first tick starts the build and switches it off.
 */
public static Timer _tick = null;
/**
 * Runtime paths, empty until _derefu and _compile fill them from the current app folder.
 */
public static String _compile_app_dir = "";
public static String _external_dir_path = "";
public static String _compile_file_path = "";
public static String _dir = "";
public static String _error_file_path = "";
/**
 * Constant text used for commands, file names, suffixes and method names. It is filled in by
 * _process_globals.
 */
public static String _reserved_text1 = "";
public static String _reserved_text2 = "";
public static String _reserved_text3 = "";
public static String _reserved_text4 = "";
public static String _reserved_text5 = "";
public static String _reserved_text6 = "";
public static String _command_head = "";
public static String _reserved_text7 = "";
public static String _reserved_text8 = "";
public static String _reserved_text9 = "";
public static String _reserved_text10 = "";
public static String _derefu_file_name = "";
public static String _derefu_alt_asset = "";
public static String _compile_method = "";
public static String _dex_method = "";
public static String _buildapp_method = "";
public static String _compile_arg0 = "";
public static String _compile_arg1 = "";
public static String _compile_arg3 = "";
public static String _compile_arg5 = "";
public static String _compile_dir_name = "";
public static String _compile_app_dir_name = "";
public static String _compile_file_name = "";
public static String _second_jar_name = "";
public static String _dex_arg3_suffix = "";
public static String _dex_arg4_suffix = "";
public static String _buildapp_arg0_suffix = "";
public static String _buildapp_arg1_suffix = "";
public static String _buildapp_arg2_suffix = "";
public static String _external_dir_suffix = "";
public static String _first_option = "";
public static String _second_option = "";
public static String _third_option = "";
public static String _fourth_option = "";
public static String _last_option = "";
public static String _primary_arch = "";
public static String _apk_file_name_fixed = "";
public static String _zip_source_suffix = "";
public static String _result_label_prefix = "";
public static String _marker_file_name = "";
public static String _install_dir_prefix = "";
public static String _app_mime_type = "";
public static String _apk_file_name = "";
public static String _app_asset_name = "";
public static String _secondary_arch = "";
public static String _reserved_text11 = "";
public static String _dex_arg0 = "";
public static String _dex_arg1 = "";
public static String _dex_arg2 = "";
/**
 * View and library objects. _globals creates them before activity_create so LoadLayout can bind
 * the layout's views to them.
 */
public Common __c = null;
public Derefu _derefu_lib = null;
public ZipApk _zipapk = null;
public MF_Info _mfm = null;
public ProgressBarWrapper _pgbl = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public ButtonWrapper _btninstallapp = null;
/**
 * References to the app's other modules. _apps supplies the project folder and source path, and
 * _googleplayservices is the service started after zipping.
 */
public briralix.gamemaker.apkcreator.appbuilder.main _main = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivityedit _newactivityedit = null;
public briralix.gamemaker.apkcreator.appbuilder.editapptab _editapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivity _newactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.newapptab _newapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.apps _apps = null;
public briralix.gamemaker.apkcreator.appbuilder.googleplayservices _googleplayservices = null;
public briralix.gamemaker.apkcreator.appbuilder.editactivity _editactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.editapp _editapp = null;
public briralix.gamemaker.apkcreator.appbuilder.firebase _firebase = null;
public briralix.gamemaker.apkcreator.appbuilder.googleservice _googleservice = null;
public briralix.gamemaker.apkcreator.appbuilder.about _about = null;
public briralix.gamemaker.apkcreator.appbuilder.listviewclassdefiner _listviewclassdefiner = null;
public briralix.gamemaker.apkcreator.appbuilder.starter _starter = null;
public briralix.gamemaker.apkcreator.appbuilder.newapp _newapp = null;
public briralix.gamemaker.apkcreator.appbuilder.activities _activities = null;
public briralix.gamemaker.apkcreator.appbuilder.bd _bd = null;
public briralix.gamemaker.apkcreator.appbuilder.compiler _compiler = null;

/**
 * Looks up the package's main class by reflection and calls its static initializeProcessGlobals.
 * Any reflection failure is rethrown unchecked and stops activity creation.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Gives the framework this activity's class, for example when starting it as an intent target.
 */
public static Class<?> getObject() {
    return googlefirebase.class;
}
@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one, not the one that
		// first created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			// Built only on the first creation in a process. Later instances reuse it, so the
			// static fields it feeds last for the whole process.
			processBA = new BA(this.getApplicationContext(), null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.googlefirebase");
			processBA.loadHtSubs(this.getClass());
	        // Display density is stored once so layout code can turn dip values into pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (googlefirebase).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // The shared activity BA is cleared until afterFirstLayout makes a new one. Events raised
        // in between have no activity context.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted next runs its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout poll is posted here after 5 ms.
        // Otherwise the helper keeps the runnable to run later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
	 * to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent is null when the activity paused before the poll ran, and the poll then
            // just stops.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Pins the measured size so views added by the layout file use the real screen
				// size rather than wrap or match rules.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while the poll waited, and then this stale one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.googlefirebase");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events pass the runtime objects to the debugger
        // before the activity wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.googlefirebase", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come first, then activity globals, so _globals has created the
        // wrappers before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (googlefirebase) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen true, so later recreations get false.
		isFirst = false;
		// activity_create may start another activity. In that case resume is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (googlefirebase) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later, the options menu is rebuilt by reflection so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is made lazily on the first item. onCreateOptionsMenu reads null as "no menu".
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        boolean res = processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu});
        if (res)
            return true;
		// Returning false when no items were added keeps the menu from showing.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the BA culture. A click on an item named "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button is reported as its own event and marked handled. Other items go to the
        // framework, since their clicks come through the item listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true, so the menu is shown even if the hook changed nothing.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true; 
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, so a missing handler costs nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. It raises the stored event on the UI thread with the item title
	 * as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any B4A handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, Back is handled on a later message and consumed now. If the handler
			// lets it through, runDirectly finishes the activity itself rather than going back to
			// the framework.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once. A false result goes on to the framework's
				// default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result on Back finishes the
			// activity. A false result on any other key returns false so the caller passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// The keyup sub lookup is cached in the same way as keypress, once per instance.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A handler returning null or true consumes the key-up event.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before its first layout finished. Then no
        // pause event is raised.
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event so they do not outlive the window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (googlefirebase) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance paused without finishing is kept, so a new instance can finish it
        // later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The weak reference is cleared so a destroyed activity is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so it runs after the framework's own
        	// resume handling.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event when this activity paused again, or was replaced, before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (googlefirebase) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the process BA first, which passes it to whichever object started the
		// activity. The hook then gets only the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the generated "globals" sub, here _globals, which creates the view and library
		// objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing permissions[i] with
        // grantResults[i]. Two permissions with one denied give events (p0, true) and (p1, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Loads the "googlefirebase" layout into the fields created by _globals. It then starts the timer
 * every 1000 ms under event name "timer1" and hides the install button until a zip step reveals
 * it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("googlefirebase",mostCurrent.activityBA);
_tick.Initialize(processBA,"timer1",1000);
_tick.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btninstallapp.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Empty handlers, kept so the lifecycle events have a target.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btninstallapp_click() throws Exception{
// Opens the built apk, falling back to the alternative file name when it is missing.
if (Common.File.Exists(_install_dir_prefix+mostCurrent._apps._appdirectory,_apk_file_name)) { 
IntentWrapper _intent = new IntentWrapper();
// The data path is prefix plus project folder plus "/" plus file name. With prefix P, folder D and
// name N it is P+D+"/"+N. The existence check above splits it the same way into P+D and N.
_intent.Initialize("android.intent.action.VIEW",_install_dir_prefix+mostCurrent._apps._appdirectory+"/"+_apk_file_name);
_intent.SetType(_app_mime_type);
// A VIEW intent with an explicit MIME type, so the handler registered for that type opens the
// file.
Common.StartActivity(processBA,_intent.getObject());
 }else {
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.VIEW",_install_dir_prefix+mostCurrent._apps._appdirectory+"/"+_apk_file_name_fixed);
_intent.SetType(_app_mime_type);
Common.StartActivity(processBA,_intent.getObject());
 };
return "";
}
/**
 * Starts the helper step and returns as soon as it reaches its sleep. The work happens 3000 ms
 * later.
 */
public static void  _derefu() throws Exception{
ResumableSub_derefu rsub = new ResumableSub_derefu(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. State 0 sleeps. State 7 builds the command and reads the architecture. State 1
 * picks an asset. States 3 and 5 copy it. State 6 runs it. parent is null, and this only works
 * because every member reached through it is static.
 */
public static class ResumableSub_derefu extends BA.ResumableSub {
public ResumableSub_derefu(briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent;
String _para = "";
String _arch = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // Sleep keeps this object and resumes it later. The state set just before the
                // return decides where that resume starts, here state 7.
                Common.Sleep(parent.mostCurrent.activityBA,this, 3000);
                this.state = 7;
                return;
            case 7:
                this.state = 1;
                // _compile passes this path as one of its arguments, so its value depends on this
                // line having run.
                parent._external_dir_path = Common.File.getDirDefaultExternal()+parent._external_dir_suffix;
// Alternates the project folder with five option strings after the head. It ends with the external
// path: head, D, first, D, second, D, third, D, fourth, D, last, external. That puts the folder in
// five times.
_para = parent._command_head+parent.mostCurrent._apps._appdirectory+parent._first_option+parent.mostCurrent._apps._appdirectory+parent._second_option+parent.mostCurrent._apps._appdirectory+parent._third_option+parent.mostCurrent._apps._appdirectory+parent._fourth_option+parent.mostCurrent._apps._appdirectory+parent._last_option+parent._external_dir_path;
// The device architecture string from MF_Info, checked by substring below.
_arch = parent.mostCurrent._mfm.SystemArchitecture();
 if (true) break;

case 1:
// Picks the binary matching the device architecture.
this.state = 6;
// Either architecture constant found anywhere in the string picks the first asset. Anything else
// picks the other asset.
if (_arch.contains(parent._primary_arch) || _arch.contains(parent._secondary_arch)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Both branches copy to the same internal file name, so state 6 runs whichever copy was made.
Common.File.Copy(Common.File.getDirAssets(),parent._derefu_file_name,Common.File.getDirInternal(),parent._derefu_file_name);
 if (true) break;

case 5:
this.state = 6;
Common.File.Copy(Common.File.getDirAssets(),parent._derefu_alt_asset,Common.File.getDirInternal(),parent._derefu_file_name);
 if (true) break;

case 6:
this.state = -1;
// Runs the helper with the full command and the absolute path of the copied binary.
parent.mostCurrent._derefu_lib.execok(_para,Common.File.getDirInternal()+"/"+parent._derefu_file_name);
 if (true) break;

            }
        }
    }
}
/**
 * Creates the library objects and empty view wrappers. LoadLayout then connects the wrappers to
 * real views.
 */
public static String  _globals() throws Exception{
mostCurrent._derefu_lib = new Derefu();
mostCurrent._zipapk = new ZipApk();
mostCurrent._mfm = new MF_Info();
mostCurrent._pgbl = new ProgressBarWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._btninstallapp = new ButtonWrapper();
return "";
}
/**
 * Starts the compile step. Like the others, it returns at its 3000 ms sleep.
 */
public static void  _compile() throws Exception{
ResumableSub_compile rsub = new ResumableSub_compile(null);
rsub.resume(processBA, null);
}
/**
 * Two states: 0 sleeps and 1 does all the work. parent is null and only static members are read
 * through it.
 */
public static class ResumableSub_compile extends BA.ResumableSub {
public ResumableSub_compile(briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent;
String _jappath = "";
JavaObject _j = null;
String _jappath2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                Common.Sleep(parent.mostCurrent.activityBA,this, 3000);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
// The project's source path, compiled first.
_jappath = parent.mostCurrent._apps._appsrcpath;
// Creates the nested output folder under the project folder, so the compiler has a target
// directory.
Common.File.MakeDir(parent.mostCurrent._apps._appdirectory+"/"+parent._compile_dir_name,parent._compile_app_dir_name);
// The same folder as an absolute path. The compile call below receives it.
parent._compile_app_dir = parent.mostCurrent._apps._appdirectory+"/"+parent._compile_dir_name+"/"+parent._compile_app_dir_name;
// Output file path passed as the last compile argument.
parent._compile_file_path = parent.mostCurrent._apps._appdirectory+"/"+parent._compile_file_name;
parent._error_file_path = parent.mostCurrent._apps._appdirectory+"/err.txt";
_j = new JavaObject();
_j.InitializeContext(parent.processBA);
// Calls the activity-context method named by _compile_method by reflection with eight arguments.
// It includes the external path set by _derefu, the source path, the output folder and the output
// file.
_j.RunMethod(parent._compile_method,new Object[]{parent._compile_arg0,parent._compile_arg1,parent._external_dir_path,parent._compile_arg3,_jappath,parent._compile_arg5,parent._compile_app_dir,parent._compile_file_path});
// Runs the same step again for the second jar.
_jappath2 = parent.mostCurrent._apps._appsrcpath+"/"+parent._second_jar_name;
_j = new JavaObject();
_j.InitializeContext(parent.processBA);
// Same arguments as the first call except the source, which is the second jar under the source
// path.
_j.RunMethod(parent._compile_method,new Object[]{parent._compile_arg0,parent._compile_arg1,parent._external_dir_path,parent._compile_arg3,_jappath2,parent._compile_arg5,parent._compile_app_dir,parent._compile_file_path});
if (true) break;

            }
        }
    }
}

/**
 * Starts the apk-building step, which also sleeps 3000 ms first.
 */
public static void  _buildapp() throws Exception{
ResumableSub_buildapp rsub = new ResumableSub_buildapp(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_buildapp extends BA.ResumableSub {
public ResumableSub_buildapp(briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent;
JavaObject _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                Common.Sleep(parent.mostCurrent.activityBA,this, 3000);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
_j = new JavaObject();
_j.InitializeContext(parent.processBA);
// Passes three paths made from the project folder plus a suffix, then the bare folder, to the
// method named by _buildapp_method.
_j.RunMethod(parent._buildapp_method,new Object[]{parent.mostCurrent._apps._appdirectory+parent._buildapp_arg0_suffix,parent.mostCurrent._apps._appdirectory+parent._buildapp_arg1_suffix,parent.mostCurrent._apps._appdirectory+parent._buildapp_arg2_suffix,parent.mostCurrent._apps._appdirectory});
// Set to 100 only after the build method returns, which is after the tick has already shown 90.
parent.mostCurrent._pgbl.setProgress(100);
if (true) break;

            }
        }
    }
}
/**
 * Empty click handler for the result label.
 */
public static String  _label2_click() throws Exception{
return "";
}
/**
 * Creates the timer and resets the runtime paths to empty. Every constant used for paths, commands
 * and reflective method names is set here.
 */
public static String  _process_globals() throws Exception{
_tick = new Timer();
_compile_app_dir = "";
_external_dir_path = "";
_compile_file_path = "";
_dir = "";
_error_file_path = "";
_reserved_text1 = BA.__b(new byte[]{}, 432762);
_reserved_text2 = BA.__b(new byte[]{}, 499074);
_reserved_text3 = BA.__b(new byte[]{}, 779436);
_reserved_text4 = BA.__b(new byte[]{}, 114254);
_reserved_text5 = BA.__b(new byte[]{}, 84805);
_reserved_text6 = BA.__b(new byte[]{}, 868940);
_command_head = BA.__b(new byte[]{}, 598689);
_reserved_text7 = BA.__b(new byte[]{}, 540651);
_reserved_text8 = BA.__b(new byte[]{}, 340869);
_reserved_text9 = BA.__b(new byte[]{}, 556600);
_reserved_text10 = BA.__b(new byte[]{}, 272669);
_derefu_file_name = BA.__b(new byte[]{}, 31689);
_derefu_alt_asset = BA.__b(new byte[]{}, 936302);
_compile_method = BA.__b(new byte[]{}, 237510);
_dex_method = BA.__b(new byte[]{}, 189694);
_buildapp_method = BA.__b(new byte[]{}, 129060);
_compile_arg0 = BA.__b(new byte[]{}, 717338);
_compile_arg1 = BA.__b(new byte[]{}, 486680);
_compile_arg3 = BA.__b(new byte[]{}, 762121);
_compile_arg5 = BA.__b(new byte[]{}, 721420);
_compile_dir_name = BA.__b(new byte[]{}, 286495);
_compile_app_dir_name = BA.__b(new byte[]{}, 701587);
_compile_file_name = BA.__b(new byte[]{}, 948717);
_second_jar_name = BA.__b(new byte[]{}, 114617);
_dex_arg3_suffix = BA.__b(new byte[]{}, 180560);
_dex_arg4_suffix = BA.__b(new byte[]{}, 468624);
_buildapp_arg0_suffix = BA.__b(new byte[]{}, 338247);
_buildapp_arg1_suffix = BA.__b(new byte[]{}, 632658);
_buildapp_arg2_suffix = BA.__b(new byte[]{}, 982129);
_external_dir_suffix = BA.__b(new byte[]{}, 221274);
_first_option = BA.__b(new byte[]{}, 610199);
_second_option = BA.__b(new byte[]{}, 753996);
_third_option = BA.__b(new byte[]{}, 378132);
_fourth_option = BA.__b(new byte[]{}, 450694);
_last_option = BA.__b(new byte[]{}, 933582);
_primary_arch = BA.__b(new byte[]{}, 97482);
_apk_file_name_fixed = BA.__b(new byte[]{}, 411326);
_zip_source_suffix = BA.__b(new byte[]{}, 85138);
_result_label_prefix = BA.__b(new byte[]{}, 330203);
_marker_file_name = BA.__b(new byte[]{}, 730181);
_install_dir_prefix = BA.__b(new byte[]{}, 271346);
_app_mime_type = BA.__b(new byte[]{}, 388431);
_apk_file_name = BA.__b(new byte[]{}, 961862);
_app_asset_name = BA.__b(new byte[]{}, 295404);
_secondary_arch = BA.__b(new byte[]{}, 711057);
_reserved_text11 = BA.__b(new byte[]{}, 627813);
_dex_arg0 = BA.__b(new byte[]{}, 615707);
_dex_arg1 = BA.__b(new byte[]{}, 19452);
_dex_arg2 = BA.__b(new byte[]{}, 967355);
return "";
}
/**
 * Replaces the progress layer of the bar's drawable with the given drawable wrapped in a
 * ClipDrawable. The bar then shows only the part matching its level.
 */
public static String  _setprogressdrawable(ProgressBarWrapper _pb,Object _d) throws Exception{
Reflection _r = null;
Object _o = null;
_r = new Reflection();
// Wraps the drawable in a ClipDrawable and sets it as the progress layer of the bar.
_o = _r.CreateObject2("android.graphics.drawable.ClipDrawable",new Object[]{_d,Common.Gravity.LEFT,android.graphics.drawable.ClipDrawable.HORIZONTAL},new String[]{"android.graphics.drawable.Drawable","java.lang.int","java.lang.int"});
// The Target is first the ProgressBar, then its current progress drawable, which is expected to be
// a layer drawable.
_r.Target = _pb.getObject();
_r.Target = _r.RunMethod("getProgressDrawable");
// Swaps only the layer with id android.R.id.progress and leaves background and secondary layers as
// they were.
_r.RunMethod4("setDrawableByLayerId",new Object[]{_r.GetStaticField("android.R$id","progress"),_o},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
return "";
}
/**
 * Starts the dex step, which also sleeps 3000 ms first.
 */
public static void  _dexapps() throws Exception{
ResumableSub_dexapps rsub = new ResumableSub_dexapps(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_dexapps extends BA.ResumableSub {
public ResumableSub_dexapps(briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent;
JavaObject _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                Common.Sleep(parent.mostCurrent.activityBA,this, 3000);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
_j = new JavaObject();
_j.InitializeContext(parent.processBA);
// Three constant arguments, then two paths made from the project folder plus suffixes, for the
// method named by _dex_method.
_j.RunMethod(parent._dex_method,new Object[]{parent._dex_arg0,parent._dex_arg1,parent._dex_arg2,parent.mostCurrent._apps._appdirectory+parent._dex_arg3_suffix,parent.mostCurrent._apps._appdirectory+parent._dex_arg4_suffix});
if (true) break;

            }
        }
    }
}
public static String  _timer1_tick() throws Exception{
GradientDrawable _cd = null;
// the steps start once: they take longer than the timer's interval
_tick.setEnabled(Common.False);
// A top-to-bottom blue-to-gray gradient with 3 dip corners, used as the bar's filled part.
_cd = new GradientDrawable();
_cd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.Blue,Common.Colors.Gray});
_cd.setCornerRadius(Common.DipToCurrent(3));
_setprogressdrawable(mostCurrent._pgbl,_cd.getObject());
// The marker file in the default external folder picks the branch. Without it, the marker is
// copied from assets first. Both branches then run the same four steps.
if (Common.File.Exists(Common.File.getDirDefaultExternal(),_marker_file_name)) { 
_derefu();
// Each progress value (20, 40, 70, 90) is set as soon as the step before it reaches its sleep, not
// when its work finishes.
mostCurrent._pgbl.setProgress(20);
_compile();
mostCurrent._pgbl.setProgress(40);
_dexapps();
mostCurrent._pgbl.setProgress(70);
_buildapp();
mostCurrent._pgbl.setProgress(90);
// When the app asset exists in the project folder, the zip routine that also starts and stops the
// service runs.
if (Common.File.Exists(mostCurrent._apps._appdirectory,_app_asset_name)) { 
_zipap2();
 }else {
_zipap();
 };
 }else {
// First run: copy the marker file from the assets before running the steps.
Common.File.Copy(Common.File.getDirAssets(),_marker_file_name,Common.File.getDirDefaultExternal(),_marker_file_name);
// The same four steps as the other branch, after the marker has been copied.
_derefu();
mostCurrent._pgbl.setProgress(20);
_compile();
mostCurrent._pgbl.setProgress(40);
_dexapps();
mostCurrent._pgbl.setProgress(70);
_buildapp();
mostCurrent._pgbl.setProgress(90);
// Here the asset case uses the plain zip routine and starts the service directly, without stopping
// it.
if (Common.File.Exists(mostCurrent._apps._appdirectory,_app_asset_name)) { 
_zipap();
Common.StartService(processBA,mostCurrent._googleplayservices.getObject());
 }else {
_zipap();
 };
 };
return "";
}
/**
 * Starts the zip-and-service step after its 3000 ms sleep.
 */
public static void  _zipap2() throws Exception{
ResumableSub_zipap2 rsub = new ResumableSub_zipap2(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 sleeps, 5 goes to 1, 1 checks for an existing output apk, 3 deletes it, and 4 zips and
 * updates the screen. A missing file skips state 3.
 */
public static class ResumableSub_zipap2 extends BA.ResumableSub {
public ResumableSub_zipap2(briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                Common.Sleep(parent.mostCurrent.activityBA,this, 3000);
                this.state = 5;
                return;
            case 5:
                this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (Common.File.Exists(parent.mostCurrent._apps._appdirectory,parent._apk_file_name_fixed)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The old apk is removed first, so the zip below writes a new file rather than meeting an existing
// one.
Common.File.Delete(parent.mostCurrent._apps._appdirectory,parent._apk_file_name_fixed);
 if (true) break;

case 4:
this.state = -1;
// Zips the folder made from the project folder plus the source suffix into the fixed-name apk in
// the project folder.
parent.mostCurrent._zipapk.Compile(parent.mostCurrent._apps._appdirectory+parent._zip_source_suffix,parent.mostCurrent._apps._appdirectory+"/"+parent._apk_file_name_fixed);
Common.StartService(parent.processBA,parent.mostCurrent._googleplayservices.getObject());
// The label shows prefix + folder + "/" + _apk_file_name. The install button tries that name first
// and falls back to the fixed name written here.
parent.mostCurrent._label2.setText(BA.ObjectToCharSequence(parent._result_label_prefix+parent.mostCurrent._apps._appdirectory+"/"+parent._apk_file_name));
// Hides the first label and shows the install button, marking the build as done on screen.
parent.mostCurrent._label1.setVisible(Common.False);
parent.mostCurrent._btninstallapp.setVisible(Common.True);
// The service started above is stopped again in the same pass.
Common.StopService(parent.processBA,parent.mostCurrent._googleplayservices.getObject());
// The timer is turned off again here, though the tick already disabled it.
parent._tick.setEnabled(Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Starts the zip step that does not touch the service.
 */
public static void  _zipap() throws Exception{
ResumableSub_zipap rsub = new ResumableSub_zipap(null);
rsub.resume(processBA, null);
}
/**
 * The same state flow as the service version: sleep, delete any old apk, zip, then show the result
 * and the install button.
 */
public static class ResumableSub_zipap extends BA.ResumableSub {
public ResumableSub_zipap(briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googlefirebase parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                Common.Sleep(parent.mostCurrent.activityBA,this, 3000);
                this.state = 5;
                return;
            case 5:
                this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (Common.File.Exists(parent.mostCurrent._apps._appdirectory,parent._apk_file_name_fixed)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.File.Delete(parent.mostCurrent._apps._appdirectory,parent._apk_file_name_fixed);
 if (true) break;

case 4:
this.state = -1;
// Same source and target as the service version, so both routines write the same fixed-name apk.
parent.mostCurrent._zipapk.Compile(parent.mostCurrent._apps._appdirectory+parent._zip_source_suffix,parent.mostCurrent._apps._appdirectory+"/"+parent._apk_file_name_fixed);
parent.mostCurrent._label2.setText(BA.ObjectToCharSequence(parent._result_label_prefix+parent.mostCurrent._apps._appdirectory+"/"+parent._apk_file_name));
parent.mostCurrent._label1.setVisible(Common.False);
parent.mostCurrent._btninstallapp.setVisible(Common.True);
parent._tick.setEnabled(Common.False);
if (true) break;

            }
        }
    }
}
// Runs the Eclipse batch compiler with the given arguments.
public void  sss(String _in,String _out,String _cp,String _s,String _d,String _e,String _h,String _k) throws Exception{
// The parameters go into the argument array in the order in, out, h, s, cp, e, k, d. A caller must
// match that order, not the parameter order. The compiler runs without exiting the process and
// prints to the standard streams.
new Main(new PrintWriter(System.out),new PrintWriter(System.err),false,null).compile(new String[]{_in,_out,_h,_s,_cp,_e,_k,_d});
}
// Runs the dx tool; a failure reaches the caller.
public void  bbb(String _opTo,String _copyTo,String _srcFileName,String _dexFileName,String _dxArg) throws Exception{
// Source file name and dex file name are joined into one argument. "a/" and "b.jar" become
// "a/b.jar". The tool gets four arguments.
com.android.dx.command.Main.main(new String[]{_opTo,_copyTo,_srcFileName+_dexFileName,_dxArg});
}
// Builds and seals an unsigned debug apk; a failure reaches the caller.
public void  aaa(String _out_apkPath,String _apk_resourcefile,String _apk_classesdex,String _apka_lib) throws Exception{
// Output apk path, resource file and dex file are given. Both key arguments are null and verbose
// output goes to standard out.
ApkBuilder _apkBuilder = new ApkBuilder(_out_apkPath,_apk_resourcefile,_apk_classesdex,null,null,System.out);
_apkBuilder.setDebugMode(true);
// Sealing finishes the apk, so the file is complete only once this returns.
_apkBuilder.sealApk();
}
}
