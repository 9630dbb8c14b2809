package com.renvaren.tgv.lib.config;

/**
 * Listener with an empty body, so a subclass overrides only what it needs.
 */
public class TGVConfigEventAdapter implements TGVConfigEventListener {

    /**
     * Does nothing by default. Override it to react once configuration values can be set.
     */
    public void onConfigReady() {
    }
}
