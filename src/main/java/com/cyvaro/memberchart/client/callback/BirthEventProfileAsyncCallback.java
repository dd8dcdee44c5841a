package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;

/**
 * Callback that loads the birth event profile before opening an existing birth event tab. It can
 * also complete a pending reminder afterwards.
 */
public class BirthEventProfileAsyncCallback extends
		BaseAsyncCallback<GetBirthEventProfileResponse> {

	private final MemberTabPresenter memberTabPresenter;
	private final SimpleFilterItem simpleUserFilter;
	private final BirthEventDTO birthEventDTO;
	private final GetBirthEventProfileRequest getBirthEventProfileRequest;
	private final ReminderOperation reminderOperation;

	/**
	 * Instantiates a new BirthEvent profile async callback.
	 *
	 * @param presenter the presenter
	 * @param userFilter the user filter
	 * @param BirthEvent the Birth Event
	 * @param request the request
	 * @param operation the operation
	 * @param watcher
	 *            the watcher
	 * @param canRetry
	 *            the can retry
	 * @param blockingRetry
	 *            the blocking retry
	 * @param businessServiceType
	 *            the business service type
	 */
	public BirthEventProfileAsyncCallback(MemberTabPresenter presenter,
			SimpleFilterItem userFilter, BirthEventDTO BirthEvent,
			GetBirthEventProfileRequest request, ReminderOperation operation,
			AsyncCallbackWatcher watcher, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(watcher, canRetry, blockingRetry, businessServiceType);
		this.memberTabPresenter = presenter;
		this.simpleUserFilter = userFilter;
		this.birthEventDTO = BirthEvent;
		this.getBirthEventProfileRequest = request;
		this.reminderOperation = operation;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.Humanable#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Birth Event Profile Configuration";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java.
	 * lang.Object)
	 */
	@Override
	public void onSuccess(GetBirthEventProfileResponse result) {
		super.onSuccess(result);
		BirthEventProfileDTO profile = result.getProfile();
		// The cached profile is stored under the same key used by the presenter profile callback,
		// so whichever response arrives last wins.
		CacheManager.getInstance().put("birthEventProfile", profile);
		
		
		// The tab is opened even if the profile is null. Its handling of a null profile decides
		// what the user then sees.
		memberTabPresenter.openExistingBirthEventTab(simpleUserFilter,
				birthEventDTO, profile);

		// A reminder is completed only after the tab has been opened, and only when an operation
		// was supplied and it asks for completion.
		if (reminderOperation != null
				&& reminderOperation.getCompleteReminder()) {
			// now, complete the reminder.
			reminderOperation.onSuccessfulOperation();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.
	 * lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// The original request is resent with this callback. A successful retry therefore also
			// opens the tab and completes the reminder.
			super.onRetry(caught, getBirthEventProfileRequest, this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}
}
