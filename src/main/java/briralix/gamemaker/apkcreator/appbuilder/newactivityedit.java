/*
 * Provides an editor screen for one stored activity of a generated app and writes the user's
 * changes back into that activity's Java source file, its icon file and the activities table.
 * onCreate builds the process-wide BA once, WaitForLayout polls until the root layout has a width,
 * and afterFirstLayout then creates the per-instance BA, runs the globals subs and raises
 * activity_create and activity_resume. _activity_create starts two asynchronous queries whose
 * completion handlers fill static fields and load a layout chosen by the activity type. The click
 * handlers depend on those fields to find and rewrite the source, so both queries must finish
 * before any save button is used. Static event subs reach the views only through mostCurrent,
 * which is null between onPause and onResume.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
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

public class newactivityedit extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground: set in onCreate and onResume, cleared in onPause;
	 * every static sub below reads view wrappers through it.
	 */
	public static newactivityedit mostCurrent;
	/**
	 * True once WaitForLayout has measured the layout and run afterFirstLayout; onCreate resets it
	 * so each new instance gets its own setup.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised in this process; it selects the one-time
	 * building of processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created once on first creation; it raises all events and runs all hooks, and
	 * it survives the recreation of the activity.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout runs; onResume tests it to tell a resume during
     * creation from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it stays null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether activity_keypress exists; null means the lookup has not been done yet, and
     * the same holds for the key-up flag below.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On the first creation in the process the shared BA is built, event subs are loaded from
        // this class, and the screen density is recorded for layout scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.newactivityedit");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (newactivityedit).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Clears the shared activity BA so nothing reaches the old instance's BA until
        // afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout performs setup for this instance and not for an earlier one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter-service helper decides whether the layout poll is posted here; only when it
        // returns true is wl posted after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs setup once; it stops
	 * if setup already ran or no instance is current, for example after an early pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params to the measured size so layouts loaded later are sized
			// against these values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Guards against a stale instance whose poll fired after a newer instance became current.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.newactivityedit");
        // Stored as a weak reference so the process BA does not keep this activity alive after it
        // is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the static view-id counter for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE receives the runtime objects
        // before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.newactivityedit", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then instance globals, then activity_create, because
        // _activity_create uses _imagechooser and the handlers use the wrappers that _globals
        // creates.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (newactivityedit) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event, so activity_create receives true on the first creation in
		// the process.
		isFirst = false;
		// The activity_create handler may have moved to another instance; if so, the resume step
		// is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (newactivityedit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so items added
        // during activity_create appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items added before the menu is built; onCreateOptionsMenu turns each one into
	 * a platform MenuItem.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; any reflection failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, optional icon, an if-room action-bar flag when addToBar is set
		// on API 11 and later, and a listener for the lower-cased event name, so eventName
		// "mnuSave" raises "mnusave_click".
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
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
     public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // The home button raises activity_actionbarhomeclick and is consumed; every other item
        // goes to the platform default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            res = true;
        }
        else
            res = super.onOptionsItemSelected(item);
        return res;
    }
	/**
	 * Raises "<eventName>_click" from the UI thread with the item's title as the sender, and
	 * reports every click as handled.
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
    @Override
     public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
		// The hook's result is ignored and true is returned, so the menu is shown.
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
       // Raised only when the sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    	/**
    	 * Gives callers the class object to target with CallSubDelayed and similar calls, in the
    	 * same way this file uses editapptab.getObject().
    	 */
    	public static Class<?> getObject() {
		return newactivityedit.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook returning true consumes the key. On API 18 and later, Back is posted to the handler
    // and consumed at once, so the keypress sub runs after this method returns; other keys run
    // directly and reach the platform only if the sub declined them.
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	/**
	 * Runs activity_keypress for one key code; when it is posted, the kc field carries the code
	 * and the result of runDirectly is dropped.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key; false with Back finishes the activity, so a
			// sub returning false for KEYCODE_BACK closes the screen; false for any other key
			// returns false.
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
    // Same pattern as onKeyDown without the Back deferral: activity_keyup returning null or true
    // consumes the key.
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
		// Replaces the stored intent so that getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran; in that case no
        // pause event is raised.
        if (_activity == null)
            return;
        // Closes any open message box before the pause event.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (newactivityedit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing as its UserClosed argument.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static subs see no current instance; only an instance that is not
        // finishing is kept in previousOne, so the next onCreate can close it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs closing by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised now, so it runs after the platform
        	// completes onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers a posted activity_resume only if the instance it was created for is still the
     * current one; the weak reference lets that instance be collected meanwhile.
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
            BA.LogInfo("** Activity (newactivityedit) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result is forwarded to the process BA first; the hook then gets the request and
        // result codes but not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which is _globals below, to recreate this instance's view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Each permission raises activity_permissionresult with its name and a granted flag;
     * grantResults is indexed in step with permissions.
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
 * Image chooser initialized in _activity_create with the event prefix "chooser", so its result
 * arrives at _chooser_result.
 */
public static Phone.ContentChooser _imagechooser = null;
/**
 * Media chooser initialized in _showvideoEditor with the prefix "chooser2", so its result arrives
 * at _chooser2_result.
 */
public static Phone.ContentChooser _mediachooser = null;
public static String _textvaluea = "";
public static String _textvalueb = "";
/**
 * Activity name read from the database row; the save handlers search the source for it when
 * renaming.
 */
public static String _activityname = "";
/**
 * Heading and description read for About activities; the About save replaces them in the source
 * with the edited text.
 */
public static String _oldheading = "";
public static String _olddescription = "";
/**
 * Base name shared by the activity's source file and its PNG icon, read from the activityprefid
 * column.
 */
public static String _activityprefid = "";
/**
 * The row's url column: for the web types it is the address text replaced in the source, and for
 * the video and audio types it is the raw resource name.
 */
public static String _oldurl = "";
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
/**
 * Directory and file name of the chosen media; they stay empty until _chooser2_result records a
 * successful selection.
 */
public static String _selectedvideodir = "";
/**
 * Directory and file name of the chosen icon; a nonzero length selects the save branches that
 * rewrite the icon.
 */
public static String _selectedimagename = "";
/**
 * Package of the edited app, read from the apps row; dots become slashes to form the source
 * subdirectory.
 */
public static String _packagename = "";
public static String _selectedvideoname = "";
public ButtonWrapper _btnaddemail = null;
public EditTextWrapper _txtweburlhint = null;
public EditTextWrapper _txtweburl = null;
public ButtonWrapper _btnaddweb = null;
public ButtonWrapper _btnselvideo = null;
public ButtonWrapper _btnaddvideo = null;
public static String _selectedimagedir = "";
public ButtonWrapper _btnaddsms = null;
public LabelWrapper _lblvideofile = null;
public main _main = null;
public editapptab _editapptab = null;
public newactivity _newactivity = null;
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
 * Calls main's initializeProcessGlobals through reflection; any failure is rethrown as a
 * RuntimeException, which aborts activity setup.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Only initializes the image chooser and starts two asynchronous queries; the layout and field
 * values are filled in later by the query completion handlers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_imagechooser.Initialize("chooser");
_loadappinfo();
_loadactivity();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Saves an About activity. Source rewriting follows the same steps as the other save handlers:
 * optional icon export, text replacement in the source file, database update, and a delayed call
 * to editapptab's fromaddact.
 */
public static String  _btnaddabout_click() throws Exception{
String _path;
String _t1;
String _finalstring;
if (_selectedimagename.length()>0) { 
// The package becomes a path, so "com.example.app" gives
// apps._appdirectory/src/com/example/app/<prefid>.java.
_path = _packagename.replace(".","/");
// the chosen icon is scaled and stored as the activity's drawable
CanvasWrapper.BitmapWrapper _bmp = _resizebitmap(Common.LoadBitmap(_selectedimagedir,_selectedimagename),230,230);
// Opened with append false, so any earlier icon file of this activity is overwritten.
File.OutputStreamWrapper _out = File.OpenOutput(apps._appdirectory+"/res/drawable",_activityprefid+".png",Common.False);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
// The PNG just written is read back into a byte array that becomes the appicon blob; 1000 is only
// the starting capacity of the in-memory stream.
File.InputStreamWrapper _in = File.OpenInput(apps._appdirectory+"/res/drawable",_activityprefid+".png");
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
File.Copy2(_in.getObject(),_out.getObject());
byte[] _image = _out.ToBytesArray();
// Each replacement reads the file written by the previous step, so heading, description and name
// edits accumulate; String.replace changes every occurrence of the old text.
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_oldheading),newactivity._javatext(mostCurrent._txtheading.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_olddescription),newactivity._javatext(mostCurrent._txtdescription.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
// Parameters follow the placeholder order, and the row is chosen by
// editapptab._selectedactivityid, the same id _loadactivity queried.
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?, heading = ?, description=?,appicon = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),mostCurrent._txtheading.getText(),mostCurrent._txtdescription.getText(),_image,editapptab._selectedactivityid}));
// fromaddact in editapptab is queued through CallSubDelayed rather than called directly.
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
// Without a new icon, the same three source replacements run and the update leaves appicon
// unchanged.
_path = _packagename.replace(".","/");
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_oldheading),newactivity._javatext(mostCurrent._txtheading.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_olddescription),newactivity._javatext(mostCurrent._txtdescription.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?, heading = ?, description=? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),mostCurrent._txtheading.getText(),mostCurrent._txtdescription.getText(),editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 };
return "";
}
/**
 * Saves an Email activity: only the name is replaced in the source, with the icon rewritten only
 * when a new image was chosen.
 */
