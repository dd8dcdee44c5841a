/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * A saved filter and sort of the worklist results grid: per column the filter value and the
 * sort direction, where set.
 */
public class WorklistResultsSortFilterDTO implements Serializable
{
	private Integer filterId;
	private String filterName;
	private String activeCode;
	private Integer userId;
	private String filterByDueDateValue;
	private String filterByPriorityValue;
	private String filterByMemberValue;
	private String filterByTypeValue;
	private String filterBySubjectValue;
	private String filterByDueCompValue;
	private String filterByProgramValue;
	private String filterByConditionValue;
	private String filterByClaimRiskValue;
	private String filterByUserRiskValue;
	private String filterByRegionValue;
	private String filterByCountyValue;
	private String filterByZipValue;
	private String filterByLanguageValue;
	private String filterByPlanValue;
	private String sortByDueDateDirection;
	private String sortByPriorityDirection;
	private String sortByMemberDirection;
	private String sortByTypeDirection;
	private String sortBySubjectDirection;
	private String sortByDueCompDirection;
	private String sortByProgramDirection;
	private String sortByConditionDirection;
	private String sortByClaimRiskDirection;
	private String sortByUserRiskDirection;
	private String sortByRegionDirection;
	private String sortByCountyDirection;
	private String sortByZipDirection;
	private String sortByLanguageDirection;
	private String sortByPlanDirection;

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

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public String getFilterByDueDateValue()
	{
		return filterByDueDateValue;
	}

	public void setFilterByDueDateValue(String filterByDueDateValue)
	{
		this.filterByDueDateValue = filterByDueDateValue;
	}

	public String getFilterByPriorityValue()
	{
		return filterByPriorityValue;
	}

	public void setFilterByPriorityValue(String filterByPriorityValue)
	{
		this.filterByPriorityValue = filterByPriorityValue;
	}

	public String getFilterByMemberValue()
	{
		return filterByMemberValue;
	}

	public void setFilterByMemberValue(String filterByMemberValue)
	{
		this.filterByMemberValue = filterByMemberValue;
	}

	public String getFilterByTypeValue()
	{
		return filterByTypeValue;
	}

	public void setFilterByTypeValue(String filterByTypeValue)
	{
		this.filterByTypeValue = filterByTypeValue;
	}

	public String getFilterBySubjectValue()
	{
		return filterBySubjectValue;
	}

	public void setFilterBySubjectValue(String filterBySubjectValue)
	{
		this.filterBySubjectValue = filterBySubjectValue;
	}

	public String getFilterByDueCompValue()
	{
		return filterByDueCompValue;
	}

	public void setFilterByDueCompValue(String filterByDueCompValue)
	{
		this.filterByDueCompValue = filterByDueCompValue;
	}

	public String getFilterByProgramValue()
	{
		return filterByProgramValue;
	}

	public void setFilterByProgramValue(String filterByProgramValue)
	{
		this.filterByProgramValue = filterByProgramValue;
	}

	public String getFilterByConditionValue()
	{
		return filterByConditionValue;
	}

	public void setFilterByConditionValue(String filterByConditionValue)
	{
		this.filterByConditionValue = filterByConditionValue;
	}

	public String getFilterByClaimRiskValue()
	{
		return filterByClaimRiskValue;
	}

	public void setFilterByClaimRiskValue(String filterByClaimRiskValue)
	{
		this.filterByClaimRiskValue = filterByClaimRiskValue;
	}

	public String getFilterByUserRiskValue()
	{
		return filterByUserRiskValue;
	}

	public void setFilterByUserRiskValue(String filterByUserRiskValue)
	{
		this.filterByUserRiskValue = filterByUserRiskValue;
	}

	public String getFilterByRegionValue()
	{
		return filterByRegionValue;
	}

	public void setFilterByRegionValue(String filterByRegionValue)
	{
		this.filterByRegionValue = filterByRegionValue;
	}

	public String getFilterByCountyValue()
	{
		return filterByCountyValue;
	}

	public void setFilterByCountyValue(String filterByCountyValue)
	{
		this.filterByCountyValue = filterByCountyValue;
	}

	public String getFilterByZipValue()
	{
		return filterByZipValue;
	}

