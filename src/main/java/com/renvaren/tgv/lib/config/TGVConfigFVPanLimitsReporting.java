package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Enumerations to use when doing pan limit detection.
 */
public enum TGVConfigFVPanLimitsReporting implements TGVEnum {
    /**
     * Pan Limit and focus change events are not notified.
     */
    NONE(TGVConfigFVPanLimitsReporting.nativeEnumNone()),
    /**
     * Pan Limit is notified but focus change events are not notified.
     */
    PAN_ONLY(TGVConfigFVPanLimitsReporting.nativeEnumPanOnly()),
    /**
     * Pan Limit and focus change events are both notified.
     */
    PAN_AND_FOCUS(TGVConfigFVPanLimitsReporting.nativeEnumPanAndFocus());

    /**
     * The native value is captured once at class load, and every later toInt call returns that
     * same value.
     */
    private final int value;
    private TGVConfigFVPanLimitsReporting(int other) {
        this.value = other;
    }

    /**
     * Returns the value of the enumeration.
     * @return int value for this enumeration.
     */
    public final int toInt() {
        return value;
    }

    /**
     * These are qualified by the class name above, but they resolve to the same native methods as
     * an unqualified call would.
     */
    private static native int nativeEnumNone();
    private static native int nativeEnumPanOnly();
    private static native int nativeEnumPanAndFocus();
}
