/*
 * Returns a list of PCP type records together with a write-permission flag, and uses GWT's
 * IsSerializable marker so it can travel over GWT RPC.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO;

import java.util.ArrayList;

public class GetPCPProfileResponse extends AbstractResponse implements IsSerializable
{
	
	/**
	 * Both fields have package access, so code in this package can reach them without the
	 * accessors.
	 */
	ArrayList<PcpTypeDTO> pcpTypesList;
	Boolean hasWritePermission;

	
	public Boolean getHasWritePermission()
	{
		return hasWritePermission;
	}

	public void setHasWritePermission(Boolean hasWritePermission)
	{
		this.hasWritePermission = hasWritePermission;
	}

	public ArrayList<PcpTypeDTO> getPcpTypesList()
	{
		return pcpTypesList;
	}

	public void setPcpTypesList(ArrayList<PcpTypeDTO> pcpTypeDTO)
	{
		this.pcpTypesList = pcpTypeDTO;
	}

	@Override
	public String toString() 
	{
		return "GetPCPProfileResponse [pcpTypesList=" + pcpTypesList + ", hasWritePermission=" + hasWritePermission + "]";
	} 
}
