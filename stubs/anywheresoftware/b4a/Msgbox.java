// Stand-in for the B4A runtime's Msgbox: shows a dialog modally. It pumps the main looper from
// inside the call until a button answers the dialog, and returns that button.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;
	private static int[] currentResult;

	/**
	 * Shows the buttons whose text is not empty (cancel is the neutral one) and returns
	 * DialogResponse.POSITIVE, NEGATIVE or CANCEL for the button pressed.
	 */
	public static int show(BA ba, String message, String title, String positive, String cancel, String negative, Bitmap icon, View view) {
		Context context = ba.activityBA().context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(view);
		if (!positive.isEmpty())
			builder.setPositiveButton(positive, null);
		if (!cancel.isEmpty())
			builder.setNeutralButton(cancel, null);
		if (!negative.isEmpty())
			builder.setNegativeButton(negative, null);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(context.getResources(), icon));
		final AlertDialog dialog = builder.create();
		final int[] result = {0};
		dialog.setOnCancelListener(d -> result[0] = DialogInterface.BUTTON_NEUTRAL);
		dialog.show();
		for (final int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
			Button button = dialog.getButton(which);
			if (button != null)
				button.setOnClickListener(v -> {
					result[0] = which;
					dialog.dismiss();
				});
		}
		AlertDialog outer = current;
		int[] outerResult = currentResult;
		current = dialog;
		currentResult = result;
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			next.setAccessible(true);
			recycle.setAccessible(true);
			while (result[0] == 0) {
				Message msg = (Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
				recycle.invoke(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = outer;
			currentResult = outerResult;
		}
		return result[0];
	}

	/** Closes the dialog being shown, which then answers CANCEL. */
	public static void dismiss(boolean cancel) {
		if (current != null) {
			isDismissing = true;
			currentResult[0] = DialogInterface.BUTTON_NEUTRAL;
			current.dismiss();
		}
	}
}
