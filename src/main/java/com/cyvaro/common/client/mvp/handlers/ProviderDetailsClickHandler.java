/*
 * Handles a click on a provider select item's icon by asking the provider/facility business
 * service for that provider and its details profile. The ProviderDetailsAsyncCallback built here
 * receives the reply along with the view. Nothing is requested when no provider is chosen.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.callbacks.ProviderDetailsAsyncCallback;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileRequest;
import com.smartgwt.client.widgets.form.fields.events.FormItemClickHandler;
import com.smartgwt.client.widgets.form.fields.events.FormItemIconClickEvent;

public class ProviderDetailsClickHandler implements FormItemClickHandler {

	View _view;
	
	public ProviderDetailsClickHandler(View view)
	{
		_view = view;		
	}
	
	public void onFormItemClick(FormItemIconClickEvent event) 
	{
		// The cast assumes the icon belongs to a ProviderSelectItemWithCoverage; any other item
		// type throws ClassCastException.
		ProviderSelectItemWithCoverage si = (ProviderSelectItemWithCoverage) event.getItem();
		//get the provider id from the form
		String providerId = si.getProviderId();
		
		// A null id, an empty id or a whitespace-only id such as "  " skips the request.
		if (providerId != null && providerId.trim().equals("") == false)
		{
	        //request the provider and its details profile
	        GetProviderAndProviderDetailsProfileRequest request = new GetProviderAndProviderDetailsProfileRequest(providerId, ProviderDetailsAsyncCallback.class.getName());
	        BusinessServiceFactory.getProvFacBusinessService().execute(request, new ProviderDetailsAsyncCallback(
	            _view, request, true, false,BusinessServiceType.PROVFAC));					
		}
	}
}
