package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveFailureHandler;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.SaveSuccessEventHandler;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.mvp.handlers.TabClosedHandler;
import com.cyvaro.common.client.mvp.persisters.LockingPersister;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.mvp.widget.YesNoCancelDialog;
import com.cyvaro.memberchart.client.event.MemberTabCloseClickEvent;
import com.cyvaro.memberchart.client.event.MemberTabCloseClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.CloseClickHandler;
import com.smartgwt.client.widgets.tab.events.TabCloseClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * class to handle save persist on tab close
 * 
 */
public class TabCloseSaveHandler implements CloseClickHandler, SaveSuccessEventHandler, SaveFailureHandler, MemberTabCloseClickHandler {
    
    /**
     * The interface for an additional cleanup action. The <code>cleanup()</code> method is
     * invoked when the tab is being closed and cleaned up.
     */
    public interface AdditionalCleanupAction {
        
        /**
         * Perform additional cleanup if/when the tab is being closed. Only one
         * <code>AdditionalCleanupAction</code> instance can be registered for the
         * <code>TabCloseSaveHandler</code>.
         */
        void cleanup();
        
    }
    
    /* fields */

    private final String _memberTabUniqueId;
    
    private final View _view;
    private final Presenter _presenter;
    private final Persister _persister;

    private Tab _tab;

    private HandlerRegistration _tabCloseHandlerRegistration;
    private HandlerRegistration _onSaveSuccessHandlerRegistration;
    private HandlerRegistration _onSaveFailureHandlerRegistration;
    private HandlerRegistration _memberTabCloseHandlerRegistration;

    private AdditionalCleanupAction _additionalCleanupAction;
    private List<TabClosedHandler> _tabClosedHandlerList = new ArrayList<TabClosedHandler>();

    /* methods */

    /**
     * Constructor
     * @param memberTabUniqueId the member tab unique id
     * @param view the view
     * @param presenter the presenter
     * @param persister the persister
     * @param additionalCleanupAction Additional cleanup action to run when the tab is being closed.
     */
    public TabCloseSaveHandler(String memberTabUniqueId, View view, Presenter presenter, Persister persister, AdditionalCleanupAction additionalCleanupAction) {
        _memberTabUniqueId = memberTabUniqueId;
        _view = view;
        _presenter = presenter;
        _persister = persister;
        
        // setup the member tab close handler
        _memberTabCloseHandlerRegistration = _presenter.getEventBus().addHandler(MemberTabCloseClickEvent.getType(), this);
        _additionalCleanupAction = additionalCleanupAction;
    }
    
    /**
     * Add a tab closed handler.
     * Handler executed in <code>removeTabCloseHandlerRegistration()</code>, after tab has been removed from the tab set.
     * @param handler
     */
    public void addTabClosedHandler(TabClosedHandler handler) {
        _tabClosedHandlerList.add(handler);
    }
    
    /**
     * Set the tab close handler registration.
     * @param tab the tab
     * @param handlerRegistration the handler registration
     */
    public void setTabCloseHandlerRegistration(Tab tab, HandlerRegistration handlerRegistration) {
        _tab = tab;
        _tabCloseHandlerRegistration = handlerRegistration;
    }

    /**
     * Can save for the view.
     * @return true if allowed to save; otherwise, false
     */
    public boolean canSave() {
        return !_view.isReadOnly();
    }

    /**
     * saves the model
     * @return the result of the persister's persist call
     */
    public boolean save() {
        
        // Only presenters that track a closing state get the flag, and only then is the locking
        // persister told not to create a new lock, since the tab is about to go away.
        if (_presenter instanceof CloseState) {
            ((CloseState) _presenter).setIsClosing(true);
            
            if (_persister instanceof LockingPersister) {
              ((LockingPersister) _persister).setCreateLock(false);
            }
        }
        return _persister.persist();
    }

