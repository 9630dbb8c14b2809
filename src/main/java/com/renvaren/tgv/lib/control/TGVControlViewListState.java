package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.screen.TGVScreenRotationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents the view of the document being viewed.
 * Contains flowmode, scrolling, etc information.
 */
public class TGVControlViewListState
{
	private final List<TGVControlViewState> states = new ArrayList<TGVControlViewState>();
	/**
	 * Defaults to ROTATION_0 and can never become null, so callers may read it without a check.
	 */
	private TGVScreenRotationType rotation = TGVScreenRotationType.ROTATION_0;
	private boolean fullScreen = false;
	
	/**
	 * Adds a view state to the view list
	 * @param viewState the TGVControlViewState to 
	 * be added to the viewList
	 */
	public void addViewState( final TGVControlViewState viewState )
        throws IllegalArgumentException
	{
		// Null entries are refused, so getViewState never returns null.
		if(viewState == null)
		{
			throw new IllegalArgumentException();
		}
		
		states.add(viewState);
	}
	
	/**
	 * Method used to obtain the number of views being
	 * displayed.
	 * @return the count number of views
	 */
	public int getCount()
	{
		return states.size();
	}
	
	/**
	 * Method used to get the rotation of the entire view.
	 * @return the current TGVScreenRotationType
	 */
	public TGVScreenRotationType getRotation()
	{
		return rotation;
	}
	
	/**
	 * Method used to obtain the relevant controlViewState
	 * @param index of the viewState required
	 * @throws ArrayIndexOutOfBoundsException
	 * @return the viewState
	 */
	public TGVControlViewState getViewState( final int index )
        throws ArrayIndexOutOfBoundsException
	{
		// Checked here so callers get ArrayIndexOutOfBoundsException rather than the list's
		// IndexOutOfBoundsException.
		if(index < 0 || states.size() <= index)
		{
			throw new ArrayIndexOutOfBoundsException();
		}
		
		return states.get(index);
	}

	/**
	 * Method used to check if the view list is in full screen mode.
	 * @return true if full screen mode
	 */	
	public boolean isFullScreen()
	{
		return fullScreen;
	}
	
	/**
	 * Method used to set whether the view list is in full screen mode.
	 * @param fullScreen is the view list in full screen mode
	 */	
	public void setFullScreen( boolean fullScreen )
	{
		this.fullScreen = fullScreen;
	}
	
	/**
	 * Method used to set the entire view rotation.
	 * @param rotation the TGVScreenRotationType to be set
	 * @throws IllegalArgumentException
	 */
	public void setRotation( final TGVScreenRotationType rotation )
        throws IllegalArgumentException
	{
		if(rotation == null)
		{
			throw new IllegalArgumentException();
		}
		
		this.rotation = rotation;
	}
}
