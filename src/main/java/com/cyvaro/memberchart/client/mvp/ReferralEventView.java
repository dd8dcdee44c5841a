/*
 * Declares the contract between the referral event screen and its presenter. ControlType pairs
 * each on-screen control's id with the data column it maps to and, for most data controls, with
 * the "Authorization" section name; controls given only an id get a column name derived from that
 * id. The rest of the interface gives the presenter the SmartGWT forms and items directly. It also
 * has narrower typed getters and setters for values the view holds itself, such as event manager
 * ids, coverage selections and network flags. The presenter is attached through setPresenter, and
 * its handlers are registered through the set...ChangedHandler and add...Handler methods.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventLabelsView;
import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.ReferralEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.HasCloseEventWindow;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfile;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ReferralEventView extends EventLabelsView, HasCloseEventWindow, EventView {

	/**
	 * Section name passed as the third constructor argument by most data-bound ControlType
	 * entries; entries built with fewer arguments get an empty section instead.
	 */
	public static final String AUTH = "Authorization";

	/**
	 * Reused as the column name of ControlType.REFERRAL_DIAGNOSIS1, so changing it changes that
	 * control's mapping too; the second to fourth diagnosis controls spell out the same stem plus
	 * "_2" to "_4" as literals, not through this constant.
	 */
	public static final String REFERRAL_DIAGNOSIS1_KEY = "diagnosis_code1_t";

	/**
	 * Likewise reused as the column of ControlType.REFERRAL_DSM1, while the DSM2 to DSM4 entries
	 * spell out "dsm_codes_t_2" onward as literals.
	 */
	public static final String REFERRAL_DSM1_KEY = "dsm_codes_t";

	/**
	 * The numbered "diagnosis_code" and "dsm_code" names here differ from the "_t" column names
	 * used by the ControlType entries, so they are separate keys and not aliases of those columns.
	 */
	public static final String REFERRAL_DIAGNOSIS2_HIDDEN = "diagnosis_code2";

	public static final String REFERRAL_DIAGNOSIS3_HIDDEN = "diagnosis_code3";

	public static final String REFERRAL_DIAGNOSIS4_HIDDEN = "diagnosis_code4";

	public static final String REFERRAL_DSM1_HIDDEN = "dsm_code1";

	public static final String REFERRAL_DSM2_HIDDEN = "dsm_code2";

	public static final String REFERRAL_DSM3_HIDDEN = "dsm_code3";

	public static final String REFERRAL_DSM4_HIDDEN = "dsm_code4";

	/**
	 * This value has no "_t" suffix, so it is not equal to REFERRAL_DIAGNOSIS1_KEY even though
	 * both refer to the first diagnosis.
	 */
	public static final String REFERRAL_DIAGNOSIS1_REQUIRED = "diagnosis_code1";

	/**
	 * Each constant names one control of the screen; its id is what both getName and id return,
	 * its column name links it to stored data, and its section name groups it.
	 */
	enum ControlType {
		
		/**
		 * Built with the one-argument constructor, so its column name comes from
		 * AbstractView.createColumnName applied to the id, and its section is empty.
		 */
		ERROR_MESSAGE_PANEL("referralEventMsgPanel"), 
		ERROR("referralEventError"), 
		EVENT_MANAGER_NAME("referralEventManagerName", "event_manager", AUTH),
		EVENT_MANAGEMENT_STATUS("referralEventManagementStatus", "event_mgmt_status", AUTH), 
		EVENT_MANAGEMENT_CASE("eventManagementCase", "case_seq", AUTH), 
		CREATED_BY("createdBy", "cc_user_full_name", AUTH), 
		CLOSE_DATE("closeDateItem", "event_mgmt_status_date_closed", AUTH), 
		CLOSE_REASON("closeReason", "close_reason", AUTH), 
		CLOSE_REASON_IN_CLOSE_WINDOW("closeReasonInCloseWindow", "close_reason_window", AUTH),
		RECORDED_DATE("recordedDate", "row_created", AUTH), 
		REFERRAL_INFORMATION_STATUS("referralInformationStatusItem", "event_status", AUTH), 
		REFERRAL_EVENT_STATUS("referralEventStatusItem"), 
		REFERRAL_INFORMATION_STATUS_REASON("referralStatusReason", "event_status_reason", AUTH),
		
		REFERRAL_REQUEST_DATE("referralRequestDate", "referral_request_date", AUTH), 
		REFERRAL_REQUEST_TIME("referralRequestTime"), 
		REFERRAL_REASON("referralReason", "referral_reason", AUTH), 
		COMMUNICATION_TYPE("communicationType", "communication_type", AUTH), 
		DECISION_DATE("decisionDateItem", "authorization_date", AUTH), 
		DECISION_TIME("decisionTime"), 
		DECISION_SENT_DATE("decisionSentDate", "decision_sent_date", AUTH), 
		DECISION_MADE_BY("decisionMadeBy", "authorized_by", AUTH),
		
		MEMBER_COVERAGE("memberCoverage", "benefit_key", AUTH), 
		AUTHORIZATION_NUMBER("authorizationNumber", "authorization_number", AUTH), 
		PRIOR_AUTHORIZATION_NUMBER("priorAuthorizationNumberItem", "original_authorization_number", AUTH), 
		START_DATE("referralStartDate", "referral_start_date", AUTH), 
		END_DATE("referralEndDate", "referral_end_date", AUTH), 
		RELATED_ADMISSION("relatedAdmissionItem", "related_event_seq", AUTH), 
		BENEFIT_LEVEL("benefitLevel", "benefit_level", AUTH),
		
		USER_REFERRAL_1("userReferral1", "user_referral1", AUTH), 
		USER_REFERRAL_2("userReferral2", "user_referral2", AUTH), 
		USER_REFERRAL_NOTE1("userReferralNote1", "user_referral_note1", AUTH), 
		USER_REFERRAL_NOTE2("userReferralNote2", "user_referral_note2", AUTH), 
		REFERRING_PROVIDER("referringProviderItem", "referring_provider", AUTH), 
		REFER_TO_PROVIDER_FORM("referToProviderForm"), 
		REFER_TO_PROVIDER("referToProvider", "refer_to_provider", AUTH), 
		OUT_OF_NETWORK_REASON("outOfNetworkReason", "leakage_reason", AUTH), 
		OUT_OF_NETWORK_PROVIDER_REASON("outOfNetworkProviderReason", "leakage_provdier_reason", AUTH), 
		REFERRING_FACILITY("referringFacility", "referral_facility", AUTH),
		
		MEMBER_PCP("MemberPcp", "member_pcp", AUTH), 
		FACILITY_IN_RISK_GROUP_FLAG("facilityInRiskGroupFlag", "facility_in_risk_group", AUTH), 
		/**
		 * Unlike its neighbours this entry passes no section, so getSectionName returns an empty
		 * string for it rather than AUTH.
		 */
		FACILITY_IN_PLAN_FLAG("facilityInPlanFlag", "facility_in_plan"), 
		PROVIDER_IN_RISK_GROUP_FLAG("providerInRiskGroupFlag", "provider_in_risk_group", AUTH), 
		PROVIDER_IN_PLAN_FLAG("providerInPlanFlag", "referred_prov_inplan", AUTH),
		
		/**
		 * Diagnosis and DSM slots one to four each have their own control id and column; slot one
		 * uses the shared key constants declared above, so those constants and these entries must
		 * stay in step.
		 */
		REFERRAL_DIAGNOSIS1("referralDiagnosis1", REFERRAL_DIAGNOSIS1_KEY, AUTH), 
		REFERRAL_DIAGNOSIS2("referralDiagnosis2", "diagnosis_code1_t_2", AUTH), 
		REFERRAL_DIAGNOSIS3("referralDiagnosis3", "diagnosis_code1_t_3", AUTH), 
		REFERRAL_DIAGNOSIS4("referralDiagnosis4", "diagnosis_code1_t_4", AUTH), 
		REFERRAL_DSM1("referralDsm1", REFERRAL_DSM1_KEY, AUTH), 
		REFERRAL_DSM2("referralDsm2", "dsm_codes_t_2", AUTH), 
		REFERRAL_DSM3("referralDsm3", "dsm_codes_t_3", AUTH), 
		REFERRAL_DSM4("referralDsm4", "dsm_codes_t_4", AUTH), 
		REFERRAL_PRIMARY_COMMENTS("referralPrimaryComments", "event_comment", AUTH), 
		// Layout parts of the diagnosis and DSM block.
		referralEventdiagnosisStack("referralEventdiagnosisStack"),
		referralEventdiagnosisReferralStack("referralEventdiagnosisReferralStack"),
		referralDsmExpandButton("referralDsmExpandButton"),
		referralDiagnosisExpandButton("referralDiagnosisExpandButton"),
		diagnosisReferralForm1("diagnosisReferralForm1"),
		diagnosisReferralForm2("diagnosisReferralForm2"),
		diagnosisReferralForm3("diagnosisReferralForm3"),
		diagnosisReferralForm4("diagnosisReferralForm4"),
		dsmReferralForm1("dsmReferralForm1"),
		dsmReferralForm2("dsmReferralForm2"),
		dsmReferralForm3("dsmReferralForm3"),
		dsmReferralForm4("dsmReferralForm4"),
		referralEventDiagnosisSection("referralEventDiagnosisSection"),
		referralEventCommentSection("referralEventCommentSection"),
		/**
		 * Carries only an id, like the layout entries above it, so its column name is derived from
		 * "referralKind" rather than given explicitly.
		 */
		REFERRAL_KIND("referralKind");
		
		/**
		 * Stored unchanged from the constructor and returned by both getName and id.
		 */
		private final String id;
		/**
		 * Either given explicitly or computed from the id by the one-argument constructor.
		 */
		private final String columnName;
		/**
		 * For every entry declared here this is either AUTH or an empty string, since each entry
		 * passes AUTH or uses a shorter constructor that supplies "".
		 */
		private final String sectionName;

		/**
		 * Delegates to the two-argument constructor so that every path ends in the same three
		 * field assignments; the column name is whatever AbstractView.createColumnName returns for
		 * the id.
		 */
		private ControlType(final String id) {
			this(id, AbstractView.createColumnName(id));
		}

		/**
		 * Supplies an empty section name, the default for entries outside the AUTH section.
		 */
		private ControlType(final String id, final String columnName) {
			this(id, columnName, "");
		}

		private ControlType(final String id, final String columnName, final String sectionName) {
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

		/**
		 * Returns the same field as id(); both accessors exist side by side, so callers may use
		 * either.
		 */
		public String getName() {
			return id;
		}

		public String id() {
			return id;
		}

		public String getColumnName() {
			return columnName;
		}

		public String getSectionName() {
			return sectionName;
		}
	}

	void setPresenter(ReferralEventPresenter presenter);

	Canvas getRootCanvas();

	DynamicForm getEventManagementForm();

	ComboBoxItem getEventManagerNameItem();

	ComboBoxItem getEventManagerStatusItem();

	SelectItem getEventManagerCaseItem();

	StaticTextItem getCreatedByItem();

	StaticTextItem getCloseDateItem();

	StaticTextItem getCloseReasonItem();

	ComboBoxItem getReferralInformationStatus();

	ComboBoxItem getReferralInformationStatusReason();

	StaticTextItem getRecordedDateItem();

	RelativeDateItem getReferralRequestDate();

	TimeItem getReferralRequestTime();

	ComboBoxItem getCommunicationTypeItem();

	RelativeDateItem getDecisionDate();

	TimeItem getDecisionTime();

	RelativeDateItem getDecisionSentDateItem();

	ComboBoxItem getAuthorizedBy();

	/**
	 * Coverage goes in as a MemberCoverageLookupDTO, while the current choice comes back as a
	 * MemberCoverageLookupIdDTO or, through getSelectedMemberCoverageRecord, as a
	 * MemberCoverageRecord.
	 */
	void setMemberCoverageValue(final MemberCoverageLookupDTO memberCoverage);
	
	/**
	 * Takes the list of earlier coverages separately from the current coverage set above.
	 */
	void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO> previousMemberCoverages);

	MemberCoverageLookupIdDTO getSelectedMemberCoverage();
	
	void saveSelectedMemberCoverage();

	String getAuthorizationNumberItem();

	String getPriorAuthorizationNumberItem();

	DynamicForm getReferralForm1();

	DynamicForm getReferralForm2();

	DynamicForm getReferralForm3();

	RelativeDateItem getReferralStartDate();

	RelativeDateItem getReferralEndDate();

	SelectItem getRelatedAdmissionItem();

	ComboBoxItem getBenefitLevelItem();

	ComboBoxItem getUserReferralSelect1();

	ComboBoxItem getUserReferralSelect2();

	TextAreaWithCounterPanel getUserReferralNote1();

	TextAreaWithCounterPanel getUserReferralNote2();

	DynamicForm getFacilityForm();

	DynamicForm getPcpAndUserCombosForm();

	FacilitySelectForm getReferringFacilityForm();

	FormItemIcon getReferringProviderIcon();
	
	String getReferringProviderId();
		
	String getReferToProviderId();

	FormItemIcon getReferToProviderIcon();

	/**
	 * Provider and facility setters take an id together with an Integer address sequence; the
	 * sequence is read back through separate getters that return a String, so callers needing the
	 * number must convert it.
	 */
	void setReferToProviderId(String id, Integer addressSeq);
	
	void setReferToProviderDisplayInPlan(Boolean displayInPlan);

	void setReferToProviderDisplayInRiskGroup(Boolean displayInRiskGroup);

	void setReferringFacilityDisplayInPlan(Boolean displayInPlan);

	void setReferringFacilityDisplayInRiskGroup(Boolean displayInRiskGroup);

	void setMemberPcpValue(String comboValue);
	
	/**
	 * The network flags use boxed Boolean, so the signatures allow null as well as true and false,
	 * and callers that unbox them must handle null.
	 */
	Boolean getIsFacilityInRiskGroupFlag();
	
	Boolean getIsProviderInRiskGroupFlag();
	
	Boolean getIsFacilityInPlanFlag();
	
	Boolean getIsProviderInPlanFlag();
	
	void setIsFacilityInRiskGroupFlag(Boolean flag);
	
	void setIsProviderInRiskGroupFlag(Boolean flag);
	
	void setIsFacilityInPlanFlag(Boolean flag);
	
	void setIsProviderInPlanFlag(Boolean flag);	

	DsmSelectItem getReferralDsm1();

	DsmSelectItem getReferralDsm2();

	DsmSelectItem getReferralDsm3();

	DsmSelectItem getReferralDsm4();

	CodeDescSelectItem getReferralDiagnosis1();

	CodeDescSelectItem getReferralDiagnosis2();

	CodeDescSelectItem getReferralDiagnosis3();

	CodeDescSelectItem getReferralDiagnosis4();

	TextAreaWithCounterPanel getReferralComments();

	DynamicForm getMainForm();

	DynamicForm getStatusForm();

	DynamicForm getAuthorizationForm();

	DynamicForm getDecisionForm();

	DynamicForm getMemberCoverageForm();

	DynamicForm getAuthorizationNumbersForm();

	DynamicForm getAuthorizationRightForm();

	/**
	 * The view holds the original and the new event manager, each as an id and a name, as four
	 * values that are set and read independently.
	 */
	Integer getOriginalEventManagerId();

	void setOriginalEventManagerId(Integer eventManagerId);

	void setCloseDate(String date);

	void setCloseReason(String reason);

	void setNewEventManagerId(Integer eventManagerId);

	Integer getNewEventManagerId();

	CloseEventWindow getCloseEventWindow();

	void setViewMode(final ViewModeType viewMode);

	/**
	 * The four DSM slots and four diagnosis slots each have their own show method, matching the
	 * numbered forms and items in ControlType, rather than one method taking a slot index.
	 */
	void showReferralDsm1();

	void showReferralDsm2();

	void showReferralDsm3();

	void showReferralDsm4();

	void setCreatedBy(String createdBy);

	ComboBoxItem getEventManagementStatus();

	void setErrorMessages(List<String> errorMessages);

	TextAreaWithCounterPanel getReferralNotes2();

	TextAreaWithCounterPanel getReferralNotes1();

	ComboBoxItem getEventManagerName();

	void showReferralDiagnosis2();

	void showReferralDiagnosis1();

	void showReferralDiagnosis3();

	void showReferralDiagnosis4();

	ComboBoxItem getReferralReasonItem();

	DynamicForm getDsmReferralForm1();
	
	DynamicForm getDsmReferralForm2();
	
	DynamicForm getDsmReferralForm3();
	
	DynamicForm getDsmReferralForm4();
	
	String getOriginalEventManagerName();
	
	void setOriginalEventManagerName(String originalEventManagerName);
	
	void setRecordedDate(Date recordedDate);
	
	Date getRecordedDate();
	
	String getNewEventManagerName();
	
	void setNewEventManagerName(String newEventManagerName);
	
	String getReminderSubject();
	
	void setReminderSubject(String reminderSubject);
	
	String getReferringFacilityOutOfNetworkReason();
	
	String getReferringProviderOutOfNetworkReason();
	
	Boolean isReferringFacilityInNetwork();
	
	void setReferringFacilityID(String referringFacilityID, Integer addressSeq);
	
	String getReferringFacilityID();
	
	void setReferringProviderID(String referringProviderID, Integer addressSeq);
	
	String getReferringProviderID();
	
	/**
	 * Required fields arrive as a list of RequiredFieldDTO; getRequiredFieldsAtClosing returns a
	 * separate list typed only as Object.
	 */
	void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFields);
	
	void setPriorAuthorizationNumberItem(String priorAuthorizationNumber);
	
	void setAuthorizationNumberItem(String authorizationNumber);
	
	/**
	 * Returns messages as an ArrayList of strings, which is also a List, so its result can be
	 * passed straight to setErrorMessages.
	 */
	ArrayList<String> validate();
	
	void setReferralKind(String referralKind);
	
	public String getReferralKind();
	
	void setOutOfNetworkDropDown();
	
	String getRootCanvasID();
	
	String getReferralDateLabelAsString();

	String getMemberCoverageLabelAsString();
	
	String getReferToProviderOutOfNetworkReason();
	
	void setReferToProviderOutOfNetworkReason(String referToProviderOutOfNetworkReason);
	
	void setReferringProviderOutOfNetworkReason(String referringProviderOutOfNetworkReason);
	
	boolean isAllowEditReferral();
	
	void setAllowEditReferral(boolean allowEdit);
	
	public Date getEventDate();

	String getEventLabel();
	
	public void decisionDateSetValidators();

	public Date getDecisionDateItemValue();

	public void setDecisionDateItemValue(Date date);

	public void setDecisionDateItemChangedHandler(ChangedHandler handler);
	
	public Date getReferralEndDateValue();

	public void setReferralEndDateValue(Date date);

	public void setReferralEndDateChangedHandler(ChangedHandler handler);

	public void referralEndDateSetValidators();
	
	MemberCoverageRecord getSelectedMemberCoverageRecord();
	
	void setMemberCoverageOptionDataSource(DataSource ds);
	
	void addMemberCoverageInRiskGroupInPlanChangedHandler(ReferralEventInRiskGroupInPlanChangedHandler handler);
	
	public String getEventManagerNameValue();
	
	public String getEventManagerTransferWindowReminderSubjectValue();
	
	public String getEventManagerNameDisplayValue();

	public void setEventManagerNameItemFocus();

	public void setEventManagerNameDisplayValue(String displayValue);

	public void setDefaultParticipatingProviderOnly(Boolean participatingOnly);

	public void setDefaultParticipatingFacilityOnly(Boolean participatingOnly);

	public void referralStartDateSetValidators();

	public void referralRequestDateSetValidators();

	void refreshAppealListGrid();

	void addAppealTab();

	/**
	 * Takes the available ICD versions together with two sequence numbers, one for diagnoses and
	 * one for DSM codes, in a single call.
	 */
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdVersions, Integer diagnosisSeq, Integer dsmSeq);

	public void setEventManagerCaseChangedHandler(ChangedHandler handler);

	public void addErrorMessage(String errorMessage);
	
	public void clearErrorMessages();
	
	public void refreshEventManagementCaseList();

	public String getReferralEventStatusItemValue();
	
	public void setReferralEventStatusItemValue(String memberAuthorizationStatus);
	
	public void setReferralEventStatusReasonItemValue(String memberAuthorizationStatusReason);

	/**
	 * All three address getters return the sequence as a String, while the matching setters take
	 * it as an Integer.
	 */
	public String getReferringFacilityAddressSeg();
	
	public String getReferringProviderAddressSeq();
	
	public String getReferToProviderAddressSeg();
	
	public void setUserCanCreateNotes(boolean userCanCreateNotes);
	
	public void setUserCanReopenEvent(boolean userCanReopenEvent);

	public void setUserCanEditEvent(boolean userCanEditEvent);

	public boolean getUserCanEditEvent();
	
	public void setUserCanAddReminders(boolean userCanAddReminders);

	public boolean getUserCanAddReminders();
	
	public void setUserCanCreateAppeals(boolean userCanAddAppeals);

	public boolean getUserCanCreateAppeals();

	/**
	 * Saving after a manager transfer and cancelling the transfer are separate entry points; the
	 * reminder-transfer choice is held by the view through the getter and setter below.
	 */
	public void saveReferralEventAfterTransferOfManager();

	// Whether to transfer reminders
	public boolean getWhetherToTransferReminders();
	public void setWhetherToTransferReminders(boolean trRem);
	
	/**
	 * Shows the event manager transfer window.
	 */
	public void showEventManagerTransferWindow();

	void cancelTransferOfManager();

	public List<Object> getRequiredFieldsAtClosing();

	/**
	 * Takes the field as Object, so the signature accepts any widget type alongside the definition
	 * and field name it is registered with.
	 */
	public void dynamicallyAddUiFieldToMap(final String definition, final String fieldName, final Object uiField);

	public void setUserCanEditSavings(boolean userCanEditSavings);
	
	/**
	 * The close reason can be set either as a code here or as text through setCloseReason;
	 * getCloseReason is the only reader of it.
	 */
	public void setCloseReasonCode(String closeReasonCode);
	public String getCloseReason();

	public void setProfile(ReferralEventProfile profile);

	// Line item list
	public RecordList getAllLineItems();

	/**
	 * Refreshing, stamping the event sequence and validating line items take no arguments, so the
	 * view works from its own line item state, which getAllLineItems exposes as a SmartGWT
	 * RecordList.
	 */
	public void refreshLineItems();

	public void setLineItemsEventSeq();

	/**
	 * User-defined fields go in as a list of field definitions plus a MapBasedDTO of data, and
	 * come back as a map from each definition to its FieldValue.
	 */
	public void setUserDefinedFields(List<FieldDTO<?>> udfElements, MapBasedDTO udfData);
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields();

	public void validateLineItems();

	public void addReviewRequestsTab();

	public void refreshReviewListGrid();

}
