/*
 * Opens a review request tab for the member as a whole. It logs a navigation audit, builds a
 * filter from the cached user's id and the member id, and asks the presenter for a new tab.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReviewRequestType;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * ReviewRequestForMemberButtonClickHandler.
 * Handler class for 'Add Review Request' button on member tab
 */
public class ReviewRequestForMemberButtonClickHandler implements ClickHandler {
	private MemberTabPresenterImpl _presenter;

	private ReviewRequestType.ReviewType _reviewType;

	public ReviewRequestForMemberButtonClickHandler(MemberTabPresenterImpl memberTabPresenter,
	    ReviewRequestType.ReviewType reviewType) {
		super();
		this._presenter = memberTabPresenter;
		this._reviewType = reviewType;

	}

	@Override
	public void onClick(ClickEvent event) {
		UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
		// Unlike ReviewRequestButtonClickHandler, there is no null check here, so a user profile
		// must be cached and the presenter must have a model.
		String ccmsId = String.valueOf(userProfile.getUserId());
		String memberId = _presenter.getModel().getMemberId();
		NavigationAuditHelper.logNavigationAudit(memberId, "Add Review Request");
		SimpleFilterItem userFilter = new SimpleFilterItem(ccmsId, memberId);
		// 0 is passed as the regarding seq, and the audit entry has already been written before
		// the tab is created.
		_presenter.createReviewRequestTab(_reviewType, 0, userFilter);

	}

}
