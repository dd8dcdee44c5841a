/*
 * Selects which search profile to fetch, provider or facility, through two independent flags. It
 * is answered by GetProvFacSearchProfileResponse. Both flags may be true at once, since nothing in
 * the class makes them exclusive.
 */
package com.cyvaro.common.shared.service.action;

public class GetProvFacSearchProfileRequest extends AbstractRequest<GetProvFacSearchProfileResponse>
{
    /**
     * Both flags start as false rather than null, so an untouched request has both modes off.
     */
    private Boolean _retrieveModeIsForProvider = false;
    private Boolean _retrieveModeIsForFacility = false;

    public GetProvFacSearchProfileRequest()
    {
        super();
    }
    
    public GetProvFacSearchProfileRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }
    
    public Boolean getRetrieveModeIsForProvider()
    {
        return _retrieveModeIsForProvider;
    }
    
    /**
     * Each setter takes a Boolean object and accepts null, which replaces the false default.
     */
    public void setRetrieveModeIsForProvider(Boolean retrieveModeIsForProvider)
    {
        this._retrieveModeIsForProvider = retrieveModeIsForProvider;
    }
    
    public Boolean getRetrieveModeIsForFacility()
    {
        return _retrieveModeIsForFacility;
    }
    
    public void setRetrieveModeIsForFacility(Boolean retrieveModeIsForFacility)
    {
        this._retrieveModeIsForFacility = retrieveModeIsForFacility;
    }

    @Override
    public String toString()
    {
        return "GetProvFacSearchProfileRequest [_retrieveModeIsForProvider=" + _retrieveModeIsForProvider + ", _retrieveModeIsForFacility=" + _retrieveModeIsForFacility + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
