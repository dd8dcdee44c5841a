/*
 * Passes the server's answer for a selected medical condition straight to the medical history
 * view, which adds the condition using that result. Nothing else is kept between calls; the stored
 * request exists only so a failed call can be retried with the same input when the base class
 * allows it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CheckConditionHasModuleRequest;
import com.cyvaro.common.shared.service.action.CheckConditionHasModuleResponse;
import com.cyvaro.memberchart.client.mvp.MemberMedicalHistoryView;

public class DetermineIfConditionHasModuleAsyncCallback extends BaseAsyncCallback<CheckConditionHasModuleResponse> {
	private final MemberMedicalHistoryView _view;
	private final CheckConditionHasModuleRequest _request;
	
    public DetermineIfConditionHasModuleAsyncCallback(final MemberMedicalHistoryView view, final CheckConditionHasModuleRequest request,
    		boolean isBackgroundRequest, boolean hasBlockingRetry, BusinessServiceType businessServiceType) {
    	super(new SimpleAsyncCallbackWatcherImpl(), isBackgroundRequest, hasBlockingRetry, businessServiceType);
    	
    	_view = view;
    	_request = request;
    }

    @Override
    public void onSuccess(final CheckConditionHasModuleResponse result) {
        super.onSuccess(result);

        // The view receives the raw result; interpreting it is left to addCondition.
        _view.addCondition(result.getResult());
    }

    @Override
    public void onFailure(Throwable caught) {
    	super.onFailure(caught);

        // Without a permitted retry, the failure is left to the base class handling.
        if (canRetry()) {
    		onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }
    
    @Override
    public String getHumanDescription() {
        return "Determine the module for the selected Condition";
    }
}
