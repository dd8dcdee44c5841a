/*
 * Receives the medication reconciliation reply and copies its reconciled date-time text and
 * reconciliation comment into the medication view. Failures first go through the base callback.
 * When the constructor allowed retries, they are then handed to the base retry flow together with
 * the original request, so the same action can be sent again.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcResponse;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.cyvaro.memberchart.client.mvp.MemberMedicationView;

public final class MemberMedReconcAsyncCallback extends BaseAsyncCallback<GetMemberMedReconcResponse>
{
	private final MemberMedicationPresenter _presenter;

	private final MemberMedicationView _view;

	/**
	 * Kept so that onRetry can resend exactly the action that failed.
	 */
	private final GetMemberMedReconcRequest _request;

	public MemberMedReconcAsyncCallback(
			final MemberMedicationPresenter presenter,
			final MemberMedicationView view,
			final GetMemberMedReconcRequest request,
			final boolean canRetry, 
			final boolean blockingRetry,
			final BusinessServiceType businessServiceType)
	{
		// Each callback gets its own new watcher, and canRetry, blockingRetry and the service type
		// go unchanged to the base class, which governs retry behaviour.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry()) {
			// For a failure whose message is "Timeout", the text becomes "Could not complete Get
			// Member Medication Reconciliation : Timeout".
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}

	}

	@Override
	public void onSuccess(final GetMemberMedReconcResponse result)
	{
		super.onSuccess(result);
		
		// The date-time arrives already formatted as a string and is passed to the view without
		// parsing.
		_view.setReconciledDateTimeAsString(result.getReconciledDateTimeAsString());
		_view.setReconciledComment(result.getReconciliationComment());
	}
	
	@Override
	public String getHumanDescription()
	{
		return "Get Member Medication Reconciliation";
	}
	
}
