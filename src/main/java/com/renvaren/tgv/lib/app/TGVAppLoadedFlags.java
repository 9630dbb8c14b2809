/*
 * Names the two flags a loaded-document event can report, each bound to an integer code read from
 * native code during class initialization and returned by toInt.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppLoadedFlags implements TGVEnum
{
    SINGLE_PAGE_LOADING_NOT_SUPPORTED   (nativeEnumSinglePageLoadingNotSupported()),
    FORCE_SIZE                          (nativeEnumForceSize());
    
    private final int value;
    
    
    private TGVAppLoadedFlags(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    
    private static native int nativeEnumSinglePageLoadingNotSupported();
    private static native int nativeEnumForceSize();
}
