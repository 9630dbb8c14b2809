/*
 * Implements every TGVControlListener callback with an empty body, so a subclass overrides only
 * the events it needs.
 */
package com.renvaren.tgv.lib.control;

public class TGVControlAdapter implements TGVControlListener
{
	public void onPan( TGVControlPanEvent event )
	{
	}

	public void onViewStateInfo( TGVControlViewStateInfoEvent event )
	{
	}

	public void onViewStateResult( TGVControlViewStateResultEvent event )
	{
	}

	public void onZoom( TGVControlZoomEvent event )
	{
	}
}
