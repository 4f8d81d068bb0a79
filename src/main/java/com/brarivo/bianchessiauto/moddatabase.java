/*
 * Keeps car, user and tabTagliandi records in an SQLite database whose folder and file name come
 * from main._vdir and main._vdb, all through the one shared connection main._scon. Each method
 * that touches the database opens that connection, runs its statements and closes it again before
 * a normal return, so callers never manage it themselves. _verificadatabase creates the three
 * tables, and per table the carica, lista, salva and elimina methods map between rows and the
 * modclassi record types. An Id of -1 marks a record not yet stored: salva inserts it and returns
 * the new id, otherwise it updates the row carrying that Id.
 */
package com.brarivo.bianchessiauto;

import anywheresoftware.b4a.BA;

public class moddatabase {
private static moddatabase mostCurrent = new moddatabase();
/**
 * Always throws, so this module is never handed out as an object; callers reach its members only
 * through the static methods.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
/**
 * These instance references to other modules are never assigned here; the static methods reach
 * main's connection and paths through the class main itself.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.brarivo.bianchessiauto.main _main = null;
public com.brarivo.bianchessiauto.modclassi _modclassi = null;
public com.brarivo.bianchessiauto.actutenti _actutenti = null;
public com.brarivo.bianchessiauto.actveicoli _actveicoli = null;
public com.brarivo.bianchessiauto.actrichiestatagliando _actrichiestatagliando = null;
public com.brarivo.bianchessiauto.actrichiestatestdrive _actrichiestatestdrive = null;
public com.brarivo.bianchessiauto.actrichiestainformazioni _actrichiestainformazioni = null;
public com.brarivo.bianchessiauto.scale _scale = null;
/**
 * Reads the tabAuto row whose id equals _id into a new _cauto. When no row matches, only Id is
 * set, to -1, so callers test Id against -1 to tell a miss from a hit.
 */
public static com.brarivo.bianchessiauto.modclassi._cauto  _auto_carica(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
com.brarivo.bianchessiauto.modclassi._cauto _rcauto = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rcauto = new com.brarivo.bianchessiauto.modclassi._cauto();
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
// _id is an int, so only its digits and an optional minus sign end up in the SQL text.
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery("SELECT * FROM tabAuto WHERE id = "+anywheresoftware.b4a.BA.NumberToString(_id)+"")));
// id is the primary key, so at most one row can match and only row 0 is read.
if (_curaltro.getRowCount()>0) { 
_curaltro.setPosition((int) (0));
_rcauto.Id = _curaltro.GetInt("id");
_rcauto.Codice = _curaltro.GetString("codice");
_rcauto.Targa = _curaltro.GetString("targa");
_rcauto.Marca = _curaltro.GetString("marca");
_rcauto.Modello = _curaltro.GetString("modello");
_rcauto.AnnoImmatricolazione = _curaltro.GetInt("anno_immatricolazione");
_rcauto.MeseImmatricolazione = _curaltro.GetInt("mese_immatricolazione");
// km_percorsi is read as an int and turned into text because KmPercorsi holds a string; for
// example 125000 becomes "125000".
_rcauto.KmPercorsi = BA.NumberToString(_curaltro.GetInt("km_percorsi"));
_rcauto.ScadenzaBollo = _curaltro.GetString("scadenza_bollo");
_rcauto.ScadenzaRevisione = _curaltro.GetString("scadenza_revisione");
_rcauto.ScadenzaAssicurazione = _curaltro.GetString("scadenza_assicurazione");
_rcauto.ScadenzaTagliando = _curaltro.GetString("scadenza_tagliando");
_rcauto.Concessionaria = _curaltro.GetInt("concessionaria");
_rcauto.Annotazioni = _curaltro.GetString("annotazioni");
 }else {
_rcauto.Id = (int) (-1);
 };
// The cursor is closed before the connection it came from.
_curaltro.Close();
main._scon.Close();
return _rcauto;
}
/**
 * Deleting an id that has no row affects nothing and raises no error; the empty string returned
 * carries no meaning.
 */
public static String  _auto_elimina(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.ExecNonQuery("DELETE FROM tabAuto WHERE id = "+anywheresoftware.b4a.BA.NumberToString(_id)+"");
main._scon.Close();
return "";
}
/**
 * CREATE TABLE IF NOT EXISTS leaves an existing tabAuto and its rows untouched, so this can run on
 * every start. SQLite does not enforce the TEXT(n) lengths.
 */
