/*
 * Maps each character set the native layer knows to the integer code that native layer uses for
 * it, exposed through toInt. Every constant's code comes from a static native call made while the
 * enum class initializes, so the native library must already be loaded before any constant is
 * touched.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppCharSet implements TGVEnum
{
    ISO88591        (nativeEnumIso88591()),
    BIG5            (nativeEnumBig5()),
    GBK             (nativeEnumGbk()),
    SHIFT_JIS       (nativeEnumShiftJis()),
    ISO2022JP       (nativeEnumIso2022Jp()),
    EUC_JP          (nativeEnumEucJp()),
    WINDOWS949      (nativeEnumWindows949()),
    UTF8            (nativeEnumUtf8()),
    WIN1251         (nativeEnumWin1251()),
    KOI8            (nativeEnumKoi8()),
    WIN866          (nativeEnumWin866()),
    ISO88595        (nativeEnumIso88595()),
    ISO88597        (nativeEnumIso88597()),
    UNSUPPORTED     (nativeEnumUnsupported());

    
    /**
     * Fetched once at class initialization and fixed for the constant's lifetime; toInt returns it
     * unchanged.
     */
    private final int value;
    
    
    private TGVAppCharSet(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    /**
     * If these have no linked implementation when the enum initializes, the first call throws
     * UnsatisfiedLinkError and class initialization fails.
     */
    private static native int nativeEnumIso88591();
    private static native int nativeEnumBig5();
    private static native int nativeEnumGbk();
    private static native int nativeEnumShiftJis();
    private static native int nativeEnumIso2022Jp();
    private static native int nativeEnumEucJp();
    private static native int nativeEnumWindows949();
    private static native int nativeEnumUtf8();
    private static native int nativeEnumWin1251();
    private static native int nativeEnumKoi8();
    private static native int nativeEnumWin866();
    private static native int nativeEnumIso88595();
    private static native int nativeEnumIso88597();
    private static native int nativeEnumUnsupported();
}
