/*
 * Drives the QA event screen by moving data from the event model and its lookup profile into the
 * view, and by wiring the view's change, close and review actions back to this presenter. The
 * constructor registers for review events, builds three data sources and sets permission flags. It
 * then either applies the profile passed in or sends an asynchronous profile request. setProfile
 * is the central step: it lays out the view, attaches handlers, validators, labels and lookup
 * lists, copies model fields into the notification and follow-up tabs, and picks a view mode from
 * whether the event exists and who holds its lock. Review request actions are passed on to the
 * containing member tab presenter, and the closing flag is only read and written through its
 * accessor pair.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetQAEventProfileRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.QAEventPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberServiceReferralAndAdmissionEventQueueDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.QAEventCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventCloseReasonSaveHandler;
import com.cyvaro.memberchart.client.handler.QAEventManagementStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventManagerChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventRelatedEventChangedHandler;
import com.cyvaro.memberchart.client.handler.QAEventStatusChangedHandler;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MedicalDirectorUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Presenter used to control QA Event view
 * 
 *
 */

public class QAEventPresenterImpl extends AbstractProfilePresenter<QAEventView, QAEventDTO, QAEventProfileDTO> implements QAEventPresenter, MemberReviewTabManagement, ReviewCompletedHandler, ReviewRequestedHandler  {
	
	//Indicator to identify base automationID naming used by controls for new QA Events view
	public static final String ID_PREFIX = "case";
	
	// self reference used where "this" refers to an inner class
	private final QAEventPresenterImpl _presenter;
	// reference to containing member tab presenter
	private final MemberTabPresenter _memberTabPresenter;
	
	/**
	 * Taken from the filter item's field slot and returned by getCcmsId. setProfile parses it as
	 * an integer for the lock check, so it must be numeric whenever the model has an event
	 * sequence.
	 */
	private final String _userId; // user selected to view QA Event for
	/**
	 * Taken from the filter item's value slot and sent as the member id in the profile request.
	 */
	private final String _memberId;
    /**
     * Built in initializeDataSources and handed out through getReviewRequestDataSource.
     */
    private MemberReviewDS _reviewDS;
	private MemberServiceReferralAndAdmissionEventQueueDS _relatedEventsDS;
	private MemberSummaryCasePortletDS _memberCasesDS;
	/**
	 * Nothing in this class changes it after initialisation; it only changes through setIsClosing.
	 */
	private boolean _isClosing = false;  // Flag that mark if the close operation is on going.
	
