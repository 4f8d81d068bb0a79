/*
 * Drives the service request screen against a GreenMail SMTP server on the loopback interface.
 * Setup stores a customer and a vehicle, so the screen opens with their values filled in. The
 * tests then pick options, confirm the sending and read what the server received, or check the
 * warnings shown when the mobile is empty or the server is down.
 */
package com.brarivo.bianchessiauto;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {
	/**
	 * Port 0 leaves the choice of port to the system; App.mailTo reads the real one back after
	 * start.
	 */
	private final GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
	private actrichiestatagliando s;

	@Before
	public void open() throws Exception {
		main menu = App.startMain();
		App.mailTo(smtp);
		modclassi._cutenti u = App.user();
		u.Annotazioni = "Rumore ai freni";
		moddatabase._utenti_salva(null, u);
		modclassi._cauto a = new modclassi._cauto();
		a.Id = -1;
		a.Marca = "TOYOTA";
		a.Modello = "YARIS";
		a.Targa = "AB123CD";
		a.AnnoImmatricolazione = 2019;
		a.KmPercorsi = "45000";
		// This location makes the screen preselect the location checked first and mail
		// _vmailtagliandocrema.
		a.Concessionaria = 1;
		moddatabase._auto_salva(null, a);
		s = (actrichiestatagliando) App.open(menu, menu._btnrichiestatagliando.getObject());
	}

	@After
	public void stop() {
		smtp.stop();
	}

	/** Invia, Si, then the answer of the mail's own message box. */
	private void send() throws Exception {
		// Queued before the click, which returns only once the confirmation is answered.
		App.answer(BUTTON_POSITIVE);
		s._btninviamail.getObject().performClick();
		// While the mail goes out, the progress label shows and Invia stays disabled.
		assertEquals(View.VISIBLE, s._lblinviomail.getObject().getVisibility());
		assertFalse(s._btninviamail.getObject().isEnabled());
		App.answer(BUTTON_POSITIVE);
		// Idling lets the result dialog be answered and the screen be restored.
		App.idle();
		assertEquals(View.GONE, s._lblinviomail.getObject().getVisibility());
		assertTrue(s._btninviamail.getObject().isEnabled() && s._btnindietro.getObject().isEnabled());
	}

	@Test
	public void theBookingIsMailedToTheServiceOfTheLocationPicked() throws Exception {
		assertEquals(Arrays.asList("Rossi", "Mario", "3331234567", "mario.rossi@example.org", "Rumore ai freni", "TOYOTA", "YARIS", "AB123CD", "2019", "45000", "Sede Sud - Via Campione, 2 (Borgo)"),
				Arrays.asList(s._txtcognome.getText(), s._txtnome.getText(), s._txtcellulare.getText(), s._txtemail.getText(), s._txtannotazioni.getText(),
						s._txtmarca.getText(), s._txtmodello.getText(), s._txttarga.getText(), s._txtannoimmatricolazione.getText(), s._txtkmpercorsi.getText(),
						s._spnsede.getSelectedItem()));
		// The preferred day starts as today, in dd/MM/yyyy form.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), s._lblgiornopreferito.getText());
		// As the mail body shows, index 2 of the type list is the third-year service text, index 1
		// of the times is the afternoon, and index 4 of the months is May.
		s._spntipotagliando.getObject().setSelection(2);
		s._spnorariopreferito.getObject().setSelection(1);
		s._spnmeseimmatricolazione.getObject().setSelection(4);
		s._chkvetturacortesia.getObject().performClick();
		s._chkservizioduotec.getObject().performClick();
		// DatePicker months start at 0, so month 5 reads 06 in the mail; the answer is queued
		// before the label click that opens the picker.
		App.pickDate(2027, 5, 15);
		s._lblgiornopreferito.getObject().performClick();
		send();
		assertEquals("La richiesta è stata inviata correttamente", App.seen.get(App.seen.size() - 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("mario.rossi@example.org", mail.getFrom()[0].toString());
		assertEquals(main._vmailtagliandocrema, mail.getAllRecipients()[0].toString());
		assertEquals("Richesta di tagliando", mail.getSubject());
		String body = mail.getContent().toString().replace("\r\n", "\n");
		// Only the start of the body is compared, since it ends with the sending time.
		assertTrue(body, body.startsWith("RICHIESTA DI TAGLIANDO\n \nRichiedente: Rossi Mario\nE-mail: mario.rossi@example.org\nCellulare: 3331234567\n"
				+ "Veicolo: TOYOTA\nModello: YARIS\nTarga: AB123CD\nAnno Immatricolazione: 2019\nMese Immatricolazione: Maggio\nKm Percorsi: 45000\nAnnotazioni: Rumore ai freni\nTipo Intervento: 3°anno o 45.000 km \n"
				+ "Sede richiesta: Sede Sud - Via Campione, 2 (Borgo)\n\nGiorno Preferito: 15/06/2027 Pomeriggio\n\nVettura di Cortesia: SI\n\nServizio Duotec: SI\n \nRichiesta Inviata il: "));

		// The first location sends the next mail to _vmailtagliandocremona, and to that one
		// address only.
		s._spnsede.getObject().setSelection(0);
		send();
		assertEquals(2, smtp.getReceivedMessages().length);
		assertEquals(main._vmailtagliandocremona, smtp.getReceivedMessages()[1].getAllRecipients()[0].toString());
		assertEquals(1, smtp.getReceivedMessages()[1].getAllRecipients().length);
	}

	@Test
	public void anEmptyMobileSendsNothingAndAFailedSendingIsShown() throws Exception {
		s._txtcellulare.getObject().setText("");
		// Two answers are queued: the first confirms the sending, and the second closes the
		// warning that follows, which is message 1 in seen.
		App.answer(BUTTON_POSITIVE);
		App.answer(BUTTON_POSITIVE);
		s._btninviamail.getObject().performClick();
		assertEquals("Devi indicare un numero di telefono!", App.seen.get(1));

		s._txtcellulare.getObject().setText("3331234567");
		// With the server stopped the send fails, yet the screen is restored just the same.
		smtp.stop();
		send();
		assertEquals("L'invio della richiesta non è andato a buon fine, verifica la connessione!", App.seen.get(App.seen.size() - 1));
		// Neither the empty mobile nor the failed send delivered anything.
		assertEquals(0, smtp.getReceivedMessages().length);
	}

	@Test
	public void backAsksAndOnlySiCloses() throws Exception {
		App.backAsks(s, s._btnindietro.getObject());
		assertEquals("Vuoi uscire dalla schermata di Richiesta?", App.seen.get(0));
	}
}
