package com.renvaren.tgv.lib.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.renvaren.tgv.lib.TGVCommand;
import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVError;
import com.renvaren.tgv.lib.TGVErrorMap;
import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVKey;
import com.renvaren.tgv.lib.TGVLog;
import com.renvaren.tgv.lib.TGVRuntimeException;

import java.util.EventObject;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Controls the engine application
 */
public final class TGVApp {

    private static final String debugTag = "TGVApp";

    private static TGVInstanceManager<TGVApp> instanceManager = new TGVInstanceManager<TGVApp>();

    /**
     * Returns singleton instance.
     *
     * @return instance
     * @throws TGVRuntimeException
     */
    public synchronized static TGVApp getInstance() throws TGVRuntimeException {
        TGVApp instance = instanceManager.getInstance();
        if (instance == null) {
            instance = new TGVApp();
            instanceManager.putInstance(instance);
        }
        return instance;
    }

    private Handler msgQueue;

    /**
     * A set, so a listener added twice is held once and gets one callback per event. It is
     * copy-on-write: an event iterates a snapshot, so a listener may be added or removed while an
     * event fires.
     */
    private Set<TGVAppEventListener> appListeners;

    /**
     * appListeners is still null while initApp() runs. Any fire* method reached during initApp()
     * would throw NullPointerException on appListeners. The handler and set are built only after
     * the native init returns.
     */
    private TGVApp() {
        appListeners = null;
        initApp();
        // The handler is bound to the main looper, so every listener callback is delivered on the
        // main thread. This holds whichever thread the native side calls fire* from.
        msgQueue = new Handler(Looper.getMainLooper());
        appListeners = new CopyOnWriteArraySet<TGVAppEventListener>();
    }

    /**
     * Clears the stored instance. The next getInstance() call then builds a new TGVApp and runs
     * initApp() again.
     */
    private static synchronized void removeInstance() {
        instanceManager.removeInstance();
    }

    /**
     * Add a TGVAppEventListener to receive TGVAppEvents.
     *
     * @param appListener
     *            TGVAppEventListener to be added
     * @return true if appListener was added successfully (i.e. not previously
     *          registered)
     */
    public boolean addAppEventListener(final TGVAppEventListener
            appListener) {
        return appListeners.add(appListener);
    }

