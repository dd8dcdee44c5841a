/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistRecipientDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;

/**
 * A user who gets the reminders generated from a worklist search, with the group shown for them.
 */
public class WorklistRecipientDTO implements Serializable
{
	private Integer userId;
	private String recipientName;
	private String groupName;

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public String getRecipientName()
	{
		return recipientName;
	}

	public void setRecipientName(String recipientName)
	{
		this.recipientName = recipientName;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}
}
