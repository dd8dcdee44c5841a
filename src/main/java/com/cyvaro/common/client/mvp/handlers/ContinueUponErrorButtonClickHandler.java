/*
 * Handles the continue button of an error dialog. It fires an event on the application bus to
 * clear the retrying message, removes the session-id cookie when a reload was requested, and
 * destroys the dialog if one was given.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.error.ErrorMessageDialog;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.util.CookieUtil;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class ContinueUponErrorButtonClickHandler implements ClickHandler
{

	final private ErrorMessageDialog _dialog;
	final private Boolean _reloadApplication;

	public ContinueUponErrorButtonClickHandler(ErrorMessageDialog dialog, Boolean reloadApplication)
	{
		_dialog = dialog;
		_reloadApplication = reloadApplication;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		// remove the retrying modal dialog
		ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());

		// The Boolean is unboxed here, so it must be non-null.
		if (_reloadApplication)
		{
			CookieUtil.removeSessionIdCookie();
		}

		if (_dialog != null)
		{
			_dialog.destroy();
		}

	}
}
