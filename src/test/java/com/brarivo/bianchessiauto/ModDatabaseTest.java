/*
 * Calls moddatabase directly with a null BA on the tables that startMain has created, then checks
 * the rows through a separate read-only SQLite connection. Each test starts with empty tables, so
 * ids begin at 1. The tests cover saving as insert and as update, loading, filtered listing,
 * deletion, the yearly service renewal and the rebuilding of a dropped table.
 */
package com.brarivo.bianchessiauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModDatabaseTest {
	@Before
	public void start() {
		// A fresh process and menu for each test, so the tables exist before every call.
		App.startMain();
	}

	/**
	 * A vehicle with every column set, so a value stored in the wrong column shows up in the row
	 * text.
	 */
	private static modclassi._cauto car(String marca, String modello, String targa, int sede) {
		modclassi._cauto a = new modclassi._cauto();
		a.Id = -1;
		a.Codice = "C" + targa;
		a.Marca = marca;
		a.Modello = modello;
		a.Targa = targa;
		a.AnnoImmatricolazione = 2019;
		a.MeseImmatricolazione = 4;
		a.KmPercorsi = "45000";
		a.ScadenzaBollo = "01/02/2027";
		a.ScadenzaRevisione = "02/03/2027";
		a.ScadenzaAssicurazione = "03/04/2027";
		a.ScadenzaTagliando = "04/05/2027";
		a.Concessionaria = sede;
		a.Annotazioni = "note " + targa;
		return a;
	}

	/** The row as SQLite holds it, one column after the other. */
	private static String row(String table, int id) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(main._vdir, main._vdb).getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT * FROM " + table + " WHERE id = ?", new String[] {String.valueOf(id)})) {
			// Returns null when the id has no row, as after a delete.
			if (!c.moveToFirst())
				return null;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++)
				sb.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : "");
			return sb.toString();
		}
	}

	@Test
	public void vehiclesAreStoredEachValueInItsColumnListedFilteredUpdatedAndDeleted() throws Exception {
		// An Id of -1 inserts a row; the returned ids follow the save order, 1 to 3.
		int yaris = moddatabase._auto_salva(null, car("TOYOTA", "YARIS", "AB123CD", 1));
		int rx = moddatabase._auto_salva(null, car("LEXUS", "RX", "EF456GH", 0));
		int aygo = moddatabase._auto_salva(null, car("TOYOTA", "AYGO", "IJ789KL", 0));
		assertEquals(1, yaris);
		assertEquals(3, aygo);
		assertEquals("id=1,codice=CAB123CD,targa=AB123CD,marca=TOYOTA,modello=YARIS,anno_immatricolazione=2019,mese_immatricolazione=4,"
				+ "km_percorsi=45000,scadenza_bollo=01/02/2027,scadenza_revisione=02/03/2027,scadenza_assicurazione=03/04/2027,"
				+ "scadenza_tagliando=04/05/2027,concessionaria=1,annotazioni=note AB123CD", row("tabAuto", yaris));

		modclassi._cauto read = moddatabase._auto_carica(null, rx);
		assertEquals("LEXUS RX EF456GH 45000 03/04/2027 02/03/2027 0", read.Marca + " " + read.Modello + " " + read.Targa + " "
				+ read.KmPercorsi + " " + read.ScadenzaAssicurazione + " " + read.ScadenzaRevisione + " " + read.Concessionaria);
		// A missing id gives a record with Id -1, not null.
		assertEquals(-1, moddatabase._auto_carica(null, 99).Id);

		// The list is sorted by brand, then by model. The three filters are plate, brand and
		// model, each matched as a part of the value whatever its case, and they are combined; an
		// empty string matches all.
		assertEquals("[RX, AYGO, YARIS]", models(moddatabase._auto_lista(null, "", "", "")));
		assertEquals("[AYGO, YARIS]", models(moddatabase._auto_lista(null, "", "toy", "")));
		assertEquals("[YARIS]", models(moddatabase._auto_lista(null, "123", "TOYOTA", "ari")));
		// The plate part matches another brand's vehicle, so with both filters nothing is left.
		assertEquals("[]", models(moddatabase._auto_lista(null, "EF", "TOYOTA", "")));

		read.ScadenzaAssicurazione = "10/10/2028";
		read.ScadenzaRevisione = "11/11/2028";
		read.KmPercorsi = "50000";
		// Saving a loaded record updates its row and returns the same id; the columns that were
		// not changed keep their values.
		assertEquals(rx, moddatabase._auto_salva(null, read));
		assertTrue(row("tabAuto", rx).contains("km_percorsi=50000,scadenza_bollo=01/02/2027,scadenza_revisione=11/11/2028,scadenza_assicurazione=10/10/2028,"));

		moddatabase._auto_elimina(null, rx);
		assertEquals(-1, moddatabase._auto_carica(null, rx).Id);
		// The deleted vehicle also drops out of the list.
		assertEquals("[AYGO, YARIS]", models(moddatabase._auto_lista(null, "", "", "")));
	}

	/**
	 * Reduces a list to its models, in list order.
	 */
	private static String models(anywheresoftware.b4a.objects.collections.List list) {
		java.util.List<String> out = new java.util.ArrayList<>();
		for (Object o : list)
			out.add(((modclassi._cauto) o).Modello);
		return out.toString();
	}

	private static modclassi._cutenti user(String cognome, String nome) {
		modclassi._cutenti u = new modclassi._cutenti();
		u.Id = -1;
		u.Codice = "U1";
		u.Cognome = cognome;
		u.Nome = nome;
		u.Indirizzo = "Via Roma 1";
		u.Cap = "26100";
		u.Localita = "Cremona";
		u.Provincia = "CR";
		u.Cellulare = "3331234567";
		u.PostaElettronica = nome.toLowerCase() + "@example.org";
		u.ScadenzaPatente = "05/06/2030";
		u.Annotazioni = "cliente";
		return u;
	}

	@Test
	public void usersAreStoredListedBySurnameUpdatedAndDeleted() throws Exception {
		int rossi = moddatabase._utenti_salva(null, user("Rossi", "Mario"));
		int bianchi = moddatabase._utenti_salva(null, user("Bianchi", "Luca"));
		moddatabase._utenti_salva(null, user("Rossetti", "Anna"));
		assertEquals("id=1,codice=U1,cognome=Rossi,nome=Mario,indirizzo=Via Roma 1,cap=26100,localita=Cremona,provincia=CR,"
				+ "cellulare=3331234567,posta_elettronica=mario@example.org,scadenza_patente=05/06/2030,annotazioni=cliente", row("tabUtenti", rossi));
		// Users are listed by surname, and the first filter matches part of it whatever its case.
		assertEquals("[Bianchi, Rossetti, Rossi]", surnames(moddatabase._utenti_lista(null, "", "")));
		assertEquals("[Rossetti, Rossi]", surnames(moddatabase._utenti_lista(null, "ross", "")));
		assertEquals("[]", surnames(moddatabase._utenti_lista(null, "Verdi", "")));

		modclassi._cutenti luca = moddatabase._utenti_carica(null, bianchi);
		assertEquals("Luca luca@example.org", luca.Nome + " " + luca.PostaElettronica);
		luca.Cellulare = "3399999999";
		// The stored Id makes this an update, so no second row is added.
		assertEquals(bianchi, moddatabase._utenti_salva(null, luca));
		assertEquals("3399999999", moddatabase._utenti_carica(null, bianchi).Cellulare);

		moddatabase._utenti_elimina(null, rossi);
		assertEquals(-1, moddatabase._utenti_carica(null, rossi).Id);
	}

	private static String surnames(anywheresoftware.b4a.objects.collections.List list) {
		java.util.List<String> out = new java.util.ArrayList<>();
		for (Object o : list)
			out.add(((modclassi._cutenti) o).Cognome);
		return out.toString();
	}

	private static modclassi._ctagliandi service(int anno, int mese, int km) {
		modclassi._ctagliandi t = new modclassi._ctagliandi();
		t.Id = -1;
		// No vehicle 7 exists; the id is stored as given.
		t.Auto.Id = 7;
		t.Anno = anno;
		t.Mese = mese;
		t.Descrizione = "Tagliando " + km;
		t.Km = km;
		t.PrenotatoIl = "01/01/" + anno;
		return t;
	}

	@Test
	public void servicesAreListedByDateAndRenewedAYearAnd30000KmLater() throws Exception {
		int later = moddatabase._tagliandi_salva(null, service(2026, 3, 30000));
		int first = moddatabase._tagliandi_salva(null, service(2025, 9, 15000));
		moddatabase._tagliandi_salva(null, service(2026, 1, 20000));
		// Completato is stored as 0 or 1.
		assertEquals("id=1,id_auto=7,anno=2026,mese=3,descrizione=Tagliando 30000,km=30000,prenotato_il=01/01/2026,completato=0", row("tabTagliandi", later));
		java.util.List<Integer> ids = new java.util.ArrayList<>();
		for (Object o : moddatabase._tagliandi_lista(null))
			ids.add(((modclassi._ctagliandi) o).Id);
		// Services are listed by year, then by month: 2025/9, 2026/1 and 2026/3 are ids 2, 3 and
		// 1.
		assertEquals("[2, 3, 1]", ids.toString());

		modclassi._ctagliandi done = moddatabase._tagliandi_carica(null, first);
		assertEquals(7, done.Auto.Id);
		// Renewal marks the service done and adds a new one for the same vehicle and month a year
		// later. The km go up by 30000 (15000 to 45000), the description is kept and there is no
		// booking date.
		modclassi._ctagliandi next = moddatabase._tagliandi_rinnova(null, done);
		assertTrue(moddatabase._tagliandi_carica(null, first).Completato);
		assertEquals("id=4,id_auto=7,anno=2026,mese=9,descrizione=Tagliando 15000,km=45000,prenotato_il=,completato=0", row("tabTagliandi", next.Id));
		assertFalse(moddatabase._tagliandi_carica(null, next.Id).Completato);

		moddatabase._tagliandi_elimina(null, first);
		assertEquals(null, row("tabTagliandi", first));
	}

	@Test
	public void aDroppedTableIsMadeAgainByTheCheckAtStart() throws Exception {
		moddatabase._utenti_salva(null, user("Rossi", "Mario"));
		moddatabase._elimina_tabella(null, "tabUtenti");
		// The check at start recreates a missing table, empty, so listing it works again.
		moddatabase._verificadatabase(null);
		assertEquals(0, moddatabase._utenti_lista(null, "", "").size());
	}
}
