/*
 * Keeps a note's case choice apart from its event and appeal choices on the note tab view, acting
 * on each changed value of the case item.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class NoteCaseItemChangedHandler implements ChangedHandler {
	
	private final NoteTabView _view;
	
	public NoteCaseItemChangedHandler(NoteTabView view) {
		
		this._view = view;
		
	}

	@Override
	public void onChanged(ChangedEvent event) {
		
		// The value is cast to Integer, so the case item must hold integers; it is compared as
		// text with the no-id constant, and a null value changes nothing.
		Integer selectedItem = (Integer) event.getValue();
		
		// a case of -99 clears the case; any other case clears the event/appeal
		if(selectedItem != null) {
			if(Constants.NO_ID.equals(selectedItem.toString())) {
				
				_view.getNoteCase().clearValue();
			}
			else {
			
				_view.getNoteEventItem().clearValue();
				_view.getNoteAppealItem().clearValue();
			}
		}
		
		
	}
	
}