public static String  _btnaddemail_click() throws Exception{
String _path;
String _t1;
String _finalstring;
if (_selectedimagename.length()>0) { 
_path = _packagename.replace(".","/");
CanvasWrapper.BitmapWrapper _bmp = _resizebitmap(Common.LoadBitmap(_selectedimagedir,_selectedimagename),230,230);
File.OutputStreamWrapper _out = File.OpenOutput(apps._appdirectory+"/res/drawable",_activityprefid+".png",Common.False);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
File.InputStreamWrapper _in = File.OpenInput(apps._appdirectory+"/res/drawable",_activityprefid+".png");
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
File.Copy2(_in.getObject(),_out.getObject());
byte[] _image = _out.ToBytesArray();
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?,appicon = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),_image,editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
_path = _packagename.replace(".","/");
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 };
return "";
}
/**
 * Saves an SMS activity, with the same steps as the Email save.
 */
public static String  _btnaddsms_click() throws Exception{
String _path;
String _t1;
String _finalstring;
if (_selectedimagename.length()>0) { 
_path = _packagename.replace(".","/");
CanvasWrapper.BitmapWrapper _bmp = _resizebitmap(Common.LoadBitmap(_selectedimagedir,_selectedimagename),230,230);
File.OutputStreamWrapper _out = File.OpenOutput(apps._appdirectory+"/res/drawable",_activityprefid+".png",Common.False);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
File.InputStreamWrapper _in = File.OpenInput(apps._appdirectory+"/res/drawable",_activityprefid+".png");
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
File.Copy2(_in.getObject(),_out.getObject());
byte[] _image = _out.ToBytesArray();
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?,appicon = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),_image,editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
_path = _packagename.replace(".","/");
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 };
return "";
}
/**
 * Saves a Video or Audio activity; the four branches cover image and media chosen, image only,
 * media only, and neither.
 */
