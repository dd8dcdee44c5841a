/*
 * Builds and runs the SmartGWT screen for one QA event. The screen has Notification, Follow up and
 * Additional Details tabs, plus an optional review-requests tab, under error and warning panels
 * and a toolbar of image buttons. The constructor creates every form item, using the profile and
 * event model when given to seed special values in the lookup combo boxes, and registers the items
 * by section and column name. layout() then assembles the toolbar and tabs, so the permission
 * flags and the presenter must be set before it runs. Most getters and setters read and write the
 * items directly. setViewMode enables or disables the forms and toolbar images to match the mode.
 * User-defined fields are fetched lazily into a ValuesManager that validation, disabling and
 * getUserDefinedFields all read. Close and manager-transfer pop-ups are created on demand and
 * destroyed with the root panel.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.LimitTextLengthOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.QAEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.QAEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.QAEventManagementStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventManagerChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventRelatedEventChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.QAEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.QAEventStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.persister.QAPersister;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventQATypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MedicalDirectorUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends AbstractView typed to QAEventPresenter. From it or from QAEventView come getPresenter(),
 * the presenter field, getAutomationID(String), setRequiredField, initTabSet, formList, idHelper
 * and the button size constants used by the toolbar.
 */
public class QAEventViewImpl
    extends AbstractView<QAEventPresenter>
    implements QAEventView
{
    // ======================================================================
    // Constructor(s)
    // ======================================================================

    public QAEventViewImpl(boolean isReadOnly)
    {
        // The static counter is incremented before use, so each new view hands the base view a
        // different number. The first instance gets 1, the second 2, and so on.
        super(++instanceIndex);
        // The read-only flag is consulted only when the toolbar is built in layout(), where it
        // removes the Edit image.
        isEventReadOnly = isReadOnly;
        // With no profile or model, every lookup combo box is built without special values. The
        // status reason item is built with no options at all.
        createFields(null, null);
        // The items must exist before this registration because the map stores the item objects
        // themselves. It also creates the close-event window through getCloseEventWindow.
        initializeUiFieldMap();
        applyTerminologyToAllFields();
        // The tab set is created when the field is initialized, so its automation id can be set
        // here even though its tabs are only added in layout().
        this._rootTabSet.setID(getAutomationID("qaEventTabSet"));
    }

    /**
     * The profile and event model are used only while building the lookup combo boxes. A stored
     * choice that the profile's option list lacks can then still be displayed.
     */
    public QAEventViewImpl(boolean isReadOnly, QAEventProfileDTO profile, QAEventDTO admissionEventModel)
    {
        super(++instanceIndex);
        isEventReadOnly = isReadOnly;
        createFields(profile, admissionEventModel);
        initializeUiFieldMap();
        applyTerminologyToAllFields();
        this._rootTabSet.setID(getAutomationID("qaEventTabSet"));
    }

    // ======================================================================
    // Life Cycle Methods
    // ======================================================================

    @Override
    public void layout()
    {
        // The toolbar images are chosen from the userCan flags and isEventReadOnly, so those
        // setters must run before layout(). The presenter must be attached too, because the click
        // handlers and several section builders call it.
        createEventsToolbarImageControlList();
        // The images are put in a right-aligned toolbar that is handed, with the tab set, to the
        // base initTabSet.
        initTabSetAndIconControls(ID_PREFIX, this._rootTabSet, this._eventsToolbarImageControlList);
        this._basePanel.setHeight100();
        this._basePanel.setWidth100();
        // The tab order is fixed as Notification, Follow up, then Additional Details. A review tab
        // added later always lands after these three, which refreshReviewListGrid relies on when
        // it selects the last tab.
        this._rootTabSet.addTab(buildNotificationTab());
        this._rootTabSet.addTab(buildFollowUpTab());
        this._rootTabSet.addTab(buildUserDefineFieldsTab());
        // The error and warning panels are added before the tab set, so they sit above it in the
        // vertical base panel.
        this._basePanel.addMember(this._errorMessagePanel);
        this._basePanel.addMember(this._warningMessagePanel);
        this._basePanel.addMember(this._rootTabSet);
        // The notification stack is the first tab's pane. Scrolling it to the top starts the view
        // at the Event Management section.
        this._notificationTabStack.scrollToTop();
    }

    /**
     * Gets the root canvas of the view.
     *
     * @return root ui control of the view.
     */
    @Override
    public Canvas getRootCanvas()
    {
        return this._basePanel;
    }

    /**
     * The referral date item was built with this time item wired into its future-date check.
     * Re-validating the date when the time loses focus makes a time edit re-run that check.
     */
    @Override
    public void addValidators()
    {
        // Validator for QA Referral Time item
        this._qaReferralTimeItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(this._qaReferralDateItem));
    }

    @Override
    public void setFocusToEventManagerItem()
    {
        this._eventManagerComboBoxItem.focusInItem();
    }

    @Override
    public void setFocusToEventManagementStatusItem()
    {
        this._eventManagementStatusSelectItem.focusInItem();
    }

    /**
     * Gathers messages from three sources into one list: the forms in formList, the user QA note
     * text area, and the user-defined field items held by valueManager. The list is pushed to the
     * error panel before it is returned, so an empty result empties the panel.
     */
    @Override
    public ArrayList<String> validate()
    {
        ArrayList<String> messageList = ValidationHelper.validateFormList(this.formList);
        ValidationHelper.validateValidatable(messageList, this._userQANote1);
        /*
         * Values manager holds UDF fields
         */
        Map oldValues = valueManager.getChangedValues();
        boolean isValid = true;
        for (Object field : oldValues.keySet())
        {
            isValid = isValid && valueManager.getItem((String)field).validate();
        }

        // The errors come from the values manager itself. A null map skips the whole
        // message-building block.
        Map errors = valueManager.getErrors();

        if (errors != null)
        {
            for (Object obj : errors.entrySet())
            {
                Map.Entry entry = (Map.Entry)obj;
                String field = (String)entry.getKey();
                String title = field;
                // An error can be keyed by a name with no matching item. In that case the raw
                // field name stands in for the title.
                FormItem item = valueManager.getItem(field);
                if (item != null)
                {
                    title = item.getTitle();
                }

                Object fieldErrors =  entry.getValue();
                // A field's errors may arrive as one string, a list, or another object. Each list
                // entry becomes its own message, so two errors "a" and "b" on an item titled Score
                // give "Score: a" and "Score: b".
                if (fieldErrors instanceof String)
                {
                    messageList.add(title + ": " + (String) fieldErrors);
                }
                else if (fieldErrors instanceof List)
                {
                    for (Object fieldError : (List) fieldErrors)
                        messageList.add(title + ": " + String.valueOf(fieldError));
                }
                else if (fieldErrors != null)
                {
                    messageList.add(title + ": " + String.valueOf(fieldErrors));
                }
            }
        }

        // The combined list replaces whatever the error panel showed before.
        setErrorMessages(messageList);
        return messageList;
    }

    /**
     * Sets error messages to screen.
     *
     * @param messageList
     *            error messages
     */
    @Override
    public void setErrorMessages(List<String> messageList)
    {
        clearErrorMessages();
        this._errorMessagePanel.setErrorMessages(messageList);
    }

    @Override
    public void clearErrorMessages()
    {
        this._errorMessagePanel.setErrorMessages(new ArrayList<String>());
    }

    @Override
    public void addWarningMessage(String message)
    {
        this._warningMessagePanel.addWarningMessage(message);
    }

    @Override
    public String getAutomationID()
    {
        // The view-level id is built from "case", the same text getAutomationIdPrefix returns.
        return getAutomationID("case");
    }

    /**
     * Derives a control's automation id from the name its CONTROL constant reports. The ids
     * therefore follow the constants, not free-typed strings.
     */
    private String getAutomationID(CONTROL control)
    {
        return this.getAutomationID(control.getName());
    }

    @Override
    public void setCreatedBy(String createdBy)
    {
        // A null, empty or whitespace-only name hides the item and clears its old value. For
        // example, "  " counts as blank because it is trimmed before the length test.
        if (createdBy == null || createdBy.trim().length() == 0)
        {
            this._createdByItem.clearValue();
            this._createdByItem.hide();
        }
        else
        {

            this._createdByItem.setValue(createdBy);
            this._createdByItem.show();
        }
    }

    @Override
    public void setCloseDate(String closeDate)
    {
        // Same rule as setCreatedBy. A redraw follows in both branches so the show or hide appears
        // right away.
        if (closeDate == null || closeDate.trim().length() == 0)
        {
            this._closeDateTextItem.clearValue();
            this._closeDateTextItem.hide();
        }
        else
        {
            this._closeDateTextItem.setValue(closeDate);
            this._closeDateTextItem.show();
        }

        _closeDateTextItem.redraw();
    }

    @Override
    public void setCloseReason(String closeReason)
    {
        // Unlike setCloseDate, any value, including null or empty, shows the item. hideCloseReason
        // is the only path here that hides it.
        this._closeReasonTextItem.setValue(closeReason);
        this._closeReasonTextItem.show();
        this._closeReasonTextItem.redraw();
    }

    @Override
    public void hideCloseReason()
    {
        this._closeReasonTextItem.clearValue();
        this._closeReasonTextItem.hide();
        this._closeReasonTextItem.redraw();
    }

    @Override
    public void hideCloseDate()
    {
        // Clears before hiding, so a later show without a new value does not bring back an old
        // date.
        this._closeDateTextItem.clearValue();
        this._closeDateTextItem.hide();
        this._closeDateTextItem.redraw();
    }

    @Override
    public Widget asWidget()
    {
        return this._basePanel;
    }

    @Override
    public String getRootCanvasID()
    {
        return this._basePanel.getID();
    }

    @Override
    public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
    {
        // initializeUiFieldMap does nothing once the map is built. Calling it here ensures the map
        // exists before any name in the list is handed to setRequiredField.
        this.initializeUiFieldMap();

        for (RequiredFieldDTO requiredFieldDTO : requiredFieldList)
        {
            // Field names are matched ignoring case against the CONTROL column names. For example,
            // "discharge_date_field" matches the same column name in upper case.
            if (requiredFieldDTO.getFieldName().equalsIgnoreCase(CONTROL.DISCHARGE_DATE_FIELD.getColumnName()))
            {
                // Along with this field, Discharge Date is required as well
                setRequiredField(requiredFieldDTO);

                RequiredFieldDTO newRequiredField = new RequiredFieldDTO();
                newRequiredField.setFieldName(CONTROL.DISCHARGE_DATE.getColumnName());
                setRequiredField(newRequiredField);
            }
            else if (requiredFieldDTO.getFieldName().equalsIgnoreCase(CONTROL.PROBLEM_CONFIRMED_BY.getColumnName()))
            {
                // The flag is kept even while the box is unchecked. The problem-confirmed change
                // handler uses it to mark Confirmed By as required once the box gets checked.
                problemConfirmedByRequired = true;
                // The required mark is applied right away only when Problem Confirmed is already
                // checked. Otherwise it waits for the change handler.
                if (this._problemConfirmedCheckItem != null && this._problemConfirmedCheckItem.getValueAsBoolean())
                {
                    RequiredFieldDTO reqField = new RequiredFieldDTO();
                    reqField.setFieldName(CONTROL.PROBLEM_CONFIRMED_BY.getColumnName());
                    setRequiredField(reqField);
                }

            }
            else
            {
                // Every other required field goes straight through to setRequiredField unchanged.
                this.setRequiredField(requiredFieldDTO);
            }
        }
    }

    @Override
    public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList)
    {
        // The close reason in the close event pop-up is always added as a
        // required field
        RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
        // The caller's list is changed in place and gains the close-reason entry before the base
        // class handles it. Passing the same list twice would leave two such entries in it.
        newRequiredFieldDTO.setFieldName(CONTROL.CLOSE_REASON.getColumnName());
        requiredFieldList.add(newRequiredFieldDTO);
        super.setRequiredFieldsAtClosing(requiredFieldList);
    }

    @Override
    public void setViewMode(ViewModeType viewModeType)
    {
        // The presenter's closed status overrides the requested mode. A closed event always ends
        // up in CLOSE, which matches none of the cases below and leaves form enablement as it was.
        checkAndUpdateEventMode(viewModeType);

        switch (this._viewModeType)
        {
            // CREATE has no break, so it also runs the EDIT branch. Both end with forms enabled
            // and calculated dates shown.
            case CREATE:
                showCalculatedDates(true);
            case EDIT:
                setDisableFormElements(false);
                showCalculatedDates(true);
                break;
            case VIEW:
                setDisableFormElements(true);
                showCalculatedDates(false);
                break;
            // PROCESSING enables the forms, yet isReadOnly still reports true for it, because only
            // CREATE and EDIT count as editable there.
            case PROCESSING:
                setDisableFormElements(false);
                showCalculatedDates(false);
                break;
            case ADDITIONS:
                setDisableFormElements(true);
                showCalculatedDates(true);
                break;
            default:
                break;
        }

        // Toolbar images are shown or hidden for the resulting mode, CLOSE included, after the
        // forms have been set.
        ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(this._eventsToolbarImageControlList,
            ToolbarEventType.QAEVENT, this._viewModeType);
    }

    private void checkAndUpdateEventMode(ViewModeType viewModeType)
    {
        // The presenter must be attached and able to judge its status before any mode can be set.
        if (getPresenter().statusRepresentsClosed())
        {
            this._viewModeType = ViewModeType.CLOSE;
        }
        else
        {
            this._viewModeType = viewModeType;
        }
    }

    /**
     * Each of the six date items keeps a companion item under its calculatedDateField attribute.
     * BlurbItem.getOrCreateRef wraps that object so it can be shown or hidden. true shows all six
     * and false hides all six.
     */
    private void showCalculatedDates(boolean showCalculatedDates)
    {
        if (showCalculatedDates)
        {
            BlurbItem.getOrCreateRef(this._qaEventDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this._qaReferralDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this._statusDateClosedDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this._phoneCallMadeOnDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this._letterSentOnDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this._userQADate1DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
        }
        else
        {
            BlurbItem.getOrCreateRef(this._qaEventDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this._qaReferralDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this._statusDateClosedDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this._phoneCallMadeOnDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this._letterSentOnDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this._userQADate1DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
        }
    }

    /**
     * Applies one disabled flag to the single items, the fixed forms and every UDF form. Two items
     * follow their own rules: Confirmed By tracks the problem-confirmed box and Date Closed tracks
     * whether the status means closed.
     */
    private void setDisableFormElements(boolean disable)
    {
        // Confirmed By is only editable when the problem is confirmed
        this._confirmedByComboBoxItem.setDisabled(!this._problemConfirmedCheckItem.getValueAsBoolean());

        this._caseSelectItem.setDisabled(disable);
        this._relatedEventSelectItem.setDisabled(disable);
        UIStateHelper.setSelectItemEmptyState(this._caseSelectItem, disable);
        UIStateHelper.setSelectItemEmptyState(this._relatedEventSelectItem, disable);
        this._providerSelectItem.setDisabled(disable);
        this._facilitySelectItem.setDisabled(disable);
        this._reviewingProviderSelectItem.setDisabled(disable);
        this._facilityComments.setDisabled(disable);
        this._followUpComments.setDisabled(disable);
        this._memberConsentComments.setDisabled(disable);
        this._notificationComments.setDisabled(disable);
        this._providerComments.setDisabled(disable);

        this._reportedByTextItem.setDisabled(disable);
        this._userQAEventShortNote1TextItem.setDisabled(disable);
        this._userQAEventShortNote2TextItem.setDisabled(disable);
        this._userQANote1.setDisabled(disable);
        this._closeReasonTextItem.setDisabled(disable);

        this._memberConsentCheckItem.setDisabled(disable);
        this._problemConfirmedCheckItem.setDisabled(disable);
        this._userCheckbox1CheckItem.setDisabled(disable);
        this._userCheckbox2CheckItem.setDisabled(disable);
        this._userCheckbox3CheckItem.setDisabled(disable);

        this._qaReferralTimeItem.setDisabled(disable);
        // status date closed is enabled only if status indicates closure
        if (getPresenter().getProfile() != null)
        {
            // Whether Date Closed is enabled depends only on the current status and the profile's
            // status list, not on the disable flag. With no profile loaded it stays disabled.
            this._statusDateClosedDateItem.setDisabled(!ValueHelper.eventStatusIndicatesClosed(getStatus(),
                getPresenter().getProfile().getEventStatusList()));
        }
        else
        {
            this._statusDateClosedDateItem.setDisabled(true);
        }
        // The date items get no direct setDisabled here. The flag is passed to UIStateHelper, and
        // their containing forms are disabled below.
        UIStateHelper.setDateItemEmptyState(this._qaEventDateItem, disable);
        UIStateHelper.setDateItemEmptyState(this._letterSentOnDateItem, disable);
        UIStateHelper.setDateItemEmptyState(this._phoneCallMadeOnDateItem, disable);
        UIStateHelper.setDateItemEmptyState(this._userQADate1DateItem, disable);
        UIStateHelper.setDateItemEmptyState(this._qaReferralDateItem, disable);
        UIStateHelper.setDateItemEmptyState(this._statusDateClosedDateItem, disable);
        // Disabling whole forms also covers items that get no single call above, such as the QA
        // type, source, status and reason combo boxes.
        this._eventManagementForm.setDisabled(disable);
        this._followUpForm.setDisabled(disable);
        this._followUpStatusForm.setDisabled(disable);
        this._memberConsentForm.setDisabled(disable);
        this._notificationForm.setDisabled(disable);
        this._notificationStatusForm.setDisabled(disable);
        this._relatedEventForm1.setDisabled(disable);
        this._relatedEventForm2.setDisabled(disable);
        this._relatedEventForm3.setDisabled(disable);

        // valueManager holds only the forms built for user-defined fields, so this loop reaches
        // UDF items only after the Additional Details tab has been built. setUserDefinedFields
        // re-applies the mode once they exist.
        for (DynamicForm form : valueManager.getMembers())
        {
            for (int i = 0; i < form.getFields().length; i++)
            {
                FormItem item = form.getFields()[i];
                item.setDisabled(disable);
            }
        }

    }

    @Override
    public void setEditOfEventAllowed(Boolean editOfEventAllowed)
    {
        // The Edit image's permission is updated separately from its mode-based display, which
        // setViewMode handles.
        ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(this._eventsToolbarImageControlList,
            EventsToolbarImageType.EDIT, editOfEventAllowed);
    }

    @Override
    public void setReopenAllowed(boolean reopenAllowed)
    {
        ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(this._eventsToolbarImageControlList,
            EventsToolbarImageType.REOPEN, reopenAllowed);
    }

    // ======================================================================
    // specific widget handlers
    // ======================================================================

    // --------------------------- Close Event Window ---------------------------

    @Override
    public CloseEventWindow getCloseEventWindow()
    {
        // The window is created on first use and then reused. initializeUiFieldMap already calls
        // this during construction, so the window exists from then on and is released only by the
        // root panel's destroy.
        if (this._closeEventWindow == null)
        {
            this._closeEventWindow = new CloseEventWindow();
        }
        return this._closeEventWindow;
    }

    @Override
    public void showCloseEventWindow()
    {
        // Each opening resets the remove-reminders box to checked and marks the reason as required
        // before showing the window. Focus then goes to the reason selector.
        getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
        getCloseEventWindow().setCloseReasonAsRequired();
        getCloseEventWindow().show();
        getCloseEventWindow().getReasonsItem().focusInItem();
    }

    @Override
    public void resetCloseEventWindow()
    {
        // Hide the close window
        getCloseEventWindow().hide();
        // Reset items
        getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
        // Resetting the selector clears the reason chosen in the cancelled dialog. The next
        // opening then starts with no reason selected.
        getCloseEventWindow().resetReasonsSelector();
        // reset Event Management status if needed
        this._eventManagementStatusSelectItem.setValue(getPresenter().getModel().getEventMgmtStatus());
    }

    @Override
    public String getCloseReasonCode()
    {
        // Read from the pop-up window, not from the main form's static close reason item.
        return getCloseEventWindow().getCloseReasonCode();
    }

    @Override
    public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons)
    {
        getCloseEventWindow().setCloseReasonList(reasons);
    }

    @Override
    public String getCloseReasonDesc()
    {
        return getCloseEventWindow().getCloseReasonDesc();
    }

    @Override
    public Boolean getCloseWindowRemoveRemindersValue()
    {
        return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
    }

    @Override
    public void setCloseWindowMessageLabelContents(String contents)
    {
        getCloseEventWindow().setMessageLabelContent(contents);
    }

    @Override
    public void showCloseReasonSelector()
    {
        getCloseEventWindow().showCloseReasonSelector();
    }

    @Override
    public void focusInCloseEventWindowReasonItem()
    {
        getCloseEventWindow().getReasonsItem().focusInItem();
    }

    // ----------------------------- Review Requests Tab ----------------------------

    private Tab reviewTab;
    private ReviewListGrid reviewRequestsListGrid;

    @Override
    public void addReviewRequestsTab()
    {
        // The tab is built once. Later calls leave the existing tab and grid untouched.
        if (this.reviewTab == null)
        {
            // The presenter must be a QAEventPresenterImpl, which also serves as the
            // MemberReviewTabManagement handed to the member tab presenter. Any other presenter
            // type fails this cast.
            MemberReviewTabManagement memberReviewTabManagement = (QAEventPresenterImpl)getPresenter();
            this.reviewRequestsListGrid =
                getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(memberReviewTabManagement, this);
            this.reviewTab =
                getPresenter().getMemberTabPresenter().buildReviewRequestsTab(memberReviewTabManagement, this,
                    this.reviewRequestsListGrid);
            this._rootTabSet.addTab(this.reviewTab);
        }
    }

    @Override
    public void refreshReviewListGrid()
    {
        // If no grid exists yet, the tab is built instead of refreshed. Either way the last tab,
        // which is the review tab because it follows the three fixed ones, is then selected.
        if (this.reviewRequestsListGrid == null)
        {
            addReviewRequestsTab();
        }
        else
        {
            refreshListGrid(this.reviewRequestsListGrid);
        }

        this._rootTabSet.selectTab(this._rootTabSet.getTabs().length - 1);
    }

    // -------------------- Event Management Transfer Management View -------------

    private Integer _originalEventManagerId = null;
    /**
     * The original id and name hold the manager from before a change, so cancelTransferOfManager
     * can restore it. The new id and name hold the pending choice until the transfer is saved or
     * cancelled.
     */
    private String _originalEventManagerName = null;
    private Integer _newEventManagerId = null;
    private String _newEventManagerName = null;
    private String reminderSubject = null;

    @Override
    public void setOriginalEventManagerId(Integer managerId)
    {
        this._originalEventManagerId = managerId;
    }

    @Override
    public Integer getOriginalEventManagerId()
    {
        return this._originalEventManagerId;
    }

    @Override
    public String getOriginalEventManagerName()
    {
        return this._originalEventManagerName;
    }

    @Override
    public void setOriginalEventManagerName(String name)
    {
        this._originalEventManagerName = name;
    }

    @Override
    public void setNewEventManagerId(Integer managerId)
    {
        this._newEventManagerId = managerId;
    }

    @Override
    public Integer getNewEventManagerId()
    {
        return this._newEventManagerId;
    }

    @Override
    public String getNewEventManagerName()
    {
        // Reads the combo box's current display text.
        return this._eventManagerComboBoxItem.getDisplayValue();
    }

    @Override
    public void setNewEventManagerName(String name)
    {
        this._newEventManagerName = name;
    }

    @Override
    public void setReminderSubject(String reminderSubject)
    {
        this.reminderSubject = reminderSubject;
    }

    @Override
    public String getReminderSubject()
    {
        return this.reminderSubject;
    }

    /**
     * Filled from the transfer window in saveQAEventAfterTransferOfManager, just before
     * QAPersister runs. It stays false until then.
     */
    private boolean transferReminders = false;

    @Override
    public boolean getWhetherToTransferReminders()
    {
        return this.transferReminders;
    }

    @Override
    public void setWhetherToTransferReminders(boolean transfer)
    {
        this.transferReminders = transfer;
    }

    @Override
    public void saveQAEventAfterTransferOfManager()
    {
        // The window's values must be copied before the window is destroyed at the end.
        // QAPersister is handed this view, so they are available to it here.
        setReminderSubject(this.eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(this.eventManagerTransferWindow.getWhetherToTransferReminders());

        QAPersister qaPersister = new QAPersister(this, getPresenter());
        qaPersister.persistPostTransferOfManager();
        // The view switches to VIEW right after the persist call, then releases the window.
        setViewMode(ViewModeType.VIEW);
        destroyEventManagerTransferWindow();
    }

    /**
     * The window exists only between showEventManagerTransferWindow and a save or cancel.
     * destroyEventManagerTransferWindow releases it and sets this back to null.
     */
    private ManagerTransferWindow eventManagerTransferWindow;

    @Override
    public void showEventManagerTransferWindow()
    {
        // An existing window is reused. The manager's display name is captured only when the
        // window is first created.
        if (this.eventManagerTransferWindow == null)
        {
            this.eventManagerTransferWindow = new ManagerTransferWindow(EventType.QA_EVENT,
                getEventManagerName().getDisplayValue());
            // The continue handler is bound to this member id and event sequence when the window
            // is created.
            this.eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this,
                getPresenter().getMemberId(), getPresenter().getEventSeq()));
            this.eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        this.eventManagerTransferWindow.show();
        // The navigation audit is logged on every show, including when an existing window is
        // reused.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(),
            "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    @Override
    public void cancelTransferOfManager()
    {
        // The window is released first. The combo box then gets the original manager id back, the
        // pending choice is dropped, EDIT mode re-enables the forms, and focus returns to the
        // manager field.
        destroyEventManagerTransferWindow();
        getEventManagerName().setValue(getOriginalEventManagerId());
        this._newEventManagerId = null;
        this._newEventManagerName = null;
        setViewMode(ViewModeType.EDIT);
        getEventManagerName().focusInItem();
    }

    private void destroyEventManagerTransferWindow()
    {
        // Expects the window to exist. Both save and cancel call this only after the window has
        // been shown.
        this.eventManagerTransferWindow.destroy();
        this.eventManagerTransferWindow = null;
    }

    @Override
    public ComboBoxItem getEventManagerName()
    {
        return this._eventManagerComboBoxItem;
    }

    @Override
    protected void initializeUiFieldMap()
    {
        // The guard makes repeated calls harmless. setRequiredFields calls this again before each
        // use of the map.
        if (!isUiFieldMapInitialized())
        {
            // -----------------------------------------------------------------------
            // Register the UI controls by section name and column name.
            // -----------------------------------------------------------------------
            addUiFieldToMap(CONTROL.REFERRAL_DATE.getSectionName(), CONTROL.REFERRAL_DATE.getColumnName(),
                _qaReferralDateItem);
            addUiFieldToMap(CONTROL.QA_EVENT_DATE.getSectionName(), CONTROL.QA_EVENT_DATE.getColumnName(),
                _qaEventDateItem);
            addUiFieldToMap(CONTROL.STATUS.getSectionName(), CONTROL.STATUS.getColumnName(), this._statusSelectItem);
            addUiFieldToMap(CONTROL.EVENT_MANAGEMENT_CASE.getSectionName(),
                CONTROL.EVENT_MANAGEMENT_CASE.getColumnName(), this._caseSelectItem);
            addUiFieldToMap(CONTROL.CLOSE_REASON.getSectionName(), CONTROL.CLOSE_REASON.getColumnName(),
                _closeReasonTextItem);
            addUiFieldToMap(CONTROL.REFERRAL_TIME.getSectionName(), CONTROL.REFERRAL_TIME.getColumnName(),
                _qaReferralTimeItem);
            addUiFieldToMap(CONTROL.STATUS_RECORDED.getSectionName(), CONTROL.STATUS_RECORDED.getColumnName(),
                this._statusRecordedItem);
            // The whole close-event window, not one of its items, is registered under the
            // close-reason-in-window column. setCustomLabelList adds a label for that column.
            addUiFieldToMap(CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(),
                CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), getCloseEventWindow());
            addUiFieldToMap(CONTROL.RELATED_EVENT.getSectionName(), CONTROL.RELATED_EVENT.getColumnName(),
                _relatedEventSelectItem);
            addUiFieldToMap(CONTROL.EVENT_MANAGER_NAME.getSectionName(), CONTROL.EVENT_MANAGER_NAME.getColumnName(),
                _eventManagerComboBoxItem);
            addUiFieldToMap(CONTROL.EVENT_MANAGEMENT_STATUS.getSectionName(),
                CONTROL.EVENT_MANAGEMENT_STATUS.getColumnName(), _eventManagementStatusSelectItem);
            addUiFieldToMap(CONTROL.STATUS_REASON.getSectionName(), CONTROL.STATUS_REASON.getColumnName(),
                this._statusReasonSelectItem);
            addUiFieldToMap(CONTROL.STATUS_DATE_CLOSED.getSectionName(), CONTROL.STATUS_DATE_CLOSED.getColumnName(),
                this._statusDateClosedDateItem);
            addUiFieldToMap(CONTROL.CLOSE_DATE.getSectionName(), CONTROL.CLOSE_DATE.getColumnName(), _closeDateTextItem);
            addUiFieldToMap(CONTROL.REPORTED_BY.getSectionName(), CONTROL.REPORTED_BY.getColumnName(),
                _reportedByTextItem);
            addUiFieldToMap(CONTROL.QA_TYPE.getSectionName(), CONTROL.QA_TYPE.getColumnName(), _qaTypeSelectItem);
            addUiFieldToMap(CONTROL.SOURCE.getSectionName(), CONTROL.SOURCE.getColumnName(), _sourceSelectItem);
            addUiFieldToMap(CONTROL.USER_QA_EVENT1.getSectionName(), CONTROL.USER_QA_EVENT1.getColumnName(),
                _userQAEvent1SelectItem);
            addUiFieldToMap(CONTROL.USER_QA_EVENT2.getSectionName(), CONTROL.USER_QA_EVENT2.getColumnName(),
                _userQAEvent2SelectItem);
            addUiFieldToMap(CONTROL.USER_QA_EVENT_SHORT_NOTE1.getSectionName(),
                CONTROL.USER_QA_EVENT_SHORT_NOTE1.getColumnName(), this._userQAEventShortNote1TextItem);
            addUiFieldToMap(CONTROL.USER_QA_NOTE1.getSectionName(), CONTROL.USER_QA_NOTE1.getColumnName(),
                this._userQANote1);
            addUiFieldToMap(CONTROL.PROVIDER.getSectionName(), CONTROL.PROVIDER.getColumnName(), this._providerSelectItem);
            addUiFieldToMap(CONTROL.PROVIDER_COMMENTS.getSectionName(), CONTROL.PROVIDER_COMMENTS.getColumnName(),
                this._providerComments);
            addUiFieldToMap(CONTROL.FACILITY.getSectionName(), CONTROL.FACILITY.getColumnName(), this._facilitySelectItem);
            addUiFieldToMap(CONTROL.FACILITY_COMMENTS.getSectionName(), CONTROL.FACILITY_COMMENTS.getColumnName(),
                this._facilityComments);
            addUiFieldToMap(CONTROL.MEMBER_CONSENT.getSectionName(), CONTROL.MEMBER_CONSENT.getColumnName(),
                this._memberConsentCheckItem);
            addUiFieldToMap(CONTROL.CONSENT_COMMENTS.getSectionName(), CONTROL.CONSENT_COMMENTS.getColumnName(),
                this._memberConsentComments);
            addUiFieldToMap(CONTROL.NOTIFICATION_COMMENTS.getSectionName(), CONTROL.NOTIFICATION_COMMENTS.getColumnName(),
                this._notificationComments);
            addUiFieldToMap(CONTROL.SETTING.getSectionName(), CONTROL.SETTING.getColumnName(), this._settingSelectItem);
            addUiFieldToMap(CONTROL.PROBLEM_CONFIRMED.getSectionName(), CONTROL.PROBLEM_CONFIRMED.getColumnName(),
                this._problemConfirmedCheckItem);
            addUiFieldToMap(CONTROL.PROBLEM_CONFIRMED_BY.getSectionName(), CONTROL.PROBLEM_CONFIRMED_BY.getColumnName(),
                this._confirmedByComboBoxItem);
            addUiFieldToMap(CONTROL.MEDICAL_DIRECTOR.getSectionName(), CONTROL.MEDICAL_DIRECTOR.getColumnName(),
                this._medicalDirectorComboBoxItem);
            addUiFieldToMap(CONTROL.REVIEWING_PROVIDER.getSectionName(), CONTROL.REVIEWING_PROVIDER.getColumnName(),
                this._reviewingProviderSelectItem);
            addUiFieldToMap(CONTROL.OUTCOME.getSectionName(), CONTROL.OUTCOME.getColumnName(), this._outcomeSelectItem);
            addUiFieldToMap(CONTROL.PHONE_CALL_MADE_ON.getSectionName(), CONTROL.PHONE_CALL_MADE_ON.getColumnName(),
                this._phoneCallMadeOnDateItem);
            addUiFieldToMap(CONTROL.LETTER_SENT_ON.getSectionName(), CONTROL.LETTER_SENT_ON.getColumnName(),
                this._letterSentOnDateItem);
            addUiFieldToMap(CONTROL.USER_QA_DATE1.getSectionName(), CONTROL.USER_QA_DATE1.getColumnName(),
                this._userQADate1DateItem);
            addUiFieldToMap(CONTROL.RISK_STATUS.getSectionName(), CONTROL.RISK_STATUS.getColumnName(),
                this._riskStatusSelectItem);
            addUiFieldToMap(CONTROL.PATIENT_RISK_LEVEL.getSectionName(), CONTROL.PATIENT_RISK_LEVEL.getColumnName(),
                this._patientRiskLevelSelectItem);
            addUiFieldToMap(CONTROL.SEVERITY_LEVEL.getSectionName(), CONTROL.SEVERITY_LEVEL.getColumnName(),
                this._severityLevelSelectItem);
            addUiFieldToMap(CONTROL.PREVENTION.getSectionName(), CONTROL.PREVENTION.getColumnName(),
                this._preventionSelectItem);
            addUiFieldToMap(CONTROL.USER_CHECKBOX1.getSectionName(), CONTROL.USER_CHECKBOX1.getColumnName(),
                this._userCheckbox1CheckItem);
            addUiFieldToMap(CONTROL.USER_CHECKBOX2.getSectionName(), CONTROL.USER_CHECKBOX2.getColumnName(),
                this._userCheckbox2CheckItem);
            addUiFieldToMap(CONTROL.USER_CHECKBOX3.getSectionName(), CONTROL.USER_CHECKBOX3.getColumnName(),
                this._userCheckbox3CheckItem);
            addUiFieldToMap(CONTROL.USER_QA_EVENT3.getSectionName(), CONTROL.USER_QA_EVENT3.getColumnName(),
                this._userQAEvent3SelectItem);
            addUiFieldToMap(CONTROL.USER_QA_EVENT_SHORT_NOTE2.getSectionName(),
                CONTROL.USER_QA_EVENT_SHORT_NOTE2.getColumnName(), this._userQAEventShortNote2TextItem);
            addUiFieldToMap(CONTROL.FOLLOWUP_COMMENTS.getSectionName(), CONTROL.FOLLOWUP_COMMENTS.getColumnName(),
                this._followUpComments);

            // The admission, discharge and length-of-stay display items are registered here.
            // setRequiredFields can mark Discharge Date through this entry.
            addUiFieldToMap(CONTROL.ADMISSION_DATE.getSectionName(), CONTROL.ADMISSION_DATE.getColumnName(),
                this._admissionDateTextItem);
            addUiFieldToMap(CONTROL.DISCHARGE_DATE.getSectionName(), CONTROL.DISCHARGE_DATE.getColumnName(),
                this._dischargeDateTextItem);
            addUiFieldToMap(CONTROL.ACTUAL_LOS.getSectionName(), CONTROL.ACTUAL_LOS.getColumnName(),
                this._admissionLengthOfStayTextItem);
        }
    }

    @Override
    public boolean isReadOnly()
    {
        // Only CREATE and EDIT are editable. VIEW, PROCESSING, ADDITIONS and CLOSE all count as
        // read-only. setViewMode must have run first, because switching on a null mode throws
        // NullPointerException.
        switch (this._viewModeType)
        {
            case CREATE:
            case EDIT:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String getAutomationIdPrefix()
    {
        return "case";
    }

    @Override
    public void setEventManagerValue(String eventManagerId)
    {
        this._eventManagerComboBoxItem.setValue(eventManagerId);
    }

    @Override
    public String getEventManagerValue()
    {
        return _eventManagerComboBoxItem.getValueAsString();
    }

    @Override
    public void clearEventManagerValue()
    {
        this._eventManagerComboBoxItem.clearValue();
    }

    @Override
    public void setEventManagementStatusValue(String eventManagementStatusId)
    {
        this._eventManagementStatusSelectItem.setValue(eventManagementStatusId);
    }

    @Override
    public String getEventManagementStatusValue()
    {
        return this._eventManagementStatusSelectItem.getValueAsString();
    }

    @Override
    public void setCase(Integer caseSeq)
    {
        // Passes the case sequence to the case select item as its value.
        if (this._caseSelectItem != null)
            this._caseSelectItem.setValue(caseSeq);
    }

    @Override
    public String getCase()
    {
        if (this._caseSelectItem != null)
            return this._caseSelectItem.getValueAsString();
        return null;
    }

    @Override
    public void refreshEventManagementCaseList()
    {
        // Asks the case select item to fetch its options again from the cases data source set in
        // the Event Management section.
        this._caseSelectItem.fetchData();
    }

    @Override
    public Date getQAEventDate()
    {
        // The date is read through CalendarUtil, not by casting the raw value as getEventDate
        // does.
        return CalendarUtil.getRelativeDateItemValue(this._qaEventDateItem);
    }

    @Override
    public void setQAEventDate(Date qaEventDate)
    {
        this._qaEventDateItem.setValue(qaEventDate);
    }

    @Override
    public Date getReferralDate()
    {
        return CalendarUtil.getRelativeDateItemValue(this._qaReferralDateItem);
    }

    @Override
    public void setReferralDate(Date referralDate)
    {
        this._qaReferralDateItem.setValue(referralDate);
    }

    @Override
    public Date getReferralTime()
    {
        // A null time is returned as null instead of being cast.
        if (this._qaReferralTimeItem.getValue() != null)
        {
            return (Date)this._qaReferralTimeItem.getValue();
        }

        return null;
    }

    @Override
    public void setReferralTime(String time)
    {
        // The time is set as a string here, in the same form the notification section uses for its
        // hh:mm a default.
        this._qaReferralTimeItem.setValue(time);
    }

    @Override
    public void setReportedBy(String reportedBy)
    {
        this._reportedByTextItem.setValue(reportedBy);
    }

    @Override
    public String getReportedBy()
    {
        return this._reportedByTextItem.getValueAsString();
    }

    @Override
    public String getQAType()
    {
        return this._qaTypeSelectItem.getValueAsString();
    }

    @Override
    public void setQAType(String qaType)
    {
        this._qaTypeSelectItem.setValue(qaType);
    }

    @Override
    public String getSource()
    {
        return this._sourceSelectItem.getValueAsString();
    }

    @Override
    public void setSource(String source)
    {
        this._sourceSelectItem.setValue(source);
    }

    @Override
    public String getUserQAEvent1()
    {
        return this._userQAEvent1SelectItem.getValueAsString();
    }

    @Override
    public void setUserQAEvent1(String userQAEvent1)
    {
        this._userQAEvent1SelectItem.setValue(userQAEvent1);
    }

    @Override
    public String getUserQAEvent2()
    {
        return this._userQAEvent2SelectItem.getValueAsString();
    }

    @Override
    public void setUserQAEvent2(String userQAEvent2)
    {
        this._userQAEvent2SelectItem.setValue(userQAEvent2);
    }

    @Override
    public String getUserQAEventShortNote1()
    {
        return this._userQAEventShortNote1TextItem.getValueAsString();
    }

    @Override
    public void setUserQAEventShortNote1(String userQAEventShortNote1)
    {
        this._userQAEventShortNote1TextItem.setValue(userQAEventShortNote1);
    }

    @Override
    public String getUserQAEventNote1()
    {
        // The note comes from the counter text area, whose own length limit was set to 50
        // characters.
        return this._userQANote1.getValue();
    }

    @Override
    public void setUserQAEventNote1(String userQAEventNote1)
    {
        this._userQANote1.setValue(userQAEventNote1);
    }

    @Override
    public String getStatus()
    {
        return this._statusSelectItem.getValueAsString();
    }

    @Override
    public void setStatus(String status)
    {
        this._statusSelectItem.setValue(status);
    }

    @Override
    public String getStatusReason()
    {
        return this._statusReasonSelectItem.getValueAsString();
    }

    @Override
    public void setStatusReason(String statusReason)
    {
        this._statusReasonSelectItem.setValue(statusReason);
    }

    @Override
    public ComboBoxItem getStatusReasonItem()
    {
        // Exposes the status reason item itself, so callers can change its options or state
        // directly.
        return this._statusReasonSelectItem;
    }

    @Override
    public Date getStatusDateClosed()
    {
        return CalendarUtil.getRelativeDateItemValue(this._statusDateClosedDateItem);
    }

    @Override
    public void setStatusDateClosed(Date statusDateClosed)
    {
        this._statusDateClosedDateItem.setValue(statusDateClosed);
    }

    @Override
    public void setStatusDateClosedItemDateToToday()
    {
        // Uses the client's current date and time as the closing date.
        this._statusDateClosedDateItem.setValue(new Date());
    }

    @Override
    public void enableStatusDateClosedItem()
    {
        this._statusDateClosedDateItem.setDisabled(false);
    }

    @Override
    public void disableStatusDateClosedItem()
    {
        // Disabling also clears the date, so no closing date remains once the item is off.
        this._statusDateClosedDateItem.setDisabled(true);
        this._statusDateClosedDateItem.clearValue();
    }

    @Override
    public void setStatusRecordedDate(String recordedDate)
    {
        this._statusRecordedItem.setValue(recordedDate);
    }

    @Override
    public String getRelatedEventSeq()
    {
        // The value is the selected related event's sequence number, because the pick list's value
        // field is eventQueueEventSeq.
        return this._relatedEventSelectItem.getValueAsString();
    }

    @Override
    public void setRelatedEventSeq(String relatedEventSeq)
    {
        this._relatedEventSelectItem.setValue(relatedEventSeq);
    }

    @Override
    public String getProvider()
    {
        return this._providerSelectItem.getValueAsString();
    }

    @Override
    public void setProvider(String providerId)
    {
        this._providerSelectItem.setValue(providerId);
    }

    @Override
    public String getProviderComments()
    {
        return this._providerComments.getValue();
    }

    @Override
    public void setProviderComments(String providerComments)
    {
        this._providerComments.setValue(providerComments);
    }

    @Override
    public String getFacility()
    {
        return this._facilitySelectItem.getValueAsString();
    }

    @Override
    public void setFacility(String facility)
    {
        this._facilitySelectItem.setValue(facility);
    }

    @Override
    public String getFacilityComments()
    {
        return this._facilityComments.getValue();
    }

    @Override
    public void setFacilityComments(String facilityComments)
    {
        this._facilityComments.setValue(facilityComments);
    }

    @Override
    public Boolean getMemberConsent()
    {
        // Returns the checkbox's current value as a Boolean.
        return this._memberConsentCheckItem.getValueAsBoolean();
    }

    @Override
    public void setMemberConsent(Boolean memberConsent)
    {
        this._memberConsentCheckItem.setValue(memberConsent);
    }

    @Override
    public String getMemberConsentComments()
    {
        return this._memberConsentComments.getValue();
    }

    @Override
    public void setMemberConsentComments(String memberConsentComments)
    {
        this._memberConsentComments.setValue(memberConsentComments);
    }

    @Override
    public String getNotificiationComments()
    {
        return this._notificationComments.getValue();
    }

    @Override
    public void setNotificationComments(String notificationComments)
    {
        this._notificationComments.setValue(notificationComments);
    }

    @Override
    public String getSetting()
    {
        return this._settingSelectItem.getValueAsString();
    }

    @Override
    public void setSetting(String setting)
    {
        this._settingSelectItem.setValue(setting);
    }

    @Override
    public Boolean getProblemConfirmed()
    {
        return this._problemConfirmedCheckItem.getValueAsBoolean();
    }

    @Override
    public void setProblemConfirmed(Boolean problemConfirmed)
    {
        this._problemConfirmedCheckItem.setValue(problemConfirmed);
    }

    @Override
    public String getConfirmedBy()
    {
        return this._confirmedByComboBoxItem.getValueAsString();
    }

    @Override
    public void setConfirmedBy(String confirmedBy)
    {
        this._confirmedByComboBoxItem.setValue(confirmedBy);
    }

    @Override
    public String getMedicalDirector()
    {
        // The raw combo value is passed through StringUtil.getComboBoxIdUnkludge before it is
        // returned.
        return StringUtil.getComboBoxIdUnkludge(this._medicalDirectorComboBoxItem.getValueAsString());
    }

    @Override
    public void setMedicalDirector(String medicalDirector)
    {
        this._medicalDirectorComboBoxItem.setValue(medicalDirector);
    }

    @Override
    public String getReviewingProvider()
    {
        return this._reviewingProviderSelectItem.getValueAsString();
    }

    @Override
    public void setReviewingProvider(String reviewingProvider)
    {
        this._reviewingProviderSelectItem.setValue(reviewingProvider);
    }

    @Override
    public String getOutcome()
    {
        return this._outcomeSelectItem.getValueAsString();
    }

    @Override
    public void setOutcome(String outcome)
    {
        this._outcomeSelectItem.setValue(outcome);
    }

    @Override
    public Date getPhoneCallMadeOn()
    {
        return CalendarUtil.getRelativeDateItemValue(this._phoneCallMadeOnDateItem);
    }

    @Override
    public void setPhoneCallMadeOn(Date phoneCallMadeOn)
    {
        this._phoneCallMadeOnDateItem.setValue(phoneCallMadeOn);
    }

    @Override
    public Date getLetterSentOn()
    {
        return CalendarUtil.getRelativeDateItemValue(this._letterSentOnDateItem);
    }

    @Override
    public void setLetterSentOn(Date letterSentOn)
    {
        this._letterSentOnDateItem.setValue(letterSentOn);
    }

    @Override
    public Date getUserQADate1()
    {
        return CalendarUtil.getRelativeDateItemValue(this._userQADate1DateItem);
    }

    @Override
    public void setUserQADate1(Date userQADate1)
    {
        this._userQADate1DateItem.setValue(userQADate1);
    }

    @Override
    public String getRiskStatus()
    {
        return this._riskStatusSelectItem.getValueAsString();
    }

    @Override
    public void setRiskStatus(String riskStatus)
    {
        this._riskStatusSelectItem.setValue(riskStatus);
    }

    @Override
    public String getPatientRiskLevel()
    {
        return this._patientRiskLevelSelectItem.getValueAsString();
    }

    @Override
    public void setPatientRiskLevel(String patientRiskLevel)
    {
        this._patientRiskLevelSelectItem.setValue(patientRiskLevel);
    }

    @Override
    public String getSeverityLevel()
    {
        return this._severityLevelSelectItem.getValueAsString();
    }

    @Override
    public void setSeverityLevel(String severityLevel)
    {
        this._severityLevelSelectItem.setValue(severityLevel);
    }

    @Override
    public Boolean getUserCheckbox1()
    {
        return this._userCheckbox1CheckItem.getValueAsBoolean();
    }

    @Override
    public void setUserCheckbox1(Boolean userCheckBox1)
    {
        this._userCheckbox1CheckItem.setValue(userCheckBox1);
    }

    @Override
    public Boolean getUserCheckbox2()
    {
        return this._userCheckbox2CheckItem.getValueAsBoolean();
    }

    @Override
    public void setUserCheckbox2(Boolean userCheckBox2)
    {
        this._userCheckbox2CheckItem.setValue(userCheckBox2);
    }

    @Override
    public Boolean getUserCheckbox3()
    {
        return this._userCheckbox3CheckItem.getValueAsBoolean();
    }

    @Override
    public void setUserCheckbox3(Boolean userCheckBox3)
    {
        this._userCheckbox3CheckItem.setValue(userCheckBox3);
    }

    @Override
    public String getPrevention()
    {
        return this._preventionSelectItem.getValueAsString();
    }

    @Override
    public void setPrevention(String prevention)
    {
        this._preventionSelectItem.setValue(prevention);
    }

    @Override
    public String getUserQAEvent3()
    {
        return this._userQAEvent3SelectItem.getValueAsString();
    }

    @Override
    public void setUserQAEvent3(String userQAEvent3)
    {
        this._userQAEvent3SelectItem.setValue(userQAEvent3);
    }

    @Override
    public String getUserQAEventShortNote2()
    {
        return this._userQAEventShortNote2TextItem.getValueAsString();
    }

    @Override
    public void setUserQAEventShortNote2(String userQAEventShortNote2)
    {
        this._userQAEventShortNote2TextItem.setValue(userQAEventShortNote2);
    }

    @Override
    public String getFollowUpComments()
    {
        return this._followUpComments.getValue();
    }

    @Override
    public void setFollowUpComments(String followUpComments)
    {
        this._followUpComments.setValue(followUpComments);
    }

    @Override
    public void setAdmissionDateAsString(String admissionDateAsString)
    {
        // Only a non-null value that StringUtil.isEmpty reports as empty is replaced with
        // Constants.NULL. null is stored as null. An empty string therefore reads back from
        // getAdmissionDateAsString as Constants.NULL, not as itself.
        if (admissionDateAsString != null && StringUtil.isEmpty(admissionDateAsString))
        {
            admissionDateAsString = Constants.NULL;
        }
        this._admissionDateTextItem.setValue(admissionDateAsString);
    }

    @Override
    public String getAdmissionDateAsString()
    {
        // The item holds strings only, so the cast matches what the setter stores.
        if (this._admissionDateTextItem.getValue() != null)
        {
            return (String)this._admissionDateTextItem.getValue();
        }
        return null;
    }

    @Override
    public void setDischargeDateAsString(String dischargeDateAsString)
    {
        // Same substitution as the admission date: null stays null, and other empty text becomes
        // Constants.NULL.
        if (dischargeDateAsString != null && StringUtil.isEmpty(dischargeDateAsString))
        {
            dischargeDateAsString = Constants.NULL;
        }
        this._dischargeDateTextItem.setValue(dischargeDateAsString);
    }

    @Override
    public String getDischargeDateAsString()
    {
        if (this._dischargeDateTextItem.getValue() != null)
        {
            return (String)this._dischargeDateTextItem.getValue();
        }
        return null;
    }

    @Override
    public void setAdmissionLengthOfStay(String lengthOfStay)
    {
        // Length of stay is kept as display text, with the same empty-to-Constants.NULL
        // substitution.
        if (lengthOfStay != null && StringUtil.isEmpty(lengthOfStay))
        {
            lengthOfStay = Constants.NULL;
        }
        this._admissionLengthOfStayTextItem.setValue(lengthOfStay);
    }

    @Override
    public String getAdmissionLengthOfStay()
    {
        if (this._admissionLengthOfStayTextItem.getValue() != null)
        {
            return (String)this._admissionLengthOfStayTextItem.getValue();
        }
        return null;
    }

    @Override
    public void setMedicalDirectorLookupList(LinkedHashMap<String, String> medicalDirectorLookupList)
    {
        if (this._medicalDirectorComboBoxItem != null)
        {
            // Replaces the combo box's value map with the given id-to-name pairs.
            this._medicalDirectorComboBoxItem.setValueMap(medicalDirectorLookupList);
        }
    }

    @Override
    public void setEventManagementStatusChangedHandler(QAEventManagementStatusChangedHandler changedHandler)
    {
        // Handlers are added, not replaced, so each call registers one more handler on the item.
        // The same holds for the status, case, manager and related-event setters below.
        this._eventManagementStatusSelectItem.addChangedHandler(changedHandler);
    }

    @Override
    public void setEventStatusChangedHandler(QAEventStatusChangedHandler changedHandler)
    {
        this._statusSelectItem.addChangedHandler(changedHandler);
    }

    @Override
    public void setCaseListChangedHandler(QAEventCaseChangedHandler caseListChangeHandler)
    {
        // Guarded for a missing case item, although the constructor always creates one.
        if (this._caseSelectItem != null)
            this._caseSelectItem.addChangedHandler(caseListChangeHandler);
    }

    @Override
    public void setEventManagerChangedHandler(QAEventManagerChangedHandler changedHandler)
    {
        this._eventManagerComboBoxItem.addChangedHandler(changedHandler);
    }

    @Override
    public void addCloseWindowContinueButtonClickHandler(ClickHandler clickHandler)
    {
        // Forwards to the close-event window, which getCloseEventWindow creates if needed.
        getCloseEventWindow().setContinueButtonClickHandler(clickHandler);
    }

    @Override
    public void addCloseWindowCancelButtonClickHandler(ClickHandler clickHandler)
    {
        getCloseEventWindow().setCancelButtonClickHandler(clickHandler);
    }

    @Override
    public void setRelatedEventChangedHandler(QAEventRelatedEventChangedHandler qaEventRelatedEventChangedHandler)
    {
        this._relatedEventSelectItem.addChangedHandler(qaEventRelatedEventChangedHandler);
    }

    @Override
    public String getRelatedEventType()
    {
        return this._relatedEventType;
    }

    @Override
    public void setRelatedEventType(String relatedEventType)
    {
        // Stored only in this field. No item on this view displays it.
        this._relatedEventType = relatedEventType;
    }

    @Override
    public void setEventManagerNameItemFocus()
    {
        this._eventManagerComboBoxItem.focusInItem();
    }

    @Override
    public void setDefaultParticipatingProviderOnly(Boolean providersInPlan)
    {
        // One flag drives both provider pickers: the notification-tab provider and the follow-up
        // reviewing provider.
        this._providerSelectItem.setDefaultParticipatingOnly(providersInPlan);
        this._reviewingProviderSelectItem.setDefaultParticipatingOnly(providersInPlan);
    }

    @Override
    public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan)
    {
        this._facilitySelectItem.setDefaultParticipatingOnly(facilitiesInPlan);
    }

    @Override
    public boolean isCurrentTabTheNotificationTab()
    {
        // Any tab other than Follow up counts, so the Additional Details and review tabs also
        // return true.
        if (this._rootTabSet.getSelectedTab() == this._followUpTab)
            return false;
        return true;
    }

    @Override
    public void setEventStatusAndReason(String status, String statusReason)
    {
        // NA
    }

    @Override
    public EventType getEventType()
    {
        // Fixed for this view. The UDF request also sends this type's key.
        return EventType.QA_EVENT;
    }

    @Override
    public void setEventDate(Date date)
    {
        this._qaEventDateItem.setValue(date);
    }

    @Override
    public Date getEventDate()
    {
        // Casts the raw item value directly, while getQAEventDate reads the same item through
        // CalendarUtil.getRelativeDateItemValue.
        return (Date)this._qaEventDateItem.getValue();
    }

    @Override
    public void setFacilityId(String facilityId)
    {
        // The facility item parses the piped string itself. getFacilityId then reports the item's
        // facility-and-address identifier.
        this._facilitySelectItem.setFacilityFromPipedDescription(facilityId);
    }

    @Override
    public String getFacilityId()
    {
        return this._facilitySelectItem.getFacilityAndAddressIdentifier();
    }

    @Override
    public void setProviderId(String providerId)
    {
        // Same pattern as the facility: the provider item sets itself from a piped description.
        this._providerSelectItem.setProviderFromPipedDescription(providerId);
    }

    @Override
    public String getProviderId()
    {
        return this._providerSelectItem.getProviderAndAddressIdentifier();
    }

    /**
     * The provider and facility in-plan and risk-group members from here on keep no state. Setters
     * discard their input, and getters return null or false.
     */
    @Override
    public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto)
    {
        // Not implemented in this type of view

    }

    @Override
    public MemberCoverageLookupIdDTO getSelectedMemberCoverage()
    {
        // Not implemented in this type of view
        return null;
    }

    @Override
    public void setIsFacilityInPlanFlag(Boolean flag)
    {
        // Not implemented in this type of view
    }

    @Override
    public Boolean getIsFacilityInPlanFlag()
    {
        // Not implemented in this type of view
        return null;
    }

    @Override
    public void setFacilityDisplayInPlan(boolean flag)
    {
        // Not implemented in this type of view

    }

    @Override
    public boolean getFacilityDisplayInPlan()
    {
        // Not implemented in this type of view
        return false;
    }

    @Override
    public void setIsFacilityInRiskGroupFlag(Boolean flag)
    {
        // Not implemented in this type of view

    }

    @Override
    public Boolean getIsFacilityInRiskGroupFlag()
    {
        // Not implemented in this type of view
        return null;
    }

    @Override
    public void setFacilityDisplayInRiskGroup(boolean flag)
    {
        // Not implemented in this type of view

    }

    @Override
    public boolean getFacilityDisplayInRiskGroup()
    {
        // Not implemented in this type of view
        return false;
    }

    @Override
    public void setIsProviderInPlanFlag(Boolean flag)
    {
        // Not implemented in this type of view

    }

    @Override
    public Boolean getIsProviderInPlanFlag()
    {
        // Not implemented in this type of view
        return null;
    }

    @Override
    public void setProviderDisplayInPlan(boolean flag)
    {
        // Not implemented in this type of view
    }

    @Override
    public boolean getProviderDisplayInPlan()
    {
        // Not implemented in this type of view
        return false;
    }

    @Override
    public void setIsProviderInRiskGroupFlag(Boolean flag)
    {
        // Not implemented in this type of view

    }

    @Override
    public Boolean getIsProviderInRiskGroupFlag()
    {
        // Not implemented in this type of view
        return null;
    }

    @Override
    public void setProviderDisplayInRiskGroup(boolean flag)
    {
        // Not implemented in this type of view

    }

    @Override
    public boolean getProviderDisplayInRiskGroup()
    {
        // Not implemented in this type of view
        return false;
    }

    @Override
    public void addErrorMessage(String message)
    {
        // Adds one message without clearing the others, unlike setErrorMessages.
        this._errorMessagePanel.addErrorMessage(message);
    }

    @Override
    public void setProfileToView(QAEventProfileDTO profile)
    {
        if (profile != null)
        {

            // Dropping each combo box's cached display text makes it look labels up again from its
            // options, which come from the presenter's profile. A null profile leaves every cache
            // as it was.
            this._qaTypeSelectItem.invalidateDisplayValueCache();
            this._sourceSelectItem.invalidateDisplayValueCache();
            this._eventManagementStatusSelectItem.invalidateDisplayValueCache();
            this._userQAEvent1SelectItem.invalidateDisplayValueCache();
            this._userQAEvent2SelectItem.invalidateDisplayValueCache();
            this._settingSelectItem.invalidateDisplayValueCache();
            this._medicalDirectorComboBoxItem.invalidateDisplayValueCache();
            this._outcomeSelectItem.invalidateDisplayValueCache();
            this._riskStatusSelectItem.invalidateDisplayValueCache();
            this._patientRiskLevelSelectItem.invalidateDisplayValueCache();
            this._severityLevelSelectItem.invalidateDisplayValueCache();
            this._preventionSelectItem.invalidateDisplayValueCache();
            this._userQAEvent3SelectItem.invalidateDisplayValueCache();
            this._statusReasonSelectItem.invalidateDisplayValueCache();
            this._confirmedByComboBoxItem.invalidateDisplayValueCache();
        }

    }

    @Override
    public boolean setCustomColumnNamePrompts(String fieldName, Object uiObject)
    {
        // Only the member consent column gets a custom prompt. Returning false tells the caller
        // that every other field is not handled here.
        if (CONTROL.MEMBER_CONSENT.getColumnName().equals(fieldName))
        {
            ((FormItem) uiObject).setPrompt("member_consent");
            return true;
        }
        return false;

    }

    @Override
    public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList)
    {
        // Special case created for QA Event
        EventLabelDTO newLabel = null;
        // The close reason's label is copied under the close-window column name, so the pop-up's
        // reason field gets the same label and hidden flag. Only the first match is copied, and
        // the caller's list is extended in place.
        for (EventLabelDTO customLabelDTO : customLabelList)
        {
            if (customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.CLOSE_REASON.getColumnName()))
            {
                newLabel = new EventLabelDTO();
                newLabel.setFieldName(CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName());
                newLabel.setHidden(customLabelDTO.isHidden());
                newLabel.setLabelName(customLabelDTO.getLabelName());
                newLabel.setOriginalLabel(customLabelDTO.getOriginalLabel());
                newLabel.setScreenName(customLabelDTO.getScreenName());
                newLabel.setSectionName(customLabelDTO.getSectionName());
                newLabel.setUserField(customLabelDTO.isUserField());
                break;
            }
        }

        if (newLabel != null)
        {
            customLabelList.add(newLabel);
        }

        super.setCustomLabelList(customLabelList);
    }

    @Override
    public void setUserCanEditEvent(boolean userCanEditEvent)
    {
        // The edit permission is read by the toolbar builder in layout() and returned by
        // getUserCanEditEvent.
        this.userCanEditEvent = userCanEditEvent;
    }

    @Override
    public boolean getUserCanEditEvent()
    {
        return this.userCanEditEvent;
    }

    @Override
    public void setUserCanCreateNotes(boolean userCanCreateNotes)
    {
        // Like the other userCan setters, this only affects the toolbar if it is called before
        // layout().
        this.userCanCreateNotes = userCanCreateNotes;
    }

    @Override
    public void setUserCanReopenEvent(boolean userCanReopenEvent)
    {
        this.userCanReopenEvent = userCanReopenEvent;
    }

    @Override
    public void setUserCanAddReminders(boolean userCanAddReminders)
    {
        this.userCanAddReminders = userCanAddReminders;
    }

    @Override
    public boolean getUserCanAddReminders()
    {
        return this.userCanAddReminders;
    }

    @Override
    public void setUserCanCreateAppeals(boolean userCanCreateAppeals)
    {
        this.userCanCreateAppeals = userCanCreateAppeals;
    }

    @Override
    public boolean getUserCanCreateAppeals()
    {
        return this.userCanCreateAppeals;
    }

    @Override
    public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean InPlan)
    {
        // Not applicable to this view, do nothing
    }

    @Override
    public void setOutOfNetworkDropDown()
    {
        // Not applicable, do nothing
    }

    @Override
    public boolean isViewMode()
    {
        // True only in VIEW. This is narrower than isReadOnly, and it has the same need for a mode
        // already set.
        switch (this._viewModeType)
        {
            case VIEW:
                return true;
            default:
                return false;
        }
    }

    // ======================================================================
    // Private field and constants
    // ======================================================================

    private static final String ID_PREFIX = "qaEvent";
    /**
     * Shared by all instances and only ever incremented. Each view therefore gets a number no
     * earlier view used.
     */
    private static int instanceIndex = 0;
    // Tracks the view mode of this widget.
    private ViewModeType _viewModeType;

    private ErrorMessagesPanel _errorMessagePanel;
    private WarningMessagesPanel _warningMessagePanel;
    /**
     * Read only when the toolbar is built. It hides the Edit image but does not disable any form
     * items.
     */
    private boolean isEventReadOnly;
    /**
     * These flags start false. The toolbar is built from them once in layout(), so later changes
     * add or remove no images.
     */
    private boolean userCanCreateNotes;
    private boolean userCanEditEvent;
    private boolean userCanAddReminders;
    private boolean userCanCreateAppeals;
    private boolean userCanReopenEvent;
    /**
     * Set by setRequiredFields when Confirmed By appears in the required list. The
     * problem-confirmed change handler uses it to add or remove the required mark.
     */
    private boolean problemConfirmedByRequired = false;

    /**
     * Contains content for the user define fields tab.
     */
    private final VLayout udfLayout = new VLayout();

    /**
     * udfTabInitialized means the tab's content is built. udfDataLoaded means UDF values are
     * known, whether fetched on tab selection or pushed through setUserDefinedFields. Loaded but
     * not initialized means data arrived before the tab was first shown.
     */
    private boolean udfTabInitialized = false;
    private boolean udfDataLoaded = false;

    /**
     * Holds only the forms that GwtFormBuilder creates for user-defined fields. validate,
     * setDisableFormElements, setUserDefinedFields and getUserDefinedFields all work through it.
     */
    private ValuesManager valueManager = new ValuesManager();

    // Root panel; destroys the owned widgets and the presenter's view along with itself
    private final VLayout _basePanel = new VLayout()
    {
        @Override
        public void destroy()
        {
            // The pickers and pop-up windows are destroyed explicitly and individually
            // null-checked, because the windows may never have been created. Next the presenter
            // drops this view, and only then does the layout destroy itself and its members.
            if (QAEventViewImpl.this._errorMessagePanel != null)
            {
                QAEventViewImpl.this._errorMessagePanel.destroy();
            }
            if (QAEventViewImpl.this._warningMessagePanel != null)
            {
                QAEventViewImpl.this._warningMessagePanel.destroy();
            }
            if (QAEventViewImpl.this._providerSelectItem != null)
            {
                QAEventViewImpl.this._providerSelectItem.destroy();
            }
            if (QAEventViewImpl.this._facilitySelectItem != null)
            {
                QAEventViewImpl.this._facilitySelectItem.destroy();
            }
            if (QAEventViewImpl.this._reviewingProviderSelectItem != null)
            {
                QAEventViewImpl.this._reviewingProviderSelectItem.destroy();
            }
            if (QAEventViewImpl.this.eventManagerTransferWindow != null)
            {
                QAEventViewImpl.this.eventManagerTransferWindow.destroy();
            }
            if (QAEventViewImpl.this._closeEventWindow != null)
            {
                QAEventViewImpl.this._closeEventWindow.destroy();
            }
            QAEventViewImpl.this.getPresenter().destroyView();
            super.destroy();
        }
    };

    /**
     * Created at field initialization so both constructors can set its id before layout() adds
     * tabs.
     */
    private final TabSet _rootTabSet = new TabSetExtendedTabClose();
    private CloseEventWindow _closeEventWindow = null;
    private EventsToolbarImageControl[] _eventsToolbarImageControlList;

    @Override
    public void saveEventAfterTransferOfManager()
    {
        // Both override names lead to the same save path.
        saveQAEventAfterTransferOfManager();
    }

    // ======================================================================
    // Private methods to construct UI Controls
    // ======================================================================

    private void createFields(QAEventProfileDTO profile, QAEventDTO qaEventModel)
    {
        // Character limits for the counter text areas: 50 for the user QA note, 254 for the
        // provider, facility, consent and notification comments, and 2000 for the follow-up
        // comments.
        final int noteLength50 = 50;
        final int noteLength254 = 254;
        final int noteLength2000 = 2000;

        this._errorMessagePanel =
            new ErrorMessagesPanel(getAutomationID(CONTROL.ERROR_MESSAGE_PANEL), getAutomationID(CONTROL.ERROR));
        this._warningMessagePanel =
            new WarningMessagesPanel(getAutomationID(CONTROL.WARNING_MESSAGE_PANEL),
                getAutomationID(CONTROL.WARNING));
        this._userQANote1 =
            new TextAreaWithCounterPanel(getAutomationID(CONTROL.USER_QA_NOTE1), "User QA Note1", noteLength50);
        this._providerComments =
            new TextAreaWithCounterPanel(getAutomationID(CONTROL.PROVIDER_COMMENTS), "Provider Comments", noteLength254);
        this._facilityComments =
            new TextAreaWithCounterPanel(getAutomationID(CONTROL.FACILITY_COMMENTS), "Facility Comments", noteLength254);
        this._memberConsentComments =
            new TextAreaWithCounterPanel(getAutomationID(CONTROL.CONSENT_COMMENTS), "Consent Comments", noteLength254);
        this._notificationComments =
            new TextAreaWithCounterPanel(getAutomationID(CONTROL.NOTIFICATION_COMMENTS), "Notification Comments",
                noteLength254);
        this._userQAEventShortNote1TextItem = new TextItem(getAutomationID(CONTROL.USER_QA_EVENT_SHORT_NOTE1), "User QA Event");
        // setShouldSaveValue(false) keeps the item's value out of its form's saved values. The
        // view reads it directly through its getter instead.
        this._userQAEventShortNote1TextItem.setShouldSaveValue(false);
        this._reportedByTextItem = new TextItem(getAutomationID(CONTROL.REPORTED_BY), "Reported By");
        this._reportedByTextItem.setShouldSaveValue(false);
        this._qaEventDateItem =
            new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.QA_EVENT_DATE)).setTitle("QA Event Date")
                .setFutureDatesNotAllowed().build();
        // The time item is created before the referral date because the date's future-date
        // validator is given this item.
        this._qaReferralTimeItem = new TimeItem(getAutomationID(CONTROL.REFERRAL_TIME), "Time");
        this._qaReferralTimeItem.setShouldSaveValue(false);
        this._qaReferralDateItem =
            new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.REFERRAL_DATE)).setTitle("Referral Date")
                .setTimeItemForFutureValidator(this._qaReferralTimeItem).setFutureDatesNotAllowed().build();
        // Date Closed starts empty instead of defaulting to a date.
        // setStatusDateClosedItemDateToToday fills it when needed.
        this._statusDateClosedDateItem =
            new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.STATUS_DATE_CLOSED))
                .setTitle("Date Closed").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        // The combo boxes are created here. Their widths and placement are set later by the
        // configure methods that run from layout().
        this._eventManagerComboBoxItem = buildEventManagerSelector(profile, qaEventModel);
        this._createdByItem = new StaticTextItem(getAutomationID(CONTROL.CREATED_BY), "Created By");
        this._createdByItem.setShouldSaveValue(false);
        this._createdByItem.setDisabled(true);
        this._closeReasonTextItem = new StaticTextItem(getAutomationID(CONTROL.CLOSE_REASON), "Close Reason");
        this._closeReasonTextItem.setShouldSaveValue(false);
        this._closeReasonTextItem.setDisabled(true);
        this._closeDateTextItem = new StaticTextItem(getAutomationID(CONTROL.CLOSE_DATE), "Close Date");
        this._closeDateTextItem.setShouldSaveValue(false);
        this._closeDateTextItem.setDisabled(true);
        this._eventManagementStatusSelectItem = buildEventManagerStatusSelector(profile, qaEventModel);
        // The case item's data source is attached in the Event Management section setup, not here.
        this._caseSelectItem = new EventManagementCaseSelectItem(getAutomationID(CONTROL.EVENT_MANAGEMENT_CASE), "Case");
        this._statusSelectItem = buildEventStatusSelector(profile, qaEventModel);
        // Built after the status item. Its options depend on the status held by the event model
        // passed in.
        this._statusReasonSelectItem = buildEventStatusReasonSelector(profile, qaEventModel);
        this._statusRecordedItem = new StaticTextItem(getAutomationID(CONTROL.STATUS_RECORDED), "Recorded");
        this._statusRecordedItem.setShouldSaveValue(false);
        this._statusRecordedItem.setDisabled(true);
        this._qaTypeSelectItem = buildQATypeSelector(profile, qaEventModel);
        this._sourceSelectItem = buildQASourceSelector(profile, qaEventModel);
        this._userQAEvent1SelectItem = buildQAEvent1Selector(profile, qaEventModel);
        this._userQAEvent2SelectItem = buildQAEvent2Selector(profile, qaEventModel);
        this._relatedEventSelectItem = new SelectItem(getAutomationID(CONTROL.RELATED_EVENT), "Related Event");
        this._relatedEventSelectItem.setShouldSaveValue(false);
        this._admissionDateTextItem = new StaticTextItem(getAutomationID(CONTROL.ADMISSION_DATE), "Admission Date");
        this._admissionDateTextItem.setShouldSaveValue(false);
        this._admissionDateTextItem.setDisabled(true);
        this._dischargeDateTextItem = new StaticTextItem(getAutomationID(CONTROL.DISCHARGE_DATE), "Discharge Date");
        this._dischargeDateTextItem.setShouldSaveValue(false);
        this._dischargeDateTextItem.setDisabled(true);
        this._admissionLengthOfStayTextItem = new StaticTextItem(getAutomationID(CONTROL.ACTUAL_LOS), "Actual LOS");
        this._admissionLengthOfStayTextItem.setShouldSaveValue(false);
        this._admissionLengthOfStayTextItem.setDisabled(true);
        this._memberConsentCheckItem = new CheckboxItem(getAutomationID(CONTROL.MEMBER_CONSENT), "Member Consent?");
        this._memberConsentCheckItem.setShouldSaveValue(false);
        this._providerSelectItem = new ProviderSelectItem(getAutomationID(CONTROL.PROVIDER), "Provider");
        this._providerSelectItem.setShouldSaveValue(false);
        this._facilitySelectItem = new FacilitySelectItem(getAutomationID(CONTROL.FACILITY), "Facility");
        this._followUpComments =
            new TextAreaWithCounterPanel(getAutomationID(CONTROL.FOLLOWUP_COMMENTS), "Follow up Comments", noteLength2000);
        this._userQAEventShortNote2TextItem = new TextItem(getAutomationID(CONTROL.USER_QA_EVENT_SHORT_NOTE2), "User QA Event4");
        this._userQAEventShortNote2TextItem.setShouldSaveValue(false);
        this._phoneCallMadeOnDateItem =
            new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.PHONE_CALL_MADE_ON))
                .setTitle("Phone Call Made On").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        this._letterSentOnDateItem =
            new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.LETTER_SENT_ON))
                .setTitle("Letter Sent On").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        this._userQADate1DateItem =
            new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.USER_QA_DATE1)).setTitle("User QA Date1")
                .setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        this._confirmedByComboBoxItem = buildConfirmedBySelector(profile, qaEventModel);
        this._medicalDirectorComboBoxItem = buildMedicalDirectorSelector(profile, qaEventModel);
        this._settingSelectItem = buildSettingSelector(profile, qaEventModel);
        this._outcomeSelectItem = buildOutcomeSelector(profile, qaEventModel);
        this._riskStatusSelectItem = buildRiskStatusSelector(profile, qaEventModel);
        this._patientRiskLevelSelectItem = buildPatientRiskStatusSelector(profile, qaEventModel);
        this._severityLevelSelectItem = buildSeverityLevelSelector(profile, qaEventModel);
        this._preventionSelectItem = buildPreventionSelector(profile, qaEventModel);
        this._userQAEvent3SelectItem = buildQAEvent3Selector(profile, qaEventModel);
        this._problemConfirmedCheckItem = new CheckboxItem(getAutomationID(CONTROL.PROBLEM_CONFIRMED), "Problem Confirmed?");
        this._problemConfirmedCheckItem.setShouldSaveValue(false);
        this._userCheckbox1CheckItem = new CheckboxItem(getAutomationID(CONTROL.USER_CHECKBOX1), "User Checkbox1");
        this._userCheckbox1CheckItem.setShouldSaveValue(false);
        this._userCheckbox2CheckItem = new CheckboxItem(getAutomationID(CONTROL.USER_CHECKBOX2), "User Checkbox2");
        this._userCheckbox2CheckItem.setShouldSaveValue(false);
        this._userCheckbox3CheckItem = new CheckboxItem(getAutomationID(CONTROL.USER_CHECKBOX3), "User Checkbox3");
        this._userCheckbox3CheckItem.setShouldSaveValue(false);
        this._reviewingProviderSelectItem = new ProviderSelectItem(getAutomationID(CONTROL.REVIEWING_PROVIDER), "Reviewing Provider");
        this._reviewingProviderSelectItem.setShouldSaveValue(false);
    }

    private void createEventsToolbarImageControlList()
    {
        // Images are added in display order. Save, Review Request and History are always present.
        // Reopen, Edit, Reminder, Note and Appeal depend on the permission flags, and Edit also
        // needs the view not to be read-only.
        List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();
        Img saveImage = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
        // The Save, Reopen and Appeal handlers need the concrete QAEventPresenterImpl, so the cast
        // fails for any other presenter.
        saveImage.addClickHandler(new QAEventSaveButtonClickHandler(this, (QAEventPresenterImpl)this.presenter));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, saveImage));

        // Reopen Icon
        if (this.userCanReopenEvent)
        {
            Img reopenImage = new Img("amenu_reopen.png", MEMBER_BUTTON_REOPEN_W, MEMBER_BUTTON_HEIGHT);
            reopenImage.addClickHandler(new QAEventReopenButtonClickHandler(this, (QAEventPresenterImpl)this.presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
        }

        // Edit Event Icon
        if (this.userCanEditEvent && !this.isEventReadOnly)
        {
            Img editImage = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
            editImage.addClickHandler(new QAEventEditButtonClickHandler(this, this.presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, editImage));
        }

        Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
        // The review request is tied to the event sequence the presenter holds when layout() runs.
        requestImage.addClickHandler(new ReviewRequestButtonClickHandler(this.presenter.getMemberTabPresenter(),
            ReviewRequestType.ReviewType.QA_REVIEW, this.presenter.getEventSeq()));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));
        if (this.userCanAddReminders)
        {
            Img reminderImage = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
            reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(
                this.presenter.getMemberTabPresenter(),
                this.presenter.getEventSeq()));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
        }
        if (this.userCanCreateNotes)
        {
            Img noteImage = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W, MEMBER_BUTTON_HEIGHT);
            noteImage.addClickHandler(new AddNoteEventClickHandler(this.presenter.getMemberTabPresenter(),
                this.presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
        }

        if (this.userCanCreateAppeals)
        {
            Img appealImage = new Img("amenu_appeal.png", MEMBER_BUTTON_APPEAL_W, MEMBER_BUTTON_HEIGHT);
            appealImage.addClickHandler(new QAEventAppealButtonClickHandler(this, (QAEventPresenterImpl)this.presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
        }

        Img historyImage = new Img("amenu_history.png", MEMBER_BUTTON_HISTORY_W, MEMBER_BUTTON_HEIGHT);
        historyImage.addClickHandler(new EventHistoryClickHandler(this, this.presenter));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

        // This array is what the toolbar layout and the ToolbarImagesDisplaySettings calls work
        // on. It is rebuilt only when layout() runs.
        this._eventsToolbarImageControlList =
            eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
    }

    // ======================================================================
    // Private methods to initialize specific UI controls
    // ======================================================================

    private ComboBoxItem buildEventManagerSelector(QAEventProfileDTO profile, QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values apply only to an existing event that has a manager id. The id is turned
        // into a string to match the option keys built below.
        if (profile != null && qaEventModel != null && qaEventModel.getEventManagerCcmsId() != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getEventManagerList(), qaEventModel
                    .getEventManagerCcmsId().toString());
        }

        // end special values section

        ComboBoxItem eventManagerComboBoxItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.EVENT_MANAGER_NAME))
                .setTitle("Event Manager Name")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        // Options are read from the presenter's profile each time the data source
                        // asks, not from the profile passed to the builder. The presenter must
                        // therefore hold a profile before the list is fetched.
                        for (EventManagerLookupDTO lookup : getPresenter().getProfile()
                            .getEventManagerList())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                }).build();

        return eventManagerComboBoxItem;
    }

    private ComboBoxItem buildEventManagerStatusSelector(QAEventProfileDTO profile, QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Unlike the manager selector, a null management status on the model is still passed on to
        // FormUtil.
        if (profile != null && qaEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(),
                    qaEventModel.getEventMgmtStatus());
        }
        // end special values section

        ComboBoxItem eventManagementStatusSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.EVENT_MANAGEMENT_STATUS))
                .setTitle("Event Management Status")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        // Options come from the management status list of the presenter's current
                        // profile.
                        for (EventManagementStatusLookupDTO lookup : getPresenter().getProfile()
                            .getEventManagementStatusList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                }).build();

        return eventManagementStatusSelectItem;
    }

    private ComboBoxItem buildQATypeSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Same pattern as the other lookup selectors: special values from the model's QA type, and
        // options from the presenter's profile when fetched.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQATypeList(),
                qaEventModel.getQaType());
        }
        // end special values section

        ComboBoxItem eventQATypeSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.QA_TYPE))
                .setTitle("QA Type")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (EventQATypeLookupDTO lookup : getPresenter().getProfile()
                            .getEventQATypeList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQATypeSelectItem;
    }

    private ComboBoxItem buildQASourceSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's QA source against the profile's source list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQASourceList(),
                qaEventModel.getQaSource());
        }
        // end special values section

        ComboBoxItem eventQASourceSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.SOURCE)).setTitle("Source")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile()
                            .getEventQASourceList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQASourceSelectItem;
    }

    private ComboBoxItem buildQAEvent1Selector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // The user QA Event 1, 2 and 3 selectors differ only in which profile list and model value
        // they use.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getQaEvent1List(),
                qaEventModel.getQaEvent1());
        }
        // end special values section

        ComboBoxItem qaEvent1SelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_QA_EVENT1))
                .setTitle("User QA Event 1")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile().getQaEvent1List())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return qaEvent1SelectItem;
    }

    private ComboBoxItem buildQAEvent2Selector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's QA Event 2 value against the profile's QA
        // Event 2 list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getQaEvent2List(),
                qaEventModel.getQaEvent2());
        }
        // end special values section

        ComboBoxItem qaEvent2SelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_QA_EVENT2))
                .setTitle("User QA Event 2")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile().getQaEvent2List())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return qaEvent2SelectItem;
    }

    private ComboBoxItem buildQAEvent3Selector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's QA Event 3 value against the profile's QA
        // Event 3 list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getQaEvent3List(),
                qaEventModel.getQaEvent3());
        }
        // end special values section

        ComboBoxItem qaEvent3SelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_QA_EVENT3))
                .setTitle("User QA Event 3")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile().getQaEvent3List())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return qaEvent3SelectItem;
    }

    private ComboBoxItem buildSettingSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's setting against the profile's setting list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQASettingList(),
                qaEventModel.getQaSetting());
        }
        // end special values section

        ComboBoxItem eventQASettingSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.SETTING)).setTitle("Setting")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile()
                            .getEventQASettingList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQASettingSelectItem;
    }

    private ComboBoxItem buildMedicalDirectorSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the current medical director is inactive, create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Unlike the other selectors, a special value is added only when the event's director is
        // in the list and marked inactive with "N". For example, director 12 listed as inactive
        // gives the single pair "12" to that user's name, and a director missing from the list
        // gives none.
        if (profile != null && qaEventModel != null)
        {
            for (MedicalDirectorUserLookupDTO lookup : profile.getMedicalDirectorUsersList())
            {
                // equals is called on the lookup's user id, so an event with no director simply
                // matches nothing.
                if (lookup.getUserId().equals(qaEventModel.getMedicalDirectorId())
                    && "N".equals(lookup.getActiveCode()))
                {
                    specialValues = new LinkedHashMap<String, String>();
                    specialValues.put(lookup.getUserId().toString(), lookup.getUserName());
                    break;
                }
            }
        }
        // end special values section

        ComboBoxItem medicalDirectorComboBoxItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.MEDICAL_DIRECTOR))
                .setTitle("Medical Director")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (MedicalDirectorUserLookupDTO lookup : getPresenter().getProfile()
                            .getMedicalDirectorUsersList())
                        {
                            // Medical director keys are user ids turned into strings, the same
                            // form the special value uses.
                            options.add(buildOption(lookup.getUserId().toString(), lookup.getUserName(),
                                lookup.getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return medicalDirectorComboBoxItem;
    }

    private ComboBoxItem buildConfirmedBySelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are skipped when the event has no confirmer id. Otherwise the id is
        // turned into a string to match the case manager option keys.
        if (profile != null && qaEventModel != null && qaEventModel.getConfirmedById() != null)
        {

            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getCaseManagerList(), qaEventModel
                    .getConfirmedById().toString());
        }
        // end special values section

        ComboBoxItem caseManagerComboBoxItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.PROBLEM_CONFIRMED_BY))
                .setTitle("Confirmed By")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (CaseManagerLookupDTO lookup : getPresenter().getProfile()
                            .getCaseManagerList())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return caseManagerComboBoxItem;
    }

    private ComboBoxItem buildOutcomeSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's outcome against the profile's outcome list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQAOutcomeList(),
                qaEventModel.getQaOutcome());
        }
        // end special values section

        ComboBoxItem eventQAOutcomeSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.OUTCOME)).setTitle("Outcome")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile()
                            .getEventQAOutcomeList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQAOutcomeSelectItem;
    }

    private ComboBoxItem buildRiskStatusSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's risk status against the profile's risk status
        // list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getRiskStatusList(),
                qaEventModel.getQaRiskStatus());
        }
        // end special values section

        ComboBoxItem eventQARiskStatusSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.RISK_STATUS)).setTitle("Risk Status")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile().getRiskStatusList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQARiskStatusSelectItem;
    }

    private ComboBoxItem buildPatientRiskStatusSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Patient risk level takes its values from the profile's patient risk level list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQAPatientRiskLevelList(),
                qaEventModel.getQaPatientRiskLevel());
        }
        // end special values section

        ComboBoxItem eventQAPatientRiskLevelSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.PATIENT_RISK_LEVEL))
                .setTitle("Patient Risk Level")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile()
                            .getEventQAPatientRiskLevelList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQAPatientRiskLevelSelectItem;
    }

    private ComboBoxItem buildSeverityLevelSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's severity level against the profile's severity
        // list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQASeverityList(),
                qaEventModel.getQaSeverityLevel());
        }
        // end special values section

        ComboBoxItem eventQASeverityLevelSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.SEVERITY_LEVEL))
                .setTitle("Severity Level")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile()
                            .getEventQASeverityList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQASeverityLevelSelectItem;
    }

    private ComboBoxItem buildPreventionSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        // Special values are built from the model's prevention value against the profile's
        // prevention list.
        if (profile != null && qaEventModel != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventQAPreventionList(),
                qaEventModel.getQaPrevention());
        }
        // end special values section

        ComboBoxItem eventQAPreventionSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.PREVENTION)).setTitle("Prevention")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO<String> lookup : getPresenter().getProfile()
                            .getEventQAPreventionList())
                        {
                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup
                                .getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventQAPreventionSelectItem;
    }

    private ComboBoxItem buildEventStatusSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // If the 'reference value' for this selector is NOT already in the
        // list of values assigned to this selector, then create a special
        // values section and populate it.
        LinkedHashMap<String, String> specialValues = null;

        if (profile != null && qaEventModel != null)
        {
            // Event status uses FormUtil's event-status variant of the special-values builder.
            specialValues = FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                qaEventModel.getEventStatus());
        }
        // end special values section

        ComboBoxItem eventStatusSelectItem =
            new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.STATUS)).setTitle("Status")
                .allowEmptySelect()
                .setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList())
                        {
                            // Each status option's key is the eventStatus part of the lookup's
                            // composite id.
                            options.add(buildOption(lookup.getId().getEventStatus(), lookup.getDescription(),
                                lookup.getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();

        return eventStatusSelectItem;
    }

    private ComboBoxItem buildEventStatusReasonSelector(
        QAEventProfileDTO profile,
        QAEventDTO qaEventModel)
    {
        // With a known status, EventHelper filters the reason options to those matching the status
        // on the model object passed in. Without a model or status, the item gets no data source
        // and allows an empty choice.
        if (qaEventModel != null && qaEventModel.getEventStatus() != null)
        {
            ComboBoxItem eventStatusReasonSelectItem =
                new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.STATUS_REASON))
                    .setTitle("Status Reason")
                    .turnOffDefaultSorting()
                    .setDataSource(new OptionsDataSource()
                    {
                        @Override
                        protected ArrayList<ListGridRecord> getOptions()
                        {
                            ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                            // The filter is re-run each time the data source asks, so it reads the
                            // model's status at fetch time.
                            ArrayList<LookupBaseDTO> reasonsList =
                                EventHelper.getMatchingStatusReasonArrayList(qaEventModel.getEventStatus(),
                                    getPresenter().getProfile().getEventStatusReasonList(), false);

                            for (LookupBaseDTO lookup : reasonsList)
                            {
                                options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                            }

                            return options;
                        }
                    })
                    .build();

            return eventStatusReasonSelectItem;
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.STATUS_REASON))
            .setTitle("Status Reason")
            .turnOffDefaultSorting()
            .allowEmptySelect()
            .build();
    }

    // ======================================================================
    // Private methods to initialize UI Controls pages and tabs
    // ======================================================================

    private Tab _followUpTab;
    private final SectionStack _followUpTabStack = new SectionStack();
    private final SectionStackSection _followUpTabFollowUpSection = new SectionStackSection(
        Canvas.imgHTML("followUpTopSection.png") + " Follow up");
    private final SectionStackSection _followUpTabStatusSection = new SectionStackSection(
        Canvas.imgHTML("followUpStatusSection.png") + " Status");
    private final SectionStackSection _followUpTabCommentsSection = new SectionStackSection(
        Canvas.imgHTML("followUpCommentBalloon.png") + " Comments");
    private final DynamicForm _followUpForm = new DynamicForm();
    private final DynamicForm _followUpStatusForm = new DynamicForm();
    private TextAreaWithCounterPanel _followUpComments;
    private TextItem _userQAEventShortNote2TextItem;
    private RelativeDateItem _phoneCallMadeOnDateItem;
    private RelativeDateItem _letterSentOnDateItem;
    private RelativeDateItem _userQADate1DateItem;
    private ComboBoxItem _confirmedByComboBoxItem;
    private ComboBoxItem _medicalDirectorComboBoxItem;
    private ComboBoxItem _settingSelectItem;
    private ComboBoxItem _outcomeSelectItem;
    private ComboBoxItem _riskStatusSelectItem;
    private ComboBoxItem _patientRiskLevelSelectItem;
    private ComboBoxItem _severityLevelSelectItem;
    private ComboBoxItem _preventionSelectItem;
    private ComboBoxItem _userQAEvent3SelectItem;
    private CheckboxItem _problemConfirmedCheckItem;
    private CheckboxItem _userCheckbox1CheckItem;
    private CheckboxItem _userCheckbox2CheckItem;
    private CheckboxItem _userCheckbox3CheckItem;
    private ProviderSelectItem _reviewingProviderSelectItem;
    private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

    private void configureFollowUpTabFollowUpSection()
    {
        // Follow up section
        this._followUpTabFollowUpSection.setID(getAutomationID("qaEventfollowUpTabFollowUpSection"));
        // Every section starts expanded and can be collapsed by the user.
        this._followUpTabFollowUpSection.setExpanded(true);
        this._followUpTabFollowUpSection.setCanCollapse(true);

        configureForm(this._followUpForm, "qaEventFollowUpForm");

        // The form has five columns of 250, 10, 140, 10 and 250. Medical Director starts a new row
        // spanning two columns, and Reviewing Provider spans three, together filling all five.
        this._followUpForm.setColWidths(new Object[]
        { "250", "10", "140", "10", "250" });
        this._followUpForm.setNumCols(5);
        this._followUpForm.setWidth(660);
        this._followUpForm.setCellPadding(8);

        this._settingSelectItem.setWidth(250);
        this._problemConfirmedCheckItem.addChangedHandler(new ChangedHandler()
        {
            @Override
            public void onChanged(ChangedEvent event)
            {
                // Confirmed By is enabled exactly when the box is checked, on every change and
                // whatever the view mode.
                QAEventViewImpl.this._confirmedByComboBoxItem
                    .setDisabled(!QAEventViewImpl.this._problemConfirmedCheckItem.getValueAsBoolean());
                if (!QAEventViewImpl.this._problemConfirmedCheckItem.getValueAsBoolean())
                {
                    QAEventViewImpl.this._confirmedByComboBoxItem.clearValue();
                    // Blank placeholder value after clearing
                    QAEventViewImpl.this._confirmedByComboBoxItem.setValue("     ");
                    // When Confirmed By is configured as required, unchecking removes the required
                    // marker from its title and clears its shown error, so the emptied field is no
                    // longer flagged.
                    if (QAEventViewImpl.this.problemConfirmedByRequired)
                    {
                        String newTitle =
                            UIFormatter.removeRequiredLabel(QAEventViewImpl.this._confirmedByComboBoxItem
                                .getTitle());
                        QAEventViewImpl.this._confirmedByComboBoxItem.setTitle(newTitle);
                        QAEventViewImpl.this._confirmedByComboBoxItem.redraw();
                        ValidationHelper.clearError(QAEventViewImpl.this._confirmedByComboBoxItem);
                    }
                }
                else if (QAEventViewImpl.this.problemConfirmedByRequired)
                {
                    // Re-checking marks the field required again through the same setRequiredField
                    // path that setRequiredFields uses.
                    RequiredFieldDTO reqField = new RequiredFieldDTO();
                    reqField.setFieldName(CONTROL.PROBLEM_CONFIRMED_BY.getColumnName());
                    setRequiredField(reqField);
                }
            }
        });
        this._confirmedByComboBoxItem.setWidth(250);
        // Starts disabled. The handler above or setDisableFormElements enables it once the box is
        // checked.
        this._confirmedByComboBoxItem.setDisabled(true);
        this._medicalDirectorComboBoxItem.setWidth(250);
        this._medicalDirectorComboBoxItem.setColSpan(2);
        this._medicalDirectorComboBoxItem.setStartRow(true);
        // The reviewing provider picker gets the member id and client code from the member tab
        // presenter, so that presenter and its model must exist before the tab is built.
        this._reviewingProviderSelectItem.setMemberID((getPresenter().getMemberTabPresenter().getMemberId()));
        this._reviewingProviderSelectItem.setClientCode((getPresenter().getMemberTabPresenter().getModel()
            .getClientCode()));
        this._reviewingProviderSelectItem.setWidth(430);
        this._reviewingProviderSelectItem.setColSpan(3);
        SpacerItem si = new SpacerItem();
        si.setWidth(10);
        this._followUpForm.setItems(new FormItem[]
        { this._settingSelectItem, si, this._problemConfirmedCheckItem, si, this._confirmedByComboBoxItem, this._medicalDirectorComboBoxItem,
            this._reviewingProviderSelectItem });

        this._followUpTabFollowUpSection.addItem(this._followUpForm);
        this._followUpTabStack.addSection(this._followUpTabFollowUpSection);

    }

    private void configureFollowUpTabStatusSection()
    {
        // Status section
        this._followUpTabStatusSection.setID(getAutomationID("qaEventfollowUpTabStatusSection"));
        this._followUpTabStatusSection.setExpanded(true);
        this._followUpTabStatusSection.setCanCollapse(true);

        configureForm(this._followUpStatusForm, "qaEventStatusForm");

        this._followUpStatusForm.setColWidths(new Object[]
        { "250", "20", "250", "20", "250" });
        // The form has five columns of 250, 20, 250, 20 and 250. The end-row and column-span
        // settings below decide where each item wraps.
        this._followUpStatusForm.setNumCols(5);
        this._followUpStatusForm.setWidth(790);
        this._followUpStatusForm.setCellPadding(8);
        this._outcomeSelectItem.setWidth(250);
        this._outcomeSelectItem.setEndRow(true);

        this._riskStatusSelectItem.setWidth(250);
        this._riskStatusSelectItem.setStartRow(true);
        this._riskStatusSelectItem.setColSpan(2);

        this._patientRiskLevelSelectItem.setWidth(250);
        this._patientRiskLevelSelectItem.setColSpan(2);

        this._severityLevelSelectItem.setWidth(250);
        this._severityLevelSelectItem.setColSpan(2);
        this._preventionSelectItem.setWidth(250);
        this._userQAEvent3SelectItem.setWidth(250);

        this._userCheckbox1CheckItem.setEndRow(true);
        this._userCheckbox2CheckItem.setEndRow(true);
        this._userCheckbox3CheckItem.setEndRow(true);

        this._userQAEventShortNote2TextItem.setWidth(250);
        // The 30-character limit is checked on key presses and on both change events, so typing
        // and other value changes are all caught.
        LimitTextLengthOnFormFieldEventHandler limitNote = new LimitTextLengthOnFormFieldEventHandler(30);
        this._userQAEventShortNote2TextItem.addKeyPressHandler(limitNote);
        this._userQAEventShortNote2TextItem.addChangeHandler(limitNote);
        this._userQAEventShortNote2TextItem.addChangedHandler(limitNote);

        SpacerItem si = new SpacerItem();
        si.setWidth(10);

        this._followUpStatusForm.setItems(new FormItem[]
        { this._outcomeSelectItem, this._phoneCallMadeOnDateItem, si, this._letterSentOnDateItem, si, this._userQADate1DateItem, this._riskStatusSelectItem,
            this._userCheckbox1CheckItem, this._patientRiskLevelSelectItem, this._userCheckbox2CheckItem, this._severityLevelSelectItem,
            this._userCheckbox3CheckItem, this._preventionSelectItem, si, this._userQAEvent3SelectItem, si, this._userQAEventShortNote2TextItem });

        this._followUpTabStatusSection.addItem(this._followUpStatusForm);
        this._followUpTabStack.addSection(this._followUpTabStatusSection);

    }

    private void configureFollowUpTabCommentsSection()
    {
        // Comments section
        this._followUpTabCommentsSection.setID(getAutomationID("qaEvent_followUpTabCommentsSection"));
        this._followUpTabCommentsSection.setExpanded(true);
        this._followUpTabCommentsSection.setCanCollapse(true);
        // The follow-up comments area allows up to 2000 characters, set when it was created.
        this._followUpComments.setWidth(600);
        this._followUpComments.setHeight(200);
        this._followUpComments.setMargin(15);
        this._followUpTabCommentsSection.addItem(this._followUpComments);
        this._followUpTabStack.addSection(this._followUpTabCommentsSection);

    }

    /**
     * Returns tab for follow up information.
     *
     * @return Tab widget for QA Event - Follow Up
     */
    private Tab buildFollowUpTab()
    {
        // Creates a new Tab on each call and remembers it in _followUpTab, which
        // isCurrentTabTheNotificationTab compares by identity. layout() calls this once.
        this._followUpTab = new Tab("Follow up");

        // Section stack holding all follow up sections
        this._followUpTabStack.setID(getAutomationID("qaEvent_followUpTabStack"));
        this._followUpTabStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        this._followUpTabStack.setWidth100();
        this._followUpTabStack.setHeight(100);
        this._followUpTabStack.setOverflow(Overflow.VISIBLE);
        this._followUpTabStack.setMargin(10);

        // The section order in the stack follows the order of these calls.
        configureFollowUpTabFollowUpSection();
        configureFollowUpTabStatusSection();
        configureFollowUpTabCommentsSection();

        this._followUpTab.setPane(this._followUpTabStack);
        this._followUpTab.setID(getAutomationID("qaEventFollowUpTab"));
        return this._followUpTab;
    }

    // -----------------------------------

    private Tab _notificationTab;
    private final SectionStack _notificationTabStack = new SectionStack();
    private final SectionStackSection _notificationTabEventManagementSection = new SectionStackSection(
        Canvas.imgHTML("qaEventMgmtSection.png")
            + TerminologyHelper.adjustForTerminology(" Event Management"));
    private final SectionStackSection _notificationTabNotificationSection = new SectionStackSection(
        Canvas.imgHTML("notificationSection.png") + " Notification");
    private final SectionStackSection _notificationTabRelatedEventSection = new SectionStackSection(
        Canvas.imgHTML("relatedEventSection.png")
            + TerminologyHelper.adjustForTerminology(" Related Event, Facility and Provider"));
    private final SectionStackSection _notificationTabMemberConsentSection = new SectionStackSection(
        Canvas.imgHTML("memberConsentSection.png")
            + TerminologyHelper.adjustForTerminology(" Member Consent"));
    private final SectionStackSection _notificationTabCommentsSection = new SectionStackSection(
        Canvas.imgHTML("commentBalloon.png") + " Comments");
    private final DynamicForm _eventManagementForm = new DynamicForm();
    private final DynamicForm _notificationForm = new DynamicForm();
    private final DynamicForm _notificationStatusForm = new DynamicForm();
    private final DynamicForm _notificationTextForm = new DynamicForm();
    private final DynamicForm _relatedEventForm1 = new DynamicForm();
    private final DynamicForm _relatedEventForm2 = new DynamicForm();
    private final DynamicForm _relatedEventForm3 = new DynamicForm();
    private final DynamicForm _memberConsentForm = new DynamicForm();
    private TextAreaWithCounterPanel _userQANote1;
    private TextAreaWithCounterPanel _providerComments;
    private TextAreaWithCounterPanel _facilityComments;
    private TextAreaWithCounterPanel _memberConsentComments;
    private TextAreaWithCounterPanel _notificationComments;

    private TextItem _userQAEventShortNote1TextItem;
    private TextItem _reportedByTextItem;
    private RelativeDateItem _qaEventDateItem;
    private RelativeDateItem _qaReferralDateItem;
    private TimeItem _qaReferralTimeItem;
    private RelativeDateItem _statusDateClosedDateItem;
    private ComboBoxItem _eventManagerComboBoxItem;
    private StaticTextItem _createdByItem;
    private StaticTextItem _closeReasonTextItem;
    private StaticTextItem _closeDateTextItem;
    private StaticTextItem _statusRecordedItem;
    private ComboBoxItem _eventManagementStatusSelectItem;
    private EventManagementCaseSelectItem _caseSelectItem;
    private ComboBoxItem _statusSelectItem;
    private ComboBoxItem _statusReasonSelectItem;
    private ComboBoxItem _qaTypeSelectItem;
    private ComboBoxItem _sourceSelectItem;
    private ComboBoxItem _userQAEvent1SelectItem;
    private ComboBoxItem _userQAEvent2SelectItem;
    private SelectItem _relatedEventSelectItem;
    private String _relatedEventType;
    private StaticTextItem _admissionDateTextItem;
    private StaticTextItem _dischargeDateTextItem;
    private StaticTextItem _admissionLengthOfStayTextItem;
    private CheckboxItem _memberConsentCheckItem;
    private ProviderSelectItem _providerSelectItem;
    private FacilitySelectItem _facilitySelectItem;

    // Configures Event Management Form on Notification Tab
    private void configureNotificationTabEventManagementSection()
    {
        // Event Management Section
        this._notificationTabEventManagementSection.setID(getAutomationID("qaEvent_notificationTabEventManagementSection"));
        this._notificationTabEventManagementSection.setExpanded(true);
        this._notificationTabEventManagementSection.setCanCollapse(true);

        configureForm(this._eventManagementForm, "qaEventManagementForm");

        this._eventManagementForm.setColWidths(new Object[]
        { "200", "10", "150", "10", "150" });
        this._eventManagementForm.setNumCols(5);
        this._eventManagementForm.setWidth(800);
        this._eventManagementForm.setCellPadding(8);
        // With auto-focus the form takes initial focus, and the event manager combo box is its
        // first item.
        this._eventManagementForm.setAutoFocus(true);
        this._eventManagerComboBoxItem.setWidth(200);
        this._eventManagementStatusSelectItem.setWidth(180);
        UIFormatter.configureSelectItem(this._caseSelectItem);
        this._caseSelectItem.setWidth(300);
        this._caseSelectItem.setEndRow(true);
        // Case options come from the presenter's cases data source. refreshEventManagementCaseList
        // re-fetches from it.
        this._caseSelectItem.setOptionDataSource(getPresenter().getCasesDS());

        this._createdByItem.setWidth(200);
        // Created By, Close Date and Close Reason start hidden. Their setters show them once they
        // have a value.
        this._createdByItem.setVisible(false);

        this._closeDateTextItem.setWidth(100);
        this._closeDateTextItem.setVisible(false);

        this._closeReasonTextItem.setWidth(180);
        this._closeReasonTextItem.setVisible(false);

        SpacerItem si = new SpacerItem();
        si.setWidth(10);

        this._eventManagementForm.setItems(new FormItem[]
        { this._eventManagerComboBoxItem, this._eventManagementStatusSelectItem, this._caseSelectItem, this._createdByItem, this._closeReasonTextItem,
            this._closeDateTextItem });

        this._notificationTabEventManagementSection.addItem(this._eventManagementForm);
        this._notificationTabStack.addSection(this._notificationTabEventManagementSection);

    }

    private void configureNotificationTabNotificationSection()
    {
        // Notification Section
        this._notificationTabNotificationSection.setID(getAutomationID("qaEvent_notificationTabNotificationSection"));
        this._notificationTabNotificationSection.setExpanded(true);
        this._notificationTabNotificationSection.setCanCollapse(true);

        configureForm(this._notificationForm, "qaEventNotificationForm");

        this._notificationForm.setColWidths(new Object[]
        { "350", "10", "300", "250" });
        this._notificationForm.setNumCols(4);
        this._notificationForm.setWidth(900);

        configureForm(this._notificationStatusForm, "qaEventNotificationStatusForm");

        this._notificationStatusForm.setColWidths(new Object[]
        { "10", "200", "10", "10" });
        this._notificationStatusForm.setNumCols(4);
        this._notificationStatusForm.setWidth(220);
        this._notificationStatusForm.setStyleName("prenatalStatusInfoForm");

        this._qaEventDateItem.setWidth(180);
        // Both the default and the current value are today, so a new event starts dated today.
        // Date Closed and the follow-up dates start empty instead.
        this._qaEventDateItem.setDefaultValue(new Date());
        this._qaEventDateItem.setValue(new Date());

        this._qaReferralDateItem.setWidth(180);
        this._qaReferralDateItem.setValue(new Date());

        UIFormatter.configureTimeItem(this._qaReferralTimeItem);
        this._qaReferralTimeItem.setWidth(80);
        // The time is stored as a string built from the current time by CalendarUtil.
        this._qaReferralTimeItem.setValue(CalendarUtil.convertDateTohhmmaString(new Date()));

        UIFormatter.configureTextItem(this._reportedByTextItem);
        this._reportedByTextItem.setWidth(200);
        this._qaTypeSelectItem.setWidth(340);
        this._sourceSelectItem.setWidth(250);
        this._sourceSelectItem.setEndRow(true);
        this._userQAEvent1SelectItem.setWidth(340);
        this._userQAEvent2SelectItem.setWidth(250);
        this._userQAEvent2SelectItem.setEndRow(true);

        SpacerItem si10 = new SpacerItem();
        si10.setWidth(10);

        this._notificationForm.setCellPadding(5);
        this._notificationForm.setFields(new FormItem[]
        { this._qaEventDateItem, si10, this._qaReferralDateItem, this._qaReferralTimeItem, this._qaTypeSelectItem, si10, this._reportedByTextItem,
            this._sourceSelectItem, this._userQAEvent1SelectItem, si10, this._userQAEvent2SelectItem });

        configureForm(this._notificationTextForm, "qaEventNotificationTextForm");

        this._notificationTextForm.setColWidths(new Object[]
        { "8", "340" });
        this._notificationTextForm.setNumCols(2);
        this._notificationTextForm.setWidth(348);

        SpacerItem si2 = new SpacerItem();
        si2.setWidth(2);
        UIFormatter.configureTextItem(this._userQAEventShortNote1TextItem);
        this._userQAEventShortNote1TextItem.setWidth(332);
        // Short note 1 gets the same 30-character limit as short note 2 on the follow-up tab.
        LimitTextLengthOnFormFieldEventHandler limitNote = new LimitTextLengthOnFormFieldEventHandler(30);
        this._userQAEventShortNote1TextItem.addKeyPressHandler(limitNote);
        this._userQAEventShortNote1TextItem.addChangeHandler(limitNote);
        this._userQAEventShortNote1TextItem.addChangedHandler(limitNote);

        this._notificationTextForm.setFields(new FormItem[]
        { si2, this._userQAEventShortNote1TextItem });

        this._userQANote1.setWidth(250);
        this._userQANote1.setHeight(70);
        this._userQANote1.setMargin(15);

        // The short-note form and the user QA note area sit side by side under the notification
        // form in the left column.
        HLayout rowHLayout = new HLayout();
        rowHLayout.setMembers(new Canvas[]
        { this._notificationTextForm, this._userQANote1 });

        VLayout notificationVLayoutLeft = new VLayout();
        notificationVLayoutLeft.addMember(this._notificationForm);
        notificationVLayoutLeft.addMember(rowHLayout);

        this._statusReasonSelectItem.setWidth(250);
        this._statusReasonSelectItem.setPickListProperties(new ListGrid());
        this._statusReasonSelectItem.setEndRow(true);
        this._statusSelectItem.setWidth(250);
        this._statusSelectItem.setEndRow(true);
        this._statusDateClosedDateItem.setWidth(180);
        this._statusDateClosedDateItem.setEndRow(true);

        this._statusRecordedItem.setWidth(68);
        this._statusRecordedItem.setAlign(Alignment.RIGHT);
        this._statusRecordedItem.setAttribute("padding-bottom", "20px");

        // Each status item spans three of the status form's four columns.
        this._statusSelectItem.setColSpan(3);
        this._statusReasonSelectItem.setColSpan(3);
        this._statusDateClosedDateItem.setColSpan(3);
        this._statusRecordedItem.setColSpan(3);

        // A 50 by 5 spacer ends the status form.
        SpacerItem spacerItem = createSpacerItem(50, 5);

        this._notificationStatusForm.setFields(new FormItem[]
        { this._statusSelectItem, this._statusReasonSelectItem, this._statusDateClosedDateItem, this._statusRecordedItem, spacerItem });

        HLayout notificationHLayout = new HLayout();
        notificationHLayout.addMember(notificationVLayoutLeft);

        // A 20-pixel-wide label serves only as a gap between the left column and the status form.
        Label spacer = new Label();
        spacer.setWidth(20);
        notificationHLayout.addMember(spacer);
        notificationHLayout.addMember(this._notificationStatusForm);

        this._notificationTabNotificationSection.addItem(notificationHLayout);

        this._notificationTabStack.addSection(this._notificationTabNotificationSection);

    }

    private SpacerItem createSpacerItem(int width, int height)
    {
        SpacerItem spacer = new SpacerItem();
        spacer.setWidth(width);
        spacer.setHeight(height);
        return spacer;
    }

    private void configureNotificationTabRelatedEventsSection()
    {
        // Related Events Section
        this._notificationTabRelatedEventSection.setID(getAutomationID("qaEvent_notificationTabRelatedEventSection"));
        this._notificationTabRelatedEventSection.setExpanded(true);
        this._notificationTabRelatedEventSection.setCanCollapse(true);

        configureForm(this._relatedEventForm1, "qaEventRelatedEventsForm1");

        // There are seven column widths for the seven fields below, the three display items each
        // preceded by a spacer.
        this._relatedEventForm1.setColWidths(new Object[]
        { "600", "20", "95", "10", "90", "10", "65" });
        this._relatedEventForm1.setNumCols(7);
        this._relatedEventForm1.setWidth(890);

        UIFormatter.configureSelectItem(this._relatedEventSelectItem);
        this._relatedEventSelectItem.setWidth(600);
        // Sets the pick list columns, the value and display fields, and the member-filtered data
        // source.
        configureRelatedEventsSelectItem(this._relatedEventSelectItem);

        this._admissionDateTextItem.setWidth(150);
        this._admissionDateTextItem.setAlign(Alignment.CENTER);
        this._dischargeDateTextItem.setWidth(150);
        this._dischargeDateTextItem.setAlign(Alignment.CENTER);
        this._admissionLengthOfStayTextItem.setWidth(75);
        this._admissionLengthOfStayTextItem.setAlign(Alignment.CENTER);

        SpacerItem spacer20 = new SpacerItem();
        spacer20.setWidth(20);

        SpacerItem spacer10 = new SpacerItem();
        spacer10.setWidth(10);

        this._relatedEventForm1.setFields(new FormItem[]
        { this._relatedEventSelectItem, spacer20, this._admissionDateTextItem, spacer10, this._dischargeDateTextItem, spacer10, this._admissionLengthOfStayTextItem });

        // Provider Section
        configureForm(this._relatedEventForm2, "qaEventRelatedEventsForm2");

        this._relatedEventForm2.setColWidths(new Object[]
        { "400" });
        this._relatedEventForm2.setNumCols(1);
        this._relatedEventForm2.setWidth(400);
        // The provider and facility pickers take the same member id and client code as the
        // reviewing provider.
        this._providerSelectItem.setMemberID((getPresenter().getMemberTabPresenter().getMemberId()));
        this._providerSelectItem.setClientCode((getPresenter().getMemberTabPresenter().getModel()
            .getClientCode()));
        this._providerSelectItem.setStartRow(true);
        this._providerSelectItem.setWidth(400);
        this._relatedEventForm2.setFields(new FormItem[]
        { this._providerSelectItem });

        this._providerComments.setWidth(350);
        this._providerComments.setHeight(100);
        this._providerComments.setMargin(15);

        HLayout row2 = new HLayout();
        row2.setMembers(new Canvas[]
        { this._relatedEventForm2, this._providerComments });

        // Facility Section
        configureForm(this._relatedEventForm3, "qaEventRelatedEventsForm3");

        this._relatedEventForm3.setColWidths(new Object[]
        { "400" });
        this._relatedEventForm3.setNumCols(1);
        this._relatedEventForm3.setWidth(400);
        this._facilitySelectItem.setMemberID((getPresenter().getMemberTabPresenter().getMemberId()));
        this._facilitySelectItem.setClientCode((getPresenter().getMemberTabPresenter().getModel()
            .getClientCode()));

        this._facilitySelectItem.setStartRow(true);
        this._facilitySelectItem.setWidth(400);
        this._relatedEventForm3.setFields(new FormItem[]
        { this._facilitySelectItem });

        this._facilityComments.setWidth(350);
        this._facilityComments.setHeight(100);
        this._facilityComments.setMargin(15);

        HLayout row3 = new HLayout();
        row3.setMembers(new Canvas[]
        { this._relatedEventForm3, this._facilityComments });

        // Three rows in order: related event with admission details, provider, then facility.
        this._notificationTabRelatedEventSection.addItem(this._relatedEventForm1);
        this._notificationTabRelatedEventSection.addItem(row2);
        this._notificationTabRelatedEventSection.addItem(row3);

        this._notificationTabStack.addSection(this._notificationTabRelatedEventSection);

    }

    private void configureNotificationTabMemberConsentSection()
    {
        // Member Consent Section
        this._notificationTabMemberConsentSection.setID(getAutomationID("qaEvent_notificationTabMemberConsentSection"));
        this._notificationTabMemberConsentSection.setExpanded(true);
        this._notificationTabMemberConsentSection.setCanCollapse(true);

        configureForm(this._memberConsentForm, "qaEventMemberConsentForm");

        this._memberConsentForm.setColWidths(new Object[]
        { "200" });
        this._memberConsentForm.setNumCols(1);
        this._memberConsentForm.setWidth(200);
        this._memberConsentForm.setItems(new FormItem[]
        { this._memberConsentCheckItem });

        this._memberConsentComments.setWidth(600);
        this._memberConsentComments.setHeight(200);
        this._memberConsentComments.setMargin(15);
        // The checkbox form and the consent comments are stacked in one section.
        this._notificationTabMemberConsentSection.addItem(this._memberConsentForm);
        this._notificationTabMemberConsentSection.addItem(this._memberConsentComments);

        this._notificationTabStack.addSection(this._notificationTabMemberConsentSection);

    }

    private void configureNotificationTabCommentsSection()
    {
        this._notificationTabCommentsSection.setID(getAutomationID("qaEvent_notificationTabCommentsSection"));
        this._notificationTabCommentsSection.setExpanded(true);
        this._notificationTabCommentsSection.setCanCollapse(true);

        this._notificationComments.setWidth(600);
        this._notificationComments.setHeight(200);
        this._notificationComments.setMargin(15);
        this._notificationTabCommentsSection.addItem(this._notificationComments);

        this._notificationTabStack.addSection(this._notificationTabCommentsSection);

    }

    /**
     * Returns tab for notification information.
     *
     */
    private Tab buildNotificationTab()
    {
        this._notificationTab = new Tab("Notification");

        // Section stack holding all notification sections
        this._notificationTabStack.setID(getAutomationID("qaEvent_notificationTabStack"));
        // MULTIPLE lets several sections stay open at once, matching each section being set
        // expanded.
        this._notificationTabStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        this._notificationTabStack.setWidth100();
        this._notificationTabStack.setHeight(100);
        this._notificationTabStack.setOverflow(Overflow.VISIBLE);
        this._notificationTabStack.setMargin(10);

        // The section order in the stack follows the order of these calls.
        configureNotificationTabEventManagementSection();
        configureNotificationTabNotificationSection();
        configureNotificationTabRelatedEventsSection();
        configureNotificationTabMemberConsentSection();
        configureNotificationTabCommentsSection();

        this._notificationTab.setPane(this._notificationTabStack);
        this._notificationTab.setID(getAutomationID("qaEventNotificationTab"));
        return this._notificationTab;
    }

    private void configureRelatedEventsSelectItem(SelectItem selectItem)
    {
        // Create the fields that will used in the list grid
        ListGridField eventDateField = new ListGridField("eventQueueEventDate");
        // Titles pass through TerminologyHelper so they follow the configured wording.
        eventDateField.setTitle(TerminologyHelper.adjustForTerminology("Event Date"));
        eventDateField.setWidth(75);

        ListGridField eventTypeField = new ListGridField("eventQueueEventTypeDescr");
        eventTypeField.setTitle(TerminologyHelper.adjustForTerminology("Event Type"));
        eventTypeField.setWidth(80);

        ListGridField authorizationNumberField = new ListGridField("eventQueueAuthNumber");
        authorizationNumberField.setTitle(TerminologyHelper.adjustForTerminology("Authorization #"));
        authorizationNumberField.setWidth(88);

        ListGridField eventDescriptionField = new ListGridField("eventQueueEventDescr");
        eventDescriptionField.setTitle("Description");
        eventDescriptionField.setWidth(355);

        ListGridField eventSeqField = new ListGridField("eventQueueEventSeq");
        // The sequence, display text, and admission, discharge and length-of-stay columns are
        // hidden but kept in each record, and setCanHide(false) stops users from showing them.
        eventSeqField.setHidden(true);
        eventSeqField.setCanHide(false);

        ListGridField displayField = new ListGridField("display");
        displayField.setHidden(true);
        displayField.setCanHide(false);

        ListGridField admissionDateField = new ListGridField("eventQueueAdmissionDate");
        admissionDateField.setHidden(true);
        admissionDateField.setCanHide(false);

        ListGridField dischargeDateField = new ListGridField("eventQueueDischargeDate");
        dischargeDateField.setHidden(true);
        dischargeDateField.setCanHide(false);

        ListGridField actualLengthOfStayField = new ListGridField("eventQueueActualLOS");
        actualLengthOfStayField.setHidden(true);
        actualLengthOfStayField.setCanHide(false);

        selectItem.setPickListFields(new ListGridField[]
        { eventSeqField, displayField, authorizationNumberField, eventDateField, eventTypeField,
            eventDescriptionField, admissionDateField, dischargeDateField, actualLengthOfStayField });
        selectItem.setPickListWidth(615);
        // The selected value is the related event's sequence number and the shown text is the
        // record's display field. This is what getRelatedEventSeq returns and setRelatedEventSeq
        // expects.
        selectItem.setValueField("eventQueueEventSeq");
        selectItem.setDisplayField("display");
        // No empty entry is offered, so once a related event is chosen the list cannot set it back
        // to none.
        selectItem.setAllowEmptyValue(false);

        Criteria criteria = new Criteria();
        // Only the current member's events are requested, using the member id from the member tab
        // presenter.
        criteria.addCriteria("MemberId", (getPresenter().getMemberTabPresenter().getMemberId()));
        selectItem.setOptionCriteria(criteria);
        selectItem.setOptionDataSource(getPresenter().getRelatedEventsDS());

    }

    private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap)
    {
        // For a null or empty UDF map, a centred notice is shown and both flags are set, so later
        // selections of the tab neither fetch nor rebuild.
        if (udfMap == null || udfMap.isEmpty())
        {
            Label noUdfLabel = new Label(
                TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for QA Events"));
            noUdfLabel.setAlign(Alignment.CENTER);
            udfLayout.addMember(noUdfLabel);
            udfLayout.setBackgroundColor("white");
            udfTabInitialized = true;
            udfDataLoaded = true;
        }
        else
        {
            List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
            MapBasedDTO values = new MapBasedDTO();
            // Every field gets a form entry, but values are copied only where a FieldValue is
            // present. Fields mapped to null stay unset.
            for (FieldDTO<?> field : udfMap.keySet())
            {
                fields.add(field);
                if (udfMap.get(field) != null)
                {
                    Serializable value = udfMap.get(field).getValue();
                    values.setFieldValue(field.getName(), value);
                }
            }

            // 3 columns

            UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);
            // The builder is given valueManager and idHelper, which is how validation, disabling
            // and getUserDefinedFields later reach these items.
            GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);
            Layout detailsLayout = layoutBuilder.build();
            detailsLayout.setWidth100();
            detailsLayout.setAutoHeight();
            udfLayout.addMember(detailsLayout);
            udfTabInitialized = true;
            // Filling the values last also saves them as the baseline and re-applies the view
            // mode, so the new items get the right disabled state.
            setUserDefinedFields(fields, values);
        }
    }

    private Tab buildUserDefineFieldsTab()
    {
        Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));

        this.udfLayout.setID(getAutomationID("qaEventUDFLayout"));
        this.udfLayout.setWidth100();
        this.udfLayout.setHeight(100);
        this.udfLayout.setOverflow(Overflow.VISIBLE);
        this.udfLayout.setMargin(10);

        udfTab.addTabSelectedHandler(new TabSelectedHandler()
        {
            @Override
            public void onTabSelected(TabSelectedEvent event)
            {
                // On the first selection with no data, the UDFs for this member and event are
                // fetched from the use-case service. On success they are stored on the presenter's
                // model and the tab is built.
                if (udfDataLoaded == false)
                {
                    String memberId = getPresenter().getMemberId();
                    // The event sequence is sent as the request's sequence number.
                    Integer noteSeq = getPresenter().getEventSeq();

                    LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
                    request.setUdfType(UDFType.EVENT);
                    request.setEventType(EventType.QA_EVENT.getKey());
                    request.setMemberId(memberId);
                    request.setSequenceNumber(noteSeq);

                    BusinessServiceFactory.getUseCaseService()
                        .execute(request,
                            Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                                new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>()
                                {
                                    @Override
                                    public void onSuccess(LoadUserDefinedFieldsResponse response)
                                    {
                                        Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                                        getPresenter().getModel().setUserDefinedFields(udfMap);
                                        initializeUdfTab(udfMap);
                                    }

                                    // Nothing happens on error, so udfDataLoaded stays false and
                                    // the next selection of the tab sends the request again.
                                    @Override
                                    public void onError()
                                    {

                                    }
                                }
                            )
                        );
                }
                else
                {
                    // Data is already marked loaded but the tab is not built. It is built from the
                    // model's copy without another request.
                    if (udfTabInitialized == false)
                    {
                        Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
                        initializeUdfTab(udfMap);
                    }
                }

            }
        });

        udfTab.setPane(this.udfLayout);
        udfTab.setID(getAutomationID("qaEventudfTab"));

        return udfTab;

    }

    @Override
    public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
    {
        // The field list comes from the presenter's model and the values from valueManager. Each
        // field is paired with a new FieldValue holding its mapped value. With no UDFs on the
        // model, an empty map is returned.
        MapBasedDTO mapBased = new MapBasedDTO();
        List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

        Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
        Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();
        if (udfMap != null)
        {
            for (FieldDTO<?> field : udfMap.keySet())
            {
                fields.add(field);
            }
            // idHelper converts field names to item names the same way as when the forms were
            // built, so the values line up with their fields.
            ValuesManagerToDtoMapper.populateFromValuesManager(fields, this.valueManager, this.idHelper, mapBased);
            for (FieldDTO<?> field : fields)
            {
                FieldValue value = new FieldValue();
                value.setValue(mapBased.getFieldValue(field.getName()));
                udfs.put(field, value);

            }
        }
        return udfs;
    }

    @Override
    public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values)
    {
        // The values go into valueManager. rememberValues then saves them as the baseline that
        // getChangedValues in validate() compares against.
        ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, this.idHelper, this.valueManager);
        this.valueManager.rememberValues();
        udfDataLoaded = true;
        // Re-applying the current mode enables or disables the new UDF items to match the other
        // fields, so a mode must already have been set.
        setViewMode(_viewModeType);
    }

    @Override
    public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList)
    {
        // Only stored for callers. No item on this view shows these reasons.
        this._outOfNetworkReasonList = outOfNetworkReasonList;
    }

    @Override
    public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList()
    {
        return this._outOfNetworkReasonList;
    }

    /**
     * Each image's automation id joins the prefix with its image type's string form. For example,
     * "qaEvent" plus a type printed as SAVE gives the id for "qaEventSAVE". Images keep list order
     * and get a pointer cursor.
     */
    private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList)
    {
        HLayout toolbarHLayout = new HLayout();
        toolbarHLayout.setAlign(Alignment.RIGHT);
        toolbarHLayout.setMembersMargin(3);
        for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList)
        {
            Img img = toolbarImageControl.getImg();
            img.setID(getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));
            toolbarHLayout.addMember(img);
            img.setCursor(Cursor.POINTER);
        }
        // The toolbar and tab set are handed to the base class's initTabSet with the same prefix.
        initTabSet(prefix, tabSet, toolbarHLayout);
    }
}
