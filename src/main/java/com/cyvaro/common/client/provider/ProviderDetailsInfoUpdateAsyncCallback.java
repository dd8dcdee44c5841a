/*
 * Handles the reply to a provider details update: a failure shows an error dialog with the
 * exception message, and a success passes the returned details to the view unless they are null.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.GetProviderDetailsInfoUpdateResponse;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

public class ProviderDetailsInfoUpdateAsyncCallback extends BaseAsyncCallback<GetProviderDetailsInfoUpdateResponse> {

    private ProviderProfileView _view;

    public ProviderDetailsInfoUpdateAsyncCallback(ProviderProfileView view, ProviderProfilePresenter presenter) {
        this._view = view;
    }

    @Override
    public void onFailure(Throwable caught) {
        // Base failure handling runs before the dialog is shown.
        super.onFailure(caught);
        _view.say("Error", "Could not update provider details information: " + caught.getMessage());
    }

    @Override
    public void onSuccess(GetProviderDetailsInfoUpdateResponse result) {
        // When the response holds no details, the view keeps what it already shows.
        super.onSuccess(result);
        ProviderDetailsDTO providerDetailsInfo = result.getDetailsInfo();
        if (providerDetailsInfo != null) {
            _view.setProviderDetailsInfo(providerDetailsInfo);
        }
    }

    @Override
    public String getHumanDescription() {
        return "Update Provider Details";
    }

}
