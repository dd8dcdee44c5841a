/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import java.util.ArrayList;
import java.util.Date;

/**
 * Plain holder for a request for a review of a case or event.
 */
public class ReviewRequestDTO implements ReviewRequest, Model
{
	private String memberID;
	private Integer reviewSeq;
	private ReviewRegardingLookupDTO reviewRegarding;
	private ReviewTypeLookupDTO reviewType;
	private Integer reviewCaseSeq;
	private Integer reviewEventSeq;
	private String reviewNoteDatetimeAsString;
	private Date dueDatetime;
	private String dueDatetimeAsString;
	private ReviewStatusLookupDTO reviewStatus;
	private String requestorComments;
	private CaseManagerLookupDTO requestedBy;
	private Date requestDate;
	private String requestDateAsString;
	private String requestDatetimeAsString;
	private ReviewReasonLookupDTO reviewReason;
	private ArrayList<ReviewerDTO> recipients;
	private Boolean isExternalReview;

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}

	public Integer getReviewSeq()
	{
		return reviewSeq;
	}

	public void setReviewSeq(Integer reviewSeq)
	{
		this.reviewSeq = reviewSeq;
	}

	public ReviewRegardingLookupDTO getReviewRegarding()
	{
		return reviewRegarding;
	}

	public void setReviewRegarding(ReviewRegardingLookupDTO reviewRegarding)
	{
		this.reviewRegarding = reviewRegarding;
	}

	public ReviewTypeLookupDTO getReviewType()
	{
		return reviewType;
	}

	public void setReviewType(ReviewTypeLookupDTO reviewType)
	{
		this.reviewType = reviewType;
	}

	public Integer getReviewCaseSeq()
	{
		return reviewCaseSeq;
	}

	public void setReviewCaseSeq(Integer reviewCaseSeq)
	{
		this.reviewCaseSeq = reviewCaseSeq;
	}

	public Integer getReviewEventSeq()
	{
		return reviewEventSeq;
	}

	public void setReviewEventSeq(Integer reviewEventSeq)
	{
		this.reviewEventSeq = reviewEventSeq;
	}

	public String getReviewNoteDatetimeAsString()
	{
		return reviewNoteDatetimeAsString;
	}

	public void setReviewNoteDatetimeAsString(String reviewNoteDatetimeAsString)
	{
		this.reviewNoteDatetimeAsString = reviewNoteDatetimeAsString;
	}

	public Date getDueDatetime()
	{
		return dueDatetime;
	}

	public void setDueDatetime(Date dueDatetime)
	{
		this.dueDatetime = dueDatetime;
	}

	public String getDueDatetimeAsString()
	{
		return dueDatetimeAsString;
	}

	public void setDueDatetimeAsString(String dueDatetimeAsString)
	{
		this.dueDatetimeAsString = dueDatetimeAsString;
	}

	public ReviewStatusLookupDTO getReviewStatus()
	{
		return reviewStatus;
	}

	public void setReviewStatus(ReviewStatusLookupDTO reviewStatus)
	{
		this.reviewStatus = reviewStatus;
	}

	public String getRequestorComments()
	{
		return requestorComments;
	}

	public void setRequestorComments(String requestorComments)
	{
		this.requestorComments = requestorComments;
	}

	public CaseManagerLookupDTO getRequestedBy()
	{
		return requestedBy;
	}

	public void setRequestedBy(CaseManagerLookupDTO requestedBy)
	{
		this.requestedBy = requestedBy;
	}

	public Date getRequestDate()
	{
		return requestDate;
	}

	public void setRequestDate(Date requestDate)
	{
		this.requestDate = requestDate;
	}

	public String getRequestDateAsString()
	{
		return requestDateAsString;
	}

	public void setRequestDateAsString(String requestDateAsString)
	{
		this.requestDateAsString = requestDateAsString;
	}

	public String getRequestDatetimeAsString()
	{
		return requestDatetimeAsString;
	}

	public void setRequestDatetimeAsString(String requestDatetimeAsString)
	{
		this.requestDatetimeAsString = requestDatetimeAsString;
	}

	public ReviewReasonLookupDTO getReviewReason()
	{
		return reviewReason;
	}

	public void setReviewReason(ReviewReasonLookupDTO reviewReason)
	{
		this.reviewReason = reviewReason;
	}

	public ArrayList<ReviewerDTO> getRecipients()
	{
		return recipients;
	}

	public void setRecipients(ArrayList<ReviewerDTO> recipients)
	{
		this.recipients = recipients;
	}

	public Boolean getIsExternalReview()
	{
		return isExternalReview;
	}

	public void setIsExternalReview(Boolean isExternalReview)
	{
		this.isExternalReview = isExternalReview;
	}
}
