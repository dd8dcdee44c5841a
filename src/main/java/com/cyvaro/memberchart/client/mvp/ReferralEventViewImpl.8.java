package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView, CreateTabView {

	private boolean _allowEditReferral;
	
	private ValuesManager   valueManager    = new ValuesManager();
	

	private final TabSet rootTabSet = new TabSetExtendedTabClose();
	private Tab detailsTab;

    private LineItemWidget lineItemsCanvas;
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	
	private StaticTextItem createdByItem;
	private StaticTextItem closeDateItem;
	private StaticTextItem closeReasonItem;
	private ComboBoxItem referralInformationStatusItem;
	private ComboBoxItem referralInformationStatusReasonItem;
	private StaticTextItem recordedDateItem;
	private RelativeDateItem referralRequestDate;
	private ComboBoxItem referralReasonItem;
	private ComboBoxItem communicationTypeItem;
	private RelativeDateItem decisionDateItem;
    private RelativeDateItem decisionSentDateItem;
	private ComboBoxItem authorizedBy;
     private EventMemberCoverageSelectItem memberCoverageItem;
     private TextItem authorizationNumberItem;
      private StaticTextItem priorAuthorizationNumberItem;
      private RelativeDateItem referralStartDate;
      private RelativeDateItem referralEndDate;
      private SelectItem relatedAdmissionItem;
      private ComboBoxItem benefitLevelItem;
      private ComboBoxItem userReferralSelect1;
      private ComboBoxItem userReferralSelect2;
      private TextAreaWithCounterPanel userReferralNote1;
      private TextAreaWithCounterPanel userReferralNote2;
      private ProviderSelectItemWithCoverage referringProviderItem;
      private ProviderSelectForm referToProviderForm;
      private FacilitySelectForm referringFacilityForm;
      private StaticTextItem memberPcp;
      private HiddenItem facilityInPlanFlag;
      private HiddenItem providerInPlanFlag;
      private HiddenItem facilityInRiskGroupFlag;
      private HiddenItem providerInRiskGroupFlag;
      private DsmSelectItem referralDsm1;
      private DsmSelectItem referralDsm2;
      private DsmSelectItem referralDsm3;
      private DsmSelectItem referralDsm4;
      private CodeDescSelectItem referralDiagnosis1;
      private CodeDescSelectItem referralDiagnosis2;
      private CodeDescSelectItem referralDiagnosis3;
      private CodeDescSelectItem referralDiagnosis4;
      private TextAreaWithCounterPanel referralComments;
			
      private HiddenItem referralKind;
	
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

	public String getCloseReasonDesc()
	{
		return getCloseEventWindow().getCloseReasonDesc();
	}

	public String getCloseReasonCode()
	{
		return getCloseEventWindow().getCloseReasonCode();
	}

	public Boolean getCloseWindowRemoveRemindersValue()
	{
		return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}
	
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{	
		// The field map is built before any required flag is applied, so that setRequiredField can
		// look each column name up. The call returns early once the map exists, so repeat calls
		// are cheap.
		initializeUiFieldMap();
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{
			setRequiredField(requiredFieldDTO);
			// a required diagnosis_code1 also makes the first referral diagnosis field required
			if(requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1"))
			{
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ControlType.REFERRAL_DIAGNOSIS1.getColumnName());
				setRequiredField(newRequiredFieldDTO);		
			}
		}
	}

	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList)
	{			
		initializeUiFieldMap();
		ArrayList<RequiredFieldDTO> newList = new ArrayList<RequiredFieldDTO>();
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{			
			boolean added = false;
			// diagnosis_code1 is replaced by the first referral diagnosis field
			if(requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1"))
			{
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ControlType.REFERRAL_DIAGNOSIS1.getColumnName());
				newList.add(newRequiredFieldDTO);
				added = true;
			}
			if(!added)
				newList.add(requiredFieldDTO);
		}
		
		// CLOSE_REASON is always appended, even for an empty input list, so closing always
		// requires a close reason. For example, an input of [diagnosis_code1, X] becomes
		// [REFERRAL_DIAGNOSIS1 column, X, CLOSE_REASON column].
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO.setFieldName(ControlType.CLOSE_REASON.getColumnName());
		newList.add(newRequiredFieldDTO);
		super.setRequiredFieldsAtClosing(newList);	
        
	}

	/**
	 * Maps each ControlType's section and column name to the widget that shows it, which lets
	 * required-field and other lookups by name reach the widget. Every widget field must already
	 * be built before the first call, because the map is filled only once.
	 */
	@Override
	protected void initializeUiFieldMap()
	{
		if(!isUiFieldMapInitialized())
		{
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS.getSectionName(), ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS.getColumnName(), referralInformationStatusItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.START_DATE.getSectionName(), 
				ReferralEventView.ControlType.START_DATE.getColumnName(), referralStartDate);	

		addUiFieldToMap(ReferralEventView.ControlType.REFERRING_PROVIDER.getSectionName(), 
				ReferralEventView.ControlType.REFERRING_PROVIDER.getColumnName(), referringProviderItem);

		// The refer-to provider column maps to the inner selector, while the two provider flag
		// columns below map to the whole referToProviderForm.
		addUiFieldToMap(ReferralEventView.ControlType.REFER_TO_PROVIDER.getSectionName(), 
				ReferralEventView.ControlType.REFER_TO_PROVIDER.getColumnName(), referToProviderForm.getProviderSelector());
        
		addUiFieldToMap(ReferralEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getSectionName(), 
				ReferralEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName(), referToProviderForm);     
        
		addUiFieldToMap(ReferralEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getSectionName(), 
				ReferralEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName(), referToProviderForm);     
        
		addUiFieldToMap(ReferralEventView.ControlType.EVENT_MANAGER_NAME.getSectionName(), ReferralEventView.ControlType.EVENT_MANAGER_NAME.getColumnName(), eventManagerNameItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.AUTHORIZATION_NUMBER.getSectionName(), ReferralEventView.ControlType.AUTHORIZATION_NUMBER.getColumnName(), authorizationNumberItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.DECISION_MADE_BY.getSectionName(), ReferralEventView.ControlType.DECISION_MADE_BY.getColumnName(), authorizedBy);

		
		addUiFieldToMap(ReferralEventView.ControlType.EVENT_MANAGEMENT_CASE.getSectionName(), ReferralEventView.ControlType.EVENT_MANAGEMENT_CASE.getColumnName(), eventManagerCaseItem);

		addUiFieldToMap(ReferralEventView.ControlType.DECISION_DATE.getSectionName(), ReferralEventView.ControlType.DECISION_DATE.getColumnName(), decisionDateItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.CLOSE_DATE.getSectionName(), ReferralEventView.ControlType.CLOSE_DATE.getColumnName(), closeDateItem);
		

		addUiFieldToMap(ReferralEventView.ControlType.RECORDED_DATE.getSectionName(), ReferralEventView.ControlType.RECORDED_DATE.getColumnName(), recordedDateItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.CREATED_BY.getSectionName(), ReferralEventView.ControlType.CREATED_BY.getColumnName(), createdByItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.PRIOR_AUTHORIZATION_NUMBER.getSectionName(), ReferralEventView.ControlType.PRIOR_AUTHORIZATION_NUMBER.getColumnName(), priorAuthorizationNumberItem);

		addUiFieldToMap(ReferralEventView.ControlType.MEMBER_COVERAGE.getSectionName(), ReferralEventView.ControlType.MEMBER_COVERAGE.getColumnName(), memberCoverageItem);
		

		addUiFieldToMap(ReferralEventView.ControlType.BENEFIT_LEVEL.getSectionName(), ReferralEventView.ControlType.BENEFIT_LEVEL.getColumnName(), benefitLevelItem);

		addUiFieldToMap(ReferralEventView.ControlType.RELATED_ADMISSION.getSectionName(), ReferralEventView.ControlType.RELATED_ADMISSION.getColumnName(), relatedAdmissionItem);
	
		addUiFieldToMap(ReferralEventView.ControlType.CLOSE_REASON.getSectionName(), ReferralEventView.ControlType.CLOSE_REASON.getColumnName(), closeReasonItem);
		
		// The close reason has two entries: the static item on the form and the close event window
		// used while closing.
		addUiFieldToMap(ReferralEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(), ReferralEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), getCloseEventWindow());
		
        addUiFieldToMap(ReferralEventView.ControlType.DECISION_SENT_DATE.getSectionName(), ReferralEventView.ControlType.DECISION_SENT_DATE.getColumnName(), decisionSentDateItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.EVENT_MANAGEMENT_STATUS.getSectionName(), ReferralEventView.ControlType.EVENT_MANAGEMENT_STATUS.getColumnName(), eventManagerStatusItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON.getSectionName(), ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON.getColumnName(), referralInformationStatusReasonItem);
		
		// Both out-of-network reason columns resolve to the same selector widget.
		addUiFieldToMap(ReferralEventView.ControlType.OUT_OF_NETWORK_REASON.getSectionName(), 
				ReferralEventView.ControlType.OUT_OF_NETWORK_REASON.getColumnName(), referToProviderForm.getOutOfNetworkReasonSelector());
		addUiFieldToMap(ReferralEventView.ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getSectionName(), 
				ReferralEventView.ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getColumnName(), referToProviderForm.getOutOfNetworkReasonSelector());

		addUiFieldToMap(ReferralEventView.ControlType.END_DATE.getSectionName(), ReferralEventView.ControlType.END_DATE.getColumnName(), referralEndDate);

		addUiFieldToMap(ReferralEventView.ControlType.REFERRING_FACILITY.getSectionName(), 
				ReferralEventView.ControlType.REFERRING_FACILITY.getColumnName(), referringFacilityForm.getFacilitySelector());

		addUiFieldToMap(ReferralEventView.ControlType.MEMBER_PCP.getSectionName(), ReferralEventView.ControlType.MEMBER_PCP.getColumnName(), memberPcp);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_REASON.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_REASON.getColumnName(), referralReasonItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.COMMUNICATION_TYPE.getSectionName(), 
				ReferralEventView.ControlType.COMMUNICATION_TYPE.getColumnName(), communicationTypeItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS1.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DIAGNOSIS1.getColumnName(), referralDiagnosis1);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS2.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DIAGNOSIS2.getColumnName(), referralDiagnosis2); 
				
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS3.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DIAGNOSIS3.getColumnName(), referralDiagnosis3); 
					
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS4.getSectionName(), 
					ReferralEventView.ControlType.REFERRAL_DIAGNOSIS4.getColumnName(), referralDiagnosis4); 				
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM1.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DSM1.getColumnName(), referralDsm1);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM2.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DSM2.getColumnName(), referralDsm2); 
				
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM3.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DSM3.getColumnName(), referralDsm3); 
					
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM4.getSectionName(), 
					ReferralEventView.ControlType.REFERRAL_DSM4.getColumnName(), referralDsm4); 		
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_REQUEST_DATE.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_REQUEST_DATE.getColumnName(), referralRequestDate);
		
		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_NOTE1.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_NOTE1.getColumnName(), userReferralNote1);
		
		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_NOTE2.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_NOTE2.getColumnName(), userReferralNote2);
		
		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_1.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_1.getColumnName(), userReferralSelect1);

		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_2.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_2.getColumnName(), userReferralSelect2);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS.getSectionName(), 
			ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS.getColumnName(),  referralComments);
		
		// The line items widget may be absent. Its fields are added only when it exists.
		if (lineItemsCanvas != null)
		{
			lineItemsCanvas.addLineItemFieldsToUIMap();
		}
		}
	}

	@Override
	public void setReferringFacilityID(String facilityId, Integer addressSeq)
	{
		// The facility is chosen from its id and address sequence; addressSeq may be null only as
		// far as the selector accepts it.
		referringFacilityForm.getFacilitySelector().setFacilityFromPipedDescription(facilityId, addressSeq);	
	}

	@Override
	public String getReferringFacilityID()
	{
		return referringFacilityForm.getFacilitySelector().getFacilityId();
	}

	@Override
	public String getReferringFacilityAddressSeg()
	{
		// The address sequence is returned as the selector's String, not as the Integer that the
		// setter takes.
		return referringFacilityForm.getFacilitySelector().getFacilityAddressSeq();
	}
	@Override
	public void setReferringProviderID(String providerId, Integer addressSeq)
	{
		// The provider is resolved from its id and address sequence by the item itself.
		referringProviderItem.setProviderFromPipedDescription(providerId, addressSeq);
	}
	@Override
	public String getReferringProviderID()
	{
		return referringProviderItem.getProviderId();
	}

	/**
	 * Collects messages in a fixed order: form validation first, then the two user notes, then
	 * line items, then the ValuesManager errors. The returned list is empty when everything
	 * passes.
	 */
	public ArrayList<String> validate()
	{
		ArrayList<String> messageList = ValidationHelper.validateFormList(formList);
		ValidationHelper.validateValidatable(messageList, userReferralNote1);
		ValidationHelper.validateValidatable(messageList, userReferralNote2);
		messageList.addAll(lineItemsCanvas.validate());
		boolean isValid = true;

        // Only values that the ValuesManager reports as changed are validated again here.
        Map oldValues = valueManager.getChangedValues();
        for(Object field : oldValues.keySet())
        {
           isValid = isValid && this.valueManager.getItem((String)field).validate();
        }
        
        // The ValuesManager can return no error map at all, which is why there is a null check.
        Map errors = this.valueManager.getErrors();
        if(errors!=null)
        {
            for(Iterator iter = errors.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iter.next();
                String field = (String)entry.getKey();
                // The raw field name serves as the label whenever no FormItem with that name is
                // registered.
                String title = field;
                
                FormItem item = this.valueManager.getItem(field);
                if(item != null){
                    title = item.getTitle();
                }
                
                // An error entry may be a single string or a list with one message per error. Each
                // becomes a "Title: message" line, and a null entry adds nothing.
                Object fieldErrors = entry.getValue();
                if (fieldErrors instanceof String)
				{
                    messageList.add(title + ": " + (String)fieldErrors);
                }
				else if (fieldErrors instanceof List)
				{
                    for(Object fieldError : (List)fieldErrors){
                        messageList.add(title + ": " + String.valueOf(fieldError));
                    }
                }
				else if (fieldErrors == null)
				{
					;
                }
				else
				{
                    messageList.add(title + ": " + String.valueOf(fieldErrors));
                }
            }
        }

		// The error messages are set even when the list is empty.
		setErrorMessages(messageList);
		// On any error the details tab is selected so that the user sees the fields involved.
		if (messageList.size() > 0)
		{
			ensureDetailsTabIsShowing();
		}
		return messageList;
	}

	/**
	 * Switches rootTabSet to detailsTab. This assumes detailsTab was added to rootTabSet.
	 */
	public void ensureDetailsTabIsShowing()
	{
		rootTabSet.selectTab(detailsTab);
	}
    
	@Override
	public void setReferralKind(String referralKind)
	{
		this.referralKind.setValue(referralKind);
	}

	@Override
	public String getReferralKind()
	{
		// The cast assumes the value was stored as a String, as setReferralKind does. It returns
		// null if nothing was set.
		return (String)this.referralKind.getValue();
	}

	/**
	 * Sets the refer-to provider's risk group and in-plan alerts together in one call.
	 */
	public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean inPlan)
	{
		referToProviderForm.setProviderDisplayInRiskGroupInPlanAlerts(inRiskGroup, inPlan);
	}

	public void setProviderDisplayInPlan(boolean inPlan)
	{
		referToProviderForm.setProviderDisplayInPlan(inPlan);
	}

	public void setProviderDisplayInRiskGroup(boolean inRiskGroup)
	{
		referToProviderForm.setProviderDisplayInRiskGroup(inRiskGroup);
	}	
	
	public void setFacilityDisplayInPlan(boolean inPlan)
	{
		referringFacilityForm.setFacilityDisplayInPlan(inPlan);
	}

	public void setFacilityDisplayInRiskGroup(boolean inRiskGroup)
	{
		referringFacilityForm.setFacilityDisplayInRiskGroup(inRiskGroup);
	}

	@Override
	public boolean isAllowEditReferral() {
		return _allowEditReferral;
	}

	@Override
	public void setAllowEditReferral(boolean allowEditReferral) {
		this._allowEditReferral = allowEditReferral;
	}

	@Override
	public Boolean getIsFacilityInRiskGroupFlag() {
		// The value is null if the flag was never set. Callers of these Boolean getters must
		// handle null as well as true and false.
		return (Boolean)facilityInRiskGroupFlag.getValue();
	}

	@Override
	public Boolean getIsProviderInRiskGroupFlag() {
		return (Boolean)providerInRiskGroupFlag.getValue();
	}
	@Override
	public Boolean getIsFacilityInPlanFlag()
	{
		return (Boolean)facilityInPlanFlag.getValue();
	}
	
	@Override
	public Boolean getIsProviderInPlanFlag()
	{
		return (Boolean)providerInPlanFlag.getValue();
	}

	@Override
	public void setIsFacilityInRiskGroupFlag(Boolean flag)
	{
		// Stores the flag in a hidden item, so it travels with the form values without being
		// shown.
		facilityInRiskGroupFlag.setValue(flag);
	}
}
