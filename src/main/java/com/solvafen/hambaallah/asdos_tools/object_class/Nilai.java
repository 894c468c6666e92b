package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One student's grade for one task, from the Nilai table.
 */
public class Nilai {
    int id;
    int id_mhs;
    int id_tugas;
    int nilai;

    public Nilai(int id, int id_mhs, int id_tugas, int nilai) {
        this.id = id;
        this.id_mhs = id_mhs;
        this.id_tugas = id_tugas;
        this.nilai = nilai;
    }

    public int getId() {
        return id;
    }

    public int getNilai() {
        return nilai;
    }
}
