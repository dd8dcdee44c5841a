/*
 * Passes each non-null new value of a savings form field to the savings create window, which sets
 * its calculate-using description state from it.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.widget.MemberSavingsCreateWindow;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class MemberSavingsCalculateUsingChangedHandler implements ChangedHandler {
	
	private final MemberSavingsCreateWindow createSavingsWindow;
	
	public MemberSavingsCalculateUsingChangedHandler(MemberSavingsCreateWindow createSavingsWindow) {
		this.createSavingsWindow = createSavingsWindow;		
	}

	@Override
	public void onChanged(ChangedEvent event) {
		// Null values are skipped, leaving the description state unchanged; other values are cast
		// to String, so the field must supply text.
		if(event.getValue() != null)
			createSavingsWindow.setCalculateUsingDescriptionState((String)event.getValue());		
	}


	@Override
	public String toString() {
		return "MemberSavingsTypeChangedHandler [createSavingsWindow=" + createSavingsWindow + "]";
	}

}
