/*
 * Presenter contract for the provider plan view over a ProviderDetailsDTO model, adding access to
 * its plan data source.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.Presenter;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

public interface ProviderPlanPresenter extends Presenter<ProviderPlanView,ProviderDetailsDTO>
{
	public ProviderPlanDS getProviderPlanDS();
}