public static String  _auto_inizializza(anywheresoftware.b4a.BA _ba) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.ExecNonQuery(" CREATE TABLE IF NOT EXISTS tabAuto (    id INTEGER PRIMARY KEY AUTOINCREMENT, \tcodice TEXT(10), \ttarga TEXT(50), \tmarca TEXT(50), \tmodello TEXT(100), \tanno_immatricolazione INT, \tmese_immatricolazione INT, \tkm_percorsi INT, \tscadenza_bollo TEXT(10), \tscadenza_revisione TEXT(10), \tscadenza_assicurazione TEXT(10), \tscadenza_tagliando TEXT(10), \tconcessionaria INT, \tannotazioni TEXT(250) )");
main._scon.Close();
return "";
}
/**
 * Lists the tabAuto rows whose targa, marca and modello contain the given texts, sorted by marca
 * then modello. An empty argument drops that filter, so three empty strings return every row.
 * Arguments must not be null, because equals is called on each of them.
 */
public static anywheresoftware.b4a.objects.collections.List  _auto_lista(anywheresoftware.b4a.BA _ba,String _targa,String _marca,String _modello) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _filtro = null;
anywheresoftware.b4a.objects.collections.List _lstritorno = null;
com.brarivo.bianchessiauto.modclassi._cauto _rcauto = null;
// Values are added in the same branches that append their placeholders, which keeps their order
// matched with the ? marks in the filter.
java.util.ArrayList<String> _argomenti = new java.util.ArrayList<String>();
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_filtro = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_lstritorno = new anywheresoftware.b4a.objects.collections.List();
_lstritorno.Initialize();
_filtro.Initialize();
// The pattern wraps the text in % for a substring match: _targa "AB" with the other two empty
// gives "WHERE 1  AND targa LIKE ?" bound to "%AB%".
if ((_targa).equals("") == false) { 
_filtro.Append(" AND targa LIKE ?");
_argomenti.add("%"+_targa+"%");
 };
if ((_marca).equals("") == false) { 
_filtro.Append(" AND marca LIKE ?");
_argomenti.add("%"+_marca+"%");
 };
if ((_modello).equals("") == false) { 
_filtro.Append(" AND modello LIKE ?");
_argomenti.add("%"+_modello+"%");
 };
// False is passed as the create-if-necessary flag, so the database file has to exist already for
// this query to run.
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.False);
// WHERE 1 is always true, so every filter can be appended as " AND ..." without checking whether
// it is the first one.
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery2(" SELECT * FROM tabAuto WHERE 1 "+_filtro.ToString()+" ORDER BY marca, modello",_argomenti.toArray(new String[0]))));
{
final int step47 = 1;
// An empty result gives a limit of -1, so the loop body never runs and an empty, initialized list
// comes back.
final int limit47 = (int) (_curaltro.getRowCount()-1);
for (int _r = (int) (0) ; (step47 > 0 && _r <= limit47) || (step47 < 0 && _r >= limit47); _r = ((int)(0 + _r + step47)) ) {
// A fresh _cauto for each row keeps the list entries from sharing one instance.
_rcauto = new com.brarivo.bianchessiauto.modclassi._cauto();
_curaltro.setPosition(_r);
_rcauto.Id = _curaltro.GetInt("id");
_rcauto.Codice = _curaltro.GetString("codice");
_rcauto.Targa = _curaltro.GetString("targa");
_rcauto.Marca = _curaltro.GetString("marca");
_rcauto.Modello = _curaltro.GetString("modello");
_rcauto.AnnoImmatricolazione = _curaltro.GetInt("anno_immatricolazione");
_rcauto.MeseImmatricolazione = _curaltro.GetInt("mese_immatricolazione");
_rcauto.KmPercorsi = BA.NumberToString(_curaltro.GetInt("km_percorsi"));
_rcauto.ScadenzaBollo = _curaltro.GetString("scadenza_bollo");
_rcauto.ScadenzaAssicurazione = _curaltro.GetString("scadenza_assicurazione");
_rcauto.ScadenzaRevisione = _curaltro.GetString("scadenza_revisione");
_rcauto.ScadenzaTagliando = _curaltro.GetString("scadenza_tagliando");
_rcauto.Concessionaria = _curaltro.GetInt("concessionaria");
_rcauto.Annotazioni = _curaltro.GetString("annotazioni");
_lstritorno.Add((Object)(_rcauto));
 }
};
_curaltro.Close();
main._scon.Close();
return _lstritorno;
}
/**
 * Saves _rcauto and returns its row id. With Id -1 a new row is inserted and the id SQLite assigns
 * is returned; otherwise the row with that Id is updated and Id comes back unchanged. _rcauto.Id
 * itself is not changed here, so the caller has to store the returned value.
 */
