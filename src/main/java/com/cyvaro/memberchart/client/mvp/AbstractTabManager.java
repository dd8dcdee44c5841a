/*
 * Keeps a registry of open tabs in one root SmartGWT TabSet, where each tab is identified by its
 * TabType name plus a caller-supplied unique identifier, both stored as attributes on the Tab
 * itself. addTab writes those attributes (and optionally a View). doesTabExist, getView and
 * getViewByTabType find tabs again by scanning the TabSet and comparing the attributes. The root
 * TabSet is the only shared state, and setRootTabSet must be called before any other method, since
 * most of them dereference it directly.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.HasSubTab;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.type.TabType;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.CloseClickHandler;

abstract class AbstractTabManager implements TabManager
{
   /**
    * Attribute keys written onto each Tab by addTab and read back by the lookup methods; a tab's
    * identity is the pair (TAB_TYPE, TAB_UNIQUE).
    */
   public static final String TAB_TYPE = "tabType";
   public static final String TAB_UNIQUE = "tabUnique";
   public static final String TAB_VIEW = "tabView";
   /**
    * Only getView and doesTabExist tolerate this being null, returning null and -1; the other
    * methods assume it is already set.
    */
   private TabSet rootTabSet;

   @Override
   public void setRootTabSet(TabSet rootTabSet)
   {
      this.rootTabSet = rootTabSet;
   }
   
   @Override
   public TabSet getRootTabSet()
   {
      return rootTabSet;
   }
   
   @Override
   public int getNumberOfTabs()
   {
      return rootTabSet.getTabs().length;
   }
   
   @Override
   public void setActiveTab(int tabIndex)
   {
      rootTabSet.selectTab(tabIndex);
   }

   @Override
   public void setActiveTab(int tabIndex, String subTabTitle)
   {
      // The root tab is selected even when no sub-tab is requested, so a null title simply selects
      // the top-level tab.
      setActiveTab(tabIndex);
      if (subTabTitle == null)
      {
         return;
      }

      Tab tab = rootTabSet.getTab(tabIndex);
      Object pane = null;
      if (tab != null)
      {
         pane = tab.getPane();
      }
      // The sub-tab request is forwarded only when the tab's pane implements HasSubTab; otherwise
      // the title is silently ignored.
      if (pane != null && pane instanceof HasSubTab)
      {
         HasSubTab hasSubTab = (HasSubTab)pane;
         hasSubTab.showSubTab(subTabTitle);
      }
   }

   @Override
   public HandlerRegistration addCloseClickHandlerToRootTabSet(CloseClickHandler handler)
   {
      return rootTabSet.addCloseClickHandler(handler);
   }

   /*
    * If a tab of this type and identifier already exists, its index is
    * returned instead of adding a new tab.
    */
   @Override
   public int addTab(Tab tab, TabType tabType, String uniqueIdentifier)
   {
      // Re-opening an existing (type, identifier) pair returns the existing index and leaves the
      // passed Tab unused.
      int foundIndex = doesTabExist(tabType, uniqueIdentifier);
      if (foundIndex > -1)
      {
         return foundIndex;
      }
      rootTabSet.addTab(tab);
      GwtLogger.debug("Adding " + tabType.name() + " tab with id " + uniqueIdentifier);
      // If uniqueIdentifier is null, doesTabExist can never match this tab because of its null
      // check, so each call with a null identifier adds another tab.
      tab.setAttribute(TAB_TYPE, tabType.name());
      tab.setAttribute(TAB_UNIQUE, uniqueIdentifier);
      // Returns the index of the last tab, which is the one just appended; with 3 tabs open the
      // new tab yields 3.
      return rootTabSet.getTabs().length - 1;
   }

   /*
    * If a tab of this type and identifier already exists, its index is
    * returned instead of adding a new tab.
    */
   @Override
   public int addTab(Tab tab, TabType tabType, String uniqueIdentifier, View tabView)
   {
      int foundIndex = doesTabExist(tabType, uniqueIdentifier);
      if (foundIndex > -1)
      {
         return foundIndex;
      }
      rootTabSet.addTab(tab);
      GwtLogger.debug("Adding " + tabType.name() + " tab with id " + uniqueIdentifier);
      tab.setAttribute(TAB_TYPE, tabType.name());
      tab.setAttribute(TAB_UNIQUE, uniqueIdentifier);
      // The View is stored as an object attribute so that getView, getViewByTabType and
      // selectChildTabOfRootTabSetByName can retrieve it; the three-argument addTab leaves it
      // unset.
      tab.setAttribute(TAB_VIEW, tabView);
      return rootTabSet.getTabs().length - 1;
   }

   /**
    * Returns the view of the first tab of the given type that has a view
    * attached, or null if there is none.
    */
   @Override
   public View getViewByTabType(TabType tabType)
   {
      for (int i = 0; i < rootTabSet.getTabs().length; i++)
      {
         Tab tab = rootTabSet.getTab(i);
         if (tab != null)
         {
            String existingTabType = tab.getAttributeAsString(TAB_TYPE);
            if (existingTabType != null && existingTabType.equals(tabType.name()))
            {
               // A matching tab with no View does not end the search; scanning continues to later
               // tabs of the same type.
               if (tab.getAttributeAsObject(TAB_VIEW) != null)
               {
                  return (View)tab.getAttributeAsObject(TAB_VIEW);
               }
            }
         }
      }
      return null;
   }

   @Override
   public View getView(TabType tabType, String uniqueIdentifier)
   {
      if (rootTabSet != null)
      {
         if (rootTabSet.getTabs() != null)
         {
            for (int i = 0; i < rootTabSet.getTabs().length; i++)
            {
               Tab tab = rootTabSet.getTab(i);
               if (tab != null)
               {
                  String existingTabType = tab.getAttributeAsString(TAB_TYPE);
                  if (existingTabType != null && existingTabType.equals(tabType.name()))
                  {
                     String existingTabUnique = tab.getAttributeAsString(TAB_UNIQUE);
                     if (existingTabUnique != null && existingTabUnique.equals(uniqueIdentifier))
                     {
                        // This can return null for a tab that exists but was added without a View,
                        // so null does not prove the tab is absent.
                        return (View)tab.getAttributeAsObject(TAB_VIEW);
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Returns the tab number for the specified tab type and unique identifier.
    * If the tab doesn't exist "-1" is returned.
    *
    * @param tabType Type of tab.
    * @param uniqueIdentifier Unique identifier of tab.
    * @return Tab number of the found tab if the tab exists, otherwise -1.
    */
   @Override
   public int doesTabExist(TabType tabType, String uniqueIdentifier)
   {
      if (rootTabSet != null)
      {
         if (rootTabSet.getTabs() != null)
         {
            // Linear scan returning the first index whose type name and identifier both match.
            for (int i = 0; i < rootTabSet.getTabs().length; i++)
            {
               Tab tab = rootTabSet.getTab(i);
               if (tab != null)
               {
                  String existingTabType = tab.getAttributeAsString(TAB_TYPE);
                  if (existingTabType != null && existingTabType.equals(tabType.name()))
                  {
                     String existingTabUnique = tab.getAttributeAsString(TAB_UNIQUE);
                     if (existingTabUnique != null && existingTabUnique.equals(uniqueIdentifier))
                     {
                        return i;
                     }
                  }
               }
            }
         }
      }
      return -1;
   }

   /**
    * Removes tabs with the given ID from the root TabSet
    *
    * @param tabId ID of tab
    */
   @Override
   public void removeTabById(String tabId)
   {
      for (Tab tab : rootTabSet.getTabs())
      {
         // Compares the widget ID, not the TAB_UNIQUE attribute, and removes every tab with that
         // ID.
         if (tab.getID().equals(tabId))
         {
            // Clearing the pane before removal detaches the tab's content from the tab first.
            rootTabSet.updateTab(tab, null);
            rootTabSet.removeTab(tab);
         }
      }
   }

   @Override
   public void selectChildTabOfRootTabSetByName(String topLevelTabName, String childTabName)
   {
      Tab topTab = rootTabSet.getTab(rootTabSet.getTabNumber(topLevelTabName));
      rootTabSet.selectTab(topTab);
      // The same key as TAB_VIEW, so a View is found only if the tab was added through the
      // four-argument addTab.
      View topTabsView = (View) topTab.getAttributeAsObject("tabView");
      if ((topTabsView != null) && (topTabsView.getTabSet() != null))
      {
         TabSet childTabSet = topTabsView.getTabSet();
         for (Tab tab : childTabSet.getTabs())
         {
            // Child tabs are matched by ID, not by title, and only the first match is selected.
            if (tab.getID().equals(childTabName))
            {
               topTabsView.getTabSet().selectTab(tab);
               break;
            }
         }
      }
   }
}
