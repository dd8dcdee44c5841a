/*
 * Handles the reply to a birth event profile request made for a birth event presenter. On success
 * it caches the returned profile under the key "birthEventProfile" and hands it to the presenter.
 * On failure, when retrying is allowed, it passes the same stored request and this callback to
 * onRetry. The presenter, view and request are set once in the constructor.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileResponse;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;

public class BirthEventPresenterProfileAsyncCallback extends
		BaseAsyncCallback<GetBirthEventProfileResponse> {

	private final BirthEventPresenter _presenter;
	private final BirthEventView _view;
	private final GetBirthEventProfileRequest _request;

	public BirthEventPresenterProfileAsyncCallback(
			BirthEventPresenter presenter, BirthEventView view,
			GetBirthEventProfileRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		_request = request;
		_presenter = presenter;
		_view = view;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java.
	 * lang.Object)
	 */
	@Override
	public void onSuccess(GetBirthEventProfileResponse result) {
		super.onSuccess(result);
		BirthEventProfileDTO profile = result.getProfile();
		// The put runs before the null check, so it happens even when the response carries no
		// profile.
		CacheManager.getInstance().put("birthEventProfile", profile);
		// Only a non-null profile reaches the presenter; a null profile leaves the presenter's
		// current profile untouched.
		if (profile != null) {
			_presenter.setProfile(profile);
		}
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
		super.onFailure(caught);
		if (super.canRetry()) {
			// The message joins the human description and the exception text, e.g. "Could not
			// complete Get Birth Event Configuration : timeout".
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
	 * @see com.cyvaro.common.client.mvp.callbacks.Humanable#getHumanDescription()
	 */
	public String getHumanDescription() {
		return "Get Birth Event Configuration";
	}
}
