/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EthnicityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.GenderIdentityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LanguageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrimaryNurseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Choices for the member profile and new member screens: prefixes, states, genders, languages,
 * locations and other drop-downs, and the user-defined fields.
 */
public class MemberDemographicsProfileDTO implements Model, Serializable
{
	private ArrayList<AddressTypeLookupDTO> addressTypeList;
	private ArrayList<ClientLookupDTO> clientList;
	private ArrayList<CorrespondenceMethodDTO> correspondenceMethod;
	private ArrayList<EthnicityLookupDTO> ethnicityList;
	private ArrayList<GenderIdentityLookupDTO> genderIdentityList;
	private ArrayList<LanguageLookupDTO> languageList;
	private ArrayList<MemberDemographicsProfileLocationDTO> locationList;
	private ArrayList<GenderDTO> memberGender;
	private List<FieldDTO<?>> memberUserDefinedFields;
	private ArrayList<PhoneTypeLookupDTO> phoneTypeList;
	private ArrayList<String> prefixList;
	private ArrayList<PrimaryNurseLookupDTO> primaryNurseList;
	private ArrayList<MemberContactTypeLookupDTO> relationshipTypeList;
	private ArrayList<StateLookupDTO> stateList;
	private ArrayList<MemberDemographicsProfileuserMember1DTO> userMember1;

	public ArrayList<AddressTypeLookupDTO> getAddressTypeList()
	{
		return addressTypeList;
	}

	public void setAddressTypeList(ArrayList<AddressTypeLookupDTO> addressTypeList)
	{
		this.addressTypeList = addressTypeList;
	}

	public ArrayList<ClientLookupDTO> getClientList()
	{
		return clientList;
	}

	public void setClientList(ArrayList<ClientLookupDTO> clientList)
	{
		this.clientList = clientList;
	}

	public ArrayList<CorrespondenceMethodDTO> getCorrespondenceMethod()
	{
		return correspondenceMethod;
	}

	public void setCorrespondenceMethod(ArrayList<CorrespondenceMethodDTO> correspondenceMethod)
	{
		this.correspondenceMethod = correspondenceMethod;
	}

	public ArrayList<EthnicityLookupDTO> getEthnicityList()
	{
		return ethnicityList;
	}

	public void setEthnicityList(ArrayList<EthnicityLookupDTO> ethnicityList)
	{
		this.ethnicityList = ethnicityList;
	}

	public ArrayList<GenderIdentityLookupDTO> getGenderIdentityList()
	{
		return genderIdentityList;
	}

	public void setGenderIdentityList(ArrayList<GenderIdentityLookupDTO> genderIdentityList)
	{
		this.genderIdentityList = genderIdentityList;
	}

	public ArrayList<LanguageLookupDTO> getLanguageList()
	{
		return languageList;
	}

	public void setLanguageList(ArrayList<LanguageLookupDTO> languageList)
	{
		this.languageList = languageList;
	}

	public ArrayList<MemberDemographicsProfileLocationDTO> getLocationList()
	{
		return locationList;
	}

	public void setLocationList(ArrayList<MemberDemographicsProfileLocationDTO> locationList)
	{
		this.locationList = locationList;
	}

	public ArrayList<GenderDTO> getMemberGender()
	{
		return memberGender;
	}

	public void setMemberGender(ArrayList<GenderDTO> memberGender)
	{
		this.memberGender = memberGender;
	}

	public List<FieldDTO<?>> getMemberUserDefinedFields()
	{
		return memberUserDefinedFields;
	}

	public void setMemberUserDefinedFields(List<FieldDTO<?>> memberUserDefinedFields)
	{
		this.memberUserDefinedFields = memberUserDefinedFields;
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

	public ArrayList<PrimaryNurseLookupDTO> getPrimaryNurseList()
	{
		return primaryNurseList;
	}

	public void setPrimaryNurseList(ArrayList<PrimaryNurseLookupDTO> primaryNurseList)
	{
		this.primaryNurseList = primaryNurseList;
	}

	public ArrayList<MemberContactTypeLookupDTO> getRelationshipTypeList()
	{
		return relationshipTypeList;
	}

	public void setRelationshipTypeList(ArrayList<MemberContactTypeLookupDTO> relationshipTypeList)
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

	public ArrayList<MemberDemographicsProfileuserMember1DTO> getUserMember1()
	{
		return userMember1;
	}

	public void setUserMember1(ArrayList<MemberDemographicsProfileuserMember1DTO> userMember1)
	{
		this.userMember1 = userMember1;
	}
}
