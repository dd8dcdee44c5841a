/*
 * Reloads a saved note into the note tab. On success it resets the view's attachment list and has
 * the presenter load the returned note. When built with hideEdit set to true, it also hides the
 * view's edit image. Failures may be retried by the base class with the stored request and this
 * callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetNoteRequest;
import com.cyvaro.common.shared.service.action.GetNoteResponse;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;

public final class GetNoteRefreshAsyncCallback extends BaseAsyncCallback<GetNoteResponse> {
	private final NoteTabView _view;
	private final NoteTabPresenter _presenter;
	/**
	 * Defaults to false, so a callback made with the first constructor never hides the edit image.
	 */
	private boolean _hideEdit = false;
	private final GetNoteRequest _request;

	public GetNoteRefreshAsyncCallback(NoteTabView view, NoteTabPresenter presenter, GetNoteRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._view = view;
		this._presenter = presenter;
		this._request = request;
	}

	public GetNoteRefreshAsyncCallback(NoteTabView view, NoteTabPresenter presenter, boolean hideEdit, GetNoteRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._view = view;
		this._presenter = presenter;
		this._hideEdit = hideEdit;
		this._request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetNoteResponse result) {
		super.onSuccess(result);
		// The list is reset to an empty array before the note is loaded, so attachments listed
		// before this refresh are dropped first.
		this._view.setAttachmentFileList(new FileUploadRecord[0]);

		this._presenter.loadModelToView(result.getNote());

		// The edit image is hidden only after the note has been loaded into the view.
		if (this._hideEdit) {
			this._view.getEditImage().hide();
		}
	}

	public String getHumanDescription() {
		return "Get Note";
	}
}
