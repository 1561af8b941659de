/*
 * Runs the "My Apps" screen, an Android activity that lists the user's apps. The first creation
 * builds a process-wide BA and loads the handler methods, then WaitForLayout polls until the root
 * layout has a width. After that, afterFirstLayout raises globals, activity_create and
 * activity_resume, and the static underscore methods at the bottom handle them. Resume clears the
 * list and starts an asynchronous "SELECT * FROM apps" query on main's database, and
 * _sql_querycomplete turns each row into a two-line item with an icon. Tapping an item stores its
 * appid in _appdirectory and starts editapptab. The static fields are shared by every instance, so
 * callbacks check mostCurrent before they act.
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

public class apps extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event handlers reach the
	 * list and the activity wrapper only through it, so they need a live instance.
	 */
	public static apps mostCurrent;
	/**
	 * Reset to false by every onCreate; WaitForLayout sets it to true once, and that ends the
	 * polling and blocks a second create sequence.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout raises activity_create; it decides whether
	 * onCreate builds processBA and is passed to the handler as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only on the first creation, from the application context, and then reused by every
	 * later instance of this screen.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout runs; onResume uses that null to skip its posted resume, because
	 * afterFirstLayout raises the first resume itself.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and no
	 * menu is shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so that a later instance
     * can finish it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Items are kept in insertion order, and onCreateOptionsMenu adds them to the Android menu in that
 * order.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The BA is made from the application context so that it can outlive this activity;
        // loadHtSubs collects the handler methods of this class, and the display density is
        // recorded once per process.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.apps");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On a later creation, an older instance that is still alive is finished so that only
			// one copy of the screen stays open.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (apps).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Set before the layout exists so that the posted WaitForLayout finds this instance
		// through mostCurrent.
		mostCurrent = this; 
        // Clears the shared weak reference to the old activity BA; afterFirstLayout sets a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the create sequence runs again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The poll is posted here after 5 ms only when startFromActivity returns true; when it
		// returns false, wl is only handed to that call.
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is 0. Once the layout is measured, it pins
	 * the layout params to the measured size and runs afterFirstLayout. For example, if measuring
	 * finishes at 12 ms, the runs at about 5 and 10 ms re-post, and the run at about 15 ms acts.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is cleared by onPause, so a poll that is still queued after a pause does
			// nothing.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the root layout at its measured size before the views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: activityBA and _activity must exist before globals and activity_create
	 * run, because _activity_create calls mostCurrent._activity.LoadLayout with activityBA.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced mostCurrent while this one waited for layout; the
        // stale instance then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.apps");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before the layout file creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.apps", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main before the per-activity globals, and _globals must create
        // _lsapps before activity_resume calls _loadapps on it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (apps) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so handlers see true just once per process.
		isFirst = false;
		// Rechecked after the create event; if mostCurrent no longer points at this instance, the
		// resume event is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (apps) Resume **");
        // The first resume is raised here, because onResume skipped it while activityBA was still
        // null.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection so that onCreateOptionsMenu runs again and picks up items
				// added during activity_create; a failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Turns on the action bar home button only when a home-click handler exists. A hook that
	 * returns true takes over the menu; otherwise each stored item is added with its icon, its bar
	 * placement and a listener. The listener raises the item's lowercased event name with "_click"
	 * appended, so "mnuSave" raises "mnusave_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);            
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells Android not to show a menu.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick, which onCreateOptionsMenu enabled
    // only when that handler exists.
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
       // The event is raised only when a handler exists, so a missing handler costs nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Other modules name a screen through its getObject, as _lsapps_itemclick does with
     * editapptab.
     */
    public static Class<?> getObject() {
		return apps.class;
	}
	/**
	 * Cached answers to whether the key handlers exist; null until the first key event looks them
	 * up.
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
            // On API 18 and later, Back is posted so that onKeyDown returns first, and it is
            // reported as handled whatever the handler later returns; other keys are decided at
            // once.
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
         * A null or true result from the handler means the key is consumed. A false result with
         * Back finishes the activity, and any other false result returns false so the caller falls
         * through to super. For example, a handler that returns false for Back closes the screen.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key down, a null result counts as consumed, so only an explicit false
			// reaches super.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout finished; no
        // activity_pause is raised in that case.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (apps) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the user-closed flag: true when the screen is closing, and
        // false when it is only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static handlers and queued runnables see no current instance.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;

        
              // The first resume is raised by afterFirstLayout; later resumes go through
              // ResumeMessage.
              if (activityBA != null) { //will skip on first activity create
                  ResumeMessage rm = new ResumeMessage(mostCurrent);
                  BA.handler.post(rm);
              }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume after onResume returns. It is dropped if the instance was paused or
      * replaced before the message ran, and the weak reference does not keep it alive.
      */
     private static class ResumeMessage implements Runnable {
      private final WeakReference<Activity> activity;
      public ResumeMessage(Activity activity) {
          this.activity = new WeakReference<Activity>(activity);
      }
      public void run() {
          if (mostCurrent == null || mostCurrent != activity.get())
              return;
          processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (apps) Resume **");
          processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
      }
   }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    /**
     * Raises "globals", which reaches _globals and creates a fresh list wrapper for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, pairing each name with a granted
 * flag. For example, two requested permissions where the second is denied give two events, (first,
 * true) and (second, false). The loop indexes grantResults with the permissions' indexes.
 */
