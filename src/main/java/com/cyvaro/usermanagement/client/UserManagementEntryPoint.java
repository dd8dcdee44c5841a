package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the user management module (userManagement.html): the users, whose reminders,
 * events and cases can be moved to another user.
 */
public class UserManagementEntryPoint extends ModuleEntryPoint
{
    public UserManagementEntryPoint()
    {
        super("User Management", "UserManagement");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        UserManagementTabPresenterImpl presenter = new UserManagementTabPresenterImpl(eventBus, new UserManagementTabViewImpl(), userProfile,
                Application.getInstance().getDataSourceFactory());
        // The users list is the first screen; nothing else loads it.
        presenter.getView().fetchUserData();
        // The user fetch starts before the presenter is returned, so loading begins before the
        // module renders the view.
        return presenter;
    }
}
