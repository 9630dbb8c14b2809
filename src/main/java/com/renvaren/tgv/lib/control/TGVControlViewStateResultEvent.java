package com.renvaren.tgv.lib.control;

import java.util.EventObject;

/**
 * Used to inform any listeners of the result of setting the view state.
 */
public class TGVControlViewStateResultEvent extends EventObject
{
	/**
	 * Set once in the constructor. The constructor is package-private, so only this package can
	 * raise the event.
	 */
	private final TGVControlViewStateResult result;

	/**
	 * Creates a TGVControlViewStateResultEvent object.
	 * @param source the object on which the Event initially occurred.
	 * @param result The result of the view state command.
	 */
	/* package */ TGVControlViewStateResultEvent( final TGVControl source, final TGVControlViewStateResult result )
	{
		super(source);
		this.result = result;
	}

	/**
	 * Method used to retreive the TGVControlViewStateResult from the event.
	 * @return the view state result contained in the event.
	 */
	public TGVControlViewStateResult getViewStateResult()
	{
		return result;
	}
}