public void onRequestPermissionsResult(int requestCode,
final String[] permissions, final int[] grantResults) {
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
     * Finds the package's main class by name and runs its initializeProcessGlobals; any failure is
     * rethrown unchecked and stops afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


/**
 * References to the other modules, declared here and never assigned in this class.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the appid of the app picked in the list; listviewclassdefiner copies files into it and
 * compares it with editapptab._appfolder.
 */
public static String _appdirectory = "";
public static String _appsrcpath = "";
public anywheresoftware.b4a.objects.ListViewWrapper _lsapps = null;
public briralix.gamemaker.apkcreator.appbuilder.main _main = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivityedit _newactivityedit = null;
public briralix.gamemaker.apkcreator.appbuilder.editapptab _editapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivity _newactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.newapptab _newapptab = null;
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
 * Loads the "apps" layout into the activity through the activity BA and sets the title; the list
 * is filled later, by the resume event.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("apps",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("My Apps"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so the list is rebuilt each time the screen comes back.
 */
public static String  _activity_resume() throws Exception{
_loadapps();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lsapps = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * Clears the list, sets black text on the two-line item label, and starts the query with the event
 * prefix "SQL", so the rows arrive in _sql_querycomplete and not in this method.
 */
public static String  _loadapps() throws Exception{
mostCurrent._lsapps.Clear();
mostCurrent._lsapps.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
main._database.ExecQueryAsync(processBA,"SQL","SELECT * FROM apps",(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _lsapps_itemclick(int _position,Object _value) throws Exception{
// the picked app becomes the current one: its folder is its id
_appdirectory = BA.ObjectToString(_value);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,editapptab.getObject());
return "";
}
public static String  _process_globals() throws Exception{
_appdirectory = "";
_appsrcpath = "";
return "";
}
/**
 * For each row, it reads the icon blob, wraps it in an input stream, decodes a bitmap, closes the
 * stream and adds an item showing appname and packagename with appid as the value. The loop limit
 * is rowCount - 1, so 3 rows give i = 0, 1, 2, and 0 rows give -1, which skips the loop and leaves
 * the list empty.
 */
public static String  _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1) throws Exception{
int _i = 0;
byte[] _appicon = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _iconblob = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _g = null;
if (_success) { 
final int limit3 = _cursor1.getRowCount()-1;
for (_i = 0; _i <= limit3; _i++) {
_cursor1.setPosition(_i);
_appicon = _cursor1.GetBlob("appicon");
_iconblob = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_iconblob.InitializeFromBytesArray(_appicon,0,_appicon.length);
_g = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_g.Initialize2(_iconblob.getObject());
// The stream is closed only after Initialize2 has read the bitmap from it.
_iconblob.Close();
mostCurrent._lsapps.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cursor1.GetString("appname")),BA.ObjectToCharSequence(_cursor1.GetString("packagename")),_g.getObject(),_cursor1.GetString("appid"));
 }
 } else {
// On a failed query, the last exception is logged and the list stays empty, because _loadapps
// cleared it.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
}
