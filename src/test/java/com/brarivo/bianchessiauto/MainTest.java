/*
 * Checks the menu: starting it creates the database tables, each button starts its own screen, and
 * a bigger screen scales the layouts.
 */
package com.brarivo.bianchessiauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startCreatesTheTablesAndEachButtonOpensItsScreen() throws Exception {
		main m = App.startMain();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(main._vdir, main._vdb).getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT group_concat(name) FROM (SELECT name FROM sqlite_master WHERE name LIKE 'tab%' ORDER BY name)", null)) {
			c.moveToFirst();
			// group_concat over the sorted names gives the three tables in one string.
			assertEquals("tabAuto,tabTagliandi,tabUtenti", c.getString(0));
		}
		assertTrue(App.open(m, m._btnveicoli.getObject()) instanceof actveicoli);
		assertTrue(App.open(m, m._btnrichiestatagliando.getObject()) instanceof actrichiestatagliando);
		assertTrue(App.open(m, m._btnrichiestatestdrive.getObject()) instanceof actrichiestatestdrive);
	}

	@Test
	@Config(qualifiers = "w640dp-h960dp-mdpi")
	public void aScreenTwiceTheLayoutsSizeScalesTheViewsByTheRate() throws Exception {
		main m = App.startMain();
		actveicoli screen = (actveicoli) App.open(m, m._btnveicoli.getObject());
		// Inflating the layout again gives the text size before scaling.
		TextView asMade = LayoutInflater.from(screen).inflate(R.layout.outveicoli, null).findViewById(R.id.txtMarca);
		assertEquals(asMade.getTextSize() * 1.3, screen._txtmarca.getObject().getTextSize(), 0.01);
	}
}
