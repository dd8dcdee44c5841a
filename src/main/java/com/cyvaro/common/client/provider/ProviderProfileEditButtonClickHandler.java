/*
 * Handles the provider profile's Edit button: each click switches the view it was built with into
 * edit mode. The presenter registers it only when the user has edit access.
 */
package com.cyvaro.common.client.provider;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ProviderProfileEditButtonClickHandler implements ClickHandler {

    private final ProviderProfileView view;

    /**
     * click handler
     * 
     * @param providerProfileView ProviderProfileView
     */
    public ProviderProfileEditButtonClickHandler(final ProviderProfileView providerProfileView) {
        view = providerProfileView;
    }

    @Override
    public void onClick(@SuppressWarnings("unused") final ClickEvent event) {
        view.setEditMode(true);
    }
}
