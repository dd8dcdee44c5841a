/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType;

import java.util.Date;

/**
 * Criteria of a member search. Paging and sort order come from {@link BaseSearchCriteriaDTO}.
 * {@link MemberSearchCriteriaDTO} is the form that is created and sent.
 */
public abstract class MemberSearchCriteria extends BaseSearchCriteriaDTO<MemberSearchSemanticType>
{
	private String memberId;
	private String name;
	private String clientCode;
	private String clientName;
	private String facilityId;
	private String providerId;
	private String pcp;
	private String benefitPlan;
	private String benefitProduct;
	private String benefitCarrier;
	private String benefitRegion;
	private String benefitSubProgram;
	private String benefitGroup;
	private String alternateId;
	private MemberStatusType memberStatusType;
	private String gender;
	private Date birthDate;
	private String state;
	private String city;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
	}

	public String getClientName()
	{
		return clientName;
	}

	public void setClientName(String clientName)
	{
		this.clientName = clientName;
	}

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getPcp()
	{
		return pcp;
	}

	public void setPcp(String pcp)
	{
		this.pcp = pcp;
	}

	public String getBenefitPlan()
	{
		return benefitPlan;
	}

	public void setBenefitPlan(String benefitPlan)
	{
		this.benefitPlan = benefitPlan;
	}

	public String getBenefitProduct()
	{
		return benefitProduct;
	}

	public void setBenefitProduct(String benefitProduct)
	{
		this.benefitProduct = benefitProduct;
	}

	public String getBenefitCarrier()
	{
		return benefitCarrier;
	}

	public void setBenefitCarrier(String benefitCarrier)
	{
		this.benefitCarrier = benefitCarrier;
	}

	public String getBenefitRegion()
	{
		return benefitRegion;
	}

	public void setBenefitRegion(String benefitRegion)
	{
		this.benefitRegion = benefitRegion;
	}

	public String getBenefitSubProgram()
	{
		return benefitSubProgram;
	}

	public void setBenefitSubProgram(String benefitSubProgram)
	{
		this.benefitSubProgram = benefitSubProgram;
	}

	public String getBenefitGroup()
	{
		return benefitGroup;
	}

	public void setBenefitGroup(String benefitGroup)
	{
		this.benefitGroup = benefitGroup;
	}

	public String getAlternateId()
	{
		return alternateId;
	}

	public void setAlternateId(String alternateId)
	{
		this.alternateId = alternateId;
	}

	public MemberStatusType getMemberStatusType()
	{
		return memberStatusType;
	}

	public void setMemberStatusType(MemberStatusType memberStatusType)
	{
		this.memberStatusType = memberStatusType;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public Date getBirthDate()
	{
		return birthDate;
	}

	public void setBirthDate(Date birthDate)
	{
		this.birthDate = birthDate;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}
}
