/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * Outcome of generating reminders from a worklist search: how many were created and the batch
 * they were created in.
 */
public class WorklistSearchBuilderResultDTO implements Serializable
{
	private Integer numberOfMatches;
	private String batchId;

	public Integer getNumberOfMatches()
	{
		return numberOfMatches;
	}

	public void setNumberOfMatches(Integer numberOfMatches)
	{
		this.numberOfMatches = numberOfMatches;
	}

	public String getBatchId()
	{
		return batchId;
	}

	public void setBatchId(String batchId)
	{
		this.batchId = batchId;
	}
}