public static int  _auto_salva(anywheresoftware.b4a.BA _ba,com.brarivo.bianchessiauto.modclassi._cauto _rcauto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
int _ritorno = 0;
_ritorno = _rcauto.Id;
// -1 is the marker for a record that is not stored yet; any other value is taken as an existing
// row id.
if (_rcauto.Id==-1) { 
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
// TransactionSuccessful before EndTransaction commits the insert; if it is skipped, EndTransaction
// rolls the insert back.
main._scon.BeginTransaction();
// Passing Null for id lets the INTEGER PRIMARY KEY AUTOINCREMENT column pick the next id.
main._scon.ExecNonQuery2(" INSERT INTO tabAuto(id, codice, targa, marca, modello, anno_immatricolazione, mese_immatricolazione, km_percorsi,   scadenza_bollo, scadenza_revisione, scadenza_assicurazione, scadenza_tagliando, concessionaria, annotazioni) \tVALUES(Null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rcauto.Codice),(Object)(_rcauto.Targa),(Object)(_rcauto.Marca),(Object)(_rcauto.Modello),(Object)(_rcauto.AnnoImmatricolazione),(Object)(_rcauto.MeseImmatricolazione),(Object)(_rcauto.KmPercorsi),(Object)(_rcauto.ScadenzaBollo),(Object)(_rcauto.ScadenzaRevisione),(Object)(_rcauto.ScadenzaAssicurazione),(Object)(_rcauto.ScadenzaTagliando),(Object)(_rcauto.Concessionaria),(Object)(_rcauto.Annotazioni)}));
main._scon.TransactionSuccessful();
main._scon.EndTransaction();
// id of the row just inserted
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery("SELECT * FROM tabAuto ORDER BY id DESC LIMIT 1")));
// If no row comes back, _ritorno keeps the -1 it was given.
if (_curaltro.getRowCount()==1) { 
_curaltro.setPosition((int) (0));
_ritorno = _curaltro.GetInt("id");
 };
_curaltro.Close();
main._scon.Close();
 }else {
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.BeginTransaction();
// Here scadenza_assicurazione comes before scadenza_revisione, unlike in the INSERT, and the value
// list follows that same order, with Id last for the WHERE clause; both must change together.
main._scon.ExecNonQuery2(" UPDATE tabAuto SET \t"+
"codice = ?, \t"+
"targa = ?, \t"+
"marca = ?, \t"+
"modello = ?, \t"+
"anno_immatricolazione = ?, \t"+
"mese_immatricolazione = ?, \t"+
"km_percorsi = ?, \t"+
"scadenza_bollo = ?, \t"+
"scadenza_assicurazione = ?, \t"+
"scadenza_revisione = ?, \t"+
"scadenza_tagliando = ?, \t"+
"concessionaria = ?, \t"+
"annotazioni = ?  "+
"WHERE \t"+
"id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rcauto.Codice),(Object)(_rcauto.Targa),(Object)(_rcauto.Marca),(Object)(_rcauto.Modello),(Object)(_rcauto.AnnoImmatricolazione),(Object)(_rcauto.MeseImmatricolazione),(Object)(_rcauto.KmPercorsi),(Object)(_rcauto.ScadenzaBollo),(Object)(_rcauto.ScadenzaAssicurazione),(Object)(_rcauto.ScadenzaRevisione),(Object)(_rcauto.ScadenzaTagliando),(Object)(_rcauto.Concessionaria),(Object)(_rcauto.Annotazioni),(Object)(_rcauto.Id)}));
main._scon.TransactionSuccessful();
main._scon.EndTransaction();
main._scon.Close();
 };
return _ritorno;
}
/**
 * The table name goes into the SQL text as given, so it must be a valid table name such as
 * tabAuto. IF EXISTS keeps a missing table from raising an error.
 */
