// Stand-in for the InputDialog library's DateDialog: a date picker shown modally.
package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.util.Calendar;

public class InputDialog {
	public static class DateDialog {
		private long ticks = System.currentTimeMillis();

		public void setDateTicks(long ticks) {
			this.ticks = ticks;
		}

		/** The day picked, at midnight. */
		public long getDateTicks() {
			return ticks;
		}

		/** Shows the buttons whose text is not empty; on POSITIVE the picked day becomes DateTicks. */
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(ticks);
			DatePicker picker = new DatePicker(ba.activityBA().context);
			picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
			int result = Msgbox.show(ba, message, title, positive, cancel, negative, icon, picker);
			if (result == DialogResponse.POSITIVE) {
				day.clear();
				day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
				ticks = day.getTimeInMillis();
			}
			return result;
		}
	}
}
