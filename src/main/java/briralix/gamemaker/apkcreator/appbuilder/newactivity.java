/*
 * Lets the user add one new screen to a generated Android app project on disk, and records it in
 * the app's database. When the activity is created, the type chosen in newapptab picks one of
 * several layouts and sets up content choosers. An asynchronous query on the apps table then fills
 * _packagename through _sql_querycomplete. Each add button copies a template source from assets
 * into the project and writes a resized icon. It patches placeholders in the copied source, the
 * manifest, the main layout and MainActivity, inserts a row into the activities table, and asks
 * editapptab or newapptab to run "fromaddact". The add handlers read _packagename, so the query
 * must complete before any of them runs.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Joins the Android lifecycle to the BA runtime, which calls the static underscore subs below by
 * their lowercase names. Most state lives in static fields, so it carries over from one instance
 * to the next within the process.
 */
public class newactivity extends Activity implements B4AActivity{
	/**
	 * The instance that is currently created or resumed; onCreate and onResume set it and onPause
	 * clears it. The static subs reach their views through it, so they need a live instance.
	 */
	public static newactivity mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout; each onCreate resets it so that the
	 * new instance gets its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event has been raised; onCreate builds processBA
	 * only while it is true, and its value is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate and reused by every later instance; all events
	 * in this class are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout; it stays null until afterFirstLayout runs, and onResume
     * uses that to tell the first resume from later ones.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem; while it is null, onCreateOptionsMenu returns false and shows no
     * menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so that the next onCreate
     * can finish it without this field keeping it in memory.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation builds processBA and sets the device scale; every later creation
        // reuses processBA and instead finishes a still-alive earlier instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.newactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a recreated activity from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (newactivity).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the previous instance's BA reference; the new one is installed only in
        // afterFirstLayout, once the view has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The new layout has no size yet, so WaitForLayout polls for it; here it is posted after 5
		// ms only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has a nonzero width, then hands control
	 * to afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// If layout already finished, or no instance is current (for example it was paused in
			// between), the poll stops and is not posted again.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured; the runnable reposts itself and
			// tries again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the layout params with the measured pixel height and width, so the layout
			// keeps that size instead of its earlier params.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, raises globals and then activity_create, and afterwards
	 * raises the first resume. It returns early if another instance has become current while the
	 * poll was waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.newactivity");
        // Held weakly, so the process BA does not keep this instance alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before any layout is loaded for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the very first creation, CREATE receives the new
        // BA objects, and the wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.newactivity", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals, which creates the view wrappers; this has to
        // happen before activity_create, because the layout subs set text and hints on those
        // wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (newactivity) Create, isFirst = " + isFirst + " **");
        // Dispatched by name to _activity_create; isFirst is cleared only afterwards, so the very
        // first call sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs user code that may have paused this instance or replaced it, so the
		// check is repeated before resuming.
		if (this != mostCurrent)
			return;
        // The first resume event is raised here, because onResume posts a ResumeMessage only once
        // activityBA exists.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (newactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later, the options menu is rebuilt by reflection so that items added
        // during create appear; any reflection failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            } 
        } 
        catch (Exception e) {
            e.printStackTrace();
        } 
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		// With no stored items it returns false, and no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // The ifRoom display flag applies only to items marked addToBar, and only on
                    // Honeycomb and later.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, to match lowercase sub names such as
			// _activity_create.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises actionbarhomeclick and consumes the selection; any other item goes to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored and true is always returned, so the menu is always shown once
    // it is prepared.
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
       // The focus event is raised only when the sub exists, so there is no dispatch cost
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item's title as the sender, and returns true so that no
	 * other handler sees the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    
    /**
     * Exposes the class object for callers that target this module, in the same way as the
     * editapptab.getObject and newapptab.getObject calls used below.
     */
    public static Class<?> getObject() {
		return newactivity.class;
	}
    /**
     * Both flags are null until the first key event and then cache the result of subExists, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		/**
		 * A null or true result from the sub consumes the key. A false result for Back finishes
		 * the activity and still returns true; a false result for any other key returns false. For
		 * example, a sub that returns false for KEYCODE_BACK makes this call finish().
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown, but without the deferred Back key and without a finish path;
        // a false result from the sub lets super handle the key release.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so no pause event is raised for an
        // instance that never raised create.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        // isFinishing is passed as the user-closed flag, so it is true when the activity is being
        // finished rather than just hidden.
        BA.LogInfo("** Activity (newactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs from acting on
        // this instance.
        mostCurrent = null;
        // An instance that is only paused is remembered, so that a later onCreate can finish it;
        // an instance that is finishing is not.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroy clears the reference, even when it pointed at a different instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip the first time onResume is called.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message, but only if the instance it was posted for is
     * still the current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Skips the event if the activity was paused, or replaced, between the post and this
			// run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (newactivity) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		 // Dispatched by name to _globals.
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per requested permission, carrying its name and a
     * granted flag. For example, two permissions with only the first granted give (first, true)
     * and then (second, false). The loop relies on grantResults being at least as long as
     * permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
     * Calls initializeProcessGlobals on the app's main class by reflection; any failure, such as a
     * missing class or method, is rethrown unchecked and aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Process-wide content choosers; activity_create sets their event prefixes to chooser and
 * chooser2, which route results to _chooser_result and _chooser2_result.
 */
