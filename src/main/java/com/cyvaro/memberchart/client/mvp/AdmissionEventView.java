/*
 * Declares the contract between the admission event presenter and its view: SmartGWT form items
 * exposed for the presenter to read and wire, setters and getters for plain values, permission
 * flags, and hooks for registering handlers. The nested CONTROL enum links each UI control id to a
 * data column name and to one of the section titles declared at the top. setPresenter connects the
 * two sides. The interface extends EventViewWithDiagnosis and HasCloseEventWindow, so
 * implementations take on those contracts as well. The validation and message methods work in
 * lists of strings.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventViewWithDiagnosis;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.FacilitySelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AdmissionEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.HasCloseEventWindow;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.tab.Tab;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Most members come in two flavours. Widget getters return SmartGWT item types, so a caller can
 * attach handlers or read values directly. Value-typed setters and getters (Integer, BigDecimal,
 * Date, String) move data without the caller touching the widget.
 */
public interface AdmissionEventView extends EventViewWithDiagnosis, HasCloseEventWindow
{

	/**
	 * Section titles passed as the third argument of CONTROL entries. An entry declared without
	 * one gets an empty string as its section.
	 */
	public static final String PREAUTH = "Pre-Auth";
	public static final String DIAGPROC = "Diags&Procs";
	public static final String DISCHARGE = "Discharge";
	public static final String REVIEW = "Review Detail";

	/**
	 * These keys are shared with CONTROL. ADMISSION_DSM1, DISCHARGE_DIAGNOSIS1 and DISCHARGE_DSM1
	 * use them as their column names, so editing a value here changes what those entries report.
	 * Slots 2 to 4 of each group use the same string with _2, _3 or _4 appended, written as
	 * literals in CONTROL (for example the DSM key plus _2 for ADMISSION_DSM2).
	 */
	public static final String ADMISSION_DSM1_KEY = "t_15";
	public static final String DISCHARGE_DIAGNOSIS1_KEY = "t_5";
	public static final String DISCHARGE_DSM1_KEY = "t_16";
	/**
	 * CONTROL.ADMISSION_DIAGNOSIS1 repeats this value as a literal instead of referencing the
	 * constant, so the two must be edited together to stay equal.
	 */
	public static final String ADMISSION_DIAGNOSIS1_KEY = "t_4";

	/**
	 * CONTROL.ADMISSION_PROCEDURE1 also writes this value as a literal, so keep them equal by
	 * hand. Slots 2 to 4 append _2 to _4.
	 */
	public static final String ADMISSION_PROCEDURE1_KEY = "t_1";

	/**
	 * DIAGNOSIS_TARGET_LOS1 and DIAGNOSIS_USE1 in CONTROL reference these constants directly.
	 * Their slot 2 to 4 siblings append _2, _3 and _4.
	 */
	public static final String DIAGNOSIS_TARGET_LOS1_KEY = "t_12";
	public static final String DIAGNOSIS_USE1_KEY = "t_13";

	/**
	 * These are lower-case column-style names for diagnosis slots 2 to 4 and DSM slots 1 to 4. No
	 * CONTROL entry uses any of them as its column name; CONTROL's entries for the same slots
	 * carry the t_ keys instead.
	 */
	public static final String ADMISSION_DIAGNOSIS2_HIDDEN = "admission_diagnosis2";
	public static final String ADMISSION_DIAGNOSIS3_HIDDEN = "admission_diagnosis3";
	public static final String ADMISSION_DIAGNOSIS4_HIDDEN = "admission_diagnosis4";
	public static final String ADMISSION_DSM1_HIDDEN = "admission_dsm1_code";
	public static final String ADMISSION_DSM2_HIDDEN = "admission_dsm2_code";
	public static final String ADMISSION_DSM3_HIDDEN = "admission_dsm3_code";
	public static final String ADMISSION_DSM4_HIDDEN = "admission_dsm4_code";
	public static final String DISCHARGE_DSM1_HIDDEN = "discharge_dsm1_code";
	public static final String DISCHARGE_DSM2_HIDDEN = "discharge_dsm2_code";
	public static final String DISCHARGE_DSM3_HIDDEN = "discharge_dsm3_code";
	public static final String DISCHARGE_DSM4_HIDDEN = "discharge_dsm4_code";
	public static final String DISCHARGE_DIAGNOSIS2_HIDDEN = "discharge_diagnosis2";
	public static final String DISCHARGE_DIAGNOSIS3_HIDDEN = "discharge_diagnosis3";
	public static final String DISCHARGE_DIAGNOSIS4_HIDDEN = "discharge_diagnosis4";

	/**
	 * Procedure counterparts of the names above. Procedure slot 1 appears only as
	 * ADMISSION_PROCEDURE1_KEY.
	 */
	public static final String ADMISSION_PROCEDURE2_HIDDEN = "admission_procedure2";
	public static final String ADMISSION_PROCEDURE3_HIDDEN = "admission_procedure3";
	public static final String ADMISSION_PROCEDURE4_HIDDEN = "admission_procedure4";

	/**
	 * Paired with resetCloseEventWindow. CONTROL lists CLOSE_REASON_IN_CLOSE_WINDOW separately
	 * from CLOSE_REASON, with its own column name, so the window field and the Pre-Auth field are
	 * distinct entries.
	 */
	public CloseEventWindow getCloseEventWindow();

	/**
	 * Works on the field that CONTROL.STOP_LOSS_TEXT_ITEM describes, which sits in the Review
	 * Detail section under column stop_loss. Its value moves through getStopLoss and setStopLoss
	 * as a BigDecimal.
	 */
	public void setStopLossFieldValidator();

	/**
	 * Each entry carries a widget id, a column name and a section title. A column name can appear
	 * in more than one section: admission_date belongs to ACT_ADMISSION_DATE (Pre-Auth),
	 * DISCHARGE_ACTUAL_ADMISSION_DT (Discharge) and ACT_ADM_REVIEW_DATE (Review Detail).
	 * authorized_los, target_los and target_discharge_date repeat in the same way. A column alone
	 * therefore does not pick out one entry; pair it with getSectionName.
	 */
	public enum CONTROL
	{

