/*
 * Handles the reply to an add-member-provider request. On failure, an error dialog is shown on the
 * presenter's view. On success, only the base class handling runs.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CreateMemberProviderResponse;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;

public class CreateMemberProviderResponseAsyncCallback extends BaseAsyncCallback<CreateMemberProviderResponse> {
	
	private MemberPCPPresenter _presenter;
	
	public CreateMemberProviderResponseAsyncCallback(MemberPCPPresenter presenter) {
		_presenter = presenter;
	}

	@Override
	public String getAsyncClass() {
		return "com.cyvaro.common.client.mvp.callbacks.CreateMemberProviderResponseAsyncCallback";
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		
		// The caught message is appended to a fixed prefix in the dialog text.
		_presenter.getView().say("Error", "Could not add member provider: " + caught.getMessage());		
	}

	@Override
	public void onSuccess(CreateMemberProviderResponse result) {
		// No view update happens on success; only the base class handling runs.
		super.onSuccess(result);
	}
	
	@Override
	public String getHumanDescription() {
		return "Add Member Provider";
	}

}
