/*
 * Declares what a service-event screen must expose to its presenter. The nested ControlType enum
 * ties each on-screen control id to a data column name and a section label ("Authorization" or
 * "Line Items"), so one constant can name both a widget and the stored field it shows. The methods
 * give typed reads and writes of single field values and access to the forms that hold them. They
 * also register change handlers and validators, show the extra diagnosis and DSM rows, and drive
 * the event-manager transfer and close windows. Member coverage, refer-to provider, referring
 * facility, line items and user-defined fields each have their own group of accessors.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventViewWithDiagnosis;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.ServiceEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.ServiceInformationStatusChangedHandler;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.HasCloseEventWindow;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.layout.HStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface ServiceEventView extends EventViewWithDiagnosis, HasCloseEventWindow {
    /**
     * Section labels passed as the third ControlType argument; every three-argument constant below
     * uses AUTH except SERVICE_REQUEST_DATE_SL, which uses LINE_ITEMS.
     */
    public static final String AUTH = "Authorization";
    public static final String LINE_ITEMS = "Line Items";
    /**
     * Holds the same text as the column names of SERVICE_DIAGNOSIS1 and SERVICE_DSM1, but as
     * separate literals, so changing an enum column does not change these keys.
     */
    public static final String SERVICE_DIAGNOSIS1_KEY = "diagnosis_code1_t";
    public static final String SERVICE_DSM1_KEY = "dsm_codes_t";

    /**
     * Keys without the "_t" suffix, unlike the diagnosis and DSM column names in ControlType (for
     * example "diagnosis_code3" here against "diagnosis_code1_t_3" there), so the two sets cannot
     * be swapped for each other.
     */
    public static final String SERVICE_DIAGNOSIS3_HIDDEN = "diagnosis_code3";

    public static final String SERVICE_DIAGNOSIS4_HIDDEN = "diagnosis_code4";

    public static final String SERVICE_DSM1_HIDDEN = "dsm_code1";

    public static final String SERVICE_DSM2_HIDDEN = "dsm_code2";

    public static final String SERVICE_DSM3_HIDDEN = "dsm_code3";

    public static final String SERVICE_DSM4_HIDDEN = "dsm_code4";

    /**
     * Same text as the hidden keys' pattern for the first diagnosis: "diagnosis_code1", not the
     * "diagnosis_code1_t" column used by SERVICE_DIAGNOSIS1.
     */
    public static final String SERVICE_DIAGNOSIS1_REQUIRED = "diagnosis_code1";

    /**
     * Each constant carries three strings: the control id, the column it maps to, and the section
     * it belongs to. The three constructors chain from fewest to most arguments, so every constant
     * ends with all three fields set.
     */
    enum ControlType {
        /**
         * One-argument constants such as this one take their column name from
         * AbstractView.createColumnName(id) and get an empty section name.
         */
        ERROR_MESSAGE_PANEL("serviceEventMsgPanel"),
        ERROR("serviceEventError"),
        EVENT_MANAGER_NAME("serviceEventManagerName", "event_manager", AUTH),
        EVENT_MANAGEMENT_STATUS("serviceEventManagementStatus", "event_mgmt_status", AUTH),
        EVENT_MANAGEMENT_CASE("eventManagementCase", "case_seq", AUTH),
        CREATED_BY("createdBy", "cc_user_full_name", AUTH),
        CLOSE_DATE("closeDate", "event_mgmt_status_date_closed", AUTH),
        CLOSE_REASON("closeReason", "close_reason", AUTH),
        CLOSE_REASON_IN_CLOSE_WINDOW("closeReasonInCloseWindow", "close_reason_window", AUTH),
        RECORDED_DATE("recordedDate", "row_created", AUTH),
        SERVICE_INFORMATION_STATUS("serviceStatus", "event_status", AUTH),
        SERVICE_INFORMATION_STATUS_REASON("serviceStatusReason", "event_status_reason", AUTH),
        SERVICE_REQUEST_DATE("serviceRequestDate", "referral_request_date", AUTH),
        /**
         * Shares the column "referral_request_date" with SERVICE_REQUEST_DATE but sits in the
         * LINE_ITEMS section, so a lookup by column name alone matches two constants; the section
         * tells them apart.
         */
        SERVICE_REQUEST_DATE_SL("serviceRequestDateSL", "referral_request_date", LINE_ITEMS),
        /**
         * Built with the id only, so its column comes from createColumnName("serviceRequestTime")
         * and its section is empty; DECISION_TIME below is built the same way.
         */
        SERVICE_REQUEST_TIME("serviceRequestTime"),
        COMMUNICATION_TYPE("communicationType", "communication_type", AUTH),
        DECISION_DATE("decisionDate", "authorization_date", AUTH),
        DECISION_TIME("decisionTime"),
        DECISION_SENT_DATE("decisionSentDate", "decision_sent_date", AUTH),
        DECISION_MADE_BY("decisionMadeBy", "authorized_by", AUTH),
        MEMBER_COVERAGE("memberCoverage", "benefit_key", AUTH),
        AUTHORIZATION_NUMBER("authorizationNumber", "authorization_number", AUTH),
        PRIOR_AUTHORIZATION_NUMBER("priorAuthorizationNumber", "original_authorization_number", AUTH),
        START_DATE("serviceStartDate", "referral_start_date", AUTH),
        END_DATE("serviceEndDate", "referral_end_date", AUTH),
        RELATED_ADMISSION("relatedAdmissionItem", "related_event_seq", AUTH),
        BENEFIT_LEVEL("benefitLevel", "benefit_level", AUTH),
        USER_SERVICE_1("userService1", "user_services1", AUTH),
        USER_SERVICE_2("userService2", "user_services2", AUTH),
        USER_SERVICE_3("userService3", "user_services3", AUTH),
        USER_SERVICE_NOTE1("userServiceNote1", "user_services_note1", AUTH),
        USER_SERVICE_NOTE2("userServiceNote2", "user_services_note2", AUTH),
        USER_SERVICE_NOTE3("userServiceNote3", "user_services_note3", AUTH),
        REFER_TO_PROVIDER_FORM("serviceEventReferToProviderForm"),
        REFER_TO_PROVIDER("serviceEventReferToProvider", "refer_to_provider", AUTH),
        OUT_OF_NETWORK_REASON("outOfNetworkReason", "leakage_reason", AUTH),
        OUT_OF_NETWORK_PROVIDER_REASON("outOfNetworkProviderReason", "leakage_provdier_reason", AUTH),
        REFERRING_FACILITY("serviceEventReferringFacility", "referral_facility", AUTH),
        MEMBER_PCP("memberPcp", "member_pcp", AUTH),
        FACILITY_IN_RISK_GROUP_FLAG("facilityInRiskGroupFlag", "facility_in_risk_group", AUTH),
        FACILITY_IN_PLAN_FLAG("facilityInPlanFlag", "facility_in_plan", AUTH),
        PROVIDER_IN_RISK_GROUP_FLAG("providerInRiskGroupFlag", "provider_in_risk_group", AUTH),
        PROVIDER_IN_PLAN_FLAG("providerInPlanFlag", "referred_prov_inplan", AUTH),

        //ICD
        SERVICE_DIAGNOSIS1("serviceDiagnosis1", "diagnosis_code1_t", AUTH),
        /**
         * Rows two to four reuse the first row's column with a numeric suffix: "diagnosis_code1_t"
         * becomes "diagnosis_code1_t_2", "_3" and "_4". The DSM rows follow the same scheme from
         * "dsm_codes_t".
         */
        SERVICE_DIAGNOSIS2("serviceDiagnosis2", "diagnosis_code1_t_2", AUTH),
        SERVICE_DIAGNOSIS3("serviceDiagnosis3", "diagnosis_code1_t_3", AUTH),
        SERVICE_DIAGNOSIS4("serviceDiagnosis4", "diagnosis_code1_t_4", AUTH),

        //DSM
        SERVICE_DSM1("serviceDsm1", "dsm_codes_t", AUTH),
        SERVICE_DSM2("serviceDsm2", "dsm_codes_t_2", AUTH),
        SERVICE_DSM3("serviceDsm3", "dsm_codes_t_3", AUTH),
        SERVICE_DSM4("serviceDsm4", "dsm_codes_t_4", AUTH),

        SERVICE_PRIMARY_COMMENTS("servicePrimaryComments", "comments", AUTH),

        // Layout parts of the diagnosis and DSM block.
        serviceEventdiagnosisStack("serviceEventdiagnosisStack"),
        serviceEventdiagnosisServiceStack("serviceEventdiagnosisServiceStack"),
        serviceDsmExpandButton("serviceDsmExpandButton"),
        serviceDiagnosisExpandButton("serviceDiagnosisExpandButton"),
        diagnosisServiceForm1("diagnosisServiceForm1"),
        diagnosisServiceForm2("diagnosisServiceForm2"),
        diagnosisServiceForm3("diagnosisServiceForm3"),
        diagnosisServiceForm4("diagnosisServiceForm4"),
        dsmServiceForm1("dsmServiceForm1"),
        dsmServiceForm2("dsmServiceForm2"),
        dsmServiceForm3("dsmServiceForm3"),
        dsmServiceForm4("dsmServiceForm4"),
        serviceEventDiagnosisSection("serviceEventDiagnosisSection"),
        serviceEventCommentSection("serviceEventCommentSection"),

        /**
         * Also built with the id only, so its column is derived and its section is empty.
         */
        SERVICE_KIND("serviceKind");

        private final String id;
        private final String columnName;
        private final String sectionName;

        /**
         * Derives the column name from the id, then delegates so that the section defaults to an
         * empty string.
         */
        ControlType(String id) {
            this(id, AbstractView.createColumnName(id));
        }

        /**
         * Fills in an empty section; among the shown constants, this is reached only through the
         * one-argument constructor.
         */
        ControlType(String id, String columnName) {
            this(id, columnName, "");
        }

        /**
         * The only constructor that assigns fields; the other two end here.
         */
        ControlType(String id, String columnName, String sectionName) {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        /**
         * Returns the control id, the same value as id(). It is not Enum.name():
         * START_DATE.getName() gives "serviceStartDate", while START_DATE.name() gives
         * "START_DATE".
         */
        public String getName() {
            return id;
        }

        /**
         * @return the id.
         */
        public String id() {
            return id;
        }

        /**
         * @return the columnName.
         */
        public String getColumnName() {
            // Either the explicit column given to the constructor or the one derived from the id.
            return columnName;
        }

        /**
         * @return the sectionName.
         */
        public String getSectionName() {
            // Empty string for every constant built with one argument, such as ERROR or
            // SERVICE_KIND; "Authorization" or "Line Items" otherwise.
            return sectionName;
        }
    }


    /**
     * Links the view to the presenter that handles its events.
     */
    public void setPresenter(ServiceEventPresenter servicePresenter);

    @Override
    public Canvas getRootCanvas();

    public DynamicForm getEventManagementForm();

    //Stores the original member coverage value
    public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverage);

    //Stores the previous member coverage values
    public void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO> previousMemberCoverages);

    /**
     * Returns the selected coverage as an id object; getSelectedMemberCoverageRecord returns the
     * same selection as a MemberCoverageRecord.
     */
    @Override
    public MemberCoverageLookupIdDTO getSelectedMemberCoverage();

    public void saveSelectedMemberCoverage();

    public String getAuthorizationNumberItem();

    public String getPriorAuthorizationNumberItem();

    public DynamicForm getServiceForm1();

    public DynamicForm getServiceForm2();

    public DynamicForm getServiceForm3();

    public DynamicForm getFacilityForm();

    public DynamicForm getPcpAndUserCombosForm();

    public FacilitySelectForm getReferToFacilityForm();

    public FormItemIcon getReferToProviderIcon();

    public String getReferToProviderId();

    /**
     * Takes the provider id together with an address sequence; getReferToProviderAddressSeq
     * returns that sequence as a String.
     */
    public void setReferToProviderId(String id, Integer addressSeq);

    /**
     * The four setDisplay methods here take a Boolean named displayNow, while the setIs...Flag
     * methods below set the in-plan and in-risk-group values themselves.
     */
    public void setReferToProviderDisplayInPlan(Boolean displayNow);

    public void setReferToProviderDisplayInRiskGroup(Boolean displayNow);

    public void setReferringFacilityDisplayInPlan(Boolean displayNow);

    public void setReferringFacilityDisplayInRiskGroup(Boolean displayNow);

    /**
     * The in-plan and in-risk-group getters and setters override the parent view; they back the
     * four FLAG controls in ControlType.
     */
    @Override
    public Boolean getIsFacilityInRiskGroupFlag();

    @Override
    public Boolean getIsProviderInRiskGroupFlag();

    @Override
    public Boolean getIsFacilityInPlanFlag();

    @Override
    public Boolean getIsProviderInPlanFlag();

    @Override
    public void setIsFacilityInRiskGroupFlag(Boolean flag);

    @Override
    public void setIsProviderInRiskGroupFlag(Boolean flag);

    @Override
    public void setIsFacilityInPlanFlag(Boolean flag);

    @Override
    public void setIsProviderInPlanFlag(Boolean flag);


    public DynamicForm getMainForm();

    public DynamicForm getStatusForm();

    public DynamicForm getAuthorizationForm();

    public DynamicForm getDecisionForm();

    public DynamicForm getMemberCoverageForm();

    public DynamicForm getAuthorizationNumbersForm();

    public DynamicForm getAuthorizationRightForm();

    /**
     * Holds the manager id from before any transfer, kept apart from the id chosen in the transfer
     * window (setNewEventManagerId).
     */
    public Integer getOriginalEventManagerId();

    public void setOriginalEventManagerId(Integer id);

    public void setCloseDate(String dateClosed);

    public void setCloseReason(String closeReason);

    /**
     * Store the manager ID when window appears for closing as part of transfer
     *
     * @param newManagerId
     */
    public void setNewEventManagerId(Integer newManagerId);

    /**
     * Get the new Event manager id that was selected as part of the transfer of
     * event manager
     *
     * @return the new manger id
     */
    public Integer getNewEventManagerId();

    // Gets the close Event Window
    public CloseEventWindow getCloseEventWindow();

    /**
     * Takes a ViewModeType from the extension types package.
     */
    public void setViewMode(ViewModeType viewModeType);

    /**
     * Each showServiceDsm method works with one DSM row; the rows have their own forms
     * (getDsmServiceForm1 to 4) and ControlType entries dsmServiceForm1 to 4.
     */
    public void showServiceDsm1();

    public void showServiceDsm2();

    public void showServiceDsm3();

    public void showServiceDsm4();

    public void setCreatedBy(String name);


    /**
     * Takes a whole list of messages; addErrorMessage and clearErrorMessages work on one message
     * or on all of them.
     */
    void setErrorMessages(List<String> errors);

    /**
     * The diagnosis rows match the diagnosisServiceForm1 to 4 entries and
     * serviceDiagnosisExpandButton in ControlType.
     */
    void showServiceDiagnosis2();

    void showServiceDiagnosis1();

    public void showServiceDiagnosis3();

    public void showServiceDiagnosis4();

    public DynamicForm getDsmServiceForm1();

    public DynamicForm getDsmServiceForm2();

    public DynamicForm getDsmServiceForm3();

    public DynamicForm getDsmServiceForm4();

    String getOriginalEventManagerName();

    void setOriginalEventManagerName(String origMgrName);

    void setRecordedDate(Date date);

    Date getRecordedDate();

    /**
     * The name and the reminder subject go with the new manager id set during a manager transfer.
     */
    public String getNewEventManagerName();

    public void setNewEventManagerName(String name);

    public String getReminderSubject();

    public void setReminderSubject(String subject);

    public String getReferToFacilityOutOfNetworkReason();

    public String getReferringProviderOutOfNetworkReason();

    public Boolean isReferringFacilityInNetwork();

    public String getReferringFacilityID();

    /**
     * The prior and current authorization numbers map to the PRIOR_AUTHORIZATION_NUMBER and
     * AUTHORIZATION_NUMBER columns.
     */
    void setPriorAuthorizationNumberItem(String priorNumber);

    void setAuthorizationNumberItem(String currentNumber);

    void addReviewRequestsTab();

    /**
     * Returns the validation results as a list of strings.
     */
    ArrayList<String> validate();

    void setServiceKind(String serviceKind);

    String getServiceKind();

    @Override
    public void setOutOfNetworkDropDown();

    String getRootCanvasID();

    public String getServiceDateLabelAsString();

    public String getMemberCoverageLabelAsString();

    public String getReferToProviderOutOfNetworkReason();

    void setReferToProviderOutOfNetworkReason(String outOfNetID);

    void setReferringProviderOutOfNetworkReason(String personID);

    /**
     * The edit permission set here is read back through getUserCanEditEvent.
     */
    void setUserCanEditEvent(boolean editable);

    public boolean getUserCanEditEvent();

    public String getEventLabel();

    void refreshReviewListGrid();

    /**
     * The decision date is handled as a RelativeDateItem and the decision time as a TimeItem; both
     * item objects are exposed as well as their values.
     */
    public void decisionDateSetValidators();

    public Date getDecisionDateValue();

    public void setDecisionDateItemValue(Date value);

    public String getDecisionTimeValue();

    public RelativeDateItem getDecisionDate();

    public TimeItem getDecisionTime();

    /**
     * Registers a plain ChangedHandler on the decision date item; the service end date and service
     * start date take the same kind of handler.
     */
    public void setDecisionDateItemChangedHandler(ChangedHandler handler);

    public Date getServiceEndDateValue();

    public void setServiceEndDateValue(Date value);

    public void setServiceEndDateChangedHandler(ChangedHandler handler);

    void serviceEndDateSetValidators();

    /**
     * Coverage options are filled from a DataSource set with setMemberCoverageOptionDataSource.
     */
    MemberCoverageRecord getSelectedMemberCoverageRecord();

    void setMemberCoverageOptionDataSource(DataSource ds);

    String getEventManagerNameValue();

    String getServiceCommentsValue();

    String getServiceNotes1Value();

    String getServiceNotes2Value();

    Date getDecisionSentDateItemValue();

    String getCreatedByItemValue();

    String getCloseDateItemValue();

    String getCloseReasonItemValue();

    String getServiceDsm1Value();

    String getServiceDsm2Value();

    String getServiceDsm3Value();

    DsmSelectItem getServiceDsm4Value();

    String getEventManagerNameItemValue();

    String getEventManagerStatusItemValue();

    String getRecordedDateItem();

    String getServiceInformationStatusReasonValue();

    String getServiceInformationStatus();

    String getEventManagerCaseItemValue();

    Date getServiceRequestDateValue();

    String getServiceRequestTimeValue();

    String getCommunicationTypeItemValue();

    String getAuthorizedByValue();

    Date getServiceStartDateValue();

    RelativeDateItem getServiceStartDate();

    String getRelatedAdmissionItemValue();

    String getUserServiceSelect1Value();

    String getUserServiceSelect2Value();

    String getUserServiceSelect3Value();

    String getUserServiceNote1Value();

    String getUserServiceNote2Value();

    String getUserServiceNote3Value();

    String getServiceDiagnosis1Value();

    String getServiceDiagnosis2Value();

    String getServiceDiagnosis3Value();

    String getServiceDiagnosis4Value();

    String getBenefitLevelItemValue();

    @Override
    String getEventManagementStatusValue();

    String getEventManagementCaseValue();

    void setEventManagerNameValue(String eventMgr);

    void EventManagerNameClear();

    void setEventManagerStatusItemValue(String eventMgrStatus);

    void setEventManagementCaseValue(Integer caseSeq);

    void setServiceRequestTimeValue(String referalRequestTime);

    void setServiceRequestDateValue(String referalRequestDate);

    void setDecisionTimeValue(String decisionTime);

    void setDecisionDateValue(String authorizationDate);

    void setCommunicationTypeItemValue(String communicationTypeValue);

    void setDecisionSentDateItemValue(Date decisionSentDateValue);

    void setAuthorizedByValue(Object authorizedByValue);

    void setServiceInformationStatusValue(String serviceInformationStatus);

    void setServiceInformationStatusReasonValue(String statusReason);

    void setServiceStartDateValue(Date referalStartDate);

    /**
     * Takes the related event key as an Integer; the option list comes in as a LinkedHashMap
     * through setRelatedAdmissionItemValues, which keeps the insertion order of its entries.
     */
    void setRelatedAdmissionItemValue(Integer referalEventKey);

    void setBenefitLevelItemValue(String value);

    void setUserServiceSelect1Value(String value);

    void setUserServiceSelect2Value(String value);

    void setUserServiceSelect3Value(String value);

    void setServiceNotes1Value(String value);

    void setServiceNotes2Value(String value);

    void setServiceNotes3Value(String value);

    String getEventManagerNameDisplayValue();

    Date getEventDateValue();

    String getAuthorizationNumberItemValue();

    void setAuthorizationNumberItemValue(String value);

    /**
     * Each diagnosis setter takes the code text plus a sequence number and declares
     * InvalidArgumentException. The DSM setters take only the code text and declare the same
     * exception.
     */
    void setServiceDiagnosis1Value(String value, Integer diagnosisSeg) throws InvalidArgumentException;

    void setServiceDiagnosis2Value(String value, Integer diagnosisSeg) throws InvalidArgumentException;

    void setServiceDiagnosis3Value(String value, Integer diagnosisSeg) throws InvalidArgumentException;

    void setServiceDiagnosis4Value(String value, Integer diagnosisSeg) throws InvalidArgumentException;

    void setServiceDsm1Value(String value) throws InvalidArgumentException;

    void setServiceDsm2Value(String value) throws InvalidArgumentException;

    void setServiceDsm3Value(String value) throws InvalidArgumentException;

    void setServiceDsm4Value(String value) throws InvalidArgumentException;

    void setServiceCommentsValue(String value);

    void getEventManagementStatusFocus();

    String getServiceInformationStatusValue();

    /**
     * The option lists for the three user-service combos come as LinkedHashMap, so entries keep
     * the order in which they were put into the map.
     */
    void setUserServiceSelect1Values(LinkedHashMap<String, String> linkedValues);

    void setUserServiceSelect2Values(LinkedHashMap<String, String> linkedValues);

    void setUserServiceSelect3Values(LinkedHashMap<String, String> linkedValues);

    String getMemberPcpValue();

    void setMemberPcpValue(String pcp);

    void setRelatedAdmissionItemValues(LinkedHashMap<String, String> linkedValues);

    /**
     * Takes a typed handler for manager changes instead of a plain ChangedHandler; service
     * information status changes also use their own handler type.
     */
    void setEventManagerNameChangedHandler(ServiceEventChangeManagerIdHandler handler);

    void setServiceStartDateChangedHandler(ChangedHandler handler);

    void setServiceInformationStatusChangedHandler(ServiceInformationStatusChangedHandler handler);

    void getEventManagerNameFocus();

    void getEventManagementStatusChangedHandler(ServiceEventManagementStatusChangeHandler handler);

    /**
     * The manager name and decision sent date validators are given as a
     * ValidateFormFieldOnFormFieldEventHandler from the common handlers package.
     */
    void setEventManagerNameValidators(ValidateFormFieldOnFormFieldEventHandler handler);

    void setDecisionSentDateValidators(ValidateFormFieldOnFormFieldEventHandler handler);

    //Have to set the value for diagnosisCode1ID
    void setServiceDiagnosis1IdValue(String userEnteredDiagnosisCode);

    /**
     * The status reason combo can be disabled, read as a ComboBoxItem, and cleared without
     * changing the status itself.
     */
    void setServiceInformationStatusReasonDisabled(boolean disabled);

    ComboBoxItem getServiceInformationStatusReason();

    void clearServiceInformationStatusReasonValue();

    void setEventManagementStatusValue(String value);

    String getServiceRequestTimeDisplayValue();

    String getDecisionTimeDisplayValue();

    String getServiceNotes3Value();

    /**
     * The Id getters for diagnosis and DSM rows return the stored code ids, kept apart from the
     * text values returned by the matching Value getters.
     */
    String getServiceDiagnosis1IdItemValue();

    String getServiceDiagnosis2IdItemValue();

    String getServiceDiagnosis3IdItemValue();

    String getServiceDiagnosis4IdItemValue();

    String getServiceDsm1IdItemValue();

    String getServiceDsm2IdItemValue();

    String getServiceDsm3IdItemValue();

    String getServiceDsm4IdItemValue();

    /**
     * Registered handlers use the ServiceEventInRiskGroupInPlanChangedHandler type and go with the
     * member coverage selection.
     */
    void addMemberCoverageInRiskGroupInPlanChangedHandler(ServiceEventInRiskGroupInPlanChangedHandler handler);

    String getEventManagerTransferWindowReminderSubjectValue();

    void addEventCaseChangedHandler(ChangedHandler serviceCaseSelectedHandler);

    /**
     * Overloaded: one form adds a single text message, the other adds a prepared HStack of
     * warnings.
     */
    void addWarningMessage(String message);

    void setReopenAllowed(boolean allowed);

    void addWarningMessage(HStack warnings);

    void setEventManagerNameItemFocus();

    /**
     * The Boolean sets whether the default is to show participating facilities only; the provider
     * variant below does the same for providers.
     */
    void setDefaultParticipatingFacilityOnly(Boolean roleForFlag);

    void setDefaultParticipatingProviderOnly(Boolean roleForFlag);

    void serviceStartDateSetValidators();

    void serviceRequestDateSetValidators();

    void refreshAppealListGrid();

    void addAppealTab();

    /**
     * Loads ICD code versions into one diagnosis row; position and diagnosisCodeNumber choose
     * where in that row the list goes.
     */
    public void setICDCodeValuesList(ArrayList<ICDVersionDTO> list, Integer position, Integer diagnosisCodeNumber);

    void addErrorMessage(String message);

    void clearErrorMessages();

    void refreshEventManagementCaseList();

    /**
     * Mirrors setReferToProviderId: the facility id plus an address sequence, read back as a
     * String through getReferringFacilityAddressSeg.
     */
    void setReferringFacilityID(String facilityId, Integer addressSeq);

    String getReferringFacilityAddressSeg();

    String getReferToProviderAddressSeq();

    void setUserId(String userId);

    /**
     * Both setProfileToView and setProfile take a ServiceEventProfile.
     */
    void setProfileToView(ServiceEventProfile profileToView);

    void setUserCanCreateNotes(boolean canCreateNotes);

    /**
     * The Boolean parameter is named isSuperUserOrEventManager.
     */
    void setUserCanReopenEvent(boolean isSuperUserOrEventManager);

    void setUserCanAddReminders(boolean canAddReminders);

    public boolean getUserCanAddReminders();

    void setUserCanCreateAppeals(boolean isInUserRole);

    public boolean getUserCanCreateAppeals();

    /**
     * The transfer flow uses showEventManagerTransferWindow, the new manager id and name, the
     * reminder subject and the transfer-reminders flag, then ends in either this save or
     * cancelTransferOfManager.
     */
    void saveServiceEventAfterTransferOfManager();

    public boolean getWhetherToTransferReminders();

    public void setWhetherToTransferReminders(boolean transfer);

    public void showEventManagerTransferWindow();

    ComboBoxItem getEventManagerName();

    void cancelTransferOfManager();

    /**
     * Returns the fields to check when an event is closed, as plain Objects.
     */
    List<Object> getRequiredFieldsAtClosing();

    /**
     * Records a UI component under an entry id and a column name, adding it to the map at run
     * time.
     */
    void dynamicallyAddUiFieldToMap(String entryID, String column, Object component);

    void setCloseReasonCode(String code);

    String getCloseReason();

    void setProfile(ServiceEventProfile profile);

    /**
     * Line-item rows come back as a SmartGWT RecordList; refreshLineItems, setLineItemsEventSeq
     * and validateLineItems also act on the line items.
     */
    RecordList getAllLineItems();

    void refreshLineItems();

    void setLineItemsEventSeq();

    /**
     * Takes the field definitions and their values as separate arguments; getUserDefinedFields
     * returns them keyed by definition.
     */
    void setUserDefinedFields(List<FieldDTO<?>> pullUdfFields, MapBasedDTO udfValues);

    Map<FieldDTO<?>, FieldValue> getUserDefinedFields();

    void validateLineItems();
}
