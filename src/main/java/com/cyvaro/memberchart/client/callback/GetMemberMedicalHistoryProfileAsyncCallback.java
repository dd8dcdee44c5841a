/*
 * Receives the member medical history profile and hands it to the member tab view, which then
 * initializes its medical history tab. On failure the base class may resend the stored request
 * with this callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberMedicalHistoryProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicalHistoryProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

public final class GetMemberMedicalHistoryProfileAsyncCallback extends BaseAsyncCallback< GetMemberMedicalHistoryProfileResponse>
{
    private final MemberTabView                                  _view;
    private final GetMemberMedicalHistoryProfileRequest _request;

    public GetMemberMedicalHistoryProfileAsyncCallback(
    		MemberTabView view,
    		final GetMemberMedicalHistoryProfileRequest request,
        final boolean canRetry,
        final boolean blockingRetry,
        final BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        
        this._view = view;
        this._request = request;
    }

    @SuppressWarnings("boxing")
    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);
        // A retry resends the same request only when the base class still allows it.
        if (super.canRetry())
        {
            super.onRetry(
                caught,
                this._request,
                this,
                "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @SuppressWarnings("boxing")
	@Override
    public void onSuccess(final GetMemberMedicalHistoryProfileResponse result)
    {
        super.onSuccess(result);
        // The profile is handed to the view first, then the tab is initialized; nothing else
        // happens here after a success.
        this._view.setMemberMedicalHistoryProfile(result.getProfile());
        this._view.initializeMedicalHistoryTab();
    }

    @Override
    public String getHumanDescription()
    {
        return "Get Member Medical History Configuration";
    }
}
