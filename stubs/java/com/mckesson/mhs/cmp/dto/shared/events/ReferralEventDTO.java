/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Plain holder for a referral event.
 */
public class ReferralEventDTO extends EventDTO implements ReferralEvent
{
	private EventAuthorizationDTO referralAuthorization;
	private String referralReason;
	private String referralKind;
	private String referringProvider;
	private String userReferral1;
	private String userReferral2;
	private String userReferralNote1;
	private String userReferralNote2;
	private Integer facilityAddrSeq;
	private Integer referringProviderAddrSeq;
	private String referralDiagnosis1;
	private String referralDiagnosis2;
	private String referralDiagnosis3;
	private String referralDiagnosis4;
	private String referralDsm1;
	private String referralDsm2;
	private String referralDsm3;
	private String referralDsm4;

	public EventAuthorizationDTO getReferralAuthorization()
	{
		return referralAuthorization;
	}

	public void setReferralAuthorization(EventAuthorizationDTO referralAuthorization)
	{
		this.referralAuthorization = referralAuthorization;
	}

	public String getReferralReason()
	{
		return referralReason;
	}

	public void setReferralReason(String referralReason)
	{
		this.referralReason = referralReason;
	}

	public String getReferralKind()
	{
		return referralKind;
	}

	public void setReferralKind(String referralKind)
	{
		this.referralKind = referralKind;
	}

	public String getReferringProvider()
	{
		return referringProvider;
	}

	public void setReferringProvider(String referringProvider)
	{
		this.referringProvider = referringProvider;
	}

	public String getUserReferral1()
	{
		return userReferral1;
	}

	public void setUserReferral1(String userReferral1)
	{
		this.userReferral1 = userReferral1;
	}

	public String getUserReferral2()
	{
		return userReferral2;
	}

	public void setUserReferral2(String userReferral2)
	{
		this.userReferral2 = userReferral2;
	}

	public String getUserReferralNote1()
	{
		return userReferralNote1;
	}

	public void setUserReferralNote1(String userReferralNote1)
	{
		this.userReferralNote1 = userReferralNote1;
	}

	public String getUserReferralNote2()
	{
		return userReferralNote2;
	}

	public void setUserReferralNote2(String userReferralNote2)
	{
		this.userReferralNote2 = userReferralNote2;
	}

	public Integer getFacilityAddrSeq()
	{
		return facilityAddrSeq;
	}

	public void setFacilityAddrSeq(Integer facilityAddrSeq)
	{
		this.facilityAddrSeq = facilityAddrSeq;
	}

	public Integer getReferringProviderAddrSeq()
	{
		return referringProviderAddrSeq;
	}

	public void setReferringProviderAddrSeq(Integer referringProviderAddrSeq)
	{
		this.referringProviderAddrSeq = referringProviderAddrSeq;
	}

	public String getReferralDiagnosis1()
	{
		return referralDiagnosis1;
	}

	public void setReferralDiagnosis1(String referralDiagnosis1)
	{
		this.referralDiagnosis1 = referralDiagnosis1;
	}

	public String getReferralDiagnosis2()
	{
		return referralDiagnosis2;
	}

	public void setReferralDiagnosis2(String referralDiagnosis2)
	{
		this.referralDiagnosis2 = referralDiagnosis2;
	}

	public String getReferralDiagnosis3()
	{
		return referralDiagnosis3;
	}

	public void setReferralDiagnosis3(String referralDiagnosis3)
	{
		this.referralDiagnosis3 = referralDiagnosis3;
	}

	public String getReferralDiagnosis4()
	{
		return referralDiagnosis4;
	}

	public void setReferralDiagnosis4(String referralDiagnosis4)
	{
		this.referralDiagnosis4 = referralDiagnosis4;
	}

	public String getReferralDsm1()
	{
		return referralDsm1;
	}

	public void setReferralDsm1(String referralDsm1)
	{
		this.referralDsm1 = referralDsm1;
	}

	public String getReferralDsm2()
	{
		return referralDsm2;
	}

	public void setReferralDsm2(String referralDsm2)
	{
		this.referralDsm2 = referralDsm2;
	}

	public String getReferralDsm3()
	{
		return referralDsm3;
	}

	public void setReferralDsm3(String referralDsm3)
	{
		this.referralDsm3 = referralDsm3;
	}

	public String getReferralDsm4()
	{
		return referralDsm4;
	}

	public void setReferralDsm4(String referralDsm4)
	{
		this.referralDsm4 = referralDsm4;
	}
}
