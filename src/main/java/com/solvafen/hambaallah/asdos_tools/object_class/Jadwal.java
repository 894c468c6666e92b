package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * One day's schedule text from the Jadwal table. The id numbers the day as jadwalListAdapter.get_cur_day does.
 */
public class Jadwal {
    int id;
    String hari;
    String jadwal;

    public Jadwal(int id, String hari, String jadwal) {
        this.id = id;
        this.hari = hari;
        this.jadwal = jadwal;
    }

    public int getId() {
        return id;
    }

    public String getHari() {
        return hari;
    }

    public String getJadwal() {
        return jadwal;
    }
}
