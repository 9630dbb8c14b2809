package com.renvaren.tgv.app.ue2fileviewer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.renvaren.tgv.TGVBase;
import com.renvaren.tgv.app.common.RequestExcelCellEditDialog;
import com.renvaren.tgv.app.common.RequestStringDialog;
import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVError;
import com.renvaren.tgv.lib.TGVFile;
import com.renvaren.tgv.lib.TGVKey;
import com.renvaren.tgv.lib.TGVLog;
import com.renvaren.tgv.lib.TGVThread;
import com.renvaren.tgv.lib.app.TGVAppDocumentLoadedEvent;
import com.renvaren.tgv.lib.app.TGVAppEventAdapter;
import com.renvaren.tgv.lib.app.TGVAppEventListener;
import com.renvaren.tgv.lib.app.TGVAppInitCompleteEvent;
import com.renvaren.tgv.lib.app.TGVAppInitFailedEvent;
import com.renvaren.tgv.lib.app.TGVAppLoadFlags;
import com.renvaren.tgv.lib.app.TGVAppRequestShutdownEvent;
import com.renvaren.tgv.lib.app.TGVAppShutdownType;
import com.renvaren.tgv.lib.config.TGVConfig;
import com.renvaren.tgv.lib.config.TGVConfigEventAdapter;
import com.renvaren.tgv.lib.config.TGVConfigEventListener;
import com.renvaren.tgv.lib.config.TGVConfigKeyString;
import com.renvaren.tgv.lib.request.TGVRequest;
import com.renvaren.tgv.lib.request.TGVRequestEventAdapter;
import com.renvaren.tgv.lib.request.TGVRequestEventListener;
import com.renvaren.tgv.lib.request.TGVRequestExcelCellEdit;
import com.renvaren.tgv.lib.request.TGVRequestResultType;
import com.renvaren.tgv.lib.request.TGVRequestString;
import com.renvaren.tgv.lib.request.TGVRequestTransitionEvent;
import com.renvaren.tgv.lib.screen.TGVScreen;
import com.renvaren.tgv.lib.screen.TGVScreenCaptureEvent;
import com.renvaren.tgv.lib.screen.TGVScreenEventAdapter;
import com.renvaren.tgv.lib.screen.TGVScreenEventListener;
import com.renvaren.tgv.lib.screen.TGVScreenResizedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Entry point for the File Viewer.
 */
@SuppressWarnings("unused")
public class RenvarenViewer extends TGVBase
{
	private static final String debugTag = "RenvarenMobileOffice";
	// Minimum movement required to generate a pan (vs a tap)
	private static final int WANDERTHRESHOLD_IN_MM = 3;
	// The number of MM in an inch
	private static final int MM_PER_INCH = 25; 
	private SharedPreferences preferences;
	private static final int MENU_OPEN_ID = 0;
	private boolean sideways = false;
	private TGVConfigEventListener tgvConfigListener;
	private TGVScreenEventListener tgvScreenListener;
	private TGVRequestEventListener tgvRequestListener;
	private TGVAppEventListener tgvAppEventListener;
	private TGVConfig tgvConfig;
	private TGVScreen tgvScreen;
	private TGVRequest tgvRequest;
	private boolean renvarenAppRunning = false;
    private boolean chooseFileFromMenuActive = false;
	/**
	 * Starts true so out-of-memory errors during startup are ignored; it becomes false once a
	 * document first reaches the screen.
	 */
	private boolean suppressOomAlertDialog = true;

