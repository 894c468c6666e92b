/*
 * Wraps one SQLite database, opened through DatabaseOpenHelper, in typed read, insert, update and
 * delete methods for the tables Mahasiswa, Kelas, Matkul, relasi_Matkul_Kelas, Tugas, Nilai,
 * Jadwal, Setting and Catatan. open() must run before any other method, because every query goes
 * through the database field, which stays null until then; close() releases the connection. Each
 * list getter runs a query, walks the cursor from the first row to the last, copies columns by
 * position into model objects, closes the cursor and returns the list, which is empty when nothing
 * matches. Inserts return the new row id as an int, and updates and deletes report whether at
 * least one row changed.
 */
package com.solvafen.hambaallah.asdos_tools.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvafen.hambaallah.asdos_tools.object_class.Catatan;
import com.solvafen.hambaallah.asdos_tools.object_class.Jadwal;
import com.solvafen.hambaallah.asdos_tools.object_class.Kelas;
import com.solvafen.hambaallah.asdos_tools.object_class.Mahasiswa;
import com.solvafen.hambaallah.asdos_tools.object_class.Matkul;
import com.solvafen.hambaallah.asdos_tools.object_class.Nilai;
import com.solvafen.hambaallah.asdos_tools.object_class.Setting;
import com.solvafen.hambaallah.asdos_tools.object_class.Tugas;
import com.solvafen.hambaallah.asdos_tools.object_class.rel_matkul_kelas;

import java.util.ArrayList;

public class DatabaseAccess {

    /**
     * Built once in the constructor; it only hands out the database connection when open() asks
     * for it.
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open() runs, so calling any query or write method first throws a
     * NullPointerException.
     */
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    /**
     * Only builds the helper; no database file is opened or created here, so the caller still has
     * to call open().
     */
    public DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    public void open() {
        // SQLiteOpenHelper opens the file here, running the helper's create or upgrade callbacks
        // first when they are needed.
        this.database = openHelper.getWritableDatabase();
        // SQLite leaves foreign key enforcement off for each new connection, so it is switched on
        // after every open; any foreign key constraints in the schema are only checked on
        // connections opened this way.
        this.database.execSQL("PRAGMA foreign_keys=ON");
    }

    public void close() {
        // The guard lets close() be called even when open() never ran.
        if (database != null) {
            this.database.close();
        }
    }

