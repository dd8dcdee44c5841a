package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.memberchart.client.mvp.TabCloseSaveHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.smartgwt.client.widgets.tab.Tab;

import java.util.ArrayList;

/**
 * Class representing the event fired when the close button on the tab is clicked.
 */
public final class MemberTabCloseClickEvent extends GwtEvent<MemberTabCloseClickHandler>
{
   /**
    * The unique type for this event.
    */
   private static final Type<MemberTabCloseClickHandler> TYPE = new GwtEvent.Type<MemberTabCloseClickHandler>();

   /**
    * Tab that was selected.
    */
   private Tab _memberTab;

   /**
    * Starts empty for each event; handlers add their TabCloseSaveHandler while handling it, and
    * the firer reads the collected list afterwards.
    */
   private ArrayList<TabCloseSaveHandler> _saveHandlerList = new ArrayList<TabCloseSaveHandler>();

   private String _memberId;


   /**
    * Fire the {@link MemberTabCloseClickEvent} event.
    * 
    * @param eventBus
    *           Event bus to fire the event on.
    * @param memberTab
    *           Tab that was selected.
    * @param memberId
    *           ID of the member shown in the tab.
    */
   public static void fire(EventBus eventBus, Tab memberTab, String memberId)
   {
      eventBus.fireEvent(new MemberTabCloseClickEvent(memberTab, memberId));
   }

   /**
    * Get the type of this event.
    *
    * @return the unique type.
    */
   public static Type<MemberTabCloseClickHandler> getType()
   {
      return TYPE;
   }

   /**
    * Constructor for this event.
    *
    * @param memberTab
    *           Tab that was selected.
    */
   public MemberTabCloseClickEvent(Tab memberTab, String memberId)
   {
      this._memberTab = memberTab;
      this._memberId = memberId;
   }

   @Override
   protected void dispatch(MemberTabCloseClickHandler handler)
   {
      handler.onCloseClick(this);
   }

   @Override
   public Type<MemberTabCloseClickHandler> getAssociatedType()
   {
      return getType();
   }

   /**
    * @param saveHandler the saveHandler to add
    */
   public void addSaveHandler(TabCloseSaveHandler saveHandler)
   {
      // Adds without a duplicate check, so the same handler added twice appears twice.
      _saveHandlerList.add(saveHandler);
   }

   /**
    * @return the saveHandlerList
    */
   public ArrayList<TabCloseSaveHandler> getSaveHandlerList()
   {
      // Returns the live list, not a copy; changes made through it affect this event.
      return _saveHandlerList;
   }

   /**
    * Retrieves the unique ID of the tab that fired the close.
    * 
    * @return the tab's ID.
    */
   public String getTabUniqueId()
   {
      // Reads the "tabUnique" attribute of the tab; returns null when the attribute is unset and
      // throws if the tab is null.
      return this._memberTab.getAttribute("tabUnique");
   }

   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      // Omits the id entirely when the tab has no "tabUnique" attribute.
      return "MemberTabCloseClickEvent [" + (getTabUniqueId() != null ? "getTabUniqueId()=" + getTabUniqueId() : "")
            + "]";
   }

   /**
    * Retrieves the Tab that fired the close event.
    * 
    * @return Tab.
    */
   public Tab getMemberTab()
   {
      return _memberTab;
   }

   /**
    * Returns MemberId
    *
    * @return The MemberID
    */
   public String getMemberId()
   {
      return _memberId;
   }

}
