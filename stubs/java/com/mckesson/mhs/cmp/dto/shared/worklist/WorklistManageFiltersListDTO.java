/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The saved worklist filters of a user, or the shared ones.
 */
public class WorklistManageFiltersListDTO implements Serializable
{
	private ArrayList<WorklistManageFiltersDTO> worklistManageFiltersList = new ArrayList<WorklistManageFiltersDTO>();

	public ArrayList<WorklistManageFiltersDTO> getWorklistManageFiltersList()
	{
		return worklistManageFiltersList;
	}

	public void setWorklistManageFiltersList(ArrayList<WorklistManageFiltersDTO> worklistManageFiltersList)
	{
		this.worklistManageFiltersList = worklistManageFiltersList;
	}
}
