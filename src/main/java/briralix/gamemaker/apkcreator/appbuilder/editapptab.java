package briralix.gamemaker.apkcreator.appbuilder;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class editapptab extends Activity implements B4AActivity{
	/**
	 * Weak reference to an instance that was paused without finishing; the next onCreate finishes
	 * it, so an older paused copy is closed when a new one starts, and the weak reference never
	 * keeps a dead activity in memory.
	 */
	public static WeakReference<Activity> previousOne = null;
    /**
     * Set in onCreate and onResume and cleared in onPause; every static event handler reaches the
     * views through it without a null check, so those handlers rely on an instance being current.
     */
    public static editapptab mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Created once per process by the first onCreate and reused by every later instance; it owns
     * event dispatch, hooks and the paused flag.
     */
    public static BA processBA;
    /**
     * True until the first afterFirstLayout has raised activity_create, and passed to that event
     * as its first-time flag.
     */
    static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
    BA activityBA;
    ActivityWrapper _activity;
	BALayout layout;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout, so the after-layout step runs once
	 * per creation even if several poll messages are queued.
	 */
	static boolean afterFirstLayout;
	
   /**
    * Items are only collected here; they become real menu entries when onCreateOptionsMenu runs.
    */
   @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// The home button is enabled only when the program defines activity_actionbarhomeclick;
		// reflection lets this run on API levels without ActionBar, and any failure is just
		// printed.
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation and none of the collected items are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;    
		// Returning false tells Android not to show a menu when nothing was added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Showing an item in the action bar exists only from Honeycomb on, so the call is
            // guarded by the SDK check and made through reflection.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul so that a click raises "<name>_click" in
			// the same case used for sub lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home id is handled here; every other item goes to the default handling,
    // and its click listener raises its own event.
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
    // The hook's result is ignored and true is always returned, so the menu is always displayed.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }    
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, passing hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return editapptab.class;
	}
    /**
     * Tri-state caches: null until the first key event, then the result of a single subExists
     * lookup reused for every later key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is reported as consumed at once and the keypress event
            // runs from a message posted to BA.handler; if the handler then returns False, run
            // calls finish.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new  HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the event inline, and a false result lets the default Android
                // handling process the key.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Wraps raising activity_keypress so it can run either inline through runDirectly or later as
     * a posted Runnable using the stored kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result counts as consumed. Example: Back with a handler returning
            // False finishes the activity; any other key returning False yields false, and
            // onKeyDown passes it to super.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same consumed rule as keypress, but there is no finish path for key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null before afterFirstLayout, so a pause during creation raises no
        // pause event.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (editapptab) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets UserClosed = isFinishing; afterwards the process is marked paused
        // and mostCurrent cleared, so no handler should touch the views until the next resume.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept only for a system pause (not finishing) so that a newly created instance can finish
        // this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is never finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Posting defers activity_resume until onResume has returned; ResumeMessage drops it if
        // another instance has become current in the meantime.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and, when run, raises activity_resume only if that same instance
     * is still mostCurrent, so a stale message for a paused or replaced instance does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (editapptab) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The full result goes to processBA first; the hook afterwards receives only the two
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising "globals" runs _globals, which gives mostCurrent fresh view wrappers; it must
     * precede activity_create, which uses them.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// One activity_permissionresult event per requested permission with arguments (permission,
		// granted). Example: two permissions with the second denied raise two events, the second
		// carrying false. The two arrays are indexed in step.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
		    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
    public static Phone.ContentChooser _chooser = null;
	/**
	 * Delegates by reflection to the static initializeProcessGlobals of the package's main class;
	 * any failure there is rethrown as a RuntimeException, which aborts creation.
	 */
	public static void initializeProcessGlobals() {
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
	
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds processBA and records the display density for layout scaling;
        // later creations reuse processBA and finish a previously paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.editapptab");
     			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (editapptab).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // The shared weak reference to the activity BA is cleared until afterFirstLayout creates
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// startFromActivity decides whether the starter service has to run first; only when it
		// returns true is the first layout poll posted here, 5 ms out.
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            	BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once. Example: a first poll sees width 0 and reposts
	 * itself; a later poll sees the measured width and proceeds.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixel size stops the root layout from changing
			// size later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.editapptab");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id numbering restarts at 0 for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When the runtime reports shell mode, SHELL is raised on the first creation and CREATE
        // receives the process and activity objects, after which the activity wrapper is
        // initialized again for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.editapptab", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then activity globals, then activity_create, because
        // _activity_create uses the view wrappers made by _globals and the static _chooser.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (editapptab) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event so every later creation in this process passes false.
		isFirst = false;
		// If mostCurrent changed while activity_create ran, for example because onPause cleared
		// it, the resume step is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (editapptab) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilding the options menu shows items added during activity_create; reflection and the
        // SDK check keep this off older API levels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Application id of the app being edited, also used as the root directory of its files; set from
 * query rows, and an empty value means no app has been loaded.
 */
public static String _appfolder = "";
/**
 * Configuration strings below are assigned in _process_globals and shared by the handlers in this
 * class.
 */
public static String _manifestname = "";
public static String _pendingvalue3 = "";
public static String _pendingvalue4 = "";
public static String _activitytype = "";
public static String _selectedactivityid = "";
public static String _pendingvalue7 = "";
public static String _keyfilename = "";
public static String _outputrootdir = "";
public static String _apkmimetype = "";
public static String _apkfilename = "";
public static String _altapkfilename = "";
public static String _buildmissingmessage = "";
public static String _buildmissingtitle = "";
public static String _tempdirname = "";
public static String _outputdirname = "";
public static String _buildprogressmessage = "";
/**
 * View wrappers replaced in _globals; loading the layout attaches views to them.
 */
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtappname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpkgname = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnicon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtappversion = null;
/**
 * Directory and file of a newly chosen icon, set in _chooser_result; an empty file name makes
 * _btnadd_click keep the stored icon.
 */
public static String _iconpath = "";
public static String _iconfilename = "";
/**
 * Values as last read from the database, used as the exact search text when _btnadd_click rewrites
 * the resource and manifest files.
 */
public static String _oldpackagename = "";
public static String _oldappname = "";
public static String _oldappversion = "";
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtapphint = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtversionhint = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpkghint = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsactivities = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlacttype = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinacttype = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectedact = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddact = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbuild = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnkey = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbuildslow = null;
/**
 * References to the program's other modules, used through getObject to start their activities or
 * services or to call their subs.
 */
public briralix.gamemaker.apkcreator.appbuilder.main _main = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivityedit _newactivityedit = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivity _newactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.newapptab _newapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.apps _apps = null;
public briralix.gamemaker.apkcreator.appbuilder.googlefirebase _googlefirebase = null;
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
 * Loads the "newapptab" layout, adds three tabs whose contents come from the "newapp",
 * "activities" and "build" layouts, and initializes the chooser with prefix "chooser" so results
 * arrive in _chooser_result. It then starts the async app query, switches the form to edit mode
 * (Update label, read-only package name, disabled transparent hint fields), hides the
 * activity-type panel until _btnaddact_click, starts the async activity list query and fills the
 * spinner with nine activity types.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("newapptab",mostCurrent.activityBA);
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"App","newapp");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Activities","activities");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Build","build");
_chooser.Initialize("chooser");
_loadquery();
mostCurrent._btnadd.setText(BA.ObjectToCharSequence("Update"));
mostCurrent._txtpkgname.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setText(BA.ObjectToCharSequence("App Icon (Click on the image to change it)"));
mostCurrent._txtapphint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._txtapphint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtpkghint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._txtpkghint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtversionhint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._txtversionhint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlacttype.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadactivities();
mostCurrent._spinacttype.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"About Activity","SMS Activity","Email Activity","Web Activity","Video Player","Music Player","Facebook Activity","Twitter Activity","YouTube Player"}));
return "";
}
/**
 * Pause and resume need no work on this screen; both return the empty string every handler
 * returns.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Applies the edited name and version to the project files and the database row. The app name is
 * changed by replacing ">old<" with ">new<" in res/values/strings.xml, e.g. ">Demo<" becomes
 * ">Game<" for every match, and the manifest's versionCode attribute is replaced only when its
 * text equals the old version exactly, e.g. "1" to "2". With a new icon, the image is also written
 * as a 230x230 PNG and stored as a blob. Any exception is shown in a message box titled "App
 * Maker".
 */
