/*
 * Global GWT uncaught-exception handler. It unwraps single-cause UmbrellaExceptions, then fires a
 * server-call-completed event, shows a warning dialog and logs the exception locally. Next it
 * sends the message and stack trace to the admin service and finally writes the same text to the
 * browser console. The steps run in that order, and only the console write is guarded, so an
 * exception thrown by an earlier step skips the ones after it.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.core.callbacks.LogUIExceptionAsyncCallback;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.LogUIExceptionRequest;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.UmbrellaException;
import com.smartgwt.client.util.SC;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class UncaughtHandler implements GWT.UncaughtExceptionHandler {

	private final Logger _log = Logger.getLogger("UncaughtHandler");

	public UncaughtHandler(EventBus eventBus)
	{
	}

	public void onUncaughtException(Throwable e)
	{
		Throwable unwrappedException = unwrap(e);

		ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());

		SC.warn("Uncaught Exception: " + unwrappedException.getMessage());

		// Also log it.
		_log.log(Level.WARNING, "Uncaught Exception.", unwrappedException);

		// Builds the message followed by one line per stack frame, each ending in a newline; a
		// null message becomes the text null.
		String message = unwrappedException.getMessage() + "\n";

		for (StackTraceElement trace : unwrappedException.getStackTrace())
		{
			message += trace + "\n";
		}
		BusinessServiceFactory.getAdminBusinessService().execute(new LogUIExceptionRequest(message)
				, new LogUIExceptionAsyncCallback());

		// The console write is wrapped so that an error in the native call cannot escape the
		// handler.
		try {
			consoleLogUncaughtException(message);
		} catch (Exception ex) {
			// console logging failures are ignored
		}
	}

	native void consoleLogUncaughtException(String message) /*-{
		console.warn(message);
	}-*/; 
	
	private Throwable unwrap(Throwable e)
	{
		// Only an umbrella with exactly one cause is unwrapped, recursing through nested
		// single-cause umbrellas; one with several causes is returned as is, so only its own
		// message is reported.
		if (e instanceof UmbrellaException) 
		{
			UmbrellaException ue = (UmbrellaException) e;
			if (ue.getCauses().size() == 1) 
			{
				return unwrap(ue.getCauses().iterator().next());
			}
		}
		return e;
	}
}
