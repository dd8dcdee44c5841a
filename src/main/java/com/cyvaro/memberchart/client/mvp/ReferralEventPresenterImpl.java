/*
 * Drives the referral event screen: it fills the view from a referral event model and a screen
 * profile, and it sends status changes back to the event business service. The constructor sets up
 * the view, permission flags and data sources. It then asks the member business service for the
 * member's coverage list and hands this presenter to that callback. continueInitialization does
 * the rest once coverage is retrieved: it loads the profile, requests related admission events,
 * and registers handlers, labels, validators and required fields. setProfile pushes profile lists
 * and then model values into the view, and picks the view mode from the lock and read-only flags.
 * Reopen, deactivate and reactivate write view values into the shared model before sending an
 * UpdateReferralEventRequest.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventProfilePresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.data.FacilitySuggestionDS;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.data.ProviderSuggestionDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.SaveSuccessEventHandler;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ProviderDetailsClickHandler;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.ValidRelativeDateValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.ProviderUtil;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.UpdateReferralEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.GetMemberAssessmentEventsListAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberCoverageListForReferralAsyncCallback;
import com.cyvaro.memberchart.client.callback.ReferralEventPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.ReopenReferralEventAsyncCallback;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventGetMemberCoverageListStartDateChangedHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.ReferralInformationStatusChangedHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.LineItemConstants;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEvent;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Implements the ReferralEventPresenter interface and contains all logic for managing the ReferralEvent
 * screen.
 *
 */
