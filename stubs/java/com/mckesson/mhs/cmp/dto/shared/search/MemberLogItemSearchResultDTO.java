/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * An item of a member's log: its type and sub type, id and description.
 */
public class MemberLogItemSearchResultDTO implements Serializable
{
	private String memberId;
	private String type;
	private String itemSubType;
	private Integer itemId;
	private String itemDescription;
	private Integer appealEventId;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getItemSubType()
	{
		return itemSubType;
	}

	public void setItemSubType(String itemSubType)
	{
		this.itemSubType = itemSubType;
	}

	public Integer getItemId()
	{
		return itemId;
	}

	public void setItemId(Integer itemId)
	{
		this.itemId = itemId;
	}

	public String getItemDescription()
	{
		return itemDescription;
	}

	public void setItemDescription(String itemDescription)
	{
		this.itemDescription = itemDescription;
	}

	public Integer getAppealEventId()
	{
		return appealEventId;
	}

	public void setAppealEventId(Integer appealEventId)
	{
		this.appealEventId = appealEventId;
	}
}
