/*
 * Shows a PCP risk group description on the member PCP view. A non-empty description is written to
 * the risk group field, and anything else clears that field. In both cases the start date field is
 * set to today's date, formatted by CalendarUtil. On failure it offers to resend the request when
 * the base class allows a retry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.GetRiskGroupDescriptionRequest;
import com.cyvaro.common.shared.service.action.GetRiskGroupDescriptionResponse;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.cyvaro.memberchart.client.mvp.MemberPCPView;
import com.google.gwt.core.client.GWT;

import java.util.Date;

public class GetRiskGroupDescriptionAsyncCallback extends BaseAsyncCallback<GetRiskGroupDescriptionResponse> {
	private final MemberPCPPresenter _presenter;
	private final MemberPCPView _view;
	/**
	 * Kept so that a retry resends the same risk group request.
	 */
	private final GetRiskGroupDescriptionRequest _request;

	public GetRiskGroupDescriptionAsyncCallback(final MemberPCPPresenter presenter, final MemberPCPView view,
			GetRiskGroupDescriptionRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._view = view;
		this._request = request;
		this._presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry resends the stored request when the base class allows it.
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	public void onSuccess(GetRiskGroupDescriptionResponse result) {
		super.onSuccess(result);
		// Outside the GWT client, neither view field is touched.
		if (!GWT.isClient()) {
			return;
		}

		// A null result or an empty description clears the field, so a value from an earlier
		// lookup is not left on screen.
		if (result != null && StringUtil.isNotEmpty(result.getRiskGroupDescription())) {
			_view.getCurrentPCPRiskGroup().setValue(result.getRiskGroupDescription());
		} else {
			_view.getCurrentPCPRiskGroup().clearValue();

		}
		// The date comes from the client's current clock, not from the response, and it is set on
		// every successful reply handled in the client.
		_view.getCurrentPCPStartDate().setValue(CalendarUtil.convertDateToMMddyyyyString(new Date()));

	}

	@Override
	public String getHumanDescription() {
		return "Get Risk Group Description";
	}
}
