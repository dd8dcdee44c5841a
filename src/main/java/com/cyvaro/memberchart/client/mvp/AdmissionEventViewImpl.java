package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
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
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;
import java.util.ArrayList;
import java.util.List;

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

   
}
