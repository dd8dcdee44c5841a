/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import com.mckesson.mhs.cmp.dto.shared.types.StateType;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain holder for one period of days approved or denied on an admission event.
 */
public class AdmissionEventDaysDTO implements Serializable
{
	private Integer daySeq;
	private String admissionPeriodEndDateAsString;
	private Integer admissionPeriodDays;
	private String clinicalDayType;
	private BigDecimal clinicalDayTypeCost;
	private String financialDayType;
	private String dayReason;
	private String requestDateAndTimeAsString;
	private String reviewConductedDateAsString;
	private String varianceReason;
	private Date lastApprovedDate;
	private String memberId;
	private StateType stateType;
	private Integer eventSeq;

	public Integer getDaySeq()
	{
		return daySeq;
	}

	public void setDaySeq(Integer daySeq)
	{
		this.daySeq = daySeq;
	}

	public String getAdmissionPeriodEndDateAsString()
	{
		return admissionPeriodEndDateAsString;
	}

	public void setAdmissionPeriodEndDateAsString(String admissionPeriodEndDateAsString)
	{
		this.admissionPeriodEndDateAsString = admissionPeriodEndDateAsString;
	}

	public Integer getAdmissionPeriodDays()
	{
		return admissionPeriodDays;
	}

	public void setAdmissionPeriodDays(Integer admissionPeriodDays)
	{
		this.admissionPeriodDays = admissionPeriodDays;
	}

	public String getClinicalDayType()
	{
		return clinicalDayType;
	}

	public void setClinicalDayType(String clinicalDayType)
	{
		this.clinicalDayType = clinicalDayType;
	}

	public BigDecimal getClinicalDayTypeCost()
	{
		return clinicalDayTypeCost;
	}

	public void setClinicalDayTypeCost(BigDecimal clinicalDayTypeCost)
	{
		this.clinicalDayTypeCost = clinicalDayTypeCost;
	}

	public String getFinancialDayType()
	{
		return financialDayType;
	}

	public void setFinancialDayType(String financialDayType)
	{
		this.financialDayType = financialDayType;
	}

	public String getDayReason()
	{
		return dayReason;
	}

	public void setDayReason(String dayReason)
	{
		this.dayReason = dayReason;
	}

	public String getRequestDateAndTimeAsString()
	{
		return requestDateAndTimeAsString;
	}

	public void setRequestDateAndTimeAsString(String requestDateAndTimeAsString)
	{
		this.requestDateAndTimeAsString = requestDateAndTimeAsString;
	}

	public String getReviewConductedDateAsString()
	{
		return reviewConductedDateAsString;
	}

	public void setReviewConductedDateAsString(String reviewConductedDateAsString)
	{
		this.reviewConductedDateAsString = reviewConductedDateAsString;
	}

	public String getVarianceReason()
	{
		return varianceReason;
	}

	public void setVarianceReason(String varianceReason)
	{
		this.varianceReason = varianceReason;
	}

	public Date getLastApprovedDate()
	{
		return lastApprovedDate;
	}

	public void setLastApprovedDate(Date lastApprovedDate)
	{
		this.lastApprovedDate = lastApprovedDate;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public StateType getStateType()
	{
		return stateType;
	}

	public void setStateType(StateType stateType)
	{
		this.stateType = stateType;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}
}
