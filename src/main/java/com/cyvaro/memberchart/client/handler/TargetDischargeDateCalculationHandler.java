/*
 * Computes a target discharge date as the admission date plus the target length of stay, on field
 * changes and on blur. The admission date is the actual one when set, otherwise the authorized
 * one. The length of stay is the target LOS field stripped to digits. Two flags, both false until
 * their setters are called, can pull the result back one day. The result goes to the target date
 * item and to the view's review-detail and discharge-tab fields. onChanged also toggles whether
 * the target LOS and target date fields are editable.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class TargetDischargeDateCalculationHandler implements ChangedHandler, BlurHandler {
   RelativeDateItem _auth;
   RelativeDateItem _act;
   RelativeDateItem _target;
   
   TextItem _targetLos;

   /**
    * When true, any stay of at least one day moves the computed date back one day.
    */
   Boolean _includeDischargeDateinLOS;
   /**
    * When true, a stay of exactly one day moves back one day, which places discharge on the
    * admission day.
    */
   Boolean _oneDayLOS;
   
   AdmissionEventPresenter _presenter;
   
   public TargetDischargeDateCalculationHandler(RelativeDateItem authAdmissionDate, RelativeDateItem actAdmissionDate,
            RelativeDateItem targetDischargeDate, TextItem targetLosField, AdmissionEventPresenter presenter){
        
        _auth = authAdmissionDate;
        _act = actAdmissionDate;
        
        _target = targetDischargeDate;
        
        _targetLos = targetLosField;
        _presenter = presenter;
        _includeDischargeDateinLOS = false;
        _oneDayLOS = false;
        
        GwtLogger.debug("TargetDischargeDateCalculationHandler include Discharge In LOS is :"+_includeDischargeDateinLOS.toString());
    }
      
   public void setOneDayLOS(Boolean oneDay){
	   
	   _oneDayLOS = oneDay;
   }
   
   public void setIncludeDischargeDateinLOS(Boolean includeDischarge){
	   _includeDischargeDateinLOS = includeDischarge;
	   GwtLogger.debug("TargetDischargeDateCalculationHandler.setIncludeDischargeDateinLOS include Discharge In LOS is :"+_includeDischargeDateinLOS.toString());
   }
   
   public Boolean isIncludeDischargeDateinLOS(){
	   return _includeDischargeDateinLOS;
   }
   
   
   @Override
   public void onBlur(BlurEvent event) {

       // Only a positive day count is written back to the LOS value; an empty stay has already set
       // it to -1 inside the calculation.
       int targetLosDays = calculateTargetDischargeDate();

		if (targetLosDays > 0) {
			_presenter.getView().setTargetLosValue(targetLosDays);
		}

	}
   
   
   @Override
   public void onChanged(ChangedEvent event) {
       
	   // The returned day count is ignored here, unlike in onBlur.
	   calculateTargetDischargeDate();
	   
		// this is enable code for target LOS fields.

		Boolean enableTargetLosFields = true;
		
		// A null event or source skips the source check, so the enable logic still runs.
		if (event != null && event.getSource() != null) {
			Object eventSource = event.getSource();
			// check source field is target LOS, if so, do not enable target LOS
			// fields.
			if (eventSource != null
					&& eventSource == _presenter.getView().getTargetLosItem()) {
				enableTargetLosFields = false;
			}
		}
		

		if (enableTargetLosFields){
			
			// While the use-LOS checkbox is selected, the fields' enabled state is left as it is.
			if (!_presenter.isUseLosCheckboxSelected()){
			   // The fields stay editable when there is no actual discharge date or the presenter
			   // permits editing. Otherwise both the LOS fields and the target date item are
			   // disabled.
			   if (_presenter.getView().getActualDischargeDate() == null
					   || _presenter.canEditTargetLos()){
							_presenter.getView().enableTargetLos();
							_presenter.getView().getTargetDischargeDateItem().setDisabled(false);
			   }else{
				   _presenter.getView().disableTargetLos();
				   _presenter.getView().getTargetDischargeDateItem().setDisabled(true);
			   }
			}
		}
   }
   
   private Date getEventDate(){
       
       Date eventDate = null;       
       // The actual admission date takes precedence over the authorized one; the result is null
       // when neither item is present or set.
       if(_act != null && CalendarUtil.getRelativeDateItemValue(_act) !=null){
           eventDate = CalendarUtil.getRelativeDateItemValue(_act);
       }else if(_auth != null && CalendarUtil.getRelativeDateItemValue(_auth)!=null){
           eventDate = CalendarUtil.getRelativeDateItemValue(_auth);
       }
       
       return eventDate;
   }
   
   
   private String getTargetLOSDays(){
       String targetLosStr = null;
       // Any exception while reading the field is swallowed, and null is returned.
       try{
           targetLosStr = _targetLos.getValueAsString();
       }
       catch(Exception ex){}

      return targetLosStr;
   }
   
   private int calculateTargetDischargeDate(){
       
       int integerDays = 0;
       int intNullValue 	= -1;
       Date nullDate = null;
       
       // With a non-empty stay but no admission date, neither branch runs, nothing is written and
       // 0 is returned.
       Date eventDate = getEventDate();
       String targetLosDays = StringUtil.stripNonNumeric(getTargetLOSDays());
       
       // An empty stay clears both target date fields and sets both LOS values to -1, and the
       // method returns 0.
       if(StringUtil.isEmpty(targetLosDays)){
           CalendarUtil.setRelativeDateItemValue(_target, nullDate);
           _presenter.getView().getTargetDischargeDate().setValue(nullDate);
           _presenter.getView().setDischargeTabTargetLosValue(intNullValue);
           _presenter.getView().setTargetLosValue(intNullValue);
           
       }else if(eventDate!= null){
           
           // Integer.parseInt throws NumberFormatException for a digit string beyond int range.
           integerDays = Integer.parseInt(targetLosDays);
           
           // Copying keeps the admission item's own Date from being shifted, because addDaysToDate
           // changes the Date it is given.
           Date dischargeDate = com.google.gwt.user.datepicker.client.CalendarUtil.copyDate(eventDate);
           
           com.google.gwt.user.datepicker.client.CalendarUtil.addDaysToDate(dischargeDate, integerDays);
           
           // Example: admission on day 10 with a stay of 3 gives day 13, or day 12 when discharge
           // is included. A stay of 1 with either flag gives day 10. The else-if means at most one
           // day is ever subtracted.
           if(_oneDayLOS && integerDays == 1){
        	   com.google.gwt.user.datepicker.client.CalendarUtil.addDaysToDate(dischargeDate, -1);
           }else if(_includeDischargeDateinLOS &&  integerDays>=1){
        	   com.google.gwt.user.datepicker.client.CalendarUtil.addDaysToDate(dischargeDate, -1);
           }
                     
           CalendarUtil.setRelativeDateItemValue(_target, dischargeDate);
		   // The review-detail field takes the date as an MMddyyyy string rather than a Date.
		   String reviewDetailTabValue = CalendarUtil.convertDateToMMddyyyyString(dischargeDate);
			_presenter.getView().getTargetDischargeDate().setValue(reviewDetailTabValue);
		   _presenter.getView().setDischargeTabTargetLosValue(integerDays);
           
       }
       
       return integerDays;
   }
   
}
