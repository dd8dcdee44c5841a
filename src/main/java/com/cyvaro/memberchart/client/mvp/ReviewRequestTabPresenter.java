/*
 * Declares the contract for the review request tab presenter on top of the generic profile
 * presenter. It covers view lifecycle calls, filling the view from a loaded profile, mapping a
 * review type id to its kind, and access to the ids and the parent member tab presenter.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;

public interface ReviewRequestTabPresenter
	extends ProfilePresenter<ReviewRequestTabView, ReviewRequestDTO, ReviewRequestProfileDTO>
{
	public void destroyView();
	public void hideView();
	public void showView();
	public void renderView();
	public void setRequiredFields();
	public void changeTerminology(ReviewRequestTabView view);
	public void setCustomLabels(ReviewRequestTabView view);
	public void setProfileToView(ReviewRequestProfileDTO profile);  
	/**
	 * In the shown implementation this reads a map built from the profile, so it returns null for
	 * an unknown id and needs setProfileToView to have run first.
	 */
	public ReviewKindType toReviewKind(String reviewTypeId);
	public String getCcmsId();
	public String getMemberId();
	public MemberTabPresenter getMemberTabPresenter();
}
