package com.renvaren.tgv.app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.renvaren.tgv.lib.request.TGVRequest;
import com.renvaren.tgv.lib.request.TGVRequestResultType;
import com.renvaren.tgv.lib.request.TGVRequestString;

/**
 * Asks the user for a line of text on the engine's behalf. OK replies with the text typed, Cancel rejects
 * the request.
 */
public class RequestStringDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	private final TGVRequest tgvRequest;
	private final TGVRequestString request;
	private final EditText editText;

	public RequestStringDialog(Context context, TGVRequest tgvRequest, TGVRequestString request)
	{
		super(context);
		this.tgvRequest = tgvRequest;
		this.request = request;

		// Plain text is the base class; the multi-line and secret flags are OR-ed onto it, so both
		// can apply at once.
		int inputType = InputType.TYPE_CLASS_TEXT;
		if (request.getMultiline())
		{
			inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		}
		// The password variation masks what is typed. It combines with multi-line when both are
		// requested.
		if (request.getSecret())
		{
			inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}
		editText = new EditText(context);
		editText.setInputType(inputType);
		// The limit is set before the default text, so a longer default is cut to it.
		if (request.getMaxChar() > 0)
		{
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(request.getMaxChar()) });
		}
		editText.setText(request.getDefaultString());

		setTitle(request.getCaption());
		setView(editText);
		// Not cancellable, so the engine always gets a reply.
		setCancelable(false);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
	}

	/**
	 * Runs for both buttons, and the engine is notified on every click. OK stores the typed text,
	 * then marks the request accepted. Cancel only rejects it, leaving the response unset.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == BUTTON_POSITIVE)
		{
			request.setResponse(editText.getText().toString());
			request.setResult(TGVRequestResultType.ACCEPTED);
		}
		else
		{
			request.setResult(TGVRequestResultType.REJECTED);
		}
		tgvRequest.notifyString(request);
	}
}
