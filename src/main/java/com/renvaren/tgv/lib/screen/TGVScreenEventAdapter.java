package com.renvaren.tgv.lib.screen;

/**
 * Simple adapter for listening to screen events.
 */
public class TGVScreenEventAdapter implements TGVScreenEventListener {
    
    /**
     * Empty implementations let a subclass override only the callbacks it needs.
     */
    @Override
    public void onCaptureComplete(TGVScreenCaptureEvent event) {
        
        // Does nothing as a convenience to clients.
    }

    @Override
    public void onLayoutComplete() {

        // Does nothing as a convenience to clients.
    }

    @Override
    public void onResized(TGVScreenResizedEvent event) {

        // Does nothing as a convenience to clients.
    }

}
