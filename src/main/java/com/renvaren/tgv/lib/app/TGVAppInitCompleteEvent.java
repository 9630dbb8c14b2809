package com.renvaren.tgv.lib.app;

import java.util.EventObject;

/**
 * Sent when the engine has finished initialising. It carries the native handles of the
 * initialised application, which embedded calls hand back to the engine.
 */
public class TGVAppInitCompleteEvent extends EventObject
{
    private final int appHandlePtr;
    private final int initFnPtr;
    
    
    /**
     * Both values are opaque native handles. The embedded commands hand them back to the engine
     * unchanged; nothing here reads them.
     */
    public TGVAppInitCompleteEvent(final TGVApp source, final int appHandlePtr,
                                   final int initFnPtr)
    {
        super(source);
        
        this.appHandlePtr = appHandlePtr;
        this.initFnPtr = initFnPtr;
    }
    
    
    public int getAppHandlePtr()
    {
        return appHandlePtr;
    }
    
    
    public int getInitFnPtr()
    {
        return initFnPtr;
    }
}
