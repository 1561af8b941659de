/*
 * Runs an app build in the background as an Android service: a one-second timer, enabled on each
 * start, fires one pass that readies an archive and a helper binary, compiles the app's Java
 * sources, converts them to dex, packages them and zips the result into an APK, then asks
 * editapptab to install it. Each step is a BA resumable sub, a state machine whose resume switches
 * on state and returns at each Sleep, so calling a step returns before its work runs. The steps
 * share static globals, filled by _process_globals and by earlier steps, and read the app's folder
 * from mostCurrent._apps. Android lifecycle callbacks raise the BA events service_create,
 * service_start and service_destroy.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import com.adamlib.ZipApk;
import com.android.sdklib.build.ApkBuilder;

import java.io.PrintWriter;

import mflib.MF_Info;

import org.eclipse.jdt.internal.compiler.batch.Main;

import rum.dere.hunj.Derefu;

public class googleservice  extends android.app.Service{
	/**
	 * Turns a broadcast into a start of this service, passing the broadcast's intent along as an
	 * extra so handleStart can recover it.
	 */
	public static class googleservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, googleservice.class);
			// A null broadcast intent still starts the service, only without the extra;
			// handleStart then uses the outer intent.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
	/**
	 * The running instance, set in onCreate and cleared in onDestroy; every build step reaches the
	 * other modules through it, so it must be non-null whenever a step resumes.
	 */
	static googleservice mostCurrent;
	/**
	 * Static, so it is shared across service instances in the process; every event, Sleep and
	 * reflected call in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Created in _process_globals and initialized in _service_create, so those two must run in
     * that order before it is enabled.
     */
    public static anywheresoftware.b4a.objects.Timer _servicetimer = null;
/**
 * Set by the compile step to the app directory plus the two temp folder names, and passed to the
 * compile method as an argument.
 */
public static String _compiledoutputpath = "";
/**
 * Set by the derefu step; the compile step passes it as a compile argument, so it is only filled
 * once derefu has reached its path-building state.
 */
public static String _externalrootpath = "";
public static String _appsworkpath = "";
public static String _pendingstatus = "";
public static String _errorlogpath = "";
public static String _sparetexta = "";
public static String _sparetextb = "";
public static String _sparetextc = "";
public static String _sparetextd = "";
public static String _sparetexte = "";
public static String _sparetextf = "";
public static String _derefucommandprefix = "";
public static String _sparetextg = "";
public static String _sparetexth = "";
public static String _sparetexti = "";
public static String _sparetextj = "";
public static String _derefuexecname = "";
public static String _derefuexecaltname = "";
public static String _compilemethodname = "";
public static String _dexmethodname = "";
public static String _buildappmethodname = "";
public static String _compilesourcesname = "";
public static String _compiletargetname = "";
public static String _compilelibrariesname = "";
public static String _dexinputname = "";
public static String _tempbuildfolder = "";
public static String _tempbuildsubfolder = "";
public static String _workfoldername = "";
public static String _compiledjarname = "";
public static String _dexargsuffix = "";
public static String _dexargsuffixb = "";
public static String _buildargsuffix = "";
public static String _buildargsuffixb = "";
public static String _assetsfoldername = "";
public static String _externalsuffix = "";
public static String _derefupathsuffix = "";
public static String _derefupathsuffixb = "";
public static String _derefupathsuffixc = "";
public static String _derefupathsuffixd = "";
public static String _derefupathsuffixe = "";
public static String _archmarker = "";
public static String _apkfilename = "";
public static String _zipsourcesuffix = "";
public static String _sparetextk = "";
public static String _zipfilename = "";
public static String _sparetextl = "";
public static String _sparetextm = "";
public static String _sparetextn = "";
public static String _derefucheckname = "";
public static String _archmarkerb = "";
public static Derefu _dereftool = null;
public static ZipApk _zipapk = null;
public static MF_Info _sysinf = null;
public static String _dexarga = "";
public static String _dexargb = "";
public static String _dexargc = "";
private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public briralix.gamemaker.apkcreator.appbuilder.main _main = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivityedit _newactivityedit = null;
public briralix.gamemaker.apkcreator.appbuilder.editapptab _editapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivity _newactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.newapptab _newapptab = null;
/**
 * Supplies _appdirectory and _appsrcpath, which every build step reads through mostCurrent.
 */
