package com.renvaren.tgv.lib;

/**
 * Class which interfaces with TGV FileSys interface, and is able to provide
 * various file system services to the library. Notably, this allows the
 * library to find out about changes to the SD card state in an Android
 * device.
 */
public final class TGVFileSys
{	
	/** The method to notify the library that a card is ready for use after
	 * being mounted. It is assumed that the application will have determined
	 * the mounted card's path before calling this method. */
	public void notifyCardMount()
	{
		// true means the card is available to the library.
		nativeNotifyCardEvent( true );
	}
	
	
	/** The method to notify the library that a card is no longer ready for use
	 * after being unmounted. It is assumed that the application will have
	 * un-mounted the card before calling this method. */
	public void notifyCardUnmount()
	{
		// false means the library must stop using the card.
		nativeNotifyCardEvent( false );
	}
	
	
	/** Method to notify the library of an SD card event.
	 * 
	 * @param isAvailable If true, a card has been mounted and is in a safe state
	 *                    so that the library can access it. If false, the card
	 *                    is no longer available for library use.
	 */
	private native void nativeNotifyCardEvent( boolean isAvailable );
}
