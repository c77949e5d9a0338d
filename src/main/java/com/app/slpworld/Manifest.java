/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time constant.
 */
package com.app.slpworld;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.app.slpworld.permission.C2D_MESSAGE";
    }

}
