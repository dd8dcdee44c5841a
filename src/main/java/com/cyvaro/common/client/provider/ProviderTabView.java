/*
 * View contract for the provider tab: it takes its presenter, can supply a base tab, and receives
 * the provider profile DTO.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.smartgwt.client.widgets.tab.Tab;

public interface ProviderTabView
    extends View
{
    void setPresenter( ProviderTabPresenter presenter );

    Tab getBaseTab();

    void setProfile(ProviderDetailsProfileDTO profileDTO);
}
