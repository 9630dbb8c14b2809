package com.renvaren.tgv.lib.control;

import com.renvaren.tgv.lib.flow.TGVFlowMode;

/**
 * Class representing the state of a view within a view list, 
 * such as the document and scrolling information.
 *
 */
public class TGVControlViewState
{
	/**
	 * No value is checked here, so url and flowMode may be null; setViewState dereferences
	 * flowMode.
	 */
	private final String url;
	private final TGVFlowMode flowMode;
	private final int zoomValue;
	private final int pageNumber;
	private final int xScroll;
	private final int yScroll;
	private final int layoutWidth;

	/**
	 * Constructor for a TGVControlViewState object.
	 * @param url the location of the document to be loaded.
	 * @param flowMode the starting flow mode of the document.
	 * @param zoomValue the starting zoom of the document.
	 * @param pageNumber the starting page number of the document.
	 * @param xScroll the starting horizontal scroll location
	 * @param yScroll the starting vertical scroll location
	 * @param layoutWidth the layout width of the document
	 */
	public TGVControlViewState( final String url, final TGVFlowMode flowMode, 
			final int zoomValue, final int pageNumber, final int xScroll, final int yScroll, 
            final int layoutWidth )
	{
		// All fields are final and there are no setters, so an instance never changes after
		// construction.
		this.url = url;
		this.flowMode = flowMode;
		this.zoomValue = zoomValue;
		this.pageNumber = pageNumber;
		this.xScroll = xScroll;
		this.yScroll = yScroll;
		this.layoutWidth = layoutWidth;
	}

	/**
	 * Method used to return the flowMode of the document.
	 * @return TGVFlowMode of document
	 */
	public TGVFlowMode getFlowMode()
	{
		return flowMode;
	}
	
	/**
	 * Method used to return the layout width of the document.
	 * @return layout width of document
	 */
	public int getLayoutWidth()
	{
		return layoutWidth;
	}

	/**
	 * Method used to return the page number of the document.
	 * @return the page number of document
	 */
	public int getPageNumber()
	{
		return pageNumber;
	}
	
	/**
	 * Method used to return the url of the document.
	 * @return the url location of document
	 */
	public String getUrl()
	{
		return url;
	}
	
	/**
	 * Method used to return the horizontal scroll of the document.
	 * @return the horizontal scroll location of document
	 */
	public int getXScroll()
	{
		return xScroll;
	}
	
	/**
	 * Method used to return the vertical scroll of the document.
	 * @return the vertical scroll location of document
	 */
	public int getYScroll()
	{
		return yScroll;
	}
	
	/**
	 * Method used to return the zoom value of the document.
	 * @return the zoom value of document
	 */
	public int getZoomValue()
	{
		return zoomValue;
	}
}
