/*
 * Gathers a member-chart note from the note tab view, checks it, and sends it to the note business
 * service as an update or a create request. persist() has the view prepare for saving, then calls
 * validateNote(). That method runs the view's field checks, builds the NoteDTO with
 * populateNoteFromView() only if those checks pass, and then checks that encounter date and time
 * are given together. The built note is kept in the _note field between the check and the request,
 * so validateNote must finish before any request is built. Callbacks that receive the view and
 * presenter handle the results.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateNoteRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteRequest;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.memberchart.client.callback.CreateNotePersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateNotePersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenterImpl;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;

public class NotePersister implements Persister {

    private NoteTabView _view;
    private NoteTabPresenterImpl _presenter;
    /**
     * Rebuilt each time validation passes and null until that first happens; persist reads it only
     * after validateNote returns true.
     */
    private NoteDTO _note;
    /**
     * Placeholder text of the case picker; a matching value (case ignored) means no case was
     * chosen.
     */
    private static final String SELECT = "Select...";

    public NotePersister(NoteTabView view, NoteTabPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }

    /**
     * Returns true once a request has been sent, not when the save succeeds; the outcome reaches
     * the view and presenter through the async callbacks.
     */
    public boolean persist() {

        _view.prepareNoteForSave();

        if (validateNote()) {
            // Marks the member tab as not closable before either request is sent.
            _presenter.getParentView().getPresenter().setCanCloseMemberTab(new Boolean(false));

            // A non-null sequence means an existing note; in that case populateNoteFromView reused
            // the presenter's model.
            if (_note.getNoteSeq() != null){ // if edit case
                UpdateNoteRequest request = new UpdateNoteRequest();
                // The user id is held as a string, so a non-numeric value throws
                // NumberFormatException before any request is sent.
                request.setUserId(Integer.parseInt(_presenter.getUserId()));
                request.setNote(_note);
                BusinessServiceFactory.getNoteBusinessService().execute(request,
                        new UpdateNotePersisterAsyncCallback(_view, _presenter));
            }
            else{

                CreateNoteRequest request = new CreateNoteRequest();
                request.setUserId(Integer.parseInt(_presenter.getUserId()));
                request.setNote(_note);
                BusinessServiceFactory.getNoteBusinessService().execute(request,
                        new CreateNotePersisterAsyncCallback(_view, _presenter));
            }
            return true;
        }
        else {
            // Puts the view back into edit mode, undoing the prepareNoteForSave call above.
            _view.prepareNoteForEdit();
            return false;
        }
    }

    public void cancelEdit() {}

    /**
     * Two stages: if the view's own checks report any message, it returns false at once without
     * building the note or setting messages here. Otherwise it builds the note, then adds a
     * pairing message; e.g. a date with a null time adds one message and returns false.
     */
    private boolean validateNote() {
        // validate fields and set error messages
        ArrayList<String> messages = _view.validate();
        if (messages.size() > 0) {
            return false;
        } else {

            populateNoteFromView();
            // encounter date and time must be given together
            Date encounterdate = CalendarUtil.getRelativeDateItemValue(_view.getNoteEncounterDateItem());
            // Only a null display value counts as no time; an empty string counts as a given time.
            String encountertime = _view.getNoteEncounterTimeItem()
                    .getDisplayValue();

            if (encounterdate != null && encountertime == null) {
                messages.add("Note Encounter Time is required if Note Encounter Date is specified.");
            } else if (encounterdate == null && encountertime != null) {
                messages.add("Note Encounter Date is required if Note Encounter Time is specified.");
            }

            _view.setErrorMessages(messages);
        }
        return (messages.size() == 0);
    }

    /**
     * For an edit, the presenter's model object is changed in place rather than copied.
     */
    private void populateNoteFromView() {
        if (_view != null) {
            _view.prepareNoteForSave();

            if (_presenter.getModel().getNoteSeq() != null){ // if edit case
                _note = _presenter.getModel();

            }
            else{

                _note = new NoteDTO();
            }

            _note.setMemberId(_presenter.getMemberId());

            // Assumes the cached "userProfile" entry holds a UserProfile; any other type fails the
            // cast.
            _note.setNoteEnteredBy(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId());

            if (_view.getNoteContactConfidential()) {
                _note.setConfidential("Y");
            } else {
                _note.setConfidential("N");
            }

            _note.setEncounterDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(_view.getNoteEncounterDate()));

            if (StringUtil.isNotEmpty(_view.getNoteType())) {
                _note.setEncounterType(_view.getNoteType());
            }
            if (StringUtil.isNotEmpty(_view.getNoteReason())) {
                _note.setEncounterMethod(_view.getNoteReason());
            }

            _note.setEncounterPhone(_view.getContactPersonPhone());

            // The contact id depends on the contact type: the provider id for a provider, the PCP
            // id for a PCP, and the member's own id for a member. Other types set only the name,
            // so an edited note keeps its earlier id.
            if (_view.isContactTypeProvider()) {
                _note.setContactPerson(_view.getContactPersonPhysicianItemValue());
                _note.setContactPersonId(_view.getContactPersonPhysicianItemProviderId());
            } else if (_view.isContactTypePCP()) {
                _note.setContactPerson(_view.getContactPersonName());
                _note.setContactPersonId(_view.getPCPId());
            } else if (_view.isContactTypeMember()) {
                _note.setContactPerson(_view.getContactPersonName());
                _note.setContactPersonId(_presenter.getMemberId());
            } else { // other contact types
                _note.setContactPerson(_view.getContactPersonName());
            }

            if (StringUtil.isNotEmpty(_view.getNoteContactType())) {
                _note.setNoteContactType(_view.getNoteContactType());
            }

            // A null value or the placeholder gives SYSTEM_CASE_SEQ, a numeric string is parsed
            // and an Integer is used as is. Any other type leaves caseSeq unchanged.
            if (_view.getNoteCaseValue() == null)
                _note.setCaseSeq(Constants.SYSTEM_CASE_SEQ);
            else if (_view.getNoteCaseValue() instanceof String) {
                if (_view.getNoteCaseValue().toString().equalsIgnoreCase(SELECT))
                    _note.setCaseSeq(Constants.SYSTEM_CASE_SEQ);
                else _note.setCaseSeq(Integer.parseInt(_view.getNoteCaseValue().toString()));
            }
            else if (_view.getNoteCaseValue() instanceof Integer)
                _note.setCaseSeq((Integer) _view.getNoteCaseValue());

            _note.setNoteSource("O"); // flag set for memberChart Note

            // Cleared on every build so repeated saves don't duplicate attachments; with no
            // records the note ends with an empty list.
            _note.getAttachmentList().clear();
            if (_view.getAttachmentRecords().length > 0) {
                NoteAttachmentDTO attachDTO = null;
                ArrayList<NoteAttachmentDTO> attachmentList = new ArrayList<NoteAttachmentDTO>();
                ListGridRecord[] records = _view.getAttachmentRecords();
                Integer noteSeq = null;
                // An edited note uses the model's sequence, a new note falls back to the
                // presenter's note id, and otherwise the sequence stays null.
                if(_presenter.getModel().getNoteSeq() !=null)
                	noteSeq = _presenter.getModel().getNoteSeq();
                else if (_presenter.getNoteId() != null){
                	noteSeq = _presenter.getNoteId();
                }

                for (int i = 0; i < records.length; i++) {
                    attachDTO = new NoteAttachmentDTO();

                    FileUploadRecord record = (FileUploadRecord) (Object) records[i];
                    try {
                        // A null or non-positive id marks a new upload, so no attachment sequence
                        // is set. An exception from getId is only logged, and the record is still
                        // added.
                        Integer id = record.getId();

                        // only an existing attachment id is kept
                        if (id != null && id > 0)
                            attachDTO.setNoteAttachmentSeq(id);
                        else GwtLogger.debug("NotePersister ignoring attachment seq");
                    } catch (Exception e) {
                    	GwtLogger.debug("NotePersister caught : " + e.toString());
                    }

                    attachDTO.setNoteFullPath(record.getFilename());
                    attachDTO.setDescription(record.getDescription());
                    attachDTO.setMemberId(_presenter.getMemberId());
                    attachDTO.setAttachmentType("F");
                    attachDTO.setNoteSeq(noteSeq);
                    String noteRepositoryId = record.getNoteRepositoryIdentifier();
                    if (noteRepositoryId!=null){
                    	attachDTO.setNoteRepositoryIndentifier(noteRepositoryId);
                    }
                    // The "NULL" text is used only in the log line, after the DTO has been filled.
                    if (noteRepositoryId == null ) noteRepositoryId = "NULL";

                    GwtLogger.debug("NotePersister setNoteAttachmentSeq from getId " + record.getId()
                        + ", setNoteFullPath to filename " + record.getFilename() + ", setDescription " + record.getDescription()
                        + ", setMemberId " + _presenter.getMemberId()
                        + ", setAttachmentType : F , setNoteSeq " + noteSeq
                        + ", noteRepositoryId : " + noteRepositoryId
                    );

                     attachmentList.add(attachDTO);
                }
                if (!attachmentList.isEmpty()) _note.setAttachmentList(attachmentList);

                // Makes sure the type list contains "F": "X" becomes "XF", "F" stays as it is, and
                // null becomes "F".
                if (_note.getAttachmentList() != null && !_note.getAttachmentList().isEmpty()) {
                    String attachmentTypeList = _note.getSetAttachmentTypeList();
                    if (attachmentTypeList != null) {
                    	int pos = attachmentTypeList.indexOf("F");
                    	if (pos == -1) {
                    		attachmentTypeList += "F";
                    		_note.setSetAttachmentTypeList(attachmentTypeList);
                    	}
                    }
                    else {
                    	attachmentTypeList = "F";
                    	_note.setSetAttachmentTypeList(attachmentTypeList);
                    }
                } else
                	_note.setSetAttachmentTypeList("F");

            }  // if(_view.getAttachmentRecords().length>0)

            // The event choice arrives as a numeric string; an empty selection clears eventSeq.
            if (null != _view.getNoteEventItem().getValue()) {
                _note.setEventSeq(Integer.parseInt((String) _view.getNoteEventItem().getValue()));
            } else {
                _note.setEventSeq(null);
            }

            if (StringUtil.isNotEmpty(_view.getNoteValue())) {
                // Stored as the note text followed by the log. An empty note text leaves the
                // earlier rich text as it was.
                _note.setNoteRichText(_view.getNoteValue() + _view.getNoteLog());
            }

            // Unlike the event, an empty appeal selection doesn't clear an earlier appealSeq.
            if (null != _view.getNoteAppealItem().getValue()) {
                String appealSelectValue = (String) _view.getNoteAppealItem().getValue();
                _note.setAppealSeq(Integer.parseInt(appealSelectValue));
            }

            _note.setUserDefinedFields(_view.getUserDefinedFields());

        } // if view
    }
}
