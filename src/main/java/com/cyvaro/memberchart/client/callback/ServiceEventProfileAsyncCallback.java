/*
 * Handles the reply to a service event profile request. On success it caches the returned profile
 * under "serviceEventProfile" and opens the existing service event tab through the member tab
 * presenter, using the filter and event captured at construction. If a reminder operation was
 * supplied and is flagged to complete its reminder, it then reports success to it. On failure it
 * defers to the base callback and, when retrying is allowed, hands back the original request with
 * this same callback, so a later successful reply runs the same success path.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

/**
 * Callback implementation for get service event profile.
 *
 */
public class ServiceEventProfileAsyncCallback extends BaseAsyncCallback<GetServiceEventProfileResponse> {
	
	/**
	 * Kept only so that a retry can resend exactly the same request.
	 */
	private final GetServiceEventProfileRequest request;
	private final MemberTabPresenter memberTabPresenter;
	private final SimpleFilterItem simpleUserFilter;
	private final ServiceEventDTO serviceEventDTO;
	private final ReminderOperation reminderOperation;
	
	
	public ServiceEventProfileAsyncCallback(MemberTabPresenter memberTabPresenter,
						SimpleFilterItem simpleUserFilter,
						ServiceEventDTO serviceEventDTO,
						GetServiceEventProfileRequest request,
						ReminderOperation reminderOperation,
						AsyncCallbackWatcher watcher,
						boolean canRetry, boolean blockingRetry, 
						BusinessServiceType businessService) {
		
        super(watcher, canRetry, blockingRetry, businessService);
        this.memberTabPresenter = memberTabPresenter;
        this.simpleUserFilter = simpleUserFilter;
        this.serviceEventDTO = serviceEventDTO;
        this.request = request;
        this.reminderOperation = reminderOperation;
	}

	@Override
	public String getHumanDescription() {
		return "Get Service Event Profile Configuration";
	}

	@Override
	public void onSuccess(GetServiceEventProfileResponse response) {
		super.onSuccess(response);
		ServiceEventProfileDTO profile = response.getProfile();
		// Stored before the tab is opened, so anything that reads "serviceEventProfile" from the
		// cache while the tab opens already sees this profile.
		CacheManager.getInstance().put("serviceEventProfile", profile);		

		memberTabPresenter.openExistingServiceEventTab(simpleUserFilter, serviceEventDTO, profile);
		// A null reminder operation means this load is not tied to a reminder. The reminder is
		// only completed after the tab-open call has returned without throwing.
		if (reminderOperation != null && reminderOperation.getCompleteReminder()) {
			reminderOperation.onSuccessfulOperation();
		}
	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		if(super.canRetry()) {
			// The message joins the fixed description with the failure text, for example "Could
			// not complete Get Service Event Profile Configuration : timeout".
			super.onRetry(t, request, this, "Could not complete " + getHumanDescription() + " : " + t.getMessage());
		}
	}

}
