/*
 * Checks a request for retry handling before it is served. An AbstractRequest marked as a test
 * fails with a ServiceException until its retry attempt reaches 4. Any other AbstractRequest is
 * only logged when it arrives as a retry, and actions of other types pass through untouched.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetryLogic
{
    private static final Logger _log = LoggerFactory.getLogger("com.cyvaro.server.RetryLogic");

    public static final <T extends Response> void examineRetry(Action<T> action) throws ServiceException
    {
        if (action instanceof AbstractRequest)
        {
            AbstractRequest fullRequest = ((AbstractRequest) action);
            if (fullRequest.isTest())
            {
                _log.info("Retry[TEST] > 0 on [" + fullRequest.getClass().getName() + "] for [" + fullRequest.getAsyncCallbackId() + "]");
                // Attempts 0, 1, 2 and 3 throw, and from attempt 4 the test request goes on to its
                // handler.
                if (fullRequest.getRetryAttempt() < 4)
                {
                    throw new ServiceException("12152[TEST]");
                }
            } else
            {
                if (fullRequest.getRetryAttempt() > 0)
                {
                    _log.info("Retry > 0 on [" + fullRequest.getClass().getName() + "] for [" + fullRequest.getAsyncCallbackId() + "]");
                }
            }
        }
    }
}
