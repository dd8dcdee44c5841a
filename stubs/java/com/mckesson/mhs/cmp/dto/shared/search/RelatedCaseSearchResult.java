/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.util.Date;

/**
 * A row of a related case search; the grid record implements it too.
 */
public interface RelatedCaseSearchResult
{
	String getMemberId();

	String getRelatedMemberId();

	Integer getRelatedCaseSeq();

	String getRelatedMemberName();

	String getRelatedCaseManagerName();

	String getRelatedCaseStatus();

	String getRelatedCaseType();

	Date getRelatedCaseOpenedDate();

	Date getRelatedCaseClosedDate();

	String getRelatedCaseOpenedDateAsString();

	void setRelatedCaseOpenedDateAsString(String relatedCaseOpenedDateAsString);

	String getRelatedCaseClosedDateAsString();

	void setRelatedCaseClosedDateAsString(String relatedCaseClosedDateAsString);

	String getSensitiveCategoryDisplay();
}
