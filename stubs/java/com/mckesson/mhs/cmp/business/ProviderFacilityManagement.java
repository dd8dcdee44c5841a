/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.ProviderFacilityManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPCPDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilitySearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProvider;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilityProfileSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.PlanHistoryResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.PlanSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultListDTO;

import java.util.ArrayList;

/**
 * The provider and facility business calls: searches and suggestions, details and their choice lists,
 * phones, addresses and other contacts, plans and risk groups, and a member's PCPs and providers.
 * Dates travel as strings: MM/dd/yyyy, and MM/dd/yyyy hh:mm:ssa for the PCP history.
 */
public interface ProviderFacilityManagement
{
	ProviderSearchProfileDTO getProviderSearchProfile(UserProfile userProfile) throws BusinessException;

	FacilitySearchProfileDTO getFacilitySearchProfile(UserProfile userProfile) throws BusinessException;

	ProviderDetailsProfileDTO getProviderDetailsProfile(UserProfile userProfile) throws BusinessException;

	FacilityDetailsProfileDTO getFacilityDetailsProfile(UserProfile userProfile) throws BusinessException;

	/**
	 * One row per active provider address (address sequence set), a page as the criteria ask.
	 */
	ArrayList<ProviderSearchResultDTO> getAllProviderListBySearchCriteria(UserProfile userProfile,
		ProviderSearchCriteriaDTO criteria) throws BusinessException;

	/**
	 * As {@link #getAllProviderListBySearchCriteria}, participating providers only.
	 */
	ArrayList<ProviderSearchResultDTO> getParticipatingProviderListBySearchCriteria(UserProfile userProfile,
		ProviderSearchCriteriaDTO criteria) throws BusinessException;

	ArrayList<FacilitySearchResultDTO> getAllFacilityListBySearchCriteria(UserProfile userProfile,
		FacilitySearchCriteriaDTO criteria) throws BusinessException;

	ArrayList<FacilitySearchResultDTO> getParticipatingFacilityListBySearchCriteria(UserProfile userProfile,
		FacilitySearchCriteriaDTO criteria) throws BusinessException;

	/**
	 * One row per provider, its addresses joined with ";".
	 */
	ProviderSearchResultListDTO getProviderProfileSearchResultsBySearchCriteria(UserProfile userProfile,
		ProviderProfileSearchCriteria criteria) throws BusinessException;

	FacilitySearchResultListDTO getFacilityProfileSearchResultsBySearchCriteria(UserProfile userProfile,
		FacilityProfileSearchCriteriaDTO criteria) throws BusinessException;

	ProviderDetailsDTO getProviderDetails(UserProfile userProfile, String providerId) throws BusinessException;

	ProviderDetailsDTO updateProviderDetails(UserProfile userProfile, ProviderDetailsDTO details) throws BusinessException;

	FacilityDetailsDTO getFacilityDetails(UserProfile userProfile, String facilityId) throws BusinessException;

	FacilityDetailsDTO updateFacilityDetails(UserProfile userProfile, FacilityDetailsDTO details) throws BusinessException;

	NewProvider createNewProvider(UserProfile userProfile, NewProviderDTO provider) throws BusinessException;

	NewFacilityDTO createNewFacility(UserProfile userProfile, NewFacilityDTO facility) throws BusinessException;

	ArrayList<ProviderPhoneDTO> getProviderContactPhones(UserProfile userProfile, String providerId) throws BusinessException;

	ProviderPhoneDTO createProviderContactPhone(UserProfile userProfile, ProviderPhoneDTO phone) throws BusinessException;

	ProviderPhoneDTO updateProviderContactPhone(UserProfile userProfile, ProviderPhoneDTO phone) throws BusinessException;

	ProviderPhoneDTO deleteProviderContactPhone(UserProfile userProfile, ProviderPhoneDTO phone) throws BusinessException;

	ArrayList<ProviderAddressDTO> getProviderContactAddresses(UserProfile userProfile, String providerId) throws BusinessException;

	ProviderAddressDTO createProviderContactAddress(UserProfile userProfile, ProviderAddressDTO address) throws BusinessException;

	ProviderAddressDTO updateProviderContactAddress(UserProfile userProfile, ProviderAddressDTO address) throws BusinessException;

	ProviderAddressDTO deleteProviderContactAddress(UserProfile userProfile, ProviderAddressDTO address) throws BusinessException;

	ArrayList<ProviderOtherContactDTO> getProviderOtherContacts(UserProfile userProfile, String providerId) throws BusinessException;

	ProviderOtherContactDTO createProviderOtherContact(UserProfile userProfile, ProviderOtherContactDTO contact) throws BusinessException;

