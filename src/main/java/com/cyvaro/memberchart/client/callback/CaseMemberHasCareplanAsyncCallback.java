package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanRequest;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanResponse;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;

/**
 * Asks whether the member has a care plan and passes the answer to the case view.
 */
public final class CaseMemberHasCareplanAsyncCallback extends
		BaseAsyncCallback<GetMemberHasCarePlanResponse> {

	private final CasePresenter _presenter;
	private final CaseView _view;
	private final GetMemberHasCarePlanRequest _request;

	/**
	 * Instantiates a new case async callback.
	 *
	 * @param presenter
	 *            the presenter
	 * @param view
	 *            the view
	 * @param request
	 *            the request
	 * @param canRetry
	 *            the can retry
	 * @param blockingRetry
	 *            the blocking retry
	 * @param businessServiceType
	 *            the business service type
	 */
	public CaseMemberHasCareplanAsyncCallback(CasePresenter presenter,
			CaseView view, GetMemberHasCarePlanRequest request,
			boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);

		_presenter = presenter;
		_view = view;
		_request = request;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.
	 * lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		// Failure never updates the view. It is only retried when canRetry is set, with the same
		// request and this callback.
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(
					caught,
					_request,
					this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java.
	 * lang.Object)
	 */
	@Override
	public void onSuccess(GetMemberHasCarePlanResponse result) {
		super.onSuccess(result);
		// The value is passed to the view as it arrives, with no null check.
		_view.setWhetherMemberHasACareplan( result.getMemberHasCarePlan() );
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cyvaro.common.client.mvp.callbacks.Humanable#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Determine if member has a care plan";
	}
}