public static String  _btnaddvideo_click() throws Exception{
String _path;
String _t1;
String _finalstring;
String _date;
File.InputStreamWrapper _instream;
File.OutputStreamWrapper _outstream;
// Sets the runtime's date format before formatting the current time as a fourteen-digit stamp from
// year to second, which gives the new raw resource a fresh name.
DateTime.setDateFormat("yyyyMMddHHmmss");
_date = DateTime.Date(DateTime.getNow());
if (_selectedimagename.length()>0 && _selectedvideoname.length()>0) { 
_path = _packagename.replace(".","/");
CanvasWrapper.BitmapWrapper _bmp = _resizebitmap(Common.LoadBitmap(_selectedimagedir,_selectedimagename),230,230);
File.OutputStreamWrapper _out = File.OpenOutput(apps._appdirectory+"/res/drawable",_activityprefid+".png",Common.False);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
File.InputStreamWrapper _in = File.OpenInput(apps._appdirectory+"/res/drawable",_activityprefid+".png");
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
File.Copy2(_in.getObject(),_out.getObject());
byte[] _image = _out.ToBytesArray();
// the old media file is replaced by a copy of the chosen one
File.Delete(apps._appdirectory+"/res/raw",_oldurl);
_instream = File.OpenInput(_selectedvideodir,_selectedvideoname);
// The copy is named "act_" plus the stamp, with no extension, under res/raw.
_outstream = File.OpenOutput(apps._appdirectory+"/res/raw","act_"+_date,Common.False);
File.Copy2(_instream.getObject(),_outstream.getObject());
_outstream.Close();
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
// The source's R.raw reference is moved from the old name to the new one so it matches the copied
// file.
_finalstring = _t1.replace("R.raw."+_oldurl,"R.raw.act_"+_date);
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
// The url column gets the new resource name, so a later edit loads it as _oldurl and can find both
// the file and the reference.
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?,url=?,appicon = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),"act_"+_date,_image,editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else if(_selectedimagename.length()>0 && _selectedvideoname.length()==0) { 
_path = _packagename.replace(".","/");
CanvasWrapper.BitmapWrapper _bmp = _resizebitmap(Common.LoadBitmap(_selectedimagedir,_selectedimagename),230,230);
File.OutputStreamWrapper _out = File.OpenOutput(apps._appdirectory+"/res/drawable",_activityprefid+".png",Common.False);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
File.InputStreamWrapper _in = File.OpenInput(apps._appdirectory+"/res/drawable",_activityprefid+".png");
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
File.Copy2(_in.getObject(),_out.getObject());
byte[] _image = _out.ToBytesArray();
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?,appicon = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),_image,editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else if(_selectedimagename.length()==0 && _selectedvideoname.length()>0) { 
_path = _packagename.replace(".","/");
DateTime.setDateFormat("yyyyMMddHHmmss");
_date = DateTime.Date(DateTime.getNow());
File.Delete(apps._appdirectory+"/res/raw",_oldurl);
_instream = File.OpenInput(_selectedvideodir,_selectedvideoname);
_outstream = File.OpenOutput(apps._appdirectory+"/res/raw","act_"+_date,Common.False);
File.Copy2(_instream.getObject(),_outstream.getObject());
_outstream.Close();
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace("R.raw."+_oldurl,"R.raw.act_"+_date);
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?,url=? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),"act_"+_date,editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
_path = _packagename.replace(".","/");
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
// no new media was chosen: the source keeps its raw reference
_finalstring = _t1;
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
// As in every branch, the stored name is replaced by the edited name in the source.
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 };
return "";
}
/**
 * Saves a Web-type activity: the old address text in the source is replaced with the edited URL,
 * then the name, with the icon rewritten when a new image was chosen.
 */
