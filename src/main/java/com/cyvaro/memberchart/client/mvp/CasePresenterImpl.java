/*
 * Runs the case screen of a member chart: it loads the case profile (lookup lists), copies the
 * case model into the view, and picks the view mode. The constructor builds the data sources and
 * sets permissions, and then either applies a profile it was given or requests one asynchronously.
 * In both paths setProfile applies the lookup lists, loads the case in manage mode, and sets the
 * required fields. The fields _initializationModeType, _profile and _caseStatusId are shared
 * state: the lookup getters, getCaseStatusList and statusRepresentsClosed all read them. Review
 * events from the bus refresh the view's review grid, and review actions go to the parent member
 * tab presenter.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.InitializationModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetCaseProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseStratificationsGroupListForCaseTypeRequest;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CaseMemberHasCareplanAsyncCallback;
import com.cyvaro.memberchart.client.callback.CasePresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetCaseStratificationGroupListForCaseTypeAsyncCallback;
import com.cyvaro.memberchart.client.datasource.CaseAssessmentDS;
import com.cyvaro.memberchart.client.datasource.CaseAssessmentRecord;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.AddNoteCaseClickHandler;
import com.cyvaro.memberchart.client.handler.CaseAddStratificationButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseClearStratificationButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseCloseReasonSaveHandler;
import com.cyvaro.memberchart.client.handler.CaseEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseHistoryButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseListChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseManagerChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseSetButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CaseStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseStratificationGroupChangedHandler;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Presenter for one case tab. It also handles the review requests tab and listens for review
 * requested and review completed events on the event bus.
 */
