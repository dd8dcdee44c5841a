/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A savings entry as the savings window creates or updates it, with units, costs and the estimated
 * savings.
 */
public class MemberSavingsPersistDTO implements Serializable
{
	private BigDecimal actualCost;
	private BigDecimal actualUnits;
	private BigDecimal altServicesCost;
	private String careBeginDateAsString;
	private String careEndDateAsString;
	private Integer caseSavingsSeq;
	private Integer caseSeq;
	private String comments;
	private BigDecimal estimatedSavings;
	private Integer eventSeq;
	private BigDecimal expectedCost;
	private BigDecimal expectedUnits;
	private Integer interventionId;
	private String memberId;
	private String negotiated;
	private String reasonTypeId;
	private String savingsCalculation;
	private String savingsItemManagerId;
	private BigDecimal savingsPerUnit;
	private String savingsTypeId;
	private String savingsUnit;
	private BigDecimal unitsSaved;

	public BigDecimal getActualCost()
	{
		return actualCost;
	}

	public void setActualCost(BigDecimal actualCost)
	{
		this.actualCost = actualCost;
	}

	public BigDecimal getActualUnits()
	{
		return actualUnits;
	}

	public void setActualUnits(BigDecimal actualUnits)
	{
		this.actualUnits = actualUnits;
	}

	public BigDecimal getAltServicesCost()
	{
		return altServicesCost;
	}

	public void setAltServicesCost(BigDecimal altServicesCost)
	{
		this.altServicesCost = altServicesCost;
	}

	public String getCareBeginDateAsString()
	{
		return careBeginDateAsString;
	}

	public void setCareBeginDateAsString(String careBeginDateAsString)
	{
		this.careBeginDateAsString = careBeginDateAsString;
	}

	public String getCareEndDateAsString()
	{
		return careEndDateAsString;
	}

	public void setCareEndDateAsString(String careEndDateAsString)
	{
		this.careEndDateAsString = careEndDateAsString;
	}

	public Integer getCaseSavingsSeq()
	{
		return caseSavingsSeq;
	}

	public void setCaseSavingsSeq(Integer caseSavingsSeq)
	{
		this.caseSavingsSeq = caseSavingsSeq;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public BigDecimal getEstimatedSavings()
	{
		return estimatedSavings;
	}

	public void setEstimatedSavings(BigDecimal estimatedSavings)
	{
		this.estimatedSavings = estimatedSavings;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public BigDecimal getExpectedCost()
	{
		return expectedCost;
	}

	public void setExpectedCost(BigDecimal expectedCost)
	{
		this.expectedCost = expectedCost;
	}

	public BigDecimal getExpectedUnits()
	{
		return expectedUnits;
	}

	public void setExpectedUnits(BigDecimal expectedUnits)
	{
		this.expectedUnits = expectedUnits;
	}

	public Integer getInterventionId()
	{
		return interventionId;
	}

	public void setInterventionId(Integer interventionId)
	{
		this.interventionId = interventionId;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getNegotiated()
	{
		return negotiated;
	}

	public void setNegotiated(String negotiated)
	{
		this.negotiated = negotiated;
	}

	public String getReasonTypeId()
	{
		return reasonTypeId;
	}

	public void setReasonTypeId(String reasonTypeId)
	{
		this.reasonTypeId = reasonTypeId;
	}

	public String getSavingsCalculation()
	{
		return savingsCalculation;
	}

	public void setSavingsCalculation(String savingsCalculation)
	{
		this.savingsCalculation = savingsCalculation;
	}

	public String getSavingsItemManagerId()
	{
		return savingsItemManagerId;
	}

	public void setSavingsItemManagerId(String savingsItemManagerId)
	{
		this.savingsItemManagerId = savingsItemManagerId;
	}

	public BigDecimal getSavingsPerUnit()
	{
		return savingsPerUnit;
	}

	public void setSavingsPerUnit(BigDecimal savingsPerUnit)
	{
		this.savingsPerUnit = savingsPerUnit;
	}

	public String getSavingsTypeId()
	{
		return savingsTypeId;
	}

	public void setSavingsTypeId(String savingsTypeId)
	{
		this.savingsTypeId = savingsTypeId;
	}

	public String getSavingsUnit()
	{
		return savingsUnit;
	}

	public void setSavingsUnit(String savingsUnit)
	{
		this.savingsUnit = savingsUnit;
	}

	public BigDecimal getUnitsSaved()
	{
		return unitsSaved;
	}

	public void setUnitsSaved(BigDecimal unitsSaved)
	{
		this.unitsSaved = unitsSaved;
	}
}
