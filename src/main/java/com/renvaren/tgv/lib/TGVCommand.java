package com.renvaren.tgv.lib;

/**
 * Every constant calls a static native method while the class initialises. The native library must
 * therefore be loaded before TGVCommand is first used, or initialisation fails with
 * UnsatisfiedLinkError. The values come from native code, so they must not be assumed to be
 * ordinal() or to be in declaration order.
 */
public enum TGVCommand
{
	/** Pan up small step. */
	PAN_UP( nativeEnumPanUp() ),

	/** Pan down small step. */
	PAN_DOWN( nativeEnumPanDown() ),

	/** Pan left small step. */
	PAN_LEFT( nativeEnumPanLeft() ),

	/** Pan right small step. */
	PAN_RIGHT( nativeEnumPanRight() ),

	/** Zoom in small step. */
	ZOOM_IN( nativeEnumZoomIn() ),

	/** Rotate. */
	ROTATE( nativeEnumRotate() ),

	/** Zoom out small step. */
	ZOOM_OUT( nativeEnumZoomOut() ),

	/** Page previous. */
	PREVIOUS_PAGE( nativeEnumPreviousPage() ),

	/** Page next. */
	NEXT_PAGE( nativeEnumNextPage() ),

	/** Fit page to screen. */
	FIT_PAGE( nativeEnumFitPage() ),

	/** First page of document. */
	FIRST_PAGE( nativeEnumFirstPage() ),

	/** Last page of document. */
	LAST_PAGE( nativeEnumLastPage() ),

	/** Select. */
	SELECT( nativeEnumSelect() ),

	/** Defocus. */
	DEFOCUS( nativeEnumDefocus() ),

	/** Fit to screen width. */
	FIT_WIDTH( nativeEnumFitWidth() ),

	/** Fit to screen height. */
	FIT_HEIGHT( nativeEnumFitHeight() ),

	/** Pan up full screen. */
	PAN_UP_FULL_SCREEN( nativeEnumPanUpFullScreen() ),

	/** Pan down full screen. */
	PAN_DOWN_FULL_SCREEN( nativeEnumPanDownFullScreen() ),

	/** Pan left full screen. */
	PAN_LEFT_FULL_SCREEN( nativeEnumPanLeftFullScreen() ),

	/** Pan right full screen. */
	PAN_RIGHT_FULL_SCREEN( nativeEnumPanRightFullScreen() ),

    /** History back. */
    HISTORY_BACK( nativeEnumHistoryBack() ),

    /** History forward. */
    HISTORY_FORWARD( nativeEnumHistoryForward() ),

    /** Back. */
    BACK( nativeEnumBack() ),

    /** None. */
    NONE( nativeEnumNone() );

	/** Native enumerated value. */
	private final int value;

	/** Constructor. */
	private TGVCommand( final int aValue )
	{
		// The native value is kept as is. Two constants could carry the same number if the native
		// side defines them that way.
		value = aValue;
	}

	/** Return the integer value. */
	public final int getValue()
	{
		// Pass this value, not ordinal(), to the native library.
		return value;
	}

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_UP}. */
	private static native int nativeEnumPanUp();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_DOWN}. */
	private static native int nativeEnumPanDown();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_LEFT}. */
	private static native int nativeEnumPanLeft();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_RIGHT}. */
	private static native int nativeEnumPanRight();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #ZOOM_IN}. */
	private static native int nativeEnumZoomIn();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #ROTATE}. */
	private static native int nativeEnumRotate();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #ZOOM_OUT}. */
	private static native int nativeEnumZoomOut();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PREVIOUS_PAGE}. */
	private static native int nativeEnumPreviousPage();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #NEXT_PAGE}. */
	private static native int nativeEnumNextPage();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #FIT_PAGE}. */
	private static native int nativeEnumFitPage();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #FIRST_PAGE}. */
	private static native int nativeEnumFirstPage();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #LAST_PAGE}. */
	private static native int nativeEnumLastPage();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #SELECT}. */
	private static native int nativeEnumSelect();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #DEFOCUS}. */
	private static native int nativeEnumDefocus();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #FIT_WIDTH}. */
	private static native int nativeEnumFitWidth();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #FIT_HEIGHT}. */
	private static native int nativeEnumFitHeight();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_UP_FULL_SCREEN}. */
	private static native int nativeEnumPanUpFullScreen();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_DOWN_FULL_SCREEN}. */
	private static native int nativeEnumPanDownFullScreen();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_LEFT_FULL_SCREEN}. */
	private static native int nativeEnumPanLeftFullScreen();

	/** Native symbolic constants specifying the parameter values for */
	/** {@link #PAN_RIGHT_FULL_SCREEN}. */
	private static native int nativeEnumPanRightFullScreen();

    /** Native symbolic constants specifying the parameter values for */
    /** {@link #HISTORY_BACK}. */
    private static native int nativeEnumHistoryBack();

    /** Native symbolic constants specifying the parameter values for */
    /** {@link #HISTORY_FORWARD}. */
    private static native int nativeEnumHistoryForward();

    /** Native symbolic constants specifying the parameter values for */
    /** {@link #BACK}. */
    private static native int nativeEnumBack();

    /** Native symbolic constants specifying the parameter values for */
    /** {@link #NONE}. */
    private static native int nativeEnumNone();
}
