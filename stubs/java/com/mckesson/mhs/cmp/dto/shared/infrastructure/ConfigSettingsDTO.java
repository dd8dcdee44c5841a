/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import com.mckesson.mhs.cmp.dto.shared.config.EventConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.LineItemLimitDTO;
import com.mckesson.mhs.cmp.dto.shared.config.ReminderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.config.StatusConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * System settings a module loads once at start: labels, required and protected fields by screen,
 * terminology, and the configuration of each area.
 */
public class ConfigSettingsDTO implements Serializable
{
	private ArrayList<TerminologyDTO> terminologyList;
	private HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList;
	private HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldListAtEventClosing;
	private HashMap<ScreenType, ArrayList<EventLabelDTO>> eventLabelList;
	private HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFieldList;
	private StatusConfigDTO eventStatusConfiguration;
	private StatusConfigDTO caseStatusConfiguration;
	private SystemConfigDTO systemConfiguration;
	private EventAppealConfigurationDTO eventAppealConfiguration;
	private ReminderConfigurationDTO reminderConfiguration;
	private ProviderConfigurationDTO providerConfiguration;
	private FacilityConfigurationDTO facilityConfiguration;
	private MemberConfigurationDTO memberConfiguration;
	private CaseConfigurationDTO caseConfiguration;
	private EventConfigDTO eventConfiguration;
	private NoteConfigurationDTO noteConfiguration;
	private LineItemLimitDTO referralLineItemLimit;
	private LineItemLimitDTO serviceLineItemLimit;
	private boolean navigationAuditLogEnabled;
	private Date currentDatabaseDateTime;
	private MemberConsentProfileDTO consentProfileDTO;
	private ArrayList<EventTypeLookupDTO> eventTypeList;
	private ArrayList<ICDVersionDTO> ICDCodeVersionList;
	private Integer ICDCodeVersionSettingValue;
	private Integer ICDCodeVersionDefaultValue;

	public ArrayList<TerminologyDTO> getTerminologyList()
	{
		return terminologyList;
	}

	public void setTerminologyList(ArrayList<TerminologyDTO> terminologyList)
	{
		this.terminologyList = terminologyList;
	}

	public HashMap<ScreenType, ArrayList<RequiredFieldDTO>> getRequiredFieldList()
	{
		return requiredFieldList;
	}

	public void setRequiredFieldList(HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList)
	{
		this.requiredFieldList = requiredFieldList;
	}

	public HashMap<ScreenType, ArrayList<RequiredFieldDTO>> getRequiredFieldListAtEventClosing()
	{
		return requiredFieldListAtEventClosing;
	}

	public void setRequiredFieldListAtEventClosing(HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldListAtEventClosing)
	{
		this.requiredFieldListAtEventClosing = requiredFieldListAtEventClosing;
	}

	public HashMap<ScreenType, ArrayList<EventLabelDTO>> getEventLabelList()
	{
		return eventLabelList;
	}

	public void setEventLabelList(HashMap<ScreenType, ArrayList<EventLabelDTO>> eventLabelList)
	{
		this.eventLabelList = eventLabelList;
	}

	public HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> getProtectedFieldList()
	{
		return protectedFieldList;
	}

	public void setProtectedFieldList(HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFieldList)
	{
		this.protectedFieldList = protectedFieldList;
	}

	public StatusConfigDTO getEventStatusConfiguration()
	{
		return eventStatusConfiguration;
	}

	public void setEventStatusConfiguration(StatusConfigDTO eventStatusConfiguration)
	{
		this.eventStatusConfiguration = eventStatusConfiguration;
	}

	public StatusConfigDTO getCaseStatusConfiguration()
	{
		return caseStatusConfiguration;
	}

	public void setCaseStatusConfiguration(StatusConfigDTO caseStatusConfiguration)
	{
		this.caseStatusConfiguration = caseStatusConfiguration;
	}

	public SystemConfigDTO getSystemConfiguration()
	{
		return systemConfiguration;
	}

	public void setSystemConfiguration(SystemConfigDTO systemConfiguration)
	{
		this.systemConfiguration = systemConfiguration;
	}

	public EventAppealConfigurationDTO getEventAppealConfiguration()
	{
		return eventAppealConfiguration;
	}

	public void setEventAppealConfiguration(EventAppealConfigurationDTO eventAppealConfiguration)
	{
		this.eventAppealConfiguration = eventAppealConfiguration;
	}

