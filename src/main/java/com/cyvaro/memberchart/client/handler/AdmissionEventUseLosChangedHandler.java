/*
 * Makes the four admission diagnosis "Use" checkboxes act as a single choice and applies the
 * chosen diagnosis's LOS as the target LOS. onChanged unchecks every box except the one that
 * fired, reads the LOS and code id of that diagnosis if it is checked, and enables or disables the
 * target LOS and target discharge date inputs accordingly. It then records the diagnosis code on
 * the presenter and derives the target discharge date from the event date plus the target LOS,
 * adjusted by the two LOS flags.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class AdmissionEventUseLosChangedHandler implements ChangedHandler {

	private AdmissionEventView view;
	private AdmissionEventPresenterImpl presenter;	
	private Boolean _oneDayLOS;
	private Boolean _includeDischargeDateinLOS;
	private RelativeDateItem _auth;
	private RelativeDateItem _actual;
	private RelativeDateItem _target;
	private TextItem _targetLos;
	

	/**
	 * Date and LOS items are fetched once here; getEventDate, getTargetLOSDays and
	 * calculateTargetDischargeDate all read these cached references.
	 */
	public AdmissionEventUseLosChangedHandler(AdmissionEventView view, AdmissionEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
		
		_auth = view.getAuthorizedAdmissionDateItem();
		_actual = view.getPreAuthTabActualAdmissionDateItem();
		_target = view.getTargetDischargeDateItem();
		_targetLos = view.getTargetLosItem();
	}
	
	@Override
	public void onChanged(ChangedEvent event) {

		String codeId = null;
		String targetLosDays = null;
		// Stays -1 unless the firing checkbox is one of the four and is now checked; -1 then marks
		// "no diagnosis LOS in use".
		int integerDays = -1;

		String checkboxName = event.getItem().getFieldName();

		if (checkboxName.startsWith("AdmDiag1Use"))
		{
			if (view.getAdmDiagnosis1UseCheckbox().getValue().equals(true)) 
			{
				targetLosDays = view.getDiagnosisCode1LOS().getValue().toString();
				integerDays = Integer.parseInt(targetLosDays);
				codeId = view.getAdmissionDiagnosis1().getIdValue();
			}
		} else 
		{
			// Each of the four blocks either reads the firing checkbox or unchecks its own, so
			// after the event at most one box remains checked.
			view.getAdmDiagnosis1UseCheckbox().setValue(false);
		}

		if (checkboxName.startsWith("AdmDiag2Use"))
		{
			if (view.getAdmDiagnosis2UseCheckbox().getValue().equals(true))
			{
				targetLosDays = view.getDiagnosisCode2LOS().getValue().toString();
				integerDays = Integer.parseInt(targetLosDays);
				codeId = view.getAdmissionDiagnosis2().getIdValue();
			}
		} else 
		{
			view.getAdmDiagnosis2UseCheckbox().setValue(false);
		}

		if (checkboxName.startsWith("AdmDiag3Use")) 
		{
			if (view.getAdmDiagnosis3UseCheckbox().getValue().equals(true))
			{
				targetLosDays = view.getDiagnosisCode3LOS().getValue().toString();
				integerDays = Integer.parseInt(targetLosDays);
				codeId = view.getAdmissionDiagnosis3().getIdValue();
			}
		} else 
		{
			view.getAdmDiagnosis3UseCheckbox().setValue(false);
		}

		if (checkboxName.startsWith("AdmDiag4Use")) 
		{
			if (view.getAdmDiagnosis4UseCheckbox().getValue().equals(true)) 
			{
				targetLosDays = view.getDiagnosisCode4LOS().getValue().toString();
				integerDays = Integer.parseInt(targetLosDays);
				codeId = view.getAdmissionDiagnosis4().getIdValue();
			}
		} else 
		{
			view.getAdmDiagnosis4UseCheckbox().setValue(false);
		}

		// With no diagnosis LOS the inputs are reopened only when there is no actual discharge
		// date or the presenter allows editing the target LOS; a chosen diagnosis LOS always locks
		// them.
		if (integerDays == -1)
		{
			if (view.getActualDischargeDate() == null || presenter.canEditTargetLos()) {
				view.enableTargetLos();
				view.getTargetDischargeDateItem().enable();
			}
		} else 
		{
			view.disableTargetLos();
			view.getTargetDischargeDateItem().disable();
		}

		// Writes -1 when no diagnosis is used, and passes a null code id to the presenter in that
		// case.
		view.setTargetLosValue(integerDays);
		presenter.setLosAdmissionDiagnosis(codeId);
		
		// Runs last because it reads the target LOS item, which must already hold the value set
		// above.
		calculateTargetDischargeDate();
	}

	
	public void setOneDayLOS(Boolean oneDay){
    	_oneDayLOS = oneDay;
    }
    
    public void setIncludeDischargeDateinLOS(Boolean includeDischarge){
    	_includeDischargeDateinLOS = includeDischarge;
    }
	
	/**
	 * Returns the parsed LOS, or 0 when the LOS text is null or there is no event date; with no
	 * event date nothing on the view changes.
	 */
	private int calculateTargetDischargeDate()
    {
        int integerDays = 0;
        int intNullValue = -1;
        Date nullDate = null;
        Date eventDate = getEventDate();
        String targetLosDays = getTargetLOSDays();
        if(targetLosDays == null){
        	CalendarUtil.setRelativeDateItemValue(_target, nullDate);
        	view.getTargetDischargeDate().setValue(nullDate);
            view.setDischargeTabTargetLosValue(intNullValue);
        }else if (eventDate != null)
        {
            integerDays = Integer.parseInt(targetLosDays);
            // The event date is copied because addDaysToDate changes its argument in place, which
            // would otherwise shift the admission date held by the item.
            Date dischargeDate = com.google.gwt.user.datepicker.client.CalendarUtil.copyDate(eventDate);
            com.google.gwt.user.datepicker.client.CalendarUtil.addDaysToDate(dischargeDate, integerDays);
            
            // Example: event date day 10 and LOS 3 give day 13, or day 12 when the discharge day
            // counts in the LOS; with the one-day flag, LOS 1 gives day 10.
            if (_oneDayLOS && integerDays == 1)
            {
            	com.google.gwt.user.datepicker.client.CalendarUtil.addDaysToDate(dischargeDate, -1);
            }
        	else if (_includeDischargeDateinLOS && integerDays >= 1)
            {
            	com.google.gwt.user.datepicker.client.CalendarUtil.addDaysToDate(dischargeDate, -1);
            }

            CalendarUtil.setRelativeDateItemValue(_target, dischargeDate);
            String reviewDetailTabValue = CalendarUtil.convertDateToMMddyyyyString(dischargeDate);
            view.getTargetDischargeDate().setValue(reviewDetailTabValue);
            view.setDischargeTabTargetLosValue(integerDays);
        }
        return integerDays;
    }
	
	/**
	 * Same precedence as in the target LOS handler, but it never fills the authorization date.
	 */
	private Date getEventDate()
	{
		Date eventDate = null;
        if (_actual != null && CalendarUtil.getRelativeDateItemValue(_actual) != null)
        {
            eventDate = CalendarUtil.getRelativeDateItemValue(_actual);
        }
        else if (_auth != null && CalendarUtil.getRelativeDateItemValue(_auth) != null)
        {
            eventDate = CalendarUtil.getRelativeDateItemValue(_auth);
        }
        return eventDate;
    }
	
	private String getTargetLOSDays(){
		String targetLosStr = null;
        targetLosStr = _targetLos.getValueAsString();
        return targetLosStr;
	}

}