public briralix.gamemaker.apkcreator.appbuilder.apps _apps = null;
public briralix.gamemaker.apkcreator.appbuilder.googlefirebase _googlefirebase = null;
public briralix.gamemaker.apkcreator.appbuilder.googleplayservices _googleplayservices = null;
public briralix.gamemaker.apkcreator.appbuilder.editactivity _editactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.editapp _editapp = null;
public briralix.gamemaker.apkcreator.appbuilder.firebase _firebase = null;
public briralix.gamemaker.apkcreator.appbuilder.about _about = null;
public briralix.gamemaker.apkcreator.appbuilder.listviewclassdefiner _listviewclassdefiner = null;
public briralix.gamemaker.apkcreator.appbuilder.starter _starter = null;
public briralix.gamemaker.apkcreator.appbuilder.newapp _newapp = null;
public briralix.gamemaker.apkcreator.appbuilder.activities _activities = null;
public briralix.gamemaker.apkcreator.appbuilder.bd _bd = null;
public briralix.gamemaker.apkcreator.appbuilder.compiler _compiler = null;
    /**
     * Returns the class object that StartService, StopService and CallSubDelayed use to address
     * this service.
     */
    public static Class<?> getObject() {
        return googleservice.class;
    }
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Because processBA is static, this setup runs once per process, even when the service is
        // created again after a destroy.
        if (processBA == null) {
            processBA = new BA(this, null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.googleservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the main module's initializeProcessGlobals by reflection so the globals,
                // this class's _process_globals included, are set before any event fires; any
                // failure aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's event methods; handleStart looks up
            // service_start there.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.googleservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper allows the start now, service_create is raised here; otherwise the
        // runnable queued in onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (googleservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
   @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If the helper cannot run the start now, the start is queued together with the create
		// event, so service_create still comes before service_start.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (googleservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the process, the service is not restarted on its own, so
		// no pass resumes without a new start.
		return android.app.Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (googleservice) Start **");
        // The event is raised only if a service_start method was found in htSubs; one with a
        // parameter gets an intent wrapper, which stays empty when the intent is null.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // An intent forwarded by googleservice_BR carries the original broadcast under
                    // this key, and that broadcast is passed on instead of the outer intent.
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (googleservice) Destroy **");
		// The destroy event runs before service and mostCurrent are cleared, so its handler can
		// still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// No binding is offered; the service is only started.
		return null;
	}
/**
 * Each of these four wrappers makes a fresh state machine at state 0 and runs it up to its first
 * Sleep, then returns; processBA resumes the rest about two seconds later.
 */
public static void  _buildapp() throws Exception{
ResumableSub_buildapp rsub = new ResumableSub_buildapp(null);
rsub.resume(processBA, null);
}
public static void  _compile() throws Exception{
ResumableSub_compile rsub = new ResumableSub_compile(null);
rsub.resume(processBA, null);
}
public static void  _derefu() throws Exception{
ResumableSub_derefu rsub = new ResumableSub_derefu(null);
rsub.resume(processBA, null);
}
public static void  _dexapps() throws Exception{
ResumableSub_dexapps rsub = new ResumableSub_dexapps(null);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
// Resets every global when the process starts; the timer object made here is only initialized
// later in _service_create.
_servicetimer = new anywheresoftware.b4a.objects.Timer();
_compiledoutputpath = "";
_externalrootpath = "";
_appsworkpath = "";
_pendingstatus = "";
_errorlogpath = "";
// Each text global comes from BA.__b with an empty array and a number; the steps use them as file
// and folder names, path suffixes, reflected method names and tool arguments, so changing one
// changes where the build reads or writes.
_sparetexta = BA.__b(new byte[]{}, 119595);
_sparetextb = BA.__b(new byte[]{}, 946399);
_sparetextc = BA.__b(new byte[]{}, 518671);
_sparetextd = BA.__b(new byte[]{}, 653555);
_sparetexte = BA.__b(new byte[]{}, 485608);
_sparetextf = BA.__b(new byte[]{}, 303927);
_derefucommandprefix = BA.__b(new byte[]{}, 92212);
_sparetextg = BA.__b(new byte[]{}, 717733);
_sparetexth = BA.__b(new byte[]{}, 632199);
_sparetexti = BA.__b(new byte[]{}, 156476);
_sparetextj = BA.__b(new byte[]{}, 31940);
_derefuexecname = BA.__b(new byte[]{}, 450074);
_derefuexecaltname = BA.__b(new byte[]{}, 898062);
_compilemethodname = BA.__b(new byte[]{}, 739724);
_dexmethodname = BA.__b(new byte[]{}, 653313);
_buildappmethodname = BA.__b(new byte[]{}, 403558);
_compilesourcesname = BA.__b(new byte[]{}, 552745);
_compiletargetname = BA.__b(new byte[]{}, 852916);
_compilelibrariesname = BA.__b(new byte[]{}, 318794);
_dexinputname = BA.__b(new byte[]{}, 665302);
_tempbuildfolder = BA.__b(new byte[]{}, 406380);
_tempbuildsubfolder = BA.__b(new byte[]{}, 314978);
_workfoldername = BA.__b(new byte[]{}, 45921);
_compiledjarname = BA.__b(new byte[]{}, 447593);
_dexargsuffix = BA.__b(new byte[]{}, 458265);
_dexargsuffixb = BA.__b(new byte[]{}, 483796);
_buildargsuffix = BA.__b(new byte[]{}, 202408);
_buildargsuffixb = BA.__b(new byte[]{}, 547124);
_assetsfoldername = BA.__b(new byte[]{}, 746505);
_externalsuffix = BA.__b(new byte[]{}, 151444);
_derefupathsuffix = BA.__b(new byte[]{}, 714023);
_derefupathsuffixb = BA.__b(new byte[]{}, 199487);
_derefupathsuffixc = BA.__b(new byte[]{}, 305315);
_derefupathsuffixd = BA.__b(new byte[]{}, 829910);
_derefupathsuffixe = BA.__b(new byte[]{}, 842266);
_archmarker = BA.__b(new byte[]{}, 349003);
_apkfilename = BA.__b(new byte[]{}, 192385);
_zipsourcesuffix = BA.__b(new byte[]{}, 974257);
_sparetextk = BA.__b(new byte[]{}, 130099);
_zipfilename = BA.__b(new byte[]{}, 715524);
_sparetextl = BA.__b(new byte[]{}, 875142);
_sparetextm = BA.__b(new byte[]{}, 858015);
_sparetextn = BA.__b(new byte[]{}, 274095);
_derefucheckname = BA.__b(new byte[]{}, 407800);
_archmarkerb = BA.__b(new byte[]{}, 274462);
// One instance of each helper is shared by every build pass.
_dereftool = new Derefu();
_zipapk = new ZipApk();
_sysinf = new MF_Info();
_dexarga = BA.__b(new byte[]{}, 469791);
_dexargb = BA.__b(new byte[]{}, 68835);
_dexargc = BA.__b(new byte[]{}, 991448);
return "";
}
public static String  _service_create() throws Exception{
// Ticks every 1000 ms and raises the event named timer1, which _timer1_tick handles.
_servicetimer.Initialize(processBA,"timer1",1000);
_servicetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start re-enables the timer, so a start during a pass makes another pass begin on the next
// tick.
_servicetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void  _timer1_tick() throws Exception{
// one build a start: its steps take longer than the timer's interval
_servicetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
ResumableSub_timer1_Tick rsub = new ResumableSub_timer1_Tick(null);
rsub.resume(processBA, null);
}
public static void  _zipap() throws Exception{
ResumableSub_zipap rsub = new ResumableSub_zipap(null);
rsub.resume(processBA, null);
}
public static void  _zipap2() throws Exception{
ResumableSub_zipap2 rsub = new ResumableSub_zipap2(null);
rsub.resume(processBA, null);
}
/**
 * Runs the Eclipse batch Java compiler with the eight strings as its command-line arguments in
 * array order, sending messages to standard output and error; the false flag keeps it from exiting
 * the process when it finishes.
 */
public void sss(String _androidpath,String _sourceFolder,String _jdkjarfile,String _libsFolder,String _sourceOutputDir,String _dexPath,String _sourcePath,String _jappTargetDir) throws Exception{
new Main(new PrintWriter(System.out), new PrintWriter(System.err), false, null).compile(new String[]{_androidpath,_sourceFolder,_sourcePath,_libsFolder,_jdkjarfile,_dexPath,_jappTargetDir,_sourceOutputDir});
}
/**
 * Runs the dx tool's command-line entry with four arguments; output path and dex name are joined
 * with no separator, so _dex_outputPath must end with one when it names a folder.
 */
public void bbb(String _dex_jarfile_path,String _dex_java_name,String _dex_outputPath,String _dex_name,String _dex_typesData) throws Exception{
com.android.dx.command.Main.main(new String[]{_dex_jarfile_path,_dex_java_name,_dex_outputPath+_dex_name,_dex_typesData});
}
public void aaa(String _out_apkPath,String _apk_resourcefile,String _apk_classesdex,String _apka_lib) throws Exception{
    // Builds from the output APK, resource and classes.dex paths, with null for the two middle
    // parameters and System.out as the verbose stream.
    ApkBuilder  _apkBuilder =new ApkBuilder(_out_apkPath,_apk_resourcefile,_apk_classesdex,null,null,System.out);
_apkBuilder.setDebugMode(true);
// sealApk must be the last call: it finishes the package, and the builder accepts no more entries
// after it.
_apkBuilder.sealApk();
}
/**
 * Zips the built app into the APK, starts and then stops googleplayservices, and asks editapptab
 * to install; the tick chooses it when the check file exists.
 */
public static class ResumableSub_zipap2 extends BA.ResumableSub {
public ResumableSub_zipap2(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// States run 0, sleep 2 s, 5, 1; state 1 goes to 3 to delete an old APK or straight to 4, which
// zips and ends at -1.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 5;
return;
case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._apps._appdirectory,_apkfilename)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Removes the previous APK so the zip step writes a fresh file under the same name.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._apps._appdirectory,_apkfilename);
break;

case 4:
this.state = -1;
// The source is the app directory with _zipsourcesuffix appended directly; the target is the APK
// file inside the app directory.
_zipapk.Compile(mostCurrent._apps._appdirectory+_zipsourcesuffix,mostCurrent._apps._appdirectory+"/"+_apkfilename);
// Starts googleplayservices and at once asks for its stop; this pair is the only difference from
// ResumableSub_zipap.
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._googleplayservices.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._googleplayservices.getObject());
// CallSubDelayed queues Installapp on editapptab instead of calling it now, so it runs once that
// activity is ready.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._editapptab.getObject(),"Installapp");
break;

case 5:
this.state = 1;
break;
}
}

}
}
/**
 * Same as ResumableSub_zipap2 without the googleplayservices start and stop; the tick chooses it
 * when the check file is missing.
 */