public static String  _elimina_tabella(anywheresoftware.b4a.BA _ba,String _nometabella) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.ExecNonQuery("DROP TABLE IF EXISTS "+_nometabella+" ");
main._scon.Close();
return "";
}
/**
 * Does no work and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reads the tabTagliandi row with id _id. When no row matches, the new _ctagliandi is returned
 * without any of its fields set here, and Id is not set to -1 as it is in _auto_carica and
 * _utenti_carica.
 */
public static com.brarivo.bianchessiauto.modclassi._ctagliandi  _tagliandi_carica(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
com.brarivo.bianchessiauto.modclassi._ctagliandi _rctagliandi = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rctagliandi = new com.brarivo.bianchessiauto.modclassi._ctagliandi();
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery("SELECT * FROM tabTagliandi WHERE id = "+anywheresoftware.b4a.BA.NumberToString(_id)+"")));
if (_curaltro.getRowCount()>0) { 
_curaltro.setPosition((int) (0));
_rctagliandi.Id = _curaltro.GetInt("id");
// Only the Id of the nested Auto is filled, from id_auto; the rest of that car has to be loaded
// with _auto_carica if it is needed.
_rctagliandi.Auto.Id = _curaltro.GetInt("id_auto");
_rctagliandi.Anno = _curaltro.GetInt("anno");
_rctagliandi.Mese = _curaltro.GetInt("mese");
_rctagliandi.Descrizione = _curaltro.GetString("descrizione");
_rctagliandi.Km = _curaltro.GetInt("km");
_rctagliandi.PrenotatoIl = _curaltro.GetString("prenotato_il");
// completato is read as an int: 1 gives true, and any other stored value gives false.
_rctagliandi.Completato = (_curaltro.GetInt("completato")==1);
 };
_curaltro.Close();
main._scon.Close();
return _rctagliandi;
}
public static String  _tagliandi_elimina(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.ExecNonQuery("DELETE FROM tabTagliandi WHERE id = "+anywheresoftware.b4a.BA.NumberToString(_id)+"");
main._scon.Close();
return "";
}
/**
 * The table is created only if absent, so existing rows survive repeated calls.
 */
public static String  _tagliandi_inizializza(anywheresoftware.b4a.BA _ba) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.ExecNonQuery(" CREATE TABLE IF NOT EXISTS tabTagliandi (    id INTEGER PRIMARY KEY AUTOINCREMENT, \tid_auto INT, \tanno INT, \tmese INT, \tdescrizione TEXT(30), \tkm INT, \tprenotato_il TEXT(10), \tcompletato BOOLEAN )");
main._scon.Close();
return "";
}
/**
 * Returns every tabTagliandi row as a _ctagliandi, sorted by anno then mese, with the same cursor
 * loop as _auto_lista.
 */
public static anywheresoftware.b4a.objects.collections.List  _tagliandi_lista(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _filtro = null;
anywheresoftware.b4a.objects.collections.List _lstritorno = null;
com.brarivo.bianchessiauto.modclassi._ctagliandi _rctagliandi = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_filtro = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_lstritorno = new anywheresoftware.b4a.objects.collections.List();
_lstritorno.Initialize();
_filtro.Initialize();
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.False);
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery(" SELECT * FROM tabTagliandi WHERE 1 "+_filtro.ToString()+" ORDER BY anno, mese")));
{
final int step135 = 1;
// A table with no rows makes the limit -1, so the result is an empty list.
final int limit135 = (int) (_curaltro.getRowCount()-1);
for (int _r = (int) (0) ; (step135 > 0 && _r <= limit135) || (step135 < 0 && _r >= limit135); _r = ((int)(0 + _r + step135)) ) {
_rctagliandi = new com.brarivo.bianchessiauto.modclassi._ctagliandi();
_curaltro.setPosition(_r);
_rctagliandi.Id = _curaltro.GetInt("id");
_rctagliandi.Auto.Id = _curaltro.GetInt("id_auto");
_rctagliandi.Anno = _curaltro.GetInt("anno");
_rctagliandi.Mese = _curaltro.GetInt("mese");
_rctagliandi.Descrizione = _curaltro.GetString("descrizione");
_rctagliandi.Km = _curaltro.GetInt("km");
_rctagliandi.PrenotatoIl = _curaltro.GetString("prenotato_il");
_rctagliandi.Completato = (_curaltro.GetInt("completato")==1);
_lstritorno.Add((Object)(_rctagliandi));
 }
};
_curaltro.Close();
main._scon.Close();
return _lstritorno;
}
/**
 * Marks the given record as completed and saves it, then turns the same object into the next one
 * and inserts that: Id -1, Anno plus 1, Km plus 30000, PrenotatoIl cleared, Completato false. For
 * example Km 45000 gives a new row with Km 75000. Mese, Descrizione and Auto carry over, and the
 * caller's object is changed in place, so afterwards it describes the new row.
 */
