/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.review.ForwardReviewDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.review;

import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain holder for a review request forwarded to other reviewers.
 */
public class ForwardReviewDTO implements ForwardReview, Serializable
{
	private String memberID;
	private Integer reviewSeq;
	private ArrayList<ReviewerDTO> forwardToRecipients;
	private String revisedComments;
	private Boolean externalReview;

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

	public ArrayList<ReviewerDTO> getForwardToRecipients()
	{
		return forwardToRecipients;
	}

	public void setForwardToRecipients(ArrayList<ReviewerDTO> forwardToRecipients)
	{
		this.forwardToRecipients = forwardToRecipients;
	}

	public String getRevisedComments()
	{
		return revisedComments;
	}

	public void setRevisedComments(String revisedComments)
	{
		this.revisedComments = revisedComments;
	}

	public Boolean getExternalReview()
	{
		return externalReview;
	}

	public void setExternalReview(Boolean externalReview)
	{
		this.externalReview = externalReview;
	}
}
