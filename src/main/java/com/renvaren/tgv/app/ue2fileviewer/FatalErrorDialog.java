package com.renvaren.tgv.app.ue2fileviewer;

import android.content.DialogInterface;

import com.renvaren.tgv.TGVBase;

/**
 * Displays an error message with an Ok button to finish the activity.
 */
public class FatalErrorDialog extends ErrorDialog implements DialogInterface.OnClickListener
{
	
	private TGVBase app;
	
	/**
	 * Keeps the activity so that pressing OK can finish it; the activity also serves as the
	 * dialog's context.
	 */
	public FatalErrorDialog(TGVBase app, int errMsgId)
	{
		super(app, errMsgId);
		
		this.app = app;
	}
	
	public FatalErrorDialog(TGVBase app, String errMsg)
	{
		super(app, errMsg);
		
		this.app = app;
	}
	
	
	/*
	 * @see com.renvaren.tgv.app.ue2fileviewer.ErrorDialog#onClick(android.content.DialogInterface, int)
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		// Ends the whole activity rather than just closing the dialog, since the viewer cannot go
		// on after this error.
		app.finish();
	}
}
