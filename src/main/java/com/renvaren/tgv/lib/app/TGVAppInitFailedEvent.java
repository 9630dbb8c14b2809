package com.renvaren.tgv.lib.app;

import java.util.EventObject;

/**
 * Sent when the engine failed to initialise; the code says which part failed.
 */
public class TGVAppInitFailedEvent extends EventObject
{
    /**
     * Fixed at construction. Apart from its source, this is the only thing the event carries.
     */
    private final TGVAppInitFailedCode initFailedCode;
    
    
    public TGVAppInitFailedEvent(final TGVApp source, final TGVAppInitFailedCode initFailedCode)
    {
        super(source);
        
        this.initFailedCode = initFailedCode;
    }
    
    
    public TGVAppInitFailedCode getInitFailedCode()
    {
        return initFailedCode;
    }
}