	public QAEventPresenterImpl(
			final EventBus eventBus, 
			final QAEventView view, 
			final QAEventDTO model,  
			final DataSourceFactory dataSourceFactory, 
			final SimpleFilterItem simpleFilterItem,
			QAEventProfileDTO profile,
			final MemberTabPresenter memberTabPresenter,
			final boolean editMode)
	{
		super(eventBus,view, model, dataSourceFactory, simpleFilterItem);
		_presenter = this;
		// The profile is stored before the null check further down, so getProfile() sees the value
		// passed in.
		_profile = profile;
		_memberTabPresenter = memberTabPresenter;		
		_userId = simpleFilterItem.getField();
		_memberId = simpleFilterItem.getValue();
		// The view gets this presenter before any handler, data source or profile work runs
		// against it.
		getView().setPresenter(this);
		
		// Both registrations are filed under the view's automation ID, grouping them with the
		// other handlers for this view in HandlerRegistrationManager.
		HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(), eventBus.addHandler(ReviewCompletedEvent.getType(), this));
		HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(), eventBus.addHandler(ReviewRequestedEvent.getType(), this));
		
		// Data sources are created before any profile is applied, so getRelatedEventsDS,
		// getCasesDS and getReviewRequestDataSource return non-null values during profile setup.
		initializeDataSources(dataSourceFactory, eventBus);
		setPermissionsToView();

		// With no profile, an asynchronous request is sent and the view is not laid out here.
		// Otherwise setProfile runs synchronously inside the constructor.
		if(getProfile() == null)
		{
		    issueGetProfileRequest(view);
		}
		else
		{
		    setProfile(profile);
		}
	}

	/**
	 * Each view flag comes from one activity code checked through ConfigSettingsUtil: edit, add
	 * note, add reminder, add appeal and reopen.
	 */
	private void setPermissionsToView()
	{
        getView().setUserCanEditEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAEDT));
        getView().setUserCanCreateNotes(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
        getView().setUserCanAddReminders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
        getView().setUserCanCreateAppeals(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD));
        getView().setUserCanReopenEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREOPEN));
	
	
	}

	/**
	* Sets the default participating provider and facility only flags on the view
	* based on values present in ConfigSettingsDTO
	*/  
	@Override
	public void setDefaultParticipatingOnly() {
		// Requires the cache to hold a ConfigSettingsDTO under "configSettings". Its provider and
		// facility configurations are read directly with no null checks.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		ProviderConfigurationDTO dtoProv = configSettings.getProviderConfiguration();
		getView().setDefaultParticipatingProviderOnly(dtoProv.getProvidersInPlan());

		FacilityConfigurationDTO dtoFac = configSettings.getFacilityConfiguration();
		getView().setDefaultParticipatingFacilityOnly(dtoFac.getFacilitiesInPlan());
	}
	
	private void initializeDataSources(DataSourceFactory dataSourceFactory, EventBus eventBus)
	{
        _reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), eventBus);
		_relatedEventsDS = new MemberServiceReferralAndAdmissionEventQueueDS(BusinessServiceFactory.getEventBusinessService(), eventBus);
		// The case data source is keyed by the member tab presenter's member id rather than
		// _memberId.
		_memberCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, getMemberTabPresenter().getMemberId(), true);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void loadModelToView()
	{
	    // Both tabs are filled first, and then the user-defined fields.
	    loadModelToViewsNotificationTab();
	    loadModelToViewsFollowUpTab();
	    
	    // User-defined fields reach the view only when the map is non-empty. Entries whose
	    // FieldValue is null are skipped, so fields and values stay aligned. For example, {A→value
	    // 5, B→null} gives fields [A] and values A=5.
	    if(getModel().getUserDefinedFields() != null && !getModel().getUserDefinedFields().isEmpty())
	    {
	        MapBasedDTO values = new MapBasedDTO();
	        List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

	        for(FieldDTO<?> field : getModel().getUserDefinedFields().keySet())
	        {
	            if(getModel().getUserDefinedFields().get(field) != null)
	            {
	                fields.add(field);
	                Serializable value = getModel().getUserDefinedFields().get(field).getValue();
	                values.setFieldValue(field.getName(), value);
	            }
	        }
	        // Field order follows the key iteration order of the model's map.
	        getView().setUserDefinedFields(fields,values);
	    }
 	}

	
	private void loadModelToViewsNotificationTab()
	{
		QAEventDTO qaEventModel = getModel();
		
		// A model with no event sequence is treated as a new event: the close reason is hidden and
		// nothing else is loaded.
		if(qaEventModel == null || qaEventModel.getEventSeq() == null)
		{
			getView().hideCloseReason();
			return;
		}
	
		getView().setCreatedBy(qaEventModel.getCreatedBy());
		
		// Close date and reason are shown only for a closed event. Otherwise both controls are
		// hidden.
		if(qaEventModel.getDateClosed() != null)
		{
		    getView().setCloseDate(CalendarUtil.convertDateToMMddyyyyString(qaEventModel.getDateClosed()));
			getView().setCloseReason(qaEventModel.getCloseReasonDesc());
		}
		else
		{
			getView().hideCloseReason();
			getView().hideCloseDate();
		}
		
		if(qaEventModel.getRecordedDate() != null)
		{
		    getView().setStatusRecordedDate(CalendarUtil.convertDateToMMddyyyyString(qaEventModel.getRecordedDate()));
		}

		// The system case sequence is not shown as a selected case.
		if(qaEventModel.getCaseSeq() != null && qaEventModel.getCaseSeq().intValue() != Constants.SYSTEM_CASE_SEQ)
		{
			getView().setCase(qaEventModel.getCaseSeq());
		}
		
		// Original and new manager ids start out equal. When the event has no manager, the value
		// and all three manager fields are cleared together.
		if(qaEventModel.getEventManagerCcmsId() != null)
		{
		    getView().setEventManagerValue(qaEventModel.getEventManagerCcmsId().toString());
		    getView().setOriginalEventManagerId(qaEventModel.getEventManagerCcmsId());
		    getView().setOriginalEventManagerName(qaEventModel.getEventManagerName());
			getView().setNewEventManagerId(qaEventModel.getEventManagerCcmsId());
		}
		else
		{
			getView().clearEventManagerValue();
			getView().setOriginalEventManagerId(null);
		    getView().setOriginalEventManagerName(null);
			getView().setNewEventManagerId(null);
		
		}
		if (qaEventModel.getEventMgmtStatus() != null)
        {
            getView().setEventManagementStatusValue(qaEventModel.getEventMgmtStatus());
        }
		 if (qaEventModel.getEventStatus() != null)
	        {
	            getView().setStatus(qaEventModel.getEventStatus());
	        }
		 if (qaEventModel.getEventStatusReason() != null)
	     {
	            getView().setStatusReason(qaEventModel.getEventStatusReason());
	     }
		 if (qaEventModel.getStatusClosedDate() != null)
	        {
	            getView().setStatusDateClosed(qaEventModel.getStatusClosedDate());
	        }
			
		if(StringUtil.isNotEmpty(qaEventModel.getQaEventDateAsString()))
		{
			getView().setQAEventDate(CalendarUtil.getDateFromMMddyyyyDateString(qaEventModel.getQaEventDateAsString()));
		}		
		
		if(StringUtil.isNotEmpty(qaEventModel.getReferralDateAndTimeAsString()))
		{
			String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(qaEventModel.getReferralDateAndTimeAsString());
			
			// A referral time of exactly "12:00am" counts as no time entered, so only the date is
			// set and the time control stays blank.
			if (!timePartAsString.equals("12:00am"))
			{
				getView().setReferralTime(timePartAsString);
			}

			Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(qaEventModel.getReferralDateAndTimeAsString());
			getView().setReferralDate(datePartAsDate);
		}
			
		if(qaEventModel.getQaEvent1() != null)
		{
			getView().setUserQAEvent1(qaEventModel.getQaEvent1());
		}
		
		if(qaEventModel.getQaEvent2() != null)
		{
			getView().setUserQAEvent2(qaEventModel.getQaEvent2());
		}
		
		if(qaEventModel.getQaSource() != null)
		{
			getView().setSource(qaEventModel.getQaSource());
		}
		
		if(qaEventModel.getQaType() != null)
		{
			getView().setQAType(qaEventModel.getQaType());
		}		

		// Related event type and admission details load only when a related event exists. A null
		// length of stay is shown as an empty string.
		if(qaEventModel.getRelatedEventSeq() != null)
		{
			getView().setRelatedEventSeq(qaEventModel.getRelatedEventSeq().toString());
			
			if (qaEventModel.getRelatedEventSeqType() != null)
			{
				getView().setRelatedEventType(qaEventModel.getRelatedEventSeqType());
			}
			
			String lengthOfStay = (qaEventModel.getAdmissionLos() == null ? "" : qaEventModel.getAdmissionLos().toString());
			getView().setAdmissionDateAsString(qaEventModel.getAdmissionDateAsString());
			getView().setAdmissionLengthOfStay(lengthOfStay);
			getView().setDischargeDateAsString(qaEventModel.getDischargeDateAsString());			
		}
		
		if(qaEventModel.getHasMemberConsent() != null)
		{
			getView().setMemberConsent(qaEventModel.getHasMemberConsent());
		}
		
		// Unlike the guarded fields above, these setters run even when the model value is null, so
		// they overwrite whatever the view held.
		getView().setMemberConsentComments(qaEventModel.getConsentComments());
		getView().setFacilityComments(qaEventModel.getFacilityComments());
		getView().setNotificationComments(qaEventModel.getNotificationComments());
		getView().setProviderComments(qaEventModel.getProviderComments());
		getView().setUserQAEventShortNote1(qaEventModel.getUserQAEvent());
		getView().setUserQAEventNote1(qaEventModel.getUserQANote1());
		getView().setReportedBy(qaEventModel.getReportedBy());

		// Each of the facility and provider values is pushed to both its display control and its
		// id field.
		if(qaEventModel.getFacilityId() != null)
		{
			getView().setFacility(qaEventModel.getFacilityId());
			getView().setFacilityId(qaEventModel.getFacilityId());
		}
			
		if(qaEventModel.getProviderId() != null)
		{
			getView().setProvider(qaEventModel.getProviderId());
			getView().setProviderId(qaEventModel.getProviderId());
		}

		// The review requests tab is added only when the model reports a review request.
		if (qaEventModel.getHasReviewRequest())
		{
		    getView().addReviewRequestsTab();
		}
	}

	private void loadModelToViewsFollowUpTab()
	{
		QAEventDTO qaEventModel = getModel();
		
		// Like the notification loader, this does nothing for an event that has no sequence yet.
		if(qaEventModel == null || qaEventModel.getEventSeq() == null)
		{
			return;
		}

		// Only a true confirmation flag is pushed, so false or null leaves the control unchanged.
		// Confirmed-by is shown only for confirmed problems.
		if(qaEventModel.getHasProblemBeenConfirmed() != null && qaEventModel.getHasProblemBeenConfirmed().booleanValue())
		{
			getView().setProblemConfirmed(qaEventModel.getHasProblemBeenConfirmed());
			
			if(qaEventModel.getConfirmedById() != null)
			{
				getView().setConfirmedBy(qaEventModel.getConfirmedById().toString());
			}
		}
		
		// The recorded date is set again here, so this loader also fills it when called on its
		// own.
		if(qaEventModel.getRecordedDate() != null)
		{
		    getView().setStatusRecordedDate(CalendarUtil.convertDateToMMddyyyyString(qaEventModel.getRecordedDate()));
		}
		
		// Date strings are parsed only when non-empty; empty strings leave the date controls
		// untouched.
		if(StringUtil.isNotEmpty(qaEventModel.getLetterSentOnDateAsString()))
		{
			getView().setLetterSentOn(CalendarUtil.getDateFromMMddyyyyDateString(qaEventModel.getLetterSentOnDateAsString()));
		}

		if(StringUtil.isNotEmpty(qaEventModel.getPhoneCallMadeOnDateAsString()))
		{
			getView().setPhoneCallMadeOn(CalendarUtil.getDateFromMMddyyyyDateString(qaEventModel.getPhoneCallMadeOnDateAsString()));
		}

		if(StringUtil.isNotEmpty(qaEventModel.getUserQADate1AsString()))
		{
			getView().setUserQADate1(CalendarUtil.getDateFromMMddyyyyDateString(qaEventModel.getUserQADate1AsString()));
		}
		
		if(qaEventModel.getQaEvent3() != null)
		{
			getView().setUserQAEvent3(qaEventModel.getQaEvent3());
		}

		if(qaEventModel.getQaOutcome() != null)
		{
			getView().setOutcome(qaEventModel.getQaOutcome());
		}
		
		if(qaEventModel.getQaPatientRiskLevel() != null)
		{
			getView().setPatientRiskLevel(qaEventModel.getQaPatientRiskLevel());
		}
		
		if(qaEventModel.getQaPrevention() != null)
		{
			getView().setPrevention(qaEventModel.getQaPrevention());
		}
		
		if(qaEventModel.getQaRiskStatus() != null)
		{
			getView().setRiskStatus(qaEventModel.getQaRiskStatus());
		}
		
		if(qaEventModel.getQaSetting() != null)
		{
			getView().setSetting(qaEventModel.getQaSetting());
		}
		
		if(qaEventModel.getQaSeverityLevel() != null)
		{
			getView().setSeverityLevel(qaEventModel.getQaSeverityLevel());
		}

		if(qaEventModel.getMedicalDirectorId() != null)
		{
			getView().setMedicalDirector(qaEventModel.getMedicalDirectorId().toString());
		}
		
		// The three user checkboxes are only ever set to true here and are never cleared by this
		// loader.
		if(qaEventModel.getUserCheckbox1() != null && qaEventModel.getUserCheckbox1().booleanValue())
		{
			getView().setUserCheckbox1(true);
		}
		
		if(qaEventModel.getUserCheckbox2() != null && qaEventModel.getUserCheckbox2().booleanValue())
		{
			getView().setUserCheckbox2(true);
		}
		
		if(qaEventModel.getUserCheckbox3() != null && qaEventModel.getUserCheckbox3().booleanValue())
		{
			getView().setUserCheckbox3(true);
		}
		
		// Follow-up comments and the second short note are set unconditionally, including null
		// values.
		getView().setFollowUpComments(qaEventModel.getFollowupComments());
		getView().setUserQAEventShortNote2(qaEventModel.getUserQAEvent4());

		if(qaEventModel.getReviewingProviderId() != null)
		{
			getView().setReviewingProvider(qaEventModel.getReviewingProviderId());
		}
	}	
	
	/**
	* Retrieves the custom label DTOs for the Event Screen Element Customization.
	* 
	*/
	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {
		
		// Delegates to the base lookup with the QA event screen type.
		return getCustomLabelList(ScreenType.QA_EVENT);
	}

	/**
	* Retrieves the required field DTOs from Event screen element customization
	*/
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList(){

		// Configured required fields come first, and then the fixed mandatory ones are appended to
		// the same list, which is returned.
		ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(ScreenType.QA_EVENT); 
		addMandatoryRequiredFields(requiredFieldList);
		return requiredFieldList;

	}
	/**
	* Adds the mandatory required fields to the list
	*/
	private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {

		// Add mandatory (non-configurable) required fields.
		addMandatoryRequiredField(requiredFieldList, QAEventView.CONTROL.STATUS.getColumnName());
		// Status, QA event date, referral date and provider are required whatever the screen
		// customisation says.
		addMandatoryRequiredField(requiredFieldList, QAEventView.CONTROL.QA_EVENT_DATE.getColumnName());
		addMandatoryRequiredField(requiredFieldList, QAEventView.CONTROL.REFERRAL_DATE.getColumnName());
		addMandatoryRequiredField(requiredFieldList, QAEventView.CONTROL.PROVIDER.getColumnName());

	}
	/**
	* Retrieves the required field DTOs for the Event Screen Element Customization at closing.
	*/
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing() {

		// Delegates to the base closing-field lookup with the QA event screen type.
		return getRequiredFieldsAtClosing(ScreenType.QA_EVENT);
	}

	/**
	* Sets the validators onto the View's components
	*/
	private void setValidators(){

		getView().addValidators();
	}
	
	// perform client side event handler registrations
	private void setHandlers()
	{
		// Each change handler receives both the view and this presenter, so it can read controls
		// and call back into the presenter.
		getView().setEventStatusChangedHandler(new QAEventStatusChangedHandler(getView(), this));
		getView().setEventManagerChangedHandler(new QAEventManagerChangedHandler(getView(), this));
		getView().setEventManagementStatusChangedHandler(new QAEventManagementStatusChangedHandler(getView(), this));
		getView().setCaseListChangedHandler(new QAEventCaseChangedHandler(getView(), this));
		getView().setRelatedEventChangedHandler(new QAEventRelatedEventChangedHandler(getView(), this));
		getView().addCloseWindowContinueButtonClickHandler(new QAEventCloseReasonSaveHandler(getView(),this));
		// Cancelling the close window puts the management status back to the model's stored value
		// and resets the window.
		getView().addCloseWindowCancelButtonClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) 
			{
				getView().setEventManagementStatusValue(_presenter.getModel().getEventMgmtStatus());
				
				getView().resetCloseEventWindow();
			}
		});
	}
	
	private void issueGetProfileRequest(QAEventView view)
	{
		// Requires a UserProfileDTO cached under "userProfile"; its user id identifies the
		// requester.
		UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get("userProfile");
		
		// The request carries the callback's class name alongside the callback instance passed to
		// execute below.
		GetQAEventProfileRequest request = new GetQAEventProfileRequest(QAEventPresenterProfileAsyncCallback.class.getName());
		request.setUserId(userProfile.getUserId());
		request.setMemberId(_memberId);
		request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
		request.setSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());
		
		// Only the QA event view permission is requested for the security check.
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
		securityPermissions.add(ActivityAbbreviationType.EVTQAVW);
		request.setSecurityPermissions(securityPermissions);

		// The callback receives this presenter, the view and the original request, along with the
		// EVENT service type.
		BusinessServiceFactory.getEventBusinessService().execute
		(request, new QAEventPresenterProfileAsyncCallback(this, view, request, true, false, BusinessServiceType.EVENT));
	}
	
	@Override
	public void issueCaseListRefresh()
	{
		getView().refreshEventManagementCaseList();
	}

	/**
	 * Takes a populated profile object and sets the combo/list boxes to their
	 * associated values.
	 */
	@Override
	public void setProfile(QAEventProfileDTO profile)
	{
		// The view is laid out and put in PROCESSING mode, and stale close date and reason are
		// cleared, before any handlers or values are attached.
		_profile = profile;
		getView().layout();
		getView().setViewMode(ViewModeType.PROCESSING);
		getView().setCloseDate(null);
		getView().setCloseReason(null);

		// Handlers and validators are attached before values are loaded, and the view mode is
		// chosen before required fields are applied.
		setHandlers();
		setValidators();
		setRequiredFieldsAtClosing();
		setCustomLabels();
		setDefaultParticipatingOnly();
		setProfileToView();
		setProfileToFollowUpTab();

		// The current user is set as event manager first. For an existing event, the notification
		// loader then replaces this with the model's manager or clears it. For a new event the
		// loader returns early, so the current user stays as the default manager.
		getView().setEventManagerValue(_userId);
		
		loadModelToViewsNotificationTab();
		loadModelToViewsFollowUpTab();

		// Mode choice: an existing event locked by another user opens in ADDITIONS, an existing
		// unlocked event in VIEW, and a new event in CREATE. The lock check throws
		// NumberFormatException if the user id is not numeric.
		if(getModel() != null && getModel().getEventSeq() != null)
		{
		    if(getModel().isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
		    {
		        getView().setViewMode(ViewModeType.ADDITIONS);
		    }
		    else
		    {
		        getView().setViewMode(ViewModeType.VIEW);
		    }
		}
		else
		{
			getView().setViewMode(ViewModeType.CREATE);
		}

		setRequiredFields();

		getView().setFocusToEventManagementStatusItem();
	}
	
	private void setProfileToView()
	{
    	getView().setProfileToView(_profile);
    	// Close reasons are passed separately from the general profile lists.
    	getView().setCloseReasonList(_profile.getCloseReasonList());
 	}	
	
	private void setProfileToFollowUpTab()
	{
		// The medical director lookup is built only when the profile supplies a list; otherwise
		// the view's list is left as is.
		if (_profile.getMedicalDirectorUsersList() != null)
		{
			ArrayList<MedicalDirectorUserLookupDTO> medicalDirectorLookupList = _profile.getMedicalDirectorUsersList();
			LinkedHashMap<String, String> medicalDirectorLookupDataList = new LinkedHashMap<String, String>();
			// A key of spaces mapped to "Select..." is entered before the directors. The whole map
			// is then sorted, so its final position depends on DropDownValueSorter.
			medicalDirectorLookupDataList.put("     ", "Select...");

			for (MedicalDirectorUserLookupDTO medicalDirector : medicalDirectorLookupList)
			{
				// Each director's numeric id is passed through the combo-box key helper before
				// being used as the map key.
				medicalDirectorLookupDataList.put(StringUtil.getComboBoxIdKludge(medicalDirector.getUserId().toString()), medicalDirector.getUserName());

			}
			getView().setMedicalDirectorLookupList(DropDownValueSorter.sort(medicalDirectorLookupDataList));
		}
	}
	
	@Override
	public MemberServiceReferralAndAdmissionEventQueueDS getRelatedEventsDS()
	{
		return _relatedEventsDS;
	}

	@Override
	public MemberSummaryCasePortletDS getCasesDS()
	{
		return _memberCasesDS;
	}
	
	@Override
	public void destroyView() 
	{

		// Destroying only releases locks; the view is not hidden or disposed here.
		removeLocks();
		
	}
	@Override
	public void hideView() 
	{
		getView().hide();

	}

	@Override
	public void showView() 
	{
		getView().show();		
	}

	@Override
	public void renderView() 
	{
		getView().render();		
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}

	@Override
	public String getCcmsId() 
	{
		// Returns the selected user id, which is the value setProfile parses for the lock check.
		return _userId;
	}

	@Override
	public MemberTabPresenter getMemberTabPresenter()
	{
		return _memberTabPresenter;
	}

	@Override
	public Integer getCaseSeq()
	{
		// Returns 0 when there is no model, but passes through null when the model's case sequence
		// is null.
		if (getModel() != null)
		{
			return getModel().getCaseSeq();
		}
		else
		{
			return 0;
		}

	}
	
	@Override
	public MemberReviewDS getReviewRequestDataSource() 
	{
		return _reviewDS;
	}

	@Override
	public Boolean statusRepresentsClosed()
	{
		// A null status counts as not closed. Otherwise the status is matched against the
		// profile's event management status list.
		String status = getView().getEventManagementStatusValue();
		
		if (status != null)
		{
			return ValueHelper.eventManagementStatusIndicatesClosed(status, _profile.getEventManagementStatusList());
		}
		else
		{
			return false;
		}
	}	
	
    @Override
	public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord)
	{
	    // Review request actions are forwarded unchanged to the member tab presenter, which owns
	    // their handling.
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
	    _memberTabPresenter.onDeleteReviewRequestAction(reviewRecord);
	}

	@Override
	public Integer getEventSeq()
	{
		// Null for a missing model or an event not yet saved.
		if (getModel() != null && getModel().getEventSeq() != null)
		{
			return getModel().getEventSeq();
		}
		else
		{
			return null;
		}
	}

	@Override
	public void onReviewRequested(ReviewRequestedEvent event)
	{
		// Only QA review events are considered. The grid refreshes when this event is unsaved or
		// its sequence matches the review's item sequence: for event 42, a review for item 42
		// refreshes the grid and one for item 43 is ignored.
		if(event != null && event.getReviewType().equals(ReviewRequestType.ReviewType.QA_REVIEW.getCode()))
		{
			if(getModel().getEventSeq() == null ||
				getModel().getEventSeq().intValue() == event.getReviewTypesItemSeq())
			{
				getView().refreshReviewListGrid();
			}		
		}
	}

	@Override
	public void onReviewCompleted(ReviewCompletedEvent event)
	{
	    // Any completed review refreshes the grid, with no type or sequence filter.
	    getView().refreshReviewListGrid();
	}

	@Override
	public String getMemberId()
	{
		return _memberId;
	}

	@Override
	public EventType getEventType()
	{
		// Fixed to the QA event type for this presenter.
		return EventType.QA_EVENT;
	}
	
	@Override
	public String getEventDescription()
	{
		// Taken straight from the model, with no null check on it.
		return getModel().getEventDescription();
	}

    @Override
    public boolean isClosing()
    {
        // Reports the flag last set through setIsClosing, false until then.
        return _isClosing;
    }
    
    @Override
    public void setIsClosing(boolean isClosing)
    {
        // Stores the value as given; this class attaches no other effect to it.
        _isClosing = isClosing;
    }
}
