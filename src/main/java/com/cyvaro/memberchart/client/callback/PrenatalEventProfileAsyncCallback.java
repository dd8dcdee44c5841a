/*
 * Fetches the prenatal event profile before opening an existing prenatal event in a member tab. On
 * success, it caches the profile, asks MemberTabPresenter to open the tab with the stored filter,
 * event and profile, and then completes a pending reminder operation if one was flagged. The
 * progress watcher comes from the caller instead of a new SimpleAsyncCallbackWatcherImpl, so the
 * caller controls how the call's progress is tracked. Failures may be retried with the same
 * request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;

public class PrenatalEventProfileAsyncCallback extends
		BaseAsyncCallback<GetPrenatalEventProfileResponse> {

	private final MemberTabPresenter memberTabPresenter;
	private final SimpleFilterItem simpleUserFilter;
	private final PrenatalEventDTO prenatalEventDTO;
	private final GetPrenatalEventProfileRequest getPrenatalEventProfileRequest;
	private final ReminderOperation reminderOperation;

	public PrenatalEventProfileAsyncCallback(
			final MemberTabPresenter memberTabPresenter,
			final SimpleFilterItem simpleUserFilter,
			final PrenatalEventDTO prenatalEventDTO,
			final GetPrenatalEventProfileRequest getPrenatalEventProfileRequest,
			ReminderOperation reminderOperation,
			final AsyncCallbackWatcher callbackWatcher,
			final boolean canRetry,
			final boolean blockingRetry,
			final BusinessServiceType businessServiceType) {
		// The watcher is supplied by the caller, unlike the other callbacks here, which create
		// their own.
		super(callbackWatcher, canRetry, blockingRetry, businessServiceType);
		this.memberTabPresenter = memberTabPresenter;
		this.simpleUserFilter = simpleUserFilter;
		this.prenatalEventDTO = prenatalEventDTO;
		this.getPrenatalEventProfileRequest = getPrenatalEventProfileRequest;
		this.reminderOperation = reminderOperation;
	}

	@Override
	public String getHumanDescription() {
		return "Get Admission Event Configuration";
	}

	@Override
	public void onSuccess(GetPrenatalEventProfileResponse result) {
		super.onSuccess(result);
		
		final PrenatalEventProfileDTO profile = result.getProfile();
		// The profile is cached before the tab opens. The tab is opened even when the profile is
		// null, because there is no check here.
		CacheManager.getInstance().put("prenatalEventProfile", profile);
		memberTabPresenter.openExistingPrenatalEventTab(
				simpleUserFilter, prenatalEventDTO, profile);
		
		// The reminder is completed only after the tab has been opened, and only when an operation
		// was given and its getCompleteReminder flag is true; a null operation skips this step.
		if (reminderOperation != null
				&& reminderOperation.getCompleteReminder()) {
			reminderOperation.onSuccessfulOperation();
		}
		
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry is offered only when the base class allows it, with the stored profile
			// request and this callback.
			super.onRetry(caught, this.getPrenatalEventProfileRequest, this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}

	}

}
