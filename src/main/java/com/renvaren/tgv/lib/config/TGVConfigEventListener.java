package com.renvaren.tgv.lib.config;

import java.util.EventListener;

/**
 * Callbacks raised by {@link TGVConfig}.
 */
public interface TGVConfigEventListener extends EventListener {

    /**
     * Invoked when the engine is ready to take configuration values.
     */
    public void onConfigReady();
}
