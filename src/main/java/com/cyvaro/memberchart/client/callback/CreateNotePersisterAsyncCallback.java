/*
 * Handles the reply to a create-note request. On failure, the member tab may be closed again, a
 * save-failure event fires and the error is shown. On success, a confirmation appears unless the
 * member tab is closing, and any pending attachments start uploading against the saved note. The
 * note tab is then refreshed from the returned note, its forms are locked, and note-saved and
 * save-success events fire. The view is updated even while the member tab is closing.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateNoteResponse;
import com.cyvaro.memberchart.client.event.NoteSavedEvent;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

public final class CreateNotePersisterAsyncCallback extends BaseAsyncCallback<CreateNoteResponse> {

	private final NoteTabView _view;
	private final NoteTabPresenter _presenter;

	public CreateNotePersisterAsyncCallback(NoteTabView view, NoteTabPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {

		super.onFailure(caught);

		// Outside a GWT client, failure handling stops after the base class, so neither the log
		// line nor the dialog runs.
		if(!GWT.isClient()) { return; }

		// The member tab presenter is reached through the parent view and is allowed to close
		// again after the failed save.
		_presenter.getParentView().getPresenter().setCanCloseMemberTab(new Boolean(true));

		SaveFailureEvent.fire(_presenter.getEventBus(), _view);

		GwtLogger.debug(this.getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", getHumanDescription() + " failed: " +
				caught.getMessage());

	}

	@Override
	public void onSuccess(CreateNoteResponse result) {

		super.onSuccess(result);

		GwtLogger.debug(this.getHumanDescription() + " successful");

		if(!GWT.isClient()) { return; }

		final NoteDTO note = result.getNote();

		if(!_presenter.getParentView().getPresenter().isClosing()) {
			_view.say("Success", "Note has been successfully saved.");
		}
		// The upload form is built from the returned note, so uploads start only now.
		// processNextFile starts with that note, and the loading indicator stays up for the
		// upload; with no attachments it is stopped here.
		if(_view.getAttachmentRecords().length > 0) {
			_view.startLoading("Uploading attachments", "Please wait...");
			_view.createUploadingForm(result.getNote());
			_presenter.processNextFile(result.getNote());
		} else {
			_view.stopLoading();
		}

		// The presenter's model becomes the note the server returned; the view contents below are
		// read from it.
		_presenter.setModel(note);

		// The stored rich text passes through the presenter's conversion before it is shown.
		_view.setNoteContents(_presenter.getRichTextFromRichText(note.getNoteRichText()));
		_view.setContactPersonName((note.getContactPerson()));
		_presenter.setUserDefinedFields(note);

		_presenter.setSaveActionType(SaveActionType.CREATE);

		_view.addNewAttachmentField();

		// The forms are disabled after the fields are filled, so the saved note is shown
		// read-only.
		_view.setDisableForms(true);

		NoteSavedEvent.fire(_presenter.getEventBus(), note, _view.getRootCanvas().getID());

		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create Note";
	}

}
