package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.FacilitySelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.tab.Tab;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {

    private Tab reviewDetailTab;
    private ErrorMessagesPanel errorMessagePanel;
    
    private Integer originalEventManagerId = null;
    private String originalEventManagerName = null; 
    private Integer newEventManagerId = null;
    private String newEventManagerName = null;
    private ManagerTransferWindow eventManagerTransferWindow;
    
    private final DynamicForm eventManagementForm = new DynamicForm();

    
    private TextAreaWithCounterPanel userAdmissionNote4;

    
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    
    private RelativeDateItem notificationDateItem;
    private TimeItem notificationTimeItem;
    private RelativeDateItem decisionDateItem;
    private TimeItem decisionTimeItem;
    private RelativeDateItem decisionSentDateItem;
    private StaticTextItem authorizationNumberItem;
    private StaticTextItem priorAuthorizationNumberItem;

    
    private TextAreaWithCounterPanel userAdmissionNote3;
    private final DynamicForm admissionForm = new DynamicForm();

    
    private RelativeDateItem targetDischargeDateItem;

    
    private ComboBoxItem userAdmissionSelect1;

    
    private FacilitySelectForm admittingFacilityForm;
    private ProviderSelectItemWithCoverage admittingProviderItem;
    private ProviderSelectItemWithCoverage attendingProviderItem;
    private StaticTextItem memberPcp;

    
    private ComboBoxItem userAdmissionSelect5;
    private ComboBoxItem userAdmissionSelect6;

    
    private TextItem procedureCostText2;
    private TextItem procedureCostText3;
    private TextItem procedureCostText4;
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

    
    private TextItem facilityMRN;
    private RelativeDateItem actAdmissionReviewDateItem;
    private TimeItem actAdmissionReviewTimeItem;
    private ComboBoxItem userAdmissionSelect7;
    private TextAreaWithCounterPanel userAdmissionNote5;
    private StaticTextItem approvedClinicalDays;
    private StaticTextItem deniedClinicalDays;
    private StaticTextItem approvedFinancialDays;
    private StaticTextItem deniedFinancialDays;
    private ReviewDetailGrid reviewDetailGrid;

    
    private StaticTextItem actAdmissionDateItemRO;
    private RelativeDateItem actDischargeDateItem;
    private TextItem actDischargeTextItem;
    private TimeItem actDischargeTimeItem;
    private StaticTextItem lastDayApprovedDateText;
    private StaticTextItem actualLOSText;
    private StaticTextItem authorizedLOSText;
    private StaticTextItem dischargeTabTargetLos;
    private ComboBoxItem losVarianceReasonSelect;
    private TextItem estimatedCostText;
    private CodeDescSelectItem dischargeDiagnosisCodeItem;
    private DrgSelectItem dischargeDRGSelectItem;
    private DsmSelectItem dischargeDSMIVDsmSelectItem;
    private ComboBoxItem dischargeStatusSelect;

    
    private ComboBoxItem userAdmissionSelect2;
    private ComboBoxItem userAdmissionSelect3;
    private ComboBoxItem userAdmissionSelect4;
    private TextAreaWithCounterPanel userAdmissionNote1;
    private TextAreaWithCounterPanel userAdmissionNote2;

    
    private final DynamicForm mainForm = new DynamicForm();
    private final DynamicForm notificationForm = new DynamicForm();
    private final DynamicForm decisionForm = new DynamicForm();
	
	@Override
	public void setProcedureCostText2Value(String data) {
		// Empty input is ignored rather than clearing the field, so a previously shown cost stays
		// in place when the new value is empty.
		if (procedureCostText2 != null && StringUtil.isNotEmpty(data))
			procedureCostText2.setValue(StringUtil.formatToCurrency(data));
	}
	
	@Override
	public String getProcedureStatusSelect2Value() {
		// Returns null when the item was never created, so callers must handle null both for an
		// absent item and for an unselected one.
		if (procedureStatusSelect2 != null)
			return UIStateHelper.cleanSelectItemValue(procedureStatusSelect2.getValueAsString());
		return null;
	}

	@Override
	public void setProcedureStatusSelect2Value(String data) {
		// As with the cost setters, an empty value leaves the current selection unchanged instead
		// of clearing it.
		if (procedureStatusSelect2 != null && StringUtil.isNotEmpty(data))
			procedureStatusSelect2.setValue(data);
	}

	@Override
	public BigDecimal getProcedureCostText3Value() {
		if (procedureCostText3 != null) {
			// Commas are stripped because the setter stores the value formatted as currency; e.g.
			// "1,250.00" becomes "1250.00" before parsing. A value BigDecimal cannot parse, such
			// as one still holding a currency symbol, throws NumberFormatException.
			String cost = StringUtil.stripCommas(procedureCostText3.getValueAsString());
			if (cost != null) {
				return new BigDecimal(cost);
			}
		}
		return null;
	}

	@Override
	public void setProcedureCostText3Value(String data) {
		if (procedureCostText3 != null && StringUtil.isNotEmpty(data))
			procedureCostText3.setValue(StringUtil.formatToCurrency(data));
	}

	@Override
	public String getProcedureStatusSelect3Value() {
		if (procedureStatusSelect3 != null)
			return UIStateHelper.cleanSelectItemValue(procedureStatusSelect3.getValueAsString());
		return null;
	}

	@Override
	public void setProcedureStatusSelect3Value(String data) {
		if (procedureStatusSelect3 != null && StringUtil.isNotEmpty(data))
			procedureStatusSelect3.setValue(data);
	}

	@Override
	public BigDecimal getProcedureCostText4Value() {
		if (procedureCostText4 != null) {
			String cost = StringUtil.stripCommas(procedureCostText4.getValueAsString());
			if (cost != null) {
				return new BigDecimal(cost);
			}
		}
		return null;
	}

	@Override
	public void setProcedureCostText4Value(String data) {
		if (procedureCostText4 != null && StringUtil.isNotEmpty(data))
			procedureCostText4.setValue(StringUtil.formatToCurrency(data));
	}

	@Override
	public String getProcedureStatusSelect4Value() {
		if (procedureStatusSelect4 != null)
			return UIStateHelper.cleanSelectItemValue(procedureStatusSelect4.getValueAsString());
		return null;
	}

	@Override
	public void setProcedureStatusSelect4Value(String data) {
		if (procedureStatusSelect4 != null && StringUtil.isNotEmpty(data))
			procedureStatusSelect4.setValue(data);
	}
	
	@Override
    public StaticTextItem getDiagnosisCode1LOS() {
        return admDiagnosis1LosTextItem;
    }

	@Override
    public void setDiagnosisCode1LOS(Integer codeLos) {
		// codeLos must not be null; toString() is called on it directly. Unlike the cost setters,
		// there is no null check on the item either.
		admDiagnosis1LosTextItem.setValue(codeLos.toString());
    }

	@Override
    public StaticTextItem getDiagnosisCode2LOS() {
        return admDiagnosis2LosTextItem;
    }

	@Override
    public void setDiagnosisCode2LOS(Integer codeLos) {
		admDiagnosis2LosTextItem.setValue(codeLos.toString());
    }

	@Override
    public StaticTextItem getDiagnosisCode3LOS() {
        return admDiagnosis3LosTextItem;
    }

	@Override
    public void setDiagnosisCode3LOS(Integer codeLos) {
		admDiagnosis3LosTextItem.setValue(codeLos.toString());
    }

	@Override
    public StaticTextItem getDiagnosisCode4LOS() {
        return admDiagnosis4LosTextItem;
    }

	@Override
    public void setDiagnosisCode4LOS(Integer codeLos) {
		admDiagnosis4LosTextItem.setValue(codeLos.toString());
    }
	
	@Override
    public CheckboxItem getAdmDiagnosis1UseCheckbox() {
        return admDiagnosis1UseCheckbox;
    }

	@Override
    public CheckboxItem getAdmDiagnosis2UseCheckbox() {
        return admDiagnosis2UseCheckbox;
    }

	@Override
    public CheckboxItem getAdmDiagnosis3UseCheckbox() {
        return admDiagnosis3UseCheckbox;
    }

	@Override
    public CheckboxItem getAdmDiagnosis4UseCheckbox() {
        return admDiagnosis4UseCheckbox;
    }
	
	@Override
    public StaticTextItem getDischargeTabActualAdmissionDateItem() {
        return this.actAdmissionDateItemRO;
    }

	@Override
    public RelativeDateItem getActualDischargeDateItem() {
        return actDischargeDateItem;
    }

	@Override
	public Date getActualDischargeDate() {
		return CalendarUtil.getRelativeDateItemValue(actDischargeDateItem);
	}

	@Override
    public TextItem getActualDischargeTextItem() {
        return actDischargeTextItem;
    }

	@Override
    public TimeItem getActualDischargeTimeItem() {
        return actDischargeTimeItem;
    }

	@Override
    public StaticTextItem getLastDayApprovedDateText() {
        return lastDayApprovedDateText;
    }

	@Override
    public StaticTextItem getActualLOSText() {
        return actualLOSText;
    }

	@Override
	public void setActualLOSTextValue(String data) {
		actualLOSText.setValue(data);
	}

	@Override
    public StaticTextItem getAuthorizedLOSText() {
        return authorizedLOSText;
    }

	@Override
	public void setDischargeTabTargetLosValue(Integer targetLos) {
    	// A negative target LOS is shown as blank rather than as a number; the else-branch passes
    	// a typed null String so the String overload of setValue is chosen. A null targetLos
    	// throws here, since intValue() is called before any check.
    	if (targetLos.intValue() >= 0)
    		dischargeTabTargetLos.setValue(targetLos);
    	else if (targetLos.intValue() < 0) {
    		String nullValue = null;
    		dischargeTabTargetLos.setValue(nullValue);
    	}
    	// Redraw is needed so the static text reflects the new value immediately; setValue alone
    	// may not repaint a static item.
    	dischargeTabTargetLos.redraw();
	}

	@Override
    public void disableDischargeTabTargetLos() {
    	dischargeTabTargetLos.disable();
	}
	
	@Override
    public ComboBoxItem getLOSVarianceReasonSelect() {
        return losVarianceReasonSelect;
    }

	@Override
    public TextItem getEstimatedCostText() {
        return estimatedCostText;
    }

	@Override
    public CodeDescSelectItem getDischargeDiagnosisText() {
        return dischargeDiagnosisCodeItem;
    }

	@Override
    public DrgSelectItem getDischargeDRGText() {
        return dischargeDRGSelectItem;
    }
    
	@Override
    public DsmSelectItem getDischargeDSMIVText() {
        return dischargeDSMIVDsmSelectItem;
    }
    
	@Override
    public ComboBoxItem getDischargeStatusSelect() {
        return dischargeStatusSelect;
    }

	@Override
    public ComboBoxItem getUserAdmissionSelect2() {
        return userAdmissionSelect2;
    }

	@Override
    public ComboBoxItem getUserAdmissionSelect3() {
        return userAdmissionSelect3;
    }

	@Override
    public ComboBoxItem getUserAdmissionSelect4() {
        return userAdmissionSelect4;
    }

	@Override
    public TextAreaWithCounterPanel getAdmissionNotes1() {
        return userAdmissionNote1;
    }

	@Override
    public TextAreaWithCounterPanel getAdmissionNotes2() {
        return userAdmissionNote2;
    }
	
	@Override
    public FacilitySelectItem getAdmittingFacilityItem() {
		return admittingFacilityForm.getFacilitySelector();
	}

    @Override
    public String getAdmittingFacilityOutOfNetworkReason() {
        return admittingFacilityForm.getOutOfNetworkReason();
    }
    
    @Override
    public ComboBoxItem getOutOfNetworkReasonSelector() {
        return admittingFacilityForm.getOutOfNetworkReasonSelector();
    }
	
    @Override
    public void setMemberPcpValue(String pcp) {
	    // Empty or null PCP clears the field, so stale data from an earlier member does not
	    // remain.
	    if (StringUtil.isNotEmpty(pcp)) {
	        memberPcp.setValue(pcp);
	    }
		else {
			memberPcp.clearValue();
		}
	}

    @Override
    public ComboBoxItem getUserAdmission5() {
        return userAdmissionSelect5;
    }

    @Override
    public ComboBoxItem getUserAdmission6() {
        return userAdmissionSelect6;
    }
    
	@Override
	public void setErrorMessages(List<String> errorMsgList) {
		errorMessagePanel.setErrorMessages(errorMsgList);
	}
	
    @Override
    public TextAreaWithCounterPanel getUserAdmissionNote5() {
        return userAdmissionNote5;
    }

    @Override
    public RelativeDateItem getTargetDischargeDateItem() {
        return targetDischargeDateItem;
    }

    @Override
    public StaticTextItem getApprovedClinicalDays() {
        return approvedClinicalDays;
    }

    @Override
    public StaticTextItem getDeniedClinicalDays() {
        return deniedClinicalDays;
    }

    @Override
    public StaticTextItem getApprovedFinancialDays() {
        return approvedFinancialDays;
    }

    @Override
    public StaticTextItem getDeniedFinancialDays() {
        return deniedFinancialDays;
    }

    @Override
    public TextItem getFacilityMRN() {
        return facilityMRN;
    }
    
    @Override
    public RelativeDateItem getReviewTabActualAdmissionDateItem() {
        return actAdmissionReviewDateItem;
    }

    @Override
    public TimeItem getReviewTabActualAdmissionTimeItem() {
        return actAdmissionReviewTimeItem;
    }

	@Override
	public ComboBoxItem getUserAdmission7() {
		return userAdmissionSelect7;
	}

	@Override
	public ComboBoxItem getUserAdmissionSelect1() {
		return userAdmissionSelect1;
	}
	
    @Override
    public ReviewDetailGrid getReviewDetailGrid() {
    	return reviewDetailGrid;
    }
    
    @Override
    public RelativeDateItem getDecisionDateItem() {
        return decisionDateItem;
    }
    
    @Override
    public TimeItem getDecisionTimeItem() {
        return decisionTimeItem;
    }

    @Override
    public RelativeDateItem getNotificationDateItem() {
        return notificationDateItem;
    }
    
    @Override
    public TimeItem getNotificationTimeItem() {
        return notificationTimeItem;
    }
    
    @Override
    public ProviderSelectItem getAdmittingProviderItem() {
        return admittingProviderItem;
    }
    
    @Override
    public FormItemIcon getAdmittingProviderIcon() {
        // The icon is looked up by the name "Details"; it returns whatever icon the provider item
        // registered under that name.
        return admittingProviderItem.getIcon("Details");
    }
    
    @Override
    public ProviderSelectItem getAttendingProviderItem() {
        return attendingProviderItem;
    }

    @Override
    public FormItemIcon getAttendingProviderIcon() {
        return attendingProviderItem.getIcon("Details");
    }

    @Override
    public RelativeDateItem getDecisionSentDateItem() {
        return decisionSentDateItem;
    }

    @Override
    public TextAreaWithCounterPanel getUserAdmissionNote3() {
        return userAdmissionNote3;
    }

    @Override
    public TextAreaWithCounterPanel getUserAdmissionNote4() {
        return userAdmissionNote4;
    }
    

    @Override
    public void setAuthorizationNumber(String authzNumber) {
        authorizationNumberItem.setValue(authzNumber);
    }
    
    @Override
    public String getAuthorizationNumber() {
        // The stored value is cast to String, so it must have been set through
        // setAuthorizationNumber or another String source.
        Object number = authorizationNumberItem.getValue();
        if (number != null)
            return (String)number;
        return null;
    }
    
    @Override
    public void setPriorAuthorizationNumber(String authzNumber) {
        priorAuthorizationNumberItem.setValue(authzNumber);
    }

	@Override
	public DynamicForm getEventManagementForm() {
		return eventManagementForm;
	}
	
	@Override
	public DynamicForm getAdmissionForm() {
		return admissionForm;
	}

    @Override
    public DynamicForm getNotificationForm() {
        return notificationForm;
    }

    @Override
    public DynamicForm getDecisionForm() {
        return decisionForm;
    }

    @Override
    public DynamicForm getMainForm() {
        return mainForm;
    }
    
    @Override
    public Tab getReviewDetailTab() {
        return reviewDetailTab;
    }
    
    @Override
    public Boolean isAdmittingFacilityInNetwork() {
        // Delegates to the facility form; the Boolean may be null when no facility is selected,
        // depending on that form.
        return admittingFacilityForm.isSelectedProviderInNetwork();
    }

    @Override
    public StaticTextItem getCreatedByItem(){
        return createdByItem;
    }

    @Override
    public void setCreatedBy(String createdBy){
        // Created-by is always shown, even when empty, unlike close date and close reason, which
        // are hidden when empty.
        if(createdBy == null || createdBy.trim().length() == 0) {
        	createdByItem.clearValue();
        	createdByItem.show();
        }
        else {
            createdByItem.setValue(createdBy);
            createdByItem.show();
        }
        createdByItem.redraw();
    }
    
    @Override
    public StaticTextItem getCloseDateItem(){
        return closeDateItem;
    }
    
    @Override
    public void setCloseDate(String closeDate){
        // A null or whitespace-only close date clears and hides the item, so open events show no
        // close date row.
        if(closeDate == null || closeDate.trim().length() == 0) {
            closeDateItem.clearValue();
            closeDateItem.hide();
        }
        else {
            closeDateItem.setValue(closeDate);
            closeDateItem.show();
        }
        closeDateItem.redraw();
    }

    @Override
    public StaticTextItem getCloseReasonItem(){
        return closeReasonItem;
    }
    
    @Override
    public void setCloseReason(String closeReason){
        // Same rule as the close date: a blank reason clears and hides the item.
        if(closeReason == null || closeReason.trim().length() == 0) {
            closeReasonItem.clearValue();
            closeReasonItem.hide();
        }
        else {
            closeReasonItem.setValue(closeReason);
            closeReasonItem.show();
        }
        closeReasonItem.redraw();
    }
   
    /**
     * Original and new manager values are plain holders used by the manager transfer flow; this
     * view does not validate or compare them.
     */
    @Override
    public void setOriginalEventManagerId(Integer ownerId) {
    	originalEventManagerId = ownerId;
    }

    @Override
    public Integer getOriginalEventManagerId() {
    	return originalEventManagerId;
    }
    
    @Override
    public void setOriginalEventManagerName(String ownerName) {
    	originalEventManagerName = ownerName;
    }
    
    @Override
    public String getOriginalEventManagerName() {
    	return originalEventManagerName;
    }

    @Override
    public void setNewEventManagerId(Integer ownerId) {
    	newEventManagerId = ownerId;
    }
    
    @Override
    public Integer getNewEventManagerId() {
    	return newEventManagerId;
    }
    
    @Override
    public void setNewEventManagerName(String ownerName) {
    	newEventManagerName = ownerName;
    }
    
    @Override
    public String getNewEventManagerName() {
    	return newEventManagerName;
    }
    
    /**
     * Order matters: the reminder subject and transfer flag are copied from the transfer window
     * into this view before persisting, because the persister reads them from the view. The window
     * is destroyed only after the save call and the switch back to view mode.
     */
    @Override
    public void saveAdmissionEventAfterTransferOfManager() {
        setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        AdmissionPersister admissionPersister = new AdmissionPersister(this, getPresenter());
        admissionPersister.persistPostTransferOfManager();
        setViewMode(ViewModeType.VIEW);
        this.destroyEventManagerTransferWindow();
    }

    @Override
    public void showEventManagerTransferWindow() {
    	// The transfer window is built once and reused on later calls, so the manager name shown
    	// in it is the one current when it was first opened, not necessarily the current value.
    	if (eventManagerTransferWindow == null) {
            eventManagerTransferWindow = new ManagerTransferWindow(EventType.ADMISSION, getEventManagerName().getDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(AdmissionEventViewImpl.this, getPresenter().getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(AdmissionEventViewImpl.this));
    	}
        
        eventManagerTransferWindow.show();
        // Every opening of the window is audited, including reopening an already built window; the
        // label passes through terminology adjustment so the audit text matches the site's
        // configured wording.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(), "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }
}
