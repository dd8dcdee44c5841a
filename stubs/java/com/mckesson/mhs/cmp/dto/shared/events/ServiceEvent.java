/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.ServiceEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * A service event.
 */
public interface ServiceEvent extends Event
{
	String getStartDateAsString();
	String getEndDateAsString();
	Integer getRelatedAdmission();
	String getBenefitLevel();
	String getUserService1();
	String getUserService2();
	String getUserService3();
	String getUserServiceNote1();
	String getUserServiceNote2();
	String getUserServiceNote3();
	String getReferToProviderId();
	Integer getReferToProviderAddrSeq();
	String getFacilityId();
	Integer getFacilityAddrSeq();
	String getLeakageReason();
	Boolean getIsFacilityInRiskGroup();
	Boolean getIsFacilityInPlan();
	String getServiceDiagnosis1();
	Integer getIcdCodeVersion();
	String getServiceDiagnosis2();
	String getServiceDiagnosis3();
	String getServiceDiagnosis4();
	String getServiceDsm1();
	String getServiceDsm2();
	String getServiceDsm3();
	String getServiceDsm4();
}
