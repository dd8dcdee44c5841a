package com.cyvaro.common.client.provider;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Saves the provider profile and goes back to read-only only when the save succeeds.
 */
public class ProviderProfileSaveButtonClickHandler implements ClickHandler {

    private final ProviderProfileView _view;
    private final ProviderProfilePresenter _presenter; 
    /**
     * click handler
     * 
     * @param providerProfileView ProviderProfileView
     */
    public ProviderProfileSaveButtonClickHandler(final ProviderProfileView providerProfileView, final ProviderProfilePresenter providerProfilePresenter) {
        _view = providerProfileView;
        _presenter = providerProfilePresenter;
    }

    @Override
    public void onClick(@SuppressWarnings("unused") final ClickEvent event) {
    	//Try to serialize and put the data to the datasource
    	final ProviderPersister providerPersister = new ProviderPersister(_view, _presenter);
    	
    	//If the persist was successful, switch to read only
    	if (providerPersister.persist()) {
    		// When persist fails the view stays in edit mode so the user can correct the input.
    		_view.setEditMode(false);
    	}
    }
}
