/*
 * Gives listeners a base with an empty body for every callback, so a subclass overrides only the
 * events it handles. The one exception is onRequestShutdown, which acts by default on a host
 * shutdown request.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVError;

public class TGVAppEventAdapter implements TGVAppEventListener
{            
    public void onDocumentClosed()
    {
    }
    
    
    public void onError(final TGVError error, final boolean outOfMemory)
    {
    }
    
    
    public void onInlineTextEntry(final boolean open)
    {
    }

    
    public void onFatal()
    {
    }
    
    
    public void onInitComplete(final TGVAppInitCompleteEvent evt)
    {
    }
    
    
    public void onInitFailed(final TGVAppInitFailedEvent evt)
    {
    }

    
    public void onDocumentLoaded(final TGVAppDocumentLoadedEvent evt)
    {
    }
    
    
    public void onSplashScreenDone()
    {
    }
    
    
    public void onTitleInfo(final String title)
    {
    }
    
    
    /**
     * Only SHUTDOWN_HOST_APPLICATION triggers shutDown on the TGVApp singleton; NONE and
     * RESUME_HOST_APPLICATION fall through and do nothing. A subclass that overrides this without
     * calling super loses that shutdown.
     */
    public void onRequestShutdown(final TGVAppRequestShutdownEvent evt)
    {
        if (evt.getShutdownType() == TGVAppShutdownType.SHUTDOWN_HOST_APPLICATION)
        {
            TGVApp.getInstance().shutDown();
        }
    }
    
    
    public void onFileInfoResult(TGVAppFileInfoResultEvent evt)
    {
    }
    
    
    public void onScreenPagesChanged(int screenNum, int pages)
    {
    }
    

    public void onFileProgressResult(TGVAppFileProgressResultEvent evt)
    {
    }
    

    public void onDocumentOnScreen(String fileName)
    {
    }
}
