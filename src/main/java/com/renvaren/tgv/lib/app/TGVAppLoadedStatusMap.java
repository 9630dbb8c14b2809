/*
 * Gives one shared TGVEnumMap of TGVAppLoadedStatus constants, created from the enum's class on
 * the first getInstance call; getInstance is synchronized, so concurrent first calls build only
 * one instance.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native document loaded status codes to {@link TGVAppLoadedStatus} constants.
 */
public final class TGVAppLoadedStatusMap extends TGVEnumMap<TGVAppLoadedStatus>
{
    private static TGVAppLoadedStatusMap instance = null;

    private TGVAppLoadedStatusMap()
    {
        super(TGVAppLoadedStatus.class);
    }

    public static synchronized TGVAppLoadedStatusMap getInstance()
    {
        if (instance == null)
        {
            instance = new TGVAppLoadedStatusMap();
        }
        return instance;
    }
}
