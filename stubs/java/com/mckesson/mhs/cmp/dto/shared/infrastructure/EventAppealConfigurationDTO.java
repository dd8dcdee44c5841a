/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Settings for events and appeals: what may be created, reopened or discharged, how lengths of
 * stay are counted, and each event type's settings.
 */
public class EventAppealConfigurationDTO implements Serializable
{
	private boolean allowAdmitForNonCoveredMember;
	private boolean allowAuthsForExpiredCoverage;
	private boolean allowDischargeBeforeLastReview;
	private boolean allowNewAuthEventForDeceased;
	private boolean allowReopenEventsNoCoverage;
	private boolean autoComputeLastDayApproved;
	private boolean calculateAuthorizedLOS;
	private boolean oneDayLOS;
	private boolean protectAdmissionUseColumn;
	private boolean referralRequiresLineItems;
	private boolean serviceRequiresLineItems;
	private boolean useDischargeDateInAuthLOS;
	private boolean useDischargeDateInLOS;
	private HashMap<EventType, EventTypeDTO> eventTypeList;

	public boolean getAllowAdmitForNonCoveredMember()
	{
		return allowAdmitForNonCoveredMember;
	}

	public void setAllowAdmitForNonCoveredMember(boolean allowAdmitForNonCoveredMember)
	{
		this.allowAdmitForNonCoveredMember = allowAdmitForNonCoveredMember;
	}

	public boolean getAllowAuthsForExpiredCoverage()
	{
		return allowAuthsForExpiredCoverage;
	}

	public void setAllowAuthsForExpiredCoverage(boolean allowAuthsForExpiredCoverage)
	{
		this.allowAuthsForExpiredCoverage = allowAuthsForExpiredCoverage;
	}

	public boolean getAllowDischargeBeforeLastReview()
	{
		return allowDischargeBeforeLastReview;
	}

	public void setAllowDischargeBeforeLastReview(boolean allowDischargeBeforeLastReview)
	{
		this.allowDischargeBeforeLastReview = allowDischargeBeforeLastReview;
	}

	public boolean getAllowNewAuthEventForDeceased()
	{
		return allowNewAuthEventForDeceased;
	}

	public void setAllowNewAuthEventForDeceased(boolean allowNewAuthEventForDeceased)
	{
		this.allowNewAuthEventForDeceased = allowNewAuthEventForDeceased;
	}

	public boolean getAllowReopenEventsNoCoverage()
	{
		return allowReopenEventsNoCoverage;
	}

	public void setAllowReopenEventsNoCoverage(boolean allowReopenEventsNoCoverage)
	{
		this.allowReopenEventsNoCoverage = allowReopenEventsNoCoverage;
	}

	public boolean getAutoComputeLastDayApproved()
	{
		return autoComputeLastDayApproved;
	}

	public void setAutoComputeLastDayApproved(boolean autoComputeLastDayApproved)
	{
		this.autoComputeLastDayApproved = autoComputeLastDayApproved;
	}

	public boolean getCalculateAuthorizedLOS()
	{
		return calculateAuthorizedLOS;
	}

	public void setCalculateAuthorizedLOS(boolean calculateAuthorizedLOS)
	{
		this.calculateAuthorizedLOS = calculateAuthorizedLOS;
	}

	public boolean getOneDayLOS()
	{
		return oneDayLOS;
	}

	public void setOneDayLOS(boolean oneDayLOS)
	{
		this.oneDayLOS = oneDayLOS;
	}

	public boolean getProtectAdmissionUseColumn()
	{
		return protectAdmissionUseColumn;
	}

	public void setProtectAdmissionUseColumn(boolean protectAdmissionUseColumn)
	{
		this.protectAdmissionUseColumn = protectAdmissionUseColumn;
	}

	public boolean getReferralRequiresLineItems()
	{
		return referralRequiresLineItems;
	}

	public void setReferralRequiresLineItems(boolean referralRequiresLineItems)
	{
		this.referralRequiresLineItems = referralRequiresLineItems;
	}

	public boolean getServiceRequiresLineItems()
	{
		return serviceRequiresLineItems;
	}

	public void setServiceRequiresLineItems(boolean serviceRequiresLineItems)
	{
		this.serviceRequiresLineItems = serviceRequiresLineItems;
	}

	public boolean getUseDischargeDateInAuthLOS()
	{
		return useDischargeDateInAuthLOS;
	}

	public void setUseDischargeDateInAuthLOS(boolean useDischargeDateInAuthLOS)
	{
		this.useDischargeDateInAuthLOS = useDischargeDateInAuthLOS;
	}

	public boolean getUseDischargeDateInLOS()
	{
		return useDischargeDateInLOS;
	}

	public void setUseDischargeDateInLOS(boolean useDischargeDateInLOS)
	{
		this.useDischargeDateInLOS = useDischargeDateInLOS;
	}

	public HashMap<EventType, EventTypeDTO> getEventTypeList()
	{
		return eventTypeList;
	}

	public void setEventTypeList(HashMap<EventType, EventTypeDTO> eventTypeList)
	{
		this.eventTypeList = eventTypeList;
	}
}
