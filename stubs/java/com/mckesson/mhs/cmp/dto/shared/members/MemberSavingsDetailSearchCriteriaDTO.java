/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsDetailSearchField;
import java.math.BigDecimal;

/**
 * Filter and paging for the savings detail grid.
 */
public class MemberSavingsDetailSearchCriteriaDTO extends BaseSearchCriteriaDTO<MemberSavingsDetailSearchField>
{
	private Integer caseSavingsSeq;
	private Integer caseSeq;
	private Integer eventSeq;
	private Integer interventionId;
	private String itemDesc;
	private String itemId;
	private String memberId;
	private BigDecimal withCMDollars;
	private BigDecimal withoutCMDollars;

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

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public Integer getInterventionId()
	{
		return interventionId;
	}

	public void setInterventionId(Integer interventionId)
	{
		this.interventionId = interventionId;
	}

	public String getItemDesc()
	{
		return itemDesc;
	}

	public void setItemDesc(String itemDesc)
	{
		this.itemDesc = itemDesc;
	}

	public String getItemId()
	{
		return itemId;
	}

	public void setItemId(String itemId)
	{
		this.itemId = itemId;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public BigDecimal getWithCMDollars()
	{
		return withCMDollars;
	}

	public void setWithCMDollars(BigDecimal withCMDollars)
	{
		this.withCMDollars = withCMDollars;
	}

	public BigDecimal getWithoutCMDollars()
	{
		return withoutCMDollars;
	}

	public void setWithoutCMDollars(BigDecimal withoutCMDollars)
	{
		this.withoutCMDollars = withoutCMDollars;
	}
}
