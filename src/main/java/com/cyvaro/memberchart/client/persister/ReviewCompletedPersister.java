/*
 * Completes a review from the completion window. Validation runs over every form in the window
 * first. When it passes, the presenter's Review model is filled with the completion time, who it
 * was completed for and by, any chosen decision, rationale and reason, and the reviewer comments.
 * The model is then sent in a CompleteReviewRequest through the review business service, and
 * CompleteReviewAsyncCallback handles the reply with the same view and presenter.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CompleteReviewRequest;
import com.cyvaro.memberchart.client.callback.CompleteReviewAsyncCallback;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenter;
import com.cyvaro.memberchart.client.widget.ReviewCompletionWindow;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.review.Review;
import com.smartgwt.client.widgets.form.DynamicForm;

import java.util.ArrayList;
import java.util.Date;

public class ReviewCompletedPersister implements Persister {

	private final ReviewCompletionPresenter _presenter;
	private final ReviewCompletionWindow _view;

	public ReviewCompletedPersister(ReviewCompletionWindow view, ReviewCompletionPresenter presenter) {
		_presenter = presenter;
		_view = view;

	}

	@Override
	public boolean persist() {
		// When validation fails, the errors are already shown on the view, nothing is sent, and
		// persist returns false.
		if (validateReviewCompleteView()) {
			Review review = (Review) _presenter.getModel();
			// The completion time is the current client time, formatted as month, day, year, hour,
			// minute and am/pm.
			review.setCompletedDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));

			CaseManagerLookupDTO completedForDTO = new CaseManagerLookupDTO();
			// The id comes from the field value and the name from its display text;
			// Integer.parseInt throws NumberFormatException if the value is empty or not numeric.
			completedForDTO.setId(Integer.parseInt(_view.getCompletionCompletedForField().getValueAsString()));
			completedForDTO.setDescription(_view.getCompletionCompletedForField().getDisplayValue());

			review.setCompletedFor(completedForDTO);

			CaseManagerLookupDTO completedByDTO = new CaseManagerLookupDTO();
			// Completed-by is the current user's id from the presenter, with no description set.
			completedByDTO.setId(Integer.parseInt(_presenter.getCcmsId()));
			review.setCompletedBy(completedByDTO);

			// Decision, rationale and reason are each optional: a lookup is set only when its
			// field has a non-empty value, otherwise the model keeps what it already holds.
			if (StringUtil.isNotEmpty(_view.getCompletionDecisionField().getValueAsString())) {
				ReviewDecisionLookupDTO decision = new ReviewDecisionLookupDTO();
				decision.setId(_view.getCompletionDecisionField().getValueAsString());
				decision.setDescription(_view.getCompletionDecisionField().getDisplayValue());
				review.setDecision(decision);
			}

			if (StringUtil.isNotEmpty(_view.getCompletionDecisionRationaleField().getValueAsString())) {
				ReviewDecisionRationaleLookupDTO rationale = new ReviewDecisionRationaleLookupDTO();
				rationale.setId(_view.getCompletionDecisionRationaleField().getValueAsString());
				rationale.setDescription(_view.getCompletionDecisionRationaleField().getDisplayValue());
				review.setDecisionRationale(rationale);
			}

			if (StringUtil.isNotEmpty(_view.getCompletionDecisionReasonField().getValueAsString())) {
				ReviewDecisionReasonLookupDTO reason = new ReviewDecisionReasonLookupDTO();
				reason.setId(_view.getCompletionDecisionReasonField().getValueAsString());
				reason.setDescription(_view.getCompletionDecisionReasonField().getDisplayValue());
				review.setDecisionReason(reason);
			}

			review.setReviewerComments(_view.getCompletionReviewerCommentsField().getValue());

			CompleteReviewRequest request = new CompleteReviewRequest();
			request.setReview(review);

			// True means the request was dispatched, not that it was saved; the callback handles
			// the outcome.
			BusinessServiceFactory.getReviewBusinessService().execute(request, new CompleteReviewAsyncCallback(_view, _presenter));

			return true;
		}
		return false;
	}

	@Override
	public void cancelEdit() {

	}

	/**
	 * Runs ValidationHelper over every form of the window and always passes the resulting messages
	 * to the view, even when the list is empty; succeeds only when there are no messages.
	 */
	private boolean validateReviewCompleteView() {
		ArrayList<DynamicForm> formsList = _view.getForms();
		// The forms are copied into an array because validateFormList is called with an array.
		DynamicForm[] formsArray = new DynamicForm[formsList.size()];

		for (int i = 0; i < formsList.size(); i++) {
			formsArray[i] = formsList.get(i);
		}

		ArrayList<String> messages = ValidationHelper.validateFormList(formsArray);
		_view.setErrorMessages(messages);
		return messages.size() == 0;
	}

}
