package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One link between a class and a course, from relasi_Matkul_Kelas.
 */
public class rel_matkul_kelas {
    int id;
    int id_kelas;
    int id_matkul;

    public rel_matkul_kelas(int id, int id_kelas, int id_matkul) {
        this.id = id;
        this.id_kelas = id_kelas;
        this.id_matkul = id_matkul;
    }

    public int getId() {
        return id;
    }

    public int getId_kelas() {
        return id_kelas;
    }
}
