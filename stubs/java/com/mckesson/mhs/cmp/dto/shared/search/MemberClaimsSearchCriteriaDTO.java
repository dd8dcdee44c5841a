/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberClaimSearchField;

import java.math.BigDecimal;

/**
 * Criteria of a search for a member's claims. Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}.
 */
public class MemberClaimsSearchCriteriaDTO extends BaseSearchCriteriaDTO<MemberClaimSearchField>
{
	/**
	 * Which kind of claims.
	 */
	public enum ClaimsTypeFilter
	{
		PHARMACY
	}

	private ClaimsTypeFilter claimsType;
	private String memberId;
	private String ndcDescription;
	private String dateDispensed;
	private BigDecimal amountPaid;
	private Integer daysSupply;

	public ClaimsTypeFilter getClaimsType()
	{
		return claimsType;
	}

	public void setClaimsType(ClaimsTypeFilter claimsType)
	{
		this.claimsType = claimsType;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getNdcDescription()
	{
		return ndcDescription;
	}

	public void setNdcDescription(String ndcDescription)
	{
		this.ndcDescription = ndcDescription;
	}

	public String getDateDispensed()
	{
		return dateDispensed;
	}

	public void setDateDispensed(String dateDispensed)
	{
		this.dateDispensed = dateDispensed;
	}

	public BigDecimal getAmountPaid()
	{
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid)
	{
		this.amountPaid = amountPaid;
	}

	public Integer getDaysSupply()
	{
		return daysSupply;
	}

	public void setDaysSupply(Integer daysSupply)
	{
		this.daysSupply = daysSupply;
	}
}
