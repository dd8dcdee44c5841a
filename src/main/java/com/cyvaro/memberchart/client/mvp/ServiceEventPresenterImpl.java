/*
 * Presents and edits one service event for a member. The constructor takes the user id and member
 * id from the filter, sets permission flags on the view and builds the suggestion and grid data
 * sources. On the client it then requests the member's coverage list. continueInitialization lays
 * out the view and loads the profile from the cache or the server; setProfile then pushes profile
 * and model into the view and picks the view mode. The reopen, deactivate and reactivate actions
 * copy view values into the model and send one update request. Review and appeal actions go to the
 * shared member tab presenter.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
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
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.ProviderUtil;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileRequest;
import com.cyvaro.common.shared.service.action.UpdateServiceEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.GetMemberAssessmentEventsListAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetMemberCoverageForServiceAsyncCallback;
import com.cyvaro.memberchart.client.callback.ReopenServiceEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.ServiceEventPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventGetMemberCoverageListStartDateChangedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.ServiceInformationStatusChangedHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.LineItemConstants;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEvent;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view's presenter and also as the event-bus handler for review completed, appeal
 * saved and review requested events, which setEventHandlers registers under the view's automation
 * id.
 */
public class ServiceEventPresenterImpl extends AbstractProfilePresenter< ServiceEventView,  ServiceEventDTO, ServiceEventProfileDTO> implements ServiceEventPresenter, HasCaseManagement, MemberReviewTabManagement , ReviewCompletedHandler, SaveSuccessEventHandler , MemberAppealTabManagement , HasAuthorizationNumber,  AppealSavedHandler, ReviewRequestedHandler {

	/**
	 * Screen key used to fetch this screen's custom required fields and custom labels.
	 */
	private static final ScreenType SCREEN_TYPE = ScreenType.SERVICE_EVENT;
	
	/**
	 * Parent member-tab presenter, fixed at construction. It supplies the member model (security
	 * property, PCP), opens case tabs, and receives the review and appeal actions this presenter
	 * forwards.
	 */
	private final MemberTabPresenter _memberTabPresenter;
	private FacilitySuggestionDS _facilitySuggestionDS;
	private ProviderSuggestionDS _providerSuggestionDS;
	private CodeDescSuggestionDS _diagnosisCodeSuggestionDS;
	private CodeDescSuggestionDS _referralDsmSuggestionDS;
	private CodeDescSuggestionDS _outOfNetworkReasonDS;
	private MemberReviewDS _reviewDS;
	private MemberAppealDS _appealDS;
	private MemberSummaryCasePortletDS _memberCasesDS;
	/**
	 * Stays null until setMemberCoverageList is called; validateMemberCoverageForReopen looks up
	 * the event's current coverage in this list.
	 */
	private ArrayList<MemberCoverageLookupDTO> _memberCoverageList = null;
	/**
	 * Taken from the filter's field and parsed with Integer.parseInt wherever a numeric id is
	 * needed, so a non-numeric value throws NumberFormatException in those requests and lock
	 * checks.
	 */
	private final String _userId;
	/**
	 * Set only in setProfile when the model already has an event sequence, so it stays null for a
	 * new event.
	 */
	private String _userName;
	private String _memberId;
	private SaveActionType _saveActionType = SaveActionType.CREATE;
	/**
	 * Self-reference assigned first thing in the constructor, before getMemberCoverageRequest and
	 * the callbacks read it.
	 */
	private ServiceEventPresenterImpl _presenter = null;
	/**
	 * Unboxed event sequence; it stays 0 for a new event with no sequence, so getEventSeq returns
	 * 0 rather than null.
	 */
	private int _serviceEventSeq;
	/**
	 * Built in setHandlers and handed to the view when a service start date item exists.
	 */
	private ServiceEventGetMemberCoverageListStartDateChangedHandler getMemberCoverageListStartDateChangedHandler;
	private boolean _isClosing = false;

	/**
	 * Same view object that getView returns; validateMemberCoverageForReopen reads event date and
	 * labels through it.
	 */
	private ServiceEventView _view = null;
	/**
	 * The order matters: _presenter and the member and user ids must be set before the coverage
	 * request is built from them. Permissions and data sources are set up before any server call,
	 * so they exist even when the method returns early.
	 */
	public ServiceEventPresenterImpl(EventBus eventBus, ServiceEventView view, ServiceEventDTO model, DataSourceFactory dataSourceFactory, Filter filter, ServiceEventProfileDTO profile, MemberTabPresenter memberTabPresenter, boolean editMode) {
		super( eventBus, view, model, dataSourceFactory, filter );
		_presenter=this;
		_view=view;
		_profile = profile;
		_memberTabPresenter = memberTabPresenter;
		_userId = filter.getField();
		_memberId = filter.getValue();
		getView().setPresenter( this );
        // A null sequence marks a new event, and the field is left at 0.
        if (model.getEventSeq() != null) {
            _serviceEventSeq = model.getEventSeq().intValue();
        }

        setPermissionsToView();

        initializeDataSources();

		// GWT.isClient is false when this runs outside compiled client code, for example in a
		// plain JVM test. The early return skips the server call there.
		if (!GWT.isClient()) {
			return;
		}

		// The callback class name serves as the request's callback id. The callback also gets
		// filter, profile, model, view and this presenter, so it can carry on the setup once
		// coverage arrives.
		GetMemberCoverageListRequest request = this.getMemberCoverageRequest(GetMemberCoverageForServiceAsyncCallback.class.getName());
		BusinessServiceFactory.getMemberBusinessService().execute(request, new GetMemberCoverageForServiceAsyncCallback(filter,profile, model,view,_presenter, request, true, false, BusinessServiceType.EVENT));

	}

