/*
 * Fetches the current service event again, with a lock request, when the edit button is clicked,
 * and switches the view to edit mode once the response arrives. onClick reads the member id and
 * event sequence from the presenter's model and sends the request through the event business
 * service. An anonymous callback then does the rest. It refuses edit mode when another user holds
 * the lock. Otherwise it replaces the presenter's model with the fetched event, reloads the view
 * from it and sets edit mode.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ServiceEventEditButtonClickHandler implements ClickHandler{
	
    private final ServiceEventView _view;
    private ServiceEventPresenter _presenter;
    
    public ServiceEventEditButtonClickHandler(final ServiceEventView view, final ServiceEventPresenter presenter) {
        _view = view;
        _presenter = presenter;
    }
    
    @Override
    public void onClick(ClickEvent event) {

    	// The model supplies the key of the event to refetch, and it must be non-null here because
    	// its getters are called directly.
    	ServiceEventDTO serviceEvent = _presenter.getModel();
		// The identifier given to the request is the same string the callback returns from
		// getAsyncClass.
		final GetServiceEventRequest request = new GetServiceEventRequest(
				"com.cyvaro.common.client.mvp.handlers.ServiceEventEditButtonClickHandler.GetServiceEventForEdit");
		
		request.setMemberId(serviceEvent.getMemberId());
		request.setEventSeq(serviceEvent.getEventSeq());
		// Asks for a lock along with the fetch; the lock state of the returned event is checked in
		// onSuccess.
		request.setCreateLock(true);
		
        BusinessServiceFactory.getEventBusinessService().execute(request, new BaseAsyncCallback<GetServiceEventResponse>(
                        new SimpleAsyncCallbackWatcherImpl(),
                        true, // Display Busy Dialog
                        false, // Display Exception Details
                        BusinessServiceType.EVENT) {
				
				@Override
				public String getHumanDescription() {
					return "Get Service Event For Editing";
				}
				
				@Override
				public String getAsyncClass() {
					return "com.cyvaro.common.client.mvp.handlers.ServiceEventEditButtonClickHandler.GetServiceEventForEdit";
				}
				
                @Override
                public void onFailure(Throwable caught) {
                    super.onFailure(caught);

                    // A retry is offered only when the base callback allows it, and it passes the
                    // same request and this callback to onRetry along with the failure message.
                    if (super.canRetry()) {

                        super.onRetry(
                                        caught,
                                        request,
                                        this,
                                        TerminologyHelper.adjustForTerminology(
                                                        "Could not get for editing Service Event: ")
                                                        + caught.getMessage());
                    }
                }

                @Override
                public void onSuccess(GetServiceEventResponse result) {
					
					super.onSuccess(result);

					ServiceEventDTO serviceEvent = result.getServiceEvent();
					
					// The lock check compares the event against the presenter's getCcmsId value
					// parsed as an int. When another user holds the lock, a dialog names the lock
					// owner and the early return leaves the model and view mode untouched.
					if (serviceEvent != null && serviceEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId()))) {
						SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), 
								serviceEvent.getLockOwner().getFullName() + TerminologyHelper.adjustForTerminology(
										" currently has this event locked and it cannot be edited at this time."));
						return;
					}
					
					// A null event skips the model update, but the view still switches to edit
					// mode below, showing the model it already had.
					if (serviceEvent != null) {
						_presenter.setModel(serviceEvent);
						_presenter.loadModelToView();
					}
					
                    _view.setViewMode(ViewModeType.EDIT);
                    
                }
            });
    }
    
}
