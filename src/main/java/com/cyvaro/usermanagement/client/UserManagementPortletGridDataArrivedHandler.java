package com.cyvaro.usermanagement.client;

import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;

/**
 * Clears a portlet's selection count when new rows arrive in its grid, since the earlier
 * selection no longer applies.
 */
public class UserManagementPortletGridDataArrivedHandler implements DataArrivedHandler
{
    private final Label _countLabel;

    public UserManagementPortletGridDataArrivedHandler(Label countLabel)
    {
        _countLabel = countLabel;
    }

    @Override
    public void onDataArrived(DataArrivedEvent event)
    {
        // Runs on every data arrival, later pages included, and blanks the label rather than
        // showing a zero count.
        _countLabel.setContents("");
    }
}
