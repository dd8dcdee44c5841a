/*
 * Recomputes the admission's target length of stay (LOS) whenever the admission dates or the
 * target discharge date change or lose focus, and pushes the result to the presenter's view. Both
 * events run calculateLOS first and then ask the presenter to refresh the target LOS item state,
 * while change events also decide whether the target discharge date may be edited. The event date
 * comes from the actual admission date when set, else from the authorization date, and
 * LengthOfStayHelper turns it plus the target discharge date into a day count. Two flags set from
 * outside shape that count.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.util.LengthOfStayHelper;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class AdmissionEventTargetLOSCalculationHandler implements ChangedHandler, BlurHandler
{
    
    /**
     * Fallback source of the event date; filled from the actual admission date when it is empty
     * (see getEventDate).
     */
    RelativeDateItem _authorizationDateItem;

    RelativeDateItem _actualAdmissionDateItem;

    RelativeDateItem _targetDischargeDateItem;

    StaticTextItem _targetDischargeDateText;

    /**
     * Passed to LengthOfStayHelper; starts false until setIncludeDischargeDateinLOS is called.
     */
    Boolean _includeDischargeDateinLOS;
    
    Boolean _oneDayLOS;
    
    AdmissionEventPresenter _presenter;

    /**
     * Captured from the first change event that carries an item and kept for all later calls,
     * since it is only assigned while null.
     */
    private String _changedEventItemName = null;

    private Object _changedEventItemValue = null;

    public AdmissionEventTargetLOSCalculationHandler(RelativeDateItem authAdmissionDate,
            RelativeDateItem actAdmissionDate,
            RelativeDateItem targetDischargeDate,
            StaticTextItem targetDischargeDateText,
            TextItem targetLOSItem,
            AdmissionEventPresenter presenter)
    {
        _authorizationDateItem = authAdmissionDate;
        _actualAdmissionDateItem = actAdmissionDate;
        _targetDischargeDateItem = targetDischargeDate;
        _targetDischargeDateText = targetDischargeDateText;
        _presenter = presenter;

        _includeDischargeDateinLOS = false;
        _oneDayLOS = false;
        GwtLogger.debug("AdmissionEventTargetLOSCalculationHandler include Discharge In LOS is :" + _includeDischargeDateinLOS.toString());
    }
    
    public void setIncludeDischargeDateinLOS(Boolean includeDischarge){
    	_includeDischargeDateinLOS = includeDischarge;
    }
    
    public void setOneDayLOS(Boolean oneDay){
    	_oneDayLOS = oneDay;
    }

    @Override
    public void onBlur(BlurEvent event)
    {
        calculateLOS();

        _presenter.updateTargetLosFormItemState();
    }

    /**
     * Unlike onBlur, also runs updateDependentControlStates, between the LOS update and the
     * presenter refresh.
     */
    public void onChanged(ChangedEvent event)
    {
        calculateLOS();

        updateDependentControlStates(event);

        _presenter.updateTargetLosFormItemState();
    }

    private void updateDependentControlStates(ChangedEvent event)
    {
        if (_changedEventItemName == null && event != null && event.getItem() != null)
        {
            _changedEventItemName = event.getItem().getName();
        }

        if (_changedEventItemValue == null && event != null && event.getItem() != null)
        {
            _changedEventItemValue = event.getItem().getValue();
        }

        // Once an admission date has been entered, enable the target discharge date
        if (_changedEventItemName != null
            && (_changedEventItemName.contains(AdmissionEventView.CONTROL.ACT_ADMISSION_DATE.id())
            || _changedEventItemName.contains(AdmissionEventView.CONTROL.AUTH_ADMISSION_DATE.id()))
            && _changedEventItemValue != null)
        {
            Date enteredDate = null;
            // A value that is not a Date makes the cast throw; the exception is swallowed so
            // enteredDate stays null and nothing is enabled.
            try
            {
                enteredDate = (Date) _changedEventItemValue;
            }
            catch (Exception e)
            {
            }

            if (enteredDate != null)
            {
                _targetDischargeDateItem.setDisabled(false);
                _presenter.getView().enableTargetLos();
            }
        }
    }

    /**
     * Returns the actual admission date if present, otherwise the authorization date, otherwise
     * null; as a side effect copies the actual date into an empty authorization date.
     */
    private Date getEventDate() {
        Date eventDate = null;
        if (_actualAdmissionDateItem != null && CalendarUtil.getRelativeDateItemValue(_actualAdmissionDateItem) != null)
        {
            eventDate = CalendarUtil.getRelativeDateItemValue(_actualAdmissionDateItem);

            // Set the authorized date to the entered date if it is null.
            if (_authorizationDateItem != null && CalendarUtil.getRelativeDateItemValue(_authorizationDateItem) == null)
            {
                CalendarUtil.setRelativeDateItemValue(_authorizationDateItem, eventDate);
            }
        }
        else if (_authorizationDateItem != null && CalendarUtil.getRelativeDateItemValue(_authorizationDateItem) != null)
        {
            eventDate = CalendarUtil.getRelativeDateItemValue(_authorizationDateItem);
        }
        return eventDate;
    }

    private void calculateLOS()
    {
        String targetLOSdays = null;
        
        // getEventDate runs first so an empty authorization date is filled before the LOS is
        // computed.
        Date eventDate = getEventDate();
        targetLOSdays = LengthOfStayHelper.calculateAdmissionActualLos(eventDate, CalendarUtil.getRelativeDateItemValue(_targetDischargeDateItem), _oneDayLOS, _includeDischargeDateinLOS);
        
        // A null result means no LOS could be computed, and -1 is written to both LOS fields; a
        // negative parsed result leaves both fields unchanged.
        if (targetLOSdays != null)
        {
        	int integerDays = Integer.parseInt(targetLOSdays);
        	if(integerDays >= 0)
        	{
        		_presenter.getView().setTargetLosValue(integerDays);
        		_presenter.getView().setDischargeTabTargetLosValue(integerDays);
        	}
        }
        else
        {
            _presenter.getView().setTargetLosValue(-1);
            _presenter.getView().setDischargeTabTargetLosValue(-1);
        }

        // The static text shows the discharge date formatted by convertDateToMMddyyyyString when
        // one is set, otherwise the raw LOS string, which may be null.
        if(CalendarUtil.getRelativeDateItemValue(_targetDischargeDateItem) != null){
        	_targetDischargeDateText.setValue(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(_targetDischargeDateItem)));
        }else{
        	_targetDischargeDateText.setValue(targetLOSdays);
        }
        
    }
}
