package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedEvent;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ServiceEventViewImpl
	extends AbstractView<ServiceEventPresenter>
	implements ServiceEventView, CreateTabView {

	private ViewModeType _viewModeType;
	private boolean      userCanEditEvent;
	private final TabSet rootTabSet  = new TabSetExtendedTabClose();
	private Tab          detailsTab;
	private Tab          reviewTab;

	private LineItemWidget lineItemsCanvas;

	// the primary widgets of this screen
	private ReviewListGrid           reviewRequestsListGrid;
	private ValuesManager            valueManager                = new ValuesManager();
	private ComboBoxItem             eventManagerNameItem;
	private ComboBoxItem             eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private StaticTextItem           createdByItem;
	private StaticTextItem           closeDateItem;
	private StaticTextItem           closeReasonItem;
	private ComboBoxItem             serviceInformationStatusItem;
	private ComboBoxItem             serviceInformationStatusReasonItem;
	private StaticTextItem           recordedDateItem;
	private RelativeDateItem         serviceRequestDate;
	private TimeItem                 serviceRequestTime;
	private ComboBoxItem             communicationTypeItem;
	private RelativeDateItem         decisionDateItem;
	private RelativeDateItem         decisionSentDateItem;
	private ComboBoxItem             authorizedBy;
	private EventMemberCoverageSelectItem memberCoverageItem;
	private TextItem                 authorizationNumberItem;
	private MemberCoverageLookupIdDTO savedMemberCoverageId;
	private RelativeDateItem         serviceStartDate;
	private RelativeDateItem         serviceEndDate;
	private ComboBoxItem             benefitLevelItem;
	private ComboBoxItem             userServiceSelect1;
	private ComboBoxItem             userServiceSelect2;
	private ComboBoxItem             userServiceSelect3;

	private TextAreaWithCounterPanel userServiceNote1;
	private TextAreaWithCounterPanel userServiceNote2;
	private TextAreaWithCounterPanel userServiceNote3;

	private ProviderSelectForm       referToProviderForm;
	private FacilitySelectForm       referToFacilityForm;
	private StaticTextItem           memberPcp;

	private HiddenItem               facilityInPlanFlag;
	private HiddenItem               providerInPlanFlag;
	private HiddenItem               facilityInRiskGroupFlag;
	private HiddenItem               providerInRiskGroupFlag;

	private DsmSelectItem serviceDsm1;
	private DsmSelectItem serviceDsm2;
	private DsmSelectItem serviceDsm3;
	private DsmSelectItem serviceDsm4;

	private CodeDescSelectItem serviceDiagnosis1;
	private CodeDescSelectItem serviceDiagnosis2;
	private CodeDescSelectItem serviceDiagnosis3;
	private CodeDescSelectItem serviceDiagnosis4;

	private TextAreaWithCounterPanel serviceComments;

	private HiddenItem serviceKind;

	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

	@Override
	public String getReferringFacilityID() {
		// Id of the facility currently chosen in the 'Refer To' facility selector.
		return referToFacilityForm.getFacilitySelector().getFacilityId();
	}

	/**
	 * Returns the facility AddressSeq of the chosen 'Refer To' facility.
	 */
	@Override
	public String getReferringFacilityAddressSeg() {
		return referToFacilityForm.getFacilitySelector().getFacilityAddressSeq();
	}

	@Override
	public void addReviewRequestsTab() {
		// Builds the review tab at most once. Later calls leave the existing tab and grid in
		// place.
		if (reviewTab == null) {
			// The cast requires the presenter to be a ServiceEventPresenterImpl. Any other
			// presenter type throws ClassCastException here.
			MemberReviewTabManagement memberReviewTabManagement =
				(ServiceEventPresenterImpl) getPresenter();
			reviewRequestsListGrid = getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(
				memberReviewTabManagement, this);
			reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab(
				memberReviewTabManagement, this, reviewRequestsListGrid);
			rootTabSet.addTab(reviewTab);
		}
	}

	@Override
	public ArrayList<String> validate() {
		// Messages collect in a fixed order: form-list checks, then the three note panels, then
		// line items, then ValuesManager errors. The user sees them in this order.
		ArrayList<String> messageList = ValidationHelper.validateFormList(formList);
		ValidationHelper.validateValidatable(messageList, userServiceNote1);
		ValidationHelper.validateValidatable(messageList, userServiceNote2);
		ValidationHelper.validateValidatable(messageList, userServiceNote3);
		messageList.addAll(lineItemsCanvas.validate());

		// iterate through all the form fields and create messages with the form
		// field's respective titles for list items
		Map oldValues = valueManager.getChangedValues();
		boolean isValid = true;
		// Every changed field is checked, not just the first one that fails. The short-circuit
		// only skips the validate() call once an earlier field has failed, so isValid is not read
		// again after this loop.
		for (Object field : oldValues.keySet()) {
			isValid = isValid && valueManager.getItem((String)field).validate();
		}

		// getErrors() can return null when nothing has been validated. The guard lets validate()
		// still return the messages collected above.
		Map errors = valueManager.getErrors();
		if (errors != null) {
			for (Object obj : errors.entrySet()) {
				Map.Entry entry = (Map.Entry) obj;
				String field = (String)entry.getKey();
				// Falls back to the raw field name when the ValuesManager has no item for that
				// key, so a message is never lost for lack of a title.
				String title = field;

				FormItem item = valueManager.getItem(field);

				if (item != null) {
					title = item.getTitle();
				}
				// An error value may be one String or a List of them. For a List of two errors on
				// "Decision Date", two separate "Decision Date: ..." lines are added. Any other
				// non-null type is added once through String.valueOf.
				Object fieldErrors = entry.getValue();
				if (fieldErrors instanceof String) {
					messageList.add(title + ": " + (String)fieldErrors);
				} else if (fieldErrors instanceof List) {
					for (Object fieldError : (List)fieldErrors) {
						messageList.add(title + ": " + String.valueOf(fieldError));
					}
				} else if (fieldErrors != null) {
					messageList.add(title + ": " + String.valueOf(fieldErrors));
				}
			}
		}

		// The full list is shown even when it is empty, so messages from an earlier failed run are
		// replaced.
		setErrorMessages(messageList);

		// The details tab is selected on failure because the fields that carry errors live there,
		// not on the review tab.
		if (messageList.size() > 0) {
			ensureDetailsTabIsShowing();
		}

		return messageList;
	}

	public void ensureDetailsTabIsShowing() {
		rootTabSet.selectTab(detailsTab);
	}

	@Override
	public void setServiceKind(String eventKind) {
		serviceKind.setValue(eventKind);
	}

	@Override
	public String getServiceKind() {
		return (String)serviceKind.getValue();
	}

	@Override
	public void setProviderDisplayInPlan(boolean inPlan) {
		referToProviderForm.setProviderDisplayInPlan(inPlan);
	}

	@Override
	public void setProviderDisplayInRiskGroup(boolean inRiskGroup) {
		referToProviderForm.setProviderDisplayInRiskGroup(inRiskGroup);
	}

	@Override
	public void setFacilityDisplayInPlan(boolean inPlan) {
		referToFacilityForm.setFacilityDisplayInPlan(inPlan);
	}

	@Override
	public void setFacilityDisplayInRiskGroup(boolean inRiskGroup) {
		referToFacilityForm.setFacilityDisplayInRiskGroup(inRiskGroup);
	}

	@Override
	public void setUserCanEditEvent(boolean userCanEditEvent) {
		this.userCanEditEvent = userCanEditEvent;
	}

	@Override
	public boolean getUserCanEditEvent() {
		return userCanEditEvent;
	}

	@Override
	public Boolean getIsFacilityInRiskGroupFlag() {
		// These hidden flags hold Boolean values set through the matching setters. They read as
		// null until set.
		return (Boolean)facilityInRiskGroupFlag.getValue();
	}

	@Override
	public Boolean getIsProviderInRiskGroupFlag() {
		return (Boolean)providerInRiskGroupFlag.getValue();
	}

	@Override
	public Boolean getIsFacilityInPlanFlag() {
		return (Boolean)facilityInPlanFlag.getValue();
	}

	@Override
	public Boolean getIsProviderInPlanFlag() {
		return (Boolean)providerInPlanFlag.getValue();
	}

	@Override
	public void setIsFacilityInRiskGroupFlag(Boolean flag) {
		facilityInRiskGroupFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInRiskGroupFlag(Boolean flag) {
		providerInRiskGroupFlag.setValue(flag);
	}

	@Override
	public void setIsFacilityInPlanFlag(Boolean flag) {
		facilityInPlanFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInPlanFlag(Boolean flag) {
		providerInPlanFlag.setValue(flag);
	}

	@Override
	public void setOutOfNetworkDropDown() {
		referToProviderForm.setOutOfNetworkDropDown();
	}

	@Override
	public boolean isReadOnly() {
		// Only CREATE and EDIT are editable. Every other mode, including any added later, is
		// read-only.
		switch (_viewModeType) {
	    case CREATE:
	    case EDIT:
	      return false;

	    default:
	      return true;
		}
	}

	@Override
	public String getServiceDateLabelAsString() {
		// Returns an empty label when the service start date item has not been created yet.
		if (serviceStartDate != null)
			return serviceStartDate.getTitle();
		return "";
	}

	@Override
	public String getMemberCoverageLabelAsString() {
		return memberCoverageItem.getTitle();
	}

	@Override
	public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverageDTO) {
		// A null DTO leaves the current selection and handlers untouched. This happens when no
		// saved or model coverage id matches the list.
		if (memberCoverageDTO == null) {
			return;
		}

		String id = MemberCoverageUtil.getMemberCoverageId(memberCoverageDTO);
		memberCoverageItem.setValue(id);
		// In-plan and in-risk checks must wait for the coverage options to load, because the
		// selected record is not available until then. Each call registers one more handler.
		memberCoverageItem.addDataArrivedHandler(new DataArrivedHandler() {
			@Override
			public void onDataArrived(DataArrivedEvent event) {
				checkInPlanInRisk();
			}
		});
	}


	@Override
	public void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO>memberCoverageList) {
		MemberCoverageLookupDTO memberCoverageDTO = null;
		// A coverage the user saved in this view takes precedence over the one stored on the
		// model.
		if (savedMemberCoverageId != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, savedMemberCoverageId);
		} else if (getPresenter().getModel().getMemberCoverageLookupId() != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList,
				 getPresenter().getModel().getMemberCoverageLookupId());
		}
		setMemberCoverageValue(memberCoverageDTO);
	}

	@Override
	public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
		// Returns null while the options have not arrived or nothing is selected.
		ListGridRecord currentRecord = memberCoverageItem.getSelectedRecord();
		if (currentRecord != null) {
			MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(currentRecord.getJsObj());
			return memberCoverageRecord.convertToMemberCoverageLookupId();
		} else {
			return null;
		}
	}

	@Override
	public void saveSelectedMemberCoverage() {
		// Snapshot used by setPreviousMemberCoverageValue to restore the choice after the coverage
		// list is reloaded.
		savedMemberCoverageId = getSelectedMemberCoverage();
	}

	@Override
	public EventType getEventType() {
		return EventType.SERVICE;
	}

	@Override
	public Date getEventDateValue() {
		// The service start date serves as the event date for this event type.
		return CalendarUtil.getRelativeDateItemValue(serviceStartDate);
	}

	@Override
	public String getEventLabel() {
		return getServiceDateLabelAsString();
	}

	@Override
	public void setEventDate(Date date) {
	}

	@Override
	public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto) {}

	@Override
	public boolean getFacilityDisplayInPlan() {
		return false;
	}

	@Override
	public boolean getFacilityDisplayInRiskGroup() {
		return false;
	}

	@Override
	public boolean getProviderDisplayInPlan() {
		return false;
	}

	@Override
	public boolean getProviderDisplayInRiskGroup() {
		return false;
	}

	@Override
	public void setReferToProviderDisplayInPlan(Boolean inPlanFlag) {
	}

	@Override
	public void setReferToProviderDisplayInRiskGroup(Boolean inRiskGroupFlag) {
	}

	@Override
	public void setReferringFacilityDisplayInPlan(Boolean inPlanFlag) {
	}

	@Override
	public void setReferringFacilityDisplayInRiskGroup(Boolean inRiskGroupFlag) {
	}

	@Override
	public void refreshReviewListGrid() {
		// On first use, this builds and adds the review tab instead of fetching. The grid is only
		// created inside addReviewRequestsTab.
		if (reviewRequestsListGrid == null) {
			addReviewRequestsTab();
		} else if (reviewRequestsListGrid != null) {
			// The cache is dropped before fetchData so the grid reloads from the server instead of
			// reusing rows filtered by older criteria.
			reviewRequestsListGrid.invalidateCache();
			Criteria criteria = new Criteria();
			criteria.addCriteria("memberID", getPresenter().getModel().getMemberId());
			// An event sequence of 0 is treated as unsaved. The grid then filters by case
			// sequence. If both are 0, only member and Open status narrow the fetch.
			if (getPresenter().getModel().getEventSeq() != 0) {
				criteria.addCriteria("regardingEventSeq", String.valueOf(getPresenter().getModel().getEventSeq()));
			} else if (getPresenter().getModel().getCaseSeq() != 0) {
				criteria.addCriteria("regardingCaseSeq", String.valueOf(getPresenter().getModel().getCaseSeq()));
			}
			criteria.addCriteria("status", AppealStatusType.Open.toString());
			reviewRequestsListGrid.fetchData(criteria);
		}

		// Selects the last tab, which is the review tab when addReviewRequestsTab was the last
		// call to add one.
		rootTabSet.selectTab(rootTabSet.getTabs().length - 1);
	}

	@Override
	public void decisionDateSetValidators() {
		// Decision date must be on or after the request date. Both fields are revalidated on
		// change so an error on the other field clears when this one is corrected.
		ValidationHelper.addValidators(decisionDateItem, new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, serviceRequestDate));
		decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
		decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(serviceRequestDate));
	}

	@Override
	public void serviceRequestDateSetValidators() {
		// Mirror of the decision-date rule, checked from the request date's side, so either field
		// can show the error.
		ValidationHelper.addValidators(serviceRequestDate,
									   new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, decisionDateItem));
		serviceRequestDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(serviceRequestDate));
		serviceRequestDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
	}

	@Override
	public void serviceStartDateSetValidators() {
		// Start must be on or before end. A change here revalidates the end date. The start date
		// itself is validated by its own validator.
		ValidationHelper.addValidators(serviceStartDate,
									   new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, serviceEndDate));
		serviceStartDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(serviceEndDate));
		serviceStartDate.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				// Line items may not be built yet. A cleared or non-Date value passes null so line
				// items drop their start bound.
				if (lineItemsCanvas != null) {
					Date startDate = null;
					if (event.getValue() instanceof Date) {
						startDate = (Date) event.getValue();
					}

					lineItemsCanvas.setParentStartDate(startDate);
				}

			}
		});
	}

	@Override
	public void serviceEndDateSetValidators() {
		// End must be on or after start. Changes are pushed to line items as their upper bound, or
		// null when cleared.
		ValidationHelper.addValidators(serviceEndDate,
									   new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, serviceStartDate));
		serviceEndDate.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (lineItemsCanvas != null) {
					Date endDate = null;
					if (event.getValue() instanceof Date) {
						endDate = (Date) event.getValue();
					}

					lineItemsCanvas.setParentEndDate(endDate);
				}
			}
		});
	}

	@Override
	public String getAutomationIdPrefix() {
		// Prefix for automation ids of widgets in this view. Changing it changes every generated
		// id.
		return "ServiceEvent";
	}

	@Override
	public String getEventManagerNameValue() {
		return eventManagerNameItem.getValueAsString();
	}

	@Override
	public String getServiceCommentsValue() {
		return serviceComments.getValue();
	}

	@Override
	public String getServiceNotes1Value() {
		return userServiceNote1.getValue();
	}

	@Override
	public String getServiceNotes2Value() {
		return userServiceNote2.getValue();
	}
	
	@Override
	public String getServiceNotes3Value() {
		return userServiceNote3.getValue();
	}

	@Override
	public String getMemberPcpValue() {
		return (String)memberPcp.getValue();
	}

	@Override
	public Date getDecisionSentDateItemValue() {
		return CalendarUtil.getRelativeDateItemValue(decisionSentDateItem);
	}

	@Override
	public String getAuthorizationNumberItem() {
		return authorizationNumberItem.getValueAsString();
	}

	@Override
	public void setAuthorizationNumberItem(String autorizationNumber) {
		authorizationNumberItem.setValue(autorizationNumber);
	}

	@Override
	public String getCreatedByItemValue() {
		return (String)createdByItem.getValue();
	}

	@Override
	public String getCloseDateItemValue() {
		return (String)closeDateItem.getValue();
	}

	@Override
	public String getCloseReasonItemValue() {
		return (String)closeReasonItem.getValue();
	}

	@Override
	public String getServiceDsm1Value() {
		return serviceDsm1.getValueAsString();
	}

	@Override
	public String getServiceDsm2Value() {
		return serviceDsm2.getValueAsString();
	}

	@Override
	public String getServiceDsm3Value() {
		return serviceDsm3.getValueAsString();
	}

	/**
	 * Returns the item itself, unlike the other DSM getters, which return string values.
	 */
	@Override
	public DsmSelectItem getServiceDsm4Value() {
		return serviceDsm4;
	}

	@Override
	public String getEventManagerNameItemValue() {
		return eventManagerNameItem.getValueAsString();
	}

	@Override
	public String getEventManagerStatusItemValue() {
		return eventManagerStatusItem.getValueAsString();
	}

	@Override
	public void refreshEventManagementCaseList() {
		eventManagerCaseItem.fetchData();
	}

	@Override
	public String getEventManagerCaseItemValue() {
		return eventManagerCaseItem.getValueAsString();
	}

	@Override
	public String getServiceInformationStatus() {
		return serviceInformationStatusItem.getValueAsString();
	}

	@Override
	public ComboBoxItem getServiceInformationStatusReason() {
		return serviceInformationStatusReasonItem;
	}

	@Override
	public String getServiceInformationStatusReasonValue() {
		return serviceInformationStatusReasonItem.getValueAsString();
	}

	@Override
	public String getRecordedDateItem() {
		return (String)recordedDateItem.getValue();
	}

	@Override
	public Date getServiceRequestDateValue() {
		return CalendarUtil.getRelativeDateItemValue(serviceRequestDate);
	}

	@Override
	public String getServiceRequestTimeValue() {
		// Returns the displayed text rather than the stored value, so the result follows the
		// item's display format.
		return serviceRequestTime.getDisplayValue();
	}

	@Override
	public String getCommunicationTypeItemValue() {
		return communicationTypeItem.getValueAsString();
	}

	@Override
	public String getAuthorizedByValue() {
		return authorizedBy.getValueAsString();
	}


	@Override
	public String getUserServiceSelect1Value() {
		return userServiceSelect1.getValueAsString();
	}

	@Override
	public String getUserServiceSelect2Value() {
		return userServiceSelect2.getValueAsString();
	}


	@Override
	public String getUserServiceSelect3Value() {
		return userServiceSelect3.getValueAsString();
	}

	@Override
	public String getUserServiceNote1Value() {
		return userServiceNote1.getValue();
	}

	@Override
	public String getUserServiceNote2Value() {
		return userServiceNote2.getValue();
	}

	@Override
	public String getUserServiceNote3Value() {
		return userServiceNote3.getValue();
	}

	@Override
	public FacilitySelectForm getReferToFacilityForm() {
		return referToFacilityForm;
	}

	@Override
	public FormItemIcon getReferToProviderIcon() {
		return referToProviderForm.getProviderSelector().getIcon("Details");
	}

	@Override
	public String getReferToProviderId() {
		return referToProviderForm.getProviderId();
	}

	@Override
	public String getReferToProviderAddressSeq() {
		return referToProviderForm.getProviderAddressSeq();
	}

	@Override
	public void setReferToProviderId(String id, Integer addressSeq) {
		referToProviderForm.setProviderId(id, addressSeq);
	}



	@Override
	public String getServiceDiagnosis1Value() {
		return serviceDiagnosis1.getValueAsString();
	}

	@Override
	public String getServiceDiagnosis2Value() {
		return serviceDiagnosis2.getValueAsString();
	}

	@Override
	public String getServiceDiagnosis3Value() {
		return serviceDiagnosis3.getValueAsString();
	}

	@Override
	public String getServiceDiagnosis4Value() {
		return serviceDiagnosis4.getValueAsString();
	}



	@Override
	public String getBenefitLevelItemValue() {
		return benefitLevelItem.getValueAsString();
	}

	@Override
	public String getEventManagementStatusValue() {
		return eventManagerStatusItem.getValueAsString();
	}

	@Override
	public String getEventManagementCaseValue() {
		return eventManagerCaseItem.getValueAsString();
	}


}
