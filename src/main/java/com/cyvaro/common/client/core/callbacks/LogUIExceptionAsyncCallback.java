/*
 * Handles the reply to a LogUIExceptionResponse request. Success and failure both pass unchanged
 * to BaseAsyncCallback, and the only thing this class adds is a fixed description.
 */
package com.cyvaro.common.client.core.callbacks;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.LogUIExceptionResponse;

public final class LogUIExceptionAsyncCallback
    extends
    BaseAsyncCallback<LogUIExceptionResponse>
{

    public LogUIExceptionAsyncCallback()
    {
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
    }

    @Override
    public void onSuccess(LogUIExceptionResponse result)
    {
        super.onSuccess(result);
    }

    @Override
    public String getHumanDescription()
    {
        return "Log UI Exception";
    }

}
