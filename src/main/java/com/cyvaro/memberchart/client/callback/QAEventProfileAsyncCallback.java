/*
 * Fetches the QA event profile before opening an existing QA event in a member tab. On success, it
 * caches the profile under "QAEventProfile", asks MemberTabPresenter to open the tab with the
 * stored filter, event and profile, and then completes the reminder operation when one was given
 * and flagged for completion. The progress watcher is supplied by the caller. Failures may be
 * retried with the same request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetQAEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetQAEventProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;

public class QAEventProfileAsyncCallback extends BaseAsyncCallback<GetQAEventProfileResponse> {

	private final MemberTabPresenter memberTabPresenter;
	private final SimpleFilterItem simpleUserFilter;
	private final QAEventDTO qaEventDTO;
	private final GetQAEventProfileRequest request;
	private final ReminderOperation operation;

	public QAEventProfileAsyncCallback(final MemberTabPresenter memberTabPresenter,
										final SimpleFilterItem simpleUserFilter,
										final QAEventDTO qaEventDTO,
										final GetQAEventProfileRequest request,
										final ReminderOperation reminderOperation,
										final AsyncCallbackWatcher watcher,
										final boolean canRetry,
										final boolean blockingRetry,
										final BusinessServiceType businessServiceType) {
		// The caller's watcher is passed to the base class instead of a newly created
		// SimpleAsyncCallbackWatcherImpl.
		super(watcher, canRetry, blockingRetry, businessServiceType);
		this.memberTabPresenter = memberTabPresenter;
		this.simpleUserFilter = simpleUserFilter;
		this.qaEventDTO = qaEventDTO;
		this.request = request;
		this.operation = reminderOperation;
	}

	@Override
	public String getHumanDescription() {
		return "Get QA Event Profile Configuration";
	}

	@Override
	public void onSuccess(GetQAEventProfileResponse result) {
		super.onSuccess(result);
		
		final QAEventProfileDTO profile = result.getProfile();
		// The profile is cached before the tab opens, and this happens whether or not the profile
		// is null.
		CacheManager.getInstance().put("QAEventProfile", profile);
		// The tab is opened even with a null profile, because there is no check here.
		memberTabPresenter.openExistingQAEventTab(simpleUserFilter, qaEventDTO, profile);
		
		// The reminder is completed only after the tab has opened, and only for a non-null
		// operation whose getCompleteReminder flag is true.
		if (operation != null && operation.getCompleteReminder()) {
			operation.onSuccessfulOperation();
		}
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry is offered only when the base class allows it, reusing the stored request
			// and this callback.
			super.onRetry(caught, request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}
}