    /**
     * Adds an embedded renvaren
     *
     * @param skin
     *            the name of the skin
     * @param options
     *            Json options
     * @return success/failure of command
     */
    public TGVCommandResult addEmbedded(String skin, String options) {
        TGVLog.d(debugTag, "addEmbedded");
        int res = nativeAddEmbedded(skin, options);
        // Native code returns 1 when the command was accepted for later processing. COMMAND_QUEUED
        // means queued, not completed, and any other value is COMMAND_FAILED. The same mapping is
        // used by every command method here.
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Brings a embedded renvaren to the front so it can get main input etc...
     *
     * @param appHandle
     *            the appHandleobject given when the embedded renvaren is created
     * @return success/failure of command
     */
    public TGVCommandResult bringEmbeddedToFront(TGVAppInitCompleteEvent appHandle) {
        TGVLog.d(debugTag, "bringEmbeddedToFront");
        // Both native pointers are taken from the init-complete event that created this embedded
        // instance. The event must be the one handed to onInitComplete.
        int res = nativeBringEmbeddedToFront(appHandle.getAppHandlePtr(), appHandle.getInitFnPtr());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;

    }

    /**
     * Closes current document and all its associated data
     *
     * @return success/failure of command
     */
    public TGVCommandResult closeDocument() {
        TGVLog.d(debugTag, "closeDocument");
        int res = nativeCloseDocument();
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * To be called when the engine has focus
     *
     * @return success/failure of command
     */
    public TGVCommandResult exposed() {
        TGVLog.d(debugTag, "exposed");
        int res = nativeExposed();
        return res == 1 ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    void fireDocumentClosedEvent() {
        TGVLog.d(debugTag, "fireDocumentClosedEvent");
        if (!appListeners.isEmpty()) {
            notifyAppEvent(new TGVAppDocumentClosedEvent(this));
        }
    }

    /**
     * Raw ints from the native side are mapped to enums through singleton maps, but only when at
     * least one listener is registered. With no listeners, no mapping and no logging is done.
     */
    void fireDocumentLoadedEvent(int loadedStatus, int numPages, boolean passwordRequired,
            boolean hasBookmarks, boolean hasEmbedded, int initialFitLevel,
            int encoding, int loadedFlags) {
        TGVLog.d(debugTag, "fireDocumentLoadedEvent");
        if (!appListeners.isEmpty()) {
            TGVAppLoadedStatusMap loadedStatusMap = TGVAppLoadedStatusMap.getInstance();
            TGVAppLoadedStatus status = loadedStatusMap.get(loadedStatus);
            TGVAppCharSetMap encodingsMap = TGVAppCharSetMap.getInstance();
            TGVAppCharSet encodingInfo = encodingsMap.get(encoding);
            TGVAppLoadedFlagsMap loadedFlagsMap = TGVAppLoadedFlagsMap.getInstance();
            TGVAppLoadedFlags flags = loadedFlagsMap.get(loadedFlags);
            TGVLog.d(debugTag, "Document loaded");
            // Anything other than FULLY_LOADED only adds a log line. The event is still sent with
            // that status.
            if (status != TGVAppLoadedStatus.FULLY_LOADED) {
                TGVLog.d(debugTag, "-- some content could not be displayed --");
            }
            TGVAppDocumentLoadedEvent event = new TGVAppDocumentLoadedEvent(this, status, numPages,
                    passwordRequired, hasBookmarks, hasEmbedded, initialFitLevel, encodingInfo,
                    flags);
            notifyAppEvent(event);
        }
    }

    /**
     * Unlike notifyAppEvent, this loop and the others like it post one Runnable per listener
     * directly. They skip the appListeners.isEmpty() check; an empty set simply posts nothing.
     */
    void fireDocumentOnScreenEvent(final String path) {
        for (final TGVAppEventListener appListener : appListeners) {
            try {
                msgQueue.post(new Runnable() {

                    public void run() {
                        appListener.onDocumentOnScreen(path);
                    }

                });
            } catch (RuntimeException e) {

            }
        }
    }

    /**
     * The error code is mapped once, before the loop, so every listener gets the same TGVError
     * object. Each listener call is wrapped in its own try inside run(). An exception from one
     * listener does not stop later posted calls.
     */
    void fireErrorCallback(int error, boolean outOfMemory) {
        final TGVError err = TGVErrorMap.getInstance().get(error);

        /* invoke individual listeners */
        for (final TGVAppEventListener appEventListener : appListeners) {
            msgQueue.post(new Runnable() {

                public void run() {
                    try {
                        appEventListener.onError(err, outOfMemory);
                    } catch (RuntimeException e) {

                    }
                }
            });
        }
    }

    void fireFatalErrorCallback() {
        for (final TGVAppEventListener appListener : appListeners) {
            msgQueue.post(new Runnable() {

                public void run() {
                    try {
                        appListener.onFatal();
                    } catch (RuntimeException e) {

                    }
                }

            });
        }
    }

    /**
     * A null title, type or size is replaced with an empty string. Listeners therefore never see
     * null in a TGVAppFileInfoResultEvent.
     */
    void fireFileInfoResultEvent(String title, String type, String size) {
        TGVLog.d(debugTag, "fireFileInfoResultEvent");
        if (!appListeners.isEmpty()) {

            /* Replace null strings with empty strings to maintain the consistency of these API */
            if (title == null) {
                title = "";
            }
            if (type == null) {
                type = "";
            }
            if (size == null) {
                size = "";
            }
            notifyAppEvent(new TGVAppFileInfoResultEvent(this, title, type, size));
        }
    }

    void fireFileProgressResultEvent(int current, int total, int strid) {
        TGVLog.d(debugTag, "fireFileProgressResultEvent");
        if (!appListeners.isEmpty()) {
            notifyAppEvent(new TGVAppFileProgressResultEvent(this, current, total, strid));
        }
    }

    void fireInitCompleteEvent(int appHandle, int initFn) {
        TGVLog.d(debugTag, "fireInitCompleteEvent");
        if (!appListeners.isEmpty()) {
            notifyAppEvent(new TGVAppInitCompleteEvent(this, appHandle, initFn));
        }
    }

    /**
     * The reason is logged at error level only when a listener exists. With no listeners the
     * failure goes unlogged here.
     */
    void fireInitFailedEvent(int reason) {
        TGVLog.d(debugTag, "fireInitFailedEvent");
        if (!appListeners.isEmpty()) {
            TGVAppInitFailedCodeMap reasonCodeMap = TGVAppInitFailedCodeMap.getInstance();
            TGVAppInitFailedCode code = reasonCodeMap.get(reason);
            TGVLog.e(debugTag, "Init failed with error code: " + code);
            notifyAppEvent(new TGVAppInitFailedEvent(this, code));
        }
    }

    void fireInlineTextEntryEvent(boolean open) {
        for (final TGVAppEventListener appListener : appListeners) {
            try {
                msgQueue.post(new Runnable() {

                    public void run() {
                        appListener.onInlineTextEntry(open);
                    }
                });
            } catch (RuntimeException e) {

            }
        }
    }

    void firePagesChangedCallback(int current, int num) {
        for (final TGVAppEventListener appEventListener : appListeners) {
            msgQueue.post(new Runnable() {

                public void run() {
                    try {
                        appEventListener.onScreenPagesChanged(current, num);
                    } catch (RuntimeException e) {

                    }
                }
            });
        }
    }

    void fireRequestShutdownEvent(int type) {
        TGVLog.d(debugTag, "fireRequestShutdownEvent");
        if (!appListeners.isEmpty()) {
            TGVAppShutdownTypeMap typeMap = TGVAppShutdownTypeMap.getInstance();
            TGVAppShutdownType shutdownType = typeMap.get(type);
            notifyAppEvent(new TGVAppRequestShutdownEvent(this, shutdownType));
        }
    }

    void fireSplashScreenDoneEvent() {
        TGVLog.d(debugTag, "fireSplashScreenDoneEvent");
        for (final TGVAppEventListener appListener : appListeners) {
            msgQueue.post(new Runnable() {

                public void run() {
                    try {
                        appListener.onSplashScreenDone();
                    } catch (RuntimeException e) {

                    }
                }
            });
        }
    }

    void fireTitleInfoEvent(final String title) {
        for (final TGVAppEventListener appEventListener : appListeners) {
            try {
                msgQueue.post(new Runnable() {

                    public void run() {
                        appEventListener.onTitleInfo(title);
                    }
                });
            } catch (RuntimeException e) {

            }
        }
    }

    /**
     * Fit document to view/screen.
     *
     * @param what
     *            the type of fit required
     * @return success/failure of command
     */
    public TGVCommandResult fitDocument(TGVAppFit what) {
        TGVLog.d(debugTag, "fitDocument");
        int res = nativeFitDocument(what.toInt());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Gets info about the current file
     *
     * @return success/failure of command
     */
    public TGVCommandResult getFileInfo() {
        TGVLog.d(debugTag, "getFileInfo");
        int res = nativeGetFileInfo();
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    public boolean getSoftKeyRelease() {
        return nativeGetSoftKeyRelease();
    }

    public boolean getSoftKeyRepeats() {
        return nativeGetSoftKeyRepeats();
    }

    /**
     * To be called when the engine loses focus
     * @return success/failure of command
     */
    public boolean hidden() {
        TGVLog.d(debugTag, "hidden");
        int res = nativeHidden();
        // Native code returns 1 on success. Any other value maps to false.
        return res == 1;
    }

    /**
     * Reports committed text from the IME to TGV
     * <p>
     * This method should be called after a user finishes text entry and
     * presses the dismissal button or after a user selects from auto complete
     * words etc...
     * @param committedText
     *            text to enter
     * @return success/failure of command
     */
    public TGVCommandResult imeTextCommitted(String committedText) {
        TGVLog.d(debugTag, "ImeTextCommitted: text:" + committedText);
        int res = nativeImeTextCommitted(committedText);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Reports composing text from the IME to TGV
     * <p>
     * This method should be called as often as possible when an IME widget
     * reports that a user is entering text into it, so that context sensitive
     * word completion features can operate.
     * <p>
     * When the user has finished entering text this method should be called
     * with an empty string
     * @param composingText
     *            text to send
     * @return success/failure of command
     */
    public TGVCommandResult imeTextComposing(String composingText) {
        TGVLog.d(debugTag, "ImeTextComposing: text:" + composingText);
        int res = nativeImeTextComposing(composingText);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Sends a key press to TGV. Sends key down notifications for the keycodes
     * specified. Unless keyRelease or softKeyRelease are set to true via calls
     * to setSoftKeyRelease(), repeat events or key up events are not necessary.
     *
     * @param keyCode
     *            the keycode of a physical key on the device
     * @param subEvent
     *            the sub event passed to the engine
     * @return success/failure of command
     */
    public TGVCommandResult keyPress(int keyCode, int subEvent) {
        TGVLog.d(debugTag, "keyPress: key code:" + keyCode);
        int res = nativeKeyPress(keyCode, subEvent);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Sends a key press to TGV. Resolves the TGVCommand enum object to
     * corresponding TGV and sends key down notifications. Unless keyRelease or
     * softKeyRelease are set to true via calls to setSoftKeyRelease(), repeat
     * events or key up events are not necessary.
     *
     * @param tgvCommand
     *            the tgvCommand enum of a command
     * @param subEvent
     *            the sub event passed to the engine
     * @return success/failure of command
     */
    public TGVCommandResult keyPress(TGVCommand tgvCommand, int subEvent) {
        TGVLog.d(debugTag, "keyPress: command code: " + tgvCommand);
        int res = nativeKeyPress(tgvCommand.getValue(), subEvent);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Sends a key press to TGV. Resolves the TGVKey enum object to
     * corresponding TGV keycode and sends key down notifications. Unless
     * keyRelease or softKeyRelease are set to true via calls to
     * setSoftKeyRelease(), repeat events or key up events are not necessary.
     *
     * @param tgvKey
     *            the tgvKey enum of a key
     * @param subEvent
     *            the sub event passed to the engine
     * @return success/failure of command
     */
    public TGVCommandResult keyPress(TGVKey tgvKey, int subEvent) {
        TGVLog.d(debugTag, "keyPress: key code: " + tgvKey);
        int res = nativeKeyPress(tgvKey.getValue(), subEvent);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Sends a key press up event to TGV. Only needs to be called if keyRelease
     * or softKeyRelease are set to true via calls to setSoftKeyRelease().
     *
     * @param keyCode
     *            the keycode of a physical key on the device
     * @return success/failure of command
     */
    public TGVCommandResult keyRelease(int keyCode) {
        TGVLog.d(debugTag, "keyRelease: key code:" + keyCode);
        int res = nativeKeyRelease(keyCode);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Sends a key press to TGV. Resolves the TGVCommand enum object to
     * corresponding TGV keycode and sends key up event. Only needs to be called
     * if keyRelease or softKeyRelease are set to true via calls to
     * setSoftKeyRelease().
     *
     * @param tgvCommand
     *            the tgvCommand enum of a command
     * @return success/failure of command
     */
    public TGVCommandResult keyRelease(TGVCommand tgvCommand) {
        TGVLog.d(debugTag, "keyRelease: command code: " + tgvCommand);
        int res = nativeKeyRelease(tgvCommand.getValue());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Sends a key press to TGV. Resolves the TGVKey enum object to
     * corresponding TGV keycode and sends key up event. Only needs to be called
     * if keyRelease or softKeyRelease are set to true via calls to
     * setSoftKeyRelease().
     *
     * @param tgvKey
     *            the tgvKey enum of a key
     * @return success/failure of command
     */
    public TGVCommandResult keyRelease(TGVKey tgvKey) {
        TGVLog.d(debugTag, "keyRelease: key code: " + tgvKey);
        int res = nativeKeyRelease(tgvKey.getValue());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * To be called when the visibility of the keyboard changes. Tells the
     * engine to resize itself if necessary
     * @param visible
     *            whether or not the keyboard is visible
     * @param isDocked
     *            if this event is for the dock or the normal board
     * @return success/failure of command
     */
    public TGVCommandResult keyboardVisible(boolean visible, boolean isDocked) {
        TGVLog.d(debugTag, "keyboardVisible: " + visible + " " + isDocked);
        int res = nativeKeyboardVisible(visible, isDocked);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Loads a document into the engine
     * @param docUri
     *            The Uri of the document to load
     * @param context
     *            The context
     * @param loadFlags
     *            a bit field of flags that the engine needs to know when
     *            loading documents
     * @return success/failure of command
     */
    public TGVCommandResult loadDocument(Uri docUri, Context context,
            TGVAppLoadFlags loadFlags) {
        TGVLog.d(debugTag, "loadDocument from uri");
        // The Uri is first turned into a path string by uriToPath. The native loader only ever
        // receives a path.
        return loadDocument(uriToPath(docUri, context), loadFlags);
    }

    /**
     * Loads a document into the engine without load flags
     * @param path
     *            The path of the document to load
     * @return success/failure of command
     */
    public TGVCommandResult loadDocument(String path) {
        TGVLog.d(debugTag, "loadDocument");
        // The no-flags overload passes 0 as the load-flag bit field.
        int res = nativeLoadDocument(path, 0);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Loads a document into the engine
     * @param path
     *            The path of the document to load
     * @param loadFlags
     *            a bit field of flags that the engine needs to know when
     *            loading documents
     * @return success/failure of command
     */
    public TGVCommandResult loadDocument(String path, TGVAppLoadFlags loadFlags) {
        TGVLog.d(debugTag, "loadDocument");
        int res = nativeLoadDocument(path, loadFlags.toInt());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Loads a document into the engine directly from memory
     *
     * @param docContents
     *            byte array in memory of the document to load
     * @param size
     *            the size of the document
     * @param filename
     *            the filename to use
     * @param loadFlags
     *            a bit field of flags that the engine needs to know when
     *            loading documents
     * @return success/failure of command
     */
    public TGVCommandResult loadDocumentFromMemory(byte[] docContents, long size,
        String filename, TGVAppLoadFlags loadFlags) {
        TGVLog.d(debugTag, "loadDocumentFromMemory");
        int res = nativeLoadDocumentFromMemory(docContents, size, filename, loadFlags.toInt());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Load URL into engine
     *
     * @param docUrl
     *            a web URL to load
     * @param loadFlags
     *            a bit field of flags that the engine needs to know when
     *            loading documents
     * @return success/failure of command
     */
    public TGVCommandResult loadDocumentUrl(String docUrl, TGVAppLoadFlags loadFlags) {
        TGVLog.d(debugTag, "loadDocumentUrl");
        int res = nativeLoadDocumentUrl(docUrl, loadFlags.toInt());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Load URL into engine from user input
     *
     * @param url
     *            a web URL to load
     * @param loadFlags
     *            a bit field of flags that the engine needs to know when
     *            loading documents
     * @return success/failure of command
     */
    public TGVCommandResult loadUrlUserInput(String url, TGVAppLoadFlags loadFlags) {
        TGVLog.d(debugTag, "loadUrlUserInput");
        int res = nativeLoadUrlUserInput(url, loadFlags.toInt());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Exceptions are caught around the post, not around the listener call. A RuntimeException
     * thrown by a listener inside run() reaches the main looper uncaught.
     */
    private void notifyAppEvent(final EventObject event) {
        /* invoke individual listeners */
        for (final TGVAppEventListener appEventListener : appListeners) {
            try {
                notifyAppEvent(event, appEventListener);
            } catch (RuntimeException e) {

            }
        }

    }

    /**
     * Posts one listener call to the main looper, so listeners always run on the main thread and
     * never on the calling thread. The instanceof chain picks the callback. An event of any type
     * not listed here is dropped without a call.
     */
    private void notifyAppEvent(final EventObject event, final TGVAppEventListener appListener) {
        /* invoke individual listener */
        msgQueue.post(new Runnable() {

            public void run() {
                if (event instanceof TGVAppInitCompleteEvent) {
                    appListener.onInitComplete((TGVAppInitCompleteEvent) event);
                } else if (event instanceof TGVAppInitFailedEvent) {
                    appListener.onInitFailed((TGVAppInitFailedEvent) event);
                } else if (event instanceof TGVAppRequestShutdownEvent) {
                    appListener.onRequestShutdown((TGVAppRequestShutdownEvent) event);
                } else if (event instanceof TGVAppFileProgressResultEvent) {
                    appListener.onFileProgressResult((TGVAppFileProgressResultEvent) event);
                } else if (event instanceof TGVAppDocumentLoadedEvent) {
                    appListener.onDocumentLoaded((TGVAppDocumentLoadedEvent) event);
                } else if (event instanceof TGVAppDocumentClosedEvent) {
                    appListener.onDocumentClosed();
                } else if (event instanceof TGVAppFileInfoResultEvent) {
                    appListener.onFileInfoResult((TGVAppFileInfoResultEvent) event);
                }
            }
        });
    }

    /**
     * Notifies engine to process pointer down event
     *
     * @param pointerID
     * @param timestamp
     *            the timestamp of the event
     * @param x
     *            x position of pointer
     * @param y
     *            y position of pointer
     * @return success/failure of command
     */
    public TGVCommandResult pointerDown(int pointerID, long timestamp, int x, int y) {
        TGVLog.d(debugTag, "pointerDown:" + x + ", " + y + "," + timestamp + "," + pointerID);
        int res = nativePointerDown(pointerID, timestamp, x, y);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Notifies engine to process pointer move event
     *
     * @param pointerID
     * @param timestamp
     *            the timestamp of the event
     * @param x
     *            x position of pointer
     * @param y
     *            y position of pointer
     * @return success/failure of command
     */
    public TGVCommandResult pointerMove(int pointerID, long timestamp, int x, int y) {
        TGVLog.d(debugTag, "pointerMove:" + x + ", " + y + "," + timestamp + "," + pointerID);
        int res = nativePointerMove(pointerID, timestamp, x, y);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Notifies engine to process pointer up event
     *
     * @param pointerID
     * @param timestamp
     *            the timestamp of the event
     * @param x
     *            x position of pointer
     * @param y
     *            y position of pointer
     * @return success/failure of command
     */
    public TGVCommandResult pointerUp(int pointerID, long timestamp, int x, int y) {
        TGVLog.d(debugTag, "pointerUp:" + x + ", " + y + "," + timestamp + "," + pointerID);
        int res = nativePointerUp(pointerID, timestamp, x, y);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Reload the document currently being shown in engine
     * @return success/failure of command @link TGVCommandResult
     */
    public TGVCommandResult reloadDocument() {
        TGVLog.d(debugTag, "reloadDocument");
        // 0 means reload with no load flags.
        int res = nativeReloadDocument(0);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Reload the document currently being shown in engine
     * @return success/failure of command @link TGVCommandResult
     */
    public TGVCommandResult reloadDocument(TGVAppLoadFlags loadFlags) {
        TGVLog.d(debugTag, "reloadDocument");
        int res = nativeReloadDocument(loadFlags.toInt());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Removes an AppEventListener instance from engine's listener list
     *
     * @param appListener
     *            the instance to remove
     * @return true if appListener was removed successfully (i.e. was
     *         previously registered)
     */
    public boolean removeAppEventListener(final TGVAppEventListener appListener) {
        return appListeners.remove(appListener);
    }

    /**
     * Removes an embedded renvaren
     *
     * @param appHandle
     *            the appHandleobject given when the embedded renvaren is created
     * @return success/failure of command
     */
    public TGVCommandResult removeEmbedded(TGVAppInitCompleteEvent appHandle) {
        TGVLog.d(debugTag, "removeEmbedded");
        int res = nativeRemoveEmbedded(appHandle.getAppHandlePtr());
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Resumes the engine
     */
    public void resume() {
        TGVLog.d(debugTag, "resume");
        nativeResume();
    }

    /**
     * Set engine to use expanding heap.
     *
     * @return success/failure of command
     */
    public TGVCommandResult setExpandingHeap() {
        TGVLog.d(debugTag, "setExpandingHeap");
        int res = nativeSetExpandingHeap();
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Set the maximum size of the engine's heap.
     *
     * @param limit
     *            the heap limit
     * @return success/failure of command
     */
    public TGVCommandResult setHeapLimit(int limit) {
        TGVLog.d(debugTag, "setHeapLimit");
        int res = nativeSetHeapLimit(limit);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Soft-key release and soft-key repeats cannot both be on. Turning release on while repeats is
     * on throws IllegalStateException. Turning either one off is always allowed.
     */
    public void setSoftKeyRelease(boolean releaseAlsoNeedsRepeat) throws IllegalStateException {
      if (releaseAlsoNeedsRepeat && getSoftKeyRepeats()) {
          throw new IllegalStateException ("Can't set both soft repeats and soft release");
      }
      nativeSetSoftKeyRelease(releaseAlsoNeedsRepeat);
    }

    /**
     * The mirror check of setSoftKeyRelease: repeats cannot be enabled while release is on.
     */
    public void setSoftKeyRepeats(boolean isSoftKeyRefire) throws IllegalStateException {
        if (isSoftKeyRefire && getSoftKeyRelease()) {
            throw new IllegalStateException ("Can't set both soft repeats and soft release");
        }
        nativeSetSoftKeyRepeats(isSoftKeyRefire);
    }

    /**
     * Set the slice of time engine has between slice of renderer
     *
     * @param low_activity_msec
     *            time slice for low activity
     * @param high_activity_msec
     *            time slice for high activity
     */
    public void setTimeSlice(int low_activity_msec, int high_activity_msec) {
        TGVLog.d(debugTag, "setTimeSlice");
        nativeSetTimeSlice(low_activity_msec, high_activity_msec);
    }

    /**
     * Shuts down engine.
     * @return true if shutdown is succesful
     */
    public boolean shutDown() {
        TGVLog.d(debugTag, "shutDown");
        int res = nativeShutDown();
        return res == 1;
    }

    /**
     * To be called when engine first starts
     *
     * @param pageName
     *            if there is a context to restore, this is the page name that
     *            corresponds to that context
     * @return success/failure of command
     */
    public TGVCommandResult start(String pageName) {
        TGVLog.d(debugTag, "start");
        // Passes a null path, so the engine starts with no document.
        int res = nativeStart(pageName, null);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * To be called when engine first starts
     *
     * @param pageName
     *            if there is a context to restore, this is the page name that
     *            corresponds to that context
     * @param docUri
     *            The URI of the document to open
     * @param context
     *            The Applications context element
     * @return success/failure of command
     */
    public TGVCommandResult start(String pageName, Uri docUri, Context context) {
        return start(pageName, uriToPath(docUri, context));
    }

    /**
     * To be called when engine first starts
     *
     * @param pageName
     *            if there is a context to restore, this is the page name that
     *            corresponds to that context
     * @param path
     *            The path of the document to open
     * @return success/failure of command
     */
    public TGVCommandResult start(String pageName, String path) {
        TGVLog.d(debugTag, "start");
        int res = nativeStart(pageName, path);
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Stops the document currently being shown in engine
     * @return success/failure of command
     */
    public TGVCommandResult stopDocument() {
        TGVLog.d(debugTag, "stopDocument");
        int res = nativeStopDocument();
        return (res == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }

    /**
     * Suspends the engine
     */
    public void suspend() {
        TGVLog.d(debugTag, "suspend");
        nativeSuspend();
    }

    /**
     * Asks the engine to yield now
     */
    public void yieldNow() {
        TGVLog.d(debugTag, "yieldNow");
        nativeYieldNow();
    }

    /**
     * private helper method to convert a Uri into a file path
     *
     * @param docUri
     *            The Uri of the file
     * @param context
     *            Current context
     * @return the actual path on the filesystem
     */
    private String uriToPath(Uri docUri, Context context) {
        String scheme = docUri.getScheme();
        String authority = docUri.getAuthority();
        String path = docUri.getPath();
        String filePath;
        String uriString = docUri.toString();

        if (scheme != null && scheme.startsWith("content")) {
            String displayName = null;
            ContentResolver cr = context.getContentResolver();
            try {
                // A failed query or a missing column is logged and leaves displayName null. The
                // fallback name below then applies.
                Cursor cursor = cr.query(docUri,
                        new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
                if (cursor != null) {
                    // moveToFirst() is not checked. An empty cursor makes getString throw, which
                    // the catch absorbs; the cursor is closed either way.
                    try {
                        cursor.moveToFirst();
                        displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                TGVLog.d(debugTag, "Caught exception trying to display name");
            }
            filePath = "/" + scheme + "/" + authority + path;
            // Fallback name: "attachment" when the URI text contains "attachment" or "mail",
            // otherwise "content". The URL's extension is added when there is one, for example
            // "attachment.pdf" or plain "content".
            if (displayName == null) {
                MimeTypeMap map = MimeTypeMap.getSingleton();
                // trim() runs before the null check below. If getFileExtensionFromUrl returns
                // null, this line throws NullPointerException, which is outside the try block.
                String ext = map.getFileExtensionFromUrl(uriString).trim();
                if (uriString.contains("attachment") || uriString.contains("mail")) {
                    displayName = "attachment";
                } else {
                    displayName = "content";
                }
                if (ext != null && ext.length() > 0) {
                    displayName = displayName + "." + ext;
                }

            }
            // Always true at this point, because the fallback always sets a name.
            if (displayName != null) {
                filePath = filePath + "/" + displayName;
            }
        } else {
            /* consider anything else to be a path on the disk */
            filePath = path;
        }

        TGVLog.i(debugTag, "Starting Renvaren with file " + filePath);

        return filePath;
    }

    /* native methods */
    protected final native int nativeAddEmbedded(String skinname, String jsonopts);

    protected final native int nativeBringEmbeddedToFront(int appHandlePtr, int initFn);

    protected final native int nativeCloseDocument();

    protected final native int nativeExposed();

    protected final native int nativeFitDocument(int what);

    protected final native int nativeGetFileInfo();

    protected final native boolean nativeGetSoftKeyRelease();

    protected final native boolean nativeGetSoftKeyRepeats();

    protected final native int nativeHidden();

    protected final native int nativeImeTextCommitted(String committedText);

    protected final native int nativeImeTextComposing(String composingText);

    protected final native int nativeKeyPress(int inKey, int inSubEvents);

    protected final native int nativeKeyRelease(int inKey);

    protected final native int nativeKeyboardVisible(boolean visible, boolean isDocked);

    protected final native int nativeLoadDocument(String path, int loadFlags);

    protected final native int nativeLoadDocumentFromMemory(byte[] docContents, long size,
            String filename, int loadFlags);

    protected final native int nativeLoadDocumentUrl(String docUrl, int loadFlags);

    protected final native int nativeLoadUrlUserInput(String url, int loadFlags);

    protected final native int nativePointerDown(int pointerID, long timestamp, int x, int y);

    protected final native int nativePointerMove(int pointerID, long timestamp, int x, int y);

    protected final native int nativePointerUp(int pointerID, long timestamp, int x, int y);

    protected final native int nativeReloadDocument(int loadFlags);

    protected final native int nativeRemoveEmbedded(int appHandlePtr);

    protected final native void nativeResume();

    protected final native int nativeSetExpandingHeap();

    protected final native int nativeSetHeapLimit(int limit);

    protected final native void nativeSetSoftKeyRelease(boolean releaseAlsoNeedsRepeat);

    protected final native void nativeSetSoftKeyRepeats(boolean isSoftKeyRefire);

    protected final native void nativeSetTimeSlice(int low_activity_msec, int high_activity_msec);

    protected final native int nativeShutDown();

    protected final native int nativeStart(String pageName, String path);

    protected final native int nativeStopDocument();

    protected final native void nativeSuspend();

    protected final native void nativeYieldNow();

    /**
     * Called once from the constructor, before the handler and listener set exist.
     */
    private native void initApp();

    /**
     * Marker event for a closed document. notifyAppEvent matches it by type and calls
     * onDocumentClosed() with no arguments, so it carries nothing but its source.
     */
    private class TGVAppDocumentClosedEvent extends EventObject {

        public TGVAppDocumentClosedEvent(Object source) {
            super(source);
        }

    }

}
