package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.AuthorizationReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The Class ServiceEventViewImpl.
 */
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView, CreateTabView {

	private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();
	private boolean userCanEditEvent;
	private boolean userCanReopenEvent;
	private boolean userCanCreateNotes;
	private boolean userCanAddReminders;
	private boolean userCanCreateAppeals;
	private boolean isEventReadOnly;
	
	private final TabSet rootTabSet = new TabSetExtendedTabClose();
	
	private EventsToolbarImageControl[] eventsToolbarImageControlList;
	private ErrorMessagesPanel errorMessagePanel;
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private StaticTextItem createdByItem;
	private StaticTextItem closeDateItem;
	private StaticTextItem closeReasonItem;
	private ComboBoxItem serviceInformationStatusItem;
	private ComboBoxItem serviceInformationStatusReasonItem;
	private StaticTextItem recordedDateItem;
	private RelativeDateItem serviceRequestDate;
	private TimeItem serviceRequestTime;
	private ComboBoxItem communicationTypeItem;
	private RelativeDateItem decisionDateItem;
	private TimeItem decisionTime;
	private RelativeDateItem decisionSentDateItem;
	private ComboBoxItem authorizedBy;
	private EventMemberCoverageSelectItem memberCoverageItem;
	private TextItem authorizationNumberItem;
	private StaticTextItem priorAuthorizationNumberItem;
	private RelativeDateItem serviceStartDate;
	private RelativeDateItem serviceEndDate;
	private SelectItem relatedAdmissionItem;
	private ComboBoxItem benefitLevelItem;
	private ComboBoxItem userServiceSelect1;
	private ComboBoxItem userServiceSelect2;
	private ComboBoxItem userServiceSelect3;
	private TextAreaWithCounterPanel userServiceNote1;
	private TextAreaWithCounterPanel userServiceNote2;
	private TextAreaWithCounterPanel userServiceNote3;
	private ProviderSelectForm referToProviderForm;
	private FacilitySelectForm referToFacilityForm;
	private StaticTextItem memberPcp;
	private HiddenItem facilityInPlanFlag;
	private HiddenItem providerInPlanFlag;
	private HiddenItem facilityInRiskGroupFlag;
	private HiddenItem providerInRiskGroupFlag;
	private DsmSelectItem serviceDsm1;
	private DsmSelectItem serviceDsm2;
	private DsmSelectItem serviceDsm3;
	private DsmSelectItem serviceDsm4;
	private CodeDescSelectItem serviceDiagnosis1;
	private CodeDescSelectItem serviceDiagnosis2;
	private CodeDescSelectItem serviceDiagnosis3;
	private CodeDescSelectItem serviceDiagnosis4;
	private TextAreaWithCounterPanel serviceComments;
	
	private HiddenItem serviceKind;
	
	private void createFields(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel)
	{

		// Builds every field of the event form. Either argument may be null, and the selector
		// builders receive both. Most items call setShouldSaveValue(false), so they are left out
		// of the form's saved values. Read-only items such as created by, close date and prior
		// authorization number are also disabled.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.ERROR_MESSAGE_PANEL),getAutomationID(ControlType.ERROR));
		
		eventManagerNameItem = buildEventManagerSelector(profile, serviceEventModel);
		eventManagerStatusItem = buildEventManagerStatusSelector(profile, serviceEventModel);
		eventManagerCaseItem = new EventManagementCaseSelectItem(getAutomationID(ControlType.EVENT_MANAGEMENT_CASE),"Case");
		
		createdByItem = new StaticTextItem(getAutomationID(ControlType.CREATED_BY), "Created By");
		createdByItem.setShouldSaveValue(false);
		createdByItem.setDisabled(true);
		
		closeDateItem = new StaticTextItem(getAutomationID(ControlType.CLOSE_DATE), "Close Date");
		closeDateItem.setShouldSaveValue(false);
		closeDateItem.setDisabled(true);
	
		closeReasonItem = new StaticTextItem(getAutomationID(ControlType.CLOSE_REASON), "Close Reason");
		closeReasonItem.setShouldSaveValue(false);
		closeReasonItem.setDisabled(true);
		
		serviceInformationStatusItem = buildEventStatusSelector(profile, serviceEventModel);
		serviceInformationStatusReasonItem = buildEventStatusReasonSelector(profile, serviceEventModel);
		
		recordedDateItem = new StaticTextItem(getAutomationID(ControlType.RECORDED_DATE), "Recorded");
		recordedDateItem.setShouldSaveValue(false);
		recordedDateItem.setDisabled(true);
		
		
		serviceRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.SERVICE_REQUEST_DATE)).setTitle("Request Date").build();
		serviceRequestDate.setShouldSaveValue(false);
		
		serviceRequestTime = new TimeItem(getAutomationID(ControlType.SERVICE_REQUEST_TIME), "Time");
		serviceRequestTime.setShouldSaveValue(false);
		
		communicationTypeItem = buildCommunicationTypeSelector(profile, serviceEventModel);
		
		// Decision and decision-sent dates reject future dates and start empty, while the request
		// date uses the builder's default date.
		decisionDateItem= new RelativeDateItemBuilder().setId(getAutomationID(ControlType.DECISION_DATE)).setTitle("Decision Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
		decisionDateItem.setShouldSaveValue(false);
		
		decisionTime = new TimeItem(getAutomationID(ControlType.DECISION_TIME), "Time");
		decisionTime.setShouldSaveValue(false);
		
		decisionSentDateItem = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.DECISION_SENT_DATE)).setTitle("Decision Sent Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
		decisionSentDateItem.setShouldSaveValue(false);
		
		authorizedBy = buildAuthorizedBySelector(profile, serviceEventModel);
		
		memberCoverageItem = new EventMemberCoverageSelectItem(getAutomationID(ControlType.MEMBER_COVERAGE), "Member Coverage");
		
		authorizationNumberItem = new TextItem(getAutomationID(ControlType.AUTHORIZATION_NUMBER), "Authorization #");
		authorizationNumberItem.setShouldSaveValue(false);
		
		priorAuthorizationNumberItem = new StaticTextItem(getAutomationID(ControlType.PRIOR_AUTHORIZATION_NUMBER), "Prior Authorization #");
		priorAuthorizationNumberItem.setShouldSaveValue(false);
		priorAuthorizationNumberItem.setDisabled(true);
		
		serviceStartDate = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.START_DATE)).setTitle("Start Date").setEmptyDefaultDate().build();
		serviceStartDate.setShouldSaveValue(false);
		
		serviceEndDate = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.END_DATE)).setTitle("End Date").setEmptyDefaultDate().build();
		serviceEndDate.setShouldSaveValue(false);
		
		relatedAdmissionItem = new SelectItem(getAutomationID(ControlType.RELATED_ADMISSION), "Related Admission");
		relatedAdmissionItem.setShouldSaveValue(false);
		
		benefitLevelItem = buildBenefitLevelSelector(profile, serviceEventModel);
		userServiceSelect1 = buildUserServices1Selector(profile, serviceEventModel);
		userServiceSelect2 = buildUserServices2Selector(profile, serviceEventModel);
		userServiceSelect3 = buildUserServices3Selector(profile, serviceEventModel);

		// Each of the three user service notes gets the same 50-character counter limit; service
		// comments below use 254.
		int noteLength = 50;
		
		userServiceNote1 = new TextAreaWithCounterPanel(getAutomationID(ControlType.USER_SERVICE_NOTE1), "User Services Note 1", noteLength);
		userServiceNote2 = new TextAreaWithCounterPanel(getAutomationID(ControlType.USER_SERVICE_NOTE2), "User Services Note 2", noteLength);
		userServiceNote3 = new TextAreaWithCounterPanel(getAutomationID(ControlType.USER_SERVICE_NOTE3), "User Services Note 3", noteLength);

		
		// The four branches pass the event's out-of-network reason only when serviceEventModel is
		// non-null and the profile's reason list only when profile is non-null, so either may be
		// null here without a NullPointerException.
		if ((serviceEventModel == null) && (profile == null)){
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility", null,null);
		} else if ((serviceEventModel != null) && (profile == null)) {
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility", serviceEventModel.getOutOfNetworkReason(),null);
		}else if ((serviceEventModel == null) && (profile != null)) {
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility",null,profile.getOutOfNewtorkReasonList());
		} else {
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility", serviceEventModel.getOutOfNetworkReason(),profile.getOutOfNewtorkReasonList());
		}
		
		// Both selectors are excluded from saved form values, like most fields in this method.
		referToFacilityForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
		referToFacilityForm.getFacilitySelector().setShouldSaveValue(false);
		// The facility form starts with its out-of-network reason selector hidden; the provider
		// form below does not make this call.
		referToFacilityForm.hideOutOfNetworkReasonSelector();
		referToFacilityForm.setView(this);
		// Registering the form with the view; setView is called first, so the form already has its
		// view when it is added.
		addForm(referToFacilityForm);
		

		// Same null handling as the facility form: each argument is read only from an object that
		// is known to be non-null.
		if ((serviceEventModel == null) && (profile == null)){
			referToProviderForm = new ProviderSelectForm(getAutomationID(ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",null,null);
		} else if ((serviceEventModel != null) && (profile == null)) {
			referToProviderForm = new ProviderSelectForm(getAutomationID(ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",serviceEventModel.getOutOfNetworkReason(),null);
		} else if ((serviceEventModel == null) && (profile != null)) {
			referToProviderForm = new ProviderSelectForm(getAutomationID(ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",null,profile.getOutOfNewtorkReasonList());
		} else {
			referToProviderForm = new ProviderSelectForm(getAutomationID(ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",serviceEventModel.getOutOfNetworkReason(),profile.getOutOfNewtorkReasonList());
		}
		referToProviderForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
		referToProviderForm.getProviderSelector().setShouldSaveValue(false);
		referToProviderForm.setView(this);
		addForm(referToProviderForm);


		
		
		memberPcp = new StaticTextItem(getAutomationID(ControlType.MEMBER_PCP), "PCP");
		memberPcp.setShouldSaveValue(false);
		memberPcp.setDisabled(true);
		
		facilityInPlanFlag=new HiddenItem(getAutomationID(ControlType.FACILITY_IN_PLAN_FLAG));

		providerInPlanFlag=new HiddenItem(getAutomationID(ControlType.PROVIDER_IN_PLAN_FLAG));

		facilityInRiskGroupFlag=new HiddenItem(getAutomationID(ControlType.FACILITY_IN_RISK_GROUP_FLAG));

		providerInRiskGroupFlag=new HiddenItem(getAutomationID(ControlType.PROVIDER_IN_RISK_GROUP_FLAG));


		serviceDsm1 = new DsmSelectItem(getAutomationID(ControlType.SERVICE_DSM1), "Service DSM IV", null);
		serviceDsm1.setShouldSaveValue(false);
		serviceDsm2 = new DsmSelectItem(getAutomationID(ControlType.SERVICE_DSM2), "Service DSM IV (2)", null);
		serviceDsm2.setShouldSaveValue(false);
		serviceDsm3 = new DsmSelectItem(getAutomationID(ControlType.SERVICE_DSM3), "Service DSM IV (3)", null);
		serviceDsm3.setShouldSaveValue(false);
		serviceDsm4 = new DsmSelectItem(getAutomationID(ControlType.SERVICE_DSM4), "Service DSM IV (4)", null);
		serviceDsm4.setShouldSaveValue(false);
		
		
		serviceDiagnosis1 = new CodeDescSelectItem(getAutomationID(ControlType.SERVICE_DIAGNOSIS1), "Diagnosis Codes", this);
		serviceDiagnosis1.setShouldSaveValue(false);
		serviceDiagnosis2 = new CodeDescSelectItem(getAutomationID(ControlType.SERVICE_DIAGNOSIS2), "Diagnosis Codes (2)", this);
		serviceDiagnosis2.setShouldSaveValue(false);
		serviceDiagnosis3 = new CodeDescSelectItem(getAutomationID(ControlType.SERVICE_DIAGNOSIS3), "Diagnosis Codes (3)", this);
		serviceDiagnosis3.setShouldSaveValue(false);
		serviceDiagnosis4 = new CodeDescSelectItem(getAutomationID(ControlType.SERVICE_DIAGNOSIS4), "Diagnosis Codes (4)", this);
		serviceDiagnosis4.setShouldSaveValue(false);
	
	
		serviceComments = new TextAreaWithCounterPanel(getAutomationID(ControlType.SERVICE_PRIMARY_COMMENTS), "Service Comments", 254);
		
		
		serviceKind = new HiddenItem(getAutomationID(ControlType.SERVICE_KIND));
		serviceKind.setShouldSaveValue(false);
		// The hidden item defaults to "S" and is kept out of the saved values.
		serviceKind.setDefaultValue("S");
		
		// The tracker is given all four diagnosis items together and must run after they are
		// built, since before that the fields are still null.
		icdVersionTracker.setSelectItems(serviceDiagnosis1, serviceDiagnosis2, serviceDiagnosis3, serviceDiagnosis4);
	}
	
	
	
	/**
	 * Creates the events toolbar image control list.
	 */
	private void createEventsToolbarImageControlList() {
		// Builds the toolbar in a fixed order: save, reopen, edit, review request, reminder, note,
		// appeal, history. Save, review request and history are always added. The others depend on
		// the permission flags, which must be set before this method runs.
		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();
		
		Img saveImage = new Img("amenu_save.png",34,30);
		// Both save and appeal cast the presenter to ServiceEventPresenterImpl, so any other
		// presenter type fails with a ClassCastException here.
		saveImage.addClickHandler(new ServiceEventSaveButtonClickHandler(this, (ServiceEventPresenterImpl) presenter));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE,saveImage));
		

		if (userCanReopenEvent){
			Img reopenImage = new Img("amenu_reopen.png",43,30);
			reopenImage.addClickHandler(new AuthorizationReopenButtonClickHandler(this, presenter, presenter.getMemberId(), presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN,reopenImage));
		}
		
		// Edit is offered only when the user may edit and the event is not read-only; reopen
		// depends only on its own permission.
		if (userCanEditEvent && !isEventReadOnly){
			Img editImage = new Img("amenu_edit.png",28,30);
			editImage.addClickHandler(new ServiceEventEditButtonClickHandler(this, presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT,editImage));
		}
		
		Img requestImage = new Img("amenu_request.png", 42, 30);
		requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW, presenter.getEventSeq()));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));
		
		if (userCanAddReminders){
			Img reminderImage = new Img("amenu_reminder.png",49,30);
			reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER,reminderImage));
		}
		
		if (userCanCreateNotes){
			Img noteImage = new Img("amenu_note.png",31,30);
			noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE,noteImage));
		}

		if (userCanCreateAppeals){
			Img appealImage = new Img("amenu_appeal.png",39, 30);
			appealImage.addClickHandler(new ServiceEventAppealButtonClickHandler(this, (ServiceEventPresenterImpl) presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL,appealImage));
		}
		
		Img historyImage = new Img("amenu_history.png",39,30);
		historyImage.addClickHandler(new EventHistoryClickHandler(this, presenter));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY,historyImage));
		
		// Converts the list into an array sized to match the number of controls actually added,
		// from 3 up to 8.
		eventsToolbarImageControlList = (EventsToolbarImageControl[]) eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}
	
	
	/**
	 * Shorthand for looking up the automation id by the control type's id string, so each
	 * control's id is derived from a ControlType constant.
	 */
	private String getAutomationID(ControlType control){
		return getAutomationID(control.id());
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Widget asWidget() {
		return basePanel;
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void layout() {
		// Controls must exist before initTabSetAndIconControls receives the array; otherwise the
		// toolbar would be built from a null array.
		createEventsToolbarImageControlList();
		
		initTabSetAndIconControls("serviceEvent", rootTabSet, eventsToolbarImageControlList);
		
		basePanel.setHeight100();
		basePanel.setWidth100();
		
		// The tab set id goes through the same automation id scheme as the fields.
		rootTabSet.setID(getAutomationID("ServiceEventTabs"));
		rootTabSet.addTab(buildDetailsTab());
		rootTabSet.addTab(buildLineItemsTab());
		rootTabSet.addTab(buildUserDefineFieldsTab());
		
		
		// The error panel is added before the tab set, so it sits above the tabs in basePanel.
		basePanel.addMember(errorMessagePanel);
		basePanel.addMember(rootTabSet);
		
		
		// Called last, once all tabs and their fields have been added.
		initializeUiFieldMap();

	}
	
	/**
	 * Builds the event management status selector from the profile lookup data, adding the event's
	 * current status as a special value when both the profile and the event exist.
	 * 
	 * @param profile the service event profile, or null.
	 * @param serviceEventModel the existing event, or null if creating a new event.
	 * @return the combo box item widget
	 */
	private ComboBoxItem buildEventManagerStatusSelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
		LinkedHashMap<String,String> specialValues = null;
		
		// Special values are built only when both the profile and the event exist. For a new event
		// they stay null and only the data source options are shown.
		if(profile!= null && serviceEventModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(), serviceEventModel.getEventMgmtStatus());
		}
		
		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.EVENT_MANAGEMENT_STATUS)).setTitle("Event Management Status").allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				// The options are read from the presenter's current profile each time getOptions
				// runs, not from the profile argument. So the list can be built even when that
				// argument was null, provided the presenter holds a profile by then.
				for (EventManagementStatusLookupDTO lookup : ServiceEventViewImpl.this.getPresenter().getProfile().getEventManagementStatusList()) {
					// The id is cast to String, so a lookup whose id is not a String fails with a
					// ClassCastException. The active code is passed along with each option.
					options.add(buildOption((String) lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}

				return options;
			}
		}).build();
	}
	

}
