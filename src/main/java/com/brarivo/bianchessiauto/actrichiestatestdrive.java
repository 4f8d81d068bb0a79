/*
 * Runs a full-screen screen where the user picks a car from one of two scrollable brand lists,
 * enters name, phone and email, and sends a test-drive request by SMTP. The Activity callbacks
 * create processBA once per process, poll until the root layout has a nonzero width, then build
 * activityBA and raise globals, activity_create and activity_resume in that order. Key, menu,
 * pause and resume callbacks are passed on to processBA by event name. The static underscore
 * methods hold the screen logic: _activity_create sets up SMTP, loads the layout, fills both lists
 * and prefills stored user data; taps copy a row's tag into _lblautoselezionata;
 * _btninviamail_click confirms, validates and sends, and _smtp_messagesent restores the buttons.
 * State is shared through static fields and through mostCurrent, which onPause clears.
 */
package com.brarivo.bianchessiauto;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actrichiestatestdrive extends Activity implements B4AActivity{
	/**
	 * Foreground instance, set in onCreate and onResume and cleared in onPause; the static event
	 * methods reach every view and wrapper through it, so they only work while an instance is
	 * current.
	 */
	public static actrichiestatestdrive mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once a measured layout is
	 * seen, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in this process finishes; it decides whether processBA
	 * is created and is passed to activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so a later onCreate can
     * finish it and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale; later
        // instances reuse both.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.actrichiestatestdrive");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself if it is both
			// previousOne and the new creation.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actrichiestatestdrive).");
				p.finish();
			}
		}
        // Stays null until afterFirstLayout stores a weak reference to this instance's new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
		// requestFeature has to come before setContentView below, or Android throws when the
		// window already has content.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The first layout check runs 5 ms later; WaitForLayout keeps re-posting itself until the
        // view has been measured.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then calls afterFirstLayout exactly
	 * once; it gives up quietly if layout already happened or no instance is current, as when the
	 * screen is paused before its first layout.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
            	BA.handler.postDelayed(this, 5);
            	return;
            }
			// Copies the measured size into the layout params, so later layout passes keep these
			// pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// An instance that was replaced before its layout finished does nothing here.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brarivo.bianchessiauto", "com.brarivo.bianchessiauto.actrichiestatestdrive");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// SHELL is raised only for the first creation in the process; CREATE is raised for
			// every creation while in shell mode.
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brarivo.bianchessiauto.actrichiestatestdrive", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: _globals creates the wrappers, such as _smtp, that _activity_create then
        // initializes, so globals must run before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actrichiestatestdrive) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create has seen it, so only the first creation
		// gets firsttime true.
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resume is not raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actrichiestatestdrive) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added through addMenuItem
        // during activity_create show up; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only stored here; they become real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are shown as actions when there is room, and only on
                    // API 11 and later.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click is dispatched as the item's lower-cased event name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item's title as the sender and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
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
		return actrichiestatestdrive.class;
	}
    /**
     * Cached handler lookups; null means not checked yet, so subExists runs once per instance for
     * each event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress handler, Back on API 18 and later is consumed at once and handled in
			// a posted HandleKeyDelayed; other keys are handled synchronously and reach super only
			// when the handler declines them.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * runDirectly raises activity_keypress: a null or true result counts as handled; false for
	 * Back finishes the activity and still returns true; false for any other key returns false, so
	 * onKeyDown falls through to default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// The null test must come first, because comparing a null Boolean to true would unbox
			// it and throw.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			// Same rule as keypress: a null or true result consumes the key, and false lets super
			// handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout finished; no pause
        // event is raised then.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (actrichiestatestdrive) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The userClosed argument is isFinishing, so it is true when the activity is closing
        // rather than going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return without
        // doing anything.
        mostCurrent = null;

        // Only an instance kept in the background is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared on every destroy, whichever instance it points to.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, and runs only if the captured instance
        	// is still current when the message executes.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Holds the activity weakly, so a queued message does not keep a finished activity in memory.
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
            BA.LogInfo("** Activity (actrichiestatestdrive) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are passed straight to processBA; super is not called.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Looks up the package's main class by reflection and calls its static initializeProcessGlobals;
 * any failure is rethrown as a RuntimeException and aborts creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 0 when the first brand list is shown and 1 for the second; set by the two brand image clicks and
 * read by _inviarichiesta.
 */
public static int _vmarcaselezionata = 0;
/**
 * Y position in pixels of the next row; shared by every _aggiungiauto call and reset before each
 * list.
 */
