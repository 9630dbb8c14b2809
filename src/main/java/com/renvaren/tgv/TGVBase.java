package com.renvaren.tgv;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.renvaren.tgv.lib.TGVCore;
import com.renvaren.tgv.lib.TGVDisplay;
import com.renvaren.tgv.lib.TGVDisplayInterface;
import com.renvaren.tgv.lib.TGVDisplayListener;
import com.renvaren.tgv.lib.TGVFileSys;
import com.renvaren.tgv.lib.TGVGlDisplay;
import com.renvaren.tgv.lib.TGVGlRenderer;
import com.renvaren.tgv.lib.TGVKey;
import com.renvaren.tgv.lib.TGVLog;
import com.renvaren.tgv.lib.TGVPointer;
import com.renvaren.tgv.lib.TGVTcp;
import com.renvaren.tgv.lib.TGVVideo;
import com.renvaren.tgv.lib.app.TGVApp;
import com.renvaren.tgv.lib.control.TGVControl;
import com.renvaren.tgv.lib.control.TGVControlAdapter;
import com.renvaren.tgv.lib.control.TGVControlListener;
import com.renvaren.tgv.lib.control.TGVControlZoomEvent;
import com.renvaren.tgv.lib.locale.TGVLocale;
import com.renvaren.tgv.lib.locale.TGVLocaleLocales;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * <p>
 * Abstract base class for Renvaren activities.  This class sets up the Renvaren development
 * environment, usually requires no changes for simple usage.  To use, simply sub-class this
 * class.
 *
 */
