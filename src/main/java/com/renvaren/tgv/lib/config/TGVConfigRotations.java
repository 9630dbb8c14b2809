package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVEnum;

/** Rotation enumerations */
public enum TGVConfigRotations implements TGVEnum {

    /** No rotation */
    ROTATION_NONE(nativeEnumNone()), /**
	 * Rotation at 90 degrees clockwise
	 */
    ROTATION_CW90(nativeEnumCw90()), /**
	 * Rotation at 180 degrees
	 */
    ROTATION_180(nativeEnum180()), /** Rotation at 90 degrees anticlockwise */
    /**
     * The last constant ends with a semicolon, which separates the constants from the class body.
     */
    ROTATION_AC90(nativeEnumAc90());

    /**
	 * Default rotation = ROTATION_CW90
	 * 
	 * @return the default rotation
	 */
    public final TGVConfigRotations getDefault() {
	// This always returns ROTATION_CW90, whichever constant it is called on.
	return ROTATION_CW90;
    }

    /**
     * Holds the native rotation code that toInt returns.
     */
    private final int value;

    private TGVConfigRotations(int other) {
	this.value = other;
    }

    public final int toInt() {
	return this.value;
    }

    /**
     * Evaluated while the enum is initialised, so it requires the native library.
     */
    private static native int nativeEnumNone();

    private static native int nativeEnumCw90();

    private static native int nativeEnum180();

    private static native int nativeEnumAc90();
}
