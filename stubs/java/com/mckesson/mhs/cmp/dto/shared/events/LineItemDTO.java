/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain holder for one line item of a referral or service event.
 */
public class LineItemDTO implements LineItem, Serializable
{
	private String procedureID;
	private String activeCode;
	private Integer eventReferralSeq;
	private String memberId;
	private Integer eventSeq;
	private String uniqueIdentifier;
	private String endDateAsString;
	private String eventReferralCommentRichText;
	private Integer eventServiceLineItemSequence;
	private BigDecimal listPrice;
	private String modifier1;
	private String modifier2;
	private String modifier3;
	private String modifier4;
	private BigDecimal negotiatedPrice;
	private BigDecimal otherPrice;
	private String procedure;
	private String decisionDate;
	private String referralRequestDate;
	private String serviceType;
	private String serviceTypeID;
	private String startDateAsString;
	private String status;
	private String statusID;
	private String statusReason;
	private String statusReasonID;
	private Integer unitsAuth;
	private Integer unitsRequested;
	private String unitTypeID;
	private String placeOfService;
	private String placeOfServiceID;
	private String copyActionAllowed;
	private Boolean isANewLineItem;
	private Integer codeVersion;
	private String unitType;
	private String eventType;

	public String getProcedureID()
	{
		return procedureID;
	}

	public void setProcedureID(String procedureID)
	{
		this.procedureID = procedureID;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public Integer getEventReferralSeq()
	{
		return eventReferralSeq;
	}

	public void setEventReferralSeq(Integer eventReferralSeq)
	{
		this.eventReferralSeq = eventReferralSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getUniqueIdentifier()
	{
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(String uniqueIdentifier)
	{
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public String getEndDateAsString()
	{
		return endDateAsString;
	}

	public void setEndDateAsString(String endDateAsString)
	{
		this.endDateAsString = endDateAsString;
	}

	public String getEventReferralCommentRichText()
	{
		return eventReferralCommentRichText;
	}

	public void setEventReferralCommentRichText(String eventReferralCommentRichText)
	{
		this.eventReferralCommentRichText = eventReferralCommentRichText;
	}

	public Integer getEventServiceLineItemSequence()
	{
		return eventServiceLineItemSequence;
	}

	public void setEventServiceLineItemSequence(Integer eventServiceLineItemSequence)
	{
		this.eventServiceLineItemSequence = eventServiceLineItemSequence;
	}

	public BigDecimal getListPrice()
	{
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice)
	{
		this.listPrice = listPrice;
	}

	public String getModifier1()
	{
		return modifier1;
	}

	public void setModifier1(String modifier1)
	{
		this.modifier1 = modifier1;
	}

	public String getModifier2()
	{
		return modifier2;
	}

	public void setModifier2(String modifier2)
	{
		this.modifier2 = modifier2;
	}

	public String getModifier3()
	{
		return modifier3;
	}

	public void setModifier3(String modifier3)
	{
		this.modifier3 = modifier3;
	}

	public String getModifier4()
	{
		return modifier4;
	}

	public void setModifier4(String modifier4)
	{
		this.modifier4 = modifier4;
	}

	public BigDecimal getNegotiatedPrice()
	{
		return negotiatedPrice;
	}

	public void setNegotiatedPrice(BigDecimal negotiatedPrice)
	{
		this.negotiatedPrice = negotiatedPrice;
	}

	public BigDecimal getOtherPrice()
	{
		return otherPrice;
	}

	public void setOtherPrice(BigDecimal otherPrice)
	{
		this.otherPrice = otherPrice;
	}

	public String getProcedure()
	{
		return procedure;
	}

	public void setProcedure(String procedure)
	{
		this.procedure = procedure;
	}

	public String getDecisionDate()
	{
		return decisionDate;
	}

	public void setDecisionDate(String decisionDate)
	{
		this.decisionDate = decisionDate;
	}

	public String getReferralRequestDate()
	{
		return referralRequestDate;
	}

	public void setReferralRequestDate(String referralRequestDate)
	{
		this.referralRequestDate = referralRequestDate;
	}

	public String getServiceType()
	{
		return serviceType;
	}

	public void setServiceType(String serviceType)
	{
		this.serviceType = serviceType;
	}

	public String getServiceTypeID()
	{
		return serviceTypeID;
	}

	public void setServiceTypeID(String serviceTypeID)
	{
		this.serviceTypeID = serviceTypeID;
	}

	public String getStartDateAsString()
	{
		return startDateAsString;
	}

	public void setStartDateAsString(String startDateAsString)
	{
		this.startDateAsString = startDateAsString;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatusID()
	{
		return statusID;
	}

	public void setStatusID(String statusID)
	{
		this.statusID = statusID;
	}

	public String getStatusReason()
	{
		return statusReason;
	}

	public void setStatusReason(String statusReason)
	{
		this.statusReason = statusReason;
	}

	public String getStatusReasonID()
	{
		return statusReasonID;
	}

	public void setStatusReasonID(String statusReasonID)
	{
		this.statusReasonID = statusReasonID;
	}

	public Integer getUnitsAuth()
	{
		return unitsAuth;
	}

	public void setUnitsAuth(Integer unitsAuth)
	{
		this.unitsAuth = unitsAuth;
	}

	public Integer getUnitsRequested()
	{
		return unitsRequested;
	}

	public void setUnitsRequested(Integer unitsRequested)
	{
		this.unitsRequested = unitsRequested;
	}

	public String getUnitTypeID()
	{
		return unitTypeID;
	}

	public void setUnitTypeID(String unitTypeID)
	{
		this.unitTypeID = unitTypeID;
	}

	public String getPlaceOfService()
	{
		return placeOfService;
	}

	public void setPlaceOfService(String placeOfService)
	{
		this.placeOfService = placeOfService;
	}

	public String getPlaceOfServiceID()
	{
		return placeOfServiceID;
	}

	public void setPlaceOfServiceID(String placeOfServiceID)
	{
		this.placeOfServiceID = placeOfServiceID;
	}

	public String getCopyActionAllowed()
	{
		return copyActionAllowed;
	}

	public void setCopyActionAllowed(String copyActionAllowed)
	{
		this.copyActionAllowed = copyActionAllowed;
	}

	public Boolean getIsANewLineItem()
	{
		return isANewLineItem;
	}

	public void setIsANewLineItem(Boolean isANewLineItem)
	{
		this.isANewLineItem = isANewLineItem;
	}

	public Integer getCodeVersion()
	{
		return codeVersion;
	}

	public void setCodeVersion(Integer codeVersion)
	{
		this.codeVersion = codeVersion;
	}

	public String getUnitType()
	{
		return unitType;
	}

	public void setUnitType(String unitType)
	{
		this.unitType = unitType;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public void setANewLineItem(Boolean isANewLineItem)
	{
		this.isANewLineItem = isANewLineItem;
	}
}
