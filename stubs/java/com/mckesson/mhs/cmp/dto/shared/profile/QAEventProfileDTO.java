/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventQATypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MedicalDirectorUserLookupDTO;
import java.util.ArrayList;

/**
 * Choices for the quality event screen.
 */
public class QAEventProfileDTO extends BaseEventProfileDTO implements Model
{
	private ArrayList<CaseManagerLookupDTO> caseManagerList;
	private ArrayList<LookupBaseDTO<String>> eventQAOutcomeList;
	private ArrayList<LookupBaseDTO<String>> eventQAPatientRiskLevelList;
	private ArrayList<LookupBaseDTO<String>> eventQAPreventionList;
	private ArrayList<LookupBaseDTO<String>> eventQASettingList;
	private ArrayList<LookupBaseDTO<String>> eventQASeverityList;
	private ArrayList<LookupBaseDTO<String>> eventQASourceList;
	private ArrayList<EventQATypeLookupDTO> eventQATypeList;
	private ArrayList<MedicalDirectorUserLookupDTO> medicalDirectorUsersList;
	private ArrayList<LookupBaseDTO<String>> qaEvent1List;
	private ArrayList<LookupBaseDTO<String>> qaEvent2List;
	private ArrayList<LookupBaseDTO<String>> qaEvent3List;
	private ArrayList<LookupBaseDTO<String>> riskStatusList;

	public ArrayList<CaseManagerLookupDTO> getCaseManagerList()
	{
		return caseManagerList;
	}

	public void setCaseManagerList(ArrayList<CaseManagerLookupDTO> caseManagerList)
	{
		this.caseManagerList = caseManagerList;
	}

	public ArrayList<LookupBaseDTO<String>> getEventQAOutcomeList()
	{
		return eventQAOutcomeList;
	}

	public void setEventQAOutcomeList(ArrayList<LookupBaseDTO<String>> eventQAOutcomeList)
	{
		this.eventQAOutcomeList = eventQAOutcomeList;
	}

	public ArrayList<LookupBaseDTO<String>> getEventQAPatientRiskLevelList()
	{
		return eventQAPatientRiskLevelList;
	}

	public void setEventQAPatientRiskLevelList(ArrayList<LookupBaseDTO<String>> eventQAPatientRiskLevelList)
	{
		this.eventQAPatientRiskLevelList = eventQAPatientRiskLevelList;
	}

	public ArrayList<LookupBaseDTO<String>> getEventQAPreventionList()
	{
		return eventQAPreventionList;
	}

	public void setEventQAPreventionList(ArrayList<LookupBaseDTO<String>> eventQAPreventionList)
	{
		this.eventQAPreventionList = eventQAPreventionList;
	}

	public ArrayList<LookupBaseDTO<String>> getEventQASettingList()
	{
		return eventQASettingList;
	}

	public void setEventQASettingList(ArrayList<LookupBaseDTO<String>> eventQASettingList)
	{
		this.eventQASettingList = eventQASettingList;
	}

	public ArrayList<LookupBaseDTO<String>> getEventQASeverityList()
	{
		return eventQASeverityList;
	}

	public void setEventQASeverityList(ArrayList<LookupBaseDTO<String>> eventQASeverityList)
	{
		this.eventQASeverityList = eventQASeverityList;
	}

	public ArrayList<LookupBaseDTO<String>> getEventQASourceList()
	{
		return eventQASourceList;
	}

	public void setEventQASourceList(ArrayList<LookupBaseDTO<String>> eventQASourceList)
	{
		this.eventQASourceList = eventQASourceList;
	}

	public ArrayList<EventQATypeLookupDTO> getEventQATypeList()
	{
		return eventQATypeList;
	}

	public void setEventQATypeList(ArrayList<EventQATypeLookupDTO> eventQATypeList)
	{
		this.eventQATypeList = eventQATypeList;
	}

	public ArrayList<MedicalDirectorUserLookupDTO> getMedicalDirectorUsersList()
	{
		return medicalDirectorUsersList;
	}

	public void setMedicalDirectorUsersList(ArrayList<MedicalDirectorUserLookupDTO> medicalDirectorUsersList)
	{
		this.medicalDirectorUsersList = medicalDirectorUsersList;
	}

	public ArrayList<LookupBaseDTO<String>> getQaEvent1List()
	{
		return qaEvent1List;
	}

	public void setQaEvent1List(ArrayList<LookupBaseDTO<String>> qaEvent1List)
	{
		this.qaEvent1List = qaEvent1List;
	}

	public ArrayList<LookupBaseDTO<String>> getQaEvent2List()
	{
		return qaEvent2List;
	}

	public void setQaEvent2List(ArrayList<LookupBaseDTO<String>> qaEvent2List)
	{
		this.qaEvent2List = qaEvent2List;
	}

	public ArrayList<LookupBaseDTO<String>> getQaEvent3List()
	{
		return qaEvent3List;
	}

	public void setQaEvent3List(ArrayList<LookupBaseDTO<String>> qaEvent3List)
	{
		this.qaEvent3List = qaEvent3List;
	}

	public ArrayList<LookupBaseDTO<String>> getRiskStatusList()
	{
		return riskStatusList;
	}

	public void setRiskStatusList(ArrayList<LookupBaseDTO<String>> riskStatusList)
	{
		this.riskStatusList = riskStatusList;
	}
}
