package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AdmissionEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedEvent;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {

    private ViewModeType _viewModeType;
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

    private ValuesManager valueManager = new ValuesManager();

    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    private Tab appealTab;
    private EventsToolbarImageControl[] eventsToolbarImageControlList;
    private WarningMessagesPanel warningMessagePanel;
    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private TextAreaWithCounterPanel userAdmissionNote4;
    private ComboBoxItem authorizationStatusItem;
    private StaticTextItem recordedDateItem;
    private EventMemberCoverageSelectItem memberCoverageItem;
    private MemberCoverageLookupIdDTO savedMemberCoverageId;
    private TextAreaWithCounterPanel userAdmissionNote3;
    private RelativeDateItem authorizedAdmissionDateItem;
    private RelativeDateItem preAuthTabActualAdmissionDateItem;
    private TextItem targetLosItem;
    private TextItem requestedLosItem;
    private TextItem authLosItem;

    private HiddenItem facilityInPlanFlag;
    private HiddenItem facilityInRiskGroupFlag;
    private FacilitySelectForm admittingFacilityForm;
    private ProviderSelectItemWithCoverage admittingProviderItem;
    private ProviderSelectItemWithCoverage attendingProviderItem;
    private CodeDescSelectItem admissionProcedure1;
    private CodeDescSelectItem admissionProcedure2;
    private CodeDescSelectItem admissionProcedure3;
    private CodeDescSelectItem admissionProcedure4;
    private CostSavingsStatusSelectItem procedureStatusSelect1;
    private CostSavingsStatusSelectItem procedureStatusSelect2;
    private CostSavingsStatusSelectItem procedureStatusSelect3;
    private CostSavingsStatusSelectItem procedureStatusSelect4;
    private TextAreaWithCounterPanel userAdmissionNote5;
    private TextAreaWithCounterPanel userAdmissionNote1;
    private TextAreaWithCounterPanel userAdmissionNote2;

    private ReviewListGrid reviewRequestsListGrid;
    private AppealListGrid appealListGrid;

    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

    /**
     * Every form added through this method takes part in validate(), so forms placed on a layout
     * directly are left out of validation.
     */
    private void addForm(Layout layout, DynamicForm form) {
        layout.addMember(form);
        formList.add(form);
    }


    @Override
    public ArrayList<String> validate() {
        // Length-of-stay values are stripped of non-numeric characters before validation so that
        // numeric validators see only digits; the stripped values stay in the fields.
        preformatFormFields();
        // Form-level checks run first, then the note panels, which are not DynamicForms and so are
        // checked one by one.
        ArrayList<String> messageList = ValidationHelper.validateFormList(formList);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote1);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote2);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote3);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote4);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote5);

        validateProcedureStatusItems(messageList);

        // Only fields changed since the values were last set are revalidated here; unchanged
        // fields keep whatever errors the ValuesManager already holds.
        Map oldValues = valueManager.getChangedValues();
        boolean isValid = true;
        for (Object field : oldValues.keySet()) {
            isValid = isValid && valueManager.getItem((String) field).validate();
        }

        // Errors may come back as a single string, a list of strings or another object per field;
        // each is turned into "title: message", falling back to the field name when no item is
        // registered for it.
        Map errors = valueManager.getErrors();
        if (errors != null) {
            for (Object obj : errors.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                String field = (String) entry.getKey();
                String title = field;
                FormItem item = valueManager.getItem(field);
                if (item != null) {
                    title = item.getTitle();
                }
                Object fieldErrors = entry.getValue();
                if (fieldErrors instanceof String) {
                    messageList.add(title + ": " + (String) fieldErrors);
                } else if (fieldErrors instanceof List) {
                    for (Object fieldError : (List) fieldErrors) {
                        messageList.add(title + ": " + String.valueOf(fieldError));
                    }
                } else if (fieldErrors != null) {
                    messageList.add(title + ": " + String.valueOf(fieldErrors));
                }
            }
        }

        // Messages are shown on the view and also returned, so an empty list means the form passed
        // every check.
        setErrorMessages(messageList);

        return messageList;
    }

    /**
     * A cost savings status without its matching procedure is an error; a procedure without a
     * status is allowed. Each of the four pairs is checked independently and may add one message.
     */
    private void validateProcedureStatusItems(ArrayList<String> messageList) {

        if (procedureStatusSelect1 != null && StringUtil.isNotEmpty(procedureStatusSelect1.getValueAsString())) {
            if (admissionProcedure1 != null && StringUtil.isEmpty(admissionProcedure1.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure1.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect1.getTitle()) + " is populated.");
            }
        }
        if (procedureStatusSelect2 != null && StringUtil.isNotEmpty(procedureStatusSelect2.getValueAsString())) {
            if (admissionProcedure2 != null && StringUtil.isEmpty(admissionProcedure2.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure2.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect2.getTitle()) + " is populated.");
            }
        }
        if (procedureStatusSelect3 != null && StringUtil.isNotEmpty(procedureStatusSelect3.getValueAsString())) {
            if (admissionProcedure3 != null && StringUtil.isEmpty(admissionProcedure3.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure3.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect3.getTitle()) + " is populated.");
            }
        }
        if (procedureStatusSelect4 != null && StringUtil.isNotEmpty(procedureStatusSelect4.getValueAsString())) {
            if (admissionProcedure4 != null && StringUtil.isEmpty(admissionProcedure4.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure4.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect4.getTitle()) + " is populated.");
            }
        }
    }

    private void preformatFormFields() {
        authLosItem.setValue(StringUtil.stripNonNumeric(authLosItem.getValueAsString()));
        requestedLosItem.setValue(StringUtil.stripNonNumeric(requestedLosItem.getValueAsString()));
        targetLosItem.setValue(StringUtil.stripNonNumeric(targetLosItem.getValueAsString()));
    }

    private String getAuthAdmissionLabelAsString() {
        String label = authorizedAdmissionDateItem.getTitle();
        return cleanLabel(label);
    }

    private String getActAdmissionLabelAsString() {
        String label = preAuthTabActualAdmissionDateItem.getTitle();
        return cleanLabel(label);
    }

    /**
     * The actual admission date, when entered, is the event date; otherwise the authorized
     * admission date is used, which may also be null.
     */
    public Date getEventDate() {
        Date actualAdmissionDate = CalendarUtil.getRelativeDateItemValue(getPreAuthTabActualAdmissionDateItem());
        if (actualAdmissionDate != null) {
            return actualAdmissionDate;
        } else {
            return CalendarUtil.getRelativeDateItemValue(getAuthorizedAdmissionDateItem());
        }
    }

    /**
     * Follows the same rule as getEventDate so the label always names the date that was actually
     * returned.
     */
    public String getEventLabel() {
        Date actualAdmissionDate = CalendarUtil.getRelativeDateItemValue(getPreAuthTabActualAdmissionDateItem());
        if (actualAdmissionDate != null) {
            return getActAdmissionLabelAsString();
        } else {
            return getAuthAdmissionLabelAsString();
        }
    }

    public void setMemberCoverageFocus() {
        memberCoverageItem.focusInItem();
    }

    /**
     * The data source is also registered as a managed item of the view.
     */
    public void setMemberCoverageOptionDataSource(DataSource optionDataSource) {
        memberCoverageItem.setOptionDataSource(optionDataSource);
        addManagedItem(optionDataSource);
    }

    public String getMemberCoverageLabelAsString() {
        String label = memberCoverageItem.getTitle();
        return cleanLabel(label);
    }

    /**
     * Titles can contain line breaks as "<br>" for layout; these are removed so the title reads as
     * one line in messages. Null is returned unchanged.
     */
    private String cleanLabel(String label) {
        if (label != null) {
            String toReplace = "<br>";
            return label.replaceAll(toReplace, "");
        }
        return label;
    }

    /**
     * Nothing is registered when the coverage item has not been created yet.
     */
    public void addMemberCoverageInRiskGroupInPlanChangedHandler(AdmissionEventInRiskGroupInPlanChangedHandler admissionEventInRiskGroupInPlanChangedHandler) {
        if (memberCoverageItem != null) {
            handlerRegistrationList.add(memberCoverageItem.addChangedHandler(admissionEventInRiskGroupInPlanChangedHandler));
        }
    }

    public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverageDTO) {
        // A null coverage leaves the current selection and handlers untouched.
        if (memberCoverageDTO == null) {
            return;
        }
        String id = MemberCoverageUtil.getMemberCoverageId(memberCoverageDTO);
        memberCoverageItem.setValue(id);
        // The handler is registered after setValue because the displayed coverage record, and so
        // its in-plan and in-risk values, is only available once the option data arrives; the
        // registration is kept so it can be removed with the others.
        handlerRegistrationList.add(memberCoverageItem.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {
                checkInPlanInRisk();

            }
        }));
    }

    public void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
        MemberCoverageLookupDTO memberCoverageDTO = null;

        // A coverage saved earlier in this view wins over the one stored on the model, so a reload
        // of the option list restores the user's last choice; if neither exists, the value is not
        // changed.
        if (savedMemberCoverageId != null) {
            memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, savedMemberCoverageId);
        } else if (getPresenter().getModel().getMemberCoverageLookupId() != null) {
            memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, getPresenter().getModel().getMemberCoverageLookupId());
        }
        setMemberCoverageValue(memberCoverageDTO);
    }

    /**
     * Returns null when no coverage row is selected; otherwise the row is wrapped as a
     * MemberCoverageRecord to build the lookup id.
     */
    public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
        ListGridRecord currentRecord = memberCoverageItem.getSelectedRecord();
        if (currentRecord != null) {
            MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(currentRecord.getJsObj());
            return memberCoverageRecord.convertToMemberCoverageLookupId();
        }
        return null;
    }

    @Override
    public MemberCoverageRecord getSelectedMemberCoverageRecord() {
        ListGridRecord selectedRecord = memberCoverageItem.getSelectedRecord();
        if (selectedRecord != null) {
            return new MemberCoverageRecord(selectedRecord.getJsObj());
        }
        return null;
    }

    /**
     * Stores the current selection, possibly null, for setPreviousMemberCoverageValue to restore;
     * a null saved value makes that method fall back to the model's id.
     */
    public void saveSelectedMemberCoverage() {
        savedMemberCoverageId = getSelectedMemberCoverage();
    }

    public EventType getEventType() {
        return EventType.ADMISSION;
    }

    public void addWarningMessage(String message) {
        warningMessagePanel.addWarningMessage(message);
    }

    /**
     * Select values are passed through cleanSelectItemValue so any placeholder choice is not
     * reported as a real status.
     */
    @Override
    public String getEventStatusValue() {
        return UIStateHelper.cleanSelectItemValue(authorizationStatusItem.getValueAsString());
    }

    public void setEventStatusValue(String status) {
        authorizationStatusItem.setValue(status);
    }

    public String getEventManagementStatusValue() {
        return UIStateHelper.cleanSelectItemValue(eventManagerStatusItem.getValueAsString());
    }

    public void setEventManagementStatusValue(String status) {
        eventManagerStatusItem.setValue(status);
    }

    @Override
    public void refreshReviewListGrid() {
        // The first call builds the review tab instead of refetching; later calls invalidate the
        // cache so fetchData goes back to the data source rather than reusing cached rows.
        if (reviewRequestsListGrid == null) {
            addReviewRequestsTab();
        } else {
            reviewRequestsListGrid.invalidateCache();
            Criteria criteria = new Criteria();
            criteria.addCriteria("memberID", getPresenter().getModel().getMemberId());
            // The event sequence takes precedence over the case sequence; a value of 0 means the
            // record is not yet saved, so the grid filters by event, then by case, or only by
            // member and status when both are 0.
            if (getPresenter().getModel().getEventSeq().intValue() != 0) {
                criteria.addCriteria("regardingEventSeq", String.valueOf(getPresenter().getModel().getEventSeq()));
            } else if (getPresenter().getModel().getCaseSeq().intValue() != 0) {
                criteria.addCriteria("regardingCaseSeq", String.valueOf(getPresenter().getModel().getCaseSeq()));
            }
            // Only open review requests are listed, whichever regarding criterion was applied.
            criteria.addCriteria("status", AppealStatusType.Open.toString());

            reviewRequestsListGrid.fetchData(criteria);
        }
        // Selects the last tab, which after addReviewRequestsTab or a refresh is taken to be the
        // review requests tab; adding tabs after it would change which one gets focus.
        rootTabSet.selectTab(rootTabSet.getTabs().length - 1);
    }

    /**
     * The first call creates the appeal tab; later calls only refresh its grid.
     */
    public void refreshAppealListGrid() {
        if (appealTab == null) {
            addAppealTab();
        } else {
            refreshListGrid(appealListGrid);
        }
    }

    public FacilitySelectForm getAdmittingFacilityForm() {
        return admittingFacilityForm;
    }

    public String getFacilityId() {
        return admittingFacilityForm.getFacilitySelector().getFacilityId();
    }

    public void setIsFacilityInRiskGroupFlag(Boolean flag) {
        facilityInRiskGroupFlag.setValue(flag);
    }

    public void setIsFacilityInPlanFlag(Boolean flag) {
        facilityInPlanFlag.setValue(flag);
    }

    public void setFacilityDisplayInPlan(boolean flag) {
        admittingFacilityForm.setFacilityDisplayInPlan(flag);
    }

    public void setFacilityDisplayInRiskGroup(boolean inRiskGroup) {
        admittingFacilityForm.setFacilityDisplayInRiskGroup(inRiskGroup);
    }

    @Override
    public void setEventDate(Date date) {
    }

    @Override
    public void setFacilityId(String facilityId) {
    }

    @Override
    public void setProviderId(String providerId) {
    }

    @Override
    public String getProviderId() {
        return null;
    }

    @Override
    public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO selectedMemberCoverage) {

    }

    @Override
    public Boolean getIsFacilityInPlanFlag() {
        return null;
    }

    @Override
    public boolean getFacilityDisplayInPlan() {
        return false;
    }

    @Override
    public Boolean getIsFacilityInRiskGroupFlag() {
        return null;
    }

    @Override
    public boolean getFacilityDisplayInRiskGroup() {
        return false;
    }

    @Override
    public void setIsProviderInPlanFlag(Boolean flag) {

    }

    @Override
    public Boolean getIsProviderInPlanFlag() {
        return null;
    }

    @Override
    public void setProviderDisplayInPlan(boolean flag) {

    }

    @Override
    public boolean getProviderDisplayInPlan() {
        return false;
    }

    @Override
    public void setIsProviderInRiskGroupFlag(Boolean flag) {

    }

    @Override
    public Boolean getIsProviderInRiskGroupFlag() {
        return null;
    }

    @Override
    public void setProviderDisplayInRiskGroup(boolean flag) {

    }

    @Override
    public boolean getProviderDisplayInRiskGroup() {
        return false;
    }

    @Override
    public String getAdmittingFacilityID() {
        return null;
    }

    @Override
    public void setAdmittingFacilityDisplayInPlan(Boolean isInPlan) {

    }

    @Override
    public void setAdmittingFacilityDisplayInRiskGroup(Boolean inRiskGroup) {

    }

    public void setEditAllowed(boolean editAllowed) {
        ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(eventsToolbarImageControlList, EventsToolbarImageType.EDIT, editAllowed);
    }

    /**
     * A null date leaves the previously shown recorded date in place. The value is shown as text
     * in MM/dd/yyyy form.
     */
    public void setRecordedDate(Date date) {
        if (date != null) {
            String dt = CalendarUtil.convertDateToMMddyyyyString(date);
            recordedDateItem.setValue(dt);
        }
    }

    /**
     * Only CREATE and EDIT modes allow editing; every other view mode is read-only.
     */
    @Override
    public boolean isReadOnly() {
        switch (_viewModeType) {
            case CREATE:
            case EDIT:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String getAutomationIdPrefix() {
        return "admissionEvent";
    }

    @Override
    public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan) {
        admittingFacilityForm.setDefaultParticipatingOnly(facilitiesInPlan);

    }

    /**
     * The same participating-only default applies to both the admitting and the attending
     * provider.
     */
    @Override
    public void setDefaultParticipatingProviderOnly(Boolean providersInPlan) {
        admittingProviderItem.setDefaultParticipatingOnly(providersInPlan);
        attendingProviderItem.setDefaultParticipatingOnly(providersInPlan);
    }

    @Override
    public String getEventManagerNameItemValue() {
        return UIStateHelper.cleanSelectItemValue(eventManagerNameItem.getValueAsString());
    }

    /**
     * The value passed in is written directly to the item, so passing the drop-down empty value
     * clears the selection shown.
     */
    public void setEventManagerNameDisplayValue(String dropDownEmptyValue) {
        eventManagerNameItem.setValue(dropDownEmptyValue);
    }

    public String getEventManagerNameDisplayValue() {
        return eventManagerNameItem.getDisplayValue();
    }

    public void setEventManagerNameItemFocus() {
        eventManagerNameItem.focusInItem();
    }

}
