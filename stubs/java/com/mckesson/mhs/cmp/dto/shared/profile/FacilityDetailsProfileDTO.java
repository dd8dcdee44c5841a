/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.Facility1LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the facility screens: types, regions, states, phone and address types.
 */
public class FacilityDetailsProfileDTO implements Model, Serializable
{
	private ArrayList<AddressTypeLookupDTO> addressTypeList;
	private ArrayList<CorrespondenceMethodDTO> correspondenceMethodList;
	private ArrayList<RegionTypeDTO> facilityRegionList;
	private ArrayList<FacilityTypeLookupDTO> facilityTypeList;
	private ArrayList<PhoneTypeLookupDTO> phoneTypeList;
	private ArrayList<String> prefixList;
	private ArrayList<FacilityTypeLookupDTO> relationshipTypeList;
	private ArrayList<StateLookupDTO> stateList;
	private ArrayList<Facility1LookupDTO> userFacility1List;

	public ArrayList<AddressTypeLookupDTO> getAddressTypeList()
	{
		return addressTypeList;
	}

	public void setAddressTypeList(ArrayList<AddressTypeLookupDTO> addressTypeList)
	{
		this.addressTypeList = addressTypeList;
	}

	public ArrayList<CorrespondenceMethodDTO> getCorrespondenceMethodList()
	{
		return correspondenceMethodList;
	}

	public void setCorrespondenceMethodList(ArrayList<CorrespondenceMethodDTO> correspondenceMethodList)
	{
		this.correspondenceMethodList = correspondenceMethodList;
	}

	public ArrayList<RegionTypeDTO> getFacilityRegionList()
	{
		return facilityRegionList;
	}

	public void setFacilityRegionList(ArrayList<RegionTypeDTO> facilityRegionList)
	{
		this.facilityRegionList = facilityRegionList;
	}

	public ArrayList<FacilityTypeLookupDTO> getFacilityTypeList()
	{
		return facilityTypeList;
	}

	public void setFacilityTypeList(ArrayList<FacilityTypeLookupDTO> facilityTypeList)
	{
		this.facilityTypeList = facilityTypeList;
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

	public ArrayList<FacilityTypeLookupDTO> getRelationshipTypeList()
	{
		return relationshipTypeList;
	}

	public void setRelationshipTypeList(ArrayList<FacilityTypeLookupDTO> relationshipTypeList)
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

	public ArrayList<Facility1LookupDTO> getUserFacility1List()
	{
		return userFacility1List;
	}

	public void setUserFacility1List(ArrayList<Facility1LookupDTO> userFacility1List)
	{
		this.userFacility1List = userFacility1List;
	}
}
