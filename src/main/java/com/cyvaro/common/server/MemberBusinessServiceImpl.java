/*
 * Handles the member screens' server calls. `execute` checks the session, marks the call start,
 * passes the action to `RetryLogic`, then picks a private handler by the action's runtime type and
 * returns that handler's response. Each handler builds a fresh response, reads the caller's
 * `UserProfile` and creates a new management controller for member, case, review, utilization,
 * assessment, admin, notes, provider or reminder work. It copies request fields into the
 * controller call and copies the result back onto the response, so nothing is shared between calls
 * except the logger. Failures go to `ExceptionManager.replace` with `ServiceException` as the
 * target type and a generic message. Several create, update and history handlers instead surface
 * the cause's own message for three validation exception types.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.MemberBusinessService;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.ActionType;
import com.cyvaro.common.shared.service.action.CheckNewNotificationRequest;
import com.cyvaro.common.shared.service.action.CheckNewNotificationResponse;
import com.cyvaro.common.shared.service.action.CreateMemberConditionRequest;
import com.cyvaro.common.shared.service.action.CreateMemberConditionResponse;
import com.cyvaro.common.shared.service.action.CreateMemberConsentRequest;
import com.cyvaro.common.shared.service.action.CreateMemberConsentResponse;
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressResponse;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneResponse;
import com.cyvaro.common.shared.service.action.CreateMemberCoverageRequest;
import com.cyvaro.common.shared.service.action.CreateMemberCoverageResponse;
import com.cyvaro.common.shared.service.action.CreateMemberMedReconciliationRequest;
import com.cyvaro.common.shared.service.action.CreateMemberMedReconciliationResponse;
import com.cyvaro.common.shared.service.action.CreateMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.CreateMemberMedicationResponse;
import com.cyvaro.common.shared.service.action.CreateMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateMemberOtherContactResponse;
import com.cyvaro.common.shared.service.action.CreateMemberProviderRequest;
import com.cyvaro.common.shared.service.action.CreateMemberProviderResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberContactPhoneResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberMedicationResponse;
import com.cyvaro.common.shared.service.action.DeleteMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberOtherContactResponse;
import com.cyvaro.common.shared.service.action.FollowMemberActionRequest;
import com.cyvaro.common.shared.service.action.FollowMemberActionResponse;
import com.cyvaro.common.shared.service.action.GetBenefitsRequest;
import com.cyvaro.common.shared.service.action.GetBenefitsResponse;
import com.cyvaro.common.shared.service.action.GetCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.GetCoverageProfileResponse;
import com.cyvaro.common.shared.service.action.GetEventHistoryResponse;
import com.cyvaro.common.shared.service.action.GetMedicationSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetMedicationSuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetMemberBlendedMedicationClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberBlendedMedicationClaimsResponse;
import com.cyvaro.common.shared.service.action.GetMemberCareGapHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberCareGapHistoryResponse;
import com.cyvaro.common.shared.service.action.GetMemberCasesBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberConditionResponse;
import com.cyvaro.common.shared.service.action.GetMemberConsentByCategoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentHistoryResponse;
import com.cyvaro.common.shared.service.action.GetMemberConsentProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberConsentRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentResponse;
import com.cyvaro.common.shared.service.action.GetMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.GetMemberContactAddressResponse;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneResponse;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageResponse;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberEventReviewReminderRequest;
import com.cyvaro.common.shared.service.action.GetMemberEventReviewReminderResponse;
import com.cyvaro.common.shared.service.action.GetMemberHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberLockRequest;
import com.cyvaro.common.shared.service.action.GetMemberLockResponse;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaResponse;
import com.cyvaro.common.shared.service.action.GetMemberLogListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogListBySearchCriteriaResponse;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcHistoryResponse;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcResponse;
import com.cyvaro.common.shared.service.action.GetMemberMedicalHistoryProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicalHistoryProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberMedicationProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsResponse;
import com.cyvaro.common.shared.service.action.GetMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.GetMemberOtherContactResponse;
import com.cyvaro.common.shared.service.action.GetMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.GetMemberProgramsResponse;
import com.cyvaro.common.shared.service.action.GetMemberRequest;
import com.cyvaro.common.shared.service.action.GetMemberResponse;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryClaimsResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryConditionResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersResponse;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryResponse;
import com.cyvaro.common.shared.service.action.GetNavigationAuditRequest;
import com.cyvaro.common.shared.service.action.GetNavigationAuditResponse;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileResponse;
import com.cyvaro.common.shared.service.action.GetOpenReviewRequest;
import com.cyvaro.common.shared.service.action.GetOpenReviewResponse;
import com.cyvaro.common.shared.service.action.MemberAttachmentsRequest;
import com.cyvaro.common.shared.service.action.MemberAttachmentsResponse;
import com.cyvaro.common.shared.service.action.MemberSavingsDetailRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsDetailResponse;
import com.cyvaro.common.shared.service.action.MemberSavingsPersistRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsPersistResponse;
import com.cyvaro.common.shared.service.action.MemberSavingsRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsResponse;
import com.cyvaro.common.shared.service.action.NewMemberCreateRequest;
import com.cyvaro.common.shared.service.action.NewMemberCreateResponse;
import com.cyvaro.common.shared.service.action.RemoveMemberProviderRequest;
import com.cyvaro.common.shared.service.action.RemoveMemberProviderResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.SaveMemberDemographicsDataRequest;
import com.cyvaro.common.shared.service.action.SaveMemberDemographicsDataResponse;
import com.cyvaro.common.shared.service.action.SearchMemberRequest;
import com.cyvaro.common.shared.service.action.SearchMembersResponse;
import com.cyvaro.common.shared.service.action.SendRuleEventIdentifierRequest;
import com.cyvaro.common.shared.service.action.SendRuleEventIdentifierResponse;
import com.cyvaro.common.shared.service.action.UnlockMemberRequest;
import com.cyvaro.common.shared.service.action.UnlockMemberResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberConditionRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberConditionResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberConsentRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberConsentResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactAddressResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactPhoneResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberCoverageRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberCoverageResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberMedicationResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberOtherContactInfoRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberOtherContactInfoResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberProviderRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberProviderResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.MemberManagement;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.NotesManagement;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.ProviderFacilityManagement;
import com.mckesson.mhs.cmp.business.ProviderFacilityManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.ReviewManagement;
import com.mckesson.mhs.cmp.business.ReviewManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException;
import com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException;
import com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.integration.NotificationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.MedicationSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberConsentHistorySearchCriteraDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberConsentHistorySearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberMedicationSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberMedicationSearchField;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * `execute` is the only public method; every other method here is private and is reached through
 * it. The class extends `SecureRemoteServiceServlet`, which supplies the `validateSession` and
 * `getUserProfile` calls the handlers use. Each handler creates its own controller instances per
 * call, so no controller object is kept on the servlet between requests.
 */
public class MemberBusinessServiceImpl extends SecureRemoteServiceServlet implements MemberBusinessService {

	/**
	 * Named after the runtime class through `getClass()`, so a subclass logs under its own name.
	 * It records searches stopped for lack of criteria, dates that fail to parse, medication
	 * search strings at debug level, and action types that no branch handles.
	 */
	private final Logger _log = LoggerFactory.getLogger(getClass());

