/*
 * Creates a new app project for a three-tab screen (App, Activities, Build): it copies template
 * assets into a dated folder, stores the app's record in a shared SQL database, lists the app's
 * activities and starts the key and build steps. The lifecycle code follows the B4A pattern.
 * onCreate builds a process-wide BA once, then WaitForLayout polls until the root layout has a
 * width. afterFirstLayout then creates the activity BA and raises the globals, activity_create and
 * activity_resume events that reach the underscore handlers below. Most state lives in static
 * fields such as _appdir and the template names, shared with other modules such as apps and
 * editapptab; async queries return through the _querycomplete handlers named by their event
 * prefix. The Add-activity button needs _appdir set and the key and build buttons need
 * apps._appdirectory set, so an app must be added or loaded first.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class newapptab extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause; every static
	 * handler reaches its views through it, so they need it non-null.
	 */
	public static newapptab mostCurrent;
	/**
	 * Makes WaitForLayout finish setup at most once per onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of this process has been raised; it decides
	 * between building processBA and finishing a leftover instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak so that a paused, replaced instance can still be garbage-collected; set in onPause when
     * not finishing and cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;

/**
 * The list is created on the first add; items become real Android menu entries only in
 * onCreateOptionsMenu, in insertion order.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // First creation in the process builds processBA on the application context so it outlives
        // this activity, loads the event subs by reflection and records display density; later
        // creations instead finish a different leftover instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.newapptab");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (newapptab).");
				p.finish();
			}
		}
        // The hook needs processBA, which is why it comes after the branch above that may create
        // it.
        processBA.runHook("oncreate", this, null);
		mostCurrent = this; 
        // The shared BA points to no activity until afterFirstLayout installs a weak reference to
        // the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The first layout poll is scheduled 5 ms later only when the starter helper returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout pass has not happened yet, so it re-posts itself every 5
			// ms; for example a 12 ms first pass means about three runs before setup continues.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the root keeps exactly that size
			// from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited; a stale one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.newapptab");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before activity_create loads the layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation, CREATE on every one.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.newapptab", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create because _activity_create uses the view
        // wrappers built by _globals and the _imagechooser set in _process_globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (newapptab) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event so the next onCreate takes the previous-instance branch.
		isFirst = false;
		// Checked again after the create event; if this instance is no longer mostCurrent, no
		// resume is raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (newapptab) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt by reflection so items added during
        // activity_create show up; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);            
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Bar placement uses reflection and only applies on API 11 and later for items
                    // flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so a click raises "<name>_click" matching
			// the loaded subs.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is routed to the event; other items fall through to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is always shown once built.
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
       // Raised only when the sub exists, avoiding an event call for every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return newapptab.class;
	}
	/**
	 * Tri-state cache: null until the first key event, then the subExists result, so the lookup is
	 * done once.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 and later is consumed at once and handled in a posted runnable; other
            // keys are handled synchronously and consumed only if runDirectly returns true.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * A null or true event result consumes the key; false with Back finishes the activity;
         * false for any other key returns false so the default handling runs. For example,
         * activity_keypress returning False for KEYCODE_BACK leads to finish().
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: only an explicit false lets the default key-up handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so no pause event is raised for a
        // half-created screen.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (newapptab) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed flag of activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept as previousOne, to be finished by the
        // next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        // Restored here because onPause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;

        
              if (activityBA != null) { //will skip on first activity create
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
          // Runs only if the instance it was created for is still in front, so a pause between
          // post and run cancels the resume event.
          if (mostCurrent == null || mostCurrent != activity.get())
              return;
          processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (newapptab) Resume **");
          processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
      }
   }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA first; the hook receives only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
final String[] permissions, final int[] grantResults) {
// One event per permission, carrying its name and a granted flag; for two requested permissions
// with the second denied, the events carry (p1, true) then (p2, false).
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
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
     * rethrown unchecked, so creation stops.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _imagechooser = null;
/**
 * Folder of the app being edited; empty until _btnadd_click or the SQLAfter result sets it, and it
 * is also the appid key in the database.
 */
