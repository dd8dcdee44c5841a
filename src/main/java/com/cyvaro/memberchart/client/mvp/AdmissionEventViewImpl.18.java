package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.CostSavingsStatusDS;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter>
		implements AdmissionEventView, Constants {

    private String userId;
    private boolean userCanCreateNotes;
    private boolean userCanReopenEvent;

    private ValuesManager valueManager = new ValuesManager();
    private ErrorMessagesPanel errorMessagePanel;

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private ComboBoxItem authorizationStatusItem;
    private ComboBoxItem authorizationStatusReason;
    private ComboBoxItem communicationTypeItem;
    private ComboBoxItem decisionMadeBy;
    private CodeDescSelectItem procedureCodeItem;
    private TextItem procedureCostText;

    private CostSavingsStatusSelectItem procedureStatusSelect;

    private ComboBoxItem admissionTypeItem;
    private ComboBoxItem admissionSourceItem;
    private ComboBoxItem admissionReasonItem;
    private ComboBoxItem benefitLevelItem;

    private ComboBoxItem userAdmissionSelect1;

    private CodeDescSelectItem diagnosisCodeItem;
    
    private ComboBoxItem userAdmissionSelect5;
    private ComboBoxItem userAdmissionSelect6;
        
    private CodeDescSelectItem admissionDiagnosis1;
    private CodeDescSelectItem admissionDiagnosis2;
    private CodeDescSelectItem admissionDiagnosis3;
    private CodeDescSelectItem admissionDiagnosis4;

    private CodeDescSelectItem dischargeDiagnosis1;
    private CodeDescSelectItem dischargeDiagnosis2;
    private CodeDescSelectItem dischargeDiagnosis3;
    private CodeDescSelectItem dischargeDiagnosis4;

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

    private ComboBoxItem userAdmissionSelect7;
    private ComboBoxItem losVarianceReasonSelect;
    
    private CodeDescSelectItem dischargeDiagnosisCodeItem;
    private ComboBoxItem dischargeStatusSelect;
    
    private ComboBoxItem userAdmissionSelect2;
    private ComboBoxItem userAdmissionSelect3;
    private ComboBoxItem userAdmissionSelect4;

    private final SectionStackSection _diagnosisSection = new SectionStackSection(Canvas
            .imgHTML("admissionSection.png") + " Diagnosis");

    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    private IcdVersionTracker icdCodeVersionTracker = new IcdVersionTracker();

	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos) {
		// Comments on the LOS checkbox logic: when a diagnosis code changes, its "use" checkbox is
		// always unchecked, and is only enabled again when the new code has a LOS and an event
		// date exists.
		RelativeDateItem _auth =  getAuthorizedAdmissionDateItem();
		RelativeDateItem _actual =  getPreAuthTabActualAdmissionDateItem();
		Boolean _noEventDate = false;
		Boolean _clearingCheckbox = false;
		String nullValue = null;
		// -1 is the "no value" passed to the int LOS setters, since an int can't hold null.
		int intNullValue = -1;
		Date nullDate = null;
		
		// An event date is either the actual admission date or the authorized admission date. With
		// neither set, there is no date to count a LOS from, so every "use" checkbox below stays
		// disabled.
		if(  ((_actual == null) || (CalendarUtil.getRelativeDateItemValue(_actual) == null)) &&
			 ((_auth == null) || (CalendarUtil.getRelativeDateItemValue(_auth) == null))    ) {
			_noEventDate = true;
		}
		
		if( fieldName != null ) {
			// Matching is by prefix, so item names that carry a suffix after the control name
			// still route to their row.
			if( fieldName.startsWith( "admissionDiagnosis1" ) ) {
				// Uncheck before the LOS text changes. Otherwise a target LOS taken from the old
				// code would stay applied while the row shows the new code's LOS.
				if(admDiagnosis1UseCheckbox.getValueAsBoolean()) {
					admDiagnosis1UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis1LosTextItem.setValue(codeLos.toString());
					admDiagnosis1UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis1LosTextItem.setValue(nullValue);
					admDiagnosis1UseCheckbox.setDisabled(true);
				}
				// This runs after the LOS branch on purpose. A missing event date overrides the
				// enable that a non-null LOS just gave.
				if (_noEventDate)	admDiagnosis1UseCheckbox.setDisabled(true);
			}
			else if( fieldName.startsWith( "admissionDiagnosis2" ) ) {
				if(admDiagnosis2UseCheckbox.getValueAsBoolean()) {
					admDiagnosis2UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis2LosTextItem.setValue(codeLos.toString());
					admDiagnosis2UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis2LosTextItem.setValue(nullValue);
					admDiagnosis2UseCheckbox.setDisabled(true);
				}
				if (_noEventDate)	admDiagnosis2UseCheckbox.setDisabled(true);
			}
			else if( fieldName.startsWith( "admissionDiagnosis3" ) ) {
				if(admDiagnosis3UseCheckbox.getValueAsBoolean()) {
					admDiagnosis3UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis3LosTextItem.setValue(codeLos.toString());
					admDiagnosis3UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis3LosTextItem.setValue(nullValue);
					admDiagnosis3UseCheckbox.setDisabled(true);
				}
				if (_noEventDate)	admDiagnosis3UseCheckbox.setDisabled(true);
			}
			else if( fieldName.startsWith( "admissionDiagnosis4" ) ) {
				if(admDiagnosis4UseCheckbox.getValueAsBoolean()) {
					admDiagnosis4UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis4LosTextItem.setValue(codeLos.toString());
					admDiagnosis4UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis4LosTextItem.setValue(nullValue);
					admDiagnosis4UseCheckbox.setDisabled(true);
				}
				if (_noEventDate)	admDiagnosis4UseCheckbox.setDisabled(true);
			}
			
			// Undo what a checked "use" box had driven. Clear the chosen LOS diagnosis, the target
			// LOS and the target discharge dates on both tabs, then reopen those fields for manual
			// entry. This only happens when a box was actually unchecked above, so changing a code
			// whose box was already clear keeps the target values.
			if (_clearingCheckbox) {
				presenter.setLosAdmissionDiagnosis(nullValue);
				setTargetLosValue(intNullValue);
				CalendarUtil.setRelativeDateItemValue(getTargetDischargeDateItem(),nullDate);
				getTargetDischargeDate().setValue(nullDate);
				setDischargeTabTargetLosValue(intNullValue);
				this.enableTargetLos();
				getTargetDischargeDateItem().enable();
			}
		}
	}

	@Override
	public void setCodeCost(String fieldName, Double codeCost) {
		if (fieldName != null) {

			// The plain procedure control and admission procedure 1 share one cost. A cost for
			// either one writes both cost fields, so the two always show the same amount. The "_"
			// after the name keeps ADMISSION_PROCEDURE1 from catching names that only begin with
			// the same text.
			if (fieldName.startsWith(CONTROL.PROCEDURE.getName() + "_") || 
				fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE1.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText.setValue(StringUtil.formatToCurrency(codeCost.toString()));
					procedureCostText1.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					// The null cost is passed straight through, which empties the field instead of
					// formatting a null.
					procedureCostText.setValue(codeCost);
					procedureCostText1.setValue(codeCost);
				}
			} else if (fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE2.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText2.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					procedureCostText2.setValue(codeCost);
				}
			} else if (fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE3.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText3.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					procedureCostText3.setValue(codeCost);
				}
			} else if (fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE4.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText4.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					procedureCostText4.setValue(codeCost);
				}
			}
		}
	}

	@Override
	public void setUseLosCheckboxChangedHandlers(ChangedHandler handler) {
		// Each registration is kept in handlerRegistrationList. One handler is added to all four
		// "use" checkboxes, so it can't tell them apart by registration alone.
		handlerRegistrationList.add(admDiagnosis1UseCheckbox.addChangedHandler(handler));
		handlerRegistrationList.add(admDiagnosis2UseCheckbox.addChangedHandler(handler));
		handlerRegistrationList.add(admDiagnosis3UseCheckbox.addChangedHandler(handler));
		handlerRegistrationList.add(admDiagnosis4UseCheckbox.addChangedHandler(handler));
	}
    
	@Override
    public Integer getCodeVersion(){
		// The tracker gives 0 when no ICD version is determined yet. Callers get null in that case
		// rather than 0.
		int icdVersion = icdCodeVersionTracker.determineVersion();
		if( icdVersion != 0 ) {
			return icdVersion;
		}
		return null;
    }

    @Override
    public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList,
			Integer configurationCodeValue, Integer configurationDefaultValue) {
        // Every diagnosis and procedure code item gets the same version list, configured value and
        // default value, so all of them offer the same ICD versions.
        diagnosisCodeItem.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis1.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis2.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis3.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis4.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        procedureCodeItem.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure1.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure2.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure3.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure4.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis1.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis2.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis3.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis4.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosisCodeItem.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
    }
	
	@Override
	public void setICDCodeVersionForEvent(Integer codeVersion){
		// The version is stored first so the tracker's later checks use it, then the section title
		// is updated to show it.
		icdCodeVersionTracker.setCodeVersion(codeVersion);
		updateDiagnosisSectionTitle(codeVersion);
	}
    
    @Override
    public void evaluateDiagnosisState(){
    	// The tracker may lock or change the version here, so the title is rebuilt from whatever
    	// it returns.
    	int codeVersion = icdCodeVersionTracker.evaluateVersionLock();
		updateDiagnosisSectionTitle(codeVersion);
    }
    
    private void updateDiagnosisSectionTitle(Integer codeVersion){
		// This uses the same image and " Diagnosis" text as the field's initial title. The
		// "(description)" suffix is added only for a non-null, non-zero version, so 0 or null
		// falls back to the bare title.
		String diagnosisSectionTitle = Canvas
			.imgHTML("admissionSection.png") + " Diagnosis " + 
			(((codeVersion != null) && (codeVersion.intValue() != 0))?
					"(" + EventConfigHelper.getDescriptionForICDCodeVersion(codeVersion) + ")" : "");
		
		_diagnosisSection.setTitle(diagnosisSectionTitle);
    }
    
    @Override
    public void addErrorMessage(String message) {
        errorMessagePanel.addErrorMessage(message);
    }

    @Override
    public void clearErrorMessages() {
    	// Clearing errors also resets every value in the manager, not just the messages. Calling
    	// this discards unsaved form input.
    	valueManager.clearErrors(true);
    	valueManager.resetValues();
        errorMessagePanel.setErrorMessages(new ArrayList<String>());
    }
    
    @Override
	public void setUserId(String userId) {
        // The stored user id is applied as the event manager the next time a profile is set.
        this.userId = userId;
    }
    
    @Override
    public void setProfileToView(AdmissionEventProfile profile) {
        if (profile != null) {
            // Cached display values are dropped so each combo box looks up its display text again
            // for the values this profile loads. Otherwise a value could show the text of a stale
            // option.
            eventManagerNameItem.invalidateDisplayValueCache();
            eventManagerStatusItem.invalidateDisplayValueCache();
            authorizationStatusItem.invalidateDisplayValueCache();
            authorizationStatusReason.invalidateDisplayValueCache();
			benefitLevelItem.invalidateDisplayValueCache();
			dischargeStatusSelect.invalidateDisplayValueCache();
			losVarianceReasonSelect.invalidateDisplayValueCache();
            
            communicationTypeItem.invalidateDisplayValueCache();
            decisionMadeBy.invalidateDisplayValueCache();
            admissionTypeItem.invalidateDisplayValueCache();
            admissionSourceItem.invalidateDisplayValueCache();
            admissionReasonItem.invalidateDisplayValueCache();

            userAdmissionSelect1.invalidateDisplayValueCache();
            userAdmissionSelect2.invalidateDisplayValueCache();
            userAdmissionSelect3.invalidateDisplayValueCache();
            userAdmissionSelect4.invalidateDisplayValueCache();
            userAdmissionSelect5.invalidateDisplayValueCache();
            userAdmissionSelect6.invalidateDisplayValueCache();
            userAdmissionSelect7.invalidateDisplayValueCache();
      		setOutOfNetworkReasonList(profile.getOutOfNewtorkReasonList());
        }

        // This runs even when the profile is null. A known user is always filled in as the event
        // manager.
        if (userId != null) {
        	eventManagerNameItem.setValue(userId);
        }
        
        // Each select gets its own CostSavingsStatusDS instance, all filled from the same status
        // list. No data source object is shared between two items.
        if (profile != null && profile.getCostSavingsStatusList() != null){
        	if (procedureStatusSelect1 != null) {
        		CostSavingsStatusDS statusDS1 = new CostSavingsStatusDS();
        		statusDS1.setDataCache(profile.getCostSavingsStatusList());
                procedureStatusSelect1.setOptionDataSource(statusDS1);
        		CostSavingsStatusDS statusDS2 = new CostSavingsStatusDS();
        		statusDS2.setDataCache(profile.getCostSavingsStatusList());
                procedureStatusSelect.setOptionDataSource(statusDS2);
        	}
        	if (procedureStatusSelect2 !=null) {
        		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
        		statusDS.setDataCache(profile.getCostSavingsStatusList());
	            procedureStatusSelect2.setOptionDataSource(statusDS);
        	}
        	if (procedureStatusSelect3 !=null){
        		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
        		statusDS.setDataCache(profile.getCostSavingsStatusList());
	            procedureStatusSelect3.setOptionDataSource(statusDS);
        	}
        	if (procedureStatusSelect4 !=null){
        		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
        		statusDS.setDataCache(profile.getCostSavingsStatusList());
	            procedureStatusSelect4.setOptionDataSource(statusDS);
        	}
        }
        
    }

    /**
     * Runs the in-plan risk group check for the member, using the actual admission
     * date if set, otherwise the authorized admission date.
     */
    public void checkInPlanInRisk() {

    	String memberId = getPresenter().getMemberId();
    	// No provider is passed here. The check runs on member, event date and facility only.
    	String providerId = null;
    	String facilityId = this.getFacilityId();

    	Date eventDate = null;

    	// The actual admission date wins. The authorized date is used only when no actual date is
    	// set, and it may itself be null.
    	if ( (CalendarUtil.getRelativeDateItemValue(this.getPreAuthTabActualAdmissionDateItem())) != null){
    		eventDate = CalendarUtil.getRelativeDateItemValue(this.getPreAuthTabActualAdmissionDateItem());
    	} else {
    		eventDate = this.getAuthorizedAdmissionDate();
    	}

    	EventUtil.inPlanInRiskGroupCheck(this, memberId, eventDate, facilityId, providerId);
    }

    @Override        
	public boolean setCustomColumnNamePrompts(String fieldName, Object uiObject) {
        // The first matching control sets the prompt and returns true. False means no custom
        // prompt applies, and the item is left unchanged.
        if ( AdmissionEventView.CONTROL.ADMISSION_AUTHORIZATION_STATUS.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("event_status");
            return true;
        }

        if ( AdmissionEventView.CONTROL.NOTIFICATION_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("request_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.DECISION_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("authorization_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.DECISION_MADE_BY.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("approving_cm");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.ADMISSION_DSM1.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("admission_dsm1");
            return true;
        }

        if ( AdmissionEventView.CONTROL.PROCEDURE_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("admission_procedure1_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.AUTH_ADMISSION_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("authorized_admission_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.DISCHARGE_DSMIV.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("discharge_dsm1");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS1.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("discharge_diagnosis1");
            return true;
        }
        // The review date field takes its prompt from the actual admission date column's name, not
        // from a literal string.
        if ( AdmissionEventView.CONTROL.ACT_ADM_REVIEW_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt(AdmissionEventView.CONTROL.ACT_ADMISSION_DATE.getColumnName());
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_STATUS_SELECT.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("discharge_status");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_LOS.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("actual_los");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_LAST_DAY_APPROVED.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("last_approved_day");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("admission_date");
            return true;
        }

        return false;
    }
    
    @Override
    public void setUserCanCreateNotes(boolean userCanCreateNotes) {
        this.userCanCreateNotes = userCanCreateNotes;
    }
    
    @Override
    public void setUserCanReopenEvent(boolean userCanReopenEvent) {
        this.userCanReopenEvent = userCanReopenEvent;
    }
}
