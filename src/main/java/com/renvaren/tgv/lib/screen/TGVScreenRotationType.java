package com.renvaren.tgv.lib.screen;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Rotation type to apply to screen.
 */
public enum TGVScreenRotationType implements TGVEnum {

    /** No physical rotate */
    NO_CHANGE(nativeEnumNoChange()),

    /** rotate 0 degrees physically */
    ROTATION_0(nativeEnumRotation0()),

    /** rotate 90 degrees physically */
    ROTATION_90(nativeEnumRotation90()),

    /** rotate 180 degrees physically */
    ROTATION_180(nativeEnumRotation180()),

    /** rotate 270 degrees physically */
    ROTATION_270(nativeEnumRotation270());

    /**
     * The integer value that maps onto the corresponding native enumeration.
     */
    private final int value;

    /**
     * Constructor.
     * 
     * @param value The integer value that maps onto the corresponding native enumeration.
     */
    TGVScreenRotationType(int value) {

        // Each value is obtained from native code when the class is first used, so the native
        // library must already be loaded. TGVScreenRotationTypeMap maps these ints back to
        // constants.
        this.value = value;
    }

    /**
     * Native enumeration.
     */
    private static native int nativeEnumNoChange();

    /**
     * Native enumeration.
     */
    private static native int nativeEnumRotation0();

    /**
     * Native enumeration.
     */
    private static native int nativeEnumRotation180();

    /**
     * Native enumeration.
     */
    private static native int nativeEnumRotation270();

    /**
     * Native enumeration.
     */
    private static native int nativeEnumRotation90();

    @Override
    public final int toInt() {

        // This value is sent to the native rotate and resize calls, and native rotation codes are
        // mapped back to a constant through TGVScreenRotationTypeMap.
        return value;
    }
}
