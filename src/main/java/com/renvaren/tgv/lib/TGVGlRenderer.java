package com.renvaren.tgv.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * TGV render class which replaces the TGVDisplay class for GL rendering
 */
public class TGVGlRenderer implements GLSurfaceView.Renderer
{
	private GLSurfaceView myGlSurfaceView;

	
	/**
	 * Native setup runs as soon as the renderer is built, before any surface callback.
	 */
	public TGVGlRenderer( GLSurfaceView glSurfaceView )
	{
		myGlSurfaceView = glSurfaceView;
		nativeInit();
	}


	/*
	 * Return an array of EGL configuration values to be used when configuring
	 * TGV's GL surface.
	 */
	public int[] getConfigSpec()
	{
        /* Specifies 5,6,5 colour bits and a 24-bit depth buffer. */
        int[] configSpec =
        {
              EGL10.EGL_RED_SIZE, 5,
              EGL10.EGL_GREEN_SIZE, 6,
              EGL10.EGL_BLUE_SIZE, 5,
              EGL10.EGL_DEPTH_SIZE, 24,
              EGL10.EGL_NONE
        };
		// Pairs of attribute and value, ending with EGL_NONE. A new array is returned on each
		// call.
		return configSpec;
	}

    @Override
    public void onDrawFrame( GL10 gl)
    {
        // Called on the GL thread for every frame.
        nativeRender();
    }

    @Override
    public void onSurfaceChanged( GL10 gl, int width, int height )
    {
        nativeResize(width, height);
    }

    @Override
    public void onSurfaceCreated( GL10 gl, EGLConfig config )
    {
        nativeCreated();
    }

	/**
	 * Tells the view's GLSurfaceView that it needs to be re-rendered.
	 */
	public void requestRender()
	{
		myGlSurfaceView.requestRender();
	}
	
	private native void nativeCreated();
	private static native void nativeDone();
    private native void nativeInit();
	private static native void nativeRender();
	private static native void nativeResize(int w, int h);
}
