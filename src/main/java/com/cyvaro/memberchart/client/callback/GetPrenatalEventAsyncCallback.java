/*
 * Continues opening a prenatal event tab once the event has arrived. If a prenatal event profile
 * is already cached under "prenatalEventProfile", the presenter opens the tab at once with the
 * event and that profile. Otherwise it builds a profile request from the user filter, the
 * presenter's member id and security settings. The request goes to the event business service with
 * a PrenatalEventProfileAsyncCallback that carries the event along, so tab opening continues in
 * that callback. Failures of the event fetch may be retried with the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public final class GetPrenatalEventAsyncCallback extends BaseAsyncCallback<GetPrenatalEventResponse> {
	private final MemberTabPresenter _presenter;
	private final MemberTabView _view;
	private final SimpleFilterItem _userFilter;
	private final GetPrenatalEventRequest _request;

	public GetPrenatalEventAsyncCallback(SimpleFilterItem userFilter, MemberTabPresenter presenter, MemberTabView view,
			GetPrenatalEventRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._presenter = presenter;
		this._view = view;
		this._userFilter = userFilter;
		this._request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(GetPrenatalEventResponse result) {
		super.onSuccess(result);

		PrenatalEventProfileDTO prenatalEventProfile = (PrenatalEventProfileDTO) CacheManager.getInstance().get("prenatalEventProfile");

		if (prenatalEventProfile == null)
		{
			final GetPrenatalEventProfileRequest request = new GetPrenatalEventProfileRequest(PrenatalEventPresenterProfileAsyncCallback.class.getName());

			// The filter's field holds the user id as a string. A non-numeric value makes parseInt
			// throw NumberFormatException, and no profile request is sent.
			request.setCcmsId(Integer.parseInt(this._userFilter.getField()));
			request.setMemberId(this._presenter.getMemberId());

			request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
			request.setSecurityProperty(this._presenter.getModel().getSecurityProperty());

			// The request carries a single permission, EVTPRENVW.
			ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			securityPermissions.add(ActivityAbbreviationType.EVTPRENVW);
			request.setSecurityPermissions(securityPermissions);

			// With no event in the response, the event sequence is left unset and a null event is
			// still passed to the next callback.
			if (result.getPrenatalEvent() != null)
				request.setEventSeq(result.getPrenatalEvent().getEventSeq());

			BusinessServiceFactory.getEventBusinessService().execute(request,
					new PrenatalEventProfileAsyncCallback(this._presenter, this._userFilter, result.getPrenatalEvent(), request, null,
							new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.EVENT));
		}
		else {
			// The cached profile is used here, so this path makes no further server call.
			this._presenter.openExistingPrenatalEventTab(this._userFilter, result.getPrenatalEvent(), prenatalEventProfile);
		}
	}

	public String getHumanDescription() {
		return "Get Prenatal Event";
	}
}