		/**
		 * The message panels and the other entries declared with only an id have an empty section.
		 * Their column name is whatever AbstractView.createColumnName returns for the id. ERROR
		 * and WARNING hold the same id string, so a lookup by id alone cannot tell them apart.
		 */
		ERROR_MESSAGE_PANEL("admissionEventMsgPanel"), ERROR("admissionEventError"),
		WARNING_MESSAGE_PANEL("admissionEventWarningPanel"), WARNING("admissionEventError"),
		/**
		 * Pre-Auth entries. Each names its own column explicitly rather than deriving one from the
		 * id.
		 */
		EVENT_MANAGER_NAME("admissionEventManagerName", "event_manager", PREAUTH),
		EVENT_MANAGEMENT_STATUS("admissionEventManagementStatus", "event_mgmt_status", PREAUTH),
		CREATED_BY("createdBy", "created_by", PREAUTH),
		CLOSE_DATE("closeDate", "event_mgmt_status_date_closed", PREAUTH),
		CLOSE_REASON("closeReason", "close_reason", PREAUTH),
		CLOSE_REASON_IN_CLOSE_WINDOW("closeReasonInCloseWindow", "close_reason_window", PREAUTH),
		EVENT_MANAGEMENT_CASE("eventManagementCase", "case_seq", PREAUTH),
		ADMISSION_AUTHORIZATION_STATUS("admissionAuthorizationStatus", "event_status", PREAUTH),
		ADMISSION_AUTHORIZATION_STATUS_REASON("admissionAuthorizationStatusReason", "event_status_reason", PREAUTH),
		RECORDED_DATE("recordedDate", "row_created", PREAUTH),
		ADMISSION_EVENT_TAB_SET("admissionEventTabSet"),
		AUTH_ADMISSION_DATE("authAdmissionDate", "authorized_admission_date", PREAUTH),
		ACT_ADMISSION_DATE("actAdmissionDate", "admission_date", PREAUTH),
		ACT_ADMISSION_TIME("actAdmissionTime", "admission_time", PREAUTH),
		TARGET_LOS("TargetLos", "target_los", PREAUTH),
		REQUESTED_LOS("RequestedLos", "days_requested", PREAUTH),
		AUTHORIZED_LOS("AuthorizedLos", "authorized_los", PREAUTH),
		ADMISSION_TYPE("admissionType", "admission_type", PREAUTH),
		ADMISSION_SOURCE("admissionSource", "admission_source", PREAUTH),
		ADMISSION_REASON("admissionReason", "admission_reason", PREAUTH),
		BENEFIT_LEVEL("benefitLevel", "benefit_level", PREAUTH),
		USER_ADMISSION_1("userAdmission1", "user_admission1", PREAUTH),
		READMISSION("readmission", "readmission", PREAUTH),
		/**
		 * This Pre-Auth diagnosis uses column admission_diagnosis1. Its Diags&Procs counterpart
		 * ADMISSION_DIAGNOSIS1 uses t_4, so the two fields do not share a column.
		 */
		ADMISSION_DIAGNOSIS("admissionDiagnosis", "admission_diagnosis1", PREAUTH),
		/**
		 * PROCEDURE_DATE, PROCEDURE_COST_SAVINGS and PROCEDURE_STATUS share their columns with
		 * Diags&Procs slot 1 (ADMISSION_PROCEDURE1_DATE, ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1,
		 * ADMISSION_PROCEDURE_STATUS_SELECT1). PROCEDURE itself uses admission_procedure1, whereas
		 * ADMISSION_PROCEDURE1 uses t_1.
		 */
		PROCEDURE_DATE("procedureDate", "admission_procedure1_date", PREAUTH),
		PROCEDURE("procedure", "admission_procedure1", PREAUTH),
		PROCEDURE_COST_SAVINGS("procedureCostSavings", "procedure1_cost", PREAUTH),
		PROCEDURE_STATUS("procedureStatus", "procedure1_status", PREAUTH),
		FACILITY_IN_PLAN_FLAG("facilityInPlanFlag", "facility_in_plan", PREAUTH),
		FACILITY_IN_RISK_GROUP_FLAG("facilityInRiskGroupFlag", "facility_in_risk_group", PREAUTH),
		ADMITTING_FACILITY("admittingFacility", "facility_id", PREAUTH),
		ADMITTING_PROVIDER("admittingProvider", "admitting_provider", PREAUTH),
		ATTENDING_PROVIDER("attendingProvider", "managing_provider", PREAUTH),
		MEMBER_PCP("MemberPcp", "member_pcp", PREAUTH),
		USER_ADMISSION_5("userAdmission5", "user_admission5", PREAUTH),
		USER_ADMISSION_6("userAdmission6", "user_admission6", PREAUTH),
		DECISION_DATE("decisionDate", "authorization_date", PREAUTH),
		/**
		 * The text and time companions of the date entries are declared with only an id. They have
		 * no section, and their column name is derived.
		 */
		DECISION_DATE_TEXT("decisionDateText"),
		DECISION_TIME("decisionTime"),
		DECISION_SENT_DATE("decisionSentDate", "decision_sent_date", PREAUTH),
		DECISION_SENT_DATE_TEXT("decisionSentDateText"),
		DECISION_MADE_BY("decisionMadeBy", "approving_cm", PREAUTH),
		MEMBER_COVERAGE("memberCoverage", "benefit_key", PREAUTH),
		AUTHORIZATION_NUMBER("authorizationNumber", "authorization_number", PREAUTH),
		PRIOR_AUTHORIZATION_NUMBER("priorAuthorizationNumber", "original_authorization_number", PREAUTH),
		USER_ADMISSION_NOTE3("userAdmissionNote3", "user_admission_note3", PREAUTH),
		ADMISSION_PRIMARY_COMMENTS("admissionPrimaryComments", "event_comment", PREAUTH),
		OUT_OF_NETWORK_REASON("outOfNetworkReason", "leakage_reason", PREAUTH),
		USER_ADMISSION_NOTE4("userAdmissionNote4", "user_admission_note4", PREAUTH),
		NOTIFICATION_DATE("notificationDate", "request_date", PREAUTH),
		NOTIFICATION_DATE_TEXT("notificationDateText"),
		NOTIFICATION_TIME("notificationTime"),
		COMMUNICATION_TYPE("communicationType", "communication_type", PREAUTH),
		/**
		 * Diags&Procs entries come in four-slot groups. Each slot's column is the base key with
		 * _2, _3 or _4 appended; for example, target LOS slot 3 is the target LOS key plus _3.
		 */
		DIAGNOSIS_TARGET_LOS1("diagnosisTargetLOS1", DIAGNOSIS_TARGET_LOS1_KEY, DIAGPROC),
		DIAGNOSIS_TARGET_LOS2("diagnosisTargetLOS2", "t_12_2", DIAGPROC),
		DIAGNOSIS_TARGET_LOS3("diagnosisTargetLOS3", "t_12_3", DIAGPROC),
		DIAGNOSIS_TARGET_LOS4("diagnosisTargetLOS4", "t_12_4", DIAGPROC),
		DIAGNOSIS_USE1("diagnosisUse1", DIAGNOSIS_USE1_KEY, DIAGPROC),
		DIAGNOSIS_USE2("diagnosisUse2", "t_13_2", DIAGPROC),
		DIAGNOSIS_USE3("diagnosisUse3", "t_13_3", DIAGPROC),
		DIAGNOSIS_USE4("diagnosisUse4", "t_13_4", DIAGPROC),
		ADMISSION_DIAGNOSIS1("admissionDiagnosis1", "t_4", DIAGPROC),
		ADMISSION_DIAGNOSIS2("admissionDiagnosis2", "t_4_2", DIAGPROC),
		ADMISSION_DIAGNOSIS3("admissionDiagnosis3", "t_4_3", DIAGPROC),
		ADMISSION_DIAGNOSIS4("admissionDiagnosis4", "t_4_4", DIAGPROC),
		/**
		 * Two DRG admission entries sit in the same section with different columns, t_11 and
		 * drg_admission. They are separate entries, not aliases.
		 */
		DRG_ADMISSION("drgAdmission", "t_11", DIAGPROC),
		DRG_ADMISSION_DIAGNPORC("drg_admission", "drg_admission", DIAGPROC),
		DRG_ADMISSION_COST("drgAdmissionCost", "drg_admission_cost", DIAGPROC),
		ADMISSION_DSM1("admissionDsm1", ADMISSION_DSM1_KEY, DIAGPROC),
		ADMISSION_DSM2("admissionDsm2", "t_15_2", DIAGPROC),
		ADMISSION_DSM3("admissionDsm3", "t_15_3", DIAGPROC),
		ADMISSION_DSM4("admissionDsm4", "t_15_4", DIAGPROC),
		DISCHARGE_DIAGNOSIS1("dischargeDiagnosis1", DISCHARGE_DIAGNOSIS1_KEY, DIAGPROC),
		DISCHARGE_DIAGNOSIS2("dischargeDiagnosis2", "t_5_2", DIAGPROC),
		DISCHARGE_DIAGNOSIS3("dischargeDiagnosis3", "t_5_3", DIAGPROC),
		DISCHARGE_DIAGNOSIS4("dischargeDiagnosis4", "t_5_4", DIAGPROC),
		/**
		 * Declaration order does not group entries by section. DRG_DISCHARGE and
		 * DRG_DISCHARGE_FIELD belong to Discharge even though their neighbours are Diags&Procs, so
		 * rely on getSectionName rather than position in values().
		 */
		DRG_DISCHARGE("drg_discharge", "drg_discharge_t", DISCHARGE),
		DISCHARGE_DSM1("dischargeDsm1", DISCHARGE_DSM1_KEY, DIAGPROC),
		DRG_DISCHARGE_DIAGNPROC("drg_discharge_diagnproc", "t_6", DIAGPROC),
		DRG_DISCHARGE_FIELD("drgDischargeField", "drg_discharge", DISCHARGE),
		DISCHARGE_DSM2("dischargeDsm2", "t_16_2",DIAGPROC),
		DISCHARGE_DSM3("dischargeDsm3", "t_16_3",DIAGPROC),
		DISCHARGE_DSM4("dischargeDsm4", "t_16_4", DIAGPROC),
		ADMISSION_PROCEDURE1_DATE("admissionProcedure1Date", "admission_procedure1_date", DIAGPROC),
		ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1("admissionProcedureCostSavingsText1", "procedure1_cost", DIAGPROC),
		ADMISSION_PROCEDURE_STATUS_SELECT1("admissionProcedureStatusSelect1", "procedure1_status", DIAGPROC),
		/**
		 * Unlike slot 1, the procedure date entries for slots 2 to 4 carry only an id. They
		 * therefore have an empty section and a column name derived by
		 * AbstractView.createColumnName.
		 */
		ADMISSION_PROCEDURE2_DATE("admissionProcedure2Date"),
		ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2("admissionProcedureCostSavingsText2", "procedure2_cost", DIAGPROC),
		ADMISSION_PROCEDURE_STATUS_SELECT2("admissionProcedureStatusSelect2", "procedure2_status", DIAGPROC),
		ADMISSION_PROCEDURE3_DATE("admissionProcedure3Date"),
		ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3("admissionProcedureCostSavingsText3", "procedure3_cost", DIAGPROC),
		ADMISSION_PROCEDURE_STATUS_SELECT3("admissionProcedureStatusSelect3", "procedure3_status", DIAGPROC),
		ADMISSION_PROCEDURE4_DATE("admissionProcedure4Date"),
		ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4("admissionProcedureCostSavingsText4", "procedure4_cost", DIAGPROC),
		ADMISSION_PROCEDURE_STATUS_SELECT4("admissionProcedureStatusSelect4", "procedure4_status", DIAGPROC),
		ADMISSION_PROCEDURE1("admissionProcedure1", "t_1", DIAGPROC),
		ADMISSION_PROCEDURE2("admissionProcedure2", "t_1_2", DIAGPROC),
		ADMISSION_PROCEDURE3("admissionProcedure3", "t_1_3", DIAGPROC),
		ADMISSION_PROCEDURE4("admissionProcedure4", "t_1_4", DIAGPROC),
		/**
		 * Discharge entries. Several pairs differ only by a trailing _t on the column:
		 * drg_discharge_t and drg_discharge, discharge_diagnosis1_t and discharge_diagnosis1, and
		 * discharge_dsm1_code_t, each stored under a separate entry.
		 */
		DISCHARGE_STATUS_SELECT("dischargeStatusSelect", "discharge_status", DISCHARGE),
		USER_ADMISSION4_SELECT("userAdmission4", "user_admission4", DISCHARGE),
		USER_ADMISSION2_SELECT("userAdmission2", "user_admission2", DISCHARGE),
		USER_ADMISSION_NOTE1("userAdmissionNote1", "user_admission_note1", DISCHARGE),
		USER_ADMISSION3_SELECT("userAdmission3", "user_admission3", DISCHARGE),
		USER_ADMISSION_NOTE2("userAdmissionNote2", "user_admission_note2", DISCHARGE),
		DISCHARGE_DIAGNOSIS("dischargeDiagnosis", "discharge_diagnosis1_t", DISCHARGE),
		DISCHARGE_DIAGNOSIS_FIELD("dischargeDiagnosisField", "discharge_diagnosis1", DISCHARGE),
		DISCHARGE_DSMIV("dischargeDSMIV", "discharge_dsm1_code_t", DISCHARGE),
		/**
		 * These reuse Pre-Auth columns (admission_date, authorized_los, target_los) under the
		 * Discharge section, so the same stored value can feed widgets on both tabs.
		 */
		DISCHARGE_ACTUAL_ADMISSION_DT("dischActualAdmissionDate", "admission_date", DISCHARGE),
		DISCHARGE_ACTUAL_DISCHARGE_DT("dischActualDischargeDate", "actual_discharge_date", DISCHARGE),
		DISCHARGE_ACTUAL_DISCHARGE_DT_TEXT("dischActualDischargeDateText"),
		DISCHARGE_ACTUAL_DISCHARGE_TIME("dischActualDischargeTime"),
		DISCHARGE_ACTUAL_LOS("dischActualLOS", "actual_los", DISCHARGE),
		DISCHARGE_AUTHORIZED_LOS("dischAuthorizedLOS", "authorized_los", DISCHARGE),
		DISCHARGE_TARGET_LOS("dischTargetLOS", "target_los", DISCHARGE),
		DISCHARGE_LAST_DAY_APPROVED("dischLastDayApproved", "last_approved_day", DISCHARGE),
		DISCHARGE_ESTIMATED_COST("dischEstimatedCost", "estimated_cost", DISCHARGE),
		DISCHARGE_LOS_VARIANCE_REASON("dischLOSVarianceReason", "los_variance_reason", DISCHARGE),
		/**
		 * Review Detail entries. The review admission time uses column admission_date_time, while
		 * the Pre-Auth time uses admission_time.
		 */
		PATIENT_ROOM("patientRoom", "patient_room", REVIEW),
		FACILITY_MRN("facilityMRN", "facility_mrn", REVIEW),
		ACT_ADM_REVIEW_DATE("actAdmissionReviewDate", "admission_date", REVIEW),
		ACT_ADM_REVIEW_TIME("actAdmissionReviewTime", "admission_date_time", REVIEW),
		USER_ADMISSION_7("userAdmission7", "user_admission7", REVIEW),
		USER_ADMISSION_NOTE5("userAdmissionNote5", "user_admission_note5", REVIEW),
		/**
		 * TARGET_DISCHARGE_DATE and TARGET_DISCHARGE_DATE_REVIEW share column
		 * target_discharge_date, one in Pre-Auth and one in Review Detail.
		 */
		TARGET_DISCHARGE_DATE("targetDischargeDate", "target_discharge_date", PREAUTH),
		TARGET_DISCHARGE_DATE_REVIEW("targetDischargeDateReview", "target_discharge_date", REVIEW),
		APPROVED_CLINICAL_DAYS("approvedClinicalDays", "approved_clinical_days", REVIEW),
		DENIED_CLINICAL_DAYS("deniedClinicalDays", "denied_clinical_days", REVIEW),
		APPROVED_FINANCIAL_DAYS("approvedFinancialDays", "approved_financial_days", REVIEW),
		DENIED_FINANCIAL_DAYS("deniedFinancialDays", "denied_financial_days", REVIEW),
		STOP_LOSS_TEXT_ITEM("stopLossTextItem", "stop_loss", REVIEW),
		/**
		 * The last entry is id-only, so its section is empty.
		 */
		ADD_REVIEW_LINE_BUTTON("addReviewLineButton");

