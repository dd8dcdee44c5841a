/*
 * Tracks changes to the QA event manager field. A new manager id and name are recorded on the view
 * only when the id differs from the original manager. Choosing the original manager again clears
 * them, and a blank value restores the original values.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class QAEventManagerChangedHandler implements ChangedHandler {
    
    private QAEventView _view;
    
    private QAEventPresenter _presenter;

    public QAEventManagerChangedHandler(final QAEventView argView, final QAEventPresenter argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {

        // A blank value restores the original event manager.
        if (event.getValue() != null && "     ".equals(event.getValue())) {
            _view.setNewEventManagerId(_view.getOriginalEventManagerId());
            _view.setNewEventManagerName(_view.getOriginalEventManagerName());
            return;
        }
        
        Integer newMgrId = null;
        try {
            if (event.getValue() != null) {
                // If parsing throws, the catch below shows the message in a dialog and logs it; a
                // null result takes the no-manager branch.
                newMgrId = NumberUtil.parseInteger(event.getValue().toString());
            }
            if (newMgrId == null) {
            	_view.setNewEventManagerId(null);
            	_view.setNewEventManagerName(null);
            	// With no manager id, the pending change is cleared and the field is set back to
            	// the five-space blank value, which the first check treats as restoring the
            	// original.
            	_view.setEventManagerValue("     ");
            } else {
            
                // If the event manager id was only changed to the original value, then we do not send an update.
            	if (_view.getOriginalEventManagerId() == null || newMgrId.intValue() != _view.getOriginalEventManagerId().intValue()) {
    	            _view.setNewEventManagerId(newMgrId);
    	            // The new name is taken from the field's current value, not from a lookup.
    	            _view.setNewEventManagerName(_view.getEventManagerValue());
            	} else {
            	    if (newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()) {
            	        _view.setNewEventManagerId(null);
            	        _view.setNewEventManagerName(null);
            	    }
            	}
        	}
            _view.setEventManagerNameItemFocus();
        } catch (Exception e) {
            _view.say("Error", e.getMessage());
            GwtLogger.debug("Error occurred: " + e);
        }
    }
}
