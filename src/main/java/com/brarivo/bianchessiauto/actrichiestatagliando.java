/*
 * Shows a service-appointment request form for the user's car, fills it from stored user and
 * vehicle records and sends it as an email over SMTP. Android lifecycle calls flow into processBA,
 * which raises named events such as activity_create, globals and smtp_messagesent that match the
 * underscore-prefixed static methods below. Those static methods reach the widgets through the
 * static mostCurrent, which is null between onPause and the next onResume. onCreate only builds an
 * empty layout, and afterFirstLayout runs once the layout has a size: it creates the widgets in
 * _globals, then raises activity_create and resume. Sending runs _btninviamail_click, then
 * _verificadati, then _inviarichiesta, and _smtp_messagesent reports the outcome and re-enables
 * the buttons.
 */
package com.brarivo.bianchessiauto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actrichiestatagliando extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it and onPause clears it. Every
	 * static handler dereferences it, so running one while it is null throws a
	 * NullPointerException.
	 */
	public static actrichiestatagliando mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout, so the deferred setup runs
	 * once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It selects the one-time
	 * setup in onCreate and is passed on as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing. The next non-first onCreate finishes it if it is
     * still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created by the first onCreate of the process and shared by later instances. All events of
     * this class are raised through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Stays null until addMenuItem is called; null makes onCreateOptionsMenu show no menu.
     */
    ArrayList<B4AMenuItem> menuItems;


    @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {			
			// Only the first instance builds the process-wide BA. loadHtSubs registers this
			// class's methods, and the device density is stored before any layout is scaled.
			processBA = new BA(getApplicationContext(), null, null, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.actrichiestatagliando");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
			
		}
		else if (previousOne != null) {
			// A later instance replaces an older one that was left paused, so the older one is
			// closed here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actrichiestatagliando).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView below, otherwise Android rejects
        // the request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// Drops the link to the previous instance's activity BA until afterFirstLayout publishes
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Event setup waits until the view has been measured, starting with a check 5 ms from now.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}

	/**
	 * Runs on BA.handler and re-posts itself every 5 ms while the layout width is still 0. For
	 * example, if width reads 0 twice, setup starts on the third check, about 15 ms after
	 * onCreate. It does nothing if setup already ran or no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the params hold explicit pixel
			// values before any layout is loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Skipped when another instance became current while the layout was being measured. Order:
	 * activity BA, the shared weak link to it, widget wrappers through globals, then
	 * activity_create, then resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.actrichiestatagliando");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets a shared counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Runs only when the runtime reports shell mode. SHELL is raised once per process, and
        // CREATE hands this instance's objects to the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brarivo.bianchessiauto.actrichiestatagliando", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main class first, then the globals event gives every
        // widget field a fresh wrapper that activity_create then uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actrichiestatagliando) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is raised only if this instance is still mostCurrent after activity_create
		// returns.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actrichiestatagliando) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt so items added during create appear. The
        // method is called by reflection, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Appends in call order. The same item can be added more than once.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Returns false when no items were added, so no menu is shown. Each item's click event is its
	 * lower-cased event name plus _click, so mnuSave raises mnusave_click.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items flagged addToBar ask to be shown in the action bar when room allows, on API 11
            // and later only.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item's title as the sender and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actrichiestatagliando.class;
	}
    /**
     * Null means the handler lookup has not been done yet. After the first key event the result is
     * cached for the life of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Without an activity_keypress handler, keys go straight to the default handling. On API 18
	 * and later, Back is consumed at once and handled later on the handler, and the result of that
	 * later call is ignored. Other keys are handled now and passed on unless runDirectly returns
	 * true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		 * A handler result of null or true consumes the key. False on Back finishes the activity,
		 * and false on any other key returns false. For example, false for a volume key lets
		 * super.onKeyDown handle it.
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
    /**
     * Same lookup caching as onKeyDown. A key-up is consumed when activity_keyup returns null or
     * true.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls see the newest intent rather than the one that started the
		// activity.
		this.setIntent(intent);
	}
    @Override 
	 public void onPause() {
		super.onPause();
		// _activity is still null if the activity pauses before afterFirstLayout has run, so no
		// pause event is raised then.
		if (_activity == null)
			return;
		// Open message boxes are closed before the pause event. The userclosed argument is
		// isFinishing, so it is true when the activity is finishing and false when it is only
		// going to the background.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (actrichiestatagliando) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that will survive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Runs on any instance's destroy, which also drops the link to an older paused instance.
		previousOne = null;
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised later on the handler, not inside onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Holds the activity weakly. When it runs, it does nothing if that activity is no longer
      * mostCurrent, for example because it paused again before the message ran.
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
            BA.LogInfo("** Activity (actrichiestatagliando) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA, which dispatches them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * Calls initializeProcessGlobals on the main class of the application package by reflection.
	 * Any failure, such as the class or method being absent, is rethrown unchecked and ends the
	 * create.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Instance fields read by the static handlers through mostCurrent. _globals gives each widget and
 * data field a new object for every instance.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.net.SMTPWrapper _smtp = null;
public modclassi._cutenti _vutente = null;
public modclassi._cauto _vveicolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindietro = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninviamail = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spntipotagliando = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnsede = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnorariopreferito = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkvetturacortesia = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkservizioduotec = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcognome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcellulare = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmarca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmodello = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttarga = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtannoimmatricolazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtkmpercorsi = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtannotazioni = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnmeseimmatricolazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgiornopreferito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinviomail = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public moddatabase _moddatabase = null;
public modclassi _modclassi = null;
public actutenti _actutenti = null;
public actveicoli _actveicoli = null;
public actrichiestatestdrive _actrichiestatestdrive = null;
public actrichiestainformazioni _actrichiestainformazioni = null;
public scale _scale = null;
/**
 * SMTP settings from the main class are applied first. The scale rate is set before the layout
 * loads, and all views are scaled after it. _visualizzadati must follow _caricadati because it
 * selects an entry in _spnsede, which needs the items to exist.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._smtp.Initialize(mostCurrent._main._vsmtpserver,(int) (mostCurrent._main._vsmtpport),mostCurrent._main._vsmtpuser,mostCurrent._main._vsmtppass,"SMTP");
mostCurrent._smtp.setUseSSL(mostCurrent._main._vsmtpssl);
 // portrait only
Phone.SetScreenOrientation(processBA,(int) (1));
mostCurrent._scale._setrate(mostCurrent.activityBA,mostCurrent._main._vscala);
mostCurrent._activity.LoadLayout("outRichiestaTagliando",mostCurrent.activityBA);
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,_firsttime);
_caricadati();
_visualizzadati();
return "";
}
/**
 * Nothing is saved on pause, so form contents are not persisted by this activity.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Only a No answer (NEGATIVE) keeps the screen open; any other result of the dialog finishes the
 * activity.
 */
public static String  _btnindietro_click() throws Exception{
int _risposta = 0;
_risposta = 0;
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2("Vuoi uscire dalla schermata di Richiesta?","Conferma Uscita","Si","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_risposta!=anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * && short-circuits, so the fields are validated and their messages shown only after the user
 * confirms with Yes.
 */
public static String  _btninviamail_click() throws Exception{
int _risposta = 0;
_risposta = 0;
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2("Confermi l'Invio della mail di richiesta?","Conferma Invio Mail di richiesta","Si","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _verificadati()) { 
_inviarichiesta();};
return "";
}
/**
 * Each spinner is cleared before filling, so running this again does not duplicate entries. Order
 * matters: the index of _spnsede picks the recipient in _inviarichiesta and must match the
 * vehicle's stored value.
 */
public static String  _caricadati() throws Exception{
mostCurrent._spntipotagliando.Clear();
mostCurrent._spntipotagliando.Add("1°anno o 15.000 km");
mostCurrent._spntipotagliando.Add("2°anno o 30.000 km");
mostCurrent._spntipotagliando.Add("3°anno o 45.000 km");
mostCurrent._spntipotagliando.Add("4°anno o 60.000 km");
mostCurrent._spntipotagliando.Add("5°anno o 70.000 km");
mostCurrent._spntipotagliando.Add("6°anno o 90.000 km");
mostCurrent._spntipotagliando.Add("7°anno o 105.000 km");
mostCurrent._spntipotagliando.Add("8°anno o 120.000 km");
mostCurrent._spntipotagliando.Add("9°anno o 135.000 km");
mostCurrent._spntipotagliando.Add("10°anno o 150.000 km");
mostCurrent._spnsede.Clear();
mostCurrent._spnsede.Add("Sede Nord - Via Esempio, 1");
mostCurrent._spnsede.Add("Sede Sud - Via Campione, 2 (Borgo)");
mostCurrent._spnorariopreferito.Clear();
mostCurrent._spnorariopreferito.Add("Mattina");
mostCurrent._spnorariopreferito.Add("Pomeriggio");
mostCurrent._spnmeseimmatricolazione.Clear();
mostCurrent._spnmeseimmatricolazione.Add("Gennaio");
mostCurrent._spnmeseimmatricolazione.Add("Febbraio");
mostCurrent._spnmeseimmatricolazione.Add("Marzo");
mostCurrent._spnmeseimmatricolazione.Add("Aprile");
mostCurrent._spnmeseimmatricolazione.Add("Maggio");
mostCurrent._spnmeseimmatricolazione.Add("Giugno");
mostCurrent._spnmeseimmatricolazione.Add("Luglio");
mostCurrent._spnmeseimmatricolazione.Add("Agosto");
mostCurrent._spnmeseimmatricolazione.Add("Settembre");
mostCurrent._spnmeseimmatricolazione.Add("Ottobre");
mostCurrent._spnmeseimmatricolazione.Add("Novembre");
mostCurrent._spnmeseimmatricolazione.Add("Dicembre");
// The preferred day starts as today, in the dd/MM/yyyy form that _lblgiornopreferito_click parses.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._lblgiornopreferito.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
return "";
}
/**
 * Replaces every widget and record field with a new object for this instance, including those left
 * by an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._smtp = new anywheresoftware.b4a.net.SMTPWrapper();
mostCurrent._vutente = new modclassi._cutenti();
mostCurrent._vveicolo = new modclassi._cauto();
mostCurrent._btnindietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btninviamail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._spntipotagliando = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnsede = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnorariopreferito = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._chkvetturacortesia = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkservizioduotec = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._txtcognome = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtnome = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcellulare = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmarca = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmodello = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttarga = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtannoimmatricolazione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtkmpercorsi = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtannotazioni = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spnmeseimmatricolazione = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblgiornopreferito = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinviomail = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The checkboxes become SI or NO text, and the user's own email address is set as the sender.
 * Selected location index 0 mails the first address. Any other index, including -1 with nothing
 * selected, mails the second.
 */
public static String  _inviarichiesta() throws Exception{
String _vservizioduotec = "";
String _vvetturacortesia = "";
_vservizioduotec = "";
_vvetturacortesia = "";
if (mostCurrent._chkvetturacortesia.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_vvetturacortesia = "SI";
 }else {
_vvetturacortesia = "NO";
 };
if (mostCurrent._chkservizioduotec.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_vservizioduotec = "SI";
 }else {
_vservizioduotec = "NO";
 };
mostCurrent._smtp.Sender = mostCurrent._txtemail.getText();
 // the recipient depends on the selected location
if (mostCurrent._spnsede.getSelectedIndex()==0) { 
mostCurrent._smtp.getTo().Add((Object)(mostCurrent._main._vmailtagliandocremona));
anywheresoftware.b4a.keywords.Common.Log("Tagliando Cremona");
 }else {
mostCurrent._smtp.getTo().Add((Object)(mostCurrent._main._vmailtagliandocrema));
anywheresoftware.b4a.keywords.Common.Log("Tagliando Crema");
 };
mostCurrent._smtp.setSubject("Richesta di tagliando");
// The dates in the body use the global date format, which _caricadati sets to dd/MM/yyyy.
mostCurrent._smtp.setBody("RICHIESTA DI TAGLIANDO"+anywheresoftware.b4a.keywords.Common.CRLF+" "+anywheresoftware.b4a.keywords.Common.CRLF+"Richiedente: "+mostCurrent._txtcognome.getText()+" "+mostCurrent._txtnome.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"E-mail: "+mostCurrent._txtemail.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Cellulare: "+mostCurrent._txtcellulare.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Veicolo: "+mostCurrent._txtmarca.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Modello: "+mostCurrent._txtmodello.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Targa: "+mostCurrent._txttarga.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Anno Immatricolazione: "+mostCurrent._txtannoimmatricolazione.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Mese Immatricolazione: "+mostCurrent._spnmeseimmatricolazione.getSelectedItem()+anywheresoftware.b4a.keywords.Common.CRLF+"Km Percorsi: "+mostCurrent._txtkmpercorsi.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Annotazioni: "+mostCurrent._txtannotazioni.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Tipo Intervento: "+mostCurrent._spntipotagliando.getSelectedItem()+" "+anywheresoftware.b4a.keywords.Common.CRLF+"Sede richiesta: "+mostCurrent._spnsede.getSelectedItem()+anywheresoftware.b4a.keywords.Common.CRLF+ anywheresoftware.b4a.keywords.Common.CRLF+"Giorno Preferito: "+mostCurrent._lblgiornopreferito.getText()+" "+mostCurrent._spnorariopreferito.getSelectedItem()+ anywheresoftware.b4a.keywords.Common.CRLF+ anywheresoftware.b4a.keywords.Common.CRLF+"Vettura di Cortesia: "+_vvetturacortesia+ anywheresoftware.b4a.keywords.Common.CRLF+ anywheresoftware.b4a.keywords.Common.CRLF+"Servizio Duotec: "+_vservizioduotec+anywheresoftware.b4a.keywords.Common.CRLF+" "+
       anywheresoftware.b4a.keywords.Common.CRLF+"Richiesta Inviata il: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" alle ore "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// If Send throws, the exception is recorded, an error box is shown and the buttons stay enabled.
// Otherwise the outcome arrives later in _smtp_messagesent.
try {
mostCurrent._smtp.Send(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Si sono verificati degli errori nella preparazione della Email." + anywheresoftware.b4a.keywords.Common.CRLF + "Controllare l'indirizzo di posta o contattare l'assistenza!","Errore preparazione Mail di Richiesta",mostCurrent.activityBA);
return "";
 };
// While the send is pending, the sending label is shown and both buttons are disabled, so no
// second send or exit can start.
mostCurrent._lblinviomail.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btninviamail.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The format is set again because DateParse reads the label with the current global format. The
 * dialog opens on the label's date, and only Confirm (POSITIVE) writes the chosen date back.
 */
public static String  _lblgiornopreferito_click() throws Exception{
InputDialog.DateDialog _dd = null;
_dd = new InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setDateTicks(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblgiornopreferito.getText()));
if (_dd.Show("","Giorno Preferito","Conferma","Annulla","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lblgiornopreferito.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks()));};
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Undoes the state set after Send, then reports success or a connection failure in a message box.
 */
public static String  _smtp_messagesent(boolean _success) throws Exception{
mostCurrent._lblinviomail.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btninviamail.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_success) { 
anywheresoftware.b4a.keywords.Common.Msgbox("La richiesta è stata inviata correttamente","Conferma invio richiesta",mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("L'invio della richiesta non è andato a buon fine, verifica la connessione!","Richiesta non inviata",mostCurrent.activityBA);
 };
return "";
}
/**
 * Checks run in a fixed order and stop at the first failure, showing just that message, so empty
 * surname and plate report only the surname. The year and km must pass IsNumber: 2015 passes,
 * while an empty field or 20x5 fails. First name and notes are not checked, and the email is
 * checked only for being non-empty. Returns true only when every check passes.
 */
public static boolean  _verificadati() throws Exception{
boolean _verifica = false;
_verifica = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._txtcognome.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un Cognome!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txtcellulare.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un numero di telefono!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txtmarca.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare la Marca dell'auto!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txtmodello.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare il Modello dell'auto!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txttarga.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare la Targa dell'auto!","Dati Mancanti",mostCurrent.activityBA);
 }else if(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtannoimmatricolazione.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un Anno di Immatricolazione valido!","Dati Mancanti",mostCurrent.activityBA);
 }else if(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtkmpercorsi.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un valore corretto per i Km percorsi!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txtemail.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare una Email!","Dati Mancanti",mostCurrent.activityBA);
 }else {
_verifica = anywheresoftware.b4a.keywords.Common.True;
 };
return _verifica;
}
/**
 * Loads the user and vehicle records with id 1. An Id of -1 means none was found, and the fields
 * keep their current text. The vehicle's Concessionaria is used directly as the location spinner
 * index.
 */
public static String  _visualizzadati() throws Exception{
mostCurrent._vutente = mostCurrent._moddatabase._utenti_carica(mostCurrent.activityBA,(int) (1));
if (mostCurrent._vutente.Id!=-1) { 
mostCurrent._txtcognome.setText(mostCurrent._vutente.Cognome);
mostCurrent._txtnome.setText(mostCurrent._vutente.Nome);
mostCurrent._txtcellulare.setText(mostCurrent._vutente.Cellulare);
mostCurrent._txtemail.setText(mostCurrent._vutente.PostaElettronica);
mostCurrent._txtannotazioni.setText(mostCurrent._vutente.Annotazioni);
 };
mostCurrent._vveicolo = mostCurrent._moddatabase._auto_carica(mostCurrent.activityBA,(int) (1));
if (mostCurrent._vveicolo.Id!=-1) { 
mostCurrent._txtmarca.setText(mostCurrent._vveicolo.Marca);
mostCurrent._txtmodello.setText(mostCurrent._vveicolo.Modello);
mostCurrent._txttarga.setText(mostCurrent._vveicolo.Targa);
mostCurrent._txtannoimmatricolazione.setText(mostCurrent._vveicolo.AnnoImmatricolazione);
mostCurrent._txtkmpercorsi.setText(mostCurrent._vveicolo.KmPercorsi);
mostCurrent._spnsede.setSelectedIndex(mostCurrent._vveicolo.Concessionaria);
 };
return "";
}
}
