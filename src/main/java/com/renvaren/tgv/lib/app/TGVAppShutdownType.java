/*
 * Tells the adapter what a shutdown request asks for; only SHUTDOWN_HOST_APPLICATION makes the
 * default handler shut the application down.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppShutdownType implements TGVEnum
{
    /**
     * NONE uses a fixed 0 and needs no native call.
     */
    NONE                        (0),
    RESUME_HOST_APPLICATION     (nativeEnumResumeHostApplication()),
    SHUTDOWN_HOST_APPLICATION   (nativeEnumShutdownHostApplication());
    
    private final int value;
    
    
    private TGVAppShutdownType(final int value)
    {
        this.value = value;
    }

    
    public final int toInt()
    {
        return value;
    }
    
    
    private static native int nativeEnumResumeHostApplication();
    private static native int nativeEnumShutdownHostApplication();
}
