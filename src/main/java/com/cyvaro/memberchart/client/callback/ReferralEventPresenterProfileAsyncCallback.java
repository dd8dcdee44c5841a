/*
 * Receives a referral event profile, caches it under the key "referralEventProfile" and hands it
 * to a referral event presenter. A failure goes to the base class. When retries are allowed, the
 * stored request is resubmitted through onRetry with a message built from getHumanDescription. The
 * view is stored at construction but is not read by the methods here.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileResponse;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;

public class ReferralEventPresenterProfileAsyncCallback extends
		BaseAsyncCallback<GetReferralEventProfileResponse> {

	private final ReferralEventPresenter _presenter;
	private final ReferralEventView _view;
	private final GetReferralEventProfileRequest _request;
	
	public ReferralEventPresenterProfileAsyncCallback(ReferralEventPresenter presenter, ReferralEventView view,
			GetReferralEventProfileRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._presenter = presenter;
		this._view = view;
		this._request = request;
	}

	@Override
	public void onSuccess(GetReferralEventProfileResponse result) {
		super.onSuccess(result);

		ReferralEventProfileDTO profile = result.getProfile();
		// The put runs before the null check, so a null profile is still cached under this key,
		// while the presenter only receives a non-null profile.
		CacheManager.getInstance().put("referralEventProfile", profile);
		if ( profile != null ) {
			_presenter.setProfile(profile);
		}
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if ( super.canRetry() ) {
			// The message reads e.g. "Could not complete Get Referral Event Configuration : "
			// followed by the cause's message, and the same request and callback are reused.
			super.onRetry(caught, _request, this,
				"Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Referral Event Configuration";
	}
}
