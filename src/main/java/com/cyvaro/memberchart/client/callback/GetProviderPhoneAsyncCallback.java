/*
 * Fetches a provider's phone number for a note and hands it to the note tab presenter through
 * updateProviderPhone. The number is passed on as returned, null included. Failures may be retried
 * by the base class, which resubmits the stored request with this same callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderPhoneRequest;
import com.cyvaro.common.shared.service.action.GetProviderPhoneResponse;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;

public final class GetProviderPhoneAsyncCallback extends BaseAsyncCallback<GetProviderPhoneResponse> {
	private final NoteTabPresenter _presenter;
	private final NoteTabView _view;
	private final GetProviderPhoneRequest _request;

	public GetProviderPhoneAsyncCallback(NoteTabPresenter presenter, NoteTabView view, GetProviderPhoneRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._presenter = presenter;
		this._view = view;
		this._request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// The retry message joins the description and the exception text, for example "Could
			// not complete Get Provider Phone : " followed by the message.
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetProviderPhoneResponse result) {
		super.onSuccess(result);
		this._presenter.updateProviderPhone(result.getPhone());
	}

	public String getHumanDescription() {
		return "Get Provider Phone";
	}
}