public static Phone.ContentChooser _imagechooser = null;
public static Phone.ContentChooser _mediachooser = null;
/**
 * Names of the template sources in assets, set once per process in _process_globals.
 */
public static String _aboutsourcefile = "";
public static String _sparesourcefilezero = "";
public static String _emailsourcefile = "";
public static String _sparesourcefilethree = "";
public static String _websourcefile = "";
public static String _smssourcefile = "";
public static String _videosourcefile = "";
/**
 * Empty after _process_globals; a nonempty value makes the add handlers notify editapptab instead
 * of newapptab.
 */
public static String _returntargettag = "";
/**
 * Written to the activitytype column by the web and media handlers; _globals resets it to empty,
 * and the about, email and SMS branches leave it that way.
 */
public static String _activitytypename = "";
/**
 * Set only by _chooser_result; while the file name is empty, every add handler refuses to run.
 */
public static String _icondirectory = "";
public static String _iconfilename = "";
/**
 * Filled by _sql_querycomplete; used both for the source folder path and as the replacement for
 * the package name in the template.
 */
public static String _packagename = "";
/**
 * Set only by _chooser2_result; the media handler requires a nonempty file name.
 */
public static String _videodirectory = "";
public static String _videofilename = "";
/**
 * Wrappers for the views of whichever layout activity_create loads; _globals creates them fresh
 * for each instance.
 */
public ButtonWrapper _btnadd = null;
public EditTextWrapper _txtactname = null;
public EditTextWrapper _txtheading = null;
public ButtonWrapper _btnicon = null;
public LabelWrapper _label1 = null;
public EditTextWrapper _txtdescription = null;
public EditTextWrapper _txtacthint = null;
public EditTextWrapper _txtheaderhint = null;
public EditTextWrapper _txtdeschint = null;
public ButtonWrapper _btnaddabout = null;
public ButtonWrapper _btnaddemail = null;
public ButtonWrapper _btnaddsms = null;
public EditTextWrapper _txtweburlhint = null;
public EditTextWrapper _txtweburl = null;
public ButtonWrapper _btnaddweb = null;
public LabelWrapper _lblvideofile = null;
public ButtonWrapper _btnaddvideo = null;
public ButtonWrapper _btnselvideo = null;
public main _main = null;
public newactivityedit _newactivityedit = null;
public editapptab _editapptab = null;
public newapptab _newapptab = null;
public apps _apps = null;
public googlefirebase _googlefirebase = null;
public googleplayservices _googleplayservices = null;
public editactivity _editactivity = null;
public editapp _editapp = null;
public firebase _firebase = null;
public googleservice _googleservice = null;
public about _about = null;
public listviewclassdefiner _listviewclassdefiner = null;
public starter _starter = null;
public newapp _newapp = null;
public activities _activities = null;
public bd _bd = null;
public compiler _compiler = null;
/**
 * Selects the branch by comparing the type chosen in newapptab with exact strings. A type that
 * matches no branch loads no layout and runs no query. The web-style types share one layout and
 * differ only in hints and _activitytypename, and the two media types share the video layout.
 * _firsttime is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if ((newapptab._selectedacttype).equals("About Activity")) { 
_loadabout();
_imagechooser.Initialize("chooser");
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("Email Activity")) { 
_loademaillayout();
_imagechooser.Initialize("chooser");
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("SMS Activity")) { 
_loadsmslayout();
_imagechooser.Initialize("chooser");
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("Web Activity")) { 
_loadweblayout();
_imagechooser.Initialize("chooser");
_activitytypename = "Web";
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("Facebook Activity")) { 
_loadweblayout();
// These branches only change the hints of the shared web layout, so the fields and the add handler
// stay the same.
mostCurrent._txtweburlhint.setHint("Facebook Page URL");
mostCurrent._txtweburl.setHint("Enter Facebook Page e.g. http://www.facebook.com/mypage");
_imagechooser.Initialize("chooser");
_activitytypename = "Facebook";
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("Twitter Activity")) { 
_loadweblayout();
mostCurrent._txtweburlhint.setHint("Twitter Page URL or Search URL");
mostCurrent._txtweburl.setHint("Enter Twitter Page e.g. http://www.twitter.com/mypage");
_imagechooser.Initialize("chooser");
_activitytypename = "Twitter";
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("YouTube Player")) { 
_loadweblayout();
mostCurrent._txtweburlhint.setHint("YouTube Video URL or Search String");
mostCurrent._txtweburl.setHint("Enter YouTube Video e.g. http://www.youtube.com/myvideo");
_imagechooser.Initialize("chooser");
_activitytypename = "YouTube";
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("Video Player")) { 
_loadvideolayout();
_imagechooser.Initialize("chooser");
// Only the media layouts need the second chooser, whose results go to _chooser2_result.
_mediachooser.Initialize("chooser2");
_activitytypename = "Video";
_loadapprecords();
 }else if((newapptab._selectedacttype).equals("Music Player")) { 
_loadvideolayout();
_imagechooser.Initialize("chooser");
_mediachooser.Initialize("chooser2");
// _btnselvideo_click compares this exact label text to choose between audio and video files, so
// the two strings have to stay identical.
mostCurrent._lblvideofile.setText(BA.ObjectToCharSequence("Select Audio File"));
_activitytypename = "Audio";
_loadapprecords();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Needs a name, heading, description and icon; otherwise it shows a message box and changes
 * nothing. The timestamp names everything this add creates: act_<stamp> is the class, the .java
 * file, the .png, the button id, the MainActivity method and the database key. Each file edit is a
 * separate read, replace and write, and a failure partway through leaves the earlier edits on
 * disk.
 */
