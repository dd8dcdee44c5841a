package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;

import java.io.Serializable;

/**
 * Carries the updated appeal back with the status fields of AbstractResponse.
 */
public final class AppealUpdateResponse extends AbstractResponse implements Serializable 
{
	private AppealDTO dto;
		
	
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

	
	@Override
	public String toString() 
	{	
		return "GetAppealResponse [dto=" + dto + "]";
	}

}
