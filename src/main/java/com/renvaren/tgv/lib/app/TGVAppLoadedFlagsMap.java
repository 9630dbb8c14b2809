/*
 * Gives one shared TGVEnumMap of TGVAppLoadedFlags constants, created from the enum's class on the
 * first getInstance call; getInstance is synchronized, so concurrent first calls build only one
 * instance.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native document loaded flag codes to {@link TGVAppLoadedFlags} constants.
 */
public final class TGVAppLoadedFlagsMap extends TGVEnumMap<TGVAppLoadedFlags>
{
    private static TGVAppLoadedFlagsMap instance = null;

    private TGVAppLoadedFlagsMap()
    {
        super(TGVAppLoadedFlags.class);
    }

    public static synchronized TGVAppLoadedFlagsMap getInstance()
    {
        if (instance == null)
        {
            instance = new TGVAppLoadedFlagsMap();
        }
        return instance;
    }
}
