/*
 * Delivers a member coverage profile to whichever of three presenters created the callback. Each
 * constructor fills one view/presenter pair and leaves the other two null. The non-null view then
 * acts as a tag: in onSuccess it selects which presenter receives the profile DTO, and in
 * getHumanDescription it selects the label used in the retry message. The checks run benefit, then
 * coverage, then member search. On failure the base class may resend the stored request with this
 * callback; cancel handling is not overridden here.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.mvp.MemberBenefitsPresenter;
import com.cyvaro.common.client.mvp.MemberBenefitsView;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.widget.MemberSearchTabPresenter;
import com.cyvaro.common.client.mvp.widget.MemberSearchTabView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.GetCoverageProfileResponse;

public class GetCoverageProfileAsyncCallback extends BaseAsyncCallback<GetCoverageProfileResponse> {

	/**
	 * Each view field also marks which constructor built the callback; only the pair set by that
	 * constructor is non-null.
	 */
	private MemberSearchTabView		   _memberSearchView = null;
	private MemberSearchTabPresenter   _memberSearchPresenter = null;
	private MemberBenefitsView         _benefitView = null;
	private MemberBenefitsPresenter    _benefitPresenter = null;
	private MemberCoverageView         _coverageView = null;
	private MemberCoveragePresenter    _coveragePresenter = null;
	/**
	 * Final, so every constructor must assign it; this is the request a retry resends.
	 */
	private final GetCoverageProfileRequest _request;
   
	public GetCoverageProfileAsyncCallback(MemberSearchTabPresenter presenter, MemberSearchTabView view, GetCoverageProfileRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

		this._memberSearchView          = view;
		this._memberSearchPresenter     = presenter;
		this._request                   = request;
	}

	public GetCoverageProfileAsyncCallback(MemberBenefitsPresenter presenter, MemberBenefitsView view, GetCoverageProfileRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		
	    this._benefitView          = view;
	    this._benefitPresenter     = presenter;
		this._request              = request;
	}

	public GetCoverageProfileAsyncCallback(MemberCoveragePresenter presenter, MemberCoverageView view, GetCoverageProfileRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		
	    this._coverageView          = view;
	    this._coveragePresenter     = presenter;
		this._request               = request;
	}

	@Override
	public void onFailure(Throwable caught)
	{
      super.onFailure(caught);
      if (super.canRetry())
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
	}   

	@Override
	public void onSuccess(final GetCoverageProfileResponse result)
	{
      super.onSuccess(result);

		// A null result is ignored and no presenter is told anything.
		if (result != null)
		{
			// Only the view supplied through the constructor is set
			if (_benefitView != null) {
				_benefitPresenter.setProfile(result.getMemberCoverageProfileDTO());
			} else if (_coverageView != null) {
				_coveragePresenter.setProfile(result.getMemberCoverageProfileDTO());
			} else if (_memberSearchView != null) {
				_memberSearchPresenter.setMemberSearchProfile(result.getMemberCoverageProfileDTO());
			}
		}
	}

	@Override
	public String getHumanDescription()
	{
		// Checked in the same order as onSuccess, so the label matches the presenter that gets the
		// result; when all views are null the generic label is returned.
		if (_benefitView != null)
			return "Get Benefit Tab Coverage Profile";
		else if (_coverageView != null)
			return "Get Coverage Tab Coverage Profile";
		else if (_memberSearchView != null)
			return "Get Member Search Coverage Profile";

		return "Get Coverage Profile";
	}
}
