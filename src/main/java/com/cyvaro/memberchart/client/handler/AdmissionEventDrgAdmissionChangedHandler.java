package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * The Class AdmissionEventDrgAdmissionChangedHandler.
 */
public class AdmissionEventDrgAdmissionChangedHandler implements ChangedHandler {
	
	/** The view. */
	private AdmissionEventView view;
	
	/**
	 * Instantiates a new admission event drg admission changed handler.
	 *
	 * @param view the view
	 */
	public AdmissionEventDrgAdmissionChangedHandler(AdmissionEventView view) {
		this.view = view;
	}
	
	/** {@inheritDoc} */
	public void onChanged(ChangedEvent event) {
		// Null, empty or whitespace-only values clear the DRG cost. Non-blank values leave the
		// cost unchanged.
		if(StringUtil.isBlank((String)event.getValue())) {
		  this.view.clearAdmissionDrgCostValue();
		}
	}
}
