/*
 * Keeps the first admission procedure in step between two view items when a code/description
 * select loses focus. If the select holds a hidden id, its display value and id are copied into
 * both the admission procedure 1 item and the procedure 1 item; otherwise both items are cleared
 * and their ids set to null. Any exception, such as a source that is not a CodeDescSelectItem, is
 * logged at debug level and otherwise ignored.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;

public class AdmissionProcedure1BlurHandler implements BlurHandler
{

    private AdmissionEventView _view;

    public AdmissionProcedure1BlurHandler(AdmissionEventView view)
    {
        _view = view;
    }

    @Override
    public void onBlur(BlurEvent event)
    {
        try
        {
            CodeDescSelectItem srcItem = (CodeDescSelectItem) event.getSource();
            // A missing hidden id means the typed text did not resolve to a code, so the text is
            // not kept.
            if (ValueHelper.getHiddenIdAsString(srcItem.getIdItem()) != null)
            {
                // If the value is okay, then sync with the review detail
                // screen.
                _view.getAdmissionProcedure1Item().setValue(srcItem.getValueAsString());
                _view.getAdmissionProcedure1Item().setIdValue(ValueHelper.getHiddenIdAsString(srcItem.getIdItem()));
                _view.getProcedure1Item().setValue(srcItem.getValueAsString());
                _view.getProcedure1Item().setIdValue(ValueHelper.getHiddenIdAsString(srcItem.getIdItem()));
            }
            else
            {
                // If the value is not okay, then clear both view items.
                _view.getAdmissionProcedure1Item().clearValue();
                _view.getAdmissionProcedure1Item().setIdValue(null);
                _view.getProcedure1Item().clearValue();
                _view.getProcedure1Item().setIdValue(null);
            }
        }
        catch (Exception e)
        {
            GwtLogger.debug("Error occurred: " + e);
        }
    }

}
