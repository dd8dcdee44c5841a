/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Plain holder for an admission event.
 */
public class AdmissionEventDTO extends EventDTO implements AdmissionEvent
{
	private EventAuthorizationDTO admissionAuthorization;
	private Boolean isAboveStopLossThreshold = false;
	private String admittingProviderId;
	private String attendingProviderId;
	private String admissionDiagnosisCode1;
	private String admissionDiagnosisCode2;
	private String admissionDiagnosisCode3;
	private String admissionDiagnosisCode4;
	private String admissionProcedureCode1;
	private String admissionProcedureCode2;
	private String admissionProcedureCode3;
	private String admissionProcedureCode4;
	private String admissionDsm1;
	private String admissionDsm2;
	private String admissionDsm3;
	private String admissionDsm4;
	private String drgAdmission;
	private String dischargeDiagnosis1;
	private String dischargeDiagnosis2;
	private String dischargeDiagnosis3;
	private String dischargeDiagnosis4;
	private String dischargeDsm1;
	private String dischargeDsm2;
	private String dischargeDsm3;
	private String dischargeDsm4;
	private String drgDischarge;
	private String actualAdmissionDateAndTimeAsString;
	private String authorizedAdmissionDateAsString;
	private ArrayList<AdmissionEventDaysDTO> admissionEventDaysList = new ArrayList<AdmissionEventDaysDTO>();
	private String actualDischargeDateAndTimeAsString;
	private String userAdmissionNote4;
	private String notificationDateAndTimeAsString;
	private Date decisionSentDate;
	private Date decisionSentDateTime;
	private String decisionDateSendDateAndTimeAsString;
	private Integer decisionMadeByCcmsId;
	private String userAdmissionNote3;
	private Date authorizedAdmissionDateTime;
	private String targetDischargeDateAsString;
	private Integer targetLOS;
	private Integer authorizedLOS;
	private Integer requestedLOS;
	private String admissionType;
	private String admissionSource;
	private String admissionReason;
	private Boolean isReadmission;
	private String userAdmission1;
	private String procedure1DateAsString;
	private String userAdmission5;
	private String userAdmission6;
	private Integer facilityAddrSeq;
	private Integer admittingProviderAddrSeq;
	private Integer attendingProviderAddrSeq;
	private BigDecimal drgAdmissionCost;
	private BigDecimal procedureCost1;
	private String procedureStatus1;
	private BigDecimal procedureCost2;
	private String procedureStatus2;
	private BigDecimal procedureCost3;
	private String procedureStatus3;
	private BigDecimal procedureCost4;
	private String procedureStatus4;
	private String procedure2DateAsString;
	private String procedure3DateAsString;
	private String procedure4DateAsString;
	private String losAdmissionDiagnosis;
	private String patientRoom;
	private String facilityMRN;
	private String userAdmission7;
	private String userAdmissionNote5;
	private Integer approvedClinicalDays;
	private Integer deniedClinicalDays;
	private Integer approvedFinancialDays;
	private Integer deniedFinancialDays;
	private BigDecimal stopLoss;
	private String userAdmission2;
	private String userAdmission3;
	private String userAdmission4;
	private String dischargeStatus;
	private String userAdmissionNote1;
	private String userAdmissionNote2;
	private String varianceReason;
	private String estimatedCost;
	private Integer actualLOS;
	private String lastApprovedDayAsString;
	private String eventStatusType;
	private Integer admissionDiagnosisCode1LOS;
	private Integer admissionDiagnosisCode2LOS;
	private Integer admissionDiagnosisCode3LOS;
	private Integer admissionDiagnosisCode4LOS;

	public EventAuthorizationDTO getAdmissionAuthorization()
	{
		return admissionAuthorization;
	}

	public void setAdmissionAuthorization(EventAuthorizationDTO admissionAuthorization)
	{
		this.admissionAuthorization = admissionAuthorization;
	}

	public Boolean getIsAboveStopLossThreshold()
	{
		return isAboveStopLossThreshold;
	}

	public void setIsAboveStopLossThreshold(Boolean isAboveStopLossThreshold)
	{
		this.isAboveStopLossThreshold = isAboveStopLossThreshold;
	}

