/*
 * Extends the SmartGWT tab set so that, in development mode, each tab's pane is detached and
 * destroyed explicitly before the base class destroys the tab set; in other modes only the base
 * destroy runs.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.Application;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

public class TabSetExtendedTabClose extends TabSet {

    /*
     * In development mode, detaches and destroys each tab's pane before destroying the tab set.
     */
    @Override
    public void destroy() {
        if (Application.getInstance().isDevelopmentMode()) {
            for (Tab tab : this.getTabs()) {
                GWT.log("Destroying tab - id: " + tab.getID() + ", title: " + tab.getTitle());
                // The pane is read before updateTab clears it, because the tab no longer holds it
                // afterwards.
                Canvas existingTabCanvas = tab.getPane();
                updateTab(tab, null);
                if (null != existingTabCanvas) {
                    existingTabCanvas.destroy();
                }
            }
        }
        super.destroy();
    }
}