public static com.brarivo.bianchessiauto.modclassi._ctagliandi  _tagliandi_rinnova(anywheresoftware.b4a.BA _ba,com.brarivo.bianchessiauto.modclassi._ctagliandi _rctagliandi) throws Exception{
_rctagliandi.Completato = anywheresoftware.b4a.keywords.Common.True;
_tagliandi_salva(_ba,_rctagliandi);
// Resetting Id to -1 is what makes the second _tagliandi_salva insert a new row instead of
// overwriting the completed one.
_rctagliandi.Id = (int) (-1);
_rctagliandi.Anno = (int) (_rctagliandi.Anno+1);
_rctagliandi.Km = (int) (_rctagliandi.Km+30000);
_rctagliandi.PrenotatoIl = "";
_rctagliandi.Completato = anywheresoftware.b4a.keywords.Common.False;
// The new row's id is written back so the returned object can be updated or deleted later.
_rctagliandi.Id = _tagliandi_salva(_ba,_rctagliandi);
return _rctagliandi;
}
/**
 * Same insert-or-update rule as _auto_salva: Id -1 inserts and returns the new id, any other Id
 * updates that row and is returned unchanged.
 */
public static int  _tagliandi_salva(anywheresoftware.b4a.BA _ba,com.brarivo.bianchessiauto.modclassi._ctagliandi _rctagliandi) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
int _ritorno = 0;
_ritorno = _rctagliandi.Id;
if (_rctagliandi.Id==-1) { 
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.BeginTransaction();
// Only Auto.Id from the nested record is stored, in id_auto.
main._scon.ExecNonQuery2(" INSERT INTO tabTagliandi(id, id_auto, anno, mese, descrizione, km, prenotato_il, completato) \tVALUES(Null, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rctagliandi.Auto.Id),(Object)(_rctagliandi.Anno),(Object)(_rctagliandi.Mese),(Object)(_rctagliandi.Descrizione),(Object)(_rctagliandi.Km),(Object)(_rctagliandi.PrenotatoIl),(Object)(_rctagliandi.Completato)}));
main._scon.TransactionSuccessful();
main._scon.EndTransaction();
// id of the row just inserted
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery("SELECT * FROM tabTagliandi ORDER BY id DESC LIMIT 1")));
if (_curaltro.getRowCount()==1) { 
_curaltro.setPosition((int) (0));
_ritorno = _curaltro.GetInt("id");
 };
_curaltro.Close();
main._scon.Close();
 }else {
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.BeginTransaction();
// The placeholder order must match the value list, with Id last for the WHERE clause.
main._scon.ExecNonQuery2(" UPDATE tabTagliandi SET \t"+
"id_auto = ?, \t"+
"anno = ?, \t"+
"mese = ?, \t"+
"descrizione = ?, \t"+
"km = ?, \t"+
"prenotato_il = ?, \t"+
"completato = ?  "+
"WHERE \t"+
"id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rctagliandi.Auto.Id),(Object)(_rctagliandi.Anno),(Object)(_rctagliandi.Mese),(Object)(_rctagliandi.Descrizione),(Object)(_rctagliandi.Km),(Object)(_rctagliandi.PrenotatoIl),(Object)(_rctagliandi.Completato),(Object)(_rctagliandi.Id)}));
main._scon.TransactionSuccessful();
main._scon.EndTransaction();
main._scon.Close();
 };
return _ritorno;
}
/**
 * Reads the tabUtenti row with id _id; when none matches, Id is set to -1 and the other fields
 * stay as constructed.
 */
