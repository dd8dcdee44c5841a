package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;

/**
 * The Class AdmissionEventDrgAdmissionBlurHandler.
 */
public class AdmissionEventDrgAdmissionBlurHandler implements BlurHandler {
	
	/** The view. */
	private AdmissionEventView view;
	
	/**
	 * Instantiates a new admission event drg admission blur handler.
	 *
	 * @param view the view
	 */
	public AdmissionEventDrgAdmissionBlurHandler(AdmissionEventView view) {
		this.view = view;
	}
	
	/** {@inheritDoc} */
	public void onBlur(BlurEvent event) {
		// The source is assumed to be a DrgSelectItem, and the cast fails for any other item.
		DrgSelectItem drgAdmission = (DrgSelectItem)event.getSource();
		
		// Leaving the DRG field empty clears the cost derived from it.
		if(drgAdmission.getValue() == null) {
		  this.view.clearAdmissionDrgCostValue();
		}
	}
}
