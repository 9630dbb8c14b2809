/*
 * Gives one shared TGVEnumMap of TGVControlViewStateResult constants, created from the enum's
 * class on the first getInstance call; getInstance is synchronized, so concurrent first calls
 * build only one instance.
 */
package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.TGVEnumMap;

/**
 * Maps native view state result codes to {@link TGVControlViewStateResult} constants.
 */
public final class TGVControlViewStateResultMap extends TGVEnumMap<TGVControlViewStateResult>
{
	private static TGVControlViewStateResultMap instance = null;

	private TGVControlViewStateResultMap()
	{
		super(TGVControlViewStateResult.class);
	}

	public static synchronized TGVControlViewStateResultMap getInstance()
	{
		if (instance == null)
		{
			instance = new TGVControlViewStateResultMap();
		}
		return instance;
	}
}
