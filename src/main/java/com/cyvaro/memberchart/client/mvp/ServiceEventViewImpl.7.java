package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen-side implementation of the service event view. It owns the form widgets and the
 * close-event window, and the presenter reaches the forms through the getters below.
 * Required-field marking is matched to widgets by section and column name through the map built in
 * initializeUiFieldMap.
 */
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView, CreateTabView
{
	private LineItemWidget lineItemsCanvas;

	private CloseEventWindow closeEventWindow = null;

	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private StaticTextItem createdByItem;
	private StaticTextItem closeDateItem;
	private StaticTextItem closeReasonItem;
	private ComboBoxItem serviceInformationStatusItem;
	private ComboBoxItem serviceInformationStatusReasonItem;
	private StaticTextItem recordedDateItem;
	private RelativeDateItem serviceRequestDate;
	private ComboBoxItem communicationTypeItem;
	private RelativeDateItem decisionDateItem;
	private RelativeDateItem decisionSentDateItem;
	private ComboBoxItem authorizedBy;
	private EventMemberCoverageSelectItem memberCoverageItem;

	private TextItem authorizationNumberItem;
	private StaticTextItem priorAuthorizationNumberItem;

	private final DynamicForm serviceForm1 = new DynamicForm();
	private final DynamicForm serviceForm2 = new DynamicForm();
	private final DynamicForm serviceForm3 = new DynamicForm();

	private RelativeDateItem serviceStartDate;
	private RelativeDateItem serviceEndDate;
	private SelectItem relatedAdmissionItem;
	private ComboBoxItem benefitLevelItem;
	private ComboBoxItem userServiceSelect1;
	private ComboBoxItem userServiceSelect2;
	private ComboBoxItem userServiceSelect3;
	private TextAreaWithCounterPanel userServiceNote1;
	private TextAreaWithCounterPanel userServiceNote2;
	private TextAreaWithCounterPanel userServiceNote3;

	private final DynamicForm pcpAndUserCombosForm = new DynamicForm();

	private ProviderSelectForm referToProviderForm;

	private FacilitySelectForm referToFacilityForm;

	private StaticTextItem memberPcp;

	private DsmSelectItem serviceDsm1;
	private DsmSelectItem serviceDsm2;
	private DsmSelectItem serviceDsm3;
	private DsmSelectItem serviceDsm4;

	private CodeDescSelectItem serviceDiagnosis1;
	private CodeDescSelectItem serviceDiagnosis2;
	private CodeDescSelectItem serviceDiagnosis3;
	private CodeDescSelectItem serviceDiagnosis4;

	private final DynamicForm dsmServiceForm1 = new DynamicForm();
	private final DynamicForm dsmServiceForm2 = new DynamicForm();
	private final DynamicForm dsmServiceForm3 = new DynamicForm();
	private final DynamicForm dsmServiceForm4 = new DynamicForm();

	private TextAreaWithCounterPanel serviceComments;

	private final DynamicForm mainForm = new DynamicForm();
	private final DynamicForm statusForm = new DynamicForm();
	private final DynamicForm authorizationForm = new DynamicForm();
	private final DynamicForm decisionForm = new DynamicForm();

	private final DynamicForm memberCoverageForm = new DynamicForm();
	private final DynamicForm authorizationNumbersForm = new DynamicForm();
	private final DynamicForm authorizationRightForm = new DynamicForm();

	/**
	 * These hold names and the reminder subject set by the presenter. The view only stores them
	 * and never fills them from the widgets.
	 */
	private String originalEventManagerName = null;
	private String newEventManagerName = null;
	private String reminderSubject = null;

	/**
	 * The coverage item must already be built, or this throws.
	 */
	@Override
	public void setMemberCoverageOptionDataSource(DataSource optionDataSource) {
		this.memberCoverageItem.setOptionDataSource(optionDataSource);
	}
	
	@Override
	public DynamicForm getServiceForm1() {
		return serviceForm1;
	}

	@Override
	public DynamicForm getServiceForm2() {
		return serviceForm2;
	}

	@Override
	public DynamicForm getServiceForm3() {
		return serviceForm3;
	}

	/**
	 * The value is set directly. Setting it in code may not fire the handler added below, which
	 * normally responds only to user edits.
	 */
	@Override
	public void setServiceEndDateValue(Date endDate) {
		this.serviceEndDate.setValue(endDate);
	}

	@Override
	public void setServiceEndDateChangedHandler(ChangedHandler handler) {
		this.serviceEndDate.addChangedHandler(handler);
	}

	@Override
	public DynamicForm getPcpAndUserCombosForm() {
		return this.pcpAndUserCombosForm;
	}

	@Override
	public DynamicForm getMainForm() {
		return mainForm;
	}
	
	@Override
	public DynamicForm getStatusForm() {
		return statusForm;
	}

	@Override
	public DynamicForm getAuthorizationForm() {
		return authorizationForm;
	}

	@Override
	public DynamicForm getDecisionForm() {
		return decisionForm;
	}

	@Override
	public DynamicForm getMemberCoverageForm() {
		return memberCoverageForm;
	}

	@Override
	public DynamicForm getAuthorizationNumbersForm() {
		return authorizationNumbersForm;
	}

	@Override
	public DynamicForm getAuthorizationRightForm() {
		return authorizationRightForm;
	}

	@Override
	public DynamicForm getDsmServiceForm1() {
		return dsmServiceForm1;
	}

	@Override
	public DynamicForm getDsmServiceForm2() {
		return dsmServiceForm2;
	}
	@Override
	public DynamicForm getDsmServiceForm3() {
		return dsmServiceForm3;
	}

	@Override
	public DynamicForm getDsmServiceForm4() {
		return dsmServiceForm4;
	}

	/**
	 * The item holds the date as MMddyyyy text, written by setRecordedDate, so it is parsed back
	 * here. An unset item, or an item that was never built, gives null.
	 */
	@Override
	public Date getRecordedDate() {
		if ((recordedDateItem != null) && (recordedDateItem.getValue() != null)){
			return CalendarUtil.getDateFromMMddyyyyDateString(recordedDateItem.getValue().toString());
		}
		return null;
	}

	@Override
	public void setRecordedDate(Date date) {
		if (date != null){
			String dt = CalendarUtil.convertDateToMMddyyyyString(date);
			this.recordedDateItem.setValue(dt);;
		}
	}

	@Override
	public void setOriginalEventManagerName(String originalEventManagerName) {
		this.originalEventManagerName = originalEventManagerName;
	}

	@Override
	public String getOriginalEventManagerName() {
		return this.originalEventManagerName;
	}

	@Override
	public void setNewEventManagerName(String newEventManagerName) {
		this.newEventManagerName = newEventManagerName;
	}

	@Override
	public String getNewEventManagerName() {
		return this.newEventManagerName;
	}

	@Override
	public void setReminderSubject(String reminderSubject) {
		this.reminderSubject = reminderSubject;
	}

	@Override
	public String getReminderSubject() {
		return reminderSubject;
	}

	/**
	 * The base-class helper builds the automation ID from this fixed screen name.
	 */
	@Override
	public String getAutomationID() {
		return getAutomationID("ServiceEvent");
	}

	/**
	 * Does nothing when the window was never created. Otherwise it hides the window and puts the
	 * checkbox and reason selector back to their defaults, so the next open starts fresh.
	 */
	@Override
	public void resetCloseEventWindow() {
		if (closeEventWindow != null){
			closeEventWindow.hide();
			closeEventWindow.setRemoveRemindersCheckboxToChecked();
			closeEventWindow.resetReasonsSelector();
		}
	}

	/**
	 * getCloseEventWindow can be called before the window is shown, so handlers can be attached
	 * ahead of time. Each call goes through a setter, so it likely replaces the earlier handler
	 * rather than adding one.
	 */
	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setCancelButtonClickHandler(handler);
	}

	@Override
	public void addCloseWindowContinueButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setContinueButtonClickHandler(handler);
	}

	@Override
	public void setCloseWindowMessageLabelContents(String contents) {
		getCloseEventWindow().setMessageLabelContent(contents);
	}

	/**
	 * The required flag and the checkbox are set again on every open, because
	 * resetCloseEventWindow may have cleared them. Focus is moved to the reason item only after
	 * show, since the item is not on screen before that.
	 */
	@Override
	public void showCloseEventWindow() {
		getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
		getCloseEventWindow().setCloseReasonAsRequired();
		getCloseEventWindow().show();
		getCloseEventWindow().getReasonsItem().focusInItem();
	}

	@Override
	public void focusInCloseEventWindowReasonItem() {
		getCloseEventWindow().getReasonsItem().focusInItem();
	}

	@Override
	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		getCloseEventWindow().setCloseReasonList(reasons);
	}

	@Override
	public void setCloseEventWindowTitle(String title) {
		getCloseEventWindow().setTitle(title);
	}

	@Override
	public void setCloseEventWindowReasonsItemTitle(String title) {
		getCloseEventWindow().getReasonsItem().setTitle(title);
	}

	@Override
	public String getCloseReasonDesc() {
		return getCloseEventWindow().getCloseReasonDesc();
	}

	@Override
	public String getCloseReasonCode() {
		return getCloseEventWindow().getCloseReasonCode();
	}

	@Override
	public Boolean getCloseWindowRemoveRemindersValue() {
		return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}

	/**
	 * The field map is built before any requirement is applied, so every lookup by section and
	 * column can find its widget. The list must not be null, and no entry may have a null field
	 * name, or equalsIgnoreCase throws.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		initializeUiFieldMap();
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);

			// If diagnosis_code1 is required, the Service Diagnosis 1 control is required too.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1")) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ServiceEventView.ControlType.SERVICE_DIAGNOSIS1.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
		}
	}

	/**
	 * Builds a new list instead of changing the caller's list, then hands the result to the base
	 * class. Unlike setRequiredFields, a diagnosis_code1 entry is replaced rather than kept beside
	 * its copy.
	 */
	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList)
	{	
		initializeUiFieldMap();

		ArrayList<RequiredFieldDTO> newList = new ArrayList<RequiredFieldDTO>();

		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			// diagnosis_code1 is replaced by the Service Diagnosis 1 control's column.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1")) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ServiceEventView.ControlType.SERVICE_DIAGNOSIS1.getColumnName());
				newList.add(newRequiredFieldDTO);
			} else {
				newList.add(requiredFieldDTO);
			}
		}

		// The close reason is always required when closing.
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO.setFieldName(ControlType.CLOSE_REASON.getColumnName());
		newList.add(newRequiredFieldDTO);
		super.setRequiredFieldsAtClosing(newList);
	}

	/**
	 * Runs at most once per instance, guarded by isUiFieldMapInitialized, so any later call does
	 * nothing. Every widget field it reads must already be built, or a null widget goes into the
	 * map. The referToProviderForm and referToFacilityForm fields are dereferenced here, so
	 * calling this before they exist throws.
	 */
	@Override
	protected void initializeUiFieldMap()
	{
		if (!isUiFieldMapInitialized()) {
			addUiFieldToMap(ControlType.SERVICE_INFORMATION_STATUS.getSectionName(), ControlType.SERVICE_INFORMATION_STATUS.getColumnName(), serviceInformationStatusItem);
			addUiFieldToMap(ControlType.START_DATE.getSectionName(), ControlType.START_DATE.getColumnName(), serviceStartDate);
			addUiFieldToMap(ControlType.CLOSE_DATE.getSectionName(), ControlType.CLOSE_DATE.getColumnName(), closeDateItem);
			addUiFieldToMap(ControlType.RECORDED_DATE.getSectionName(), ControlType.RECORDED_DATE.getColumnName(), recordedDateItem);
			addUiFieldToMap(ControlType.REFER_TO_PROVIDER.getSectionName(), ControlType.REFER_TO_PROVIDER.getColumnName(), this.referToProviderForm.getProviderSelector());
			// Both in-plan and in-risk-group flags map to the whole provider form, not to a single
			// item. A requirement on either applies at the form level.
			addUiFieldToMap(ControlType.PROVIDER_IN_PLAN_FLAG.getSectionName(), ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName(), this.referToProviderForm);
			addUiFieldToMap(ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getSectionName(), ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName(), this.referToProviderForm);
			addUiFieldToMap(ControlType.MEMBER_COVERAGE.getSectionName(), ControlType.MEMBER_COVERAGE.getColumnName(), memberCoverageItem);
			addUiFieldToMap(ControlType.MEMBER_PCP.getSectionName(), ControlType.MEMBER_PCP.getColumnName(), memberPcp);
			addUiFieldToMap(ControlType.CREATED_BY.getSectionName(), ControlType.CREATED_BY.getColumnName(), createdByItem);
			addUiFieldToMap(ControlType.BENEFIT_LEVEL.getSectionName(), ControlType.BENEFIT_LEVEL.getColumnName(), benefitLevelItem);
			addUiFieldToMap(ControlType.EVENT_MANAGEMENT_CASE.getSectionName(), ControlType.EVENT_MANAGEMENT_CASE.getColumnName(), eventManagerCaseItem);
			addUiFieldToMap(ControlType.COMMUNICATION_TYPE.getSectionName(), ControlType.COMMUNICATION_TYPE.getColumnName(), communicationTypeItem);
			addUiFieldToMap(ControlType.DECISION_SENT_DATE.getSectionName(), ControlType.DECISION_SENT_DATE.getColumnName(), decisionSentDateItem);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS2.getSectionName(), ControlType.SERVICE_DIAGNOSIS2.getColumnName(), serviceDiagnosis2);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS3.getSectionName(), ControlType.SERVICE_DIAGNOSIS3.getColumnName(), serviceDiagnosis3);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS4.getSectionName(), ControlType.SERVICE_DIAGNOSIS4.getColumnName(), serviceDiagnosis4);
			addUiFieldToMap(ControlType.DECISION_MADE_BY.getSectionName(), ControlType.DECISION_MADE_BY.getColumnName(), authorizedBy);
			// The facility flags map to the whole facility form, the same way the provider flags
			// map to the provider form.
			addUiFieldToMap(ControlType.FACILITY_IN_PLAN_FLAG.getSectionName(), ControlType.FACILITY_IN_PLAN_FLAG.getColumnName(), this.referToFacilityForm);
			addUiFieldToMap(ControlType.FACILITY_IN_RISK_GROUP_FLAG.getSectionName(), ControlType.FACILITY_IN_RISK_GROUP_FLAG.getColumnName(), this.referToFacilityForm);
			// The same out-of-network reason selector serves two column names. Requiring either
			// one marks the same widget.
			addUiFieldToMap(ControlType.OUT_OF_NETWORK_REASON.getSectionName(), ControlType.OUT_OF_NETWORK_REASON.getColumnName(), this.referToProviderForm.getOutOfNetworkReasonSelector());
			addUiFieldToMap(ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getSectionName(), ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getColumnName(), this.referToProviderForm.getOutOfNetworkReasonSelector());
			// This is a read-only display item.
			addUiFieldToMap(ControlType.PRIOR_AUTHORIZATION_NUMBER.getSectionName(), ControlType.PRIOR_AUTHORIZATION_NUMBER.getColumnName(), priorAuthorizationNumberItem);
			addUiFieldToMap(ControlType.REFERRING_FACILITY.getSectionName(), ControlType.REFERRING_FACILITY.getColumnName(), this.referToFacilityForm.getFacilitySelector());
			addUiFieldToMap(ControlType.RELATED_ADMISSION.getSectionName(), ControlType.RELATED_ADMISSION.getColumnName(), relatedAdmissionItem);
			addUiFieldToMap(ControlType.USER_SERVICE_1.getSectionName(), ControlType.USER_SERVICE_1.getColumnName(), userServiceSelect1);
			addUiFieldToMap(ControlType.USER_SERVICE_2.getSectionName(), ControlType.USER_SERVICE_2.getColumnName(), userServiceSelect2);
			addUiFieldToMap(ControlType.USER_SERVICE_3.getSectionName(), ControlType.USER_SERVICE_3.getColumnName(), userServiceSelect3);
			addUiFieldToMap(ControlType.USER_SERVICE_NOTE1.getSectionName(), ControlType.USER_SERVICE_NOTE1.getColumnName(), userServiceNote1);
			addUiFieldToMap(ControlType.USER_SERVICE_NOTE2.getSectionName(), ControlType.USER_SERVICE_NOTE2.getColumnName(), userServiceNote2);
			addUiFieldToMap(ControlType.USER_SERVICE_NOTE3.getSectionName(), ControlType.USER_SERVICE_NOTE3.getColumnName(), userServiceNote3);
			addUiFieldToMap(ControlType.CLOSE_REASON.getSectionName(), ControlType.CLOSE_REASON.getColumnName(), closeReasonItem);
			// This calls getCloseEventWindow rather than reading the field. That way the close
			// window's reason selector gets mapped even if the window has not been shown yet.
			addUiFieldToMap(ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(), ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), getCloseEventWindow());
			addUiFieldToMap(ControlType.DECISION_DATE.getSectionName(), ControlType.DECISION_DATE.getColumnName(), decisionDateItem);
			addUiFieldToMap(ControlType.EVENT_MANAGER_NAME.getSectionName(), ControlType.EVENT_MANAGER_NAME.getColumnName(), eventManagerNameItem);
			addUiFieldToMap(ControlType.EVENT_MANAGEMENT_STATUS.getSectionName(), ControlType.EVENT_MANAGEMENT_STATUS.getColumnName(), eventManagerStatusItem);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS1.getSectionName(), ControlType.SERVICE_DIAGNOSIS1.getColumnName(), serviceDiagnosis1);
			addUiFieldToMap(ControlType.SERVICE_INFORMATION_STATUS_REASON.getSectionName(), ControlType.SERVICE_INFORMATION_STATUS_REASON.getColumnName(), serviceInformationStatusReasonItem);
			addUiFieldToMap(ControlType.END_DATE.getSectionName(), ControlType.END_DATE.getColumnName(), serviceEndDate);
			addUiFieldToMap(ControlType.SERVICE_REQUEST_DATE.getSectionName(), ControlType.SERVICE_REQUEST_DATE.getColumnName(), serviceRequestDate);
			addUiFieldToMap(ControlType.AUTHORIZATION_NUMBER.getSectionName(), ControlType.AUTHORIZATION_NUMBER.getColumnName(), authorizationNumberItem);
			addUiFieldToMap(ControlType.SERVICE_PRIMARY_COMMENTS.getSectionName(), ControlType.SERVICE_PRIMARY_COMMENTS.getColumnName(), serviceComments);
			addUiFieldToMap(ControlType.SERVICE_DSM1.getSectionName(), ControlType.SERVICE_DSM1.getColumnName(), serviceDsm1);
			addUiFieldToMap(ControlType.SERVICE_DSM2.getSectionName(), ControlType.SERVICE_DSM2.getColumnName(), serviceDsm2);
			addUiFieldToMap(ControlType.SERVICE_DSM3.getSectionName(), ControlType.SERVICE_DSM3.getColumnName(), serviceDsm3);
			addUiFieldToMap(ControlType.SERVICE_DSM4.getSectionName(), ControlType.SERVICE_DSM4.getColumnName(), serviceDsm4);

			// The line item widget registers its own fields only when it exists. If it is created
			// after the map is first built, its fields are never added, because this block does
			// not run again.
			if (lineItemsCanvas != null) {
				lineItemsCanvas.addLineItemFieldsToUIMap();
			}
		}
	}

	/**
	 * The facility ID and address sequence are passed straight to the selector. The selector alone
	 * decides how the pair is matched to an entry.
	 */
	@Override
	public void setReferringFacilityID(String facilityId, Integer addressSeq) {
		this.referToFacilityForm.getFacilitySelector().setFacilityFromPipedDescription(facilityId, addressSeq);
	}
}
