package com.renvaren.tgv.lib.fileviewer;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * The types of TGVFileviewerPageTurn that can be used when paging through a document.
 * <p>
 * See {@link TGVFileviewer#turnPage}.
 */
public enum TGVFileviewerPageTurn implements TGVEnum {
	
    /** Moves to the first page. */
    FIRST(nativeEnumFirst()), 
    /** Moves to the last page. */
    LAST(nativeEnumLast()), 
    /** Moves to the next page. */
    NEXT(nativeEnumNext()), 
    /** Moves to the previous page. */
    PREVIOUS(nativeEnumPrevious());
    
    /**
     * Each constant's value is fetched from native code while the enum class initialises, so the
     * native library must be loaded before this enum is first touched.
     */
    private final int value;

    private TGVFileviewerPageTurn(int value) {
    	this.value = value;
    }

    /**
     * See over {@link TGVEnum#toInt()}
     */
    public final int toInt() {
		// This is the integer passed to nativeTurnPage; the Java ordinal is never used.
		return value;
	}
    
    private native static int nativeEnumFirst();
    private native static int nativeEnumLast();
    private native static int nativeEnumNext();
    private native static int nativeEnumPrevious();
}
