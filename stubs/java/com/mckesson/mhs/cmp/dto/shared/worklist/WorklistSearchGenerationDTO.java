/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGenerationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.util.List;

/**
 * Plain holder for WorklistSearchGeneration.
 */
public class WorklistSearchGenerationDTO extends WorklistSearchBuilderCriteriaDTO implements WorklistSearchGeneration
{
	private String generationReminderType;
	private String generationReminderSubject;
	private String generationReminderPriority;
	private String generationDueDateEndAsString;
	private int generationBatchSize;
	private List<WorklistRecipientDTO> generationReminderRecipientList;

	public String getGenerationReminderType()
	{
		return generationReminderType;
	}

	public void setGenerationReminderType(String generationReminderType)
	{
		this.generationReminderType = generationReminderType;
	}

	public String getGenerationReminderSubject()
	{
		return generationReminderSubject;
	}

	public void setGenerationReminderSubject(String generationReminderSubject)
	{
		this.generationReminderSubject = generationReminderSubject;
	}

	public String getGenerationReminderPriority()
	{
		return generationReminderPriority;
	}

	public void setGenerationReminderPriority(String generationReminderPriority)
	{
		this.generationReminderPriority = generationReminderPriority;
	}

	public String getGenerationDueDateEndAsString()
	{
		return generationDueDateEndAsString;
	}

	public void setGenerationDueDateEndAsString(String generationDueDateEndAsString)
	{
		this.generationDueDateEndAsString = generationDueDateEndAsString;
	}

	public int getGenerationBatchSize()
	{
		return generationBatchSize;
	}

	public void setGenerationBatchSize(int generationBatchSize)
	{
		this.generationBatchSize = generationBatchSize;
	}

	public List<WorklistRecipientDTO> getGenerationReminderRecipientList()
	{
		return generationReminderRecipientList;
	}

	public void setGenerationReminderRecipientList(List<WorklistRecipientDTO> generationReminderRecipientList)
	{
		this.generationReminderRecipientList = generationReminderRecipientList;
	}
}
