/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for one stratification group recorded on a case.
 */
public class CaseStratificationGroupDTO implements Serializable
{
	private String memberId;
	private Integer caseSeq;
	private String stratificationComments;
	private String createDateAndTimeAsString;
	private String encounterDateAndTimeAsString;
	private String stratificationGroupCode;
	private String stratificationGroupDesc;
	private Integer stratificationGroupId;
	private String stratificationGroupName;
	private String stratificationGroupStatus;
	private String stratificationGroupReason;
	private Integer stratificationSeq;
	private String userCase2Id;
	private String userCase2Desc;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getStratificationComments()
	{
		return stratificationComments;
	}

	public void setStratificationComments(String stratificationComments)
	{
		this.stratificationComments = stratificationComments;
	}

	public String getCreateDateAndTimeAsString()
	{
		return createDateAndTimeAsString;
	}

	public void setCreateDateAndTimeAsString(String createDateAndTimeAsString)
	{
		this.createDateAndTimeAsString = createDateAndTimeAsString;
	}

	public String getEncounterDateAndTimeAsString()
	{
		return encounterDateAndTimeAsString;
	}

	public void setEncounterDateAndTimeAsString(String encounterDateAndTimeAsString)
	{
		this.encounterDateAndTimeAsString = encounterDateAndTimeAsString;
	}

	public String getStratificationGroupCode()
	{
		return stratificationGroupCode;
	}

	public void setStratificationGroupCode(String stratificationGroupCode)
	{
		this.stratificationGroupCode = stratificationGroupCode;
	}

	public String getStratificationGroupDesc()
	{
		return stratificationGroupDesc;
	}

	public void setStratificationGroupDesc(String stratificationGroupDesc)
	{
		this.stratificationGroupDesc = stratificationGroupDesc;
	}

	public Integer getStratificationGroupId()
	{
		return stratificationGroupId;
	}

	public void setStratificationGroupId(Integer stratificationGroupId)
	{
		this.stratificationGroupId = stratificationGroupId;
	}

	public String getStratificationGroupName()
	{
		return stratificationGroupName;
	}

	public void setStratificationGroupName(String stratificationGroupName)
	{
		this.stratificationGroupName = stratificationGroupName;
	}

	public String getStratificationGroupStatus()
	{
		return stratificationGroupStatus;
	}

	public void setStratificationGroupStatus(String stratificationGroupStatus)
	{
		this.stratificationGroupStatus = stratificationGroupStatus;
	}

	public String getStratificationGroupReason()
	{
		return stratificationGroupReason;
	}

	public void setStratificationGroupReason(String stratificationGroupReason)
	{
		this.stratificationGroupReason = stratificationGroupReason;
	}

	public Integer getStratificationSeq()
	{
		return stratificationSeq;
	}

	public void setStratificationSeq(Integer stratificationSeq)
	{
		this.stratificationSeq = stratificationSeq;
	}

	public String getUserCase2Id()
	{
		return userCase2Id;
	}

	public void setUserCase2Id(String userCase2Id)
	{
		this.userCase2Id = userCase2Id;
	}

	public String getUserCase2Desc()
	{
		return userCase2Desc;
	}

	public void setUserCase2Desc(String userCase2Desc)
	{
		this.userCase2Desc = userCase2Desc;
	}
}
