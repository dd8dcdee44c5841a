/*
 * Saves the service event when the save button is clicked by handing the view and presenter to a
 * new ServicePersister and calling persist.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ServiceEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ServiceEventSaveButtonClickHandler implements ClickHandler{
	
    private final ServiceEventView _view;
    private ServiceEventPresenterImpl _presenter;
    
    public ServiceEventSaveButtonClickHandler(final ServiceEventView view, final ServiceEventPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }
    
    @Override
    public void onClick(ClickEvent event) {
    	
    	// The persister is created for this click only; the handler keeps no reference to it.
    	final ServicePersister servicePersister = new ServicePersister(_view, _presenter);
    	servicePersister.persist();
   	
    }
   
    
}