	public ReminderConfigurationDTO getReminderConfiguration()
	{
		return reminderConfiguration;
	}

	public void setReminderConfiguration(ReminderConfigurationDTO reminderConfiguration)
	{
		this.reminderConfiguration = reminderConfiguration;
	}

	public ProviderConfigurationDTO getProviderConfiguration()
	{
		return providerConfiguration;
	}

	public void setProviderConfiguration(ProviderConfigurationDTO providerConfiguration)
	{
		this.providerConfiguration = providerConfiguration;
	}

	public FacilityConfigurationDTO getFacilityConfiguration()
	{
		return facilityConfiguration;
	}

	public void setFacilityConfiguration(FacilityConfigurationDTO facilityConfiguration)
	{
		this.facilityConfiguration = facilityConfiguration;
	}

	public MemberConfigurationDTO getMemberConfiguration()
	{
		return memberConfiguration;
	}

	public void setMemberConfiguration(MemberConfigurationDTO memberConfiguration)
	{
		this.memberConfiguration = memberConfiguration;
	}

	public CaseConfigurationDTO getCaseConfiguration()
	{
		return caseConfiguration;
	}

	public void setCaseConfiguration(CaseConfigurationDTO caseConfiguration)
	{
		this.caseConfiguration = caseConfiguration;
	}

	public EventConfigDTO getEventConfiguration()
	{
		return eventConfiguration;
	}

	public void setEventConfiguration(EventConfigDTO eventConfiguration)
	{
		this.eventConfiguration = eventConfiguration;
	}

	public NoteConfigurationDTO getNoteConfiguration()
	{
		return noteConfiguration;
	}

	public void setNoteConfiguration(NoteConfigurationDTO noteConfiguration)
	{
		this.noteConfiguration = noteConfiguration;
	}

	public LineItemLimitDTO getReferralLineItemLimit()
	{
		return referralLineItemLimit;
	}

	public void setReferralLineItemLimit(LineItemLimitDTO referralLineItemLimit)
	{
		this.referralLineItemLimit = referralLineItemLimit;
	}

	public LineItemLimitDTO getServiceLineItemLimit()
	{
		return serviceLineItemLimit;
	}

	public void setServiceLineItemLimit(LineItemLimitDTO serviceLineItemLimit)
	{
		this.serviceLineItemLimit = serviceLineItemLimit;
	}

	public boolean getNavigationAuditLogEnabled()
	{
		return navigationAuditLogEnabled;
	}

	public void setNavigationAuditLogEnabled(boolean navigationAuditLogEnabled)
	{
		this.navigationAuditLogEnabled = navigationAuditLogEnabled;
	}

	public Date getCurrentDatabaseDateTime()
	{
		return currentDatabaseDateTime;
	}

	public void setCurrentDatabaseDateTime(Date currentDatabaseDateTime)
	{
		this.currentDatabaseDateTime = currentDatabaseDateTime;
	}

	public MemberConsentProfileDTO getConsentProfileDTO()
	{
		return consentProfileDTO;
	}

	public void setConsentProfileDTO(MemberConsentProfileDTO consentProfileDTO)
	{
		this.consentProfileDTO = consentProfileDTO;
	}

	public ArrayList<EventTypeLookupDTO> getEventTypeList()
	{
		return eventTypeList;
	}

	public void setEventTypeList(ArrayList<EventTypeLookupDTO> eventTypeList)
	{
		this.eventTypeList = eventTypeList;
	}

	public ArrayList<ICDVersionDTO> getICDCodeVersionList()
	{
		return ICDCodeVersionList;
	}

	public void setICDCodeVersionList(ArrayList<ICDVersionDTO> ICDCodeVersionList)
	{
		this.ICDCodeVersionList = ICDCodeVersionList;
	}

	public Integer getICDCodeVersionSettingValue()
	{
		return ICDCodeVersionSettingValue;
	}

	public void setICDCodeVersionSettingValue(Integer ICDCodeVersionSettingValue)
	{
		this.ICDCodeVersionSettingValue = ICDCodeVersionSettingValue;
	}

	public Integer getICDCodeVersionDefaultValue()
	{
		return ICDCodeVersionDefaultValue;
	}

	public void setICDCodeVersionDefaultValue(Integer ICDCodeVersionDefaultValue)
	{
		this.ICDCodeVersionDefaultValue = ICDCodeVersionDefaultValue;
	}
}
