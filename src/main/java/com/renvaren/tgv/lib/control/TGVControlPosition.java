package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Enum representing the positions within the current view that may be panned to
 * (i.e. you cannot pan to a specific pixel; you can pan to one of these
 * locations in the current view).
 */
public enum TGVControlPosition implements TGVEnum
{
	/**
	 * Each constant's value comes from native code while the enum class is initialised, so the
	 * native library must be loaded before this enum is first used.
	 */
	TOP_LEFT(nativeEnumTopLeft()),
	TOP_RIGHT(nativeEnumTopRight()),
	BOTTOM_LEFT(nativeEnumBottomLeft()),
	BOTTOM_RIGHT(nativeEnumBottomRight()),
	CENTRE(nativeEnumCentre());
	
	private final int value;
	
	private TGVControlPosition(int value)
	{
		this.value = value;
	}

	public final int toInt()
	{
		return value;
	}
	
	// The following functions are called to ensure the C++ enumerations map to the correct value in Java. 
	
	private native static int nativeEnumTopLeft();
	
	private native static int nativeEnumTopRight();
	
	private native static int nativeEnumBottomLeft();
	
	private native static int nativeEnumBottomRight();
	
	private native static int nativeEnumCentre();	
}
