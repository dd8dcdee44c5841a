package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateAdmissionEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

/**
 * Applies a newly created admission event to the view. Whether it was saved as closed decides
 * between the close layout and the normal create flow.
 */
public final class CreateAdmissionPersisterAsyncCallback extends BaseAsyncCallback<CreateAdmissionEventResponse> {
	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;
	
	public CreateAdmissionPersisterAsyncCallback(AdmissionEventView view,
			AdmissionEventPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}
	
	/**
	 * What to do if the call fails
	 * 
	 * Usually this results in a popup window with the Failure information
	 */
	public void onFailure(Throwable caught) {	
		super.onFailure(caught);	
		
		// this tab CAN be closed now without check on save!!!
		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));		
		
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
		GwtLogger.debug(getHumanDescription()+" failed: " + caught.getMessage());		
		_view.say("Error", getHumanDescription()+" failed: "
				+ caught.getMessage());
	}	
	
	/**
	 * Executed when the CreateAdmissionEvent returns. Does nothing further
	 * when not running on the client.
	 * 
	 * Else this method takes the result of creating an event and applies all 
	 * this information to the model.
	 */
	public void onSuccess(CreateAdmissionEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug(getHumanDescription()+ " successful");
		
		if (!GWT.isClient()) {
			return;
		}
		AdmissionEventDTO admissionEvent = result.getAdmissionEvent();
		// If the member tab is closing, the view is not touched, but SaveSuccessEvent still fires
		// below.
		if (!_presenter.getMemberTabPresenter().isClosing()) {		
			_presenter.setModel(admissionEvent);
			
			// The saved event has been closed
			if(admissionEvent.getDateClosed() != null) {			
				_view.resetCloseEventWindow();
				
				_view.setViewMode(ViewModeType.CLOSE);
								
				// Stays false unless the status, the profile and its status list are all present.
				Boolean statusIndicatesClosed = false;
				
				if(admissionEvent.getEventMgmtStatus() != null 
						&& _presenter.getProfile() != null
						&& _presenter.getProfile().getEventManagementStatusList() != null) {
					statusIndicatesClosed = 
						ValueHelper.eventManagementStatusIndicatesClosed(
							admissionEvent.getEventMgmtStatus(), _presenter.getProfile().getEventManagementStatusList());
				}
				
				// On the closed path the profile argument is null, while the create path passes
				// the profile.
				AdmissionEventSavedEvent.fire(_presenter.getEventBus(), _presenter, admissionEvent, 
						null, statusIndicatesClosed , _view.getRootCanvas().getID(), SaveActionType.CLOSED);	
			}
			else {
				// The presenter's own closing flag is separate from the tab's. When it is set, the
				// view is not reloaded, but the saved event still fires.
				if(!_presenter.isClosing()) {
					_presenter.setSaveActionType(SaveActionType.CREATE);
					_presenter.loadModelToView();
					
					// Throws if the read-only flag is null. Exactly "Y" gives ADDITIONS mode, and
					// any other value gives VIEW.
					if (admissionEvent.getEventReadOnly().equals("Y")) {
						_view.setViewMode(ViewModeType.ADDITIONS);
					}
					else {
						_view.setViewMode(ViewModeType.VIEW);
					}

				}
				AdmissionEventSavedEvent.fire(_presenter.getEventBus(), _presenter, admissionEvent, _presenter.getProfile(),
						false, _view.getRootCanvas().getID(), SaveActionType.CREATE);
			}			
		}
		
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter
				.getMemberId());
	}
	
	/**
	 * Nothing more than a description of this Async call.
	 */
	public String getHumanDescription() {
		return "Create Admission Event";
	}
}
