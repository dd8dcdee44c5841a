package com.cyvaro.memberchart.client.facility;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.data.FacilityPlanDS;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;

/**
 * Presenter for the plan list of one facility, whose model is a FacilityDetailsDTO.
 */
public interface FacilityPlanPresenter extends 
	Presenter<FacilityPlanView, FacilityDetailsDTO>
{
	/**
	 * Get data source for this facility
	 * @return FacilityPlanDS
	 */
	FacilityPlanDS getFacilityPlanDS();
	
}
