package com.renvaren.tgv.lib.screen;

import java.util.EventListener;

/**
 * A listener interface to receive notifications that occur on this Screen.
 */
public interface TGVScreenEventListener extends EventListener {

    /**
     * Invoked when the screen capture operation has completed.
     * 
     * @param event The screen capture event.
     */
    public void onCaptureComplete(TGVScreenCaptureEvent event);
    
    /**
     * Invoked when the screen layout has completed.
     */
    public void onLayoutComplete(); 
    
    /**
     * Invoked when the screen is resized.
     * 
     * @param event The screen resized event.
     */
    public void onResized(TGVScreenResizedEvent event);
}
