package com.renvaren.tgv.lib.print;

import android.os.Handler;
import android.os.Looper;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVRuntimeException;

import java.util.EventObject;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The TGV Print interface allows the printing of files.
 * <p>
 * The print interface is a low level interface that get notifications sent via a simple callback mechanism allowing  
 * bitmap band data to be received for printing.
 * <p>
 * Printing is supported for all page defined documents using single document and page settings.
 */
public final class TGVPrint {

    /**
     * The instance is kept in the manager so native code can find it to deliver callbacks.
     */
    private static TGVInstanceManager<TGVPrint> instanceManager = new TGVInstanceManager<TGVPrint>();

    /**
     * Handle set when initialisation succeeds and sent with all supplementary print commands;
     * reset to zero once page data is finalised.
     */
    private static int pageDataHandle = 0;

    /**
     * Returns a singleton instance of the  TGVPrint class.
     * Clients should catch the  {@link com.renvaren.tgv.lib.TGVRuntimeException} in the event that it is created before 
     * TinyGiant libraries are loaded.
     * 
     * @return the singleton instance of the TGVPrint class.
     * @throws TGVRuntimeException if called when there is no running instance of 
     * {@link com.renvaren.tgv.lib.TGVApplication} on the system
     */
    public synchronized static TGVPrint getInstance() throws TGVRuntimeException {
        // getInstance is synchronized, so the check and the store below happen as one step.
        TGVPrint instance = instanceManager.getInstance();

        // if no instance in the instance manager then create a new one
        if (instance == null) {
            // The constructor calls initPrint, so creating the instance needs the native library
            // to be loaded.
            instance = new TGVPrint();

            // store the instance in the instance manager so it can be retrieved
            // from native code
            instanceManager.putInstance(instance);
        }

        return instance;
    }

    private native void initPrint();

    /**
     * Every per-page native call receives the handle saved by firePrintInitialiseCallback; before
     * initialisation and after finalisation that handle is 0.
     */
    private native int nativePrintBand(int pageDataHandle, int bandNumber);

    private native int nativePrintBandCancel(int pageDataHandle);

    private native int nativePrintPageFinalise(int pageDataHandle);

    private native int nativePrintPageInitialise(String pageSettingsId, int width, int height, int resolution,
            byte[] settingsValues, int settingsLength, int pageCount, int pageRange, boolean collate, boolean duplex);

    private native int nativeGetPageSizes();

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * the native callback arrives on.
     */
    private Handler msgQueue;

    /**
     * A copy-on-write set, so a callback iterates a snapshot and a listener may be added or
     * removed on another thread meanwhile.
     */
    private Set<TGVPrintEventListener> printEventListeners = null;

    /**
     * Private constructor to prevent instantiation outside this class.
     */
    private TGVPrint() {
        super();

        // initPrint is called before the handler and listener set exist, so native code must not
        // fire callbacks from within initPrint.
        initPrint();

        msgQueue = new Handler(Looper.getMainLooper());

        printEventListeners = new CopyOnWriteArraySet<TGVPrintEventListener>();
    }

    /**
     * Registers a new {@link TGVPrintEventListener}.
     * The given listener object has its' event methods called in response to native TinyGiant Viewer operations.
     * .
     * @param printEventListener The instance to register on the viewer.
     * @return true if added,
     *         false if not.
     */
    public boolean addPrintEventListener(TGVPrintEventListener printEventListener) {
        // Adding the same listener twice returns false and has no effect.
        return printEventListeners.add(printEventListener);
    }

    /**
     * Posts the given event to every registered listener on the main thread.
     */
    private void notifyPrintEvent(final EventObject event) {
        // Each listener gets its own posted Runnable, so one listener that throws on the UI thread
        // does not stop the others from being posted.
        Iterator<TGVPrintEventListener> it = printEventListeners.iterator();
        while (it.hasNext()) {
            final TGVPrintEventListener listener = it.next();
            try {
                notifyPrintEvent(event, listener);
            } catch (RuntimeException e) {
            
            }
        }
    }