	public String getAdmittingProviderId()
	{
		return admittingProviderId;
	}

	public void setAdmittingProviderId(String admittingProviderId)
	{
		this.admittingProviderId = admittingProviderId;
	}

	public String getAttendingProviderId()
	{
		return attendingProviderId;
	}

	public void setAttendingProviderId(String attendingProviderId)
	{
		this.attendingProviderId = attendingProviderId;
	}

	public String getAdmissionDiagnosisCode1()
	{
		return admissionDiagnosisCode1;
	}

	public void setAdmissionDiagnosisCode1(String admissionDiagnosisCode1)
	{
		this.admissionDiagnosisCode1 = admissionDiagnosisCode1;
	}

	public String getAdmissionDiagnosisCode2()
	{
		return admissionDiagnosisCode2;
	}

	public void setAdmissionDiagnosisCode2(String admissionDiagnosisCode2)
	{
		this.admissionDiagnosisCode2 = admissionDiagnosisCode2;
	}

	public String getAdmissionDiagnosisCode3()
	{
		return admissionDiagnosisCode3;
	}

	public void setAdmissionDiagnosisCode3(String admissionDiagnosisCode3)
	{
		this.admissionDiagnosisCode3 = admissionDiagnosisCode3;
	}

	public String getAdmissionDiagnosisCode4()
	{
		return admissionDiagnosisCode4;
	}

	public void setAdmissionDiagnosisCode4(String admissionDiagnosisCode4)
	{
		this.admissionDiagnosisCode4 = admissionDiagnosisCode4;
	}

	public String getAdmissionProcedureCode1()
	{
		return admissionProcedureCode1;
	}

	public void setAdmissionProcedureCode1(String admissionProcedureCode1)
	{
		this.admissionProcedureCode1 = admissionProcedureCode1;
	}

	public String getAdmissionProcedureCode2()
	{
		return admissionProcedureCode2;
	}

	public void setAdmissionProcedureCode2(String admissionProcedureCode2)
	{
		this.admissionProcedureCode2 = admissionProcedureCode2;
	}

	public String getAdmissionProcedureCode3()
	{
		return admissionProcedureCode3;
	}

	public void setAdmissionProcedureCode3(String admissionProcedureCode3)
	{
		this.admissionProcedureCode3 = admissionProcedureCode3;
	}

	public String getAdmissionProcedureCode4()
	{
		return admissionProcedureCode4;
	}

	public void setAdmissionProcedureCode4(String admissionProcedureCode4)
	{
		this.admissionProcedureCode4 = admissionProcedureCode4;
	}

	public String getAdmissionDsm1()
	{
		return admissionDsm1;
	}

	public void setAdmissionDsm1(String admissionDsm1)
	{
		this.admissionDsm1 = admissionDsm1;
	}

	public String getAdmissionDsm2()
	{
		return admissionDsm2;
	}

	public void setAdmissionDsm2(String admissionDsm2)
	{
		this.admissionDsm2 = admissionDsm2;
	}

	public String getAdmissionDsm3()
	{
		return admissionDsm3;
	}

	public void setAdmissionDsm3(String admissionDsm3)
	{
		this.admissionDsm3 = admissionDsm3;
	}

	public String getAdmissionDsm4()
	{
		return admissionDsm4;
	}

	public void setAdmissionDsm4(String admissionDsm4)
	{
		this.admissionDsm4 = admissionDsm4;
	}

	public String getDrgAdmission()
	{
		return drgAdmission;
	}

	public void setDrgAdmission(String drgAdmission)
	{
		this.drgAdmission = drgAdmission;
	}

	public String getDischargeDiagnosis1()
	{
		return dischargeDiagnosis1;
	}

	public void setDischargeDiagnosis1(String dischargeDiagnosis1)
	{
		this.dischargeDiagnosis1 = dischargeDiagnosis1;
	}

	public String getDischargeDiagnosis2()
	{
		return dischargeDiagnosis2;
	}

	public void setDischargeDiagnosis2(String dischargeDiagnosis2)
	{
		this.dischargeDiagnosis2 = dischargeDiagnosis2;
	}

