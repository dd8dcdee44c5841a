/*
 * Presenter for the prenatal event screen, tying a PrenatalEventView to a PrenatalEventDTO model
 * and a PrenatalEventProfileDTO profile. The constructor wires bus handlers, permissions and the
 * first view mode, then gets the profile in one of three ways: passed in, from the cache, or from
 * an async request. When the profile arrives, setProfile pushes lookup lists to the view, and for
 * an already saved event (non-null event seq) loadModelToView copies the model into the view and
 * picks VIEW or ADDITIONS depending on the record lock. Reopen and reactivate change the shared
 * model and send an UpdatePrenatalEventRequest, deactivate only rewrites model fields, and closing
 * is handed to PrenatalPersister. Review events from the bus refresh the review grid when they
 * concern this event.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.GetMemberAssessmentEventsListAsyncCallback;
import com.cyvaro.memberchart.client.callback.PrenatalEventModelAsyncCallback;
import com.cyvaro.memberchart.client.callback.PrenatalEventPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.PrenatalEventRefreshAsyncCallback;
import com.cyvaro.memberchart.client.callback.ReactivatePrenatalEventAsyncCallback;
import com.cyvaro.memberchart.client.callback.ReopenPrenatalEventAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.event.ReviewRequestedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionDischargeChangedHandler;
import com.cyvaro.memberchart.client.handler.EventManagementCaseChangedHandler;
import com.cyvaro.memberchart.client.handler.PrenatalEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.PrenatalEventManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.PrenatalInformationStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.RelatedAdmissionChangedHandler;
import com.cyvaro.memberchart.client.persister.PrenatalPersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.config.StatusConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.layout.HStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrenatalEventPresenterImpl extends AbstractProfilePresenter<PrenatalEventView, PrenatalEventDTO, PrenatalEventProfileDTO> implements PrenatalEventPresenter, MemberReviewTabManagement, ReviewCompletedHandler, ReviewRequestedHandler
{
    /**
     * Screen key for the custom required-field and custom-label lookups; setCustomLabels passes
     * the same enum value directly.
     */
    private static final ScreenType SCREEN_TYPE = ScreenType.PRENATAL_EVENT;
    /**
     * Returned by getAutomationIdPrefix.
     */
    public static final String ID_PREFIX = "prenatalEvent";

    /**
     * Parent tab presenter; opening the associated case and the select, complete and forward
     * review actions are forwarded to it.
     */
    private final MemberTabPresenter _memberTabPresenter;
    /**
     * Always the same object as this, assigned in the constructor, and read where the code reaches
     * the presenter through its interface.
     */
    private final PrenatalEventPresenter _presenter;

    /**
     * Taken from the user filter's field and passed to Integer.parseInt when requests are built,
     * so it must hold a numeric string or a NumberFormatException is thrown.
     */
    private final String _userId;
    /**
     * Stays null until setProfile loads a saved event and copies the model's logged-in user name;
     * getUserName returns it as is.
     */
    private String _userName;
    /**
     * Taken from the user filter's value; returned by getMemberId and sent with the admission
     * events and event refresh requests.
     */
    private final String _memberId;

    /**
     * Starts as CREATE and only changes through setSaveActionType.
     */
    private SaveActionType _saveActionType = SaveActionType.CREATE;
    private final MemberReviewDS _reviewDS;
    private final MemberSummaryCasePortletDS _memberCasesDS;
    /**
     * Null until setMemberAdmissionEventsList is called, which setProfileToView does with the
     * profile's list.
     */
    private ArrayList<RelatedAdmissionEventLookupDTO> _memberAdmissionEventsList = null;

    /**
     * Plain flag read and written only through isClosing and setIsClosing.
     */
    private boolean _isClosing = false;

    
    /**
     * The order matters: permissions and layout come before the view mode, and the profile step
     * may load the model into the view before handlers and validators are attached. editMode true
     * opens in VIEW and false opens in CREATE, but setProfile and setProfileToView override this
     * once a profile is set.
     */
    public PrenatalEventPresenterImpl(
            EventBus eventBus,
            PrenatalEventView view,
            PrenatalEventDTO model,
            DataSourceFactory dataSourceFactory,
            Filter userFilter,
            PrenatalEventProfileDTO profile,
            MemberTabPresenter memberTabPresenter,
            boolean editMode)
    {
        super(eventBus, view, model, dataSourceFactory, userFilter);
        _presenter = this;
        // _profile is the inherited profile field. It is null here when no profile was passed, and
        // setProfile later fills it.
        _profile = profile;
        _memberTabPresenter = memberTabPresenter;
        _userId = userFilter.getField();
        _memberId = userFilter.getValue();
        
        getView().setPresenter(this);
        
        // Both registrations go under the view's automation ID in the shared
        // HandlerRegistrationManager, so this presenter receives ReviewCompletedEvent and
        // ReviewRequestedEvent for as long as they stay registered.
        HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(), eventBus.addHandler(ReviewCompletedEvent.getType(), this));
        HandlerRegistrationManager.getInstance().addRegistration(getView().getAutomationID(), eventBus.addHandler(ReviewRequestedEvent.getType(), this));
        _reviewDS = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), eventBus);
        // The cases data source is keyed by the parent tab presenter's member id, not by _memberId
        // from the filter.
        _memberCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, getMemberTabPresenter().getMemberId(), true);
        
        // Permission flags reach the view before layout and before any view mode is set.
        setPermissionsToView();
        
        getView().layout();
        
        if (editMode == true)
        {
            getView().setViewMode(ViewModeType.VIEW);
        }
        else
        {
            getView().setViewMode(ViewModeType.CREATE);
        }
        
        // The management-status change handler is attached before any profile is loaded.
        setProfileDependentHandlers();
        
        // With no profile supplied, issueGetProfileRequest either calls setProfile at once from
        // the cache or sends an async request. In the async case the model is loaded into the view
        // only after the constructor has returned.
        if (profile == null)
        {
            issueGetProfileRequest(view, model, userFilter);
        }
        else
        {
            setProfile(profile);
        }

        // These run after the profile branch, so when a profile is at hand loadModelToView has
        // already filled the view before these handlers, validators and required-field rules are
        // added.
        setHandlers();
        setValidators();
        setCustomLabels();
        setRequiredFields();
        setRequiredFieldsAtClosing();
        setDefaultParticipatingOnly();

        // Sent whether or not a profile was supplied, and inside the request method it is skipped
        // outside the GWT client.
        issueGetMemberAdmissionEventsListRequest();
    }


    @Override
    public void setCustomLabels()
    {
        // Labels are looked up by screen type and handed to the view whole.
        ArrayList<EventLabelDTO> customLabelList = getCustomLabelList(ScreenType.PRENATAL_EVENT);
        getView().setCustomLabelList(customLabelList);
    }

    
    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing()
    {
        // Delegates to the inherited lookup with this screen's type.
        return getRequiredFieldsAtClosing(ScreenType.PRENATAL_EVENT);
    }

    
    /**
     * Each flag is the yes or no result of ConfigSettingsUtil.checkActivities for one activity
     * code, and the view uses it to allow or block one kind of action.
     */
    private void setPermissionsToView()
    {
        getView().setUserCanEditEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENED));
        getView().setUserCanCreateNotes(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
        getView().setUserCanAddReminders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
        getView().setUserCanReopenEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREOPEN));
        getView().setUserCanCreateAppeals(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD));
    }


    private void issueGetProfileRequest(
                                        final PrenatalEventView view,
                                        final PrenatalEventDTO model,
                                        final Filter userFilter)
    {
        // A cached profile under the key "prenatalEventProfile" skips the server round trip, and
        // setProfile runs right away in the else branch.
        PrenatalEventProfileDTO prenatalEventProfile = (PrenatalEventProfileDTO)CacheManager.getInstance().get("prenatalEventProfile");
        if (prenatalEventProfile == null)
        {
            final GetPrenatalEventProfileRequest request = 
                    new GetPrenatalEventProfileRequest(PrenatalEventPresenterProfileAsyncCallback.class.getName());
            // The request carries the parsed user id and the member id, and parseInt fails on a
            // non-numeric user id.
            request.setCcmsId(Integer.parseInt(this._userId));
            request.setMemberId(this._memberId);
            // Member-level security and the parent model's security property go with the request,
            // together with the single permission EVTPRENVW.
            request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());          
            request.setSecurityProperty(this._memberTabPresenter.getModel().getSecurityProperty());
            ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
            securityPermissions.add(ActivityAbbreviationType.EVTPRENVW);
            request.setSecurityPermissions(securityPermissions);
    
            // Only a saved event has an event seq, so a request for a new event carries none.
            if (model.getEventSeq() != null)
            {
                request.setEventSeq(model.getEventSeq());
            }
    
            // The callback gets this presenter and the view so the profile can be delivered when
            // the reply arrives.
            BusinessServiceFactory.getEventBusinessService().execute(
                    request,
                    new PrenatalEventPresenterProfileAsyncCallback(this, view, request, true, false, BusinessServiceType.EVENT));
        }
        else
        {
            setProfile(prenatalEventProfile);
        }
    }


    @Override
    public void issueCaseListRefresh()
    {
        // The view reloads its own management case list.
        getView().refreshEventManagementCaseList();
    }


    @Override
    public void issueGetMemberAdmissionEventsListRequest()
    {
        // The request names GetMemberAssessmentEventsListAsyncCallback, and an instance of that
        // class receives the reply.
        GetRelatedAdmissionEventsRequest request = 
                new GetRelatedAdmissionEventsRequest(GetMemberAssessmentEventsListAsyncCallback.class.getName());
        request.setMemberId(_presenter.getMemberId());

        // GWT.isClient() is false when the code runs in a plain JVM, so no request is sent there.
        if (GWT.isClient())
        {
            BusinessServiceFactory.getEventBusinessService().execute(
                    request,
                    new GetMemberAssessmentEventsListAsyncCallback(_presenter, request, true, false, BusinessServiceType.EVENT));
        }
    }


    @Override
    public void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList)
    {
        // The list is stored, shown in the view, and then the related-admission detail is
        // recomputed against it.
        _memberAdmissionEventsList = admissionEventsList;
        getView().setMemberAdmissionEventsList(admissionEventsList);
        setUpdatedRelatedAdmissionDetail();
    }


    @Override
    public ArrayList<RelatedAdmissionEventLookupDTO> getMemberAdmissionEventsList()
    {
        return _memberAdmissionEventsList;
    }
    
    
    /**
     * A null Boolean counts as not closed, so only an explicit true makes this return true.
     */
    private boolean isAssociatedCaseClosed()
    {
        return (this.getModel().getIsAssociatedCaseClosed() != null
                && this.getModel().getIsAssociatedCaseClosed().equals(true));
    }
    
    
    /**
     * A null value counts as not deactivated.
     */
    private boolean isAssociatedCaseDeactivated()
    {
        return (this.getModel().getIsAssociatedCaseDeactivated() != null
                && this.getModel().getIsAssociatedCaseDeactivated().equals(true));
    }

    
    /**
     * Copies every populated model field into the view. Deactivation wins over closure: a
     * deactivated associated case shows only a text warning, while a closed one adds a link,
     * disables reopen and switches to CLOSE mode. Most fields are set only when non-null or
     * non-empty, so a view field whose model value is null keeps whatever it had before.
     */
    @Override
    public void loadModelToView()
    {
        final PrenatalEventView view = getView();
        PrenatalEventDTO prenatalEvent = getModel();
        
        // Reopen starts enabled on every load and is turned off only in the closed-case branch
        // below.
        view.enableReopenButton(true);
        
        if (isAssociatedCaseDeactivated())
        {
            view.addWarningMessage("Event in read-only mode. To edit this event reactivate the associated <a href=''>Case</a>.");
        }
        else if (isAssociatedCaseClosed())
        {
            // The clickable "Case." label opens the associated case in its own tab through the
            // parent presenter.
            Label link = new Label();
            link.setID(view.getAutomationID("prenatalEventReopenTheAssociatedCaseLink"));
            link.setContents("Case.");
            link.setStyleName("clickableLink");
            link.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    // The filter is rebuilt from the current user id and the model's member id at
                    // click time, so it reflects the model loaded when the click happens.
                    SimpleFilterItem userFilter = new SimpleFilterItem();
                    userFilter.setField(_userId);
                    userFilter.setValue(getModel().getMemberId());
                    
                    _memberTabPresenter.openExistingCaseTab(
                            userFilter,
                            getModel().getAssociatedCase(),
                            null);
                }
            });
            
            Label messagePart1 = new Label();
            messagePart1.setContents("Event in read-only mode. To edit this event reopen the associated ");
            // The fixed width keeps the text part beside the link inside the HStack.
            messagePart1.setWidth(360);
            HStack horizontalstack = new HStack();
            horizontalstack.addMember(messagePart1);
            horizontalstack.addMember(link);

            view.addWarningMessage(horizontalstack);
            view.enableReopenButton(false);
            // CLOSE mode here makes issueClosedPrenatalEventRefresh skip this event, because that
            // method also requires the associated case to be not closed.
            view.setViewMode(ViewModeType.CLOSE);
        }
        
        // Original and new manager ids start equal. When there is no manager, all four values are
        // cleared, so a reload does not leave an earlier manager showing.
        if (prenatalEvent.getEventManagerCcmsId() != null)
        {
            view.setEventManagerNameValue(prenatalEvent.getEventManagerCcmsId().toString());
            view.setOriginalEventManagerId(prenatalEvent.getEventManagerCcmsId());
            view.setOriginalEventManagerName(prenatalEvent.getEventManagerName());
            view.setNewEventManagerId(prenatalEvent.getEventManagerCcmsId());
        }
        else
        {
            view.setEventManagerNameValue(null);
            view.setOriginalEventManagerId(null);
            view.setOriginalEventManagerName(null);
            view.setNewEventManagerId(null);
        }
        
        view.setComment(prenatalEvent.getComment());
        view.setCreatedBy(prenatalEvent.getCreatedBy());
        view.setCloseReason(prenatalEvent.getCloseReasonDesc());
        // The close date is converted to an MM/dd/yyyy string before the view gets it.
        view.setCloseDate(CalendarUtil.convertDateToMMddyyyyString(prenatalEvent.getCloseDate()));
        if (prenatalEvent.getEventMgmtStatus() != null)
        {
            view.setEventManagmentStatusValue(prenatalEvent.getEventMgmtStatus());
        }

        // The admission date-time string is split into a date part and a time part. A time part of
        // "12:00am" is treated as no time and the time field is not set, while a time such as
        // "09:30am" is set.
        if (StringUtil.isNotEmpty(prenatalEvent.getAdmissionDateAndTimeAsString()))
        {
            String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(prenatalEvent.getAdmissionDateAndTimeAsString());
            if (!timePartAsString.equals("12:00am"))
            {
                view.setAdmissionTime(timePartAsString);
            }
            String datePartAsString = CalendarUtil.getDateStringFromMMddyyyyhhmmaDateString(prenatalEvent.getAdmissionDateAndTimeAsString());
            view.setAdmissionDateValue(datePartAsString);
        }
        
        if (StringUtil.isNotEmpty(prenatalEvent.getDeliveryDateAsString()))
        {
            view.setDeliveryDate(prenatalEvent.getDeliveryDateAsString());
        }
        
        // Same split as for admission, with a "12:00am" discharge time also left unset.
        if (StringUtil.isNotEmpty(prenatalEvent.getDischargeDateAndTimeAsString()))
        {
            String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(prenatalEvent.getDischargeDateAndTimeAsString());
            if (!timePartAsString.equals("12:00am"))
            {
                view.setDischargeTime(timePartAsString);
            }
            String datePartAsString = CalendarUtil.getDateStringFromMMddyyyyhhmmaDateString(prenatalEvent.getDischargeDateAndTimeAsString());
            view.setDischargeDate(datePartAsString);
        }
        
        // The related admission seq is passed as a String.
        if (prenatalEvent.getRelatedAdmissionEventSeq() != null)
        {
            view.setRelatedAdmission(prenatalEvent.getRelatedAdmissionEventSeq().toString());
        }
        
        if (StringUtil.isNotEmpty(prenatalEvent.getEdcDateAsString()))
        {
            view.setEdc(prenatalEvent.getEdcDateAsString());
        }
        
        if (StringUtil.isNotEmpty(prenatalEvent.getFirstPostPartumDateAsString()))
        {
            view.setFirstPostPartumVisit(prenatalEvent.getFirstPostPartumDateAsString());
        }
        
        if (StringUtil.isNotEmpty(prenatalEvent.getFirstPrenatalCareDateAsString()))
        {
            view.setFirstPrenatalVisit(prenatalEvent.getFirstPrenatalCareDateAsString());
        }
        
        if (StringUtil.isNotEmpty(prenatalEvent.getLastMenstrualPeriodDateAsString()))
        {
            view.setLastMenstrualPeriod(prenatalEvent.getLastMenstrualPeriodDateAsString());
        }
        
        if (prenatalEvent.getRecordedDate() != null)
        {
            view.setRecordedDate(prenatalEvent.getRecordedDate());
        }
        
        if (prenatalEvent.getBirthCount() != null)
        {
            view.setBirthCount(prenatalEvent.getBirthCount());
        }
        
        if (prenatalEvent.getAdmittingProvider() != null)
        {
            view.setAdmittingProviderProvider(prenatalEvent.getAdmittingProvider());
        }
        
        if (prenatalEvent.getDeliveryProvider() != null)
        {
            view.setDeliveryProviderProvider(prenatalEvent.getDeliveryProvider());
        }
        
        if (prenatalEvent.getDeliveryType() != null)
        {
            view.setDeliveryType(prenatalEvent.getDeliveryType());
        }
        
        if (prenatalEvent.getGestationAgeInWeeks() != null)
        {
            view.setGestationAge(prenatalEvent.getGestationAgeInWeeks());
        }
        
        if (prenatalEvent.getLengthOfStay() != null)
        {
            view.setLengthOfStay(prenatalEvent.getLengthOfStay());
        }
        
        if (prenatalEvent.getObProvider() != null)
        {
            view.setObProvider(prenatalEvent.getObProvider());
        }
        
        if (prenatalEvent.getPrenatalCare() != null)
        {
            view.setPrenatalInformationCare(prenatalEvent.getPrenatalCare());
        }
        
        if (prenatalEvent.getUserPrenatal1() != null)
        {
            view.setPrenatalInformationUser1(prenatalEvent.getUserPrenatal1());
        }
        
        if (prenatalEvent.getUserPrenatal2() != null)
        {
            view.setPrenatalInformationUser2(prenatalEvent.getUserPrenatal2());
        }
        
        // An event linked to the system case sequence shows no management case.
        if ((prenatalEvent.getCaseSeq() != null)
                && (prenatalEvent.getCaseSeq() != Constants.SYSTEM_CASE_SEQ))
        {
            view.setEventManagementCase(prenatalEvent.getCaseSeq());
        }
        
        if (prenatalEvent.getEventStatusLookupId() != null)
        {
            // The view takes the status value out of the lookup object, not the lookup itself.
            view.setPrenatalInformationStatus(prenatalEvent.getEventStatusLookupId().getEventStatus());
        }
        
        if (prenatalEvent.getStatusReason() != null)
        {
            view.setPrenatalInformationStatusReason(prenatalEvent.getStatusReason());
        }
        
        // The review requests tab is added only when the model reports a review request.
        loadModelToViewMemberReview(prenatalEvent);

        // Only user-defined fields with a non-null entry are shown. Each one is added to the field
        // list, and its FieldValue is unwrapped into a MapBasedDTO keyed by field name.
        if ((getModel().getUserDefinedFields() != null)
                && (!getModel().getUserDefinedFields().isEmpty()))
        {
            MapBasedDTO values = new MapBasedDTO();
            List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
            for (FieldDTO<?> field : getModel().getUserDefinedFields().keySet())
            {
                if (getModel().getUserDefinedFields().get(field) != null)
                {
                    fields.add(field);
                    Serializable value = ((FieldValue)getModel().getUserDefinedFields().get(field)).getValue(); 
                    values.setFieldValue(field.getName(), value);
                }
            }
            getView().setUserDefinedFields(fields, values);
        }
        
        // Runs last so the related-admission detail is recomputed after the related admission and
        // the dates are in the view.
        setUpdatedRelatedAdmissionDetail();
    }
    
    
    private void loadModelToViewMemberReview(PrenatalEventDTO event)
    {
        // A null event is only logged, and no review tab is added.
        if (event == null)
        {
            GwtLogger.debug("NO PrenatalEventDTO in loadModelToViewMemberReview");
            return;
        }
        
        if (event.getHasReviewRequest())
        {
            getView().addReviewRequestsTab();
        }
    }


    /**
     * Stores the profile and pushes its lists to the view. For a saved event it also records the
     * user name, loads the model and picks the view mode from the lock. The view is rendered in
     * every case, including the new-event case where the model is not loaded.
     */
    @Override
    public void setProfile(PrenatalEventProfileDTO profile)
    {
        _profile = profile;
        setProfileToView(profile, getView());
        if (getModel().getEventSeq() != null)
        {
            _userName = getModel().getLoggedInUserCcmsName();
            loadModelToView();
            if (getModel() != null && getModel().getEventSeq() != null)
            {
                // ADDITIONS mode is used when another user holds the lock on the record, checked
                // with the parsed current user id; otherwise the mode is VIEW.
                if (getModel().isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())) == true)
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
        }
        getView().render();
    }


    @Override
    public void setProfileDependentHandlers()
    {
        // Event Management Status Changed Handler
        PrenatalEventManagementStatusChangeHandler changeHandler = new PrenatalEventManagementStatusChangeHandler(this);
        // The management status control gets a PrenatalEventManagementStatusChangeHandler bound to
        // this presenter.
        getView().addEventManagementStatusChangedHandler(changeHandler);

    }


    /**
     * The validators are installed in a fixed sequence: manager name, management status, first
     * visit dates, then admission, discharge and delivery dates.
     */
    private void setValidators()
    {
        eventManagerNameSetValidators();
        eventManagementStatusSetValidators();
        getView().addFirstPrenatalVisitSetValidators();
        getView().addFirstPostPartumVisitSetValidators();
        admissionDateTimeSetValidators();
        dischargeDateTimeSetValidators();
        deliveryDateSetValidators();
    }
    
    
    private void deliveryDateSetValidators()
    {
        getView().setDeliveryDateValidators();
    }


    private void eventManagerNameSetValidators()
    {
        getView().setEventManagerNameValidators();
        // Two blur handlers are attached: the first validates the manager name field and the
        // second redraws the item.
        getView().addEventManagerNameBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
        getView().addEventManagerNameBlurHandler(new BlurHandler(){
            public void onBlur(BlurEvent event)
            {
                event.getItem().redraw();
            }});
    }
    
    
    private void dischargeDateTimeSetValidators()
    {
        getView().setDischargeDateAndTimeValidators();
    }
    
    
    private void admissionDateTimeSetValidators()
    {
        getView().setAdmissionDateAndTimeValidators();
    }


    private void eventManagementStatusSetValidators()
    {
        // This validation handler is in addition to the PrenatalEventManagementStatusChangeHandler
        // added in setProfileDependentHandlers.
        getView().addEventManagementStatusChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
        getView().setEventManagementStatusValidators();
    }


    @Override
    public void closeThePrenatalEvent()
    {
        // Closing is handed to a new PrenatalPersister given the view and this presenter.
        PrenatalPersister persister = new PrenatalPersister(getView(), this);
        persister.closeTheEvent();
    }

    
    private void setHandlers()
    {
        // The view registers the manager change handler alongside handlers for the management
        // case, related admission, admission and discharge dates, prenatal status and the LOS
        // calculation.
        getView().addEventManagerNameChangedHandler(new PrenatalEventChangeManagerIdHandler(getView()));
        
        getView().addEventManagementCaseChangedHandler(new EventManagementCaseChangedHandler(getView(), this));
        
        getView().addRelatedAdmissionChangedHandler(new RelatedAdmissionChangedHandler(getView(), this));
        
        // One handler instance receives both discharge-date and admission-date changes.
        AdmissionDischargeChangedHandler admissionDischargeHandler = new AdmissionDischargeChangedHandler(getView(), this);
        getView().getDischargeDateChangedHandler(admissionDischargeHandler);
        getView().addAdmissionDateChangedHandler(admissionDischargeHandler);
        
        getView().addPrenatalInformationStatusChangedHandler(new PrenatalInformationStatusChangedHandler(getView(), this));

        getView().addPrenatalEventLOSCalculationHandler();

    }


    /**
     * The model is attached to the request first and then modified: the status is resolved from
     * the view against the profile's status list, the reopen management status is chosen, close
     * dates and reasons are cleared, and the user-defined fields are taken from the view. Only
     * after that is the request executed.
     */
    @Override
    public void reopenTheEvent()
    {
        UpdatePrenatalEventRequest request = new UpdatePrenatalEventRequest();
        request.setCcmsId(Integer.parseInt(this.getCcmsId()));
        request.setPrenatalEvent(getModel());
        request.setReopen(true);
        // Status lookup needs a non-null profile, so this must not run before setProfile.
        getModel().setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getPrenatalInformationStatus(), getProfile().getEventStatusList()));
        getModel().setEventMgmtStatus(determineReopenStatusValue());
        getModel().setCloseDate(null);
        getModel().setEventManagementStatusClosedDate(null);
        getModel().setCloseReason(null);
        getModel().setCloseReasonDesc(null);
        getModel().setUserDefinedFields(getView().getUserDefinedFields());

        BusinessServiceFactory.getEventBusinessService().execute(
                request,
                new ReopenPrenatalEventAsyncCallback(getView(), this));
    }


    /**
     * Prepares the model for deactivation. Both close dates are set to the current time, the close
     * reason comes from the profile's status config when one exists, and each provider value is
     * cut down to its id part by ValueHelper.getIdPartOfString.
     */
    @Override
    public void deactivateThePrenatalEvent()
    {
        UpdatePrenatalEventRequest request = new UpdatePrenatalEventRequest();
        request.setCcmsId(Integer.parseInt(this.getCcmsId()));
        request.setPrenatalEvent(getModel());
        getModel().setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getPrenatalInformationStatus(), getProfile().getEventStatusList()));
        getModel().setEventMgmtStatus(getView().getEventManagementStatusValue());
        getModel().setCloseDate(new Date());
        getModel().setEventManagementStatusClosedDate(new Date());
        StatusConfigDTO eventStatusConfig = getProfile().getEventStatusConfig();
        if (eventStatusConfig != null)
        {
            getModel().setCloseReason(eventStatusConfig.getDeactivatedCloseReason());
        }

        getModel().setAdmittingProvider(ValueHelper.getIdPartOfString(getModel().getAdmittingProvider()));
        getModel().setDeliveryProvider(ValueHelper.getIdPartOfString(getModel().getDeliveryProvider()));
        getModel().setObProvider(ValueHelper.getIdPartOfString(getModel().getObProvider()));
    }


    /**
     * Follows the same steps as reopenTheEvent but uses the reactivate management status, does not
     * copy user-defined fields from the view, and reports through
     * ReactivatePrenatalEventAsyncCallback.
     */
    @Override
    public void reactivateThePrenatalEvent()
    {
        UpdatePrenatalEventRequest request = new UpdatePrenatalEventRequest();
        request.setCcmsId(Integer.parseInt(this.getCcmsId()));
        request.setPrenatalEvent(getModel());
        getModel().setEventStatusLookupId(ValueHelper.getEventStatusLookupId(getView().getPrenatalInformationStatus(), getProfile().getEventStatusList()));
        getModel().setEventMgmtStatus(determineReactivateStatusValue());
        getModel().setCloseDate(null);
        getModel().setEventManagementStatusClosedDate(null);
        getModel().setCloseReason(null);
        getModel().setCloseReasonDesc(null);

        BusinessServiceFactory.getEventBusinessService().execute(
                request,
                new ReactivatePrenatalEventAsyncCallback(getView(), this));
    }


    /**
     * Sets the admission list from the profile, which also recomputes related-admission detail,
     * then pushes the user id, the profile and the close reasons. The view mode follows the same
     * lock rule as setProfile, with CREATE when there is no model or event seq.
     */
    private void setProfileToView(PrenatalEventProfile profile, PrenatalEventView prenatalEventView)
    {
        setMemberAdmissionEventsList(profile.getRelatedAdmissionEventsList());

        getView().setUserId(getCcmsId());
        getView().setProfileToView(profile);
        getView().setCloseReasonList(profile.getCloseReasonList());

        if (getModel() != null && getModel().getEventSeq() != null)
        {
            if (getModel().isLockedByAnotherUser(Integer.parseInt(getCcmsId())) == true)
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
    }

    
    /**
     * The custom required fields for this screen come first, and the mandatory prenatal
     * information status field is then added to the same list.
     */
    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList()
    {
        ArrayList<RequiredFieldDTO> result = getCustomRequiredFields(SCREEN_TYPE);

        addMandatoryRequiredFields(result);

        return result;
    }


    private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
    {
        // The prenatal information status column is required on every screen instance, whatever
        // the custom configuration says.
        addMandatoryRequiredField(requiredFieldList, PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS.getColumnName());
    }


    @Override
    public void destroyView()
    {
        // Destroying the view releases the record locks through the inherited removeLocks.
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
    public String getMemberId()
    {
        return _memberId;
    }


    @Override
    public String getCcmsId()
    {
        return _userId;
    }


    @Override
    public MemberTabPresenter getMemberTabPresenter()
    {
        return _memberTabPresenter;
    }


    /**
     * Returns the model's seq, which is null for an unsaved event; 0 is returned only when there
     * is no model.
     */
    @Override
    public Integer getEventSeq()
    {
        if (this.getModel() != null)
        {
            return this.getModel().getEventSeq();
        }

        return 0;
    }


    @Override
    public Integer getCaseSeq()
    {
        if (this.getModel() != null)
        {
            return this.getModel().getCaseSeq();
        }

        // Like getEventSeq, returns 0 only when the model is missing.
        return 0;
    }


    /**
     * A null status counts as not deactivated. Otherwise the status is checked against the
     * profile's management status list, so _profile must be set before this is called.
     */
    @Override
    public Boolean statusRepresentsDisabled()
    {
        String status = getView().getEventManagementStatusValue();
        if (status != null)
        {
            return ValueHelper.eventManagementStatusIndicatesDeactivated(status, _profile.getEventManagementStatusList());
        }
        
        return false;
    }


    @Override
    public Boolean statusRepresentsClosed()
    {
        String status = getView().getEventManagementStatusValue();
        if (status != null)
        {
            // Same lookup as statusRepresentsDisabled, but it asks whether the status indicates
            // closed.
            return ValueHelper.eventManagementStatusIndicatesClosed(status, _profile.getEventManagementStatusList());
        }
        
        return false;
    }


    @Override
    public void setSaveActionType(SaveActionType saveActionType)
    {
        _saveActionType = saveActionType;
    }


    @Override
    public SaveActionType getSaveActionType()
    {
        return _saveActionType;
    }
    
    
    @Override
    public String getUserName()
    {
        return _userName;
    }


    @Override
    public String getAutomationIdPrefix()
    {
        return ID_PREFIX;
    }


    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList()
    {
        return getCustomLabelList(SCREEN_TYPE);
    }
    
    
    @Override
    public MemberReviewDS getReviewRequestDataSource()
    {
        return _reviewDS;
    }


    @Override
    public MemberSummaryCasePortletDS getCasesDS()
    {
        return _memberCasesDS;
    }


    @Override
    public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord)
    {
        // Select, complete and forward review actions go to the parent tab presenter; delete only
        // refreshes this view's grid.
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


    @Override
    public void onReviewCompleted(ReviewCompletedEvent event)
    {
        getView().refreshReviewListGrid();
    }


    /**
     * Ignores events whose review type is not the prenatal review code. A matching event refreshes
     * the grid when this event is unsaved or its seq equals the event's item seq: with seq 42, an
     * item seq of 42 refreshes and 43 does not.
     */
    @Override
    public void onReviewRequested(ReviewRequestedEvent event)
    {
        if (event != null)
        {
            if (!event.getReviewType().equals(ReviewRequestType.ReviewType.PRENATAL_REVIEW.getCode()))
            {
                return;
            }
            
            if ((getModel().getEventSeq() == null)
                    || (getModel().getEventSeq().intValue() == event.getReviewTypesItemSeq()))
            {
                getView().refreshReviewListGrid();
            }
        }
    }


    /**
     * Expects "configSettings" in the cache with a provider configuration, and passes its
     * providers-in-plan setting to the view as the participating-only default.
     */
    @Override
    public void setDefaultParticipatingOnly()
    {
        ConfigSettingsDTO configSettings =
                (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

        ProviderConfigurationDTO dto = configSettings.getProviderConfiguration();

        getView().setDefaultParticipatingOnly(dto.getProvidersInPlan());
    }


    @Override
    public EventType getEventType()
    {
        return EventType.PRENATAL;
    }


    @Override
    public String getEventDescription()
    {
        return getModel().getEventDescription();
    }


    /**
     * Always returns null.
     */
    @Override
    public String validateMemberCoverageForReopen()
    {
        return null;
    }


    @Override
    public boolean isClosing()
    {
        return _isClosing;
    }


    @Override
    public void setIsClosing(boolean isClosing)
    {
        _isClosing = isClosing;
    }


    /**
     * Re-fetches the event only when the view is in CLOSE mode while the model does not yet report
     * the associated case as closed. The reply goes to PrenatalEventModelAsyncCallback, which is
     * given this presenter.
     */
    @Override
    public void issueClosedPrenatalEventRefresh()
    {
        if ((getView().getViewMode() == ViewModeType.CLOSE
                && (!isAssociatedCaseClosed())))
        {
            GetPrenatalEventRequest request = new GetPrenatalEventRequest(PrenatalEventRefreshAsyncCallback.class.getName());
            request.setMemberId(_memberId);
            request.setEventSeq(getModel().getEventSeq());
            BusinessServiceFactory.getEventBusinessService().execute(
                    request,
                    new PrenatalEventModelAsyncCallback(this, request, true, false, BusinessServiceType.EVENT));
        }
    }


    /**
     * The new model is adopted and reloaded only if it reports the associated case as closed.
     * Otherwise the current model and view stay as they are.
     */
    @Override
    public void reloadModelForClosedPrenatalEvent(PrenatalEventDTO newModel)
    {
        if ((newModel != null)
                && (newModel.getIsAssociatedCaseClosed() != null)
                && (newModel.getIsAssociatedCaseClosed().equals(true)))
        {
            setModel(newModel);
            loadModelToView();
        }
    }


    /**
     * Builds a new RelatedAdmissionChangedHandler and calls onChanged with null, which reuses that
     * handler's logic to recompute related-admission detail from the current view state without a
     * real change event.
     */
    @Override
    public void setUpdatedRelatedAdmissionDetail()
    {
        RelatedAdmissionChangedHandler relatedAdmissionChangedHandler = new RelatedAdmissionChangedHandler(getView(),this);
        relatedAdmissionChangedHandler.onChanged(null);
    }

   

}
