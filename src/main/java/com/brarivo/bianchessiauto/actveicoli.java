/*
 * Shows and edits a single vehicle record, read from the database module with id 1, in a
 * full-screen form, and writes it back after the user confirms and the fields pass validation.
 * onCreate builds the root layout and polls until it has a size. afterFirstLayout then creates the
 * per-instance BA, raises the globals, activity_create and activity_resume events, and processBA
 * routes each one to the matching lowercase static sub below. Those subs reach their views through
 * the static mostCurrent. Two static flags, _fvisualizzato and _fmod, separate filling the form in
 * code from edits made by the user.
 */
package com.brarivo.bianchessiauto;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actveicoli extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause, and every
	 * static event sub dereferences it, so subs must only run while it is non-null.
	 */
	public static actveicoli mostCurrent;
	/**
	 * Reset on each onCreate and set once WaitForLayout finds a measured width; later polling runs
	 * then return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it decides whether processBA is
	 * built and is passed on as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, built on the first onCreate from the application context so it outlives
	 * single instances; all events are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout has run; onResume relies on that null to tell a
     * fresh creation from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
/**
 * Cached sub lookups: null means not asked yet, so each instance queries processBA only on its
 * first key event.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
if (isFirst) {
	// loadHtSubs indexes the event methods of this class so later raiseEvent calls can find them
	// by lowercase name.
	processBA = new BA(this.getApplicationContext(), null, null, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.actveicoli");
			processBA.loadHtSubs(this.getClass());
	        // The display density is stored as the scale that BALayout uses for every later
	        // layout.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips the case where the stored reference is this same instance, so it never
			// finishes itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actveicoli).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        mostCurrent = this;
		// Drops the old instance's BA from the shared reference until afterFirstLayout stores the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Starts polling every 5 ms; the real setup waits until the layout has been measured.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	// Polls until the layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the runnable posts itself
			// again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before any layout is loaded into
			// it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    private void afterFirstLayout() {
        // A newer instance may have taken over while this one waited for layout; only the current
        // one finishes setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.actveicoli");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: the extra SHELL and CREATE events hand the runtime objects over, and
        // the activity wrapper is then rebuilt for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brarivo.bianchessiauto.actveicoli", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: the main module's process globals, then this module's globals, which
        // create the view wrappers, must exist before activity_create touches them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actveicoli) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after activity_create, so firsttime is true only once per process.
		isFirst = false;
		// mostCurrent may have changed while activity_create ran; if so, this instance raises no
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actveicoli) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above so menu items added
        // during activity_create are shown; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * The list is created on first use and keeps the items in the order added; onCreateOptionsMenu
	 * reads it.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no items registered no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is reached by reflection, and only items flagged addToBar
                    // are placed in the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" and
			// matches the lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists.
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
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return actveicoli.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {    
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above Back is consumed at once and the sub runs later from the
			// handler, where its result can still finish the activity; other keys run the sub now
			// and fall back to super when it returns false.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on KEYCODE_BACK finishes the
			// activity, and on any other key it leaves the key to the default handling.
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key press: null or true consumes the key, false passes it to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it and not the one that started
		// the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran; no events are raised
        // then.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (actveicoli) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: true when the activity is closing, false when it is
        // only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes posted WaitForLayout and ResumeMessage runs that are still
        // pending return without doing anything.
        mostCurrent = null;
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised inline; it fires only if this instance is
        	// still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if the activity paused again, or another instance took over, before
			// the post ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actveicoli) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to processBA, which delivers them to whatever registered the
		// request code.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises "globals", which reaches _globals and creates this instance's view wrappers and
		// resets the flags.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
    try {
        // Calls the main module's initializeProcessGlobals by reflection; any failure is rethrown
        // unchecked and aborts setup.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared record object: _visualizzadati replaces it with the loaded record and _salvadati fills it
 * from the form before saving.
 */
public static com.brarivo.bianchessiauto.modclassi._cauto _vveicolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindietro = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconferma = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmarca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmodello = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttarga = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtannoimmatricolazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtkmpercorsi = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnmeseimmatricolazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscadenzabollo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscadenzaassicurazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscadenzarevisione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtannotazioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscadenzatagliando = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnsede = null;
/**
 * False while the form is filled in code, so the change handlers ignore those updates; true once
 * the form holds the stored values.
 */
public static boolean _fvisualizzato = false;
/**
 * True once the user has changed something; it drives the discard prompt on Back and stops resume
 * from reloading the form.
 */
