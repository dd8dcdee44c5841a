/*
 * Wraps one MemberInterventionActivityDTO as a SmartGWT grid record, copying its values into
 * attributes named by the public key constants that MemberInterventionsDS also uses as field
 * names. Most DTO values are stored as description strings, while the activity date is parsed into
 * a Date to suit the data source's DATE field. The static getters return the key names, not values
 * from any record.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberInterventionsRecord extends ListGridRecord implements Model, Constants
{




	/**
	 * Attribute keys; changing one also changes the field name the data source must declare for
	 * that column to fill.
	 */
	public static final String STATUS = "status";
	public static final String COMPLETED_BY = "completedBy";
	public static final String LAST_ACTIVITY = "lastActivity";
	public static final String INTERVENTION = "intervention";
	public static final String ACHIEVEMENT_LEVEL = "achievementLevel";
	public static final String COMMENTS = "comments";
	public static final String VARIANCE_REASON = "varianceReason";
	
	/**
	 * Set only by the DTO constructor; the no-argument constructor leaves it null and sets no
	 * attributes.
	 */
	private MemberInterventionActivityDTO memberInterventionActivityDTO;

 	public MemberInterventionsRecord()
 	{
 		
 	}
 	
 	public MemberInterventionsRecord(MemberInterventionActivityDTO memberInterventionActivityDTO)
 	{
 		this.memberInterventionActivityDTO = memberInterventionActivityDTO;
 		
 		setIntervention(this.memberInterventionActivityDTO.getIntervention());
 		// Achievement level, variance reason and status are optional: when one is null its
 		// attribute is left unset and the grid cell stays empty.
 		if(this.memberInterventionActivityDTO.getAchievementLevel() != null)
 		{
 			setAchievementLevel(this.memberInterventionActivityDTO.getAchievementLevel().getDescription());
 		}

 		if(this.memberInterventionActivityDTO.getVarianceReason() != null)
 		{
 			setVarianceReason(this.memberInterventionActivityDTO.getVarianceReason().getDescription());
 		}
 		
 		if(this.memberInterventionActivityDTO.getStatus() != null)
 		{
 			setStatus(this.memberInterventionActivityDTO.getStatus().getDescription());
 		}
 		
 		setComments(this.memberInterventionActivityDTO.getComment());
 		// The user must be present: getUser() is dereferenced without a null check, so a DTO
 		// without a user throws a NullPointerException here.
 		setCompletedBy(this.memberInterventionActivityDTO.getUser().getDescription());
 		// The activity date arrives as a string and is converted by CalendarUtil into a Date
 		// before being stored.
 		setLastActivityDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(this.memberInterventionActivityDTO.getActivityDateAsString()));
 	}
 	
 	private void setComments(String comments)
	{
 		setAttribute(COMMENTS, comments);
	}
 	
 	private void setLastActivityDate(Date activityDate)
	{
 		setAttribute(LAST_ACTIVITY, activityDate);
	}
 	
 	private void setStatus(String status)
	{
 		setAttribute(STATUS, status);
	}
   
	private void setCompletedBy(String completedBy)
	{
		setAttribute(COMPLETED_BY, completedBy);
	}
	
	private void setAchievementLevel(String achievementLevel)
	{
		setAttribute(ACHIEVEMENT_LEVEL, achievementLevel);
	}
	
	private void setVarianceReason(String varianceReason)
	{
		setAttribute(VARIANCE_REASON, varianceReason);
	}
	
	private void setIntervention(String intervention)
	{
		setAttribute(INTERVENTION, intervention);
	}
	
	/**
	 * Returns the STATUS key itself, as each static getter below does for its own key.
	 */
	public static String getStatus()
	{
		return STATUS;
	}

	public static String getCompletedBy()
	{
		return COMPLETED_BY;
	}

	public static String getLastActivity()
	{
		return LAST_ACTIVITY;
	}

	public static String getIntervention()
	{
		return INTERVENTION;
	}

	public static String getAchievementLevel()
	{
		return ACHIEVEMENT_LEVEL;
	}

	public static String getVarianceReason()
	{
		return VARIANCE_REASON;
	}

	public static String getComments()
	{
		return COMMENTS;
	}
	
	
}
