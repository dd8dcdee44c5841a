/*
 * Builds the worklist module. The constructor passes two labels to ModuleEntryPoint, and
 * createPresenter joins a new worklist view to its presenter.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the worklist module (userWorklist.html): the signed-in user's worklist.
 */
public class UserWorklistEntryPoint extends ModuleEntryPoint
{
    public UserWorklistEntryPoint()
    {
        super("User Worklist", "UserWorklist");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        // The presenter receives the base class's event bus and user profile and the
        // application-wide data source factory.
        return new WorklistPresenterImpl(eventBus, new WorklistViewImpl(), userProfile, Application.getInstance().getDataSourceFactory());
    }
}
