/*
 * Records a change of a service event's manager from the event manager name item. A value of five
 * spaces restores the original manager. A null or unparsed value blanks the new manager and puts
 * the five spaces back in the item. The original id clears the new manager fields, and any other
 * id is stored with the item's display name.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * ServiceEventChangeManagerIdHandler.
 * Handler for a changed value of the event manager name item
 */
public class ServiceEventChangeManagerIdHandler implements ChangedHandler {
	private ServiceEventView _view;
	
	public ServiceEventChangeManagerIdHandler(ServiceEventView view){
		super();
		_view = view;
	}

	@Override
    public void onChanged(ChangedEvent event) {
		if (event.getValue() != null && "     ".equals(event.getValue())) {
			_view.setNewEventManagerId(_view.getOriginalEventManagerId());
			_view.setNewEventManagerName(_view.getOriginalEventManagerName());
			return;
		}

		Integer newMgrId = null;
		// Any exception from parsing or from the view is shown to the user and logged, not passed
		// on.
		try {
	      if (event.getValue() != null) {
	      	newMgrId = NumberUtil.parseInteger(event.getValue().toString());
	      }	
	      if (newMgrId == null) {
	      	_view.setNewEventManagerId(null);
	      	_view.setNewEventManagerName(null);
	      	_view.setEventManagerNameValue("     ");
	      }
	      else {
	      	// For example, with an original of 12, choosing 12 sets both new fields to null, while
	      	// choosing 15 stores 15 and the display name.
	      	if (_view.getOriginalEventManagerId() != null && newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()) {
						if (newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()){
							_view.setNewEventManagerId(null);
							_view.setNewEventManagerName(null);
						}
	      	}
	      	else {
	      		_view.setNewEventManagerId(newMgrId);
	      		_view.setNewEventManagerName(_view.getEventManagerNameDisplayValue());
	      	}
	      }
  			_view.setEventManagerNameItemFocus();
      }
      catch(Exception e) {
      	_view.say("Error", e.getMessage());
      	GwtLogger.debug("Error occurred: " +e);
      }
		
    }
}
