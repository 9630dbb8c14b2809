/*
 * Describes how far a document load got, from not loaded through partial to full, with each
 * state's integer code supplied by a native call when the enum initializes.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppLoadedStatus implements TGVEnum
{
    NOT_LOADED          (nativeEnumNotLoaded()),
    PARTIALLY_LOADED    (nativeEnumPartiallyLoaded()),
    FULLY_LOADED        (nativeEnumFullyLoaded());
         
    
    private final int value;
    
    
    private TGVAppLoadedStatus(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    
    private static native int nativeEnumNotLoaded();
    private static native int nativeEnumPartiallyLoaded();
    private static native int nativeEnumFullyLoaded();
}