public static boolean _fmod = false;
public b4a.example.dateutils _dateutils = null;
public com.brarivo.bianchessiauto.main _main = null;
public com.brarivo.bianchessiauto.moddatabase _moddatabase = null;
public com.brarivo.bianchessiauto.modclassi _modclassi = null;
public com.brarivo.bianchessiauto.actutenti _actutenti = null;
public com.brarivo.bianchessiauto.actrichiestatagliando _actrichiestatagliando = null;
public com.brarivo.bianchessiauto.actrichiestatestdrive _actrichiestatestdrive = null;
public com.brarivo.bianchessiauto.actrichiestainformazioni _actrichiestainformazioni = null;
public com.brarivo.bianchessiauto.scale _scale = null;
/**
 * Sets the screen orientation, scales from main's _vscala, loads the "outVeicoli" layout and
 * scales it. It fills the spinners before _visualizzadati, because that sets their selected
 * indexes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _phones = null;
_phones = new anywheresoftware.b4a.phone.Phone();
_phones.SetScreenOrientation(processBA,(int) (1));
mostCurrent._scale._setrate(mostCurrent.activityBA,mostCurrent._main._vscala);
mostCurrent._activity.LoadLayout("outVeicoli",mostCurrent.activityBA);
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,_firsttime);
_caricadati();
_visualizzadati();
return "";
}
/**
 * Nothing is saved on pause; edits stay in the views and _fmod stays set.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including the one raised right after activity_create. The stored values
 * are shown again only while the form holds no edits, so unsaved edits outlive a pause.
 */
public static String  _activity_resume() throws Exception{
if (_fmod==anywheresoftware.b4a.keywords.Common.False) { 
_visualizzadati();};
return "";
}
public static String  _btnconferma_click() throws Exception{
int _risp = 0;
// Msgbox2 blocks until a button is pressed; only "Si" gives POSITIVE.
_risp = anywheresoftware.b4a.keywords.Common.Msgbox2("Confermi il salvataggio dei dati?","Conferma Salvataggio Dati","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// When validation fails, _verificadati has already shown the reason and the activity stays open
// for correction.
if (_verificadati()==anywheresoftware.b4a.keywords.Common.True) { 
_salvadati();
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static String  _btnindietro_click() throws Exception{
int _risp = 0;
// Ask for confirmation only when there are unsaved changes
if (_fmod==anywheresoftware.b4a.keywords.Common.True) { 
// "No" keeps the user in the form; any other response, including "Si", falls through to Finish.
_risp = anywheresoftware.b4a.keywords.Common.Msgbox2("Confermi l'abbandono delle modifiche?","Conferma Abbandono Modifiche","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
if (true) return "";};
 };
mostCurrent._activity.Finish();
return "";
}
public static String  _caricadati() throws Exception{
// Each spinner is cleared before filling so repeated calls don't duplicate entries. The item order
// is the saved value: month index 0 is Gennaio, and the site index is stored as Concessionaria.
mostCurrent._spnsede.Clear();
mostCurrent._spnsede.Add("Sede 1 - Via Esempio, 10");
mostCurrent._spnsede.Add("Sede 2 - Via Modello, 20 (Frazione)");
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
return "";
}
public static String  _globals() throws Exception{
// New wrappers are made for each instance, because _globals runs from afterFirstLayout before
// activity_create loads the layout.
mostCurrent._btnindietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnconferma = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtmarca = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmodello = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttarga = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtannoimmatricolazione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtkmpercorsi = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spnmeseimmatricolazione = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblscadenzabollo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscadenzaassicurazione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscadenzarevisione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtannotazioni = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblscadenzatagliando = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spnsede = new anywheresoftware.b4a.objects.SpinnerWrapper();
// Both flags start false for each new instance.
_fvisualizzato = anywheresoftware.b4a.keywords.Common.False;
_fmod = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _lblscadenzaassicurazione_click() throws Exception{
int _risp = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dteinput = null;
// The form counts as modified as soon as the label is tapped, even if the dialog is later
// cancelled.
_fmod = anywheresoftware.b4a.keywords.Common.True;
_dteinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// Sets the global date format to day/month/four-digit year, used both to parse the label text and
// to format the chosen date.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// The label's current text is parsed into ticks to preset the dialog.
_dteinput.setDateTicks(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblscadenzaassicurazione.getText()));
_risp = _dteinput.Show("","Data Scadenza Assicurazione","Conferma","Annulla","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Only "Conferma" writes the chosen date back into the label.
mostCurrent._lblscadenzaassicurazione.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_dteinput.getDateTicks()));
 };
return "";
}
public static String  _lblscadenzabollo_click() throws Exception{
int _risp = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dteinput = null;
// Same flow as the insurance date, applied to the bollo label.
_fmod = anywheresoftware.b4a.keywords.Common.True;
_dteinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dteinput.setDateTicks(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblscadenzabollo.getText()));
_risp = _dteinput.Show("","Data Scadenza Bollo","Conferma","Annulla","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lblscadenzabollo.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_dteinput.getDateTicks()));
 };
return "";
}
public static String  _lblscadenzarevisione_click() throws Exception{
int _risp = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dteinput = null;
// Same flow as the insurance date, applied to the revisione label.
_fmod = anywheresoftware.b4a.keywords.Common.True;
_dteinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dteinput.setDateTicks(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblscadenzarevisione.getText()));
_risp = _dteinput.Show("","Data Scadenza Revisione","Conferma","Annulla","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lblscadenzarevisione.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_dteinput.getDateTicks()));
 };
