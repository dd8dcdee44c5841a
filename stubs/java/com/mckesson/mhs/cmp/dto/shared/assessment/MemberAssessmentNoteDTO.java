/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentNoteDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * A note of the member offered for linking to an assessment when it is finalized, with
 * whether it was linked when offered (original) and whether it is linked now (updated).
 */
public class MemberAssessmentNoteDTO implements Serializable
{
	private Boolean isNoteLinkedToAssessmentOriginal;
	private Boolean isNoteLinkedToAssessmentUpdated;
	private Integer noteSeq;
	private String noteDescription;

	public Boolean getIsNoteLinkedToAssessmentOriginal()
	{
		return isNoteLinkedToAssessmentOriginal;
	}

	public void setIsNoteLinkedToAssessmentOriginal(Boolean isNoteLinkedToAssessmentOriginal)
	{
		this.isNoteLinkedToAssessmentOriginal = isNoteLinkedToAssessmentOriginal;
	}

	public Boolean getIsNoteLinkedToAssessmentUpdated()
	{
		return isNoteLinkedToAssessmentUpdated;
	}

	public void setIsNoteLinkedToAssessmentUpdated(Boolean isNoteLinkedToAssessmentUpdated)
	{
		this.isNoteLinkedToAssessmentUpdated = isNoteLinkedToAssessmentUpdated;
	}

	public Integer getNoteSeq()
	{
		return noteSeq;
	}

	public void setNoteSeq(Integer noteSeq)
	{
		this.noteSeq = noteSeq;
	}

	public String getNoteDescription()
	{
		return noteDescription;
	}

	public void setNoteDescription(String noteDescription)
	{
		this.noteDescription = noteDescription;
	}
}
