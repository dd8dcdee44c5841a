/*
 * Declares the presenter for a facility tab, binding a FacilityTabView to a FacilityDetailsDTO
 * model and adding a profile setter and a tab id getter.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.Presenter;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;

public interface FacilityTabPresenter extends Presenter<FacilityTabView, FacilityDetailsDTO> {

	void setProfile(FacilityDetailsProfileDTO profile);

	String getTabId();
}
