/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.BaseEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The choices every event screen has: statuses, status reasons, managers, management statuses,
 * close reasons, communication types and benefit levels.
 */
public class BaseEventProfileDTO implements Serializable
{
	private ArrayList<EventStatusLookupDTO> eventStatusList;
	private ArrayList<EventStatusReasonLookupDTO> eventStatusReasonList;
	private ArrayList<EventManagerLookupDTO> eventManagerList;
	private ArrayList<EventManagementStatusLookupDTO> eventManagementStatusList;
	private ArrayList<CloseReasonLookupDTO> closeReasonList;
	private ArrayList<CommunicationTypeLookupDTO> communicationTypeList;
	private ArrayList<BenefitLevelLookupDTO> benefitLevelList;

	public ArrayList<EventStatusLookupDTO> getEventStatusList()
	{
		return eventStatusList;
	}

	public void setEventStatusList(ArrayList<EventStatusLookupDTO> eventStatusList)
	{
		this.eventStatusList = eventStatusList;
	}

	public ArrayList<EventStatusReasonLookupDTO> getEventStatusReasonList()
	{
		return eventStatusReasonList;
	}

	public void setEventStatusReasonList(ArrayList<EventStatusReasonLookupDTO> eventStatusReasonList)
	{
		this.eventStatusReasonList = eventStatusReasonList;
	}

	public ArrayList<EventManagerLookupDTO> getEventManagerList()
	{
		return eventManagerList;
	}

	public void setEventManagerList(ArrayList<EventManagerLookupDTO> eventManagerList)
	{
		this.eventManagerList = eventManagerList;
	}

	public ArrayList<EventManagementStatusLookupDTO> getEventManagementStatusList()
	{
		return eventManagementStatusList;
	}

	public void setEventManagementStatusList(ArrayList<EventManagementStatusLookupDTO> eventManagementStatusList)
	{
		this.eventManagementStatusList = eventManagementStatusList;
	}

	public ArrayList<CloseReasonLookupDTO> getCloseReasonList()
	{
		return closeReasonList;
	}

	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> closeReasonList)
	{
		this.closeReasonList = closeReasonList;
	}

	public ArrayList<CommunicationTypeLookupDTO> getCommunicationTypeList()
	{
		return communicationTypeList;
	}

	public void setCommunicationTypeList(ArrayList<CommunicationTypeLookupDTO> communicationTypeList)
	{
		this.communicationTypeList = communicationTypeList;
	}

	public ArrayList<BenefitLevelLookupDTO> getBenefitLevelList()
	{
		return benefitLevelList;
	}

	public void setBenefitLevelList(ArrayList<BenefitLevelLookupDTO> benefitLevelList)
	{
		this.benefitLevelList = benefitLevelList;
	}
}
