/*
 * Gives one shared TGVEnumMap of TGVAppCharSet constants, built from the enum's class on the first
 * getInstance call; the method is synchronized, so concurrent first calls create only one map.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native native character set codes to {@link TGVAppCharSet} constants.
 */
public final class TGVAppCharSetMap extends TGVEnumMap<TGVAppCharSet>
{
    private static TGVAppCharSetMap instance = null;

    private TGVAppCharSetMap()
    {
        super(TGVAppCharSet.class);
    }

    public static synchronized TGVAppCharSetMap getInstance()
    {
        if (instance == null)
        {
            instance = new TGVAppCharSetMap();
        }
        return instance;
    }
}