	public void setFilterByZipValue(String filterByZipValue)
	{
		this.filterByZipValue = filterByZipValue;
	}

	public String getFilterByLanguageValue()
	{
		return filterByLanguageValue;
	}

	public void setFilterByLanguageValue(String filterByLanguageValue)
	{
		this.filterByLanguageValue = filterByLanguageValue;
	}

	public String getFilterByPlanValue()
	{
		return filterByPlanValue;
	}

	public void setFilterByPlanValue(String filterByPlanValue)
	{
		this.filterByPlanValue = filterByPlanValue;
	}

	public String getSortByDueDateDirection()
	{
		return sortByDueDateDirection;
	}

	public void setSortByDueDateDirection(String sortByDueDateDirection)
	{
		this.sortByDueDateDirection = sortByDueDateDirection;
	}

	public String getSortByPriorityDirection()
	{
		return sortByPriorityDirection;
	}

	public void setSortByPriorityDirection(String sortByPriorityDirection)
	{
		this.sortByPriorityDirection = sortByPriorityDirection;
	}

	public String getSortByMemberDirection()
	{
		return sortByMemberDirection;
	}

	public void setSortByMemberDirection(String sortByMemberDirection)
	{
		this.sortByMemberDirection = sortByMemberDirection;
	}

	public String getSortByTypeDirection()
	{
		return sortByTypeDirection;
	}

	public void setSortByTypeDirection(String sortByTypeDirection)
	{
		this.sortByTypeDirection = sortByTypeDirection;
	}

	public String getSortBySubjectDirection()
	{
		return sortBySubjectDirection;
	}

	public void setSortBySubjectDirection(String sortBySubjectDirection)
	{
		this.sortBySubjectDirection = sortBySubjectDirection;
	}

	public String getSortByDueCompDirection()
	{
		return sortByDueCompDirection;
	}

	public void setSortByDueCompDirection(String sortByDueCompDirection)
	{
		this.sortByDueCompDirection = sortByDueCompDirection;
	}

	public String getSortByProgramDirection()
	{
		return sortByProgramDirection;
	}

	public void setSortByProgramDirection(String sortByProgramDirection)
	{
		this.sortByProgramDirection = sortByProgramDirection;
	}

	public String getSortByConditionDirection()
	{
		return sortByConditionDirection;
	}

	public void setSortByConditionDirection(String sortByConditionDirection)
	{
		this.sortByConditionDirection = sortByConditionDirection;
	}

	public String getSortByClaimRiskDirection()
	{
		return sortByClaimRiskDirection;
	}

	public void setSortByClaimRiskDirection(String sortByClaimRiskDirection)
	{
		this.sortByClaimRiskDirection = sortByClaimRiskDirection;
	}

	public String getSortByUserRiskDirection()
	{
		return sortByUserRiskDirection;
	}

	public void setSortByUserRiskDirection(String sortByUserRiskDirection)
	{
		this.sortByUserRiskDirection = sortByUserRiskDirection;
	}

	public String getSortByRegionDirection()
	{
		return sortByRegionDirection;
	}

	public void setSortByRegionDirection(String sortByRegionDirection)
	{
		this.sortByRegionDirection = sortByRegionDirection;
	}

	public String getSortByCountyDirection()
	{
		return sortByCountyDirection;
	}

	public void setSortByCountyDirection(String sortByCountyDirection)
	{
		this.sortByCountyDirection = sortByCountyDirection;
	}

	public String getSortByZipDirection()
	{
		return sortByZipDirection;
	}

	public void setSortByZipDirection(String sortByZipDirection)
	{
		this.sortByZipDirection = sortByZipDirection;
	}

	public String getSortByLanguageDirection()
	{
		return sortByLanguageDirection;
	}

	public void setSortByLanguageDirection(String sortByLanguageDirection)
	{
		this.sortByLanguageDirection = sortByLanguageDirection;
	}

	public String getSortByPlanDirection()
	{
		return sortByPlanDirection;
	}

	public void setSortByPlanDirection(String sortByPlanDirection)
	{
		this.sortByPlanDirection = sortByPlanDirection;
	}
}
