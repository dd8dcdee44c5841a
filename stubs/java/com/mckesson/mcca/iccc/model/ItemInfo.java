/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.ItemInfo, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * The uid and description of a content item, e.g. of the module that holds a goal.
 */
public class ItemInfo
{
	private String uid;
	private String description;

	public ItemInfo(String uid, String description)
	{
		this.uid = uid;
		this.description = description;
	}

	public String getUid()
	{
		return uid;
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ItemInfo && uid.equals(((ItemInfo) other).uid);
	}

	@Override
	public int hashCode()
	{
		return uid.hashCode();
	}
}
