package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureDatesValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.handler.ServiceEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.ServiceInformationStatusChangedHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * View for a service event: holds the form items, and the presenter drives it through setters,
 * getters and handler registration. Most members assume their items were built before use; only
 * memberCoverageItem and lineItemsCanvas are null-checked here.
 */
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView,
	CreateTabView {

	private WarningMessagesPanel warningMessagePanel;
	private String userId;
	private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();
	private Tab appealTab;
	private LineItemWidget lineItemsCanvas;
	private AppealListGrid appealListGrid;
	private EventsToolbarImageControl[] eventsToolbarImageControlList;
	private ValuesManager valueManager = new ValuesManager();
	private ErrorMessagesPanel errorMessagePanel;
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private ComboBoxItem serviceInformationStatusItem;
	private ComboBoxItem serviceInformationStatusReasonItem;
	private RelativeDateItem serviceRequestDate;
	private TimeItem serviceRequestTime;
	private ComboBoxItem communicationTypeItem;
	private RelativeDateItem decisionDateItem;
	private RelativeDateItem decisionSentDateItem;
	private ComboBoxItem authorizedBy;
	private EventMemberCoverageSelectItem memberCoverageItem;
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
	private ProviderSelectForm referToProviderForm;
	private FacilitySelectForm referToFacilityForm;
	private StaticTextItem memberPcp;
	private final SectionStackSection diagnosisSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
		+ " Diagnosis and DSM IV Codes");
	private DsmSelectItem serviceDsm1;
	private DsmSelectItem serviceDsm2;
	private DsmSelectItem serviceDsm3;
	private DsmSelectItem serviceDsm4;
	private CodeDescSelectItem serviceDiagnosis1;
	private CodeDescSelectItem serviceDiagnosis2;
	private CodeDescSelectItem serviceDiagnosis3;
	private CodeDescSelectItem serviceDiagnosis4;
	private TextAreaWithCounterPanel serviceComments;
	private ManagerTransferWindow eventManagerTransferWindow;

	public void setEventManagerNameValue(String eventManagerName) {
		eventManagerNameItem.setValue(eventManagerName);
	}

	public void EventManagerNameClear() {
		eventManagerNameItem.clearValue();
	}

	public void setEventManagerStatusItemValue(String eventMgmtStatus) {
		eventManagerStatusItem.setValue(eventMgmtStatus);
	}

	public void setEventManagementCaseValue(Integer caseSeq) {
		eventManagerCaseItem.setValue(caseSeq);
	}

	public void setServiceRequestTimeValue(String time) {
		serviceRequestTime.setValue(time);
	}

	public void setServiceRequestDateValue(String requestDate) {
		serviceRequestDate.setValue(requestDate);
	}

	public void setCommunicationTypeItemValue(String communicationType) {
		communicationTypeItem.setValue(communicationType);
	}

	public void setDecisionSentDateItemValue(Date decisionSentDate) {
		decisionSentDateItem.setValue(decisionSentDate);
	}

	public void setAuthorizedByValue(Object authorizedByCcmsId) {
		authorizedBy.setValue(authorizedByCcmsId);
	}

	public void setServiceInformationStatusValue(String eventStatus) {
		serviceInformationStatusItem.setValue(eventStatus);
	}

	public void setServiceInformationStatusReasonValue(String statusReason) {
		serviceInformationStatusReasonItem.setValue(statusReason);
	}

	public void setServiceStartDateValue(Date startDate) {
		serviceStartDate.setValue(startDate);
	}

	public void setRelatedAdmissionItemValue(Integer relatedAdmission) {
		relatedAdmissionItem.setValue(relatedAdmission);
	}

	public void setBenefitLevelItemValue(String benefitLevel) {
		benefitLevelItem.setValue(benefitLevel);
	}

	public void setUserServiceSelect1Value(String userService1) {
		userServiceSelect1.setValue(userService1);
	}

	public void setUserServiceSelect2Value(String userService2) {
		userServiceSelect2.setValue(userService2);
	}

	public void setUserServiceSelect3Value(String userService3) {
		userServiceSelect3.setValue(userService3);
	}

	public void setServiceNotes1Value(String userServiceNote1) {
		this.userServiceNote1.setValue(userServiceNote1);
	}

	public void setServiceNotes2Value(String userServiceNote2) {
		this.userServiceNote2.setValue(userServiceNote2);
	}

	public void setServiceNotes3Value(String userServiceNote3) {
		this.userServiceNote3.setValue(userServiceNote3);
	}

	/**
	 * The event date is the service start date, with the same null-on-failure behaviour.
	 */
	public Date getEventDate() {
		return getServiceStartDateValue();
	}

	/**
	 * Unlike the start date, failures here are not caught and reach the caller.
	 */
	public Date getServiceEndDateValue() {
		return CalendarUtil.getRelativeDateItemValue(serviceEndDate);
	}

	public String getRelatedAdmissionItemValue() {
		return relatedAdmissionItem.getValueAsString();
	}

	public String getEventManagerNameDisplayValue() {
		return eventManagerNameItem.getDisplayValue();
	}

	/**
	 * Any failure while reading the date is logged at debug level and returned as null, so callers
	 * must treat null as both "empty" and "unreadable".
	 */
	public Date getServiceStartDateValue() {
		Date startValueAsDate = null;
		try {
			startValueAsDate = CalendarUtil.getRelativeDateItemValue(serviceStartDate);
		} catch (Exception e) {
			GwtLogger.debug("Error occurred in ServiceEventViewImpl: " + e);
		}
		return startValueAsDate;
	}

	public RelativeDateItem getServiceStartDate() {
		return serviceStartDate;
	}

	/**
	 * The version is passed with the code so the item can resolve the code against that ICD
	 * version.
	 */
	public void setServiceDiagnosis1Value(String serviceDiagnosis1, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis1.setDisplayValue(serviceDiagnosis1, icdVersion);
	}

	public void setServiceDiagnosis2Value(String serviceDiagnosis2, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis2.setDisplayValue(serviceDiagnosis2, icdVersion);
	}

	public void setServiceDiagnosis3Value(String serviceDiagnosis3, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis3.setDisplayValue(serviceDiagnosis3, icdVersion);
	}

	public void setServiceDiagnosis4Value(String serviceDiagnosis4, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis4.setDisplayValue(serviceDiagnosis4, icdVersion);
	}

	public void setServiceDsm1Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm1.setDSMValue(serviceDsm);
	}

	public void setServiceDsm2Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm2.setDSMValue(serviceDsm);
	}

	public void setServiceDsm3Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm3.setDSMValue(serviceDsm);
	}

	public void setServiceDsm4Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm4.setDSMValue(serviceDsm);
	}

	public void setServiceCommentsValue(String comments) {
		serviceComments.setValue(comments);
	}

	public void getEventManagementStatusFocus() {
		eventManagerNameItem.focusInItem();
	}

	public String getServiceInformationStatusValue() {
		return serviceInformationStatusItem.getValueAsString();
	}

	/**
	 * The LinkedHashMap keeps insertion order, which becomes the option order in the select.
	 */
	public void setUserServiceSelect1Values(LinkedHashMap<String, String> userService1Data) {
		userServiceSelect1.setValueMap(userService1Data);
	}

	public void setUserServiceSelect2Values(LinkedHashMap<String, String> userService2Data) {
		userServiceSelect2.setValueMap(userService2Data);
	}

	public void setUserServiceSelect3Values(LinkedHashMap<String, String> userService3Data) {
		userServiceSelect3.setValueMap(userService3Data);
	}

	/**
	 * An empty or null PCP clears the item instead of setting an empty value.
	 */
	public void setMemberPcpValue(String memberPcp) {
		if(StringUtil.isNotEmpty(memberPcp)){
			this.memberPcp.setValue(memberPcp);
		}
		else
		{
			this.memberPcp.clearValue();
		}

	}

	/**
	 * The map is handed to the sort helper, so the select shows entries in that helper's order.
	 */
	public void setRelatedAdmissionItemValues(LinkedHashMap<String, String> sort) {
		ControlItemSortHelper.setSelectItemToSortedDsFromMap(relatedAdmissionItem, sort);
	}

	public void setEventManagerNameChangedHandler(ServiceEventChangeManagerIdHandler serviceEventChangeManagerIdHandler) {
		eventManagerNameItem.addChangedHandler(serviceEventChangeManagerIdHandler);
	}

	public void setServiceStartDateChangedHandler(ChangedHandler handler) {
		serviceStartDate.addChangedHandler(handler);
	}

	public void setServiceInformationStatusChangedHandler(ServiceInformationStatusChangedHandler serviceInformationStatusChangedHandler) {
		serviceInformationStatusItem.addChangedHandler(serviceInformationStatusChangedHandler);
	}

	public void getEventManagerNameFocus() {
		eventManagerNameItem.focusInItem();
	}

	public void getEventManagementStatusChangedHandler(ServiceEventManagementStatusChangeHandler changeHandler) {
		eventManagerStatusItem.addChangedHandler(changeHandler);
	}

	public void setEventManagerNameValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
		// The manager name becomes required whenever a manager status is present.
		ValidationHelper.addValidators(eventManagerNameItem,
			new RequireFormValueIfOtherFormValueExistsValidator(eventManagerStatusItem));
		// The name is revalidated on its own blur and also on blur or change of the status, so
		// editing either field updates the name's error state.
		eventManagerNameItem.addBlurHandler(validateThisField);
		eventManagerStatusItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerNameItem));
		eventManagerStatusItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerNameItem));
	}

	/**
	 * The decision sent date must be on or after both the request date and the decision date, and
	 * may not lie in the future.
	 */
	public void setDecisionSentDateValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
		ValidationHelper.addValidators(decisionSentDateItem, new CompareRelativeDateFieldsValidator(
			ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, serviceRequestDate));
		ValidationHelper
		.addValidators(decisionSentDateItem, new CompareRelativeDateFieldsValidator(
			ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, decisionDateItem), new NoFutureDatesValidator());
		// Only a change of the sent date itself triggers revalidation; changing the request or
		// decision date does not recheck it here.
		decisionSentDateItem.addChangedHandler(validateThisField);
	}

	public void setServiceDiagnosis1IdValue(String idValue) {
		serviceDiagnosis1.setIdValue(idValue);
	}

	/**
	 * The argument is passed straight to setDisabled, so true disables the reason item.
	 */
	public void setServiceInformationStatusReasonDisabled(boolean enabled) {
		serviceInformationStatusReasonItem.setDisabled(enabled);
	}

	public void clearServiceInformationStatusReasonValue() {
		serviceInformationStatusReasonItem.clearValue();
	}

	public void setEventManagementStatusValue(String value) {
		eventManagerStatusItem.setValue(value);
	}

	public String getServiceRequestTimeDisplayValue() {
		return serviceRequestTime.getDisplayValue();
	}

	/**
	 * These getters return the hidden id behind each diagnosis or DSM item, not its displayed
	 * text.
	 */
	public String getServiceDiagnosis1IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis1.getIdItem());
	}

	public String getServiceDiagnosis2IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis2.getIdItem());
	}

	public String getServiceDiagnosis3IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis3.getIdItem());
	}

	public String getServiceDiagnosis4IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis4.getIdItem());
	}

	public String getServiceDsm1IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm1.getIdItem());
	}

	public String getServiceDsm2IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm2.getIdItem());
	}

	public String getServiceDsm3IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm3.getIdItem());
	}

	public String getServiceDsm4IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm4.getIdItem());
	}

	/**
	 * The coverage item may not exist; the handler is then silently not registered.
	 */
	public void addMemberCoverageInRiskGroupInPlanChangedHandler(
		ServiceEventInRiskGroupInPlanChangedHandler serviceEventInRiskGroupInPlanChangedHandler) {
		if(memberCoverageItem != null) {
			memberCoverageItem.addChangedHandler(serviceEventInRiskGroupInPlanChangedHandler);
		}
	}

	public void addEventCaseChangedHandler(ChangedHandler handler) {
		eventManagerCaseItem.addChangedHandler(handler);
	}

	public String getEventManagerTransferWindowReminderSubjectValue() {
		return eventManagerTransferWindow.getReminderSubjectValue();
	}

	public void addWarningMessage(String message) {
		warningMessagePanel.addWarningMessage(message);
	}

	public void addWarningMessage(HStack horizontalstack) {
		warningMessagePanel.addWarningMessage(horizontalstack);
	}

	/**
	 * Shows or hides the reopen image in the events toolbar.
	 */
	public void setReopenAllowed(boolean reopenAllowed) {
		ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(eventsToolbarImageControlList,
			EventsToolbarImageType.REOPEN, reopenAllowed);
	}

	public void setEventManagerNameItemFocus() {
		eventManagerNameItem.focusInItem();
	}

	public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan) {
		referToFacilityForm.setDefaultParticipatingOnly(facilitiesInPlan);
	}

	public void setDefaultParticipatingProviderOnly(Boolean providersInPlan) {
		referToProviderForm.setDefaultParticipatingOnly(providersInPlan);
	}

	/**
	 * The tracker is updated before the title, so the tracker and the displayed title stay in step
	 * for the same version.
	 */
	public void setICDCodeVersionForEvent(Integer codeVersion) {
		icdVersionTracker.setCodeVersion(codeVersion);
		updateDiagnosisSectionTitle(codeVersion);
	}

	// Shows the ICD code version in the section title when a non-zero version is set.
	private void updateDiagnosisSectionTitle(Integer codeVersion) {
		// A null or 0 version gives " Diagnosis  and DSM IV Codes "; any other version puts its
		// description in parentheses after "Diagnosis".
		String diagnosisSectionTitle = Canvas.imgHTML("providersSection.png") + " Diagnosis "
			+ (codeVersion == null || codeVersion == 0 ? "" : "(" + EventConfigHelper.getDescriptionForICDCodeVersion(codeVersion) + ")")
			+ " and DSM IV Codes ";
		diagnosisSection.setTitle(diagnosisSectionTitle);
	}

	/**
	 * Asks the tracker for the version, so it may differ from the last value passed to
	 * setICDCodeVersionForEvent.
	 */
	public Integer getCodeVersion() {
		return icdVersionTracker.determineVersion();
	}

	public void evaluateDiagnosisState() {
		// The tracker decides whether the ICD version is locked; the title then shows the resolved
		// version, and a value of 0 drops the version text from the title.
		int icdVersion = icdVersionTracker.evaluateVersionLock();
		updateDiagnosisSectionTitle(icdVersion);
	}

	/**
	 * All four diagnosis items get the same version list, setting value and default.
	 */
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList,
		Integer icdCodeVersionSettingValue, Integer icdCodeVersionDefaultValue) {
		serviceDiagnosis1.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
		serviceDiagnosis2.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
		serviceDiagnosis3.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
		serviceDiagnosis4.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
	}

	/**
	 * The first call builds the appeal tab instead of refreshing a grid.
	 */
	public void refreshAppealListGrid() {
		// The appeal tab is created lazily on first refresh; later calls only reload the grid in
		// the existing tab.
		if(appealTab == null) {
			addAppealTab();
		} else {
			refreshListGrid(appealListGrid);
		}
	}

	/**
	 * Status and reason are not applied by this view.
	 */
	public void setEventStatusAndReason(String status, String statusReason) {

	}

	public void addErrorMessage(String message) {
		errorMessagePanel.addErrorMessage(message);

	}

	@Override
	public void clearErrorMessages() {
		// Order matters: errors are cleared and values reset on the shared ValuesManager before
		// the error panel is emptied, so no stale field error stays highlighted after the panel
		// shows none.
		valueManager.clearErrors(true);
		valueManager.resetValues();
		// Passing an empty list, not null, empties the panel.
		errorMessagePanel.setErrorMessages(new ArrayList<String>());
	}

	/**
	 * These interface methods do nothing; the facility and provider getters always return null.
	 */
	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos) {

	}

	@Override
	public void setFacilityId(String facilityId) {

	}

	@Override
	public String getFacilityId() {
		return null;
	}

	@Override
	public void setProviderId(String providerId) {

	}

	@Override
	public String getProviderId() {
		return null;
	}

	/**
	 * The out-of-network reason is read from and written to the refer-to provider form.
	 */
	public String getReferringProviderOutOfNetworkReason() {
		return referToProviderForm.getOutOfNetworkReason();
	}

	public void setReferringProviderOutOfNetworkReason(String reason) {
		referToProviderForm.setOutOfNetworkReason(reason);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Nothing is applied when either the line items canvas or the profile is null, including the
	 * out-of-network reason list.
	 */
	public void setProfile(ServiceEventProfile profile) {
		if (lineItemsCanvas != null && profile != null) {
			lineItemsCanvas.setStatusList(profile.getEventStatusList());
			lineItemsCanvas.setStatusReasonList(profile.getEventStatusReasonList());
			lineItemsCanvas.setPlaceOfServiceList(profile.getPlaceOfServiceList());
			lineItemsCanvas.setServiceTypeList(profile.getServiceTypeList());
			lineItemsCanvas.setUnitTypeList(profile.getUnitTypeList());
			setOutOfNetworkReasonList(profile.getOutOfNewtorkReasonList());
		}
	}

}
