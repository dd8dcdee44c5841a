package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Builds the Details and Line Items tabs of a service event. The Line Items widget and this view
 * share one IcdVersionTracker, so both tabs see the same tracker state.
 */
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView,
        CreateTabView {

    private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

    private Tab detailsTab;
    private Tab lineItemTab;
    private LineItemWidget lineItemsCanvas;

    private VLayout detailsEventMgmtSectionVLayout;

    private final SectionStack serviceStack = new SectionStack();

    private final DynamicForm eventManagementForm = new DynamicForm();

    private final DynamicForm createCloseForm = new DynamicForm();

    private final SectionStackSection eventManagementSection = new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png")
            + TerminologyHelper.adjustForTerminology(" Event Management"));

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;

    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    /**
     * The special values are built only when the event already has a manager id. A new event, or
     * one with no manager, gets a combo box with no special values section. The options themselves
     * are read from the presenter's profile each time the data source asks for them, not from the
     * profile argument.
     */
    private ComboBoxItem buildEventManagerSelector(ServiceEventProfileDTO profile, ServiceEventDTO serviceEventModel) {
        LinkedHashMap<String, String> specialValues = null;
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
                        // The lookup id is cast to Integer here. If the event manager list ever
                        // holds a non-Integer id, this throws a ClassCastException when the
                        // options load, not when the selector is built.
                        for (EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList()) {
                            options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Unlike the event manager selector, this checks neither the model's communication type nor
     * the profile list for null. Whatever getCommunicationType returns, null included, is passed
     * straight to buildSpecialValuesSection.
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
                            // Communication type ids are cast to String. A lookup whose id is of
                            // another type throws a ClassCastException at option load time.
                            options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * The Authorized By choices come from the event manager list, not from a separate list. So the
     * special values use that list, the options cast ids to Integer, and the stored authorizedBy
     * string is matched against manager ids.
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
     * Status ids are composite EventStatusLookupIdDTO objects. Both the special values and the
     * option keys use only their eventStatus part, so statuses that differ only in other id fields
     * give duplicate option keys.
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
     * A reason list can only be built when the event already has a status. Otherwise this returns
     * an empty selector with no data source and empty select allowed.
     */
    private ComboBoxItem buildEventStatusReasonSelector(ServiceEventProfileDTO profile, final ServiceEventDTO serviceEventModel) {
        if ((serviceEventModel != null) && (serviceEventModel.getEventStatusLookupId() != null)
                && (serviceEventModel.getEventStatusLookupId().getEventStatus() != null)) {
            return new ComboBoxItemBuilder()
                    .setId(getAutomationID(ControlType.SERVICE_INFORMATION_STATUS_REASON)).setTitle("Status Reason")
                    .turnOffDefaultSorting().setDataSource(new OptionsDataSource() {
                        @Override
                        protected ArrayList<ListGridRecord> getOptions() {
                            ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                            // The status is read from serviceEventModel, captured when the
                            // selector is built. Changing the status in the form later does not
                            // change this list unless the selector is rebuilt. The false flag is
                            // passed as it stands to getMatchingStatusReasonArrayList.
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
            return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.SERVICE_INFORMATION_STATUS_REASON))
                    .setTitle("Status Reason").turnOffDefaultSorting().allowEmptySelect().build();
        }
    }

    /**
     * Reads the presenter's member id, event seq and model dates. The presenter model must
     * therefore be loaded before this tab is built.
     */
    private Tab buildLineItemsTab() {
        lineItemTab = new Tab("Line Items");
        lineItemsCanvas = new LineItemWidget();

        lineItemsCanvas.setParentEventScreenType(ScreenType.SERVICE_EVENT);
        lineItemsCanvas.setParentTitle(EventType.SERVICE.getDescription());
        lineItemsCanvas.setParentMemberId(presenter.getMemberId());
        lineItemsCanvas.setParentEventSeq(presenter.getEventSeq());

        // Start and end dates are parsed from the model's string forms. What an empty or null date
        // string gives back depends on CalendarUtil.
        Date startDate = CalendarUtil.getDateFromDateString(presenter.getModel().getStartDateAsString());
        lineItemsCanvas.setParentStartDate(startDate);
        Date endDate = CalendarUtil.getDateFromDateString(presenter.getModel().getEndDateAsString());
        lineItemsCanvas.setParentEndDate(endDate);

        lineItemsCanvas.setIcdVersionTracker(icdVersionTracker);

        lineItemsCanvas.setServiceView(this);

        // All parent context, the tracker and the back-reference to this view are set before
        // initialize(), which may depend on them.
        lineItemsCanvas.initialize();

        lineItemTab.setPane(lineItemsCanvas);
        // The tracker is linked to the widget only after initialize(). Anything the tracker does
        // during widget initialization runs without a widget set.
        icdVersionTracker.setLineItemWidget(lineItemsCanvas);

        return lineItemTab;
    }

    /**
     * The sections are added to serviceStack in the order the configure calls run, so reordering
     * these calls reorders the sections on screen. serviceStack is a final field, so calling this
     * twice would add every section a second time.
     */
    private Tab buildDetailsTab() {
        detailsTab = new Tab("Details");

        serviceStack.setID(getAutomationID("serviceEventDetailsTab"));
        // MULTIPLE lets several sections stay expanded together instead of closing the others.
        serviceStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        serviceStack.setWidth100();
        // The fixed height of 100 works together with VISIBLE overflow, which lets the stack grow
        // to fit expanded sections instead of clipping them.
        serviceStack.setHeight(100);
        serviceStack.setOverflow(Overflow.VISIBLE);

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
     * Relies on eventManagerNameItem, eventManagerStatusItem, eventManagerCaseItem and the three
     * static text items already being created. If any is still null when this runs, it throws a
     * NullPointerException.
     */
    private void configureDetailsEventManagementSection() {
        detailsEventMgmtSectionVLayout = new VLayout();
        detailsEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
        eventManagementSection.setExpanded(true);
        eventManagementSection.setCanCollapse(true);
        eventManagementSection.setID(getAutomationID("serviceEventEventManagementSection"));

        // One spacer instance is placed twice in each form, between the visible fields.
        SpacerItem si = new SpacerItem();
        si.setWidth(10);

        configureAndAddForm(eventManagementForm, "serviceEventManagementForm");
        // Five columns hold field, spacer, field, spacer, field. Each value item takes a single
        // column here, so the column count must match the number of items set below.
        eventManagementForm.setColWidths("200", "10", "150", "*", "*");
        eventManagementForm.setNumCols(5);
        eventManagementForm.setWidth(750);
        eventManagementForm.setAutoFocus(true);
        eventManagerNameItem.setWidth(200);
        eventManagerStatusItem.setWidth(180);
        UIFormatter.configureSelectItem(eventManagerCaseItem);
        eventManagerCaseItem.setWidth(300);
        eventManagerCaseItem.setEndRow(true);
        // Case options come from the presenter's data source, so the presenter must already be
        // set.
        eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());
        eventManagementForm.setItems(eventManagerNameItem, si, eventManagerStatusItem, si, eventManagerCaseItem);

        configureAndAddForm(createCloseForm, "serviceEventCreateCloseForm");
        createCloseForm.setColWidths("150", "10", "150", "10", "150");
        createCloseForm.setNumCols(5);
        createCloseForm.setWidth(750);
        createCloseForm.setAutoFocus(true);
        createdByItem.setWidth(200);
        // The created-by, close date and close reason items start hidden. Presumably they are
        // shown elsewhere once the event has such data.
        createdByItem.setVisible(false);
        closeDateItem.setWidth(100);
        closeDateItem.setVisible(false);
        closeReasonItem.setWidth(230);
        closeReasonItem.setVisible(false);
        // Order here is created-by, reason, then date, which differs from the field declaration
        // order. The column widths above follow this order.
        createCloseForm.setItems(createdByItem, si, closeReasonItem, si, closeDateItem);

        // The management form is placed above the create/close form inside the section.
        detailsEventMgmtSectionVLayout.setMembers(eventManagementForm, createCloseForm);
        eventManagementSection.addItem(detailsEventMgmtSectionVLayout);

        serviceStack.addSection(eventManagementSection);
    }
}