		/**
		 * All three fields are final and are assigned only in the three-argument constructor.
		 * Entries never change after class initialisation.
		 */
		private final String	id;
		private final String	columnName;
		private final String	sectionName;

		/**
		 * For example, DECISION_TIME passes only "decisionTime". Its column name comes from
		 * AbstractView.createColumnName for that id, and its section is empty.
		 */
		CONTROL(String id)
		{
			this(id, AbstractView.createColumnName(id));
		}

		/**
		 * No entry is declared with exactly two arguments. This constructor is reached only
		 * through the one-argument form, and it supplies the empty section.
		 */
		CONTROL(String id, String columnName)
		{
			this(id, columnName, "");
		}

		/**
		 * Values are stored as given, with no checks.
		 */
		CONTROL(String id, String columnName, String sectionName)
		{
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

		/**
		 * Returns the same id as id(), so either accessor can be used.
		 */
		public String getName()
		{
			return this.id;
		}

		public String id()
		{
			return this.id;
		}

		/**
		 * For id-only entries this returns the derived name, not one written in the enum.
		 */
		public String getColumnName()
		{
			return columnName;
		}

		/**
		 * Every constructor path supplies a non-null section, so the result is either a title such
		 * as "Pre-Auth" or an empty string, never null.
		 */
		public String getSectionName()
		{
			return sectionName;
		}
	}