public static class ResumableSub_zipap extends BA.ResumableSub {
public ResumableSub_zipap(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 5;
return;
case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._apps._appdirectory,_apkfilename)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._apps._appdirectory,_apkfilename);
break;

case 4:
this.state = -1;
_zipapk.Compile(mostCurrent._apps._appdirectory+_zipsourcesuffix,mostCurrent._apps._appdirectory+"/"+_apkfilename);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._editapptab.getObject(),"Installapp");
break;

case 5:
this.state = 1;
break;
}
}

}
}
/**
 * One pass: waits 1 s, makes sure the archive is in the default external folder, calls the four
 * build steps, then picks the zip variant by whether _derefucheckname exists in the app directory.
 */
public static class ResumableSub_timer1_Tick extends BA.ResumableSub {
public ResumableSub_timer1_Tick(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// After the sleep, state 19 leads to 1, which branches to 3 when the archive is present or 11 on a
// first run; both branches join at 18 and end.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,1000);
this.state = 19;
return;
case 1:
this.state = 18;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_zipfilename)) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
// Each call returns when its sub reaches its first two-second Sleep, so the check in state 4 runs
// at once, before any of the four has done its work; zipap and zipap2 also begin with a two-second
// Sleep.
_derefu();
_compile();
_dexapps();
_buildapp();
break;

