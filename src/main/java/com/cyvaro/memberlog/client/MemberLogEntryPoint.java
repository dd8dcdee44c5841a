/*
 * Starts the member log module. The base entry point receives two names, and createPresenter
 * builds a MemberLogPresenter around a new view, the signed-in user's profile and the
 * application's data source factory.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the member log module (memberLog.html): the members the signed-in user follows.
 */
public class MemberLogEntryPoint extends ModuleEntryPoint
{
    public MemberLogEntryPoint()
    {
        super("Member Log", "MemberLog");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        // The user profile becomes the presenter's model, and the presenter lays out the view
        // while it is being built.
        return new MemberLogPresenter(eventBus, new MemberLogViewImpl(), userProfile, Application.getInstance().getDataSourceFactory());
    }
}
