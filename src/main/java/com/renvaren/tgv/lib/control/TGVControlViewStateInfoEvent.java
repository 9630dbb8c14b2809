package com.renvaren.tgv.lib.control;

import java.util.EventObject;

/**
 * Used to inform any listeners of an event occurring when retrieving view state information.
 */
public class TGVControlViewStateInfoEvent extends EventObject
{
	/**
	 * result may be FAILURE or REJECT, and the list can still be delivered with it, even holding
	 * no views at all.
	 */
	private final TGVControlViewStateResult result;
	private final TGVControlViewListState listState;
	
	/**
	 * Creates a TGVControlViewStateInfoEvent object. 
	 * @param source the object on which the Event initially occurred.
	 * @param result The result of the view state command.
	 * @param listState The state of the view.
	 */
	public TGVControlViewStateInfoEvent( final Object source, final TGVControlViewStateResult result, final TGVControlViewListState listState  )
	{
		super(source);
		this.result = result;
		this.listState = listState;
	}
	   	
	/**
	 * Method used to retreive the TGVControlViewListState.
	 * @return the TGVControlViewListState, containing view state information.
	 */
   	public TGVControlViewListState getViewListState()
   	{
   		return listState;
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
