/*
 * Builds the reminders module. The constructor passes two labels to ModuleEntryPoint, and
 * createPresenter gives a new reminder list view to its presenter.
 */
package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the reminders module (userReminders.html): the signed-in user's reminder list.
 */
public class UserRemindersEntryPoint extends ModuleEntryPoint
{
    public UserRemindersEntryPoint()
    {
        super("User Reminders", "UserReminders");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        // The presenter gets the event bus and profile handed in by the base class, plus the
        // application's shared data source factory.
        return new ReminderListPresenterImpl(eventBus, new ReminderListViewImpl(), userProfile, Application.getInstance().getDataSourceFactory());
    }
}
