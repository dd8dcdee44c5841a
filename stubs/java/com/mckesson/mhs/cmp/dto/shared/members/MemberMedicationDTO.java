/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.util.Date;

/**
 * A medication of a member, entered by a user or taken from a pharmacy claim.
 */
public class MemberMedicationDTO implements Serializable
{
	private String claimNumber;
	private String complianceReasonCode;
	private String complianceReasonDescription;
	private String compliantFlag;
	private String doseCode;
	private String doseDescription;
	private String endDateAsString;
	private Integer lastUpdatedBy;
	private Integer lineNumber;
	private Integer medicationEnteredById;
	private String medicationEnteredByName;
	private String medicationName;
	private Integer medicationSeq;
	private String memberId;
	private String memberMedComment;
	private String ndc;
	private String prescribingProviderID;
	private String prescribingProviderName;
	private String refill;
	private String routeCode;
	private Date rowCreated;
	private Date rowLastUpdated;
	private String sensitiveInformation;
	private String source;
	private String startDateAsString;
	private String tcc;

	public String getClaimNumber()
	{
		return claimNumber;
	}

	public void setClaimNumber(String claimNumber)
	{
		this.claimNumber = claimNumber;
	}

	public String getComplianceReasonCode()
	{
		return complianceReasonCode;
	}

	public void setComplianceReasonCode(String complianceReasonCode)
	{
		this.complianceReasonCode = complianceReasonCode;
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

	public String getDoseCode()
	{
		return doseCode;
	}

	public void setDoseCode(String doseCode)
	{
		this.doseCode = doseCode;
	}

	public String getDoseDescription()
	{
		return doseDescription;
	}

	public void setDoseDescription(String doseDescription)
	{
		this.doseDescription = doseDescription;
	}

	public String getEndDateAsString()
	{
		return endDateAsString;
	}

	public void setEndDateAsString(String endDateAsString)
	{
		this.endDateAsString = endDateAsString;
	}

	public Integer getLastUpdatedBy()
	{
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy)
	{
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Integer getLineNumber()
	{
		return lineNumber;
	}

	public void setLineNumber(Integer lineNumber)
	{
		this.lineNumber = lineNumber;
	}

	public Integer getMedicationEnteredById()
	{
		return medicationEnteredById;
	}

	public void setMedicationEnteredById(Integer medicationEnteredById)
	{
		this.medicationEnteredById = medicationEnteredById;
	}

	public String getMedicationEnteredByName()
	{
		return medicationEnteredByName;
	}

	public void setMedicationEnteredByName(String medicationEnteredByName)
	{
		this.medicationEnteredByName = medicationEnteredByName;
	}

	public String getMedicationName()
	{
		return medicationName;
	}

	public void setMedicationName(String medicationName)
	{
		this.medicationName = medicationName;
	}

	public Integer getMedicationSeq()
	{
		return medicationSeq;
	}

	public void setMedicationSeq(Integer medicationSeq)
	{
		this.medicationSeq = medicationSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberMedComment()
	{
		return memberMedComment;
	}

	public void setMemberMedComment(String memberMedComment)
	{
		this.memberMedComment = memberMedComment;
	}

	public String getNdc()
	{
		return ndc;
	}

	public void setNdc(String ndc)
	{
		this.ndc = ndc;
	}

	public String getPrescribingProviderID()
	{
		return prescribingProviderID;
	}

	public void setPrescribingProviderID(String prescribingProviderID)
	{
		this.prescribingProviderID = prescribingProviderID;
	}

	public String getPrescribingProviderName()
	{
		return prescribingProviderName;
	}

	public void setPrescribingProviderName(String prescribingProviderName)
	{
		this.prescribingProviderName = prescribingProviderName;
	}

	public String getRefill()
	{
		return refill;
	}

	public void setRefill(String refill)
	{
		this.refill = refill;
	}

	public String getRouteCode()
	{
		return routeCode;
	}

	public void setRouteCode(String routeCode)
	{
		this.routeCode = routeCode;
	}

	public Date getRowCreated()
	{
		return rowCreated;
	}

	public void setRowCreated(Date rowCreated)
	{
		this.rowCreated = rowCreated;
	}

	public Date getRowLastUpdated()
	{
		return rowLastUpdated;
	}

	public void setRowLastUpdated(Date rowLastUpdated)
	{
		this.rowLastUpdated = rowLastUpdated;
	}

	public String getSensitiveInformation()
	{
		return sensitiveInformation;
	}

	public void setSensitiveInformation(String sensitiveInformation)
	{
		this.sensitiveInformation = sensitiveInformation;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getStartDateAsString()
	{
		return startDateAsString;
	}

	public void setStartDateAsString(String startDateAsString)
	{
		this.startDateAsString = startDateAsString;
	}

	public String getTcc()
	{
		return tcc;
	}

	public void setTcc(String tcc)
	{
		this.tcc = tcc;
	}
}
