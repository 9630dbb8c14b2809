package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Redraw mechanism options.
 */
public enum TGVConfigFVRedrawMode implements TGVEnum {

    /**
     * basic pan and zoom.
     */
    FUZZY(nativeEnumFuzzy()),
    /**
     * medium scale render and zoom
     */
    ADAPTIVE_MEDIUM(nativeEnumAdaptiveMedium()),

    /**
     * high scale render and zoom.
     */
    ADAPTIVE_HIGH(nativeEnumAdaptiveHigh()),

    /**
     * slower medium scale render and zoom.
     */
    SLOW_MEDIUM(nativeEnumSlowMedium()),

    /**
     * slower high scale render and zoom
     */
    SLOW_HIGH(nativeEnumSlowHigh());

    /**
     * Values are not guaranteed to be distinct or in declaration order; they are whatever the
     * native side reports.
     */
    private final int value;
    private TGVConfigFVRedrawMode(int other) {
        this.value = other;
    }

    /**
     * @return int value of this enumeration
     */
    public final int toInt() {
        return value;
    }

    /**
     * Each constant triggers one native call during class initialisation.
     */
    private static native int nativeEnumFuzzy();
    private static native int nativeEnumAdaptiveMedium();

    private static native int nativeEnumAdaptiveHigh();

    private static native int nativeEnumSlowMedium();
    private static native int nativeEnumSlowHigh();
}
