/*
 * Gives one shared TGVEnumMap of TGVAppShutdownType constants, created from the enum's class on
 * the first getInstance call; getInstance is synchronized, so concurrent first calls build only
 * one instance.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native shutdown type codes to {@link TGVAppShutdownType} constants.
 */
public final class TGVAppShutdownTypeMap extends TGVEnumMap<TGVAppShutdownType>
{
    private static TGVAppShutdownTypeMap instance = null;

    private TGVAppShutdownTypeMap()
    {
        super(TGVAppShutdownType.class);
    }

    public static synchronized TGVAppShutdownTypeMap getInstance()
    {
        if (instance == null)
        {
            instance = new TGVAppShutdownTypeMap();
        }
        return instance;
    }
}
