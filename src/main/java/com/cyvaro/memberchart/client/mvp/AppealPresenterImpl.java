package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.AppealGetProfileRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.AppealPresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.AppealRelatedEventQueueDS;
import com.cyvaro.memberchart.client.mvp.helper.AppealDTOFactory;
import com.cyvaro.memberchart.client.persister.AppealPersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;
import java.util.Date;

/**
 * Appeal Presenter implementation.
 */
public class AppealPresenterImpl extends
        AbstractPresenter<AppealView, AppealDTO>
        implements AppealPresenter {
    /**
     * Supplies the member ID and the security property sent with the profile request, so it must
     * be non-null before the constructor issues that request.
     */
    private final MemberTabPresenter _memberTabPresenter;
    private AppealRelatedEventQueueDS _appealRelatedEventsDS;
    /**
     * The presenter from which this Appeal was initiated.
     */
    private final ProfilePresenter _sourcePresenter;


    private Integer _eventSeq;
    private ViewModeType _viewModeType;
    private boolean _isClosing;
    /**
     * The profile last set on this presenter, which is what this instance's getProfile returns.
     */
    private AppealProfileDTO profileDTO;

    public AppealPresenterImpl(EventBus eventBus,
                               AppealView view,
                               AppealDTO model,
                               DataSourceFactory dataSourceFactory,
                               MemberTabPresenter memberTabPresenter,
                               ProfilePresenter sourcePresenter,
                               ViewModeType viewModeType,
                               Boolean readOnly) {
        // The two trailing constructor arguments are passed as null here, unlike the assessment
        // presenter, which passes its data source factory.
        super(eventBus, view, model, null, null);
        _memberTabPresenter = memberTabPresenter;
        _sourcePresenter = sourcePresenter;
        getView().setPresenter(this);
        // Sent before the model is defaulted and the view mode chosen; the response drives
        // setProfile, which reads _viewModeType, so on the client the mode must be settled before
        // the callback runs.
        issueGetProfileRequest(view);
        initializeDataSources(dataSourceFactory);
        setPermissionsToView();
        // A null model means a new appeal: one is built from the member tab and source presenter,
        // and the mode is fixed to CREATE so the read-only branch below is skipped.
        if (getModel() == null) {
            setModel((AppealDTOFactory.create(memberTabPresenter, sourcePresenter)));
            _viewModeType = ViewModeType.CREATE;
        }
        if (getModel() != null) {
            // Captured once here; later changes to the model's event seq are not seen by
            // getEventSeq.
            _eventSeq = getModel().getEventSeq();
        }
        // Set view mode used by the profile.  The Profile layout will
        // occur after the profile is retrieved.
        if (getModel() != null && _viewModeType == null) {
            // Unboxed, so a null readOnly throws here when an existing model is passed in.
            if (readOnly) {
                _viewModeType = ViewModeType.ADDITIONS;
                // The lock owner itself is dereferenced, so it must be non-null on a read-only
                // model; only a null full name falls back to the placeholder text.
                String lockOwner = getModel().getLockOwner().getFullName();
                if (lockOwner == null) {
                    lockOwner = "an unknown user";
                }
                getView().say(TerminologyHelper.adjustForTerminology("Event Locked"),
                        TerminologyHelper.adjustForTerminology("This appeal is currently locked by ") +
                                lockOwner + ".");
            } else {
                _viewModeType = ViewModeType.VIEW;
            }
        }
    }

    /**
     * Initializes this presenter's related data sources.
     *
     * @param dataSourceFactory DataSourceFactory from which needed data sources
     *                          must be retrieved
     */
    private void initializeDataSources(DataSourceFactory dataSourceFactory) {
        EventBus eventBus = getEventBus();
        _appealRelatedEventsDS =
                new AppealRelatedEventQueueDS(BusinessServiceFactory.getEventBusinessService(), eventBus);
    }

    /**
     * Sets the permissions to the view, based on user privileges
     */
    private void setPermissionsToView() {
        // Each flag is checked once at construction, so privilege changes after the presenter
        // exists are not reflected in the view.
        getView().setUserCanEditEvent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALEDT));
        getView().setUserCanAddReminders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMADD));
        getView().setUserCanCreateNotes(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTEADD));
    }

    /**
     * Closes the event being managed by this Appeal
     */
    @Override
    public void closeTheAppeal() {
        // Closing is delegated to the persister, which receives both this view and this presenter.
        AppealPersister persister = new AppealPersister(getView(), this);
        persister.persist();
    }

    /**
     * Sets the handlers necessary for this presenter
     */
    private void setHandlers() {
        getView().setHandlers();
    }

    /**
     * Issues get profile request
     *
     * @param view the view the retrieved profile is applied to
     */
    private void issueGetProfileRequest(AppealView view) {
        // The callback is named by class name, and its instance is passed separately on execute.
        AppealGetProfileRequest request =
                new AppealGetProfileRequest(AppealPresenterProfileAsyncCallback.class.getName());
        request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
        request.setSecurityProperty(_memberTabPresenter.getModel().getSecurityProperty());
        ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
        securityPermissions.add(ActivityAbbreviationType.APPEALVIEW);
        request.setSecurityPermissions(securityPermissions);
        // Outside a GWT client, such as in plain JVM tests, no request is sent, so setProfile is
        // never called and the view is never laid out.
        if (GWT.isClient()) {
            BusinessServiceFactory.getAppealBusinessService().execute(request
                    , new AppealPresenterProfileAsyncCallback(
                    this,
                    view,
                    request,
                    new SimpleAsyncCallbackWatcherImpl(),
                    true,
                    false,
                    BusinessServiceType.APPEAL));
        }
    }

    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList() {
        return getCustomLabelList(ScreenType.APPEAL);
    }

    /**
     * Sets profile and populate view
     *
     * @param profileDTO AppealProfileDTO
     */
    @Override
    public void setProfile(AppealProfileDTO profileDTO) {
        // Layout order matters: the view is laid out and its mode set before the profile and model
        // are applied, and handlers are attached only after the model is populated, so populating
        // does not fire them.
        this.profileDTO = profileDTO;
        getView().layout();
        getView().setEditMode(_viewModeType);
        getView().setProfile(profileDTO);
        getView().populateFromModel(getModel());
        setHandlers();
        setCustomLabels();
        setRequiredFields();
        getView().setAppealManagementStatusItemFocus();
    }

    @Override
    public AppealProfileDTO getProfile() {
        return this.profileDTO;
    }
    /**
     * Shows the view for this presenter
     */
    @Override
    public void showView() {
        getView().show();
    }

    /**
     * Destroys the view for this presenter by removing its locks.
     */
    @Override
    public void destroyView() {
        // Destroying this view only removes locks; the view itself is not destroyed here.
        removeLocks();
    }

    /**
     * Renders the view for this presenter
     */
    @Override
    public void renderView() {
        getView().render();
    }

    /**
     * Hides the view for this presenter.
     */
    @Override
    public void hideView() {
        getView().hide();
    }

    /**
     * Returns the component ID prefix to use for the automation IDs for this
     * presenter
     *
     * @return String automation ID prefix
     */
    @Override
    public String getAutomationIdPrefix() {
        return AppealView.AUTOMATION_ID_PREFIX;
    }

    /**
     * Retrieves required fields, both the custom ones and the mandatory ones
     *
     * @return ArrayList of required fields
     */
    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        // Mandatory fields are appended to the custom list; addMandatoryRequiredField decides how
        // an entry already present is handled.
        ArrayList<RequiredFieldDTO> result = getCustomRequiredFields(ScreenType.APPEAL);
        addMandatoryRequiredFields(result);
        return result;
    }

    /**
     * Adds mandatory required fields to the passed in required field list.
     *
     * @param requiredFieldList ArrayList which contains the list of
     *                          required fields for this event
     */
    private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
        addMandatoryRequiredField(requiredFieldList,
                AppealView.ControlType.APPEAL_VIEW_REQUESTED_BY.getColumnName());
        addMandatoryRequiredField(requiredFieldList,
                AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getColumnName());
        addMandatoryRequiredField(requiredFieldList,
                AppealView.ControlType.APPEAL_VIEW_FACILITY.getColumnName());
        addMandatoryRequiredField(requiredFieldList,
                AppealView.ControlType.APPEAL_VIEW_PROVIDER.getColumnName());
        addMandatoryRequiredField(requiredFieldList,
                AppealView.ControlType.APPEAL_VIEW_STATUS.getColumnName());
        addMandatoryRequiredField(requiredFieldList,
                AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_DATE.getColumnName());
    }

    /**
     * Returns the MemberTabPresenter associated with this presenter
     *
     * @return MemberTabPresenter
     */
    @Override
    public MemberTabPresenter getMemberTabPresenter() {
        return _memberTabPresenter;
    }

    /**
     * Returns the member ID for this event
     *
     * @return String member ID
     */
    @Override
    public String getMemberId() {
        return _memberTabPresenter.getMemberId();
    }

    /**
     * Returns the AppealRelatedEventQueueDS data souce
     *
     * @return AppealRelatedEventQueueDS data source
     */
    @Override
    public AppealRelatedEventQueueDS getAppealRelatedEventsDS() {
        return _appealRelatedEventsDS;
    }

    /**
     * Returns the event seq value taken from the model when this presenter
     * was created.
     *
     * @return Integer event seq value
     */
    @Override
    public Integer getEventSeq() {
        return _eventSeq;
    }

    @Override
    public void setDatabaseTime(Date databaseTime) {
        getView().setDatabaseTime(databaseTime);
    }

    /**
     * Returns null.  The type is not known so default behavior would not work well.
     * @return null.
     */
    @Override
    public EventType getEventType() {
        return null;
    }

    /**
     * Returns null.  The description is not helpful in determining a screen title so default behavior would not work well.
     * @return null.
     */
    @Override
    public String getEventDescription() {
        return null;
    }

    @Override
    public boolean parentHasAuthorizationNumber() {
        // False when the source presenter is null, since instanceof fails on null.
        return _sourcePresenter instanceof HasAuthorizationNumber;
    }

    @Override
    public String getParentEventDisplay() {
        if (_sourcePresenter == null) return null;
        // The cast throws ClassCastException if the source presenter does not also implement
        // HasEventSeq.
        HasEventSeq hasEventSeq = (HasEventSeq) _sourcePresenter;
        return hasEventSeq.getEventSeq() + " | " + hasEventSeq.getEventType().getDescription() +
                " | " + hasEventSeq.getEventDescription();
    }

    /**
     * Returns whether this appeal is currently being closed.
     * @return isClosing
     */
    @Override
    public boolean isClosing() {
        return _isClosing;
    }

    /**
     * See isClosing() for details on this boolean.
     * @param isClosing whether this appeal is currently being closed
     */
    @Override
    public void setIsClosing(boolean isClosing) {
        _isClosing = isClosing;
    }
}
