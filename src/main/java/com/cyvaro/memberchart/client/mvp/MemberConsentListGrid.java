/*
 * Provides the editable SmartGWT grid of a member's consents. The constructor sets up row-by-click
 * editing with manual saving, invalidates the cache after each completed edit, and passes each
 * selected consent to the owning view. configFields defines the columns and, unless the grid is
 * read only, installs an editor customizer. For each row, the customizer picks either a live
 * editor or a disabled read-only TextItem, based on activeConsent and the row's consent-required
 * description. It records each choice in four flags, which setCanEditFields later copies onto the
 * matching fields. createRecordComponent puts a view-attachment icon, an add-attachment icon or a
 * blank image in the Action column, and addConsent opens a new unsaved row.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.cyvaro.extension.client.mvp.handlers.ClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.ClickHandlerExtension;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.cyvaro.memberchart.client.extension.ExtensionFactory;
import com.cyvaro.memberchart.client.handler.MemberConsentListGridViewAttachmentClickHandler;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.types.ConsentThresholdType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.RowEndEditAction;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.ImgButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridEditorContext;
import com.smartgwt.client.widgets.grid.ListGridEditorCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionEvent;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.Date;
import java.util.Map;

/**
 * Description: This is the editable ListGrid widget for member consents.
 */
public class MemberConsentListGrid extends ManagedListGrid {
    /**
     * The owning view. Selection changes and the add-attachment icon pass the chosen consent to it
     * and hide or show its upload and attachments panel.
     */
    private MemberConsentView _memberConsentView;
    /**
     * When true, the grid and the Consent Provided column are not editable and no editor
     * customizer is installed. It must be set before configFields runs, because configFields reads
     * it.
     */
    private boolean renderReadOnly = false;

    /**
     * Maximum length given to the comments TextItem editor, used only on active consents that are
     * not always-share or never-share.
     */
    private static final Integer COMMENTS_LENGTH_50 = 50;
    /**
     * Grid width as a percentage of its container, applied in the constructor.
     */
    public static final String GRID_WIDTH_PERCENT = "60%";
    /**
     * Shared message that both date validators set when the end date falls before the start date.
     */
    private static final String ERROR_MESSAGE_START_DATE_BEFORE_END_DATE = "Start Date must be before End Date";

    // Individual Fields on the record we want to control
    private ListGridField consentProvidedField;
    /**
     * Set by the editor customizer each time it builds this column's editor, and copied onto the
     * field by setCanEditFields. The other three flags below work the same way for their columns.
     */
    private boolean canEditConsentProvided = true;

    /**
     * Kept as a member, unlike most columns, so that setCanEditFields can change its editability
     * after setFields.
     */
    private ListGridField commentsField;
    private boolean canEditComments = true;

    /**
     * Kept as a member so that setCanEditFields can change its editability.
     */
    private ListGridField startDateField;
    private boolean canEditStartDate = true;

    /**
     * Kept as a member so that setCanEditFields can change its editability.
     */
    private ListGridField endDateField;
    private boolean canEditEndDate = true;

    /**
     * This class validates the EndDate setting for the Field Record
     */
    private class ConsentEndDateValidator extends CustomValidator {

