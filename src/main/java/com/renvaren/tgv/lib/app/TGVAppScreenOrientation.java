/*
 * Gives each of the three screen orientations an integer code. The codes are fetched from native
 * methods when the enum initializes, and toInt returns them through TGVEnum.
 */
package com.renvaren.tgv.lib.app;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVAppScreenOrientation implements TGVEnum
{
	DEFAULT(nativeEnumDefault()),
	LANDSCAPE(nativeEnumLandscape()),
	PORTRAIT(nativeEnumPortrait());
	
	private final int value;

	private TGVAppScreenOrientation(int value)
	{
		this.value = value;
	}

	@Override
	final public int toInt()
	{
		return value;
	}
	
	private native static int nativeEnumDefault();
	private native static int nativeEnumLandscape();
	private native static int nativeEnumPortrait();
}
