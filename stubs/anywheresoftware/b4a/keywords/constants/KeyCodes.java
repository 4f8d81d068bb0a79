// Stand-in for the B4A runtime's KeyCodes, as Android numbers the keys.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}
