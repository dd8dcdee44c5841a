package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemCriteriaFunction;
import com.smartgwt.client.widgets.form.fields.FormItemFunctionContext;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;

/**
 * Form view for an admission event. createFields builds every form item up front; the presenter
 * then fills and reads them. Nearly all items are marked not to save their value, so the form's
 * own value map never carries them and their data has to move explicitly between the items and the
 * DTO.
 */
public class AdmissionEventViewImpl
                extends AbstractView<AdmissionEventPresenter>
                implements AdmissionEventView, Constants {

    /**
     * Field-name strings for the numbered diagnosis and target LOS slots 2 to 4.
     */
    private static final String DISCHARGE_DIAGNOSIS4 = "discharge_diagnosis4_diagsnprocs";
    private static final String DISCHARGE_DIAGNOSIS3 = "discharge_diagnosis3_diagsnprocs";
    private static final String DISCHARGE_DIAGNOSIS2 = "discharge_diagnosis2_diagsnprocs";
    private static final String ADMISSION_DIAGNOSIS4 = "admission_diagnosis4";
    private static final String ADMISSION_DIAGNOSIS3 = "admission_diagnosis3";
    private static final String ADMISSION_DIAGNOSIS2 = "admission_diagnosis2";
    private static final String DIAGNOSIS_TARGET_LOS4 = "diagnosis_target_los4";
    private static final String DIAGNOSIS_TARGET_LOS3 = "diagnosis_target_los3";
    private static final String DIAGNOSIS_TARGET_LOS2 = "diagnosis_target_los2";
    /**
     * Shared title for the unnumbered procedure date items.
     */
    private static final String PROCEDURE_DATE = "Procedure Date";

    private IcdVersionTracker icdCodeVersionTracker = new IcdVersionTracker();

    private ErrorMessagesPanel errorMessagePanel;
    private WarningMessagesPanel warningMessagePanel;

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;

    private TextAreaWithCounterPanel userAdmissionNote4;

    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    // AUTH STATUS
    private ComboBoxItem authorizationStatusItem;
    private ComboBoxItem authorizationStatusReason;
    private StaticTextItem recordedDateItem;
    private RelativeDateItem notificationDateItem;
    private TextItem notificationDateText;
    private TimeItem notificationTimeItem;
    private ComboBoxItem communicationTypeItem;
    private RelativeDateItem decisionDateItem;
    private TimeItem decisionTimeItem;
    private TextItem decisionDateText;
    private RelativeDateItem decisionSentDateItem;
    private TextItem decisionSentDateText;
    private ComboBoxItem decisionMadeBy;
    private EventMemberCoverageSelectItem memberCoverageItem;

    // PREAUTHORIZATION
    private StaticTextItem authorizationNumberItem;
    private StaticTextItem priorAuthorizationNumberItem;
    private TextAreaWithCounterPanel userAdmissionNote3;
    private RelativeDateItem authorizedAdmissionDateItem;
    private RelativeDateItem preAuthTabActualAdmissionDateItem;
    private TimeItem preAuthTabActualAdmissionTimeItem;
    private RelativeDateItem targetDischargeDateItem;
    private RelativeDateItem procedureDateItem;
    private CodeDescSelectItem procedureCodeItem;
    private TextItem procedureCostText;
    private CostSavingsStatusSelectItem procedureStatusSelect;
    private Label cptCopyrightPreAuth;
    private TextItem targetLosItem;
    private TextItem requestedLosItem;
    private TextItem authLosItem;

    private ComboBoxItem admissionTypeItem;
    private ComboBoxItem admissionSourceItem;
    private ComboBoxItem admissionReasonItem;
    private ComboBoxItem benefitLevelItem;
    private ComboBoxItem userAdmissionSelect1;
    private CheckboxItem reAdmission;
    private CodeDescSelectItem diagnosisCodeItem;

    private HiddenItem facilityInPlanFlag;

    private HiddenItem facilityInRiskGroupFlag;

    private FacilitySelectForm admittingFacilityForm;

    private ProviderSelectItemWithCoverage admittingProviderItem;
    private ProviderSelectItemWithCoverage attendingProviderItem;
    private StaticTextItem memberPcp;

    private ComboBoxItem userAdmissionSelect5;
    private ComboBoxItem userAdmissionSelect6;
    private TextAreaWithCounterPanel admissionComments;

    private CodeDescSelectItem admissionDiagnosis1;
    private CodeDescSelectItem admissionDiagnosis2;
    private CodeDescSelectItem admissionDiagnosis3;
    private CodeDescSelectItem admissionDiagnosis4;

    private DrgSelectItem drgAdmission;
    private TextItem drgAdmissionCost;
    private DrgSelectItem drgDischarge;

    private DsmSelectItem admissionDsm1;
    private DsmSelectItem admissionDsm2;
    private DsmSelectItem admissionDsm3;
    private DsmSelectItem admissionDsm4;

    // AdmissionEventView.CONTROL.DISCHARGE_TAB
    private CodeDescSelectItem dischargeDiagnosis1;
    private CodeDescSelectItem dischargeDiagnosis2;
    private CodeDescSelectItem dischargeDiagnosis3;
    private CodeDescSelectItem dischargeDiagnosis4;

    private DsmSelectItem dischargeDsm1;
    private DsmSelectItem dischargeDsm2;
    private DsmSelectItem dischargeDsm3;
    private DsmSelectItem dischargeDsm4;

    private RelativeDateItem procedure1DateItem;
    private RelativeDateItem procedure2DateItem;

    /**
     * Either argument may be null. The selector builders receive both unchanged, and only the
     * facility form branches on which of them is present. Order matters in a few places: time
     * items are created before the date items that validate against them, and the ICD tracker is
     * wired last, once every code item it tracks exists.
     */
    private void createFields(final AdmissionEventProfileDTO profile,
                              final AdmissionEventDTO admissionEventDTO) {

        errorMessagePanel =
                        new ErrorMessagesPanel(getAutomationID(AdmissionEventView.CONTROL.ERROR_MESSAGE_PANEL),
                                               getAutomationID(AdmissionEventView.CONTROL.ERROR));

        warningMessagePanel =
                        new WarningMessagesPanel(getAutomationID(AdmissionEventView.CONTROL.WARNING_MESSAGE_PANEL),
                                                 getAutomationID(AdmissionEventView.CONTROL.WARNING));

        patientRoom = new TextItem(getAutomationID(AdmissionEventView.CONTROL.PATIENT_ROOM), "Patient Room");
        patientRoom.setShouldSaveValue(false);

        facilityMRN = new TextItem(getAutomationID(AdmissionEventView.CONTROL.FACILITY_MRN), "Facility MRN");
        facilityMRN.setShouldSaveValue(false);

        actAdmissionReviewDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ACT_ADM_REVIEW_DATE)).setTitle("Actual Admission Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        actAdmissionReviewDateItem.setShouldSaveValue(false);

        actAdmissionReviewTimeItem =
                        new TimeItem(getAutomationID(AdmissionEventView.CONTROL.ACT_ADM_REVIEW_TIME), "Time");
        actAdmissionReviewTimeItem.setShouldSaveValue(false);

        // Selectors built from profile and DTO are registered with addManagedItem. Items created
        // directly with a constructor are not registered there.
        userAdmissionSelect7 = buildUserAdmission7Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect7);

        targetDischargeDate =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.TARGET_DISCHARGE_DATE_REVIEW), "Target Discharge Date");
        targetDischargeDate.setShouldSaveValue(false);
        targetDischargeDate.setDisabled(true);

        approvedClinicalDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.APPROVED_CLINICAL_DAYS), "Approved Clinical Days");
        approvedClinicalDays.setShouldSaveValue(false);
        approvedClinicalDays.setDisabled(true);

        deniedClinicalDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DENIED_CLINICAL_DAYS), "Denied Clinical Days");
        deniedClinicalDays.setShouldSaveValue(false);
        deniedClinicalDays.setDisabled(true);

        approvedFinancialDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.APPROVED_FINANCIAL_DAYS), "Approved Financial Days");
        approvedFinancialDays.setShouldSaveValue(false);
        approvedFinancialDays.setDisabled(true);

        deniedFinancialDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DENIED_FINANCIAL_DAYS), "Denied Financial Days");
        deniedFinancialDays.setShouldSaveValue(false);
        deniedFinancialDays.setDisabled(true);

        // Stop-Loss is not excluded from saved values.
        stopLossTextItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.STOP_LOSS_TEXT_ITEM), "Stop-Loss");

        actAdmissionDateItemRO =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT), "Actual Admission Date/Time");
        actAdmissionDateItemRO.setShouldSaveValue(false);
        actAdmissionDateItemRO.setDisabled(true);

        actDischargeTimeItem =
                        new TimeItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_DISCHARGE_TIME), "Time");
        actDischargeTimeItem.setShouldSaveValue(false);


        // The discharge time item is created first because it is handed to the builder; the
        // future-date check on this date includes that time.
        actDischargeDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT)).setTitle("Actual Discharge Date").setTimeItemForFutureValidator(actDischargeTimeItem).setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        actDischargeDateItem.setShouldSaveValue(false);

        actDischargeTextItem =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT_TEXT),
                                     (String)null);
        actDischargeTextItem.setShouldSaveValue(false);

        lastDayApprovedDateText =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_LAST_DAY_APPROVED), "Last Day Approved");
        lastDayApprovedDateText.setShouldSaveValue(false);
        lastDayApprovedDateText.setDisabled(true);

        actualLOSText = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_LOS), "Actual LOS");
        actualLOSText.setShouldSaveValue(false);
        actualLOSText.setDisabled(true);

        authorizedLOSText =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_AUTHORIZED_LOS), "Authorized LOS");
        authorizedLOSText.setShouldSaveValue(false);
        authorizedLOSText.setDisabled(true);

        dischargeTabTargetLos =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_TARGET_LOS), "Target LOS");
        dischargeTabTargetLos.setShouldSaveValue(false);
        dischargeTabTargetLos.setDisabled(true);

        losVarianceReasonSelect = buildLosVarianceReasonSelector(profile, admissionEventDTO);
        addManagedItem(losVarianceReasonSelect);

        estimatedCostText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ESTIMATED_COST), "Estimated Cost");
        estimatedCostText.setShouldSaveValue(false);

        eventManagerNameItem = buildEventManagerSelector(profile, admissionEventDTO);
        addManagedItem(eventManagerNameItem);

        eventManagerStatusItem = buildEventManagerStatusSelector(profile, admissionEventDTO);
        addManagedItem(eventManagerStatusItem);

        // The case and coverage items below keep their default value saving.
        eventManagerCaseItem =
                        new EventManagementCaseSelectItem(getAutomationID(AdmissionEventView.CONTROL.EVENT_MANAGEMENT_CASE), "Case");


        createdByItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.CREATED_BY), "Created By");
        createdByItem.setShouldSaveValue(false);
        createdByItem.setDisabled(true);

        closeDateItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.CLOSE_DATE), "Close Date");
        closeDateItem.setShouldSaveValue(false);
        closeDateItem.setDisabled(true);

        closeReasonItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.CLOSE_REASON), "Close Reason");
        closeReasonItem.setShouldSaveValue(false);
        closeReasonItem.setDisabled(true);

        authorizationStatusItem = buildAuthorizationStatusSelector(profile, admissionEventDTO);
        addManagedItem(authorizationStatusItem);

        authorizationStatusReason = buildAuthorizationStatusReasonSelector(profile, admissionEventDTO);
        addManagedItem(authorizationStatusReason);

        recordedDateItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.RECORDED_DATE), "Recorded");
        recordedDateItem.setShouldSaveValue(false);
        recordedDateItem.setDisabled(true);

        notificationTimeItem = new TimeItem(getAutomationID(AdmissionEventView.CONTROL.NOTIFICATION_TIME), "Time");
        notificationTimeItem.setShouldSaveValue(false);

        // Unlike the other dates, this item has no setEmptyDefaultDate call, so it keeps the
        // builder's default instead of starting empty. The time item passed in lets the
        // future-date check take the entered time into account.
        notificationDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.NOTIFICATION_DATE)).setTitle("Notification Date").setTimeItemForFutureValidator(notificationTimeItem).setFutureDatesNotAllowed().build();
        notificationDateItem.setShouldSaveValue(false);

        notificationDateText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.NOTIFICATION_DATE_TEXT), (String)null);
        notificationDateText.setShouldSaveValue(false);

        communicationTypeItem = buildCommunicationTypeSelector(profile, admissionEventDTO);
        addManagedItem(communicationTypeItem);

        decisionDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.DECISION_DATE)).setTitle("Decision Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        decisionDateItem.setShouldSaveValue(false);

        decisionDateText = new TextItem(getAutomationID(AdmissionEventView.CONTROL.DECISION_DATE_TEXT), (String)null);
        decisionDateText.setShouldSaveValue(false);

        decisionTimeItem = new TimeItem(getAutomationID(AdmissionEventView.CONTROL.DECISION_TIME), "Time");
        decisionTimeItem.setShouldSaveValue(false);

        decisionSentDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.DECISION_SENT_DATE)).setTitle("Decision Sent Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        decisionSentDateItem.setShouldSaveValue(false);

        decisionSentDateText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DECISION_SENT_DATE_TEXT), (String)null);
        decisionSentDateText.setShouldSaveValue(false);

        decisionMadeBy = buildDecisionMadeBySelector(profile, admissionEventDTO);
        addManagedItem(decisionMadeBy);

        memberCoverageItem =
                        new EventMemberCoverageSelectItem(getAutomationID(AdmissionEventView.CONTROL.MEMBER_COVERAGE), "Member Coverage");

        authorizationNumberItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.AUTHORIZATION_NUMBER), "Authorization #");
        authorizationNumberItem.setShouldSaveValue(false);
        authorizationNumberItem.setDisabled(true);

        priorAuthorizationNumberItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.PRIOR_AUTHORIZATION_NUMBER), "Prior Authorization #");
        priorAuthorizationNumberItem.setShouldSaveValue(false);
        priorAuthorizationNumberItem.setDisabled(true);

        // Each of the five user admission notes is limited to this many characters.
        final int noteLength = 50;

        userAdmissionNote1 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE1), "User Admission Note 1", noteLength);
        userAdmissionNote2 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE2), "User Admission Note 2", noteLength);
        userAdmissionNote3 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE3), "User Admission Note 3", noteLength);
        userAdmissionNote4 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE4), "User Admission Note 4", noteLength);
        userAdmissionNote5 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE5), "User Admission Note 5", noteLength);

        authorizedAdmissionDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.AUTH_ADMISSION_DATE)).setTitle("Authorized <br>Admission Date").setEmptyDefaultDate().build();
        authorizedAdmissionDateItem.setShouldSaveValue(false);

        preAuthTabActualAdmissionTimeItem =
                        new TimeItem(getAutomationID(AdmissionEventView.CONTROL.ACT_ADMISSION_TIME), "Actual <br>Admission Time");
        preAuthTabActualAdmissionTimeItem.setShouldSaveValue(false);

        // The future-date check here pairs with the time item created just above.
        preAuthTabActualAdmissionDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ACT_ADMISSION_DATE)).setTitle("Actual <br>Admission Date").setTimeItemForFutureValidator(preAuthTabActualAdmissionTimeItem).setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        preAuthTabActualAdmissionDateItem.setShouldSaveValue(false);

        targetDischargeDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.TARGET_DISCHARGE_DATE)).setTitle("Target <br>Discharge Date").setEmptyDefaultDate().build();
        targetDischargeDateItem.setShouldSaveValue(false);

        procedureDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE_DATE)).setTitle(PROCEDURE_DATE).setEmptyDefaultDate().build();
        procedureDateItem.setShouldSaveValue(false);

        targetLosItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.TARGET_LOS), "Target <br>LOS");
        targetLosItem.setShouldSaveValue(false);

        requestedLosItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.REQUESTED_LOS), "Requested <br>LOS");
        requestedLosItem.setShouldSaveValue(false);

        authLosItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.AUTHORIZED_LOS), "Authorized <br>LOS");
        authLosItem.setShouldSaveValue(false);

        admissionTypeItem = buildAdmissionTypeSelector(profile, admissionEventDTO);
        addManagedItem(admissionTypeItem);

        admissionSourceItem = buildAdmissionSourceSelector(profile, admissionEventDTO);
        addManagedItem(admissionSourceItem);

        admissionReasonItem = buildAdmissionReasonSelector(profile, admissionEventDTO);
        addManagedItem(admissionReasonItem);

        benefitLevelItem = buildBenifitLevelSelector(profile, admissionEventDTO);
        addManagedItem(benefitLevelItem);

        userAdmissionSelect1 = buildUserAdmission1Selector(profile, admissionEventDTO);
        // This selector is excluded from saved values as well as being managed, unlike the other
        // user admission selectors.
        userAdmissionSelect1.setShouldSaveValue(false);
        addManagedItem(userAdmissionSelect1);

        reAdmission =
                        new CheckboxItem(getAutomationID(AdmissionEventView.CONTROL.READMISSION), "Readmission?");
        reAdmission.setShouldSaveValue(false);

        // Hidden flags carry facility in-plan and risk-group state on the form and save normally.
        facilityInPlanFlag = new HiddenItem(getAutomationID(AdmissionEventView.CONTROL.FACILITY_IN_PLAN_FLAG));

        facilityInRiskGroupFlag =
                        new HiddenItem(getAutomationID(AdmissionEventView.CONTROL.FACILITY_IN_RISK_GROUP_FLAG));

        diagnosisCodeItem =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS), "Admission Diagnosis",
                                               this);
        diagnosisCodeItem.setShouldSaveValue(false);


        procedureCodeItem =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE), "Procedure", this);
        procedureCodeItem.setShouldSaveValue(false);

        procedureCostText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE_COST_SAVINGS), "Cost/Savings");
        procedureCostText.setShouldSaveValue(false);

        procedureStatusSelect =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE_STATUS), "Status");
        procedureStatusSelect.setShouldSaveValue(false);
        // Only status codes flagged active ("activeCode" = "Y") show in the pick list. The same
        // filter is repeated for the four numbered status selects below and should stay in step
        // with this one.
        procedureStatusSelect.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });

        // Reads the cached configuration with no null check, so the cache has to hold
        // "configSettings" before this view is built. A missing entry, or one with no system
        // configuration, throws here and aborts field creation.
        final ConfigSettingsDTO configSettings =
            (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
        
        final String cptYear =
            configSettings.getSystemConfiguration().getCptCopyrightYear();
        
        final String cptCopyrightText = "CPT copyright " + cptYear+ " American Medical Association. All rights reserved.";

        cptCopyrightPreAuth = new Label(cptCopyrightText);

        // The admission DRG and several DSM items pass null where the other code items pass this
        // view.
        drgAdmission = new DrgSelectItem(getAutomationID(AdmissionEventView.CONTROL.DRG_ADMISSION), "Admission DRG", null);

        drgAdmission.setShouldSaveValue(false);

        drgAdmissionCost =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DRG_ADMISSION_COST), "DRG Cost");
        drgAdmissionCost.setShouldSaveValue(false);

        // The discharge DRG and dischargeDRGSelectItem below share the same automation ID.
        drgDischarge = new DrgSelectItem(getAutomationID(AdmissionEventView.CONTROL.DRG_DISCHARGE), "Discharge DRG", this);
        drgDischarge.setShouldSaveValue(false);

        admissionDiagnosis1 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS1), "Admission Diagnosis",
                                               this);
        admissionDiagnosis1.setShouldSaveValue(false);

        admissionDiagnosis2 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS2), "Admission Diagnosis (2)",
                                               this);
        admissionDiagnosis2.setShouldSaveValue(false);

        admissionDiagnosis3 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS3), "Admission Diagnosis (3)",
                                               this);
        admissionDiagnosis3.setShouldSaveValue(false);

        admissionDiagnosis4 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS4), "Admission Diagnosis (4)",
                                               this);
        admissionDiagnosis4.setShouldSaveValue(false);

        admissionDsm1 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM1), "Admission DSM IV", null);
        admissionDsm1.setShouldSaveValue(false);

        admissionDsm2 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM2), "Admission DSM IV (2)",
                                          null);
        admissionDsm2.setShouldSaveValue(false);

        admissionDsm3 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM3), "Admission DSM IV (3)",
                                          null);
        admissionDsm3.setShouldSaveValue(false);

        admissionDsm4 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM4), "Admission DSM IV (4)",
                                          null);
        admissionDsm4.setShouldSaveValue(false);

        dischargeDiagnosis1 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS1), "Discharge Diagnosis",
                                               this);
        dischargeDiagnosis1.setShouldSaveValue(false);

        dischargeDiagnosis2 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS2), "Discharge Diagnosis (2)",
                                               this);
        dischargeDiagnosis2.setShouldSaveValue(false);

        dischargeDiagnosis3 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS3), "Discharge Diagnosis (3)",
                                               this);
        dischargeDiagnosis3.setShouldSaveValue(false);

        dischargeDiagnosis4 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS4), "Discharge Diagnosis (4)",
                                               this);
        dischargeDiagnosis4.setShouldSaveValue(false);

        dischargeDsm1 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM1), "Discharge DSM IV", this);
        dischargeDsm1.setShouldSaveValue(false);

        dischargeDsm2 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM2), "Discharge DSM IV (2)",
                                          null);
        dischargeDsm2.setShouldSaveValue(false);

        dischargeDsm3 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM3), "Discharge DSM IV (3)",
                                          null);
        dischargeDsm3.setShouldSaveValue(false);

        dischargeDsm4 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM4), "Discharge DSM IV (4)",
                                          null);
        dischargeDsm4.setShouldSaveValue(false);

        procedure1DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE1_DATE)).setTitle(PROCEDURE_DATE).setEmptyDefaultDate().build();
        procedure1DateItem.setShouldSaveValue(false);

        procedureCostText1 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1), "Cost/Savings");
        procedureCostText1.setShouldSaveValue(false);

        procedureStatusSelect1 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT1), "Status");
        // Unlike the other status selects, this one is never given setShouldSaveValue(false).
        procedureStatusSelect1.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });

        procedure2DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE2_DATE)).setTitle("Procedure Date (2)").setEmptyDefaultDate().build();
        procedure2DateItem.setShouldSaveValue(false);

        procedureCostText2 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2), "Cost/Savings (2)");
        procedureCostText2.setShouldSaveValue(false);

        procedureStatusSelect2 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT2), "Status (2)");
        procedureStatusSelect2.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        procedureStatusSelect2.setShouldSaveValue(false);

        procedure3DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE3_DATE)).setTitle("Procedure Date (3)").setEmptyDefaultDate().build();
        procedure3DateItem.setShouldSaveValue(false);

        procedureCostText3 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3), "Cost/Savings (3)");
        procedureCostText3.setShouldSaveValue(false);

        procedureStatusSelect3 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT3), "Status (3)");
        procedureStatusSelect3.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        procedureStatusSelect3.setShouldSaveValue(false);

        procedure4DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE4_DATE)).setTitle("Procedure Date (4)").setEmptyDefaultDate().build();
        procedure4DateItem.setShouldSaveValue(false);

        procedureCostText4 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4), "Cost/Savings (4)");
        procedureCostText4.setShouldSaveValue(false);
        
        procedureStatusSelect4 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT4), "Status (4)");
        procedureStatusSelect4.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        procedureStatusSelect4.setShouldSaveValue(false);

        admissionProcedure1 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE1), "Procedure", this);
        admissionProcedure1.setShouldSaveValue(false);

        admissionProcedure2 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE2), "Procedure (2)", this);
        admissionProcedure2.setShouldSaveValue(false);

        admissionProcedure3 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE3), "Procedure (3)", this);
        admissionProcedure3.setShouldSaveValue(false);

        admissionProcedure4 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE4), "Procedure (4)", this);
        admissionProcedure4.setShouldSaveValue(false);

        cptCopyrightDiagProc = new Label(cptCopyrightText);

        // Target LOS per admission diagnosis is display-only, so the item is disabled.
        admDiagnosis1LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS1), "TargetLOS");
        admDiagnosis1LosTextItem.setDisabled(true);

        // These Use checkboxes take literal names, not automation IDs.
        admDiagnosis1UseCheckbox =
                        new CheckboxItem("AdmDiag1Use_Checkbox", "Use");
        

        admDiagnosis2LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS2), "TargetLOS (2)");
        admDiagnosis2LosTextItem.setDisabled(true);

        admDiagnosis2UseCheckbox =
                        new CheckboxItem("AdmDiag2Use_Checkbox", "Use (2)");

        admDiagnosis3LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS3), "TargetLOS (3)");
        admDiagnosis3LosTextItem.setDisabled(true);

        admDiagnosis3UseCheckbox =
                        new CheckboxItem("AdmDiag3Use_Checkbox", "Use (3)");

        admDiagnosis4LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS4), "TargetLOS (4)");
        admDiagnosis4LosTextItem.setDisabled(true);

        admDiagnosis4UseCheckbox =
                        new CheckboxItem("AdmDiag4Use_Checkbox", "Use (4)");

        // Pass the leakage reason and out-of-network reasons only when their source is present.
        if (profile == null && admissionEventDTO == null) {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility", null, null);
        } else if (profile == null && admissionEventDTO != null) {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility",
                                                   admissionEventDTO.getLeakageReason(), null);
        } else if (profile != null && admissionEventDTO == null) {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility", null,
                                                   profile.getOutOfNewtorkReasonList());
        } else {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility",
                                                   admissionEventDTO.getLeakageReason(),
                                                   profile.getOutOfNewtorkReasonList());
        }

        // The facility form's two inner selectors are excluded from saved values like the other
        // items, so their values have to be copied explicitly.
        admittingFacilityForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
        admittingFacilityForm.getFacilitySelector().setShouldSaveValue(false);

        // The form gets a back-reference to this view and joins formList, so it is handled
        // together with the view's other forms.
        admittingFacilityForm.setView(this);
        formList.add(admittingFacilityForm);

        // Both provider lookups override getMemberCoverage so that each search reads whatever
        // coverage is selected on this view at that moment, not a value captured when the item was
        // built.
        admittingProviderItem =
                        new ProviderSelectItemWithCoverage(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_PROVIDER), "Admitting Provider") {
                            @Override
                            public MemberCoverageLookupIdDTO getMemberCoverage() {
                                return AdmissionEventViewImpl.this.getSelectedMemberCoverage();
                            }
                        };
        admittingProviderItem.setIcons(getIconForProviderItem());

        attendingProviderItem =
                        new ProviderSelectItemWithCoverage(getAutomationID(AdmissionEventView.CONTROL.ATTENDING_PROVIDER), "Attending Provider") {
                            @Override
                            public MemberCoverageLookupIdDTO getMemberCoverage() {
                                return AdmissionEventViewImpl.this.getSelectedMemberCoverage();
                            }
                        };
        attendingProviderItem.setIcons(getIconForProviderItem());

        memberPcp = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.MEMBER_PCP), "PCP");
        memberPcp.setShouldSaveValue(false);
        memberPcp.setDisabled(true);

        userAdmissionSelect5 = buildUserAdmission5Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect5);

        userAdmissionSelect6 = buildUserAdmission6Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect6);

        dischargeDiagnosisCodeItem =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS), "Discharge Diagnosis", this);
        dischargeDiagnosisCodeItem.setShouldSaveValue(false);

        dischargeDRGSelectItem =
                        new DrgSelectItem(getAutomationID(AdmissionEventView.CONTROL.DRG_DISCHARGE), "Discharge DRG", this);
        dischargeDRGSelectItem.setShouldSaveValue(false);

        dischargeDSMIVDsmSelectItem =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSMIV), "Discharge DSM IV", this);
        dischargeDSMIVDsmSelectItem.setShouldSaveValue(false);

        dischargeStatusSelect = buildDischargeStatusSelector(profile, admissionEventDTO);
        // Discharge status starts disabled but is still registered as a managed item.
        dischargeStatusSelect.setDisabled(true);
        addManagedItem(dischargeStatusSelect);

        userAdmissionSelect2 = buildUserAdmission2Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect2);

        userAdmissionSelect3 = buildUserAdmission3Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect3);

        userAdmissionSelect4 = buildUserAdmission4Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect4);

        // Admission comments allow up to 254 characters, unlike the 50 for the user notes.
        admissionComments =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PRIMARY_COMMENTS), "Admission Comments",
                                                     254);


        // Registers every diagnosis and procedure code item with the tracker, including the
        // single-field diagnosis and procedure items and the discharge diagnosis item. A code item
        // left off this list is not covered by the tracker. The DRG and DSM items are not passed
        // in.
        icdCodeVersionTracker.setSelectItems(diagnosisCodeItem, admissionDiagnosis1, admissionDiagnosis2,
                                             admissionDiagnosis3, admissionDiagnosis4, procedureCodeItem,
                                             admissionProcedure1, admissionProcedure2, admissionProcedure3,
                                             admissionProcedure4, dischargeDiagnosis1, dischargeDiagnosis2,
                                             dischargeDiagnosis3, dischargeDiagnosis4, dischargeDiagnosisCodeItem);
    }
}
