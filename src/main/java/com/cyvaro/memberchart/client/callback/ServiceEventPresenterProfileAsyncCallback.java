package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileResponse;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

/**
 * The Class ServiceEventPresenterProfileAsyncCallback is used to do any post processing.
 */
public class ServiceEventPresenterProfileAsyncCallback extends BaseAsyncCallback<GetServiceEventProfileResponse>
{
	
	/** The x presenter. */
	private final ServiceEventPresenter _presenter;
	
	/** The x view. */
	private final ServiceEventView _view;
	
	/** The x request. */
	private final GetServiceEventProfileRequest _request;

	/**
	 * Instantiates a new service event presenter profile async call back.
	 * 
	 * @param presenter
	 *            the presenter
	 * @param view
	 *            the view
	 * @param request
	 *            the request
	 * @param canRetry
	 *            the can retry
	 * @param blockingRetry
	 *            the blocking retry
	 * @param businessServiceType
	 *            the business service type
	 */
	public ServiceEventPresenterProfileAsyncCallback(ServiceEventPresenter presenter, ServiceEventView view, GetServiceEventProfileRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(GetServiceEventProfileResponse result)
	{
		super.onSuccess(result);

		ServiceEventProfileDTO profile = result.getProfile();

		// The profile is cached even when null, which overwrites any earlier "serviceEventProfile"
		// entry.
		CacheManager.getInstance().put("serviceEventProfile", profile);

		// The presenter keeps its previous profile when the server returned none.
		if (profile != null)
		{
			_presenter.setProfile(profile);
		}
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry())
		{
			// The original request and this callback are resubmitted only when retrying is
			// allowed.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	/**
	 * Gets the human description.
	 * 
	 * @return the human description
	 */
	@Override
	public String getHumanDescription()
	{
		return "Get Service Event Configuration";
	}
}
