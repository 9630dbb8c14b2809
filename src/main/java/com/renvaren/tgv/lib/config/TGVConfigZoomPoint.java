package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

/** Zoom point enumerations */
public enum TGVConfigZoomPoint implements TGVEnum {

    /** Zoom about the centre of the current view */
    CENTRE(nativeEnumCentre()),
    /** Zoom about the pointer location */
    POINTER(nativeEnumPointer()),
    /** Zoom about the focussed object */
    FOCUS(nativeEnumFocus()),
    /** Zoom about the pointer if its within view, focus otherwise */
    FOCUS_OR_POINTER(nativeEnumFocusOrPointer());

    /**
     * Set from native code at class load and never changed afterwards.
     */
    private final int value;
    private TGVConfigZoomPoint(int other) {
        this.value = other;
    }

    /**
     * @return int value of this enumeration
     */
    public final int toInt() {
        return this.value;
    }

    /**
     * Native calls made during class initialisation; a missing library makes the enum unusable.
     */
    private static native int nativeEnumCentre();
    private static native int nativeEnumPointer();
    private static native int nativeEnumFocus();
    private static native int nativeEnumFocusOrPointer();
}
