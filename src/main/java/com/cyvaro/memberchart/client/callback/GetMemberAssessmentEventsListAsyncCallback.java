/*
 * Delivers the admission events related to an assessment to whichever event presenter asked for
 * them. The presenter is held as a ProfilePresenter. On success it is checked against four
 * concrete presenter types in turn, and the first match receives the event list through its own
 * setMemberAdmissionEventsList. Failures use the base class retry flow with the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsResponse;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;

public final class GetMemberAssessmentEventsListAsyncCallback extends BaseAsyncCallback<GetRelatedAdmissionEventsResponse>
{
    /**
     * Held under the general profile type and narrowed by instanceof checks when the result
     * arrives.
     */
    private final ProfilePresenter _presenter;
    private final GetRelatedAdmissionEventsRequest _request;
 
    public GetMemberAssessmentEventsListAsyncCallback(ProfilePresenter presenter
    												  ,GetRelatedAdmissionEventsRequest request
                                                      ,boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _presenter = presenter;
        _request = request;
    }
    
    @Override
	public void onFailure(Throwable caught)
    {
    	super.onFailure(caught);
    	// When retry is allowed, the same request object and this callback are given to the base
    	// retry handling with a message that includes the error text.
    	if (super.canRetry())
    	{
    		super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    	}
    }
    
    @Override
	public void onSuccess(GetRelatedAdmissionEventsResponse result)
    {
    	super.onSuccess(result);
    	
    	// Only the first matching type is served. A presenter of none of these four types gets
    	// nothing, and the result is dropped without notice.
    	if(_presenter instanceof ReferralEventPresenter)
    	{
    		((ReferralEventPresenter)_presenter).setMemberAdmissionEventsList(result.getEventList());
    	}
    	else if(_presenter instanceof ServiceEventPresenter)
    	{
    		((ServiceEventPresenter)_presenter).setMemberAdmissionEventsList(result.getEventList());
    	}
    	else if(_presenter instanceof PrenatalEventPresenter)
    	{
    		((PrenatalEventPresenter)_presenter).setMemberAdmissionEventsList(result.getEventList());
    	}
    	else if(_presenter instanceof BirthEventPresenter)
    	{
    		((BirthEventPresenter)_presenter).setMemberAdmissionEventsList(result.getEventList());
    	}
    }
    
   
    @Override
    public String getHumanDescription()
    {
        return "Get Related Admission Events";
    }
  
}
