package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.TabRenderer;
import com.cyvaro.common.client.mvp.helpers.TabRendererImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsResponse;
import com.cyvaro.memberchart.client.callback.GetCaseAndProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberMedicationDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryConditionPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoveragePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryDiagnosisPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedHandler;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.BirthEventSavedHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateHandler;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.CaseSavedHandler;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedEvent;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedHandler;
import com.cyvaro.memberchart.client.event.MemberProfileEditedEvent;
import com.cyvaro.memberchart.client.event.MemberProfileEditedHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberCoverageHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabHandler;
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedHandler;
import com.cyvaro.memberchart.client.event.QAEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReferralEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedEvent;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.persister.CarePlanPersister;
import com.cyvaro.memberchart.client.persister.MemberCoveragePersister;
import com.cyvaro.memberchart.client.persister.MemberProfilePersister;
import com.cyvaro.memberchart.client.widget.MemberProgramsPresenter;
import com.cyvaro.memberchart.client.widget.MemberProgramsViewImpl;
import com.google.gwt.storage.client.Storage;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlan;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlanDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.smartgwt.client.widgets.tab.Tab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is the presenter implementation for the MemberTab.
 */
public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView, MemberDTO> implements MemberTabPresenter,
	      AdmissionEventSavedHandler, PrenatalEventSavedHandler, ReferralEventSavedHandler,
	      ReviewCompletedHandler, BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler,
	      ServiceEventSavedHandler, QAEventSavedHandler, AppealSavedHandler, ReminderSavedHandler,
	      ReminderEditedHandler, MemberHeaderRefreshHandler, NavigateToMemberCoverageHandler,
	      MemberProfileEditedHandler, MemberCoverageEditedHandler, AssessmentRecordSelectedHandler,
	      CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler,
	      NavigateToMemberMedicationsTabHandler,NavigateToMemberLabsTabHandler {

	private boolean _isClosing = false;
	private MemberSummaryEventPortletDS _memberEventsPortletDataSource;
	private MemberSummaryCoveragePortletDS _memberCoveragesDS;
	private MemberSummaryDiagnosisPortletDS _memberDiagnosisDS;
	private MemberSummaryConditionPortletDS _memberConditionDS;
	private MemberMedicationDS _memberMedicationsDS;
	private final String _memberId;
	private Integer memberChartNoteSeq=null;
   private boolean temporaryMember;
	private final List<TabCloseSaveHandler> _tabCloseSaveHandlerList = new ArrayList<TabCloseSaveHandler>();
   private ManagementTabPresenter.UserPermissions managementTabPermissions;
   private ManagementTabPresenter _managementTabPresenter;
   private ClinicalVariablePresenter clinicalVariablesTabPresenter;
   private MedicalClaimsPresenter medicalClaimsTabPresenter;
   private MemberProgramsPresenter programsPresenter;
   private boolean programsTabLoaded = false;
   private CasesTabPresenter _casesTabPresenter;
   private CarePlanPresenter _carePlanPresenter;
   private boolean memberIsLocked = false;

   /**
    * True as soon as any registered handler can save; the list is scanned in registration order
    * and stops at the first match.
    */
   @Override
   public boolean chartIsDirty() {
      if (_tabCloseSaveHandlerList != null) {
         Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();
         while (i.hasNext()) {
            TabCloseSaveHandler handler = i.next();
            if (handler.canSave()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Saves every handler that reports pending changes, in registration order. It stops at the
    * first failed save and returns false, so the handlers after it are neither attempted nor
    * saved; it returns true when nothing needs saving.
    */
   @Override
   public boolean saveChart() {

      if (_tabCloseSaveHandlerList != null) {

         Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();

         while (i.hasNext()) {
            TabCloseSaveHandler handler = i.next();

            if (handler.canSave()) {
               if (!handler.save()) {
                  return false;
               }
            }
         }
      }
      return true;
   }

   /**
    * Every registered handler is cancelled, whether or not it has changes.
    */
   @Override
   public void cancelChart() {

      if (_tabCloseSaveHandlerList != null) {

         Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();

         while (i.hasNext()) {
            TabCloseSaveHandler handler = i.next();
            handler.cancelEdit();
         }
      }
   }

   @Override
   public void onNavigateToMemberCoverage(final String memberId) {

      if (isClosing()) {
         return;
      }

      // The member id match ignores case, unlike the exact equals checks used by the other
      // handlers.
      if (memberId != null && memberId.equalsIgnoreCase(_memberId)) {
         getView().showSubSubTab("Member Profile", "Coverage");
      }
   }

   @Override
   public boolean isTemporaryMember() {
      return temporaryMember;
   }

   @Override
   public boolean isClosing() {
      return _isClosing;
   }

   @Override
   public void setIsClosing(final boolean isClosing) {

      _isClosing = isClosing;
   }

   @Override
   public void navigateToMemberCarePlanTab(final String memberId) {

      // getMemberId is called on this side, so a null argument simply fails to match instead of
      // throwing.
      if (getMemberId().equals(memberId)) {

         // Once the chart is closing, navigation requests are ignored so a closing tab is not
         // reopened.
         if (isClosing()) {
            return;
         }

         // TODO: use enumerated values for the Tab name
         getView().showSubSubTab("Management", "Care Plan");
      }
   }

   @Override
   public void onMemberProfileEditEvent(final MemberProfileEditedEvent event) {

      // Events for other members are ignored, so only this chart's profile view is tracked for
      // unsaved changes; a null member id is ignored too.
      if ((event.getMemberId() != null) && (event.getMemberId().equals(getMemberId()))) {

         registerTabCloseSaveHandler(
               getView().getBaseTab(),
               getView().getMemberProfileView(),
               ((MemberProfileViewImpl) getView().getMemberProfileView()).getPresenter(),
               new MemberProfilePersister(getView().getMemberProfileView(), ((MemberProfileViewImpl) getView()
                     .getMemberProfileView()).getPresenter()));
      }
   }

   @Override
   public void onMemberCoverageEditEvent(final MemberCoverageEditedEvent event) {

      if ((event.getMemberId() != null) && (event.getMemberId().equals(getMemberId()))) {

         registerTabCloseSaveHandler(getView().getBaseTab(), getView().getMemberCoverageView(), getView()
               .getMemberCoverageView().getPresenter(),
               new MemberCoveragePersister(getView().getMemberCoverageView(), getView().getMemberCoverageView()
                     .getPresenter()));
      }
   }

   @Override
   public void onAssessmentRecordSelected(final AssessmentRecordSelectedEvent event) {

      if (getMemberId().equals(event.getMemberId())) {

         createAssessmentViewTab(event.getAssessmentId(), event.getAssessmentName(), event.getContentType(),
               CalendarUtil.convertDateToMMddyyyyString(event.getAssessmentDate()), event.getAssessmentMode(),
               event.getAlgorithmId());
      }
   }

   @Override
   public void onRiskLevelCreated(final RiskLevelCreatedEvent event) {

      if (getMemberId().equals(event.getMemberId())) {
         getView().setMemberHeaderRiskLevelValue(event.getRiskLevel().getRiskLevelDesc());
      }
   }

   @Override
   public void renderManagementTab(final Tab tab) {

      // Each sub-tab presenter is created once, on first render; later calls reuse it and never
      // re-render.
      if (_managementTabPresenter == null) {
         ManagementTabView view = new ManagementTabViewImpl();
         // The management tab is editable only when the current user holds the member lock.
         _managementTabPresenter = new ManagementTabPresenter(getEventBus(), getDataSourceFactory(), view,
               getModel(), managementTabPermissions, !isLockedByCurrentUser());
         _managementTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   /**
    * Management is read-only when another user holds the lock or when the member is checked out
    * ("Y", any case). The model must implement HasLocking, and a user profile must be cached under
    * "userProfile".
    */
   private boolean readOnlyManagement() {
      UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
      boolean isLockedByAnotherUser;
      boolean isCheckedOut;
      boolean readOnlyManagement = false;
      isLockedByAnotherUser = ((HasLocking) getModel()).isLockedByAnotherUser(userProfile.getUserId());
      isCheckedOut = "Y".equalsIgnoreCase(getModel().getCheckedOut());
     readOnlyManagement = isLockedByAnotherUser || isCheckedOut;
     return readOnlyManagement;
   }

   @Override
   public boolean canViewManagementTab() {
      // managementTabPermissions must be set before these checks are called, or they throw
      // NullPointerException.
      return managementTabPermissions.canViewManagement();
   }

   @Override
   public boolean canViewCarePlan() {
      return managementTabPermissions.canViewCarePlan();
   }

   @Override
   public boolean canViewAssessments() {
      return managementTabPermissions.canViewAssesments();
   }

   @Override
   public boolean canViewAlerts() {
      return managementTabPermissions.canViewAlerts();
   }

   public boolean canViewGapsInCare() {
      return managementTabPermissions.canViewGapsInCare();
   }

   public boolean canViewRiskProfile() {
      return managementTabPermissions.canViewRiskProfile();
   }

   @Override
   public void renderCasesTab(final Tab tab) {
      if (_casesTabPresenter == null) {
         CasesTabView view = new CasesTabViewImpl();
         _casesTabPresenter = new CasesTabPresenter(getEventBus(), getDataSourceFactory(), view,
               getModel().getMemberId());
         _casesTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   @Override
   public void onCaseRecordSelected(final CaseRecordSelectedEvent event) {

      if (getMemberId().equals(event.getMemberId())) {

         // The request is scoped to this member and case, and carries the member's security
         // property and the CASEVW permission, so the service can enforce case-level access.
         final GetCaseAndProfileRequest request = new GetCaseAndProfileRequest(GetCaseAndProfileRequest.class
               .getName());

         request.setMemberId(event.getMemberId());
         request.setCaseSeq(event.getCaseSeq());
         request.setMemberSecurityProperty(getModel().getSecurityProperty());
         request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
         final ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
         securityPermissions.add(ActivityAbbreviationType.CASEVW);
         request.setSecurityPermissions(ContainerTools.convertObjectArrayListToStringArray(securityPermissions));

         // A user profile must be cached under "userProfile"; otherwise this line throws.
         final String ccmsUserId = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId()
               .toString();
         final SimpleFilterItem userFilter = new SimpleFilterItem(ccmsUserId, getMemberId());

         BusinessServiceFactory.getCaseBusinessService().execute(
               request,
               new GetCaseAndProfileAsyncCallback(userFilter, this, getView(), request, true, false,
                     BusinessServiceType.CASE));
      }
   }

   @Override
   public void renderClinicalVariablesTab(Tab tab) {
      if (clinicalVariablesTabPresenter == null) {
         // The view is read-only unless the current user holds the member lock.
         final Boolean readOnly = !isLockedByCurrentUser();
         final ClinicalVariableView view = new ClinicalVariableViewImpl(readOnly);
         clinicalVariablesTabPresenter = new ClinicalVariablePresenter(getEventBus(), view, this,
               getDataSourceFactory(), getMemberId());
         clinicalVariablesTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   @Override
   public void renderMedicalClaimsTab(Tab tab) {
      if (medicalClaimsTabPresenter == null) {
         final MedicalClaimsView view = new MedicalClaimsViewImpl();
         medicalClaimsTabPresenter = new MedicalClaimsPresenter(getEventBus(), view, getDataSourceFactory(),
               getMemberId());
         medicalClaimsTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   @Override
   public void onCreateCarePlanView(final CarePlanViewCreateEvent event) {

      // Only the first care plan event for this member builds a presenter; later events are
      // ignored while _carePlanPresenter is set.
      if (getMemberId().equals(event.getMemberId()) && (_carePlanPresenter == null)) {

         final MemberCarePlan emptyMemberCarePlan = new MemberCarePlanDTO();

         emptyMemberCarePlan.setMemberId(getModel().getMemberId());

         // The care plan is read-only exactly when the member is locked; the other tabs instead
         // derive read-only from isLockedByCurrentUser.
         final boolean readOnlyMode = memberIsLocked;

         final CarePlanView carePlanView = new CarePlanViewImpl();
         _carePlanPresenter = new CarePlanPresenter(Application.getInstance().getEventBus(), carePlanView,
               emptyMemberCarePlan, Application.getInstance().getDataSourceFactory(), readOnlyMode);

         _carePlanPresenter.setCarePlanContentsURL("./iccc/careplan");

         // Registering the care plan handler lets chartIsDirty, saveChart and cancelChart include
         // unsaved care plan edits.
         final TabCloseSaveHandler tabCloseSaveHandler = new TabCloseSaveHandler(getModel().getMemberId(),
               carePlanView, _carePlanPresenter, new CarePlanPersister(carePlanView), null);

         _tabCloseSaveHandlerList.add(tabCloseSaveHandler);
      }
   }

   @Override
   public void renderProgramsTab(final TabRenderer tab, final MemberTabPresenter memberTabPresenter) {

      if (!programsTabLoaded) {
         // The flag is set before the request is sent, so repeated render calls while the request
         // is pending do not issue a second request; onError clears it so a later attempt can
         // retry.
         programsTabLoaded = true;

         final ShowMemberProgramsRequest request = new ShowMemberProgramsRequest();
         request.setMemberId(getModel().getMemberId());
         request.setMemberLockedByCurrentUser(isLockedByCurrentUser());

         BusinessServiceFactory.getUseCaseService().execute(
               request,
               Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                     new Callbacks.ResponseCallback<ShowMemberProgramsResponse>() {

                        @Override
                        public void onSuccess(final ShowMemberProgramsResponse response) {
                           // The presenter and view are built only when the response arrives, so
                           // the tab stays empty until the programs have loaded.
                           programsPresenter = new MemberProgramsPresenter(getEventBus(), getDataSourceFactory(),
                                 new MemberProgramsViewImpl(), response, memberTabPresenter);
                           programsPresenter.render(tab);
                        }

                        @Override
                        public void onError() {
                           // allow the tab to be loaded again on the next attempt
                           programsTabLoaded = false;
                        }
                     }));
      }
   }

   @Override
   public boolean isMemberLocked() {

      return memberIsLocked;
   }
   
   @Override
   public void onMemberMedicationsTabOpen(final String memberId) {
      // The member id is matched before the closing check, and the Clinical tab and its
      // Medications sub-tab are selected before the view is shown.
      if (getMemberId().equals(memberId)) {
         if (isClosing()) {
            return;
         }
         getView().showClinicalTabAndSubTabWithMainTabLoaded("Clinical", "Medications");
         showView();
      }
   }
   
   @Override
   public void onMemberLabsTabOpen(final String memberId) {
      if (getMemberId().equals(memberId)) {
         if (isClosing()) {
            return;
         }
         getView().showClinicalTabAndSubTabWithMainTabLoaded("Clinical", "Clinical Variables");
         showView();
      }
   }

   @Override
   public void noSecurityToViewCoverages() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVVW)) {
        getView().getMemberCoveragePortlet().setDataSource(_memberCoveragesDS);
        getView().setAuthorizationMemberCoveragePortletMessage();
      }
   }

   @Override
   public void noSecurityToViewDiagnosis() {
      // The restricted-access message is shown when either activity is missing; both are needed to
      // see diagnoses.
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHVW)) {
         getView().getMemberDiagnosesPortlet().setDiagnosisDataSource(_memberDiagnosisDS);
         getView().setAuthorizationMemberDiagnosesPortletMessage();
      }
   }
   
   @Override
   public void noSecurityToViewConditions() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHVW)) {
         getView().getMemberDiagnosesPortlet().setConditionDataSource(_memberConditionDS);
         getView().setAuthorizationMemberDiagnosesPortletMessage();
      }
   }
   
   @Override
   public void noSecurityToViewMedications() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEDVW)) {
         getView().getMemberMedicationsPortlet().setDataSource(_memberMedicationsDS);
         getView().setAuthorizationMemberMedicationsPortletMessage();
      }
   }
   
   @Override
   public void noSecurityToViewEvents() {
      // Missing any one of the three event activities shows the restriction message.
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)
            || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW)) {
         getView().getMemberEventsPortlet().setDataSource(_memberEventsPortletDataSource);
         getView().setAuthorizationMemberDiagnosesPortletMessage();
      }
   }
   
   @Override
   public boolean isAssessmentTabPermissionsEnabled(){
      // Permission depends only on the MEMASSVW activity, not on the member lock.
      return  ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSVW);
   }
   
   @Override
   public Integer getCurrentMemberNoteSeq(){
      console("current class level noteId retrieved from session storage: " + memberChartNoteSeq);
      // Once a note sequence has been cached, session storage is no longer consulted, even if a
      // new value has been written there since.
      if (memberChartNoteSeq==null) {
         Storage sessionStorage = Storage.getSessionStorageIfSupported();
         if (sessionStorage != null) {
            String noteId = null;
            // The session-storage key is per member, so two open charts never read each other's
            // note id; the item is removed as soon as it is read, so the value is consumed once
            // and later calls rely on the cached field.
            noteId = sessionStorage.getItem("AXIS.fromAngular_memberChartNoteSeqForMember_"+_memberId);
            sessionStorage.removeItem("AXIS.fromAngular_memberChartNoteSeqForMember_"+_memberId);
            console("noteId retrieved from session storage: " + noteId);
            // A blank or whitespace-only stored value leaves the field null, so the method returns
            // null.
            if (noteId !=null && noteId.trim().length()>0) {
               // Double quotes are stripped before parsing, so a stored value like "\"42\""
               // becomes 42. Any other non-digit text makes Integer.parseInt throw
               // NumberFormatException, and the item has already been removed by then.
               noteId=noteId.replace("\"", "");
               Integer noteSeq = Integer.parseInt(noteId);
               memberChartNoteSeq=noteSeq;
            }
         } 
      }
      return  memberChartNoteSeq;
   }
    native void console(String message) /*-{
      $wnd.console.log(message);
   }-*/;
}
