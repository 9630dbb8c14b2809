package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Enum representing the stage of a pan or zoom operation.
 */
public enum TGVControlState implements TGVEnum 
{
	/**
	 * The values are fetched from native code at class initialisation; using this enum before the
	 * library is loaded fails.
	 */
	START(nativeEnumStart()), 
	CONTINUE(nativeEnumContinue()),
	END(nativeEnumEnd());
	
	private final int value;
	
	private TGVControlState(int value)
	{
		this.value = value;
	}

	public final int toInt()
	{
		return value;
	}	
	
	// The following is called to ensure the C++ enumeration maps to the correct value in Java.
	
	private native static int nativeEnumStart();
	private native static int nativeEnumContinue();	
	private native static int nativeEnumEnd();
}
