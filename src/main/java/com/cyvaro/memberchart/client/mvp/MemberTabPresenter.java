package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.mvp.helpers.TabRenderer;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.memberchart.client.datasource.AssessmentModuleDS;
import com.cyvaro.memberchart.client.datasource.MemberAttachmentDS;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSavingsDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedEvent;
import com.cyvaro.memberchart.client.event.BirthEventSavedEvent;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedEvent;
import com.cyvaro.memberchart.client.event.QAEventSavedEvent;
import com.cyvaro.memberchart.client.event.ReferralEventSavedEvent;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.NotesSummaryViewImpl;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.tab.Tab;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Presenter for one member's chart tab. It creates and opens the child tabs for events, notes,
 * reviews, appeals, reminders and assessments, and takes part in the member tab close process.
 */
public interface MemberTabPresenter extends MemberReviewTabManagement, MemberAppealTabManagement, CloseState, Presenter<MemberTabView, MemberDTO>
{
   /**
    * Lifecycle calls for the member tab's view.
    */
   public void destroyView();
   public void hideView();
   public void showView();
   public void renderView();
   
   /**
    * Creates a new case tab for the given filter item.
    */
   public void createCaseTab(SimpleFilterItem filterItem);
   public void createAdmissionEventTab(SimpleFilterItem filterItem);
   /**
    * Creates a review request tab of the given review type with the given tab selected first, and
    * returns it.
    */
   public Tab createReviewRequestTab(ReviewRequestType.ReviewType reviewType, int defaultTabSelection, 
         SimpleFilterItem filterItem);
   public Tab createEventNoteTab(SimpleFilterItem filterItem, Integer eventSeq); 
   public Tab createNoteTab(SimpleFilterItem filterItem);
   public Tab createCaseNoteTab(SimpleFilterItem filterItem, Integer caseSeq);
   
   /**
    * Creates an assessment tab from the given field values.
    */
   public void createAssessmentCreateTab(HashMap<String, String> values);
   public void createAssessmentViewTab(Integer assessmentSeq, String title, String assessmentType, 
         AssessmentMode mode);
   public void createAssessmentViewTab(Integer assessmentSeq, String title, 
         AssessmentContentType assessmentContentType, String assessmentType, 
         AssessmentMode mode, String assessmentStatus);
   
   /**
    * Removes the given child tab from the member chart.
    */
   public void removeTab(Tab tab);
   public void createAppealTab(ProfilePresenter profilePresenter);
   
   /**
    * Returns the MemberReviewDS instance that is used by the review tab list grid.
    * 
    * @return - a datasource reference.
    */
   public MemberReviewDS getMemberReviewDataSource();
   
   /**
    * Informs the view that the events portlet list grid for the given event type, needs to 
    * refresh.
    * @param eventType String value of the event type.
    */
   public void refreshMemberEventsListGrid(String eventType);
   
   /**
    * Refreshes the member's notes grid in the member view.
    */
   public void refreshMemberNotesListGrid();
   
   /**
    * Completes the review request with the given id.
    * 
    * @param reviewId the id of the review.
    * @param reviewItemSeq the sequence of the review item.
    */
   void completeReviewRequest(String reviewId, Integer reviewItemSeq);
   /**
    * Completes the review request described by the given review.
    */
   public void completeReviewRequest(ReviewDTO reviewDto);
   
   public void onAdmissionEventSaved(AdmissionEventSavedEvent event);
   public void onPrenatalEventSaved(PrenatalEventSavedEvent event);
   
   /**
    * Event handler that gets called when a referral event is saved.
    * @param event the referral event saved event.
    */
   public void onReferralEventSaved(ReferralEventSavedEvent event);
   
   /**
    * Event handler executed for a reminder saved event.
    * @param event the {@link ReminderSavedEvent} instance.
    */
   public void onReminderSaved(ReminderSavedEvent event);
   
   /**
    * Event handler executed for a birth event saved event.
    * @param event the {@link BirthEventSavedEvent} instance.
    */
   public void onBirthEventSaved(BirthEventSavedEvent event);
   
   /**
    * Gets the member tab view's member events portlet list grid data source.
    */
   public MemberSummaryEventPortletDS getMemberEventsTabDataSource();
   
   /**
    * Open an existing admission event tab.
    * @param filterItem
    * @param admissionEvent
    * @param profile
    */
   public AdmissionEventPresenter openExistingAdmissionEventTab(SimpleFilterItem filterItem, 
         AdmissionEventDTO admissionEvent, AdmissionEventProfileDTO profile);
   
   /**
    * Opens a tab for an existing referral event; the other overload also takes the loaded profile.
    */
   public ReferralEventPresenter openExistingReferralEventTab(SimpleFilterItem filterItem, 
         ReferralEventDTO referralEvent);
   
