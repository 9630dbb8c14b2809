package com.renvaren.tgv.lib.print;

import java.util.EventObject;

/**
 * Event fired in response to preparation of a band of graphics data for printing.
 */
public class TGVPrintBandEvent extends EventObject {

    /**
     * Set once in the constructor. The constructor takes widthBytes before heightPixels, which
     * differs from the order in firePrintBandCallback's parameters.
     */
    private final int bandNumber;
    private final int widthPixels;
    private final boolean moreToGo;
    private final int widthBytes;
    private final int heightPixels;

    TGVPrintBandEvent(Object source, int bandNumber, int widthPixels, int widthBytes, int heightPixels,
            boolean moreToGo) {
        super(source);
        this.bandNumber = bandNumber;
        this.widthPixels = widthPixels;
        this.widthBytes = widthBytes;
        this.heightPixels = heightPixels;
        this.moreToGo = moreToGo;
    }

    /** 
     * Returns the band number.
     */
    public int getBandNumber() {
        return bandNumber;
    }

    /** 
     * Returns the band height.
     */
    public int getHeightPixels() {
        return heightPixels;
    }

    /**
     * Gets whether more bands are to be generated for printing.
     * 
     * @return true if there are more bands left, and false if not.
     */
    public boolean getMoreToGo()
    {
        return moreToGo;
    }

    /**
     * Returns the number of bytes represented by a single line in a band, 
     * for example this takes 4bpp into account
     */
    public int getWidthBytes() {
        // This can be larger than widthPixels times the bytes per pixel, because of padding at the
        // end of each line.
        return widthBytes;
    }

    /**
     * Returns the band width in pixels.
     */
    public int getWidthPixels() {
        return widthPixels;
    }

}