public static String _appdir = "";
public static String _manifesttemplate = "";
public static String _javatemplate = "";
public static String _secondjavatemplate = "";
public static String _manifestname = "";
public static String _javafilename = "";
public static String _secondjavafilename = "";
public static String _selectedacttype = "";
public static String _releasemarkername = "";
public static String _keyfilename = "";
public static String _missingkeymessage = "";
public static String _missingkeytitle = "";
public static String _builddirname = "";
public static String _outputdirname = "";
public static String _buildprogresstext = "";
public static String _iconpath = "";
public static String _iconname = "";
/**
 * View wrappers are per-instance and recreated by _globals on each creation; LoadLayout attaches
 * the layout's views to them.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtappname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpkgname = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnicon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtappversion = null;
public flm.b4a.archiver.ArchiverForB4A _archiver = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtapphint = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtversionhint = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpkghint = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lsactivities = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlacttype = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinacttype = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectedact = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddact = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnkey = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbuildslow = null;
public briralix.gamemaker.apkcreator.appbuilder.main _main = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivityedit _newactivityedit = null;
public briralix.gamemaker.apkcreator.appbuilder.editapptab _editapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivity _newactivity = null;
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
 * Loads the main layout and adds three tabs, each from its own layout file; Activities is tab 1
 * and Build is tab 2.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("newapptab",mostCurrent.activityBA);
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"App","newapp");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Activities","activities");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"Build","build");
anywheresoftware.b4a.objects.IME _keyboardextended = new anywheresoftware.b4a.objects.IME();
_keyboardextended.Initialize("");
// Limits the package-name field to ASCII letters, digits, dot and underscore.
_keyboardextended.SetCustomFilter(mostCurrent._txtpkgname.getObject(),1,"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._");
// The "chooser" prefix routes the picked image to _chooser_result.
_imagechooser.Initialize("chooser");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(" Add New App"));
// Hint fields are made transparent and disabled so they only display text.
mostCurrent._txtapphint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._txtapphint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtpkghint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._txtpkghint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtversionhint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._txtversionhint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// On a fresh screen _appdir is empty, so the activity query finds rows only when an app is already
// loaded.
_loadquery();
mostCurrent._spinacttype.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"About Activity","SMS Activity","Email Activity","Web Activity","Video Player","Music Player","Facebook Activity","Twitter Activity","YouTube Player"}));
// The activity-type panel stays hidden until _btnaddact_click shows it.
mostCurrent._pnlacttype.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnadd_click() throws Exception{
String _d = "";
String _ppn = "";
String _rn = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _iconout = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _iconin = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _iconbytes = null;
byte[] _buf = null;
// App name, version and package name must be non-empty, and an icon must have been picked through
// the chooser.
if (mostCurrent._txtappname.getText().length()>0 && mostCurrent._txtappversion.getText().length()>0 && mostCurrent._txtpkgname.getText().length()>0 && _iconname.length()>0) { 
try { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmss");
// the new app's folder is named after the current date
_d = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The folder name has 14 digits from year to second, so two adds in the same second share one
// folder.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_d);
_appdir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_d;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_appdir,"res");
anywheresoftware.b4a.keywords.Common.File.MakeDir(_appdir,"assets");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"res.zip",_appdir,"res.zip");
// The bundled res.zip is unpacked into the new res folder.
mostCurrent._archiver.UnZip(processBA,_appdir,"res.zip",_appdir+"/res","mygame");
// Dots become slashes, e.g. "com.example.app" gives src/com/example/app under the app folder.
_ppn = mostCurrent._txtpkgname.getText().replace(".","/");
anywheresoftware.b4a.keywords.Common.File.MakeDir(_appdir,"src/"+_ppn);
_rn = _appdir+"/src/"+_ppn;
// The icon is stretched to 230x230 whatever its aspect ratio.
_b = _resizebitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(_iconpath,_iconname),230,230);
_iconout = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_appdir+"/res/drawable","ic_launcher.png",anywheresoftware.b4a.keywords.Common.False);
// Written as PNG at quality 100.
_b.WriteToStream(_iconout.getObject(),100,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_iconout.Close();
// Templates are copied first because the replacements below read them back from these paths.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_manifesttemplate,_appdir,_manifestname);
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_secondjavatemplate,_rn,_secondjavafilename);
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_javatemplate,_rn,_javafilename);
// read the written icon back as bytes for the database
_iconin = anywheresoftware.b4a.keywords.Common.File.OpenInput(_appdir+"/res/drawable","ic_launcher.png");
_iconbytes = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The byte buffer starts at 1000 bytes and grows as the icon is copied in.
_iconbytes.InitializeToBytesArray(1000);
anywheresoftware.b4a.keywords.Common.File.Copy2(_iconin.getObject(),_iconbytes.getObject());
_buf = _iconbytes.ToBytesArray();
anywheresoftware.b4a.keywords.Common.File.MakeDir(_appdir+"/res/","raw");
// fill the templates with the app name, package name and version
anywheresoftware.b4a.keywords.Common.File.WriteString(_appdir+"/res/values","strings.xml",anywheresoftware.b4a.keywords.Common.File.ReadString(_appdir+"/res/values","strings.xml").replace("HelloWorld",mostCurrent._txtappname.getText()));
anywheresoftware.b4a.keywords.Common.File.WriteString(_appdir+"/res/values","strings.xml",anywheresoftware.b4a.keywords.Common.File.ReadString(_appdir+"/res/values","strings.xml").replace("MainActivity",mostCurrent._txtappname.getText()));
// The template package name in the Java files, manifest and layout is replaced with the typed
// package name.
anywheresoftware.b4a.keywords.Common.File.WriteString(_rn,_javafilename,anywheresoftware.b4a.keywords.Common.File.ReadString(_rn,_javafilename).replace("androsketch.briralix.dashboard",mostCurrent._txtpkgname.getText()));
anywheresoftware.b4a.keywords.Common.File.WriteString(_rn,_secondjavafilename,anywheresoftware.b4a.keywords.Common.File.ReadString(_rn,_secondjavafilename).replace("androsketch.briralix.dashboard",mostCurrent._txtpkgname.getText()));
anywheresoftware.b4a.keywords.Common.File.WriteString(_appdir,_manifestname,anywheresoftware.b4a.keywords.Common.File.ReadString(_appdir,_manifestname).replace("androsketch.briralix.dashboard",mostCurrent._txtpkgname.getText()));
// Only the exact text versionCode="1" is matched; the typed version is inserted as-is, e.g. "3"
// gives versionCode="3".
anywheresoftware.b4a.keywords.Common.File.WriteString(_appdir,_manifestname,anywheresoftware.b4a.keywords.Common.File.ReadString(_appdir,_manifestname).replace("android:versionCode=\"1\"","android:versionCode=\""+mostCurrent._txtappversion.getText()+"\""));
anywheresoftware.b4a.keywords.Common.File.WriteString(_appdir+"/res/layout","activity_main.xml",anywheresoftware.b4a.keywords.Common.File.ReadString(_appdir+"/res/layout","activity_main.xml").replace("androsketch.briralix.dashboard",mostCurrent._txtpkgname.getText()));
// Column order is name, package, icon bytes, folder, version; the folder path is what the appid
// queries later match.
main._database.ExecNonQuery2("insert into apps values(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._txtappname.getText(),mostCurrent._txtpkgname.getText(),_buf,_appdir,mostCurrent._txtappversion.getText()}));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_releasemarkername,"release.apk");
// Reloads this app's record through SQLAfter, then switches to the Activities tab.
_reloadapplist();
mostCurrent._tabhost1.setCurrentTab(1);
 } 
       catch (Exception e) {
			// Any failure in the steps above is shown in a message box.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
 } else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please fill in all the fields"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnaddact_click() throws Exception{
// Requires an app to have been added or loaded in this process.
if (_appdir.length()>0) { 
mostCurrent._pnlacttype.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinacttype.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 } else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please add app first"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnbuild_click() throws Exception{
// Checks apps._appdirectory, then overwrites it with _appdir before building.
if (apps._appdirectory.length()>0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(apps._appdirectory,_keyfilename)) { 
String _rn = mostCurrent._txtpkgname.getText().replace(".","/");
apps._appsrcpath = _appdir+"/src/"+_rn;
apps._appdirectory = _appdir;
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_builddirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,googlefirebase.getObject());
 }else {
// Without a key file only a message is added; the same path setup and googlefirebase start follow.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_missingkeymessage),BA.ObjectToCharSequence(_missingkeytitle),mostCurrent.activityBA);
String _rn = mostCurrent._txtpkgname.getText().replace(".","/");
apps._appsrcpath = _appdir+"/src/"+_rn;
apps._appdirectory = _appdir;
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_builddirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,googlefirebase.getObject());
 };
 } else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please create an app first"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnbuildslow_click() throws Exception{
// Uses apps._appdirectory as it stands, without copying _appdir into it.
if (apps._appdirectory.length()>0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(apps._appdirectory,_keyfilename)) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_builddirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_outputdirname);
// The progress dialog is not cancelable (False) while the googleservice build runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_buildprogresstext),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(processBA,googleservice.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_missingkeymessage),BA.ObjectToCharSequence(_missingkeytitle),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_builddirname);
anywheresoftware.b4a.keywords.Common.File.MakeDir(apps._appdirectory,_outputdirname);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_buildprogresstext),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(processBA,googleservice.getObject());
 };
 } else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please create an app first"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnicon_click() throws Exception{
// Restricts the picker to image MIME types; the result arrives in _chooser_result.
_imagechooser.Show(processBA,"image/*","Choose Image");
return "";
}
public static String  _btnkey_click() throws Exception{
if (apps._appdirectory.length()>0) { 
// A key is created through listviewclassdefiner only when no key file exists yet.
if (anywheresoftware.b4a.keywords.Common.File.Exists(apps._appdirectory,_keyfilename)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("There's already a key attached to this app."),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,listviewclassdefiner.getObject());
 };
 } else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please create an app first"),BA.ObjectToCharSequence("App Maker"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnselectedact_click() throws Exception{
// The chosen type is stored in a process-wide static before newactivity starts.
_selectedacttype = mostCurrent._spinacttype.getSelectedItem();
mostCurrent._pnlacttype.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,newactivity.getObject());
return "";
}
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
// A 60x60 sample is only the button preview; _btnadd_click reloads the full image from _iconpath
// and _iconname.
mostCurrent._btnicon.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,60,60).getObject());
_iconname = _filename;
_iconpath = _dir;
 };
return "";
}
/**
 * Refreshes the activity list, shows the Activities tab, then asks newactivity to run its finishit
 * sub after the current event via CallSubDelayed.
 */
