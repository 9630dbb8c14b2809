package com.renvaren.tgv.lib.flow;

import com.renvaren.tgv.lib.TGVEnum;

/**
 * Flow result enumeration, used for file loaded event 
 * {@link TGVFlowModeInfoEvent#getResult()} and flow mode support
 * {@link TGVFlowModeInfoEvent#getResult()}.  
 * 
 */
public enum TGVFlowResult implements TGVEnum {
	
	/**
	 * Flow support failed, user can resubmit another flow mode command.
	 */
	FAILURE(nativeEnumFailure()), 
	
	/** Flow support succeeded */
	SUCCESS(nativeEnumSuccess()), 
	
	/**
	 * File type is not supported by flow, flow mode command cannot be executed.
	 * User must wait for file ready event.
	 */
	UNSUPPORTED_FILE_TYPE(nativeEnumUnsupportedFileType());
	
	/**
	 * The value is fetched from native code during class initialisation, so the native library
	 * must be loaded before this enum is used.
	 */
	private final int value;

	private TGVFlowResult(int value) {
		this.value = value;
	}

	/**
	 * See over {@link TGVEnum#toInt()}
	 */
	public final int toInt() {
		// Compare results by constant or by this value; the ordinal has no native meaning.
		return value;
	}
	
	private native static int nativeEnumFailure();
	private native static int nativeEnumSuccess();
	private native static int nativeEnumUnsupportedFileType();
}
