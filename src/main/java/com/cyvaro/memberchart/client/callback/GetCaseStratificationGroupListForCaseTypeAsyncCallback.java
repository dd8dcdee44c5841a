/*
 * Receives the answer to a request for the stratification groups of a case type and fills the case
 * view's stratification combo box with them. On failure the base class handles the error first.
 * Where retry is allowed, the same request object is then offered for retry with a message built
 * from the human description and the error text.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCaseStratificationsGroupListForCaseTypeRequest;
import com.cyvaro.common.shared.service.action.GetCaseStratificationsGroupListForCaseTypeResponse;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;

/**
 * Handles success or failure for fetching the stratifications group list
 * for the selected case type
 */
public final class GetCaseStratificationGroupListForCaseTypeAsyncCallback extends  BaseAsyncCallback<GetCaseStratificationsGroupListForCaseTypeResponse>
{
	private final GetCaseStratificationsGroupListForCaseTypeRequest _request;
	
    private final CasePresenter _presenter;
    private final CaseView _view;
    
    public GetCaseStratificationGroupListForCaseTypeAsyncCallback(CasePresenter presenter, CaseView view,
    															  GetCaseStratificationsGroupListForCaseTypeRequest request,
    															  boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _presenter = presenter;
        _view      = view;
        _request   = request;
    }
    
    @Override
	public void onFailure(Throwable caught)
    {
    	super.onFailure(caught);
    	// Retry is attempted only when the base class reports it is allowed; the stored request is
    	// resent unchanged, and this same callback is handed over with it.
    	if (super.canRetry())
    	{
    		super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    	}
    }
        
    @Override
	public void onSuccess(GetCaseStratificationsGroupListForCaseTypeResponse result)
    {
    	super.onSuccess(result);
    	// The view receives the group list exactly as the response returned it, with no filtering
    	// or conversion here.
    	_view.setCaseStratificationComboBox(result.getCaseStratificationsGroupList());
    }

	@Override
	public String getHumanDescription()
	{
		return "Get the list of stratification groups for the selected case type";
	}
}