public static String  _fromaddact() throws Exception{
_loadquery();
mostCurrent._tabhost1.setCurrentTab(1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,newactivity.getObject(),"finishit");
return "";
}
public static String  _fromkk() throws Exception{
mostCurrent._tabhost1.setCurrentTab(2);
return "";
}
/**
 * Fresh wrappers on every creation; the icon path and name are cleared, so a new screen needs a
 * new icon pick.
 */
public static String  _globals() throws Exception{
mostCurrent._txtappname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpkgname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnicon = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
_iconpath = "";
_iconname = "";
mostCurrent._txtappversion = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._archiver = new flm.b4a.archiver.ArchiverForB4A();
mostCurrent._txtapphint = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtversionhint = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpkghint = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lsactivities = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlacttype = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._spinacttype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnselectedact = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnaddact = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnkey = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbuildslow = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Clears the list and starts an async query; the "SQL" prefix delivers the rows to
 * _sql_querycomplete.
 */
public static String  _loadquery() throws Exception{
mostCurrent._lsactivities.Clear();
mostCurrent._lsactivities.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
main._database.ExecQueryAsync(processBA,"SQL","SELECT * FROM activities where appid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_appdir}));
return "";
}
/**
 * The list is cleared right away, before the SQLAfter query completes.
 */
public static String  _reloadapplist() throws Exception{
main._database.ExecQueryAsync(processBA,"SQLAfter","SELECT * FROM apps where appid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_appdir}));
mostCurrent._lsactivities.Clear();
return "";
}
/**
 * The "SQLActspass" prefix delivers the row to _sqlactspass_querycomplete.
 */
public static String  _queryactivitydetails() throws Exception{
main._database.ExecQueryAsync(processBA,"SQLActspass","SELECT * FROM activities where activityid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{editapptab._selectedactivityid}));
return "";
}
/**
 * The value is the activityid stored with each list item; the details query runs asynchronously
 * while newactivityedit starts.
 */
public static String  _lsactivities_itemclick(int _position,Object _value) throws Exception{
apps._appdirectory = _appdir;
editapptab._selectedactivityid = BA.ObjectToString(_value);
_queryactivitydetails();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,newactivityedit.getObject());
return "";
}
/**
 * Runs once per process; template and file names from here are used by _btnadd_click and the build
 * and key handlers.
 */
public static String  _process_globals() throws Exception{
_imagechooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_appdir = "";
_manifesttemplate = BA.__b(new byte[]{},599122);
_javatemplate = BA.__b(new byte[]{},870036);
_secondjavatemplate = BA.__b(new byte[]{},929082);
_manifestname = BA.__b(new byte[]{},302732);
_javafilename = BA.__b(new byte[]{},852004);
_secondjavafilename = BA.__b(new byte[]{},983727);
_selectedacttype = "";
_releasemarkername = BA.__b(new byte[]{},659503);
_keyfilename = BA.__b(new byte[]{},552011);
_missingkeymessage = BA.__b(new byte[]{},256962);
_missingkeytitle = BA.__b(new byte[]{},157051);
_builddirname = BA.__b(new byte[]{},704809);
_outputdirname = BA.__b(new byte[]{},623634);
_buildprogresstext = BA.__b(new byte[]{},50959);
return "";
}
/**
 * A null source rect draws the whole bitmap into the destination; e.g. a 512x256 source into
 * 230x230 shrinks width by about 2.2 and height by about 1.1.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _nb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
// draws the source bitmap scaled into a new width x height bitmap
_nb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_nb.InitializeMutable(_width,_height);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2(_nb.getObject());
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(0,0,_width,_height);
_cvs.DrawBitmap(_b.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_rect.getObject());
return _nb;
}
public static String  _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1) throws Exception{
int _i = 0;
byte[] _appicon = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _iconblob = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _g = null;
// Rows run from 0 to rowCount-1; with no rows the limit is -1 and nothing is added.
if (_success) { 
_i = 0;
{
final int step3 = 1;
final int limit3 = _cursor1.getRowCount()-1;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_cursor1.setPosition(_i);
_appicon = _cursor1.GetBlob("appicon");
_iconblob = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Each row's icon blob is decoded into a bitmap for its list entry, and the activityid becomes the
// item's value.
_iconblob.InitializeFromBytesArray(_appicon,0,_appicon.length);
_g = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_g.Initialize2(_iconblob.getObject());
_iconblob.Close();
mostCurrent._lsactivities.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cursor1.GetString("activityname")),BA.ObjectToCharSequence(_cursor1.GetString("activitytype")),_g.getObject(),_cursor1.GetString("activityid"));
 }
};
 } else {
// On failure the error is only logged; the list stays cleared.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _sqlactspass_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1) throws Exception{
int _i = 0;
if (_success) { 
_i = 0;
{
final int step3 = 1;
final int limit3 = _cursor1.getRowCount()-1;
_i = 0 ;
// When several rows match, the last row's activity type is the one kept.
for (;_i <= limit3 ;_i = _i + step3 ) {
_cursor1.setPosition(_i);
editapptab._activitytype = _cursor1.GetString("activitytype");
 } 
};
 } else {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _sqlafter_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1) throws Exception{
int _i = 0;
byte[] _appicon = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _iconblob = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _g = null;
if (_success) { 
_i = 0;
{
final int step3 = 1;
final int limit3 = _cursor1.getRowCount()-1;
_i = 0 ;
// Fills the fields from each row in turn, so if several rows match, the last one wins.
for (;_i <= limit3 ;_i = _i + step3 ) {
_cursor1.setPosition(_i);
_appicon = _cursor1.GetBlob("appicon");
_iconblob = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_iconblob.InitializeFromBytesArray(_appicon,0,_appicon.length);
_g = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_g.Initialize2(_iconblob.getObject());
_iconblob.Close();
mostCurrent._txtappname.setText(BA.ObjectToCharSequence(_cursor1.GetString("appname")));
mostCurrent._txtpkgname.setText(BA.ObjectToCharSequence(_cursor1.GetString("packagename")));
mostCurrent._txtappversion.setText(BA.ObjectToCharSequence(_cursor1.GetString("appversion")));
mostCurrent._btnicon.SetBackgroundImage(_g.getObject());
// appid holds the folder path stored by _btnadd_click, so both _appdir and apps._appdirectory
// point at that folder.
_appdir = _cursor1.GetString("appid");
apps._appdirectory = _appdir;
 } 
};
 } else {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
}
