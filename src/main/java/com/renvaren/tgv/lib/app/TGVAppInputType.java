/*
 * Distinguishes command input from key input, each paired with an integer code fetched from native
 * code at class initialization and returned by toInt.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppInputType implements TGVEnum
{
    COMMAND (nativeEnumCommand()),
    KEY     (nativeEnumKey());
    
    
    private final int value;
    
    
    private TGVAppInputType(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    
    private static native int nativeEnumCommand();
    private static native int nativeEnumKey();
}