public static int _vtop = 0;
public anywheresoftware.b4a.net.SMTPWrapper _smtp = null;
public b4a.example.dateutils _dateutils = null;
public com.brarivo.bianchessiauto.main _main = null;
public com.brarivo.bianchessiauto.moddatabase _moddatabase = null;
public com.brarivo.bianchessiauto.modclassi _modclassi = null;
public com.brarivo.bianchessiauto.actutenti _actutenti = null;
public com.brarivo.bianchessiauto.actveicoli _actveicoli = null;
public com.brarivo.bianchessiauto.actrichiestatagliando _actrichiestatagliando = null;
public com.brarivo.bianchessiauto.actrichiestainformazioni _actrichiestainformazioni = null;
public com.brarivo.bianchessiauto.scale _scale = null;
public com.brarivo.bianchessiauto.modclassi._cutenti _vutente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnindietro = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninviamail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcognome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcellulare = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemail = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtoyota = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglexus = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelencoauto = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvelencoautotoyota = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvelencoautolexus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblautoselezionata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinviomail = null;
/**
 * _setrate runs before LoadLayout, and _scaleall runs after _caricadati, so the scaling pass sees
 * the loaded layout with both lists already filled; the text fields are prefilled last.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Server settings come from main; the "SMTP" event prefix is the one the _smtp_messagesent handler
// below answers to.
mostCurrent._smtp.Initialize(mostCurrent._main._vsmtpserver,(int) (mostCurrent._main._vsmtpport),mostCurrent._main._vsmtpuser,mostCurrent._main._vsmtppass,"SMTP");
mostCurrent._smtp.setUseSSL(mostCurrent._main._vsmtpssl);
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
mostCurrent._scale._setrate(mostCurrent.activityBA,mostCurrent._main._vscala);
mostCurrent._activity.LoadLayout("outRichiestaTestdrive",mostCurrent.activityBA);
_caricadati();
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,_firsttime);
_visualizzadatiutente();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Adds one car row (image, model, brand) at height _vtop and moves _vtop below it.
public static String  _aggiungiauto(anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview,String _modello,String _categoria,String _immagine,String _tag) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgauto = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmodello = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcategoria = null;
_imgauto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblmodello = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcategoria = new anywheresoftware.b4a.objects.LabelWrapper();
// Image and both labels share one tag and two event names, so tapping any part of a row selects
// the same car through _imgauto_click or _lblauto_click.
_imgauto.Initialize(mostCurrent.activityBA,"imgAuto");
_imgauto.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_immagine).getObject());
_imgauto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgauto.setTag((Object)(_tag));
_lblmodello.Initialize(mostCurrent.activityBA,"lblAuto");
_lblmodello.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
_lblmodello.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lblmodello.setTextSize((float) (40));
_lblmodello.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblmodello.setText((Object)(_modello));
_lblmodello.setTag((Object)(_tag));
_lblcategoria.Initialize(mostCurrent.activityBA,"lblAuto");
_lblcategoria.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
_lblcategoria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblcategoria.setTextSize((float) (30));
_lblcategoria.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblcategoria.setText((Object)(_categoria));
_lblcategoria.setTag((Object)(_tag));
// Image at x 1dip and 209dip wide; labels start at 211dip and are 369dip wide. The model label is
// 90dip tall and the brand label 50dip below it, so the two labels match the 140dip image height.
_scrollview.getPanel().AddView((android.view.View)(_imgauto.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_vtop,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (209)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
_scrollview.getPanel().AddView((android.view.View)(_lblmodello.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (211)),_vtop,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (369)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_scrollview.getPanel().AddView((android.view.View)(_lblcategoria.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (211)),(int) (_vtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (369)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Each row takes 140dip plus a 10dip gap, so _vtop advances 150dip per car. At density 2, starting
// from 1, the second row starts at 301 and the third at 601.
_vtop = (int) (_vtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The inner panel grows to _vtop so the last row plus its gap can be scrolled into view; 19 rows
// at density 2 give 1 + 19 × 300 = 5701 pixels.
_scrollview.getPanel().setHeight(_vtop);
return "";
}
public static String  _btnindietro_click() throws Exception{
int _risposta = 0;
_risposta = 0;
// The dialog has no cancel button; only a NEGATIVE answer keeps the screen, and any other result,
// including closing the dialog, finishes it.
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2("Vuoi uscire dalla schermata di Richiesta?","Conferma Uscita","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (_risposta) {
case DialogResponse.NEGATIVE: {
 break; }
default: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _btninviamail_click() throws Exception{
int _risposta = 0;
_risposta = 0;
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2("Confermi l'Invio della mail di richiesta?","Conferma Invio Mail di richiesta","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Only a POSITIVE answer goes on; if validation fails, _verificadati has already shown its own
// message.
switch (_risposta) {
case DialogResponse.POSITIVE: {
if (_verificadati()) { 
_inviarichiesta();};
 break; }
}
;
return "";
}
public static String  _caricadati() throws Exception{
// _vtop is shared static state, so it must be reset before each list. Otherwise the second panel's
// rows would start below the last row of the first.
_vtop = (int) (1);
// Nineteen rows go into the first list; each tag joins brand and model and becomes the
// selected-car text.
_aggiungiauto(mostCurrent._scvelencoautotoyota,"AVENSIS","TOYOTA","toyota14.png","TOYOTA - AVENSIS");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"AURIS","TOYOTA","toyota11.png","TOYOTA - AURIS");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"AURIS HYBRID","TOYOTA","toyota02.png","TOYOTA - AURIS HYBRID");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"AURIS HYBRID TOURING SPORTS","TOYOTA","toyota03.png","TOYOTA - AURIS HYBRID TOURING SPORTS");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"AURIS TOURING SPORTS","TOYOTA","toyota12.png","TOYOTA - AURIS TOURING SPORTS");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"AYGO","TOYOTA","toyota08.png","TOYOTA - AYGO");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"GT86","TOYOTA","toyota19.png","TOYOTA - GT86");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"HILUX","TOYOTA","toyota18.png","TOYOTA - HILUX");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"IQ","TOYOTA","toyota07.png","TOYOTA - IQ");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"LAND CRUISER","TOYOTA","toyota16.png","TOYOTA - LAND CRUISER");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"LAND CRUISER V8","TOYOTA","toyota17.png","TOYOTA - LAND CRUISER V8");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"PRIUS","TOYOTA","toyota04.png","TOYOTA - PRIUS");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"PRIUS+","TOYOTA","toyota05.png","TOYOTA - PRIUS+");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"PRIUS PLUG-IN","TOYOTA","toyota06.png","TOYOTA - PRIUS PLUG-IN");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"RAV4","TOYOTA","toyota15.png","TOYOTA - RAV4");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"VERSO","TOYOTA","toyota13.png","TOYOTA - VERSO");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"VERSO-S","TOYOTA","toyota10.png","TOYOTA - VERSO-S");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"YARIS","TOYOTA","toyota09.png","TOYOTA - YARIS");
_aggiungiauto(mostCurrent._scvelencoautotoyota,"YARIS HYBRID","TOYOTA","toyota01.png","TOYOTA - YARIS HYBRID");
_vtop = (int) (1);
// Six rows go into the second list.
_aggiungiauto(mostCurrent._scvelencoautolexus,"CT HYBRID","LEXUS","lexus01.png","LEXUS - CT HYBRID");
_aggiungiauto(mostCurrent._scvelencoautolexus,"IS HYBRID","LEXUS","lexus02.png","LEXUS - IS HYBRID");
_aggiungiauto(mostCurrent._scvelencoautolexus,"NX HYBRID","LEXUS","lexus03.png","LEXUS - NX HYBRID");
_aggiungiauto(mostCurrent._scvelencoautolexus,"GS HYBRID","LEXUS","lexus04.png","LEXUS - GS HYBRID");
_aggiungiauto(mostCurrent._scvelencoautolexus,"RX HYBRID","LEXUS","lexus05.png","LEXUS - RX HYBRID");
_aggiungiauto(mostCurrent._scvelencoautolexus,"LS HYBRID","LEXUS","lexus06.png","LEXUS - LS HYBRID");
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for each activity instance before the layout binds them.
mostCurrent._smtp = new anywheresoftware.b4a.net.SMTPWrapper();
mostCurrent._vutente = new com.brarivo.bianchessiauto.modclassi._cutenti();
_vmarcaselezionata = 0;
_vtop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._btnindietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btninviamail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtcognome = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtnome = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcellulare = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._imgtoyota = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imglexus = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelencoauto = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvelencoautotoyota = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scvelencoautolexus = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblautoselezionata = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinviomail = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _imgauto_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _auto = null;
_auto = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Sender is the tapped ImageView; its tag, such as the brand-and-model text from _caricadati,
// becomes the selected-car label that _verificadati checks.
_auto.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._lblautoselezionata.setText(_auto.getTag());
return "";
}
public static String  _imglexus_click() throws Exception{
// Only one list is visible at a time, and _vmarcaselezionata keeps track of which one that is.
_vmarcaselezionata = (int) (1);
// The selected-car label is left as it is, so a car chosen in the other list stays selected.
mostCurrent._scvelencoautotoyota.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scvelencoautolexus.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _imgtoyota_click() throws Exception{
_vmarcaselezionata = (int) (0);
mostCurrent._scvelencoautotoyota.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scvelencoautolexus.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _inviarichiesta() throws Exception{
// The From address is whatever the user typed in the email field.
mostCurrent._smtp.Sender = mostCurrent._txtemail.getText();
// Recipient depends on the dealership and on the selected brand (_vmarcaselezionata: 0 Toyota,
// 1 Lexus)
if (mostCurrent._main._vconcessionaria==0) { 
if (_vmarcaselezionata==0) { 
mostCurrent._smtp.getTo().Add((Object)(mostCurrent._main._vmailtestdrivetoyotacremona));
anywheresoftware.b4a.keywords.Common.Log("TestDrive Toyota Cremona");
 }else {
mostCurrent._smtp.getTo().Add((Object)(mostCurrent._main._vmailtestdrivelexuscremona));
anywheresoftware.b4a.keywords.Common.Log("TestDrive Lexus Cremona");
 };
 }else {
if (_vmarcaselezionata==0) { 
mostCurrent._smtp.getTo().Add((Object)(mostCurrent._main._vmailtestdrivetoyotacrema));
anywheresoftware.b4a.keywords.Common.Log("TestDrive Toyota Crema");
 }else {
mostCurrent._smtp.getTo().Add((Object)(mostCurrent._main._vmailtestdrivelexuscrema));
anywheresoftware.b4a.keywords.Common.Log("TestDrive Lexus Crema");
 };
 };
mostCurrent._smtp.setSubject("Richiesta TestDrive");
// Body lines: surname and name, email, phone, selected car, then the send time in DateTime's
// default date and time formats.
mostCurrent._smtp.setBody("RICHIESTA TESTDRIVE"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Richiedente: "+mostCurrent._txtcognome.getText()+" "+mostCurrent._txtnome.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"E-mail: "+mostCurrent._txtemail.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Cellulare: "+mostCurrent._txtcellulare.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Auto Selezionata: "+mostCurrent._lblautoselezionata.getText()+anywheresoftware.b4a.keywords.Common.CRLF+" "+anywheresoftware.b4a.keywords.Common.CRLF+"Richiesta Inviata il: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" alle ore "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
try {
// If Send throws, the error is stored and shown, and the method returns with the buttons still
// enabled.
mostCurrent._smtp.Send(processBA);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Msgbox("Si sono verificati degli errori nella preparazione della Email."+anywheresoftware.b4a.keywords.Common.CRLF+"Controllare l'indirizzo di posta o contattare l'assistenza!","Errore preparazione Mail di Richiesta",mostCurrent.activityBA);
if (true) return "";
 };
// After Send is called, the sending label is shown and both buttons are disabled until
// _smtp_messagesent restores them.
mostCurrent._lblinviomail.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnindietro.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btninviamail.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lblauto_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _auto = null;
_auto = new anywheresoftware.b4a.objects.LabelWrapper();
_auto.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._lblautoselezionata.setText(_auto.getTag());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Runs when the send completes; the UI is restored in both cases before the success or failure
 * message.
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
 * Checks surname, phone, selected car and email in that order and shows only the first missing
 * one; the first-name field is not checked. Example: surname filled and phone empty shows the
 * phone message and returns false without looking at the email.
 */
