/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.ReferralEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * A referral event.
 */
public interface ReferralEvent extends Event
{
	String getStartDateAsString();
	String getEndDateAsString();
	Integer getRelatedAdmission();
	String getBenefitLevel();
	String getUserReferral1();
	String getUserReferral2();
	String getUserReferralNote1();
	String getUserReferralNote2();
	String getMemberPcp();
	String getReferringProvider();
	Integer getReferringProviderAddrSeq();
	String getReferToProviderId();
	Integer getReferToProviderAddrSeq();
	String getFacilityId();
	Integer getFacilityAddrSeq();
	String getLeakageReason();
	Boolean getIsProviderInRiskGroup();
	Boolean getReferredProvInplan();
	Boolean getIsFacilityInRiskGroup();
	Boolean getIsFacilityInPlan();
	String getReferralDiagnosis1();
	Integer getIcdCodeVersion();
	String getReferralDiagnosis2();
	String getReferralDiagnosis3();
	String getReferralDiagnosis4();
	String getReferralDsm1();
	String getReferralDsm2();
	String getReferralDsm3();
	String getReferralDsm4();
}
