package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.memberchart.client.callback.PrenatalEventRefreshAsyncCallback;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEvent;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * When the user changes the Event Management Status on a prenatal event it
 * will interrupt them with one of two popup windows depending on the status
 * they are changing to.
 */
public class PrenatalEventManagementStatusChangeHandler implements ChangedHandler {

    private final PrenatalEventPresenterImpl _presenter;

    private final PrenatalEventView _view;

    /**
     * Registers the close-window Cancel and Continue handlers once per handler instance, so
     * building a second instance for the same view would make each button act twice.
     */
    public PrenatalEventManagementStatusChangeHandler(final PrenatalEventPresenterImpl argPresenter) {
        super();
        this._presenter = argPresenter;
        this._view = this._presenter.getView();

        this._view.addCloseWindowCancelButtonClickHandler(new ClickHandler() {

            @Override
            public void onClick(final ClickEvent argEvent) {
                // Restores the saved status before resetting the window, so dismissing the dialog
                // leaves the form showing the model's value rather than the rejected choice.
                cancelChange();
                _view.resetCloseEventWindow();
            }
        });
        this._view.addCloseWindowContinueButtonClickHandler(new ClickHandler() {

            @Override
            public void onClick(final ClickEvent argEvent) {
                // Proceeding only closes the event if the field still holds a closed status; with
                // a deactivate status the window is just reset.
                proceedWithChange();
                _view.resetCloseEventWindow();
            }
        });
    }

    /**
     * This function handles the case where the user wants to cancel changing
     * the Event Management Status.
     */
    public void cancelChange() {
        // Reverts the dropdown to the status held in the model, which is the last loaded or saved
        // value, not whatever the user picked before.
        this._view.setEventManagmentStatusValue(_presenter.getModel().getEventMgmtStatus());
    }

    /**
     * This function handles the case when the user wants to proceed with
     * changing the Event Management Status to Closed.
     */
    public void proceedWithChange() {

        if (ValueHelper.eventManagementStatusIndicatesClosed(this._view.getEventManagementStatusValue(),
                this._presenter.getProfile().getEventManagementStatusList())) {
            this._presenter.closeThePrenatalEvent();
        }
    }

    /**
     * Checks whether this event can be closed based on current review associations.
     * If the event is under review, an error message is shown and the status change is cancelled;
     * otherwise the Event Closure window is displayed so an appropriate closure reason can be
     * selected by the User.
     *
     * @param prenatalEvent the freshly loaded prenatal event
     */
    public void showCloseWindowIfEventIsNotUnderReview(PrenatalEvent prenatalEvent) {
        // Called back with a freshly loaded event so the review check sees current server state
        // rather than the possibly stale model.
        if (EventHelper.eventIsUnderReview(prenatalEvent)) {
            this._view.addErrorMessage("There are open review requests associated with this event."
                    + "<br/>" + "This event cannot be closed until these reviews are either deleted or completed.");
            // Cancelling here puts the status back so the form is not left showing a closed status
            // that cannot be saved.
            this.cancelChange();
        } else {
            this._view.setCloseWindowMessageLabelContents("You are about to save and close the Event.");
            this._view.showCloseEventWindow();
            this._view.showCloseReasonSelector();
            this._view.focusInCloseEventWindowReasonItem();
        }

    }

    /**
     * This function is called when the 'Event Management Status' changes. Depending on the context, the user will be
     * shown a dialog with text describing what they can do with the event.
     */
    @Override
    public void onChanged(ChangedEvent event) {

        // A cleared dropdown opens no dialog and leaves the view unchanged.
        if (event.getValue() == null) {
            return;
        }

        if (ValueHelper.eventManagementStatusIndicatesClosed((String) event.getValue(), this._presenter.getProfile()
                .getEventManagementStatusList())) {
            this._view.clearErrorMessages();
            // An unsaved event (no sequence yet) cannot have reviews on the server, so the close
            // window is shown directly without a round trip.
            if (this._presenter.getModel().getEventSeq() != null) {
                GetPrenatalEventRequest request = new GetPrenatalEventRequest(
                        PrenatalEventRefreshAsyncCallback.class.getName());
                request.setMemberId(this._presenter.getMemberTabPresenter().getMemberId());
                request.setEventSeq(this._presenter.getModel().getEventSeq());
                // The refresh callback receives this handler and, by the matching method's
                // contract, ends in showCloseWindowIfEventIsNotUnderReview.
                BusinessServiceFactory.getEventBusinessService().execute(
                        request,
                        new PrenatalEventRefreshAsyncCallback(this, request, true, false, BusinessServiceType.EVENT));
            } else {
                this._view.setCloseWindowMessageLabelContents("You are about to save and close the Event.");
                this._view.showCloseEventWindow();
                this._view.showCloseReasonSelector();
                this._view.focusInCloseEventWindowReasonItem();
            }
        } else if (ValueHelper.eventManagementStatusIndicatesDeactivated((String) event.getValue(), this._presenter
                .getProfile().getEventManagementStatusList())) {
            // The close window is reused for deactivation, so its title, message and reason label
            // are relabelled and the reason selector hidden.
            this._view.setCloseEventWindowTitle("Deactivate Event Confirmation");
            this._view.setCloseWindowMessageLabelContents("All entries for this event will be deactivated.");
            this._view.setCloseEventWindowReasonsItemTitle("Deactivation Reason");
            this._view.showCloseEventWindow();
            this._view.hideCloseReasonSelector();
        }

    }
}
