/*
 * Serves case-management requests on the server. execute receives a typed request object, checks
 * the session, records instrumentation and retry details, then picks a private handler by the
 * request's runtime class. Each handler builds the matching response and takes the caller's
 * UserProfile from getUserProfile. It then hands the work to the case, member, admin, notes and
 * reminder controllers, creating them per call, so handlers share no controller state. The update,
 * create and forward handlers chain several controller calls whose order matters, because later
 * steps read values captured by earlier ones. Most handlers pass any exception from their try
 * block to ExceptionManager.replace with ServiceException as the target type; the forward handler
 * passes only BusinessException.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.CaseBusinessService;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CheckCaseManagerOkForMemberRequest;
import com.cyvaro.common.shared.service.action.CheckCaseManagerOkForMemberResponse;
import com.cyvaro.common.shared.service.action.CreateCaseRequest;
import com.cyvaro.common.shared.service.action.CreateCaseResponse;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceRequest;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceResponse;
import com.cyvaro.common.shared.service.action.ExecuteCaseReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteCaseReminderResponse;
import com.cyvaro.common.shared.service.action.ForwardCaseListRequest;
import com.cyvaro.common.shared.service.action.ForwardCaseListResponse;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileResponse;
import com.cyvaro.common.shared.service.action.GetCaseHistoryRequest;
import com.cyvaro.common.shared.service.action.GetCaseHistoryResponse;
import com.cyvaro.common.shared.service.action.GetCaseListForUserRequest;
import com.cyvaro.common.shared.service.action.GetCaseListForUserResponse;
import com.cyvaro.common.shared.service.action.GetCaseOpenEventCountRequest;
import com.cyvaro.common.shared.service.action.GetCaseOpenEventCountResponse;
import com.cyvaro.common.shared.service.action.GetCaseOpenReviewCountRequest;
import com.cyvaro.common.shared.service.action.GetCaseOpenReviewCountResponse;
import com.cyvaro.common.shared.service.action.GetCaseProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseProfileResponse;
import com.cyvaro.common.shared.service.action.GetCaseRequest;
import com.cyvaro.common.shared.service.action.GetCaseResponse;
import com.cyvaro.common.shared.service.action.GetCaseStratificationsGroupListForCaseTypeRequest;
import com.cyvaro.common.shared.service.action.GetCaseStratificationsGroupListForCaseTypeResponse;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberRequest;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberResponse;
import com.cyvaro.common.shared.service.action.ReopenCaseRequest;
import com.cyvaro.common.shared.service.action.ReopenCaseResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.UpdateCaseAssessmentRequest;
import com.cyvaro.common.shared.service.action.UpdateCaseAssessmentResponse;
import com.cyvaro.common.shared.service.action.UpdateCaseRequest;
import com.cyvaro.common.shared.service.action.UpdateCaseResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierManagerDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteraDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request dispatcher for case operations; validateSession and getUserProfile are not declared here
 * and come from its supertypes, which supply the session check and the calling user's identity
 * that every handler depends on.
 */
public class CaseBusinessServiceImpl extends SecureRemoteServiceServlet implements CaseBusinessService
{
    /**
     * Logger bound to the runtime class, so a subclass logs under its own name; only the
     * unimplemented-action path writes to it.
     */
    private final Logger _log = LoggerFactory.getLogger( getClass() );