public static String  _btnaddweb_click() throws Exception{
String _path;
String _t1;
String _finalstring;
if (_selectedimagename.length()>0) { 
_path = _packagename.replace(".","/");
CanvasWrapper.BitmapWrapper _bmp = _resizebitmap(Common.LoadBitmap(_selectedimagedir,_selectedimagename),230,230);
File.OutputStreamWrapper _out = File.OpenOutput(apps._appdirectory+"/res/drawable",_activityprefid+".png",Common.False);
_bmp.WriteToStream(_out.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
File.InputStreamWrapper _in = File.OpenInput(apps._appdirectory+"/res/drawable",_activityprefid+".png");
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
File.Copy2(_in.getObject(),_out.getObject());
byte[] _image = _out.ToBytesArray();
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_oldurl),newactivity._javatext(mostCurrent._txtweburl.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ?,appicon = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),_image,editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 }else {
_path = _packagename.replace(".","/");
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_oldurl),newactivity._javatext(mostCurrent._txtweburl.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
_t1 = File.ReadString(apps._appdirectory+"/src/"+_path,_activityprefid+".java");
_finalstring = _t1.replace(newactivity._javatext(_activityname),newactivity._javatext(mostCurrent._txtactname.getText()));
File.WriteString(apps._appdirectory+"/src/"+_path,_activityprefid+".java",_finalstring);
main._database.ExecNonQuery2("UPDATE activities SET activityname = ? Where (activityid = ? )",Common.ArrayToList(new Object[]{mostCurrent._txtactname.getText(),editapptab._selectedactivityid}));
Common.CallSubDelayed(processBA,editapptab.getObject(),"fromaddact");
 };
return "";
}
/**
 * Opens the image chooser; the outcome arrives at _chooser_result.
 */
