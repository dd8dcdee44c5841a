/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the review request screen: types, reasons, subjects and decisions.
 */
public class ReviewRequestProfileDTO implements ReviewRequestProfile, Model, Serializable
{
	private ArrayList<ReviewDecisionLookupDTO> reviewDecisionList;
	private ArrayList<ReviewDecisionRationaleLookupDTO> reviewDecisionRationaleList;
	private ArrayList<ReviewDecisionReasonLookupDTO> reviewDecisionReasonList;
	private ArrayList<ReviewReasonLookupDTO> reviewReasonList;
	private ArrayList<ReviewRegardingLookupDTO> reviewRegardingList;
	private ArrayList<ReviewTypeLookupDTO> reviewTypeList;

	public ArrayList<ReviewDecisionLookupDTO> getReviewDecisionList()
	{
		return reviewDecisionList;
	}

	public void setReviewDecisionList(ArrayList<ReviewDecisionLookupDTO> reviewDecisionList)
	{
		this.reviewDecisionList = reviewDecisionList;
	}

	public ArrayList<ReviewDecisionRationaleLookupDTO> getReviewDecisionRationaleList()
	{
		return reviewDecisionRationaleList;
	}

	public void setReviewDecisionRationaleList(ArrayList<ReviewDecisionRationaleLookupDTO> reviewDecisionRationaleList)
	{
		this.reviewDecisionRationaleList = reviewDecisionRationaleList;
	}

	public ArrayList<ReviewDecisionReasonLookupDTO> getReviewDecisionReasonList()
	{
		return reviewDecisionReasonList;
	}

	public void setReviewDecisionReasonList(ArrayList<ReviewDecisionReasonLookupDTO> reviewDecisionReasonList)
	{
		this.reviewDecisionReasonList = reviewDecisionReasonList;
	}

	public ArrayList<ReviewReasonLookupDTO> getReviewReasonList()
	{
		return reviewReasonList;
	}

	public void setReviewReasonList(ArrayList<ReviewReasonLookupDTO> reviewReasonList)
	{
		this.reviewReasonList = reviewReasonList;
	}

	public ArrayList<ReviewRegardingLookupDTO> getReviewRegardingList()
	{
		return reviewRegardingList;
	}

	public void setReviewRegardingList(ArrayList<ReviewRegardingLookupDTO> reviewRegardingList)
	{
		this.reviewRegardingList = reviewRegardingList;
	}

	public ArrayList<ReviewTypeLookupDTO> getReviewTypeList()
	{
		return reviewTypeList;
	}

	public void setReviewTypeList(ArrayList<ReviewTypeLookupDTO> reviewTypeList)
	{
		this.reviewTypeList = reviewTypeList;
	}
}
