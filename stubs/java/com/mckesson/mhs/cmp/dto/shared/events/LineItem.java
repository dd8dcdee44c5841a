/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.LineItem, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.math.BigDecimal;

/**
 * One line item of a referral or service event.
 */
public interface LineItem
{
	Integer getEventReferralSeq();
	Integer getUnitsAuth();
	Integer getUnitsRequested();
	BigDecimal getNegotiatedPrice();
	BigDecimal getListPrice();
	BigDecimal getOtherPrice();
	String getEndDateAsString();
	String getStartDateAsString();
	String getUnitTypeID();
	String getUnitType();
	String getServiceTypeID();
	String getServiceType();
	String getProcedureID();
	String getProcedure();
	String getStatusID();
	String getStatus();
	String getStatusReasonID();
	String getStatusReason();
	String getActiveCode();
	String getModifier1();
	String getModifier2();
	String getModifier3();
	String getModifier4();
	String getEventReferralCommentRichText();
	String getPlaceOfServiceID();
	String getPlaceOfService();
	String getReferralRequestDate();
	String getDecisionDate();
	String getCopyActionAllowed();
	Boolean getIsANewLineItem();
	Integer getCodeVersion();
}
