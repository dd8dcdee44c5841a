package com.cyvaro.common.client;

import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

/**
 * A module's start: once the pre-render configuration has come back (GetModulePreRenderAsyncCallback)
 * it builds and shows the module's first screen. Any argument may be null; errorText, when set,
 * tells why the module cannot be used.
 */
public interface EntryPointLoader {
    /**
     * ModuleEntryPoint shows only errorText when it is set, and reads the configuration only when
     * it is null.
     */
    void launchWidget(ConfigSettingsDTO configSettings, ApplicationPreRenderConfigDTO applicationPreRenderConfig,
                      String errorText, UserProfile userProfile);
}
