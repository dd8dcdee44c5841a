/*
 * Handles the reply to a member demographics profile request for a presenter. When the reply
 * contains a demographics model, the callback gives it to the presenter. A returned profile is
 * stored in CacheManager under "memberProfile". When the reply has no profile, the profile stored
 * earlier is read back from the cache instead. The presenter then receives that profile through
 * setProfile. On failure it offers to retry the request when retries are enabled.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.HasMemberDemographicsProfile;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileResponse;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;

public class MemberDemographicsPresenterProfileAsyncCallback extends BaseAsyncCallback<GetMemberDemographicsProfileResponse>{

	/**
	 * The presenter that receives the model and the profile.
	 */
	private final HasMemberDemographicsProfile _presenter;
	private final GetMemberDemographicsProfileRequest _request;

	public MemberDemographicsPresenterProfileAsyncCallback(
			HasMemberDemographicsProfile presenter,
			GetMemberDemographicsProfileRequest request,
			boolean canRetry,
			boolean blockingRetry, 
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry, businessServiceType);

		_presenter = presenter;
		_request = request;
	}

	@Override
	public void onSuccess(GetMemberDemographicsProfileResponse result) {
		super.onSuccess(result);

		//cache the presenter config
		MemberDemographicsProfileDTO profile = result.getProfile();
		MemberDemographicsDTO model = result.getMemberDemographicsDTO();

		//set the model if it was returned
		if(result.getMemberDemographicsDTO() != null)
			_presenter.setMemberDemographicsModel(result.getMemberDemographicsDTO());

		// Caching a returned profile lets a later reply without a profile reuse it. For such a
		// reply, the presenter gets the profile cached under "memberProfile" by an earlier call.
		if(profile != null) {
			CacheManager.getInstance().put("memberProfile", profile);
		} else {
			profile = (MemberDemographicsProfileDTO)CacheManager.getInstance().get("memberProfile");
		}
		
		if(model != null) {
			_presenter.setMemberDemographicsModel(model);
		}

		// This runs on every successful reply, with either the returned profile or the one read
		// back from the cache.
		_presenter.setProfile(profile);
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// A retry is offered only when enabled. The message names "Get Member Demographics
		// Configuration" and the exception text.
		if(super.canRetry()) {
			super.onRetry(caught, _request, this,
					"Could not complete " +getHumanDescription()+" : " +caught.getMessage());
		}			
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Member Demographics Configuration";
	}
}
