package com.renvaren.tgv.lib.flow;

import java.util.EventObject;

/**
 * Event fired when flow mode has changed.
 * It also indicates whether flow is supported on the current document.
 * 
 */
public class TGVFlowModeInfoEvent extends EventObject {


	/**
	 * Both fields are fixed at construction; only code in this package can create the event.
	 */
	private final TGVFlowResult result;
	private final TGVFlowMode currentFlowMode;

	/**
	 * The constructor does not check result or currentFlowMode, so either may be null if the
	 * caller passes null.
	 */
	TGVFlowModeInfoEvent(Object source, TGVFlowResult result, TGVFlowMode currentFlowMode) {
		super(source);
		this.result = result;
		this.currentFlowMode=currentFlowMode;
	}

	/**
	 * This function is used to obtain the current flow mode
	 * @return the current flow mode
	 */      
	public TGVFlowMode getCurrentFlowMode() {
		return currentFlowMode;
	}    

	/**
	 * The result {@link TGVFlowResult#SUCCESS} indicates that flow is supported
	 * on the current document; {@link TGVFlowResult#FAILURE} or
	 * {@link TGVFlowResult#UNSUPPORTED_FILE_TYPE} indicates is not.
	 * @return whether flow is supported on the current document
	 */
	public TGVFlowResult getResult() {
		return result;
	}
}
