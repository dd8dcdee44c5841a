/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSemanticType;

/**
 * Criteria of a provider lookup: the suggestions of the provider find, and whether a provider is in a
 * member's plan or risk group. Paging and sort order come from {@link BaseSearchCriteriaDTO}.
 */
public class ProviderSearchCriteriaDTO extends BaseSearchCriteriaDTO<ProviderSearchSemanticType>
{
	private String memberId;
	private MemberCoverageLookupIdDTO memberCoverageLookupId;
	private String eventDateAsString;
	private String providerId;
	private String lastName;
	private String firstName;
	private String searchString;
	private String clientCode;
	private String address1;
	private String address2;
	private String city;
	private String county;
	private String state;
	private String zip;
	private String taxId;
	private String npi;
	private String deaNumber;
	private String speciality;
	private String plan;
	private String product;
	private String carrier;
	private String region;
	private String subProgram;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public MemberCoverageLookupIdDTO getMemberCoverageLookupId()
	{
		return memberCoverageLookupId;
	}

	public void setMemberCoverageLookupId(MemberCoverageLookupIdDTO memberCoverageLookupId)
	{
		this.memberCoverageLookupId = memberCoverageLookupId;
	}

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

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

	public String getSearchString()
	{
		return searchString;
	}

	public void setSearchString(String searchString)
	{
		this.searchString = searchString;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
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

	public String getTaxId()
	{
		return taxId;
	}

	public void setTaxId(String taxId)
	{
		this.taxId = taxId;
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

	public String getPlan()
	{
		return plan;
	}

	public void setPlan(String plan)
	{
		this.plan = plan;
	}

	public String getProduct()
	{
		return product;
	}

	public void setProduct(String product)
	{
		this.product = product;
	}

	public String getCarrier()
	{
		return carrier;
	}

	public void setCarrier(String carrier)
	{
		this.carrier = carrier;
	}

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public String getSubProgram()
	{
		return subProgram;
	}

	public void setSubProgram(String subProgram)
	{
		this.subProgram = subProgram;
	}
}
