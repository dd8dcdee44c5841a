/*
 * Builds and drives the SmartGWT screen for one referral event. The screen is a tab set with
 * Details, Line Items and Additional Details tabs, plus appeal and review tabs added on demand,
 * with an error panel above it and a row of toolbar icons beside the tabs. The constructors create
 * every form item, reading lookup lists from the profile and event they are given. layout() then
 * places the items into sections and tabs, so the presenter, its model and the permission flags
 * must be in place before layout() runs. The presenter reads and writes the screen through the
 * many getters and setters, and setViewMode() turns editing on or off across all forms as the
 * event moves between create, edit, view and closed states. validate() gathers messages from the
 * registered forms, the note panels, the line items and the values manager of the lazily loaded
 * user-defined fields, and shows them in the error panel.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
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
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.AddNoteEventClickHandler;
import com.cyvaro.memberchart.client.handler.AuthorizationReopenButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventAppealButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.handler.ReferralEventSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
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
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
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
import com.mckesson.mhs.cmp.dto.shared.lookups.ReferralReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserReferralLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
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
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the referral event view contract and the tab-creation contract on top of the shared
 * event view base class. That base class supplies the field map, automation IDs, form
 * configuration, and the required-field and custom-label handling that the methods below call but
 * do not declare.
 */
