/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.util.Date;

/**
 * Plain holder for a quality (QA) event.
 */
public class QAEventDTO extends EventDTO
{
	private String eventStatus;
	private Date statusClosedDate;
	private String qaEventDateAsString;
	private String referralDateAndTimeAsString;
	private String qaEvent1;
	private String qaEvent2;
	private String qaSource;
	private String qaType;
	private Integer relatedEventSeq;
	private String relatedEventSeqType;
	private Integer admissionLos;
	private String admissionDateAsString;
	private String dischargeDateAsString;
	private Boolean hasMemberConsent;
	private String consentComments;
	private String facilityComments;
	private String notificationComments;
	private String providerComments;
	private String userQAEvent;
	private String userQANote1;
	private String reportedBy;
	private String providerId;
	private Boolean hasProblemBeenConfirmed;
	private Integer confirmedById;
	private String letterSentOnDateAsString;
	private String phoneCallMadeOnDateAsString;
	private String userQADate1AsString;
	private String qaEvent3;
	private String qaOutcome;
	private String qaPatientRiskLevel;
	private String qaPrevention;
	private String qaRiskStatus;
	private String qaSetting;
	private String qaSeverityLevel;
	private Integer medicalDirectorId;
	private Boolean userCheckbox1;
	private Boolean userCheckbox2;
	private Boolean userCheckbox3;
	private String followupComments;
	private String userQAEvent4;
	private String reviewingProviderId;
	private Integer userId;
	private String providerAddrSeq;
	private String facilityAddrSeq;

	public String getEventStatus()
	{
		return eventStatus;
	}

	public void setEventStatus(String eventStatus)
	{
		this.eventStatus = eventStatus;
	}

	public Date getStatusClosedDate()
	{
		return statusClosedDate;
	}

	public void setStatusClosedDate(Date statusClosedDate)
	{
		this.statusClosedDate = statusClosedDate;
	}

	public String getQaEventDateAsString()
	{
		return qaEventDateAsString;
	}

	public void setQaEventDateAsString(String qaEventDateAsString)
	{
		this.qaEventDateAsString = qaEventDateAsString;
	}

	public String getReferralDateAndTimeAsString()
	{
		return referralDateAndTimeAsString;
	}

	public void setReferralDateAndTimeAsString(String referralDateAndTimeAsString)
	{
		this.referralDateAndTimeAsString = referralDateAndTimeAsString;
	}

	public String getQaEvent1()
	{
		return qaEvent1;
	}

	public void setQaEvent1(String qaEvent1)
	{
		this.qaEvent1 = qaEvent1;
	}

	public String getQaEvent2()
	{
		return qaEvent2;
	}

	public void setQaEvent2(String qaEvent2)
	{
		this.qaEvent2 = qaEvent2;
	}

	public String getQaSource()
	{
		return qaSource;
	}

	public void setQaSource(String qaSource)
	{
		this.qaSource = qaSource;
	}

	public String getQaType()
	{
		return qaType;
	}

	public void setQaType(String qaType)
	{
		this.qaType = qaType;
	}

	public Integer getRelatedEventSeq()
	{
		return relatedEventSeq;
	}

	public void setRelatedEventSeq(Integer relatedEventSeq)
	{
		this.relatedEventSeq = relatedEventSeq;
	}

	public String getRelatedEventSeqType()
	{
		return relatedEventSeqType;
	}

	public void setRelatedEventSeqType(String relatedEventSeqType)
	{
		this.relatedEventSeqType = relatedEventSeqType;
	}

	public Integer getAdmissionLos()
	{
		return admissionLos;
	}

	public void setAdmissionLos(Integer admissionLos)
	{
		this.admissionLos = admissionLos;
	}

	public String getAdmissionDateAsString()
	{
		return admissionDateAsString;
	}

	public void setAdmissionDateAsString(String admissionDateAsString)
	{
		this.admissionDateAsString = admissionDateAsString;
	}

	public String getDischargeDateAsString()
	{
		return dischargeDateAsString;
	}

	public void setDischargeDateAsString(String dischargeDateAsString)
	{
		this.dischargeDateAsString = dischargeDateAsString;
	}

	public Boolean getHasMemberConsent()
	{
		return hasMemberConsent;
	}

	public void setHasMemberConsent(Boolean hasMemberConsent)
	{
		this.hasMemberConsent = hasMemberConsent;
	}

	public String getConsentComments()
	{
		return consentComments;
	}

	public void setConsentComments(String consentComments)
	{
		this.consentComments = consentComments;
	}

	public String getFacilityComments()
	{
		return facilityComments;
	}

	public void setFacilityComments(String facilityComments)
	{
		this.facilityComments = facilityComments;
	}

	public String getNotificationComments()
	{
		return notificationComments;
	}

	public void setNotificationComments(String notificationComments)
	{
		this.notificationComments = notificationComments;
	}

	public String getProviderComments()
	{
		return providerComments;
	}

	public void setProviderComments(String providerComments)
	{
		this.providerComments = providerComments;
	}

	public String getUserQAEvent()
	{
		return userQAEvent;
	}

