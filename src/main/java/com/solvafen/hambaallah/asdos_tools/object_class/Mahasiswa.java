/*
 * Its only public members are the constructor and getters. nim is kept as text, so "20180001"
 * keeps every digit as typed, and id_kelas decides which class list reloads after a delete.
 */
package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One student from the Mahasiswa table, in class id_kelas.
 */
public class Mahasiswa {
    int id;
    String nim;
    String nama;
    int id_kelas;

    public Mahasiswa(int id, String nim, String nama, int id_kelas) {
        this.id = id;
        this.nim = nim;
        this.nama = nama;
        this.id_kelas = id_kelas;
    }

    public int getId() {
        return id;
    }

    public String getNim() {
        return nim;
    }

    public String getNama() {
        return nama;
    }

    public int getId_kelas() {
        return id_kelas;
    }
}