	/**
	 * ACTION ROUTER -- Make sure all actions sent to the server are "dispatched" to the correct method
	 *
	 * @see com.cyvaro.common.client.service.MemberBusinessService#execute(com.cyvaro.common.shared.service.action.Action)
	 */
	@Override
	public <T extends Response> T execute(Action<T> action) throws ServiceException {
		// Stays null unless one of the branches below assigns it. A null value after the whole
		// chain is the only signal the method uses to decide that the action was not handled, so
		// any handler that returns null is treated the same as an unknown action type.
		T response = null;
		// Session validation comes first, ahead of the instrumentation call and before any handler
		// or controller is created. Moving code above this line would let it run for a request
		// whose session has not yet been checked.
		validateSession();

		// The start mark is labelled with the simple class name and the action's string form. The
		// matching `callEnd` near the bottom is reached only when a non-null response comes back.
		// A call that throws, or that no branch handles, therefore records a start with no end.
		Instrumentation.callStart(this.getClass().getSimpleName() + ": " + action);
		RetryLogic.examineRetry(action);
		// Load correct information, based on action type
		if (action instanceof CheckNewNotificationRequest) {
			// This test is a standalone `if`, not the head of the else-if chain that follows, so
			// the chain is still evaluated after it runs. The response set here is kept only as
			// long as none of the later `instanceof` tests also matches the same action.
			response = (T) executeCheckNotificationRequest((CheckNewNotificationRequest) action);
		}

		// Edit Provider Panel
		if (action instanceof UpdateMemberProviderRequest) {
			// Dispatch is by `instanceof` in the order written, and the first matching test wins.
			// If one request class extended another, the earlier branch would take it, so a new
			// branch for a subclass must be placed above its parent's branch to be reached.
			response = (T) executeUpdateMemberProviderRequest((UpdateMemberProviderRequest) action);
		} else if (action instanceof RemoveMemberProviderRequest) {
			response = (T) executeRemoveMemberProviderRequest((RemoveMemberProviderRequest) action);

		} else if (action instanceof UpdateMemberContactPhoneRequest) {
			// Update Member Phone Numbers
			response = (T) executeUpdateMemberContactPhoneRequest((UpdateMemberContactPhoneRequest) action);
		} else if (action instanceof UpdateMemberContactAddressRequest) {
			// Update Member Address
			response = (T) executeUpdateMemberContactAddressRequest((UpdateMemberContactAddressRequest) action);
		} else if (action instanceof UpdateMemberOtherContactInfoRequest) {
			// Update Member Other Contact Info
			response = (T) executeUpdateMemberOtherContactRequest((UpdateMemberOtherContactInfoRequest) action);
		} else if (action instanceof CreateMemberContactAddressRequest) {
			// Contact creation for address, phone and other contact dispatches here to the
			// handlers built on the `MemberManagement` interface. They call
			// `createMemberContactAddress`, `createMemberContactPhone` and
			// `createMemberOtherContact`, and echo the DTO the controller returns.
			response = (T) executeCreateMemberContactAddressRequest((CreateMemberContactAddressRequest) action);
		} else if (action instanceof CreateMemberContactPhoneRequest) {
			response = (T) executeCreateMemberContactPhoneRequest((CreateMemberContactPhoneRequest) action);
		} else if (action instanceof CreateMemberOtherContactRequest) {
			response = (T) executeCreateMemberOtherContactRequest((CreateMemberOtherContactRequest) action);

		} else if (action instanceof DeleteMemberContactPhoneRequest) {
			// Contact deletion dispatches to the handlers that call `deleteMemberContactPhone`,
			// `deleteMemberContactAddress` and `deleteMemberOtherContact` on the interface. Each
			// returns the DTO the controller gives back, cast to its concrete type.
			response = (T) executeDeleteMemberContactPhoneRequest((DeleteMemberContactPhoneRequest) action);
		} else if (action instanceof DeleteMemberContactAddressRequest) {
			response = (T) executeDeleteMemberContactAddressRequest((DeleteMemberContactAddressRequest) action);
		} else if (action instanceof DeleteMemberOtherContactRequest) {
			response = (T) executeDeleteMemberOtherContactRequest((DeleteMemberOtherContactRequest) action);

		} else if (action instanceof CreateMemberProviderRequest) {
			// Creating a provider link returns only the new relationship sequence; removing one
			// returns an empty response. The update branch at the top of this chain re-reads the
			// stored relationship after saving.
			response = (T) executeCreateMemberProviderRequest((CreateMemberProviderRequest) action);
			//End Edit Provider Panel

			// Search for Members
		} else if (action instanceof SearchMemberRequest) {
			// The search handler returns an empty response without calling the controller when
			// there are no filters, or when the only filter is member status.
			response = (T) executeSearchMemberRequest((SearchMemberRequest) action);
			// Member Info
		} else if (action instanceof GetMemberRequest) {
			// The same handler is also called directly from the summary handler with a
			// `GetMemberRequest` it builds itself, so that internal call skips this dispatch and
			// the instrumentation around it.
			response = (T) executeGetMemberRequest((GetMemberRequest) action);
			// Member Event Review Info
		} else if (action instanceof GetMemberEventReviewReminderRequest) {
			// Needs member, event, review and reminder sequences plus a concrete event type; any
			// missing value is rejected before a controller is touched.
			response = (T) executeGetMemberEventReviewReminderRequest((GetMemberEventReviewReminderRequest) action);
			// Open Review Info
		} else if (action instanceof GetOpenReviewRequest) {
			// The open-review handler returns the member plus, depending on the review found,
			// either its event, its case or neither, and reports whether the user passed the
			// security-property check.
			response = (T) executeGetOpenReviewRequest((GetOpenReviewRequest) action);
			// Member Summary Info Request
		} else if (action instanceof GetMemberSummaryRequest) {
			// Composite request: the handler adds open-case, member, note and up to seven
			// sub-results, calling other handlers in this class directly for each non-null
			// sub-request.
			response = (T) executeGetMemberSummaryRequest((GetMemberSummaryRequest) action);
			// Member Profile Summary Info Request
		} else if (action instanceof GetMemberSummaryProfileRequest) {
			response = (T) executeGetMemberSummaryProfileRequest((GetMemberSummaryProfileRequest) action);
			// Member Events Summary Info Request
		} else if (action instanceof GetMemberSummaryEventsRequest) {
			response = (T) executeGetMemberSummaryEventsRequest((GetMemberSummaryEventsRequest) action);
			// Get an arrayList of cases by search Criteria
		} else if (action instanceof GetMemberCasesBySearchCriteriaRequest) {
			// Unlike the summary-cases branch just below, this handler applies paging from the
			// action and returns an empty list with a total of 0 when no member ID is given.
			response = (T) executeGetMemberCasesBySearchCriteriaRequest((GetMemberCasesBySearchCriteriaRequest) action);
			// Member Cases Summary Info Request
		} else if (action instanceof GetMemberSummaryCasesRequest) {
			response = (T) executeGetMemberSummaryCasesRequest((GetMemberSummaryCasesRequest) action);
			// Member Claims Summary Info Request
		} else if (action instanceof GetMemberSummaryClaimsRequest) {
			response = (T) executeGetMemberSummaryClaimsRequest((GetMemberSummaryClaimsRequest) action);
			// Member Blended Medication claims List by Search criteria
		} else if (action instanceof GetMemberBlendedMedicationClaimsRequest) {
			// The blended medication and claims list comes back as `MemberSummaryClaimDTO` rows,
			// the same type the summary claims handler returns.
			response = (T) executeGetMemberBlendedMedicationClaimsListBySearchCriteria((GetMemberBlendedMedicationClaimsRequest) action);
			// Member Coverage Summary Info Request
		} else if (action instanceof GetMemberSummaryCoveragesRequest) {
			response = (T) executeGetMemberSummaryCoveragesRequest((GetMemberSummaryCoveragesRequest) action);
			// Member Medications Summary Info Request
		} else if (action instanceof GetMemberMedicationsRequest) {
			// Medications use filter-based criteria like member search, but a member ID on the
			// request is enough on its own to run the query.
			response = (T) executeGetMemberMedicationsRequest((GetMemberMedicationsRequest) action);
			// Member Programs Summary Info Request
		} else if (action instanceof GetMemberProgramsRequest) {
			response = (T) executeGetMemberProgramsRequest((GetMemberProgramsRequest) action);
			// Member Condition Profile Info Request
		} else if (action instanceof GetMemberConditionRequest) {
			// Conditions are fetched with criteria holding only the member ID; the response
			// carries the list and no total.
			response = (T) executeGetMemberConditionBySearchCriteria((GetMemberConditionRequest) action);
			// Get member consent data
		} else if (action instanceof GetMemberConsentRequest) {
			// `GetMemberConsentRequest` goes to the all-consents lookup by member ID. Filtering by
			// category is reached from this chain only through
			// `GetMemberConsentByCategoryRequest`, further down.
			response = (T) executeGetMemberConsentRequest((GetMemberConsentRequest) action);
			// Update a Member Medication
		} else if (action instanceof UpdateMemberMedicationRequest) {
			response = (T) executeUpdateMemberMedicationRequest((UpdateMemberMedicationRequest) action);
			// Update a Member Condition
		} else if (action instanceof UpdateMemberConditionRequest) {
			response = (T) executeUpdateMemberConditionRequest((UpdateMemberConditionRequest) action);
			// Update a Member Consent
		} else if (action instanceof UpdateMemberConsentRequest) {
			// Updating a consent may fill in a missing start date before the controller sees it;
			// see the update handler.
			response = (T) executeUpdateMemberConsentRequest((UpdateMemberConsentRequest) action);
			// Member Diagnosis Summary Info Request
		} else if (action instanceof GetMemberSummaryDiagnosesRequest) {
			response = (T) executeGetMemberSummaryDiagnosesRequest((GetMemberSummaryDiagnosesRequest) action);
			// Member Condition Summary Info Request
		} else if (action instanceof GetMemberSummaryConditionRequest) {
			response = (T) executeGetMemberSummaryConditionRequest((GetMemberSummaryConditionRequest) action);
			// Member Reminder Summary Info Request
		} else if (action instanceof GetMemberSummaryRemindersRequest) {
			response = (T) executeGetMemberSummaryRemindersRequest((GetMemberSummaryRemindersRequest) action);
			// Member Demographics Profile
		} else if (action instanceof GetMemberDemographicsProfileRequest) {
			// The demographics handler can return the field profile, one member's data, or both,
			// depending on two independent request fields.
			response = (T) executeGetMemberDemographicsProfileRequest((GetMemberDemographicsProfileRequest) action);
			// Save Member Demographics Data
		} else if (action instanceof SaveMemberDemographicsDataRequest) {
			// After saving, the handler attaches the member's user-defined answers, re-read from
			// the admin side, to the DTO the controller returns.
			response = (T) executeSaveMemberDemographicsDataRequest((SaveMemberDemographicsDataRequest) action);
			// Get Member Coverage
		} else if (action instanceof GetMemberCoverageRequest) {
			response = (T) executeGetMemberCoverageRequest((GetMemberCoverageRequest) action);
			// Get Member Coverage List for Event Entry
		} else if (action instanceof GetMemberCoverageListRequest) {
			// Event entry uses a coverage list filtered by event date and sequence, and by the
			// admin setting for expired coverage.
			response = (T) executeGetMemberCoverageListForEventListing((GetMemberCoverageListRequest) action);
			// Update Member Coverage
		} else if (action instanceof UpdateMemberCoverageRequest) {
			response = (T) executeUpdateMemberCoverageRequest((UpdateMemberCoverageRequest) action);
			// Create Member Coverage
		} else if (action instanceof CreateMemberCoverageRequest) {
			response = (T) executeCreateMemberCoverageRequest((CreateMemberCoverageRequest) action);
			// Get Member Coverage Profile
		} else if (action instanceof GetMemberCoverageProfileRequest) {
			// This request answers with a `GetMemberCoverageListResponse`, the same response type
			// as the event-entry coverage branch above, not a profile-specific response.
			response = (T) executeGetMemberCoverageProfileRequest((GetMemberCoverageProfileRequest) action);
			// Get Member Search Profile
		} else if (action instanceof GetCoverageProfileRequest) {
			// `GetCoverageProfileRequest` is routed to `executeGetSearchProfileRequest`, which
			// reads nothing from the action and returns the coverage profile for the current user
			// only.
			response = (T) executeGetSearchProfileRequest((GetCoverageProfileRequest) action);
			// New Member Create
		} else if (action instanceof NewMemberCreateRequest) {
			// Member creation reports a duplicate member ID with its own message; every other
			// failure gets the generic one.
			response = (T) executeNewMemberCreateRequest((NewMemberCreateRequest) action);
			// Update Member Medication
		} else if (action instanceof UpdateMemberMedicationRequest) {
			response = (T) executeUpdateMemberMedicationRequest((UpdateMemberMedicationRequest) action);
			// Get Member Medication Profile
		} else if (action instanceof GetMemberMedicationProfileRequest) {
			response = (T) executeGetMemberMedicationProfileRequest((GetMemberMedicationProfileRequest) action);
			// Get user member search criteria
		} else if (action instanceof GetMemberLogListBySearchCriteriaRequest) {
			// The member log list and the log items list each take a criteria DTO from the request
			// and pass it to the controller unchanged.
			response = (T) executeGetMemberLogListBySearchCriteria((GetMemberLogListBySearchCriteriaRequest) action);
			// Get user member search criteria items
		} else if (action instanceof GetMemberLogItemsListBySearchCriteriaRequest) {
			response = (T) executeGetMemberLogItemsListBySearchCriteria((GetMemberLogItemsListBySearchCriteriaRequest) action);
			// Get Member Medical History Profile
		} else if (action instanceof GetMemberMedicalHistoryProfileRequest) {
			response = (T) executeGetMemberMedicalHistoryProfileRequest((GetMemberMedicalHistoryProfileRequest) action);
			// Get Member Consent Profile
		} else if (action instanceof GetMemberConsentProfileRequest) {
			response = (T) executeGetMemberConsentProfileRequest((GetMemberConsentProfileRequest) action);
			// Benefits Request
		} else if (action instanceof GetBenefitsRequest) {
			// Benefits are looked up from the action's `all` flag, member ID and benefit plan,
			// product and group strings.
			response = (T) executeGetBenefitsRequest((GetBenefitsRequest) action);
			// Create a Member Medication
		} else if (action instanceof CreateMemberMedicationRequest) {
			response = (T) executeCreateMemberMedicationRequest((CreateMemberMedicationRequest) action);
			// Create a Member Condition
		} else if (action instanceof CreateMemberConditionRequest) {
			response = (T) executeCreateMemberConditionRequest((CreateMemberConditionRequest) action);
			// Create a Member Consent
		} else if (action instanceof CreateMemberConsentRequest) {
			response = (T) executeCreateMemberConsentRequest((CreateMemberConsentRequest) action);
			// Delete a Member Medication
		} else if (action instanceof DeleteMemberMedicationRequest) {
			response = (T) executeDeleteMemberMedicationRequest((DeleteMemberMedicationRequest) action);
			// Member History
		} else if (action instanceof GetMemberHistoryRequest) {
			// `GetMemberHistoryRequest` answers with a `GetEventHistoryResponse` whose list comes
			// from `getMemberHistoryIdByMemberId`.
			response = (T) executeGetMemberHistoryBySearchCriteria((GetMemberHistoryRequest) action);
			// Member Update PCP
		} else if (action instanceof UpdateMemberPCPRequest) {
			// The PCP handler returns the member object the controller gives back after the
			// change.
			response = (T) executeUpdateMemberPCPResponse((UpdateMemberPCPRequest) action);
			// Member Update Contact
		} else if (action instanceof GetMemberContactPhoneRequest) {
			response = (T) executeGetMemberContactPhoneResponse((GetMemberContactPhoneRequest) action);
		} else if (action instanceof CreateMemberContactPhoneRequest) {
			response = (T) executeCreateMemberContactPhoneResponse((CreateMemberContactPhoneRequest) action);
		} else if (action instanceof DeleteMemberContactPhoneRequest) {
			response = (T) executeDeleteMemberContactPhoneResponse((DeleteMemberContactPhoneRequest) action);
		} else if (action instanceof GetMemberContactAddressRequest) {
			response = (T) executeGetMemberContactAddressResponse((GetMemberContactAddressRequest) action);
		} else if (action instanceof CreateMemberContactAddressRequest) {
			response = (T) executeCreateMemberContactAddressResponse((CreateMemberContactAddressRequest) action);
		} else if (action instanceof DeleteMemberContactAddressRequest) {
			response = (T) executeDeleteMemberContactAddressResponse((DeleteMemberContactAddressRequest) action);
		} else if (action instanceof GetMemberOtherContactRequest) {
			response = (T) executeGetMemberOtherContactRequest((GetMemberOtherContactRequest) action);
		} else if (action instanceof GetMemberSavingsProfileRequest) {
			// Savings profile requests come in two kinds, `PROFILE` and `CASE_SAVINGS_DETAIL`,
			// chosen by the request type inside the handler.
			response = (T) executeGetMemberSavingsProfileRequest((GetMemberSavingsProfileRequest) action);
			// Dashboard Member Savings
		} else if (action instanceof MemberSavingsRequest) {
			response = (T) executeGetMemberSavingsBySearchCriteria((MemberSavingsRequest) action);
			// Member Savings Detail
		} else if (action instanceof MemberSavingsDetailRequest) {
			response = (T) executeGetMemberSavingsDetailBySearchCriteria((MemberSavingsDetailRequest) action);
			// Member Save/Update/Remove Savings
		} else if (action instanceof MemberSavingsPersistRequest) {
			// One request type covers create, update and delete of savings; the handler picks
			// among them by `saveType`.
			response = (T) executeMemberSavingsPersist((MemberSavingsPersistRequest) action);
			// Dashboard Member Attachments
		} else if (action instanceof MemberAttachmentsRequest) {
			// Attachments and both savings lists share one paging rule: `maxResults` is `endRow`
			// minus `startRow`, and the total is the size of the returned list.
			response = (T) executeGetMemberAttachmentsBySearchCriteria((MemberAttachmentsRequest) action);
			// Follow Member Actions
		} else if (action instanceof FollowMemberActionRequest) {
			// Following adds or removes the member on the user's list depending on `ActionType`;
			// any other type returns a response with no result set.
			response = (T) executeAddRemoveMemberToFollowToUser((FollowMemberActionRequest) action);
			// Close member
		} else if (action instanceof UnlockMemberRequest) {
			response = (T) executeUnlockMember((UnlockMemberRequest) action);
		} else if (action instanceof GetMemberLockRequest) {
			// `GetMemberLockRequest` takes the lock and returns the `LockDTO`;
			// `UnlockMemberRequest` above releases it and reports a flag.
			response = (T) executeLockMember((GetMemberLockRequest) action);
		} else if (action instanceof GetNavigationAuditRequest) {
			// Navigation audit sends the member ID and detail text to `addNavigationAuditLog` and
			// returns an empty response.
			response = (T) executeNavigationAudit((GetNavigationAuditRequest) action);
		} else if (action instanceof SendRuleEventIdentifierRequest) {
			// The rule event handler catches every exception from the controller and drops it, so
			// once the profile has been read this branch returns a non-null response whether or
			// not sending succeeded.
			response = (T) sendRuleEventIdentifier((SendRuleEventIdentifierRequest) action);
		} else if (action instanceof GetMemberMedReconcRequest) {
			response = (T) executeGetMemberMedReconciliation((GetMemberMedReconcRequest) action);
		} else if (action instanceof CreateMemberMedReconciliationRequest) {
			response = (T) executeCreateMemberMedReconciliation((CreateMemberMedReconciliationRequest) action);
		} else if (action instanceof GetMedicationSuggestionsRequest) {
			// The suggestion handler pages the medication description search and returns the
			// matches with their count.
			response = (T) executeGetMedicationSuggestions((GetMedicationSuggestionsRequest) action);
		} else if (action instanceof GetMemberMedReconcHistoryRequest) {
			response = (T) executeGetMemberMedReconcHistory((GetMemberMedReconcHistoryRequest) action);
		} else if (action instanceof GetMemberCareGapHistoryRequest) {
			response = (T) executeGetMemberCareGapHistory((GetMemberCareGapHistoryRequest) action);
		} else if (action instanceof GetMemberConsentByCategoryRequest) {
			// The by-category consent lookup passes member ID and category code straight to
			// `getConsentListByCategory`.
			response = (T) executeGetMemberConsentByCategoryRequest((GetMemberConsentByCategoryRequest) action);
		} else if (action instanceof GetMemberConsentHistoryRequest) {
			response = (T) executeGetMemberConsentHistoryRequest((GetMemberConsentHistoryRequest) action);
		}

		// If no action was taken above, throw an exception
		if (response != null) {
			// Reached only with a non-null response, so this is the one place instrumentation is
			// closed. It is logged with the class name and the response object.
			Instrumentation.callEnd(this.getClass().getSimpleName(), response);
			return response;
		} else {
			// The concrete action class name goes only to the log, so an unmapped request type can
			// be found there; the client receives just the generic message.
			_log.error("Action not Implemented: " + action.getClass().getName());
			throw new ServiceException("Action not Implemented");
		}
	}

