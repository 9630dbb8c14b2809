/*
 * Builds a read-only lookup from each constant's toInt() value to that constant of a TGVEnum enum
 * class; the constructor fills it, and clear, put, putAll and remove throw afterwards.
 */
package com.renvaren.tgv.lib;

import java.util.HashMap;
import java.util.Map;

public class TGVEnumMap<V extends Enum> extends HashMap<Integer, V>
{
	public TGVEnumMap( Class<? extends TGVEnum> enumClazz )
	{
		TGVEnum[] theEnumConstants = enumClazz.getEnumConstants();

		if( theEnumConstants == null )
		{
			throw new ClassCastException("The given class is not an Enum");
		}
		
		for( TGVEnum enumObject : theEnumConstants)
		{
			// Uses super.put because this class's own put throws; if two constants share a value,
			// only the later one is kept.
			super.put( enumObject.toInt(), (V) enumObject );
		}
	}
	

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	
	public V get( int i )
	{
		return super.get( i );
	}


	@Override
	public V put(Integer key, V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void putAll(Map<? extends Integer, ? extends V> map) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V remove(Object key) {
		throw new UnsupportedOperationException();
	}	
}
