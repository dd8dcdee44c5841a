/*
 * Builds and drives the screen for one prenatal event: a tab set whose Details tab stacks
 * collapsible sections of forms (event management, prenatal information, admission, providers,
 * delivery, comments), a user-defined-fields tab that loads when first selected, an optional
 * review-requests tab, and a row of toolbar images. The presenter moves data in and out through
 * the getters and setters, wires behaviour through the add*Handler and set*Validators methods, and
 * switches editability with setViewMode. The constructors only create the form items and register
 * them under their section and column keys; layout() places them and builds the toolbar. layout()
 * therefore has to run after the presenter and the permission flags are set. State for the close
 * window, the manager transfer and the UDF tab lives in fields that these calls share.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.EventReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.PrenatalEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.PrenatalEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.PrenatalEventLOSCalculationHandler;
import com.cyvaro.memberchart.client.handler.PrenatalEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.persister.PrenatalPersister;
import com.cyvaro.memberchart.client.validator.PrenatalEventDateFieldsValidator;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserPrenatalLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * View half of the prenatal event MVP pair. Every widget is held in a field so that the
 * presenter's calls and the handlers created here can still reach it after layout. It also
 * implements CreateTabView, so a manager transfer can be completed through that shared interface.
 */
public class PrenatalEventViewImpl extends AbstractView<PrenatalEventPresenter> implements PrenatalEventView, CreateTabView {

	/**
	 * Prefix for the view's own automation ID and for each toolbar image ID. For example, the save
	 * image's ID is built from "prenatalEvent" followed by the SAVE type's string form.
	 */
	private static final String ID_PREFIX = "prenatalEvent";
	/**
	 * Shared by all instances. Each constructor pre-increments it and passes the result to the
	 * base view, so the first view built gets 1, the second gets 2, and so on while the page stays
	 * loaded.
	 */
	private static int instanceIndex = 0;

	/**
	 * Current mode, written only by checkAndUpdateEventMode from inside setViewMode. It is null
	 * until the first setViewMode call, and isReadOnly, isViewMode, getViewMode and
	 * setUserDefinedFields all read it.
	 */
	private ViewModeType _viewModeType;

	/**
	 * Value that setProfileToView puts into the event manager combo when a profile with a manager
	 * list arrives. It stays null unless setUserId was called first.
	 */
	private String userId; 

	/**
	 * Filled by createEventsToolbarImageControlList during layout, so it is null before layout.
	 * setViewMode and enableReopenButton pass it to the toolbar display settings and so rely on
	 * layout having run.
	 */
	private EventsToolbarImageControl[] eventsToolbarImageControlList;

	// Used to restrict the Edit toolbar image
	private boolean isEventReadOnly;

	/**
	 * Permission flags. createEventsToolbarImageControlList reads them once, during layout, to
	 * decide which images exist, so changing them after layout only changes what the getters
	 * return.
	 */
	private boolean userCanCreateNotes;
	private boolean userCanEditEvent;
	private boolean userCanAddReminders;
	private boolean userCanCreateAppeals;
	private boolean userCanReopenEvent;

	/**
	 * Assigned only when the user may reopen the event. enableReopenButton uses its null state to
	 * skip the toolbar update for users who have no reopen image.
	 */
	private Img reopenImage;

	/**
	 * Pane of the user-defined-fields tab. initializeUdfTab fills it once, with either the
	 * generated entry form or a label saying no fields are set up.
	 */
	private final VLayout udfLayout = new VLayout();
	/**
	 * These two flags drive the UDF tab. udfDataLoaded means values have reached valueManager or
	 * there are none to load; udfTabInitialized means udfLayout already has its content. The
	 * tab-selected handler calls the server only while udfDataLoaded is false.
	 */
	private boolean udfTabInitialized = false;
	private boolean udfDataLoaded = false;
	/**
	 * Holds the UDF form items that GwtFormBuilder creates with this manager. validate() reads its
	 * changed values and errors, getUserDefinedFields reads its values, and setDisableFormElements
	 * walks its member forms.
	 */
	private ValuesManager valueManager = new ValuesManager();

	/*********
	 * Main- and sub-layouts for Event MgmtView
	 ********/
	private final VLayout basePanel = new VLayout() {
		// Destroying the outer panel first destroys the message panels, the three provider items
		// and the close and transfer windows, which this class holds in fields. It then tells the
		// presenter, and only then runs the normal destroy. Each field is null-checked because the
		// windows are created only on demand and the transfer window is reset to null after use.
		@Override
		public void destroy() {
			if (errorMessagePanel != null) {
				errorMessagePanel.destroy();
			}
			if (warningMsgPanel != null) {
				warningMsgPanel.destroy();
			}
			if (admittingProviderItem != null) {
				admittingProviderItem.destroy();
			}
			if (deliveryProviderItem != null) {
				deliveryProviderItem.destroy();
			}
			if (obProviderItem != null) {
				obProviderItem.destroy();
			}

			if (eventManagerTransferWindow != null) {
				eventManagerTransferWindow.destroy();
			}
			if (closeEventWindow != null) {
				closeEventWindow.destroy();
			}
			// The presenter is notified before super.destroy(), while the panel still exists.
			getPresenter().destroyView();
			super.destroy();
		}
	};

	/**
	 * Pane of the Details tab. layout() adds the six sections in display order and allows several
	 * to be open at once.
	 */
	private final SectionStack prenatalStack = new SectionStack();
	/**
	 * An animated, auto-hiding popup; layout() puts the content panel inside it.
	 */
	private final PopupPanel popup = new PopupPanel();
	private final VerticalPanel content = new VerticalPanel();

	/*********
	 * Error Messages area in Event MgmtView
	 ********/
	private ErrorMessagesPanel errorMessagePanel;

	// Warning Msg Panel used in Event MgmtView
	private WarningMessagesPanel warningMsgPanel;

