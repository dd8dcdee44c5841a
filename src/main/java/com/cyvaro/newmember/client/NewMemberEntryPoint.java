/*
 * Starts the new member module. The base entry point receives two names, and createPresenter
 * builds a NewMemberPresenter with a new view and the application's data source factory.
 */
package com.cyvaro.newmember.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the new member module (newMember.html): the form that adds a member.
 */
public class NewMemberEntryPoint extends ModuleEntryPoint
{
    public NewMemberEntryPoint()
    {
        super("New Member", "NewMember");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        // The user profile is not passed on, because this presenter's model is the member
        // demographics profile.
        return new NewMemberPresenter(eventBus, new NewMemberViewImpl(), Application.getInstance().getDataSourceFactory());
    }
}
