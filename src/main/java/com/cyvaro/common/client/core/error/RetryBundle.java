/*
 * Carries one failed request: the action, its callback, a failure message and the thrown error,
 * all of which can be replaced after construction. showBundle reads all four. It requires the
 * callback to be a BaseAsyncCallback, uses the throwable's message to choose the category, shows
 * the failure message as the message, and uses the action's class name as the request type.
 */
package com.cyvaro.common.client.core.error;

import com.cyvaro.common.shared.service.action.Action;
import com.google.gwt.user.client.rpc.AsyncCallback;

public class RetryBundle
{

    private Action _request;

    private AsyncCallback _asyncCallback;

    private String _failureMessage;

    private Throwable _thrown;

    public RetryBundle(Action request, AsyncCallback asyncCallback, String failureMessage, Throwable thrown)
    {
        this._request = request;
        this._asyncCallback = asyncCallback;
        this._failureMessage = failureMessage;
        this._thrown = thrown;
    }

    public Action getRequest()
    {
        return _request;
    }

    public void setRequest(Action request)
    {
        this._request = request;
    }

    public AsyncCallback getAsyncCallback()
    {
        return _asyncCallback;
    }

    public void setAsyncCallback(AsyncCallback asyncCallback)
    {
        this._asyncCallback = asyncCallback;
    }

    public String getFailureMessage()
    {
        return _failureMessage;
    }

    public void setFailureMessage(String failureMessage)
    {
        this._failureMessage = failureMessage;
    }

    public Throwable getThrown()
    {
        return _thrown;
    }

    public void setThrown(Throwable thrown)
    {
        this._thrown = thrown;
    }

}
