package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;
import com.cyvaro.memberchart.client.type.TabType;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.CloseClickHandler;

/**
 * Manages the root tab set: adding tabs keyed by type and id, finding their views and choosing
 * which tab to show after a close.
 */
public interface TabManager {
    
    /**
     * Sets the tab set.
     * @param tabSet the tab set
     */
    void setRootTabSet(TabSet tabSet);
    
    
    /**
     * Number of tabs currently in the root tab set.
     */
    int getNumberOfTabs();
   
    /**
     * Set the tab that is currently being displayed.
     * @param tabIndex The 0-based tab index.
     */
    void setActiveTab(int tabIndex);
    
    /**
     * Set the tab that is currently being displayed.
     * @param tabIndex The 0-based tab index.
     * @param tabId The destination member tab id.
     */
    void setActiveTab(int tabIndex, String tabId);

    
    /**
     * Add a close-click handler to the root tab set.
     * Note that a handler is executed after a tab close event
     * only if it has not been canceled earlier in the chain by another handler.
     * 
     * <p><b>NOTE</b><br>
     * Usually it is not necessary to add a close-click handler to the root tab set.
     * 
     * @param closeClickHandler The handler to be executed when a tab pane is closing.
     * @return The handler registration for the added handler.
     * @see com.smartgwt.client.widgets.tab.TabSet#addCloseClickHandler(com.smartgwt.client.widgets.tab.events.CloseClickHandler)
     * 
     */
    HandlerRegistration addCloseClickHandlerToRootTabSet(CloseClickHandler closeClickHandler);
    
    /**
     * Add a tab to the root tab set.
     * @param tab The tab to be added to the root tab set.
     * @param tabType The type of tab to be added.
     * @param tabId A unique id for the tab to be added.
     * @return The index of the tab added or the index of the existing tab.
     */
    int addTab(Tab tab, TabType tabType, String tabId);
    
    /**
     * Add a tab to the root tab set.
     * @param tab The tab to be added.
     * @param tabType The type of tab to be added.
     * @param tabId A unique id for the tab to be added.
     * @param view The view for the tab to be added.
     * @return The index of the tab added or the index of the existing tab.
     */
    int addTab(Tab tab, TabType tabType, String tabId, View view);
    

    /**
     * Get the <code>View</code> for the tab where <code>TabType.SINGLETON.equals(tabType)</code>.
     * @param tabType The tab type
     * @return the <code>View</code> for the tab of the specified type
     */
    View getViewByTabType(TabType tabType);
    
    
    /**
     * Get the view for the tab of the specified type and id.
     * <p><b>NOTE</b>
     * <ul>
     * <li>If, for the specified tab type, the id is not unique, then <code>View</code> that is returned is arbitrary.
     * <li>If, for the specified tab type, the id is unique, then <code>View</code> that is returned is unambiguous.
     * </ul>
     * @param tabType the type of tab
     * @param tabId the id for the tab; <b>NOTE:</b> for tab type of <code>TabType.MEMBER</code>,
     *              the tab id is the member id
     * @return The <code>View</code> for the tab of the specified type and id; otherwise, <code>null</code>
     * @see TabManager
     */
    View getView(TabType tabType, String tabId);

    /**
     * Does a tab exist for the tab type and id specified?
     * <p><b>NOTE</b>
     * <ul>
     * <li>If, for the specified tab type, the id is not unique, then the result is ambiguous.
     * <li>If, for the specified tab type, the id is unique, then the result is unambiguous.
     * </ul>
     * 
     * @param tabType The type of tab
     * @param tabId the id for the tab; <b>NOTE:</b> for tab type of <code>TabType.MEMBER</code>,
     *              the tab id is the member id
     * @return The index of the tab of the specified type and id; otherwise, -1.
     * @see TabManager
     */
    int doesTabExist(TabType tabType, String tabId);
    
    /**
     * Count non member tabs in the root tab set.
     * @return The number of non member tabs
     */
    int countNonMemberTabs();

    /**
     * Count tabs of the type specified in the root tab set.
     * @param tabType The tab type of the tabs to be counted.
     * @return The number of tabs of the type specified.
     */
    int countMemberTabs(TabType tabType);

    /**
     * Show the tab at the index specified after a tab has been closed.
     * @param tabIndex The index of the tab to be shown.
     */
    void showDefaultTabAfterTabClose(int tabIndex);

    /**
     * The root tab set.
     * @return The root tab set
     */
    TabSet getRootTabSet();

    /**
     * Get the <code>MemberTabPresenter</code> for the <code>MemberTabView</code> for the tab.
     * @param memberId The member id for the tab
     * @return The <code>MemberTabPresenter</code> for the <code>MemberTabView</code> for the tab
     */
    MemberTabPresenter getMemberTabPresenter(String memberId);


    /**
     * Get the next active tab index
     * Depending on the close clicked TabIndex, we find the next TabId. 
     * @param closeClickTabIndex the index of the tab being closed
     * @return the index of the tab to activate next
     */
    int getNextActiveTabIndex(int closeClickTabIndex);


	/**
	 * Removes the tab whose id is given from the root tab set.
	 */
	void removeTabById(String selectedTabId);

	/**
	 * Selects, by name, a child tab inside the root-level tab with the given id.
	 */
	void selectChildTabOfRootTabSetByName(String selectedTab, String tabId);

    

}
