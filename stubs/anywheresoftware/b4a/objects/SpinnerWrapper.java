// Stand-in for the B4A runtime's SpinnerWrapper: a list to pick from; an item that the user picks
// goes to `<event name>_itemclick` as (position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	/** The index that the code selected last: Android reporting it back is no pick of the user's. */
	private int shown;

	@Override
	public void innerInitialize(final BA ba, String eventName, final Spinner view) {
		super.innerInitialize(ba, eventName, view);
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(adapter);
		if (ba.subExists(this.eventName + "_itemclick"))
			view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					if (position != shown) {
						shown = position;
						ba.raiseEvent(view, SpinnerWrapper.this.eventName + "_itemclick", position, adapter.getItem(position));
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}

	public void Clear() {
		adapter.clear();
		shown = 0;
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		shown = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int index = getSelectedIndex();
		return index < 0 ? "" : adapter.getItem(index);
	}
}
