/*
 * Holds the reviews that match a search criteria request and keeps the list non-null at all times.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;

import java.util.ArrayList;

public class GetReviewListBySearchCriteriaResponse extends AbstractResponse implements IsSerializable
{
	/**
	 * Starts empty, so getReviewList returns an empty list rather than null before any set.
	 */
	private ArrayList <ReviewDTO> _reviewList = new  ArrayList <ReviewDTO>(); 

	/**
	 * @return the _reviewList
	 */
	public ArrayList<ReviewDTO> getReviewList()
	{
		return _reviewList;
	}

	/**
	 * @param list the list to set for _reviewList
	 */
	public void setReviewList(ArrayList<ReviewDTO> list)
	{
		// A null argument is replaced with a new empty list; a non-null list is stored as given,
		// not copied.
		if (list != null)
			_reviewList = list;
		else
			_reviewList = new  ArrayList <ReviewDTO>();
	}	
}
