/*
 * Handles the reply to a create medication reconciliation request. On success, the medication view
 * refreshes its reconciliation data. On failure, a retry with the original request is offered when
 * the base class allows one.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CreateMemberMedReconciliationRequest;
import com.cyvaro.common.shared.service.action.CreateMemberMedReconciliationResponse;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.cyvaro.memberchart.client.mvp.MemberMedicationView;

public final class CreateMemberMedReconciliationAsyncCallback extends BaseAsyncCallback<CreateMemberMedReconciliationResponse> {

	private final MemberMedicationPresenter _presenter;
	private final MemberMedicationView _view;
	private final CreateMemberMedReconciliationRequest _request;

	public CreateMemberMedReconciliationAsyncCallback(final MemberMedicationPresenter presenter, final MemberMedicationView view, final CreateMemberMedReconciliationRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType) {
		// The retry flags and service type go to the base class, whose canRetry decides whether
		// onFailure offers a retry.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);

		// The stored request and this callback are passed to onRetry, so a resend that succeeds
		// reaches onSuccess and refreshes the view.
		if(super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	public void onSuccess(final CreateMemberMedReconciliationResponse result) {
		super.onSuccess(result);

		// The view reloads its reconciliation data instead of using anything from the result.
		_view.refreshMemberMedReconciliation();
	}

	@Override
	public String getHumanDescription() {
		return "Create Member Medication Reconciliation";
	}

}
