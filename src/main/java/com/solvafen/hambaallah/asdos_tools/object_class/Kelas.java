/*
 * Its only public members are the constructor and getters. The chart picker shows a class as
 * "kelas : <kelas> - <angkatan>", e.g. "kelas : A - 2018".
 */
package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One class from the Kelas table.
 */
public class Kelas {
    int id;
    String kelas;
    String angkatan;

    public Kelas(int id, String kelas, String angkatan) {
        this.id = id;
        this.kelas = kelas;
        this.angkatan = angkatan;
    }

    public int getId() {
        return id;
    }

    public String getKelas() {
        return kelas;
    }

    public String getAngkatan() {
        return angkatan;
    }
}
