/*
 * Delivers a case profile fetched from the server to a case presenter. When the call fails and
 * retrying is allowed, it offers a retry that resends the same stored request with this callback.
 * The presenter, view and request are fixed in the constructor.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCaseProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseProfileResponse;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;

public class CasePresenterProfileAsyncCallback extends
		BaseAsyncCallback<GetCaseProfileResponse> {

	private final CasePresenter _presenter;
	private final CaseView _view;
	private final GetCaseProfileRequest _request;

	public CasePresenterProfileAsyncCallback(
			CasePresenter presenter, CaseView view,
			GetCaseProfileRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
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
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java.
	 * lang.Object)
	 */
	@Override
	public void onSuccess(GetCaseProfileResponse result) {
		super.onSuccess(result);
		// A null profile is skipped, so the presenter keeps whatever profile it already had;
		// nothing is cached on this path.
		CaseProfileDTO profile = result.getCaseProfile();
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
			// Example message: "Could not complete Get Case Configuration : " followed by the
			// exception message; a null message is concatenated as the text "null".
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
		return "Get Case Configuration";
	}
}