	ProviderOtherContactDTO updateProviderOtherContact(UserProfile userProfile, ProviderOtherContactDTO contact) throws BusinessException;

	ProviderOtherContactDTO deleteProviderOtherContact(UserProfile userProfile, ProviderOtherContactDTO contact) throws BusinessException;

	ArrayList<FacilityPhoneDTO> getFacilityContactPhones(UserProfile userProfile, String facilityId) throws BusinessException;

	FacilityPhoneDTO createFacilityContactPhone(UserProfile userProfile, FacilityPhoneDTO phone) throws BusinessException;

	FacilityPhoneDTO updateFacilityContactPhone(UserProfile userProfile, FacilityPhoneDTO phone) throws BusinessException;

	FacilityPhoneDTO deleteFacilityContactPhone(UserProfile userProfile, FacilityPhoneDTO phone) throws BusinessException;

	ArrayList<FacilityAddressDTO> getFacilityContactAddresses(UserProfile userProfile, String facilityId) throws BusinessException;

	FacilityAddressDTO createFacilityContactAddress(UserProfile userProfile, FacilityAddressDTO address) throws BusinessException;

	FacilityAddressDTO updateFacilityContactAddress(UserProfile userProfile, FacilityAddressDTO address) throws BusinessException;

	FacilityAddressDTO deleteFacilityContactAddress(UserProfile userProfile, FacilityAddressDTO address) throws BusinessException;

	ArrayList<FacilityOtherContactDTO> getFacilityOtherContacts(UserProfile userProfile, String facilityId) throws BusinessException;

	FacilityOtherContactDTO createFacilityOtherContact(UserProfile userProfile, FacilityOtherContactDTO contact) throws BusinessException;

	FacilityOtherContactDTO updateFacilityOtherContact(UserProfile userProfile, FacilityOtherContactDTO contact) throws BusinessException;

	FacilityOtherContactDTO deleteFacilityOtherContact(UserProfile userProfile, FacilityOtherContactDTO contact) throws BusinessException;

	/**
	 * The plans of the provider whose id the criteria carry.
	 */
	PlanHistoryResultListDTO getProviderPlanHistoryResultListDTOBySearchCriteria(UserProfile userProfile,
		PlanSearchCriteriaDTO criteria) throws BusinessException;

	PlanHistoryResultListDTO getFacilityPlanHistoryResultListDTOBySearchCriteria(UserProfile userProfile,
		PlanSearchCriteriaDTO criteria) throws BusinessException;

	/**
	 * Whether the provider is in the plan of the member's coverage on the event date.
	 */
	ProviderNotInPlanLookupDTO isProviderInPlan(UserProfile userProfile, ProviderSearchCriteriaDTO criteria) throws BusinessException;

	/**
	 * Whether the provider is in the member's risk group on the event date (true when the member has none).
	 */
	ProviderInRiskGroupLookupDTO isProviderInRiskGroup(UserProfile userProfile, ProviderSearchCriteriaDTO criteria) throws BusinessException;

	FacilityNotInPlanLookupDTO isFacilityInPlan(UserProfile userProfile, FacilitySearchCriteriaDTO criteria) throws BusinessException;

	FacilityInRiskGroupLookupDTO isFacilityInRiskGroup(UserProfile userProfile, FacilitySearchCriteriaDTO criteria) throws BusinessException;

	/**
	 * The description of the provider's risk group, or null.
	 */
	String getRiskGroupDescription(UserProfile userProfile, String memberId, String providerId) throws BusinessException;

	MemberPCPProfileResultListDTO getAllMemberPCPProfileDTOBySearchCriteria(UserProfile userProfile,
		MemberPCPProfileDTO criteria) throws BusinessException;

	/**
	 * Adds a PCP history row for the member.
	 */
	void saveMemberPCPHistory(UserProfile userProfile, MemberPCPDTO pcp) throws BusinessException;

	/**
	 * Ends the member's current PCP of the type now, before a new one is saved.
	 */
	void updateMemberPCPHistory(UserProfile userProfile, String memberId, String providerAddrSeq, String pcpType)
		throws BusinessException;

	/**
	 * Sets the end date of the member's PCP history row named by provider (id or address sequence), type (id or
	 * description) and start date, and returns the row.
	 */
	MemberPCPProfileDTO updateMemberPCPHistory(UserProfile userProfile, String memberId, String providerAddrSeq,
		String pcpType, String startDateAsString, String endDateAsString) throws BusinessException;

	ArrayList<MemberProviderModelDTO> getAllProvidersForMemberBySearchCriteria(UserProfile userProfile,
		MemberProviderSearchCriteria criteria) throws BusinessException;
}
