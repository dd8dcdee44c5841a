/*
 * Presenter for one member's note tab, which fills a note form from a note and its profile and
 * uploads the note's attachments. The constructor starts two asynchronous requests, one for
 * database time and one for the note profile, and hands this presenter to each callback. Through
 * setDatabaseTime, setProfileToView and loadModelToView the results reach the view. The database
 * time is kept as the clock for the lock decision; until it arrives, the browser clock is used.
 * Attachments go up one per processNextFile call, and completeUploadProcess runs once the view
 * reports no file left to upload.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.CaseDescriptionRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.GetDatabaseTimeAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.HasDatabaseTime;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureDatesValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeRequest;
import com.cyvaro.common.shared.service.action.GetNoteProfileRequest;
import com.cyvaro.common.shared.service.action.GetNoteRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteAssessmentsRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteAssessmentsResponse;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.sgwtext.FileState;
import com.cyvaro.memberchart.client.callback.GetNoteProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetNoteRefreshAsyncCallback;
import com.cyvaro.memberchart.client.datasource.CaseDescriptionDS;
import com.cyvaro.memberchart.client.datasource.NoteAppealDS;
import com.cyvaro.memberchart.client.datasource.NoteAppealRecord;
import com.cyvaro.memberchart.client.datasource.NoteEventDS;
import com.cyvaro.memberchart.client.datasource.NoteEventRecord;
import com.cyvaro.memberchart.client.handler.NoteAppealChangedHandler;
import com.cyvaro.memberchart.client.handler.NoteCaseItemChangedHandler;
import com.cyvaro.memberchart.client.handler.NoteContactTypeChangedHandler;
import com.cyvaro.memberchart.client.handler.NoteEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.NoteEventChangedHandler;
import com.cyvaro.memberchart.client.handler.NoteProviderItemChangedHandler;
import com.cyvaro.memberchart.client.handler.NoteSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.NoteTabCloseClickHandler;
import com.cyvaro.memberchart.client.widget.NoteTypeNotificationWindowImpl;
import com.google.gwt.user.client.ui.Hidden;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.Note;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.data.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Binds a NoteTabView to a NoteDTO model and a NoteProfileDTO profile. HasDatabaseTime and
 * CloseState let the time callback and the close handlers reach this instance.
 */
