/*
 * Hands out one lazily created GWT RPC proxy per business service interface, so client code calls
 * execute on a cached async stub instead of building its own. Each getter checks its static field,
 * creates the proxy with GWT.create on first use, attaches the shared request builder through
 * ServiceDefTarget, then stores and returns it. Later calls return that same instance. The
 * thirteen static proxy fields and the one builder are the only state.
 */
package com.cyvaro.common.client.service;

import com.cyvaro.common.client.service.rpc.RpcRequestBuilderImpl;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.ServiceDefTarget;

public final class BusinessServiceFactory {
  /**
   * Cache slots, one per async interface; null means the proxy has not been created yet, and
   * nothing here ever clears a field once set.
   */
  private static AdminBusinessServiceAsync          _adminBusinessServiceAsync;
  private static EventBusinessServiceAsync          _eventBusinessServiceAsync;
  private static MemberBusinessServiceAsync         _memberBusinessServiceAsync;
  private static ProvFacBusinessServiceAsync        _provFacBusinessServiceAsync;
  private static UtilityBusinessServiceAsync        _utilityBusinessServiceAsync;
  private static ReviewBusinessServiceAsync         _reviewBusinessServiceAsync;
  private static AssessmentBusinessServiceAsync     _assessmentBusinessServiceAsync;
  private static ReminderBusinessServiceAsync       _reminderBusinessServiceAsync;
  private static NoteBusinessServiceAsync           _noteBusinessServiceAsync;
  private static CaseBusinessServiceAsync           _caseBusinessServiceAsync;
  private static AppealBusinessServiceAsync         _appealBusinessServiceAsync;
  private static UseCaseServiceAsync                _useCaseServiceAsync;
  private static ExtensionBusinessServiceAsync      _extensionBusinessServiceAsync;
  
  /**
   * One builder instance shared by every proxy below, so whatever it does to outgoing requests
   * applies to all services alike; reassigning this field later would not change proxies already
   * holding the old reference.
   */
  private static RpcRequestBuilderImpl requestBuilder = new RpcRequestBuilderImpl();
  
  /**
   * Private and empty so no instance is made; all access goes through the static getters.
   */
  private BusinessServiceFactory() {

  }
  
  /**
   * Lazy getter pattern used by every getter here: the null check runs without locking, and
   * browser code is single-threaded, so only the first call creates the proxy.
   */
  public static ExtensionBusinessServiceAsync getExtensionBusinessService() {
    if (_extensionBusinessServiceAsync == null) {
      // GWT.create on the synchronous interface yields the generated async proxy, which is why its
      // result goes into the Async field.
      _extensionBusinessServiceAsync = GWT.create(ExtensionBusinessService.class);
      
      ((ServiceDefTarget) _extensionBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _extensionBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the ProvFacService path.
   */
  public static ProvFacBusinessServiceAsync getProvFacBusinessService() {
    if (_provFacBusinessServiceAsync == null) {
      _provFacBusinessServiceAsync = GWT.create(ProvFacBusinessService.class);
      
      ((ServiceDefTarget) _provFacBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _provFacBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the MemberService path.
   */
  public static MemberBusinessServiceAsync getMemberBusinessService() {
    if (_memberBusinessServiceAsync == null) {
      _memberBusinessServiceAsync = GWT.create(MemberBusinessService.class);
      
      ((ServiceDefTarget) _memberBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _memberBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the AdminService path.
   */
  public static AdminBusinessServiceAsync getAdminBusinessService() {
    if (_adminBusinessServiceAsync == null) {
      _adminBusinessServiceAsync = GWT.create(AdminBusinessService.class);

      ((ServiceDefTarget) _adminBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _adminBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the UtilityService path.
   */
  public static UtilityBusinessServiceAsync getUtilityBusinessService() {
    if (_utilityBusinessServiceAsync == null) {
      _utilityBusinessServiceAsync = GWT.create(UtilityBusinessService.class);

      ((ServiceDefTarget) _utilityBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _utilityBusinessServiceAsync;
  }

  /**
   * Same pattern; requests go to the EventService path.
   */
  public static EventBusinessServiceAsync getEventBusinessService() {
    if (_eventBusinessServiceAsync == null) {
      _eventBusinessServiceAsync = GWT.create(EventBusinessService.class);

      ((ServiceDefTarget) _eventBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _eventBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the ReviewService path.
   */
  public static ReviewBusinessServiceAsync getReviewBusinessService() {
    if (_reviewBusinessServiceAsync == null) {
      _reviewBusinessServiceAsync = GWT.create(ReviewBusinessService.class);

      ((ServiceDefTarget) _reviewBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _reviewBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the AssessmentService path.
   */
  public static AssessmentBusinessServiceAsync getAssessmentBusinessService() {
    if (_assessmentBusinessServiceAsync == null) {
      _assessmentBusinessServiceAsync = GWT.create(AssessmentBusinessService.class);

      ((ServiceDefTarget) _assessmentBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _assessmentBusinessServiceAsync;
  }

  /**
   * Same pattern; requests go to the ReminderService path.
   */
  public static ReminderBusinessServiceAsync getReminderBusinessService() {
    if (_reminderBusinessServiceAsync == null) {
      _reminderBusinessServiceAsync = GWT.create(ReminderBusinessService.class);

      ((ServiceDefTarget) _reminderBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _reminderBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the NoteService path.
   */
  public static NoteBusinessServiceAsync getNoteBusinessService() {
    if (_noteBusinessServiceAsync == null) {
      _noteBusinessServiceAsync = GWT.create(NoteBusinessService.class);

      ((ServiceDefTarget) _noteBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _noteBusinessServiceAsync;
  }

  /**
   * Same pattern; requests go to the CaseService path.
   */
  public static CaseBusinessServiceAsync getCaseBusinessService() {
    if (_caseBusinessServiceAsync == null) {
      _caseBusinessServiceAsync = GWT.create(CaseBusinessService.class);

      ((ServiceDefTarget) _caseBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _caseBusinessServiceAsync;
  }

  /**
   * Same pattern; requests go to the AppealService path.
   */
  public static AppealBusinessServiceAsync getAppealBusinessService() {
    if (_appealBusinessServiceAsync == null) {
      _appealBusinessServiceAsync = GWT.create(AppealBusinessService.class);

      ((ServiceDefTarget) _appealBusinessServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _appealBusinessServiceAsync;
  }
  
  /**
   * Same pattern; requests go to the UseCaseService path.
   */
  public static UseCaseServiceAsync getUseCaseService() {
    if (_useCaseServiceAsync == null) {
      _useCaseServiceAsync = GWT.create(UseCaseService.class);

      ((ServiceDefTarget) _useCaseServiceAsync).setRpcRequestBuilder(requestBuilder);
    }
    return _useCaseServiceAsync;
  }
}
