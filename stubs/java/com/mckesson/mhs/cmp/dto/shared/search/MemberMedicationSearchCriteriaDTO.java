/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberMedicationSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberMedicationSearchField;

import java.util.Date;

/**
 * Criteria of a search for a member's medications. Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}.
 */
public class MemberMedicationSearchCriteriaDTO extends BaseSearchCriteriaDTO<MemberMedicationSearchField>
{
	private String memberId;
	private boolean activeOnly;
	private String memberMedComment;
	private String source;
	private String complianceReasonCode;
	private String compliantFlag;
	private String doseCode;
	private String ndc;
	private String ndcDesc;
	private String tccDesc;
	private Integer medicationSeq;
	private Date startDate;
	private Date endDate;
	private String providerName;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public boolean isActiveOnly()
	{
		return activeOnly;
	}

	public void setActiveOnly(boolean activeOnly)
	{
		this.activeOnly = activeOnly;
	}

	public String getMemberMedComment()
	{
		return memberMedComment;
	}

	public void setMemberMedComment(String memberMedComment)
	{
		this.memberMedComment = memberMedComment;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getComplianceReasonCode()
	{
		return complianceReasonCode;
	}

	public void setComplianceReasonCode(String complianceReasonCode)
	{
		this.complianceReasonCode = complianceReasonCode;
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

	public String getNdc()
	{
		return ndc;
	}

	public void setNdc(String ndc)
	{
		this.ndc = ndc;
	}

	public String getNdcDesc()
	{
		return ndcDesc;
	}

	public void setNdcDesc(String ndcDesc)
	{
		this.ndcDesc = ndcDesc;
	}

	public String getTccDesc()
	{
		return tccDesc;
	}

	public void setTccDesc(String tccDesc)
	{
		this.tccDesc = tccDesc;
	}

	public Integer getMedicationSeq()
	{
		return medicationSeq;
	}

	public void setMedicationSeq(Integer medicationSeq)
	{
		this.medicationSeq = medicationSeq;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName(String providerName)
	{
		this.providerName = providerName;
	}
}
