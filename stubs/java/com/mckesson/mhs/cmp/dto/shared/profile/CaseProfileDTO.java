/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Choices for the case screen: case types, statuses, triggers, managers, teams, care and risk
 * levels, and the consent categories each case type needs.
 */
public class CaseProfileDTO implements Model, Serializable
{
	private ArrayList<CareLevelLookupDTO> careLevelLookupList;
	private ArrayList<CaseManagerLookupDTO> caseManagerLookupList;
	private ArrayList<CaseStatusLookupDTO> caseStatusLookupList;
	private ArrayList<CaseTriggerLookupDTO> caseTriggerLookupList;
	private HashMap<String, ArrayList<String>> caseTypeConsentCategories;
	private ArrayList<CaseTypeLookupDTO> caseTypeLookupList;
	private ArrayList<CloseReasonLookupDTO> closeReasonLookupList;
	private ArrayList<ProgramMemberCaseLookupDTO> memberProgramForCaseList;
	private ArrayList<RiskLevelLookupDTO> riskLevelLookupList;
	private ArrayList<StratGroupLookupDTO> stratGroupLookupList;
	private ArrayList<TeamLookupDTO> teamLookupList;
	private ArrayList<UserCaseLookupDTO> userCase1LookupList;
	private ArrayList<UserCaseLookupDTO> userCase2LookupList;

	public ArrayList<CareLevelLookupDTO> getCareLevelLookupList()
	{
		return careLevelLookupList;
	}

	public void setCareLevelLookupList(ArrayList<CareLevelLookupDTO> careLevelLookupList)
	{
		this.careLevelLookupList = careLevelLookupList;
	}

	public ArrayList<CaseManagerLookupDTO> getCaseManagerLookupList()
	{
		return caseManagerLookupList;
	}

	public void setCaseManagerLookupList(ArrayList<CaseManagerLookupDTO> caseManagerLookupList)
	{
		this.caseManagerLookupList = caseManagerLookupList;
	}

	public ArrayList<CaseStatusLookupDTO> getCaseStatusLookupList()
	{
		return caseStatusLookupList;
	}

	public void setCaseStatusLookupList(ArrayList<CaseStatusLookupDTO> caseStatusLookupList)
	{
		this.caseStatusLookupList = caseStatusLookupList;
	}

	public ArrayList<CaseTriggerLookupDTO> getCaseTriggerLookupList()
	{
		return caseTriggerLookupList;
	}

	public void setCaseTriggerLookupList(ArrayList<CaseTriggerLookupDTO> caseTriggerLookupList)
	{
		this.caseTriggerLookupList = caseTriggerLookupList;
	}

	public HashMap<String, ArrayList<String>> getCaseTypeConsentCategories()
	{
		return caseTypeConsentCategories;
	}

	public void setCaseTypeConsentCategories(HashMap<String, ArrayList<String>> caseTypeConsentCategories)
	{
		this.caseTypeConsentCategories = caseTypeConsentCategories;
	}

	public ArrayList<CaseTypeLookupDTO> getCaseTypeLookupList()
	{
		return caseTypeLookupList;
	}

	public void setCaseTypeLookupList(ArrayList<CaseTypeLookupDTO> caseTypeLookupList)
	{
		this.caseTypeLookupList = caseTypeLookupList;
	}

	public ArrayList<CloseReasonLookupDTO> getCloseReasonLookupList()
	{
		return closeReasonLookupList;
	}

	public void setCloseReasonLookupList(ArrayList<CloseReasonLookupDTO> closeReasonLookupList)
	{
		this.closeReasonLookupList = closeReasonLookupList;
	}

	public ArrayList<ProgramMemberCaseLookupDTO> getMemberProgramForCaseList()
	{
		return memberProgramForCaseList;
	}

	public void setMemberProgramForCaseList(ArrayList<ProgramMemberCaseLookupDTO> memberProgramForCaseList)
	{
		this.memberProgramForCaseList = memberProgramForCaseList;
	}

	public ArrayList<RiskLevelLookupDTO> getRiskLevelLookupList()
	{
		return riskLevelLookupList;
	}

	public void setRiskLevelLookupList(ArrayList<RiskLevelLookupDTO> riskLevelLookupList)
	{
		this.riskLevelLookupList = riskLevelLookupList;
	}

	public ArrayList<StratGroupLookupDTO> getStratGroupLookupList()
	{
		return stratGroupLookupList;
	}

	public void setStratGroupLookupList(ArrayList<StratGroupLookupDTO> stratGroupLookupList)
	{
		this.stratGroupLookupList = stratGroupLookupList;
	}

	public ArrayList<TeamLookupDTO> getTeamLookupList()
	{
		return teamLookupList;
	}

	public void setTeamLookupList(ArrayList<TeamLookupDTO> teamLookupList)
	{
		this.teamLookupList = teamLookupList;
	}

	public ArrayList<UserCaseLookupDTO> getUserCase1LookupList()
	{
		return userCase1LookupList;
	}

	public void setUserCase1LookupList(ArrayList<UserCaseLookupDTO> userCase1LookupList)
	{
		this.userCase1LookupList = userCase1LookupList;
	}

	public ArrayList<UserCaseLookupDTO> getUserCase2LookupList()
	{
		return userCase2LookupList;
	}

	public void setUserCase2LookupList(ArrayList<UserCaseLookupDTO> userCase2LookupList)
	{
		this.userCase2LookupList = userCase2LookupList;
	}
}
