package com.renvaren.tgv.lib;

/**
 * Sizes in pixels after padding; densities in dots per inch.
 */
public interface TGVDisplayInterface
{		
	/** Return the current screen height */
	public int screenGetHeight();

	/** Return the current screen width */
	public int screenGetWidth();
		
	/** Return the screen x density. */
	public int screenGetXdpi();
	
	/** Return the screen y density. */
	public int screenGetYdpi();
}
