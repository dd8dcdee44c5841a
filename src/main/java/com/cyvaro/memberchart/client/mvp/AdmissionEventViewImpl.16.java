package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;

/**
 * View for an admission event. It holds the widgets for the pre-authorization and discharge
 * sections and registers each one against the CONTROL entry that names its section and column.
 */
public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView,
		Constants {

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private TextAreaWithCounterPanel userAdmissionNote4;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    private ComboBoxItem authorizationStatusItem;
    private ComboBoxItem authorizationStatusReason;
    private RelativeDateItem notificationDateItem;
    private ComboBoxItem communicationTypeItem;
    private RelativeDateItem decisionDateItem;
    private RelativeDateItem decisionSentDateItem;

    private ComboBoxItem decisionMadeBy;

    private EventMemberCoverageSelectItem memberCoverageItem;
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
    private RelativeDateItem procedure3DateItem;
    private RelativeDateItem procedure4DateItem;

    private CodeDescSelectItem admissionProcedure1;
    private CodeDescSelectItem admissionProcedure2;
    private CodeDescSelectItem admissionProcedure3;
    private CodeDescSelectItem admissionProcedure4;

    private TextItem procedureCostText1;
    private TextItem procedureCostText2;
    private TextItem procedureCostText3;
    private TextItem procedureCostText4;

    private CostSavingsStatusSelectItem procedureStatusSelect1;
    private CostSavingsStatusSelectItem procedureStatusSelect2;
    private CostSavingsStatusSelectItem procedureStatusSelect3;
    private CostSavingsStatusSelectItem procedureStatusSelect4;

    private StaticTextItem admDiagnosis1LosTextItem;
    private CheckboxItem admDiagnosis1UseCheckbox;

    private StaticTextItem admDiagnosis2LosTextItem;
    private CheckboxItem admDiagnosis2UseCheckbox;

    private StaticTextItem admDiagnosis3LosTextItem;
    private CheckboxItem admDiagnosis3UseCheckbox;

    private StaticTextItem admDiagnosis4LosTextItem;
    private CheckboxItem admDiagnosis4UseCheckbox;

    private TextItem patientRoom;
    private TextItem facilityMRN;

    private RelativeDateItem actAdmissionReviewDateItem;
    private TimeItem actAdmissionReviewTimeItem;

    private ComboBoxItem userAdmissionSelect7;

    private TextAreaWithCounterPanel userAdmissionNote5;
    private StaticTextItem targetDischargeDate;

    /**
     * Registers every widget of this view under the section name and column name of its CONTROL
     * entry. Only this method adds entries here, so a widget declared on the view but not passed
     * to addUiFieldToMap has no entry for its section and column.
     */
    @Override
	protected void initializeUiFieldMap() {

		// The guard makes the method a no-op once the map is filled, so calling it again adds no
		// entries. The widget fields must be built before the first call, because that call
		// registers whatever each field holds at that moment and no later call replaces it.
		if(!isUiFieldMapInitialized()) {

			//Preauth
			addUiFieldToMap(CONTROL.ADMISSION_AUTHORIZATION_STATUS.getSectionName(),
					CONTROL.ADMISSION_AUTHORIZATION_STATUS.getColumnName(),
					authorizationStatusItem);

            addUiFieldToMap(CONTROL.AUTH_ADMISSION_DATE.getSectionName(),
                    CONTROL.AUTH_ADMISSION_DATE.getColumnName(),
                    authorizedAdmissionDateItem);

            // The facility selector inside the admitting facility form is registered here, not the
            // form itself. The form is registered separately under the two flag entries that
            // follow.
            addUiFieldToMap(CONTROL.ADMITTING_FACILITY.getSectionName(),
                    CONTROL.ADMITTING_FACILITY.getColumnName(),
                    admittingFacilityForm.getFacilitySelector());

            // The whole facility form, not a single item, backs the in-plan flag. The risk-group
            // flag below uses the same form object, so the two entries point at one widget.
            addUiFieldToMap(CONTROL.FACILITY_IN_PLAN_FLAG.getSectionName(),
                    CONTROL.FACILITY_IN_PLAN_FLAG.getColumnName(),
                    admittingFacilityForm);

            addUiFieldToMap(CONTROL.FACILITY_IN_RISK_GROUP_FLAG.getSectionName(),
                    CONTROL.FACILITY_IN_RISK_GROUP_FLAG.getColumnName(),
                    admittingFacilityForm);

            // The out-of-network reason is a selector owned by the facility form. It is reached
            // through the form, so admittingFacilityForm must already exist when this runs.
            addUiFieldToMap(CONTROL.OUT_OF_NETWORK_REASON.getSectionName(),
                    CONTROL.OUT_OF_NETWORK_REASON.getColumnName(),
                    admittingFacilityForm.getOutOfNetworkReasonSelector());

            addUiFieldToMap(CONTROL.CLOSE_DATE.getSectionName(),
                    CONTROL.CLOSE_DATE.getColumnName(),
                    closeDateItem);

            addUiFieldToMap(CONTROL.CLOSE_REASON.getSectionName(),
                    CONTROL.CLOSE_REASON.getColumnName(),
                    closeReasonItem);

            // This entry maps to the close-event window, not to a field of the form. The close
            // reason therefore has two registrations: closeReasonItem above, a static text item on
            // the view, and this window.
            addUiFieldToMap(CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(),
                    CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(),
                    getCloseEventWindow());

            addUiFieldToMap(CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON.getSectionName(),
                    CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON.getColumnName(),
                    authorizationStatusReason);

			// The actual admission date and time on the pre-auth tab are two separate entries, a
			// date item here and a time item further down. Both must be registered for the full
			// admission moment to be covered.
			addUiFieldToMap(CONTROL.ACT_ADMISSION_DATE.getSectionName(),
					CONTROL.ACT_ADMISSION_DATE.getColumnName(),
					preAuthTabActualAdmissionDateItem);

			addUiFieldToMap(CONTROL.ADMISSION_REASON.getSectionName(),
					CONTROL.ADMISSION_REASON.getColumnName(),
					admissionReasonItem);

            addUiFieldToMap(CONTROL.ADMISSION_SOURCE.getSectionName(),
                    CONTROL.ADMISSION_SOURCE.getColumnName(),
                    admissionSourceItem);

			addUiFieldToMap(CONTROL.ADMISSION_TYPE.getSectionName(),
					CONTROL.ADMISSION_TYPE.getColumnName(),
					admissionTypeItem);

            addUiFieldToMap(CONTROL.ADMITTING_PROVIDER.getSectionName(),
                    CONTROL.ADMITTING_PROVIDER.getColumnName(),
                    admittingProviderItem);

            addUiFieldToMap(CONTROL.ATTENDING_PROVIDER.getSectionName(),
                    CONTROL.ATTENDING_PROVIDER.getColumnName(),
                    attendingProviderItem);

            addUiFieldToMap(CONTROL.BENEFIT_LEVEL.getSectionName(),
                    CONTROL.BENEFIT_LEVEL.getColumnName(),
                    benefitLevelItem);

            // The event management case, status and manager name are registered at separate points
            // in this list, not as one group. All three need entries for the event management part
            // of the section to be complete.
            addUiFieldToMap(CONTROL.EVENT_MANAGEMENT_CASE.getSectionName(),
                    CONTROL.EVENT_MANAGEMENT_CASE.getColumnName(),
                    eventManagerCaseItem);

            addUiFieldToMap(CONTROL.MEMBER_PCP.getSectionName(),
                    CONTROL.MEMBER_PCP.getColumnName(),
                    memberPcp);

            // Target, authorized and requested length of stay are each a plain text item with its
            // own entry. The requested value is registered much further down, among the discharge
            // entries.
            addUiFieldToMap(CONTROL.TARGET_LOS.getSectionName(),
                    CONTROL.TARGET_LOS.getColumnName(),
                    targetLosItem);

            addUiFieldToMap(CONTROL.AUTHORIZED_LOS.getSectionName(),
                    CONTROL.AUTHORIZED_LOS.getColumnName(),
                    authLosItem);

			addUiFieldToMap(CONTROL.ACT_ADMISSION_TIME.getSectionName(),
					CONTROL.ACT_ADMISSION_TIME.getColumnName(),
					preAuthTabActualAdmissionTimeItem);

			// The authorization number and prior authorization number are static text items, not
			// editable ones. They are registered so their values can be filled in by control name.
			addUiFieldToMap(CONTROL.AUTHORIZATION_NUMBER.getSectionName(),
					CONTROL.AUTHORIZATION_NUMBER.getColumnName(),
					authorizationNumberItem);

            addUiFieldToMap(CONTROL.PRIOR_AUTHORIZATION_NUMBER.getSectionName(),
                    CONTROL.PRIOR_AUTHORIZATION_NUMBER.getColumnName(),
                    priorAuthorizationNumberItem);

			addUiFieldToMap(CONTROL.MEMBER_COVERAGE.getSectionName(),
					CONTROL.MEMBER_COVERAGE.getColumnName(),
					memberCoverageItem);

			addUiFieldToMap(CONTROL.COMMUNICATION_TYPE.getSectionName(),
					CONTROL.COMMUNICATION_TYPE.getColumnName(),
					communicationTypeItem);

            addUiFieldToMap(CONTROL.NOTIFICATION_DATE.getSectionName(),
                    CONTROL.NOTIFICATION_DATE.getColumnName(),
                    notificationDateItem);

            addUiFieldToMap(CONTROL.DECISION_DATE.getSectionName(),
                    CONTROL.DECISION_DATE.getColumnName(),
                    decisionDateItem);

	        addUiFieldToMap(CONTROL.DECISION_MADE_BY.getSectionName(),
                    CONTROL.DECISION_MADE_BY.getColumnName(),
				decisionMadeBy);

            addUiFieldToMap(CONTROL.DECISION_SENT_DATE.getSectionName(),
                    CONTROL.DECISION_SENT_DATE.getColumnName(),
                    decisionSentDateItem);

            addUiFieldToMap(CONTROL.EVENT_MANAGEMENT_STATUS.getSectionName(),
				    CONTROL.EVENT_MANAGEMENT_STATUS.getColumnName(),
				eventManagerStatusItem);

			addUiFieldToMap(CONTROL.TARGET_DISCHARGE_DATE.getSectionName(),
					CONTROL.TARGET_DISCHARGE_DATE.getColumnName(),
					targetDischargeDateItem);

			// The user-defined admission selects and notes keep their numbering from CONTROL, but
			// they are not registered in order. Selects 1, 5 and 6 and notes 3 and 4 come here.
			// Selects 2, 3, 4 and 7 and notes 1, 2 and 5 come later in the method.
			addUiFieldToMap(CONTROL.USER_ADMISSION_1.getSectionName(),
					CONTROL.USER_ADMISSION_1.getColumnName(),
					userAdmissionSelect1);


			addUiFieldToMap(CONTROL.USER_ADMISSION_5.getSectionName(),
					CONTROL.USER_ADMISSION_5.getColumnName(),
					userAdmissionSelect5);
			addUiFieldToMap(CONTROL.USER_ADMISSION_6.getSectionName(),
					CONTROL.USER_ADMISSION_6.getColumnName(),
					userAdmissionSelect6);

			addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE4.getSectionName(),
					CONTROL.USER_ADMISSION_NOTE4.getColumnName(),
					userAdmissionNote4);

			addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE3.getSectionName(),
					CONTROL.USER_ADMISSION_NOTE3.getColumnName(),
					userAdmissionNote3);

			// Single-valued diagnosis and procedure entries for the pre-auth section. The numbered
			// admission diagnoses and procedures (1 to 4) are registered separately in the
			// discharge part.
			addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS.getSectionName(),
					CONTROL.ADMISSION_DIAGNOSIS.getColumnName(),
					diagnosisCodeItem);

			addUiFieldToMap(CONTROL.PROCEDURE.getSectionName(),
					CONTROL.PROCEDURE.getColumnName(),
					procedureCodeItem);

			addUiFieldToMap(CONTROL.PROCEDURE_DATE.getSectionName(),
					CONTROL.PROCEDURE_DATE.getColumnName(),
					procedureDateItem);

			// The PROCEDURE_COST_SAVINGS entry is backed by a free-text item.
			// procedureStatusSelect, registered next, holds the matching cost-savings status.
			addUiFieldToMap(CONTROL.PROCEDURE_COST_SAVINGS.getSectionName(),
					CONTROL.PROCEDURE_COST_SAVINGS.getColumnName(),
					procedureCostText);

			addUiFieldToMap(CONTROL.PROCEDURE_STATUS.getSectionName(),
					CONTROL.PROCEDURE_STATUS.getColumnName(),
					procedureStatusSelect);

			addUiFieldToMap(CONTROL.ADMISSION_PRIMARY_COMMENTS.getSectionName(),
					CONTROL.ADMISSION_PRIMARY_COMMENTS.getColumnName(),
					admissionComments);

			addUiFieldToMap(CONTROL.EVENT_MANAGER_NAME.getSectionName(),
					CONTROL.EVENT_MANAGER_NAME.getColumnName(),
				eventManagerNameItem);
            
			addUiFieldToMap(CONTROL.DECISION_SENT_DATE.getSectionName(),
					CONTROL.DECISION_SENT_DATE.getColumnName(),
					decisionSentDateItem);
			
            addUiFieldToMap(CONTROL.AUTH_ADMISSION_DATE.getSectionName(),
                    CONTROL.AUTH_ADMISSION_DATE.getColumnName(),
                    authorizedAdmissionDateItem);

            addUiFieldToMap(CONTROL.DISCHARGE_AUTHORIZED_LOS.getSectionName(),
                    CONTROL.DISCHARGE_AUTHORIZED_LOS.getColumnName(),
                    authorizedLOSText);





			//Discharge

			addUiFieldToMap(CONTROL.READMISSION.getSectionName(),
					CONTROL.READMISSION.getColumnName(),
					reAdmission);

            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS1.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS1.getColumnName(),
                    admissionDiagnosis1);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS1.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS1.getColumnName(),
                    dischargeDiagnosis1);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE1_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE1_DATE.getColumnName(),
                    procedure1DateItem);

            // Each admission diagnosis slot has a read-only target LOS text and a use checkbox
            // next to it. Both are registered with the same slot number as the diagnosis.
            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS1.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS1.getColumnName(),
                    admDiagnosis1LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE1.getSectionName(),
                    CONTROL.DIAGNOSIS_USE1.getColumnName(),
                    admDiagnosis1UseCheckbox);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE1.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE1.getColumnName(),
                    admissionProcedure1);



            // The four procedure cost-savings texts and the four status selects are registered as
            // two blocks of four rather than per slot. Pairing still holds by suffix: text n goes
            // with status select n.
            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1.getColumnName(),
                    procedureCostText1);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2.getColumnName(),
                    procedureCostText2);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3.getColumnName(),
                    procedureCostText3);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4.getColumnName(),
                    procedureCostText4);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT1.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT1.getColumnName(),
                    procedureStatusSelect1);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT2.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT2.getColumnName(),
                    procedureStatusSelect2);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT3.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT3.getColumnName(),
                    procedureStatusSelect3);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT4.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT4.getColumnName(),
                    procedureStatusSelect4);

            // The admission DRG has its own cost text. The discharge DRG here uses the DIAGNPROC
            // entry, while DRG_DISCHARGE further down is backed by a different select item.
            addUiFieldToMap(CONTROL.DRG_ADMISSION.getSectionName(),
                    CONTROL.DRG_ADMISSION.getColumnName(),
                    drgAdmission);

            addUiFieldToMap(CONTROL.DRG_ADMISSION_COST.getSectionName(),
                    CONTROL.DRG_ADMISSION_COST.getColumnName(),
                    drgAdmissionCost);

            addUiFieldToMap(CONTROL.DRG_DISCHARGE_DIAGNPROC.getSectionName(),
                    CONTROL.DRG_DISCHARGE_DIAGNPROC.getColumnName(),
                    drgDischarge);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM1.getSectionName(),
                    CONTROL.DISCHARGE_DSM1.getColumnName(),
                    dischargeDsm1);

            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS2.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS2.getColumnName(),
                    admissionDiagnosis2);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS2.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS2.getColumnName(),
                    dischargeDiagnosis2);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE2_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE2_DATE.getColumnName(),
                    procedure2DateItem);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE2.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE2.getColumnName(),
                    admissionProcedure2);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM2.getSectionName(),
                    CONTROL.DISCHARGE_DSM2.getColumnName(),
                    dischargeDsm2);

            // For slots 2 to 4, the admission DSM is registered right after the discharge DSM of
            // the same slot. Slot 1's admission DSM is registered near the end of the method
            // instead.
            addUiFieldToMap(CONTROL.ADMISSION_DSM2.getSectionName(),
                    CONTROL.ADMISSION_DSM2.getColumnName(),
                    admissionDsm2);

            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS2.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS2.getColumnName(),
                    admDiagnosis2LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE2.getSectionName(),
                    CONTROL.DIAGNOSIS_USE2.getColumnName(),
                    admDiagnosis2UseCheckbox);



            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS3.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS3.getColumnName(),
                    admissionDiagnosis3);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS3.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS3.getColumnName(),
                    dischargeDiagnosis3);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE3_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE3_DATE.getColumnName(),
                    procedure3DateItem);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE3.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE3.getColumnName(),
                    admissionProcedure3);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM3.getSectionName(),
                    CONTROL.DISCHARGE_DSM3.getColumnName(),
                    dischargeDsm3);

            addUiFieldToMap(CONTROL.ADMISSION_DSM3.getSectionName(),
                    CONTROL.ADMISSION_DSM3.getColumnName(),
                    admissionDsm3);

            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS3.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS3.getColumnName(),
                    admDiagnosis3LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE3.getSectionName(),
                    CONTROL.DIAGNOSIS_USE3.getColumnName(),
                    admDiagnosis3UseCheckbox);



            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS4.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS4.getColumnName(),
                    admissionDiagnosis4);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS4.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS4.getColumnName(),
                    dischargeDiagnosis4);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE4_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE4_DATE.getColumnName(),
                    procedure4DateItem);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE4.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE4.getColumnName(),
                    admissionProcedure4);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM4.getSectionName(),
                    CONTROL.DISCHARGE_DSM4.getColumnName(),
                    dischargeDsm4);

            addUiFieldToMap(CONTROL.ADMISSION_DSM4.getSectionName(),
                    CONTROL.ADMISSION_DSM4.getColumnName(),
                    admissionDsm4);

            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS4.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS4.getColumnName(),
                    admDiagnosis4LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE4.getSectionName(),
                    CONTROL.DIAGNOSIS_USE4.getColumnName(),
                    admDiagnosis4UseCheckbox);



            // The facility MRN and patient room are plain text items with no formatting applied
            // here.
            addUiFieldToMap(CONTROL.FACILITY_MRN.getSectionName(),
                    CONTROL.FACILITY_MRN.getColumnName(),
                    facilityMRN);

            addUiFieldToMap(CONTROL.PATIENT_ROOM.getSectionName(),
                    CONTROL.PATIENT_ROOM.getColumnName(),
                    patientRoom);

            addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE5.getSectionName(),
                    CONTROL.USER_ADMISSION_NOTE5.getColumnName(),
                    userAdmissionNote5);

            addUiFieldToMap(CONTROL.USER_ADMISSION_7.getSectionName(),
                    CONTROL.USER_ADMISSION_7.getColumnName(),
                    userAdmissionSelect7);

            // Approved and denied day counts come in clinical and financial pairs, four entries in
            // total. They are interleaved with the review date and time, so all four day entries
            // need checking when one is changed.
            addUiFieldToMap(CONTROL.APPROVED_FINANCIAL_DAYS.getSectionName(), 
            		CONTROL.APPROVED_FINANCIAL_DAYS.getColumnName(), 
            		approvedFinancialDays);

            addUiFieldToMap(CONTROL.DENIED_CLINICAL_DAYS.getSectionName(),
            		CONTROL.DENIED_CLINICAL_DAYS.getColumnName(),
            		deniedClinicalDays);

            // The actual admission review date and time are a date item and a time item, each with
            // its own entry, in the same way as the actual admission date and time.
            addUiFieldToMap(CONTROL.ACT_ADM_REVIEW_DATE.getSectionName(), 
            		CONTROL.ACT_ADM_REVIEW_DATE.getColumnName(),
            		actAdmissionReviewDateItem);

            addUiFieldToMap(CONTROL.ACT_ADM_REVIEW_TIME.getSectionName(),
            		CONTROL.ACT_ADM_REVIEW_TIME.getColumnName(),
            		actAdmissionReviewTimeItem);

            addUiFieldToMap(CONTROL.APPROVED_CLINICAL_DAYS.getSectionName(), 
            		CONTROL.APPROVED_CLINICAL_DAYS.getColumnName(),
            		approvedClinicalDays);

            addUiFieldToMap(CONTROL.DENIED_FINANCIAL_DAYS.getSectionName(),
            		CONTROL.DENIED_FINANCIAL_DAYS.getColumnName(),
            		deniedFinancialDays);

            // TARGET_DISCHARGE_DATE_REVIEW is backed by a static text item. It is a different
            // widget from targetDischargeDateItem, which is an editable date registered under
            // TARGET_DISCHARGE_DATE.
            addUiFieldToMap(CONTROL.TARGET_DISCHARGE_DATE_REVIEW.getSectionName(),
            		CONTROL.TARGET_DISCHARGE_DATE_REVIEW.getColumnName(),
            		targetDischargeDate);
            
            addUiFieldToMap(CONTROL.STOP_LOSS_TEXT_ITEM.getSectionName(),
            		CONTROL.STOP_LOSS_TEXT_ITEM.getColumnName(),
            		stopLossTextItem);
            
            // The discharge tab's actual discharge date, diagnosis, DRG and estimated cost each
            // have their own entry, separate from the admission-side entries above.
            addUiFieldToMap(CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT.getSectionName(), 
            		CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT.getColumnName(), 
            		actDischargeDateItem);
            
            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS.getColumnName(),
                    dischargeDiagnosisCodeItem);

            addUiFieldToMap(CONTROL.DRG_DISCHARGE.getSectionName(),
                    CONTROL.DRG_DISCHARGE.getColumnName(),
                    dischargeDRGSelectItem);

            addUiFieldToMap(CONTROL.DISCHARGE_ESTIMATED_COST.getSectionName(),
                    CONTROL.DISCHARGE_ESTIMATED_COST.getColumnName(),
                    estimatedCostText);

            addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE1.getSectionName(),
                    CONTROL.USER_ADMISSION_NOTE1.getColumnName(),
                    userAdmissionNote1);

            addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE2.getSectionName(),
                    CONTROL.USER_ADMISSION_NOTE2.getColumnName(),
                    userAdmissionNote2);


            addUiFieldToMap(CONTROL.USER_ADMISSION2_SELECT.getSectionName(),
                    CONTROL.USER_ADMISSION2_SELECT.getColumnName(),
                    userAdmissionSelect2);

			addUiFieldToMap(CONTROL.USER_ADMISSION3_SELECT.getSectionName(),
					CONTROL.USER_ADMISSION3_SELECT.getColumnName(),
					userAdmissionSelect3);

            addUiFieldToMap(CONTROL.USER_ADMISSION4_SELECT.getSectionName(),
                    CONTROL.USER_ADMISSION4_SELECT.getColumnName(),
                    userAdmissionSelect4);

               // The DSM-IV discharge select is a single entry, apart from the numbered discharge
               // DSM slots.
               addUiFieldToMap(CONTROL.DISCHARGE_DSMIV.getSectionName(),
                    CONTROL.DISCHARGE_DSMIV.getColumnName(),
                    dischargeDSMIVDsmSelectItem);


            addUiFieldToMap(CONTROL.DISCHARGE_LOS_VARIANCE_REASON.getSectionName(),
                    CONTROL.DISCHARGE_LOS_VARIANCE_REASON.getColumnName(),
                    losVarianceReasonSelect);


            // The discharge tab has its own target LOS widget and an actual LOS text, distinct
            // from targetLosItem on the pre-auth side.
            addUiFieldToMap(CONTROL.DISCHARGE_TARGET_LOS.getSectionName(),
                    CONTROL.DISCHARGE_TARGET_LOS.getColumnName(),
                    dischargeTabTargetLos);

            addUiFieldToMap(CONTROL.DISCHARGE_ACTUAL_LOS.getSectionName(),
                    CONTROL.DISCHARGE_ACTUAL_LOS.getColumnName(),
                    actualLOSText);

               addUiFieldToMap(CONTROL.REQUESTED_LOS.getSectionName(),
                    CONTROL.REQUESTED_LOS.getColumnName(),
                    requestedLosItem);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM1.getSectionName(),
                    CONTROL.DISCHARGE_DSM1.getColumnName(),
                    dischargeDsm1);

            addUiFieldToMap(CONTROL.ADMISSION_DSM1.getSectionName(),
                    CONTROL.ADMISSION_DSM1.getColumnName(),
                    admissionDsm1);


            addUiFieldToMap(CONTROL.DISCHARGE_STATUS_SELECT.getSectionName(),
                    CONTROL.DISCHARGE_STATUS_SELECT.getColumnName(),
                    dischargeStatusSelect);

            addUiFieldToMap(CONTROL.DISCHARGE_LAST_DAY_APPROVED.getSectionName(),
                    CONTROL.DISCHARGE_LAST_DAY_APPROVED.getColumnName(),
                    lastDayApprovedDateText);

            // The discharge tab shows the actual admission date through a separate item,
            // registered under its own discharge entry, not through
            // preAuthTabActualAdmissionDateItem.
            addUiFieldToMap(CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT.getSectionName(),
                    CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT.getColumnName(),
                    actAdmissionDateItemRO);


        }
	}
}
