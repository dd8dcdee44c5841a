package com.cyvaro.common.client;

import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigResponse;

/**
 * Turns the hot keys on once a module's start has signed the user in; after an error they stay
 * off.
 */
public class AssignHotKeys {

    /**
     * Both a null error text and a profile are needed. Nothing here turns the keys off again.
     */
    public void assignHotKeys(GetModulePreRenderConfigResponse result) {
        if (result.getErrorText() == null && result.getUserProfile() != null) {
            HotKeyManager.getInstance().enable();
        }
    }
}
