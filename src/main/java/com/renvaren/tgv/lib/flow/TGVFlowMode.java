package com.renvaren.tgv.lib.flow;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Flow mode enumeration, used by {@link TGVFlow#getFlowMode()} and 
 * {@link TGVFlow#setFlowMode(TGVFlowMode)}.  
 * 
 */
public enum TGVFlowMode implements TGVEnum {

	/** 
	 * Normal page view appearance.
	 * It displays at a normal scale with no flow modifications.
	 */
	NORMAL(nativeEnumNormal()),

	/**
	 * Page is scaled to fit the screen width.
	 * This mode is only valid for documents that support
	 * {@link TGVFlow}.
	 */
	FIT_SCREEN_WIDTH(nativeEnumFitScreenWidth()),

	/**
	 * Flow work in power zoom mode.
	 */
	POWER_ZOOM(nativeEnumPowerZoom());
	
	/**
	 * Values come from native calls during class initialisation, so the library must be loaded
	 * first; the ordinal order carries no meaning across the native boundary.
	 */
	private final int value;

	private TGVFlowMode(int value) {
		this.value = value;
	}

	/**
	 * See over {@link TGVEnum#toInt()}
	 */
	public final int toInt() {
		// Use this value, not ordinal(), when passing a mode to native code.
		return value;
	}
	
	private native static int nativeEnumNormal();
	private native static int nativeEnumFitScreenWidth();
	private native static int nativeEnumPowerZoom();	
}