public class NoteTabPresenterImpl extends
                AbstractProfilePresenter<NoteTabView, NoteDTO, NoteProfileDTO> implements
                NoteTabPresenter, HasDatabaseTime, CloseState {

    /**
     * Placeholder shown in the case item when the note belongs to the system case rather than a
     * real one.
     */
    private static final String SELECT = "Select...";
    public static final String ID_PREFIX = "Note";
    /**
     * Counter behind getAttachmentId; the first id handed out is 0.
     */
    private int _uploadId = 0;
    /**
     * Record being submitted by the current processNextFile call; null once the view has no
     * further file to upload.
     */
    private FileUploadRecord _uploadingFileRecord;

    /**
     * Only set when the loaded model carries a sequence, so it stays null for a note that has
     * never been saved.
     */
    private Integer _noteId;
    private String _memberId;
    /**
     * Decimal string of the current user's id; canEdit parses it back to compare with the note's
     * author.
     */
    private String _userId;

    private MemberTabView _parentView;
    /**
     * Set through setIsClosing; when true, completeUploadProcess skips reloading the note.
     */
    private boolean isTabCLosing;

    /**
     * Starts as CREATE and changes only through setSaveActionType.
     */
    private SaveActionType _saveActionType = SaveActionType.CREATE;

    /**
     * These lookup data sources are destroyed and rebuilt on each setProfileToView call, so the
     * constructor creates initial ones for the first destroy.
     */
    private NoteEventDS dsEvent;
    private CaseDescriptionDS csEvent;
    private NoteAppealDS dsAppeal;
    /**
     * Null until setDatabaseTime is called; loadModelToView then falls back to the browser clock.
     */
    private Date _databaseTime;

    /**
     * Contact type id to entity type, in profile order. The same map instance goes to
     * NoteContactTypeChangedHandler, so entries put here later are visible to that handler.
     */
    private LinkedHashMap<String, String> contactTypeIdEntityType = new LinkedHashMap<>();

    /**
     * False unless the eight-argument constructor passes true; when true it forces the locked icon
     * whatever the acceptance date.
     */
    private boolean isLockedByAnotherUser;

    /**
     * Both requests are already sent by the delegated constructor when the flag is assigned. Their
     * asynchronous callbacks run only after this code returns on the browser's single thread, so
     * they see the flag set.
     */
    public NoteTabPresenterImpl(EventBus eventBus, NoteTabView view, NoteDTO model,
                    DataSourceFactory dataSourceFactory, Filter filter,
                    boolean editMode, MemberTabView parentView, boolean isLockedByAnotherUser) {
        this(eventBus, view, model, dataSourceFactory, filter, editMode, parentView);
        this.isLockedByAnotherUser = isLockedByAnotherUser;
    }

    public NoteTabPresenterImpl(EventBus eventBus, NoteTabView view, NoteDTO model,
                    DataSourceFactory dataSourceFactory, Filter filter,
                    boolean editMode, MemberTabView parentView) {
        super(eventBus, view, model, dataSourceFactory, filter);
        // The view gets its presenter before any request goes out, so view code reached from a
        // callback can call back into this presenter.
        view.setPresenter(this);

        // Fetches server time for the lock check in loadModelToView.
        GetDatabaseTimeRequest dbRequest = new GetDatabaseTimeRequest(
                        GetDatabaseTimeAsyncCallback.class.getName());
        BusinessServiceFactory.getAdminBusinessService().execute(
                        dbRequest,
                        new GetDatabaseTimeAsyncCallback(this, dbRequest,
                                        true, false, BusinessServiceType.ADMIN));

        // Initial data sources exist only so setProfileToView can destroy them before building its
        // own.
        csEvent = new CaseDescriptionDS();
        dsEvent = new NoteEventDS();
        dsAppeal = new NoteAppealDS();
        _parentView = parentView;

        // The filter value is taken as the member id, and every later request and hidden upload
        // field uses it.
        _memberId = filter.getValue();
        view.setMemberId(_memberId);

        GetNoteProfileRequest request = new GetNoteProfileRequest(
                        GetNoteProfileAsyncCallback.class.getName());
        // Reads the current user from the cache entry "userProfile"; that entry must hold a
        // UserProfile or the cast fails.
        request.setUserId(((UserProfile) CacheManager.getInstance().get(
                        "userProfile")).getUserId());
        request.setMemberId(_memberId);

        // Stored as a string; canEdit compares it with the note's author after parsing it back to
        // an int.
        _userId = Integer.toString(request.getUserId());

        // The profile callback gets the edit mode, view, model and this presenter.
        BusinessServiceFactory.getNoteBusinessService()
                        .execute(request,
                                        new GetNoteProfileAsyncCallback(
                                                        editMode,
                                                        getView(),
                                                        getModel(),
                                                        this,
                                                        request,
                                                        true,
                                                        false,
                                                        BusinessServiceType.NOTE));
    }

    @Override
    public void updateProviderPhone(ProviderPhoneDTO phoneDTO) {
        // Copies only the phone number from the selected provider into the contact phone item.
        getView().getContactPersonPhoneItem().setValue(phoneDTO.getPhone());
    }

    @Override
    public void loadModelToView(NoteDTO model) {

        // A model without a sequence leaves any earlier note id in place.
        if (model.getNoteSeq() != null) {
            _noteId = model.getNoteSeq();
        }

        // A real case shows its sequence, and the system case shows the placeholder; a null case
        // leaves the item untouched.
        if (model.getCaseSeq() != null && model.getCaseSeq() != Constants.SYSTEM_CASE_SEQ) {
            getView().getNoteCase().setValue(model.getCaseSeq());
        } else if (model.getCaseSeq() != null && model.getCaseSeq() == Constants.SYSTEM_CASE_SEQ) {
            getView().getNoteCase().setValue(SELECT);
        }

        // Both items parse the same combined string: the date item keeps the date part and the
        // time item keeps the date with its time.
        getView().getNoteEncounterDateItem().setValue(CalendarUtil.getDateFromMMddyyyyhhmmaDateString(model.getEncounterDateAndTimeAsString()));
        getView().getNoteEncounterTimeItem().setValue(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(model.getEncounterDateAndTimeAsString()));

        // Note Contact item
        getView().getNoteContactNoteTypeItem().setValue(
                        model.getNoteContactTypeId());
        // Only the exact value "Y" marks the note confidential; any other value clears the
        // checkbox.
        if (model.getConfidential().equals("Y")) {
            getView().getNoteContactConfidentialItem().setValue(true);
        } else {
            getView().getNoteContactConfidentialItem().setValue(false);
        }

        // Contact Person Name Item
        if (model.getNoteContactType() != null
                        && (model.getNoteContactType().equals("PROVIDER")
                                        || model.getNoteContactType().equals("PCP")
                                        || model.getNoteContactType().toUpperCase().equals("PROVIDER") 
                                        || model.getNoteContactType().toUpperCase().equals("PCP")
                                        )) {
            
            // If it's a provider type, show the provider combo
            getView().setContactPersonPhysicianItemProviderId(
                            model.getContactPersonId());
            // Contact types match PROVIDER or PCP in any letter case, so "pcp" also counts.
            // Provider types set the provider id and display name before the provider field is
            // shown.
            getView().setContactPersonPhysicianItemValue(
                            model.getContactPerson());
            getView().showProviderField(true);
        } else {
            // Any other contact type, including null, puts the person's name into the free-text
            // name item.
            getView().getContactPersonNameItem().setValue(
                            model.getContactPerson());
        }

        // Phone Item
        getView().getContactPersonPhoneItem().setValue(
                        model.getEncounterPhone());

        // Note Type Item
        getView().getNoteTypeItem().setValue(model.getEncounterTypeId());
        
        // Load the templates for the contact type
        getView().setNoteTemplateOptions();

        // Note Reason Item
        getView().getNoteReasonItem().setValue(model.getEncounterMethodId());

        // Note event/appeal
        if (null != model.getEventSeq()) {

            // Event and appeal items hold the sequence as a string; setProfileToView sets the same
            // string form.
            getView().getNoteEventItem().setValue(model.getEventSeq().toString());
        }

        if (null != model.getAppealSeq()) {

            String appealPk = model.getAppealSeq().toString();
            getView().getNoteAppealItem().setValue(appealPk);
        }

        // Note Details
        getView().setNoteContents(getRichTextFromRichText(model.getNoteRichText()));

        // Add any attachments
        for (NoteAttachmentDTO attachDTO : model.getAttachmentList()) {
            // Attachments with no stored path are not listed.
            if (attachDTO.getNoteFullPath() != null) {
                FileUploadRecord record = new FileUploadRecord();
                record.setId(attachDTO.getNoteAttachmentSeq());
                String fileName = attachDTO.getNoteFullPath();
                // The extension is the text after the last dot, so "report.PDF" gives "PDF" and
                // the pdf icon. A name with no dot yields the whole name, which falls through to
                // the default icon.
                String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
                
                record.setFilename(fileName);
                record.setFileType(mapExtensionToImage(fileType));
                record.setDescription(attachDTO.getDescription());
                
                record.setNoteRepositoryIdentifier(attachDTO.getNoteRepositoryIndentifier());
                
                getView().addAttachmentFile(record);
            }
        }

        // Determine if this note has been accepted or not and make sure
        // the lock icon and edit image are displayed accordingly
        if (isLockedByAnotherUser) {

            // Another user's lock wins over every acceptance-date case.
            getView().getLockImage().setSrc("lock_locked.png");
            getView().getEditImage().hide();

        } else if (model.getNoteAcceptanceDate() == null) {

            // A note never accepted stays unlocked, and the edit button shows without the canEdit
            // check.
            getView().getLockImage().setSrc("lock_unlocked.png");
            getView().getEditImage().show();
        } else {

            // If this note has been approved, lock it accordingly.
            Date noteAcceptanceDate = model.getNoteAcceptanceDate();
            // Compares against server time when it has arrived, otherwise against the browser
            // clock.
            Date lockDate = _databaseTime != null ? _databaseTime : new Date();

            // after is strict, so an acceptance date equal to the clock takes the unlocked branch.
            if (lockDate.after(noteAcceptanceDate)) {

                getView().getLockImage().setSrc("lock_locked.png");
                getView().getEditImage().hide();
            } else {

                getView().getLockImage().setSrc("lock_unlocked.png");

                // For a note accepted with a date still ahead of the clock, only the note's author
                // gets the edit button.
                if (canEdit()) {
                    getView().getEditImage().show();
                } else {
                    getView().getEditImage().hide();
                }
            }
        }
        setUserDefinedFields(model); //load user defined fields
        // Forms are disabled after all values are set.
        if (getView().isReadOnly()) {
        	getView().setDisableForms(true);
        }
    }

    @Override
    public String getMemberId() {
        return _memberId;
    }

    @Override
    public Integer getNoteId() {
        return _noteId;
    }

    @Override
    public String getUserId() {
        return _userId;
    }

    @Override
    public void setSaveActionType(SaveActionType saveActionType) {
        _saveActionType = saveActionType;
    }

    @Override
    public SaveActionType getSaveActionType() {
        return _saveActionType;
    }

    @Override
    public boolean canEdit() {
        boolean retVal = false;

        if (getModel() != null && getModel().getNoteEnteredBy() != null) {
            try {
                retVal = Integer.parseInt(_userId) == getModel()
                                .getNoteEnteredBy();
            } catch (NumberFormatException nfe) {
                retVal = false;
            }
        }

        return retVal;
    }

    @Override
    public void destroyView() {
        getView().destroy();
    }

    @Override
    public void hideView() {
        getView().hide();
    }

    @Override
    public void showView() {
        getView().show();
    }

    @Override
    public void renderView() {
        getView().render();
    }

    @Override
    public MemberTabView getParentView() {
        return _parentView;
    }

    /**
     * One shared handler validates whichever field fires the event. The date and time items also
     * revalidate each other, because the no-future-dates rule on the date reads the time item.
     */
    private void setValidators(NoteTabView view) {
        ValidateFormFieldOnFormFieldEventHandler validateThisField = new ValidateFormFieldOnFormFieldEventHandler();

        // Note Type Item
        ValidationHelper.addValidators(view.getNoteTypeItem(),
                        new RequireFormValueValidator());
        view.getNoteTypeItem().addChangedHandler(validateThisField);
        view.getNoteTypeItem().addBlurHandler(validateThisField);

        // Encounter Date Item
        ValidationHelper.addValidators(view.getNoteEncounterDateItem(),
                        new NoFutureDatesValidator(view.getNoteEncounterTimeItem()),
                        new RequireFormValueValidator());
        view.getNoteEncounterDateItem().addBlurHandler(validateThisField);
        view.getNoteEncounterDateItem().addChangedHandler(validateThisField);

        // If date field changes, then immediately evaluate time field
        view.getNoteEncounterDateItem().addBlurHandler(
                        new ValidateFormFieldOnFormFieldEventHandler(
                                        view.getNoteEncounterTimeItem()));
        view.getNoteEncounterDateItem().addChangedHandler(
                        new ValidateFormFieldOnFormFieldEventHandler(
                                        view.getNoteEncounterTimeItem()));

        // Encounter Time Item
        ValidationHelper.addValidators(view.getNoteEncounterTimeItem(),
                        new RequireFormValueValidator());
        // Time only needs a value here; its future check happens through the date item's
        // validator.
        view.getNoteEncounterTimeItem().addBlurHandler(validateThisField);
        view.getNoteEncounterTimeItem().addChangedHandler(validateThisField);

        // If time field changes, then immediately evaluate date field
        view.getNoteEncounterTimeItem().addBlurHandler(
                        new ValidateFormFieldOnFormFieldEventHandler(
                                        view.getNoteEncounterDateItem()));
        view.getNoteEncounterTimeItem().addChangedHandler(
                        new ValidateFormFieldOnFormFieldEventHandler(
                                        view.getNoteEncounterDateItem()));

        // Note Reason Item - only required when the view says so
        if (view.isReasonRequired()) {
            // isReasonRequired is read once, when validators are attached; a later change in the
            // view adds or removes nothing.
            ValidationHelper.addValidators(view.getNoteReasonItem(),
                            new RequireFormValueValidator());
            view.getNoteReasonItem().addChangedHandler(validateThisField);
            view.getNoteReasonItem().addBlurHandler(validateThisField);
        }
    }

    private void setHandlers(NoteTabView view) {
        // Called from setProfileToView; handlers are only added, never removed, so each call
        // registers another set.
        view.getSaveButton().addClickHandler(
                        new NoteSaveButtonClickHandler(view, this));

        // Edit button
        view.getEditButton().addClickHandler(
                        new NoteEditButtonClickHandler(view, this));

        // Note event item change
        view.getNoteEventItem().addChangedHandler(
                        new NoteEventChangedHandler(view, this));
        
		//Note appeal item change
        view.getNoteAppealItem().addChangedHandler(
		                        new NoteAppealChangedHandler(view, this));
        
        // ContactType item change
        view.addContactTypeChangedHandler(new NoteContactTypeChangedHandler(
                        view, this, contactTypeIdEntityType));

        // The provider item reports id changes, so the presenter can update fields such as the
        // phone through updateProviderPhone.
        view.getContactPersonProviderItem().addProviderIdChangeHandler(
                        new NoteProviderItemChangedHandler(view, this));

		// Note Case Description item change
        if (getView().getNoteCase() != null) {
            // The case item may be absent from the view; its handler receives only the view.
            getView().getNoteCase().addChangedHandler(
                            new NoteCaseItemChangedHandler(getView()));
        }
    }

    @Override
    public int getAttachmentId() {
        // Post-increment returns 0, 1, 2 and so on; past Integer.MAX_VALUE the int wraps to
        // negative.
        return _uploadId++;
    }

    @Override
    public void processNextFile(Note note) {
        // Each call handles at most one file: the next one the view marks for uploading.
        _uploadingFileRecord = getView().findNextFileRecordForUploading();
        if (_uploadingFileRecord == null) {
            // With nothing left to send, the upload run ends and the saved note is reloaded.
            completeUploadProcess(note);
        } else {
            Integer noteAttachmentSeq = null;
            String name = _uploadingFileRecord.getFilename();
            getView().startLoading("Uploading attachments",
                            "Currently Uploading: " + " " + name);
            // Looks up the saved attachment with the same path, so an existing file carries its
            // sequence; a new file gets null.
            noteAttachmentSeq = getNoteAttachmentSeq(note, name);

            if (getView().getFormFileUpload() != null
                            && getView().getFormFileUpload().getPanel() != null) {
                // Clears the panel so hidden fields from the previous file aren't submitted with
                // this one.
                getView().getFormFileUpload().getPanel().clear();
            }

                note.getAttachmentList();
                // The note must already have a sequence here, since its value is written into the
                // form.
                Hidden memberIdField = new Hidden("memberId",
                                note.getMemberId());
                getView().getFormFileUpload().getPanel().add(memberIdField);
                Hidden noteSeqField = new Hidden("noteSeq",
                                note.getNoteSeq().toString());
                getView().getFormFileUpload().getPanel().add(noteSeqField);

                // The attachment sequence field is sent only for a file that matches a saved
                // attachment.
                if (noteAttachmentSeq != null) {
                    Hidden noteSeqAttachmentField = new Hidden(
                                    "noteAttachmentSeq",
                                    noteAttachmentSeq.toString());
                    getView().getFormFileUpload().getPanel()
                                    .add(noteSeqAttachmentField);

                }

            Hidden fileNameField = new Hidden("fileName", name);
            // The file name and file input are added only when the record has a file input.
            if (getView().getFormFileUpload() != null
                            && getView().getFormFileUpload().getPanel() != null
                            && _uploadingFileRecord != null
                            && _uploadingFileRecord.getFileUploadInput() != null) {
                getView().getFormFileUpload().getPanel().add(fileNameField);
                getView().getFormFileUpload().getPanel()
                                .add(_uploadingFileRecord.getFileUploadInput());
            }
            // Marked as processing before submission, so the view's next lookup should move past
            // this record.
            _uploadingFileRecord.setFileState(FileState.STATE_PROCESSING);
            
            // Note repository identifier
            String noteRepositoryIdentifer = null;
            String fileName = null; 
            try {
            
	        	// When the record carries both a file name and a repository identifier, a
	        	// "copiedToFile" field and the file name field are added to the form.
	        	fileName = _uploadingFileRecord.getAttribute("filename");
	            noteRepositoryIdentifer = _uploadingFileRecord.getAttribute("noteRepositoryIdentifer");
	            if (noteRepositoryIdentifer != null && fileName != null ) {
	            	GwtLogger.debug("read note repository id and filename " + noteRepositoryIdentifer + ", " + fileName);
	            	
	            	GwtLogger.debug("creating Copied to file : " + noteRepositoryIdentifer);
	            	Hidden noteRepositoryIndentifierField = new Hidden("copiedToFile", noteRepositoryIdentifer);
	            	GwtLogger.debug("created  Copied to file : " + noteRepositoryIdentifer);
	            	
	            	if (getView().getFormFileUpload() != null ) {
		            	if ( getView().getFormFileUpload().getPanel() != null) {
		            		GwtLogger.debug("adding  Copied to file : " + noteRepositoryIdentifer);
		            		getView().getFormFileUpload().getPanel().add(noteRepositoryIndentifierField);
		            		
		            		GwtLogger.debug("adding  fileNameField : " + fileNameField);		
		            		getView().getFormFileUpload().getPanel().add(fileNameField);
		            		
		            	} else {
		            		GwtLogger.debug("getView().getFormFileUpload().getPanel() == null ");
		            	}
		            	
	            	} else {
	            		GwtLogger.debug("Null note repository id or  filename ");
	            	}
	            }            
            } catch (Exception repoE ) {
            	// Any exception in the repository step is only logged, so the form is still
            	// submitted.
            	GwtLogger.debug("caught repo exception : " +  repoE.toString());
            }
            
            if (getView().getFormFileUpload() != null) {
                // Submission is asynchronous; this method returns before the server answers.
                getView().getFormFileUpload().submit();
            }
        }
    }

    @Override
    public void completeUploadProcess(Note note) {
        // The upload form is detached and cleared so the next save starts with a fresh one.
        if (getView().getFormFileUpload() != null) {
            getView().getFormFileUpload().removeFromParent();
            getView().clearFormFileUpload();
        }
        // The success message depends on the parent tab's closing state, while the reload below
        // depends on this tab's own state.
        if (!getParentView().getPresenter().isClosing()) {
            getView().say("Success", "Note has been successfully saved.");
        }
        getView().stopLoading();
        // Reload the saved note unless the tab is closing
        if (!isClosing()) {
            // Reloads the note by member and sequence so the view shows server-assigned values
            // such as attachment sequences.
            GetNoteRequest request = new GetNoteRequest(_memberId,
                    note.getNoteSeq(), GetNoteRefreshAsyncCallback.class
                    .getName());
            BusinessServiceFactory
            .getNoteBusinessService()
            .execute(
                    request,
                    new GetNoteRefreshAsyncCallback(getView(), this,
                            request, true, false,
                            BusinessServiceType.NOTE));
        }

    }

    private Integer getNoteAttachmentSeq(Note note, String name) {
        ArrayList<NoteAttachmentDTO> attacmentList = note.getAttachmentList();
        Integer retNoteAttachmentSeq = null;
        // The path comparison is case-sensitive, so "A.pdf" does not match "a.pdf"; an empty list
        // or no match gives null.
        for (NoteAttachmentDTO noteAttachment : attacmentList) {
            // An attachment with no path is skipped. Only the first match is used.
            if (noteAttachment.getNoteFullPath() != null
                            && noteAttachment.getNoteFullPath().equals(name)) {
                retNoteAttachmentSeq = noteAttachment.getNoteAttachmentSeq();
                break;
            }
        }
        return retNoteAttachmentSeq;

    }

    @Override
    public void setProfileToView(DataSourceFactory dataSourceFactory,
                    NoteProfile profile, NoteTabView view) {

        populateContactTypeIdMap(profile);
        getView().layout();

        // Hide the confidential item
        view.getNoteContactConfidentialItem().hide();

        setValidators(view);
        setHandlers(view);
        getView().setProfileToView(profile);

        // A note that already has a sequence opens read-only until the user edits it.
        if (getModel().getNoteSeq() != null) {
            view.setReadOnly();
        }

        // A fallback given to any lookup item whose data source reports no test data.
        DataSource emptyDS = new DataSource();

        // case data
        csEvent.destroy();
        // The old case data source is destroyed and replaced, so options from an earlier profile
        // don't remain.
        csEvent = new CaseDescriptionDS();
        // Cases with a reference id come first, highest id first, then cases without one in
        // profile order; ids 5, none, 12 give 12, 5, then the one without. Two cases with the same
        // id show the later one twice.
        if (profile.getCaseLookupList() != null) {
            LinkedHashMap<Integer, CaseLookupDTO> caseDataLookup = new LinkedHashMap<Integer, CaseLookupDTO>();
            ArrayList<Integer> sortedReferenceIdList = new ArrayList<>();
            ArrayList<CaseLookupDTO> remainingCaseLookupDTOList = new ArrayList<>();
            for (CaseLookupDTO caseDTO : profile.getCaseLookupList()) {
                if (caseDTO.getCaseReferenceId() != null) {
                    caseDataLookup.put(caseDTO.getCaseReferenceId(), caseDTO);
                    sortedReferenceIdList.add(caseDTO.getCaseReferenceId());
                } else {
                    remainingCaseLookupDTOList.add(caseDTO);
                }
            }
            
            // Sort the caseReferenceIdList in descending order
            Comparator<Integer> comparator = Collections.reverseOrder();
            Collections.sort(sortedReferenceIdList, comparator);
            
            CaseLookupDTO caseDTO = null;
            for (Integer sortedReferenceId : sortedReferenceIdList) {
                caseDTO = caseDataLookup.get(sortedReferenceId);
                csEvent.addData(new CaseDescriptionRecord(caseDTO));
            }
            if (!remainingCaseLookupDTOList.isEmpty()) {
                for (CaseLookupDTO remainingCaseLookupDTO : remainingCaseLookupDTOList) {
                    csEvent.addData(new CaseDescriptionRecord(
                            remainingCaseLookupDTO));
                }
            }
            
        }
        if (null != csEvent.getTestData()) {
            getView().getNoteCase().setOptionDataSource(csEvent);
        } else {
            getView().getNoteCase().setOptionDataSource(emptyDS);
        }
        // Reselects the model's case now that its options exist.
        if (null != getModel().getCaseSeq()) {
            getView().getNoteCase().setValue(getModel().getCaseSeq().toString());
        }

        // event data
        dsEvent.destroy();
        dsEvent = new NoteEventDS();

        if (profile.getEvent() != null) {
            // A "None" entry with NO_ID goes first so the user can pick no event. It is added
            // whenever the profile has an event list, even an empty one.
            NoteEventLookupDTO none_event = new NoteEventLookupDTO();
            none_event.setAuthorizationNumber("None");
            none_event.setId(Constants.NO_ID);
            dsEvent.addData(new NoteEventRecord(none_event));
            for (NoteEventLookupDTO event : profile.getEvent()) {
                dsEvent.addData(new NoteEventRecord(event));
            }

        }
        if (null != dsEvent.getTestData()) {
            view.getNoteEventItem().setOptionDataSource(dsEvent);
        } else {
            view.getNoteEventItem().setOptionDataSource(emptyDS);
        }
        if (null != getModel().getEventSeq()) {
            getView().getNoteEventItem().setValue(getModel().getEventSeq().toString());
        }

        // Appeal Data
        dsAppeal.destroy();
        dsAppeal = new NoteAppealDS();

        if (profile.getAppeal() != null) {
            // Same pattern as events: a "None" appeal with NO_ID leads the list.
            NoteAppealLookupDTO noteAppeal = new NoteAppealLookupDTO();
            noteAppeal.setId(Constants.NO_ID);
            noteAppeal.setRequestedBy("None");
            dsAppeal.addData(new NoteAppealRecord(noteAppeal));
            for (NoteAppealLookupDTO appeal : profile.getAppeal()) {
                dsAppeal.addData(new NoteAppealRecord(appeal));
            }
        }

        if (null != dsAppeal.getTestData()) {
            view.getNoteAppealItem().setOptionDataSource(dsAppeal);
        } else {
            view.getNoteAppealItem().setOptionDataSource(emptyDS);
        }
        if (null != getModel().getAppealSeq()) {
            getView().getNoteAppealItem().setValue(getModel().getAppealSeq().toString());
        }

        // Passes the profile's acceptance window for standard notes to the view.
        view.setStandardNoteAcceptDays(profile.getAcceptDaysStandardNotes());
        view.setStandardNoteAcceptTime(profile.getAcceptTimeStandardNotes());
    }

    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

    @Override
    public void setRequiredFields(NoteTabView view) {
        // The base class looks up the custom required fields for the note screen, and they are
        // passed to this presenter's own view.
        ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(ScreenType.NOTE);
        getView().setRequiredFields(requiredFieldList);
    }

    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        // Reads the list from the profile held by the base class.
        ArrayList<RequiredFieldDTO> requiredFieldList = _profile.getRequiredFieldList();
        return requiredFieldList;
    }

    /*
     * Map file extensions to icon names.
     */
    private String mapExtensionToImage(String fileType) {
        //Word
        if (fileType.equalsIgnoreCase("docx") || fileType.equalsIgnoreCase("doc")) {
            return "page_white_word";
        }
        
        //Excel
        if (fileType.equalsIgnoreCase("xlsx") || fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("csv")) {
            return "page_white_excel";
        }
        
        //Zip
        if (fileType.equalsIgnoreCase("zip") || fileType.equalsIgnoreCase("rar")) {
            return "page_white_compressed";
        }
        
        //txt
        if (fileType.equalsIgnoreCase("txt") ) {
            return "page_white_text";
        }
        
        //pdf
        if (fileType.equalsIgnoreCase("pdf") ) {
            return "page_white_pdf";
        }
        
        //image
        if (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("bmp") 
        		|| fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("png")
        		|| fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("tiff")
        		) {
            return "page_white_picture";
        }
        
        // Matching ignores case, so "JPG" gets the picture icon; any unlisted or empty extension
        // gets this default icon.
        return "page_white_vector";

    }

    @Override
    public void setDatabaseTime(Date databaseTime) {
        // Only models loaded after this call use server time for the lock check.
        _databaseTime = databaseTime;
    }

    @Override
    public void openNoteTypeNotificationWindow() {

        // The notification window is a shared instance; it gets an OK handler bound to this
        // presenter before it is shown.
        NoteTypeNotificationWindowImpl noteTypeNotificationWindow = NoteTypeNotificationWindowImpl.getInstance();
        NoteTabCloseClickHandler noteTabCloseClickHandler = new NoteTabCloseClickHandler(
                noteTypeNotificationWindow, this);
        noteTypeNotificationWindow.setOkClickHandler(noteTabCloseClickHandler);
        noteTypeNotificationWindow.show();
    }

    private void populateContactTypeIdMap(NoteProfile profile) {
        // A null type list leaves the map unchanged; a repeated id keeps the last entity type, and
        // the map is never cleared between profiles.
        if(profile.getType() != null) {
            for (NoteContactTypeLookupDTO contactType : profile.getType()) {
                contactTypeIdEntityType.put(contactType.getId(),
                                contactType.getContactEnitityType());
            }
        }
    }

    @Override
    public boolean isClosing() {
        return isTabCLosing;
    }

    @Override
    public void setIsClosing(boolean isClosing) {
        // Read by completeUploadProcess to skip the reload of a tab that is closing.
        this.isTabCLosing = isClosing;

    }

    @Override
    public void updateNoteAssessment(Integer noteSeq, String memberId, MapBasedDTO changedRecord,
            Callbacks.ResponseCallback<MapBasedDTO> callback) {

        // The request is built from the changed record's "ID", "AssessmentContentType" and
        // "Linked" fields, plus the note sequence and member id.
        UpdateNoteAssessmentsRequest request = new UpdateNoteAssessmentsRequest();
        request.setAssessmentId(changedRecord.getFieldValueAsInteger("ID"));
        request.setAssessmentContentType(changedRecord.getFieldValueAsString("AssessmentContentType"));
        request.setMemberId(memberId);
        request.setNoteSeq(noteSeq);
        request.setLinked(changedRecord.getFieldValueAsBoolean("Linked"));
        request.setChangedRecord(changedRecord);

        BusinessServiceFactory.getUseCaseService().execute(request,
                Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<UpdateNoteAssessmentsResponse>() {

                    @Override
                    public void onSuccess(UpdateNoteAssessmentsResponse response) {

                        // Adds a parsed "DateFormat" value next to the string "Date" before the
                        // record is passed to the caller.
                        String dateString = response.getUpdateRecord().getFieldValueAsString("Date");
                        response.getUpdateRecord().setFieldValue("DateFormat",
                                        CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(dateString));

                        callback.onSuccess(response.getUpdateRecord());
                    }

                    @Override
                    public void onError() {}
                }));
    }

    @Override
    public String getRichTextFromRichText(String value) {
        // Keeps the text before the first audit-log marker:
        // "<p>Hi</p><p>***NoteAuditLog***</p>..." gives "<p>Hi</p>". Text without a marker is
        // returned whole, and null stays null.
        String text = null;
        if(value != null) {
            // Strip the audit log appended after the note text
            String startLog[] = value.split("<p>\\*\\*\\*NoteAuditLog\\*\\*\\*</p>");
            text = startLog[0];
        }
        return text;
    }

    @Override
    public void setUserDefinedFields(NoteDTO model) {
        // A null or empty map leaves the view untouched. Fields whose value is null are skipped,
        // and each remaining value must be a FieldValue, keyed in the result by the field's name.
        if (model.getUserDefinedFields() != null && !model.getUserDefinedFields().isEmpty()) {
            MapBasedDTO values = new MapBasedDTO();
            List<FieldDTO<?>> fields = new ArrayList<>();
            for (FieldDTO<?> field : model.getUserDefinedFields().keySet()) {
                if (model.getUserDefinedFields().get(field) != null) {
                    fields.add(field);
                    Serializable value = ((FieldValue) model.getUserDefinedFields().get(field)).getValue();
                    values.setFieldValue(field.getName(), value);
                }
            }
            getView().setUserDefinedFields(fields, values);
        }
    }

}
