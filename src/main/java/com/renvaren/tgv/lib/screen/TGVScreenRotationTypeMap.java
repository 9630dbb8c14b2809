/*
 * Gives one shared TGVEnumMap of TGVScreenRotationType constants, created from the enum's class on
 * the first getInstance call; getInstance is synchronized, so concurrent first calls still build
 * only one instance.
 */
package com.renvaren.tgv.lib.screen;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native rotation codes to {@link TGVScreenRotationType} constants.
 */
public final class TGVScreenRotationTypeMap extends TGVEnumMap<TGVScreenRotationType>
{
    private static TGVScreenRotationTypeMap instance = null;

    private TGVScreenRotationTypeMap()
    {
        super(TGVScreenRotationType.class);
    }

    public static synchronized TGVScreenRotationTypeMap getInstance()
    {
        if (instance == null)
        {
            instance = new TGVScreenRotationTypeMap();
        }
        return instance;
    }
}
