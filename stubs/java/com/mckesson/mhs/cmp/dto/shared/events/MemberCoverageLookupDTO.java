/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * Plain holder for one coverage of a member, with the descriptions of its carrier, group, plan and the rest.
 */
public class MemberCoverageLookupDTO implements Model
{
	private MemberCoverageLookupIdDTO id;
	private Boolean isMarkedAsPrimaryCoverage;
	private String carrierDescription;
	private String groupDescription;
	private String planDescription;
	private String productDescription;
	private String regionDescription;
	private String subprogramDescription;
	private String policyNumber;
	private String policyHolder;
	private String coverageComment;
	private String coverageContactPhone;
	private String coverageContactFax;
	private String relationshipDescription;

	public MemberCoverageLookupIdDTO getId()
	{
		return id;
	}

	public void setId(MemberCoverageLookupIdDTO id)
	{
		this.id = id;
	}

	public Boolean getIsMarkedAsPrimaryCoverage()
	{
		return isMarkedAsPrimaryCoverage;
	}

	public void setIsMarkedAsPrimaryCoverage(Boolean isMarkedAsPrimaryCoverage)
	{
		this.isMarkedAsPrimaryCoverage = isMarkedAsPrimaryCoverage;
	}

	public String getCarrierDescription()
	{
		return carrierDescription;
	}

	public void setCarrierDescription(String carrierDescription)
	{
		this.carrierDescription = carrierDescription;
	}

	public String getGroupDescription()
	{
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription)
	{
		this.groupDescription = groupDescription;
	}

	public String getPlanDescription()
	{
		return planDescription;
	}

	public void setPlanDescription(String planDescription)
	{
		this.planDescription = planDescription;
	}

	public String getProductDescription()
	{
		return productDescription;
	}

	public void setProductDescription(String productDescription)
	{
		this.productDescription = productDescription;
	}

	public String getRegionDescription()
	{
		return regionDescription;
	}

	public void setRegionDescription(String regionDescription)
	{
		this.regionDescription = regionDescription;
	}

	public String getSubprogramDescription()
	{
		return subprogramDescription;
	}

	public void setSubprogramDescription(String subprogramDescription)
	{
		this.subprogramDescription = subprogramDescription;
	}

	public String getPolicyNumber()
	{
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber)
	{
		this.policyNumber = policyNumber;
	}

	public String getPolicyHolder()
	{
		return policyHolder;
	}

	public void setPolicyHolder(String policyHolder)
	{
		this.policyHolder = policyHolder;
	}

	public String getCoverageComment()
	{
		return coverageComment;
	}

	public void setCoverageComment(String coverageComment)
	{
		this.coverageComment = coverageComment;
	}

	public String getCoverageContactPhone()
	{
		return coverageContactPhone;
	}

	public void setCoverageContactPhone(String coverageContactPhone)
	{
		this.coverageContactPhone = coverageContactPhone;
	}

	public String getCoverageContactFax()
	{
		return coverageContactFax;
	}

	public void setCoverageContactFax(String coverageContactFax)
	{
		this.coverageContactFax = coverageContactFax;
	}

	public String getRelationshipDescription()
	{
		return relationshipDescription;
	}

	public void setRelationshipDescription(String relationshipDescription)
	{
		this.relationshipDescription = relationshipDescription;
	}
}
