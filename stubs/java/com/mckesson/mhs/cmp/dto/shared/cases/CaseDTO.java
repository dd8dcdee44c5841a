/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Plain holder for a case of a member.
 */
public class CaseDTO implements HasLocking, Model
{
	private boolean caseClosed;
	private boolean caseDeactivated;
	private Date rowCreatedDate;
	private Integer primaryCaseManagerId;
	private Integer caseSeq;
	private String memberId;
	private Boolean whetherToTransferReminders = Boolean.FALSE;
	private Boolean whetherToRemoveReminders = Boolean.FALSE;
	private String closeDateAsString;
	private String reminderSubject;
	private String primaryProviderId;
	private String specialist1Id;
	private String specialist2Id;
	private String caseStatusId;
	private String caseDescription;
	private String careLevelId;
	private String caseTriggerId;
	private String riskLevelId;
	private String userCase1Id;
	private BigDecimal caseCost;
	private BigDecimal caseSavings;
	private Integer teamId;
	private String primaryCaseManagerName;
	private String userCaseNote;
	private String closeReasonDesc;
	private String caseTypeId;
	private Integer caseReference;
	private String caseTypeDescription;
	private String caseManagerTreatmentPlan;
	private String medicalTreatmentPlan;
	private Integer codeVersion;
	private String diagnosis1;
	private String diagnosis2;
	private String diagnosis3;
	private String diagnosis4;
	private String treatmentStartDateAsString;
	private String originalCaseClosedDateAsString;
	private ArrayList<CaseStratificationGroupDTO> caseStratificationList = new ArrayList<CaseStratificationGroupDTO>();
	private ArrayList<ProgramMemberDTO> memberProgramAssociatedList = new ArrayList<ProgramMemberDTO>();
	private Boolean hasReviewRequest;
	private UserProfile lockOwner;
	private String closeReasonId;
	private Boolean isCaseManagerChanged;
	private String primaryProviderAddrSeq;
	private String specialist1AddrSeq;
	private String specialist2AddrSeq;
	private String clientCode;
	private ArrayList<LockDTO> lockList = new ArrayList<LockDTO>();

	public boolean isCaseClosed()
	{
		return caseClosed;
	}

	public void setCaseClosed(boolean caseClosed)
	{
		this.caseClosed = caseClosed;
	}

	public boolean isCaseDeactivated()
	{
		return caseDeactivated;
	}

	public void setCaseDeactivated(boolean caseDeactivated)
	{
		this.caseDeactivated = caseDeactivated;
	}

	public Date getRowCreatedDate()
	{
		return rowCreatedDate;
	}

	public void setRowCreatedDate(Date rowCreatedDate)
	{
		this.rowCreatedDate = rowCreatedDate;
	}

	public Integer getPrimaryCaseManagerId()
	{
		return primaryCaseManagerId;
	}

