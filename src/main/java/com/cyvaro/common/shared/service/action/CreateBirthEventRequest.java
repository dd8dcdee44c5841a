package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

import java.io.Serializable;

public final class CreateBirthEventRequest implements Serializable, Action<CreateBirthEventResponse> 
{
	private BirthEventDTO birthEvent;

	private Integer ccmsId;
	
	/**
	 * Defaults to false; read through createLock().
	 */
	private boolean _createLock;
	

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
	 * @return the BirthEvent
	 */
	public BirthEventDTO getBirthEvent() 
	{
		return birthEvent;
	}

	/**
	 * @param BirthEvent the BirthEvent to set
	 */
	public void setBirthEvent(BirthEventDTO BirthEvent) 
	{
		this.birthEvent = BirthEvent;
	}
	
	/**
	 * Whether this is to create a lock
	 * @return
	 */
	public boolean createLock() 
	{
		return _createLock;
	}

	/**
	 * Sets whether this is to create a lock
	 * @param createLock
	 */
	public void setCreateLock(boolean createLock) 
	{
		this._createLock = createLock;
	}
	
	
	@Override
	public String toString() {
		return "CreateBirthEventRequest [birthEvent=" + birthEvent
				+ ", ccmsId=" + ccmsId + ", _createLock=" + _createLock + "]";
	}

	
}
