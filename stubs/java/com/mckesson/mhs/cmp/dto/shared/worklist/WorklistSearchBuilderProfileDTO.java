/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain holder for WorklistSearchBuilderProfile.
 */
public class WorklistSearchBuilderProfileDTO implements WorklistSearchBuilderProfile, Serializable
{
	private ArrayList<CaseTypeLookupDTO> caseTypeList;
	private ArrayList<CaseStatusLookupDTO> caseStatusList;
	private ArrayList<ConditionLookupDTO> conditionList;
	private ArrayList<BenefitPlanLookupDTO> healthPlanList;
	private ArrayList<MemberDemographicsProfileuserMember1DTO> userMember1List;
	private ArrayList<ProgramLookupDTO> programList;
	private ArrayList<RiskLevelIdentifierDTO> riskList;
	private ArrayList<ReminderTypeLookupDTO> reminderTypeList;
	private ArrayList<ReminderTypeLookupDTO> interventionReminderTypeList;
	private ArrayList<ReminderStatusLookupDTO> reminderStatusList;
	private ArrayList<ReminderPriorityLookupDTO> reminderPriorityList;

	public ArrayList<CaseTypeLookupDTO> getCaseTypeList()
	{
		return caseTypeList;
	}

	public void setCaseTypeList(ArrayList<CaseTypeLookupDTO> caseTypeList)
	{
		this.caseTypeList = caseTypeList;
	}

	public ArrayList<CaseStatusLookupDTO> getCaseStatusList()
	{
		return caseStatusList;
	}

	public void setCaseStatusList(ArrayList<CaseStatusLookupDTO> caseStatusList)
	{
		this.caseStatusList = caseStatusList;
	}

	public ArrayList<ConditionLookupDTO> getConditionList()
	{
		return conditionList;
	}

	public void setConditionList(ArrayList<ConditionLookupDTO> conditionList)
	{
		this.conditionList = conditionList;
	}

	public ArrayList<BenefitPlanLookupDTO> getHealthPlanList()
	{
		return healthPlanList;
	}

	public void setHealthPlanList(ArrayList<BenefitPlanLookupDTO> healthPlanList)
	{
		this.healthPlanList = healthPlanList;
	}

	public ArrayList<MemberDemographicsProfileuserMember1DTO> getUserMember1List()
	{
		return userMember1List;
	}

	public void setUserMember1List(ArrayList<MemberDemographicsProfileuserMember1DTO> userMember1List)
	{
		this.userMember1List = userMember1List;
	}

	public ArrayList<ProgramLookupDTO> getProgramList()
	{
		return programList;
	}

	public void setProgramList(ArrayList<ProgramLookupDTO> programList)
	{
		this.programList = programList;
	}

	public ArrayList<RiskLevelIdentifierDTO> getRiskList()
	{
		return riskList;
	}

	public void setRiskList(ArrayList<RiskLevelIdentifierDTO> riskList)
	{
		this.riskList = riskList;
	}

	public ArrayList<ReminderTypeLookupDTO> getReminderTypeList()
	{
		return reminderTypeList;
	}

	public void setReminderTypeList(ArrayList<ReminderTypeLookupDTO> reminderTypeList)
	{
		this.reminderTypeList = reminderTypeList;
	}

	public ArrayList<ReminderTypeLookupDTO> getInterventionReminderTypeList()
	{
		return interventionReminderTypeList;
	}

	public void setInterventionReminderTypeList(ArrayList<ReminderTypeLookupDTO> interventionReminderTypeList)
	{
		this.interventionReminderTypeList = interventionReminderTypeList;
	}

	public ArrayList<ReminderStatusLookupDTO> getReminderStatusList()
	{
		return reminderStatusList;
	}

	public void setReminderStatusList(ArrayList<ReminderStatusLookupDTO> reminderStatusList)
	{
		this.reminderStatusList = reminderStatusList;
	}

	public ArrayList<ReminderPriorityLookupDTO> getReminderPriorityList()
	{
		return reminderPriorityList;
	}

	public void setReminderPriorityList(ArrayList<ReminderPriorityLookupDTO> reminderPriorityList)
	{
		this.reminderPriorityList = reminderPriorityList;
	}
}
