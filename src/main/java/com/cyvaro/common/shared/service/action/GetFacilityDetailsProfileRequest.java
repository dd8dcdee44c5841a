/*
 * Request for the facility details profile, with no fields of its own. The constructor that takes
 * an async callback id passes it to AbstractRequest, while the no-argument constructor leaves it
 * at the parent's default.
 */
package com.cyvaro.common.shared.service.action;

/**
 * 
 * This class represents a request for the Facility details profile Information
 *
 */
public final class GetFacilityDetailsProfileRequest extends AbstractRequest<GetFacilityDetailsProfileResponse>
{
    public GetFacilityDetailsProfileRequest(final String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public GetFacilityDetailsProfileRequest()
    {
      
    }




    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("GetFacilityDetailsProfileRequest [getAsyncCallbackId()=").append(getAsyncCallbackId()).append(", isTest()=")
                .append(isTest()).append(", getRetryAttempt()=").append(getRetryAttempt()).append("]");
        return builder.toString();
    }

}
