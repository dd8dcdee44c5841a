/*
 * Opens a review request tab for a given review type and regarding seq. The tab gets a filter
 * built from the cached user profile's id and the tab's member id.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestType;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ReviewRequestButtonClickHandler implements ClickHandler {

	private Integer regardingSeq;
	private ReviewRequestType.ReviewType reviewType;
	private MemberTabPresenter memberTabPresenter;

	public ReviewRequestButtonClickHandler(MemberTabPresenter presenter, ReviewRequestType.ReviewType reviewType, Integer regardingSeq) {
		this.reviewType = reviewType;
		this.regardingSeq = regardingSeq;
		this.memberTabPresenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
		// With no cached user profile the id is 0; the next line likewise uses an empty member id
		// when the tab has no model.
		Integer ccmsId =  userProfile != null ? userProfile.getUserId().intValue() : 0;
		String memberId = memberTabPresenter.getModel() != null ? memberTabPresenter.getModel().getMemberId() : "";
		SimpleFilterItem userFilter = new SimpleFilterItem(String.valueOf(ccmsId), memberId);
		// Fall back to the tab's regarding seq when none was given
		if (regardingSeqIsUnknown()) {
			// The field itself is overwritten, so later clicks reuse the seq taken here.
			regardingSeq = memberTabPresenter.getRegardingSeq();
		}
		memberTabPresenter.createReviewRequestTab(reviewType, regardingSeq, userFilter);
	}

	private boolean regardingSeqIsUnknown() {
		// Null, 0 and negative values count as unknown; for example, 7 is kept and -1 is replaced.
		return regardingSeq == null || regardingSeq <= 0;
	}
}