public static boolean  _verificadati() throws Exception{
boolean _res = false;
_res = false;
_res = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._txtcognome.getText()).equals("")) { 
_res = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un Cognome!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txtcellulare.getText().equals("")) { 
_res = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare un numero di telefono!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._lblautoselezionata.getText().equals("--- Nessuna Auto Selezionata ---")) { 
_res = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Devi selezionare un automobile!","Dati Mancanti",mostCurrent.activityBA);
 }else if(mostCurrent._txtemail.getText().equals("")) { 
_res = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox("Devi indicare una Email!","Dati Mancanti",mostCurrent.activityBA);
 }else {
_res = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return _res;
return false;
}
public static String  _visualizzadatiutente() throws Exception{
// Loads the stored user with id 1; the fields keep their layout values when none exists.
mostCurrent._vutente = mostCurrent._moddatabase._utenti_carica(mostCurrent.activityBA,(int) (1));
// Id -1 means no stored user
if (mostCurrent._vutente.Id!=-1) { 
mostCurrent._txtcognome.setText(mostCurrent._vutente.Cognome);
mostCurrent._txtnome.setText(mostCurrent._vutente.Nome);
mostCurrent._txtcellulare.setText(mostCurrent._vutente.Cellulare);
mostCurrent._txtemail.setText(mostCurrent._vutente.PostaElettronica);
 };
return "";
}
}