	public void setUserQAEvent(String userQAEvent)
	{
		this.userQAEvent = userQAEvent;
	}

	public String getUserQANote1()
	{
		return userQANote1;
	}

	public void setUserQANote1(String userQANote1)
	{
		this.userQANote1 = userQANote1;
	}

	public String getReportedBy()
	{
		return reportedBy;
	}

	public void setReportedBy(String reportedBy)
	{
		this.reportedBy = reportedBy;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public Boolean getHasProblemBeenConfirmed()
	{
		return hasProblemBeenConfirmed;
	}

	public void setHasProblemBeenConfirmed(Boolean hasProblemBeenConfirmed)
	{
		this.hasProblemBeenConfirmed = hasProblemBeenConfirmed;
	}

	public Integer getConfirmedById()
	{
		return confirmedById;
	}

	public void setConfirmedById(Integer confirmedById)
	{
		this.confirmedById = confirmedById;
	}

	public String getLetterSentOnDateAsString()
	{
		return letterSentOnDateAsString;
	}

	public void setLetterSentOnDateAsString(String letterSentOnDateAsString)
	{
		this.letterSentOnDateAsString = letterSentOnDateAsString;
	}

	public String getPhoneCallMadeOnDateAsString()
	{
		return phoneCallMadeOnDateAsString;
	}

	public void setPhoneCallMadeOnDateAsString(String phoneCallMadeOnDateAsString)
	{
		this.phoneCallMadeOnDateAsString = phoneCallMadeOnDateAsString;
	}

	public String getUserQADate1AsString()
	{
		return userQADate1AsString;
	}

	public void setUserQADate1AsString(String userQADate1AsString)
	{
		this.userQADate1AsString = userQADate1AsString;
	}

	public String getQaEvent3()
	{
		return qaEvent3;
	}

	public void setQaEvent3(String qaEvent3)
	{
		this.qaEvent3 = qaEvent3;
	}

	public String getQaOutcome()
	{
		return qaOutcome;
	}

	public void setQaOutcome(String qaOutcome)
	{
		this.qaOutcome = qaOutcome;
	}

	public String getQaPatientRiskLevel()
	{
		return qaPatientRiskLevel;
	}

	public void setQaPatientRiskLevel(String qaPatientRiskLevel)
	{
		this.qaPatientRiskLevel = qaPatientRiskLevel;
	}

	public String getQaPrevention()
	{
		return qaPrevention;
	}

	public void setQaPrevention(String qaPrevention)
	{
		this.qaPrevention = qaPrevention;
	}

	public String getQaRiskStatus()
	{
		return qaRiskStatus;
	}

	public void setQaRiskStatus(String qaRiskStatus)
	{
		this.qaRiskStatus = qaRiskStatus;
	}

	public String getQaSetting()
	{
		return qaSetting;
	}

	public void setQaSetting(String qaSetting)
	{
		this.qaSetting = qaSetting;
	}

	public String getQaSeverityLevel()
	{
		return qaSeverityLevel;
	}

	public void setQaSeverityLevel(String qaSeverityLevel)
	{
		this.qaSeverityLevel = qaSeverityLevel;
	}

	public Integer getMedicalDirectorId()
	{
		return medicalDirectorId;
	}

	public void setMedicalDirectorId(Integer medicalDirectorId)
	{
		this.medicalDirectorId = medicalDirectorId;
	}

	public Boolean getUserCheckbox1()
	{
		return userCheckbox1;
	}

	public void setUserCheckbox1(Boolean userCheckbox1)
	{
		this.userCheckbox1 = userCheckbox1;
	}

	public Boolean getUserCheckbox2()
	{
		return userCheckbox2;
	}

	public void setUserCheckbox2(Boolean userCheckbox2)
	{
		this.userCheckbox2 = userCheckbox2;
	}

	public Boolean getUserCheckbox3()
	{
		return userCheckbox3;
	}

	public void setUserCheckbox3(Boolean userCheckbox3)
	{
		this.userCheckbox3 = userCheckbox3;
	}

	public String getFollowupComments()
	{
		return followupComments;
	}

	public void setFollowupComments(String followupComments)
	{
		this.followupComments = followupComments;
	}

	public String getUserQAEvent4()
	{
		return userQAEvent4;
	}

	public void setUserQAEvent4(String userQAEvent4)
	{
		this.userQAEvent4 = userQAEvent4;
	}

	public String getReviewingProviderId()
	{
		return reviewingProviderId;
	}

	public void setReviewingProviderId(String reviewingProviderId)
	{
		this.reviewingProviderId = reviewingProviderId;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public String getProviderAddrSeq()
	{
		return providerAddrSeq;
	}

	public void setProviderAddrSeq(String providerAddrSeq)
	{
		this.providerAddrSeq = providerAddrSeq;
	}

	public String getFacilityAddrSeq()
	{
		return facilityAddrSeq;
	}

	public void setFacilityAddrSeq(String facilityAddrSeq)
	{
		this.facilityAddrSeq = facilityAddrSeq;
	}
}
