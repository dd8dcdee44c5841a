/*
 * Handles the reply to an appeal fetch and opens the appeal detail only once an appeal event
 * profile is at hand. The profile is looked up in the CacheManager under "appealEventProfile", and
 * if it is present the presenter displays the appeal with it right away. If it is absent, a
 * secured profile request is sent and an AppealEventProfileAsyncCallback is handed the presenter
 * and the fetched appeal. Failures follow the shared retry path with the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.AppealGetProfileRequest;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.common.shared.service.action.GetAppealResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public final class GetAppealRequestAsyncCallback extends BaseAsyncCallback<GetAppealResponse> {
	private final MemberTabView _view;
	private final MemberTabPresenter _presenter;
	private final GetAppealRequest _request;
	
	public GetAppealRequestAsyncCallback(MemberTabView view, MemberTabPresenter presenter, GetAppealRequest request,
									boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		
		_view = view;
		_presenter = presenter;
		_request = request;
	}
	
	@Override
	public void onFailure(Throwable caught) { 
		super.onFailure(caught);
		
		if (canRetry()) {
			onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}
	
	@Override
	public void onSuccess(GetAppealResponse response) {
		super.onSuccess(response);
		
		AppealProfileDTO appealProfile = (AppealProfileDTO) CacheManager.getInstance().get("appealEventProfile");
		
		if(appealProfile == null) {
			//first time
			AppealGetProfileRequest request = new AppealGetProfileRequest(AppealEventProfileAsyncCallback.class.getName());
			// The profile request carries the member-level security decision, the model's security
			// property and a single APPEALVIEW permission.
			request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
			request.setSecurityProperty(_presenter.getModel().getSecurityProperty());
			ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			securityPermissions.add(ActivityAbbreviationType.APPEALVIEW);
			request.setSecurityPermissions(securityPermissions);
			// The nested call may retry without blocking, under the APPEAL service type; its reply
			// goes to the new callback, not to this one.
			BusinessServiceFactory.getAppealBusinessService().execute(request, 
						new AppealEventProfileAsyncCallback(_presenter, response.getAppeal(), request, null, new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.APPEAL));
		} else {
			// The cached profile is used as is, so no second service call is made on this path.
			_presenter.dispayAppealDetail(response.getAppeal(), appealProfile);
		}
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Appeal";
	}
}
