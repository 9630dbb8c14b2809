package com.renvaren.tgv.lib.config;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVEnum;
import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVLog;
import com.renvaren.tgv.lib.TGVRuntimeException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Interface that allows the calling application to update the settings (configuration) information.
 */
public final class TGVConfig {
    /**
     * Used as the log tag when an unknown event name is reported.
     */
    private static final String debugTag = TGVConfig.class.getSimpleName();
    /**
     * Holds the single shared TGVConfig; only getInstance and removeInstance touch it, both under
     * the class lock.
     */
    private static TGVInstanceManager<TGVConfig> instanceManager =
        new TGVInstanceManager<TGVConfig>();
    /**
     * Stays null until the constructor has run initConfig, so listener calls before construction
     * completes would fail.
     */
    private Set<TGVConfigEventListener> configListeners = null;

    /**
     * Get a reference to the singleton instance of TGVConfig.
     * @return a reference to the singleton instance of TGVConfig.
     */
    public synchronized static TGVConfig getInstance() throws TGVRuntimeException {
        // The check and the creation run under the class lock, so two threads cannot each build an
        // instance.
        TGVConfig instance = instanceManager.getInstance();
        if (instance == null) {
            instance = new TGVConfig();
            instanceManager.putInstance(instance);
        }

        return instance;
    }

    /**
     * Releases the singleton instance of TGVConfig.
     */
    private synchronized static void removeInstance() {
        instanceManager.removeInstance();
    }

    /**
     * TGVConfig Constructor.
     */
    private TGVConfig() {
        // The native configuration is set up before the listener set exists; the object is only
        // handed out after both steps.
        initConfig();
        configListeners = new CopyOnWriteArraySet<TGVConfigEventListener>();
    }

    /**
     * Returns 1 when the native side accepted the value; any other result is treated as failure by
     * the setters.
     */
    protected final native int nativeSetInt(String id, int value);
    protected final native int nativeSetString(String id, String string);

    /**
     * Initialises the native configuration.
     */
    private native void initConfig();

    /**
     * Returns a RGBA formatted integer.
     * @param r Red element.
     * @param g Green element.
     * @param b Blue element.
     * @param a Alpha channel value.
     * @return A rgba formatted integer.
     */
    public int rgbaFromComponents (int r, int g, int b, int a) {
        // Each component is masked to its low 8 bits, so out-of-range values wrap rather than
        // spill into a neighbour. Example: r=255, g=0, b=0, a=128 gives 0xFF000080.
        return ((r & 0xFF) << 24) | ((g & 0xFF) << 16) | ((b & 0xFF) << 8) | (a & 0xFF);
    }

   /**
    * Sets an int based configuration option.
    * @param id The ResourceID for the config setting.
    * @param value The int value of the setting.
    * @return Queued or failed.
    */
    public TGVCommandResult setInt(TGVConfigString id, int value) {
        // Failure is the default; only a native return of exactly 1 upgrades it to queued.
        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        // The key's toString supplies the native name, so a key type can rename itself there.
        String idAsString = id.toString();
        if (nativeSetInt(idAsString, value) == 1) {
            result = TGVCommandResult.COMMAND_QUEUED;
        }
        return result;
    }

    /**
    * Sets an int based configuration option.
    * @param id the ResourceID for the config setting.
    * @param value The int value of the setting.
    * @return Queued or failed.
    */
    public TGVCommandResult setInt(TGVConfigString id, TGVEnum value) {
        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        String idAsString = id.toString();
        // The enum's toInt gives the native value; a null value throws before anything reaches
        // native code.
        if (nativeSetInt(idAsString, value.toInt()) == 1) {
            result = TGVCommandResult.COMMAND_QUEUED;
        }
        return result;
    }

     /**
    * Sets a String based configuration option.
    * @param id The ResourceID for the config setting.
    * @param value The String value of the setting.
    * @return Queued or failed.
    */
    public TGVCommandResult setString(TGVConfigString id, String value) {
        TGVCommandResult result = TGVCommandResult.COMMAND_FAILED;

        String idAsString = id.toString();
        // Success means the change was queued, not that it has already taken effect.
        if (nativeSetString(idAsString, value) == 1) {
            result = TGVCommandResult.COMMAND_QUEUED;
        }
        return result;
    }

    /**
     * Adds a TGV Application listener.
     * A ConfigReady notification is sent to all listeners when the config is ready.
     * @param configEventListener The listener.
     */
    public boolean addConfigEventListener(TGVConfigEventListener configEventListener) {
        // Backed by a set, so adding the same listener twice returns false and it is still
        // notified only once.
        return configListeners.add(configEventListener);
    }

    /**
     * Removes a TGV Application listener.
     * @param configEventListener The listener to remove.
     */
    public boolean removeConfigEventListener(TGVConfigEventListener configEventListener) {
        return configListeners.remove(configEventListener);
    }

    /**
     * This method is called when the config is ready.
     */
    void fireConfigReadyEvent() {
        // Skips the dispatch entirely when nobody is listening.
        if (configListeners.isEmpty() == false) {
            notifyAppEvent("onConfigReady");
        }
    }

    /**
     * Passes the event to every registered listener.
     * @param event event to pass to the listener.
     */
    private void notifyAppEvent(String event) {
        // Listeners are notified in the order they were added, from a copy-on-write snapshot.
        for(TGVConfigEventListener listener: configListeners) {
            try {
                // A runtime exception from one listener is swallowed so the remaining listeners
                // are still notified.
                notifyAppEvent(event, listener);
            } catch(RuntimeException e) {
            }
        }
    }

    /**
     * Calls appropriate event based on 'event' string.
     * @param event event to pass to the listener.
     * @param listener listener to pass event too.
     */
    private void notifyAppEvent(String event, TGVConfigEventListener listener) {
        // This compares references, so only the string literal passed by fireConfigReadyEvent
        // matches; an equal string built at run time is logged as unknown.
        if (event == "onConfigReady") {
            listener.onConfigReady();
        } else {
            TGVLog.e(debugTag, "Unknown event has been raised");
        }

    }

}
