package com.cyvaro.common.shared.service.action;

/**
 * Sent by a module's start with the user token from its page URL; the server authenticates the
 * token and answers with the settings the module needs before it renders.
 */
public final class GetModulePreRenderConfigRequest extends AbstractRequest<GetModulePreRenderConfigResponse>
{
    /**
     * The token signs the user in, so toString leaves it out of the call log; it has no setter, so
     * it is fixed when the request is built.
     */
    private String userToken;

    /**
     * For serialization only.
     */
    public GetModulePreRenderConfigRequest()
    {
    }

    /**
     * @param userToken the token that signs the user in
     */
    public GetModulePreRenderConfigRequest(String userToken)
    {
        this.userToken = userToken;
    }

    public String getUserToken()
    {
        return userToken;
    }

    @Override
    public String toString()
    {
        return "GetModulePreRenderConfigRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
