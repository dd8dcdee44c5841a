/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a provider search. {@code addressMashup} holds all addresses of the provider in one text,
 * separated by semicolons.
 */
public class ProviderSearchResultDTO implements ProviderSearchResult, Serializable
{
	private String providerId;
	private String displayName;
	private String firstName;
	private String lastName;
	private String type;
	private String specialty;
	private String npi;
	private String deaNumber;
	private String taxId;
	private String clientCode;
	private String clientName;
	private String participatingProvider;
	private String providerPhone;
	private String addressSeq;
	private String addressMashup;
	private String address1;
	private String address2;
	private String city;
	private String county;
	private String state;
	private String zip;

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getSpecialty()
	{
		return specialty;
	}

	public void setSpecialty(String specialty)
	{
		this.specialty = specialty;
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

	public String getTaxId()
	{
		return taxId;
	}

	public void setTaxId(String taxId)
	{
		this.taxId = taxId;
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

	public String getParticipatingProvider()
	{
		return participatingProvider;
	}

	public void setParticipatingProvider(String participatingProvider)
	{
		this.participatingProvider = participatingProvider;
	}

	public String getProviderPhone()
	{
		return providerPhone;
	}

	public void setProviderPhone(String providerPhone)
	{
		this.providerPhone = providerPhone;
	}

	public String getAddressSeq()
	{
		return addressSeq;
	}

	public void setAddressSeq(String addressSeq)
	{
		this.addressSeq = addressSeq;
	}

	public String getAddressMashup()
	{
		return addressMashup;
	}

	public void setAddressMashup(String addressMashup)
	{
		this.addressMashup = addressMashup;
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
