package com.renvaren.tgv.lib.control;

import java.util.EventListener;

/**
 * Callbacks raised by {@link TGVControl}; they are called on the main thread.
 */
public interface TGVControlListener extends EventListener
{
	/**
	 * All four are called on the main thread, so slow work in them holds up the UI.
	 */
	public void onPan( TGVControlPanEvent event );

	public void onViewStateInfo( TGVControlViewStateInfoEvent event );

	public void onViewStateResult( TGVControlViewStateResultEvent event );

	public void onZoom( TGVControlZoomEvent event );
}
