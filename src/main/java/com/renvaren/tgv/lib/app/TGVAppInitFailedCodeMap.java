/*
 * Gives one shared TGVEnumMap of TGVAppInitFailedCode constants, created from the enum's class on
 * the first getInstance call; getInstance is synchronized, so concurrent first calls build only
 * one instance.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native initialisation failure codes to {@link TGVAppInitFailedCode} constants.
 */
public final class TGVAppInitFailedCodeMap extends TGVEnumMap<TGVAppInitFailedCode>
{
    private static TGVAppInitFailedCodeMap instance = null;

    private TGVAppInitFailedCodeMap()
    {
        super(TGVAppInitFailedCode.class);
    }

    public static synchronized TGVAppInitFailedCodeMap getInstance()
    {
        if (instance == null)
        {
            instance = new TGVAppInitFailedCodeMap();
        }
        return instance;
    }
}
