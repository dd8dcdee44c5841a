package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.mvp.widget.BaseAxisPortlet;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedEvent;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;

/**
 * Shows how many rows of a portlet's grid are selected, out of all its rows, e.g.
 * "3 of 12 selected"; the label is empty while nothing is selected.
 */
public class UserManagementPortletGridCounterSelectionUpdatedHandler implements SelectionUpdatedHandler
{
    private final BaseAxisPortlet _portlet;
    private final Label _countLabel;

    public UserManagementPortletGridCounterSelectionUpdatedHandler(BaseAxisPortlet portlet, Label countLabel)
    {
        _portlet = portlet;
        _countLabel = countLabel;
    }

    @Override
    public void onSelectionUpdated(SelectionUpdatedEvent event)
    {
        Integer selected = _portlet.getListGridNumberOfSelectedRecords();
        // A null count is treated as zero, so the label stays empty instead of showing "null of N
        // selected".
        if (selected == null || selected == 0)
        {
            _countLabel.setContents("");
        }
        else
        {
            _countLabel.setContents(selected + " of " + _portlet.getListGridTotalNumberOfRecords() + " selected");
        }
    }
}
