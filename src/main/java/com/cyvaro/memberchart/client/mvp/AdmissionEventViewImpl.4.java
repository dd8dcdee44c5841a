package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AuthorizationReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> 
implements AdmissionEventView, Constants{

	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	private boolean userCanCreateNotes; 
	private boolean userCanAddReminders; 
	private boolean userCanCreateAppeals; 
	private boolean userCanEditEvent; 
	private boolean userCanReopenEvent;

	private boolean udfTabInitialized = false; 
	private boolean udfDataLoaded = false;

	private final TabSet rootTabSet = new TabSetExtendedTabClose();
	private EventsToolbarImageControl[] eventsToolbarImageControlList;
	private ErrorMessagesPanel errorMessagePanel;
	private WarningMessagesPanel warningMessagePanel;
	
	private final VLayout udfLayout = new VLayout();

	private boolean isAdmissionEventReadOnly = false;

	// -----------------------------------------------------------------------

	private FormItemIcon getIconForProviderItem(){
		FormItemIcon formItemDetailsIcon = new FormItemIcon();
		formItemDetailsIcon.setSrc("silk/application_view_detail.png");
		formItemDetailsIcon.setPrompt("Details");
		formItemDetailsIcon.setName("Details");
		formItemDetailsIcon.setNeverDisable(true);
		formItemDetailsIcon.setTabIndex(-1);
		return formItemDetailsIcon;
	}

	/**
	 * Builds the toolbar buttons in display order, keeping every click handler registration in
	 * handlerRegistrationList. Save, review request and history are always present; reopen, edit,
	 * reminder, note and appeal depend on the user's permissions.
	 */
	private void createEventsToolbarImageControlList() {

		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();

		// add save button
		Img saveImage = new Img("amenu_save.png", 34, 30);
		// The save and appeal handlers need the concrete AdmissionEventPresenterImpl; the cast
		// fails at runtime if the presenter is any other implementation.
		handlerRegistrationList.add(saveImage.addClickHandler(new AdmissionEventSaveButtonClickHandler(this, (AdmissionEventPresenterImpl) presenter)));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE,	saveImage));

		// Add Reopen button.
		if (userCanReopenEvent) {
			Img reopenImage = new Img("amenu_reopen.png", 43, 30);
			// Member id and event sequence are read once, when the button is built, so the handler
			// keeps those values even if the presenter's change later.
			handlerRegistrationList.add(reopenImage.addClickHandler(new AuthorizationReopenButtonClickHandler(this, presenter, presenter.getMemberId(), presenter.getEventSeq())));
			
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
		}

		// add edit button - hidden when the user cannot edit or the event is read-only
		if (userCanEditEvent && !isAdmissionEventReadOnly) {	
			Img editImage = new Img("amenu_edit.png", 28, 30);
			handlerRegistrationList.add(editImage.addClickHandler(new AdmissionEventEditButtonClickHandler(this, presenter)));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT,	editImage));
		}
		
		// add review request button
		Img requestImage = new Img("amenu_request.png", 42, 30);
		handlerRegistrationList.add(requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW, presenter.getEventSeq())));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));

		if (userCanAddReminders) {
			Img reminderImage = new Img("amenu_reminder.png", 49, 30);
			handlerRegistrationList.add(reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()))); 
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
		}

		if (userCanCreateNotes) {
			Img noteImage = new Img("amenu_note.png", 31, 30);
			handlerRegistrationList.add(noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter)));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
		}

		if (userCanCreateAppeals) {
			Img appealImage = new Img("amenu_appeal.png", 39, 30);
			handlerRegistrationList.add(appealImage.addClickHandler(new AdmissionEventAppealButtonClickHandler(this, (AdmissionEventPresenterImpl) presenter)));
			
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
		}

		Img historyImage = new Img("amenu_history.png", 39, 30);
		handlerRegistrationList.add(historyImage.addClickHandler(new EventHistoryClickHandler(this, presenter)));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

		
		// The list is copied into a fixed-size array; its length equals the number of buttons
		// added, from 3 up to 8.
		eventsToolbarImageControlList = eventToolbarList
				.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}

	// -----------------------------------------------------------------------

	@Override
	public Widget asWidget() {
		return basePanel;
	}

	@Override
	public void layout() {

		// The toolbar controls must exist before initTabSetAndIconControls receives the array, and
		// the permission flags and the read-only flag must already be set, because they decide
		// which buttons are created.
		createEventsToolbarImageControlList();
		initTabSetAndIconControls("admissionEvent", rootTabSet, eventsToolbarImageControlList);

		basePanel.setHeight100();
		basePanel.setWidth100();

		// TabSet
		rootTabSet.addTab(buildPreAuthorizationTab());
		rootTabSet.addTab(buildDiagsProcsTab());
		rootTabSet.addTab(buildReviewDetailTab());
		rootTabSet.addTab(buildDischargeTab());
		rootTabSet.addTab(buildUserDefineFieldsTab());

		// error and warning messages
		basePanel.addMember(errorMessagePanel);
		basePanel.addMember(warningMessagePanel);

		// add the main tabSet to the base layout
		basePanel.addMember(rootTabSet);

	}

	/** User Defined Fields tab */
	private Tab buildUserDefineFieldsTab() {

		Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));

		// The layout is a single field shared by the tab, so calling buildUserDefineFieldsTab
		// twice would put the same layout under two tabs.
		udfLayout.setID(getAutomationID("admissionEventUDFLayout"));
		udfLayout.setWidth100();
		udfLayout.setHeight(100);
		udfLayout.setOverflow(Overflow.VISIBLE);
		udfLayout.setMargin(10);

		// loads the field data on first selection, otherwise builds the tab from the model
		udfTab.addTabSelectedHandler(new TabSelectedHandler() {

			public void onTabSelected(TabSelectedEvent event) {
				// The model's field map is reused only after the first successful load sets
				// udfDataLoaded; if that flag is never set here, every selection of the tab issues
				// a new load request.
				if(!udfDataLoaded) {
					String memberId = getPresenter().getMemberId();
					Integer noteSeq = getPresenter().getEventSeq();
					LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
					request.setUdfType(UDFType.EVENT);
					request.setEventType(EventType.ADMISSION.getKey());
					request.setMemberId(memberId);
					// The event sequence identifies which admission event's field values are
					// loaded; memberId and sequence together select the record.
					request.setSequenceNumber(noteSeq);
					BusinessServiceFactory.getUseCaseService()
					.execute(request,  Callbacks.<LoadUserDefinedFieldsResponse>createRetriableCallback(
							BusinessServiceType.USECASE, request,
							new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>() {
								@Override
								public void onSuccess(LoadUserDefinedFieldsResponse response) {
									// The response map is stored on the model before the tab is
									// built, so a later selection can rebuild from the model
									// without another request.
									Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
									getPresenter().getModel().setUserDefinedFields(udfMap);
									initializeUdfTab(udfMap);
								}
								@Override
								public void onError() {}
							}));

				} else {
					// Guards against building the tab contents twice when the data is already in
					// the model; initializeUdfTab is expected to set udfTabInitialized.
					if(!udfTabInitialized) {
						Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
						initializeUdfTab(udfMap);						
					}
				}
			}
		});
		udfTab.setPane(udfLayout);
		udfTab.setID(getAutomationID("udfTab"));
		return udfTab;
	}

	/** build LOS Variance Reason selector */
	private ComboBoxItem buildLosVarianceReasonSelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO) {

		// Special values stay null unless both profile and event are present; the item then shows
		// only the data source options and the empty entry.
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && admissionEventDTO != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getVarianceReasonList(), admissionEventDTO.getVarianceReason());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.DISCHARGE_LOS_VARIANCE_REASON))
		.setTitle("LOS Variance Reason")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource(new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				// Options are read from the presenter's current profile each time the data source
				// asks, not from the profile argument, so the list follows a profile replaced
				// after the item is built.
				for ( VarianceReasonLookupDTO lookup : getPresenter().getProfile().getVarianceReasonList() )
				{
					options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
				}

				return options;
			}

		})
		.build();

	}

	/** build event manager selector */
	private ComboBoxItem buildEventManagerSelector(AdmissionEventProfileDTO profile,
			AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		// The manager id is checked for null because toString is called on it; a missing manager
		// simply yields no special values.
		if (profile != null && admissionEventDTO != null
				&& admissionEventDTO.getEventManagerCcmsId() != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getEventManagerList(), admissionEventDTO.getEventManagerCcmsId().toString());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.EVENT_MANAGER_NAME))
		.setTitle("Event Manager Name")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList() )
				{
					// The id is cast to Integer before conversion, so this selector relies on the
					// manager lookup ids being Integers; any other type throws ClassCastException.
					options.add(buildOption(((Integer) lookup.getId()).toString(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();

	}


	/** build event manager status selector */
	private ComboBoxItem buildEventManagerStatusSelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && admissionEventDTO != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getEventManagementStatusList(), admissionEventDTO.getEventMgmtStatus());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.EVENT_MANAGEMENT_STATUS))
		.setTitle("Event Management Status")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( EventManagementStatusLookupDTO lookup : getPresenter().getProfile().getEventManagementStatusList() )
				{
					// Status ids are passed to buildOption as they are, with no conversion, unlike
					// the variance reason and manager selectors.
					options.add(buildOption(lookup.getId(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();

	}


	/** build benefit Level selector */
	private ComboBoxItem buildBenifitLevelSelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && admissionEventDTO != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getBenefitLevelList(), admissionEventDTO.getBenefitLevel());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.BENEFIT_LEVEL))
		.setTitle("Benefit Level")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {

				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( BenefitLevelLookupDTO lookup : getPresenter().getProfile().getBenefitLevelList() )
				{
					options.add(buildOption(lookup.getId(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();


	}


	/** build communication type selector */
	private ComboBoxItem buildCommunicationTypeSelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && admissionEventDTO != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getCommunicationTypeList(), admissionEventDTO.getCommunicationType());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.COMMUNICATION_TYPE))
		.setTitle("Communication Type")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( CommunicationTypeLookupDTO lookup : getPresenter().getProfile().getCommunicationTypeList() )
				{
					options.add(buildOption(lookup.getId(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();

	}

	/** build decision made by id selector */
	private ComboBoxItem buildDecisionMadeBySelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		// Like the event manager selector, the decision maker id must be non-null before toString;
		// otherwise no special values are set.
		if (profile != null && admissionEventDTO != null &&
				admissionEventDTO.getDecisionMadeByCcmsId() != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getDecisionMadeByList(), admissionEventDTO.getDecisionMadeByCcmsId().toString());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.DECISION_MADE_BY))
		.setTitle("Decision Made By")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( EventManagerLookupDTO lookup : getPresenter().getProfile().getDecisionMadeByList() )
				{
					// Decision makers use the same lookup type as event managers, with the same
					// Integer cast on the id.
					options.add(buildOption(((Integer) lookup.getId()).toString(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();
	}

	/** build admission type selector */
	private ComboBoxItem buildAdmissionTypeSelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && admissionEventDTO != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getAdmissionTypeList(), admissionEventDTO.getAdmissionType());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.ADMISSION_TYPE))
		.setTitle("Admission Type")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( AdmissionTypeLookupDTO lookup : getPresenter().getProfile().getAdmissionTypeList() )
				{
					// getId() is dereferenced, so a lookup with a null id throws
					// NullPointerException while the options are being built.
					options.add(buildOption(lookup.getId().toString(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();
	}

	/** build admission source selector */
	private ComboBoxItem buildAdmissionSourceSelector(AdmissionEventProfileDTO profile, AdmissionEventDTO admissionEventDTO){

		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && admissionEventDTO != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getAdmissionSourceList(), admissionEventDTO.getAdmissionSource());
		}

		return new ComboBoxItemBuilder()
		.setId(getAutomationID(CONTROL.ADMISSION_SOURCE))
		.setTitle("Admission Source")
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource( new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				for ( AdmissionSourceLookupDTO lookup : getPresenter().getProfile().getAdmissionSourceList() )
				{
					options.add(buildOption(lookup.getId().toString(),
							lookup.getDescription(),
							lookup.getActiveCode()));
				}

				return options;

			}

		}).build();
	}
}