public static com.brarivo.bianchessiauto.modclassi._cutenti  _utenti_carica(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
com.brarivo.bianchessiauto.modclassi._cutenti _rcutente = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rcutente = new com.brarivo.bianchessiauto.modclassi._cutenti();
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
// _id is an int, so only a number is inserted into the query text.
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery("SELECT * FROM tabUtenti WHERE id = "+anywheresoftware.b4a.BA.NumberToString(_id)+"")));
if (_curaltro.getRowCount()>0) { 
_curaltro.setPosition((int) (0));
_rcutente.Id = _curaltro.GetInt("id");
_rcutente.Codice = _curaltro.GetString("codice");
_rcutente.Cognome = _curaltro.GetString("cognome");
_rcutente.Nome = _curaltro.GetString("nome");
_rcutente.Indirizzo = _curaltro.GetString("indirizzo");
_rcutente.Cap = _curaltro.GetString("cap");
_rcutente.Localita = _curaltro.GetString("localita");
_rcutente.Provincia = _curaltro.GetString("provincia");
_rcutente.Cellulare = _curaltro.GetString("cellulare");
_rcutente.PostaElettronica = _curaltro.GetString("posta_elettronica");
_rcutente.ScadenzaPatente = _curaltro.GetString("scadenza_patente");
_rcutente.Annotazioni = _curaltro.GetString("annotazioni");
 }else {
_rcutente.Id = (int) (-1);
 };
_curaltro.Close();
main._scon.Close();
return _rcutente;
}
/**
 * Deleting an id with no row affects nothing and raises no error.
 */
public static String  _utenti_elimina(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.ExecNonQuery("DELETE FROM tabUtenti WHERE id = "+anywheresoftware.b4a.BA.NumberToString(_id)+"");
main._scon.Close();
return "";
}
public static String  _utenti_inizializza(anywheresoftware.b4a.BA _ba) throws Exception{
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
// SQLite does not enforce the TEXT(n) sizes, so for example a cap longer than 5 characters is
// still stored.
main._scon.ExecNonQuery(" CREATE TABLE IF NOT EXISTS tabUtenti (    id INTEGER PRIMARY KEY AUTOINCREMENT, \tcodice TEXT(10), \tcognome TEXT(50), \tnome TEXT(50), \tindirizzo TEXT(100), \tcap TEXT(5), \tlocalita TEXT(100), \tprovincia TEXT(2), \tcellulare TEXT(30), \tposta_elettronica TEXT(50), \tscadenza_patente TEXT(10), \tannotazioni TEXT(250) )");
main._scon.Close();
return "";
}
/**
 * Lists users sorted by cognome then nome; when _cognome is not empty, only surnames containing it
 * are returned. _cognome must not be null, because equals is called on it.
 */
public static anywheresoftware.b4a.objects.collections.List  _utenti_lista(anywheresoftware.b4a.BA _ba,String _cognome,String _nome) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _filtro = null;
anywheresoftware.b4a.objects.collections.List _lstritorno = null;
com.brarivo.bianchessiauto.modclassi._cutenti _rcutente = null;
java.util.ArrayList<String> _argomenti = new java.util.ArrayList<String>();
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_filtro = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_lstritorno = new anywheresoftware.b4a.objects.collections.List();
_lstritorno.Initialize();
_filtro.Initialize();
if ((_cognome).equals("") == false) { 
_filtro.Append(" AND cognome LIKE ?");
_argomenti.add("%"+_cognome+"%");
 };
