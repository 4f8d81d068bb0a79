/*
 * Prints the first screen's view tree, one line per view: its class, its resource id name if it
 * has one and its text if it is a TextView, each child indented two spaces more than its parent.
 */
package com.brarivo.bianchessiauto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README): runs main under Robolectric, its host, lets it lay out and prints
 * each view of its screen with its text. Not one of the tests: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void main() {
		print(App.startMain().layout, "");
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// The ViewGroup test sits in the loop condition, so a leaf view ends the recursion.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
