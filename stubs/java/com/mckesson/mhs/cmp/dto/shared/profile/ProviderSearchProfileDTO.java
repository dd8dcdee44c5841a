/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the provider search: the specialities.
 */
public class ProviderSearchProfileDTO implements Serializable
{
	private ArrayList<ClientLookupDTO> providerClientList;
	private ArrayList<RiskGroupSearchResultDTO> providerRiskGroupList;
	private ArrayList<SpecialtyDTO> providerSpecialityList;
	private ArrayList<StateLookupDTO> providerStateList;

	public ArrayList<ClientLookupDTO> getProviderClientList()
	{
		return providerClientList;
	}

	public void setProviderClientList(ArrayList<ClientLookupDTO> providerClientList)
	{
		this.providerClientList = providerClientList;
	}

	public ArrayList<RiskGroupSearchResultDTO> getProviderRiskGroupList()
	{
		return providerRiskGroupList;
	}

	public void setProviderRiskGroupList(ArrayList<RiskGroupSearchResultDTO> providerRiskGroupList)
	{
		this.providerRiskGroupList = providerRiskGroupList;
	}

	public ArrayList<SpecialtyDTO> getProviderSpecialityList()
	{
		return providerSpecialityList;
	}

	public void setProviderSpecialityList(ArrayList<SpecialtyDTO> providerSpecialityList)
	{
		this.providerSpecialityList = providerSpecialityList;
	}

	public ArrayList<StateLookupDTO> getProviderStateList()
	{
		return providerStateList;
	}

	public void setProviderStateList(ArrayList<StateLookupDTO> providerStateList)
	{
		this.providerStateList = providerStateList;
	}
}
