/*
 * Fetches one note and passes it to the GotNote listener supplied by the caller. Failures may be
 * retried by the base class with the stored request and this same callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetNoteRequest;
import com.cyvaro.common.shared.service.action.GetNoteResponse;
import com.cyvaro.memberchart.client.datasource.GotNote;
import com.cyvaro.memberchart.client.widget.NotesSummaryView;

public final class GetNoteAsyncCallback extends BaseAsyncCallback<GetNoteResponse> {
	private final NotesSummaryView _view;
	private GotNote _noteListener;
	private final GetNoteRequest _request;

	public GetNoteAsyncCallback(GotNote listener, NotesSummaryView view, GetNoteRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._view = view;
		this._noteListener = listener;
		this._request = request;
	}

	/**
	 * The retry message joins the description and the exception text, for example "Could not
	 * complete Get Note : " followed by the message.
	 */
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetNoteResponse result) {
		super.onSuccess(result);
		// The note goes to the listener, not to the summary view, so the caller decides how it is
		// shown. A null note is passed on as returned.
		this._noteListener.gotNote(result.getNote());
	}

	public String getHumanDescription() {
		return "Get Note";
	}
}
