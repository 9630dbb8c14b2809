package com.renvaren.tgv.lib;

/**
 * The result of a command sent to the library.
 */
public enum TGVCommandResult
{
	/** The command was accepted and queued for processing. */
	COMMAND_QUEUED,

	/** The command was rejected. */
	COMMAND_FAILED
}
