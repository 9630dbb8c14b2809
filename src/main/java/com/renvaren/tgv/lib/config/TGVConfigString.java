package com.renvaren.tgv.lib.config;

/**
 * A configuration key. Its toString() is the key name sent to native code.
 */
public interface TGVConfigString {
}
