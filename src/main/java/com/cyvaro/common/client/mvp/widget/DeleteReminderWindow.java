/*
 * Declares a window placed at screen coordinates, holding origMgrId and newMgrId values, with a
 * continue-click handler and hide.
 */
package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.events.ClickHandler;

public interface DeleteReminderWindow
{
    void setLocation(int x, int y);

    void setOrigMgrId(Integer origMgrId);

    Integer getOrigMgrId();

    void setNewMgrId(Integer newMgrId);

    Integer getNewMgrId();

    void setContinueClickHandler(ClickHandler continueClickHandler);

    void hide();
}
