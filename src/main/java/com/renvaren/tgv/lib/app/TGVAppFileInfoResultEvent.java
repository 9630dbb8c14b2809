/*
 * Holds the title, URL and MIME type reported for a file as an immutable event; values are stored
 * exactly as passed, null included, and the getters return them unchanged.
 */
package com.renvaren.tgv.lib.app;

import java.util.EventObject;

public class TGVAppFileInfoResultEvent extends EventObject
{
    private final String title;
    private final String url;
    private final String mime;
    
    
    public TGVAppFileInfoResultEvent(final Object source, final String title, final String url,
                                     final String mime)
    {
        super(source);
        
        this.title = title;
        this.url = url;
        this.mime = mime;
    }
    
    
    public String getMime()
    {
        return mime;
    }
    
    
    public String getTitle()
    {
        return title;
    }
    
    
    public String getUrl()
    {
        return url;
    }
}
