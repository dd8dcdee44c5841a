/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaim, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.math.BigDecimal;

/**
 * A medical claim line of a member, as the medical claims grid shows it.
 */
public interface MemberMedicalClaim
{
	BigDecimal getAmountPaid();
	String getCategory();
	String getDiagnosisCode();
	String getDiagnosisDescription();
	String getProcedureCode();
	String getProcedureDescription();
	String getProviderName();
	String getServiceFromDateAsString();
	String getServiceToDateAsString();
	String getStatus();
	Integer getUnitQuantity();
}
