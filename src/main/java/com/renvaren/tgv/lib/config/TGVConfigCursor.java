package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Cursor configuration enumeration
 */
public enum TGVConfigCursor implements TGVEnum {

    /** Enable CUI cursor */
    ENABLE(nativeEnumEnable()),
    /** Enable CUI cursor and hide it */
    ENABLE_AND_HIDE(nativeEnumEnableAndHide()),
    /** Disable CUI cursor */
    DISABLE(nativeEnumDisable());

    /**
     * Set once from native code; setInt passes it through unchanged.
     */
    private final int value;
    private TGVConfigCursor(int other) {
        this.value = other;
    }

    /**
     * @return int value of this enumeration
     */
    public final int toInt() {
        return this.value;
    }

    /**
     * Called during enum class initialisation; if the native library is absent, the first use of
     * the enum fails.
     */
    private static native int nativeEnumEnable();
    private static native int nativeEnumEnableAndHide();
    private static native int nativeEnumDisable();
}
