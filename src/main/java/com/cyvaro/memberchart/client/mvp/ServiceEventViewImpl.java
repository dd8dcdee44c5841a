/*
 * Builds and drives the SmartGWT screen for one service event. The screen is a tab set holding a
 * Details tab of collapsible sections (event management, authorization, service, provider and
 * facility, diagnosis and DSM codes, comments), a Line Items tab, an Additional Details tab that
 * loads user defined fields on first selection, and appeal and review tabs that are added on
 * demand. The constructors create every form item up front through createFields. layout() then
 * reads the presenter to build the toolbar, tabs and message panels, so the presenter has to be
 * attached before layout runs. The presenter pushes values in and reads them back through the
 * getter and setter pairs, and setViewMode switches the enabled state of every form to match the
 * create, edit, view, processing, additions or closed mode. The manager-transfer and close-event
 * windows are created lazily and are destroyed along with the base panel.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureDatesValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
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
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.AuthorizationReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventChangeManagerIdHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.ServiceEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ServiceInformationStatusChangedHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedEvent;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The view keeps all widget references as fields so the presenter, the handlers and the persister
 * can reach them by getter after layout. Implementing CreateTabView lets the caller fetch the root
 * canvas through getRootCanvas and getRootCanvasID, both of which return basePanel.
 */
