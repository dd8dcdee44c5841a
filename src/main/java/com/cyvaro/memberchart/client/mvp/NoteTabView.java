/*
 * Declares the note editing view that a NoteTabPresenter is attached to through setPresenter.
 * Getters expose the Smart GWT form items for encounter date and time, contact, type, reason,
 * case, event and appeal, alongside getters that return plain values such as getNoteType and
 * getNoteEncounterDate. Other members cover read-only and disabled states, validation messages,
 * user-defined fields keyed by field definition, and file attachments handled with
 * FileUploadRecord and FileUploadingForm. The nested CONTROL enum ties each control id to a column
 * name, either given explicitly or derived from the id.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.sgwtext.FileUploadingForm;
import com.cyvaro.memberchart.client.handler.NoteCaseItemChangedHandler;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.Note;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface NoteTabView extends View
{
    /**
     * Two-argument constants carry an explicit column name, for example NOTE_ENCOUNTER_DATE maps
     * to encounter_date. One-argument constants such as NOTE_ID get theirs from
     * AbstractView.createColumnName("noteId").
     */
    enum CONTROL
    {
        ERROR_MESSAGE_PANEL("noteTabMsgPanel"),
        ERROR("noteTabError"),
        NOTE_ID("noteId"),
        NOTE_ENCOUNTER_DATE("noteEncounterDate", "encounter_date"),
        NOTE_ENCOUNTER_DATE_TEXT("noteEncounterDateText"),
        NOTE_ENCOUNTER_TIME("noteEncounterTime"),
        NOTE_CONTACT_TYPE("noteContactType", "notes_contact_type"), 
        NOTE_TEMPLATE("noteTemplate", "note_template"),
        NOTE_CONTACT_CONFIDENTIAL("noteContactConfidential", "confidential"),
        NOTE_CONTACT_PERSON("noteContactPerson", "contact_person"),
        NOTE_CONTACT_PERSON_PHYSCIAN("noteContactPersonPhysician", "contact_person_id"),
        NOTE_CONTACT_PHONE("noteContactPhone", "encounter_phone"),
        NOTE_TYPE("noteType", "encounter_type"),
        NOTE_REASON("noteReason", "encounter_method"),
        NOTE_APPEAL("noteAppeal", "appeal_seq"),
        NOTE_EVENT("noteEvent", "event_seq"),
        NOTE_CASE("noteCase", "case_seq"),
        NOTE_ATTACHMENTS("noteAttachment"),
        NOTE_TEXT("noteText");

        private final String id;
        private final String columnName;
        /**
         * Set only through the three-argument constructor; the shorter constructors pass an empty
         * string.
         */
        private final String sectionName;

        /**
         * Chains to the two-argument and then the three-argument constructor, so every constant
         * ends with all three fields assigned.
         */
        private CONTROL(String id)
        {
            this(id, AbstractView.createColumnName(id));
        }

        private CONTROL(String id, String columnName)
        {
            this(id, columnName, "");
        }

        private CONTROL(String id, String columnName, String sectionName)
        {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        public String getSectionName()
        {
            return this.sectionName;
        }

        public String getName()
        {
            return id;
        }

        public String id()
        {
            return id;
        }

        public String getColumnName()
        {
            return columnName;
        }
        
        /**
         * Scans values() in order, comparing each id with equals. It therefore matches ids like
         * noteCase, not constant names like NOTE_CASE. An unknown or null name returns null, since
         * every id is a non-null literal and equals(null) is false.
         */
        public static CONTROL getByName(String name)
        {
            for(CONTROL o : CONTROL.values())
            {
                if(o.getName().equals(name))
                { return o; }
            }
            return null;
        }
    };

    RelativeDateItem getNoteEncounterDateItem();

    TimeItem getNoteEncounterTimeItem();

    Canvas getSaveButton();

    void setErrorMessages(List<String> messages);

    void setDisableForms(boolean disableForms);

    void setPresenter(NoteTabPresenter presenter);

    DynamicForm getNoteDateForm();

    @Override
    Canvas getRootCanvas();

    /**
     * createUploadingForm takes the same Note type that the presenter's processNextFile and
     * completeUploadProcess receive.
     */
    FileUploadRecord findNextFileRecordForUploading();

    void createUploadingForm(Note note);

    FileUploadingForm getFormFileUpload();

    void clearFormFileUpload();

    @Override
    void stopLoading();

    /**
     * Takes the id of the message panel and the loading text, while the stopLoading override above
     * takes nothing.
     */
    void startLoading(String formMessagePanel, String loadingMessage);

    ComboBoxItem getNoteContactNoteTypeItem();

    ComboBoxItem getNoteTypeItem();

    ComboBoxItem getNoteReasonItem();

    SelectItem getNoteEventItem();

    SelectItem getNoteAppealItem();

    CheckboxItem getNoteContactConfidentialItem();

    TextItem getContactPersonNameItem();

    TextItem getContactPersonPhoneItem();

    ProviderSelectItem getContactPersonProviderItem();

    TabSetExtendedTabClose getRootTabSet();

    /**
     * Takes no flag, unlike setDisableForms(boolean); isReadOnly below reports the state.
     */
    void setReadOnly();

    @Override
    boolean isReadOnly();

    DynamicForm getNoteContactForm();

    DynamicForm getNoteInfoForm();

    Img getLockImage();

    SelectItem getNoteCase();

    Img getEditImage();

    Canvas getEditButton();

    void addCaseControlChangeHandler(NoteCaseItemChangedHandler changeHandler);

    /**
     * Takes a boxed Boolean for the empty state, so null is an accepted argument.
     */
    void setSelectItemEmptyState(SelectItem select, Boolean empty);

    /**
     * Deprecated, so the compiler warns any code that still calls it.
     */
    @Deprecated
    FormItem mapFieldNameForDtoColumn(String dtoFieldName);

    void noteCaseItemEnabled();

    void noteCaseItemDisabled();

    /**
     * Returns messages as an ArrayList of Strings, which fits setErrorMessages' List parameter
     * directly.
     */
    ArrayList<String> validate();

    void addContactTypeChangedHandler(ChangedHandler changedHandler);

    void showProviderField(Boolean show);

    /**
     * The contact-type queries return boxed Boolean, which admits null, so unboxing the result
     * directly can throw NullPointerException.
     */
    Boolean isContactTypeProvider();

    Boolean isContactTypePCP();

    void setContactTypePCP(Boolean data);

    Boolean isContactTypeMember();

    void setPCPId(String data);

    String getPCPId();

    void setContactTypeMember(Boolean data);

    String getContactPersonPhysicianItemValue();

    void setContactPersonPhysicianItemValue(String data);

    String getContactPersonPhysicianItemProviderId();

    void setContactPersonPhysicianItemProviderId(String data);

    void setContactPersonName(String patientOrAuthReqName);

    void setContactPersonPhone(String patientOrAuthReqPhone);

    Boolean getNoteContactConfidential();

    Date getNoteEncounterDate();

    String getNoteType();

    String getNoteReason();

    String getContactPersonName();

    String getContactPersonPhone();

    String getNoteContactType();

    Object getNoteCaseValue();

    void enableContactPersonName();

    void disableContactPersonName();

    String getRootCanvasID();

    void prepareNoteForSave();

    void prepareNoteForEdit();

    void setNoteContents(String noteText);

    void displayNoteEditor(boolean display);

    Boolean getNoteEditorVisible();

    Boolean getNoteCanvasVisible();

    String getNoteValue();

    /**
     * Days and time are exchanged as Strings, not as numbers or Dates.
     */
    String getStandardNoteAcceptDays();

    void setStandardNoteAcceptDays(String davsSince);

    String getStandardNoteAcceptTime();

    void setStandardNoteAcceptTime(String timeSince);

    void showError(String error);

    /**
     * Adds one file, while setAttachmentFileList takes a whole array of FileUploadRecord.
     */
    void addAttachmentFile(FileUploadRecord file);

    ListGridRecord[] getAttachmentRecords();

    void setAttachmentFileList(FileUploadRecord[] attachmentFileList);

    void setMemberId(String memberId);

    /**
     * Distinct from the presenter's setProfileToView, which also takes a DataSourceFactory and the
     * view itself.
     */
    void setProfileToView(NoteProfile data);

    /**
     * Takes a list of RequiredFieldDTO, while the presenter's setRequiredFields takes this view
     * instead.
     */
    @Override
    void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldsList);

    /**
     * Definitions come as a list and values as one MapBasedDTO; getUserDefinedFields answers with
     * a Map keyed by FieldDTO with FieldValue values.
     */
    void setUserDefinedFields(List<FieldDTO<?>>userDefinedFields, MapBasedDTO values);

    Map<FieldDTO<?>, FieldValue> getUserDefinedFields();

    void setNoteTemplateOptions();

    String getNoteLog();

    ListGrid getAuditLogGrid();

    Boolean isReasonRequired();

    void addNewAttachmentField();

}
