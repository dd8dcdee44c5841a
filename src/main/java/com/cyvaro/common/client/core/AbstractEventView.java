/*
 * Applies configured field labels to a view's UI. setEventLabelList rebuilds the field map through
 * initializeUiFieldMap, then looks up each label DTO's field name in getUiFieldMap. A FormItem
 * gets the label as its title and is redrawn, and a HasEventLabel receives the label directly. A
 * missing or unsupported field is only logged at debug level. getEventLabelList returns null.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.mvp.HasEventLabel;
import com.cyvaro.common.client.util.GwtLogger;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbstractEventView<P extends Presenter> extends AbstractView<P> {

    public AbstractEventView(int instanceIndex) {
        super(instanceIndex);
    }

    public void setEventLabelList(ArrayList<EventLabelDTO> eventLabelList) {
        // The map must be built before the loop, because each setEventLabel call reads it.
        initializeUiFieldMap();
        for (EventLabelDTO eventLabelDTO : eventLabelList) {
            setEventLabel(eventLabelDTO);
        }

    }

    public ArrayList<EventLabelDTO> getEventLabelList() {
        return null;
    }

    public void setEventLabel(FormItem formItem, String labelName) {
        if (formItem == null) {
            return;
        }
        formItem.setTitle(labelName);
        formItem.redraw();
    }

    protected void setEventLabel(EventLabelDTO dto) {
        HashMap<String, Object> fieldLookupByName = getUiFieldMap();

        // With no map, every label is skipped without logging.
        if (fieldLookupByName == null) {
            return;
        }
        String fieldName = dto.getFieldName();

        Object field = fieldLookupByName.get(fieldName);
        String labelName = dto.getLabelName();

        if (field == null) {
            GwtLogger.debug("The field doesn't exist for setEventLabel: " + fieldName);
        } else if (field instanceof FormItem) {
            FormItem formItem = (FormItem) field;
            setEventLabel(formItem, labelName);
        } else if (field instanceof HasEventLabel) {
            HasEventLabel hasEventLabel = (HasEventLabel) field;
            hasEventLabel.setEventLabel(labelName);
        } else {
            GwtLogger.debug("Specified field can't have an event label: " + fieldName);
        }
    }

}