public static String  _btnadd_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ico = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _iconbytes = null;
byte[] _bts = null;
String _dd = "";
try {
// A non-empty _iconfilename means an image was chosen since the screen was created.
if (mostCurrent._iconfilename.length()>0) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_appfolder+"/res/drawable-hdpi","ic_launcher.png");
_ico = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The chosen image is loaded at full size and stretched to 230x230 by _resizebitmap.
_ico.setObject(_resizebitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._iconpath,mostCurrent._iconfilename),230,230).getObject());
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_appfolder+"/res/drawable","ic_launcher.png",anywheresoftware.b4a.keywords.Common.False);
// PNG at quality 100; the PNG format ignores the quality value.
_ico.WriteToStream(_out.getObject(),100,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
// The written file is read back into memory so the same PNG bytes can be stored in the apps table.
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_appfolder+"/res/drawable","ic_launcher.png");
_iconbytes = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// 1000 is only the starting buffer size; the byte stream grows as Copy2 writes.
_iconbytes.InitializeToBytesArray(1000);
anywheresoftware.b4a.keywords.Common.File.Copy2(_in.getObject(),_iconbytes.getObject());
_bts = _iconbytes.ToBytesArray();
// The source path is derived from the package name, e.g. "com.a.b" gives _appfolder +
// "/src/com/a/b".
_dd = mostCurrent._txtpkgname.getText().replace(".","/");
briralix.gamemaker.apkcreator.appbuilder.apps._appsrcpath = _appfolder+"/src/"+_dd;
_dd = anywheresoftware.b4a.keywords.Common.File.ReadString(_appfolder+"/res/values","strings.xml");
_dd = _dd.replace(">"+mostCurrent._oldappname+"<",">"+mostCurrent._txtappname.getText()+"<");
anywheresoftware.b4a.keywords.Common.File.WriteString(_appfolder+"/res/values","strings.xml",_dd);
_dd = anywheresoftware.b4a.keywords.Common.File.ReadString(_appfolder+"/res/values","strings.xml");
_dd = _dd.replace(">"+mostCurrent._oldappname+"<",">"+mostCurrent._txtappname.getText()+"<");
anywheresoftware.b4a.keywords.Common.File.WriteString(_appfolder+"/res/values","strings.xml",_dd);
_dd = anywheresoftware.b4a.keywords.Common.File.ReadString(_appfolder,_manifestname);
_dd = _dd.replace("android:versionCode=\""+mostCurrent._oldappversion+"\"","android:versionCode=\""+mostCurrent._txtappversion.getText()+"\"");
anywheresoftware.b4a.keywords.Common.File.WriteString(_appfolder,_manifestname,_dd);
// The row is selected by apps._appdirectory; _appfolder was filled from the appid of the row
// loaded by that same id.
briralix.gamemaker.apkcreator.appbuilder.main._database.ExecNonQuery2("UPDATE apps SET appname = ?, appversion = ?, appicon = ? Where (appid = ? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txtappname.getText(),mostCurrent._txtappversion.getText(),_bts,briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory}));
// Re-reading the row refreshes the form and icon from what was just saved.
_reloadapp();
 }else {
_dd = anywheresoftware.b4a.keywords.Common.File.ReadString(_appfolder+"/res/values","strings.xml");
_dd = _dd.replace(">"+mostCurrent._oldappname+"<",">"+mostCurrent._txtappname.getText()+"<");
anywheresoftware.b4a.keywords.Common.File.WriteString(_appfolder+"/res/values","strings.xml",_dd);
_dd = anywheresoftware.b4a.keywords.Common.File.ReadString(_appfolder+"/res/values","strings.xml");
_dd = _dd.replace(">"+mostCurrent._oldappname+"<",">"+mostCurrent._txtappname.getText()+"<");
anywheresoftware.b4a.keywords.Common.File.WriteString(_appfolder+"/res/values","strings.xml",_dd);
_dd = anywheresoftware.b4a.keywords.Common.File.ReadString(_appfolder,_manifestname);
_dd = _dd.replace("android:versionCode=\""+mostCurrent._oldappversion+"\"","android:versionCode=\""+mostCurrent._txtappversion.getText()+"\"");
anywheresoftware.b4a.keywords.Common.File.WriteString(_appfolder,_manifestname,_dd);
_dd = mostCurrent._txtpkgname.getText().replace(".","/");
briralix.gamemaker.apkcreator.appbuilder.apps._appsrcpath = _appfolder+"/src/"+_dd;
briralix.gamemaker.apkcreator.appbuilder.main._database.ExecNonQuery2("UPDATE apps SET appname = ?, appversion = ? Where (appid = ? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txtappname.getText(),mostCurrent._txtappversion.getText(),briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory}));
_reloadapp();
 };
 } 
       catch (Exception e) {
			// The exception is stored first so LastException can return it for the message text.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnaddact_click() throws Exception{
// Without a loaded app there is nothing to attach an activity to, so the type panel is shown only
// once _appfolder is set.
if (_appfolder.length()>0) { 
mostCurrent._pnlacttype.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinacttype.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please add app first"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Prepares the temp and output folders under the app directory and starts the googlefirebase
 * activity; a missing key file only adds a message box first, and the same steps still run.
 */
public static String  _btnbuild_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_keyfilename)) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_tempdirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._googlefirebase.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_buildmissingmessage),BA.ObjectToCharSequence(_buildmissingtitle),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_tempdirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._googlefirebase.getObject());
 };
