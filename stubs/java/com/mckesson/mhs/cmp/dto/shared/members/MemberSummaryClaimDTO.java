/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A medical or pharmacy claim line of a member for the summary portlet.
 */
public class MemberSummaryClaimDTO implements MemberSummaryClaim, Serializable
{
	private String actualRefill;
	private BigDecimal amount;
	private String authorizationNumber;
	private String claimNumber;
	private String claimStatus;
	private String claimsStatusReason;
	private String comments;
	private String complianceReasonDescription;
	private String compliantFlag;
	private String computedRefill;
	private Date dateExhausted;
	private String diagnosisCode1;
	private String diagnosisCode1Desc;
	private String facilityDesc;
	private String facilityId;
	private String frequency;
	private String from;
	private String lineNumber;
	private String paidDate;
	private String procedure;
	private String procedureDesc;
	private String provider;
	private String providerDesc;
	private String source;
	private String therapeuticClassCode;
	private String therapeuticClassDescription;
	private String units;
	private String claimCategory;
	private String claimFacility;
	private String dateDispensedAsString;
	private Integer daysSupply;
	private String memberId;
	private String nationalDrugCodeDescription;
	private String to;

	public String getActualRefill()
	{
		return actualRefill;
	}

	public void setActualRefill(String actualRefill)
	{
		this.actualRefill = actualRefill;
	}

	public BigDecimal getAmount()
	{
		return amount;
	}

	public void setAmount(BigDecimal amount)
	{
		this.amount = amount;
	}

	public String getAuthorizationNumber()
	{
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber)
	{
		this.authorizationNumber = authorizationNumber;
	}

	public String getClaimNumber()
	{
		return claimNumber;
	}

	public void setClaimNumber(String claimNumber)
	{
		this.claimNumber = claimNumber;
	}

	public String getClaimStatus()
	{
		return claimStatus;
	}

	public void setClaimStatus(String claimStatus)
	{
		this.claimStatus = claimStatus;
	}

	public String getClaimsStatusReason()
	{
		return claimsStatusReason;
	}

	public void setClaimsStatusReason(String claimsStatusReason)
	{
		this.claimsStatusReason = claimsStatusReason;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public String getComplianceReasonDescription()
	{
		return complianceReasonDescription;
	}

	public void setComplianceReasonDescription(String complianceReasonDescription)
	{
		this.complianceReasonDescription = complianceReasonDescription;
	}

	public String getCompliantFlag()
	{
		return compliantFlag;
	}

	public void setCompliantFlag(String compliantFlag)
	{
		this.compliantFlag = compliantFlag;
	}

	public String getComputedRefill()
	{
		return computedRefill;
	}

	public void setComputedRefill(String computedRefill)
	{
		this.computedRefill = computedRefill;
	}

	public Date getDateExhausted()
	{
		return dateExhausted;
	}

	public void setDateExhausted(Date dateExhausted)
	{
		this.dateExhausted = dateExhausted;
	}

	public String getDiagnosisCode1()
	{
		return diagnosisCode1;
	}

	public void setDiagnosisCode1(String diagnosisCode1)
	{
		this.diagnosisCode1 = diagnosisCode1;
	}

	public String getDiagnosisCode1Desc()
	{
		return diagnosisCode1Desc;
	}

	public void setDiagnosisCode1Desc(String diagnosisCode1Desc)
	{
		this.diagnosisCode1Desc = diagnosisCode1Desc;
	}

	public String getFacilityDesc()
	{
		return facilityDesc;
	}

	public void setFacilityDesc(String facilityDesc)
	{
		this.facilityDesc = facilityDesc;
	}

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getFrequency()
	{
		return frequency;
	}

	public void setFrequency(String frequency)
	{
		this.frequency = frequency;
	}

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public String getLineNumber()
	{
		return lineNumber;
	}

	public void setLineNumber(String lineNumber)
	{
		this.lineNumber = lineNumber;
	}

	public String getPaidDate()
	{
		return paidDate;
	}

	public void setPaidDate(String paidDate)
	{
		this.paidDate = paidDate;
	}

	public String getProcedure()
	{
		return procedure;
	}

	public void setProcedure(String procedure)
	{
		this.procedure = procedure;
	}

	public String getProcedureDesc()
	{
		return procedureDesc;
	}

	public void setProcedureDesc(String procedureDesc)
	{
		this.procedureDesc = procedureDesc;
	}

	public String getProvider()
	{
		return provider;
	}

	public void setProvider(String provider)
	{
		this.provider = provider;
	}

	public String getProviderDesc()
	{
		return providerDesc;
	}

	public void setProviderDesc(String providerDesc)
	{
		this.providerDesc = providerDesc;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getTherapeuticClassCode()
	{
		return therapeuticClassCode;
	}

	public void setTherapeuticClassCode(String therapeuticClassCode)
	{
		this.therapeuticClassCode = therapeuticClassCode;
	}

	public String getTherapeuticClassDescription()
	{
		return therapeuticClassDescription;
	}

	public void setTherapeuticClassDescription(String therapeuticClassDescription)
	{
		this.therapeuticClassDescription = therapeuticClassDescription;
	}

	public String getUnits()
	{
		return units;
	}

	public void setUnits(String units)
	{
		this.units = units;
	}

	public String getClaimCategory()
	{
		return claimCategory;
	}

	public void setClaimCategory(String claimCategory)
	{
		this.claimCategory = claimCategory;
	}

	public String getClaimFacility()
	{
		return claimFacility;
	}

	public void setClaimFacility(String claimFacility)
	{
		this.claimFacility = claimFacility;
	}

	public String getDateDispensedAsString()
	{
		return dateDispensedAsString;
	}

	public void setDateDispensedAsString(String dateDispensedAsString)
	{
		this.dateDispensedAsString = dateDispensedAsString;
	}

	public Integer getDaysSupply()
	{
		return daysSupply;
	}

	public void setDaysSupply(Integer daysSupply)
	{
		this.daysSupply = daysSupply;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getNationalDrugCodeDescription()
	{
		return nationalDrugCodeDescription;
	}

	public void setNationalDrugCodeDescription(String nationalDrugCodeDescription)
	{
		this.nationalDrugCodeDescription = nationalDrugCodeDescription;
	}

	public String getTo()
	{
		return to;
	}

	public void setTo(String to)
	{
		this.to = to;
	}
}
