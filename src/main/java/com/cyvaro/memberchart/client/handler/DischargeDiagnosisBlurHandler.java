/*
 * When a diagnosis selector loses focus, copies its value and hidden id into two fields of the
 * admission event view: the first discharge diagnosis item and the discharge diagnosis text item,
 * so both hold the same code.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;

/**
 * <code>DischargeDiagnosisBlurHandler</code> handles discharge diagnosis BlurEvent.
 * 
 */
public class DischargeDiagnosisBlurHandler implements BlurHandler {
	private AdmissionEventView _view;
	/**
	 * Constructor method for the DischargeDiagnosisBlurHandler class.
	 * 
	 * @param view
	 */
	public DischargeDiagnosisBlurHandler(AdmissionEventView view) {
		_view = view;

	}

	/**
	 * Function to handle/trigger discharge diagnosis BlurEvent.
	 * 
	 * @param event
	 */
	@Override
	public void onBlur(BlurEvent event) {
		try{
			// The source must be a CodeDescSelectItem; any other type throws before any field is
			// set, and the catch below only logs it at debug level, leaving the view unchanged.
			CodeDescSelectItem srcItem = (CodeDescSelectItem) event.getSource();
			if(srcItem != null) {				
				_view.getDischargeDiagnosis1().setValue(srcItem.getValueAsString());
				// The id is read from the item's hidden id field through ValueHelper and stored
				// next to the displayed text.
				_view.getDischargeDiagnosis1().setIdValue(ValueHelper.getHiddenIdAsString(srcItem.getIdItem()));
				_view.getDischargeDiagnosisText().setValue(srcItem.getValueAsString());
				_view.getDischargeDiagnosisText().setIdValue(ValueHelper.getHiddenIdAsString(srcItem.getIdItem()));					
			}			
		}catch(Exception e){
			GwtLogger.debug("Error occurred: " + e);
		}
	}
}
