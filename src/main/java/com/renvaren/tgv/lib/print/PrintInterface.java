package com.renvaren.tgv.lib.print;

/**
 * Print interface stub.
 */
public final class PrintInterface
{
	private boolean ready = false;
	private boolean busy = false;

	/**
	 * Resets the service; currently does nothing.
	 */
	private static void reset()
	{}

	/**
	 * Returns the error code; always -1.
	 */
	private static int getErrorCode()
	{
		return -1;
	}

	/**
	 * Returns the available printers; always null.
	 */
	private static PrinterInfo[] getPrinterList()
	{
		// Callers get null rather than an empty array, so they must check before reading length or
		// iterating.
		return null;
	}

}
