/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Plain holder for a note written about a member.
 */
public class NoteDTO implements Note, Model
{
	private Map<FieldDTO<?>, FieldValue> userDefinedFields;
	private String memberId;
	private Integer noteSeq;
	private Integer caseSeq;
	private String encounterDateAndTimeAsString;
	private String noteContactTypeId;
	private String confidential;
	private String noteContactType;
	private String contactPersonId;
	private String contactPerson;
	private String encounterPhone;
	private String encounterTypeId;
	private String encounterMethodId;
	private Integer eventSeq;
	private Integer appealSeq;
	private String noteRichText;
	/** A new note starts with no attachments: the chart clears and refills this list. */
	private ArrayList<NoteAttachmentDTO> attachmentList = new ArrayList<NoteAttachmentDTO>();
	private Date noteAcceptanceDate;
	private Integer noteEnteredBy;
	private String setAttachmentTypeList;
	private String noteSource;
	private String encounterType;
	private String encounterMethod;

	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
	{
		return userDefinedFields;
	}

	public void setUserDefinedFields(Map<FieldDTO<?>, FieldValue> userDefinedFields)
	{
		this.userDefinedFields = userDefinedFields;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getNoteSeq()
	{
		return noteSeq;
	}

	public void setNoteSeq(Integer noteSeq)
	{
		this.noteSeq = noteSeq;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getEncounterDateAndTimeAsString()
	{
		return encounterDateAndTimeAsString;
	}

	public void setEncounterDateAndTimeAsString(String encounterDateAndTimeAsString)
	{
		this.encounterDateAndTimeAsString = encounterDateAndTimeAsString;
	}

	public String getNoteContactTypeId()
	{
		return noteContactTypeId;
	}

	public void setNoteContactTypeId(String noteContactTypeId)
	{
		this.noteContactTypeId = noteContactTypeId;
	}

	public String getConfidential()
	{
		return confidential;
	}

	public void setConfidential(String confidential)
	{
		this.confidential = confidential;
	}

	public String getNoteContactType()
	{
		return noteContactType;
	}

	public void setNoteContactType(String noteContactType)
	{
		this.noteContactType = noteContactType;
	}

	public String getContactPersonId()
	{
		return contactPersonId;
	}

	public void setContactPersonId(String contactPersonId)
	{
		this.contactPersonId = contactPersonId;
	}

	public String getContactPerson()
	{
		return contactPerson;
	}

	public void setContactPerson(String contactPerson)
	{
		this.contactPerson = contactPerson;
	}

	public String getEncounterPhone()
	{
		return encounterPhone;
	}

	public void setEncounterPhone(String encounterPhone)
	{
		this.encounterPhone = encounterPhone;
	}

	public String getEncounterTypeId()
	{
		return encounterTypeId;
	}

	public void setEncounterTypeId(String encounterTypeId)
	{
		this.encounterTypeId = encounterTypeId;
	}

	public String getEncounterMethodId()
	{
		return encounterMethodId;
	}

	public void setEncounterMethodId(String encounterMethodId)
	{
		this.encounterMethodId = encounterMethodId;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public Integer getAppealSeq()
	{
		return appealSeq;
	}

	public void setAppealSeq(Integer appealSeq)
	{
		this.appealSeq = appealSeq;
	}

	public String getNoteRichText()
	{
		return noteRichText;
	}

	public void setNoteRichText(String noteRichText)
	{
		this.noteRichText = noteRichText;
	}

	public ArrayList<NoteAttachmentDTO> getAttachmentList()
	{
		return attachmentList;
	}

	public void setAttachmentList(ArrayList<NoteAttachmentDTO> attachmentList)
	{
		this.attachmentList = attachmentList;
	}

	public Date getNoteAcceptanceDate()
	{
		return noteAcceptanceDate;
	}

	public void setNoteAcceptanceDate(Date noteAcceptanceDate)
	{
		this.noteAcceptanceDate = noteAcceptanceDate;
	}

	public Integer getNoteEnteredBy()
	{
		return noteEnteredBy;
	}

	public void setNoteEnteredBy(Integer noteEnteredBy)
	{
		this.noteEnteredBy = noteEnteredBy;
	}

	public String getSetAttachmentTypeList()
	{
		return setAttachmentTypeList;
	}

	public void setSetAttachmentTypeList(String setAttachmentTypeList)
	{
		this.setAttachmentTypeList = setAttachmentTypeList;
	}

	public String getNoteSource()
	{
		return noteSource;
	}

	public void setNoteSource(String noteSource)
	{
		this.noteSource = noteSource;
	}

	public String getEncounterType()
	{
		return encounterType;
	}

	public void setEncounterType(String encounterType)
	{
		this.encounterType = encounterType;
	}

	public String getEncounterMethod()
	{
		return encounterMethod;
	}

	public void setEncounterMethod(String encounterMethod)
	{
		this.encounterMethod = encounterMethod;
	}
}
