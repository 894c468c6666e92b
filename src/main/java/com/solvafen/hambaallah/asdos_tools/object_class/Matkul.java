/*
 * Its only public members are the constructor and getters. mk is the name shown in rows and sent
 * with id to setKelas.
 */
package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One course from the Matkul table.
 */
public class Matkul {
    int id;
    String mk;

    public Matkul(int id, String mk) {
        this.id = id;
        this.mk = mk;
    }

    public int getId() {
        return id;
    }

    public String getMk() {
        return mk;
    }
}
