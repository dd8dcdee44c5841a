/*
 * Drives the admission event screen: it fills the view from an admission event model and its
 * screen profile, wires field handlers and validators, and sends reopen, deactivate and reactivate
 * requests to the event business service. The constructor registers event-bus listeners, data
 * sources and permissions, then asks the member service for the member's coverage list.
 * continueInitialization runs only when that call succeeds or its retry dialog is cancelled; it
 * fetches or applies the profile and attaches handlers, validators, labels and required-field
 * rules. setProfile pushes the profile to the view and, for a saved event, copies the model into
 * the view with loadModelToView and picks the view mode from the lock and read-only flags. LOS and
 * target discharge date recalculations live in handler objects created in setHandlers, so
 * setHandlers must run before setValidators and setHandlerProfileData.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.data.FacilitySuggestionDS;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.SaveSuccessEventHandler;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.handlers.ProviderDetailsClickHandler;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.CostValueValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureRelativeDatesValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.ValidRelativeDateValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.ProviderUtil;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.AdmissionEventPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.ReopenAdmissionEventAsyncCallback;
import com.cyvaro.memberchart.client.datasource.ClinicalDayTypeDS;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.DayReasonDS;
import com.cyvaro.memberchart.client.datasource.FinancialDayTypeDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.datasource.VarianceReasonDS;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionDecisionMadeByChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionDiagnosis1BlurHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventActualDischargeDateTimeChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventActualLOSCalculationHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventAuthLOSNumericOnlyHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventAuthorizedAdmissionDateChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventCloseReasonSaveHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventDrgAdmissionBlurHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventDrgAdmissionChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventGetMemberCoverageListAdmissionChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventManagementStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventProcedure1DateChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventProcedureDateChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventRequestedLOSNumericOnlyHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventTargetLOSCalculationHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventUseLosChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionProcedure1BlurHandler;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.handler.DischargeDiagnosisBlurHandler;
import com.cyvaro.memberchart.client.handler.DischargeDrgBlurHandler;
import com.cyvaro.memberchart.client.handler.TargetDischargeDateCalculationHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEvent;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.validator.IntegerRangeValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides the screen presenter contract, it implements review-request, review-completed,
 * save-success and appeal-saved listeners. The constructor registers this object on the event bus
 * for those events, and the matching methods near the end of the class are reached that way.
 */
