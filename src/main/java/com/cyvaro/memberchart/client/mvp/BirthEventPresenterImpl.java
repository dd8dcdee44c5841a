package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetTemporaryMemberIdRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.BirthEventPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberAssessmentEventsListAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetTemporaryMemberIdAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.datasource.RelatedPrenatalEventsDS;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.BirthCountChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.BirthEventDeliveryTypeChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventLOSCalculationHandler;
import com.cyvaro.memberchart.client.handler.BirthEventManagementStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventRelatedAdmissionChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventRelatedPrenatalEventChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventWeightMeasureChangedHandler;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter for managing a Birth Event.
 */
public class BirthEventPresenterImpl extends
		AbstractProfilePresenter<BirthEventView, BirthEventDTO, BirthEventProfileDTO>
		implements BirthEventPresenter, HasCaseManagement, MemberReviewTabManagement,
		ReviewCompletedHandler, ReviewRequestedHandler {

	/**
	 * The id prefix for all the form display id's on Birth Event screen.
	 */
	public static final String ID_PREFIX = "birthEvent";

	/**
	 * The ID of the Member to make sure the view knows which
	 * member it is supposed to be displaying.
	 */
	private final String _memberId;

	/**
	 * Indicates whether the presenter has been signaled to save.
	 * Values include CREATE, UPDATE and DELETE.
	 */
	private SaveActionType _saveActionType = SaveActionType.CREATE;

	/**
	 * The presenter for the containing member tab.
	 */
	private final MemberTabPresenter _memberTabPresenter;

	private final BirthEventPresenterImpl _presenter;

	/**
	 * Handler that recalculates the length of stay.
	 */
	private BirthEventLOSCalculationHandler calculateLOS;

	/**
	 * The current instance of the datasource used for capturing
	 * review information.
	 */
	private MemberReviewDS _reviewDS;

	/**
	 * The instance of the datasource used for capturing related prenatal information
	 */
	private RelatedPrenatalEventsDS _relatedPrenatalEventsDS;

	/**
	 * The datasource used for capturing open case on mother's chart.
	 */
	private MemberSummaryCasePortletDS _mothersCasesDS;

	/**
	 * The datasource used for capturing open case on babies's chart.
	 * Simply left null when creating an event, instantiated upon issuing getTemporaryMemberIdRequest
	 */
	private MemberSummaryCasePortletDS _babiesCasesDS;

        /** from the configSettingsDTO EventAppealConfigurationDTO property **/
        private boolean useDischargeDateInLOS ;

	/**
	 * Null until the admission events callback supplies the list.
	 */
	private ArrayList<RelatedAdmissionEventLookupDTO> _memberAdmissionEventsList = null;

	/**
	 * Set by callers while the event is being closed; false by default.
	 */
	private boolean _isClosing = false;

	/**
	 * Constructor.
	 *
	 * @param eventBus     The event bus to be used for the view.
	 * @param view 		   The view blueprint to be used for the presenter.
	 * @param model        The data transfer object.
	 * @param profile      The lookup object used to populate the view's lists and picklists.
	 */
	public BirthEventPresenterImpl(
			final EventBus eventBus,
			final BirthEventView view,
			final BirthEventDTO model,
			DataSourceFactory dataSourceFactory,
			SimpleFilterItem filter,
			final BirthEventProfileDTO profile,
			final MemberTabPresenter memberTabPresenter,
			boolean editMode) {
		super(eventBus, view, model, dataSourceFactory, filter);
		// Holds a reference to this presenter so the anonymous click handlers below can pass the
		// outer presenter. Inside those handlers, "this" refers to the handler itself.
		_presenter = this;
		_profile = profile;
		_memberTabPresenter = memberTabPresenter;
		_memberId = _memberTabPresenter.getMemberId();
		getView().setPresenter(this);
		// The editMode flag is inverted here because the method takes a create-mode flag. The
		// datasources must exist before the view is rendered or the handlers are wired, since the
		// getters below hand them out.
		initializeDataSources(dataSourceFactory, eventBus, model, !editMode);
		setPermissionsToView();

		getView().layout();
		getView().setViewMode(ViewModeType.PROCESSING);

		// A temporary member id is requested only for a new event. Its callback goes through
		// setTemporaryMemberid, which is the only place the baby's case datasource is created in
		// create mode.
		if (!editMode) {
			issueGetTemporaryMemberIdRequest();
		}

		// When no profile is passed in, it is fetched from the cache or the server, and setProfile
		// runs later. When a profile is passed in, setProfile renders the view immediately, before
		// the handlers below are attached.
		if (profile == null) {
			issueGetProfileRequest(view, model);
		} else {
			setProfile(profile);
		}

		issueGetMemberAdmissionEventsListRequest();
		setEventHandlers(eventBus);
		setHandlers();
		setValidators();
		setCustomLabels();
		setRequiredFields();
		setRequiredFieldsAtClosing();
		setDefaultParticipatingOnly();
	}

	private void setPermissionsToView() {
		getView().setUserCanEditEvent(
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRED));
		getView().setUserCanCreateNotes(
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
		getView().setUserCanAddReminders(
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
		getView().setUserCanCreateAppeals(
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD));
		getView().setUserCanReopenEvent(
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREOPEN));
	}

	/**
	 * Sets any additional event handlers needed by the presenter.
	 *
	 * @param eventBus the event bus associated with this presenter.
	 */
	private void setEventHandlers(final EventBus eventBus) {
		// Both registrations are filed under the view's automation id, so they can be removed
		// together with the view.
		HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(),
			eventBus.addHandler(ReviewCompletedEvent.getType(), this));
		HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(),
				eventBus.addHandler(ReviewRequestedEvent.getType(), this));
	}

	/**
	 * Gets the custom labels for this screen.
	 *
	 * @return The list of custom labels for the Birth Event screen.
	 */
	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {
		// BIRTH labels come first, followed by BIRTH_EVENT labels. The first list returned is
		// extended in place.
		ArrayList<EventLabelDTO> labelsBirth = getCustomLabelList(ScreenType.BIRTH);
		ArrayList<EventLabelDTO> labelsEventBirth = getCustomLabelList(ScreenType.BIRTH_EVENT);
		labelsBirth.addAll(labelsEventBirth);
		return labelsBirth;
	}

	/**
	 * Gets the required fields to check for at closing for this screen.
	 *
	 * @return The list of required fields to check for at closing for the Birth Event screen.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing() {
		// BIRTH closing fields come first, followed by BIRTH_EVENT closing fields.
		ArrayList<RequiredFieldDTO> labelsBirth = getRequiredFieldsAtClosing(ScreenType.BIRTH);
		ArrayList<RequiredFieldDTO> labelsEventBirth = getRequiredFieldsAtClosing(ScreenType.BIRTH_EVENT);
		labelsBirth.addAll(labelsEventBirth);
		return labelsBirth;
	}

	/**
	 * Returns a string representation of the the current user's CCMS ID number.
	 *
	 * @return The String representing the current user's CCMS id.
	 */
	@Override
	public String getCcmsId() {
		// Returns null when no user profile is cached. Callers that parse the result need a cached
		// profile.
		final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		if (userProfile != null) {
			return String.valueOf(userProfile.getUserId());
		}
		return null;
	}

	/**
	 * Gets the list of required fields for the Birth Event screen.
	 *
	 * @return The list of custom required fields specific to the Birth Event screen.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
		// After the BIRTH and BIRTH_EVENT fields are merged, the four mandatory fields are added
		// if they are not already listed.
		final ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(ScreenType.BIRTH);
		final ArrayList<RequiredFieldDTO> other = getCustomRequiredFields(ScreenType.BIRTH_EVENT);
		requiredFieldList.addAll(other);
		addMandatoryRequiredFields(requiredFieldList);
		return requiredFieldList;
	}

	/**
	 * Check to see if the required fields list has the given fields. If not, add it to the list.
	 *
	 * @param requiredFieldList The list of required fields that we will be adding to. The caller of this method
	 *                          is responsible for passing a non-null list here.
	 */
	private void addMandatoryRequiredFields(final ArrayList<RequiredFieldDTO> requiredFieldList) {
		// Delivery status, birth order, date of birth and baby sex are always required, whatever
		// the custom configuration says.
		addMandatoryRequiredField(requiredFieldList, BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS.getColumnName());
		addMandatoryRequiredField(requiredFieldList, BirthEventView.CONTROL.BIRTH_ORDER_1.getColumnName());
		addMandatoryRequiredField(requiredFieldList, BirthEventView.CONTROL.DATE_OF_BIRTH_DATE.getColumnName());
		addMandatoryRequiredField(requiredFieldList, BirthEventView.CONTROL.BABY_SEX.getColumnName());
	}

	/**
	 * Instantiates any datasources used by this presenter.
	 *
	 * @param dataSourceFactory The factory for spawning additional datasources.
	 * @param eventBus          The event bus to be used for the datasource.
	 * @param model             The model for this view.
	 * @param eventInCreateMode A boolean indicating whether this event is being created.
	 */
	private void initializeDataSources(final DataSourceFactory dataSourceFactory, final EventBus eventBus, final BirthEventDTO model, final boolean eventInCreateMode) {
		_reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), eventBus);
		_relatedPrenatalEventsDS = new RelatedPrenatalEventsDS(BusinessServiceFactory.getEventBusinessService(), eventBus);

		// In edit mode, both case datasources are built only when the model has both a mother and
		// a baby member id. If either is missing, both stay null and their getters return null.
		if (!eventInCreateMode && model != null && model.getMemberId() != null && getModel().getBabyMemberId() != null) {
			_mothersCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, getModel().getMemberId(), true);
			_babiesCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, getModel().getBabyMemberId(), true);

		} else if (eventInCreateMode) {
			_mothersCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, getMemberTabPresenter().getMemberId(), true);
		}
	}

	/**
	 * Returns the instance of MemberSummaryCasePortletDS used for gathering the mother's cases
	 *
	 * @return the instance of MemberSummaryCasePortletDS used for gathering the mother's cases
	 */
	@Override
	public MemberSummaryCasePortletDS getMothersCaseDS() {
		return _mothersCasesDS;
	}

	/**
	 * Returns the instance of MemberSummaryCasePortletDS used for gathering the baby's cases
	 *
	 * @return the instance of MemberSummaryCasePortletDS used for gathering the baby's cases
	 */
	@Override
	public MemberSummaryCasePortletDS getBabiesCaseDS() {
		return _babiesCasesDS;
	}

	/**
	 * Returns the member identifier.
	 */
	@Override
	public String getMemberId() {
		return _memberId;
	}

	/**
	 * Sets the validators for this object.
	 */
	private void setValidators() {

		// Widget-level validators need a running browser client, so they are skipped when
		// GWT.isClient() is false. The view-level validators below are set in both cases.
		if (GWT.isClient()) {
			final ValidateFormFieldOnFormFieldEventHandler validateThisField =
					new ValidateFormFieldOnFormFieldEventHandler();

			eventManagerNameSetValidators(validateThisField);
			eventManagementSetValidators();

		}

		/* first prenatal visit validators */
		getView().addFirstPrenatalVisitSetValidators();

		/* first post-partum visit validators */
		getView().addFirstPostPartumVisitSetValidators();

		/* admission date/time validators */
		admissionDateTimeSetValidators();

		/* discharge date/time validators */
		dischargeDateTimeSetValidators();

		/* delivery date validators */
		deliveryDateSetValidators();

		/* birth order validators */
		getView().addBirthOrderValidators();

		/* birth weight validators */
		birthWeightSetValidators();
	}

	/**
	 * Set the validators on the birth weight and birth measure fields.
	 */
	private void birthWeightSetValidators() {
		getView().addBirthWeightValidators();
	}

	private void deliveryDateSetValidators() {
		// these validators span several fields, so the view sets them
		getView().setDeliveryDateValidators();
	}

	/**
	 * Set the validators on the event manager name field.
	 */
	private void eventManagerNameSetValidators(final ValidateFormFieldOnFormFieldEventHandler validateThisField) {
		final BirthEventView view = getView();
		final ComboBoxItem eventManagerName =  view.getEventManagerName();
		final ComboBoxItem eventManagementStatus = view.getEventManagerStatus();

		// Makes the event manager name required whenever the event management status field has a
		// value.
		ValidationHelper.addValidators(eventManagerName,
				new RequireFormValueIfOtherFormValueExistsValidator(eventManagementStatus));

		eventManagerName.addBlurHandler(validateThisField);
	}

	/**
	 * Set the validators on the event management status field.
	 */
	private void eventManagementSetValidators() {
		final BirthEventView view = getView();
		final ComboBoxItem eventManagerName = view.getEventManagerName();
		final ComboBoxItem eventManagementStatus = view.getEventManagerStatus();

		// The manager name is required only when a management status is present. It is therefore
		// re-validated whenever the status loses focus or changes.
		eventManagementStatus.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerName));
		eventManagementStatus.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerName));
	}

	private void dischargeDateTimeSetValidators() {
		getView().setDischargeDateAndTimeValidators();
	}

	private void admissionDateTimeSetValidators() {
		getView().setAdmissionDateAndTimeValidators();	
	}

	/**
	 * A helper method for creating event handlers for this presenter.
	 */
	private void setHandlers() {

		getView().addEventCaseChangedHandler(
				new BirthEventCaseChangedHandler(getView(), this));

		getView().addEventStatusChangedHandler(
				new BirthEventStatusChangedHandler(getView(), this));

		getView().addDeliveryTypeItem(
				new BirthEventDeliveryTypeChangedHandler(getView(), this));

		getView().addEventWeightMeasureChangedHandler(
				new BirthEventWeightMeasureChangedHandler(getView(), this));

		getView().addRelatedAdmissionChangedHandler(
				new BirthEventRelatedAdmissionChangedHandler(getView(), this));

		getView().addRelatedPrenatalEventChangedHandler(
				new BirthEventRelatedPrenatalEventChangedHandler(getView(), this));

		// The manager-change handler is attached only when the view provides a manager name item.
		if (getView().getEventManagerName() != null) {
			getView().addEventManagerNameItemChangedHandler(new BirthEventChangeManagerIdHandler(getView()));
		}

		getView().addEventManagementStatusChangedHandler(new BirthEventManagementStatusChangedHandler(this));

		final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get(
				"configSettings");

		// The discharge-date flag is read from the cached config settings only on the client.
		// Otherwise it keeps its default of false.
		if (GWT.isClient()) {

			final EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
			useDischargeDateInLOS = eventAppealConfig.getUseDischargeDateInLOS();
		}

		// handle hiding and rendering the close window when the cancel button is clicked
		getView().addCloseWindowCancelButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Cancelling the close window puts the status item back to the model's stored
				// status. This undoes the status selection that opened the window.
				getView().setEventManagerStatusItemValue(getModel().getEventMgmtStatus());
				getView().hideCloseEventWindow();
			}
		});

		// do the close activity when the continue button is clicked
		getView().addCloseWindowContinueButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// A new persister is built on each click and given the outer presenter, not the
				// handler.
				final BirthPersister persister = new BirthPersister(
						getView(), _presenter);
				persister.closeTheEvent();
			}
		});

		/*
		 *  handle recalculating the LOS if the user changes the admission or discharge date
		 */
		calculateLOS = new BirthEventLOSCalculationHandler(getView(),this);

		// These item lookups and handlers are attached only when running in the browser client.
		if (GWT.isClient()) {
                	getView().getAuthAdmissionDateItem().addChangedHandler(calculateLOS);
                	getView().getDischargeDateItem().addChangedHandler(calculateLOS);

                	getView().getBirthCountTextItem().addChangedHandler(new BirthCountChangedHandler(getView(), this));
                }

	}

	/**
	 * Run the request to get the profile information for the calling user.
	 *
	 * @param view  The View to use in the future for display and interaction.
	 * @param model The Data Transfer Object model.
	 */
	private void issueGetProfileRequest(final BirthEventView view,
			final BirthEventDTO model) {

		// A cached birth event profile avoids a server round trip. The request is issued only when
		// the cache has no entry.
		final BirthEventProfileDTO birthEventProfile =
				(BirthEventProfileDTO) CacheManager.getInstance().get("birthEventProfile");

		if (birthEventProfile == null) {
			final UserProfileDTO userProfile =
					(UserProfileDTO) CacheManager.getInstance().get("userProfile");
			final GetBirthEventProfileRequest request =
					new GetBirthEventProfileRequest(BirthEventPresenterProfileAsyncCallback.class.getName());
			// Requires a cached user profile. A null entry throws here.
			request.setCcmsId(userProfile.getUserId());
			request.setMemberId(_memberId);
			request.setMotherMemberId(model.getMotherMemberId());
			request.setBabyMemberId(model.getBabyMemberId());
			request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
			request.setSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());
			final ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			// The profile request carries only the birth-event view permission.
			securityPermissions.add(ActivityAbbreviationType.EVTBIRVW);
			request.setSecurityPermissions(securityPermissions);

			// The event sequence is sent only for an existing event. For a new event it is left
			// unset.
			if (model.getEventSeq() != null) {
				request.setEventSeq(model.getEventSeq());
			}
			BusinessServiceFactory.getEventBusinessService().execute(request, new BirthEventPresenterProfileAsyncCallback(
					this, view, request, true, false, BusinessServiceType.EVENT));
		} else {
			setProfile(birthEventProfile);
		}
	}

	/**
	 * Issue a request to refresh the event manager case list.
	 */
	@Override
	public void issueCaseListRefresh() {
		getView().refreshEventManagementCaseList();
	}
	
	/**
	 * Issue a request for the member's admission events so they can be chosen.
	 */
	@Override
	public void issueGetMemberAdmissionEventsListRequest() {
		final GetRelatedAdmissionEventsRequest request = 
				new GetRelatedAdmissionEventsRequest(GetMemberAssessmentEventsListAsyncCallback.class.getName());
		request.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
		// The admission events request is sent only on the client. The list stays null until
		// setMemberAdmissionEventsList is called.
		if (GWT.isClient()) {
			BusinessServiceFactory.getEventBusinessService().execute(request, 
					new GetMemberAssessmentEventsListAsyncCallback(_presenter, request, true, false, BusinessServiceType.EVENT));
		}
	}

	/**
	 * Set the list of Admission Event possibilities for the birth record.
	 *
	 * @param admissionEventsList The list of possibilities.
	 */
	@Override
	public void setMemberAdmissionEventsList(
			final ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList) {
		_memberAdmissionEventsList = admissionEventsList;
		getView().setMemberAdmissionEventsListToItem(admissionEventsList);
	}

	/**
	 * Get the list of Admission Event possibilities for the birth record.
	 *
	 */
	@Override
	public ArrayList<RelatedAdmissionEventLookupDTO> getMemberAdmissionEventsList() {
		return _memberAdmissionEventsList;
	}

	/**
	 * Issue a request to get the temporary member id.
	 */
	@Override
	public void issueGetTemporaryMemberIdRequest() {
		final GetTemporaryMemberIdRequest request = new GetTemporaryMemberIdRequest(
				GetTemporaryMemberIdAsyncCallback.class.getName());
		request.setMotherMemberId(_presenter.getMemberId());
		if (GWT.isClient()) {
			BusinessServiceFactory.getEventBusinessService().execute(request,
				new GetTemporaryMemberIdAsyncCallback(_presenter,
					_presenter.getView(), request, true, false, BusinessServiceType.EVENT));
		}
	}

	/**
	 * Set the baby id into the view.
	 * @param temporaryMemberid The baby id to set.
	 */
	@Override
	public void setTemporaryMemberid(final String temporaryMemberid){
		// The view's id is set to the temporary baby member id.
		getView().setId(temporaryMemberid);

		// This replaces any existing baby case datasource. The new one is filtered to open cases
		// only.
		_babiesCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(),
														getEventBus(),
														temporaryMemberid,
														true);
		_babiesCasesDS.setFilterByOpenCases();

	}

	/**
	 * Setter for the BirthEventProfileDTO profile.
	 *
	 * @param profile The Birth Event Profile DTO.
	 */
	@Override
	public void setProfile(final BirthEventProfileDTO profile) {
		_profile = profile;
		setProfileToView(profile);
		// Model values are loaded into the view only for an existing event, meaning one with a
		// non-null event sequence.
		if (getModel().getEventSeq() != null) {
			loadModelToView();
		}

		if (getModel() != null && getModel().getEventSeq() != null) {
			// An existing event locked by another user opens in ADDITIONS mode, otherwise in VIEW
			// mode; a new event opens in CREATE mode. This check needs a cached user profile,
			// because a null CCMS id makes Integer.parseInt throw.
			if (getModel().isLockedByAnotherUser(
					Integer.parseInt(getCcmsId()))) {
				getView().setViewMode(ViewModeType.ADDITIONS);
			} else {
				getView().setViewMode(ViewModeType.VIEW);
			}
		} else {
			getView().setViewMode(ViewModeType.CREATE);
		}

		// The view is rendered only after the mode is set, so it renders in the final mode.
		getView().render();
	}

	/**
	 * Sets additional values that are needed by the Birth View which come from the
	 * profile attached to the Presenter.
	 *
	 * @param profile The Birth Profile.
	 */
	private void setProfileToView(final BirthEventProfileDTO profile) {
		final UserProfileDTO userProfile =
				(UserProfileDTO) CacheManager.getInstance().get("userProfile");

		if (GWT.isClient()) {
			// The user id is pushed to the view only on the client. Outside the client, the cached
			// user profile is not read.
			getView().setUserId(userProfile.getUserId().toString());
		}

		// Sets the mother's last name from the member tab. loadModelToView may later overwrite it
		// with the event's last name.
		getView().setLastNameItemValue(getMember().getLastName());

		getView().setProfileToView(profile);
		getView().setCloseReasonList(profile.getCloseReasonList());
	}

	/**
	 * Destroys a view.
	 */
	@Override
	public void destroyView() {
		// Destroying the view only releases the event's locks.
		removeLocks();
	}


	/**
	 * Hides the view.
	 */
	@Override
	public void hideView() {
		getView().hide();
	}

	/**
	 * Shows the view.
	 */
	@Override
	public void showView() {
		getView().show();
	}

	/**
	 * Renders the view.
	 */
	@Override
	public void renderView() {
		getView().render();
	}

	/**
	 * Provides the automation Id for the presenter.
	 *
	 * @return The automation id prefix for the presenter.
	 */
	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	/**
	 * Gets the EventManagerList from the profile for using it during case change.
	 *
	 * @return The list of EventManagerLookupDTOs.
	 */
	@Override
	public ArrayList<EventManagerLookupDTO> getEventManagerListForCaseChange() {
		return _profile.getEventManagerList();
	}

	/**
	 * Gets the list of event status reasons from the profile for use during the
	 * save effort.
	 *
	 * @return The list of event status reasons from the profile.
	 */
	@Override
	public ArrayList<EventStatusReasonLookupDTO> getStatusReasonList() {
		return _profile.getStatusReasonList();
	}

	/**
	 * Sets the save action type for an active save event.
	 *
	 * @param saveActionType The type of save actions being requested.
	 *                       We are talking about CREATE, UPDATE and DELETE here.
	 */
	@Override
	public void setSaveActionType(final SaveActionType saveActionType) {
		_saveActionType = saveActionType;
	}

	/**
	 * Getter for _saveActionType.
	 *
	 * @return The current save action type.
	 */
	@Override
	public SaveActionType getSaveActionType() {
		return _saveActionType;
	}

	/**
	 * Examines the current view's event management status item value.
	 *
	 * @return Does it represent disabled?
	 */
	@Override
	public Boolean statusRepresentsDisabled() {
		// A null status item value counts as not disabled.
		final String status = getView().getEventManagerStatusItemValue();
		if (status != null) {
			return ValueHelper.eventManagementStatusIndicatesDeactivated(
					status, _profile.getEventManagementStatusList());
		}
		return false;
	}

	/**
	 * Examines the current view's event management status item value.
	 *
	 * @return Does it represent closed?
	 */
	@Override
	public Boolean statusRepresentsClosed() {
		// A null status item value counts as not closed.
		final String status = getView().getEventManagerStatusItemValue();
		if (status != null) {
			return ValueHelper.eventManagementStatusIndicatesClosed(
					status, _profile.getEventManagementStatusList());
		}
		return false;
	}

	/**
	 * Gets the member for the containing member tab.
	 *
	 * @return The member for this presenter.
	 */
	@Override
	public MemberDTO getMember() {
		return _memberTabPresenter.getModel();
	}

	/**
	 * Maps the contents of this presenter's model object ('BirthEventDTO') to the underlying
	 * view's controls.
	 */
	@Override
	public void loadModelToView() {
		final BirthEventDTO event = getModel();

		loadModelToViewEventManagementSection(event);
		loadModelToViewDeliverySection(event);
		loadModelToViewPrenatalSection(event);
		loadModelToViewAdmissionSection(event);
		loadModelToViewProvidersSection(event);
		loadModelToViewCommentSection(event);
		loadModelToViewBabyDetailsSection(event);
		loadModelToViewBabyDetailsBar(event);
		loadModelToViewMemberReview(event);

		// If the screens have user-defined fields, build the structures needed to add them.
		if (getModel().getUserDefinedFields() != null && !getModel().getUserDefinedFields().isEmpty()) {
			final MapBasedDTO values = new MapBasedDTO();
			final List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

			for (final FieldDTO<?> field : getModel().getUserDefinedFields().keySet()) {
				if (getModel().getUserDefinedFields().get(field) != null) {
					fields.add(field);
					// Each non-null value is cast to FieldValue, and its inner value is stored
					// under the field's name.
					final Serializable value = ((FieldValue) getModel().getUserDefinedFields().get(field)).getValue();
					values.setFieldValue(field.getName(), value);
				}
			}
			getView().setUserDefinedFields(fields, values);
		}
	}

	private void loadModelToViewMemberReview(final BirthEventDTO event) {
		// A null event is only logged. No review tab is added.
		if (event == null) {
			GwtLogger.debug("NO BirthEventDTO in loadModelToViewMemberReview");
		} else {
			if (event.getHasReviewRequest()) {
				getView().addReviewRequestsTab();
			}
		}
	}

	/**
	 * Getter for _memberTabPresenter.
	 *
	 * @return The _memberTabPresenter.
	 */
	@Override
	public MemberTabPresenter getMemberTabPresenter() {
		return _memberTabPresenter;
	}

	/**
	 * Getter for _model.getEventSeq()
	 *
	 * @return The event seq or 0 if the model is null.
	 */
	@Override
	public Integer getEventSeq() {
		// Returns 0 only when there is no model. A model without a sequence still returns null.
		if (getModel() != null) {
			return getModel().getEventSeq();
		} else {
			return 0;
		}
	}

	/**
	 * Getter for _model.getCaseSeq()
	 *
	 * @return The case seq or 0 if the model is null.
	 */
	@Override
	public Integer getCaseSeq() {
		// Returns 0 only when there is no model. A model without a case sequence still returns
		// null.
		if (getModel() != null) {
			return getModel().getCaseSeq();
		} else {
			return 0;
		}
	}

	/**
	 * Sets the values on the Event Management section controls.
	 *
	 * @param event An BirthEventDTO pulled from the _model data member.
	 */
	private void loadModelToViewEventManagementSection(final BirthEventDTO event) {

		// The original and new manager ids start out equal, so a later manager change can be
		// detected against the original. Without a manager, all four values are cleared.
		if (event.getEventManagerCcmsId() != null) {
			getView().setEventManagerNameItemValue(event.getEventManagerCcmsId().toString());
			getView().setOriginalEventManagerId(event.getEventManagerCcmsId());
			getView().setOriginalEventManagerName(event.getEventManagerName());
			getView().setNewEventManagerId(event.getEventManagerCcmsId());
		} else {
			getView().setEventManagerNameItemValue(null);
			getView().setOriginalEventManagerId(null);
			getView().setOriginalEventManagerName(null);
			getView().setNewEventManagerId(null);
		}

		if (event.getEventMgmtStatus() != null) {
			getView().setEventManagerStatusItemValue(event.getEventMgmtStatus());
		}

		// A case value of -99 is not written to the item. The item is left as it was.
		if (event.getEventManagerCase() != null && event.getEventManagerCase() != Constants.SYSTEM_CASE_SEQ) {
			getView().setEventManagerCaseItemValue(event.getEventManagerCase().toString());
		}

		if (event.getCreatedBy() != null) {
			getView().setCreatedBy(event.getCreatedBy());
		}

		if (event.getIcu() != null) {
			getView().setIcuItemValue(event.getIcu());
		}

		// The close reason description is shown only when a close reason code is present.
		if (event.getCloseReason() != null) {
			getView().setCloseReason(event.getCloseReasonDesc());
		}

		// An event with no close date has its close fields hidden.
		if (event.getDateClosed() != null) {
			getView().setCloseDate(CalendarUtil.convertDateToMMddyyyyString(event.getDateClosed()));
		} else {
			getView().hideCloseEventFields();
		}
	}

	/**
	 * Sets the values on the Delivery section controls.
	 *
	 * @param event An BirthEventDTO pulled from the _model data member.
	 */
	private void loadModelToViewDeliverySection(final BirthEventDTO event) {

		if (event.getDeliveryType() != null) {
			getView().setDeliveryTypeItemValue(event.getDeliveryType());
		}

		if (event.getBirthCount() != null) {
			getView().setBirthCountTextItemValue(event.getBirthCount().toString());
		}

		if (event.getGestationAge() != null) {
			getView().setGestationAgeTextItemValue(event.getGestationAge().toString());
		}

		if (event.getLacerationType() != null) {
			getView().setLacerationTypeItemValue(event.getLacerationType());
		}

		if (event.getCaesareanReason() != null) {
			getView().setCaesareanReasonItemValue(event.getCaesareanReason());
		}

		if (event.getUserBirth5() != null) {
			getView().setUserBirth5ItemValue(event.getUserBirth5());
		}

		if (event.getUserBirthNote3() != null) {
			getView().setUserBirthNote3ItemValue(event.getUserBirthNote3());
		}

		if (event.getDeliveryInformationStatus() != null) {
			getView().setDeliveryInformationStatusItemValue(event.getDeliveryInformationStatus());
		}

		if (event.getDeliveryInformationStatusReason() != null) {
			getView().setDeliveryInformationStatusReasonItemValue(event.getDeliveryInformationStatusReason());
		}

		if (event.getRecordedDate() != null) {
			getView().setRecordedDateTextItemValue(CalendarUtil.convertDateToMMddyyyyString(event.getRecordedDate()));
		}
	}

	/**
	 * Sets the values on the Prenatal section controls.
	 *
	 * @param event An BirthEventDTO pulled from the _model data member.
	 */
	private void loadModelToViewPrenatalSection(final BirthEventDTO event) {
		// Dates arrive as MMddyyyy strings and are parsed to Date before being set. Empty or null
		// strings leave the item untouched.
		if (StringUtil.isNotEmpty(event.getFirstPrenatalVisitDateAsString())) {
			getView().setFirstPrenatalVisitDateItemValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getFirstPrenatalVisitDateAsString()));
		}

		if (event.getPrenatalCare() != null) {
			getView().setPrenatalCareItemValue(event.getPrenatalCare());
		}

		if (StringUtil.isNotEmpty(event.getLastMenstrualDateAsString())) {
			getView().setLastMenstrualDateItemValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getLastMenstrualDateAsString()));
		}

		if (StringUtil.isNotEmpty(event.getEDCDateAsString())) {
			getView().setEDCDateItemValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getEDCDateAsString()));
		}

		if (StringUtil.isNotEmpty(event.getFirstPostPartumDateAsString())) {
			getView().setFirstPostPartumDateItemValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getFirstPostPartumDateAsString()));
		}

		if (event.getUserBirthCare() != null) {
			getView().setUserBirthCareItemValue(event.getUserBirthCare());
		}

		// Linking a prenatal event locks the fields it supplies; without a link those fields are
		// unlocked.
		if (event.getRelatedPrenatalEvent() != null) {
			getView().setRelatedPrenatalEventValue(String.valueOf(event.getRelatedPrenatalEvent()));
			getView().lockRelatedPrenatalEventAssignedFields();
		} else {
			getView().unlockRelatedPrenatalEventAssignedFields();
		}
	}

	/**
	 * Sets the values on the Admission section controls.
	 *
	 * @param event An BirthEventDTO pulled from the _model data member.
	 */
	private void loadModelToViewAdmissionSection(final BirthEventDTO event) {
		// Admission comes as one date-time string that is split into a date item and a time item.
		// A time of "12:00am" is not written to the time item, but the date part is set either
		// way.
		if (StringUtil.isNotEmpty(event.getAuthAdmissionDateAndTimeAsString())) {
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getAuthAdmissionDateAndTimeAsString());
			if (!(timePartAsString.equals("12:00am"))){
			   getView().setAuthAdmissionTimeItemValue(timePartAsString);
			}
			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getAuthAdmissionDateAndTimeAsString());
			getView().setAuthAdmissionDateItemValue(datePartAsDate);
		}

		// The discharge date and time follow the same split as admission. A "12:00am" time leaves
		// the discharge time item unset.
		if (StringUtil.isNotEmpty(event.getDischargeDateAndTimeAsString())) {
		    String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getDischargeDateAndTimeAsString());
			if (!(timePartAsString.equals("12:00am"))){
			   getView().setDischargeTimeItemValue(timePartAsString);
			}
			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getDischargeDateAndTimeAsString()) ;
			getView().setDischargeDateItemValue(datePartAsDate);
		}

		if (event.getLengthOfStay() != null) {
			getView().setLengthOfStayItemValue(event.getLengthOfStay().toString());
		}

		if (event.getRelatedAdmission() != null) {
			getView().setRelatedAdmissionItemValue(event.getRelatedAdmission().toString());
		}
	}

	/**
	 * Sets the values on the Providers section controls.
	 *
	 * @param event An BirthEventDTO pulled from the _model data member.
	 */
	private void loadModelToViewProvidersSection(final BirthEventDTO event) {
		if (event.getAdmittingProvider() != null) {
			getView().setAdmittingProviderItemValue(event.getAdmittingProvider());
		}

		if (event.getDeliveryProvider() != null) {
			getView().setDeliveryProviderItemValue(event.getDeliveryProvider());
		}

		if (event.getObProvider() != null) {
			getView().setObProviderItemValue(event.getObProvider());
		}
	}

	/**
	 * Sets the values on the Comments section controls.
	 *
	 * @param event An BirthEventDTO pulled from the _model data member.
	 */
	private void loadModelToViewCommentSection(final BirthEventDTO event) {
		// Comments are set even when null, which clears the item.
		getView().setBirthCommentsValue(event.getBirthComments());
	}

	/**
	 * Sets the values on the Baby Details section.
	 *
	 * @param event the BirthEventDTO from which to pull information
	 */
	private void loadModelToViewBabyDetailsSection(final BirthEventDTO event) {
		// The baby member id is set on the view unconditionally, including null.
		getView().setId(event.getBabyMemberId());

		// A case value of -99 is not written to the case item.
		if (event.getCases() != null && event.getCases() != Constants.SYSTEM_CASE_SEQ) {
			getView().setCaseItemValue(event.getCases().toString());
		}

		if (event.getGender() != null) {
			getView().setGenderSelectItemValue(event.getGender());
		}

		// The name items are always set, so null names clear them.
		getView().setFirstNameItemValue(event.getFirstName());
		getView().setMiddleNameItemValue(event.getMiddleName());
		getView().setLastNameItemValue(event.getLastName());

		if (event.getPediatricProvider() != null) {
			getView().setPediatricProviderItem(event.getPediatricProvider());
		}

		if (event.getApgar1Minute() != null) {
			getView().setApgar1MinuteItem(event.getApgar1Minute().toString());
		}

		if (event.getApgar5Minute() != null) {
			getView().setApgar5MinuteItem(event.getApgar5Minute().toString());
		}

		if (event.getUserBirthNote1() != null) {
			getView().setUserBirthNote1ItemValue(event.getUserBirthNote1());
		}

		// The birth date and time string is split like the admission one. A "12:00am" time leaves
		// the time of birth item unset.
		if (!StringUtil.isEmpty(event.getBirthDateAndTimeAsString())) {
			String timePartAsString =
					CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getBirthDateAndTimeAsString());
			if (!(timePartAsString.equals("12:00am"))) {
				getView().setTimeofBirthTimeItemValue(timePartAsString);
			}
			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getBirthDateAndTimeAsString());
			getView().setDateofBirthDateItemValue(datePartAsDate);
		}
		// The stored weight is always in grams. The displayed weight below depends on the measure
		// item.
		if (event.getWeightItem() != null) {
			//Sets value in hidden grams field for calculation purposes.
			getView().setWeightGramsHiddenItemValue(event.getWeightItem().toString());
		}

		if (event.getMeasureItem() != null) {
			getView().setMeasureItemValue(event.getMeasureItem());

			// The branch is chosen from the view's measure value after it has been set from the
			// event.
			if ("Grams".equals(getView().getMeasureItemValue())) {

				// If the measurement is grams use the weight directly from the database
				if (event.getWeightItem() != null) {
					getView().setWeightItemValue(
							FormattingHelper.displayDecimalStringInGramsOrPounds(
									FormattingHelper.formatDoubleWIthThreeDecimalPoints(event.getWeightItem()),
									getView().getMeasureItemValue()));
				}
			} else if ("Lbs.".equals(getView().getMeasureItemValue())) {

				// If the measurement is lbs/ozs we need to convert the original grams
				BigDecimal weightInGrams = event.getWeightItem();
				// Grams are converted to pounds by multiplying by 0.0022046. For example, 3000 g
				// gives 6.6138 lbs, which is formatted to three decimals as 6.614.
				BigDecimal poundGramConversion = new BigDecimal(0.0022046);

				BigDecimal weightInPounds = null;

				if (weightInGrams != null) {
					weightInPounds = weightInGrams.multiply(poundGramConversion);
				}

				if (weightInPounds != null) {
					getView().setWeightItemValue(
							FormattingHelper.displayDecimalStringInGramsOrPounds(
									FormattingHelper.formatDoubleWIthThreeDecimalPoints(weightInPounds),
									getView().getMeasureItemValue()));
				}
			} else {

				// don't know what the unit of measurement was, set value directly from database
				if (event.getWeightItem() != null) {
					getView().setWeightItemValue(
							FormattingHelper.displayDecimalStringInGramsOrPounds(
									FormattingHelper.formatDoubleWIthThreeDecimalPoints(event.getWeightItem()),
									getView().getMeasureItemValue()));
				}
			}
		} else {

			// don't know the unit of measurement, set value directly from database
			if (event.getWeightItem() != null) {
				getView().setWeightItemValue(
						FormattingHelper.displayDecimalStringInGramsOrPounds(
								FormattingHelper.formatDoubleWIthThreeDecimalPoints(event.getWeightItem()),
								getView().getMeasureItemValue()));
			}
		}

		if (event.getBirthOrder1Item() != null) {
			getView().setBirthOrder1ItemValue(event.getBirthOrder1Item().toString());
		}

		// The second birth order item is filled from the birth count. For example, twins with
		// birth order 1 show 1 and 2.
		if (event.getBirthCount() != null) {
			getView().setBirthOrder2ItemValue(event.getBirthCount().toString());
		}

	}

	/**
	 * Sets the values on the Baby Details bar.
	 *
	 * @param event the BirthEventDTO from which to pull information
	 */
	private void loadModelToViewBabyDetailsBar(final BirthEventDTO event) {
		if (event.getBirthType() != null) {
			getView().setBirthTypeItemValue(event.getBirthType());
		}

		if (event.getCareLevel() != null) {
			getView().setCareLevelItemValue(event.getCareLevel());
		}

		if (event.getUserBirth2() != null) {
			getView().setUserBirth2ItemValue(event.getUserBirth2());
		}

		if (event.getFeedingType() != null) {
			getView().setFeedingTypeItemValue(event.getFeedingType());
		}

		if (event.getBilliRubinLevel() != null) {
			getView().setBilliRubinLevelItemValue(event.getBilliRubinLevel().toString());
		}

		if (event.getUserBirth3() != null) {
			getView().setUserBirth3ItemValue(event.getUserBirth3());
		}

		if (event.getUserBirth4() != null) {
			getView().setUserBirth4ItemValue(event.getUserBirth4());
		}

		if (event.getUserBirthNote2() != null) {
			getView().setUserBirthNote2ItemValue(event.getUserBirthNote2());
		}
	}

	/**
	 * Gets the datasource used for capturing the member reviews.
	 *
	 * @return the MemberReviewDS
	 */
	@Override
	public MemberReviewDS getReviewRequestDataSource() {
		return _reviewDS;
	}

	@Override
	public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onSelectReviewRequestAction(reviewRecord);
	}

	@Override
	public void onCompleteReviewRequestAction(MemberReviewRecord reviewRecord) {
		// Completing and forwarding reviews are delegated to the member tab presenter.
		_memberTabPresenter.onCompleteReviewRequestAction(reviewRecord);
	}

	@Override
	public void onForwardReviewRequestAction(MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onForwardReviewRequestAction(reviewRecord);
	}

	@Override
	public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord) {
		// Deleting a review only refreshes this view's review grid.
		getView().refreshReviewListGrid();
	}

	@Override
	public void onReviewCompleted(ReviewCompletedEvent event) {
		getView().refreshReviewListGrid();
	}

	@Override
	public void onReviewRequested(ReviewRequestedEvent event) {
		// The grid refreshes for birth reviews that belong to this event, or to any birth review
		// when this event has no sequence yet.
		if (event != null && event.getReviewType().equals(ReviewRequestType.ReviewType.BIRTH_REVIEW.getCode()) &&
				(getModel().getEventSeq() == null || getModel().getEventSeq().intValue() == event.getReviewTypesItemSeq())) {
			getView().refreshReviewListGrid();
		}
		getView().refreshReviewListGrid();
	}

	/**
	 * Helper method to set Member Providers field default participating filter.
	 */
	@Override
	public void setDefaultParticipatingOnly() {
		// Requires config settings to be cached. The participating-only default comes from the
		// provider configuration's providers-in-plan setting.
		final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		final ProviderConfigurationDTO dto = configSettings.getProviderConfiguration();
		getView().setDefaultParticipatingOnly(dto.getProvidersInPlan());
	}

	/**
	 * Gets the datasource used for gathering related prenatal events.
	 *
	 * @return the RelatedPrenatalEventsDS
	 */
	@Override
	public RelatedPrenatalEventsDS getRelatedPrenatalEventsDS() {
		return _relatedPrenatalEventsDS;
	}

	@Override
	public EventType getEventType() {
		return EventType.BIRTH;
	}

	@Override
	public String getEventDescription() {
		return getModel().getEventDescription();
	}

	@Override
	public boolean useDischargeDateInLOS() {
		return useDischargeDateInLOS;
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