	public String getDischargeDiagnosis3()
	{
		return dischargeDiagnosis3;
	}

	public void setDischargeDiagnosis3(String dischargeDiagnosis3)
	{
		this.dischargeDiagnosis3 = dischargeDiagnosis3;
	}

	public String getDischargeDiagnosis4()
	{
		return dischargeDiagnosis4;
	}

	public void setDischargeDiagnosis4(String dischargeDiagnosis4)
	{
		this.dischargeDiagnosis4 = dischargeDiagnosis4;
	}

	public String getDischargeDsm1()
	{
		return dischargeDsm1;
	}

	public void setDischargeDsm1(String dischargeDsm1)
	{
		this.dischargeDsm1 = dischargeDsm1;
	}

	public String getDischargeDsm2()
	{
		return dischargeDsm2;
	}

	public void setDischargeDsm2(String dischargeDsm2)
	{
		this.dischargeDsm2 = dischargeDsm2;
	}

	public String getDischargeDsm3()
	{
		return dischargeDsm3;
	}

	public void setDischargeDsm3(String dischargeDsm3)
	{
		this.dischargeDsm3 = dischargeDsm3;
	}

	public String getDischargeDsm4()
	{
		return dischargeDsm4;
	}

	public void setDischargeDsm4(String dischargeDsm4)
	{
		this.dischargeDsm4 = dischargeDsm4;
	}

	public String getDrgDischarge()
	{
		return drgDischarge;
	}

	public void setDrgDischarge(String drgDischarge)
	{
		this.drgDischarge = drgDischarge;
	}

	public String getActualAdmissionDateAndTimeAsString()
	{
		return actualAdmissionDateAndTimeAsString;
	}

	public void setActualAdmissionDateAndTimeAsString(String actualAdmissionDateAndTimeAsString)
	{
		this.actualAdmissionDateAndTimeAsString = actualAdmissionDateAndTimeAsString;
	}

	public String getAuthorizedAdmissionDateAsString()
	{
		return authorizedAdmissionDateAsString;
	}

	public void setAuthorizedAdmissionDateAsString(String authorizedAdmissionDateAsString)
	{
		this.authorizedAdmissionDateAsString = authorizedAdmissionDateAsString;
	}

	public ArrayList<AdmissionEventDaysDTO> getAdmissionEventDaysList()
	{
		return admissionEventDaysList;
	}

	public void setAdmissionEventDaysList(ArrayList<AdmissionEventDaysDTO> admissionEventDaysList)
	{
		this.admissionEventDaysList = admissionEventDaysList;
	}

	public String getActualDischargeDateAndTimeAsString()
	{
		return actualDischargeDateAndTimeAsString;
	}

	public void setActualDischargeDateAndTimeAsString(String actualDischargeDateAndTimeAsString)
	{
		this.actualDischargeDateAndTimeAsString = actualDischargeDateAndTimeAsString;
	}

	public String getUserAdmissionNote4()
	{
		return userAdmissionNote4;
	}

	public void setUserAdmissionNote4(String userAdmissionNote4)
	{
		this.userAdmissionNote4 = userAdmissionNote4;
	}

	public String getNotificationDateAndTimeAsString()
	{
		return notificationDateAndTimeAsString;
	}

	public void setNotificationDateAndTimeAsString(String notificationDateAndTimeAsString)
	{
		this.notificationDateAndTimeAsString = notificationDateAndTimeAsString;
	}

	public Date getDecisionSentDate()
	{
		return decisionSentDate;
	}

	public void setDecisionSentDate(Date decisionSentDate)
	{
		this.decisionSentDate = decisionSentDate;
	}

	public Date getDecisionSentDateTime()
	{
		return decisionSentDateTime;
	}

	public void setDecisionSentDateTime(Date decisionSentDateTime)
	{
		this.decisionSentDateTime = decisionSentDateTime;
	}

	public String getDecisionDateSendDateAndTimeAsString()
	{
		return decisionDateSendDateAndTimeAsString;
	}

	public void setDecisionDateSendDateAndTimeAsString(String decisionDateSendDateAndTimeAsString)
	{
		this.decisionDateSendDateAndTimeAsString = decisionDateSendDateAndTimeAsString;
	}

