/*
 * Declares the passive view for a single case. The presenter pushes profile values, lookup lists
 * and permission flags in through setters, registers click and change handlers for the view's
 * buttons and fields, and pulls entered values back through getters. The nested CONTROL enum names
 * each widget by a string id and a column name and can find a constant by its id. Most values
 * cross this boundary as Strings, including codes, cost and savings, while dates, diagnosis code
 * versions and case manager ids are typed.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventViewWithDiagnosis;
import com.cyvaro.common.client.types.InitializationModeType;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.cyvaro.memberchart.client.handler.CaseListChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseManagerChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseStratificationGroupChangedHandler;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.widget.MemberEventsPortlet;
import com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public interface CaseView extends EventViewWithDiagnosis {
    /**
     * Each constant ties a widget id to a column name. Constants given two arguments use the
     * second verbatim, and the rest take whatever AbstractView.createColumnName derives from the
     * id.
     */
    public enum CONTROL {
        ERROR_MESSAGE_PANEL("caseMsgPanel"),
        ERROR("caseError"),
        CASE_TYPE("caseType"),
        SET_BUTTON("setButton"),
        ADD_STRATIFICATION_BUTTON("addStratificationButton"),
        CLEAR_STRATIFICATION_BUTTON("clearStratificationButton"),
        CASE_ASSESSMENTS_LISTGRID("caseAssessmentsListgrid"),
        CASE_LABEL("caseLabel"),
        /**
         * CASE_MANAGER has id "caseManager" but column "primary_cm_id", so getName and
         * getColumnName return unrelated strings for it.
         */
        CASE_MANAGER("caseManager", "primary_cm_id"),
        TEAM("team"),
        RISK_LEVEL("riskLevel", "risk_level"),
        USER_CASE_NOTE_1("userCaseNote1", "user_case_note1"),
        CARE_LEVEL("careLevel"),
        CASE_TRIGGER("caseTrigger"),
        USER_CASE_1("userCase1"),
        USER_CASE_2("userCase2", "user_case2"),
        STATUS("caseStatus"),
        CLOSE_REASON("closeReason"),
        CLOSE_DATE("closeDate"),
        RELATED_REMINDERS_LIST("relatedRemindersList"),
        RELATED_CASES_LIST("relatedCasesList"),
        RELATED_EVENTS_LIST("relatedEventsList"),
        TXCM_MEDICAL_TREATMENT_PLAN("caseTxCmMedicalTreatmentPlan"),
        TXCM_CARE_MANAGEMENT_PLAN("caseTxCmCareManagementPlan"),
        STRATICATION_GROUP_NAME("stratifyGroupName"),
        STRATIFICATION_ENCOUNTER_DATE("stratifyEncounterDate"),
        STRATICATION_ENCOUNTER_TEXT("stratifyEncounterText"),
        STRATIFICATION_ENCOUNTER_TIME("stratifyEncounterTime"),
        STRATIFICATION_CREATE_DATE("stratifyCreateDate"),
        STRATICATION_COMMENTS("stratifyComments"),
        STRATICATION_LIST("stratificationsList"),
        TREATMENT_START_DATE("caseTreatmentStartDate", "treatment_start_date"),
        TREATMENT_START_DATE_TEXT("caseTreatmentStartDateText"),
        /**
         * getByName matches ids case-sensitively, so a lookup must use "origCaseCLosedDate"
         * exactly as written.
         */
        ORIG_CASE_CLOSED_DATE("origCaseCLosedDate"),
        PRIMARY_PROVIDER("casePrimaryProvider"),
        SPECIALIST1("caseSpecialist1", "specialist1"),
        SPECIALIST2("caseSpecialist2", "specialist2"),
        COST("caseCost", "case_cost"),
        MINUS("caseMinus", "case_minus"),
        SAVINGS("caseSavings", "case_savings"),
        DIAGNOSIS1("caseDiagnosis1", "diagnosis1"),
        DIAGNOSIS2("caseDiagnosis2", "diagnosis2"),
        DIAGNOSIS3("caseDiagnosis3", "diagnosis3"),
        DIAGNOSIS4("caseDiagnosis4", "diagnosis4"),
        DIAGNOSIS_EXPAND_BUTTON("caseDiagnosisExpandButton"),
        DIAGNOSIS_FORM("caseDiagnosisForm"),
        CODE_VERSION("caseCodeVersion"),
        SENSITIVE_INFORMATION_LISTGRID("caseSensitiveInformationListgrid"),
        SENSITIVE_INFORMATION_SECTION_STACK("caseSensitiveInformationSectionStack"),
        MEMBER_PROGRAM_SELECTOR("memberProgramSelector");

        private final String id;
        private final String columnName;

        CONTROL(String id) {
            // Runs createColumnName once per constant when the enum class initializes, and the
            // result then stays fixed in a final field.
            this(id, AbstractView.createColumnName(id));
        }

        CONTROL(String id, String columnName) {
            this.id = id;
            this.columnName = columnName;
        }

        /**
         * getName and id return the same field and are interchangeable.
         */
        public String getName() {
            return id;
        }

        public String id() {
            return id;
        }

        /**
         * Linear scan over a fresh values() array that compares ids only, with case-sensitive
         * equals. Example: "caseCost" yields COST, but "case_cost", its column name, yields null.
         * A null argument also yields null, since equals(null) is false for every id.
         */
        public static CONTROL getByName(final String controlName) {
            for (CONTROL control : values()) {
                if (control.getName().equals(controlName)) {
                    return control;
                }
            }
            return null;
        }

        /**
         * For COST this is "case_cost"; for TEAM it is whatever createColumnName builds from
         * "team".
         */
        public String getColumnName() {
            return columnName;
        }
    }

    public String getRootCanvasID();

    /**
     * Takes the CasePresenter interface rather than an implementation, so any presenter meeting
     * that contract can drive the view.
     */
    void setPresenter(CasePresenter casePresenter);

    void addValidators();

    void setCaseTypeLookupItemValueList(LinkedHashMap<String, String> linkedHashMap);

    void setFocusToCaseTypeLookupItem();

    void setFocusToCaseManagerItem();

    void setInitializationModeType(InitializationModeType initializationModeType);

    /**
     * Returns an ArrayList<String>, which setErrorMessages accepts as a List, so the result can be
     * passed straight through.
     */
    ArrayList<String> validate();

    void setErrorMessages(List<String> messages);

    void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFields);

    void setSetButtonClickHandler(ClickHandler clickHandler);

    void setCaseListChangedHandler(CaseListChangedHandler caseListChangedHandler);

    /**
     * The flag is a boxed Boolean here, as in setStatusSelectItemDisabled,
     * setWhetherMemberHasACareplan and allowCaseManagerSelectionForCurrentUser. The permission
     * setters further down take primitive booleans instead.
     */
    void setSetButtonDisabled(Boolean aBoolean);

    void checkIfSetButtonShouldBeEnabled();

    void setStatusSelectItemDisabled(Boolean aBoolean);

    void setManageCaseName(String s);

    void setCloseDateAsString(String s);

    void setCloseReason(String s);

    void setCaseManagerValue(String primaryCmId);

    void setCareLevelValue(String careLvlCd);

    void setTeamValue(String teamCd);

    void setCaseTriggerValue(String caseTriggerCd);

    void setRiskLevelValue(String riskLevId);

    void setUserCaseOneValue(String userCase1);

    void setUserCaseNoteValue(String userCaseNote);

    /**
     * Cost and savings travel as Strings in both directions, here and through getUserCostValue,
     * getUserSavingsValue, getCostItemValue and getSavingsItemValue. None of these carries a
     * numeric type.
     */
    void setCaseCostValue(String caseCost);

    void setCaseSavingsValue(String caseSaving);

    void setStatusValue(String caseStatusCd);

    void setWhetherMemberHasACareplan(Boolean aBoolean);

    void setCaseReferenceNumber(Integer caseRefNo);

    String getCaseTypeValue();

    String getCaseTypeDisplayValue();

    void setCaseTypeValue(String caseTypeCd);

    String getCaseManagerValue();

    String getCareLevelValue();

    String getTeamValue();

    String getCaseTriggerValue();

    String getRiskLevelValue();

    String getUserCaseOneValue();

    String getUserCaseNoteValue();

    String getUserCostValue();

    String getUserSavingsValue();

    String getStatusValue();

    void showCaseManagePanel();

    String getMedicalTreatmentPlanValue();

    void setMedicalTreatmentPlanValue(String medicalTreatmentPlan);

    String getCaseManagementPlanValue();

    void setCaseManagementPlanValue(String caseManagementPlanValue);

    void setAddStratificationButtonClickHandler(ClickHandler clickHandler);

    void setClearStratificationButtonClickHandler(ClickHandler clickHandler);

    void setStratGroupChangedHandler(CaseStratificationGroupChangedHandler caseStratificationGroupChangedHandler);

    void setCaseStatusChangedHandler(CaseStatusChangedHandler caseStatusChangedHandler);

    void addAuthorizationEventsButtonClickHandler(ClickHandler clickHandler);

    void addPrenatalEventsButtonClickHandler(ClickHandler clickHandler);

    void setAuthorizationEventsButtonToActive();

    void setPrenatalEventsButtonToActive();

    void setEncounterAndCreateDatesToNow();

    void enableStratificationButtons();

    void addNewStratificationRowToListGrid();

    void clearStratificationControls();

    void setSaveButtonClickHandler(ClickHandler clickHandler);

    void setEditButtonClickHandler(ClickHandler clickHandler);

    void setNoteButtonClickHandler(ClickHandler clickHandler);

    /**
     * Returns the raw grid records, so callers read stratification fields by attribute name rather
     * than through typed DTOs. addExistingCaseStratificationGroupRows is the typed way in.
     */
    ListGridRecord[] getStratificationsListGridRows();

    void addExistingCaseStratificationGroupRows(ArrayList<CaseStratificationGroupDTO> caseStratificationGroupDTOs);

    void setRemindersDataSource(MemberSummaryReminderPortletDS reminderDataSource);

    void setEventsDataSource(MemberSummaryEventPortletDS eventDataSource);

    /**
     * Takes the case sequence as a String, whereas CasePresenter.getCaseSeq returns an Integer, so
     * callers must convert before calling.
     */
    void refreshCaseEventsGrid(String caseSeq);

    void addRequestControlClickHandler(ClickHandler clickHandler);

    void addReviewRequestsTab();

    /**
     * The close-case window is driven by this reset, the continue and cancel handler setters and
     * showCloseCaseWindow. Its reason code, description and remove-reminders flag are read back
     * through the getters below.
     */
    void resetCloseEventWindow();

    void addCloseWindowContinueButtonClickHandler(ClickHandler clickHandler);

    void addCloseWindowCancelButtonClickHandler(ClickHandler clickHandler);

    void showCloseCaseWindow();

    String getCloseReasonCode();

    Boolean getCloseWindowRemoveRemindersValue();

    String getCloseReasonDesc();

    void setCloseReasonList(ArrayList<CloseReasonLookupDTO> concurrentSkipListSet);

    void setEditAllowed(boolean b);

    void setReopenAllowed(boolean b);

    void allowCaseManagerSelectionForCurrentUser(Boolean aBoolean);

    void addReminderClickHandler(ClickHandler clickHandler);

    void refreshReviewListGrid();

    /**
     * The new and the original case manager are each kept as a String name plus an Integer id, and
     * each is set and read separately.
     */
    String getNewCaseManagerName();

    void setNewCaseManagerName(String string);

    Integer getNewCaseManagerId();

    void setNewCaseManagerId(Integer integer);

    String getOriginalCaseManagerName();

    void setOriginalCaseManagerName(String string);

    Integer getOriginalCaseManagerId();

    void setOriginalCaseManagerId(Integer integer);

    void setCaseManagerChangedHandler(CaseManagerChangedHandler caseManagerChangedHandler);

    void setViewMode(ViewModeType viewModeType);

    void setReopenButtonClickHandler(ClickHandler clickHandler);

    void addBirthEventsButtonClickHandler(ClickHandler clickHandler);

    void setBirthEventsButtonToActive();

    void addQAEventsButtonClickHandler(ClickHandler clickHandler);

    void setQAEventsButtonToActive();

    ListGrid getAssessmentGrid();

    void populateAssessmentGrid();

    Date getTreatmentStartDateValue();

    void setTreatmentStartDateValue(Date treatmentStartDate);

    String getPrimaryProviderValue();

    void setPrimaryProviderValue(String primaryProvider);

    String getPrimaryProviderAddrSeq();

    String getSpecialist1Value();

    void setSpecialist1Value(String specialist1);

    String getSpecialist1AddrSeq();

    String getSpecialist2Value();

    void setSpecialist2Value(String specialist2);

    String getSpecialist2AddrSeq();

    String getDiagnosis1Value();

    /**
     * Each diagnosis setter takes the code together with its Integer code version. The version is
     * read back separately through getDiagnosis1CodeVersion to getDiagnosis4CodeVersion.
     */
    void setDiagnosis1Value(String getDiagnosis1, Integer diagnosis1CodeVersionInt);

    String getDiagnosis2Value();

    void setDiagnosis2Value(String getDiagnosis2, Integer diagnosis2CodeVersionInt);

    String getDiagnosis3Value();

    void setDiagnosis3Value(String getDiagnosis3, Integer diagnosis3CodeVersionInt);

    String getDiagnosis4Value();

    void setDiagnosis4Value(String getDiagnosis4, Integer diagnosis4CodeVersionInt);

    /**
     * Receives the available ICD versions together with the selected versions for diagnoses 1 and
     * 2 only. Diagnoses 3 and 4 get their versions through their own value setters.
     */
    void setICDCodeValuesList(ArrayList<ICDVersionDTO> ICDCodeValues, Integer diagnosis1CodeVersionInt,
                                     Integer diagnosis2CodeVersionInt);

    /**
     * There is no showDiagnosis1; only the second to fourth diagnoses have a show method.
     */
    void showDiagnosis2();

    void showDiagnosis3();

    void showDiagnosis4();

    Integer getDiagnosis1CodeVersion();

    Integer getDiagnosis2CodeVersion();

    Integer getDiagnosis3CodeVersion();

    Integer getDiagnosis4CodeVersion();

    void setInvokePopulateListGrid(boolean invokePopulateListGrid);

    void setProfileToView(CaseProfileDTO profile);

    void setCaseStratificationComboBox(ArrayList<StratGroupLookupDTO> caseGroupEventLookupDTOs);

    void setCarePlanViewPermission(boolean allowed);

    void setAssesmentsViewPermission(boolean allowed);

    void setRelatedEventsPortlet(MemberEventsPortlet relatedEventsPortlet);

    MemberEventsPortlet getRelatedEventsPortlet();

    /**
     * Each of six event kinds gets a primitive-boolean setter and a matching is-getter, so the
     * view holds these access flags for callers to read back.
     */
    void setAllowViewAccessForAdmission(boolean viewAllowed);

    boolean isAllowViewAccessForAdmission();

    void setAllowViewAccessForBirth(boolean viewAllowed);

    boolean isAllowViewAccessForBirth();

    void setAllowViewAccessForPrenatal(boolean viewAllowed);

    boolean isAllowViewAccessForPrenatal();

    void setAllowViewAccessForQA(boolean viewAllowed);

    boolean isAllowViewAccessForQA();

    void setAllowViewAccessForReferral(boolean viewAllowed);

    boolean isAllowViewAccessForReferral();

    void setAllowViewAccessForService(boolean viewAllowed);

    boolean isAllowViewAccessForService();

    void setAllowNoteCreate(boolean createAllowed);

    void setAllowReminderCreate(boolean b);

    void setUserCanAddAssessments(boolean canAddAssessments);

    /**
     * set original case closed date.
     */
    void setOriginalCaseClosedDateAsString(String string);

    String getOriginalCaseClosedDateAsString();

    void saveCaseAfterTransferOfManager();

    boolean getWhetherToTransferReminders();

    void setWhetherToTransferReminders(boolean transferReminders);

    /**
     * Hands out the ComboBoxItem widget itself rather than its value, so callers can read or
     * change it directly.
     */
    ComboBoxItem getEventManagerName();

    void showCaseManagerTransferWindow();

    void cancelTransferOfManager();

    String getReminderSubject();

    void setCaseTypeConsentCategories(ListGridRecord[] records);

    String getCostItemValue();

    String getSavingsItemValue();

    /**
     * Cost and savings each take a CostKeyPressHandler, the same handler type for both fields.
     */
    void setCostItemHandlers(CostKeyPressHandler onCostKeyPress);

    void setSavingsItemHandlers(CostKeyPressHandler onSavingsKeyPress);

    void setUserCanAddSavings(boolean canEnter);

    void setUserCanEditSavings(boolean canEdit);

    void setHistoryButtonClickHandler(ClickHandler clickHandler);

    String getCarePlanTabId();

    /**
     * The opened date is a java.util.Date in both directions, like the treatment start date. The
     * close date and the original closed date travel as Strings instead.
     */
    void setCaseOpenedDate(Date createdDate);

    Date getCaseOpenedDate();

    /**
     * Read and written as a plain String array.
     */
    String[] getProgramCaseAssociations();

    void setProgramCaseAssociations(String[] caseAssociationSeqs);
}
