/*
 * View contract for the management tab: creating, enabling and disabling care plan subtabs,
 * binding presenter and permissions, tab selection, and the care gap history button.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.HasSubTab;
import com.smartgwt.client.widgets.events.ClickHandler;

public interface ManagementTabView extends View, HasSubTab {

    void createCaseManagementCarePlanTab();
    void createAPCarePlanTab();
    void disableCarePlanTab();
    void enableCarePlanTab();
    void createGoalsTab();
    void createBarriersTab();
    void createInterventionsTab();

    void setPresenter(ManagementTabPresenter presenter);

    void setPermissions(ManagementTabPresenter.UserPermissions permissions);

    String selectNextTab();
    
    String getCarePlanTabId();
    
    /**
     * The presenter calls this after layout, passing its care gap history click handler.
     */
    void addCareGapHistoryButtonClickHandler(ClickHandler clickHandler);
    
    void disableCareGapHistoryButton();
    
    void enableCareGapHistoryButton();
}