	@Override
	public void continueInitialization(ServiceEventView view, ServiceEventDTO model, Filter filter, ServiceEventProfileDTO profile) {
		getView().layout();
		getView().setViewMode(ViewModeType.PROCESSING);
		if (profile == null) {
			issueGetProfileRequest(view, model, filter);
		}
		else {
			setProfile(profile);
		}

		issueGetMemberAdmissionEventsListRequest();

		setEventHandlers(Application.getInstance().getEventBus());
		setHandlers();

		setValidators();
		setCustomLabels();
		setRequiredFields();
		setRequiredFieldsAtClosing();

        setDefaultParticipatingFacilityOnly();
        setDefaultParticipatingProviderOnly();
	}

	/**
	 * The request always carries the member id. The event sequence is copied only when a model
	 * exists, and it may itself be null for a new event.
	 */
	private GetMemberCoverageListRequest getMemberCoverageRequest(String asyncCallbackId){
        GetMemberCoverageListRequest request = new GetMemberCoverageListRequest(asyncCallbackId);
		request.setMemberId(_presenter.getMemberId());
		if (this.getModel() != null)
		{
			request.setEventSeq(this.getModel().getEventSeq());
		}
		return request;
	}

	/**
	 * The three code suggestion sources share one class and differ only by the code-type string.
	 * The out-of-network reason source adds a true flag. The case list is keyed by the member tab
	 * presenter's member id, not by _memberId from the filter.
	 */
	private void initializeDataSources() {
		_appealDS = new MemberAppealDS(BusinessServiceFactory.getAppealBusinessService(), this.getEventBus());
		_facilitySuggestionDS = new FacilitySuggestionDS(BusinessServiceFactory.getProvFacBusinessService(), this.getEventBus(), null);
		_providerSuggestionDS = new ProviderSuggestionDS(BusinessServiceFactory.getProvFacBusinessService(), this.getEventBus());
		_diagnosisCodeSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), this.getEventBus(), "DIAGNOSIS_CODE");
		_referralDsmSuggestionDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), this.getEventBus(), "DSM_CODE");
		_outOfNetworkReasonDS = new CodeDescSuggestionDS(BusinessServiceFactory.getAdminBusinessService(), this.getEventBus(), "OUT_OF_NETWORK_REASON", true);
		_reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), this.getEventBus());
		_memberCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), this.getEventBus(), getMemberTabPresenter().getMemberId(), true);
	}

	/**
	 * Each view flag is the result of an activity check for the current user. The check runs once
	 * at construction and is not recomputed.
	 */
	private void setPermissionsToView() {
		getView().setUserCanEditEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCEDT));
		getView().setUserCanAddReminders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
		getView().setUserCanCreateAppeals(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD));
		getView().setUserCanCreateNotes(ConfigSettingsUtil.checkActivities(ActionModeType.NOTE_ADD));
		getView().setUserCanReopenEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREOPEN));
	}

	private void setEventHandlers(EventBus eventBus) {
		HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
		// Handlers are registered under the view's automation id, so they can later be removed
		// together under that same key. Review completed, appeal saved and review requested events
		// are subscribed here.
		String key = getView().getAutomationID();
		handlerRegistrationManager.addRegistration(key, eventBus.addHandler(ReviewCompletedEvent.getType(), this));
		handlerRegistrationManager.addRegistration(key, eventBus.addHandler(AppealSavedEvent.getType(), this));
		handlerRegistrationManager.addRegistration(key, eventBus.addHandler(ReviewRequestedEvent.getType(), this));

	}

    @Override
    public void setDefaultParticipatingFacilityOnly() {
        // Reads the settings cached under "configSettings". If that entry is absent, the cast
        // yields null and the next call throws NullPointerException. The same holds for the
        // provider variant below.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        final FacilityConfigurationDTO dto = configSettings.getFacilityConfiguration();
        this.getView().setDefaultParticipatingFacilityOnly(dto.getFacilitiesInPlan());
    }

    @Override
    public void setDefaultParticipatingProviderOnly() {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        final ProviderConfigurationDTO dto = configSettings.getProviderConfiguration();
        this.getView().setDefaultParticipatingProviderOnly(dto.getProvidersInPlan());
    }

	@Override
	public void setRequiredFields() {
		super.setRequiredFields();
	}

	/**
	 * A profile already cached under "serviceEventProfile" is applied synchronously and no request
	 * is sent. Otherwise the request carries the user id, member id, member-level security, the
	 * member's security property and the view permission EVTSVCVW. The callback later hands the
	 * loaded profile back to this presenter.
	 */
	private void issueGetProfileRequest(final ServiceEventView view, final ServiceEventDTO model, final Filter filter) {
		ServiceEventProfileDTO serviceEventProfile = (ServiceEventProfileDTO) CacheManager.getInstance().get("serviceEventProfile");
		if(serviceEventProfile == null) {
			GetServiceEventProfileRequest request = new GetServiceEventProfileRequest(ServiceEventPresenterProfileAsyncCallback.class.getName());
			request.setCcmsId(Integer.parseInt(_userId));
			request.setMemberId(_memberId);
			request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
			request.setSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());
			ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
			securityPermissions.add(ActivityAbbreviationType.EVTSVCVW);
			request.setSecurityPermissions(securityPermissions);

			// Sent only for an existing event; a new event's request has no sequence.
			if(model.getEventSeq() != null){
				request.setEventSeq(model.getEventSeq());
			}
			BusinessServiceFactory.getEventBusinessService().execute(request, new ServiceEventPresenterProfileAsyncCallback(this, view, request, true, false, BusinessServiceType.EVENT));
		}
		else {
			setProfile(serviceEventProfile);
		}
	}

	@Override
	public void issueCaseListRefresh() {
		getView().refreshEventManagementCaseList();
	}

	@Override
    public ArrayList<MemberCoverageLookupDTO> getMemberCoverageList(){
    	return _memberCoverageList;
    }

    @Override
    public void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> memberCoverageList){
    	_memberCoverageList=memberCoverageList;
    }

	@Override
	public void issueGetMemberAdmissionEventsListRequest() {
		GetRelatedAdmissionEventsRequest request = new GetRelatedAdmissionEventsRequest(GetMemberAssessmentEventsListAsyncCallback.class.getName());
		request.setMemberId(_presenter.getMemberId());
		BusinessServiceFactory.getEventBusinessService().execute(request, new GetMemberAssessmentEventsListAsyncCallback(_presenter, request, true, false,BusinessServiceType.EVENT));
	}

	@Override
	public void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("     ", "Select...");
		if(admissionEventsList!=null){
			for(RelatedAdmissionEventLookupDTO relatedAdmissionDTO: admissionEventsList){
				values.put(((Integer) relatedAdmissionDTO.getId()).toString(), relatedAdmissionDTO.getDescription());
			}
		}

		this.getView().setRelatedAdmissionItemValues(DropDownValueSorter.sort(values));

	}

	@Override
	public void loadModelToView() {
		ServiceEventDTO event = getModel();

		if(event.getRecordedDate() != null) {
        	getView().setRecordedDate(event.getRecordedDate());
        }

        if (event.getMemberPcp() != null){
        	getView().setMemberPcpValue(event.getMemberPcp());
        }

        if (event.getIcdCodeVersion() != null){
            getView().setICDCodeVersionForEvent(event.getIcdCodeVersion());
        }

        if (event.getIsAssociatedCaseDeactivated()!= null){
        	 if (event.getIsAssociatedCaseDeactivated().equals(Boolean.TRUE)){
        		 getView().addWarningMessage("Event in read-only mode. To edit this event reactivate the associated <a href=''>Case</a>.");
        	 }
         }else{

        	 if (event.getIsAssociatedCaseClosed()!= null)
        	 {
        		 if (event.getIsAssociatedCaseClosed().equals(Boolean.TRUE)){


        				// Clickable "Case." link. It opens the associated case in a member tab,
        				// using a filter built from the user id and the model's member id.
        				Label link = new Label();
        				link.setContents("Case.");
        				link.setStyleName("clickableLink");
        		        link.addClickHandler(new ClickHandler() {
        		            public void onClick(ClickEvent event) {
        		            	SimpleFilterItem userFilter = new SimpleFilterItem();
        		                userFilter.setField(_userId);
        		                userFilter.setValue(getModel().getMemberId());
        		                _memberTabPresenter.openExistingCaseTab(userFilter, getModel().getAssociatedCase(), null);
        		            }
        		        });

             	 	Label messagePart1 = new Label();
             	    messagePart1.setContents("Event in read-only mode. To edit this event reopen the associated ");
             	    messagePart1.setWidth(360);
        		 	HStack horizontalstack = new HStack();
        		 	horizontalstack.addMember(messagePart1);
        		 	horizontalstack.addMember(link);

        		 	// The warning is the text label followed by the link in one horizontal stack.
        		 	// Reopen is disabled and the view is put in CLOSE mode.
        		 	getView().addWarningMessage(horizontalstack);
            		getView().setReopenAllowed(Boolean.FALSE);
            		getView().setViewMode(ViewModeType.CLOSE);

        		 }
        	 }

         }


        loadModelToViewEventManagementSection(event);
        loadModelToViewAuthorizationSection(event);
        loadModelToViewAuthorizationStatusSection(event);
        loadModelToViewServiceSection(event);
        loadModelToViewProvidersSection(event);
        loadModelToViewDiagnosisSection(event);
        loadModelToViewCommentSection(event);
        loadModelToViewMemberReview(event);
        loadModelToViewMemberAppeals(event);
        // Tells the member tab which event new items refer to; for a new event this passes 0.
        _memberTabPresenter.setRegardingSeq(_serviceEventSeq);

        // Only fields with a non-null value are sent to the view. The field list and the
        // name-to-value map are filled in the same pass, so each listed field has a value.
        if ((event.getUserDefinedFields() != null) && !event.getUserDefinedFields().isEmpty()) {
        	MapBasedDTO values = new MapBasedDTO();
            List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

            for (FieldDTO<?> field : event.getUserDefinedFields().keySet()) {
            	if(event.getUserDefinedFields().get(field)!=null)
            	{
            		fields.add(field);
    				@SuppressWarnings({ "unchecked", "rawtypes" })
    				Serializable value = ((FieldValue) event.getUserDefinedFields().get(field)).getValue();
                    values.setFieldValue(field.getName(), value);
            	}
            }
            this.getView().setUserDefinedFields(fields, values);
        }
	}


	/**
	 * A null event is only logged. Otherwise the review tab is added only when the model reports a
	 * review request.
	 */
	private void loadModelToViewMemberReview(ServiceEventDTO event) {
		if (event == null) {
			GwtLogger.debug("NO ServiceEventDTO in loadModelToViewMemberReview");
		}
		else {
			if (event.getHasReviewRequest()) {
				getView().addReviewRequestsTab();
			}
		}
	}


	private void loadModelToViewMemberAppeals(ServiceEventDTO event) {
		if (event.getHasAppealForEvent()) {
			getView().addAppealTab();
		}
	}

	/**
	 * The manager's numeric id is shown as the name value, and both original and new manager start
	 * as that id. Without a manager, all four are cleared. A case equal to
	 * Constants.SYSTEM_CASE_SEQ is not shown. Close reason and close date are set even when null,
	 * which clears them.
	 */
	private void loadModelToViewEventManagementSection(ServiceEventDTO event) {
		if (event.getEventManagerCcmsId() != null)
		{
			getView().setEventManagerNameValue(event.getEventManagerCcmsId().toString());
			getView().setOriginalEventManagerId(event.getEventManagerCcmsId());
			getView().setOriginalEventManagerName(event.getEventManagerName());
			getView().setNewEventManagerId(event.getEventManagerCcmsId());
		}else{
			getView().EventManagerNameClear();
			getView().setOriginalEventManagerId(null);
			getView().setOriginalEventManagerName(null);
			getView().setNewEventManagerId(null);
		}

		if (event.getEventMgmtStatus() != null)
		{
			getView().setEventManagerStatusItemValue(event.getEventMgmtStatus());
		}

		if (event.getCaseSeq() != null  && event.getCaseSeq().intValue() != Constants.SYSTEM_CASE_SEQ)
		{
			getView().setEventManagementCaseValue(event.getCaseSeq());
		}

		if (event.getCreatedBy() != null)
		{
			getView().setCreatedBy(event.getCreatedBy());

		}
		
		getView().setCloseReason(event.getCloseReasonDesc());
		getView().setCloseDate(event.getDateClosedAsString());
	}

	/**
	 * The request date-time string is split into date and time. A time of exactly "12:00am" is
	 * treated as no time and left blank. With no stored request date, the current date and time
	 * are filled in. The decision date-time is split the same way, with a null check on the time
	 * part. A missing authorizer is shown as the five-space "select" key used by the drop-downs.
	 */
	private void loadModelToViewAuthorizationSection(ServiceEventDTO event) {
		if (StringUtil.isNotEmpty(event.getRequestDateAndTimeAsString()))
		{
			String timePartAsString = CalendarUtil
					.getTimeStringFromMMddyyyyhhmmaDateString(event
							.getRequestDateAndTimeAsString());
			if (!timePartAsString.equals("12:00am"))
			{
				getView().setServiceRequestTimeValue(timePartAsString);
			}
			String datePartAsString = CalendarUtil
					.getDateStringFromMMddyyyyhhmmaDateString(event
							.getRequestDateAndTimeAsString());
			getView().setServiceRequestDateValue(datePartAsString);
		} else {
			String time = CalendarUtil.convertDateTohhmmaString(new Date());
			String requestDate = CalendarUtil
					.convertDateToMMddyyyyString(new Date());
			getView().setServiceRequestTimeValue(time);
			getView().setServiceRequestDateValue(requestDate);
		}

		if (event.getCommunicationType() != null)
		{
			getView().setCommunicationTypeItemValue(event.getCommunicationType());
		}

		if (StringUtil.isNotEmpty(event.getAuthorizationDateAndTimeAsString()))
		{
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(event.getAuthorizationDateAndTimeAsString());
			if (timePartAsString != null && !timePartAsString.equals("12:00am")){
				getView().getDecisionTime().setValue(timePartAsString);
			}
			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(event.getAuthorizationDateAndTimeAsString());
			getView().getDecisionDate().setValue(datePartAsDate);
		}

		if (StringUtil.isNotEmpty(event.getDecisionSentDateAsString()))
		{
			getView().setDecisionSentDateItemValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getDecisionSentDateAsString()));
		}

		if (event.getAuthorizedByCcmsId() != null)
		{
			getView().setAuthorizedByValue(event.getAuthorizedByCcmsId());
		}
		else{
			getView().setAuthorizedByValue("     ");
		}

		// Set even when null, so a new event clears any earlier authorization number.
		getView().setAuthorizationNumberItem(event.getAuthorizationNumber());

		if (event.getOriginalAuthorizationNumber() != null)
		{
			getView().setPriorAuthorizationNumberItem(event.getOriginalAuthorizationNumber());
		}
	}

	private void loadModelToViewAuthorizationStatusSection(ServiceEventDTO event) {
		if(event.getEventStatusLookupId()!=null){
			getView().setServiceInformationStatusValue(event.getEventStatusLookupId().getEventStatus());
		}

		if(event.getStatusReason()!=null){
			getView().setServiceInformationStatusReasonValue(event.getStatusReason());
		}
	}

	/**
	 * Start and end dates are parsed from their date strings only when non-empty. All other
	 * service fields are pushed only when non-null.
	 */
	private void loadModelToViewServiceSection(ServiceEvent event) {
		if (StringUtil.isNotEmpty(event.getStartDateAsString()))
		{
			getView().setServiceStartDateValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getStartDateAsString()));
		}

		if (StringUtil.isNotEmpty(event.getEndDateAsString()))
		{
			getView().setServiceEndDateValue(CalendarUtil.getDateFromMMddyyyyDateString(event.getEndDateAsString()));
		}

		if (event.getRelatedAdmission() != null)
		{
			getView().setRelatedAdmissionItemValue(event.getRelatedAdmission());
		}

		if (event.getBenefitLevel() != null)
		{
			getView().setBenefitLevelItemValue(event.getBenefitLevel());
		}

		if (event.getUserService1() != null)
		{
			getView().setUserServiceSelect1Value(event.getUserService1());
		}

		if (event.getUserService2() != null)
		{
			getView().setUserServiceSelect2Value(event.getUserService2());
		}

		if (event.getUserService3() != null)
		{
			getView().setUserServiceSelect3Value(event.getUserService3());
		}

		if (event.getUserServiceNote1() != null)
		{
			getView().setServiceNotes1Value(event.getUserServiceNote1());
		}


		if (event.getUserServiceNote2() != null)
		{
			getView().setServiceNotes2Value(event.getUserServiceNote2());
		}


		if (event.getUserServiceNote3() != null)
		{
			getView().setServiceNotes3Value(event.getUserServiceNote3());
		}
	}

	/**
	 * Provider and facility are set together with their address sequence. The facility's
	 * in-risk-group and in-plan flags are pushed only when the facility id is non-blank after
	 * trimming.
	 */
	private void loadModelToViewProvidersSection(ServiceEvent event) {
		if (event.getReferToProviderId() != null) {

			getView().setReferToProviderId(event.getReferToProviderId(),
					event.getReferToProviderAddrSeq());
		}

		if (event.getFacilityId() != null) {
			getView().setReferringFacilityID(event.getFacilityId(),
					event.getFacilityAddrSeq());
		}

		if (event.getLeakageReason() != null) {
			getView().setReferToProviderOutOfNetworkReason(event.getLeakageReason());
		}

		if (event.getFacilityId() != null && !"".equals(event.getFacilityId().trim())) {

			getView().setIsFacilityInRiskGroupFlag(
					event.getIsFacilityInRiskGroup());
			getView().setIsFacilityInPlanFlag(
					event.getIsFacilityInPlan());
		}
	}

	/**
	 * Each code slot is filled separately. Slots 2 to 4 are made visible only after their value is
	 * set without error. An InvalidArgumentException is logged at debug level and leaves that slot
	 * unset and hidden, while the remaining slots are still loaded.
	 */
	private void loadModelToViewDiagnosisSection(ServiceEvent event) {

		// DIAGNOSIS/PROCEDURE VALUES
		if (event.getServiceDiagnosis1() != null) {
			try {
				getView().setServiceDiagnosis1Value(
						event.getServiceDiagnosis1(), event.getIcdCodeVersion());
			} catch (InvalidArgumentException e) {
				GwtLogger.debug(
						"Error setting Service Diagnosis 1: "
								+ event.getServiceDiagnosis1(), e);
			}
		}

		if (event.getServiceDiagnosis2() != null) {
			try {
				getView().setServiceDiagnosis2Value(
						event.getServiceDiagnosis2(), event.getIcdCodeVersion());
				getView().showServiceDiagnosis2();
			} catch (InvalidArgumentException e) {
				GwtLogger.debug(
						"Error setting Service Diagnosis 2: "
								+ event.getServiceDiagnosis2(), e);
			}
		}

		if (event.getServiceDiagnosis3() != null) {
			try {
				getView().setServiceDiagnosis3Value(
						event.getServiceDiagnosis3(), event.getIcdCodeVersion());
				getView().showServiceDiagnosis3();
			} catch (InvalidArgumentException e) {
				GwtLogger.debug(
						"Error setting Service Diagnosis 3: "
								+ event.getServiceDiagnosis3(), e);
			}
		}

		if (event.getServiceDiagnosis4() != null) {
			try {
				getView().setServiceDiagnosis4Value(
						event.getServiceDiagnosis4(), event.getIcdCodeVersion());
				getView().showServiceDiagnosis4();
			} catch (InvalidArgumentException e) {
				GwtLogger.debug(
						"Error setting Service Diagnosis 4: "
								+ event.getServiceDiagnosis4(), e);
			}
		}

		if (event.getServiceDsm1() != null) {
			try {
				getView().setServiceDsm1Value(event.getServiceDsm1());
			} catch (InvalidArgumentException e) {
				GwtLogger.debug("Error setting Service DSM1: "
						+ event.getServiceDsm1(), e);
			}
		}

		if (event.getServiceDsm2() != null) {
			try {
				getView().setServiceDsm2Value(event.getServiceDsm2());
				getView().showServiceDsm2();
			} catch (InvalidArgumentException e) {
				GwtLogger.debug("Error setting Service DSM2: "
						+ event.getServiceDsm2(), e);
			}
		}

		if (event.getServiceDsm3() != null) {
			try {
				getView().setServiceDsm3Value(event.getServiceDsm3());
				getView().showServiceDsm3();
			} catch (InvalidArgumentException e) {
				GwtLogger.debug("Error setting Service DSM3: "
						+ event.getServiceDsm3(), e);
			}
		}

		if (event.getServiceDsm4() != null) {
			try {
				getView().setServiceDsm4Value(event.getServiceDsm4());
				getView().showServiceDsm4();
			} catch (InvalidArgumentException e) {
				GwtLogger.debug("Error setting Service DSM4: "
						+ event.getServiceDsm4(), e);
			}
		}
	}

	/**
	 * Comment and service kind are set even when null, which clears them in the view.
	 */
	private void loadModelToViewCommentSection(ServiceEventDTO event) {
		// Comments
		getView().setServiceCommentsValue(event.getComment());
		getView().setServiceKind(event.getServiceKind());
	}

	@Override
	public void setProfile(ServiceEventProfileDTO profile) {
		_profile = profile;
		setProfileToView(profile, getView());

		getView().setEventManagerNameValue(_userId);

		if (this.getModel().getEventSeq() != null){

			_userName = getModel().getLoggedInUserCcmsName();
			loadModelToView();
			if(this.getModel() != null && this.getModel().getEventSeq() != null)
			{
				// An event locked by another user opens in ADDITIONS mode, as does one whose
				// read-only flag is "Y". Any other existing event opens in VIEW.
				if(getModel().isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
				{
					getView().setViewMode(ViewModeType.ADDITIONS);
				}
				else if(this.getModel().getEventReadOnly().equals("Y")){
					getView().setViewMode(ViewModeType.ADDITIONS);
				}
				else{
					getView().setViewMode(ViewModeType.VIEW);
				}
			}
			else
			{
				getView().setViewMode(ViewModeType.CREATE);
			}

		}
		setProfileDependentHandlers();
		getView().getEventManagementStatusFocus();
	}

	/**
	 * Pushes profile lists, the user id and the member's PCP to the view. A non-empty code-version
	 * configuration message is shown in a dialog, and the ICD version list is then not loaded. The
	 * view mode is chosen by the same lock and read-only rules as in setProfile.
	 */
	private void setProfileToView(ServiceEventProfile profile, ServiceEventView view) {
		getView().setProfile(profile);
		getView().setUserId(getCcmsId());

		getView().setProfileToView(profile);
		if (profile.getEventStatusReasonList() != null)
		{
		}

		this.getView().setCloseReasonList(profile.getCloseReasonList());
		getView().setMemberPcpValue(ProviderUtil.getPcp(this._memberTabPresenter.getModel().getPcp()));

		String codeVersionMessages = EventConfigHelper.checkCodeVersionConfigurationSettings();
		if (codeVersionMessages != null && codeVersionMessages.length() > 0){
            getView().say("Configuration Issue", codeVersionMessages);
		}
		else{
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			this.getView().setICDCodeValuesList(configSettings.getICDCodeVersionList(), configSettings.getICDCodeVersionSettingValue(), configSettings.getICDCodeVersionDefaultValue());
		}

		if(this.getModel() != null && this.getModel().getEventSeq() != null)
		{
			if(getModel().isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
			{
				getView().setViewMode(ViewModeType.ADDITIONS);
			}
			else if(this.getModel().getEventReadOnly().equals("Y")){
				getView().setViewMode(ViewModeType.ADDITIONS);
			}
			else{
				getView().setViewMode(ViewModeType.VIEW);
			}
		}
		else
		{
			getView().setViewMode(ViewModeType.CREATE);
		}

	}


	/**
	 * Attaches change handlers for manager, start date, status, case and coverage. The null checks
	 * on the provider icon and start date item skip wiring for items the view lacks. Both
	 * start-date handlers are passed through setServiceStartDateChangedHandler, the coverage-list
	 * handler first.
	 */
	private void setHandlers() {
		getView().setEventManagerNameChangedHandler(new ServiceEventChangeManagerIdHandler(getView()));
		getMemberCoverageListStartDateChangedHandler = new ServiceEventGetMemberCoverageListStartDateChangedHandler(getView(), this);

        if (getView().getReferToProviderIcon() != null)
        {
        	getView().getReferToProviderIcon().addFormItemClickHandler(new ProviderDetailsClickHandler(getView()));
        }

        if (getView().getServiceStartDate() != null)
        {
        	getView().setServiceStartDateChangedHandler(getMemberCoverageListStartDateChangedHandler);
        }

        getView().setServiceInformationStatusChangedHandler(new ServiceInformationStatusChangedHandler(getView(), this));

        getView().addEventCaseChangedHandler(new ServiceEventCaseChangedHandler(getView(), this));

        if (getView().getServiceStartDate() != null)
        {
        	getView().setServiceStartDateChangedHandler(new ServiceEventInRiskGroupInPlanChangedHandler(getView(), this));
        }

        getView().addMemberCoverageInRiskGroupInPlanChangedHandler(new ServiceEventInRiskGroupInPlanChangedHandler(getView(), this));
    }


	/**
	 * One validator handler instance is shared by the manager-name and decision-sent-date fields.
	 * The remaining date validators are set up by the view itself.
	 */
	private void setValidators() {
		ValidateFormFieldOnFormFieldEventHandler validateThisField = new ValidateFormFieldOnFormFieldEventHandler();

		eventManagerNameSetValidators(validateThisField);
		decisionDateSetValidators();
		decisionSentDateSetValidators(validateThisField);
        authServiceDateSetValidators();
        serviceStartDateSetValidators();
        serviceEndDateSetValidators();
        requestDateSetValidators();
	}

    @Override
	public void setProfileDependentHandlers() {
		ServiceEventManagementStatusChangeHandler changeHandler = new ServiceEventManagementStatusChangeHandler(this);
		getView().getEventManagementStatusChangedHandler(changeHandler);
	}

	private void requestDateSetValidators() {
		getView().serviceRequestDateSetValidators();
	}

	private void serviceStartDateSetValidators() {
		getView().serviceStartDateSetValidators();
	}

	private void serviceEndDateSetValidators() {
		getView().serviceEndDateSetValidators();
	}

	private void decisionDateSetValidators() {
		getView().decisionDateSetValidators();
	}

	private void eventManagerNameSetValidators(
			ValidateFormFieldOnFormFieldEventHandler validateThisField) {
		ServiceEventView view = getView();
		view.setEventManagerNameValidators(validateThisField);
	}

	private void decisionSentDateSetValidators(
			ValidateFormFieldOnFormFieldEventHandler validateThisField) {

			ServiceEventView view = getView();
			view.setDecisionSentDateValidators(validateThisField);
	}

	private void authServiceDateSetValidators() {
		ServiceEventView view = getView();
	}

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
	public CodeDescSuggestionDS getServiceDsmDS() {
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

	/**
	 * Starts from the custom required fields configured for this screen, then adds the status,
	 * start date and refer-to provider columns, which are required whatever the configuration
	 * says.
	 */
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
		ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(SCREEN_TYPE);
		addMandatoryRequiredFields(requiredFieldList);
		return requiredFieldList;
	}

	private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		addMandatoryRequiredField(requiredFieldList, ServiceEventView.ControlType.SERVICE_INFORMATION_STATUS.getColumnName());
		addMandatoryRequiredField(requiredFieldList, ServiceEventView.ControlType.START_DATE.getColumnName());
		addMandatoryRequiredField(requiredFieldList, ServiceEventView.ControlType.REFER_TO_PROVIDER.getColumnName());
	}

	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {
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
		return _serviceEventSeq;
	}

	/**
	 * Returns the model's case sequence, which may be null. Only a missing model gives 0.
	 */
	@Override
	public Integer getCaseSeq() {
		if (getModel() != null)
			return getModel().getCaseSeq();

		return 0;
	}

	@Override
	public void closeTheServiceEvent() {
		ServicePersister persister = new ServicePersister(getView(), this);
		persister.closeTheEvent();
	}

	@Override
	public void reopenTheEvent() {

		ServiceEventDTO serviceEvent = getModel();
		serviceEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getServiceInformationStatusValue(), getProfile().getEventStatusList()));
		serviceEvent.setEventMgmtStatus(determineReopenStatusValue());

		serviceEvent.setReferToProviderId( ValueHelper.getIdPartOfString(serviceEvent.getReferToProviderId()));

		serviceEvent.setUserDefinedFields(getView().getUserDefinedFields());
		issueEventStatusUpdate(serviceEvent, true);
	}

	@Override
	public void deactivateTheServiceEvent() {

		ServiceEventDTO serviceEvent = getModel();
		serviceEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getServiceInformationStatusValue(), getProfile().getEventStatusList()));
		serviceEvent.setEventMgmtStatus(getView().getEventManagementStatusValue());

		if (getView().getCloseReasonCode() != null)
		{
			serviceEvent.setCloseReason(getView().getCloseReasonCode());
		}
		serviceEvent.setReferToProviderId( ValueHelper.getIdPartOfString(serviceEvent.getReferToProviderId()));

		issueEventStatusUpdate(serviceEvent, false);
	}

	@Override
	public void reactivateTheServiceEvent() {

		ServiceEventDTO serviceEvent = getModel();
		serviceEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getServiceInformationStatusValue(), getProfile().getEventStatusList()));
		serviceEvent.setEventMgmtStatus(determineReactivateStatusValue());

		issueEventStatusUpdate(serviceEvent,false);
	}

	/**
	 * All eight diagnosis and DSM codes in the model are overwritten with the ids currently in the
	 * view before sending. The lockEvent argument becomes the request's reopen flag. The same
	 * ReopenServiceEventAsyncCallback handles the reply for reopen, deactivate and reactivate.
	 */
	private void issueEventStatusUpdate(ServiceEventDTO serviceEvent, boolean lockEvent) {
		serviceEvent.setServiceDiagnosis1(getView().getServiceDiagnosis1IdItemValue());
		serviceEvent.setServiceDiagnosis2(getView().getServiceDiagnosis2IdItemValue());
		serviceEvent.setServiceDiagnosis3(getView().getServiceDiagnosis3IdItemValue());
		serviceEvent.setServiceDiagnosis4(getView().getServiceDiagnosis4IdItemValue());
		serviceEvent.setServiceDsm1(getView().getServiceDsm1IdItemValue());
		serviceEvent.setServiceDsm2(getView().getServiceDsm2IdItemValue());
		serviceEvent.setServiceDsm3(getView().getServiceDsm3IdItemValue());
		serviceEvent.setServiceDsm4(getView().getServiceDsm4IdItemValue());

		UpdateServiceEventRequest request = new UpdateServiceEventRequest();
		request.setCcmsId(Integer.parseInt(getCcmsId()));
		request.setServiceEvent(serviceEvent);
		request.setReopen(lockEvent);
		BusinessServiceFactory.getEventBusinessService().execute(request, new ReopenServiceEventAsyncCallback(getView(), this));
	}

	@Override
	public Boolean statusRepresentsDisabled() {
		String status = getView().getEventManagementStatusValue();
		if (status != null) {
			return ValueHelper.eventManagementStatusIndicatesDeactivated(status, _profile.getEventManagementStatusList() );
		}
		return false;
	}

	@Override
	public Boolean statusRepresentsClosed() {
		String status = getView().getEventManagementStatusValue();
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
		return "ServiceEvent";
	}

	@Override
	public int getServiceEventSequence() {
		return _serviceEventSeq;
	}

	@Override
	public void setServiceEventSequence(int serviceEventSequence) {
		_serviceEventSeq = serviceEventSequence;
	}

	@Override
	public MemberReviewDS getReviewRequestDataSource() {
		return _reviewDS;
	}

	@Override
	public MemberSummaryCasePortletDS getCasesDS() {
		return _memberCasesDS;
	}

	/**
	 * Review request select, complete and forward actions are handled by the member tab presenter,
	 * not here.
	 */
	@Override
	public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onSelectReviewRequestAction(reviewRecord);
	}

	@Override
	public void onCompleteReviewRequestAction(MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onCompleteReviewRequestAction(reviewRecord);
	}

	@Override
	public void onForwardReviewRequestAction(MemberReviewRecord reviewRecord) {
		_memberTabPresenter.onForwardReviewRequestAction(reviewRecord);
	}

	@Override
	public String validateMemberCoverageForReopen() {

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
        if (eventAppealConfig.getAllowReopenEventsNoCoverage() == true) {
            return null;
		}

		MemberCoverageLookupIdDTO memberCoverageLookupId = MemberCoverageUtil.getCurrentModelMemberCoverage(
				this.getModel().getMemberCoverageLookupId(),
				this._presenter.getMemberCoverageList());
		
		if (eventAppealConfig.getAllowReopenEventsNoCoverage() == false && memberCoverageLookupId == null) {
			return "The system configuration does not allow reopening an event that does not have a coverage defined.";
		}

		Date eventDate = this._view.getEventDate();
		boolean isCoveragActiveForEventDate = MemberCoverageUtil.isActiveForEventDate(memberCoverageLookupId, eventDate);

		if (isCoveragActiveForEventDate) {
			return null;
		}
				
		String memberCoverageLabel = this._view.getMemberCoverageLabelAsString();
		String eventDateLabel = this._view.getEventLabel();

		String errMsg = MemberCoverageUtil.getErrorMessageForEventDate(eventDate, memberCoverageLabel, eventDateLabel);
		return errMsg;
		
	}

	@Override
	public void onReviewCompleted(ReviewCompletedEvent event) {
		getView().refreshReviewListGrid();
	}

	@Override
	public void onReviewRequested(ReviewRequestedEvent event) {
		if (event != null && event.getReviewType().equals(ReviewRequestType.ReviewType.REFERRAL_REVIEW.getCode())) {
			if (getModel().getEventSeq() == null || getModel().getEventSeq().intValue() == event.getReviewTypesItemSeq()) {
				getView().refreshReviewListGrid();
			}
		}
	}

	@Override
	public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord) {
		getView().refreshReviewListGrid();
	}

	@Override
	public ArrayList<EventManagerLookupDTO> getEventManagerListForCaseChange() {
		return _profile.getEventManagerList();
	}

	@Override
	public void onSuccess(SaveSuccessEvent event) {
	}

	@Override
	public void onAppealSaved(AppealSavedEvent appealSavedEvent) {
		if (appealSavedEvent == null)
			return;

	 	AppealDTO appealDTO = appealSavedEvent.getAppealDTO();
	 	if (appealDTO == null)
	 		return;

	 	if (appealDTO.getMemberId().equals(getModel().getMemberId()) && appealDTO.getEventSeq() == getModel().getEventSeq()) {
	 		getView().refreshAppealListGrid();
	 	}
	}

	@Override
	public MemberAppealDS getAppealDataSource() {
		return _appealDS;
	}

	@Override
	public void onSelectAction(MemberAppealRecord appealRecord) {
		_memberTabPresenter.onSelectAction(appealRecord);
	}

	@Override
	public String getAuthorizationNumber() {
        ServiceEventDTO serviceEventDTO = getModel();
		return serviceEventDTO.getAuthorizationNumber();
	}

    @Override
    public void setModel(ServiceEventDTO model) {
        super.setModel(model);
        _memberId = model.getMemberId();
        _serviceEventSeq = model.getEventSeq().intValue();
    }

	@Override
	public EventType getEventType() {
		return EventType.SERVICE;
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
		ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>(getRequiredFieldsAtClosing(ScreenType.SERVICE_LINE_ITEM));

		for (RequiredFieldDTO requiredFieldDTO : result) {
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(LineItemConstants.ControlType.START_DATE.getColumnName())) {
				requiredFieldDTO.setFieldName(ScreenType.SERVICE_LINE_ITEM + "_" + LineItemConstants.ControlType.START_DATE.getColumnName());
            }

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(LineItemConstants.ControlType.END_DATE.getColumnName())) {
				requiredFieldDTO.setFieldName(ScreenType.SERVICE_LINE_ITEM + "_" + LineItemConstants.ControlType.END_DATE.getColumnName());
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("event_status_reason")) {
				requiredFieldDTO.setFieldName(LineItemConstants.ControlType.STATUS_REASON.getColumnName());
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("event_status")) {
				requiredFieldDTO.setFieldName(LineItemConstants.ControlType.STATUS.getColumnName());
			}

		}

		// Event-screen closing requirements are appended unchanged after the renamed line-item
		// entries.
		result.addAll(getRequiredFieldsAtClosing(ScreenType.SERVICE_EVENT));
		return result;
	}
}
