/*
 * Names the three zoom-to-fit modes and pairs each with the integer code read from the native
 * layer when the enum initializes, which toInt returns.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppFit implements TGVEnum
{
    FIT_WIDTH       (nativeEnumFitWidth()),
    FIT_HEIGHT      (nativeEnumFitHeight()),
    FIT_PAGE        (nativeEnumFitPage());
      
    
    private final int value;
    
    
    private TGVAppFit(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    private static native int nativeEnumFitWidth();
    private static native int nativeEnumFitHeight();
    private static native int nativeEnumFitPage();
}
