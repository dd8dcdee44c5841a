/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder for the key of a coverage of a member: the carrier, group, plan and other ids and its dates.
 */
public class MemberCoverageLookupIdDTO implements Serializable
{
	private String planId;
	private String productId;
	private String carrierId;
	private String regionId;
	private String subprogramId;
	private String groupId;
	private String relationshipTypeId;
	private MemberCoverageType memberCoverageType;
	private String exitDateAsString;
	private String effectiveDateAsString;
	private String enrollmentDateAsString;
	private String memberId;
	private Date previousEffectiveEnrollmentDate;
	private Boolean isActive;

	public String getPlanId()
	{
		return planId;
	}

	public void setPlanId(String planId)
	{
		this.planId = planId;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public String getCarrierId()
	{
		return carrierId;
	}

	public void setCarrierId(String carrierId)
	{
		this.carrierId = carrierId;
	}

	public String getRegionId()
	{
		return regionId;
	}

	public void setRegionId(String regionId)
	{
		this.regionId = regionId;
	}

	public String getSubprogramId()
	{
		return subprogramId;
	}

	public void setSubprogramId(String subprogramId)
	{
		this.subprogramId = subprogramId;
	}

	public String getGroupId()
	{
		return groupId;
	}

	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	public String getRelationshipTypeId()
	{
		return relationshipTypeId;
	}

	public void setRelationshipTypeId(String relationshipTypeId)
	{
		this.relationshipTypeId = relationshipTypeId;
	}

	public MemberCoverageType getMemberCoverageType()
	{
		return memberCoverageType;
	}

	public void setMemberCoverageType(MemberCoverageType memberCoverageType)
	{
		this.memberCoverageType = memberCoverageType;
	}

	public String getExitDateAsString()
	{
		return exitDateAsString;
	}

	public void setExitDateAsString(String exitDateAsString)
	{
		this.exitDateAsString = exitDateAsString;
	}

	public String getEffectiveDateAsString()
	{
		return effectiveDateAsString;
	}

	public void setEffectiveDateAsString(String effectiveDateAsString)
	{
		this.effectiveDateAsString = effectiveDateAsString;
	}

	public String getEnrollmentDateAsString()
	{
		return enrollmentDateAsString;
	}

	public void setEnrollmentDateAsString(String enrollmentDateAsString)
	{
		this.enrollmentDateAsString = enrollmentDateAsString;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Date getPreviousEffectiveEnrollmentDate()
	{
		return previousEffectiveEnrollmentDate;
	}

	public void setPreviousEffectiveEnrollmentDate(Date previousEffectiveEnrollmentDate)
	{
		this.previousEffectiveEnrollmentDate = previousEffectiveEnrollmentDate;
	}

	public Boolean getIsActive()
	{
		return isActive;
	}

	public void setIsActive(Boolean isActive)
	{
		this.isActive = isActive;
	}
}
