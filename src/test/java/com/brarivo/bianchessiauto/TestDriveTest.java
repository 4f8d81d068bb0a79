/*
 * Tests the test-drive request screen: before each test the main menu starts, mail is pointed at a
 * local GreenMail SMTP server, a user is stored and the screen is opened from its menu button.
 * Tests pick cars, call App.answer once for each dialog a click will show, and compare the
 * messages gathered in App.seen with the mails received; send wraps one whole request.
 */
package com.brarivo.bianchessiauto;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestDriveTest {
	private final GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
	private actrichiestatestdrive s;

	@Before
	public void open() throws Exception {
		main menu = App.startMain();
		App.mailTo(smtp);
		// Saved before the screen opens, since the first test expects this user's details already
		// in the fields.
		moddatabase._utenti_salva(null, App.user());
		s = (actrichiestatestdrive) App.open(menu, menu._btnrichiestatestdrive.getObject());
	}

	@After
	public void stop() {
		smtp.stop();
	}

	/**
	 * The scroll view's only child holds the rows; each car is three children in turn, its image,
	 * model and brand, hence the steps of three.
	 */
	private static ViewGroup cars(anywheresoftware.b4a.objects.ScrollViewWrapper list) {
		return (ViewGroup) list.getObject().getChildAt(0);
	}

	/** Invia and Si; returns the mail's recipient and its selected car. */
	private String send() throws Exception {
		// Two answers: one for the send confirmation and one for the message shown once the mail
		// has gone.
		App.answer(BUTTON_POSITIVE);
		App.answer(BUTTON_POSITIVE);
		s._btninviamail.getObject().performClick();
		// The mail leaves on another thread and its result is posted back to the main looper, so
		// the success message is there only after idle.
		App.idle();
		assertEquals("La richiesta è stata inviata correttamente", App.seen.get(App.seen.size() - 1));
		MimeMessage[] mails = smtp.getReceivedMessages();
		MimeMessage mail = mails[mails.length - 1];
		assertEquals("mario.rossi@example.org", mail.getFrom()[0].toString());
		String body = mail.getContent().toString();
		return mail.getAllRecipients()[0] + " " + body.substring(body.indexOf("Auto Selezionata: "), body.indexOf("\r\n", body.indexOf("Auto Selezionata: ")));
	}

	@Test
	public void theCarPickedFromEitherListIsMailedToTheDealershipAndBrand() throws Exception {
		assertEquals(Arrays.asList("Rossi", "Mario", "3331234567", "mario.rossi@example.org"),
				Arrays.asList(s._txtcognome.getText(), s._txtnome.getText(), s._txtcellulare.getText(), s._txtemail.getText()));
		ViewGroup toyota = cars(s._scvelencoautotoyota), lexus = cars(s._scvelencoautolexus);
		// 57 children are 19 Toyota rows of three; the 18 Lexus children are 6 rows.
		assertEquals(57, toyota.getChildCount());
		assertEquals(18, lexus.getChildCount());
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < toyota.getChildCount(); i += 3) {
			assertNotNull(((ImageView) toyota.getChildAt(i)).getDrawable());
			shown.add(((TextView) toyota.getChildAt(i + 1)).getText() + " " + ((TextView) toyota.getChildAt(i + 2)).getText());
		}
		assertEquals("[AVENSIS TOYOTA, AURIS TOYOTA, AURIS HYBRID TOYOTA, AURIS HYBRID TOURING SPORTS TOYOTA, AURIS TOURING SPORTS TOYOTA, "
				+ "AYGO TOYOTA, GT86 TOYOTA, HILUX TOYOTA, IQ TOYOTA, LAND CRUISER TOYOTA, LAND CRUISER V8 TOYOTA, PRIUS TOYOTA, PRIUS+ TOYOTA, "
				+ "PRIUS PLUG-IN TOYOTA, RAV4 TOYOTA, VERSO TOYOTA, VERSO-S TOYOTA, YARIS TOYOTA, YARIS HYBRID TOYOTA]", shown.toString());

		// Child 51 is the image of the eighteenth Toyota row, YARIS.
		toyota.getChildAt(17 * 3).performClick();
		assertEquals("TOYOTA - YARIS", s._lblautoselezionata.getText());
		assertEquals("testdrive.toyota.cremona@example.com Auto Selezionata: TOYOTA - YARIS", send());

		s._imglexus.getObject().performClick();
		assertEquals(View.GONE, s._scvelencoautotoyota.getObject().getVisibility());
		assertEquals(View.VISIBLE, s._scvelencoautolexus.getObject().getVisibility());
		// Child 13 is the model label of the fifth Lexus row, so a click on any part of a row
		// picks that car.
		lexus.getChildAt(4 * 3 + 1).performClick();
		assertEquals("testdrive.lexus.cremona@example.com Auto Selezionata: LEXUS - RX HYBRID", send());

		// The vehicle is kept at the second location: the menu reads it when the user comes back.
		modclassi._cauto a = new modclassi._cauto();
		a.Id = -1;
		a.Concessionaria = 1;
		moddatabase._auto_salva(null, a);
		App.menu.pause().resume();
		App.idle();
		// Child 2 is the brand label of the first Lexus row, CT HYBRID; the second location now
		// gives the Crema addresses.
		lexus.getChildAt(2).performClick();
		assertEquals("testdrive.lexus.crema@example.com Auto Selezionata: LEXUS - CT HYBRID", send());
		s._imgtoyota.getObject().performClick();
		assertEquals(View.VISIBLE, s._scvelencoautotoyota.getObject().getVisibility());
		// Child 0 is the image of the first Toyota row, AVENSIS.
		toyota.getChildAt(0).performClick();
		assertEquals("testdrive.toyota.crema@example.com Auto Selezionata: TOYOTA - AVENSIS", send());
	}

	@Test
	public void noCarOrNoEmailSendsNothingAndBackAsks() throws Exception {
		// The first Invia has no car chosen: one answer for the confirmation and one for the
		// warning that follows.
		App.answer(BUTTON_POSITIVE);
		App.answer(BUTTON_POSITIVE);
		s._btninviamail.getObject().performClick();
		cars(s._scvelencoautotoyota).getChildAt(0).performClick();
		s._txtemail.getObject().setText("");
		App.answer(BUTTON_POSITIVE);
		App.answer(BUTTON_POSITIVE);
		s._btninviamail.getObject().performClick();
		App.backAsks(s, s._btnindietro.getObject());
		assertEquals(Arrays.asList("Confermi l'Invio della mail di richiesta?", "Devi selezionare un automobile!", "Confermi l'Invio della mail di richiesta?",
				"Devi indicare una Email!", "Vuoi uscire dalla schermata di Richiesta?", "Vuoi uscire dalla schermata di Richiesta?"), App.seen);
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
