/*
 * View contract for the provider plan screen, adding how its presenter is attached.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.mvp.PlanView;

public interface ProviderPlanView extends PlanView
{
   void setPresenter(ProviderPlanPresenter providerPlanPresenter);

}
