/*
 * Handles the server's reply after a note is updated from the note tab. On success the returned
 * NoteDTO becomes the presenter's model, and its rich text, contact person and user-defined fields
 * are written back to the view. If attachments are pending, the view shows a loading state, builds
 * the upload form and the presenter processes a file; otherwise loading is stopped. The save type
 * is then set to UPDATE, the forms are disabled, and SaveSuccessEvent is fired, plus
 * NoteSavedEvent when a root canvas exists. Any exception on that path clears the retrying
 * message, marks the member tab as not closable and is passed to GWT's uncaught-exception handler
 * if one is set. On failure the error is shown and SaveFailureEvent is fired.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.UpdateNoteResponse;
import com.cyvaro.memberchart.client.event.NoteSavedEvent;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

/**
 * @description : The purpose of this class is to handle the update  of a Note
 *
 */
public final class UpdateNotePersisterAsyncCallback extends BaseAsyncCallback<UpdateNoteResponse>
{
    private NoteTabView _view;
    private NoteTabPresenter _presenter;

    public UpdateNotePersisterAsyncCallback(NoteTabView view, NoteTabPresenter presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        try {
            super.onFailure(caught);

            if (!GWT.isClient()) {
                return;
            }

            GwtLogger.debug("updating of Note failed: " + caught.getMessage());
            _view.say("Error", "Could not update note: " + caught.getMessage());

            _presenter.getEventBus().fireEvent(new SaveFailureEvent(_view));
        }
        finally {
            // The finally block also runs after the early return, so on each failure the tab is
            // marked not closable whenever the presenter chain exists.
            if(_presenter != null && _presenter.getParentView() != null && _presenter.getParentView().getPresenter() != null) {
                _presenter.getParentView().getPresenter().setCanCloseMemberTab(Boolean.valueOf(false));
            }
        }
    }

    @Override
    public void onSuccess(UpdateNoteResponse result)
    {
        try {
            super.onSuccess(result);

            GwtLogger.debug(getHumanDescription() + " successful");
            if (!GWT.isClient()) {
                return;
            }
            _view.say("Success", "Note has been successfully updated.");

            NoteDTO note = result.getNote();
            // The model is replaced first, because the view updates below and the user-defined
            // fields read from the returned note.
            _presenter.setModel(note);

            _view.setNoteContents(_presenter.getRichTextFromRichText(note.getNoteRichText()));
            _view.setContactPersonName(note.getContactPerson());
            _presenter.setUserDefinedFields(note);

            // This second message is shown only while the member tab is not closing.
            if (!_presenter.getParentView().getPresenter().isClosing()) {
                _view.say("Success", "Note has been successfully saved.");
            }

            if (_view.getAttachmentRecords() != null && _view.getAttachmentRecords().length > 0) {
                _view.startLoading("Uploading attachments", "Please wait...");
                // The upload form and the file processing both use the note as the server returned
                // it.
                _view.createUploadingForm(result.getNote());
                _presenter.processNextFile(result.getNote());
            }
            else {
                //Stop Loading for previous progress of updation.
                _view.stopLoading();
            }
            _presenter.setSaveActionType(SaveActionType.UPDATE);
            _view.addNewAttachmentField();
            _view.setDisableForms(true);
            _presenter.getEventBus().fireEvent(new SaveSuccessEvent(_view, _presenter.getMemberId()));

            // NoteSavedEvent needs the root canvas id, so it is fired only when a canvas exists.
            if (_view.getRootCanvas() != null) {
                NoteSavedEvent.fire(_presenter.getEventBus(), note, _view.getRootCanvas().getID());
            }
            
        } catch (Exception e) {
            // An error in the view updates would otherwise leave the retrying message showing; the
            // exception is handed to the global handler below.
            ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());

            if(_presenter != null && _presenter.getParentView() != null && _presenter.getParentView().getPresenter() != null) {
                _presenter.getParentView().getPresenter().setCanCloseMemberTab(Boolean.valueOf(false));
            }

            //Fire the uncaught Exception
            if (GWT.getUncaughtExceptionHandler() != null) {
                GWT.getUncaughtExceptionHandler().onUncaughtException(e);
            }
        }
    }

    @Override
    public String getHumanDescription()
    {
        return "Update Note";
    }

}
