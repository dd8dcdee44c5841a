/*
 * Validates a case type chosen in the case view against the member, using the server's viability
 * answer. Two checks run in order: a type the member already has is rejected first, then a type
 * flagged as not suitable; either case only shows a message and leaves the view unchanged. When
 * both checks pass, the presenter loads stratification groups for the type, and the view moves
 * into create mode with the tab renamed after the type. Failures retry the same request when the
 * base class permits it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceRequest;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;

public class DetermineCaseTypeExistenceAsyncCallback extends BaseAsyncCallback<DetermineCaseTypeExistenceResponse> {
	private final CasePresenter _presenter;
	private final CaseView _view;
	/**
	 * Kept so a retry resends exactly the same request.
	 */
	private final DetermineCaseTypeExistenceRequest _request;

    public DetermineCaseTypeExistenceAsyncCallback(final CasePresenter presenter, final CaseView view, final DetermineCaseTypeExistenceRequest request,
    		boolean isBackgroundRequest, boolean hasBlockingRetry, BusinessServiceType businessServiceType) {
    	super(new SimpleAsyncCallbackWatcherImpl(), isBackgroundRequest, hasBlockingRetry, businessServiceType);
    	_presenter = presenter;
    	_view = view;
    	_request = request;
    }

    @Override
    public void onSuccess(final DetermineCaseTypeExistenceResponse result) {
        super.onSuccess(result);

        // Existence is tested before suitability, so a type that both exists and is unsuitable
        // reports only the existence message.
        if (result.getMemberCaseTypeViability().getCaseTypeExistsForMember()) {
    		String msg = "The selected case type already exists for this member.<br/><br/>Please select a different Case Type from the list.";

    		_view.say("Case Type Existence", msg);
        } else if (!result.getMemberCaseTypeViability().getCaseTypeIsOkForMember()) {
    		String msg = "The selected Case Type is not appropriate for this member.<br/><br/>Please select a different Case Type from the list.";

    		_view.say("Inappropriate Case Type", msg);
        } else {
    		// Accepted type: fetch its stratification groups for the selected value, disable the
    		// Set button, then reapply the profile to the view.
    		_presenter.getCaseTypeStratificationGroups(_view.getCaseTypeValue());
			_view.setSetButtonDisabled(true);
			_presenter.reapplyProfileToView();
			
			_view.setManageCaseName(_view.getCaseTypeDisplayValue());
			// The member's tab found by "Case" and "Create" is renamed to show the chosen type's
			// display value.
			_presenter.getParentMemberTabPresenter().getView().renameTabByName("Case", "Create", _view.getCaseTypeDisplayValue());

			_view.setViewMode(ViewModeType.CREATE);
        }
    }

    @Override
    public void onFailure(Throwable caught) {
    	super.onFailure(caught);

        // When the base class does not allow a retry, the failure ends with the base handling
        // only.
        if (canRetry()) {
    		onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }
    
    @Override
    public String getHumanDescription() {
        return "Determine Case Type existence";
    }
}
