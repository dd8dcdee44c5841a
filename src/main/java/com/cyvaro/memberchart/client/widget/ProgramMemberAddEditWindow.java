/*
 * Shows a modal window in which a member is enrolled in a program or an existing enrolment is
 * edited, and saves the result through the use-case service. Construction builds the frame,
 * buttons and program picker in layout(). Picking a program, or the edit constructor itself, calls
 * getSelectedProgramsFields, whose asynchronous response rebuilds the details, status and
 * user-defined-field sections and loads their values into the shared ValuesManager. The status
 * lookups in that response, kept in selectedProgramModel, decide which decline fields are enabled
 * and which reasons each combo box offers. Save runs persist(), which validates, maps the form
 * values into a MapBasedDTO, rejects a duplicate start date for a new enrolment and sends the
 * request; on success the window closes, the parent callback runs and events go out on the
 * application event bus.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.event.MemberProgramChangedEvent;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.PickListPresenter;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.PickListItemBuilder;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.program.AddEditProgramMemberRequest;
import com.cyvaro.common.shared.service.action.program.AddEditProgramMemberResponse;
import com.cyvaro.common.shared.service.action.program.AddMemberToProgramRequest;
import com.cyvaro.common.shared.service.action.program.AddMemberToProgramResponse;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGrid;
import com.mckesson.mhs.cmp.dto.shared.layout.UiSection;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.LayoutSpacer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its state is filled in stages: the constructor fixes the mode, member and parent callback,
 * layout() creates the picker and buttons, and each program-fields response replaces the three
 * section layouts and selectedProgramModel. The Save button stays hidden until the first response
 * arrives, so persist() always runs with selectedProgramModel already set.
 */
public class ProgramMemberAddEditWindow extends AbstractWindow {
    /**
     * Passed through TerminologyHelper before it is shown. It serves as the add-mode title, as the
     * text of both audit messages, and as the section name of every CONTROL entry built with three
     * arguments.
     */
    private static String ADD_MEMBER_PROGRAM = "Add Member Program";
    private static final String ID_PREFIX = "ProgramMemberAddEditWindow";
    /**
     * Every form item built so far, with no duplicates, for initializeUiFieldMap to match against
     * CONTROL ids. Items are only added, so items from earlier program selections stay in the list
     * after their sections are replaced.
     */
    List<FormItem> fieldItemsList = new ArrayList<FormItem>();
    /**
     * The window width comes from this value: 5 * 118 + 80 = 670 pixels.
     */
    private int MAIN_WIDTH = 118;
    /**
     * A static counter shared by all windows of this class, so each new window passes a fresh
     * number to AbstractWindow. The first window gets 1 and the second gets 2.
     */
    private static int instanceIndex = 0;
    /**
     * Holds the close-click registration and the two button click registrations; destroy() removes
     * them and empties the list.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel();
    private IButton actionButton = new IButton("Add");
    private IButton cancelButton = new IButton("Cancel");
    /**
     * Shared by the picker form and every section form that GwtFormBuilder creates. A program
     * change swaps in a new instance, so the sections built from the next response bind to that
     * instance.
     */
    private ValuesManager valueManager = new ValuesManager();
    /**
     * Holds only the program picker; the other sections are separate layouts added to basePanel.
     */
    private DynamicForm mainform = null;
    private Layout detailsLayout;
    private Layout statusLayout;
    private Layout userDefinedFieldsLayout;
    private HLayout buttonsHLayout;
    private ComboBoxItem programSelector;
    private final ShowMemberProgramsResponse model;
    private final MemberTabPresenter memberTabPresenter;
    /**
     * The last program-fields response. It is null until the first response returns, and the
     * status helpers and persist() read its status list and profiles.
     */
    private AddEditProgramMemberResponse selectedProgramModel;
    /**
     * Set by the constructor that was used: NEW for the add constructor, EDIT for the edit
     * constructor.
     */
    private final CREATE_MODE createMode;
    private final String memberId;
    /**
     * Given by the edit constructor or by the picker's change handler. It is sent in the
     * program-fields request and compared in persist()'s duplicate-date check.
     */
    private String programCode;
    /**
     * Only the edit constructor assigns it; in add mode it stays null when the fields request is
     * built.
     */
    private Date startDate;
    private final Callbacks.ResponseCallback<String> callbackForParent;
    /**
     * Looked up in model.getPrograms() on each response and sent with the program-changed and
     * header-refresh events after a save.
     */
    private String selectedProgramName;
    /**
     * Set from the loaded status and again from the status chosen at save time; sent as the
     * header's program status when the saved enrolment is primary.
     */
    private String selectedProgramStatus;

    /**
     * Opens in add mode. No server call is made here, so the window shows only the picker and
     * Cancel until the user picks a program.
     */
    public ProgramMemberAddEditWindow(String memberId, ShowMemberProgramsResponse model, Callbacks.ResponseCallback<String> callback,
            MemberTabPresenter memberTabPresenter) {
        // The counter is incremented while the argument is evaluated, before the superclass
        // constructor runs.
        super(++instanceIndex, ID_PREFIX);
        idHelper = new AutomationIdHelper(1);

        this.model = model;
        this.createMode = CREATE_MODE.NEW;
        this.memberId = memberId;
        this.callbackForParent = callback;
        this.memberTabPresenter = memberTabPresenter;

        setTitle(TerminologyHelper.adjustForTerminology(ADD_MEMBER_PROGRAM));
        layout();

    }

