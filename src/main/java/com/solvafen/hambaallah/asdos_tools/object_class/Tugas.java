package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One task of a course-class link, from the Tugas table. tanggal is the d/m/yyyy text.
 */
public class Tugas {
    int id;
    String tugas;
    String tanggal;
    int id_rel;

    public Tugas(int id, String tugas, String tanggal, int id_rel) {
        this.id = id;
        this.tugas = tugas;
        this.tanggal = tanggal;
        this.id_rel = id_rel;
    }

    public int getId() {
        return id;
    }

    public String getTugas() {
        return tugas;
    }

    public String getTanggal() {
        return tanggal;
    }
}
