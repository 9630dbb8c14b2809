package com.renvaren.tgv.lib.control;

import android.os.Handler;
import android.os.Looper;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVInstanceManager;
import com.renvaren.tgv.lib.TGVRuntimeException;
import com.renvaren.tgv.lib.flow.TGVFlowMode;
import com.renvaren.tgv.lib.flow.TGVFlowModeMap;
import com.renvaren.tgv.lib.screen.TGVScreenRotationType;
import com.renvaren.tgv.lib.screen.TGVScreenRotationTypeMap;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class is used to control the UI including achieving zooming, panning, 
 * and displaying documents.
 */
public final class TGVControl 
{
	/**
	 * Static TGVInstanceManager used to guarantee single instances of the TGVControl class.
	 */
	private static TGVInstanceManager<TGVControl> instanceManager = new TGVInstanceManager<TGVControl>();
	
	/**
	 * The list of registered listeners that will be called when a control-related event occurs.
	 */
	private Set<TGVControlListener> listeners = null;
	
	/**
	 * The view list state describing the view state of the document being currently viewed.
	 */
	private TGVControlViewListState viewListState = null;

	/**
	 * Result of the obtaining of the view state of the document currently being viewed.
	 */
	private TGVControlViewStateResult viewStateResult = null;
	
	/**
	 * Built on the main looper so every listener callback runs on the UI thread, whichever thread
	 * the native layer fires events from.
	 */
	private Handler msgQueue; // Used to send any call-back request to UI thread.

	/** 
	 * Private constructor which initialises native code, the main-thread handler
	 * and the listeners list.
	 */	
	private TGVControl()
	{
		// Native setup runs before any Java field is assigned; a native callback arriving this
		// early would find listeners still null.
		initControl();

		msgQueue = new Handler(Looper.getMainLooper());
		
		// A set ignores a second add of the same listener, so each listener gets an event
		// once; listeners are notified in the order they were added.
		listeners = new CopyOnWriteArraySet<TGVControlListener>();
	}
	
	/**
	 * Method used to obtain and create a singleton instance of the TGVControl class.
	 * @return the TGVControl object
	 * @throws TGVRuntimeException
	 */
	public static synchronized TGVControl getInstance() throws TGVRuntimeException
	{
		// Together with the synchronized method this yields one instance per manager; a second
		// concurrent caller sees the instance the first one put.
		TGVControl control = instanceManager.getInstance();	
		if(control == null)
		{
			control = new TGVControl();
			instanceManager.putInstance(control);
		}

		return control;				
	}
	
	private native void initControl();	
   	
   	/**
   	 * Method to retreive the state of the current pan operation.
   	 * @return hint: success or failure of pan
   	 */
	private native int nativeGetPan();

	/**
	 * Method to retreive the state of the view operation.
	 * @return hint: success or failure of view
	 */
   	private native int nativeGetViewState();

   	/**
   	 * Method to retreive the state of the current zoom operation. 
   	 * @return hint: success or failure of zoom
   	 */
   	private native int nativeGetZoom();

   	/**
	 *	Method used to scroll to a position within a single view.
   	 */
   	private native int nativePan( int x, int y, int state );

   	/**
	 * Pans to one of a set onf predefined positions within 
	 * a single view.
   	 */
   	private native int nativePanPosition( int position );
	
   	/**
   	 * Set the pan position to the specified location.
   	 * @param x +ve indicates scroll to right, -ve to left
   	 * @param y +ve indicates scroll vertically down, -ve scroll up
   	 */
   	private native int nativeSetPan( int x, int y );
   	
   	private native long nativeSetViewStateBegin( int count, int rot, boolean fullscreen);
   	private native int nativeSetViewStateOne( long handle, int index, String urlname, int mode, int zoom, int page, int xscroll, int yscroll, int width );
   	private native int nativeSetViewStateCall( long handle );
   	private native void nativeSetViewStateEnd( long handle );
   	
   	/**
   	 * Sets the scaling factor of the current view.
   	 * @param scalingFactor the scale to be set
   	 * @param xPoint x coordinate of point to be zoomed to
   	 * @param yPoint y coordinate of point to be zoomed to
   	 */
   	private native int nativeSetZoom( long scalingFactor, long xPoint, long yPoint );
   	
