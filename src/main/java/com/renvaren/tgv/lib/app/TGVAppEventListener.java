/*
 * Declares the callbacks through which the application reports lifecycle, loading, progress, title
 * and error events to host code. Implementing it directly requires a body for every method, which
 * TGVAppEventAdapter already provides as empty defaults.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVError;

import java.util.EventListener;

public interface TGVAppEventListener extends EventListener
{ 
    public void onDocumentClosed();
        
    public void onError(final TGVError error, final boolean outOfMemory);
    
    public void onFatal();
    
    public void onInlineTextEntry(final boolean open);
    
    public void onInitComplete(final TGVAppInitCompleteEvent evt);
    
    public void onInitFailed(final TGVAppInitFailedEvent evt);
    
    public void onDocumentLoaded(final TGVAppDocumentLoadedEvent evt);
    
    public void onSplashScreenDone();
    
    public void onTitleInfo(final String title);
    
    public void onRequestShutdown(final TGVAppRequestShutdownEvent evt);
    
    public void onFileInfoResult(final TGVAppFileInfoResultEvent evt);
    
    /**
     * Reports a page count per screen number as two plain ints rather than an event object, so no
     * source comes with it.
     */
    public void onScreenPagesChanged(final int screenNum, final int pages);

    public void onFileProgressResult(final TGVAppFileProgressResultEvent evt);

    public void onDocumentOnScreen(final String fileName);
}