case 4:
this.state = 9;
// The check file picks the variant: present leads to zipap2, which also runs googleplayservices;
// missing leads to zipap.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._apps._appdirectory,_derefucheckname)) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_zipap2();
break;

case 8:
this.state = 9;
_zipap();
break;

case 9:
this.state = 18;
break;

case 11:
this.state = 12;
// first run: put the archive from the assets into the external folder
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zipfilename,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_zipfilename);
// The same four steps and the same check-file choice follow as in states 3 to 9; only the copy
// before them differs.
_derefu();
_compile();
_dexapps();
_buildapp();
break;

case 12:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._apps._appdirectory,_derefucheckname)) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
_zipap2();
break;

case 16:
this.state = 17;
_zipap();
break;

case 17:
this.state = 18;
break;

case 18:
this.state = -1;
break;

case 19:
this.state = 1;
break;
}
}

}
}
/**
 * After 2 s, runs by reflection the method named _dexmethodname with three fixed arguments and two
 * paths made by appending suffixes to the app directory.
 */
public static class ResumableSub_dexapps extends BA.ResumableSub {
public ResumableSub_dexapps(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;
JavaObject _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
// State is set to -1 before the Sleep and replaced by 1 right after it, so the resumed call runs
// case 1 once and then stops.
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 1;
return;
case 1:
this.state = -1;
_j = new JavaObject();
// The JavaObject wraps the context of processBA, and RunMethod finds the named method there by
// reflection, so a method of that name taking five String parameters must exist on it.
_j.InitializeContext(processBA);
_j.RunMethod(_dexmethodname,new Object[]{_dexarga,_dexargb,_dexargc,mostCurrent._apps._appdirectory+_dexargsuffix,mostCurrent._apps._appdirectory+_dexargsuffixb});
break;
            }
        }
    }
}
/**
 * Builds a command string from the app directory and the external root, copies one of two asset
 * binaries into the internal folder under a single name, and runs it through _dereftool.execok.
 */
