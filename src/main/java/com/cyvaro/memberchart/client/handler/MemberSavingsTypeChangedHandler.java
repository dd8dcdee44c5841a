/*
 * Refilters the savings create window's reason list whenever the savings type field changes to a
 * non-null value, passing that value's string form.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.widget.MemberSavingsCreateWindow;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class MemberSavingsTypeChangedHandler implements ChangedHandler {
	
	private final MemberSavingsCreateWindow createSavingsWindow;
	
	public MemberSavingsTypeChangedHandler(MemberSavingsCreateWindow createSavingsWindow) {
		this.createSavingsWindow = createSavingsWindow;		
	}

	@Override
	public void onChanged(ChangedEvent event) {
		// A null value is skipped, leaving the reason list filtered as before; toString accepts
		// any value type.
		if(event.getValue() != null)
			createSavingsWindow.filterSavingsReasonList(event.getValue().toString());		
	}


	@Override
	public String toString() {
		return "MemberSavingsTypeChangedHandler [createSavingsWindow=" + createSavingsWindow + "]";
	}

}
