/*
 * Tracks a change of a prenatal event's manager id against the originally stored manager. A value
 * of five spaces restores the original id and name. A null value, or one that NumberUtil parses to
 * null, clears the pending change and blanks the name. The original id clears the pending change,
 * and any other id becomes the new manager with the name currently displayed. Parsing errors are
 * shown to the user and logged, not thrown.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class PrenatalEventChangeManagerIdHandler implements ChangedHandler {

    private PrenatalEventView _view;

    public PrenatalEventChangeManagerIdHandler(PrenatalEventView view) {
        _view = view ;
    }

    @Override
    public void onChanged(ChangedEvent event) {
        if (event.getValue() != null) {
            if("     ".equals(event.getValue())) {
                // Returning early here leaves the name item unfocused.
                _view.setNewEventManagerId(_view.getOriginalEventManagerId());
                _view.setNewEventManagerName(_view.getOriginalEventManagerName());
                return;
            }
        }
        Integer newMgrId = null;
        try {
            if (event.getValue() != null) {
                newMgrId = NumberUtil.parseInteger(event.getValue().toString());
            }
            if (newMgrId == null) {
                _view.setNewEventManagerId(null);
                _view.setNewEventManagerName(null);
                _view.setEventManagerNameValue("     ");

            } else if(_view.getOriginalEventManagerId() != null && newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()){
                if (newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()){
                    _view.setNewEventManagerId(null);
                    _view.setNewEventManagerName(null);
                }
            } else {
                _view.setNewEventManagerId(newMgrId);
                _view.setNewEventManagerName(_view.getEventManagerNameDisplayValue());
            }
            _view.setEventManagerNameItemFocus();

        } catch (Exception e) {
            _view.say("Error", e.getMessage());
            GwtLogger.debug("Error occurred: " + e);
        }
    }
}
