package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Result of attempting to get or set the view state.
 */
public enum TGVControlViewStateResult implements TGVEnum
{
	/**
	 * The Java order of the constants does not decide the integers; each value comes from native
	 * code at class load.
	 */
	FAILURE(nativeEnumFailure()), 		// Something went wrong
	SUCCESS(nativeEnumSuccess()), 		// Completed okay
	REJECT(nativeEnumReject());			// Rejected without even attempting
	
	private final int value;
	
	private TGVControlViewStateResult(int value)
	{
		this.value = value;
	}

	public final int toInt()
	{
		return value;
	}	
	
	// The following is called to ensure the C++ enumeration maps to the correct value in Java.
	
	private native static int nativeEnumSuccess();
	private native static int nativeEnumFailure();
	private native static int nativeEnumReject();	
}
