/*
 * Test helpers that run the app under Robolectric on the main looper. startMain resets the static
 * state that the activities keep and launches the menu, and open follows the intent that a click
 * started. answer and pickDate queue a runnable that waits for the next dialog and presses it.
 * Answers have to be queued before the click that shows the dialog, since that click only returns
 * once the dialog is answered.
 */
package com.brarivo.bianchessiauto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.icegreen.greenmail.util.GreenMail;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and answers its dialogs as a user would. */
class App {
	/** The message of each dialog answered, in order. */
	static final List<String> seen = new ArrayList<>();

	/** The menu's lifecycle, for a test that leaves it and comes back. */
	static ActivityController<main> menu;

	/** The lifecycle of the screen opened last, likewise. */
	static ActivityController<? extends Activity> screen;

	/** Robolectric keeps static fields from test to test: the process starts anew. */
	static main startMain() {
		main.isFirst = actveicoli.isFirst = actrichiestatagliando.isFirst = actrichiestatestdrive.isFirst = true;
		// Without this the process globals would not run again, and SMTP settings set by mailTo in
		// an earlier test would stay.
		main.processGlobalsRun = false;
		seen.clear();
		menu = Robolectric.buildActivity(main.class).setup();
		// Lets WaitForLayout's 5 ms polls run, so the create and resume events have fired before
		// the menu is returned.
		idle();
		return menu.get();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		screen = controller;
		idle();
		return controller.get();
	}

	/** Starts the mail server on this machine and points the app's SMTP settings at it. */
	static void mailTo(GreenMail smtp) {
		smtp.start();
		main._vsmtpserver = "127.0.0.1";
		// The port the server actually listens on, read back after start.
		main._vsmtpport = smtp.getSmtp().getPort();
	}

	/** The customer, with a new Id: saving him stores user 1. */
	static modclassi._cutenti user() {
		modclassi._cutenti u = new modclassi._cutenti();
		u.Id = -1;
		u.Cognome = "Rossi";
		u.Nome = "Mario";
		u.Cellulare = "3331234567";
		u.PostaElettronica = "mario.rossi@example.org";
		return u;
	}

	/** Back asks first: No keeps the screen, Si closes it. */
	static void backAsks(Activity screen, View back) {
		// Answers are used in the order they are queued: the first back click meets No, and the
		// second meets Si.
		answer(AlertDialog.BUTTON_NEGATIVE);
		back.performClick();
		assertFalse(screen.isFinishing());
		answer(AlertDialog.BUTTON_POSITIVE);
		back.performClick();
		assertTrue(screen.isFinishing());
	}

	/** Clicks a view and opens the screen that the click started. */
	static Activity open(Activity from, View button) throws ClassNotFoundException {
		button.performClick();
		// Robolectric only records the intent; the new screen is built here from its class name.
		Intent next = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Presses a button of the next dialog that the app shows. */
	static void answer(int which) {
		post(dialog -> dialog.getButton(which).performClick());
	}

	/** Picks a day in the next date dialog and confirms it. */
	static void pickDate(int year, int month, int day) {
		post(dialog -> {
			find(dialog.getWindow().getDecorView()).updateDate(year, month, day);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
	}

	/**
	 * Runs on the main thread once a dialog shows. It waits (about 20 s at most) for one that
	 * another thread, such as the mail's, brings up later.
	 */
	private static void post(java.util.function.Consumer<AlertDialog> press) {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			int tries = 20_000;

			public void run() {
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				// A dialog that was already answered is no longer showing, so the runnable waits
				// for a new one.
				if (dialog == null || !dialog.isShowing()) {
					if (--tries > 0 && pause())
						main.post(this);
					return;
				}
				seen.add(String.valueOf(shadowOf(dialog).getMessage()));
				press.accept(dialog);
			}
		});
	}

	private static boolean pause() {
		try {
			Thread.sleep(1);
			return true;
		} catch (InterruptedException e) {
			// An interrupt ends the waiting.
			return false;
		}
	}

	/**
	 * Searches the dialog's views depth-first for its date picker, and returns null if there is
	 * none.
	 */
	private static DatePicker find(View view) {
		if (view instanceof DatePicker)
			return (DatePicker) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			DatePicker found = find(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}
}
