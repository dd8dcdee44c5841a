/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.NotesSummarySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.NoteSearchSemanticType;

import java.util.Date;

/**
 * Criteria of a search for a member's notes. Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}.
 */
public class NotesSummarySearchCriteriaDTO extends BaseSearchCriteriaDTO<NoteSearchSemanticType>
{
	private String memberId;
	private Date encounterDate;
	private String caseFilter;
	private String eventFilter;
	private String appealFilter;
	private String reasonFilter;
	private String attachmentTypeFilter;
	private String contactTypeFilter;
	private String contactPersonFilter;
	private String noteTypeFilter;
	private String noteTextFilter;
	private String enteredByFilter;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Date getEncounterDate()
	{
		return encounterDate;
	}

	public void setEncounterDate(Date encounterDate)
	{
		this.encounterDate = encounterDate;
	}

	public String getCaseFilter()
	{
		return caseFilter;
	}

	public void setCaseFilter(String caseFilter)
	{
		this.caseFilter = caseFilter;
	}

	public String getEventFilter()
	{
		return eventFilter;
	}

	public void setEventFilter(String eventFilter)
	{
		this.eventFilter = eventFilter;
	}

	public String getAppealFilter()
	{
		return appealFilter;
	}

	public void setAppealFilter(String appealFilter)
	{
		this.appealFilter = appealFilter;
	}

	public String getReasonFilter()
	{
		return reasonFilter;
	}

	public void setReasonFilter(String reasonFilter)
	{
		this.reasonFilter = reasonFilter;
	}

	public String getAttachmentTypeFilter()
	{
		return attachmentTypeFilter;
	}

	public void setAttachmentTypeFilter(String attachmentTypeFilter)
	{
		this.attachmentTypeFilter = attachmentTypeFilter;
	}

	public String getContactTypeFilter()
	{
		return contactTypeFilter;
	}

	public void setContactTypeFilter(String contactTypeFilter)
	{
		this.contactTypeFilter = contactTypeFilter;
	}

	public String getContactPersonFilter()
	{
		return contactPersonFilter;
	}

	public void setContactPersonFilter(String contactPersonFilter)
	{
		this.contactPersonFilter = contactPersonFilter;
	}

	public String getNoteTypeFilter()
	{
		return noteTypeFilter;
	}

	public void setNoteTypeFilter(String noteTypeFilter)
	{
		this.noteTypeFilter = noteTypeFilter;
	}

	public String getNoteTextFilter()
	{
		return noteTextFilter;
	}

	public void setNoteTextFilter(String noteTextFilter)
	{
		this.noteTextFilter = noteTextFilter;
	}

	public String getEnteredByFilter()
	{
		return enteredByFilter;
	}

	public void setEnteredByFilter(String enteredByFilter)
	{
		this.enteredByFilter = enteredByFilter;
	}
}
