/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import java.util.ArrayList;

/**
 * The choices of the review request screen that its presenter reads.
 */
public interface ReviewRequestProfile
{
	ArrayList<ReviewReasonLookupDTO> getReviewReasonList();
	ArrayList<ReviewRegardingLookupDTO> getReviewRegardingList();
	ArrayList<ReviewTypeLookupDTO> getReviewTypeList();
}
