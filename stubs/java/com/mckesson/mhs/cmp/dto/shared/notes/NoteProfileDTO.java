/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EncounterMethodLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EncounterTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteTemplateLookupDTO;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder for the code lists and settings that the note screen needs.
 */
public class NoteProfileDTO implements NoteProfile, Model
{
	private ArrayList<NoteContactTypeLookupDTO> type;
	private ArrayList<EncounterTypeLookupDTO> noteType;
	private ArrayList<EncounterMethodLookupDTO> reason;
	private HashMap<String, ArrayList<NoteTemplateLookupDTO>> noteTemplates;
	private ArrayList<CaseLookupDTO> caseLookupList;
	private ArrayList<NoteEventLookupDTO> event;
	private ArrayList<NoteAppealLookupDTO> appeal;
	private String acceptDaysStandardNotes;
	private String acceptTimeStandardNotes;
	private ArrayList<RequiredFieldDTO> requiredFieldList;

	public ArrayList<NoteContactTypeLookupDTO> getType()
	{
		return type;
	}

	public void setType(ArrayList<NoteContactTypeLookupDTO> type)
	{
		this.type = type;
	}

	public ArrayList<EncounterTypeLookupDTO> getNoteType()
	{
		return noteType;
	}

	public void setNoteType(ArrayList<EncounterTypeLookupDTO> noteType)
	{
		this.noteType = noteType;
	}

	public ArrayList<EncounterMethodLookupDTO> getReason()
	{
		return reason;
	}

	public void setReason(ArrayList<EncounterMethodLookupDTO> reason)
	{
		this.reason = reason;
	}

	public HashMap<String, ArrayList<NoteTemplateLookupDTO>> getNoteTemplates()
	{
		return noteTemplates;
	}

	public void setNoteTemplates(HashMap<String, ArrayList<NoteTemplateLookupDTO>> noteTemplates)
	{
		this.noteTemplates = noteTemplates;
	}

	public ArrayList<CaseLookupDTO> getCaseLookupList()
	{
		return caseLookupList;
	}

	public void setCaseLookupList(ArrayList<CaseLookupDTO> caseLookupList)
	{
		this.caseLookupList = caseLookupList;
	}

	public ArrayList<NoteEventLookupDTO> getEvent()
	{
		return event;
	}

	public void setEvent(ArrayList<NoteEventLookupDTO> event)
	{
		this.event = event;
	}

	public ArrayList<NoteAppealLookupDTO> getAppeal()
	{
		return appeal;
	}

	public void setAppeal(ArrayList<NoteAppealLookupDTO> appeal)
	{
		this.appeal = appeal;
	}

	public String getAcceptDaysStandardNotes()
	{
		return acceptDaysStandardNotes;
	}

	public void setAcceptDaysStandardNotes(String acceptDaysStandardNotes)
	{
		this.acceptDaysStandardNotes = acceptDaysStandardNotes;
	}

	public String getAcceptTimeStandardNotes()
	{
		return acceptTimeStandardNotes;
	}

	public void setAcceptTimeStandardNotes(String acceptTimeStandardNotes)
	{
		this.acceptTimeStandardNotes = acceptTimeStandardNotes;
	}

	public ArrayList<RequiredFieldDTO> getRequiredFieldList()
	{
		return requiredFieldList;
	}

	public void setRequiredFieldList(ArrayList<RequiredFieldDTO> requiredFieldList)
	{
		this.requiredFieldList = requiredFieldList;
	}
}