public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView, CreateTabView
{
   // CONSTANTS
   // ========================================================================================

   private static int instanceIndex = 0;
   private final static String ID_PREFIX = "referralEvent";
   private final static String DETAILS_TAB_NAME = "Details";

   /**
    * Same code that createFields gives the hidden referralKind item as its default value.
    */
   private static final String REFERRAL_KIND_DEFAULT = "R";

   /**
    * Suffix passed to getAutomationID for the root tab set's ID. The constructors use this
    * constant, and layout() sets the same ID again from an identical literal.
    */
   private static final String REFERRAL_TAB_NAME = "ReferralEventTabs";

   private static final int AUTO_FILL_FORM_WIDTH = 500;
   private static final int AUTO_FILL_LAYOUT_WIDTH = 505;
   private static final int AUTO_FILL_ROW_HEIGHT = 25;
   /**
    * Pixel width given to the member coverage drop-down in configureDetailsAuthorizationSection.
    */
   private static final int MEMBER_COVERAGE_DROP_DOWN_TOTAL = 700;
   
   
   /**
    * Current display mode. It is written only through checkAndUpdateEventMode, which turns any
    * requested mode into CLOSE while the presenter reports a closed status. isReadOnly, isViewMode
    * and setUserDefinedFields all read it, and it is null until setViewMode is first called.
    */
   private ViewModeType _viewModeType;

   
   /**
    * Tracks the ICD code version across the four diagnosis items and, once the Line Items tab is
    * built, the line item widget as well. getCodeVersion, setICDCodeVersionForEvent and
    * evaluateDiagnosisState all go through this one instance.
    */
   private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

   // FIELDS
   // ========================================================================================

   private boolean _allowEditReferral;

   /**
    * Permission flags pushed in by their setters. createEventsToolbarImageControlList reads the
    * reminder, note and appeal flags when layout() runs, so they must be set beforehand to have
    * any effect on the toolbar.
    */
   private boolean userCanEditSavings, userCanAddReminders, userCanCreateNotes, userCanCreateAppeals ;
   /**
    * userCanEditEvent and userCanReopenEvent gate the Edit and Reopen toolbar icons.
    * isEventReadOnly comes from the constructor and also suppresses the Edit icon, even when
    * editing is permitted.
    */
   private boolean userCanEditEvent, userCanReopenEvent, isEventReadOnly;

   /**
    * Each flag starts true and is cleared by setCustomLabelList when the matching diagnosis or DSM
    * label is hidden. The expand-button click handlers and setDisableExpandableFormElements
    * consult them to decide whether the next hidden row may still be revealed. Nothing in this
    * class sets them back to true.
    */
   private boolean isReferralDiagnosis2Enabled = true;
   private boolean isReferralDiagnosis3Enabled = true;
   private boolean isReferralDiagnosis4Enabled = true;
   private boolean isReferralDsm1Enabled = true;
   private boolean isReferralDsm2Enabled = true;
   private boolean isReferralDsm3Enabled = true;
   private boolean isReferralDsm4Enabled = true;

   /**
    * Pane of the Additional Details tab. initializeUdfTab adds either the generated user-defined
    * field layout or a placeholder label to it.
    */
   private final VLayout udfLayout   = new VLayout();
   /**
    * udfTabInitialized becomes true once the pane has content. udfDataLoaded becomes true once
    * values are in the values manager or the event turns out to have no user-defined fields.
    * Together they stop the tab-selected handler from fetching or building the pane twice.
    */
   private boolean       udfTabInitialized   = false;
   private boolean       udfDataLoaded       = false;
   /**
    * Holds the forms generated for user-defined fields. setDisableFormElements walks its member
    * forms, validate() reads its changed values and errors, and getUserDefinedFields reads values
    * back out of it. rememberValues in setUserDefinedFields sets the baseline against which
    * getChangedValues later compares.
    */
   private ValuesManager valueManager        = new ValuesManager();
   /**
    * Toolbar icons built by createEventsToolbarImageControlList during layout(). setViewMode hands
    * the array to the toolbar display settings, so the array is null until layout() has run.
    */
   private EventsToolbarImageControl[]  eventsToolbarImageControlList;

   /**
    * Root canvas returned by asWidget and getRootCanvas. Its destroy override tears down the error
    * panel, the referring provider item and both pop-up windows if they exist. It then tells the
    * presenter through destroyView, and only after that destroys the panel itself.
    */
   private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel()
   {
      @Override
      public void destroy()
      {
         // The null checks matter here. The close window and the transfer window are created
         // lazily, and the transfer window field is set back to null after each save or cancel.
         if(errorMessagePanel!=null) errorMessagePanel.destroy();
         if(referringProviderItem!=null) referringProviderItem.destroy();
         if(closeEventWindow!=null) closeEventWindow.destroy();
         if(eventManagerTransferWindow!=null) eventManagerTransferWindow.destroy();

         // Runs after the owned widgets are gone but before super.destroy(), so the presenter is
         // told while the panel still exists.
         ReferralEventViewImpl.this.getPresenter().destroyView();
         super.destroy();
      }
   };

   /** Contains the sub-tabs of the event. */
   private final TabSet rootTabSet = new TabSetExtendedTabClose();
   /**
    * Each tab field is filled when its tab is built. detailsTab and lineItemTab are set during
    * layout(). reviewTab and appealTab are set lazily by addReviewRequestsTab and addAppealTab,
    * whose null checks keep each to a single instance.
    */
   private Tab detailsTab;
   private Tab interQualTab;
   private Tab reviewTab;
   private Tab appealTab;
   private Tab lineItemTab;

   /**
    * Created by buildLineItemsTab during layout(). Methods that forward to it without a check,
    * such as validate, getAllLineItems, refreshLineItems and setDisableFormElements, expect
    * layout() to have run. setProfile, initializeUiFieldMap and the start and end date handlers do
    * check it for null.
    */
   private LineItemWidget lineItemsCanvas;
   /**
    * Set by addAppealTab and refreshed through refreshAppealListGrid.
    */
   private AppealListGrid appealListGrid;
   /**
    * Set by addReviewRequestsTab. refreshReviewListGrid uses its null state to choose between
    * building the tab and refetching the grid.
    */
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
   /**
    * Row containers for the DSM items, paired with the diagnosis rows declared just above. Rows 2
    * to 4 of each group start with HIDDEN visibility, and that visibility value is exactly what
    * the expand-button handlers test. Row 1 of each group stays shown.
    */
   private HLayout referralDsm1Row, referralDsm2Row, referralDsm3Row, referralDsm4Row;

   /** The panel for the error messages. */
   private ErrorMessagesPanel errorMessagePanel;

   /**
    * The Referral section stack.
    **/
   private final SectionStack referralStack = new SectionStack();

   /**
    * Created lazily by getCloseEventWindow. initializeUiFieldMap calls that getter, so the window
    * exists as soon as the field map has been built.
    */
   private CloseEventWindow closeEventWindow = null;

   // Event Management Section

   private final DynamicForm eventManagementForm = new DynamicForm();
   /**
    * Holds the read-only Created By, Close Reason and Close Date items. All three start hidden and
    * become visible only when their setters receive a non-blank value.
    */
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
   /**
    * Close reason code stored by setCloseReasonCode and returned by getCloseReason. It is kept
    * separately from the text shown in closeReasonItem, which setCloseReason writes.
    */
   private String closeReasonCode;

   /**
    * Holds the left column of authorization forms, a 20-pixel spacer label and, on the right, the
    * status form.
    */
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
   /**
    * The selected record of this item drives getSelectedMemberCoverage. The referring provider
    * item also queries that method through its getMemberCoverage override.
    */
   private EventMemberCoverageSelectItem memberCoverageItem;
   private TextItem authorizationNumberItem;//Authorization number entered by the user.
   private StaticTextItem priorAuthorizationNumberItem;//Prior authorization number, read-only.

   /**
    * Coverage remembered by saveSelectedMemberCoverage. setPreviousMemberCoverageValue prefers it
    * over the model's coverage id when restoring a selection.
    */
   private MemberCoverageLookupIdDTO savedMemberCoverageId;
   // Referral Information
   private final SectionStackSection referralSection =
         new SectionStackSection(Canvas.imgHTML("admissionSection.png") +
               TerminologyHelper.adjustForTerminology(" Referral"));

   /**
    * The three referral forms hold, in order, the start and end dates, the related admission with
    * benefit level, and the two user referral combos.
    */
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
   
   /**
    * providersForm1 holds the referring provider picker, and facilityForm holds only the PCP text.
    * providersForm2 and pcpAndUserCombosForm receive no items here, but they are still disabled
    * and enabled along with the other forms.
    */
   private final DynamicForm providersForm1 = new DynamicForm();
   private final DynamicForm providersForm2 = new DynamicForm();
   private final DynamicForm facilityForm = new DynamicForm();
   private final DynamicForm pcpAndUserCombosForm = new DynamicForm();
   /**
    * Overrides getMemberCoverage so that provider lookups use whatever coverage is currently
    * selected in this view.
    */
   private ProviderSelectItemWithCoverage referringProviderItem;
   private ProviderSelectForm referToProviderForm;
   private FacilitySelectForm referringFacilityForm;
   
   
   private StaticTextItem memberPcp;  

   /**
    * Hidden holders for the in-plan and in-risk-group flags. Their getters cast the stored value
    * to Boolean, so only a Boolean or null should be stored in them.
    */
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

   /**
    * Each diagnosis and DSM item sits alone in its own one-column form, so that each row can be
    * shown or hidden independently of the others.
    */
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
   /**
    * Comment panel with a 254-character counter. It is registered in the field map under the
    * primary comments column.
    */
   private TextAreaWithCounterPanel referralComments;
   /**
    * Hidden item carrying the referral kind. It defaults to "R" and is read and written through
    * getReferralKind and setReferralKind.
    */
   private HiddenItem referralKind;

   // REFERRAL FORMS
   private final DynamicForm mainForm = new DynamicForm(); // Main Form   

   /**
    * statusForm and mainForm receive no items in the code here. setDisableFormElements still
    * toggles them, and the presenter can reach them through getStatusForm and getMainForm.
    */
   private final DynamicForm statusForm = new DynamicForm();   // Status
   private final DynamicForm authorizationForm = new DynamicForm(); // Authorization
   private final DynamicForm decisionForm = new DynamicForm();
   private final DynamicForm memberCoverageForm = new DynamicForm();
   private final DynamicForm authorizationNumbersForm = new DynamicForm();
   private final DynamicForm authorizationRightForm = new DynamicForm();


   /**
    * Created on the first showEventManagerTransferWindow call, and destroyed and nulled after a
    * save or cancel, so a later transfer builds a fresh window.
    */
   private ManagerTransferWindow eventManagerTransferWindow;
   /**
    * State of a pending manager transfer. The reminder flag and subject are copied from the
    * transfer window just before saving, and the original manager id is restored into the name
    * combo on cancel.
    */
   private boolean transferReminders = false;
   private Integer originalEventManagerId = null;
   private String originalEventManagerName = null;
   private Integer newEventManagerId = null;
   private String newEventManagerName = null;
   private String reminderSubject = null;
   

   /**
    * Maps a flag value to an icon path. "N" gives the delete icon, while "Y" and "NoPermission"
    * both give a transparent image.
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

   private String defaultPricingIdentifier = "";

   private boolean disabledListPriceForSavings = false;
   private boolean disabledNegotiatedPriceForSavings = false;

   /**
    * Forms registered through addForm. validate() passes this list to
    * ValidationHelper.validateFormList, so only forms added here take part in form-level
    * validation.
    */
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
      // Pre-incrementing the shared static counter gives each new view a distinct index, starting
      // at 1, before any field is built. The counter is not synchronized and only ever grows.
      super(++instanceIndex);

      this.isEventReadOnly = isEventReadOnly;

      // create the widgets contained by this view
      createFields(null, null);

      // initialize and apply the unique ID for each field.
      initializeUiFieldMap();
      applyTerminologyToAllFields();
      // Sets the tab set ID early. layout() assigns the same ID again later.
      rootTabSet.setID(getAutomationID(REFERRAL_TAB_NAME));

   }

   /**
    * Variant used when the profile and event are already known. With both available, the combo
    * boxes can build their special values and the provider and facility forms receive
    * out-of-network data up front.
    */
   public ReferralEventViewImpl(boolean isReadOnly, ReferralEventProfileDTO profile, ReferralEventDTO referralEventModel)
   {
      super(++instanceIndex);
      this.isEventReadOnly = isReadOnly;

      // create the widgets contained by this view
      createFields(profile, referralEventModel);

      // initialize and apply the unique ID for each field.
      initializeUiFieldMap();
      applyTerminologyToAllFields();
      rootTabSet.setID(getAutomationID(REFERRAL_TAB_NAME));
   }

  /**
   * Creates every form item in a fixed order; the configure methods only place and size them
   * later. When profile or model is null, the combos are built without special values and the
   * provider and facility forms receive null for the missing argument. setShouldSaveValue(false)
   * on most items keeps them out of their forms' saved values, so their contents are reached
   * through this view's getters.
   */
  private void createFields(ReferralEventProfileDTO profile,
      ReferralEventDTO referralEventModel) {

    errorMessagePanel =
        new ErrorMessagesPanel(getAutomationID(ReferralEventView.ControlType.ERROR_MESSAGE_PANEL),
            getAutomationID(ReferralEventView.ControlType.ERROR));
    // addManagedItem is applied to the combo and select items and to the two windows, but not to
    // the static text, date, time or hidden items.
    eventManagerNameItem = buildEventManagerSelector(profile, referralEventModel);
    addManagedItem(eventManagerNameItem);
    eventManagerStatusItem = buildEventManagerStatusSelector(profile, referralEventModel);
    addManagedItem(eventManagerStatusItem);
    eventManagerCaseItem =
        new EventManagementCaseSelectItem(getAutomationID(ReferralEventView.ControlType.EVENT_MANAGEMENT_CASE), "Case");
    addManagedItem(eventManagerCaseItem);
    createdByItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.CREATED_BY), "Created By");
    // Created By, Close Date, Close Reason and Recorded are display-only: each is disabled and
    // excluded from saved values.
    createdByItem.setShouldSaveValue(false);
    createdByItem.setDisabled(true);
    closeDateItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.CLOSE_DATE), "Close Date");
    closeDateItem.setShouldSaveValue(false);
    closeDateItem.setDisabled(true);
    closeReasonItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.CLOSE_REASON), "Close Reason");
    closeReasonItem.setShouldSaveValue(false);
    closeReasonItem.setDisabled(true);
    referralInformationStatusItem = buildEventStatusSelector(profile, referralEventModel);
    addManagedItem(referralInformationStatusItem);
    referralEventStatusItem = new HiddenItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_EVENT_STATUS));
    referralInformationStatusReasonItem = buildEventStatusReasonSelector(profile, referralEventModel);
    addManagedItem(referralInformationStatusReasonItem);
    recordedDateItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.RECORDED_DATE), "Recorded");
    recordedDateItem.setShouldSaveValue(false);
    recordedDateItem.setDisabled(true);
    // The request date is built without setEmptyDefaultDate, unlike the decision, decision-sent,
    // start and end dates. configureDetailsAuthorizationSection then fills it with the current
    // date.
    referralRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_DATE)).
                      setTitle("Request Date").
                      build();
    referralRequestDate.setShouldSaveValue(false);
    referralRequestTime = new TimeItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_TIME), "Time");
    referralRequestTime.setShouldSaveValue(false);

    referralReasonItem = buildReferralReasonSelector(profile, referralEventModel);
    addManagedItem(referralReasonItem);
    communicationTypeItem = buildCommunicationTypeSelector(profile, referralEventModel);
    addManagedItem(communicationTypeItem);
    // The decision and decision-sent dates start empty, and the builder is told to reject future
    // dates for both.
    decisionDateItem = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.DECISION_DATE)).
                      setTitle("Decision Date").
                      setEmptyDefaultDate().
                      setFutureDatesNotAllowed().
                      build();
    decisionDateItem.setShouldSaveValue(false);
    decisionTime = new TimeItem(getAutomationID(ReferralEventView.ControlType.DECISION_TIME), "Time");
    decisionTime.setShouldSaveValue(false);
    decisionSentDateItem = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.DECISION_SENT_DATE)).
                      setTitle("Decision Sent Date").
                      setEmptyDefaultDate().
                      setFutureDatesNotAllowed().
                      build();
    decisionSentDateItem.setShouldSaveValue(false);
    authorizedBy = buildAuthorizedBySelector(profile, referralEventModel);
    addManagedItem(authorizedBy);
    memberCoverageItem =
        new EventMemberCoverageSelectItem(getAutomationID(ReferralEventView.ControlType.MEMBER_COVERAGE), "Member Coverage");
    addManagedItem(memberCoverageItem);
    // Authorization # is disabled later, in configureDetailsAuthorizationSection. The prior
    // authorization number is display-only from the start.
    authorizationNumberItem = new TextItem(getAutomationID(ReferralEventView.ControlType.AUTHORIZATION_NUMBER), "Authorization #");
    authorizationNumberItem.setShouldSaveValue(false);
    priorAuthorizationNumberItem =
        new StaticTextItem(getAutomationID(ReferralEventView.ControlType.PRIOR_AUTHORIZATION_NUMBER), "Prior Authorization #");
    priorAuthorizationNumberItem.setShouldSaveValue(false);
    priorAuthorizationNumberItem.setDisabled(true);
    referralStartDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.START_DATE)).
                      setTitle("Start Date").
                      setEmptyDefaultDate().
                      build();
    referralStartDate.setShouldSaveValue(false);
    referralEndDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.END_DATE)).
                      setTitle("End Date").
                      setEmptyDefaultDate().
                      build();
    referralEndDate.setShouldSaveValue(false);
    // allowEmptyValue lets the user clear a related admission choice back to nothing.
    relatedAdmissionItem = new SelectItem(getAutomationID(ReferralEventView.ControlType.RELATED_ADMISSION), "Related Admission");
    relatedAdmissionItem.setShouldSaveValue(false);
    relatedAdmissionItem.setAllowEmptyValue(true);
    addManagedItem(relatedAdmissionItem);
    benefitLevelItem = buildBenefitLevelSelector(profile, referralEventModel);
    addManagedItem(benefitLevelItem);
    userReferralSelect1 = buildUserReferral1Selector(profile, referralEventModel);
    addManagedItem(userReferralSelect1);
    userReferralSelect2 = buildUserReferral2Selector(profile, referralEventModel);
    addManagedItem(userReferralSelect2);
    // Both user referral notes share this 50-character limit.
    int noteLength = 50;
    userReferralNote1 =
        new TextAreaWithCounterPanel(getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_NOTE1), "User Referral Note 1", noteLength);
    userReferralNote2 =
        new TextAreaWithCounterPanel(getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_NOTE2), "User Referral Note 2", noteLength);
    // The four branches pass the model's out-of-network reason and the profile's reason list only
    // when each source is present. For example, a model without a profile gives the arguments
    // (reason, null), and a profile without a model gives (null, list).
    if (referralEventModel == null && profile == null) {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility", null, null);
    } else if (referralEventModel != null && profile == null) {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility",
              referralEventModel.getOutOfNetworkReason(), null);
    } else if (referralEventModel == null && profile != null) {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility",
              null, profile.getOutOfNewtorkReasonList());
    } else {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility",
              referralEventModel.getOutOfNetworkReason(),
              profile.getOutOfNewtorkReasonList());
    }
    // The facility form's out-of-network reason selector starts hidden. Both of the form's
    // selectors stay out of saved values.
    referringFacilityForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
    referringFacilityForm.getFacilitySelector().setShouldSaveValue(false);
    referringFacilityForm.hideOutOfNetworkReasonSelector();
    // setView links the form back to this view, and addForm registers it so that validate() checks
    // it.
    referringFacilityForm.setView(this);
    addForm(referringFacilityForm);
    referringProviderItem = new ProviderSelectItemWithCoverage(getAutomationID(ReferralEventView.ControlType.REFERRING_PROVIDER), "Referring Provider") {
      @Override
      public MemberCoverageLookupIdDTO getMemberCoverage() {
        return ReferralEventViewImpl.this.getSelectedMemberCoverage();
      }
    };
    referringProviderItem.setShouldSaveValue(false);
    // Adds a Details icon that stays enabled even when the item is disabled and is skipped by tab
    // navigation. getReferringProviderIcon later finds it by the name "Details".
    FormItemIcon formItemDetailsIcon = new FormItemIcon();
    formItemDetailsIcon.setSrc("silk/application_view_detail.png");
    formItemDetailsIcon.setPrompt("Details");
    formItemDetailsIcon.setName("Details");
    formItemDetailsIcon.setNeverDisable(true);
    formItemDetailsIcon.setTabIndex(-1);
    referringProviderItem.setIcons(new FormItemIcon[] {formItemDetailsIcon});
    // Same four-way choice of out-of-network arguments as for the facility form above.
    if (referralEventModel == null && profile == null) {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider", null, null);
    } else if (referralEventModel != null && profile == null) {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",
              referralEventModel.getOutOfNetworkReason(), null);
    } else if (referralEventModel == null && profile != null) {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",
              null, profile.getOutOfNewtorkReasonList());
    } else {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",
              referralEventModel.getOutOfNetworkReason(),
              profile.getOutOfNewtorkReasonList());
    }
    referToProviderForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
    referToProviderForm.getProviderSelector().setShouldSaveValue(false);
    referToProviderForm.setView(this);
    addForm(referToProviderForm);
    memberPcp = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.MEMBER_PCP), "PCP");
    memberPcp.setShouldSaveValue(false);
    memberPcp.setDisabled(true);
    facilityInPlanFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.FACILITY_IN_PLAN_FLAG));
    providerInPlanFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.PROVIDER_IN_PLAN_FLAG));
    facilityInRiskGroupFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.FACILITY_IN_RISK_GROUP_FLAG));
    providerInRiskGroupFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG));
    // The four DSM items get no data source here. configureDetailsDiagnosisSection attaches the
    // presenter's DSM data source to each of them.
    referralDsm1 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM1), "Referral DSM IV", null);
    referralDsm1.setShouldSaveValue(false);
    referralDsm2 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM2), "Referral DSM IV (2)", null);
    referralDsm2.setShouldSaveValue(false);
    referralDsm3 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM3), "Referral DSM IV (3)", null);
    referralDsm3.setShouldSaveValue(false);
    referralDsm4 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM4), "Referral DSM IV (4)", null);
    referralDsm4.setShouldSaveValue(false);
    // Each diagnosis item receives this view as its third constructor argument.
    referralDiagnosis1 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS1), "Diagnosis Codes", this);
    referralDiagnosis1.setShouldSaveValue(false);
    referralDiagnosis2 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS2), "Diagnosis Codes (2)", this);
    referralDiagnosis2.setShouldSaveValue(false);
    referralDiagnosis3 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS3), "Diagnosis Codes (3)", this);
    referralDiagnosis3.setShouldSaveValue(false);
    referralDiagnosis4 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS4), "Diagnosis Codes (4)", this);
    referralDiagnosis4.setShouldSaveValue(false);
    referralComments =
        new TextAreaWithCounterPanel(getAutomationID(ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS), "Referral Comments", 254);
    referralKind = new HiddenItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_KIND));
    referralKind.setShouldSaveValue(false);
    // Uses the same "R" as REFERRAL_KIND_DEFAULT.
    referralKind.setDefaultValue("R");

    // Both window fields are still null at this point, because the windows are only created later
    // on demand.
    addManagedItem(closeEventWindow);
    addManagedItem(eventManagerTransferWindow);

    // Registers the four diagnosis items with the tracker, so it can work out the code version
    // from their contents.
    icdVersionTracker.setSelectItems(referralDiagnosis1, referralDiagnosis2, referralDiagnosis3, referralDiagnosis4);
  }

  /**
   * Maps a control type to its automation ID by passing the control's id() to the base class's
   * string-based method.
   */
  private String getAutomationID(ReferralEventView.ControlType control) {
    return getAutomationID(control.id());
  }

  /**
   * Returns the panel whose destroy override also cleans up this view's pop-ups and its link to
   * the presenter.
   */
  @Override
  public Widget asWidget() {
    return basePanel;
  }

  /**
   * Builds the visible screen, and must run after the presenter is attached, because the tab
   * builders call getPresenter() and read its model. The toolbar list has to exist before
   * initTabSetAndIconControls places it. Tabs are added in the order Details, Line Items,
   * Additional Details; appeal and review tabs are appended after them later.
   */
  @Override
  public void layout() {

    createEventsToolbarImageControlList();

    initTabSetAndIconControls("ReferralEvent", rootTabSet, eventsToolbarImageControlList);

    basePanel.setHeight100();
    basePanel.setWidth100();
    // Same literal as REFERRAL_TAB_NAME, so the ID matches the one the constructor set.
    rootTabSet.setID(getAutomationID("ReferralEventTabs"));

    rootTabSet.addTab(buildDetailsTab());
    rootTabSet.addTab(buildLineItemsTab());
    rootTabSet.addTab(buildUserDefineFieldsTab());

    basePanel.addMember(errorMessagePanel);
    basePanel.addMember(rootTabSet);

    // The field map was first built in the constructor, when lineItemsCanvas was still null. The
    // line item fields are therefore registered explicitly here, now that the widget exists.
    initializeUiFieldMap();
    lineItemsCanvas.addLineItemFieldsToUIMap();
  }

  /**
   * Combo for the event management status. Special values are built only when both profile and
   * model exist. The options are read from the presenter's profile each time the data source asks
   * for them, so that profile must be set before the list is opened.
   */
  private ComboBoxItem buildEventManagerStatusSelector(final ReferralEventProfileDTO profile,
      final ReferralEventDTO referralEventModel) {
    LinkedHashMap<String, String> specialValues = null;
    if (profile != null && referralEventModel != null) {
      specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(),
          referralEventModel.getEventMgmtStatus());
    }
    return new ComboBoxItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.EVENT_MANAGEMENT_STATUS)).
                                     setTitle("Event Management Status").
                                     allowEmptySelect().
                                     setSpecialValues(specialValues).
                                     setDataSource(new OptionsDataSource() {

        @Override
        protected ArrayList<ListGridRecord> getOptions() {
          ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
          for (EventManagementStatusLookupDTO lookup : ReferralEventViewImpl.this.getPresenter().getProfile()
              .getEventManagementStatusList()) {
            // Lookup ids are cast to String. Each option also carries the entry's active code
            // alongside its id and description.
            options.add(buildOption((String) lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
          }
          return options;
        }
      }).build();
  }

    /**
     * Event manager combo. Special values also require a manager id on the model. The Integer
     * lookup ids are turned into strings, so the manager with id 12 has the option value "12".
     */
    private ComboBoxItem buildEventManagerSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null
            && (referralEventModel.getEventManagerCcmsId() != null))
        {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(),
                referralEventModel.getEventManagerCcmsId().toString());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.EVENT_MANAGER_NAME)).setTitle(
                "Event Manager Name").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList())
                    {
                        options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    /**
     * Referral reason combo, built the same way from the profile's referral reason list using
     * String ids.
     */
    private ComboBoxItem buildReferralReasonSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getReferralReasonList(),
                    referralEventModel.getReferralReason());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.REFERRAL_REASON)).setTitle(
                "Referral Reason").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final ReferralReasonLookupDTO lookup : getPresenter().getProfile().getReferralReasonList())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    /**
     * Communication type combo, following the same pattern with the communication type list.
     */
    private ComboBoxItem buildCommunicationTypeSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getCommunicationTypeList(),
                    referralEventModel.getCommunicationType());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.COMMUNICATION_TYPE)).setTitle(
                "Communication Type").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final CommunicationTypeLookupDTO lookup : getPresenter().getProfile().getCommunicationTypeList())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    /**
     * Authorized By offers the same event manager list as the manager combo, with Integer ids
     * turned into strings. Its special values are seeded from the model's authorized-by value
     * instead of the manager id.
     */
    private ComboBoxItem buildAuthorizedBySelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getEventManagerList(),
                    referralEventModel.getAuthorizedBy());
        }

        return new ComboBoxItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.DECISION_MADE_BY)).setTitle("Authorized By")
            .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource()
        {
            @Override
            protected ArrayList<ListGridRecord> getOptions()
            {
                ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                for (final EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList())
                {
                    options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                }

                return options;
            }
        }).build();
    }

    /**
     * Benefit level combo, same pattern over the profile's benefit level list.
     */
    private ComboBoxItem buildBenefitLevelSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getBenefitLevelList(),
                    referralEventModel.getBenefitLevel());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.BENEFIT_LEVEL)).setTitle(
                "Benefit Level").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final BenefitLevelLookupDTO lookup : getPresenter().getProfile().getBenefitLevelList())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    /**
     * First user referral combo, reading the profile's user referral 1 list.
     */
    private ComboBoxItem buildUserReferral1Selector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserReferral1List(),
                    referralEventModel.getUserReferral1());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_1)).setTitle(
                "User Referral 1").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final UserReferralLookupDTO lookup : getPresenter().getProfile().getUserReferral1List())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    /**
     * Second user referral combo, reading the profile's user referral 2 list.
     */
    private ComboBoxItem buildUserReferral2Selector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserReferral2List(),
                    referralEventModel.getUserReferral2());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_2)).setTitle(
                "User Referral 2").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final UserReferralLookupDTO lookup : getPresenter().getProfile().getUserReferral2List())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    /**
     * Status combo. Special values require the model's status lookup id and use the event-status
     * variant of the helper. Each option's value is the status code taken from the lookup's
     * EventStatusLookupIdDTO, not the whole id object.
     */
    private ComboBoxItem buildEventStatusSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null
            && referralEventModel.getEventStatusLookupId() != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                    referralEventModel.getEventStatusLookupId().getEventStatus());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS)).setTitle(
                "Status").allowEmptySelect().setSpecialValues(specialValues).setDataSource(
                    new OptionsDataSource()
                    {
                        @Override
                        protected ArrayList<ListGridRecord> getOptions()
                        {
                            ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                            for (final EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList())
                            {
                                options.add(buildOption(((EventStatusLookupIdDTO) lookup.getId()).getEventStatus(),
                                    lookup.getDescription(), lookup.getActiveCode()));
                            }

                            return options;
                        }
                    }).build();
    }

    /**
     * Status reason combo. When the model carries a status, the options are the profile's status
     * reasons filtered by EventHelper against that status, which is read from the captured model
     * each time the options are fetched. Otherwise an empty combo offering only the empty choice
     * is returned. Both variants turn off default sorting.
     */
    private ComboBoxItem buildEventStatusReasonSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        // load the status reason drop down
        if (referralEventModel != null && referralEventModel.getEventStatusLookupId() != null
            && referralEventModel.getEventStatusLookupId().getEventStatus() != null)
        {
            return new ComboBoxItemBuilder().setId(
                getAutomationID(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON)).setTitle(
                    "Status Reason").turnOffDefaultSorting().setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (Iterator iterator = EventHelper.getMatchingStatusReasonArrayList(
                        referralEventModel.getEventStatusLookupId().getEventStatus(),
                        getPresenter().getProfile().getEventStatusReasonList(), false).iterator(); iterator.hasNext();)
                    {
                        final LookupBaseDTO lookup = (LookupBaseDTO) iterator.next();
                        options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
        }

        // default: no status reasons currently selectable
        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON)).setTitle(
                "Status Reason").turnOffDefaultSorting().allowEmptySelect().build();
    }

    /**
     * Builds the Line Items tab. It reads the member id, event sequence and start and end date
     * strings from the presenter and its model, so it can run only once both exist. The widget
     * receives the shared ICD tracker, and the tracker is handed the widget in turn, so each holds
     * a reference to the other.
     */
    private Tab buildLineItemsTab()
    {
        lineItemTab = new Tab("Line Items");

        lineItemsCanvas = new LineItemWidget();
        lineItemsCanvas.setParentEventScreenType(ScreenType.REFERRAL_EVENT);
        lineItemsCanvas.setParentTitle(EventType.REFERRAL.getDescription());
        lineItemsCanvas.setParentMemberId(this.presenter.getMemberId());
        lineItemsCanvas.setParentEventSeq(this.presenter.getEventSeq());
        final Date startDate = CalendarUtil.getDateFromDateString(this.presenter.getModel().getStartDateAsString());
        lineItemsCanvas.setParentStartDate(startDate);
        final Date endDate = CalendarUtil.getDateFromDateString(this.presenter.getModel().getEndDateAsString());
        lineItemsCanvas.setParentEndDate(endDate);

        lineItemsCanvas.setIcdVersionTracker(this.icdVersionTracker);
        lineItemsCanvas.setReferralView(this);
        lineItemsCanvas.initialize();
        lineItemTab.setPane(lineItemsCanvas);

        // Save the lineItemWidget in the icdVersionTracker
        this.icdVersionTracker.setLineItemWidget(this.lineItemsCanvas);

        return lineItemTab;
    }

    /**
     * Stacks the six detail sections in a fixed top-to-bottom order: event management,
     * authorization, referral, provider and facility, diagnosis, comments. MULTIPLE visibility
     * mode lets several sections stay expanded at once.
     */
    private Tab buildDetailsTab()
    {
        detailsTab = new Tab("Details");

        this.referralStack.setID(getAutomationID("referralEventDetailsTab"));
        this.referralStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        this.referralStack.setWidth100();
        // A height of 100 combined with visible overflow lets the stack grow to fit its expanded
        // sections.
        this.referralStack.setHeight(100);
        this.referralStack.setOverflow(Overflow.VISIBLE);

        // add sections to detail section
        configureDetailsEventManagementSection();
        configureDetailsAuthorizationSection();
        configureDetailsReferralSection();
        configureDetailsProviderAndFacilitySection();
        configureDetailsDiagnosisSection();
        configureDetailsCommentsSection();

        // add referral stack to details tab
        this.referralStack.setMargin(10);
        detailsTab.setPane(this.referralStack);

        return detailsTab;
    }

    /**
     * Event management section. The manager, status and case combos share one 5-column row. A
     * second row holds the read-only created-by, close-reason and close-date items, which start
     * hidden until their setters show them.
     */
    private void configureDetailsEventManagementSection()
    {
        // set up grid layout in section stack
        this.detailsEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
        this.eventManagementSection.setExpanded(true);
        this.eventManagementSection.setCanCollapse(true);
        this.eventManagementSection.setID(getAutomationID("referralEventEventManagementSection"));

        // set up spacer
        final SpacerItem si = new SpacerItem();
        si.setWidth(10);

        configureAndAddForm(this.eventManagementForm, "referralEventManagementForm");
        // Five columns: manager name, a 10-pixel spacer, status, and then two flexible columns for
        // the spacer and the case combo.
        this.eventManagementForm.setColWidths(new Object[] { "200", "10", "150", "*", "*" });
        this.eventManagementForm.setNumCols(5);
        this.eventManagementForm.setWidth(750);
        this.eventManagementForm.setAutoFocus(true);

        // configure items
        this.eventManagerNameItem.setWidth(200);
        this.eventManagerStatusItem.setWidth(180);
        UIFormatter.configureSelectItem(this.eventManagerCaseItem);
        this.eventManagerCaseItem.setEndRow(true);
        this.eventManagerCaseItem.setWidth(300);
        // The case list comes from the presenter's cases data source.
        // refreshEventManagementCaseList refetches it.
        this.eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());

        // add fields to grid layout
        this.eventManagementForm.setItems(new FormItem[] { this.eventManagerNameItem, si,
            this.eventManagerStatusItem, si, this.eventManagerCaseItem });

        // Same 5-column pattern for the created-by, close-reason and close-date row.
        configureAndAddForm(this.createCloseForm, "referralEventCreateCloseForm");
        this.createCloseForm.setColWidths(new Object[] { "150", "10", "150", "10", "150" });
        this.createCloseForm.setNumCols(5);
        this.createCloseForm.setWidth(750);
        this.createCloseForm.setAutoFocus(true);

        // configure items
        this.createdByItem.setWidth(200);
        this.createdByItem.setVisible(false);
        this.closeDateItem.setWidth(100);
        this.closeDateItem.setVisible(false);
        this.closeReasonItem.setWidth(230);
        this.closeReasonItem.setVisible(false);

        // add fields to grid layout
        this.createCloseForm.setItems(new FormItem[] { this.createdByItem, si, this.closeReasonItem, si,
            this.closeDateItem });

        this.detailsEventMgmtSectionVLayout.setMembers(new Canvas[] { this.eventManagementForm,
            this.createCloseForm });
        this.eventManagementSection.addItem(this.detailsEventMgmtSectionVLayout);

        // add event management section
        this.referralStack.addSection(this.eventManagementSection);
    }

    /**
     * Authorization section, arranged as request date and time with reason and communication type;
     * decision date and time with sent date and authorized-by; member coverage; the authorization
     * numbers; and a status form on the right. It creates the request date and time items only if
     * createFields did not, and every run fills them with the current date and time as strings
     * formatted by CalendarUtil.
     */
    private void configureDetailsAuthorizationSection() {

        int margin = 5;

        if (referralRequestDate == null) referralRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_DATE)).setTitle("Request Date").build();
        referralRequestDate.setShouldSaveValue(false);
        if (referralRequestTime == null) referralRequestTime = new TimeItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_TIME), "Time");
        referralRequestTime.setShouldSaveValue(false);

        // These defaults are written during layout(), so a request date loaded into the items
        // before layout() would be overwritten here.
        String requestTime = CalendarUtil.convertDateTohhmmaString(new Date());
        String requestDate = CalendarUtil.convertDateToMMddyyyyString(new Date());

        referralRequestDate.setValue(requestDate);
        referralRequestTime.setValue(requestTime);

        configureAndAddForm(authorizationForm, "referralEventAuthorizationForm");
        authorizationForm.setNumCols(8);
        authorizationForm.setColWidths(new Object[]{"*", "*", "*", "*","*", "*", "*", "100%"});
        UIFormatter.configureTimeItem(referralRequestTime);
        authorizationForm.setFields(
                referralRequestDate,
                referralRequestTime,
                createSpacerItem(20, 10),
                referralReasonItem,
                createSpacerItem(20, 10),
                communicationTypeItem
        );

        UIFormatter.configureTimeItem(decisionTime);

        configureAndAddForm(decisionForm, "referralEventDecisionForm");
        // Authorized By is 200 pixels wide.
        authorizedBy.setWidth(100 * 2);
        decisionForm.setNumCols(7);
        decisionForm.setColWidths("*", "*", "*", "*", "*", "*", "100%");
        decisionForm.setFields(
                decisionDateItem,
                decisionTime,
                createSpacerItem(20, 10),
                decisionSentDateItem,
                createSpacerItem(20, 10),
                authorizedBy
        );

        recordedDateItem.setWidth(68);
        recordedDateItem.setAlign(Alignment.RIGHT);
        recordedDateItem.setAttribute("padding-bottom", "20px");

        configureAndAddForm(memberCoverageForm, "referralEventMemberCoverageForm");
        // Width comes from MEMBER_COVERAGE_DROP_DOWN_TOTAL, which is 700 pixels.
        memberCoverageItem.setWidth(MEMBER_COVERAGE_DROP_DOWN_TOTAL);
        UIFormatter.configureSelectItem(memberCoverageItem);
        memberCoverageForm.setAutoHeight();
        memberCoverageForm.setWidth100();
        memberCoverageForm.setMargin(margin);
        // Two columns: a 2-pixel spacer, and the coverage item filling the rest, with its title
        // placed above it.
        memberCoverageForm.setColWidths("2", "100%");
        memberCoverageForm.setNumCols(2);
        memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
        memberCoverageForm.setTitleSuffix((String) null);
        SpacerItem space = new SpacerItem();
        space.setWidth(2);
        memberCoverageForm.setFields(
                space,
                memberCoverageItem

        );

        configureAndAddForm(authorizationNumbersForm, "referralEventAuthorizationNumbersForm");
        // Two 150-pixel columns inside a 350-pixel bordered box, one for the current authorization
        // number and one for the prior number.
        authorizationNumbersForm.setColWidths("150", "150");
        authorizationNumbersForm.setWidth(350);
        authorizationNumbersForm.setNumCols(2);
        authorizationNumbersForm.setBorder("1px solid #dbdfe5");
        authorizationNumbersForm.setCellPadding(10);
        UIFormatter.configureTextItem(authorizationNumberItem);
        authorizationNumberItem.setDisabled(true);
        priorAuthorizationNumberItem.setEndRow(true);
        authorizationNumbersForm.setFields(
                authorizationNumberItem,
                priorAuthorizationNumberItem
        );

        referralInformationStatusReasonItem.setWidth(200);
        referralInformationStatusReasonItem.setPickListProperties(new ListGrid());
        referralInformationStatusItem.setWidth(200);
        SpacerItem spacerItem = createSpacerItem(50, 5);
        // Status, status reason and recorded date each span two of the form's three columns. Two
        // such items cannot share a row, so each lands on its own row.
        referralInformationStatusReasonItem.setColSpan(2);
        referralInformationStatusItem.setColSpan(2);
        recordedDateItem.setColSpan(2);
        configureAndAddForm(authorizationRightForm, "referralEventAuthorizationRightForm");
        authorizationRightForm.setNumCols(3);
        authorizationRightForm.setStyleName("prenatalStatusInfoForm");
        authorizationRightForm.setFields(
                referralInformationStatusItem,
                referralInformationStatusReasonItem,
                recordedDateItem,
                spacerItem
        );


        // The left column stacks the four authorization forms in order. The right-hand status form
        // follows after a 20-pixel spacer label.
        VLayout authorizationSubLayout = new VLayout();
        authorizationSubLayout.addMember(authorizationForm);
        authorizationSubLayout.addMember(decisionForm);
        authorizationSubLayout.addMember(memberCoverageForm);
        authorizationSubLayout.addMember(authorizationNumbersForm);

        authorizationHLayout.addMember(authorizationSubLayout);

        Label spacer = new Label();
        spacer.setWidth(20);
        authorizationHLayout.addMember(spacer);
        authorizationHLayout.addMember(authorizationRightForm);

        authorizationSection.setExpanded(true);
        authorizationSection.setCanCollapse(true);
        authorizationSection.setID(getAutomationID("referralEventAuthorizationSection"));
        authorizationSection.addItem(authorizationHLayout);
        referralStack.addSection(authorizationSection);
    }

    /**
     * Referral section. Dates go on the first row, related admission and benefit level on the
     * second, and the two user referral combos on the third. The two note panels sit side by side
     * beneath them.
     */
    private void configureDetailsReferralSection() {

        SpacerItem si = new SpacerItem();
        si.setWidth(10);        
        
        referralSection.setExpanded(true);
        referralSection.setCanCollapse(true);
        referralSection.setID(getAutomationID("referralEventDetailsSection"));
        
        configureAndAddForm(referralForm1, "referralEventReferralForm1");
        referralForm1.setNumCols(4);
        referralForm1.setColWidths("120", "10", "120", "*");
        referralForm1.setFields(
                referralStartDate,
                si,
                referralEndDate
        );

        // The related admission select is 500 pixels wide, matching the first column width of
        // referralForm2.
        UIFormatter.configureSelectItem(relatedAdmissionItem);
        relatedAdmissionItem.setWidth(100 * 5);

        configureAndAddForm(referralForm2, "referralEventReferralForm2");
        referralForm2.setNumCols(4);
        referralForm2.setColWidths("500", "10", "150", "*");
        referralForm2.setFields(
                relatedAdmissionItem,
                si,
                benefitLevelItem
        );

        // Both user referral combos are 300 pixels wide, matching the 300-pixel columns of
        // referralForm3.
        userReferralSelect1.setWidth(300);
        userReferralSelect2.setWidth(300);

        configureAndAddForm(referralForm3, "referralEventReferralForm3");
        referralForm3.setNumCols(4);
        referralForm3.setColWidths("300", "10", "300", "*");
        referralForm3.setFields(
                userReferralSelect1,
                si,
                userReferralSelect2
        );

        // The note panels are 32 pixels high and 300 wide, each with a 10-pixel margin.
        userReferralNote1.setHeight(32);
        userReferralNote1.setMargin(10);
        userReferralNote1.setWidth(300);
        userReferralNote2.setHeight(32);
        userReferralNote2.setMargin(10);
        userReferralNote2.setWidth(300);

        HLayout userReferralNotesLayout = new HLayout();
        userReferralNotesLayout.setAlign(Alignment.LEFT);
        userReferralNotesLayout.setMembers(userReferralNote1, userReferralNote2);

        referralSection.addItem(referralForm1);
        referralSection.addItem(referralForm2);
        referralSection.addItem(referralForm3);
        referralSection.addItem(userReferralNotesLayout);
        referralStack.addSection(referralSection);
    }

    /**
     * Provider and facility section. The member id and client code from the presenter are passed
     * to the referring provider, refer-to provider and facility pickers. The refer-to form also
     * marks its required fields with a warning icon suffix.
     */
    private void configureDetailsProviderAndFacilitySection() {

        SpacerItem si = new SpacerItem();
        si.setWidth(10);    

        // Read once and shared by all three pickers below.
        String memberID = getPresenter().getMemberId();
		
        providersSection.setExpanded(true);
        providersSection.setCanCollapse(true);
        providersSection.setID(getAutomationID("referralEventProvidersSection"));

        referringProviderItem.setMemberID(memberID);
        referringProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

        referringProviderItem.setColSpan(1);
        referringProviderItem.setColSpan(3);

        configureAndAddForm(providersForm1, "referringEventProviderForm1");
        providersForm1.setWidth(450);
        providersForm1.setNumCols(4);
        // The provider item's id item is placed on the same form, right beside it.
        providersForm1.setFields(
                referringProviderItem,
                referringProviderItem.getIdItem()
        );

        //Refer to Provider
        referToProviderForm.setDataSource(getPresenter().getProviderSuggestionDS());
        // The refer-to provider form searches through the presenter's provider suggestion data
        // source.
        referToProviderForm.setMemberID(memberID);
        referToProviderForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
        referToProviderForm.setHiliteRequiredFields(true);
        referToProviderForm.setRequiredTitleSuffix(" <img src='images/warning_icon.png' style='width:12px;height:12px;'/>");

        //Referring Facility
        referringFacilityForm.setDataSource(getPresenter().getFacilitySuggestionDS());        
        // The facility form searches through the presenter's facility suggestion data source.
        referringFacilityForm.setMemberID(memberID);
        referringFacilityForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

        // The PCP text starts a new row in a 6-column form.
        memberPcp.setWidth(200);
        memberPcp.setStartRow(true);
        configureAndAddForm(facilityForm, "referralReferringEventFacilityForm");
		facilityForm.setWidth(450);
        facilityForm.setNumCols(6);
        facilityForm.setFields(
                memberPcp
        );

        providersSection.addItem(providersForm1);
        providersSection.addItem(referToProviderForm);
        providersSection.addItem(referringFacilityForm);
        providersSection.addItem(facilityForm);
        referralStack.addSection(providersSection);
    }

    /**
     * Registers a form for validate(). A form that is already in the list is not added again; it
     * only produces a diagnostic message through say.
     */
    private void addForm(DynamicForm form) {
        if (!formList.contains(form)) {
            formList.add(form);
        } else {
            say("OOPS", "form already added: " + form.toString());
        }
    }

   /**
    * Diagnosis and DSM section. Each of the four diagnosis items and four DSM items sits in its
    * own form and row. Rows 2 to 4 of each group start hidden, and one + button per group reveals
    * them one at a time. An empty spacer row separates the two groups.
    */
   private void configureDetailsDiagnosisSection()
   {
      VStack diagnosisStack = new VStack();
      diagnosisStack.setID( getAutomationID(ControlType.referralEventdiagnosisStack) );

      VStack diagnosisReferralStack = new VStack();
      diagnosisReferralStack.setID( getAutomationID(ControlType.referralEventdiagnosisReferralStack) );  
      
      diagnosisStack.setLayoutLeftMargin(20);

      Canvas blankCanvas = new Canvas();
      blankCanvas.setHeight(10);

      // Referral DSM and Diagnosis

      referralDsm1.setDataSource(this.getPresenter().getReferralDsmDS());
      // All four DSM items share the presenter's DSM data source, and all four diagnosis items
      // share its diagnosis code data source. Every item is 500 pixels wide and shows its hint
      // inside the field.
      referralDsm1.setWidth(500);
      referralDsm1.setEndRow(true);
      referralDsm1.setHint("Enter Code or Description...");
      referralDsm1.setShowHintInField(true);

      referralDsm2.setDataSource(this.getPresenter().getReferralDsmDS());
      referralDsm2.setWidth(500);
      referralDsm2.setEndRow(true);
      referralDsm2.setHint("Enter Code or Description...");
      referralDsm2.setShowHintInField(true);

      referralDsm3.setDataSource(this.getPresenter().getReferralDsmDS());
      referralDsm3.setWidth(500);
      referralDsm3.setEndRow(true);
      referralDsm3.setHint("Enter Code or Description...");
      referralDsm3.setShowHintInField(true);

      referralDsm4.setDataSource(this.getPresenter().getReferralDsmDS());
      referralDsm4.setWidth(500);
      referralDsm4.setEndRow(true);
      referralDsm4.setHint("Enter Code or Description...");
      referralDsm4.setShowHintInField(true);


      referralDiagnosis1.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis1.setWidth(500);
      referralDiagnosis1.setEndRow(true);
      referralDiagnosis1.setHint("Enter Code or Description...");
      referralDiagnosis1.setShowHintInField(true);

      referralDiagnosis2.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis2.setWidth(500);
      referralDiagnosis2.setEndRow(true);
      referralDiagnosis2.setHint("Enter Code or Description...");
      referralDiagnosis2.setShowHintInField(true);

      referralDiagnosis3.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis3.setWidth(500);
      referralDiagnosis3.setEndRow(true);
      referralDiagnosis3.setHint("Enter Code or Description...");
      referralDiagnosis3.setShowHintInField(true);

      referralDiagnosis4.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis4.setWidth(500);
      referralDiagnosis4.setEndRow(true);
      referralDiagnosis4.setHint("Enter Code or Description...");
      referralDiagnosis4.setShowHintInField(true);

      // The + buttons are 18-pixel squares. Each sits under a 20-pixel spacer in a VStack next to
      // the first row's form, which lines it up with the item rather than with the item's title.
      referralDsmExpandButton1.setID( getAutomationID(ControlType.referralDsmExpandButton) );
      referralDsmExpandButton1.setTitle("+");
      referralDsmExpandButton1.setTop(17);
      referralDsmExpandButton1.setHeight(18);
      referralDsmExpandButton1.setWidth(18);

      referralDiagnosisExpandButton1.setID( getAutomationID(ControlType.referralDiagnosisExpandButton) );
      referralDiagnosisExpandButton1.setTitle("+");
      referralDiagnosisExpandButton1.setTop(17);
      referralDiagnosisExpandButton1.setHeight(18);
      referralDiagnosisExpandButton1.setWidth(18);

      // row1 and referralDiagnosis1Row are the same HLayout. Each row is 505 pixels wide, holding
      // a 500-pixel item plus margins.
      HLayout row1 = referralDiagnosis1Row = new HLayout();
      HLayout pnl1 = new HLayout();
      referralDiagnosis2Row = new HLayout();
      HLayout pnl2 = new HLayout();
      referralDiagnosis3Row = new HLayout();
      HLayout pnl3 = new HLayout();
      referralDiagnosis4Row = new HLayout();
      HLayout pnl4 = new HLayout();

      int rowHeight = 25;

      row1.setHeight(rowHeight);
      referralDiagnosis2Row.setHeight(rowHeight);
      referralDiagnosis3Row.setHeight(rowHeight);
      referralDiagnosis4Row.setHeight(rowHeight);

      row1.setMembersMargin(5);
      row1.setLayoutBottomMargin(5);
      row1.setLayoutTopMargin(5);
      row1.setLayoutRightMargin(5);
      row1.setWidth(505);

      referralDiagnosis2Row.setMembersMargin(5);
      referralDiagnosis2Row.setLayoutBottomMargin(5);
      referralDiagnosis2Row.setLayoutTopMargin(5);
      referralDiagnosis2Row.setWidth(505);

      referralDiagnosis3Row.setMembersMargin(5);
      referralDiagnosis3Row.setLayoutBottomMargin(5);
      referralDiagnosis3Row.setLayoutTopMargin(5);
      referralDiagnosis3Row.setWidth(505);

      referralDiagnosis4Row.setMembersMargin(5);
      referralDiagnosis4Row.setLayoutBottomMargin(5);
      referralDiagnosis4Row.setLayoutTopMargin(5);
      referralDiagnosis4Row.setWidth(505);


      VStack vbutton1 = new VStack();
      VLayout vspace = new VLayout();
      vspace.setHeight(20);
      vspace.setWidth(15);
      vbutton1.addChild(vspace);
      vbutton1.addChild(referralDiagnosisExpandButton1);

      diagnosisReferralForm1.setWidth(505);
      diagnosisReferralForm1.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm1.setNumCols(1);
      diagnosisReferralForm1.setTitleSuffix(null); 
      diagnosisReferralForm1.setItems(referralDiagnosis1);
      diagnosisReferralForm1.setID( getAutomationID(ControlType.diagnosisReferralForm1) );
      // Of the eight diagnosis and DSM forms, only this first one is registered through addForm,
      // so it is the only one validate() passes to validateFormList.
      addForm(diagnosisReferralForm1);

      pnl1.addMember(diagnosisReferralForm1);      
      pnl1.addMember(vbutton1);
 
      row1.addMember(pnl1);

      // Reveals the first hidden row, in the order 2, 3, 4. After revealing a row, the button
      // hides and disables itself if the row after it has been disabled by a custom label. For
      // example, with diagnosis 3 hidden, one click shows row 2 and then removes the button. Once
      // row 4 is shown, further clicks change nothing.
      referralDiagnosisExpandButton1.addClickHandler(new ClickHandler() 
      {  
         public void onClick(ClickEvent event)
         {   
            if (referralDiagnosis2Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDiagnosis2();
               if(!isReferralDiagnosis3Enabled)
               {
                  referralDiagnosisExpandButton1.setVisible(false);
                  referralDiagnosisExpandButton1.setDisabled(true);
               }
            }
            else if (referralDiagnosis3Row.getVisibility() == Visibility.HIDDEN) 
            { 
               showReferralDiagnosis3();
               if(!isReferralDiagnosis4Enabled)
               {
                  referralDiagnosisExpandButton1.setVisible(false);
                  referralDiagnosisExpandButton1.setDisabled(true);
               }
            }
            else if (referralDiagnosis4Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDiagnosis4();
            }
         }  
      });  

      // Row 2

      diagnosisReferralForm2.setWidth(505);
      diagnosisReferralForm2.setNumCols(1);
      diagnosisReferralForm2.setTitleSuffix(null);
      diagnosisReferralForm2.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm2.setItems(referralDiagnosis2);
      diagnosisReferralForm2.setID( getAutomationID(ControlType.diagnosisReferralForm2) );

      pnl2.addMember(diagnosisReferralForm2);

      referralDiagnosis2Row.addMember(pnl2);

      // Hiding takes three steps: the item, the row, and the explicit HIDDEN visibility that the
      // click handler compares against.
      referralDiagnosis2.hide();      
      referralDiagnosis2Row.hide();    
      referralDiagnosis2Row.setVisibility( Visibility.HIDDEN );  

      // Row 3

      diagnosisReferralForm3.setWidth(505);
      diagnosisReferralForm3.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm3.setTitleSuffix(null);	
      diagnosisReferralForm3.setNumCols(1);
      diagnosisReferralForm3.setItems(referralDiagnosis3);
      diagnosisReferralForm3.setID( getAutomationID(ControlType.diagnosisReferralForm3) );

      pnl3.addMember(diagnosisReferralForm3);
      referralDiagnosis3Row.addMember(pnl3);

      referralDiagnosis3.hide();
      referralDiagnosis3Row.hide();    
      referralDiagnosis3Row.setVisibility( Visibility.HIDDEN );  

      //Row 4

      diagnosisReferralForm4.setWidth(505);;
      diagnosisReferralForm4.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm4.setNumCols(1);
      diagnosisReferralForm4.setTitleSuffix(null);
      diagnosisReferralForm4.setItems(referralDiagnosis4);
      diagnosisReferralForm4.setID( getAutomationID(ControlType.diagnosisReferralForm4) );

      pnl4.addMember(diagnosisReferralForm4);

      referralDiagnosis4Row.addMember(pnl4);

      referralDiagnosis4.hide();  
      referralDiagnosis4Row.hide();    
      referralDiagnosis4Row.setVisibility( Visibility.HIDDEN );

      // Empty spacer row between the diagnosis rows and the DSM rows.
      HLayout row5 = new HLayout();

      row5.setHeight(rowHeight);      
      row5.setMembersMargin(5);
      row5.setLayoutBottomMargin(5);
      row5.setLayoutTopMargin(5);
      row5.setLayoutRightMargin(15);
      row5.setWidth(505);

      // row6 is the container for DSM row 1, which stays visible.
      HLayout row6 = referralDsm1Row = new HLayout();
      HLayout pnl6 = new HLayout();  
      referralDsm2Row = new HLayout();
      HLayout pnl7 = new HLayout();
      referralDsm3Row = new HLayout();
      HLayout pnl8 = new HLayout();
      referralDsm4Row = new HLayout();
      HLayout pnl9 = new HLayout();  

      row6.setHeight(rowHeight);      
      referralDsm2Row.setHeight(rowHeight);
      referralDsm3Row.setHeight(rowHeight);
      referralDsm4Row.setHeight(rowHeight);

      row6.setMembersMargin(5);
      row6.setLayoutBottomMargin(5);
      row6.setLayoutTopMargin(5);
      row6.setLayoutRightMargin(5);
      row6.setWidth(505);

      referralDsm2Row.setMembersMargin(5);
      referralDsm2Row.setLayoutBottomMargin(5);
      referralDsm2Row.setLayoutTopMargin(5);
      referralDsm2Row.setWidth(505);

      referralDsm3Row.setMembersMargin(5);
      referralDsm3Row.setLayoutBottomMargin(5);
      referralDsm3Row.setLayoutTopMargin(5);
      referralDsm3Row.setWidth(505);

      referralDsm4Row.setMembersMargin(5);
      referralDsm4Row.setLayoutBottomMargin(5);
      referralDsm4Row.setLayoutTopMargin(5);
      referralDsm4Row.setWidth(505);

      VStack vbutton2 = new VStack();
      VLayout vspace2 = new VLayout();
      vspace2.setHeight(20);
      vspace2.setWidth(15);
      vbutton2.addChild(vspace2);
      vbutton2.addChild(referralDsmExpandButton1);

      dsmReferralForm1.setWidth(505);
      dsmReferralForm1.setNumCols(1);
      dsmReferralForm1.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm1.setTitleSuffix(null);
      dsmReferralForm1.setItems(referralDsm1);
      dsmReferralForm1.setID( getAutomationID(ControlType.dsmReferralForm1) );
      pnl6.addMember(dsmReferralForm1);
      pnl6.addMember(vbutton2);
      row6.addMember(pnl6);

      // Same reveal order and self-hiding rule as the diagnosis button, but using the DSM enabled
      // flags.
      referralDsmExpandButton1.addClickHandler(new ClickHandler() 
      {  
         public void onClick(ClickEvent event) 
         {   
            if (referralDsm2Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDsm2();
               if(!isReferralDsm3Enabled)
               {
                  referralDsmExpandButton1.setVisible(false);
                  referralDsmExpandButton1.setDisabled(true);
               }
            }
            else if (referralDsm3Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDsm3();
               if(!isReferralDsm4Enabled)
               {
                  referralDsmExpandButton1.setVisible(false);
                  referralDsmExpandButton1.setDisabled(true);
               }
            }
            else if (referralDsm4Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDsm4();
            }
         }  
      });  

      // Row 2

      dsmReferralForm2.setWidth(505);
      dsmReferralForm2.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm2.setNumCols(1);
      dsmReferralForm2.setTitleSuffix(null);
      dsmReferralForm2.setItems(referralDsm2);
      dsmReferralForm2.setID( getAutomationID(ControlType.dsmReferralForm2) );

      pnl7.addMember(dsmReferralForm2);
      referralDsm2Row.addMember(pnl7);

      referralDsm2.hide();    
      referralDsm2Row.hide();    
      referralDsm2Row.setVisibility( Visibility.HIDDEN );  

      // Row 3

      dsmReferralForm3.setWidth(505);
      dsmReferralForm3.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm3.setNumCols(1);
      dsmReferralForm3.setTitleSuffix(null);
      dsmReferralForm3.setItems(referralDsm3);
      dsmReferralForm3.setID( getAutomationID(ControlType.dsmReferralForm3) );

      pnl8.addMember(dsmReferralForm3);
      referralDsm3Row.addMember(pnl8);

      referralDsm3.hide();
      referralDsm3Row.hide();    
      referralDsm3Row.setVisibility( Visibility.HIDDEN );  

      //Row 4 

      dsmReferralForm4.setWidth(505);
      dsmReferralForm4.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm4.setNumCols(1);
      dsmReferralForm4.setTitleSuffix(null);
      dsmReferralForm4.setItems(referralDsm4);
      dsmReferralForm4.setID( getAutomationID(ControlType.dsmReferralForm4) );

      pnl9.addMember(dsmReferralForm4);
      referralDsm4Row.addMember(pnl9);

      referralDsm4.hide();  
      referralDsm4Row.hide();    
      referralDsm4Row.setVisibility( Visibility.HIDDEN );  

      // Member order fixes the display: four diagnosis rows, the spacer row, then four DSM rows.
      diagnosisReferralStack.setMargin(10);
      diagnosisReferralStack.addMember(row1);
      diagnosisReferralStack.addMember(referralDiagnosis2Row);
      diagnosisReferralStack.addMember(referralDiagnosis3Row);
      diagnosisReferralStack.addMember(referralDiagnosis4Row);
      diagnosisReferralStack.addMember(row5);
      diagnosisReferralStack.addMember(row6);
      diagnosisReferralStack.addMember(referralDsm2Row);      
      diagnosisReferralStack.addMember(referralDsm3Row);      
      diagnosisReferralStack.addMember(referralDsm4Row);      
      diagnosisReferralStack.setID( getAutomationID(ControlType.referralEventdiagnosisReferralStack) );
      
      diagnosisReferralStack.redraw();

      diagnosisSection.setExpanded(true);
      diagnosisSection.setCanCollapse(true);
      diagnosisSection.setID( getAutomationID(ControlType.referralEventDiagnosisSection) );
      diagnosisSection.addItem(diagnosisReferralStack);
      referralStack.addSection(diagnosisSection);   
   }

   /**
    * Comments section holding the comment panel, 400 pixels wide and 63 high, expanded by default.
    */
   private void configureDetailsCommentsSection()
   {
      referralComments.setWidth(400);
      referralComments.setHeight(63);
      referralComments.setMargin(10);

      commentSection.setID(getAutomationID(ControlType.referralEventCommentSection));
      commentSection.addItem(referralComments);
      commentSection.setExpanded(true);
      referralStack.addSection(commentSection);
   }
   
   /**
    * Applies a newly loaded profile, and does nothing until layout() has created the line item
    * widget or when the profile is null. The lookup combos have their display caches invalidated
    * so their text is resolved again from the new lists. The line item widget receives the status,
    * status reason, place of service, service type and unit type lists, and the out-of-network
    * reason list is stored.
    */
   @Override
   public void setProfile(ReferralEventProfile profile)
   {
      if (lineItemsCanvas != null && profile != null)
      {
         eventManagerNameItem.invalidateDisplayValueCache();
         eventManagerStatusItem.invalidateDisplayValueCache();
         referralReasonItem.invalidateDisplayValueCache();
         communicationTypeItem.invalidateDisplayValueCache();
         authorizedBy.invalidateDisplayValueCache();
         benefitLevelItem.invalidateDisplayValueCache();

         userReferralSelect1.invalidateDisplayValueCache();
         userReferralSelect2.invalidateDisplayValueCache();
         referralInformationStatusReasonItem.invalidateDisplayValueCache();
         referralInformationStatusItem.invalidateDisplayValueCache();

         lineItemsCanvas.setStatusList(profile.getEventStatusList());
         lineItemsCanvas.setStatusReasonList(profile.getEventStatusReasonList());
         lineItemsCanvas.setPlaceOfServiceList(profile.getPlaceOfServiceList());
         lineItemsCanvas.setServiceTypeList(profile.getServiceTypeList());
         lineItemsCanvas.setUnitTypeList(profile.getUnitTypeList());

         setOutOfNetworkReasonList(profile.getOutOfNewtorkReasonList());
      }
   }


    /**
     * Adds the appeal tab at most once. The presenter must be a ReferralEventPresenterImpl that is
     * also a MemberAppealTabManagement, otherwise the casts throw. The member tab presenter builds
     * both the grid and the tab.
     */
    @Override
    public void addAppealTab() {
    	
    	if (appealTab == null ){
    		
    		final MemberAppealTabManagement memberAppealTabManagement = (MemberAppealTabManagement) ((ReferralEventPresenterImpl) getPresenter());

            appealListGrid = getPresenter().getMemberTabPresenter().getView().buildAppealListGrid(memberAppealTabManagement, this);
            appealTab = getPresenter().getMemberTabPresenter().buildAppealTab(memberAppealTabManagement, this, appealListGrid);
            rootTabSet.addTab(appealTab);
        }
    }

    /**
     * Spacer helper used for fixed gaps between form items, for example 20 by 10 pixels between
     * the authorization fields.
     */
    private SpacerItem createSpacerItem(int width, int height) {
        SpacerItem spacer1 = new SpacerItem();
        spacer1.setWidth(width);
        spacer1.setHeight(height);
        return spacer1;
    }


    /**
     * Applies the base class's form configuration under the given ID and registers the form for
     * validate().
     */
    private void configureAndAddForm(final DynamicForm form, String formId) {
        configureForm(form, formId);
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

    public Tab getdetails() {
        return detailsTab;
    }

    public void setdetails(Tab details) {
        this.detailsTab = details;
    }

    @Override
    public ComboBoxItem getEventManagerName() {
        return eventManagerNameItem;
    }

    @Override
    public TextAreaWithCounterPanel getReferralComments() {
        return referralComments;
    }

    @Override
    public TextAreaWithCounterPanel getReferralNotes1() {
        return userReferralNote1;
    }

    @Override
    public TextAreaWithCounterPanel getReferralNotes2() {
        return userReferralNote2;
    }

    /**
     * The facility's out-of-network reason comes from the facility form. The provider variant
     * below reads the refer-to provider form, not the referring provider item.
     */
    @Override
    public String getReferringFacilityOutOfNetworkReason() {
        return referringFacilityForm.getOutOfNetworkReason();
    }

    @Override
    public String getReferringProviderOutOfNetworkReason() {
        return referToProviderForm.getOutOfNetworkReason();
    }

    @Override
    public void setReferringProviderOutOfNetworkReason(String reason){
        referToProviderForm.setOutOfNetworkReason(reason);
    }

    /**
     * Returns null if no prior number has been stored.
     */
    @Override
    public String getPriorAuthorizationNumberItem(){
        return (String) this.priorAuthorizationNumberItem.getValue();
    }

    @Override
    public void setPriorAuthorizationNumberItem(final String priorAuthorizationNumber){
        this.priorAuthorizationNumberItem.setValue(priorAuthorizationNumber);
    }

    @Override
    public Boolean isReferringFacilityInNetwork() {
        return referringFacilityForm.isSelectedProviderInNetwork();
    }

    /**
     * Null or empty text clears the PCP item instead of storing an empty string.
     */
    @Override
    public void setMemberPcpValue(final String pcp) {
        if (StringUtil.isNotEmpty(pcp)) {
            memberPcp.setValue(pcp);
        } else {
            memberPcp.clearValue();
        }
    }

    @Override
    public void setErrorMessages(final List<String> messages) {
        errorMessagePanel.setErrorMessages(messages);
    }

    /**
     * Reads the date through CalendarUtil, which converts the relative date item's value into a
     * Date.
     */
    @Override
    public Date getDecisionDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(decisionDateItem);
    }

    @Override
    public void setDecisionDateItemValue(final Date decisionDate) {
        this.decisionDateItem.setValue(decisionDate);
    }

    @Override
    public RelativeDateItem getDecisionDate(){
        return decisionDateItem;
    }

    @Override
    public TimeItem getDecisionTime(){
        return decisionTime ;
    }

    @Override
    public void setDecisionDateItemChangedHandler(ChangedHandler handler) {
        decisionDateItem.addChangedHandler(handler);
    }

    @Override
    public RelativeDateItem getDecisionSentDateItem() {
        return decisionSentDateItem;
    }

    @Override
    public String getAuthorizationNumberItem() {
        return authorizationNumberItem.getValueAsString();
    }

    @Override
    public void setAuthorizationNumberItem(final String autorizationNumber) {
        this.authorizationNumberItem.setValue(autorizationNumber);
    }


    @Override
    public DynamicForm getEventManagementForm() {
        return this.eventManagementForm;
    }

    @Override
    public StaticTextItem getCreatedByItem() {
        return this.createdByItem;
    }

    /**
     * Storing a creator also reveals the item, which starts hidden in the event management
     * section.
     */
    @Override
    public void setCreatedBy(final String createdBy){
        this.createdByItem.setValue(createdBy);
        this.createdByItem.show();
        this.createdByItem.redraw();
    }

    @Override
    public StaticTextItem getCloseDateItem() {
        return this.closeDateItem;
    }

    /**
     * Null, empty or whitespace-only text clears and hides the close date; any other text is
     * shown. The redraw refreshes the item either way.
     */
    @Override
    public void setCloseDate(final String closeDate) {
        if(closeDate == null || closeDate.trim().length() == 0){
            this.closeDateItem.clearValue();
            this.closeDateItem.hide();
        } else {
            this.closeDateItem.setValue(closeDate);
            this.closeDateItem.show();
        }
        this.closeDateItem.redraw();
    }

    @Override
    public StaticTextItem getCloseReasonItem() {
        return this.closeReasonItem;
    }

    /**
     * Same rule as setCloseDate: blank text hides the close reason item, and anything else shows
     * it.
     */
    @Override
    public void setCloseReason(final String closeReason) {
        if(closeReason == null || closeReason.trim().length() == 0) {
            this.closeReasonItem.clearValue();
            this.closeReasonItem.hide();
        } else {
            this.closeReasonItem.setValue(closeReason);
            this.closeReasonItem.show();
        }
        this.closeReasonItem.redraw();
    }

    /**
     * Stores only the code. The displayed reason text is set separately through setCloseReason.
     */
    @Override
    public void setCloseReasonCode(final String code) {
        this.closeReasonCode = code;
    }

    /**
     * Pending transfer ids, read by the transfer handlers. cancelTransferOfManager restores the
     * original id into the combo and clears the new one.
     */
    @Override
    public void setOriginalEventManagerId(final Integer managerId){
        this.originalEventManagerId = managerId;
    }

    @Override
    public Integer getOriginalEventManagerId(){
        return this.originalEventManagerId;
    }

    @Override
    public void setNewEventManagerId(final Integer managerId){
        this.newEventManagerId = managerId;
    }

    @Override
    public Integer getNewEventManagerId(){
        return this.newEventManagerId;
    }

    /**
     * Creates the close window on first use. Every close-window helper below goes through this
     * getter, so none of them ever sees a null window.
     */
    @Override
    public CloseEventWindow getCloseEventWindow() {
        if (closeEventWindow == null) {
            closeEventWindow = new CloseEventWindow();
        }
        return closeEventWindow;
    }

    @Override
    public boolean getWhetherToTransferReminders() {
        return this.transferReminders;
    }

    @Override
    public void setWhetherToTransferReminders(boolean transfer) {
        this.transferReminders = transfer;
    }

    /**
     * Completes a manager transfer after the user confirms it. The transfer window must still
     * exist, because its reminder subject and transfer flag are copied into this view before
     * ReferralPersister reads them. The view then returns to VIEW mode and the window is
     * destroyed.
     */
    @Override
    public void saveReferralEventAfterTransferOfManager() {

        this.setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        this.setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        final ReferralPersister referralPersister = new ReferralPersister(this, getPresenter());
        referralPersister.persistPostTransferOfManager();

        setViewMode(ViewModeType.VIEW);
        this.destroyEventManagerTransferWindow();
    }

    /**
     * Builds the transfer window once, titled with the manager name displayed at that moment and
     * wired to the continue and cancel handlers. It is then shown, and a navigation audit entry is
     * logged on every call.
     */
    @Override
    public void showEventManagerTransferWindow() {
        if (eventManagerTransferWindow == null){
            eventManagerTransferWindow = new ManagerTransferWindow(EventType.REFERRAL, getEventManagerName().getDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this, getPresenter().getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        eventManagerTransferWindow.show();
        NavigationAuditHelper.logNavigationAudit(this.getPresenter().getMemberId(), "Opened "+ TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    /**
     * Rolls back a pending transfer. The window is destroyed, the name combo gets the original
     * manager id back, the pending new id and name are cleared, and the view returns to EDIT with
     * focus on the manager combo.
     */
    @Override
    public void cancelTransferOfManager() {
        this.destroyEventManagerTransferWindow();

        this.getEventManagerName().setValue(this.getOriginalEventManagerId());
        this.newEventManagerId = null;
        this.newEventManagerName = null;

        setViewMode(ViewModeType.EDIT);
        this.getEventManagerName().focusInItem();
    }

    /**
     * Must only be called while the window exists. Nulling the field lets
     * showEventManagerTransferWindow build a new one next time.
     */
    private void destroyEventManagerTransferWindow() {
        eventManagerTransferWindow.destroy();
        eventManagerTransferWindow = null;
    }



    /**
     * Set view perspective
     */
    @Override
    public void setViewMode(final ViewModeType viewModeType) {
        // The requested mode may be replaced by CLOSE when the presenter reports a closed status,
        // so the switch reads the field rather than the argument.
        checkAndUpdateEventMode(viewModeType);

        switch (this._viewModeType) {
            // CREATE falls through into EDIT, so both enable every form. The EDIT branch repeats
            // the showCalculatedDates call.
            case CREATE:
                showCalculatedDates(true);
                // falls through to EDIT
            case EDIT:
                setDisableFormElements(false);
                showCalculatedDates(true);

                referringFacilityForm.setViewMode(false);
                this.referringProviderItem.setDisabled(false);

                referToProviderForm.getProviderSelector().setDisabled(false);
                // The refer-to provider's out-of-network controls are enabled only when the
                // selected provider is out of network.
                if(!referToProviderForm.isSelectedProviderInNetwork()) {
                    referToProviderForm.setDisableOutOfNetwork(false);
                }
                break;
            // VIEW disables everything and hides the calculated dates. It then re-enables the
            // providers form and the refer-to form containers, while keeping the provider
            // selectors and the out-of-network controls disabled.
            case VIEW:
                referringFacilityForm.setViewMode(true);
                setDisableFormElements(true);
                showCalculatedDates(false);

                this.providersForm1.setDisabled(false);
                this.referringProviderItem.setDisabled(true);

                referToProviderForm.setDisabled(false);
                referToProviderForm.getProviderSelector().setDisabled(true);
                referToProviderForm.setDisableOutOfNetwork(true);

                break;
            // PROCESSING and ADDITIONS disable the forms but keep the calculated dates visible.
            // CLOSE, like any other unlisted mode, reaches the default branch and leaves form
            // states unchanged.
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
        // Toolbar icons are updated for every mode, CLOSE included.
        ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(eventsToolbarImageControlList, ToolbarEventType.ADMISSION, _viewModeType);
    }


    /**
     * Each relative date item keeps its companion calculated-date text under the
     * "calculatedDateField" attribute. That object is wrapped as a BlurbItem and shown or hidden
     * for the request, decision, decision-sent, start and end dates.
     */
    private void showCalculatedDates(final boolean showCalculatedDates) {
        if (showCalculatedDates) {
            BlurbItem.getOrCreateRef(this.referralRequestDate.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this.decisionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this.decisionSentDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this.referralStartDate.getAttributeAsJavaScriptObject("calculatedDateField")).show();
            BlurbItem.getOrCreateRef(this.referralEndDate.getAttributeAsJavaScriptObject("calculatedDateField")).show();
        } else {
            BlurbItem.getOrCreateRef(this.referralRequestDate.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this.decisionDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this.decisionSentDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this.referralStartDate.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            BlurbItem.getOrCreateRef(this.referralEndDate.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
        }
    }

    /**
     * The presenter's closed status takes priority over whatever mode was requested.
     */
    private void checkAndUpdateEventMode(final ViewModeType viewModeType) {
        if ( getPresenter().statusRepresentsClosed() ) {
            this._viewModeType = ViewModeType.CLOSE;
        } else {
            this._viewModeType = viewModeType;
        }
    }


    /**
     * Sets the disabled state everywhere. It starts with each item of every form in the values
     * manager, which are the user-defined fields. It then sets the empty-state look of key items,
     * each form and panel of the details tab, the expandable diagnosis and DSM forms, and finally
     * the line item widget. It therefore needs layout() to have created that widget.
     */
    private void setDisableFormElements(final boolean disable) {
        for (DynamicForm form : this.valueManager.getMembers()) {
            for ( int i = 0; i< form.getFields().length; i++) {
                final FormItem item =  form.getFields()[i];
                item.setDisabled(disable);
            }
        }
        // When disabled, select and date items show no placeholder text, so empty read-only fields
        // look blank.
        setSelectItemEmptyState(eventManagerCaseItem, disable);
        UIStateHelper.setDateItemEmptyState(referralRequestDate, disable);
        UIStateHelper.setDateItemEmptyState(decisionDateItem, disable);
        UIStateHelper.setDateItemEmptyState(decisionSentDateItem, disable);
        setSelectItemEmptyState(memberCoverageItem, disable);
        UIStateHelper.setDateItemEmptyState(referralStartDate, disable);
        UIStateHelper.setDateItemEmptyState(referralEndDate, disable);
        setSelectItemEmptyState(relatedAdmissionItem, disable);
        referralComments.setDisabled(disable);

        //********* disable everything at the form level
        this.eventManagementForm.setDisabled(disable);

        this.closeReasonItem.setDisabled(disable);
        this.createCloseForm.setDisabled(disable);

        this.referralRequestDate.setDisabled(disable);
        this.referralRequestTime.setDisabled(disable);
        this.statusForm.setDisabled(disable);
        this.authorizationNumbersForm.setDisabled(disable);
        this.authorizationRightForm.setDisabled(disable);
        this.decisionForm.setDisabled(disable);
        this.memberCoverageForm.setDisabled(disable);
        
        this.referralReasonItem.setDisabled(disable);
        this.communicationTypeItem.setDisabled(disable);

        this.referralForm1.setDisabled(disable);
        this.referralForm2.setDisabled(disable);
        this.referralForm3.setDisabled(disable);
        this.userReferralNote1.setDisabled(disable);
        this.userReferralNote2.setDisabled(disable);
        this.referralStartDate.setDisabled(disable);
        this.referralEndDate.setDisabled(disable);
        this.relatedAdmissionItem.setDisabled(disable);

        this.referringFacilityForm.setDisabled(disable);
        this.referToProviderForm.setDisabled(disable);
        this.facilityForm.setDisabled(disable);
        this.providersForm1.setDisabled(disable);
        this.providersForm2.setDisabled(disable);
        
        this.pcpAndUserCombosForm.setDisabled(disable);

        setDisableExpandableFormElements(disable);

        this.referralComments.setDisabled(disable);
        this.lineItemsCanvas.setDisabled(disable);
        this.mainForm.setDisabled(disable);
    }

    /**
     * Toggles the eight diagnosis and DSM forms. Disabling also disables both + buttons. When
     * enabling, a button becomes visible and enabled if all of its rows are enabled, or if the
     * first hidden, empty row whose earlier rows are enabled can still be revealed; otherwise it
     * is hidden. For example, with diagnosis 4 hidden by a label and row 2 still hidden and empty,
     * the second branch applies and the button shows.
     */
    private void setDisableExpandableFormElements(boolean disable) {
        diagnosisReferralForm1.setDisabled(disable);
        diagnosisReferralForm2.setDisabled(disable);
        diagnosisReferralForm3.setDisabled(disable);
        diagnosisReferralForm4.setDisabled(disable);
        dsmReferralForm1.setDisabled(disable);
        dsmReferralForm2.setDisabled(disable);
        dsmReferralForm3.setDisabled(disable);
        dsmReferralForm4.setDisabled(disable);

        if (disable) {
            referralDiagnosisExpandButton1.setDisabled(disable);
            referralDsmExpandButton1.setDisabled(disable);
        }
        else {
            if (isReferralDiagnosis2Enabled && isReferralDiagnosis3Enabled && isReferralDiagnosis4Enabled) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else if (isReferralDiagnosis2Enabled && referralDiagnosis2.getValueAsString() == null
                    && Boolean.FALSE.equals(referralDiagnosis2.getVisible())) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else if (isReferralDiagnosis3Enabled && referralDiagnosis3.getValueAsString() == null
                    && isReferralDiagnosis2Enabled
                    && Boolean.FALSE.equals(referralDiagnosis3.getVisible())) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else if (isReferralDiagnosis4Enabled && referralDiagnosis4.getValueAsString() == null
                    && isReferralDiagnosis2Enabled
                    && isReferralDiagnosis3Enabled
                    && Boolean.FALSE.equals(referralDiagnosis4.getVisible())) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else referralDiagnosisExpandButton1.setVisible(false);

            // The DSM checks also include the DSM 1 flag, because a hidden DSM 1 label hides the
            // first DSM item as well.
            if (isReferralDsm1Enabled && isReferralDsm2Enabled && isReferralDsm3Enabled && isReferralDsm4Enabled) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else if (isReferralDsm2Enabled && referralDsm2.getValueAsString() == null && isReferralDsm1Enabled
                    && Boolean.FALSE.equals(referralDsm2.getVisible())) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else if (isReferralDsm3Enabled && referralDsm3.getValueAsString() == null && isReferralDsm1Enabled
                    && isReferralDsm2Enabled
                    && Boolean.FALSE.equals(referralDsm3.getVisible())) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else if (isReferralDsm4Enabled && referralDsm4.getValueAsString() == null && isReferralDsm1Enabled
                    && isReferralDsm2Enabled
                    && isReferralDsm3Enabled
                    && Boolean.FALSE.equals(referralDsm4.getVisible())) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else referralDsmExpandButton1.setVisible(false);
        }
    }

    /**
     * Sets a SmartGWT Select Item's empty display value and hint according to whether it is empty.
     * When empty, the empty display value is an empty string and the hint is hidden; otherwise the
     * empty display value is "Select..." and the hint is shown.
     *
     * @param si the select item to update
     * @param empty whether the select item is to be treated as empty
     */
    private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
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
     * Public variant for date items. The empty state blanks the display value and the hint, and
     * turns off in-field hints when text field properties exist. The non-empty state restores only
     * the MM/dd/yyyy placeholder and leaves the hint as it is.
     */
    public void setDateItemEmptyState(DateItem di, Boolean empty) {
        if (empty) {
            di.setEmptyDisplayValue("");
            di.setHint("");
            if (null != di.getTextFieldProperties()) {
                di.getTextFieldProperties().setShowHintInField(false);
            }
        }
        else {
            di.setEmptyDisplayValue("MM/dd/yyyy");
        }
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis1() {
        referralDiagnosis1.show();
        referralDiagnosis1Row.show();
        // INHERIT replaces the explicit HIDDEN that the expand handler tests, so after this call
        // the handler moves on to the next row.
        referralDiagnosis1Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis2() {
        referralDiagnosis2.show();
        referralDiagnosis2Row.show();
        referralDiagnosis2Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis3() {
        referralDiagnosis3.show();
        referralDiagnosis3Row.show();
        referralDiagnosis3Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis4() {
        referralDiagnosis4.show();
        referralDiagnosis4Row.show();
        referralDiagnosis4Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm1() {
        referralDsm1.show();
        referralDsm1Row.show();
        referralDsm1Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm2() {
        referralDsm2.show();
        referralDsm2Row.show();
        referralDsm2Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm3() {
        referralDsm3.show();
        referralDsm3Row.show();
        referralDsm3Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm4() {
        referralDsm4.show();
        referralDsm4Row.show();
        referralDsm4Row.setVisibility(Visibility.INHERIT);
    }

    // Base Components
    /*
     *
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getFacilityForm()
     */

    @Override
    public DynamicForm getFacilityForm() {
        return facilityForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm1()
     */

    @Override
    public DsmSelectItem getReferralDsm1() {
        return referralDsm1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm2()
     */

    @Override
    public DsmSelectItem getReferralDsm2() {
        return referralDsm2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm3()
     */

    @Override
    public DsmSelectItem getReferralDsm3() {
        return referralDsm3;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm4()
     */

    @Override
    public DsmSelectItem getReferralDsm4() {
        return referralDsm4;
    }

    @Override
    public ComboBoxItem getEventManagerNameItem() {
        return eventManagerNameItem;
    }

    @Override
    public ComboBoxItem getEventManagerStatusItem() {
        return eventManagerStatusItem;
    }

    /**
     * Refetches the case combo's options from its data source.
     */
    @Override
    public void refreshEventManagementCaseList() {
        eventManagerCaseItem.fetchData();
    }

    @Override
    public SelectItem getEventManagerCaseItem() {
        return eventManagerCaseItem;
    }

    /**
     * Each call adds another handler; earlier ones stay registered.
     */
    @Override
    public void setEventManagerCaseChangedHandler(ChangedHandler handler) {
        eventManagerCaseItem.addChangedHandler(handler);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralInformationStatus()
     */

    @Override
    public ComboBoxItem getReferralInformationStatus() {
        return referralInformationStatusItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralInformationStatusReason()
     */

    @Override
    public ComboBoxItem getReferralInformationStatusReason() {
        return referralInformationStatusReasonItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getRecordedDateItem()
     */

    @Override
    public StaticTextItem getRecordedDateItem() {
        return recordedDateItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralRequestDate()
     */

    @Override
    public RelativeDateItem getReferralRequestDate() {
        return referralRequestDate;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralRequestTime()
     */

    @Override
    public TimeItem getReferralRequestTime() {
        return referralRequestTime;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getCommunicationTypeItem()
     */

    @Override
    public ComboBoxItem getCommunicationTypeItem() {
        return communicationTypeItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizedBy()
     */

    @Override
    public ComboBoxItem getAuthorizedBy() {
        return authorizedBy;
    }

    /**
     * Wraps the selected record's JavaScript object as a MemberCoverageRecord, and returns null
     * when nothing is selected.
     */
    @Override
    public MemberCoverageRecord getSelectedMemberCoverageRecord() {
        ListGridRecord selectedRecord = memberCoverageItem.getSelectedRecord();
        if (selectedRecord != null) {
            return new MemberCoverageRecord(selectedRecord.getJsObj());
        }
        return null;
    }

    @Override
    public void setMemberCoverageOptionDataSource(DataSource optionDataSource) {
        memberCoverageItem.setOptionDataSource(optionDataSource);
    }

    /**
     * The handler is attached only when the coverage item exists. It then runs on each coverage
     * change, alongside any handlers added earlier.
     */
    @Override
    public void addMemberCoverageInRiskGroupInPlanChangedHandler(
            ReferralEventInRiskGroupInPlanChangedHandler referralEventInRiskGroupInPlanChangedHandler) {
        if (memberCoverageItem != null) {
            memberCoverageItem.addChangedHandler(referralEventInRiskGroupInPlanChangedHandler);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralForm1()
     */

    @Override
    public DynamicForm getReferralForm1() {
        return referralForm1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralForm2()
     */

    @Override
    public DynamicForm getReferralForm2() {
        return referralForm2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralForm3()
     */

    @Override
    public DynamicForm getReferralForm3() {
        return referralForm3;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralStartDate()
     */

    @Override
    public RelativeDateItem getReferralStartDate() {
        return referralStartDate;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralEndDate()
     */

    @Override
    public RelativeDateItem getReferralEndDate() {
        return referralEndDate;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralEndDateValue()
     */
    @Override
    public Date getReferralEndDateValue() {
        // Returns the end date as CalendarUtil reads it from the relative date item.
        return CalendarUtil.getRelativeDateItemValue(referralEndDate);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferralEndDateValue(java.util.Date)
     */
    @Override
    public void setReferralEndDateValue(Date endDate) {
        referralEndDate.setValue(endDate);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferralEndDateChangedHandler(com.smartgwt
     * .client.widgets.form.fields.events.ChangedHandler)
     */
    @Override
    public void setReferralEndDateChangedHandler(ChangedHandler handler) {
        referralEndDate.addChangedHandler(handler);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getRelatedAdmissionItem()
     */

    @Override
    public SelectItem getRelatedAdmissionItem() {
        return relatedAdmissionItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralSelect1()
     */

    @Override
    public ComboBoxItem getUserReferralSelect1() {
        return userReferralSelect1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralSelect2()
     */

    @Override
    public ComboBoxItem getUserReferralSelect2() {
        return userReferralSelect2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralNote1()
     */

    @Override
    public TextAreaWithCounterPanel getUserReferralNote1() {
        return userReferralNote1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralNote2()
     */

    @Override
    public TextAreaWithCounterPanel getUserReferralNote2() {
        return userReferralNote2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getPcpAndUserCombosForm()
     */

    @Override
    public DynamicForm getPcpAndUserCombosForm() {
        return pcpAndUserCombosForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringFacilityForm()
     */

    @Override
    public FacilitySelectForm getReferringFacilityForm() {
        return referringFacilityForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringProviderIcon()
     */

    @Override
    public FormItemIcon getReferringProviderIcon() {
        // Finds the icon by the name "Details" given to it in createFields.
        return referringProviderItem.getIcon("Details");
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringProviderId()
     */

    @Override
    public String getReferringProviderId() {
        return referringProviderItem.getProviderId();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderIcon()
     */

    @Override
    public FormItemIcon getReferToProviderIcon() {
        return referToProviderForm.getProviderSelector().getIcon("Details");
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringProviderAddressSeq()
     */

    @Override
    public String getReferringProviderAddressSeq() {
        return referringProviderItem.getProviderAddressSeq();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderId()
     */

    @Override
    public String getReferToProviderId() {
        return referToProviderForm.getProviderId();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferToProviderId(java.lang.String ,
     * java.lang.Integer)
     */

    @Override
    public void setReferToProviderId(String id, Integer addressSeq) {
        referToProviderForm.setProviderId(id, addressSeq);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderAddressSeg()
     */

    @Override
    public String getReferToProviderAddressSeg() {
        return referToProviderForm.getProviderAddressSeq();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderOutOfNetworkReason()
     */

    @Override
    public String getReferToProviderOutOfNetworkReason() {
        return referToProviderForm.getOutOfNetworkReason();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferToProviderOutOfNetworkReason(java
     * .lang.String)
     */

    @Override
    public void setReferToProviderOutOfNetworkReason(String reason) {
        referToProviderForm.setOutOfNetworkReason(reason);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis1()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis1() {
        return referralDiagnosis1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis2()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis2() {
        return referralDiagnosis2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis3()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis3() {
        return referralDiagnosis3;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis4()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis4() {
        return referralDiagnosis4;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getMainForm()
     */
    @Override
    public DynamicForm getMainForm() {
        return this.mainForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getStatusForm()
     */
    @Override
    public DynamicForm getStatusForm() {
        return this.statusForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizationForm()
     */
    @Override
    public DynamicForm getAuthorizationForm() {
        return this.authorizationForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getDecisionForm()
     */
    @Override
    public DynamicForm getDecisionForm() {
        return this.decisionForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getMemberCoverageForm()
     */
    @Override
    public DynamicForm getMemberCoverageForm() {
        return this.memberCoverageForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizationNumbersForm()
     */
    @Override
    public DynamicForm getAuthorizationNumbersForm() {
        return this.authorizationNumbersForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizationRightForm()
     */
    @Override
    public DynamicForm getAuthorizationRightForm() {
        return this.authorizationRightForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getBenefitLevelItem()
     */
    @Override
    public ComboBoxItem getBenefitLevelItem() {
        return this.benefitLevelItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getEventManagementStatus()
     */
    @Override
    public ComboBoxItem getEventManagementStatus() {
        return this.eventManagerStatusItem;
    }

    @Override
    public ComboBoxItem getReferralReasonItem() {
        return this.referralReasonItem;
    }

    @Override
    public DynamicForm getDsmReferralForm1() {
        return dsmReferralForm1;
    }

    @Override
    public DynamicForm getDsmReferralForm2() {
        return dsmReferralForm2;
    }

    @Override
    public DynamicForm getDsmReferralForm3() {
        return dsmReferralForm3;
    }

    @Override
    public DynamicForm getDsmReferralForm4() {
        return dsmReferralForm4;
    }

    /**
     * Parses the display text back from the MM/dd/yyyy form used by setRecordedDate, and returns
     * null when the item holds no value.
     */
    @Override
    public Date getRecordedDate() {
        if (recordedDateItem != null && recordedDateItem.getValue() != null) {
            return CalendarUtil.getDateFromMMddyyyyDateString(recordedDateItem.getValue().toString());
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRecordedDate(Date date) {
        // Null leaves the current text in place rather than clearing it.
        if (date != null) {
            String dt = CalendarUtil.convertDateToMMddyyyyString(date);
            recordedDateItem.setValue(dt);
        }
    }

    @Override
    public void setOriginalEventManagerName(String originalEventManagerName) {
        this.originalEventManagerName = originalEventManagerName;
    }

    @Override
    public String getOriginalEventManagerName() {
        return originalEventManagerName;
    }

    @Override
    public void setNewEventManagerName(String newEventManagerName) {
        this.newEventManagerName = newEventManagerName;
    }

    @Override
    public String getNewEventManagerName() {
        return newEventManagerName;
    }

    @Override
    public void setReminderSubject(String reminderSubject) {
        this.reminderSubject = reminderSubject;
    }

    @Override
    public String getReminderSubject() {
        return reminderSubject;
    }

    /**
     * Overrides the value returned by the base method.
     */
    @Override
    public String getAutomationID() {
        return getAutomationID("ReferralEvent");
    }

    /**
     * Acts only if the window has already been created. It hides the window and resets the
     * remove-reminders box and the reason selector for the next use.
     */
    @Override
    public void resetCloseEventWindow() {
        if (closeEventWindow != null) {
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

    /**
     * Opens the close window with remove-reminders checked and the reason marked required, then
     * puts focus on the reason item.
     */
    @Override
    public void showCloseEventWindow() {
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

	/**
	 * Read from the close window, which is created here if needed.
	 */
	public String getCloseReasonDesc()
	{
		return getCloseEventWindow().getCloseReasonDesc();
	}

	public String getCloseReasonCode()
	{
		return getCloseEventWindow().getCloseReasonCode();
	}

	public Boolean getCloseWindowRemoveRemindersValue()
	{
		return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}
	
	/**
	 * Marks each listed field required, after making sure the field map exists. A required
	 * diagnosis_code1, matched regardless of case, also marks the first referral diagnosis column.
	 * A list holding only DIAGNOSIS_CODE1 therefore results in two setRequiredField calls.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{	
		initializeUiFieldMap();
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{
			setRequiredField(requiredFieldDTO);
			// a required diagnosis_code1 also makes the first referral diagnosis field required
			if(requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1"))
			{
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ControlType.REFERRAL_DIAGNOSIS1.getColumnName());
				setRequiredField(newRequiredFieldDTO);		
			}
		}
	}

	/**
	 * Builds a new list for the base method. diagnosis_code1 is replaced by the first referral
	 * diagnosis column, other entries are kept, and the close reason column is always appended.
	 * For example, [diagnosis_code1, X] becomes [REFERRAL_DIAGNOSIS1 column, X, CLOSE_REASON
	 * column]. The caller's list itself is not changed.
	 */
	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList)
	{			
		initializeUiFieldMap();
		ArrayList<RequiredFieldDTO> newList = new ArrayList<RequiredFieldDTO>();
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{			
			boolean added = false;
			// diagnosis_code1 is replaced by the first referral diagnosis field
			if(requiredFieldDTO.getFieldName().equalsIgnoreCase("diagnosis_code1"))
			{
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO.setFieldName(ControlType.REFERRAL_DIAGNOSIS1.getColumnName());
				newList.add(newRequiredFieldDTO);
				added = true;
			}
			if(!added)
				newList.add(requiredFieldDTO);
		}
		
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO.setFieldName(ControlType.CLOSE_REASON.getColumnName());
		newList.add(newRequiredFieldDTO);
		super.setRequiredFieldsAtClosing(newList);	
        
	}

	/**
	 * Registers each widget under its section and column name, so that required-field and label
	 * handling can find it. The body runs only while the base class reports the map as
	 * uninitialized. Some columns map to a container rather than an item: both provider flags map
	 * to the whole refer-to form, and both out-of-network columns map to the same selector.
	 */
	@Override
	protected void initializeUiFieldMap()
	{
		if(!isUiFieldMapInitialized())
		{
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS.getSectionName(), ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS.getColumnName(), referralInformationStatusItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.START_DATE.getSectionName(), 
				ReferralEventView.ControlType.START_DATE.getColumnName(), referralStartDate);	

		addUiFieldToMap(ReferralEventView.ControlType.REFERRING_PROVIDER.getSectionName(), 
				ReferralEventView.ControlType.REFERRING_PROVIDER.getColumnName(), referringProviderItem);

		addUiFieldToMap(ReferralEventView.ControlType.REFER_TO_PROVIDER.getSectionName(), 
				ReferralEventView.ControlType.REFER_TO_PROVIDER.getColumnName(), referToProviderForm.getProviderSelector());
        
		addUiFieldToMap(ReferralEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getSectionName(), 
				ReferralEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName(), referToProviderForm);     
        
		addUiFieldToMap(ReferralEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getSectionName(), 
				ReferralEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName(), referToProviderForm);     
        
		addUiFieldToMap(ReferralEventView.ControlType.EVENT_MANAGER_NAME.getSectionName(), ReferralEventView.ControlType.EVENT_MANAGER_NAME.getColumnName(), eventManagerNameItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.AUTHORIZATION_NUMBER.getSectionName(), ReferralEventView.ControlType.AUTHORIZATION_NUMBER.getColumnName(), authorizationNumberItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.DECISION_MADE_BY.getSectionName(), ReferralEventView.ControlType.DECISION_MADE_BY.getColumnName(), authorizedBy);

		
		addUiFieldToMap(ReferralEventView.ControlType.EVENT_MANAGEMENT_CASE.getSectionName(), ReferralEventView.ControlType.EVENT_MANAGEMENT_CASE.getColumnName(), eventManagerCaseItem);

		addUiFieldToMap(ReferralEventView.ControlType.DECISION_DATE.getSectionName(), ReferralEventView.ControlType.DECISION_DATE.getColumnName(), decisionDateItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.CLOSE_DATE.getSectionName(), ReferralEventView.ControlType.CLOSE_DATE.getColumnName(), closeDateItem);
		

		addUiFieldToMap(ReferralEventView.ControlType.RECORDED_DATE.getSectionName(), ReferralEventView.ControlType.RECORDED_DATE.getColumnName(), recordedDateItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.CREATED_BY.getSectionName(), ReferralEventView.ControlType.CREATED_BY.getColumnName(), createdByItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.PRIOR_AUTHORIZATION_NUMBER.getSectionName(), ReferralEventView.ControlType.PRIOR_AUTHORIZATION_NUMBER.getColumnName(), priorAuthorizationNumberItem);

		addUiFieldToMap(ReferralEventView.ControlType.MEMBER_COVERAGE.getSectionName(), ReferralEventView.ControlType.MEMBER_COVERAGE.getColumnName(), memberCoverageItem);
		

		addUiFieldToMap(ReferralEventView.ControlType.BENEFIT_LEVEL.getSectionName(), ReferralEventView.ControlType.BENEFIT_LEVEL.getColumnName(), benefitLevelItem);

		addUiFieldToMap(ReferralEventView.ControlType.RELATED_ADMISSION.getSectionName(), ReferralEventView.ControlType.RELATED_ADMISSION.getColumnName(), relatedAdmissionItem);
	
		addUiFieldToMap(ReferralEventView.ControlType.CLOSE_REASON.getSectionName(), ReferralEventView.ControlType.CLOSE_REASON.getColumnName(), closeReasonItem);
		
		// getCloseEventWindow creates the close window if needed, so building the map always
		// creates the window.
		addUiFieldToMap(ReferralEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(), ReferralEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), getCloseEventWindow());
		
        addUiFieldToMap(ReferralEventView.ControlType.DECISION_SENT_DATE.getSectionName(), ReferralEventView.ControlType.DECISION_SENT_DATE.getColumnName(), decisionSentDateItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.EVENT_MANAGEMENT_STATUS.getSectionName(), ReferralEventView.ControlType.EVENT_MANAGEMENT_STATUS.getColumnName(), eventManagerStatusItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON.getSectionName(), ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON.getColumnName(), referralInformationStatusReasonItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.OUT_OF_NETWORK_REASON.getSectionName(), 
				ReferralEventView.ControlType.OUT_OF_NETWORK_REASON.getColumnName(), referToProviderForm.getOutOfNetworkReasonSelector());
		addUiFieldToMap(ReferralEventView.ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getSectionName(), 
				ReferralEventView.ControlType.OUT_OF_NETWORK_PROVIDER_REASON.getColumnName(), referToProviderForm.getOutOfNetworkReasonSelector());

		addUiFieldToMap(ReferralEventView.ControlType.END_DATE.getSectionName(), ReferralEventView.ControlType.END_DATE.getColumnName(), referralEndDate);

		addUiFieldToMap(ReferralEventView.ControlType.REFERRING_FACILITY.getSectionName(), 
				ReferralEventView.ControlType.REFERRING_FACILITY.getColumnName(), referringFacilityForm.getFacilitySelector());

		addUiFieldToMap(ReferralEventView.ControlType.MEMBER_PCP.getSectionName(), ReferralEventView.ControlType.MEMBER_PCP.getColumnName(), memberPcp);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_REASON.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_REASON.getColumnName(), referralReasonItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.COMMUNICATION_TYPE.getSectionName(), 
				ReferralEventView.ControlType.COMMUNICATION_TYPE.getColumnName(), communicationTypeItem);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS1.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DIAGNOSIS1.getColumnName(), referralDiagnosis1);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS2.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DIAGNOSIS2.getColumnName(), referralDiagnosis2); 
				
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS3.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DIAGNOSIS3.getColumnName(), referralDiagnosis3); 
					
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS4.getSectionName(), 
					ReferralEventView.ControlType.REFERRAL_DIAGNOSIS4.getColumnName(), referralDiagnosis4); 				
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM1.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DSM1.getColumnName(), referralDsm1);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM2.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DSM2.getColumnName(), referralDsm2); 
				
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM3.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_DSM3.getColumnName(), referralDsm3); 
					
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_DSM4.getSectionName(), 
					ReferralEventView.ControlType.REFERRAL_DSM4.getColumnName(), referralDsm4); 		
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_REQUEST_DATE.getSectionName(), 
				ReferralEventView.ControlType.REFERRAL_REQUEST_DATE.getColumnName(), referralRequestDate);
		
		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_NOTE1.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_NOTE1.getColumnName(), userReferralNote1);
		
		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_NOTE2.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_NOTE2.getColumnName(), userReferralNote2);
		
		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_1.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_1.getColumnName(), userReferralSelect1);

		addUiFieldToMap(ReferralEventView.ControlType.USER_REFERRAL_2.getSectionName(), 
			ReferralEventView.ControlType.USER_REFERRAL_2.getColumnName(), userReferralSelect2);
		
		addUiFieldToMap(ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS.getSectionName(), 
			ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS.getColumnName(),  referralComments);
		
		// Null during the constructor's call. layout() registers the line item fields itself once
		// the widget exists.
		if (lineItemsCanvas != null)
		{
			lineItemsCanvas.addLineItemFieldsToUIMap();
		}
		}
	}

	@Override
	public void setReferringFacilityID(String facilityId, Integer addressSeq)
	{
		referringFacilityForm.getFacilitySelector().setFacilityFromPipedDescription(facilityId, addressSeq);	
	}

	@Override
	public String getReferringFacilityID()
	{
		return referringFacilityForm.getFacilitySelector().getFacilityId();
	}

	/**
	 * The facility id and address sequence are read back from the facility selector, which
	 * setReferringFacilityID fills from a piped description.
	 */
	@Override
	public String getReferringFacilityAddressSeg()
	{
		return referringFacilityForm.getFacilitySelector().getFacilityAddressSeq();
	}
	/**
	 * The referring provider is set through its own piped-description setter, separately from the
	 * refer-to provider form.
	 */
	@Override
	public void setReferringProviderID(String providerId, Integer addressSeq)
	{
		referringProviderItem.setProviderFromPipedDescription(providerId, addressSeq);
	}
	@Override
	public String getReferringProviderID()
	{
		return referringProviderItem.getProviderId();
	}

	/**
	 * Collects messages from four sources, in order: forms in formList, the two user referral note
	 * panels, the line item widget, and the values manager holding the user-defined fields. The
	 * messages replace the error panel's content, and if there are any, the Details tab is
	 * selected.
	 */
	public ArrayList<String> validate()
	{
		ArrayList<String> messageList = ValidationHelper.validateFormList(formList);
		ValidationHelper.validateValidatable(messageList, userReferralNote1);
		ValidationHelper.validateValidatable(messageList, userReferralNote2);
		messageList.addAll(lineItemsCanvas.validate());
		boolean isValid = true;

        // Each changed field is revalidated before the errors are read below.
        Map oldValues = valueManager.getChangedValues();
        for(Object field : oldValues.keySet())
        {
           isValid = isValid && this.valueManager.getItem((String)field).validate();
        }
        
        // Each error becomes "title: message", using the item title when the item is found and the
        // raw field name otherwise. A list of errors adds one line per entry: two errors on a
        // field titled Code give "Code: e1" and "Code: e2".
        Map errors = this.valueManager.getErrors();
        if(errors!=null)
        {
            for(Iterator iter = errors.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iter.next();
                String field = (String)entry.getKey();
                String title = field;
                
                FormItem item = this.valueManager.getItem(field);
                if(item != null){
                    title = item.getTitle();
                }
                
                Object fieldErrors = entry.getValue();
                if (fieldErrors instanceof String)
				{
                    messageList.add(title + ": " + (String)fieldErrors);
                }
				else if (fieldErrors instanceof List)
				{
                    for(Object fieldError : (List)fieldErrors){
                        messageList.add(title + ": " + String.valueOf(fieldError));
                    }
                }
				else if (fieldErrors == null)
				{
					// A null error entry adds no message.
					;
                }
				else
				{
                    messageList.add(title + ": " + String.valueOf(fieldErrors));
                }
            }
        }

		setErrorMessages(messageList);
		if (messageList.size() > 0)
		{
			ensureDetailsTabIsShowing();
		}
		return messageList;
	}

	/**
	 * Also used by validate() whenever messages exist.
	 */
	public void ensureDetailsTabIsShowing()
	{
		rootTabSet.selectTab(detailsTab);
	}
    
	@Override
	public void setReferralKind(String referralKind)
	{
		this.referralKind.setValue(referralKind);
	}

	@Override
	public String getReferralKind()
	{
		return (String)this.referralKind.getValue();
	}

	/**
	 * Forwards in-plan and in-risk display choices to the refer-to provider and facility forms.
	 * The get...Display... methods further down return a fixed false rather than reading these
	 * forms back.
	 */
	public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean inPlan)
	{
		referToProviderForm.setProviderDisplayInRiskGroupInPlanAlerts(inRiskGroup, inPlan);
	}

	public void setProviderDisplayInPlan(boolean inPlan)
	{
		referToProviderForm.setProviderDisplayInPlan(inPlan);
	}

	public void setProviderDisplayInRiskGroup(boolean inRiskGroup)
	{
		referToProviderForm.setProviderDisplayInRiskGroup(inRiskGroup);
	}	
	
	public void setFacilityDisplayInPlan(boolean inPlan)
	{
		referringFacilityForm.setFacilityDisplayInPlan(inPlan);
	}

	public void setFacilityDisplayInRiskGroup(boolean inRiskGroup)
	{
		referringFacilityForm.setFacilityDisplayInRiskGroup(inRiskGroup);
	}

	/**
	 * Plain flag stored for the presenter; nothing else in this class reads it.
	 */
	@Override
	public boolean isAllowEditReferral() {
		return _allowEditReferral;
	}

	@Override
	public void setAllowEditReferral(boolean allowEditReferral) {
		this._allowEditReferral = allowEditReferral;
	}

	/**
	 * Cast to Boolean; returns null when the flag has never been set.
	 */
	@Override
	public Boolean getIsFacilityInRiskGroupFlag() {
		return (Boolean)facilityInRiskGroupFlag.getValue();
	}

	@Override
	public Boolean getIsProviderInRiskGroupFlag() {
		return (Boolean)providerInRiskGroupFlag.getValue();
	}
	@Override
	public Boolean getIsFacilityInPlanFlag()
	{
		return (Boolean)facilityInPlanFlag.getValue();
	}
	
	@Override
	public Boolean getIsProviderInPlanFlag()
	{
		return (Boolean)providerInPlanFlag.getValue();
	}

	@Override
	public void setIsFacilityInRiskGroupFlag(Boolean flag)
	{
		facilityInRiskGroupFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInRiskGroupFlag(Boolean flag) 
	{
		providerInRiskGroupFlag.setValue(flag);
		
	}

	@Override
	public void setIsFacilityInPlanFlag(Boolean flag) 
	{
		facilityInPlanFlag.setValue(flag);
	}

	@Override
	public void setIsProviderInPlanFlag(Boolean flag) 
	{
		providerInPlanFlag.setValue(flag);
	}

	@Override
	public void setOutOfNetworkDropDown() {
		referToProviderForm.setOutOfNetworkDropDown();
		
	}
	
	/*
	 * The view is editable only in CREATE and EDIT mode.
	 */
	@Override
	public boolean isReadOnly()
	{
		// CLOSE, VIEW, PROCESSING and ADDITIONS all fall to default and count as read-only.
		switch(_viewModeType)
		{
			case CREATE:
			case EDIT:
				return false;
			default:
				return true;
		}
	}

	/**
	 * Returns the start date item's current title, or an empty string if the item is missing.
	 */
	@Override
	public String getReferralDateLabelAsString()
	{
		String referralLabel = "";
		
		if (referralStartDate != null)
		{
			referralLabel = referralStartDate.getTitle();
		}
		
		return referralLabel;
	}
	
	@Override
	public String getMemberCoverageLabelAsString() {
		return memberCoverageItem.getTitle();
	}
	
	/**
	 * A null argument leaves the selection untouched. Otherwise the coverage id built by
	 * MemberCoverageUtil is selected and a data-arrived handler is added that reruns the in-plan
	 * and in-risk check. Each call adds one more handler, so after three calls a single data
	 * arrival runs the check three times.
	 */
	@Override
	public void setMemberCoverageValue(MemberCoverageLookupDTO memberCoverageDTO) {
		if (memberCoverageDTO == null) {
			return;
		}
		String id = MemberCoverageUtil.getMemberCoverageId(memberCoverageDTO);
		memberCoverageItem.setValue(id);
        memberCoverageItem.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {
                checkInPlanInRisk();
            }
        });
	}
	
	/**
	 * Restores a coverage selection, preferring the id saved by saveSelectedMemberCoverage and
	 * falling back to the model's coverage id. If neither is set, setMemberCoverageValue receives
	 * null and nothing changes.
	 */
	@Override
	public void setPreviousMemberCoverageValue(
			ArrayList<MemberCoverageLookupDTO> memberCoverageList) {
		MemberCoverageLookupDTO memberCoverageDTO = null;
		if (savedMemberCoverageId != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, savedMemberCoverageId);
		} else if (getPresenter().getModel().getMemberCoverageLookupId() != null) {
			memberCoverageDTO = MemberCoverageUtil.getMemberCoverageDtoForId(memberCoverageList, getPresenter().getModel().getMemberCoverageLookupId());
		}
		setMemberCoverageValue(memberCoverageDTO);
	}
	
	/**
	 * Converts the selected record into a lookup id, or returns null without a selection. The
	 * referring provider item calls this through its override.
	 */
	@Override
	public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
		ListGridRecord currentRecord = memberCoverageItem.getSelectedRecord();
		if (currentRecord != null) {
			MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(currentRecord.getJsObj());
			return memberCoverageRecord.convertToMemberCoverageLookupId();
		}
		return null;
	}
	
	@Override
	public void saveSelectedMemberCoverage() {
		// Stores a null id when no coverage is selected, which then makes
		// setPreviousMemberCoverageValue fall back to the model's id.
		savedMemberCoverageId = getSelectedMemberCoverage();
	}
	
	@Override
	public EventType getEventType()
	{
		return EventType.REFERRAL;
	}
	
	/**
	 * The referral start date serves as the event date.
	 */
	@Override
	public Date getEventDate()
	{
		return CalendarUtil.getRelativeDateItemValue(getReferralStartDate());
	}
	
	@Override
	public String getEventLabel()
	{
		return getReferralDateLabelAsString();
	}
	
	/**
	 * Has no effect; the event date is always read from the start date.
	 */
	@Override
	public void setEventDate(Date date)
	{
	}
	
	/**
	 * The facility, provider and coverage accessors from here down are empty: the setters do
	 * nothing, and the getters return null or false.
	 */
	@Override
	public void setFacilityId(String facilityId)
	{
	}
	
	@Override
	public String getFacilityId()
	{
		return null;
	}
	
	@Override
	public void setProviderId(String providerId)
	{
	}
	
	@Override
	public String getProviderId()
	{
		return null;
	}
	
	@Override
	public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto)
	{
	}
	
	@Override
	public boolean getFacilityDisplayInPlan()
	{
		return false;
	}
	
	@Override
	public boolean getFacilityDisplayInRiskGroup()
	{
		return false;
	}
	
	@Override
	public boolean getProviderDisplayInPlan()
	{
		return false;
	}
	
	@Override
	public boolean getProviderDisplayInRiskGroup()
	{
		return false;
	}
	
	@Override
	public void setReferToProviderDisplayInPlan(Boolean inPlanFlag)
	{
	}
	
	@Override
	public void setReferToProviderDisplayInRiskGroup(Boolean inRiskGroupFlag)
	{
	}
	
	@Override
	public void setReferringFacilityDisplayInPlan(Boolean inPlanFlag)
	{
	}
	
	@Override
	public void setReferringFacilityDisplayInRiskGroup(Boolean inRiskGroupFlag)
	{
	}
	
    /**
     * The decision date must be on or after the request date. A change to the decision date
     * revalidates both items. For example, request day 10 with decision day 8 fails on the
     * decision date, and moving the decision to day 11 passes.
     */
    @Override
    public void decisionDateSetValidators()
    {
        ValidationHelper.addValidators(decisionDateItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, referralRequestDate));
        
        // add method to validate on change
        decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
        
        // add method to revalidate on change
        decisionDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(referralRequestDate));
    }

	/**
	 * Mirror rule on the request date: it must not be after the decision date, and changing it
	 * revalidates the decision date.
	 */
	@Override
	public void referralRequestDateSetValidators()
	{
		ValidationHelper.addValidators(referralRequestDate, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, decisionDateItem));
        
        // add method to revalidate on change
        referralRequestDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem));
		
	}

	/**
	 * The start date must not be after the end date. A change revalidates the end date and sends
	 * the new start date to the line item widget.
	 */
	@Override
	public void referralStartDateSetValidators()
	{
		ValidationHelper.addValidators(referralStartDate, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, referralEndDate));
        
        // add method to revalidate on change
        referralStartDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(referralEndDate));
        
        // pass the new start date on to the line items
        referralStartDate.addChangedHandler(new ChangedHandler()
		{
			@Override
			public void onChanged(ChangedEvent event)
			{
				if(lineItemsCanvas != null)
				{
					Date startDate = null;
					// A value that is not a Date, such as a cleared field, is passed on as null.
					if (event.getValue() instanceof Date)
					{
						startDate = (Date)event.getValue();
					}
					lineItemsCanvas.setParentStartDate(startDate);
				}	
			}
		});
	}

	/**
	 * The end date must be on or after the start date. It revalidates itself on change and passes
	 * either a Date or null to the line items.
	 */
	@Override
	public void referralEndDateSetValidators()
	{
		ValidationHelper.addValidators(referralEndDate, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, referralStartDate));
        
        // add method to validate on change
        referralEndDate.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(referralEndDate));
        
        // pass the new end date on to the line items
        referralEndDate.addChangedHandler(new ChangedHandler()
		{
			@Override
			public void onChanged(ChangedEvent event)
			{
				if(lineItemsCanvas != null)
				{
					Date endDate = null;
					if (event.getValue() instanceof Date)
					{
						endDate = (Date)event.getValue();
					}
					lineItemsCanvas.setParentEndDate(endDate);
				}	
			}
		});
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return "ReferralEvent";
	}
	
	/**
	 * Return the value for Event Manager Name Item.
	 */
	@Override
	public String getEventManagerNameValue()
	{
		return eventManagerNameItem.getValueAsString();
	}
	
	/**
	 * Return the subject of the reminder in the Event Manager Transfer Window.
	 */
	@Override
	public String getEventManagerTransferWindowReminderSubjectValue()
	{
		return eventManagerTransferWindow.getReminderSubjectValue();
	}
	
	/**
	 * Return Display Value for Event Manager Name Item.
	 */
	@Override
	public String getEventManagerNameDisplayValue()
	{
		return eventManagerNameItem.getDisplayValue();
	}
	
	/**
	 * Set focus to the event manager name item.  
	 */
	@Override
	public void setEventManagerNameItemFocus()
	{
		eventManagerNameItem.focusInItem();
	}
	
	/**
	 * Set the drop down value.
	 */
	@Override
	public void setEventManagerNameDisplayValue(String dropDownEmptyDisplay)
	{
		eventManagerNameItem.setValue(dropDownEmptyDisplay);
	}
		
	/**
	 * One flag drives both provider pickers, the referring provider and the refer-to provider.
	 */
	@Override
	public void setDefaultParticipatingProviderOnly(Boolean providersInPlan)
	{
		referringProviderItem.setDefaultParticipatingOnly(providersInPlan);
		referToProviderForm.setDefaultParticipatingOnly(providersInPlan);
	}

	@Override
	public void setDefaultParticipatingFacilityOnly(Boolean facilitiesInPlan)
	{
		referringFacilityForm.setDefaultParticipatingOnly(facilitiesInPlan);
	}
	
	@Override
	public Integer getCodeVersion()
	{
		int icdVersion = icdVersionTracker.determineVersion();

		// Note: The ICDVersionTracker will return 0 if the
		// version could not be determined. In this case,
		// return null.
		if (icdVersion != 0) {
			return icdVersion;
		}
		
		return null;
	}
	
	/**
	 * Stores the version in the tracker and refreshes the section title to show it.
	 */
	@Override
	public void setICDCodeVersionForEvent(Integer codeVersion) {
		icdVersionTracker.setCodeVersion(codeVersion);
		updateDiagnosisSectionTitle(codeVersion);
	}
	
	/**
	 * The title always starts with the section icon. A null or zero version omits the
	 * parenthesized description, giving " Diagnosis  and DSM IV Codes " with two spaces.
	 */
	private void updateDiagnosisSectionTitle(Integer codeVersion) {
		String title = Canvas.imgHTML("providersSection.png") + " Diagnosis "
				+ ((codeVersion != null && codeVersion != 0) ? "(" + 
						EventConfigHelper.getDescriptionForICDCodeVersion(codeVersion) + ")" : "")
				+ " and DSM IV Codes ";
		diagnosisSection.setTitle(title);
	}

	/**
	 * Lets the tracker settle on a locked version and reflects it in the title. A result of 0
	 * leaves the title without a version.
	 */
	@Override
    public void evaluateDiagnosisState()
    {
        int codeVersion = icdVersionTracker.evaluateVersionLock();
        updateDiagnosisSectionTitle(codeVersion);
    }
	
	/**
	 * All four diagnosis items receive the same version list, setting value and default value.
	 */
	@Override
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList, Integer icdCodeVersionSettingValue, Integer icdCodeVersionDefaultValue)
	{
		referralDiagnosis1.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
		referralDiagnosis2.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
		referralDiagnosis3.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
		referralDiagnosis4.setICDCodeVersionList(icdCodeVersionList, icdCodeVersionSettingValue, icdCodeVersionDefaultValue);
	}
	
	/**
	 * The first call builds the appeal tab; later calls refresh its grid.
	 */
	@Override
	public void refreshAppealListGrid()
	{
		if(appealTab == null)
		{
			addAppealTab();
		}
		else
		{
			refreshListGrid(appealListGrid);
		}
	}
	
	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos)
	{
	}
	
	/**
	 * Reformats a blurred field through FormattingHelper and writes the result back only when it
	 * is non-null. An empty field's value reaches the formatter as the string "null".
	 */
	public void convertFieldToDecimalFormat(BlurEvent event)
    {
        String s = FormattingHelper.convertToDecimalFormat(String.valueOf(event.getItem().getValue()));
        if(s != null)
        {
        	event.getItem().setValue(s);
        }
    }
    
    @Override
    public void setEventStatusAndReason(String status, String statusReason)
    {
    }
    
    @Override
    public void addErrorMessage(String message)
	{
		errorMessagePanel.addErrorMessage(message);
	}
	
	/**
	 * An empty list replaces the panel's messages.
	 */
	@Override
	public void clearErrorMessages()
	{
		errorMessagePanel.setErrorMessages(new ArrayList<String>());
	}
	
	@Override
	public String getReferralEventStatusItemValue()
	{
		// The value is read from the visible status combo box, which the setter below writes to.
		return referralInformationStatusItem.getValueAsString();
	}
	@Override
	public void setReferralEventStatusItemValue(String referralEventStatusItem)
	{
		referralInformationStatusItem.setValue(referralEventStatusItem);
	}
	@Override
	public void setReferralEventStatusReasonItemValue(String referralEventStatusReasonItem)
	{
		referralInformationStatusReasonItem.setValue(referralEventStatusReasonItem);
	}
    
    /**
     * Pairs the diagnosis and DSM label column names for the base class's label handling.
     */
    private HashMap<String, HashMap<String, String>> getRelatedLabelsMap()
    {
    	return CustomLabelControlHelper.getRelatedLabelsMap("diagnosis_code1_t", "dsm_codes_t");
    	
    }
    
	/**
	 * Applies custom labels. Any close-reason label is copied under the close-window column, and
	 * the copies are appended to the caller's list in place before the base method applies the
	 * labels. Hidden diagnosis and DSM labels then switch off the matching enabled flags and
	 * buttons, a hidden facility label hides the facility form, and plan and risk labels are
	 * passed to the provider and facility forms.
	 */
	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList)
	{
		HashMap<String, HashMap<String, String>> relatedLabelsMap = getRelatedLabelsMap();

		if(customLabelList != null)
		{
			ArrayList<EventLabelDTO> newList = new ArrayList<EventLabelDTO>();
			for (EventLabelDTO eventLabelDTO : customLabelList) 
			{
				if(eventLabelDTO.getFieldName().equalsIgnoreCase(ReferralEventView.ControlType.CLOSE_REASON.getColumnName()))
				{
					EventLabelDTO newLabel = new EventLabelDTO();
	                newLabel.setFieldName(ReferralEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName());
	                newLabel.setHidden(eventLabelDTO.isHidden());
	                newLabel.setLabelName(eventLabelDTO.getLabelName());
	                newLabel.setOriginalLabel(eventLabelDTO.getOriginalLabel());
	                newLabel.setScreenName(eventLabelDTO.getScreenName());
	                newLabel.setSectionName(eventLabelDTO.getSectionName());
	                newLabel.setUserField(eventLabelDTO.isUserField());
	                newList.add(newLabel);
				}
			}
			customLabelList.addAll(newList);
			super.setCustomLabelList(customLabelList,relatedLabelsMap);

			for (EventLabelDTO customLabelDTO : customLabelList)
			{	
				if(customLabelDTO.getFieldName().equalsIgnoreCase(ReferralEventView.ControlType.REFERRING_FACILITY.getColumnName()))
				{
                	if(customLabelDTO.isHidden())
                	{
                		referringFacilityForm.setVisible(false);
                		referringFacilityForm.setDisabled(true);
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code2"))
				{
                	// Hiding diagnosis 2 removes the + button entirely, because the click handler
                	// does not check this flag itself and would otherwise reveal row 2.
                	if(customLabelDTO.isHidden())
                	{
                		referralDiagnosisExpandButton1.setVisible(false);
                		referralDiagnosisExpandButton1.setDisabled(true);
                		isReferralDiagnosis2Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code3"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDiagnosis3Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code4"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDiagnosis4Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code1"))
				{
                	// A hidden DSM 1 label also hides the first DSM item and the button.
                	if(customLabelDTO.isHidden())
                	{
                		referralDsm1.setVisible(false);
                		referralDsmExpandButton1.setVisible(false);
                		referralDsmExpandButton1.setDisabled(true);
                		isReferralDsm1Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code2"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		referralDsmExpandButton1.setVisible(false);
                		referralDsmExpandButton1.setDisabled(true);
                		isReferralDsm2Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code3"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDsm3Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code4"))
				{
                	if(customLabelDTO.isHidden())
                	{
                		isReferralDsm4Enabled = false;
                	}
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.FACILITY_IN_PLAN_FLAG.getColumnName()))
				{
					referringFacilityForm.setInPlanLabel(customLabelDTO.getLabelName());
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.FACILITY_IN_RISK_GROUP_FLAG.getColumnName()))
				{
					referringFacilityForm.setInRiskLabel(customLabelDTO.getLabelName());
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName()))
				{
					referToProviderForm.setInPlanLabel(customLabelDTO.getLabelName());
				}
				else if(customLabelDTO.getFieldName().equalsIgnoreCase(ServiceEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName()))
				{
					referToProviderForm.setInRiskLabel(customLabelDTO.getLabelName());
				}
			}
		}
	}

    /**
     * Runs the in-plan / in-risk group check for the referred-to provider and
     * referring facility on the referral start date.
     */
    public void checkInPlanInRisk(){
        // Uses the start date as it stands at the moment of the call, together with the current
        // refer-to provider and referring facility ids.
        String memberId = this.getPresenter().getMemberId();
        String providerId = this.getReferToProviderId();
        String facilityId = this.getReferringFacilityID();
        Date eventDate = CalendarUtil.getRelativeDateItemValue(this.getReferralStartDate());

        EventUtil.inPlanInRiskGroupCheck( this, memberId, eventDate, facilityId, providerId);
    }
    /**
     * Returns true only for the comments field, after giving its panel the prompt "event_comment";
     * every other field returns false.
     */
    @Override
    public boolean setCustomColumnNamePrompts(String fieldName, Object uiObject) {

        if (ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS.getColumnName().equals(fieldName)) {
            ((TextAreaWithCounterPanel) uiObject).setPrompt("event_comment");
            return true;
        }
        return false;
    }

    /**
     * Builds the toolbar icons in display order: Save, Reopen, Edit, Request Review, Reminder,
     * Note, Appeal, History. Save, Request Review and History are always present, and the rest
     * depend on permission flags; Edit also needs an event that is not read-only. A user with no
     * permissions gets three icons.
     */
    private void createEventsToolbarImageControlList() {
        List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();

        // floating save icon
        Img saveImage = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
        // Casts the presenter to ReferralEventPresenterImpl, as the appeal icon handler also does.
        saveImage.addClickHandler(new ReferralEventSaveButtonClickHandler(this, (ReferralEventPresenterImpl) presenter));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, saveImage));

       if (userCanReopenEvent) {
            //floating reopen icon
            Img reopenImage = new Img("amenu_reopen.png", MEMBER_BUTTON_REOPEN_W, MEMBER_BUTTON_HEIGHT);
            reopenImage.addClickHandler(new AuthorizationReopenButtonClickHandler(this, presenter, presenter.getMemberId(), presenter.getEventSeq()));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.REOPEN, reopenImage));
        }

        if (userCanEditEvent && !isEventReadOnly) {
            // floating edit icon
            Img editImage = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
            editImage.addClickHandler(new ReferralEventEditButtonClickHandler(this, presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, editImage));
        }

        // floating request review
        Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
        requestImage.addClickHandler(new ReviewRequestButtonClickHandler(presenter.getMemberTabPresenter(), ReviewRequestType.ReviewType.AUTHORIZATION_REVIEW, presenter.getEventSeq()));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REVIEW_REQUEST, requestImage));

        if (userCanAddReminders) {
            // floating reminder
            Img reminderImage = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
            reminderImage.addClickHandler(ReminderButtonClickHandler.forEvent(presenter.getMemberTabPresenter(), presenter.getEventSeq()));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, reminderImage));
        }

        if (userCanCreateNotes) {
            // floating notes
            Img noteImage = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W, MEMBER_BUTTON_HEIGHT);
            noteImage.addClickHandler(new AddNoteEventClickHandler(presenter.getMemberTabPresenter(), presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, noteImage));
        }

        if (userCanCreateAppeals) {
            // floating appeal
            Img appealImage = new Img("amenu_appeal.png", MEMBER_BUTTON_APPEAL_W, MEMBER_BUTTON_HEIGHT);
            appealImage.addClickHandler(new ReferralEventAppealButtonClickHandler(this, (ReferralEventPresenterImpl) presenter));
            eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_APPEAL, appealImage));
        }

        // floating history
        Img historyImage = new Img("amenu_history.png", MEMBER_BUTTON_HISTORY_W, MEMBER_BUTTON_HEIGHT);
        historyImage.addClickHandler(new EventHistoryClickHandler(this, presenter));
        eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.HISTORY, historyImage));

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

    /**
     * Only VIEW counts here, unlike isReadOnly, which also treats CLOSE, PROCESSING and ADDITIONS
     * as read-only.
     */
    @Override
    public boolean isViewMode() {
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

    /**
     * Delegates to the referral-specific transfer method.
     */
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

    /**
     * Needs layout() to have created the line item widget.
     */
    @Override
    public RecordList getAllLineItems() {
        return lineItemsCanvas.getAllLineItems();
    }

    @Override
    public void refreshLineItems() {
        lineItemsCanvas.refreshLineItems();
    }

    /**
     * Additional Details tab, whose content is built on first selection. If no data is loaded yet,
     * the user-defined fields for this member and event sequence are fetched with a retriable
     * callback, stored on the model and laid out. If data is loaded but the tab is not built, it
     * is built from the model.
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
                if (!udfDataLoaded) {
                    String memberId = getPresenter().getMemberId();
                    Integer noteSeq = getPresenter().getEventSeq();
                    LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
                    request.setUdfType(UDFType.EVENT);
                    request.setEventType(EventType.REFERRAL.getKey());
                    request.setMemberId(memberId);
                    request.setSequenceNumber(noteSeq);

                    // An error response leaves the tab empty. udfDataLoaded stays false, so the
                    // next selection of the tab tries the fetch again.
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

                                        @Override
                                        public void onError() {
                                        }
                                    }));
                } else if (!udfTabInitialized) {
                    // Reached when values arrived through the model before the tab was first
                    // shown.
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
     * Returns a fresh map keyed by the model's fields, with values read back from the values
     * manager through a MapBasedDTO. The map is empty when the model has no user-defined fields.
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
     * Fills the values manager and records the values as the baseline for later changed-value
     * checks. It then marks the data as loaded and reapplies the current mode, so the new items
     * take on the right disabled state.
     */
    @Override
    public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values)    {

        ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
        valueManager.rememberValues();
        udfDataLoaded= true;
        setViewMode(_viewModeType);
    }

    /**
     * When fields exist, builds the generated form, copying each non-null FieldValue into a
     * MapBasedDTO; fields whose entry is null keep no value. With no fields, a centered
     * placeholder label is shown and both flags are set so the tab is not rebuilt. Each call adds
     * members to udfLayout, and the two flags keep that to a single build.
     */
    private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {

        if (udfMap != null && !udfMap.isEmpty()) {
            List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
            MapBasedDTO values = new MapBasedDTO();
            for (FieldDTO<?> field : udfMap.keySet()) {
                fields.add(field);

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

    /**
     * Runs line item validation without collecting its messages here.
     */
    @Override
    public void validateLineItems() {
        lineItemsCanvas.validate();
    }

    /**
     * Pushes the presenter's current event sequence to the line items.
     */
    @Override
    public void setLineItemsEventSeq() {
        lineItemsCanvas.setParentEventSeq(presenter.getEventSeq());
    }

    /**
     * Adds the review tab once. The presenter must be a ReferralEventPresenterImpl.
     */
    @Override
    public void addReviewRequestsTab() {
        if (reviewTab == null) {
            MemberReviewTabManagement memberReviewTabManagement = (ReferralEventPresenterImpl) getPresenter();
            reviewRequestsListGrid = getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid(memberReviewTabManagement,  this);
            reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab(memberReviewTabManagement, this, reviewRequestsListGrid);
            rootTabSet.addTab(reviewTab);
        }
    }

    /**
     * The first call builds the review tab. Later calls clear the grid cache and refetch open
     * requests for the member, scoped to the event sequence when it is non-zero, otherwise to the
     * case sequence when that is non-zero. Either way the last tab is selected, which is the
     * review tab when it was the most recently added.
     */
    @Override
    public void refreshReviewListGrid() {
        // lazy initialize the review tab.
        if (reviewRequestsListGrid == null) {
            addReviewRequestsTab();
        }
        else if (reviewRequestsListGrid != null) {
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
