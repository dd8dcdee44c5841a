/*
 * When a DRG selector loses focus, copies its value and hidden id into the admission view's
 * discharge DRG item and discharge DRG text item, so both carry the same code.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;

/**
 * <code>DischargeDrgBlurHandler</code> handles discharge DRG BlurEvent.
 */
public class DischargeDrgBlurHandler implements BlurHandler {
	private AdmissionEventView _view;
	/**
	 * Constructor method for the DischargeDrgBlurHandler class.
	 * 
	 * @param view
	 */
	public DischargeDrgBlurHandler(AdmissionEventView view) {
		_view = view;

	}

	/**
	 * Function to handle/trigger discharge DRG BlurEvent.
	 * 
	 * @param event
	 */
	@Override
	public void onBlur(BlurEvent event) {
		try{
			// A source that is not a DrgSelectItem throws before any field is set, and the
			// exception is only logged at debug level.
			DrgSelectItem srcItem = (DrgSelectItem) event.getSource();
			if(srcItem != null) {
				_view.getDrgDischarge().setValue(srcItem.getValueAsString());
				_view.getDrgDischarge().setIdValue(ValueHelper.getHiddenIdAsString(srcItem.getIdItem()));
				// The text item gets the same value and id as the DRG item above, keeping the two
				// in step.
				_view.getDischargeDRGText().setValue(srcItem.getValueAsString());
				_view.getDischargeDRGText().setIdValue(ValueHelper.getHiddenIdAsString(srcItem.getIdItem()));				
			}			
		}catch(Exception e){
			GwtLogger.debug("Error occurred: " + e);
		}
	}

}
