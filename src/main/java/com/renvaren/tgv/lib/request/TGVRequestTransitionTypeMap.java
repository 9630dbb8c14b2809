/*
 * Gives one shared TGVEnumMap of TGVRequestTransitionType constants, created from the enum's class
 * on the first getInstance call; getInstance is synchronized, so concurrent first calls still
 * build only one instance.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native transition type codes to {@link TGVRequestTransitionType} constants.
 */
public final class TGVRequestTransitionTypeMap extends TGVEnumMap<TGVRequestTransitionType>
{
  private static TGVRequestTransitionTypeMap instance = null;

  private TGVRequestTransitionTypeMap()
  {
    super(TGVRequestTransitionType.class);
  }

  public static synchronized TGVRequestTransitionTypeMap getInstance()
  {
    if (instance == null)
    {
      instance = new TGVRequestTransitionTypeMap();
    }
    return instance;
  }
}
