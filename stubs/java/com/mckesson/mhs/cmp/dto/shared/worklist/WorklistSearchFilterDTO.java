/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * A saved worklist search filter: its name, active code ("Y"/"N") and criteria.
 */
public class WorklistSearchFilterDTO implements Serializable
{
	private Integer filterId;
	private String filterName;
	private String activeCode;
	private WorklistSearchBuilderCriteriaDTO worklistSearchBuilderCriteriaDTO;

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

	public WorklistSearchBuilderCriteriaDTO getWorklistSearchBuilderCriteriaDTO()
	{
		return worklistSearchBuilderCriteriaDTO;
	}

	public void setWorklistSearchBuilderCriteriaDTO(WorklistSearchBuilderCriteriaDTO worklistSearchBuilderCriteriaDTO)
	{
		this.worklistSearchBuilderCriteriaDTO = worklistSearchBuilderCriteriaDTO;
	}
}
