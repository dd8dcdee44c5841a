/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a user search. Paging and sort order come from {@link BaseSearchCriteriaDTO}.
 * {@link UserSearchCriteriaDTO} is the form that is created and sent.
 */
public abstract class UserSearchCriteria extends BaseSearchCriteriaDTO<UserSearchCriteria.UserSearchField>
{
	/**
	 * Fields a user search can sort by.
	 */
	public enum UserSearchField
	{
		CCMS_ID, NAME, ACTIVE_FLAG
	}

	private String name;
	private String activeFlag;
	private Integer ccmsId;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getActiveFlag()
	{
		return activeFlag;
	}

	public void setActiveFlag(String activeFlag)
	{
		this.activeFlag = activeFlag;
	}

	public Integer getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId)
	{
		this.ccmsId = ccmsId;
	}
}
