/*
 * Keeps the appeal choice apart from the case and event choices on the note tab: picking any
 * appeal other than the no-id constant clears the case and event items.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class NoteAppealChangedHandler implements ChangedHandler {
	
	private final NoteTabView view;
	private final NoteTabPresenter presenter;
	
	public NoteAppealChangedHandler(NoteTabView view, NoteTabPresenter presenter) {
		
		this.view = view;
		this.presenter = presenter;
		
	}

	@Override
	public void onChanged(ChangedEvent event) {
		
		SelectItem noteAppealItem = (SelectItem) event.getItem();
		String appealIdValue = noteAppealItem.getValueAsString();
		
		// The constant is the receiver of equals, so a null appeal value also counts as a choice
		// and clears both items.
		if(!Constants.NO_ID.equals(appealIdValue)) {	
			
			view.getNoteCase().clearValue();
			view.getNoteEventItem().clearValue();
			
		}	
	
	}

}
