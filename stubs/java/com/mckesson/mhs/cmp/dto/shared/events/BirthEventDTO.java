/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.math.BigDecimal;

/**
 * Plain holder for a birth event.
 */
public class BirthEventDTO extends EventDTO implements BirthEvent
{
	private String motherMemberId;
	private String babyMemberId;
	private Integer eventManagerCase;
	private Boolean icu;
	private Integer gestationAge;
	private String lacerationType;
	private String caesareanReason;
	private String userBirth5;
	private String userBirthNote3;
	private String deliveryInformationStatus;
	private String deliveryInformationStatusReason;
	private String firstPrenatalVisitDateAsString;
	private String lastMenstrualDateAsString;
	private String edcDateAsString;
	private String userBirthCare;
	private Integer relatedPrenatalEvent;
	private String authAdmissionDateAndTimeAsString;
	private String birthComments;
	private Integer cases;
	private String gender;
	private String firstName;
	private String middleName;
	private String lastName;
	private String pediatricProvider;
	private Integer apgar1Minute;
	private Integer apgar5Minute;
	private String userBirthNote1;
	private String birthDateAndTimeAsString;
	private BigDecimal weightItem;
	private String measureItem;
	private Integer birthOrder1Item;
	private String birthType;
	private String careLevel;
	private String userBirth2;
	private String feedingType;
	private BigDecimal billiRubinLevel;
	private String userBirth3;
	private String userBirth4;
	private String userBirthNote2;
	private String eventManagerStatus;
	private String admittingProviderAddrSeq;
	private String pediatricProviderAddSeq;
	private String weightUnit;
	private Integer birthOrder2Item;
	private String idTemporary;
	private String ccmsCreated;
	private String accessRight;
	private String regionType;

	public String getMotherMemberId()
	{
		return motherMemberId;
	}

	public void setMotherMemberId(String motherMemberId)
	{
		this.motherMemberId = motherMemberId;
	}

	public String getBabyMemberId()
	{
		return babyMemberId;
	}

	public void setBabyMemberId(String babyMemberId)
	{
		this.babyMemberId = babyMemberId;
	}

	public Integer getEventManagerCase()
	{
		return eventManagerCase;
	}

	public void setEventManagerCase(Integer eventManagerCase)
	{
		this.eventManagerCase = eventManagerCase;
	}

	public Boolean getIcu()
	{
		return icu;
	}

	public void setIcu(Boolean icu)
	{
		this.icu = icu;
	}

	public Integer getGestationAge()
	{
		return gestationAge;
	}

	public void setGestationAge(Integer gestationAge)
	{
		this.gestationAge = gestationAge;
	}

	public String getLacerationType()
	{
		return lacerationType;
	}

	public void setLacerationType(String lacerationType)
	{
		this.lacerationType = lacerationType;
	}

	public String getCaesareanReason()
	{
		return caesareanReason;
	}

	public void setCaesareanReason(String caesareanReason)
	{
		this.caesareanReason = caesareanReason;
	}

	public String getUserBirth5()
	{
		return userBirth5;
	}

	public void setUserBirth5(String userBirth5)
	{
		this.userBirth5 = userBirth5;
	}

	public String getUserBirthNote3()
	{
		return userBirthNote3;
	}

	public void setUserBirthNote3(String userBirthNote3)
	{
		this.userBirthNote3 = userBirthNote3;
	}

	public String getDeliveryInformationStatus()
	{
		return deliveryInformationStatus;
	}

	public void setDeliveryInformationStatus(String deliveryInformationStatus)
	{
		this.deliveryInformationStatus = deliveryInformationStatus;
	}

	public String getDeliveryInformationStatusReason()
	{
		return deliveryInformationStatusReason;
	}

	public void setDeliveryInformationStatusReason(String deliveryInformationStatusReason)
	{
		this.deliveryInformationStatusReason = deliveryInformationStatusReason;
	}

	public String getFirstPrenatalVisitDateAsString()
	{
		return firstPrenatalVisitDateAsString;
	}

	public void setFirstPrenatalVisitDateAsString(String firstPrenatalVisitDateAsString)
	{
		this.firstPrenatalVisitDateAsString = firstPrenatalVisitDateAsString;
	}

	public String getLastMenstrualDateAsString()
	{
		return lastMenstrualDateAsString;
	}

	public void setLastMenstrualDateAsString(String lastMenstrualDateAsString)
	{
		this.lastMenstrualDateAsString = lastMenstrualDateAsString;
	}

	public String getEDCDateAsString()
	{
		return edcDateAsString;
	}

	public void setEDCDateAsString(String edcDateAsString)
	{
		this.edcDateAsString = edcDateAsString;
	}

	public String getUserBirthCare()
	{
		return userBirthCare;
	}

	public void setUserBirthCare(String userBirthCare)
	{
		this.userBirthCare = userBirthCare;
	}

	public Integer getRelatedPrenatalEvent()
	{
		return relatedPrenatalEvent;
	}

	public void setRelatedPrenatalEvent(Integer relatedPrenatalEvent)
	{
		this.relatedPrenatalEvent = relatedPrenatalEvent;
	}

	public String getAuthAdmissionDateAndTimeAsString()
	{
		return authAdmissionDateAndTimeAsString;
	}