public static String  _btnicon_click() throws Exception{
_imagechooser.Show(processBA,"image/*","Choose Image");
return "";
}
/**
 * The label's current text selects the MIME filter: "Select Audio File" asks for audio, and any
 * other text asks for video.
 */
public static String  _btnselvideo_click() throws Exception{
if ((mostCurrent._lblvideofile.getText()).equals("Select Audio File")) { 
_mediachooser.Show(processBA,"audio/*","Choose audio file");
 }else {
_mediachooser.Show(processBA,"video/*","Choose video file");
 };
return "";
}
/**
 * On success it shows a 60x60 sampled preview on the icon button and records the chosen file; on
 * failure the earlier selection is kept.
 */
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
mostCurrent._btnicon.SetBackgroundImage(Common.LoadBitmapSample(_dir,_filename,60,60).getObject());
_selectedimagename = _filename;
_selectedimagedir = _dir;
};
return "";
}
/**
 * On success the chosen media file name is shown on the select button and recorded for the
 * Video/Audio save.
 */
public static String  _chooser2_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
mostCurrent._btnselvideo.setText(BA.ObjectToCharSequence(_filename));
_selectedvideoname = _filename;
_selectedvideodir = _dir;
};
return "";
}
/**
 * LoadLayout binds the view wrapper fields, so it must run before any text is set; the three hint
 * boxes become transparent and disabled so they act as labels.
 */
public static String  _showaboutEditor() throws Exception{
mostCurrent._activity.LoadLayout("aboutactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Edit Activity"));
mostCurrent._txtacthint.setColor(Common.Colors.Transparent);
mostCurrent._txtacthint.setEnabled(Common.False);
mostCurrent._txtheaderhint.setColor(Common.Colors.Transparent);
mostCurrent._txtheaderhint.setEnabled(Common.False);
mostCurrent._txtdeschint.setColor(Common.Colors.Transparent);
mostCurrent._txtdeschint.setEnabled(Common.False);
mostCurrent._btnaddabout.setText(BA.ObjectToCharSequence("Update Activity"));
return "";
}
/**
 * Recreates this instance's view wrappers and clears the remembered names and selections, so each
 * creation starts with no chosen image or media.
 */