    /**
     * Cancels the edit
     */
    public void cancelEdit() {
        _persister.cancelEdit();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.smartgwt.client.widgets.tab.events.CloseClickHandler#onCloseClick(com.smartgwt.client.widgets.tab.events.TabCloseClickEvent)
     */
    @Override
    public void onCloseClick(TabCloseClickEvent event) {

        // One root-level handler may see close clicks for every tab, so only the tab this handler
        // was bound to is acted on.
        if (_tab == event.getTab()) {
            
            if (this.canSave()) {
                YesNoCancelDialog.askToSaveChanges(new BooleanCallback() {

                    @Override
                    public void execute(Boolean value) {
                        // Identity comparison against Boolean.TRUE and Boolean.FALSE means a null
                        // answer (cancel) does nothing and leaves the tab open with its edits.
                        if (value == Boolean.TRUE) {
                            saveModelThenCloseTab();                           
                        } else if (value == Boolean.FALSE) {
                            cancelEditThenCloseTab();
                        }
                    }
                });
    
                // The dialog answers asynchronously, so the close is always cancelled here; the
                // tab is removed later by closeTab() once the user has chosen and, for a save,
                // once the save succeeds.
                event.cancel();

            } else {
                // A read-only view needs no prompt: the close is not cancelled, and only the
                // presenter's closing flag and the registrations are cleared before the tab set
                // closes the tab itself.
                if (_presenter instanceof CloseState) {
                    ((CloseState) _presenter).setIsClosing(true);
                }
                this.removeAllHandlerRegistrations();               
            }
        }
    }

    /**
     * Save the model; if the save is started, <code>closeTab()</code> is called when the "success" event
     * is fired, while a "failure" event only removes the save handlers and leaves the tab open.
     */
    private void saveModelThenCloseTab() {
        // The success and failure handlers are registered only when persist() reports that a save
        // was started; if it returns false, nothing closes the tab. Locks are removed only then, so
        // a failed validation keeps them while the user goes on editing in the open tab.
        if (save()) {
            removeLocks();
            _onSaveSuccessHandlerRegistration = _presenter.getEventBus().addHandler(SaveSuccessEvent.getType(), this);
            _onSaveFailureHandlerRegistration = _presenter.getEventBus().addHandler(SaveFailureEvent.getType(), this);
        }
    }

    /**
     * Cancel any edits to the model and close the tab.
     */
    private void cancelEditThenCloseTab() {
        removeLocks();
        cancelEdit();
        closeTab();
    }
    
    /**
     * Removes locks if the presenter's model implements HasLocking
     */
    private void removeLocks() {
        // The presenter is cast unconditionally, so every presenter given to this handler is
        // expected to be an AbstractPresenter; any other type throws ClassCastException here.
        if (((AbstractPresenter)_presenter).getModel() instanceof HasLocking) {
            ((AbstractPresenter)_presenter).removeLocks();
        }
    }

    /**
     * Clean up resources and close tab.
     * 
     * <p>The following resources will be freed:
     * <ul>
     * <li> additional cleanup action
     * <li> tab
     * <li> tab close handler registration
     * <li> member tab close handler registration
     * </ul>
     */
    private void closeTab() {
        
        performAdditionalCleanup();
        
        if (_tab != null) {
            TabSet tabSet = _tab.getTabSet();
            if (tabSet != null) {
                // The tab is looked up again by ID so that removal only happens when the tab is
                // still in the set; a tab already gone is skipped without error.
                Tab tab = tabSet.getTab(_tab.getID());
                
                if (tab != null) {
                    // Clearing the pane before removeTab keeps the pane from being removed
                    // together with the tab; disposal is left to the cleanup and handler removal
                    // that follow.
                    tabSet.updateTab(tab, null);
                    tabSet.removeTab(tab);                
                }
            }
        }

        this.removeTabCloseHandlerRegistration();
        this.removeMemberTabCloseHandlerHandlerRegistration();
    }
    
    /**
     * Remove the handler registration.
     * If a tab closed handler was added, it is invoked after the tab has been removed.
     */
    private void removeTabCloseHandlerRegistration() {
        if (_tabCloseHandlerRegistration != null) {
            _tabCloseHandlerRegistration.removeHandler();
            _tabCloseHandlerRegistration = null;
        }
        
        // Closed-tab handlers run on every call, including the read-only close path, and run again
        // if this method is reached a second time.
        for (TabClosedHandler handler : _tabClosedHandlerList) {
            handler.handleTabClosed();
        }
        
        // remove all handler registrations for the view
        HandlerRegistrationManager.getInstance().removeHandlers(_view.getAutomationID());
    }

    private void removeSaveSuccessHandlerRegistration() {
        if (_onSaveSuccessHandlerRegistration != null) {
            _onSaveSuccessHandlerRegistration.removeHandler();
            _onSaveSuccessHandlerRegistration = null;
        }
    }

    private void removeMemberTabCloseHandlerHandlerRegistration() {
        if (_memberTabCloseHandlerRegistration != null) {
            _memberTabCloseHandlerRegistration.removeHandler();
            _memberTabCloseHandlerRegistration = null;
        }
    }

    private void removeSaveFailureHandlerRegistration() {
        if (_onSaveFailureHandlerRegistration != null) {
            _onSaveFailureHandlerRegistration.removeHandler();
            _onSaveFailureHandlerRegistration = null;
        }
    }

    @Override
    public void onSuccess(SaveSuccessEvent event) {

        // Save events are broadcast on the shared bus, so only the event for this handler's own
        // view closes this tab.
        if (event.getView() == _view) {
            // The tab is closed before the save handlers are dropped; a failure leaves the tab
            // open so the user can retry.
            closeTab();
            removeSaveSuccessHandlerRegistration();
            removeSaveFailureHandlerRegistration();
        }
    }

    @Override
    public void onFailure(SaveFailureEvent event) {

        if (event.getView() == _view) {
            removeSaveSuccessHandlerRegistration();
            removeSaveFailureHandlerRegistration();
        }
    }

    @Override
    public void onCloseClick(MemberTabCloseClickEvent event) {

        // A null unique id never matches, so such a handler never joins a member-tab close.
        if (_memberTabUniqueId != null && _memberTabUniqueId.equals(event.getTabUniqueId())) {

            // Instead of closing, the handler adds itself to the event so the sender can drive the
            // save for this tab.
            event.addSaveHandler(this);
        }
    }

    /**
     * Remove all handler registrations. This includes the following:
     * <ul>
     * <li> save success handler
     * <li> save failure handler
     * <li> tab close handlers
     * <li> member tab close handler
     * </ul>
     */
    public void removeAllHandlerRegistrations() {
        // The additional cleanup runs here as well as in closeTab(), so an action must tolerate
        // being run on either path.
        performAdditionalCleanup();
        this.removeMemberTabCloseHandlerHandlerRegistration();
        this.removeSaveFailureHandlerRegistration();
        this.removeSaveSuccessHandlerRegistration();
        this.removeTabCloseHandlerRegistration();
    }

    /**
     * Perform the additional cleanup action, if one exists.
     */
    private void performAdditionalCleanup() {
        if (_additionalCleanupAction != null) {
            _additionalCleanupAction.cleanup();
        }
    }
    
    /**
     * Does this handler pertain to the view specified?
     * @param view the view
     * @return true if the view pertains to this handler; otherwise, false
     */
    public boolean sameView(View view) {
        return _view == view;
    }

    /**
     * Does this handler pertain to the view specified?
     * @param viewId the id of the view
     * @return true if the view pertains to this handler; otherwise, false
     */
    public boolean sameView(String viewId) {
        // Matches on the pane's ID; false while no tab is set or the tab has no pane.
        return _tab != null && _tab.getPane() != null && _tab.getPane().getID().equals(viewId);
    }

    /**
     * ToString
     */
    @Override
    public String toString() {
        return
            "TabCloseSaveHandler [" +
            (_view != null ? "_view=" + _view.getRootCanvas().getID() +
                             (_view.getRootCanvas().isVisible() ? " visible" : " gone")
                           : "") +
            "]";
    }
    
    public Tab getTab() {
      return _tab;
    }
}
