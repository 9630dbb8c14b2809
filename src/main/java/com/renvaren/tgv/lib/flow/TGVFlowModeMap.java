package com.renvaren.tgv.lib.flow;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native flow mode codes to {@link TGVFlowMode} constants.
 */
public final class TGVFlowModeMap extends TGVEnumMap<TGVFlowMode>
{
	private static TGVFlowModeMap instance = null;

	private TGVFlowModeMap()
	{
		super(TGVFlowMode.class);
	}

	/**
	 * Lazy singleton, synchronized so that only one map is built.
	 */
	public static synchronized TGVFlowModeMap getInstance()
	{
		if (instance == null)
		{
			instance = new TGVFlowModeMap();
		}
		return instance;
	}
}