        /**
         * Ignores the edited value and reads both dates from the record that getRecord returns. It
         * passes when either date is missing and fails only when the end date is strictly before
         * the start date. For example, start 10 March and end 9 March fails with the shared
         * message, while equal dates pass because before() is strict.
         */
        protected boolean condition(Object value) {
            Record record = getRecord();
            Date endDate = null;
            Date startDate = null;

            endDate = record.getAttributeAsDate("endDate");
            startDate = record.getAttributeAsDate("startDate");

            if (endDate != null && startDate != null) {
                if (endDate.before(startDate)) {
                    setErrorMessage(ERROR_MESSAGE_START_DATE_BEFORE_END_DATE);
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * This class validates the StartDate setting for the Field Record
     */
    private class ConsentStartDateValidator extends CustomValidator {

        /**
         * Makes the same comparison as the end-date validator but is attached to the Entry Date
         * column. This way the check also runs when the start date is the one being edited.
         */
        protected boolean condition(Object value) {
            Record record = getRecord();
            Date endDate = null;
            Date startDate = null;

            endDate = record.getAttributeAsDate("endDate");
            startDate = record.getAttributeAsDate("startDate");

            if (endDate != null && startDate != null) {
                if (endDate.before(startDate)) {
                    setErrorMessage(ERROR_MESSAGE_START_DATE_BEFORE_END_DATE);
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Constructs a new MemberConsentListGrid.
     *
     * @param automationId - the Automation Id
     * @param dataSource - the data source
     * @param memberConsentView - the member consent view
     * @param renderReadOnly - the render read only
     * @tags @smartgwt@
     */
    public MemberConsentListGrid(String automationId, MemberConsentDS dataSource, MemberConsentView memberConsentView, Boolean renderReadOnly) {

        // A click opens the whole row for editing (editByCell is false). Moving past the last row
        // ends editing instead of adding a new row.
        setEditEvent(ListGridEditEvent.CLICK);
        setEditByCell(false);
        setListEndEditAction(RowEndEditAction.DONE);

        setCanGroupBy(false);
        setID(automationId);

        setHeight100();
        // Edits stay pending as row edit values until they are saved explicitly.
        // confirmDiscardEdits makes the grid ask before pending edits are thrown away.
        setAutoSaveEdits(false);

        // Nothing is fetched on draw, so the data has to be loaded by other code calling on this
        // grid.
        setAutoFetchData(false);
        setConfirmDiscardEdits(true);
        setConfirmDiscardEditsMessage("Do you wish to discard your unsaved edits?");
        setValidateOnChange(true);

        // Consents with the latest end date are listed first.
        setSortField("endDate");
        setSortDirection(SortDirection.DESCENDING);

        setShowFilterEditor(false);
        setWrapCells(true);
        // Columns stretch to fill the grid, and any spare width goes to the comments column, which
        // is named below as the expand field.
        setAutoFitFieldsFillViewport(true);

        setAutoFitExpandField("consentComments");

        // Lets rows grow in height so that wrapped comment text is shown in full.
        setFixedRecordHeights(false);

        // Show the record components
        setShowRecordComponents(true);             //Show record component
        // With components per cell, createRecordComponent is called for each cell with its column
        // number. It returns a component only for the Action column.
        setShowRecordComponentsByCell(true);       //Show record components per cell


        setDataSource(dataSource);
        // renderReadOnly is unboxed here, so the caller must pass a non-null Boolean.
        setCanEdit(!renderReadOnly);
        setCanHover(false);
        setShowHover(false);
        setShowHoverComponents(false);


        setWidth(GRID_WIDTH_PERCENT);
        setHeight100();

        // Both values must be assigned before configFields, which reads renderReadOnly and builds
        // editors and handlers that use the view.
        this._memberConsentView = memberConsentView;
        this.renderReadOnly = renderReadOnly;

        configFields();

        // Each completed edit invalidates the cache through refreshGrid, so rows are reloaded from
        // the data source afterwards.
        manageHandler(this.addEditCompleteHandler(new EditCompleteHandler() {

            @Override
            public void onEditComplete(EditCompleteEvent event) {
                refreshGrid();

            }
        }));

        // Each selection change first hides the upload panel. Only when the selected record is a
        // MemberConsentRecord is it then passed to the view, so a deselection leaves the panel
        // hidden and the view's selection unchanged.
        manageHandler(this.addSelectionChangedHandler(new SelectionChangedHandler() {

            @Override
            public void onSelectionChanged(SelectionEvent event) {
                _memberConsentView.hideFileUploadAndAttachmentsPanel();
                if (null != getSelectedRecord() && getSelectedRecord() instanceof MemberConsentRecord) {
                    MemberConsentRecord memberConsentRecord = (MemberConsentRecord) getSelectedRecord();
                    if (memberConsentRecord != null) {
                        _memberConsentView.setSelectedMemberConsent(memberConsentRecord);
                    }
                }
            }
        }));

    }

    /**
     * Description: This defines the grid fields and, unless read only, their editors.
     *
     * @tags @smartgwt@
     */
    @SuppressWarnings("unused")
    private void configFields() {

        // Define Member Id Field
        ListGridField memberIdField = new ListGridField("memberId");
        // Hidden, non-editable key column. ensureMemberConsentRecord reads memberId and
        // consentCategoryCode from a row's edit values when it has to build a record.
        memberIdField.setHidden(true);
        memberIdField.setCanEdit(false);
        memberIdField.setRequired(true);
        memberIdField.setCanHide(false);

        // Define Category code Field
        ListGridField categoryCodeField = new ListGridField("consentCategoryCode");
        categoryCodeField.setHidden(true);
        categoryCodeField.setCanEdit(false);
        categoryCodeField.setRequired(true);
        categoryCodeField.setCanHide(false);

        // Define Category Name Field
        ListGridField categoryNameField = new ListGridField("consentCategoryName", "Category");
        categoryNameField.setAlign(Alignment.LEFT);
        categoryNameField.setWidth(160);
        categoryNameField.setCanEdit(false);

        // Define Consent required Field
        ListGridField consentRequiredDescField = new ListGridField("consentRequiredDesc", "Consent Required");
        consentRequiredDescField.setAlign(Alignment.LEFT);
        consentRequiredDescField.setWidth(160);
        consentRequiredDescField.setCanEdit(false);

        // Define Consent Provided Field
        consentProvidedField = new ListGridField("consentProvided", "Consent Provided");
        // Editable unless the grid is read only. For each row, the editor customizer further
        // decides whether a live editor is given.
        consentProvidedField.setCanEdit(!renderReadOnly);
        consentProvidedField.setAlign(Alignment.LEFT);
        consentProvidedField.setWidth(120);
        // Shows the stored value only for a MemberConsentRecord whose required description is
        // neither always-share nor never-share, compared without case. A null value, a plain
        // ListGridRecord, or a record that matches either description shows an empty cell.
        consentProvidedField.setCellFormatter(new CellFormatter() {

            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

                if (null != value && record instanceof MemberConsentRecord) {

                    MemberConsentRecord memberConsentRecord = (MemberConsentRecord) record;
                    String consentTypeRequired = memberConsentRecord.getConsentRequiredDesc();

                    // Return empty String if the consent is 'Never Share' or 'Always Share'
                    if (ConsentThresholdType.AlwaysShare.getDescription().equalsIgnoreCase(consentTypeRequired) ||
                        ConsentThresholdType.NeverShare.getDescription().equalsIgnoreCase(consentTypeRequired)) {
                        return "";
                    }

                    // Otherwise return the value
                    return value.toString();

                }

                return "";

            }

        });

        // Define Entry Date Field
        startDateField = new ListGridField("startDate", "Entry Date");
        startDateField.setWidth(80);
        startDateField.setAlign(Alignment.LEFT);
        // A required date column, checked against the end date by ConsentStartDateValidator.
        startDateField.setType(ListGridFieldType.DATE);
        startDateField.setCanEdit(true);
        startDateField.setRequired(true);
        startDateField.setValidators(new ConsentStartDateValidator());

        // Define Attachment Field
        ListGridField attachmentIdField= new ListGridField("attachmentRepositoryId", "Attachment Id");
        // Hidden column. createRecordComponent reads attachmentRepositoryId to choose between the
        // view-attachment and add-attachment icons.
        attachmentIdField.setCanEdit(false);
        attachmentIdField.setHidden(true);

        // Define Identified By Field
        ListGridField identifiedByField = new ListGridField("identifiedBy", "Identified By");
        identifiedByField.setCanEdit(false);
        identifiedByField.setHidden(true);

        // Define End DAte Field
        endDateField = new ListGridField("endDate", "End Date");
        // Not required: an empty end date is what activeConsent treats as an active consent.
        endDateField.setWidth(80);
        endDateField.setAlign(Alignment.LEFT);
        endDateField.setCanEdit(true);
        endDateField.setHidden(false);
        endDateField.setValidators(new ConsentEndDateValidator());

        // Define Consent State Field
        ListGridField stateField = new ListGridField("consentState", "State");
        // Read-only, narrow, centred column for the consent state.
        stateField.setWidth(45);
        stateField.setCanEdit(false);
        stateField.setAlign(Alignment.CENTER);
        stateField.setHidden(false);

        // Define Comment Field
        commentsField = new ListGridField("consentComments", "Comments");
        // This column also receives the spare width through setAutoFitExpandField in the
        // constructor.
        commentsField.setCanEdit(true);
        commentsField.setAlign(Alignment.LEFT);

        // Define Action Field
        ListGridField actionField = new ListGridField("downloadAction", "Action");
        // Holds no data of its own; its cell is filled by the icon that createRecordComponent
        // builds.
        actionField.setWidth(50);

        // The order of this list sets the column order. Hidden columns are still included so that
        // their values are part of the grid's fields.
        setFields(memberIdField, categoryNameField, categoryCodeField, consentRequiredDescField, consentProvidedField,
                  startDateField, endDateField, stateField, commentsField, attachmentIdField, identifiedByField, actionField);

        // In read-only mode no customizer is installed, which fits the grid being set as not
        // editable in the constructor.
        if (!renderReadOnly) {

            setEditorCustomizer(new ListGridEditorCustomizer() {

                @Override
                public FormItem getEditor(ListGridEditorContext context) {

                    // Get list grid field
                    ListGridField field = context.getEditField();

                    // If Editor is in HEADER ROW and not in rest of grid,
                    // return Default Properties
                    if (context.getRowNum() < 0) {
                        // Negative row numbers are not data rows, so those editors keep their
                        // default properties.
                        return context.getDefaultProperties();
                    } else {

                        // Build a consent record from the saved record or the row's edit values
                        ListGridRecord savedRecord = context.getEditedRecord();
                        // For a row loaded as a MemberConsentRecord, the saved record is used as
                        // it is, so the checks below see saved values rather than pending edits. A
                        // new row has no saved record and is built from its edit values instead.
                        ListGridRecord editsHolderRecord = ensureMemberConsentRecord(savedRecord, getEditValues(context.getRowNum()));

                        // An active consent gets a Yes/No select, which is disabled for
                        // always-share or never-share. An inactive consent gets a disabled
                        // read-only TextItem. The flag records which of these outcomes happened.
                        if (field.getName().equals("consentProvided")) {
                            canEditConsentProvided = true;
                            if (activeConsent(editsHolderRecord)) {
                                SelectItem consent = new SelectItem();
                                consent.setValueMap("Yes", "No");
                                consent.setDisabled(false);

                                String required = editsHolderRecord.getAttributeAsString("consentRequiredDesc");
                                // The required description is dereferenced directly, so it must be
                                // present on the row.
                                if (required.equalsIgnoreCase(ConsentThresholdType.AlwaysShare.getDescription()) || required.equalsIgnoreCase(ConsentThresholdType.NeverShare.getDescription()) ) {
                                    consent.disable();
                                    consent.setDisabled(true);
                                    canEditConsentProvided = false;
                                }
                                return consent;

                            } else {
                                // Inactive consent: the answer cannot be changed, so the flag is
                                // cleared and a disabled text item is returned.
                                canEditConsentProvided = false;
                            	TextItem textField = new TextItem();    // Will not display for Expired Consent
                            	textField.setAttribute("readOnly", true);
                            	textField.disable();
                            	return textField;

                            }

                        }

                        // Comments can be edited only when the consent is active and its required
                        // description is neither always-share nor never-share. Any other case gets
                        // a disabled read-only TextItem.
                        if (field.getName().equals("consentComments")) {
                            canEditComments = true;
                            String required = editsHolderRecord.getAttributeAsString("consentRequiredDesc");
                            if (activeConsent(editsHolderRecord) && !required.equalsIgnoreCase(ConsentThresholdType.AlwaysShare.getDescription()) &&
                                !required.equalsIgnoreCase(ConsentThresholdType.NeverShare.getDescription()) ) {

                                TextItem commentsField = new TextItem();
                                commentsField.setAttribute("readOnly", false);
                                // Limits typed comments to COMMENTS_LENGTH_50 characters.
                                commentsField.setLength(COMMENTS_LENGTH_50);

                                return commentsField;

                            } else {
                                canEditComments = false;
                            	TextItem textField = new TextItem();    //Will not display if expired or Consent Required is Never or Always Share
                            	textField.setAttribute("readOnly", true);
                            	textField.disable();
                            	return textField;
                            }
                        }

                        // The entry date can be edited only on a row with no saved record, such as
                        // one opened by addConsent. Existing consents get a disabled read-only
                        // TextItem.
                        if (field.getName().equals("startDate")) {
                        	canEditStartDate = true;
                            if (null == savedRecord) { //If Consent is newly added
                                DateItem startDate = new DateItem();
                                startDate.setDisabled(false);
                                return startDate;
                            } else {                   //If Action is Update
                            	canEditStartDate = false;
                            	TextItem textField = new TextItem();    // Otherwise the DateItem editor is displayed
                            	textField.setAttribute("readOnly", true);
                            	textField.disable();
                            	return textField;
                            }
                        }

                        // The end date stays editable while activeConsent holds. Otherwise it is
                        // shown in a disabled read-only TextItem.
                        if (field.getName().equals("endDate")) {
                        	canEditEndDate = true;
                            if (activeConsent(editsHolderRecord)) {   //If an Active consent,
                                DateItem endDate = new DateItem();
                                endDate.setDisabled(false);
                                return endDate;
                            } else {                         //If an Expired consent
                            	canEditEndDate = false;
                                TextItem textField = new TextItem();    // Otherwise the field is disabled
                                textField.setAttribute("readOnly", true);
                                textField.disable();
                                return textField;
                            }
                        }

                        // All other columns keep their default editor; each of them is set as not
                        // editable in configFields.
                        return context.getDefaultProperties();

                    }

                }

            });

        }

    }

    /**
     * Description: This checks whether the current record is a MemberConsentRecord. Where it is, it returns it as a MemberConsentRecord.
     * Otherwise, it returns a MemberConsentRecord created from the passed current values.
     *
     * @param record - the record
     * @param currentValuesMap - the current edit values
     * @return MemberConsentRecord
     * @tags @smartgwt@
     */
    @SuppressWarnings("boxing")
    protected ListGridRecord ensureMemberConsentRecord(ListGridRecord record, Map<String, Object> currentValuesMap) {

        // A record that is not a MemberConsentRecord, including null for a new row, is rebuilt
        // from the edit map. Four values are read with toString, so memberId, consentCategoryCode,
        // consentProvided and consentRequiredDesc must each be present and non-null. startDate is
        // cast to Date, and endDate is not copied.
        MemberConsentRecord consentRecord = null;
        if (record instanceof MemberConsentRecord) {
            consentRecord = (MemberConsentRecord) record;
        } else {
            consentRecord = new MemberConsentRecord();
            consentRecord.setMemberID(currentValuesMap.get("memberId").toString());
            consentRecord.setConsentCategoryCode(currentValuesMap.get("consentCategoryCode").toString());
            consentRecord.setStartDate((Date) currentValuesMap.get("startDate"));
            consentRecord.setConsentProvided(currentValuesMap.get("consentProvided").toString());
            consentRecord.setConsentRequiredDesc(currentValuesMap.get("consentRequiredDesc").toString());
        }

        return consentRecord;
    }

    /**
     * Description: This method determines whether the consent is active, which decides
     * whether its fields can be edited.
     *
     * @param record - the record
     * @return boolean
     * @tags @smartgwt@
     */
	protected boolean activeConsent(ListGridRecord record) {
        // A record with no end date counts as active. Otherwise the result is whatever
        // CalendarUtil.beforeToTheSecond returns when the end date is compared with the current
        // moment.
        if (null == record.getAttributeAsDate("endDate")) {            //If endDate is not provided i.e (endDate is null), then consent is active
            return true;
        } else {                                                       //Otherwise compare the endDate with the current date/time
        	return CalendarUtil.beforeToTheSecond(record.getAttributeAsDate("endDate"), new Date());
        }
    }

    /**
     * Description: Do deferred binding.
     *
     * @return ClickHandlerExtension
     * @tags @smartgwt@
     */
    private ClickHandlerExtension doDeferredBinding() {
        // Asks ExtensionFactory for a file-viewing click handler, identified by class names. A
        // null result or any exception thrown inside the try is only logged through GWT.log and
        // leads to a null return, so callers must check for null.
        ClickHandlerBase base = null;
        try {
            GWT.log("MemberConsentListGrid.doDeferredBinding calling ExtensionFactory.createClickHandlerExtensionForFileViewing");

            ClickHandlerBase interimResult = ExtensionFactory.createClickHandlerExtensionForFileViewing(ClickHandlerExtension.class.getName(),
                                                                                                             ClickHandlerExtension.class.getName(),
                                                                                                             MemberConsentListGridViewAttachmentClickHandler.class.getName());

            if (interimResult != null) {
                GWT.log("MemberConsentListGrid.doDeferredBinding has result, returning as ClickHandlerExtension");
                base = interimResult;

                GWT.log("MemberConsentListGrid.doDeferredBinding has result, Need to set record via setListGridRecord");

            } else {
                GWT.log("MemberConsentListGrid.doDeferredBinding got null result");
            }
        } catch (Exception e) {
            GWT.log("MemberConsentListGrid.doDeferredBinding caught : " + e);
        }

        // The result is cast to ClickHandlerExtension so that the caller can pass in the row
        // through setListGridRecord.
        return (ClickHandlerExtension) base;
    }

    /*
     * (non-Javadoc)
     * @see com.smartgwt.client.widgets.grid.ListGrid#createRecordComponent(com.smartgwt.client.widgets.grid.ListGridRecord, java.lang.Integer)
     */
    @Override
    protected Canvas createRecordComponent(final ListGridRecord record, Integer colNum) {

        // Only the Action column gets a component; every other column returns null and keeps its
        // normal cell.
        final String fieldName = this.getFieldName(colNum);
        if (fieldName.equals("downloadAction")) {

            // Create Record Component
            HLayout recordCanvas = new HLayout(3);
            // A fixed 22 by 50 pixel centred container for one 16 pixel icon.
            recordCanvas.setHeight(22);
            recordCanvas.setAlign(Alignment.CENTER);
            recordCanvas.setWidth(50);

            //Create Action Image
            ImgButton actionImage = new ImgButton();
            // Turns off the pressed and hover images so the icon keeps the same look.
            actionImage.setShowDown(false);
            actionImage.setShowRollOver(false);
            actionImage.setLayoutAlign(Alignment.CENTER);

            // Only consents whose required description matches WrittenShare, compared without
            // case, can get an attachment icon; all others get a blank image.
            if (ConsentThresholdType.WrittenShare.getDescription().equalsIgnoreCase(record.getAttribute("consentRequiredDesc"))) {

                // Check if consent is associated with uploaded attachment
                if (null != record.getAttribute("attachmentRepositoryId")) {

                    // A consent that has an attachment gets the view icon. Its click handler comes
                    // from doDeferredBinding, and a new one is made for each component; if none is
                    // returned, the icon shows without any action.
                    actionImage.setPrompt("View attachment");
                    actionImage.setSrc("silk/application_view_detail.png");

                    GWT.log("createRecordComponent calling clickHandlerExtension = doDeferredBinding");
                    final ClickHandlerExtension clickHandlerExtension = doDeferredBinding();
                    if (null != clickHandlerExtension) {
                        GWT.log("createRecordComponent setting list grid record");
                        // The handler has to be given its row before a click can act on that
                        // consent.
                        clickHandlerExtension.setListGridRecord(record);

                        GWT.log("createRecordComponent adding click handler : " + clickHandlerExtension.getClass().getName());
                        manageHandler(actionImage.addClickHandler(clickHandlerExtension));
                    } else {
                        GWT.log("createRecordComponent has null clickHandlerExtension");
                    }

                }

                // Consent without Associated uploaded attachment
                else {
                    String consentProvided = record.getAttribute("consentProvided");
                    // Add Attachment Image
                    if ((MemberConsentProvidedType.Yes.toString().equals(consentProvided) || MemberConsentProvidedType.Pending.toString().equals(consentProvided)) && activeConsent(record)) {

                        // The add icon is shown only when consentProvided equals the Yes or
                        // Pending enum name and the consent is active. Every other case gets a
                        // blank image.
                        actionImage.setPrompt("Add attachment");
                        actionImage.setSrc("icons/16/add.png");

                        manageHandler(actionImage.addClickHandler(new ClickHandler() {

                            @Override
                            public void onClick(ClickEvent event) {
                                // The row is cast to MemberConsentRecord, then selected in the
                                // view, and then the upload panel is opened for it.
                                MemberConsentRecord consentRecord = (MemberConsentRecord) record;
                                _memberConsentView.setSelectedMemberConsent(consentRecord);
                                _memberConsentView.showFileUploadAndAttachmentsPanel();

                            }
                        }));

                    } else {
                        actionImage.setSrc("blank.gif");
                    }

                }
            }

            else {
                // Not a written-share consent, so the container holds only a blank image.
                actionImage.setSrc("blank.gif");
            }

            // Fixes the icon at 16 pixels, inside the 22 pixel container.
            actionImage.setHeight(16);
            actionImage.setWidth(16);

            recordCanvas.addMember(actionImage);
            return recordCanvas;
        }

        return null;
    } // End of method createRecordComponent

    /**
     * This refreshes the list grid.
     *
     * @tags @smartgwt@
     */
    public void refreshGrid() {
        // Drops the cached rows so that the grid reloads its data from the data source.
        invalidateCache();
    }

    /**
     * Description: This starts editing a new consent record in the SmartGWT ListGrid and selects it.
     *
     * @param memberId - the member id
     * @param consentCategoryCode - the category code
     * @param consentCategoryName - the category name
     * @param consentProvided - the consent provided
     * @param consentRequiredDesc - the consent required
     * @param endDate - the end date
     * @param startDate - the entry date
     * @param state - the state
     * @param attachmentRepositoryId - the attachment
     * @param identifiedBy - the identifier of who identified the consent
     * @tags @smartgwt@
     */
    public void addConsent(String memberId, String consentCategoryCode, String consentCategoryName, String consentProvided, String consentRequiredDesc, Date endDate, Date startDate,
                           String state, String attachmentRepositoryId, Integer identifiedBy) {

        // Fills a new record with every value passed in, memberId included. It becomes the initial
        // values of a new edit row, and nothing is saved until the edits are saved explicitly.
        MemberConsentRecord memberConsentRecord = new MemberConsentRecord();

        memberConsentRecord.setConsentCategoryCode(consentCategoryCode);
        memberConsentRecord.setConsentCategoryName(consentCategoryName);
        memberConsentRecord.setConsentProvided(consentProvided);
        memberConsentRecord.setConsentRequiredDesc(consentRequiredDesc);
        memberConsentRecord.setEndDate(endDate);
        memberConsentRecord.setStartDate(startDate);
        memberConsentRecord.setState(state);
        memberConsentRecord.setAttachmentRepositoryId(attachmentRepositoryId); // This can be null
        memberConsentRecord.setIdentifiedBy(identifiedBy);
        memberConsentRecord.setMemberID(memberId);

        // The new row has no saved record, so the editor customizer lets its entry date be edited.
        startEditingNew(memberConsentRecord); // Provide the edit values
        selectRecord(memberConsentRecord);
    } // End of method addConsent

    /*
     * This applies the editability flags set by the editor customizer to the Consent Fields
     * */

    public void setCanEditFields() {

    	// Each flag holds the result from the last time the customizer built that column's editor,
    	// whichever row that was. So this call reflects the current row only when it is made after
    	// that row's editors are built.
    	consentProvidedField.setCanEdit(canEditConsentProvided);
    	commentsField.setCanEdit(canEditComments);
    	startDateField.setCanEdit(canEditStartDate);
    	endDateField.setCanEdit(canEditEndDate);

   	}

} //End of MemberConsentListGrid Class
