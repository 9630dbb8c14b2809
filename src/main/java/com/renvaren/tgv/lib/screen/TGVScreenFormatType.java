package com.renvaren.tgv.lib.screen;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * This enumeration represents the colour (and depth) format to be used when copying the content
 * data to the supplied byte array.
 */
public enum TGVScreenFormatType implements TGVEnum {

    /** Greyscale, 8bit depth */
    G8(nativeEnumg8()),

    /** Red, Green, Blue. 5, 5, 5 X 1 bits */
    R5G5B5X1(nativeEnumr5g5b5x1()),

    /** Blue, Green, Red. 5, 6, 5 bits */
    B5G6R5(nativeEnumb5g6r5()),

    /** Red, Green, Blue. 8, 8, 8 X 8 bits */
    R8G8B8X8(nativeEnumr8g8b8x8()),

    /** Blue, Green, Red. 4, 4, 4 X 4 bits */
    B4G4R4X4(nativeEnumb4g4r4x4()),

    /** YCbCr format, no subsampling */
    YCBCR444(nativeEnumycbcr444()),

    /** 2x2 subsampled format */
    YCBCR420(nativeEnumycbcr420()),

    /** 2x1 subsampled format */
    YCBCR422(nativeEnumycbcr422()),

    /** Macro ordering: UYVY */
    UYVY(nativeEnumuyvy());

    /**
     * The integer value that maps onto the corresponding native enumeration.
     */
    private final int value;

    /**
     * Constructor.
     * 
     * @param value The integer value that maps onto the corresponding native enumeration.
     */
    TGVScreenFormatType(int value) {

        // Values come from native calls during enum initialisation, so the native library must
        // already be loaded when this enum is first used, or class loading fails with
        // UnsatisfiedLinkError.
        this.value = value;
    }

    /**
     * B4G4R4X4 identifier
     * 
     * @return B4G4R4X4 identifier
     */
    private static native int nativeEnumb4g4r4x4();

    /**
     * B5G6R5 identifier
     * 
     * @return B5G6R5 identifier
     */
    private static native int nativeEnumb5g6r5();

    /**
     * G8 identifier
     * 
     * @return G8 identifier
     */
    private static native int nativeEnumg8();

    /**
     * R5G5B5X1 identifier
     * 
     * @return R5G5B5X1 identifier
     */
    private static native int nativeEnumr5g5b5x1();

    /**
     * R8G8B8X8 identifier
     * 
     * @return R8G8B8X8 identifier
     */
    private static native int nativeEnumr8g8b8x8();

    /**
     * UYVY identifier
     * 
     * @return UYVY identifier
     */
    private static native int nativeEnumuyvy();

    /**
     * YCBCR420 identifier
     * 
     * @return YCBCR420 identifier
     */
    private static native int nativeEnumycbcr420();

    /**
     * YCBCR422 identifier
     * 
     * @return YCBCR422 identifier
     */
    private static native int nativeEnumycbcr422();

    /**
     * YCBCR444 identifier
     * 
     * @return YCBCR444 identifier
     */
    private static native int nativeEnumycbcr444();

    @Override
    public final int toInt() {

        // This is the value passed to nativeCapture and nativeGetScreenFormatSize. Two constants
        // can return the same number, so it does not uniquely identify a constant.
        return value;
    }
}
