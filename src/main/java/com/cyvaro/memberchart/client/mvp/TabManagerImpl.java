/*
 * Singleton tab manager over the root tab set held by AbstractTabManager. It counts tabs by the
 * "tabType" attribute each tab carries, finds member presenters through getView, and picks the tab
 * index to activate when a tab is closed. getNextActiveTabIndex reads TAB_HIDDEN, TAB_SEARCH and
 * selectedTab, so callers set them through the setters first; the two ints stay 0 until then.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;
import com.cyvaro.memberchart.client.type.TabType;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.widgets.tab.Tab;

/**
 * Tab manager for the main tab set. 
 * 
 */
public final class TabManagerImpl extends AbstractTabManager implements TabManager {
	
	/**
	 * Tab name that getNextActiveTabIndex resolves with getTabNumber when it has no better
	 * candidate.
	 */
	private String selectedTab;
	
	private static TabManagerImpl instance;
	
	/**
	 * Index boundary: the backward search never checks this index or any below it.
	 */
	private int TAB_HIDDEN; 
	private int TAB_SEARCH;
	
    /**
     * Singleton accessor
     * @return The instance of <code>TabManager</code>.
     */
    public static TabManagerImpl getInstance() {
        
        // Created on the first call; setInstance can replace the held instance at any time.
        if (instance == null) {
            instance = new TabManagerImpl();
        }
        return instance;
    }

    /* (non-Javadoc)
     * 
     * @see TabManager#countMemberTabs(TabType)
     */
    @Override
    public int countMemberTabs(TabType tabType) 
    {
        int count = 0;
        
        for (int i = 0; i < getRootTabSet().getTabs().length; i++)
        {
            Tab tab = getRootTabSet().getTab(i);
            
            String existingTabType = tab.getAttributeAsString("tabType");
            
            // Tabs without a "tabType" attribute are never counted; the match is against the enum
            // constant's name.
            if (existingTabType != null && existingTabType.equals(tabType.name())) {
                ++count;
            }
        }
        
        return count;
    }
    

    /* (non-Javadoc)
     * 
     * @see TabManager#countNonMemberTabs()
     */
    @Override
    public int countNonMemberTabs() 
    {
        int count = 0;
        
        for (int i = 0; i < getRootTabSet().getTabs().length; i++)
        {
            Tab tab = getRootTabSet().getTab(i);

            String existingTabType = tab.getAttributeAsString("tabType");
            
            // Tabs with no "tabType" attribute count as non-member tabs.
            if (existingTabType == null || !existingTabType.equals(TabType.MEMBER.name())) {
                ++count;
            }
        }
        
        return count;
    }

    /* (non-Javadoc)
     * 
     * @see TabManager#showDefaultTabAfterTabClose(int)
     */
    @Override
    public void showDefaultTabAfterTabClose(int tabIndex)
    {
            setActiveTab(tabIndex);
        
    }
    
   
    private TabManagerImpl() {
        super();
    }
    
    /* (non-Javadoc)
     * 
     * @see TabManager#getMemberTabPresenter(java.lang.String)
     */
    @Override
    public MemberTabPresenter getMemberTabPresenter(String memberId)
    {
        View memberView = getView(TabType.MEMBER, memberId);
        // Returns null when no member view matches or the view is not a MemberTabView.
        if (memberView instanceof MemberTabView) {
            return ((MemberTabView)memberView).getPresenter();
        }
        
        return null;
    }
    
    /**
     *  Set the SelectedTab Name, with out tab number.
     *  
     * @param tab : String storing the tab name.
     */
    public void setSelectedTab(String tab) {
    	selectedTab = tab;
    }
    
    /**
     * Get the SelectedTab name.
     * @return String containing the selectedTab name.
     */
    public String getSelectedTab() {
    	return selectedTab;
    }
    
	@Override
	public int getNextActiveTabIndex(int nextActiveTabIndex) {

		int nextTabIndex = 0;
		// Holds the last valid index, not the count: with 5 tabs it is 4, so the later check
		// "rootTabSetSize - 1 >= index" passes for index 3 and fails for index 4.
		int rootTabSetSize = getRootTabSet().getTabs().length - 1;

		String currTabId = "";

		if (getRootTabSet().getSelectedTab() != null) {
			
			currTabId = getRootTabSet().getSelectedTab().getID();

		}
		
		// Runs when the tab being closed is the selected one; with no selection, currTabId stays
		// "".
		if(getRootTabSet().getTabNumber(currTabId) == nextActiveTabIndex) {
		
			// Example with TAB_HIDDEN 1 and index 4: it tries 3, then 2, and returns the first
			// enabled tab whose tab canvas is visible; if none qualifies, 0 is returned.
			if (nextActiveTabIndex -1 > TAB_HIDDEN) {
				
				//Go back to the Next Non Hidden Active Tab.
				for (int tabCount = nextActiveTabIndex - 1; tabCount > TAB_HIDDEN; tabCount--) {
					Tab tabToCheck = getRootTabSet().getTab(tabCount);
					
					if(tabToCheck != null && !tabToCheck.getDisabled() && tabToCheck.getTabCanvas() != null &&
							tabToCheck.getTabCanvas().isVisible())
					{
						nextTabIndex = tabCount;
						return nextTabIndex;
					}
				}
				
			} else if(rootTabSetSize - 1 >= nextActiveTabIndex) {
				
				// Tries the tab at the same index and falls back to TAB_SEARCH when that tab is
				// unusable.
				Tab tabToCheck = getRootTabSet().getTab(nextActiveTabIndex);
				if(tabToCheck != null && !tabToCheck.getDisabled() && tabToCheck.getTabCanvas() != null &&
						tabToCheck.getTabCanvas().isVisible())
				{
					nextTabIndex = nextActiveTabIndex;
					return nextTabIndex;
				}
				else
				{
					nextTabIndex = TAB_SEARCH;
				}
			} else {
				nextTabIndex = getRootTabSet().getTabNumber(getSelectedTab());
			}

		} else {

			// Closing a tab that is not selected keeps the current selection, as long as its index
			// is above TAB_HIDDEN.
			int currentTabIndex = getRootTabSet().getTabNumber(currTabId);
			if (currentTabIndex > TAB_HIDDEN) {
				
				nextTabIndex = currentTabIndex;
				
			} else {
				nextTabIndex = getRootTabSet().getTabNumber(getSelectedTab());
			}
		}
		GWT.log("TabManagerImpl.getNextActiveTabIndex: nextTabIndex: " + nextTabIndex);
		return nextTabIndex;
	}

	public static void setInstance(TabManagerImpl instance) {
		TabManagerImpl.instance = instance;
	}
	
	public void setTAB_HIDDEN(int tAB_HIDDEN) {
		TAB_HIDDEN = tAB_HIDDEN;
	}

	public void setTAB_SEARCH(int tAB_SEARCH) {
		TAB_SEARCH = tAB_SEARCH;
	}

}
