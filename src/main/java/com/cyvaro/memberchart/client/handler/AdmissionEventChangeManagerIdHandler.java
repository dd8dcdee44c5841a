/*
 * Handles edits to the event manager id item by keeping the view's pending new manager id and name
 * in line with the typed value. A five-space value restores the original manager, and a null parse
 * clears the pending manager. A differing id becomes the pending manager, taking the field's
 * display name, while the original id clears the pending change. Exceptions are shown to the user
 * and logged.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * The Class AdmissionEventChangeManagerIdHandler.
 * 
 * Handles changes to the Event Manager Id text value item.
 */
public class AdmissionEventChangeManagerIdHandler implements ChangedHandler {

	/** The _view. */
	private AdmissionEventView _view;
	/**
	 * Instantiates a new admission event change manager id handler.
	 *
	 * @param view the view
	 */
	public AdmissionEventChangeManagerIdHandler(AdmissionEventView view) 
	{
		_view = view;
	}
	
	/**
	 * On changed.
	 *
	 * @param event the event
	 */
	public void onChanged(ChangedEvent event) 
	{
		// A value of exactly five spaces is the same string this handler writes back as the
		// display value below, so selecting it restores the original manager.
		if (event.getValue() != null && "     ".equals(event.getValue()))
		{
			_view.setNewEventManagerId(_view.getOriginalEventManagerId());
			_view.setNewEventManagerName(_view.getOriginalEventManagerName());
		}
		else
		{
			Integer newMgrId = null;
			try
			{
				if(event.getValue() != null) {
					// Any exception from parsing or from the view calls below lands in the catch,
					// which leaves the pending values untouched.
					newMgrId = NumberUtil.parseInteger(event.getValue().toString());
				}
				if(newMgrId == null) {
					_view.setNewEventManagerId(null);
					_view.setNewEventManagerName(null);
					// Setting the display back to five spaces returns the item to the value the
					// first branch recognizes.
					_view.setEventManagerNameDisplayValue("     ");
				}else if(_view.getOriginalEventManagerId() == null ||
						 newMgrId.intValue() != _view.getOriginalEventManagerId().intValue())
				{
					_view.setNewEventManagerId(newMgrId);
					_view.setNewEventManagerName(_view.getEventManagerNameDisplayValue());
				}else if(newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()){
					_view.setNewEventManagerId(null);
					_view.setNewEventManagerName(null);
				}
				// Focus returns to the manager name item after every branch that finishes, but not
				// after an exception.
				_view.setEventManagerNameItemFocus();
			}
			catch(Exception e)
			{
				_view.say("Error", e.getMessage());
				GwtLogger.debug("Error occurred: " + e);
			}
		}
	}

}
