package com.renvaren.tgv.lib.print;

import java.util.EventObject;

/**
 * Event fired once the page sizes of the document have been retrieved for printing.
 */
public class TGVPrintPageSizeEvent extends EventObject {

    private final int[] widthInches;
    private final int[] heightInches;
    private final int pageCount;

    TGVPrintPageSizeEvent(Object source, final int[][] pageSizes, final int pageCount) {
        super(source);
        // The arrays are sized by pageCount, not by pageSizes.length. If pageCount is larger,
        // reading pageSizes throws ArrayIndexOutOfBoundsException; each entry must be a [width,
        // height] pair.
        widthInches = new int[pageCount];
        heightInches = new int[pageCount];
        for (int i = 0; i < pageCount; i++) {
            widthInches[i] = pageSizes[i][0];
            heightInches[i] = pageSizes[i][1];
        }
        this.pageCount = pageCount;
    }

    /**
     * @param pageNumber (Start at 1)
     * @return the pageHeight in inches for the given page
     */
    public int getHeightInches(int pageNumber) {
        // Page numbers start at 1. Any page outside 1 to pageCount returns 0 instead of throwing,
        // so 0 can also mean an invalid page.
        if (pageNumber > pageCount || pageNumber < 1) { // Is there a page out of range
            return 0;
        } else {
            return heightInches[pageNumber - 1];
        }
    }

    /**
     * 
     * @return number of pages in the document
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @param pageNumber (Start at 1)
     * @return the pageWidth in inches for the given page
     */
    public int getWidthInches(int pageNumber) {
        // Same range rule as getHeightInches: page 1 reads index 0, and pages out of range return
        // 0.
        if (pageNumber > pageCount || pageNumber < 1) { // Is there a page out of range
            return 0;
        } else {
            return widthInches[pageNumber - 1];
        }
    }
}
