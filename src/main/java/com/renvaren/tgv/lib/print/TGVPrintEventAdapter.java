package com.renvaren.tgv.lib.print;

/**
 * Adapter class for intercepting native events from {@link TGVPrint}.
 * Implements the {@link TGVPrintEventListener} interface with
 * empty methods for all print events allowing subclasses to
 * implement on demand.
 */
public class TGVPrintEventAdapter implements TGVPrintEventListener {

    /**
     * Every method is empty, so subclasses override only the events they need.
     */
    @Override
    public void onBandAvailable(TGVPrintBandEvent event) {}

    @Override
    public void onFinalised() {}

    @Override
    public void onInitialised() {}

    @Override
    public void onPageSize(TGVPrintPageSizeEvent event) {}

}
