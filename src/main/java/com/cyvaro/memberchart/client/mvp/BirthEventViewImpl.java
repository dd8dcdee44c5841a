package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareIntegerFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventLOSCalculationHandler;
import com.cyvaro.memberchart.client.handler.BirthEventRelatedPrenatalEventChangedHandler;
import com.cyvaro.memberchart.client.handler.BirthEventReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.BirthEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.cyvaro.memberchart.client.validator.BirthEventDateFieldsValidator;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.Criteria;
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
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves two contracts at once: BirthEventView for its presenter and CreateTabView for tab
 * creation. Each instance passes a fresh number from the static counter to the AbstractView
 * constructor, and all widget state lives in the fields below, so one instance backs exactly one
 * open birth event tab.
 */
@SuppressWarnings("unused")
public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

    /**
     * Static counter shared by every instance; each constructor pre-increments it before passing
     * it to the superclass, so the first view gets 1, the second 2, and so on. Only the
     * constructors change it.
     */
    private static int instanceIndex = 0;
    /**
     * Holds the same text that layout passes to initTabSetAndIconControls and that
     * getAutomationIdPrefix and getAutomationID return, so automation IDs built along any of these
     * paths share one prefix.
     */
    private static final String ID_PREFIX = "birthEvent";
    /**
     * Created on first use by getCloseEventWindow. initializeUiFieldMap already calls that getter
     * while the constructor runs, so the window exists from construction on; other methods still
     * reach it through the getter.
     */
    private CloseEventWindow closeEventWindow = null;
    /**
     * Effective mode chosen by the last setViewMode call. When the presenter reports a closed
     * status it holds CLOSE regardless of the mode requested. It is null until setViewMode first
     * runs, and isReadOnly and isViewMode switch on it, so they need setViewMode to have run
     * first.
     */
    private ViewModeType _viewModeType;
    /**
     * Set through setUserId; setProfileToView uses it as the event manager value, so it has to be
     * set before the profile is pushed for that default to apply.
     */
    private String userId;
    /**
     * Pane of the Additional Details tab. initializeUdfTab adds either a generated entry form or a
     * label saying there are no fields; nothing else adds members to it.
     */
    private final VLayout udfLayout = new VLayout();
    /**
     * Becomes true once initializeUdfTab has put content into udfLayout; the tab-selected handler
     * checks it so the form is never built twice.
     */
    private boolean udfTabInitialized = false;
    /**
     * Becomes true in setUserDefinedFields, or in initializeUdfTab when there are no fields. While
     * it is false, every selection of the Additional Details tab sends a new load request to the
     * server.
     */
    private boolean udfDataLoaded = false;
    /**
     * Shared by the user defined fields path: GwtFormBuilder is given it when the entry form is
     * built, populateIntoValuesManager fills it, setDisableFormElements walks its member forms,
     * validate reads its changed values and errors, and getUserDefinedFields reads values back out
     * of it.
     */
    private ValuesManager valueManager = new ValuesManager();

    // Destroys the owned widgets and windows along with the panel
    private final VLayout basePanel = new VLayout() {
        // destroy is overridden so that the items and windows this view created are released
        // together with the panel that asWidget and getRootCanvas return.
        @Override
        public void destroy() {
            // Each destroy is null-guarded because the objects are created at different times; the
            // transfer window, for example, exists only between showEventManagerTransferWindow and
            // the end of the transfer.
            if (errorMessagePanel != null)
                errorMessagePanel.destroy();
            if (admittingProviderItem != null)
                admittingProviderItem.destroy();
            if (deliveryProviderItem != null)
                deliveryProviderItem.destroy();
            if (obProviderItem != null)
                obProviderItem.destroy();
            if (pediatricProviderItem != null)
                pediatricProviderItem.destroy();
            if (eventManagerTransferWindow != null)
                eventManagerTransferWindow.destroy();
            // The close event window is created during construction through initializeUiFieldMap,
            // so in practice this branch destroys it whenever the panel goes away.
            if (closeEventWindow != null)
            	closeEventWindow.destroy();
            // The presenter is told before the panel's own destroy runs, so this happens while the
            // child widgets still exist.
            getPresenter().destroyView();
            // Kept last: the superclass destroy tears down the panel and its members, including
            // the error panel and the tab set added in layout.
            super.destroy();
        }
    };

    /**
     * Top-level tabs. layout adds Mother, Baby and Additional Details in that order and
     * addReviewRequestsTab may append one more later, which is why refreshReviewListGrid selects
     * the last tab.
     */
    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    private Tab motherTab;
    private Tab babyTab;

    /**
     * Wraps the event management form inside its section; configureMotherTabEventManagementSection
     * sets visible overflow on it so the form is not clipped.
     */
    private final VLayout motherTabEventMgmtSectionVLayout = new VLayout();


    // Begin Code for Event Management section
    private final SectionStack birthStack = new SectionStack();
    /**
     * Holds the one Information section of the Baby tab; birthStack above holds the six Mother tab
     * sections in the order buildMotherTab configures them.
     */
    private final SectionStack babyStack = new SectionStack();
    /**
     * Built in createFields and placed above the tab set in layout. setErrorMessages replaces its
     * content and addErrorMessage appends to it; validate reports through setErrorMessages.
     */
    private ErrorMessagesPanel errorMessagePanel;

    /**
     * Filled by createEventsToolbarImageControlList during layout. setViewMode passes the same
     * array to ToolbarImagesDisplaySettings, so layout has to run before the first setViewMode
     * call.
     */
    private EventsToolbarImageControl eventsToolbarImageControlList[];

    // Start Event Management section on the mother tab
    private final DynamicForm eventManagementForm = new DynamicForm();
    /**
     * The section title joins an inline icon image with terminology-adjusted text; the other
     * section titles below follow the same pattern, some without the terminology call.
     */
    private final SectionStackSection eventManagementSection = new SectionStackSection(
            Canvas.imgHTML("eventMgmtSection.png") + TerminologyHelper.adjustForTerminology(" Event Management"));

    /**
     * Its options come from the presenter profile's event manager list keyed by the manager id as
     * text, so getEventManagerNameItemValue returns that id text and
     * getEventManagerNameItemDisplayValue the description.
     */
    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    /**
     * Mother tab case selector backed by the mothers case data source;
     * refreshEventManagementCaseList refetches it together with the baby tab case selector.
     */
    private EventManagementCaseSelectItem eventManagerCaseItem;
    /**
     * These three display-only items are disabled and do not save values.
     * configureMotherTabEventManagementSection hides them, and setCreatedBy, setCloseDate and
     * setCloseReason show them when a value arrives.
     */
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    // End Event Management on the mother tab

    // Start Delivery Information section on the mother tab
    private final HLayout deliveryInformationHLayout = new HLayout();
    /**
     * Section holding deliveryInformationHLayout: three stacked forms and a note panel on the
     * left, a spacer, and the status form on the right.
     */
    private final SectionStackSection deliveryInformationSection = new SectionStackSection(
            Canvas.imgHTML("section_stack_icon.png") + " Delivery Information");

    /**
     * Right-hand form with status, status reason, recorded date and ICU; it and the three numbered
     * forms below are all added to formList in configureDeliveryInformationSection.
     */
    private final DynamicForm deliveryInformationRightForm = new DynamicForm();
    /**
     * The left side is split over three forms so each can have its own column count: five columns
     * for type, count and age, three for laceration and caesarean reason, two for the fifth user
     * selector.
     */
    private final DynamicForm deliveryInfoForm1 = new DynamicForm();
    private final DynamicForm deliveryInfoForm2 = new DynamicForm();
    private final DynamicForm deliveryInfoForm3 = new DynamicForm();
 
    /**
     * Value is the delivery type code. Changes reach the presenter through addDeliveryTypeItem,
     * and the caesarean and laceration items have their own enable, disable and clear methods
     * further down.
     */
    private ComboBoxItem deliveryTypeItem;
    private TextItem birthCountTextItem;
    private TextItem gestationAgeTextItem;
    private ComboBoxItem lacerationTypeItem;
    private ComboBoxItem caesareanReasonItem;
    private ComboBoxItem userBirth5Item;
    /**
     * The status reason list is filtered once by the model's status in
     * buildEventStatusReasonSelector. The presenter can clear or re-enable the reason through
     * clearAuthorizationStatusReasonItem and enableAuthorizationStatusReasonItem.
     */
    private ComboBoxItem deliveryInformationStatusItem;
    private ComboBoxItem deliveryInformationStatusReasonItem;
    private CheckboxItem icuItem;
    
    /**
     * Display-only text item, disabled at creation and filled through
     * setRecordedDateTextItemValue.
     */
    private TextItem recordedDateTextItem;
    /**
     * Note panel limited to 50 characters. It sits in an HLayout rather than in one of the forms
     * in formList, so validate checks it on its own.
     */
    private TextAreaWithCounterPanel userBirthNote3Item;

    // End Delivery Information section on the mother tab

    // Start Prenatal Information section on the mother tab
    private final SectionStackSection prenatalInformationSection = new SectionStackSection(
            Canvas.imgHTML("admissionSection.png") + TerminologyHelper.adjustForTerminology(" Prenatal Information"));
    /**
     * Three-column form holding the related prenatal event, two selectors and the four prenatal
     * dates; it is added to formList and configured in
     * configureMotherTabPrenatalInformationSection.
     */
    private final DynamicForm prenatalInformationForm = new DynamicForm();
    /**
     * All four prenatal date items use RelativeDateItem, so each also has a calculated date blurb
     * that showCalculatedDates shows or hides depending on the view mode.
     */
    private RelativeDateItem firstPrenatalVisitDateItem;
    private RelativeDateItem lastMenstrualDateItem;
    private RelativeDateItem EDCDateItem;
    private RelativeDateItem firstPostPartumDateItem;
    private ComboBoxItem prenatalCareItem;
    private ComboBoxItem userBirthCareItem;
    /**
     * Its value is the related event's sequence (eventQueueEventSeq) while it displays the
     * record's display column. Hidden pick list columns carry that event's dates, counts, provider
     * and care; see configureRelatedPrenatalEventsSelectItem.
     */
    private SelectItem relatedPrentalEventItem;

    // Start Admission section on the mother tab
    private final SectionStackSection admissionSection = new SectionStackSection(
            Canvas.imgHTML("admissionSection.png") + " Admission");
    /**
     * Nine-column row for admission date, admission time, discharge date, discharge time and
     * length of stay, with spacers between them.
     */
    private final DynamicForm admissionForm = new DynamicForm();
    /**
     * One-column form holding only the related admission selector, so it gets a row of its own
     * below the dates.
     */
    private final DynamicForm admissionRelatedForm = new DynamicForm();
    /**
     * Each date item is paired with the time item built just before it in createFields, and that
     * time item is wired into the date's no-future check by RelativeDateItemBuilder.
     */
    private RelativeDateItem authAdmissionDateItem;
    private TimeItem authAdmissionTimeItem;
    private RelativeDateItem dischargeDateItem;
    private TimeItem dischargeTimeItem;
    /**
     * Disabled in configureMotherTabAdmissionSection and recalculated through
     * BirthEventLOSCalculationHandler, which setRelatedAdmissionDates runs directly after changing
     * the dates.
     */
    private TextItem lengthOfStayItem;
    /**
     * Its value map comes from setRelatedAdmissionItemValues or
     * setMemberAdmissionEventsListToItem; picking an entry reaches the presenter through
     * addRelatedAdmissionChangedHandler.
     */
    private SelectItem relatedAdmissionItem;


    // Start Providers section on the mother tab
    private final SectionStackSection providersSection = new SectionStackSection(
            Canvas.imgHTML("providersSection.png") + " Providers");
    /**
     * One-column form that stacks each provider picker above its id item, six rows in all.
     */
    private final DynamicForm providerForm = new DynamicForm();
    /**
     * Provider pickers get the member id and client code in configureMotherTabProviderSection.
     * Their values are read back as a provider id plus an address sequence and set from a piped
     * description string.
     */
    private ProviderSelectItem admittingProviderItem;
    private ProviderSelectItem deliveryProviderItem;
    private ProviderSelectItem obProviderItem;

    // Start Comments section on the mother tab
    private TextAreaWithCounterPanel birthComments;
    /**
     * Collapsible comments section on the Mother tab containing only the 254-character
     * birthComments panel.
     */
    private final SectionStackSection commentSection = new SectionStackSection(
            Canvas.imgHTML("commentBalloon.png") + "Comments");

    // Start section for the baby tab

    private final DynamicForm babyForm1 = new DynamicForm();
    /**
     * Baby tab forms: 1 for ID and case, 1a for sex, 2 for names, 3 for provider and one-minute
     * Apgar, 4 for five-minute Apgar, 5 for the selector row, 6 and 7 for two selectors, and the
     * right form for birth date, time, weight and order.
     */
    private final DynamicForm babyForm1a = new DynamicForm();
    private final DynamicForm babyForm2 = new DynamicForm();
    private final DynamicForm babyForm3 = new DynamicForm();
    private final DynamicForm babyForm4 = new DynamicForm();
    private final DynamicForm babyForm5 = new DynamicForm();
    private final DynamicForm babyForm6 = new DynamicForm();
    private final DynamicForm babyForm7 = new DynamicForm();
    private final DynamicForm babyRightForm = new DynamicForm();

    /**
     * Always disabled: createFields disables it and setDisableFormElements disables it again on
     * every mode change. It holds the id set through setId.
     */
    private TextItem idItem;
    private EventManagementCaseSelectItem babyTabCaseItem;
    private ComboBoxItem genderSelectItem;
    private TextItem firstNameItem;
    private TextItem middleNameItem;
    private TextItem lastNameItem;    
    private ProviderSelectItem pediatricProviderItem;
    
    /**
     * Apgar items accept only digits, up to five characters, and are right-aligned.
     */
    private TextItem apgar1MinuteItem;
    private TextAreaWithCounterPanel userBirthNote1Item;
    private TextItem apgar5MinuteItem;
    private RelativeDateItem dateofBirthDateItem;
    private TimeItem timeofBirthTimeItem;
    /**
     * Reformatted on blur by convertFieldToWeightFormat using the current measure.
     * getWeightItemValue returns the displayed text, so callers get the formatted form.
     */
    private TextItem weightItem;
    /**
     * Hidden item holding a grams value that the presenter sets and reads through
     * setWeightGramsHiddenItemValue and getWeightGramsHiddenItemValue.
     */
    private TextItem weightGramsHiddenItem;
    /**
     * Unit selector with a blank entry, Grams and Lbs.; it defaults to Grams, and the presenter
     * hears about changes through addEventWeightMeasureChangedHandler.
     */
    private SelectItem measureItem;
    /**
     * birthOrder1Item starts at 1 and birthOrder2Item is disabled; addBirthOrderValidators ties
     * them so the first must not exceed the second.
     */
    private TextItem birthOrder1Item;
    private TextItem birthOrder2Item;
    private ComboBoxItem birthTypeItem;
    private ComboBoxItem careLevelItem;
    private ComboBoxItem userBirth2Item;
    private ComboBoxItem feedingTypeItem;
    private TextItem billiRubinLevelItem;
    private ComboBoxItem userBirth3Item;
    private TextAreaWithCounterPanel userBirthNote2Item;
    private ComboBoxItem userBirth4Item;




    /**
     * Set from the transfer window when a manager transfer is confirmed; read through
     * getWhetherToTransferReminders.
     */
    private boolean transferReminders = false;

    /**
     * Exists only between showEventManagerTransferWindow and either
     * saveBirthEventAfterTransferOfManager or cancelTransferOfManager; both of those call
     * destroyEventManagerTransferWindow, which destroys it and sets it back to null.
     */
    private ManagerTransferWindow eventManagerTransferWindow;
    /**
     * The original and new manager ids and names are stored here through the setters while a
     * manager change is pending; cancelTransferOfManager puts the original id back into the
     * selector and clears the new pair.
     */
    private Integer originalEventManagerId = null;

    private String originalEventManagerName = null;

    private Integer newEventManagerId = null;

    private String newEventManagerName = null;

    /**
     * Copied from the transfer window in saveBirthEventAfterTransferOfManager before the persister
     * runs, and available afterwards through getReminderSubject.
     */
    private String reminderSubject = null;

    /**
     * Both stay null until addReviewRequestsTab first runs; reviewTab being non-null stops the tab
     * from being added a second time.
     */
    private Tab reviewTab;
    private ReviewListGrid reviewRequestsListGrid;

    /**
     * Every fixed form of the Mother and Baby tabs is added here while layout builds the tabs, so
     * the list is empty before layout. validate collects messages from all of them and
     * setDisableFormElements enables or disables them together.
     */
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
    /**
     * Permission flags set by the presenter, plus the read-only flag from the constructor.
     * createEventsToolbarImageControlList reads them once during layout, so changes after layout
     * do not add or remove toolbar images.
     */
    private boolean userCanAddReminders;
    private boolean userCanCreateAppeals;
	private boolean userCanCreateNotes;
	private boolean userCanReopenEvent;
	private boolean isEventReadOnly;
	private boolean userCanEditEvent;
	/**
	 * Stored and returned only; no code in this view reads it for display.
	 */
	private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

    /**
     * Builds every item without a profile or model, so the selectors start with no special values
     * and the status reason selector has no data source.
     */
    public BirthEventViewImpl(Boolean isReadOnly) {
        // The pre-increment means the first view created passes 1, the second 2; the superclass
        // receives this number.
        super(++instanceIndex);

        isEventReadOnly = isReadOnly;

        // The order of these three calls matters: initializeUiFieldMap registers the items
        // createFields has just built, and applyTerminologyToAllFields runs only once every item
        // exists and is registered.
        createFields(null, null);
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        // The tab set gets its automation ID here, before layout adds any tabs to it.
        rootTabSet.setID(getAutomationID(CONTROL.BIRTH_EVENT_TAB_SET));
    }

    /**
     * With a profile and model, each selector builder passes the profile list and the model's
     * current code to FormUtil.buildSpecialValuesSection, and the status reason selector is bound
     * to reasons matching the model's delivery information status.
     */
    public BirthEventViewImpl(Boolean isReadOnly, BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        super(++instanceIndex);

        isEventReadOnly = isReadOnly;

        createFields(profile, birthEventModel);
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        rootTabSet.setID(getAutomationID(CONTROL.BIRTH_EVENT_TAB_SET));
    }

	/**
	 * Initialize all of the fields and controls of the birth event.
	 */
	private void createFields(BirthEventProfileDTO profile, BirthEventDTO model) {

		// The error panel receives two automation IDs, one for the panel and one for the
		// individual error entries.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(BirthEventView.CONTROL.ERROR_MESSAGE_PANEL),
				getAutomationID(BirthEventView.CONTROL.ERROR));

		// The builder methods take the profile and model only for special values; the data sources
		// they attach read the presenter's profile when getOptions is called, not here.
		this.eventManagerNameItem = buildEventManagerSelector(profile, model);
		this.eventManagerStatusItem = buildEventManagerStatusSelector(profile, model);
		// Mother tab case selector; its data source is attached later in
		// configureMotherTabEventManagementSection, once the presenter is reachable.
		this.eventManagerCaseItem = new EventManagementCaseSelectItem(getAutomationID(BirthEventView.CONTROL.EVENT_MANAGEMENT_CASE), "Case");

		// setShouldSaveValue(false) keeps an item's value out of its form's saved values;
		// throughout this class values move through the view's getters and setters instead.
		this.createdByItem = new StaticTextItem(getAutomationID(BirthEventView.CONTROL.CREATED_BY), "Created By");
		this.createdByItem.setShouldSaveValue(false);
		this.createdByItem.setDisabled(true);
		
		this.closeDateItem = new StaticTextItem(getAutomationID(BirthEventView.CONTROL.CLOSE_DATE), "Close Date");
		this.closeDateItem.setShouldSaveValue(false);
		this.closeDateItem.setDisabled(true);
		
		this.closeReasonItem = new StaticTextItem(getAutomationID(BirthEventView.CONTROL.CLOSE_REASON), "Close Reason");
		this.closeReasonItem.setShouldSaveValue(false);
		this.closeReasonItem.setDisabled(true);

		// Delivery type selector; the presenter can listen for changes through addDeliveryTypeItem
		// and read the shown text through getDeliveryTypeItemDisplayValue.
		this.deliveryTypeItem = buildDeliveryTypeSelector(profile, model);

		// The key press filter admits only digits and the length caps input at two characters, so
		// a typed count runs from 0 to 99.
		this.birthCountTextItem = new TextItem(getAutomationID(BirthEventView.CONTROL.BIRTH_COUNT_TEXT), "Birth Count");
		this.birthCountTextItem.setShouldSaveValue(false);
		this.birthCountTextItem.setKeyPressFilter("[0-9]");
		this.birthCountTextItem.setLength(2);
		this.birthCountTextItem.setTextAlign(Alignment.RIGHT);
		
		// Same digits-only, two-character input as birth count, so gestation age in weeks can be
		// typed from 0 to 99.
		this.gestationAgeTextItem = new TextItem(getAutomationID(BirthEventView.CONTROL.GESTATION_AGE_TEXT), "Gestation Age (weeks)");
		this.gestationAgeTextItem.setShouldSaveValue(false);
		this.gestationAgeTextItem.setKeyPressFilter("[0-9]");
		this.gestationAgeTextItem.setLength(2);
		this.gestationAgeTextItem.setTextAlign(Alignment.RIGHT);
		
		// Laceration type selector; the presenter enables, disables and clears it through
		// enableLacerationTypeItem, disableLacerationTypeItem and clearLacerationTypeItemValue.
		this.lacerationTypeItem = buildLacerationTypeSelector(profile, model);
		
		// Caesarean reason selector; the presenter toggles it through enableCaesareanReasonItem,
		// disableCaesareanReasonItem and clearCaesareanReasonItemValue.
		this.caesareanReasonItem = buildCaesareanReasonSelector(profile, model);

		this.userBirth5Item = buildUserBirth5Selector(profile, model);
		
		// Status and status reason are built from the same model: the reason builder uses the
		// model's status to pick which reasons to offer.
		this.deliveryInformationStatusItem = buildEventStatusSelector(profile, model);
		this.deliveryInformationStatusReasonItem = buildEventStatusReasonSelector(profile, model);
		
		// ICU checkbox; getIcuItemValue returns its value as a Boolean.
		this.icuItem = new CheckboxItem(getAutomationID(BirthEventView.CONTROL.ICU), "ICU");
		this.icuItem.setShouldSaveValue(false);

		// Disabled at creation so users cannot type a recorded date; the presenter fills it
		// through setRecordedDateTextItemValue.
		this.recordedDateTextItem = new TextItem(getAutomationID(BirthEventView.CONTROL.RECORDED_DATE_TEXT), "Recorded");
		this.recordedDateTextItem.setShouldSaveValue(false);
		this.recordedDateTextItem.setDisabled(true);

		// The time item is built first because the date builder needs it through
		// setTimeItemForFutureValidator for the date's future check.
		this.authAdmissionTimeItem = new TimeItem(getAutomationID(BirthEventView.CONTROL.AUTH_ADMISSION_TIME), "Admission Time");
		this.authAdmissionTimeItem.setShouldSaveValue(false);
		// No future dates are allowed and no default date is filled in, so a new event starts with
		// an empty admission date.
		this.authAdmissionDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.AUTH_ADMISSION_DATE))
				.setTitle("Admission Date")
				.setTimeItemForFutureValidator(this.authAdmissionTimeItem)
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		// Built the same way as the admission pair: the time item first, then the date item that
		// refers to it in its future check.
		this.dischargeTimeItem = new TimeItem(getAutomationID(BirthEventView.CONTROL.DISCHARGE_TIME), "Discharge Time");
		this.dischargeTimeItem.setShouldSaveValue(false);
		this.dischargeDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.DISCHARGE_DATE))
				.setTitle("Discharge Date")
				.setTimeItemForFutureValidator(this.dischargeTimeItem)
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		// Digits only and 100 pixels wide; configureMotherTabAdmissionSection disables it once the
		// section is laid out.
		this.lengthOfStayItem = new TextItem(getAutomationID(BirthEventView.CONTROL.LENGTH_OF_STAY), "Length of Stay");
		this.lengthOfStayItem.setWidth(100);
		this.lengthOfStayItem.setShouldSaveValue(false);
		this.lengthOfStayItem.setKeyPressFilter("[0-9]");

		// Plain select item; its options come later from setRelatedAdmissionItemValues or
		// setMemberAdmissionEventsListToItem.
		this.relatedAdmissionItem = new SelectItem(getAutomationID(BirthEventView.CONTROL.RELATED_ADMISSION), "Related Admission");
		this.relatedAdmissionItem.setShouldSaveValue(false);

		// Future dates are not allowed and no default is filled in.
		this.firstPrenatalVisitDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.FIRST_PRENATAL_VISIT_DATE))
				.setTitle("First Prenatal Visit")
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		// Same rules as the first prenatal visit: no future dates and an empty default.
		this.lastMenstrualDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.LAST_MENSTRUAL_DATE))
				.setTitle("Last Menstrual Period")
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		// The only prenatal date built without setFutureDatesNotAllowed, so a date after today is
		// accepted here.
		this.EDCDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.EDC_DATE))
				.setTitle("E.D.C")
				.setEmptyDefaultDate().build();

		// No future dates and an empty default; addFirstPostPartumVisitSetValidators later adds a
		// comparison with the first prenatal visit.
		this.firstPostPartumDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.FIRST_POST_PARTUM_VISIT_DATE))
				.setTitle("First Postpartum Visit")
				.setFutureDatesNotAllowed()
				.setEmptyDefaultDate().build();

		// Prenatal care selector; lockRelatedPrenatalEventAssignedFields disables it when it holds
		// a value.
		this.prenatalCareItem = buildPrenatalCareSelector(profile, model);
		
		// Selector for the first user birth list (titled User Birth1); its field is named
		// userBirthCareItem and it reads the model's user birth care code.
		this.userBirthCareItem = buildUserBirth1Selector(profile, model);

		// Does not save its value in the form; getRelatedPrenatalEventValue returns the selected
		// event sequence as a string.
		this.relatedPrentalEventItem = new SelectItem(getAutomationID(BirthEventView.CONTROL.RELATED_PRENATAL_EVENT), "Prenatal Event");
		this.relatedPrentalEventItem.setShouldSaveValue(false);
		// The library attribute is set directly because SelectItem has no typed setter for it
		// here; it opens the pick list when the down arrow key is pressed.
		this.relatedPrentalEventItem.setAttribute("openOnDownArrow", true);

		// Shared 50-character limit for the three user birth note panels.
		final int noteLength = 50;
		this.userBirthNote3Item = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.USER_BIRTH_NOTE3), "User Birth Note 3", noteLength);

		// Three provider pickers for the Mother tab, none saving values in the form; their member
		// id and client code are set in configureMotherTabProviderSection.
		this.admittingProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.ADMITTING_PROVIDER), "Admitting Provider");
		this.admittingProviderItem.setShouldSaveValue(false);
		this.deliveryProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.DELIVERY_PROVIDER), "Delivery Provider");
		this.deliveryProviderItem.setShouldSaveValue(false);
		this.obProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.OB_PROVIDER), "OB Provider");
		this.obProviderItem.setShouldSaveValue(false);

		// Comments panel limited to 254 characters.
		final int commentLength = 254;
		this.birthComments = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.BIRTH_PRIMARY_COMMENTS), "Birth Comments", commentLength);

		// The ID text item is disabled right away and stays disabled in every view mode.
		this.idItem = new TextItem(getAutomationID(BirthEventView.CONTROL.ID), "ID");
		this.idItem.setShouldSaveValue(false);
		this.idItem.disable();

		// Baby tab case selector; its data source is attached in configureBabyTabSection.
		this.babyTabCaseItem = new EventManagementCaseSelectItem(getAutomationID(BirthEventView.CONTROL.CASE), "Case");

		// Sex selector built from the profile's gender list and the model's gender code.
		this.genderSelectItem = buildGenderSelector(profile, model);
		this.firstNameItem = new TextItem(getAutomationID(BirthEventView.CONTROL.FIRST_NAME), "First Name");
		this.firstNameItem.setShouldSaveValue(false);
		this.middleNameItem = new TextItem(getAutomationID(BirthEventView.CONTROL.MIDDLE_NAME), "Middle Name");
		this.middleNameItem.setShouldSaveValue(false);
		this.lastNameItem = new TextItem(getAutomationID(BirthEventView.CONTROL.LAST_NAME), "Last Name");
		this.lastNameItem.setShouldSaveValue(false);

		// Pediatric provider picker; its member id and client code are set in
		// configureBabyTabSection.
		this.pediatricProviderItem = new ProviderSelectItem(getAutomationID(BirthEventView.CONTROL.PEDIATRIC_PROVIDER), "Pediatric Provider");
		this.pediatricProviderItem.setShouldSaveValue(false);

		// Digits only, up to five characters, right-aligned.
		this.apgar1MinuteItem = new TextItem(getAutomationID(BirthEventView.CONTROL.APGAR_1_MINUTE), "Apgar 1 min");
		this.apgar1MinuteItem.setShouldSaveValue(false);
		this.apgar1MinuteItem.setKeyPressFilter("[0-9]");
		this.apgar1MinuteItem.setLength(5);
		this.apgar1MinuteItem.setTextAlign(Alignment.RIGHT);

		// Second note panel, using the same 50-character limit.
		this.userBirthNote1Item = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.USER_BIRTH_NOTE_1), "User Birth Note 1", noteLength);

		// Same input rules as the one-minute score.
		this.apgar5MinuteItem = new TextItem(getAutomationID(BirthEventView.CONTROL.APGAR_5_MINUTE), "Apgar 5 min");
		this.apgar5MinuteItem.setShouldSaveValue(false);
		this.apgar5MinuteItem.setKeyPressFilter("[0-9]");
		this.apgar5MinuteItem.setLength(5);
		this.apgar5MinuteItem.setTextAlign(Alignment.RIGHT);

		// endRow makes the time the last item on its row in the baby right form.
		this.timeofBirthTimeItem = new TimeItem(getAutomationID(BirthEventView.CONTROL.TIME_OF_BIRTH_TIME), "Time");
		this.timeofBirthTimeItem.setShouldSaveValue(false);
		this.timeofBirthTimeItem.setEndRow(true);

		// Built without setEmptyDefaultDate, unlike the other date items, so it keeps whatever
		// default the builder applies.
		this.dateofBirthDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(BirthEventView.CONTROL.DATE_OF_BIRTH_DATE))
				.setTitle("Date of Birth")
				.setTimeItemForFutureValidator(this.timeofBirthTimeItem)
				.setFutureDatesNotAllowed().build();

		// Free numeric text; validators are added later through addBirthWeightValidators.
		this.weightItem = new TextItem(getAutomationID(BirthEventView.CONTROL.WEIGHT), "Weight");
		this.weightItem.setShouldSaveValue(false);
		// only digits and the decimal point may be typed
		this.weightItem.setKeyPressFilter("[0-9\\.]");
		// Right-aligned like the other numeric fields.
		this.weightItem.setTextAlign(Alignment.RIGHT);
		
		// On blur the typed value is rewritten by convertFieldToWeightFormat according to the
		// selected measure.
		this.weightItem.addBlurHandler(new BlurHandler() {
			@Override
			public void onBlur(BlurEvent event) {
				convertFieldToWeightFormat( event);
			}
		});

		// Invisible and unsaved; it only holds the value the presenter sets through
		// setWeightGramsHiddenItemValue.
		this.weightGramsHiddenItem = new TextItem(getAutomationID(BirthEventView.CONTROL.WEIGHT_GRAMS_HIDDEN), "Weight Grams");
		this.weightGramsHiddenItem.setVisible(false);
		this.weightGramsHiddenItem.setShouldSaveValue(false);
		
		// Insertion order sets the option order: first a key of five spaces shown as Select...,
		// then Grams, then Lbs.; each of the last two uses the same text as key and label.
		final LinkedHashMap<String, String> measureData = new LinkedHashMap<String, String>();
		final String selectValueMap = "     ";
		final String selectTextMap = "Select...";
		measureData.put(selectValueMap, selectTextMap);
		final String valueGrams = "Grams";
		final String textGrams = "Grams";
		final String valuePounds = "Lbs.";
		final String textPounds = "Lbs.";
		measureData.put(valueGrams, textGrams);
		measureData.put(valuePounds, textPounds);

		// Not saved in the form; setMeasureItemValues below is the same public setter the
		// presenter can use to replace these options later.
		this.measureItem = new SelectItem(getAutomationID(BirthEventView.CONTROL.MEASURE), "Measure");
		this.measureItem.setShouldSaveValue(false);
		setMeasureItemValues(measureData);
		// default init:
		this.measureItem.setDefaultValue(valueGrams);

		// Ends the weight row so the birth order items start a new row.
		this.measureItem.setEndRow(true);

		// Digits only, two characters, starting at 1.
		this.birthOrder1Item = new TextItem(getAutomationID(BirthEventView.CONTROL.BIRTH_ORDER_1), "Birth Order");
		this.birthOrder1Item.setShouldSaveValue(false);
		this.birthOrder1Item.setKeyPressFilter("[0-9]");
		this.birthOrder1Item.setLength(2);
		this.birthOrder1Item.setDefaultValue(1);
		this.birthOrder1Item.setTextAlign(Alignment.RIGHT);

		// Blank title and disabled, so it shows as the total after the static 'of' label placed
		// between the two order items.
		this.birthOrder2Item = new TextItem(getAutomationID(BirthEventView.CONTROL.BIRTH_ORDER_2), " ");
		this.birthOrder2Item.setDisabled(true);
		this.birthOrder2Item.setShouldSaveValue(false);

		// The remaining baby selectors are built with the same profile-and-model pattern as the
		// mother tab selectors.
		this.birthTypeItem = buildBirthTypeSelector(profile, model);
		
		this.careLevelItem = buildCareLevelSelector(profile, model);
		
		this.userBirth2Item = buildUserBirth2Selector(profile, model);
		
		this.feedingTypeItem = buildFeedingTypeSelector(profile, model);
		// Digits and the decimal point only, right-aligned.
		this.billiRubinLevelItem = new TextItem(getAutomationID(BirthEventView.CONTROL.BILLI_RUBIN_LEVEL), "Billirubin Level");
		this.billiRubinLevelItem.setShouldSaveValue(false);
		this.billiRubinLevelItem.setKeyPressFilter("[0-9\\.]");
		this.billiRubinLevelItem.setTextAlign(Alignment.RIGHT);

		// Third and fourth user birth selectors sit on either side of the second note panel in
		// configureBabyTabSection.
		this.userBirth3Item = buildUserBirth3Selector(profile, model);
		this.userBirthNote2Item = new TextAreaWithCounterPanel(getAutomationID(BirthEventView.CONTROL.USER_BIRTH_NOTE_2), "User Birth Note 2", noteLength);
		this.userBirth4Item = buildUserBirth4Selector(profile, model);
	}

	/**
	 * Turns the typed weight into text with three decimals and then into the measure-specific
	 * display text. Example: typing 3.5 with Grams selected sends 3.5 to
	 * formatDoubleWIthThreeDecimalPoints, and its result together with 'Grams' to
	 * displayDecimalStringInGramsOrPounds, whose output replaces the item value.
	 */
	private void convertFieldToWeightFormat(BlurEvent event) {
		// Read from the item that fired the blur, which is weightItem since this is only
		// registered there.
		Object eventValue = event.getItem().getValue();
		
		BigDecimal eventValueAsBigDecimal = null;
		// An empty field gives a null value, whose toString throws, and non-numeric text makes
		// Double.valueOf throw; both are caught and logged, leaving the BigDecimal null.
		try {
			eventValueAsBigDecimal = BigDecimal.valueOf(Double.valueOf(eventValue.toString()));
		} catch (Exception e) {
			GwtLogger.debug("convertFieldToWeightFormat could not get double from event : " + eventValue);
		}
				
		// Formatting also runs for a null input; only a non-null result from the helper changes
		// the item value.
		String result = FormattingHelper.formatDoubleWIthThreeDecimalPoints(eventValueAsBigDecimal);
		
		if (result != null) {
			// The measure is read at blur time, so changing the measure afterwards does not
			// reformat the weight through this method.
			String measureItemValue = measureItem.getValueAsString();		
			String resultFormattedForGramsOrPlounds = FormattingHelper.displayDecimalStringInGramsOrPounds(result, measureItemValue);
			event.getItem().setValue(resultFormattedForGramsOrPlounds);			
		}
	}
	
	/**
	 * Builds the toolbar images in a fixed order: save, reopen, edit, request, reminder, note,
	 * appeal, history. Save, request and history always appear; the rest depend on the permission
	 * flags read here, which is why those flags must be set before layout.
	 */
	private void createEventsToolbarImageControlList() {

		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();
		{
			final Img saveImage = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
			// The handler needs the concrete presenter class, so this cast fails with a
			// ClassCastException if the presenter is another implementation.
			saveImage.addClickHandler(new BirthEventSaveButtonClickHandler(this, (BirthEventPresenterImpl)this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, saveImage));
		}
		// Reopen appears only when the presenter has granted the reopen permission.
		if (this.userCanReopenEvent) {
			final Img reopenImage = new Img("amenu_reopen.png", MEMBER_BUTTON_REOPEN_W, MEMBER_BUTTON_HEIGHT);
			reopenImage.addClickHandler(new BirthEventReopenButtonClickHandler(this, (BirthEventPresenterImpl)this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
		}
		// Edit needs both the edit permission and a view that was not opened read-only.
		if (this.userCanEditEvent &&  !this.isEventReadOnly) {
			final Img editImage = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
			editImage.addClickHandler(new BirthEventEditButtonClickHandler(this, this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, editImage));
		}
		{
			final Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
			// The request and reminder handlers go to the member tab presenter along with this
			// event's sequence number.
			requestImage.addClickHandler(new ReviewRequestButtonClickHandler(this.presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.BIRTH_REVIEW, this.presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));
		}
		if (this.userCanAddReminders) {
			final Img reminderImage = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
			reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(this.presenter.getMemberTabPresenter(), this.presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
		}
		// Notes need their own permission; the note handler gets the member tab presenter and this
		// view's presenter.
		if (this.userCanCreateNotes) {
			final Img noteImage = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W, MEMBER_BUTTON_HEIGHT);
			noteImage.addClickHandler(new AddNoteEventClickHandler(this.presenter.getMemberTabPresenter(), this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
		}
		// Appeal uses the same presenter cast as save and reopen.
		if (this.userCanCreateAppeals) {
			final Img appealImage = new Img("amenu_appeal.png", MEMBER_BUTTON_APPEAL_W, MEMBER_BUTTON_HEIGHT);
			appealImage.addClickHandler(new BirthEventAppealButtonClickHandler(this, (BirthEventPresenterImpl)this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
		}
		{
			// History always appears and receives both this view and its presenter.
			final Img historyImage = new Img("amenu_history.png", MEMBER_BUTTON_HISTORY_W, MEMBER_BUTTON_HEIGHT);
			historyImage.addClickHandler(new EventHistoryClickHandler(this, this.presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

		}
		// Copied into an array because initTabSetAndIconControls and setViewMode work with arrays;
		// the array length is whatever number of images the flags allowed.
		this.eventsToolbarImageControlList = eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}


    /**
     * Must run after the presenter is attached: the toolbar handlers and the section configuration
     * read presenter data. The tabs are added as Mother, Baby, Additional Details.
     */
    @Override
    public void layout() {
        createEventsToolbarImageControlList();
        // Each image gets an automation ID of this prefix plus its type's string form.
        this.initTabSetAndIconControls("birthEvent", this.rootTabSet, this.eventsToolbarImageControlList);
        // The base panel fills its container; the tab set inside it then gets the remaining space.
        this.basePanel.setHeight100();
        this.basePanel.setWidth100();

        this.rootTabSet.addTab(this.buildMotherTab());
        this.rootTabSet.addTab(this.buildBabyTab());
        this.rootTabSet.addTab(this.buildUserDefineFieldsTab());

        // The error panel is added first so it appears above the tabs.
        this.basePanel.addMember(this.errorMessagePanel);
        this.basePanel.addMember(this.rootTabSet);
    }

    /**
     * Lays the toolbar images out right-aligned with 3-pixel gaps, gives each an ID of prefix plus
     * its type, sets a pointer cursor, and hands the finished row to initTabSet with the tab set.
     */
    private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList) {
        HLayout toolbarHLayout = new HLayout();
        toolbarHLayout.setAlign(Alignment.RIGHT);
        toolbarHLayout.setMembersMargin(3);
        for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList) {
            Img img = toolbarImageControl.getImg();
            img.setID(this.getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));
            toolbarHLayout.addMember(img);
            img.setCursor(Cursor.POINTER);
        }
        this.initTabSet(prefix, tabSet, toolbarHLayout);
    }


    /**
     * Special values are built only when the model already has a manager id. The options list
     * every event manager in the presenter's profile, keyed by the id as text, with description
     * and active code passed to buildOption.
     */
    private ComboBoxItem buildEventManagerSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        // All three checks are needed because the id is turned into text for the helper.
        if (profile != null && birthEventModel != null && birthEventModel.getEventManagerCcmsId() != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(), birthEventModel
                    .getEventManagerCcmsId().toString());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.EVENT_MANAGER_NAME)).setTitle("Event Manager Name")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        // getOptions reads the profile held by the presenter at call time, not the
                        // profile given to this builder.
                        for (EventManagerLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getEventManagerList()) {
                            options.add(this.buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Unlike the manager selector, special values are built whenever profile and model exist, even
     * if the model has no status.
     */
    private ComboBoxItem buildEventManagerStatusSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(), birthEventModel
                    .getEventMgmtStatus());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.EVENT_MANAGEMENT_STATUS))
                .setTitle("Event Management Status").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        // Options are the presenter profile's management statuses keyed by their
                        // ids.
                        for (EventManagementStatusLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getEventManagementStatusList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Same pattern as the other selectors: special values from the profile list and the model's
     * current code, options from the presenter's profile at fetch time, and an empty choice
     * allowed.
     */
    private ComboBoxItem buildDeliveryTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getDeliveryTypeList(), birthEventModel.getDeliveryType());
        }
        // The ID passes through getAutomationID twice, once for the control and once more on the
        // resulting text; the same is done for most selectors below.
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.DELIVERY_TYPE)))
                .setTitle("Delivery Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (DeliveryTypeLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getDeliveryTypeList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Laceration options come from the profile's laceration list; special values use the model's
     * laceration type.
     */
    private ComboBoxItem buildLacerationTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getLacerationFieldList(), birthEventModel.getLacerationType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.LACERATION_TYPE)))
                .setTitle("Laceration Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (LacerationLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getLacerationFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Caesarean options come from the profile's caesarean list; special values use the model's
     * caesarean reason.
     */
    private ComboBoxItem buildCaesareanReasonSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getCesareanFieldList(), birthEventModel.getCaesareanReason());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.CAESAREAN_REASON)))
                .setTitle("Caesarean Reason").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (CesareanLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getCesareanFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Takes options from the profile's first birth list and special values from the model's user
     * birth care code, which is why the field is named userBirthCareItem though titled User
     * Birth1.
     */
    private ComboBoxItem buildUserBirth1Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth1FieldList(), birthEventModel.getUserBirthCare());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_CARE)))
                .setTitle("User Birth1").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth1FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Second user birth list, with special values from the model's userBirth2 code.
     */
    private ComboBoxItem buildUserBirth2Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth2FieldList(), birthEventModel.getUserBirth2());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_2)))
                .setTitle("User Birth2").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth2FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Third user birth list, with special values from the model's userBirth3 code.
     */
    private ComboBoxItem buildUserBirth3Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth3FieldList(), birthEventModel.getUserBirth3());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_3)))
                .setTitle("User Birth3").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth3FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Fourth user birth list, with special values from the model's userBirth4 code.
     */
    private ComboBoxItem buildUserBirth4Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth4FieldList(), birthEventModel.getUserBirth4());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_4)))
                .setTitle("User Birth4").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth4FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Fifth user birth list, with special values from the model's userBirth5 code; this one is
     * shown on the Mother tab.
     */
    private ComboBoxItem buildUserBirth5Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth5FieldList(), birthEventModel.getUserBirth5());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_5)))
                .setTitle("User Birth5").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth5FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Prenatal care options come from the profile's prenatal care list.
     */
    private ComboBoxItem buildPrenatalCareSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getPrenatalCareList(), birthEventModel.getPrenatalCare());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.PRENATAL_CARE)))
                .setTitle("Prenatal Care").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (PrenatalCareLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getPrenatalCareList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Sex options come from the profile's gender list, keyed by gender id.
     */
    private ComboBoxItem buildGenderSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getGenderList(), birthEventModel.getGender());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.BABY_SEX)))
                .setTitle("Sex").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (GenderDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getGenderList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Birth type options come from the profile's birth type list.
     */
    private ComboBoxItem buildBirthTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil
                    .buildSpecialValuesSection(profile.getBirthTypeFieldList(), birthEventModel.getBirthType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.BIRTH_TYPE)))
                .setTitle("Birth Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthTypeLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getBirthTypeFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Care level options come from the profile's baby care level list; the ID here goes through
     * getAutomationID only once.
     */
    private ComboBoxItem buildCareLevelSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBabyCareLevelFieldList(), birthEventModel.getCareLevel());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.CARE_LEVEL)).setTitle("Care Level")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BabyCareLevelLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getBabyCareLevelFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Feeding type options come from the profile's feeding type list.
     */
    private ComboBoxItem buildFeedingTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getFeedingTypeFieldList(), birthEventModel.getFeedingType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.FEEDING_TYPE)).setTitle("Feeding Type")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (FeedingTypeLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getFeedingTypeFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Uses the event-status variant of the special-values helper, and each option key is taken
     * from the lookup id's event status rather than from the id itself.
     */
    private ComboBoxItem buildEventStatusSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                                                                             birthEventModel.getDeliveryInformationStatus());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.DELIVERY_INFORMATION_STATUS))
                .setTitle("Status").allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (EventStatusLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getEventStatusList()) {
                            // The lookup id is an object, and its event status part is the value
                            // stored and returned by getDeliveryInformationStatusItemValue.
                            options.add(this.buildOption(lookup.getId().getEventStatus(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    //
    // Status reason is not available for new event
    //
    private ComboBoxItem buildEventStatusReasonSelector(BirthEventProfileDTO profile, final BirthEventDTO birthEventModel) {
        //
        // Event status reason should only be available for existing births
        // that have a delivery information status.
        //
        if (birthEventModel == null || birthEventModel.getDeliveryInformationStatus() == null) {
            // With no model or no status there is no data source, so the selector can offer
            // nothing beyond its empty choice. Both branches turn default sorting off so reasons
            // keep the order the helper gives them.
            return new ComboBoxItemBuilder()
                    .setId(getAutomationID(CONTROL.DELIVERY_INFORMATION_STATUS_REASON))
                    .setTitle("Status Reason")
                    .turnOffDefaultSorting()
                    .allowEmptySelect()
                    .build();
        }
        // This branch does not call allowEmptySelect. The model parameter is final so the
        // anonymous data source can read its status whenever options are fetched.
        return new ComboBoxItemBuilder()
                .setId(getAutomationID(CONTROL.DELIVERY_INFORMATION_STATUS_REASON))
                .setTitle("Status Reason")
                .turnOffDefaultSorting()
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        // Options are only the reasons EventHelper matches to the model's status
                        // captured when the view was built; changing the status in the form does
                        // not refilter this list here. The false flag is passed through to the
                        // helper unchanged.
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO lookup : EventHelper.getMatchingStatusReasonArrayList(birthEventModel.getDeliveryInformationStatus(), getPresenter().getProfile().getStatusReasonList(), false)) {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();
    }

    /**
     * Builds the Baby tab around babyStack; configureBabyTabSection fills it before it becomes the
     * tab pane.
     */
    private Tab buildBabyTab() {

        // The tab is kept in a field as well as returned.
        babyTab = new Tab("Baby");
        babyStack.setID(getAutomationID("birthEventbabyStack"));
        // MULTIPLE lets sections stay expanded together; with overflow visible and a base height
        // of 100 the stack grows with its content.
        babyStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        babyStack.setWidth100();
        babyStack.setHeight(100);
        babyStack.setOverflow(Overflow.VISIBLE);
        configureBabyTabSection();
        babyStack.setMargin(10);
        babyTab.setPane(babyStack);
        return babyTab;
    }

    /**
     * Sections appear in the order of the configure calls below: event management, delivery
     * information, prenatal information, admission, providers, comments.
     */
    private Tab buildMotherTab() {
        motherTab = new Tab("Mother");
        // MULTIPLE lets several sections stay expanded at once; visible overflow lets the stack
        // grow past its base height of 100.
        birthStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        birthStack.setWidth100();
        birthStack.setHeight(100);
        birthStack.setOverflow(Overflow.VISIBLE);

        configureMotherTabEventManagementSection();
        configureDeliveryInformationSection();
        configureMotherTabPrenatalInformationSection();
        configureMotherTabAdmissionSection();
        configureMotherTabProviderSection();
        configureMotherTabCommentsSection();
        // Margin is set after the sections are added and does not affect their order.
        birthStack.setMargin(10);
        motherTab.setPane(birthStack);
        return motherTab;
    }


    /**
     * Configures baby tab
     */
    private void configureBabyTabSection() {
        // A 10-pixel spacer item used between fields in several forms; the Label below is a
        // 20-pixel gap between the left column and the right form.
        SpacerItem si = new SpacerItem();
        si.setWidth(10);
        Label spacer = new Label();
        spacer.setWidth(20);
        // Single section titled Information through the terminology helper.
        SectionStackSection babySection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") + TerminologyHelper.adjustForTerminology(" Information"));
        babySection.setID(getAutomationID("birthEventbabyTabSection"));
        // Always expanded and not collapsible, since it is the only section on the Baby tab.
        babySection.setExpanded(true);
        babySection.setCanCollapse(false);

        configureForm(babyForm1, "birthEventBabyForm1");
        babyForm1.setNumCols(3);
        babyForm1.setWidth(800);
        configureForm(babyForm1a, "birthEventBabyForm1a");
        babyForm1a.setNumCols(4);
        babyForm1a.setWidth(800);
        configureForm(babyForm2, "birthEventBabyForm2");
        babyForm2.setNumCols(5);
        // Four auto-sized columns and a last column taking the rest keep the three name fields
        // together on the left.
        babyForm2.setColWidths(new Object[] {"*","*","*","*","100%"});
        configureForm(babyForm3, "birthEventBabyForm3");
        babyForm3.setNumCols(3);
        babyForm3.setWidth(500);
        configureForm(babyForm4, "birthEventBabyForm4");
        babyForm4.setNumCols(1);
        configureForm(babyForm5, "birthEventBabyForm5");
        // Nine columns; babyForm5 uses them for one full row of spacers and then one row of
        // selectors, see the field list below.
        babyForm5.setNumCols(9);
        babyForm5.setStyleName("prenatalStatusInfoForm");
        configureForm(babyForm6, "birthEventBabyForm6");
        babyForm6.setNumCols(1);
        configureForm(babyForm7, "birthEventBabyForm7");
        babyForm7.setNumCols(1);
        configureForm(babyRightForm, "birthEventBabyRightForm");
        babyRightForm.setNumCols(5);
        babyRightForm.setWidth(320);
        babyRightForm.setStyleName("prenatalStatusInfoForm");


        UIFormatter.configureTextItem(idItem);
        idItem.setWidth(300);
        UIFormatter.configureSelectItem(babyTabCaseItem);
        babyTabCaseItem.setWidth(300);
        // Baby case options come from the presenter's babies case data source, separate from the
        // mothers case source used on the Mother tab.
        babyTabCaseItem.setOptionDataSource(getPresenter().getBabiesCaseDS());
        UIFormatter.configureTextItem(firstNameItem);
        UIFormatter.configureTextItem(middleNameItem);
        UIFormatter.configureTextItem(lastNameItem);
        // The pediatric provider picker gets the same member id and client code as the Mother tab
        // pickers.
        pediatricProviderItem.setMemberID(getPresenter().getMemberId());
        pediatricProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
        UIFormatter.configureTextItem(apgar1MinuteItem);
        // The note panel gets a fixed size and margin to line up beside the five-minute Apgar
        // form.
        userBirthNote1Item.setHeight(32);
        userBirthNote1Item.setMargin(10);
        userBirthNote1Item.setWidth(310);
        UIFormatter.configureTextItem(apgar5MinuteItem);
        UIFormatter.configureTimeItem(timeofBirthTimeItem);

        UIFormatter.configureTextItem(weightItem);
        UIFormatter.configureSelectItem(measureItem);
        UIFormatter.configureTextItem(birthOrder1Item);
        UIFormatter.configureTextItem(birthOrder2Item);
        birthOrder2Item.setTitleOrientation(TitleOrientation.TOP);
        // Static 'of' label placed between the two birth order items so the row reads birth order,
        // of, total.
        StaticTextItem ofItem = new StaticTextItem(getAutomationID("OfItem")," ");
        ofItem.setValue("of");
        ofItem.setWidth(10);
        UIFormatter.configureTextItem(billiRubinLevelItem);

        // Fixed widths for the baby selectors: 200 pixels for the selector row, 250 for the two
        // that flank the second note.
        birthTypeItem.setWidth(200);
        careLevelItem.setWidth(200);
        userBirth2Item.setWidth(200);
        feedingTypeItem.setWidth(200);
        billiRubinLevelItem.setWidth(200);
        userBirth3Item.setWidth(250);
        userBirthNote2Item.setHeight(32);
        userBirthNote2Item.setMargin(10);
        userBirthNote2Item.setWidth(310);
        userBirth4Item.setWidth(250);

        babyForm1.setItems(idItem,si,babyTabCaseItem);
        // genderSelectItem is the only field of babyForm1a, giving sex its own row under ID and
        // case.
        babyForm1a.setFields(genderSelectItem);
        formList.add(babyForm1a);

        babyForm1.setItems(idItem,si,babyTabCaseItem);
        // Only babyForm1 is added to formList here; babyForm1a was added just above.
        formList.add(babyForm1);
        babyForm2.setFields(firstNameItem,si,middleNameItem,si,lastNameItem);
        formList.add(babyForm2);
        babyForm3.setFields(pediatricProviderItem,si,apgar1MinuteItem);
        formList.add(babyForm3);
        babyForm4.setFields(apgar5MinuteItem);
        formList.add(babyForm4);
        // With nine columns the nine leading spacers fill the first row, and the second row holds
        // the five selectors alternating with four spacers, exactly nine cells.
        babyForm5.setFields(si,si,si,si,si,si,si,si,si,birthTypeItem,si,careLevelItem,si,userBirth2Item,si,feedingTypeItem,si,billiRubinLevelItem);
        formList.add(babyForm5);
        babyForm6.setFields(userBirth3Item);
        formList.add(babyForm6);
        babyForm7.setFields(userBirth4Item);
        formList.add(babyForm7);
        // Time of birth and measure both end their rows, so date and time share the first row,
        // weight and measure the second, and birth order, 'of' and total the third.
        babyRightForm.setFields(dateofBirthDateItem,si,timeofBirthTimeItem,weightItem,si,measureItem,birthOrder1Item,ofItem,birthOrder2Item);
        formList.add(babyRightForm);
        // The five-minute Apgar form and the first note panel sit side by side, aligned left.
        HLayout birthAndApgar = new HLayout();
        birthAndApgar.setAlign(Alignment.LEFT);
        birthAndApgar.setMembers(babyForm4,userBirthNote1Item);
        // Left column of the tab: names, then provider with one-minute Apgar, then the Apgar and
        // note row.
        VLayout babySubLayout = new VLayout();
        babySubLayout.addMember(babyForm2);
        babySubLayout.addMember(babyForm3);
        babySubLayout.addMember(birthAndApgar);
        // The left column, the spacer label and the right form side by side.
        HLayout babyHLayout = new HLayout();
        babyHLayout.addMember(babySubLayout);
        babyHLayout.addMember(spacer);
        babyHLayout.addMember(babyRightForm);
        // The third user selector, the second note and the fourth user selector side by side.
        HLayout birthAndNote = new HLayout();
        birthAndNote.setMembers(babyForm6,userBirthNote2Item,babyForm7);
        // Gets padding and auto size but no members, so it only adds space at the bottom of the
        // section.
        HLayout searchButtons = new HLayout(17);
        searchButtons.setPadding(15);

        searchButtons.setAutoWidth();
        searchButtons.setAutoHeight();
        // The order of addItem calls is the top-to-bottom order in the section.
        babySection.addItem(babyForm1);
        babySection.addItem(babyForm1a);
        babySection.addItem(babyHLayout);
        babySection.addItem(babyForm5);
        babySection.addItem(birthAndNote);
        babySection.addItem(searchButtons);
        babyStack.addSection(babySection);

    }

    /**
     * Builds the first Mother tab section; it needs the presenter for the mothers case data
     * source.
     */
    private void configureMotherTabEventManagementSection() {
        motherTabEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
        eventManagementSection.setExpanded(true);
        eventManagementSection.setCanCollapse(true);
        eventManagementSection.setID(getAutomationID("birthEventEventManagementSection"));
        configureForm(eventManagementForm, "birthEventManagementForm");

        // Five columns: manager name 200, spacer 10, status 150, spacer 10, case 150.
        eventManagementForm.setColWidths(new Object[]{"200", "10", "150", "10", "150"});
        eventManagementForm.setNumCols(5);
        eventManagementForm.setWidth(800);
        // Autofocus puts the cursor in this form's first item when it is drawn.
        eventManagementForm.setAutoFocus(true);
        formList.add(eventManagementForm);

        eventManagerNameItem.setWidth(200);
        eventManagerStatusItem.setWidth(180);

        UIFormatter.configureSelectItem(eventManagerCaseItem);
        eventManagerCaseItem.setWidth(300);
        eventManagerCaseItem.setEndRow(true);
        // Mother case options come from the presenter's mothers case data source.
        eventManagerCaseItem.setOptionDataSource(getPresenter().getMothersCaseDS());
        createdByItem.setWidth(200);
        // The created-by, close date and close reason items are hidden until their setters show
        // them.
        createdByItem.setVisible(false);
        closeDateItem.setWidth(100);
        closeDateItem.setVisible(false);
        closeReasonItem.setWidth(180);
        closeReasonItem.setVisible(false);
        SpacerItem si = new SpacerItem();
        si.setWidth(10);
        // Case ends the first row, so created by, close reason and close date form a second row
        // that stays empty while they are hidden.
        eventManagementForm.setItems(eventManagerNameItem, si, eventManagerStatusItem, si, eventManagerCaseItem, createdByItem, si, closeReasonItem, si, closeDateItem);
        motherTabEventMgmtSectionVLayout.setMembers(eventManagementForm);
        eventManagementSection.addItem(motherTabEventMgmtSectionVLayout);
        // add the section to the stack
        birthStack.addSection(eventManagementSection);

    }

    /**
     * Builds the delivery information section: three left forms, a note panel, a spacer label and
     * the right status form.
     */
    private void configureDeliveryInformationSection() {
        SpacerItem si = new SpacerItem();
        // A 15-pixel spacer between delivery fields.
        si.setWidth(15);
        Label spacer = new Label();
        spacer.setWidth(20);
        configureForm(deliveryInfoForm1, "birthEventDeliveryInfoForm1");

        deliveryInfoForm1.setNumCols(5);
        // Four auto-sized columns and a last column taking the rest, as on the baby name form.
        deliveryInfoForm1.setColWidths(new Object[]{"*", "*", "*", "*", "100%"});
        formList.add(deliveryInfoForm1);

        configureForm(deliveryInfoForm2, "birthEventDeliveryInfoForm2");
        deliveryInfoForm2.setWidth(300);
        deliveryInfoForm2.setNumCols(3);
        formList.add(deliveryInfoForm2);

        configureForm(deliveryInfoForm3, "birthEventDeliveryInfoForm3");
        deliveryInfoForm3.setNumCols(2);
        formList.add(deliveryInfoForm3);
        configureForm(deliveryInformationRightForm, "birthEventDeliveryInformationRightForm");
        deliveryInformationRightForm.setNumCols(3);
        deliveryInformationRightForm.setStyleName("prenatalStatusInfoForm");
        formList.add(deliveryInformationRightForm);

        // Both numeric items get the shared text item styling.
        UIFormatter.configureTextItem(birthCountTextItem);
        UIFormatter.configureTextItem(gestationAgeTextItem);
        userBirthNote3Item.setHeight(32);
        userBirthNote3Item.setMargin(10);
        userBirthNote3Item.setWidth(300);
        deliveryInformationStatusReasonItem.setWidth(200);

        // Status and reason each span three columns, which is the whole width of the right form,
        // so each gets a row to itself.
        deliveryInformationStatusItem.setColSpan(3);
        deliveryInformationStatusReasonItem.setColSpan(3);

        deliveryInformationStatusItem.setWidth(200);
        // Gives the reason pick list a plain ListGrid as its properties.
        deliveryInformationStatusReasonItem.setPickListProperties(new ListGrid());
        recordedDateTextItem.setWidth(85);
        recordedDateTextItem.setAlign(Alignment.RIGHT);
        recordedDateTextItem.setAttribute("padding-bottom","20px");
        // Delivery type, count and age with spacers between them fill the five columns.
        deliveryInfoForm1.setItems(deliveryTypeItem,si,birthCountTextItem,si,gestationAgeTextItem);
        deliveryInfoForm2.setItems(lacerationTypeItem,si,caesareanReasonItem);
        deliveryInfoForm3.setItems(userBirth5Item);
        // Status and reason take full rows; recorded date, a spacer and ICU share the last row.
        deliveryInformationRightForm.setFields(deliveryInformationStatusItem, deliveryInformationStatusReasonItem,recordedDateTextItem,si,icuItem);
        HLayout birthAndNote = new HLayout();
        birthAndNote.setAlign(Alignment.LEFT);
        // The fifth user selector and the third note sit side by side.
        birthAndNote.setMembers(deliveryInfoForm3,userBirthNote3Item);
        VLayout deliveryInformationSubLayout = new VLayout();

        deliveryInformationSubLayout.addMember(deliveryInfoForm1);
        deliveryInformationSubLayout.addMember(deliveryInfoForm2);
        deliveryInformationSubLayout.addMember(birthAndNote);
        // Left column of forms, a 20-pixel spacer label, then the right status form.
        deliveryInformationHLayout.addMember(deliveryInformationSubLayout);
        deliveryInformationHLayout.addMember(spacer);
        deliveryInformationHLayout.addMember(deliveryInformationRightForm);
        // Expanded and collapsible, like the other Mother tab sections after event management.
        deliveryInformationSection.setID(getAutomationID("birthEventdeliveryInformationSection"));
        deliveryInformationSection.setExpanded(true);
        deliveryInformationSection.setCanCollapse(true);
        deliveryInformationSection.addItem(deliveryInformationHLayout);
        // add the section to the stack
        birthStack.addSection(deliveryInformationSection);
    }

    /**
     * Builds the prenatal section; configureRelatedPrenatalEventsSelectItem needs the presenter
     * for the member id and data source.
     */
    private void configureMotherTabPrenatalInformationSection() {

        //
        // Prenatal information section
        //
        prenatalInformationSection.setID(getAutomationID("birthEventprenatalInformationSection"));
        // Expanded at first and collapsible.
        prenatalInformationSection.setExpanded(true);
        prenatalInformationSection.setCanCollapse(true);

        // Three columns: 360 for the left column, 10 for the spacer, 300 for the dates.
        prenatalInformationForm.setColWidths(new Object[]{"360", "10", "300",});
        prenatalInformationForm.setNumCols(3);
        prenatalInformationForm.setWidth(670);
        formList.add(prenatalInformationForm);
        // The form was already added to formList above; the order of these two calls does not
        // matter.
        configureForm(prenatalInformationForm, "prenatalEventAdmissionForm");
        prenatalCareItem.setWidth(275);
        // Sets up the pick list, value and display fields, criteria and data source of the related
        // event selector.
        configureRelatedPrenatalEventsSelectItem(relatedPrentalEventItem);
        userBirthCareItem.setWidth(275);
        SpacerItem si = new SpacerItem();
        si.setWidth(10);

        // Rows: related event and first prenatal visit; first user selector and last menstrual
        // period; prenatal care and E.D.C; then first postpartum visit followed by two spacers.
        prenatalInformationForm.setFields(relatedPrentalEventItem, si, firstPrenatalVisitDateItem,userBirthCareItem,si,lastMenstrualDateItem,prenatalCareItem,si,EDCDateItem,firstPostPartumDateItem,si,si);
        prenatalInformationSection.addItem(prenatalInformationForm);
        birthStack.addSection(prenatalInformationSection);
    }

	/**
	 * Private method which configures the select item for display of related prenatal events.
	 * @param relatedPrentalEventItem select item to configure
	 */
	private void configureRelatedPrenatalEventsSelectItem(SelectItem relatedPrentalEventItem) {
		// Each pick list record carries the event sequence, which setValueField below uses as the
		// item value.
		ListGridField eventQueueHiddenField = new ListGridField("eventQueueEventSeq");
		eventQueueHiddenField.setHidden(true);
		eventQueueHiddenField.setCanHide(false);

		// Hidden, and the user cannot show it again; setDisplayField below uses it as the text
		// shown once an event is selected.
		ListGridField displayHiddenField = new ListGridField("display");
		displayHiddenField.setHidden(true);
		displayHiddenField.setCanHide(false);

		// The two visible columns: event date at 75 pixels and description at 325, with
		// terminology-adjusted titles.
		ListGridField eventDateField = new ListGridField("eventQueueEventDate");
		eventDateField.setTitle(TerminologyHelper.adjustForTerminology("Event Date"));
		eventDateField.setWidth(75);

		ListGridField eventDescriptionField = new ListGridField("eventQueueEventDescr");
		eventDescriptionField.setTitle(TerminologyHelper.adjustForTerminology("Event Description"));
		eventDescriptionField.setWidth(325);

		// The remaining columns are hidden; they carry the prenatal event's dates, counts, OB
		// provider and prenatal care in each record of the pick list.
		ListGridField edcDateCField = new ListGridField("edcDate");
		edcDateCField.setHidden(true);

		ListGridField firstPrenatalVisitCField = new ListGridField("firstPrenatalVisitDate");
		firstPrenatalVisitCField.setHidden(true);

		ListGridField lastMenstrualCField = new ListGridField("lastMenstrualDate");
		lastMenstrualCField.setHidden(true);

		ListGridField birthCountCField = new ListGridField("birthCount");
		birthCountCField.setHidden(true);

		ListGridField gestationAgeCField = new ListGridField("gestationAge");
		gestationAgeCField.setHidden(true);

		ListGridField OBProviderCField = new ListGridField("OBProvider");
		OBProviderCField.setHidden(true);

		ListGridField prenatalCareCField = new ListGridField("prenatalCare");
		prenatalCareCField.setHidden(true);


		// Only date and description are visible, so the 400-pixel pick list width equals 75 plus
		// 325.
		relatedPrentalEventItem.setPickListFields(new ListGridField[] {
				eventDateField,
				eventDescriptionField,
				edcDateCField,
				firstPrenatalVisitCField,
				lastMenstrualCField,
				birthCountCField,
				gestationAgeCField,
				OBProviderCField,
				prenatalCareCField,
				displayHiddenField
		});

		relatedPrentalEventItem.setPickListWidth(400);
		relatedPrentalEventItem.setValueField("eventQueueEventSeq");   //used for the value for the eventQuerySeq, not the displayed value
		// The selected item shows the record's display column rather than the event sequence
		// stored as its value.
		relatedPrentalEventItem.setDisplayField("display");
		// An empty value is allowed and shows Select...; setSelectItemEmptyState later swaps that
		// text for a blank in disabled modes.
		relatedPrentalEventItem.setAllowEmptyValue(true);
		relatedPrentalEventItem.setEmptyDisplayValue("Select...");
		relatedPrentalEventItem.setWidth(360);
		// The criteria are fixed when the section is built, using the member id from the member
		// tab presenter, and go with every fetch from the data source.
		Criteria criteria = new Criteria();
		criteria.addCriteria("MemberId",getPresenter().getMemberTabPresenter().getMemberId()); //this is needed to select related prenatal events
		relatedPrentalEventItem.setOptionCriteria(criteria);
		relatedPrentalEventItem.setOptionDataSource(getPresenter().getRelatedPrenatalEventsDS());
	}

	/**
	 * Method to configure the mother tab admission section
	 */
	private void configureMotherTabAdmissionSection() {
		//Admission
		admissionSection.setID(getAutomationID("birthEventadmissionSection"));
		// Expanded at first and collapsible.
		admissionSection.setExpanded(true);
		admissionSection.setCanCollapse(true);
		// Nine columns exactly fit admission date, time, discharge date, time and length of stay
		// with a spacer between each pair.
		admissionForm.setNumCols(9);
		admissionForm.setWidth(700);
		formList.add(admissionForm);
		admissionRelatedForm.setNumCols(1);
		admissionRelatedForm.setWidth(400);
		formList.add(admissionRelatedForm);

		// configureForm runs after the forms were added to formList; the list keeps the same
		// objects, so the order does not matter.
		configureForm(admissionForm,"admissionEventAdmissionForm");
		configureForm(admissionRelatedForm,"admissionEventRelatedAdmissionForm");

		UIFormatter.configureTimeItem(authAdmissionTimeItem);
		UIFormatter.configureTimeItem(dischargeTimeItem);		
		UIFormatter.configureTextItem(lengthOfStayItem);
		// Starts disabled; setDisableFormElements later sets its state along with the other items
		// for each view mode.
		lengthOfStayItem.disable();	    

		// The related admission selector is 500 pixels wide and opens on the down arrow key.
		relatedAdmissionItem.setWidth(500);
		relatedAdmissionItem.setEndRow(true);
		relatedAdmissionItem.setAttribute("openOnDownArrow", true);

		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		// Nine items in one row: dates and times alternate with spacers, ending with length of
		// stay.
		admissionForm.setFields(authAdmissionDateItem, si,authAdmissionTimeItem,si, 
				dischargeDateItem, si, dischargeTimeItem,si,  
				lengthOfStayItem);		

		// The selector alone fills the one-column related admission form.
		admissionRelatedForm.setFields(relatedAdmissionItem);
		admissionSection.addItem(admissionForm);
		admissionSection.addItem(admissionRelatedForm);
		birthStack.addSection(admissionSection);

	}

	/**
	 * method to configure the mother tab providers section
	 */
	private void configureMotherTabProviderSection() {
		//Providers
		SpacerItem si = new SpacerItem();si.setWidth(10);
		// One column with 5-pixel cell padding, so each picker and id item gets its own row.
		providerForm.setWidth(450);
		providerForm.setNumCols(1);
		providerForm.setCellPadding(5);
		configureForm(providerForm,"admissionEventproviderForm");
		formList.add(providerForm);

		// Expanded at first and collapsible.
		providersSection.setID(getAutomationID("birthEventprovidersSection"));
		providersSection.setExpanded(true);
		providersSection.setCanCollapse(true);

		//set member id and client code on the provider items
		String memberID = getPresenter().getMemberId();
		// All three Mother tab pickers get the same member id and the client code from the member
		// tab presenter's model.
		admittingProviderItem.setMemberID(memberID);
		admittingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		deliveryProviderItem.setMemberID(memberID);
		deliveryProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		obProviderItem.setMemberID(memberID);
		obProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		// Each picker spans the single column of the form.
		admittingProviderItem.setColSpan(1);
		deliveryProviderItem.setColSpan(1);
		obProviderItem.setColSpan(1);
		// Each picker is followed by its own id item, giving six rows.
		providerForm.setFields(
				admittingProviderItem,
				admittingProviderItem.getIdItem(),
				deliveryProviderItem,
				deliveryProviderItem.getIdItem(),
				obProviderItem,
				obProviderItem.getIdItem());
		// The provider section ends up fifth in the Mother tab stack.
		providersSection.addItem(providerForm);
		birthStack.addSection(providersSection);

	}

	/**
	 * Method to configure the mother tab comments section
	 */
	private void configureMotherTabCommentsSection() {
		//Comments		

		birthComments.setWidth(400);
		// The comments panel gets a fixed size and margin inside its section.
		birthComments.setHeight(63);
		birthComments.setMargin(10);

		// Unlike the other Mother tab sections, setCanCollapse is not called for comments.
		commentSection.setID(getAutomationID("birthEventcommentSection"));
		commentSection.addItem(birthComments);
		commentSection.setExpanded(true);
		birthStack.addSection(commentSection);


	}

	/**
	 * Get the fully qualified automation ID for the passed in control
	 * @param control control of concern
	 * @return string containing the automation ID
	 */
	private String getAutomationID(BirthEventView.CONTROL control) {
		// Turns the enum into its name and passes it to the string overload, so every control ID
		// is built the same way.
		return getAutomationID(control.getName());
	}

	/**
	 * Return the root element for this view.
	 * @return the root element to display for this view.
	 */
	@Override
	public Widget asWidget() {
		// The same panel is returned by getRootCanvas, and its destroy override releases the owned
		// widgets.
		return basePanel;
	}	

	/**
	 * Return the fully qualified automation ID for the root of this view
	 * @return string containing the automation ID
	 */
	@Override
	public String getAutomationID() {
		// Root automation ID built from the birthEvent prefix.
		return getAutomationID("birthEvent");
	}
	
	/**
	 * Return the close event window
	 * @return close event window
	 */
	@Override
	public CloseEventWindow getCloseEventWindow(){
		// Creates the window on first use; initializeUiFieldMap makes that first use happen while
		// the constructor runs.
		if(closeEventWindow == null){
			closeEventWindow = new CloseEventWindow();
		}
		return closeEventWindow;
	}
	
	/**
	 * Set the focus in the close event reasons item
	 */
	@Override
	public void focusInCloseEventWindowReasonItem(){
		// Goes through the getter so the window exists before its reasons item is focused.
		getCloseEventWindow().getReasonsItem().focusInItem();
	}
	
	/**
	 * Set the reason code list
	 * @param reasons list of reason DTOs
	 */
	@Override
	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		// Passes the reasons to the close window, which builds its reason choices from them.
		getCloseEventWindow().setCloseReasonList(reasons);			
	}
	
	/**
	 *  Get the description from the close reason selection
	 *  @return close reason description
	 */
	@Override
	public String getCloseReasonDesc() { 
		// Both reason readers go to the window's current selection; they give description and code
		// of the same choice.
		return getCloseEventWindow().getCloseReasonDesc();
	}
	
	/**
	 *  Get the code from the close reason selection
	 *  @return close reason code
	 */
	@Override
	public String getCloseReasonCode() { 
		return getCloseEventWindow().getCloseReasonCode();
	}
	
	/**
	 *  Add handler for the Close Window cancel button
	 *  @param handler click handler
	 */
	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler handler) {
		// Both button handlers are stored on the close window, which calls them when its buttons
		// are clicked.
		getCloseEventWindow().setCancelButtonClickHandler(handler);
	}
	
	/**
	 *  Add handler for the Close Window continue button
	 *  @param handler click handler
	 */
	@Override
	public void addCloseWindowContinueButtonClickHandler(ClickHandler handler) {
		getCloseEventWindow().setContinueButtonClickHandler(handler);
	}
	
	

	/**
	 *  Set the contents of the Close Event message label
	 *  @param contents message text
	 */
	@Override
	public void setCloseWindowMessageLabelContents(String contents) {
		// Message and title setters pass straight to the close window.
		getCloseEventWindow().setMessageLabelContent(contents);
	}
	
	/**
	 *  Set the title of the close event window
	 *  @param title text
	 */
	@Override
	public void setCloseEventWindowTitle(String title) {
		// Sets the window title; the reasons item title is set separately below.
		getCloseEventWindow().setTitle(title);
	}
	
	/**
	 *  Set the title of the close event window reasons item
	 *  @param title of item
	 */
	@Override
	public void setCloseEventWindowReasonsItemTitle(String title) {
		getCloseEventWindow().getReasonsItem().setTitle(title);
	}

	@Override
	public Canvas getRootCanvas() {
		// Same panel as asWidget, typed as a Canvas for callers that need canvas methods.
		return basePanel;
	}

	@Override
	public RelativeDateItem getDischargeDateItem() {
		// The three item getters below let handlers such as the length-of-stay calculation read
		// the admission items directly.
		return dischargeDateItem;
	}

	@Override
	public RelativeDateItem getAuthAdmissionDateItem() {
		return authAdmissionDateItem;
	}

	@Override
	public TextItem getLengthOfStayItem() {
		return lengthOfStayItem;
	}

	/**
	 * Method to set the event manager name list.
	 * @param eventManagerData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setEventManagerNameItemValues(LinkedHashMap<String, String> eventManagerData) {
		// The null check allows this to run even if no selector has been built;
		// ControlItemSortHelper replaces the combo box options with a sorted set built from the
		// map.
		if (eventManagerNameItem != null) {
			ControlItemSortHelper.setComboBoxItemToSortedDsFromMap(eventManagerNameItem, eventManagerData);
		}
	}

	/**
	 * Method to set the focus to the event manager status item.
	 */
	@Override
	public void setFocusToEventManagerStatusItem() {
		// Moves focus to the management status selector.
		eventManagerStatusItem.focusInItem();
	}

	@Override
	public void setEventManagerStatusItemValues(LinkedHashMap<String, String> eventManagerStatusData) {
		// Replaces the status options with the given map.
		eventManagerStatusItem.setValueMap(eventManagerStatusData);
	}

	/**
	 * Method to get the related admission reference
	 * @return the related admission item as a SelectItem
	 */
	public SelectItem getRelatedAdmissionItem() {
		// Public but not part of the interface overrides; it exposes the selector itself rather
		// than its value.
		return relatedAdmissionItem;
	}

	/**
	 * Method to set the related admission list
	 * @param relatedAdmissionData collection of options in select format
	 */
	@Override
	public void setRelatedAdmissionItemValues(LinkedHashMap<String, String> relatedAdmissionData) {
		// Replaces the related admission options with the given map.
		relatedAdmissionItem.setValueMap(relatedAdmissionData);
	}

	@Override
	public void setRelatedPrenatalItemValues(LinkedHashMap<String, String> relatedPrenatalData) {
		// Replaces the prenatal options with a plain value map.
		relatedPrentalEventItem.setValueMap(relatedPrenatalData);
	}

	/**
	 * Method to send in the admission and discharge date and time when the related admission is selected.
	 * @param relatedAdmissionEvent the selected related admission event
	 */
	@Override
	public void setRelatedAdmissionDates(RelatedAdmissionEventLookupDTO relatedAdmissionEvent) {
		// Splits each stored date-time text into a Date and a time text. A time of exactly
		// 12:00am, or none, clears the time item; any other time is set. Example: an admission
		// time of 09:30am is set, while 12:00am leaves the time empty.
		String admissionTimeAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getAdmissionDateAndTimeAsString());
		String dischargeTimeAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getDischargeDateAndTimeAsString());
		Date admissionDateAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getAdmissionDateAndTimeAsString());
		Date dischargeDateAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(relatedAdmissionEvent.getDischargeDateAndTimeAsString()); 

		// Dates are set before times, and both before the length-of-stay calculation at the end.
		setAuthAdmissionDateItemValue(admissionDateAsDate);
		setDischargeDateItemValue(dischargeDateAsDate);
		if (StringUtil.isNotEmpty(admissionTimeAsString) && !admissionTimeAsString.equals("12:00am")) {
			setAuthAdmissionTimeItemValue(admissionTimeAsString);
		}
		else {
			setAuthAdmissionTimeItemValue(null);
		}

		if (StringUtil.isNotEmpty(dischargeTimeAsString) && !dischargeTimeAsString.equals("12:00am")) {
			setDischargeTimeItemValue(dischargeTimeAsString);
		}
		else {
			setDischargeTimeItemValue(null);
		}

		//calculate the length of stay
		BirthEventLOSCalculationHandler losCalculationHandler = new BirthEventLOSCalculationHandler(this,getPresenter());
		losCalculationHandler.onChanged(null);
	}

	/**
	 * Method to add a changed handler to the related admission item
	 * @param handler related admission changed handler
	 */
	@Override
	public void addRelatedAdmissionChangedHandler(ChangedHandler handler) {
		// The presenter's handler runs whenever the user picks a different related admission.
		relatedAdmissionItem.addChangedHandler(handler);
	}

	/**
	 * Method to set the delivery type list.
	 * @param deliveryTypeData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setDeliveryTypeItemValues(
			LinkedHashMap<String, String> deliveryTypeData) {
		// Each value map setter below replaces the whole option set of its selector; keys are
		// stored values and entries are the shown text.
		deliveryTypeItem.setValueMap(deliveryTypeData);	
	}

	/**
	 * Method to set the laceration type list.
	 * @param lacerationData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setLacerationTypeItemValues(
			LinkedHashMap<String, String> lacerationData) {
		lacerationTypeItem.setValueMap(lacerationData);		
	}

	/**
	 * Method to set the gender list.
	 * @param genderData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setGenderItemValues(
			LinkedHashMap<String, String> genderData) {
		// Replaces the sex options.
		genderSelectItem.setValueMap(genderData);		
	}

	/**
	 * Method to set the caesarean reason list.
	 * @param cesareanData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setCaesareanReasonItemValues(
			LinkedHashMap<String, String> cesareanData) {
		caesareanReasonItem.setValueMap(cesareanData);		
	}


	/**
	 * Method to set the User Birth 4 item list.
	 * @param birth4Data Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setUserBirth4ItemValues(
			LinkedHashMap<String, String> birth4Data) {
		// Replaces the fourth user list options.
		userBirth4Item.setValueMap(birth4Data);		
	}

	/**
	 * Method to set the User Birth 5 item list.
	 * @param birth5Data Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setUserBirth5ItemValues(
			LinkedHashMap<String, String> birth5Data) {
		// Replaces the fifth user list options.
		userBirth5Item.setValueMap(birth5Data);		
	}

	/**
	 * Method to set the prenatal care level item list.
	 * @param prenatalCareData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setPrenatalCareItemValues(
			LinkedHashMap<String, String> prenatalCareData) {
		// Replaces the prenatal care options.
		prenatalCareItem.setValueMap(prenatalCareData);			
	}

	/**
	 * Method to set the User Birth Care item list.
	 * @param birth1Data Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setUserBirthCareItemValues(
			LinkedHashMap<String, String> birth1Data) {
		// Replaces the first user list options on the Mother tab.
		userBirthCareItem.setValueMap(birth1Data);		
	}


	@Override
	public void setMeasureItemValues(
			LinkedHashMap<String, String> meaureItemData) {
		// Also used by createFields to install the blank, Grams and Lbs. options.
		measureItem.setValueMap(meaureItemData);		
	}


	@Override
	public void setBirthTypeItemValues(
			LinkedHashMap<String, String> birthTypeData) {
		// Replaces the birth type options.
		birthTypeItem.setValueMap(birthTypeData);
		
	}


	@Override
	public void setCareLevelItemValues(
			LinkedHashMap<String, String> BabyCareLevelData) {
		// Replaces the care level options.
		careLevelItem.setValueMap(BabyCareLevelData);
		
	}


	@Override
	public void setUserBirth2ItemValues(
			LinkedHashMap<String, String> birth2Data) {
		// Replaces the second user list options.
		userBirth2Item.setValueMap(birth2Data);
		
	}


	/**
	 * Method to set the feeding type item list.
	 * @param feedingTypeData Collection of key value pairs to be used as the values in the drop down list
	 */
	@Override
	public void setFeedingTypeItemValues(
			LinkedHashMap<String, String> feedingTypeData) {
		// Replaces the feeding type options.
		feedingTypeItem.setValueMap(feedingTypeData);
		
	}

	/**
	 * Method to set the select item empty status
	 * @param si select item 
	 * @param empty status
	 */
	private void setSelectItemEmptyState(SelectItem si,Boolean empty) {
		// When empty is true the empty value shows as blank and the hint is hidden, so disabled
		// screens do not show Select...; otherwise the prompt and hint come back. The argument is
		// unboxed, so it must not be null; the only caller passes a primitive.
		if (empty) {
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		}
		else {
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}
	
	/**
	 * Method to set the view mode that the Birth view is in.
	 * @param viewModeType The viewMode that pertains to the Birth view state.
	 */
	@Override 
	public void setViewMode(ViewModeType viewModeType) {
		// Resolves the effective mode first: a closed event always ends up as CLOSE, which has no
		// case below and only updates the toolbar.
		checkAndUpdateEventMode(viewModeType);

		switch (_viewModeType) {
		// CREATE has no break, so it runs the EDIT steps as well: forms enabled and calculated
		// dates shown.
		case CREATE:
			showCalculatedDates(true);
		case EDIT:   
			setDisableFormElements(false);
			showCalculatedDates(true);
			break;
		// VIEW disables every form and hides the calculated dates.
		case VIEW:
			setDisableFormElements(true);
			showCalculatedDates(false);
			break;
		// PROCESSING keeps forms enabled but hides the calculated dates.
		case PROCESSING:
			setDisableFormElements(false);
			showCalculatedDates(false);
			break;
		// ADDITIONS disables the forms but still shows the calculated dates.
		case ADDITIONS:		
			setDisableFormElements(true);
			showCalculatedDates(true);
			break;
		default:
			break;
		}
		
		// Runs for every mode, including CLOSE, and needs the toolbar array that layout builds.
		ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(
				eventsToolbarImageControlList,ToolbarEventType.BIRTH,_viewModeType);
	}

	/**
	 * private method to show/hide the calculated dates associated with the date items.
	 * @param showCalculatedDates show calculated dates value
	 */
	private void showCalculatedDates(boolean showCalculatedDates) {
		// Each date item keeps its calculated date blurb as a JavaScript object under the
		// calculatedDateField attribute; wrapping it with BlurbItem.getOrCreateRef allows showing
		// or hiding it. The seven items are the four prenatal dates, admission, discharge and date
		// of birth.
		if (showCalculatedDates) {
			BlurbItem.getOrCreateRef(firstPrenatalVisitDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(lastMenstrualDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(EDCDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(firstPostPartumDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(authAdmissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(dischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(dateofBirthDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		} else {
			BlurbItem.getOrCreateRef(firstPrenatalVisitDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(lastMenstrualDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(EDCDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(firstPostPartumDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(authAdmissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(dischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(dateofBirthDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
		}
	}

	/**
	 * Private method to determine and update event mode if the event is closed.
	 * @param viewModeType sent in view mode type
	 */
	private void checkAndUpdateEventMode(ViewModeType viewModeType) {
		// The presenter's closed check wins over the requested mode, so calling setViewMode(EDIT)
		// on a closed event still yields CLOSE.
		if (getPresenter().statusRepresentsClosed()) {
			_viewModeType = ViewModeType.CLOSE;
		}
		else {
			_viewModeType = viewModeType;
		}
	}
    
    
    /*
        Enables or disables all of the form elements at once, so that the
        state change methods can share this behaviour.
    */
    private void setDisableFormElements(boolean disable) {
        // The id field is always disabled.
        this.idItem.setDisabled(true);

        // Walks every form in the values manager, which holds the user defined field forms, and
        // sets each of their items to the new state.
        for (final DynamicForm form : valueManager.getMembers()) {
            for(int i = 0; i < form.getFields().length; i++) {
                final FormItem item = form.getFields()[i];
                
                item.setDisabled(disable);
            }
        }
        
        // These items are also set one by one, in addition to the form-level calls at the end of
        // this method.
        eventManagerCaseItem.setDisabled(disable);
        birthCountTextItem.setDisabled(disable);
        gestationAgeTextItem.setDisabled(disable);
        icuItem.setDisabled(disable);
        userBirthNote3Item.setDisabled(disable);
        authAdmissionTimeItem.setDisabled(disable);
        dischargeTimeItem.setDisabled(disable);
        lengthOfStayItem.setDisabled(disable);
        admittingProviderItem.setDisabled(disable);
        deliveryProviderItem.setDisabled(disable);
        obProviderItem.setDisabled(disable);
        pediatricProviderItem.setDisabled(disable);
        birthComments.setDisabled(disable);
        firstNameItem.setDisabled(disable);
        middleNameItem.setDisabled(disable);
        lastNameItem.setDisabled(disable);
        babyTabCaseItem.setDisabled(disable);
        apgar1MinuteItem.setDisabled(disable);
        userBirthNote1Item.setDisabled(disable);
        apgar5MinuteItem.setDisabled(disable);
        timeofBirthTimeItem.setDisabled(disable);
        weightItem.setDisabled(disable);
        birthOrder1Item.setDisabled(disable);
        billiRubinLevelItem.setDisabled(disable);
        userBirthNote2Item.setDisabled(disable);
        // closeReasonItem was created disabled; in CREATE, EDIT and PROCESSING this call enables
        // it.
        closeReasonItem.setDisabled(disable);
        
        // Select items also get their empty state updated.
        setSelectItemEmptyState(eventManagerCaseItem, disable);
        setSelectItemEmptyState(relatedPrentalEventItem, disable);
        setSelectItemEmptyState(relatedAdmissionItem, disable);
        setSelectItemEmptyState(babyTabCaseItem, disable);
        setSelectItemEmptyState(measureItem, disable);
        
        // Last, every fixed form in formList is enabled or disabled as a whole.
        for(DynamicForm form : formList) {
            form.setDisabled(disable);
        }
        
    }
    
    @Override
    public void setUserBirth3ItemValues(LinkedHashMap<String, String> birth3Data) {
        // Replaces the third user list options.
        userBirth3Item.setValueMap(birth3Data);
    }
    
    /**
     * Sets the event manager name item to the value provided.
     *
     * @param ccmsId The CCMS id of the event manager.
     */
    @Override
    public void setEventManagerNameItemValue(final String ccmsId) {
        // Expects the manager id as text, the key used by the manager options.
        eventManagerNameItem.setValue(ccmsId);
    }
    
    @Override
    public void addEventManagerNameChangedHandler(final ChangedHandler handler) {
        // This and addEventManagerNameItemChangedHandler below both add a changed handler to the
        // same item.
        eventManagerNameItem.addChangedHandler(handler);
    }
    
    @Override
    public void addEventManagerNameBlurHandler(final BlurHandler handler) {
        // Blur handler on the manager selector, registered by the presenter.
        eventManagerNameItem.addBlurHandler(handler);
    }
    
    @Override
    public void setEventManagerNameValidators() {
        // Adds RequireFormValueIfOtherFormValueExistsValidator to the manager name with the status
        // item as the other item; setEventManagementStatusValidators makes status changes
        // revalidate the name.
        ValidationHelper.addValidators(eventManagerNameItem, new RequireFormValueIfOtherFormValueExistsValidator(eventManagerStatusItem));
    }
    
    @Override
    public String getEventManagerNameItemValue() {
        // Returns the manager id text, or null when nothing is selected.
        return eventManagerNameItem.getValueAsString();
    }
    
    @Override
    public void addEventManagerNameItemChangedHandler(final ChangedHandler handler) {
        eventManagerNameItem.addChangedHandler(handler);
    }
    
    @Override
    public String getEventManagerNameItemDisplayValue() {
        // Returns the manager's shown description rather than its id.
        return eventManagerNameItem.getDisplayValue();
    }
    
    @Override
    public void setEventManagerNameItemFocus() {
        eventManagerNameItem.focusInItem();
    }
    
    @Override
    public Integer getOriginalEventManagerId() {
        // The four accessors below hold the manager change state between showing the transfer
        // window and confirming or cancelling it.
        return originalEventManagerId;
    }
    
    @Override
    public void setOriginalEventManagerId(final Integer originalEventManagerId) {
        this.originalEventManagerId = originalEventManagerId;
    }

    @Override
    public String getOriginalEventManagerName() {
        return originalEventManagerName;
    }
    
    @Override
    public void setOriginalEventManagerName(final String originalEventManagerName) {
        this.originalEventManagerName = originalEventManagerName;
    }
    
    @Override
    public Integer getNewEventManagerId() {
        return newEventManagerId;
    }
    
    @Override
    public void setNewEventManagerId(final Integer newEventManagerId) {
        this.newEventManagerId = newEventManagerId;
    }
    
    @Override
    public String getNewEventManagerName() {
        return newEventManagerName;
    }
    
    @Override
    public void setNewEventManagerName(final String newEventManagerName) {
        this.newEventManagerName = newEventManagerName;
    }
    
    @Override
    public String getEventManagerNameDisplayValue() {
        // Same result as getEventManagerNameItemDisplayValue; both read the selector's display
        // value.
        return eventManagerNameItem.getDisplayValue();
    }

    @Override
    public void addEventCaseChangedHandler(ChangedHandler handler) {
        // Changes to the Mother tab case reach the presenter through this handler.
        eventManagerCaseItem.addChangedHandler(handler);
    }

    @Override
    public void addEventStatusChangedHandler(ChangedHandler handler) {
        // Status changes reach the presenter, which can then clear or enable the status reason.
        deliveryInformationStatusItem.addChangedHandler(handler);
    }
    
    @Override
    public void addEventWeightMeasureChangedHandler(ChangedHandler handler) {
        // Measure changes reach the presenter; convertFieldToWeightFormat itself only runs on
        // weight blur.
        measureItem.addChangedHandler(handler);
    }
    
    @Override
    public void enableAuthorizationStatusReasonItem() {
        // Enables the status reason selector.
        deliveryInformationStatusReasonItem.setDisabled(false);
    }
    
    @Override
    public void clearAuthorizationStatusReasonItem() { 
        deliveryInformationStatusReasonItem.clearValue();
    }

    @Override
    public void addDeliveryTypeItem(ChangedHandler handler) {
        // Registers a changed handler on the delivery type selector.
        deliveryTypeItem.addChangedHandler(handler);
    }

    @Override
    public void enableCaesareanReasonItem() {
        // The caesarean reason can be enabled, disabled and cleared separately from the rest of
        // the form.
        caesareanReasonItem.setDisabled(false);
    }
    
    @Override
    public void disableCaesareanReasonItem() {
        caesareanReasonItem.setDisabled(true);
    }

    @Override
    public String getDeliveryTypeItemDisplayValue() {
        return deliveryTypeItem.getDisplayValue();
    }

    @Override
    public void clearCaesareanReasonItemValue() {
        caesareanReasonItem.clearValue();
    }
    
    @Override
    public String getId() {
        // Reads the disabled ID item, which holds the id given to setId.
        return idItem.getValueAsString();
    }

    @Override
    public void setId(String temporaryMemberId) {
        // The id is stored only in the display item; nothing else in this view keeps it.
        idItem.setValue(temporaryMemberId);
    }
    
    /*
        Marks each field in the given list of required fields as required.
    */
    @Override
    public void setRequiredFields(final ArrayList<RequiredFieldDTO> requiredFieldList) {
        
        // Make sure the UI field map is initialized before fields are looked up.
        initializeUiFieldMap();
        
        // Each required field DTO is passed to setRequiredField, looked up by the section and
        // column names registered in initializeUiFieldMap.
        for(final RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
            setRequiredField(requiredFieldDTO);
        }
    }
    
    @Override
    public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList) {
        
        // Adds the close reason column to the caller's list itself, so the list passed in is
        // changed, and calling this twice with the same list adds that entry twice.
        final RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
        newRequiredFieldDTO.setFieldName(BirthEventView.CONTROL.CLOSE_REASON.getColumnName());
        requiredFieldList.add(newRequiredFieldDTO);
       
        // The superclass handles the enlarged list.
        super.setRequiredFieldsAtClosing(requiredFieldList);
    }
    
    
    // Maps each control's section and column name to its UI field.
    @Override
    protected void initializeUiFieldMap() {

        // The guard lets the constructor and setRequiredFields both call this while each control
        // is registered only once.
        if (!isUiFieldMapInitialized()) {
            
            // Event manager tab
            addUiFieldToMap(BirthEventView.CONTROL.EVENT_MANAGER_NAME.getSectionName(), BirthEventView.CONTROL.EVENT_MANAGER_NAME.getColumnName(), this.eventManagerNameItem);
            // Items not listed here, such as the time items, comments, related admission, hidden
            // grams and second birth order, cannot be found through the field map.
            addUiFieldToMap(BirthEventView.CONTROL.EVENT_MANAGEMENT_STATUS.getSectionName(), BirthEventView.CONTROL.EVENT_MANAGEMENT_STATUS.getColumnName(), this.eventManagerStatusItem);
            addUiFieldToMap(BirthEventView.CONTROL.EVENT_MANAGEMENT_CASE.getSectionName(), BirthEventView.CONTROL.EVENT_MANAGEMENT_CASE.getColumnName(), this.eventManagerCaseItem);
            addUiFieldToMap(BirthEventView.CONTROL.CLOSE_DATE.getSectionName(), BirthEventView.CONTROL.CLOSE_DATE.getColumnName(), this.closeDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.CLOSE_REASON.getSectionName(), BirthEventView.CONTROL.CLOSE_REASON.getColumnName(), this.closeReasonItem);
            // The close event window itself is registered for the close-reason-in-window control,
            // and getting it here is what creates the window during construction.
            addUiFieldToMap(BirthEventView.CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(), BirthEventView.CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), this.getCloseEventWindow());
            
            // Birth Event Tab
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_TYPE.getSectionName(), BirthEventView.CONTROL.DELIVERY_TYPE.getColumnName(), this.deliveryTypeItem);
            // Delivery information items, keyed by each control's section and column name.
            addUiFieldToMap(BirthEventView.CONTROL.BIRTH_COUNT_TEXT.getSectionName(), BirthEventView.CONTROL.BIRTH_COUNT_TEXT.getColumnName(), this.birthCountTextItem);
            addUiFieldToMap(BirthEventView.CONTROL.GESTATION_AGE_TEXT.getSectionName(), BirthEventView.CONTROL.GESTATION_AGE_TEXT.getColumnName(), this.gestationAgeTextItem);
            addUiFieldToMap(BirthEventView.CONTROL.LACERATION_TYPE.getSectionName(), BirthEventView.CONTROL.LACERATION_TYPE.getColumnName(), this.lacerationTypeItem);
            addUiFieldToMap(BirthEventView.CONTROL.CAESAREAN_REASON.getSectionName(), BirthEventView.CONTROL.CAESAREAN_REASON.getColumnName(), this.caesareanReasonItem);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_5.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_5.getColumnName(), this.userBirth5Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_NOTE3.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_NOTE3.getColumnName(), this.userBirthNote3Item);
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS.getSectionName(), BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS.getColumnName(), this.deliveryInformationStatusItem);
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS_REASON.getSectionName(), BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS_REASON.getColumnName(), this.deliveryInformationStatusReasonItem);
            addUiFieldToMap(BirthEventView.CONTROL.ICU.getSectionName(), BirthEventView.CONTROL.ICU.getColumnName(), this.icuItem);
            
            // Related Events Tab
            addUiFieldToMap(BirthEventView.CONTROL.FIRST_PRENATAL_VISIT_DATE.getSectionName(), BirthEventView.CONTROL.FIRST_PRENATAL_VISIT_DATE.getColumnName(), this.firstPrenatalVisitDateItem);
            // Prenatal items, registered under their control's section and column names.
            addUiFieldToMap(BirthEventView.CONTROL.PRENATAL_CARE.getSectionName(), BirthEventView.CONTROL.PRENATAL_CARE.getColumnName(), this.prenatalCareItem);
            addUiFieldToMap(BirthEventView.CONTROL.FIRST_POST_PARTUM_VISIT_DATE.getSectionName(), BirthEventView.CONTROL.FIRST_POST_PARTUM_VISIT_DATE.getColumnName(), this.firstPostPartumDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.LAST_MENSTRUAL_DATE.getSectionName(), BirthEventView.CONTROL.LAST_MENSTRUAL_DATE.getColumnName(), this.lastMenstrualDateItem);
     
           
            addUiFieldToMap(BirthEventView.CONTROL.EDC_DATE.getSectionName(), BirthEventView.CONTROL.EDC_DATE.getColumnName(), this.EDCDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.RELATED_PRENATAL_EVENT.getSectionName(), BirthEventView.CONTROL.RELATED_PRENATAL_EVENT.getColumnName(), this.relatedPrentalEventItem);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_CARE.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_CARE.getColumnName(), this.userBirthCareItem);
           
            // Admission items and providers share this block with the discharge date and length of
            // stay.
            addUiFieldToMap(BirthEventView.CONTROL.AUTH_ADMISSION_DATE.getSectionName(), BirthEventView.CONTROL.AUTH_ADMISSION_DATE.getColumnName(), this.authAdmissionDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.ADMITTING_PROVIDER.getSectionName(), BirthEventView.CONTROL.ADMITTING_PROVIDER.getColumnName(), this.admittingProviderItem);

            addUiFieldToMap(BirthEventView.CONTROL.DISCHARGE_DATE.getSectionName(), BirthEventView.CONTROL.DISCHARGE_DATE.getColumnName(), this.dischargeDateItem);
            
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_PROVIDER.getSectionName(), BirthEventView.CONTROL.DELIVERY_PROVIDER.getColumnName(), this.deliveryProviderItem);
            addUiFieldToMap(BirthEventView.CONTROL.OB_PROVIDER.getSectionName(), BirthEventView.CONTROL.OB_PROVIDER.getColumnName(), this.obProviderItem);
           
           
            addUiFieldToMap(BirthEventView.CONTROL.LENGTH_OF_STAY.getSectionName(), BirthEventView.CONTROL.LENGTH_OF_STAY.getColumnName(), this.lengthOfStayItem);
            
            
            // Baby Tab
            addUiFieldToMap(BirthEventView.CONTROL.FIRST_NAME.getSectionName(), BirthEventView.CONTROL.FIRST_NAME.getColumnName(), this.firstNameItem);
            // Baby tab items, including the baby case selector at the end.
            addUiFieldToMap(BirthEventView.CONTROL.MIDDLE_NAME.getSectionName(), BirthEventView.CONTROL.MIDDLE_NAME.getColumnName(), this.middleNameItem);
            addUiFieldToMap(BirthEventView.CONTROL.LAST_NAME.getSectionName(), BirthEventView.CONTROL.LAST_NAME.getColumnName(), this.lastNameItem);
           
            addUiFieldToMap(BirthEventView.CONTROL.ID.getSectionName(), BirthEventView.CONTROL.ID.getColumnName(), this.idItem);
            addUiFieldToMap(BirthEventView.CONTROL.BABY_SEX.getSectionName(), BirthEventView.CONTROL.BABY_SEX.getColumnName(), this.genderSelectItem);
            addUiFieldToMap(BirthEventView.CONTROL.DATE_OF_BIRTH_DATE.getSectionName(), BirthEventView.CONTROL.DATE_OF_BIRTH_DATE.getColumnName(), this.dateofBirthDateItem);
           
            addUiFieldToMap(BirthEventView.CONTROL.BIRTH_ORDER_1.getSectionName(), BirthEventView.CONTROL.BIRTH_ORDER_1.getColumnName(), this.birthOrder1Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_2.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_2.getColumnName(), this.userBirth2Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_3.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_3.getColumnName(), this.userBirth3Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_4.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_4.getColumnName(), this.userBirth4Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_NOTE_1.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_NOTE_1.getColumnName(), this.userBirthNote1Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_NOTE_2.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_NOTE_2.getColumnName(), this.userBirthNote2Item);
            addUiFieldToMap(BirthEventView.CONTROL.APGAR_1_MINUTE.getSectionName(), BirthEventView.CONTROL.APGAR_1_MINUTE.getColumnName(), this.apgar1MinuteItem);
            addUiFieldToMap(BirthEventView.CONTROL.APGAR_5_MINUTE.getSectionName(), BirthEventView.CONTROL.APGAR_5_MINUTE.getColumnName(), this.apgar5MinuteItem);
            addUiFieldToMap(BirthEventView.CONTROL.CARE_LEVEL.getSectionName(), BirthEventView.CONTROL.CARE_LEVEL.getColumnName(), this.careLevelItem);
            addUiFieldToMap(BirthEventView.CONTROL.PEDIATRIC_PROVIDER.getSectionName(), BirthEventView.CONTROL.PEDIATRIC_PROVIDER.getColumnName(), this.pediatricProviderItem);
            addUiFieldToMap(BirthEventView.CONTROL.BILLI_RUBIN_LEVEL.getSectionName(), BirthEventView.CONTROL.BILLI_RUBIN_LEVEL.getColumnName(), this.billiRubinLevelItem);
            addUiFieldToMap(BirthEventView.CONTROL.BIRTH_TYPE.getSectionName(), BirthEventView.CONTROL.BIRTH_TYPE.getColumnName(), this.birthTypeItem);
            addUiFieldToMap(BirthEventView.CONTROL.FEEDING_TYPE.getSectionName(), BirthEventView.CONTROL.FEEDING_TYPE.getColumnName(), this.feedingTypeItem);
             addUiFieldToMap(BirthEventView.CONTROL.WEIGHT.getSectionName(), BirthEventView.CONTROL.WEIGHT.getColumnName(), this.weightItem);
           
            addUiFieldToMap(BirthEventView.CONTROL.MEASURE.getSectionName(), BirthEventView.CONTROL.MEASURE.getColumnName(), this.measureItem);
            
            addUiFieldToMap(BirthEventView.CONTROL.CASE.getSectionName(), BirthEventView.CONTROL.CASE.getColumnName(), this.babyTabCaseItem);
        }
    }

    // ////////// Validation methods

    // Shows the given error messages in the error panel.
    @Override
    public void setErrorMessages(ArrayList<String> messages) {
        // Replaces whatever messages the panel currently shows.
        errorMessagePanel.setErrorMessages(messages);
    }

    // Validates the fields of this view
    @Override
    public ArrayList<String> validate() {
        // Starts from the messages of every form in formList; before layout that list is empty.
        ArrayList<String> messageList = ValidationHelper.validateFormList(formList);

        // Text areas are validatable fields that we'd like to handle separately. We'll stick them into
        // the big list at this point.
        ValidationHelper.validateValidatable(messageList, userBirthNote1Item);
        // The other two note panels are checked the same way and their messages appended to the
        // same list.
        ValidationHelper.validateValidatable(messageList, userBirthNote2Item);
        ValidationHelper.validateValidatable(messageList, userBirthNote3Item);

        // Validate every field that has been modified.
        @SuppressWarnings("javadoc")
        Map oldValues = valueManager.getChangedValues();
        // Changed values are measured against the values remembered in setUserDefinedFields.
        boolean isValid = true;
        for (Object field : oldValues.keySet()) {
            isValid = isValid && valueManager.getItem((String) field).validate();
        }

        // Iterate over the values manager for any errors reported on fields
        @SuppressWarnings("javadoc")
        Map errors = valueManager.getErrors();
        // getErrors may return null. Each entry's value may be one message, a list of messages or
        // another object, and each becomes 'title: message', with the field name used when no item
        // is found. Example: a field with errors 'Required' and 'Too long' adds two lines.
        if (errors != null) {
            for (Object obj : errors.entrySet()) {
                final Map.Entry entry = (Map.Entry) obj;
                final String field = (String) entry.getKey();
                String title = field;
                FormItem item = valueManager.getItem(field);
                if (item != null) {
                    title = item.getTitle();
                }
                Object fieldErrs = entry.getValue();
                if (fieldErrs instanceof String) {
                    messageList.add(title + ": " + (String) fieldErrs);
                } else if (fieldErrs instanceof List) {
                    for (Object err : (List<?>) fieldErrs) {
                        messageList.add(title + ": " + String.valueOf(err));
                    }
                } else if (fieldErrs != null) {
                    messageList.add(title + ": " + String.valueOf(fieldErrs));
                }

            }
        }

        // Actually report the errors, which will make them visible to the user
        setErrorMessages(messageList);

        // Returns the list just shown to the user; an empty list means every check passed.
        return messageList;
    }

    // ///////////Getters and setters

    @Override
    public String getEventManagerStatusItemValue() {
        return eventManagerStatusItem.getValueAsString();
    }

    @Override
    public void setEventManagerStatusItemValue(String eventManagerStatusItem) {
        this.eventManagerStatusItem.setValue(eventManagerStatusItem);
    }

    @Override
    public boolean getWhetherToTransferReminders() {
        return transferReminders;
    }

    @Override
    public void setWhetherToTransferReminders(boolean transfer) {
        this.transferReminders = transfer;
    }

    // ///////////Manager Name related methods

    // Does the rest of the persistence once the manager transfer has been confirmed.
    @Override
    public void saveBirthEventAfterTransferOfManager() {
        // Reads the subject and transfer choice from the window, so the window must still exist
        // when this runs; it is destroyed only at the end.
        setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        // The persister saves the event with this view's values after the manager change has been
        // confirmed.
        BirthPersister birthPersister = new BirthPersister(this, getPresenter());
        birthPersister.persistPostTransferOfManager();
        // Back to view mode
        setViewMode(ViewModeType.VIEW);
        // Clean up the transfer window instance
        destroyEventManagerTransferWindow();
    }

    @Override
    /**
     * Shows the event manager transfer window, creating it if needed.
     */
    public void showEventManagerTransferWindow() {
        // Created once per pending transfer, capturing the manager display name at that moment;
        // later calls reuse it until it is destroyed.
        if (eventManagerTransferWindow == null) {
            eventManagerTransferWindow =
                    new ManagerTransferWindow(EventType.BIRTH, getEventManagerNameDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this,
                    getPresenter().getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        eventManagerTransferWindow.show();
        // Each time the window is shown, a navigation audit entry is logged for the member.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(),
                "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    @Override
    /**
     * Cancels the manager change, which means resetting the select item to the original manager
     * and staying in edit mode for this event.
     */
    public void cancelTransferOfManager() {
        // Destroys the window first, then puts the original manager id back into the selector and
        // clears the pending new manager, switches to EDIT and focuses the selector.
        destroyEventManagerTransferWindow();
        // Reset display back to previous manager
        this.getEventManagerName().setValue(getOriginalEventManagerId());
        // Clear manager id and display values for next time
        newEventManagerId = null;
        // Clearing both means a later transfer starts without the abandoned choice.
        newEventManagerName = null;
        // Go back to edit mode
        setViewMode(ViewModeType.EDIT);
        // Focus returns to the manager selector after the mode switch.
        this.getEventManagerName().focusInItem();
    }

    // Cleans up the event manager transfer window
    private void destroyEventManagerTransferWindow() {
        // Assumes the window exists; it is called only from the transfer save and cancel paths,
        // after the window was shown.
        eventManagerTransferWindow.destroy();
        eventManagerTransferWindow = null;
    }

    // ///////////Manager Case related methods

    @Override
    public String getEventManagerCaseItemValue() {
        // Returns the Mother tab case value.
        return eventManagerCaseItem.getValueAsString();
    }

    @Override
    public void refreshEventManagementCaseList() {

        // Refetch the event manager case list
        eventManagerCaseItem.fetchData();

        // refetch the case list on the baby tab as well
        babyTabCaseItem.fetchData();

    }

    @Override
    public void setEventManagerCaseItemValue(String eventManagerCaseItem) {
        // Sets the Mother tab case value directly.
        this.eventManagerCaseItem.setValue(eventManagerCaseItem);
    }

    @Override
    public String getUserBirthNote3ItemValue() {
        // Note panels return their text through getValue, not getValueAsString.
        return userBirthNote3Item.getValue();
    }

    @Override
    public void setUserBirthNote3ItemValue(String userBirthNote3Item) {
        this.userBirthNote3Item.setValue(userBirthNote3Item);
    }

    @Override
    public String getUserBirthNote1ItemValue() {
        return userBirthNote1Item.getValue();
    }

    @Override
    public void setUserBirthNote1ItemValue(String userBirthNote1Item) {
        this.userBirthNote1Item.setValue(userBirthNote1Item);
    }

    @Override
    public String getUserBirthNote2ItemValue() {
        return userBirthNote2Item.getValue();
    }

    @Override
    public void setUserBirthNote2ItemValue(String userBirthNote2Item) {
        this.userBirthNote2Item.setValue(userBirthNote2Item);
    }

    @Override

    public String getCaseItemValue() {
        // Returns the baby tab case value.
        return babyTabCaseItem.getValueAsString();
    }

    @Override
    public void setCaseItemValue(String caseItem) {
        // Sets the baby tab case value.
        this.babyTabCaseItem.setValue(caseItem);
    }

    @Override
    public String getFirstNameItemValue() {
        // Name items return plain text values.
        return firstNameItem.getValueAsString();
    }

    @Override
    public void setFirstNameItemValue(String firstNameItem) {
        this.firstNameItem.setValue(firstNameItem);
    }

    @Override
    public String getMiddleNameItemValue() {
        return middleNameItem.getValueAsString();
    }

    @Override
    public void setMiddleNameItemValue(String middleNameItem) {
        this.middleNameItem.setValue(middleNameItem);
    }

    @Override
    public String getLastNameItemValue() {
        return lastNameItem.getValueAsString();
    }

    @Override
    public void setLastNameItemValue(String lastNameItem) {
        this.lastNameItem.setValue(lastNameItem);
    }

    @Override
    public String getPediatricProviderItemId() {
        // Returns the provider id part of the picker; the address sequence comes from the separate
        // getter below.
        return pediatricProviderItem.getProviderId();
    }

    @Override
    public void setPediatricProviderItem(String pediatricProviderItem) {
        // Sets the picker from a piped description string; the picker parses it.
        this.pediatricProviderItem.setProviderFromPipedDescription(pediatricProviderItem);
    }

    @Override
    public String getPediatricProviderItemAddrSeq() {
        return pediatricProviderItem.getProviderAddressSeq();
    }

    @Override
    public String getApgar1MinuteItem() {
        // Apgar values come back as text.
        return apgar1MinuteItem.getValueAsString();
    }

    @Override
    public void setApgar1MinuteItem(String apgar1MinuteItem) {
        this.apgar1MinuteItem.setValue(apgar1MinuteItem);
    }

    @Override
    public String getApgar5MinuteItem() {
        return apgar5MinuteItem.getValueAsString();
    }

    @Override
    public void setApgar5MinuteItem(String apgar5MinuteItem) {
        this.apgar5MinuteItem.setValue(apgar5MinuteItem);
    }

    @Override
    public Date getDateofBirthDateItemValue() {
        // CalendarUtil resolves the relative date item to an absolute Date; the same is done for
        // every date getter below.
        return CalendarUtil.getRelativeDateItemValue(dateofBirthDateItem);
    }

    @Override
    public String getDateofBirthDateItemString() {
        // Returns the text shown in the date item rather than its Date value.
        return dateofBirthDateItem.getDisplayValue();
    }

    @Override
    public String getDateofBirthDateItemTitle() {
        // The title is exposed so the presenter can name the field in messages.
        return dateofBirthDateItem.getTitle();
    }

    @Override
    public void setDateofBirthDateItemValue(Date dateofBirthDateItem) {
        this.dateofBirthDateItem.setValue(dateofBirthDateItem);
    }

    @Override
    public String getTimeofBirthTimeItemValue() {
        // Returns the shown time text rather than a stored value, as do the admission and
        // discharge time getters.
        return timeofBirthTimeItem.getDisplayValue();
    }

    @Override
    public void setTimeofBirthTimeItemValue(String timeofBirthTimeItem) {
        // Takes a time as text.
        this.timeofBirthTimeItem.setValue(timeofBirthTimeItem);
    }

    @Override
    public void addTimeofBirthTimeItemBlurHandler(BlurHandler handler) {
        // The presenter can react when the birth time loses focus.
        timeofBirthTimeItem.addBlurHandler(handler);
    }

    @Override
    public String getWeightItemValue() {
        // Returns the shown weight, which after blur is the text formatted by
        // convertFieldToWeightFormat.
        return weightItem.getDisplayValue();
    }

    @Override
    public void setWeightItemValue(String weightItem) {
        this.weightItem.setValue(weightItem);
    }

    @Override
    public String getWeightGramsHiddenItemValue() {
        // Returns the display value of the hidden grams item.
        return weightGramsHiddenItem.getDisplayValue();
    }

    @Override
    public void setWeightGramsHiddenItemValue(String weightGramsHiddenItem) {
        this.weightGramsHiddenItem.setValue(weightGramsHiddenItem);
    }

    @Override
    public String getMeasureItemValue() {
        // Returns the shown text; for Grams and Lbs. it equals the stored key.
        return measureItem.getDisplayValue();
    }

    @Override
    public void setMeasureItemValue(String measureItem) {
        this.measureItem.setValue(measureItem);
    }

    @Override
    public String getBirthCountTextItemValue() {
        return birthCountTextItem.getValueAsString();
    }

    @Override
    public TextItem getBirthCountTextItem() {
        // The item itself is exposed, not just its value.
        return birthCountTextItem;
    }

    @Override
    public void setBirthCountTextItemValue(String birthCountTextItem) {
        this.birthCountTextItem.setValue(birthCountTextItem);
    }

    @Override
    public String getBirthCommentsValue() {
        // Returns the comments text.
        return birthComments.getValue();
    }

    @Override
    public void setBirthCommentsValue(String birthComments) {
        this.birthComments.setValue(birthComments);
    }

    @Override
    public String getBirthOrder1ItemValue() {
        // Birth order values come back as text.
        return birthOrder1Item.getValueAsString();
    }

    @Override
    public void setBirthOrder1ItemValue(String birthOrder1Item) {
        this.birthOrder1Item.setValue(birthOrder1Item);
    }

    @Override
    public String getBirthOrder2ItemValue() {
        // Returns the total; the item is disabled, so it only changes through the setter below.
        return birthOrder2Item.getValueAsString();
    }

    @Override
    public void setBirthOrder2ItemValue(String birthOrder2Item) {
        this.birthOrder2Item.setValue(birthOrder2Item);
    }

    @Override
    public String getBilliRubinLevelItemValue() {
        // Returns the bilirubin level as text.
        return billiRubinLevelItem.getValueAsString();
    }

    @Override
    public void setBilliRubinLevelItemValue(String billiRubinLevelItem) {
        this.billiRubinLevelItem.setValue(billiRubinLevelItem);
    }

    @Override
    public String getUserBirth5ItemValue() {
        // The user list getters return the selected key as text.
        return userBirth5Item.getValueAsString();
    }

    @Override
    public void setUserBirth5ItemValue(String userBirth5Item) {
        this.userBirth5Item.setValue(userBirth5Item);
    }

    @Override
    public String getUserBirth2ItemValue() {
        return userBirth2Item.getValueAsString();
    }

    @Override
    public void setUserBirth2ItemValue(String userBirth2Item) {
        this.userBirth2Item.setValue(userBirth2Item);
    }

    @Override
    public String getUserBirth3ItemValue() {
        return userBirth3Item.getValueAsString();
    }

    @Override
    public void setUserBirth3ItemValue(String userBirth3Item) {
        this.userBirth3Item.setValue(userBirth3Item);
    }

    @Override
    public String getUserBirth4ItemValue() {
        return userBirth4Item.getValueAsString();
    }

    @Override
    public void setUserBirth4ItemValue(String userBirth4Item) {
        this.userBirth4Item.setValue(userBirth4Item);
    }

    @Override
    public String getBirthTypeItemValue() {
        // Returns the birth type key.
        return birthTypeItem.getValueAsString();
    }

    @Override
    public void setBirthTypeItemValue(String birthTypeItem) {
        this.birthTypeItem.setValue(birthTypeItem);
    }

    @Override
    public String getCareLevelItemValue() {
        // Returns the care level key.
        return careLevelItem.getValueAsString();
    }

    @Override
    public void setCareLevelItemValue(String careLevelItem) {
        this.careLevelItem.setValue(careLevelItem);
    }

    @Override
    public String getFeedingTypeItemValue() {
        // Returns the feeding type key.
        return feedingTypeItem.getValueAsString();
    }

    @Override
    public void setFeedingTypeItemValue(String feedingTypeItem) {
        this.feedingTypeItem.setValue(feedingTypeItem);
    }

    @Override
    public String getGenderSelectItemValue() {
        // Returns the selected gender id as text.
        return genderSelectItem.getValueAsString();
    }

    @Override
    public void setGenderSelectItemValue(String gender) {
        this.genderSelectItem.setValue(gender);
    }

    @Override
    public String getDeliveryTypeItemValue() {
        // Returns the delivery type key; getDeliveryTypeItemDisplayValue returns the shown text
        // instead.
        return deliveryTypeItem.getValueAsString();
    }

    @Override
    public void setDeliveryTypeItemValue(String deliveryTypeItem) {
        this.deliveryTypeItem.setValue(deliveryTypeItem);
    }

    @Override
    public String getGestationAgeTextItemValue() {
        // Returns the gestation age as text.
        return gestationAgeTextItem.getValueAsString();
    }

    @Override
    public void setGestationAgeTextItemValue(String gestationAgeTextItem) {
        this.gestationAgeTextItem.setValue(gestationAgeTextItem);
    }

    @Override
    public String getLacerationTypeItemValue() {
        // Returns the laceration key.
        return lacerationTypeItem.getValueAsString();
    }

    @Override
    public void setLacerationTypeItemValue(String lacerationTypeItem) {
        this.lacerationTypeItem.setValue(lacerationTypeItem);
    }

    @Override
    public String getCaesareanReasonItemValue() {
        // Returns the caesarean reason key.
        return caesareanReasonItem.getValueAsString();
    }

    @Override
    public void setCaesareanReasonItemValue(String caesareanReasonItem) {
        this.caesareanReasonItem.setValue(caesareanReasonItem);
    }

    @Override
    public String getDeliveryInformationStatusItemValue() {
        // Returns the event status part of the selected status.
        return deliveryInformationStatusItem.getValueAsString();
    }

    @Override
    public void setDeliveryInformationStatusItemValue(String deliveryInformationStatusItem) {
        this.deliveryInformationStatusItem.setValue(deliveryInformationStatusItem);
    }

    @Override
    public String getDeliveryInformationStatusReasonItemValue() {
        // Returns the selected status reason key.
        return deliveryInformationStatusReasonItem.getValueAsString();
    }

    @Override
    public void setDeliveryInformationStatusReasonItemValue(String deliveryInformationStatusReasonItem) {
        this.deliveryInformationStatusReasonItem.setValue(deliveryInformationStatusReasonItem);
    }

    @Override
    public Boolean getIcuItemValue() {
        // getValueAsBoolean may return null when the checkbox has no value yet.
        return icuItem.getValueAsBoolean();
    }

    @Override
    public void setIcuItemValue(Boolean icuItem) {
        this.icuItem.setValue(icuItem);
    }

    @Override
    public String getRecordedDateTextItemValue() {
        // Returns the recorded date text.
        return recordedDateTextItem.getValueAsString();
    }

    @Override
    public void setRecordedDateTextItemValue(String recordedDateTextItem) {
        this.recordedDateTextItem.setValue(recordedDateTextItem);
    }

    @Override
    public Date getFirstPrenatalVisitDateItemValue() {
        // Prenatal date getters resolve to Dates through CalendarUtil.
        return CalendarUtil.getRelativeDateItemValue(firstPrenatalVisitDateItem);
    }

    @Override
    public String getFirstPrenatalVisitDateItemTitle() {
        return firstPrenatalVisitDateItem.getTitle();
    }

    @Override
    public void setFirstPrenatalVisitDateItemValue(Date firstPrenatalVisitDateItem) {
        this.firstPrenatalVisitDateItem.setValue(firstPrenatalVisitDateItem);
    }

    @Override
    public void addFirstPrenatalVisitDateItemChangedHandler(ChangedHandler handler) {
        // The presenter registers its own changed handlers on the prenatal dates alongside the
        // validation handlers.
        firstPrenatalVisitDateItem.addChangedHandler(handler);
    }

    @Override
    public Date getLastMenstrualDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(lastMenstrualDateItem);
    }

    @Override
    public String getLastMenstrualDateItemTitle() {
        return lastMenstrualDateItem.getTitle();
    }

    @Override
    public void setLastMenstrualDateItemValue(Date lastMenstrualDateItem) {
        this.lastMenstrualDateItem.setValue(lastMenstrualDateItem);
    }

    @Override
    public void addLastMenstrualDateItemChangedHandler(ChangedHandler handler) {
        lastMenstrualDateItem.addChangedHandler(handler);
    }

    @Override
    public Date getEDCDateItemValue() {
        // E.D.C is resolved to a Date the same way as the other prenatal dates.
        return CalendarUtil.getRelativeDateItemValue(EDCDateItem);
    }

    @Override
    public void setEDCDateItemValue(Date EDCDateItem) {
        this.EDCDateItem.setValue(EDCDateItem);
    }

    @Override
    public Date getFirstPostPartumDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(firstPostPartumDateItem);
    }

    @Override
    public String getFirstPostPartumDateItemTitle() {
        return firstPostPartumDateItem.getTitle();
    }

    @Override
    public void setFirstPostPartumDateItemValue(Date firstPostPartumDateItem) {
        this.firstPostPartumDateItem.setValue(firstPostPartumDateItem);
    }

    @Override
    public void addFirstPostPartumDateItemChangedHandler(ChangedHandler handler) {
        firstPostPartumDateItem.addChangedHandler(handler);
    }

    @Override
    public String getPrenatalCareItemValue() {
        // Returns the prenatal care key.
        return prenatalCareItem.getValueAsString();
    }

    @Override
    public void setPrenatalCareItemValue(String prenatalCareItem) {
        this.prenatalCareItem.setValue(prenatalCareItem);
    }

    @Override
    public String getUserBirthCareItemValue() {
        // Returns the first user list key.
        return userBirthCareItem.getValueAsString();
    }

    @Override
    public void setUserBirthCareItemValue(String userBirthCareItem) {
        this.userBirthCareItem.setValue(userBirthCareItem);
    }

    @Override
    public String getRelatedPrenatalEventValue() {
        // Returns the selected event sequence as text.
        return relatedPrentalEventItem.getValueAsString();
    }

    @Override
    public void setRelatedPrenatalEventValue(String relatedPrenatalEvent) {
        // Expects an event sequence as text.
        this.relatedPrentalEventItem.setValue(relatedPrenatalEvent);
    }

    @Override
    public Date getAuthAdmissionDateItemValue() {
        // Resolves the admission date to a Date.
        return CalendarUtil.getRelativeDateItemValue(authAdmissionDateItem);
    }

    @Override
    public String getAuthAdmissionDateItemTitle() {
        return authAdmissionDateItem.getTitle();
    }

    @Override
    public void setAuthAdmissionDateItemValue(Date authAdmissionDateItem) {
        this.authAdmissionDateItem.setValue(authAdmissionDateItem);
    }

    @Override
    public void addAuthAdmissionDateItemChangedHandler( ChangedHandler handler ) {
        authAdmissionDateItem.addChangedHandler( handler );
    }

    @Override
    public void addBirthWeightValidators() {

        // Adds DecimalFieldPositiveValueValidator to the weight, and each change revalidates the
        // weight itself.
        ValidationHelper.addValidators( weightItem,
                new DecimalFieldPositiveValueValidator() );
        weightItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler() );

    }

    @Override
    public void addBirthOrderValidators() {
        // Order one must be less than or equal to the total and the total greater than or equal to
        // order one, and a change on either side revalidates the other. Example: order 3 with
        // total 2 fails both checks until one of them changes.
        ValidationHelper.addValidators( birthOrder1Item,
                new CompareIntegerFieldsValidator( ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, birthOrder2Item ) );
        birthOrder1Item.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( birthOrder2Item ) );

        ValidationHelper.addValidators( birthOrder2Item,
                new CompareIntegerFieldsValidator( ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, birthOrder1Item ) );
        // The total revalidates both itself and order one when it changes.
        birthOrder2Item.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler() );
        birthOrder2Item.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( birthOrder1Item ) );
    }

    @Override
    public void addFirstPostPartumVisitSetValidators() {
        // The first postpartum visit must be on or after the first prenatal visit; its changes
        // also revalidate discharge, first prenatal visit and date of birth.
        ValidationHelper.addValidators( firstPostPartumDateItem,
                new CompareRelativeDateFieldsValidator( ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, firstPrenatalVisitDateItem ) );
        firstPostPartumDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        firstPostPartumDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        firstPostPartumDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );
    }

    @Override
    public void setDischargeDateAndTimeValidators() {
        // Discharge is checked by BirthEventDateFieldsValidator, which takes this view and so can
        // read the other dates.
        ValidationHelper.addValidators( dischargeDateItem,
                new BirthEventDateFieldsValidator( this ) );

        // A discharge change revalidates admission, first prenatal visit and first postpartum
        // visit.
        dischargeDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        dischargeDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        dischargeDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );

        // Changes to the time item revalidate the related date items
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        // Discharge time changes and blur also revalidate the discharge date itself, since its
        // future check depends on the time.
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );
        dischargeTimeItem.addBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
    }

    @Override
    public void addFirstPrenatalVisitSetValidators() {
        // A first prenatal visit change revalidates date of birth, first postpartum visit and
        // discharge.
        addFirstPrenatalVisitDateItemChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );
        addFirstPrenatalVisitDateItemChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );
        addFirstPrenatalVisitDateItemChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
    }

    @Override
    public void setDeliveryDateValidators() {
        // Date of birth gets the same view-based validator as admission and discharge.
        RelativeDateItem dateofBirth = dateofBirthDateItem;
        ValidationHelper.addValidators( dateofBirth,
                new BirthEventDateFieldsValidator( this ) );

        // Leaving the birth time revalidates the birth date, whose future check uses that time.
        timeofBirthTimeItem.addBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );

        // A birth date change revalidates admission, first prenatal visit and first postpartum
        // visit.
        dateofBirth.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        dateofBirth.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        dateofBirth.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );
    }

    @Override
    public void setAdmissionDateAndTimeValidators() {
        // Admission uses the same view-based validator, and its changes revalidate discharge and
        // date of birth.
        ValidationHelper.addValidators( authAdmissionDateItem,
                new BirthEventDateFieldsValidator( this ) );
        authAdmissionDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        authAdmissionDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );

        // The admission time revalidates the admission date on blur and on change, and discharge
        // and birth date on change.
        authAdmissionTimeItem.addBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        authAdmissionTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        authAdmissionTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        authAdmissionTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );
    }

    @Override
    public String getAuthAdmissionTimeItemValue() {
        // Returns the shown admission time text.
        return authAdmissionTimeItem.getDisplayValue();
    }

    @Override
    public void setAuthAdmissionTimeItemValue( String authAdmissionTimeItem ) {
        // Takes a time as text; null clears it, as setRelatedAdmissionDates does for a 12:00am
        // time.
        this.authAdmissionTimeItem.setValue( authAdmissionTimeItem );
    }

    @Override
    public void addAuthAdmissionTimeItemChangedHandler( ChangedHandler handler ) {
        // The two admission time handler methods let the presenter listen for both change and
        // blur.
        authAdmissionTimeItem.addChangedHandler( handler );
    }

    @Override
    public void addAuthAdmissionTimeItemBlurHandler( BlurHandler handler ) {
        authAdmissionTimeItem.addBlurHandler( handler );
    }

    @Override
    public Date getDischargeDateItemValue() {
        // Resolves the discharge date to a Date.
        return CalendarUtil.getRelativeDateItemValue( dischargeDateItem );
    }

    @Override
    public String getDischargeDateItemTitle() {
        return dischargeDateItem.getTitle();
    }

    @Override
    public void setDischargeDateItemValue( Date dischargeDateItem ) {
        this.dischargeDateItem.setValue( dischargeDateItem );
    }

    @Override
    public void addDischargeDateItemChangedHandler( ChangedHandler handler ) {
        // The presenter's own discharge handlers run next to the validation handlers.
        dischargeDateItem.addChangedHandler( handler );
    }

    @Override
    public void addDischargeDateItemBlurHandler( BlurHandler handler ) {
        dischargeDateItem.addBlurHandler( handler );
    }

    @Override
    public String getDischargeTimeItemValue() {
        // Returns the shown discharge time text.
        return dischargeTimeItem.getDisplayValue();
    }

    @Override
    public void setDischargeTimeItemValue( String dischargeTimeItem ) {
        // Takes a time as text; null clears it.
        this.dischargeTimeItem.setValue( dischargeTimeItem );
    }

    @Override
    public void setDischargeTimeItemChangedHandler( ChangedHandler handler ) {
        // Adds a changed handler rather than replacing one.
        dischargeTimeItem.addChangedHandler( handler );
    }

    @Override
    public String getLengthOfStayItemValue() {
        // Returns the length of stay text.
        return lengthOfStayItem.getValueAsString();
    }

    @Override
    public void setLengthOfStayItemValue( String lengthOfStayItem ) {
        this.lengthOfStayItem.setValue( lengthOfStayItem );
    }

    @Override
    public String getRelatedAdmissionItemValue() {
        // Returns the selected related admission key.
        return relatedAdmissionItem.getValueAsString();
    }

    @Override
    public void setRelatedAdmissionItemValue( String relatedAdmissionItem ) {
        this.relatedAdmissionItem.setValue( relatedAdmissionItem );
    }

    @Override
    public String getAdmittingProviderItemValue() {
        // Admitting, delivery and OB providers follow the same pattern: id getter, piped
        // description setter and address sequence getter.
        return admittingProviderItem.getProviderId();
    }

    @Override
    public void setAdmittingProviderItemValue( String admittingProviderItem ) {
        this.admittingProviderItem.setProviderFromPipedDescription( admittingProviderItem );
    }

    @Override
    public String getAdmittingProviderItemAddrSeq() {
        return admittingProviderItem.getProviderAddressSeq();
    }

    @Override
    public String getDeliveryProviderItemValue() {
        return deliveryProviderItem.getProviderId();
    }

    @Override
    public void setDeliveryProviderItemValue( String deliveryProviderItem ) {
        this.deliveryProviderItem.setProviderFromPipedDescription( deliveryProviderItem );
    }

    @Override
    public String getDeliveryProviderItemAddrSeq() {
        return deliveryProviderItem.getProviderAddressSeq();
    }

    @Override
    public String getObProviderItemValue() {
        return obProviderItem.getProviderId();
    }

    @Override
    public void setObProviderItemValue( String obProviderItem ) {
        this.obProviderItem.setProviderFromPipedDescription( obProviderItem );
    }

    @Override
    public String getObProviderItemAddrSeq() {
        return obProviderItem.getProviderAddressSeq();
    }

    @Override
    public boolean isReadOnly() {
        // Only CREATE and EDIT are writable; VIEW, PROCESSING, ADDITIONS and CLOSE all count as
        // read-only. Switching on a null enum throws, so setViewMode has to have run.
        switch ( _viewModeType ) {
            case CREATE:
            case EDIT:
                return false;
            default:
                return true;
        }
    }

    @Override
    public ComboBoxItem getEventManagerName() {
        // The three item getters below return the selectors themselves for presenter code that
        // needs more than their values.
        return eventManagerNameItem;
    }

    @Override
    public ComboBoxItem getEventManagerStatus() {
        return eventManagerStatusItem;
    }

    @Override
    public ComboBoxItem getStatusReason() {
        return deliveryInformationStatusReasonItem;
    }

    @Override
    public String getRootCanvasID() {
        // ID of the same base panel returned by asWidget.
        return this.basePanel.getID();
    }

    @Override
    public void setCreatedBy( String createdBy ) {
        // The item was hidden in configureMotherTabEventManagementSection, so it is shown and
        // redrawn once a value arrives.
        createdByItem.setValue( createdBy );
        createdByItem.show();
        createdByItem.redraw();
    }

    @Override
    public void setCloseReason( String closeReason ) {
        // The value is always set, but whether it shows depends on the base class's hidden item
        // setting for this column on the birth screen.
        closeReasonItem.setValue( closeReason );

        if ( isItemHidden( CONTROL.CLOSE_REASON.getColumnName(), CONTROL.CLOSE_REASON.getSectionName(), ScreenType.BIRTH ) )
            closeReasonItem.hide();
        else
            closeReasonItem.show();

        // Redrawn so the new value and visibility take effect at once.
        closeReasonItem.redraw();
    }

    @Override
    public void setCloseDate( String closeDate ) {
        // Shown whenever a close date is set.
        closeDateItem.setValue( closeDate );
        closeDateItem.show();
        closeDateItem.redraw();
    }

    @Override
    public void hideCloseEventFields() {
        // Values are cleared before hiding, so a reopened event shows no stale close data.
        closeReasonItem.clearValue();
        closeDateItem.clearValue();

        closeReasonItem.hide();
        closeDateItem.hide();

        closeReasonItem.redraw();
        closeDateItem.redraw();
    }

    @Override
    public Boolean getCloseWindowRemoveRemindersValue() {
        // Reads the remove-reminders checkbox of the close window.
        return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
    }

    @Override
    public void showCloseEventWindow() {
        // Each showing starts with remove-reminders checked and the reason required, then focuses
        // the reason selector.
        getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
        getCloseEventWindow().setCloseReasonAsRequired();
        getCloseEventWindow().show();
        getCloseEventWindow().getReasonsItem().focusInItem();
    }

    @Override
    public void showCloseReasonSelector() {
        // The reason selector inside the close window can be shown and hidden without closing the
        // window.
        getCloseEventWindow().showCloseReasonSelector();
    }

    @Override
    public void hideCloseEventWindow() {
        // Only hides the window; resetCloseEventWindow also clears its reason selection.
        getCloseEventWindow().hide();
    }

    @Override
    public void hideCloseReasonSelector() {
        getCloseEventWindow().hideCloseReasonSelector();
    }

    @Override
    public void addErrorMessage( String message ) {
        // Appends to the messages already shown.
        errorMessagePanel.addErrorMessage( message );
    }

    @Override
    public void setFocusEventManagmentStatus() {
        // Same effect as setFocusToEventManagerStatusItem.
        eventManagerStatusItem.focusInItem();
    }

    @Override
    public void addEventManagementStatusChangeHandler( ChangeHandler handler ) {
        // ChangeHandler fires before a new value is accepted, unlike the ChangedHandler registered
        // below.
        eventManagerStatusItem.addChangeHandler( handler );
    }

    @Override
    public void addEventManagementStatusChangedHandler( ChangedHandler handler ) {
        eventManagerStatusItem.addChangedHandler( handler );
    }

    @Override
    public void addEventManagementStatusBlurHandler( BlurHandler handler ) {
        // Blur handler on the management status selector.
        eventManagerStatusItem.addBlurHandler( handler );
    }

    @Override
    public void resetCloseEventWindow() {
        // Hides the window and resets its reason selection for the next close.
        getCloseEventWindow().hide();
        getCloseEventWindow().resetReasonsSelector();
    }

    @Override
    public EventType getEventType() {
        // Fixed for this view.
        return EventType.BIRTH;
    }

    @Override
    public ReviewListGrid getReviewRequestsListGrid() {
        // Null until addReviewRequestsTab has run.
        return reviewRequestsListGrid;
    }

    public void setReviewRequestsListGrid( ReviewListGrid reviewRequestsListGrid ) {
        // Set by addReviewRequestsTab from the grid the member tab presenter builds.
        this.reviewRequestsListGrid = reviewRequestsListGrid;
    }

    @Override
    public void addReviewRequestsTab() {
        // Builds the grid and then the tab only once; the presenter is cast to the concrete class,
        // which also serves as the tab management object.
        if ( reviewTab == null ) {
            final MemberReviewTabManagement memberReviewTabManagement = (BirthEventPresenterImpl) getPresenter();

            setReviewRequestsListGrid( getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid( memberReviewTabManagement, this ) );

            reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab( memberReviewTabManagement, this, getReviewRequestsListGrid() );
            // Appended after the three fixed tabs, so it is the last tab.
            rootTabSet.addTab( reviewTab );
        }
    }

    @Override
    public void refreshReviewListGrid() {
        // With no grid yet the tab is created; otherwise the existing grid is refreshed.
        if ( reviewRequestsListGrid == null ) {
            addReviewRequestsTab();
        } else {
            refreshListGrid( reviewRequestsListGrid );
        }

        // Selects the last tab, which is the request tab appended by addReviewRequestsTab.
        rootTabSet.selectTab( rootTabSet.getTabs().length - 1 );
    }

    @Override
    public void setReminderSubject( String reminderSubject ) {
        // Set from the transfer window during a confirmed transfer.
        this.reminderSubject = reminderSubject;
    }

    @Override
    public String getReminderSubject() {
        return reminderSubject;
    }

    @Override
    public void setEventManagementStatusValidators() {
        // Pairs with setEventManagerNameValidators: a status change or blur revalidates the
        // manager name.
        addEventManagementStatusBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( eventManagerNameItem ) );
        addEventManagementStatusChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( eventManagerNameItem ) );
    }

    /**
     * These interface members are no-ops in this view: the setters ignore their argument and the
     * getters return null or false.
     */
    @Override
    public void setEventDate( Date date ) {
    }

    @Override
    public Date getEventDate() {
        return null;
    }

    @Override
    public void setFacilityId( String facilityId ) {
    }

    @Override
    public String getFacilityId() {
        return null;
    }

    @Override
    public void setProviderId( String providerId ) {
    }

    @Override
    public String getProviderId() {
        return null;
    }

    @Override
    public void setSelectedMemberCoverage( MemberCoverageLookupIdDTO dto ) {
    }

    @Override
    public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
        return null;
    }

    @Override
    public void setIsFacilityInPlanFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsFacilityInPlanFlag() {
        return null;
    }

    @Override
    public void setFacilityDisplayInPlan( boolean flag ) {

    }

    @Override
    public boolean getFacilityDisplayInPlan() {
        return false;
    }

    @Override
    public void setIsFacilityInRiskGroupFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsFacilityInRiskGroupFlag() {
        return null;
    }

    @Override
    public void setFacilityDisplayInRiskGroup( boolean flag ) {

    }

    @Override
    public boolean getFacilityDisplayInRiskGroup() {
        return false;
    }

    @Override
    public void setIsProviderInPlanFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsProviderInPlanFlag() {
        return null;
    }

    @Override
    public void setProviderDisplayInPlan( boolean flag ) {

    }

    @Override
    public boolean getProviderDisplayInPlan() {
        return false;
    }

    @Override
    public void setIsProviderInRiskGroupFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsProviderInRiskGroupFlag() {
        return null;
    }

    @Override
    public void setProviderDisplayInRiskGroup( boolean flag ) {

    }

    @Override
    public boolean getProviderDisplayInRiskGroup() {
        return false;
    }

    @Override
    public void setFocusToEventManager() {
        // Moves focus to the manager selector.
        eventManagerNameItem.focusInItem();
    }

    @Override
    public void setEventManagerName( Integer originalEventManagerId ) {
        // Sets the manager selector to the given id.
        eventManagerNameItem.setValue( originalEventManagerId );
    }

    @Override
    public String getAutomationIdPrefix() {
        // Same prefix as the ID_PREFIX constant.
        return "birthEvent";
    }

    @Override
    public void setDefaultParticipatingOnly( boolean displayDefaultParticipatingOnly ) {
        // All four provider pickers share one participating-only default.
        admittingProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
        deliveryProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
        obProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
        pediatricProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
    }

    @Override
    public void clearLacerationTypeItemValue() {
        // Clears the laceration value; the enable and disable methods below toggle the selector.
        lacerationTypeItem.clearValue();
    }

    @Override
    public void disableLacerationTypeItem() {
        lacerationTypeItem.setDisabled( true );
    }

    @Override
    public void enableLacerationTypeItem() {
        lacerationTypeItem.setDisabled( false );
    }

    @Override
    public void setEventManagerNameDisplayValue( String dropDownEmptyValue ) {
        // Sets the selector's value rather than a separate display text.
        eventManagerNameItem.setValue( dropDownEmptyValue );
    }

    @Override
    public void addRelatedPrenatalEventChangedHandler( BirthEventRelatedPrenatalEventChangedHandler birthEventRelatedPrenatalEventChangedHandler ) {
        // The handler receives changes of the related prenatal event.
        relatedPrentalEventItem.addChangedHandler( birthEventRelatedPrenatalEventChangedHandler );
    }

    @Override
    public void lockRelatedPrenatalEventAssignedFields() {
        // Disables only the prenatal-derived fields that now hold a value, so empty ones stay
        // editable.
        if ( obProviderItem.getValueAsString() != null )
            obProviderItem.setDisabled( true );

        if ( prenatalCareItem.getValueAsString() != null )
            prenatalCareItem.setDisabled( true );

        if ( EDCDateItem.getValue() != null )
            EDCDateItem.setDisabled( true );

        if ( firstPrenatalVisitDateItem.getValue() != null )
            firstPrenatalVisitDateItem.setDisabled( true );

        if ( lastMenstrualDateItem.getValue() != null )
            lastMenstrualDateItem.setDisabled( true );
    }

    @Override
    public boolean validateBirthDate() {
        // Runs the birth date's validators, including the view-based date check, and returns the
        // result.
        return dateofBirthDateItem.validate();
    }

  @Override
  public void unlockRelatedPrenatalEventAssignedFields()
  {
    // Re-enables all five fields, whether or not they hold values.
    obProviderItem.setDisabled(false);
    prenatalCareItem.setDisabled(false);
    EDCDateItem.setDisabled(false);
    firstPrenatalVisitDateItem.setDisabled(false);
    lastMenstrualDateItem.setDisabled(false);
  }
  
  /**
   * Empty here; status and reason are set through their own setters.
   */
  @Override
  public void setEventStatusAndReason(String status, String statusReason)
  {
  
  }

  @Override
  public void setUserId(String userId)
  {
    // Used by setProfileToView as the manager value.
    this.userId = userId;
  }

  @Override
  public void setProfileToView(BirthEventProfile profile)
  {
    // When a profile arrives, every combo box's cached display values are dropped so keys are
    // resolved again against the new option lists. If the profile has a manager list and a user id
    // was set, the manager selector is then set to that user id, replacing any current value.
    if ( profile != null )
    {
      eventManagerStatusItem.invalidateDisplayValueCache();
      eventManagerNameItem.invalidateDisplayValueCache();
      deliveryInformationStatusItem.invalidateDisplayValueCache();
      deliveryInformationStatusReasonItem.invalidateDisplayValueCache();
      deliveryTypeItem.invalidateDisplayValueCache();
      lacerationTypeItem.invalidateDisplayValueCache();
      caesareanReasonItem.invalidateDisplayValueCache();
      userBirth2Item.invalidateDisplayValueCache();
      userBirth3Item.invalidateDisplayValueCache();
      userBirth4Item.invalidateDisplayValueCache();
      userBirth5Item.invalidateDisplayValueCache();
      prenatalCareItem.invalidateDisplayValueCache();
      genderSelectItem.invalidateDisplayValueCache();
      birthTypeItem.invalidateDisplayValueCache();
      careLevelItem.invalidateDisplayValueCache();
      feedingTypeItem.invalidateDisplayValueCache();
      userBirthCareItem.invalidateDisplayValueCache();
      
      // Nothing happens to the manager when the profile has no manager list or no user id was set.
      if ( profile.getEventManagerList() != null )
      {
        if ( eventManagerNameItem != null )
        {
          if ( userId != null )
          {
            eventManagerNameItem.setValue(userId);
          }
        }
      }
    }
  }


  @Override
  public void setMemberAdmissionEventsListToItem(ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList)
  {
    // Does nothing when the list is null; otherwise FormUtil fills the selector, with the list
    // passed through a raw List type.
    if ( admissionEventsList != null &&
         relatedAdmissionItem != null )
    {
      FormUtil.setSelectItemValues( (List) admissionEventsList, relatedAdmissionItem);
    }
  }

  @Override
  public void setUserCanCreateNotes(boolean userCanCreateNotes)
  {
    // Read once by createEventsToolbarImageControlList, so it must be set before layout to affect
    // the note image.
    this.userCanCreateNotes = userCanCreateNotes;
  }
  
  @Override
  public void setUserCanReopenEvent( boolean userCanReopenEvent )
  {
    // Controls whether the reopen image is built during layout.
    this.userCanReopenEvent = userCanReopenEvent;
  }

  @Override
  public void setUserCanEditEvent( boolean userCanEditEvent )
  {
    // Controls the edit image together with the read-only constructor flag.
    this.userCanEditEvent = userCanEditEvent;
  }

  @Override
  public boolean getUserCanEditEvent()
  {
    return this.userCanEditEvent;
  }
  
  @Override
  public void setUserCanAddReminders(boolean userCanAddReminders)
  {
    // Controls whether the reminder image is built during layout.
    this.userCanAddReminders = userCanAddReminders;
  }

  @Override
  public boolean getUserCanAddReminders()
  {
    return this.userCanAddReminders;
  }

  @Override
  public void setUserCanCreateAppeals(boolean userCanCreateAppeals)
  {
    // Controls whether the appeal image is built during layout.
    this.userCanCreateAppeals = userCanCreateAppeals;
  }

  @Override
  public boolean getUserCanCreateAppeals()
  {
    return this.userCanCreateAppeals;
  }

  @Override
  public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean InPlan)
  {
  }

  @Override
  public void setOutOfNetworkDropDown()
  {
  }
  @Override
  public boolean isViewMode()
  {
    // True only for VIEW; CLOSE, PROCESSING and ADDITIONS return false even though isReadOnly is
    // true for them.
    switch(_viewModeType)
    {
      case VIEW:
        return true;
      default:
        return false;
    }
  }
  
  @Override
  public String getEventManagementStatusValue()
  {
    // Same value as getEventManagerStatusItemValue.
    return eventManagerStatusItem.getValueAsString();
  }

  @Override
  public void saveEventAfterTransferOfManager()
  {
    // Delegates to saveBirthEventAfterTransferOfManager, which needs the transfer window to exist.
    saveBirthEventAfterTransferOfManager();
  }

  // Build the tab which shows the user defined fields; its content is loaded the first time it is selected.
  private Tab buildUserDefineFieldsTab()
  {
    // The title goes through the terminology helper; the pane starts empty.
    Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
    udfLayout.setID(getAutomationID("birthEventUDFLayout"));
    udfLayout.setWidth100();
    // Start with a non-zero height and visible overflow; the form layout added on
    // first selection of the tab decides the final height.
    udfLayout.setHeight(100);
    // Overflow is visible so the generated form is not clipped.
    udfLayout.setOverflow(Overflow.VISIBLE);
    udfLayout.setMargin(10);

    // Loading waits until the tab is first selected.
    udfTab.addTabSelectedHandler(new TabSelectedHandler()
    {
      @Override
      public void onTabSelected(TabSelectedEvent event)
      {
        // Until data is loaded, every selection sends a request; an error leaves udfDataLoaded
        // false, so the next selection tries again, and onError shows nothing.
        if (!udfDataLoaded)
        {
          String memberId = getPresenter().getMemberId();

          // The event sequence is sent as the request's sequence number.
          Integer noteSeq = getPresenter().getEventSeq();
          LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
          // The request asks for event-level fields for the birth event type of this member.
          request.setUdfType(UDFType.EVENT);
          request.setEventType(EventType.BIRTH.getKey());
          request.setMemberId(memberId);
          request.setSequenceNumber(noteSeq);

          // The callback is wrapped by Callbacks.createRetriableCallback with the request, so it
          // can be sent again.
          BusinessServiceFactory.getUseCaseService().execute(
              request,
              Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>()
              {
                @Override
                public void onSuccess(LoadUserDefinedFieldsResponse response)
                {
                  // The map is stored on the model before the tab is built, because
                  // getUserDefinedFields later reads the field definitions from the model.
                  Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                  getPresenter().getModel().setUserDefinedFields(udfMap);
                  initializeUdfTab(udfMap);
                }

                @Override
                public void onError()
                {
                }
              }));
        }
        else if ( !udfTabInitialized )
        {
          // Reached when values were loaded through setUserDefinedFields before the tab was built;
          // the tab is built from the model's stored map without a new request.
          Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
          initializeUdfTab(udfMap);
        }
      }
    });

    // add the UDF layout inside the tab
    udfTab.setPane(udfLayout);
    // The tab gets its automation ID after its pane is set.
    udfTab.setID(getAutomationID("birthEventudfTab"));

    return udfTab;
  }

  /**
   * Reads the current values of the user defined fields from the values manager.
   * 
   * @return a map from each UDF definition field of the model to its current value;
   *         empty when the model has no user defined fields
   */
  @Override
  public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
  {

    // Every field definition in the model is read back from valueManager into a MapBasedDTO by
    // name, then each value is wrapped in a new FieldValue under the same FieldDTO. Example: a
    // model with two fields yields a map of two entries.
    MapBasedDTO mapBased = new MapBasedDTO();
    List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
    Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();

    // if there are no UDF this Map will be null
    if (udfMap != null)
    {
      // Copied into a list because the mapper takes a list of fields.
      for (FieldDTO<?> field : udfMap.keySet())
      {
        fields.add(field);
      }

      // idHelper, from the base class, maps field names to the item IDs used in the values
      // manager.
      ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager, idHelper, mapBased);

      for (FieldDTO<?> field : fields)
      {
        FieldValue value = new FieldValue();
        value.setValue(mapBased.getFieldValue(field.getName()));
        udfs.put(field, value);
      }
    }

    return udfs;
  }

  @Override
  public void setUserDefinedFields(final List<FieldDTO<?>> fields, final MapBasedDTO values)
  {
    // Fills the values manager, then rememberValues makes these the baseline that validate
    // compares against, and reapplying the current mode gives the new form items the right
    // disabled state. setViewMode must have run first, since the switch needs a non-null mode.
    ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
    valueManager.rememberValues();
    udfDataLoaded = true;
    setViewMode( _viewModeType );
  }


  private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap)
  {
    // A null or empty map goes to the label branch below.
    if (udfMap != null && !udfMap.isEmpty())
    {
      List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
      MapBasedDTO values = new MapBasedDTO();
      // Each field is listed; its value is copied by name only when a FieldValue exists, so null
      // entries are left out of the values.
      for (FieldDTO<?> field : udfMap.keySet())
      {
        fields.add(field);
        if ( udfMap.get(field) != null )
        {
          Serializable value = udfMap.get(field).getValue();
          values.setFieldValue(field.getName(), value);
        }
      }

      // The entry form layout is built from the title, the field list and 3.
      UiLayout layout = new UiLayoutBuilder().buildEntryForm(
          "Additional Details", fields, 3);

      // The form builder binds the generated items to valueManager, which is what
      // setDisableFormElements, validate and getUserDefinedFields read later.
      GwtFormBuilder layoutBuilder = new GwtFormBuilder( fields, layout, idHelper, valueManager);

      Layout detailsLayout = layoutBuilder.build();

      detailsLayout.setWidth100();
      // Auto height lets the tab grow with the generated form.
      detailsLayout.setAutoHeight();
      udfLayout.addMember(detailsLayout);
      
      // Set before setUserDefinedFields, whose setViewMode call then also covers the new items.
      udfTabInitialized = true;

      setUserDefinedFields( fields, values);
    }
    else
    {
      // With no fields a centered label is shown and both flags are set, so the tab never requests
      // or builds again.
      Label noUdfLabel = new Label(
          TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Birth Events"));
      noUdfLabel.setAlign(Alignment.CENTER);
      udfLayout.addMember(noUdfLabel);
      // The white background applies only to this no-fields case.
      udfLayout.setBackgroundColor("white");
      udfTabInitialized = true;
      udfDataLoaded = true;
    }
  }

  @Override
  public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList)
  {
    // Stored as given and returned unchanged by the getter below.
    _outOfNetworkReasonList = outOfNetworkReasonList;
  }


  @Override
  public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList()
  {
    return _outOfNetworkReasonList;
  }
}
