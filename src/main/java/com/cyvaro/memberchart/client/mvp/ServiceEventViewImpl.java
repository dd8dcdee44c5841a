package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.WarningMessagesPanel;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;

public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView, CreateTabView {

    /**
     * Shared by every instance to number them; it is never reset, so indexes keep rising for the
     * life of the page.
     */
    private static int instanceIndex = 0;

    private static final String ID_PREFIX = "serviceEvent";

    private WarningMessagesPanel warningMessagePanel;

    private static final String DETAILS_TAB_NAME = "Details";

    private static final String SERVICE_KIND_DEFAULT = "S";

    private static final String SERVICE_TAB_NAME = "ServiceEventTabs";

    // auto fill form variables

    private static final int AUTO_FILL_FORM_WIDTH = 500;

    /**
     * Five pixels wider than the form it holds, so the form fits inside the layout; with a form
     * width of 500 this is 505.
     */
    private static final int AUTO_FILL_LAYOUT_WIDTH = AUTO_FILL_FORM_WIDTH + 5;

    private static final int AUTO_FILL_ROW_HEIGHT = 25;

	private static final int MEMBER_COVERAGE_DROP_DOWN_TOTAL = 700;

    private ViewModeType _viewModeType;

    private String userId; // logged in user

    // If ICD version changes on the Service Event then we need to update
    // what ICD version we are pointing to for editing.
    private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

    private boolean userCanEditEvent;

    private boolean userCanReopenEvent;

    private boolean userCanCreateNotes;

    private boolean userCanAddReminders;

    private boolean userCanCreateAppeals;

    private boolean isEventReadOnly;

    // By default enable diagnosis/DSM search fields.
    private boolean isServiceDiagnosis2Enabled = true;

    private boolean isServiceDiagnosis3Enabled = true;

    private boolean isServiceDiagnosis4Enabled = true;

    private boolean isServiceDsm1Enabled = true;

    private boolean isServiceDsm2Enabled = true;

    private boolean isServiceDsm3Enabled = true;

    private boolean isServiceDsm4Enabled = true;

    private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel() {
        @Override
        public void destroy() {
            // Each owned panel or window may never have been created, so each is null-checked
            // before being destroyed.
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

            // The presenter is told the view is going away before the base panel is torn down, so
            // it can drop its reference while the widgets still exist.
            getPresenter().destroyView();
            // Called last so the child widgets above are released before the panel itself.
            super.destroy();
        }
    };

    private final TabSet rootTabSet = new TabSetExtendedTabClose();

    private Tab detailsTab;

    private Tab reviewTab;

    private Tab appealTab;

    private Tab lineItemTab;

    private LineItemWidget lineItemsCanvas;

    private AppealListGrid appealListGrid;

    private ReviewListGrid reviewRequestsListGrid;

    private VLayout detailsEventMgmtSectionVLayout;

    private EventsToolbarImageControl[] eventsToolbarImageControlList;

    private IButton serviceDsmExpandButton1;

    private IButton serviceDiagnosisExpandButton1;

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

    private ErrorMessagesPanel errorMessagePanel;

    private final SectionStack serviceStack = new SectionStack();

    private CloseEventWindow closeEventWindow = null;

    private final DynamicForm eventManagementForm = new DynamicForm();

    // part of the event summary, shown at top of screen
    private final DynamicForm createCloseForm = new DynamicForm();

    private final SectionStackSection eventManagementSection = new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png")
            + TerminologyHelper.adjustForTerminology(" Event Management"));

    private ComboBoxItem eventManagerNameItem;

    private ComboBoxItem eventManagerStatusItem;

    private EventManagementCaseSelectItem eventManagerCaseItem;

    private StaticTextItem createdByItem;

    private StaticTextItem closeDateItem;

    private StaticTextItem closeReasonItem;

    private String closeReasonCode;

    private final HLayout authorizationHLayout = new HLayout();

    private final SectionStackSection authorizationSection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png")
            + TerminologyHelper.adjustForTerminology(" Authorization"));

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

    // this is where member coverage is saved when view is loaded even when it
    // is not editable
    private MemberCoverageLookupIdDTO savedMemberCoverageId;

    private final SectionStackSection serviceSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png")
            + applyTerminology("Service"));

    private final DynamicForm serviceForm1 = new DynamicForm();

    private final DynamicForm serviceForm2 = new DynamicForm();

    private final DynamicForm serviceForm3 = new DynamicForm();

    private RelativeDateItem serviceStartDate;

    private RelativeDateItem serviceEndDate;

    private SelectItem relatedAdmissionItem;

    private ComboBoxItem benefitLevelItem;

    // User defined field data capture
    private ComboBoxItem userServiceSelect1;

    private ComboBoxItem userServiceSelect2;

    private ComboBoxItem userServiceSelect3;

    private TextAreaWithCounterPanel userServiceNote1;
    private TextAreaWithCounterPanel userServiceNote2;
    private TextAreaWithCounterPanel userServiceNote3;

    private final SectionStackSection providersSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
            + " Provider and Facility");

    private final DynamicForm providersForm2 = new DynamicForm();

    private final DynamicForm facilityForm = new DynamicForm();

    private final DynamicForm pcpAndUserCombosForm = new DynamicForm();

    private ProviderSelectForm referToProviderForm;

    private FacilitySelectForm referToFacilityForm;

    private StaticTextItem memberPcp;

    private HiddenItem facilityInPlanFlag;

    private HiddenItem providerInPlanFlag;

    private HiddenItem facilityInRiskGroupFlag;

    private HiddenItem providerInRiskGroupFlag;

    private final SectionStackSection diagnosisSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")
            + " Diagnosis and DSM IV Codes");

    private DsmSelectItem serviceDsm1;

    private DsmSelectItem serviceDsm2;

    private DsmSelectItem serviceDsm3;

    private DsmSelectItem serviceDsm4;

    private CodeDescSelectItem serviceDiagnosis1;

    private CodeDescSelectItem serviceDiagnosis2;

    private CodeDescSelectItem serviceDiagnosis3;

    private CodeDescSelectItem serviceDiagnosis4;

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

    private TextAreaWithCounterPanel serviceComments;

    // Holds the service kind value of the event
    private HiddenItem serviceKind;

    private final DynamicForm mainForm = new DynamicForm();

    private final DynamicForm statusForm = new DynamicForm();

    private final DynamicForm authorizationForm = new DynamicForm();

    private final DynamicForm decisionForm = new DynamicForm();

    private final DynamicForm memberCoverageForm = new DynamicForm();

    private final DynamicForm authorizationNumbersForm = new DynamicForm();

    private final DynamicForm authorizationRightForm = new DynamicForm();

    private ManagerTransferWindow eventManagerTransferWindow;

    /**
     * Starts false; it only changes when a manager transfer asks for reminders to move as well.
     */
    private boolean transferReminders = false;

    /**
     * The original and new manager id and name start null and stay null until a manager transfer
     * is set up.
     */
    private Integer originalEventManagerId = null;

    private String originalEventManagerName = null;

    private Integer newEventManagerId = null;

    private String newEventManagerName = null;

    private String reminderSubject = null;

    /**
     * Starts empty and is owned by this view.
     */
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

    private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

    /**
     * Builds the view without a profile or event model.
     *
     * 		- isEventReadOnly: is true when the event is shown read-only.
     *
     */
    public ServiceEventViewImpl(boolean isEventReadOnly) {
        // The static counter is bumped before the super call, so each instance, including the
        // first, gets a distinct index starting at 1; the increment is not synchronized, which GWT
        // client code relies on being single-threaded for.
        super(++instanceIndex); // generate a unique root id

        this.isEventReadOnly = isEventReadOnly;
        // Fields must exist before the field map is built and terminology is applied to them; with
        // a null profile and model the fields are built with no profile or event data.
        createFields(null, null);
        // Runs after createFields and before terminology is applied, since both later steps work
        // on the created fields.
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        // The tab set id comes from the per-instance automation id, so two open service events
        // never share a widget id.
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
        // Same counter as the other constructor, so ids stay unique across instances built either
        // way.
        super(++instanceIndex); // generate a unique root id

        // Set before createFields so field construction can see whether the event is read-only.
        this.isEventReadOnly = isReadOnly;
        createFields(profile, serviceEventModel);
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        rootTabSet.setID(getAutomationID(SERVICE_TAB_NAME));
    }
}
