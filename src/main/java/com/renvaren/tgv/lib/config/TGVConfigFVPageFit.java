package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

/** Page fit enumerations */
public enum TGVConfigFVPageFit implements TGVEnum {

    /** Page fits to the screen */
    SCREEN(nativeEnumScreen()),
    /** Page fits to width */
    WIDTH(nativeEnumWidth()),
    /** No page fitting */
    NONE(nativeEnumNone()),
    /** Forces page fit to width */
    FORCE_WIDTH(nativeEnumForceWidth());

    /**
     * Value supplied by native code, so Java code should not assume it matches the declaration
     * order.
     */
    private final int value;
    private TGVConfigFVPageFit(int other) {
        this.value = other;
    }

    /**
     * @return int value of this enumeration
     */
    public final int toInt() {
        return this.value;
    }

    /**
     * Runs while the constants are built, which needs the native library loaded before this class
     * is first touched.
     */
    private static native int nativeEnumScreen();
    private static native int nativeEnumWidth();
    private static native int nativeEnumNone();
    private static native int nativeEnumForceWidth();
}
