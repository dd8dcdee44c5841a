/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.config.StatusConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserPrenatalLookupDTO;
import java.util.ArrayList;

/**
 * Choices and settings for the prenatal event screen.
 */
public class PrenatalEventProfileDTO extends BaseEventProfileDTO implements PrenatalEventProfile, Model
{
	private ArrayList<DeliveryTypeLookupDTO> deliveryTypeList;
	private StatusConfigDTO eventStatusConfig;
	private Boolean includeDischargeDateinLOS;
	private ArrayList<PrenatalCareLookupDTO> prenatalCareList;
	private ArrayList<UserPrenatalLookupDTO> userPrenatal1List;
	private ArrayList<UserPrenatalLookupDTO> userPrenatal2List;
	private ArrayList<RelatedAdmissionEventLookupDTO> relatedAdmissionEventsList;

	public ArrayList<DeliveryTypeLookupDTO> getDeliveryTypeList()
	{
		return deliveryTypeList;
	}

	public void setDeliveryTypeList(ArrayList<DeliveryTypeLookupDTO> deliveryTypeList)
	{
		this.deliveryTypeList = deliveryTypeList;
	}

	public StatusConfigDTO getEventStatusConfig()
	{
		return eventStatusConfig;
	}

	public void setEventStatusConfig(StatusConfigDTO eventStatusConfig)
	{
		this.eventStatusConfig = eventStatusConfig;
	}

	public Boolean getIncludeDischargeDateinLOS()
	{
		return includeDischargeDateinLOS;
	}

	public void setIncludeDischargeDateinLOS(Boolean includeDischargeDateinLOS)
	{
		this.includeDischargeDateinLOS = includeDischargeDateinLOS;
	}

	public ArrayList<PrenatalCareLookupDTO> getPrenatalCareList()
	{
		return prenatalCareList;
	}

	public void setPrenatalCareList(ArrayList<PrenatalCareLookupDTO> prenatalCareList)
	{
		this.prenatalCareList = prenatalCareList;
	}

	public ArrayList<UserPrenatalLookupDTO> getUserPrenatal1List()
	{
		return userPrenatal1List;
	}

	public void setUserPrenatal1List(ArrayList<UserPrenatalLookupDTO> userPrenatal1List)
	{
		this.userPrenatal1List = userPrenatal1List;
	}

	public ArrayList<UserPrenatalLookupDTO> getUserPrenatal2List()
	{
		return userPrenatal2List;
	}

	public void setUserPrenatal2List(ArrayList<UserPrenatalLookupDTO> userPrenatal2List)
	{
		this.userPrenatal2List = userPrenatal2List;
	}

	public ArrayList<RelatedAdmissionEventLookupDTO> getRelatedAdmissionEventsList()
	{
		return relatedAdmissionEventsList;
	}

	public void setRelatedAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> relatedAdmissionEventsList)
	{
		this.relatedAdmissionEventsList = relatedAdmissionEventsList;
	}
}
