package com.renvaren.tgv.lib;

/**
 * Thrown when the library is used in a way it cannot serve, such as from a thread without a
 * native context.
 */
public class TGVRuntimeException extends RuntimeException
{
	/**
	 * Only a message is carried, never a cause.
	 */
	public TGVRuntimeException( String message )
	{
		super( message );
	}
}