@SuppressWarnings("deprecation")
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView, CreateTabView {

    /**
     * Counter shared by every instance of this view and pre-incremented in each constructor. The
     * first view gets index 1, the second gets 2, and so on, which gives each instance its own
     * root id for automation IDs even when several service events are open at once.
     */
    private static int instanceIndex = 0;

    private static final String ID_PREFIX = "serviceEvent";

    private WarningMessagesPanel warningMessagePanel;

    private static final String DETAILS_TAB_NAME = "Details";

    private static final String SERVICE_KIND_DEFAULT = "S";

    /**
     * Suffix for the tab set's automation id. The constructors set the id from this constant and
     * layout() sets it again from the same literal text, so the two spellings have to stay equal
     * for the id to stay stable.
     */
    private static final String SERVICE_TAB_NAME = "ServiceEventTabs";

    // auto fill form variables

    private static final int AUTO_FILL_FORM_WIDTH = 500;

    private static final int AUTO_FILL_LAYOUT_WIDTH = AUTO_FILL_FORM_WIDTH + 5;

    private static final int AUTO_FILL_ROW_HEIGHT = 25;

	private static final int MEMBER_COVERAGE_DROP_DOWN_TOTAL = 700;

    /**
     * Current screen mode, written only by checkAndUpdateEventMode. It can hold CLOSE even when
     * another mode was requested. isReadOnly and isViewMode switch on it, so setViewMode has to
     * run before either of them is called.
     */
    private ViewModeType _viewModeType;

    /**
     * Logged-in user id supplied through setUserId. setProfileToView preselects this value in the
     * event manager selector when both the id and the manager list are present.
     */
    private String userId; // logged in user

    // If ICD version changes on the Service Event then we need to update
    // what ICD version we are pointing to for editing.
    private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

    /**
     * The permission flags below are read by createEventsToolbarImageControlList during layout().
     * Setting them after layout has run does not change which toolbar images exist.
     */
    private boolean userCanEditEvent;

    private boolean userCanReopenEvent;

    private boolean userCanCreateNotes;

    private boolean userCanAddReminders;

    private boolean userCanCreateAppeals;

    /**
     * Set by the constructors. When true, the edit image is left out of the toolbar even if
     * userCanEditEvent is true.
     */
    private boolean isEventReadOnly;

    // By default enable diagnosis/DSM search fields.
    private boolean isServiceDiagnosis2Enabled = true;

    /**
     * The diagnosis and DSM enable flags are cleared by setCustomLabelList when the matching label
     * is marked hidden. The "+" click handlers and setDisableExpandableFormElements read them to
     * decide whether the expand button may reveal another row.
     */
    private boolean isServiceDiagnosis3Enabled = true;

    private boolean isServiceDiagnosis4Enabled = true;

    private boolean isServiceDsm1Enabled = true;

    private boolean isServiceDsm2Enabled = true;

    private boolean isServiceDsm3Enabled = true;

    private boolean isServiceDsm4Enabled = true;

    /**
     * Root panel returned by asWidget and getRootCanvas. Its destroy override tears down the
     * message panels and any lazily created windows, tells the presenter to destroy its side of
     * the view, and only then destroys the panel itself.
     */
    private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel() {
        @Override
        public void destroy() {
            // Each of these widgets can be null when destroy runs, because the windows are created
            // only on demand, so each one is checked before it is destroyed.
            if (errorMessagePanel != null) {
                errorMessagePanel.destroy();
            }
            if (warningMessagePanel != null) {
                warningMessagePanel.destroy();
            }

            if (eventManagerTransferWindow != null) {
                eventManagerTransferWindow.destroy();
            }
            if (closeEventWindow != null) {
                closeEventWindow.destroy();
            }

            // The presenter is notified while the child widgets still exist, before super.destroy
            // removes the panel.
            getPresenter().destroyView();
            super.destroy();
        }
    };

    /**
     * Holds the Details, Line Items and Additional Details tabs added in layout(), plus any appeal
     * and review tabs added later.
     */
    private final TabSet rootTabSet = new TabSetExtendedTabClose();

    private Tab detailsTab;

    /**
     * reviewTab and appealTab stay null until addReviewRequestsTab or addAppealTab builds them.
     * The null check in those methods is what keeps a second call from adding a duplicate tab.
     */
    private Tab reviewTab;

    private Tab appealTab;

    private Tab lineItemTab;

    /**
     * Null until buildLineItemsTab runs inside layout(). Methods that can run earlier, such as
     * initializeUiFieldMap, setProfile and the date changed handlers, check it for null first.
     */
    private LineItemWidget lineItemsCanvas;

    private AppealListGrid appealListGrid;

    private ReviewListGrid reviewRequestsListGrid;

    private VLayout detailsEventMgmtSectionVLayout;

    /**
     * Filled by createEventsToolbarImageControlList during layout(). setViewMode and
     * setReopenAllowed pass it to ToolbarImagesDisplaySettings, so those calls rely on layout
     * having run.
     */
    private EventsToolbarImageControl[] eventsToolbarImageControlList;

    /**
     * Each code group has a single "+" button. Each click reveals the next hidden row of its
     * group, and the button is hidden once no further row is allowed.
     */
    private IButton serviceDsmExpandButton1;

    private IButton serviceDiagnosisExpandButton1;

    /**
     * Row containers for the diagnosis and DSM items. Rows 2 to 4 of each group start hidden, and
     * the click handlers test their Visibility to find the next row to reveal.
     */
    private HLayout serviceDiagnosis1Row;

    private HLayout serviceDiagnosis2Row;

    private HLayout serviceDiagnosis3Row;

    private HLayout serviceDiagnosis4Row;

    private HLayout serviceDsm1Row;

    private HLayout serviceDsm2Row;

    private HLayout serviceDsm3Row;

    private HLayout serviceDsm4Row;

    // storage for user defined field
    private final VLayout udfLayout = new VLayout();

    // flag to indicate we initialized UDF tab
    private boolean udfTabInitialized = false;

    // Flag to indicate that we loaded enabled UDF(s)
    private boolean udfDataLoaded = false;

    // for all forms in the Event Summary section
    private ValuesManager valueManager = new ValuesManager();

    /**
     * Sits above the tab set. setErrorMessages replaces its content, and addErrorMessage appends a
     * single message.
     */
    private ErrorMessagesPanel errorMessagePanel;

    /**
     * SectionStack on the Details tab. Sections appear in the order the configureDetails methods
     * add them in buildDetailsTab.
     */
    private final SectionStack serviceStack = new SectionStack();

    /**
     * Created on first use by getCloseEventWindow, which the close-window methods and
     * initializeUiFieldMap call.
     */
    private CloseEventWindow closeEventWindow = null;

    private final DynamicForm eventManagementForm = new DynamicForm();

    // part of the event summary, shown at top of screen
    private final DynamicForm createCloseForm = new DynamicForm();

    /**
     * The section title is an inline icon image followed by text passed through the terminology
     * helper, so the visible wording can differ from the literal shown here.
     */
    private final SectionStackSection eventManagementSection = new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png")
            + TerminologyHelper.adjustForTerminology(" Event Management"));

    private ComboBoxItem eventManagerNameItem;

    private ComboBoxItem eventManagerStatusItem;

    private EventManagementCaseSelectItem eventManagerCaseItem;

    private StaticTextItem createdByItem;

    private StaticTextItem closeDateItem;

    private StaticTextItem closeReasonItem;

    /**
     * Close reason code stored by setCloseReasonCode and returned by getCloseReason. It is kept
     * apart from closeReasonItem, which holds only the text shown on screen.
     */
    private String closeReasonCode;

    /**
     * Holds the left column of authorization forms and, after a spacer, the status form on the
     * right.
     */
    private final HLayout authorizationHLayout = new HLayout();

    private final SectionStackSection authorizationSection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png")
            + TerminologyHelper.adjustForTerminology(" Authorization"));

    private ComboBoxItem serviceInformationStatusItem;

    private ComboBoxItem serviceInformationStatusReasonItem;

    /**
     * Holds the recorded date as a MM/dd/yyyy string. setRecordedDate formats a Date into that
     * string, and getRecordedDate parses it back.
     */
    private StaticTextItem recordedDateItem;

    /**
     * createFields creates this item, and configureDetailsAuthorizationSection later assigns a
     * fresh item that is prefilled with the current date.
     */
    private RelativeDateItem serviceRequestDate;

    private TimeItem serviceRequestTime;

    private ComboBoxItem communicationTypeItem;

    private RelativeDateItem decisionDateItem;

    private TimeItem decisionTime;

    private RelativeDateItem decisionSentDateItem;

    private ComboBoxItem authorizedBy;

    /**
     * Its options come from the data source given to setMemberCoverageOptionDataSource.
     * getSelectedMemberCoverage converts the selected record into a lookup id.
     */
    private EventMemberCoverageSelectItem memberCoverageItem;

    private TextItem authorizationNumberItem;

    private StaticTextItem priorAuthorizationNumberItem;

    // this is where member coverage is saved when view is loaded even when it
    // is not editable
    private MemberCoverageLookupIdDTO savedMemberCoverageId;

    /**
     * applyTerminology is inherited and adjusts the word "Service" in the same way the other
     * section titles are adjusted.
     */
    private final SectionStackSection serviceSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png")
            + applyTerminology("Service"));

    private final DynamicForm serviceForm1 = new DynamicForm();

    private final DynamicForm serviceForm2 = new DynamicForm();

    private final DynamicForm serviceForm3 = new DynamicForm();

    private RelativeDateItem serviceStartDate;

    private RelativeDateItem serviceEndDate;

    /**
     * Options are loaded through setRelatedAdmissionItemValues, which sorts the map before handing
     * it to the item.
     */
    private SelectItem relatedAdmissionItem;

    private ComboBoxItem benefitLevelItem;

    // User defined field data capture
    private ComboBoxItem userServiceSelect1;

    private ComboBoxItem userServiceSelect2;

    private ComboBoxItem userServiceSelect3;

    /**
     * Each note panel is created with a 50-character limit, and validate() checks each one
     * separately.
     */
    private TextAreaWithCounterPanel userServiceNote1;
    private TextAreaWithCounterPanel userServiceNote2;
    private TextAreaWithCounterPanel userServiceNote3;

    private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
            + " Provider and Facility");

    private final DynamicForm providersForm2 = new DynamicForm();

    private final DynamicForm facilityForm = new DynamicForm();

    private final DynamicForm pcpAndUserCombosForm = new DynamicForm();

    /**
     * The provider and facility pickers are composite forms that carry their own selectors and
     * out-of-network reason selectors. Both are registered in formList, so validate() includes
     * them.
     */
    private ProviderSelectForm referToProviderForm;

    private FacilitySelectForm referToFacilityForm;

    private StaticTextItem memberPcp;

    /**
     * These hidden items carry Boolean in-plan and in-risk-group values through the setIs...Flag
     * methods. The getters cast the stored value back to Boolean and can return null when nothing
     * has been set.
     */
    private HiddenItem facilityInPlanFlag;

    private HiddenItem providerInPlanFlag;

    private HiddenItem facilityInRiskGroupFlag;

    private HiddenItem providerInRiskGroupFlag;

    /**
     * updateDiagnosisSectionTitle rebuilds this title when an ICD code version is set or
     * evaluated.
     */
    private final SectionStackSection diagnosisSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
            + " Diagnosis and DSM IV Codes");

    /**
     * DSM items draw their options from the presenter's DSM data source in
     * configureDetailsDiagnosisSection.
     */
    private DsmSelectItem serviceDsm1;

    private DsmSelectItem serviceDsm2;

    private DsmSelectItem serviceDsm3;

    private DsmSelectItem serviceDsm4;

    /**
     * The diagnosis items are given to icdVersionTracker in createFields, and the tracker is also
     * linked to the line item widget.
     */
    private CodeDescSelectItem serviceDiagnosis1;

    private CodeDescSelectItem serviceDiagnosis2;

    private CodeDescSelectItem serviceDiagnosis3;

    private CodeDescSelectItem serviceDiagnosis4;

    /**
     * Each diagnosis and DSM item gets its own one-column form, so a whole row can be hidden and
     * shown independently of the others.
     */
    private final DynamicForm diagnosisServiceForm1 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm2 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm3 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm4 = new DynamicForm();

    private final DynamicForm dsmServiceForm1 = new DynamicForm();
    private final DynamicForm dsmServiceForm2 = new DynamicForm();
    private final DynamicForm dsmServiceForm3 = new DynamicForm();
    private final DynamicForm dsmServiceForm4 = new DynamicForm();

    private final SectionStackSection commentSection = new SectionStackSection(Canvas.imgHTML("commentBalloon.png")
            + "Comments");

    /**
     * Comment panel with a 254-character counter, disabled and enabled together with the other
     * forms.
     */
    private TextAreaWithCounterPanel serviceComments;

    // Holds the service kind value of the event
    private HiddenItem serviceKind;

    private final DynamicForm mainForm = new DynamicForm();

    private final DynamicForm statusForm = new DynamicForm();

    /**
     * The authorization forms below are laid out by configureDetailsAuthorizationSection and
     * exposed through getters for the presenter.
     */
    private final DynamicForm authorizationForm = new DynamicForm();

    private final DynamicForm decisionForm = new DynamicForm();

    private final DynamicForm memberCoverageForm = new DynamicForm();

    private final DynamicForm authorizationNumbersForm = new DynamicForm();

    private final DynamicForm authorizationRightForm = new DynamicForm();

    /**
     * Non-null only between showEventManagerTransferWindow and the save or cancel path, both of
     * which destroy the window and reset this field to null.
     */
    private ManagerTransferWindow eventManagerTransferWindow;

    /**
     * Transfer state: the reminder flag and subject are copied from the transfer window just
     * before saving, and the original manager id is restored on cancel.
     */
    private boolean transferReminders = false;

    private Integer originalEventManagerId = null;

    private String originalEventManagerName = null;

    private Integer newEventManagerId = null;

    private String newEventManagerName = null;

    private String reminderSubject = null;

    /**
     * Forms whose validation feeds validate(). addForm refuses duplicates, so each form is
     * validated once.
     */
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

    /**
     * Out-of-network reason list stored by setOutOfNetworkReasonList and by setProfile, and
     * returned by getOutOfNetworkReasonList.
     */
    private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

    /**
     * Builds the view without a profile or event model.
     *
     * 		- isEventReadOnly: is true when the event is shown read-only.
     *
     */
    public ServiceEventViewImpl(boolean isEventReadOnly) {
        // Pre-incrementing the shared counter gives this instance a unique index before any
        // automation id is built from it.
        super(++instanceIndex); // generate a unique root id

        // Stored so that createEventsToolbarImageControlList can decide later whether to offer the
        // edit image.
        this.isEventReadOnly = isEventReadOnly;
        // With a null profile and model, no selector gets special values, the status reason
        // selector gets the variant with no data source, and both picker forms get null
        // out-of-network reasons.
        createFields(null, null);
        // Registers the controls in the inherited field map right away. The map's initialized
        // guard turns later calls into no-ops, which is why layout() adds the line item fields
        // separately.
        initializeUiFieldMap();
        // Runs after the field map exists, so terminology adjustments reach every registered
        // control.
        applyTerminologyToAllFields();

        // The tab set id uses this instance's index, so automation ids stay distinct across open
        // views.
        rootTabSet.setID(getAutomationID(SERVICE_TAB_NAME));
    }

    /**
     * Builds the view from a profile and event model.
     *
     *		- isReadOnly: is true when we are building currently readonly
     *					  Service Event.
     *		- profile: profile used to build the fields.
     *		- serviceEventModel: Details of current Service Event.
     *
     */
    public ServiceEventViewImpl(boolean isReadOnly, ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        super(++instanceIndex); // generate a unique root id

        this.isEventReadOnly = isReadOnly;
        // The profile and model supply the special values for each selector and the out-of-network
        // reasons for the pickers. The option lists themselves are read later from the presenter's
        // profile.
        createFields(profile, serviceEventModel);
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        rootTabSet.setID(getAutomationID(SERVICE_TAB_NAME));
    }
	
	/**
	 * Creates every form item this view owns, before any layout exists. Items marked
	 * setShouldSaveValue(false) are left out of SmartGWT's saved form values, so the presenter
	 * reads them through this view's getters instead. The profile and model only seed special
	 * values and out-of-network reasons.
	 */
	private void createFields(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel)
	{

		// The error and warning panels each get two automation ids built from this view's index.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.ERROR_MESSAGE_PANEL),getAutomationID(ControlType.ERROR));
		warningMessagePanel = new WarningMessagesPanel(getAutomationID("serviceEventWarningPanel"),getAutomationID("serviceEventWarning"));
		
		// The selector builders run here so that the profile and model special values are in place
		// before the forms are assembled.
		eventManagerNameItem = buildEventManagerSelector(profile, serviceEventModel);
		eventManagerStatusItem = buildEventManagerStatusSelector(profile, serviceEventModel);
		eventManagerCaseItem = new EventManagementCaseSelectItem(getAutomationID(ControlType.EVENT_MANAGEMENT_CASE),"Case");
		
		createdByItem = new StaticTextItem(getAutomationID(ControlType.CREATED_BY), "Created By");
		// Display-only item: it is not saved, and it is disabled so the user cannot type into it.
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
		
		
		// This request date item is replaced in configureDetailsAuthorizationSection by a new one
		// that carries today's date.
		serviceRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.SERVICE_REQUEST_DATE)).setTitle("Request Date").build();
		serviceRequestDate.setShouldSaveValue(false);
		
		serviceRequestTime = new TimeItem(getAutomationID(ControlType.SERVICE_REQUEST_TIME), "Time");
		serviceRequestTime.setShouldSaveValue(false);
		
		communicationTypeItem = buildCommunicationTypeSelector(profile, serviceEventModel);
		
		// The decision date builder rejects future dates and starts with an empty value instead of
		// a default date.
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

		// Maximum character count passed to each of the three user service note counters.
		int noteLength = 50;
		
		userServiceNote1 = new TextAreaWithCounterPanel(getAutomationID(ControlType.USER_SERVICE_NOTE1), "User Services Note 1", noteLength);
		userServiceNote2 = new TextAreaWithCounterPanel(getAutomationID(ControlType.USER_SERVICE_NOTE2), "User Services Note 2", noteLength);
		userServiceNote3 = new TextAreaWithCounterPanel(getAutomationID(ControlType.USER_SERVICE_NOTE3), "User Services Note 3", noteLength);

		
		// Four cases pick which of the model's out-of-network reason and the profile's reason list
		// to pass, and a null side passes null. For example, a new event with a profile gets
		// (null, profile list), and an existing event without a profile gets (model reason, null).
		if ((serviceEventModel == null) && (profile == null)){
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility", null,null);
		} else if ((serviceEventModel != null) && (profile == null)) {
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility", serviceEventModel.getOutOfNetworkReason(),null);
		}else if ((serviceEventModel == null) && (profile != null)) {
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility",null,profile.getOutOfNewtorkReasonList());
		} else {
			referToFacilityForm = new FacilitySelectForm(getAutomationID(ControlType.REFERRING_FACILITY), "Facility", serviceEventModel.getOutOfNetworkReason(),profile.getOutOfNewtorkReasonList());
		}
		
		// Both facility selectors are kept out of saved form values. The out-of-network reason
		// selector starts hidden on this form.
		referToFacilityForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
		referToFacilityForm.getFacilitySelector().setShouldSaveValue(false);
		referToFacilityForm.hideOutOfNetworkReasonSelector();
		// Gives the picker a reference back to this view.
		referToFacilityForm.setView(this);
		// Registered so that validate() includes the facility form's own validation.
		addForm(referToFacilityForm);
		

		// Same four-way choice as for the facility form, applied to the provider picker.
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
		// Gives the provider picker a reference back to this view, then registers it for
		// validation.
		referToProviderForm.setView(this);
		addForm(referToProviderForm);


		
		
		memberPcp = new StaticTextItem(getAutomationID(ControlType.MEMBER_PCP), "PCP");
		memberPcp.setShouldSaveValue(false);
		memberPcp.setDisabled(true);
		
		// Hidden in-plan and in-risk-group flags. None of them sets setShouldSaveValue(false),
		// unlike most items in this method.
		facilityInPlanFlag=new HiddenItem(getAutomationID(ControlType.FACILITY_IN_PLAN_FLAG));

		providerInPlanFlag=new HiddenItem(getAutomationID(ControlType.PROVIDER_IN_PLAN_FLAG));

		facilityInRiskGroupFlag=new HiddenItem(getAutomationID(ControlType.FACILITY_IN_RISK_GROUP_FLAG));

		providerInRiskGroupFlag=new HiddenItem(getAutomationID(ControlType.PROVIDER_IN_RISK_GROUP_FLAG));


		// DSM items are built with a null third argument, while the diagnosis items below receive
		// this view.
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
	
	
		// Primary comment panel, limited to 254 characters by its counter.
		serviceComments = new TextAreaWithCounterPanel(getAutomationID(ControlType.SERVICE_PRIMARY_COMMENTS), "Service Comments", 254);
		
		
		serviceKind = new HiddenItem(getAutomationID(ControlType.SERVICE_KIND));
		serviceKind.setShouldSaveValue(false);
		// Default service kind, held until setServiceKind stores the event's own value.
		serviceKind.setDefaultValue("S");
		
		// The tracker receives the four diagnosis items now. buildLineItemsTab later adds the line
		// item widget to it.
		icdVersionTracker.setSelectItems(serviceDiagnosis1, serviceDiagnosis2, serviceDiagnosis3, serviceDiagnosis4);
	}
	
	
	
	/**
	 * Creates the events toolbar image control list.
	 */
	private void createEventsToolbarImageControlList() {
		// Builds the toolbar images in display order: save, reopen, edit, add review request,
		// reminder, note, appeal, history. Save, review request and history are added in every
		// case, and the others depend on permission flags. For example, a user who can edit but is
		// viewing a read-only event gets no edit image.
		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();
		
		Img saveImage = new Img("amenu_save.png",BUTTON_SAVE_W,BUTTON_HEIGHT);
		// The save handler takes the concrete presenter type, so the presenter has to be a
		// ServiceEventPresenterImpl or this cast fails.
		saveImage.addClickHandler(new ServiceEventSaveButtonClickHandler(this, (ServiceEventPresenterImpl) presenter));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE,saveImage));
		

		// Reopen is offered only when the reopen permission was set before layout().
		if (userCanReopenEvent){
			Img reopenImage = new Img("amenu_reopen.png",MEMBER_BUTTON_REOPEN_W,MEMBER_BUTTON_HEIGHT);
			reopenImage.addClickHandler(new AuthorizationReopenButtonClickHandler(this, presenter, presenter.getMemberId(), presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN,reopenImage));
		}
		
		// Edit needs both the permission and a view that was not built read-only.
		if (userCanEditEvent && !isEventReadOnly){
			Img editImage = new Img("amenu_edit.png",BUTTON_EDIT_W,BUTTON_HEIGHT);
			editImage.addClickHandler(new ServiceEventEditButtonClickHandler(this, presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT,editImage));
		}
		
		Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
		// A review request made from here is tied to this event's sequence number and has the
		// authorization review type.
		requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW, presenter.getEventSeq()));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));
		
		if (userCanAddReminders){
			Img reminderImage = new Img("amenu_reminder.png",MEMBER_BUTTON_REMINDER_W,MEMBER_BUTTON_HEIGHT);
			reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER,reminderImage));
		}
		
		if (userCanCreateNotes){
			Img noteImage = new Img("amenu_note.png",MEMBER_BUTTON_NOTE_W,MEMBER_BUTTON_HEIGHT);
			noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE,noteImage));
		}

		if (userCanCreateAppeals){
			Img appealImage = new Img("amenu_appeal.png",MEMBER_BUTTON_APPEAL_W, MEMBER_BUTTON_HEIGHT);
			appealImage.addClickHandler(new ServiceEventAppealButtonClickHandler(this, (ServiceEventPresenterImpl) presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL,appealImage));
		}
		
		Img historyImage = new Img("amenu_history.png",MEMBER_BUTTON_HISTORY_W,MEMBER_BUTTON_HEIGHT);
		historyImage.addClickHandler(new EventHistoryClickHandler(this, presenter));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY,historyImage));
		
		// Turns the list into a fixed array, kept in insertion order, for
		// initTabSetAndIconControls and the display settings helpers.
		eventsToolbarImageControlList = eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}
	
	
	/**
	 * Converts a ControlType to its id text and builds the per-instance automation id from it.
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
		// The toolbar is built first, because initTabSetAndIconControls reads the array it fills.
		createEventsToolbarImageControlList();
		
		initTabSetAndIconControls("serviceEvent", rootTabSet, eventsToolbarImageControlList);
		
		basePanel.setHeight100();
		basePanel.setWidth100();
		
		// Sets the same tab set id that the constructor already applied.
		rootTabSet.setID(getAutomationID("ServiceEventTabs"));
		// The tab order is fixed here: Details, Line Items, Additional Details. Appeal and review
		// tabs are appended after these when they are requested.
		rootTabSet.addTab(buildDetailsTab());
		rootTabSet.addTab(buildLineItemsTab());
		rootTabSet.addTab(buildUserDefineFieldsTab());
		
		
		// The error and warning panels are added before the tab set, so they sit above the tabs in basePanel.
		basePanel.addMember(errorMessagePanel);
		// The warning panel sits between the error panel and the tab set.
		basePanel.addMember(warningMessagePanel);
		basePanel.addMember(rootTabSet);
		
		
		// The map was already filled by the constructor, so this call does nothing. The next line
		// adds the line item fields, which did not exist when the map was first filled.
		initializeUiFieldMap();
		lineItemsCanvas.addLineItemFieldsToUIMap();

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
		
		// Special values are built only when both the profile and an existing event are available.
		// A new event passes null.
		if(profile!= null && serviceEventModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(), serviceEventModel.getEventMgmtStatus());
		}
		
		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.EVENT_MANAGEMENT_STATUS)).setTitle("Event Management Status").allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {

			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

				// Options are read from the presenter's profile at fetch time, not from the
				// profile argument, so the presenter needs a profile before the pick list opens.
				for (EventManagementStatusLookupDTO lookup : ServiceEventViewImpl.this.getPresenter().getProfile().getEventManagementStatusList()) {
					options.add(buildOption((String) lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}

				return options;
			}
		}).build();
	}

    private ComboBoxItem buildEventManagerSelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        // Special values also need a non-null manager id, because that id is turned into a string.
        if ((profile != null) && (serviceEventModel != null) && (serviceEventModel.getEventManagerCcmsId() != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(),
                    serviceEventModel.getEventManagerCcmsId().toString());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.EVENT_MANAGER_NAME))
                .setTitle("Event Manager Name").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList()) {
                            // Manager lookup ids are cast to Integer and stored as strings, so the
                            // values held by the item are numeric strings.
                            options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Communication type selector that follows the same pattern: special values come from the
     * event's current type, and options come from the presenter's profile with String ids.
     */
    private ComboBoxItem buildCommunicationTypeSelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getCommunicationTypeList(),
                    serviceEventModel.getCommunicationType());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.COMMUNICATION_TYPE))
                .setTitle("Communication Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (CommunicationTypeLookupDTO lookup : getPresenter().getProfile().getCommunicationTypeList()) {
                            options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Uses the event manager list for its options, so the choices match the manager name selector.
     * Its special values come from the event's authorized-by value.
     */
    private ComboBoxItem buildAuthorizedBySelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(),
                    serviceEventModel.getAuthorizedBy());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.DECISION_MADE_BY))
                .setTitle("Authorized By").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList()) {
                            options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Benefit level selector: String ids, special values from the event's benefit level.
     */
    private ComboBoxItem buildBenefitLevelSelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBenefitLevelList(),
                    serviceEventModel.getBenefitLevel());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.BENEFIT_LEVEL)).setTitle("Benefit Level")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (BenefitLevelLookupDTO lookup : getPresenter().getProfile().getBenefitLevelList()) {
                            options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * User service selectors 1 to 3 differ only in their id, title and which profile list they
     * read.
     */
    private ComboBoxItem buildUserServices1Selector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getUserService1List(),
                    serviceEventModel.getUserService1());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.USER_SERVICE_1)).setTitle("User Services 1")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (UserServiceLookupDTO lookup : getPresenter().getProfile().getUserService1List()) {
                            options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserServices2Selector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getUserService2List(),
                    serviceEventModel.getUserService2());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.USER_SERVICE_2)).setTitle("User Services 2")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (UserServiceLookupDTO lookup : getPresenter().getProfile().getUserService2List()) {
                            options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserServices3Selector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null)) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getUserService3List(),
                    serviceEventModel.getUserService3());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.USER_SERVICE_3)).setTitle("User Services 3")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (UserServiceLookupDTO lookup : getPresenter().getProfile().getUserService3List()) {
                            options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * The event status lookup id is composite. Only its status code is used as the option value,
     * and special values come from a status-specific helper.
     */
    private ComboBoxItem buildEventStatusSelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if ((profile != null) && (serviceEventModel != null) && (serviceEventModel.getEventStatusLookupId() != null)) {
            specialValues = FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                    serviceEventModel.getEventStatusLookupId().getEventStatus());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.SERVICE_INFORMATION_STATUS)).setTitle("Status")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList()) {
                            options.add(buildOption(((EventStatusLookupIdDTO) lookup.getId()).getEventStatus(),
                                    lookup.getDescription(), lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * With a known event status, the reason options are filtered to that status through
     * EventHelper. The filter uses the status stored on the model when the view was built, not the
     * value currently selected.
     */
    private ComboBoxItem buildEventStatusReasonSelector(ServiceEventProfileDTO profile, final ServiceEventDTO serviceEventModel) {
        if ((serviceEventModel != null) && (serviceEventModel.getEventStatusLookupId() != null)
                && (serviceEventModel.getEventStatusLookupId().getEventStatus() != null)) {
            // turnOffDefaultSorting keeps the reasons in the order the helper returns them. This
            // variant does not call allowEmptySelect.
            return new ComboBoxItemBuilder()
                    .setId(getAutomationID(ControlType.SERVICE_INFORMATION_STATUS_REASON)).setTitle("Status Reason")
                    .turnOffDefaultSorting().setDataSource(new OptionsDataSource() {
                        @Override
                        protected ArrayList<ListGridRecord> getOptions() {
                            ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                            for (Iterator iterator = EventHelper.getMatchingStatusReasonArrayList(
                                    serviceEventModel.getEventStatusLookupId().getEventStatus(), getPresenter().getProfile()
                                            .getEventStatusReasonList(), false).iterator(); iterator.hasNext();) {
                                LookupBaseDTO lookup = (LookupBaseDTO) iterator.next();
                                options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                        lookup.getActiveCode()));
                            }
                            return options;
                        }
                    }).build();
        } else {
            // Without a status there is no data source, so the selector starts with no options.
            return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.SERVICE_INFORMATION_STATUS_REASON))
                    .setTitle("Status Reason").turnOffDefaultSorting().allowEmptySelect().build();
        }
    }

    /**
     * Builds the Line Items tab from the presenter's member id, event sequence and the model's
     * start and end date strings. The tab is built inside layout(), so the presenter and its model
     * have to exist by then.
     */
    private Tab buildLineItemsTab() {
        lineItemTab = new Tab("Line Items");
        lineItemsCanvas = new LineItemWidget();

        lineItemsCanvas.setParentEventScreenType(ScreenType.SERVICE_EVENT);
        lineItemsCanvas.setParentTitle(EventType.SERVICE.getDescription());
        lineItemsCanvas.setParentMemberId(presenter.getMemberId());
        lineItemsCanvas.setParentEventSeq(presenter.getEventSeq());

        // Dates are parsed from the model's string forms. An end date of null or blank depends on
        // how CalendarUtil handles it.
        Date startDate = CalendarUtil.getDateFromDateString(presenter.getModel().getStartDateAsString());
        lineItemsCanvas.setParentStartDate(startDate);
        Date endDate = CalendarUtil.getDateFromDateString(presenter.getModel().getEndDateAsString());
        lineItemsCanvas.setParentEndDate(endDate);

        // Linking the tracker in both directions, here and on the next lines, lets ICD version
        // changes reach the line items as well.
        lineItemsCanvas.setIcdVersionTracker(icdVersionTracker);

        lineItemsCanvas.setServiceView(this);

        // initialize runs only after every parent value above has been set.
        lineItemsCanvas.initialize();

        lineItemTab.setPane(lineItemsCanvas);
        icdVersionTracker.setLineItemWidget(lineItemsCanvas);

        return lineItemTab;
    }

    /**
     * Assembles the Details tab. The order of the configure calls below sets the order of the
     * sections.
     */
    private Tab buildDetailsTab() {
        detailsTab = new Tab("Details");

        serviceStack.setID(getAutomationID("serviceEventDetailsTab"));
        // MULTIPLE lets several sections stay expanded at the same time instead of one replacing
        // another.
        serviceStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        serviceStack.setWidth100();
        serviceStack.setHeight(100);
        serviceStack.setOverflow(Overflow.VISIBLE);

        // Each configure method adds exactly one section to serviceStack.
        configureDetailsEventManagementSection();
        configureDetailsAuthorizationSection();
        configureDetailsServiceSection();
        configureDetailsProviderAndFacilitySection();
        configureDetailsDiagnosisSection();
        configureDetailsCommentsSection();

        serviceStack.setMargin(10);
        detailsTab.setPane(serviceStack);

        return detailsTab;
    }

    /**
     * Builds the event management section: a row with manager, status and case, and a row with
     * created-by, close reason and close date. The second row starts hidden until setCreatedBy,
     * setCloseReason or setCloseDate shows its items.
     */
    private void configureDetailsEventManagementSection() {
        detailsEventMgmtSectionVLayout = new VLayout();
        detailsEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
        eventManagementSection.setExpanded(true);
        eventManagementSection.setCanCollapse(true);
        eventManagementSection.setID(getAutomationID("serviceEventEventManagementSection"));

        // One 10px spacer instance is placed in two slots of each form.
        SpacerItem si = new SpacerItem();
        si.setWidth(10);

        configureAndAddForm(eventManagementForm, "serviceEventManagementForm");
        // Five columns: manager 200, spacer 10, status 150, then two flexible columns for the case
        // item.
        eventManagementForm.setColWidths("200", "10", "150", "*", "*");
        eventManagementForm.setNumCols(5);
        eventManagementForm.setWidth(750);
        eventManagementForm.setAutoFocus(true);
        eventManagerNameItem.setWidth(200);
        eventManagerStatusItem.setWidth(180);
        UIFormatter.configureSelectItem(eventManagerCaseItem);
        eventManagerCaseItem.setWidth(300);
        eventManagerCaseItem.setEndRow(true);
        // Case options come from the presenter's cases data source, so the presenter has to be set
        // before layout.
        eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());
        eventManagementForm.setItems(eventManagerNameItem, si, eventManagerStatusItem, si, eventManagerCaseItem);

        configureAndAddForm(createCloseForm, "serviceEventCreateCloseForm");
        createCloseForm.setColWidths("150", "10", "150", "10", "150");
        createCloseForm.setNumCols(5);
        createCloseForm.setWidth(750);
        createCloseForm.setAutoFocus(true);
        createdByItem.setWidth(200);
        // Hidden until setCreatedBy gives it a value.
        createdByItem.setVisible(false);
        closeDateItem.setWidth(100);
        closeDateItem.setVisible(false);
        closeReasonItem.setWidth(230);
        closeReasonItem.setVisible(false);
        createCloseForm.setItems(createdByItem, si, closeReasonItem, si, closeDateItem);

        detailsEventMgmtSectionVLayout.setMembers(eventManagementForm, createCloseForm);
        eventManagementSection.addItem(detailsEventMgmtSectionVLayout);

        serviceStack.addSection(eventManagementSection);
    }

	/**
	 * Builds the authorization section. The left column holds request, decision, member coverage
	 * and authorization number forms, and the right column holds a status form.
	 */
	private void configureDetailsAuthorizationSection() {

		final int margin = 5;

		// Replaces the request date and time items created in createFields and prefills them with
		// the current date and time.
		serviceRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ControlType.SERVICE_REQUEST_DATE)).setTitle("Request Date").build();
		serviceRequestTime = new TimeItem(getAutomationID(ControlType.SERVICE_REQUEST_TIME),"Time");

		serviceRequestDate.setShouldSaveValue(false);
		serviceRequestTime.setShouldSaveValue(false);

		// Both strings are formatted from the client clock when the section is built.
		String requestTime = CalendarUtil.convertDateTohhmmaString(new Date());
		String requestDate = CalendarUtil.convertDateToMMddyyyyString(new Date());

		serviceRequestDate.setValue(requestDate);
		serviceRequestTime.setValue(requestTime);

		configureAndAddForm(authorizationForm, "serviceEventAuthorizationForm");
		// Eight columns, the last set to 100%, so it absorbs the width left over after the fixed
		// items.
		authorizationForm.setNumCols(8);
		authorizationForm.setColWidths("*", "*", "*", "*", "*", "*", "*", "100%");



		UIFormatter.configureTimeItem(serviceRequestTime);
		authorizationForm.setFields(serviceRequestDate, serviceRequestTime, createSpacerItem(20, 10),
				communicationTypeItem);

		configureAndAddForm(decisionForm, "serviceEventDecisionForm");

		UIFormatter.configureTimeItem(decisionTime);
		authorizedBy.setWidth(200);
		decisionForm.setNumCols(7);
		// Seven columns with the last stretching, the same pattern as the request row.
		decisionForm.setColWidths("*", "*", "*", "*", "*", "*", "100%");

		decisionForm.setFields(decisionDateItem, decisionTime, createSpacerItem(20, 10), decisionSentDateItem, createSpacerItem(20, 10),
				authorizedBy);

		recordedDateItem.setWidth(68);
		recordedDateItem.setAlign(Alignment.RIGHT);
		// The padding attribute is stored on the item as a plain attribute.
		recordedDateItem.setAttribute("padding-bottom", "20px");

		configureAndAddForm(memberCoverageForm, "serviceEventMemberCoverageForm");
		// Uses the 700px width constant for the coverage drop-down.
		memberCoverageItem.setWidth(MEMBER_COVERAGE_DROP_DOWN_TOTAL);
		UIFormatter.configureSelectItem(memberCoverageItem);

		memberCoverageForm.setAutoHeight();
		memberCoverageForm.setWidth100();
		memberCoverageForm.setMargin(margin);

		// Two columns: a 2px spacer and the coverage item taking the rest.
		memberCoverageForm.setColWidths("2", "100%");
		memberCoverageForm.setNumCols(2);
		memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
		memberCoverageForm.setTitleSuffix(null);

		SpacerItem space = new SpacerItem();
		space.setWidth(2);

		memberCoverageForm.setFields(space, memberCoverageItem);

		configureAndAddForm(authorizationNumbersForm, "serviceEventAuthorizationNumbersForm");
		authorizationNumbersForm.setColWidths("150", "150");
		authorizationNumbersForm.setWidth(350);

		authorizationNumbersForm.setNumCols(2);
		authorizationNumbersForm.setBorder("1px solid #dbdfe5");
		authorizationNumbersForm.setCellPadding(10);
		UIFormatter.configureTextItem(authorizationNumberItem);
		// The authorization number starts disabled, and the presenter fills it through
		// setAuthorizationNumberItem.
		authorizationNumberItem.setDisabled(true);

		priorAuthorizationNumberItem.setEndRow(true);

		authorizationNumbersForm.setFields(authorizationNumberItem, priorAuthorizationNumberItem);

		serviceInformationStatusReasonItem.setWidth(200);
		// Sets the reason pick list properties from a plain ListGrid.
		serviceInformationStatusReasonItem.setPickListProperties(new ListGrid());

		serviceInformationStatusItem.setWidth(200);
		configureAndAddForm(authorizationRightForm, "serviceEventAuthorizationRightForm");
		authorizationRightForm.setNumCols(3);

		// In this three-column form, each of these items spans two columns.
		serviceInformationStatusItem.setColSpan(2);
		serviceInformationStatusReasonItem.setColSpan(2);
		recordedDateItem.setColSpan(2);
		SpacerItem spacerItem = createSpacerItem(50, 5);

		authorizationRightForm.setStyleName("prenatalStatusInfoForm");

		authorizationRightForm.setFields(serviceInformationStatusItem, serviceInformationStatusReasonItem, recordedDateItem,
				spacerItem);

		// The left column stacks the request, decision, coverage and number forms from top to
		// bottom.
		VLayout authorizationSubLayout = new VLayout();
		authorizationSubLayout.addMember(authorizationForm);
		authorizationSubLayout.addMember(decisionForm);
		authorizationSubLayout.addMember(memberCoverageForm);
		authorizationSubLayout.addMember(authorizationNumbersForm);

		authorizationHLayout.addMember(authorizationSubLayout);

		Label spacer = new Label();
		spacer.setWidth(20);

		authorizationHLayout.addMember(spacer);
		// The right column is the status form, after a 20px label spacer.
		authorizationHLayout.addMember(authorizationRightForm);

		authorizationSection.setExpanded(true);
		authorizationSection.setCanCollapse(true);
		authorizationSection.setID(getAutomationID("serviceEventAuthorizationSection"));

		authorizationSection.addItem(authorizationHLayout);
		serviceStack.addSection(authorizationSection);

	}


	/**
	 * Builds the service section: start and end dates, related admission with benefit level, three
	 * user service selectors, and three note panels side by side.
	 */
	private void configureDetailsServiceSection() {

		SpacerItem si = new SpacerItem();
		si.setWidth(10);

		serviceSection.setExpanded(true);
		serviceSection.setCanCollapse(true);
		serviceSection.setID(getAutomationID("serviceEventDetailsSection"));

		configureAndAddForm(serviceForm1, "serviceEventServiceForm1");

		serviceForm1.setNumCols(4);
		// Start date 120, spacer 10, end date 120, then a flexible column.
		serviceForm1.setColWidths("120","10","120","*");
		serviceForm1.setFields(serviceStartDate,si,serviceEndDate);

		UIFormatter.configureSelectItem(relatedAdmissionItem);
		relatedAdmissionItem.setWidth(500);

		configureAndAddForm(serviceForm2, "serviceEventServiceForm2");
		serviceForm2.setNumCols(4);
		// Related admission 500, spacer 10, benefit level 150.
		serviceForm2.setColWidths("500","10","150","*");
		serviceForm2.setFields(relatedAdmissionItem,si,benefitLevelItem);



		userServiceSelect1.setWidth(300);
		userServiceSelect2.setWidth(300);
		userServiceSelect3.setWidth(300);

		configureAndAddForm(serviceForm3, "serviceEventServiceForm3");
		serviceForm3.setNumCols(5);
		// Three 300px selectors with 10px gaps between them.
		serviceForm3.setColWidths("300","10","300","10","*");
		serviceForm3.setFields(userServiceSelect1,si,userServiceSelect2,si,userServiceSelect3);

		userServiceNote1.setHeight(32);
		userServiceNote1.setMargin(10);
		userServiceNote1.setWidth(300);

		userServiceNote2.setHeight(32);
		userServiceNote2.setMargin(10);
		userServiceNote2.setWidth(300);
		userServiceNote3.setHeight(32);
		userServiceNote3.setMargin(10);
		userServiceNote3.setWidth(300);

		HLayout userServiceNotesLayout = new HLayout();

		userServiceNotesLayout.setAlign(Alignment.LEFT);

		// The note panels sit outside any DynamicForm, so formList does not validate them.
		// validate() calls them by name instead.
		userServiceNotesLayout.setMembers(userServiceNote1,userServiceNote2,userServiceNote3);

		serviceSection.addItem(serviceForm1);
		serviceSection.addItem(serviceForm2);
		serviceSection.addItem(serviceForm3);

		serviceSection.addItem(userServiceNotesLayout);

		serviceStack.addSection(serviceSection);

	}



	/**
	 * Builds the provider and facility section. Both pickers get the presenter's suggestion data
	 * sources, the member id, and the client code from the member tab presenter's model.
	 */
	private void configureDetailsProviderAndFacilitySection() {

		SpacerItem si = new SpacerItem();

			si.setWidth(10);

			String memberID = getPresenter().getMemberId();
			providersSection.setExpanded(true);
			providersSection.setCanCollapse(true);
			providersSection.setID(getAutomationID("serviceEventProvidersSection"));

			// The pickers search with these suggestion sources, scoped to the member and client
			// code set on the following lines.
			referToProviderForm.setDataSource(getPresenter().getProviderSuggestionDS());
			referToProviderForm.setMemberID(memberID);
			referToProviderForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

			referToFacilityForm.setDataSource(getPresenter().getFacilitySuggestionDS());
			referToFacilityForm.setMemberID(memberID);
			referToFacilityForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

			memberPcp.setWidth(200);
			memberPcp.setStartRow(true);
			memberPcp.setAttribute("padding-left", "5px");


			configureAndAddForm(facilityForm, "serviceReferringEventFacilityForm");

			facilityForm.setWidth(450);
			facilityForm.setNumCols(6);
			// This form holds only the PCP display item.
			facilityForm.setFields(memberPcp);



			// Order on screen: provider picker, facility picker, then the PCP form.
			providersSection.addItem(referToProviderForm);
			providersSection.addItem(referToFacilityForm);

			providersSection.addItem(facilityForm);

			serviceStack.addSection(providersSection);


	}

	/**
	 * Adds a form to formList once. A second add of the same form is not stored and raises a
	 * message through say.
	 */
	private void addForm(final DynamicForm form) {
		if (!formList.contains(form)) {
			formList.add(form);
		} else {
			say("OOPS", "form already added: " + form.toString());
		}
	}

    /**
     * Builds the diagnosis and DSM section: four diagnosis rows, an empty separator row, then four
     * DSM rows. Rows 2 to 4 of each group start hidden, and a "+" button beside row 1 of each
     * group reveals them one by one.
     */
    private void configureDetailsDiagnosisSection() {
        VStack diagnosisStack = new VStack();
        diagnosisStack.setID(getAutomationID(ControlType.serviceEventdiagnosisStack));

        VStack diagnosisServiceStack = new VStack();
        diagnosisServiceStack.setID(getAutomationID(ControlType.serviceEventdiagnosisServiceStack));

        diagnosisStack.setLayoutLeftMargin(20);

        Canvas blankCanvas = new Canvas();
        blankCanvas.setHeight(10);

        // The DSM items share the presenter's DSM data source, and the diagnosis items share its
        // diagnosis code source.
        serviceDsm1.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm1.setWidth(500);
        serviceDsm1.setEndRow(true);
        serviceDsm1.setHint("Enter Code or Description...");
        serviceDsm1.setShowHintInField(true);

        serviceDsm2.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm2.setWidth(500);
        serviceDsm2.setEndRow(true);
        serviceDsm2.setHint("Enter Code or Description...");
        serviceDsm2.setShowHintInField(true);

        serviceDsm3.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm3.setWidth(500);
        serviceDsm3.setEndRow(true);
        serviceDsm3.setHint("Enter Code or Description...");
        serviceDsm3.setShowHintInField(true);

        serviceDsm4.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm4.setWidth(500);
        serviceDsm4.setEndRow(true);
        serviceDsm4.setHint("Enter Code or Description...");
        serviceDsm4.setShowHintInField(true);

        serviceDiagnosis1.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis1.setWidth(500);
        serviceDiagnosis1.setEndRow(true);
        serviceDiagnosis1.setHint("Enter Code or Description...");
        serviceDiagnosis1.setShowHintInField(true);

        serviceDiagnosis2.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis2.setWidth(500);
        serviceDiagnosis2.setEndRow(true);
        serviceDiagnosis2.setHint("Enter Code or Description...");
        serviceDiagnosis2.setShowHintInField(true);

        serviceDiagnosis3.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis3.setWidth(500);
        serviceDiagnosis3.setEndRow(true);
        serviceDiagnosis3.setHint("Enter Code or Description...");
        serviceDiagnosis3.setShowHintInField(true);

        serviceDiagnosis4.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis4.setWidth(500);
        serviceDiagnosis4.setEndRow(true);
        serviceDiagnosis4.setHint("Enter Code or Description...");
        serviceDiagnosis4.setShowHintInField(true);

        serviceDsmExpandButton1 = new IButton();
        serviceDsmExpandButton1.setID(getAutomationID(ControlType.serviceDsmExpandButton));
        serviceDsmExpandButton1.setTitle("+");
        // Offsets the button 17px from the top of its container.
        serviceDsmExpandButton1.setTop(17);

        serviceDsmExpandButton1.setHeight(18);
        serviceDsmExpandButton1.setWidth(18);

        serviceDiagnosisExpandButton1 = new IButton();
        serviceDiagnosisExpandButton1.setID(getAutomationID(ControlType.serviceDiagnosisExpandButton));
        serviceDiagnosisExpandButton1.setTitle("+");
        serviceDiagnosisExpandButton1.setTop(17);
        serviceDiagnosisExpandButton1.setHeight(18);
        serviceDiagnosisExpandButton1.setWidth(18);

        // Row 1 is stored both as the field and as a local for the layout code below.
        final HLayout row1 = serviceDiagnosis1Row = new HLayout();
        final HLayout pnl1 = new HLayout();
        serviceDiagnosis2Row = new HLayout();
        final HLayout pnl2 = new HLayout();
        serviceDiagnosis3Row = new HLayout();
        final HLayout pnl3 = new HLayout();
        serviceDiagnosis4Row = new HLayout();
        final HLayout pnl4 = new HLayout();

        // Height shared by every row, and the width of the button's spacer.
        final int rowHeight = 25;
        final int vbuttonWidth = 15;

        row1.setHeight(rowHeight);
        serviceDiagnosis2Row.setHeight(rowHeight);
        serviceDiagnosis3Row.setHeight(rowHeight);
        serviceDiagnosis4Row.setHeight(rowHeight);
        row1.setMembersMargin(5);
        row1.setLayoutBottomMargin(5);
        row1.setLayoutTopMargin(5);
        row1.setLayoutRightMargin(5);
        row1.setWidth(505);

        serviceDiagnosis2Row.setMembersMargin(5);
        serviceDiagnosis2Row.setLayoutBottomMargin(5);
        serviceDiagnosis2Row.setLayoutTopMargin(5);
        serviceDiagnosis2Row.setWidth(505);

        serviceDiagnosis3Row.setMembersMargin(5);
        serviceDiagnosis3Row.setLayoutBottomMargin(5);
        serviceDiagnosis3Row.setLayoutTopMargin(5);
        serviceDiagnosis3Row.setWidth(505);

        serviceDiagnosis4Row.setMembersMargin(5);
        serviceDiagnosis4Row.setLayoutBottomMargin(5);
        serviceDiagnosis4Row.setLayoutTopMargin(5);
        serviceDiagnosis4Row.setWidth(505);

        // A 20px spacer placed above the button inside a VStack moves the button down within its
        // column.
        final VStack vbutton1 = new VStack();
        final VLayout vspace = new VLayout();
        vspace.setHeight(20);
        vspace.setWidth(vbuttonWidth);
        vbutton1.addChild(vspace);
        vbutton1.addChild(serviceDiagnosisExpandButton1);

        // set row 1 diagnosis

        diagnosisServiceForm1.setWidth(505);
        diagnosisServiceForm1.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm1.setNumCols(1);
        diagnosisServiceForm1.setTitleSuffix(null);
        diagnosisServiceForm1.setItems(new FormItem[]{serviceDiagnosis1});
        diagnosisServiceForm1.setID(getAutomationID(ControlType.diagnosisServiceForm1));
        // Of the diagnosis forms, only this one is passed to addForm, which puts it in formList
        // for validate().
        addForm(diagnosisServiceForm1);
        pnl1.addMember(diagnosisServiceForm1);
        pnl1.addMember(vbutton1);
        row1.addMember(pnl1);

        // each click reveals the next hidden diagnosis row
        serviceDiagnosisExpandButton1.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // Reveals the first hidden row among rows 2, 3 and 4. For example, with row 2
                // hidden, a click shows row 2, and if diagnosis 3 is disabled the button is hidden
                // and disabled. With rows 2 and 3 visible, a click shows row 4.
                if (serviceDiagnosis2Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDiagnosis2();
                    if (!isServiceDiagnosis3Enabled) {
                        serviceDiagnosisExpandButton1.setVisible(false);
                        serviceDiagnosisExpandButton1.setDisabled(true);
                    }
                } else if (serviceDiagnosis3Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDiagnosis3();
                    if (!isServiceDiagnosis4Enabled) {
                        serviceDiagnosisExpandButton1.setVisible(false);
                        serviceDiagnosisExpandButton1.setDisabled(true);
                    }
                } else if (serviceDiagnosis4Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDiagnosis4();
                }

            }
        });

        diagnosisServiceForm2.setWidth(505);
        diagnosisServiceForm2.setNumCols(1);
        diagnosisServiceForm2.setTitleSuffix(null);
        diagnosisServiceForm2.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm2.setItems(serviceDiagnosis2);
        diagnosisServiceForm2.setID(getAutomationID(ControlType.diagnosisServiceForm2));
        pnl2.addMember(diagnosisServiceForm2);
        serviceDiagnosis2Row.addMember(pnl2);
        // Both the item and the row are hidden, and the row's Visibility is also set to HIDDEN,
        // because the click handler tests getVisibility, not the result of hide.
        serviceDiagnosis2.hide();
        serviceDiagnosis2Row.hide();
        serviceDiagnosis2Row.setVisibility(Visibility.HIDDEN);

        diagnosisServiceForm3.setWidth(505);
        diagnosisServiceForm3.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm3.setTitleSuffix(null);
        diagnosisServiceForm3.setNumCols(1);
        diagnosisServiceForm3.setItems(serviceDiagnosis3);
        diagnosisServiceForm3.setID(getAutomationID(ControlType.diagnosisServiceForm3));
        pnl3.addMember(diagnosisServiceForm3);
        serviceDiagnosis3Row.addMember(pnl3);
        serviceDiagnosis3.hide();
        serviceDiagnosis3Row.hide();
        serviceDiagnosis3Row.setVisibility(Visibility.HIDDEN);

        diagnosisServiceForm4.setWidth(505);
        diagnosisServiceForm4.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm4.setNumCols(1);
        diagnosisServiceForm4.setTitleSuffix(null);
        diagnosisServiceForm4.setItems(serviceDiagnosis4);
        diagnosisServiceForm4.setID(getAutomationID(ControlType.diagnosisServiceForm4));
        pnl4.addMember(diagnosisServiceForm4);
        serviceDiagnosis4Row.addMember(pnl4);
        serviceDiagnosis4.hide();
        serviceDiagnosis4Row.hide();
        serviceDiagnosis4Row.setVisibility(Visibility.HIDDEN);

        // empty row separating diagnosis and DSM rows

        final HLayout row5 = new HLayout();

        // Empty row that separates the diagnosis group from the DSM group.
        row5.setHeight(rowHeight);
        row5.setMembersMargin(5);
        row5.setLayoutBottomMargin(5);
        row5.setLayoutTopMargin(5);
        row5.setLayoutRightMargin(15);
        row5.setWidth(505);

        final HLayout row6 = serviceDsm1Row = new HLayout();
        final HLayout pnl6 = new HLayout();
        serviceDsm2Row = new HLayout();
        final HLayout pnl7 = new HLayout();
        serviceDsm3Row = new HLayout();
        final HLayout pnl8 = new HLayout();
        serviceDsm4Row = new HLayout();
        final HLayout pnl9 = new HLayout();

        row6.setHeight(rowHeight);
        serviceDsm2Row.setHeight(rowHeight);
        serviceDsm3Row.setHeight(rowHeight);
        serviceDsm4Row.setHeight(rowHeight);
        row6.setMembersMargin(5);
        row6.setLayoutBottomMargin(5);
        row6.setLayoutTopMargin(5);
        row6.setLayoutRightMargin(5);
        row6.setWidth(505);

        serviceDsm2Row.setMembersMargin(5);
        serviceDsm2Row.setLayoutBottomMargin(5);
        serviceDsm2Row.setLayoutTopMargin(5);
        serviceDsm2Row.setWidth(505);

        serviceDsm3Row.setMembersMargin(5);
        serviceDsm3Row.setLayoutBottomMargin(5);
        serviceDsm3Row.setLayoutTopMargin(5);
        serviceDsm3Row.setWidth(505);

        serviceDsm4Row.setMembersMargin(5);
        serviceDsm4Row.setLayoutBottomMargin(5);
        serviceDsm4Row.setLayoutTopMargin(5);
        serviceDsm4Row.setWidth(505);

        final VStack vbutton2 = new VStack();
        final VLayout vspace2 = new VLayout();
        vspace2.setHeight(20);
        vspace2.setWidth(15);
        vbutton2.addChild(vspace2);
        vbutton2.addChild(serviceDsmExpandButton1);

        // set row dsm1

        dsmServiceForm1.setWidth(505);
        dsmServiceForm1.setNumCols(1);
        dsmServiceForm1.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm1.setTitleSuffix(null);
        dsmServiceForm1.setItems(serviceDsm1);
        dsmServiceForm1.setID(getAutomationID(ControlType.dsmServiceForm1));
        pnl6.addMember(dsmServiceForm1);
        pnl6.addMember(vbutton2);
        row6.addMember(pnl6);

        // each click reveals the next hidden DSM row
        serviceDsmExpandButton1.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // Same logic as the diagnosis button, applied to DSM rows 2 to 4 and the DSM
                // enable flags.
                if (serviceDsm2Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDsm2();
                    if (!isServiceDsm3Enabled) {
                        serviceDsmExpandButton1.setVisible(false);
                        serviceDsmExpandButton1.setDisabled(true);
                    }
                } else if (serviceDsm3Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDsm3();
                    if (!isServiceDsm4Enabled) {
                        serviceDsmExpandButton1.setVisible(false);
                        serviceDsmExpandButton1.setDisabled(true);
                    }

                } else if (serviceDsm4Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDsm4();
                }
            }
        });

        dsmServiceForm2.setWidth(505);
        dsmServiceForm2.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm2.setNumCols(1);
        dsmServiceForm2.setTitleSuffix(null);
        dsmServiceForm2.setItems(serviceDsm2);
        dsmServiceForm2.setID(getAutomationID(ControlType.dsmServiceForm2));
        pnl7.addMember(dsmServiceForm2);
        serviceDsm2Row.addMember(pnl7);
        serviceDsm2.hide();
        serviceDsm2Row.hide();
        // DSM row 2 starts hidden with an explicit HIDDEN visibility, so the handler finds it
        // first.
        serviceDsm2Row.setVisibility(Visibility.HIDDEN);

        dsmServiceForm3.setWidth(505);
        dsmServiceForm3.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm3.setNumCols(1);
        dsmServiceForm3.setTitleSuffix(null);
        dsmServiceForm3.setItems(serviceDsm3);
        dsmServiceForm3.setID(getAutomationID(ControlType.dsmServiceForm3));
        pnl8.addMember(dsmServiceForm3);
        serviceDsm3Row.addMember(pnl8);
        serviceDsm3.hide();
        serviceDsm3Row.hide();
        serviceDsm3Row.setVisibility(Visibility.HIDDEN);

        dsmServiceForm4.setWidth(505);
        dsmServiceForm4.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm4.setNumCols(1);
        dsmServiceForm4.setTitleSuffix(null);
        dsmServiceForm4.setItems(serviceDsm4);
        dsmServiceForm4.setID(getAutomationID(ControlType.dsmServiceForm4));
        pnl9.addMember(dsmServiceForm4);
        serviceDsm4Row.addMember(pnl9);
        serviceDsm4.hide();
        serviceDsm4Row.hide();
        serviceDsm4Row.setVisibility(Visibility.HIDDEN);

        // Stack order: diagnosis rows 1 to 4, the separator, DSM rows 1 to 4.
        diagnosisServiceStack.setMargin(10);
        diagnosisServiceStack.addMember(row1);
        diagnosisServiceStack.addMember(serviceDiagnosis2Row);
        diagnosisServiceStack.addMember(serviceDiagnosis3Row);
        diagnosisServiceStack.addMember(serviceDiagnosis4Row);
        diagnosisServiceStack.addMember(row5);
        diagnosisServiceStack.addMember(row6);
        diagnosisServiceStack.addMember(serviceDsm2Row);
        diagnosisServiceStack.addMember(serviceDsm3Row);
        diagnosisServiceStack.addMember(serviceDsm4Row);
        diagnosisServiceStack.setID(getAutomationID(ControlType.serviceEventdiagnosisServiceStack));
        diagnosisServiceStack.redraw();

        diagnosisSection.setExpanded(true);
        diagnosisSection.setCanCollapse(true);
        // Section id built from this instance's automation prefix.
        diagnosisSection.setID(getAutomationID(ControlType.serviceEventDiagnosisSection));
        diagnosisSection.addItem(diagnosisServiceStack);

        serviceStack.addSection(diagnosisSection);

    }

    /**
     * Adds the comments section with the comment panel expanded.
     */
    private void configureDetailsCommentsSection() {

        serviceComments.setWidth(400);
        serviceComments.setHeight(63);
        serviceComments.setMargin(10);
        commentSection.setID(getAutomationID(ControlType.serviceEventCommentSection));
        commentSection.addItem(serviceComments);
        commentSection.setExpanded(true);
        serviceStack.addSection(commentSection);
    }

    /**
     * We only create the tab and its contents on-demand
     */
    @Override
    public void addAppealTab() {
        // Builds the appeal grid and tab on the first call only. The presenter is cast to the
        // concrete impl, which serves as the appeal tab manager passed to the member tab
        // presenter.
        if (appealTab == null) {
            MemberAppealTabManagement memberAppealTabManagement = (ServiceEventPresenterImpl) getPresenter();
            appealListGrid = getPresenter().getMemberTabPresenter().getView().buildAppealListGrid(
                    memberAppealTabManagement, this);
            appealTab = getPresenter().getMemberTabPresenter().buildAppealTab(memberAppealTabManagement, this,
                    appealListGrid);
            rootTabSet.addTab(appealTab);
        }
    }

    /**
     * Utility method to create a spacer of the given size
     */
    private SpacerItem createSpacerItem(int paneWidth, int paneHeight) {
        // Returns a new spacer each time, sized by the given width and height.
        final SpacerItem spacer1 = new SpacerItem();
        spacer1.setWidth(paneWidth);
        spacer1.setHeight(paneHeight);
        return spacer1;
    }

    /**
     * Applies the inherited form configuration and then registers the form for validation.
     */
    private void configureAndAddForm(DynamicForm form, String rootId) {
        configureForm(form, rootId);
        addForm(form);
    }

    @Override
    public Canvas getRootCanvas() {
        return basePanel;
    }

    @Override
    public String getRootCanvasID() {
        return basePanel.getID();
    }

    /*******************************************
     * <p/>
     * REFER TO
     * <p/>
     *******************************************/
    @Override
    public String getReferToFacilityOutOfNetworkReason() {
        return referToFacilityForm.getOutOfNetworkReason();
    }

    @Override
    public String getReferToProviderOutOfNetworkReason() {
        return referToProviderForm.getOutOfNetworkReason();
    }

    @Override
    public void setReferToProviderOutOfNetworkReason(String outOfNetworkReason) {
        referToProviderForm.setOutOfNetworkReason(outOfNetworkReason);
    }

    @Override
    public String getPriorAuthorizationNumberItem() {
        // Returns the raw value cast to String, or null when no value is set.
        return (String) priorAuthorizationNumberItem.getValue();
    }

    @Override
    public void setPriorAuthorizationNumberItem(String priorAuthorizationNumber) {
        priorAuthorizationNumberItem.setValue(priorAuthorizationNumber);
    }

    @Override
    public Boolean isReferringFacilityInNetwork() {
        // Delegates to the facility picker. The Boolean can be null when the picker has no answer.
        return referToFacilityForm.isSelectedProviderInNetwork();
    }

    @Override
    public void setErrorMessages(List<String> errors) {
        // Replaces the panel's whole message list.
        errorMessagePanel.setErrorMessages(errors);
    }

    public Date getDecisionDateValue() {
        // Reads a Date from the relative date item through CalendarUtil.
        return CalendarUtil.getRelativeDateItemValue(decisionDateItem);
    }

    public void setDecisionDateItemValue(Date decisionDate) {
        decisionDateItem.setValue(decisionDate);
    }

    public void setDecisionDateItemChangedHandler(ChangedHandler handler) {
        // Adds a handler without removing earlier ones, so repeated calls stack handlers.
        decisionDateItem.addChangedHandler(handler);
    }

    public String getAuthorizationNumberItemValue() {
        return authorizationNumberItem.getValueAsString();
    }

    public void setAuthorizationNumberItemValue(String autorizationNumber) {
        authorizationNumberItem.setValue(autorizationNumber);
    }

    public DynamicForm getEventManagementForm() {
        return eventManagementForm;
    }

    public void setCreatedBy(String createdBy) {
        createdByItem.setValue(createdBy);
        // Shows the created-by item, which starts hidden, and redraws it.
        createdByItem.show();
        createdByItem.redraw();
    }

    public void setCloseDate(String closeDate) {
        // Null, empty or whitespace-only text clears and hides the item. For example, "  " trims
        // to length 0 and hides it, while any other text is shown.
        if (closeDate == null || closeDate.trim().length() == 0) {
            closeDateItem.clearValue();
            closeDateItem.hide();
        } else {
            closeDateItem.setValue(closeDate);
            closeDateItem.show();
        }
        closeDateItem.redraw();
    }

    public void setCloseReason(String closeReason) {
        // Same blank rule as setCloseDate, applied to the close reason.
        if (closeReason == null || closeReason.trim().length() == 0) {
            closeReasonItem.clearValue();
            closeReasonItem.hide();
        } else {
            closeReasonItem.setValue(closeReason);
            closeReasonItem.show();
        }
        closeReasonItem.redraw();
    }

    /**
     * Sets the original event manager id; restored when a manager transfer is cancelled.
     * 
     * @param managerId
     */
    public void setOriginalEventManagerId(Integer managerId) {
        originalEventManagerId = managerId;
    }

    /**
     * Gets the original event manager id; restored when a manager transfer is cancelled.
     * 
     * @return Integer the originalEventManagerId
     */
    public Integer getOriginalEventManagerId() {
        return originalEventManagerId;
    }

    /**
     * Sets the new event manager id chosen for a manager transfer.
     * 
     * @param managerId
     */
    public void setNewEventManagerId(Integer managerId) {
        newEventManagerId = managerId;
    }

    /**
     * Gets the new event manager id chosen for a manager transfer.
     * 
     * @return Integer the newEventManagerId
     */
    public Integer getNewEventManagerId() {
        return newEventManagerId;
    }

    /**
     * Creates the close window on first use and returns the same instance afterwards.
     */
    public CloseEventWindow getCloseEventWindow() {
        if (closeEventWindow == null) {
            closeEventWindow = new CloseEventWindow();
        }
        return closeEventWindow;
    }

    public boolean getWhetherToTransferReminders() {
        return transferReminders;
    }

    public void setWhetherToTransferReminders(boolean transfer) {
        transferReminders = transfer;
    }

    /**
     * Copies the subject and reminder flag out of the transfer window before it is destroyed,
     * persists the transfer, switches to view mode, and then destroys the window. It assumes the
     * window is open, because it reads from it first.
     */
    public void saveServiceEventAfterTransferOfManager() {
        setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        ServicePersister servicePersister = new ServicePersister(this, getPresenter());
        servicePersister.persistPostTransferOfManager();
        setViewMode(ViewModeType.VIEW);
        destroyEventManagerTransferWindow();
    }

    public void showEventManagerTransferWindow() {
        // Creates the window once. Later calls reuse it until save or cancel destroys it.
        if (eventManagerTransferWindow == null) {
            // window doesn't exist yet, so create it
            eventManagerTransferWindow = new ManagerTransferWindow(EventType.SERVICE, getEventManagerNameDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this, getPresenter()
                    .getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        // show the window
        eventManagerTransferWindow.show();
        // Logs a navigation audit entry each time the window is shown.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(),
                "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    /**
     * Destroys the window, puts the original manager id back in the selector, clears the pending
     * new manager, returns to edit mode and focuses the manager selector.
     */
    public void cancelTransferOfManager() {
        destroyEventManagerTransferWindow();
        // reset the global ids for the event manager
        getEventManagerName().setValue(getOriginalEventManagerId());
        newEventManagerId = null;
        newEventManagerName = null;
        setViewMode(ViewModeType.EDIT);
        getEventManagerName().focusInItem();
    }

    private void destroyEventManagerTransferWindow() {
        // Expects the window to exist. It sets the field to null so the next show creates a fresh
        // window.
        eventManagerTransferWindow.destroy();
        eventManagerTransferWindow = null;
    }

    public ComboBoxItem getEventManagerName() {
        return eventManagerNameItem;
    }

    /**
     * Applies a mode to every form. checkAndUpdateEventMode may replace the requested mode with
     * CLOSE, and CLOSE takes the default branch, so only the toolbar changes. CREATE has no break
     * and runs the EDIT steps as well. For example, requesting EDIT on a closed event leaves the
     * forms as they were and shows the CLOSE toolbar.
     */
    public void setViewMode(ViewModeType viewModeType) {
        checkAndUpdateEventMode(viewModeType);
        switch (_viewModeType) {
        case CREATE:
            showCalculatedDates(true);
        case EDIT:
            setDisableFormElements(false);
            showCalculatedDates(true);
            referToFacilityForm.setViewMode(false);
            referToProviderForm.getProviderSelector().setDisabled(false);
            // The out-of-network reason is enabled only when the selected provider is not in
            // network.
            if (!referToProviderForm.isSelectedProviderInNetwork())
                referToProviderForm.setDisableOutOfNetwork(false);

            break;
        case VIEW:
            referToFacilityForm.setViewMode(true);
            setDisableFormElements(true);
            showCalculatedDates(false);
            // setDisableFormElements has just disabled the provider form, so this re-enables the
            // form container while keeping its selector and out-of-network reason disabled.
            referToProviderForm.setDisabled(false);
            referToProviderForm.getProviderSelector().setDisabled(true);
            referToProviderForm.setDisableOutOfNetwork(true);
            break;
        case PROCESSING:
            setDisableFormElements(true);
            showCalculatedDates(true);
            break;
        case ADDITIONS:
            setDisableFormElements(true);
            showCalculatedDates(true);
            break;
        default:
            break;
        }
        // Toolbar images are shown or hidden for the resulting mode, including CLOSE.
        ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(eventsToolbarImageControlList,
                ToolbarEventType.SERVICE, _viewModeType);
    }

    /**
     * Each relative date item keeps a companion "calculatedDateField" attribute. It is wrapped as
     * a BlurbItem and shown or hidden together for all five date items.
     */
    private void showCalculatedDates(boolean showCalculatedDates) {
        if (showCalculatedDates) {
            BlurbItem.getOrCreateRef(serviceRequestDate.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(decisionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(decisionSentDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(serviceStartDate.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(serviceEndDate.getAttributeAsJavaScriptObject("calculatedDateField")).show();
        } else {
            BlurbItem.getOrCreateRef(serviceRequestDate.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(decisionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(decisionSentDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(serviceStartDate.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(serviceEndDate.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
        }
    }

    /**
     * Takes care of checking if we have specified status of CLOSE or not
     * 
     * @param viewModeType
     */
    private void checkAndUpdateEventMode(ViewModeType viewModeType) {
        // A status that the presenter reports as closed overrides whatever mode was requested.
        if (getPresenter().statusRepresentsClosed()) {
            _viewModeType = ViewModeType.CLOSE;
        } else {
            _viewModeType = viewModeType;
        }
    }

    /**
     * Disables or enables every editable widget. It first sets the empty-display state of the
     * select and date items, then the fields of every form in valueManager, then each named form
     * and item, and last the expandable diagnosis and DSM rows.
     */
    @SuppressWarnings({ "rawtypes" })
    private void setDisableFormElements(boolean disable) {
        if (disable) {
            // In disabled mode, the empty selectors show no placeholder text.
            setSelectItemEmptyState(eventManagerCaseItem, true);
            UIStateHelper.setDateItemEmptyState(serviceRequestDate, true);
            UIStateHelper.setDateItemEmptyState(decisionDateItem, true);
            UIStateHelper.setDateItemEmptyState(decisionSentDateItem, true);
            setSelectItemEmptyState(memberCoverageItem, true);
            setSelectItemEmptyState(relatedAdmissionItem, true);
            serviceComments.setDisabled(disable);
        } else {
            setSelectItemEmptyState(eventManagerCaseItem, false);
            UIStateHelper.setDateItemEmptyState(serviceRequestDate, false);
            UIStateHelper.setDateItemEmptyState(decisionDateItem, false);
            UIStateHelper.setDateItemEmptyState(decisionSentDateItem, false);
            setSelectItemEmptyState(memberCoverageItem, false);
            setSelectItemEmptyState(relatedAdmissionItem, false);
            serviceComments.setDisabled(disable);
        }
        // The valueManager's member forms are the ones built for user defined fields, so their
        // fields follow the mode as well.
        for (DynamicForm form : valueManager.getMembers()) {
            for (int i = 0; i < form.getFields().length; i++) {
                FormItem item = form.getFields()[i];
                item.setDisabled(disable);
            }
        }
        // The status reason item follows the inverse flag: editable when the forms are enabled.
        serviceSetEditMode(!disable);
        eventManagementForm.setDisabled(disable);
        closeReasonItem.setDisabled(disable);
        createCloseForm.setDisabled(disable);

        serviceRequestDate.setDisabled(disable);
        serviceRequestTime.setDisabled(disable);

        statusForm.setDisabled(disable);

        authorizationNumbersForm.setDisabled(disable);
        authorizationRightForm.setDisabled(disable);

        decisionForm.setDisabled(disable);

        memberCoverageForm.setDisabled(disable);

        communicationTypeItem.setDisabled(disable);
        authorizedBy.setDisabled(disable);

        serviceForm1.setDisabled(disable);
        serviceForm2.setDisabled(disable);
        serviceForm3.setDisabled(disable);

        userServiceNote1.setDisabled(disable);
        userServiceNote2.setDisabled(disable);
        userServiceNote3.setDisabled(disable);

        relatedAdmissionItem.setDisabled(disable);
        benefitLevelItem.setDisabled(disable);

        userServiceSelect1.setDisabled(disable);
        userServiceSelect2.setDisabled(disable);
        userServiceSelect3.setDisabled(disable);

        referToFacilityForm.setDisabled(disable);
        referToProviderForm.setDisabled(disable);

        facilityForm.setDisabled(disable);
        providersForm2.setDisabled(disable);
        pcpAndUserCombosForm.setDisabled(disable);

        // Button visibility for the expandable rows is decided separately, because it depends on
        // the enable flags.
        setDisableExpandableFormElements(disable);

        serviceComments.setDisabled(disable);

        lineItemsCanvas.setDisabled(disable);

        mainForm.setDisabled(disable);

        referToFacilityForm.setViewMode(disable);
    }

    /**
     * Enables or disables the diagnosis and DSM forms and decides whether each "+" button is
     * shown. When enabling, the diagnosis button is shown if all rows are enabled, or if the next
     * enabled row is still hidden and empty. For example, with diagnosis 3 disabled and row 2
     * already visible, no branch matches and the button is hidden.
     */
    private void setDisableExpandableFormElements(boolean disable) {
        diagnosisServiceForm1.setDisabled(disable);
        diagnosisServiceForm2.setDisabled(disable);
        diagnosisServiceForm3.setDisabled(disable);
        diagnosisServiceForm4.setDisabled(disable);

        dsmServiceForm1.setDisabled(disable);
        dsmServiceForm2.setDisabled(disable);
        dsmServiceForm3.setDisabled(disable);
        dsmServiceForm4.setDisabled(disable);

        if (disable) {
            serviceDiagnosisExpandButton1.setDisabled(disable);
            serviceDsmExpandButton1.setDisabled(disable);
        } else {
            if (isServiceDiagnosis2Enabled && isServiceDiagnosis3Enabled && isServiceDiagnosis4Enabled) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else if (isServiceDiagnosis2Enabled && serviceDiagnosis2.getValueAsString() == null && Boolean.FALSE.equals(serviceDiagnosis2.getVisible())) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else if (isServiceDiagnosis3Enabled && serviceDiagnosis3.getValueAsString() == null && isServiceDiagnosis2Enabled
                    && Boolean.FALSE.equals(serviceDiagnosis3.getVisible())) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else if (isServiceDiagnosis4Enabled && serviceDiagnosis4.getValueAsString() == null && isServiceDiagnosis2Enabled
                    && isServiceDiagnosis3Enabled && Boolean.FALSE.equals(serviceDiagnosis4.getVisible())) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else
                serviceDiagnosisExpandButton1.setVisible(false);

            // The DSM branches follow the same pattern, and each one also requires DSM 1 to be
            // enabled.
            if (isServiceDsm1Enabled && isServiceDsm2Enabled && isServiceDsm3Enabled && isServiceDsm4Enabled) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else if (isServiceDsm2Enabled && serviceDsm2.getValueAsString() == null && isServiceDsm1Enabled && Boolean.FALSE.equals(serviceDsm2.getVisible())) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else if (isServiceDsm3Enabled && serviceDsm3.getValueAsString() == null && isServiceDsm1Enabled
                    && isServiceDsm2Enabled && Boolean.FALSE.equals(serviceDsm3.getVisible())) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else if (isServiceDsm4Enabled && serviceDsm4.getValueAsString() == null && isServiceDsm1Enabled
                    && isServiceDsm2Enabled && isServiceDsm3Enabled && Boolean.FALSE.equals(serviceDsm4.getVisible())) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else
                serviceDsmExpandButton1.setVisible(false);

        }
    }

    /**
     * Edit mode enables the status reason item, and view mode disables it.
     */
    private void serviceSetEditMode(boolean edit) {
        serviceInformationStatusReasonItem.setDisabled(!edit);
    }

    /**
     * Null arguments are ignored. An empty state shows a blank with no hint, and a non-empty state
     * shows "Select..." with the hint.
     */
    private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
        if (si != null && empty != null) {
            if (empty) {
                si.setEmptyDisplayValue("");
                si.setShowHint(false);
            } else {
                si.setEmptyDisplayValue("Select...");
                si.setShowHint(true);
            }
        }
    }

    /**
     * The combo box variant also clears the hint text when empty.
     */
    public void setComboBoxItemEmptyState(ComboBoxItem cbi, Boolean empty) {
        if (cbi != null && empty != null) {
            if (empty) {
                cbi.setEmptyDisplayValue("");
                cbi.setHint("");
            } else {
                cbi.setEmptyDisplayValue("Select...");
            }
        }
    }

    /**
     * The date variant shows a "MM/dd/yyyy" placeholder when not empty, and when empty hides the
     * in-field hint if text field properties exist.
     */
    public void setDateItemEmptyState(DateItem di, Boolean empty) {
        if (di != null && empty != null) {
            if (empty) {
                di.setEmptyDisplayValue("");
                di.setHint("");
                if (null != di.getTextFieldProperties()) {
                    di.getTextFieldProperties().setShowHintInField(false);
                }
            } else {
                di.setEmptyDisplayValue("MM/dd/yyyy");
            }
        }
    }

    /**
     * Shows the item and its row and sets the row's Visibility to INHERIT, so the click handlers
     * no longer treat it as HIDDEN.
     */
    public void showServiceDiagnosis1() {
        serviceDiagnosis1.show();
        serviceDiagnosis1Row.show();
        serviceDiagnosis1Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDiagnosis2() {
        serviceDiagnosis2.show();
        serviceDiagnosis2Row.show();
        serviceDiagnosis2Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDiagnosis3() {
        serviceDiagnosis3.show();
        serviceDiagnosis3Row.show();
        serviceDiagnosis3Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDiagnosis4() {
        serviceDiagnosis4.show();
        serviceDiagnosis4Row.show();
        serviceDiagnosis4Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm1() {
        serviceDsm1.show();
        serviceDsm1Row.show();
        serviceDsm1Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm2() {
        serviceDsm2.show();
        serviceDsm2Row.show();
        serviceDsm2Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm3() {
        serviceDsm3.show();
        serviceDsm3Row.show();
        serviceDsm3Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm4() {
        serviceDsm4.show();
        serviceDsm4Row.show();
        serviceDsm4Row.setVisibility(Visibility.INHERIT);
    }

    public DynamicForm getFacilityForm() {
        return facilityForm;
    }

    /**
     * Wraps the selected record's JavaScript object, or returns null when nothing is selected.
     */
    public MemberCoverageRecord getSelectedMemberCoverageRecord() {
        ListGridRecord selectedRecord = memberCoverageItem.getSelectedRecord();
        if (selectedRecord != null) {
            return new MemberCoverageRecord(selectedRecord.getJsObj());
        }
        return null;
    }

	@Override
	public void setMemberCoverageOptionDataSource(DataSource optionDataSource) {
		this.memberCoverageItem.setOptionDataSource(optionDataSource);
	}
	
	@Override
	public DynamicForm getServiceForm1() {
		return serviceForm1;
	}

	@Override
	public DynamicForm getServiceForm2() {
		return serviceForm2;
	}

	@Override
	public DynamicForm getServiceForm3() {
		return serviceForm3;
	}

	@Override
	public void setServiceEndDateValue(Date endDate) {
		this.serviceEndDate.setValue(endDate);
	}

	@Override
	public void setServiceEndDateChangedHandler(ChangedHandler handler) {
		this.serviceEndDate.addChangedHandler(handler);
	}

	@Override
	public DynamicForm getPcpAndUserCombosForm() {
		return this.pcpAndUserCombosForm;
	}

	@Override
	public DynamicForm getMainForm() {
		return mainForm;
	}
	
	@Override
	public DynamicForm getStatusForm() {
		return statusForm;
	}

	@Override
	public DynamicForm getAuthorizationForm() {
		return authorizationForm;
	}

	@Override
	public DynamicForm getDecisionForm() {
		return decisionForm;
	}

	@Override
	public DynamicForm getMemberCoverageForm() {
		return memberCoverageForm;
	}

	@Override
	public DynamicForm getAuthorizationNumbersForm() {
		return authorizationNumbersForm;
	}

	@Override
	public DynamicForm getAuthorizationRightForm() {
		return authorizationRightForm;
	}

	@Override
	public DynamicForm getDsmServiceForm1() {
		return dsmServiceForm1;
	}

	@Override
	public DynamicForm getDsmServiceForm2() {
		return dsmServiceForm2;
	}
	@Override
	public DynamicForm getDsmServiceForm3() {
		return dsmServiceForm3;
	}

	@Override
	public DynamicForm getDsmServiceForm4() {
		return dsmServiceForm4;
	}

	@Override
	public Date getRecordedDate() {
		// Parses the MM/dd/yyyy string held by the item, or returns null when it is empty.
		if ((recordedDateItem != null) && (recordedDateItem.getValue() != null)){
			return CalendarUtil.getDateFromMMddyyyyDateString(recordedDateItem.getValue().toString());
		}
		return null;
	}

	@Override
	public void setRecordedDate(Date date) {
		// A null date leaves the current value in place.
		if (date != null){
			String dt = CalendarUtil.convertDateToMMddyyyyString(date);
			this.recordedDateItem.setValue(dt);;
		}
	}

	@Override
	public void setOriginalEventManagerName(String originalEventManagerName) {
		this.originalEventManagerName = originalEventManagerName;
	}

	@Override
	public String getOriginalEventManagerName() {
		return this.originalEventManagerName;
	}

	@Override
	public void setNewEventManagerName(String newEventManagerName) {
		this.newEventManagerName = newEventManagerName;
	}

	@Override
	public String getNewEventManagerName() {
		return this.newEventManagerName;
	}

	@Override
	public void setReminderSubject(String reminderSubject) {
		this.reminderSubject = reminderSubject;
	}

	@Override
	public String getReminderSubject() {
		return reminderSubject;
	}

	@Override
	public String getAutomationID() {
		return getAutomationID("ServiceEvent");
	}

	@Override
	public void resetCloseEventWindow() {
		// Resets the window only if it was created: it is hidden, the remove-reminders box is
		// checked again, and the reasons selector is reset.
		if (closeEventWindow != null){
			closeEventWindow.hide();
			closeEventWindow.setRemoveRemindersCheckboxToChecked();
			closeEventWindow.resetReasonsSelector();
		}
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
	public void setCloseWindowMessageLabelContents(String contents) {
		getCloseEventWindow().setMessageLabelContent(contents);
	}

	@Override
	public void showCloseEventWindow() {
		// Each time the window opens, remove-reminders starts checked, a close reason is required,
		// and focus goes to the reasons item.
		getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
		getCloseEventWindow().setCloseReasonAsRequired();
		getCloseEventWindow().show();
		getCloseEventWindow().getReasonsItem().focusInItem();
	}

	@Override
	public void focusInCloseEventWindowReasonItem() {
		getCloseEventWindow().getReasonsItem().focusInItem();
	}

	@Override
	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		getCloseEventWindow().setCloseReasonList(reasons);
	}

	@Override
	public void setCloseEventWindowTitle(String title) {
		getCloseEventWindow().setTitle(title);
	}

	@Override
	public void setCloseEventWindowReasonsItemTitle(String title) {
		getCloseEventWindow().getReasonsItem().setTitle(title);
	}

	@Override
	public String getCloseReasonDesc() {
		return getCloseEventWindow().getCloseReasonDesc();
	}

	@Override
	public String getCloseReasonCode() {
		return getCloseEventWindow().getCloseReasonCode();
	}

	@Override
	public Boolean getCloseWindowRemoveRemindersValue() {
		return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}

	/**
	 * Marks each field required. A diagnosis_code1 entry keeps the original and also adds the
	 * service diagnosis 1 column, so both are required.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		initializeUiFieldMap();
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);

			// If diagnosis_code1 is required, the Service Diagnosis 1 control is required too.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1")) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ServiceEventView.ControlType.SERVICE_DIAGNOSIS1.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
		}
	}

	/**
	 * Builds the closing list: a diagnosis_code1 entry is replaced by the service diagnosis 1
	 * column, and the close reason is appended. For example, [diagnosis_code1, X] becomes
	 * [SERVICE_DIAGNOSIS1 column, X, CLOSE_REASON column].
	 */
	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList)
	{	
		initializeUiFieldMap();

		ArrayList<RequiredFieldDTO> newList = new ArrayList<RequiredFieldDTO>();

		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			// diagnosis_code1 is replaced by the Service Diagnosis 1 control's column.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1")) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ServiceEventView.ControlType.SERVICE_DIAGNOSIS1.getColumnName());
				newList.add(newRequiredFieldDTO);
			} else {
				newList.add(requiredFieldDTO);
			}
		}

		// The close reason is always required when closing.
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO.setFieldName(ControlType.CLOSE_REASON.getColumnName());
		newList.add(newRequiredFieldDTO);
		super.setRequiredFieldsAtClosing(newList);
	}

	@Override
	protected void initializeUiFieldMap()
	{
		// Runs once per view. It registers each control under its ControlType section and column
		// name. Several keys can point at the same control: both in-plan and in-risk-group flags
		// map to their picker form, and both out-of-network types map to the provider picker's
		// reason selector.
		if (!isUiFieldMapInitialized()) {
			addUiFieldToMap(ControlType.SERVICE_INFORMATION_STATUS.getSectionName(), ControlType.SERVICE_INFORMATION_STATUS.getColumnName(), serviceInformationStatusItem);
			addUiFieldToMap(ControlType.START_DATE.getSectionName(), ControlType.START_DATE.getColumnName(), serviceStartDate);
			addUiFieldToMap(ControlType.CLOSE_DATE.getSectionName(), ControlType.CLOSE_DATE.getColumnName(), closeDateItem);
			addUiFieldToMap(ControlType.RECORDED_DATE.getSectionName(), ControlType.RECORDED_DATE.getColumnName(), recordedDateItem);
			addUiFieldToMap(ControlType.REFER_TO_PROVIDER.getSectionName(), ControlType.REFER_TO_PROVIDER.getColumnName(), this.referToProviderForm.getProviderSelector());
			addUiFieldToMap(ControlType.PROVIDER_IN_PLAN_FLAG.getSectionName(), ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName(), this.referToProviderForm);
			addUiFieldToMap(ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getSectionName(), ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName(), this.referToProviderForm);
			addUiFieldToMap(ControlType.MEMBER_COVERAGE.getSectionName(), ControlType.MEMBER_COVERAGE.getColumnName(), memberCoverageItem);
			addUiFieldToMap(ControlType.MEMBER_PCP.getSectionName(), ControlType.MEMBER_PCP.getColumnName(), memberPcp);
			addUiFieldToMap(ControlType.CREATED_BY.getSectionName(), ControlType.CREATED_BY.getColumnName(), createdByItem);
			addUiFieldToMap(ControlType.BENEFIT_LEVEL.getSectionName(), ControlType.BENEFIT_LEVEL.getColumnName(), benefitLevelItem);
			addUiFieldToMap(ControlType.EVENT_MANAGEMENT_CASE.getSectionName(), ControlType.EVENT_MANAGEMENT_CASE.getColumnName(), eventManagerCaseItem);
			addUiFieldToMap(ControlType.COMMUNICATION_TYPE.getSectionName(), ControlType.COMMUNICATION_TYPE.getColumnName(), communicationTypeItem);
			addUiFieldToMap(ControlType.DECISION_SENT_DATE.getSectionName(), ControlType.DECISION_SENT_DATE.getColumnName(), decisionSentDateItem);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS2.getSectionName(), ControlType.SERVICE_DIAGNOSIS2.getColumnName(), serviceDiagnosis2);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS3.getSectionName(), ControlType.SERVICE_DIAGNOSIS3.getColumnName(), serviceDiagnosis3);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS4.getSectionName(), ControlType.SERVICE_DIAGNOSIS4.getColumnName(), serviceDiagnosis4);
			addUiFieldToMap(ControlType.DECISION_MADE_BY.getSectionName(), ControlType.DECISION_MADE_BY.getColumnName(), authorizedBy);
			addUiFieldToMap(ControlType.FACILITY_IN_PLAN_FLAG.getSectionName(), ControlType.FACILITY_IN_PLAN_FLAG.getColumnName(), this.referToFacilityForm);
			addUiFieldToMap(ControlType.FACILITY_IN_RISK_GROUP_FLAG.getSectionName(), ControlType.FACILITY_IN_RISK_GROUP_FLAG.getColumnName(), this.referToFacilityForm);
			addUiFieldToMap(ControlType.OUT_OF_NETWORK_REASON.getSectionName(), ControlType.OUT_OF_NETWORK_REASON.getColumnName(), this.referToProviderForm.getOutOfNetworkReasonSelector());
			addUiFieldToMap(ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getSectionName(), ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getColumnName(), this.referToProviderForm.getOutOfNetworkReasonSelector());
			// This is a read-only display item.
			addUiFieldToMap(ControlType.PRIOR_AUTHORIZATION_NUMBER.getSectionName(), ControlType.PRIOR_AUTHORIZATION_NUMBER.getColumnName(), priorAuthorizationNumberItem);
			addUiFieldToMap(ControlType.REFERRING_FACILITY.getSectionName(), ControlType.REFERRING_FACILITY.getColumnName(), this.referToFacilityForm.getFacilitySelector());
			addUiFieldToMap(ControlType.RELATED_ADMISSION.getSectionName(), ControlType.RELATED_ADMISSION.getColumnName(), relatedAdmissionItem);
			addUiFieldToMap(ControlType.USER_SERVICE_1.getSectionName(), ControlType.USER_SERVICE_1.getColumnName(), userServiceSelect1);
			addUiFieldToMap(ControlType.USER_SERVICE_2.getSectionName(), ControlType.USER_SERVICE_2.getColumnName(), userServiceSelect2);
			addUiFieldToMap(ControlType.USER_SERVICE_3.getSectionName(), ControlType.USER_SERVICE_3.getColumnName(), userServiceSelect3);
			addUiFieldToMap(ControlType.USER_SERVICE_NOTE1.getSectionName(), ControlType.USER_SERVICE_NOTE1.getColumnName(), userServiceNote1);
			addUiFieldToMap(ControlType.USER_SERVICE_NOTE2.getSectionName(), ControlType.USER_SERVICE_NOTE2.getColumnName(), userServiceNote2);
			addUiFieldToMap(ControlType.USER_SERVICE_NOTE3.getSectionName(), ControlType.USER_SERVICE_NOTE3.getColumnName(), userServiceNote3);
			addUiFieldToMap(ControlType.CLOSE_REASON.getSectionName(), ControlType.CLOSE_REASON.getColumnName(), closeReasonItem);
			// Registering the close window here creates it, if it does not exist yet, through
			// getCloseEventWindow.
			addUiFieldToMap(ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(), ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), getCloseEventWindow());
			addUiFieldToMap(ControlType.DECISION_DATE.getSectionName(), ControlType.DECISION_DATE.getColumnName(), decisionDateItem);
			addUiFieldToMap(ControlType.EVENT_MANAGER_NAME.getSectionName(), ControlType.EVENT_MANAGER_NAME.getColumnName(), eventManagerNameItem);
			addUiFieldToMap(ControlType.EVENT_MANAGEMENT_STATUS.getSectionName(), ControlType.EVENT_MANAGEMENT_STATUS.getColumnName(), eventManagerStatusItem);
			addUiFieldToMap(ControlType.SERVICE_DIAGNOSIS1.getSectionName(), ControlType.SERVICE_DIAGNOSIS1.getColumnName(), serviceDiagnosis1);
			addUiFieldToMap(ControlType.SERVICE_INFORMATION_STATUS_REASON.getSectionName(), ControlType.SERVICE_INFORMATION_STATUS_REASON.getColumnName(), serviceInformationStatusReasonItem);
			addUiFieldToMap(ControlType.END_DATE.getSectionName(), ControlType.END_DATE.getColumnName(), serviceEndDate);
			addUiFieldToMap(ControlType.SERVICE_REQUEST_DATE.getSectionName(), ControlType.SERVICE_REQUEST_DATE.getColumnName(), serviceRequestDate);
			addUiFieldToMap(ControlType.AUTHORIZATION_NUMBER.getSectionName(), ControlType.AUTHORIZATION_NUMBER.getColumnName(), authorizationNumberItem);
			addUiFieldToMap(ControlType.SERVICE_PRIMARY_COMMENTS.getSectionName(), ControlType.SERVICE_PRIMARY_COMMENTS.getColumnName(), serviceComments);
			addUiFieldToMap(ControlType.SERVICE_DSM1.getSectionName(), ControlType.SERVICE_DSM1.getColumnName(), serviceDsm1);
			addUiFieldToMap(ControlType.SERVICE_DSM2.getSectionName(), ControlType.SERVICE_DSM2.getColumnName(), serviceDsm2);
			addUiFieldToMap(ControlType.SERVICE_DSM3.getSectionName(), ControlType.SERVICE_DSM3.getColumnName(), serviceDsm3);
			addUiFieldToMap(ControlType.SERVICE_DSM4.getSectionName(), ControlType.SERVICE_DSM4.getColumnName(), serviceDsm4);

			// The line item fields are added only when the widget already exists. In the
			// constructor it does not, which is why layout() adds them afterwards.
			if (lineItemsCanvas != null) {
				lineItemsCanvas.addLineItemFieldsToUIMap();
			}
		}
	}

	@Override
	public void setReferringFacilityID(String facilityId, Integer addressSeq) {
		// Sets the facility from an id and address sequence through the picker's selector.
		this.referToFacilityForm.getFacilitySelector().setFacilityFromPipedDescription(facilityId, addressSeq);
	}

	@Override
	public String getReferringFacilityID() {
		return referToFacilityForm.getFacilitySelector().getFacilityId();
	}

	/**
	 * Returns the facility AddressSeq of the chosen 'Refer To' facility.
	 */
	@Override
	public String getReferringFacilityAddressSeg() {
		return referToFacilityForm.getFacilitySelector().getFacilityAddressSeq();
	}

	@Override
	public void addReviewRequestsTab() {
		// Builds the review grid and tab on the first call only, casting the presenter to the
		// concrete impl as the review tab manager.
		if (reviewTab == null) {
			MemberReviewTabManagement memberReviewTabManagement =
				(ServiceEventPresenterImpl) getPresenter();
			reviewRequestsListGrid = getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(
				memberReviewTabManagement, this);
			reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab(
				memberReviewTabManagement, this, reviewRequestsListGrid);
			rootTabSet.addTab(reviewTab);
		}
	}

	@Override
	public ArrayList<String> validate() {
		// Collects messages from formList, the three note panels, the line items, and the
		// valueManager. Any message switches the user to the Details tab, and the whole list is
		// written to the error panel and returned.
		ArrayList<String> messageList = ValidationHelper.validateFormList(formList);
		ValidationHelper.validateValidatable(messageList, userServiceNote1);
		ValidationHelper.validateValidatable(messageList, userServiceNote2);
		ValidationHelper.validateValidatable(messageList, userServiceNote3);
		messageList.addAll(lineItemsCanvas.validate());

		// iterate through all the form fields and create messages with the form
		// field's respective titles for list items
		Map oldValues = valueManager.getChangedValues();
		boolean isValid = true;
		for (Object field : oldValues.keySet()) {
			// Because of &&, once one changed field fails validation, validate() is not called on
			// the remaining changed fields.
			isValid = isValid && valueManager.getItem((String)field).validate();
		}

		// Each error is reported as "title: message", using the item's title when the item is
		// found and the raw field name otherwise. For example, a list of two errors on a field
		// titled Amount adds two lines, each starting with "Amount: ".
		Map errors = valueManager.getErrors();
		if (errors != null) {
			for (Object obj : errors.entrySet()) {
				Map.Entry entry = (Map.Entry) obj;
				String field = (String)entry.getKey();
				String title = field;

				FormItem item = valueManager.getItem(field);

				if (item != null) {
					title = item.getTitle();
				}
				Object fieldErrors = entry.getValue();
				if (fieldErrors instanceof String) {
					messageList.add(title + ": " + (String)fieldErrors);
				} else if (fieldErrors instanceof List) {
					for (Object fieldError : (List)fieldErrors) {
						messageList.add(title + ": " + String.valueOf(fieldError));
					}
				} else if (fieldErrors != null) {
					messageList.add(title + ": " + String.valueOf(fieldErrors));
				}
			}
		}

		// An empty list clears the panel.
		setErrorMessages(messageList);

		if (messageList.size() > 0) {
			ensureDetailsTabIsShowing();
		}

		return messageList;
	}

	public void ensureDetailsTabIsShowing() {
		rootTabSet.selectTab(detailsTab);
	}

	@Override
	public void setServiceKind(String eventKind) {
		serviceKind.setValue(eventKind);
	}

	@Override
	public String getServiceKind() {
		return (String)serviceKind.getValue();
	}

	@Override
	public void setProviderDisplayInPlan(boolean inPlan) {
		referToProviderForm.setProviderDisplayInPlan(inPlan);
	}

	@Override
	public void setProviderDisplayInRiskGroup(boolean inRiskGroup) {
		referToProviderForm.setProviderDisplayInRiskGroup(inRiskGroup);
	}

	@Override
	public void setFacilityDisplayInPlan(boolean inPlan) {
		referToFacilityForm.setFacilityDisplayInPlan(inPlan);
	}

	@Override
	public void setFacilityDisplayInRiskGroup(boolean inRiskGroup) {
		referToFacilityForm.setFacilityDisplayInRiskGroup(inRiskGroup);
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
	public Boolean getIsFacilityInRiskGroupFlag() {
		return (Boolean)facilityInRiskGroupFlag.getValue();
	}

	@Override
	public Boolean getIsProviderInRiskGroupFlag() {
		return (Boolean)providerInRiskGroupFlag.getValue();
	}

	@Override
	public Boolean getIsFacilityInPlanFlag() {
		return (Boolean)facilityInPlanFlag.getValue();
	}

	@Override
	public Boolean getIsProviderInPlanFlag() {
		return (Boolean)providerInPlanFlag.getValue();
	}

	@Override
	public void setIsFacilityInRiskGroupFlag(Boolean flag) {
		facilityInRiskGroupFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInRiskGroupFlag(Boolean flag) {
		providerInRiskGroupFlag.setValue(flag);
	}

	@Override
	public void setIsFacilityInPlanFlag(Boolean flag) {
		facilityInPlanFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInPlanFlag(Boolean flag) {
		providerInPlanFlag.setValue(flag);
	}

	@Override
	public void setOutOfNetworkDropDown() {
		referToProviderForm.setOutOfNetworkDropDown();
	}

	@Override
	public boolean isReadOnly() {
		// Only CREATE and EDIT are writable. VIEW, CLOSE, PROCESSING and ADDITIONS report
		// read-only.
		switch (_viewModeType) {
	    case CREATE:
	    case EDIT:
	      return false;

	    default:
	      return true;
		}
	}

	@Override
	public String getServiceDateLabelAsString() {
		if (serviceStartDate != null)
			return serviceStartDate.getTitle();
		return "";
	}

	@Override
	public String getMemberCoverageLabelAsString() {
		return memberCoverageItem.getTitle();
	}

	@Override
	public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverageDTO) {
		// A null coverage leaves the item unchanged.
		if (memberCoverageDTO == null) {
			return;
		}

		String id = MemberCoverageUtil.getMemberCoverageId(memberCoverageDTO);
		memberCoverageItem.setValue(id);
		// Each call adds a handler that reruns the in-plan and in-risk check when coverage options
		// arrive, so repeated calls stack handlers.
		memberCoverageItem.addDataArrivedHandler(new DataArrivedHandler() {
			@Override
			public void onDataArrived(DataArrivedEvent event) {
				checkInPlanInRisk();
			}
		});
	}


	@Override
	public void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO>memberCoverageList) {
		// Prefers the id saved by saveSelectedMemberCoverage over the model's id. If neither is
		// present, the null DTO makes setMemberCoverageValue return without changes.
		MemberCoverageLookupDTO memberCoverageDTO = null;
		if (savedMemberCoverageId != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, savedMemberCoverageId);
		} else if (getPresenter().getModel().getMemberCoverageLookupId() != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList,
				 getPresenter().getModel().getMemberCoverageLookupId());
		}
		setMemberCoverageValue(memberCoverageDTO);
	}

	@Override
	public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
		// Converts the selected record into a lookup id, or returns null when nothing is selected.
		ListGridRecord currentRecord = memberCoverageItem.getSelectedRecord();
		if (currentRecord != null) {
			MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(currentRecord.getJsObj());
			return memberCoverageRecord.convertToMemberCoverageLookupId();
		} else {
			return null;
		}
	}

	@Override
	public void saveSelectedMemberCoverage() {
		// Snapshots the current selection so setPreviousMemberCoverageValue can restore it after
		// the options are reloaded.
		savedMemberCoverageId = getSelectedMemberCoverage();
	}

	@Override
	public EventType getEventType() {
		return EventType.SERVICE;
	}

	@Override
	public Date getEventDateValue() {
		// Event date for this event type is the service start date.
		return CalendarUtil.getRelativeDateItemValue(serviceStartDate);
	}

	@Override
	public String getEventLabel() {
		return getServiceDateLabelAsString();
	}

	@Override
	public void setEventDate(Date date) {
	}

	@Override
	public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto) {}

	@Override
	public boolean getFacilityDisplayInPlan() {
		return false;
	}

	@Override
	public boolean getFacilityDisplayInRiskGroup() {
		return false;
	}

	@Override
	public boolean getProviderDisplayInPlan() {
		return false;
	}

	@Override
	public boolean getProviderDisplayInRiskGroup() {
		return false;
	}

	@Override
	public void setReferToProviderDisplayInPlan(Boolean inPlanFlag) {
	}

	@Override
	public void setReferToProviderDisplayInRiskGroup(Boolean inRiskGroupFlag) {
	}

	@Override
	public void setReferringFacilityDisplayInPlan(Boolean inPlanFlag) {
	}

	@Override
	public void setReferringFacilityDisplayInRiskGroup(Boolean inRiskGroupFlag) {
	}

	@Override
	public void refreshReviewListGrid() {
		// The first call builds the review tab. Later calls refetch open reviews for the member,
		// filtered by the event sequence when non-zero and by the case sequence otherwise. For
		// example, with event sequence 0 and case sequence 12, the criteria carry regardingCaseSeq
		// "12".
		if (reviewRequestsListGrid == null) {
			addReviewRequestsTab();
		} else if (reviewRequestsListGrid != null) {
			reviewRequestsListGrid.invalidateCache();
			Criteria criteria = new Criteria();
			criteria.addCriteria("memberID", getPresenter().getModel().getMemberId());
			if (getPresenter().getModel().getEventSeq() != 0) {
				criteria.addCriteria("regardingEventSeq", String.valueOf(getPresenter().getModel().getEventSeq()));
			} else if (getPresenter().getModel().getCaseSeq() != 0) {
				criteria.addCriteria("regardingCaseSeq", String.valueOf(getPresenter().getModel().getCaseSeq()));
			}
			criteria.addCriteria("status", AppealStatusType.Open.toString());
			reviewRequestsListGrid.fetchData(criteria);
		}

		// Selects the last tab in the set.
		rootTabSet.selectTab(rootTabSet.getTabs().length - 1);
	}

	@Override
	public void decisionDateSetValidators() {
		// Requires the decision date to be on or after the request date. Changing the decision
		// date revalidates both items.
		ValidationHelper.addValidators(decisionDateItem, new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, serviceRequestDate));
		decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
		decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(serviceRequestDate));
	}

	@Override
	public void serviceRequestDateSetValidators() {
		// Mirror rule: the request date has to be on or before the decision date, and changing it
		// revalidates both items.
		ValidationHelper.addValidators(serviceRequestDate,
									   new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, decisionDateItem));
		serviceRequestDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(serviceRequestDate));
		serviceRequestDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
	}

	@Override
	public void serviceStartDateSetValidators() {
		// The start date has to be on or before the end date. Changing the start revalidates the
		// end date and updates the line items.
		ValidationHelper.addValidators(serviceStartDate,
									   new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, serviceEndDate));
		serviceStartDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(serviceEndDate));
		// Keeps the line items' parent start date in step with the field. A value that is not a
		// Date is passed on as null.
		serviceStartDate.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (lineItemsCanvas != null) {
					Date startDate = null;
					if (event.getValue() instanceof Date) {
						startDate = (Date) event.getValue();
					}

					lineItemsCanvas.setParentStartDate(startDate);
				}

			}
		});
	}

	@Override
	public void serviceEndDateSetValidators() {
		ValidationHelper.addValidators(serviceEndDate,
									   new CompareRelativeDateFieldsValidator(
										   ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, serviceStartDate));
		// End date counterpart: validated against the start date and passed on to the line items.
		serviceEndDate.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (lineItemsCanvas != null) {
					Date endDate = null;
					if (event.getValue() instanceof Date) {
						endDate = (Date) event.getValue();
					}

					lineItemsCanvas.setParentEndDate(endDate);
				}
			}
		});
	}

	@Override
	public String getAutomationIdPrefix() {
		return "ServiceEvent";
	}

	@Override
	public String getEventManagerNameValue() {
		// Returns the selected manager id as a string, not the display name.
		return eventManagerNameItem.getValueAsString();
	}

	@Override
	public String getServiceCommentsValue() {
		return serviceComments.getValue();
	}

	@Override
	public String getServiceNotes1Value() {
		return userServiceNote1.getValue();
	}

	@Override
	public String getServiceNotes2Value() {
		return userServiceNote2.getValue();
	}
	
	@Override
	public String getServiceNotes3Value() {
		return userServiceNote3.getValue();
	}

	@Override
	public String getMemberPcpValue() {
		return (String)memberPcp.getValue();
	}

	@Override
	public Date getDecisionSentDateItemValue() {
		return CalendarUtil.getRelativeDateItemValue(decisionSentDateItem);
	}

	@Override
	public String getAuthorizationNumberItem() {
		return authorizationNumberItem.getValueAsString();
	}

	@Override
	public void setAuthorizationNumberItem(String autorizationNumber) {
		authorizationNumberItem.setValue(autorizationNumber);
	}

	@Override
	public String getCreatedByItemValue() {
		return (String)createdByItem.getValue();
	}

	@Override
	public String getCloseDateItemValue() {
		return (String)closeDateItem.getValue();
	}

	@Override
	public String getCloseReasonItemValue() {
		return (String)closeReasonItem.getValue();
	}

	@Override
	public String getServiceDsm1Value() {
		return serviceDsm1.getValueAsString();
	}

	@Override
	public String getServiceDsm2Value() {
		return serviceDsm2.getValueAsString();
	}

	@Override
	public String getServiceDsm3Value() {
		return serviceDsm3.getValueAsString();
	}

	@Override
	public DsmSelectItem getServiceDsm4Value() {
		return serviceDsm4;
	}

	@Override
	public String getEventManagerNameItemValue() {
		return eventManagerNameItem.getValueAsString();
	}

	@Override
	public String getEventManagerStatusItemValue() {
		return eventManagerStatusItem.getValueAsString();
	}

	@Override
	public void refreshEventManagementCaseList() {
		eventManagerCaseItem.fetchData();
	}

	@Override
	public String getEventManagerCaseItemValue() {
		return eventManagerCaseItem.getValueAsString();
	}

	@Override
	public String getServiceInformationStatus() {
		return serviceInformationStatusItem.getValueAsString();
	}

	@Override
	public ComboBoxItem getServiceInformationStatusReason() {
		return serviceInformationStatusReasonItem;
	}

	@Override
	public String getServiceInformationStatusReasonValue() {
		return serviceInformationStatusReasonItem.getValueAsString();
	}

	@Override
	public String getRecordedDateItem() {
		return (String)recordedDateItem.getValue();
	}

	@Override
	public Date getServiceRequestDateValue() {
		return CalendarUtil.getRelativeDateItemValue(serviceRequestDate);
	}

	@Override
	public String getServiceRequestTimeValue() {
		// Returns the formatted time text, not a Date.
		return serviceRequestTime.getDisplayValue();
	}

	@Override
	public String getCommunicationTypeItemValue() {
		return communicationTypeItem.getValueAsString();
	}

	@Override
	public String getAuthorizedByValue() {
		return authorizedBy.getValueAsString();
	}


	@Override
	public String getUserServiceSelect1Value() {
		return userServiceSelect1.getValueAsString();
	}

	@Override
	public String getUserServiceSelect2Value() {
		return userServiceSelect2.getValueAsString();
	}


	@Override
	public String getUserServiceSelect3Value() {
		return userServiceSelect3.getValueAsString();
	}

	@Override
	public String getUserServiceNote1Value() {
		return userServiceNote1.getValue();
	}

	@Override
	public String getUserServiceNote2Value() {
		return userServiceNote2.getValue();
	}

	@Override
	public String getUserServiceNote3Value() {
		return userServiceNote3.getValue();
	}

	@Override
	public FacilitySelectForm getReferToFacilityForm() {
		return referToFacilityForm;
	}

	@Override
	public FormItemIcon getReferToProviderIcon() {
		// Returns the provider selector's icon registered under the name "Details".
		return referToProviderForm.getProviderSelector().getIcon("Details");
	}

	@Override
	public String getReferToProviderId() {
		return referToProviderForm.getProviderId();
	}

	@Override
	public String getReferToProviderAddressSeq() {
		return referToProviderForm.getProviderAddressSeq();
	}

	@Override
	public void setReferToProviderId(String id, Integer addressSeq) {
		referToProviderForm.setProviderId(id, addressSeq);
	}



	@Override
	public String getServiceDiagnosis1Value() {
		return serviceDiagnosis1.getValueAsString();
	}

	@Override
	public String getServiceDiagnosis2Value() {
		return serviceDiagnosis2.getValueAsString();
	}

	@Override
	public String getServiceDiagnosis3Value() {
		return serviceDiagnosis3.getValueAsString();
	}

	@Override
	public String getServiceDiagnosis4Value() {
		return serviceDiagnosis4.getValueAsString();
	}



	@Override
	public String getBenefitLevelItemValue() {
		return benefitLevelItem.getValueAsString();
	}

	@Override
	public String getEventManagementStatusValue() {
		return eventManagerStatusItem.getValueAsString();
	}

	@Override
	public String getEventManagementCaseValue() {
		return eventManagerCaseItem.getValueAsString();
	}

	public void setEventManagerNameValue(String eventManagerName) {
		eventManagerNameItem.setValue(eventManagerName);
	}

	/**
	 * Clears the manager selection without touching the transfer state.
	 */
	public void EventManagerNameClear() {
		eventManagerNameItem.clearValue();
	}

	public void setEventManagerStatusItemValue(String eventMgmtStatus) {
		eventManagerStatusItem.setValue(eventMgmtStatus);
	}

	public void setEventManagementCaseValue(Integer caseSeq) {
		eventManagerCaseItem.setValue(caseSeq);
	}

	public void setServiceRequestTimeValue(String time) {
		serviceRequestTime.setValue(time);
	}

	public void setServiceRequestDateValue(String requestDate) {
		serviceRequestDate.setValue(requestDate);
	}

	public void setCommunicationTypeItemValue(String communicationType) {
		communicationTypeItem.setValue(communicationType);
	}

	public void setDecisionSentDateItemValue(Date decisionSentDate) {
		decisionSentDateItem.setValue(decisionSentDate);
	}

	public void setAuthorizedByValue(Object authorizedByCcmsId) {
		authorizedBy.setValue(authorizedByCcmsId);
	}

	public void setServiceInformationStatusValue(String eventStatus) {
		serviceInformationStatusItem.setValue(eventStatus);
	}

	public void setServiceInformationStatusReasonValue(String statusReason) {
		serviceInformationStatusReasonItem.setValue(statusReason);
	}

	public void setServiceStartDateValue(Date startDate) {
		serviceStartDate.setValue(startDate);
	}

	public void setRelatedAdmissionItemValue(Integer relatedAdmission) {
		relatedAdmissionItem.setValue(relatedAdmission);
	}

	public void setBenefitLevelItemValue(String benefitLevel) {
		benefitLevelItem.setValue(benefitLevel);
	}

	public void setUserServiceSelect1Value(String userService1) {
		userServiceSelect1.setValue(userService1);
	}

	public void setUserServiceSelect2Value(String userService2) {
		userServiceSelect2.setValue(userService2);
	}

	public void setUserServiceSelect3Value(String userService3) {
		userServiceSelect3.setValue(userService3);
	}

	public void setServiceNotes1Value(String userServiceNote1) {
		this.userServiceNote1.setValue(userServiceNote1);
	}

	public void setServiceNotes2Value(String userServiceNote2) {
		this.userServiceNote2.setValue(userServiceNote2);
	}

	public void setServiceNotes3Value(String userServiceNote3) {
		this.userServiceNote3.setValue(userServiceNote3);
	}

	public Date getEventDate() {
		return getServiceStartDateValue();
	}

	public Date getServiceEndDateValue() {
		return CalendarUtil.getRelativeDateItemValue(serviceEndDate);
	}

	public String getRelatedAdmissionItemValue() {
		return relatedAdmissionItem.getValueAsString();
	}

	public String getEventManagerNameDisplayValue() {
		return eventManagerNameItem.getDisplayValue();
	}

	/**
	 * Any exception while reading the date is logged at debug level and turned into a null result.
	 */
	public Date getServiceStartDateValue() {
		Date startValueAsDate = null;
		try {
			startValueAsDate = CalendarUtil.getRelativeDateItemValue(serviceStartDate);
		} catch (Exception e) {
			GwtLogger.debug("Error occurred in ServiceEventViewImpl: " + e);
		}
		return startValueAsDate;
	}

	public RelativeDateItem getServiceStartDate() {
		return serviceStartDate;
	}

	/**
	 * Sets the display value together with the ICD version the code belongs to, and may throw
	 * InvalidArgumentException.
	 */
	public void setServiceDiagnosis1Value(String serviceDiagnosis1, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis1.setDisplayValue(serviceDiagnosis1, icdVersion);
	}

	public void setServiceDiagnosis2Value(String serviceDiagnosis2, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis2.setDisplayValue(serviceDiagnosis2, icdVersion);
	}

	public void setServiceDiagnosis3Value(String serviceDiagnosis3, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis3.setDisplayValue(serviceDiagnosis3, icdVersion);
	}

	public void setServiceDiagnosis4Value(String serviceDiagnosis4, Integer icdVersion)
	throws InvalidArgumentException {
		this.serviceDiagnosis4.setDisplayValue(serviceDiagnosis4, icdVersion);
	}

	public void setServiceDsm1Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm1.setDSMValue(serviceDsm);
	}

	public void setServiceDsm2Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm2.setDSMValue(serviceDsm);
	}

	public void setServiceDsm3Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm3.setDSMValue(serviceDsm);
	}

	public void setServiceDsm4Value(String serviceDsm) throws InvalidArgumentException {
		serviceDsm4.setDSMValue(serviceDsm);
	}

	public void setServiceCommentsValue(String comments) {
		serviceComments.setValue(comments);
	}

	public void getEventManagementStatusFocus() {
		eventManagerNameItem.focusInItem();
	}

	public String getServiceInformationStatusValue() {
		return serviceInformationStatusItem.getValueAsString();
	}

	public void setUserServiceSelect1Values(LinkedHashMap<String, String> userService1Data) {
		userServiceSelect1.setValueMap(userService1Data);
	}

	public void setUserServiceSelect2Values(LinkedHashMap<String, String> userService2Data) {
		userServiceSelect2.setValueMap(userService2Data);
	}

	public void setUserServiceSelect3Values(LinkedHashMap<String, String> userService3Data) {
		userServiceSelect3.setValueMap(userService3Data);
	}

	public void setMemberPcpValue(String memberPcp) {
		// An empty or null value clears the item instead of storing an empty string.
		if(StringUtil.isNotEmpty(memberPcp)){
			this.memberPcp.setValue(memberPcp);
		}
		else
		{
			this.memberPcp.clearValue();
		}

	}

	public void setRelatedAdmissionItemValues(LinkedHashMap<String, String> sort) {
		// The map is passed through the sort helper before it becomes the item's options.
		ControlItemSortHelper.setSelectItemToSortedDsFromMap(relatedAdmissionItem, sort);
	}

	public void setEventManagerNameChangedHandler(ServiceEventChangeManagerIdHandler serviceEventChangeManagerIdHandler) {
		eventManagerNameItem.addChangedHandler(serviceEventChangeManagerIdHandler);
	}

	public void setServiceStartDateChangedHandler(ChangedHandler handler) {
		serviceStartDate.addChangedHandler(handler);
	}

	public void setServiceInformationStatusChangedHandler(ServiceInformationStatusChangedHandler serviceInformationStatusChangedHandler) {
		serviceInformationStatusItem.addChangedHandler(serviceInformationStatusChangedHandler);
	}

	public void getEventManagerNameFocus() {
		eventManagerNameItem.focusInItem();
	}

	public void getEventManagementStatusChangedHandler(ServiceEventManagementStatusChangeHandler changeHandler) {
		eventManagerStatusItem.addChangedHandler(changeHandler);
	}

	public void setEventManagerNameValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
		// Adds a validator linked to the status item, revalidates the name on its own blur through
		// the given handler, and revalidates it again whenever the status blurs or changes.
		ValidationHelper.addValidators(eventManagerNameItem,
			new RequireFormValueIfOtherFormValueExistsValidator(eventManagerStatusItem));
		eventManagerNameItem.addBlurHandler(validateThisField);
		eventManagerStatusItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerNameItem));
		eventManagerStatusItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(eventManagerNameItem));
	}

	public void setDecisionSentDateValidators(ValidateFormFieldOnFormFieldEventHandler validateThisField) {
		// The decision sent date has to be on or after both the request date and the decision
		// date, and it cannot be in the future.
		ValidationHelper.addValidators(decisionSentDateItem, new CompareRelativeDateFieldsValidator(
			ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, serviceRequestDate));
		ValidationHelper
		.addValidators(decisionSentDateItem, new CompareRelativeDateFieldsValidator(
			ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, decisionDateItem), new NoFutureDatesValidator());
		decisionSentDateItem.addChangedHandler(validateThisField);
	}

	public void setServiceDiagnosis1IdValue(String idValue) {
		serviceDiagnosis1.setIdValue(idValue);
	}

	/**
	 * Passing true disables the status reason item.
	 */
	public void setServiceInformationStatusReasonDisabled(boolean enabled) {
		serviceInformationStatusReasonItem.setDisabled(enabled);
	}

	public void clearServiceInformationStatusReasonValue() {
		serviceInformationStatusReasonItem.clearValue();
	}

	public void setEventManagementStatusValue(String value) {
		eventManagerStatusItem.setValue(value);
	}

	public String getServiceRequestTimeDisplayValue() {
		return serviceRequestTime.getDisplayValue();
	}

	public String getServiceDiagnosis1IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis1.getIdItem());
	}

	public String getServiceDiagnosis2IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis2.getIdItem());
	}

	public String getServiceDiagnosis3IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis3.getIdItem());
	}

	public String getServiceDiagnosis4IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDiagnosis4.getIdItem());
	}

	public String getServiceDsm1IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm1.getIdItem());
	}

	public String getServiceDsm2IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm2.getIdItem());
	}

	public String getServiceDsm3IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm3.getIdItem());
	}

	public String getServiceDsm4IdItemValue() {
		return ValueHelper.getHiddenIdAsString(serviceDsm4.getIdItem());
	}

	public void addMemberCoverageInRiskGroupInPlanChangedHandler(
		ServiceEventInRiskGroupInPlanChangedHandler serviceEventInRiskGroupInPlanChangedHandler) {
		if(memberCoverageItem != null) {
			memberCoverageItem.addChangedHandler(serviceEventInRiskGroupInPlanChangedHandler);
		}
	}

	public void addEventCaseChangedHandler(ChangedHandler handler) {
		eventManagerCaseItem.addChangedHandler(handler);
	}

	public String getEventManagerTransferWindowReminderSubjectValue() {
		return eventManagerTransferWindow.getReminderSubjectValue();
	}

	public void addWarningMessage(String message) {
		warningMessagePanel.addWarningMessage(message);
	}

	public void addWarningMessage(HStack horizontalstack) {
		warningMessagePanel.addWarningMessage(horizontalstack);
	}

	public void setReopenAllowed(boolean reopenAllowed) {
		ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(eventsToolbarImageControlList,
			EventsToolbarImageType.REOPEN, reopenAllowed);
	}

	public void setEventManagerNameItemFocus() {
		eventManagerNameItem.focusInItem();
	}

	public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan) {
		// Sets whether the facility picker defaults to participating facilities only.
		referToFacilityForm.setDefaultParticipatingOnly(facilitiesInPlan);
	}

	public void setDefaultParticipatingProviderOnly(Boolean providersInPlan) {
		referToProviderForm.setDefaultParticipatingOnly(providersInPlan);
	}

	/**
	 * Records the version in the tracker and shows it in the diagnosis section title.
	 */
	public void setICDCodeVersionForEvent(Integer codeVersion) {
		icdVersionTracker.setCodeVersion(codeVersion);
		updateDiagnosisSectionTitle(codeVersion);
	}

	// Shows the ICD code version in the section title when a non-zero version is set.
	private void updateDiagnosisSectionTitle(Integer codeVersion) {
		// A null or zero version leaves no version text in the title. Any other version inserts
		// its description in parentheses after "Diagnosis".
		String diagnosisSectionTitle = Canvas.imgHTML("providersSection.png") + " Diagnosis "
			+ (codeVersion == null || codeVersion == 0 ? "" : "(" + EventConfigHelper.getDescriptionForICDCodeVersion(codeVersion) + ")")
			+ " and DSM IV Codes ";
		diagnosisSection.setTitle(diagnosisSectionTitle);
	}

	public Integer getCodeVersion() {
		// The tracker decides the version from the diagnosis items and line items.
		return icdVersionTracker.determineVersion();
	}

	public void evaluateDiagnosisState() {
		// Lets the tracker settle the version lock and shows the result in the title.
		int icdVersion = icdVersionTracker.evaluateVersionLock();
		updateDiagnosisSectionTitle(icdVersion);
	}

	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList,
		Integer icdCodeVersionSettingValue, Integer icdCodeVersionDefaultValue) {
		// The same version list, setting and default are pushed into each of the four diagnosis
		// items.
		serviceDiagnosis1.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
		serviceDiagnosis2.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
		serviceDiagnosis3.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
		serviceDiagnosis4.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue,
			icdCodeVersionDefaultValue);
	}

	public void refreshAppealListGrid() {
		// The first call builds the appeal tab, and later calls refresh its grid.
		if(appealTab == null) {
			addAppealTab();
		} else {
			refreshListGrid(appealListGrid);
		}
	}

	public void setEventStatusAndReason(String status, String statusReason) {

	}

	public void addErrorMessage(String message) {
		errorMessagePanel.addErrorMessage(message);

	}

	@Override
	public void clearErrorMessages() {
		// Clears errors and also resets the valueManager to its remembered values, which discards
		// unsaved edits to user defined fields.
		valueManager.clearErrors(true);
		valueManager.resetValues();
		errorMessagePanel.setErrorMessages(new ArrayList<String>());
	}

	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos) {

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

	public String getReferringProviderOutOfNetworkReason() {
		return referToProviderForm.getOutOfNetworkReason();
	}

	public void setReferringProviderOutOfNetworkReason(String reason) {
		referToProviderForm.setOutOfNetworkReason(reason);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setProfile(ServiceEventProfile profile) {
		// Passes the lookup lists to the line items, and stores the out-of-network list, only when
		// the line item widget exists and a profile is given.
		if (lineItemsCanvas != null && profile != null) {
			lineItemsCanvas.setStatusList(profile.getEventStatusList());
			lineItemsCanvas.setStatusReasonList(profile.getEventStatusReasonList());
			lineItemsCanvas.setPlaceOfServiceList(profile.getPlaceOfServiceList());
			lineItemsCanvas.setServiceTypeList(profile.getServiceTypeList());
			lineItemsCanvas.setUnitTypeList(profile.getUnitTypeList());
			setOutOfNetworkReasonList(profile.getOutOfNewtorkReasonList());
		}
	}

  @Override
  public void setProfileToView(ServiceEventProfile profile) {
    // Invalidates each selector's display cache so that labels are recomputed from the newly
    // loaded profile lists. The logged-in user is preselected as manager when a manager list and a
    // user id exist.
    if (profile != null) {
      if (profile.getEventManagerList() != null && eventManagerNameItem != null) {
        eventManagerNameItem.invalidateDisplayValueCache();

        if (userId != null) {
          eventManagerNameItem.setValue(userId);
        }
      }
      eventManagerStatusItem.invalidateDisplayValueCache();

      userServiceSelect1.invalidateDisplayValueCache();
      userServiceSelect2.invalidateDisplayValueCache();
      userServiceSelect3.invalidateDisplayValueCache();

      benefitLevelItem.invalidateDisplayValueCache();

      authorizedBy.invalidateDisplayValueCache();

      communicationTypeItem.invalidateDisplayValueCache();
      serviceInformationStatusItem.invalidateDisplayValueCache();
      serviceInformationStatusReasonItem.invalidateDisplayValueCache();
    }
  }

  public void checkInPlanInRisk() {
    // Runs the in-plan and in-risk-group check for the current start date, facility and provider.
    EventUtil.inPlanInRiskGroupCheck(this, getPresenter().getMemberId(), getServiceStartDateValue(),
        getReferringFacilityID(), getReferToProviderId());
  }

  @Override
  public void setUserCanCreateNotes(boolean userCanCreateNotes) {
    this.userCanCreateNotes = userCanCreateNotes;
  }

  @Override
  public void setUserCanReopenEvent(boolean userCanReopenEvent) {
    this.userCanReopenEvent = userCanReopenEvent;
  }

  private HashMap<String, HashMap<String, String>> getRelatedLabelsMap() {
    // Pairs the diagnosis_code1_t and dsm_codes_t labels for the inherited label logic.
    return CustomLabelControlHelper.getRelatedLabelsMap("diagnosis_code1_t", "dsm_codes_t");
  }

  /**
   * Copies the close reason label to the close window's field and the request date label to its
   * section label, then applies all labels. After that it hides or disables controls for hidden
   * labels and sets the in-plan and in-risk texts on the pickers.
   */
  @Override
  public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
    // handle related labels
    HashMap<String, HashMap<String, String>> relatedLabelsMap = getRelatedLabelsMap();

    if (customLabelList != null) {
      ArrayList<EventLabelDTO> newList = new ArrayList<EventLabelDTO>();
      // need to add the "close_reason_in_close_window" and the service request date section labels
      for (EventLabelDTO eventLabelDTO : customLabelList) {
        if (eventLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.CLOSE_REASON.getColumnName())) {
          // create a new EventLabelDTO for
          // CLOSE_REASON_IN_CLOSE_WINDOW
          EventLabelDTO newLabel = new EventLabelDTO();
          newLabel.setFieldName(ServiceEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW
              .getColumnName());
          newLabel.setHidden(eventLabelDTO.isHidden());
          newLabel.setLabelName(eventLabelDTO.getLabelName());
          newLabel.setOriginalLabel(eventLabelDTO.getOriginalLabel());
          newLabel.setScreenName(eventLabelDTO.getScreenName());
          newLabel.setSectionName(eventLabelDTO.getSectionName());
          newLabel.setUserField(eventLabelDTO.isUserField());
          newList.add(newLabel);
        } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.SERVICE_REQUEST_DATE.getColumnName())) {
          // Service Request Date Section labels

          EventLabelDTO newLabel = new EventLabelDTO();
          newLabel.setFieldName(ServiceEventView.ControlType.SERVICE_REQUEST_DATE_SL
              .getColumnName());
          newLabel.setHidden(eventLabelDTO.isHidden());
          newLabel.setLabelName(eventLabelDTO.getLabelName());
          newLabel.setOriginalLabel(eventLabelDTO.getOriginalLabel());
          newLabel.setScreenName(eventLabelDTO.getScreenName());
          newLabel.setSectionName(ServiceEventView.ControlType.SERVICE_REQUEST_DATE_SL
              .getSectionName());
          newLabel.setUserField(eventLabelDTO.isUserField());
          newList.add(newLabel);
        }

      }
      // The copied labels are appended to the caller's own list.
      customLabelList.addAll(newList);

      super.setCustomLabelList(customLabelList, relatedLabelsMap);

      // now handle the special cases of hidden fields and the in-plan / in-risk labels
      for (EventLabelDTO customLabelDTO : customLabelList) {
        if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.REFERRING_FACILITY.getColumnName())) {
          // A hidden referring facility label hides and disables the whole facility picker.
          if (customLabelDTO.isHidden()) {
            referToFacilityForm.setVisible(false);
            referToFacilityForm.setDisabled(true);
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code3")) {
          if (customLabelDTO.isHidden()) {
            isServiceDiagnosis3Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code4")) {
          if (customLabelDTO.isHidden()) {
            isServiceDiagnosis4Enabled = false;
          }

        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code1")) {
          // A hidden DSM 1 label hides the item and the DSM "+" button.
          if (customLabelDTO.isHidden()) {
            serviceDsm1.setVisible(false);
            serviceDsmExpandButton1.setVisible(false);
            serviceDsmExpandButton1.setDisabled(true);
            isServiceDsm1Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code2")) {
          if (customLabelDTO.isHidden()) {
            serviceDsmExpandButton1.setVisible(false);
            serviceDsmExpandButton1.setDisabled(true);
            isServiceDsm2Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code3")) {
          if (customLabelDTO.isHidden()) {
            isServiceDsm3Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code4")) {
          if (customLabelDTO.isHidden()) {
            isServiceDsm4Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.FACILITY_IN_PLAN_FLAG.getColumnName())) {
          // Custom in-plan and in-risk labels replace the default texts on the facility and
          // provider pickers.
          getReferToFacilityForm().setInPlanLabel(customLabelDTO.getLabelName());
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.FACILITY_IN_RISK_GROUP_FLAG.getColumnName())) {
          getReferToFacilityForm().setInRiskLabel(customLabelDTO.getLabelName());
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName())) {
          referToProviderForm.setInPlanLabel(customLabelDTO.getLabelName());
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName())) {
          referToProviderForm.setInRiskLabel(customLabelDTO.getLabelName());
        }
      }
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
  public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean inPlan) {
    referToProviderForm.setProviderDisplayInRiskGroupInPlanAlerts(inRiskGroup, inPlan);
  }

  @Override
  public void setCodeCost(String fieldName, Double codeCost) {

  }

  @Override
  public void setCloseReasonCode(String code) {
    this.closeReasonCode = code;
  }

  @Override
  public String getCloseReason() {
    return this.closeReasonCode;
  }

  @Override
  public boolean isViewMode() {
    // Only VIEW counts as view mode. CLOSE does not.
    switch (_viewModeType) {
      case VIEW:
        return true;
      default:
        return false;
    }
  }

  @Override
  public void saveEventAfterTransferOfManager() {
    saveServiceEventAfterTransferOfManager();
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
   * Builds the Additional Details tab. On first selection it fetches user defined fields through
   * the use case service and builds the form from the response. When data is already loaded but
   * the form is not built yet, it builds from the model instead.
   */
  private Tab buildUserDefineFieldsTab() {
    Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
    udfLayout.setID(getAutomationID("serviceEventUDFLayout"));
    udfLayout.setWidth100();
    udfLayout.setHeight(100);
    udfLayout.setOverflow(Overflow.VISIBLE);
    udfLayout.setMargin(10);

    udfTab.addTabSelectedHandler(new TabSelectedHandler() {
      public void onTabSelected(TabSelectedEvent event) {
        // The udfDataLoaded flag prevents a second fetch, and udfTabInitialized prevents a second
        // build.
        if (!udfDataLoaded) {
          String memberId = getPresenter().getMemberId();
          Integer noteSeq = getPresenter().getEventSeq();

          LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
          request.setUdfType(UDFType.EVENT);
          request.setEventType(EventType.SERVICE.getKey());
          request.setMemberId(memberId);
          // The event sequence is sent as the request's sequence number.
          request.setSequenceNumber(noteSeq);

          BusinessServiceFactory
              .getUseCaseService()
              .execute(
                  request,
                  Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                      new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>() {
                        @Override
                        public void onSuccess(LoadUserDefinedFieldsResponse response) {
                          Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                          // The fields are stored on the model before the tab is built, so
                          // getUserDefinedFields can read them later.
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
    udfTab.setID(getAutomationID("udfTab"));
    return udfTab;
  }

  /**
   * Returns current values for the model's user defined fields, read from the valueManager through
   * the mapper. It returns an empty map when the model has none.
   */
  @Override
  public Map<FieldDTO<?>, FieldValue> getUserDefinedFields() {
    MapBasedDTO mapBased = new MapBasedDTO();
    List<FieldDTO<?>> fields = new ArrayList<>();
    Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
    Map<FieldDTO<?>, FieldValue> udfs = new HashMap<>();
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

  /**
   * Loads the values into the valueManager and remembers them, so later resets and changed-value
   * checks compare against them. It then reapplies the current mode to the new fields.
   */
  @Override
  public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values) {
    ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
    valueManager.rememberValues();
    udfDataLoaded = true;
    setViewMode(_viewModeType);
  }

  /**
   * An empty or null map shows a centred message instead of a form. Otherwise it builds a
   * three-column entry form and fills it, copying a value only for fields whose entry is not null.
   */
  private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {

    if (udfMap != null && !udfMap.isEmpty()) {
      List<FieldDTO<?>> fields = new ArrayList<>();
      MapBasedDTO values = new MapBasedDTO();
      for (FieldDTO<?> field : udfMap.keySet()) {
        fields.add(field);
        if (udfMap.get(field) != null) {
          Serializable value = udfMap.get(field).getValue();
          values.setFieldValue(field.getName(), value);
        }
      }
      // 3 is the column count for the generated entry form.
      UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);
      GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);

      Layout detailsLayout = layoutBuilder.build();
      detailsLayout.setWidth100();
      detailsLayout.setAutoHeight();
      udfLayout.addMember(detailsLayout);
      // The flag is set before the values are loaded.
      udfTabInitialized = true;
      setUserDefinedFields(fields, values);

    } else { // Blank screen.
      Label noUdfLabel = new Label(
          TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Service Events"));
      noUdfLabel.setAlign(Alignment.CENTER);
      udfLayout.addMember(noUdfLabel);
      udfLayout.setBackgroundColor("white");
      udfTabInitialized = true;
      // Marks data as loaded so later selections neither fetch again nor rebuild.
      udfDataLoaded = true;
    }
  }

  @Override
  public void setDecisionTimeValue(String time) {
    decisionTime.setValue(time);
  }

  @Override
  public void setDecisionDateValue(String decisionDate) {
    decisionDateItem.setValue(decisionDate);
  }

  @Override
  public String getDecisionTimeDisplayValue() {
    return decisionTime.getDisplayValue();
  }

  @Override
  public String getDecisionTimeValue() {
    // Returns the same display text as getDecisionTimeDisplayValue.
    return decisionTime.getDisplayValue();
  }

  @Override
  public RelativeDateItem getDecisionDate() {
    return decisionDateItem;
  }

  @Override
  public TimeItem getDecisionTime() {
    return decisionTime;
  }

  @Override
  public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> oonReasonList) {
    this._outOfNetworkReasonList = oonReasonList;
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

  /**
   * Right-aligns the toolbar images with 3px spacing. Each image gets a pointer cursor and an id
   * of the prefix followed by its image type's text, in array order, and the row is then handed to
   * the inherited initTabSet.
   */
  private void initTabSetAndIconControls(
      String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList) {

    HLayout toolbarHLayout = new HLayout();
    toolbarHLayout.setAlign(Alignment.RIGHT);
    toolbarHLayout.setMembersMargin(3);

    for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList) {
      Img img = toolbarImageControl.getImg();
      img
          .setID(getAutomationID(prefix
              + toolbarImageControl.getEventsToolbarImageType().toString()));
      toolbarHLayout.addMember(img);
      img.setCursor(Cursor.POINTER);
    }

    initTabSet(prefix, tabSet, toolbarHLayout);
  }
}