	public void setAuthAdmissionDateAndTimeAsString(String authAdmissionDateAndTimeAsString)
	{
		this.authAdmissionDateAndTimeAsString = authAdmissionDateAndTimeAsString;
	}

	public String getBirthComments()
	{
		return birthComments;
	}

	public void setBirthComments(String birthComments)
	{
		this.birthComments = birthComments;
	}

	public Integer getCases()
	{
		return cases;
	}

	public void setCases(Integer cases)
	{
		this.cases = cases;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getPediatricProvider()
	{
		return pediatricProvider;
	}

	public void setPediatricProvider(String pediatricProvider)
	{
		this.pediatricProvider = pediatricProvider;
	}

	public Integer getApgar1Minute()
	{
		return apgar1Minute;
	}

	public void setApgar1Minute(Integer apgar1Minute)
	{
		this.apgar1Minute = apgar1Minute;
	}

	public Integer getApgar5Minute()
	{
		return apgar5Minute;
	}

	public void setApgar5Minute(Integer apgar5Minute)
	{
		this.apgar5Minute = apgar5Minute;
	}

	public String getUserBirthNote1()
	{
		return userBirthNote1;
	}

	public void setUserBirthNote1(String userBirthNote1)
	{
		this.userBirthNote1 = userBirthNote1;
	}

	public String getBirthDateAndTimeAsString()
	{
		return birthDateAndTimeAsString;
	}

	public void setBirthDateAndTimeAsString(String birthDateAndTimeAsString)
	{
		this.birthDateAndTimeAsString = birthDateAndTimeAsString;
	}

	public BigDecimal getWeightItem()
	{
		return weightItem;
	}

	public void setWeightItem(BigDecimal weightItem)
	{
		this.weightItem = weightItem;
	}

	public String getMeasureItem()
	{
		return measureItem;
	}

	public void setMeasureItem(String measureItem)
	{
		this.measureItem = measureItem;
	}

	public Integer getBirthOrder1Item()
	{
		return birthOrder1Item;
	}

	public void setBirthOrder1Item(Integer birthOrder1Item)
	{
		this.birthOrder1Item = birthOrder1Item;
	}

	public String getBirthType()
	{
		return birthType;
	}

	public void setBirthType(String birthType)
	{
		this.birthType = birthType;
	}

	public String getCareLevel()
	{
		return careLevel;
	}

	public void setCareLevel(String careLevel)
	{
		this.careLevel = careLevel;
	}

	public String getUserBirth2()
	{
		return userBirth2;
	}

	public void setUserBirth2(String userBirth2)
	{
		this.userBirth2 = userBirth2;
	}

	public String getFeedingType()
	{
		return feedingType;
	}

	public void setFeedingType(String feedingType)
	{
		this.feedingType = feedingType;
	}

	public BigDecimal getBilliRubinLevel()
	{
		return billiRubinLevel;
	}

	public void setBilliRubinLevel(BigDecimal billiRubinLevel)
	{
		this.billiRubinLevel = billiRubinLevel;
	}

	public String getUserBirth3()
	{
		return userBirth3;
	}

	public void setUserBirth3(String userBirth3)
	{
		this.userBirth3 = userBirth3;
	}

	public String getUserBirth4()
	{
		return userBirth4;
	}

	public void setUserBirth4(String userBirth4)
	{
		this.userBirth4 = userBirth4;
	}

	public String getUserBirthNote2()
	{
		return userBirthNote2;
	}

	public void setUserBirthNote2(String userBirthNote2)
	{
		this.userBirthNote2 = userBirthNote2;
	}

	public String getEventManagerStatus()
	{
		return eventManagerStatus;
	}

	public void setEventManagerStatus(String eventManagerStatus)
	{
		this.eventManagerStatus = eventManagerStatus;
	}

	public String getAdmittingProviderAddrSeq()
	{
		return admittingProviderAddrSeq;
	}

	public void setAdmittingProviderAddrSeq(String admittingProviderAddrSeq)
	{
		this.admittingProviderAddrSeq = admittingProviderAddrSeq;
	}

	public String getPediatricProviderAddSeq()
	{
		return pediatricProviderAddSeq;
	}

	public void setPediatricProviderAddSeq(String pediatricProviderAddSeq)
	{
		this.pediatricProviderAddSeq = pediatricProviderAddSeq;
	}

	public String getWeightUnit()
	{
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit)
	{
		this.weightUnit = weightUnit;
	}

	public Integer getBirthOrder2Item()
	{
		return birthOrder2Item;
	}

	public void setBirthOrder2Item(Integer birthOrder2Item)
	{
		this.birthOrder2Item = birthOrder2Item;
	}

	public String getIdTemporary()
	{
		return idTemporary;
	}

	public void setIdTemporary(String idTemporary)
	{
		this.idTemporary = idTemporary;
	}

	public String getCcmsCreated()
	{
		return ccmsCreated;
	}

	public void setCcmsCreated(String ccmsCreated)
	{
		this.ccmsCreated = ccmsCreated;
	}

	public String getAccessRight()
	{
		return accessRight;
	}

	public void setAccessRight(String accessRight)
	{
		this.accessRight = accessRight;
	}

	public String getRegionType()
	{
		return regionType;
	}

	public void setRegionType(String regionType)
	{
		this.regionType = regionType;
	}
}
