/*
 * Reports load progress as a status code plus loaded and total item counts, all stored unchecked
 * in final fields.
 */
package com.renvaren.tgv.lib.app;

import java.util.EventObject;

public class TGVAppFileProgressResultEvent extends EventObject
{
    private final int status;
    private final int itemsLoaded;
    /**
     * A reader turning the counts into a fraction must handle a total of 0; for example, 3 loaded
     * of 12 total gives 25 percent.
     */
    private final int itemsTotal;    
    
    
    public TGVAppFileProgressResultEvent(final Object source, final int status,
                                         final int itemsLoaded, final int itemsTotal)
    {
        super(source);

        this.status = status;
        this.itemsLoaded = itemsLoaded;
        this.itemsTotal = itemsTotal;
    }
    
    
    public int getItemsLoaded()
    {
        return itemsLoaded;
    }

    
    public int getItemsTotal()
    {
        return itemsTotal;
    }

    
    public int getStatus()
    {
        return status;
    }
}
