/*
 * Opens an existing referral event in a member tab once that event's profile configuration has
 * arrived. The constructor captures what the tab needs: the user filter, the event, the request
 * and an optional reminder operation. It passes the watcher and retry settings to the base class.
 * On success the profile is cached, the tab is opened with it, and a pending reminder completion
 * is then confirmed. On failure the request may be retried.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;

public class ReferralEventProfileAsyncCallback extends BaseAsyncCallback<GetReferralEventProfileResponse> {

	private final MemberTabPresenter memberTabPresenter;
	private final SimpleFilterItem simpleUserFilter;
	private final ReferralEventDTO referralEventDTO;
	private final GetReferralEventProfileRequest getREferralEventProfileRequest;
	/**
	 * May be null. onSuccess checks this before using it.
	 */
	private final ReminderOperation reminderOperation;

	public ReferralEventProfileAsyncCallback(
			MemberTabPresenter memberTabPresenterIn,
			SimpleFilterItem simpleUserFilterIn, 
			ReferralEventDTO referralEventDTOIn,
			GetReferralEventProfileRequest getReferralEventProfileRequestIn, 
			ReminderOperation reminderOperationIn,
			AsyncCallbackWatcher watcher, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		
		super(watcher, canRetry, blockingRetry, businessServiceType);
		this.memberTabPresenter = memberTabPresenterIn;
		this.simpleUserFilter = simpleUserFilterIn;
		this.referralEventDTO = referralEventDTOIn;
		this.getREferralEventProfileRequest = getReferralEventProfileRequestIn;
		this.reminderOperation = reminderOperationIn;
	}

	@Override
	public String getHumanDescription() {
		return "Get Referral Event Profile Configuration";
	}

	@Override
	public void onSuccess(GetReferralEventProfileResponse result) {
		super.onSuccess(result);
		
		ReferralEventProfileDTO profile = result.getProfile();
		// Uses the same cache key as ReferralEventPresenterProfileAsyncCallback, so whichever
		// callback runs last leaves its profile there. A null profile is cached and passed to the
		// tab as well.
		CacheManager.getInstance().put("referralEventProfile", profile);
		memberTabPresenter
		.openExistingReferralEventTab(simpleUserFilter, referralEventDTO, profile);
		// The reminder is completed only after the tab has been opened, and only when one was
		// supplied and getCompleteReminder is true. A null reminderOperation skips this step.
		if (reminderOperation != null && reminderOperation.getCompleteReminder()) {
			reminderOperation.onSuccessfulOperation();
		}
		}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if ( super.canRetry() ) {
			// The retry reuses the original request with this same callback, so a later success
			// still opens the tab and completes the reminder.
			super.onRetry(caught, getREferralEventProfileRequest, this,
				"Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

}
