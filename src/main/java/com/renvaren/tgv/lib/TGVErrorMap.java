package com.renvaren.tgv.lib;

/**
 * Maps native error numbers to {@link TGVError} constants.
 */
public final class TGVErrorMap extends TGVEnumMap<TGVError>
{
	private static TGVErrorMap instance = null;

	private TGVErrorMap()
	{
		super( TGVError.class );
	}

	/**
	 * The map is built on the first call. Synchronization makes racing first callers share one
	 * instance.
	 */
	public static synchronized TGVErrorMap getInstance()
	{
		if( instance == null )
		{
			instance = new TGVErrorMap();
		}
		return instance;
	}
}
