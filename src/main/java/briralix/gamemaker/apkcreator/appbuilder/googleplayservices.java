/*
 * Declares an Android service whose own event handlers are empty, plus a broadcast receiver that
 * starts the service and puts the received intent into the extra "b4a_internal_intent". onCreate
 * builds the process BA once per process and raises service_create when startFromServiceCreate
 * allows it. onStartCommand hands the start to StarterHelper; if StarterHelper refuses, it queues
 * service_create and the start behind the wait-for-layout step. handleStart unwraps the forwarded
 * intent before raising service_start, and onDestroy clears the shared references.
 */
package briralix.gamemaker.apkcreator.appbuilder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class googleplayservices  extends android.app.Service{
	/**
	 * Turns any broadcast into a start of this service and keeps the original intent in the extra
	 * that handleStart looks for.
	 */
	public static class googleplayservices_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, googleplayservices.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
	/**
	 * Set in onCreate and cleared in onDestroy; it is the only running instance that static code
	 * can reach.
	 */
	static googleplayservices mostCurrent;
	public static BA processBA;
private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public briralix.gamemaker.apkcreator.appbuilder.main _main = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivityedit _newactivityedit = null;
public briralix.gamemaker.apkcreator.appbuilder.editapptab _editapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.newactivity _newactivity = null;
public briralix.gamemaker.apkcreator.appbuilder.newapptab _newapptab = null;
public briralix.gamemaker.apkcreator.appbuilder.apps _apps = null;
public briralix.gamemaker.apkcreator.appbuilder.googlefirebase _googlefirebase = null;
public briralix.gamemaker.apkcreator.appbuilder.googleservice _googleservice = null;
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
    public static Class<?> getObject() {
        return googleplayservices.class;
    }
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so the BA, the main process globals, the handler map and
        // ServiceHelper.init are set up only by the first creation in a process.
        if (processBA == null) {
            processBA = new BA(this, null, null, "briralix.gamemaker.apkcreator.appbuilder", "briralix.gamemaker.apkcreator.appbuilder.googleplayservices");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure to find or run main's initializeProcessGlobals is rethrown
                // unchecked, and service creation stops there.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each service instance gets its own ServiceHelper and is registered as processBA's
        // service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "briralix.gamemaker.apkcreator.appbuilder.googleplayservices", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // it is raised by the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (googleplayservices) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old start callback is routed to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
	}
   @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			// Runs only when StarterHelper.onStartCommand returns false: it raises service_create,
			// then the start, then removes itself from the wait-for-layout queue, in that order.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (googleplayservices) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so Android does not restart the service with a null intent after killing it.
		return android.app.Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (googleplayservices) Start **");
        // Looks up the service_start handler. With no handler, nothing is raised. A handler with
        // parameters gets an IntentWrapper holding the forwarded intent if one is present,
        // otherwise the incoming intent, and the wrapper stays empty when the intent is null.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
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
        BA.LogInfo("** Service (googleplayservices) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The service reference and mostCurrent are cleared after service_destroy runs, so its
        // handler can still use them.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
