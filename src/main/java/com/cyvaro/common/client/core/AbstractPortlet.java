/*
 * Portlet base that derives automation IDs from a prefix through an AutomationIdHelper created
 * from the portlet's instance index.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.smartgwt.client.widgets.layout.Portlet;

public class AbstractPortlet  extends Portlet {
    protected AutomationIdHelper idHelper;

    public AbstractPortlet(int instanceIndex) {
        this.idHelper = new AutomationIdHelper(instanceIndex);
    }

    public String getAutomationID(String idPrefix){
        return idHelper.getAutomationID(idPrefix);
    }
}
