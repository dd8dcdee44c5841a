/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.appeals;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Plain holder for an appeal of a member.
 */
public class AppealDTO implements HasLocking, Model
{
	private Map<FieldDTO<?>, FieldValue> userDefinedFields;
	private String memberId;
	private Integer appealSeq;
	private Integer eventManager;
	private String appealType;
	private Integer eventSeq;
	private String eventMgmtStatus;
	private UserProfile lockOwner;
	private String requestedBy;
	private String appealLevel;
	private String methodOfNotification;
	private String appealReason;
	private String userAppeal1;
	private String userAppeal2;
	private String userAppeal3;
	private String userAppeal4;
	private String parentAuthNumber;
	private String eventType;
	private String eventDescription;
	private String notificationDateAndTimeAsString;
	private String notificationLetterDateAsString;
	private String appealStatus;
	private Date rowCreated;
	private String medicalInfoRequestDateAsString;
	private String infoRecdDateAsString;
	private String decisionLetterDateAsString;
	private String userAppeal5DateAsString;
	private String userAppeal6;
	private String closeReasonDescription;
	private String closeReasonTimestamp;
	private String requestedById;
	private String requestedByName;
	private String eventManagerName;
	private String closeReason;
	private Boolean toRemoveReminders;
	private ArrayList<LockDTO> lockList = new ArrayList<LockDTO>();

	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
	{
		return userDefinedFields;
	}

