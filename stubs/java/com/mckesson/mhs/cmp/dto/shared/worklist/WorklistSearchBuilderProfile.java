/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile, which cannot be had.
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
import java.util.ArrayList;

/**
 * The choices offered by the worklist search builder.
 */
public interface WorklistSearchBuilderProfile
{
	ArrayList<CaseTypeLookupDTO> getCaseTypeList();
	ArrayList<CaseStatusLookupDTO> getCaseStatusList();
	ArrayList<ConditionLookupDTO> getConditionList();
	ArrayList<BenefitPlanLookupDTO> getHealthPlanList();
	ArrayList<MemberDemographicsProfileuserMember1DTO> getUserMember1List();
	ArrayList<ProgramLookupDTO> getProgramList();
	ArrayList<RiskLevelIdentifierDTO> getRiskList();
	ArrayList<ReminderTypeLookupDTO> getReminderTypeList();
	ArrayList<ReminderTypeLookupDTO> getInterventionReminderTypeList();
	ArrayList<ReminderStatusLookupDTO> getReminderStatusList();
	ArrayList<ReminderPriorityLookupDTO> getReminderPriorityList();
}