	/******
	 * Event Management FormItems in the Event MgmtView
	 *******/
	private final DynamicForm eventManagementForm = new DynamicForm();
	/**
	 * Header HTML made of an icon image followed by the section title after TerminologyHelper has
	 * adjusted the wording.
	 */
	private final SectionStackSection eventManagementSection = new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png")
			+ TerminologyHelper.adjustForTerminology(" Event Management"));
	/**
	 * The name and status combos take their options from the presenter's profile (see the
	 * build*Selector methods). createdBy, closeDate and closeReason start hidden and appear only
	 * when their setters receive values.
	 */
	private ComboBoxItem eventManagerNameItem;
	private ComboBoxItem eventManagerStatusItem;
	private EventManagementCaseSelectItem eventManagerCaseItem;
	private TextItem createdByItem;
	private TextItem closeDateItem;
	private TextItem closeReasonItem;

	/******
	 * Prenatal Info Form Name & Type in Event MgmtView
	 *******/
	// This HLayout Created to contain two side by side forms ... The main Prenatal Info Form, and the
	// Prenatal Status Info Form
	private final HLayout prenatalInfoHLayout = new HLayout();
	// This is the left side Prenatal InfoForm
	private final DynamicForm prenatalInformationForm = new DynamicForm();
	// This DynamicForm is the top right form ..containing Prenatal Status, Prenatal Status Reason,
	// and a static text for Recorded Date.
	private final DynamicForm prenatalInfoRightForm = new DynamicForm();
	private final SectionStackSection prenatalInformationSection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png")
			+ " Prenatal Information");

	/*******
	 * Prenatal Info Form Fields in Event MgmtView
	 ********/
	private ComboBoxItem prenatalInformationStatusItem;
	private ComboBoxItem prenatalInformationStatusReasonItem;
	private StaticTextItem recordedDateItem;
	private ComboBoxItem prenatalInformationCareItem;
	private ComboBoxItem prenatalInformationUser1Item;
	private ComboBoxItem prenatalInformationUser2Item;
	/**
	 * Relative date items built in createFields, all starting empty. First prenatal visit, first
	 * post-partum visit, last menstrual period, admission and discharge reject future dates;
	 * E.D.C. and delivery date do not.
	 */
	private RelativeDateItem firstPrenatalVisitItem;
	private RelativeDateItem edcItem;
	private RelativeDateItem firstPostPartumVisitItem;
	private RelativeDateItem lastMenstrualPeriodItem;

	/********
	 * Admission Form Name & Type in Event MgmtView
	 ********/
	private final DynamicForm admissionForm = new DynamicForm();
	private final SectionStackSection admissionSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Admission");

	/********
	 * Admission Form Fields in Event MgmtView
	 ********/
	private RelativeDateItem admissionDateItem;
	private TimeItem admissionTimeItem;
	private RelativeDateItem dischargeDateItem;
	private TimeItem dischargeTimeItem;
	/**
	 * Static and disabled. It is filled by the LOS handler or by setLengthOfStay, and
	 * getLengthOfStay parses it back to an Integer.
	 */
	private StaticTextItem lengthOfStayItem;
	/**
	 * Its options come from setMemberAdmissionEventsList. While it holds a value, enabling the
	 * form still leaves the admission date and time, the discharge date and time, and the
	 * admitting provider disabled.
	 */
	private SelectItem relatedAdmissionItem;

	/************
	 * Providers Form in Event MgmtView
	 ************/
	private final DynamicForm providersForm = new DynamicForm();
	private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png") + " Providers");

	/*************
	 * Provider form fields
	 **************/
	private ProviderSelectItem admittingProviderItem;
	private ProviderSelectItem deliveryProviderItem; /* yes this is for the Provider in charge of delivery */
	private ProviderSelectItem obProviderItem;

	/**************
	 * Delivery Information Form in Event MgmtView
	 **************/
	private final DynamicForm deliveryInformationForm = new DynamicForm();
	private final SectionStackSection deliveryInformationSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
			+ " Delivery Information");

	/******************
	 * Delivery Information Form Fields in Event MgmtView
	 ******************/
	private RelativeDateItem deliveryDateItem;
	private ComboBoxItem deliveryTypeItem;
	private TextItem birthCountItem;
	private TextItem gestationAgeItem;

	/******************
	 * Comments forms Field in Event MgmtView
	 ******************/
	private TextAreaWithCounterPanel comment;

	/******************
	 * Comments DynamicForms Name and Type in Event MgmtView
	 ******************/

	private final DynamicForm commentForm = new DynamicForm();
	private final SectionStackSection commentSection = new SectionStackSection(Canvas.imgHTML("commentBalloon.png") + "Comments");

	/**
	 * Tabs, in order: Details, the UDF tab, then the review-requests tab once addReviewRequestsTab
	 * adds it. initTabSetAndIconControls attaches the toolbar images to this tab set.
	 */
	private final TabSet rootTabSet = new TabSetExtendedTabClose();

	/*******************
	 * Close Event Window in Event MgmtView
	 ******************/

	private CloseEventWindow closeEventWindow = null;

	// ////////////////////////////////////////////////////////////////////////
	// Event manager transfer related fields///////////////////////////////////
	private ManagerTransferWindow eventManagerTransferWindow;

	/**
	 * transferReminders and reminderSubject are copied out of the transfer window just before
	 * PrenatalPersister runs. The persister can therefore read them from this view, and the window
	 * can be destroyed straight afterwards.
	 */
	private boolean transferReminders = false;

	/**
	 * The presenter fills the original and new manager values. cancelTransferOfManager puts the
	 * original id back into the name combo and clears both new values.
	 */
	private Integer originalEventManagerId = null;
	private String originalEventManagerName = null;
	private Integer newEventManagerId = null;
	private String newEventManagerName = null;
	private String reminderSubject = null;

	/**
	 * Maximum comment length handed to the counter panel in createFields.
	 */
	private final static int COMMENT_LENGTH_LIMIT = 254;

	/**
	 * Forms that validate() checks through ValidationHelper. configureForm adds each section form
	 * once during layout.
	 */
	private final ArrayList<DynamicForm> formList = new ArrayList<>();

	/**
	 * Null until addReviewRequestsTab runs; the null check there stops a second review tab being
	 * added.
	 */
	private Tab reviewTab;
	private ReviewListGrid reviewRequestsListGrid;
	/**
	 * Only stored and returned by the out-of-network getter and setter.
	 */
	private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

	/**
	 * Builds a view with no model or profile. The lookup combos get no special values, and the
	 * status-reason combo gets no option source. The items must exist before initializeUiFieldMap
	 * registers them, and terminology is applied to the registered fields only after that.
	 */
	public PrenatalEventViewImpl(Boolean isReadOnly) {
		super(++instanceIndex);

		// The Boolean argument is unboxed into a primitive field, so it must not be null.
		this.isEventReadOnly = isReadOnly;

		createFields(null, null);
		initializeUiFieldMap();
		applyTerminologyToAllFields();
		rootTabSet.setID(getAutomationID(PrenatalEventView.CONTROL.MAIN_TAB));
	}

	/**
	 * Same sequence as the other constructor. Here the profile and model let each lookup combo
	 * build special values around the model's current selection. When the model carries a status
	 * lookup id, the status-reason combo lists only the reasons that match that status.
	 */
	public PrenatalEventViewImpl(Boolean isReadOnly, PrenatalEventDTO model, PrenatalEventProfileDTO profile) {
		super(++instanceIndex);

		this.isEventReadOnly = isReadOnly;

		createFields(profile, model);
		initializeUiFieldMap();
		applyTerminologyToAllFields();
		rootTabSet.setID(getAutomationID(PrenatalEventView.CONTROL.MAIN_TAB));

	}

	@Override
	public CloseEventWindow getCloseEventWindow() {
		// Lazy creation. Handlers, titles and reason lists set through the getter land on the one
		// window, which is reused until the view is destroyed.
		if (closeEventWindow == null) {
			closeEventWindow = new CloseEventWindow();
		}
		return closeEventWindow;
	}

	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setCancelButtonClickHandler(handler);
	}

	@Override
	public void addCloseWindowContinueButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setContinueButtonClickHandler(handler);
	}

	@Override
	public void addErrorMessage(String message) {
		errorMessagePanel.addErrorMessage(message);
	}

	@Override
	public void addWarningMessage(String message) {
		warningMsgPanel.addWarningMessage(message);
	}
	/**
	 * addWarningMessage using HStack
	 */
	@Override
	public void addWarningMessage(HStack horizontalstack) {
		warningMsgPanel.addWarningMessage(horizontalstack);
	}

	@Override
	public Widget asWidget() {

		return basePanel;
	}

	/**
	 * Shared setup for each section form: titles above the fields with no suffix, an automation ID
	 * from the control's name, a 10-pixel margin, and registration in formList so that validate()
	 * covers it.
	 */
	private void configureForm(DynamicForm form, CONTROL control) {
		// don't add indicators to the UI
		form.setTitleSuffix(null);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setID(getAutomationID(control.getName()));
		form.setMargin(10);
		addForm(form);
	}

	private void addForm(DynamicForm form) {

		// Equality check on the list. If a form reaches configureForm twice it is kept once, and a
		// message is logged instead.
		if (!formList.contains(form)) {
			formList.add(form);
		} else {
			// TODO: Fire Exception?
			say("OOPS", "form already added: " + form.toString());
		}

	}

	/**
	 * Creates every form item without placing any of them; layout() does that later. The lookup
	 * combos receive the profile and model to build their special values, and both arguments are
	 * null when the first constructor is used.
	 */
	private void createFields(PrenatalEventProfileDTO profile, PrenatalEventDTO model) {

		// Each message panel gets two automation IDs derived from control names: one for the panel
		// and one for its entries.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(PrenatalEventView.CONTROL.ERROR_MESSAGE_PANEL), getAutomationID(PrenatalEventView.CONTROL.ERROR));

		warningMsgPanel = new WarningMessagesPanel(getAutomationID(PrenatalEventView.CONTROL.WARNING_MESSAGE_PANEL), getAutomationID(PrenatalEventView.CONTROL.WARNING));

		eventManagerNameItem = buildEventManagerSelector(profile, model);
		eventManagerStatusItem = buildEventManagerStatusSelector(profile, model);

		// A case selector whose option data source is set later in layout from the presenter's
		// cases source.
		eventManagerCaseItem = new EventManagementCaseSelectItem(getAutomationID(PrenatalEventView.CONTROL.EVENT_MANAGEMENT_CASE), "Case"); // TODO get terminology
		// from service
		createdByItem = new TextItem(getAutomationID(PrenatalEventView.CONTROL.CREATED_BY), "Created By");

		closeDateItem = new TextItem(getAutomationID(PrenatalEventView.CONTROL.CLOSE_DATE), "Close Date");

		closeReasonItem = new TextItem(getAutomationID(PrenatalEventView.CONTROL.CLOSE_REASON), "Close Reason");

		prenatalInformationStatusItem = buildEventStatusSelector(profile, model);
		prenatalInformationStatusReasonItem = buildEventStatusReasonSelector(profile, model);

		recordedDateItem = new StaticTextItem(getAutomationID(PrenatalEventView.CONTROL.RECORDED_DATE), "Recorded");
		recordedDateItem.setDisabled(true);

		prenatalInformationCareItem = buildPrenatalCareSelector(profile, model);
		prenatalInformationUser1Item = buildUserPrenatal1Selector(profile, model);
		prenatalInformationUser2Item = buildUserPrenatal2Selector(profile, model);

		// Relative date items are built through a builder chain. Titles feed
		// getFirstPrenatalVisitTitle and the other title getters that the presenter uses in
		// messages.
		firstPrenatalVisitItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.FIRST_PRENATAL_VISIT)).setTitle("First Prenatal Visit").setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();
		edcItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.EDC)).setTitle("E.D.C").setEmptyDefaultDate().build();
		firstPostPartumVisitItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.FIRST_POST_PARTUM_VISIT)).setTitle("First PostPartum Visit")
				.setFutureDatesNotAllowed().setEmptyDefaultDate().build();
		lastMenstrualPeriodItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.LAST_MENSTRUAL_PERIOD)).setTitle("Last Menstrual Period")
				.setFutureDatesNotAllowed().setEmptyDefaultDate().build();
		// The time item is created first because the admission date builder takes it. The
		// discharge pair below follows the same order.
		admissionTimeItem = new TimeItem(getAutomationID(PrenatalEventView.CONTROL.ADMISSION_TIME), "Admission Time");
		admissionDateItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.ADMISSION_DATE)).setTitle("Admission Date")
				.setTimeItemForFutureValidator(admissionTimeItem).setFutureDatesNotAllowed().setEmptyDefaultDate().build();
		dischargeTimeItem = new TimeItem(getAutomationID(PrenatalEventView.CONTROL.DISCHARGE_TIME), "Discharge Time");
		dischargeDateItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.DISCHARGE_DATE)).setTitle("Discharge Date")
				.setTimeItemForFutureValidator(dischargeTimeItem).setFutureDatesNotAllowed().setEmptyDefaultDate().build();

		lengthOfStayItem = new StaticTextItem(getAutomationID(PrenatalEventView.CONTROL.LENGTH_OF_STAY), "Length of Stay");
		lengthOfStayItem.setDisabled(true);
		relatedAdmissionItem = new SelectItem(getAutomationID(PrenatalEventView.CONTROL.RELATED_ADMISSION), "Related Admission");

		admittingProviderItem = new ProviderSelectItem(getAutomationID(PrenatalEventView.CONTROL.ADMITTING_PROVIDER), "Admitting Provider");
		deliveryProviderItem = new ProviderSelectItem(getAutomationID(PrenatalEventView.CONTROL.DELIVERY_PROVIDER), "Delivery Provider");
		obProviderItem = new ProviderSelectItem(getAutomationID(PrenatalEventView.CONTROL.OB_PROVIDER), "OB Provider");
		deliveryDateItem = new RelativeDateItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.DELIVERY_DATE)).setTitle("Delivery Date").setEmptyDefaultDate().build();
		deliveryTypeItem = buildDeliveryTypeSelector(profile, model);

		birthCountItem = new TextItem(getAutomationID(PrenatalEventView.CONTROL.BIRTH_COUNT), "Birth Count");
		gestationAgeItem = new TextItem(getAutomationID(PrenatalEventView.CONTROL.GESTATION_AGE), "Gestation Age (weeks)");

		// Empty title, with the section header serving as the label; the limit caps the counted
		// text.
		comment = new TextAreaWithCounterPanel(getAutomationID(PrenatalEventView.CONTROL.COMMENT), "", COMMENT_LENGTH_LIMIT);

	}

	/**
	 * This method will add controls to the list that will be managed throughout the lifecycle of the view
	 */
	private void createEventsToolbarImageControlList() {
		// Images are added left to right in this order: save, reopen, edit, review request,
		// reminder, note, appeal, history. Save, review request and history are added for every
		// user. The save and appeal handlers cast the presenter to PrenatalEventPresenterImpl, so
		// the presenter must be that type and must be set before layout.
		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();

		// Create save image and add click handler - Always present
		Img saveImage = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
		saveImage.addClickHandler(new PrenatalEventSaveButtonClickHandler(this, (PrenatalEventPresenterImpl) presenter));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, saveImage));

		// Reopen depends only on the permission; whether the image may be clicked is decided later
		// by enableReopenButton.
		if (userCanReopenEvent) {

			// Create reopen image and add click handler
			reopenImage = new Img("amenu_reopen.png", MEMBER_BUTTON_REOPEN_W, MEMBER_BUTTON_HEIGHT);
			reopenImage.addClickHandler(new EventReopenButtonClickHandler(this, presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
		}

		// Edit needs both the permission and a view that was not opened read-only. For example, a
		// user who may edit but opened the event read-only gets no edit image.
		if (userCanEditEvent && !isEventReadOnly) {

			// Create Edit image and add click handler
			Img editImage = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
			editImage.addClickHandler(new PrenatalEventEditButtonClickHandler(this, presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, editImage));
		}

		// Create Add Review Request image and add click handler - Always present
		Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
		// The handler receives the event sequence as it stands when the toolbar is built.
		requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.PRENATAL_REVIEW, presenter.getEventSeq()));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));

		if (userCanAddReminders) {

			// Create Add Reminder image and add click handler
			Img reminderImage = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
			reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
		}

		if (userCanCreateNotes) {

			// Create Note image and add click handler
			Img noteImage = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W, MEMBER_BUTTON_HEIGHT);
			noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
		}

		if (userCanCreateAppeals) {

			// Create Appeals image and add click handler
			Img appealImage = new Img("amenu_appeal.png", MEMBER_BUTTON_APPEAL_W, MEMBER_BUTTON_HEIGHT);
			appealImage.addClickHandler(new PrenatalEventAppealButtonClickHandler(this, (PrenatalEventPresenterImpl) presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
		}
		// Create History image and add click handler - Always present
		Img historyImage = new Img("amenu_history.png", MEMBER_BUTTON_HISTORY_W, MEMBER_BUTTON_HEIGHT);
		historyImage.addClickHandler(new EventHistoryClickHandler(this, presenter));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

		// The array is sized to the list. A user with none of the optional permissions gets 3
		// entries: save, review request and history.
		eventsToolbarImageControlList = eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}

	/**
	 * Returns a new 10-pixel spacer on every call, so each gap in a form row gets its own item.
	 */
	private SpacerItem createSpacer() {
		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		return si;
	}

	@Override
	public void focusInCloseEventWindowReasonItem() {
		getCloseEventWindow().getReasonsItem().focusInItem();
	}

	@Override
	public void setAdmissionTime(String time) {
		admissionTimeItem.setValue(time);
	}

	@Override
	public String getAdmittingProviderId() {
		return admittingProviderItem.getProviderId();
	}

	@Override
	public String getDeliveryProviderId() {
		return deliveryProviderItem.getProviderId();
	}

	@Override
	public String getObProviderId() {
		return obProviderItem.getProviderId();
	}

	@Override
	public String getAdmissionTime() {
		return admissionTimeItem.getDisplayValue();
	}

	@Override
	public String getPrenatalInformationStatusReason() {
		return prenatalInformationStatusReasonItem.getValueAsString();
	}

	@Override
	public ComboBoxItem getPrenatalInformationStatusReasonItem() {
		return prenatalInformationStatusReasonItem;
	}

	@Override
	public void setAdmittingProviderProvider(String provider) {
		admittingProviderItem.setProviderFromPipedDescription(provider);
	}

	/**
	 * This is the AutomationID for the PrenatalEvent
	 */
	@Override
	public String getAutomationID() {
		return getAutomationID(ID_PREFIX);
	}

	private String getAutomationID(PrenatalEventView.CONTROL control) {
		return getAutomationID(control.getName());
	}

	@Override
	public Integer getBirthCount() {
		// The key filter set in layout limits typed input to digits and two characters, so "12"
		// parses to 12. An unset value returns null rather than parsing.
		if (birthCountItem.getValue() != null) {
			return Integer.parseInt(birthCountItem.getValueAsString());

		} else {
			return null;
		}
	}

	@Override
	public void setBirthCount(Integer birthCount) {
		birthCountItem.setValue(birthCount);
	}

	@Override
	public String getCloseDateItem() {
		return closeDateItem.getValueAsString();
	}

	@Override
	public String getCloseReasonCode() {
		return getCloseEventWindow().getCloseReasonCode();
	}

	@Override
	public String getCloseReasonDesc() {
		return getCloseEventWindow().getCloseReasonDesc();
	}

	@Override
	public String getCloseReasonItem() {
		return closeReasonItem.getValueAsString();
	}

	@Override
	public Boolean getCloseWindowRemoveRemindersValue() {
		return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}

	@Override
	public void setComment(String c) {
		comment.setValue(c);
	}

	@Override
	public String getComment() {
		return comment.getValue();
	}

	/**
	 * Reads the text of the created-by item, which setCreatedBy fills.
	 */
	@Override
	public String getCreatedByItem() {
		return createdByItem.getValueAsString();
	}

	@Override
	public Date getDeliveryDate() {
		return CalendarUtil.getRelativeDateItemValue(deliveryDateItem);
	}

	@Override
	public void setDeliveryDate(String date) {
		deliveryDateItem.setValue(date);
	}

	@Override
	public void setDeliveryProviderProvider(String deliveryProvider) {
		deliveryProviderItem.setProviderFromPipedDescription(deliveryProvider);
	}

	@Override
	public String getDeliveryType() {
		return deliveryTypeItem.getValueAsString();
	}

	@Override
	public void setDeliveryType(String type) {
		deliveryTypeItem.setValue(type);
	}

	@Override
	public Date getDischargeDate() {
		return CalendarUtil.getRelativeDateItemValue(dischargeDateItem);
	}

	@Override
	public void setDischargeDate(String date) {
		dischargeDateItem.setValue(date);
	}

	@Override
	public void setDischargeDate(Date date) {
		dischargeDateItem.setValue(date);
	}

	@Override
	public String getDischargeTime() {
		return dischargeTimeItem.getDisplayValue();
	}

	@Override
	public void setDischargeTime(String time) {
		dischargeTimeItem.setValue(time);
	}

	@Override
	public Date getEdc() {
		return CalendarUtil.getRelativeDateItemValue(edcItem);
	}

	@Override
	public void setEdc(String date) {
		edcItem.setValue(date);
	}

	@Override
	public void refreshEventManagementCaseList() {
		// Re-queries the cases option data source that layout assigned, so new cases appear in the
		// list.
		eventManagerCaseItem.fetchData();

	}

	@Override
	public String getEventManagementCase() {
		return eventManagerCaseItem.getValueAsString();
	}

	@Override
	public void addEventManagementCaseChangedHandler(ChangedHandler handler) {
		eventManagerCaseItem.addChangedHandler(handler);
	}

	@Override
	public void addRelatedAdmissionChangedHandler(ChangedHandler handler) {
		relatedAdmissionItem.addChangedHandler(handler);
	}

	@Override
	public void getDischargeDateChangedHandler(ChangedHandler handler) {
		dischargeDateItem.addChangedHandler(handler);

	}

	@Override
	public void addPrenatalInformationStatusChangedHandler(ChangedHandler handler) {
		prenatalInformationStatusItem.addChangedHandler(handler);
	}

	@Override
	public void setEventManagementCase(Integer manCase) {
		// The Integer is unboxed before setting, so a null case id is not accepted.
		eventManagerCaseItem.setValue(manCase.intValue());
	}

	@Override
	public Date getFirstPostPartumVisit() {
		return CalendarUtil.getRelativeDateItemValue(firstPostPartumVisitItem);
	}

	@Override
	public void setFirstPostPartumVisit(String date) {
		firstPostPartumVisitItem.setValue(date);
	}

	@Override
	public void addFirstPrenatalVisitChangedHandler(ChangedHandler handler) {
		firstPrenatalVisitItem.addChangedHandler(handler);
	}

	@Override
	public Date getFirstPrenatalVisit() {
		return CalendarUtil.getRelativeDateItemValue(firstPrenatalVisitItem);
	}

	@Override
	public void setFirstPrenatalVisit(String date) {
		firstPrenatalVisitItem.setValue(date);
	}

	/************
	 * LOS calculation also takes the UseDischargeDateInLOS configuration setting
	 ***********/

	@Override
	public void addPrenatalEventLOSCalculationHandler() {

		// Reads the cached configuration settings with no null checks. The "configSettings" entry
		// and its appeal configuration must already be cached before this is called.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		Boolean useDischargeDateInLOS = eventAppealConfig.getUseDischargeDateInLOS();
		// One handler instance is added to both date items, so changing either date recomputes the
		// length of stay with the same discharge-date setting.
		PrenatalEventLOSCalculationHandler calculateLOS = new PrenatalEventLOSCalculationHandler(admissionDateItem, dischargeDateItem, lengthOfStayItem, useDischargeDateInLOS);
		admissionDateItem.addChangedHandler(calculateLOS);
		dischargeDateItem.addChangedHandler(calculateLOS);

	}

	@Override
	public void addFirstPostPartumVisitSetValidators() {
		// The first post-partum visit must be on or after the first prenatal visit. Changing it
		// also revalidates the discharge, first prenatal and delivery dates, so errors shown on
		// those fields are rechecked against the new value.
		ValidationHelper.addValidators(firstPostPartumVisitItem,
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, firstPrenatalVisitItem));
		firstPostPartumVisitItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(dischargeDateItem));
		firstPostPartumVisitItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPrenatalVisitItem));
		firstPostPartumVisitItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(deliveryDateItem));

	}

	@Override
	public Integer getGestationAge() {
		// Checks the string form here, where getBirthCount checks the raw value. Either way, an
		// unset item returns null and a two-digit entry such as "38" returns 38.
		if (gestationAgeItem.getValueAsString() != null) {
			return Integer.parseInt(gestationAgeItem.getValueAsString());
		} else {
			return null;
		}
	}

	@Override
	public void setGestationAge(Integer age) {
		gestationAgeItem.setValue(age);
	}

	@Override
	public Date getLastMenstrualPeriod() {
		return CalendarUtil.getRelativeDateItemValue(lastMenstrualPeriodItem);
	}

	@Override
	public void setLastMenstrualPeriod(String date) {
		lastMenstrualPeriodItem.setValue(date);
	}

	@Override
	public Integer getLengthOfStay() {
		if (lengthOfStayItem.getValue() != null) {
			// The value is parsed through its string form, so an Integer stored by
			// setLengthOfStay, for example 4, comes back as 4.
			return Integer.parseInt(lengthOfStayItem.getValue().toString());
		} else {
			return null;
		}
	}

	@Override
	public void clearLenghtOfStayItem() {
		// The static item is redrawn so the cleared value disappears from the screen.
		lengthOfStayItem.clearValue();
		lengthOfStayItem.redraw();
	}

	@Override
	public void setLengthOfStay(Integer stay) {
		// Redrawn after the change so the static text shows the new number.
		lengthOfStayItem.setValue(stay);
		lengthOfStayItem.redraw();
	}

	@Override
	public Integer getNewEventManagerId() {
		return this.newEventManagerId;
	}

	@Override
	public String getNewEventManagerName() {
		return this.newEventManagerName;
	}

	@Override
	public void setObProvider(String provider) {
		obProviderItem.setProviderFromPipedDescription(provider);
	}

	@Override
	public Integer getOriginalEventManagerId() {
		return originalEventManagerId;
	}

	@Override
	public String getOriginalEventManagerName() {
		return originalEventManagerName;
	}

	@Override
	public String getPrenatalInformationCare() {
		return prenatalInformationCareItem.getValueAsString();
	}

	@Override
	public void setPrenatalInformationCare(String info) {
		prenatalInformationCareItem.setValue(info);

	}

	@Override
	public String getPrenatalInformationStatus() {
		return prenatalInformationStatusItem.getValueAsString();
	}

	@Override
	public void setPrenatalInformationStatus(String infoStatus) {
		prenatalInformationStatusItem.setValue(infoStatus);

	}

	@Override
	public void setPrenatalInformationStatusReason(String reason) {
		prenatalInformationStatusReasonItem.setValue(reason);

	}

	@Override
	public String getPrenatalInformationUser1() {
		return prenatalInformationUser1Item.getValueAsString();
	}

	@Override
	public void setPrenatalInformationUser1(String user1) {
		prenatalInformationUser1Item.setValue(user1);

	}

	@Override
	public String getPrenatalInformationUser2() {
		return prenatalInformationUser2Item.getValueAsString();
	}

	@Override
	public void setPrenatalInformationUser2(String user2) {
		prenatalInformationUser2Item.setValue(user2);
	}

	@Override
	public Date getRecordedDate() {
		// Parses the MM/dd/yyyy text that setRecordedDate writes. It expects setRecordedDate to
		// have stored a date first, since the stored value is dereferenced directly.
		return CalendarUtil.getDateFromMMddyyyyDateString(recordedDateItem.getValue().toString());
	}

	@Override
	public String getRelatedAdmission() {
		return relatedAdmissionItem.getValueAsString();
	}

	@Override
	public void setRelatedAdmission(String related) {
		relatedAdmissionItem.setValue(related);

	}

	@Override
	public String getReminderSubject() {
		return reminderSubject;
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public void resetCloseEventWindow() {
		// Hides the window first, then resets its reason selector so the next showCloseEventWindow
		// starts with no reason chosen.
		getCloseEventWindow().hide();
		getCloseEventWindow().resetReasonsSelector();

	}

	@Override
	public void hideCloseReasonSelector() {
		getCloseEventWindow().hideCloseReasonSelector();

	}

	/*********
	 * The initializeUiFieldMap initializes the backing map that contains the UI fields.
	 *********/

	@Override
	protected void initializeUiFieldMap() {
		// Registers each item under its control's section name and column name so the base view
		// can find it by those keys. Those lookups serve required fields, custom labels and hidden
		// checks, such as the one setCloseReason makes for the close reason. The guard makes later
		// calls from setRequiredFields and setCustomLabelList do nothing once the map is built.
		if (!isUiFieldMapInitialized()) {
			addUiFieldToMap(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS.getSectionName(), PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS.getColumnName(),
					prenatalInformationStatusItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.ADMISSION_DATE.getSectionName(), PrenatalEventView.CONTROL.ADMISSION_DATE.getColumnName(), admissionDateItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.ADMITTING_PROVIDER.getSectionName(), PrenatalEventView.CONTROL.ADMITTING_PROVIDER.getColumnName(), admittingProviderItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.BIRTH_COUNT.getSectionName(), PrenatalEventView.CONTROL.BIRTH_COUNT.getColumnName(), birthCountItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.DELIVERY_DATE.getSectionName(), PrenatalEventView.CONTROL.DELIVERY_DATE.getColumnName(), deliveryDateItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.DELIVERY_PROVIDER.getSectionName(), PrenatalEventView.CONTROL.DELIVERY_PROVIDER.getColumnName(), deliveryProviderItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.DELIVERY_TYPE.getSectionName(), PrenatalEventView.CONTROL.DELIVERY_TYPE.getColumnName(), deliveryTypeItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.DISCHARGE_DATE.getSectionName(), PrenatalEventView.CONTROL.DISCHARGE_DATE.getColumnName(), dischargeDateItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.EDC.getSectionName(), PrenatalEventView.CONTROL.EDC.getColumnName(), edcItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.EVENT_MANAGER_NAME.getSectionName(), PrenatalEventView.CONTROL.EVENT_MANAGER_NAME.getColumnName(), eventManagerNameItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.EVENT_MANAGEMENT_STATUS.getSectionName(), PrenatalEventView.CONTROL.EVENT_MANAGEMENT_STATUS.getColumnName(), eventManagerStatusItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS_REASON.getSectionName(),
					PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS_REASON.getColumnName(), prenatalInformationStatusReasonItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.FIRST_POST_PARTUM_VISIT.getSectionName(), PrenatalEventView.CONTROL.FIRST_POST_PARTUM_VISIT.getColumnName(), firstPostPartumVisitItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.FIRST_PRENATAL_VISIT.getSectionName(), PrenatalEventView.CONTROL.FIRST_PRENATAL_VISIT.getColumnName(), firstPrenatalVisitItem);

			addUiFieldToMap(PrenatalEventView.CONTROL.GESTATION_AGE.getSectionName(), PrenatalEventView.CONTROL.GESTATION_AGE.getColumnName(), gestationAgeItem);

			addUiFieldToMap(PrenatalEventView.CONTROL.LAST_MENSTRUAL_PERIOD.getSectionName(), PrenatalEventView.CONTROL.LAST_MENSTRUAL_PERIOD.getColumnName(), lastMenstrualPeriodItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.LENGTH_OF_STAY.getSectionName(), PrenatalEventView.CONTROL.LENGTH_OF_STAY.getColumnName(), lengthOfStayItem);

			addUiFieldToMap(PrenatalEventView.CONTROL.OB_PROVIDER.getSectionName(), PrenatalEventView.CONTROL.OB_PROVIDER.getColumnName(), obProviderItem);

			addUiFieldToMap(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_CARE.getSectionName(), PrenatalEventView.CONTROL.PRENATAL_INFORMATION_CARE.getColumnName(), prenatalInformationCareItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_USER1.getSectionName(), PrenatalEventView.CONTROL.PRENATAL_INFORMATION_USER1.getColumnName(), prenatalInformationUser1Item);
			addUiFieldToMap(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_USER2.getSectionName(), PrenatalEventView.CONTROL.PRENATAL_INFORMATION_USER2.getColumnName(), prenatalInformationUser2Item);

			addUiFieldToMap(PrenatalEventView.CONTROL.DELIVERY_TYPE.getSectionName(), PrenatalEventView.CONTROL.DELIVERY_TYPE.getColumnName(), deliveryTypeItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.CREATED_BY.getSectionName(), PrenatalEventView.CONTROL.CREATED_BY.getColumnName(), createdByItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.CLOSE_REASON.getSectionName(), PrenatalEventView.CONTROL.CLOSE_REASON.getColumnName(), closeReasonItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.CLOSE_DATE.getSectionName(), PrenatalEventView.CONTROL.CLOSE_DATE.getColumnName(), closeDateItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.COMMENT.getSectionName(), PrenatalEventView.CONTROL.COMMENT.getColumnName(), comment);

			addUiFieldToMap(PrenatalEventView.CONTROL.EVENT_MANAGEMENT_CASE.getSectionName(), PrenatalEventView.CONTROL.EVENT_MANAGEMENT_CASE.getColumnName(), eventManagerCaseItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.DELIVERY_TYPE.getSectionName(), PrenatalEventView.CONTROL.DELIVERY_TYPE.getColumnName(), deliveryTypeItem);
			addUiFieldToMap(PrenatalEventView.CONTROL.RELATED_ADMISSION.getSectionName(), PrenatalEventView.CONTROL.RELATED_ADMISSION.getColumnName(), relatedAdmissionItem);

		}
	}

	@Override
	public void layout() {
		// Need to initialize the EventsToolbarImageControlList
		createEventsToolbarImageControlList();

		// Use the initTabSetAndIconControls to package the toolbar elements and add them to the TabSet
		initTabSetAndIconControls(ID_PREFIX, rootTabSet, eventsToolbarImageControlList);

		// Set up the basePanel, which is the external-most layout
		basePanel.setHeight100();
		basePanel.setWidth100();

		popup.setAnimationEnabled(true);
		popup.setAutoHideEnabled(true);
		popup.add(content);

		// The ID is "prenatalEvent" joined with "prenatalStack" and then passed through the base
		// automation ID helper.
		prenatalStack.setID(getAutomationID("prenatalEvent" + "prenatalStack"));
		// MULTIPLE lets several sections be expanded at the same time instead of one replacing
		// another.
		prenatalStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		prenatalStack.setWidth100();

		// this allows the section header icon to overflow the stackSection area that it is being covered by
		prenatalStack.setOverflow(Overflow.VISIBLE);

		/*************** Event Management Fields **************/
		configureForm(eventManagementForm, PrenatalEventView.CONTROL.EVENT_MANAGEMENT_FORM);
		// There are five columns. Name, spacer, status, spacer and case fill the first row.
		// Created by, spacer, close date, spacer and close reason wrap onto the second row, and
		// stay hidden until set. The last column takes the remaining width.
		eventManagementForm.setColWidths("*", "*", "*", "*", "100%");
		eventManagementForm.setNumCols(5);
		eventManagementForm.setAutoFocus(true);

		eventManagementSection.setID(getAutomationID("prenatalEventeventManagementSection"));
		eventManagementSection.setExpanded(true);
		eventManagementSection.setCanCollapse(true);

		eventManagerNameItem.setWidth(200);
		eventManagerStatusItem.setWidth(180);
		eventManagerCaseItem.setWidth(300);

		// Applies the shared select-item formatting before the option source is attached.
		UIFormatter.configureSelectItem(eventManagerCaseItem);

		eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());
		createdByItem.setWidth(200);
		createdByItem.setVisible(false);

		closeDateItem.setWidth(100);
		closeDateItem.setVisible(false);

		closeReasonItem.setWidth(300);
		closeReasonItem.setVisible(false);

		eventManagementForm.setItems(eventManagerNameItem, createSpacer(), eventManagerStatusItem, createSpacer(), eventManagerCaseItem, createdByItem, createSpacer(),
				closeDateItem, createSpacer(), closeReasonItem);

		eventManagementSection.addItem(eventManagementForm);

		prenatalStack.addSection(eventManagementSection);

		/************ Prenatal Information Form ***************/
		// two forms used in the Prenatal Section ---- - the Left Prenatal Info
		// and the Right Prenatal Status Form at the top
		// the left Info form has 5 Columns, the right Form has 3 columns

		configureForm(prenatalInformationForm, PrenatalEventView.CONTROL.PRENATAL_INFORMATION_FORM);
		// With five columns: first prenatal visit, spacer and care (end of row) make row one. Last
		// menstrual period, spacer, E.D.C., spacer and first post-partum visit fill row two. User
		// prenatal 2, spacer and user prenatal 1 (end of row) make row three.
		prenatalInformationForm.setNumCols(5);

		// this sets the width that includes the Prenatal Information &&& Status Form Fields
		// Let the Right side form have a fixed width of prenatalStatusForm area width
		prenatalInformationForm.setWidth(530);

		// this configures the Prenatal Information Status Quick Form
		configureForm(prenatalInfoRightForm, PrenatalEventView.CONTROL.PRENATAL_INFO_RIGHT_FORM);
		prenatalInfoRightForm.setNumCols(3);
		prenatalInfoRightForm.setStyleName("prenatalStatusInfoForm");

		// set height and width for prenatalInfo Status Quick Form ... this is the Right
		// side form
		prenatalInfoRightForm.setHeight(110);
		prenatalInfoRightForm.setWidth(200);

		prenatalInformationSection.setID(getAutomationID("prenatalEventprenatalInformationSection"));
		prenatalInformationSection.setExpanded(true);
		prenatalInformationSection.setCanCollapse(true);

		// this is the event status line at the top of the Side Form
		recordedDateItem.setWidth(68);
		recordedDateItem.setAlign(Alignment.RIGHT);

		// adding padding bottom to line the static text field up with the other items
		recordedDateItem.setAttribute("padding-bottom", "20px");

		prenatalInformationUser1Item.setEndRow(true);
		prenatalInformationCareItem.setEndRow(true);

		// left side Prenatal Form fields
		prenatalInformationForm.setFields(firstPrenatalVisitItem, createSpacer(), prenatalInformationCareItem, lastMenstrualPeriodItem, createSpacer(), edcItem, createSpacer(),
				firstPostPartumVisitItem, prenatalInformationUser2Item, createSpacer(), prenatalInformationUser1Item);

		// right side Prenatal Status Form fields
		prenatalInformationStatusItem.setWidth(200);
		prenatalInformationStatusItem.setEndRow(true);
		prenatalInformationStatusReasonItem.setWidth(200);
		// The reason picker is given an explicit ListGrid for its pick list.
		prenatalInformationStatusReasonItem.setPickListProperties(new ListGrid());
		prenatalInformationStatusReasonItem.setEndRow(true);

		// create the Prenatal Info Right form fields
		prenatalInformationStatusItem.setColSpan(2);
		// In the three-column right form, status and reason each span two columns and end their
		// row. Recorded date spans two columns and is followed by a 50-by-5 spacer.
		prenatalInformationStatusReasonItem.setColSpan(2);
		recordedDateItem.setColSpan(2);
		SpacerItem spacerItem = createSpacerItem(50, 5);
		prenatalInfoRightForm.setFields(prenatalInformationStatusItem, prenatalInformationStatusReasonItem, recordedDateItem, spacerItem);

		// add the two forms
		prenatalInfoHLayout.addMember(prenatalInformationForm);
		// need to create additional spacer item to fill in the gap between side forms
		Label spacer = new Label();
		// A 180-pixel label fills the space between the 530-pixel left form and the 200-pixel
		// right form.
		spacer.setWidth(180);
		prenatalInfoHLayout.addMember(spacer);
		prenatalInfoHLayout.addMember(prenatalInfoRightForm);

		prenatalInformationSection.addItem(prenatalInfoHLayout);

		prenatalStack.addSection(prenatalInformationSection);

		/********** Admission Form Fields *********/
		configureForm(admissionForm, PrenatalEventView.CONTROL.ADMISSION_FORM);
		// There are ten columns. Admission date, spacer, admission time, spacer, discharge date,
		// spacer, discharge time and spacer take columns 1–8, length of stay takes the fixed
		// 100-pixel column 9, and column 10 absorbs the rest. Related admission starts a new row
		// spanning 7 columns.
		admissionForm.setColWidths("*", "*", "*", "*", "*", "*", "*", "*", "100", "100%");
		admissionForm.setNumCols(10);

		admissionSection.setID(getAutomationID("prenatalEventadmissionSection"));
		admissionSection.setExpanded(true);
		admissionSection.setCanCollapse(true);

		lengthOfStayItem.setWidth(100);
		lengthOfStayItem.setTextAlign(Alignment.CENTER);
		UIFormatter.configureTimeItem(admissionTimeItem);
		UIFormatter.configureTimeItem(dischargeTimeItem);
		admissionTimeItem.setHeight(20);
		dischargeTimeItem.setHeight(20);
		relatedAdmissionItem.setWidth(500);
		relatedAdmissionItem.setStartRow(true);
		relatedAdmissionItem.setColSpan(7);
		// Sets openOnDownArrow on the related admission item so its list opens on the down-arrow
		// key.
		relatedAdmissionItem.setAttribute("openOnDownArrow", true);

		admissionForm.setFields(admissionDateItem, createSpacer(), admissionTimeItem, createSpacer(), dischargeDateItem, createSpacer(), dischargeTimeItem, createSpacer(), lengthOfStayItem,
				relatedAdmissionItem);

		admissionSection.addItem(admissionForm);

		prenatalStack.addSection(admissionSection);

		/**************** Providers Form Fields ***********/
		configureForm(providersForm, PrenatalEventView.CONTROL.PROVIDERS_FORM);
		providersForm.setWidth100();
		providersForm.setNumCols(1);

		providersSection.setID(getAutomationID("prenatalEventprovidersSection"));
		providersSection.setExpanded(true);
		providersSection.setCanCollapse(true);

		// Use the Presenter et al to get the required data
		String memberID = getPresenter().getFilter().getValue();

		admittingProviderItem.setMemberID(memberID);
		admittingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		admittingProviderItem.setEndRow(true);

		deliveryProviderItem.setMemberID(memberID);
		deliveryProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		deliveryProviderItem.setEndRow(true);

		obProviderItem.setMemberID(memberID);
		obProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		obProviderItem.setEndRow(true);

		// In one column, each provider item and its id item take their own rows, so the form has
		// six rows.
		providersForm.setFields(admittingProviderItem, admittingProviderItem.getIdItem(), deliveryProviderItem, deliveryProviderItem.getIdItem(), obProviderItem, obProviderItem.getIdItem());

		providersSection.addItem(providersForm);

		prenatalStack.addSection(providersSection);

		/**************** Delivery InformationForm Fields ***********/
		configureForm(deliveryInformationForm, PrenatalEventView.CONTROL.DELIVERY_INFORMATION_FORM);
		deliveryInformationForm.setWidth100();
		// Seven columns hold delivery date, spacer, type, spacer, birth count, spacer and
		// gestation age in one row, with the last column taking the remaining width.
		deliveryInformationForm.setNumCols(7);
		deliveryInformationForm.setColWidths("*", "*", "*", "*", "*", "*", "100%");

		deliveryInformationSection.setID(getAutomationID("prenatalEventdeliveryInformationSection"));
		deliveryInformationSection.setExpanded(true);
		deliveryInformationSection.setCanCollapse(true);

		// Only digits can be typed, up to two characters, so values range from 0 to 99 as text for
		// getBirthCount and getGestationAge to parse.
		birthCountItem.setKeyPressFilter("[0-9]");
		birthCountItem.setLength(2);

		gestationAgeItem.setKeyPressFilter("[0-9]");
		gestationAgeItem.setLength(2);

		deliveryInformationForm.setFields(deliveryDateItem, createSpacer(), deliveryTypeItem, createSpacer(), birthCountItem, createSpacer(), gestationAgeItem);

		deliveryInformationSection.addItem(deliveryInformationForm);

		prenatalStack.addSection(deliveryInformationSection);

		/**************** Comments Fields Section ********************************/

		comment.setWidth(600);
		comment.setMargin(10);
		commentSection.setID(getAutomationID("prenatalEventcommentSection"));
		commentSection.addItem(comment);
		commentSection.setExpanded(true);

		prenatalStack.addSection(commentSection);

		prenatalStack.setMargin(10);
		// Members are stacked top to bottom: error panel, warning panel, then the tab set.
		basePanel.addMember(errorMessagePanel);
		basePanel.addMember(warningMsgPanel);
		basePanel.addMember(rootTabSet);

		Tab detailsTab = new Tab("Details");
		detailsTab.setPane(prenatalStack);

		rootTabSet.addTab(detailsTab);
		// The UDF tab is second. Its content is built only when it is first selected.
		rootTabSet.addTab(buildUserDefineFieldsTab());

	}

	private SpacerItem createSpacerItem(int width, int height) {
		SpacerItem spacer = new SpacerItem();
		spacer.setWidth(width);
		spacer.setHeight(height);
		return spacer;
	}

	private ComboBoxItem buildEventManagerStatusSelector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		// Special values are built only when both profile and model are present. The option source
		// reads the presenter's current profile each time options are requested, not the profile
		// argument, so the presenter must hold a profile by then. The other lookup selectors
		// follow the same pattern.
		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && prenatalEventModel != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(), prenatalEventModel.getEventMgmtStatus());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.EVENT_MANAGEMENT_STATUS)).setTitle("Event Management Status").allowEmptySelect()
				.setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (EventManagementStatusLookupDTO lookup : getPresenter().getProfile().getEventManagementStatusList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	private ComboBoxItem buildEventManagerSelector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		LinkedHashMap<String, String> specialValues = null;

		// Also requires the model's manager id. Both the special value and each option key use the
		// id's string form, so a stored id of 42 matches option "42".
		if (profile != null && prenatalEventModel != null && prenatalEventModel.getEventManagerCcmsId() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(), prenatalEventModel.getEventManagerCcmsId().toString());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.EVENT_MANAGER_NAME)).setTitle("Event Manager Name").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();

	}

	private ComboBoxItem buildPrenatalCareSelector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && prenatalEventModel != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getPrenatalCareList(), prenatalEventModel.getPrenatalCare());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_CARE)).setTitle("Prenatal Care").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (PrenatalCareLookupDTO lookup : getPresenter().getProfile().getPrenatalCareList()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	private ComboBoxItem buildUserPrenatal1Selector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && prenatalEventModel != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getUserPrenatal1List(), prenatalEventModel.getUserPrenatal1());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_USER1)).setTitle("User Prenatal1").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (UserPrenatalLookupDTO lookup : getPresenter().getProfile().getUserPrenatal1List()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	private ComboBoxItem buildUserPrenatal2Selector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && prenatalEventModel != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getUserPrenatal2List(), prenatalEventModel.getUserPrenatal2());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_USER2)).setTitle("User Prenatal2").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (UserPrenatalLookupDTO lookup : getPresenter().getProfile().getUserPrenatal2List()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	private ComboBoxItem buildDeliveryTypeSelector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && prenatalEventModel != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getDeliveryTypeList(), prenatalEventModel.getDeliveryType());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.DELIVERY_TYPE)).setTitle("Delivery Type").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (DeliveryTypeLookupDTO lookup : getPresenter().getProfile().getDeliveryTypeList()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	private ComboBoxItem buildEventStatusSelector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		LinkedHashMap<String, String> specialValues = null;

		if (profile != null && prenatalEventModel != null && prenatalEventModel.getEventStatusLookupId() != null) {
			// Status uses a status-specific special-values helper. Option keys are the status code
			// inside each lookup's composite id rather than the id object itself.
			specialValues = FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(), prenatalEventModel.getEventStatusLookupId().getEventStatus());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS)).setTitle("Status").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						for (EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList()) {
							options.add(buildOption(lookup.getId().getEventStatus(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	private ComboBoxItem buildEventStatusReasonSelector(PrenatalEventProfileDTO profile, PrenatalEventDTO prenatalEventModel) {
		// With a status on the model, options are the reasons EventHelper matches to that status,
		// read from the presenter's profile when requested. Sorting is turned off to keep the
		// helper's order. Without a status, the item has no option source and only allows an empty
		// selection.
		if (prenatalEventModel != null && prenatalEventModel.getEventStatusLookupId() != null) {
			return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS_REASON)).setTitle("Status Reason").turnOffDefaultSorting()
					.setDataSource(new OptionsDataSource() {
						@Override
						protected ArrayList<ListGridRecord> getOptions() {
							ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
							for (Object reason : EventHelper.getMatchingStatusReasonArrayList(prenatalEventModel.getEventStatusLookupId().getEventStatus(), getPresenter().getProfile()
									.getEventStatusReasonList(), false)) {
								LookupBaseDTO lookup = (LookupBaseDTO) reason;

								options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
							}
							return options;
						}
					}).build();
		} else {
			return new ComboBoxItemBuilder().setId(getAutomationID(PrenatalEventView.CONTROL.PRENATAL_INFORMATION_STATUS_REASON)).setTitle("Status Reason").turnOffDefaultSorting()
					.allowEmptySelect().build();
		}
	}

	@Override
	public void setCloseDate(String closeDate) {
		// Whitespace counts as empty. For example, "  " trims to length 0, so the item is cleared
		// and hidden; "03/01/2020" is shown.
		if (closeDate != null && closeDate.trim().length() != 0) {
			closeDateItem.setValue(closeDate);
			closeDateItem.show();
		} else {
			closeDateItem.clearValue();
			closeDateItem.hide();
		}
		closeDateItem.redraw();
	}

	@Override
	public void setCloseEventWindowReasonsItemTitle(String title) {
		getCloseEventWindow().getReasonsItem().setTitle(title);

	}

	@Override
	public void setCloseEventWindowTitle(String title) {
		getCloseEventWindow().setTitle(title);
	}

	@Override
	public void setCloseReason(String closeReason) {

		// A non-blank reason is stored but still kept hidden when the screen configuration marks
		// the close reason as hidden. A blank reason clears the item and hides it.
		if (closeReason != null && closeReason.trim().length() != 0) {
			closeReasonItem.setValue(closeReason);
			// method for controlling hidden fields
			if (this.isItemHidden(PrenatalEventView.CONTROL.CLOSE_REASON.getColumnName(), PrenatalEventView.CONTROL.CLOSE_REASON.getSectionName(), ScreenType.PRENATAL_EVENT)) {
				closeReasonItem.hide();
			} else {
				closeReasonItem.show();
			}
		} else {
			closeReasonItem.clearValue();
			closeReasonItem.hide();
		}
		closeReasonItem.redraw();
	}

	@Override
	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		getCloseEventWindow().setCloseReasonList(reasons);
	}

	@Override
	public void setCloseWindowMessageLabelContents(String contents) {
		getCloseEventWindow().setMessageLabelContent(contents);
	}

	@Override
	public void setCreatedBy(String createdBy) {
		// Shown on every call, even when the value is null.
		createdByItem.setValue(createdBy);
		createdByItem.show();
		createdByItem.redraw();

	}

	/**
	 * Empty state blanks both the placeholder and the hint. Otherwise the placeholder shows the
	 * expected date pattern and the hint is left as it was.
	 */
	public void setDateItemEmptyState(DateItem di, Boolean empty) {
		if (empty) {
			di.setEmptyDisplayValue("");
			di.setHint("");
		} else {
			di.setEmptyDisplayValue("MM/dd/yyyy");
		}
	}

	@Override
	public void setViewMode(ViewModeType viewModeType) {
		// A closed event replaces the requested mode with CLOSE first. The switch then sets
		// editability and calculated-date visibility, and the toolbar images are updated for the
		// final mode in every case.
		checkAndUpdateEventMode(viewModeType);
		switch (_viewModeType) {
		// CREATE has no break, so it runs on into EDIT. Calculated dates are shown and the form is
		// enabled, the same result as EDIT.
		case CREATE:
			showCalculatedDates(true);
		case EDIT:
			setDisableFormElements(false);
			showCalculatedDates(true);
			break;
		case VIEW:
			setDisableFormElements(true);
			showCalculatedDates(false);
			break;
		case PROCESSING:
			setDisableFormElements(false);
			showCalculatedDates(false);
			break;
		case ADDITIONS:
			setDisableFormElements(true);
			showCalculatedDates(true);
			break;
		// CLOSE and any other mode leave the form state as it was; only the toolbar update below
		// applies.
		default:
			break;
		}

		ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(eventsToolbarImageControlList, ToolbarEventType.PRENATAL, _viewModeType);

	}

	private void showCalculatedDates(boolean showCalculatedDates) {
		if (showCalculatedDates) {
			// Each relative date item keeps its calculated-date blurb under the
			// "calculatedDateField" attribute. That JavaScript object is wrapped as a BlurbItem so
			// it can be shown or hidden. The seven date items listed here are all of the relative
			// date items in this view.
			BlurbItem.getOrCreateRef(firstPrenatalVisitItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(edcItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(firstPostPartumVisitItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(lastMenstrualPeriodItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(admissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(dischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(deliveryDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		} else {
			BlurbItem.getOrCreateRef(firstPrenatalVisitItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(edcItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(firstPostPartumVisitItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(lastMenstrualPeriodItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(admissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(dischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(deliveryDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
		}

	}

	private void checkAndUpdateEventMode(ViewModeType viewModeType) {
		// For example, setViewMode(EDIT) on an event whose status the presenter reports as closed
		// leaves the mode at CLOSE.
		if (getPresenter().statusRepresentsClosed()) {

			_viewModeType = ViewModeType.CLOSE;
		} else {
			_viewModeType = viewModeType;
		}

	}

	private void setDisableFormElements(boolean disable) {

		// First disables or enables each item of the forms registered with valueManager, which are
		// the UDF forms. Then it handles the section forms and the items that are set
		// individually.
		for (DynamicForm form : valueManager.getMembers()) {
			for (int i = 0; i < form.getFields().length; i++) {
				FormItem item = form.getFields()[i];

				item.setDisabled(disable);
			}

		}
		// Disabled select items lose their "Select..." placeholder and hint; enabled ones get the
		// placeholder back.
		setSelectItemEmptyState(eventManagerCaseItem, disable);
		setSelectItemEmptyState(relatedAdmissionItem, disable);
		eventManagementForm.setDisabled(disable);
		prenatalInformationForm.setDisabled(disable);
		prenatalInfoRightForm.setDisabled(disable);
		admissionForm.setDisabled(disable);
		providersForm.setDisabled(disable);
		deliveryInformationForm.setDisabled(disable);
		commentForm.setDisabled(disable);
		admissionTimeItem.setDisabled(disable);
		dischargeTimeItem.setDisabled(disable);
		admittingProviderItem.setDisabled(disable);
		deliveryProviderItem.setDisabled(disable);
		obProviderItem.setDisabled(disable);
		birthCountItem.setDisabled(disable);
		gestationAgeItem.setDisabled(disable);
		comment.setDisabled(disable);
		
		// While a related admission is selected, enabling the form still keeps the fields that
		// come from that admission locked: admission date and time, discharge date and time, and
		// the admitting provider.
		if (getRelatedAdmission() != null && !disable) {
			disableAdmissionDate();
			disableAdmissionTime();
			setDischargeDateItemDisabled(true);
			setDischargeTimeItemDisabled(true);
			setAdmittingProviderDisabled(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#setErrorMessages()
	 */
	@Override
	public void setErrorMessages(List<String> messages) {
		errorMessagePanel.setErrorMessages(messages);
	}

	@Override
	public void setNewEventManagerId(Integer managerId) {
		newEventManagerId = managerId;

	}

	@Override
	public void setNewEventManagerName(String newEventManagerName) {
		this.newEventManagerName = newEventManagerName;
	}

	@Override
	public void setOriginalEventManagerId(Integer managerId) {
		originalEventManagerId = managerId;
	}

	@Override
	public void setOriginalEventManagerName(String originalEventManagerName) {
		this.originalEventManagerName = originalEventManagerName;
	}

	/******************
	 * Shows the Recorded Date as an MM/dd/yyyy string
	 *****************/
	@Override
	public void setRecordedDate(Date date) {

		if (date != null) {

			String dt = CalendarUtil.convertDateToMMddyyyyString(date);

			recordedDateItem.setValue(dt);

		}
	}

	@Override
	public void setReminderSubject(String reminderSubject) {
		this.reminderSubject = reminderSubject;

	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		// Builds the field map first if needed so that each required-field entry can find its
		// item, then applies the entries one at a time.
		initializeUiFieldMap();
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);
		}

	}

	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList) {
		// Appends a close-reason requirement to the list passed in, so the caller's list gains the
		// entry too, before the base class applies the whole list.
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO.setFieldName(CONTROL.CLOSE_REASON.getColumnName());
		requiredFieldList.add(newRequiredFieldDTO);
		super.setRequiredFieldsAtClosing(requiredFieldList);
	}

	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
		initializeUiFieldMap();

		// Copies the first label whose field matches the close reason column into a new label for
		// the close window's reason field; the break stops after that first match. The copy is
		// appended only if a match was found, and the extended list then goes to the base class.
		EventLabelDTO newLabel = null;
		for (EventLabelDTO customLabelDTO : customLabelList) {

			// copy the close reason label for the close reason field of the close window
			if (customLabelDTO.getFieldName().equalsIgnoreCase(QAEventView.CONTROL.CLOSE_REASON.getColumnName())) {

				newLabel = new EventLabelDTO();
				newLabel.setFieldName(QAEventView.CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName());
				newLabel.setHidden(customLabelDTO.isHidden());
				newLabel.setLabelName(customLabelDTO.getLabelName());
				newLabel.setOriginalLabel(customLabelDTO.getOriginalLabel());
				newLabel.setScreenName(customLabelDTO.getScreenName());
				newLabel.setSectionName(customLabelDTO.getSectionName());
				newLabel.setUserField(customLabelDTO.isUserField());
				break;

			}
		}
		if (newLabel != null) {
			customLabelList.add(newLabel);
		}
		super.setCustomLabelList(customLabelList);
	}

	private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
		// Empty state blanks the placeholder and hint. Otherwise "Select..." is shown as the
		// placeholder.
		if (empty) {
			si.setEmptyDisplayValue("");
			si.setHint("");
		} else {
			si.setEmptyDisplayValue("Select...");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#setWarningMessages(java.util.ArrayList )
	 */
	@Override
	public void setWarningMessages(List<String> messages) {
		warningMsgPanel.setWarningMessages(messages);
	}

	@Override
	public void showCloseEventWindow() {
		// Each time the window opens, the remove-reminders box is checked and the reason is made
		// required again. Focus is requested after show, once the window is displayed.
		getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
		getCloseEventWindow().setCloseReasonAsRequired();
		getCloseEventWindow().show();
		getCloseEventWindow().getReasonsItem().focusInItem();
	}

	@Override
	public void showCloseReasonSelector() {
		getCloseEventWindow().showCloseReasonSelector();

	}

	@Override
	public Date getAdmissionDateValue() {
		return CalendarUtil.getRelativeDateItemValue(admissionDateItem);
	}

	@Override
	public void setAdmissionDateValue(Date date) {
		admissionDateItem.setValue(date);

	}

	@Override
	public void setAdmissionDateValue(String date) {
		admissionDateItem.setValue(date);

	}

	@Override
	public void addAdmissionDateChangedHandler(ChangedHandler handler) {

		admissionDateItem.addChangedHandler(handler);
	}

	@Override
	public void setDischargeDateAndTimeValidators() {

		// Adds the prenatal date validator, which is given this view. Changing the discharge date
		// or time revalidates the related date fields, and a time change also revalidates the
		// discharge date itself.
		ValidationHelper.addValidators(dischargeDateItem, new PrenatalEventDateFieldsValidator(this));

		dischargeDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(admissionDateItem));
		dischargeDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPrenatalVisitItem));
		dischargeDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPostPartumVisitItem));

		dischargeTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(dischargeDateItem));
		dischargeTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(admissionDateItem));
		dischargeTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPrenatalVisitItem));
		dischargeTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPostPartumVisitItem));

	}

	@Override
	public void addFirstPrenatalVisitSetValidators() {
		// Changing the first prenatal visit rechecks the delivery and discharge dates, which carry
		// validators that are given this view.
		addFirstPrenatalVisitChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(deliveryDateItem));
		addFirstPrenatalVisitChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(dischargeDateItem));
	}

	@Override
	public void setDeliveryDateValidators() {

		// Same validator type as on the discharge date. Changing the delivery date rechecks the
		// admission, first prenatal and first post-partum dates.
		ValidationHelper.addValidators(deliveryDateItem, new PrenatalEventDateFieldsValidator(this));
		deliveryDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(admissionDateItem));
		deliveryDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPrenatalVisitItem));
		deliveryDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(firstPostPartumVisitItem));

	}

	@Override
	public void setAdmissionDateAndTimeValidators() {

		// Admission changes trigger revalidation of discharge and delivery. A change to the
		// admission time also revalidates the admission date, since that date's future check is
		// tied to this time item.
		admissionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(dischargeDateItem));
		admissionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(deliveryDateItem));

		admissionTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(admissionDateItem));
		admissionTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(dischargeDateItem));
		admissionTimeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(deliveryDateItem));

	}

	@Override
	public String getAdmissionDateTitle() {
		return admissionDateItem.getTitle();
	}

	@Override
	public void clearAdmissionDateValue() {
		admissionDateItem.clearValue();

	}

	@Override
	public void disableAdmissionDate() {
		admissionDateItem.setDisabled(true);
	}

	@Override
	public void enableAdmissionDate() {
		admissionDateItem.setDisabled(false);

	}

	@Override
	public void disableAdmissionTime() {
		admissionTimeItem.setDisabled(true);

	}

	@Override
	public void enableAdmissionTime() {

		admissionTimeItem.setDisabled(false);

	}

	@Override
	public void setEventManagerNameValue(String ccmsId) {

		eventManagerNameItem.setValue(ccmsId);

	}

	@Override
	public void addEventManagerNameChangedHandler(ChangedHandler handler) {

		eventManagerNameItem.addChangedHandler(handler);
	}

	@Override
	public void addEventManagerNameBlurHandler(BlurHandler handler) {

		eventManagerNameItem.addBlurHandler(handler);
	}

	@Override
	public void setEventManagerNameValidators() {

		// the event manager name is required once an event management status is set
		ValidationHelper.addValidators(eventManagerNameItem, new RequireFormValueIfOtherFormValueExistsValidator(eventManagerStatusItem));
	}

	@Override
	public String getEventManagerNameValue() {

		return eventManagerNameItem.getValueAsString();
	}

	@Override
	public void addEventManagementStatusChangedHandler(ChangedHandler handler) {

		eventManagerStatusItem.addChangedHandler(handler);
	}

	@Override
	public void addEventManagementStatusBlurHandler(BlurHandler handler) {

		eventManagerStatusItem.addBlurHandler(handler);
	}

	@Override
	public void setEventManagementStatusValidators() {

		// Both blur and change of the status revalidate the manager name, so the requirement on
		// the name follows status edits and not only edits to the name.
		addEventManagementStatusBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerNameItem));
		addEventManagementStatusChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerNameItem));

	}

	@Override
	public String getEventManagerNameDisplayValue() {

		return eventManagerNameItem.getDisplayValue();
	}

	@Override
	public String getEventManagementStatusValue() {

		return eventManagerStatusItem.getValueAsString();
	}

	@Override
	public String getEventManagmentStatusDisplayValue() {

		return eventManagerStatusItem.getDisplayValue();
	}

	@Override
	public void setEventManagmentStatusValue(String status) {

		eventManagerStatusItem.setValue(status);
	}

	@Override
	public void setFocusEventManagmentStatus() {

		eventManagerStatusItem.focusInItem();
	}

	@Override
	public void addEventManagementStatusChangeHandler(ChangeHandler handler) {

		eventManagerStatusItem.addChangeHandler(handler);
	}

	@Override
	public ArrayList<String> validate() {

		// Starts with messages from every form in formList.
		ArrayList<String> messageList = ValidationHelper.validateFormList(formList);

		// Changed values are measured against the snapshot taken by rememberValues in
		// setUserDefinedFields. Each changed UDF item is validated so that its errors are recorded
		// on valueManager.
		Map oldValues = valueManager.getChangedValues();
		boolean isValid = true;
		for (Object field : oldValues.keySet()) {
			isValid = isValid && valueManager.getItem((String) field).validate();
		}
		Map errors = valueManager.getErrors();
		if (errors != null) {
			// Each error entry becomes "title: message", using the item title when the item is
			// found and the field name otherwise. For example, a list error ["Required"] on an
			// item titled "Weight" adds "Weight: Required". A list adds one line per element.
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) errors).entrySet()) {
				String field = (String) entry.getKey();
				String title = field;
				FormItem item = valueManager.getItem(field);
				if (item != null) {
					title = item.getTitle();
				}
				Object fieldErrors = entry.getValue();
				if (fieldErrors instanceof String) {
					messageList.add(title + ": " + (String) fieldErrors);
				} else if (fieldErrors instanceof List) {
					for (Object fieldError : (List) fieldErrors) {
						messageList.add(title + ": " + String.valueOf(fieldError));
					}
				} else if (fieldErrors != null) {
					messageList.add(title + ": " + String.valueOf(fieldErrors));
				}
			}
		}

		// The combined list is shown in the error panel and also returned, so callers can test
		// whether it is empty.
		setErrorMessages(messageList);

		return messageList;
	}

	@Override
	public EventType getEventType() {

		return EventType.PRENATAL;
	}

	@Override
	public void setPrenatalInformationStatusReasonDisabled(boolean b) {
		prenatalInformationStatusReasonItem.setDisabled(b);

	}

	@Override
	public void clearPrenatalInformationStatusReason() {
		prenatalInformationStatusReasonItem.clearValue();

	}

	@Override
	public void clearAdmissionTimeValue() {
		admissionTimeItem.clearValue();

	}

	@Override
	public void clearAdmittingProviderProviderId() {
		admittingProviderItem.clearProviderId();

	}

	@Override
	public void setAdmittingProviderProviderId(String providerId) {
		admittingProviderItem.setProviderID(providerId);
	}

	@Override
	public void setDischargeDateItemDisabled(boolean b) {
		dischargeDateItem.setDisabled(b);

	}

	@Override
	public void setDischargeTimeItemDisabled(boolean b) {
		dischargeTimeItem.setDisabled(b);

	}

	@Override
	public void setAdmittingProviderDisabled(boolean b) {
		admittingProviderItem.setDisabled(b);

	}

	@Override
	public void clearLengthOfStayItem() {
		lengthOfStayItem.clearValue();
		lengthOfStayItem.redraw();
	}

	@Override
	public void setAdmissionTimeDisabled(boolean b) {
		admissionTimeItem.setDisabled(b);

	}

	@Override
	public void clearDischargeDateItem() {
		dischargeDateItem.clearValue();
	}

	@Override
	public void clearDischargeTimeItem() {
		dischargeTimeItem.clearValue();
	}

	@Override
	public void clearAdmittingProviderValue() {
		admittingProviderItem.clearProviderId();
	}

	@Override
	public String getDeliveryDateTitle() {
		return deliveryDateItem.getTitle();
	}

	@Override
	public String getDischargeDateItemTitle() {
		return dischargeDateItem.getTitle();
	}

	@Override
	public String getFirstPostPartumVisitTitle() {
		return firstPostPartumVisitItem.getTitle();
	}

	@Override
	public String getFirstPrenatalVisitTitle() {
		return firstPrenatalVisitItem.getTitle();
	}

	@Override
	public ReviewListGrid getReviewRequestsListGrid() {
		return reviewRequestsListGrid;
	}

	public void setReviewRequestsListGrid(ReviewListGrid reviewRequestsListGrid) {
		this.reviewRequestsListGrid = reviewRequestsListGrid;
	}

	@Override
	public void addReviewRequestsTab() {
		// The presenter serves as the review-tab manager. The grid is built before the tab because
		// the tab is built around it, and the tab is appended after the existing tabs.
		if (reviewTab == null) {
			MemberReviewTabManagement memberReviewTabManagement = (PrenatalEventPresenterImpl) getPresenter();
			setReviewRequestsListGrid(getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(memberReviewTabManagement, this));
			reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab(memberReviewTabManagement, this, getReviewRequestsListGrid());
			rootTabSet.addTab(reviewTab);
		}
	}

	@Override
	public void refreshReviewListGrid() {
		if (reviewRequestsListGrid == null) {
			addReviewRequestsTab();
		} else {
			refreshListGrid(reviewRequestsListGrid);
		}
		// Selects the last tab. After the first call adds the review tab, the tabs are Details,
		// UDF and review, so index 2 is the review tab.
		rootTabSet.selectTab(rootTabSet.getTabs().length - 1);
	}

	@Override
	public void setEventDate(Date date) {

	}

	@Override
	public Date getEventDate() {
		return null;
	}

	@Override
	public void setFacilityId(String facilityId) {

	}

	@Override
	public String getFacilityId() {
		return null;
	}

	@Override
	public void setProviderId(String providerId) {

	}

	@Override
	public String getProviderId() {

		return null;
	}

	@Override
	public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto) {
	}

	@Override
	public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
		return null;
	}

	@Override
	public void setIsFacilityInPlanFlag(Boolean flag) {
	}

	@Override
	public Boolean getIsFacilityInPlanFlag() {
		return null;
	}

	@Override
	public void setFacilityDisplayInPlan(boolean flag) {
	}

	@Override
	public boolean getFacilityDisplayInPlan() {
		return false;
	}

	@Override
	public void setIsFacilityInRiskGroupFlag(Boolean flag) {
	}

	@Override
	public Boolean getIsFacilityInRiskGroupFlag() {
		return null;
	}

	@Override
	public void setFacilityDisplayInRiskGroup(boolean flag) {
	}

	@Override
	public boolean getFacilityDisplayInRiskGroup() {
		return false;
	}

	@Override
	public void setIsProviderInPlanFlag(Boolean flag) {
	}

	@Override
	public Boolean getIsProviderInPlanFlag() {
		return null;
	}

	@Override
	public void setProviderDisplayInPlan(boolean flag) {
	}

	@Override
	public boolean getProviderDisplayInPlan() {
		return false;
	}

	@Override
	public void setIsProviderInRiskGroupFlag(Boolean flag) {
	}

	@Override
	public Boolean getIsProviderInRiskGroupFlag() {
		return null;
	}

	@Override
	public void setProviderDisplayInRiskGroup(boolean flag) {
	}

	@Override
	public boolean getProviderDisplayInRiskGroup() {
		return false;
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
	public boolean isReadOnly() {
		// Only CREATE and EDIT count as editable. VIEW, PROCESSING, ADDITIONS and CLOSE all report
		// read-only, and setViewMode must have set the mode first.
		switch (_viewModeType) {
		case CREATE:
		case EDIT:
			return false;
		default:
			return true;
		}
	}

	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	@Override
	public void setEventManagerNameItemFocus() {
		eventManagerNameItem.focusInItem();

	}

	@Override
	public void setDefaultParticipatingOnly(Boolean providersInPlan) {
		// The same participating-only default is applied to all three provider items.
		admittingProviderItem.setDefaultParticipatingOnly(providersInPlan);
		deliveryProviderItem.setDefaultParticipatingOnly(providersInPlan);
		obProviderItem.setDefaultParticipatingOnly(providersInPlan);
	}

	@Override
	public void setEventStatusAndReason(String status, String statusReason) {

	}

	@Override
	public void clearErrorMessages() {
		// Clears the panel by replacing its messages with an empty list.
		errorMessagePanel.setErrorMessages(new ArrayList<>());

	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#getWhetherToTransferReminders()
	 */
	@Override
	public boolean getWhetherToTransferReminders() {
		return transferReminders;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#setWhetherToTransferReminders(boolean)
	 */
	@Override
	public void setWhetherToTransferReminders(boolean transfer) {
		transferReminders = transfer;

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cyvaro.memberchart.client.mvp.PrenatalEventView#savePrenatalEventAfterTransferOfManager()
	 */
	@Override
	public void savePrenatalEventAfterTransferOfManager() {
		// The subject and transfer choice are read from the window before anything else, because
		// the window is destroyed at the end. After persisting, the view returns to VIEW mode.
		setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
		setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
		PrenatalPersister prenatalPersister = new PrenatalPersister(this, getPresenter());
		prenatalPersister.persistPostTransferOfManager();
		setViewMode(ViewModeType.VIEW);

		// Obtain access and destroy the eventManagerTransferWindow
		destroyEventManagerTransferWindow();
	}

	@Override
	public void showEventManagerTransferWindow() {
		// The window is built once, with the manager's display name at that moment, and is reused
		// until save or cancel destroys it. Its continue handler receives the member ID and event
		// sequence.
		if (eventManagerTransferWindow == null) {
			eventManagerTransferWindow = new ManagerTransferWindow(EventType.PRENATAL, getEventManagerNameDisplayValue());
			eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this, getPresenter().getMemberId(), getPresenter().getEventSeq()));
			eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
		}
		eventManagerTransferWindow.show();
		// Logs a navigation audit entry each time the window is shown, with the window name passed
		// through TerminologyHelper.
		NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(), "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");

	}

	@Override
	public void cancelTransferOfManager() {
		// Destroys the window, puts the original manager back in the combo, clears the pending new
		// manager, returns to EDIT and refocuses the name combo. The window must exist when this
		// is called.
		destroyEventManagerTransferWindow();
		getEventManagerName().setValue(getOriginalEventManagerId());
		newEventManagerId = null;
		newEventManagerName = null;
		setViewMode(ViewModeType.EDIT);
		getEventManagerName().focusInItem();

	}

	/**
	 * Calls the destroy method of the managerTransferWindow and sets it to null so that it gets garbage collected.
	 */
	private void destroyEventManagerTransferWindow() {
		// The window must not be null here. Resetting the field lets
		// showEventManagerTransferWindow build a fresh window next time.
		eventManagerTransferWindow.destroy();
		eventManagerTransferWindow = null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#getEventManagerName()
	 */
	@Override
	public ComboBoxItem getEventManagerName() {
		return eventManagerNameItem;
	}

	/**
	 * Sets the user id used if setting a default value for the event manager
	 */
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#setProfileToView(com.mckesson.mhs.cmp. dto.shared.profile.PrenatalEventProfile)
	 */
	@Override
	public void setProfileToView(PrenatalEventProfile profile) {
		// Invalidating the display caches makes each lookup combo look up its labels again from
		// the presenter's profile. When the profile has a manager list and setUserId supplied a
		// user, that user becomes the selected manager.
		if (profile != null) {
			if ((profile.getEventManagerList() != null) && (eventManagerNameItem != null)) {
				eventManagerNameItem.invalidateDisplayValueCache();
				if (userId != null) {
					this.eventManagerNameItem.setValue(userId);
				}
			}

			eventManagerStatusItem.invalidateDisplayValueCache();
			prenatalInformationCareItem.invalidateDisplayValueCache();
			prenatalInformationUser1Item.invalidateDisplayValueCache();
			prenatalInformationUser2Item.invalidateDisplayValueCache();
			deliveryTypeItem.invalidateDisplayValueCache();
			prenatalInformationStatusItem.invalidateDisplayValueCache();
			prenatalInformationStatusReasonItem.invalidateDisplayValueCache();
		}
	}



	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#setMemberAdmissionEventsList(java.util .ArrayList)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList) {
		// Nothing happens when the list is null. The raw List cast lets the typed lookup list go
		// through FormUtil's shared option setter.
		if (admissionEventsList != null && relatedAdmissionItem != null) {
			FormUtil.setSelectItemValues((List) admissionEventsList, relatedAdmissionItem);
		}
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
	public void enableReopenButton(boolean enable) {
		// Skipped when no reopen image was built. Otherwise the REOPEN control in the toolbar list
		// is marked allowed or not.
		if (reopenImage != null) {
			ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(eventsToolbarImageControlList, EventsToolbarImageType.REOPEN, enable);
		}
	}

	@Override
	public void setUserCanAddReminders(boolean userCanAddReminders) {
		this.userCanAddReminders = userCanAddReminders;
	}

	@Override
	public boolean getUserCanAddReminders() {
		return this.userCanAddReminders;
	}

	@Override
	public void setUserCanCreateAppeals(boolean userCanCreateAppeals) {
		this.userCanCreateAppeals = userCanCreateAppeals;
	}

	@Override
	public boolean getUserCanCreateAppeals() {
		return this.userCanCreateAppeals;
	}

	@Override
	public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean InPlan) {
	}

	@Override
	public void setOutOfNetworkDropDown() {

	}

	@Override
	public boolean isViewMode() {
		// Only VIEW returns true; CLOSE, PROCESSING and ADDITIONS return false here even though
		// isReadOnly treats them as read-only.
		switch (_viewModeType) {
		case VIEW:
			return true;
		default:
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.CreateTabView#saveEventAfterTransferOfManager()
	 */
	@Override
	public void saveEventAfterTransferOfManager() {
		// Entry point through CreateTabView; it runs the same steps as
		// savePrenatalEventAfterTransferOfManager.
		savePrenatalEventAfterTransferOfManager();
	}

	private Tab buildUserDefineFieldsTab() {
		// Creates the tab and its layout. The content is left to the tab-selected handler, so
		// user-defined fields are requested only if the user opens this tab.
		Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
		udfLayout.setID(getAutomationID("prenatalEventUDFLayout"));
		udfLayout.setWidth100();
		udfLayout.setHeight(100);
		udfLayout.setOverflow(Overflow.VISIBLE);
		udfLayout.setMargin(10);

		udfTab.addTabSelectedHandler(new TabSelectedHandler() {
			public void onTabSelected(TabSelectedEvent event) {

				// On the first selection, the fields are requested for this member and event
				// sequence. On success the map is stored on the presenter's model and the tab is
				// built, and building sets both flags, so later selections do nothing. If the data
				// was already loaded but the tab not yet built, the tab is built from the model's
				// map without a server call.
				if (!udfDataLoaded) {

					String memberId = getPresenter().getMemberId();
					Integer noteSeq = getPresenter().getEventSeq();

					LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
					request.setUdfType(UDFType.EVENT);
					request.setEventType(EventType.PRENATAL.getKey());
					request.setMemberId(memberId);
					request.setSequenceNumber(noteSeq);

					BusinessServiceFactory.getUseCaseService().execute(request,
							Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>() {
								@Override
								public void onSuccess(LoadUserDefinedFieldsResponse response) {

									Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
									getPresenter().getModel().setUserDefinedFields(udfMap);
									initializeUdfTab(udfMap);

								}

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
		udfTab.setID(getAutomationID("prenatalEventudfTab"));
		return udfTab;
	}

	@Override
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields() {

		// Field keys come from the model's UDF map, and current values are read from valueManager
		// by field name and wrapped as FieldValue objects. With no map on the model the result is
		// an empty map.
		MapBasedDTO mapBased = new MapBasedDTO();
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();

		if (udfMap != null) {
			for (FieldDTO<?> field : udfMap.keySet()) {
				fields.add(field);
			}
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
	public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values) {
		// Values are copied into valueManager and then remembered as the baseline for the
		// changed-values check in validate(). The current mode is reapplied so the new UDF items
		// take the same enabled or disabled state as the rest of the view.
		ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
		valueManager.rememberValues();
		udfDataLoaded = true;
		
		
		setViewMode(_viewModeType);
		//TODO: be able to set udf fields without forcing a view mode;
	}

	private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {
		/* UDF */
		if (udfMap != null && !udfMap.isEmpty()) {
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
			MapBasedDTO values = new MapBasedDTO();
			for (FieldDTO<?> field : udfMap.keySet()) {
				fields.add(field);
				// Entries with a null FieldValue keep their field in the form but get no value.
				if (udfMap.get(field) != null) {
					Serializable value = udfMap.get(field).getValue();
					values.setFieldValue(field.getName(), value);
				}
			}

			UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);

			GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);
			Layout detailsLayout = layoutBuilder.build();
			detailsLayout.setWidth100();
			detailsLayout.setAutoHeight();

			udfLayout.addMember(detailsLayout);
			// Marked before setUserDefinedFields runs, so the data-loaded flag it sets completes
			// the state the tab handler checks.
			udfTabInitialized = true;

			setUserDefinedFields(fields, values);
		} else {

			Label noUdfLabel = new Label(TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Prenatal Events"));
			noUdfLabel.setAlign(Alignment.CENTER);
			udfLayout.addMember(noUdfLabel);
			udfLayout.setBackgroundColor("white");

			udfTabInitialized = true;
			udfDataLoaded = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cyvaro.memberchart.client.mvp.PrenatalEventView#setOutOfNetworkReasonList(java.util.ArrayList)
	 */
	@Override
	public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList) {
		_outOfNetworkReasonList = outOfNetworkReasonList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.PrenatalEventView#getOutOfNetworkReasonList()
	 */
	@Override
	public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList() {
		return _outOfNetworkReasonList;
	}

	@Override
	public ViewModeType getViewMode() {
		return _viewModeType;
	}

    @Override
    public SelectItem getRelatedAdmissionItem() {
        return relatedAdmissionItem;
    }

	private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList) {
		// The images sit right-aligned with 3 pixels between them. Each image's ID is the prefix
		// joined with its toolbar type, and each gets a pointer cursor. The finished row is handed
		// to the base initTabSet together with the tab set.
		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);

		// Create Toolbar image clickable list using EventsToolbarImageControl
		for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList) {
			Img img = toolbarImageControl.getImg();
			img.setID(getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}

		// Create the tabSet by passing the toolbarHLayout
		initTabSet(prefix, tabSet, toolbarHLayout);
	}

}
