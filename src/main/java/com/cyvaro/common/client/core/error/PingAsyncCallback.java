/*
 * Forwards the outcome of a server check returning GetSystemAlertResponse to a PingListener, which
 * must be non-null. Each callback runs the BaseAsyncCallback handling first and notifies the
 * listener afterwards. Its description, Check Server connection, is what showBundle shows for a
 * failed check.
 */
package com.cyvaro.common.client.core.error;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.GetSystemAlertResponse;

public class PingAsyncCallback extends BaseAsyncCallback<GetSystemAlertResponse>
{

    private PingListener _listener;

    public PingAsyncCallback(PingListener listener)
    {
        this._listener = listener;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        _listener.onError(caught);
    }

    @Override
    public void onSuccess(GetSystemAlertResponse result)
    {
        super.onSuccess(result);
        _listener.onSuccess();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
     */
    @Override
    public String getHumanDescription()
    {
        return "Check Server connection";
    }

}
