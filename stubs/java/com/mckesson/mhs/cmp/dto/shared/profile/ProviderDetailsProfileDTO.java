/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.Provider1DTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the provider screens: types, specialities, regions, genders, states, phone and
 * address types.
 */
public class ProviderDetailsProfileDTO implements Model, Serializable
{
	private ArrayList<AddressTypeLookupDTO> addressTypeList;
	private ArrayList<CorrespondenceMethodDTO> correspondenceMethod;
	private ArrayList<GenderDTO> genderList;
	private ArrayList<PhoneTypeLookupDTO> phoneTypeList;
	private ArrayList<String> prefixList;
	private ArrayList<RegionTypeDTO> providerRegions;
	private ArrayList<SpecialtyDTO> providerSpecialityList;
	private ArrayList<ProviderTypeDTO> providerTypeList;
	private ArrayList<ProviderContactTypeLookupDTO> relationshipTypeList;
	private ArrayList<StateLookupDTO> stateList;
	private ArrayList<Provider1DTO> userProvider1;

	public ArrayList<AddressTypeLookupDTO> getAddressTypeList()
	{
		return addressTypeList;
	}

	public void setAddressTypeList(ArrayList<AddressTypeLookupDTO> addressTypeList)
	{
		this.addressTypeList = addressTypeList;
	}

	public ArrayList<CorrespondenceMethodDTO> getCorrespondenceMethod()
	{
		return correspondenceMethod;
	}

	public void setCorrespondenceMethod(ArrayList<CorrespondenceMethodDTO> correspondenceMethod)
	{
		this.correspondenceMethod = correspondenceMethod;
	}

	public ArrayList<GenderDTO> getGenderList()
	{
		return genderList;
	}

	public void setGenderList(ArrayList<GenderDTO> genderList)
	{
		this.genderList = genderList;
	}

	public ArrayList<PhoneTypeLookupDTO> getPhoneTypeList()
	{
		return phoneTypeList;
	}

	public void setPhoneTypeList(ArrayList<PhoneTypeLookupDTO> phoneTypeList)
	{
		this.phoneTypeList = phoneTypeList;
	}

	public ArrayList<String> getPrefixList()
	{
		return prefixList;
	}

	public void setPrefixList(ArrayList<String> prefixList)
	{
		this.prefixList = prefixList;
	}

	public ArrayList<RegionTypeDTO> getProviderRegions()
	{
		return providerRegions;
	}

	public void setProviderRegions(ArrayList<RegionTypeDTO> providerRegions)
	{
		this.providerRegions = providerRegions;
	}

	public ArrayList<SpecialtyDTO> getProviderSpecialityList()
	{
		return providerSpecialityList;
	}

	public void setProviderSpecialityList(ArrayList<SpecialtyDTO> providerSpecialityList)
	{
		this.providerSpecialityList = providerSpecialityList;
	}

	public ArrayList<ProviderTypeDTO> getProviderTypeList()
	{
		return providerTypeList;
	}

	public void setProviderTypeList(ArrayList<ProviderTypeDTO> providerTypeList)
	{
		this.providerTypeList = providerTypeList;
	}

	public ArrayList<ProviderContactTypeLookupDTO> getRelationshipTypeList()
	{
		return relationshipTypeList;
	}

	public void setRelationshipTypeList(ArrayList<ProviderContactTypeLookupDTO> relationshipTypeList)
	{
		this.relationshipTypeList = relationshipTypeList;
	}

	public ArrayList<StateLookupDTO> getStateList()
	{
		return stateList;
	}

	public void setStateList(ArrayList<StateLookupDTO> stateList)
	{
		this.stateList = stateList;
	}

	public ArrayList<Provider1DTO> getUserProvider1()
	{
		return userProvider1;
	}

	public void setUserProvider1(ArrayList<Provider1DTO> userProvider1)
	{
		this.userProvider1 = userProvider1;
	}
}