public static class ResumableSub_derefu extends BA.ResumableSub {
public ResumableSub_derefu(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;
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
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
// After the sleep, state 7 builds the strings, 1 chooses the binary, 3 or 5 copies it, and 6 runs
// it.
this.state = 7;
return;
case 1:
this.state = 6;
// the binary copied to the internal folder depends on the CPU architecture
if (_arch.contains(_archmarker) || _arch.contains(_archmarkerb)) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_derefuexecname,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_derefuexecname);
break;

case 5:
this.state = 6;
// Copied under _derefuexecname in either branch, so state 6 always runs the same internal path.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_derefuexecaltname,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_derefuexecname);
break;

case 6:
this.state = -1;
// Runs the copied binary at the internal folder plus "/" plus _derefuexecname, passing the command
// string.
_dereftool.execok(_para,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_derefuexecname);
break;

case 7:
this.state = 1;
// Default external folder with _externalsuffix appended; stored globally because the compile step
// reads it too.
_externalrootpath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+_externalsuffix;
// The command is the prefix, then five copies of the app directory each followed by its own
// suffix, then the external root; with prefix P, directory D, suffixes s1 to s5 and root R it
// reads P D s1 D s2 D s3 D s4 D s5 R.
_para = _derefucommandprefix+mostCurrent._apps._appdirectory+_derefupathsuffix+mostCurrent._apps._appdirectory+_derefupathsuffixb+mostCurrent._apps._appdirectory+_derefupathsuffixc+mostCurrent._apps._appdirectory+_derefupathsuffixd+mostCurrent._apps._appdirectory+_derefupathsuffixe+_externalrootpath;
// Read here but tested in state 1, after this state has run.
_arch = _sysinf.SystemArchitecture();
break;
            }
        }
    }
}
/**
 * Creates the compile output folder, records the shared paths, then runs the compile method twice.
 */
public static class ResumableSub_compile extends BA.ResumableSub {
public ResumableSub_compile(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;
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
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 1;
return;
case 1:
this.state = -1;
_jappath = mostCurrent._apps._appsrcpath;
// Creates _tempbuildsubfolder inside the app directory's _tempbuildfolder; the next line stores
// that same folder's full path.
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._apps._appdirectory+"/"+_tempbuildfolder,_tempbuildsubfolder);
_compiledoutputpath = mostCurrent._apps._appdirectory+"/"+_tempbuildfolder+"/"+_tempbuildsubfolder;
_appsworkpath = mostCurrent._apps._appdirectory+"/"+_workfoldername;
_errorlogpath = mostCurrent._apps._appdirectory+"/err.txt";
_j = new JavaObject();
_j.InitializeContext(processBA);
// Eight strings are passed, so the reflected method must take eight String parameters; this first
// run uses the app's source path.
_j.RunMethod(_compilemethodname,new Object[]{_compilesourcesname,_compiletargetname,_externalrootpath,_compilelibrariesname,_jappath,_dexinputname,_compiledoutputpath,_appsworkpath});
// The second run keeps every other argument and only swaps the source for the file
// _compiledjarname inside the source path.
_jappath2 = mostCurrent._apps._appsrcpath+"/"+_compiledjarname;
_j = new JavaObject();
_j.InitializeContext(processBA);
_j.RunMethod(_compilemethodname,new Object[]{_compilesourcesname,_compiletargetname,_externalrootpath,_compilelibrariesname,_jappath2,_dexinputname,_compiledoutputpath,_appsworkpath});
break;
}
}
}
}
/**
 * After 2 s, runs the method named _buildappmethodname with four paths: two made by appending
 * suffixes to the app directory, the assets folder and the app directory itself.
 */
public static class ResumableSub_buildapp extends BA.ResumableSub {
public ResumableSub_buildapp(briralix.gamemaker.apkcreator.appbuilder.googleservice parent) {
this.parent = parent;
}
briralix.gamemaker.apkcreator.appbuilder.googleservice parent;
JavaObject _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 1;
return;
case 1:
this.state = -1;
_j = new JavaObject();
_j.InitializeContext(processBA);
// Same reflection pattern as the other steps; a method of that name taking four String parameters
// must exist on the wrapped context.
_j.RunMethod(_buildappmethodname,new Object[]{mostCurrent._apps._appdirectory+_buildargsuffix,mostCurrent._apps._appdirectory+_buildargsuffixb,mostCurrent._apps._appdirectory+_assetsfoldername,mostCurrent._apps._appdirectory});
break;
            }
        }
    }
}
}