   public ReferralEventPresenter openExistingReferralEventTab(SimpleFilterItem filterItem, 
         ReferralEventDTO referralEvent, ReferralEventProfileDTO profile);
   
   public Tab openExistingPrenatalEventTab(SimpleFilterItem filterItem, 
         PrenatalEventDTO prenatalEvent, PrenatalEventProfileDTO profile);
   
   public Tab openExistingBirthEventTab(SimpleFilterItem filterItem, 
         BirthEventDTO birthEvent, BirthEventProfileDTO profile);
   
   /**
    * Opens an existing note, either with the summary view it came from or with its loaded profile.
    */
   public Tab openExistingNoteTab(SimpleFilterItem filterItem,
         NoteDTO noteDto, NotesSummaryViewImpl view);
   
   public Tab openExistingNoteTab(SimpleFilterItem filterItem,
         NoteDTO noteDto, NoteProfileDTO profile);
   
   public String getAutomationIdPrefix();
   /**
    * Looks up a child tab by its title.
    */
   public Tab getTab(String tabTitle);
   public MemberTabPresenter getMemberTabPresenter();
   public void createNewReminderTab(Integer remindersSeq, Integer regardingSeq, 
                                    Integer regardingAppealSeq, String eventType, String screen);
   public Tab createEditReminderTab(GetReminderProfileResponse reminderProfile);
   public void setRegardingSeq(Integer regardingSeq);
   /**
    * Returned as an int, unlike the Integer setter.
    */
   public int getRegardingSeq();
   public void setRegardingAppealSeq(Integer regardingAppealSeq);
   public int getRegardingAppealSeq();
   public String getMemberId();
   public AssessmentModuleDS getAssessmentModuleDS();

   /**
    * Builds the review requests tab with its list grid for the given view.
    */
   public Tab buildReviewRequestsTab(MemberReviewTabManagement memberReviewTabManagement,
         View memberTabView, ReviewListGrid memberReviewListGrid);
   
   public Tab buildAppealTab(MemberAppealTabManagement memberAppealTabManagement,
         View memberTabView, AppealListGrid memberAppealListGrid);

   public ReviewListGrid buildReviewRequestsListGrid(MemberReviewTabManagement memberReviewTabManagement,
         View memberTabView);
   
   /**
    * Removes the child tab whose view matches the given title.
    */
   public void removeTabContainingView(String tabTitle);
   
   public Tab openExistingCaseTab(SimpleFilterItem filterItem, CaseDTO caseDto,
         CaseProfileDTO profile);
   /**
    * Opens a tab for an existing service event; the other overload also takes the loaded profile.
    */
   public ServiceEventPresenter openExistingServiceEventTab(SimpleFilterItem filterItem,
         ServiceEventDTO serviceEvent);
   public ServiceEventPresenter openExistingServiceEventTab(SimpleFilterItem filterItem,
         ServiceEventDTO serviceEventDto, ServiceEventProfileDTO profile);

   void createQAEventTab(SimpleFilterItem filterItem);

   void onQAEventSaved(QAEventSavedEvent event);

   Tab openExistingQAEventTab(SimpleFilterItem filterItem, QAEventDTO qaEvent, QAEventProfileDTO p);
   /**
    * Shows the detail of an appeal, with or without its loaded profile.
    */
   void dispayAppealDetail(AppealDTO appeal, AppealProfileDTO profile);
   void dispayAppealDetail(AppealDTO appeal);
   
   /**
    * Returns a Boolean object rather than a primitive, so callers should check for null before
    * unboxing.
    */
   Boolean isMemberCoverageAvailable();
   /**
    * Loads the member's model into the view.
    */
   void loadModelToView(MemberDTO memberDTO);
   MemberDemographicsDTO getMemberDemographics();
   
   public void openNewWindow(String serviceUrl, String filename);
   public void refreshMemberAppealsListGrid();
   
   /**
    * Starts creating a new admission event.
    */
   public void createAdmissionTab();
   
   /**
    * Starts creating a new birth event.
    */
   public void createBirthTab();
   
   /**
    * Starts creating a new prenatal event.
    */
   public void createPrenatalTab();
   
   /**
    * Starts creating a QA event.
    */
   public void createQATab();
   
   /**
    * Starts creating a new referral event.
    */
   public void createReferralTab();
   
   /**
    * Starts creating a new service event.
    */
   public void createServiceTab();
   
   /**
    * Starts creating a new member appeal.
    */
   public void createAppealTab();
   
   /**
    * Gets the instance of the member consent data source.
    * @return the instance of the {@link MemberConsentDS} member consent data source.
    */
   public MemberConsentDS getMemberConsentDataSource();
   
