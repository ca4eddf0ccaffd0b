/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.weldazo.lpl;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weldazo.lpl.permission.C2D_MESSAGE";
    }
}
