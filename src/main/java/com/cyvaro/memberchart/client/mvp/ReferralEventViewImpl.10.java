package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.AuthorizationReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event view for referrals. Permission flags are read when the toolbar is built, so their setters
 * must run before createEventsToolbarImageControlList or the icons will not reflect them.
 */
public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView, CreateTabView{

    private ViewModeType _viewModeType;
    private boolean userCanEditSavings;
    private boolean userCanAddReminders;
    private boolean userCanCreateNotes;
    private boolean userCanCreateAppeals;
    private boolean userCanEditEvent;
    private boolean userCanReopenEvent;
    private boolean isEventReadOnly;
    private final VLayout udfLayout = new VLayout();
    /**
     * UDF tab state: udfDataLoaded means the values were fetched or there are none to fetch;
     * udfTabInitialized means the form or the empty label has been added to udfLayout.
     */
    private boolean udfTabInitialized = false;
    private boolean udfDataLoaded = false;
    private ValuesManager valueManager = new ValuesManager();
    private EventsToolbarImageControl[] eventsToolbarImageControlList;
    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    private Tab reviewTab;
    private LineItemWidget lineItemsCanvas;
    private ReviewListGrid reviewRequestsListGrid;
    private ComboBoxItem eventManagerStatusItem;
    private String closeReasonCode;
    private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

    /**
     * Runs the in-plan / in-risk group check for the referred-to provider and
     * referring facility on the referral start date.
     */
    public void checkInPlanInRisk(){
        String memberId = this.getPresenter().getMemberId();
        String providerId = this.getReferToProviderId();
        String facilityId = this.getReferringFacilityID();
        // The start date item may hold a relative date, so it is resolved to an absolute Date
        // before the check.
        Date eventDate = CalendarUtil.getRelativeDateItemValue(this.getReferralStartDate());

        EventUtil.inPlanInRiskGroupCheck( this, memberId, eventDate, facilityId, providerId);
    }
    @Override
    public boolean setCustomColumnNamePrompts(String fieldName, Object uiObject) {

        // Returning true tells the caller this field's prompt was handled here; every other field
        // returns false.
        if (ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS.getColumnName().equals(fieldName)) {
            ((TextAreaWithCounterPanel) uiObject).setPrompt("event_comment");
            return true;
        }
        return false;
    }

    /**
     * Icons appear in the order they are added. Save, review request and history are always
     * present; the others depend on the permission flags at the time of the call.
     */
    private void createEventsToolbarImageControlList() {
        List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();

        // floating save icon
        Img saveImage = new Img("amenu_save.png", 34, 30);
        saveImage.addClickHandler(new ReferralEventSaveButtonClickHandler(this, (ReferralEventPresenterImpl) presenter));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, saveImage));

       if (userCanReopenEvent) {
            //floating reopen icon
            Img reopenImage = new Img("amenu_reopen.png", 43, 30);
            reopenImage.addClickHandler(new AuthorizationReopenButtonClickHandler(this, presenter, presenter.getMemberId(), presenter.getEventSeq()));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
        }

        // Edit needs both the permission and an event that is not read-only.
        if (userCanEditEvent && !isEventReadOnly) {
            // floating edit icon
            Img editImage = new Img("amenu_edit.png", 28, 30);
            editImage.addClickHandler(new ReferralEventEditButtonClickHandler(this, presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, editImage));
        }

        // floating request review
        Img requestImage = new Img("amenu_request.png", 42, 30);
        requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW, presenter.getEventSeq()));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));

        if (userCanAddReminders) {
            // floating reminder
            Img reminderImage = new Img("amenu_reminder.png", 49, 30);
            reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
        }

        if (userCanCreateNotes) {
            // floating notes
            Img noteImage = new Img("amenu_note.png", 31, 30);
            noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
        }

        if (userCanCreateAppeals) {
            // floating appeal
            Img appealImage = new Img("amenu_appeal.png", 39, 30);
            appealImage.addClickHandler(new ReferralEventAppealButtonClickHandler(this, (ReferralEventPresenterImpl) presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
        }

        // floating history
        Img historyImage = new Img("amenu_history.png", 39, 30);
        historyImage.addClickHandler(new EventHistoryClickHandler(this, presenter));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

        // Kept as an array for initTabSetAndIconControls, which derives each icon's ID from its
        // type, so each type is added at most once.
        eventsToolbarImageControlList = eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
    }

    @Override
    public void setUserCanCreateNotes(boolean userCanCreateNotes) {
        this.userCanCreateNotes = userCanCreateNotes;
    }

    @Override
    public void setUserCanReopenEvent(boolean userCanReopenEvent) {
        this.userCanReopenEvent = userCanReopenEvent;
    }

    @Override
    public void setUserCanEditEvent(boolean userCanEditEvent) {
        this.userCanEditEvent = userCanEditEvent;
    }

    @Override
    public boolean getUserCanEditEvent() {
        return userCanEditEvent;
    }

    @Override
    public void setUserCanEditSavings(boolean userCanEditSavings) {
        this.userCanEditSavings = userCanEditSavings;
    }

    @Override
    public void setUserCanAddReminders(boolean userCanAddReminders) {
        this.userCanAddReminders = userCanAddReminders;
    }

    @Override
    public boolean getUserCanAddReminders() {
        return userCanAddReminders;
    }

    @Override
    public void setUserCanCreateAppeals(boolean userCanCreateAppeals) {
        this.userCanCreateAppeals = userCanCreateAppeals;
    }

    @Override
    public boolean getUserCanCreateAppeals() {
        return userCanCreateAppeals;
    }

    @Override
    public void setCodeCost(String fieldName, Double codeCost) {
    }

    @Override
    public String getCloseReason() {
        return closeReasonCode;
    }

    @Override
    public boolean isViewMode() {
        // Only VIEW counts as view mode; every other mode returns false.
        switch (_viewModeType) {
            case VIEW :
                return true;
            default :
                return false;
        }
    }

    @Override
    public  String getEventManagementStatusValue(){
        return eventManagerStatusItem.getValueAsString();
    }

    @Override
    public void saveEventAfterTransferOfManager() {
       saveReferralEventAfterTransferOfManager();
    }

    @Override
    public void setDrgFields(String value, String idValue) {

    }

    @Override
    public void setDsmFields(String value, String idValue) {

    }

    @Override
    public RecordList getAllLineItems() {
        return lineItemsCanvas.getAllLineItems();
    }

    @Override
    public void refreshLineItems() {
        lineItemsCanvas.refreshLineItems();
    }

    /**
     * The UDF form is built lazily on the first tab selection rather than when the view is
     * created.
     */
    private Tab buildUserDefineFieldsTab() {
        Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
        udfLayout.setID(getAutomationID("referralEventUDFLayout"));

        udfLayout.setWidth100();
        udfLayout.setHeight(100);
        udfLayout.setOverflow(Overflow.VISIBLE);
        udfLayout.setMargin(10);

        udfTab.addTabSelectedHandler(new TabSelectedHandler() {
            public void onTabSelected(TabSelectedEvent event) {
                // First selection fetches the fields. On success initializeUdfTab sets both flags,
                // so later selections do nothing.
                if (!udfDataLoaded) {
                    String memberId = getPresenter().getMemberId();
                    Integer noteSeq = getPresenter().getEventSeq();
                    LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
                    request.setUdfType(UDFType.EVENT);
                    request.setEventType(EventType.REFERRAL.getKey());
                    request.setMemberId(memberId);
                    request.setSequenceNumber(noteSeq);

                    BusinessServiceFactory.getUseCaseService().execute(request,
                            Callbacks.createRetriableCallback(
                                    BusinessServiceType.USECASE,
                                    request,
                                    new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>() {
                                        @Override
                                        public void onSuccess(LoadUserDefinedFieldsResponse response) {
                                            Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                                            getPresenter().getModel().setUserDefinedFields(udfMap);
                                            initializeUdfTab(udfMap);
                                        }

                                        // No flag is set on error, so selecting the tab again
                                        // retries the fetch.
                                        @Override
                                        public void onError() {
                                        }
                                    }));
                } else if (!udfTabInitialized) {
                    Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
                    initializeUdfTab(udfMap);
                }
            }
        });

        udfTab.setPane(udfLayout);
        udfTab.setID(getAutomationID("referralEventudfTab"));
        return udfTab;
    }

    /**
     * Reads the current form values for every UDF in the model. Returns an empty map when the
     * model has no UDFs.
     */
    @Override
    public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()    {
        MapBasedDTO mapBased = new MapBasedDTO();
        List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
        Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();

        Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();
        if (udfMap != null) {
            for (FieldDTO<?> field : udfMap.keySet()) {
                fields.add(field);
            }
            // Values are read from valueManager by field name into mapBased, then wrapped one
            // FieldValue per field.
            ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager, idHelper, mapBased);

            for (FieldDTO<?> field : fields) {
                FieldValue value = new FieldValue();
                value.setValue(mapBased.getFieldValue(field.getName()));
                udfs.put(field, value);
            }
        }
        return udfs;
    }

    @Override
    public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values)    {

        // rememberValues stores the loaded values as the ValuesManager baseline, so change
        // tracking and reset compare against what was loaded rather than an empty form.
        ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
        valueManager.rememberValues();
        udfDataLoaded= true;
        // Reapplies the current mode so newly built UDF items pick up the view/edit state.
        setViewMode(_viewModeType);
    }

    private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {

        // A null or empty map shows a label instead and sets both flags, so the tab never fetches
        // again.
        if (udfMap != null && !udfMap.isEmpty()) {
            List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
            MapBasedDTO values = new MapBasedDTO();
            for (FieldDTO<?> field : udfMap.keySet()) {
                fields.add(field);

                // Fields with a null FieldValue are still laid out but get no initial value.
                if (udfMap.get(field) != null) {
                    Serializable value = udfMap.get(field).getValue();
                    values.setFieldValue(field.getName(), value);
                }
            }
            // Lays the fields out in 3 columns; with 7 fields that gives 3 rows.
            UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);

            GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);
            Layout detailsLayout = layoutBuilder.build();
            detailsLayout.setWidth100();
            detailsLayout.setAutoHeight();
            udfLayout.addMember(detailsLayout);
            // Set before setUserDefinedFields, which in turn marks the data as loaded.
            udfTabInitialized = true;
            setUserDefinedFields(fields, values);
        }
        else {
            Label noUdfLabel = new Label(TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Referral Events"));
            noUdfLabel.setAlign(Alignment.CENTER);
            udfLayout.addMember(noUdfLabel);
            udfLayout.setBackgroundColor("white");
            udfTabInitialized = true;
            udfDataLoaded = true;
        }
    }

    @Override
    public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList) {
        this._outOfNetworkReasonList = outOfNetworkReasonList;
    }

    @Override
    public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList() {
        return this._outOfNetworkReasonList;
    }

    @Override
    public void validateLineItems() {
        lineItemsCanvas.validate();
    }

    @Override
    public void setLineItemsEventSeq() {
        lineItemsCanvas.setParentEventSeq(presenter.getEventSeq());
    }

    @Override
    public void addReviewRequestsTab() {
        // Guard so repeated calls never add a second review tab.
        if (reviewTab == null) {
            MemberReviewTabManagement memberReviewTabManagement = (ReferralEventPresenterImpl) getPresenter();
            reviewRequestsListGrid = getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(memberReviewTabManagement,  this);
            reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab(memberReviewTabManagement, this, reviewRequestsListGrid);
            rootTabSet.addTab(reviewTab);
        }
    }

    @Override
    public void refreshReviewListGrid() {
        // lazy initialize the review tab.
        if (reviewRequestsListGrid == null) {
            // First call only builds the tab; the grid does its own first load, so no fetch is
            // issued here.
            addReviewRequestsTab();
        }
        else if (reviewRequestsListGrid != null) {
            reviewRequestsListGrid.invalidateCache();
            Criteria criteria = new Criteria();
            criteria.addCriteria("memberID", getPresenter().getModel().getMemberId());
            // A sequence of 0 means unset. Event sequence takes priority over case sequence, and
            // if both are 0 the filter has only member and status.
            if (getPresenter().getModel().getEventSeq() != 0) {
                criteria.addCriteria("regardingEventSeq", String.valueOf(getPresenter().getModel().getEventSeq()));
            } else if (getPresenter().getModel().getCaseSeq() != 0) {
                criteria.addCriteria("regardingCaseSeq", String.valueOf(getPresenter().getModel().getCaseSeq()));
            }
            // Only open review requests are listed.
            criteria.addCriteria("status", AppealStatusType.Open.toString());
            reviewRequestsListGrid.fetchData(criteria);

        }
        // Selects the last tab, which is where addTab placed the review tab when it was created.
        rootTabSet.selectTab(rootTabSet.getTabs().length - 1);
    }

    /**
     * Method to create the controls from a list of event toolbar images the user has and insert them
     * in  the tab set on the right side of the top level tab set with a wrapper
     * @param prefix - Prefix to be used in the ID for the image controls.
     * @param tabSet - TabSet with the right side container
     * @param toolbarImageControlList - EventsToolbarImageControl[] with the user's icons list
     */
    private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList){
        //create the tab set bar with the icons
        HLayout toolbarHLayout = new HLayout();
        toolbarHLayout.setAlign(Alignment.RIGHT);
        toolbarHLayout.setMembersMargin(3);

        for(EventsToolbarImageControl toolbarImageControl:toolbarImageControlList){
            Img img = toolbarImageControl.getImg();
            // set unique id
            img.setID(getAutomationID(prefix+toolbarImageControl.getEventsToolbarImageType().toString()));
            toolbarHLayout.addMember(img);
            img.setCursor(Cursor.POINTER);
        }
        initTabSet(prefix, tabSet, toolbarHLayout);
    }
}
