/*
 * Pairs a _ccmsId with a demographics object for the save-demographics action, typed through
 * Action to return SaveMemberDemographicsDataResponse. With no constructor declared, both fields
 * start null and are filled only by the setters. toString prints both.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;

import java.io.Serializable;

/**
 * Save Member Demographics Request/Response
 */
public final class SaveMemberDemographicsDataRequest implements Serializable, Action<SaveMemberDemographicsDataResponse>
	{

	private Integer _ccmsId;
	private MemberDemographicsDTO demographicsDTO;
	
	public Integer getCcmsId()
		{
		return _ccmsId;
		}

	public void setCcmsId(Integer ccmsId)
		{
		this._ccmsId = ccmsId;
		}

	public MemberDemographicsDTO getDemographicsDTO()
		{
		return demographicsDTO;
		}

	public void setDemographicsDTO(MemberDemographicsDTO demographicsDTO)
		{
		this.demographicsDTO = demographicsDTO;
		}

	@Override
	public String toString()
		{
		return "SaveMemberDemographicsDataRequest [_ccmsId=" + _ccmsId + ", demographicsDTO=" + demographicsDTO + "]";
		}	


	}
