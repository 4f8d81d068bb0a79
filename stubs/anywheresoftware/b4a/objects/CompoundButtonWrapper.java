// Stand-in for the B4A runtime's CompoundButtonWrapper and its CheckBoxWrapper.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	/**
	 * Unlike B4A's CheckBox, this has no Initialize, and Checked is read-only here.
	 */
	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
	}
}
