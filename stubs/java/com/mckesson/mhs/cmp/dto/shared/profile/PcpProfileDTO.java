/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.PcpProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Settings of the PCP screen: the PCP types and whether the user may change them.
 */
public class PcpProfileDTO implements Serializable
{
	private Boolean hasWritePermission;
	private ArrayList<PcpTypeDTO> pcpTypeList;

	public Boolean getHasWritePermission()
	{
		return hasWritePermission;
	}

	public void setHasWritePermission(Boolean hasWritePermission)
	{
		this.hasWritePermission = hasWritePermission;
	}

	public ArrayList<PcpTypeDTO> getPcpTypeList()
	{
		return pcpTypeList;
	}

	public void setPcpTypeList(ArrayList<PcpTypeDTO> pcpTypeList)
	{
		this.pcpTypeList = pcpTypeList;
	}
}