    private void notifyPrintEvent(final EventObject event, final TGVPrintEventListener listener) {
        msgQueue.post(new Runnable() {
            @Override
            public void run() {
                // Only page-size and band events are dispatched; any other event type is silently
                // dropped.
                if (event instanceof TGVPrintPageSizeEvent) {
                    listener.onPageSize((TGVPrintPageSizeEvent)event);
                } else if (event instanceof TGVPrintBandEvent) {
                    listener.onBandAvailable((TGVPrintBandEvent)event);
                }
            }});
    }

    /**
     * This method is called from within native code.
     * It is used to indicate that a particular band of data has been received.
     * See {@link TGVPrintBandEvent}.
     * <p>
     *  @param bandNumber The band number being passed.
     *  @param width The total number of pixels across the band.
     *  @param bytesPerLine The total number of bytes in a single line in the band.
     *  @param height The height of the band.
     *  @param moreToGo If this value is true further bands are to be requested otherwise if it is false then this is the
     *  last band to be received.
     */
    void firePrintBandCallback(final int bandNumber, final int width, final int bytesPerLine, final int height,
            final boolean moreToGo) {
        // With no listeners registered, no event object is built at all.
        if (!printEventListeners.isEmpty()) {
            notifyPrintEvent(new TGVPrintBandEvent(this, bandNumber, width, bytesPerLine, height, moreToGo));
        }
    }

    /**
     * This method is called from within native code once page data is finalised.
     */
    void firePrintFinaliseCallback() {
    	// The handle is cleared before listeners are notified, so commands issued after this point
    	// send 0.
    	pageDataHandle = 0;
        if (!printEventListeners.isEmpty()) {
            Iterator<TGVPrintEventListener> it = printEventListeners.iterator();
            while (it.hasNext()) {
                final TGVPrintEventListener listener = it.next();                
                try
                {
                    msgQueue.post(new Runnable() {
                        @Override
                        public void run() {
                    		listener.onFinalised();            	
                    }});
                }
                catch(RuntimeException e)
                {
                   //Exceptions are previously handled                   
                }
            }
        }
    }

    /**
     * This method is called from within native code once page data is initialised.
     * The page data handle must be stored for use in all supplementary calls to the print routines.
     */
    void firePrintInitialiseCallback(int pageDataHandle) {
        // The handle is stored even when it is 0 or when no listeners are registered.
        TGVPrint.pageDataHandle = pageDataHandle;
        if (!printEventListeners.isEmpty()) {
            // A 0 handle means initialisation failed. The exception is thrown only when at least
            // one listener is registered, and it propagates back into the native caller.
            if(pageDataHandle != 0) {
                Iterator<TGVPrintEventListener> it = printEventListeners.iterator();
                while (it.hasNext()) {

                    final TGVPrintEventListener listener = it.next();                
                    try
                    {
                        msgQueue.post(new Runnable() {
                            @Override
                            public void run() {
                        		listener.onInitialised();                            	                       	
                        }});
                    }
                    catch(RuntimeException e)
                    {
                        //Exceptions are previously handled
                    }                    
                }
            }
            else {
                    throw new IllegalArgumentException("Initialisation failed");
						}
        }
    }

    /**
     * This method is called from within native code once the page sizes are retrieved.
     * <p> This array is set by the calling method with the TinyGiant native library
     * The TGVPrintPageSizeEvent class is used for storing these variables.
     * </p>
     * @param pageCount The number of pages being passed.
     */
    void firePrintPageSizeCallback(int[][] pageSizes, int pageCount) {
        // A null pageSizes throws NullPointerException here, even when no listeners are
        // registered.
        int size = pageSizes.length;
        if (!printEventListeners.isEmpty()) {
            int[][] tempArray = new int[size][];
            // This copy is shallow, so the inner arrays are still shared with the caller; the
            // event then copies the values into its own arrays.
            System.arraycopy(pageSizes, 0, tempArray, 0, size);
            notifyPrintEvent(new TGVPrintPageSizeEvent(this, tempArray, pageCount));
        }
    }

