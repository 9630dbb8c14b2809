package com.renvaren.tgv.lib.screen;

import java.util.EventObject;

/**
 * An event object to represent a completed screen capture operation.
 */
public class TGVScreenCaptureEvent extends EventObject {

    /**
     * Number of bytes written.
     */
    private final int bytesWritten;
    
    /**
     * Width of the captured screen.
     */
    private final int width;
    
    /**
     * Height of the captured screen.
     */
    private final int height;
    
    /**
     * Byte array to contain the screen capture.
     */
    private final byte[] dest;

    /**
     * Constructor.
     * 
     * @param source - Object that generated the event.
     * @param bytesWritten Number of bytes written.
     * @param width Width of the captured screen.
     * @param height Height of the captured screen.
     * @param dest Byte array containing the screen capture.
     */
    TGVScreenCaptureEvent(Object source, int bytesWritten, int width, int height, byte[] dest) {

        super(source);
        this.bytesWritten = bytesWritten;
        this.width = width;
        this.height = height;
        // The array is stored by reference, so changes to it after the event is created show
        // through getDest.
        this.dest = dest;
    }

    /**
     * @return Number of bytes written.
     */
    public int getBytesWritten() {
        return bytesWritten;
    }

    /**
     * @return the dest
     */
    public byte[] getDest() {
        // This returns the same array that was passed to capture. Only the first getBytesWritten
        // bytes are guaranteed to be capture data.
        return dest;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }
    
}
