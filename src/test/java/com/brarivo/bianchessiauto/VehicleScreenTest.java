/*
 * Tests the vehicle screen: a vehicle typed in, with month and location spinners and four expiry
 * dates from date dialogs, is saved by Conferma after a confirmation, then shown again when the
 * screen is reopened from the same menu, and an edit that survives a pause and restart updates the
 * stored row. Two more tests check that invalid input only brings warnings and saves nothing, and
 * that a changed field makes Back ask.
 */
package com.brarivo.bianchessiauto;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VehicleScreenTest {
	private main menu;

	/**
	 * JUnit makes a new instance for each test, so the menu starts once per test and every
	 * reopening in that test goes through it.
	 */
	private actveicoli open() throws Exception {
		if (menu == null)
			menu = App.startMain();
		return (actveicoli) App.open(menu, menu._btnveicoli.getObject());
	}

	private static void fill(actveicoli s, String marca, String anno) {
		s._txtmarca.getObject().setText(marca);
		s._txtmodello.getObject().setText("YARIS");
		s._txttarga.getObject().setText("AB123CD");
		s._txtannoimmatricolazione.getObject().setText(anno);
		s._txtkmpercorsi.getObject().setText("45000");
	}

	@Test
	public void aVehicleIsSavedShownAgainAndUpdated() throws Exception {
		actveicoli s = open();
		assertEquals("", s._txtmarca.getText());
		fill(s, "TOYOTA", "2019");
		// Index 4 is stored as month 4 and shown as Maggio.
		s._spnmeseimmatricolazione.getObject().setSelection(4);
		// Index 1 is stored as Concessionaria 1 and shown as Sede 2.
		s._spnsede.getObject().setSelection(1);
		App.idle();
		// Each pickDate comes before the click on its label; months count from 0, so (2027, 0, 31)
		// is saved as 31/01/2027.
		App.pickDate(2027, 0, 31);
		s._lblscadenzabollo.getObject().performClick();
		App.pickDate(2027, 1, 1);
		s._lblscadenzaassicurazione.getObject().performClick();
		App.pickDate(2027, 2, 2);
		s._lblscadenzarevisione.getObject().performClick();
		App.pickDate(2027, 3, 3);
		s._lblscadenzatagliando.getObject().performClick();
		App.answer(BUTTON_POSITIVE);
		s._btnconferma.getObject().performClick();
		assertTrue(s.isFinishing());

		// The first vehicle saved is read back as id 1.
		modclassi._cauto v = moddatabase._auto_carica(null, 1);
		assertEquals("TOYOTA YARIS AB123CD 2019 4 45000 1 31/01/2027 01/02/2027 02/03/2027 03/04/2027",
				String.join(" ", v.Marca, v.Modello, v.Targa, "" + v.AnnoImmatricolazione, "" + v.MeseImmatricolazione, v.KmPercorsi,
						"" + v.Concessionaria, v.ScadenzaBollo, v.ScadenzaAssicurazione, v.ScadenzaRevisione, v.ScadenzaTagliando));

		s = open();
		assertEquals(Arrays.asList("TOYOTA", "YARIS", "AB123CD", "2019", "Maggio", "45000", "31/01/2027", "01/02/2027", "02/03/2027", "03/04/2027", "Sede 2 - Via Modello, 20 (Frazione)"),
				Arrays.asList(s._txtmarca.getText(), s._txtmodello.getText(), s._txttarga.getText(), s._txtannoimmatricolazione.getText(),
						s._spnmeseimmatricolazione.getSelectedItem(), s._txtkmpercorsi.getText(), s._lblscadenzabollo.getText(),
						s._lblscadenzaassicurazione.getText(), s._lblscadenzarevisione.getText(), s._lblscadenzatagliando.getText(), s._spnsede.getSelectedItem()));
		// The stored values shown are no change: Back closes without a question.
		s._btnindietro.getObject().performClick();
		assertTrue(s.isFinishing());
		// Four date dialogs and the save confirmation make the five entries, so Back added none.
		assertEquals(5, App.seen.size());

		s = open();
		s._txtkmpercorsi.getObject().setText("52000");
		// The screen turns off and on again: the edit is kept.
		App.screen.pause().stop().restart().resume();
		App.idle();
		assertEquals("52000", s._txtkmpercorsi.getText());
		App.answer(BUTTON_POSITIVE);
		s._btnconferma.getObject().performClick();
		assertEquals("52000", moddatabase._auto_carica(null, 1).KmPercorsi);
		// Still one row: Conferma on the reopened screen updated vehicle 1 instead of adding
		// another.
		assertEquals(1, moddatabase._auto_lista(null, "", "", "").size());
	}

	@Test
	public void anEmptyBrandOrAWrongYearIsShownAndNothingIsSaved() throws Exception {
		actveicoli s = open();
		fill(s, "", "2019");
		App.answer(BUTTON_POSITIVE);
		App.answer(BUTTON_POSITIVE);
		s._btnconferma.getObject().performClick();
		// "2O19" holds a letter O, so the year check fails.
		fill(s, "TOYOTA", "2O19");
		App.answer(BUTTON_POSITIVE);
		App.answer(BUTTON_POSITIVE);
		s._btnconferma.getObject().performClick();
		assertEquals(Arrays.asList("Confermi il salvataggio dei dati?", "Devi indicare la Marca dell'auto!",
				"Confermi il salvataggio dei dati?", "Devi indicare un Anno di Immatricolazione valido!"), App.seen);
		assertFalse(s.isFinishing());
		// Id -1 from _auto_carica means no vehicle 1 was stored.
		assertEquals(-1, moddatabase._auto_carica(null, 1).Id);
	}

	@Test
	public void afterAChangeBackAsksAndOnlySiCloses() throws Exception {
		actveicoli s = open();
		s._txtannoimmatricolazione.getObject().setText("2019");
		s._txtannoimmatricolazione.getObject().append("5");
		// The appended 5 is dropped, so the year field holds at most four characters.
		assertEquals("2019", s._txtannoimmatricolazione.getText());
		App.backAsks(s, s._btnindietro.getObject());
		assertEquals("Confermi l'abbandono delle modifiche?", App.seen.get(1));
	}
}