	public Integer getDecisionMadeByCcmsId()
	{
		return decisionMadeByCcmsId;
	}

	public void setDecisionMadeByCcmsId(Integer decisionMadeByCcmsId)
	{
		this.decisionMadeByCcmsId = decisionMadeByCcmsId;
	}

	public String getUserAdmissionNote3()
	{
		return userAdmissionNote3;
	}

	public void setUserAdmissionNote3(String userAdmissionNote3)
	{
		this.userAdmissionNote3 = userAdmissionNote3;
	}

	public Date getAuthorizedAdmissionDateTime()
	{
		return authorizedAdmissionDateTime;
	}

	public void setAuthorizedAdmissionDateTime(Date authorizedAdmissionDateTime)
	{
		this.authorizedAdmissionDateTime = authorizedAdmissionDateTime;
	}

	public String getTargetDischargeDateAsString()
	{
		return targetDischargeDateAsString;
	}

	public void setTargetDischargeDateAsString(String targetDischargeDateAsString)
	{
		this.targetDischargeDateAsString = targetDischargeDateAsString;
	}

	public Integer getTargetLOS()
	{
		return targetLOS;
	}

	public void setTargetLOS(Integer targetLOS)
	{
		this.targetLOS = targetLOS;
	}

	public Integer getAuthorizedLOS()
	{
		return authorizedLOS;
	}

	public void setAuthorizedLOS(Integer authorizedLOS)
	{
		this.authorizedLOS = authorizedLOS;
	}

	public Integer getRequestedLOS()
	{
		return requestedLOS;
	}

	public void setRequestedLOS(Integer requestedLOS)
	{
		this.requestedLOS = requestedLOS;
	}

	public String getAdmissionType()
	{
		return admissionType;
	}

	public void setAdmissionType(String admissionType)
	{
		this.admissionType = admissionType;
	}

	public String getAdmissionSource()
	{
		return admissionSource;
	}

	public void setAdmissionSource(String admissionSource)
	{
		this.admissionSource = admissionSource;
	}

	public String getAdmissionReason()
	{
		return admissionReason;
	}

	public void setAdmissionReason(String admissionReason)
	{
		this.admissionReason = admissionReason;
	}

	public Boolean getIsReadmission()
	{
		return isReadmission;
	}

	public void setIsReadmission(Boolean isReadmission)
	{
		this.isReadmission = isReadmission;
	}

	public String getUserAdmission1()
	{
		return userAdmission1;
	}

	public void setUserAdmission1(String userAdmission1)
	{
		this.userAdmission1 = userAdmission1;
	}

	public String getProcedure1DateAsString()
	{
		return procedure1DateAsString;
	}

	public void setProcedure1DateAsString(String procedure1DateAsString)
	{
		this.procedure1DateAsString = procedure1DateAsString;
	}

	public String getUserAdmission5()
	{
		return userAdmission5;
	}

	public void setUserAdmission5(String userAdmission5)
	{
		this.userAdmission5 = userAdmission5;
	}

	public String getUserAdmission6()
	{
		return userAdmission6;
	}

	public void setUserAdmission6(String userAdmission6)
	{
		this.userAdmission6 = userAdmission6;
	}

	public Integer getFacilityAddrSeq()
	{
		return facilityAddrSeq;
	}

	public void setFacilityAddrSeq(Integer facilityAddrSeq)
	{
		this.facilityAddrSeq = facilityAddrSeq;
	}

	public Integer getAdmittingProviderAddrSeq()
	{
		return admittingProviderAddrSeq;
	}

	public void setAdmittingProviderAddrSeq(Integer admittingProviderAddrSeq)
	{
		this.admittingProviderAddrSeq = admittingProviderAddrSeq;
	}

	public Integer getAttendingProviderAddrSeq()
	{
		return attendingProviderAddrSeq;
	}

	public void setAttendingProviderAddrSeq(Integer attendingProviderAddrSeq)
	{
		this.attendingProviderAddrSeq = attendingProviderAddrSeq;
	}

	public BigDecimal getDrgAdmissionCost()
	{
		return drgAdmissionCost;
	}

