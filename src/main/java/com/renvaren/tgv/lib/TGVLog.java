package com.renvaren.tgv.lib;

import android.util.Log;

/**
 * <p>
 * This class acts as a wrapper for the Android logging mechanism.
 * 
 * Messages are only written to the log in debug builds.
 * </p>
 */
public final class TGVLog {

	/**
	 * Send a verbose message to the log 
	 * @param tag Identifies the source of your log message ie class/component
	 * @param msg String to be written to the log
	 */
	public static void v(String tag, String msg) {
	  // Logging is gated per call rather than compiled out, so message strings are still built in
	  // release builds.
	  if( isDebugBuild() ) {
		Log.v(tag, msg);
      }
	}

	/**
	 * Send a debug message to the log 
	 * @param tag Identifies the source of your log message ie class/component
	 * @param msg String to be written to the log
	 */
	public static void d(String tag, String msg) {
      if( isDebugBuild() ) {
		Log.d(tag, msg);
      }
	}
	
	/**
	 * Send an information message to the log 
	 * @param tag Identifies the source of your log message ie class/component
	 * @param msg String to be written to the log
	 */
	public static void i(String tag, String msg) {
      if( isDebugBuild() ) {
		Log.i(tag, msg);
      }
	}
	
	/**
	 * Send an error message to the log 
	 * @param tag Identifies the source of your log message ie class/component
	 * @param msg String to be written to the log
	 */
	public static void e(String tag, String msg) {
		if( isDebugBuild() ) {
          Log.e(tag, msg);
        }
	}
	
	/**
	 * Send a debug message to the log
	 * @param tag Identifies the source of your log message ie class/component
	 * @param msg String to be written to the log
	 */
	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	/**
	 * Every logging call goes through this native check, so nothing is written until the native
	 * library is loaded, and release builds log nothing, errors included.
	 */
	private static native boolean isDebugBuild();

}
