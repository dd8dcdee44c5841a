/*
 * Starts the program management module. The base entry point receives two names, and
 * createPresenter builds a ProgramsPresenter with a new view and the application's data source
 * factory.
 */
package com.cyvaro.programmanagement.client;

import com.cyvaro.common.client.ModuleEntryPoint;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Start of the program management module (programManagement.html): the programs and their members.
 */
public class ProgramManagementEntryPoint extends ModuleEntryPoint
{
    public ProgramManagementEntryPoint()
    {
        super("Program Management", "ProgramManagement");
    }

    @Override
    protected Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile)
    {
        // The presenter asks for the programs when it is built and lays the view out once they
        // arrive.
        return new ProgramsPresenter(eventBus, new ProgramsViewImpl(), Application.getInstance().getDataSourceFactory());
    }
}