    public ArrayList<Mahasiswa> getMahasiswa(int id_kelas) {
        ArrayList<Mahasiswa> array_list = new ArrayList<Mahasiswa>();
        // Columns are read by position (0 id, 1 and 2 text). The class id is passed straight from
        // the argument rather than read back, because the WHERE clause makes every row's id_kelas
        // equal to it.
        Cursor res = database.rawQuery("SELECT * FROM Mahasiswa where id_kelas='"+id_kelas+"'",null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Mahasiswa(res.getInt(0), res.getString(1), res.getString(2),id_kelas));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Mahasiswa> getMahasiswa(int id_kelas,String cari) {
        ArrayList<Mahasiswa> array_list = new ArrayList<Mahasiswa>();
        // The search text is bound as an argument wrapped in % on both sides, so it matches
        // anywhere in nama or nim; for example "12" matches a nim of "2012034". SQLite LIKE
        // ignores ASCII case, and an empty search becomes "%%", which matches every non-null value
        // in the class.
        Cursor res = database.rawQuery("SELECT * FROM Mahasiswa where id_kelas='"+id_kelas+"' and (nama like ? or nim like ?)",
                new String[]{"%"+cari+"%", "%"+cari+"%"});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Mahasiswa(res.getInt(0), res.getString(1), res.getString(2),id_kelas));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Matkul> getMatkul() {
        ArrayList<Matkul> array_list = new ArrayList<Matkul>();
        // Returns every Matkul row as id (column 0) and name (column 1), in the table's natural
        // order.
        Cursor res = database.rawQuery("SELECT * FROM Matkul",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Matkul(res.getInt(0), res.getString(1)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Matkul> getMatkul(String cari) {
        ArrayList<Matkul> array_list = new ArrayList<Matkul>();
        // Substring match on nama_mk, with the search text wrapped in % like the other search
        // methods.
        Cursor res = database.rawQuery("SELECT * FROM Matkul where nama_mk like ?",new String[]{"%"+cari+"%"});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Matkul(res.getInt(0), res.getString(1)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Kelas> getKelas() {
        ArrayList<Kelas> array_list = new ArrayList<Kelas>();
        // Rows are sorted by angkatan first and then by nama_kelas, so classes from the same
        // angkatan are listed together.
        Cursor res = database.rawQuery("SELECT * FROM Kelas order by angkatan,nama_kelas",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Kelas(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Kelas> getKelas(String cari) {
        ArrayList<Kelas> array_list = new ArrayList<Kelas>();
        // A row matches when either nama_kelas or angkatan contains the search text, and the
        // results keep the same sort as getKelas().
        Cursor res = database.rawQuery("SELECT * FROM Kelas where nama_kelas like ? or angkatan like ? order by angkatan,nama_kelas",
                new String[]{"%"+cari+"%", "%"+cari+"%"});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Kelas(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Kelas> getKelasWhereId(int id) {
        ArrayList<Kelas> array_list = new ArrayList<Kelas>();
        // Returns a list rather than a single Kelas, and the list is empty when no row has this
        // _id.
        Cursor res = database.rawQuery("SELECT * FROM Kelas where _id='"+id+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Kelas(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Kelas> getKelas(int id_matkul) {
        ArrayList<Kelas> array_list = new ArrayList<Kelas>();
        // Goes from the Matkul through relasi_Matkul_Kelas to the linked Kelas rows. The columns
        // are named explicitly so that positions 0 to 2 line up with the Kelas constructor even
        // with three joined tables. A pair that appears twice in the relation table gives the same
        // Kelas twice.
        Cursor res = database.rawQuery("SELECT a._id,a.nama_kelas,a.angkatan FROM Kelas a join relasi_Matkul_Kelas b on a._id=b.id_kelas  join Matkul c on c._id = b.id_matkul where c._id='"+String.valueOf(id_matkul)+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Kelas(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Kelas> getKelas(int id_matkul,String cari) {
        ArrayList<Kelas> array_list = new ArrayList<Kelas>();
        // Same join as getKelas(int), narrowed by a substring match on nama_kelas only; unlike
        // getKelas(String), angkatan is not searched.
        Cursor res = database.rawQuery("SELECT a._id,a.nama_kelas,a.angkatan FROM Kelas a join relasi_Matkul_Kelas b on a._id=b.id_kelas  join Matkul c on c._id = b.id_matkul where c._id='"+String.valueOf(id_matkul)+"' and nama_kelas like ?",
                new String[]{"%"+cari+"%"});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Kelas(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * The parameters come as (id_tugas, id_mhs), the reverse of their order in the WHERE clause.
     * All four columns are read as ints.
     */
    public ArrayList<Nilai> getNilai(int id_tugas,int id_mhs) {
        ArrayList<Nilai> array_list = new ArrayList<Nilai>();
        Cursor res = database.rawQuery("SELECT * FROM Nilai where id_mhs='"+id_mhs+"' and id_tugas='"+id_tugas+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Nilai(res.getInt(0), res.getInt(1), res.getInt(2),res.getInt(3)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public Cursor getIsiNilai(int id_rel){
        // Inner joins return one row of nim, nama, nama_tugas and nilai for each Nilai entry whose
        // Tugas belongs to relation id_rel, so a Mahasiswa with no Nilai row does not appear. The
        // cursor is returned open, and the caller has to close it.
        return database.rawQuery("select a.nim,a.nama,c.nama_tugas,b.nilai from Mahasiswa a join Nilai b on b.id_mhs = a._id join Tugas c on c._id=b.id_tugas join relasi_Matkul_Kelas d on d._id=c.id_rel_matkul_kelas where d._id='"+id_rel+"'",null);
    }

    public ArrayList<Tugas> getTugas() {
        ArrayList<Tugas> array_list = new ArrayList<Tugas>();
        // Reads column 0 as the id, columns 1 and 2 as text and column 3 as the int relation id.
        Cursor res = database.rawQuery("SELECT * FROM Tugas",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Tugas(res.getInt(0), res.getString(1), res.getString(2),res.getInt(3)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Tugas> getTugas(int id_rel,String urut) {
        ArrayList<Tugas> array_list = new ArrayList<Tugas>();
        Cursor res;
        // Only the exact string "asc" gives ascending order by _id; any other value gives
        // descending order, and a null urut throws a NullPointerException.
        if (urut.equals("asc")){
            res = database.rawQuery("SELECT * FROM Tugas where id_rel_matkul_kelas = '"+id_rel+ "' order by _id asc ",null);
        }else{
            res = database.rawQuery("SELECT * FROM Tugas where id_rel_matkul_kelas = '"+id_rel+ "' order by _id desc ",null);
        }

        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Tugas(res.getInt(0), res.getString(1), res.getString(2),res.getInt(3)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<rel_matkul_kelas> getRelasi(int id_matkul) {
        ArrayList<rel_matkul_kelas> array_list = new ArrayList<rel_matkul_kelas>();
        // Lists the relation rows for one Matkul; each row is read as three ints, with the row id
        // in column 0.
        Cursor res = database.rawQuery("SELECT * FROM relasi_Matkul_Kelas where id_matkul='" + id_matkul+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new rel_matkul_kelas(res.getInt(0), res.getInt(1), res.getInt(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<rel_matkul_kelas> getRelasiWhereID(int id) {
        ArrayList<rel_matkul_kelas> array_list = new ArrayList<rel_matkul_kelas>();
        // Looks up one relation row by its own _id, giving an empty list when it is absent.
        Cursor res = database.rawQuery("SELECT * FROM relasi_Matkul_Kelas where _id='"+id+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new rel_matkul_kelas(res.getInt(0), res.getInt(1), res.getInt(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<rel_matkul_kelas> getRelasiWhereIDKelas(int id) {
        ArrayList<rel_matkul_kelas> array_list = new ArrayList<rel_matkul_kelas>();
        // Lists every Matkul link of one Kelas.
        Cursor res = database.rawQuery("SELECT * FROM relasi_Matkul_Kelas where id_kelas='"+id+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new rel_matkul_kelas(res.getInt(0), res.getInt(1), res.getInt(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<rel_matkul_kelas> getRelasiWhereIDKelas(int id_kelas, int id_matkul) {
        ArrayList<rel_matkul_kelas> array_list = new ArrayList<rel_matkul_kelas>();
        // Checks whether one (Kelas, Matkul) pair is linked: a non-empty list means it is.
        // dialog_rekap_kelas uses this to hide classes that are already linked.
        Cursor res = database.rawQuery("SELECT * FROM relasi_Matkul_Kelas where id_kelas='"+id_kelas+"' and id_matkul='"+id_matkul+"'",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new rel_matkul_kelas(res.getInt(0), res.getInt(1), res.getInt(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Jadwal> getJadwal() {
        ArrayList<Jadwal> array_list = new ArrayList<Jadwal>();
        // Returns every Jadwal row as an int id and two text columns.
        Cursor res = database.rawQuery("SELECT * FROM Jadwal",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Jadwal(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Setting> getSetting() {
        ArrayList<Setting> array_list = new ArrayList<Setting>();
        // Returns every Setting row as an int id and one text column.
        Cursor res = database.rawQuery("SELECT * FROM Setting",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Setting(res.getInt(0), res.getString(1)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public ArrayList<Catatan> getCatatan() {
        ArrayList<Catatan> array_list = new ArrayList<Catatan>();
        // Returns every Catatan row as an int id and two text columns.
        Cursor res = database.rawQuery("SELECT * FROM Catatan",null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(new Catatan(res.getInt(0), res.getString(1), res.getString(2)));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public int InsertMahasiswa(String nim,String nama,int id_kelas) {
        ContentValues values = new ContentValues();
        values.put("nim",nim);
        values.put("nama",nama);
        values.put("id_kelas",id_kelas);

        // SQLiteDatabase.insert returns -1 when the row could not be written, so -1 is the failure
        // value here. The cast to int would cut off ids above Integer.MAX_VALUE.
        long Id = database.insert("Mahasiswa", null, values);
        return (int) Id;
    }

    public int InsertKelas(String nama,String angkatan) {
        ContentValues values = new ContentValues();
        values.put("nama_kelas",nama);
        values.put("angkatan",angkatan);

        long Id = database.insert("Kelas", null, values);
        return (int) Id;
    }

    public int InsertMatkul(String nama) {
        ContentValues values = new ContentValues();
        values.put("nama_mk",nama);

        long Id = database.insert("Matkul", null, values);
        return (int) Id;
    }

    public int InsertTugas(String nama_tugas,String tanggal,int id_rel) {
        ContentValues values = new ContentValues();
        values.put("nama_tugas",nama_tugas);
        values.put("id_rel_matkul_kelas",id_rel);
        values.put("tanggal",tanggal);

        long Id = database.insert("Tugas", null, values);
        return (int) Id;
    }

    public int InsertNilai(int id_mhs,int id_tugas,String nilai) {
        ContentValues values = new ContentValues();
        values.put("id_mhs",id_mhs);
        values.put("id_tugas",id_tugas);
        values.put("nilai",nilai);

        long Id = database.insert("Nilai", null, values);
        return (int) Id;
    }

    public int InsertRelasi(int id_kelas,int id_matkul) {
        ContentValues values = new ContentValues();
        values.put("id_kelas",id_kelas);
        values.put("id_matkul",id_matkul);

        // No duplicate check is made here; the dialog that calls this checks the pair with
        // getRelasiWhereIDKelas(id_kelas, id_matkul) first.
        long Id = database.insert("relasi_Matkul_Kelas", null, values);
        return (int) Id;
    }

    public void InsertJadwal() {
        // Adds seven rows, one for each day, each with an empty Jadwal text. Every call adds
        // another seven, and the statements are not grouped in a transaction, so a failure part
        // way leaves the earlier days in place.
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Senin','')");
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Selasa','')");
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Rabu','')");
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Kamis','')");
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Jumat','')");
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Sabtu','')");
        database.execSQL("insert into Jadwal (Hari,Jadwal) values ('Minggu','')");
    }

    public int InsertSetting(String pass) {
        ContentValues values = new ContentValues();
        values.put("Pass",pass);

        long Id = database.insert("Setting", null, values);
        return (int) Id;
    }

    public int InsertCatatan(String judul,String isi) {
        ContentValues values = new ContentValues();
        values.put("Judul",judul);
        values.put("Isi",isi);

        long Id = database.insert("Catatan", null, values);
        return (int) Id;
    }

    public Boolean UpdateMahasiswa(int id,String nim,String nama,int id_kelas) {
        ContentValues values = new ContentValues();
        values.put("nim",nim);
        values.put("nama",nama);
        values.put("id_kelas",id_kelas);

        // update returns the number of rows matched by _id, so false means no row had that id.
        return (database.update("Mahasiswa", values, "_id=" + id, null) > 0);
    }

    public Boolean UpdateKelas(int id,String nama,String angkatan) {
        ContentValues values = new ContentValues();
        values.put("nama_kelas",nama);
        values.put("angkatan",angkatan);

        return (database.update("Kelas", values, "_id=" + id, null) > 0);
    }

    public Boolean UpdateMatkul(int id,String nama) {
        ContentValues values = new ContentValues();
        values.put("nama_mk",nama);

        return (database.update("Matkul", values, "_id=" + id, null) > 0);
    }

    public Boolean UpdateTugas(int id,String nama_tugas,String tanggal,int id_rel) {
        ContentValues values = new ContentValues();
        values.put("nama_tugas",nama_tugas);
        values.put("id_rel_matkul_kelas",id_rel);
        values.put("tanggal",tanggal);

        return (database.update("Tugas", values, "_id=" + id, null) > 0);
    }

    public Boolean UpdateNilai(int id,int id_mhs,int id_tugas,String nilai) {
        ContentValues values = new ContentValues();
        values.put("id_mhs",id_mhs);
        values.put("id_tugas",id_tugas);
        values.put("nilai",nilai);

        return (database.update("Nilai", values, "_id=" + id, null) > 0);
    }

    public Boolean UpdateRelasi(int id,int id_kelas,int id_matkul) {
        ContentValues values = new ContentValues();
        values.put("id_kelas",id_kelas);
        values.put("id_matkul",id_matkul);

        return (database.update("relasi_Matkul_Kelas", values, "_id=" + id, null) > 0);
    }

    public Boolean UpdateJadwal(int id,String hari,String jadwal) {
        ContentValues values = new ContentValues();
        values.put("Jadwal",jadwal);

        // Only the Jadwal column is written. Jadwal rows are matched by a column named ID, not
        // _id.
        return (database.update("Jadwal", values, "ID=" + id, null) > 0);
    }

    public Boolean UpdateSetting(int id,String pass) {
        ContentValues values = new ContentValues();
        values.put("Pass",pass);

        // Setting rows are also matched by ID rather than _id.
        return (database.update("Setting", values, "ID=" + id, null) > 0);
    }

    public Boolean UpdateCatatan(int id,String judul,String isi) {
        ContentValues values = new ContentValues();
        values.put("Judul",judul);
        values.put("Isi",isi);

        return (database.update("Catatan", values, "_id=" + id, null) > 0);
    }

    public Boolean DeleteMahasiswa(int id)
    {
        return (database.delete("Mahasiswa", "_id=" + id, null) > 0);
    }

    public Boolean DeleteKelas(int id)
    {
        // With foreign keys switched on in open(), what happens when a referenced Kelas row is
        // deleted depends on the constraints declared in the schema.
        return (database.delete("Kelas", "_id=" + id, null) > 0);
    }

    public Boolean DeleteMatkul(int id)
    {
        return (database.delete("Matkul", "_id=" + id, null) > 0);
    }

    public Boolean DeleteNilai(int id)
    {
        return (database.delete("Nilai", "_id=" + id, null) > 0);
    }

    public Boolean DeleteRelasi(int id)
    {
        return (database.delete("relasi_Matkul_Kelas", "_id=" + id, null) > 0);
    }

    public Boolean DeleteCatatan(int id)
    {
        return (database.delete("Catatan", "_id=" + id, null) > 0);
    }

    public void DeleteJadwal(String hari,String jadwal)
    {
    }

    public void DeleteSetting(String pass)
    {
    }
}
