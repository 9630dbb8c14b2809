package com.renvaren.tgv.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.renvaren.tgv.lib.screen.TGVScreen;

public class TGVGlDisplay extends GLSurfaceView implements TGVDisplayInterface
{
	private int tgvWidth, tgvHeight;
	private TGVDisplayListener displayListener;
	private int tgvXPixelPerInch;
	private int tgvYPixelPerInch;
	private boolean screenInitialised;
	private Context context;
	
	
	/* We have a tgvScreen class */
	TGVScreen tgvScreen;
	
	
	public TGVGlDisplay( Context context, TGVDisplayListener theDisplayListener )
	{
		super( context );
		
		displayListener = theDisplayListener;
		
		this.context = context;

		/* Native display initialisation. */
		initDisplay();
		
		/* Get the instance of tgvScreen */
		tgvScreen = TGVScreen.getInstance();

		/* receive key events */
		setFocusable( true );
	}
	

	/* Recalculates the screen size and density. This is called whenever
	 * the surface changes or the padding is set. */

	private final void resizeScreenBuffer( int theWidth, int theHeight )
	{
		/* Get the dpi */
		final DisplayMetrics metrics = new DisplayMetrics();
        ( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics( metrics );
		// The raw reported dpi is used here, with no density correction as in TGVDisplay.
		tgvXPixelPerInch = (int)metrics.xdpi;		
		tgvYPixelPerInch = (int)metrics.ydpi;

		// The size excludes padding, matching TGVDisplay.
		tgvWidth = theWidth - getPaddingLeft() - getPaddingRight();
		tgvHeight = theHeight - getPaddingTop() - getPaddingBottom();

		tgvScreen.resize( 0, 0, tgvWidth, tgvHeight );
	}

	private native void initDisplay();
	
	/** Return true if the screen is initialised. */
	public boolean isScreenInitialised()
	{
		return screenInitialised;
	}
	
	/** There is no screen buffer when rendering with GL, so this always returns null. */
	public int[] screenGetBuffer()
	{
		// GL rendering has no pixel array, so callers must handle null.
		return null;
	}

	/** Return the current screen height */
	@Override
	public int screenGetHeight()
	{
		return tgvHeight;
	}
	
	/* Return the screen height */
	public int screenGetPhysicalHeight()
	{
		return getResources().getDisplayMetrics().heightPixels;
	}

	/* Return the screen width */
	public int screenGetPhysicalWidth()
	{
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** Return the screen width */
	@Override
	public int screenGetWidth()
	{
		return tgvWidth;
	}

	/** Return the screen x density. */
	@Override
	public int screenGetXdpi()
	{
		return tgvXPixelPerInch;
	}
	
	/** Return the screen y density. */
	@Override
	public int screenGetYdpi()
	{
		return tgvYPixelPerInch;
	}
	
	

	/* Called when tgv want the screen updated */
	public void screenUpdate( int x, int y, int theWidth, int theHeight )
	{
		/* No need to do anything as we are using GLES */
	}

	/*
	 * Check whether we need to recalculate the screen
	 */
	
	@Override
	public void setPadding(int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom) {
		
		super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		if( screenInitialised )
		{
			resizeScreenBuffer( getWidth(), getHeight() );
		}

	}

	/**
	 * Surface has changed, so recalculate the screen size.
	 * We will also need to update TGV...
	 */
	@Override
	public void surfaceChanged( SurfaceHolder holder, int format, int w, int h )
	{
		// The size is recorded before onViewReady so that listeners see valid dimensions.
		resizeScreenBuffer( w, h );
		if( screenInitialised == false )
		{
			screenInitialised = true;
			displayListener.onViewReady();
		}
		
		// The superclass call must stay, because GLSurfaceView passes the new size to its render
		// thread here.
		super.surfaceChanged(holder, format, w, h);
	}
}