public class ReferralEventPresenterImpl extends
        AbstractEventProfilePresenter<ReferralEventView, ReferralEventDTO, ReferralEventProfileDTO> implements
        ReferralEventPresenter, SaveSuccessEventHandler, MemberAppealTabManagement, AppealSavedHandler, MemberReviewTabManagement, ReviewRequestedHandler {

    /**
     * Screen key used to look up this screen's custom labels, its custom required fields and its
     * required-at-closing fields; the closing list also merges in the line-item screen's fields.
     */
    private static final ScreenType SCREEN_TYPE = ScreenType.REFERRAL_EVENT;

    /**
     * Parent presenter for the member tab. It supplies the member model (security property, PCP),
     * the member id used by the cases data source, and the targets for appeal and review actions.
     */
    private final MemberTabPresenter _memberTabPresenter;
    private FacilitySuggestionDS _facilitySuggestionDS;
    private ProviderSuggestionDS _providerSuggestionDS;
    private CodeDescSuggestionDS _diagnosisCodeSuggestionDS;
    private CodeDescSuggestionDS _referralDsmSuggestionDS;
    private CodeDescSuggestionDS _outOfNetworkReasonDS;
    private MemberSummaryCasePortletDS _memberCasesDS;
    /**
     * Stays null until setMemberCoverageList is called, so validateMemberCoverageForReopen must
     * not run before the coverage list has been set.
     */
    private ArrayList<MemberCoverageLookupDTO> _memberCoverageList = null;
    private MemberAppealDS _appealDS;
    private MemberReviewDS _reviewDS;

    /**
     * Taken from the filter's field. It is passed to Integer.parseInt for the profile request, the
     * lock check and the update request, so it must hold a numeric string or those calls throw
     * NumberFormatException.
     */
    private final String _userId;
    /**
     * Only assigned in setProfile, and only for an existing event (one with an event sequence);
     * for a new event getUserName returns null.
     */
    private String _userName;
    private String _memberId;
    /**
     * Starts as CREATE and changes only through setSaveActionType.
     */
    private SaveActionType _saveActionType = SaveActionType.CREATE;
    /**
     * Points at this instance; requests and callbacks read the member id and CCMS id through it.
     */
    private ReferralEventPresenterImpl _presenter = null;
    private ReferralEventView _view = null;
    /**
     * Starts at 0, so a new event reports sequence 0. setEventSeq and setModel overwrite it from
     * the model, and setModel copies the model's value even when that value is null.
     */
    private Integer _referralEventSeq = 0;
    private final DataSourceFactory _dataSourceFactory;

    /**
     * Kept in a field so the same start-date handler instance stays reachable after setHandlers
     * registers it.
     */
    private ReferralEventGetMemberCoverageListStartDateChangedHandler getMemberCoverageListStartDateChangedHandler;

    /**
     * Set from outside through setIsClosing and read back through isClosing; nothing in this class
     * changes it on its own.
     */
    private boolean _isClosing = false;

    /**
     * Constructor method.
     *
     * @param eventBus Event bus which facilities intramodule messaging.
     * @param view View to be rendered by the presenter.
     * @param model Model to be loaded into the view.
     * @param dataSourceFactory Application wide data source factory.
     * @param filter Criteria used to load model into view.
     * @param memberTabPresenter Parent presenter.
     */
    public ReferralEventPresenterImpl(EventBus eventBus, ReferralEventView view, ReferralEventDTO model,
            DataSourceFactory dataSourceFactory, Filter filter, ReferralEventProfileDTO profile,
            MemberTabPresenter memberTabPresenter,  boolean editMode) {
        // The superclass stores the view and model before any getView() or getModel() call below
        // runs.
        super(eventBus, view, model, dataSourceFactory, filter);

        _presenter = this;
        _view = view;
        _profile = profile;
        _memberTabPresenter = memberTabPresenter;
        // The filter's field carries the user's CCMS id and its value carries the member id.
        _userId = filter.getField();
        _memberId = filter.getValue();
        _dataSourceFactory = dataSourceFactory;

        // Registered first, so view code triggered by the later setup steps can already reach this
        // presenter.
        getView().setPresenter(this);

        // Runs after the super call has stored the model, because it reads the event sequence from
        // getModel().
        setEventSeq();
        setPermissionsToView();
        // Must follow the assignment of _memberId, because the facility suggestion data source is
        // created with getMemberId().
        initializeDataSources();
        
        // The request is built even outside a client; only sending it is skipped.
        GetMemberCoverageListRequest coverageRequest = getMemberCoverageRequest(GetMemberCoverageListForReferralAsyncCallback.class.getName());
        // When GWT.isClient() is false (not running as compiled browser code), the constructor
        // stops here, so no coverage call is made and continueInitialization is not started from
        // here.
        if (!GWT.isClient()){
        	return;
        }
        // The callback gets the model, filter, view, profile and this presenter, so it has
        // everything continueInitialization needs once coverage comes back.
        BusinessServiceFactory.getMemberBusinessService().execute(coverageRequest, new GetMemberCoverageListForReferralAsyncCallback(
				model, filter, view,profile, this, coverageRequest, true, false, BusinessServiceType.EVENT));
        
       
    }
    
    /**
     * Continue presenter initialization after member coverage list is retrieved
     */
    @Override
    public void continueInitialization(ReferralEventView view, ReferralEventDTO model, Filter filter, ReferralEventProfileDTO profile){
    	// The view is laid out and put into PROCESSING mode; a final mode is chosen later, in
    	// setProfileToView and setProfile, once a profile is available.
    	getView().layout();
        getView().setViewMode(ViewModeType.PROCESSING);
        // A null profile means one has to be found in the cache or requested from the server; a
        // profile that was passed in is applied at once.
        if (profile == null) {
             issueGetProfileRequest(view, model, filter);
         } else {
             setProfile(profile);
         }
         // Sent whether or not the profile is already known, so the related admission dropdown can
         // fill in parallel.
         issueGetMemberAdmissionEventsListRequest();
         
        // Handlers are added to the application-wide event bus from Application, not to the one
        // given to the constructor.
        setEventHandlers(Application.getInstance().getEventBus());
        // These setup calls read view items such as the start date, the event manager and the
        // status, so the view must already be laid out by the call at the top of this method.
        setHandlers();
        setCustomLabels();
        setValidators();
        setRequiredFields();
        setRequiredFieldsAtClosing();
        setDefaultParticipatingOnly();
    }

    /**
     * This method constructs request that will be sent to BE
     *
     * @param asyncCallbackId - string id used to identify callback
     * @return coverageRequest - composed request.
     */
    private GetMemberCoverageListRequest getMemberCoverageRequest(String asyncCallbackId) {
    	// The request carries the member id and, when a model exists, the model's event sequence;
    	// for a new event that sequence may be null.
    	GetMemberCoverageListRequest request = new GetMemberCoverageListRequest(asyncCallbackId);

    	request.setMemberId(_presenter.getMemberId());
    	if (getModel()!=null){
    		request.setEventSeq(getModel().getEventSeq());
    	}
    	return request;
    }

    /**
     * Copies the model's sequence only when it is non-null, so a new event keeps the initial value
     * 0.
     */
    private void setEventSeq() {
        if (getModel().getEventSeq() != null) {
            _referralEventSeq = getModel().getEventSeq();
        }
    }

    private void setEventHandlers(EventBus eventBus) {
        // Handler registration is keyed by the view's automation id, so the handlers are removed together with the view.
        HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
        // Every registration made below is filed under this one key.
        String key = getView().getAutomationID();
        // AppealSavedEvent and ReviewRequestedEvent are registered here; onSuccess receives
        // nothing from this registration.
        handlerRegistrationManager.addRegistration(key, eventBus.addHandler(AppealSavedEvent.getType(), this));
        // Both registrations pass this presenter, so onAppealSaved and onReviewRequested receive
        // events from every publisher on that bus and must filter them for this member and event.
        handlerRegistrationManager.addRegistration(key, eventBus.addHandler(ReviewRequestedEvent.getType(), this));
    }

    /**
     * Each flag comes from checking the user's allowed activities. Edit-referral uses an
     * ActionModeType, while the other six use activity abbreviations.
     */
    private void setPermissionsToView() {
        getView().setAllowEditReferral(ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_EDIT_REFERRAL));
        getView().setUserCanCreateNotes(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
        getView().setUserCanAddReminders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
        getView().setUserCanCreateAppeals(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD));
        getView().setUserCanReopenEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREOPEN));
        getView().setUserCanEditEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFEDT));
        getView().setUserCanEditSavings(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED));
    }

    /**
     * Only the appeal, facility, provider and cases data sources are handed to the view with
     * addManagedItem. The diagnosis, DSM, out-of-network reason and review data sources are only
     * stored in fields and exposed through getters.
     */
    private void initializeDataSources() {
        _appealDS = new MemberAppealDS(BusinessServiceFactory.getAppealBusinessService(), getEventBus());
        getView().addManagedItem(_appealDS);
        // The facility suggestions are scoped to the current member id, which is why _memberId has
        // to be set before this method runs.
        _facilitySuggestionDS = new FacilitySuggestionDS(BusinessServiceFactory.getProvFacBusinessService(),
				getEventBus(), getMemberId());
        getView().addManagedItem(_facilitySuggestionDS);
        _providerSuggestionDS = new ProviderSuggestionDS(BusinessServiceFactory.getProvFacBusinessService(),
				getEventBus());
        getView().addManagedItem(_providerSuggestionDS);
        _diagnosisCodeSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(),
				getEventBus(), "DIAGNOSIS_CODE");
        _referralDsmSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(),
				getEventBus(), "DSM_CODE");
        _outOfNetworkReasonDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(),
				getEventBus(), "OUT_OF_NETWORK_REASON", true);
        _reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), getEventBus());
        
        // The cases data source takes its member id from the parent tab presenter, not from
        // _memberId.
        _memberCasesDS = 
                new MemberSummaryCasePortletDS(
                        BusinessServiceFactory.getMemberBusinessService(), 
                        getEventBus(),
                        getMemberTabPresenter().getMemberId(),
                        true);
        getView().addManagedItem(_memberCasesDS);
       }
    
    /**
     * Set the participating provider / facility as default
     */
    @Override
    public void setDefaultParticipatingOnly() {
        // Reads the cached "configSettings" entry and expects it to hold both a provider and a
        // facility configuration; if any of them is missing, this throws a NullPointerException.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

        ProviderConfigurationDTO dtoProv = configSettings.getProviderConfiguration();
        getView().setDefaultParticipatingProviderOnly(dtoProv.getProvidersInPlan());

        FacilityConfigurationDTO dtoFac = configSettings.getFacilityConfiguration();
        getView().setDefaultParticipatingFacilityOnly(dtoFac.getFacilitiesInPlan());
    }

    /**
     * {@inheritDoc}
     * <p>
     * Set required fields for referral event.
     */
    @Override
    public void setRequiredFields() {
        // Only delegates to the superclass; the override exists to hold the Javadoc for this
        // screen.
        super.setRequiredFields();
    }

    private void issueGetProfileRequest(ReferralEventView view, ReferralEventDTO model, Filter filter) {
        // A profile already in the cache is applied right away and no server call is made. Only a
        // cache miss sends a request.
        ReferralEventProfileDTO referralEventProfile = (ReferralEventProfileDTO) CacheManager.getInstance().get(
				"referralEventProfile");

        if (referralEventProfile == null) {
            GetReferralEventProfileRequest request = new GetReferralEventProfileRequest(ReferralEventPresenterProfileAsyncCallback.class.getName());
            // The profile request is scoped to the user, the member, the member-level security
            // setting and the parent member's security property.
            request.setCcmsId(Integer.parseInt(_userId));
            request.setMemberId(_memberId);
            request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
            request.setSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());
            ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
            // Asks for the view-referral-event permission (EVTREFVW) alongside the profile.
            securityPermissions.add(ActivityAbbreviationType.EVTREFVW);
            request.setSecurityPermissions(securityPermissions);
            // The event sequence is sent only for an existing event; a new event's request leaves
            // it unset.
            if (model.getEventSeq() != null) {
                request.setEventSeq(model.getEventSeq());
            }
            BusinessServiceFactory.getEventBusinessService()
                    .execute(
                            request,
                            new ReferralEventPresenterProfileAsyncCallback(this, view, request, true, false,
									BusinessServiceType.EVENT));
        } else {
            setProfile(referralEventProfile);
        }
    }

    /**
     * method to return list of member coverages
     * @return
     */
	@Override
	public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList() {
		// Returns the same list object that was stored, or null if none has been set yet.
		return _memberCoverageList;
	}
    /**
     * method to set list of member Coverages
     * @param memberCoverageList
     */
	@Override
	public void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
		_memberCoverageList = memberCoverageList;
	}
    
    @Override
    public void issueCaseListRefresh() {
    	// Asks the view to reload its case list so a newly changed case shows in the event
    	// management section.
    	getView().refreshEventManagementCaseList();
    }

    @Override
    public void issueGetMemberAdmissionEventsListRequest() {
        // The request carries only the member id, so every related admission event for the member
        // comes back, not just those tied to this event.
        GetRelatedAdmissionEventsRequest request = 
                new GetRelatedAdmissionEventsRequest(GetMemberAssessmentEventsListAsyncCallback.class.getName());
        request.setMemberId(_presenter.getMemberId());
        
        BusinessServiceFactory.getEventBusinessService().execute(request,
                new GetMemberAssessmentEventsListAsyncCallback(_presenter, request, true, false, BusinessServiceType.EVENT));
    }

    @Override
    public void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList) {
        // Builds a map from admission id (as a string) to description. A null list leaves the map
        // empty, which clears the dropdown. If two entries share an id, the later one wins; for
        // example, two entries with id 42 leave one key "42" holding the second description.
        Map<String,String> values = new HashMap<String,String>();
        
        if (admissionEventsList != null) {
            for (RelatedAdmissionEventLookupDTO relatedAdmissionDTO : admissionEventsList) {
                values.put(((Integer) relatedAdmissionDTO.getId()).toString(), relatedAdmissionDTO.getDescription());
            }
        }
        
        // The dropdown is filled only if the view has built the item; the map is sorted before it
        // is set.
        if (getView().getRelatedAdmissionItem() != null) {
            getView().getRelatedAdmissionItem().setValueMap(DropDownValueSorter.sort(values));
        }
    }

    @Override
    public void loadModelToView() {
        // Does nothing until a profile has been set, because the dropdowns it fills come from the
        // profile.
        if (_profile != null) {
            ReferralEventDTO event = getModel();
            loadModelToViewEventManagementSection(event);
            loadModelToViewAuthorizationSection(event);
            loadModelToViewAuthorizationStatusSection(event);
            loadModelToViewReferralSection(event);
            loadModelToViewProvidersSection(event);
            loadModelToViewDiagnosisSection(event);
            loadModelToViewCommentSection(event);
            loadModelToViewMemberAppeals(event);
        	// Tells the parent tab which event sequence related items should point to.
        	_memberTabPresenter.setRegardingSeq(_referralEventSeq);
            //Udf fields
            if(event.getUserDefinedFields() != null && !event.getUserDefinedFields().isEmpty()){
                MapBasedDTO values = new MapBasedDTO();
                List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
                for(FieldDTO<?> field : event.getUserDefinedFields().keySet()){

                    // Entries with a null value are dropped, so the view gets only fields that
                    // carry a value. For example, a map {A→value, B→null} sends field A with A's
                    // value, and field B is not sent.
                    if(event.getUserDefinedFields().get(field) != null){
                        fields.add(field);
                        Serializable value = ((FieldValue) event.getUserDefinedFields().get(field)).getValue();
                        values.setFieldValue(field.getName(), value);
                    }
                }
                getView().setUserDefinedFields(fields, values);
            }
        }
    }

    private void loadModelToViewMemberAppeals(ReferralEventDTO event) {
        // The appeal tab is added only when the model says this event already has an appeal.
        if (event.getHasAppealForEvent()) {
            getView().addAppealTab();
        }
        
    }
    /**
     * loads event management section
     *
     * @param event
     */
    private void loadModelToViewEventManagementSection(final ReferralEventDTO event) {
        // The ICD code version is set first, so the diagnosis lookups later in loading can use it.
        if (event.getIcdCodeVersion() != null) {
            getView().setICDCodeVersionForEvent(event.getIcdCodeVersion());
        }

        // An existing manager id is stored both as the original and as the new manager, so a later
        // change to the manager can be compared with the original one.
        if (event.getEventManagerCcmsId() != null) {
            getView().getEventManagerName().setValue(event.getEventManagerCcmsId().toString());
            getView().setOriginalEventManagerId(event.getEventManagerCcmsId());
            getView().setOriginalEventManagerName(event.getEventManagerName());
            getView().setNewEventManagerId(event.getEventManagerCcmsId());
        } else {
            // Without a manager, all four values are cleared, so nothing is left over from an
            // earlier load.
            getView().getEventManagerName().clearValue();
            getView().setOriginalEventManagerId(null);
            getView().setOriginalEventManagerName(null);
            getView().setNewEventManagerId(null);
        }

        if (event.getEventMgmtStatus() != null) {
            getView().getEventManagerStatusItem().setValue(event.getEventMgmtStatus());
        }
        // A case sequence equal to Constants.SYSTEM_CASE_SEQ is not shown in the case dropdown.
        if (event.getCaseSeq() != null && event.getCaseSeq().intValue() != Constants.SYSTEM_CASE_SEQ) {
            getView().getEventManagerCaseItem().setValue(event.getCaseSeq());
        }
        if (event.getCreatedBy() != null) {
            getView().setCreatedBy(event.getCreatedBy());
        }

        // The close reason and close date are set even when they are null, which clears what was
        // there before.
        getView().setCloseReason(event.getCloseReasonDesc());
        getView().setCloseDate(event.getDateClosedAsString());
    }

    /**
     * loads event authorization section
     *
     * @param event
     */
    private void loadModelToViewAuthorizationSection(final ReferralEventDTO event) {
        // The stored request timestamp is split into a date field and a time field.
        if (StringUtil.isNotEmpty(event.getRequestDateAndTimeAsString())) {
            String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getRequestDateAndTimeAsString());
            // A time part of exactly "12:00am" is treated as "no time entered", so the time field
            // is left as it is. A real request made at midnight therefore shows only its date.
            if (!timePartAsString.equals("12:00am")) {
                getView().getReferralRequestTime().setValue(timePartAsString);
            }
            Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getRequestDateAndTimeAsString());
            getView().getReferralRequestDate().setValue(datePartAsDate);
        }

        if (event.getReferralReason() != null) {
            getView().getReferralReasonItem().setValue(event.getReferralReason());
        }

        if (event.getCommunicationType() != null) {
            getView().getCommunicationTypeItem().setValue(event.getCommunicationType());
        }

        // The decision (authorization) timestamp is split the same way, with the same "12:00am"
        // rule.
        if (StringUtil.isNotEmpty(event.getAuthorizationDateAndTimeAsString())) {
            String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getAuthorizationDateAndTimeAsString());
            if (!timePartAsString.equals("12:00am")) {
                getView().getDecisionTime().setValue(timePartAsString);
            }
            Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getAuthorizationDateAndTimeAsString());
            getView().getDecisionDate().setValue(datePartAsDate);
        }

        if (StringUtil.isNotEmpty(event.getDecisionSentDateAsString())) {
            getView().getDecisionSentDateItem().setValue(event.getDecisionSentDateAsString());
        }

        if (event.getAuthorizedByCcmsId() != null) {
            getView().getAuthorizedBy().setValue(event.getAuthorizedByCcmsId());
        } else {
            // Without an authorizer, the combo box gets a string of spaces instead of null; it is
            // redrawn after either branch.
            getView().getAuthorizedBy().setValue("     ");
        }
        getView().getAuthorizedBy().redraw();

        getView().setAuthorizationNumberItem(event.getAuthorizationNumber());

        // The prior authorization number is set only when the model has one; the current
        // authorization number above is set even when it is null.
        if (event.getOriginalAuthorizationNumber() != null) {
            getView().setPriorAuthorizationNumberItem(event.getOriginalAuthorizationNumber());
        }
    }

    /**
     * loads event authorization status section
     *
     * @param event
     */
    private void loadModelToViewAuthorizationStatusSection(final ReferralEventDTO event) {
        // The recorded date is passed to the view as it is, null included.
        getView().setRecordedDate(event.getRecordedDate());

        // The status value comes from the event status lookup object, not from a plain field, so a
        // missing lookup leaves the status item untouched.
        if (event.getEventStatusLookupId() != null) {
            getView().setReferralEventStatusItemValue(event.getEventStatusLookupId().getEventStatus());
        }

        if (event.getStatusReason() != null) {
            getView().setReferralEventStatusReasonItemValue(event.getStatusReason());
        }

    }

    /**
     * loads event referral section
     *
     * @param event
     */
    private void loadModelToViewReferralSection(final ReferralEvent event) {
        // Start and end dates are set from their string forms and only when they are not empty.
        if (StringUtil.isNotEmpty(event.getStartDateAsString())) {
            getView().getReferralStartDate().setValue(event.getStartDateAsString());
        }

        if (StringUtil.isNotEmpty(event.getEndDateAsString())) {
            getView().getReferralEndDate().setValue(event.getEndDateAsString());
        }

        // This relies on the admission dropdown values filled by setMemberAdmissionEventsList to
        // show a matching description.
        if (event.getRelatedAdmission() != null) {
            getView().getRelatedAdmissionItem().setValue(event.getRelatedAdmission());
        }

        if (event.getBenefitLevel() != null) {
            getView().getBenefitLevelItem().setValue(event.getBenefitLevel());
        }

        if (event.getUserReferral1() != null) {
            getView().getUserReferralSelect1().setValue(event.getUserReferral1());
        }

        if (event.getUserReferral2() != null) {
            getView().getUserReferralSelect2().setValue(event.getUserReferral2());
        }

        if (event.getUserReferralNote1() != null) {
            getView().getReferralNotes1().setValue(event.getUserReferralNote1());
        }

        if (event.getUserReferralNote2() != null) {
            getView().getReferralNotes2().setValue(event.getUserReferralNote2());
        }
    }

    /**
     * loads event providers section
     *
     * @param event
     */
    private void loadModelToViewProvidersSection(final ReferralEvent event) {
        // Each provider or facility is set together with its address sequence, so the view can
        // show the right address.
        if (event.getMemberPcp() != null) {
            getView().setMemberPcpValue(event.getMemberPcp());
        }
        if (event.getReferringProvider() != null) {
            getView().setReferringProviderID(event.getReferringProvider(), event.getReferringProviderAddrSeq());
        }
        if (event.getReferToProviderId() != null) {
            getView().setReferToProviderId(event.getReferToProviderId(), event.getReferToProviderAddrSeq());
        }
        if (event.getFacilityId() != null) {
            getView().setReferringFacilityID(event.getFacilityId(), event.getFacilityAddrSeq());
        }
        if(event.getLeakageReason() != null) {
        	getView().setReferToProviderOutOfNetworkReason(event.getLeakageReason());
        }
        
        // The in-risk-group and in-plan flags for the provider are set only when the referring
        // provider id is non-blank after trimming.
        if ( (event.getReferringProvider() != null) && !event.getReferringProvider().trim().equals("")) {
            getView().setIsProviderInRiskGroupFlag(event.getIsProviderInRiskGroup());
            getView().setIsProviderInPlanFlag(event.getReferredProvInplan());
        }
        // The same rule applies to the facility: its flags are set only when the facility id is
        // non-blank after trimming.
        if ( (event.getFacilityId() != null) && !"".equals(event.getFacilityId().trim())) {
            getView().setIsFacilityInRiskGroupFlag(event.getIsFacilityInRiskGroup());
            getView().setIsFacilityInPlanFlag(event.getIsFacilityInPlan());
        }
    }

    /**
     * loads event diagnosis section
     *
     * @param event
     */
    private void loadModelToViewDiagnosisSection(final ReferralEvent event) {
        // Each diagnosis code is resolved together with the event's ICD code version.
        if (event.getReferralDiagnosis1() != null) {
            try {
                getView().getReferralDiagnosis1().setDisplayValue(event.getReferralDiagnosis1(), event.getIcdCodeVersion());
            } catch (InvalidArgumentException e) {
                // A code that cannot be resolved is only logged at debug level; its field keeps
                // its previous content and the other slots still load.
                GwtLogger.debug("Error setting Referral Diagnosis 1: " + event.getReferralDiagnosis1(), e);
            }
        }

        if (event.getReferralDiagnosis2() != null) {
            try {
                // Slots 2 to 4 are made visible only after their value is set without error, so a
                // bad code leaves its slot hidden.
                getView().getReferralDiagnosis2().setDisplayValue(event.getReferralDiagnosis2(), event.getIcdCodeVersion());
                getView().showReferralDiagnosis2();
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral Diagnosis 2: " + event.getReferralDiagnosis2(), e);
            }
        }
        if (event.getReferralDiagnosis3() != null) {
            try {
                getView().getReferralDiagnosis3().setDisplayValue(event.getReferralDiagnosis3(), event.getIcdCodeVersion());
                getView().showReferralDiagnosis3();
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral Diagnosis 3: " + event.getReferralDiagnosis3(), e);
            }
        }
        if (event.getReferralDiagnosis4() != null) {
            try {
                getView().getReferralDiagnosis4().setDisplayValue(event.getReferralDiagnosis4(), event.getIcdCodeVersion());
                getView().showReferralDiagnosis4();
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral Diagnosis 4: " + event.getReferralDiagnosis4(), e);
            }
        }
        // DSM codes load the same way but without an ICD version; slots 2 to 4 are shown only
        // after they load without error.
        if (event.getReferralDsm1() != null) {
            try {
                getView().getReferralDsm1().setDSMValue(event.getReferralDsm1());
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral DSM1: " + event.getReferralDsm1(), e);
            }
        }
        if (event.getReferralDsm2() != null) {
            try {
                getView().getReferralDsm2().setDSMValue(event.getReferralDsm2());
                getView().showReferralDsm2();
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral DSM2: " + event.getReferralDsm2(), e);
            }
        }
        if (event.getReferralDsm3() != null) {
            try {
                getView().getReferralDsm3().setDSMValue(event.getReferralDsm3());
                getView().showReferralDsm3();
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral DSM3: " + event.getReferralDsm3(), e);
            }
        }
        if (event.getReferralDsm4() != null) {
            try {
                getView().getReferralDsm4().setDSMValue(event.getReferralDsm4());
                getView().showReferralDsm4();
            } catch (InvalidArgumentException e) {
                GwtLogger.debug("Error setting Referral DSM4: " + event.getReferralDsm4(), e);
            }
        }
    }

    /**
     * loads event comment section
     *
     * @param event
     */
    private void loadModelToViewCommentSection(final ReferralEventDTO event) {
        // The comment is set even when it is null, so an empty comment clears the field.
        getView().getReferralComments().setValue(event.getComment());
        getView().setReferralKind(event.getReferralKind());
    }

    @Override
    public void setProfile(ReferralEventProfileDTO profile) {
        // The profile is stored before loadModelToView runs, because loadModelToView does nothing
        // while _profile is null.
        _profile = profile;
        setProfileToView(profile, getView());

        // The manager name display is seeded with the current user's id; for an existing event,
        // loadModelToView then overwrites it with the stored manager.
        getView().setEventManagerNameDisplayValue(_userId);

        /* If this is not a new event, there was an event_seq passed in then need to set the screen up for this event */
        if (getModel().getEventSeq() != null) {
            // Only existing events set _userName, from the model's logged-in user name.
            _userName = getModel().getLoggedInUserCcmsName();
            loadModelToView();
            if (getModel() != null && getModel().getEventSeq() != null) {
                // An event locked by another user, or one marked read-only with "Y", opens in
                // ADDITIONS mode; any other existing event opens in VIEW mode. For example, a lock
                // held by user 7 while the current user is 9 gives ADDITIONS.
                if (getModel().isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId()))) {
                    getView().setViewMode(ViewModeType.ADDITIONS);
                } else if (getModel().getEventReadOnly().equals("Y")) {
                    getView().setViewMode(ViewModeType.ADDITIONS);
                } else {
                    getView().setViewMode(ViewModeType.VIEW);
                }
            } else {
                getView().setViewMode(ViewModeType.CREATE);
            }
        }

        // This runs on every setProfile call, and each run adds another changed handler to the
        // event management status item.
        setProfileDependentHandlers();

        // Provide initial focus.
        getView().getEventManagementStatus().focusInItem();
    }

    /**
     * This method is called just the first time the profile is being set.  Sets the profile data to the screen.
     *
     * @param profile
     */
    private void setProfileToView(ReferralEventProfile profile, ReferralEventView view) {
        // Called from setProfile; it loads the profile lists into the view before any model values
        // are loaded.
        getView().setProfile(profile);

        // The event manager defaults to the current user whenever the profile carries a manager
        // list.
        if ((profile.getEventManagerList() != null) && (_presenter.getCcmsId() != null)) {
            getView().getEventManagerName().setValue(_presenter.getCcmsId());
        }

        getView().setCloseReasonList(profile.getCloseReasonList());

        // Pcp
        getView().setMemberPcpValue(ProviderUtil.getPcp(_memberTabPresenter.getModel().getPcp()));

        setDecisionMadeByValues(profile);

        // Set the ICD Code Version list
        String codeVersionMessages = EventConfigHelper.checkCodeVersionConfigurationSettings();
        // A configuration problem with ICD code versions is shown in a dialog, and the ICD version
        // list is then not filled.
        if ((codeVersionMessages != null) && (codeVersionMessages.length() > 0)) {
            // for config error message mechanism does not apply, just show a dialog
            getView().say("Configuration Issue", codeVersionMessages);
        } else {
            ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
            getView().setICDCodeValuesList(configSettings.getICDCodeVersionList(),
					configSettings.getICDCodeVersionSettingValue(), configSettings.getICDCodeVersionDefaultValue());
        }

        // The same lock and read-only rules as in setProfile are used here; for a new event, this
        // is the only place that sets CREATE mode.
        if ((getModel() != null) && (getModel().getEventSeq() != null)) {
            if (getModel().isLockedByAnotherUser(Integer.parseInt(getCcmsId()))) {
                getView().setViewMode(ViewModeType.ADDITIONS);
            } else if (getModel().getEventReadOnly().equals("Y")) {
                getView().setViewMode(ViewModeType.ADDITIONS);
            } else {
                getView().setViewMode(ViewModeType.VIEW);
            }
        } else {
            getView().setViewMode(ViewModeType.CREATE);
        }
    }

    /**
     * sets decision made by dropdown values
     *
     * @param profile
     */
    private void setDecisionMadeByValues(ReferralEventProfile profile) {
        // The "authorized by" choices are the profile's event manager list, filled only when the
        // view has built that item.
        if (getView().getAuthorizedBy() != null) {
            FormUtil.setComboBoxItemValues(profile.getEventManagerList(), getView().getAuthorizedBy());
        }
    }

    private void setHandlers() {
        // Both provider icons open a provider details view when clicked; a missing icon is
        // skipped.
        if (getView().getReferringProviderIcon() != null) {
            getView().getReferringProviderIcon().addFormItemClickHandler(new ProviderDetailsClickHandler(getView()));
        }

        if (getView().getReferToProviderIcon() != null) {
            getView().getReferToProviderIcon().addFormItemClickHandler(new ProviderDetailsClickHandler(getView()));
        }

        if (getView().getEventManagerName() != null) {
            getView().getEventManagerName().addChangedHandler(new ReferralEventChangeManagerIdHandler(getView()));
        }

        // This handler is created even when the start date item is missing; in that case it is
        // simply never registered.
        getMemberCoverageListStartDateChangedHandler = new ReferralEventGetMemberCoverageListStartDateChangedHandler(
				getView(), this);
        if (getView().getReferralStartDate() != null) {
            // The start date item gets two changed handlers: this coverage-list handler and the
            // risk-group handler added further down. Both run on each change.
            getView().getReferralStartDate().addChangedHandler(getMemberCoverageListStartDateChangedHandler);
        }

        if (getView().getReferralInformationStatus() != null) {
            getView().getReferralInformationStatus()
                    .addChangedHandler(
							new ReferralInformationStatusChangedHandler(getView(), this));
        }

        if (getView().getReferralStartDate() != null) {
            getView().getReferralStartDate().addChangedHandler(
					new ReferralEventInRiskGroupInPlanChangedHandler(getView(), this));
        }

        // A change to member coverage also re-evaluates the risk-group and in-plan flags, through
        // its own handler instance.
        getView().addMemberCoverageInRiskGroupInPlanChangedHandler(
				new ReferralEventInRiskGroupInPlanChangedHandler(getView(), this));

        getView().setEventManagerCaseChangedHandler(new ReferralEventCaseChangedHandler(getView(), this));
    }

    private void setValidators() {
        // One shared handler instance validates the field that fired the event. It is used for the
        // manager name blur and for changes to the decision sent date.
        ValidateFormFieldOnFormFieldEventHandler validateThisField = new ValidateFormFieldOnFormFieldEventHandler();

        eventManagerNameSetValidators(validateThisField);
        eventManagementSetValidators(validateThisField);

        // The request, decision, start and end date validators are set by the view itself; this
        // presenter only asks for them.
        referralRequestDateSetValidators();

        decisionDateSetValidators();

        decisionSentDateSetValidators(validateThisField);

        authReferralDateSetValidators();

        referralStartDateSetValidators();

        referralEndDateSetValidators();
    }

    @Override
    public void setProfileDependentHandlers() {
        // Recreated on every setProfile call and attached to the status item.
        ReferralEventManagementStatusChangeHandler changeHandler = new ReferralEventManagementStatusChangeHandler(this);
        getView().getEventManagementStatus().addChangedHandler(changeHandler);
    }

    private void referralRequestDateSetValidators() {
        getView().referralRequestDateSetValidators();
    }

    private void referralStartDateSetValidators() {
        getView().referralStartDateSetValidators();

    }

    private void referralEndDateSetValidators() {
        getView().referralEndDateSetValidators();
    }

    private void decisionDateSetValidators() {
        getView().decisionDateSetValidators();
    }

    private void eventManagerNameSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
        ReferralEventView view = getView();
        ComboBoxItem eventManagerName = view.getEventManagerName();
        ComboBoxItem eventManagementStatus = view.getEventManagementStatus();

        // The event manager name becomes required whenever the event management status has a
        // value.
        ValidationHelper.addValidators(eventManagerName, new RequireFormValueIfOtherFormValueExistsValidator(
                eventManagementStatus));
        // Leaving the manager name field runs its own validators again.
        eventManagerName.addBlurHandler(validateThisField);
    }

    private void eventManagementSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
        ReferralEventView view = getView();
        ComboBoxItem eventManagerName = view.getEventManagerName();
        ComboBoxItem eventManagementStatus = view.getEventManagementStatus();

        // Leaving or changing the status re-validates the manager name, so the required-if rule is
        // checked again when the status changes.
        eventManagementStatus.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerName));
        eventManagementStatus.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerName));
    }

    private void decisionSentDateSetValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
        ReferralEventView view = getView();

        // The decision sent date must be a valid relative date and must be on or after the
        // referral request date.
        ValidationHelper.addValidators(view.getDecisionSentDateItem(), new ValidRelativeDateValidator(),
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, view
                        .getReferralRequestDate()));
        // The shared handler re-runs these checks every time the decision sent date changes.
        view.getDecisionSentDateItem().addChangedHandler(validateThisField);
    }

    private void authReferralDateSetValidators() {
        // No validators for this field.
    }

    @Override
    public void destroyView() {
        // Only removes locks; the view itself is not hidden or destroyed here.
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
    public FacilitySuggestionDS getFacilitySuggestionDS() {
        return _facilitySuggestionDS;
    }

    @Override
    public ProviderSuggestionDS getProviderSuggestionDS() {
        return _providerSuggestionDS;
    }

    @Override
    public CodeDescSuggestionDS getDiagnosisCodeDS() {
        return _diagnosisCodeSuggestionDS;
    }

    @Override
    public CodeDescSuggestionDS getReferralDsmDS() {
        return _referralDsmSuggestionDS;
    }

    @Override
    public CodeDescSuggestionDS getOutOfNetworkReasonDS() {
        return _outOfNetworkReasonDS;
    }

    @Override
    public String getMemberId() {
        return _memberId;
    }

    @Override
    public String getCcmsId() {
        return _userId;
    }

    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        // Starts from this screen's custom required fields and then appends four mandatory fields:
        // information status, start date, referring provider and refer-to provider.
        ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(SCREEN_TYPE);
        addMandatoryRequiredFields(requiredFieldList);
        return requiredFieldList;
    }

    private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
        addMandatoryRequiredField(requiredFieldList, ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS.getColumnName());
        addMandatoryRequiredField(requiredFieldList, ReferralEventView.ControlType.START_DATE.getColumnName());
        addMandatoryRequiredField(requiredFieldList, ReferralEventView.ControlType.REFERRING_PROVIDER.getColumnName());
        addMandatoryRequiredField(requiredFieldList, ReferralEventView.ControlType.REFER_TO_PROVIDER.getColumnName());
    }

    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList() {
        // The labels come from the superclass lookup for the referral event screen type.
        ArrayList<EventLabelDTO> customLabelList = getCustomLabelList(SCREEN_TYPE);

        return customLabelList;
    }

    @Override
    public void setHandlerProfileData() {

    }

    @Override
    public MemberTabPresenter getMemberTabPresenter() {
        return _memberTabPresenter;
    }

    @Override
    public Integer getEventSeq() {
        return _referralEventSeq;
    }

    @Override
    public Integer getCaseSeq() {
        // Returns 0 when there is no model; otherwise it returns the model's case sequence, which
        // can be null.
        if (getModel() != null) {
            return getModel().getCaseSeq();
        }

        return 0;
    }

    @Override
    public void closeTheReferralEvent() {
        // Closing is handed to a new persister built from the view and this presenter.
        ReferralPersister persister = new ReferralPersister(getView(), this);
        persister.closeTheEvent();
    }

    @Override
    public void reopenTheEvent() {
        ReferralEventDTO referralEvent = getModel();
        // The status lookup id is found by matching the view's information status text against the
        // profile's event status list.
        referralEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getReferralInformationStatus()
                .getValueAsString(), getProfile().getEventStatusList()));
        referralEvent.setEventMgmtStatus(determineReopenStatusValue());
        // Provider fields are reduced to their id part before they are sent.
        referralEvent.setReferringProvider(ValueHelper.getIdPartOfString(referralEvent.getReferringProvider()));
        referralEvent.setReferToProviderId(ValueHelper.getIdPartOfString(referralEvent.getReferToProviderId()));
        // The user-defined field values are taken from what the view currently holds.
        referralEvent.setUserDefinedFields(getView().getUserDefinedFields());

        getModel().setReferringProvider(ValueHelper.getIdPartOfString(getModel().getReferringProvider()));
        getModel().setReferToProviderId(ValueHelper.getIdPartOfString(getModel().getReferToProviderId()));
        // Diagnosis and DSM codes are taken from the hidden id items of the lookup widgets, not
        // from the text they display.
        getModel().setReferralDiagnosis1(ValueHelper.getHiddenIdAsString(getView().getReferralDiagnosis1().getIdItem()));
        getModel().setReferralDiagnosis2(ValueHelper.getHiddenIdAsString(getView().getReferralDiagnosis2().getIdItem()));
        getModel().setReferralDiagnosis3(ValueHelper.getHiddenIdAsString(getView().getReferralDiagnosis3().getIdItem()));
        getModel().setReferralDiagnosis4(ValueHelper.getHiddenIdAsString(getView().getReferralDiagnosis4().getIdItem()));
        getModel().setReferralDsm1(ValueHelper.getHiddenIdAsString(getView().getReferralDsm1().getIdItem()));
        getModel().setReferralDsm2(ValueHelper.getHiddenIdAsString(getView().getReferralDsm2().getIdItem()));
        getModel().setReferralDsm3(ValueHelper.getHiddenIdAsString(getView().getReferralDsm3().getIdItem()));
        getModel().setReferralDsm4(ValueHelper.getHiddenIdAsString(getView().getReferralDsm4().getIdItem()));
        
        // Call common method to reopen the event
        issueEventStatusUpdate(referralEvent, true);
    }

    @Override
    public void deactivateTheReferralEvent() {
        ReferralEventDTO referralEvent = getModel();
        referralEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getReferralInformationStatus()
                .getValueAsString(), getProfile().getEventStatusList()));
        // The management status is copied from the view as it is, not worked out as it is for
        // reopen and reactivate.
        referralEvent.setEventMgmtStatus(getView().getEventManagementStatus().getValueAsString());
        // The model keeps its existing close reason when the view has no close reason code.
        if (getView().getCloseReasonCode() != null) {
            referralEvent.setCloseReason(getView().getCloseReasonCode());
        }

        referralEvent.setReferringProvider(ValueHelper.getIdPartOfString(referralEvent.getReferringProvider()));
        referralEvent.setReferToProviderId(ValueHelper.getIdPartOfString(referralEvent.getReferToProviderId()));
        
        issueEventStatusUpdate(referralEvent, false);
    }

    @Override
    public void reactivateTheReferralEvent() {
        ReferralEventDTO referralEvent = getModel();

        referralEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getReferralInformationStatus()
                .getValueAsString(), getProfile().getEventStatusList()));
        // The new management status comes from determineReactivateStatusValue; the provider ids
        // are not stripped as they are in reopen and deactivate.
        referralEvent.setEventMgmtStatus(determineReactivateStatusValue());
        
        issueEventStatusUpdate(referralEvent, false);
    }

    /**
     * Creates request to update status of event
     *
     * @param referralEvent - model to return back to DB
     * @param lockEvent - indicator for lock / unlock record
     */
    private void issueEventStatusUpdate(ReferralEventDTO referralEvent, boolean lockEvent) {
        // All three status changes send the whole model with the user's numeric CCMS id and share
        // the same ReopenReferralEventAsyncCallback.
        UpdateReferralEventRequest request = new UpdateReferralEventRequest();
        request.setCcmsId(Integer.parseInt(getCcmsId()));
        request.setReferralEvent(referralEvent);
        request.setReopen(lockEvent);

        BusinessServiceFactory.getEventBusinessService().execute(request,
                new ReopenReferralEventAsyncCallback(getView(), this));    	
    }

    @Override
    public Boolean statusRepresentsDisabled() {
        // A status that is not set counts as neither deactivated nor closed. A status that is set
        // is checked against the profile's status list, so this must not run while _profile is
        // null.
        String status = getView().getEventManagementStatus().getValueAsString();

        if (status != null) {
            return ValueHelper.eventManagementStatusIndicatesDeactivated(status, _profile.getEventManagementStatusList());
        }

        return false;
    }

    @Override
    public Boolean statusRepresentsClosed() {
        String status = getView().getEventManagementStatus().getValueAsString();

        if (status != null) {
            return ValueHelper.eventManagementStatusIndicatesClosed(status, _profile.getEventManagementStatusList());
        }

        return false;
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

    @Override
    public String getAutomationIdPrefix() {
        // Prefix used for this screen's automation ids; setEventHandlers also keys its handler
        // registrations on the view's automation id.
        return "ReferralEvent";
    }

    @Override
    public int getReferralEventSequence() {
        // Unboxes the stored Integer, so it throws NullPointerException if setModel stored a null
        // sequence.
        return _referralEventSeq;
    }

    @Override
    public void setReferralEventSequence(int referralEventSequence) {
        _referralEventSeq = referralEventSequence;
    }

    @Override
    public MemberSummaryCasePortletDS getCasesDS() {
        return _memberCasesDS;
    }

    @Override
    public String validateMemberCoverageForReopen() {
        // Returns null when reopening is allowed and an error message when it is not. A
        // configuration that allows reopening without coverage returns null at once, before any
        // coverage check.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();

        if (eventAppealConfig.getAllowReopenEventsNoCoverage()) {
            return null;
        }

        // Finds the model's coverage in the list filled by the coverage callback; no match gives
        // null.
        MemberCoverageLookupIdDTO memberCoverageLookupId = MemberCoverageUtil.getCurrentModelMemberCoverage(
                getModel().getMemberCoverageLookupId(), getMemberCoverageList());

        // At this point the configuration is known to forbid reopening without coverage, so the
        // check comes down to whether a coverage was found.
        if (!(eventAppealConfig.getAllowReopenEventsNoCoverage()) && (memberCoverageLookupId == null)) {
            return "The system configuration does not allow reopening an event that does not have a coverage defined.";
        }

        Date eventDate = _view.getEventDate();
        // A coverage that is active on the event date allows the reopen. Otherwise, the message is
        // built from the event date and the view's coverage and event labels.
        if (MemberCoverageUtil.isActiveForEventDate(memberCoverageLookupId, eventDate)) {
            return null;
        }

        String memberCoverageLabel = _view.getMemberCoverageLabelAsString();
        String eventDateLabel = _view.getEventLabel();
        String errMsg = MemberCoverageUtil.getErrorMessageForEventDate(eventDate, memberCoverageLabel, eventDateLabel);

        return errMsg;
    }

    @Override
    public String getAuthorizationNumber() {
        return getModel().getAuthorizationNumber();
    }

    @Override
    public void onSuccess(SaveSuccessEvent event) {
        // Do nothing
    }

    @Override
    public void onAppealSaved(AppealSavedEvent appealSavedEvent) {
        // Events with no appeal attached are ignored.
        if (appealSavedEvent == null) {
            return;
        }

        AppealDTO appealDTO = appealSavedEvent.getAppealDTO();
        if (appealDTO == null) {
            return;
        }

        // The appeal list is refreshed only when the saved appeal belongs to this member and this
        // event sequence.
        if (appealDTO.getMemberId().equals(getModel().getMemberId())
                && (appealDTO.getEventSeq() == getModel().getEventSeq())) {
            getView().refreshAppealListGrid();
        }
    }

    @Override
    public MemberAppealDS getAppealDataSource() {
        return _appealDS;
    }

    @Override
    public void onSelectAction(MemberAppealRecord appealRecord) {
        // Selecting an appeal is handled by the parent tab presenter.
        _memberTabPresenter.onSelectAction(appealRecord);
    }

    @Override
    public void setModel(ReferralEventDTO model) {
        // Replacing the model also replaces the member id and event sequence, so later requests
        // and lock checks use the new event.
        super.setModel(model);
        _memberId = model.getMemberId();
        _referralEventSeq = model.getEventSeq();
    }

    @Override
    public EventType getEventType() {
        return EventType.REFERRAL;
    }

    @Override
    public String getEventDescription() {
        return getModel().getEventDescription();
    }

    @Override
    public boolean isClosing() {
    	return _isClosing;
    }

	@Override
	public void setIsClosing(boolean isClosing) {
		_isClosing = isClosing;
	}
	
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing() {
		// Starts from the referral line-item screen's closing fields. Its start and end date names
		// get a screen-type prefix so they stay apart from the event's own dates, and its
		// event_status and event_status_reason names are mapped to the line-item status columns.
		// The name matches ignore case.
		ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>(getRequiredFieldsAtClosing(ScreenType.REFERRAL_LINE_ITEM));
		for (RequiredFieldDTO requiredFieldDTO : result) {
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(LineItemConstants.ControlType.START_DATE.getColumnName())) {
				// For example, a field named like the line-item START_DATE column becomes the
				// line-item screen type, an underscore and that column name.
				requiredFieldDTO.setFieldName(ScreenType.REFERRAL_LINE_ITEM + "_" + LineItemConstants.ControlType.START_DATE.getColumnName());
			}
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(LineItemConstants.ControlType.END_DATE.getColumnName())) {
				requiredFieldDTO.setFieldName(ScreenType.REFERRAL_LINE_ITEM + "_" + LineItemConstants.ControlType.END_DATE.getColumnName());
			}
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("event_status_reason")) {
				requiredFieldDTO.setFieldName(LineItemConstants.ControlType.STATUS_REASON.getColumnName());
			}
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("event_status")) {
				requiredFieldDTO.setFieldName(LineItemConstants.ControlType.STATUS.getColumnName());
			}
		}
		// The event screen's own closing fields are appended after the line-item ones.
		result.addAll(getRequiredFieldsAtClosing(SCREEN_TYPE));
		return result;
	}
	
    /**
     * {@inheritDoc}
     *<p>
     * This implementation delegates to the member tab presenter.
     * See {@link MemberTabPresenter#onSelectReviewRequestAction(MemberReviewRecord)} for
     * details about what happens when the 'edit' icon is clicked from a member review request list.
     */
    @Override
    public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord) {
        _memberTabPresenter.onSelectReviewRequestAction(reviewRecord);
    }

    /**
     * {@inheritDoc}
     *<p>
     * This implementation delegates to the member tab presenter.
     * See {@link MemberTabPresenter#onCompleteReviewRequestAction(MemberReviewRecord)} for
     * details about what happens when the 'complete' icon is clicked from a member review request list.
     */
    @Override
    public void onCompleteReviewRequestAction(MemberReviewRecord reviewRecord) {
        _memberTabPresenter.onCompleteReviewRequestAction(reviewRecord);
    }

    /**
     * {@inheritDoc}
     *<p>
     * This implementation delegates to the member tab presenter.
     * See {@link MemberTabPresenter#onForwardReviewRequestAction(MemberReviewRecord)} for
     * details about what happens when the 'forward' icon is clicked from a member review request list.
     */
    @Override
    public void onForwardReviewRequestAction(MemberReviewRecord reviewRecord) {
        _memberTabPresenter.onForwardReviewRequestAction(reviewRecord);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord) {
        // For deleting the review request from the member tab
        getView().refreshReviewListGrid();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public MemberReviewDS getReviewRequestDataSource() {
        // Returns the review data source made in initializeDataSources; unlike the appeal data
        // source, it is not registered with the view.
        return _reviewDS;
    }
    
    /**
     * {@inheritDoc}
     *<p>
     * This implementation refreshes the review request list grid.
     */
    @Override
    public void onReviewRequested(ReviewRequestedEvent event) {
        // Only referral-type review requests are handled; a null event is ignored.
        if(event != null && 
          event.getReviewType().equals(ReviewRequestType.ReviewType.REFERRAL_REVIEW.getCode())) {
            // A new event (no sequence yet) refreshes for every referral review. An existing event
            // refreshes only when the review's item sequence equals its own sequence.
            if (getModel().getEventSeq() == null || getModel().getEventSeq().intValue() == event.getReviewTypesItemSeq()) {
            	getView().refreshReviewListGrid();
            }
        }
    }
}
