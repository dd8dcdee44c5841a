/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import java.util.ArrayList;
import java.util.Date;

/**
 * A request for a review of a case or event.
 */
public interface ReviewRequest
{
	ReviewRegardingLookupDTO getReviewRegarding();
	void setReviewRegarding(ReviewRegardingLookupDTO reviewRegarding);
	ReviewTypeLookupDTO getReviewType();
	void setReviewType(ReviewTypeLookupDTO reviewType);
	Integer getReviewSeq();
	Integer getReviewCaseSeq();
	Integer getReviewEventSeq();
	String getMemberID();
	void setReviewNoteDatetimeAsString(String reviewNoteDatetimeAsString);
	void setDueDatetime(Date dueDatetime);
	void setDueDatetimeAsString(String dueDatetimeAsString);
	void setReviewStatus(ReviewStatusLookupDTO reviewStatus);
	void setRequestorComments(String requestorComments);
	void setRequestedBy(CaseManagerLookupDTO requestedBy);
	void setRequestDate(Date requestDate);
	void setRequestDateAsString(String requestDateAsString);
	void setRequestDatetimeAsString(String requestDatetimeAsString);
	void setReviewReason(ReviewReasonLookupDTO reviewReason);
	void setRecipients(ArrayList<ReviewerDTO> recipients);
	void setIsExternalReview(Boolean isExternalReview);
}
