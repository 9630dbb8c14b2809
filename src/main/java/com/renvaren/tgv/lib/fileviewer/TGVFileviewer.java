package com.renvaren.tgv.lib.fileviewer;

import com.renvaren.tgv.lib.TGVCommandResult;

/**
 * The TGV file view API Interface allows the controls of file viewing.
 * <p>
 * Files are opened with {@link com.renvaren.tgv.lib.resources.TGVResource} and controlled with this interface.
 * <p>
 * See the tag setting help for a breakdown of what tags are supported by the fileviewer.
 */
public final class TGVFileviewer {
	
	/**
	 * Created lazily by getInstance and kept for the life of the class loader; the class holds no
	 * state of its own.
	 */
	private static TGVFileviewer instance = null;

    /**
     * Private constructor to prevent instantiation.
     */
    private TGVFileviewer() {
    	super();
    }
    
    /**
     * Gets a singleton instance of this class.
     * @return An instance of this class.
     */
    public static synchronized TGVFileviewer getInstance() {
		// getInstance is synchronized, so two threads cannot both see null here and create two
		// instances.
		if(instance == null) {
			instance = new TGVFileviewer();
		}
		return instance;
    }
    
    /**
     * This function allows selecting the page to be displayed.
     *
     * @param pageNumber This refers to the page number of the file that has been loaded. Page numbers greater than the number of 
     * pages in the file will be defaulted to the last page in the file. Page numbers less than one will be defaulted to 
     * the first page.
     */
    public TGVCommandResult gotoPage(int pageNumber) {
   	 // The native layer returns 1 when the request was accepted; any other value maps to
   	 // COMMAND_FAILED. COMMAND_QUEUED means only that the request was queued, not that the page
   	 // has changed.
   	 return nativeGotoPage(pageNumber) == 1 ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * This function allows paging through the file in different ways.
     *
     * @param pageTurn See {@link com.renvaren.tgv.lib.fileviewer.TGVFileviewerPageTurn}.
     * This specifies which kind of page turn is to be requested.
     *
     * Note: If the underlying file format does not support pages, for example in the case of HTML or JPEG, then requesting a page turn will have no effect. Page moves will be limited to the current file, e.g if the current file is the last file in the folder, selecting to move to the next page will have no effect.
     */
    public TGVCommandResult turnPage(TGVFileviewerPageTurn pageTurn) {
   	 // A null pageTurn throws NullPointerException here, before any native call is made.
   	 return nativeTurnPage(pageTurn.toInt()) == 1 ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    protected final native int nativeGotoPage(int pageNumber);

    protected final native int nativeTurnPage(int pageTurn);
    
}
