/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.MemberManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentByStateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.message.ServerMessageDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.MedicationSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The member business controller: members, their contacts, medications, consents, the member log
 * and the audits of what users saw.
 */
public interface MemberManagement
{
	/**
	 * The member; an AuthorizationException when the user may not see the member's security
	 * property.
	 */
	Member getMemberByMemberId(UserProfile userProfile, String memberId) throws BusinessException;

	boolean unlockMember(UserProfile userProfile, String memberId) throws BusinessException;

	boolean updateMemberProvider(UserProfile userProfile, MemberProviderDTO memberProvider) throws BusinessException;

	ArrayList<MemberLogMemberSearchResultDTO> getUserMemberLogBySearchCriteria(UserProfile userProfile, MemberLogSearchCriteriaDTO criteria)
			throws BusinessException;

	ArrayList<MemberLogItemSearchResultDTO> getMemberLogItemsBySearchCriteria(UserProfile userProfile, MemberLogItemSearchCriteriaDTO criteria)
			throws BusinessException;

	Boolean addMemberToFollowToUser(UserProfile userProfile, String memberId) throws BusinessException;

	Boolean removeMemberToFollowFromUser(UserProfile userProfile, String memberId) throws BusinessException;

	MemberPhoneDTO createMemberContactPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException;

	MemberPhoneDTO updateMemberContactPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException;

	MemberPhoneDTO deleteMemberContactPhone(UserProfile userProfile, MemberPhoneDTO phone) throws BusinessException;

	MemberAddressDTO createMemberContactAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException;

	MemberAddressDTO updateMemberContactAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException;

	MemberAddressDTO deleteMemberContactAddress(UserProfile userProfile, MemberAddressDTO address) throws BusinessException;

	List<MemberOtherContactDTO> getMemberOtherContacts(UserProfile userProfile, String memberId) throws BusinessException;

	MemberOtherContactDTO createMemberOtherContact(UserProfile userProfile, MemberOtherContactDTO contact) throws BusinessException;

	MemberOtherContactDTO updateMemberOtherContact(UserProfile userProfile, MemberOtherContactDTO contact) throws BusinessException;

	MemberOtherContactDTO deleteMemberOtherContact(UserProfile userProfile, String memberId, Integer memberContactSeq) throws BusinessException;

	/**
	 * The drugs whose description starts with the search string, one page of them.
	 */
	ArrayList<MedicationDescSearchResult> getMedicationListBySearchCriteria(UserProfile userProfile, MedicationSearchCriteriaDTO criteria)
			throws BusinessException;

	/**
	 * The member's current medications and/or those that have ended.
	 */
	List<MemberSummaryMedicationDTO> getMedicationListByMemberId(UserProfile userProfile, String memberId, boolean current, boolean ended)
			throws BusinessException;

	MemberConsentListDTO getConsentListByMemberId(UserProfile userProfile, String memberId) throws BusinessException;

	/**
	 * What the state of the member's address asks for, by consent category.
	 */
	List<ConsentByStateLookupDTO> getConsentRequirementListByMemberId(UserProfile userProfile, String memberId) throws BusinessException;

	/**
	 * The messages left for the session.
	 */
	ArrayList<ServerMessageDTO> getMessageServiceResponse(UserProfile userProfile, String sessionId) throws BusinessException;

	/**
	 * Records that the user produced the section of a member report.
	 */
	void createReportAudit(UserProfile userProfile, String memberId, String reportSection) throws BusinessException;
}