   	/**
   	 *	Perform a zoom operation.
   	 */
   	private native int nativeZoom( long x, long y, int state, long delta );

	/**
	 * Notify all the registered listeners of an event relating to pan notification.
	 * The listeners are called on the main thread.
	 */
	@SuppressWarnings("unused")
	private void notifyPanEvent(final TGVControlPanEvent event)
	{
		// The set is iterated on the calling thread as a copy-on-write snapshot, so listeners may
		// be added or removed while an event is firing.
		for (final TGVControlListener listener : listeners)
		{
			try
			{
				// Only the posting is guarded here; an exception thrown later inside
				// listener.onPan runs on the main thread and is not caught by this block.
				msgQueue.post(new Runnable()
				{
					public void run()
					{
						listener.onPan(event);
					}
				});
			}
			catch (RuntimeException e)
			{
				//next
			}
		}
	}

	/**
	 * Notify all the registered listeners of an event relating to view state notification.
	 * The listeners are called on the main thread.
	 */
	@SuppressWarnings("unused")
	private void notifyViewStateInfoEvent(final TGVControlViewStateInfoEvent event)
	{
		for (final TGVControlListener listener : listeners)
		{
			try
			{
				msgQueue.post(new Runnable()
				{
					public void run()
					{
						listener.onViewStateInfo(event);
					}
				});
			}
			catch (RuntimeException e)
			{
				// next
			}
		}
	}

	/**
	 * Notify all the registered listeners of an event relating to view state result notification.
	 * The listeners are called on the main thread.
	 */
	@SuppressWarnings("unused")
	private void notifyViewStateResultEvent(final TGVControlViewStateResultEvent event)
	{
		for (final TGVControlListener listener : listeners)
		{
			try
			{
				msgQueue.post(new Runnable()
				{
					public void run()
					{
						listener.onViewStateResult(event);
					}
				});
			}
			catch (RuntimeException e)
			{
				//next
			}
		}
	}

	/**
	 * Notify all the registered listeners of an event relating to zoom notification.
	 * The listeners are called on the main thread.
	 */
	@SuppressWarnings("unused")
	private void notifyZoomEvent(final TGVControlZoomEvent event)
	{
		for (final TGVControlListener listener : listeners)
		{
			try
			{
				msgQueue.post(new Runnable()
				{
					public void run()
					{
						listener.onZoom(event);
					}
				});
			}
			catch (RuntimeException e)
			{
				//next
			}
		}
	}

	/**
	 * Method used to remove the current instance of TGVControl from the instance manager.
	 */
	private static synchronized void removeInstance() 
	{
		// Only the manager's reference is dropped; native state set up by initControl is not
		// touched here.
		instanceManager.removeInstance();			
	}
	
	/**
	 * Used to add a listener which will be called once the relevant TGVControl event occurs.
	 * @param listener to be added
	 * @return true if listener was added, false if not added
	 */
	public boolean addControlListener( final TGVControlListener listener )
	{
		return listeners.add(listener);
	}
	
	/* package */ void firePanEvent( long x, long y, int width, int height,
									 int scrWidth, int scrHeight, int stateInt )
	{
		// The event is only built when someone is listening, so with no listeners the native
		// callback costs no allocation.
		if(!listeners.isEmpty())
		{
			// Codes that map to no TGVControlState are dropped silently and no event is built.
			final TGVControlState state = TGVControlStateMap.getInstance().get(stateInt);
			if(state != null)
			{
				final TGVControlPanEvent event = new TGVControlPanEvent(this, x, y, width, height,
																	    scrWidth, scrHeight, state);
				notifyPanEvent(event);
			}
		}
	}	

	/* package */ void fireViewStateInfoEventBegin( int viewStateResultInt, int rotInt, boolean fullscreen )
	{
		// The begin, one and end callbacks must arrive in that order: begin creates the list, each
		// one appends a view, and end sends it out.
		final TGVControlViewStateResult viewStateResult;
		final TGVScreenRotationType rot;
		
		viewStateResult = TGVControlViewStateResultMap.getInstance().get(viewStateResultInt);
		rot = TGVScreenRotationTypeMap.getInstance().get(rotInt);
		
		// With an unknown result or rotation code no list is created, so the following one and end
		// callbacks are ignored for this round.
		if(viewStateResult != null && rot != null)
		{
			viewListState = new TGVControlViewListState();
			viewListState.setRotation(rot);
			viewListState.setFullScreen(fullscreen);
			this.viewStateResult = viewStateResult;
		}
	}
		