    /**
     * This function is called to request the page sizes of the current document.
     * The sizes are returned through {@link TGVPrintEventListener#onPageSize(TGVPrintPageSizeEvent)}.
     */
    public TGVCommandResult getPageSizes() {
        // The sizes arrive later through onPageSize. A result of 1 means only that the request was
        // queued.
        return nativeGetPageSizes() == 1 ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * This function is called to initiate a request for bitmap band data to be sent. Initially this will trigger
     * band zero containing the first band of data. The data is then returned through the {@link TGVPrintEventListener}.
     * <p>Calling this function without first calling {@link #printPageInitialise} will result in an error.
     * </p>
     * @param bandNumber The first call to this function should be for band zero with each successive call for the next sequential band.
     * Bands up to and including the band for which moreToGo is false should be requested.
     */
    public TGVCommandResult printBand(int bandNumber) {
        // bandNumber starts at 0 and goes up by one until a band arrives with moreToGo set to
        // false.
        return nativePrintBand(pageDataHandle, bandNumber) == 1 ? TGVCommandResult.COMMAND_QUEUED
                : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * This function is called to cancel any outstanding print requests. It may be called at any time during the receipt
     * of print band data to remove any requests to TinyGiant Viewer and stop any further bands from being
     * sent.
     */
    public TGVCommandResult printBandCancel() {
        // Uses the current handle, which is 0 if printing was never initialised or has already
        // been finalised.
        return nativePrintBandCancel(pageDataHandle) == 1 ? TGVCommandResult.COMMAND_QUEUED
                : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * This function is called to finalise any outstanding requests and remove and state associated with printing for
     * the needed instance. It may be called at any time. Any outstanding commands and requests are cancelled and
     * print state is set to finalised.
     */
    public TGVCommandResult printPageFinalise() {
        return nativePrintPageFinalise(pageDataHandle) == 1 ? TGVCommandResult.COMMAND_QUEUED
                : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * This function is called to initialise the print interface for printing on a device with the
     * page settings given.
     * @param pageSettingsId Identifies one of several standard pages sizes e.g. A4
     * @param width Width of page represented by method
     * @param height Height of page represented by method
     * @param resolution Print resolution.
     * @param settingsValues Specific values associated with device used for printing.
     * @param pageCount Number of page between zero and page count to be printed
     * @param startPage Page number or start of page range.
     * @param collate Boolean value indicating whether collation is required or not.
     * @param duplex Boolean value indicating whether duplex printing is required or not.
     *
     */
    public TGVCommandResult printPageInitialise(String pageSettingsId, int width, int height, int resolution,
            byte[] settingsValues, int pageCount, int startPage, boolean collate, boolean duplex) {
        
        // A null settingsValues throws NullPointerException when its length is read. startPage is
        // passed to the native side as its pageRange argument.
        return nativePrintPageInitialise(pageSettingsId, width, height, resolution, settingsValues,
                settingsValues.length, pageCount, startPage, collate, duplex) == 1 ? 
                        TGVCommandResult.COMMAND_QUEUED
                        : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Remove an existing {@link TGVPrintEventListener}.
     * @param printEventListener The instance to remove from the viewer
     * @return true if removed,
     *         false if not.
     *         If the listener was not registered return false
     */
    public boolean removePrintEventListener(TGVPrintEventListener printEventListener) {
        // Removing a listener that was never registered returns false.
        return printEventListeners.remove(printEventListener);
    }

    /**
     * Unused in Java; presumably reached from native code.
     */
    private static synchronized void removeInstance() {
        // remove the instance from the instanceManager.
        instanceManager.removeInstance();
    }
}
