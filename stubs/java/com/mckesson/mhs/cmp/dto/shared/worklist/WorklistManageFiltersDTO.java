/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * A saved worklist filter as managed by its owner: a search filter or a results sort/filter,
 * active ("Y") or not ("N"); a shared filter has no user id.
 */
public class WorklistManageFiltersDTO implements Serializable
{
	private Integer filterId;
	private String filterName;
	private String activeCode;
	private boolean searchFilter;
	private Integer userId;

	public Integer getFilterId()
	{
		return filterId;
	}

	public void setFilterId(Integer filterId)
	{
		this.filterId = filterId;
	}

	public String getFilterName()
	{
		return filterName;
	}

	public void setFilterName(String filterName)
	{
		this.filterName = filterName;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public boolean getSearchFilter()
	{
		return searchFilter;
	}

	public void setSearchFilter(boolean searchFilter)
	{
		this.searchFilter = searchFilter;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}
}