public class AdmissionEventPresenterImpl extends AbstractProfilePresenter<AdmissionEventView,AdmissionEventDTO,AdmissionEventProfileDTO> implements AdmissionEventPresenter, MemberReviewTabManagement, ReviewRequestedHandler,
SaveSuccessEventHandler, ReviewCompletedHandler, MemberAppealTabManagement, AppealSavedHandler
{
	/**
	 * Returned by getAutomationIdPrefix. It is a static constant, so every instance returns the
	 * same prefix, and item IDs must append something of their own to stay distinct.
	 */
	public static final String ID_PREFIX = "admissionEvent";
	
	/**
	 * Suggestion data sources are created once in initializeDataSources and handed out by the
	 * getters further down. Each CodeDescSuggestionDS is bound at construction to one code type
	 * string such as DIAGNOSIS_CODE or ZL_DRG.
	 */
	private FacilitySuggestionDS _facilitySuggestionDS;
	private CodeDescSuggestionDS _diagnosisCodeSuggestionDS;
	private CodeDescSuggestionDS _admissionDrgSuggestionDS;
	private CodeDescSuggestionDS _admissionDsmSuggestionDS;
	private CodeDescSuggestionDS _procedureCodeSuggestionDS;
	private CodeDescSuggestionDS _outOfNetworkReasonDS;
	/**
	 * The review and appeal sources are created with the others but, unlike them, are not passed
	 * to the view's addManagedItem.
	 */
	private MemberReviewDS _reviewDS;
	private MemberAppealDS _appealDS;
	/**
	 * The case list source is built with the member tab presenter's member id and is registered
	 * with the view as a managed item.
	 */
	private MemberSummaryCasePortletDS _memberCasesDS;

	/**
	 * Stays null until the coverage call in the constructor succeeds. If the user cancels the
	 * retry dialog instead, it stays null for the life of the screen, so anything reading
	 * getMemberCoverageList must cope with null.
	 */
	private ArrayList<MemberCoverageLookupDTO> _memberCoverageList = null;

	/**
	 * Taken from the filter's field. It is parsed with Integer.parseInt for the profile request,
	 * the lock checks and the status update request, so it must be a decimal integer string or
	 * those calls throw NumberFormatException.
	 */
	private final String _userId;
	/**
	 * Filled from the model's logged-in user name only when setProfile loads a saved event. It
	 * stays null for a new event.
	 */
	private String _userName;
	/**
	 * Taken from the filter's value. It is used for the profile request, the member-note log entry
	 * and the facility suggestion source.
	 */
	private final String _memberId;
	/**
	 * Starts as CREATE and changes only through setSaveActionType. This class never reads it
	 * except through getSaveActionType.
	 */
	private SaveActionType _saveActionType = SaveActionType.CREATE;
	/**
	 * Code of the admission diagnosis whose use-LOS checkbox is ticked. loadModelToView compares
	 * the id part of each admission diagnosis code against it, so it must be set before those
	 * comparisons run.
	 */
	private String _losAdmissionDiagnosis;
	private final MemberTabPresenter _memberTabPresenter;

	/**
	 * Self reference, set in the constructor and used in getMemberCoverageRequest; it is the same
	 * object as this.
	 */
	private AdmissionEventPresenterImpl _presenter = null;
	/**
	 * Same object as getView(). It is kept in a field so the coverage, LOS and checkbox code can
	 * call the view directly.
	 */
	private AdmissionEventView _view = null;

	/**
	 * These handler fields are null until setHandlers runs. setHandlerProfileData checks each one
	 * for null, but setValidators hands the numeric-only handlers and
	 * calculateTargetDischargeDateHandler to the view unchecked, so setHandlers must come first.
	 */
	private AdmissionEventTargetLOSCalculationHandler calculateTargetLOSHandler;
	private AdmissionEventActualLOSCalculationHandler calculateActualLOSHandler;
	private TargetDischargeDateCalculationHandler calculateTargetDischargeDateHandler;
	private AdmissionEventUseLosChangedHandler admissionEventUseLosChangedHandler;
	private AdmissionEventAuthLOSNumericOnlyHandler admissionEventAuthLosNumericOnlyHandler;
	private AdmissionEventRequestedLOSNumericOnlyHandler admissionEventRequestedLosNumericOnlyHandler;
	private AdmissionEventGetMemberCoverageListAdmissionChangedHandler getMemberCoverageListAdmissionChangedHandler;
	/**
	 * Set and read only through setIsClosing and isClosing; nothing else in this class acts on it.
	 */
	private boolean _isClosing = false;

	/**
	 * Builds the presenter in two phases. This constructor registers listeners, data sources and
	 * permissions and starts the coverage request. continueInitialization finishes the setup once
	 * that request resolves. The filter supplies the user id as its field and the member id as its
	 * value.
	 */
	public AdmissionEventPresenterImpl(final EventBus eventBus, AdmissionEventView view, AdmissionEventDTO model,
			DataSourceFactory dataSourceFactory, final Filter filter, AdmissionEventProfileDTO profile, MemberTabPresenter memberTabPresenter, boolean editMode)
			{
		super(eventBus, view, model, dataSourceFactory, filter);
		_presenter = this;
		_view = view;
		// Calls the parent's setProfile directly, bypassing this class's override. That keeps the
		// view from being filled and the model from being loaded before the data sources, handlers
		// and coverage list exist.
		super.setProfile(profile);
		_profile = profile;
		_memberTabPresenter = memberTabPresenter;
		// The view must know its presenter before any later step pushes data into it or asks it
		// for items.
		getView().setPresenter(this);
		_userId = filter.getField();
		_memberId = filter.getValue();

		// All four event-bus registrations are stored under the view's automation ID, which groups
		// them per screen in HandlerRegistrationManager.
		String handlerRegistrationKey = _view.getAutomationID();
		//register Event Handlers
		HandlerRegistrationManager registrationManager = HandlerRegistrationManager.getInstance();
		registrationManager.addRegistration(handlerRegistrationKey, eventBus.addHandler(ReviewCompletedEvent.getType(), this));
		registrationManager.addRegistration(handlerRegistrationKey, eventBus.addHandler(ReviewRequestedEvent.getType(), this));
		registrationManager.addRegistration(handlerRegistrationKey, eventBus.addHandler(SaveSuccessEvent.getType(), this));
		registrationManager.addRegistration(handlerRegistrationKey, eventBus.addHandler(AppealSavedEvent.getType(), this));

		// Data sources and permissions are set up synchronously, before the coverage call, so they
		// exist whether or not that call ever returns.
		initializeDataSources();

		setPermissionsToView();
		// The request carries the member id and, when a model exists, its event seq. The same
		// string passed here as the async id is also returned by getAsyncClass in the callback.
		GetMemberCoverageListRequest request = getMemberCoverageRequest("com.cyvaro.common.client.mvp.AdmissionEventPresenterImpl.GetMemberCoverageList");

		// When not running as a compiled browser client, GWT.isClient() is false and the
		// constructor stops here. In that case neither the coverage call nor
		// continueInitialization ever runs.
		if (!GWT.isClient()) {
			return;
		}
		BusinessServiceFactory.getMemberBusinessService().execute(
				request,
				new BaseAsyncCallback<GetMemberCoverageListResponse>(new SimpleAsyncCallbackWatcherImpl(), true, false,
						BusinessServiceType.MEMBER)
				{
					// If the user cancels the retry dialog after a failure, initialization still
					// continues, this time without a coverage list. The screen becomes usable, but
					// _memberCoverageList stays null.
					@Override
					protected void onCancelRetryDialog(String failureMessage, Throwable caught)
					{
						super.onCancelRetryDialog(failureMessage, caught);
						continueInitialization(eventBus, view, model, filter, profile);
					}

					@Override
					public String getHumanDescription()
					{
						return "Get Member Coverage List";
					}

					@Override
					public String getAsyncClass()
					{
						return "com.cyvaro.common.client.mvp.AdmissionEventPresenterImpl.GetMemberCoverageList";
					}

					// After the base failure handling, the same request is sent again with this
					// same callback only when canRetry allows it. The message is built from
					// getHumanDescription and the exception text. Initialization is not resumed on
					// this path; it resumes through onSuccess or onCancelRetryDialog.
					@Override
					public void onFailure(Throwable caught)
					{
						super.onFailure(caught);
						if (super.canRetry())
						{
							super.onRetry(caught, request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
						}
					}

					@Override
					public void onSuccess(GetMemberCoverageListResponse result)
					{
						// The raw list is stored on the presenter first and then wrapped as the
						// coverage combo's option data source. After that, the previous-value
						// reset lets dependent fields refresh against the new source.
						super.onSuccess(result);

						setMemberCoverageList(result.getMemberCoverageLookupList());
						view.setMemberCoverageOptionDataSource(new MemberCoverageDS(result.getMemberCoverageLookupList()));

						//We need to reset the current value still to to reset the dep fields because we set the optionDataSource
						view.setPreviousMemberCoverageValue(result.getMemberCoverageLookupList());

						//Preselect MemberCoverage for new events only
						if (model != null && model.getEventSeq() == null
								&& result.getMemberCoverageLookupList() != null)
						{
							// Preselection applies only to a new event, meaning a model with a
							// null event seq, and to a non-null list. For example, if A is
							// inactive and B and C are active, the count is 2 and nothing is
							// selected. If only B is active, the count is 1 and B is selected.
							int activeCoverageCount = 0;
							MemberCoverageLookupDTO coverageToSelect = null;

							for (MemberCoverageLookupDTO coverageDto : result.getMemberCoverageLookupList())
							{
								if (((MemberCoverageLookupIdDTO)coverageDto.getId()).getIsActive())
								{
									// coverageToSelect ends up as the last active coverage in the
									// list. It is only used when it is also the only active one.
									coverageToSelect = coverageDto;
									activeCoverageCount++;
								}
							}

							//Only preSelect if there is only one active coverage
							if (activeCoverageCount == 1)
							{
								_view.setMemberCoverageValue(coverageToSelect);
							}
						}

						// Runs last, so any preselected coverage is already in the view before
						// handlers and validators are attached.
						continueInitialization(eventBus, view, model, filter, profile);
					}
				});

			}

	/**
	 * Second setup phase, run from the coverage callback. It lays out the view and shows a
	 * processing state. It then either requests the profile or applies the one it was given.
	 * Finally it attaches handlers, validators, custom labels, required-field rules and
	 * participation defaults. setValidators reuses handler objects created in setHandlers, and
	 * setHandlerProfileData configures them, so these three calls must keep their order.
	 */
	private void continueInitialization(final EventBus eventBus, AdmissionEventView view, AdmissionEventDTO model,
			final Filter filter, AdmissionEventProfileDTO profile)
	{

		this.getView().layout();
		// PROCESSING lasts until setProfile or setProfileToView chooses VIEW, ADDITIONS or CREATE.
		getView().setViewMode(ViewModeType.PROCESSING);

		// Without a profile, the request is asynchronous unless a cached profile exists, so the
		// steps below run before the profile arrives. With a profile, it is applied now and a note
		// entry is logged for the member.
		if(getProfile() == null){
			issueGetProfileRequest(model);
		}else{
			setProfile(getProfile());
			AddLogToMemberNoteEvent.fire(getEventBus(), _memberId, "Review Admission Events");
		}
		
		setHandlers();
		setValidators();
		setCustomLabels();
		setRequiredFields();
		setRequiredFieldsAtClosing();
		setDefaultParticipatingFacilityOnly();
		setDefaultParticipatingProviderOnly();
		setHandlerProfileData();
	}

	/**
	 * Each flag is the result of ConfigSettingsUtil.checkActivities for one activity abbreviation;
	 * the view decides what each flag enables. These run before the coverage call, so the
	 * permissions are in place before any data loads.
	 */
	private void setPermissionsToView()
	{
		getView().setUserCanCreateNotes(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
		getView().setUserCanAddReminders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
		getView().setUserCanCreateAppeals(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD));
		getView().setUserCanReopenEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREOPEN));
		getView().setUserCanEditEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMEDT));
		getView().setUserCanAddSavings(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVADD));
		getView().setUserCanEditSavings(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED));
		getView().setUserCanDeleteReviewLine(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMLNDEL));
	}

	/**
	 * Builds the coverage request for this member. When a model exists, its event seq is copied,
	 * which is null for an unsaved event. The given string becomes the request's async id.
	 */
	private GetMemberCoverageListRequest getMemberCoverageRequest(String asyncCallbackId)
	{
		GetMemberCoverageListRequest request = new GetMemberCoverageListRequest(asyncCallbackId);

		request.setMemberId(_presenter.getMemberId());
		if (getModel() != null)
		{
			request.setEventSeq(getModel().getEventSeq());
		}

		return request;
	}

	/**
	 * Combines the configured required fields for the admission event screen with the three fields
	 * this screen always requires.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList()
	{
		ArrayList<RequiredFieldDTO> result = getCustomRequiredFields(ScreenType.ADMISSION_EVENT);
		addMandatoryRequiredFields(result);
		return result;
	}

	/**
	 * Authorization status, authorized admission date and admitting facility are added by the
	 * view's column names, whatever the screen configuration lists.
	 */
	private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{
		addMandatoryRequiredField(requiredFieldList, AdmissionEventView.CONTROL.ADMISSION_AUTHORIZATION_STATUS.getColumnName());
		addMandatoryRequiredField(requiredFieldList, AdmissionEventView.CONTROL.AUTH_ADMISSION_DATE.getColumnName());
		addMandatoryRequiredField(requiredFieldList, AdmissionEventView.CONTROL.ADMITTING_FACILITY.getColumnName());
	}

	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList()
	{
		return getCustomLabelList(ScreenType.ADMISSION_EVENT);
	}

	/**
	 * Uses the profile cached under the key admissionEventProfile when there is one and applies it
	 * at once. Otherwise it sends a profile request to the event service. The request needs a
	 * non-null model for its event seq, a numeric user id, and the member tab presenter's model
	 * for the security property; it asks for the EVTADMVW permission. The response goes to
	 * AdmissionEventPresenterProfileAsyncCallback, which is given this presenter, the view and the
	 * request.
	 */
	private void issueGetProfileRequest(AdmissionEventDTO model)
	{
		//Use the cached profile if there is one, otherwise request it.
		AdmissionEventProfileDTO admissionEventProfile = (AdmissionEventProfileDTO) CacheManager.getInstance().get("admissionEventProfile");
		if (admissionEventProfile == null) {
			GetAdmissionEventProfileRequest request = new GetAdmissionEventProfileRequest(AdmissionEventPresenterProfileAsyncCallback.class.getName());
	
			request.setCcmsId(Integer.parseInt(_userId));
			request.setMemberId(_memberId);
			request.setEventSeq(model.getEventSeq());
			request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
			request.setSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());
			ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			securityPermissions.add(ActivityAbbreviationType.EVTADMVW);
			request.setSecurityPermissions(securityPermissions);
	
			BusinessServiceFactory.getEventBusinessService().execute(
					request,
					new AdmissionEventPresenterProfileAsyncCallback(this, getView(), request, new SimpleAsyncCallbackWatcherImpl(), true, false,
							BusinessServiceType.EVENT));
		} else {
			setProfile(admissionEventProfile);
		}

	}

	@Override
	public void issueCaseListRefresh()
	{
		getView().refreshEventManagementCaseList();
	}

	@Override
	public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList()
	{
		return this._memberCoverageList;
	}

	@Override
	public void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList)
	{
		this._memberCoverageList = memberCoverageList;
	}

	/**
	 * Stores the profile and pushes it to the view. For a saved event, meaning a non-null event
	 * seq, it also records the logged-in user name, loads the model into the view and chooses the
	 * view mode. A new event keeps the mode set in setProfileToView. Focus always ends on the
	 * event management status field. getModel() must be non-null here.
	 */
	@Override
	public void setProfile(AdmissionEventProfileDTO profile)
	{
		_profile = profile;
		setProfileToView((AdmissionEventProfile)getProfile());

		if (getModel().getEventSeq() != null) {

			_userName = getModel().getLoggedInUserCcmsName();
			loadModelToView();

			if (getModel() != null && getModel().getEventSeq() != null) {
				//get the lock status 
				if (getModel().isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId()))) {
					getView().setViewMode(ViewModeType.ADDITIONS);	
				}else{
					// getEventReadOnly must be non-null for a saved event, since equals is called
					// on it.
					if (getModel().getEventReadOnly().equals("Y")) {
						getView().setViewMode(ViewModeType.ADDITIONS);			
					}else {
						getView().setViewMode(ViewModeType.VIEW);	
					}
				}
			}
			else 
				getView().setViewMode(ViewModeType.CREATE);
		}

		getView().getEventManagementStatus().focusInItem();
	}

	/**
	 * Creates one CodeDescSuggestionDS per code type string on the admin service: diagnosis,
	 * ZL_DRG, DSM, procedure and out-of-network reason. It also creates the facility, review,
	 * appeal and case sources on their own services.
	 */
	private void initializeDataSources()
	{
		_facilitySuggestionDS = new FacilitySuggestionDS(BusinessServiceFactory.getProvFacBusinessService(), getEventBus(), getMemberId());
		getView().addManagedItem(_facilitySuggestionDS);

		_diagnosisCodeSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus(), "DIAGNOSIS_CODE");
		getView().addManagedItem(_diagnosisCodeSuggestionDS);

		_admissionDrgSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus(), "ZL_DRG");
		getView().addManagedItem(_admissionDrgSuggestionDS);

		_admissionDsmSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus(), "DSM_CODE");
		getView().addManagedItem(_admissionDsmSuggestionDS);

		_procedureCodeSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus(), "PROCEDURE_CODE");
		getView().addManagedItem(_procedureCodeSuggestionDS);

		_outOfNetworkReasonDS= new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), getEventBus(), "OUT_OF_NETWORK_REASON", true);
		getView().addManagedItem(_outOfNetworkReasonDS);
		
		_reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), getEventBus());
		_appealDS = new MemberAppealDS(BusinessServiceFactory.getAppealBusinessService(), getEventBus());
		// The case source calls getMemberTabPresenter(), which reads _memberTabPresenter. The
		// constructor assigns that field before calling this method, so the order must stay that
		// way.
		_memberCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberTabPresenter()
				.getMemberId(), true);
		getView().addManagedItem(_memberCasesDS);
	}


	/*
	 * Loads existing data into fields.
	 */
	@Override
	public void loadModelToView()
	{
		// Requires a non-null model. Most values are copied only when present, so an absent value
		// leaves the field as it was. Close reason, close date, comments, created-by, several note
		// fields, member PCP, stop loss and out-of-network reason are set even when null.
		AdmissionEvent event = getModel();
		if(event.getIcdCodeVersion()!=null){
			getView().setICDCodeVersionForEvent(event.getIcdCodeVersion());
		}
		// Set before the diagnosis blocks below, which tick a use checkbox when a diagnosis code's
		// id part equals this value.
		if(event.getLosAdmissionDiagnosis()!= null) {
			setLosAdmissionDiagnosis(event.getLosAdmissionDiagnosis());
		}
		getView().setAuthorizationNumber(getAuthorizationNumber());
		if(event.getOriginalAuthorizationNumber()!=null)
			getView().setPriorAuthorizationNumber(event.getOriginalAuthorizationNumber());
		getView().setCloseReason(event.getCloseReasonDesc());
		getView().setCloseDate(CalendarUtil.convertDateToMMddyyyyString(event.getDateClosed()));
		getView().getAdmissionComments().setValue(event.getComment());
		if(event.getIsReadmission()!= null) {
			getView().getReAdmission().setValue(event.getIsReadmission());
		}
		getView().setCreatedBy(event.getCreatedBy());
		if(event.getEventMgmtStatus() != null) {
			getView().getEventManagementStatus().setValue(event.getEventMgmtStatus());
		}
		if(event.getRecordedDate() != null)	{
			getView().setRecordedDate(event.getRecordedDate());
		}
		if(event.getAdmissionReason() != null) {
			getView().getAdmissionReasonItem().setValue(event.getAdmissionReason());
		}
		if(event.getAdmissionSource() != null) {
			getView().getAdmissionSourceItem().setValue(event.getAdmissionSource());
		}
		if(event.getAdmissionType() != null) {
			getView().getAdmissionTypeItem().setValue(event.getAdmissionType());
		}
		if(event.getAuthorizedLOS()!= null) {

			getView().setAuthLosValue(event.getAuthorizedLOS());
			getView().getAuthorizedLOSText().setValue(event.getAuthorizedLOS());
		}
		if(event.getTargetLOS()!= null) {
			getView().setDischargeTabTargetLosValue(event.getTargetLOS());
			getView().setTargetLosValue(event.getTargetLOS());

		}
		if(event.getRequestedLOS()!= null) {
			getView().setRequestedLosValue(event.getRequestedLOS());
		}
		if(event.getCommunicationType()!= null) {
			getView().getCommunicationTypeItem().setValue(event.getCommunicationType());
		}
		if(StringUtil.isNotEmpty(event.getProcedure1DateAsString())){
			getView().getAdmissionProcedure1DateItem().setValue(event.getProcedure1DateAsString());
			getView().getProcedure1DateItem().setValue(event.getProcedure1DateAsString());
		}
		if(StringUtil.isNotEmpty(event.getProcedure2DateAsString())){
			getView().getProcedure2DateItem().setValue(event.getProcedure2DateAsString());
		}
		if(StringUtil.isNotEmpty(event.getProcedure3DateAsString())){
			getView().getProcedure3DateItem().setValue(event.getProcedure3DateAsString());
		}
		if(StringUtil.isNotEmpty(event.getProcedure4DateAsString())){
			getView().getProcedure4DateItem().setValue(event.getProcedure4DateAsString());
		}
		if(event.getUserAdmission1() != null) {
			getView().getUserAdmission1().setValue(event.getUserAdmission1());
		}
		if(event.getUserAdmission5() != null) {
			getView().getUserAdmission5().setValue(event.getUserAdmission5());
		}
		if(event.getUserAdmission6() != null) {
			getView().getUserAdmission6().setValue(event.getUserAdmission6());
		}
		getView().getUserAdmissionNote3().setValue(event.getUserAdmissionNote3());
		getView().getUserAdmissionNote4().setValue(event.getUserAdmissionNote4());
		if(event.getBenefitLevel() != null) {
			getView().getBenefitLevelItem().setValue(event.getBenefitLevel());
		}
		// A case seq equal to Constants.SYSTEM_CASE_SEQ is not shown, so the case field stays
		// empty for events tied to that case seq.
		if (event.getCaseSeq() != null && event.getCaseSeq() != Constants.SYSTEM_CASE_SEQ)
		{
			getView().getEventManagementCase().setValue(event.getCaseSeq());
		}
		// The manager id goes into the combo, and the original manager id, original manager name
		// and new manager id are set together. When there is no manager, all four are cleared, so
		// values from an earlier load do not carry over.
		if (event.getEventManagerCcmsId() != null)
		{
			getView().getEventManagerName().setValue(event.getEventManagerCcmsId());
			getView().setOriginalEventManagerId(event.getEventManagerCcmsId());
			getView().setOriginalEventManagerName(event.getEventManagerName());
			getView().setNewEventManagerId(event.getEventManagerCcmsId());
		}
		else
		{
			getView().getEventManagerName().clearValue();
			getView().setOriginalEventManagerId(null);
			getView().setOriginalEventManagerName(null);
			getView().setNewEventManagerId(null);
		}

		if(event.getEventStatusType() != null) {
			getView().getAuthorizationStatusItem().setValue(event.getEventStatusType());
		}
		if(event.getEventStatusReason() != null) {
			getView().getAuthorizationStatusReasonItem().setValue(event.getEventStatusReason());
		}
		// The stored decision date-time string is split into a time string and a date. A time part
		// of exactly 12:00am is shown as a blank time, so midnight is treated as no time entered.
		// The date part is still set.
		if(StringUtil.isNotEmpty(event.getAuthorizationDateAndTimeAsString())) {
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getAuthorizationDateAndTimeAsString());
			if( timePartAsString.equals("12:00am")){
				timePartAsString = "";
			}
			getView().getDecisionTimeItem().setValue(timePartAsString);

			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getAuthorizationDateAndTimeAsString());
			getView().getDecisionDateItem().setValue(datePartAsDate);


		}
		// Only the date part of the decision sent value is kept; its time part is not shown.
		if(event.getDecisionDateSendDateAndTimeAsString() != null) {
			getView().getDecisionSentDateItem().setValue(CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getDecisionDateSendDateAndTimeAsString()));
		}
		FormUtil.setModelToFormItem(getView().getDecisionMadeByItem(), event.getDecisionMadeByCcmsId());
		if(StringUtil.isNotEmpty(event.getTargetDischargeDateAsString()))
		{
			getView().getTargetDischargeDateItem().setValue(event.getTargetDischargeDateAsString());
			//need to set actual value as well so we have clean date as string value.
			getView().getTargetDischargeDate().setValue(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(getView().getTargetDischargeDateItem())));
		}

		if(StringUtil.isNotEmpty(event.getNotificationDateAndTimeAsString())) {
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getNotificationDateAndTimeAsString());
			if( timePartAsString.equals("12:00am")) {
				timePartAsString = "";
			}
			
			getView().getNotificationTimeItem().setValue(timePartAsString);

			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getNotificationDateAndTimeAsString());
			getView().getNotificationDateItem().setValue(datePartAsDate);
		
			
		}


		if(StringUtil.isNotEmpty(event.getAuthorizedAdmissionDateAsString())) {
			getView().setAuthorizedAdmissionDate(CalendarUtil.getDateFromMMddyyyyDateString(event.getAuthorizedAdmissionDateAsString()));
		}
		// The actual admission date goes to both the pre-auth and the review tab items. The time
		// is copied to both only when it is not 12:00am. The discharge tab gets the full, unsplit
		// string.
		if(StringUtil.isNotEmpty(event.getActualAdmissionDateAndTimeAsString())) {
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getActualAdmissionDateAndTimeAsString());
			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getActualAdmissionDateAndTimeAsString());

			if(!timePartAsString.equals("12:00am")){
				getView().getPreAuthTabActualAdmissionTimeItem().setValue(timePartAsString);
				getView().getReviewTabActualAdmissionTimeItem().setValue(timePartAsString);
			}
			getView().getPreAuthTabActualAdmissionDateItem().setValue(datePartAsDate);
			getView().getReviewTabActualAdmissionDateItem().setValue(datePartAsDate);
			getView().getDischargeTabActualAdmissionDateItem().setValue(event.getActualAdmissionDateAndTimeAsString());
		}
		//with both an auth date and an actual discharge date, the target fields are protected
		//when the config protects the admission use column, unless the user may edit the target LOS
		if( StringUtil.isNotEmpty(event.getAuthorizedAdmissionDateAsString()) && StringUtil.isNotEmpty(event.getActualDischargeDateAndTimeAsString()))
		{
			// The cached configSettings entry must exist here; it is dereferenced without a check,
			// as in every config read in this class.
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
			boolean isProtectAdmissionUseColumn = eventAppealConfig.getProtectAdmissionUseColumn();
			//check and if true then disable the targets
			if (isProtectAdmissionUseColumn)
			{
				// For example, suppose the config protects the column, both dates are set and the
				// user lacks AUTHTLPOV. Then the target discharge date and both target LOS fields
				// are disabled. With AUTHTLPOV, the target discharge date and target LOS are
				// enabled. When the config does not protect the column, this branch leaves the
				// fields as they are.
				boolean canEditTargetLos = canEditTargetLos();
				if (!canEditTargetLos )
				{
					getView().getTargetDischargeDateItem().setDisabled(true);
					getView().disableTargetLos();
					getView().disableDischargeTabTargetLos();
				}
				else
				{
					//enable it
					getView().getTargetDischargeDateItem().setDisabled(false);
					getView().enableTargetLos();
				}
			}	

		}
		else{
			// Without both an authorized admission date and an actual discharge date, the target
			// discharge date and target LOS are enabled.
			getView().getTargetDischargeDateItem().setDisabled(false);
			getView().enableTargetLos();
		}

		// Each coded field gets its own try block. A value that the setter rejects with
		// InvalidArgumentException is shown through say and logged, and loading continues with the
		// next field. The remaining statements of the failing block are skipped.
		if (event.getDrgAdmission() != null) {
			try {
				getView().getDrgAdmission().setDRGValue(event.getDrgAdmission());
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting DRG Admission: " + event.getDrgAdmission() + " : " + e.getMessage());
				GwtLogger.debug("Error setting DRG Admission: " + event.getDrgAdmission(), e);
			}
		}	
		if( event.getDrgAdmissionCost() != null ) {
			getView().setAdmissionDrgCostTextValue(StringUtil.formatToCurrency(event.getDrgAdmissionCost().toPlainString()));
			
		}
		if (event.getDrgDischarge() != null){
			try {
				getView().getDrgDischarge().setDRGValue(event.getDrgDischarge());
				getView().getDischargeDRGText().setDRGValue(event.getDrgDischarge());
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting DRG Discharge: " + event.getDrgDischarge() + " : " + e.getMessage());
				GwtLogger.debug("Error setting DRG Discharge: " + event.getDrgDischarge(), e);
			}
		}
		// Diagnosis 1 fills both the pre-auth item and the main diagnosis item, using the model's
		// code version. Its use checkbox is enabled only when a LOS value exists, and ticked when
		// the code's id part matches the stored LOS diagnosis. For example, if the stored LOS
		// diagnosis is X and only diagnosis 2 has id part X, only diagnosis 2's box is ticked.
		if (event.getAdmissionDiagnosisCode1() != null) {
			try {
				getView().getAdmissionDiagnosis1Item().setDisplayValue(event.getAdmissionDiagnosisCode1(), event.getIcdCodeVersion());
				getView().getAdmissionDiagnosis1().setDisplayValue(event.getAdmissionDiagnosisCode1(), event.getIcdCodeVersion());
				getView().getDiagnosisCode1LOS().setValue(event.getAdmissionDiagnosisCode1LOS());
				if (event.getAdmissionDiagnosisCode1LOS() != null) {
					getView().getAdmDiagnosis1UseCheckbox().setDisabled(false);
				}
				String codePortion = ValueHelper.getIdPartOfString(event.getAdmissionDiagnosisCode1());
				if (codePortion.equals(_losAdmissionDiagnosis)){
					getView().getAdmDiagnosis1UseCheckbox().setValue(true);
				}
				
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission Diagnosis 1: " + event.getAdmissionDiagnosisCode1() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission Diagnosis 1: " + event.getAdmissionDiagnosisCode1(), e);
			}
		}
		// Diagnoses 2 to 4 repeat that pattern and also reveal their hidden rows. A row stays
		// hidden when its code is null, or when the setter throws before the show call.
		if (event.getAdmissionDiagnosisCode2() != null) {
			try {
				getView().getAdmissionDiagnosis2().setDisplayValue(event.getAdmissionDiagnosisCode2(), event.getIcdCodeVersion());
				getView().getDiagnosisCode2LOS().setValue(event.getAdmissionDiagnosisCode2LOS());
				getView().showAdmissionDiagnosis2();
				if (event.getAdmissionDiagnosisCode2LOS() != null) {
					getView().getAdmDiagnosis2UseCheckbox().setDisabled(false);
				}
				String codePortion = ValueHelper.getIdPartOfString(event.getAdmissionDiagnosisCode2());
				if (codePortion.equals(_losAdmissionDiagnosis)) {
					getView().getAdmDiagnosis2UseCheckbox().setValue(true);
				}
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission Diagnosis 2: " + event.getAdmissionDiagnosisCode2() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission Diagnosis 2: " + event.getAdmissionDiagnosisCode2(), e);
			}
		}
		if (event.getAdmissionDiagnosisCode3() != null) {
			try {
				getView().getAdmissionDiagnosis3().setDisplayValue(event.getAdmissionDiagnosisCode3(), event.getIcdCodeVersion());
				getView().getDiagnosisCode3LOS().setValue(event.getAdmissionDiagnosisCode3LOS());
				getView().showAdmissionDiagnosis3();
				if (event.getAdmissionDiagnosisCode3LOS() != null) {
					getView().getAdmDiagnosis3UseCheckbox().setDisabled(false);
				}
				String codePortion = ValueHelper.getIdPartOfString(event.getAdmissionDiagnosisCode3());
				if (codePortion.equals(_losAdmissionDiagnosis)) {
					getView().getAdmDiagnosis3UseCheckbox().setValue(true);
				}
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission Diagnosis 3: " + event.getAdmissionDiagnosisCode3() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission Diagnosis 3: " + event.getAdmissionDiagnosisCode3(), e);
			}
		}
		if (event.getAdmissionDiagnosisCode4() != null) {
			try {
				getView().getAdmissionDiagnosis4().setDisplayValue(event.getAdmissionDiagnosisCode4(), event.getIcdCodeVersion());
				getView().getDiagnosisCode4LOS().setValue(event.getAdmissionDiagnosisCode4LOS());
				getView().showAdmissionDiagnosis4();
				if (event.getAdmissionDiagnosisCode4LOS() != null) {
					getView().getAdmDiagnosis4UseCheckbox().setDisabled(false);
				}
				String codePortion = ValueHelper.getIdPartOfString(event.getAdmissionDiagnosisCode4());
				if (codePortion.equals(_losAdmissionDiagnosis)) {
					getView().getAdmDiagnosis4UseCheckbox().setValue(true);
				}
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission Diagnosis 4: " + event.getAdmissionDiagnosisCode4() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission Diagnosis 4: " + event.getAdmissionDiagnosisCode4(), e);
			}
		}
		// Discharge diagnosis 1 fills both the discharge field and its text counterpart. Diagnoses
		// 2 to 4 show their rows only when set.
		if (event.getDischargeDiagnosis1() != null) {
			try {
				getView().getDischargeDiagnosis1().setDisplayValue(event.getDischargeDiagnosis1(), event.getIcdCodeVersion());
				getView().getDischargeDiagnosisText().setDisplayValue(event.getDischargeDiagnosis1(), event.getIcdCodeVersion());
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge Diagnosis 1: " + event.getDischargeDiagnosis1() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge Diagnosis 1: " + event.getDischargeDiagnosis1(), e);
			}
		}
		if (event.getDischargeDiagnosis2() != null) {
			try {
				getView().getDischargeDiagnosis2().setDisplayValue(event.getDischargeDiagnosis2(), event.getIcdCodeVersion());
				getView().showDischargeDiagnosis2();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge Diagnosis 2: " + event.getDischargeDiagnosis2() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge Diagnosis 2: " + event.getDischargeDiagnosis2(), e);
			}
		}
		if (event.getDischargeDiagnosis3() != null) {
			try {
				getView().getDischargeDiagnosis3().setDisplayValue(event.getDischargeDiagnosis3(), event.getIcdCodeVersion());
				getView().showDischargeDiagnosis3();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge Diagnosis 3: " + event.getDischargeDiagnosis3() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge Diagnosis 3: " + event.getDischargeDiagnosis3(), e);
			}
		}
		if (event.getDischargeDiagnosis4() != null) {
			try {
				getView().getDischargeDiagnosis4().setDisplayValue(event.getDischargeDiagnosis4(), event.getIcdCodeVersion());
				getView().showDischargeDiagnosis4();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge Diagnosis 4: " + event.getDischargeDiagnosis4() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge Diagnosis 4: " + event.getDischargeDiagnosis4(), e);
			}
		}
		// Procedure 1 fills two items, the pre-auth procedure item and the procedure 1 item.
		// setHandlers later attaches an AdmissionProcedure1BlurHandler to each of them.
		if (event.getAdmissionProcedureCode1() != null) {
			try {
				getView().getAdmissionProcedure1Item().setDisplayValue(event.getAdmissionProcedureCode1(), event.getIcdCodeVersion());
				getView().getProcedure1Item().setDisplayValue(event.getAdmissionProcedureCode1(), event.getIcdCodeVersion());
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Procedure 1: " + event.getAdmissionProcedureCode1() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Procedure 1: " + event.getAdmissionProcedureCode1(), e);
			}
		}
		if (event.getAdmissionProcedureCode2() != null) {
			try {
				getView().getProcedure2Item().setDisplayValue(event.getAdmissionProcedureCode2(), event.getIcdCodeVersion());
				getView().showAdmissionProcedure2();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Procedure 2: " + event.getAdmissionProcedureCode2() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Procedure 2: " + event.getAdmissionProcedureCode2(), e);
			}
		}
		if (event.getAdmissionProcedureCode3() != null) {
			try {
				getView().getProcedure3Item().setDisplayValue(event.getAdmissionProcedureCode3(), event.getIcdCodeVersion());
				getView().showAdmissionProcedure3();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Procedure 3: " + event.getAdmissionProcedureCode3() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Procedure 3: " + event.getAdmissionProcedureCode3(), e);
			}
		}
		if (event.getAdmissionProcedureCode4() != null) {
			try {
				getView().getProcedure4Item().setDisplayValue(event.getAdmissionProcedureCode4(), event.getIcdCodeVersion());
				getView().showAdmissionProcedure4();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Procedure 4: " + event.getAdmissionProcedureCode4() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Procedure 4: " + event.getAdmissionProcedureCode4(), e);
			}
		}
		// A procedure's status is loaded only together with its cost, so a status stored without a
		// cost is not shown. Costs are entered as plain decimal strings, while the estimated cost
		// and the DRG admission cost are formatted as currency.
		if (event.getProcedureCost1() != null) { 
			getView().setProcedureCostText1Value(event.getProcedureCost1().toPlainString());
			getView().setProcedureStatusSelect1Value(event.getProcedureStatus1());
		}
		if (event.getProcedureCost2() != null) { 
			getView().setProcedureCostText2Value(event.getProcedureCost2().toPlainString());
			getView().setProcedureStatusSelect2Value(event.getProcedureStatus2());
		}
		if (event.getProcedureCost3() != null) { 
			getView().setProcedureCostText3Value(event.getProcedureCost3().toPlainString());
			getView().setProcedureStatusSelect3Value(event.getProcedureStatus3());
		}
		if (event.getProcedureCost4() != null) { 
			getView().setProcedureCostText4Value(event.getProcedureCost4().toPlainString());
			getView().setProcedureStatusSelect4Value(event.getProcedureStatus4());
		}
		// DSM fields follow the same pattern. Slot 1 has no show call, and slots 2 to 4 are
		// revealed only when set and accepted.
		if (event.getAdmissionDsm1() != null) {
			try {
				getView().getAdmissionDsm1().setDSMValue(event.getAdmissionDsm1());
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission DSM1: " + event.getAdmissionDsm1() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission DSM1: " + event.getAdmissionDsm1(), e);
			}
		}
		if (event.getAdmissionDsm2() != null) {
			try {
				getView().getAdmissionDsm2().setDSMValue(event.getAdmissionDsm2());
				getView().showAdmissionDsm2();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission DSM2: " + event.getAdmissionDsm2()  + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission DSM2: " + event.getAdmissionDsm2(), e);
			}
		}
		if (event.getAdmissionDsm3() != null) {
			try {
				getView().getAdmissionDsm3().setDSMValue(event.getAdmissionDsm3());
				getView().showAdmissionDsm3();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission DSM3: " + event.getAdmissionDsm3()  + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission DSM3: " + event.getAdmissionDsm3(), e);
			}
		}
		if (event.getAdmissionDsm4() != null) {
			try {
				getView().getAdmissionDsm4().setDSMValue(event.getAdmissionDsm4());
				getView().showAdmissionDsm4();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Admission DSM4: " + event.getAdmissionDsm4()  + " : " + e.getMessage());
				GwtLogger.debug("Error setting Admission DSM4: " + event.getAdmissionDsm4(), e);
			}
		}
		// Discharge DSM 1 also fills the discharge tab's DSM text item.
		if (event.getDischargeDsm1() != null) {
			try {
				getView().getDischargeDsm1().setDSMValue(event.getDischargeDsm1());
				getView().getDischargeDSMIVText().setDSMValue(event.getDischargeDsm1());
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge DSM1: " + event.getDischargeDsm1() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge DSM1: " + event.getDischargeDsm1(), e);
			}
		}
		if (event.getDischargeDsm2() != null) {
			try {
				getView().getDischargeDsm2().setDSMValue(event.getDischargeDsm2());
				getView().showDischargeDsm2();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge DSM2: " + event.getDischargeDsm2() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge DSM2: " + event.getDischargeDsm2(), e);
			}
		}
		if (event.getDischargeDsm3() != null) {
			try {
				getView().getDischargeDsm3().setDSMValue(event.getDischargeDsm3());
				getView().showDischargeDsm3();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge DSM3: " + event.getDischargeDsm3() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge DSM3: " + event.getDischargeDsm3(), e);
			}
		}
		if (event.getDischargeDsm4() != null) {
			try {
				getView().getDischargeDsm4().setDSMValue(event.getDischargeDsm4());
				getView().showDischargeDsm4();
			} catch (InvalidArgumentException e) {
				getView().say("Error", "Error setting Discharge DSM4: " + event.getDischargeDsm4() + " : " + e.getMessage());
				GwtLogger.debug("Error setting Discharge DSM4: " + event.getDischargeDsm4(), e);
			}
		}
		if (event.getRecordedDate() != null)
		{
			getView().getRecordedDateItem().setValue(CalendarUtil.convertDateToMMddyyyyString(event.getRecordedDate()));
		}
		// The facility and both providers are set from the stored id plus its address seq through
		// the items' piped-description setters.
		if (event.getFacilityId() != null) {		
			getView().getAdmittingFacilityItem().setFacilityFromPipedDescription(event.getFacilityId(), event.getFacilityAddrSeq());
		}

		// The in-plan and in-risk-group flags are shown only when non-null.
		if (event.getIsFacilityInPlan() != null) {
			getView().getFacilitySelectForm().setFacilityDisplayInPlan(event.getIsFacilityInPlan());
		}
		if (event.getIsFacilityInRiskGroup() != null){
			getView().getFacilitySelectForm().setFacilityDisplayInRiskGroup(event.getIsFacilityInRiskGroup());
		}
		
		//set out of network reason
		getView().getFacilitySelectForm().setOutOfNetworkReason(event.getLeakageReason());
	
		
		if (event.getAdmittingProviderId() != null) {
			getView().getAdmittingProviderItem().setProviderFromPipedDescription(event.getAdmittingProviderId(), event.getAdmittingProviderAddrSeq());
		}
		if (event.getAttendingProviderId() != null) {
			getView().getAttendingProviderItem().setProviderFromPipedDescription(event.getAttendingProviderId(), event.getAttendingProviderAddrSeq());
		}
		getView().setMemberPcpValue(event.getMemberPcp());
		// For the actual discharge, the time is shown unless it is 12:00am, and the date is always
		// set when the string is non-empty.
		if(StringUtil.isNotEmpty(event.getActualDischargeDateAndTimeAsString())) {
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getActualDischargeDateAndTimeAsString());
			if(!timePartAsString.equals("12:00am")){
				getView().getActualDischargeTimeItem().setValue(timePartAsString);
			}
			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getActualDischargeDateAndTimeAsString());
			getView().getActualDischargeDateItem().setValue(datePartAsDate);
		}
		if (event.getUserAdmission2()!= null) {
			getView().getUserAdmissionSelect2().setValue(event.getUserAdmission2());
		}
		if (event.getUserAdmission3()!= null) {
			getView().getUserAdmissionSelect3().setValue(event.getUserAdmission3());
		}
		if (event.getUserAdmission4()!= null) {
			getView().getUserAdmissionSelect4().setValue(event.getUserAdmission4());
		}
		if (event.getDischargeStatus()!= null) {
			getView().getDischargeStatusSelect().setValue(event.getDischargeStatus());
		}
		getView().getAdmissionNotes1().setValue(event.getUserAdmissionNote1());
		getView().getAdmissionNotes2().setValue(event.getUserAdmissionNote2());
		if (event.getVarianceReason()!= null) {
			getView().getLOSVarianceReasonSelect().setValue(event.getVarianceReason());
		}
		if (event.getEstimatedCost()!= null) {
			getView().getEstimatedCostText().setValue(StringUtil.formatToCurrency(event.getEstimatedCost()));
		}
		getView().setStopLoss(event.getStopLoss());
		if (event.getActualLOS()!= null) {
			getView().getActualLOSText().setValue(event.getActualLOS());
		}
		if (StringUtil.isNotEmpty(event.getLastApprovedDayAsString()))
		{
			getView().getLastDayApprovedDateText().setValue(event.getLastApprovedDayAsString());
		}
		if(event.getPatientRoom()!=null)
			getView().getPatientRoom().setValue(event.getPatientRoom());
		if(event.getFacilityMRN()!=null)
			getView().getFacilityMRN().setValue(event.getFacilityMRN());
		if(event.getUserAdmission7()!=null)
			getView().getUserAdmission7().setValue(event.getUserAdmission7());
		getView().getUserAdmissionNote5().setValue(event.getUserAdmissionNote5());
		// Day counts are boxed numbers converted with intValue, so only non-null counts are
		// copied.
		if(event.getApprovedClinicalDays()!=null)
			getView().getApprovedClinicalDays().setValue(event.getApprovedClinicalDays().intValue());
		if(event.getDeniedClinicalDays()!=null)
			getView().getDeniedClinicalDays().setValue(event.getDeniedClinicalDays().intValue());
		if(event.getApprovedFinancialDays()!=null)
			getView().getApprovedFinancialDays().setValue(event.getApprovedFinancialDays().intValue());
		if(event.getDeniedFinancialDays()!=null)
			getView().getDeniedFinancialDays().setValue(event.getDeniedFinancialDays().intValue());

		// Existing review rows are added to the grid. The review request and appeal tabs are added
		// only when the model reports the event has them.
		if (event.getAdmissionEventDaysList() != null)
			getView().addExistingReviewRows(event.getAdmissionEventDaysList());
		if(event.getHasReviewRequest())
			getView().addReviewRequestsTab();
		if(event.getHasAppealForEvent())
			getView().addAppealTab();
		//User Defined Fields
		if(event.getUserDefinedFields()!= null && !event.getUserDefinedFields().isEmpty()){
			// User-defined fields with a null value are dropped. For each remaining field, its
			// FieldValue's inner value is stored in a MapBasedDTO under the field's name, and the
			// field list and the values go to the view together. For example, three fields with
			// one unset give a list of two and two stored values.
			MapBasedDTO values = new MapBasedDTO();
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
			for (FieldDTO<?> field : event.getUserDefinedFields().keySet())
			{
				if(event.getUserDefinedFields().get(field) !=null){
					fields.add(field);
					Serializable value = ((FieldValue)event.getUserDefinedFields().get(field)).getValue();
					values.setFieldValue(field.getName(),value);
				}
			}
			getView().setUserDefinedFields(fields, values);
		}

	}

	@Override
	public String getAuthorizationNumber(){
		return getModel().getAuthorizationNumber();
	}
	/**
	 * Applies a profile to the view: user id, profile data, the member's PCP from the member tab
	 * model, review grid option sources and close reasons. If EventConfigHelper reports
	 * code-version configuration problems, they are shown as a message and the ICD code list is
	 * not set. Otherwise the ICD list, its setting value and its default come from cached config
	 * settings. The method ends by choosing the view mode: lock and read-only flags for a saved
	 * event, CREATE for a new one.
	 */
	private void setProfileToView(AdmissionEventProfile profile)
	{
		getView().setUserId(_userId);
		getView().setProfileToView(profile);
		
		getView().setMemberPcpValue(ProviderUtil.getPcp(_memberTabPresenter.getModel().getPcp()));
		setEventStatuses(profile);	
		setReviewTabReviewGridValues(profile); //set clinicalDayType, dayReason, financialDayType and varianceReason
		setCloseReasons(profile);
		
		String codeVersionMessages = EventConfigHelper.checkCodeVersionConfigurationSettings();
		if(codeVersionMessages != null && codeVersionMessages.length() > 0 ){
			getView().say("Configuration Issue", codeVersionMessages);
		}else{
			 ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
			getView().setICDCodeValuesList(configSettings.getICDCodeVersionList(),  configSettings.getICDCodeVersionSettingValue(), configSettings.getICDCodeVersionDefaultValue());		}
		if (getModel() != null && getModel().getEventSeq() != null) {
			// The lock check parses _userId, the same value getCcmsId returns.
			if (getModel().isLockedByAnotherUser(Integer.parseInt(_userId))) {
				getView().setViewMode(ViewModeType.ADDITIONS);	
			}else{
				if (getModel().getEventReadOnly().equals("Y")) {
					getView().setViewMode(ViewModeType.ADDITIONS);			
				}else {
					getView().setViewMode(ViewModeType.VIEW);	
				}
			}
		}
		else
			getView().setViewMode(ViewModeType.CREATE);
	}

	private void setEventStatuses(AdmissionEventProfile profile)
	{
		Map<String, String> values = new HashMap<String, String>();
		values.put("     ", "Select...");

		for(EventStatusLookupDTO status: profile.getEventStatusList())
		{
			values.put(((EventStatusLookupIdDTO)status.getId()).getEventStatus(), status.getDescription());
		}
	}
	
	private void setCloseReasons(AdmissionEventProfile profile)
	{
		getView().setCloseReasonList(profile.getCloseReasonList());
	}

	/**
	 * Builds four option data sources from the profile's lists and binds them to review detail
	 * grid fields by name. The names must match the grid's field names, since getField looks them
	 * up by name. Each source is also registered with the view as a managed item.
	 */
	private void setReviewTabReviewGridValues(AdmissionEventProfile profile)
	{
		ClinicalDayTypeDS clinicalDayTypeDS = new ClinicalDayTypeDS();
		clinicalDayTypeDS.setDataCache(profile.getClinicalDayTypeList());
		getView().getReviewDetailGrid().getField("clinicalDayType").setOptionDataSource(clinicalDayTypeDS);
		getView().addManagedItem(clinicalDayTypeDS);

		DayReasonDS dayReasonDS = new DayReasonDS(profile.getDayReasonList());
		getView().getReviewDetailGrid().getField("dayReason").setOptionDataSource(dayReasonDS);
		getView().addManagedItem(dayReasonDS);

		FinancialDayTypeDS financialDayTypeDS = new FinancialDayTypeDS();
		financialDayTypeDS.setDataCache(profile.getFinancialDayTypeList());
		getView().getReviewDetailGrid().getField("financialDayType").setOptionDataSource(financialDayTypeDS);
		getView().addManagedItem(financialDayTypeDS);

		VarianceReasonDS varianceReasonDS = new VarianceReasonDS();
		varianceReasonDS.setDataCache(profile.getVarianceReasonList());
		getView().getReviewDetailGrid().getField("varianceReason").setOptionDataSource(varianceReasonDS);
		getView().addManagedItem(varianceReasonDS);
	}

	/** Hook up the handlers */
	private void setHandlers()
	{
		//set the Admitting and Attending Provider handlers
		getView().getAdmittingProviderIcon().addFormItemClickHandler(new ProviderDetailsClickHandler(getView()));
		getView().getAttendingProviderIcon().addFormItemClickHandler(new ProviderDetailsClickHandler(getView()));

		// The status, management status and case handlers receive this presenter as well as the
		// view. The manager and decision-made-by handlers receive only the view.
		getView().getAuthorizationStatusItem().addChangedHandler(new AdmissionEventStatusChangedHandler(getView(), this));
		getView().getEventManagementStatus().addChangedHandler(new AdmissionEventManagementStatusChangedHandler(getView(), this));
		getView().getEventManagementCase().addChangedHandler(new AdmissionEventCaseChangedHandler(getView(), this));
		getView().getEventManagerName().addChangedHandler(new AdmissionEventChangeManagerIdHandler(getView()));
		getView().getDecisionMadeByItem().addChangedHandler(new AdmissionDecisionMadeByChangedHandler(getView()));

		getView().getDrgAdmission().addChangedHandler(new AdmissionEventDrgAdmissionChangedHandler(getView()));
		getView().getDrgAdmission().addBlurHandler(new AdmissionEventDrgAdmissionBlurHandler(getView()));
		// One CostKeyPressHandler goes to the stop-loss fields through the view; the estimated
		// cost field gets a separate instance further down.
		getView().setStopLossKeyPressHandlers(new CostKeyPressHandler());
		getView().getDrgDischarge().addBlurHandler(new DischargeDrgBlurHandler(getView()));
		getView().getDischargeDRGText().addBlurHandler(new DischargeDrgBlurHandler(getView()));
		getView().getDischargeDiagnosis1().addBlurHandler(new DischargeDiagnosisBlurHandler(getView()));
		getView().getDischargeDiagnosisText().addBlurHandler(new DischargeDiagnosisBlurHandler(getView()));
		// Both admission diagnosis 1 items use setCodeChangedHandler rather than a blur handler,
		// with one handler instance each.
		getView().getAdmissionDiagnosis1Item().setCodeChangedHandler(new AdmissionDiagnosis1BlurHandler(getView()));
		getView().getAdmissionDiagnosis1().setCodeChangedHandler(new AdmissionDiagnosis1BlurHandler(getView()));
		getView().getAdmissionProcedure1Item().addBlurHandler(new AdmissionProcedure1BlurHandler(getView()));
		getView().getProcedure1Item().addBlurHandler(new AdmissionProcedure1BlurHandler(getView()));

		// The authorized admission date ends up with several listeners. Through the view it gets
		// this handler, the coverage-list handler and the target discharge date calculator.
		// Directly on the item it gets the in-risk-group handler and validation handlers.
		getView().addAuthorizedAdmissionDateChangedHandler(new AdmissionEventAuthorizedAdmissionDateChangedHandler(getView(), this));

		// The target LOS calculator reads the authorized and actual admission dates, the target
		// discharge date item and its string counterpart, and the target LOS item. It runs on
		// target discharge date changes. Its LOS rule flags are supplied later by
		// setHandlerProfileData.
		calculateTargetLOSHandler = new AdmissionEventTargetLOSCalculationHandler(getView().getAuthorizedAdmissionDateItem(), getView().getPreAuthTabActualAdmissionDateItem(),
				getView().getTargetDischargeDateItem(), getView().getTargetDischargeDate(),
				getView().getTargetLosItem(), this);


		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		// Unlike the two target handlers, the actual LOS handler receives the one-day-LOS and
		// discharge-date-in-LOS settings at construction. setHandlerProfileData does not update
		// it.
		calculateActualLOSHandler = new AdmissionEventActualLOSCalculationHandler(getView(),eventAppealConfig.getOneDayLOS(), eventAppealConfig.getUseDischargeDateInLOS());

		// The target discharge date calculator runs on authorized admission date changes and on
		// target LOS change and blur. Together with the target LOS calculator, this recomputes
		// target LOS and target discharge date from each other around the admission dates.
		calculateTargetDischargeDateHandler = new TargetDischargeDateCalculationHandler(getView().getAuthorizedAdmissionDateItem(), getView().getPreAuthTabActualAdmissionDateItem(),
				getView().getTargetDischargeDateItem(), getView().getTargetLosItem(), this);

		admissionEventUseLosChangedHandler = new AdmissionEventUseLosChangedHandler(getView(), this);
		getMemberCoverageListAdmissionChangedHandler = new AdmissionEventGetMemberCoverageListAdmissionChangedHandler(getView(),this);
		// The coverage-list handler is attached only when the view has an authorized admission
		// date item.
		if (getView().getAuthorizedAdmissionDateItem() != null)
			getView().addAuthorizedAdmissionDateChangedHandler(getMemberCoverageListAdmissionChangedHandler);

		getView().addAuthorizedAdmissionDateChangedHandler(calculateTargetDischargeDateHandler);
		getView().getTargetDischargeDateItem().addChangedHandler(calculateTargetLOSHandler);
		// One actual LOS handler instance listens to the actual admission date, the actual
		// discharge date and the discharge time, so a change in any of them recomputes the actual
		// LOS.
		getView().addActualAdmissionDateChangedHandler(calculateActualLOSHandler);
		getView().addActualDischargeDateChangedHandler(calculateActualLOSHandler);
		getView().getActualDischargeTimeItem().addChangedHandler(calculateActualLOSHandler);
		// The numeric-only LOS handlers are kept in fields because authLosSetValidators and
		// requestedLosSetValidators also hand them to the view as blur handlers.
		admissionEventAuthLosNumericOnlyHandler = new AdmissionEventAuthLOSNumericOnlyHandler(getView(), this);
		getView().setAuthLosChangedHandler(admissionEventAuthLosNumericOnlyHandler);
		admissionEventRequestedLosNumericOnlyHandler = new AdmissionEventRequestedLOSNumericOnlyHandler(getView(), this);
		getView().setRequestedLosChangedHandler(admissionEventRequestedLosNumericOnlyHandler);

		getView().setTargetLosChangedHandler(calculateTargetDischargeDateHandler);
		getView().setUseLosCheckboxChangedHandlers(admissionEventUseLosChangedHandler);

		// Continue in the close window goes to AdmissionEventCloseReasonSaveHandler; cancel only
		// resets the window.
		getView().addCloseWindowContinueButtonClickHandler(new AdmissionEventCloseReasonSaveHandler(getView(), this));
		getView().addCloseWindowCancelButtonClickHandler(new ClickHandler() 
		{
			@Override
			public void onClick(ClickEvent event)
			{
				getView().resetCloseEventWindow();
			}
		});

		// The same handler class, with one instance per item, watches the actual admission date
		// and time on both the pre-auth and the review tabs.
		getView().getPreAuthTabActualAdmissionDateItem().addChangedHandler(new AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler(getView(), this));
		getView().getPreAuthTabActualAdmissionTimeItem().addChangedHandler(new AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler(getView(), this));
		getView().getReviewTabActualAdmissionDateItem().addChangedHandler(new AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler(getView(), this));
		getView().getReviewTabActualAdmissionTimeItem().addChangedHandler(new AdmissionEventActualAdmissionDateTimeChangedFirstLevelHandler(getView(), this));

		getView().getActualDischargeDateItem().addChangedHandler(new AdmissionEventActualDischargeDateTimeChangedHandler(getView(), this));
		getView().getActualDischargeTimeItem().addChangedHandler(new AdmissionEventActualDischargeDateTimeChangedHandler(getView(), this));

		getView().getProcedureDateItem().addChangedHandler(new AdmissionEventProcedureDateChangedHandler(getView(), this));
		getView().getProcedure1DateItem().addChangedHandler(new AdmissionEventProcedure1DateChangedHandler(getView(), this));

		// A single cost handler instance receives key press, key down, key up, change, focus and
		// blur events from the estimated cost field.
		CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();
		getView().getEstimatedCostText().addKeyPressHandler(costKeyPressHandler);
		getView().getEstimatedCostText().addKeyDownHandler(costKeyPressHandler);
		getView().getEstimatedCostText().addKeyUpHandler(costKeyPressHandler);	
		getView().getEstimatedCostText().addChangeHandler(costKeyPressHandler);	
		getView().getEstimatedCostText().addFocusHandler(costKeyPressHandler);
		getView().getEstimatedCostText().addBlurHandler(costKeyPressHandler);	

		getView().getReviewDetailTab().addTabSelectedHandler( new AdmissionEventReviewTabSelectedHandler(getView()));
		// The in-risk-group/in-plan handler is added for authorized admission date changes, when
		// that item exists, and for member coverage changes.
		if (getView().getAuthorizedAdmissionDateItem() != null)
			getView().getAuthorizedAdmissionDateItem().addChangedHandler(new AdmissionEventInRiskGroupInPlanChangedHandler(getView(), this));
		getView().addMemberCoverageInRiskGroupInPlanChangedHandler(new AdmissionEventInRiskGroupInPlanChangedHandler(getView(), this));

	}

	/**
	 * Attaches validators in screen order. Most helpers add the shared handler to a field's change
	 * or blur events. Handlers built with a specific item are attached to the fields that item is
	 * compared with or paired to, so the dependent item is checked again when its reference
	 * changes. Must run after setHandlers.
	 */
	private void setValidators() {

		ValidateFormFieldOnFormFieldEventHandler validateThisField = new ValidateFormFieldOnFormFieldEventHandler();

		//*****Demographic Tab***************************
		//*****Case*************
		eventManagerNameSetValidators(validateThisField);

		//*****Event Status*************
		eventManagementSetValidators(validateThisField);

		//*****Admission Decision*************
		decisionDateSetValidators(validateThisField);
		decisionSentDateSetValidators(validateThisField);
		//*****Admission Information*************
		notificationDateSetValidators(validateThisField);
		authAdmissionDateSetValidators(validateThisField);
		actAdmissionDateSetValidators(validateThisField);
		targetDischargeDateSetValidators(validateThisField);
		authLosSetValidators(validateThisField);
		requestedLosSetValidators(validateThisField);
		targetLosSetValidators(validateThisField);
		//*****Event Information*************
		procedureCodeValidators(validateThisField);
		procedureCode1SetValidators(validateThisField);
		procedureCode2SetValidators(validateThisField);
		procedureCode3SetValidators(validateThisField);
		procedureCode4SetValidators(validateThisField);
		//*****Discharge Information*************
		actualDischargeDateSetValidators(validateThisField);

		//*****Admission Review Detail Tab***************************
		//*****Summary*************
		estimatedCostSetValidators(validateThisField);

		procedureDateSetValidators(validateThisField);
		
		// The DRG admission cost and stop-loss validators are set up by the view itself.
		setDrgAdmissionCostFieldValidator();
		setStopLossFieldValidator();
	}
	
	//adjust the StopLoss field
	private void setStopLossFieldValidator(){
		getView().setStopLossFieldValidator();
	}
	
	
	//adjust the Drg Admission Cost field
	private void setDrgAdmissionCostFieldValidator(){
		getView().setDrgAdmissionCostFieldValidator();
	}

	/**
	 * The manager name gets a RequireFormValueIfOtherFormValueExistsValidator built with the
	 * management status item, and the shared handler runs on the manager name's blur.
	 */
	private void eventManagerNameSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ComboBoxItem eventManagerName = getView().getEventManagerName();
		ComboBoxItem eventManagementStatus = getView().getEventManagementStatus();

		ValidationHelper.addValidators(eventManagerName, new RequireFormValueIfOtherFormValueExistsValidator(eventManagementStatus));
		eventManagerName.addBlurHandler(validateThisField);
	}

	/**
	 * Blur and change of the management status both trigger a handler built with the manager name
	 * item, so the manager name's rule is checked again whenever the status moves.
	 */
	private void eventManagementSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ComboBoxItem eventManagerName = getView().getEventManagerName();
		ComboBoxItem eventManagementStatus = getView().getEventManagementStatus();

		eventManagementStatus.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerName));
		eventManagementStatus.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerName));
	}

	/**
	 * The decision date gets three validators: ValidRelativeDateValidator, an
	 * IS_GREATER_THAN_OR_EQUAL_TO comparison with the notification date, and
	 * NoFutureRelativeDatesValidator. For example, notification on day 5 and decision on day 4
	 * fails the comparison. A notification date change also triggers a handler built for the
	 * decision date.
	 */
	private void decisionDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getDecisionDateItem(), new ValidRelativeDateValidator(),
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, getView().getNotificationDateItem(), true),
				new NoFutureRelativeDatesValidator());

		getView().getDecisionDateItem().addChangedHandler(validateThisField);
		getView().getNotificationDateItem().addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getDecisionDateItem()));
	}

	/**
	 * The decision sent date must compare greater than or equal to the decision date, so changing
	 * the decision date also triggers the handler built for the sent date. For example, a decision
	 * on day 10 and a sent date of day 9 fails.
	 */
	private void decisionSentDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getDecisionSentDateItem(), new ValidRelativeDateValidator(),
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, getView().getDecisionDateItem()),
				new NoFutureRelativeDatesValidator());

		getView().getDecisionSentDateItem().addChangedHandler(validateThisField);
		getView().getDecisionDateItem().addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getDecisionSentDateItem()));
	}

	/**
	 * Date and time are separate items, so blurring the notification time triggers the handler
	 * built for the notification date.
	 */
	private void notificationDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getNotificationDateItem(), new ValidRelativeDateValidator());

		getView().getNotificationDateItem().addChangedHandler(validateThisField);
		getView().getNotificationTimeItem().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getNotificationDateItem()));
	}


	/**
	 * Adds a ValidRelativeDateValidator to the procedure date item. Its two handlers go on the
	 * authorized admission date item: the shared one for changes, and one built with the procedure
	 * date item for blur.
	 */
	private void procedureDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getProcedureDateItem(), new ValidRelativeDateValidator());

		getView().getAuthorizedAdmissionDateItem().addChangedHandler(validateThisField);		
		getView().getAuthorizedAdmissionDateItem().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getProcedureDateItem()));
	}

	/**
	 * The authorized admission date gets the shared handler on change and a handler built for
	 * itself on blur.
	 */
	private void authAdmissionDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getAuthorizedAdmissionDateItem(), new ValidRelativeDateValidator());

		getView().getAuthorizedAdmissionDateItem().addChangedHandler(validateThisField);
		getView().getAuthorizedAdmissionDateItem().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getAuthorizedAdmissionDateItem()));
	}

	/**
	 * Blurring the actual admission time triggers the handler for the pre-auth actual admission
	 * date. The review tab's admission items get no validators here.
	 */
	private void actAdmissionDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getPreAuthTabActualAdmissionDateItem(), new ValidRelativeDateValidator());

		getView().getPreAuthTabActualAdmissionDateItem().addChangedHandler(validateThisField);
		getView().getPreAuthTabActualAdmissionTimeItem().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getPreAuthTabActualAdmissionDateItem()));
	}

	/**
	 * The target discharge date must be on or after both the authorized and the actual admission
	 * dates. Changes to either admission date trigger the handler built for the target discharge
	 * date. For example, an actual admission on day 3 and a target discharge on day 2 fails the
	 * second comparison.
	 */
	private void targetDischargeDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getTargetDischargeDateItem(), new ValidRelativeDateValidator(),
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, getView().getAuthorizedAdmissionDateItem()),
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, getView().getPreAuthTabActualAdmissionDateItem()));

		getView().getTargetDischargeDateItem().addChangedHandler(validateThisField);		
		getView().getAuthorizedAdmissionDateItem().addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getTargetDischargeDateItem()));				
		getView().getPreAuthTabActualAdmissionDateItem().addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getTargetDischargeDateItem()));				
	}

	/**
	 * Each of the three LOS items gets the shared handler on blur and an IntegerRangeValidator
	 * from Constants.INT_ZERO to Constants.LOS_UPPER_LIMIT. The view then receives the
	 * numeric-only handler created in setHandlers as an extra blur handler, so setHandlers must
	 * already have run.
	 */
	private void authLosSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		getView().getAuthLosItem().addBlurHandler(validateThisField);

		IntegerRangeValidator integerRangeValidator = new IntegerRangeValidator();
		integerRangeValidator.setMin(Constants.INT_ZERO);
		integerRangeValidator.setMax(Constants.LOS_UPPER_LIMIT);
		ValidationHelper.addValidators(getView().getAuthLosItem(), integerRangeValidator);

		getView().setAuthLosBlurHandler(admissionEventAuthLosNumericOnlyHandler);
	}

	private void requestedLosSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		getView().getRequestedLosItem().addBlurHandler(validateThisField);

		IntegerRangeValidator integerRangeValidator = new IntegerRangeValidator();
		integerRangeValidator.setMin(Constants.INT_ZERO);
		integerRangeValidator.setMax(Constants.LOS_UPPER_LIMIT);
		ValidationHelper.addValidators(getView().getRequestedLosItem(), integerRangeValidator);

		getView().setRequestedLosBlurHandler(admissionEventRequestedLosNumericOnlyHandler);
	}

	/**
	 * Target LOS blur drives calculateTargetDischargeDateHandler as well as validation, so leaving
	 * the field recomputes the target discharge date.
	 */
	private void targetLosSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		getView().getTargetLosItem().addBlurHandler(validateThisField);

		IntegerRangeValidator integerRangeValidator = new IntegerRangeValidator();
		integerRangeValidator.setMin(Constants.INT_ZERO);
		integerRangeValidator.setMax(Constants.LOS_UPPER_LIMIT);
		ValidationHelper.addValidators(getView().getTargetLosItem(), integerRangeValidator);

		getView().setTargetLosBlurHandler(calculateTargetDischargeDateHandler);
	}

	/**
	 * The procedure date and procedure code each get a validator that requires a value when the
	 * other has one. Blurring either item checks both. For example, a code entered with an empty
	 * date leaves the date failing, while clearing both passes.
	 */
	private void procedureCodeValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		RelativeDateItem relativeDateItem = getView().getProcedureDateItem();
		CodeDescSelectItem procedureCode = getView().getProcedureItem();

		ValidationHelper.addValidators(relativeDateItem, new RequireFormValueIfOtherFormValueExistsValidator(procedureCode));
		ValidationHelper.addValidators(procedureCode, new RequireFormValueIfOtherFormValueExistsValidator(relativeDateItem));

		relativeDateItem.addBlurHandler(validateThisField);
		procedureCode.addBlurHandler(validateThisField);

		relativeDateItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(procedureCode));
		procedureCode.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(relativeDateItem));
	}

	/**
	 * The same paired rule is repeated for procedure slots 1 to 4, each slot pairing its own date
	 * item with its own code item.
	 */
	private void procedureCode1SetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		RelativeDateItem relativeDateItem = getView().getProcedure1DateItem();
		CodeDescSelectItem procedureCode = getView().getProcedure1Item();

		ValidationHelper.addValidators(relativeDateItem, new RequireFormValueIfOtherFormValueExistsValidator(procedureCode));
		ValidationHelper.addValidators(procedureCode, new RequireFormValueIfOtherFormValueExistsValidator(relativeDateItem));

		relativeDateItem.addBlurHandler(validateThisField);
		procedureCode.addBlurHandler(validateThisField);

		relativeDateItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(procedureCode));
		procedureCode.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(relativeDateItem));
	}

	private void procedureCode2SetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		RelativeDateItem relativeDateItem = getView().getProcedure2DateItem();
		CodeDescSelectItem procedureCode = getView().getProcedure2Item();

		ValidationHelper.addValidators(relativeDateItem, new RequireFormValueIfOtherFormValueExistsValidator(procedureCode));
		ValidationHelper.addValidators(procedureCode, new RequireFormValueIfOtherFormValueExistsValidator(relativeDateItem));

		relativeDateItem.addBlurHandler(validateThisField);
		procedureCode.addBlurHandler(validateThisField);

		relativeDateItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(procedureCode));
		procedureCode.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(relativeDateItem));
	}

	private void procedureCode3SetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		RelativeDateItem relativeDateItem = getView().getProcedure3DateItem();
		CodeDescSelectItem procedureCode = getView().getProcedure3Item();

		ValidationHelper.addValidators(relativeDateItem, new RequireFormValueIfOtherFormValueExistsValidator(procedureCode));
		ValidationHelper.addValidators(procedureCode, new RequireFormValueIfOtherFormValueExistsValidator(relativeDateItem));

		relativeDateItem.addBlurHandler(validateThisField);
		procedureCode.addBlurHandler(validateThisField);

		relativeDateItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(procedureCode));
		procedureCode.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(relativeDateItem));
	}

	private void procedureCode4SetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		RelativeDateItem relativeDateItem = getView().getProcedure4DateItem();
		CodeDescSelectItem procedureCode = getView().getProcedure4Item();

		ValidationHelper.addValidators(relativeDateItem, new RequireFormValueIfOtherFormValueExistsValidator(procedureCode));
		ValidationHelper.addValidators(procedureCode, new RequireFormValueIfOtherFormValueExistsValidator(relativeDateItem));

		relativeDateItem.addBlurHandler(validateThisField);
		procedureCode.addBlurHandler(validateThisField);

		relativeDateItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(procedureCode));
		procedureCode.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(relativeDateItem));
	}

	/**
	 * The actual discharge date must compare greater than or equal to the pre-auth actual
	 * admission date. Blurring the discharge time triggers the handler for the discharge date.
	 */
	private void actualDischargeDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		ValidationHelper.addValidators(getView().getActualDischargeDateItem(), new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, getView().getPreAuthTabActualAdmissionDateItem()));

		getView().getActualDischargeDateItem().addChangedHandler(validateThisField);
		getView().getActualDischargeTimeItem().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getActualDischargeDateItem()));
	}

	/**
	 * The estimated cost is checked by CostValueValidator on blur only; the shared handler passed
	 * in is not attached here.
	 */
	private void estimatedCostSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField)
	{
		//verify that it is a numeric value of the correct format
		ValidationHelper.addValidators(getView().getEstimatedCostText(), new CostValueValidator(getView().getEstimatedCostText()));
		getView().getEstimatedCostText().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getEstimatedCostText()));
	}

	/**
	 * Destroying the view releases this screen's locks through removeLocks.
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

	/**
	 * These getters hand out the data sources created in initializeDataSources, which the
	 * constructor calls before any handler or view code can ask for them.
	 */
	@Override
	public FacilitySuggestionDS getFacilitySuggestionDS()
	{
		return this._facilitySuggestionDS;
	}

	@Override
	public CodeDescSuggestionDS getDiagnosisCodeDS()
	{
		return this._diagnosisCodeSuggestionDS;
	}

	@Override
	public CodeDescSuggestionDS getAdmissionDrgDS()
	{
		return this._admissionDrgSuggestionDS;
	}

	@Override
	public CodeDescSuggestionDS getAdmissionDsmDS()
	{
		return this._admissionDsmSuggestionDS;
	}

	@Override
	public CodeDescSuggestionDS getProcedureCodeDS()
	{
		return this._procedureCodeSuggestionDS;
	}

	@Override
	public CodeDescSuggestionDS getOutOfNetworkReasonDS()
	{
		return this._outOfNetworkReasonDS;
	}	
	@Override
	public String getMemberId() {
		return this._memberId;
	}

	/**
	 * Returns the user id taken from the filter in the constructor.
	 */
	@Override
	public String getCcmsId() {
		return this._userId;
	}
	/**
	 * Copies the discharge-date-in-LOS and one-day-LOS settings from cached config into the two
	 * target handlers and the use-LOS handler. Any handler that setHandlers has not created yet is
	 * skipped.
	 */
	@Override
	public void	setHandlerProfileData() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		if (this.calculateTargetLOSHandler != null) {
			this.calculateTargetLOSHandler.setIncludeDischargeDateinLOS(eventAppealConfig.getUseDischargeDateInLOS());
			this.calculateTargetLOSHandler.setOneDayLOS(eventAppealConfig.getOneDayLOS());
		}
		if (this.calculateTargetDischargeDateHandler != null) {
			this.calculateTargetDischargeDateHandler.setIncludeDischargeDateinLOS(eventAppealConfig.getUseDischargeDateInLOS());
			this.calculateTargetDischargeDateHandler.setOneDayLOS(eventAppealConfig.getOneDayLOS());
		}
		if (this.admissionEventUseLosChangedHandler != null) {
			this.admissionEventUseLosChangedHandler.setIncludeDischargeDateinLOS(eventAppealConfig.getUseDischargeDateInLOS());
			this.admissionEventUseLosChangedHandler.setOneDayLOS(eventAppealConfig.getOneDayLOS());
		}
	}

	@Override
	public MemberTabPresenter getMemberTabPresenter(){
		return _memberTabPresenter;
	}
	
	/**
	 * Returns 0 only when there is no model; a model for an unsaved event yields null.
	 */
	@Override
	public Integer getEventSeq() {
		if(getModel() != null) {
			return getModel().getEventSeq();
		} else {
			return 0;
		}
	}

	@Override
	public Integer getCaseSeq() {
		if(getModel() != null) {
			return getModel().getCaseSeq();
		} else {
			return 0;
		}
	}

	/**
	 * Reads the combo's current value, not the model. A null value counts as not disabled.
	 * Otherwise the answer comes from the profile's management status list, so the profile must
	 * already be loaded.
	 */
	@Override
	public Boolean statusRepresentsDisabled() {
		String status = getView().getEventManagementStatus().getValueAsString();
		if(status != null) {
			return ValueHelper.eventManagementStatusIndicatesDeactivated(status, _profile.getEventManagementStatusList());
		} else {
			return false;
		}
	}

	/**
	 * Same lookup as statusRepresentsDisabled, but tests the selected management status for a
	 * closed meaning.
	 */
	@Override
	public Boolean statusRepresentsClosed() {
		String status = getView().getEventManagementStatus().getValueAsString();
		if(status != null) {
			return ValueHelper.eventManagementStatusIndicatesClosed(status, _profile.getEventManagementStatusList());
			
		} else {
			return false;
		}
	}

	@Override
	public void setSaveActionType(SaveActionType saveActionType) {
		_saveActionType = saveActionType;		
	}

	@Override
	public SaveActionType getSaveActionType() {
		return _saveActionType;
	}

	@Override
	public String getUserName() {
		return _userName;
	}

	/**
	 * used to generate any items automation ID, ensure its unique across the application,
	 * but you will have to append the ID of any individual item to this, as its static 
	 */
	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}
	@Override
	public MemberReviewDS getReviewRequestDataSource()
	{
		return this._reviewDS;
	}

	@Override
	public MemberSummaryCasePortletDS getCasesDS() {
		return _memberCasesDS;
	}

	/**
	 * Select, complete and forward actions on review requests are delegated to the member tab
	 * presenter; delete only refreshes this view's grid.
	 */
	@Override
	public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onSelectReviewRequestAction(reviewRecord);
	}

	@Override
	public void onCompleteReviewRequestAction(MemberReviewRecord reviewRecord)
	{
		_memberTabPresenter.onCompleteReviewRequestAction(reviewRecord);
	}

	@Override
	public void onForwardReviewRequestAction(MemberReviewRecord reviewRecord)
	{
		_memberTabPresenter.onForwardReviewRequestAction(reviewRecord);
	}

	@Override
	public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord)
	{
		getView().refreshReviewListGrid();
	}

	/**
	 * Disables both target LOS fields and the target discharge date when the view has an actual
	 * discharge date and the config protects the admission use column; otherwise it enables target
	 * LOS. The AUTHTLPOV permission is not consulted here.
	 */
	@Override
	public void updateTargetLosFormItemState(){
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		boolean protectAdmissionUseColumn = eventAppealConfig.getProtectAdmissionUseColumn();

		if((this._view.getActualDischargeDate() != null) && (protectAdmissionUseColumn)){
			getView().disableTargetLos();
			getView().disableDischargeTabTargetLos();
			getView().getTargetDischargeDateItem().setDisabled(true);
		}
		else{

			getView().enableTargetLos();
		}
	}

	/**
	 * Prepares the model for a reopen. The status lookup id comes from the view's status value and
	 * the profile list, and the management status from determineReopenStatusValue. Each coded
	 * field, the facility and both provider ids are reduced to their id part with
	 * ValueHelper.getIdPartOfString. User-defined fields are read back from the view. The model is
	 * changed in place before it is sent.
	 */
	@Override
	public void reopenTheEvent(){

		AdmissionEventDTO admissionEvent = getModel();
		admissionEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(this.getView().getEventStatusValue(),this.getProfile().getEventStatusList()));	
		admissionEvent.setEventMgmtStatus(determineReopenStatusValue());

		admissionEvent.setFacilityId(ValueHelper.getIdPartOfString(admissionEvent.getFacilityId()));
		admissionEvent.setAdmittingProviderId(ValueHelper.getIdPartOfString(admissionEvent.getAdmittingProviderId()));
		admissionEvent.setAttendingProviderId(ValueHelper.getIdPartOfString(admissionEvent.getAttendingProviderId()));

		admissionEvent.setAdmissionDiagnosisCode1(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDiagnosisCode1()));
		admissionEvent.setAdmissionDiagnosisCode2(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDiagnosisCode2()));
		admissionEvent.setAdmissionDiagnosisCode3(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDiagnosisCode3()));
		admissionEvent.setAdmissionDiagnosisCode4(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDiagnosisCode4()));
		admissionEvent.setAdmissionProcedureCode1(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionProcedureCode1()));
		admissionEvent.setAdmissionProcedureCode2(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionProcedureCode2()));
		admissionEvent.setAdmissionProcedureCode3(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionProcedureCode3()));
		admissionEvent.setAdmissionProcedureCode4(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionProcedureCode4()));
		admissionEvent.setAdmissionDsm1(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDsm1()));
		admissionEvent.setAdmissionDsm2(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDsm2()));
		admissionEvent.setAdmissionDsm3(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDsm3()));
		admissionEvent.setAdmissionDsm4(ValueHelper.getIdPartOfString(admissionEvent.getAdmissionDsm4()));
		admissionEvent.setDrgAdmission(ValueHelper.getIdPartOfString(admissionEvent.getDrgAdmission()));
		admissionEvent.setDischargeDiagnosis1(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDiagnosis1()));
		admissionEvent.setDischargeDiagnosis2(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDiagnosis2()));
		admissionEvent.setDischargeDiagnosis3(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDiagnosis3()));
		admissionEvent.setDischargeDiagnosis4(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDiagnosis4()));
		admissionEvent.setDischargeDsm1(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDsm1()));
		admissionEvent.setDischargeDsm2(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDsm2()));
		admissionEvent.setDischargeDsm3(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDsm3()));
		admissionEvent.setDischargeDsm4(ValueHelper.getIdPartOfString(admissionEvent.getDischargeDsm4()));
		admissionEvent.setDrgDischarge(ValueHelper.getIdPartOfString(admissionEvent.getDrgDischarge()));
		admissionEvent.setUserDefinedFields(getView().getUserDefinedFields());
		// true is passed as lockEvent, which issueEventStatusUpdate sends as the request's reopen
		// flag.
		issueEventStatusUpdate(admissionEvent, true);
		
	}
	/**
	 * Deactivate keeps the management status chosen in the view, leaves coded fields unreduced,
	 * and sends without the reopen flag.
	 */
	@Override
	public void deactivateTheAdmissionEvent(){
		AdmissionEventDTO admissionEvent = getModel();
		admissionEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(this.getView().getEventStatusValue(),this.getProfile().getEventStatusList()));		
		admissionEvent.setEventMgmtStatus(this.getView().getEventManagementStatusValue());	

		issueEventStatusUpdate(admissionEvent, false);
	}
	/**
	 * Reactivate takes its management status from determineReactivateStatusValue and also sends
	 * without the reopen flag.
	 */
	@Override
	public void reactivateTheAdmissionEvent(){
		AdmissionEventDTO admissionEvent = getModel();
		admissionEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(this.getView().getEventStatusValue(),this.getProfile().getEventStatusList()));		
		admissionEvent.setEventMgmtStatus(determineReactivateStatusValue());	

		issueEventStatusUpdate(admissionEvent, false);
	}

	/**
	 * Shared by reopen, deactivate and reactivate. It builds the update request with the numeric
	 * user id and the model, and hands the result to ReopenAdmissionEventAsyncCallback in all
	 * three cases.
	 */
	private void issueEventStatusUpdate(AdmissionEventDTO admissionEvent, boolean lockEvent){
		UpdateAdmissionEventRequest request = new UpdateAdmissionEventRequest();
		request.setCcmsId(Integer.parseInt(this.getCcmsId()));
		request.setAdmissionEvent(admissionEvent);
		request.setReopen(lockEvent);
		
		BusinessServiceFactory.getEventBusinessService()
		.execute(request , new ReopenAdmissionEventAsyncCallback(this.getView(), this));
	}	

	/**
	 * True when any of the four admission diagnosis use checkboxes holds true, checked in order 1
	 * to 4; a null value counts as unchecked.
	 */
	@Override
	public Boolean isUseLosCheckboxSelected(){
		if (_view.getAdmDiagnosis1UseCheckbox().getValue() != null &&
				_view.getAdmDiagnosis1UseCheckbox().getValue().equals(true)) {
			return true;
		}
		if (_view.getAdmDiagnosis2UseCheckbox().getValue() != null &&
				_view.getAdmDiagnosis2UseCheckbox().getValue().equals(true)) {
			return true;
		}
		if (_view.getAdmDiagnosis3UseCheckbox().getValue() != null &&
				_view.getAdmDiagnosis3UseCheckbox().getValue().equals(true)) {
			return true;
		}
		if (_view.getAdmDiagnosis4UseCheckbox().getValue() != null &&
				_view.getAdmDiagnosis4UseCheckbox().getValue().equals(true)) {
			return true;
		}
		return false;
	}
	/**
	 * Returns null when reopening may proceed and an error message otherwise. If the config allows
	 * reopening without coverage, the check passes at once. Otherwise the current coverage is
	 * found from the view's selection and the stored coverage list, and if none is found the fixed
	 * message is returned. A coverage that is found must be active on the view's event date; if
	 * not, the message is built from that date and the view's coverage and event labels.
	 */
	@Override
	public String	validateMemberCoverageForReopen() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		if (eventAppealConfig.getAllowReopenEventsNoCoverage())
			return null;

		//if the config setting does NOT allow no coverage and the member does not have a current selected coverage (current or future), give failure
		MemberCoverageLookupIdDTO memberCoverageLookupId = MemberCoverageUtil.getCurrentModelMemberCoverage(getView().getSelectedMemberCoverage(), this.getMemberCoverageList());	
		if (!eventAppealConfig.getAllowReopenEventsNoCoverage() && memberCoverageLookupId == null)
			return "The system configuration does not allow reopening an event that does not have a coverage defined.";

		/*
		 * if we make it here, then we have a non-null memberCoverageLookupId, i.e., a coverage is selected
		 * for the event (if a coverage is active now or in the future)
		 */


		//get the event date
		Date eventDate = _view.getEventDate();

		if (MemberCoverageUtil.isActiveForEventDate(memberCoverageLookupId, eventDate)) {
			return null; //check passed
		}

		String memberCoverageLabel = _view.getMemberCoverageLabelAsString();
		String eventDateLabel = _view.getEventLabel();
		String errMsg = MemberCoverageUtil.getErrorMessageForEventDate(eventDate, memberCoverageLabel, eventDateLabel);
		return errMsg;

	}

	/**
	 * Any completed review refreshes the list; unlike onReviewRequested, there is no event filter.
	 */
	@Override
	public void onReviewCompleted(ReviewCompletedEvent event)
	{
		getView().refreshReviewListGrid();
	}

	/**
	 * Refreshes the review list only for authorization reviews that belong to this event, or for
	 * any authorization review while the event is unsaved. For example, with event seq 42, a
	 * review item seq of 42 refreshes the list and 43 is ignored.
	 */
	@Override
	public void onReviewRequested(ReviewRequestedEvent event)	{
		if ((event != null) && (event.getReviewType().equals(ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW.getCode())) &&
				(this.getModel().getEventSeq() == null ||
				this.getModel().getEventSeq().intValue() == event.getReviewTypesItemSeq()))
		{
			getView().refreshReviewListGrid();
		}

	}
	/**
	 * Reads the facility in-plan default from cached config and passes it to the view; the
	 * provider method below does the same with the provider configuration.
	 */
	@Override
	public void	setDefaultParticipatingFacilityOnly() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		FacilityConfigurationDTO dto = configSettings.getFacilityConfiguration();
		getView().setDefaultParticipatingFacilityOnly(dto.getFacilitiesInPlan());
	}
	@Override
	public void	setDefaultParticipatingProviderOnly() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		ProviderConfigurationDTO dto = configSettings.getProviderConfiguration();
		getView().setDefaultParticipatingProviderOnly(dto.getProvidersInPlan());
	}
	
	
	@Override
	public MemberAppealDS getAppealDataSource()
	{
		return this._appealDS;
	}
	
	@Override
	public void onSelectAction(MemberAppealRecord appealRecord){
		_memberTabPresenter.onSelectAction(appealRecord);
	}

	@Override
	public void onSuccess(SaveSuccessEvent event) {
	}	
	
	/**
	 * Refreshes the appeal grid only for appeals whose member id and event seq match this model.
	 */
	@Override
	public void onAppealSaved(AppealSavedEvent appealSavedEvent)
	{
		if( appealSavedEvent != null &&
				appealSavedEvent.getAppealDTO() != null &&
				appealSavedEvent.getAppealDTO().getMemberId().equals(getModel().getMemberId()) &&
				appealSavedEvent.getAppealDTO().getEventSeq() == getModel().getEventSeq() )
		{
			getView().refreshAppealListGrid();
		}
	}
	
	@Override
	public void deleteReviewLine(ReviewDetailRecord record) {
		getView().deleteReviewLine(record);
	}
	
	@Override
	public EventType getEventType() {
		return EventType.ADMISSION;
	}

	@Override
	public String getEventDescription() {
		return getModel().getEventDescription();
	}

	@Override
	public String getLosAdmissionDiagnosis() {
		return this._losAdmissionDiagnosis;
	}

	@Override
	public void setLosAdmissionDiagnosis(String losAdmDiag) {
		this._losAdmissionDiagnosis= losAdmDiag;
		
	}
	
	/**
	 * Appends the days-detail screen's closing requirements to the list returned for the admission
	 * event screen and returns that combined list.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing() {
		ArrayList<RequiredFieldDTO> result = getRequiredFieldsAtClosing(ScreenType.ADMISSION_EVENT);
		result.addAll(getRequiredFieldsAtClosing(ScreenType.ADMISSION_DAYS_DETAIL));
		return result;
	}

	/**
	 * Permission for editing the target LOS fields when the config protects them, checked through
	 * the AUTHTLPOV activity; loadModelToView consults it.
	 */
	@Override
	public boolean canEditTargetLos() {
	
		return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.AUTHTLPOV);
	}

	@Override
	public boolean isClosing() {
		return _isClosing;
	}

	@Override
	public void setIsClosing(boolean isClosing) {
		_isClosing = isClosing;
	}
}