// As in _auto_lista, False means the database file must already exist.
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.False);
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery2(" SELECT * FROM tabUtenti WHERE 1 "+_filtro.ToString()+" ORDER BY cognome, nome",_argomenti.toArray(new String[0]))));
{
final int step210 = 1;
// Zero rows give a limit of -1 and an empty list.
final int limit210 = (int) (_curaltro.getRowCount()-1);
for (int _r = (int) (0) ; (step210 > 0 && _r <= limit210) || (step210 < 0 && _r >= limit210); _r = ((int)(0 + _r + step210)) ) {
_rcutente = new com.brarivo.bianchessiauto.modclassi._cutenti();
_curaltro.setPosition(_r);
_rcutente.Id = _curaltro.GetInt("id");
_rcutente.Codice = _curaltro.GetString("codice");
_rcutente.Cognome = _curaltro.GetString("cognome");
_rcutente.Nome = _curaltro.GetString("nome");
_rcutente.Indirizzo = _curaltro.GetString("indirizzo");
_rcutente.Cap = _curaltro.GetString("cap");
_rcutente.Localita = _curaltro.GetString("localita");
_rcutente.Provincia = _curaltro.GetString("provincia");
_rcutente.Cellulare = _curaltro.GetString("cellulare");
_rcutente.PostaElettronica = _curaltro.GetString("posta_elettronica");
_rcutente.ScadenzaPatente = _curaltro.GetString("scadenza_patente");
_rcutente.Annotazioni = _curaltro.GetString("annotazioni");
_lstritorno.Add((Object)(_rcutente));
 }
};
_curaltro.Close();
main._scon.Close();
return _lstritorno;
}
/**
 * Id -1 inserts a new user and returns the assigned id; any other Id updates that row and returns
 * it unchanged. The caller stores the result, since _rcutente.Id is not changed here.
 */
public static int  _utenti_salva(anywheresoftware.b4a.BA _ba,com.brarivo.bianchessiauto.modclassi._cutenti _rcutente) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaltro = null;
_curaltro = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
int _ritorno = 0;
_ritorno = _rcutente.Id;
if (_rcutente.Id==-1) { 
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.BeginTransaction();
main._scon.ExecNonQuery2(" INSERT INTO tabUtenti(id, codice, cognome, nome, indirizzo, cap, localita, provincia, \tcellulare, posta_elettronica, scadenza_patente, annotazioni) \tVALUES(Null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rcutente.Codice),(Object)(_rcutente.Cognome),(Object)(_rcutente.Nome),(Object)(_rcutente.Indirizzo),(Object)(_rcutente.Cap),(Object)(_rcutente.Localita),(Object)(_rcutente.Provincia),(Object)(_rcutente.Cellulare),(Object)(_rcutente.PostaElettronica),(Object)(_rcutente.ScadenzaPatente),(Object)(_rcutente.Annotazioni)}));
main._scon.TransactionSuccessful();
main._scon.EndTransaction();
// id of the row just inserted
_curaltro.setObject((android.database.Cursor)(main._scon.ExecQuery("SELECT * FROM tabUtenti ORDER BY id DESC LIMIT 1")));
// If the lookup returns no row, _ritorno stays -1.
if (_curaltro.getRowCount()==1) { 
_curaltro.setPosition((int) (0));
_ritorno = _curaltro.GetInt("id");
 };
_curaltro.Close();
main._scon.Close();
 }else {
main._scon.Initialize(main._vdir,main._vdb,anywheresoftware.b4a.keywords.Common.True);
main._scon.BeginTransaction();
// The value list follows the placeholder order, with Id last for the WHERE clause.
main._scon.ExecNonQuery2(" UPDATE tabUtenti SET \t"+
"codice = ?, \t"+
"cognome = ?, \t"+
"nome = ?, \t"+
"indirizzo = ?, \t"+
"cap = ?, \t"+
"localita = ?, \t"+
"provincia = ?, \t"+
"cellulare = ?, \t"+
"posta_elettronica = ?, \t"+
"scadenza_patente = ?, \t"+
"annotazioni = ?  "+
"WHERE \t"+
"id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_rcutente.Codice),(Object)(_rcutente.Cognome),(Object)(_rcutente.Nome),(Object)(_rcutente.Indirizzo),(Object)(_rcutente.Cap),(Object)(_rcutente.Localita),(Object)(_rcutente.Provincia),(Object)(_rcutente.Cellulare),(Object)(_rcutente.PostaElettronica),(Object)(_rcutente.ScadenzaPatente),(Object)(_rcutente.Annotazioni),(Object)(_rcutente.Id)}));
main._scon.TransactionSuccessful();
main._scon.EndTransaction();
main._scon.Close();
 };
return _ritorno;
}
/**
 * Creates any missing table among tabUtenti, tabAuto and tabTagliandi. Each call opens and closes
 * the connection on its own, and none of these tables references another, so the order does not
 * matter.
 */
public static String  _verificadatabase(anywheresoftware.b4a.BA _ba) throws Exception{
_utenti_inizializza(_ba);
_auto_inizializza(_ba);
_tagliandi_inizializza(_ba);
return "";
}
}
