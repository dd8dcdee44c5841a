/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberLogItemSearchSemanticType;

/**
 * Criteria of a search for the items of a member's log: the user and member, the note limit and note
 * types from the note settings, the reminder date range (MM/dd/yyyy) and "Y" when previous assignments
 * are wanted. Paging and sort order come from {@link BaseSearchCriteriaDTO}.
 */
public class MemberLogItemSearchCriteriaDTO extends BaseSearchCriteriaDTO<MemberLogItemSearchSemanticType>
{
	private Integer ccmsId;
	private String memberId;
	private Integer memberLogNoteLimit;
	private String noteTypes;
	private String reminderStartDate;
	private String reminderEndDate;
	private String previousIsChecked;

	public Integer getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId)
	{
		this.ccmsId = ccmsId;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getMemberLogNoteLimit()
	{
		return memberLogNoteLimit;
	}

	public void setMemberLogNoteLimit(Integer memberLogNoteLimit)
	{
		this.memberLogNoteLimit = memberLogNoteLimit;
	}

	public String getNoteTypes()
	{
		return noteTypes;
	}

	public void setNoteTypes(String noteTypes)
	{
		this.noteTypes = noteTypes;
	}

	public String getReminderStartDate()
	{
		return reminderStartDate;
	}

	public void setReminderStartDate(String reminderStartDate)
	{
		this.reminderStartDate = reminderStartDate;
	}

	public String getReminderEndDate()
	{
		return reminderEndDate;
	}

	public void setReminderEndDate(String reminderEndDate)
	{
		this.reminderEndDate = reminderEndDate;
	}

	public String getPreviousIsChecked()
	{
		return previousIsChecked;
	}

	public void setPreviousIsChecked(String previousIsChecked)
	{
		this.previousIsChecked = previousIsChecked;
	}
}
