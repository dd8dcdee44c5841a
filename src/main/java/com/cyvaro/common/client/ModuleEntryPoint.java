package com.cyvaro.common.client;

import com.cyvaro.common.client.callbacks.GetModulePreRenderAsyncCallback;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.core.UncaughtHandler;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigRequest;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.VLayout;

/**
 * The start of a module page: signs the user in with the userToken of the page's URL
 * (GetModulePreRenderConfigRequest) and then shows the module's first screen, or the reason why it
 * cannot be shown in a label with the ID idPrefix + "ErrorText".
 */
public abstract class ModuleEntryPoint implements EntryPoint, EntryPointLoader
{
    /**
     * One bus per module. It is set on Application and handed to the uncaught-exception handler
     * and the first presenter.
     */
    private final EventBus eventBus = new EventBus();
    private final String moduleName;
    private final String idPrefix;

    protected ModuleEntryPoint(String moduleName, String idPrefix)
    {
        this.moduleName = moduleName;
        this.idPrefix = idPrefix;
    }

    @Override
    public void onModuleLoad()
    {
        // Set before the request goes out, so code that reaches the bus through Application during
        // the callback finds this one.
        Application.getInstance().setEventBus(eventBus);

        // Window.Location.getParameter gives null when the URL has no userToken, and the request
        // is sent anyway.
        GetModulePreRenderConfigRequest request = new GetModulePreRenderConfigRequest(Window.Location.getParameter("userToken"));
        BusinessServiceFactory.getAdminBusinessService().execute(request, new GetModulePreRenderAsyncCallback(request, moduleName, this));
    }

    @Override
    public void launchWidget(ConfigSettingsDTO configSettings, ApplicationPreRenderConfigDTO applicationPreRenderConfig,
                             String errorText, UserProfile userProfile)
    {
        // On error only the label is drawn; timeouts, the exception handler and the screen are not
        // set up.
        if (errorText != null)
        {
            Label errorLabel = new Label(errorText);
            errorLabel.setID(idPrefix + "ErrorText");
            errorLabel.setWidth100();
            errorLabel.draw();
            return;
        }

        // applicationPreRenderConfig is dereferenced only here, so it must not be null when
        // errorText is null.
        TimeoutManager.getInstance().initializeManager(applicationPreRenderConfig.getCallbackTimeout(), applicationPreRenderConfig.getMonitorRecurring(),
                applicationPreRenderConfig.getInactivityTimeout(), applicationPreRenderConfig.getPreWarnInactivityTimeout());
        GWT.setUncaughtExceptionHandler(new UncaughtHandler(eventBus));

        // The page is the screen's container, as a tab was: its size is the whole window.
        VLayout page = new VLayout();
        // SmartGWT IDs are global on the page, so idPrefix must differ between modules shown
        // together.
        page.setID(idPrefix + "Page");
        page.setWidth100();
        page.setHeight100();
        // The profile is read from the cache under "userProfile", not from the userProfile
        // argument, so it must already have been put there.
        page.addMember(createPresenter(eventBus, (UserProfileDTO) CacheManager.getInstance().get("userProfile")).getView().getRootCanvas());
        page.draw();
    }

    /**
     * Builds the module's first screen, its presenter and view, for the signed-in user.
     */
    protected abstract Presenter<?, ?> createPresenter(EventBus eventBus, UserProfileDTO userProfile);
}
