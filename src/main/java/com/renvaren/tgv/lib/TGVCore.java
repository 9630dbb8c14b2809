package com.renvaren.tgv.lib;

import android.content.Context;

/**
 * A handle to the native core. Creating it loads libTGV and initialises the native core for the
 * calling thread.
 */
public final class TGVCore
{
	/** Loads libTGV from the application's libraries and initialises the native core. */
	public TGVCore( Context context )
	{
		// The library must be loaded before initCore, because initCore is a native method bound
		// from it.
		System.loadLibrary( "TGV" );
		initCore( context );
	}

	/** Loads libTGV from the given library path and initialises the native core. */
	public TGVCore( Context context, String libPath )
	{
		// System.load needs the full path of the library file, not a bare library name.
		System.load( libPath );
		initCore( context );
	}

	/** Returns true if the native core renders with OpenGL. */
	public static native boolean useOpenGL();

	private native void initCore( Context context );
}
