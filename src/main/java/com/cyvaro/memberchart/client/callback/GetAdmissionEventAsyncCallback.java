/*
 * Opens an admission event in the member tab after it has been fetched. The admission event
 * profile is read from the shared CacheManager under "admissionEventProfile"; when present, the
 * presenter opens the tab straight away with the event and the profile. When absent, a profile
 * request is built from the user filter, member id, member-level security setting and the model's
 * security property, with EVTADMVW as the only permission. That request goes to the event business
 * service, whose callback is handed the fetched event. Failures retry the original event request
 * when allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public final class GetAdmissionEventAsyncCallback extends BaseAsyncCallback<GetAdmissionEventResponse> {
    private final MemberTabView _view;
    /**
     * Filter whose field holds the user's id; it is parsed as an integer for the profile request
     * and passed on when opening the tab.
     */
    private final SimpleFilterItem _userFilter;
	private final MemberTabPresenter _presenter;
	private final GetAdmissionEventRequest _request;

    public GetAdmissionEventAsyncCallback(final SimpleFilterItem userFilter, final MemberTabPresenter presenter, final MemberTabView view, final GetAdmissionEventRequest request,
    		boolean isBackgroundRequest, boolean hasBlockingRetry, BusinessServiceType businessServiceType) {
    	super(new SimpleAsyncCallbackWatcherImpl(), isBackgroundRequest, hasBlockingRetry, businessServiceType);

    	_view = view;
        _userFilter = userFilter;
		_presenter = presenter;
		_request = request;
    }

    @Override
    public void onFailure(final Throwable caught) {
        super.onFailure(caught);

        // A retry resends the stored event request through this same callback.
        if (canRetry()) {
    		onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    public void onSuccess(final GetAdmissionEventResponse result) {
        super.onSuccess(result);

		// The cache is checked first, so the profile is requested from the server only when
		// nothing is cached under this key.
		AdmissionEventProfileDTO profile = (AdmissionEventProfileDTO) CacheManager.getInstance().get("admissionEventProfile");

		if (profile == null) {
			GetAdmissionEventProfileRequest request = new GetAdmissionEventProfileRequest(AdmissionEventPresenterProfileAsyncCallback.class.getName());
			// The filter field must hold an integer string; Integer.parseInt throws
			// NumberFormatException otherwise, before any request is sent.
			request.setCcmsId(Integer.parseInt(_userFilter.getField()));
			request.setMemberId(_presenter.getMemberId());
			request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
			request.setSecurityProperty(_presenter.getModel().getSecurityProperty());

			ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			securityPermissions.add(ActivityAbbreviationType.EVTADMVW);
			request.setSecurityPermissions(securityPermissions);
			
			// Sent as a background request without blocking retry. The fetched admission event
			// travels with the profile callback, along with the presenter and the filter.
			BusinessServiceFactory.getEventBusinessService().execute(request,
					new AdmissionEventProfileAsyncCallback(_presenter,
							_userFilter, result.getAdmissionEvent(), request,
							null, new SimpleAsyncCallbackWatcherImpl(), true,
							false, BusinessServiceType.EVENT));
		} else {
			//profile is already cached, open the tab directly
			_presenter.openExistingAdmissionEventTab(_userFilter, result.getAdmissionEvent(), profile);
		}
    }

    @Override
    public String getHumanDescription() {
        return "Get Admission Event";
    }
}
