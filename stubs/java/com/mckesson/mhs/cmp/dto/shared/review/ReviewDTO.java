/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;

/**
 * Plain holder for a review: the request with its outcome.
 */
public class ReviewDTO extends ReviewRequestDTO implements Review
{
	private String eventType;
	private Boolean memberLocked;
	private Boolean wasOriginalRequestDateTimeless;
	private String completedDateAndTimeAsString;
	private CaseManagerLookupDTO completedBy;
	private CaseManagerLookupDTO completedFor;
	private ReviewDecisionLookupDTO decision;
	private ReviewDecisionReasonLookupDTO decisionReason;
	private ReviewDecisionRationaleLookupDTO decisionRationale;
	private String reviewerComments;

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public Boolean isMemberLocked()
	{
		return memberLocked;
	}

	public void setMemberLocked(Boolean memberLocked)
	{
		this.memberLocked = memberLocked;
	}

	public Boolean getWasOriginalRequestDateTimeless()
	{
		return wasOriginalRequestDateTimeless;
	}

	public void setWasOriginalRequestDateTimeless(Boolean wasOriginalRequestDateTimeless)
	{
		this.wasOriginalRequestDateTimeless = wasOriginalRequestDateTimeless;
	}

	public String getCompletedDateAndTimeAsString()
	{
		return completedDateAndTimeAsString;
	}

	public void setCompletedDateAndTimeAsString(String completedDateAndTimeAsString)
	{
		this.completedDateAndTimeAsString = completedDateAndTimeAsString;
	}

	public CaseManagerLookupDTO getCompletedBy()
	{
		return completedBy;
	}

	public void setCompletedBy(CaseManagerLookupDTO completedBy)
	{
		this.completedBy = completedBy;
	}

	public CaseManagerLookupDTO getCompletedFor()
	{
		return completedFor;
	}

	public void setCompletedFor(CaseManagerLookupDTO completedFor)
	{
		this.completedFor = completedFor;
	}

	public ReviewDecisionLookupDTO getDecision()
	{
		return decision;
	}

	public void setDecision(ReviewDecisionLookupDTO decision)
	{
		this.decision = decision;
	}

	public ReviewDecisionReasonLookupDTO getDecisionReason()
	{
		return decisionReason;
	}

	public void setDecisionReason(ReviewDecisionReasonLookupDTO decisionReason)
	{
		this.decisionReason = decisionReason;
	}

	public ReviewDecisionRationaleLookupDTO getDecisionRationale()
	{
		return decisionRationale;
	}

	public void setDecisionRationale(ReviewDecisionRationaleLookupDTO decisionRationale)
	{
		this.decisionRationale = decisionRationale;
	}

	public String getReviewerComments()
	{
		return reviewerComments;
	}

	public void setReviewerComments(String reviewerComments)
	{
		this.reviewerComments = reviewerComments;
	}
}