	/**
	 * Links the view back to its presenter. The handler setters below take listeners from the
	 * caller.
	 */
	public void setPresenter(AdmissionEventPresenter presenter);

	public ComboBoxItem getOutOfNetworkReasonSelector();

	public ComboBoxItem getEventManagerName();

	public ComboBoxItem getEventManagementStatus();

	public SelectItem getEventManagementCase();

	public RelativeDateItem getAuthorizedAdmissionDateItem();

	/**
	 * Pre-Auth actual admission date. Its column admission_date is shared with the Discharge and
	 * Review Detail entries.
	 */
	public RelativeDateItem getPreAuthTabActualAdmissionDateItem();

	public TimeItem getPreAuthTabActualAdmissionTimeItem();

	public StaticTextItem getTargetDischargeDate();

	/**
	 * There is a separate getAdmissionProcedure1 further down, which returns the same item type.
	 */
	public CodeDescSelectItem getAdmissionProcedure1Item();

	public RelativeDateItem getAdmissionProcedure1DateItem();

	/** Admission Diagnosis 1 code and description **/
	public CodeDescSelectItem getAdmissionDiagnosis1Item();

	/**
	 * One Integer setter per diagnosis slot, 1 to 4. The matching getters return StaticTextItem,
	 * and CONTROL's DIAGNOSIS_TARGET_LOS1 to 4 describe the Diags&Procs fields.
	 */
	public void setDiagnosisCode1LOS(Integer los);

	public void setDiagnosisCode2LOS(Integer los);

	public void setDiagnosisCode3LOS(Integer los);

	public void setDiagnosisCode4LOS(Integer los);

	/**
	 * Takes a single ChangedHandler even though there are four use checkboxes
	 * (getAdmDiagnosis1UseCheckbox to 4).
	 */
	public void setUseLosCheckboxChangedHandlers(final ChangedHandler handler);

	public ComboBoxItem getUserAdmission1();

	public ComboBoxItem getBenefitLevelItem();

	public CheckboxItem getReAdmission();

	public ComboBoxItem getAdmissionReasonItem();