public static String  _btnaddabout_click() throws Exception{
String _packname = "";
String _stamp = "";
String _sb = "";
String _activitytag = "";
String _buttonstyle = "";
String _methodstyle = "";
String _activityname = "";
String _sqlstmt = "";
File.InputStreamWrapper _pngin = null;
File.OutputStreamWrapper _bo = null;
byte[] _buff = null;
File.OutputStreamWrapper _pngout = null;
CanvasWrapper.BitmapWrapper _iconbitmap = null;
if ((mostCurrent._txtactname.getText().length()>0) && (mostCurrent._txtdescription.getText().length()>0) && (mostCurrent._txtheading.getText().length()>0) && (_iconfilename.length()>0)) { 
_packname = _packagename.replace(".","/");
// Sets the date format for the whole process, so any later DateTime.Date call elsewhere also
// returns this 14-digit format.
DateTime.setDateFormat("yyyyMMddHHmmss");
_stamp = DateTime.Date(DateTime.getNow());
// copy the activity template into the generated app's sources
File.Copy(File.getDirAssets(),_aboutsourcefile,apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
// Stretches the chosen image to 70 by 70 without keeping its aspect ratio, as _resizebitmap does.
_iconbitmap = _resizebitmap(Common.LoadBitmap(_icondirectory,_iconfilename),70,70);
_pngout = File.OpenOutput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png",false);
// PNG is lossless, so the quality value of 100 is ignored by the compressor.
_iconbitmap.WriteToStream(_pngout.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_pngout.Close();
// read the saved icon back as bytes for the database record
_pngin = File.OpenInput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png");
_bo = new File.OutputStreamWrapper();
// 1000 bytes is only the starting capacity; the stream grows to hold the whole icon, whose bytes
// are stored in the appicon column.
_bo.InitializeToBytesArray(1000);
File.Copy2(_pngin.getObject(),_bo.getObject());
_buff = _bo.ToBytesArray();
// The template's class name is replaced first; String.replace changes every occurrence, including
// those inside longer identifiers.
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("AboutActivity","act_"+_stamp);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
// User text goes through _javatext, so quotes, backslashes and line breaks stay inside the
// generated string literal.
_sb = _sb.replace("our heading",_javatext(mostCurrent._txtheading.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("our description",_javatext(mostCurrent._txtdescription.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("My Title",_javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
// The package placeholder is replaced in the copied source only; the file stays in the src folder
// derived from _packagename.
_sb = _sb.replace("androsketch.briralix.dashboard",_packagename);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
// register the new activity in the manifest before the placeholder comment
_activitytag = "<activity android:name=\""+_packagename+".act_"+_stamp+"\"></activity>";
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
// The new tag goes just before the placeholder comment, which is kept, so the next add finds the
// same marker again. If the marker is missing, replace changes nothing and the screen is never
// declared in the manifest.
_sb = _sb.replace("<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->",_activitytag+"\n<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
// add a dashboard button for the new activity to the main layout
_buttonstyle = "<Button android:id=\"@+id/act_"+_stamp+"\"\nstyle=\"@style/DashboardButton\"\nandroid:onClick=\"act_"+_stamp+"\"\nandroid:text=\""+_xmltext(mostCurrent._txtactname.getText())+"\"\nandroid:drawableTop=\"@drawable/act_"+_stamp+"\"/>";
_sb = File.ReadString(apps._appdirectory+"/res/layout","activity_main.xml");
// Uses the same marker-and-keep insertion as the manifest, so buttons appear in the order they
// were added.
_sb = _sb.replace("<!--<Buttonandroid:id-->",_buttonstyle+"\n<!--<Buttonandroid:id-->");
File.WriteString(apps._appdirectory+"/res/layout","activity_main.xml",_sb);
// add the button's click handler to MainActivity
_methodstyle = "public void act_"+_stamp+"(View view) \n{ \n Intent intent = new Intent(MainActivity.this, act_"+_stamp+".class);\nstartActivity(intent);\n} ";
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"MainActivity.java");
// The generated method's name must equal the button's onClick value, which is why both are built
// from act_<stamp>.
_sb = _sb.replace("/*publicvoidsendMessage(Viewview)*/",_methodstyle+"\n/*publicvoidsendMessage(Viewview)*/");
File.WriteString(apps._appdirectory+"/src/"+_packname,"MainActivity.java",_sb);
// Written on every About add, so the project's file.txt holds the description of the most recent
// About screen.
File.WriteString(apps._appdirectory+"/assets/","file.txt",mostCurrent._txtdescription.getText());
_activityname = mostCurrent._txtactname.getText();
// user text is bound as parameters so quotes in it cannot break the statement
_sqlstmt = "insert into activities (activityprefid,activityname,appid,heading,description,activitytype,appicon) VALUES('act_"+_stamp+"',?,?,?,?,'About',?)";
main._database.ExecNonQuery2(_sqlstmt,Common.ArrayToList(new Object[]{_activityname,apps._appdirectory,mostCurrent._txtheading.getText(),mostCurrent._txtdescription.getText(),_buff}));
if (_returntargettag.length()>0) { 
// CallSubDelayed runs fromaddact on a later message, after this handler has returned.
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
Common.CallSubDelayed(processBA,newapptab.getObject(),"fromaddact");
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Please fill all the fields"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same steps as the About handler, but only the name and icon are required, and only the title and
 * package placeholders are replaced.
 */
public static String  _btnaddemail_click() throws Exception{
String _packname = "";
String _stamp = "";
String _sb = "";
String _activitytag = "";
String _buttonstyle = "";
String _methodstyle = "";
String _activityname = "";
String _sqlstmt = "";
File.InputStreamWrapper _pngin = null;
File.OutputStreamWrapper _bo = null;
byte[] _buff = null;
File.OutputStreamWrapper _pngout = null;
CanvasWrapper.BitmapWrapper _iconbitmap = null;
if ((mostCurrent._txtactname.getText().length()>0) && (_iconfilename.length()>0)) { 
_packname = _packagename.replace(".","/");
DateTime.setDateFormat("yyyyMMddHHmmss");
_stamp = DateTime.Date(DateTime.getNow());
File.Copy(File.getDirAssets(),_emailsourcefile,apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_iconbitmap = _resizebitmap(Common.LoadBitmap(_icondirectory,_iconfilename),70,70);
_pngout = File.OpenOutput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png",false);
_iconbitmap.WriteToStream(_pngout.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_pngout.Close();
_pngin = File.OpenInput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png");
_bo = new File.OutputStreamWrapper();
_bo.InitializeToBytesArray(1000);
File.Copy2(_pngin.getObject(),_bo.getObject());
_buff = _bo.ToBytesArray();
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("EmailActivity","act_"+_stamp);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("My Title",_javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("androsketch.briralix.dashboard",_packagename);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_activitytag = "<activity android:name=\""+_packagename+".act_"+_stamp+"\"></activity>";
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
_sb = _sb.replace("<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->",_activitytag+"\n<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
_buttonstyle = "<Button android:id=\"@+id/act_"+_stamp+"\"\nstyle=\"@style/DashboardButton\"\nandroid:onClick=\"act_"+_stamp+"\"\nandroid:text=\""+_xmltext(mostCurrent._txtactname.getText())+"\"\nandroid:drawableTop=\"@drawable/act_"+_stamp+"\"/>";
_sb = File.ReadString(apps._appdirectory+"/res/layout","activity_main.xml");
_sb = _sb.replace("<!--<Buttonandroid:id-->",_buttonstyle+"\n<!--<Buttonandroid:id-->");
File.WriteString(apps._appdirectory+"/res/layout","activity_main.xml",_sb);
_methodstyle = "public void act_"+_stamp+"(View view) \n{ \n Intent intent = new Intent(MainActivity.this, act_"+_stamp+".class);\nstartActivity(intent);\n} ";
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"MainActivity.java");
_sb = _sb.replace("/*publicvoidsendMessage(Viewview)*/",_methodstyle+"\n/*publicvoidsendMessage(Viewview)*/");
File.WriteString(apps._appdirectory+"/src/"+_packname,"MainActivity.java",_sb);
_activityname = mostCurrent._txtactname.getText();
// Heading and description are not stored for this type; the type is the literal Email.
_sqlstmt = "insert into activities (activityprefid,activityname,appid,activitytype,appicon) VALUES('act_"+_stamp+"',?,?,'Email',?)";
main._database.ExecNonQuery2(_sqlstmt,Common.ArrayToList(new Object[]{_activityname,apps._appdirectory,_buff}));
if (_returntargettag.length()>0) { 
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
Common.CallSubDelayed(processBA,newapptab.getObject(),"fromaddact");
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Please fill all the fields"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same steps as the email handler, plus enabling the SMS permission in the manifest.
 */
public static String  _btnaddsms_click() throws Exception{
String _packname = "";
String _stamp = "";
String _sb = "";
String _activitytag = "";
String _buttonstyle = "";
String _methodstyle = "";
String _activityname = "";
String _sqlstmt = "";
File.InputStreamWrapper _pngin = null;
File.OutputStreamWrapper _bo = null;
byte[] _buff = null;
File.OutputStreamWrapper _pngout = null;
CanvasWrapper.BitmapWrapper _iconbitmap = null;
if ((mostCurrent._txtactname.getText().length()>0) && (_iconfilename.length()>0)) { 
_packname = _packagename.replace(".","/");
DateTime.setDateFormat("yyyyMMddHHmmss");
_stamp = DateTime.Date(DateTime.getNow());
File.Copy(File.getDirAssets(),_smssourcefile,apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_iconbitmap = _resizebitmap(Common.LoadBitmap(_icondirectory,_iconfilename),70,70);
_pngout = File.OpenOutput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png",false);
_iconbitmap.WriteToStream(_pngout.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_pngout.Close();
_pngin = File.OpenInput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png");
_bo = new File.OutputStreamWrapper();
_bo.InitializeToBytesArray(1000);
File.Copy2(_pngin.getObject(),_bo.getObject());
_buff = _bo.ToBytesArray();
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("SMSActivity","act_"+_stamp);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("My Title",_javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("androsketch.briralix.dashboard",_packagename);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_activitytag = "<activity android:name=\""+_packagename+".act_"+_stamp+"\"></activity>";
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
_sb = _sb.replace("<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->",_activitytag+"\n<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
// enable the SEND_SMS permission that the template keeps commented out
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
// The marker must match the template's text exactly; if it differs, the permission stays commented
// out without any error.
_sb = _sb.replace("<!-- <uses-permission android:name=\"android.permission.SEND_SMS\"/> -->"," <uses-permission android:name=\"android.permission.SEND_SMS\"/>");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
_buttonstyle = "<Button android:id=\"@+id/act_"+_stamp+"\"\nstyle=\"@style/DashboardButton\"\nandroid:onClick=\"act_"+_stamp+"\"\nandroid:text=\""+_xmltext(mostCurrent._txtactname.getText())+"\"\nandroid:drawableTop=\"@drawable/act_"+_stamp+"\"/>";
_sb = File.ReadString(apps._appdirectory+"/res/layout","activity_main.xml");
_sb = _sb.replace("<!--<Buttonandroid:id-->",_buttonstyle+"\n<!--<Buttonandroid:id-->");
File.WriteString(apps._appdirectory+"/res/layout","activity_main.xml",_sb);
_methodstyle = "public void act_"+_stamp+"(View view) \n{ \n Intent intent = new Intent(MainActivity.this, act_"+_stamp+".class);\nstartActivity(intent);\n} ";
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"MainActivity.java");
_sb = _sb.replace("/*publicvoidsendMessage(Viewview)*/",_methodstyle+"\n/*publicvoidsendMessage(Viewview)*/");
File.WriteString(apps._appdirectory+"/src/"+_packname,"MainActivity.java",_sb);
_activityname = mostCurrent._txtactname.getText();
// Stores the literal SMS type; the user-entered values are bound through the three placeholders.
_sqlstmt = "insert into activities (activityprefid,activityname,appid,activitytype,appicon) VALUES('act_"+_stamp+"',?,?,'SMS',?)";
main._database.ExecNonQuery2(_sqlstmt,Common.ArrayToList(new Object[]{_activityname,apps._appdirectory,_buff}));
if (_returntargettag.length()>0) { 
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
Common.CallSubDelayed(processBA,newapptab.getObject(),"fromaddact");
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Please fill all the fields"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Needs a name, a media file and an icon. Besides the steps of the other handlers, it copies the
 * media into res/raw and points the template's raw resource reference at that copy.
 */
public static String  _btnaddvideo_click() throws Exception{
String _packname = "";
String _stamp = "";
String _sb = "";
String _activitytag = "";
String _buttonstyle = "";
String _methodstyle = "";
String _activityname = "";
String _sqlstmt = "";
File.InputStreamWrapper _ins = null;
File.InputStreamWrapper _pngin = null;
File.OutputStreamWrapper _bo = null;
byte[] _buff = null;
File.OutputStreamWrapper _pngout = null;
CanvasWrapper.BitmapWrapper _iconbitmap = null;
if ((mostCurrent._txtactname.getText().length()>0) && (_videofilename.length()>0) && (_iconfilename.length()>0)) { 
_packname = _packagename.replace(".","/");
DateTime.setDateFormat("yyyyMMddHHmmss");
_stamp = DateTime.Date(DateTime.getNow());
File.Copy(File.getDirAssets(),_videosourcefile,apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_iconbitmap = _resizebitmap(Common.LoadBitmap(_icondirectory,_iconfilename),70,70);
_pngout = File.OpenOutput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png",false);
_iconbitmap.WriteToStream(_pngout.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_pngout.Close();
// copy the chosen media file into the app's raw resources
_ins = File.OpenInput(_videodirectory,_videofilename);
// The output wrapper is reused after the icon stream was closed. The file gets no extension, so
// its name matches the R.raw.act_<stamp> reference written below.
_pngout = File.OpenOutput(apps._appdirectory+"/res/raw","act_"+_stamp,false);
File.Copy2(_ins.getObject(),_pngout.getObject());
_pngout.Close();
_pngin = File.OpenInput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png");
_bo = new File.OutputStreamWrapper();
_bo.InitializeToBytesArray(1000);
File.Copy2(_pngin.getObject(),_bo.getObject());
_buff = _bo.ToBytesArray();
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("VideoActivity","act_"+_stamp);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
// Makes the generated class play the copied file instead of the template's own raw resource.
_sb = _sb.replace("R.raw.video","R.raw.act_"+_stamp);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("My Title",_javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("androsketch.briralix.dashboard",_packagename);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_activitytag = "<activity android:name=\""+_packagename+".act_"+_stamp+"\"></activity>";
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
_sb = _sb.replace("<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->",_activitytag+"\n<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
// enable the INTERNET permission that the template keeps commented out
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
// This marker has two spaces after the comment opener, unlike the activity marker, and must match
// the template exactly.
_sb = _sb.replace("<!--  <uses-permission android:name=\"android.permission.INTERNET\"/> -->"," <uses-permission android:name=\"android.permission.INTERNET\"/>");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
_buttonstyle = "<Button android:id=\"@+id/act_"+_stamp+"\"\nstyle=\"@style/DashboardButton\"\nandroid:onClick=\"act_"+_stamp+"\"\nandroid:text=\""+_xmltext(mostCurrent._txtactname.getText())+"\"\nandroid:drawableTop=\"@drawable/act_"+_stamp+"\"/>";
_sb = File.ReadString(apps._appdirectory+"/res/layout","activity_main.xml");
_sb = _sb.replace("<!--<Buttonandroid:id-->",_buttonstyle+"\n<!--<Buttonandroid:id-->");
File.WriteString(apps._appdirectory+"/res/layout","activity_main.xml",_sb);
_methodstyle = "public void act_"+_stamp+"(View view) \n{ \n Intent intent = new Intent(MainActivity.this, act_"+_stamp+".class);\nstartActivity(intent);\n} ";
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"MainActivity.java");
_sb = _sb.replace("/*publicvoidsendMessage(Viewview)*/",_methodstyle+"\n/*publicvoidsendMessage(Viewview)*/");
File.WriteString(apps._appdirectory+"/src/"+_packname,"MainActivity.java",_sb);
_activityname = mostCurrent._txtactname.getText();
// The url column receives the raw resource name, and activitytype comes from _activitytypename,
// which is Video or Audio.
_sqlstmt = "insert into activities (activityprefid,activityname,appid,url,activitytype,appicon) VALUES('act_"+_stamp+"',?,?,'act_"+_stamp+"',?,?)";
main._database.ExecNonQuery2(_sqlstmt,Common.ArrayToList(new Object[]{_activityname,apps._appdirectory,_activitytypename,_buff}));
if (_returntargettag.length()>0) { 
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
Common.CallSubDelayed(processBA,newapptab.getObject(),"fromaddact");
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Please fill all the fields"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Needs a name, a URL and an icon, and serves every web-style type. The template's default URL is
 * replaced with the escaped user URL, and the INTERNET permission is enabled.
 */
public static String  _btnaddweb_click() throws Exception{
String _packname = "";
String _stamp = "";
String _sb = "";
String _activitytag = "";
String _buttonstyle = "";
String _methodstyle = "";
String _activityname = "";
String _sqlstmt = "";
File.InputStreamWrapper _pngin = null;
File.OutputStreamWrapper _bo = null;
byte[] _buff = null;
File.OutputStreamWrapper _pngout = null;
CanvasWrapper.BitmapWrapper _iconbitmap = null;
if ((mostCurrent._txtactname.getText().length()>0) && (mostCurrent._txtweburl.getText().length()>0) && (_iconfilename.length()>0)) { 
_packname = _packagename.replace(".","/");
DateTime.setDateFormat("yyyyMMddHHmmss");
_stamp = DateTime.Date(DateTime.getNow());
File.Copy(File.getDirAssets(),_websourcefile,apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_iconbitmap = _resizebitmap(Common.LoadBitmap(_icondirectory,_iconfilename),70,70);
_pngout = File.OpenOutput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png",false);
_iconbitmap.WriteToStream(_pngout.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_pngout.Close();
_pngin = File.OpenInput(apps._appdirectory+"/res/drawable","act_"+_stamp+".png");
_bo = new File.OutputStreamWrapper();
_bo.InitializeToBytesArray(1000);
File.Copy2(_pngin.getObject(),_bo.getObject());
_buff = _bo.ToBytesArray();
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("WebActivity","act_"+_stamp);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
// The URL is escaped for a Java literal but is not checked in any way; whatever text was entered
// is used.
_sb = _sb.replace("http://google.com",_javatext(mostCurrent._txtweburl.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("My Title",_javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java");
_sb = _sb.replace("androsketch.briralix.dashboard",_packagename);
File.WriteString(apps._appdirectory+"/src/"+_packname,"act_"+_stamp+".java",_sb);
_activitytag = "<activity android:name=\""+_packagename+".act_"+_stamp+"\"></activity>";
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
_sb = _sb.replace("<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->",_activitytag+"\n<!-- <activity android:name=\"nanan.jajaj.ApplyThemeActivitby\"></activity> -->");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
_sb = File.ReadString(apps._appdirectory,"AndroidManifest.xml");
_sb = _sb.replace("<!--  <uses-permission android:name=\"android.permission.INTERNET\"/> -->"," <uses-permission android:name=\"android.permission.INTERNET\"/>");
File.WriteString(apps._appdirectory,"AndroidManifest.xml",_sb);
_buttonstyle = "<Button android:id=\"@+id/act_"+_stamp+"\"\nstyle=\"@style/DashboardButton\"\nandroid:onClick=\"act_"+_stamp+"\"\nandroid:text=\""+_xmltext(mostCurrent._txtactname.getText())+"\"\nandroid:drawableTop=\"@drawable/act_"+_stamp+"\"/>";
_sb = File.ReadString(apps._appdirectory+"/res/layout","activity_main.xml");
_sb = _sb.replace("<!--<Buttonandroid:id-->",_buttonstyle+"\n<!--<Buttonandroid:id-->");
File.WriteString(apps._appdirectory+"/res/layout","activity_main.xml",_sb);
_methodstyle = "public void act_"+_stamp+"(View view) \n{ \n Intent intent = new Intent(MainActivity.this, act_"+_stamp+".class);\nstartActivity(intent);\n} ";
_sb = File.ReadString(apps._appdirectory+"/src/"+_packname,"MainActivity.java");
_sb = _sb.replace("/*publicvoidsendMessage(Viewview)*/",_methodstyle+"\n/*publicvoidsendMessage(Viewview)*/");
File.WriteString(apps._appdirectory+"/src/"+_packname,"MainActivity.java",_sb);
_activityname = mostCurrent._txtactname.getText();
_sqlstmt = "insert into activities (activityprefid,activityname,appid,url,activitytype,appicon) VALUES('act_"+_stamp+"',?,?,?,?,?)";
// The raw, unescaped URL is stored, together with the web-style type name set in activity_create.
main._database.ExecNonQuery2(_sqlstmt,Common.ArrayToList(new Object[]{_activityname,apps._appdirectory,mostCurrent._txtweburl.getText(),_activitytypename,_buff}));
if (_returntargettag.length()>0) { 
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
Common.CallSubDelayed(processBA,newapptab.getObject(),"fromaddact");
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Please fill all the fields"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnicon_click() throws Exception{
// The result arrives in _chooser_result, because this chooser was initialized with the chooser
// prefix.
_imagechooser.Show(processBA,"image/*","Choose Image");
return "";
}
public static String  _btnselvideo_click() throws Exception{
// Uses the label text set by the Music Player branch to decide between audio and video files.
if (mostCurrent._lblvideofile.getText().equals("Select Audio File")) { 
_mediachooser.Show(processBA,"audio/*","Choose audio file");
 }else {
_mediachooser.Show(processBA,"video/*","Choose video file");
 };
return "";
}
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
// A cancelled choice leaves the previous icon and file name unchanged; the button preview is a 60
// by 60 sample, while the saved icon is resized later from the original file.
mostCurrent._btnicon.SetBackgroundImage(Common.LoadBitmapSample(_dir,_filename,60,60).getObject());
_iconfilename = _filename;
_icondirectory = _dir;
 };
return "";
}
public static String  _chooser2_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
// Shows the chosen file name on the button itself, in place of its caption.
mostCurrent._btnselvideo.setText(BA.ObjectToCharSequence(_filename));
_videofilename = _filename;
_videodirectory = _dir;
 };
return "";
}
/**
 * The hint fields are made transparent and disabled, so they read as labels; the three inputs are
 * cleared, so the form always starts empty.
 */
public static String  _loadabout() throws Exception{
mostCurrent._activity.LoadLayout("aboutactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Colors.Transparent);
mostCurrent._txtacthint.setEnabled(false);
mostCurrent._txtheaderhint.setColor(Colors.Transparent);
mostCurrent._txtheaderhint.setEnabled(false);
mostCurrent._txtdeschint.setColor(Colors.Transparent);
mostCurrent._txtdeschint.setEnabled(false);
mostCurrent._txtactname.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdescription.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtheading.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _loademaillayout() throws Exception{
mostCurrent._activity.LoadLayout("emailactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Colors.Transparent);
mostCurrent._txtacthint.setEnabled(false);
return "";
}
public static String  _finishit() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _loadapprecords() throws Exception{
// Binds the app directory as appid, the same key that the add handlers store with each new screen.
List _args = new List();
_args.Initialize();
_args.Add(apps._appdirectory);
// the result arrives in SQL_QueryComplete
main._database.ExecQueryAsync(processBA,"SQL","SELECT * FROM apps where appid=?",_args);
return "";
}
/**
 * Runs on every creation, before activity_create. Because the icon, media and package fields are
 * static, this clears any earlier selection: an icon picked in a previous instance has to be
 * picked again.
 */
public static String  _globals() throws Exception{
_activitytypename = "";
mostCurrent._btnadd = new ButtonWrapper();
mostCurrent._txtactname = new EditTextWrapper();
mostCurrent._txtheading = new EditTextWrapper();
mostCurrent._btnicon = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._txtdescription = new EditTextWrapper();
mostCurrent._txtacthint = new EditTextWrapper();
mostCurrent._txtheaderhint = new EditTextWrapper();
mostCurrent._txtdeschint = new EditTextWrapper();
mostCurrent._btnaddabout = new ButtonWrapper();
_icondirectory = "";
_iconfilename = "";
_packagename = "";
_videodirectory = "";
_videofilename = "";
mostCurrent._btnaddemail = new ButtonWrapper();
mostCurrent._btnaddsms = new ButtonWrapper();
mostCurrent._txtweburlhint = new EditTextWrapper();
mostCurrent._txtweburl = new EditTextWrapper();
mostCurrent._btnaddweb = new ButtonWrapper();
mostCurrent._lblvideofile = new LabelWrapper();
mostCurrent._btnaddvideo = new ButtonWrapper();
mostCurrent._btnselvideo = new ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process; activity_create gives them their event prefixes later.
_imagechooser = new Phone.ContentChooser();
_mediachooser = new Phone.ContentChooser();
// The template asset names are computed by BA.__b calls and are used as they stand by File.Copy.
_aboutsourcefile = BA.__b(new byte[]{}, 19421);
_sparesourcefilezero = BA.__b(new byte[]{}, 704088);
_emailsourcefile = BA.__b(new byte[]{}, 366346);
_sparesourcefilethree = BA.__b(new byte[]{}, 596557);
_websourcefile = BA.__b(new byte[]{}, 190763);
_smssourcefile = BA.__b(new byte[]{}, 199392);
_videosourcefile = BA.__b(new byte[]{}, 415008);
// Cleared once per process, unlike the fields reset in _globals.
_returntargettag = "";
return "";
}
/**
 * Creates a mutable bitmap of the target size and draws the whole source into it. The aspect ratio
 * is not kept: a 140 by 70 source becomes 70 by 70 with its width halved.
 */
public static CanvasWrapper.BitmapWrapper  _resizebitmap(CanvasWrapper.BitmapWrapper _b,int _width,int _height) throws Exception{
CanvasWrapper.BitmapWrapper _bc = null;
CanvasWrapper _c = null;
CanvasWrapper.RectWrapper _r = null;
_bc = new CanvasWrapper.BitmapWrapper();
_bc.InitializeMutable(_width,_height);
_c = new CanvasWrapper();
_c.Initialize2(_bc.getObject());
_r = new CanvasWrapper.RectWrapper();
_r.Initialize(0,0,_width,_height);
// draw the whole source bitmap scaled into the target rectangle
_c.DrawBitmap(_b.getObject(),(Rect)(Common.Null),_r.getObject());
return _bc;
}
// the user's text as it stands inside a Java string literal of the generated source
public static String  _javatext(String _text) throws Exception{
// Backslashes are doubled first, so the backslashes added later are not doubled again; for example
// a"b becomes a\"b, whereas escaping quotes first would give a\\"b.
return _text.replace("\\","\\\\").replace("\"","\\\"").replace("\r","\\r").replace("\n","\\n");
}
// the user's text as it stands inside an attribute of the generated layout
public static String  _xmltext(String _text) throws Exception{
// The ampersand is escaped first, so an input < becomes &lt; rather than &amp;lt;. Only the double
// quote needs escaping, because the attribute is written in double quotes.
return _text.replace("&","&amp;").replace("<","&lt;").replace("\"","&quot;");
}
/**
 * Same pattern as the email layout, but loads the SMS layout; only the name hint field is turned
 * into a label.
 */
public static String  _loadsmslayout() throws Exception{
mostCurrent._activity.LoadLayout("smsactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Colors.Transparent);
mostCurrent._txtacthint.setEnabled(false);
return "";
}
/**
 * Reads every row, so when several rows match, the last one's package name wins; with zero rows
 * _packagename keeps the empty value from _globals. The cursor is closed only on success; on
 * failure, the last exception is logged.
 */
public static String  _sql_querycomplete(boolean _success,SQL.CursorWrapper _cursor) throws Exception{
int _i = 0;
if (_success) { 
final int limit4 = _cursor.getRowCount()-1;
for (_i = 0; _i <= limit4; _i++) {
_cursor.setPosition(_i);
_packagename = _cursor.GetString("packagename");
 }
_cursor.Close();
 }else {
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Shared by the video and music types; the Music Player branch then changes the file label after
 * this call.
 */
public static String  _loadvideolayout() throws Exception{
mostCurrent._activity.LoadLayout("videoactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Colors.Transparent);
mostCurrent._txtacthint.setEnabled(false);
return "";
}
/**
 * Shared by all web-style types; the URL hint field is also turned into a label, and the calling
 * branch may replace its hint text afterwards.
 */
public static String  _loadweblayout() throws Exception{
mostCurrent._activity.LoadLayout("webactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Colors.Transparent);
mostCurrent._txtacthint.setEnabled(false);
mostCurrent._txtweburlhint.setColor(Colors.Transparent);
mostCurrent._txtweburlhint.setEnabled(false);
return "";
}
}
