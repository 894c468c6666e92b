package com.solvafen.hambaallah.asdos_tools.object_class;

/**
 * The settings row. An empty pass means login is off.
 */
public class Setting {
    int id;
    String pass;

    public Setting(int id, String pass) {
        this.id = id;
        this.pass = pass;
    }

    public String getPass() {
        return pass;
    }
}
