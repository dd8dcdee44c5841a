/*
 * Handles the reply to a birth event fetch and opens the event in a member tab once a birth event
 * profile is available. The profile is read from the CacheManager under "birthEventProfile". When
 * it is cached, the presenter opens the existing birth event tab with the user filter, the event
 * and the profile. Otherwise a profile request is built from the filter, the presenter's member id
 * and the security settings. That request goes to the event service with a
 * BirthEventProfileAsyncCallback that holds the filter and the fetched event. Failures go through
 * the shared retry path using the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public final class GetBirthEventAsyncCallback extends BaseAsyncCallback<GetBirthEventResponse> {
	private final MemberTabPresenter _presenter;
	private final MemberTabView _view;
	/**
	 * Its field is parsed as the profile request's CCMS id, and the whole filter is also passed on
	 * when the tab is opened.
	 */
	private final SimpleFilterItem _userFilter;
	private final GetBirthEventRequest _request;

	public GetBirthEventAsyncCallback(SimpleFilterItem userFilter, MemberTabPresenter presenter, MemberTabView view, GetBirthEventRequest request,
									  boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

		_presenter = presenter;
		_view = view;
		_userFilter = userFilter;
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
	public void onSuccess(GetBirthEventResponse result) {
		super.onSuccess(result);

		BirthEventProfileDTO birthEventProfile = (BirthEventProfileDTO) CacheManager.getInstance().get("birthEventProfile");
		
		if(birthEventProfile == null) {
	    	//first time
			GetBirthEventProfileRequest request = new GetBirthEventProfileRequest(BirthEventPresenterProfileAsyncCallback.class.getName());
	    	// The filter field must be a decimal integer; otherwise Integer.parseInt throws
	    	// NumberFormatException and no profile request is sent.
	    	request.setCcmsId(Integer.parseInt(_userFilter.getField()));
	    	request.setMemberId(_presenter.getMemberId());
	    	request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
	    	request.setSecurityProperty(_presenter.getModel().getSecurityProperty());
	    	ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			// Only the EVTBIRVW permission is requested, and the nested call may retry without
			// blocking under the EVENT service type.
			securityPermissions.add(ActivityAbbreviationType.EVTBIRVW);
			request.setSecurityPermissions(securityPermissions);
	    		BusinessServiceFactory.getEventBusinessService().execute(request, 
	    				new BirthEventProfileAsyncCallback(_presenter, _userFilter,result.getBirthEvent(), request, null, new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.EVENT));
		} else {
			_presenter.openExistingBirthEventTab(_userFilter, result.getBirthEvent(), birthEventProfile);
		}
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Birth Event";
	}
}
