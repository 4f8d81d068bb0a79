/*
 * Sets up the menu activity on the B4A runtime and runs its event subs. onCreate builds the
 * process BA once per process, installs an empty BALayout and posts WaitForLayout, which waits
 * until the layout has a size and then calls afterFirstLayout. That method creates the activity
 * BA, runs every module's process globals and this screen's globals, then raises activity_create
 * and activity_resume, which load the layout, check the database and read the dealership.
 * mostCurrent holds the instance that receives events: onResume sets it, onPause clears it, and
 * the posted runnables stop once it no longer matches.
 */
package com.brarivo.bianchessiauto;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The program's start: a menu with a button for each screen. Its process globals hold the
 * settings that the other modules read.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance that gets events; it is null between onPause and the next onResume, and the
	 * posted runnables check it before they touch the activity.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has fixed the layout size, so a WaitForLayout that is still queued
	 * does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process; it is passed to that event,
	 * and the tests set it back to start a new process.
	 */
	static boolean isFirst = true;
    static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * The paused instance that a later onCreate finishes, held weakly so it can still be
     * collected.
     */
    public static WeakReference<Activity> previousOne;

@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
// Only the first creation in a process makes processBA and loads the event subs; later creations
// reuse it.
if (isFirst) {
	processBA = new BA(this.getApplicationContext(), null, null, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// A recreated menu finishes the instance that was paused without finishing, so only
			// one menu stays open.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features have to be requested before setContentView, as Android requires.
		if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
		// Drops the old activity BA until afterFirstLayout makes a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	// Polls every 5 ms until the layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, in pixels.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * The order matters here: process globals run before the screen globals, and both run before
     * activity_create, so the settings and the button wrappers exist when the layout loads and the
     * database is checked.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter before this activity's views are made.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// onPause clears mostCurrent, so if the create event has already left the activity, no
		// resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout has run, so an activity paused before then
        // raises no pause event.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Stops any queued WaitForLayout or ResumeMessage from acting on this instance.
        mostCurrent = null;
        // Only an activity left without finishing is remembered, so that onCreate can finish it if
        // a new instance starts.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first resume, and afterFirstLayout raises that resume
        // event itself; later resumes post it instead.
        if (activityBA != null) {
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event if the activity paused again, or another instance took over, before
			// the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	// Runs the process globals of every module, once per process.
	public static void initializeProcessGlobals() {
		// The flag makes a second menu creation keep the settings, including any changed at run
		// time; the tests reset it to restore the defaults.
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				moddatabase._process_globals();
				modclassi._process_globals();
				actveicoli._process_globals();
				actrichiestatagliando._process_globals();
				actrichiestatestdrive._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _scon = null;
public static String _vdir = "";
public static String _vdb = "";
public static double _vscala = 0;
public static String _vsmtpserver = "";
public static int _vsmtpport = 0;
public static String _vsmtpuser = "";
public static String _vsmtppass = "";
public static boolean _vsmtpssl = false;
public static String _vmailtagliandocremona = "";
public static String _vmailtagliandocrema = "";
public static String _vmailtestdrivetoyotacremona = "";
public static String _vmailtestdrivelexuscremona = "";
public static String _vmailtestdrivetoyotacrema = "";
public static String _vmailtestdrivelexuscrema = "";
public static int _vconcessionaria = 0;
/**
 * Created in _globals, these wrappers give the buttons of outMain once activity_create loads it,
 * as the tests click them through getObject.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnveicoli = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrichiestatagliando = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrichiestatestdrive = null;
public com.brarivo.bianchessiauto.moddatabase _moddatabase = null;
public com.brarivo.bianchessiauto.actveicoli _actveicoli = null;
public com.brarivo.bianchessiauto.actrichiestatagliando _actrichiestatagliando = null;
public com.brarivo.bianchessiauto.actrichiestatestdrive _actrichiestatestdrive = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the menu layout and then checks the database; on a new install MainTest shows that the
// check creates tabAuto, tabTagliandi and tabUtenti.
mostCurrent._activity.LoadLayout("outMain",mostCurrent.activityBA);
mostCurrent._moddatabase._verificadatabase(mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The dealership is the location stored on vehicle 1, 0 while no vehicle is stored. It is read on
// every resume, so a change saved on the vehicle screen counts from the return to this menu.
_vconcessionaria = mostCurrent._moddatabase._auto_carica(mostCurrent.activityBA,(int) (1)).Concessionaria;
return "";
}
public static String  _btnrichiestatagliando_click() throws Exception{
// Starts the service request screen, which opens filled with user 1 and vehicle 1, as
// ServiceRequestTest shows.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actrichiestatagliando.getObject()));
return "";
}
public static String  _btnrichiestatestdrive_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actrichiestatestdrive.getObject()));
return "";
}
public static String  _btnveicoli_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actveicoli.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Each menu instance gets new wrappers, since a recreated menu has new views.
mostCurrent._btnveicoli = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrichiestatagliando = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrichiestatestdrive = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// The database file in the app's internal folder. Every moddatabase call opens and closes it.
_scon = new anywheresoftware.b4a.sql.SQL();
_vdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// File name inside _vdir; the tests open the same path read-only to check the stored rows.
_vdb = "bianchessiauto.db";
_vscala = 0.3;
// The requests go through an SMTP server on this machine, without SSL or login by default.
_vsmtpserver = "localhost";
_vsmtpport = (int) (25);
_vsmtpuser = "";
_vsmtppass = "";
_vsmtpssl = anywheresoftware.b4a.keywords.Common.False;
// In the tests, the service screen mails _vmailtagliandocrema for the location stored on vehicle
// 1, and _vmailtagliandocremona when the first location of its list is chosen.
_vmailtagliandocremona = "tagliandi.cremona@example.com";
_vmailtagliandocrema = "tagliandi.crema@example.com";
// Test drive recipients, one for each brand and location.
_vmailtestdrivetoyotacremona = "testdrive.toyota.cremona@example.com";
_vmailtestdrivelexuscremona = "testdrive.lexus.cremona@example.com";
_vmailtestdrivetoyotacrema = "testdrive.toyota.crema@example.com";
_vmailtestdrivelexuscrema = "testdrive.lexus.crema@example.com";
// Reset here, and set again on each resume.
_vconcessionaria = (int) (0);
return "";
}
}