public abstract class TGVBase extends Activity implements View.OnTouchListener,
        TGVDisplayListener {
	
    /**
     * Debug tag
     */
    private static final String debugTag = "Renvaren";
    /**
	 * A handle to native core
	 */
	protected final TGVCore tgvCore;
    /**
     * Handle for TGVApp
     */
    protected TGVApp tgvApp;
    /**
     * The parent view, which contains the display surface and the BIC (Base Input Connection) 
     */
    protected ViewWithBIC viewGroup;
    
    private TGVFileSys tgvFileSys;
    
    private CardStateBroadcastReceiver csbr;
    
    /** Handle for the video view */
    protected TGVVideo tgvVideo;
    /** The currently running display listener. */
    protected TGVDisplayInterface tgvDisplay;
    /** The control interface */
    protected TGVControl tgvControl;
    private TGVControlListener tgvControlListener;

    /**
     * The maximum number of touches supported by this app
     */
    private static final int MAX_TOUCHES = 10;
    /**
     * Array of touch point objects
     */
    private TGVTouchPoint[] touchPoints;

    /** Current zoom level */
    protected int zoomLevel = 65536;
    private int minZoom, maxZoom;
    
    private TouchScreenReflector tsReflector;

    /**
     * Helper class to hold a single touch point.
     */
    private class TGVTouchPoint {
        /**
         * The ID for an unused touch point.
         */
        private static final int INVALID_TOUCH_ID = -1;

        /**
         * The ID for the touch point.
         */
        public int id;
        /**
         * The last X co-ordinate for the touch point.
         */
        public int lastX;
        /**
         * The last Y co-ordinate for the touch point.
         */
        public int lastY;

        /**
         * Constructs a touch point object with the default values, i.e. INVALID_TOUCH_ID
         * for the ID and (0,0) for the position.
         */
        public TGVTouchPoint() {
            id = INVALID_TOUCH_ID;
            lastX = 0;
            lastY = 0;
        }

    }

    /**
     * A frame layout is a good layout algorithm for our requirements.
     * This class is used to contain the display and the BIC.
     */
	protected class ViewWithBIC extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
        
    	private int currentWidth = 0;
    	private int currentHeight = 0;
    	private boolean fullscreen = false;
    	private boolean editingStarted = false;
    	private Context ctx;
    	private final double MIN_KEYBOARD_HEIGHT = 0.3; //keyboard must take up at least this to treat as displayed
        protected RenvarenBIC bic;
		private InputMethodManager imm;

		/**
         * Sets up the input connection and registers for global layout changes.
         * 
         * @param context The context.
         */
        public ViewWithBIC(Context context) {
            super(context);
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            bic = new RenvarenBIC(this, true, imm); 
            setFocusableInTouchMode(true);
            setFocusable(true);
            this.ctx = context;
            ViewTreeObserver vto = getViewTreeObserver();
            if(vto!=null)
            	vto.addOnGlobalLayoutListener(this); //global layout will be called when something like the keyboard becomes fullscreen on displaymode change
        }

        /**
         * Method onCreateInputConnection. 
         * Called when the view wants to connect to a text input method.
         * 
         * @param outAttrs On return, holds a description of the text input target.
         * @return InputConnection Returns an InputConnection through which the text input
         * method can take text.
         */
        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        	Configuration config = this.ctx.getResources().getConfiguration();
        	TGVLog.d(debugTag, "config.keyboard" + config.keyboard);
        	
        	
            outAttrs.imeOptions = 0;
        	// The flag is added for every keyboard type except 12 key.
        	if (config.keyboard != Configuration.KEYBOARD_12KEY) {
            	outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI; //this is because when you use this textinput it tends to try to make the whole screen go to text editing mode
        	}
        	
        	outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

        	// The initial caps mode and selection come from the shadow editable. That way the IME
        	// starts from the same cursor that RenvarenBIC keeps.
        	outAttrs.initialCapsMode = bic.getCursorCapsMode(outAttrs.inputType);
        	outAttrs.privateImeOptions = null;
        	outAttrs.initialSelStart = Selection.getSelectionStart(bic.myEditable);
        	outAttrs.initialSelEnd = Selection.getSelectionEnd(bic.myEditable);
        	outAttrs.actionLabel = null;
        	outAttrs.actionId = 0;
        	outAttrs.extras = null;
        	outAttrs.hintText = null;
            return bic;
        }
        /**
         * Visibility is reported to the app only once the input method returns its result. Any
         * result other than shown, including an unknown code, is reported as hidden.
         */
        public void showSoftKeyboard() {
        	TGVLog.d(debugTag,"showSoftKeyboard()");
        	
        		imm.showSoftInput(this, InputMethodManager.SHOW_FORCED, new ResultReceiver(getHandler()) {
        		    @Override
        		    protected void onReceiveResult(int resultCode, Bundle resultData) {
        		    switch( resultCode ) {
        		      case InputMethodManager.RESULT_SHOWN:
        		      case InputMethodManager.RESULT_UNCHANGED_SHOWN:
        		    	 tgvApp.keyboardVisible(true, true);
        		        break;

        		      case InputMethodManager.RESULT_HIDDEN:
        		      case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
        		      default:
        		    	  tgvApp.keyboardVisible(true, false);
        		        break;
        		    }

        		    }
        		});
        }
        public void hideSoftKeyboard(){
        	TGVLog.d(debugTag,"hideSoftKeyboard()");
        	
        	// Any text still being composed is first sent to the app as committed. Otherwise it
        	// would be lost when the keyboard closes.
        	bic.commitThenClearComposingText();
        	imm.hideSoftInputFromWindow(viewGroup.getWindowToken(), 0);

          	// Hidden is reported straight away, without waiting for the input method to confirm.
          	tgvApp.keyboardVisible(true, false);
        }

    	//onGlobalLayout listener
		public void onGlobalLayout() {
			
	        int pHeight = getResources().getDisplayMetrics().heightPixels; 
	        Rect visRect = new Rect();
	        
	        viewGroup.getWindowVisibleDisplayFrame(visRect); //obtain the visible area of the window, this is primarily useful when in fullscreen mode.
	        
	        // Work is done only when the visible frame size changes. This matters because
	        // setPadding and forceLayout below trigger another global layout, and without this
	        // check that layout would recurse.
	        if(currentWidth != visRect.width() || currentHeight != visRect.height()){ 
	        	currentWidth = visRect.width();
	        	currentHeight = visRect.height();	
	        	//when the keyboard is displayed the window may get resized to fit the non-visible display area, which we don't actually want
	        	if(pHeight - visRect.height() > MIN_KEYBOARD_HEIGHT * pHeight) {
		        	tgvApp.keyboardVisible(true, true); //hopefully the keyboard is actually visible
					if(!(fullscreen)) {
						if(viewGroup.getPaddingBottom() != 0) {
							viewGroup.setPadding(0, 0, 0, 0);
						}
					}
					else{
						// In fullscreen mode, once IME editing has begun, padding is not reapplied
						// on later layouts unless editingStarted is false or the visible width
						// differs. The condition compares currentWidth and currentHeight after
						// they have just been set from visRect, so the two size terms are always
						// false.
						if( !editingStarted || currentHeight < visRect.height() || currentWidth != visRect.width()  ){ //we're trying to fix the problem with the thing expanding itself too much because it thinks the whole display is behind the keyboard area
							if(viewGroup.getHeight() > visRect.height()){ //the following causes a forced resize to fit the area when we're actually fullscreen and the display is larger than visible area
								// The bottom padding equals the part of the view hidden behind the
								// keyboard. For example, a 1280 pixel tall view with 700 visible
								// pixels gets 580 pixels of padding, so the display child lays out
								// in only the visible 700 pixels.
								int bottompadding = viewGroup.getHeight() - visRect.height();
								viewGroup.setPadding(0, 0, 0, bottompadding);//this fools the surface view into thinking it's smaller than it actually is
								viewGroup.invalidate();
								TGVLog.d(debugTag,"resize to fit visible area:"+visRect.width()+","+visRect.height() +","+bottompadding+","+viewGroup.getHeight());								
								viewGroup.forceLayout();
							}
							else{
								TGVLog.d(debugTag,"onGlobalLayout(), system has somehowset us to correct size in fullscreen mode");
								//system has somehowset us to correct size in fullscreen mode
								if(viewGroup.getPaddingBottom() != 0) {
									viewGroup.setPadding(0, 0, 0, 0);
								}
								// Returning to a correct size ends the editing phase. The next
								// layout change may then apply padding again.
								editingStarted = false;
							}
						}
					}
	        	}
	        	else{
		        	tgvApp.keyboardVisible(true, false); //hopefully the keyboard is now definitely not visible as we seem to have more space than would be required
		        	if(viewGroup.getPaddingBottom() != 0) {
		        		viewGroup.setPadding(0, 0, 0, 0);
		        	}
					// A hidden keyboard removes any padding and ends the editing phase, so the
					// display fills the whole view again.
					editingStarted = false;
	        	}
	        }
		 }

		public void setFullScreenFlag(boolean isFullScreen) {
			fullscreen = isFullScreen;
			// A change of IME display mode resets the editing phase, so the next layout may
			// reapply padding.
			editingStarted = false;
		}

		/**
		 * This only has an effect in fullscreen IME mode, which is the only mode that reads
		 * editingStarted.
		 */
		public void textEditingCommenced() {
			if(fullscreen){
				editingStarted = true;
			}
		}
    }
    
    
    /**
     * The native core is created in the constructor, before onCreate. It therefore exists before
     * any view or app call is made.
     */
    public TGVBase() {
        // Create the native (C++) side of the interface to app
        super();
        tgvCore = new TGVCore(this);

        // Create the touch points
        touchPoints = new TGVTouchPoint[MAX_TOUCHES];
        for (int i = 0; i < MAX_TOUCHES; i++) {
            touchPoints[i] = new TGVTouchPoint();
        }
    }

    /**
     * libPath is passed to TGVCore. Otherwise this does the same setup as the default constructor.
     */
    public TGVBase(String libPath) {
        // Create the native (C++) side of the interface to app
        super();
        tgvCore = new TGVCore(this, libPath);

        // Create the touch points
        touchPoints = new TGVTouchPoint[MAX_TOUCHES];
        for (int i = 0; i < MAX_TOUCHES; i++) {
            touchPoints[i] = new TGVTouchPoint();
        }
    }
    
    /**
     * Adds a child view.
     * 
     * @param child the view which will be added to our viewGroup
     */
    public final void addView(View child) {
    	viewGroup.addView(child);
    }
    /**
     * Sets the display to fullscreen mode.
     * 
     * @param hideTitle boolean value whether to remove the application title bar.
     */
    public void setFullscreen(boolean hideTitle) {
        if (hideTitle) {
            setNoTitle();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Removes the title bar from the display.  Must be called before app start time to have
     * an effect.
     */
    public void setNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        int value;

        // A key with no Unicode value falls back to translateSpecialKey. Only values of 32 or
        // more, newline (10) or backspace (8) go to the app, so other control codes and TGVKey
        // values below 32 return false and stay with the system.
        value = event.getUnicodeChar();
        if (value == 0) {
            TGVKey tgvKey = translateSpecialKey(keyCode);
            value = tgvKey.getValue();
        }
        if ((value >= 32) || (value == 10) || (value == 8)) {
            tgvApp.keyPress(value, 0);
            consumed = true;
        }

        return consumed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;
        int value;

        // Releases use the same mapping and filter as onKeyDown. Every press the app receives is
        // then matched by a release with the same value.
        value = event.getUnicodeChar();
        if (value == 0) {
            TGVKey tgvKey = translateSpecialKey(keyCode);
            value = tgvKey.getValue();
        }
        if ((value >= 32) || (value == 10) || (value == 8)) {
            tgvApp.keyRelease(value);
            consumed = true;
        }

        return consumed;
    }

    /**
     * Override onTouch event. Forwards touch events to the app as pointer events.
     * 
     * @param v the view that received the touch event
     * @param event the MotionEvent
     * @return true if this event has been fully handled otherwise returns false
     */

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int pointerCount = tsReflector.getPointerCount(event);
        long eventTime = event.getEventTime();
        int motionAction = event.getAction() & MotionEvent.ACTION_MASK;
        // Bits 8 to 15 of the action carry the index of the pointer that went down or up. Shifting
        // by ACTION_POINTER_INDEX_SHIFT turns them into a plain index into the event's pointer
        // arrays.
        int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) 
                           >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        
        // Pointer ids are offset by TOUCHBASE so that each finger reaches the app as its own
        // button number. The touchPoints slots store this offset value, not the raw id, so every
        // lookup below must add the same offset.
        int button = tsReflector.getPointerId(event, actionIndex) + TGVPointer.TOUCHBASE.getValue();

        int i;
        int x, y;
        if (pointerCount > 1) {
            // If there's more than one touch point then we need to get the
            // appropriate values from the new interface.
            x = tsReflector.getX(event, actionIndex);
            y = tsReflector.getY(event, actionIndex);

        } else {
            // If there's only one touch point the old interface will work
            // just as well.
            x = (int) event.getX();
            y = (int) event.getY();
        }

        // Up and cancel events are clamped to zero rather than dropped. The app must always get
        // the pointerUp for a finger it saw go down, even when that finger lifted outside the view.
        if ((motionAction == MotionEvent.ACTION_UP) ||
                (motionAction == TouchScreenReflector.ACTION_POINTER_UP) ||
                (motionAction == MotionEvent.ACTION_CANCEL)) {
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
        } else {
            // Down and move events with a negative coordinate are swallowed here, yet still
            // reported as handled. A down dropped this way never takes a slot, so its later up
            // finds no matching slot and only the pointerUp is sent.
            if ((x < 0) || (y < 0)) {
                return true;
            }
        }

        switch (motionAction) {
            case MotionEvent.ACTION_DOWN:
            case TouchScreenReflector.ACTION_POINTER_DOWN:

                // Find an unused touch point.
                for (i = 0; i < MAX_TOUCHES; i++) {
                    if (touchPoints[i].id == TGVTouchPoint.INVALID_TOUCH_ID) {
                        touchPoints[i].id = button;
                        touchPoints[i].lastX = x;
                        touchPoints[i].lastY = y;
                        break;
                    }
                }

                // When all MAX_TOUCHES slots are in use, the loop ends with i equal to
                // MAX_TOUCHES. An eleventh finger is then not reported as down, so the app never
                // has more active pointers than there are slots.
                if (i != MAX_TOUCHES) {
                    tgvApp.pointerDown(button, eventTime, x, y);
                }

                break;

            case MotionEvent.ACTION_UP:
            case TouchScreenReflector.ACTION_POINTER_UP:

                // Find the used touch point.
                for (i = 0; i < MAX_TOUCHES; i++) {
                    if (touchPoints[i].id == button) {
                        touchPoints[i].id = TGVTouchPoint.INVALID_TOUCH_ID;
                        break;
                    }
                }
                // The up is forwarded even when no slot matched. The app may therefore see an up
                // for a button it never saw go down.
                tgvApp.pointerUp(button, eventTime, x, y);
                break;

            case MotionEvent.ACTION_CANCEL:

                // A cancelled gesture gets no ups, so every finger still down is released at its
                // last position.
                for (i = 0; i < MAX_TOUCHES; i++) {
                    if (touchPoints[i].id != TGVTouchPoint.INVALID_TOUCH_ID) {
                        tgvApp.pointerUp(touchPoints[i].id, eventTime,
                                touchPoints[i].lastX, touchPoints[i].lastY);
                        touchPoints[i].id = TGVTouchPoint.INVALID_TOUCH_ID;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // For a single touch point don't reset dragging, just move the 
                // current one.
                if (pointerCount == 1) {

                    // Find the used touch point.
                    for (i = 0; i < MAX_TOUCHES; i++) {
                        if (touchPoints[i].id == button) {
                            touchPoints[i].lastX = x;
                            touchPoints[i].lastY = y;
                            break;
                        }
                    }

                    tgvApp.pointerMove(button, eventTime, x, y);

                } else {
                    // The method above doesn't work well with multiple touch points,
                    // but at least it moves all of them
                    for (i = 0; i < pointerCount; i++) {
                        int motionId;

                        actionIndex = i;
                        motionId = tsReflector.getPointerId(event, actionIndex) 
                                   + TGVPointer.TOUCHBASE.getValue();

                        x = tsReflector.getX(event, actionIndex);
                        y = tsReflector.getY(event, actionIndex);

                        int j;

                        // Find the used touch point.
                        for (j = 0; j < MAX_TOUCHES; j++) {
                            if (touchPoints[j].id == motionId) {
                                touchPoints[j].lastX = x;
                                touchPoints[j].lastY = y;
                                break;
                            }
                        }

                        tgvApp.pointerMove(motionId, eventTime, x, y);
                    }
                }
                break;

            default: 
        }
        return true;
    }
    
    @Override
    public void onPause() {
    	
    	/** Send a touch-up event for every touch point still in progress
    	 * when the app is paused.
    	 */
        // Find the used touch point.
        for (int i = 0; i < MAX_TOUCHES; i++) {
            // Each finger still down gets a synthetic up, using its last known position and the
            // current time. Without this the app would keep a drag or pinch active after the
            // activity returns from pause. Freeing the slot stops the same up being sent twice.
            if (touchPoints[i].id != TGVTouchPoint.INVALID_TOUCH_ID) {
        		tgvApp.pointerUp(touchPoints[i].id, System.currentTimeMillis(), 
        		        touchPoints[i].lastX, touchPoints[i].lastY);
                touchPoints[i].id = TGVTouchPoint.INVALID_TOUCH_ID;
            }
        }
        super.onPause();
    }

    /**
     * Calculate and return the maximum amount of heap which we can use without
     * paging. This checks what the OS has told us is available.
     * 
     * @param minHeapSize  Minimum heap size to return
     * @return             Maximum heap size in K.
     */
    public int getMaxHeap(int minHeapSize) {
        // This returns a size in KB. It is never less than minHeapSize, and it falls back to
        // minHeapSize when no memory information can be read.
        ActivityManager activityManager;
        int maxHeap = minHeapSize;
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager  == null) {
            TGVLog.d(debugTag, "Error: getMaxHeap could not obtain ACTIVITY_SERVICE");
        } else {
            ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
            if (mInfo == null) {
                TGVLog.d(debugTag, "Error: getMaxHeap could not instantiate MemoryInfo");
            } else {
                activityManager.getMemoryInfo(mInfo);
                // The usable memory is what remains above the system's low memory threshold.
                long maxHeapLong = mInfo.availMem - mInfo.threshold;
                /*
                 * We'll take 75% of that to allow for some variation in available memory
                 */
                maxHeapLong = (3 * maxHeapLong) / 4096;
                
                // The minimum wins when the computed value is not larger. The value is cast to int
                // without a bound.
                if(minHeapSize < maxHeapLong)
                    maxHeap = (int)(maxHeapLong);
                TGVLog.d(debugTag, "Maximum Heap Size: "+maxHeap+" KB");
            }
        }
        return maxHeap;
    }

    /**
     * Set the locale based on what the device is currently set to.
     */
    public void setLocale() {
        TGVLocale tgvLocale;
        Locale thisLocale;

        tgvLocale = TGVLocale.getInstance();

        /*
         * Get the device's default locale
         */
        thisLocale = Locale.getDefault();

        /*
         * Output the current locale
         */
        TGVLog.d(debugTag, "setLocale():"+thisLocale.toString());

        /*
         * English UK is the default
         */
        if (thisLocale.equals(Locale.UK) || thisLocale.equals(Locale.ENGLISH)) {
            tgvLocale.set(TGVLocaleLocales.ENGLISH_UNITED_KINGDOM);
        /*
         * English Canada not currently supported
         */

        /*
         * French Canada
         */
        } else if (thisLocale.equals(Locale.CANADA_FRENCH)) {
            tgvLocale.set(TGVLocaleLocales.FRENCH_CANADA);
        /*
         * French France
         */
        } else if (thisLocale.equals(Locale.FRANCE) || thisLocale.equals(Locale.FRENCH)) {
            tgvLocale.set(TGVLocaleLocales.FRENCH_FRANCE);

        /*
         * Chinese China
         */
        } else if (thisLocale.equals(Locale.CHINA) || thisLocale.equals(Locale.CHINESE) 
                || thisLocale.equals(Locale.SIMPLIFIED_CHINESE) || thisLocale.equals(Locale.PRC)) {
            tgvLocale.set(TGVLocaleLocales.CHINESE_CHINA);

        /*
         * Chinese Taiwan
         */
        } else if (thisLocale.equals(Locale.TRADITIONAL_CHINESE)) {
            tgvLocale.set(TGVLocaleLocales.CHINESE_TAIWAN);

        /*
         * German Germany
         */
        } else if (thisLocale.equals(Locale.GERMAN) || thisLocale.equals(Locale.GERMANY)) {
            tgvLocale.set(TGVLocaleLocales.GERMAN_GERMANY);

        /*
         * Italian Italy
         */
        } else if (thisLocale.equals(Locale.ITALIAN) || thisLocale.equals(Locale.ITALY)) {
            tgvLocale.set(TGVLocaleLocales.ITALIAN_ITALY);

        /*
         * Japanese Japan
         */
        } else if (thisLocale.equals(Locale.JAPAN) || thisLocale.equals(Locale.JAPANESE)) {
            tgvLocale.set(TGVLocaleLocales.JAPANESE_JAPAN);

        /*
         * Korean Korea
         */
        } else if (thisLocale.equals(Locale.KOREA) || thisLocale.equals(Locale.KOREAN)) {
            tgvLocale.set(TGVLocaleLocales.KOREAN_KOREA);

        /*
         * English US
         */
        } else if (thisLocale.equals(Locale.US)) {
            tgvLocale.set(TGVLocaleLocales.ENGLISH_UNITED_STATES);

        /*
         * Polish Poland
         */
        } else if (thisLocale.toString().equals("pl_PL")) {
            tgvLocale.set(TGVLocaleLocales.POLISH_POLAND);

        /*
         * Russian Russia
         */
        } else if (thisLocale.toString().equals("ru_RU")) {
            tgvLocale.set(TGVLocaleLocales.RUSSIAN_RUSSIA);

        /*
         * Turkish Turkey
         */
        } else if (thisLocale.toString().equals("tr_TR")) {
            tgvLocale.set(TGVLocaleLocales.TURKISH_TURKEY);

        /*
         * Portuguese Portugal
         */
        } else if (thisLocale.toString().equals("pt_PT")) {
            tgvLocale.set(TGVLocaleLocales.PORTUGUESE_PORTUGAL);

        /*
         * Spanish Spain
         */
        } else if (thisLocale.toString().equals("es_ES")) {
            tgvLocale.set(TGVLocaleLocales.SPANISH_SPAIN);

        /*
         * Arabic
         */
        } else if (thisLocale.toString().equals("ar_AR")) {
            tgvLocale.set(TGVLocaleLocales.ARABIC);

        /*
         * Begali India
         */
        } else if (thisLocale.toString().equals("bn_IN")) {
            tgvLocale.set(TGVLocaleLocales.BEGALI_INDIA);

        /*
         * Croatian Croatia
         */
        } else if (thisLocale.toString().equals("hr_HR")) {
            tgvLocale.set(TGVLocaleLocales.CROATIAN_CROATIA);

        /*
         * Czech Czech Republic
         */
        } else if (thisLocale.toString().equals("cs_CZ")) {
            tgvLocale.set(TGVLocaleLocales.CZECH_CZECH_REPUBLIC);

        /*
         * Danish Denmark
         */
        } else if (thisLocale.toString().equals("da_DK")) {
            tgvLocale.set(TGVLocaleLocales.DANISH_DENMARK);

        /*
         * Dutch The Netherlands
         */
        } else if (thisLocale.toString().equals("nl_NL")) {
            tgvLocale.set(TGVLocaleLocales.DUTCH_THE_NETHERLANDS);

        /*
         * Finnish Finland
         */
        } else if (thisLocale.toString().equals("fi_FI")) {
            tgvLocale.set(TGVLocaleLocales.FINNISH_FINLAND);

        /*
         * Greek Greece
         */
        } else if (thisLocale.toString().equals("el_GR")) {
            tgvLocale.set(TGVLocaleLocales.GREEK_GREECE);

        /*
         * Gujarati India
         */
        } else if (thisLocale.toString().equals("gu_IN")) {
            tgvLocale.set(TGVLocaleLocales.GUJARATI_INDIA);

        /*
         * Hebrew Israel
         */
        } else if (thisLocale.toString().equals("he_IL")) {
            tgvLocale.set(TGVLocaleLocales.HEBREW_ISRAEL);

        /*
         * Hindi India
         */
        } else if (thisLocale.toString().equals("hi_IN")) {
            tgvLocale.set(TGVLocaleLocales.HINDI_INDIA);

        /*
         * Hungarian Hungary
         */
        } else if (thisLocale.toString().equals("hu_HU")) {
            tgvLocale.set(TGVLocaleLocales.HUNGARIAN_HUNGARY);

        /*
         * Kannada India
         */
        } else if (thisLocale.toString().equals("kn_IN")) {
            tgvLocale.set(TGVLocaleLocales.KANNADA_INDIA);

        /*
         * Malayalam India
         */
        } else if (thisLocale.toString().equals("ml_IN")) {
            tgvLocale.set(TGVLocaleLocales.MALAYALAM_INDIA);

        /*
         * Marathi India
         */
        } else if (thisLocale.toString().equals("mr_IN")) {
            tgvLocale.set(TGVLocaleLocales.MARATHI_INDIA);

        /*
         * Norwegian Norway
         */
        } else if (thisLocale.toString().equals("no_NO")) {
            tgvLocale.set(TGVLocaleLocales.NORWEGIAN);

        /*
         * Portuguese Brazil
         */
        } else if (thisLocale.toString().equals("pt_BR")) {
            tgvLocale.set(TGVLocaleLocales.PORTUGUESE_BRAZIL);

        /*
         * Punjabi India
         */
        } else if (thisLocale.toString().equals("pa_IN")) {
            tgvLocale.set(TGVLocaleLocales.PUNJABI_INDIA);

        /*
         * Romanian Romania
         */
        } else if (thisLocale.toString().equals("ro_RO")) {
            tgvLocale.set(TGVLocaleLocales.ROMANIAN_ROMANIA);

        /*
         * Slovak Slovakia
         */
        } else if (thisLocale.toString().equals("sk_SK")) {
            tgvLocale.set(TGVLocaleLocales.SLOVAK_SLOVAKIA);

        /*
         * Spanish Colombia
         */
        } else if (thisLocale.toString().equals("es_CO")) {
            tgvLocale.set(TGVLocaleLocales.SPANISH_COLOMBIA);

        /*
         * Spanish Dominican Republic
         */
        } else if (thisLocale.toString().equals("es_DO")) {
            tgvLocale.set(TGVLocaleLocales.SPANISH_DOMINICAN_REPUBLIC);

        /*
         * Swedish Sweden
         */
        } else if (thisLocale.toString().equals("sv_SE")) {
            tgvLocale.set(TGVLocaleLocales.SWEDISH_SWEDEN);

        /*
         * Tamil India
         */
        } else if (thisLocale.toString().equals("ta_IN")) {
            tgvLocale.set(TGVLocaleLocales.TAMIL_INDIA);

        /*
         * Telugu India
         */
        } else if (thisLocale.toString().equals("te_IN")) {
            tgvLocale.set(TGVLocaleLocales.TELUGU_INDIA);

        /*
         * Thai Thailand
         */
        } else if (thisLocale.toString().equals("th_TH")) {
            tgvLocale.set(TGVLocaleLocales.THAI_THAILAND);

        /*
         * Ukrainian Ukraine
         */
        } else if (thisLocale.toString().equals("uk_UA")) {
            tgvLocale.set(TGVLocaleLocales.UKRAINIAN_UKRAINE);

        /*
         * Vietnamese Vietnam
         */
        } else if (thisLocale.toString().equals("vi_VN")) {
            tgvLocale.set(TGVLocaleLocales.VIETNAMESE_VIETNAM);

        /*
         * Polish Poland
         */
        } else if (thisLocale.toString().startsWith("pl_")) {
            tgvLocale.set(TGVLocaleLocales.POLISH_POLAND);

        /*
         * Russian
         */
        } else if (thisLocale.toString().startsWith("ru_")) {
            tgvLocale.set(TGVLocaleLocales.RUSSIAN_RUSSIA);

        /*
         * Turkish Turkey
         */
        } else if (thisLocale.toString().startsWith("tr_")) {
            tgvLocale.set(TGVLocaleLocales.TURKISH_TURKEY);
            
        /*
         * Portuguese Portugal
         */
        } else if (thisLocale.toString().startsWith("pt_")) {
            tgvLocale.set(TGVLocaleLocales.PORTUGUESE_PORTUGAL);

        /*
         * Spanish Spain
         */
        } else if (thisLocale.toString().startsWith("es_")) {
            tgvLocale.set(TGVLocaleLocales.SPANISH_SPAIN);

        /*
         * French France
         */
        } else if (thisLocale.toString().startsWith("fr_")) {
            tgvLocale.set(TGVLocaleLocales.FRENCH_FRANCE);

        /*
         * Italian
         */
        } else if (thisLocale.toString().startsWith("it_")) {
            tgvLocale.set(TGVLocaleLocales.ITALIAN_ITALY);

        /*
         * Arabic
         */
        } else if (thisLocale.toString().startsWith("ar_")) {
            tgvLocale.set(TGVLocaleLocales.ARABIC);

        /*
         * Begali India
         */
        } else if (thisLocale.toString().startsWith("bn_")) {
            tgvLocale.set(TGVLocaleLocales.BEGALI_INDIA);

        /*
         * Croatian Croatia
         */
        } else if (thisLocale.toString().startsWith("hr_")) {
            tgvLocale.set(TGVLocaleLocales.CROATIAN_CROATIA);

        /*
         * Czech Czech Republic
         */
        } else if (thisLocale.toString().startsWith("cs_")) {
            tgvLocale.set(TGVLocaleLocales.CZECH_CZECH_REPUBLIC);

        /*
         * Danish Denmark
         */
        } else if (thisLocale.toString().startsWith("da_")) {
            tgvLocale.set(TGVLocaleLocales.DANISH_DENMARK);

        /*
         * German Germany
         */
        } else if (thisLocale.toString().startsWith("de_")) {
            tgvLocale.set(TGVLocaleLocales.GERMAN_GERMANY);

        /*
         * Dutch The Netherlands
         */
        } else if (thisLocale.toString().startsWith("nl_")) {
            tgvLocale.set(TGVLocaleLocales.DUTCH_THE_NETHERLANDS);

        /*
         * Finnish Finland
         */
        } else if (thisLocale.toString().startsWith("fi_")) {
            tgvLocale.set(TGVLocaleLocales.FINNISH_FINLAND);

        /*
         * Greek Greece
         */
        } else if (thisLocale.toString().startsWith("el_")) {
            tgvLocale.set(TGVLocaleLocales.GREEK_GREECE);

        /*
         * Gujarati India
         */
        } else if (thisLocale.toString().startsWith("gu_")) {
            tgvLocale.set(TGVLocaleLocales.GUJARATI_INDIA);

        /*
         * Hebrew Israel
         */
        } else if (thisLocale.toString().startsWith("he_")) {
            tgvLocale.set(TGVLocaleLocales.HEBREW_ISRAEL);

        /*
         * Hindi India
         */
        } else if (thisLocale.toString().startsWith("hi_")) {
            tgvLocale.set(TGVLocaleLocales.HINDI_INDIA);

        /*
         * Hungarian Hungary
         */
        } else if (thisLocale.toString().startsWith("hu_")) {
            tgvLocale.set(TGVLocaleLocales.HUNGARIAN_HUNGARY);

        /*
         * Japanese Japan
         */
        } else if (thisLocale.toString().startsWith("ja_")) {
            tgvLocale.set(TGVLocaleLocales.JAPANESE_JAPAN);

        /*
         * Korean Korea
         */
        } else if (thisLocale.toString().startsWith("ko_")) {
            tgvLocale.set(TGVLocaleLocales.KOREAN_KOREA);

        /*
         * Kannada India
         */
        } else if (thisLocale.toString().startsWith("kn_")) {
            tgvLocale.set(TGVLocaleLocales.KANNADA_INDIA);

        /*
         * Malayalam India
         */
        } else if (thisLocale.toString().startsWith("ml_")) {
            tgvLocale.set(TGVLocaleLocales.MALAYALAM_INDIA);

        /*
         * Marathi India
         */
        } else if (thisLocale.toString().startsWith("mr_")) {
            tgvLocale.set(TGVLocaleLocales.MARATHI_INDIA);

        /*
         * Norwegian Norway
         */
        } else if (thisLocale.toString().startsWith("no_")) {
            tgvLocale.set(TGVLocaleLocales.NORWEGIAN);

        /*
         * Punjabi India
         */
        } else if (thisLocale.toString().startsWith("pa_")) {
            tgvLocale.set(TGVLocaleLocales.PUNJABI_INDIA);

        /*
         * Romanian Romania
         */
        } else if (thisLocale.toString().startsWith("ro_")) {
            tgvLocale.set(TGVLocaleLocales.ROMANIAN_ROMANIA);

        /*
         * Slovak Slovakia
         */
        } else if (thisLocale.toString().startsWith("sk_")) {
            tgvLocale.set(TGVLocaleLocales.SLOVAK_SLOVAKIA);

        /*
         * Swedish Sweden
         */
        } else if (thisLocale.toString().startsWith("sv_")) {
            tgvLocale.set(TGVLocaleLocales.SWEDISH_SWEDEN);

        /*
         * Tamil India
         */
        } else if (thisLocale.toString().startsWith("ta_")) {
            tgvLocale.set(TGVLocaleLocales.TAMIL_INDIA);
            
        /*
         * Telugu India
         */
        } else if (thisLocale.toString().startsWith("te_")) {
            tgvLocale.set(TGVLocaleLocales.TELUGU_INDIA);

        /*
         * Thai Thailand
         */
        } else if (thisLocale.toString().startsWith("th_")) {
            tgvLocale.set(TGVLocaleLocales.THAI_THAILAND);

        /*
         * Ukrainian Ukraine
         */
        } else if (thisLocale.toString().startsWith("uk_")) {
            tgvLocale.set(TGVLocaleLocales.UKRAINIAN_UKRAINE);

        /*
         * Vietnamese Vietnam
         */
        } else if (thisLocale.toString().startsWith("vi_")) {
            tgvLocale.set(TGVLocaleLocales.VIETNAMESE_VIETNAM);

        /*
         * Chinese China
         */
        } else if (thisLocale.toString().startsWith("zh_")) {
        	tgvLocale.set(TGVLocaleLocales.CHINESE_CHINA);
        	
        /*
         * English UK set to the default
         */ 
        } else {
            tgvLocale.set(TGVLocaleLocales.ENGLISH_UNITED_KINGDOM);
        }
    }
    
    
    
	/** Called when the app is first launched, and performs one time initialization.
	 *
	 * @param savedInstanceState save state information
	 */
	@Override 
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 	    
		tgvApp = TGVApp.getInstance(); 

		viewGroup = new ViewWithBIC(this);

		View v;
	    // Either the OpenGL or the software display is used, never both. tgvDisplay and v always
	    // refer to the same object.
	    if(TGVCore.useOpenGL()) {
	    	TGVGlDisplay glDisplay = new TGVGlDisplay(this, this);
		    TGVGlRenderer tgvGlRenderer = new TGVGlRenderer(glDisplay);
		    glDisplay.setRenderer(tgvGlRenderer);

		    // Frames are drawn only when the core asks for the screen to be redrawn, not
		    // continuously.
		    glDisplay.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY); //the renderer is to render only when the underlying core requests the screen to be redrawn (by requesting a blit to display)
			tgvDisplay = glDisplay;
			v = glDisplay;
	    }
	    else{	    	
	    	TGVDisplay softwareDisplay = new TGVDisplay(this, this);
	    	tgvDisplay = softwareDisplay;
	    	v = softwareDisplay;	    	
	    }

	    // The video view is added before the display. A FrameLayout draws later children on top,
	    // so the display sits above the video.
	    if (TGVVideo.isVideoEnabled()) {
	        tgvVideo = new TGVVideo(this, tgvDisplay);
	        viewGroup.addView(tgvVideo);
	    }

	    viewGroup.addView(v);
	    
	    // Do any final GUI setup in user subclass
	    onPreContentViewSetup();
	    
	    setContentView(viewGroup);
	    // Touch is bound to the display view, so pointer coordinates are relative to that view.
	    v.setOnTouchListener(this);
	    

		tgvFileSys = new TGVFileSys();
	    // Register to recieve file system state changes
		csbr = new CardStateBroadcastReceiver();
		// The receiver is registered here and unregistered in onDestroy. register only registers
		// once, because it checks whether intentFilter has already been created.
		csbr.register();
		tsReflector = new TouchScreenReflector();
		
		// Be notified of zoom level changes
		tgvControl = TGVControl.getInstance();
		// The zoom level and its limits are cached from each zoom event. They change only through
		// this listener, which is added here and removed in onDestroy.
		tgvControlListener = new TGVControlAdapter() {
			@Override
			public void onZoom(TGVControlZoomEvent e) {
				zoomLevel = (int) e.getZoom();
				minZoom = (int) e.getMinZoom();
				maxZoom = (int) e.getMaxZoom();
			}
		};
		tgvControl.addControlListener(tgvControlListener);
		
		new TGVTcp(this);
	}
	
    /**
     * Called when any final GUI setup needs to be performed that is specific to a user's app.
     */
	public void onPreContentViewSetup() {
		// Nothing here - subclass if needed to implement anything.
	}
	   
	@Override protected void onDestroy() {
	    super.onDestroy();
	    if (csbr!=null) {
	    	csbr.unregister();
	    }
	    // The listener is removed so that the TGVControl singleton does not keep this activity
	    // after it is destroyed.
	    tgvControl.removeControlListener(tgvControlListener);
	}
	
	/*
	 * Reports that this activity accepts text input
	 */
	public boolean onCheckIsTextEditor() {
		return true;
	}
	
	/**
	 * Key codes not listed here map to TGVKey.NONE. What the key handlers then do depends on that
	 * value.
	 */
	private TGVKey translateSpecialKey(int keyCode){
		TGVLog.d(debugTag, "translateSpecialKey" + keyCode);
		TGVKey tgvKey;
		
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_DPAD_LEFT:
	            tgvKey = TGVKey.LEFT;  
	            break;
	            
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
	            tgvKey = TGVKey.RIGHT;  
	            break;
	            
	        case KeyEvent.KEYCODE_DPAD_DOWN:
	            tgvKey = TGVKey.DOWN;  
	            break;
	            
	        case KeyEvent.KEYCODE_DPAD_UP:
	            tgvKey = TGVKey.UP;  
	            break;
	               
	        case KeyEvent.KEYCODE_BACK:
	            tgvKey = TGVKey.BACK;  
	            break;
	            
	        case KeyEvent.KEYCODE_DEL:
	            tgvKey = TGVKey.BACKSPACE;  
	            break;
	            
	        case KeyEvent.KEYCODE_DPAD_CENTER:
	            tgvKey = TGVKey.DED_SELECT;  
	            break;
	          	           
	        case KeyEvent.KEYCODE_VOLUME_UP:
	        	tgvKey = TGVKey.DED_ZOOM_IN;   
	            break;	
	            
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        	tgvKey = TGVKey.DED_ZOOM_OUT;  
	            break;
	            
	        default:
	        	tgvKey = TGVKey.NONE;
	    }
	    
	    return tgvKey;   
	}
	
	/**
	 * This input connection keeps a shadow editable for the IME, while committed and composing
	 * text is forwarded to the app. The shadow buffer is emptied after each finished composition,
	 * so the IME only ever sees the current word.
	 */
	private class RenvarenBIC extends BaseInputConnection{
		
		private ViewWithBIC view;
		private ExtractedTextRequest etReq = null;
		private String currentComposition = null;
        public SpannableStringBuilder myEditable = new SpannableStringBuilder();
        private InputMethodManager imm;
        
		public RenvarenBIC(ViewWithBIC targetView, boolean fullEditor, InputMethodManager immIn) {
			super(targetView, fullEditor);

            myEditable.clear();
            myEditable.clearSpans(); 
            Selection.setSelection(myEditable, 0);
			
			this.imm = immIn;
			this.view = targetView;
			
		}
        /**
         * Updates are sent only after the IME has asked for extracted text with a request to
         * monitor it. The whole buffer is always sent, never a partial change, which is why both
         * partial offsets are -1.
         */
        private void updateExtractedText(){            
            if (etReq != null) {

                ExtractedText outText = new ExtractedText();
                if (myEditable != null) {
                    outText.partialEndOffset = -1;
                    outText.partialStartOffset = -1;

                    if ((etReq.flags & InputConnection.GET_TEXT_WITH_STYLES) != 0) {
                        outText.text = myEditable.subSequence(0, myEditable.length());
                    } else {
                        outText.text = TextUtils.substring(myEditable, 0, myEditable.length());
                    }
                    outText.flags = 0;
                    outText.startOffset = 0;
                    outText.selectionStart = Selection.getSelectionStart(myEditable);
                    outText.selectionEnd = Selection.getSelectionEnd(myEditable);

                    imm.updateExtractedText(view, etReq.token, outText);
                }
            }

        }

		@Override
        public Editable getEditable() {
			TGVLog.d(debugTag, "PBIC: getEditable," + myEditable.toString());
			
            return myEditable;
        }
		
		@Override
		public boolean setComposingText(CharSequence text, int newCursorPosition) {
			TGVLog.d(debugTag, "PBIC: setComposingText,"+text.toString());

			
			// The composition is stored before the base class updates the editable.
			// finishComposingText and commitThenClearComposingText can then send it to the app.
			currentComposition = text.toString();
			view.textEditingCommenced();
		    boolean returnVal = super.setComposingText(text, newCursorPosition);
			tgvApp.imeTextComposing(text.toString());
		    updateExtractedText();            
			return returnVal;
		}

		@Override
		public boolean beginBatchEdit() {
			TGVLog.d(debugTag, "beginBatchEdit");	
			return super.beginBatchEdit();
		}

		@Override
		public boolean clearMetaKeyStates(int states) {
			TGVLog.d(debugTag, "clearMetaKeyStates");
			return super.clearMetaKeyStates(states);
		}

		@Override
		public boolean commitCompletion(CompletionInfo text) {
			TGVLog.d(debugTag, "commitCompletion:"+text.toString());
			
		    boolean returnVal = super.commitCompletion(text);
			updateExtractedText();
			currentComposition = null;
			return returnVal;
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			TGVLog.d(debugTag, "commitText:"+text.toString());
			view.textEditingCommenced();
			// The app is told about committed text before the shadow editable changes. Clearing
			// currentComposition afterwards stops finishComposingText from sending the same text a
			// second time.
			tgvApp.imeTextCommitted(text.toString());
		    boolean returnVal = super.commitText(text, newCursorPosition);

			updateExtractedText();

			currentComposition = null;
			return returnVal;
		}

		@Override
		public boolean deleteSurroundingText(int leftLength, int rightLength) {
			TGVLog.d(debugTag, "deleteSurroundingText:"+leftLength+","+rightLength);
		    boolean returnVal = super.deleteSurroundingText(leftLength, rightLength);
		    
		    // Only deletions to the left of the cursor reach the app, sent as one backspace
		    // character per deleted character. For example, (3, 0) sends three backspaces.
		    // Deletions that include text to the right update only the shadow editable.
		    if (rightLength == 0) {
		        StringBuffer backspaces = new StringBuffer(leftLength);
		        for (int i = 0; i < leftLength; i++) {
		            backspaces.append("\b");
		        }
		        
		        tgvApp.imeTextCommitted(backspaces.toString());
		    }
		    updateExtractedText();
		        
			return returnVal;
		}

		@Override
		public boolean endBatchEdit() {
			TGVLog.d(debugTag, "endBatchEdit");
			return super.endBatchEdit();
		}

		@Override
		public boolean finishComposingText() {
			TGVLog.d(debugTag, "finishComposingText");
		    boolean returnVal = super.finishComposingText();
			// A composition not yet committed is sent to the app as committed text. The shadow
			// buffer is then reset to empty, with the cursor at 0.
			if(currentComposition!=null){
				tgvApp.imeTextCommitted(currentComposition);
				currentComposition = null; //returns the composed text to the field being edited
			}
            myEditable.clear();
            myEditable.clearSpans(); 
            Selection.setSelection(myEditable, 0);
			return returnVal;
		}

		@Override
		public int getCursorCapsMode(int reqModes) {
			TGVLog.d(debugTag, "getCursorCapsMode");
			return super.getCursorCapsMode(reqModes);
		}

		@Override
	    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {

			ExtractedText outText = new ExtractedText();

	        // The request is kept so that updateExtractedText can send later changes using its
	        // token.
	        this.etReq = request;
            if (myEditable != null) {
                outText.partialEndOffset = -1;
                outText.partialStartOffset = -1;

                if ((request.flags & InputConnection.GET_TEXT_WITH_STYLES) != 0) {
                    outText.text = myEditable.subSequence(0, myEditable.length());
                } else {
                    outText.text = TextUtils.substring(myEditable, 0, myEditable.length());
                }
                outText.flags = 0;
                outText.startOffset = 0;
                outText.selectionStart = Selection.getSelectionStart(myEditable);
                outText.selectionEnd = Selection.getSelectionEnd(myEditable);
            } else {
                outText = null;
            }
            return outText;
		}

		@Override
		public CharSequence getTextAfterCursor(int length, int flags) {
			TGVLog.d(debugTag, "getTextAfterCursor");
			return super.getTextAfterCursor(length, flags);
		}

		@Override
		public CharSequence getTextBeforeCursor(int length, int flags) {
			TGVLog.d(debugTag, "getTextBeforeCursor 1");
			return super.getTextBeforeCursor(length, flags);
		}

		@Override
		public boolean performContextMenuAction(int id) {
			TGVLog.d(debugTag, "performContextMenuAction");
			return super.performContextMenuAction(id);
		}

		@Override
		public boolean performEditorAction(int editorAction) {
			TGVLog.d(debugTag, "performEditorAction");
			return super.performEditorAction(editorAction);
		}

		@Override
		public boolean performPrivateCommand(String action, Bundle data) {
			TGVLog.d(debugTag, "performPrivateCommand");
			return super.performPrivateCommand(action, data);
		}

		@Override
		public boolean reportFullscreenMode(boolean enabled) {
			TGVLog.d(debugTag, "reportFullscreenMode:"+enabled);
			view.setFullScreenFlag(enabled);
			// Fullscreen mode is reported to the app as the keyboard being shown. Leaving
			// fullscreen reports nothing, so the visibility check in onGlobalLayout decides.
			if(enabled){
				tgvApp.keyboardVisible(true, true);
			}
			return super.reportFullscreenMode(enabled);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			TGVLog.d(debugTag, "sendKeyEvent:"+event.getKeyCode());

			int keyCode;
			
			keyCode = event.getKeyCode();
           
            // Only key releases change the shadow editable. Presses pass straight through to the
            // base class.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                /*
                * Test Movement key
                */
                switch(keyCode) {
                	case KeyEvent.KEYCODE_DPAD_LEFT:
                		// Moving the cursor left from position 0 clears the buffer instead of
                		// moving it. Moving right past the end does the same. This keeps the IME's
                		// context from reaching past text the app has.
                		int selPos = Selection.getSelectionStart(myEditable);
                		if(selPos > 0)
                		{
                			Selection.setSelection(myEditable, selPos - 1);
                		}
                		else if(selPos == 0)
                		{
                			// Cursor is at the beginning of the editable string, reset it.
                			myEditable.clear();
                            myEditable.clearSpans(); 
                            Selection.setSelection(myEditable, 0);
                		}
	                	break;
	                	case KeyEvent.KEYCODE_DPAD_RIGHT:
	                		int selPost = Selection.getSelectionStart(myEditable);
	                		if(selPost > -1 && selPost < myEditable.length())
	                		{
	                			Selection.setSelection(myEditable, selPost + 1);
	                		}
	                		else if(selPost == myEditable.length())
	                		{
	                			myEditable.clear();
	                            myEditable.clearSpans(); 
	                            Selection.setSelection(myEditable, 0);
	                		}
		                	break;
		                case KeyEvent.KEYCODE_DEL:
		                	// The deletion is wrapped in a batch edit so that the IME sees a
		                	// single change.
		                	this.beginBatchEdit(); //yes this is intended only for IMEs - but its the only way to get this to work with a soft keyboard
		                	int cursorPos = Selection.getSelectionStart(myEditable);
                    		TGVLog.d(debugTag,"deleting char at cursor: "+cursorPos);
                    		if( cursorPos > 0 ) {
                    			myEditable.delete(cursorPos - 1, cursorPos);
                    		}		
                    		this.endBatchEdit();
		                	break;
                    
                     default:
                     	{
                     		// Newline inserts a single placeholder character at the cursor into
                     		// the shadow editable.
                     		if(event.getUnicodeChar() == 10) {
                     			myEditable.insert(Selection.getSelectionStart(myEditable), "*");
                     		}
                             break;
                     	 }
                }
            }
            
            // Every key event, including the ones handled above, still goes to the base class as
            // well.
            return super.sendKeyEvent(event);
        }

		@Override
		public boolean setSelection(int start, int end) {
			TGVLog.d(debugTag, "setSelection");
			return super.setSelection(start, end);
		}
		
		/**
		 * This commits pending composing text without clearing the editable. It is used when the
		 * keyboard is hidden.
		 */
		public void commitThenClearComposingText(){
			TGVLog.d(debugTag,"commitThenClearComposingText");
			if(currentComposition!=null){
				tgvApp.imeTextCommitted(currentComposition);
				currentComposition = null; //returns the composed text to the field being edited
			}
		}
		
	}
    
    /**
     * Detects card mount and unmount events from Android OS.
     */
    private class CardStateBroadcastReceiver extends BroadcastReceiver {
        IntentFilter intentFilter;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            TGVLog.d(debugTag, "SD card state changed:"+intent.getAction());
            // Actions other than mounted and unmounted are ignored.
            if(Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())){
                tgvFileSys.notifyCardUnmount();
            }
            else if(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())){
                tgvFileSys.notifyCardMount();
            }
        }

        public void register()
        {
            if (intentFilter == null)
            {
                intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
                intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
                // The file data scheme is needed because media mount broadcasts carry a file URI.
                // Without it the filter would match none of them.
                intentFilter.addDataScheme("file");
                registerReceiver(this, intentFilter);
            }
        }

        public void unregister()
        {
            unregisterReceiver(this);
        }
    }
    /**
     * The multi-touch MotionEvent methods are looked up by reflection. When a method is missing,
     * the matching accessor returns a fixed default: 1 pointer, id 0, or coordinate 0.
     */
    private class TouchScreenReflector {
        private Method reflectGetPointerCount;
        private Method reflectGetPointerId;
        private Method reflectGetX;
        private Method reflectGetY;
        
        /**
         * These values are the platform's ACTION_POINTER_DOWN and ACTION_POINTER_UP action codes.
         * They are compared after masking with ACTION_MASK.
         */
        public static final int ACTION_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN;
        public static final int ACTION_POINTER_UP = MotionEvent.ACTION_POINTER_UP;

        public TouchScreenReflector() {
            initMembers();
        }
        
        private void initMembers() {
            try {
                reflectGetPointerCount =
                        MotionEvent.class.getMethod("getPointerCount");
            } catch (NoSuchMethodException e) {
                TGVLog.d(debugTag, "MotionEvent.getPointerCount() not supported");
            }
            
            try {
                reflectGetPointerId =
                        MotionEvent.class.getMethod("getPointerId", int.class);
            } catch (NoSuchMethodException e) {
                TGVLog.d(debugTag, "MotionEvent.getPointerId() not supported");
            }
            
            try {
                reflectGetX =
                        MotionEvent.class.getMethod("getX", int.class );
            } catch (NoSuchMethodException e) {
                TGVLog.d(debugTag, "MotionEvent.getX() not supported");
            }
            
            try {
                reflectGetY =
                        MotionEvent.class.getMethod("getY", int.class);
            } catch (NoSuchMethodException e) {
                TGVLog.d(debugTag, "MotionEvent.getY() not supported");
            }
        }
        
        public int getPointerCount(MotionEvent event) {
            int result;
            
            if (reflectGetPointerCount == null) {
                result = 1;
            } else {
                try {
                    Object retObject = reflectGetPointerCount.invoke(event);
                    // Any failure when invoking the method is treated as a single pointer. The
                    // single touch path then reads coordinates from getX() and getY() with no
                    // arguments.
                    result = (Integer)retObject;
                } catch (Exception e) {
                    TGVLog.d(debugTag, "getPointerCount, exception");
                    result = 1;
                }
            }
            
            return result;
        }
        
        public int getPointerId(MotionEvent event, int index) {
            int result;
            TGVLog.d(debugTag, "getPointerId");
         
            if (reflectGetPointerId == null) {
                result = 0;
            } else {
                try {
                    Object retObject = reflectGetPointerId.invoke(event, index);
                    result = (Integer)retObject;
                } catch (Exception e) {
                    TGVLog.d(debugTag, "getPointerId, exception");
                    result = 0;
                }
            }
            
            return result;            
        }
        
        public int getX(MotionEvent event, int index) {
            int result;

            if (reflectGetPointerId == null) {
                result = 0;
            } else {
                try {
                    Object retObject = reflectGetX.invoke(event, index);
                    float fResult = (Float)retObject;
                    // The float coordinate is truncated toward zero. For example, 12.9 becomes 12,
                    // and -0.5 becomes 0, which then passes the negative coordinate check.
                    result = (int)fResult;
                } catch (Exception e) {
                    TGVLog.d(debugTag, "getX, exception");
                    result = 0;
                }
            }
            
            return result;            
        }  
        
        public int getY(MotionEvent event, int index) {
            int result;

            if (reflectGetPointerId == null) {
                result = 0;
            } else {
                try {
                    Object retObject = reflectGetY.invoke(event, index);
                    float fResult = (Float)retObject;
                    result = (int)fResult;
                } catch (Exception e) {
                    TGVLog.d(debugTag, "getY, exception");
                    result = 0;
                }
            }
            
            return result;            
        }    }
	
}