	/**
	 * Check for new notifications
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CheckNewNotificationResponse executeCheckNotificationRequest(CheckNewNotificationRequest action) throws ServiceException {
		// The response is created before anything can fail. A failure inside the try therefore
		// still leaves an object to return if the exception handling does not throw.
		CheckNewNotificationResponse response = new CheckNewNotificationResponse();
		MemberManagementController memberController = new MemberManagementController();
		// The profile is read outside the try, so a failure in `getUserProfile` leaves this method
		// directly instead of going through `ExceptionManager`.
		UserProfile userProfile = getUserProfile();
		try {
			// The client's `lastCheck` value and the user profile are the only inputs. The list
			// returned is set on the response as is.
			List<NotificationDTO> notifications = memberController.getNewNotificationsForMember(userProfile, action.getLastCheck());
			response.setNotifications(notifications);
			// The check time comes from this server's clock, taken after the query finishes. It is
			// formatted by `DomainServiceHelper.convertDateToMMddyyyyhhmmssString` and is set only
			// when the query did not throw.
			response.setDateChecked(DomainServiceHelper.convertDateToMMddyyyyhhmmssString(new Date()));

		} catch (Exception e) {
			// Every `Exception`, checked or runtime, goes to `ExceptionManager.replace` with
			// `ServiceException` as the target type and a generic administrator message. If
			// `replace` returns instead of throwing, the partly filled response below is returned.
			// Most handlers in this class follow this same pattern.
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Takes a lock on the member for the current user with `lockMember` and returns the resulting
	 * `LockDTO`. Both the controller and the profile are created outside the try, so a profile
	 * failure is not passed through `ExceptionManager` here.
	 */
	private GetMemberLockResponse executeLockMember(GetMemberLockRequest action) throws ServiceException {
		GetMemberLockResponse response = new GetMemberLockResponse();
		MemberManagementController memberController = new MemberManagementController();
		UserProfile user = getUserProfile();
		try {
			LockDTO memberLock = memberController.lockMember(user, action.getMemberId());
			response.setMemberLock(memberLock);
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Unlocks a member
	 *
	 * @param action  Unlock a member from locking
	 * @return Whether or not the member has been unlocked
	 * @throws ServiceException if the member cannot be unlocked
	 */
	private UnlockMemberResponse executeUnlockMember(UnlockMemberRequest action) throws ServiceException {
		UnlockMemberResponse response = new UnlockMemberResponse();
		// Typed as the `MemberManagement` interface, which is enough because `unlockMember` is
		// called on the interface. The boolean it returns goes straight into `isUnlocked`.
		MemberManagement controller = new MemberManagementController();
		try {
			// `getUserProfile` is called inside the try here, unlike the lock handler. A profile
			// failure during unlock is therefore routed through `ExceptionManager` like any
			// controller error.
			response.setIsUnlocked(controller.unlockMember(getUserProfile(), action.getMemberId()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * @param action
	 *            remove a provider from a member
	 * @return
	 * @throws ServiceException
	 */
	private RemoveMemberProviderResponse executeRemoveMemberProviderRequest(RemoveMemberProviderRequest action) throws ServiceException {
		RemoveMemberProviderResponse response = new RemoveMemberProviderResponse();
		// The whole `MemberProviderDTO` from the request is handed to the controller; which of its
		// fields identify the link to remove is decided by `removeMemberProvider`.
		MemberProviderDTO memberProvider = action.getMemberProviderDTO();
		UserProfile user = getUserProfile();
		MemberManagementController controller = new MemberManagementController();
		try {
			// The controller's result is not inspected. The response is returned empty, so success
			// is signalled only by the absence of an exception.
			controller.removeMemberProvider(user, memberProvider);
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * @param action
	 *            add a new provider to a member
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberProviderResponse executeCreateMemberProviderRequest(CreateMemberProviderRequest action) throws ServiceException {
		CreateMemberProviderResponse response = new CreateMemberProviderResponse();
		MemberProviderDTO memberProvider = action.getMemberProviderDTO();
		UserProfile user = getUserProfile();
		MemberManagementController controller = new MemberManagementController();
		try {
			// Only `memberId`, `caseSeq` and `providerId` are read from the incoming DTO; its
			// other fields do not reach `createMemberProviderRelationship`. A null DTO throws
			// `NullPointerException` here, which the catch handles like any other failure.
			MemberProviderDTO result = controller.createMemberProviderRelationship(user, memberProvider.getMemberId(), memberProvider.getCaseSeq(), memberProvider
					.getProviderId());
			// Only the generated `memberProviderSeq` goes back. The client receives none of the
			// other fields of the relationship the controller returned.
			response.setMemberProviderSeq(result.getMemberProviderSeq());
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Update a member's provider and return the refreshed provider data
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private UpdateMemberProviderResponse executeUpdateMemberProviderRequest(UpdateMemberProviderRequest action) throws ServiceException {
		UpdateMemberProviderResponse response = new UpdateMemberProviderResponse();
		MemberProviderDTO memberProvider = action.getMemberProviderDTO();
		UserProfile userProfile = getUserProfile();
		MemberManagement controller = new MemberManagementController();
		try {
			// The re-read below runs only when `updateMemberProvider` returns true. On false the
			// response goes back with no provider DTO and no error, so the client cannot tell a
			// refused update from one that changed nothing.
			if (controller.updateMemberProvider(userProfile, memberProvider)) {
				// Re-reads the relationship by member ID and provider ID, so the client gets the
				// provider model as the provider controller now reports it rather than the DTO it
				// sent.
				MemberProviderSearchCriteria searchCriteria = new MemberProviderSearchCriteriaDTO();
				searchCriteria.setMemberId(action.getMemberProviderDTO().getMemberId());
				searchCriteria.setProviderId(action.getMemberProviderDTO().getProviderId());
				ProviderFacilityManagement providerController = new ProviderFacilityManagementController();
				// The unchecked cast assumes `getAllProvidersForMemberBySearchCriteria` returns an
				// `ArrayList`. Any other `List` implementation fails with `ClassCastException`
				// inside the try and is handled by the catch.
				@SuppressWarnings("unchecked")
				ArrayList<MemberProviderModelDTO> resultList = (ArrayList<MemberProviderModelDTO>) providerController.getAllProvidersForMemberBySearchCriteria(
						userProfile, searchCriteria);
				// When several relationships match the member and provider, the first in the
				// returned order is used. A null or empty list leaves the response's provider DTO
				// unset.
				if (resultList != null && resultList.size() > 0) {
					MemberProviderModelDTO resultDTO = resultList.get(0);
					response.setMemberProviderDTO(resultDTO);
				}
			}
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Delete a Member Contact Address
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private DeleteMemberContactAddressResponse executeDeleteMemberContactAddressResponse(DeleteMemberContactAddressRequest action) throws ServiceException {
		DeleteMemberContactAddressResponse response = new DeleteMemberContactAddressResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Passes the address DTO from the request to `deleteMemberAddress` and puts the
			// controller's return value, unchanged, on the response.
			response.setDeletedMemberContactAddress(controller.deleteMemberAddress(getUserProfile(), action.getMemberContactAddressToDelete()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Create a Member Contact Address
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberContactAddressResponse executeCreateMemberContactAddressResponse(CreateMemberContactAddressRequest action) throws ServiceException {
		CreateMemberContactAddressResponse response = new CreateMemberContactAddressResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Address creation here goes through `updateCreateMemberAddress` on the concrete
			// controller, and its return value becomes the added address.
			response.setAddedMemberContactAddress(controller.updateCreateMemberAddress(getUserProfile(), action.getMemberAddressToAdd()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the Contact Address for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberContactAddressResponse executeGetMemberContactAddressResponse(GetMemberContactAddressRequest action) throws ServiceException {
		GetMemberContactAddressResponse response = new GetMemberContactAddressResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Lists all contact addresses for the member ID. The profile is read inside the try,
			// so a profile failure also ends in the generic message.
			response.setMemberContactAddressList(controller.getMemberAddressList(getUserProfile(), action.getMemberId()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Delete a Member Contact Phone
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private DeleteMemberContactPhoneResponse executeDeleteMemberContactPhoneResponse(DeleteMemberContactPhoneRequest action) throws ServiceException {
		DeleteMemberContactPhoneResponse response = new DeleteMemberContactPhoneResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Passes the phone DTO to `deleteMemberPhone` and returns whatever that call gives
			// back as the deleted phone.
			response.setDeletedMemberContactPhone(controller.deleteMemberPhone(getUserProfile(), action.getMemberContactPhoneToDelete()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Create a Member Contact Phone
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberContactPhoneResponse executeCreateMemberContactPhoneResponse(CreateMemberContactPhoneRequest action) throws ServiceException {
		CreateMemberContactPhoneResponse response = new CreateMemberContactPhoneResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Phone creation in this handler goes through `updateCreateMemberPhone`, and the
			// returned phone becomes the response value.
			response.setAddedMemberContactPhone(controller.updateCreateMemberPhone(getUserProfile(), action.getMemberPhoneToAdd()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the Contact Phones for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberContactPhoneResponse executeGetMemberContactPhoneResponse(GetMemberContactPhoneRequest action) throws ServiceException {
		GetMemberContactPhoneResponse response = new GetMemberContactPhoneResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Returns the member's phone list exactly as `getMemberPhoneList` produces it for the
			// member ID.
			response.setMemberContactPhoneList(controller.getMemberPhoneList(getUserProfile(), action.getMemberId()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/***
	 * Update a Member's Primary Care Provider
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private UpdateMemberPCPResponse executeUpdateMemberPCPResponse(UpdateMemberPCPRequest action) throws ServiceException {
		UpdateMemberPCPResponse response = new UpdateMemberPCPResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// The provider ID and the first and last names are sent as separate arguments next to
			// the member ID. The member object the controller returns is what goes back to the
			// client.
			response.setMember(controller
					.updateMemberPCP(getUserProfile(), action.getMemberId(), action.getProviderId(), action.getFirstName(), action.getLastName()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the Search Profile for members
	 *
	 * @param action
	 * @return GetCoverageProfileResponse
	 * @throws ServiceException
	 */
	private GetCoverageProfileResponse executeGetSearchProfileRequest(GetCoverageProfileRequest action) throws ServiceException {
		GetCoverageProfileResponse response = new GetCoverageProfileResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Nothing from the action is read; the coverage profile depends on the user profile
			// alone.
			response.setMemberCoverageProfileDTO(controller.getCoverageProfile(getUserProfile()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of Member History objects
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetEventHistoryResponse executeGetMemberHistoryBySearchCriteria(GetMemberHistoryRequest action) throws ServiceException {
		GetEventHistoryResponse response = new GetEventHistoryResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Only the member ID is used. The list from `getMemberHistoryIdByMemberId` becomes the
			// response's event history list.
			response.setEventHistoryList(controller.getMemberHistoryIdByMemberId(getUserProfile(), action.getMemberId()));
		} catch (BusinessException be) {
			// Only `BusinessException` is caught in this handler. When its cause is a
			// `DuplicateDataException`, `NullOrEmptyArgumentException` or
			// `InvalidArgumentException`, the cause's own message is sent to the client in a new
			// `ServiceException` that carries only that text. Any other cause gets the generic
			// message. Runtime exceptions are not caught here at all and leave the method as they
			// are.
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;

	}

	/**
	 *
	 * Delete a member's medication
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private DeleteMemberMedicationResponse executeDeleteMemberMedicationRequest(DeleteMemberMedicationRequest action) throws ServiceException {
		DeleteMemberMedicationResponse response = new DeleteMemberMedicationResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// The controller's return value, if any, is not used for the result.
			controller.deleteMemberMedication(getUserProfile(), action.getMemberMedicationToDelete());
			// The response echoes the request's DTO, not anything read back, so it reflects what
			// the client sent even after the delete has run.
			response.setDeletedMemberMedication(action.getMemberMedicationToDelete());
		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}

		return response;
	}

	/**
	 * Create a new member medication
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberMedicationResponse executeCreateMemberMedicationRequest(CreateMemberMedicationRequest action) throws ServiceException {
		CreateMemberMedicationResponse response = new CreateMemberMedicationResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// The DTO the controller returns, not the one sent, goes back to the client.
			// Validation failures surface their own message through the catch below.
			MemberMedicationDTO addedMedication = controller.createMemberMedication(getUserProfile(), action.getMemberMedicationToAdd());
			response.setAddedMemberMedication(addedMedication);
		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}

		return response;
	}

	/**
	 * Create a new member condition
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberConditionResponse executeCreateMemberConditionRequest(CreateMemberConditionRequest action) throws ServiceException {
		CreateMemberConditionResponse response = new CreateMemberConditionResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Same shape as medication creation: the controller's returned condition is sent back,
			// and the three validation causes are reported with their own messages.
			MemberConditionDTO addedCondition = controller.createMemberCondition(getUserProfile(), action.getMemberConditionToAdd());
			response.setAddedMemberCondition(addedCondition);
		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}

		return response;
	}

	/**
	 * Create a new member consent
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberConsentResponse executeCreateMemberConsentRequest(CreateMemberConsentRequest action) throws ServiceException {
		CreateMemberConsentResponse response = new CreateMemberConsentResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// The consent is created exactly as sent. Unlike the consent update handler, no
			// default start date is filled in before the controller call.
			MemberConsentDTO addedConsent = controller.createMemberConsent(getUserProfile(), action.getMemberConsentToAdd());
			response.setAddedMemberConsent(addedConsent);
		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}

		return response;
	}

	/**
	 * Supplies the default consent start time used by the update handler. The time source is
	 * `DomainServiceHelper.getDatabaseTime`, not `new Date()` as used for the notification check
	 * time, and it is passed through `DateUtils.truncate` at the `MILLISECOND` field before being
	 * returned.
	 */
	private Date getEffectiveDateForMemberConsent() {
		Date effectiveDate = DateUtils.truncate(DomainServiceHelper.getDatabaseTime(), java.util.Calendar.MILLISECOND);
		return effectiveDate;
	}

	/**
	 * Update Member Medication
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private Object executeUpdateMemberMedicationRequest(UpdateMemberMedicationRequest action) throws ServiceException {
		// Declared to return `Object` while the other handlers name their response type. `execute`
		// casts it to `T` in the same way, so only the runtime `UpdateMemberMedicationResponse`
		// matters to the caller.
		UpdateMemberMedicationResponse response = new UpdateMemberMedicationResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The updated medication returned by the controller becomes the response value, so the
			// client sees the controller's version of the record, not its own input.
			MemberMedicationDTO medication = controller.updateMemberMedication(user, action.getMemberMedicationToUpdate());
			response.setUpdatedMemberMedication(medication);

		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}

	/**
	 * Update an existing member condition
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private UpdateMemberConditionResponse executeUpdateMemberConditionRequest(UpdateMemberConditionRequest action) throws ServiceException {
		UpdateMemberConditionResponse response = new UpdateMemberConditionResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The returned condition replaces the client's copy. Validation causes are reported
			// with their own text by the catch below.
			MemberConditionDTO condition = controller.updateMemberCondition(user, action.getMemberConditionToUpdate());
			response.setUpdatedMemberCondition(condition);

		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}

	/**
	 * Update an existing member consent
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private UpdateMemberConsentResponse executeUpdateMemberConsentRequest(UpdateMemberConsentRequest action) throws ServiceException {
		UpdateMemberConsentResponse response = new UpdateMemberConsentResponse();
		try {
			UserProfile user = getUserProfile();
			// The request's DTO is changed in place before it is passed on, so the default start
			// date travels with it to the controller and is part of what gets saved.
			MemberConsentDTO memberConsentToUpdate = action.getMemberConsentToUpdate();

			// Only a null start date is filled in; any non-null string is kept as the client sent
			// it. The default is the effective time from `getEffectiveDateForMemberConsent`,
			// formatted by `convertDateToMMddyyyyhhmmaString`.
			if (memberConsentToUpdate.getConsentStartDateAsString() == null) {
				memberConsentToUpdate.setConsentStartDateAsString(DomainServiceHelper.convertDateToMMddyyyyhhmmaString(getEffectiveDateForMemberConsent()));
			}

			MemberManagementController controller = new MemberManagementController();
			MemberConsentDTO updatedMemberConsent = controller.updateMemberConsent(user, memberConsentToUpdate);
			response.setUpdatedMemberConsent(updatedMemberConsent);
		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}

	/**
	 * Get the Profile Information for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryProfileResponse executeGetMemberSummaryProfileRequest(GetMemberSummaryProfileRequest action) throws ServiceException {
		GetMemberSummaryProfileResponse response = new GetMemberSummaryProfileResponse();
		try {
			UserProfile user = getUserProfile();
			// The event search criteria hold only the member ID, and that is all
			// `getMemberSummaryProfile` receives besides the user. The result is cast to
			// `MemberSummaryProfileDTO` before it is set on the response.
			MemberEventSearchCriteriaDTO criteria = new MemberEventSearchCriteriaDTO();
			criteria.setMemberId(action.getMemberId());
			MemberManagementController controller = new MemberManagementController();
			MemberSummaryProfileDTO profile = (MemberSummaryProfileDTO) controller.getMemberSummaryProfile(user, criteria);
			response.setProfile(profile);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	/**
	 * Get a list of MemberDTO objects
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private SearchMembersResponse executeSearchMemberRequest(SearchMemberRequest action) throws ServiceException {
		SearchMembersResponse response = new SearchMembersResponse();
		// No search criteria, so return nothing
		if (action.getCriteria().size() == 0) {
			// The response is returned with no results and no total set, and the controller is
			// never called.
			_log.info("No search criteria found. Aborting search.");
			return response;
		}
		// A single filter that is only the member status is also treated as no criteria, so a
		// status alone never starts a search. Combined with any other filter, the status is
		// applied normally in the loop below.
		if (action.getCriteria().size() == 1) {
			for (Filter filter : action.getCriteria()) {
				if (filter.getField().equals(MemberSearchSemanticType.MEMBER_STATUS_TYPE.getKey())) {
					_log.info("No search criteria found. Aborting search.");
					return response;
				}
			}
		}
		try {
			MemberSearchCriteriaDTO memberSearchCriteria = new MemberSearchCriteriaDTO();
			// Set the start row
			memberSearchCriteria.setStartRowNum(action.getStartRow());
			// Paging comes from the action. `maxResults` is `endRow` minus `startRow`, so rows 20
			// to 45 ask for 25 results starting at row 20. An `endRow` below `startRow` gives a
			// negative count that is passed on as is.
			memberSearchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());

			// Loop through the criteria and add them as parameters to the search criteria object
			for (Filter filter : action.getCriteria()) {
				// Filters with an empty field or value are skipped. If two filters name the same
				// field, the later one wins, because each setter overwrites the earlier value. A
				// field key that matches none of the tests is ignored.
				if (StringUtil.isNotEmpty(filter.getField()) && StringUtil.isNotEmpty(filter.getValue())) {
					// Name
					if (filter.getField().equals(MemberSearchSemanticType.NAME.getKey())) {
						memberSearchCriteria.setName(filter.getValue());
						// Member ID
					} else if (filter.getField().equals(MemberSearchSemanticType.MEMBER_ID.getKey())) {
						memberSearchCriteria.setMemberId(filter.getValue());
						// Client Code
					} else if (filter.getField().equals(MemberSearchSemanticType.CLIENT_CODE.getKey())) {
						memberSearchCriteria.setClientCode(filter.getValue());
						// Client Name
					} else if (filter.getField().equals(MemberSearchSemanticType.CLIENT_NAME.getKey())) {
						memberSearchCriteria.setClientName(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.FACILITY_ID.getKey())) {
						memberSearchCriteria.setFacilityId(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.PROVIDER_ID.getKey())) {
						memberSearchCriteria.setProviderId(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.PCP.getKey())) {
						memberSearchCriteria.setPcp(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.BENEFIT_PLAN.getKey())) {
						memberSearchCriteria.setBenefitPlan(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.BENEFIT_PRODUCT.getKey())) {
						memberSearchCriteria.setBenefitProduct(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.BENEFIT_CARRIER.getKey())) {
						memberSearchCriteria.setBenefitCarrier(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.BENEFIT_REGION.getKey())) {
						memberSearchCriteria.setBenefitRegion(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.BENEFIT_SUBPROGRAM.getKey())) {
						memberSearchCriteria.setBenefitSubProgram(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.BENEFIT_GROUP.getKey())) {
						memberSearchCriteria.setBenefitGroup(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.ALTERNATE_ID.getKey())) {
						memberSearchCriteria.setAlternateId(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.MEMBER_STATUS_TYPE.getKey())) {
						// The status key is converted with `MemberStatusType.getByKey`, and the
						// result is set as is, whatever that lookup returns.
						MemberStatusType memberStatusType = MemberStatusType.getByKey(filter.getValue());
						memberSearchCriteria.setMemberStatusType(memberStatusType);
					} else if (filter.getField().equals(MemberSearchSemanticType.GENDER.getKey())) {
						memberSearchCriteria.setGender(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.DATE_OF_BIRTH.getKey())) {
						// A new formatter is built for each birth-date filter, because
						// `SimpleDateFormat` keeps parse state and must not be shared across
						// requests on this servlet. It is lenient by default, so 13/01/2020 parses
						// as January 2021. A value that fails to parse is logged and dropped, and
						// the search runs without a birth date instead of failing.
						DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
						try {
							memberSearchCriteria.setBirthDate(df.parse(filter.getValue()));
						} catch (ParseException e) {
							_log.error("Birth Date in MemberSearch not formatted properly");
						}
					} else if (filter.getField().equals(MemberSearchSemanticType.STATE.getKey())) {
						memberSearchCriteria.setState(filter.getValue());
					} else if (filter.getField().equals(MemberSearchSemanticType.CITY.getKey())) {
						memberSearchCriteria.setCity(filter.getValue());
					}
				}
			}
			// Add the sort order to the search criteria object
			memberSearchCriteria.setOrderByList(action.getOrderByList());

			UserProfile userProfile = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The total and the row list are copied separately. The total comes from
			// `getResultCount`, not from the list size as in the attachment and savings handlers,
			// so the two can differ when a page holds fewer rows than the total.
			MemberSearchResultListDTO searchResults = (MemberSearchResultListDTO) controller.getMemberListBySearchCriteria(userProfile, memberSearchCriteria);
			response.setTotalResults(searchResults.getResultCount());
			response.setSearchResults(searchResults.getSearchResultList());
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a MemberDTO object
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberResponse executeGetMemberRequest(GetMemberRequest action) throws ServiceException {
		GetMemberResponse response = new GetMemberResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The member is put on the response before the interview count is added. The count is
			// then written onto the same object the response already holds, so the order of these
			// steps does not change the result.
			MemberDTO result = (MemberDTO) controller.getMemberByMemberId(userProfile, action.getMemberId());
			response.setMember(result);

			// Interview criteria carry only the member ID. The count comes from the assessment
			// controller, not the member controller, and is stored on the member DTO rather than
			// on the response.
			SimpleInterviewSearchCriteria searchCriteria = new SimpleInterviewSearchCriteriaDTO();
			searchCriteria.setMemberID(action.getMemberId());

			AssessmentManagementController assessmentController = new AssessmentManagementController();
			result.setHistoricalInterviewCount(assessmentController.getHistoricalInterviewCountBySearchCriteria(userProfile, searchCriteria));
		} catch (Exception e) {
			// Only an `AuthorizationException` thrown directly gets the access message here. The
			// event-reminder and open-review handlers test `getCause()` instead, so an
			// authorization failure wrapped by a controller takes the generic path in this method.
			if (e instanceof AuthorizationException) {
				throw new ServiceException("You do not have the security to view this member.");
			}
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get details from an event reminder
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberEventReviewReminderResponse executeGetMemberEventReviewReminderRequest(GetMemberEventReviewReminderRequest action) throws ServiceException {
		GetMemberEventReviewReminderResponse response = new GetMemberEventReviewReminderResponse();
		try {
			// All inputs are checked before any controller is created. Each failed check throws
			// `BusinessException` inside the try, where the catch below gives it the generic
			// message because its cause is null.
			if (action == null) {
				throw new BusinessException("GetMemberEventReviewReminderResponse is null");
			}
			if (action.getMemberId() == null) {
				throw new BusinessException("Member id is required");
			}
			if (action.getEventSeq() == null) {
				throw new BusinessException("Event seq is required");
			}
			if (action.getReviewSeq() == null) {
				throw new BusinessException("Review seq is required");
			}
			if (action.getReminderSeq() == null) {
				throw new BusinessException("Reminder seq is required");
			}
			if (action.getEventType() == null) {
				throw new BusinessException("Event type is required");
			}
			// `ALL` is rejected because the switch below needs one concrete type to choose a
			// single event getter.
			if (action.getEventType() == EventType.ALL) {
				throw new BusinessException("Event type \"ALL\" is not supported for this request");
			}

			// Bring back the Member
			UserProfile userProfile = getUserProfile();
			MemberManagementController memberManagementController = new MemberManagementController();

			// The member is loaded and given its historical interview count exactly as the plain
			// get-member handler does. Here, though, an authorization failure is recognised only
			// when it arrives wrapped as a cause.
			MemberDTO memberDTO = (MemberDTO) memberManagementController.getMemberByMemberId(userProfile, action.getMemberId());

			// Get the Historical Interview Count
			AssessmentManagementController assessmentManagementController = new AssessmentManagementController();

			SimpleInterviewSearchCriteria simpleInterviewSearchCriteria = new SimpleInterviewSearchCriteriaDTO();
			simpleInterviewSearchCriteria.setMemberID(action.getMemberId());

			memberDTO.setHistoricalInterviewCount(assessmentManagementController.getHistoricalInterviewCountBySearchCriteria(userProfile,
					simpleInterviewSearchCriteria));

			response.setMember(memberDTO);

			// Bring back the Event
			UtilizationManagement utilizationManagementController = new UtilizationManagementController();
			// The event is located by member ID and event sequence only; the review and reminder
			// sequences play no part in choosing it.
			MemberEvent memberEventDTO = new MemberEventDTO();
			memberEventDTO.setMemberId(action.getMemberId());
			memberEventDTO.setEventSeq(action.getEventSeq());
			// Each event type maps to its own `UtilizationManagement` getter. The casts to
			// `BirthEventDTO`, `ReferralEventDTO` and `ServiceEventDTO` narrow the controller's
			// return type for `setEvent`. Any type without a case falls to `default`, which leaves
			// the event unset while the member and review are still returned.
			switch (action.getEventType()) {
			case ADMISSION:
				response.setEvent(utilizationManagementController.getAdmissionEvent(userProfile, memberEventDTO));
				break;
			case BIRTH:
				response.setEvent((BirthEventDTO) utilizationManagementController.getBirthEvent(userProfile, memberEventDTO));
				break;
			case PRENATAL:
				response.setEvent(utilizationManagementController.getPrenatalEvent(userProfile, memberEventDTO));
				break;
			case QA_EVENT:
				response.setEvent(utilizationManagementController.getQAEvent(userProfile, memberEventDTO));
				break;
			case REFERRAL:
				response.setEvent((ReferralEventDTO) utilizationManagementController.getReferralEvent(userProfile, memberEventDTO));
				break;
			case SERVICE:
				response.setEvent((ServiceEventDTO) utilizationManagementController.getServiceEvent(userProfile, memberEventDTO));
				break;
			default:
				break;
			}

			// Bring back the Review
			ReviewManagement reviewManagementController = new ReviewManagementController();
			// The review is fetched by member ID and review sequence on its own. Nothing here
			// checks that it belongs to the event loaded above, and the reminder sequence is
			// validated but never used after the checks.
			ReviewDTO review = (ReviewDTO) reviewManagementController.getReviewByReviewSeq(userProfile, action.getMemberId(), action.getReviewSeq());
			response.setReview(review);
		} catch (Exception e) {

			// Tests the cause, not the exception itself. An `AuthorizationException` wrapped by a
			// controller gets the access message, while one thrown directly goes to the generic
			// path.
			if (e.getCause() instanceof AuthorizationException) {
				throw new ServiceException("You do not have the security to view this member.");
			}
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	/**
	 * Send back the Member, the Review and the Case or Event that the Review belongs to
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetOpenReviewResponse executeGetOpenReviewRequest(GetOpenReviewRequest action) throws ServiceException {
		GetOpenReviewResponse response = new GetOpenReviewResponse();
		try {

			// Bring back the Member
			UserProfile userProfile = getUserProfile();
			MemberManagementController memberManagementController = new MemberManagementController();

			// The member is loaded and set before any security decision, so it is returned even
			// when the review is withheld.
			MemberDTO member = (MemberDTO) memberManagementController.getMemberByMemberId(userProfile, action.getMemberId());
			response.setMember(member);

			// Get the Historical Interview Count
			SimpleInterviewSearchCriteria searchCriteria = new SimpleInterviewSearchCriteriaDTO();
			searchCriteria.setMemberID(action.getMemberId());

			AssessmentManagementController assessmentController = new AssessmentManagementController();
			member.setHistoricalInterviewCount(assessmentController.getHistoricalInterviewCountBySearchCriteria(userProfile, searchCriteria));

			// The member's security property gates the review. A null value means no restriction;
			// otherwise the user's security property list must contain it. If no review sequence
			// is given, neither the review nor the security flag is set.
			Integer securityProperty = member.getSecurityProperty();

			ReviewDTO review = null;

			// get the review sequence
			if (action.getReviewSeq() != null) {

				// If the user doesn't have the same security property, they cannot view the review
				if (securityProperty != null && !userProfile.getSecurityPropertyList().contains(securityProperty)) {
					// Access denial is reported through the response, not an exception. The review
					// stays null, `securityProperty` is `FALSE`, and the member loaded above is
					// still returned.
					response.setReview(null);
					response.setSecurityProperty(Boolean.FALSE);
				} else {
					ReviewManagement reviewManagementController = new ReviewManagementController();
					review = (ReviewDTO) reviewManagementController.getReviewByReviewSeq(userProfile, action.getMemberId(), action.getReviewSeq());
					response.setReview(review);
					// `TRUE` means only that the user passed the security check. It is set even
					// when no review exists for that sequence and the review is null.
					response.setSecurityProperty(Boolean.TRUE);

					if (review != null) {
						// event reviews
						if (review.getReviewEventSeq() != null) {
							// A review linked to an event takes precedence over any case link. Its
							// event type comes from the review itself, or, when the review has
							// none, from the action's operation subtype, which must be a known
							// `EventType` key.
							String eventType = review.getEventType();
							// For Reviews (not on the reminders), there is
							// no event type
							if (eventType == null) {
								// For Review reminders, we have it in the
								// Operation Subtype
								if (action.getOperationSubType() == null || EventType.getByKey(action.getOperationSubType()) == null) {
									throw new BusinessException("Review Event type is required");
								}
								// The subtype replaces the missing type only after it has been
								// confirmed to map to an `EventType`, so the switch below receives
								// a type it can look up on this path.
								eventType = action.getOperationSubType();
							}
							if (eventType.equals(EventType.ALL.toString())) {
								throw new BusinessException("Review Event type \"ALL\" is not supported for this request");
							}

							// Bring back the Event
							UtilizationManagement utilizationManagementController = new UtilizationManagementController();
							// Stays null for an event type with no case in the switch, and null is
							// then sent as the event together with the type string.
							EventDTO eventDTO = null;
							MemberEvent criteria = new MemberEventDTO();
							criteria.setMemberId(action.getMemberId());
							criteria.setEventSeq(review.getReviewEventSeq());
							switch (EventType.getByKey(eventType)) {
							case ADMISSION:
								eventDTO = utilizationManagementController.getAdmissionEvent(userProfile, criteria);
								break;
							case BIRTH:
								eventDTO = (BirthEventDTO) utilizationManagementController.getBirthEvent(userProfile, criteria);
								break;
							case PRENATAL:
								eventDTO = utilizationManagementController.getPrenatalEvent(userProfile, criteria);
								// For prenatal events the linked case is also loaded, and its
								// closed and deactivated flags and the case itself are copied onto
								// the event. A null case sequence or a sequence of -99 skips the
								// lookup, and a case that comes back null leaves those fields
								// unset.
								PrenatalEventDTO prenatalEvent = (PrenatalEventDTO) eventDTO;
								if (prenatalEvent.getCaseSeq() != null && prenatalEvent.getCaseSeq() != -99) {
									CaseManagementController caseController = new CaseManagementController();
									CaseDTO eventsCase = caseController.getCase(userProfile, prenatalEvent.getCaseSeq(), prenatalEvent.getMemberId());
									if (eventsCase != null) {
										prenatalEvent.setIsAssociatedCaseClosed(eventsCase.isCaseClosed());
										prenatalEvent.setIsAssociatedCaseDeactivated(eventsCase.isCaseDeactivated());
										prenatalEvent.setAssociatedCase(eventsCase);
									}
								}
								break;
							case QA_EVENT:
								eventDTO = utilizationManagementController.getQAEvent(userProfile, criteria);
								break;
							case REFERRAL:
								eventDTO = (ReferralEventDTO) utilizationManagementController.getReferralEvent(userProfile, criteria);
								break;
							case SERVICE:
								eventDTO = (ServiceEventDTO) utilizationManagementController.getServiceEvent(userProfile, criteria);
								break;
							default:
								break;
							}

							response.setEvent(eventDTO);
							// The resolved type string is returned alongside the event, so the
							// client receives the type actually used, including one taken from the
							// operation subtype.
							response.setEventType(eventType);
							// case reviews
						} else if (review.getReviewCaseSeq() != null && review.getReviewCaseSeq() != -99) {
							// Case link: the same -99 test as in the prenatal branch applies, and
							// the case is fetched with the member's own ID from the loaded member
							// rather than the action's member ID.
							CaseManagementController caseManagementController = new CaseManagementController();
							CaseDTO caseDTO = caseManagementController.getCase(userProfile, review.getReviewCaseSeq(), member.getMemberId());
							response.setCase(caseDTO);
							// if it is still a review but is not case or
							// event review
						} else {
							// A review with neither an event link nor a usable case link sends
							// both event and case back as explicit nulls.
							response.setEvent(null);
							response.setCase(null);
						}
					}
				}
			}
		} catch (Exception e) {

			// Same cause-based authorization test as the event-reminder handler. The
			// `BusinessException`s thrown for a missing or `ALL` event type have no such cause and
			// take the generic path.
			if (e.getCause() instanceof AuthorizationException) {
				throw new ServiceException("You do not have the security to view this member.");
			}
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	/**
	 * Get the summary profile information for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryResponse executeGetMemberSummaryRequest(GetMemberSummaryRequest action) throws ServiceException {
		GetMemberSummaryResponse response = new GetMemberSummaryResponse();

		try {
			AdminManagement adminController = new AdminManagementController();
			// The open-case check runs only when the admin member configuration turns on open-case
			// messages; otherwise the open-case value is left unset on the response. Only
			// `BusinessException` is caught here, and it gets a message specific to the open-case
			// check.
			MemberConfigurationDTO memberConfig = adminController.getMemberConfiguration();
			// Response on if the member has an open case
			if (memberConfig.getMessageForOpenCases()) {
				CaseManagementController controller = new CaseManagementController();
				response.setOpenCaseExistsForMember(controller.doesOpenCaseExist(getUserProfile(), action.getMemberId()));
			}
		} catch (BusinessException e) {
			ExceptionManager.replace(e, ServiceException.class, "Could not determine whether the member has an open Case.");
		}

		// Response on the Member Basic info
		GetMemberRequest memberRequest = new GetMemberRequest();
		memberRequest.setMemberId(action.getMemberId());
		// Calls the get-member handler directly instead of going through `execute`, so no separate
		// instrumentation entry is made. A `ServiceException` from it, including the access
		// message, is not caught and ends the whole summary.
		GetMemberResponse memberResponse = executeGetMemberRequest(memberRequest);
		response.setMember(memberResponse.getMember());

		// If there is a note in the request, save the note and then call in for the updated note profile info
		// (for the client side active notes field)
		if (action.getCreateMemberNoteRequest() != null && action.getCreateMemberNoteRequest().getNote() != null) {
			// A note is handled only when the request carries a create-note request with a
			// non-null note. It is saved only when `isNoteAuditLogEnabled` is true, yet the note
			// profile is fetched and returned whenever a note was sent.
			try {
				GetNoteAndProfileResponse result = new GetNoteAndProfileResponse();
				UserProfile userProfile = this.getUserProfile();
				NotesManagement controller = new NotesManagementController();
				if (action.isNoteAuditLogEnabled()) {
					NoteDTO note = action.getCreateMemberNoteRequest().getNote();
					// Before saving, the note's encounter date and time is overwritten with the
					// browser's date-and-time string from the request. The `createNote` call then
					// passes the same note object, taken again from the request.
					note.setEncounterDateAndTimeAsString(action.getBrowserDateAndTimeAsString());
					note = (NoteDTO) controller.createNote(userProfile, action.getCreateMemberNoteRequest().getNote());
					result.setNote(note);
				}
				MemberEventSearchCriteria criteria = new MemberEventSearchCriteriaDTO();
				criteria.setMemberId(action.getMemberId());
				// The note profile is fetched with criteria holding only the member ID, and it is
				// set on the combined result even when no note was created.
				result.setProfile((NoteProfileDTO) controller.getNoteProfile(getUserProfile(), criteria));
				response.setMemberNoteAndProfileResponse(result);
			} catch (BusinessException e) {
				ExceptionManager.replace(e, ServiceException.class, "Could not create a note for the member.");
			}
		}
		// Response on the Member Cases info
		if (action.getMemberSummaryCasesRequest() != null) {
			// Each optional sub-request runs its own handler in the order written. A
			// `ServiceException` thrown by any of them ends this method before the remaining ones
			// run, and the summary built so far is lost.
			response.setMemberSummaryCasesResponse(executeGetMemberSummaryCasesRequest(action.getMemberSummaryCasesRequest()));
		}

		// Response on the Member Coverage info
		if (action.getMemberSummaryCoveragesRequest() != null) {
			response.setMemberSummaryCoveragesResponse(executeGetMemberSummaryCoveragesRequest(action.getMemberSummaryCoveragesRequest()));
		}
		// Response on the Member Diagnosis info
		if (action.getMemberSummaryDiagnosisRequest() != null) {
			response.setMemberSummaryDiagnosisResponse(executeGetMemberSummaryDiagnosesRequest(action.getMemberSummaryDiagnosisRequest()));
		}
		// Response on the Member Condition info
		if (action.getMemberConditionRequest() != null) {
			response.setMemberConditionResponse(executeGetMemberConditionBySearchCriteria(action.getMemberConditionRequest()));
		}
		// Response on the Member Medications info
		if (action.getMemberMedicationsRequest() != null) {
			response.setMemberMedicationsResponse(executeGetMemberMedicationsRequest(action.getMemberMedicationsRequest()));
		}
		// Response back on the Member Reminder info
		if (action.getMemberSummaryRemindersRequest() != null) {
			response.setMemberSummaryRemindersResponse(executeGetMemberSummaryRemindersRequest(action.getMemberSummaryRemindersRequest()));
		}
		// Response on the Member Event info
		if (action.getMemberSummaryEventsRequest() != null) {
			response.setMemberSummaryEventsResponse(executeGetMemberSummaryEventsRequest(action.getMemberSummaryEventsRequest()));
		}

		// Only the sub-responses whose requests were non-null are filled; the others stay unset on
		// the returned summary.
		return response;
	}

	/**
	 * Get a list of MemberSummaryEventDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryEventsResponse executeGetMemberSummaryEventsRequest(GetMemberSummaryEventsRequest action) throws ServiceException {
		GetMemberSummaryEventsResponse response = new GetMemberSummaryEventsResponse();
		try {
			UserProfile user = getUserProfile();

			// Each event category whose view activity the user lacks is switched off in the
			// client's own criteria object, so a client cannot search past the user's activities
			// by setting the flags itself. Categories the user does hold are left as the client
			// set them, including off. Appeal visibility is tied to `APPEALVIEW`; the other
			// categories use their `EVT*VW` activities.
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.EVTADMVW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForAdmission(false);
			}
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.APPEALVIEW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForAppeal(false);
			}
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.EVTBIRVW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForBirth(false);
			}
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.EVTPRENVW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForPrenatal(false);
			}
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.EVTQAVW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForQA(false);
			}
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.EVTREFVW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForReferral(false);
			}
			if (!user.getUserActivityList().contains(ActivityAbbreviationType.EVTSVCVW)) {
				action.getMemberEventSearchCriteria().setAllowSearchForService(false);
			}

			MemberManagementController controller = new MemberManagementController();
			// A new events wrapper is created here and holds only the list, which becomes the
			// response's `events`.
			MemberSummaryEventsDTO eventsDTO = new MemberSummaryEventsDTO();

			ArrayList<MemberSummaryEventDTO> memberSummaryEventList = controller.getEventListForMember(user, action.getMemberEventSearchCriteria());
			eventsDTO.setEventList(memberSummaryEventList);
			response.setEvents(eventsDTO);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberSummaryCaseDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryCasesResponse executeGetMemberCasesBySearchCriteriaRequest(GetMemberCasesBySearchCriteriaRequest action) throws ServiceException {
		GetMemberSummaryCasesResponse response = new GetMemberSummaryCasesResponse();
		try {
			UserProfile userProfile = getUserProfile();
			// The criteria object from the request is changed in place with the paging values
			// before it is used.
			MemberCaseSearchCriteriaDTO searchCriteria = action.getSearchCriteria();

			// Set the start row
			searchCriteria.setStartRowNum(action.getStartRow());
			// Paging is the same as member search: `endRow` minus `startRow` results from
			// `startRow`, so 0 to 50 asks for 50.
			searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());

			// If a member ID was passed in, search for the cases
			if (StringUtils.isNotEmpty(searchCriteria.getMemberId())) {
				CaseManagementController controller = new CaseManagementController();
				// Unchecked: the controller's list is assigned directly as an `ArrayList` of
				// `MemberSummaryCaseDTO`.
				@SuppressWarnings("unchecked")
				ArrayList<MemberSummaryCaseDTO> resultList = controller.getCaseListBySearchCriteria(userProfile, searchCriteria);

				// The total is the size of the list the controller returned, not a separate count.
				response.setTotalResults(resultList.size());
				response.setSearchResults(resultList);

				// Nothing was passed in, return nothing
			} else {
				response.setSearchResults(new ArrayList<MemberSummaryCaseDTO>());
				response.setTotalResults(0);
			}
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberSummaryCaseDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryCasesResponse executeGetMemberSummaryCasesRequest(GetMemberSummaryCasesRequest action) throws ServiceException {
		GetMemberSummaryCasesResponse response = new GetMemberSummaryCasesResponse();
		try {
			UserProfile userProfile = getUserProfile();
			// No paging and no member-ID check here, unlike the search-criteria variant. The
			// request's criteria go to the controller unchanged, and only the list is set, with no
			// total.
			MemberCaseSearchCriteriaDTO searchCriteria = action.getSearchCriteria();

			CaseManagementController controller = new CaseManagementController();
			@SuppressWarnings("unchecked")
			ArrayList<MemberSummaryCaseDTO> cases = controller.getCaseListBySearchCriteria(userProfile, searchCriteria);
			response.setSearchResults(cases);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberSummaryClaimDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryClaimsResponse executeGetMemberSummaryClaimsRequest(GetMemberSummaryClaimsRequest action) throws ServiceException {
		GetMemberSummaryClaimsResponse response = new GetMemberSummaryClaimsResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The request's search criteria are passed unchanged to `getClaimListByMemberId`, and
			// the returned list becomes the claims.
			ArrayList<MemberSummaryClaimDTO> claims = controller.getClaimListByMemberId(user, action.getSearchCriteria());
			response.setClaims(claims);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberCoverageLookupDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryCoveragesResponse executeGetMemberSummaryCoveragesRequest(GetMemberSummaryCoveragesRequest action) throws ServiceException {
		GetMemberSummaryCoveragesResponse response = new GetMemberSummaryCoveragesResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The member ID and coverage type are passed as separate arguments. The returned
			// coverage list is set as is.
			ArrayList<MemberCoverageLookupDTO> coverage = controller.getCoverageListByMemberId(user, action.getMemberId(), action.getMemberCoverageType());
			response.setCoverages(coverage);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberSummaryReminderDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryRemindersResponse executeGetMemberSummaryRemindersRequest(GetMemberSummaryRemindersRequest action) throws ServiceException {
		GetMemberSummaryRemindersResponse response = new GetMemberSummaryRemindersResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();

			// `caseId`, `currentUserOnly` and `useMaxPortletQueryResults` pass straight through to
			// the reminder controller next to the member ID. The unchecked assignment takes the
			// result as an `ArrayList` of reminders.
			@SuppressWarnings("unchecked")
			ArrayList<MemberSummaryReminderDTO> reminders = controller.getReminderListByMemberId(user, action.getMemberId(), action.getCaseId(),
					action.getCurrentUserOnly(), action.getUseMaxPortletQueryResults());
			response.setReminders(reminders);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberSummaryDiagnosisDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryDiagnosesResponse executeGetMemberSummaryDiagnosesRequest(GetMemberSummaryDiagnosesRequest action) throws ServiceException {
		GetMemberSummaryDiagnosesResponse response = new GetMemberSummaryDiagnosesResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// `useMaxPortletQueryResults` is passed with the member ID to the diagnosis query, and
			// the list it returns becomes the diagnoses.
			ArrayList<MemberSummaryDiagnosisDTO> diagnosis = controller.getDiagnosisListByMemberId(user, action.getMemberId(),
					action.getUseMaxPortletQueryResults());
			response.setDiagnoses(diagnosis);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberSummaryConditionDTO objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberSummaryConditionResponse executeGetMemberSummaryConditionRequest(GetMemberSummaryConditionRequest action) throws ServiceException {
		GetMemberSummaryConditionResponse response = new GetMemberSummaryConditionResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// Built the same way as the diagnosis summary: member ID plus the
			// `useMaxPortletQueryResults` flag, with the returned list set as is.
			ArrayList<MemberSummaryConditionDTO> conditions = controller.getConditionListByMemberId(user, action.getMemberId(),
					action.getUseMaxPortletQueryResults());
			response.setConditions(conditions);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the medications for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberMedicationsResponse executeGetMemberMedicationsRequest(GetMemberMedicationsRequest action) throws ServiceException {
		GetMemberMedicationsResponse response = new GetMemberMedicationsResponse();

		// No search criteria, so return nothing
		if ((action.getCriteria().size() == 0) && (StringUtil.isEmpty(action.getMemberId()))) {
			// Unlike member search, a member ID alone is enough to run the query. Only when there
			// are no filters and no member ID is the response returned empty without calling the
			// controller.
			_log.info("No search criteria found. Aborting search.");
			return response;
		}
		try {
			MemberMedicationSearchCriteriaDTO memberMedicationSearchCriteria = new MemberMedicationSearchCriteriaDTO();
			// Set the start row
			memberMedicationSearchCriteria.setStartRowNum(action.getStartRow());
			// Paging uses the same rule as member search: `maxResults` is `endRow` minus
			// `startRow`.
			memberMedicationSearchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());
			// The request's member ID is set first. A `MEMBER_ID` filter handled in the loop below
			// overwrites it.
			memberMedicationSearchCriteria.setMemberId(action.getMemberId());

			// Loop through the criteria and add them as parameters to the search criteria object
			for (Filter filter : action.getCriteria()) {
				// Filters with an empty field or value are skipped entirely, including an empty
				// medication filter, so in that case active-only is never set by this loop.
				if (StringUtil.isNotEmpty(filter.getField()) && StringUtil.isNotEmpty(filter.getValue())) {

					// The medication filter sets only the active-only flag and the loop goes on to
					// the next filter. Only the value
					// "ACTIVE", in any case, turns on active-only. Any other value leaves it off.
					if (filter.getField().equals(MemberMedicationSearchField.MEDICATION_FILTER.getKey())) {
						String myString = filter.getValue();
						memberMedicationSearchCriteria.setActiveOnly("ACTIVE".equalsIgnoreCase(myString));
						continue;
					}
					// The remaining field tests are separate `if`s rather than else-if. Each one
					// compares the same field against its own key and sets one property on the
					// criteria.
					if (filter.getField().equals(MemberMedicationSearchField.COMMENTS.getKey())) {
						memberMedicationSearchCriteria.setMemberMedComment(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.SOURCE.getKey())) {
						memberMedicationSearchCriteria.setSource(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.MEMBER_ID.getKey())) {
						memberMedicationSearchCriteria.setMemberId(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.COMPLIANCE_REASON.getKey())) {
						memberMedicationSearchCriteria.setComplianceReasonCode(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.COMPLIANT.getKey())) {
						memberMedicationSearchCriteria.setCompliantFlag(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.DOSE.getKey())) {
						memberMedicationSearchCriteria.setDoseCode(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.NDC.getKey())) {
						memberMedicationSearchCriteria.setNdc(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.MEDICATION_NAME.getKey())) {
						memberMedicationSearchCriteria.setNdcDesc(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.THERAPEUTIC_CLASS.getKey())) {
						memberMedicationSearchCriteria.setTccDesc(filter.getValue());
					}
					if (filter.getField().equals(MemberMedicationSearchField.MEDICATION_SEQ.getKey())) {
						// The medication sequence text is parsed with
						// `NumberUtil.parseIntegerFromString`, and the result is set as is.
						Integer medicationSeq = NumberUtil.parseIntegerFromString(filter.getValue());
						memberMedicationSearchCriteria.setMedicationSeq(medicationSeq);
					}
					// A new formatter is built on every pass that reaches here, whether or not the
					// filter is a date. Start and end dates use the same `MM/dd/yyyy` pattern with
					// lenient parsing. A value that fails to parse is logged with the bad text,
					// and that bound is left unset instead of failing the search.
					DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
					if (filter.getField().equals(MemberMedicationSearchField.START_DATE.getKey())) {
						try {
							Date date = df.parse(filter.getValue());
							memberMedicationSearchCriteria.setStartDate(date);
						} catch (ParseException e) {
							_log.error("Member Medication Search Start Date not formatted properly. Was '" + filter.getValue() + "'");
						}
					}
					if (filter.getField().equals(MemberMedicationSearchField.END_DATE.getKey())) {
						try {
							Date date = df.parse(filter.getValue());
							memberMedicationSearchCriteria.setEndDate(date);
						} catch (ParseException e) {
							_log.error("Member Medication Search End Date not formatted properly. Was '" + filter.getValue() + "'");
						}
					}
					if (filter.getField().equals(MemberMedicationSearchField.PRESCRIBING_PROVIDER.getKey())) {
						memberMedicationSearchCriteria.setProviderName(filter.getValue());
					}
				}
			}
			// Add the sort order to the search criteria object
			memberMedicationSearchCriteria.setOrderByList(action.getOrderByList());

			UserProfile userProfile = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The medication type travels as its own argument beside the criteria. The result is
			// cast to `MemberMedicationSearchResultListDTO`, and its result count becomes the
			// total rather than the list size.
			MemberMedicationSearchResultListDTO searchResults = (MemberMedicationSearchResultListDTO) controller.getMemberMedicationListForPortlet(userProfile,
					action.getMemberMedicationType(), memberMedicationSearchCriteria);
			response.setTotalResults(searchResults.getResultCount());
			response.setSearchResults(searchResults.getSearchResultList());
			// Returns from inside the try on success; the return after the catch is reached only
			// after a failure whose handling did not throw.
			return response;
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the programs for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberProgramsResponse executeGetMemberProgramsRequest(GetMemberProgramsRequest action) throws ServiceException {
		GetMemberProgramsResponse response = new GetMemberProgramsResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The program list for the member ID is set straight onto the response.
			response.setPrograms(controller.getProgramListByMemberId(user, action.getMemberId()));
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a list of MemberCondition objects for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberConditionResponse executeGetMemberConditionBySearchCriteria(GetMemberConditionRequest action) throws ServiceException {
		GetMemberConditionResponse response = new GetMemberConditionResponse();
		try {
			UserProfile user = getUserProfile();
			MemberConditionSearchCriteria searchCriteria = new MemberConditionSearchCriteriaDTO();
			searchCriteria.setMemberId(action.getMemberId());
			MemberManagementController controller = new MemberManagementController();
			MemberConditionSearchResultListDTO memberConditionListDTO = controller.getMemberConditionList(user, searchCriteria);
			// Unchecked cast of the result list to `ArrayList`. A different `List` type ends in
			// `ClassCastException` inside the try, which is then handled by the catch.
			ArrayList<MemberConditionDTO> memberConditionList = (ArrayList<MemberConditionDTO>) memberConditionListDTO.getSearchResultList();
			response.setSearchResultList(memberConditionList);

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the consents of a category for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberConsentResponse executeGetMemberConsentByCategoryRequest(GetMemberConsentRequest action) throws ServiceException {
		GetMemberConsentResponse response = new GetMemberConsentResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// Response on the consent data
			response.setConsents(controller.getConsentListByCategory(user, action.getMemberId(), action.getCategoryCode()));

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the consents of a category for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberConsentResponse executeGetMemberConsentByCategoryRequest(GetMemberConsentByCategoryRequest action) throws ServiceException {
		GetMemberConsentResponse response = new GetMemberConsentResponse();
		try {
			// Member ID and category code go straight to `getConsentListByCategory`; the list it
			// returns becomes the consents.
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// Response on the consent data
			response.setConsents(controller.getConsentListByCategory(user, action.getMemberId(), action.getCategoryCode()));

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the consents for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberConsentResponse executeGetMemberConsentRequest(GetMemberConsentRequest action) throws ServiceException {
		GetMemberConsentResponse response = new GetMemberConsentResponse();
		try {
			// All consents for the member ID, with no category filter, come back from
			// `getConsentListByMemberId`.
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// Response on the consent data
			response.setConsents(controller.getConsentListByMemberId(user, action.getMemberId()));

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a MemberMedicationProfile object for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberMedicationProfileResponse executeGetMemberMedicationProfileRequest(GetMemberMedicationProfileRequest action) throws ServiceException {
		GetMemberMedicationProfileResponse response = new GetMemberMedicationProfileResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// The medication profile depends only on the user; nothing from the action is read.
			response.setProfile(controller.getMemberMedicationProfile(getUserProfile()));
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a MemberMedicalHistoryProfile object for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberMedicalHistoryProfileResponse executeGetMemberMedicalHistoryProfileRequest(GetMemberMedicalHistoryProfileRequest action)
			throws ServiceException {
		GetMemberMedicalHistoryProfileResponse response = new GetMemberMedicalHistoryProfileResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// Like the medication profile, the medical history profile is per user and ignores the
			// action's fields.
			response.setProfile(controller.getMemberMedicalHistoryProfile(user));
			// Returns inside the try on success; the second return serves only the failure path
			// when `replace` does not throw.
			return response;
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get a MemberConsentProfile object for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberConsentProfileResponse executeGetMemberConsentProfileRequest(GetMemberConsentProfileRequest action) throws ServiceException {
		GetMemberConsentProfileResponse response = new GetMemberConsentProfileResponse();
		try {
			UserProfile user = getUserProfile();
			String memberId = action.getMemberId();
			MemberManagementController controller = new MemberManagementController();
			// The consent profile is requested for the given member ID, and the controller's
			// result is set unchanged.
			response.setMemberConsentProfile(controller.getMemberConsentProfile(user, memberId));

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Get the Demographics Profile Information for this member
	 *
	 * @param action
	 * @return the Demographics profile or the specific member Demographics data (or both) depending on the request
	 * @throws ServiceException
	 */
	private GetMemberDemographicsProfileResponse executeGetMemberDemographicsProfileRequest(GetMemberDemographicsProfileRequest action) throws ServiceException {
		GetMemberDemographicsProfileResponse response = new GetMemberDemographicsProfileResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			AdminManagement adminManagement = new AdminManagementController();
			// Response on the Demographics Profile
			if (action.isToGetProfile()) {
				// The profile is loaded only when `isToGetProfile` is true. The member data below
				// loads only when a member ID is given, so either, both or neither may be filled.
				MemberDemographicsProfileDTO profile = (MemberDemographicsProfileDTO) controller.getMemberDemographicsProfile(user);
				// The user-defined field definitions come from `AdminManagement` and are attached
				// to the profile. The member's answers to those fields are attached separately to
				// the member data below.
				profile.setMemberUserDefinedFields(adminManagement.getMemberUserDefinedFields(user));
				response.setProfile(profile);
			}

			// Response on the Demographics data
			if (StringUtils.isNotEmpty(action.getMemberId())) {
				MemberDemographicsDTO dto = controller.getMemberDemographics(user, action.getMemberId());
				// The answers are looked up with the same member ID used to load the demographics,
				// so they belong to the same member.
				dto.setMemberUserDefinedFields(adminManagement.getMemberUserDefinedAnswers(user, action.getMemberId()));
				response.setMemberDemographicsDTO(dto);
			}
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Create a new member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private NewMemberCreateResponse executeNewMemberCreateRequest(NewMemberCreateRequest action) throws ServiceException {
		NewMemberCreateResponse response = new NewMemberCreateResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The created member returned by the controller is cast to `NewMemberDTO` and sent
			// back in place of the request's DTO.
			NewMemberDTO member = (NewMemberDTO) controller.createNewMember(user, action.getNewMemberDTO());
			response.setNewMemberDTO(member);
		} catch (Exception be) {
			// A duplicate member ID is recognised only when the cause's message equals the exact
			// text 'Duplicate member_id entered'. The null checks keep an exception without a
			// cause or message on the generic path, and any other wording also gets the generic
			// message.
			if (be.getCause() != null && be.getCause().getMessage() != null && be.getCause().getMessage().equals("Duplicate member_id entered")) {
				ExceptionManager.replace(be, ServiceException.class, "Duplicate member ID has been detected - please correct and try again.");
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}

	/**
	 * Save the Demographics data for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private SaveMemberDemographicsDataResponse executeSaveMemberDemographicsDataRequest(SaveMemberDemographicsDataRequest action) throws ServiceException {
		SaveMemberDemographicsDataResponse response = new SaveMemberDemographicsDataResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();

			AdminManagementController adminManagement = new AdminManagementController();

			// The update result is the DTO that is returned. It then has the user-defined answers
			// added, re-read with the member ID from the request's DTO rather than the returned
			// one.
			MemberDemographicsDTO memberDemographics = controller.updateMemberDemographics(user, action.getDemographicsDTO());
			memberDemographics.setMemberUserDefinedFields(adminManagement.getMemberUserDefinedAnswers(user, action.getDemographicsDTO().getMemberId()));
			response.setMemberDemographics(memberDemographics);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	private GetMemberCoverageResponse executeGetMemberCoverageRequest(GetMemberCoverageRequest action) throws ServiceException {
		GetMemberCoverageResponse response = new GetMemberCoverageResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberCoverageLookupDTO memberCoverage = action.getMemberCoverage();

			MemberManagementController controller = new MemberManagementController();

			// Only the ID of the incoming coverage DTO is used, cast to
			// `MemberCoverageLookupIdDTO` for the lookup. A null coverage in the request fails
			// with `NullPointerException` inside the try.
			MemberCoverageLookupDTO memberCoverageResult = (MemberCoverageLookupDTO) controller.getMemberCoverage(userProfile,
					(MemberCoverageLookupIdDTO) memberCoverage.getId());
			response.setMemberCoverage(memberCoverageResult);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private GetMemberCoverageListResponse executeGetMemberCoverageListForEventListing(GetMemberCoverageListRequest action) throws ServiceException {
		GetMemberCoverageListResponse result = new GetMemberCoverageListResponse();
		// The profile and both controllers are created before the try, so a failure in
		// `getUserProfile` is not passed through `ExceptionManager` here.
		UserProfile userProfile = getUserProfile();
		MemberManagementController controller = new MemberManagementController();
		AdminManagement adminController = new AdminManagementController();
		try {
			EventAppealConfigurationDTO eventAppealConfig = adminController.getEventAppealConfiguration();
			// The admin event and appeal setting `allowAuthsForExpiredCoverage` is read first and
			// passed as the last argument to `getMemberCoverageList`, together with member ID,
			// event date and event sequence.
			Boolean allowAuthsForExpiredCoverage = eventAppealConfig.getAllowAuthsForExpiredCoverage();

			ArrayList<MemberCoverageLookupDTO> memberCoverageLookupList = (ArrayList<MemberCoverageLookupDTO>) controller.getMemberCoverageList(userProfile,
					action.getMemberId(), action.getEventDate(), action.getEventSeq(), allowAuthsForExpiredCoverage);
			result.setMemberCoverageLookupList(memberCoverageLookupList);
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return result;
	}

	/**
	 * Update the Member Coverage data for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private UpdateMemberCoverageResponse executeUpdateMemberCoverageRequest(UpdateMemberCoverageRequest action) throws ServiceException {
		UpdateMemberCoverageResponse response = new UpdateMemberCoverageResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The coverage DTO from the request goes to `updateMemberCoverage`, and the one the
			// controller returns becomes the response value.
			MemberCoverageLookupDTO memberCoverage = controller.updateMemberCoverage(user, action.getMemberCoverage());
			response.setMemberCoverage(memberCoverage);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Create the Member Coverage data for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private CreateMemberCoverageResponse executeCreateMemberCoverageRequest(CreateMemberCoverageRequest action) throws ServiceException {
		CreateMemberCoverageResponse response = new CreateMemberCoverageResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The coverage created by the controller, not the client's copy, is what goes back on
			// the response.
			MemberCoverageLookupDTO memberoverage = controller.createMemberCoverage(user, action.getMemberCoverage());

			response.setMemberCoverage(memberoverage);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Get the Coverage Profile Information for this member
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberCoverageListResponse executeGetMemberCoverageProfileRequest(GetMemberCoverageProfileRequest action) throws ServiceException {
		GetMemberCoverageListResponse response = new GetMemberCoverageListResponse();
		try {
			UserProfile user = getUserProfile();
			String memberId = action.getMemberId();
			MemberManagementController controller = new MemberManagementController();
			// `forBenefits` is true only when `getIsForBenefits` returns `Boolean.TRUE`; null and
			// `FALSE` both leave it false. It is passed as a `Boolean` to the three-argument
			// `getMemberCoverageList`.
			boolean forBenefits = false;
			if (action.getIsForBenefits() != null) {
				if (action.getIsForBenefits() == Boolean.TRUE) {
					forBenefits = true;
				}
			}
			response.setMemberCoverageLookupList(controller.getMemberCoverageList(user, memberId, Boolean.valueOf(forBenefits)));

		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private GetBenefitsResponse executeGetBenefitsRequest(GetBenefitsRequest action) throws ServiceException {
		GetBenefitsResponse response = new GetBenefitsResponse();
		try {
			UserProfile userProfile = getUserProfile();
			String memberId = action.getMemberId();
			String all = action.getAll();
			String memberBenefitPlan = action.getMemberBenefitPlan();
			String memberBenefitProduct = action.getMemberBenefitProduct();
			String memberBenefitGroup = action.getMemberBenefitGroup();
			MemberManagementController controller = new MemberManagementController();
			// Argument order matters here: the `all` flag comes before the member ID, followed by
			// benefit plan, product and group, all passed as strings unchanged from the request.
			ArrayList<BenefitsDTO> benefitsList = controller.getBenefits(userProfile, all, memberId, memberBenefitPlan, memberBenefitProduct, memberBenefitGroup);
			response.setBenefitsList(benefitsList);
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberLogListBySearchCriteriaResponse executeGetMemberLogListBySearchCriteria(GetMemberLogListBySearchCriteriaRequest action)
			throws ServiceException {
		GetMemberLogListBySearchCriteriaResponse response = new GetMemberLogListBySearchCriteriaResponse();
		MemberManagement memberManagementController = new MemberManagementController();
		try {
			UserProfile user = getUserProfile();
			MemberLogSearchCriteriaDTO searchCriteria = action.getSearchCriteria();
			// The member log criteria from the request are passed unchanged. The controller is
			// created outside the try, while the profile is read inside it.
			response.setMemberLogList(memberManagementController.getUserMemberLogBySearchCriteria(user, searchCriteria));
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetMemberLogItemsListBySearchCriteriaResponse executeGetMemberLogItemsListBySearchCriteria(GetMemberLogItemsListBySearchCriteriaRequest action)
			throws ServiceException {
		GetMemberLogItemsListBySearchCriteriaResponse response = new GetMemberLogItemsListBySearchCriteriaResponse();
		MemberManagement memberManagementController = new MemberManagementController();
		try {
			UserProfile user = getUserProfile();
			MemberLogItemSearchCriteriaDTO searchCriteria = action.getSearchCriteria();
			// Item-level log lookup: the request's criteria DTO goes to
			// `getMemberLogItemsBySearchCriteria` unchanged, and the list comes back as is.
			response.setMemberLogItemsList(memberManagementController.getMemberLogItemsBySearchCriteria(user, searchCriteria));
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private FollowMemberActionResponse executeAddRemoveMemberToFollowToUser(FollowMemberActionRequest action) throws ServiceException {
		FollowMemberActionResponse response = new FollowMemberActionResponse();
		MemberManagement memberManagementController = new MemberManagementController();
		try {
			if (action.getActionToTake() == ActionType.ADD) {
				// `ADD` and `REMOVE` are compared by identity, which is reliable for enum
				// constants. Any other `ActionType` leaves `resultOfAction` unset and raises no
				// error.
				response.setResultOfAction(memberManagementController.addMemberToFollowToUser(getUserProfile(), action.getMemberId()));
			} else if (action.getActionToTake() == ActionType.REMOVE) {
				response.setResultOfAction(memberManagementController.removeMemberToFollowFromUser(getUserProfile(), action.getMemberId()));
			}
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private MemberAttachmentsResponse executeGetMemberAttachmentsBySearchCriteria(MemberAttachmentsRequest action) throws ServiceException {
		MemberAttachmentsResponse response = new MemberAttachmentsResponse();
		try {
			MemberAttachmentSearchCriteriaDTO searchCriteria = action.getCriteria();
			// Set the start row
			searchCriteria.setStartRowNum(action.getStartRow());
			// Paging is applied to the request's criteria object in place: `maxResults` is
			// `endRow` minus `startRow`.
			searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());
			MemberManagementController controller = new MemberManagementController();
			MemberAttachmentSearchResultListDTO memberAttachmentListDTO = (MemberAttachmentSearchResultListDTO) controller.getMemberAttachmentList(
					getUserProfile(), searchCriteria);
			response.setSearchResults(memberAttachmentListDTO.getSearchResultList());
			// The total is the size of the list the controller returned, not a count supplied by
			// the controller as in member search.
			response.setTotalResults(memberAttachmentListDTO.getSearchResultList().size());
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private GetMemberBlendedMedicationClaimsResponse executeGetMemberBlendedMedicationClaimsListBySearchCriteria(GetMemberBlendedMedicationClaimsRequest action)
			throws ServiceException {
		GetMemberBlendedMedicationClaimsResponse response = new GetMemberBlendedMedicationClaimsResponse();
		try {
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			// The blended medication and claim rows come back typed as `MemberSummaryClaimDTO` and
			// are set as one combined list.
			ArrayList<MemberSummaryClaimDTO> claims = controller.getMemberBlendedMedicationClaimListBySearchCriteria(user, action.getSearchCriteria());
			response.setBlendedMedicationAndClaimsList(claims);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private DeleteMemberContactPhoneResponse executeDeleteMemberContactPhoneRequest(DeleteMemberContactPhoneRequest action) throws ServiceException {
		DeleteMemberContactPhoneResponse response = new DeleteMemberContactPhoneResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// The deleted phone is read from the controller's return value, cast to
			// `MemberPhoneDTO`, rather than echoed from the request.
			MemberPhoneDTO deletedPhone = (MemberPhoneDTO) controller.deleteMemberContactPhone(userProfile, action.getMemberContactPhoneToDelete());
			response.setDeletedMemberContactPhone(deletedPhone);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	private DeleteMemberContactAddressResponse executeDeleteMemberContactAddressRequest(DeleteMemberContactAddressRequest action) throws ServiceException {
		DeleteMemberContactAddressResponse response = new DeleteMemberContactAddressResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// As with phones, the controller's returned address, cast to `MemberAddressDTO`, is
			// what the client receives.
			MemberAddressDTO deletedAddress = (MemberAddressDTO) controller.deleteMemberContactAddress(userProfile, action.getMemberContactAddressToDelete());
			response.setDeletedMemberContactAddress(deletedAddress);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	private CreateMemberContactPhoneResponse executeCreateMemberContactPhoneRequest(CreateMemberContactPhoneRequest action) throws ServiceException {
		CreateMemberContactPhoneResponse response = new CreateMemberContactPhoneResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// Creation here calls `createMemberContactPhone` on the interface and returns the
			// created phone as the controller reports it.
			MemberPhoneDTO addedPhone = (MemberPhoneDTO) controller.createMemberContactPhone(userProfile, action.getMemberPhoneToAdd());
			response.setAddedMemberContactPhone(addedPhone);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	private CreateMemberContactAddressResponse executeCreateMemberContactAddressRequest(CreateMemberContactAddressRequest action) throws ServiceException {
		CreateMemberContactAddressResponse response = new CreateMemberContactAddressResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// The created address comes back from `createMemberContactAddress`, cast to
			// `MemberAddressDTO`.
			MemberAddressDTO addedAddress = (MemberAddressDTO) controller.createMemberContactAddress(userProfile, action.getMemberAddressToAdd());
			response.setAddedMemberContactAddress(addedAddress);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	private CreateMemberOtherContactResponse executeCreateMemberOtherContactRequest(CreateMemberOtherContactRequest action) throws ServiceException {
		CreateMemberOtherContactResponse response = new CreateMemberOtherContactResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// The other-contact DTO from the request is created as sent, and the controller's
			// version is returned.
			MemberOtherContactDTO addedContact = (MemberOtherContactDTO) controller.createMemberOtherContact(userProfile, action.getMemberOtherContactToAdd());
			response.setAddedMemberOtherContact(addedContact);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private UpdateMemberContactPhoneResponse executeUpdateMemberContactPhoneRequest(UpdateMemberContactPhoneRequest action) throws ServiceException {
		UpdateMemberContactPhoneResponse response = new UpdateMemberContactPhoneResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// The returned phone is set with `setMemberUpdatedPhone`, so the client receives the
			// controller's version after the update.
			MemberPhoneDTO updatedPhone = (MemberPhoneDTO) controller.updateMemberContactPhone(userProfile, action.getMemberPhoneToUpdate());
			response.setMemberUpdatedPhone(updatedPhone);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	private UpdateMemberContactAddressResponse executeUpdateMemberContactAddressRequest(UpdateMemberContactAddressRequest action) throws ServiceException {
		UpdateMemberContactAddressResponse response = new UpdateMemberContactAddressResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// The updated address as returned by the controller is sent back with
			// `setMemberUpdatedAddress`.
			MemberAddressDTO updatedAddress = (MemberAddressDTO) controller.updateMemberContactAddress(userProfile, action.getMemberAddressToUpdate());
			response.setMemberUpdatedAddress(updatedAddress);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private UpdateMemberOtherContactInfoResponse executeUpdateMemberOtherContactRequest(UpdateMemberOtherContactInfoRequest action) throws ServiceException {
		UpdateMemberOtherContactInfoResponse response = new UpdateMemberOtherContactInfoResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// The updated other-contact record from the controller is returned through
			// `setContactInfo`.
			MemberOtherContactDTO updatedContact = (MemberOtherContactDTO) controller.updateMemberOtherContact(userProfile, action
					.getMemberOtherContactInfoToUpdate());
			response.setContactInfo(updatedContact);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private DeleteMemberOtherContactResponse executeDeleteMemberOtherContactRequest(DeleteMemberOtherContactRequest action) throws ServiceException {
		DeleteMemberOtherContactResponse response = new DeleteMemberOtherContactResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// Only `memberId` and `memberContactSeq` of the DTO to delete are sent to the
			// controller. A null DTO fails with `NullPointerException` inside the try.
			MemberOtherContactDTO deletedContact = (MemberOtherContactDTO) controller.deleteMemberOtherContact(userProfile, action.getMemberOtherContactToDelete()
					.getMemberId(), action.getMemberOtherContactToDelete().getMemberContactSeq());
			response.setDeletedMemberOtherContact(deletedContact);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private GetMemberOtherContactResponse executeGetMemberOtherContactRequest(GetMemberOtherContactRequest action) throws ServiceException {
		GetMemberOtherContactResponse response = new GetMemberOtherContactResponse();
		try {
			UserProfile userProfile = getUserProfile();
			MemberManagement controller = new MemberManagementController();
			// Every other contact for the member ID is returned as a `List`, not narrowed to
			// `ArrayList` as in several other handlers.
			List<MemberOtherContactDTO> updatedContact = controller.getMemberOtherContacts(userProfile, action.getMemberId());
			response.setMemberOtherContactList(updatedContact);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private MemberSavingsPersistResponse executeMemberSavingsPersist(MemberSavingsPersistRequest action) throws ServiceException {
		MemberSavingsPersistResponse response = new MemberSavingsPersistResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			MemberSavingsPersistDTO resultDTO = null;
			// `saveType` selects create, update or delete on the same savings DTO. A null
			// `saveType` throws `NullPointerException` inside the try, and any other value makes
			// no controller call.
			if (action.getSaveType().equals(ActionType.ADD)) {
				controller.createMemberSavings(getUserProfile(), action.getSavingsDTO());
			} else if (action.getSaveType().equals(ActionType.UPDATE)) {
				controller.updateMemberSavings(getUserProfile(), action.getSavingsDTO());
			} else if (action.getSaveType().equals(ActionType.REMOVE)) {
				controller.deleteMemberSavings(getUserProfile(), action.getSavingsDTO());
			}
			response.setSavingsDTOresult(resultDTO);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private MemberSavingsResponse executeGetMemberSavingsBySearchCriteria(MemberSavingsRequest action) throws ServiceException {
		MemberSavingsResponse response = new MemberSavingsResponse();
		try {
			MemberSavingsSearchCriteriaDTO searchCriteria = action.getCriteria();
			// Set the start row
			searchCriteria.setStartRowNum(action.getStartRow());
			// Same in-place paging as attachments: `maxResults` is `endRow` minus `startRow`, and
			// the total below is the size of the returned list.
			searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());
			MemberManagementController controller = new MemberManagementController();
			MemberSavingsSearchResultListDTO memberSavingsListDTO = (MemberSavingsSearchResultListDTO) controller.getMemberSavingsList(getUserProfile(),
					searchCriteria);
			response.setSearchResults(memberSavingsListDTO.getSearchResultList());
			// As with attachments, the total is the size of the returned list, not a count from
			// the controller.
			response.setTotalResults(memberSavingsListDTO.getSearchResultList().size());
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private MemberSavingsDetailResponse executeGetMemberSavingsDetailBySearchCriteria(MemberSavingsDetailRequest action) throws ServiceException {
		MemberSavingsDetailResponse response = new MemberSavingsDetailResponse();
		try {
			MemberSavingsDetailSearchCriteriaDTO searchCriteria = action.getCriteria();
			// Set the start row
			searchCriteria.setStartRowNum(action.getStartRow());
			// The detail search pages the same way as the savings list and also counts only the
			// rows returned.
			searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());
			MemberManagementController controller = new MemberManagementController();
			MemberSavingsDetailSearchResultListDTO memberSavingsDetailListDTO = (MemberSavingsDetailSearchResultListDTO) controller.getMemberSavingsDetailList(
					getUserProfile(), searchCriteria);
			response.setSearchResults(memberSavingsDetailListDTO.getSearchResultList());
			response.setTotalResults(memberSavingsDetailListDTO.getSearchResultList().size());
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private GetMemberSavingsProfileResponse executeGetMemberSavingsProfileRequest(GetMemberSavingsProfileRequest action) throws ServiceException {
		GetMemberSavingsProfileResponse response = new GetMemberSavingsProfileResponse();
		// `forMasterEntry` is copied before the try, so it is set on the response even if the
		// lookups below fail.
		response.setForMasterEntry(action.isForMasterEntry());
		try {
			MemberManagementController controller = new MemberManagementController();
			// Get data for the Member Savings Profile
			if (action.getRequestType().equals(GetMemberSavingsProfileRequest.SavingsRequestType.PROFILE)) {
				// `PROFILE` loads the user's savings profile. `CASE_SAVINGS_DETAIL` loads one
				// stored entry. Any other request type leaves both the profile and the detail
				// unset. A null request type throws inside the try.
				response.setMemberSavingsProfileDTO(controller.getMemberSavingsProfile(getUserProfile()));
				// Get data for a given Case Savings Detail entry
			} else if (action.getRequestType().equals(GetMemberSavingsProfileRequest.SavingsRequestType.CASE_SAVINGS_DETAIL)) {
				// A stored entry is looked up only when a case savings sequence is given, using
				// member ID, case sequence and that sequence.
				if (action.getCaseSavingsSeq() != null) {
					MemberSavingsPersistDTO savingsDTO = controller.getCaseSavingsDetail(getUserProfile(), action.getMemberId(), action.getCaseSeq(), action
							.getCaseSavingsSeq());
					if (savingsDTO != null) {
						response.setMemberSavingsDetailDTO(savingsDTO);
					} else {
						// When no stored entry comes back, a blank DTO is returned instead, seeded
						// with the request's member ID, event sequence, case sequence and
						// intervention ID.
						savingsDTO = new MemberSavingsPersistDTO();
						savingsDTO.setMemberId(action.getMemberId());
						savingsDTO.setEventSeq(action.getEventSeq());
						savingsDTO.setCaseSeq(action.getCaseSeq());
						savingsDTO.setInterventionId(action.getInterventionId());
						response.setMemberSavingsDetailDTO(savingsDTO);
					}
				} else {
					// Without a case savings sequence the same blank, seeded DTO is returned, and
					// no controller call is made.
					MemberSavingsPersistDTO savingsDTO = new MemberSavingsPersistDTO();
					savingsDTO.setMemberId(action.getMemberId());
					savingsDTO.setEventSeq(action.getEventSeq());
					savingsDTO.setCaseSeq(action.getCaseSeq());
					savingsDTO.setInterventionId(action.getInterventionId());
					response.setMemberSavingsDetailDTO(savingsDTO);
				}
			}
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Places the navigation details in the context log for a member record to ensure that the user's navigation paths are tracked.
	 *
	 * @param action
	 * @return
	 * @throws ServiceException
	 */
	private GetNavigationAuditResponse executeNavigationAudit(GetNavigationAuditRequest action) throws ServiceException {
		GetNavigationAuditResponse response = new GetNavigationAuditResponse();
		MemberManagementController memberController = new MemberManagementController();
		UserProfile userProfile = getUserProfile();
		try {
			// The member ID and the details text from the request are recorded through
			// `addNavigationAuditLog`. The response carries no data, and the controller and
			// profile are created outside the try.
			memberController.addNavigationAuditLog(userProfile, action.getMemberId(), action.getDetails());
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private SendRuleEventIdentifierResponse sendRuleEventIdentifier(SendRuleEventIdentifierRequest action) throws ServiceException {
		SendRuleEventIdentifierResponse response = new SendRuleEventIdentifierResponse();
		MemberManagementController memberController = new MemberManagementController();
		UserProfile userProfile = getUserProfile();
		try {
			// The profile is read outside the try, so a failure there still leaves this method.
			// Only the controller call is covered by the catch below.
			memberController.sendRuleEventIdentifier(userProfile, action.getMemberId(), action.getRuleEventIdentifier());
		} catch (Exception e) {
			// Failures are ignored so that rule events never interrupt the request
		}
		return response;
	}

	private GetMemberMedReconcResponse executeGetMemberMedReconciliation(GetMemberMedReconcRequest action) throws ServiceException {
		GetMemberMedReconcResponse response = new GetMemberMedReconcResponse();
		MemberManagementController controller = new MemberManagementController();
		UserProfile user = getUserProfile();
		try {
			// Only the reconciled date-time string and the comment are copied from the DTO, not
			// the DTO itself. A null result from the controller throws `NullPointerException`
			// inside the try.
			MemberMedReconcDTO MedReconciliationDTO = controller.getMemberMedReconciliation(user, action.getMemberId());
			response.setReconciledDateTimeAsString(MedReconciliationDTO.getReconciledDateTimeAsString());
			response.setReconciliationComment(MedReconciliationDTO.getReconciliationComment());
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private CreateMemberMedReconciliationResponse executeCreateMemberMedReconciliation(CreateMemberMedReconciliationRequest action) throws ServiceException {
		CreateMemberMedReconciliationResponse response = new CreateMemberMedReconciliationResponse();
		MemberManagementController controller = new MemberManagementController();
		UserProfile user = getUserProfile();
		try {
			// Builds a new reconciliation DTO from the request's member ID, date-time string and
			// comment. The response carries nothing back from the controller.
			MemberMedReconcDTO medReconcDTO = new MemberMedReconcDTO();
			medReconcDTO.setMemberId(action.getMemberId());
			medReconcDTO.setReconciledDateTimeAsString(action.getReconciledDateTimeAsString());
			medReconcDTO.setReconciliationComment(action.getReconciliationComment());

			controller.createMemberMedReconciliation(user, medReconcDTO);

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Shared helper for the suggestion handler. It sets paging on the given criteria, with
	 * `maxResults` as `endRow` minus `startRow` (startRow 0 and endRow 10 ask for 10), and returns
	 * the controller's list, cast unchecked to `ArrayList`. After a failure, if `replace` returns
	 * without throwing, an empty list is returned so the caller still has a non-null list to
	 * count.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<MedicationDescSearchResult> executeMedicationSearch(GetMedicationSuggestionsRequest action, MedicationSearchCriteriaDTO dto)
			throws ServiceException {
		try {
			UserProfile userProfile = this.getUserProfile();
			dto.setMaxResults(action.getEndRow() - action.getStartRow());
			dto.setStartRow(action.getStartRow());
			MemberManagement memberMgmtController = new MemberManagementController();
			ArrayList<MedicationDescSearchResult> result = (ArrayList<MedicationDescSearchResult>) memberMgmtController.getMedicationListBySearchCriteria(
					userProfile, dto);
			return result;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return new ArrayList<MedicationDescSearchResult>();
		}
	}

	private GetMedicationSuggestionsResponse executeGetMedicationSuggestions(GetMedicationSuggestionsRequest action) throws ServiceException {
		try {
			MedicationSearchCriteriaDTO dto = new MedicationSearchCriteriaDTO();

			// The description search string is the only search field set. Paging is added by
			// `executeMedicationSearch`, which receives both the action and this criteria object.
			dto.setSearchString(action.getDescriptionSearch());

			// The `{}` placeholder means SLF4J builds the message only when debug logging is on.
			_log.debug("Searching for Medication with '{}'", dto.getSearchString());
			GetMedicationSuggestionsResponse response = new GetMedicationSuggestionsResponse();
			ArrayList<MedicationDescSearchResult> result = executeMedicationSearch(action, dto);
			// The suggestion count is the size of the list returned for this page, not a separate
			// total from the controller.
			response.setTotalSuggestions(result.size());
			response.setMedicationSuggestions(result);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return null;
		}
	}

	private GetMemberMedReconcHistoryResponse executeGetMemberMedReconcHistory(GetMemberMedReconcHistoryRequest action) throws ServiceException {
		GetMemberMedReconcHistoryResponse response = new GetMemberMedReconcHistoryResponse();
		MemberManagementController controller = new MemberManagementController();
		getUserProfile();
		try {
			// The reconciliation history list for the member ID is set straight onto the response.
			response.setMemberMedReconcHistoryList(controller.getMemberMedReconcHistoryByMemberId(getUserProfile(), action.getMemberId()));
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	private GetMemberCareGapHistoryResponse executeGetMemberCareGapHistory(GetMemberCareGapHistoryRequest action) throws ServiceException {
		GetMemberCareGapHistoryResponse response = new GetMemberCareGapHistoryResponse();
		try {
			MemberManagementController controller = new MemberManagementController();
			// Care gap history for the member ID. Its catch uses the same `BusinessException`
			// cause split as the history and create handlers, so the three validation causes reach
			// the client with their own messages.
			response.setMemberCareGapHistoryList(controller.getMemberCareGapHistory(this.getUserProfile(), action.getMemberId()));
		} catch (BusinessException be) {
			if (be.getCause() instanceof DuplicateDataException || be.getCause() instanceof NullOrEmptyArgumentException
					|| be.getCause() instanceof InvalidArgumentException) {
				throw new ServiceException(be.getCause().getMessage());
			} else {
				ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}

	private GetMemberConsentHistoryResponse executeGetMemberConsentHistoryRequest(GetMemberConsentHistoryRequest action) throws ServiceException {
		GetMemberConsentHistoryResponse response = new GetMemberConsentHistoryResponse();
		try {
			// The consent history criteria carry only the member ID, and the list returned for
			// them becomes the consent history list.
			MemberConsentHistorySearchCriteria searchCriteria = new MemberConsentHistorySearchCriteraDTO();
			searchCriteria.setMemberId(action.getMemberId());
			UserProfile user = getUserProfile();
			MemberManagementController controller = new MemberManagementController();
			response.setMemberConsentHistoryList(controller.getMemberConsentHistory(user, searchCriteria));
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

}
