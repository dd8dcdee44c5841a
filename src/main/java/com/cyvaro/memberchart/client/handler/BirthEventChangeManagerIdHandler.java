/*
 * Updates the pending new event manager id and name on the birth event view as the manager choice
 * changes. A five-space value restores the original manager. A value that yields no id clears the
 * pending values, a different id records that id with the item's display name, and the original id
 * clears the pending values. Any exception is shown to the user and logged.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class BirthEventChangeManagerIdHandler implements ChangedHandler {

    private BirthEventView _view;

    public BirthEventChangeManagerIdHandler(BirthEventView view) {
        this._view = view;
    }

    public void onChanged(ChangedEvent event) {

        // The five-space text is also what this handler writes as the display value when no id is
        // found below; selecting it resets to the original manager.
        if (event.getValue() != null && "     ".equals(event.getValue())) {

            _view.setNewEventManagerId(_view.getOriginalEventManagerId());
            _view.setNewEventManagerName(_view.getOriginalEventManagerName());

            return;

        }

        Integer newMgrId = null;
        try {
            if (event.getValue() != null) {
                newMgrId = NumberUtil.parseInteger(event.getValue().toString());
            }

            // Null here means the event value was null or did not give an integer.
            if(newMgrId == null) {
                _view.setNewEventManagerId(null);
                _view.setNewEventManagerName(null);
                _view.setEventManagerNameDisplayValue("     ");

            } else if (_view.getOriginalEventManagerId() == null ||
                    newMgrId.intValue() != _view.getOriginalEventManagerId().intValue()) {

                _view.setNewEventManagerId(newMgrId);
                _view.setNewEventManagerName(_view.getEventManagerNameDisplayValue());

            } else if(newMgrId.intValue() == _view.getOriginalEventManagerId().intValue()) {

                _view.setNewEventManagerId(null);
                _view.setNewEventManagerName(null);
            }
            // Focus returns to the manager item on every path except the five-space reset and an
            // exception.
            _view.setEventManagerNameItemFocus();
        } catch (Exception e) {
            _view.say("Error", e.getMessage());
            GwtLogger.debug("Error occurred: " + e);
        }

    }
}
