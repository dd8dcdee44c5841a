/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType;

/**
 * Criteria of a provider search (the provider search tab). Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}. {@link ProviderProfileSearchCriteriaDTO} is the form that is created
 * and sent.
 */
public abstract class ProviderProfileSearchCriteria extends BaseSearchCriteriaDTO<ProviderSearchSearcherSemanticType>
{
	private String lastName;
	private String firstName;
	private String providerId;
	private String clientCode;
	private String clientName;
	private String taxId;
	private String type;
	private String npi;
	private String deaNumber;
	private String speciality;
	private String specialityId;
	private String riskGroup;
	private String participatingProvider;
	private String phones;
	private String addresses;
	private String address1;
	private String address2;
	private String city;
	private String county;
	private String state;
	private String zip;

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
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

	public String getTaxId()
	{
		return taxId;
	}

	public void setTaxId(String taxId)
	{
		this.taxId = taxId;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getNpi()
	{
		return npi;
	}

	public void setNpi(String npi)
	{
		this.npi = npi;
	}

	public String getDeaNumber()
	{
		return deaNumber;
	}

	public void setDeaNumber(String deaNumber)
	{
		this.deaNumber = deaNumber;
	}

	public String getSpeciality()
	{
		return speciality;
	}

	public void setSpeciality(String speciality)
	{
		this.speciality = speciality;
	}

	public String getSpecialityId()
	{
		return specialityId;
	}

	public void setSpecialityId(String specialityId)
	{
		this.specialityId = specialityId;
	}

	public String getRiskGroup()
	{
		return riskGroup;
	}

	public void setRiskGroup(String riskGroup)
	{
		this.riskGroup = riskGroup;
	}

	public String getParticipatingProvider()
	{
		return participatingProvider;
	}

	public void setParticipatingProvider(String participatingProvider)
	{
		this.participatingProvider = participatingProvider;
	}

	public String getPhones()
	{
		return phones;
	}

	public void setPhones(String phones)
	{
		this.phones = phones;
	}

	public String getAddresses()
	{
		return addresses;
	}

	public void setAddresses(String addresses)
	{
		this.addresses = addresses;
	}

	public String getAddress1()
	{
		return address1;
	}

	public void setAddress1(String address1)
	{
		this.address1 = address1;
	}

	public String getAddress2()
	{
		return address2;
	}

	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getCounty()
	{
		return county;
	}

	public void setCounty(String county)
	{
		this.county = county;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}
}
