/*
 * Enumerates options for loading a document, such as cache use, refetching and opening in a new or
 * background view. Each option holds an integer code fetched natively when the enum initializes.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppLoadFlags implements TGVEnum
{
    FORCE_CACHE             (nativeEnumForceCache()),
    REFETCH                 (nativeEnumRefetch()),
    REFETCH_IF_CHANGED      (nativeEnumRefetchIfChanged()),
    NEW_VIEW                (nativeEnumNewView()),
    IN_BACKGROUND           (nativeEnumInBackground()),
    PREFER_CACHE            (nativeEnumPreferCache()),
    STARTUP_FILE            (nativeEnumStartUpFile());
    
    
    private final int value;
    
    
    private TGVAppLoadFlags(final int value)
    {
        this.value = value;
    }

    
    /**
     * Returns the code for this one option exactly as the native call produced it at class
     * initialization.
     */
    public final int toInt()
    {
        return value;
    }
    
    
    private static native int nativeEnumForceCache();
    private static native int nativeEnumRefetch();
    private static native int nativeEnumRefetchIfChanged();
    private static native int nativeEnumNewView();
    private static native int nativeEnumInBackground();
    private static native int nativeEnumPreferCache();
    private static native int nativeEnumStartUpFile();
}