	/* package */ void fireViewStateInfoEventEnd( )
	{
		// Fires even when no listener is registered, unlike the other fire methods, so the state
		// is always cleared.
		if(viewListState != null)
		{
			final TGVControlViewStateInfoEvent event = new TGVControlViewStateInfoEvent(this, 
																						viewStateResult,
																						viewListState);
			notifyViewStateInfoEvent(event);
			
			// Reset state for next time.
			viewListState = null;
			viewStateResult = null;
		}		
	}
	
	/* package */ void fireViewStateInfoEventOne( final String pathName, int flowModeInt, int zoom, int page, int scrollHorz, int scrollVert, int reflowWidth )
	{
		if(viewListState != null)
		{
			final TGVFlowMode flowMode;
			
			flowMode = TGVFlowModeMap.getInstance().get(flowModeInt);
			// A view with an unknown flow mode code is skipped, so the delivered list can hold
			// fewer views than the native side reported.
			if(flowMode != null)
			{
				viewListState.addViewState(new TGVControlViewState(pathName, flowMode, zoom, page, scrollHorz, scrollVert, reflowWidth));
			}
		}		
	}
	
	/**
	 * Notifies listeners that a particular command has completed,
	 * providing the associated status.
	 */
	/* package */ void fireViewStateResultEvent( int stateInt )
	{
		if(!listeners.isEmpty())
		{
			final TGVControlViewStateResult state = TGVControlViewStateResultMap.getInstance().get(stateInt);
			if(state != null)
			{
				final TGVControlViewStateResultEvent event = new TGVControlViewStateResultEvent(this, state);
				notifyViewStateResultEvent(event);
			}
		}		
	}
	
	/* package */ void fireZoomEvent( long zoom, long maxZoom, long minZoom, int stateInt )
	{
		if(!listeners.isEmpty())
		{
			final TGVControlState state = TGVControlStateMap.getInstance().get(stateInt);
			if(state != null)
			{
				final TGVControlZoomEvent event = new TGVControlZoomEvent(this, zoom,
																   		maxZoom, minZoom, state);
				notifyZoomEvent(event);
			}
		}		
	}
	 
