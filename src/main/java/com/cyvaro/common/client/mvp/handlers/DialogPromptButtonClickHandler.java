/*
 * Handles one prompt-dialog button by passing that button's fixed boolean result to the callback
 * and then destroying the dialog. Either may be null and is then skipped.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class DialogPromptButtonClickHandler implements ClickHandler
{
	final private Window _dialog;
	final private BooleanCallback _callback;
	final private Boolean _booleanResult;
	
	public DialogPromptButtonClickHandler(Window dialog, BooleanCallback callback, Boolean booleanResult)
	{
		_dialog = dialog;
		_callback = callback;
		_booleanResult = booleanResult;
	}
	

	@Override
	public void onClick(ClickEvent event)
	{
		if (_callback != null)
		{
			_callback.execute(_booleanResult);
		}
		
		if (_dialog != null)
		{
			_dialog.destroy();
		}

	}
}
