/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SavingsReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SavingsTypeLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the savings window: types, reasons and managers.
 */
public class MemberSavingsProfileDTO implements Serializable
{
	private ArrayList<EventManagerLookupDTO> eventManagerList;
	private ArrayList<SavingsReasonLookupDTO> savingsReasonList;
	private ArrayList<SavingsTypeLookupDTO> savingsTypeList;

	public ArrayList<EventManagerLookupDTO> getEventManagerList()
	{
		return eventManagerList;
	}

	public void setEventManagerList(ArrayList<EventManagerLookupDTO> eventManagerList)
	{
		this.eventManagerList = eventManagerList;
	}

	public ArrayList<SavingsReasonLookupDTO> getSavingsReasonList()
	{
		return savingsReasonList;
	}

	public void setSavingsReasonList(ArrayList<SavingsReasonLookupDTO> savingsReasonList)
	{
		this.savingsReasonList = savingsReasonList;
	}

	public ArrayList<SavingsTypeLookupDTO> getSavingsTypeList()
	{
		return savingsTypeList;
	}

	public void setSavingsTypeList(ArrayList<SavingsTypeLookupDTO> savingsTypeList)
	{
		this.savingsTypeList = savingsTypeList;
	}
}
