package com.renvaren.tgv.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renvaren.tgv.lib.screen.TGVScreen;

/**
 * The pixel buffer is drawn through a SurfaceHolder. Its size follows the surface size minus the
 * view padding.
 */
public class TGVDisplay extends SurfaceView implements SurfaceHolder.Callback, TGVDisplayInterface
{
	private static final int STANDARD_DENSITY = 160;
	private static final int ALLOWED_DENSITY_DIFF = 20;
	
	private int[] screenBuffer;
	private int tgvWidth, tgvHeight;
	private TGVDisplayListener displayListener;
	private int tgvXPixelPerInch;
	private int tgvYPixelPerInch;
	private boolean screenInitialised;
	private SurfaceHolder holder;
	private Context context;
	
	
	/* We have a tgvScreen class */
	TGVScreen tgvScreen;
	
	
	public TGVDisplay( Context context, TGVDisplayListener theDisplayListener )
	{
		super( context );
		
		displayListener = theDisplayListener;
		
		this.context = context;

		/* Native display initialisation. */
		initDisplay();
		
		/* Get the instance of tgvScreen */
		tgvScreen = TGVScreen.getInstance();

		holder = getHolder();
		holder.addCallback( this );
		
		/* receive key events */
		setFocusable( true );
	}
	
	///
	/// Close to True Pixel per Inch Density
	///
	private final int closestToTrueDensity( DisplayMetrics metrics, int dpi )
	{
		// Density scaled to the 160 dpi baseline. For example, a density of 1.5 gives 240.
		final int actualDensity = (int)( metrics.density * STANDARD_DENSITY );
				
		/*
		 * If the reported dpi differs from the density-derived value by more
		 * than the allowed percentage, use the density-derived value instead.
		 */
		final int diffPercentage = ( 100 * ( Math.abs( ( actualDensity - dpi ) )) / dpi );
		
		// Both bounds are inclusive of exactly 20 percent. With dpi 200 and a derived 240 the
		// difference is 20 percent, so 200 is kept; with dpi 190 it is 26 percent, so 240 is used.
		// A dpi of 0 throws ArithmeticException.
		return ( diffPercentage > ALLOWED_DENSITY_DIFF )? actualDensity: dpi;
	}

	/* A function to initialise the screen buffer. This is called whenever
	 * the screen becomes ready ( so we should know its dimensions at this
	 * point. */

	private final void resizeScreenBuffer( int theWidth, int theHeight )
	{
		TGVLog.d( "TGVDisplay", "resizeScreenBuffer:" + theWidth + "," + theHeight );

		/* Ignore illegal dimensions. */
		if( theWidth < 0 || theHeight < 0 ){
			return;
		}
			
		/* Get the dpi */
		final DisplayMetrics metrics = new DisplayMetrics();
        ( (Activity)context ).getWindowManager().getDefaultDisplay().getMetrics( metrics );
        // The context must be an Activity, or the cast throws ClassCastException.
        tgvXPixelPerInch = closestToTrueDensity( metrics, (int)metrics.xdpi );	
        tgvYPixelPerInch = closestToTrueDensity( metrics, (int)metrics.ydpi );

		// Padding is subtracted here and added back in screenUpdate, so buffer coordinates start
		// at the padded origin.
		tgvWidth = theWidth - getPaddingLeft() - getPaddingRight();
		tgvHeight = theHeight - getPaddingTop() - getPaddingBottom();

		/* Only reallocate the buffer when the new size needs more room. */
		if( screenBuffer == null || tgvWidth * tgvHeight > screenBuffer.length){
			// The buffer only grows. When it shrinks, the old larger array is kept and indexed
			// with the new tgvWidth as stride.
			screenBuffer = new int[ tgvWidth * tgvHeight];
		}

		tgvScreen.resize( 0, 0, tgvWidth, tgvHeight );
	}
	
	protected void doDraw(Canvas canvas, Rect region) {

		// The buffer is row-major with stride tgvWidth and starts at the padded origin, so the
		// start pixel is taken from the region less the padding.
		final int offset = region.left - getPaddingLeft() + ( region.top - getPaddingTop() ) * tgvWidth;

		if( screenBuffer != null ){
			canvas.drawBitmap( screenBuffer,
					offset,
					tgvWidth,
					region.left,
					region.top,
					region.right - region.left,
					region.bottom - region.top,
					false,
					null);
		}
	}

	private native void initDisplay();
	
	/** Return true if the screen is initialised. */
	public boolean isScreenInitialised()
	{
		return screenInitialised;
	}
	
	/** Returns a reference to the current screen buffer; shouldn't be called while TGV Screen is
	 * trying to render. It is the callers responsibility to ensure that the screen is not being
	 * rendered to whilst the buffer is being accessed. This method has no synchronisation. */
	public int[] screenGetBuffer()
	{
		return  screenBuffer;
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
		Canvas canvas = null;

		try {

			/* Lock rectangle - it's what we want to redraw. */
			final Rect rect = new Rect( getPaddingLeft() + x, getPaddingTop() + y,
									x + theWidth + getPaddingLeft(),
									y + theHeight + getPaddingTop() );

			// The rectangle is in view coordinates and includes padding.
			canvas = holder.lockCanvas( rect );

			// lockCanvas gives null while the surface is not ready; there is nothing to draw on.
			if( canvas != null ){
				doDraw( canvas, rect );
			}

		} finally {
			// Unlock runs in finally so that the surface is never left locked if drawing throws.
			if( canvas != null ){
				holder.unlockCanvasAndPost( canvas );
			}
		}

	}

	/*
	 * Check whether we need to recalculate the screen
	 */
	
	@Override
	public void setPadding(int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom) {
		
		super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		// Before the first surfaceChanged the view size is unknown, so padding changes only take
		// effect after that.
		if( screenInitialised )
		{
			resizeScreenBuffer( getWidth(), getHeight() );
		}

	}

	@Override
    /* You must implement this method. */
    public void surfaceCreated( SurfaceHolder holder )
	{
	}
	
	/**
	 * Surface has changed, so come up with a new buffer from it.
	 * We will also need to update TGV...
	 */
	@Override
	public void surfaceChanged( SurfaceHolder holder, int format, int w, int h )
	{
		resizeScreenBuffer( w, h );
		// onViewReady is sent only once, on the first surface change; later changes just resize
		// and redraw.
		if( screenInitialised == false )
		{
			screenInitialised = true;
			displayListener.onViewReady();
		}
		
		tgvScreen.redraw();
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the buffer makes doDraw skip drawing until the next surfaceChanged reallocates
		// it.
		screenBuffer = null;
	}
}
