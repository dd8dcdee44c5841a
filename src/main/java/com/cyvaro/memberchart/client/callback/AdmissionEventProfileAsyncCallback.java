/*
 * Loads the admission-event profile needed to open an existing admission event in a member tab.
 * The constructor captures everything that follow-up needs: presenter, user filter, event, the
 * original request for retries, and an optional reminder operation. On success the profile is
 * cached under "admissionEventProfile", the event tab is opened with it, and then the reminder is
 * completed if it asks for that. On failure the base class handles the error, and a retry with the
 * stored request and this callback is requested when allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileResponse;
import com.cyvaro.memberchart.client.core.ReminderOperation;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;

/**
 * Handles loading the configuration.
 * 
 */
public class AdmissionEventProfileAsyncCallback extends BaseAsyncCallback<GetAdmissionEventProfileResponse> {

    private final MemberTabPresenter memberTabPresenter;

    private final SimpleFilterItem simpleUserFilter;

    private final AdmissionEventDTO admissionEventDTO;

    private final GetAdmissionEventProfileRequest getAdmissionEventProfileRequest;

    /**
     * May be null, meaning no reminder is tied to opening this event.
     */
    private final ReminderOperation reminderOperation;

    public AdmissionEventProfileAsyncCallback(MemberTabPresenter memberTabPresenter, SimpleFilterItem simpleUserFilter, AdmissionEventDTO admissionEventDTO,
            GetAdmissionEventProfileRequest getAdmissionEventProfileRequest, ReminderOperation reminderOperation, AsyncCallbackWatcher asyncCallbackWatcher, boolean canRetry,
            boolean blockingRetry, BusinessServiceType businessServiceType) {
        super(asyncCallbackWatcher, canRetry, blockingRetry, businessServiceType);

        this.memberTabPresenter = memberTabPresenter;
        this.simpleUserFilter = simpleUserFilter;
        this.admissionEventDTO = admissionEventDTO;
        this.getAdmissionEventProfileRequest = getAdmissionEventProfileRequest;
        this.reminderOperation = reminderOperation;
    }

    /** {@inheritDoc} */
    @Override
    public String getHumanDescription() {
        return "Get Admission Event Configuration";
    }

    @Override
    public void onSuccess(final GetAdmissionEventProfileResponse result) {
        super.onSuccess(result);

        final AdmissionEventProfileDTO profile = result.getProfile();
        CacheManager.getInstance().put("admissionEventProfile", profile);

        // The profile is handed over without a null check, unlike the presenter-profile callback,
        // which skips null profiles.
        this.memberTabPresenter.openExistingAdmissionEventTab(this.simpleUserFilter, this.admissionEventDTO, profile);
        // complete the reminder if requested
        if (reminderOperation != null) {
            // Reached only after the tab-opening call returns, so if that call throws, the
            // reminder is not completed.
            if (reminderOperation.getCompleteReminder()) {
                reminderOperation.onSuccessfulOperation();
            }
        }
    }

    @Override
    public void onFailure(final Throwable caught) {
        super.onFailure(caught);

        if (super.canRetry()) {
            // The same request object and callback are reused, so a successful retry ends in
            // onSuccess above with the original filter and event.
            super.onRetry(caught, this.getAdmissionEventProfileRequest, AdmissionEventProfileAsyncCallback.this, "Could not complete " + getHumanDescription() + " : "
                    + caught.getMessage());
        }

    }

}
