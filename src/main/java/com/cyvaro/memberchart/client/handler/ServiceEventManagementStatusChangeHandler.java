/*
 * Reacts to changes of a service event's management status by asking for confirmation in the
 * view's close-event window before the event is closed or deactivated. The constructor resets that
 * window and wires its cancel and continue buttons. Cancel puts the status field back to the
 * model's value, continue closes the event through the presenter when the selected status counts
 * as closed, and both reset the window afterwards. onChanged chooses its path from the profile's
 * status list. For an event with a sequence it sends a refresh request with this handler passed to
 * ServiceEventRefreshAsyncCallback. showCloseWindowIfEventIsNotUnderReview applies the review
 * check to a given event.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.memberchart.client.callback.ServiceEventRefreshAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEvent;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;
import java.util.List;

public class ServiceEventManagementStatusChangeHandler implements ChangedHandler {
	
    private final ServiceEventPresenterImpl _presenter;
    private final ServiceEventView _view;
    
    public ServiceEventManagementStatusChangeHandler(final ServiceEventPresenterImpl presenter) {
        _presenter = presenter;
        _view = presenter.getView();
        
        _view.resetCloseEventWindow();
        
        _view.addCloseWindowCancelButtonClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				cancelChange();
				_view.resetCloseEventWindow();
				
			}
		});
                
        _view.addCloseWindowContinueButtonClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
                proceedWithChange();
                _view.resetCloseEventWindow();
			}
		});
    }
    
    public void cancelChange(){
    	// Reverting uses the model's stored status, so any unsaved status choice in the field is
    	// discarded.
    	_view.setEventManagementStatusValue(_presenter.getModel().getEventMgmtStatus());
    }
    
    public void proceedWithChange(){
    	
        // Continue acts only when the selected status counts as closed; for a deactivated status
        // this handler does nothing beyond resetting the window.
        if(ValueHelper.eventManagementStatusIndicatesClosed(
        		_view.getEventManagementStatusValue(), _presenter.getProfile().getEventManagementStatusList())) {
            _presenter.closeTheServiceEvent();
        }
    }
    
	@Override
    public void onChanged(ChangedEvent event) {
	
		// A cleared field value triggers neither the window nor a request.
		if (event.getValue() == null) {
			return;
		}
        if (ValueHelper
                .eventManagementStatusIndicatesClosed((String) event.getValue(), _presenter.getProfile().getEventManagementStatusList())) {
            List<String> errors = new ArrayList<String>();
            _view.clearErrorMessages();

            
            // With an event sequence, the event is refetched by member id and sequence; without
            // one, the close window is shown at once.
            if (_presenter.getModel().getEventSeq() != null){

				GetServiceEventRequest request = new GetServiceEventRequest(
						ServiceEventRefreshAsyncCallback.class.getName());
				// The member id comes from the member tab presenter, not from the event model.
				request.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
				request.setEventSeq(_presenter.getModel().getEventSeq());
				
				BusinessServiceFactory.getEventBusinessService().execute(request, new ServiceEventRefreshAsyncCallback(this,	
												request, 
												true, // Display Busy Dialog
												false, // Display Exception Details
												BusinessServiceType.EVENT));
            }
            else {
            	_view.getCloseEventWindow().setMessageLabelContent(
                		TerminologyHelper.adjustForTerminology("You are about to save and close the Event."));
                _view.showCloseEventWindow();
                _view.focusInCloseEventWindowReasonItem();
            }
        } 
        else if (ValueHelper.eventManagementStatusIndicatesDeactivated((String) event.getValue(), _presenter.getProfile()
                        .getEventManagementStatusList())) {
            // Deactivation sets the window's title, message and reason label before showing it,
            // and makes no service call.
            _view.setCloseEventWindowTitle(TerminologyHelper.adjustForTerminology("Deactivate Event Confirmation"));
            _view.setCloseWindowMessageLabelContents(TerminologyHelper.adjustForTerminology("All entries for this event will be deactivated."));
            _view.setCloseEventWindowReasonsItemTitle(TerminologyHelper.adjustForTerminology("Deactivation Reason"));
            _view.showCloseEventWindow();
            _view.focusInCloseEventWindowReasonItem();
        }
    }
	
	public void showCloseWindowIfEventIsNotUnderReview(ServiceEvent serviceEvent) {

	    // When the event is under review, an error is added to the view and the status field is
	    // reverted, so the close window is not shown.
	    if (EventHelper.eventIsUnderReview(serviceEvent)) {
        	_view.addErrorMessage(TerminologyHelper.adjustForTerminology("There are open review requests" +
        			" associated with this event.<br/>This event cannot be" +
        			" closed until these reviews are either deleted or completed."));
            cancelChange();
            
        }
        else {
            
        	_view.getCloseEventWindow().setMessageLabelContent(
                		TerminologyHelper.adjustForTerminology("You are about to save and close the Event."));
            _view.showCloseEventWindow();
            _view.focusInCloseEventWindowReasonItem();
            
        }
		
    }
	
	

}
