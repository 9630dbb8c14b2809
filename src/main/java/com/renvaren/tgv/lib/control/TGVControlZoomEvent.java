package com.renvaren.tgv.lib.control;

import java.util.EventObject;

/**
 * Used to inform any listeners that an event has occurred when zooming.
 */
public class TGVControlZoomEvent extends EventObject
{
	private final long zoom;
   	private final long minZoom;
   	private final long maxZoom;

	private final TGVControlState state;
	
	/**
	 * Creates a TGVControlZoomEvent object
	 * @param source the object responsible for generating this event
	 * @param zoom the current zoom value
	 * @param maxZoom the maximum zoom value
	 * @param minZoom the minimum zoom value
	 * @param state the updated TGVControlState value.
	 */
	/* package */ TGVControlZoomEvent( final Object source, long zoom, long maxZoom, long minZoom, TGVControlState state )
	{
		super(source);
		this.zoom = zoom;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.state = state;
	}
	
	/**
	 * Returns the maximum zoom value.
	 * @return the maximum zoom value
	 */
   	public long getMaxZoom()
   	{
	   	return maxZoom;
   	}
   	
   	/**
	 * Returns the minimum zoom value.
   	 * @return the minimum zoom value
	 */
   	public long getMinZoom()
   	{
   		return minZoom;
   	}

   	/**
	 * Retrieves the TGVControlState associated with this TGVControlZoomEvent.
	 * 
	 * @return the TGVControlState associated with a TGVControlZoomEvent.
	 */
	public TGVControlState getState()
	{
		return state;
	}
	
	/**
	 * Gets the current zoom value. 
	 *
	 * @return the zoom value
	 * 
	 */
   	public long getZoom()
   	{
	   	return zoom;
   	}
}