return "";
}
/**
 * Same folder preparation as _btnbuild_click, but shows a non-cancelable progress dialog and
 * starts the googleservice service instead of an activity.
 */
public static String  _btnbuildslow_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_keyfilename)) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_tempdirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_buildprogressmessage),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._googleservice.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_buildmissingmessage),BA.ObjectToCharSequence(_buildmissingtitle),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_tempdirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_buildprogressmessage),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._googleservice.getObject());
 };
return "";
}
/**
 * Opens the system content chooser for images; the result arrives in _chooser_result.
 */
public static String  _btnicon_click() throws Exception{
_chooser.Show(processBA,"image/*","Choose Image");
return "";
}
/**
 * A key is created only when the app directory has no key file; otherwise the user is told one
 * already exists.
 */
public static String  _btnkey_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_keyfilename)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("There's already a key attached to this app."),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._listviewclassdefiner.getObject());
 };
return "";
}
/**
 * Hands the chosen type to newapptab through its static field, sets the return tag read by
 * newactivity, hides the panel and opens the new-activity screen.
 */
public static String  _btnselectedact_click() throws Exception{
briralix.gamemaker.apkcreator.appbuilder.newapptab._selectedacttype = mostCurrent._spinacttype.getSelectedItem();
mostCurrent._pnlacttype.setVisible(anywheresoftware.b4a.keywords.Common.False);
briralix.gamemaker.apkcreator.appbuilder.newactivity._returntargettag = "xx";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._newactivity.getObject());
return "";
}
/**
 * On success shows a 60x60 sampled preview on the icon button and remembers where the file is; the
 * full-size resize happens only on Update. A cancelled choice leaves any earlier choice in place.
 */
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
mostCurrent._btnicon.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,60,60).getObject());
mostCurrent._iconfilename = _filename;
mostCurrent._iconpath = _dir;
 };
