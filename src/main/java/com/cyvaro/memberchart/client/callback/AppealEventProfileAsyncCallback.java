/*
 * Loads the appeal profile needed to show an appeal's details in a member tab. The constructor
 * keeps the presenter, the appeal, the original request for retries and an optional reminder
 * operation. On success the profile is cached under "appealEventProfile" and the appeal detail is
 * displayed with it. After that the reminder is completed if it asks for that. On failure the base
 * class handles the error, and a retry is requested with the stored request and this callback when
 * allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.AppealGetProfileRequest;
import com.cyvaro.common.shared.service.action.AppealGetProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;

/**
 * Handles loading the configuration.
 * 
 */
public class AppealEventProfileAsyncCallback extends BaseAsyncCallback<AppealGetProfileResponse> {

    private final MemberTabPresenter memberTabPresenter;

    /**
     * The appeal to display once the profile arrives. The response carries only the profile.
     */
    private final AppealDTO appealDTO;

    private final AppealGetProfileRequest request;

    private final ReminderOperation reminderOperation;

    public AppealEventProfileAsyncCallback(MemberTabPresenter memberTabPresenter, AppealDTO appealDTO, AppealGetProfileRequest request, ReminderOperation reminderOperation,
            AsyncCallbackWatcher asyncCallbackWatcher, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
        super(asyncCallbackWatcher, canRetry, blockingRetry, businessServiceType);

        this.memberTabPresenter = memberTabPresenter;
        this.appealDTO = appealDTO;
        this.request = request;
        this.reminderOperation = reminderOperation;
    }

    /** {@inheritDoc} */
    @Override
    public String getHumanDescription() {
        return "Get Appeal Event Configuration";
    }

    @Override
    public void onSuccess(final AppealGetProfileResponse result) {
        super.onSuccess(result);

        final AppealProfileDTO profile = result.getAppealProfile();
        CacheManager.getInstance().put("appealEventProfile", profile);

        // The profile is passed on without a null check, after being cached under its key.
        this.memberTabPresenter.dispayAppealDetail(this.appealDTO, profile);
        // complete the reminder if requested
        if (reminderOperation != null) {
            // Completed only after the display call returns, so a throwing display leaves the
            // reminder open.
            if (reminderOperation.getCompleteReminder()) {
                reminderOperation.onSuccessfulOperation();
            }
        }
    }

    @Override
    public void onFailure(final Throwable caught) {
        super.onFailure(caught);

        if (super.canRetry()) {
            // Reuses the stored request and this instance, so a later success still displays the
            // same appeal.
            super.onRetry(caught, this.request, AppealEventProfileAsyncCallback.this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }

    }

}