    /**
     * Opens in edit mode for one enrolment, which is identified by member, program code and start
     * date, and loads its fields at once.
     */
    public ProgramMemberAddEditWindow(String memberId, String programCode, Date startDate, ShowMemberProgramsResponse model,
            Callbacks.ResponseCallback<String> callback, MemberTabPresenter memberTabPresenter) {
        super(++instanceIndex, ID_PREFIX);

        this.model = model;
        // Must be assigned before layout(), which disables the picker when the mode is EDIT.
        this.createMode = CREATE_MODE.EDIT;
        this.memberId = memberId;
        this.programCode = programCode;
        this.startDate = startDate;
        this.callbackForParent = callback;
        this.memberTabPresenter = memberTabPresenter;

        setTitle(TerminologyHelper.adjustForTerminology("Edit Member Program"));
        layout();

        // Set after layout() because the button is created with the title "Add".
        actionButton.setTitle("Save");
        // The picker only exists once layout() has run, so this call must follow it.
        programSelector.setValue(this.programCode);
        // Starts the asynchronous load; the sections and the Save button appear when the response
        // arrives.
        getSelectedProgramsFields();

    }

    /**
     * Builds the window frame, the buttons and the picker form, and ends by applying the custom
     * labels. Each constructor calls it once; the detail sections are appended later by
     * getSelectedProgramsFields.
     */
    public void layout() {

        // With MAIN_WIDTH at 118 the window is 670 pixels wide.
        this.setWidth(5 * MAIN_WIDTH + 80);
        this.setHeight(575);
        this.setShowMinimizeButton(false);
        this.setShowModalMask(true);
        this.setIsModal(true);
        this.setShowCloseButton(true);
        this.centerInPage();

        // The title-bar close button destroys the window, while Cancel below only hides it.
        handlerRegistrationList.add(this.addCloseClickHandler(new CloseClickHandler() {
            @Override
            public void onCloseClick(CloseClickEvent event) {
                destroy();
            }
        }));

        basePanel.setWidth100();
        basePanel.setHeight100();
        basePanel.setMargin(10);

        actionButton.setID(idHelper.getAutomationID(CONTROL.ACTION_BUTTON.getName()));
        handlerRegistrationList.add(actionButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // The audit entry is logged before persist(), so it is recorded even when
                // validation fails or the save is rejected.
                NavigationAuditHelper.logNavigationAudit(memberId, "Closed " + TerminologyHelper.adjustForTerminology(ADD_MEMBER_PROGRAM));
                persist();
            }
        }));
        cancelButton.setID(idHelper.getAutomationID(CONTROL.CANCEL_BUTTON.getName()));
        handlerRegistrationList.add(cancelButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                NavigationAuditHelper
                        .logNavigationAudit(memberId, "Cancelled " + TerminologyHelper.adjustForTerminology(ADD_MEMBER_PROGRAM));
                // Only hides the window. The handler registrations and the buttons stay alive
                // until destroy() runs.
                hide();

            }

        }));

        // Right-aligned row for Save and Cancel. It is taken out and added back after each section
        // rebuild, so it stays below the sections.
        buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setHeight(40);
        buttonsHLayout.setMembersMargin(10);
        buttonsHLayout.setLayoutTopMargin(12);
        buttonsHLayout.setAlign(Alignment.RIGHT);

        buttonsHLayout.addMember(actionButton);
        buttonsHLayout.addMember(cancelButton);

        // The picker's columns come from the first subsection of the first section of the programs
        // grid layout, cast to UiListGrid. Rows are keyed by PROGRAM_CODE and show PROGRAM_NAME,
        // and the picker is disabled in edit mode.
        programSelector = new PickListItemBuilder().setId(idHelper.getAutomationID(CONTROL.PROGRAM.getName()))
                .setTitle("Program").setFields(model.getProgramProfile().getFields())
                .setAutoFieldWidth(true)
                .setLayout((UiListGrid) ((UiSection) model.getProgramsGridLayout().getSections().get(0)).getSubSections().get(0))
                .setIdField("PROGRAM_CODE").setDisplayField("PROGRAM_NAME").setColSpan(2).setEndRow(true)
                .setTitleOrientation(TitleOrientation.TOP).setWidth("*").setIsMemberProgram(true)
                .setDisabled(createMode == CREATE_MODE.EDIT).setPresenter(new PickListPresenter() {

                    // Ignores the query values and the order specification and hands back a fresh
                    // list holding every active program in the model, so no filtering or sorting
                    // happens here.
                    @Override
                    public void loadRecords(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpec,
                            Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> callback) {
                        callback.onSuccess(new ArrayList<>(model.getActivePrograms()));
                    }
                }).build();
        // A program pick stores the code, drops every value and error, starts a new ValuesManager
        // that holds only PROGRAM_CODE, and reloads the sections for the new program.
        programSelector.addChangedHandler(new ChangedHandler() {
            @Override
            public void onChanged(ChangedEvent event) {
                String programForEvent = String.valueOf(event.getValue());
                ProgramMemberAddEditWindow.this.programCode = programForEvent;
                valueManager.clearValues();
                // Not redrawn: on the first pick the forms include the picker's own, and under
                // SmartGWT 2.5 its redraw blurs the box, which refilters the list and shows it again.
                valueManager.clearErrors(false);
                // A new instance, so the forms built from the next response do not share values
                // with the forms of the previous program.
                valueManager = new ValuesManager();
                MapBasedDTO values = new MapBasedDTO();
                values.setFieldValue("PROGRAM_CODE", programForEvent);
                // Seeds the new manager with the chosen code through the program profile's field
                // mapping.
                ValuesManagerToDtoMapper.populateIntoValuesManager(model.getProgramProfile().getFields(), values, idHelper,
                        valueManager);
                // Puts the picked code back on the picker after the values were cleared.
                programSelector.setValue(programCode);
                getSelectedProgramsFields();
            }

        });
        this.addFormBuilderItem(programSelector);
        mainform = new DynamicForm();
        mainform.setID(idHelper.getAutomationID("memberProgramActionForm"));
        mainform.setNumCols(2);

        mainform.setColWidths("50%", "50%");
        mainform.setWidth100();
        mainform.setTitleSuffix(null);
        mainform.setCellPadding(5);
        mainform.setAlign(Alignment.LEFT);
        mainform.setValuesManager(valueManager);
        mainform.setFields(programSelector);
        this.addFormToMainFormList(mainform);
        basePanel.addMember(mainform);
        actionButton.setVisible(false);

        basePanel.addMember(buttonsHLayout);
        this.addItem(basePanel);

        setCustomLabels();
    }

    /**
     * Asks the server for the enrolment's profiles, layouts, current values and status lookups. It
     * replaces every section below the picker and fills in the values. On error nothing changes,
     * so any sections already shown remain.
     */
    private void getSelectedProgramsFields() {

        AddEditProgramMemberRequest request = new AddEditProgramMemberRequest();
        request.setMemberId(memberId);
        request.setProgramCode(programCode);
        // startDate is null in add mode, so only an edit request carries a start date.
        request.setStartDate(CalendarUtil.convertDateToMMddyyyyString(startDate));
        BusinessServiceFactory.getUseCaseService().execute(request,
                Callbacks.createCallbackNotifyOnError(request, new Callbacks.ResponseCallback<AddEditProgramMemberResponse>() {
                    @Override
                    public void onSuccess(AddEditProgramMemberResponse response) {
                        // Stored first, because getStatusName and the status handlers below read
                        // its status list.
                        selectedProgramModel = response;
                        // get name of selected program
                        String programCode = response.getProgramMemberDetail().getProgramCode();

                        // Looks up the display name for the returned code. If no program matches,
                        // selectedProgramName keeps its earlier value, which is null before any
                        // match.
                        for (ProgramDTO program : model.getPrograms()) {
                            if (programCode.equals(program.getFieldValueAsString("PROGRAM_CODE"))) {
                                selectedProgramName = program.getName();
                                programSelector.setValue(programCode);
                                break;
                            }
                        }
                        // get status of selected program
                        if (response.getProgramMemberDetail().getCurrentProgramStatusId() != null) {
                            Integer programStatusId = response.getProgramMemberDetail().getCurrentProgramStatusId().intValue();
                            selectedProgramStatus = getStatusName(programStatusId.toString());
                        }

                        // remove any existent data (none before the first load: SmartGWT 2.5's
                        // removeMember fails on null)
                        if (detailsLayout != null) {
                            basePanel.removeMember(detailsLayout);
                            basePanel.removeMember(statusLayout);
                            basePanel.removeMember(userDefinedFieldsLayout);
                        }
                        // Removed so it can be added again after the new sections and stay at the
                        // bottom.
                        basePanel.removeMember(buttonsHLayout);

                        // Builds the details section from the enrolment profile and the detail
                        // layout, with its items bound to the current valueManager.
                        GwtFormBuilder layoutBuilder = new GwtFormBuilder(response.getProgramMemberDetail()
                                .getProgramMemberProfile().getFields(), response.getDetailLayout(), idHelper, valueManager);
                        detailsLayout = layoutBuilder.build();

                        detailsLayout.setHeight(100);
                        addFormBuilderItems(layoutBuilder);

                        // The start date can be edited, and shows its calculated-date field, only
                        // when adding. Its default is the current date.
                        RelativeDateItem startDateItem = (RelativeDateItem) layoutBuilder.getFormItem(idHelper
                                .getAutomationID("MEMBER_PROGRAM_START_DATE"));
                        startDateItem.setDisabled((createMode != CREATE_MODE.NEW));
                        startDateItem.setDefaultValue(new Date());
                        startDateItem.setShowCalculatedDateField(createMode == CREATE_MODE.NEW);

                        // The current status id is seeded into the manager before the status form
                        // is built from the same manager.
                        MapBasedDTO valuesForStatusSection = new MapBasedDTO();
                        if (response.getProgramMemberDetail().getCurrentProgramStatusId() != null) {
                            valuesForStatusSection.setFieldValue("PROGRAM_STATUS_ID", response.getProgramMemberDetail()
                                    .getCurrentProgramStatusId());
                        }
                        ValuesManagerToDtoMapper.populateIntoValuesManager(response.getProgramMemberStatusProfile().getFields(),
                                valuesForStatusSection, idHelper, valueManager);
                        GwtFormBuilder statusBuilder = new GwtFormBuilder(response.getProgramMemberStatusProfile().getFields(),
                                response.getStatusGridLayout(), idHelper, valueManager);
                        statusLayout = statusBuilder.build();
                        statusLayout.setHeight(150);
                        addFormBuilderItems(statusBuilder);
                        // The three decline fields start disabled. The status handlers below
                        // enable them only for a waitlist status.
                        final RelativeDateItem declineDateItem = (RelativeDateItem) statusBuilder.getFormItem(idHelper
                                .getAutomationID("DATE_DECLINED"));
                        declineDateItem.setDisabled(true);
                        final ComboBoxItem declineStatusSelectItem = (ComboBoxItem) statusBuilder.getFormItem(idHelper
                                .getAutomationID("DECLINE_STATUS_ID"));
                        declineStatusSelectItem.setDisabled(true);
                        final ComboBoxItem declineReasonSelectItem = (ComboBoxItem) statusBuilder.getFormItem(idHelper
                                .getAutomationID("DECLINE_STATUS_DECLINE_REASON"));
                        declineReasonSelectItem.setDisabled(true);
                        final ComboBoxItem statusReasonSelectItem = (ComboBoxItem) statusBuilder.getFormItem(idHelper
                                .getAutomationID("STATUS_REASON_ID"));

                        // A new status reason makes any earlier decline status, reason and date
                        // obsolete, so all three are cleared.
                        statusReasonSelectItem.addChangedHandler(new ChangedHandler() {
                            @Override
                            public void onChanged(ChangedEvent event) {
                                declineStatusSelectItem.clearValue();
                                declineReasonSelectItem.clearValue();
                                declineDateItem.clearValue();
                            }
                        });

                        final ComboBoxItem statusSelectItem = (ComboBoxItem) statusBuilder.getFormItem(idHelper
                                .getAutomationID("PROGRAM_STATUS_ID"));
                        // A new status clears every dependent field, enables the decline fields
                        // only for a waitlist status and offers only active reasons for that
                        // status. For a status whose lookup is not a waitlist, all three decline
                        // fields end up disabled and empty.
                        statusSelectItem.addChangedHandler(new ChangedHandler() {
                            @Override
                            public void onChanged(ChangedEvent event) {
                                final String value = (String) event.getValue();

                                boolean isWaitlist = isStatusAWaitlistStatus(value);
                                // clear previous date values (only qualify status id should persist)
                                declineStatusSelectItem.clearValue();
                                declineReasonSelectItem.clearValue();
                                declineDateItem.clearValue();
                                statusReasonSelectItem.clearValue();
                                // disable or enable decline fields based of the status selection
                                declineStatusSelectItem.setDisabled(!isWaitlist);
                                declineReasonSelectItem.setDisabled(!isWaitlist);
                                declineDateItem.setDisabled(!isWaitlist);

                                // A new data source is set on each change, and getOptions reads
                                // the status id captured in value at that time.
                                statusReasonSelectItem.setOptionDataSource(new OptionsDataSource() {
                                    @Override
                                    protected ArrayList<ListGridRecord> getOptions() {
                                        ArrayList<ListGridRecord> options = new ArrayList<>();

                                        for (LookupDTO lookup : getStatusReasonsForStatus(value, true)) {
                                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                                        }

                                        return options;
                                    }
                                });
                            }

                        });

                        // A new decline status clears its reason and date. The reason options come
                        // from getStatusReasonsForStatus, so the decline status id is matched
                        // against the same program status list.
                        declineStatusSelectItem.addChangedHandler(new ChangedHandler() {
                            @Override
                            public void onChanged(ChangedEvent event) {
                                final String value = (String) event.getValue();
                                // clear previous date values (only qualify status id should persist)
                                declineReasonSelectItem.clearValue();
                                declineDateItem.clearValue();

                                // Only active reasons are offered, through the same lookup as the
                                // status reasons.
                                declineReasonSelectItem.setOptionDataSource(new OptionsDataSource() {
                                    @Override
                                    protected ArrayList<ListGridRecord> getOptions() {
                                        ArrayList<ListGridRecord> options = new ArrayList<>();
                                        for (LookupDTO lookup : getStatusReasonsForStatus(value, true)) {
                                            options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                                        }

                                        return options;
                                    }
                                });
                            }

                        });

                        // Uses the same enrolment profile as the details section but the
                        // user-defined-field layout.
                        GwtFormBuilder udfBuilder = new GwtFormBuilder(response.getProgramMemberDetail()
                                .getProgramMemberProfile().getFields(), response.getUserDefinedFieldLayout(), idHelper, valueManager);
                        userDefinedFieldsLayout = udfBuilder.build();
                        addFormBuilderItems(udfBuilder);

                        // The panel order becomes details, a 5-pixel spacer, status, another
                        // spacer, user-defined fields, then the buttons.
                        basePanel.addMember(detailsLayout);

                        LayoutSpacer sp = new LayoutSpacer();
                        sp.setHeight(5);
                        basePanel.addMember(sp);
                        basePanel.addMember(statusLayout);
                        sp = new LayoutSpacer();
                        sp.setHeight(5);
                        basePanel.addMember(sp);
                        basePanel.addMember(userDefinedFieldsLayout);

                        // Save becomes visible only once a program's sections exist, which also
                        // makes selectedProgramModel non-null for persist().
                        actionButton.setVisible(true);
                        basePanel.addMember(buttonsHLayout);

                        // A user-defined field is copied only when the udfs map exists, has an
                        // entry for the field and that entry's value is not null; any other field
                        // is left out.
                        MapBasedDTO values = new MapBasedDTO();
                        for (FieldDTO<?> field : response.getProgramMemberDetail().getProgramMemberProfile().getUserDefinedFields()) {
                            if (response.getProgramMemberDetail().getUdfs() != null
                                    && response.getProgramMemberDetail().getUdfs().get(field) != null
                                    && ((FieldValue) response.getProgramMemberDetail().getUdfs().get(field)).getValue() != null) {
                                Serializable value = ((FieldValue) response.getProgramMemberDetail().getUdfs().get(field)).getValue();
                                values.setFieldValue(field.getName(), value);
                            }
                        }

                        // In add mode the picker already holds the code, so only edit mode copies
                        // it from the response.
                        if (createMode != CREATE_MODE.NEW) {
                            values.setFieldValue("PROGRAM_CODE",
                                    response.getProgramMemberDetail().getFieldValue("PROGRAM_CODE"));
                        }

                        // Start and end dates come back as strings and are turned into Date values
                        // for the date items.
                        Date startDate = CalendarUtil.getDateFromDateString((String) (response.getProgramMemberDetail()
                                .getFieldValue("MEMBER_PROGRAM_START_DATE")));
                        values.setFieldValue("MEMBER_PROGRAM_START_DATE", startDate);

                        Date endDate = CalendarUtil.getDateFromDateString((String) (response.getProgramMemberDetail()
                                .getFieldValue("MEMBER_PROGRAM_END_DATE")));
                        values.setFieldValue("MEMBER_PROGRAM_END_DATE", endDate);

                        // Only the flag "Y" shows as "Yes". Null, empty or any other flag, such as
                        // "N", shows as "No".
                        String isPrimary = (String) response.getProgramMemberDetail().getFieldValue("IS_PRIMARY");
                        values.setFieldValue("IS_PRIMARY",
                                StringUtil.isNotEmpty(isPrimary) && isPrimary.equals("Y") ? "Yes" : "No");

                        // When a status exists, the decline fields follow its waitlist setting.
                        // Its reason list passes false, so it also includes inactive reasons,
                        // which lets a stored reason that is no longer active still match an
                        // option.
                        if (response.getProgramMemberDetail().getCurrentProgramStatusId() != null) {
                            // Holds the current program status id.
                            final Integer statusReasonId = response.getProgramMemberDetail().getCurrentProgramStatusId().intValue();
                            values.setFieldValue("PROGRAM_STATUS_ID", statusReasonId);
                            boolean isWaitlist = isStatusAWaitlistStatus(String.valueOf(statusReasonId));
                            declineStatusSelectItem.setDisabled(!isWaitlist);
                            declineReasonSelectItem.setDisabled(!isWaitlist);
                            declineDateItem.setDisabled(!isWaitlist);

                            statusReasonSelectItem.setOptionDataSource(new OptionsDataSource() {
                                @Override
                                protected ArrayList<ListGridRecord> getOptions() {
                                    ArrayList<ListGridRecord> options = new ArrayList<>();

                                    for (LookupDTO lookup : getStatusReasonsForStatus(String.valueOf(statusReasonId), false)) {
                                        options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                                    }

                                    return options;
                                }
                            });
                        } else {
                            // With no current status every status and decline field is emptied,
                            // and the reason list offers only a " Select..." entry with a null id.
                            statusSelectItem.clearValue();
                            statusReasonSelectItem.clearValue();
                            declineDateItem.clearValue();
                            declineReasonSelectItem.clearValue();
                            declineStatusSelectItem.clearValue();
                            statusReasonSelectItem.setOptionDataSource(new OptionsDataSource() {
                                @Override
                                protected ArrayList<ListGridRecord> getOptions() {
                                    ArrayList<ListGridRecord> options = new ArrayList<>();

                                    options.add(buildOption(null, " Select...", "Y"));

                                    return options;
                                }
                            });
                        }

                        // The stored reason id is copied as an int to match the status id above.
                        if (response.getProgramMemberDetail().getCurrentProgramStatusReasonId() != null) {
                            values.setFieldValue("STATUS_REASON_ID", response.getProgramMemberDetail()
                                    .getCurrentProgramStatusReasonId().intValue());
                        }

                        // The latest decline date string is turned into a Date like the start and
                        // end dates.
                        Date declineDate = CalendarUtil.getDateFromDateString(response.getProgramMemberDetail()
                                .getLastestDeclineDateAsString());
                        values.setFieldValue("DATE_DECLINED", declineDate);

                        // The latest decline status is restored, and its reason list again
                        // includes inactive reasons.
                        if (response.getProgramMemberDetail().getLatestDeclineStatusId() != null) {
                            final Integer statusReasonId = response.getProgramMemberDetail().getLatestDeclineStatusId().intValue();
                            values.setFieldValue("DECLINE_STATUS_ID", statusReasonId);

                            declineReasonSelectItem.setOptionDataSource(new OptionsDataSource() {
                                @Override
                                protected ArrayList<ListGridRecord> getOptions() {
                                    ArrayList<ListGridRecord> options = new ArrayList<>();

                                    for (LookupDTO lookup : getStatusReasonsForStatus(String.valueOf(statusReasonId), false)) {
                                        options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                                    }

                                    return options;
                                }
                            });
                        } else {
                            // With no decline status, the decline fields are emptied and the
                            // reason list holds only the " Select..." entry.
                            declineDateItem.clearValue();
                            declineReasonSelectItem.clearValue();
                            declineStatusSelectItem.clearValue();
                            declineReasonSelectItem.setOptionDataSource(new OptionsDataSource() {
                                @Override
                                protected ArrayList<ListGridRecord> getOptions() {
                                    ArrayList<ListGridRecord> options = new ArrayList<>();

                                    options.add(buildOption(null, " Select...", "Y"));

                                    return options;
                                }
                            });
                        }

                        if (response.getProgramMemberDetail().getLatestDeclineReasonId() != null) {
                            values.setFieldValue("DECLINE_STATUS_DECLINE_REASON", response.getProgramMemberDetail()
                                    .getLatestDeclineReasonId());
                        }

                        // The same values map is applied through both profiles, so each section
                        // takes the keys its own fields define.
                        ValuesManagerToDtoMapper.populateIntoValuesManager(response.getProgramMemberDetail()
                                .getProgramMemberProfile().getFields(), values, idHelper, valueManager);
                        ValuesManagerToDtoMapper.populateIntoValuesManager(response.getProgramMemberStatusProfile().getFields(),
                                values, idHelper, valueManager);
                        // Marks the loaded values as the baseline, so getChangedValues in
                        // persist() reports only what the user edited afterwards.
                        valueManager.rememberValues();
                        // Run again so the labels also reach the items of the sections that were
                        // just built.
                        setCustomLabels();
                    }

                    // Failures leave the window as it was: no sections are replaced and Save keeps
                    // its visibility.
                    @Override
                    public void onError() {
                        // Do nothing
                    }

                }));

    }

    /**
     * Scans selectedProgramModel's status list for the first id that equals statusId as a string
     * and returns its waitlist flag. A null or empty list, or an id that matches nothing, gives
     * false.
     */
    private boolean isStatusAWaitlistStatus(String statusId) {
        boolean isWaitlist = false;
        List<ProgramMemberStatusLookupDTO> statusList = selectedProgramModel.getProgramStatusList();
        if (statusList != null && statusList.size() > 0) {
            for (ProgramMemberStatusLookupDTO statusLookupDTO : statusList) {
                if (statusLookupDTO.getId().equals(statusId)) {
                    isWaitlist = statusLookupDTO.isWaitlistStatus();
                    break;
                }
            }
        }
        return isWaitlist;
    }

    /**
     * Same scan as isStatusAWaitlistStatus but returns the description. With no match, or a null
     * or empty list, it returns null.
     */
    private String getStatusName(String statusId) {
        List<ProgramMemberStatusLookupDTO> statusList = selectedProgramModel.getProgramStatusList();
        if (statusList != null && statusList.size() > 0) {
            for (ProgramMemberStatusLookupDTO statusLookupDTO : statusList) {
                if (statusLookupDTO.getId().equals(statusId)) {
                    return statusLookupDTO.getDescription();
                }
            }
        }
        return null;
    }

    /**
     * Returns the reasons of the first status whose id equals statusId, keeping only those with
     * active code "Y" when getActiveValues is true. For example, reasons with codes Y, N and Y
     * give two entries with true and three with false. An unknown id gives an empty list.
     */
    private List<LookupDTO> getStatusReasonsForStatus(String statusId, boolean getActiveValues) {
        List<LookupDTO> resultList = new ArrayList<>();
        List<ProgramMemberStatusLookupDTO> statusList = selectedProgramModel.getProgramStatusList();
        if (statusList != null && statusList.size() > 0) {
            for (ProgramMemberStatusLookupDTO statusLookupDTO : statusList) {
                if (statusLookupDTO.getId().equals(statusId)) {
                    for (LookupDTO reasonDTO : statusLookupDTO.getStatusReasonList()) {
                        if (getActiveValues) {
                            if ("Y".equals(reasonDTO.getActiveCode())) {
                                resultList.add(reasonDTO);
                            }
                        } else {
                            resultList.add(reasonDTO);
                        }
                    }
                    // Stops at the first matching status, so a repeated id uses only its first
                    // entry.
                    break;
                }
            }
        }
        return resultList;
    }

    /**
     * Validates, then builds one DTO from both profiles plus MEMBER_ID and PROGRAM_CODE. A new
     * enrolment that repeats an existing program and start date is refused. Otherwise the DTO is
     * sent, and the success callback closes the window, updates the presenter model, calls the
     * parent callback and fires events.
     */
    private void persist() {

        boolean isValid = true;
        if (createMode == CREATE_MODE.NEW) {
            // Add mode validates every item in the manager.
            isValid = valueManager.validate();
        } else {
            @SuppressWarnings("rawtypes")
            Map oldValues = valueManager.getChangedValues();
            for (Object field : oldValues.keySet()) {
                // The && short-circuits, so after the first invalid item the remaining changed
                // items are not validated.
                isValid = isValid && valueManager.getItem((String) field).validate();
            }

        }
        if (isValid) {

            MapBasedDTO result = new MapBasedDTO();
            // The enrolment profile's fields are mapped first; the status profile's fields are
            // added to the same DTO below.
            ValuesManagerToDtoMapper.populateFromValuesManager(selectedProgramModel.getProgramMemberDetail()
                    .getProgramMemberProfile().getFields(), valueManager, idHelper, result);
            Object programCode = programSelector.getValue();
            // A null picker value shows a message and stops before any request is sent.
            if (programCode == null) {
                SC.say("Error", " You must select a program.");
                return;
            }
            ValuesManagerToDtoMapper.populateFromValuesManager(selectedProgramModel.getProgramMemberStatusProfile().getFields(),
                    valueManager, idHelper, result);

            // Starts from an empty string. When a status is chosen, getStatusName replaces it, and
            // that lookup can return null.
            selectedProgramStatus = "";
            if (result.getFieldValue("PROGRAM_STATUS_ID") != null) {
                String statusId = (String) result.getFieldValue("PROGRAM_STATUS_ID");
                selectedProgramStatus = getStatusName(statusId);
            }

            result.setFieldValue("MEMBER_ID", memberId);
            // The picker value is written after the mapping, so it takes precedence over any
            // PROGRAM_CODE the mapper produced.
            result.setFieldValue("PROGRAM_CODE", (String) programCode);

            // the form mapper gives the date as a Date
            String chosenStartDate = CalendarUtil.convertDateToMMddyyyyString(result.getFieldValueAsDate("MEMBER_PROGRAM_START_DATE"));

            // if member is already enrolled in the selected program as of the selected start date, an error is generated
            if (createMode == CREATE_MODE.NEW) {
                // Compares the chosen program and converted start date against each of the
                // member's existing enrolments. A match on both shows an error and stops the save;
                // the same program with a different start date passes.
                for (MapBasedDTO program : model.getMemberPrograms()) {
                    // Uses the field set by the picker's change handler, not the local picker
                    // value read above.
                    if (this.programCode.equals(program.getFieldValueAsString("PROGRAM_CODE"))) {
                        if (chosenStartDate.equals(CalendarUtil.convertDateToMMddyyyyString(program
                                .getFieldValueAsDate("MEMBER_PROGRAM_START_DATE")))) {
                            SC.say("Error",
                                    "Member is already enrolled in this program on the same date. Please choose a different date.");

                            return;
                        }
                    }
                }

            }

            // The same request type is used for both add and edit; the whole DTO is its payload.
            AddMemberToProgramRequest request = new AddMemberToProgramRequest();
            request.setData(result);
            BusinessServiceFactory.getUseCaseService().execute(request,
                    Callbacks.createCallbackNotifyOnError(request, new Callbacks.ResponseCallback<AddMemberToProgramResponse>() {

                        @Override
                        public void onSuccess(AddMemberToProgramResponse response) {
                            // The window is hidden and destroyed before anything else in this
                            // callback runs.
                            hide();
                            destroy();
                            // The presenter's case-management flag is updated from the response
                            // before the parent is notified.
                            memberTabPresenter.getModel().setMemberCurrentProgramIsCaseManagement(
                                    response.getIsMemberCurrentProgramIsCaseManagement());
                            // The parent callback runs before the isSuccessful check, so it is
                            // called whether or not the response reports success.
                            callbackForParent.onSuccess("Success");
                            // A successful save always fires the program-changed event. The header
                            // name and status are refreshed only when the saved enrolment's
                            // IS_PRIMARY is "Y".
                            if (response.isSuccessful()) {
                                String isPrimaryFlag = (String) response.getProgramMember().getFieldValue("IS_PRIMARY");
                                Boolean isPrimary = StringUtil.isNotEmpty(isPrimaryFlag) && isPrimaryFlag.equals("Y");
                                MemberProgramChangedEvent.fire(Application.getInstance().getEventBus(), memberId,
                                        ProgramMemberAddEditWindow.this.programCode, selectedProgramName);
                                if (isPrimary) {
                                    MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), memberId,
                                            "AXIS.programName", selectedProgramName);
                                    MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), memberId,
                                            "AXIS.programStatus", selectedProgramStatus);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // Do nothing
                        }

                    }));
        }
    }

    /**
     * Appends each item the builder produced unless the list already contains an equal item.
     * contains scans the list, so each add takes time proportional to the list's length.
     */
    private void addFormBuilderItems(GwtFormBuilder layoutBuilder) {
        List<FormItem> formItems = layoutBuilder.getFormItemList();
        Iterator<FormItem> formItemIterator = formItems.iterator();
        while (formItemIterator.hasNext()) {
            FormItem formItem = formItemIterator.next();
            if (!fieldItemsList.contains(formItem)) {
                fieldItemsList.add(formItem);
            }
        }
    }

    /**
     * Single-item form of addFormBuilderItems, used for the picker.
     */
    private void addFormBuilderItem(FormItem formItem) {
        if (!fieldItemsList.contains(formItem)) {
            fieldItemsList.add(formItem);
        }
    }

    /**
     * Links each field or button id to a column name and a section name for the UI field map and
     * the automation ids. The two buttons use the one-argument constructor, so their column name
     * comes from AbstractView.createColumnName and their section name is empty; every other entry
     * names both explicitly.
     */
    private enum CONTROL {
        ACTION_BUTTON("action_button"), CANCEL_BUTTON("cancel_button"), PROGRAM("PROGRAM_CODE", "program", ADD_MEMBER_PROGRAM), STATUS(
                "PROGRAM_STATUS_ID", "status", ADD_MEMBER_PROGRAM), STATUS_REASON("STATUS_REASON_ID", "status_reason",
                ADD_MEMBER_PROGRAM), DECLINE_STATUS("DECLINE_STATUS_ID", "decline_status", ADD_MEMBER_PROGRAM), DECLINE_REASON(
                "DECLINE_STATUS_DECLINE_REASON", "decline_reason", ADD_MEMBER_PROGRAM), DECLINE_DATE("DATE_DECLINED",
                "decline_date", ADD_MEMBER_PROGRAM), START_DATE("MEMBER_PROGRAM_START_DATE", "start_date", ADD_MEMBER_PROGRAM), END_DATE(
                "MEMBER_PROGRAM_END_DATE", "end_date", ADD_MEMBER_PROGRAM), PRIMARY("IS_PRIMARY", "is_primary", ADD_MEMBER_PROGRAM), ;

        private final String id;
        private final String columnName;
        private final String sectionName;

        /**
         * Fills in the column name from the id, then the empty section name, through the chained
         * constructors.
         */
        private CONTROL(String id) {
            this(id, AbstractView.createColumnName(id));
        }

        private CONTROL(String id, String columnName) {
            this(id, columnName, "");
        }

        private CONTROL(String id, String columnName, String sectionName) {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;

        }

        /**
         * Returns the same id as id(); the button and picker automation ids are built from it.
         */
        public String getName() {
            return id;
        }

        public String id() {
            return id;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getSectionName() {
            return sectionName;
        }

    }

    /**
     * Fetches the custom labels for the member-program screen and passes them to the superclass
     * with an empty related-labels map. It runs at the end of layout() and again after each
     * section rebuild.
     */
    private void setCustomLabels() {
        ArrayList<EventLabelDTO> customLabelList = getCustomLabelList(ScreenType.MEMBER_PROGRAM);
        HashMap<String, HashMap<String, String>> relatedLabelsMap = new HashMap<String, HashMap<String, String>>();
        super.setCustomLabelList(customLabelList, relatedLabelsMap);

    }

    /**
     * The list passed in is not used; the window applies no required-field settings of its own.
     */
    @Override
    public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
    }

    @Override
    protected void initializeUiFieldMap() {
        // The picker is registered first, under the PROGRAM control's section and column.
        addUiFieldToMap(CONTROL.PROGRAM.getSectionName(), CONTROL.PROGRAM.getColumnName(), programSelector);
        if (fieldItemsList != null) {
            for (FormItem item : fieldItemsList) {
                for (CONTROL control : CONTROL.values()) {
                    // An item is mapped when its name with the automation prefix stripped equals a
                    // CONTROL id. The ids are distinct, so each item matches at most one control,
                    // and an item that matches no id is left out.
                    if (control.getName().equals(stripAutomationId(item.getName()))) {
                        addUiFieldToMap(control.getSectionName(), control.getColumnName(), item);
                    }
                }
            }
        }
    }

    @Override
    public String getAutomationIdPrefix() {
        return null;
    }

    /**
     * Picked by the constructor: NEW for adding an enrolment, EDIT for changing one.
     */
    public enum CREATE_MODE {
        NEW, EDIT
    }

    /**
     * Removes the stored handlers and empties the list, destroys both buttons, clears the values,
     * hides the window, then destroys the superclass. The list is emptied, so a second call
     * removes no handlers twice.
     */
    @Override
    public void destroy() {
        if (handlerRegistrationList != null) {
            for (HandlerRegistration registration : handlerRegistrationList) {
                registration.removeHandler();
            }
            handlerRegistrationList.clear();
        }

        if (actionButton != null) {
            actionButton.destroy();
        }
        if (cancelButton != null) {
            cancelButton.destroy();
        }

        valueManager.clearValues();
        hide();
        super.destroy();
    }
}
