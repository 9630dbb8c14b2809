package com.renvaren.tgv.lib.screen;

import android.os.Handler;
import android.os.Looper;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVRuntimeException;

import java.util.EventObject;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class has two main responsibilities: providing access to the physical screen for moving and resizing and
 * providing access to the logical screen for capturing the screen at the current <code>TGVContent</code> size.
 * 
 * When a resize or redraw is requested, using {@link TGVScreen#resize(int, int, int, int)}, TGV sends an event when the
 * layout has completed.
 * <p/>
 * When a screen capture is requested, using {@link TGVScreen#capture(byte[], TGVScreenFormatType)}, the screen contents
 * are copied into a supplied byte array. This operation is handled asynchronously.
 */
public final class TGVScreen {

    /**
     * TGVInstanceManager object to handle creation, retrieval and removal of this class
     */
    private static TGVInstanceManager<TGVScreen> instanceManager = new TGVInstanceManager<TGVScreen>();

    /**
     * Set of listeners.
     */
    private Set<TGVScreenEventListener> screenEventListeners = null;

    /**
     * A message handler used to post notifications back to the main message queue.
     */
    private Handler msgQueue;

    /**
     * Constructor of this class. This is private so that no other object will be able to create instance of this class.
     * 
     */
    private TGVScreen() {
        // Initialise screen object
        initScreen();

        // Get handler for main message queue
        msgQueue = new Handler(Looper.getMainLooper());

        // The set is copy-on-write, so listeners may be added and removed on another thread while
        // events fire; each event goes to a snapshot of the set.
        screenEventListeners = new CopyOnWriteArraySet<TGVScreenEventListener>();
    }

    /**
     * Get an instance of this class. Method is synchronised to ensure only one Java thread enters the method at one
     * time.
     * 
     * @return <code>TGVScreen</code> new class instance
     * 
     * @throws TGVRuntimeException
     *             TGV failure
     */
    public static synchronized TGVScreen getInstance() throws TGVRuntimeException {

        // The manager holds at most one TGVScreen, so every caller shares the same native screen
        // and listener set until removeInstance clears it.
        TGVScreen instance = instanceManager.getInstance();

        if (instance == null) {

            // The constructor calls initScreen before anything else, so the native side is set up
            // before any native capture or resize call can reach this object.
            instance = new TGVScreen();

            instanceManager.putInstance(instance);
        }

        return instance;
    }

    /**
     * Initialise screen object. This is a native call.
     */
    private native void initScreen();

    /**
     * This is an internal Native method to capture the current screen contents to the passed byte array.
     * 
     * @param dest
     *            Screen capture passed back through this byte array.
     * @param size
     *            Size of the destination byte array
     * @param type
     *            Format of the destination area data should be written to.
     * @return A value of 1 indicates the command was queued, any other value indicates failure.
     */
    private native int nativeCapture(byte[] dest, int size, int type);

    /**
     * This internal Native method calculates the size in bytes of buffer required to contain the data for supplied
     * target format type.
     * 
     * @param target
     *            Format type to size
     * @return Returns the number of bytes required for supplied target format type.
     */
    private native int nativeGetScreenFormatSize(int target);

    /**
     * This is an internal Native method to physically rotate the content.
     * 
     * @param rotationType
     *            Rotation type
     * @return A value of 1 indicates the command was queued, any other value indicates failure.
     */
    private native int nativePhysicalRotation(int rotationType);

    /**
     * This is an internal Native method to redraw the content in its current size and position.
     * 
     */
    private native void nativeRedraw();

    /**
     * This is an internal Native method to resize and reposition the content.
     * 
     * @param x
     *            Top-left X co-ordinate in content's current co-ordinate system.
     * @param y
     *            Top-left Y co-ordinate in content's current co-ordinate system.
     * @param width
     *            The width you would like the new content area to be,
     * @param height
     *            The height you would like the new content area to be.
     * @return A value of 1 indicates the command was queued, any other value indicates failure.
     */
    private native int nativeResize(int x, int y, int width, int height);

    /**
     * This is an internal Native method to resize, physically rotate and reposition the content.
     * 
     * @param x
     *            Top-left X co-ordinate in new coordinate system.
     * @param y
     *            Top-left Y co-ordinate in new coordinate system.
     * @param width
     *            The width you would like the new content area to be.
     * @param height
     *            The height you would like the new content area to be.
     * @param rotationType
     *            Rotation type.
     * @return A value of 1 indicates the command was queued, any other value indicates failure.
     */
    private native int nativeResizeRotate(int x, int y, int width, int height, int rotationType);

    /**
     * This is an internal Native method to rotate the content.
     * 
     * @param rotationType
     *            Rotation type
     * @return A value of 1 indicates the command was queued, any other value indicates failure.
     */
    private native int nativeRotate(int rotationType);

    /**
     * Notify a screen event to all registered listeners. Runtime exceptions from listeners are ignored.
     * 
     * @param event
     *            The event.
     */
    private void notifyScreenEvent(EventObject event) {

        // The catch only covers posting to the handler. The listener runs later on the main
        // looper, so an exception thrown by the listener itself is not caught here.
        for (TGVScreenEventListener listener : screenEventListeners) {

            try {

                notifyScreenEvent(event, listener);

            } catch (RuntimeException e) {

                // Ignore.
            }
        }
    }

    /**
     * Notify a screen event to a registered listener.
     * 
     * @param event
     *            The event.
     * @param listener
     *            The listener to notify.
     */
    private void notifyScreenEvent(EventObject event, final TGVScreenEventListener listener) {

        // Events are always delivered on the main thread through the handler, whatever thread the
        // native layer fires them from. Delivery happens after this method returns.
        msgQueue.post(new Runnable() {

            @Override
            public void run() {

                // Event types other than resized and capture are posted but do nothing when run.
                if (event instanceof TGVScreenResizedEvent) {

                    listener.onResized((TGVScreenResizedEvent) event);

                } else if (event instanceof TGVScreenCaptureEvent) {

                    listener.onCaptureComplete((TGVScreenCaptureEvent) event);
                }
            }
        });
    }

    /**
     * Remove instance of this class. Method is synchronised to ensure only one Java thread enters the method at one
     * time.
     */

    private static synchronized void removeInstance() {

        instanceManager.removeInstance();
    }

    /**
     * Add an listener for this screen's events.
     * 
     * @param screenEventListener
     *            New listener
     * @return True if set was modified else false.
     */
    public boolean addScreenEventListener(TGVScreenEventListener screenEventListener) {

        return screenEventListeners.add(screenEventListener);
    }

    /**
     * This method captures the current screen contents and writes the data in the supplied format to the supplied
     * byte array.
     * 
     * @param dest
     *            A byte array that is to contain the captured screen contents.
     * @param target
     *            Format type of byte array data.
     * @return A value of {@link TGVCommandResult#COMMAND_QUEUED} indicates success. A value of
     *         {@link TGVCommandResult#COMMAND_FAILED} indicates failure.
     */
    public TGVCommandResult capture(byte[] dest, TGVScreenFormatType target) {

        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        // Passing a null dest throws NullPointerException here, before the native call. The array
        // length is passed so the native side knows how many bytes it may write;
        // getScreenFormatSize gives the size needed for the chosen format.
        int intResult = nativeCapture(dest, dest.length, target.toInt());

        // 1 is the only native result that counts as queued. Every other value, including 0 or a
        // negative number, maps to COMMAND_FAILED.
        if (intResult == 1) {

            result = TGVCommandResult.COMMAND_QUEUED;
        }

        return result;
    }

    /**
     * Fire event to screen listeners
     */
    void fireLayoutCompleteEvent() {

        // Layout completion has no event object, so it posts onLayoutComplete directly instead of
        // going through notifyScreenEvent.
        if (!screenEventListeners.isEmpty()) {

            for (final TGVScreenEventListener listener : screenEventListeners) {

                try {

                    msgQueue.post(new Runnable() {

                        @Override
                        public void run() {

                            listener.onLayoutComplete();
                        }
                    });

                } catch (RuntimeException e) {

                    // Ignore
                }
            }
        }
    }

    /**
     * Fire event to screen listeners
     */
    void fireScreenCaptureCompleteEvent(int bytesWritten, int width, int height, byte[] dest) {

        if (!screenEventListeners.isEmpty()) {

            // The event carries the caller's own dest array, not a copy, so listeners read the
            // captured pixels from the buffer passed to capture.
            notifyScreenEvent(new TGVScreenCaptureEvent(this, bytesWritten, width, height, dest));
        }
    }

    /**
     * Fire event to screen listeners
     */
    void fireScreenResizedEvent(int x, int y, int width, int height, int rotationCode, boolean result) {

        if (!screenEventListeners.isEmpty()) {

            // The native rotation code is mapped back to the enum. A code with no mapping throws
            // IllegalArgumentException on the firing thread, and no listener is told.
            TGVScreenRotationType rotationType = TGVScreenRotationTypeMap.getInstance().get(rotationCode);

            if (rotationType != null) {

                notifyScreenEvent(new TGVScreenResizedEvent(this, x, y, width, height, rotationType, result));
            } else {

                // This only happens when at least one listener is registered. With no listeners,
                // an unknown code is never looked up and never rejected.
                throw new IllegalArgumentException("Unknown TGVScreenRotationType code: " + rotationCode);
            }
        }
    }

    /**
     * The application can request the size, in bytes, of the buffer required to contain the data for any of the
     * arbitrary target format types.
     * 
     * @param target
     *            Format type to size
     * @return Returns the number of bytes required for supplied target format type.
     */
    public int getScreenFormatSize(TGVScreenFormatType target) {

        return nativeGetScreenFormatSize(target.toInt());
    }

    /**
     * This method physically rotates the content.
     * 
     * @param rotationType
     *            Rotation type
     * @return A value of {@link TGVCommandResult#COMMAND_QUEUED} indicates success. A value of
     *         {@link TGVCommandResult#COMMAND_FAILED} indicates failure.
     */
    public TGVCommandResult physicalRotation(TGVScreenRotationType rotationType) {

        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        // A null rotationType throws NullPointerException before the native call.
        int intResult = nativePhysicalRotation(rotationType.toInt());

        if (intResult == 1) {

            result = TGVCommandResult.COMMAND_QUEUED;
        }

        return result;
    }

    /**
     * This method redraws the content in its current size and position.
     * 
     */
    public void redraw() {

        // No result is returned; completion is reported only through onLayoutComplete or
        // onResized.
        nativeRedraw();
    }

    /**
     * Remove a listener for this screen's events.
     * 
     * @param screenEventListener
     *            Listener to remove
     * @return True if set was modified else false.
     */
    public boolean removeScreenEventListener(TGVScreenEventListener screenEventListener) {

        return screenEventListeners.remove(screenEventListener);
    }

    /**
     * This method resizes and repositions the content.
     * 
     * @param x
     *            Top-left X co-ordinate in new co-ordinate system
     * @param y
     *            Top-left Y co-ordinate in new co-ordinate system
     * @param width
     *            The width you would like the new content area to be
     * @param height
     *            The height you would like the new content area to be
     * @return A value of {@link TGVCommandResult#COMMAND_QUEUED} indicates success. A value of
     *         {@link TGVCommandResult#COMMAND_FAILED} indicates failure.
     */
    public TGVCommandResult resize(int x, int y, int width, int height) {

        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        int intResult = nativeResize(x, y, width, height);

        if (intResult == 1) {

            result = TGVCommandResult.COMMAND_QUEUED;
        }

        return result;
    }

    /**
     * This method resizes, physically rotates and repositions the content.
     * 
     * @param x
     *            Top-left X co-ordinate in new co-ordinate system.
     * @param y
     *            Top-left Y co-ordinate in new co-ordinate system.
     * @param width
     *            The width you would like the new content area to be.
     * @param height
     *            The height you would like the new content area to be.
     * @param rotationType
     *            Rotation type
     * @return A value of {@link TGVCommandResult#COMMAND_QUEUED} indicates success. A value of
     *         {@link TGVCommandResult#COMMAND_FAILED} indicates failure.
     */
    public TGVCommandResult resizeRotate(int x, int y, int width, int height, TGVScreenRotationType rotationType) {

        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        // The coordinates here are in the new, rotated co-ordinate system. For nativeResize they
        // are in the content's current one.
        int intResult = nativeResizeRotate(x, y, width, height, rotationType.toInt());

        if (intResult == 1) {

            result = TGVCommandResult.COMMAND_QUEUED;
        }

        return result;
    }

    /**
     * This method rotates the content.
     * 
     * @param rotationType
     *            Rotation type
     * @return A value of {@link TGVCommandResult#COMMAND_QUEUED} indicates success. A value of
     *         {@link TGVCommandResult#COMMAND_FAILED} indicates failure.
     */
    public TGVCommandResult rotate(TGVScreenRotationType rotationType) {

        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        int intResult = nativeRotate(rotationType.toInt());

        if (intResult == 1) {

            result = TGVCommandResult.COMMAND_QUEUED;
        }

        return result;
    }
}
