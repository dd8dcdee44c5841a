package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;

import java.io.Serializable;

/**
 * Not an AbstractRequest, so it carries no callback id, test flag or retry count.
 */
public final class AppealCreateRequest implements Serializable,  Action<AppealCreateResponse> 
{
	private AppealDTO dto;
	
	/**
	 * Defaults to false; set through setCreateLock and shown in toString.
	 */
	private boolean _createLock;
	

	/**
	 * gets the appeal dto
	 * @return the appeal dto
	 */
	public AppealDTO getDto() 
	{		
		return dto;
	}
	
	/**
	 * sets the appeal dto
	 * @param dto the appeal dto
	 */
	public void setDto(AppealDTO dto) 
	{
		this.dto = dto;		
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
		return "AppealCreateRequest [dto=" + dto + ", _createLock="
				+ _createLock + "]";
	}


	
	
	
	
}
