/*
 * Presenter contract for the provider tab, joining ProviderTabView, a ProviderDetailsDTO model, a
 * ProviderDetailsProfileDTO profile and a tab id.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

public interface ProviderTabPresenter extends ProfilePresenter<ProviderTabView, ProviderDetailsDTO, ProviderDetailsProfileDTO>
{
    public String getTabId();
}
