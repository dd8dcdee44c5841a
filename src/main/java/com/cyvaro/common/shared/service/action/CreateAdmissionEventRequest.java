package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

import java.io.Serializable;

/**
 * Standalone action; ccmsId and databaseId are boxed and stay null until set.
 */
public final class CreateAdmissionEventRequest implements Serializable, Action<CreateAdmissionEventResponse> 
{
	private AdmissionEventDTO admissionEvent;

	private Integer ccmsId;

	private Integer databaseId;

	/**
	 * Identifies the ccms id
	 */
	public void setCcmsId(Integer ccmsId) 
	{
		this.ccmsId = ccmsId;
	}

	/**
	 * @return the ccmsId
	 */
	public Integer getCcmsId() 
	{
		return ccmsId;
	}

	/**
	 * @return the admissionEvent
	 */
	public AdmissionEventDTO getAdmissionEvent() 
	{
		return admissionEvent;
	}

	/**
	 * @param admissionEvent the admissionEvent to set
	 */
	public void setAdmissionEvent(AdmissionEventDTO admissionEvent) 
	{
		this.admissionEvent = admissionEvent;
	}

	/**
	 * gets the database id
	 * @return the database id
	 */
	public Integer getDatabaseId()
	{
		return databaseId;
	}


	/**
	 * sets the database id
	 * @param databaseId the database id
	 */
	public void setDatabaseId(Integer databaseId) 
	{
		this.databaseId = databaseId;		
	}


	@Override
	public String toString() 
	{
		return "CreateAdmissionEventRequest [admissionEvent=" + admissionEvent
				+ ", ccmsId=" + ccmsId + ", databaseId=" + databaseId + "]";
	}

	
}
