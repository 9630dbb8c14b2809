/*
 * Shows a non-cancelable alert with a fixed error title, the given message (a string resource id
 * or plain text) and one OK button wired to this object's onClick.
 */
package com.renvaren.tgv.app.ue2fileviewer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Displays an error message.
 */
public class ErrorDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	public ErrorDialog(Context context, int errMsgId)
	{
		super(context);
		setTitle(context.getString(R.string.error_dialog_title));
		setMessage(context.getString(errMsgId));
		// Back and outside touches cannot dismiss it, so the OK button and its onClick are the
		// only way out.
		setCancelable(false);
		setButton(context.getString(android.R.string.ok), this);
	}

	public ErrorDialog(Context context, String errMsg)
	{
		super(context);
		setTitle(context.getString(R.string.error_dialog_title));
		setMessage(errMsg);
		setCancelable(false);
		setButton(context.getString(android.R.string.ok), this);
	}

	public void onClick(DialogInterface dialog, int which)
	{
	}
}