    /**
     * Single entry point. The session is validated first, so nothing is instrumented or dispatched
     * for a rejected session. Then instrumentation starts, retry state is examined for the action,
     * and the first handler whose request class matches runs. Because the chain is if/else-if, a
     * request class that extends another listed class is taken by whichever branch comes first.
     * The unchecked casts rely on each request type's generic parameter being the response class
     * its handler returns; a mismatch would surface as ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends Response> T execute( Action<T> action ) throws ServiceException
    {
        // Stays null only when no branch matches, since every handler returns a newly built
        // response or throws; that null is the signal for the unimplemented-action error below.
        T response = null;

        validateSession();

        // The label is the simple class name, a colon, then the action's toString, for example
        // "CaseBusinessServiceImpl: " followed by whatever the request prints.
        Instrumentation.callStart( getClass().getSimpleName() + ": " + action );

        // Called before dispatch, so it sees the action before any handler runs; it receives the
        // action itself, not a response.
        RetryLogic.examineRetry( action );

        if( action instanceof GetCaseListForUserRequest )
        {
            response = ( T )executeGetCaseListBySearchCriteria( ( GetCaseListForUserRequest )action );
        }
        else if( action instanceof GetCaseStratificationsGroupListForCaseTypeRequest )
        {
            response = ( T )executeGetCaseStratificationsGroupListForCaseType( ( GetCaseStratificationsGroupListForCaseTypeRequest )action );
        }
        else if( action instanceof GetCaseProfileRequest )
        {
            response = ( T )executeGetCaseProfileRequest( ( GetCaseProfileRequest )action );
        }
        else if( action instanceof DetermineCaseTypeExistenceRequest )
        {
            response = ( T )executeDetermineCaseTypeExistenceForMemberRequest( ( DetermineCaseTypeExistenceRequest )action );
        }
        else if( action instanceof GetCaseRequest )
        {
            response = ( T )executeGetCaseRequest( ( GetCaseRequest )action );
        }
        else if( action instanceof CreateCaseRequest )
        {
            response = ( T )executeCreateCaseRequest( ( CreateCaseRequest )action );
        }
        else if( action instanceof UpdateCaseRequest )
        {
            response = ( T )executeUpdateCaseRequest( ( UpdateCaseRequest )action );
        }
        else if( action instanceof ReopenCaseRequest )
        {
            response = ( T )executeReopenCaseRequest( ( ReopenCaseRequest )action );
        }
        else if( action instanceof UpdateCaseAssessmentRequest )
        {
            response = ( T )executeUpdateCaseAssessmentRequest( ( UpdateCaseAssessmentRequest )action );
        }
        else if( action instanceof ExecuteCaseReminderRequest )
        {
            response = ( T )executeCaseReminder( ( ExecuteCaseReminderRequest )action );
        }
        else if( action instanceof CheckCaseManagerOkForMemberRequest )
        {
            response = ( T )executeCaseManagerIsAppropriateForMembersSecurityRequest( ( CheckCaseManagerOkForMemberRequest )action );
        }
        else if( action instanceof GetCaseOpenEventCountRequest )
        {
            response = ( T )executeGetCaseOpenEventCountRequest( ( GetCaseOpenEventCountRequest )action );
        }
        else if( action instanceof GetCaseOpenReviewCountRequest )
        {
            response = ( T )executeGetCaseOpenReviewCountRequest( ( GetCaseOpenReviewCountRequest )action );
        }
        else if( action instanceof ForwardCaseListRequest )
        {
            response = ( T )executeForwardCaseListRequest( ( ForwardCaseListRequest )action );
        }
        else if( action instanceof GetCasesNotRelatedToMemberRequest )
        {
            response = ( T )executeGetCasesNotRelatedToMember( ( GetCasesNotRelatedToMemberRequest )action );
        }
        else if( action instanceof GetCaseAndProfileRequest )
        {
            response = ( T )executeCaseAndProfileRequest( ( GetCaseAndProfileRequest )action );
        }
        else if( action instanceof GetCaseHistoryRequest )
        {
            response = ( T )executeGetCaseHistoryRequest( ( GetCaseHistoryRequest )action );
        }

        // callEnd is recorded only on success; the error path below throws without ending the
        // instrumentation call begun above.
        if( response != null )
        {
            Instrumentation.callEnd( getClass().getSimpleName(), response );

            return response;
        }
        else
        {
            // Logs the fully qualified request class so the unmatched type can be identified,
            // while the client only gets the short message.
            _log.error( "Action not Implemented: " + action.getClass().getName() );

            throw new ServiceException( "Action not Implemented" );
        }
    }

    /**
     * Loads the case, its case profile and the member in one round trip. The case is fetched
     * first, honouring the request's lock flag, because its row-created date keys the
     * program-membership lookup attached to the profile. The member is loaded last and set on the
     * response.
     */
    private GetCaseAndProfileResponse executeCaseAndProfileRequest( GetCaseAndProfileRequest action ) throws ServiceException
    {
        GetCaseAndProfileResponse response = new GetCaseAndProfileResponse();
        CaseManagementController controller = new CaseManagementController();
        MemberManagementController memberController = new MemberManagementController();
        // Profile security settings come straight from the request: the member's security property
        // and whether security is applied at all.
        ProfileSecurityDTO profileSecurityDTO = new ProfileSecurityDTO();
        profileSecurityDTO.setSecurityProperty( action.getMemberSecurityProperty() );
        profileSecurityDTO.setApplySecurity( action.getApplySecurity() );

        try
        {
            // One user profile is read and reused by all four controller calls below.
            UserProfile userProfile = getUserProfile();
            response.setCase( controller.getCase( userProfile, action.getCaseSeq(), action.getMemberId(), action.createLock() ) );

            // The request's permission array is converted to a list before the controller call.
            CaseProfileDTO profile = controller.getCaseProfile( userProfile, profileSecurityDTO,
                    ContainerTools.convertObjectArrayToObjectArrayList( action.getSecurityPermissions() ) );

            profile.setMemberProgramForCaseList( controller.getProgramMemberForCaseList( userProfile,
                                                                                         action.getMemberId(),
                                                                                         response.getCase().getRowCreatedDate() ) );
            response.setCaseProfile( profile );

            MemberDTO member = ( MemberDTO )memberController.getMemberByMemberId( userProfile, action.getMemberId() );

            response.setMember( member );
        }
        catch( Exception e )
        {
            // Only an AuthorizationException that is the direct cause of the caught exception gets
            // the user-facing security message; one thrown directly or wrapped deeper falls
            // through to the generic replacement below.
            if( e.getCause() instanceof AuthorizationException )
            {
                throw new ServiceException( "You do not have the security to view this member." );
            }

            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Applies a case update and its side effects in a fixed order: read the stored case, update,
     * re-read, then handle a manager change, provider links, closing and member savings. The
     * stored case must be read before updateCase, because the manager-change test, the current
     * manager's profile and the closing test all compare against pre-update values; reading it
     * afterwards would make each comparison see the new values.
     */
    private UpdateCaseResponse executeUpdateCaseRequest( UpdateCaseRequest action ) throws ServiceException
    {
        UpdateCaseResponse response = new UpdateCaseResponse();
        CaseManagementController caseController = new CaseManagementController();
        NotesManagementController noteController = new NotesManagementController();
        AdminManagementController adminController = new AdminManagementController();
        ReminderManagementController reminderController = new ReminderManagementController();
        MemberManagementController memberController = new MemberManagementController();

        try
        {
            UserProfile userProfile = getUserProfile();
            // Snapshot of the case as stored before the update; it is also the object later handed
            // to reminder transfer.
            CaseDTO originalCase = caseController.getCase( userProfile, action.getCase().getCaseSeq(), action.getCase().getMemberId() );
            // Profile of the manager in place before the update, used only as the previous manager
            // in the transfer reminder.
            UserProfile currentCaseManager = adminController.getBasicUserProfileById( userProfile, originalCase.getPrimaryCaseManagerId() );

            // The controller's return value is what the response carries; the re-read copy on the
            // next line feeds the notes, reminders and new-manager lookup.
            CaseDTO updateCaseResult = caseController.updateCase( userProfile, action.getCase() );
            CaseDTO updatedCase = caseController.getCase( userProfile, action.getCase().getCaseSeq(), action.getCase().getMemberId() );

            // A change needs a non-null requested manager that differs from the stored one;
            // ObjectUtils.notEqual treats two nulls as equal. Example: stored 12, requested 15
            // gives true; requested null gives false, so clearing the field never counts as a
            // transfer.
            boolean caseManagerHasChanged = ( action.getCase() != null
                    && action.getCase().getPrimaryCaseManagerId() != null
                    && ObjectUtils.notEqual( action.getCase().getPrimaryCaseManagerId(), originalCase.getPrimaryCaseManagerId() ) );

            if( caseManagerHasChanged )
            {
                // The new manager is read from the re-read case, not from the request, so it
                // reflects what the update actually stored.
                UserProfile newCaseManager = adminController.getBasicUserProfileById( userProfile, updatedCase.getPrimaryCaseManagerId() );
                String originalCaseManagerName = action.getOriginalCaseManagerName();

                // The note names the previous manager by the display name the client sent, not by
                // a lookup.
                noteController.createCaseTransferredNote( userProfile, updatedCase, newCaseManager, originalCaseManagerName );

                // The client's reminder choices are copied onto the pre-update snapshot because
                // transferExistingCaseReminders reads both flags from its third argument.
                originalCase.setWhetherToTransferReminders( action.getCase().getWhetherToTransferReminders() );
                originalCase.setWhetherToRemoveReminders( action.getCase().getWhetherToRemoveReminders());

                // Runs before completeCaseReminders below, so reminders are moved or completed per
                // the user's choice first.
                transferExistingCaseReminders( userProfile, updatedCase, originalCase );

                // If a case is transfered, all of the old case's reminders and notifications
                // need to be completed so that the old case manager doesn't get notifications
                // for a case she is no loger managing
                reminderController.completeCaseReminders( userProfile, updatedCase.getCaseSeq(), updatedCase.getMemberId() );

                // A transfer reminder is created only when the re-read case has a null or empty
                // close-date string, so transferring a closed case adds no reminder.
                if( StringUtils.isEmpty( updatedCase.getCloseDateAsString() ) )
                {
                    reminderController.createCaseTransferReminder( userProfile,
                                                                   updatedCase,
                                                                   action.getCase().getReminderSubject(),
                                                                   newCaseManager,
                                                                   currentCaseManager,
                                                                   originalCaseManagerName );
                }

            }

            // Up to three provider links are made, one per non-null id among primary provider,
            // specialist 1 and specialist 2; each check is independent, so any combination is
            // linked.
            if( action.getCase().getPrimaryProviderId() != null )
            {
                // If there is one or more providers, create the relevant relationships
                // between the provider(s) and the member/case
                memberController.createMemberProviderRelationship( userProfile,
                        action.getCase().getMemberId(),
                        action.getCase().getCaseSeq(),
                        action.getCase().getPrimaryProviderId() );
            }
            
            // Same pattern for the first specialist; here the member id and case sequence come
            // from the request rather than from the re-read case.
            if( action.getCase().getSpecialist1Id() != null )
            {
                // If there is one or more providers, create the relevant relationships
                // between the provider(s) and the member/case
                memberController.createMemberProviderRelationship( userProfile,
                        action.getCase().getMemberId(),
                        action.getCase().getCaseSeq(),
                        action.getCase().getSpecialist1Id() );
            }
            
            if( action.getCase().getSpecialist2Id() != null )
            {
                // If there is one or more providers, create the relevant relationships
                // between the provider(s) and the member/case
                memberController.createMemberProviderRelationship( userProfile,
                        action.getCase().getMemberId(),
                        action.getCase().getCaseSeq(),
                        action.getCase().getSpecialist2Id() );
            }

            // The requested status is compared with the stored pre-update status, so closing is
            // detected only on the transition.
            String caseStatusId = action.getCase().getCaseStatusId();
            String originalCaseStatusId = originalCase.getCaseStatusId();

            // Closed statuses are fetched from the controller on each update rather than held in
            // this class.
            ArrayList<String> closedCasesStatusList = caseController.getClosedCasesStatusList();

            // All four conditions must hold. Example: stored status A, requested status C where C
            // is in the closed list, remove flag set: reminders are completed. Resaving a case
            // already in C skips this, as does closing with the remove flag cleared.
            if( caseStatusId != null &&
                closedCasesStatusList.contains( caseStatusId ) &&
                !caseStatusId.equals( originalCaseStatusId ) &&
                action.getCase().getWhetherToRemoveReminders() )
            {
                // If a new status is set for a case and that status is a closed status,
                // then the case has been closed by the user. Therefore, all of the old
                // case's reminders and notifications need to be completed so that the
                // manager doesn't gets notifications for a case which is now closed.
                reminderController.completeCaseReminders( userProfile, updatedCase.getCaseSeq(), updatedCase.getMemberId() );
            }

            // The response carries updateCase's result, not the re-read case.
            response.setCase( updateCaseResult );

            // Member savings are recorded only when the update returned a case that has a sequence
            // number.
            if( updateCaseResult != null && updateCaseResult.getCaseSeq() != null )
            {
                memberController.createMemberSavingsForCase( userProfile, updateCaseResult );
            }
        }
        catch( Exception e )
        {
            // Any failure above reaches this catch, including one after updateCase has applied the
            // change; steps already run are not undone here, and the response is returned as
            // filled so far unless replace throws.
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Reopens the given case through the controller and returns the controller's result as the
     * response case.
     */
    private ReopenCaseResponse executeReopenCaseRequest( ReopenCaseRequest action ) throws ServiceException
    {
        ReopenCaseResponse response = new ReopenCaseResponse();
        CaseManagementController controller = new CaseManagementController();

        try
        {
            UserProfile userProfile = getUserProfile();

            CaseDTO reopenCaseResult = controller.reopenCase( userProfile, action.getCase() );

            response.setCase( reopenCaseResult );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Saves a case assessment through the controller and echoes the submitted assessment back.
     */
    private UpdateCaseAssessmentResponse executeUpdateCaseAssessmentRequest( UpdateCaseAssessmentRequest action ) throws ServiceException
    {
        UpdateCaseAssessmentResponse response = new UpdateCaseAssessmentResponse();
        CaseManagementController controller = new CaseManagementController();

        try
        {
            UserProfile userProfile = getUserProfile();

            controller.updateCaseAssessment( userProfile, action.getCaseAssessment() );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        // Set after the try block, so the response carries the submitted assessment even when the
        // controller call failed and replace returned instead of throwing.
        response.setCaseAssessmentDTO( action.getCaseAssessment() );

        return response;
    }

    /**
     * Creates a case, then re-reads it by the sequence and member id the create call returned, so
     * the reminder and provider steps work from the stored record. A new-case reminder goes to the
     * assigned manager only when someone else created the case; provider links are added per
     * non-null id; member savings come last. A failure partway leaves earlier steps in place.
     */
    private CreateCaseResponse executeCreateCaseRequest( CreateCaseRequest action ) throws ServiceException
    {
        CreateCaseResponse response = new CreateCaseResponse();

        try
        {
            AdminManagementController adminController = new AdminManagementController();
            CaseManagementController caseController = new CaseManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            MemberManagementController memberController = new MemberManagementController();

            UserProfile userProfile = getUserProfile();
            CaseDTO resultCaseDTO = caseController.createCase( userProfile, action.getCase() );

            CaseDTO createdCase = caseController.getCase( userProfile, resultCaseDTO.getCaseSeq(), resultCaseDTO.getMemberId() );

            // The manager's profile comes from the re-read case, while the test below uses the
            // manager id from the request.
            UserProfile managersUserProfile = adminController.getBasicUserProfileById( userProfile, createdCase.getPrimaryCaseManagerId() );

            // Example: request manager 7 and current user 3 gives true; a user assigning the case
            // to themselves gets false; two nulls count as equal.
            boolean userIsNotTheCaseManager = ObjectUtils.notEqual( action.getCase().getPrimaryCaseManagerId(), userProfile.getUserId() );

            // The reminder is skipped when the creator is the manager or when the request's
            // remove-reminders flag is set.
            if( userIsNotTheCaseManager && !action.getCase().getWhetherToRemoveReminders() )
            {
                reminderController.createReminderForNewCase( userProfile, createdCase, managersUserProfile );
            }

            // Unlike the update path, links here take the member id and case sequence from the
            // re-read case rather than from the request.
            if( action.getCase().getPrimaryProviderId() != null )
            {
                // If there is one or more providers, create the relevant relationships
                // between the provider(s) and the member/case
                memberController.createMemberProviderRelationship( userProfile,
                                                                   createdCase.getMemberId(),
                                                                   createdCase.getCaseSeq(),
                                                                   action.getCase().getPrimaryProviderId() );
            }
            
            if( action.getCase().getSpecialist1Id() != null )
            {
                // If there is one or more providers, create the relevant relationships
                // between the provider(s) and the member/case
                memberController.createMemberProviderRelationship( userProfile,
                                                                   createdCase.getMemberId(),
                                                                   createdCase.getCaseSeq(),
                                                                   action.getCase().getSpecialist1Id() );
            }
            
            if( action.getCase().getSpecialist2Id() != null )
            {
                // If there is one or more providers, create the relevant relationships
                // between the provider(s) and the member/case
                memberController.createMemberProviderRelationship( userProfile,
                                                                   createdCase.getMemberId(),
                                                                   createdCase.getCaseSeq(),
                                                                   action.getCase().getSpecialist2Id() );
            }

            // The response carries createCase's result; savings use that same object, and only
            // when it holds a sequence number.
            response.setCase( resultCaseDTO );

            if( resultCaseDTO != null && resultCaseDTO.getCaseSeq() != null )
            {
                memberController.createMemberSavingsForCase( userProfile, resultCaseDTO );
            }
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Checks whether a candidate manager may handle a member under member security. The
     * candidate's own security properties and activities are looked up and passed with the
     * caller's profile, so the answer concerns the candidate, not the caller. The response repeats
     * both ids next to the result so each answer shows which pair it covers.
     */
    private CheckCaseManagerOkForMemberResponse executeCaseManagerIsAppropriateForMembersSecurityRequest( CheckCaseManagerOkForMemberRequest action ) throws ServiceException
    {
        CheckCaseManagerOkForMemberResponse response = new CheckCaseManagerOkForMemberResponse();
        CaseManagementController controller = new CaseManagementController();
        AdminManagementController adminController = new AdminManagementController();

        try
        {
            Boolean securityCheckResult = controller.caseManagerIsAppropriateForMembersSecurity(
                                      getUserProfile(),
                                      action.getMemberId(),
                                      action.getCaseManagerId(),
                                      adminController.getSecurityPropertyListForUser( action.getCaseManagerId() ),
                                      adminController.getActivityListForUser( action.getCaseManagerId() ) );

            response.setResult( securityCheckResult );
            response.setCaseManagerId( action.getCaseManagerId() );
            response.setMemberId( action.getMemberId() );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Returns the controller's open event count for one case, identified by member id and case
     * sequence.
     */
    private GetCaseOpenEventCountResponse executeGetCaseOpenEventCountRequest( GetCaseOpenEventCountRequest action ) throws ServiceException
    {
        GetCaseOpenEventCountResponse response = new GetCaseOpenEventCountResponse();
        CaseManagementController controller = new CaseManagementController();

        try
        {
            response.setResult( controller.getCaseOpenEventCount( getUserProfile(),
                                                                  action.getMemberId(),
                                                                  action.getCaseSeq() ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Returns the controller's open review count for one case, identified by member id and case
     * sequence.
     */
    private GetCaseOpenReviewCountResponse executeGetCaseOpenReviewCountRequest( GetCaseOpenReviewCountRequest action ) throws ServiceException
    {
        GetCaseOpenReviewCountResponse response = new GetCaseOpenReviewCountResponse();
        CaseManagementController controller = new CaseManagementController();

        try
        {
            response.setResult( controller.getCaseOpenReviewCount( getUserProfile(),
                                                                   action.getMemberId(),
                                                                   action.getCaseSeq() ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Loads the member and case behind a reminder and optionally completes that reminder for the
     * caller. The case comes through executeGetCaseRequest, so an authorization failure there
     * arrives here as a ServiceException and goes through replace again in this catch. Completion
     * runs last, so a failed member or case load leaves the reminder open.
     */
    private ExecuteCaseReminderResponse executeCaseReminder( ExecuteCaseReminderRequest action ) throws ServiceException
    {
        ExecuteCaseReminderResponse response = new ExecuteCaseReminderResponse();

        try
        {
            UserProfile userProfile = getUserProfile();

            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = ( MemberDTO )memberController.getMemberByMemberId( userProfile, action.getMemberId() );
            response.setMember( member );

            // The new GetCaseRequest carries only sequence and member id; its lock flag is
            // whatever createLock returns for a request built this way.
            GetCaseRequest caseRequest = new GetCaseRequest();
            caseRequest.setCaseSeq( action.getCaseSeq() );
            caseRequest.setMemberId( action.getMemberId() );

            GetCaseResponse getCaseResponse = executeGetCaseRequest( caseRequest );
            response.setCase( getCaseResponse.getCase() );

            ReminderManagementController reminderController = new ReminderManagementController();

            // Completion uses the current user's id and the request's reminder sequence, not the
            // case manager's id.
            if( action.getCompleteReminder() )
            {
                reminderController.completeReminderForUser( userProfile, userProfile.getUserId(), action.getReminderSeq() );
            }

        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Loads one case, passing the request's lock flag, then the member; both go into the response,
     * and the member lookup happens only after the case load succeeds.
     */
    private GetCaseResponse executeGetCaseRequest( GetCaseRequest action ) throws ServiceException
    {
        GetCaseResponse response = new GetCaseResponse();
        CaseManagementController controller = new CaseManagementController();

        try
        {
            UserProfile userProfile = getUserProfile();
            CaseDTO getCaseResult = controller.getCase( userProfile, action.getCaseSeq(), action.getMemberId(), action.createLock() );

            response.setCase( getCaseResult );

            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO) memberController.getMemberByMemberId( userProfile, action.getMemberId() );

            response.setMember( member );
        }
        catch( Exception e )
        {
            // Same direct-cause test as the case-and-profile handler: the security message
            // replaces the generic one only when AuthorizationException is the immediate cause.
            if( e.getCause() instanceof AuthorizationException )
            {
                throw new ServiceException( "You do not have the security to view this member." );
            }

            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Builds a case profile with the same security settings as the case-and-profile handler, but
     * keys the program-membership lookup by the request's case date string instead of a stored
     * case's created date.
     */
    private GetCaseProfileResponse executeGetCaseProfileRequest( GetCaseProfileRequest action ) throws ServiceException
    {
        GetCaseProfileResponse response = new GetCaseProfileResponse();
        CaseManagementController controller = new CaseManagementController();
        ProfileSecurityDTO profileSecurityDTO = new ProfileSecurityDTO();
        profileSecurityDTO.setSecurityProperty( action.getMemberSecurityProperty() );
        profileSecurityDTO.setApplySecurity( action.getApplySecurity() );

        try
        {
            UserProfile userProfile = getUserProfile();

            CaseProfileDTO profile = controller.getCaseProfile( userProfile,
                                                                profileSecurityDTO,
                                                                ContainerTools.convertObjectArrayToObjectArrayList( action.getSecurityPermissions() ) );

            // The request's case date is a string and is converted by DomainServiceHelper before
            // serving as the lookup date.
            profile.setMemberProgramForCaseList( controller.getProgramMemberForCaseList( userProfile,
                                                                                         action.getMemberId(),
                                                                                         DomainServiceHelper.getDateFromMMddyyyyDateString( action.getCaseDate() ) ) );
            response.setCaseProfile( profile );
        }
        catch( Exception e )
        {
            if( e.getCause() instanceof AuthorizationException )
            {
                throw new ServiceException( "You do not have the security to view this member." );
            }

            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Decides whether a case type fits a member: the coverage list is fetched first, with false as
     * the controller's third argument, and then passed to the viability check along with the
     * member id, case type, age and gender from the request.
     */
    private DetermineCaseTypeExistenceResponse executeDetermineCaseTypeExistenceForMemberRequest( DetermineCaseTypeExistenceRequest action ) throws ServiceException
    {
        DetermineCaseTypeExistenceResponse response = new DetermineCaseTypeExistenceResponse();
        CaseManagementController controller = new CaseManagementController();
        MemberManagementController memberController = new MemberManagementController();

        try
        {
            UserProfile userProfile = getUserProfile();
            ArrayList<MemberCoverageLookupDTO> memberCoverageList = memberController.getMemberCoverageList( userProfile, action.getMemberId(), false );

            response.setMemberCaseTypeViability(
                controller.determineMemberCaseTypeViability( userProfile,
                                                             action.getMemberId(),
                                                             action.getCaseType(),
                                                             action.getMemberAge(),
                                                             action.getMemberGender(),
                                                             memberCoverageList ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Turns the client's paging values, ordering and field filters into a CaseSearchCriteriaDTO
     * and runs the case search. The filters are translated before the try block, so a non-numeric
     * case sequence or user id throws NumberFormatException straight out of execute instead of
     * going through replace.
     */
    private GetCaseListForUserResponse executeGetCaseListBySearchCriteria( GetCaseListForUserRequest action ) throws ServiceException
    {
        GetCaseListForUserResponse response = new GetCaseListForUserResponse();
        CaseManagementController controller = new CaseManagementController();

        CaseSearchCriteria criteria = new CaseSearchCriteriaDTO();
        ArrayList<Filter> filters = action.getCriteria();

        criteria.setStartRowNum( action.getStartRow() );
        // Start 20 and end 45 give a maximum of 25 results; an end equal to the start gives 0.
        criteria.setMaxResults( action.getEndRow() - action.getStartRow() );
        criteria.setOrderByList( action.getOrderByList() );

        String value;
        // Each filter is tested against every field name with separate ifs, so list order matters
        // only for repeats: a later filter for the same field overwrites an earlier one.
        for( Filter filter : filters )
        {
            if( filter.getField().equals( "caseQueueCaseSeq" ))
            {
                criteria.setCaseSeq( Integer.valueOf( filter.getValue() ) );
            }

            // Both this field and caseQueueCaseStatusDescription set the same case-status
            // criterion, so when both appear the later one in the list wins.
            if( filter.getField().equals( "caseQueueCaseStatus" ))
            {
                criteria.setCaseStatus( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueMemberId" ))
            {
                criteria.setMemberId( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueUserName" ))
            {
                criteria.setAssignedUserName( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueCaseDescription" ))
            {
                criteria.setDescription( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueMemberName" ))
            {
                criteria.setMemberName( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueCreatedDate" ))
            {
                criteria.setCaseCreatedDate( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueCaseStatusDescription" ))
            {
                criteria.setCaseStatus( filter.getValue() );
            }

            // The user-id filter may hold several comma-separated ids, each added to the criteria;
            // unlike other fields, repeated user-id filters accumulate rather than overwrite.
            if( filter.getField().equals( "caseQueueUserId" ) )
            {
                value = filter.getValue();

                if( value.indexOf( "," ) > -1 )
                {
                    // Example: "4,9" adds 4 and 9; "4," adds only 4 because split drops trailing
                    // empty strings; " 9" with a space fails Integer.valueOf.
                    String[] values = value.split( "," );

                    for( String id : values )
                    {
                        criteria.addUserId( Integer.valueOf( id ) );
                    }
                }
                else
                {
                    criteria.addUserId( Integer.valueOf( filter.getValue() ) );
                }
            }

            if( filter.getField().equals( "caseQueueAssignmentType" ) )
            {
                criteria.setAssignmentType( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueStatusFilter" ))
            {
                criteria.setStatusFilter( filter.getValue() );
            }
        }

        try
        {
            UserProfile userProfile = getUserProfile();
            response.setSearchResults( controller.getCaseListBySearchCriteria( userProfile, criteria ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    private GetCaseStratificationsGroupListForCaseTypeResponse executeGetCaseStratificationsGroupListForCaseType( GetCaseStratificationsGroupListForCaseTypeRequest action ) throws ServiceException
    {
        GetCaseStratificationsGroupListForCaseTypeResponse response = new GetCaseStratificationsGroupListForCaseTypeResponse();
        CaseManagementController controller = new CaseManagementController();

        try
        {
            UserProfile userProfile = getUserProfile();
            response.setCaseStratificationsGroupList( controller.getCaseStratificationGroupListForCaseType( userProfile, action.getCaseType() ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Forwards a set of cases to one user. The target's profile is looked up once. For each entry
     * in the case-manager list, the stored case and its current manager are read, a transfer note
     * and a transfer reminder are written, and existing reminders are moved to the target.
     * forwardCaseList runs only after the loop, on getCaseList, a separate list from the one
     * looped over.
     */
    private ForwardCaseListResponse executeForwardCaseListRequest( ForwardCaseListRequest action ) throws ServiceException
    {
        ForwardCaseListResponse result = new ForwardCaseListResponse();

        try
        {
            UserProfile userProfile = getUserProfile();
            CaseManagementController caseController = new CaseManagementController();
            AdminManagementController adminController = new AdminManagementController();
            NotesManagementController noteController = new NotesManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();

            UserProfile forwardToUser = adminController.getBasicUserProfileById( userProfile, action.getForwardTo() );

            // Unlike the update path, the transfer reminder is created whether or not the case has
            // a close date, and reminders are transferred every time, never completed.
            for( CaseIdentifierManagerDTO caseId : action.getCaseManagerList() )
            {
                CaseDTO originalCase = caseController.getCase( userProfile, caseId.getCaseSeq(), caseId.getMemberId() );
                UserProfile currentCaseManager = adminController.getBasicUserProfileById( userProfile, originalCase.getPrimaryCaseManagerId() );
                // The previous manager named in the note and reminder is the display name sent
                // with each entry.
                String previousCaseManagerName = caseId.getCaseManager();
                noteController.createCaseTransferredNote( userProfile, originalCase, forwardToUser, previousCaseManagerName );

                reminderController.createCaseTransferReminder( userProfile,
                                                               originalCase,
                                                               action.getReminderSubject(),
                                                               forwardToUser,
                                                               currentCaseManager,
                                                               previousCaseManagerName );

                reminderController.transferCaseReminders( userProfile, originalCase, forwardToUser );
            }
            // Runs after all per-case notes and reminders, so a failure inside the loop leaves
            // earlier cases with notes and reminders but none forwarded.
            caseController.forwardCaseList( userProfile, action.getCaseList(), forwardToUser );
        }
        catch( BusinessException be )
        {
            // Only BusinessException is converted here; any other exception from this handler
            // leaves execute as it is.
            ExceptionManager.replace( be, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return result;
    }

    /**
     * Searches cases not related to a member, with the result maximum computed as end minus start
     * as in the case-list search; only two filter fields are read and others are ignored.
     */
    private GetCasesNotRelatedToMemberResponse executeGetCasesNotRelatedToMember( GetCasesNotRelatedToMemberRequest action ) throws ServiceException
    {
        GetCasesNotRelatedToMemberResponse response = new GetCasesNotRelatedToMemberResponse();
        CaseManagementController controller = new CaseManagementController();

        CaseSearchCriteria criteria = new CaseSearchCriteriaDTO();
        ArrayList<Filter> filters = action.getCriteria();

        criteria.setStartRowNum( action.getStartRow() );
        criteria.setMaxResults( action.getEndRow() - action.getStartRow() );

        for( Filter filter : filters )
        {
            if( filter.getField().equals( "caseQueueMemberId" ))
            {
                criteria.setMemberId( filter.getValue() );
            }

            if( filter.getField().equals( "caseQueueMemberLastNameOrIdFilter" ))
            {
                criteria.setMemberIdOrLastNameFilter( filter.getValue() );
            }
        }

        try
        {
            UserProfile userProfile = getUserProfile();
            // The member id passed here comes from the request itself, while a caseQueueMemberId
            // filter, if present, goes into the criteria separately.
            response.setSearchResults( controller.getCaseListNotRelatedToMember( userProfile, action.getMemberId(), criteria ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return response;
    }

    /**
     * Moves or completes the existing reminders of a transferred case, reading both choices from
     * originalCase. Transfer wins when both flags are set; with neither set nothing happens. The
     * new manager is looked up from updatedCase, while the reminders transferred are those of
     * originalCase. Exceptions are not caught here and reach the update handler's catch.
     */
    private void transferExistingCaseReminders( UserProfile userProfile,
                                                CaseDTO updatedCase,
                                                CaseDTO originalCase ) throws BusinessException
    {
        boolean transferReminders = originalCase.getWhetherToTransferReminders();
        boolean completeReminders = originalCase.getWhetherToRemoveReminders();

        AdminManagementController adminController = new AdminManagementController();
        ReminderManagementController reminderController = new ReminderManagementController();

        if( transferReminders )
        {
            UserProfile newCaseManager = adminController.getBasicUserProfileById( userProfile, updatedCase.getPrimaryCaseManagerId() );
            reminderController.transferCaseReminders( userProfile, originalCase, newCaseManager );
        }
        else if( completeReminders )
        {
            reminderController.completeCaseReminders( userProfile, updatedCase.getCaseSeq(), updatedCase.getMemberId() );
        }
    }

    /**
     * Fetches the history of one case, filtered by case sequence and member id.
     */
    private GetCaseHistoryResponse executeGetCaseHistoryRequest( GetCaseHistoryRequest action ) throws ServiceException
    {
        GetCaseHistoryResponse result = new GetCaseHistoryResponse();

        try
        {
            CaseHistorySearchCriteria searchCriteria = new CaseHistorySearchCriteraDTO();
            searchCriteria.setCaseSeq( action.getCaseSeq() );
            searchCriteria.setMemberID( action.getMemberId() );

            CaseManagementController controller = new CaseManagementController();
            result.setCaseHistoryList( controller.getCaseHistory( getUserProfile(), searchCriteria ) );
        }
        catch( Exception e )
        {
            ExceptionManager.replace( e, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return result;
    }
}