public static String  _globals() throws Exception{
_activityname = "";
_oldheading = "";
_olddescription = "";
_activityprefid = "";
_oldurl = "";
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
_selectedimagedir = "";
_selectedimagename = "";
_packagename = "";
_selectedvideoname = "";
_selectedvideodir = "";
mostCurrent._btnaddemail = new ButtonWrapper();
mostCurrent._txtweburlhint = new EditTextWrapper();
mostCurrent._txtweburl = new EditTextWrapper();
mostCurrent._btnaddweb = new ButtonWrapper();
mostCurrent._btnselvideo = new ButtonWrapper();
mostCurrent._btnaddvideo = new ButtonWrapper();
mostCurrent._btnaddsms = new ButtonWrapper();
mostCurrent._lblvideofile = new LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Both choosers are created here once per process and initialized with their event prefixes later.
_imagechooser = new Phone.ContentChooser();
_mediachooser = new Phone.ContentChooser();
_textvaluea = BA.__b(new byte[]{}, 901689);
_textvalueb = BA.__b(new byte[]{}, 361245);
return "";
}
/**
 * Draws the source bitmap over the whole target, since a null source rectangle means the entire
 * image, so the aspect ratio is not kept: a 400x200 image becomes 230x230, squeezed horizontally
 * and stretched vertically.
 */
public static CanvasWrapper.BitmapWrapper  _resizebitmap(CanvasWrapper.BitmapWrapper _bmp,int _DesiredWidth,int _DesiredHeight) throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
CanvasWrapper _cvs = null;
CanvasWrapper.RectWrapper _r = null;
_b = new CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(_DesiredWidth,_DesiredHeight);
_cvs = new CanvasWrapper();
_cvs.Initialize2(_b.getObject());
_r = new CanvasWrapper.RectWrapper();
_r.Initialize(0,0,_DesiredWidth,_DesiredHeight);
_cvs.DrawBitmap(_bmp.getObject(),(Rect)(Common.Null),_r.getObject());
return _b;
}
/**
 * Loads the Email layout, titles it with newapptab._selectedacttype, and turns the name hint into
 * a disabled transparent label.
 */
