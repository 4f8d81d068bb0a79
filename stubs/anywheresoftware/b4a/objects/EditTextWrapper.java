// Stand-in for the B4A runtime's EditTextWrapper: a text change goes to `<event name>_textchanged`
// as (old text, new text).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, final EditText view) {
		super.innerInitialize(ba, eventName, view);
		if (ba.subExists(this.eventName + "_textchanged"))
			view.addTextChangedListener(new TextWatcher() {
				private String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(view, EditTextWrapper.this.eventName + "_textchanged", old, s.toString());
				}
			});
	}
}
