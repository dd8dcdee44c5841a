/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.EventConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * Settings for events.
 */
public class EventConfigDTO implements Serializable
{
	private String defaultPrice;
	private boolean admissionAllowReviewNoActualAdmissionDate;

	public String getDefaultPrice()
	{
		return defaultPrice;
	}

	public void setDefaultPrice(String defaultPrice)
	{
		this.defaultPrice = defaultPrice;
	}

	public boolean getAdmissionAllowReviewNoActualAdmissionDate()
	{
		return admissionAllowReviewNoActualAdmissionDate;
	}

	public void setAdmissionAllowReviewNoActualAdmissionDate(boolean admissionAllowReviewNoActualAdmissionDate)
	{
		this.admissionAllowReviewNoActualAdmissionDate = admissionAllowReviewNoActualAdmissionDate;
	}
}
