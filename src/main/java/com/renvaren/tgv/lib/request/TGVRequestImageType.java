/*
 * Gives each of the two image request sources, filesystem or camera, an integer code. The codes
 * come from native methods at enum initialization, and toInt returns them.
 */
package com.renvaren.tgv.lib.request;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVRequestImageType implements TGVEnum
{
	FILESYSTEM(nativeEnumGetImageFile()),
	CAMERA(nativeEnumGetImagePhoto());
	
	private final int value;

	private TGVRequestImageType(int value)
	{
		this.value = value;
	}

	@Override
	final public int toInt()
	{
		return value;
	}
	
	private native static int nativeEnumGetImageFile();
	
	private native static int nativeEnumGetImagePhoto();
	
}
