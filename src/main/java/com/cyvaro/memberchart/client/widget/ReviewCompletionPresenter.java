/*
 * Declares what a review-completion presenter offers over a ReviewCompletionWindow view, a
 * ReviewDTO model and a ReviewRequestProfileDTO profile. It loads the model and profile into the
 * view, marks required fields, and shows, hides, renders or destroys the view.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

public interface ReviewCompletionPresenter extends ProfilePresenter<ReviewCompletionWindow,ReviewDTO,ReviewRequestProfileDTO> {

	void updateModel(ReviewDTO reviewRequest);

	void destroyView();

	void hideView();

	void showView();

	void renderView();

	void setRequiredFields();
	
	void changeTerminology(ReviewCompletionWindow view);

	void setCustomLabels(ReviewCompletionWindow view);

	void setProfileToView(ReviewRequestProfileDTO profile);

	void setModelToView();
	
	String getCcmsId();

	@Override
	String getAutomationIdPrefix();
}