    /**
     * Method to retreive the state of the current pan operation. 
     * @return hint: the result of obtaining the pan state
     */
    public TGVCommandResult getPan()
    {
    	// The native layer returns 1 to mean accepted; any other value is reported as failure. The
    	// same rule applies to every command below.
    	return (nativeGetPan() == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
    }
	
	/**
	 * Method to retreive the state of the view operation. 
	 * @return hint: the result of obtaining the view state
	 */
	public TGVCommandResult getViewState()
	{
		return (nativeGetViewState() == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;							
	}
	
	/**
	 * Method to retreive the state of the current zoom operation. 
	 * @return hint: the result of obtaining the zoom state
	 */
	public TGVCommandResult getZoom()
	{
		return (nativeGetZoom() == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;	
	}

	/**
	 * Pans over a visible area within a single view.
	 * @param x one of positive, negative, or zero, indicating
	 * horizontal panning movement
	 * @param y one of positive, negative or zero indicating
	 * vertical panning movement
	 * @param state the updated TGVControlState value
	 * @return hint: whether panning is queued
	 */
	public TGVCommandResult pan( final int x, final int y, TGVControlState state )
	{
		// state must not be null; it is dereferenced before the native call.
		return (nativePan(x,y, state.toInt()) == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
	}	
	
	/**
   	 * Pans to one of a set of predefined positions within 
	 * a single view.
	 * @param position one of the 5 possible predefined panning positions
	 * 
	 * @return hint: whether panning is queued
	 */
	public TGVCommandResult panPosition( final TGVControlPosition position )
	{   		
		return (nativePanPosition(position.toInt()) == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
	}
	
	/**
	 * Used to remove the relevant listener. Once removed that listener will no longer be
	 * notified upon the relevant event/s occurring.
	 * @param listener listener to be removed.
	 * @return true if listener was removed, false if not removed
	 */	
	public boolean removeControlListener( final TGVControlListener listener )
	{
		return listeners.remove(listener);
	}	
	
	/**
     * Set the pan position to the specified location.
     * @param x +ve indicates scroll to right, -ve to left
     * @param y +ve indicates scroll vertically down, -ve scroll up
	 * @return hint: whether panning is queued
     */
	public TGVCommandResult setPan(int x, int y )
	{
		return (nativeSetPan(x, y) == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;								
	}
	
	/**
	 * Sets the state of the current view in terms of 
	 * open documents, scroll position, etc.
	 * @param viewListState the view list state used to set the current view
	 */	
	public TGVCommandResult setViewState( TGVControlViewListState viewListState )
	{
		final int count;
		int result;
		
		count = viewListState.getCount();
		
		// Rejected before touching native code, so an empty list never opens a native handle.
		if(count < 1)
		{
			// 0 active views is not possible

			return TGVCommandResult.COMMAND_FAILED;
		}
		
		// getRotation is never null because setRotation refuses null and the field starts at
		// ROTATION_0.
		long handle = nativeSetViewStateBegin(count, viewListState.getRotation().toInt(), viewListState.isFullScreen());
		
		// A zero handle means the native side could not start the batch, and it must not be passed
		// to the later calls.
		if(handle == 0)
		{
			return TGVCommandResult.COMMAND_FAILED;
		}
		
		result = 1;
		for(int index = 0; index < count; ++index)
		{
			final TGVControlViewState viewState = viewListState.getViewState(index);
			
			// A view whose flow mode is null throws here before nativeSetViewStateEnd runs,
			// leaving the handle open.
			result = nativeSetViewStateOne( handle, index, viewState.getUrl(),
											viewState.getFlowMode().toInt(),
											viewState.getZoomValue(), viewState.getPageNumber(),
											viewState.getXScroll(), viewState.getYScroll(), viewState.getLayoutWidth() );
			// The first rejected view stops the loop, and the batch is then ended without being
			// applied.
			if(result != 1)
				break;
		}
		if(result == 1)
		{
			result = nativeSetViewStateCall( handle );
		}
		// Runs whether or not the loop or the call succeeded, so the handle is released exactly
		// once after a non-zero begin.
		nativeSetViewStateEnd( handle );
		
		return (result == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
	}
	
	
	/**
     * Set the zooming factor of the current view
     * @param scalingFactor The scale to be set
     * @param xPoint The x coordinate of the point to be zoomed.
     * @param yPoint The y coordinate of the point to be zoomed. 
     * @throws IllegalArgumentException
     */
	public TGVCommandResult setZoom( long scalingFactor, long xPoint, long yPoint )
			throws IllegalArgumentException
	{
		// Negative values are refused in Java before reaching native code; zero is allowed.
		if((scalingFactor < 0 || xPoint < 0 || yPoint < 0) )
		{			
			throw new IllegalArgumentException();
		}
				
		return (nativeSetZoom(scalingFactor, xPoint, yPoint) == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;								
	}

	/**
	 * Performs a zoom operation.
	 * @param x	one of positive, negative, or zero, indicating
	 * middle point between fingers in pixels from left edge of 
	 * view
	 * @param y one of positive, negative zero indicating middle point
	 * between fingers in pixels from top of document
	 * @param state the updated TGVControlState value
	 * @param delta is positive if fingers moving apart, or negative
	 * if fingers moving together
	 * @throws IllegalArgumentException
	 * @return hint: whether zooming is queued
	 */
	public TGVCommandResult zoom( long x, long y, TGVControlState state, long delta ) throws IllegalArgumentException
	{
		if(x < 0 || y < 0)
		{
			throw new IllegalArgumentException();
		}
		
		return (nativeZoom(x, y, state.toInt(), delta) == 1) ? TGVCommandResult.COMMAND_QUEUED : TGVCommandResult.COMMAND_FAILED;
	}
}
