/*
 * Handles the provider profile's Cancel button. It takes the view out of edit mode, clears the
 * error message panel and repopulates the view from getLastGoodModel(), replacing the edited field
 * values.
 */
package com.cyvaro.common.client.provider;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ProviderProfileCancelButtonClickHandler implements ClickHandler {

    private final ProviderProfileView view;

    /**
     * click handler
     * 
     * @param providerProfileView ProviderProfileView
     */
    public ProviderProfileCancelButtonClickHandler(final ProviderProfileView providerProfileView) {
        view = providerProfileView;
    }

    @Override
    public void onClick(@SuppressWarnings("unused") final ClickEvent event) {
        view.setEditMode(false);
        view.clearErrorMessagePanel();
        view.populateFromModel(view.getLastGoodModel());
    }
}
