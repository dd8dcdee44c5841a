/*
 * Recomputes the actual length of stay from the view's admission and discharge dates and writes it
 * to the actual LOS text, both on blur and on change. The one-day LOS and discharge-date-in-LOS
 * flags are fixed at construction and passed to LengthOfStayHelper on every calculation.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.util.LengthOfStayHelper;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class AdmissionEventActualLOSCalculationHandler implements ChangedHandler, BlurHandler
{
	AdmissionEventView _admissionEventView;
	Boolean _isOneDayLOS;
	Boolean _useDischargeDateInLOS;

	public AdmissionEventActualLOSCalculationHandler(AdmissionEventView admissionEventView, Boolean isOneDayLOS,
			Boolean useDischargeDateInLOS)
	{
		_admissionEventView = admissionEventView;
		_isOneDayLOS = isOneDayLOS;
		_useDischargeDateInLOS = useDischargeDateInLOS;
		GwtLogger.debug("AdmissionEventActualLOSCalculationHandler UseDischargeDateInLOS is :"
				+ _useDischargeDateInLOS.toString() + " OneDayLOS is :" + _isOneDayLOS.toString());
	}

	@Override
	public void onBlur(BlurEvent event)
	{
		_admissionEventView.setActualLOSTextValue(calculateActualLOS());
	}

	@Override
	public void onChanged(ChangedEvent event)
	{
		_admissionEventView.setActualLOSTextValue(calculateActualLOS());
	}
	
	/**
	 * Reads both dates from the view on every call, so the result follows whatever the fields hold
	 * at that moment; the LOS rules themselves are applied by LengthOfStayHelper using the two
	 * flags.
	 */
	private String calculateActualLOS()
	{
		Date actualAdmissionDate = _admissionEventView.getActualAdmissionDateOnly();
		Date actualDischargeDate = _admissionEventView.getActualDischargeDate();

		return LengthOfStayHelper.calculateAdmissionActualLos(actualAdmissionDate, actualDischargeDate, _isOneDayLOS,
				_useDischargeDateInLOS);
	}
}
