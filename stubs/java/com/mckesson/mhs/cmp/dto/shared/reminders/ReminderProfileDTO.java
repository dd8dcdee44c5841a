/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.reminders;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import java.util.ArrayList;

/**
 * Plain holder for the code lists that the reminder screen needs.
 */
public class ReminderProfileDTO implements Model
{
	private ArrayList<ReminderTypeLookupDTO> reminderTypeList;
	private ArrayList<ReminderPriorityLookupDTO> reminderPriorityList;
	private ArrayList<String> contactTypeList;
	private ArrayList<String> subjectTypeList;
	private ArrayList<EventLookupSummaryDTO> event;
	private ArrayList<CaseLookupDTO> caseList;
	private ArrayList<ProgramLookupDTO> programList;
	private ArrayList<AppealLookupDTO> appealList;

	public ArrayList<ReminderTypeLookupDTO> getReminderTypeList()
	{
		return reminderTypeList;
	}

	public void setReminderTypeList(ArrayList<ReminderTypeLookupDTO> reminderTypeList)
	{
		this.reminderTypeList = reminderTypeList;
	}

	public ArrayList<ReminderPriorityLookupDTO> getReminderPriorityList()
	{
		return reminderPriorityList;
	}

	public void setReminderPriorityList(ArrayList<ReminderPriorityLookupDTO> reminderPriorityList)
	{
		this.reminderPriorityList = reminderPriorityList;
	}

	public ArrayList<String> getContactTypeList()
	{
		return contactTypeList;
	}

	public void setContactTypeList(ArrayList<String> contactTypeList)
	{
		this.contactTypeList = contactTypeList;
	}

	public ArrayList<String> getSubjectTypeList()
	{
		return subjectTypeList;
	}

	public void setSubjectTypeList(ArrayList<String> subjectTypeList)
	{
		this.subjectTypeList = subjectTypeList;
	}

	public ArrayList<EventLookupSummaryDTO> getEvent()
	{
		return event;
	}

	public void setEvent(ArrayList<EventLookupSummaryDTO> event)
	{
		this.event = event;
	}

	public ArrayList<CaseLookupDTO> getCase()
	{
		return caseList;
	}

	public void setCase(ArrayList<CaseLookupDTO> caseList)
	{
		this.caseList = caseList;
	}

	public ArrayList<ProgramLookupDTO> getProgramList()
	{
		return programList;
	}

	public void setProgramList(ArrayList<ProgramLookupDTO> programList)
	{
		this.programList = programList;
	}

	public ArrayList<AppealLookupDTO> getAppealList()
	{
		return appealList;
	}

	public void setAppealList(ArrayList<AppealLookupDTO> appealList)
	{
		this.appealList = appealList;
	}
}
