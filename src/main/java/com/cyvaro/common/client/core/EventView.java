/*
 * Declares the contract an event screen exposes, so shared code can read and set the event's date,
 * facility, provider, selected member coverage and status without knowing the concrete screen. It
 * extends View, so every implementation also carries the generic show, hide, dialog and form
 * operations. Facility and provider each have two parallel pairs of accessors: a Boolean in-plan
 * or risk-group flag that can hold null, and a primitive boolean display setting.
 */
package com.cyvaro.common.client.core;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;

import java.util.ArrayList;
import java.util.Date;

public interface EventView extends View
{
	EventType getEventType();
	
	void setEventDate(Date eventDate);
	Date getEventDate();
	
	void setFacilityId(String facilityId);
	String getFacilityId();
	
	void setProviderId(String providerId);
	String getProviderId();
	
	void setSelectedMemberCoverage(MemberCoverageLookupIdDTO memberCoverage);
	MemberCoverageLookupIdDTO getSelectedMemberCoverage();
	
	void setIsFacilityInPlanFlag(Boolean inPlanFlag);
	Boolean getIsFacilityInPlanFlag();
	
	void setFacilityDisplayInPlan(boolean b);
	boolean getFacilityDisplayInPlan();
	
	void setIsFacilityInRiskGroupFlag(Boolean inGroupFlag);
	Boolean getIsFacilityInRiskGroupFlag();
	
	void setFacilityDisplayInRiskGroup(boolean inGroup);
	boolean  getFacilityDisplayInRiskGroup();
	
	String getEventManagementStatusValue();

	// Provider
	void setIsProviderInPlanFlag(Boolean inPlanFlag);
	Boolean getIsProviderInPlanFlag();
	
	/**
	 * Takes the risk-group display first and the network display second; callers must keep that
	 * order because both arguments are plain booleans.
	 */
	void setProviderDisplayInRiskGroupInPlanAlerts(boolean displayInRiskGroup, boolean displayInNet);
	void setOutOfNetworkDropDown();
	
	void setProviderDisplayInPlan(boolean b);
	boolean getProviderDisplayInPlan();
	
	void setIsProviderInRiskGroupFlag(Boolean inGroupFlag);
	Boolean getIsProviderInRiskGroupFlag();
	
	void setProviderDisplayInRiskGroup(boolean inGroup);
	boolean getProviderDisplayInRiskGroup();
	
	void setEventStatusAndReason(String status, String reason);
	boolean isViewMode();
	
	void resetCloseEventWindow();
    void saveEventAfterTransferOfManager();

	/**
	 * Takes an ArrayList rather than a List, so callers must pass that concrete type.
	 */
	void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> reasonList);
	ArrayList<LookupBaseDTO> getOutOfNetworkReasonList();
}
