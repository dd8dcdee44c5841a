/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.business.UtilizationManagement, which cannot be had:
 * the events business layer, with the code lists the admin service reads through it.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO;
import com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.EventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The events business layer.
 */
public interface UtilizationManagement
{
	/** The read/write setting of a table column (DATA_DICTIONARY), or null when it has none. */
	DataDictionaryDTO getDataDictionaryDTO(UserProfile userProfile, DataDictionarySearchCriteriaDTO criteria)
		throws BusinessException;

	/** Whether the condition has an assessment module (CONDITION.HAS_MODULE). */
	Boolean conditionHasModule(UserProfile userProfile, String conditionCode) throws BusinessException;

	/** Active benefit groups whose code or description holds the search string. */
	ArrayList<BenefitGroupSearchResultDTO> getBenefitGroupListBySearchCriteria(UserProfile userProfile,
		String searchString) throws BusinessException;

	/** Active risk groups whose code or description holds the search string. */
	ArrayList<RiskGroupSearchResultDTO> getRiskGroupListBySearchCriteria(UserProfile userProfile,
		String searchString) throws BusinessException;

	/** Active codes of a domain (CODE_DESC) whose code or description holds the search string. */
	ArrayList<CodeDescSearchResultDTO> getCodeDescSearchListBySearchCriteria(UserProfile userProfile, String domain,
		CodeDescSearchCriteriaDTO criteria) throws BusinessException;

	/** The provider's primary active phone, or null. */
	ProviderPhoneDTO getProviderPhone(UserProfile userProfile, String providerId) throws BusinessException;

	// ---- events and appeals (db/20-event.sql)

	AdmissionEventProfileDTO getAdmissionEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	ReferralEventProfileDTO getReferralEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	ServiceEventProfileDTO getServiceEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	PrenatalEventProfileDTO getPrenatalEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	BirthEventProfileDTO getBirthEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	QAEventProfileDTO getQAEventProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	AdmissionEventDTO createAdmissionEvent(UserProfile userProfile, AdmissionEventDTO event) throws BusinessException;

	ReferralEventDTO createReferralEvent(UserProfile userProfile, ReferralEventDTO event) throws BusinessException;

	ServiceEventDTO createServiceEvent(UserProfile userProfile, ServiceEventDTO event) throws BusinessException;

	PrenatalEventDTO createPrenatalEvent(UserProfile userProfile, PrenatalEventDTO event) throws BusinessException;

	BirthEventDTO createBirthEvent(UserProfile userProfile, BirthEventDTO event) throws BusinessException;

	QAEventDTO createQAEvent(UserProfile userProfile, QAEventDTO event) throws BusinessException;

	AdmissionEventDTO updateAdmissionEvent(UserProfile userProfile, AdmissionEventDTO event,
		boolean reopen) throws BusinessException;

	ReferralEventDTO updateReferralEvent(UserProfile userProfile, ReferralEventDTO event,
		boolean reopen) throws BusinessException;

	ServiceEventDTO updateServiceEvent(UserProfile userProfile, ServiceEventDTO event,
		boolean reopen) throws BusinessException;

	PrenatalEventDTO updatePrenatalEvent(UserProfile userProfile, PrenatalEventDTO event,
		boolean reopen) throws BusinessException;

	BirthEventDTO updateBirthEvent(UserProfile userProfile, BirthEventDTO event,
		boolean reopen) throws BusinessException;

	QAEventDTO updateQAEvent(UserProfile userProfile, QAEventDTO event, boolean reopen) throws BusinessException;

	EventDTO getEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	AdmissionEventDTO getAdmissionEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	AdmissionEventDTO getAdmissionEvent(UserProfile userProfile, MemberEvent criteria,
		boolean createLock) throws BusinessException;

	ReferralEventDTO getReferralEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	ReferralEventDTO getReferralEvent(UserProfile userProfile, MemberEvent criteria,
		boolean createLock) throws BusinessException;

	ServiceEventDTO getServiceEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	ServiceEventDTO getServiceEvent(UserProfile userProfile, MemberEvent criteria,
		boolean createLock) throws BusinessException;

	PrenatalEventDTO getPrenatalEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	PrenatalEventDTO getPrenatalEvent(UserProfile userProfile, MemberEvent criteria,
		boolean createLock) throws BusinessException;

	BirthEventDTO getBirthEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	BirthEventDTO getBirthEvent(UserProfile userProfile, MemberEvent criteria,
		boolean createLock) throws BusinessException;

