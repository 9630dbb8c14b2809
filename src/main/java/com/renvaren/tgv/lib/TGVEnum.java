package com.renvaren.tgv.lib;

/**
 * Implemented by the library's enumerations whose values are shared with native code.
 */
public interface TGVEnum
{
	/**
	 * Returns the value native code uses for this constant, not the ordinal.
	 */
	public int toInt();
}
