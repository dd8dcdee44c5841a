/*
 * Shows a read-only provider details window when the provider profile reply arrives. On the client
 * it builds a provider profile view and presenter from the returned provider and its details
 * profile. It turns off edit mode, disables the edit and add buttons and the three contact grids,
 * and then opens the presenter in a ProviderDetailsWindowImpl. On failure it offers to retry the
 * request when retries are enabled.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.widget.ProviderDetailsWindowImpl;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.provider.ProviderProfilePresenterImpl;
import com.cyvaro.common.client.provider.ProviderProfileViewImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

public final class ProviderDetailsAsyncCallback extends BaseAsyncCallback<GetProviderAndProviderDetailsProfileResponse>{

	private final View _view;
	private final GetProviderAndProviderDetailsProfileRequest _request;

	public ProviderDetailsAsyncCallback(View  view, GetProviderAndProviderDetailsProfileRequest request,
			boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType		
			) {
		super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry, businessServiceType);

		_view = view;
		_request = request;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);

		if(super.canRetry()) {
			super.onRetry(caught, _request, this,
					"Could not complete " +getHumanDescription()+" : " +caught.getMessage());
		}			
	}
	
	@Override
	public void onSuccess(GetProviderAndProviderDetailsProfileResponse result) {
		super.onSuccess(result);

		// Outside the client nothing is built or shown.
		if(!GWT.isClient()) {
			return;
		}
		
		final ProviderDetailsDTO provider =result.getProvider();
		final ProviderProfileViewImpl providerProfileView = new ProviderProfileViewImpl();
		// The presenter is wired to the application's event bus and the new view. The provider DTO
		// and the details profile both come from the reply, and the fourth argument is passed as
		// null.
		final ProviderProfilePresenter presenter = new ProviderProfilePresenterImpl(Application.getInstance().getEventBus(), providerProfileView, provider, null, result.getProviderDetailsProfileDTO());
		// Edit mode is turned off, and every edit and add control plus the three contact grids are
		// disabled, so the window only displays the provider.
		providerProfileView.setEditMode(false);
		providerProfileView.setDisabledEditButton(true);
		providerProfileView.setDisabledAddContactAddressButton(true);
		providerProfileView.setDisabledAddContactPhoneButton(true);
		providerProfileView.setDisabledAddOtherContactButton(true);
		providerProfileView.getProviderContactAddressListGrid().disable();
		providerProfileView.getProviderContactPhoneListGrid().disable();
		providerProfileView.getProviderOtherContactInfoListGrid().disable();
		// The window is created only after the view has been set up, and it wraps the presenter
		// built above.
		final ProviderDetailsWindowImpl providerDetailsWindowImpl = new ProviderDetailsWindowImpl(presenter);
		providerDetailsWindowImpl.show();
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Provider";
	}

}
