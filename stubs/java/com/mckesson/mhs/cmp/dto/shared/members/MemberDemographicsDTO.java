/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import java.io.Serializable;
import java.util.Map;

/**
 * The demographics of a member as the profile tab reads and saves them, including the answers to
 * the user-defined fields.
 */
public class MemberDemographicsDTO implements Model, Serializable
{
	private String correspondenceMethod;
	private String county;
	private String memberAddress1;
	private String memberAddress2;
	private String memberCity;
	private String memberComment;
	private String memberDeceasedDateAsString;
	private String memberDobAsString;
	private String memberEmail;
	private String memberEthnicity;
	private String memberExternalId;
	private String memberFirstName;
	private String memberGender;
	private String memberGenderIdentity;
	private String memberId;
	private String memberLastName;
	private String memberLocation;
	private String memberMiddleName;
	private String memberPreferredName;
	private String memberRiskGroup;
	private String memberSalutation;
	private String memberSsn;
	private String memberState;
	private Map<FieldDTO<?>, FieldValue> memberUserDefinedFields;
	private String memberZip;
	private String noCorrespondence;
	private String policyholderMemberId;
	private Integer primaryNurseCcmsId;
	private String spokenLanguage;
	private String userMember1;
	private String userMemberDate1AsString;
	private String userMemberNote1;
	private String userMemberNote2;
	private String userMemberNote3;
	private String writtenLanguage;

	public String getCorrespondenceMethod()
	{
		return correspondenceMethod;
	}

	public void setCorrespondenceMethod(String correspondenceMethod)
	{
		this.correspondenceMethod = correspondenceMethod;
	}

	public String getCounty()
	{
		return county;
	}

	public void setCounty(String county)
	{
		this.county = county;
	}

	public String getMemberAddress1()
	{
		return memberAddress1;
	}

	public void setMemberAddress1(String memberAddress1)
	{
		this.memberAddress1 = memberAddress1;
	}

	public String getMemberAddress2()
	{
		return memberAddress2;
	}

	public void setMemberAddress2(String memberAddress2)
	{
		this.memberAddress2 = memberAddress2;
	}

	public String getMemberCity()
	{
		return memberCity;
	}

	public void setMemberCity(String memberCity)
	{
		this.memberCity = memberCity;
	}

	public String getMemberComment()
	{
		return memberComment;
	}

	public void setMemberComment(String memberComment)
	{
		this.memberComment = memberComment;
	}

	public String getMemberDeceasedDateAsString()
	{
		return memberDeceasedDateAsString;
	}

	public void setMemberDeceasedDateAsString(String memberDeceasedDateAsString)
	{
		this.memberDeceasedDateAsString = memberDeceasedDateAsString;
	}

	public String getMemberDobAsString()
	{
		return memberDobAsString;
	}

	public void setMemberDobAsString(String memberDobAsString)
	{
		this.memberDobAsString = memberDobAsString;
	}

	public String getMemberEmail()
	{
		return memberEmail;
	}

	public void setMemberEmail(String memberEmail)
	{
		this.memberEmail = memberEmail;
	}

	public String getMemberEthnicity()
	{
		return memberEthnicity;
	}

	public void setMemberEthnicity(String memberEthnicity)
	{
		this.memberEthnicity = memberEthnicity;
	}

	public String getMemberExternalId()
	{
		return memberExternalId;
	}

	public void setMemberExternalId(String memberExternalId)
	{
		this.memberExternalId = memberExternalId;
	}

	public String getMemberFirstName()
	{
		return memberFirstName;
	}

	public void setMemberFirstName(String memberFirstName)
	{
		this.memberFirstName = memberFirstName;
	}

	public String getMemberGender()
	{
		return memberGender;
	}

	public void setMemberGender(String memberGender)
	{
		this.memberGender = memberGender;
	}

	public String getMemberGenderIdentity()
	{
		return memberGenderIdentity;
	}

