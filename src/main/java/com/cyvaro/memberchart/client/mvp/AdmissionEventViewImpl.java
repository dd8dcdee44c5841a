package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.NumericFieldValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.FacilitySelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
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
import com.cyvaro.memberchart.client.datasource.CostSavingsStatusDS;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabReviewGridDeleteReviewHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventReviewTabReviewGridEventsHandler;
import com.cyvaro.memberchart.client.handler.AdmissionEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AuthorizationReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DischargeStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserAdmissionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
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
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemCriteriaFunction;
import com.smartgwt.client.widgets.form.fields.FormItemFunctionContext;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedEvent;
import com.smartgwt.client.widgets.form.fields.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form view for an admission event. createFields builds every form item up front; the presenter
 * then fills and reads them. Nearly all items are marked not to save their value, so the form's
 * own value map never carries them and their data has to move explicitly between the items and the
 * DTO.
 */
public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {

    /**
     * Static, so the count is shared by every instance of this view for the life of the page
     * rather than reset per view.
     */
    private static int instanceIndex = 0;
    /**
     * Prefix used when building component IDs for this view.
     */
    private static final String ID_PREFIX = "admissionEvent";

    /* Field names of the additional diagnosis, DSM and LOS rows */
    private static final String DISCHARGE_DIAGNOSIS4 = "discharge_diagnosis4_diagsnprocs";
    private static final String DISCHARGE_DIAGNOSIS3 = "discharge_diagnosis3_diagsnprocs";
    private static final String DISCHARGE_DIAGNOSIS2 = "discharge_diagnosis2_diagsnprocs";
    private static final String DISCHARGE_DSM4_CODE = "discharge_dsm4_code_diagsnprocs";
    private static final String DISCHARGE_DSM3_CODE = "discharge_dsm3_code_diagsnprocs";
    private static final String DISCHARGE_DSM2_CODE = "discharge_dsm2_code_diagsnprocs";
    /**
     * Row 1 of the DSM groups uses these names as they stand, unlike rows 2 to 4 which follow the
     * admission/discharge pattern.
     */
    private static final String DISCHARGE_DSM1_CODE = "t_16";
    private static final String ADMISSION_DSM4_CODE = "admission_dsm4_code";
    private static final String ADMISSION_DSM1_CODE = "t_15";
    private static final String ADMISSION_DSM2_CODE = "admission_dsm2_code";
    private static final String ADMISSION_DSM3_CODE = "admission_dsm3_code";
    private static final String ADMISSION_DIAGNOSIS4 = "admission_diagnosis4";
    private static final String ADMISSION_DIAGNOSIS3 = "admission_diagnosis3";
    private static final String ADMISSION_DIAGNOSIS2 = "admission_diagnosis2";
    /**
     * Target LOS and "use" names exist only for rows 2 to 4.
     */
    private static final String DIAGNOSIS_TARGET_LOS2 = "diagnosis_target_los2";
    private static final String DIAGNOSIS_TARGET_LOS3 = "diagnosis_target_los3";
    private static final String DIAGNOSIS_TARGET_LOS4 = "diagnosis_target_los4";
    private static final String DIAGNOSIS_USE2 = "diagnosis_use2";
    private static final String DIAGNOSIS_USE3 = "diagnosis_use3";
    private static final String DIAGNOSIS_USE4 = "diagnosis_use4";
    /**
     * The auto-fill layout is 5 wider than its form, leaving a small margin around the 500-wide
     * form.
     */
    private static final int AUTO_FILL_FORM_WIDTH = 500;
    private static final int AUTO_FILL_LAYOUT_WIDTH = 505;
    private static final int AUTO_FILL_ROW_HEIGHT = 25;
    private static final int PROCEDURE_FORM_WIDTH = 390;
    private static final String ENTER_CODE_OR_DESC = "Enter Code or Description...";
    private static final String STATUS = "Status";
    private static final String PROCEDURE_DATE = "Procedure Date";
    private static final String COST_SAVINGS = "Cost/Savings";
    /* Characters allowed in the cost fields */
    private static final String NUMERIC_ONLY = "[0-9.]";
    /**
     * Total width given to the member coverage drop-down.
     */
    private static final int MEMBER_COVERAGE_DROP_DOWN_TOTAL = 650;

    private String userId;
    private ViewModeType _viewModeType;

    /* Identifies whether the user has permission to add notes */
    private boolean userCanCreateNotes;
    /* Identifies whether the user has permission to add reminders */
    private boolean userCanAddReminders;
    /* Identifies whether the user has permission to add appeals */
    private boolean userCanCreateAppeals;
    /* Identifies whether the user has permission to edit Events */
    private boolean userCanEditEvent;
    /* Identifies whether the user has permission to reopen Events */
    private boolean userCanReopenEvent;
    /* Identifies whether the user has permission to edit Savings information */
    private boolean userCanAddSavings;
    /**
     * Edit permission for savings is kept apart from add permission, so a user may be able to add
     * savings without editing existing ones.
     */
    private boolean userCanEditSavings;
    /* Identifies whether the user has permission to delete the only review line */
    private boolean userCanDeleteReviewLine;
    /* Flag to know if we have initialized the UdfWidgets. */
    private boolean udfTabInitialized = false;
    /* Flag to know if we have UDF data. */
    private boolean udfDataLoaded = false;
    /** ValuesManager maintains a list of DynamicForms and can present them as if they were one form. */
    private ValuesManager valueManager = new ValuesManager();
    /**
     * Profile settings for admission events, kept beside the model.
     */
    private AdmissionEventProfileDTO _profile;
    /** The Model data object */
    private AdmissionEventDTO _model;
    /**
     * Lookup entries for out-of-network reasons; stays null until assigned.
     */
    private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

    /** This is the widget for the Diagnosis Combo Box */
    private CodeDescSelectItem diagnosisCodeItem;
    /**
     * Section labels for the admission and discharge areas.
     */
    private Label admissionLabel;
    private Label dischargeLabel;
    /** Base panel for all of the tabs */
    private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel() {
        // This anonymous panel reads view fields declared further down; that works because
        // destroy() is only called after construction has finished and every field has been
        // assigned.
        @Override
        public void destroy() {
            // Each registration is removed before its widgets are destroyed, so no handler can
            // fire against a torn-down widget; the list is then cleared so a second destroy call
            // finds nothing left to remove.
            if (handlerRegistrationList != null) {
                for (HandlerRegistration registration : handlerRegistrationList) {
                    registration.removeHandler();
                }
                handlerRegistrationList.clear();
            }

            // destroy the grids if they are already created
            if (reviewRequestsListGrid != null && reviewRequestsListGrid.getDataSource() != null) {
                // Only the grid's data source is destroyed here; the grid itself is a child of
                // this panel and goes with super.destroy().
                reviewRequestsListGrid.getDataSource().destroy();
            }

            if (appealListGrid != null && appealListGrid.getDataSource() != null) {
                appealListGrid.getDataSource().destroy();
            }

            // The provider items and the facility form are destroyed explicitly because they are
            // fields of this view rather than only children reached through the panel tree.
            if (admittingProviderItem != null) {
                admittingProviderItem.destroy();
            }
            if (attendingProviderItem != null) {
                attendingProviderItem.destroy();
            }
            if (admittingFacilityForm != null) {
                admittingFacilityForm.destroy();
            }
            if (errorMessagePanel != null) {
                errorMessagePanel.destroy();
            }
            if (warningMessagePanel != null) {
                warningMessagePanel.destroy();
            }

            // These pop-up windows are separate top-level canvases, not children of this panel, so
            // super.destroy() would not reach them.
            if (eventManagerTransferWindow != null) {
                eventManagerTransferWindow.destroy();
            }
            if (closeEventWindow != null) {
                closeEventWindow.destroy();
            }

            // The presenter is told to drop this view before the panel itself is destroyed, while
            // the view's fields are still intact for any last cleanup it does.
            getPresenter().destroyView();

            // Must stay last: every step above reads fields or children that are gone after the
            // base destroy runs.
            super.destroy();
        }
    };
    /* Root TabSet for this view */
    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    /* Tab instances for each tab in the tab set */
    private Tab preAuthTab;
    private Tab diagsProcsTab;
    private Tab reviewDetailTab;
    private Tab dischargeTab;
    private Tab reviewTab;
    private Tab appealTab;

    /**
     * Holds the Event Management section content on the pre-authorization tab.
     */
    private final VLayout preAuthTabEventMgmtSectionVLayout = new VLayout();

    /* Holds the Tool buttons on the top right corner of the event view */
    private EventsToolbarImageControl[] eventsToolbarImageControlList;
    
    /* Expand buttons for the diagnosis, DSM and procedure rows */
    private final IButton admissionDiagnosisExpandButton1 = new IButton();
    /**
     * Each expand button reveals rows 2 to 4 of its group; the extra rows are kept in the HLayouts
     * declared below.
     */
    private final IButton admissionDsmExpandButton1 = new IButton();
    private final IButton dischargeDiagnosisExpandButton1 = new IButton();
    private final IButton dischargeDsmExpandButton1 = new IButton();
    private final IButton admissionProcedureExpandButton1 = new IButton();

    /**
     * Button that adds a review line; its enabled state follows the admission date messages
     * declared further down.
     */
    private ToolStripButton _addReviewLineButton;

    /* Numeric diagnosis, procedures and dsm rows HLayouts */
    private HLayout admissionDiagnosis2Row;
    private HLayout admissionDiagnosis3Row;
    private HLayout admissionDiagnosis4Row;
    private HLayout admissionDsm2Row;
    private HLayout admissionDsm3Row;
    private HLayout admissionDsm4Row;

    private HLayout dischargeDiagnosis2Row;
    private HLayout dischargeDiagnosis3Row;
    private HLayout dischargeDiagnosis4Row;
    private HLayout dischargeDsm2Row;
    private HLayout dischargeDsm3Row;
    private HLayout dischargeDsm4Row;

    private HLayout procedure2Row;
    private HLayout procedure3Row;
    private HLayout procedure4Row;

    private ErrorMessagesPanel errorMessagePanel;
    private WarningMessagesPanel warningMessagePanel;

    /**
     * Original and new manager values are held separately until a transfer is confirmed, so the
     * original can be compared against or restored; all stay null until a transfer starts.
     */
    private Integer originalEventManagerId = null;
    private String originalEventManagerName = null;
    private Integer newEventManagerId = null;
    private String newEventManagerName = null;
    private String reminderSubject = null;
    /**
     * Whether the transfer also moves the event's reminders; false unless the user asks for it.
     */
    private boolean transferReminders = false;
    /** Section Stack to display for the Admission Events */
    private final SectionStack admissionStack = new SectionStack();

    /** layout for User Defined Fields */
    private final VLayout udfLayout = new VLayout();

    private CloseEventWindow closeEventWindow = null;
    private ManagerTransferWindow eventManagerTransferWindow;

    private final DynamicForm eventManagementForm = new DynamicForm();

    private final SectionStackSection eventManagementSection = new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png") + TerminologyHelper.adjustForTerminology(" Event Management"));

    private ComboBoxItem eventManagerNameItem;

    private ComboBoxItem eventManagerStatusItem;

    private EventManagementCaseSelectItem eventManagerCaseItem;

    private TextAreaWithCounterPanel userAdmissionNote4;

    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;
    /**
     * The close reason code is kept alongside the displayed close reason text, since the static
     * item shows only text.
     */
    private String closeReasonCode;

    private final HLayout authorizationHLayout = new HLayout();
    private final SectionStackSection authorizationSection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") +
            TerminologyHelper.adjustForTerminology(" Authorization"));

    /**
     * Two combo boxes declared on one line: the status and the reason for that status.
     */
    private ComboBoxItem authorizationStatusItem, authorizationStatusReason;
    private StaticTextItem recordedDateItem;
    private RelativeDateItem notificationDateItem;
    /**
     * Several dates have both a date item and a text item, so the same value can be shown editable
     * or read-only depending on mode.
     */
    private TextItem notificationDateText;
    private TimeItem notificationTimeItem;
    private ComboBoxItem communicationTypeItem;
    private RelativeDateItem decisionDateItem;
    private TimeItem decisionTimeItem;
    private TextItem decisionDateText;
    private RelativeDateItem decisionSentDateItem;
    private TextItem decisionSentDateText;
    private ComboBoxItem decisionMadeBy;
    private EventMemberCoverageSelectItem memberCoverageItem;

    /**
     * Coverage selection remembered separately from the drop-down's current value, so it can be
     * restored or compared later.
     */
    private MemberCoverageLookupIdDTO savedMemberCoverageId;

    private StaticTextItem authorizationNumberItem;

    private StaticTextItem priorAuthorizationNumberItem;

    private TextAreaWithCounterPanel userAdmissionNote3;

    // ICD Version Tracker
    private IcdVersionTracker icdCodeVersionTracker = new IcdVersionTracker();

    private final SectionStackSection admissionSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Admission");
    /**
     * The admission section is split over four forms; the ValuesManager above lets them be read as
     * one.
     */
    private final DynamicForm admissionForm = new DynamicForm();
    private final DynamicForm admissionTargetForm = new DynamicForm();
    private final DynamicForm admissionCombosForm = new DynamicForm();
    private final DynamicForm admissionAutosForm = new DynamicForm();

    private RelativeDateItem authorizedAdmissionDateItem;
    private RelativeDateItem preAuthTabActualAdmissionDateItem;
    private TimeItem preAuthTabActualAdmissionTimeItem;
    private RelativeDateItem targetDischargeDateItem;

    private RelativeDateItem procedureDateItem;

    private CodeDescSelectItem procedureCodeItem;
    private TextItem procedureCostText;
    private CostSavingsStatusSelectItem procedureStatusSelect;
    private Label cptCopyrightPreAuth;

    private TextItem targetLosItem, requestedLosItem, authLosItem;

    private ComboBoxItem admissionTypeItem, admissionSourceItem, admissionReasonItem, benefitLevelItem;

    private ComboBoxItem userAdmissionSelect1;

    private CheckboxItem reAdmission;

    /**
     * Key for custom label information attached to items.
     */
    private final static String CUSTOM_INFO_FOR_LABEL = "CustomInfoForLabel";
    /**
     * Hidden items carry the facility's in-plan and risk-group flags with the form values without
     * showing them.
     */
    private HiddenItem facilityInPlanFlag, facilityInRiskGroupFlag;

    /**
     * Every handler added by this view should be registered here so destroy() can remove it.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

    private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png") + " Provider and Facility");
    private final DynamicForm facilityForm = new DynamicForm();

    private FacilitySelectForm admittingFacilityForm;
    private ProviderSelectItemWithCoverage admittingProviderItem;
    private ProviderSelectItemWithCoverage attendingProviderItem;
    private StaticTextItem memberPcp;

    private ComboBoxItem userAdmissionSelect5, userAdmissionSelect6;

    private TextAreaWithCounterPanel admissionComments;

    private final SectionStackSection commentSection = new SectionStackSection(Canvas.imgHTML("commentBalloon.png") + "Comments");

    private final SectionStack diagsprocsTabSectionStack = new SectionStack();

    private final HLayout diagnosticsProceduresHLayout = new HLayout();

    private final SectionStackSection diagnosisSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Diagnosis");

    /**
     * Discharge diagnosis form, separate from the numbered diagnosis forms below.
     */
    private final DynamicForm diagnosisDichargeForm = new DynamicForm();

    /**
     * One form per row so each row can be shown or hidden on its own by its HLayout.
     */
    private final DynamicForm diagnosisAdmissionForm1 = new DynamicForm();
    private final DynamicForm diagnosisAdmissionForm2 = new DynamicForm();
    private final DynamicForm diagnosisAdmissionForm3 = new DynamicForm();
    private final DynamicForm diagnosisAdmissionForm4 = new DynamicForm();
    private final DynamicForm diagnosisDischargeForm1 = new DynamicForm();
    private final DynamicForm diagnosisDischargeForm2 = new DynamicForm();
    private final DynamicForm diagnosisDischargeForm3 = new DynamicForm();
    private final DynamicForm diagnosisDischargeForm4 = new DynamicForm();

    private final DynamicForm dsmAdmissionForm1 = new DynamicForm();
    private final DynamicForm dsmAdmissionForm2 = new DynamicForm();
    private final DynamicForm dsmAdmissionForm3 = new DynamicForm();
    private final DynamicForm dsmAdmissionForm4 = new DynamicForm();
    private final DynamicForm dsmDischargeForm1 = new DynamicForm();
    private final DynamicForm dsmDischargeForm2 = new DynamicForm();
    private final DynamicForm dsmDischargeForm3 = new DynamicForm();
    private final DynamicForm dsmDischargeForm4 = new DynamicForm();
    private final DynamicForm drgAdmissionForm = new DynamicForm();
    private final DynamicForm drgDischargeForm = new DynamicForm();

    private CodeDescSelectItem admissionDiagnosis1, admissionDiagnosis2, admissionDiagnosis3, admissionDiagnosis4;

    private DrgSelectItem drgAdmission, drgDischarge;

    private TextItem drgAdmissionCost;

    private DsmSelectItem admissionDsm1, admissionDsm2, admissionDsm3, admissionDsm4;

    private CodeDescSelectItem dischargeDiagnosis1, dischargeDiagnosis2, dischargeDiagnosis3, dischargeDiagnosis4;

    private DsmSelectItem dischargeDsm1, dischargeDsm2, dischargeDsm3, dischargeDsm4;

    private RelativeDateItem procedure1DateItem, procedure2DateItem, procedure3DateItem, procedure4DateItem;
    private CodeDescSelectItem admissionProcedure1, admissionProcedure2, admissionProcedure3, admissionProcedure4;

    private TextItem procedureCostText1, procedureCostText2, procedureCostText3, procedureCostText4;
    private CostSavingsStatusSelectItem procedureStatusSelect1, procedureStatusSelect2, procedureStatusSelect3, procedureStatusSelect4;
    private Label cptCopyrightDiagProc;

    //Diagnosis1
    private StaticTextItem admDiagnosis1LosTextItem;
    private CheckboxItem admDiagnosis1UseCheckbox;

    //Diagnosis2
    private StaticTextItem admDiagnosis2LosTextItem;
    private CheckboxItem admDiagnosis2UseCheckbox;

    //Diagnosis3
    private StaticTextItem admDiagnosis3LosTextItem;
    private CheckboxItem admDiagnosis3UseCheckbox;

    //Diagnosis4
    private StaticTextItem admDiagnosis4LosTextItem;
    private CheckboxItem admDiagnosis4UseCheckbox;

    private ReviewListGrid reviewRequestsListGrid;
    private AppealListGrid appealListGrid;

    private final VLayout reviewDetailRootVLayout = new VLayout();

    private final HLayout gridMessageHLayout = new HLayout();
    /**
     * Only one of these messages is shown at a time, depending on which admission date is missing
     * and whether a review line already exists.
     */
    private final Label _gridActualAdmissionDateMessage = new Label(Canvas.imgHTML("info.png") + "  Please enter an Actual Admission Date before adding a review line.");
    private final Label _gridAuthorizedAdmissionDateMessage = new Label(Canvas.imgHTML("info.png") + "  Please enter an Authorized Admission Date before adding a review line.");
    /**
     * Shown when review lines exist but no Actual Admission Date is set, so more lines cannot be
     * added.
     */
    private final Label _gridMessageMore = new Label(Canvas.imgHTML("info.png") + "  Please enter an Actual Admission Date to add more review lines.");

    private final DynamicForm reviewDetailForm1 = new DynamicForm();
    private final DynamicForm reviewDetailForm2 = new DynamicForm();
    /**
     * Stop-loss value lives in its own form, apart from the two review detail forms.
     */
    private final DynamicForm stopLossForm = new DynamicForm();

    private TextItem patientRoom, facilityMRN;
    private RelativeDateItem actAdmissionReviewDateItem;
    private TimeItem actAdmissionReviewTimeItem;
    private ComboBoxItem userAdmissionSelect7;
    private TextAreaWithCounterPanel userAdmissionNote5;
    private StaticTextItem targetDischargeDate, approvedClinicalDays, deniedClinicalDays, approvedFinancialDays, deniedFinancialDays;
    private TextItem stopLossTextItem;

    private ReviewDetailGrid reviewDetailGrid;

    private final HLayout dischargeTabLayout = new HLayout();
    /**
     * Read-only copy of the actual admission date shown on the discharge tab.
     */
    private StaticTextItem actAdmissionDateItemRO;
    private RelativeDateItem actDischargeDateItem;
    private TextItem actDischargeTextItem;
    private TimeItem actDischargeTimeItem;

    private StaticTextItem lastDayApprovedDateText;

    /**
     * Actual, authorized and target LOS shown side by side on the discharge tab for comparison
     * with the variance reason below.
     */
    private StaticTextItem actualLOSText, authorizedLOSText, dischargeTabTargetLos;

    private ComboBoxItem losVarianceReasonSelect;

    private TextItem estimatedCostText;

    private CodeDescSelectItem dischargeDiagnosisCodeItem;

    private DrgSelectItem dischargeDRGSelectItem;
    private DsmSelectItem dischargeDSMIVDsmSelectItem;
    private ComboBoxItem dischargeStatusSelect;
    private ComboBoxItem userAdmissionSelect2;

	private ComboBoxItem userAdmissionSelect3;
	private ComboBoxItem userAdmissionSelect4;

	private TextAreaWithCounterPanel userAdmissionNote1;
	private TextAreaWithCounterPanel userAdmissionNote2;

	private final DynamicForm mainForm = new DynamicForm();
	private final DynamicForm diagnosisForm = new DynamicForm();
	private final DynamicForm statusForm = new DynamicForm();
	private final DynamicForm dischargeTabForm1 = new DynamicForm();
	private final DynamicForm dischargeTabForm2 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm1 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm2 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm3 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm4 = new DynamicForm();
	private final DynamicForm notificationForm = new DynamicForm();
	private final DynamicForm decisionForm = new DynamicForm();
	// Auth
	private final DynamicForm memberCoverageForm = new DynamicForm();
	private final DynamicForm authorizationNumbersForm = new DynamicForm();
	private final DynamicForm authorizationRightForm = new DynamicForm();

	/**
	 * Maps a row's delete flag to an icon: "Y" and "NoPermission" show a transparent image, so no
	 * delete icon is visible; only "N" shows the delete icon.
	 */
	private final Map<String, String> _deleteActionIcons = new HashMap<String, String>() {{
		put("Y","silk/transparent.gif");
		put("N","silk/delete.png");
		put("NoPermission","silk/transparent.gif");
	}};

	private ListGridField _deleteActionField;

	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
	
	private final SectionStackSection _diagnosisSection = 
		new SectionStackSection( 
			Canvas.imgHTML("admissionSection.png") + " Diagnosis"
		);
	
	/** The hide or display info for label hash map. */
	private HashMap<String, Boolean> hideOrDisplayInfoForLabelHM;
	
	/**
	 * All diagnosis, DSM and procedure slots 3 and 4 start enabled until something turns them off.
	 */
	private boolean isDischargeDiagnosis3Enabled = true;
	private boolean isDischargeDiagnosis4Enabled = true;
	private boolean isAdmissionDiagnosis3Enabled = true;
	private boolean isAdmissionDiagnosis4Enabled = true;
	private boolean isAdmissionDsm3Enabled = true;
	private boolean isAdmissionDsm4Enabled = true;
	private boolean isDischargeDsm3Enabled = true;
	private boolean isDischargeDsm4Enabled = true;
	private boolean isAdmissionProcedure3Enabled = true;
	private boolean isAdmissionProcedure4Enabled = true;
	
	/**
	 * Set from the constructor argument before any field is created, so createFields can read it.
	 */
	private boolean isAdmissionEventReadOnly = false;
	
	/**
	 * Creates the view without a profile or admission event.
	 * @param isAdmissionEventCheckedOut whether the admission event is shown read-only
	 */
	public AdmissionEventViewImpl(Boolean isAdmissionEventCheckedOut) {
		// Pre-increment gives each view a distinct index starting at 1; the counter is static,
		// unsynchronized and never reset, so it keeps rising for the life of the page.
		super(++instanceIndex);
		
		// Auto-unboxing: a null isAdmissionEventCheckedOut throws NullPointerException here, so
		// callers must pass true or false.
		isAdmissionEventReadOnly = isAdmissionEventCheckedOut;
		
		// With no profile or event, createFields receives nulls; the field-building code must
		// tolerate both being null.
		createFields(null, null);

		// Order matters: the field map is built only after createFields has created the fields,
		// and terminology is applied after the map exists so it can reach every field.
		initializeUiFieldMap();
		
		applyTerminologyToAllFields();

		// set the root tab set automation id
		rootTabSet.setID(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_EVENT_TAB_SET));
		
		// Runs last, after all fields exist and terminology has been applied.
		prepareHideOrDisplayInfoForLabel();

	}
	
	/**
	 * Creates the view from a profile and an admission event.
	 * @param isAdmissionEventCheckedOut whether the admission event is shown read-only
	 * @param profile the admission event profile
	 * @param admissionEventDTO the admission event
	 */
	public AdmissionEventViewImpl(
			Boolean isAdmissionEventCheckedOut,
			AdmissionEventProfileDTO profile, 
			AdmissionEventDTO admissionEventDTO) {
		
		// Same per-instance index scheme as the other constructor; both share the one static
		// counter.
		super(++instanceIndex);
		
		isAdmissionEventReadOnly = isAdmissionEventCheckedOut;

		createFields(profile, admissionEventDTO);
		
		initializeUiFieldMap();
		
		applyTerminologyToAllFields();

		// set the root tab set automation id
		rootTabSet.setID(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_EVENT_TAB_SET));

		prepareHideOrDisplayInfoForLabel();

	}

    /**
     * Either argument may be null. The selector builders receive both unchanged, and only the
     * facility form branches on which of them is present. Order matters in a few places: time
     * items are created before the date items that validate against them, and the ICD tracker is
     * wired last, once every code item it tracks exists.
     */
    private void createFields(final AdmissionEventProfileDTO profile,
                              final AdmissionEventDTO admissionEventDTO) {

        errorMessagePanel =
                        new ErrorMessagesPanel(getAutomationID(AdmissionEventView.CONTROL.ERROR_MESSAGE_PANEL),
                                               getAutomationID(AdmissionEventView.CONTROL.ERROR));

        warningMessagePanel =
                        new WarningMessagesPanel(getAutomationID(AdmissionEventView.CONTROL.WARNING_MESSAGE_PANEL),
                                                 getAutomationID(AdmissionEventView.CONTROL.WARNING));

        patientRoom = new TextItem(getAutomationID(AdmissionEventView.CONTROL.PATIENT_ROOM), "Patient Room");
        patientRoom.setShouldSaveValue(false);

        facilityMRN = new TextItem(getAutomationID(AdmissionEventView.CONTROL.FACILITY_MRN), "Facility MRN");
        facilityMRN.setShouldSaveValue(false);

        actAdmissionReviewDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ACT_ADM_REVIEW_DATE)).setTitle("Actual Admission Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        actAdmissionReviewDateItem.setShouldSaveValue(false);

        actAdmissionReviewTimeItem =
                        new TimeItem(getAutomationID(AdmissionEventView.CONTROL.ACT_ADM_REVIEW_TIME), "Time");
        actAdmissionReviewTimeItem.setShouldSaveValue(false);

        // Selectors built from profile and DTO are registered with addManagedItem. Items created
        // directly with a constructor are not registered there.
        userAdmissionSelect7 = buildUserAdmission7Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect7);

        targetDischargeDate =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.TARGET_DISCHARGE_DATE_REVIEW), "Target Discharge Date");
        targetDischargeDate.setShouldSaveValue(false);
        targetDischargeDate.setDisabled(true);

        approvedClinicalDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.APPROVED_CLINICAL_DAYS), "Approved Clinical Days");
        approvedClinicalDays.setShouldSaveValue(false);
        approvedClinicalDays.setDisabled(true);

        deniedClinicalDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DENIED_CLINICAL_DAYS), "Denied Clinical Days");
        deniedClinicalDays.setShouldSaveValue(false);
        deniedClinicalDays.setDisabled(true);

        approvedFinancialDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.APPROVED_FINANCIAL_DAYS), "Approved Financial Days");
        approvedFinancialDays.setShouldSaveValue(false);
        approvedFinancialDays.setDisabled(true);

        deniedFinancialDays =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DENIED_FINANCIAL_DAYS), "Denied Financial Days");
        deniedFinancialDays.setShouldSaveValue(false);
        deniedFinancialDays.setDisabled(true);

        // Stop-Loss is not excluded from saved values.
        stopLossTextItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.STOP_LOSS_TEXT_ITEM), "Stop-Loss");

        actAdmissionDateItemRO =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT), "Actual Admission Date/Time");
        actAdmissionDateItemRO.setShouldSaveValue(false);
        actAdmissionDateItemRO.setDisabled(true);

        actDischargeTimeItem =
                        new TimeItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_DISCHARGE_TIME), "Time");
        actDischargeTimeItem.setShouldSaveValue(false);


        // The discharge time item is created first because it is handed to the builder; the
        // future-date check on this date includes that time.
        actDischargeDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT)).setTitle("Actual Discharge Date").setTimeItemForFutureValidator(actDischargeTimeItem).setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        actDischargeDateItem.setShouldSaveValue(false);

        actDischargeTextItem =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT_TEXT),
                                     (String)null);
        actDischargeTextItem.setShouldSaveValue(false);

        lastDayApprovedDateText =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_LAST_DAY_APPROVED), "Last Day Approved");
        lastDayApprovedDateText.setShouldSaveValue(false);
        lastDayApprovedDateText.setDisabled(true);

        actualLOSText = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_LOS), "Actual LOS");
        actualLOSText.setShouldSaveValue(false);
        actualLOSText.setDisabled(true);

        authorizedLOSText =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_AUTHORIZED_LOS), "Authorized LOS");
        authorizedLOSText.setShouldSaveValue(false);
        authorizedLOSText.setDisabled(true);

        dischargeTabTargetLos =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_TARGET_LOS), "Target LOS");
        dischargeTabTargetLos.setShouldSaveValue(false);
        dischargeTabTargetLos.setDisabled(true);

        losVarianceReasonSelect = buildLosVarianceReasonSelector(profile, admissionEventDTO);
        addManagedItem(losVarianceReasonSelect);

        estimatedCostText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_ESTIMATED_COST), "Estimated Cost");
        estimatedCostText.setShouldSaveValue(false);

        eventManagerNameItem = buildEventManagerSelector(profile, admissionEventDTO);
        addManagedItem(eventManagerNameItem);

        eventManagerStatusItem = buildEventManagerStatusSelector(profile, admissionEventDTO);
        addManagedItem(eventManagerStatusItem);

        // The case and coverage items below keep their default value saving.
        eventManagerCaseItem =
                        new EventManagementCaseSelectItem(getAutomationID(AdmissionEventView.CONTROL.EVENT_MANAGEMENT_CASE), "Case");


        createdByItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.CREATED_BY), "Created By");
        createdByItem.setShouldSaveValue(false);
        createdByItem.setDisabled(true);

        closeDateItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.CLOSE_DATE), "Close Date");
        closeDateItem.setShouldSaveValue(false);
        closeDateItem.setDisabled(true);

        closeReasonItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.CLOSE_REASON), "Close Reason");
        closeReasonItem.setShouldSaveValue(false);
        closeReasonItem.setDisabled(true);

        authorizationStatusItem = buildAuthorizationStatusSelector(profile, admissionEventDTO);
        addManagedItem(authorizationStatusItem);

        authorizationStatusReason = buildAuthorizationStatusReasonSelector(profile, admissionEventDTO);
        addManagedItem(authorizationStatusReason);

        recordedDateItem = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.RECORDED_DATE), "Recorded");
        recordedDateItem.setShouldSaveValue(false);
        recordedDateItem.setDisabled(true);

        notificationTimeItem = new TimeItem(getAutomationID(AdmissionEventView.CONTROL.NOTIFICATION_TIME), "Time");
        notificationTimeItem.setShouldSaveValue(false);

        // Unlike the other dates, this item has no setEmptyDefaultDate call, so it keeps the
        // builder's default instead of starting empty. The time item passed in lets the
        // future-date check take the entered time into account.
        notificationDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.NOTIFICATION_DATE)).setTitle("Notification Date").setTimeItemForFutureValidator(notificationTimeItem).setFutureDatesNotAllowed().build();
        notificationDateItem.setShouldSaveValue(false);

        notificationDateText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.NOTIFICATION_DATE_TEXT), (String)null);
        notificationDateText.setShouldSaveValue(false);

        communicationTypeItem = buildCommunicationTypeSelector(profile, admissionEventDTO);
        addManagedItem(communicationTypeItem);

        decisionDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.DECISION_DATE)).setTitle("Decision Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        decisionDateItem.setShouldSaveValue(false);

        decisionDateText = new TextItem(getAutomationID(AdmissionEventView.CONTROL.DECISION_DATE_TEXT), (String)null);
        decisionDateText.setShouldSaveValue(false);

        decisionTimeItem = new TimeItem(getAutomationID(AdmissionEventView.CONTROL.DECISION_TIME), "Time");
        decisionTimeItem.setShouldSaveValue(false);

        decisionSentDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.DECISION_SENT_DATE)).setTitle("Decision Sent Date").setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        decisionSentDateItem.setShouldSaveValue(false);

        decisionSentDateText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DECISION_SENT_DATE_TEXT), (String)null);
        decisionSentDateText.setShouldSaveValue(false);

        decisionMadeBy = buildDecisionMadeBySelector(profile, admissionEventDTO);
        addManagedItem(decisionMadeBy);

        memberCoverageItem =
                        new EventMemberCoverageSelectItem(getAutomationID(AdmissionEventView.CONTROL.MEMBER_COVERAGE), "Member Coverage");

        authorizationNumberItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.AUTHORIZATION_NUMBER), "Authorization #");
        authorizationNumberItem.setShouldSaveValue(false);
        authorizationNumberItem.setDisabled(true);

        priorAuthorizationNumberItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.PRIOR_AUTHORIZATION_NUMBER), "Prior Authorization #");
        priorAuthorizationNumberItem.setShouldSaveValue(false);
        priorAuthorizationNumberItem.setDisabled(true);

        // Each of the five user admission notes is limited to this many characters.
        final int noteLength = 50;

        userAdmissionNote1 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE1), "User Admission Note 1", noteLength);
        userAdmissionNote2 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE2), "User Admission Note 2", noteLength);
        userAdmissionNote3 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE3), "User Admission Note 3", noteLength);
        userAdmissionNote4 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE4), "User Admission Note 4", noteLength);
        userAdmissionNote5 =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.USER_ADMISSION_NOTE5), "User Admission Note 5", noteLength);

        authorizedAdmissionDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.AUTH_ADMISSION_DATE)).setTitle("Authorized <br>Admission Date").setEmptyDefaultDate().build();
        authorizedAdmissionDateItem.setShouldSaveValue(false);

        preAuthTabActualAdmissionTimeItem =
                        new TimeItem(getAutomationID(AdmissionEventView.CONTROL.ACT_ADMISSION_TIME), "Actual <br>Admission Time");
        preAuthTabActualAdmissionTimeItem.setShouldSaveValue(false);

        // The future-date check here pairs with the time item created just above.
        preAuthTabActualAdmissionDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ACT_ADMISSION_DATE)).setTitle("Actual <br>Admission Date").setTimeItemForFutureValidator(preAuthTabActualAdmissionTimeItem).setFutureDatesNotAllowed().setEmptyDefaultDate().build();
        preAuthTabActualAdmissionDateItem.setShouldSaveValue(false);

        targetDischargeDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.TARGET_DISCHARGE_DATE)).setTitle("Target <br>Discharge Date").setEmptyDefaultDate().build();
        targetDischargeDateItem.setShouldSaveValue(false);

        procedureDateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE_DATE)).setTitle(PROCEDURE_DATE).setEmptyDefaultDate().build();
        procedureDateItem.setShouldSaveValue(false);

        targetLosItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.TARGET_LOS), "Target <br>LOS");
        targetLosItem.setShouldSaveValue(false);

        requestedLosItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.REQUESTED_LOS), "Requested <br>LOS");
        requestedLosItem.setShouldSaveValue(false);

        authLosItem = new TextItem(getAutomationID(AdmissionEventView.CONTROL.AUTHORIZED_LOS), "Authorized <br>LOS");
        authLosItem.setShouldSaveValue(false);

        admissionTypeItem = buildAdmissionTypeSelector(profile, admissionEventDTO);
        addManagedItem(admissionTypeItem);

        admissionSourceItem = buildAdmissionSourceSelector(profile, admissionEventDTO);
        addManagedItem(admissionSourceItem);

        admissionReasonItem = buildAdmissionReasonSelector(profile, admissionEventDTO);
        addManagedItem(admissionReasonItem);

        benefitLevelItem = buildBenifitLevelSelector(profile, admissionEventDTO);
        addManagedItem(benefitLevelItem);

        userAdmissionSelect1 = buildUserAdmission1Selector(profile, admissionEventDTO);
        // This selector is excluded from saved values as well as being managed, unlike the other
        // user admission selectors.
        userAdmissionSelect1.setShouldSaveValue(false);
        addManagedItem(userAdmissionSelect1);

        reAdmission =
                        new CheckboxItem(getAutomationID(AdmissionEventView.CONTROL.READMISSION), "Readmission?");
        reAdmission.setShouldSaveValue(false);

        // Hidden flags carry facility in-plan and risk-group state on the form and save normally.
        facilityInPlanFlag = new HiddenItem(getAutomationID(AdmissionEventView.CONTROL.FACILITY_IN_PLAN_FLAG));

        facilityInRiskGroupFlag =
                        new HiddenItem(getAutomationID(AdmissionEventView.CONTROL.FACILITY_IN_RISK_GROUP_FLAG));

        diagnosisCodeItem =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS), "Admission Diagnosis",
                                               this);
        diagnosisCodeItem.setShouldSaveValue(false);


        procedureCodeItem =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE), "Procedure", this);
        procedureCodeItem.setShouldSaveValue(false);

        procedureCostText =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE_COST_SAVINGS), "Cost/Savings");
        procedureCostText.setShouldSaveValue(false);

        procedureStatusSelect =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.PROCEDURE_STATUS), "Status");
        procedureStatusSelect.setShouldSaveValue(false);
        // Only status codes flagged active ("activeCode" = "Y") show in the pick list. The same
        // filter is repeated for the four numbered status selects below and should stay in step
        // with this one.
        procedureStatusSelect.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });

        // Reads the cached configuration with no null check, so the cache has to hold
        // "configSettings" before this view is built. A missing entry, or one with no system
        // configuration, throws here and aborts field creation.
        final ConfigSettingsDTO configSettings =
            (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
        
        final String cptYear =
            configSettings.getSystemConfiguration().getCptCopyrightYear();
        
        final String cptCopyrightText = "CPT copyright " + cptYear+ " American Medical Association. All rights reserved.";

        cptCopyrightPreAuth = new Label(cptCopyrightText);

        // The admission DRG and several DSM items pass null where the other code items pass this
        // view.
        drgAdmission = new DrgSelectItem(getAutomationID(AdmissionEventView.CONTROL.DRG_ADMISSION), "Admission DRG", null);

        drgAdmission.setShouldSaveValue(false);

        drgAdmissionCost =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.DRG_ADMISSION_COST), "DRG Cost");
        drgAdmissionCost.setShouldSaveValue(false);

        // The discharge DRG and dischargeDRGSelectItem below share the same automation ID.
        drgDischarge = new DrgSelectItem(getAutomationID(AdmissionEventView.CONTROL.DRG_DISCHARGE), "Discharge DRG", this);
        drgDischarge.setShouldSaveValue(false);

        admissionDiagnosis1 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS1), "Admission Diagnosis",
                                               this);
        admissionDiagnosis1.setShouldSaveValue(false);

        admissionDiagnosis2 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS2), "Admission Diagnosis (2)",
                                               this);
        admissionDiagnosis2.setShouldSaveValue(false);

        admissionDiagnosis3 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS3), "Admission Diagnosis (3)",
                                               this);
        admissionDiagnosis3.setShouldSaveValue(false);

        admissionDiagnosis4 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DIAGNOSIS4), "Admission Diagnosis (4)",
                                               this);
        admissionDiagnosis4.setShouldSaveValue(false);

        admissionDsm1 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM1), "Admission DSM IV", null);
        admissionDsm1.setShouldSaveValue(false);

        admissionDsm2 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM2), "Admission DSM IV (2)",
                                          null);
        admissionDsm2.setShouldSaveValue(false);

        admissionDsm3 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM3), "Admission DSM IV (3)",
                                          null);
        admissionDsm3.setShouldSaveValue(false);

        admissionDsm4 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_DSM4), "Admission DSM IV (4)",
                                          null);
        admissionDsm4.setShouldSaveValue(false);

        dischargeDiagnosis1 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS1), "Discharge Diagnosis",
                                               this);
        dischargeDiagnosis1.setShouldSaveValue(false);

        dischargeDiagnosis2 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS2), "Discharge Diagnosis (2)",
                                               this);
        dischargeDiagnosis2.setShouldSaveValue(false);

        dischargeDiagnosis3 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS3), "Discharge Diagnosis (3)",
                                               this);
        dischargeDiagnosis3.setShouldSaveValue(false);

        dischargeDiagnosis4 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS4), "Discharge Diagnosis (4)",
                                               this);
        dischargeDiagnosis4.setShouldSaveValue(false);

        dischargeDsm1 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM1), "Discharge DSM IV", this);
        dischargeDsm1.setShouldSaveValue(false);

        dischargeDsm2 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM2), "Discharge DSM IV (2)",
                                          null);
        dischargeDsm2.setShouldSaveValue(false);

        dischargeDsm3 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM3), "Discharge DSM IV (3)",
                                          null);
        dischargeDsm3.setShouldSaveValue(false);

        dischargeDsm4 =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSM4), "Discharge DSM IV (4)",
                                          null);
        dischargeDsm4.setShouldSaveValue(false);

        procedure1DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE1_DATE)).setTitle(PROCEDURE_DATE).setEmptyDefaultDate().build();
        procedure1DateItem.setShouldSaveValue(false);

        procedureCostText1 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1), "Cost/Savings");
        procedureCostText1.setShouldSaveValue(false);

        procedureStatusSelect1 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT1), "Status");
        // Unlike the other status selects, this one is never given setShouldSaveValue(false).
        procedureStatusSelect1.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });

        procedure2DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE2_DATE)).setTitle("Procedure Date (2)").setEmptyDefaultDate().build();
        procedure2DateItem.setShouldSaveValue(false);

        procedureCostText2 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2), "Cost/Savings (2)");
        procedureCostText2.setShouldSaveValue(false);

        procedureStatusSelect2 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT2), "Status (2)");
        procedureStatusSelect2.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        procedureStatusSelect2.setShouldSaveValue(false);

        procedure3DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE3_DATE)).setTitle("Procedure Date (3)").setEmptyDefaultDate().build();
        procedure3DateItem.setShouldSaveValue(false);

        procedureCostText3 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3), "Cost/Savings (3)");
        procedureCostText3.setShouldSaveValue(false);

        procedureStatusSelect3 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT3), "Status (3)");
        procedureStatusSelect3.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        procedureStatusSelect3.setShouldSaveValue(false);

        procedure4DateItem =
                        new RelativeDateItemBuilder().setId(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE4_DATE)).setTitle("Procedure Date (4)").setEmptyDefaultDate().build();
        procedure4DateItem.setShouldSaveValue(false);

        procedureCostText4 =
                        new TextItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4), "Cost/Savings (4)");
        procedureCostText4.setShouldSaveValue(false);
        
        procedureStatusSelect4 =
                        new CostSavingsStatusSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT4), "Status (4)");
        procedureStatusSelect4.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                final Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode", "Y");
                return criteria;
            }
        });
        procedureStatusSelect4.setShouldSaveValue(false);

        admissionProcedure1 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE1), "Procedure", this);
        admissionProcedure1.setShouldSaveValue(false);

        admissionProcedure2 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE2), "Procedure (2)", this);
        admissionProcedure2.setShouldSaveValue(false);

        admissionProcedure3 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE3), "Procedure (3)", this);
        admissionProcedure3.setShouldSaveValue(false);

        admissionProcedure4 =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PROCEDURE4), "Procedure (4)", this);
        admissionProcedure4.setShouldSaveValue(false);

        cptCopyrightDiagProc = new Label(cptCopyrightText);

        // Target LOS per admission diagnosis is display-only, so the item is disabled.
        admDiagnosis1LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS1), "TargetLOS");
        admDiagnosis1LosTextItem.setDisabled(true);

        // These Use checkboxes take literal names, not automation IDs.
        admDiagnosis1UseCheckbox =
                        new CheckboxItem("AdmDiag1Use_Checkbox", "Use");
        

        admDiagnosis2LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS2), "TargetLOS (2)");
        admDiagnosis2LosTextItem.setDisabled(true);

        admDiagnosis2UseCheckbox =
                        new CheckboxItem("AdmDiag2Use_Checkbox", "Use (2)");

        admDiagnosis3LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS3), "TargetLOS (3)");
        admDiagnosis3LosTextItem.setDisabled(true);

        admDiagnosis3UseCheckbox =
                        new CheckboxItem("AdmDiag3Use_Checkbox", "Use (3)");

        admDiagnosis4LosTextItem =
                        new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.DIAGNOSIS_TARGET_LOS4), "TargetLOS (4)");
        admDiagnosis4LosTextItem.setDisabled(true);

        admDiagnosis4UseCheckbox =
                        new CheckboxItem("AdmDiag4Use_Checkbox", "Use (4)");

        // Pass the leakage reason and out-of-network reasons only when their source is present.
        if (profile == null && admissionEventDTO == null) {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility", null, null);
        } else if (profile == null && admissionEventDTO != null) {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility",
                                                   admissionEventDTO.getLeakageReason(), null);
        } else if (profile != null && admissionEventDTO == null) {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility", null,
                                                   profile.getOutOfNewtorkReasonList());
        } else {
            admittingFacilityForm =
                            new FacilitySelectForm(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_FACILITY), "Facility",
                                                   admissionEventDTO.getLeakageReason(),
                                                   profile.getOutOfNewtorkReasonList());
        }

        // The facility form's two inner selectors are excluded from saved values like the other
        // items, so their values have to be copied explicitly.
        admittingFacilityForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
        admittingFacilityForm.getFacilitySelector().setShouldSaveValue(false);

        // The form gets a back-reference to this view and joins formList, so it is handled
        // together with the view's other forms.
        admittingFacilityForm.setView(this);
        formList.add(admittingFacilityForm);

        // Both provider lookups override getMemberCoverage so that each search reads whatever
        // coverage is selected on this view at that moment, not a value captured when the item was
        // built.
        admittingProviderItem =
                        new ProviderSelectItemWithCoverage(getAutomationID(AdmissionEventView.CONTROL.ADMITTING_PROVIDER), "Admitting Provider") {
                            @Override
                            public MemberCoverageLookupIdDTO getMemberCoverage() {
                                return AdmissionEventViewImpl.this.getSelectedMemberCoverage();
                            }
                        };
        admittingProviderItem.setIcons(getIconForProviderItem());

        attendingProviderItem =
                        new ProviderSelectItemWithCoverage(getAutomationID(AdmissionEventView.CONTROL.ATTENDING_PROVIDER), "Attending Provider") {
                            @Override
                            public MemberCoverageLookupIdDTO getMemberCoverage() {
                                return AdmissionEventViewImpl.this.getSelectedMemberCoverage();
                            }
                        };
        attendingProviderItem.setIcons(getIconForProviderItem());

        memberPcp = new StaticTextItem(getAutomationID(AdmissionEventView.CONTROL.MEMBER_PCP), "PCP");
        memberPcp.setShouldSaveValue(false);
        memberPcp.setDisabled(true);

        userAdmissionSelect5 = buildUserAdmission5Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect5);

        userAdmissionSelect6 = buildUserAdmission6Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect6);

        dischargeDiagnosisCodeItem =
                        new CodeDescSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS), "Discharge Diagnosis", this);
        dischargeDiagnosisCodeItem.setShouldSaveValue(false);

        dischargeDRGSelectItem =
                        new DrgSelectItem(getAutomationID(AdmissionEventView.CONTROL.DRG_DISCHARGE), "Discharge DRG", this);
        dischargeDRGSelectItem.setShouldSaveValue(false);

        dischargeDSMIVDsmSelectItem =
                        new DsmSelectItem(getAutomationID(AdmissionEventView.CONTROL.DISCHARGE_DSMIV), "Discharge DSM IV", this);
        dischargeDSMIVDsmSelectItem.setShouldSaveValue(false);

        dischargeStatusSelect = buildDischargeStatusSelector(profile, admissionEventDTO);
        // Discharge status starts disabled but is still registered as a managed item.
        dischargeStatusSelect.setDisabled(true);
        addManagedItem(dischargeStatusSelect);

        userAdmissionSelect2 = buildUserAdmission2Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect2);

        userAdmissionSelect3 = buildUserAdmission3Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect3);

        userAdmissionSelect4 = buildUserAdmission4Selector(profile, admissionEventDTO);
        addManagedItem(userAdmissionSelect4);

        // Admission comments allow up to 254 characters, unlike the 50 for the user notes.
        admissionComments =
                        new TextAreaWithCounterPanel(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_PRIMARY_COMMENTS), "Admission Comments",
                                                     254);


        // Registers every diagnosis and procedure code item with the tracker, including the
        // single-field diagnosis and procedure items and the discharge diagnosis item. A code item
        // left off this list is not covered by the tracker. The DRG and DSM items are not passed
        // in.
        icdCodeVersionTracker.setSelectItems(diagnosisCodeItem, admissionDiagnosis1, admissionDiagnosis2,
                                             admissionDiagnosis3, admissionDiagnosis4, procedureCodeItem,
                                             admissionProcedure1, admissionProcedure2, admissionProcedure3,
                                             admissionProcedure4, dischargeDiagnosis1, dischargeDiagnosis2,
                                             dischargeDiagnosis3, dischargeDiagnosis4, dischargeDiagnosisCodeItem);
    }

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
		Img saveImage = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
		// The save and appeal handlers need the concrete AdmissionEventPresenterImpl; the cast
		// fails at runtime if the presenter is any other implementation.
		handlerRegistrationList.add(saveImage.addClickHandler(new AdmissionEventSaveButtonClickHandler(this, (AdmissionEventPresenterImpl) presenter)));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE,	saveImage));

		// Add Reopen button.
		if (userCanReopenEvent) {
			Img reopenImage = new Img("amenu_reopen.png", MEMBER_BUTTON_REOPEN_W, MEMBER_BUTTON_HEIGHT);
			// Member id and event sequence are read once, when the button is built, so the handler
			// keeps those values even if the presenter's change later.
			handlerRegistrationList.add(reopenImage.addClickHandler(new AuthorizationReopenButtonClickHandler(this, presenter, presenter.getMemberId(), presenter.getEventSeq())));
			
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
		}

		// add edit button - hidden when the user cannot edit or the event is read-only
		if (userCanEditEvent && !isAdmissionEventReadOnly) {	
			Img editImage = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
			handlerRegistrationList.add(editImage.addClickHandler(new AdmissionEventEditButtonClickHandler(this, presenter)));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT,	editImage));
		}
		
		// add review request button
		Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
		handlerRegistrationList.add(requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW, presenter.getEventSeq())));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));

		if (userCanAddReminders) {
			Img reminderImage = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
			handlerRegistrationList.add(reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()))); 
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
		}

		if (userCanCreateNotes) {
			Img noteImage = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W, MEMBER_BUTTON_HEIGHT);
			handlerRegistrationList.add(noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter)));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
		}

		if (userCanCreateAppeals) {
			Img appealImage = new Img("amenu_appeal.png", MEMBER_BUTTON_APPEAL_W, MEMBER_BUTTON_HEIGHT);
			handlerRegistrationList.add(appealImage.addClickHandler(new AdmissionEventAppealButtonClickHandler(this, (AdmissionEventPresenterImpl) presenter)));
			
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
		}

		Img historyImage = new Img("amenu_history.png", MEMBER_BUTTON_HISTORY_W, MEMBER_BUTTON_HEIGHT);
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
					.execute(request,  Callbacks.createRetriableCallback(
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
    /**
     * Builds the Admission Reason combo box: an optional special section seeded from the event's
     * current reason, above options taken from the profile's admission reason list.
     */
    private ComboBoxItem buildAdmissionReasonSelector(final AdmissionEventProfileDTO profile,
                                                      final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        // Special values are built only when both the profile and the event are present; otherwise
        // null is passed and the combo box shows only the data source options.
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getAdmissionReasonList(),
                                                   admissionEventDTO.getAdmissionReason());
        }
        // The item id comes from getAutomationID, so renaming the CONTROL constant changes the id
        // that anything locating this field depends on.
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_REASON))
                                        .setTitle("Admission Reason").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        // Options are read from the presenter's profile when the data source asks
                        // for them, not from the profile argument, so the list reflects whatever
                        // profile the presenter holds at fetch time.
                        for (final AdmissionReasonLookupDTO lookup : getPresenter().getProfile().getAdmissionReasonList())
                        {
                            // The lookup id is turned into a string to serve as the option value;
                            // a lookup with a null id would throw here.
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Same pattern as the admission reason selector, bound to the profile's first user admission
     * list and the event's first user admission value.
     */
    private ComboBoxItem buildUserAdmission1Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission1List(),
                                                   admissionEventDTO.getUserAdmission1());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_1))
                                        .setTitle("User Admission 1").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission1List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission2Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission2List(),
                                                   admissionEventDTO.getUserAdmission2());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION2_SELECT))
                                        .setTitle("User Admission2").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission2List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission3Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission3List(),
                                                   admissionEventDTO.getUserAdmission3());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION3_SELECT))
                                        .setTitle("User Admission3").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission3List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission4Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission4List(),
                                                   admissionEventDTO.getUserAdmission4());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION4_SELECT))
                                        .setTitle("User Admission4").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission4List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission5Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission5List(),
                                                   admissionEventDTO.getUserAdmission5());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_5))
                                        .setTitle("User Admission 5").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission5List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission6Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission6List(),
                                                   admissionEventDTO.getUserAdmission6());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_6))
                                        .setTitle("User Admission 6").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission6List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission7Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission7List(),
                                                   admissionEventDTO.getUserAdmission7());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_7))
                                        .setTitle("User Admission 7").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission7List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Same pattern as the admission reason selector, bound to the discharge status list and the
     * event's current discharge status.
     */
    private ComboBoxItem buildDischargeStatusSelector(final AdmissionEventProfileDTO profile,
                                                      final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getDischargeStatusList(),
                                                   admissionEventDTO.getDischargeStatus());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.DISCHARGE_STATUS_SELECT))
                                        .setTitle("Discharge Status").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final DischargeStatusLookupDTO lookup : getPresenter().getProfile().getDischargeStatusList())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Builds the Status combo box from the profile's event status list, with the event's current
     * status type feeding the special section.
     */
    private ComboBoxItem buildAuthorizationStatusSelector(final AdmissionEventProfileDTO profile,
                                                          final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            // Event status uses its own special-values builder keyed on the event status type, not
            // the generic one used by the other selectors.
            specialValues =
                FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                                                                 admissionEventDTO.getEventStatusType());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_AUTHORIZATION_STATUS))
                                        .setTitle("Status").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList())
                        {
                            // Event status options are keyed by the status code inside the
                            // composite id, not by the id object itself, so saved values must
                            // match that code.
                            options.add(buildOption(lookup.getId().getEventStatus(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Builds the Status Reason combo box, whose options are only the reasons that match the
     * event's current status; default sorting is turned off so the list keeps the order
     * EventHelper returns.
     */
    private ComboBoxItem buildAuthorizationStatusReasonSelector(final AdmissionEventProfileDTO profile,
                                                                final AdmissionEventDTO admissionEventDTO)
    {
        // With no event, no status lookup id, or no status code there is nothing to filter reasons
        // by, so this returns an empty selector with no data source.
        if (admissionEventDTO == null || admissionEventDTO.getEventStatusLookupId() == null
            || admissionEventDTO.getEventStatusLookupId().getEventStatus() == null)
        {
            return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON))
                                            .setTitle("Status Reason").turnOffDefaultSorting().allowEmptySelect().build();
        }
        else
        {
            // Unlike the other selectors, this branch neither calls allowEmptySelect nor sets
            // special values, so once a status is known the user cannot pick an empty reason from
            // here.
            return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON))
                                            .setTitle("Status Reason").turnOffDefaultSorting()
                                            .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        final ArrayList<LookupBaseDTO> reasonList =
                            EventHelper.getMatchingStatusReasonArrayList(admissionEventDTO.getEventStatusLookupId().getEventStatus(),
                                                                         getPresenter().getProfile().getEventStatusReasonList(),
                                                                         false);
                        for (final LookupBaseDTO lookup : reasonList)
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
        }
    }

    /**
     * Lays out the discharge tab's main form. All the item fields used here must already be
     * created before this runs, or the first setter throws a NullPointerException.
     */
    private Canvas configureDischargeTabMainCanvas()
    {
        SpacerItem si = new SpacerItem(); // Blank space
        actAdmissionDateItemRO.setWidth(250);
        actAdmissionDateItemRO.setColSpan(2);

        actDischargeTimeItem.setWidth(100);
        // The discharge time starts disabled; something else has to enable it.
        actDischargeTimeItem.disable();
        UIFormatter.configureTimeItem(actDischargeTimeItem);

        lastDayApprovedDateText.setWidth(150);
        lastDayApprovedDateText.setCellStyle("readonlyPanelRightBottom");

        actualLOSText.setWidth(150);
        actualLOSText.setCellStyle("readonlyPanelLeftTop");
        actualLOSText.setTextAlign(Alignment.RIGHT);
        // The three LOS figures are shown right-aligned and disabled because they are display
        // values, not input.
        actualLOSText.setDisabled(true);

        authorizedLOSText.setWidth(150);
        authorizedLOSText.setCellStyle("readonlyPanelRightTop");
        authorizedLOSText.setTextAlign(Alignment.RIGHT);
        authorizedLOSText.setDisabled(true);

        dischargeTabTargetLos.setWidth(150);
        dischargeTabTargetLos.setCellStyle("readonlyPanelLeftBottom");
        dischargeTabTargetLos.setTextAlign(Alignment.RIGHT);
        dischargeTabTargetLos.setDisabled(true);

        losVarianceReasonSelect.setWidth(280);
        // The LOS variance reason also starts disabled.
        losVarianceReasonSelect.setDisabled(true);

        estimatedCostText.setWidth(110);
        estimatedCostText.setTextAlign(Alignment.RIGHT);

        // With six columns, the colSpan and endRow settings below decide which items share a row;
        // changing one shifts every item after it.
        losVarianceReasonSelect.setColSpan(2);
        authorizedLOSText.setEndRow(true);
        lastDayApprovedDateText.setEndRow(true);
        estimatedCostText.setEndRow(true);

        configureForm(mainForm, "admissionEventMainForm");
        // Six column widths, summing to 620, the width set on the next line.
        mainForm.setColWidths("180", "100", "20", "150", "20", "150");
        mainForm.setWidth(620);
        mainForm.setNumCols(6);
        // The form is added to formList each time this method runs, so calling it twice adds the
        // same form twice.
        formList.add(mainForm);

        mainForm.setCellPadding(3);
        // The same SpacerItem instance is placed in several cells to act as the gap columns
        // between values.
        mainForm.setItems(new FormItem[]
        { actAdmissionDateItemRO, si, actualLOSText, si, authorizedLOSText, actDischargeDateItem, actDischargeTimeItem,
         si, dischargeTabTargetLos, si, lastDayApprovedDateText, losVarianceReasonSelect, si, estimatedCostText });

        return mainForm;
    }

    /**
     * Builds the collapsible Diagnosis section holding the diagnosis code, DRG and DSM pickers,
     * one per row.
     */
    private SectionStackSection configureDischargeTabDiagnosisSection()
    {

        dischargeDiagnosisCodeItem.setDataSource(getPresenter().getDiagnosisCodeDS());
        dischargeDiagnosisCodeItem.setLength(500);
        dischargeDiagnosisCodeItem.setWidth(500);
        UIFormatter.configureTextItem(dischargeDiagnosisCodeItem, "Enter Code or Description...");

        dischargeDRGSelectItem.setDataSource(getPresenter().getAdmissionDrgDS());
        // Only the DRG data source is registered with addManagedItem; the diagnosis and DSM
        // sources are not.
        addManagedItem(getPresenter().getAdmissionDrgDS());
        dischargeDRGSelectItem.setLength(500);
        dischargeDRGSelectItem.setWidth(500);
        UIFormatter.configureTextItem(dischargeDRGSelectItem, "Enter Code or Description...");

        dischargeDSMIVDsmSelectItem.setDataSource(getPresenter().getAdmissionDsmDS());
        dischargeDSMIVDsmSelectItem.setLength(500);
        dischargeDSMIVDsmSelectItem.setWidth(500);
        UIFormatter.configureTextItem(dischargeDSMIVDsmSelectItem, "Enter Code or Description...");

        configureForm(diagnosisForm, "admissionEventDiagnosisForm");
        diagnosisForm.setWidth(580);
        diagnosisForm.setHeight(500);
        // A single column, so each picker sits on its own row at full width.
        diagnosisForm.setNumCols(1);
        diagnosisForm.setCellPadding(5);
        // As with the main form, each call adds this form to formList again.
        formList.add(diagnosisForm);

        dischargeDiagnosisCodeItem.setEndRow(true);
        dischargeDRGSelectItem.setEndRow(true);
        dischargeDSMIVDsmSelectItem.setEndRow(true);

        diagnosisForm.setItems(new FormItem[]
        { dischargeDiagnosisCodeItem, dischargeDRGSelectItem, dischargeDSMIVDsmSelectItem });

        // The section id goes through getAutomationID like the field ids, so anything locating the
        // section depends on this name.
        diagnosisSection.setID(getAutomationID("admissionEventDiagnosisSection"));
        // The section starts expanded but the user may collapse it.
        diagnosisSection.setExpanded(true);
        diagnosisSection.setCanCollapse(true);
        diagnosisSection.addItem(diagnosisForm);

        return diagnosisSection;
    }
	
	/**
	 * Builds the "Status" section in three rows: the status form, then each of the two lower forms
	 * beside a note panel. The select and note fields must already be assigned before this runs,
	 * since they are dereferenced without a null check.
	 */
	private SectionStackSection configureDischargeTabStatusSection() {
		// Content of "Status" section
		{
			dischargeStatusSelect.setWidth(250);
			dischargeStatusSelect.setValueMap("Status 1", "Status 2", "Status 3", "Status 4");
			userAdmissionSelect2.setWidth(250);
			userAdmissionSelect3.setWidth(250);
			userAdmissionSelect4.setWidth(250);
			
			configureForm(statusForm, "admissionEventStatusForm");		
			statusForm.setWidth(580);
			// Three columns lay out the first select, a spacer and the second select on one line.
			statusForm.setNumCols(3);
			statusForm.setItems(dischargeStatusSelect, new SpacerItem(), userAdmissionSelect2);			
			// Each form added to formList is tracked alongside the view's other forms; calling
			// this method twice would add statusForm a second time.
			formList.add(statusForm);
			
			SectionStackSection statusSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Status");
			statusSection.setID(getAutomationID("admissionEventStatusSection"));
			statusSection.setExpanded(true);
			statusSection.setCanCollapse(true);
		
			userAdmissionNote1.setHeight(35);
			userAdmissionNote2.setHeight(35);
			
			HLayout row1 = new HLayout();
			row1.addMember(statusForm);
			row1.setHeight(50);
			
			HLayout pnl1 = new HLayout();
			pnl1.setWidth(320);
			pnl1.setAlign(VerticalAlignment.TOP);

			// One spacer instance is placed in both lower forms, before userAdmissionSelect3 and
			// before userAdmissionSelect4, to indent each select by 5 pixels.
			SpacerItem space5 = new SpacerItem();
			space5.setWidth(5);

			configureForm(dischargeTabForm1, "admissionEventdischargeTabForm1");
			dischargeTabForm1.setNumCols(2);

			// Titles sit above the fields and the suffix is cleared, so each form needs the
			// 60-pixel height set below to fit a title and a select.
			dischargeTabForm1.setTitleOrientation(TitleOrientation.TOP);
			dischargeTabForm1.setTitleSuffix(null);
			dischargeTabForm1.setItems(space5, userAdmissionSelect3);
			dischargeTabForm1.setStyleName("cellVertAlignTop");
			dischargeTabForm1.setHeight(60);
			dischargeTabForm1.setMargin(0);
			addForm(pnl1, dischargeTabForm1);
			
			HLayout row2 = new HLayout();
			row2.setAlign(VerticalAlignment.TOP);
			row2.addMember(pnl1);
			// The 320-pixel panel keeps the select column a fixed width, so the note panel always
			// starts at the same horizontal offset in both rows.
			row2.addMember(userAdmissionNote1);
			row2.setHeight(65);
			
			HLayout pnl2 = new HLayout();			
			configureForm(dischargeTabForm2, "admissionEventdischargeTabForm2");
			dischargeTabForm2.setNumCols(2);
		
			dischargeTabForm2.setTitleOrientation(TitleOrientation.TOP);
			dischargeTabForm2.setTitleSuffix(null);
			dischargeTabForm2.setItems(space5, userAdmissionSelect4);
			dischargeTabForm2.setStyleName("cellVertAlignTop");
			dischargeTabForm2.setHeight(60);
			dischargeTabForm2.setMargin(0);
			pnl2.setWidth(320);
			pnl2.setAlign(VerticalAlignment.TOP);
			addForm(pnl2, dischargeTabForm2);

			HLayout row3 = new HLayout();		
			row3.setAlign(VerticalAlignment.TOP);
			row3.addMember(pnl2);
			row3.addMember(userAdmissionNote2);
			row3.setHeight(65);
		
			statusSection.addItem(row1);
			statusSection.addItem(row2);		
			statusSection.addItem(row3);		
			
			return statusSection;
		}	
	}

	/**
	 * Builds the Diagnosis section: an Admission stack and a Discharge stack, separated by a 10px
	 * blank canvas. Each stack holds diagnosis rows 1 to 4, a DRG row and DSM rows 1 to 4. Rows 2
	 * to 4 start hidden and are revealed one at a time by the "+" button next to row 1. All select
	 * items, text items and checkboxes must already exist, and the presenter must be set, before
	 * this is called.
	 */
	private SectionStackSection configureDiagsProcsTabDiagnosisSection() {
		VStack diagnosisStack = new VStack();
		VStack diagnosisAdmissionStack = new VStack();
		VStack diagnosisDischargeStack = new VStack();
		diagnosisStack.setLayoutLeftMargin(20);

		Canvas blankCanvas = new Canvas();
		blankCanvas.setHeight(10);
		admissionLabel = new Label("<font size='3'>Admission</font>");
		admissionLabel.setHeight(30);

		admissionDiagnosis1.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis1.setWidth(500);
		admissionDiagnosis1.setEndRow(false);
		admissionDiagnosis1.setHint("Enter Code or Description...");
		admissionDiagnosis1.setShowHintInField(true);

		admissionDiagnosis2.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis2.setWidth(500);
		admissionDiagnosis2.setEndRow(false);
		admissionDiagnosis2.setHint("Enter Code or Description...");
		admissionDiagnosis2.setShowHintInField(true);

		admissionDiagnosis3.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis3.setWidth(500);
		admissionDiagnosis3.setEndRow(false);
		admissionDiagnosis3.setHint("Enter Code or Description...");
		admissionDiagnosis3.setShowHintInField(true);

		admissionDiagnosis4.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis4.setWidth(500);
		admissionDiagnosis4.setEndRow(false);
		admissionDiagnosis4.setHint("Enter Code or Description...");
		admissionDiagnosis4.setShowHintInField(true);

		// The admission DRG data source is also registered as a managed item; the discharge DRG
		// reuses the same data source without registering it again.
		drgAdmission.setDataSource(getPresenter().getAdmissionDrgDS());
		// add managed field
		addManagedItem(getPresenter().getAdmissionDrgDS());
		drgAdmission.setWidth(500);
		drgAdmission.setEndRow(false);
		drgAdmission.setHint("Enter Code or Description...");
		drgAdmission.setShowHintInField(true);

		// clear DRG Cost when DRG is blanked out
		handlerRegistrationList.add(drgAdmission.addBlurHandler(new BlurHandler() {

			@SuppressWarnings("deprecation")
			@Override
			public void onBlur(BlurEvent event) {
				if (drgAdmission.getValue() == null) {
					drgAdmissionCost.clearValue();
				}
			}
		}));

		drgAdmissionCost.setWidth(85);
		drgAdmissionCost.setAlign(Alignment.CENTER);
		drgAdmissionCost.setTextAlign(Alignment.RIGHT);
		// The cost is display and entry only and is not saved with the form values; the validator
		// below ties it to the DRG.
		drgAdmissionCost.setShouldSaveValue(false);
		drgAdmissionCost.setEndRow(true);
		drgAdmissionCost.setShowHintInField(false);

		// add RequireFormValueIfOtherFormValueExistsValidator to associate drgAdmission with
		// drgAdmissionCost
		ValidationHelper.addValidators(drgAdmission, new RequireFormValueIfOtherFormValueExistsValidator(drgAdmissionCost));
		// One handler instance receives key press, down, up, change, focus and blur, so all cost
		// input goes through the same object. These registrations are not added to
		// handlerRegistrationList.
		CostKeyPressHandler drgAdmissionCostKeyPressHandler = new CostKeyPressHandler();
		drgAdmissionCost.addKeyPressHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addKeyDownHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addKeyUpHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addChangeHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addFocusHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addBlurHandler(drgAdmissionCostKeyPressHandler);

		admissionDsm1.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm1.setWidth(500);
		admissionDsm1.setEndRow(true);
		admissionDsm1.setHint("Enter Code or Description...");
		admissionDsm1.setShowHintInField(true);

		admissionDsm2.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm2.setWidth(500);
		admissionDsm2.setEndRow(true);
		admissionDsm2.setHint("Enter Code or Description...");
		admissionDsm2.setShowHintInField(true);

		admissionDsm3.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm3.setWidth(500);
		admissionDsm3.setEndRow(true);
		admissionDsm3.setHint("Enter Code or Description...");
		admissionDsm3.setShowHintInField(true);

		admissionDsm4.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm4.setWidth(500);
		admissionDsm4.setEndRow(true);
		admissionDsm4.setHint("Enter Code or Description...");
		admissionDsm4.setShowHintInField(true);

		dischargeLabel = new Label("<font size='3'>Discharge</font>");
		dischargeLabel.setHeight(30);

		dischargeDiagnosis1.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis1.setWidth(500);
		dischargeDiagnosis1.setEndRow(true);
		dischargeDiagnosis1.setHint("Enter Code or Description...");
		dischargeDiagnosis1.setShowHintInField(true);

		dischargeDiagnosis2.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis2.setWidth(500);
		dischargeDiagnosis2.setEndRow(true);
		dischargeDiagnosis2.setHint("Enter Code or Description...");
		dischargeDiagnosis2.setShowHintInField(true);

		dischargeDiagnosis3.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis3.setWidth(500);
		dischargeDiagnosis3.setEndRow(true);
		dischargeDiagnosis3.setHint("Enter Code or Description...");
		dischargeDiagnosis3.setShowHintInField(true);

		dischargeDiagnosis4.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis4.setWidth(500);
		dischargeDiagnosis4.setEndRow(true);
		dischargeDiagnosis4.setHint("Enter Code or Description...");
		dischargeDiagnosis4.setShowHintInField(true);

		drgDischarge.setDataSource(getPresenter().getAdmissionDrgDS());
		drgDischarge.setWidth(500);
		drgDischarge.setEndRow(true);
		drgDischarge.setHint("Enter Code or Description...");
		drgDischarge.setShowHintInField(true);

		dischargeDsm1.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm1.setWidth(500);
		dischargeDsm1.setEndRow(true);
		dischargeDsm1.setHint("Enter Code or Description...");
		dischargeDsm1.setShowHintInField(true);

		dischargeDsm2.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm2.setWidth(500);
		dischargeDsm2.setEndRow(true);
		dischargeDsm2.setHint("Enter Code or Description...");
		dischargeDsm2.setShowHintInField(true);

		dischargeDsm3.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm3.setWidth(500);
		dischargeDsm3.setEndRow(true);
		dischargeDsm3.setHint("Enter Code or Description...");
		dischargeDsm3.setShowHintInField(true);

		dischargeDsm4.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm4.setWidth(500);
		dischargeDsm4.setEndRow(true);
		dischargeDsm4.setHint("Enter Code or Description...");
		dischargeDsm4.setShowHintInField(true);

		admissionDiagnosisExpandButton1.setTitle("+");
		admissionDiagnosisExpandButton1.setTop(17);
		admissionDiagnosisExpandButton1.setID(getAutomationID("admissionDiagnosisExpandButton1"));
		admissionDsmExpandButton1.setTitle("+");
		admissionDsmExpandButton1.setTop(17);
		admissionDsmExpandButton1.setID(getAutomationID("admissionDsmExpandButton1"));
		dischargeDiagnosisExpandButton1.setTitle("+");
		dischargeDiagnosisExpandButton1.setTop(17);
		dischargeDiagnosisExpandButton1.setID(getAutomationID("dischargeDiagnosisExpandButton1"));
		dischargeDsmExpandButton1.setTitle("+");
		dischargeDsmExpandButton1.setTop(17);
		dischargeDsmExpandButton1.setID(getAutomationID("dischargeDsmExpandButton1"));

		admissionDiagnosisExpandButton1.setHeight(18);
		admissionDiagnosisExpandButton1.setWidth(18);
		admissionDsmExpandButton1.setHeight(18);
		admissionDsmExpandButton1.setWidth(18);

		admDiagnosis1LosTextItem.setWidth(80);
		admDiagnosis1LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis1LosTextItem.setShouldSaveValue(false);
		admDiagnosis1UseCheckbox.setWidth(70);
		// Disabled so the "use" flag can be shown but not edited; like the length-of-stay text, it
		// is not saved.
		admDiagnosis1UseCheckbox.setDisabled(true); // display only
		admDiagnosis1UseCheckbox.setLabelAsTitle(true);
		admDiagnosis1UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis1UseCheckbox.setShouldSaveValue(false);
		admDiagnosis2LosTextItem.setWidth(80);
		admDiagnosis2LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis2LosTextItem.setShouldSaveValue(false);
		admDiagnosis2UseCheckbox.setWidth(70);
		admDiagnosis2UseCheckbox.setDisabled(true); // display only
		admDiagnosis2UseCheckbox.setLabelAsTitle(true);
		admDiagnosis2UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis2UseCheckbox.setShouldSaveValue(false);
		admDiagnosis3LosTextItem.setWidth(80);
		admDiagnosis3LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis3LosTextItem.setShouldSaveValue(false);
		admDiagnosis3UseCheckbox.setWidth(70);
		admDiagnosis3UseCheckbox.setDisabled(true); // display only
		admDiagnosis3UseCheckbox.setLabelAsTitle(true);
		admDiagnosis3UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis3UseCheckbox.setShouldSaveValue(false);
		admDiagnosis4LosTextItem.setWidth(80);
		admDiagnosis4LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis4LosTextItem.setShouldSaveValue(false);
		admDiagnosis4UseCheckbox.setWidth(70);
		admDiagnosis4UseCheckbox.setDisabled(true); // display only
		admDiagnosis4UseCheckbox.setLabelAsTitle(true);
		admDiagnosis4UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis4UseCheckbox.setShouldSaveValue(false);

		HLayout row1 = new HLayout();
		HLayout pnl1 = new HLayout();

		admissionDiagnosis2Row = new HLayout();
		HLayout pnl2 = new HLayout();

		admissionDiagnosis3Row = new HLayout();
		HLayout pnl3 = new HLayout();

		admissionDiagnosis4Row = new HLayout();
		HLayout pnl4 = new HLayout();

		// Every row uses the same 25px height and a 5px margin, so revealed rows line up with row
		// 1.
		int rowHeight = 25;

		row1.setHeight(rowHeight);

		admissionDiagnosis2Row.setHeight(rowHeight);
		admissionDiagnosis3Row.setHeight(rowHeight);
		admissionDiagnosis4Row.setHeight(rowHeight);

		row1.setMembersMargin(5);
		row1.setLayoutBottomMargin(5);
		row1.setLayoutTopMargin(5);
		row1.setLayoutRightMargin(5);
		row1.setWidth(680);

		admissionDiagnosis2Row.setMembersMargin(5);
		admissionDiagnosis2Row.setLayoutBottomMargin(5);
		admissionDiagnosis2Row.setLayoutTopMargin(5);
		admissionDiagnosis2Row.setWidth(680);

		admissionDiagnosis3Row.setMembersMargin(5);
		admissionDiagnosis3Row.setLayoutBottomMargin(5);
		admissionDiagnosis3Row.setLayoutTopMargin(5);
		admissionDiagnosis3Row.setWidth(505);

		admissionDiagnosis4Row.setMembersMargin(5);
		admissionDiagnosis4Row.setLayoutBottomMargin(5);
		admissionDiagnosis4Row.setLayoutTopMargin(5);
		admissionDiagnosis4Row.setWidth(505);

		VStack vbutton1 = new VStack();
		VLayout vspace = new VLayout();

		// The 20px spacer pushes the "+" button down so it sits level with the select field rather
		// than its top-aligned title.
		vspace.setHeight(20);
		vspace.setWidth(15);
		vbutton1.addChild(vspace);
		vbutton1.addChild(admissionDiagnosisExpandButton1);

		diagnosisAdmissionForm1.setID(getAutomationID("diagnosisAdmissionForm1"));
		diagnosisAdmissionForm1.setWidth(670);
		diagnosisAdmissionForm1.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm1.setNumCols(3);
		// Column widths 505 + 85 + 75 = 665, which fits inside the 670 form width. The diagnosis
		// select is 500 wide and takes the first column.
		diagnosisAdmissionForm1.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm1.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm1.setFields(new FormItem[]{admissionDiagnosis1, admDiagnosis1LosTextItem, admDiagnosis1UseCheckbox});
		addForm(pnl1, diagnosisAdmissionForm1);
		pnl1.addMember(vbutton1);
		row1.addMember(pnl1);


		handlerRegistrationList.add(admissionDiagnosisExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// The map comes from CacheManager under "CustomInfoForLabel"; a key present there
				// means that row is configured away and is skipped, so each click reveals the next
				// hidden row that is still allowed. If the cache holds no entry under that key,
				// getting the map yields null and containsKey throws.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> admissionDiagnosisLabelMap = (HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");

				// Rows are revealed strictly in order 2, 3, 4, and one click reveals at most one
				// row because of the else-if chain. Checking HIDDEN keeps a second click from
				// re-showing a row that is already visible and lets it move on to the next one.
				if (!admissionDiagnosisLabelMap.containsKey("admission_diagnosis2") && admissionDiagnosis2Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDiagnosis2();
					// When row 3 is not allowed, row 2 is the last one this button can open, so
					// the button is hidden and disabled at once rather than left clickable with
					// nothing to do.
					if (!isAdmissionDiagnosis3Enabled) {
						admissionDiagnosisExpandButton1.setVisible(false);
						admissionDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!admissionDiagnosisLabelMap.containsKey("admission_diagnosis3") && admissionDiagnosis3Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDiagnosis3();
					if (!isAdmissionDiagnosis4Enabled) {
						admissionDiagnosisExpandButton1.setVisible(false);
						admissionDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!admissionDiagnosisLabelMap.containsKey("admission_diagnosis4") && admissionDiagnosis4Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDiagnosis4();
				}
			}
		}));

		diagnosisAdmissionForm2.setID(getAutomationID("diagnosisAdmissionForm2"));
		diagnosisAdmissionForm2.setWidth(670);
		diagnosisAdmissionForm2.setNumCols(3);
		diagnosisAdmissionForm2.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm2.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm2.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm2.setFields(new FormItem[]{admissionDiagnosis2, admDiagnosis2LosTextItem, admDiagnosis2UseCheckbox});

		addForm(pnl2, diagnosisAdmissionForm2);
		admissionDiagnosis2Row.addMember(pnl2);
		// Each hidden row hides its item, its row, and sets visibility HIDDEN. The click handlers
		// test getVisibility() == HIDDEN, so dropping setVisibility would stop the row from ever
		// being revealed.
		admissionDiagnosis2.hide();
		admDiagnosis2LosTextItem.hide();
		admDiagnosis2UseCheckbox.hide();
		admissionDiagnosis2Row.hide();
		admissionDiagnosis2Row.setVisibility(Visibility.HIDDEN);

		diagnosisAdmissionForm3.setID(getAutomationID("diagnosisAdmissionForm3"));
		diagnosisAdmissionForm3.setWidth(670);
		diagnosisAdmissionForm3.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm3.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm3.setNumCols(3);
		diagnosisAdmissionForm3.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm3.setFields(new FormItem[]{admissionDiagnosis3, admDiagnosis3LosTextItem, admDiagnosis3UseCheckbox});

		addForm(pnl3, diagnosisAdmissionForm3);
		admissionDiagnosis3Row.addMember(pnl3);
		// Only the diagnosis select is hidden here, unlike row 2, which also hides its
		// length-of-stay text and checkbox.
		admissionDiagnosis3.hide();
		admissionDiagnosis3Row.hide();
		admissionDiagnosis3Row.setVisibility(Visibility.HIDDEN);

		diagnosisAdmissionForm4.setID(getAutomationID("diagnosisAdmissionForm4"));
		diagnosisAdmissionForm4.setWidth(670);
		diagnosisAdmissionForm4.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm4.setNumCols(3);
		diagnosisAdmissionForm4.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm4.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm4.setFields(new FormItem[]{admissionDiagnosis4, admDiagnosis4LosTextItem, admDiagnosis4UseCheckbox});

		addForm(pnl4, diagnosisAdmissionForm4);
		admissionDiagnosis4Row.addMember(pnl4);
		admissionDiagnosis4.hide();
		admissionDiagnosis4Row.hide();
		admissionDiagnosis4Row.setVisibility(Visibility.HIDDEN);

		HLayout row5 = new HLayout();
		HLayout pnl5 = new HLayout();
		row5.setHeight(rowHeight);
		row5.setMembersMargin(5);
		row5.setLayoutBottomMargin(5);
		row5.setLayoutTopMargin(5);
		row5.setLayoutRightMargin(15);
		row5.setWidth(505);

		drgAdmissionForm.setID(getAutomationID("drgAdmissionForm"));
		drgAdmissionForm.setWidth(590);
		// Widths 505 + 85 = 590 match the form width, leaving the 85px cost column beside the DRG
		// select.
		drgAdmissionForm.setColWidths(new Object[]{"505", "85"});
		drgAdmissionForm.setTitleOrientation(TitleOrientation.TOP);
		drgAdmissionForm.setTitleSuffix(null); // removes ':' from title
		drgAdmissionForm.setNumCols(2);
		drgAdmissionForm.setItems(new FormItem[]{drgAdmission, drgAdmissionCost});

		addForm(pnl5, drgAdmissionForm);
		row5.addMember(pnl5);

		HLayout row6 = new HLayout();
		HLayout pnl6 = new HLayout();

		admissionDsm2Row = new HLayout();
		HLayout pnl7 = new HLayout();

		admissionDsm3Row = new HLayout();
		HLayout pnl8 = new HLayout();

		admissionDsm4Row = new HLayout();
		HLayout pnl9 = new HLayout();

		row6.setHeight(rowHeight);
		admissionDsm2Row.setHeight(rowHeight);
		admissionDsm3Row.setHeight(rowHeight);
		admissionDsm4Row.setHeight(rowHeight);

		row6.setMembersMargin(5);
		row6.setLayoutBottomMargin(5);
		row6.setLayoutTopMargin(5);
		row6.setLayoutRightMargin(5);
		row6.setWidth(505);
		admissionDsm2Row.setMembersMargin(5);
		admissionDsm2Row.setLayoutBottomMargin(5);
		admissionDsm2Row.setLayoutTopMargin(5);
		admissionDsm2Row.setWidth(505);

		admissionDsm3Row.setMembersMargin(5);
		admissionDsm3Row.setLayoutBottomMargin(5);
		admissionDsm3Row.setLayoutTopMargin(5);
		admissionDsm3Row.setWidth(505);

		admissionDsm4Row.setMembersMargin(5);
		admissionDsm4Row.setLayoutBottomMargin(5);
		admissionDsm4Row.setLayoutTopMargin(5);
		admissionDsm4Row.setWidth(505);

		VStack vbutton2 = new VStack();
		VLayout vspace2 = new VLayout();

		vspace2.setHeight(20);
		vspace2.setWidth(15);
		vbutton2.addChild(vspace2);
		// A "t_15" entry in hideOrDisplayInfoForLabelHM leaves the admission DSM expand button out
		// of the layout, so DSM rows 2 to 4 can then never be revealed from here.
		// hideOrDisplayInfoForLabelHM must be set before this method runs, or this check throws.
		if (!hideOrDisplayInfoForLabelHM.containsKey("t_15")) // hides the admission DSM expand button
		{
			vbutton2.addChild(admissionDsmExpandButton1);
		}

		dsmAdmissionForm1.setID(getAutomationID("dsmAdmissionForm1"));
		dsmAdmissionForm1.setWidth(505);
		dsmAdmissionForm1.setNumCols(1);
		dsmAdmissionForm1.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm1.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm1.setItems(new FormItem[]{admissionDsm1});

		addForm(pnl6, dsmAdmissionForm1);
		pnl6.addMember(vbutton2);
		row6.addMember(pnl6);

		handlerRegistrationList.add(admissionDsmExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// The same cached label map as the diagnosis button, but keyed with the
				// "admission_dsm" names; a skipped key lets the chain move on to the next row.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> admissionDSMLabelMap =
						(HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");

				// Same reveal order as the admission diagnosis rows: 2, then 3, then 4, one row
				// per click.
				if (!admissionDSMLabelMap.containsKey("admission_dsm2_code") && admissionDsm2Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDsm2();
					if (!isAdmissionDsm3Enabled) {
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				} else if (!admissionDSMLabelMap.containsKey("admission_dsm3_code") && admissionDsm3Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDsm3();
					if (!isAdmissionDsm4Enabled) {
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				} else if (!admissionDSMLabelMap.containsKey("admission_dsm4_code") && admissionDsm4Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDsm4();
				}
			}
		}));

		dsmAdmissionForm2.setID(getAutomationID("dsmAdmissionForm2"));
		dsmAdmissionForm2.setWidth(505);
		dsmAdmissionForm2.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm2.setNumCols(1);
		dsmAdmissionForm2.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm2.setItems(new FormItem[]{admissionDsm2});

		addForm(pnl7, dsmAdmissionForm2);
		admissionDsm2Row.addMember(pnl7);
		admissionDsm2.hide();
		admissionDsm2Row.hide();
		admissionDsm2Row.setVisibility(Visibility.HIDDEN);

		dsmAdmissionForm3.setID(getAutomationID("dsmAdmissionForm3"));
		dsmAdmissionForm3.setWidth(505);
		dsmAdmissionForm3.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm3.setNumCols(1);
		dsmAdmissionForm3.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm3.setItems(new FormItem[]{admissionDsm3});

		addForm(pnl8, dsmAdmissionForm3);
		admissionDsm3Row.addMember(pnl8);
		admissionDsm3.hide();
		admissionDsm3Row.hide();
		admissionDsm3Row.setVisibility(Visibility.HIDDEN);

		dsmAdmissionForm4.setID(getAutomationID("dsmAdmissionForm4"));
		dsmAdmissionForm4.setWidth(505);
		dsmAdmissionForm4.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm4.setNumCols(1);
		dsmAdmissionForm4.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm4.setItems(new FormItem[]{admissionDsm4});

		addForm(pnl9, dsmAdmissionForm4);
		admissionDsm4Row.addMember(pnl9);
		admissionDsm4.hide();
		admissionDsm4Row.hide();
		admissionDsm4Row.setVisibility(Visibility.HIDDEN);

		dischargeDiagnosisExpandButton1.setHeight(18);
		dischargeDiagnosisExpandButton1.setWidth(18);
		dischargeDsmExpandButton1.setHeight(18);
		dischargeDsmExpandButton1.setWidth(18);

		HLayout rowDis1 = new HLayout();
		HLayout pnlDis1 = new HLayout();
		dischargeDiagnosis2Row = new HLayout();
		HLayout pnlDis2 = new HLayout();

		dischargeDiagnosis3Row = new HLayout();
		HLayout pnlDis3 = new HLayout();

		dischargeDiagnosis4Row = new HLayout();
		HLayout pnlDis4 = new HLayout();

		rowDis1.setHeight(rowHeight);
		dischargeDiagnosis2Row.setHeight(rowHeight);
		dischargeDiagnosis3Row.setHeight(rowHeight);
		dischargeDiagnosis4Row.setHeight(rowHeight);

		rowDis1.setMembersMargin(5);
		rowDis1.setLayoutBottomMargin(5);
		rowDis1.setLayoutTopMargin(5);
		rowDis1.setLayoutRightMargin(5);
		rowDis1.setWidth(505);

		dischargeDiagnosis2Row.setMembersMargin(5);
		dischargeDiagnosis2Row.setLayoutBottomMargin(5);
		dischargeDiagnosis2Row.setLayoutTopMargin(5);
		dischargeDiagnosis2Row.setWidth(505);

		dischargeDiagnosis3Row.setMembersMargin(5);
		dischargeDiagnosis3Row.setLayoutBottomMargin(5);
		dischargeDiagnosis3Row.setLayoutTopMargin(5);
		dischargeDiagnosis3Row.setWidth(505);

		dischargeDiagnosis4Row.setMembersMargin(5);
		dischargeDiagnosis4Row.setLayoutBottomMargin(5);
		dischargeDiagnosis4Row.setLayoutTopMargin(5);
		dischargeDiagnosis4Row.setWidth(505);

		VStack vbutton3 = new VStack();
		VLayout vspace3 = new VLayout();

		vspace3.setHeight(20);
		vspace3.setWidth(15);
		vbutton3.addChild(vspace3);
		vbutton3.addChild(dischargeDiagnosisExpandButton1);

		diagnosisDischargeForm1.setID(getAutomationID("diagnosisDischargeForm1"));
		diagnosisDischargeForm1.setWidth(505);
		diagnosisDischargeForm1.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm1.setNumCols(1);
		diagnosisDischargeForm1.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm1.setItems(new FormItem[]{dischargeDiagnosis1});

		addForm(pnlDis1, diagnosisDischargeForm1);
		pnlDis1.addMember(vbutton3);
		rowDis1.addMember(pnlDis1);

		handlerRegistrationList.add(dischargeDiagnosisExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Discharge diagnosis keys carry the "_diagsnprocs" suffix, unlike the admission
				// keys, so the lookup must use exactly these names or a configured-away row would
				// still be shown.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> dischargeDiagnosisLabelMap =
						(HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");

				if (!dischargeDiagnosisLabelMap.containsKey("discharge_diagnosis2_diagsnprocs") && dischargeDiagnosis2Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDiagnosis2();
					if (!isDischargeDiagnosis3Enabled) {
						dischargeDiagnosisExpandButton1.setVisible(false);
						dischargeDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDiagnosisLabelMap.containsKey("discharge_diagnosis3_diagsnprocs") && dischargeDiagnosis3Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDiagnosis3();
					if (!isDischargeDiagnosis4Enabled) {
						dischargeDiagnosisExpandButton1.setVisible(false);
						dischargeDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDiagnosisLabelMap.containsKey("discharge_diagnosis4_diagsnprocs") && dischargeDiagnosis4Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDiagnosis4();
				}
			}
		}));
		diagnosisDischargeForm2.setID(getAutomationID("diagnosisDischargeForm2"));
		diagnosisDischargeForm2.setWidth(505);
		diagnosisDischargeForm2.setNumCols(1);
		diagnosisDischargeForm2.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm2.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm2.setItems(new FormItem[]{dischargeDiagnosis2});

		addForm(pnlDis2, diagnosisDischargeForm2);
		dischargeDiagnosis2Row.addMember(pnlDis2);
		dischargeDiagnosis2.hide();
		dischargeDiagnosis2Row.hide();
		dischargeDiagnosis2Row.setVisibility(Visibility.HIDDEN);

		diagnosisDischargeForm3.setID(getAutomationID("diagnosisDischargeForm3"));
		diagnosisDischargeForm3.setWidth(505);
		diagnosisDischargeForm3.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm3.setNumCols(1);
		diagnosisDischargeForm3.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm3.setItems(new FormItem[]{dischargeDiagnosis3});

		addForm(pnlDis3, diagnosisDischargeForm3);
		dischargeDiagnosis3Row.addMember(pnlDis3);
		dischargeDiagnosis3.hide();
		dischargeDiagnosis3Row.hide();
		dischargeDiagnosis3Row.setVisibility(Visibility.HIDDEN);

		diagnosisDischargeForm4.setID(getAutomationID("diagnosisDischargeForm4"));
		diagnosisDischargeForm4.setWidth(505);
		diagnosisDischargeForm4.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm4.setNumCols(1);
		diagnosisDischargeForm4.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm4.setItems(new FormItem[]{dischargeDiagnosis4});

		addForm(pnlDis4, diagnosisDischargeForm4);
		dischargeDiagnosis4Row.addMember(pnlDis4);
		dischargeDiagnosis4.hide();
		dischargeDiagnosis4Row.hide();
		dischargeDiagnosis4Row.setVisibility(Visibility.HIDDEN);

		HLayout rowDis5 = new HLayout();
		HLayout pnlDis5 = new HLayout();
		rowDis5.setHeight(rowHeight);
		rowDis5.setMembersMargin(5);
		rowDis5.setLayoutBottomMargin(5);
		rowDis5.setLayoutTopMargin(5);
		rowDis5.setLayoutRightMargin(15);
		rowDis5.setWidth(505);

		drgDischargeForm.setID(getAutomationID("drgDischargeForm"));
		drgDischargeForm.setWidth(505);
		drgDischargeForm.setTitleOrientation(TitleOrientation.TOP);
		drgDischargeForm.setNumCols(1);
		drgDischargeForm.setTitleSuffix(null); // removes ':' from title
		drgDischargeForm.setItems(new FormItem[]{drgDischarge});

		addForm(pnlDis5, drgDischargeForm);
		rowDis5.addMember(pnlDis5);

		HLayout rowDis6 = new HLayout();
		HLayout pnlDis6 = new HLayout();

		dischargeDsm2Row = new HLayout();
		HLayout pnlDis7 = new HLayout();

		dischargeDsm3Row = new HLayout();
		HLayout pnlDis8 = new HLayout();

		dischargeDsm4Row = new HLayout();
		HLayout pnlDis9 = new HLayout();

		rowDis6.setHeight(rowHeight);
		dischargeDsm2Row.setHeight(rowHeight);
		dischargeDsm3Row.setHeight(rowHeight);
		dischargeDsm4Row.setHeight(rowHeight);

		rowDis6.setMembersMargin(5);
		rowDis6.setLayoutBottomMargin(5);
		rowDis6.setLayoutTopMargin(5);
		rowDis6.setLayoutRightMargin(5);
		rowDis6.setWidth(505);

		dischargeDsm2Row.setMembersMargin(5);
		dischargeDsm2Row.setLayoutBottomMargin(5);
		dischargeDsm2Row.setLayoutTopMargin(5);
		dischargeDsm2Row.setWidth(505);

		dischargeDsm3Row.setMembersMargin(5);
		dischargeDsm3Row.setLayoutBottomMargin(5);
		dischargeDsm3Row.setLayoutTopMargin(5);
		dischargeDsm3Row.setWidth(505);

		dischargeDsm4Row.setMembersMargin(5);
		dischargeDsm4Row.setLayoutBottomMargin(5);
		dischargeDsm4Row.setLayoutTopMargin(5);
		dischargeDsm4Row.setWidth(505);

		VStack vbutton4 = new VStack();
		VLayout vspace4 = new VLayout();

		vspace4.setHeight(20);
		vspace4.setWidth(15);
		vbutton4.addChild(vspace4);

		// Same rule as "t_15", keyed by "t_16" for the discharge DSM expand button.
		if (!hideOrDisplayInfoForLabelHM.containsKey("t_16")) // hides the discharge DSM expand button
		{
			vbutton4.addChild(dischargeDsmExpandButton1);
		}

		dsmDischargeForm1.setID(getAutomationID("dsmDischargeForm1"));
		dsmDischargeForm1.setWidth(505);
		dsmDischargeForm1.setNumCols(1);
		dsmDischargeForm1.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm1.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm1.setItems(new FormItem[]{dischargeDsm1});

		addForm(pnlDis6, dsmDischargeForm1);
		pnlDis6.addMember(vbutton4);
		rowDis6.addMember(pnlDis6);

		handlerRegistrationList.add(dischargeDsmExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Discharge DSM keys also carry the "_diagsnprocs" suffix; a key present in the
				// map makes the click skip that row.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> dischargeDSMLabelMap =
						(HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");
				if (!dischargeDSMLabelMap.containsKey("discharge_dsm2_code_diagsnprocs") && dischargeDsm2Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDsm2();
					if (!isDischargeDsm3Enabled) {
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDSMLabelMap.containsKey("discharge_dsm3_code_diagsnprocs") && dischargeDsm3Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDsm3();
					if (!isDischargeDsm4Enabled) {
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDSMLabelMap.containsKey("discharge_dsm4_code_diagsnprocs") && dischargeDsm4Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDsm4();
				}
			}
		}));
		dsmDischargeForm2.setID(getAutomationID("dsmDischargeForm2"));
		dsmDischargeForm2.setWidth(505);
		dsmDischargeForm2.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm2.setNumCols(1);
		dsmDischargeForm2.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm2.setItems(new FormItem[]{dischargeDsm2});

		addForm(pnlDis7, dsmDischargeForm2);
		dischargeDsm2Row.addMember(pnlDis7);
		dischargeDsm2.hide();
		dischargeDsm2Row.hide();
		dischargeDsm2Row.setVisibility(Visibility.HIDDEN);

		dsmDischargeForm3.setID(getAutomationID("dsmDischargeForm3"));
		dsmDischargeForm3.setWidth(505);
		dsmDischargeForm3.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm3.setNumCols(1);
		dsmDischargeForm3.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm3.setItems(new FormItem[]{dischargeDsm3});

		addForm(pnlDis8, dsmDischargeForm3);
		dischargeDsm3Row.addMember(pnlDis8);
		dischargeDsm3.hide();
		dischargeDsm3Row.hide();
		dischargeDsm3Row.setVisibility(Visibility.HIDDEN);

		dsmDischargeForm4.setID(getAutomationID("dsmDischargeForm4"));
		dsmDischargeForm4.setWidth(505);
		dsmDischargeForm4.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm4.setNumCols(1);
		dsmDischargeForm4.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm4.setItems(new FormItem[]{dischargeDsm4});

		addForm(pnlDis9, dsmDischargeForm4);
		dischargeDsm4Row.addMember(pnlDis9);
		dischargeDsm4.hide();
		dischargeDsm4Row.hide();
		dischargeDsm4Row.setVisibility(Visibility.HIDDEN);

		// Member order sets the on-screen order: label, diagnosis rows 1 to 4, DRG, then DSM rows
		// 1 to 4. The hidden rows sit in place so revealing them needs no reordering.
		diagnosisAdmissionStack.addMember(admissionLabel);
		diagnosisAdmissionStack.addMember(row1);
		diagnosisAdmissionStack.addMember(admissionDiagnosis2Row);
		diagnosisAdmissionStack.addMember(admissionDiagnosis3Row);
		diagnosisAdmissionStack.addMember(admissionDiagnosis4Row);
		diagnosisAdmissionStack.addMember(row5);
		diagnosisAdmissionStack.addMember(row6);
		diagnosisAdmissionStack.addMember(admissionDsm2Row);
		diagnosisAdmissionStack.addMember(admissionDsm3Row);
		diagnosisAdmissionStack.addMember(admissionDsm4Row);

		diagnosisAdmissionStack.redraw();

		diagnosisDischargeStack.addMember(dischargeLabel);
		diagnosisDischargeStack.addMember(rowDis1);
		diagnosisDischargeStack.addMember(dischargeDiagnosis2Row);
		diagnosisDischargeStack.addMember(dischargeDiagnosis3Row);
		diagnosisDischargeStack.addMember(dischargeDiagnosis4Row);
		diagnosisDischargeStack.addMember(rowDis5);
		diagnosisDischargeStack.addMember(rowDis6);
		diagnosisDischargeStack.addMember(dischargeDsm2Row);
		diagnosisDischargeStack.addMember(dischargeDsm3Row);
		diagnosisDischargeStack.addMember(dischargeDsm4Row);

		diagnosisDischargeStack.redraw();

		diagnosisStack.addMember(diagnosisAdmissionStack);
		diagnosisStack.addMember(blankCanvas);
		diagnosisStack.addMember(diagnosisDischargeStack);
		// The section starts expanded and may be collapsed; the same section instance is returned
		// on every call.
		_diagnosisSection.setID(getAutomationID("admissionEventDiagnosisSection"));
		_diagnosisSection.setExpanded(true);
		_diagnosisSection.setCanCollapse(true);
		_diagnosisSection.addItem(diagnosisStack);

		return _diagnosisSection;
	}

	/**
	 * Collects the hidden admission event labels from the cached config settings
	 * and caches the result under "CustomInfoForLabel" if nothing is cached there yet.
	 */
	private void prepareHideOrDisplayInfoForLabel() {
		// Assumes the config settings are already cached and hold a label map; if either is null,
		// this call throws a NullPointerException.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType, ArrayList<EventLabelDTO>> eventLabelHM = configSettings.getEventLabelList();
		ArrayList<EventLabelDTO> eventLabelDTOList = eventLabelHM.get(ScreenType.ADMISSION_EVENT);
		// A new map is made on every call, so labels hidden by an earlier call do not carry over
		// into this one.
		hideOrDisplayInfoForLabelHM = new HashMap<String, Boolean>();
		// No list configured for the admission screen leaves the map empty, which means every
		// label is displayed. The map is still cached below in that case.
		if (eventLabelDTOList != null) {
			// A label listed twice just writes the same key again. A later non-hidden copy does
			// not clear an earlier hidden one.
			for (EventLabelDTO customLabelDTO : eventLabelDTOList) {
				// Matching ignores case, but keys are always stored in the lowercase spelling
				// written here, so lookups must use these exact lowercase names. A label whose
				// field name matches none of the names listed in this chain is ignored.
				if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis2")) {
					// Only hidden labels get an entry, and the value is always true. A missing key
					// therefore means the label is displayed, and no key ever maps to false.
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_diagnosis2", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis3")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_diagnosis3", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis4")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_diagnosis4", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("t_15")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("t_15", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm2_code")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_dsm2_code", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm3_code")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_dsm3_code", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm4_code")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_dsm4_code", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("t_16")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("t_16", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm2_code_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_dsm2_code_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm3_code_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_dsm3_code_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm4_code_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_dsm4_code_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis2_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_diagnosis2_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis3_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_diagnosis3_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis4_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_diagnosis4_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_target_los2")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_target_los2", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_target_los3")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_target_los3", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_target_los4")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_target_los4", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_use2")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_use2", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_use3")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_use3", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_use4")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_use4", true);
					}
				}
			}
		}
		// Only the first call caches its map, so later calls rebuild this view's own map but leave
		// the cached map as it was. Once cached, the map is shared by reference, so entries added
		// to this view's map after that still show up there.
		if (CacheManager.getInstance().get("CustomInfoForLabel") == null) {
			CacheManager.getInstance().put("CustomInfoForLabel", hideOrDisplayInfoForLabelHM);
		}
	}


    /*
     * ------------------------------------------------------------ Procedures Section
     * ------------------------------------------------------------
     */
    private SectionStackSection configureDiagsProcsTabProceduresSection() {
        VStack procedureStack = new VStack();
        procedureStack.setLayoutLeftMargin(20);

        admissionProcedure1.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure1.setWidth(390);
        admissionProcedure1.setHint("Enter Code or Description...");
        admissionProcedure1.setShowHintInField(true);
        // Every registration goes into handlerRegistrationList so the handlers can be removed
        // together, not left attached to the items.
        handlerRegistrationList.add(admissionProcedure1.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                // Clearing procedure 1 also clears the shared procedureCostText and
                // procedureStatusSelect, which mirror row 1 only. Rows 2 to 4 clear just their own
                // cost and status.
                if (admissionProcedure1.getValue() == null) {
                    procedureCostText1.clearValue();
                    procedureStatusSelect1.clearValue();
                    procedureCostText.clearValue();
                    procedureStatusSelect.clearValue();
                }
            }

        }));

        admissionProcedure2.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure2.setWidth(390);
        admissionProcedure2.setHint("Enter Code or Description...");
        admissionProcedure2.setShowHintInField(true);
        handlerRegistrationList.add(admissionProcedure2.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                if (admissionProcedure2.getValue() == null) {
                    procedureCostText2.clearValue();
                    procedureStatusSelect2.clearValue();
                }
            }

        }));


        admissionProcedure3.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure3.setWidth(390);
        admissionProcedure3.setHint("Enter Code or Description...");
        admissionProcedure3.setShowHintInField(true);
        handlerRegistrationList.add(admissionProcedure3.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                if (admissionProcedure3.getValue() == null) {
                    procedureCostText3.clearValue();
                    procedureStatusSelect3.clearValue();
                }
            }

        }));


       admissionProcedure4.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure4.setWidth(390);
        admissionProcedure4.setHint("Enter Code or Description...");
        admissionProcedure4.setShowHintInField(true);
        handlerRegistrationList.add(admissionProcedure4.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                if (admissionProcedure4.getValue() == null) {
                    procedureCostText4.clearValue();
                    procedureStatusSelect4.clearValue();
                }
            }

        }));


        procedureCostText1.setWidth(100);
        procedureCostText1.setTextAlign(Alignment.RIGHT);
        procedureCostText1.setLength(12);
        // The key filter admits only digits and '.', so a minus sign cannot be typed. It does not
        // stop two dots, so the validators below still check the number.
        procedureCostText1.setKeyPressFilter("[0-9.]");
        handlerRegistrationList.add(procedureCostText1.addBlurHandler(new BlurHandler() {
          @Override
          public void onBlur (BlurEvent event) {
             // procedureCostText mirrors row 1's cost on every blur. An empty cost clears the
             // mirror instead of copying null into it.
             if(procedureCostText1.getValue() != null)
               procedureCostText.setValue(procedureCostText1.getValue());
             else
               procedureCostText.clearValue();
          }}));


        // One CostKeyPressHandler instance serves all four cost fields and every key, change,
        // focus and blur event on them, so any state it keeps is shared across the rows.
        final CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();
        handlerRegistrationList.add(procedureCostText1.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addBlurHandler(costKeyPressHandler));

        // Cost must parse as a positive decimal and fall between DBL_ZERO and
        // UPPER_COST_SAVINGS_LIMIT.
        ValidationHelper.addValidators(procedureCostText1, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));

        procedureCostText2.setWidth(100);
        procedureCostText2.setTextAlign(Alignment.RIGHT);
        procedureCostText2.setLength(12);
        procedureCostText2.setKeyPressFilter("[0-9.]");

        handlerRegistrationList.add(procedureCostText2.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addBlurHandler(costKeyPressHandler));

        ValidationHelper.addValidators(procedureCostText2, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));

        procedureCostText3.setWidth(100);
        procedureCostText3.setTextAlign(Alignment.RIGHT);
        procedureCostText3.setLength(12);
        procedureCostText3.setKeyPressFilter("[0-9.]");

        handlerRegistrationList.add(procedureCostText3.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addBlurHandler(costKeyPressHandler));

        ValidationHelper.addValidators(procedureCostText3, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));

        procedureCostText4.setWidth(100);
        procedureCostText4.setTextAlign(Alignment.RIGHT);
        procedureCostText4.setLength(12);
        procedureCostText4.setKeyPressFilter("[0-9.]");

        handlerRegistrationList.add(procedureCostText4.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addBlurHandler(costKeyPressHandler));

        ValidationHelper.addValidators(procedureCostText4, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));


        UIFormatter.configureSelectItem(procedureStatusSelect1);
        procedureStatusSelect1.setWidth(200);
        procedureStatusSelect1.setEndRow(true);
        // A status is required once procedureCostText1 holds a value. With no cost, the status may
        // stay empty.
        ValidationHelper.addValidators(procedureStatusSelect1, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText1));

        handlerRegistrationList.add(procedureStatusSelect1.addBlurHandler(new BlurHandler() {
          @Override
          public void onBlur (BlurEvent event) {
             // procedureStatusSelect mirrors row 1's status the same way. Rows 2 to 4 have no
             // mirror.
             if(procedureStatusSelect1.getValue() != null) {
               procedureStatusSelect.setValue(procedureStatusSelect1.getValue());
             } else {
               procedureStatusSelect.clearValue();
             }
          }}));


        UIFormatter.configureSelectItem(procedureStatusSelect2);
        procedureStatusSelect2.setWidth(200);
        procedureStatusSelect2.setEndRow(true);
        ValidationHelper.addValidators(procedureStatusSelect2, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText2));

        UIFormatter.configureSelectItem(procedureStatusSelect3);
        procedureStatusSelect3.setWidth(200);
        procedureStatusSelect3.setEndRow(true);
        ValidationHelper.addValidators(procedureStatusSelect3, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText3));

        UIFormatter.configureSelectItem(procedureStatusSelect4);
        procedureStatusSelect4.setWidth(200);
        procedureStatusSelect4.setEndRow(true);
        ValidationHelper.addValidators(procedureStatusSelect4, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText4));


    admissionProcedureExpandButton1.setTitle("+");
    admissionProcedureExpandButton1.setTop(17);
    admissionProcedureExpandButton1.setHeight( 18);
    admissionProcedureExpandButton1.setWidth( 18);
    admissionProcedureExpandButton1.setID(getAutomationID("admissionProcedureExpandButton1"));

    final HLayout procedure1Row= new HLayout();
    final HLayout pnl1= new HLayout();
    procedure2Row= new HLayout();
    final HLayout pnl2= new HLayout();
    procedure3Row= new HLayout();
    final HLayout pnl3= new HLayout();
    procedure4Row= new HLayout();
    final HLayout pnl4= new HLayout();


    // All four rows share this height so rows 2 to 4 line up with row 1 when they are shown.
    final int rowHeight = 25;
    procedure1Row.setHeight(rowHeight);
    procedure2Row.setHeight(rowHeight);
    procedure3Row.setHeight(rowHeight);
    procedure4Row.setHeight(rowHeight);

    procedure1Row.setMembersMargin(5);
    procedure1Row.setLayoutBottomMargin(5);
    procedure1Row.setLayoutTopMargin(5);
    procedure1Row.setLayoutRightMargin(5);
    // Row width matches the 505px forms placed inside each row.
    procedure1Row.setWidth(505);
    
    procedure2Row.setMembersMargin(5);
    procedure2Row.setLayoutBottomMargin(5);
    procedure2Row.setLayoutTopMargin(5);
    procedure2Row.setWidth(505);
    
    procedure3Row.setMembersMargin(5);
    procedure3Row.setLayoutBottomMargin(5);
    procedure3Row.setLayoutTopMargin(5);
    procedure3Row.setWidth(505);
    

    procedure4Row.setMembersMargin(5);
    procedure4Row.setLayoutBottomMargin(5);
    procedure4Row.setLayoutTopMargin(5);
    procedure4Row.setWidth(505);
    

    final VStack vbutton1 = new VStack();
    final VLayout vspace= new VLayout();
    // The 20px spacer pushes the button down to line up with the fields below the top-oriented
    // titles.
    vspace.setHeight( 20);
    vspace.setWidth( 15);
    vbutton1.addChild(vspace);

    vbutton1.addChild(admissionProcedureExpandButton1);

    procedureAdmissionForm1.setID(getAutomationID("procedureAdmissionForm1"));
    procedureAdmissionForm1.setWidth(505);
    procedureAdmissionForm1.setTitleOrientation(TitleOrientation.TOP);
    // Four columns hold date, procedure code, cost and status in one row. Titles sit on top and
    // have no suffix.
    procedureAdmissionForm1.setNumCols(4);
    procedureAdmissionForm1.setTitleSuffix(null);
    procedureAdmissionForm1.setItems(
        procedure1DateItem, admissionProcedure1,
        procedureCostText1, procedureStatusSelect1);


    // Only row 1 holds the expand button, placed after its form, so one button drives all the
    // other rows.
    addForm(pnl1,procedureAdmissionForm1);
    pnl1.addMember(vbutton1);
    procedure1Row.addMember(pnl1);

    // Each click reveals the next hidden procedure row
    handlerRegistrationList.add(admissionProcedureExpandButton1.addClickHandler(new ClickHandler(){

      @Override
      public void onClick(ClickEvent event){
         // Each click shows only the first still-hidden row, in order 2, 3, 4, so rows always
         // appear top-down. Hiding is tracked with setVisibility(HIDDEN) on each row, which this
         // check reads.
         if(procedure2Row.getVisibility() == Visibility.HIDDEN){
           showAdmissionProcedure2();
           // If procedure 3 is disabled, row 2 is the last row that can be shown, so the button is
           // hidden and disabled right away instead of leaving a click that would reveal a
           // disabled row.
           if(isAdmissionProcedure3Enabled == false) {
              admissionProcedureExpandButton1.setVisible(false);
              admissionProcedureExpandButton1.setDisabled(true);
           }
         } else if(procedure3Row.getVisibility() == Visibility.HIDDEN) {
           showAdmissionProcedure3();
           // Same rule one step later: with procedure 4 disabled, row 3 is the last row and the
           // button goes away.
           if(isAdmissionProcedure4Enabled == false) {
              admissionProcedureExpandButton1.setVisible(false);
              admissionProcedureExpandButton1.setDisabled(true);
           }
         } else if(procedure4Row.getVisibility() == Visibility.HIDDEN) {
           // After row 4 is shown the button stays visible, but any further click does nothing
           // because no branch matches.
           showAdmissionProcedure4();
         } 

      }}));


    procedureAdmissionForm2.setID(getAutomationID("procedureAdmissionForm2"));
    procedureAdmissionForm2.setWidth(505);
    procedureAdmissionForm2.setNumCols(4);
    procedureAdmissionForm2.setTitleSuffix(null);
    procedureAdmissionForm2.setTitleOrientation(TitleOrientation.TOP);
    procedureAdmissionForm2.setItems(
        procedure2DateItem, admissionProcedure2 ,
        procedureCostText2, procedureStatusSelect2);

    addForm(pnl2,procedureAdmissionForm2);
    procedure2Row.addMember(pnl2);
    // The code item, the row and the row's visibility are all set to hidden. The expand button
    // later tests only getVisibility() == HIDDEN, so setVisibility must stay even though hide() is
    // also called.
    admissionProcedure2.hide();
    procedure2Row.hide();
    procedure2Row.setVisibility(Visibility.HIDDEN);


    procedureAdmissionForm3.setID(getAutomationID("procedureAdmissionForm3"));
    procedureAdmissionForm3.setWidth(505);
    procedureAdmissionForm3.setTitleOrientation(TitleOrientation.TOP);
    procedureAdmissionForm3.setTitleSuffix(null);
    procedureAdmissionForm3.setNumCols(4);
    procedureAdmissionForm3.setItems(
        procedure3DateItem, admissionProcedure3,
        procedureCostText3, procedureStatusSelect3);

    addForm(pnl3,procedureAdmissionForm3);
    procedure3Row.addMember(pnl3);
    // Same hidden start as row 2. showAdmissionProcedure3 must undo this for the expand button to
    // advance.
    admissionProcedure3.hide();
    procedure3Row.hide();
    procedure3Row.setVisibility(Visibility.HIDDEN);


    procedureAdmissionForm4.setID(getAutomationID("procedureAdmissionForm4"));
    procedureAdmissionForm4.setWidth(505);
    procedureAdmissionForm4.setTitleOrientation(TitleOrientation.TOP);
    procedureAdmissionForm4.setNumCols(4);
    procedureAdmissionForm4.setTitleSuffix(null);
    procedureAdmissionForm4.setItems(
        procedure4DateItem, admissionProcedure4,
        procedureCostText4, procedureStatusSelect4);

    addForm(pnl4,procedureAdmissionForm4);
    procedure4Row.addMember(pnl4);
    // Same hidden start for the last row.
    admissionProcedure4.hide();
    procedure4Row.hide();
    procedure4Row.setVisibility(Visibility.HIDDEN);


        final VStack vbutton5 = new VStack();
        final VLayout vspace5 = new VLayout();

        vspace5.setHeight( 400);
        vspace5.setWidth( 15);

        // vbutton5 receives vspace, the 20px spacer already placed in vbutton1, while vspace5 is
        // sized but never added.
        vbutton5.addChild(vspace);

        final HLayout row5 = new HLayout();
        row5.addMember(vbutton5);

        cptCopyrightDiagProc.setWidth100();
        cptCopyrightDiagProc.setHeight(30);


        // Rows are added in numeric order. Hidden rows keep their slots, so showing one appears in
        // place.
        procedureStack.addMember(procedure1Row);
        procedureStack.addMember(procedure2Row);
        procedureStack.addMember(procedure3Row);
        procedureStack.addMember(procedure4Row);

        procedureStack.addMember(cptCopyrightDiagProc);
        procedureStack.addMember(row5);


        // Redraw once after all members are added so the stack lays out with rows 2 to 4 already
        // hidden.
        procedureStack.redraw();

        final SectionStackSection proceduresSection =
                new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Procedures");
        proceduresSection.setID(getAutomationID("admissionEventProceduresSection"));
        // The section starts expanded and may be collapsed by the user.
        proceduresSection.setExpanded(true);
        proceduresSection.setCanCollapse(true);
        proceduresSection.addItem(procedureStack);
        return proceduresSection;
    }
    /* ---------------------------------------------------- */
    /* Pre auth tab */
    /* ---------------------------------------------------- */
    private Tab buildPreAuthorizationTab() {
        // The tab title goes through the terminology adjustment instead of showing the literal
        // text.
        preAuthTab = new Tab(TerminologyHelper.adjustForTerminology("Pre-Auth"));

        admissionStack.setID(getAutomationID("admissionEventAdmissionStack"));
        // MULTIPLE lets several sections stay expanded at once.
        admissionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        admissionStack.setWidth100();
        admissionStack.setHeight(100);
        // The stack is only 100px high and its overflow stays visible, so expanded sections grow
        // past that height instead of being clipped.
        admissionStack.setOverflow(Overflow.VISIBLE);

        configurePreAuthTabEventManagementSection();
        configurePreAuthTabAuthorizationSection();
        configurePreAuthTabAdmissionSection();
        configurePreAuthTabProviderAndFacilitySection();
        configurePreAuthTabCommentsSection();


        admissionStack.setMargin(10);

        preAuthTab.setPane(admissionStack);
        preAuthTab.setID(getAutomationID("preAuthTab"));

        return preAuthTab;
    }
	
	@Override
	public TextItem getPatientRoom() {
		return this.patientRoom;
	}
		
	/**
	 * Builds the Diags&Procs tab: a section stack with the diagnosis section and then the
	 * procedures section, wrapped in a VLayout inside the tab's HLayout.
	 */
	private Tab buildDiagsProcsTab() {
		
		diagsProcsTab = new Tab("Diags&Procs");
		
		diagnosticsProceduresHLayout.setWidth100();
		
		// Build diagnosis/procedures stack
		diagsprocsTabSectionStack.setID(getAutomationID("admissionEventDiagsProcsTab"));
		// Section IDs are global, so the diagnosis and procedures sections must carry IDs that are
		// unique across the whole page.
		diagsprocsTabSectionStack.setUseGlobalSectionIDs(true);
		// MULTIPLE lets the diagnosis and procedures sections stay expanded at the same time.
		diagsprocsTabSectionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		diagsprocsTabSectionStack.setWidth100();
		diagsprocsTabSectionStack.setOverflow(Overflow.VISIBLE);
		diagsprocsTabSectionStack.setMargin(10);

		// Add diagnosis and procedures sections
		diagsprocsTabSectionStack.addSection(configureDiagsProcsTabDiagnosisSection());
		diagsprocsTabSectionStack.redraw();
		
		diagsprocsTabSectionStack.addSection(configureDiagsProcsTabProceduresSection());
		diagsprocsTabSectionStack.redraw();

		VLayout vLayout = new VLayout();
		vLayout.setWidth100();
		vLayout.setMembersMargin(5);
		vLayout.addMember(diagsprocsTabSectionStack);

		diagnosticsProceduresHLayout.addMember(vLayout);
						
		diagsProcsTab.setPane(diagnosticsProceduresHLayout);
		// The pane is drawn as soon as it is attached, so its content exists before the tab is
		// first selected.
		diagnosticsProceduresHLayout.draw();
		diagnosticsProceduresHLayout.redraw();

		diagsProcsTab.setID(getAutomationID("diagsProcsTab"));
		
		return diagsProcsTab;
	}

	/*
	 *	Configure review detail tab
	 */
	private Tab buildReviewDetailTab() {
	
		// Declared final and assigned once, below, after the presenter is available through
		// getPresenter().
		final AdmissionEventReviewTabReviewGridEventsHandler addActionHandler;
		final AdmissionEventReviewTabReviewGridDeleteReviewHandler deleteActionHandler;
		
		// Review Detail SectionStack
		SectionStack gridSection = new SectionStack();
		gridSection.setID(getAutomationID("admissionEventGridSection"));
		
		// Initial Stay Section 
		SectionStackSection section = new SectionStackSection("Initial/Continued Stay Review Dates");
		section.setID(getAutomationID("admissionEventStaySection"));
		// This section cannot be collapsed and starts expanded, so the review grid is always
		// visible on this tab.
		section.setCanCollapse(false);
		section.setExpanded(true);
		
		gridSection.setWidth100();
		gridSection.setHeight100();
		gridSection.addSection(section);
		gridSection.setOverflow(Overflow.VISIBLE);
		
		reviewDetailTab = new Tab("Review Detail");
		
		gridMessageHLayout.setWidth100();
		gridMessageHLayout.setAlign(Alignment.CENTER);
		
		_gridActualAdmissionDateMessage.setID(getAutomationID("admissionEventInfoLabel"));		
		_gridActualAdmissionDateMessage.setAlign(Alignment.CENTER);
		_gridActualAdmissionDateMessage.setBackgroundColor("#cccccc");
		_gridActualAdmissionDateMessage.setHeight(25);
		_gridActualAdmissionDateMessage.setWidth(500);
		_gridActualAdmissionDateMessage.setVisible(false);
		gridMessageHLayout.addMember(_gridActualAdmissionDateMessage);
		
		_gridAuthorizedAdmissionDateMessage.setAlign(Alignment.CENTER);
		_gridAuthorizedAdmissionDateMessage.setBackgroundColor("#cccccc");
		_gridAuthorizedAdmissionDateMessage.setHeight(25);
		// Set to 520 rather than 500 to fit the longer authorized-date message text.
		_gridAuthorizedAdmissionDateMessage.setWidth(520);
		_gridAuthorizedAdmissionDateMessage.setVisible(false);
		gridMessageHLayout.addMember(_gridAuthorizedAdmissionDateMessage);
				
		_gridMessageMore.setAlign(Alignment.CENTER);
		_gridMessageMore.setBackgroundColor("#cccccc");
		_gridMessageMore.setHeight(25);
		_gridMessageMore.setWidth(500);
		_gridMessageMore.setVisible(false);
		gridMessageHLayout.addMember(_gridMessageMore);
		
		// Build form 1
		configureForm(reviewDetailForm1, "admissionEventReviewDetailForm1");
		reviewDetailForm1.setNumCols(5);
		// There are five column widths to match setNumCols(5). The last column, "*", takes
		// whatever width is left of the form's 800.
		reviewDetailForm1.setColWidths(new Object[]{"145", "70", "115", "125", "*"});
		reviewDetailForm1.setWidth(800);
		formList.add(reviewDetailForm1);
		
		actAdmissionReviewDateItem.setWidth(120);
		UIFormatter.configureTimeItem(actAdmissionReviewTimeItem);
		actAdmissionReviewTimeItem.setWidth(65);
				
		patientRoom.setWidth(110);
		// The patient room field takes at most 20 characters, and the facility MRN field below
		// takes at most 16.
		patientRoom.setLength(20);
		
		facilityMRN.setWidth(120);
		facilityMRN.setLength(16);
		
		userAdmissionSelect7.setWidth(200);
		
		reviewDetailForm1.setFields(new FormItem[] {
				actAdmissionReviewDateItem, actAdmissionReviewTimeItem, patientRoom, facilityMRN, userAdmissionSelect7
		});

		userAdmissionNote5.setHeight(32);
				
		VLayout formReviewTopLayout = new VLayout();
		formReviewTopLayout.setWidth100();
		formReviewTopLayout.setLayoutLeftMargin(10);
		formReviewTopLayout.addMember(reviewDetailForm1);
		formReviewTopLayout.addMember(userAdmissionNote5);
				
		// Build form 2
		configureForm(reviewDetailForm2, "admissionEventReviewDetailForm2");
		reviewDetailForm2.setNumCols(10);
		reviewDetailForm2.setWidth(775);
		reviewDetailForm2.setStyleName("HiglightedPanelStyle");
		formList.add(reviewDetailForm2);
		
		targetDischargeDate.setWidth(135);
		targetDischargeDate.setAlign(Alignment.CENTER);
		// The five summary fields are disabled and display values only; the user does not edit
		// them.
		targetDischargeDate.setDisabled(true);
		
		approvedClinicalDays.setWidth(125);
		approvedClinicalDays.setAlign(Alignment.CENTER);
		approvedClinicalDays.setDisabled(true);
		
		deniedClinicalDays.setWidth(125);
		deniedClinicalDays.setAlign(Alignment.CENTER);
		deniedClinicalDays.setDisabled(true);

		approvedFinancialDays.setWidth(140);
		approvedFinancialDays.setAlign(Alignment.CENTER);
		approvedFinancialDays.setDisabled(true);
		
		deniedFinancialDays.setWidth(125);
		deniedFinancialDays.setAlign(Alignment.CENTER);
		deniedFinancialDays.setDisabled(true);
		
		// The same spacer instance is reused between each pair of fields. With four spacers and
		// five fields, the row uses 9 of the form's 10 columns.
		final SpacerItem si = new SpacerItem();
		si.setWidth(5);
		
		reviewDetailForm2.setFields(new FormItem[] {
				targetDischargeDate, 
				si, 
				approvedClinicalDays,
				si, 
				deniedClinicalDays,
				si, 
				approvedFinancialDays,
				si, 
				deniedFinancialDays
		});

		configureForm(stopLossForm, "admissionEventStopLossForm");
		formList.add(stopLossForm);
		stopLossForm.setNumCols(1);
		stopLossForm.setWidth(200);
		
		stopLossTextItem.setWidth(130);
		stopLossTextItem.setTextAlign(Alignment.RIGHT);
		
		stopLossForm.setFields(new FormItem[] {
				stopLossTextItem
		});
		
		// Configure grid actions
		addActionHandler = new AdmissionEventReviewTabReviewGridEventsHandler(this, this.getPresenter());
		deleteActionHandler = new AdmissionEventReviewTabReviewGridDeleteReviewHandler(this, this.getPresenter());
		
		// The grid is handed both handlers, so adding and deleting review lines goes through the
		// handlers and the presenter.
		reviewDetailGrid = new ReviewDetailGrid(this, getPresenter(), addActionHandler, deleteActionHandler);
		reviewDetailGrid.setWidth100();
		reviewDetailGrid.setCellHeight(22);
		reviewDetailGrid.setCanEdit(true);
		
		gridSection.setMargin(10);
		gridSection.setMinMemberSize(200);
		gridSection.addMember(reviewDetailGrid);

		final VStack vspacerStack = new VStack();
		vspacerStack.setHeight100();
		vspacerStack.setWidth100();
		vspacerStack.setAlign(Alignment.RIGHT);
		// Calling setAlign twice on one stack sets the horizontal and the vertical alignment
		// separately; the second call does not replace the first.
		vspacerStack.setAlign(VerticalAlignment.BOTTOM);
		
		final VLayout vspacerLayout = new VLayout();
		// This 50-pixel layout sits above the add button and pushes it toward the bottom of the
		// stack.
		vspacerLayout.setHeight(50);
		vspacerLayout.setLayoutAlign(Alignment.RIGHT);
		vspacerLayout.setLayoutAlign(VerticalAlignment.BOTTOM);
		vspacerStack.addMember(vspacerLayout);
		vspacerStack.addMember(configAddButton());
		
		final HLayout buttonLayout = new HLayout();
		
		final HLayout spacerLayout = new HLayout();
		spacerLayout.setWidth(20);
		
		buttonLayout.addMember(reviewDetailForm2);
		buttonLayout.addMember(stopLossForm);
		buttonLayout.addMember(vspacerStack);
		buttonLayout.addMember(spacerLayout);
		
		// Rows from top to bottom: the entry form and note, the summary/stop-loss/button row, the
		// message row, then the review grid.
		reviewDetailRootVLayout.addMember(formReviewTopLayout);
		reviewDetailRootVLayout.addMember(buttonLayout);
		reviewDetailRootVLayout.addMember(gridMessageHLayout);
		reviewDetailRootVLayout.addMember(gridSection);
		reviewDetailRootVLayout.setWidth100();
				
		reviewDetailTab.setPane(reviewDetailRootVLayout);
		reviewDetailTab.setID(getAutomationID("reviewDetailTab"));
		
		return reviewDetailTab;
	}
	
	/*
	 *	Configure discharge tab
	 */
	private Tab buildDischargeTab() {

		// The tab title goes through TerminologyHelper, so the displayed label can differ from
		// "Discharge".
		dischargeTab = new Tab(TerminologyHelper.adjustForTerminology("Discharge"));
		
		dischargeTabLayout.setWidth100();

		// Build section stack
		SectionStack dischargeTabSectionStack = new SectionStack();
		dischargeTabSectionStack.setID(getAutomationID("admissionEventDischargeSection"));
		dischargeTabSectionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		dischargeTabSectionStack.setWidth100();
		dischargeTabSectionStack.setOverflow(Overflow.VISIBLE);

		// Add status and diagnosis sections
		dischargeTabSectionStack.addSection(configureDischargeTabStatusSection());
		dischargeTabSectionStack.addSection(configureDischargeTabDiagnosisSection());

		VLayout vLayout = new VLayout();
		vLayout.setWidth100();
		vLayout.setMembersMargin(5);
		vLayout.addMember(configureDischargeTabMainCanvas());
		vLayout.addMember(dischargeTabSectionStack);
		
		dischargeTabLayout.addMember(vLayout);
						
		dischargeTab.setPane(dischargeTabLayout);
		// The discharge pane is also drawn as soon as it is attached.
		dischargeTabLayout.draw();
		
		dischargeTab.setID(getAutomationID("dischargeTab"));
		
		return dischargeTab;
	}

	@Override
	public void addReviewRequestsTab() {
		
		if (reviewTab == null) {
			
			// This cast throws a ClassCastException unless the presenter is an
			// AdmissionEventPresenterImpl.
			MemberReviewTabManagement memberReviewTabManagement = (AdmissionEventPresenterImpl) this.getPresenter();

			// The grid is stored before the tab is built, because building the tab reads it back
			// through getReviewRequestsListGrid().
			this.setReviewRequestsListGrid(getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(memberReviewTabManagement, this));
			
			reviewTab =getPresenter().getMemberTabPresenter().buildReviewRequestsTab(
					memberReviewTabManagement, this, this.getReviewRequestsListGrid());

			this.rootTabSet.addTab(reviewTab);	
		}
	}
	
	@Override
	public void addAppealTab() {
		
		if (appealTab == null) {
			
			// This cast also requires the presenter to be an AdmissionEventPresenterImpl.
			MemberAppealTabManagement memberAppealTabManagement = (AdmissionEventPresenterImpl) this.getPresenter();

			appealListGrid = getPresenter().getMemberTabPresenter().getView().buildAppealListGrid(memberAppealTabManagement, this);
			
			appealTab = getPresenter().getMemberTabPresenter().buildAppealTab(memberAppealTabManagement, this, appealListGrid);

			this.rootTabSet.addTab(appealTab);	
		}
	}
		
	public void setReviewRequestsListGrid(final ReviewListGrid reviewRequestsListGrid) {
		this.reviewRequestsListGrid = reviewRequestsListGrid;
	}

	// -----------------------------------------------------------
	//	Event management section
	// -----------------------------------------------------------
	
	/*
	 *	Configure event mgmt section
	 */
	private void configurePreAuthTabEventManagementSection() {

		preAuthTabEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
		
		eventManagementSection.setID(getAutomationID("admissionEventManagementSection"));
		eventManagementSection.setExpanded(true);
		eventManagementSection.setCanCollapse(true);
		
		configureForm(eventManagementForm, "admissionEventManagementForm");
		eventManagementForm.setColWidths(new Object[]{"200", "10", "150", "10", "150"});
		eventManagementForm.setNumCols(5);
		eventManagementForm.setWidth(800);
		// Auto-focus puts the cursor in this form when it is drawn.
		eventManagementForm.setAutoFocus(true);
		formList.add(eventManagementForm);	
		
		eventManagerNameItem.setWidth(200);
		eventManagerStatusItem.setWidth(180);
		
		UIFormatter.configureSelectItem(eventManagerCaseItem);
		eventManagerCaseItem.setWidth(300);
		// The case select ends the first row, so created by, close reason and close date start a
		// second row.
		eventManagerCaseItem.setEndRow(true);

		// The case choices come from the presenter's cases data source, so getPresenter() must
		// return a presenter before this method runs.
		eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());

		userAdmissionNote4.setLayoutLeftMargin(10);
		userAdmissionNote4.setHeight(32);
		userAdmissionNote4.setWidth(300);
		
		createdByItem.setWidth(200);
		// Created by, close date and close reason all start hidden.
		createdByItem.setVisible(false);

		closeDateItem.setWidth(100);
		closeDateItem.setVisible(false);
		
		closeReasonItem.setWidth(230);
		closeReasonItem.setVisible(false);
		
		final SpacerItem si = new SpacerItem();
		si.setWidth(10);
		
		eventManagementForm.setItems(new FormItem[] {
			eventManagerNameItem,
			si,
			eventManagerStatusItem,
			si,
			eventManagerCaseItem,
			createdByItem,
			si,
			closeReasonItem,
			si,
			closeDateItem,
				});

		preAuthTabEventMgmtSectionVLayout.setMembers(new Canvas[] {
			eventManagementForm, 
			userAdmissionNote4
		});
		
		eventManagementSection.addItem(preAuthTabEventMgmtSectionVLayout);
		admissionStack.addSection(eventManagementSection);
	}
	
	/**
	 * Builds the authorization section: the notification, decision and member coverage forms on
	 * the left, the status form on the right, and the authorization numbers with the note below
	 * them. It then adds the section to the stack, and the order of the addSection calls sets the
	 * order of the sections.
	 */
	private void configurePreAuthTabAuthorizationSection(){

		int margin = 5;
		
		/*    Configure the forms
		 * -------------------------------------*/
		configureForm(notificationForm, "admissionEventNotificationForm");
		notificationForm.setNumCols(3);
		notificationForm.setColWidths(new Object[]{200, 120, 200});
		formList.add(notificationForm);
		// Notification date and time both default to the moment the view is built.
		notificationDateItem.setDefaultValue(new Date());
		UIFormatter.configureTimeItem(notificationTimeItem);
		notificationTimeItem.setWidth(110);
		// The time is set as a string in the format that CalendarUtil.convertDateTohhmmaString
		// produces.
		notificationTimeItem.setValue(CalendarUtil.convertDateTohhmmaString(new Date()));
		UIFormatter.configureTimeItem(decisionTimeItem);
		decisionTimeItem.setWidth(100);
		communicationTypeItem.setWidth("*");
		notificationForm.setFields(new FormItem[]{notificationDateItem, notificationTimeItem, communicationTypeItem});
		
		configureForm(decisionForm, "admissionEventDecisionForm");
		decisionMadeBy.setWidth(200);
		decisionForm.setNumCols(7); // 7 widths
		// Seven column widths for the seven fields: three inputs, three 10 px spacers and
		// decisionMadeBy, whose column takes the remaining width.
		decisionForm.setColWidths(new Object[]{"*","*","*","*","*","*","100%"}); // potentially 7 columns

		decisionForm.setFields(new FormItem[]{decisionDateItem, createSpacerItem(10,10), decisionTimeItem, createSpacerItem(10,10), decisionSentDateItem, createSpacerItem(10,10), decisionMadeBy});
		formList.add(decisionForm);
		
		recordedDateItem.setWidth(68);
		recordedDateItem.setAlign(Alignment.RIGHT);
		recordedDateItem.setAttribute("padding-bottom", "20px");
		
		configureForm(memberCoverageForm, "admissionEventMemberCoverageForm");
		memberCoverageItem.setWidth(MEMBER_COVERAGE_DROP_DOWN_TOTAL);
		UIFormatter.configureSelectItem(memberCoverageItem);
		
		memberCoverageForm.setID(getAutomationID("memberCoverageForm"));
		memberCoverageForm.setAutoHeight();
		memberCoverageForm.setWidth100();
		memberCoverageForm.setMargin(margin);
		// The first column is 2 px wide to hold the 2 px spacer, and the coverage selector fills
		// the rest.
		memberCoverageForm.setColWidths(new Object[]{"2","100%"});
		memberCoverageForm.setNumCols(2);
		memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
		memberCoverageForm.setTitleSuffix(null);
		SpacerItem space = new SpacerItem();
		space.setWidth(2);
		memberCoverageForm.setFields(new FormItem[]{space, memberCoverageItem});
		formList.add(memberCoverageForm);
		
		configureForm(authorizationNumbersForm, "admissionEventAuthorizationNumbersForm");
		
		// PreAuth - Configure the layout
		authorizationNumbersForm.setColWidths(new Object[]{"150","150"});
		authorizationNumbersForm.setWidth(350);
		authorizationNumbersForm.setNumCols(2);
		authorizationNumbersForm.setBorder("1px solid #dbdfe5");
		authorizationNumbersForm.setCellPadding(10);
		formList.add(authorizationNumbersForm);
		priorAuthorizationNumberItem.setEndRow(true);
		authorizationNumbersForm.setFields(new FormItem[]{authorizationNumberItem, priorAuthorizationNumberItem});
		
		userAdmissionNote3.setHeight(32);
		userAdmissionNote3.setMargin(20);
		userAdmissionNote3.setWidth(300);
		
		// PreAuth - Layout these quick forms
		HLayout authorizationNumbersAndAdmissionNote = new HLayout();
		authorizationNumbersAndAdmissionNote.setAlign(Alignment.LEFT);
		authorizationNumbersAndAdmissionNote.setMembers(new Canvas[]{authorizationNumbersForm, userAdmissionNote3});
		
		// PreAuth - Adjust the select items
		// Adjust the status items
		authorizationStatusReason.setWidth(200);
		// The status reason pick list is shown as a list grid.
		authorizationStatusReason.setPickListProperties(new ListGrid());
		// Status, reason and recorded date each span two columns of this three-column form.
		authorizationStatusReason.setColSpan(2);
		authorizationStatusItem.setColSpan(2);
		recordedDateItem.setColSpan(2);
		
		authorizationStatusItem.setWidth(200);
		
		// PreAuth - Configure the form
		configureForm(authorizationRightForm, "admissionEventAuthorizationRightForm");
		authorizationRightForm.setNumCols(3);
		authorizationRightForm.setStyleName("prenatalStatusInfoForm");
		formList.add(authorizationRightForm);
		
		// A 50 x 5 spacer follows the status fields.
		SpacerItem spacerItem = createSpacerItem(50,5);
		authorizationRightForm.setFields(
				new FormItem[]{
						authorizationStatusItem,
						authorizationStatusReason,
						recordedDateItem,
						spacerItem});
		
		VLayout authorizationSubLayout = new VLayout();
		authorizationSubLayout.addMember(notificationForm);
		authorizationSubLayout.addMember(decisionForm);
		authorizationSubLayout.addMember(memberCoverageForm);
		
		authorizationHLayout.addMember(authorizationSubLayout);
		Label spacer = new Label();
		spacer.setWidth(20);
		authorizationHLayout.addMember(spacer);
		authorizationHLayout.addMember(authorizationRightForm);
		
		authorizationSection.setID(getAutomationID("admissionEventAuthorizationSection"));
		authorizationSection.setExpanded(true);
		authorizationSection.setCanCollapse(true);
		authorizationSection.addItem(authorizationHLayout);
		authorizationSection.addItem(authorizationNumbersAndAdmissionNote);
		
		admissionStack.addSection(authorizationSection);
	}
	
	/**
	 * Builds the admission section from four forms, in this order: admission dates, target and
	 * length-of-stay fields, coded selects, then diagnosis and procedure. The CPT label goes at
	 * the bottom, and the section is added to the stack.
	 */
	private void configurePreAuthTabAdmissionSection(){
		//Admission Section
		admissionSection.setID(getAutomationID("admissionEventAdmissionSection"));
		admissionSection.setExpanded(true);
		admissionSection.setCanCollapse(true);
		
		admissionForm.setNumCols(5);
		// Value columns alternate with 10 px spacer columns, so each field lines up with its own
		// width.
		admissionForm.setColWidths(new Object[]{200,10,200,10,150});
		configureForm(admissionForm, "admissionEventAdmissionForm");
		formList.add(admissionForm);
		
		admissionTargetForm.setNumCols(7);
		admissionTargetForm.setColWidths(new Object[]{200,10,120,10,120,10,120});
		configureForm(admissionTargetForm, "admissionEventAdmissionTargetForm");
		formList.add(admissionTargetForm);
		
		admissionCombosForm.setNumCols(7);
		// The 230 px columns match the 230 px widths set on the select items below.
		admissionCombosForm.setColWidths(new Object[]{230,10,230,10,230,10,230});
		configureForm(admissionCombosForm, "admissionEventAdmissionCombosForm");
		formList.add(admissionCombosForm);
		
		admissionTypeItem.setWidth(230);
		admissionSourceItem.setWidth(230);
		admissionReasonItem.setWidth(230);
		benefitLevelItem.setWidth(230);
		userAdmissionSelect1.setWidth(230);
		

		admissionAutosForm.setNumCols(5);
		configureForm(admissionAutosForm, "admissionEventAdmissionAutosForm");
		formList.add(admissionAutosForm);
		admissionAutosForm.setWidth(800);
		preAuthTabActualAdmissionDateItem.setWidth(160);
		
		targetLosItem.setWidth(90);
		targetLosItem.setTextAlign(Alignment.CENTER);
		// The target length of stay starts disabled.
		disableTargetLos();
		
        requestedLosItem.setWidth(70);
        requestedLosItem.setTextAlign(Alignment.CENTER);
        
		authLosItem.setWidth(90);
		authLosItem.setTextAlign(Alignment.CENTER);
		
		//Get CalculateAuthorizedLOS configuration.
		//If true disable editing AuthorizedLos, else Enable editing.
		
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		
		// When the configuration calculates the authorized length of stay, the field is read-only;
		// otherwise the user can edit it.
		boolean disableAuthorizedLOS  = configSettings.getEventAppealConfiguration().getCalculateAuthorizedLOS();
		authLosItem.setDisabled(disableAuthorizedLOS);

		// The target discharge date stays disabled until there is an authorized or an actual
		// admission date. This check runs once, while the section is built.
		if(getAuthorizedAdmissionDate()== null && getActualAdmissionDate() == null)
		{
			targetDischargeDateItem.setDisabled(true);
		}
		UIFormatter.configureTimeItem(preAuthTabActualAdmissionTimeItem);
		
		// reAdmission ends the first row of the combos form, so benefit level and
		// userAdmissionSelect1 start on the next row.
		reAdmission.setEndRow(true);
		admissionReasonItem.setEndRow(false);

		// Diagnosis and procedure codes are looked up through data sources that the presenter
		// supplies.
		diagnosisCodeItem.setDataSource(getPresenter().getDiagnosisCodeDS());
		diagnosisCodeItem.setColSpan(3);
		diagnosisCodeItem.setWidth(465);
		diagnosisCodeItem.setEndRow(true);
		diagnosisCodeItem.setHint("Enter Code or Description...");
		diagnosisCodeItem.setShowHintInField(true);
		diagnosisCodeItem.setColSpan(3);
		
		procedureCodeItem.setDataSource(getPresenter().getProcedureCodeDS());
		procedureCodeItem.setHint("Enter Code or Description...");
		procedureCodeItem.setShowHintInField(true);
		// Clear procedure dependent fields if procedure is cleared
        handlerRegistrationList.add(procedureCodeItem.addBlurHandler(new BlurHandler() {
			public void onBlur(BlurEvent event) {
				if (procedureCodeItem.getValue() == null) {
					procedureCostText1.clearValue();
					procedureCostText.clearValue();
					procedureStatusSelect1.clearValue();
					procedureStatusSelect.clearValue();
				}
			}
		}));
		
		procedureCostText.setWidth(100);
		procedureCostText.setTextAlign(Alignment.RIGHT);
		procedureCostText.setLength(12);
		// Only digits and the decimal point can be typed, up to 12 characters; the validators
		// below still check the resulting number.
		procedureCostText.setKeyPressFilter("[0-9.]");
        // Copy the cost into procedureCostText1 on blur so the two cost fields hold the same
        // value; an empty cost clears the copy as well.
        handlerRegistrationList.add(procedureCostText.addBlurHandler(new BlurHandler() {
            public void onBlur(BlurEvent event) {
                if (procedureCostText.getValue() != null) 
                {
                    procedureCostText1.setValue(procedureCostText.getValue());
                } else {
                    procedureCostText1.clearValue();
                }
            }
        }));
		// One handler instance is registered for key press, key down, key up, change, focus and
		// blur, so it sees every way the cost text can change.
		CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();
		handlerRegistrationList.add(procedureCostText.addKeyPressHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addKeyDownHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addKeyUpHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(procedureCostText.addBlurHandler(costKeyPressHandler));
		// The cost must be a positive decimal and lie between DBL_ZERO and
		// UPPER_COST_SAVINGS_LIMIT.
		ValidationHelper.addValidators(procedureCostText,
				new DecimalFieldPositiveValueValidator(), 
				new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));
		
		UIFormatter.configureSelectItem(procedureStatusSelect);
		procedureStatusSelect.setWidth(200);
		procedureStatusSelect.setEndRow(true);
		// A cost-savings status is required once a procedure cost has been entered.
		ValidationHelper.addValidators(procedureStatusSelect,
				new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText));
        // Copy the status into procedureStatusSelect1 on blur, the same way the cost is copied,
        // and clear the copy when the status is empty.
        handlerRegistrationList.add(procedureStatusSelect.addBlurHandler(new BlurHandler() {
            public void onBlur(BlurEvent event) {
                if (procedureStatusSelect.getValue() != null) 
                {
                    procedureStatusSelect1.setValue(procedureStatusSelect.getValue());
                } else {
                    procedureStatusSelect1.clearValue();
                }
            }
        })); 

		cptCopyrightPreAuth.setWidth100();
		cptCopyrightPreAuth.setHeight(30);
		cptCopyrightPreAuth.setMargin(5);
			
		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		// The same spacer item fills each gap between fields.
		admissionForm.setFields(
				new FormItem[]{
				authorizedAdmissionDateItem,
				si,
				preAuthTabActualAdmissionDateItem,
				si,
				preAuthTabActualAdmissionTimeItem
			});
		admissionTargetForm.setFields(
				new FormItem[]{
				targetDischargeDateItem,
				si,
				targetLosItem,
				si,
				requestedLosItem,
				si,
				authLosItem
			});
		admissionCombosForm.setFields(
				new FormItem[]{
				admissionTypeItem,
				si,
				admissionSourceItem,
				si,
				admissionReasonItem,
				si,
				reAdmission,
				benefitLevelItem,
				si,
				userAdmissionSelect1
			});
		admissionAutosForm.setFields(
				new FormItem[]{
				diagnosisCodeItem,
				procedureDateItem,
				procedureCodeItem,
				procedureCostText,
				procedureStatusSelect
			});
		
		admissionSection.addItem(admissionForm);
		admissionSection.addItem(admissionTargetForm);
		admissionSection.addItem(admissionCombosForm);
		admissionSection.addItem(admissionAutosForm);
		admissionSection.addItem(cptCopyrightPreAuth);
		
		admissionStack.addSection(admissionSection);
	}
	
	/**
	 * Builds the provider and facility section. Admitting and attending providers, and the
	 * facility form, are given the member ID and client code from the member tab model. The
	 * facility form is added above the provider form.
	 */
	private void configurePreAuthTabProviderAndFacilitySection(){

		SpacerItem si = new SpacerItem();
		si.setWidth(10);
		facilityForm.setWidth(450);
		facilityForm.setHeight(155);
		facilityForm.setNumCols(6);
		facilityForm.setCellPadding(5);
		configureForm(facilityForm, "admissionEventFacilityForm");
		formList.add(facilityForm);
		
		providersSection.setID(getAutomationID("admissionEventProvidersSection"));
		providersSection.setExpanded(true);
		providersSection.setCanCollapse(true);
		String memberID = getPresenter().getMemberId();

		admittingProviderItem.setMemberID(memberID);
		admittingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		attendingProviderItem.setMemberID(memberID);
		attendingProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		attendingProviderItem.setEndRow(true);
	
		admittingFacilityForm.setDataSource(getPresenter().getFacilitySuggestionDS());
		// The facility suggestion data source is passed to addManagedItem along with being set on
		// the facility form.
		addManagedItem(getPresenter().getFacilitySuggestionDS());
		admittingFacilityForm.setMemberID(memberID);
		admittingFacilityForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
		providersSection.addItem(admittingFacilityForm);

		memberPcp.setWidth(200);
		admittingProviderItem.setColSpan(1);
		attendingProviderItem.setColSpan(3);
		
		memberPcp.setStartRow(true);
		userAdmissionSelect5.setWidth(230);
		userAdmissionSelect6.setWidth(230);
		// Each provider item is followed by its ID item, so both show side by side.
		facilityForm.setFields(new FormItem[]{
			admittingProviderItem,
			admittingProviderItem.getIdItem(),
			si, 
			attendingProviderItem,
			attendingProviderItem.getIdItem(),
			memberPcp,
			si,
			userAdmissionSelect5,
			si,
			userAdmissionSelect6,
		});
		providersSection.addItem(facilityForm);
		admissionStack.addSection(providersSection);
	}
	
	/**
	 * Builds the comments section, which starts expanded.
	 */
	private void configurePreAuthTabCommentsSection(){
	
		//Comments Section
		admissionComments.setWidth(400);
		admissionComments.setHeight(75);
		admissionComments.setMargin(10);
		commentSection.setID(getAutomationID("admissionEventCommentSection"));
		commentSection.addItem(admissionComments);
		commentSection.setExpanded(true);
		admissionStack.addSection(commentSection);
	}
	
	/**
	 * Creates a spacer of the given width and height in pixels.
	 */
	private SpacerItem createSpacerItem(int width, int height) {
		SpacerItem spacer1 = new SpacerItem();
		spacer1.setWidth(width);
		spacer1.setHeight(height);
		return spacer1;
	}
	


	@Override
	public void showReviewLineMoreMessage(Boolean display) {
		_gridMessageMore.setVisible(display);
		
	}

	@Override
	public void evaluateReviewDetailState () {

        _gridActualAdmissionDateMessage.setVisible(false);
        _gridAuthorizedAdmissionDateMessage.setVisible(false);
        _gridMessageMore.setVisible(false);

		// Shows or hides the Add Review Line button and the three info labels from the current
		// grid and date state. All three labels are hidden first so that at most one is visible
		// after each pass.
		if (reviewDetailGrid.isDisabled() == false && reviewDetailGrid.getRecordList().getLength() <= 0) {
			// we have an empty review detail line grid!
			// check config for whether or not we are going to allow rvw lines w/o valid actual adm date
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			// The configSettings entry is read from CacheManager on every call and is dereferenced
			// without a null check, so it must be cached before this method runs.
			final boolean allowReviewLineWithoutDateConfigValue =
					configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate();

			// With the config flag on, an authorized admission date alone is enough to add the
			// first review line. If only the actual admission date is present, neither branch runs
			// and the button keeps whatever visibility it already had.
			if (allowReviewLineWithoutDateConfigValue) {
				if (getAuthorizedAdmissionDate() != null) {
	                _addReviewLineButton.show();
				} else if (getAuthorizedAdmissionDate() == null && getActualAdmissionDate() == null) {
			        _gridAuthorizedAdmissionDateMessage.setVisible(true);
		            _addReviewLineButton.hide();
				}
			} else {
				// With the config flag off, the first review line needs an actual admission date,
				// including its time part. Without one, the button is hidden and the actual-date
				// message is shown.
				if (getActualAdmissionDate() != null) {
	                _addReviewLineButton.show();
				} else {
			        _gridActualAdmissionDateMessage.setVisible(true);
		            _addReviewLineButton.hide();
				}
			}

		} else {
			// This branch runs for a non-empty or disabled grid, so the button is always hidden
			// here. If the pre-auth actual admission date is blank, the first record is marked as
			// unable to add and the "add more" message is shown.
			if (getPreAuthTabActualAdmissionDateItem() != null &&
					CalendarUtil.getRelativeDateItemValue(getPreAuthTabActualAdmissionDateItem()) == null) {
				_gridMessageMore.setVisible(true);
				if (reviewDetailGrid.getRecord(0) != null) {
					reviewDetailGrid.getRecord(0).setAttribute("addAction", ReviewDetailRecord.REVIEW_ADD_ACTION_CANT_ADD);
				}
			}
            _addReviewLineButton.hide();
		}
	}
	
	
    @Override
    public void deleteReviewLine(Record record) {

    	// Deleting the last line shows the button again without re-checking the dates. A later
    	// call to evaluateReviewDetailState can hide it again.
    	if (reviewDetailGrid != null) {
    		reviewDetailGrid.deleteReviewLine(record);

            // see if we need to enable Add Review Line ToolStrip button
    		if (reviewDetailGrid.getRecordList() != null && reviewDetailGrid.getRecordList().getLength() == 0) {
    			_addReviewLineButton.show();
    		}
    	}
    }

	@Override
	public Canvas getRootCanvas () {
		return basePanel;
    }

	public Tab getPreAuthTab () {
		return preAuthTab;
	}

	public void setPreAuthTab (Tab preAuthTab) {
		this.preAuthTab = preAuthTab;
    }

    
	@Override
	public ComboBoxItem getEventManagerName () {
		return eventManagerNameItem;
	}
	
	@Override
	public RelativeDateItem getAuthorizedAdmissionDateItem () {
		return authorizedAdmissionDateItem;
	}

	@Override
	public void setAuthorizedAdmissionDate (Date authorizedAdmissionDate) {
		authorizedAdmissionDateItem.setValue(authorizedAdmissionDate);
    }

	@Override
	public Date getAuthorizedAdmissionDate () {
		return CalendarUtil.getRelativeDateItemValue(authorizedAdmissionDateItem);
	}

	@Override
	public String getAuthorizedAdmissionDateFieldLabel () {
		return authorizedAdmissionDateItem.getTitle();
	}

	@Override
	public void validateAuthorizedAdmissionDate () {
		if (authorizedAdmissionDateItem != null) {
			authorizedAdmissionDateItem.validate();
		}
	}
	
	@Override
	public void addActualAdmissionDateChangedHandler (ChangedHandler changedHandler) {
    	// Every handler registration is kept in handlerRegistrationList, so each call to an add or
    	// set handler method adds another listener rather than replacing the earlier one.
    	handlerRegistrationList.add(preAuthTabActualAdmissionDateItem.addChangedHandler(changedHandler));
	}

	@Override
	public void addActualDischargeDateChangedHandler (ChangedHandler changedHandler) {
    	handlerRegistrationList.add(actDischargeDateItem.addChangedHandler(changedHandler));
	}

	@Override
	public void addAuthorizedAdmissionDateChangedHandler (ChangedHandler changedHandler) {
    	handlerRegistrationList.add(authorizedAdmissionDateItem.addChangedHandler(changedHandler));
	}

    // preAuth tab Actual Admission Date/Time fields
	@Override
	public RelativeDateItem getPreAuthTabActualAdmissionDateItem () {
		return preAuthTabActualAdmissionDateItem;
	}

	@Override
	public TimeItem getPreAuthTabActualAdmissionTimeItem () {
		return preAuthTabActualAdmissionTimeItem;
	}

	@Override
	public Date getActualAdmissionDate () {
        // Defaults to midnight when the time item is missing or has no value, so a date without a
        // time resolves to the start of that day.
        String time = "00:00";
        Date preActualAdmissionDate = null;
        if (preAuthTabActualAdmissionTimeItem != null && (preAuthTabActualAdmissionTimeItem.getValue() != null)) {
            time = preAuthTabActualAdmissionTimeItem.getDisplayField();
        }
        // Any failure while combining the date and time, such as a missing date, is logged at
        // debug level only, and the method then returns null.
        try {
            preActualAdmissionDate =
                CalendarUtil.setTime(CalendarUtil.getRelativeDateItemValue(preAuthTabActualAdmissionDateItem), time);
        } catch (Exception e) {
            GwtLogger.debug("Error occurred in AdmissionEventViewImpl: " + e);
        }
        return preActualAdmissionDate;
    }

	@Override
	public Date getActualAdmissionDateOnly () {
        // Returns the raw date item value with no time merged in, unlike getActualAdmissionDate.
        // The value is cast directly to Date.
        if (preAuthTabActualAdmissionDateItem.getValue() != null) {
            return (Date) preAuthTabActualAdmissionDateItem.getValue();
        } else {
            return null;
        }
    }
	
    // ---------------------------------------------------------------------------------------------
    // special fields from other tabs that require access
    // ---------------------------------------------------------------------------------------------
	@Override
    public StaticTextItem getTargetDischargeDate() {
		return targetDischargeDate;
	}

	@Override
    public CodeDescSelectItem getAdmissionProcedure1Item () {
		// The "admission procedure 1" accessors return the same items as getProcedureItem and
		// getProcedureDateItem, not admissionProcedure1 or procedure1DateItem.
		return procedureCodeItem;
	}

	@Override
    public RelativeDateItem getAdmissionProcedure1DateItem () {
		return procedureDateItem;
	}

	// NOTE: this diagnosis is different than reviewDetail diag tab diag 1
	// item & value
	@Override
    public CodeDescSelectItem getAdmissionDiagnosis1Item () {
		return diagnosisCodeItem;
	}

	@Override
    public ComboBoxItem getUserAdmission1 () {
		return userAdmissionSelect1;
	}

	@Override
    public ComboBoxItem getBenefitLevelItem () {
		return benefitLevelItem;
	}

	@Override
    public CheckboxItem getReAdmission () {
		return reAdmission;
	}

	@Override
    public ComboBoxItem getAdmissionReasonItem () {
		return admissionReasonItem;
	}

	@Override
    public ComboBoxItem getAdmissionSourceItem () {
		return admissionSourceItem;
	}

	@Override
    public ComboBoxItem getAdmissionTypeItem () {
		return admissionTypeItem;
	}

	@Override
    public void setAuthLosValue (Integer authLos) {
		// Null or negative lengths of stay clear the field rather than showing a value, so a zero
		// is still displayed.
		if (authLos != null && authLos.intValue() >= 0) {
			authLosItem.setValue(authLos);
		} else {
			authLosItem.setValue((String) null);
		}
	}

	@Override
    public TextItem getAuthLosItem () {
		return authLosItem;
	}

	@Override
    public Integer getAuthLosValue () {
		// Non-numeric characters are stripped before parsing. For example, "3 days" becomes "3".
		// Empty input returns null, and digit strings too long for an int make Integer.valueOf
		// throw.
		String authLos = StringUtil.stripNonNumeric(authLosItem.getValueAsString());
		if (authLos == null || authLos.trim().length() <= 0) {
			return null;
		}
		return Integer.valueOf(authLos);
	}

	@Override
    public void enableAuthorizedLos () {
		authLosItem.enable();

	}

	@Override
    public void disableAuthorizedLos () {
		authLosItem.disable();
	}

	@Override
    public void setRequestedLosValue (Integer requestedLos) {
		if (requestedLos != null && requestedLos.intValue() >= 0) {
			requestedLosItem.setValue(requestedLos);
		} else {
			requestedLosItem.setValue((String) null);
		}
	}

	@Override
    public TextItem getRequestedLosItem () {
		return requestedLosItem;
	}

	@Override
    public Integer getRequestedLosValue () {
		String requestedLos = StringUtil.stripNonNumeric(requestedLosItem.getValueAsString());
		if (requestedLos == null || requestedLos.trim().length() <= 0) {
			return null;
		}
		return Integer.valueOf(requestedLos);
	}

	@Override
    public TextItem getTargetLosItem () {
		return targetLosItem;
	}

	@Override
    public void enableTargetLos () {
		targetLosItem.enable();
	}

	@Override
    public void disableTargetLos () {
		targetLosItem.disable();
	}

	@Override
    public void setTargetLosValue (Integer targetLos) {
        // Unlike the auth and requested setters, there is no null check here, so a null targetLos
        // throws when it is unboxed.
        if (targetLos.intValue() >= 0) {
            targetLosItem.setValue(targetLos);
        } else if (targetLos.intValue() < 0) {
            String nullValue = null;
            targetLosItem.setValue(nullValue);
        }
	}

	@Override
    public Integer getTargetLosValue () {
		String targetLos = StringUtil.stripNonNumeric(targetLosItem.getValueAsString());
		if (targetLos == null || targetLos.trim().length() <= 0) {
			return null;
		}
		return Integer.valueOf(targetLos);
	}

	@Override
    public void clearTargetLos () {
		targetLosItem.clearValue();
	}

	@Override
    public void setAuthLosChangedHandler (ChangedHandler handler) {
    	handlerRegistrationList.add(authLosItem.addChangedHandler(handler));
	}

	@Override
    public void setRequestedLosChangedHandler (ChangedHandler handler) {
    	handlerRegistrationList.add(requestedLosItem.addChangedHandler(handler));
	}

	@Override
    public void setTargetLosChangedHandler (ChangedHandler handler) {
    	handlerRegistrationList.add(targetLosItem.addChangedHandler(handler));
	}

	@Override
    public void setAuthLosBlurHandler (BlurHandler handler) {
    	handlerRegistrationList.add(authLosItem.addBlurHandler(handler));
	}

	@Override
    public void setRequestedLosBlurHandler (BlurHandler handler) {
    	handlerRegistrationList.add(requestedLosItem.addBlurHandler(handler));
	}

	@Override
    public void setTargetLosBlurHandler (BlurHandler handler) {
    	handlerRegistrationList.add(targetLosItem.addBlurHandler(handler));
	}

    // ---------------------------------------------------------------------------------------------
    // review details
    // ---------------------------------------------------------------------------------------------
    @Override
    public ComboBoxItem getAuthorizationStatusItem() {
        return authorizationStatusItem;
    }

    @Override
    public ComboBoxItem getAuthorizationStatusReasonItem() {
        return authorizationStatusReason;
    }

    @Override
    public StaticTextItem getRecordedDateItem() { return recordedDateItem; }

    @Override
    public ComboBoxItem getCommunicationTypeItem() {
        return communicationTypeItem;
    }

    @Override
    public ComboBoxItem getDecisionMadeByItem() {
        return decisionMadeBy;
    }

    // ---------------------------------------------------------------------------------------------
    // review details: Case Mgmt tab
    // ---------------------------------------------------------------------------------------------
    @Override
    public ComboBoxItem getEventManagementStatus () {
    	return eventManagerStatusItem;
    }

    @Override
    public void refreshEventManagementCaseList () {
    	eventManagerCaseItem.fetchData();
    }

    @Override
    public SelectItem getEventManagementCase () {
	    return eventManagerCaseItem;
    }

	@Override
    public TextAreaWithCounterPanel getAdmissionComments () {
		return admissionComments;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis1 () {
		return admissionDiagnosis1;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis2 () {
		return admissionDiagnosis2;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis3 () {
		return admissionDiagnosis3;
	}

    @Override
    public CodeDescSelectItem getAdmissionDiagnosis4 () {
		return admissionDiagnosis4;
	}

	@Override
    public DrgSelectItem getDrgAdmission () {
		return drgAdmission;
	}

	@Override
    public DsmSelectItem getAdmissionDsm1 () {
		return admissionDsm1;
	}

	@Override
    public DsmSelectItem getAdmissionDsm2 () {
		return admissionDsm2;
	}

	@Override
    public DsmSelectItem getAdmissionDsm3 () {
		return admissionDsm3;
	}

	@Override
    public DsmSelectItem getAdmissionDsm4 () {
		return admissionDsm4;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis1 () {
		return dischargeDiagnosis1;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis2 () {
		return dischargeDiagnosis2;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis3 () {
		return dischargeDiagnosis3;
	}

	@Override
    public CodeDescSelectItem getDischargeDiagnosis4 () {
		return dischargeDiagnosis4;
	}

	@Override
    public DrgSelectItem getDrgDischarge () {
		return drgDischarge;
	}

	@Override
    public DsmSelectItem getDischargeDsm1 () {
		return dischargeDsm1;
	}

	@Override
    public DsmSelectItem getDischargeDsm2 () {
		return dischargeDsm2;
	}

	@Override
    public DsmSelectItem getDischargeDsm3 () {
		return dischargeDsm3;
	}

	@Override
    public DsmSelectItem getDischargeDsm4 () {
		return dischargeDsm4;
	}

    @Override
    public RelativeDateItem getProcedureDateItem () {
		return procedureDateItem;
	}

    @Override
    public CodeDescSelectItem getProcedureItem () {
		return procedureCodeItem;
	}

    // ----------------------------------------------------------------------------------------
    // review details: surgical procedures fields
    // ----------------------------------------------------------------------------------------
    @Override
    public RelativeDateItem getProcedure1DateItem () {
    	return procedure1DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure1Item () {
    	return admissionProcedure1;
    }

    @Override
    public RelativeDateItem getProcedure2DateItem () {
    	return procedure2DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure2Item () {
    	return admissionProcedure2;
    }

    @Override
    public RelativeDateItem getProcedure3DateItem () {
    	return procedure3DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure3Item () {
    	return admissionProcedure3;
    }

    @Override
    public RelativeDateItem getProcedure4DateItem () {
    	return procedure4DateItem;
    }

    @Override
    public CodeDescSelectItem getProcedure4Item () {
    	return admissionProcedure4;
    }

	@Override
    public void clearAdmissionDrgCostValue () {
        // clear the currency text field for drg admission cost
        if (drgAdmissionCost != null) {
            drgAdmissionCost.clearValue();
        }        
    }
    
    /**
     * Getter method to retrieve the admission drg cost cleared of commas
     * 
     * @return the admission drg cost as a BigDecimal
     */
    @Override
    public BigDecimal getAdmissionDrgCostTextValue() {
        BigDecimal drgCost = null;
        if (drgAdmissionCost != null) {
            // Only commas are stripped before parsing. For example, "1,250.50" becomes 1250.50,
            // while a currency symbol or other text would make the BigDecimal constructor throw.
            String cost = StringUtil.stripCommas(drgAdmissionCost.getValueAsString());
            if (cost != null) {
                drgCost = new BigDecimal(cost);
            }
        }
        return drgCost;
    }    

    @Override
    public void setAdmissionDrgCostTextValue(String value) {

        // Empty values are ignored, so this setter never clears the field. Use
        // clearAdmissionDrgCostValue for that.
        if ((drgAdmissionCost != null) && (StringUtil.isNotEmpty(value))) {
            drgAdmissionCost.setValue(StringUtil.formatToCurrency(value));
        }
    }

	@Override
    public BigDecimal getProcedureCostText1Value () {
		BigDecimal procCost = null;
		if (procedureCostText1 != null) {
			String cost = StringUtil.stripCommas(procedureCostText1.getValueAsString());
			if (cost != null) {
				procCost = new BigDecimal(cost);
			}
		}
		return procCost;
	}

    @Override
    public void setProcedureCostText1Value (String value) {
        // Also mirrors the formatted cost into procedureCostText when that field exists, so both
        // cost fields show the same value.
        if ((procedureCostText1 != null) && (StringUtil.isNotEmpty(value))) {
            procedureCostText1.setValue(StringUtil.formatToCurrency(value));
            if (procedureCostText != null) {
                procedureCostText.setValue(StringUtil.formatToCurrency(value));
            }
        }
    }

    @Override
    public String getProcedureStatusSelect1Value() {
        if (procedureStatusSelect1 != null) {
            // The raw select value is passed through UIStateHelper.cleanSelectItemValue before it
            // is returned.
            return UIStateHelper.cleanSelectItemValue(procedureStatusSelect1.getValueAsString());
        } else {
            return null;
        }
    }

    @Override
    public void setProcedureStatusSelect1Value (String value) {
        // Also mirrors the status into procedureStatusSelect when it exists. Empty values are
        // ignored, so neither select is cleared here.
        if ((procedureStatusSelect1 != null) && (StringUtil.isNotEmpty(value))) {
            procedureStatusSelect1.setValue(value);
            if (procedureStatusSelect != null) {
                procedureStatusSelect.setValue(value);
            }
        }
    }

	@Override
    public BigDecimal getProcedureCostText2Value () {
		BigDecimal procCost = null;
		if (procedureCostText2 != null) {
			// This parses the same way as the procedure 1 cost: commas are removed, and any other
			// non-numeric text makes the BigDecimal constructor throw.
			String cost = StringUtil.stripCommas(procedureCostText2.getValueAsString());
			if (cost != null) {
				procCost = new BigDecimal(cost);
			}
		}
		return procCost;
	}
	
	@Override
	public void setProcedureCostText2Value(String data) {
		// Empty input is ignored rather than clearing the field, so a previously shown cost stays
		// in place when the new value is empty.
		if (procedureCostText2 != null && StringUtil.isNotEmpty(data))
			procedureCostText2.setValue(StringUtil.formatToCurrency(data));
	}
	
	@Override
	public String getProcedureStatusSelect2Value() {
		// Returns null when the item was never created, so callers must handle null both for an
		// absent item and for an unselected one.
		if (procedureStatusSelect2 != null)
			return UIStateHelper.cleanSelectItemValue(procedureStatusSelect2.getValueAsString());
		return null;
	}

	@Override
	public void setProcedureStatusSelect2Value(String data) {
		// As with the cost setters, an empty value leaves the current selection unchanged instead
		// of clearing it.
		if (procedureStatusSelect2 != null && StringUtil.isNotEmpty(data))
			procedureStatusSelect2.setValue(data);
	}

	@Override
	public BigDecimal getProcedureCostText3Value() {
		if (procedureCostText3 != null) {
			// Commas are stripped because the setter stores the value formatted as currency; e.g.
			// "1,250.00" becomes "1250.00" before parsing. A value BigDecimal cannot parse, such
			// as one still holding a currency symbol, throws NumberFormatException.
			String cost = StringUtil.stripCommas(procedureCostText3.getValueAsString());
			if (cost != null) {
				return new BigDecimal(cost);
			}
		}
		return null;
	}

	@Override
	public void setProcedureCostText3Value(String data) {
		if (procedureCostText3 != null && StringUtil.isNotEmpty(data))
			procedureCostText3.setValue(StringUtil.formatToCurrency(data));
	}

	@Override
	public String getProcedureStatusSelect3Value() {
		if (procedureStatusSelect3 != null)
			return UIStateHelper.cleanSelectItemValue(procedureStatusSelect3.getValueAsString());
		return null;
	}

	@Override
	public void setProcedureStatusSelect3Value(String data) {
		if (procedureStatusSelect3 != null && StringUtil.isNotEmpty(data))
			procedureStatusSelect3.setValue(data);
	}

	@Override
	public BigDecimal getProcedureCostText4Value() {
		if (procedureCostText4 != null) {
			String cost = StringUtil.stripCommas(procedureCostText4.getValueAsString());
			if (cost != null) {
				return new BigDecimal(cost);
			}
		}
		return null;
	}

	@Override
	public void setProcedureCostText4Value(String data) {
		if (procedureCostText4 != null && StringUtil.isNotEmpty(data))
			procedureCostText4.setValue(StringUtil.formatToCurrency(data));
	}

	@Override
	public String getProcedureStatusSelect4Value() {
		if (procedureStatusSelect4 != null)
			return UIStateHelper.cleanSelectItemValue(procedureStatusSelect4.getValueAsString());
		return null;
	}

	@Override
	public void setProcedureStatusSelect4Value(String data) {
		if (procedureStatusSelect4 != null && StringUtil.isNotEmpty(data))
			procedureStatusSelect4.setValue(data);
	}
	
	@Override
    public StaticTextItem getDiagnosisCode1LOS() {
        return admDiagnosis1LosTextItem;
    }

	@Override
    public void setDiagnosisCode1LOS(Integer codeLos) {
		// codeLos must not be null; toString() is called on it directly. Unlike the cost setters,
		// there is no null check on the item either.
		admDiagnosis1LosTextItem.setValue(codeLos.toString());
    }

	@Override
    public StaticTextItem getDiagnosisCode2LOS() {
        return admDiagnosis2LosTextItem;
    }

	@Override
    public void setDiagnosisCode2LOS(Integer codeLos) {
		admDiagnosis2LosTextItem.setValue(codeLos.toString());
    }

	@Override
    public StaticTextItem getDiagnosisCode3LOS() {
        return admDiagnosis3LosTextItem;
    }

	@Override
    public void setDiagnosisCode3LOS(Integer codeLos) {
		admDiagnosis3LosTextItem.setValue(codeLos.toString());
    }

	@Override
    public StaticTextItem getDiagnosisCode4LOS() {
        return admDiagnosis4LosTextItem;
    }

	@Override
    public void setDiagnosisCode4LOS(Integer codeLos) {
		admDiagnosis4LosTextItem.setValue(codeLos.toString());
    }
	
	@Override
    public CheckboxItem getAdmDiagnosis1UseCheckbox() {
        return admDiagnosis1UseCheckbox;
    }

	@Override
    public CheckboxItem getAdmDiagnosis2UseCheckbox() {
        return admDiagnosis2UseCheckbox;
    }

	@Override
    public CheckboxItem getAdmDiagnosis3UseCheckbox() {
        return admDiagnosis3UseCheckbox;
    }

	@Override
    public CheckboxItem getAdmDiagnosis4UseCheckbox() {
        return admDiagnosis4UseCheckbox;
    }
	
	@Override
    public StaticTextItem getDischargeTabActualAdmissionDateItem() {
        return this.actAdmissionDateItemRO;
    }

	@Override
    public RelativeDateItem getActualDischargeDateItem() {
        return actDischargeDateItem;
    }

	@Override
	public Date getActualDischargeDate() {
		return CalendarUtil.getRelativeDateItemValue(actDischargeDateItem);
	}

	@Override
    public TextItem getActualDischargeTextItem() {
        return actDischargeTextItem;
    }

	@Override
    public TimeItem getActualDischargeTimeItem() {
        return actDischargeTimeItem;
    }

	@Override
    public StaticTextItem getLastDayApprovedDateText() {
        return lastDayApprovedDateText;
    }

	@Override
    public StaticTextItem getActualLOSText() {
        return actualLOSText;
    }

	@Override
	public void setActualLOSTextValue(String data) {
		actualLOSText.setValue(data);
	}

	@Override
    public StaticTextItem getAuthorizedLOSText() {
        return authorizedLOSText;
    }

	@Override
	public void setDischargeTabTargetLosValue(Integer targetLos) {
    	// A negative target LOS is shown as blank rather than as a number; the else-branch passes
    	// a typed null String so the String overload of setValue is chosen. A null targetLos
    	// throws here, since intValue() is called before any check.
    	if (targetLos.intValue() >= 0)
    		dischargeTabTargetLos.setValue(targetLos);
    	else if (targetLos.intValue() < 0) {
    		String nullValue = null;
    		dischargeTabTargetLos.setValue(nullValue);
    	}
    	// Redraw is needed so the static text reflects the new value immediately; setValue alone
    	// may not repaint a static item.
    	dischargeTabTargetLos.redraw();
	}

	@Override
    public void disableDischargeTabTargetLos() {
    	dischargeTabTargetLos.disable();
	}
	
	@Override
    public ComboBoxItem getLOSVarianceReasonSelect() {
        return losVarianceReasonSelect;
    }

	@Override
    public TextItem getEstimatedCostText() {
        return estimatedCostText;
    }

	@Override
    public CodeDescSelectItem getDischargeDiagnosisText() {
        return dischargeDiagnosisCodeItem;
    }

	@Override
    public DrgSelectItem getDischargeDRGText() {
        return dischargeDRGSelectItem;
    }
    
	@Override
    public DsmSelectItem getDischargeDSMIVText() {
        return dischargeDSMIVDsmSelectItem;
    }
    
	@Override
    public ComboBoxItem getDischargeStatusSelect() {
        return dischargeStatusSelect;
    }

	@Override
    public ComboBoxItem getUserAdmissionSelect2() {
        return userAdmissionSelect2;
    }

	@Override
    public ComboBoxItem getUserAdmissionSelect3() {
        return userAdmissionSelect3;
    }

	@Override
    public ComboBoxItem getUserAdmissionSelect4() {
        return userAdmissionSelect4;
    }

	@Override
    public TextAreaWithCounterPanel getAdmissionNotes1() {
        return userAdmissionNote1;
    }

	@Override
    public TextAreaWithCounterPanel getAdmissionNotes2() {
        return userAdmissionNote2;
    }
	
	@Override
    public FacilitySelectItem getAdmittingFacilityItem() {
		return admittingFacilityForm.getFacilitySelector();
	}

    @Override
    public String getAdmittingFacilityOutOfNetworkReason() {
        return admittingFacilityForm.getOutOfNetworkReason();
    }
    
    @Override
    public ComboBoxItem getOutOfNetworkReasonSelector() {
        return admittingFacilityForm.getOutOfNetworkReasonSelector();
    }
	
    @Override
    public void setMemberPcpValue(String pcp) {
	    // Empty or null PCP clears the field, so stale data from an earlier member does not
	    // remain.
	    if (StringUtil.isNotEmpty(pcp)) {
	        memberPcp.setValue(pcp);
	    }
		else {
			memberPcp.clearValue();
		}
	}

    @Override
    public ComboBoxItem getUserAdmission5() {
        return userAdmissionSelect5;
    }

    @Override
    public ComboBoxItem getUserAdmission6() {
        return userAdmissionSelect6;
    }
    
	@Override
	public void setErrorMessages(List<String> errorMsgList) {
		errorMessagePanel.setErrorMessages(errorMsgList);
	}
	
    @Override
    public TextAreaWithCounterPanel getUserAdmissionNote5() {
        return userAdmissionNote5;
    }

    @Override
    public RelativeDateItem getTargetDischargeDateItem() {
        return targetDischargeDateItem;
    }

    @Override
    public StaticTextItem getApprovedClinicalDays() {
        return approvedClinicalDays;
    }

    @Override
    public StaticTextItem getDeniedClinicalDays() {
        return deniedClinicalDays;
    }

    @Override
    public StaticTextItem getApprovedFinancialDays() {
        return approvedFinancialDays;
    }

    @Override
    public StaticTextItem getDeniedFinancialDays() {
        return deniedFinancialDays;
    }

    @Override
    public TextItem getFacilityMRN() {
        return facilityMRN;
    }
    
    @Override
    public RelativeDateItem getReviewTabActualAdmissionDateItem() {
        return actAdmissionReviewDateItem;
    }

    @Override
    public TimeItem getReviewTabActualAdmissionTimeItem() {
        return actAdmissionReviewTimeItem;
    }

	@Override
	public ComboBoxItem getUserAdmission7() {
		return userAdmissionSelect7;
	}

	@Override
	public ComboBoxItem getUserAdmissionSelect1() {
		return userAdmissionSelect1;
	}
	
    @Override
    public ReviewDetailGrid getReviewDetailGrid() {
    	return reviewDetailGrid;
    }
    
    @Override
    public RelativeDateItem getDecisionDateItem() {
        return decisionDateItem;
    }
    
    @Override
    public TimeItem getDecisionTimeItem() {
        return decisionTimeItem;
    }

    @Override
    public RelativeDateItem getNotificationDateItem() {
        return notificationDateItem;
    }
    
    @Override
    public TimeItem getNotificationTimeItem() {
        return notificationTimeItem;
    }
    
    @Override
    public ProviderSelectItem getAdmittingProviderItem() {
        return admittingProviderItem;
    }
    
    @Override
    public FormItemIcon getAdmittingProviderIcon() {
        // The icon is looked up by the name "Details"; it returns whatever icon the provider item
        // registered under that name.
        return admittingProviderItem.getIcon("Details");
    }
    
    @Override
    public ProviderSelectItem getAttendingProviderItem() {
        return attendingProviderItem;
    }

    @Override
    public FormItemIcon getAttendingProviderIcon() {
        return attendingProviderItem.getIcon("Details");
    }

    @Override
    public RelativeDateItem getDecisionSentDateItem() {
        return decisionSentDateItem;
    }

    @Override
    public TextAreaWithCounterPanel getUserAdmissionNote3() {
        return userAdmissionNote3;
    }

    @Override
    public TextAreaWithCounterPanel getUserAdmissionNote4() {
        return userAdmissionNote4;
    }
    

    @Override
    public void setAuthorizationNumber(String authzNumber) {
        authorizationNumberItem.setValue(authzNumber);
    }
    
    @Override
    public String getAuthorizationNumber() {
        // The stored value is cast to String, so it must have been set through
        // setAuthorizationNumber or another String source.
        Object number = authorizationNumberItem.getValue();
        if (number != null)
            return (String)number;
        return null;
    }
    
    @Override
    public void setPriorAuthorizationNumber(String authzNumber) {
        priorAuthorizationNumberItem.setValue(authzNumber);
    }

	@Override
	public DynamicForm getEventManagementForm() {
		return eventManagementForm;
	}
	
	@Override
	public DynamicForm getAdmissionForm() {
		return admissionForm;
	}

    @Override
    public DynamicForm getNotificationForm() {
        return notificationForm;
    }

    @Override
    public DynamicForm getDecisionForm() {
        return decisionForm;
    }

    @Override
    public DynamicForm getMainForm() {
        return mainForm;
    }
    
    @Override
    public Tab getReviewDetailTab() {
        return reviewDetailTab;
    }
    
    @Override
    public Boolean isAdmittingFacilityInNetwork() {
        // Delegates to the facility form; the Boolean may be null when no facility is selected,
        // depending on that form.
        return admittingFacilityForm.isSelectedProviderInNetwork();
    }

    @Override
    public StaticTextItem getCreatedByItem(){
        return createdByItem;
    }

    @Override
    public void setCreatedBy(String createdBy){
        // Created-by is always shown, even when empty, unlike close date and close reason, which
        // are hidden when empty.
        if(createdBy == null || createdBy.trim().length() == 0) {
        	createdByItem.clearValue();
        	createdByItem.show();
        }
        else {
            createdByItem.setValue(createdBy);
            createdByItem.show();
        }
        createdByItem.redraw();
    }
    
    @Override
    public StaticTextItem getCloseDateItem(){
        return closeDateItem;
    }
    
    @Override
    public void setCloseDate(String closeDate){
        // A null or whitespace-only close date clears and hides the item, so open events show no
        // close date row.
        if(closeDate == null || closeDate.trim().length() == 0) {
            closeDateItem.clearValue();
            closeDateItem.hide();
        }
        else {
            closeDateItem.setValue(closeDate);
            closeDateItem.show();
        }
        closeDateItem.redraw();
    }

    @Override
    public StaticTextItem getCloseReasonItem(){
        return closeReasonItem;
    }
    
    @Override
    public void setCloseReason(String closeReason){
        // Same rule as the close date: a blank reason clears and hides the item.
        if(closeReason == null || closeReason.trim().length() == 0) {
            closeReasonItem.clearValue();
            closeReasonItem.hide();
        }
        else {
            closeReasonItem.setValue(closeReason);
            closeReasonItem.show();
        }
        closeReasonItem.redraw();
    }
   
    /**
     * Original and new manager values are plain holders used by the manager transfer flow; this
     * view does not validate or compare them.
     */
    @Override
    public void setOriginalEventManagerId(Integer ownerId) {
    	originalEventManagerId = ownerId;
    }

    @Override
    public Integer getOriginalEventManagerId() {
    	return originalEventManagerId;
    }
    
    @Override
    public void setOriginalEventManagerName(String ownerName) {
    	originalEventManagerName = ownerName;
    }
    
    @Override
    public String getOriginalEventManagerName() {
    	return originalEventManagerName;
    }

    @Override
    public void setNewEventManagerId(Integer ownerId) {
    	newEventManagerId = ownerId;
    }
    
    @Override
    public Integer getNewEventManagerId() {
    	return newEventManagerId;
    }
    
    @Override
    public void setNewEventManagerName(String ownerName) {
    	newEventManagerName = ownerName;
    }
    
    @Override
    public String getNewEventManagerName() {
    	return newEventManagerName;
    }
    
    /**
     * Order matters: the reminder subject and transfer flag are copied from the transfer window
     * into this view before persisting, because the persister reads them from the view. The window
     * is destroyed only after the save call and the switch back to view mode.
     */
    @Override
    public void saveAdmissionEventAfterTransferOfManager() {
        setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        AdmissionPersister admissionPersister = new AdmissionPersister(this, getPresenter());
        admissionPersister.persistPostTransferOfManager();
        setViewMode(ViewModeType.VIEW);
        this.destroyEventManagerTransferWindow();
    }

    @Override
    public void showEventManagerTransferWindow() {
    	// The transfer window is built once and reused on later calls, so the manager name shown
    	// in it is the one current when it was first opened, not necessarily the current value.
    	if (eventManagerTransferWindow == null) {
            eventManagerTransferWindow = new ManagerTransferWindow(EventType.ADMISSION, getEventManagerName().getDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(AdmissionEventViewImpl.this, getPresenter().getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(AdmissionEventViewImpl.this));
    	}
        
        eventManagerTransferWindow.show();
        // Every opening of the window is audited, including reopening an already built window; the
        // label passes through terminology adjustment so the audit text matches the site's
        // configured wording.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(), "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

	@Override
	public void cancelTransferOfManager() {
		destroyEventManagerTransferWindow();
		getEventManagerName().setValue(getOriginalEventManagerId());
		newEventManagerId = null;
		newEventManagerName = null;
		setViewMode(ViewModeType.EDIT);
		getEventManagerName().focusInItem();
	}

	/**
	 * Destroys the transfer window and clears the reference, so a later transfer builds a new
	 * window. A second call before a new window exists would fail on the null reference.
	 */
	private void destroyEventManagerTransferWindow() {
		eventManagerTransferWindow.destroy();
		eventManagerTransferWindow = null;
	}

	@Override
	public void setViewMode(ViewModeType viewModeType) {
		checkAndUpdateEventMode(viewModeType);

		// Switches on the stored mode, not the argument, so a request overridden to CLOSE by
		// checkAndUpdateEventMode takes the default branch.
		switch (_viewModeType) {
		// CREATE has no break and falls through into EDIT, so a new event gets the same enabled
		// controls as an edited one.
		case CREATE:
			showCalculatedDates(true);
		case EDIT: 
			mainForm.setDisabled(false);
			setDisableFormElements(false);
			/*special controls*/
			showCalculatedDates(true);
			admittingFacilityForm.setViewMode(false);
			admittingProviderItem.setDisabled(false);
			attendingProviderItem.setDisabled(false);

			userAdmissionSelect5.setDisabled(false);
			userAdmissionSelect6.setDisabled(false);
			break;
			
		// PROCESSING and ADDITIONS disable the form elements but still show the calculated dates,
		// and they leave the facility and provider controls as they were.
		case PROCESSING:
			setDisableFormElements(true);
			/*special controls*/
			showCalculatedDates(true);
			break;

		case ADDITIONS:
			setDisableFormElements(true);
			/*special controls*/
			showCalculatedDates(true);
			break;

		// VIEW is the only mode that hides the calculated dates and puts the facility form into
		// its view mode with the provider and selector items disabled.
		case VIEW:
			setDisableFormElements(true);
			showCalculatedDates(false);
			/*special controls*/
			facilityForm.setDisabled(false);
			admittingFacilityForm.setViewMode(true);
			admittingProviderItem.setDisabled(true);
			attendingProviderItem.setDisabled(true);

			memberPcp.setDisabled(true);
			userAdmissionSelect5.setDisabled(true);
			userAdmissionSelect6.setDisabled(true);
			break;

		default:
			break;
		}

		// Runs for every mode, CLOSE included, so the toolbar icons always match the stored mode.
		ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(
				eventsToolbarImageControlList, ToolbarEventType.ADMISSION, _viewModeType);
	}

	/**
	 * Shows or hides the calculated-date field of every relative date item as a group. Any new
	 * RelativeDateItem has to be added to both branches, or it will stay visible or hidden when
	 * the mode changes.
	 */
	private void showCalculatedDates(boolean showCalculatedDates) {
		if (showCalculatedDates) {
			BlurbItem.getOrCreateRef(notificationDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(decisionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(decisionSentDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(authorizedAdmissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(preAuthTabActualAdmissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(targetDischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(procedureDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(procedure1DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(procedure2DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(procedure3DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(procedure4DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(actAdmissionReviewDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(actDischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		}
		else {
			BlurbItem.getOrCreateRef(notificationDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(decisionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(decisionSentDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			
			BlurbItem.getOrCreateRef(authorizedAdmissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(preAuthTabActualAdmissionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(targetDischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(procedureDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			
			BlurbItem.getOrCreateRef(procedure1DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(procedure2DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(procedure3DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(procedure4DateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			
			BlurbItem.getOrCreateRef(actAdmissionReviewDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(actDischargeDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
		}
	}

	/**
	 * sets view mode only if event status is not closed
	 * 
	 * @param viewModeType  the view type
	 * @return void
	 */
	private void checkAndUpdateEventMode(ViewModeType viewModeType) {
		if (getPresenter().statusRepresentsClosed()) {
			_viewModeType = ViewModeType.CLOSE;
		} else {
			_viewModeType = viewModeType;
		}
	}

	/**
	 * sets the form elements disabled or enabled
	 * 
	 * @param disable  whether to disable the form elements
	 * @return void
	 */
	private void setDisableFormElements(boolean disable) {
		if (disable) {
			eventManagerNameItem.setDisabled(true);
			setFormItemEmptyState(eventManagerCaseItem, true);
			
			UIStateHelper.setDateItemEmptyState(notificationDateItem, true);
			UIStateHelper.setDateItemEmptyState(decisionDateItem, true);
			UIStateHelper.setDateItemEmptyState(decisionSentDateItem, true);
			UIStateHelper.setDateItemEmptyState(procedureDateItem, true);
			UIStateHelper.setDateItemEmptyState(targetDischargeDateItem, true);
			setFormItemEmptyState(memberCoverageItem, true);
			reviewDetailGrid.setDisabled(true);
			reviewDetailGrid.disableActions();
		}
		else {
			eventManagerNameItem.setDisabled(false);
			setFormItemEmptyState(eventManagerCaseItem, false);
			UIStateHelper.setDateItemEmptyState(notificationDateItem, false);
			UIStateHelper.setDateItemEmptyState(decisionDateItem, false);
			UIStateHelper.setDateItemEmptyState(decisionSentDateItem, false);
			UIStateHelper.setDateItemEmptyState(procedureDateItem, false);
			UIStateHelper.setDateItemEmptyState(targetDischargeDateItem, false);
			setFormItemEmptyState(memberCoverageItem, false);
			reviewDetailGrid.setDisabled(false);
			reviewDetailGrid.enableActions();
		}

		// The discharge date item follows the flag on its own, but the discharge time, LOS
		// variance reason and discharge status controls change only once a discharge date is
		// entered. Without a date they keep the state they had before.
		actDischargeDateItem.setDisabled(disable);

		if (actDischargeDateItem != null && CalendarUtil.getRelativeDateItemValue(actDischargeDateItem) != null) {
			actDischargeTimeItem.setDisabled(disable);
			getLOSVarianceReasonSelect().setDisabled(disable);
			getDischargeStatusSelect().setDisabled(disable);
		}
		
		/*buttons*/
		admissionDiagnosisExpandButton1.setDisabled(disable);
		admissionDsmExpandButton1.setDisabled(disable);
		dischargeDsmExpandButton1.setDisabled(disable);
		dischargeDiagnosisExpandButton1.setDisabled(disable);
		admissionProcedureExpandButton1.setDisabled(disable);

		// When disabled, the add-review-line button and the admission-date message are both
		// hidden. When enabled, evaluateReviewDetailState decides which of them to show.
		if (disable) {
			_gridActualAdmissionDateMessage.setVisible(false);
			_addReviewLineButton.hide();
		} else {
			evaluateReviewDetailState();
		}

		/*simples*/
		for (DynamicForm form : valueManager.getMembers()) {
			for (int i = 0; i < form.getFields().length; i++) {
				FormItem item = form.getFields()[i];
				item.setDisabled(disable);
			}
		}

		/*diagnose admission*/
		dsmAdmissionForm1.setDisabled(disable);
		dsmAdmissionForm2.setDisabled(disable);
		dsmAdmissionForm3.setDisabled(disable);
		dsmAdmissionForm4.setDisabled(disable);
		dsmDischargeForm1.setDisabled(disable);
		dsmDischargeForm2.setDisabled(disable);
		dsmDischargeForm3.setDisabled(disable);
		dsmDischargeForm4.setDisabled(disable);
		drgAdmissionForm.setDisabled(disable);
		drgDischargeForm.setDisabled(disable);
		diagnosisDischargeForm1.setDisabled(disable);
		diagnosisDischargeForm2.setDisabled(disable);
		diagnosisDischargeForm3.setDisabled(disable);
		diagnosisDischargeForm4.setDisabled(disable);
		diagnosisAdmissionForm1.setDisabled(disable);
		diagnosisAdmissionForm2.setDisabled(disable);
		diagnosisAdmissionForm3.setDisabled(disable);
		diagnosisAdmissionForm4.setDisabled(disable);
		procedureAdmissionForm1.setDisabled(disable);
		procedureAdmissionForm2.setDisabled(disable);
		procedureAdmissionForm3.setDisabled(disable);
		procedureAdmissionForm4.setDisabled(disable);

		eventManagementForm.setDisabled(disable);
		closeReasonItem.setDisabled(disable);
		
		admissionForm.setDisabled(disable);
		admissionTargetForm.setDisabled(disable);
		admissionCombosForm.setDisabled(disable);
		admissionAutosForm.setDisabled(disable);
		
		admittingFacilityForm.setDisabled(disable);
		// Called after the facility form state changes, so the out-of-network dropdown is
		// refreshed in both directions.
		admittingFacilityForm.setOutOfNetworkDropDown();
		facilityForm.setDisabled(disable);
		
		diagnosisDichargeForm.setDisabled(disable);
		reviewDetailForm1.setDisabled(disable);
		reviewDetailForm2.setDisabled(disable);
		stopLossForm.setDisabled(disable);

		mainForm.setDisabled(disable);

		diagnosisForm.setDisabled(disable);
		statusForm.setDisabled(disable);
		dischargeTabForm1.setDisabled(disable);
		dischargeTabForm2.setDisabled(disable);
		notificationForm.setDisabled(disable);
		decisionForm.setDisabled(disable);
		memberCoverageForm.setDisabled(disable);
		authorizationNumbersForm.setDisabled(disable);
		authorizationRightForm.setDisabled(disable);
		userAdmissionNote1.setDisabled(disable);
		userAdmissionNote2.setDisabled(disable);
		userAdmissionNote3.setDisabled(disable);
		userAdmissionNote4.setDisabled(disable);
		userAdmissionNote5.setDisabled(disable);
		admissionComments.setDisabled(disable);

		// user permissions and disable
		if (
			((_viewModeType == ViewModeType.CREATE) && (userCanAddSavings == false)) ||
			((_viewModeType == ViewModeType.EDIT) && (userCanEditSavings == false))
		   ){
			/*disable savings controls*/
			drgAdmissionCost.setDisabled(true);
			procedureCostText.setDisabled(true);
			procedureCostText1.setDisabled(true);
			procedureCostText2.setDisabled(true);
			procedureCostText3.setDisabled(true);
			procedureCostText4.setDisabled(true);
			procedureStatusSelect.setDisabled(true);
			procedureStatusSelect1.setDisabled(true);
			procedureStatusSelect2.setDisabled(true);
			procedureStatusSelect3.setDisabled(true);
			procedureStatusSelect4.setDisabled(true);
		}				
	}

	/**
	 * Builds the Add button for the review grid and keeps it in _addReviewLineButton, which
	 * setDisableFormElements later hides. It must be called before any mode change, or that hide()
	 * call has no button to act on.
	 */
	private ToolStripButton configAddButton() {
		String addIconPath = "icons/16/add.png"; 
		_addReviewLineButton = new ToolStripButton("Add", addIconPath);
		_addReviewLineButton.setID(getAutomationID(AdmissionEventView.CONTROL.ADD_REVIEW_LINE_BUTTON));
		_addReviewLineButton.setLayoutAlign(Alignment.RIGHT);
		_addReviewLineButton.setLayoutAlign(VerticalAlignment.BOTTOM);

		// Adds one new review line, then hides the button so that only a first line can be added
		// from here.
		ClickHandler addFirstReviewLineClickHandler =  new ClickHandler() {
	         @Override
	         public void onClick(ClickEvent event) {
	        	 reviewDetailGrid.addNewReviewLine();
	        	 _addReviewLineButton.hide();
	         }
	     };
		
	     // The registration is kept in handlerRegistrationList so the handler can be removed
	     // together with the view's others.
	     handlerRegistrationList.add(_addReviewLineButton.addClickHandler(addFirstReviewLineClickHandler));
		
		return _addReviewLineButton;
	}	 
	
	@Override
	public void addExistingReviewRows(ArrayList<AdmissionEventDaysDTO> reviewList) {
		reviewDetailGrid.addExistingReviewRows(reviewList);
		evaluateReviewDetailState();
	}
	
	/**
	 * With empty true the item shows a blank value and no hint. With false it shows "Select..."
	 * and its hint.
	 */
	private void setFormItemEmptyState(FormItem si, Boolean empty) {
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
	 * make 2nd admission diagnosis visible
	 * 
	 */
	@Override
	public void showAdmissionDiagnosis2() {
	    // The second admission diagnosis also shows its LOS text and use checkbox, which the third
	    // and fourth do not.
	    admissionDiagnosis2.show();
	    admDiagnosis2LosTextItem.show();
	    admDiagnosis2UseCheckbox.show();
	    admissionDiagnosis2Row.show();
	}

	/**
	 * make 3rd admission diagnosis visible
	 * 
	 */
	@Override
	public void showAdmissionDiagnosis3() {
	    admissionDiagnosis3.show();
	    admissionDiagnosis3Row.show();
	}

	/**
	 * make 4th admission diagnosis visible
	 * 
	 */
	@Override
	public void showAdmissionDiagnosis4() {
	    admissionDiagnosis4.show();
	    admissionDiagnosis4Row.show();
	}

	/**
	 * make 2nd admission dsm visible
	 * 
	 */
	@Override
	public void showAdmissionDsm2() {
	    admissionDsm2.show();
	    admissionDsm2Row.show();
	}

	/**
	 * make 3rd admission dsm visible
	 * 
	 */
	@Override
	public void showAdmissionDsm3() {
	    admissionDsm3.show();
	    admissionDsm3Row.show();
	}
	
	/**
	 * make 4th admission dsm visible
	 * 
	 */
	@Override
	public void showAdmissionDsm4() {
	    admissionDsm4.show();
	    admissionDsm4Row.show();
	}
	
	
	/*
	 * discharge diagnosis
	 */
	
	/**
	 * make 2nd discharge diagnosis visible
	 * 
	 */
	@Override
	public void showDischargeDiagnosis2() {
	    dischargeDiagnosis2.show();
	    dischargeDiagnosis2Row.show();
	}


	/**
	 * make 3rd discharge diagnosis visible
	 * 
	 */
	@Override
	public void showDischargeDiagnosis3() {
	    dischargeDiagnosis3.show();
	    dischargeDiagnosis3Row.show();
	}


	/**
	 * make 4th discharge diagnosis visible
	 * 
	 */
	@Override
	public void showDischargeDiagnosis4() {
	    dischargeDiagnosis4.show();
	    dischargeDiagnosis4Row.show();
	}

	/*
	 * discharge dsm
	 */
	
	/**
	 * make 2nd discharge dsm visible
	 * 
	 */
	@Override
	public void showDischargeDsm2() {
	    dischargeDsm2.show();
	    dischargeDsm2Row.show();
	}

	/**
	 * make 3rd discharge dsm visible
	 * 
	 */
	@Override
	public void showDischargeDsm3() {
	    dischargeDsm3.show();
	    dischargeDsm3Row.show();
	}
	
	/**
	 * make 4th discharge dsm visible
	 * 
	 */
	@Override
	public void showDischargeDsm4() {
	    dischargeDsm4.show();
	    dischargeDsm4Row.show();
	}

	/**
	 * make 2nd admission procedure visible
	 * 
	 */
	@Override
	public void showAdmissionProcedure2() {
		admissionProcedure2.show();
	    procedure2Row.show();
	}

	/**
	 * make 3rd admission procedure visible
	 * 
	 */
	@Override
	public void showAdmissionProcedure3() {
		admissionProcedure3.show();
	    procedure3Row.show();
	}

	/**
	 * make 4th admission procedure visible
	 * 
	 */
	@Override
	public void showAdmissionProcedure4() {
		admissionProcedure4.show();
	    procedure4Row.show();
	}

	@Override
	public FacilitySelectForm getFacilitySelectForm() {
		return admittingFacilityForm;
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
	public void setWhetherToTransferReminders(boolean transfer) {
		transferReminders = transfer;
		
	}
	
	@Override
	public boolean getWhetherToTransferReminders() {
		return transferReminders;
	}
	
	@Override
	public String getAutomationID() {
		return (getAutomationID("admissionEvent"));
	}
	
	@Override
	public void resetCloseEventWindow() {
		if(closeEventWindow != null) {
			closeEventWindow.hide();
			closeEventWindow.setRemoveRemindersCheckboxToChecked();
			closeEventWindow.resetReasonsSelector();
		}
		getEventManagementStatus().setValue(getPresenter().getModel().getEventMgmtStatus());

		setViewMode(ViewModeType.EDIT);
		getEventManagementStatus().focusInItem();
	}

	@Override
	public void setEventStatusAndReason(String status, String statusReason) {
	}

	@Override
	public void addCloseWindowContinueButtonClickHandler(
			ClickHandler clickHandler) {
		// getCloseEventWindow is used here instead of the field, unlike resetCloseEventWindow,
		// which checks the field for null.
		getCloseEventWindow().setContinueButtonClickHandler(clickHandler);
	}

	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler clickHandler) {
		getCloseEventWindow().setCancelButtonClickHandler(clickHandler);		
	}

	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		this.getCloseEventWindow().setCloseReasonList(reasons);
	}

	public String getCloseReasonDesc() {
		return this.getCloseEventWindow().getCloseReasonDesc();
	}

	public Boolean getCloseWindowRemoveRemindersValue() {
		return this.getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}

	/**
	 * The window is created on first use and reused afterwards. Every close-window accessor goes
	 * through here, so none of them sees a null window.
	 */
	public CloseEventWindow getCloseEventWindow() {
		if (closeEventWindow == null) {
			closeEventWindow = new CloseEventWindow();
		}
		return closeEventWindow;
	}

	/**
	 * Each time the window is shown, the remove-reminders box is checked again and the close
	 * reason is marked required. Focus moves to the reason item only after show(), once the window
	 * is on screen.
	 */
	public void showCloseEventWindow() {
		this.getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
		this.getCloseEventWindow().setCloseReasonAsRequired();

		this.getCloseEventWindow().show();
		this.getCloseEventWindow().getReasonsItem().focusInItem();
	}

	public void focusInCloseEventWindowReasonItem() {
		this.getCloseEventWindow().getReasonsItem().focusInItem();
	}

	public String getCloseReasonCode() {
		return this.getCloseEventWindow().getCloseReasonCode();
	}

	public void setCloseWindowMessageLabelContents(String contents) {
		this.getCloseEventWindow().setMessageLabelContent(contents);
	}

	public void setCloseEventWindowTitle(String title) {
		this.getCloseEventWindow().setTitle(title);
	}

	public void setCloseEventWindowReasonsItemTitle(String title) {
		this.getCloseEventWindow().getReasonsItem().setTitle(title);
	}

	/**
	 * This resolves an automation ID from the control's name through the String overload.
	 */
	private String getAutomationID(CONTROL control) {
		return getAutomationID(control.getName());
	}

	public ReviewListGrid getReviewRequestsListGrid() {
		return reviewRequestsListGrid;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm1() {
		return procedureAdmissionForm1;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm2() {
		return procedureAdmissionForm2;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm3() {
		return procedureAdmissionForm3;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm4() {
		return procedureAdmissionForm4;
	}

	public CodeDescSelectItem getAdmissionProcedure1() {
		return admissionProcedure1;
	}

	public CodeDescSelectItem getAdmissionProcedure2() {
		return admissionProcedure2;
	}

	public CodeDescSelectItem getAdmissionProcedure3() {
		return admissionProcedure3;
	}

	public CodeDescSelectItem getAdmissionProcedure4() {
		return admissionProcedure4;
	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		// The field map is initialized before any setRequiredField call, so every name in the loop
		// is looked up against current controls.
		initializeUiFieldMap();

		// Each entry is marked required itself, and then any controls tied to it are marked too.
		// The checks are separate ifs, not else-ifs, so every matching rule runs. A null field
		// name throws here.
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.ADMISSION_DIAGNOSIS.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.ADMISSION_DIAGNOSIS1
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
			// A required procedure also requires the first admission procedure, its date and the
			// procedure date.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.PROCEDURE.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.ADMISSION_PROCEDURE1
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.ADMISSION_PROCEDURE1_DATE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.PROCEDURE_DATE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
			// A required discharge DRG field also requires the discharge DRG and its
			// diagnosis/procedure control.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_DISCHARGE_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE_DIAGNPROC
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DISCHARGE_DIAGNOSIS_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DISCHARGE_DIAGNOSIS
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DISCHARGE_DIAGNOSIS1
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}

			// This rule also fires when the discharge diagnosis/procedure control is itself the
			// entry in the list. In that case DRG_DISCHARGE is set again, which gives the same
			// result as the DRG_DISCHARGE_FIELD rule.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_DISCHARGE_DIAGNPROC.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}

			// The day reason belongs to the review detail grid. Its names therefore come from
			// ReviewDetailGrid.CONTROL, not from this view's controls.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					ReviewDetailGrid.CONTROL.DAY_REASON_REQUIRED.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(ReviewDetailGrid.CONTROL.DAY_REASON
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_ADMISSION_DIAGNPORC.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_ADMISSION
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
		}
	}

	/*
	 * Builds the list of fields required at closing: the given fields, the
	 * fields that depend on them, and the close reason.
	 */
	@Override
	public void setRequiredFieldsAtClosing(
			ArrayList<RequiredFieldDTO> requiredFieldList) {
		// Builds a fresh list, so the caller's list is not changed. Each given field is kept and
		// its dependent fields follow it, e.g. a PROCEDURE entry yields PROCEDURE then
		// PROCEDURE_DATE. Matching ignores case, and a null field name throws.
		ArrayList<RequiredFieldDTO> newList = new ArrayList<RequiredFieldDTO>();

		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {

			newList.add(requiredFieldDTO);

			// The rules at closing are a subset of those in setRequiredFields. For example, a
			// procedure here adds only the procedure date, not the first admission procedure.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.PROCEDURE.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.PROCEDURE_DATE
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_DISCHARGE_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_ADMISSION_DIAGNPORC.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_ADMISSION
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DISCHARGE_DIAGNOSIS_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DISCHARGE_DIAGNOSIS
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					ReviewDetailGrid.CONTROL.DAY_REASON_REQUIRED.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(ReviewDetailGrid.CONTROL.DAY_REASON
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}
		}

		// CLOSE_REASON is appended once after the loop, so it is required at closing even when the
		// given list is empty.
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO
				.setFieldName(CONTROL.CLOSE_REASON.getColumnName());
		newList.add(newRequiredFieldDTO);

		// The combined list goes to the base view, which applies it. Nothing in this class stores
		// it.
		super.setRequiredFieldsAtClosing(newList);
	}

    /**
     * Registers every widget of this view under the section name and column name of its CONTROL
     * entry. Only this method adds entries here, so a widget declared on the view but not passed
     * to addUiFieldToMap has no entry for its section and column.
     */
    @Override
	protected void initializeUiFieldMap() {

		// The guard makes the method a no-op once the map is filled, so calling it again adds no
		// entries. The widget fields must be built before the first call, because that call
		// registers whatever each field holds at that moment and no later call replaces it.
		if(!isUiFieldMapInitialized()) {

			//Preauth
			addUiFieldToMap(CONTROL.ADMISSION_AUTHORIZATION_STATUS.getSectionName(),
					CONTROL.ADMISSION_AUTHORIZATION_STATUS.getColumnName(),
					authorizationStatusItem);

            addUiFieldToMap(CONTROL.AUTH_ADMISSION_DATE.getSectionName(),
                    CONTROL.AUTH_ADMISSION_DATE.getColumnName(),
                    authorizedAdmissionDateItem);

            // The facility selector inside the admitting facility form is registered here, not the
            // form itself. The form is registered separately under the two flag entries that
            // follow.
            addUiFieldToMap(CONTROL.ADMITTING_FACILITY.getSectionName(),
                    CONTROL.ADMITTING_FACILITY.getColumnName(),
                    admittingFacilityForm.getFacilitySelector());

            // The whole facility form, not a single item, backs the in-plan flag. The risk-group
            // flag below uses the same form object, so the two entries point at one widget.
            addUiFieldToMap(CONTROL.FACILITY_IN_PLAN_FLAG.getSectionName(),
                    CONTROL.FACILITY_IN_PLAN_FLAG.getColumnName(),
                    admittingFacilityForm);

            addUiFieldToMap(CONTROL.FACILITY_IN_RISK_GROUP_FLAG.getSectionName(),
                    CONTROL.FACILITY_IN_RISK_GROUP_FLAG.getColumnName(),
                    admittingFacilityForm);

            // The out-of-network reason is a selector owned by the facility form. It is reached
            // through the form, so admittingFacilityForm must already exist when this runs.
            addUiFieldToMap(CONTROL.OUT_OF_NETWORK_REASON.getSectionName(),
                    CONTROL.OUT_OF_NETWORK_REASON.getColumnName(),
                    admittingFacilityForm.getOutOfNetworkReasonSelector());

            addUiFieldToMap(CONTROL.CLOSE_DATE.getSectionName(),
                    CONTROL.CLOSE_DATE.getColumnName(),
                    closeDateItem);

            addUiFieldToMap(CONTROL.CLOSE_REASON.getSectionName(),
                    CONTROL.CLOSE_REASON.getColumnName(),
                    closeReasonItem);

            // This entry maps to the close-event window, not to a field of the form. The close
            // reason therefore has two registrations: closeReasonItem above, a static text item on
            // the view, and this window.
            addUiFieldToMap(CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(),
                    CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(),
                    getCloseEventWindow());

            addUiFieldToMap(CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON.getSectionName(),
                    CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON.getColumnName(),
                    authorizationStatusReason);

			// The actual admission date and time on the pre-auth tab are two separate entries, a
			// date item here and a time item further down. Both must be registered for the full
			// admission moment to be covered.
			addUiFieldToMap(CONTROL.ACT_ADMISSION_DATE.getSectionName(),
					CONTROL.ACT_ADMISSION_DATE.getColumnName(),
					preAuthTabActualAdmissionDateItem);

			addUiFieldToMap(CONTROL.ADMISSION_REASON.getSectionName(),
					CONTROL.ADMISSION_REASON.getColumnName(),
					admissionReasonItem);

            addUiFieldToMap(CONTROL.ADMISSION_SOURCE.getSectionName(),
                    CONTROL.ADMISSION_SOURCE.getColumnName(),
                    admissionSourceItem);

			addUiFieldToMap(CONTROL.ADMISSION_TYPE.getSectionName(),
					CONTROL.ADMISSION_TYPE.getColumnName(),
					admissionTypeItem);

            addUiFieldToMap(CONTROL.ADMITTING_PROVIDER.getSectionName(),
                    CONTROL.ADMITTING_PROVIDER.getColumnName(),
                    admittingProviderItem);

            addUiFieldToMap(CONTROL.ATTENDING_PROVIDER.getSectionName(),
                    CONTROL.ATTENDING_PROVIDER.getColumnName(),
                    attendingProviderItem);

            addUiFieldToMap(CONTROL.BENEFIT_LEVEL.getSectionName(),
                    CONTROL.BENEFIT_LEVEL.getColumnName(),
                    benefitLevelItem);

            // The event management case, status and manager name are registered at separate points
            // in this list, not as one group. All three need entries for the event management part
            // of the section to be complete.
            addUiFieldToMap(CONTROL.EVENT_MANAGEMENT_CASE.getSectionName(),
                    CONTROL.EVENT_MANAGEMENT_CASE.getColumnName(),
                    eventManagerCaseItem);

            addUiFieldToMap(CONTROL.MEMBER_PCP.getSectionName(),
                    CONTROL.MEMBER_PCP.getColumnName(),
                    memberPcp);

            // Target, authorized and requested length of stay are each a plain text item with its
            // own entry. The requested value is registered much further down, among the discharge
            // entries.
            addUiFieldToMap(CONTROL.TARGET_LOS.getSectionName(),
                    CONTROL.TARGET_LOS.getColumnName(),
                    targetLosItem);

            addUiFieldToMap(CONTROL.AUTHORIZED_LOS.getSectionName(),
                    CONTROL.AUTHORIZED_LOS.getColumnName(),
                    authLosItem);

			addUiFieldToMap(CONTROL.ACT_ADMISSION_TIME.getSectionName(),
					CONTROL.ACT_ADMISSION_TIME.getColumnName(),
					preAuthTabActualAdmissionTimeItem);

			// The authorization number and prior authorization number are static text items, not
			// editable ones. They are registered so their values can be filled in by control name.
			addUiFieldToMap(CONTROL.AUTHORIZATION_NUMBER.getSectionName(),
					CONTROL.AUTHORIZATION_NUMBER.getColumnName(),
					authorizationNumberItem);

            addUiFieldToMap(CONTROL.PRIOR_AUTHORIZATION_NUMBER.getSectionName(),
                    CONTROL.PRIOR_AUTHORIZATION_NUMBER.getColumnName(),
                    priorAuthorizationNumberItem);

			addUiFieldToMap(CONTROL.MEMBER_COVERAGE.getSectionName(),
					CONTROL.MEMBER_COVERAGE.getColumnName(),
					memberCoverageItem);

			addUiFieldToMap(CONTROL.COMMUNICATION_TYPE.getSectionName(),
					CONTROL.COMMUNICATION_TYPE.getColumnName(),
					communicationTypeItem);

            addUiFieldToMap(CONTROL.NOTIFICATION_DATE.getSectionName(),
                    CONTROL.NOTIFICATION_DATE.getColumnName(),
                    notificationDateItem);

            addUiFieldToMap(CONTROL.DECISION_DATE.getSectionName(),
                    CONTROL.DECISION_DATE.getColumnName(),
                    decisionDateItem);

	        addUiFieldToMap(CONTROL.DECISION_MADE_BY.getSectionName(),
                    CONTROL.DECISION_MADE_BY.getColumnName(),
				decisionMadeBy);

            addUiFieldToMap(CONTROL.DECISION_SENT_DATE.getSectionName(),
                    CONTROL.DECISION_SENT_DATE.getColumnName(),
                    decisionSentDateItem);

            addUiFieldToMap(CONTROL.EVENT_MANAGEMENT_STATUS.getSectionName(),
				    CONTROL.EVENT_MANAGEMENT_STATUS.getColumnName(),
				eventManagerStatusItem);

			addUiFieldToMap(CONTROL.TARGET_DISCHARGE_DATE.getSectionName(),
					CONTROL.TARGET_DISCHARGE_DATE.getColumnName(),
					targetDischargeDateItem);

			// The user-defined admission selects and notes keep their numbering from CONTROL, but
			// they are not registered in order. Selects 1, 5 and 6 and notes 3 and 4 come here.
			// Selects 2, 3, 4 and 7 and notes 1, 2 and 5 come later in the method.
			addUiFieldToMap(CONTROL.USER_ADMISSION_1.getSectionName(),
					CONTROL.USER_ADMISSION_1.getColumnName(),
					userAdmissionSelect1);


			addUiFieldToMap(CONTROL.USER_ADMISSION_5.getSectionName(),
					CONTROL.USER_ADMISSION_5.getColumnName(),
					userAdmissionSelect5);
			addUiFieldToMap(CONTROL.USER_ADMISSION_6.getSectionName(),
					CONTROL.USER_ADMISSION_6.getColumnName(),
					userAdmissionSelect6);

			addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE4.getSectionName(),
					CONTROL.USER_ADMISSION_NOTE4.getColumnName(),
					userAdmissionNote4);

			addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE3.getSectionName(),
					CONTROL.USER_ADMISSION_NOTE3.getColumnName(),
					userAdmissionNote3);

			// Single-valued diagnosis and procedure entries for the pre-auth section. The numbered
			// admission diagnoses and procedures (1 to 4) are registered separately in the
			// discharge part.
			addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS.getSectionName(),
					CONTROL.ADMISSION_DIAGNOSIS.getColumnName(),
					diagnosisCodeItem);

			addUiFieldToMap(CONTROL.PROCEDURE.getSectionName(),
					CONTROL.PROCEDURE.getColumnName(),
					procedureCodeItem);

			addUiFieldToMap(CONTROL.PROCEDURE_DATE.getSectionName(),
					CONTROL.PROCEDURE_DATE.getColumnName(),
					procedureDateItem);

			// The PROCEDURE_COST_SAVINGS entry is backed by a free-text item.
			// procedureStatusSelect, registered next, holds the matching cost-savings status.
			addUiFieldToMap(CONTROL.PROCEDURE_COST_SAVINGS.getSectionName(),
					CONTROL.PROCEDURE_COST_SAVINGS.getColumnName(),
					procedureCostText);

			addUiFieldToMap(CONTROL.PROCEDURE_STATUS.getSectionName(),
					CONTROL.PROCEDURE_STATUS.getColumnName(),
					procedureStatusSelect);

			addUiFieldToMap(CONTROL.ADMISSION_PRIMARY_COMMENTS.getSectionName(),
					CONTROL.ADMISSION_PRIMARY_COMMENTS.getColumnName(),
					admissionComments);

			addUiFieldToMap(CONTROL.EVENT_MANAGER_NAME.getSectionName(),
					CONTROL.EVENT_MANAGER_NAME.getColumnName(),
				eventManagerNameItem);
            
			addUiFieldToMap(CONTROL.DECISION_SENT_DATE.getSectionName(),
					CONTROL.DECISION_SENT_DATE.getColumnName(),
					decisionSentDateItem);
			
            addUiFieldToMap(CONTROL.AUTH_ADMISSION_DATE.getSectionName(),
                    CONTROL.AUTH_ADMISSION_DATE.getColumnName(),
                    authorizedAdmissionDateItem);

            addUiFieldToMap(CONTROL.DISCHARGE_AUTHORIZED_LOS.getSectionName(),
                    CONTROL.DISCHARGE_AUTHORIZED_LOS.getColumnName(),
                    authorizedLOSText);





			//Discharge

			addUiFieldToMap(CONTROL.READMISSION.getSectionName(),
					CONTROL.READMISSION.getColumnName(),
					reAdmission);

            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS1.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS1.getColumnName(),
                    admissionDiagnosis1);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS1.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS1.getColumnName(),
                    dischargeDiagnosis1);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE1_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE1_DATE.getColumnName(),
                    procedure1DateItem);

            // Each admission diagnosis slot has a read-only target LOS text and a use checkbox
            // next to it. Both are registered with the same slot number as the diagnosis.
            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS1.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS1.getColumnName(),
                    admDiagnosis1LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE1.getSectionName(),
                    CONTROL.DIAGNOSIS_USE1.getColumnName(),
                    admDiagnosis1UseCheckbox);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE1.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE1.getColumnName(),
                    admissionProcedure1);



            // The four procedure cost-savings texts and the four status selects are registered as
            // two blocks of four rather than per slot. Pairing still holds by suffix: text n goes
            // with status select n.
            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT1.getColumnName(),
                    procedureCostText1);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT2.getColumnName(),
                    procedureCostText2);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT3.getColumnName(),
                    procedureCostText3);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_COST_SAVINGS_TEXT4.getColumnName(),
                    procedureCostText4);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT1.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT1.getColumnName(),
                    procedureStatusSelect1);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT2.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT2.getColumnName(),
                    procedureStatusSelect2);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT3.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT3.getColumnName(),
                    procedureStatusSelect3);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT4.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE_STATUS_SELECT4.getColumnName(),
                    procedureStatusSelect4);

            // The admission DRG has its own cost text. The discharge DRG here uses the DIAGNPROC
            // entry, while DRG_DISCHARGE further down is backed by a different select item.
            addUiFieldToMap(CONTROL.DRG_ADMISSION.getSectionName(),
                    CONTROL.DRG_ADMISSION.getColumnName(),
                    drgAdmission);

            addUiFieldToMap(CONTROL.DRG_ADMISSION_COST.getSectionName(),
                    CONTROL.DRG_ADMISSION_COST.getColumnName(),
                    drgAdmissionCost);

            addUiFieldToMap(CONTROL.DRG_DISCHARGE_DIAGNPROC.getSectionName(),
                    CONTROL.DRG_DISCHARGE_DIAGNPROC.getColumnName(),
                    drgDischarge);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM1.getSectionName(),
                    CONTROL.DISCHARGE_DSM1.getColumnName(),
                    dischargeDsm1);

            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS2.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS2.getColumnName(),
                    admissionDiagnosis2);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS2.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS2.getColumnName(),
                    dischargeDiagnosis2);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE2_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE2_DATE.getColumnName(),
                    procedure2DateItem);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE2.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE2.getColumnName(),
                    admissionProcedure2);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM2.getSectionName(),
                    CONTROL.DISCHARGE_DSM2.getColumnName(),
                    dischargeDsm2);

            // For slots 2 to 4, the admission DSM is registered right after the discharge DSM of
            // the same slot. Slot 1's admission DSM is registered near the end of the method
            // instead.
            addUiFieldToMap(CONTROL.ADMISSION_DSM2.getSectionName(),
                    CONTROL.ADMISSION_DSM2.getColumnName(),
                    admissionDsm2);

            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS2.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS2.getColumnName(),
                    admDiagnosis2LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE2.getSectionName(),
                    CONTROL.DIAGNOSIS_USE2.getColumnName(),
                    admDiagnosis2UseCheckbox);



            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS3.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS3.getColumnName(),
                    admissionDiagnosis3);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS3.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS3.getColumnName(),
                    dischargeDiagnosis3);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE3_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE3_DATE.getColumnName(),
                    procedure3DateItem);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE3.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE3.getColumnName(),
                    admissionProcedure3);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM3.getSectionName(),
                    CONTROL.DISCHARGE_DSM3.getColumnName(),
                    dischargeDsm3);

            addUiFieldToMap(CONTROL.ADMISSION_DSM3.getSectionName(),
                    CONTROL.ADMISSION_DSM3.getColumnName(),
                    admissionDsm3);

            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS3.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS3.getColumnName(),
                    admDiagnosis3LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE3.getSectionName(),
                    CONTROL.DIAGNOSIS_USE3.getColumnName(),
                    admDiagnosis3UseCheckbox);



            addUiFieldToMap(CONTROL.ADMISSION_DIAGNOSIS4.getSectionName(),
                    CONTROL.ADMISSION_DIAGNOSIS4.getColumnName(),
                    admissionDiagnosis4);



            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS4.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS4.getColumnName(),
                    dischargeDiagnosis4);



            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE4_DATE.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE4_DATE.getColumnName(),
                    procedure4DateItem);

            addUiFieldToMap(CONTROL.ADMISSION_PROCEDURE4.getSectionName(),
                    CONTROL.ADMISSION_PROCEDURE4.getColumnName(),
                    admissionProcedure4);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM4.getSectionName(),
                    CONTROL.DISCHARGE_DSM4.getColumnName(),
                    dischargeDsm4);

            addUiFieldToMap(CONTROL.ADMISSION_DSM4.getSectionName(),
                    CONTROL.ADMISSION_DSM4.getColumnName(),
                    admissionDsm4);

            addUiFieldToMap(CONTROL.DIAGNOSIS_TARGET_LOS4.getSectionName(),
                    CONTROL.DIAGNOSIS_TARGET_LOS4.getColumnName(),
                    admDiagnosis4LosTextItem);

            addUiFieldToMap(CONTROL.DIAGNOSIS_USE4.getSectionName(),
                    CONTROL.DIAGNOSIS_USE4.getColumnName(),
                    admDiagnosis4UseCheckbox);



            // The facility MRN and patient room are plain text items with no formatting applied
            // here.
            addUiFieldToMap(CONTROL.FACILITY_MRN.getSectionName(),
                    CONTROL.FACILITY_MRN.getColumnName(),
                    facilityMRN);

            addUiFieldToMap(CONTROL.PATIENT_ROOM.getSectionName(),
                    CONTROL.PATIENT_ROOM.getColumnName(),
                    patientRoom);

            addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE5.getSectionName(),
                    CONTROL.USER_ADMISSION_NOTE5.getColumnName(),
                    userAdmissionNote5);

            addUiFieldToMap(CONTROL.USER_ADMISSION_7.getSectionName(),
                    CONTROL.USER_ADMISSION_7.getColumnName(),
                    userAdmissionSelect7);

            // Approved and denied day counts come in clinical and financial pairs, four entries in
            // total. They are interleaved with the review date and time, so all four day entries
            // need checking when one is changed.
            addUiFieldToMap(CONTROL.APPROVED_FINANCIAL_DAYS.getSectionName(), 
            		CONTROL.APPROVED_FINANCIAL_DAYS.getColumnName(), 
            		approvedFinancialDays);

            addUiFieldToMap(CONTROL.DENIED_CLINICAL_DAYS.getSectionName(),
            		CONTROL.DENIED_CLINICAL_DAYS.getColumnName(),
            		deniedClinicalDays);

            // The actual admission review date and time are a date item and a time item, each with
            // its own entry, in the same way as the actual admission date and time.
            addUiFieldToMap(CONTROL.ACT_ADM_REVIEW_DATE.getSectionName(), 
            		CONTROL.ACT_ADM_REVIEW_DATE.getColumnName(),
            		actAdmissionReviewDateItem);

            addUiFieldToMap(CONTROL.ACT_ADM_REVIEW_TIME.getSectionName(),
            		CONTROL.ACT_ADM_REVIEW_TIME.getColumnName(),
            		actAdmissionReviewTimeItem);

            addUiFieldToMap(CONTROL.APPROVED_CLINICAL_DAYS.getSectionName(), 
            		CONTROL.APPROVED_CLINICAL_DAYS.getColumnName(),
            		approvedClinicalDays);

            addUiFieldToMap(CONTROL.DENIED_FINANCIAL_DAYS.getSectionName(),
            		CONTROL.DENIED_FINANCIAL_DAYS.getColumnName(),
            		deniedFinancialDays);

            // TARGET_DISCHARGE_DATE_REVIEW is backed by a static text item. It is a different
            // widget from targetDischargeDateItem, which is an editable date registered under
            // TARGET_DISCHARGE_DATE.
            addUiFieldToMap(CONTROL.TARGET_DISCHARGE_DATE_REVIEW.getSectionName(),
            		CONTROL.TARGET_DISCHARGE_DATE_REVIEW.getColumnName(),
            		targetDischargeDate);
            
            addUiFieldToMap(CONTROL.STOP_LOSS_TEXT_ITEM.getSectionName(),
            		CONTROL.STOP_LOSS_TEXT_ITEM.getColumnName(),
            		stopLossTextItem);
            
            // The discharge tab's actual discharge date, diagnosis, DRG and estimated cost each
            // have their own entry, separate from the admission-side entries above.
            addUiFieldToMap(CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT.getSectionName(), 
            		CONTROL.DISCHARGE_ACTUAL_DISCHARGE_DT.getColumnName(), 
            		actDischargeDateItem);
            
            addUiFieldToMap(CONTROL.DISCHARGE_DIAGNOSIS.getSectionName(),
                    CONTROL.DISCHARGE_DIAGNOSIS.getColumnName(),
                    dischargeDiagnosisCodeItem);

            addUiFieldToMap(CONTROL.DRG_DISCHARGE.getSectionName(),
                    CONTROL.DRG_DISCHARGE.getColumnName(),
                    dischargeDRGSelectItem);

            addUiFieldToMap(CONTROL.DISCHARGE_ESTIMATED_COST.getSectionName(),
                    CONTROL.DISCHARGE_ESTIMATED_COST.getColumnName(),
                    estimatedCostText);

            addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE1.getSectionName(),
                    CONTROL.USER_ADMISSION_NOTE1.getColumnName(),
                    userAdmissionNote1);

            addUiFieldToMap(CONTROL.USER_ADMISSION_NOTE2.getSectionName(),
                    CONTROL.USER_ADMISSION_NOTE2.getColumnName(),
                    userAdmissionNote2);


            addUiFieldToMap(CONTROL.USER_ADMISSION2_SELECT.getSectionName(),
                    CONTROL.USER_ADMISSION2_SELECT.getColumnName(),
                    userAdmissionSelect2);

			addUiFieldToMap(CONTROL.USER_ADMISSION3_SELECT.getSectionName(),
					CONTROL.USER_ADMISSION3_SELECT.getColumnName(),
					userAdmissionSelect3);

            addUiFieldToMap(CONTROL.USER_ADMISSION4_SELECT.getSectionName(),
                    CONTROL.USER_ADMISSION4_SELECT.getColumnName(),
                    userAdmissionSelect4);

               // The DSM-IV discharge select is a single entry, apart from the numbered discharge
               // DSM slots.
               addUiFieldToMap(CONTROL.DISCHARGE_DSMIV.getSectionName(),
                    CONTROL.DISCHARGE_DSMIV.getColumnName(),
                    dischargeDSMIVDsmSelectItem);


            addUiFieldToMap(CONTROL.DISCHARGE_LOS_VARIANCE_REASON.getSectionName(),
                    CONTROL.DISCHARGE_LOS_VARIANCE_REASON.getColumnName(),
                    losVarianceReasonSelect);


            // The discharge tab has its own target LOS widget and an actual LOS text, distinct
            // from targetLosItem on the pre-auth side.
            addUiFieldToMap(CONTROL.DISCHARGE_TARGET_LOS.getSectionName(),
                    CONTROL.DISCHARGE_TARGET_LOS.getColumnName(),
                    dischargeTabTargetLos);

            addUiFieldToMap(CONTROL.DISCHARGE_ACTUAL_LOS.getSectionName(),
                    CONTROL.DISCHARGE_ACTUAL_LOS.getColumnName(),
                    actualLOSText);

               addUiFieldToMap(CONTROL.REQUESTED_LOS.getSectionName(),
                    CONTROL.REQUESTED_LOS.getColumnName(),
                    requestedLosItem);

            addUiFieldToMap(CONTROL.DISCHARGE_DSM1.getSectionName(),
                    CONTROL.DISCHARGE_DSM1.getColumnName(),
                    dischargeDsm1);

            addUiFieldToMap(CONTROL.ADMISSION_DSM1.getSectionName(),
                    CONTROL.ADMISSION_DSM1.getColumnName(),
                    admissionDsm1);


            addUiFieldToMap(CONTROL.DISCHARGE_STATUS_SELECT.getSectionName(),
                    CONTROL.DISCHARGE_STATUS_SELECT.getColumnName(),
                    dischargeStatusSelect);

            addUiFieldToMap(CONTROL.DISCHARGE_LAST_DAY_APPROVED.getSectionName(),
                    CONTROL.DISCHARGE_LAST_DAY_APPROVED.getColumnName(),
                    lastDayApprovedDateText);

            // The discharge tab shows the actual admission date through a separate item,
            // registered under its own discharge entry, not through
            // preAuthTabActualAdmissionDateItem.
            addUiFieldToMap(CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT.getSectionName(),
                    CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT.getColumnName(),
                    actAdmissionDateItemRO);


        }
	}

    /**
     * Every form added through this method takes part in validate(), so forms placed on a layout
     * directly are left out of validation.
     */
    private void addForm(Layout layout, DynamicForm form) {
        layout.addMember(form);
        formList.add(form);
    }


    @Override
    public ArrayList<String> validate() {
        // Length-of-stay values are stripped of non-numeric characters before validation so that
        // numeric validators see only digits; the stripped values stay in the fields.
        preformatFormFields();
        // Form-level checks run first, then the note panels, which are not DynamicForms and so are
        // checked one by one.
        ArrayList<String> messageList = ValidationHelper.validateFormList(formList);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote1);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote2);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote3);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote4);
        ValidationHelper.validateValidatable(messageList, userAdmissionNote5);

        validateProcedureStatusItems(messageList);

        // Only fields changed since the values were last set are revalidated here; unchanged
        // fields keep whatever errors the ValuesManager already holds.
        Map oldValues = valueManager.getChangedValues();
        boolean isValid = true;
        for (Object field : oldValues.keySet()) {
            isValid = isValid && valueManager.getItem((String) field).validate();
        }

        // Errors may come back as a single string, a list of strings or another object per field;
        // each is turned into "title: message", falling back to the field name when no item is
        // registered for it.
        Map errors = valueManager.getErrors();
        if (errors != null) {
            for (Object obj : errors.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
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

        // Messages are shown on the view and also returned, so an empty list means the form passed
        // every check.
        setErrorMessages(messageList);

        return messageList;
    }

    /**
     * A cost savings status without its matching procedure is an error; a procedure without a
     * status is allowed. Each of the four pairs is checked independently and may add one message.
     */
    private void validateProcedureStatusItems(ArrayList<String> messageList) {

        if (procedureStatusSelect1 != null && StringUtil.isNotEmpty(procedureStatusSelect1.getValueAsString())) {
            if (admissionProcedure1 != null && StringUtil.isEmpty(admissionProcedure1.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure1.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect1.getTitle()) + " is populated.");
            }
        }
        if (procedureStatusSelect2 != null && StringUtil.isNotEmpty(procedureStatusSelect2.getValueAsString())) {
            if (admissionProcedure2 != null && StringUtil.isEmpty(admissionProcedure2.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure2.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect2.getTitle()) + " is populated.");
            }
        }
        if (procedureStatusSelect3 != null && StringUtil.isNotEmpty(procedureStatusSelect3.getValueAsString())) {
            if (admissionProcedure3 != null && StringUtil.isEmpty(admissionProcedure3.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure3.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect3.getTitle()) + " is populated.");
            }
        }
        if (procedureStatusSelect4 != null && StringUtil.isNotEmpty(procedureStatusSelect4.getValueAsString())) {
            if (admissionProcedure4 != null && StringUtil.isEmpty(admissionProcedure4.getValueAsString())) {
                messageList.add(ValidationHelper.cleanTitle(admissionProcedure4.getTitle()) + " is required when " + ValidationHelper.cleanTitle(procedureStatusSelect4.getTitle()) + " is populated.");
            }
        }
    }

    private void preformatFormFields() {
        authLosItem.setValue(StringUtil.stripNonNumeric(authLosItem.getValueAsString()));
        requestedLosItem.setValue(StringUtil.stripNonNumeric(requestedLosItem.getValueAsString()));
        targetLosItem.setValue(StringUtil.stripNonNumeric(targetLosItem.getValueAsString()));
    }

    private String getAuthAdmissionLabelAsString() {
        String label = authorizedAdmissionDateItem.getTitle();
        return cleanLabel(label);
    }

    private String getActAdmissionLabelAsString() {
        String label = preAuthTabActualAdmissionDateItem.getTitle();
        return cleanLabel(label);
    }

    /**
     * The actual admission date, when entered, is the event date; otherwise the authorized
     * admission date is used, which may also be null.
     */
    public Date getEventDate() {
        Date actualAdmissionDate = CalendarUtil.getRelativeDateItemValue(getPreAuthTabActualAdmissionDateItem());
        if (actualAdmissionDate != null) {
            return actualAdmissionDate;
        } else {
            return CalendarUtil.getRelativeDateItemValue(getAuthorizedAdmissionDateItem());
        }
    }

    /**
     * Follows the same rule as getEventDate so the label always names the date that was actually
     * returned.
     */
    public String getEventLabel() {
        Date actualAdmissionDate = CalendarUtil.getRelativeDateItemValue(getPreAuthTabActualAdmissionDateItem());
        if (actualAdmissionDate != null) {
            return getActAdmissionLabelAsString();
        } else {
            return getAuthAdmissionLabelAsString();
        }
    }

    public void setMemberCoverageFocus() {
        memberCoverageItem.focusInItem();
    }

    /**
     * The data source is also registered as a managed item of the view.
     */
    public void setMemberCoverageOptionDataSource(DataSource optionDataSource) {
        memberCoverageItem.setOptionDataSource(optionDataSource);
        addManagedItem(optionDataSource);
    }

    public String getMemberCoverageLabelAsString() {
        String label = memberCoverageItem.getTitle();
        return cleanLabel(label);
    }

    /**
     * Titles can contain line breaks as "<br>" for layout; these are removed so the title reads as
     * one line in messages. Null is returned unchanged.
     */
    private String cleanLabel(String label) {
        if (label != null) {
            String toReplace = "<br>";
            return label.replaceAll(toReplace, "");
        }
        return label;
    }

    /**
     * Nothing is registered when the coverage item has not been created yet.
     */
    public void addMemberCoverageInRiskGroupInPlanChangedHandler(AdmissionEventInRiskGroupInPlanChangedHandler admissionEventInRiskGroupInPlanChangedHandler) {
        if (memberCoverageItem != null) {
            handlerRegistrationList.add(memberCoverageItem.addChangedHandler(admissionEventInRiskGroupInPlanChangedHandler));
        }
    }

    public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverageDTO) {
        // A null coverage leaves the current selection and handlers untouched.
        if (memberCoverageDTO == null) {
            return;
        }
        String id = MemberCoverageUtil.getMemberCoverageId(memberCoverageDTO);
        memberCoverageItem.setValue(id);
        // The handler is registered after setValue because the displayed coverage record, and so
        // its in-plan and in-risk values, is only available once the option data arrives; the
        // registration is kept so it can be removed with the others.
        handlerRegistrationList.add(memberCoverageItem.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {
                checkInPlanInRisk();

            }
        }));
    }

    public void setPreviousMemberCoverageValue(ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
        MemberCoverageLookupDTO memberCoverageDTO = null;

        // A coverage saved earlier in this view wins over the one stored on the model, so a reload
        // of the option list restores the user's last choice; if neither exists, the value is not
        // changed.
        if (savedMemberCoverageId != null) {
            memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, savedMemberCoverageId);
        } else if (getPresenter().getModel().getMemberCoverageLookupId() != null) {
            memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, getPresenter().getModel().getMemberCoverageLookupId());
        }
        setMemberCoverageValue(memberCoverageDTO);
    }

    /**
     * Returns null when no coverage row is selected; otherwise the row is wrapped as a
     * MemberCoverageRecord to build the lookup id.
     */
    public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
        ListGridRecord currentRecord = memberCoverageItem.getSelectedRecord();
        if (currentRecord != null) {
            MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(currentRecord.getJsObj());
            return memberCoverageRecord.convertToMemberCoverageLookupId();
        }
        return null;
    }

    @Override
    public MemberCoverageRecord getSelectedMemberCoverageRecord() {
        ListGridRecord selectedRecord = memberCoverageItem.getSelectedRecord();
        if (selectedRecord != null) {
            return new MemberCoverageRecord(selectedRecord.getJsObj());
        }
        return null;
    }

    /**
     * Stores the current selection, possibly null, for setPreviousMemberCoverageValue to restore;
     * a null saved value makes that method fall back to the model's id.
     */
    public void saveSelectedMemberCoverage() {
        savedMemberCoverageId = getSelectedMemberCoverage();
    }

    public EventType getEventType() {
        return EventType.ADMISSION;
    }

    public void addWarningMessage(String message) {
        warningMessagePanel.addWarningMessage(message);
    }

    /**
     * Select values are passed through cleanSelectItemValue so any placeholder choice is not
     * reported as a real status.
     */
    @Override
    public String getEventStatusValue() {
        return UIStateHelper.cleanSelectItemValue(authorizationStatusItem.getValueAsString());
    }

    public void setEventStatusValue(String status) {
        authorizationStatusItem.setValue(status);
    }

    public String getEventManagementStatusValue() {
        return UIStateHelper.cleanSelectItemValue(eventManagerStatusItem.getValueAsString());
    }

    public void setEventManagementStatusValue(String status) {
        eventManagerStatusItem.setValue(status);
    }

    @Override
    public void refreshReviewListGrid() {
        // The first call builds the review tab instead of refetching; later calls invalidate the
        // cache so fetchData goes back to the data source rather than reusing cached rows.
        if (reviewRequestsListGrid == null) {
            addReviewRequestsTab();
        } else {
            reviewRequestsListGrid.invalidateCache();
            Criteria criteria = new Criteria();
            criteria.addCriteria("memberID", getPresenter().getModel().getMemberId());
            // The event sequence takes precedence over the case sequence; a value of 0 means the
            // record is not yet saved, so the grid filters by event, then by case, or only by
            // member and status when both are 0.
            if (getPresenter().getModel().getEventSeq().intValue() != 0) {
                criteria.addCriteria("regardingEventSeq", String.valueOf(getPresenter().getModel().getEventSeq()));
            } else if (getPresenter().getModel().getCaseSeq().intValue() != 0) {
                criteria.addCriteria("regardingCaseSeq", String.valueOf(getPresenter().getModel().getCaseSeq()));
            }
            // Only open review requests are listed, whichever regarding criterion was applied.
            criteria.addCriteria("status", AppealStatusType.Open.toString());

            reviewRequestsListGrid.fetchData(criteria);
        }
        // Selects the last tab, which after addReviewRequestsTab or a refresh is taken to be the
        // review requests tab; adding tabs after it would change which one gets focus.
        rootTabSet.selectTab(rootTabSet.getTabs().length - 1);
    }

    /**
     * The first call creates the appeal tab; later calls only refresh its grid.
     */
    public void refreshAppealListGrid() {
        if (appealTab == null) {
            addAppealTab();
        } else {
            refreshListGrid(appealListGrid);
        }
    }

    public FacilitySelectForm getAdmittingFacilityForm() {
        return admittingFacilityForm;
    }

    public String getFacilityId() {
        return admittingFacilityForm.getFacilitySelector().getFacilityId();
    }

    public void setIsFacilityInRiskGroupFlag(Boolean flag) {
        facilityInRiskGroupFlag.setValue(flag);
    }

    public void setIsFacilityInPlanFlag(Boolean flag) {
        facilityInPlanFlag.setValue(flag);
    }

    public void setFacilityDisplayInPlan(boolean flag) {
        admittingFacilityForm.setFacilityDisplayInPlan(flag);
    }

    public void setFacilityDisplayInRiskGroup(boolean inRiskGroup) {
        admittingFacilityForm.setFacilityDisplayInRiskGroup(inRiskGroup);
    }

    @Override
    public void setEventDate(Date date) {
    }

    @Override
    public void setFacilityId(String facilityId) {
    }

    @Override
    public void setProviderId(String providerId) {
    }

    @Override
    public String getProviderId() {
        return null;
    }

    @Override
    public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO selectedMemberCoverage) {

    }

    @Override
    public Boolean getIsFacilityInPlanFlag() {
        return null;
    }

    @Override
    public boolean getFacilityDisplayInPlan() {
        return false;
    }

    @Override
    public Boolean getIsFacilityInRiskGroupFlag() {
        return null;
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
    public String getAdmittingFacilityID() {
        return null;
    }

    @Override
    public void setAdmittingFacilityDisplayInPlan(Boolean isInPlan) {

    }

    @Override
    public void setAdmittingFacilityDisplayInRiskGroup(Boolean inRiskGroup) {

    }

    public void setEditAllowed(boolean editAllowed) {
        ToolbarImagesDisplaySettings.setImageAllowedForEventsToolbarImageControlList(eventsToolbarImageControlList, EventsToolbarImageType.EDIT, editAllowed);
    }

    /**
     * A null date leaves the previously shown recorded date in place. The value is shown as text
     * in MM/dd/yyyy form.
     */
    public void setRecordedDate(Date date) {
        if (date != null) {
            String dt = CalendarUtil.convertDateToMMddyyyyString(date);
            recordedDateItem.setValue(dt);
        }
    }

    /**
     * Only CREATE and EDIT modes allow editing; every other view mode is read-only.
     */
    @Override
    public boolean isReadOnly() {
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
        return "admissionEvent";
    }

    @Override
    public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan) {
        admittingFacilityForm.setDefaultParticipatingOnly(facilitiesInPlan);

    }

    /**
     * The same participating-only default applies to both the admitting and the attending
     * provider.
     */
    @Override
    public void setDefaultParticipatingProviderOnly(Boolean providersInPlan) {
        admittingProviderItem.setDefaultParticipatingOnly(providersInPlan);
        attendingProviderItem.setDefaultParticipatingOnly(providersInPlan);
    }

    @Override
    public String getEventManagerNameItemValue() {
        return UIStateHelper.cleanSelectItemValue(eventManagerNameItem.getValueAsString());
    }

    /**
     * The value passed in is written directly to the item, so passing the drop-down empty value
     * clears the selection shown.
     */
    public void setEventManagerNameDisplayValue(String dropDownEmptyValue) {
        eventManagerNameItem.setValue(dropDownEmptyValue);
    }

    public String getEventManagerNameDisplayValue() {
        return eventManagerNameItem.getDisplayValue();
    }

    public void setEventManagerNameItemFocus() {
        eventManagerNameItem.focusInItem();
    }

	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos) {
		// Comments on the LOS checkbox logic: when a diagnosis code changes, its "use" checkbox is
		// always unchecked, and is only enabled again when the new code has a LOS and an event
		// date exists.
		RelativeDateItem _auth =  getAuthorizedAdmissionDateItem();
		RelativeDateItem _actual =  getPreAuthTabActualAdmissionDateItem();
		Boolean _noEventDate = false;
		Boolean _clearingCheckbox = false;
		String nullValue = null;
		// -1 is the "no value" passed to the int LOS setters, since an int can't hold null.
		int intNullValue = -1;
		Date nullDate = null;
		
		// An event date is either the actual admission date or the authorized admission date. With
		// neither set, there is no date to count a LOS from, so every "use" checkbox below stays
		// disabled.
		if(  ((_actual == null) || (CalendarUtil.getRelativeDateItemValue(_actual) == null)) &&
			 ((_auth == null) || (CalendarUtil.getRelativeDateItemValue(_auth) == null))    ) {
			_noEventDate = true;
		}
		
		if( fieldName != null ) {
			// Matching is by prefix, so item names that carry a suffix after the control name
			// still route to their row.
			if( fieldName.startsWith( "admissionDiagnosis1" ) ) {
				// Uncheck before the LOS text changes. Otherwise a target LOS taken from the old
				// code would stay applied while the row shows the new code's LOS.
				if(admDiagnosis1UseCheckbox.getValueAsBoolean()) {
					admDiagnosis1UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis1LosTextItem.setValue(codeLos.toString());
					admDiagnosis1UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis1LosTextItem.setValue(nullValue);
					admDiagnosis1UseCheckbox.setDisabled(true);
				}
				// This runs after the LOS branch on purpose. A missing event date overrides the
				// enable that a non-null LOS just gave.
				if (_noEventDate)	admDiagnosis1UseCheckbox.setDisabled(true);
			}
			else if( fieldName.startsWith( "admissionDiagnosis2" ) ) {
				if(admDiagnosis2UseCheckbox.getValueAsBoolean()) {
					admDiagnosis2UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis2LosTextItem.setValue(codeLos.toString());
					admDiagnosis2UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis2LosTextItem.setValue(nullValue);
					admDiagnosis2UseCheckbox.setDisabled(true);
				}
				if (_noEventDate)	admDiagnosis2UseCheckbox.setDisabled(true);
			}
			else if( fieldName.startsWith( "admissionDiagnosis3" ) ) {
				if(admDiagnosis3UseCheckbox.getValueAsBoolean()) {
					admDiagnosis3UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis3LosTextItem.setValue(codeLos.toString());
					admDiagnosis3UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis3LosTextItem.setValue(nullValue);
					admDiagnosis3UseCheckbox.setDisabled(true);
				}
				if (_noEventDate)	admDiagnosis3UseCheckbox.setDisabled(true);
			}
			else if( fieldName.startsWith( "admissionDiagnosis4" ) ) {
				if(admDiagnosis4UseCheckbox.getValueAsBoolean()) {
					admDiagnosis4UseCheckbox.setValue(false);
					_clearingCheckbox = true;
				}
				if( codeLos != null ) {
					admDiagnosis4LosTextItem.setValue(codeLos.toString());
					admDiagnosis4UseCheckbox.setDisabled(false);
				} else {
					admDiagnosis4LosTextItem.setValue(nullValue);
					admDiagnosis4UseCheckbox.setDisabled(true);
				}
				if (_noEventDate)	admDiagnosis4UseCheckbox.setDisabled(true);
			}
			
			// Undo what a checked "use" box had driven. Clear the chosen LOS diagnosis, the target
			// LOS and the target discharge dates on both tabs, then reopen those fields for manual
			// entry. This only happens when a box was actually unchecked above, so changing a code
			// whose box was already clear keeps the target values.
			if (_clearingCheckbox) {
				presenter.setLosAdmissionDiagnosis(nullValue);
				setTargetLosValue(intNullValue);
				CalendarUtil.setRelativeDateItemValue(getTargetDischargeDateItem(),nullDate);
				getTargetDischargeDate().setValue(nullDate);
				setDischargeTabTargetLosValue(intNullValue);
				this.enableTargetLos();
				getTargetDischargeDateItem().enable();
			}
		}
	}

	@Override
	public void setCodeCost(String fieldName, Double codeCost) {
		if (fieldName != null) {

			// The plain procedure control and admission procedure 1 share one cost. A cost for
			// either one writes both cost fields, so the two always show the same amount. The "_"
			// after the name keeps ADMISSION_PROCEDURE1 from catching names that only begin with
			// the same text.
			if (fieldName.startsWith(CONTROL.PROCEDURE.getName() + "_") || 
				fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE1.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText.setValue(StringUtil.formatToCurrency(codeCost.toString()));
					procedureCostText1.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					// The null cost is passed straight through, which empties the field instead of
					// formatting a null.
					procedureCostText.setValue(codeCost);
					procedureCostText1.setValue(codeCost);
				}
			} else if (fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE2.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText2.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					procedureCostText2.setValue(codeCost);
				}
			} else if (fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE3.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText3.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					procedureCostText3.setValue(codeCost);
				}
			} else if (fieldName.startsWith(CONTROL.ADMISSION_PROCEDURE4.getName() + "_")) {
				if (codeCost != null) {
					procedureCostText4.setValue(StringUtil.formatToCurrency(codeCost.toString()));
				} else {
					procedureCostText4.setValue(codeCost);
				}
			}
		}
	}

	@Override
	public void setUseLosCheckboxChangedHandlers(ChangedHandler handler) {
		// Each registration is kept in handlerRegistrationList. One handler is added to all four
		// "use" checkboxes, so it can't tell them apart by registration alone.
		handlerRegistrationList.add(admDiagnosis1UseCheckbox.addChangedHandler(handler));
		handlerRegistrationList.add(admDiagnosis2UseCheckbox.addChangedHandler(handler));
		handlerRegistrationList.add(admDiagnosis3UseCheckbox.addChangedHandler(handler));
		handlerRegistrationList.add(admDiagnosis4UseCheckbox.addChangedHandler(handler));
	}
    
	@Override
    public Integer getCodeVersion(){
		// The tracker gives 0 when no ICD version is determined yet. Callers get null in that case
		// rather than 0.
		int icdVersion = icdCodeVersionTracker.determineVersion();
		if( icdVersion != 0 ) {
			return icdVersion;
		}
		return null;
    }

    @Override
    public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList,
			Integer configurationCodeValue, Integer configurationDefaultValue) {
        // Every diagnosis and procedure code item gets the same version list, configured value and
        // default value, so all of them offer the same ICD versions.
        diagnosisCodeItem.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis1.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis2.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis3.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionDiagnosis4.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        procedureCodeItem.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure1.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure2.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure3.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        admissionProcedure4.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis1.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis2.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis3.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosis4.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
        dischargeDiagnosisCodeItem.setICDCodeVersionList(icdCodeVersionList, configurationCodeValue, configurationDefaultValue);
    }
	
	@Override
	public void setICDCodeVersionForEvent(Integer codeVersion){
		// The version is stored first so the tracker's later checks use it, then the section title
		// is updated to show it.
		icdCodeVersionTracker.setCodeVersion(codeVersion);
		updateDiagnosisSectionTitle(codeVersion);
	}
    
    @Override
    public void evaluateDiagnosisState(){
    	// The tracker may lock or change the version here, so the title is rebuilt from whatever
    	// it returns.
    	int codeVersion = icdCodeVersionTracker.evaluateVersionLock();
		updateDiagnosisSectionTitle(codeVersion);
    }
    
    private void updateDiagnosisSectionTitle(Integer codeVersion){
		// This uses the same image and " Diagnosis" text as the field's initial title. The
		// "(description)" suffix is added only for a non-null, non-zero version, so 0 or null
		// falls back to the bare title.
		String diagnosisSectionTitle = Canvas
			.imgHTML("admissionSection.png") + " Diagnosis " + 
			(((codeVersion != null) && (codeVersion.intValue() != 0))?
					"(" + EventConfigHelper.getDescriptionForICDCodeVersion(codeVersion) + ")" : "");
		
		_diagnosisSection.setTitle(diagnosisSectionTitle);
    }
    
    @Override
    public void addErrorMessage(String message) {
        errorMessagePanel.addErrorMessage(message);
    }

    @Override
    public void clearErrorMessages() {
    	// Clearing errors also resets every value in the manager, not just the messages. Calling
    	// this discards unsaved form input.
    	valueManager.clearErrors(true);
    	valueManager.resetValues();
        errorMessagePanel.setErrorMessages(new ArrayList<String>());
    }
    
    @Override
	public void setUserId(String userId) {
        // The stored user id is applied as the event manager the next time a profile is set.
        this.userId = userId;
    }
    
    @Override
    public void setProfileToView(AdmissionEventProfile profile) {
        if (profile != null) {
            // Cached display values are dropped so each combo box looks up its display text again
            // for the values this profile loads. Otherwise a value could show the text of a stale
            // option.
            eventManagerNameItem.invalidateDisplayValueCache();
            eventManagerStatusItem.invalidateDisplayValueCache();
            authorizationStatusItem.invalidateDisplayValueCache();
            authorizationStatusReason.invalidateDisplayValueCache();
			benefitLevelItem.invalidateDisplayValueCache();
			dischargeStatusSelect.invalidateDisplayValueCache();
			losVarianceReasonSelect.invalidateDisplayValueCache();
            
            communicationTypeItem.invalidateDisplayValueCache();
            decisionMadeBy.invalidateDisplayValueCache();
            admissionTypeItem.invalidateDisplayValueCache();
            admissionSourceItem.invalidateDisplayValueCache();
            admissionReasonItem.invalidateDisplayValueCache();

            userAdmissionSelect1.invalidateDisplayValueCache();
            userAdmissionSelect2.invalidateDisplayValueCache();
            userAdmissionSelect3.invalidateDisplayValueCache();
            userAdmissionSelect4.invalidateDisplayValueCache();
            userAdmissionSelect5.invalidateDisplayValueCache();
            userAdmissionSelect6.invalidateDisplayValueCache();
            userAdmissionSelect7.invalidateDisplayValueCache();
      		setOutOfNetworkReasonList(profile.getOutOfNewtorkReasonList());
        }

        // This runs even when the profile is null. A known user is always filled in as the event
        // manager.
        if (userId != null) {
        	eventManagerNameItem.setValue(userId);
        }
        
        // Each select gets its own CostSavingsStatusDS instance, all filled from the same status
        // list. No data source object is shared between two items.
        if (profile != null && profile.getCostSavingsStatusList() != null){
        	if (procedureStatusSelect1 != null) {
        		CostSavingsStatusDS statusDS1 = new CostSavingsStatusDS();
        		statusDS1.setDataCache(profile.getCostSavingsStatusList());
                procedureStatusSelect1.setOptionDataSource(statusDS1);
        		CostSavingsStatusDS statusDS2 = new CostSavingsStatusDS();
        		statusDS2.setDataCache(profile.getCostSavingsStatusList());
                procedureStatusSelect.setOptionDataSource(statusDS2);
        	}
        	if (procedureStatusSelect2 !=null) {
        		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
        		statusDS.setDataCache(profile.getCostSavingsStatusList());
	            procedureStatusSelect2.setOptionDataSource(statusDS);
        	}
        	if (procedureStatusSelect3 !=null){
        		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
        		statusDS.setDataCache(profile.getCostSavingsStatusList());
	            procedureStatusSelect3.setOptionDataSource(statusDS);
        	}
        	if (procedureStatusSelect4 !=null){
        		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
        		statusDS.setDataCache(profile.getCostSavingsStatusList());
	            procedureStatusSelect4.setOptionDataSource(statusDS);
        	}
        }
        
    }

    /**
     * Runs the in-plan risk group check for the member, using the actual admission
     * date if set, otherwise the authorized admission date.
     */
    public void checkInPlanInRisk() {

    	String memberId = getPresenter().getMemberId();
    	// No provider is passed here. The check runs on member, event date and facility only.
    	String providerId = null;
    	String facilityId = this.getFacilityId();

    	Date eventDate = null;

    	// The actual admission date wins. The authorized date is used only when no actual date is
    	// set, and it may itself be null.
    	if ( (CalendarUtil.getRelativeDateItemValue(this.getPreAuthTabActualAdmissionDateItem())) != null){
    		eventDate = CalendarUtil.getRelativeDateItemValue(this.getPreAuthTabActualAdmissionDateItem());
    	} else {
    		eventDate = this.getAuthorizedAdmissionDate();
    	}

    	EventUtil.inPlanInRiskGroupCheck(this, memberId, eventDate, facilityId, providerId);
    }

    @Override        
	public boolean setCustomColumnNamePrompts(String fieldName, Object uiObject) {
        // The first matching control sets the prompt and returns true. False means no custom
        // prompt applies, and the item is left unchanged.
        if ( AdmissionEventView.CONTROL.ADMISSION_AUTHORIZATION_STATUS.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("event_status");
            return true;
        }

        if ( AdmissionEventView.CONTROL.NOTIFICATION_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("request_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.DECISION_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("authorization_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.DECISION_MADE_BY.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("approving_cm");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.ADMISSION_DSM1.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("admission_dsm1");
            return true;
        }

        if ( AdmissionEventView.CONTROL.PROCEDURE_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("admission_procedure1_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.AUTH_ADMISSION_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("authorized_admission_date");
            return true;
        }
        
        if ( AdmissionEventView.CONTROL.DISCHARGE_DSMIV.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("discharge_dsm1");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_DIAGNOSIS1.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("discharge_diagnosis1");
            return true;
        }
        // The review date field takes its prompt from the actual admission date column's name, not
        // from a literal string.
        if ( AdmissionEventView.CONTROL.ACT_ADM_REVIEW_DATE.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt(AdmissionEventView.CONTROL.ACT_ADMISSION_DATE.getColumnName());
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_STATUS_SELECT.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("discharge_status");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_LOS.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("actual_los");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_LAST_DAY_APPROVED.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("last_approved_day");
            return true;
        }
        if ( AdmissionEventView.CONTROL.DISCHARGE_ACTUAL_ADMISSION_DT.getColumnName().equals(fieldName) ) {
            ((FormItem) uiObject).setPrompt("admission_date");
            return true;
        }

        return false;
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
	public void setUserCanAddReminders(boolean userCanAddReminders)  {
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
	public void setUserCanDeleteReviewLine(boolean userCanDeleteReviewLine) {
		this.userCanDeleteReviewLine = userCanDeleteReviewLine;
	}
	
	@Override
	public boolean getUserCanDeleteReviewLine() {
		return userCanDeleteReviewLine;
	}		
	
	private HashMap<String, HashMap<String, String>> getRelatedLabelsMap() {
		
		
		return CustomLabelControlHelper.getRelatedLabelsMap(
				"t_4","t_15",
				"t_5","t_16",
				"t_1","t_12",
				"t_13");
	}

	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
		
		
		HashMap<String, HashMap<String, String>> relatedLabelsMap = getRelatedLabelsMap();
		
		
		// The close window's close reason takes the same label settings as the close reason field
		EventLabelDTO newLabel = null;
		for (EventLabelDTO customLabelDTO: customLabelList) {
			// Only the first close reason entry is copied, and the copy is appended to the
			// caller's own list. This happens before super.setCustomLabelList so the close
			// window's field gets the same label and hidden setting in the same pass.
			if (!customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.CLOSE_REASON.getColumnName()))
				continue;
			
			
			newLabel = new EventLabelDTO();
			newLabel.setFieldName(CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName());

			newLabel.setHidden(customLabelDTO.isHidden());
			newLabel.setLabelName(customLabelDTO.getLabelName());
			newLabel.setOriginalLabel(customLabelDTO.getOriginalLabel());
			newLabel.setScreenName(customLabelDTO.getScreenName());
			newLabel.setSectionName(customLabelDTO.getSectionName());
			newLabel.setUserField(customLabelDTO.isUserField());
			break;
		}
		
		if (newLabel != null)
			customLabelList.add(newLabel);
		
		
		// Must run after the close-window copy has been appended, or that copy is never applied.
		super.setCustomLabelList(customLabelList, relatedLabelsMap);
		// Hide the time items whose date fields are configured as hidden on the Manage Labels screen
		if (isItemHidden(CONTROL.ACT_ADM_REVIEW_DATE.getColumnName(),
						 CONTROL.ACT_ADM_REVIEW_DATE.getSectionName(),
						 ScreenType.ADMISSION_EVENT))
		{
			actAdmissionReviewTimeItem.hide();
		}
		
		if (isItemHidden(CONTROL.ACT_ADMISSION_DATE.getColumnName(),
						 CONTROL.ACT_ADMISSION_DATE.getSectionName(),
						 ScreenType.ADMISSION_EVENT))
		{
			preAuthTabActualAdmissionTimeItem.hide();
		}
		
		
		if( customLabelList != null )
		{
			for(EventLabelDTO customLabelDTO : customLabelList)
			{
				// Diagnosis
				
				if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis2") )
				{
					if (customLabelDTO.isHidden()) {
						dischargeDiagnosisExpandButton1.setVisible(false);
						dischargeDiagnosisExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis3") ))
				{	
					// These flags are only ever cleared here and never set back to true, so a
					// field hidden once stays treated as disabled for the life of this view.
					if ( customLabelDTO.isHidden() )
					
						isDischargeDiagnosis3Enabled = 	false;
						
				}				
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis4") ))
				{	
					if ( customLabelDTO.isHidden() )
						isDischargeDiagnosis4Enabled = false;
							
				}				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis2") )
				{
					if (customLabelDTO.isHidden()) {
						admissionDiagnosisExpandButton1.setVisible(false);
						admissionDiagnosisExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis3") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDiagnosis3Enabled = false;
							
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis4") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDiagnosis4Enabled = false;
									
				}
				
				// DSM				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm1_code") )
				{
					// Hiding the first DSM code hides the select item and the group's expand
					// button together.
					if (customLabelDTO.isHidden()) {
						admissionDsm1.setVisible(false);
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				}
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm2_code") )
				{
					if (customLabelDTO.isHidden()) {
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm3_code") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDsm3Enabled = false;
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm4_code") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionDsm4Enabled = false;
				}
				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm1_code") ) {
					if (customLabelDTO.isHidden()) {
						dischargeDsm1.setVisible(false);
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				}

				else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm2_code") ) {
					if (customLabelDTO.isHidden()) {
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm3_code") ))
				{	
					if ( customLabelDTO.isHidden() )
						isDischargeDsm3Enabled = false;
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm4_code") ))
				{	
					if ( customLabelDTO.isHidden() )
					{
						isDischargeDsm4Enabled = false;
					}	
				}				
								
				// Procedure
				
				else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_procedure2") )
				{
					if (customLabelDTO.isHidden()) {
						admissionProcedureExpandButton1.setVisible(false);
						admissionProcedureExpandButton1.setDisabled(true);
					}
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_procedure3") ))
				{	
					if ( customLabelDTO.isHidden() )
						isAdmissionProcedure3Enabled = false;
				}
				else if(( customLabelDTO.getFieldName().equalsIgnoreCase("admission_procedure4") ))
				{	
					if ( customLabelDTO.isHidden() )
						{            				isAdmissionProcedure4Enabled = false;        		}
				}
				// In Plan In Risk Group
				else if (customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.FACILITY_IN_PLAN_FLAG.getColumnName())) {
					// The in-plan and in-risk labels are passed to the facility form instead of
					// going through the standard label handling.
					getFacilitySelectForm().setInPlanLabel(customLabelDTO.getLabelName());
				}
				else if (customLabelDTO.getFieldName().equalsIgnoreCase(CONTROL.FACILITY_IN_RISK_GROUP_FLAG.getColumnName())) {
					getFacilitySelectForm().setInRiskLabel(customLabelDTO.getLabelName());
					
				}
				
			}			

		}
   }

	@Override
	public void setProviderDisplayInRiskGroupInPlanAlerts(boolean displayInRiskGroupAlert, boolean displayInPlanAlert)
	{
		
	}
	

	@Override
	public void setStopLossFieldValidator()
	{
		// Stop loss must be a positive decimal between LOWER_LIMIT and UPPER_COST_SAVINGS_LIMIT.
		// The changed handler re-validates the field on every edit.
		ValidationHelper.addValidators(stopLossTextItem, new DecimalFieldPositiveValueValidator(),
				new ValueRangeValidator(com.cyvaro.common.client.mvp.Constants.LOWER_LIMIT,UPPER_COST_SAVINGS_LIMIT));		
		ValidateFormFieldOnFormFieldEventHandler vffehnd=new ValidateFormFieldOnFormFieldEventHandler();		
		handlerRegistrationList.add(stopLossTextItem.addChangedHandler(vffehnd));
		
	}
	
	@Override
	public void setStopLossKeyPressHandlers(CostKeyPressHandler keyPressHandler) {
		
		
		// The same handler is registered for six event kinds. Every registration is kept in
		// handlerRegistrationList.
		handlerRegistrationList.add(stopLossTextItem.addKeyPressHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addKeyDownHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addKeyUpHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addChangeHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addFocusHandler(keyPressHandler));
		handlerRegistrationList.add(stopLossTextItem.addBlurHandler(keyPressHandler));
		
	}
	
	
	@Override
	public void setDrgAdmissionCostFieldValidator(){
		// Uses the same positive-value and range rules as stop loss.
		ValidationHelper.addValidators(drgAdmissionCost, new DecimalFieldPositiveValueValidator(),
				new ValueRangeValidator(com.cyvaro.common.client.mvp.Constants.LOWER_LIMIT,UPPER_COST_SAVINGS_LIMIT));		
		ValidateFormFieldOnFormFieldEventHandler vffehnd=new ValidateFormFieldOnFormFieldEventHandler();		
		handlerRegistrationList.add(drgAdmissionCost.addChangedHandler(vffehnd));
		
		
		
	}
	
	@Override
	public BigDecimal getStopLoss() {
		// Commas are stripped before parsing, so "1,250.50" becomes 1250.50. Any other non-numeric
		// text makes the BigDecimal constructor throw NumberFormatException. A null value or a
		// missing item returns null.
		if (stopLossTextItem != null && stopLossTextItem.getValueAsString() != null) {
			String stopLosstext = stopLossTextItem.getValueAsString().replace(",", "");
			return new BigDecimal(stopLosstext);
		}
		return null;
	}
	
	@Override
	public void setStopLoss(BigDecimal value) {
		// A null value leaves whatever the field already shows. Otherwise the value is shown in
		// currency format, and getStopLoss strips the commas that format adds.
		if (value != null)
			stopLossTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(value)));
	}
	
	@Override
	public void setUserCanAddSavings(boolean userCanAdd)
	{
		userCanAddSavings = userCanAdd;
	}
	
	@Override
	public void setUserCanEditSavings(boolean userCanEdit)
	{
		userCanEditSavings = userCanEdit;
	}	
	
	@Override
	public ArrayList<String> validateReviewDetailCostField(){
		
		// Returns one message per failing row and an empty list when every row passes.
		ArrayList<String> issuesList = new ArrayList<String>();
		NumericFieldValidator validator = new NumericFieldValidator();
		for(int i=0;i<getReviewDetailGrid().getRecords().length;i++){
			ListGridRecord record = getReviewDetailGrid().getRecords()[i];
			String clinicalDayTypeCost = record.getAttributeAsString("clinicalDayTypeCost");
			// Rows with no clinical day type cost are skipped, not flagged.
			if(clinicalDayTypeCost!=null){
				validator.validateNumberRange(getReviewDetailGrid().getClinicalDayTypeCostTitle(), clinicalDayTypeCost,
					 com.cyvaro.common.client.mvp.Constants.LOWER_LIMIT, UPPER_COST_SAVINGS_LIMIT);
			
			if (validator.hasErrors()) {
				   // The grid row index starts at 0, but the message numbers rows from 1, so the
				   // first row reads "Detail Grid [1]".
				   Integer gridLine = i+1;
					// Only the first error message from the validator is reported for each row.
					issuesList.add("Detail Grid ["+ gridLine.toString() + "] - "+ validator.getErrorMessages().get(0));
				}
				
			}
			
		}
		return issuesList;
		
	}
	
	
	/**
	 * Set the Close Reason Code in private variable
	 * 
	 * @param code
	 */
	@Override
	public void setCloseReasonCode(String code) {
		closeReasonCode = code;
	}
		
	/**
	 * Returns the close reason code set by setCloseReasonCode
	 */	
	@Override
	public String getCloseReason() {
		return closeReasonCode;
	}	
		
	@Override
	public void setOutOfNetworkDropDown(){
		return;
	}
	
	@Override
	public boolean isViewMode()
	{
		// Only VIEW counts as view mode. Every other mode returns false.
		switch (_viewModeType) {
		    case VIEW:
			return true;
		}
		
		return false;
	}
	
	
	@Override
	public void saveEventAfterTransferOfManager()
	{
		saveAdmissionEventAfterTransferOfManager();		
	}

	@Override
	public void setDrgFields(String transferDrg, String codeTable) {
		// Both DRG items are updated if they exist, so the pre-auth and discharge views show the
		// same transferred value.
		if (drgDischarge != null) {
			drgDischarge.setValue(transferDrg);
			drgDischarge.setIdValue(codeTable);
		}
		if (dischargeDRGSelectItem != null) {
			dischargeDRGSelectItem.setValue(transferDrg);
			dischargeDRGSelectItem.setIdValue(codeTable);
		}
	}

	@Override
	public void setDsmFields(String dsm, String codeTable) {
		// Same as setDrgFields, but for the two DSM items.
		if (dischargeDsm1 != null) {
			dischargeDsm1.setValue(dsm);
			dischargeDsm1.setIdValue(codeTable);
		}
		if (dischargeDSMIVDsmSelectItem != null) {
			dischargeDSMIVDsmSelectItem.setValue(dsm);
			dischargeDSMIVDsmSelectItem.setIdValue(codeTable);
		}
	}
	
	
	
	@Override
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
	{
		MapBasedDTO mapBased = new MapBasedDTO();

		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

		// The field definitions come from the model, but the values are read back from
		// valueManager, so they reflect the user's edits.
		Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();

		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();

		// With no fields in the model, an empty map is returned, never null.
		if (udfMap != null)
		{
			for (FieldDTO<?> field : udfMap.keySet()) {
				fields.add(field);
			}

			ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager,
					idHelper, mapBased);		

			for (FieldDTO<?> field : fields) {
				FieldValue value = new FieldValue();
				value.setValue(mapBased.getFieldValue(field.getName()));

				udfs.put(field, value);
			}
		}

		return udfs;
	}

	
	/**
	 * Updates the values in the ValuesManager from the list of fields and values
	 * @param fields - list of fields 
	 * @param values - values of the fields
	 */
	@Override
	public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values)
	{

		ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, 
				idHelper, valueManager);

		// remember the values just loaded
		valueManager.rememberValues();

		udfDataLoaded = true;
		// Reapplies the current mode so the controls just populated take the view or edit state.
		setViewMode(_viewModeType);		
	}


	/**
	 * Forms the UI controls based on the udf fields and values and also updates the value manager
	 * @param udfMap - udf fields and values
	 */
	private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {

		// A null map is treated the same as an empty one.
		if (udfMap != null && !udfMap.isEmpty()) {
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
			MapBasedDTO values = new MapBasedDTO();

			for (FieldDTO<?> field : udfMap.keySet()) {

				fields.add(field);

				// A field with no FieldValue still gets a control, but it is left without a value.
				if (udfMap.get(field) != null) {
					Serializable value = udfMap.get(field).getValue();    			
					values.setFieldValue(field.getName(), value);
				}
			}

			// Lays out the user defined fields in 3 columns under "Additional Details".
			UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);

			GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);

			Layout detailsLayout = layoutBuilder.build();
			detailsLayout.setWidth100();
			detailsLayout.setAutoHeight();

			udfLayout.addMember(detailsLayout);	

			udfTabInitialized = true;

			// Must run after the form is built, because the values are written into the controls
			// bound to valueManager.
			setUserDefinedFields(fields, values);

		} else {
			Label noUdfLabel = new Label(TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Admission Events"));
			noUdfLabel.setAlign(Alignment.CENTER);
			udfLayout.addMember(noUdfLabel);
			udfLayout.setBackgroundColor("white");

			// With no fields there is nothing to load, so both flags are set here and nothing
			// waits for data.
			udfTabInitialized = true;
			udfDataLoaded = true;

		}

	}
	
	@Override
	public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList) {
		_outOfNetworkReasonList = outOfNetworkReasonList;
	}

	@Override
	public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList() {
		return _outOfNetworkReasonList;
	}	
	
	private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList)
	{
		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);

		for(EventsToolbarImageControl toolbarImageControl : toolbarImageControlList)
		{
			Img img = toolbarImageControl.getImg();
			// The automation ID is the prefix followed by the toolbar image type, so each icon's
			// ID is unique within a tab set that uses its own prefix.
			img.setID(getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));	
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}
		
		initTabSet(prefix,tabSet, toolbarHLayout);
	}
}
