// Stand-in for the B4A Phone library.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
	/** Sets the orientation of the activity now shown (1: portrait). */
	public static void SetScreenOrientation(BA ba, int orientation) {
		ba.activityBA().activity.setRequestedOrientation(orientation);
	}
}