	public void setMemberGenderIdentity(String memberGenderIdentity)
	{
		this.memberGenderIdentity = memberGenderIdentity;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberLastName()
	{
		return memberLastName;
	}

	public void setMemberLastName(String memberLastName)
	{
		this.memberLastName = memberLastName;
	}

	public String getMemberLocation()
	{
		return memberLocation;
	}

	public void setMemberLocation(String memberLocation)
	{
		this.memberLocation = memberLocation;
	}

	public String getMemberMiddleName()
	{
		return memberMiddleName;
	}

	public void setMemberMiddleName(String memberMiddleName)
	{
		this.memberMiddleName = memberMiddleName;
	}

	public String getMemberPreferredName()
	{
		return memberPreferredName;
	}

	public void setMemberPreferredName(String memberPreferredName)
	{
		this.memberPreferredName = memberPreferredName;
	}

	public String getMemberRiskGroup()
	{
		return memberRiskGroup;
	}

	public void setMemberRiskGroup(String memberRiskGroup)
	{
		this.memberRiskGroup = memberRiskGroup;
	}

	public String getMemberSalutation()
	{
		return memberSalutation;
	}

	public void setMemberSalutation(String memberSalutation)
	{
		this.memberSalutation = memberSalutation;
	}

	public String getMemberSsn()
	{
		return memberSsn;
	}

	public void setMemberSsn(String memberSsn)
	{
		this.memberSsn = memberSsn;
	}

	public String getMemberState()
	{
		return memberState;
	}

	public void setMemberState(String memberState)
	{
		this.memberState = memberState;
	}

	public Map<FieldDTO<?>, FieldValue> getMemberUserDefinedFields()
	{
		return memberUserDefinedFields;
	}

	public void setMemberUserDefinedFields(Map<FieldDTO<?>, FieldValue> memberUserDefinedFields)
	{
		this.memberUserDefinedFields = memberUserDefinedFields;
	}

	public String getMemberZip()
	{
		return memberZip;
	}

	public void setMemberZip(String memberZip)
	{
		this.memberZip = memberZip;
	}

	public String getNoCorrespondence()
	{
		return noCorrespondence;
	}

	public void setNoCorrespondence(String noCorrespondence)
	{
		this.noCorrespondence = noCorrespondence;
	}

	public String getPolicyholderMemberId()
	{
		return policyholderMemberId;
	}

	public void setPolicyholderMemberId(String policyholderMemberId)
	{
		this.policyholderMemberId = policyholderMemberId;
	}

	public Integer getPrimaryNurseCcmsId()
	{
		return primaryNurseCcmsId;
	}

	public void setPrimaryNurseCcmsId(Integer primaryNurseCcmsId)
	{
		this.primaryNurseCcmsId = primaryNurseCcmsId;
	}

	public String getSpokenLanguage()
	{
		return spokenLanguage;
	}

	public void setSpokenLanguage(String spokenLanguage)
	{
		this.spokenLanguage = spokenLanguage;
	}

	public String getUserMember1()
	{
		return userMember1;
	}

	public void setUserMember1(String userMember1)
	{
		this.userMember1 = userMember1;
	}

	public String getUserMemberDate1AsString()
	{
		return userMemberDate1AsString;
	}

	public void setUserMemberDate1AsString(String userMemberDate1AsString)
	{
		this.userMemberDate1AsString = userMemberDate1AsString;
	}

	public String getUserMemberNote1()
	{
		return userMemberNote1;
	}

	public void setUserMemberNote1(String userMemberNote1)
	{
		this.userMemberNote1 = userMemberNote1;
	}

	public String getUserMemberNote2()
	{
		return userMemberNote2;
	}

	public void setUserMemberNote2(String userMemberNote2)
	{
		this.userMemberNote2 = userMemberNote2;
	}

	public String getUserMemberNote3()
	{
		return userMemberNote3;
	}

	public void setUserMemberNote3(String userMemberNote3)
	{
		this.userMemberNote3 = userMemberNote3;
	}

	public String getWrittenLanguage()
	{
		return writtenLanguage;
	}

	public void setWrittenLanguage(String writtenLanguage)
	{
		this.writtenLanguage = writtenLanguage;
	}
}
