package com.renvaren.tgv.lib.app;

import java.util.EventObject;

/**
 * Sent when the engine asks the host application to shut down or resume.
 */
public class TGVAppRequestShutdownEvent extends EventObject
{
    /**
     * One event covers both requests. The type is what tells a shutdown from a resume.
     */
    private final TGVAppShutdownType shutdownType;
    
    
    public TGVAppRequestShutdownEvent(final TGVApp source, final TGVAppShutdownType shutdownType)
    {
        super(source);
        
        this.shutdownType = shutdownType;
    }
    
    
    public TGVAppShutdownType getShutdownType()
    {
        return shutdownType;
    }
}
