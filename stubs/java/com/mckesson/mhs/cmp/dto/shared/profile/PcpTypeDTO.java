/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * A PCP type choice.
 */
public class PcpTypeDTO implements Serializable
{
	private String pcpTypeDescription;
	private String pcpTypeId;

	public String getPcpTypeDescription()
	{
		return pcpTypeDescription;
	}

	public void setPcpTypeDescription(String pcpTypeDescription)
	{
		this.pcpTypeDescription = pcpTypeDescription;
	}

	public String getPcpTypeId()
	{
		return pcpTypeId;
	}

	public void setPcpTypeId(String pcpTypeId)
	{
		this.pcpTypeId = pcpTypeId;
	}
}
