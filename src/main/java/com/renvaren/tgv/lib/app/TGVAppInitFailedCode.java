/*
 * Lists the reasons initialization can fail, each tied to an integer code obtained from a native
 * call during class initialization. Touching any constant initializes the whole enum and runs all
 * ten native lookups, so the native library must be loaded first.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppInitFailedCode implements TGVEnum
{
    UNKNOWN             (nativeEnumUnknown()),
    RENVAREN_CONTEXT      (nativeEnumRenvarenContext()),
    LICENSE             (nativeEnumLicense()),
    SPLASH_SCREEN       (nativeEnumSplashscreen()),
    EPAGE               (nativeEnumEpage()),
    THREAD_MODEL        (nativeEnumThreadModel()),
    TGV_CORE            (nativeEnumTgvCore()),
    USER_REQUESTS       (nativeEnumUserRequests()),
    ENTRY_POINT         (nativeEnumEntryPoint()),
    APP                 (nativeEnumApp());
    
     
    /**
     * Set once by the private constructor and never changed afterwards.
     */
    private final int value;
    
    
    private TGVAppInitFailedCode(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    
    private static native int nativeEnumUnknown();
    private static native int nativeEnumRenvarenContext();
    private static native int nativeEnumLicense();
    private static native int nativeEnumSplashscreen();
    private static native int nativeEnumEpage();
    private static native int nativeEnumThreadModel();
    private static native int nativeEnumTgvCore();
    private static native int nativeEnumUserRequests();
    private static native int nativeEnumEntryPoint();
    private static native int nativeEnumApp();
}