   /**
    * Each of these loads one section of the member summary into the view.
    */
   void loadCasesToView(ArrayList<MemberSummaryCaseDTO> cases);
   void loadCoveragesToView(ArrayList<MemberCoverageLookupDTO> memberCoverage);
   void loadDiagnosisToView(ArrayList<MemberSummaryDiagnosisDTO> memberDiagnosis);
   void loadConditionsToView(ArrayList<MemberConditionDTO> memberConditions);
   void loadMedicationsToView(ArrayList<MemberMedicationDTO> memberMedications);
   void loadRemindersToView(ArrayList<MemberSummaryReminderDTO> reminders);
   void loadEventsToView(MemberSummaryEventsDTO memberEvents);
   
   /**
    * Method to obtain an instance of the {@link TabCloseSaveHandler} interface for use in 
    * save operations in the tab close process.
    * @param tab the Smartgwt tab that this view resides in.
    * @param view the {@link View} instance that ultimately handles the save operation for a change
    * in the Persister.
    * @param presenter the {@link Presenter} instance.
    * @param persister this tab's {@link Persister} instance. 
    * @return a new instance of the {@link TabCloseSaveHandler} interface.
    */
   public TabCloseSaveHandler registerTabCloseSaveHandler(Tab tab, View view, 
         Presenter presenter, Persister persister);
   
   /**
    * Registers a {@link MemberTabClosePreAction} class (or sub-class)to the {@link MemberTabPresenter}
    * for the specific member presenter instance. The actions that are added to this list are executed
    * upon receipt of the TabCloseClickEvent. 
    * @param action an instance of the {@link MemberTabClosePreAction} interface.
    */
   public void registerPreCloseHandlerForMemberTab(MemberTabClosePreAction action);
   
   /**
    * Opens Tab for Selected Event type.   
    * @param eventType the selected event type.
    */
   public void createChosenEvent(EventType eventType);
   
   /**
    * Gets the boolean value that determines whether this member is a temporary Cmp Member record.
    * @return <code>true</code> if this member is a temporary member, <code>false</code> otherwise.
    */
   public boolean isTemporaryMember();
   
   /**
    * Gets a reference to the Member Attachment list grid's data source.
    */
   public MemberAttachmentDS getMemberAttachmentsDataSource();
   
   /**
    * Allows the tab to be closed or not.
    * @param canClose
    */
   public void setCanCloseMemberTab(Boolean canClose);
   
   /**
    * Returns the member's deceased date.
    */
   public Date getMemberDeceasedDate();
   public MemberSavingsDS getMemberSavingsDataSource();
   
   /**
    * Navigates to the member's Care Plan tab.
    * @param memberId 
    */
   public void navigateToMemberCarePlanTab(String memberId);
   
   /**
    * Returns the custom labels for the given screen.
    */
   public ArrayList<EventLabelDTO> getCustomLabelList(ScreenType memberChart);
   /**
    * Render and permission calls for the optional member chart tabs.
    */
   public void renderManagementTab(Tab memberManagementTab);
   public boolean canViewManagementTab();
   public boolean canViewCarePlan();
   public boolean canViewAssessments();
   public boolean canViewAlerts();
   public void renderCasesTab(Tab tab);
   public void renderClinicalVariablesTab(Tab tab);
   public void renderMedicalClaimsTab(Tab tab);
   /**
    * Reports whether this member's record is locked.
    */
   public boolean isMemberLocked();
   public void renderProgramsTab(TabRenderer tabRenderer, MemberTabPresenter presenter);
   /**
    * Creates a note tab for the given appeal.
    */
   public Tab createAppealNoteTab(SimpleFilterItem filterItem, Integer appealSeq);

   /**
    * Displays a message in the Insurance section of a member record when the user does not have
    * permission to view coverages.
    */
   void noSecurityToViewCoverages();
   
   /**
    * Displays a message in the Diagnoses section of a member record when the user does not have
    * permission to view diagnoses.
    */
   void noSecurityToViewDiagnosis();
   
   /**
    * Displays a message in the Conditions section of a member record when the user does not have
    * permission to view conditions.
    */
   void noSecurityToViewConditions();
   
   /**
    * Displays a message in the Medications section of a member record when the user does not have
    * permission to view medications.
    */
   void noSecurityToViewMedications();
   
   /**
    * Displays a message in the Events section of a member record when the user does not have
    * permission to view events.
    */
   void noSecurityToViewEvents();
   
   /**
    * @return false if feature toggle is set AND user doesn't have any Assessment category permission, true otherwise
    */
   public boolean isAssessmentTabPermissionsEnabled();

	/**
	 * Returns the sequence of the member's current note.
	 */
	public Integer getCurrentMemberNoteSeq();
	
	/**
    * @return true if any child presenter's model is edited. 
    */
	public boolean chartIsDirty();
	
	/**
    * Performs operations for persisting the chart by persisting 
    * updates to all child presenters. A presenter will not persist
    * if its model is clean.
    * @return true if successful, false otherwise. 
    */	
	public boolean saveChart();
	
	/**
    * Performs operations to cancel updates in the chart.
    */	
	public void cancelChart();
}
