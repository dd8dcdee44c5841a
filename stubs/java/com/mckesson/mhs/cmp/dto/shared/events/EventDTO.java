/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.EventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Plain holder for the fields of an event; it holds every field that two or more of the typed events share, and the typed events extend it.
 */
public class EventDTO implements Event, Model
{
	private String eventType;
	private Integer caseSeq;
	private Date eventDate;
	private String eventDescription;
	private String authorizationNumber;
	private Integer eventSeq;
	private String activeCode;
	private String authorizedBy;
	private String closeReason;
	private String closeReasonDesc;
	private String comment;
	private Date dateClosed;
	private Integer eventManagerCcmsId;
	private String eventMgmtStatus;
	private Integer inteviewSeq;
	private Integer loggedInUserCcmsId;
	private String loggedInUserCcmsName;
	private String memberId;
	private Boolean hasReviewRequest;
	private Boolean hasAppealForEvent;
	private String eventCheckedOut;
	private EventStatusLookupIdDTO eventStatusLookupId;
	private ArrayList<LockDTO> lockList = new ArrayList<LockDTO>();
	private UserProfile lockOwner;
	private ArrayList<AssignmentEventDTO> eventAssignmentList = new ArrayList<AssignmentEventDTO>();
	private Map<FieldDTO<?>, FieldValue> userDefinedFields;
	private Boolean isTransferReminders;
	private Integer eventManagerOriginalId;
	private ReminderDTO reminder;
	private NoteDTO note;
	private Boolean isToRemoveReminders;
	private String eventReadOnly;
	private String facilityId;
	private String originalAuthorizationNumber;
	private String eventManagerName;
	private String eventStatusReason;
	private String authorizationDateAndTimeAsString;
	private String communicationType;
	private String decisionSentDateAsString;
	private MemberCoverageLookupIdDTO memberCoverageLookupId;
	private String benefitLevel;
	private Integer icdCodeVersion;
	private Boolean isFacilityInPlan;
	private Boolean isFacilityInRiskGroup;
	private String leakageReason;
	private String eventCreatedDateTimeAsString;
	private String clientCode;
	private String createdBy;
	private Date recordedDate;
	private String memberPcp;
	private String requestDateAndTimeAsString;
	private Integer authorizedByCcmsId;
	private String statusReason;
	private String referToProviderId;
	private String outOfNetworkReason;
	private ArrayList<LineItemDTO> lineItemList;
	private String startDateAsString;
	private String endDateAsString;
	private Integer relatedAdmission;
	private Boolean referredProvInplan;
	private Boolean isProviderInRiskGroup;
	private Integer referToProviderAddrSeq;
	private String priorAuthorizationNumber;
	private Boolean isAssociatedCaseDeactivated;
	private Boolean isAssociatedCaseClosed;
	private CaseDTO associatedCase;
	private String prenatalCare;
	private String deliveryType;
	private Date closeDate;
	private String dischargeDateAndTimeAsString;
	private String firstPostPartumDateAsString;
	private Integer birthCount;
	private String admittingProvider;
	private String deliveryProvider;
	private Integer lengthOfStay;
	private String obProvider;
	private Date eventManagementStatusClosedDate;
	private String deliveryProviderAddrSeq;
	private String obProviderAddrSeq;

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public Date getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(Date eventDate)
	{
		this.eventDate = eventDate;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getAuthorizationNumber()
	{
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber)
	{
		this.authorizationNumber = authorizationNumber;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public String getAuthorizedBy()
	{
		return authorizedBy;
	}

	public void setAuthorizedBy(String authorizedBy)
	{
		this.authorizedBy = authorizedBy;
	}

	public String getCloseReason()
	{
		return closeReason;
	}

	public void setCloseReason(String closeReason)
	{
		this.closeReason = closeReason;
	}

	public String getCloseReasonDesc()
	{
		return closeReasonDesc;
	}

	public void setCloseReasonDesc(String closeReasonDesc)
	{
		this.closeReasonDesc = closeReasonDesc;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public Date getDateClosed()
	{
		return dateClosed;
	}

	public void setDateClosed(Date dateClosed)
	{
		this.dateClosed = dateClosed;
	}

	public Integer getEventManagerCcmsId()
	{
		return eventManagerCcmsId;
	}

	public void setEventManagerCcmsId(Integer eventManagerCcmsId)
	{
		this.eventManagerCcmsId = eventManagerCcmsId;
	}

	public String getEventMgmtStatus()
	{
		return eventMgmtStatus;
	}

	public void setEventMgmtStatus(String eventMgmtStatus)
	{
		this.eventMgmtStatus = eventMgmtStatus;
	}

	public Integer getInteviewSeq()
	{
		return inteviewSeq;
	}

	public void setInteviewSeq(Integer inteviewSeq)
	{
		this.inteviewSeq = inteviewSeq;
	}

	public Integer getLoggedInUserCcmsId()
	{
		return loggedInUserCcmsId;
	}

	public void setLoggedInUserCcmsId(Integer loggedInUserCcmsId)
	{
		this.loggedInUserCcmsId = loggedInUserCcmsId;
	}

	public String getLoggedInUserCcmsName()
	{
		return loggedInUserCcmsName;
	}

	public void setLoggedInUserCcmsName(String loggedInUserCcmsName)
	{
		this.loggedInUserCcmsName = loggedInUserCcmsName;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Boolean getHasReviewRequest()
	{
		return hasReviewRequest;
	}

	public void setHasReviewRequest(Boolean hasReviewRequest)
	{
		this.hasReviewRequest = hasReviewRequest;
	}

	public Boolean getHasAppealForEvent()
	{
		return hasAppealForEvent;
	}

	public void setHasAppealForEvent(Boolean hasAppealForEvent)
	{
		this.hasAppealForEvent = hasAppealForEvent;
	}

	public String getEventCheckedOut()
	{
		return eventCheckedOut;
	}

	public void setEventCheckedOut(String eventCheckedOut)
	{
		this.eventCheckedOut = eventCheckedOut;
	}

	public EventStatusLookupIdDTO getEventStatusLookupId()
	{
		return eventStatusLookupId;
	}

	public void setEventStatusLookupId(EventStatusLookupIdDTO eventStatusLookupId)
	{
		this.eventStatusLookupId = eventStatusLookupId;
	}

	public ArrayList<LockDTO> getLockList()
	{
		return lockList;
	}

	public void setLockList(ArrayList<LockDTO> lockList)
	{
		this.lockList = lockList;
	}

	public UserProfile getLockOwner()
	{
		return lockOwner;
	}

	public void setLockOwner(UserProfile lockOwner)
	{
		this.lockOwner = lockOwner;
	}

	public ArrayList<AssignmentEventDTO> getEventAssignmentList()
	{
		return eventAssignmentList;
	}

	public void setEventAssignmentList(ArrayList<AssignmentEventDTO> eventAssignmentList)
	{
		this.eventAssignmentList = eventAssignmentList;
	}

	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
	{
		return userDefinedFields;
	}

	public void setUserDefinedFields(Map<FieldDTO<?>, FieldValue> userDefinedFields)
	{
		this.userDefinedFields = userDefinedFields;
	}

	public Boolean getIsTransferReminders()
	{
		return isTransferReminders;
	}

	public void setIsTransferReminders(Boolean isTransferReminders)
	{
		this.isTransferReminders = isTransferReminders;
	}

	public Integer getEventManagerOriginalId()
	{
		return eventManagerOriginalId;
	}

	public void setEventManagerOriginalId(Integer eventManagerOriginalId)
	{
		this.eventManagerOriginalId = eventManagerOriginalId;
	}

	public ReminderDTO getReminder()
	{
		return reminder;
	}

	public void setReminder(ReminderDTO reminder)
	{
		this.reminder = reminder;
	}

	public NoteDTO getNote()
	{
		return note;
	}

	public void setNote(NoteDTO note)
	{
		this.note = note;
	}

	public Boolean getIsToRemoveReminders()
	{
		return isToRemoveReminders;
	}

	public void setIsToRemoveReminders(Boolean isToRemoveReminders)
	{
		this.isToRemoveReminders = isToRemoveReminders;
	}

	public String getEventReadOnly()
	{
		return eventReadOnly;
	}

	public void setEventReadOnly(String eventReadOnly)
	{
		this.eventReadOnly = eventReadOnly;
	}

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getOriginalAuthorizationNumber()
	{
		return originalAuthorizationNumber;
	}

	public void setOriginalAuthorizationNumber(String originalAuthorizationNumber)
	{
		this.originalAuthorizationNumber = originalAuthorizationNumber;
	}

	public String getEventManagerName()
	{
		return eventManagerName;
	}

	public void setEventManagerName(String eventManagerName)
	{
		this.eventManagerName = eventManagerName;
	}

	public String getEventStatusReason()
	{
		return eventStatusReason;
	}

	public void setEventStatusReason(String eventStatusReason)
	{
		this.eventStatusReason = eventStatusReason;
	}

	public String getAuthorizationDateAndTimeAsString()
	{
		return authorizationDateAndTimeAsString;
	}

	public void setAuthorizationDateAndTimeAsString(String authorizationDateAndTimeAsString)
	{
		this.authorizationDateAndTimeAsString = authorizationDateAndTimeAsString;
	}

	public String getCommunicationType()
	{
		return communicationType;
	}

	public void setCommunicationType(String communicationType)
	{
		this.communicationType = communicationType;
	}

	public String getDecisionSentDateAsString()
	{
		return decisionSentDateAsString;
	}

	public void setDecisionSentDateAsString(String decisionSentDateAsString)
	{
		this.decisionSentDateAsString = decisionSentDateAsString;
	}

	public MemberCoverageLookupIdDTO getMemberCoverageLookupId()
	{
		return memberCoverageLookupId;
	}

	public void setMemberCoverageLookupId(MemberCoverageLookupIdDTO memberCoverageLookupId)
	{
		this.memberCoverageLookupId = memberCoverageLookupId;
	}

	public String getBenefitLevel()
	{
		return benefitLevel;
	}

	public void setBenefitLevel(String benefitLevel)
	{
		this.benefitLevel = benefitLevel;
	}

	public Integer getIcdCodeVersion()
	{
		return icdCodeVersion;
	}

	public void setIcdCodeVersion(Integer icdCodeVersion)
	{
		this.icdCodeVersion = icdCodeVersion;
	}

	public Boolean getIsFacilityInPlan()
	{
		return isFacilityInPlan;
	}

	public void setIsFacilityInPlan(Boolean isFacilityInPlan)
	{
		this.isFacilityInPlan = isFacilityInPlan;
	}

	public Boolean getIsFacilityInRiskGroup()
	{
		return isFacilityInRiskGroup;
	}

	public void setIsFacilityInRiskGroup(Boolean isFacilityInRiskGroup)
	{
		this.isFacilityInRiskGroup = isFacilityInRiskGroup;
	}

	public String getLeakageReason()
	{
		return leakageReason;
	}

	public void setLeakageReason(String leakageReason)
	{
		this.leakageReason = leakageReason;
	}

	public String getEventCreatedDateTimeAsString()
	{
		return eventCreatedDateTimeAsString;
	}

	public void setEventCreatedDateTimeAsString(String eventCreatedDateTimeAsString)
	{
		this.eventCreatedDateTimeAsString = eventCreatedDateTimeAsString;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
	}

	public String getCreatedBy()
	{
		return createdBy;
	}

	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	public Date getRecordedDate()
	{
		return recordedDate;
	}

	public void setRecordedDate(Date recordedDate)
	{
		this.recordedDate = recordedDate;
	}

	public String getMemberPcp()
	{
		return memberPcp;
	}

	public void setMemberPcp(String memberPcp)
	{
		this.memberPcp = memberPcp;
	}

	public String getRequestDateAndTimeAsString()
	{
		return requestDateAndTimeAsString;
	}

	public void setRequestDateAndTimeAsString(String requestDateAndTimeAsString)
	{
		this.requestDateAndTimeAsString = requestDateAndTimeAsString;
	}

	public Integer getAuthorizedByCcmsId()
	{
		return authorizedByCcmsId;
	}

	public void setAuthorizedByCcmsId(Integer authorizedByCcmsId)
	{
		this.authorizedByCcmsId = authorizedByCcmsId;
	}

	public String getStatusReason()
	{
		return statusReason;
	}

	public void setStatusReason(String statusReason)
	{
		this.statusReason = statusReason;
	}

	public String getReferToProviderId()
	{
		return referToProviderId;
	}

	public void setReferToProviderId(String referToProviderId)
	{
		this.referToProviderId = referToProviderId;
	}

	public String getOutOfNetworkReason()
	{
		return outOfNetworkReason;
	}

	public void setOutOfNetworkReason(String outOfNetworkReason)
	{
		this.outOfNetworkReason = outOfNetworkReason;
	}

	public ArrayList<LineItemDTO> getLineItemList()
	{
		return lineItemList;
	}

	public void setLineItemList(ArrayList<LineItemDTO> lineItemList)
	{
		this.lineItemList = lineItemList;
	}

	public String getStartDateAsString()
	{
		return startDateAsString;
	}

	public void setStartDateAsString(String startDateAsString)
	{
		this.startDateAsString = startDateAsString;
	}

	public String getEndDateAsString()
	{
		return endDateAsString;
	}

	public void setEndDateAsString(String endDateAsString)
	{
		this.endDateAsString = endDateAsString;
	}

	public Integer getRelatedAdmission()
	{
		return relatedAdmission;
	}

	public void setRelatedAdmission(Integer relatedAdmission)
	{
		this.relatedAdmission = relatedAdmission;
	}

	public Boolean getReferredProvInplan()
	{
		return referredProvInplan;
	}

	public void setReferredProvInplan(Boolean referredProvInplan)
	{
		this.referredProvInplan = referredProvInplan;
	}

	public Boolean getIsProviderInRiskGroup()
	{
		return isProviderInRiskGroup;
	}

	public void setIsProviderInRiskGroup(Boolean isProviderInRiskGroup)
	{
		this.isProviderInRiskGroup = isProviderInRiskGroup;
	}

	public Integer getReferToProviderAddrSeq()
	{
		return referToProviderAddrSeq;
	}

	public void setReferToProviderAddrSeq(Integer referToProviderAddrSeq)
	{
		this.referToProviderAddrSeq = referToProviderAddrSeq;
	}

	public String getPriorAuthorizationNumber()
	{
		return priorAuthorizationNumber;
	}

	public void setPriorAuthorizationNumber(String priorAuthorizationNumber)
	{
		this.priorAuthorizationNumber = priorAuthorizationNumber;
	}

	public Boolean getIsAssociatedCaseDeactivated()
	{
		return isAssociatedCaseDeactivated;
	}

	public void setIsAssociatedCaseDeactivated(Boolean isAssociatedCaseDeactivated)
	{
		this.isAssociatedCaseDeactivated = isAssociatedCaseDeactivated;
	}

	public Boolean getIsAssociatedCaseClosed()
	{
		return isAssociatedCaseClosed;
	}

	public void setIsAssociatedCaseClosed(Boolean isAssociatedCaseClosed)
	{
		this.isAssociatedCaseClosed = isAssociatedCaseClosed;
	}

	public CaseDTO getAssociatedCase()
	{
		return associatedCase;
	}

	public void setAssociatedCase(CaseDTO associatedCase)
	{
		this.associatedCase = associatedCase;
	}

	public String getPrenatalCare()
	{
		return prenatalCare;
	}

	public void setPrenatalCare(String prenatalCare)
	{
		this.prenatalCare = prenatalCare;
	}

	public String getDeliveryType()
	{
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType)
	{
		this.deliveryType = deliveryType;
	}

	public Date getCloseDate()
	{
		return closeDate;
	}

	public void setCloseDate(Date closeDate)
	{
		this.closeDate = closeDate;
	}

	public String getDischargeDateAndTimeAsString()
	{
		return dischargeDateAndTimeAsString;
	}

	public void setDischargeDateAndTimeAsString(String dischargeDateAndTimeAsString)
	{
		this.dischargeDateAndTimeAsString = dischargeDateAndTimeAsString;
	}

	public String getFirstPostPartumDateAsString()
	{
		return firstPostPartumDateAsString;
	}

	public void setFirstPostPartumDateAsString(String firstPostPartumDateAsString)
	{
		this.firstPostPartumDateAsString = firstPostPartumDateAsString;
	}

	public Integer getBirthCount()
	{
		return birthCount;
	}

	public void setBirthCount(Integer birthCount)
	{
		this.birthCount = birthCount;
	}

	public String getAdmittingProvider()
	{
		return admittingProvider;
	}

	public void setAdmittingProvider(String admittingProvider)
	{
		this.admittingProvider = admittingProvider;
	}

	public String getDeliveryProvider()
	{
		return deliveryProvider;
	}

	public void setDeliveryProvider(String deliveryProvider)
	{
		this.deliveryProvider = deliveryProvider;
	}

	public Integer getLengthOfStay()
	{
		return lengthOfStay;
	}

	public void setLengthOfStay(Integer lengthOfStay)
	{
		this.lengthOfStay = lengthOfStay;
	}

	public String getObProvider()
	{
		return obProvider;
	}

	public void setObProvider(String obProvider)
	{
		this.obProvider = obProvider;
	}

	public Date getEventManagementStatusClosedDate()
	{
		return eventManagementStatusClosedDate;
	}

	public void setEventManagementStatusClosedDate(Date eventManagementStatusClosedDate)
	{
		this.eventManagementStatusClosedDate = eventManagementStatusClosedDate;
	}

	public String getDeliveryProviderAddrSeq()
	{
		return deliveryProviderAddrSeq;
	}

	public void setDeliveryProviderAddrSeq(String deliveryProviderAddrSeq)
	{
		this.deliveryProviderAddrSeq = deliveryProviderAddrSeq;
	}

	public String getObProviderAddrSeq()
	{
		return obProviderAddrSeq;
	}

	public void setObProviderAddrSeq(String obProviderAddrSeq)
	{
		this.obProviderAddrSeq = obProviderAddrSeq;
	}

	public boolean isLockedByAnotherUser(Integer currentUserId)
	{
		return lockOwner != null && !lockOwner.getUserId().equals(currentUserId);
	}

	public String getEventDateAsString()
	{
		return asString(eventDate);
	}

	public String getDateClosedAsString()
	{
		return asString(dateClosed);
	}

	/** A date as MM/dd/yyyy, or null for none. */
	static String asString(Date date)
	{
		if (date == null)
		{
			return null;
		}
		int month = date.getMonth() + 1;
		int day = date.getDate();
		return (month < 10 ? "0" : "") + month + "/" + (day < 10 ? "0" : "") + day + "/" + (date.getYear() + 1900);
	}
}
