/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RequesterTypeLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Choices for the appeal screen: types, levels, reasons, requesters, statuses, managers and the
 * user-defined drop-downs.
 */
public class AppealProfileDTO implements Model, Serializable
{
	private ArrayList<AppealLookupDTO> appeal1List;
	private ArrayList<AppealLookupDTO> appeal2List;
	private ArrayList<AppealLookupDTO> appeal3List;
	private ArrayList<AppealLookupDTO> appeal4List;
	private ArrayList<AppealLevelLookupDTO> appealLevelList;
	private ArrayList<AppealReasonLookupDTO> appealReasonList;
	private ArrayList<AppealTypeLookupDTO> appealTypeList;
	private ArrayList<CloseReasonLookupDTO> closeReasonList;
	private ArrayList<CommunicationTypeLookupDTO> communicationTypeList;
	private ArrayList<EventManagementStatusLookupDTO> eventManagementStatusList;
	private ArrayList<EventManagerLookupDTO> eventManagerList;
	private ArrayList<EventStatusLookupDTO> eventStatusList;
	private ArrayList<RequesterTypeLookupDTO> requesterTypeList;

	public ArrayList<AppealLookupDTO> getAppeal1List()
	{
		return appeal1List;
	}

	public void setAppeal1List(ArrayList<AppealLookupDTO> appeal1List)
	{
		this.appeal1List = appeal1List;
	}

	public ArrayList<AppealLookupDTO> getAppeal2List()
	{
		return appeal2List;
	}

	public void setAppeal2List(ArrayList<AppealLookupDTO> appeal2List)
	{
		this.appeal2List = appeal2List;
	}

	public ArrayList<AppealLookupDTO> getAppeal3List()
	{
		return appeal3List;
	}

	public void setAppeal3List(ArrayList<AppealLookupDTO> appeal3List)
	{
		this.appeal3List = appeal3List;
	}

	public ArrayList<AppealLookupDTO> getAppeal4List()
	{
		return appeal4List;
	}

	public void setAppeal4List(ArrayList<AppealLookupDTO> appeal4List)
	{
		this.appeal4List = appeal4List;
	}

	public ArrayList<AppealLevelLookupDTO> getAppealLevelList()
	{
		return appealLevelList;
	}

	public void setAppealLevelList(ArrayList<AppealLevelLookupDTO> appealLevelList)
	{
		this.appealLevelList = appealLevelList;
	}

	public ArrayList<AppealReasonLookupDTO> getAppealReasonList()
	{
		return appealReasonList;
	}

	public void setAppealReasonList(ArrayList<AppealReasonLookupDTO> appealReasonList)
	{
		this.appealReasonList = appealReasonList;
	}

	public ArrayList<AppealTypeLookupDTO> getAppealTypeList()
	{
		return appealTypeList;
	}

	public void setAppealTypeList(ArrayList<AppealTypeLookupDTO> appealTypeList)
	{
		this.appealTypeList = appealTypeList;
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

	public ArrayList<EventManagementStatusLookupDTO> getEventManagementStatusList()
	{
		return eventManagementStatusList;
	}

	public void setEventManagementStatusList(ArrayList<EventManagementStatusLookupDTO> eventManagementStatusList)
	{
		this.eventManagementStatusList = eventManagementStatusList;
	}

	public ArrayList<EventManagerLookupDTO> getEventManagerList()
	{
		return eventManagerList;
	}

	public void setEventManagerList(ArrayList<EventManagerLookupDTO> eventManagerList)
	{
		this.eventManagerList = eventManagerList;
	}

	public ArrayList<EventStatusLookupDTO> getEventStatusList()
	{
		return eventStatusList;
	}

	public void setEventStatusList(ArrayList<EventStatusLookupDTO> eventStatusList)
	{
		this.eventStatusList = eventStatusList;
	}

	public ArrayList<RequesterTypeLookupDTO> getRequesterTypeList()
	{
		return requesterTypeList;
	}

	public void setRequesterTypeList(ArrayList<RequesterTypeLookupDTO> requesterTypeList)
	{
		this.requesterTypeList = requesterTypeList;
	}
}
