/*
 * Turns a change in the event manager field into pending new-manager id and name values on the
 * view, measured against the original manager. A value of five spaces restores the original
 * manager. A value that yields no id clears the pending values and blanks the display. Reselecting
 * the original clears the pending values, and any other id is stored with its display name.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class ReferralEventChangeManagerIdHandler implements ChangedHandler {

	private ReferralEventView _view;
	
	public ReferralEventChangeManagerIdHandler(ReferralEventView view) {

		this._view = view;
	}
	
	@Override
	public void onChanged(ChangedEvent event) {
		
		// Exactly five spaces is the blank choice; it matches the display value written at 268.
		if (event.getValue() != null && "     ".equals(event.getValue())){		
			_view.setNewEventManagerId(_view.getOriginalEventManagerId());
			_view.setNewEventManagerName(_view.getOriginalEventManagerName());
			return;
		}
		Integer newMgrId = null;
		try {
			if (event.getValue() != null) {
				newMgrId = NumberUtil.parseInteger(event.getValue().toString());
			}
		
			if (newMgrId == null) {
				_view.setNewEventManagerId(null);
				_view.setNewEventManagerName(null);
				// Writes the same five-space value that the check at 254 treats as the blank
				// choice.
				_view.setEventManagerNameDisplayValue("     ");
			} else if (_view.getOriginalEventManagerId() !=  null && newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()) {
				// reselected as the original manager, so clear the new manager id and name
				if (newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()) {
					_view.setNewEventManagerId(null);
					_view.setNewEventManagerName(null);
				}
			} else {
				_view.setNewEventManagerId(newMgrId);
				_view.setNewEventManagerName(_view.getEventManagerNameDisplayValue());

			}
			
			// Focus goes back to the manager field after every path that does not throw.
			_view.setEventManagerNameItemFocus();
		} catch (Exception e) {
			_view.say("Error", e.getMessage());
			GwtLogger.debug("Error occurred: " + e);
		}
	}
}