	public void setUserDefinedFields(Map<FieldDTO<?>, FieldValue> userDefinedFields)
	{
		this.userDefinedFields = userDefinedFields;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getAppealSeq()
	{
		return appealSeq;
	}

	public void setAppealSeq(Integer appealSeq)
	{
		this.appealSeq = appealSeq;
	}

	public Integer getEventManager()
	{
		return eventManager;
	}

	public void setEventManager(Integer eventManager)
	{
		this.eventManager = eventManager;
	}

	public String getAppealType()
	{
		return appealType;
	}

	public void setAppealType(String appealType)
	{
		this.appealType = appealType;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getEventMgmtStatus()
	{
		return eventMgmtStatus;
	}

	public void setEventMgmtStatus(String eventMgmtStatus)
	{
		this.eventMgmtStatus = eventMgmtStatus;
	}

	public UserProfile getLockOwner()
	{
		return lockOwner;
	}

	public void setLockOwner(UserProfile lockOwner)
	{
		this.lockOwner = lockOwner;
	}

	public String getRequestedBy()
	{
		return requestedBy;
	}

	public void setRequestedBy(String requestedBy)
	{
		this.requestedBy = requestedBy;
	}

	public String getAppealLevel()
	{
		return appealLevel;
	}

	public void setAppealLevel(String appealLevel)
	{
		this.appealLevel = appealLevel;
	}

	public String getMethodOfNotification()
	{
		return methodOfNotification;
	}

	public void setMethodOfNotification(String methodOfNotification)
	{
		this.methodOfNotification = methodOfNotification;
	}

	public String getAppealReason()
	{
		return appealReason;
	}

	public void setAppealReason(String appealReason)
	{
		this.appealReason = appealReason;
	}

	public String getUserAppeal1()
	{
		return userAppeal1;
	}

	public void setUserAppeal1(String userAppeal1)
	{
		this.userAppeal1 = userAppeal1;
	}

	public String getUserAppeal2()
	{
		return userAppeal2;
	}

	public void setUserAppeal2(String userAppeal2)
	{
		this.userAppeal2 = userAppeal2;
	}

	public String getUserAppeal3()
	{
		return userAppeal3;
	}

	public void setUserAppeal3(String userAppeal3)
	{
		this.userAppeal3 = userAppeal3;
	}

	public String getUserAppeal4()
	{
		return userAppeal4;
	}

	public void setUserAppeal4(String userAppeal4)
	{
		this.userAppeal4 = userAppeal4;
	}

	public String getParentAuthNumber()
	{
		return parentAuthNumber;
	}

	public void setParentAuthNumber(String parentAuthNumber)
	{
		this.parentAuthNumber = parentAuthNumber;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getNotificationDateAndTimeAsString()
	{
		return notificationDateAndTimeAsString;
	}

	public void setNotificationDateAndTimeAsString(String notificationDateAndTimeAsString)
	{
		this.notificationDateAndTimeAsString = notificationDateAndTimeAsString;
	}

	public String getNotificationLetterDateAsString()
	{
		return notificationLetterDateAsString;
	}

	public void setNotificationLetterDateAsString(String notificationLetterDateAsString)
	{
		this.notificationLetterDateAsString = notificationLetterDateAsString;
	}

	public String getAppealStatus()
	{
		return appealStatus;
	}

	public void setAppealStatus(String appealStatus)
	{
		this.appealStatus = appealStatus;
	}

	public Date getRowCreated()
	{
		return rowCreated;
	}

	public void setRowCreated(Date rowCreated)
	{
		this.rowCreated = rowCreated;
	}

	public String getMedicalInfoRequestDateAsString()
	{
		return medicalInfoRequestDateAsString;
	}

	public void setMedicalInfoRequestDateAsString(String medicalInfoRequestDateAsString)
	{
		this.medicalInfoRequestDateAsString = medicalInfoRequestDateAsString;
	}

	public String getInfoRecdDateAsString()
	{
		return infoRecdDateAsString;
	}

	public void setInfoRecdDateAsString(String infoRecdDateAsString)
	{
		this.infoRecdDateAsString = infoRecdDateAsString;
	}

	public String getDecisionLetterDateAsString()
	{
		return decisionLetterDateAsString;
	}

	public void setDecisionLetterDateAsString(String decisionLetterDateAsString)
	{
		this.decisionLetterDateAsString = decisionLetterDateAsString;
	}

	public String getUserAppeal5DateAsString()
	{
		return userAppeal5DateAsString;
	}

	public void setUserAppeal5DateAsString(String userAppeal5DateAsString)
	{
		this.userAppeal5DateAsString = userAppeal5DateAsString;
	}

	public String getUserAppeal6()
	{
		return userAppeal6;
	}

	public void setUserAppeal6(String userAppeal6)
	{
		this.userAppeal6 = userAppeal6;
	}

	public String getCloseReasonDescription()
	{
		return closeReasonDescription;
	}

	public void setCloseReasonDescription(String closeReasonDescription)
	{
		this.closeReasonDescription = closeReasonDescription;
	}

	public String getCloseReasonTimestamp()
	{
		return closeReasonTimestamp;
	}

	public void setCloseReasonTimestamp(String closeReasonTimestamp)
	{
		this.closeReasonTimestamp = closeReasonTimestamp;
	}

	public String getRequestedById()
	{
		return requestedById;
	}

	public void setRequestedById(String requestedById)
	{
		this.requestedById = requestedById;
	}

	public String getRequestedByName()
	{
		return requestedByName;
	}

	public void setRequestedByName(String requestedByName)
	{
		this.requestedByName = requestedByName;
	}

	public String getEventManagerName()
	{
		return eventManagerName;
	}

	public void setEventManagerName(String eventManagerName)
	{
		this.eventManagerName = eventManagerName;
	}

	public String getCloseReason()
	{
		return closeReason;
	}

	public void setCloseReason(String closeReason)
	{
		this.closeReason = closeReason;
	}

	public Boolean getToRemoveReminders()
	{
		return toRemoveReminders;
	}

	public void setToRemoveReminders(Boolean toRemoveReminders)
	{
		this.toRemoveReminders = toRemoveReminders;
	}

	public ArrayList<LockDTO> getLockList()
	{
		return lockList;
	}

	public void setLockList(ArrayList<LockDTO> lockList)
	{
		this.lockList = lockList;
	}

	public boolean isLockedByAnotherUser(Integer currentUserId)
	{
		return lockOwner != null && !lockOwner.getUserId().equals(currentUserId);
	}
}
