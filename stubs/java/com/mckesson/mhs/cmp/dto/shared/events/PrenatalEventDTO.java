/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Plain holder for a prenatal event.
 */
public class PrenatalEventDTO extends EventDTO implements PrenatalEvent
{
	private String userPrenatal1;
	private String userPrenatal2;
	private String admissionDateAndTimeAsString;
	private String deliveryDateAsString;
	private Integer relatedAdmissionEventSeq;
	private String edcDateAsString;
	private String firstPrenatalCareDateAsString;
	private String lastMenstrualPeriodDateAsString;
	private Integer gestationAgeInWeeks;
	private String admittingProviderAddrSeq;

	public String getUserPrenatal1()
	{
		return userPrenatal1;
	}

	public void setUserPrenatal1(String userPrenatal1)
	{
		this.userPrenatal1 = userPrenatal1;
	}

	public String getUserPrenatal2()
	{
		return userPrenatal2;
	}

	public void setUserPrenatal2(String userPrenatal2)
	{
		this.userPrenatal2 = userPrenatal2;
	}

	public String getAdmissionDateAndTimeAsString()
	{
		return admissionDateAndTimeAsString;
	}

	public void setAdmissionDateAndTimeAsString(String admissionDateAndTimeAsString)
	{
		this.admissionDateAndTimeAsString = admissionDateAndTimeAsString;
	}

	public String getDeliveryDateAsString()
	{
		return deliveryDateAsString;
	}

	public void setDeliveryDateAsString(String deliveryDateAsString)
	{
		this.deliveryDateAsString = deliveryDateAsString;
	}

	public Integer getRelatedAdmissionEventSeq()
	{
		return relatedAdmissionEventSeq;
	}

	public void setRelatedAdmissionEventSeq(Integer relatedAdmissionEventSeq)
	{
		this.relatedAdmissionEventSeq = relatedAdmissionEventSeq;
	}

	public String getEdcDateAsString()
	{
		return edcDateAsString;
	}

	public void setEdcDateAsString(String edcDateAsString)
	{
		this.edcDateAsString = edcDateAsString;
	}

	public String getFirstPrenatalCareDateAsString()
	{
		return firstPrenatalCareDateAsString;
	}

	public void setFirstPrenatalCareDateAsString(String firstPrenatalCareDateAsString)
	{
		this.firstPrenatalCareDateAsString = firstPrenatalCareDateAsString;
	}

	public String getLastMenstrualPeriodDateAsString()
	{
		return lastMenstrualPeriodDateAsString;
	}

	public void setLastMenstrualPeriodDateAsString(String lastMenstrualPeriodDateAsString)
	{
		this.lastMenstrualPeriodDateAsString = lastMenstrualPeriodDateAsString;
	}

	public Integer getGestationAgeInWeeks()
	{
		return gestationAgeInWeeks;
	}

	public void setGestationAgeInWeeks(Integer gestationAgeInWeeks)
	{
		this.gestationAgeInWeeks = gestationAgeInWeeks;
	}

	public String getAdmittingProviderAddrSeq()
	{
		return admittingProviderAddrSeq;
	}

	public void setAdmittingProviderAddrSeq(String admittingProviderAddrSeq)
	{
		this.admittingProviderAddrSeq = admittingProviderAddrSeq;
	}
}
