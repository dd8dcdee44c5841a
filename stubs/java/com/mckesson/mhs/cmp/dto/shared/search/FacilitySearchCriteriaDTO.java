/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSemanticType;

/**
 * Criteria of a facility lookup: the suggestions of the facility find, and whether a facility is in a
 * member's plan or risk group. Paging and sort order come from {@link BaseSearchCriteriaDTO}.
 */
public class FacilitySearchCriteriaDTO extends BaseSearchCriteriaDTO<FacilitySearchSemanticType>
{
	private String memberId;
	private MemberCoverageLookupIdDTO memberCoverageIdDTO;
	private String eventDateAsString;
	private String facilityId;
	private String facilityName;
	private String searchString;
	private String clientCode;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zip;
	private String taxId;
	private String npi;
	private String type;
	private String plan;
	private String product;
	private String carrier;
	private String region;
	private String subprogram;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public MemberCoverageLookupIdDTO getMemberCoverageIdDTO()
	{
		return memberCoverageIdDTO;
	}

	public void setMemberCoverageIdDTO(MemberCoverageLookupIdDTO memberCoverageIdDTO)
	{
		this.memberCoverageIdDTO = memberCoverageIdDTO;
	}

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getFacilityName()
	{
		return facilityName;
	}

	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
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

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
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

	public String getSubprogram()
	{
		return subprogram;
	}

	public void setSubprogram(String subprogram)
	{
		this.subprogram = subprogram;
	}
}
