/*
 * Module entry point. When the base class asks for a presenter, it builds the provider search tab
 * from a new view, the user profile it is given and the application's shared data source factory.
 */
package com.cyvaro.searchprovider.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the provider search module (searchProvider.html): the provider search form and its results.
 */
public class SearchProviderEntryPoint extends ModuleEntryPoint
{
    public SearchProviderEntryPoint()
    {
        super("Search Provider", "SearchProvider");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        // A new view for each call. The presenter's constructor lays it out and attaches its
        // handlers before returning.
        return new ProviderSearchTabPresenter(eventBus, new ProviderSearchTabViewImpl(), userProfile, Application.getInstance().getDataSourceFactory());
    }
}
