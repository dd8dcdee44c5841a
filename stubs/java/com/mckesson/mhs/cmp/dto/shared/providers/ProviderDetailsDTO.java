/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * Profile of one provider: the model of the provider tab and profile screens. The date of
 * birth travels as MM/dd/yyyy text.
 */
public class ProviderDetailsDTO implements Model
{
	private String providerId;
	private String providerSalutation;
	private String providerFirstName;
	private String providerLastName;
	private String providerTitle;
	private String providerDOBAsString;
	private String providerGender;
	private String providerSSN;
	private String providerType;
	private String providerSpecialty;
	private String participtingProvider;
	private String providerUPIN;
	private String providerDEA;
	private String providerNPI;
	private String providerEMail;
	private String providerRiskGroup;
	private String providerRegion;
	private String providerRegionId;
	private String providerRelationsRep;
	private String correspondenceMethod;
	private String noCorrespondence;
	private String userProvider1;
	private String userProviderNote1;
	private String providerComment;

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getProviderSalutation()
	{
		return providerSalutation;
	}

	public void setProviderSalutation(String providerSalutation)
	{
		this.providerSalutation = providerSalutation;
	}

	public String getProviderFirstName()
	{
		return providerFirstName;
	}

	public void setProviderFirstName(String providerFirstName)
	{
		this.providerFirstName = providerFirstName;
	}

	public String getProviderLastName()
	{
		return providerLastName;
	}

	public void setProviderLastName(String providerLastName)
	{
		this.providerLastName = providerLastName;
	}

	public String getProviderTitle()
	{
		return providerTitle;
	}

	public void setProviderTitle(String providerTitle)
	{
		this.providerTitle = providerTitle;
	}

	public String getProviderDOBAsString()
	{
		return providerDOBAsString;
	}

	public void setProviderDOBAsString(String providerDOBAsString)
	{
		this.providerDOBAsString = providerDOBAsString;
	}

	public String getProviderGender()
	{
		return providerGender;
	}

	public void setProviderGender(String providerGender)
	{
		this.providerGender = providerGender;
	}

	public String getProviderSSN()
	{
		return providerSSN;
	}

	public void setProviderSSN(String providerSSN)
	{
		this.providerSSN = providerSSN;
	}

	public String getProviderType()
	{
		return providerType;
	}

	public void setProviderType(String providerType)
	{
		this.providerType = providerType;
	}

	public String getProviderSpecialty()
	{
		return providerSpecialty;
	}

	public void setProviderSpecialty(String providerSpecialty)
	{
		this.providerSpecialty = providerSpecialty;
	}

	public String getParticiptingProvider()
	{
		return participtingProvider;
	}

	public void setParticiptingProvider(String participtingProvider)
	{
		this.participtingProvider = participtingProvider;
	}

	public String getProviderUPIN()
	{
		return providerUPIN;
	}

	public void setProviderUPIN(String providerUPIN)
	{
		this.providerUPIN = providerUPIN;
	}

	public String getProviderDEA()
	{
		return providerDEA;
	}

	public void setProviderDEA(String providerDEA)
	{
		this.providerDEA = providerDEA;
	}

	public String getProviderNPI()
	{
		return providerNPI;
	}

	public void setProviderNPI(String providerNPI)
	{
		this.providerNPI = providerNPI;
	}

	public String getProviderEMail()
	{
		return providerEMail;
	}

	public void setProviderEMail(String providerEMail)
	{
		this.providerEMail = providerEMail;
	}

	public String getProviderRiskGroup()
	{
		return providerRiskGroup;
	}

	public void setProviderRiskGroup(String providerRiskGroup)
	{
		this.providerRiskGroup = providerRiskGroup;
	}

	public String getProviderRegion()
	{
		return providerRegion;
	}

	public void setProviderRegion(String providerRegion)
	{
		this.providerRegion = providerRegion;
	}

	public String getProviderRegionId()
	{
		return providerRegionId;
	}

	public void setProviderRegionId(String providerRegionId)
	{
		this.providerRegionId = providerRegionId;
	}

	public String getProviderRelationsRep()
	{
		return providerRelationsRep;
	}

	public void setProviderRelationsRep(String providerRelationsRep)
	{
		this.providerRelationsRep = providerRelationsRep;
	}

	public String getCorrespondenceMethod()
	{
		return correspondenceMethod;
	}

	public void setCorrespondenceMethod(String correspondenceMethod)
	{
		this.correspondenceMethod = correspondenceMethod;
	}

	public String getNoCorrespondence()
	{
		return noCorrespondence;
	}

	public void setNoCorrespondence(String noCorrespondence)
	{
		this.noCorrespondence = noCorrespondence;
	}

	public String getUserProvider1()
	{
		return userProvider1;
	}

	public void setUserProvider1(String userProvider1)
	{
		this.userProvider1 = userProvider1;
	}

	public String getUserProviderNote1()
	{
		return userProviderNote1;
	}

	public void setUserProviderNote1(String userProviderNote1)
	{
		this.userProviderNote1 = userProviderNote1;
	}

	public String getProviderComment()
	{
		return providerComment;
	}

	public void setProviderComment(String providerComment)
	{
		this.providerComment = providerComment;
	}
}