return "";
}
public static String  _lblscadenzatagliando_click() throws Exception{
int _risp = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dteinput = null;
// Same flow as the insurance date, applied to the tagliando label.
_fmod = anywheresoftware.b4a.keywords.Common.True;
_dteinput = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dteinput.setDateTicks(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._lblscadenzatagliando.getText()));
_risp = _dteinput.Show("","Data Scadenza Tagliando","Conferma","Annulla","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lblscadenzatagliando.setText(anywheresoftware.b4a.keywords.Common.DateTime.Date(_dteinput.getDateTicks()));
 };
return "";
}
public static String  _process_globals() throws Exception{
// Starts with an empty record; _visualizzadati replaces it on the first display.
_vveicolo = new com.brarivo.bianchessiauto.modclassi._cauto();
return "";
}
public static String  _salvadati() throws Exception{
_vveicolo.Marca = mostCurrent._txtmarca.getText();
_vveicolo.Modello = mostCurrent._txtmodello.getText();
_vveicolo.Targa = mostCurrent._txttarga.getText();
// The year text is parsed as a double and truncated, so "2015" becomes 2015. It relies on
// _verificadati having passed IsNumber first. Km is stored as text.
_vveicolo.AnnoImmatricolazione = (int)(Double.parseDouble(mostCurrent._txtannoimmatricolazione.getText()));
// The selected indexes are saved, not the texts, so they depend on the item order set in
// _caricadati.
_vveicolo.MeseImmatricolazione = mostCurrent._spnmeseimmatricolazione.getSelectedIndex();
_vveicolo.KmPercorsi = mostCurrent._txtkmpercorsi.getText();
_vveicolo.Concessionaria = mostCurrent._spnsede.getSelectedIndex();
_vveicolo.Annotazioni = mostCurrent._txtannotazioni.getText();
_vveicolo.ScadenzaBollo = mostCurrent._lblscadenzabollo.getText();
_vveicolo.ScadenzaAssicurazione = mostCurrent._lblscadenzaassicurazione.getText();
_vveicolo.ScadenzaRevisione = mostCurrent._lblscadenzarevisione.getText();
_vveicolo.ScadenzaTagliando = mostCurrent._lblscadenzatagliando.getText();
// _auto_salva returns the record's Id, which is stored back on the shared record.
_vveicolo.Id = mostCurrent._moddatabase._auto_salva(mostCurrent.activityBA,_vveicolo);
return "";
}
public static String  _spnmeseimmatricolazione_itemclick(int _position,Object _value) throws Exception{
// Changes count as modifications only while _fvisualizzato is true.
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;};
return "";
}
public static String  _spnsede_itemclick(int _position,Object _value) throws Exception{
// Same rule as the month spinner.
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;};
return "";
}
// The text-changed handlers restore the previous text when the new one exceeds the field's maximum length.
public static String  _txtannoimmatricolazione_textchanged(String _oldtext,String _newtext) throws Exception{
// The length limit and the modified flag both apply only while _fvisualizzato is true. The limits
// are 4 characters here, 6 for km, 50 for brand and plate, 100 for model and 250 for notes.
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;
// Typing a fifth digit into "2015" gives "20151", whose length 5 exceeds 4, so the text goes back
// to "2015". That setText fires this handler again with length 4, which keeps it and sets _fmod
// once more.
if (_newtext.length()>4) { 
mostCurrent._txtannoimmatricolazione.setText((Object)(_oldtext));};
 };