	public ComboBoxItem getAdmissionSourceItem();

	public ComboBoxItem getAdmissionTypeItem();

	/**
	 * Widget access for authorized LOS. setAuthLosValue and getAuthLosValue move the value as an
	 * Integer, and enableAuthorizedLos and disableAuthorizedLos toggle it.
	 */
	public TextItem getAuthLosItem();

	public TextItem getRequestedLosItem();

	/**
	 * Member coverage enters as MemberCoverageLookupDTO values through setMemberCoverageValue, or
	 * as a list through setPreviousMemberCoverageValue. The options come from a SmartGWT
	 * DataSource. The selection is read back either as a MemberCoverageLookupIdDTO or as a
	 * MemberCoverageRecord. CONTROL maps the field to column benefit_key.
	 */
	public void setMemberCoverageFocus();

	public String getMemberCoverageLabelAsString();

	public void setMemberCoverageOptionDataSource(DataSource dataSource);

	public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverage);

	public void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO> previousMemberCoverages);

	/**
	 * CONTROL stores the related facility flags under facility_in_plan and facility_in_risk_group.
	 * setIsFacilityInPlanFlag and setIsFacilityInRiskGroupFlag write them as Booleans.
	 */
	public void addMemberCoverageInRiskGroupInPlanChangedHandler(AdmissionEventInRiskGroupInPlanChangedHandler adminmissionEventInRiskGroupInPlanChangedHandler);

	public MemberCoverageLookupIdDTO getSelectedMemberCoverage();

	public MemberCoverageRecord getSelectedMemberCoverageRecord();

	public void saveSelectedMemberCoverage();

	public ComboBoxItem getAuthorizationStatusItem();

	/**
	 * Display item for the recorded date. setRecordedDate writes it from a Date, and CONTROL maps
	 * it to row_created.
	 */
	public StaticTextItem getRecordedDateItem();

	public ComboBoxItem getAuthorizationStatusReasonItem();

	public ComboBoxItem getCommunicationTypeItem();

	public ComboBoxItem getDecisionMadeByItem();

	/** Primary Comments textarea item **/
	public TextAreaWithCounterPanel getAdmissionComments();

	/**Pre-Auth Tab admission fields**/

	public CodeDescSelectItem getAdmissionDiagnosis1();

	/**
	 * Admission diagnosis slots 2 to 4 each have a matching showAdmissionDiagnosis method. Slot 1
	 * has none.
	 */
	public CodeDescSelectItem getAdmissionDiagnosis2();

	public CodeDescSelectItem getAdmissionDiagnosis3();

	public CodeDescSelectItem getAdmissionDiagnosis4();


	/**Diags&Procs Tab admission fields**/

	public DrgSelectItem getDrgAdmission();

	/**
	 * DSM slots 1 to 4 as DsmSelectItem. Only slots 2 to 4 have show methods.
	 */
	public DsmSelectItem getAdmissionDsm1();

	public DsmSelectItem getAdmissionDsm2();

	public DsmSelectItem getAdmissionDsm3();

	public DsmSelectItem getAdmissionDsm4();

	/**
	 * Discharge diagnosis slots in Diags&Procs. The Discharge tab's own diagnosis item is returned
	 * by getDischargeDiagnosisText.
	 */
	public CodeDescSelectItem getDischargeDiagnosis1();

	public CodeDescSelectItem getDischargeDiagnosis2();

	public CodeDescSelectItem getDischargeDiagnosis3();

	public CodeDescSelectItem getDischargeDiagnosis4();


	/**Diags&Procs Tab discharge fields**/

	public DrgSelectItem getDrgDischarge();

	public DsmSelectItem getDischargeDsm1();

	public DsmSelectItem getDischargeDsm2();

	public DsmSelectItem getDischargeDsm3();

	public DsmSelectItem getDischargeDsm4();

	/**
	 * Procedure widgets come from three getter families that return the same types:
	 * getProcedureItem, getProcedure1Item to 4, and getAdmissionProcedure1 to 4.
	 */
	public RelativeDateItem getProcedureDateItem();

	public CodeDescSelectItem getProcedureItem();

	public RelativeDateItem getProcedure1DateItem();

	public CodeDescSelectItem getProcedure1Item();



	/**
	 * Returns a BigDecimal, although setProcedureCostText1Value takes a String, so the
	 * implementation converts between text and number. CONTROL maps the field to procedure1_cost.
	 */
	public BigDecimal getProcedureCostText1Value();

	/**
	 * Status is read as a plain String. CONTROL maps it to procedure1_status, in both the Pre-Auth
	 * and Diags&Procs sections.
	 */
	public String getProcedureStatusSelect1Value();

	public RelativeDateItem getProcedure2DateItem();

	public CodeDescSelectItem getProcedure2Item();



	/**
	 * The same text-in, BigDecimal-out pattern applies to slots 2 to 4, with columns
	 * procedure2_cost to procedure4_cost.
	 */
	public BigDecimal getProcedureCostText2Value();

	public String getProcedureStatusSelect2Value();

	public RelativeDateItem getProcedure3DateItem();

	public CodeDescSelectItem getProcedure3Item();

	public BigDecimal getProcedureCostText3Value();

	public String getProcedureStatusSelect3Value();

	public RelativeDateItem getProcedure4DateItem();

	public CodeDescSelectItem getProcedure4Item();

	public BigDecimal getProcedureCostText4Value();

	public String getProcedureStatusSelect4Value();


	/**
	 * Show methods exist only for slots 2 to 4 of each group. Slot 1 of every group has none.
	 */
	public void showAdmissionDiagnosis2();
	public void showAdmissionDiagnosis3();
	public void showAdmissionDiagnosis4();

	public void showAdmissionDsm2();
	public void showAdmissionDsm3();
	public void showAdmissionDsm4();

	public void showDischargeDiagnosis2();
	public void showDischargeDiagnosis3();
	public void showDischargeDiagnosis4();

	public void showDischargeDsm2();
	public void showDischargeDsm3();
	public void showDischargeDsm4();

	/**
	 * Procedure counterparts of the show methods above. Their date entries in CONTROL carry no
	 * section.
	 */
	public void showAdmissionProcedure2();
	public void showAdmissionProcedure3();
	public void showAdmissionProcedure4();

	/**Discharged Tab fields**/

	/** Actual admission date **/
	public StaticTextItem getDischargeTabActualAdmissionDateItem();

	/** Actual discharge date **/
	public RelativeDateItem getActualDischargeDateItem();

	/** Actual discharge time **/
	public TextItem getActualDischargeTextItem();

	/**
	 * The discharge time is reachable both as this TimeItem and through
	 * getActualDischargeTextItem. CONTROL's matching entries DISCHARGE_ACTUAL_DISCHARGE_DT_TEXT
	 * and DISCHARGE_ACTUAL_DISCHARGE_TIME carry only ids.
	 */
	public TimeItem getActualDischargeTimeItem();

	/** Last approved day **/
	public StaticTextItem getLastDayApprovedDateText();

	/** Display field for the actual length of stay **/
	public StaticTextItem getActualLOSText();

	/**
	 * Takes already-formatted text for the StaticTextItem returned by getActualLOSText. CONTROL
	 * maps it to actual_los.
	 */
	public void setActualLOSTextValue(String actualAmount);

	/** Display field for the authorized length of stay **/
	public StaticTextItem getAuthorizedLOSText();

	/**
	 * Writes the Discharge tab's copy of target LOS from an Integer. The column target_los is
	 * shared with the Pre-Auth TARGET_LOS entry. disableDischargeTabTargetLos is its paired
	 * toggle.
	 */
	public void setDischargeTabTargetLosValue(Integer targetLOS);

	/** Reason for Length of Stay Variance **/
	public ComboBoxItem getLOSVarianceReasonSelect();

	/** Enter Estimated Cost **/
	public TextItem getEstimatedCostText();

	/** Discharge Diagnosis code and description **/
	public CodeDescSelectItem getDischargeDiagnosisText();

	/** Discharge DRG code and description **/
	public DrgSelectItem getDischargeDRGText();

	/** Discharge DSMIV code description **/
	public DsmSelectItem getDischargeDSMIVText();

	/** Method Of Discharge Select **/
	public ComboBoxItem getDischargeStatusSelect();

	/**Discharge Tab additional user admission fields**/

	public ComboBoxItem getUserAdmissionSelect1();

	/**
	 * CONTROL places user_admission2 to 4 and notes 1 and 2 under Discharge, user_admission1, 5
	 * and 6 and notes 3 and 4 under Pre-Auth, and user_admission7 and note 5 under Review Detail.
	 */
	public ComboBoxItem getUserAdmissionSelect4();

	public ComboBoxItem getUserAdmissionSelect2();

	public ComboBoxItem getUserAdmissionSelect3();

	/**
	 * Free-text note fields are returned as TextAreaWithCounterPanel rather than as plain form
	 * items.
	 */
	public TextAreaWithCounterPanel getAdmissionNotes1();

	public TextAreaWithCounterPanel getAdmissionNotes2();

	public TextAreaWithCounterPanel getUserAdmissionNote3();

	/**Pre-Auth Tab user admission fields**/

	public ComboBoxItem getUserAdmission5();

	public ComboBoxItem getUserAdmission6();

	/**
	 * Write-only here; there is no matching getter for the PCP value. CONTROL maps it to
	 * member_pcp.
	 */
	public void setMemberPcpValue(String memberPcp);

	/**
	 * Review tab admission date and time. The time uses column admission_date_time, while the
	 * Pre-Auth time uses admission_time.
	 */
	public RelativeDateItem getReviewTabActualAdmissionDateItem();

	public TimeItem getReviewTabActualAdmissionTimeItem();

	public TextAreaWithCounterPanel getUserAdmissionNote5();

	/**
	 * Two items share target_discharge_date: the StaticTextItem from getTargetDischargeDate and
	 * this RelativeDateItem. CONTROL lists the column under both Pre-Auth and Review Detail.
	 */
	public RelativeDateItem getTargetDischargeDateItem();

	/**
	 * The clinical and financial day counts are exposed only as StaticTextItem, with no value
	 * setters here. CONTROL places all four in Review Detail.
	 */
	public StaticTextItem getApprovedClinicalDays();

	public StaticTextItem getDeniedClinicalDays();

	public StaticTextItem getApprovedFinancialDays();

	public StaticTextItem getDeniedFinancialDays();

	public TextItem getFacilityMRN();

	public TextItem getPatientRoom();

	/**
	 * One checkbox per admission diagnosis slot. CONTROL's DIAGNOSIS_USE1 to 4 entries describe
	 * these fields in Diags&Procs.
	 */
	public CheckboxItem getAdmDiagnosis1UseCheckbox();

	public CheckboxItem getAdmDiagnosis2UseCheckbox();

	public CheckboxItem getAdmDiagnosis3UseCheckbox();

	public CheckboxItem getAdmDiagnosis4UseCheckbox();

	public ComboBoxItem getUserAdmission7();

	public FacilitySelectForm getFacilitySelectForm();

	public FacilitySelectItem getAdmittingFacilityItem();

	/**
	 * Returned as a String. CONTROL stores the out-of-network reason under leakage_reason.
	 */
	public String getAdmittingFacilityOutOfNetworkReason();

	public ProviderSelectItem getAdmittingProviderItem();

	/**
	 * Each provider item has its own FormItemIcon getter, so handlers can be attached to the icon
	 * separately from the item.
	 */
	public FormItemIcon getAdmittingProviderIcon();

	public ProviderSelectItem getAttendingProviderItem();

	public FormItemIcon getAttendingProviderIcon();

	public TextAreaWithCounterPanel getUserAdmissionNote4();

	/**Pre-Auth Tab decision and notification fields**/

	public void setAuthorizationNumber(String authorizationNumber);

	public String getAuthorizationNumber();

	/**
	 * Write-only here. CONTROL maps it to original_authorization_number, while the current number
	 * has both a setter and getAuthorizationNumber.
	 */
	public void setPriorAuthorizationNumber(String priorAuthorizationNumber);

	/**
	 * Decision and notification dates have id-only text and time companions in CONTROL. The
	 * decision time item is returned further down by getDecisionTimeItem.
	 */
	public RelativeDateItem getDecisionDateItem();

	public RelativeDateItem getDecisionSentDateItem();

	public RelativeDateItem getNotificationDateItem();

	public TimeItem getNotificationTimeItem();

	/**
	 * Review detail grid and tab. addExistingReviewRows, deleteReviewLine and
	 * evaluateReviewDetailState act on this area.
	 */
	public ReviewDetailGrid getReviewDetailGrid();

	public Tab getReviewDetailTab();

	/** Event Properties form fields **/

	public StaticTextItem getCreatedByItem();

	/**
	 * Read-only displays for event properties, paired with string setters. setCloseReasonCode is a
	 * separate entry point that takes a code rather than display text.
	 */
	public StaticTextItem getCloseDateItem();

	public StaticTextItem getCloseReasonItem();

	public void setCreatedBy(String createdBy);

	public void setCloseDate(String closeDate);

	public void setCloseReason(String closeReason);

	/**
	 * Original and new manager ids and names are held as get/set pairs. These are the values that
	 * saveAdmissionEventAfterTransferOfManager and cancelTransferOfManager operate around.
	 */
	public void setOriginalEventManagerId(Integer originalEventManagerId);

	public Integer getOriginalEventManagerId();

	public void setOriginalEventManagerName(String originalEventManagerName);

	public String getOriginalEventManagerName();

	public void setNewEventManagerId(Integer newEventManagerId);

	public Integer getNewEventManagerId();

	public void setNewEventManagerName(String newEventManagerName);

	public String getNewEventManagerName();

	/**
	 * Replaces the message list in one call. addErrorMessage and clearErrorMessages change it one
	 * message at a time.
	 */
	public void setErrorMessages(List<String> errorMessages);

	public Canvas getRootCanvas();

	public DynamicForm getEventManagementForm();

	/**
	 * One DynamicForm per area. Each procedure slot has its own form, getProcedureAdmissionForm1
	 * to 4.
	 */
	public DynamicForm getAdmissionForm();

	public DynamicForm getNotificationForm();

	public DynamicForm getMainForm();

	public DynamicForm getDecisionForm();

	public DynamicForm getProcedureAdmissionForm1();

	public DynamicForm getProcedureAdmissionForm2();

	public DynamicForm getProcedureAdmissionForm3();

	public DynamicForm getProcedureAdmissionForm4();

	/**
	 * Another getter family for the procedure slots, alongside getProcedure1Item to 4 and
	 * getAdmissionProcedure1Item.
	 */
	public CodeDescSelectItem getAdmissionProcedure1();

	public CodeDescSelectItem getAdmissionProcedure2();

	public CodeDescSelectItem getAdmissionProcedure3();

	public CodeDescSelectItem getAdmissionProcedure4();


	/**
	 * Sets the view mode for the view.
	 * @param viewModeType
	 */
	public void setViewMode(ViewModeType viewModeType);

	/**
	 * Enables or disables editing of widgets on this view as needed.
	 * @param editAllowed
	 */
	public void setEditAllowed(boolean editAllowed);

	/**
	 * The boxed Boolean return type allows null, so check before unboxing.
	 */
	public Boolean isAdmittingFacilityInNetwork();

	/**
	 * Adds the review requests tab. getReviewRequestsListGrid and refreshReviewListGrid cover its
	 * grid.
	 */
	public void addReviewRequestsTab();
	public ReviewListGrid getReviewRequestsListGrid();

	/**
	 * Validates the admission event prior to saving.
	 * @return an ArrayList of all validation errors.
	 */
	public ArrayList<String> validate();

	/**
	 * Add a message to the warning collection if it is not already there. Display the warning collection
	 * in the warning message box if there are valid (non-empty) messages in it.
	 * @param warningMessage A warning to be displayed to the user.
	 */
	public void addWarningMessage(String warningMessage);

	/**
	 * The authorization status (column event_status) and the management status (column
	 * event_mgmt_status) are exchanged as plain Strings.
	 */
	public String getEventStatusValue();

	public void setEventStatusValue(String statusValue);

	public String getEventManagementStatusValue();

	public void setEventManagementStatusValue(String statusValue);

	/**
	 * Pairs with getCloseEventWindow.
	 */
	public void resetCloseEventWindow();

	/**
	 * Event date and label getters.
	 */
	public Date getEventDate();

	public String getEventLabel();
	/**
	 * Refreshes the review grid. refreshAppealListGrid does the same for appeals, whose tab
	 * addAppealTab adds.
	 */
	public void refreshReviewListGrid();

	public void refreshAppealListGrid();

	/**
	 * The facility id is returned as a String. CONTROL maps it to facility_id.
	 */
	public String getAdmittingFacilityID();

	/**
	 * Stores the plan and risk-group flags as boxed Booleans. The setAdmittingFacilityDisplay
	 * methods below take separate display flags.
	 */
	public void setIsFacilityInRiskGroupFlag(Boolean isInRiskGroup);
	public void setIsFacilityInPlanFlag(Boolean isInPlan);

	public FacilitySelectForm getAdmittingFacilityForm();

	public void setAdmittingFacilityDisplayInPlan(Boolean displayInPlan);

	public void setAdmittingFacilityDisplayInRiskGroup(Boolean displayInRiskGroup);

	/**
	 * Takes a Date for the display item returned by getRecordedDateItem.
	 */
	public void setRecordedDate(Date recordedDate);

	public void evaluateReviewDetailState();

	/**
	 * Takes a boxed Boolean, so null is accepted by the signature.
	 */
	public void showReviewLineMoreMessage(Boolean show);

	/**
	 * Default provider and facility filters, both passed as boxed Booleans.
	 */
	public void setDefaultParticipatingProviderOnly(Boolean defaultParticipatingProviderOnly);

	public void setDefaultParticipatingFacilityOnly(Boolean defaultParticipatingFacilityOnly);

	public void addAppealTab();

	/**
	 * The event manager has an item value (getEventManagerNameItemValue) and a display value with
	 * its own setter and getter. The two are read separately.
	 */
	public String getEventManagerNameItemValue();

	public void setEventManagerNameDisplayValue(String eventManagerName);
	public String getEventManagerNameDisplayValue();

	public void setEventManagerNameItemFocus();

	/**
	 * The two Integer arguments select where the ICD version list applies; this signature does not
	 * fix their allowed values.
	 */
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> codes, Integer diagnosisOrProcedures, Integer code);

	/**
	 * The authorized admission date is exposed as a Date with a setter and getter, a validation
	 * trigger, a ChangedHandler hook and a field-label getter.
	 */
	public Date getAuthorizedAdmissionDate();

	public void setAuthorizedAdmissionDate(Date admissionDate);

	public void validateAuthorizedAdmissionDate();

	/**
	 * Changed handlers for the actual admission, actual discharge and authorized admission dates.
	 * Each registers one handler per call.
	 */
	public void addActualAdmissionDateChangedHandler(ChangedHandler changedHandler);

	public void addActualDischargeDateChangedHandler(ChangedHandler changedHandler);

	public void addAuthorizedAdmissionDateChangedHandler(ChangedHandler changedHandler);

	/**
	 * Two Date readers for the actual admission. CONTROL keeps the date and the time in separate
	 * columns, admission_date and admission_time.
	 */
	public Date getActualAdmissionDate();

	public Date getActualAdmissionDateOnly();

	public Date getActualDischargeDate();

	/**
	 * Loads review rows from AdmissionEventDaysDTO values. deleteReviewLine removes a row by its
	 * SmartGWT Record.
	 */
	public void addExistingReviewRows(ArrayList<AdmissionEventDaysDTO> existingReviewRows);

	public void deleteReviewLine(Record deleteRow);

	public void addErrorMessage(String error);

	public void clearErrorMessages();

	/**
	 * Target LOS has a TextItem getter, enable and disable toggles, changed and blur handlers, and
	 * Integer set, get and clear.
	 */
	public TextItem getTargetLosItem();

	public void enableTargetLos();
	public void disableTargetLos();

	public void setTargetLosChangedHandler(ChangedHandler changedHandler);

	public void setTargetLosBlurHandler(BlurHandler blurHandler);

	public void disableDischargeTabTargetLos();

	public void setTargetLosValue(Integer targetLos);

	public void clearTargetLos();

	public Integer getTargetLosValue();

	/**
	 * One display item per diagnosis slot, each fed by the matching setDiagnosisCodeLOS setter.
	 */
	public StaticTextItem getDiagnosisCode1LOS();
	public StaticTextItem getDiagnosisCode2LOS();
	public StaticTextItem getDiagnosisCode3LOS();
	public StaticTextItem getDiagnosisCode4LOS();

	public TimeItem getDecisionTimeItem();

	/**
	 * Refreshes the list behind getEventManagementCase. CONTROL maps that field to case_seq.
	 */
	public void refreshEventManagementCaseList();

	public void enableAuthorizedLos();

	public void disableAuthorizedLos();

	/**
	 * uiField is typed Object, so the map can hold any widget type. The three-argument overload
	 * also takes a section name, the same kind of value CONTROL carries.
	 */
	public void dynamicallyAddUiFieldToMap(String fieldName, Object uiField);

	public void dynamicallyAddUiFieldToMap(String sectionName, String fieldName, Object uiField);

	/**
	 * Returns a List of Object because the required fields may be of different widget types.
	 */
	public List<Object> getRequiredFieldsAtClosing();

	/**
	 * Permission setters. Only edit event, add reminders, create appeals and delete review line
	 * have matching getters. Create notes, reopen event, add savings and edit savings are
	 * set-only.
	 */
	public void setUserId(String userId);

	public void setProfileToView(AdmissionEventProfile admissionEventProfile);

	public void setUserCanCreateNotes(boolean userCanCreateNotes);

	public void setUserCanReopenEvent(boolean userCanReopenEvent);

	public void setUserCanEditEvent(boolean userCanEditEvent);

	public boolean getUserCanEditEvent();

	public void setUserCanAddReminders(boolean userCanAddReminders);

	public boolean getUserCanAddReminders();

	public void setUserCanCreateAppeals(boolean userCanCreateAppeals);

	public boolean getUserCanCreateAppeals();

	/**
	 * The manager-transfer flow consists of showing the window, the reminder subject and the
	 * transfer-reminders flag, and then either this save or cancelTransferOfManager.
	 */
	public void saveAdmissionEventAfterTransferOfManager();

	public void setReminderSubject(String subject);

	public String getReminderSubject();

	public boolean getWhetherToTransferReminders();

	public void setWhetherToTransferReminders(boolean shouldTransferReminders);

	public void cancelTransferOfManager();

	public void showEventManagerTransferWindow();

	public String getAuthorizedAdmissionDateFieldLabel();

	/**
	 * Stop loss is moved as a BigDecimal. setStopLossKeyPressHandlers attaches a
	 * CostKeyPressHandler to the same field.
	 */
	public BigDecimal getStopLoss();

	public void setStopLoss(BigDecimal stopLoss);

	public void setStopLossKeyPressHandlers(CostKeyPressHandler costKeyPressHandler);

	/**
	 * Works on the DRG admission cost field, which CONTROL maps to drg_admission_cost.
	 */
	public void setDrgAdmissionCostFieldValidator();

	/**
	 * Costs are written as Strings but read back through the BigDecimal getters above.
	 */
	public void setProcedureCostText1Value(String procedureCost);

	public void setProcedureCostText2Value(String procedureCost);

	public void setProcedureCostText3Value(String procedureCost);

	public void setProcedureCostText4Value(String procedureCost);

	/**
	 * Status setters for procedure slots 1 to 4, with columns procedure1_status to
	 * procedure4_status.
	 */
	public void setProcedureStatusSelect1Value(String procedureStatus);

	public void setProcedureStatusSelect2Value(String procedureStatus);

	public void setProcedureStatusSelect3Value(String procedureStatus);

	public void setProcedureStatusSelect4Value(String procedureStatus);

	/**
	 * Savings permissions, split into add and edit.
	 */
	public void setUserCanAddSavings(boolean userCanAddSavings);

	public void setUserCanEditSavings(boolean userCanEditSavings);

	/**
	 * The DRG admission cost is read as a BigDecimal but written as a String.
	 * clearAdmissionDrgCostValue empties it.
	 */
	public BigDecimal getAdmissionDrgCostTextValue();

	public void setAdmissionDrgCostTextValue(String drgAdmissionCost);

	public void clearAdmissionDrgCostValue();

	/**
	 * Authorized and requested LOS are exchanged as Integers, each with blur and changed handler
	 * setters.
	 */
	public void setAuthLosValue(Integer authLos);

	public Integer getAuthLosValue();

	public void setRequestedLosValue(Integer requestedLos);

	public Integer getRequestedLosValue();

	public void setAuthLosBlurHandler(BlurHandler blurHandler);

	public void setRequestedLosBlurHandler(BlurHandler blurHandler);

	public void setAuthLosChangedHandler(ChangedHandler changedHandler);

	public void setRequestedLosChangedHandler(ChangedHandler changedHandler);

	/**
	 * Returns its errors in the same ArrayList-of-String form as validate.
	 */
	public ArrayList<String> validateReviewDetailCostField();

	/**
	 * Set Close Reason Code
	 */
	public void setCloseReasonCode(String closeReasonCode);

	/**
	 * Get Close Reason
	 */
	public String getCloseReason();

	/**
	 * User-defined fields are read as a map from FieldDTO to FieldValue. They are written from a
	 * field list plus a MapBasedDTO holding the values.
	 */
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields();

	public void setUserDefinedFields(List<FieldDTO<?>> userDefinedFieldList, MapBasedDTO mapBasedDTO);

	/**
	 * Set and get pair for the review-line delete permission.
	 */
	public void setUserCanDeleteReviewLine(boolean userCanDeleteReviewLine);

	public boolean getUserCanDeleteReviewLine();
}
