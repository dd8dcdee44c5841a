package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveFailureHandler;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.SaveSuccessEventHandler;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.widget.YesNoCancelDialog;
import com.cyvaro.memberchart.client.event.MemberTabCloseClickEvent;
import com.cyvaro.memberchart.client.event.MemberTabClosedEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.CloseClickHandler;
import com.smartgwt.client.widgets.tab.events.TabCloseClickEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class to clean up when the member's tab is closed.
 * 
 */
public class MemberTabCloseClickHandler implements CloseClickHandler, SaveSuccessEventHandler,
      SaveFailureHandler
{
   private final String _memberId;
   private final MemberTabPresenterImpl _presenter;
   private HandlerRegistration _tabCloseHandlerRegistration;
   private HandlerRegistration _onSaveSuccessHandlerRegistration;
   private HandlerRegistration _onSaveFailureHandlerRegistration;
   private MemberTabCloseClickEvent _memberTabCloseClickEvent;
   /**
    * Index of the tab to show after this one is removed, captured in onCloseClick before any tab
    * is removed so it reflects the original tab positions.
    */
   private int nextTabIndex;
   
   /**
    * Actions run before the close proceeds; each must call back exactly once, or the close never
    * continues.
    */
   private List<MemberTabClosePreAction> _preCloseActions = 
      new ArrayList<MemberTabClosePreAction>();
   
   /**
    * One instance is shared by every pre-close action of a single close click, so the count covers
    * all of them together.
    */
   private class PreActionCompletedCallback implements MemberTabClosePreActionCompletedCallback
   {
      private final TabCloseClickEvent _event;
      private int _doneCounter = 0;

      
      private PreActionCompletedCallback(TabCloseClickEvent event)
      {
         _event = event;
      }

      /**
       * Counts the completed pre-close actions. Once all of the pre-close
       * actions have completed, this will prepare to close the tab.
       */
      @Override
      public void onComplete()
      {
         _doneCounter++;
         // Compares against the list's current size, so an action registered while others are
         // still running raises the count needed before the close continues.
         if (_doneCounter == _preCloseActions.size())
         {
            prepareToCloseTab(_event);
         }
      }
   }
    
   /**
    * Constructor
    * @param presenter - this instance is responsible for the tab of the given presenter's member.
    */
   public MemberTabCloseClickHandler(MemberTabPresenterImpl presenter)
   {
      _presenter = presenter;
      _memberId = presenter.getMemberId();
      _tabCloseHandlerRegistration = TabManagerImpl.getInstance().addCloseClickHandlerToRootTabSet(this);
   }

   /**
    * Adds an action to the list of pre-close actions to be carried out when a tab is closed.
    * This action will be executed when the {@link TabCloseClickEvent} has fired.
    * 
    * @param action a new pre-close action.
    */
   public void registerPreCloseAction(MemberTabClosePreAction action)
   {
      _preCloseActions.add(action);
   }
   
   /**
    * Every member tab's handler hears every close click on the root tab set; only the one whose
    * member id matches the tab's "tabUnique" attribute acts.
    */
   @Override
   public void onCloseClick(TabCloseClickEvent event)
   {
      // Takes the tab ID text before the first underscore, e.g. "MEMBER_123" gives "MEMBER"; an ID
      // without an underscore is used whole.
      String tabTitle = event.getTab().getID().split("_")[0];
      if ((tabTitle != null))
      {
         if (tabTitle.equalsIgnoreCase("MEMBER"))
         {
            NavigationAuditHelper.logNavigationAudit(_memberId, "Closed Member tab ");
         }
         else if (tabTitle.equalsIgnoreCase("PROVIDER"))
         {
            NavigationAuditHelper.logNavigationAudit(null, "Closed Provider tab ");
         }
         else if (tabTitle.equalsIgnoreCase("FACILITY"))
         {
            NavigationAuditHelper.logNavigationAudit(null, "Closed Facility tab ");
         }
      }
    
      // The click is cancelled so the tab stays open while pre-close actions and the
      // unsaved-changes check run; the tab is removed later by this class.
      if (_memberId.equals(event.getTab().getAttribute("tabUnique")))
      {
         event.cancel();
         // The next active index is worked out from the tab's current position before anything is
         // removed.
         nextTabIndex = TabManagerImpl.getInstance().getNextActiveTabIndex
               (event.getTab().getTabSet().getTabNumber(event.getTab().getID()));
         // Selecting the tab makes any unsaved-changes dialog appear over the member being closed.
         event.getTab().getTabSet().selectTab(event.getTab());
         _presenter.setIsClosing(true);
         
         // Action list completed callback async mechanism.
         if (_preCloseActions.size() > 0)
         {
            MemberTabClosePreActionCompletedCallback callback =
               new PreActionCompletedCallback(event);
            for (MemberTabClosePreAction preCloseAction : _preCloseActions)
            {
               // The callback is registered before doAction, so an action that completes at once
               // can still report back.
               preCloseAction.registerCallback(callback);
               preCloseAction.doAction();
            }
         }
         else
         {
            // If there are no pre-close actions to execute, just prepare to close the tab.
            prepareToCloseTab(event);
         }
         
      }
   }
   
   /**
    * Fires an event to notify the child controllers that they will be closed. If any of the 
    * models have unsaved changes, then this will display a dialog window and wait for a response
    * as to whether those changes should be saved before closing or not.
    * 
    * If no child controllers have unsaved changes, then the tab is closed immediately.
    * 
    * @param event - contains the information about the tab being closed.
    */
   private void prepareToCloseTab(TabCloseClickEvent event)
   {
      // Listeners add their TabCloseSaveHandlers to this event while it is being fired; the list
      // is read right after the fire returns.
      _memberTabCloseClickEvent = new MemberTabCloseClickEvent(event.getTab(), _memberId);
      Application.getInstance().getEventBus().fireEvent(_memberTabCloseClickEvent);
      
      // The event is also kept in a field so the dialog callback and the save events can reach the
      // same handler list later.
      ArrayList<TabCloseSaveHandler> saveHandlerList = _memberTabCloseClickEvent.getSaveHandlerList();
      
      boolean canSave = false;
      for (TabCloseSaveHandler saveHandler : saveHandlerList)
      {
         if (saveHandler.canSave())
         {
            canSave = true;
            break;
         }
      }
      
      if (canSave)
      {
         // Display the dialog.
         YesNoCancelDialog.askToSaveChanges(Constants.MEMBER_HAS_UNSAVED_ITEMS, new BooleanCallback(){
            @Override
            public void execute(Boolean value)
            {
               // A null answer means the dialog was cancelled: the tab stays open and the closing
               // flag is cleared.
               if (value == null)
               {
                  _presenter.setIsClosing(false);
               }
               else if (value == Boolean.TRUE)
               {
                  saveSubModelsThenCloseTab();
               }
               else if (value == Boolean.FALSE)
               {
                  cancelEditOfSubModelsThenCloseTab();
               }
            }
         });
      }
      else
      { 
         Tab tab = event.getTab().getTabSet().getTab(event.getTab().getID());
         tab.getID();
         // The closed event is fired before the tab is removed, so listeners can still use the tab
         // ID.
         MemberTabClosedEvent.fire(_presenter.getEventBus(), 
               tab.getID(), _memberId);
         TabManagerImpl.getInstance().showDefaultTabAfterTabClose(nextTabIndex);
         if (tab != null)
         {
            TabSet tabSet = event.getTab().getTabSet();
            Canvas pane = tab.getPane();
           
            // The pane is marked for destroy before the tab is emptied and removed, so it is
            // released along with the tab.
            pane.markForDestroy();
            
            // The pane is detached from the tab first so that removeTab does not act on the pane
            // itself.
            tabSet.updateTab(tab, null);
            tabSet.removeTab(tab);
            
            TabManagerImpl.getInstance().showDefaultTabAfterTabClose(nextTabIndex);
         }
      
         // Remove all of the Handler and CloseSaveHandler registrations.
         removeTabCloseHandlerRegistration();
         // This must run before the event field is cleared, because it reads the handler list from
         // that event.
         removeMemberTabHandlerRegistrations();
         _memberTabCloseClickEvent = null;
      }
   }
   
   /**
    * Notifies all of the child controllers that their edits should be cancelled.
    * 
    * Once the call to each child's cancelEdit() method is complete, this method also calls the
    * closeTab() method.
    */
   private void cancelEditOfSubModelsThenCloseTab()
   {
      // Edits are cancelled for every handler, not only the dirty ones, before the tab is closed.
      for (TabCloseSaveHandler saveHandler : _memberTabCloseClickEvent.getSaveHandlerList())
      {
         saveHandler.cancelEdit();
      }
      closeTab();
   }
   
   /**
    * Notifies the child controllers with unsaved changes to initiate a save operation. If all of
    * the saves were started, also adds two handlers to the event bus listening for a successful
    * or failed save operation. These handlers are removed in a different method.
    */
   private void saveSubModelsThenCloseTab()
   {
      // Stays true only if every handler that can save actually started its save; one refusal
      // stops the close and drops the event.
      boolean saveCalled = true;
      for (TabCloseSaveHandler saveHandler : _memberTabCloseClickEvent.getSaveHandlerList())
      {
         if (saveHandler.canSave() && !saveHandler.save())
         {
            saveCalled = false;
         }
      }
      
      if (saveCalled)
      {
         // The tab closes only when the save result events arrive; these registrations wait for
         // them.
         _onSaveSuccessHandlerRegistration = Application.getInstance().getEventBus().addHandler(
               SaveSuccessEvent.getType(), this);
         _onSaveFailureHandlerRegistration = Application.getInstance().getEventBus().addHandler(
               SaveFailureEvent.getType(), this);
      }
      else
      {
         // Dropping the event makes later save success or failure events do nothing, so the tab
         // stays open.
         _memberTabCloseClickEvent = null;
      }
   }
   
   /**
    * Physically closes the member tab.
    */
   private void closeTab()
   {
      // A null event means the close was already abandoned or finished; only the handler cleanup
      // below runs.
      if (_memberTabCloseClickEvent != null &&
            _memberTabCloseClickEvent.getMemberTab() != null)
      {
         TabManagerImpl.getInstance().showDefaultTabAfterTabClose(nextTabIndex);
         Tab tab = _memberTabCloseClickEvent.getMemberTab();
         TabSet tabSet = tab.getTabSet();
         if (tabSet != null)
         {
            Tab matchingTab = tabSet.getTab(tab.getID());
            if (matchingTab != null)
            {
               Canvas pane = matchingTab.getPane();
      
               pane.markForDestroy();
               
               tabSet.updateTab(tab, null);
               tabSet.removeTab(tab);
               TabManagerImpl.getInstance().showDefaultTabAfterTabClose(nextTabIndex);
            }
         }
      }
      // Runs even when the tab was not found, so the handlers are always released once closeTab is
      // called.
      unregisterMemberTabCloseEventAndHandlers();
   }

   // Handler removal methods...
   
   /**
    * When the tab is closed, remove the TabCloseClickHandlerRegistration.
    */
   private void removeTabCloseHandlerRegistration()
   {
      if (_tabCloseHandlerRegistration != null)
      {
         _tabCloseHandlerRegistration.removeHandler();
         _tabCloseHandlerRegistration = null;
      }
   }
   
   /**
    * Remove all of the handler registrations of the save handlers and all of the handlers
    * registered for this member with the HandlerRegistrationManager.
    * 
    * This does not remove the SaveSuccess or SaveFailure handlers.
    */
   private void removeMemberTabHandlerRegistrations()
   {
      for (TabCloseSaveHandler saveHandler : _memberTabCloseClickEvent.getSaveHandlerList())
      {
         saveHandler.removeAllHandlerRegistrations();
      }
      HandlerRegistrationManager.getInstance().removeHandlers(_memberId);
   }
   
   /**
    * Removes the handler on the event bus that is listening for SaveSuccessEvent messages.
    */
   private void removeSaveSuccessHandlerRegistration()
   {
      if (_onSaveSuccessHandlerRegistration != null)
      {
         _onSaveSuccessHandlerRegistration.removeHandler();
         _onSaveSuccessHandlerRegistration = null;
      }
   }
   
   /**
    * Removes the handler on the event bus that is listening for SaveFailureEvent messages.
    */
   private void removeSaveFailureHandlerRegistration()
   {
      if (_onSaveFailureHandlerRegistration != null)
      {
         _onSaveFailureHandlerRegistration.removeHandler();
         _onSaveFailureHandlerRegistration = null;
      }
   }
   
   
   @Override
   public void onFailure(SaveFailureEvent event)
   {
      // A failed save from any view of this tab stops the close: the save listeners are removed
      // and the tab stays open.
      if (_memberTabCloseClickEvent != null)
      {
         for (TabCloseSaveHandler saveHandler : _memberTabCloseClickEvent.getSaveHandlerList())
         {
            if (saveHandler.sameView(event.getView()))
            {
               removeSaveSuccessHandlerRegistration();
               removeSaveFailureHandlerRegistration();
               _memberTabCloseClickEvent = null;
            }
         }
      }
   }

   /**
    * Cleans up the event instance that is used to communicate between this object and its
    * children.
    * 
    * Additionally, removes the TabCloseClickHandlerRegistration instance, the member tab's
    * SaveSuccess and SaveFailure event bus handlers and all of the handlers registered for
    * this member with the HandlerRegistrationManager.
    */
   private void unregisterMemberTabCloseEventAndHandlers()
   {
      removeTabCloseHandlerRegistration();
      removeSaveSuccessHandlerRegistration();
      removeSaveFailureHandlerRegistration();
      removeMemberTabHandlerRegistrations();
      _memberTabCloseClickEvent = null;
   }
   
   
   @Override
   public void onSuccess(SaveSuccessEvent event)
   {
      // Handlers whose view reported success are removed from the list; the tab closes once none
      // remain, or once none of the remaining ones still have changes to save.
      if (_memberTabCloseClickEvent != null)
      {
         Iterator<TabCloseSaveHandler> i = _memberTabCloseClickEvent.getSaveHandlerList().iterator();
         while (i.hasNext())
         {
            TabCloseSaveHandler saveHandler = i.next();
            if (saveHandler.sameView(event.getView()))
            {
               i.remove();
            }
         }
         
         if (_memberTabCloseClickEvent.getSaveHandlerList().size() == 0)
         {
            try
            {
               closeTab();
            }
            finally
            {
               // The retrying message is cleared even if closing the tab throws.
               ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
            }
         }
         else
         {
            boolean readyToClose = true;
            for (TabCloseSaveHandler saveHandler : _memberTabCloseClickEvent.getSaveHandlerList())
            {
               if (saveHandler.canSave())
               {
                  // There's another TabCloseSaveHandler that needs to complete a save before
                  // closing.
                  readyToClose = false;
               }
            }
            if (readyToClose)
            {
               try
               {
                  closeTab();
               }
               finally
               {
                  ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
               }
            }
         }
      }
   }
}
