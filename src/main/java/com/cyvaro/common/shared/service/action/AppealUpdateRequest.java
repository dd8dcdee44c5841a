package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;

import java.io.Serializable;

/**
 * Standalone action with no callback id, test flag or retry count.
 */
public final class AppealUpdateRequest implements Serializable,  Action<AppealUpdateResponse> 
{
	private AppealDTO dto;
	
	private boolean _reopen;
	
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
	 * Is this a reopen request
	 */
	public boolean reopen()
	{
		// Defaults to false, so a plain update does not ask for a reopen.
		return _reopen;
	}
	
	/**
	 * Set this to re open an appeal
	 * @param reopen
	 */
	public void setReopen(boolean reopen)
	{
		this._reopen = reopen;
	}
	@Override
	public String toString() {
		return "AppealUpdateRequest [dto=" + dto + ", _reopen=" + _reopen
				+ "]";
	}

	
}
