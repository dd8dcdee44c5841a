/*
 * Declares the view for a facility tab: it takes its presenter and a profile, and exposes the
 * SmartGWT Tab it is built on.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.smartgwt.client.widgets.tab.Tab;

public interface FacilityTabView extends View {

	void setPresenter(FacilityTabPresenter presenter);

	Tab getBaseTab();

	void setProfile(FacilityDetailsProfileDTO profile);
}
