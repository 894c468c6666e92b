/*
 * Exposes one permission name string as a compile-time constant under Manifest.permission.
 */
package com.solvafen.hambaallah.asdos_tools;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.solvafen.hambaallah.asdos_tools.permission.C2D_MESSAGE";
    }

}
