/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsSearchField;

/**
 * Filter and paging for the member savings grid; the filter values are kept as typed.
 */
public class MemberSavingsSearchCriteriaDTO extends BaseSearchCriteriaDTO<MemberSavingsSearchField>
{
	private String careBeginDateAsString;
	private String careEndDateAsString;
	private String comments;
	private boolean includeZeroDollarsResults;
	private String memberId;
	private String memberLocked;
	private String savingsItemManagerName;
	private String savingsReasonDesc;
	private String savingsTypeDesc;
	private String sourceDesc;
	private String sourceTypeId;
	private String sourceTypeName;
	private String totalSavingsDollars;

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

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public boolean isIncludeZeroDollarsResults()
	{
		return includeZeroDollarsResults;
	}

	public void setIncludeZeroDollarsResults(boolean includeZeroDollarsResults)
	{
		this.includeZeroDollarsResults = includeZeroDollarsResults;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberLocked()
	{
		return memberLocked;
	}

	public void setMemberLocked(String memberLocked)
	{
		this.memberLocked = memberLocked;
	}

	public String getSavingsItemManagerName()
	{
		return savingsItemManagerName;
	}

	public void setSavingsItemManagerName(String savingsItemManagerName)
	{
		this.savingsItemManagerName = savingsItemManagerName;
	}

	public String getSavingsReasonDesc()
	{
		return savingsReasonDesc;
	}

	public void setSavingsReasonDesc(String savingsReasonDesc)
	{
		this.savingsReasonDesc = savingsReasonDesc;
	}

	public String getSavingsTypeDesc()
	{
		return savingsTypeDesc;
	}

	public void setSavingsTypeDesc(String savingsTypeDesc)
	{
		this.savingsTypeDesc = savingsTypeDesc;
	}

	public String getSourceDesc()
	{
		return sourceDesc;
	}

	public void setSourceDesc(String sourceDesc)
	{
		this.sourceDesc = sourceDesc;
	}

	public String getSourceTypeId()
	{
		return sourceTypeId;
	}

	public void setSourceTypeId(String sourceTypeId)
	{
		this.sourceTypeId = sourceTypeId;
	}

	public String getSourceTypeName()
	{
		return sourceTypeName;
	}

	public void setSourceTypeName(String sourceTypeName)
	{
		this.sourceTypeName = sourceTypeName;
	}

	public String getTotalSavingsDollars()
	{
		return totalSavingsDollars;
	}

	public void setTotalSavingsDollars(String totalSavingsDollars)
	{
		this.totalSavingsDollars = totalSavingsDollars;
	}
}
