/*
 * Carries the outcome of a document load as an immutable event: the constructor copies every
 * argument into a final field, and the getters only return them. No argument is checked, so a null
 * status, char set or flags value reaches the listener as null.
 */
package com.renvaren.tgv.lib.app;

import java.util.EventObject;

public class TGVAppDocumentLoadedEvent extends EventObject
{
    private final TGVAppLoadedStatus status;
    private final int internetImagesDisplayed;
    private final boolean backgroundImageDisplayed;
    private final boolean locationHeader;
    private final boolean bodyExists;
    /**
     * Stored as a plain int with no range check, so the event keeps whatever number the caller
     * supplied.
     */
    private final int httpStatus;
    private final TGVAppCharSet charSet;
    /**
     * A single flag constant rather than a set, so at most one loaded flag is reported per event.
     */
    private final TGVAppLoadedFlags flags;

    
    public TGVAppDocumentLoadedEvent(final Object source, final TGVAppLoadedStatus status,
                                     final int internetImagesDisplayed, final boolean backgroundImageDisplayed,
                                     final boolean locationHeader, final boolean bodyExists, final int httpStatus,
                                     final TGVAppCharSet charSet, final TGVAppLoadedFlags flags)
    {
        // EventObject rejects a null source with IllegalArgumentException, so the event cannot be
        // built without one.
        super(source);
        
        this.status = status;
        this.internetImagesDisplayed = internetImagesDisplayed;
        this.backgroundImageDisplayed = backgroundImageDisplayed;
        this.locationHeader = locationHeader;
        this.bodyExists = bodyExists;
        this.httpStatus = httpStatus;
        this.charSet = charSet;
        this.flags = flags;
    }

    
    public boolean getBackgroundImageDisplayed()
    {
        return backgroundImageDisplayed;
    }

    
    public boolean getBodyExists()
    {
        return bodyExists;
    }

    
    public TGVAppCharSet getCharSet()
    {
        return charSet;
    }

    
    public TGVAppLoadedFlags getFlags()
    {
        return flags;
    }
    
    
    public int getHttpStatus()
    {
        return httpStatus;
    }

    
    public int getInternetImagesDisplayed()
    {
        return internetImagesDisplayed;
    }

    
    public boolean getLocationHeader()
    {
        return locationHeader;
    }

    
    public TGVAppLoadedStatus getStatus()
    {
        return status;
    }
}