	public void setDrgAdmissionCost(BigDecimal drgAdmissionCost)
	{
		this.drgAdmissionCost = drgAdmissionCost;
	}

	public BigDecimal getProcedureCost1()
	{
		return procedureCost1;
	}

	public void setProcedureCost1(BigDecimal procedureCost1)
	{
		this.procedureCost1 = procedureCost1;
	}

	public String getProcedureStatus1()
	{
		return procedureStatus1;
	}

	public void setProcedureStatus1(String procedureStatus1)
	{
		this.procedureStatus1 = procedureStatus1;
	}

	public BigDecimal getProcedureCost2()
	{
		return procedureCost2;
	}

	public void setProcedureCost2(BigDecimal procedureCost2)
	{
		this.procedureCost2 = procedureCost2;
	}

	public String getProcedureStatus2()
	{
		return procedureStatus2;
	}

	public void setProcedureStatus2(String procedureStatus2)
	{
		this.procedureStatus2 = procedureStatus2;
	}

	public BigDecimal getProcedureCost3()
	{
		return procedureCost3;
	}

	public void setProcedureCost3(BigDecimal procedureCost3)
	{
		this.procedureCost3 = procedureCost3;
	}

	public String getProcedureStatus3()
	{
		return procedureStatus3;
	}

	public void setProcedureStatus3(String procedureStatus3)
	{
		this.procedureStatus3 = procedureStatus3;
	}

	public BigDecimal getProcedureCost4()
	{
		return procedureCost4;
	}

	public void setProcedureCost4(BigDecimal procedureCost4)
	{
		this.procedureCost4 = procedureCost4;
	}

	public String getProcedureStatus4()
	{
		return procedureStatus4;
	}

	public void setProcedureStatus4(String procedureStatus4)
	{
		this.procedureStatus4 = procedureStatus4;
	}

	public String getProcedure2DateAsString()
	{
		return procedure2DateAsString;
	}

	public void setProcedure2DateAsString(String procedure2DateAsString)
	{
		this.procedure2DateAsString = procedure2DateAsString;
	}

	public String getProcedure3DateAsString()
	{
		return procedure3DateAsString;
	}

	public void setProcedure3DateAsString(String procedure3DateAsString)
	{
		this.procedure3DateAsString = procedure3DateAsString;
	}

	public String getProcedure4DateAsString()
	{
		return procedure4DateAsString;
	}

	public void setProcedure4DateAsString(String procedure4DateAsString)
	{
		this.procedure4DateAsString = procedure4DateAsString;
	}

	public String getLosAdmissionDiagnosis()
	{
		return losAdmissionDiagnosis;
	}

	public void setLosAdmissionDiagnosis(String losAdmissionDiagnosis)
	{
		this.losAdmissionDiagnosis = losAdmissionDiagnosis;
	}

	public String getPatientRoom()
	{
		return patientRoom;
	}

	public void setPatientRoom(String patientRoom)
	{
		this.patientRoom = patientRoom;
	}

	public String getFacilityMRN()
	{
		return facilityMRN;
	}

	public void setFacilityMRN(String facilityMRN)
	{
		this.facilityMRN = facilityMRN;
	}

	public String getUserAdmission7()
	{
		return userAdmission7;
	}

	public void setUserAdmission7(String userAdmission7)
	{
		this.userAdmission7 = userAdmission7;
	}

	public String getUserAdmissionNote5()
	{
		return userAdmissionNote5;
	}

	public void setUserAdmissionNote5(String userAdmissionNote5)
	{
		this.userAdmissionNote5 = userAdmissionNote5;
	}

	public Integer getApprovedClinicalDays()
	{
		return approvedClinicalDays;
	}

	public void setApprovedClinicalDays(Integer approvedClinicalDays)
	{
		this.approvedClinicalDays = approvedClinicalDays;
	}

	public Integer getDeniedClinicalDays()
	{
		return deniedClinicalDays;
	}

	public void setDeniedClinicalDays(Integer deniedClinicalDays)
	{
		this.deniedClinicalDays = deniedClinicalDays;
	}

	public Integer getApprovedFinancialDays()
	{
		return approvedFinancialDays;
	}

