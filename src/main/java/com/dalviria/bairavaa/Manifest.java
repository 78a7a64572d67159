/*
 * Exposes the app's custom message permission name as a string constant.
 */
package com.dalviria.bairavaa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalviria.bairavaa.permission.C2D_MESSAGE";
    }
}
