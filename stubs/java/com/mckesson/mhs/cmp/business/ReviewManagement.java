/*
 * Stand-in for the outside business interface com.mckesson.mhs.cmp.business.ReviewManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.Review;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO;

import java.util.List;

/**
 * The review business controller: reviews requested about a member, a case or an event, their
 * completion and their recipients.
 */
public interface ReviewManagement
{
	/**
	 * The member's review, or null when the member has none of that sequence.
	 */
	Review getReviewByReviewSeq(UserProfile userProfile, String memberId, Integer reviewSeq) throws BusinessException;

	void deleteReview(UserProfile userProfile, Review review) throws BusinessException;

	List<ReviewDTO> getReviewListBySearchCriteria(UserProfile userProfile, ReviewSearchCriteriaDTO criteria) throws BusinessException;

	ReviewRequestProfile getReviewRequestProfile(UserProfile userProfile, String memberId) throws BusinessException;

	Review saveCompletedReview(UserProfile userProfile, Review review) throws BusinessException;
}
