package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native pan and zoom state codes to {@link TGVControlState} constants.
 */
public final class TGVControlStateMap extends TGVEnumMap<TGVControlState>
{
	private static TGVControlStateMap instance = null;

	private TGVControlStateMap()
	{
		super(TGVControlState.class);
	}

	/**
	 * Lazy singleton. Synchronized so only one map is ever built.
	 */
	public static synchronized TGVControlStateMap getInstance()
	{
		if (instance == null)
		{
			instance = new TGVControlStateMap();
		}
		return instance;
	}
}