	public void setApprovedFinancialDays(Integer approvedFinancialDays)
	{
		this.approvedFinancialDays = approvedFinancialDays;
	}

	public Integer getDeniedFinancialDays()
	{
		return deniedFinancialDays;
	}

	public void setDeniedFinancialDays(Integer deniedFinancialDays)
	{
		this.deniedFinancialDays = deniedFinancialDays;
	}

	public BigDecimal getStopLoss()
	{
		return stopLoss;
	}

	public void setStopLoss(BigDecimal stopLoss)
	{
		this.stopLoss = stopLoss;
	}

	public String getUserAdmission2()
	{
		return userAdmission2;
	}

	public void setUserAdmission2(String userAdmission2)
	{
		this.userAdmission2 = userAdmission2;
	}

	public String getUserAdmission3()
	{
		return userAdmission3;
	}

	public void setUserAdmission3(String userAdmission3)
	{
		this.userAdmission3 = userAdmission3;
	}

	public String getUserAdmission4()
	{
		return userAdmission4;
	}

	public void setUserAdmission4(String userAdmission4)
	{
		this.userAdmission4 = userAdmission4;
	}

	public String getDischargeStatus()
	{
		return dischargeStatus;
	}

	public void setDischargeStatus(String dischargeStatus)
	{
		this.dischargeStatus = dischargeStatus;
	}

	public String getUserAdmissionNote1()
	{
		return userAdmissionNote1;
	}

	public void setUserAdmissionNote1(String userAdmissionNote1)
	{
		this.userAdmissionNote1 = userAdmissionNote1;
	}

	public String getUserAdmissionNote2()
	{
		return userAdmissionNote2;
	}

	public void setUserAdmissionNote2(String userAdmissionNote2)
	{
		this.userAdmissionNote2 = userAdmissionNote2;
	}

	public String getVarianceReason()
	{
		return varianceReason;
	}

	public void setVarianceReason(String varianceReason)
	{
		this.varianceReason = varianceReason;
	}

	public String getEstimatedCost()
	{
		return estimatedCost;
	}

	public void setEstimatedCost(String estimatedCost)
	{
		this.estimatedCost = estimatedCost;
	}

	public Integer getActualLOS()
	{
		return actualLOS;
	}

	public void setActualLOS(Integer actualLOS)
	{
		this.actualLOS = actualLOS;
	}

	public String getLastApprovedDayAsString()
	{
		return lastApprovedDayAsString;
	}

	public void setLastApprovedDayAsString(String lastApprovedDayAsString)
	{
		this.lastApprovedDayAsString = lastApprovedDayAsString;
	}

	public String getEventStatusType()
	{
		return eventStatusType;
	}

	public void setEventStatusType(String eventStatusType)
	{
		this.eventStatusType = eventStatusType;
	}

	public Integer getAdmissionDiagnosisCode1LOS()
	{
		return admissionDiagnosisCode1LOS;
	}

	public void setAdmissionDiagnosisCode1LOS(Integer admissionDiagnosisCode1LOS)
	{
		this.admissionDiagnosisCode1LOS = admissionDiagnosisCode1LOS;
	}

	public Integer getAdmissionDiagnosisCode2LOS()
	{
		return admissionDiagnosisCode2LOS;
	}

	public void setAdmissionDiagnosisCode2LOS(Integer admissionDiagnosisCode2LOS)
	{
		this.admissionDiagnosisCode2LOS = admissionDiagnosisCode2LOS;
	}

	public Integer getAdmissionDiagnosisCode3LOS()
	{
		return admissionDiagnosisCode3LOS;
	}

	public void setAdmissionDiagnosisCode3LOS(Integer admissionDiagnosisCode3LOS)
	{
		this.admissionDiagnosisCode3LOS = admissionDiagnosisCode3LOS;
	}

	public Integer getAdmissionDiagnosisCode4LOS()
	{
		return admissionDiagnosisCode4LOS;
	}

	public void setAdmissionDiagnosisCode4LOS(Integer admissionDiagnosisCode4LOS)
	{
		this.admissionDiagnosisCode4LOS = admissionDiagnosisCode4LOS;
	}
}
