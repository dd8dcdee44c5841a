/*
 * Applies a note configuration profile to the note tab and, in edit mode, loads an existing note
 * into it. The profile is stored on the presenter, then pushed into the view with the
 * application's data source factory. Next it is used to mark required fields. Only then is the
 * note model loaded, so the model lands in a form that is already configured. A missing note type
 * can open the presenter's note type notification window.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetNoteProfileRequest;
import com.cyvaro.common.shared.service.action.GetNoteProfileResponse;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

public final class GetNoteProfileAsyncCallback extends BaseAsyncCallback<GetNoteProfileResponse> {
	private final boolean _editMode;
	private final NoteTabView _view;
	private final NoteDTO _model;
	private final NoteTabPresenter _presenter;
	private final GetNoteProfileRequest _request;

	public GetNoteProfileAsyncCallback(boolean editMode, NoteTabView view, NoteDTO model,
			NoteTabPresenter presenter, GetNoteProfileRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._editMode = editMode;
		this._view = view;
		this._model = model;
		this._presenter = presenter;
		this._request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetNoteProfileResponse result) {
		super.onSuccess(result);
		this._presenter.setProfile(result.getProfile());
		this._presenter.setProfileToView(Application.getInstance().getDataSourceFactory(), result.getProfile(), this._view);

		// result.getProfile() is dereferenced here and in the checks below, so the response must
		// carry a non-null profile.
		GwtLogger.debug("profile "+ result.getProfile().toString());
		this._presenter.setRequiredFields(this._view);

		// Because && binds tighter than ||, the window opens for a null note type in any mode. For
		// an empty note type it opens only when not in edit mode.
		if ((result.getProfile().getNoteType() == null) ||
				(result.getProfile().getNoteType().isEmpty()) && !_editMode)
			this._presenter.openNoteTypeNotificationWindow();

		// In edit mode the existing note is loaded last, after the profile and required fields are
		// in place.
		if (this._editMode)
			this._presenter.loadModelToView(this._model);
	}

	public String getHumanDescription() {
		return "Get Note Configuration";
	}
}
