package com.renvaren.tgv.lib;

/**
 * Base class for the library's worker threads.
 */
public class TGVThread extends Thread
{
}
