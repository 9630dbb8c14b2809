package com.renvaren.tgv.lib;

import java.util.Hashtable;

/**
 * The TGVInstanceManager class is a storage class which uses
 * a map type table, with key as the unique ID from alien thread,
 * and value is instance. 
 */
public class TGVInstanceManager<V>
{
	/** Stores the instance information */
	private Hashtable<Integer,V> instanceMap = new Hashtable<Integer,V>();

	/** Query an instance */
	public V getInstance() throws TGVRuntimeException
	{
		// A context of 0 means the calling thread has no alien context, so it is rejected.
		final int context = getAlienContext();
		if( context != 0 )
		{
			// This returns null if nothing has been stored for this context.
			return instanceMap.get( context );
		}
		
		throw new TGVRuntimeException( "Thread context error" );
	}
	
	/** Put an instance */
	public void putInstance( V instance ) throws TGVRuntimeException
	{
		final int context = getAlienContext();
		// Only one instance is allowed per context. A second put throws instead of replacing the
		// first.
		if( context != 0 && instanceMap.get( context ) == null )
		{
			instanceMap.put( context, instance );
		}
		else
		{					
			throw new TGVRuntimeException( "Thread context error" );
		}
	}
	
	/** Remove an instance */
	public void removeInstance()
	{
		final int context = getAlienContext();
		if( context != 0 )
		{
			// Removing a context that has nothing stored is allowed and does nothing.
			instanceMap.remove( context );
		}
		else
		{
			throw new TGVRuntimeException( "Thread context error" );
		}
	}
	
	/** Get the alien thread's unique ID */
	private static native int getAlienContext();
}
