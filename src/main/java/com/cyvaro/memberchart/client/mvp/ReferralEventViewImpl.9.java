package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedEvent;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView, CreateTabView
{
	private Tab appealTab;
	private LineItemWidget lineItemsCanvas;
	private AppealListGrid appealListGrid;
	private final IButton referralDsmExpandButton1 = new IButton();
	private final IButton referralDiagnosisExpandButton1 = new IButton();
	
	private boolean isReferralDiagnosis2Enabled = true,
					isReferralDiagnosis3Enabled = true,
					isReferralDiagnosis4Enabled = true,
					isReferralDsm1Enabled = true,
					isReferralDsm2Enabled = true,
					isReferralDsm3Enabled = true,
					isReferralDsm4Enabled = true;
	
	private ViewModeType _viewModeType;
	
	private ErrorMessagesPanel errorMessagePanel;
	
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem referralInformationStatusItem;
	private HiddenItem referralEventStatusItem;
	private ComboBoxItem referralInformationStatusReasonItem;
	private RelativeDateItem referralRequestDate;
	private RelativeDateItem decisionDateItem;
	private EventMemberCoverageSelectItem memberCoverageItem;
	private MemberCoverageLookupIdDTO savedMemberCoverageId;
	private RelativeDateItem referralStartDate;
	private RelativeDateItem referralEndDate;
	private ProviderSelectItemWithCoverage referringProviderItem;
	private ProviderSelectForm referToProviderForm;
	private FacilitySelectForm referringFacilityForm;
	private HiddenItem facilityInPlanFlag;
	private HiddenItem providerInPlanFlag;
	private HiddenItem providerInRiskGroupFlag;

	private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();
	
	private final SectionStackSection diagnosisSection = new SectionStackSection(Canvas.imgHTML("providersSection.png") 
			+ " Diagnosis and DSM IV Codes");
	
	private DsmSelectItem referralDsm1;
	private CodeDescSelectItem referralDiagnosis1;
	private CodeDescSelectItem referralDiagnosis2;
	private CodeDescSelectItem referralDiagnosis3;
	private CodeDescSelectItem referralDiagnosis4;
	
	private ManagerTransferWindow eventManagerTransferWindow;

	@Override
	public void setIsProviderInRiskGroupFlag(Boolean flag) 
	{
		providerInRiskGroupFlag.setValue(flag);
		
	}

	@Override
	public void setIsFacilityInPlanFlag(Boolean flag) 
	{
		facilityInPlanFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInPlanFlag(Boolean flag) 
	{
		providerInPlanFlag.setValue(flag);
	}

	@Override
	public void setOutOfNetworkDropDown() {
		referToProviderForm.setOutOfNetworkDropDown();
		
	}
	
	/*
	 * The view is editable only in CREATE and EDIT mode.
	 */
	@Override
	public boolean isReadOnly()
	{
		// Any mode other than CREATE or EDIT is read-only. A null mode throws NullPointerException
		// at the switch.
		switch(_viewModeType)
		{
			case CREATE:
			case EDIT:
				return false;
			default:
				return true;
		}
	}

	@Override
	public String getReferralDateLabelAsString()
	{
		String referralLabel = "";
		
		// This returns an empty string until the start date item exists.
		if (referralStartDate != null)
		{
			referralLabel = referralStartDate.getTitle();
		}
		
		return referralLabel;
	}
	
	@Override
	public String getMemberCoverageLabelAsString() {
		return memberCoverageItem.getTitle();
	}
	
	@Override
	public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverageDTO) {
		// A null coverage leaves the item unchanged and adds no data-arrived handler.
		if (memberCoverageDTO == null) {
			return;
		}
		String id = MemberCoverageUtil.getMemberCoverageId(memberCoverageDTO);
		memberCoverageItem.setValue(id);
        // Each call adds another handler that is never removed, so calling this repeatedly makes
        // checkInPlanInRisk run once per registration whenever coverage data arrives.
        memberCoverageItem.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {
                // The in-plan and in-risk check runs after the coverage list data has arrived,
                // because the selected record is not available before that.
                checkInPlanInRisk();
            }
        });
	}
	
	@Override
	public void setPreviousMemberCoverageValue(
			ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
		// A coverage id saved in this view takes priority over the model's id. If neither is set,
		// or no match is found in the list, nothing is selected.
		MemberCoverageLookupDTO memberCoverageDTO = null;
		if (savedMemberCoverageId != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, savedMemberCoverageId);
		} else if (getPresenter().getModel().getMemberCoverageLookupId() != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, getPresenter().getModel().getMemberCoverageLookupId());
		}
		setMemberCoverageValue(memberCoverageDTO);
	}
	
	@Override
	public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
		ListGridRecord currentRecord = memberCoverageItem.getSelectedRecord();
		if (currentRecord != null) {
			// The selected grid record is wrapped in a MemberCoverageRecord so that it can be
			// turned into a lookup id. With no selection the result is null.
			MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(currentRecord.getJsObj());
			return memberCoverageRecord.convertToMemberCoverageLookupId();
		}
		return null;
	}
	
	@Override
	public void saveSelectedMemberCoverage() {
		// This stores the current selection, or null if none is selected, so
		// setPreviousMemberCoverageValue can restore it after the coverage list reloads.
		savedMemberCoverageId = getSelectedMemberCoverage();
	}
	
	@Override
	public EventType getEventType()
	{
		return EventType.REFERRAL;
	}
	
	@Override
	public Date getEventDate()
	{
		// The event date is the referral start date.
		return CalendarUtil.getRelativeDateItemValue(getReferralStartDate());
	}
	
	@Override
	public String getEventLabel()
	{
		return getReferralDateLabelAsString();
	}
	
	@Override
	public void setEventDate(Date date)
	{
	}
	
	@Override
	public void setFacilityId(String facilityId)
	{
	}
	
	@Override
	public String getFacilityId()
	{
		return null;
	}
	
	@Override
	public void setProviderId(String providerId)
	{
	}
	
	@Override
	public String getProviderId()
	{
		return null;
	}
	
	@Override
	public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto)
	{
	}
	
	@Override
	public boolean getFacilityDisplayInPlan()
	{
		return false;
	}
	
	@Override
	public boolean getFacilityDisplayInRiskGroup()
	{
		return false;
	}
	
	@Override
	public boolean getProviderDisplayInPlan()
	{
		return false;
	}
	
	@Override
	public boolean getProviderDisplayInRiskGroup()
	{
		return false;
	}
	
	@Override
	public void setReferToProviderDisplayInPlan(Boolean inPlanFlag)
	{
	}
	
	@Override
	public void setReferToProviderDisplayInRiskGroup(Boolean inRiskGroupFlag)
	{
	}
	
	@Override
	public void setReferringFacilityDisplayInPlan(Boolean inPlanFlag)
	{
	}
	
	@Override
	public void setReferringFacilityDisplayInRiskGroup(Boolean inRiskGroupFlag)
	{
	}
	
    @Override
    public void decisionDateSetValidators()
    {
        // The decision date must be on or after the request date. Both fields are revalidated when
        // the decision date changes, so an error on either side clears once the pair is consistent
        // again.
        ValidationHelper.addValidators(decisionDateItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, referralRequestDate));
        
        // add method to validate on change
        decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
        
        // add method to revalidate on change
        decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(referralRequestDate));
    }

	@Override
	public void referralRequestDateSetValidators()
	{
		// This mirrors decisionDateSetValidators: the request date must be on or before the
		// decision date, and changing it revalidates the decision date.
		ValidationHelper.addValidators(referralRequestDate, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, decisionDateItem));
        
        // add method to revalidate on change
        referralRequestDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
		
	}

	@Override
	public void referralStartDateSetValidators()
	{
		// The start date must not be after the end date. Changing the start date revalidates the
		// end date, which holds the matching check.
		ValidationHelper.addValidators(referralStartDate, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, referralEndDate));
        
        // add method to revalidate on change
        referralStartDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(referralEndDate));
        
        // pass the new start date on to the line items
        referralStartDate.addChangedHandler(new ChangedHandler()
		{
			@Override
			public void onChanged(ChangedEvent event)
			{
				if(lineItemsCanvas != null)
				{
					// Any value that is not a Date, such as a cleared field, is passed to the line
					// items as null, so they never keep a stale start date.
					Date startDate = null;
					if (event.getValue() instanceof Date)
					{
						startDate = (Date)event.getValue();
					}
					lineItemsCanvas.setParentStartDate(startDate);
				}	
			}
		});
	}

	@Override
	public void referralEndDateSetValidators()
	{
		ValidationHelper.addValidators(referralEndDate, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, referralStartDate));
        
        // add method to validate on change
        referralEndDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(referralEndDate));
        
        // pass the new end date on to the line items
        referralEndDate.addChangedHandler(new ChangedHandler()
		{
			@Override
			public void onChanged(ChangedEvent event)
			{
				if(lineItemsCanvas != null)
				{
					// A value that is not a Date reaches the line items as null.
					Date endDate = null;
					if (event.getValue() instanceof Date)
					{
						endDate = (Date)event.getValue();
					}
					lineItemsCanvas.setParentEndDate(endDate);
				}	
			}
		});
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return "ReferralEvent";
	}
	
	/**
	 * Return the value for Event Manager Name Item.
	 */
	@Override
	public String getEventManagerNameValue()
	{
		return eventManagerNameItem.getValueAsString();
	}
	
	/**
	 * Return the subject of the reminder in the Event Manager Transfer Window.
	 */
	@Override
	public String getEventManagerTransferWindowReminderSubjectValue()
	{
		return eventManagerTransferWindow.getReminderSubjectValue();
	}
	
	/**
	 * Return Display Value for Event Manager Name Item.
	 */
	@Override
	public String getEventManagerNameDisplayValue()
	{
		return eventManagerNameItem.getDisplayValue();
	}
	
	/**
	 * Set focus to the event manager name item.  
	 */
	@Override
	public void setEventManagerNameItemFocus()
	{
		eventManagerNameItem.focusInItem();
	}
	
	/**
	 * Set the drop down value.
	 */
	@Override
	public void setEventManagerNameDisplayValue(String dropDownEmptyDisplay)
	{
		eventManagerNameItem.setValue(dropDownEmptyDisplay);
	}
		
	@Override
	public void setDefaultParticipatingProviderOnly(Boolean providersInPlan)
	{
		referringProviderItem.setDefaultParticipatingOnly(providersInPlan);
		referToProviderForm.setDefaultParticipatingOnly(providersInPlan);
	}

	@Override
	public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan)
	{
		referringFacilityForm.setDefaultParticipatingOnly(facilitiesInPlan);
	}
	
	@Override
	public Integer getCodeVersion()
	{
		// A tracker result of 0 becomes null below. For example, 0 becomes null, while a
		// determined version such as 10 is returned as is.
		int icdVersion = icdVersionTracker.determineVersion();

		// Note: The ICDVersionTracker will return 0 if the
		// version could not be determined. In this case,
		// return null.
		if (icdVersion != 0) {
			return icdVersion;
		}
		
		return null;
	}
	
	@Override
	public void setICDCodeVersionForEvent(Integer codeVersion) {
		icdVersionTracker.setCodeVersion(codeVersion);
		updateDiagnosisSectionTitle(codeVersion);
	}
	
	private void updateDiagnosisSectionTitle(Integer codeVersion) {
		// The ICD version description appears in parentheses only for a non-null, non-zero
		// version. Otherwise the title reads " Diagnosis  and DSM IV Codes ".
		String title = Canvas.imgHTML("providersSection.png") + " Diagnosis "
				+ ((codeVersion != null && codeVersion != 0) ? "(" + 
						EventConfigHelper.getDescriptionForICDCodeVersion(codeVersion) + ")" : "")
				+ " and DSM IV Codes ";
		diagnosisSection.setTitle(title);
	}

	@Override
    public void evaluateDiagnosisState()
    {
        // The version returned by the lock evaluation drives the section title, so the title
        // always shows the version currently in effect.
        int codeVersion = icdVersionTracker.evaluateVersionLock();
        updateDiagnosisSectionTitle(codeVersion);
    }
	
	@Override
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList, Integer icdCodeVersionSettingValue, Integer icdCodeVersionDefaultValue)
	{
		// All four diagnosis items get the same version list, setting and default, so they stay
		// consistent with one another.
		referralDiagnosis1.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
		referralDiagnosis2.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
		referralDiagnosis3.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
		referralDiagnosis4.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
	}
	
	@Override
	public void refreshAppealListGrid()
	{
		// The appeal tab is built the first time this is called. After that the existing grid is
		// only refreshed.
		if(appealTab == null)
		{
			addAppealTab();
		}
		else
		{
			refreshListGrid(appealListGrid);
		}
	}
	
	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos)
	{
	}
	
	public void convertFieldToDecimalFormat(BlurEvent event)
    {
        // The item's value is passed through String.valueOf, so a null value becomes the text
        // "null". The field is rewritten only when formatting returns a non-null result.
        String s = FormattingHelper.convertToDecimalFormat(String.valueOf((Object) event.getItem().getValue()));
        if(s != null)
        {
        	event.getItem().setValue(s);
        }
    }
    
    @Override
    public void setEventStatusAndReason(String status, String statusReason)
    {
    }
    
    @Override
    public void addErrorMessage(String message)
	{
		errorMessagePanel.addErrorMessage(message);
	}
	
	@Override
	public void clearErrorMessages()
	{
		// Setting an empty list clears every message currently shown in the panel.
		errorMessagePanel.setErrorMessages(new ArrayList<String>());
	}
	
	@Override
	public String getReferralEventStatusItemValue()
	{
		// The value is read from the hidden status item, while the setter below writes to the
		// visible status combo box, so the two can differ.
		return (String) referralEventStatusItem.getValue();
	}
	@Override
	public void setReferralEventStatusItemValue(String referralEventStatusItem)
	{
		referralInformationStatusItem.setValue(referralEventStatusItem);
	}
	@Override
	public void setReferralEventStatusReasonItemValue(String referralEventStatusReasonItem)
	{
		referralInformationStatusReasonItem.setValue(referralEventStatusReasonItem);
	}
    
    private HashMap<String, HashMap<String, String>> getRelatedLabelsMap()
    {
    	// These two field names mark the diagnosis and DSM labels that are handled together as
    	// related labels by the base class.
    	return CustomLabelControlHelper.getRelatedLabelsMap("diagnosis_code1_t", "dsm_codes_t");
    	
    }
    
	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList)
	{
		HashMap<String, HashMap<String, String>> relatedLabelsMap = getRelatedLabelsMap();

		if(customLabelList != null)
		{
			// Each close-reason label is copied under the close-window field name, so the close
			// window shows the same text and hidden state. The copies are appended to the caller's
			// list.
			ArrayList<EventLabelDTO> newList = new ArrayList<EventLabelDTO>();
			for (EventLabelDTO eventLabelDTO : customLabelList) 
			{
				if(eventLabelDTO.getFieldName().equalsIgnoreCase(ReferralEventView.ControlType.CLOSE_REASON.getColumnName()))
				{
					EventLabelDTO newLabel = new EventLabelDTO();
	                newLabel.setFieldName(ReferralEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName());
	                newLabel.setHidden(eventLabelDTO.isHidden());
	                newLabel.setLabelName(eventLabelDTO.getLabelName());
	                newLabel.setOriginalLabel(eventLabelDTO.getOriginalLabel());
	                newLabel.setScreenName(eventLabelDTO.getScreenName());
	                newLabel.setSectionName(eventLabelDTO.getSectionName());
	                newLabel.setUserField(eventLabelDTO.isUserField());
	                newList.add(newLabel);
				}
			}
			customLabelList.addAll(newList);
			// The base class must apply labels, including the copies, before the loop below hides
			// controls and sets flag labels.
			super.setCustomLabelList(customLabelList,relatedLabelsMap);

			for (EventLabelDTO customLabelDTO : customLabelList)
			{	
				if(customLabelDTO.getFieldName().equalsIgnoreCase(ReferralEventView.ControlType.REFERRING_FACILITY.getColumnName()))
				{
                	// A hidden referring facility is disabled as well as hidden, so it cannot be
                	// changed from the form.
                	if(customLabelDTO.isHidden())
                	{
                		referringFacilityForm.setVisible(false);
                		referringFacilityForm.setDisabled(true);
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code2"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		// Hiding diagnosis 2 also removes the expand button, because there is
                		// nothing further to expand into. Diagnosis 3 and 4 only clear their
                		// enabled flags.
                		referralDiagnosisExpandButton1.setVisible(false);
                		referralDiagnosisExpandButton1.setDisabled(true);
                		isReferralDiagnosis2Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code3"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDiagnosis3Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code4"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDiagnosis4Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code1"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		// Hiding DSM 1 hides its item and the expand button. Hiding DSM 2 removes
                		// only the button.
                		referralDsm1.setVisible(false);
                		referralDsmExpandButton1.setVisible(false);
                		referralDsmExpandButton1.setDisabled(true);
                		isReferralDsm1Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code2"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		referralDsmExpandButton1.setVisible(false);
                		referralDsmExpandButton1.setDisabled(true);
                		isReferralDsm2Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code3"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDsm3Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code4"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDsm4Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.FACILITY_IN_PLAN_FLAG.getColumnName()))
				{
					// The in-plan and in-risk flag labels are looked up by ServiceEventView column
					// names and then applied to the referral facility and provider forms.
					referringFacilityForm.setInPlanLabel(customLabelDTO.getLabelName());
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.FACILITY_IN_RISK_GROUP_FLAG.getColumnName()))
				{
					referringFacilityForm.setInRiskLabel(customLabelDTO.getLabelName());
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName()))
				{
					referToProviderForm.setInPlanLabel(customLabelDTO.getLabelName());
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName()))
				{
					referToProviderForm.setInRiskLabel(customLabelDTO.getLabelName());
				}
			}
		}
	}
}
