/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfoDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * Plain holder for IcccAlertGroupInfo.
 */
public class IcccAlertGroupInfoDTO implements IcccAlertGroupInfo, Serializable
{
	private String uid;
	private String description;

	public IcccAlertGroupInfoDTO()
	{
	}

	public IcccAlertGroupInfoDTO(String uid, String description)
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
}
