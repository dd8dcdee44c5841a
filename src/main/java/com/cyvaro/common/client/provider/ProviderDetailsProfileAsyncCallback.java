/*
 * Receives the provider details profile for the provider tab. On success a non-null profile is
 * handed to the presenter and the view is laid out again; on failure the same request is
 * resubmitted with this callback when the base class allows a retry. The request is kept only for
 * that retry.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderDetailsProfileResponse;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;

public class ProviderDetailsProfileAsyncCallback extends BaseAsyncCallback<GetProviderDetailsProfileResponse> {

    private final ProviderTabPresenter _presenter;
    private final ProviderTabView _view;
    private final GetProviderDetailsProfileRequest _request;

    public ProviderDetailsProfileAsyncCallback(ProviderTabPresenter providerTabPresenter, ProviderTabView view, GetProviderDetailsProfileRequest request, boolean canRetry,
            boolean blockingRetry, BusinessServiceType businessServiceType) {
        // The watcher, the retry flags and the service type go to the base class, which decides
        // what canRetry returns.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this._presenter = providerTabPresenter;
        this._view = view;
        this._request = request;
    }

    /**
     * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetProviderDetailsProfileResponse result) {
        super.onSuccess(result);
        ProviderDetailsProfileDTO profile = result.getProviderDetailsProfileDTO();
        // A null profile changes nothing and shows no error.
        if (profile != null) {
            _presenter.setProfile(profile);
            // Layout runs after setProfile so the view is sized for the new profile.
            _view.layout();
        }
    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        if (super.canRetry()) {
            // Retrying with this same callback sends a later success back through onSuccess; the
            // message reads, for example, "Could not complete Get Provider Details Configuration :
            // timeout" for an exception whose message is "timeout".
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }

    }

    @Override
    public String getHumanDescription() {
        return "Get Provider Details Configuration";
    }

}
