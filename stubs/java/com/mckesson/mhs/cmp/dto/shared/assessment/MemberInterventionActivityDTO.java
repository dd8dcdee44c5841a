/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import java.io.Serializable;

/**
 * One recorded activity on an intervention of a member's care plan. The activity date and time
 * is MM/dd/yyyy hh:mma text.
 */
public class MemberInterventionActivityDTO implements Serializable
{
	private String intervention;
	private LookupBaseDTO<String> achievementLevel;
	private VarianceReasonLookupDTO varianceReason;
	private LookupBaseDTO<String> status;
	private String comment;
	private CcmsUserLookupDTO user;
	private String activityDateAsString;

	public String getIntervention()
	{
		return intervention;
	}

	public void setIntervention(String intervention)
	{
		this.intervention = intervention;
	}

	public LookupBaseDTO<String> getAchievementLevel()
	{
		return achievementLevel;
	}

	public void setAchievementLevel(LookupBaseDTO<String> achievementLevel)
	{
		this.achievementLevel = achievementLevel;
	}

	public VarianceReasonLookupDTO getVarianceReason()
	{
		return varianceReason;
	}

	public void setVarianceReason(VarianceReasonLookupDTO varianceReason)
	{
		this.varianceReason = varianceReason;
	}

	public LookupBaseDTO<String> getStatus()
	{
		return status;
	}

	public void setStatus(LookupBaseDTO<String> status)
	{
		this.status = status;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public CcmsUserLookupDTO getUser()
	{
		return user;
	}

	public void setUser(CcmsUserLookupDTO user)
	{
		this.user = user;
	}

	public String getActivityDateAsString()
	{
		return activityDateAsString;
	}

	public void setActivityDateAsString(String activityDateAsString)
	{
		this.activityDateAsString = activityDateAsString;
	}
}
