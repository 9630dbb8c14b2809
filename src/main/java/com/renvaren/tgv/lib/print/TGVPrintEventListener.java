package com.renvaren.tgv.lib.print;

import java.util.EventListener;

/**
 * Listener for native events from {@link TGVPrint}; the methods are called on the main thread.
 */
public interface TGVPrintEventListener extends EventListener {

    public void onBandAvailable(TGVPrintBandEvent event);

    /**
     * These two carry no event object, only the fact that the stage was reached.
     */
    public void onFinalised();

    public void onInitialised();

    public void onPageSize(TGVPrintPageSizeEvent event);
}
