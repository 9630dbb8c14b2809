package com.renvaren.tgv.lib.screen;

import java.util.EventObject;

/**
 * An event object to represent a completed screen resize or redraw operation.
 */
public class TGVScreenResizedEvent extends EventObject {

    /**
     * The current height.
     */
    private final int height;

    /**
     * The last call's result value.
     */
    private final boolean result;

    /**
     * The current rotation type.
     */
    private final TGVScreenRotationType rotationType;

    /**
     * The current top-left X co-ordinate in content's current co-ordinate system.
     */
    private final int topLeftX;

    /**
     * The current top-left Y co-ordinate in content's current co-ordinate system.
     */
    private final int topLeftY;

    /**
     * The current width.
     */
    private final int width;

    /**
     * Constructor.
     * 
     * @param source - Object that generated the event.
     * @param topLeftX The current top-left X co-ordinate in content's current co-ordinate system.
     * @param topLeftY The current top-left Y co-ordinate in content's current co-ordinate system.
     * @param width The current width.
     * @param height The current height.
     * @param rotationType The current rotation type.
     * @param result The last call's result value.
     */
    TGVScreenResizedEvent(Object source, int topLeftX, int topLeftY, int width, int height,
            TGVScreenRotationType rotationType, boolean result) {

        // The source is the TGVScreen that fired the event.
        super(source);

        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.width = width;
        this.height = height;
        // rotationType is never null when fired from TGVScreen, because unknown codes are rejected
        // before the event is built.
        this.rotationType = rotationType;
        // result is passed through unchanged from the native layer. onResized is called for both
        // successful and failed operations, so listeners must check it.
        this.result = result;
    }

    /**
     * @return the current height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the last call's result value.
     */
    public boolean getResult() {
        return result;
    }

    /**
     * @return the current rotation type.
     */
    public TGVScreenRotationType getRotationType() {
        return rotationType;
    }

    /**
     * @return the current top-left X co-ordinate in content's current co-ordinate system.
     */
    public int getTopLeftX() {
        return topLeftX;
    }

    /**
     * @return the current top-left Y co-ordinate in content's current co-ordinate system.
     */
    public int getTopLeftY() {
        return topLeftY;
    }

    /**
     * @return the current width.
     */
    public int getWidth() {
        return width;
    }
}
