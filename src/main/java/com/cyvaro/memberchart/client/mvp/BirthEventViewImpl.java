package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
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

/**
 * Birth event view with a mother tab and a baby tab, each built from section stacks of forms. Each
 * instance draws its own index from the shared counter, so the automation IDs of the controls stay
 * distinct when several birth event views are open at once.
 */
public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

    /**
     * Shared by all instances and only ever incremented, so an index is never reused while the
     * client runs, even after a view is destroyed.
     */
    private static int instanceIndex = 0;
    private static final String ID_PREFIX = "birthEvent";
    private CloseEventWindow closeEventWindow = null;
    private ViewModeType _viewModeType;
    private String userId;
    private final VLayout udfLayout = new VLayout();
    private boolean udfTabInitialized = false;
    private boolean udfDataLoaded = false;
    private ValuesManager valueManager = new ValuesManager();

    // Destroys the owned widgets and windows along with the panel
    private final VLayout basePanel = new VLayout() {
        // Each owned item and window is destroyed only when it exists, so a panel torn down before
        // its fields were built does not fail on a null item. The presenter is told before the
        // panel itself goes away.
        @Override
        public void destroy() {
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
            if (closeEventWindow != null)
            	closeEventWindow.destroy();
            // Runs before super.destroy(), so the presenter can drop its hold on this view while
            // the widgets are still present.
            getPresenter().destroyView();
            super.destroy();
        }
    };

    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    private Tab motherTab;
    private Tab babyTab;

    /**
     * Builds an empty view with no profile and no event model. Fields are created first, then
     * mapped, then given terminology. The terminology step needs the field map to exist, so that
     * order must hold.
     */
    public BirthEventViewImpl(Boolean isReadOnly) {
        // Pre-increment, so the first view gets index 1, the second gets 2, and so on.
        super(++instanceIndex);

        // Set before createFields runs, so field creation can read whether the event is read-only.
        isEventReadOnly = isReadOnly;

        createFields(null, null);
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        // The tab set ID is taken from the instance index given to super, so it is unique per
        // view.
        rootTabSet.setID(getAutomationID(CONTROL.BIRTH_EVENT_TAB_SET));
    }

    /**
     * Same build order as the empty constructor, but the fields are created from the given profile
     * and birth event model.
     */
    public BirthEventViewImpl(Boolean isReadOnly, BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        super(++instanceIndex);

        isEventReadOnly = isReadOnly;

        createFields(profile, birthEventModel);
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        rootTabSet.setID(getAutomationID(CONTROL.BIRTH_EVENT_TAB_SET));
    }

    private final VLayout motherTabEventMgmtSectionVLayout = new VLayout();


    // Begin Code for Event Management section
    private final SectionStack birthStack = new SectionStack();
    private final SectionStack babyStack = new SectionStack();
    private ErrorMessagesPanel errorMessagePanel;

    private EventsToolbarImageControl eventsToolbarImageControlList[];

    // Start Event Management section on the mother tab
    private final DynamicForm eventManagementForm = new DynamicForm();
    /**
     * The section title is image HTML joined to the label text, passed through terminology
     * adjustment. Not every section title here gets that adjustment.
     */
    private final SectionStackSection eventManagementSection = new SectionStackSection(
            Canvas.imgHTML("eventMgmtSection.png") + TerminologyHelper.adjustForTerminology(" Event Management"));

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    // End Event Management on the mother tab

    // Start Delivery Information section on the mother tab
    private final HLayout deliveryInformationHLayout = new HLayout();
    private final SectionStackSection deliveryInformationSection = new SectionStackSection(
            Canvas.imgHTML("section_stack_icon.png") + " Delivery Information");

    private final DynamicForm deliveryInformationRightForm = new DynamicForm();
    private final DynamicForm deliveryInfoForm1 = new DynamicForm();
    private final DynamicForm deliveryInfoForm2 = new DynamicForm();
    private final DynamicForm deliveryInfoForm3 = new DynamicForm();
 
    private ComboBoxItem deliveryTypeItem;
    private TextItem birthCountTextItem;
    private TextItem gestationAgeTextItem;
    private ComboBoxItem lacerationTypeItem;
    private ComboBoxItem caesareanReasonItem;
    private ComboBoxItem userBirth5Item;
    private ComboBoxItem deliveryInformationStatusItem;
    private ComboBoxItem deliveryInformationStatusReasonItem;
    private CheckboxItem icuItem;
    
    private TextItem recordedDateTextItem;
    private TextAreaWithCounterPanel userBirthNote3Item;

    // End Delivery Information section on the mother tab

    // Start Prenatal Information section on the mother tab
    private final SectionStackSection prenatalInformationSection = new SectionStackSection(
            Canvas.imgHTML("admissionSection.png") + TerminologyHelper.adjustForTerminology(" Prenatal Information"));
    private final DynamicForm prenatalInformationForm = new DynamicForm();
    private RelativeDateItem firstPrenatalVisitDateItem;
    private RelativeDateItem lastMenstrualDateItem;
    private RelativeDateItem EDCDateItem;
    private RelativeDateItem firstPostPartumDateItem;
    private ComboBoxItem prenatalCareItem;
    private ComboBoxItem userBirthCareItem;
    private SelectItem relatedPrentalEventItem;

    // Start Admission section on the mother tab
    private final SectionStackSection admissionSection = new SectionStackSection(
            Canvas.imgHTML("admissionSection.png") + " Admission");
    private final DynamicForm admissionForm = new DynamicForm();
    private final DynamicForm admissionRelatedForm = new DynamicForm();
    private RelativeDateItem authAdmissionDateItem;
    private TimeItem authAdmissionTimeItem;
    private RelativeDateItem dischargeDateItem;
    private TimeItem dischargeTimeItem;
    private TextItem lengthOfStayItem;
    private SelectItem relatedAdmissionItem;


    // Start Providers section on the mother tab
    private final SectionStackSection providersSection = new SectionStackSection(
            Canvas.imgHTML("providersSection.png") + " Providers");
    private final DynamicForm providerForm = new DynamicForm();
    private ProviderSelectItem admittingProviderItem;
    private ProviderSelectItem deliveryProviderItem;
    private ProviderSelectItem obProviderItem;

    // Start Comments section on the mother tab
    private TextAreaWithCounterPanel birthComments;
    private final SectionStackSection commentSection = new SectionStackSection(
            Canvas.imgHTML("commentBalloon.png") + "Comments");

    // Start section for the baby tab

    private final DynamicForm babyForm1 = new DynamicForm();
    private final DynamicForm babyForm1a = new DynamicForm();
    private final DynamicForm babyForm2 = new DynamicForm();
    private final DynamicForm babyForm3 = new DynamicForm();
    private final DynamicForm babyForm4 = new DynamicForm();
    private final DynamicForm babyForm5 = new DynamicForm();
    private final DynamicForm babyForm6 = new DynamicForm();
    private final DynamicForm babyForm7 = new DynamicForm();
    private final DynamicForm babyRightForm = new DynamicForm();

    private TextItem idItem;
    private EventManagementCaseSelectItem babyTabCaseItem;
    private ComboBoxItem genderSelectItem;
    private TextItem firstNameItem;
    private TextItem middleNameItem;
    private TextItem lastNameItem;    
    private ProviderSelectItem pediatricProviderItem;
    
    private TextItem apgar1MinuteItem;
    private TextAreaWithCounterPanel userBirthNote1Item;
    private TextItem apgar5MinuteItem;
    private RelativeDateItem dateofBirthDateItem;
    private TimeItem timeofBirthTimeItem;
    private TextItem weightItem;
    /**
     * Kept apart from the displayed weight item, which sits next to a unit selector. This field
     * can hold the weight in grams whatever unit is shown.
     */
    private TextItem weightGramsHiddenItem;
    private SelectItem measureItem;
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
     * False by default, so reminders are not moved unless the manager transfer sets this flag.
     */
    private boolean transferReminders = false;

    private ManagerTransferWindow eventManagerTransferWindow;
    /**
     * The original and new manager values start null. A null here means no manager change is
     * pending.
     */
    private Integer originalEventManagerId = null;

    private String originalEventManagerName = null;

    private Integer newEventManagerId = null;

    private String newEventManagerName = null;

    private String reminderSubject = null;

    private Tab reviewTab;
    private ReviewListGrid reviewRequestsListGrid;

    /**
     * Collects this view's forms so they can be handled together.
     */
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
    private boolean userCanAddReminders;
    private boolean userCanCreateAppeals;
	private boolean userCanCreateNotes;
	private boolean userCanReopenEvent;
	/**
	 * Taken from the constructor argument, which is a Boolean. Passing null would fail on unboxing
	 * into this primitive.
	 */
	private boolean isEventReadOnly;
	private boolean userCanEditEvent;
	private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

}
