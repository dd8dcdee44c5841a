package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.common.shared.service.action.GetReviewProfileResponse;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;

/**
 * The Class ReviewRequestPresenterAsyncCallback is used to fetch the review request profile and apply it to the view.
 * 
 */
public class ReviewRequestPresenterAsyncCallback extends BaseAsyncCallback<GetReviewProfileResponse>
{

	/** The x presenter. */
	private final ReviewRequestTabPresenter _presenter;
	
	/** The x view. */
	private final ReviewRequestTabView _view;
	
	/** The x request. */
	private final GetReviewProfileRequest _request;


	/**
	 * Instantiates a new review request presenter async call back.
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
	public ReviewRequestPresenterAsyncCallback(ReviewRequestTabPresenter presenter, ReviewRequestTabView view, GetReviewProfileRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType)
	{
		// A fresh watcher is created per callback, and the retry flags are stored in the base
		// class for use in onFailure.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		// The same request and this same callback are resubmitted only when retry is enabled;
		// otherwise the failure ends with the base handling.
		if (super.canRetry())
		{
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(GetReviewProfileResponse result)
	{
		super.onSuccess(result);
		// Outside a GWT client, such as in tests, the view is not touched at all.
		if (!GWT.isClient())
		{
			// Do not execute this code when not running on the client
			return;
		}

		ReviewRequestProfileDTO profile = result.getReviewRequestProfile();
		// The profile is applied first, and then terminology, labels and required fields are
		// layered on top of it. The profile is not checked for null here.
		_presenter.setProfileToView(profile);
		_presenter.changeTerminology(_view);
		_presenter.setCustomLabels(_view);
		_presenter.setRequiredFields();

		// String.valueOf keeps the log line safe when the profile is null.
		GwtLogger.debug("profile " + String.valueOf(profile));
	}

	/**
	 * Gets the human description.
	 * 
	 * @return the human description
	 */
	@Override
	public String getHumanDescription()
	{
		return "Get Review Request Configuration";
	}
}
