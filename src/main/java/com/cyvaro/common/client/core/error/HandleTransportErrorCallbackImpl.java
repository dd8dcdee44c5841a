/*
 * Reports a Smart GWT transport failure by packing the transaction number, status, HTTP code and
 * response text into one message. The message is passed as an Exception to GWT's
 * uncaught-exception handler and then logged at debug level.
 */
package com.cyvaro.common.client.core.error;

import com.cyvaro.common.client.util.GwtLogger;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.rpc.HandleTransportErrorCallback;

public class HandleTransportErrorCallbackImpl implements HandleTransportErrorCallback {

	@Override
	public void handleTransportError(int transactionNum, int status, int httpResponseCode, String httpResponseText) {
		String message = "HTTP Transport Error for transaction ["+transactionNum+"], status ["+status+"], httpResponseCode ["+httpResponseCode+"], httpResponseText ["+httpResponseText+"]";
		Exception transportException = new Exception(message);
		GWT.getUncaughtExceptionHandler().onUncaughtException(transportException);
		GwtLogger.debug(message);
	}
}