return "";
}
/**
 * Reloads the activity list, switches to tab 1 (Activities) and asks newactivity to run its
 * finishit sub once the current event has returned.
 */
public static String  _fromaddact() throws Exception{
_loadactivities();
mostCurrent._tabhost1.setCurrentTab(1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._newactivity.getObject(),"finishit");
return "";
}
/**
 * Tab index 2 is the Build tab added in _activity_create.
 */
public static String  _fromkk() throws Exception{
mostCurrent._tabhost1.setCurrentTab(2);
return "";
}
/**
 * Runs on each activity creation, before activity_create, so every instance starts with new view
 * wrappers and with no pending icon or old values.
 */
public static String  _globals() throws Exception{
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._txtappname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpkgname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnicon = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtappversion = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._iconpath = "";
mostCurrent._iconfilename = "";
mostCurrent._oldpackagename = "";
mostCurrent._oldappname = "";
mostCurrent._oldappversion = "";
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtapphint = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtversionhint = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpkghint = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lsactivities = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlacttype = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._spinacttype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnselectedact = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnaddact = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuild = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnkey = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuildslow = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * parent is null, but the sub reaches only the static mostCurrent through it, and Java evaluates a
 * static access through a null reference without dereferencing it.
 */
public static void  _installapp() throws Exception{
ResumableSub_Installapp rsub = new ResumableSub_Installapp(null);
rsub.resume(processBA, null);
}
/**
 * State machine driven by resume: 0 sleeps one second and returns; 7 stops the two build services;
 * 1 checks for the built APK; 3 opens it, 5 opens the alternate file; 6 ends with -1.
 */
public static class ResumableSub_Installapp extends BA.ResumableSub {
public ResumableSub_Installapp(briralix.gamemaker.apkcreator.appbuilder.editapptab parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.editapptab parent;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
// wait one second before stopping the build services
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,1000);
this.state = 7;
return;
case 7:
this.state = 1;
anywheresoftware.b4a.keywords.Common.StopService(processBA,parent.mostCurrent._googleplayservices.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,parent.mostCurrent._googleservice.getObject());
 // The break only leaves the switch; the while loop continues with the new state.
 if (true) break;

case 1:
this.state = 6;
// The folder is _outputrootdir followed directly by the app directory, with no separator added
// between them.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_outputrootdir+briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory,_apkfilename)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// A VIEW intent with the file path and the APK MIME type hands the file to whatever app handles
// that type.
_i.Initialize("android.intent.action.VIEW",_outputrootdir+briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory+"/"+_apkfilename);
_i.SetType(_apkmimetype);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_i.getObject());
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.StopService(processBA,parent.mostCurrent._googleservice.getObject());
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_outputrootdir+briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory+"/"+_altapkfilename);
_i.SetType(_apkmimetype);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_i.getObject());
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
/**
 * Async read of the app row by apps._appdirectory; rows arrive in _sql_querycomplete.
 */
