/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.review.Review, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import java.util.ArrayList;
import java.util.Date;

/**
 * A review: the request with its outcome.
 */
public interface Review extends ReviewRequest
{
	ReviewStatusLookupDTO getReviewStatus();
	CaseManagerLookupDTO getRequestedBy();
	Boolean getWasOriginalRequestDateTimeless();
	Date getRequestDate();
	String getRequestDateAsString();
	String getDueDatetimeAsString();
	String getCompletedDateAndTimeAsString();
	void setCompletedDateAndTimeAsString(String completedDateAndTimeAsString);
	CaseManagerLookupDTO getCompletedBy();
	void setCompletedBy(CaseManagerLookupDTO completedBy);
	CaseManagerLookupDTO getCompletedFor();
	void setCompletedFor(CaseManagerLookupDTO completedFor);
	ReviewDecisionLookupDTO getDecision();
	void setDecision(ReviewDecisionLookupDTO decision);
	ReviewDecisionReasonLookupDTO getDecisionReason();
	void setDecisionReason(ReviewDecisionReasonLookupDTO decisionReason);
	ReviewDecisionRationaleLookupDTO getDecisionRationale();
	void setDecisionRationale(ReviewDecisionRationaleLookupDTO decisionRationale);
	String getRequestorComments();
	String getReviewerComments();
	void setReviewerComments(String reviewerComments);
	ReviewReasonLookupDTO getReviewReason();
	ArrayList<ReviewerDTO> getRecipients();
	Boolean getIsExternalReview();
}
