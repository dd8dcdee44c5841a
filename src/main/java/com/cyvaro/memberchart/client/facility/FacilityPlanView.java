/*
 * Plan view contract that adds only a typed presenter setter.
 */
package com.cyvaro.memberchart.client.facility;

import com.cyvaro.common.client.mvp.PlanView;

public interface  FacilityPlanView extends PlanView
{
	void setPresenter(FacilityPlanPresenter facilityPlanPresenter);
	
}
