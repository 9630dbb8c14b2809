/*
 * Scale modes whose integer codes come from native calls, evaluated once when the enum class
 * initialises, so those natives must be linked before first use; toInt hands the code to
 * TGVConfig.setInt.
 */
package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVConfigCuiScaleMode implements TGVEnum {
    DEFAULT(nativeEnumDefault()),
    SHOW_ALL(nativeEnumShowAll()),
    NO_BORDER(nativeEnumNoBorder()),
    EXACT_FIT(nativeEnumExactFit()),
    NO_SCALE(nativeEnumNoScale());

    private final int value;
    private TGVConfigCuiScaleMode(int other) {
        this.value = other;
    }

    /**
     * Returns the native code unchanged; values are not checked for uniqueness.
     */
    public final int toInt() {
        return this.value;
    }

    private static native int nativeEnumDefault();
    private static native int nativeEnumShowAll();
    private static native int nativeEnumNoBorder();
    private static native int nativeEnumExactFit();
    private static native int nativeEnumNoScale();
}