public static String  _loadquery() throws Exception{
briralix.gamemaker.apkcreator.appbuilder.main._database.ExecQueryAsync(processBA,"SQL","SELECT * FROM apps where appid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory}));
return "";
}
/**
 * The list is cleared and its first-line text colour set to black before the async rows arrive in
 * _sqlacts_querycomplete.
 */
public static String  _loadactivities() throws Exception{
mostCurrent._lsactivities.Clear();
mostCurrent._lsactivities.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
briralix.gamemaker.apkcreator.appbuilder.main._database.ExecQueryAsync(processBA,"SQLacts","SELECT * FROM activities where appid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory}));
return "";
}
public static String  _reloadapp() throws Exception{
// Selects by _appfolder; _sqlafter_querycomplete copies the row's appid back into
// apps._appdirectory.
briralix.gamemaker.apkcreator.appbuilder.main._database.ExecQueryAsync(processBA,"SQLAfter","SELECT * FROM apps where appid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_appfolder}));
return "";
}
public static String  _loadactivitytype() throws Exception{
// Looks up the selected activity; its type arrives later in _sqlactspass_querycomplete.
briralix.gamemaker.apkcreator.appbuilder.main._database.ExecQueryAsync(processBA,"SQLActspass","SELECT * FROM activities where activityid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_selectedactivityid}));
return "";
}
/**
 * The clicked item's value is the activityid stored by _sqlacts_querycomplete; the lookup is
 * started and the edit screen opened right after.
 */
public static String  _lsactivities_itemclick(int _position,Object _value) throws Exception{
_selectedactivityid = BA.ObjectToString(_value);
_loadactivitytype();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._newactivityedit.getObject());
return "";
}
/**
 * Creates the content chooser, resets the ids and loads the fixed path, file-name, MIME and
 * message strings through BA.__b.
 */
public static String  _process_globals() throws Exception{
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_appfolder = "";
_manifestname = BA.__b(new byte[]{}, 591458);
_pendingvalue3 = BA.__b(new byte[]{}, 215578);
_pendingvalue4 = BA.__b(new byte[]{}, 4321);
_activitytype = "";
_selectedactivityid = "";
_pendingvalue7 = "";
_keyfilename = BA.__b(new byte[]{}, 800722);
_outputrootdir = BA.__b(new byte[]{}, 98345);
_apkmimetype = BA.__b(new byte[]{}, 840063);
_apkfilename = BA.__b(new byte[]{}, 20637);
_altapkfilename = BA.__b(new byte[]{}, 595210);
_buildmissingmessage = BA.__b(new byte[]{}, 789710);
_buildmissingtitle = BA.__b(new byte[]{}, 686940);
_tempdirname = BA.__b(new byte[]{}, 844908);
_outputdirname = BA.__b(new byte[]{}, 661158);
_buildprogressmessage = BA.__b(new byte[]{}, 822522);
return "";
}
/**
 * Draws the whole source bitmap, null meaning the full source rectangle, into a new mutable bitmap
 * of the requested size, so the aspect ratio is not kept: a 512x256 image becomes 230x230,
 * squeezed horizontally.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _output = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_output = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_output.InitializeMutable(_width,_height);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2(_output.getObject());
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(0,0,_width,_height);
// stretch the whole source bitmap over the new size
_cvs.DrawBitmap(_bm.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
if (true) return _output;
return null;
}
/**
 * Fills the form from the app row, decodes its icon blob onto the button and records the old
 * values used later by _btnadd_click; with several rows the last one wins. Zero rows leave the
 * form unchanged, and a failed query only logs the last exception.
 */
public static String  _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
if (_success) { 
{
final int step4 = 1;
final int limit4 = _cur.getRowCount()-1;
// The step is fixed at 1, so the condition is just i <= rowCount - 1; for 0 rows the limit is -1
// and the loop body never runs.
for (_i = 0 ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = 0 + _i + step4) {
_cur.setPosition(_i);
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_cur.GetBlob("appicon"),0,_cur.GetBlob("appicon").length);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize2(_in.getObject());
_in.Close();
mostCurrent._txtappname.setText(BA.ObjectToCharSequence(_cur.GetString("appname")));
mostCurrent._oldappname = _cur.GetString("appname");
mostCurrent._txtpkgname.setText(BA.ObjectToCharSequence(_cur.GetString("packagename")));
mostCurrent._oldpackagename = _cur.GetString("packagename");
mostCurrent._txtappversion.setText(BA.ObjectToCharSequence(_cur.GetString("appversion")));
mostCurrent._oldappversion = _cur.GetString("appversion");
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
_appfolder = _cur.GetString("appid");
 }
};
_cur.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Adds one list row per activity with name, type and icon, storing activityid as the item value
 * that _lsactivities_itemclick receives.
 */
public static String  _sqlacts_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
if (_success) { 
{
final int step2 = 1;
final int limit2 = _cur.getRowCount()-1;
for (_i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = 0 + _i + step2) {
_cur.setPosition(_i);
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Activity rows keep their icon in a column also named appicon.
_in.InitializeFromBytesArray(_cur.GetBlob("appicon"),0,_cur.GetBlob("appicon").length);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize2(_in.getObject());
_in.Close();
mostCurrent._lsactivities.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cur.GetString("activityname")),BA.ObjectToCharSequence(_cur.GetString("activitytype")),_bmp.getObject(),_cur.GetString("activityid"));
 }
};
_cur.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Keeps the type of the last matching row in _activitytype; zero rows leave the previous value.
 */
public static String  _sqlactspass_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
int _i = 0;
if (_success) { 
{
final int step2 = 1;
final int limit2 = _cur.getRowCount()-1;
for (_i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = 0 + _i + step2) {
_cur.setPosition(_i);
_activitytype = _cur.GetString("activitytype");
 }
};
_cur.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Refreshes the form after an update like _sql_querycomplete, and also copies the row's appid into
 * apps._appdirectory so both ids agree.
 */
public static String  _sqlafter_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
if (_success) { 
{
final int step2 = 1;
final int limit2 = _cur.getRowCount()-1;
for (_i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = 0 + _i + step2) {
_cur.setPosition(_i);
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_cur.GetBlob("appicon"),0,_cur.GetBlob("appicon").length);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize2(_in.getObject());
_in.Close();
mostCurrent._txtappname.setText(BA.ObjectToCharSequence(_cur.GetString("appname")));
mostCurrent._txtpkgname.setText(BA.ObjectToCharSequence(_cur.GetString("packagename")));
mostCurrent._txtappversion.setText(BA.ObjectToCharSequence(_cur.GetString("appversion")));
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
_appfolder = _cur.GetString("appid");
briralix.gamemaker.apkcreator.appbuilder.apps._appdirectory = _appfolder;
 }
};
_cur.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
}
