/*
 * Fetches the provider search profile from the PROVFAC business service and passes a non-null
 * profile to the presenter. On failure, it asks the base callback to resend the same request when
 * the base class allows a retry. The request is kept only so that a retry can send it again.
 */
package com.cyvaro.searchprovider.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProvFacSearchProfileRequest;
import com.cyvaro.common.shared.service.action.GetProvFacSearchProfileResponse;

/**
 * Hands the provider search profile to the presenter, which fills the search drop-downs with it.
 */
public class ProviderSearchProfileAsyncCallback extends BaseAsyncCallback<GetProvFacSearchProfileResponse>
{
	private final ProviderSearchTabPresenter _presenter;
	private final GetProvFacSearchProfileRequest _request;

	public ProviderSearchProfileAsyncCallback(ProviderSearchTabPresenter presenter, GetProvFacSearchProfileRequest request,
			boolean canRetry, boolean blockingRetry)
	{
		// The retry flags and the service type go to the base class. onFailure relies on the base
		// class's canRetry to decide whether to resend.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, BusinessServiceType.PROVFAC);
		_presenter = presenter;
		_request = request;
	}

	@Override
	public void onSuccess(GetProvFacSearchProfileResponse result)
	{
		super.onSuccess(result);
		// A response without a profile leaves the drop-downs as they are. setProviderSearchProfile
		// reads its argument at once, so it is never called with null.
		if (result.getProviderSearchProfile() != null)
		{
			_presenter.setProviderSearchProfile(result.getProviderSearchProfile());
		}
	}

	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry())
		{
			// Passes this same callback and the kept request, so a resent call comes back to
			// onSuccess or onFailure here. The message joins getHumanDescription with the
			// exception text.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	public String getHumanDescription()
	{
		return "Get Provider Search Profile";
	}
}
