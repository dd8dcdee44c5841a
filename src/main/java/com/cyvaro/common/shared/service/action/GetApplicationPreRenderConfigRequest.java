/*
 * Request with no fields of its own that asks for the configuration used before the application
 * renders; its reply is GetApplicationPreRenderConfigResponse, and toString shows only the
 * inherited callback id, test flag and retry count.
 */
package com.cyvaro.common.shared.service.action;

public final class GetApplicationPreRenderConfigRequest extends AbstractRequest<GetApplicationPreRenderConfigResponse>

{

    // Object *************************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "GetApplicationPreRenderConfigRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
