/*
 * Its only public members are the constructor and getters. catatanListAdapter shows judul, sends
 * judul and isi to the detail view, and uses id for edit and delete.
 */
package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One note from the Catatan table.
 */
public class Catatan {
    int id;
    String judul;
    String isi;

    public Catatan(int id, String judul, String isi) {
        this.id = id;
        this.judul = judul;
        this.isi = isi;
    }

    public int getId() {
        return id;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi() {
        return isi;
    }
}
