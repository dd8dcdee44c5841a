package com.cyvaro.common.client.core;

import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;

/**
 * View that can show configurable event field labels.
 */
public interface EventLabelsView extends EventViewWithDiagnosis {

    /**
     * sets event label fields' labels from eventLabelDTOList
     * @param eventLabelList
     */
    public void setEventLabelList(ArrayList<EventLabelDTO> eventLabelList);

    /**
     * Gets specified event fields and their current labels
     * @return an ArrayList of specified fields and their labels
     */
    public ArrayList<EventLabelDTO> getEventLabelList();

    /**
     * sets specified FormItem's title to labelName
     * @param labelName the new value of the formitem's title, which becomes the label
     */
    public void setEventLabel(FormItem ffi, String labelName);

}
