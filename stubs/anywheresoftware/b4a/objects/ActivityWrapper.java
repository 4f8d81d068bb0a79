// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, into which
// LoadLayout inflates a layout resource and binds its views to the activity's wrapper fields.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
		this.ba = ba;
	}

	/** Inflates layout/<name lower-cased>; each view with an id goes to the field `_<id lower-cased>`. */
	public void LoadLayout(String layoutFile, BA ba) {
		Context context = ba.context;
		// Looks up an Android layout resource named after the file, where B4A loads a designer
		// .bal file from the assets.
		int id = context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", context.getPackageName());
		View root = LayoutInflater.from(context).inflate(id, getObject(), false);
		getObject().addView(root, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bind(root, ba);
	}

	@SuppressWarnings("unchecked")
	private void bind(View view, BA ba) {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			try {
				((ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity)).innerInitialize(ba, name, view);
			} catch (NoSuchFieldException e) {
				// A view that the code does not name is only shown.
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void reinitializeForShell(BA ba, String name) {
	}
}
