/*
 * Scales the views of an activity to the screen. _setrate stores the rate that every later
 * _scaleall uses, and _scaleall works out one factor from the display and hands each top view to
 * _scaleview. That method rescales the view's layout params and text, then its children in turn.
 */
package com.brarivo.bianchessiauto;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;

/**
 * Fits the loaded layouts to the screen. They are made for a screen of 320 x 480 dip; on another
 * screen every view's size, position and text size is multiplied by 1 + rate * (f - 1), where f is
 * the smaller of the screen's width and height against those, so a rate of 0 keeps the layout as it
 * is and 1 follows the screen fully.
 */
public class scale {
private static double _rate = 0;
public static String  _setrate(anywheresoftware.b4a.BA _ba,double _r) throws Exception{
_rate = _r;
return "";
}
public static String  _scaleall(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,boolean _firsttime) throws Exception{
DisplayMetrics _dm = _ba.context.getResources().getDisplayMetrics();
// Pixels divided by density give dip. For example, 640 x 960 dip gives min(2, 2) = 2, and with a
// rate of 0.3 the factor becomes 1.3.
double _f = Math.min(_dm.widthPixels / _dm.density / 320, _dm.heightPixels / _dm.density / 480);
_f = 1 + _rate * (_f - 1);
// A factor of exactly 1 leaves every view untouched.
if (_f != 1) {
for (int _i = 0; _i < _activity.getObject().getChildCount(); _i++)
_scaleview(_activity.getObject().getChildAt(_i), _f);
}
return "";
}
private static int _scaled(int _size, double _f) {
// MATCH_PARENT and WRAP_CONTENT (negative) follow the screen by themselves.
return _size > 0 ? (int) Math.round(_size * _f) : _size;
}
private static void _scaleview(View _v, double _f) {
ViewGroup.LayoutParams _lp = _v.getLayoutParams();
_lp.width = _scaled(_lp.width, _f);
_lp.height = _scaled(_lp.height, _f);
// BALayout places views by left and top, so positions grow with the sizes and the gaps keep their
// share.
if (_lp instanceof BALayout.LayoutParams) {
((BALayout.LayoutParams) _lp).left = _scaled(((BALayout.LayoutParams) _lp).left, _f);
((BALayout.LayoutParams) _lp).top = _scaled(((BALayout.LayoutParams) _lp).top, _f);
} else if (_lp instanceof ViewGroup.MarginLayoutParams) {
ViewGroup.MarginLayoutParams _m = (ViewGroup.MarginLayoutParams) _lp;
_m.setMargins(_scaled(_m.leftMargin, _f), _scaled(_m.topMargin, _f), _scaled(_m.rightMargin, _f), _scaled(_m.bottomMargin, _f));
}
// Reassigning the params makes the changed sizes take effect.
_v.setLayoutParams(_lp);
// The text size is read and written in pixels, so the density is not applied twice.
if (_v instanceof TextView)
((TextView) _v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) _v).getTextSize() * _f));
if (_v instanceof ViewGroup) {
for (int _i = 0; _i < ((ViewGroup) _v).getChildCount(); _i++)
_scaleview(((ViewGroup) _v).getChildAt(_i), _f);
}
}
}
