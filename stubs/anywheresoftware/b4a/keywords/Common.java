// Stand-in for the B4A runtime's Common: the keywords that B4A code calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final android.view.Gravity Gravity = null;

	public static class Colors {
		public static final int Blue = 0xFF0000FF;
		public static final int Gray = 0xFF888888;

		public static int RGB(int r, int g, int b) {
			return 0xFF000000 | (r << 16) | (g << 8) | b;
		}
	}

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
	}

	/** Dates as ticks (milliseconds since 1970), read and written in the format set last. */
	public static class DateTime {
		private static String dateFormat = "MM/dd/yyyy";

		public static void setDateFormat(String format) {
			dateFormat = format;
		}

		public static long DateParse(String date) throws ParseException {
			return new SimpleDateFormat(dateFormat, Locale.US).parse(date).getTime();
		}

		public static String Date(long ticks) {
			return new SimpleDateFormat(dateFormat, Locale.US).format(new java.util.Date(ticks));
		}

		/**
		 * Fixed format here; B4A takes it from DateTime.TimeFormat.
		 */
		public static String Time(long ticks) {
			return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new java.util.Date(ticks));
		}

		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.show(ba, message, title, positive, cancel, negative, icon, null);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * Density);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.addAll(Arrays.asList(array));
		return list;
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName))) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}

	/** Opens the activity of the given class from the screen now shown. */
	public static void StartActivity(BA mine, Object activity) {
		Context context = mine.activityBA().context;
		// Only a class works here: B4A also takes an Intent or the activity's name as a string.
		Intent intent = new Intent(context, (Class<?>) activity);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
