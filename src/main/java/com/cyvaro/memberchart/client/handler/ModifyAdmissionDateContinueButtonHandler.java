/*
 * Handles continue on the modify-admission-date confirmation window. It reads the radio option the
 * view stored, runs the matching presenter change to the reviews, recalculates review day values
 * on the parent admission view, and hides the window.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.helper.AdmissionEventHelper;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenter;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ModifyAdmissionDateContinueButtonHandler implements ClickHandler {
	private final ModifyAdmissionDateConfirmationWindowView _view;
	private ModifyAdmissionDateConfirmationWindowPresenter _presenter;

	public ModifyAdmissionDateContinueButtonHandler(ModifyAdmissionDateConfirmationWindowView view, ModifyAdmissionDateConfirmationWindowPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		
		String optionSelected = _view.getSelectedRadioOption();
		
		// With no stored option the click does nothing and the window stays open.
		if(optionSelected != null) {
		
			// call the appropriate presenter method to process the user's request
			if(optionSelected.equals("Do not change any review's through date.  Change the first review's length and from date.")) {
				_presenter.changeFirstReviewLengthAndFromDateNoThroughDateChanges();	
			}
			else if(optionSelected.equals("Change all review dates.  Do not change any review's length.")) {
				_presenter.changeAllReviewDatesNoLengthChanges();
			}
			else if(optionSelected.equals("Insert a new first review.  Do not change the existing reviews.")) {
				_presenter.insertNewFirstReviewNoChangeToExistingReviews();
			}
			
			// recalculate the review day values
			AdmissionEventHelper.calculateReviewDayValues(_view.getParentView(), _view.getParentPresenter());
			
			// finally, close the window
			_view.hide();
		}
	}
}
