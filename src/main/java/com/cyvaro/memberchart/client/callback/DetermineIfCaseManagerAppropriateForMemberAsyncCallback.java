/*
 * Applies the server's verdict on whether a chosen case manager may serve the member to the case
 * view. Earlier error messages are cleared first. Then either a single authorization error is set,
 * or the returned manager id is compared with the one the view originally loaded to decide whether
 * a change is pending. Failures retry the same request when the base class allows.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CheckCaseManagerOkForMemberRequest;
import com.cyvaro.common.shared.service.action.CheckCaseManagerOkForMemberResponse;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;

import java.util.ArrayList;

public class DetermineIfCaseManagerAppropriateForMemberAsyncCallback extends BaseAsyncCallback<CheckCaseManagerOkForMemberResponse> {
	private final CasePresenter _presenter;
	private final CaseView _view;
	private final CheckCaseManagerOkForMemberRequest _request;

    public DetermineIfCaseManagerAppropriateForMemberAsyncCallback(final CasePresenter presenter, final CaseView view, final CheckCaseManagerOkForMemberRequest request,
    		boolean isBackgroundRequest, boolean hasBlockingRetry, BusinessServiceType businessServiceType) {
    	super(new SimpleAsyncCallbackWatcherImpl(), isBackgroundRequest, hasBlockingRetry, businessServiceType);
    	_request = request;
    	_presenter = presenter;
    	_view = view;
    }

    @Override
    public void onSuccess(final CheckCaseManagerOkForMemberResponse result) {
        super.onSuccess(result);

		// Cleared up front so a previous rejection does not stay visible after a successful check.
		_view.setErrorMessages(new ArrayList<String>());

    	// Rejected manager: the view's new-manager fields are left untouched and focus is not
    	// moved.
    	if (!result.getResult()) {
    		ArrayList<String> messages = new ArrayList<String>();
    		messages.add("The Case Manager you selected is not authorized for this member.<br/>Please select another Case Manager and save again.");
			_view.setErrorMessages(messages);
    	} else {
    		// compare the returned case manager id with the originally loaded one;
    		// when both are the same, the new case manager is cleared to null.
	    	Integer newCaseManagerId = result.getCaseManagerId();

    		// A null original counts as a change. For example, with original 12, a returned 15
    		// records 15 as the new manager, while a returned 12 clears the new manager so no
    		// change is pending.
    		if ((_view.getOriginalCaseManagerId() == null) || (newCaseManagerId.intValue() != _view.getOriginalCaseManagerId().intValue())) {
	    		// new case manager differs from old
		    	_view.setNewCaseManagerId(newCaseManagerId);
	    		_view.setNewCaseManagerName(_view.getNewCaseManagerName());
	    	} else if (newCaseManagerId.intValue() == _view.getOriginalCaseManagerId().intValue()) {
	    		// new case manager is same as old
		    	_view.setNewCaseManagerId(null);
	    		_view.setNewCaseManagerName(null);
	    	}
    		
        	// Focus returns to the case manager field only after an accepted check.
        	_view.setFocusToCaseManagerItem();
    	}
    }

    @Override
    public void onFailure(Throwable caught) {
    	super.onFailure(caught);

        // A retry reuses the stored request and this same callback instance.
        if (canRetry()) {
    		onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }
    
    @Override
    public String getHumanDescription() {
        return "Determine whether Case Manager is allowed for the current Member";
    }
}