	public void setPrimaryCaseManagerId(Integer primaryCaseManagerId)
	{
		this.primaryCaseManagerId = primaryCaseManagerId;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Boolean getWhetherToTransferReminders()
	{
		return whetherToTransferReminders;
	}

	public void setWhetherToTransferReminders(Boolean whetherToTransferReminders)
	{
		this.whetherToTransferReminders = whetherToTransferReminders;
	}

	public Boolean getWhetherToRemoveReminders()
	{
		return whetherToRemoveReminders;
	}

	public void setWhetherToRemoveReminders(Boolean whetherToRemoveReminders)
	{
		this.whetherToRemoveReminders = whetherToRemoveReminders;
	}

	public String getCloseDateAsString()
	{
		return closeDateAsString;
	}

	public void setCloseDateAsString(String closeDateAsString)
	{
		this.closeDateAsString = closeDateAsString;
	}

	public String getReminderSubject()
	{
		return reminderSubject;
	}

	public void setReminderSubject(String reminderSubject)
	{
		this.reminderSubject = reminderSubject;
	}

	public String getPrimaryProviderId()
	{
		return primaryProviderId;
	}

	public void setPrimaryProviderId(String primaryProviderId)
	{
		this.primaryProviderId = primaryProviderId;
	}

	public String getSpecialist1Id()
	{
		return specialist1Id;
	}

	public void setSpecialist1Id(String specialist1Id)
	{
		this.specialist1Id = specialist1Id;
	}

	public String getSpecialist2Id()
	{
		return specialist2Id;
	}

	public void setSpecialist2Id(String specialist2Id)
	{
		this.specialist2Id = specialist2Id;
	}

	public String getCaseStatusId()
	{
		return caseStatusId;
	}

	public void setCaseStatusId(String caseStatusId)
	{
		this.caseStatusId = caseStatusId;
	}

	public String getCaseDescription()
	{
		return caseDescription;
	}

	public void setCaseDescription(String caseDescription)
	{
		this.caseDescription = caseDescription;
	}

	public String getCareLevelId()
	{
		return careLevelId;
	}

	public void setCareLevelId(String careLevelId)
	{
		this.careLevelId = careLevelId;
	}

	public String getCaseTriggerId()
	{
		return caseTriggerId;
	}

	public void setCaseTriggerId(String caseTriggerId)
	{
		this.caseTriggerId = caseTriggerId;
	}

	public String getRiskLevelId()
	{
		return riskLevelId;
	}

	public void setRiskLevelId(String riskLevelId)
	{
		this.riskLevelId = riskLevelId;
	}

	public String getUserCase1Id()
	{
		return userCase1Id;
	}

	public void setUserCase1Id(String userCase1Id)
	{
		this.userCase1Id = userCase1Id;
	}

	public BigDecimal getCaseCost()
	{
		return caseCost;
	}

	public void setCaseCost(BigDecimal caseCost)
	{
		this.caseCost = caseCost;
	}

	public BigDecimal getCaseSavings()
	{
		return caseSavings;
	}

	public void setCaseSavings(BigDecimal caseSavings)
	{
		this.caseSavings = caseSavings;
	}

	public Integer getTeamId()
	{
		return teamId;
	}

	public void setTeamId(Integer teamId)
	{
		this.teamId = teamId;
	}

	public String getPrimaryCaseManagerName()
	{
		return primaryCaseManagerName;
	}

	public void setPrimaryCaseManagerName(String primaryCaseManagerName)
	{
		this.primaryCaseManagerName = primaryCaseManagerName;
	}

	public String getUserCaseNote()
	{
		return userCaseNote;
	}

	public void setUserCaseNote(String userCaseNote)
	{
		this.userCaseNote = userCaseNote;
	}

	public String getCloseReasonDesc()
	{
		return closeReasonDesc;
	}

	public void setCloseReasonDesc(String closeReasonDesc)
	{
		this.closeReasonDesc = closeReasonDesc;
	}

	public String getCaseTypeId()
	{
		return caseTypeId;
	}

	public void setCaseTypeId(String caseTypeId)
	{
		this.caseTypeId = caseTypeId;
	}

	public Integer getCaseReference()
	{
		return caseReference;
	}

	public void setCaseReference(Integer caseReference)
	{
		this.caseReference = caseReference;
	}

	public String getCaseTypeDescription()
	{
		return caseTypeDescription;
	}

	public void setCaseTypeDescription(String caseTypeDescription)
	{
		this.caseTypeDescription = caseTypeDescription;
	}

	public String getCaseManagerTreatmentPlan()
	{
		return caseManagerTreatmentPlan;
	}

	public void setCaseManagerTreatmentPlan(String caseManagerTreatmentPlan)
	{
		this.caseManagerTreatmentPlan = caseManagerTreatmentPlan;
	}

	public String getMedicalTreatmentPlan()
	{
		return medicalTreatmentPlan;
	}

	public void setMedicalTreatmentPlan(String medicalTreatmentPlan)
	{
		this.medicalTreatmentPlan = medicalTreatmentPlan;
	}

	public Integer getCodeVersion()
	{
		return codeVersion;
	}

	public void setCodeVersion(Integer codeVersion)
	{
		this.codeVersion = codeVersion;
	}

	public String getDiagnosis1()
	{
		return diagnosis1;
	}

	public void setDiagnosis1(String diagnosis1)
	{
		this.diagnosis1 = diagnosis1;
	}

	public String getDiagnosis2()
	{
		return diagnosis2;
	}

	public void setDiagnosis2(String diagnosis2)
	{
		this.diagnosis2 = diagnosis2;
	}

	public String getDiagnosis3()
	{
		return diagnosis3;
	}

	public void setDiagnosis3(String diagnosis3)
	{
		this.diagnosis3 = diagnosis3;
	}

	public String getDiagnosis4()
	{
		return diagnosis4;
	}

	public void setDiagnosis4(String diagnosis4)
	{
		this.diagnosis4 = diagnosis4;
	}

	public String getTreatmentStartDateAsString()
	{
		return treatmentStartDateAsString;
	}

	public void setTreatmentStartDateAsString(String treatmentStartDateAsString)
	{
		this.treatmentStartDateAsString = treatmentStartDateAsString;
	}

	public String getOriginalCaseClosedDateAsString()
	{
		return originalCaseClosedDateAsString;
	}

	public void setOriginalCaseClosedDateAsString(String originalCaseClosedDateAsString)
	{
		this.originalCaseClosedDateAsString = originalCaseClosedDateAsString;
	}

	public ArrayList<CaseStratificationGroupDTO> getCaseStratificationList()
	{
		return caseStratificationList;
	}

	public void setCaseStratificationList(ArrayList<CaseStratificationGroupDTO> caseStratificationList)
	{
		this.caseStratificationList = caseStratificationList;
	}

	public ArrayList<ProgramMemberDTO> getMemberProgramAssociatedList()
	{
		return memberProgramAssociatedList;
	}

	public void setMemberProgramAssociatedList(ArrayList<ProgramMemberDTO> memberProgramAssociatedList)
	{
		this.memberProgramAssociatedList = memberProgramAssociatedList;
	}

	public Boolean getHasReviewRequest()
	{
		return hasReviewRequest;
	}

	public void setHasReviewRequest(Boolean hasReviewRequest)
	{
		this.hasReviewRequest = hasReviewRequest;
	}

	public UserProfile getLockOwner()
	{
		return lockOwner;
	}

	public void setLockOwner(UserProfile lockOwner)
	{
		this.lockOwner = lockOwner;
	}

	public String getCloseReasonId()
	{
		return closeReasonId;
	}

	public void setCloseReasonId(String closeReasonId)
	{
		this.closeReasonId = closeReasonId;
	}

	public Boolean getIsCaseManagerChanged()
	{
		return isCaseManagerChanged;
	}

	public void setIsCaseManagerChanged(Boolean isCaseManagerChanged)
	{
		this.isCaseManagerChanged = isCaseManagerChanged;
	}

	public String getPrimaryProviderAddrSeq()
	{
		return primaryProviderAddrSeq;
	}

	public void setPrimaryProviderAddrSeq(String primaryProviderAddrSeq)
	{
		this.primaryProviderAddrSeq = primaryProviderAddrSeq;
	}

	public String getSpecialist1AddrSeq()
	{
		return specialist1AddrSeq;
	}

	public void setSpecialist1AddrSeq(String specialist1AddrSeq)
	{
		this.specialist1AddrSeq = specialist1AddrSeq;
	}

	public String getSpecialist2AddrSeq()
	{
		return specialist2AddrSeq;
	}

	public void setSpecialist2AddrSeq(String specialist2AddrSeq)
	{
		this.specialist2AddrSeq = specialist2AddrSeq;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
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
