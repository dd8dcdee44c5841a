/*
 * Handles the server's reply to creating a service event, updating the service event screen and
 * announcing the result on the presenter's event bus. On failure it fires a save-failure event and
 * logs and shows the error. On success in a browser, unless the member tab is closing, it stores
 * the returned service event as the presenter's model and marks every line item as no longer new.
 * A closed date then sends the view into close mode with a CLOSED saved event. Without one, the
 * view is reloaded in view or additions mode and a CREATE saved event is fired. A save-success
 * event ends every browser success.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateServiceEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.ServiceEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;

import java.util.ArrayList;

public final class CreateServicePersisterAsyncCallback extends BaseAsyncCallback<CreateServiceEventResponse> {
	private ServiceEventView _view;
	private ServiceEventPresenter _presenter;
    private ServicePersister _persister;
    
	public CreateServicePersisterAsyncCallback(ServiceEventView view, ServiceEventPresenter presenter, ServicePersister persister) {
		this._view = view;
        this._presenter = presenter;
        this._persister = persister;
	}

	@Override
	public void onFailure(Throwable caught) {
		// Failure here has no client check and, unlike the referral version, does not re-enable
		// closing the member tab.
		super.onFailure(caught);
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
		GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());		
	}

	@Override
	public void onSuccess(CreateServiceEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug(getHumanDescription() + " successful");
		// Outside the browser neither the view updates nor the save-success event happen.
		if(!GWT.isClient()) return;
		// While the member tab is closing the screen is left alone and only the save-success event
		// is fired.
		if (!_presenter.getMemberTabPresenter().isClosing()) {
            ServiceEventDTO serviceEvent = result.getServiceEvent();
            serviceEvent.setOriginalAuthorizationNumber(serviceEvent.getOriginalAuthorizationNumber());
            serviceEvent.setPriorAuthorizationNumber(serviceEvent.getOriginalAuthorizationNumber());
            // The returned authorization number is shown, and the original number fills the prior
            // authorization field.
            _view.setAuthorizationNumberItem(serviceEvent.getAuthorizationNumber());
            _view.setPriorAuthorizationNumberItem(serviceEvent.getOriginalAuthorizationNumber());
            _presenter.setModel(serviceEvent);            
            
            // all line items are saved now, so none of them is new any more
            RecordList allRecords = _view.getAllLineItems();
            // Each record's "newline" attribute is set to false because every line item was saved
            // with the event.
            for (int i=0; i < allRecords.getLength(); i++){
                Record rec = allRecords.get(i);				
                rec.setAttribute("newline", false);
            }

            // A non-null closed date means the created event is already closed, so the close
            // window is reset and the view goes into close mode.
            if(serviceEvent.getDateClosed() != null){
                _view.resetCloseEventWindow();
                _view.setViewMode(ViewModeType.CLOSE);
                
                ArrayList<EventManagementStatusLookupDTO> statusList = _presenter.getProfile().getEventManagementStatusList();
                // The flag is true only if the event's management status counts as closed in the
                // profile's status list; it goes into the CLOSED saved event.
                Boolean statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(serviceEvent.getEventMgmtStatus(), statusList);
                
                ServiceEventSavedEvent.fire( _presenter.getEventBus(), 
                        _presenter, 
                        serviceEvent, 
                        _presenter.getProfile(), 
                        statusIndicatesClosed, 
                        _view.getRootCanvasID(), 
                        SaveActionType.CLOSED);
            }else{
                // The presenter's own closing flag skips reloading the view, but the CREATE saved
                // event below still fires.
                if (!_presenter.isClosing()){
                    _presenter.loadModelToView();
                    _presenter.setSaveActionType(SaveActionType.CREATE);
                    // A read-only value of "Y" gives additions mode; any other value gives plain
                    // view mode.
                    if (serviceEvent.getEventReadOnly().equals("Y")){
                        _view.setViewMode(ViewModeType.ADDITIONS);
                    }else{
                        _view.setViewMode(ViewModeType.VIEW);
                    }
                    _view.refreshLineItems();
                    _view.setLineItemsEventSeq();
                }
                // This sends the presenter's current model, just set from the response, with the
                // closed flag false.
                ServiceEventSavedEvent.fire(    _presenter.getEventBus(), 
                        _presenter, 
                        _presenter.getModel(), 
                        _presenter.getProfile(), 
                        false, 
                        _view.getRootCanvasID(), 
                        SaveActionType.CREATE);
            }
		}
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create Service Event";
	}
}
