/*
 * Receives a member's medication configuration profile and uses it to build the medications tab of
 * a member view. On success the profile is handed to the view first, then buildMedicationsTab is
 * called. On failure the base class may resubmit the same stored request with this callback, using
 * a message built from getHumanDescription and the exception text.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberMedicationProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

public final class GetMemberMedicationProfileAsyncCallback extends
		BaseAsyncCallback<GetMemberMedicationProfileResponse> {
	private final MemberTabView _view;
	private final GetMemberMedicationProfileRequest _request;

	public GetMemberMedicationProfileAsyncCallback(MemberTabView view,
			GetMemberMedicationProfileRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		this._view = view;
		this._request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete "
					+ getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetMemberMedicationProfileResponse result) {
		super.onSuccess(result);
		// The profile is set first so it is already on the view when buildMedicationsTab runs.
		this._view.setMemberMedicationProfile(result.getProfile());
		this._view.buildMedicationsTab();
	}

	public String getHumanDescription() {
		return "Get Member Medication Configuration";
	}
}
