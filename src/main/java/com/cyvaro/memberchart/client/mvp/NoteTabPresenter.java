/*
 * Declares the presenter for a note tab, typed through ProfilePresenter with NoteTabView as its
 * view, NoteDTO as its model and NoteProfileDTO as its profile. It loads a note into the view,
 * holds a SaveActionType, and reaches the enclosing member view through getParentView. For
 * attachments it declares processNextFile and completeUploadProcess, each taking a Note.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.SaveActionType;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.Note;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

public interface NoteTabPresenter extends ProfilePresenter<NoteTabView, NoteDTO, NoteProfileDTO>
{
    void updateProviderPhone(ProviderPhoneDTO data);

    void loadModelToView(NoteDTO note);

    String getMemberId();

    /**
     * Boxed Integer, so the note id may be null, unlike getAttachmentId's primitive int.
     */
    Integer getNoteId();

    String getUserId();

    boolean canEdit();

    void setSaveActionType(SaveActionType saveActionType);

    SaveActionType getSaveActionType();

    @Override
    void destroyView();

    @Override
    void hideView();

    @Override
    void showView();

    @Override
    void renderView();

    MemberTabView getParentView();

    int getAttachmentId();

    void processNextFile(Note note);

    void setProfileToView(DataSourceFactory dataSourceFactory, NoteProfile profile, NoteTabView noteView);

    void setRequiredFields(NoteTabView noteView);

    @Override
    String getAutomationIdPrefix();

    void completeUploadProcess(Note note);

    void openNoteTypeNotificationWindow();

    String getRichTextFromRichText(String richTextToCheck);

    void setUserDefinedFields(NoteDTO result);

    /**
     * Void, so the result reaches callers only through the ResponseCallback, which receives a
     * MapBasedDTO.
     */
    void updateNoteAssessment(Integer noteId, String typeName, MapBasedDTO fieldValues,
            Callbacks.ResponseCallback<MapBasedDTO> responseCallback);
}
