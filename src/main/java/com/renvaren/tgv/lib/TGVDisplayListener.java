package com.renvaren.tgv.lib;

/**
 * Receives notifications from the display.
 */
public interface TGVDisplayListener
{
	/** Called once, when the display surface first has a size. */
	public void onViewReady();
}