public class CasePresenterImpl extends AbstractProfilePresenter<CaseView, CaseDTO, CaseProfileDTO>
		implements CasePresenter, MemberReviewTabManagement, ReviewCompletedHandler, ReviewRequestedHandler {

	/**
	 * Automation ID prefix, returned by getAutomationIdPrefix.
	 */
	public static final String ID_PREFIX = "case";
	
	private SaveActionType _saveActionType = SaveActionType.CREATE;
	private final MemberTabPresenter _memberTabPresenter;
	/**
	 * Created in initializeDataSources, so it stays null until loadCaseToView runs for an existing
	 * case.
	 */
	private MemberSummaryReminderPortletDS _caseRelatedRemindersDS;
	/**
	 * Created alongside the reminders data source and scoped to the same case sequence.
	 */
	private MemberSummaryEventPortletDS _caseRelatedEventsDS;
	/**
	 * Diagnosis code suggestions, built once in the constructor with the "DIAGNOSIS_CODE" key and
	 * handed to the view through getDiagnosisCodeDS.
	 */
	private CodeDescSuggestionDS _diagnosisCodeSuggestionDS;
	/**
	 * Taken from the filter item's field. getCcmsId returns it, and the constructor parses it as
	 * an integer for the lock check.
	 */
	private final String _userId; // ccmsUserId
	/**
	 * Taken from the filter item's value. getMemberId falls back to it when the model has no
	 * member id.
	 */
	private final String _memberId;
	/**
	 * Not final because reapplyProfileToView switches it to MANAGE_MODE. The lookup getters,
	 * addMandatoryRequiredFields and the close-reason setup all branch on it.
	 */
	private InitializationModeType _initializationModeType;
	private final MemberReviewDS _reviewDS;
	/**
	 * Seeded from the model in the constructor and refreshed by loadCaseToView.
	 * statusRepresentsClosed reads it.
	 */
	private String _caseStatusId;
	private CaseAssessmentDS _caseAssessmentDS;
	/**
	 * Read from the cache once, at construction. setProfileToView dereferences it for ICD code
	 * versions and setConsentCategories for the consent profile, so the cache must hold
	 * "configSettings" before this presenter is built.
	 */
	private ConfigSettingsDTO _configSettings;

	public CasePresenterImpl(EventBus eventBus, CaseView view, CaseDTO model, 
			                 DataSourceFactory dataSrcFactory, 
			                 SimpleFilterItem simpleFilterItem,  // ccmsUserId and memberId
							 CaseProfileDTO profile,
							 final MemberTabPresenter memberTabPresenter,
							 InitializationModeType initializationModeType ) {
		// The base class stores the event bus, view, model, data source factory and filter item,
		// which getView, getModel and getEventBus return below.
		super(eventBus, view, model, dataSrcFactory, simpleFilterItem);
		_profile = profile;
		_memberTabPresenter = memberTabPresenter;
		// The filter item carries the user id in its field and the member id in its value.
		_userId = simpleFilterItem.getField();
		_memberId = simpleFilterItem.getValue();
		_initializationModeType = initializationModeType;
		_caseStatusId = model.getCaseStatusId();
		
		_configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		// The view gets its presenter before layout and before any handlers are added, so
		// callbacks from the view can reach this presenter.
		getView().setPresenter(this);

		// Set this case's opened date (date part only; today when the case has none yet)
		Date caseOpenedDate = model.getRowCreatedDate();
		// Converting to an MM/dd/yyyy string and parsing it back drops the time of day. For
		// example, a creation time of 15:42 becomes midnight of the same day, and a case with no
		// creation date yet gets the current date and time.
		if (caseOpenedDate != null) {
			String dateString = CalendarUtil.convertDateToMMddyyyyString(caseOpenedDate);
			caseOpenedDate = CalendarUtil.getDateFromMMddyyyyDateString(dateString);
		} else {
			caseOpenedDate = new Date();
		}
		// issueGetProfileRequest reads this date back from the view for the request's case date,
		// so it has to be set first.
		getView().setCaseOpenedDate(caseOpenedDate);

		// The handler registrations are keyed by the view's automation ID, so they are grouped
		// with this view in the registration manager.
		HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(),
				eventBus.addHandler(ReviewCompletedEvent.getType(), this));

		HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(),
				eventBus.addHandler(ReviewRequestedEvent.getType(), this));

		// Backs the review requests tab; exposed through getReviewRequestDataSource.
		_reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), eventBus);

		// Built with no case sequence here; initializeDataSources sets one when a case is loaded.
		_caseAssessmentDS = new CaseAssessmentDS(BusinessServiceFactory.getAssessmentBusinessService(), getEventBus());

		_diagnosisCodeSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus(), "DIAGNOSIS_CODE");

		// Permissions and toolbar rights are pushed before layout, so the view builds its controls
		// with them already known.
		setPermissionsToView();
		applySecurityToToolbar();
		
		// Asynchronous; its callback receives the view and applies the result whenever the reply
		// arrives.
		determineIfMemberHasACareplan();
		
	    // The view must know the initialization mode before it lays out its controls.
	    getView().setInitializationModeType(_initializationModeType);
		getView().layout();
		
		// With no profile, one is requested and the reply goes to
		// CasePresenterProfileAsyncCallback. Until then the close date, original close date and
		// close reason are cleared.
		if (getProfile() == null) {
			issueGetProfileRequest(view);
			getView().setCloseDateAsString(null);
			getView().setOriginalCaseClosedDateAsString(null);
			getView().setCloseReason(null);
		} else {
			// A supplied profile is applied at once. In manage mode this also loads the case into
			// the view.
			setProfile(profile);
		}
		// This runs after setProfile, which has already chosen a view mode, so this choice wins.
		// For example, in manage mode a case locked by another user first gets VIEW from
		// setProfile and then ADDITIONS here.
		if (_initializationModeType == InitializationModeType.CREATE_MODE) {
			getView().setViewMode(ViewModeType.CREATE);						
		} else {
			// If a case is locked to another user, filter for the user's record additions 
			if (getModel().isLockedByAnotherUser(Integer.parseInt(getCcmsId()))) {
				getView().setViewMode(ViewModeType.ADDITIONS);
			} else {
				getView().setViewMode(ViewModeType.VIEW);
			}
		}
		// Handlers are wired last, and setHandlers reads the model's case sequence at that moment.
		setHandlers();
		setValidators();
		setCustomLabels();
	}

	/**
	 * Care plan and assessment visibility come from the parent member tab presenter. Event-type
	 * view rights and note, reminder, assessment and savings rights each come from one activity
	 * check.
	 */
	private void setPermissionsToView() {
		getView().setCarePlanViewPermission(_memberTabPresenter.canViewCarePlan());
		getView().setAssesmentsViewPermission(_memberTabPresenter.canViewAssessments());
		getView().setAllowViewAccessForAdmission(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW));
		getView().setAllowViewAccessForBirth(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW));
		getView().setAllowViewAccessForPrenatal(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW));
		getView().setAllowViewAccessForQA(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW));
		getView().setAllowViewAccessForReferral(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW));
		getView().setAllowViewAccessForService(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW));

		getView().setAllowNoteCreate(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
		getView().setAllowReminderCreate(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
		getView().setUserCanAddAssessments(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEASSADD));
		getView().setUserCanAddSavings(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVADD));
		getView().setUserCanEditSavings(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED));

	}

	/**
	 * Edit and reopen rights control the case toolbar buttons.
	 */
	private void applySecurityToToolbar() {
		getView().setEditAllowed(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEED));
		getView().setReopenAllowed(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEREOPEN));
	}

	/**
	 * Asks the assessment service whether the member has a care plan, using the parent tab's
	 * member id rather than the _memberId field. CaseMemberHasCareplanAsyncCallback receives the
	 * result.
	 */
	private void determineIfMemberHasACareplan() {		
		GetMemberHasCarePlanRequest request =
				new GetMemberHasCarePlanRequest(CaseMemberHasCareplanAsyncCallback.class.getName());
		
		request.setMemberId(getParentMemberTabPresenter().getMemberId());

		BusinessServiceFactory.getAssessmentBusinessService().execute(
				request,
				new CaseMemberHasCareplanAsyncCallback(
						this, 
						getView(),
						request, 
						true, 
						false, 
						BusinessServiceType.ASSESSMENT));
	}
	
	
	/**
	 * Each call builds new reminder and event data sources for the given case sequence and hands
	 * them to the view. The existing assessment data source is kept and only re-scoped.
	 * loadCaseToView calls this every time it runs.
	 */
	private void initializeDataSources(Integer caseSeq) {
		
		_caseRelatedRemindersDS = new MemberSummaryReminderPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), _memberId);
		_caseRelatedRemindersDS.setCaseSeq(caseSeq);
		
		_caseRelatedEventsDS = new MemberSummaryEventPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
		_caseRelatedEventsDS.setCaseSeq(caseSeq);
		
		_caseAssessmentDS.setCaseSeq(caseSeq);
		
		getView().setRemindersDataSource(_caseRelatedRemindersDS);
		getView().setEventsDataSource(_caseRelatedEventsDS);
		
	}
	
	@Override
	public CodeDescSuggestionDS getDiagnosisCodeDS() {
		return _diagnosisCodeSuggestionDS;
	}	
	
	
	/**
	 * Requests the stratification groups for a case type from the case service.
	 * GetCaseStratificationGroupListForCaseTypeAsyncCallback receives the reply, along with the
	 * view.
	 */
	@Override
	public void getCaseTypeStratificationGroups(String caseType) {
		final GetCaseStratificationsGroupListForCaseTypeRequest request =
			new GetCaseStratificationsGroupListForCaseTypeRequest(GetCaseStratificationGroupListForCaseTypeAsyncCallback.class.getName());
		
		request.setCaseType(caseType);
		
		BusinessServiceFactory.getCaseBusinessService().execute(
				request,
				new GetCaseStratificationGroupListForCaseTypeAsyncCallback(
						this, getView(), request, true, false,
						BusinessServiceType.CASE));		
	}
	
	/**
	 * False for null or whitespace-only input; for example, "  " trims to length zero and returns
	 * false.
	 */
	@Override
	public Boolean isSelectedCaseTypeValid() {
		String selectedTypeValue = getView().getCaseTypeValue();
		return selectedTypeValue != null && selectedTypeValue.trim().length() > 0;
	}

	/**
	 * Copies every field of the model into the view and rebuilds the case-scoped data sources. A
	 * null model leaves the view untouched.
	 */
	@Override
	public void loadCaseToView() {
		CaseDTO caseModel = getModel();
		if (caseModel != null) {
			initializeDataSources(caseModel.getCaseSeq());
			
			getView().setCareLevelValue(caseModel.getCareLevelId());
			getView().setCaseTriggerValue(caseModel.getCaseTriggerId());
			getView().setRiskLevelValue(caseModel.getRiskLevelId());
			getView().setUserCaseOneValue(caseModel.getUserCase1Id());

			// Cost and savings are turned into strings with String.valueOf and then
			// currency-formatted. When a value is null, its setter is skipped and the view keeps
			// whatever it showed before.
			if (caseModel.getCaseCost() != null) {
				final String caseCost = String.valueOf(caseModel.getCaseCost());
				getView().setCaseCostValue(StringUtil.formatToCurrency(caseCost));
			}
			if (caseModel.getCaseSavings() != null) {
				final String caseSavings = String.valueOf(caseModel.getCaseSavings());
				getView().setCaseSavingsValue(StringUtil.formatToCurrency(caseSavings));
			}
			if (caseModel.getTeamId() != null) {
				final String teamId = String.valueOf(caseModel.getTeamId());
				getView().setTeamValue(teamId);
			}
			if (caseModel.getTeamId() != null) {
				final String teamId = String.valueOf(caseModel.getTeamId());
				getView().setTeamValue(teamId);
			}
			// Only runs when the case has a primary manager. The loaded manager id is recorded as
			// the displayed, original and new manager id in one step, together with the original
			// manager's name.
			if (caseModel.getPrimaryCaseManagerId() != null) {
				final String caseManagerId = String.valueOf(caseModel.getPrimaryCaseManagerId());

				getView().setCaseManagerValue(caseManagerId);
				getView().setOriginalCaseManagerId(caseModel.getPrimaryCaseManagerId());
				getView().setOriginalCaseManagerName(caseModel.getPrimaryCaseManagerName());
				getView().setNewCaseManagerId(caseModel.getPrimaryCaseManagerId());
			}
			getView().setUserCaseNoteValue(caseModel.getUserCaseNote());
			getView().setStatusValue(caseModel.getCaseStatusId());
			// Keeps the status snapshot in line with the model just loaded, so
			// statusRepresentsClosed answers for this model.
			_caseStatusId = caseModel.getCaseStatusId();
			getView().setStatusSelectItemDisabled(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASESTATED));

			getView().setCloseDateAsString(caseModel.getCloseDateAsString());
			getView().setCloseReason(caseModel.getCloseReasonDesc());
			getView().setCaseTypeValue(caseModel.getCaseTypeId());
			// Consent categories depend on the case type, so they are reloaded with the model's
			// case type id.
			setConsentCategories(getProfile(), caseModel.getCaseTypeId());
			getView().setCaseReferenceNumber(caseModel.getCaseReference());
			getView().setManageCaseName(caseModel.getCaseTypeDescription());
			getView().setCaseManagementPlanValue(caseModel.getCaseManagerTreatmentPlan());
			getView().setMedicalTreatmentPlanValue(caseModel.getMedicalTreatmentPlan());
			// The view's ICD code version is only replaced when the model has one. The diagnosis
			// setters below get the model's version even when it is null.
			if (caseModel.getCodeVersion() != null) {
				getView().setICDCodeVersionForEvent(caseModel.getCodeVersion());
			}
			getView().setDiagnosis1Value(caseModel.getDiagnosis1(), caseModel.getCodeVersion());
			getView().setDiagnosis2Value(caseModel.getDiagnosis2(), caseModel.getCodeVersion());
			getView().setDiagnosis3Value(caseModel.getDiagnosis3(), caseModel.getCodeVersion());
			getView().setDiagnosis4Value(caseModel.getDiagnosis4(), caseModel.getCodeVersion());
			getView().setPrimaryProviderValue(caseModel.getPrimaryProviderId());
			getView().setSpecialist1Value(caseModel.getSpecialist1Id());
			getView().setSpecialist2Value(caseModel.getSpecialist2Id());
			// The treatment start date arrives as an MM/dd/yyyy string and is parsed into a Date
			// for the view.
			getView().setTreatmentStartDateValue(
					CalendarUtil.getDateFromMMddyyyyDateString(caseModel.getTreatmentStartDateAsString()));
			getView().setOriginalCaseClosedDateAsString(caseModel.getOriginalCaseClosedDateAsString());
			getView().addExistingCaseStratificationGroupRows(caseModel.getCaseStratificationList());
			getView().allowCaseManagerSelectionForCurrentUser(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASECMASS));
			getView().addReminderClickHandler(ReminderButtonClickHandler.forCase(getMemberTabPresenter(), getModel().getCaseSeq()));
			
			loadModelToViewMemberReview(caseModel);
			
			// Each associated program becomes one pipe-delimited string of member id, program code
			// and start date, in list order. For example, member M1 in program P gives "M1|P|"
			// followed by the start date's string form. A null or empty list leaves the view's
			// associations as they were.
			if (caseModel != null && caseModel.getMemberProgramAssociatedList() != null && !caseModel.getMemberProgramAssociatedList().isEmpty()) {
				String[] values = new String[caseModel.getMemberProgramAssociatedList().size()];
				int i = 0;
				for (ProgramMemberDTO program : caseModel.getMemberProgramAssociatedList()) {
					values[i++] = program.getMemberId() + "|" +  program.getProgramCode() + "|" + program.getStartDate(); 
				}
				getView().setProgramCaseAssociations(values);
			}
		}

	}

	/**
	 * Adds the review requests tab only when the case reports a review request. A null DTO is
	 * logged at debug level and ignored.
	 */
	private void loadModelToViewMemberReview(final CaseDTO caseDTO) {
		if (caseDTO == null) {
			GwtLogger.debug("No CaseDTO in loadModelToViewMemberReview");
			return;
		}
		if (caseDTO.getHasReviewRequest()) {
			getView().addReviewRequestsTab();
		}
	}

	/**
	 * Case screen labels come first, followed by those of the stratification group screen.
	 */
	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {
		ArrayList<EventLabelDTO> labelsList = getCustomLabelList(ScreenType.CASE);
		labelsList.addAll(getCustomLabelList(ScreenType.CASE_STRAT_GROUP));
		return labelsList;
	}

	/**
	 * Custom required fields of the case screen and the stratification group screen, plus the
	 * fields that are always mandatory.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
		ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(ScreenType.CASE);
		ArrayList<RequiredFieldDTO> stratTabFieldList = getCustomRequiredFields(ScreenType.CASE_STRAT_GROUP);
		requiredFieldList.addAll(stratTabFieldList);
		
		addMandatoryRequiredFields(requiredFieldList);
		
		return requiredFieldList;
	}	
	
	
	/**
	 * Case type is required only in create mode. Status, case manager, and stratification
	 * encounter date and time are required in every mode.
	 */
	private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		if (_initializationModeType == InitializationModeType.CREATE_MODE) {
			addMandatoryRequiredField(requiredFieldList, CaseView.CONTROL.CASE_TYPE.getColumnName());
		}
		addMandatoryRequiredField(requiredFieldList, CaseView.CONTROL.STATUS.getColumnName());
		addMandatoryRequiredField(requiredFieldList, CaseView.CONTROL.CASE_MANAGER.getColumnName());			
		addMandatoryRequiredField(requiredFieldList, CaseView.CONTROL.STRATIFICATION_ENCOUNTER_DATE.getColumnName());			
		addMandatoryRequiredField(requiredFieldList, CaseView.CONTROL.STRATIFICATION_ENCOUNTER_TIME.getColumnName());			
	}	
	
	private void setValidators() {
		getView().addValidators();
	}
	
	/**
	 * Each control gets a handler class that receives the view and this presenter. The review
	 * request and reminder handlers capture the case sequence at wiring time, so in create mode
	 * they hold whatever sequence the new model has then.
	 */
	private void setHandlers() {
		CaseView view = getView();

		// Cost and savings fields get separate CostKeyPressHandler instances.
		view.setCostItemHandlers(new CostKeyPressHandler());
		view.setSavingsItemHandlers(new CostKeyPressHandler());
		view.setSetButtonClickHandler(new CaseSetButtonClickHandler(view, this));
		view.setCaseListChangedHandler(new CaseListChangedHandler(view, this));
		view.setStratGroupChangedHandler(new CaseStratificationGroupChangedHandler(view, this));
		view.setCaseStatusChangedHandler(new CaseStatusChangedHandler(getView(), this));
		view.setCaseManagerChangedHandler(new CaseManagerChangedHandler(getView(), this));
		view.setSaveButtonClickHandler(new CaseSaveButtonClickHandler(getView(), this));
		view.setEditButtonClickHandler(new CaseEditButtonClickHandler(getView(), this));
		view.setReopenButtonClickHandler(new CaseReopenButtonClickHandler(getView(), this));
		view.setNoteButtonClickHandler(new AddNoteCaseClickHandler(_memberTabPresenter, this)); 
		view.setHistoryButtonClickHandler(new CaseHistoryButtonClickHandler(getView(), this));
		view.setAddStratificationButtonClickHandler(new CaseAddStratificationButtonClickHandler(getView(), this));
		view.setClearStratificationButtonClickHandler(new CaseClearStratificationButtonClickHandler(getView(), this));
		view.addRequestControlClickHandler(new ReviewRequestButtonClickHandler(_memberTabPresenter, ReviewRequestType.ReviewType.CASE_REVIEW,
				getModel().getCaseSeq()));
		getView().addReminderClickHandler(ReminderButtonClickHandler.forCase(getMemberTabPresenter(), getModel().getCaseSeq()));
		// Authorization events cover admission, referral and service. The grid is emptied and the
		// authorization message shown only when the user has none of those three rights; any one
		// of them is enough to load the events.
		getView().addAuthorizationEventsButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if ((!getView().isAllowViewAccessForAdmission()) &&
					(!getView().isAllowViewAccessForReferral()) &&
					(!getView().isAllowViewAccessForService()) ){
					getView().getRelatedEventsPortlet().setAuthorizationMessage();
					getView().getRelatedEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
				}else{
					getView().getRelatedEventsPortlet().setEmptyResultSetMessage();
					refreshCaseEventsListGrid(EventType.AUTHORIZATION.getKey());

				}
				
			}
		});
		// Prenatal, birth and QA buttons are each gated by their own single right. Without it the
		// grid is emptied and the authorization message is shown; with it the grid reloads for
		// that event type.
		getView().addPrenatalEventsButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (getView().isAllowViewAccessForPrenatal()) {
					getView().getRelatedEventsPortlet().setEmptyResultSetMessage();
					refreshCaseEventsListGrid(EventType.PRENATAL.getKey());
				} else{
					getView().getRelatedEventsPortlet().setAuthorizationMessage();
					getView().getRelatedEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
				}
			}
		});
		getView().addBirthEventsButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (getView().isAllowViewAccessForBirth()) {
					getView().getRelatedEventsPortlet().setEmptyResultSetMessage();
					refreshCaseEventsListGrid(EventType.BIRTH.getKey());
				}else{
					getView().getRelatedEventsPortlet().setAuthorizationMessage();
					getView().getRelatedEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
				}
			}
		});
		getView().addQAEventsButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (getView().isAllowViewAccessForQA()) {
					getView().getRelatedEventsPortlet().setEmptyResultSetMessage();
					refreshCaseEventsListGrid(EventType.QA_EVENT.getKey());
				}else{
					getView().getRelatedEventsPortlet().setAuthorizationMessage();
					getView().getRelatedEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
				}
			}
		});
		// The close-reason window's continue button hands the save to CaseCloseReasonSaveHandler,
		// and cancel just resets the window.
		getView().addCloseWindowContinueButtonClickHandler(new CaseCloseReasonSaveHandler(getView(), this));
		getView().addCloseWindowCancelButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				getView().resetCloseEventWindow();
			}
		});
	}

	/**
	 * Builds the case profile request: the member's security property, whether member-level
	 * security applies, the opened date set in the constructor, the user id from the cached user
	 * profile, and the member id. The reply is handled by CasePresenterProfileAsyncCallback.
	 */
	private void issueGetProfileRequest(CaseView view) {
		// The cache must hold "userProfile"; its user id is used here rather than _userId.
		final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		final GetCaseProfileRequest request =
			new GetCaseProfileRequest(CasePresenterProfileAsyncCallback.class.getName());

		request.setMemberSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());		
		request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
		request.setCaseDate(CalendarUtil.convertDateToMMddyyyyString(view.getCaseOpenedDate()));
		request.setUserId(userProfile.getUserId());
		request.setMemberId(_memberId);
		// Security Areas that should be applied to this profile entity requests
		final ArrayList<ActivityAbbreviationType> securityPermissions =
			new ArrayList<ActivityAbbreviationType>();
		
		// The case view activity is the only security permission requested for this profile; the
		// list is converted to a string array for the request.
		securityPermissions.add(ActivityAbbreviationType.CASEVW);

		request.setSecurityPermissions(ContainerTools.convertObjectArrayListToStringArray(securityPermissions));
		BusinessServiceFactory.getCaseBusinessService().execute(
				request,
				new CasePresenterProfileAsyncCallback(
						this, view, request, true, false,
						BusinessServiceType.CASE));
	}

	/**
	 * Switches to manage mode, re-applies the current profile and shows the manage panel. The mode
	 * is set before setProfileToView because close reasons are only loaded in manage or view mode.
	 */
	@Override
	public void reapplyProfileToView() {
		_initializationModeType = InitializationModeType.MANAGE_MODE;
		getView().setInitializationModeType(InitializationModeType.MANAGE_MODE);
		getView().setViewMode(ViewModeType.VIEW);
		setProfileToView(getProfile());
		getView().showCaseManagePanel();
		getView().setFocusToCaseManagerItem();
	}

	/**
	 * Set the profile data for the Case UI
	 *
	 * @param profile - A CaseProfileDTO
	 */
	@Override
	public void setProfile(CaseProfileDTO profile) {
		_profile = profile;
		// Set the autocomplete fields' value lists
		setProfileToView(getProfile());

		// In create mode only the modes are set. Otherwise stratification groups are requested
		// asynchronously and the case is loaded into the view at once, without waiting for that
		// reply.
		if (_initializationModeType == InitializationModeType.CREATE_MODE) {
			getView().setInitializationModeType(InitializationModeType.CREATE_MODE);
			getView().setViewMode(ViewModeType.CREATE);
		} else {
			getCaseTypeStratificationGroups(getModel().getCaseTypeId());
			getView().setInitializationModeType(InitializationModeType.MANAGE_MODE);
			getView().setViewMode(ViewModeType.VIEW);
			loadCaseToView();
		}
		// Runs after the mode is settled; getRequiredFieldList adds case type only in create mode.
		setRequiredFields();
		// Focus starts on the case type lookup when creating, and on the case manager otherwise.
		if (_initializationModeType == InitializationModeType.CREATE_MODE) {
			getView().setFocusToCaseTypeLookupItem();
		} else {
			getView().setFocusToCaseManagerItem();
		}
	}
	
	/**
	 * Exact, case-sensitive comparison against the case type codes in the profile. Returns false
	 * for an empty list, and requires a loaded profile with a non-null list.
	 */
	@Override
	public boolean CaseTypeEnteredMatches(final String value) {
		final ArrayList<CaseTypeLookupDTO> caseTypeLookupList = getProfile().getCaseTypeLookupList();
		for (CaseTypeLookupDTO caseTypeLookup : caseTypeLookupList) {
			if (caseTypeLookup.getId().getCaseType().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pushes the profile's lookup lists into the view. Case types are keyed by code in a
	 * LinkedHashMap, so a repeated code keeps the last description, and the map is sorted before
	 * the view gets it.
	 */
	private void setProfileToView(CaseProfileDTO profile) {

		if (profile.getCaseTypeLookupList() != null) {
			final ArrayList<CaseTypeLookupDTO> caseTypeLookupList = profile.getCaseTypeLookupList();
			LinkedHashMap<String, String> caseTypeLookupDataList = new LinkedHashMap<>();

			for (CaseTypeLookupDTO caseTypeLookup : caseTypeLookupList) {
				caseTypeLookupDataList.put(caseTypeLookup.getId().getCaseType(), caseTypeLookup.getDescription());
			}
			getView().setCaseTypeLookupItemValueList(DropDownValueSorter.sort(caseTypeLookupDataList));
		}
			
		getView().setProfileToView(profile);

		// Set CaseCloseReason AutoItem closeReasonList
		if ( profile.getCloseReasonLookupList() != null &&
			 (_initializationModeType == InitializationModeType.MANAGE_MODE ||
			  _initializationModeType == InitializationModeType.VIEW_MODE )
		    ) {
			getView().setCloseReasonList(profile.getCloseReasonLookupList());
		}

		//ICD Code
		final String codeVersionMessages = EventConfigHelper.checkCodeVersionConfigurationSettings();
		if (codeVersionMessages != null && codeVersionMessages.length() > 0) {
			getView().say("Configuration Issue", codeVersionMessages);
		} else {
			getView().setICDCodeValuesList(_configSettings.getICDCodeVersionList(), _configSettings.getICDCodeVersionSettingValue(),_configSettings.getICDCodeVersionDefaultValue());

			//load consent categories
			setConsentCategories(profile, getView().getCaseTypeValue());
		}
	}
	
	
	/**
	 * Non-closed statuses are always offered; closed statuses are offered only to users with the
	 * case close right. With statuses Open and Closed, a user without the right gets only Open.
	 * Outside manage and view mode, or without a profile, the list is empty.
	 */
	@Override
	public ArrayList<CaseStatusLookupDTO> getCaseStatusList() {
		ArrayList<CaseStatusLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getCaseStatusLookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			boolean userHasCaseCloseRights = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASECLOSE);

			for (CaseStatusLookupDTO status : _profile.getCaseStatusLookupList()) {
				boolean statusRepresentsClosed = ValueHelper.caseStatusIndicatesClosed(status);
				if (userHasCaseCloseRights && statusRepresentsClosed || !statusRepresentsClosed) {
					result.add(status);
				}
			}

		}
		return result;
	}


	/**
	 * Returns a new list copied from the profile, so callers can change it without touching the
	 * profile. It is empty when no profile or list is loaded, or when in create mode. The lookup
	 * getters below follow the same rule.
	 */
	@Override
	public ArrayList<CaseManagerLookupDTO> getCaseManagerList() {
		ArrayList<CaseManagerLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getCaseManagerLookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getCaseManagerLookupList());
		}
		return result;
	}

	@Override
	public ArrayList<UserCaseLookupDTO> getUserCase1List() {
		ArrayList<UserCaseLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getUserCase1LookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getUserCase1LookupList());
		}
		return result;
	}

	@Override
	public ArrayList<UserCaseLookupDTO> getUserCase2List() {
		ArrayList<UserCaseLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getUserCase2LookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getUserCase2LookupList());
		}
		return result;
	}

	@Override
	public ArrayList<CareLevelLookupDTO> getCareLevelList() {
		ArrayList<CareLevelLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getCareLevelLookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getCareLevelLookupList());
		}
		return result;
	}

	@Override
	public ArrayList<CaseTriggerLookupDTO> getCaseTriggerList() {
		ArrayList<CaseTriggerLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getCaseTriggerLookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getCaseTriggerLookupList());
		}
		return result;
	}

	@Override
	public ArrayList<RiskLevelLookupDTO> getRiskLevelList() {
		ArrayList<RiskLevelLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getRiskLevelLookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getRiskLevelLookupList());
		}
		return result;
	}	

	@Override
	public ArrayList<TeamLookupDTO> getTeamList() {
		ArrayList<TeamLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getTeamLookupList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getTeamLookupList());
		}
		return result;
	}

	/**
	 * Marks the matching event button active and then refreshes the grid with the raw key. Any
	 * type that reports itself as an authorization event lights the authorization button, while
	 * prenatal, birth and QA each match their own button.
	 */
	private void refreshCaseEventsListGrid(String eventTypeString) {
		final EventType eventType = EventType.getByKey(eventTypeString);
				
		if (eventType.isAuthorizationEvent()) {
			getView().setAuthorizationEventsButtonToActive();
		}
		if (EventType.PRENATAL == eventType) {
			getView().setPrenatalEventsButtonToActive();
		}
		if (EventType.BIRTH == eventType) {
			getView().setBirthEventsButtonToActive();
		}
		if (EventType.QA_EVENT == eventType) {
			getView().setQAEventsButtonToActive();
		}
		getView().refreshCaseEventsGrid(eventTypeString);
	}


	/**
	 * Reads the settings from the cache on every call rather than from _configSettings. The reopen
	 * status code comes from the case status configuration.
	 */
	@Override
	public String determineReopenStatusValue() {
		final ConfigSettingsDTO configSettings =
		           (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		final String reopenStatusCode = configSettings.getCaseStatusConfiguration().getReopenStatus();
		return reopenStatusCode;
	}


	/**
	 * Same lookup as determineReopenStatusValue, but for the reactivated status code.
	 */
	@Override
	public String determineReactivateStatusValue() {
		final ConfigSettingsDTO configSettings =
		           (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		final String reactivateStatusCode = configSettings.getCaseStatusConfiguration().getReactivatedStatus();
		return reactivateStatusCode;
	}

	/**
	 * Destroying the view releases the case locks held through the base class.
	 */
	@Override
	public void destroyView() {
		removeLocks();
	}

	@Override
	public void hideView() {
		getView().hide();
	}

	@Override
	public void showView() {
		getView().show();
	}

	@Override
	public void renderView() {
		getView().render();
	}

	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	/**
	 * Returns the user id from the filter item's field, which the constructor parses as an integer
	 * for the lock check.
	 */
	@Override
	public String getCcmsId() {
		return _userId;
	}

	@Override
	public MemberTabPresenter getParentMemberTabPresenter() {
		return _memberTabPresenter;
	}

	@Override
	public void setSaveActionType(final SaveActionType saveActionType) {
		_saveActionType = saveActionType;
	}

	/**
	 * Selecting, completing and forwarding review requests are all handled by the parent member
	 * tab presenter.
	 */
	@Override
	public void onSelectReviewRequestAction(final MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onSelectReviewRequestAction(reviewRecord);
	}

	@Override
	public void onCompleteReviewRequestAction(final MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onCompleteReviewRequestAction(reviewRecord);
	}

	@Override
	public void onForwardReviewRequestAction(final MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onForwardReviewRequestAction(reviewRecord);
	}

	/**
	 * Deleting a review only needs the review grid on this tab refreshed.
	 */
	@Override
	public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord) {
		getView().refreshReviewListGrid();
	}

	/**
	 * Always zero: this tab raises reviews for a case, not for an event.
	 */
	@Override
	public Integer getEventSeq() {
		return 0;
	}

	/**
	 * Zero when there is no model or the case has no sequence yet, as for a case still being
	 * created.
	 */
	@Override
	public Integer getCaseSeq() {
		if (getModel() != null && getModel().getCaseSeq() != null) {
			return getModel().getCaseSeq();
		}
		return 0;
	}

	/**
	 * Prefers the model's member id and falls back to the one from the filter item.
	 */
	@Override
	public String getMemberId() {
		if (getModel() != null && getModel().getMemberId() != null) {
			return getModel().getMemberId();
		}
		return _memberId;
	}

	@Override
	public MemberReviewDS getReviewRequestDataSource() {
		return _reviewDS;
	}

	@Override
	public MemberTabPresenter getMemberTabPresenter() {
		return _memberTabPresenter;
	}

	/**
	 * Review requested and review completed events on the bus both just reload the review grid.
	 */
	@Override
	public void onReviewRequested(ReviewRequestedEvent event) {
		getView().refreshReviewListGrid();
	}

	@Override
	public void onReviewCompleted(ReviewCompletedEvent event) {
		getView().refreshReviewListGrid();
	}

	/**
	 * False until both a status id and a profile are present; otherwise the status id is checked
	 * against the profile's status list.
	 */
	@Override
	public Boolean statusRepresentsClosed() {
		if ( _caseStatusId != null && _profile != null) {
			return ValueHelper.caseStatusIndicatesClosed(_caseStatusId, _profile.getCaseStatusLookupList());
		}
		return false;
	}

	@Override
	public CaseAssessmentDS getCaseAssessmentDataSource() {
		return _caseAssessmentDS;
	}

	/**
	 * Callers pass a case type id as caseId, and it is used as the key into the profile's map of
	 * case type to consent category ids. A null or empty map, or no entry for the key, clears the
	 * view's categories.
	 */
	private void setConsentCategories(CaseProfileDTO profile, String caseId) {
		HashMap<String, ArrayList<String>> consentTypeCategories = profile.getCaseTypeConsentCategories();
		if (consentTypeCategories != null && !consentTypeCategories.isEmpty()) {
			ArrayList<String> consentIdListPerType = consentTypeCategories.get(caseId);
			if (consentIdListPerType != null) {
				MemberConsentProfileDTO consentList = _configSettings.getConsentProfileDTO();
				ArrayList<ConsentCategoryLookupDTO> consentCategoryList = consentList.getConsentCategoryList(); 
				setConsentDescriptions(consentIdListPerType, consentCategoryList);
			} else {
				getView().setCaseTypeConsentCategories(null);

			}
		} else {
			getView().setCaseTypeConsentCategories(null);

		}
	}

	/**
	 * For each id in list order, every category whose id matches it case-insensitively adds its
	 * description. With ids "a" and "B" and categories A (Alpha) and b (Beta), the records are
	 * Alpha then Beta. Ids with no category add nothing, and an id listed twice adds its
	 * description twice.
	 */
	private void setConsentDescriptions(
			ArrayList<String> consentIdListPerType,
			ArrayList<ConsentCategoryLookupDTO> consentCategoryList) {
		ArrayList<String> consentValuesPerType = new ArrayList<>();
		
		for (String consentId: consentIdListPerType) {
			for (ConsentCategoryLookupDTO cat : consentCategoryList) {
				if (consentId.equalsIgnoreCase((String) cat.getId())) {
					consentValuesPerType.add(cat.getDescription());
				}
			}
		}
		
		// Sized to the matched descriptions, so each record holds one "category" attribute.
		ListGridRecord[] consentRecordList = new  ListGridRecord[consentValuesPerType.size()];
		int i = 0;
		for (String value : consentValuesPerType) {
			ListGridRecord record = new ListGridRecord();
			record.setAttribute("category", value);
			consentRecordList[i++] = record;
		}

		getView().setCaseTypeConsentCategories(consentRecordList);
	}

	/**
	 * Opens the chosen assessment read-only by firing a selection event that carries the model's
	 * member id and the record's interview sequence, name and date.
	 */
	@Override
	public void onViewAssessmentRecord(CaseAssessmentRecord record) {
		AssessmentRecordSelectedEvent.fire(getEventBus(), getModel().getMemberId(), record.getInterviewSeq(),
				record.getAssessmentName(), record.getAssessmentDate(), AssessmentMode.VIEW_MODE);
		
	}

	/**
	 * Same guard as the other lookup getters; the copy is returned typed as a List.
	 */
	@Override
	public List<ProgramMemberCaseLookupDTO> getMemberProgramsForCaseList() {
		ArrayList<ProgramMemberCaseLookupDTO> result = new ArrayList<>();
		if (_profile != null && _profile.getMemberProgramForCaseList() != null && (_initializationModeType == InitializationModeType.MANAGE_MODE || _initializationModeType == InitializationModeType.VIEW_MODE)) {
			result.addAll(_profile.getMemberProgramForCaseList());
		}
		return result;
	}

	/**
	 * Null when there is no model, both here and in getCaseTypeDesc.
	 */
	@Override
	public String getCaseType() {
		if (getModel() != null) {
			return getModel().getCaseTypeId();
		}
		return null;
	}

	@Override
	public String getCaseTypeDesc() {
		if (getModel() != null) {
			return getModel().getCaseTypeDescription();
		}
		return null;
	}

}
