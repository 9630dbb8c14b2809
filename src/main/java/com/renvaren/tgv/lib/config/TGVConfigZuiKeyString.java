package com.renvaren.tgv.lib.config;

/** Enumerations to specify all the keys used in the ZUI configuration process. */
public enum TGVConfigZuiKeyString implements TGVConfigString {

    /** document ID to open */
    RenvarenConfigZui_ZuiStartupFile,
    /** Path to document ID that needs to be opened */
    RenvarenConfigZui_ZuiStartupPath,
    /** Database location */
    Renvaren_mediaDatabaseLocation,
    /** Device locale */
    RenvarenConfig_DeviceLocale,
    /** Flag to indicate whether media activity indicator should be displayed */
    Renvaren_EnableZuiMediaActivityIndicator;

    /**
     * Always returns 0 for every key. The key name that setInt and setString send comes from the
     * inherited name-based toString, not from this value.
     */
    public final int toInt() {
        return 0;
    }
}
