/*
 * Builds SmartGWT automation IDs by appending an underscore and a fixed instance index to a
 * prefix, so controls repeated across instances get distinct IDs. createTab gives a closable Tab
 * that ID and uses the view's root canvas as its pane.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.View;
import com.smartgwt.client.widgets.tab.Tab;

/*
 * Utility class to support SmartGWT. Used to post fix a control's automation ID with active dataView's instance ID.
 */
public class AutomationIdHelper {

    private int instanceIndex;

    public AutomationIdHelper(int instanceIndex) {
        this.instanceIndex = instanceIndex;
    }
    
    public String getAutomationID(String idPrefix) {
        // With prefix "saveBtn" and instanceIndex 3, the result is "saveBtn_3".
        return idPrefix + "_" + instanceIndex;
    }
    
    public Tab createTab(String title, View view, String automationIdPrefix) {
        Tab tab = new Tab(title);
        // A null prefix leaves the tab without an explicit ID.
        if (automationIdPrefix != null) {
            tab.setID(getAutomationID(automationIdPrefix));
        }
        tab.setPane(view.getRootCanvas());
        tab.setCanClose(true);
        
        return tab;
    }
    
    public static String cleanID(String title) {
        // replaceAll takes a regex, but a space and a hyphen match literally here. For example,
        // "Edit - Note" becomes "Edit_Note".
        title = title.replaceAll(" ", "");
        title = title.replaceAll("-", "_");
        
        return title;
        
    }

}
