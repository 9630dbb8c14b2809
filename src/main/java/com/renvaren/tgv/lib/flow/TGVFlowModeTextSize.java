package com.renvaren.tgv.lib.flow;

import com.renvaren.tgv.lib.TGVEnum;

/**
 *  Text size enumeration, used by {@link TGVFlow#setTextSize(TGVFlowModeTextSize)} 
 *  and {@link TGVFlow#growTextSize()}/{@link TGVFlow#shrinkTextSize()}.
 * 
 */
public enum TGVFlowModeTextSize implements TGVEnum {

	/**
	 * Minimum text size allowed, which will normally result in all the text
	 * being displayed on screen.
	 */
	MINIMUM(nativeEnumMinimum()),

	/** Small text size */
	SMALL(nativeEnumSmall()),

	/** Medium text size */
	MEDIUM(nativeEnumMedium()),

	/** Large text size */
	LARGE(nativeEnumLarge()),
	
	/**
	 * Maximum text size allowed, which will normally result in some text
	 * being off screen, but larger text size
	 */
	MAXIMUM(nativeEnumMaximum());

	/**
	 * The value is fetched from native code during class initialisation. The declared order runs
	 * from MINIMUM to MAXIMUM, but the native integers need not follow that order.
	 */
	private final int value;

	private TGVFlowModeTextSize(int value) {
		this.value = value;
	}

	/**
	 * See over {@link TGVEnum#toInt()}
	 */
	public final int toInt() {
		// Pass this value, not ordinal(), to native code.
		return value;
	}
	
	/**
	 * The declaration order of these natives does not matter; the constructor arguments above
	 * decide which value each constant gets.
	 */
	private native static int nativeEnumLarge();
	private native static int nativeEnumMaximum();
	private native static int nativeEnumMedium();
	private native static int nativeEnumMinimum();
	private native static int nativeEnumSmall();	
}