public static String  _showemailEditor() throws Exception{
mostCurrent._activity.LoadLayout("emailactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Common.Colors.Transparent);
mostCurrent._txtacthint.setEnabled(Common.False);
return "";
}
public static String  _loadactivity() throws Exception{
// The "SQLAct" prefix routes the completed query to _sqlact_querycomplete.
main._database.ExecQueryAsync(processBA,"SQLAct","SELECT * FROM activities where activityid=?",Common.ArrayToList(new Object[]{editapptab._selectedactivityid}));
return "";
}
public static String  _loadappinfo() throws Exception{
// Looks up the app whose appid equals apps._appdirectory; the "SQL" prefix routes the result to
// _sql_querycomplete.
main._database.ExecQueryAsync(processBA,"SQL","SELECT * FROM apps where appid=?",Common.ArrayToList(new Object[]{apps._appdirectory}));
return "";
}
/**
 * Same as the Email editor, with the SMS layout.
 */
public static String  _showsmsEditor() throws Exception{
mostCurrent._activity.LoadLayout("smsactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Common.Colors.Transparent);
mostCurrent._txtacthint.setEnabled(Common.False);
return "";
}
public static String  _showvideoEditor() throws Exception{
mostCurrent._activity.LoadLayout("videoactivity",mostCurrent.activityBA);
// The media chooser is initialized only for this layout, which is the one with the select-media
// button.
_mediachooser.Initialize("chooser2");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Common.Colors.Transparent);
mostCurrent._txtacthint.setEnabled(Common.False);
return "";
}
/**
 * Like the Email editor, with the URL hint also turned into a disabled label.
 */
public static String  _showwebEditor() throws Exception{
mostCurrent._activity.LoadLayout("webactivity",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Add New "+newapptab._selectedacttype));
mostCurrent._txtacthint.setColor(Common.Colors.Transparent);
mostCurrent._txtacthint.setEnabled(Common.False);
mostCurrent._txtweburlhint.setColor(Common.Colors.Transparent);
mostCurrent._txtweburlhint.setEnabled(Common.False);
return "";
}
/**
 * Keeps the packagename of the last row read; the cursor is closed on success, and on failure the
 * last exception is logged.
 */
public static String  _sql_querycomplete(boolean _success,SQL.CursorWrapper _cursor1) throws Exception{
int _i = 0;
if (_success) { 
final int limit2 = _cursor1.getRowCount()-1;
for (_i = 0; _i <= limit2; _i++) {
_cursor1.setPosition(_i);
_packagename = _cursor1.GetString("packagename");
 }
_cursor1.Close();
 }else {
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * For each matching row it stores the name and file base name, decodes the appicon blob into a
 * bitmap, and then loads the editor that matches editapptab._activitytype before filling its
 * fields.
 */
public static String  _sqlact_querycomplete(boolean _success,SQL.CursorWrapper _cursor1) throws Exception{
int _i = 0;
byte[] _image = null;
File.InputStreamWrapper _in = null;
CanvasWrapper.BitmapWrapper _bmp = null;
if (_success) { 
final int limit2 = _cursor1.getRowCount()-1;
for (_i = 0; _i <= limit2; _i++) {
_cursor1.setPosition(_i);
_activityname = _cursor1.GetString("activityname");
_activityprefid = _cursor1.GetString("activityprefid");
_image = _cursor1.GetBlob("appicon");
_in = new File.InputStreamWrapper();
// The blob is wrapped as a stream so the bitmap can be decoded from memory without a file.
_in.InitializeFromBytesArray(_image,0,_image.length);
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize2(_in.getObject());
_in.Close();
// the editor layout depends on the type of the edited activity
if ((editapptab._activitytype).equals("About")) { 
_showaboutEditor();
mostCurrent._txtactname.setText(BA.ObjectToCharSequence(_cursor1.GetString("activityname")));
mostCurrent._txtdescription.setText(BA.ObjectToCharSequence(_cursor1.GetString("description")));
_olddescription = _cursor1.GetString("description");
mostCurrent._txtheading.setText(BA.ObjectToCharSequence(_cursor1.GetString("heading")));
_oldheading = _cursor1.GetString("heading");
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
 }else if(editapptab._activitytype.equals("Email")) { 
_showemailEditor();
mostCurrent._txtactname.setText(BA.ObjectToCharSequence(_cursor1.GetString("activityname")));
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
 }else if(editapptab._activitytype.equals("SMS")) { 
_showsmsEditor();
mostCurrent._txtactname.setText(BA.ObjectToCharSequence(_cursor1.GetString("activityname")));
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
 }else if((editapptab._activitytype.equals("Web")) || (editapptab._activitytype.equals("Facebook")) || (editapptab._activitytype.equals("Twitter")) || (editapptab._activitytype.equals("YouTube"))) { 
_showwebEditor();
mostCurrent._txtactname.setText(BA.ObjectToCharSequence(_cursor1.GetString("activityname")));
mostCurrent._txtweburl.setText(BA.ObjectToCharSequence(_cursor1.GetString("url")));
_oldurl = _cursor1.GetString("url");
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
 }else if((editapptab._activitytype.equals("Video")) || (editapptab._activitytype.equals("Audio"))) { 
_showvideoEditor();
mostCurrent._txtactname.setText(BA.ObjectToCharSequence(_cursor1.GetString("activityname")));
mostCurrent._btnselvideo.setText(BA.ObjectToCharSequence(_cursor1.GetString("url")));
_oldurl = _cursor1.GetString("url");
mostCurrent._btnicon.SetBackgroundImage(_bmp.getObject());
 };
 }
// The cursor is closed after all rows have been read; a type outside the listed ones loads no
// layout.
_cursor1.Close();
 }else {
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
}