	QAEventDTO getQAEvent(UserProfile userProfile, MemberEvent criteria) throws BusinessException;

	QAEventDTO getQAEvent(UserProfile userProfile, MemberEvent criteria, boolean createLock) throws BusinessException;

	Integer getMembersOpenAdmissionEventsCount(UserProfile userProfile, String memberId) throws BusinessException;

	ArrayList<RelatedAdmissionEventLookupDTO> getMemberAdmissionEventList(UserProfile userProfile,
		String memberId) throws BusinessException;

	ArrayList<SummaryEventDTO> getMemberServiceReferralAndAdmissionEventsList(UserProfile userProfile,
		String memberId) throws BusinessException;

	ArrayList<SummaryPrenatalEventDTO> getRelatedPrenatalEventsList(UserProfile userProfile,
		String memberId) throws BusinessException;

	ArrayList<AppealRelatedEventDTO> getAppealRelatedEventList(UserProfile userProfile,
		String memberId) throws BusinessException;

	ArrayList<EventLookupSummaryDTO> getEventLookupSummaryListForMember(UserProfile userProfile,
		String memberId) throws BusinessException;

	ServiceLineItemListDTO getServiceLineItemsForReferralEvent(UserProfile userProfile,
		ServiceLineItemSearchCriteria criteria) throws BusinessException;

	ArrayList<EventHistoryDTO> getEventHistory(UserProfile userProfile,
		EventHistorySearchCriteria criteria) throws BusinessException;

	EventSearchResultListDTO getEventListBySearchCriteria(UserProfile userProfile,
		EventSearchCriteriaDTO criteria) throws BusinessException;

	AuthorizationSearchResultListDTO getAuthorizationResultListDTOBySearchCriteria(UserProfile userProfile,
		AuthorizationSearchCriteria criteria) throws BusinessException;

	void forwardEventList(UserProfile userProfile, ArrayList<EventSearchResult> events,
		Integer userId) throws BusinessException;

	String getTemporaryMemberId(UserProfile userProfile, String motherMemberId) throws BusinessException;

	Map<FieldDTO<?>, FieldValue> getMemberEventUserDefinedAnswers(UserProfile userProfile, String memberId,
		Integer eventSeq, String eventType) throws BusinessException;

	void updateEventUserDefinedFields(UserProfile userProfile, Map<FieldDTO<?>, FieldValue> fields,
		String memberId, Integer eventSeq) throws BusinessException;

	AppealProfileDTO getAppealProfile(UserProfile userProfile, EventProfileSecurityDTO security,
		ArrayList<EventManagerLookupDTO> eventManagers) throws BusinessException;

	AppealDTO createAppeal(UserProfile userProfile, AppealDTO appeal) throws BusinessException;

	AppealDTO updateAppeal(UserProfile userProfile, AppealDTO appeal, boolean reopen) throws BusinessException;

	AppealDTO getExistingAppeal(UserProfile userProfile, String memberId, Integer appealSeq,
		Integer eventSeq) throws BusinessException;

	AppealDTO getExistingAppeal(UserProfile userProfile, String memberId, Integer appealSeq, Integer eventSeq,
		boolean createLock) throws BusinessException;

	List<AppealSummaryDTO> getAppealListBySearchCriteria(UserProfile userProfile,
		AppealSearchCriteriaDTO criteria) throws BusinessException;

	ArrayList<AppealLookupDTO> getAppealLookupListForMember(UserProfile userProfile,
		String memberId) throws BusinessException;

	boolean appealRemindersShouldBeClosed(UserProfile userProfile, AppealDTO appeal) throws BusinessException;

	Map<FieldDTO<?>, FieldValue> getMemberAppealUserDefinedAnswers(UserProfile userProfile, String memberId,
		Integer appealSeq) throws BusinessException;

	void updateAppealUserDefinedFields(UserProfile userProfile, Map<FieldDTO<?>, FieldValue> fields,
		String memberId, Integer appealSeq) throws BusinessException;

	ClinicalValueDTO createClinicalVariable(UserProfile userProfile, ClinicalValueDTO variable) throws BusinessException;

	ArrayList<ClinicalVariableDescSearchResult> getClinicalVariableSearchListBySearchCriteria(UserProfile userProfile,
		ClinicalVariableSearchCriteriaDTO criteria) throws BusinessException;
}
