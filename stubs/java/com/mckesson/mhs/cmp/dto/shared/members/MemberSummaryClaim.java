/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaim, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.math.BigDecimal;

/**
 * A claim of a member as the claims portlet shows it.
 */
public interface MemberSummaryClaim
{
	String getActualRefill();
	BigDecimal getAmount();
	String getAuthorizationNumber();
	String getClaimCategory();
	String getClaimFacility();
	String getClaimNumber();
	String getClaimStatus();
	String getClaimsStatusReason();
	String getComments();
	String getComplianceReasonDescription();
	String getCompliantFlag();
	String getDateDispensedAsString();
	Integer getDaysSupply();
	String getDiagnosisCode1();
	String getDiagnosisCode1Desc();
	String getFacilityDesc();
	String getFacilityId();
	String getFrequency();
	String getFrom();
	String getLineNumber();
	String getMemberId();
	String getNationalDrugCodeDescription();
	String getPaidDate();
	String getProcedure();
	String getProcedureDesc();
	String getProvider();
	String getProviderDesc();
	String getSource();
	String getTherapeuticClassCode();
	String getTherapeuticClassDescription();
	String getTo();
	String getUnits();
}
