package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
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
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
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
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView, CreateTabView
{
   // CONSTANTS
   // ========================================================================================

   private static int instanceIndex = 0;
   private final static String ID_PREFIX = "referralEvent";
   private final static String DETAILS_TAB_NAME = "Details";

   /**
    * Default value for the referral kind.
    */
   private static final String REFERRAL_KIND_DEFAULT = "R";

   private static final String REFERRAL_TAB_NAME = "ReferralEventTabs";

   /**
    * The auto-fill form is 500 wide and its layout 505, so the layout is 5 wider than the form.
    */
   private static final int AUTO_FILL_FORM_WIDTH = 500;
   private static final int AUTO_FILL_LAYOUT_WIDTH = 505;
   private static final int AUTO_FILL_ROW_HEIGHT = 25;
   /**
    * Total width for the member coverage drop-down.
    */
   private static final int MEMBER_COVERAGE_DROP_DOWN_TOTAL = 700;
   
   
   private ViewModeType _viewModeType;

   
   private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

   // FIELDS
   // ========================================================================================

   private boolean _allowEditReferral;

   private boolean userCanEditSavings, userCanAddReminders, userCanCreateNotes, userCanCreateAppeals ;
   private boolean userCanEditEvent, userCanReopenEvent, isEventReadOnly;

   /**
    * The Diagnosis 2 to 4 and DSM 1 to 4 flags all start enabled.
    */
   private boolean isReferralDiagnosis2Enabled = true;
   private boolean isReferralDiagnosis3Enabled = true;
   private boolean isReferralDiagnosis4Enabled = true;
   private boolean isReferralDsm1Enabled = true;
   private boolean isReferralDsm2Enabled = true;
   private boolean isReferralDsm3Enabled = true;
   private boolean isReferralDsm4Enabled = true;

   private final VLayout udfLayout   = new VLayout();
   /**
    * The UDF tab is set up at most once and its data loaded separately; both flags start false.
    */
   private boolean       udfTabInitialized   = false;
   private boolean       udfDataLoaded       = false;
   private ValuesManager valueManager        = new ValuesManager();
   private EventsToolbarImageControl[]  eventsToolbarImageControlList;

   private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel()
   {
      @Override
      public void destroy()
      {
         // These fields belong to the enclosing view, so this anonymous panel reads them when
         // destroy runs, not when the panel is built.
         if(errorMessagePanel!=null) errorMessagePanel.destroy();
         if(referringProviderItem!=null) referringProviderItem.destroy();
         if(closeEventWindow!=null) closeEventWindow.destroy();
         if(eventManagerTransferWindow!=null) eventManagerTransferWindow.destroy();

         // Owned child widgets are destroyed first, then the presenter is told the view is going
         // away, and only then is the panel itself destroyed; each child is null-checked because
         // it may never have been created.
         ReferralEventViewImpl.this.getPresenter().destroyView();
         super.destroy();
      }
   };

   /** Contains the sub-tabs of the event. */
   private final TabSet rootTabSet = new TabSetExtendedTabClose();
   private Tab detailsTab;
   private Tab interQualTab;
   private Tab reviewTab;
   private Tab appealTab;
   private Tab lineItemTab;

   private LineItemWidget lineItemsCanvas;
   private AppealListGrid appealListGrid;
   private ReviewListGrid reviewRequestsListGrid;

   /**
    * Container for event-management items of the details tab.
    */
   private final VLayout detailsEventMgmtSectionVLayout = new VLayout();

   // DSM 1 Expand Button
   private final IButton referralDsmExpandButton1 = new IButton();
   // Diagnosis 1 Expand Button
   private final IButton referralDiagnosisExpandButton1 = new IButton();

   /**
    * The containing row for the row-visibility-toggled Diagnosis Code/Description and DSM fields.
    */
   private HLayout referralDiagnosis1Row, referralDiagnosis2Row, referralDiagnosis3Row,
         referralDiagnosis4Row;
   private HLayout referralDsm1Row, referralDsm2Row, referralDsm3Row, referralDsm4Row;

   /** The panel for the error messages. */
   private ErrorMessagesPanel errorMessagePanel;

   /**
    * The Referral section stack.
    **/
   private final SectionStack referralStack = new SectionStack();

   private CloseEventWindow closeEventWindow = null;

   // Event Management Section

   private final DynamicForm eventManagementForm = new DynamicForm();
   private final DynamicForm createCloseForm = new DynamicForm();
   /**
    * Section: Event Management.
    */
   private final SectionStackSection eventManagementSection =

   new SectionStackSection(
         Canvas.imgHTML("eventMgmtSection.png") +
               TerminologyHelper.adjustForTerminology(" Event Management"));
   private ComboBoxItem  eventManagerNameItem;
   private ComboBoxItem  eventManagerStatusItem;
   private EventManagementCaseSelectItem eventManagerCaseItem;
   private StaticTextItem createdByItem;
   private StaticTextItem closeDateItem;
   private StaticTextItem closeReasonItem;
   private String closeReasonCode;

   private final HLayout  authorizationHLayout = new HLayout();
   // Authorization Information Section
   private final SectionStackSection authorizationSection =
      new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") +
            TerminologyHelper.adjustForTerminology(" Authorization") );

   private ComboBoxItem referralInformationStatusItem; // Status
   private HiddenItem referralEventStatusItem;
   private ComboBoxItem referralInformationStatusReasonItem; // Status Reason
   private StaticTextItem recordedDateItem;
   private RelativeDateItem referralRequestDate;
   private TimeItem referralRequestTime;
   private ComboBoxItem referralReasonItem;
   private ComboBoxItem communicationTypeItem;
   private RelativeDateItem decisionDateItem;
   private TimeItem decisionTime;
   private RelativeDateItem decisionSentDateItem;
   private ComboBoxItem authorizedBy;
   private EventMemberCoverageSelectItem memberCoverageItem;
   private TextItem authorizationNumberItem;//Authorization number entered by the user.
   private StaticTextItem priorAuthorizationNumberItem;//Prior authorization number, read-only.

   /**
    * Holds a member coverage ID alongside the selection item.
    */
   private MemberCoverageLookupIdDTO savedMemberCoverageId;
   // Referral Information
   private final SectionStackSection referralSection =
         new SectionStackSection(Canvas.imgHTML("admissionSection.png") +
               TerminologyHelper.adjustForTerminology(" Referral"));

   private final DynamicForm referralForm1 = new DynamicForm();
   private final DynamicForm referralForm2 = new DynamicForm();
   private final DynamicForm referralForm3 = new DynamicForm();

   private RelativeDateItem referralStartDate;
   private RelativeDateItem referralEndDate;
   private SelectItem relatedAdmissionItem;   
   private ComboBoxItem benefitLevelItem;
   private ComboBoxItem userReferralSelect1;
   private ComboBoxItem userReferralSelect2;
   private TextAreaWithCounterPanel userReferralNote1;
   private TextAreaWithCounterPanel userReferralNote2;
   
   // Providers Section
   private final SectionStackSection providersSection =
         new SectionStackSection(Canvas.imgHTML("providersSection.png") +
               " Provider and Facility");
   
   private final DynamicForm providersForm1 = new DynamicForm();
   private final DynamicForm providersForm2 = new DynamicForm();
   private final DynamicForm facilityForm = new DynamicForm();
   private final DynamicForm pcpAndUserCombosForm = new DynamicForm();
   private ProviderSelectItemWithCoverage referringProviderItem;
   private ProviderSelectForm referToProviderForm;
   private FacilitySelectForm referringFacilityForm;
   
   
   private StaticTextItem memberPcp;  

   private HiddenItem facilityInPlanFlag;
   private HiddenItem providerInPlanFlag;
   private HiddenItem facilityInRiskGroupFlag;
   private HiddenItem providerInRiskGroupFlag;
   
   // diagnosisSection Section

   private final SectionStackSection diagnosisSection =
      new SectionStackSection(Canvas.imgHTML("providersSection.png") +
            " Diagnosis and DSM IV Codes");
   // Diagnosis Section Fields
   private DsmSelectItem referralDsm1;
   private DsmSelectItem referralDsm2;
   private DsmSelectItem referralDsm3;
   private DsmSelectItem referralDsm4;
   private CodeDescSelectItem referralDiagnosis1;
   private CodeDescSelectItem referralDiagnosis2;
   private CodeDescSelectItem referralDiagnosis3;
   private CodeDescSelectItem referralDiagnosis4;

   private final DynamicForm diagnosisReferralForm1 = new DynamicForm();
   private final DynamicForm diagnosisReferralForm2 = new DynamicForm();
   private final DynamicForm diagnosisReferralForm3 = new DynamicForm();
   private final DynamicForm diagnosisReferralForm4 = new DynamicForm();
   private final DynamicForm dsmReferralForm1 = new DynamicForm();
   private final DynamicForm dsmReferralForm2 = new DynamicForm();
   private final DynamicForm dsmReferralForm3 = new DynamicForm();
   private final DynamicForm dsmReferralForm4 = new DynamicForm();


   // Comments Section
   private final SectionStackSection commentSection = new
      SectionStackSection(Canvas.imgHTML("commentBalloon.png") + "Comments");
   private TextAreaWithCounterPanel referralComments;
   private HiddenItem referralKind;

   // REFERRAL FORMS
   private final DynamicForm mainForm = new DynamicForm(); // Main Form   

   private final DynamicForm statusForm = new DynamicForm();   // Status
   private final DynamicForm authorizationForm = new DynamicForm(); // Authorization
   private final DynamicForm decisionForm = new DynamicForm();
   private final DynamicForm memberCoverageForm = new DynamicForm();
   private final DynamicForm authorizationNumbersForm = new DynamicForm();
   private final DynamicForm authorizationRightForm = new DynamicForm();


   private ManagerTransferWindow eventManagerTransferWindow;
   /**
    * Manager transfer state starts empty: no reminders transferred and no original or new manager.
    */
   private boolean transferReminders = false;
   private Integer originalEventManagerId = null;
   private String originalEventManagerName = null;
   private Integer newEventManagerId = null;
   private String newEventManagerName = null;
   private String reminderSubject = null;
   

   /**
    * Maps the "Y", "N" and "NoPermission" keys to delete-column icons; only "N" gets the delete
    * image, the other two get the transparent image.
    */
   private final Map<String,String> _deleteActionIcons = new HashMap<String, String>()
   {{
      put("Y", "silk/transparent.gif");
      put("N", "silk/delete.png");
      put("NoPermission", "silk/transparent.gif");
   }};
   private ListGridField _deleteActionField;

   
   /**
    * The canvases that define the contents for each section of the line item Grid.
    */
   private final HLayout liHLayout1 = new HLayout();
   private final HLayout liHLayout3 = new HLayout(17);

   /**
    * Starts as the empty string rather than null.
    */
   private String defaultPricingIdentifier = "";

   /**
    * Both savings price flags start false, so neither price is disabled by default.
    */
   private boolean disabledListPriceForSavings = false;
   private boolean disabledNegotiatedPriceForSavings = false;

   final private ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

   /**
    * The list of OutOfNetworkReasons.
    */
   private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

   
   // CONSTRUCTOR
   // ========================================================================================

   /**
    * Constructor.
    */
   public ReferralEventViewImpl(boolean isEventReadOnly)
   {
      // The shared counter is pre-incremented before being passed up, so the first view gets index
      // 1 and each later view a new one; it is a static int, not synchronized, and is never reset.
      super(++instanceIndex);

      this.isEventReadOnly = isEventReadOnly;

      // create the widgets contained by this view
      createFields(null, null);

      // initialize and apply the unique ID for each field.
      initializeUiFieldMap();
      // Terminology is applied only after the field map is initialized.
      applyTerminologyToAllFields();
      // The tab set ID is derived from the fixed name through the automation ID helper.
      rootTabSet.setID(getAutomationID(REFERRAL_TAB_NAME));

   }

   public ReferralEventViewImpl(boolean isReadOnly, ReferralEventProfileDTO profile, ReferralEventDTO referralEventModel)
   {
      // Same pre-increment as the other constructor, so views built either way draw from one
      // sequence of indexes.
      super(++instanceIndex);
      this.isEventReadOnly = isReadOnly;

      // create the widgets contained by this view
      createFields(profile, referralEventModel);

      // initialize and apply the unique ID for each field.
      initializeUiFieldMap();
      applyTerminologyToAllFields();
      rootTabSet.setID(getAutomationID(REFERRAL_TAB_NAME));
   }

}
