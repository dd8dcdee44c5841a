/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.logging.SensitiveFieldFormatter, which cannot be had.
 */
package com.mckesson.mhs.cmp.logging;

import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchCriteriaDTO;

/**
 * Search criteria as text for the log, with the member's id masked.
 */
public final class SensitiveFieldFormatter
{
	private SensitiveFieldFormatter()
	{
	}

	public static String format(FacilitySearchCriteriaDTO criteria)
	{
		return "FacilitySearchCriteria [memberId=" + (criteria.getMemberId() == null ? null : "****")
				+ ", facilityId=" + criteria.getFacilityId() + ", facilityName=" + criteria.getFacilityName()
				+ ", searchString=" + criteria.getSearchString() + ", city=" + criteria.getCity() + ", state=" + criteria.getState()
				+ ", zip=" + criteria.getZip() + ", npi=" + criteria.getNpi() + ", type=" + criteria.getType() + "]";
	}
}