return "";
}
public static String  _txtannotazioni_textchanged(String _oldtext,String _newtext) throws Exception{
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;
// Same revert rule, with a limit of 250 characters for the notes.
if (_newtext.length()>250) { 
mostCurrent._txtannotazioni.setText((Object)(_oldtext));};
 };
return "";
}
public static String  _txtkmpercorsi_textchanged(String _oldtext,String _newtext) throws Exception{
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;
// Same revert rule, with a limit of 6 characters for km.
if (_newtext.length()>6) { 
mostCurrent._txtkmpercorsi.setText((Object)(_oldtext));};
 };
return "";
}
public static String  _txtmarca_textchanged(String _oldtext,String _newtext) throws Exception{
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;
// Same revert rule, with a limit of 50 characters for the brand.
if (_newtext.length()>50) { 
mostCurrent._txtmarca.setText((Object)(_oldtext));};
 };
return "";
}
public static String  _txtmodello_textchanged(String _oldtext,String _newtext) throws Exception{
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;
// Same revert rule, with a limit of 100 characters for the model.
if (_newtext.length()>100) { 
mostCurrent._txtmodello.setText((Object)(_oldtext));};
 };
return "";
}
public static String  _txttarga_textchanged(String _oldtext,String _newtext) throws Exception{
if (_fvisualizzato==anywheresoftware.b4a.keywords.Common.True) { 
_fmod = anywheresoftware.b4a.keywords.Common.True;
// Same revert rule, with a limit of 50 characters for the plate.
if (_newtext.length()>50) { 
mostCurrent._txttarga.setText((Object)(_oldtext));};
 };
return "";
}
public static boolean  _verificadati() throws Exception{
boolean _rit = false;
// Checks run in a fixed order: brand, model, plate, year, km. The first one that fails shows its
// message and returns false, so only one problem is reported per attempt. Brand, model and plate
// only have to be non-empty; year and km must pass IsNumber.
_rit = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._txtmarca.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare la Marca dell'auto!","Dati Mancanti",mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((mostCurrent._txtmodello.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare il Modello dell'auto!","Dati Mancanti",mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if((mostCurrent._txttarga.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare la Targa dell'auto!","Dati Mancanti",mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtannoimmatricolazione.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un Anno di Immatricolazione valido!","Dati Mancanti",mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else if(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtkmpercorsi.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un valore corretto per i Km percorsi!","Dati Mancanti",mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return _rit;
}
public static String  _visualizzadati() throws Exception{
// Filling the form from the database is no change of the user's: _fvisualizzato stays false until
// it is filled.
_fvisualizzato = anywheresoftware.b4a.keywords.Common.False;
// An Id of -1 means no vehicle has been stored yet
_vveicolo = mostCurrent._moddatabase._auto_carica(mostCurrent.activityBA,(int) (1));
// With Id -1 the fields are left as they are and the form starts empty.
if (_vveicolo.Id!=-1) { 
mostCurrent._txtmarca.setText((Object)(_vveicolo.Marca));
mostCurrent._txtmodello.setText((Object)(_vveicolo.Modello));
mostCurrent._txttarga.setText((Object)(_vveicolo.Targa));
// The integer year is passed to setText as an Object, so the field shows its digits.
mostCurrent._txtannoimmatricolazione.setText((Object)(_vveicolo.AnnoImmatricolazione));
mostCurrent._spnmeseimmatricolazione.setSelectedIndex(_vveicolo.MeseImmatricolazione);
mostCurrent._txtkmpercorsi.setText((Object)(_vveicolo.KmPercorsi));
mostCurrent._lblscadenzabollo.setText((Object)(_vveicolo.ScadenzaBollo));
mostCurrent._lblscadenzaassicurazione.setText((Object)(_vveicolo.ScadenzaAssicurazione));
mostCurrent._lblscadenzarevisione.setText((Object)(_vveicolo.ScadenzaRevisione));
mostCurrent._lblscadenzatagliando.setText((Object)(_vveicolo.ScadenzaTagliando));
mostCurrent._spnsede.setSelectedIndex(_vveicolo.Concessionaria);
mostCurrent._txtannotazioni.setText((Object)(_vveicolo.Annotazioni));
 };
// From here on, text and spinner changes count as user edits.
_fvisualizzato = anywheresoftware.b4a.keywords.Common.True;
return "";
}
}
