package com.renvaren.tgv.lib.control;

import java.util.EventObject;

/**
 * The event generated to pass information to any listeners relevant to the events
 * which occur when panning.
 */
public class TGVControlPanEvent extends EventObject
{
	/**
	 * The x coordinate of an input point, may be panned horizontally.
	 */
   	private final long x;
   	/**
   	 * The y coordinate of an input point, may be panned vertically.
   	 */
   	private final long y;
   	/**
   	 * The width of the input area of the control being used to pan.
   	 */
   	private final int width;
   	/**
   	* The height of the input area of the control being used to pan.
   	*/
   	private final int height;
   	/**
   	 * The width of the screen area where a scroll can occur.
   	 */
	private final int screenWidth;
	/**
	 * The height of the screen area where a scroll can occur.
	 */
	private final int screenHeight;
	/**
	 * One of START, CONTINUE or END, mapped from the native code before the event is built, so it
	 * is never null.
	 */
	private final TGVControlState state;
	
	/**
	 * Creates a TGVControlPanEvent with the properties defined by the parameters
	 * @param source	the object responsible for generating this event
	 * @param x			the x coordinate of the input point
	 * @param y			the y coordinate of the input point
	 * @param width		the width of the input area
	 * @param height	the height of the input area
	 * @param screenWidth the width of the screen area
	 * @param screenHeight the height of the screen area
	 * @param state		the updated TGVControlState value.
	 */
  	/* package */ TGVControlPanEvent( final Object source, long x, long y, int width, int height,
									int screenWidth, int screenHeight, TGVControlState state )
	{
		super(source);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.state = state;
	}
   	
   	/**
	 * Returns the height of the input area.
	 * 
	 * @return	a number of TGVControlPanEvent
	 * 
	 */
   	public int getHeight()
   	{
	   	return height;
   	}
   	
   	/**
	 * Returns the height of the screen area.
   	 * @return	a number of TGVControlPanEvent
	 */
   	public int getScreenHeight()
   	{
   		return screenHeight;
   	}

   	/**
	 * Returns the width of the screen area.
   	 * @return	a number of TGVControlPanEvent
	 */
   	public int getScreenWidth()
   	{
   		return screenWidth;
   	}

   	/**
	 * Retrieves the TGVControlState associated with this TGVControlPanEvent.
	 * 
	 * @return the TGVControlState associated with a TGVControlPanEvent.
	 * 
	 */
	public TGVControlState getState()
	{
		return state;
	}
	
   	/**
	 * Retrieves the width of the input area.
   	 * @return	a number of TGVControlPanEvent
	 */
  	public int getWidth()
  	{
	   	return width;
   	}
  	
  	/**
	 * Returns the position of the input point x coordinate.
	 * 
	 * @return	the position of the input point x coordinate
	 * 
	 */
   	public long getX()
   	{
	   	return x;
   	}
   	
   	/**
	 * Returns the position of the input point y coordinate.
	 * 
	 * @return	the position of the input point y coordinate
	 * 
	 */
   	public long getY()
   	{
	   	return y;
   	}
}
