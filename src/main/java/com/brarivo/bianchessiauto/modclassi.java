/*
 * Defines the vehicle, customer and service records that moddatabase fills from rows and saves
 * back, one field for each table column.
 */
package com.brarivo.bianchessiauto;

/**
 * The app's record types. Every field starts set (strings empty, the service's Auto a new
 * vehicle), so a record can be used right after new.
 */
public class modclassi {
/**
 * An Id of -1 marks a record not yet stored: saving it inserts a row, and loading a missing id
 * returns a record with Id -1.
 */
public static class _cauto {
public int Id = 0;
public String Codice = "";
public String Targa = "";
public String Marca = "";
public String Modello = "";
public int AnnoImmatricolazione = 0;
public int MeseImmatricolazione = 0;
public String KmPercorsi = "";
public String ScadenzaBollo = "";
public String ScadenzaRevisione = "";
public String ScadenzaAssicurazione = "";
public String ScadenzaTagliando = "";
public int Concessionaria = 0;
public String Annotazioni = "";
}
public static class _cutenti {
public int Id = 0;
public String Codice = "";
public String Cognome = "";
public String Nome = "";
public String Indirizzo = "";
public String Cap = "";
public String Localita = "";
public String Provincia = "";
public String Cellulare = "";
public String PostaElettronica = "";
public String ScadenzaPatente = "";
public String Annotazioni = "";
}
public static class _ctagliandi {
public int Id = 0;
/**
 * Only Auto.Id is stored, in the id_auto column.
 */
public _cauto Auto = new _cauto();
public int Anno = 0;
public int Mese = 0;
public String Descrizione = "";
public int Km = 0;
public String PrenotatoIl = "";
public boolean Completato = false;
}
public static String  _process_globals() throws Exception{
return "";
}
}