    /**
     * Every error shown through here is fatal: pressing OK finishes the activity.
     */
    public void onError(String errMsg)
    {
        FatalErrorDialog errDialog = new FatalErrorDialog(this, errMsg);
        errDialog.show();
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.Window.Callback#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Ignore menu keypresses
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// Returning false tells Android the key was not handled, and the base class never sees
			// menu keys.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
    	// The storage state is read before super.onCreate so the later check uses the state at
    	// launch.
    	File sdcard = Environment.getExternalStorageDirectory();
    	String sdcardState = Environment.getExternalStorageState();
    	Intent callingIntent = getIntent();
        super.onCreate(savedInstanceState);
		
		/* If we are handling a file (via an ACTION_VIEW intent), then we do not need to
		 * have a valid sdcard mounted & writeable.
		 * Otherwise a writeable sdcard is required.
		 */
        if ((Intent.ACTION_VIEW.equals(callingIntent.getAction())) || (sdcard != null && sdcard.canWrite()))
        {
        	// Set the heap limit and let the heap expand
        	int heapLimit = getMaxHeap(32768);
        	// The heap limit comes from getMaxHeap with 32768 as its argument, and the heap may
        	// then grow up to that limit.
        	tgvApp.setHeapLimit(heapLimit); 
        	tgvApp.setExpandingHeap();
        	// get global preferences; this refers to current preference context
        	preferences = PreferenceManager.getDefaultSharedPreferences(this);

        	tgvConfig = TGVConfig.getInstance();
        	tgvConfig.addConfigEventListener(tgvConfigListener = new TGVConfigEventAdapter()
        	{
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.config.TGVConfigEventAdapter#onConfigReady()
        		 */
        		@Override
        		public void onConfigReady()
        		{
        			// Average of the X and Y densities, e.g. 160 and 240 dpi give 200.
        			int xDpi = (int)((tgvDisplay.screenGetXdpi() + tgvDisplay.screenGetYdpi()) / 2.0);
        			// Integer division: 200 dpi / 25 gives 8 pixels per mm, and any density under
        			// 25 gives 0.
        			int mmDpi = xDpi / MM_PER_INCH;
        			
        			TGVLog.d("Renvaren", "Device Build Version: " + Build.VERSION.RELEASE); 
        			int screenHeight = tgvDisplay.screenGetHeight();
        			int screenWidth = tgvDisplay.screenGetWidth();
        			TGVLog.d("Config", "Config Vals screenWidth:" +screenWidth +"screenHeight: "+screenHeight);
					// Make the page buffer bigger than the screen size
        			tgvConfig.setInt(TGVConfigKeyString.DispmanPageBufferSize, screenWidth * screenHeight * 2);
        			// Cache frequently zoomed text at double screen size
        			tgvConfig.setInt(TGVConfigKeyString.Renvaren_HQCacheWidth, screenWidth * 2);
        			tgvConfig.setInt(TGVConfigKeyString.Renvaren_HQCacheHeight, screenHeight * 2);

        			// Wander threshold in pixels
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenInt_wanderThreshold, mmDpi * WANDERTHRESHOLD_IN_MM);
        			TGVLog.d("Config", "RenvarenInt_wanderThreshold in mm :"+WANDERTHRESHOLD_IN_MM);
        			TGVLog.d("Config", "RenvarenInt_wanderThreshold in pixel is :"+ mmDpi * WANDERTHRESHOLD_IN_MM);
        			// Set up the keys for desktop-style usage
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_zoomInKey, 51);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_zoomOutKey, 49);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_previousPageKey, 52);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_nextPageKey, 54);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_fitPageKey, 53);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_firstPageKey, 55);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_lastPageKey, 57);
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_panUpKey, TGVKey.UP.getValue());
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_panDownKey, TGVKey.DOWN.getValue());
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_panLeftKey, TGVKey.LEFT.getValue());
        			tgvConfig.setInt(TGVConfigKeyString.RenvarenConfig_panRightKey, TGVKey.RIGHT.getValue());               
        			// If the initial document is a file, set the resource path so that it can find that file
        			tgvConfig.setString(TGVConfigKeyString.Renvaren_resourcePath, "file://localhost");
        			// Path for settings in the application's data directory
        			tgvConfig.setString(TGVConfigKeyString.Renvaren_settingsPath, "/data/data/com.renvaren.tgv.app.ue2fileviewer/");
        			// User documents go to the default save directory on external storage
        			tgvConfig.setString(TGVConfigKeyString.Renvaren_userDocumentsFolder, getDefaultSaveDir().getAbsolutePath());

        			// Enable inline text editing
        			tgvConfig.setInt(TGVConfigKeyString.Renvaren_inlineTextEntry, 1);

        			// Apply the device locale
        			setLocale();
        		}
        	});

        	tgvScreen = TGVScreen.getInstance();
        	tgvScreen.addScreenEventListener(tgvScreenListener = new TGVScreenEventAdapter()
        	{
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.screen.TGVScreenEventAdapter#onCaptureComplete(com.renvaren.tgv.lib.screen.TGVScreenCaptureEvent)
        		 */
        		@Override
        		public void onCaptureComplete(TGVScreenCaptureEvent event)
        		{
					// The pixel conversion and JPEG write run on a separate thread, keeping the
					// callback itself short.
					new BitmapCopyThread(event.getDest()).start();
        		}
        		
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.screen.TGVScreenEventAdapter#onResized(com.renvaren.tgv.lib.screen.TGVScreenResizedEvent)
        		 */
        		@Override
        		public void onResized(TGVScreenResizedEvent event)
        		{
        			TGVLog.d(debugTag, "onResized");
        		}
        	});

        	tgvRequest = TGVRequest.getInstance();
        	tgvRequest.addRequestEventListener(tgvRequestListener = new TGVRequestEventAdapter()
        	{
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.request.TGVRequestEventAdapter#onString(com.renvaren.tgv.lib.request.TGVRequestString)
        		 */
        		@Override
        		public void onString(TGVRequestString event)
        		{
        			RequestStringDialog stringDialog = new RequestStringDialog(RenvarenViewer.this, tgvRequest, event);
        			stringDialog.show();
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.request.TGVRequestEventAdapter#onTransition(com.renvaren.tgv.lib.request.TGVRequestTransitionEvent)
        		 */
        		@Override
        		public void onTransition(TGVRequestTransitionEvent event)
        		{
        			TGVLog.d(debugTag, "onTransition");       			
        			// Every transition is accepted without asking the user, and the engine is told
        			// straight away.
        			event.setResult(TGVRequestResultType.ACCEPTED);
        			tgvRequest.notifyTransition(event);
        		}
        		
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.request.TGVRequestEventAdapter#onExcelCellEdit(com.renvaren.tgv.lib.request.TGVRequestExcelCellEdit)
        		 */
        		@Override
        		public void onExcelCellEdit(TGVRequestExcelCellEdit event)
        		{
                    TGVLog.d(debugTag, "onExcelCellEdit");
        			RequestExcelCellEditDialog stringDialog = new RequestExcelCellEditDialog(RenvarenViewer.this, tgvRequest, event);
        			stringDialog.show();
        		}
        	});

        	tgvApp.addAppEventListener(tgvAppEventListener = new TGVAppEventAdapter()
        	{
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onInitComplete(com.renvaren.tgv.lib.app.TGVAppInitCompleteEvent)
        		 */
        		@Override
        		public void onInitComplete(TGVAppInitCompleteEvent event)
        		{
        			TGVLog.d(debugTag, "onInitComplete");  
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onSplashScreenDone()
        		 */
        		@Override
        		public void onSplashScreenDone()
        		{
        			TGVLog.d(debugTag, "onSplashScreenDone");
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onInitFailed(com.renvaren.tgv.lib.app.TGVAppInitFailedEvent)
        		 */
        		@Override
        		public void onInitFailed(TGVAppInitFailedEvent event)
        		{
        			TGVLog.d(debugTag, "onInitFailed");
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onRequestShutdown(com.renvaren.tgv.lib.app.TGVAppRequestShutdownEvent)
        		 */
        		@Override
        		public void onRequestShutdown(TGVAppRequestShutdownEvent event)
        		{
        			TGVLog.d(debugTag, "onRequestShutdown");
					// Shutdown types other than these two leave the activity running.
					if ((event.getShutdownType() == TGVAppShutdownType.SHUTDOWN_HOST_APPLICATION) || (event.getShutdownType() == TGVAppShutdownType.NONE))
					{
						RenvarenViewer.this.finish();
					}
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onDocumentOnScreen(java.lang.String)
        		 */
        		@Override
        		public void onDocumentOnScreen(String url)
        		{
        			TGVLog.d(debugTag, "onDocumentOnScreen");
					// A document is now visible, so the next out-of-memory error is no longer
					// suppressed.
					suppressOomAlertDialog = false;
        		}
        		
        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onDocumentLoaded(com.renvaren.tgv.lib.app.TGVAppDocumentLoadedEvent)
        		 */
        		@Override
        		public void onDocumentLoaded(TGVAppDocumentLoadedEvent event)
        		{
        			TGVLog.d(debugTag, "onDocumentLoaded");
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onError(com.renvaren.tgv.lib.TGVError, boolean)
        		 */
        		@Override
        		public void onError(TGVError error, boolean outOfMemory)
        		{
					// The low-memory flag overrides whatever error code is reported.
					TGVError finalError = (outOfMemory ? TGVError.OUT_OF_MEMORY : error);
        			
        			TGVLog.d(debugTag, "onError");
        			
					if (finalError == TGVError.OUT_OF_MEMORY)
					{
						// Only resets the flag, so one out-of-memory report is handled per
						// document shown and the ones after it are suppressed.
						if (!suppressOomAlertDialog)
						{
        					suppressOomAlertDialog = true;
						}
					}
        		}

        		/*
        		 * (non-Javadoc)
        		 * 
        		 * @see com.renvaren.tgv.lib.app.TGVAppEventAdapter#onFatal()
        		 */
        		@Override
        		public void onFatal()
        		{
        			TGVLog.d(debugTag, "onFatal");
					// If we have a fatal error, the viewer cannot function
					String errMsg = RenvarenViewer.this.getString(R.string.error_msg_fatal);
					// Shows a FatalErrorDialog, so pressing OK closes the viewer.
					RenvarenViewer.this.onError(errMsg);
        		}
        		
        		@Override
        		public void onInlineTextEntry(boolean open)
        		{
				    if (open)
					{
				    	// Shows the soft keyboard while the engine has inline text entry open and
				    	// hides it when entry closes.
				    	viewGroup.showSoftKeyboard();
					}
				    else
					{
						viewGroup.hideSoftKeyboard();
					}
        		}
        	});

        	// The TGVFile object is created for its constructor's effect; no reference to it is
        	// kept.
        	new TGVFile(this);
		}
        else
        {
        	/* sdcard is not usable. Tell the user whether it is shared
        	 * (e.g. used by a PC connected via USB) or not detected.
        	 */
        	String alertMsg = "";
        	// Shared means the card is mounted on a connected host; any other unusable state is
        	// reported as not detected.
        	if (sdcardState.equals(Environment.MEDIA_SHARED))
        	{
        		alertMsg = this.getString(R.string.sdcard_shared);
        	}
        	else
        	{
        		alertMsg = this.getString(R.string.no_sdcard_detected);
        	}
        	// Without usable storage the viewer never sets up its listeners and only offers to
        	// close.
        	this.onError(alertMsg);
        }
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvaren.tgv.TGVBase#onResume()
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		TGVLog.d(debugTag, "onResume");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvaren.tgv.TGVBase#onPause()
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		TGVLog.d(debugTag, "onPause");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		TGVLog.d(debugTag, "onStop");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        // tgvApp is used without a null check, unlike the listeners below, which are registered
        // only when storage was usable.
        tgvApp.removeAppEventListener(tgvAppEventListener);
        if (tgvConfig != null)
        {
        	tgvConfig.removeConfigEventListener(tgvConfigListener);
        }
        if (tgvRequest != null)
        {
        	tgvRequest.removeRequestEventListener(tgvRequestListener);
        }
        if (tgvScreen != null)
        {
        	tgvScreen.removeScreenEventListener(tgvScreenListener);
        }

       	// Shuts the engine down only if this activity started it; if shutdown fails the flag stays
       	// true.
       	if (renvarenAppRunning)
       	{
	       	if (tgvApp.shutDown() == false)
	       	{
	       		TGVLog.d(debugTag, "Failed to shut down");
	       	}
	       	else
	       	{
	       		renvarenAppRunning = false;
	       	}
       	}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);
		TGVLog.d(debugTag, "onNewIntent");
		
		// Stored so later calls to getIntent see the newest request.
		setIntent(intent);

        if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
        	Uri documentPath = intent.getData();
        	startRenvaren(documentPath);
        }
	}
	
	/**
	 * Overrides {@link com.renvaren.tgv.TGVBase#onViewReady()}
	 * Starts the viewer, loading the document from a VIEW intent if there is one.
	 */
	@Override
	public void onViewReady()
	{
        // Runs once the view exists; without a VIEW intent the viewer starts with no document.
        Intent callingIntent = getIntent();
        TGVLog.d(debugTag, "MIME type:" +callingIntent.getType());

        if (Intent.ACTION_VIEW.equals(callingIntent.getAction()))
        {
        	Uri documentPath = callingIntent.getData();
	    	startRenvaren(documentPath);
        }
        else
        {
	        // On failure the error dialog ends the activity and renvarenAppRunning stays false.
	        TGVCommandResult result = tgvApp.start("dispman-ue2fileviewer");
	        if (result == TGVCommandResult.COMMAND_FAILED)
	        {
	        	this.onError(this.getString(R.string.renvaren_error_start));
	        }
	        else
	        {
	        	renvarenAppRunning = true;
	        }
        }
	}

	/**
	 * Loads the document into the running viewer, or starts the viewer with it.
	 * 
	 * @param documentPath
	 */
	private void startRenvaren(final Uri documentPath)
	{
		// If the engine is already running the document is loaded into it, otherwise the engine
		// starts with that document.
		if (renvarenAppRunning)
		{
	        // Renvaren Mobile Office is already running, load file just specified
	        TGVCommandResult cResult = tgvApp.loadDocument(documentPath, this, TGVAppLoadFlags.STARTUP_FILE);
	        if (cResult == TGVCommandResult.COMMAND_FAILED)
	        {
	        	this.onError("Document failed to load");
	        }
		}
		else
		{
			// If not running, start the viewer and open the file at the same time
			TGVCommandResult cResult = tgvApp.start("dispman-ue2fileviewer", documentPath, this);
			if (cResult == TGVCommandResult.COMMAND_FAILED)
			{
				this.onError("Renvaren failed to start");
	        }
	        else
	    	{
	    		renvarenAppRunning = true;
	    	}
		}
	}

	/**
	 * Never returns null while external storage is present: it falls back to the storage root.
	 */
	private File getDefaultSaveDir()
	{
		/* Location for saving, on external storage:
		 *  * My Documents if it exists and is a directory
		 *  * otherwise Documents, if it is a directory or can be created
		 *  * otherwise the root directory of external storage
		 */
		File temp = null;
		File fileDir = null;
		File extDir = Environment.getExternalStorageDirectory();
		temp = new File(extDir, "My Documents");
		// A "My Documents" that exists but is a file is passed over in favour of "Documents".
		if ((temp.exists() == false) || (temp.isDirectory() == false))
		{
			temp = new File(extDir, "Documents");
			if (temp.exists())
			{
				if (temp.isDirectory())
				{
					fileDir = temp;
				}
				else
				{
					fileDir = extDir;
				}
			}
			else
			{
				try
				{
					// mkdirs can return false or throw; both fall back to the storage root.
					if (!temp.mkdirs())
					{
						fileDir = extDir;
					}
					else
					{
						fileDir = temp;
					}
				}
				catch (Exception e)
				{
					fileDir = extDir;
				}
			}
		}
		else
		{
			fileDir = temp;
		}
		return fileDir;
	}

	/**
	 * Deliberately does nothing: results from activities started here are ignored.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
		// DO NOTHING (do not call super.onActivityResult())
	}

	
	/**
	 * Thread that converts a screen capture to a bitmap and saves it
	 * as a JPEG on external storage.
	 */
	class BitmapCopyThread extends TGVThread
	{
		byte[] dest;
		
		public BitmapCopyThread(byte[] dest) 
		{
			this.dest = dest;
		}

		@Override
		public void run() 
		{
			int r,g,b;
			int rgb565;

			int width = tgvDisplay.screenGetWidth();
			int height = tgvDisplay.screenGetHeight();
			// The capture buffer must hold at least width*height*2 bytes, two per pixel, or the
			// loop runs past its end.
			int[] pix = new int [height*width];

	
			for (int i = 0; i < height*width; i++){

				// Each pixel is little-endian RGB565; expand it to 24-bit RGB,
				// filling the low bits of each channel with its top bits

				int lower_byte = dest[i*2] & 0xff;
				// Low byte first: bytes 0x1F then 0xF8 give 0xF81F.
				int upper_byte = dest[i*2+1] & 0xff;
				
				rgb565 = (upper_byte << 8) | lower_byte;

				// Red 5 bits go to bits 19..23; its top 3 bits are repeated into bits 16..18, so
				// 0x1F becomes 0xFF.
				r = ((rgb565 & 0xf800) << 8) | ((rgb565 & 0xe000) << 3);
				// Green 6 bits go to bits 10..15; its top 2 bits are repeated into bits 8..9.
				g = ((rgb565 & 0x07e0) << 5) | ((rgb565 & 0x0600) >> 1);
				// Blue 5 bits go to bits 3..7; its top 3 bits are repeated into bits 0..2.
				b = ((rgb565 & 0x001f) << 3) | ((rgb565 & 0x001c) >> 2);
				pix[i] = r | g | b;
			}
			// Alpha bits are zero, so pixels depend on RGB_565 ignoring alpha.
			Bitmap bm = Bitmap.createBitmap(pix, 0, width, width, height, Bitmap.Config.RGB_565);

			FileOutputStream fos = null;
				
			Calendar cal = Calendar.getInstance();
			// Day, month, year, then hour (without a leading zero), minute and second, e.g.
			// picselviewer-05032011_90712.jpg.
			String fileName = "picselviewer-"+String.format("%1$td%1$tm%1$tY_%1$tk%1$tM%1$tS", cal)+".jpg";

			
			try
			{			
				File externalRoot = Environment.getExternalStorageDirectory();
				// When storage is not writable the capture is dropped without any message.
				if (externalRoot.canWrite())
				{
				    File screenshotFile = new File(externalRoot, fileName);
			                     
					// write a screenshot to external storage
				    fos = new FileOutputStream(screenshotFile);
				    // Quality 100, the highest JPEG setting.
				    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos); 
				    fos.flush();
			        fos.close();
				}
			}
			catch(Exception e)
			{
				// A write that fails part way still closes the file.
				if (fos != null)
				{
					try { fos.close(); } catch (Exception closeError) { }
				}
				final String errorMsg = e.getMessage();
		    	// The dialog is shown on the UI thread; this worker thread has no looper.
		    	runOnUiThread(new Runnable() { public void run() {
		    	new AlertDialog.Builder(RenvarenViewer.this)	
				.setMessage(getString(R.string.screenshot_error_storage) + errorMsg)
				.setPositiveButton(getString(android.R.string.ok), null)
				.show();
		    	}});
			}

		}

	}

}
