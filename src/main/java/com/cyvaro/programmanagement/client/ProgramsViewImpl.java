/*
 * Builds the program management screen from SmartGWT widgets, stacked top to bottom: a form row
 * holding a program picker and read-only program figures, an optional member search form with
 * Search and Clear buttons, and an optional read-only member grid. Picking a program writes its
 * code into the search values and passes it to the presenter, which sends the details back through
 * showProgramDetails. That call refills the row, keeps only the program code in the search values,
 * enables search only when a code exists and empties the grid. The grid fetches through the
 * presenter, adding the picker's current code to each request, and returns no rows while the
 * search values fail validation.
 */
package com.cyvaro.programmanagement.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.GwtListGridBuilder;
import com.cyvaro.common.client.mvp.layout.ListGridReadOnlyPresenter;
import com.cyvaro.common.client.mvp.layout.PickListPresenter;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.PickListItemBuilder;
import com.google.gwt.core.shared.GWT;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGrid;
import com.mckesson.mhs.cmp.dto.shared.layout.UiSection;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.LayoutSpacer;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;

import java.util.ArrayList;
import java.util.List;

public class ProgramsViewImpl extends AbstractView<ProgramsPresenter> implements ProgramsView {
    private static final String PROGRAM_SELECTOR_ID = "ProgramSelector";
    /**
     * Counter shared by all instances; the constructor pre-increments it, so the first view passes
     * 1 to the superclass, the second 2.
     */
    private static int instanceIndex = 0;
    private VLayout rootCanvas = new VLayout();

    /**
     * Backs the selector row; showProgramDetails fills it and collectProgramDetails reads it.
     */
    private ValuesManager programValuesManager = new ValuesManager();
    /**
     * Holds the search form values plus a PROGRAM_CODE entry that the picker keeps in step with
     * the current selection.
     */
    private ValuesManager searchValuesManager = new ValuesManager();
    private ComboBoxItem programSelector;
    private ListGrid programMembersGrid;
    private DynamicForm programSelectorRow;
    private Layout searchSection;
    /**
     * Columns of the picker's drop-down grid, kept so initializeUiFieldMap can register them.
     */
    private List<ListGridField> pickListFields;
    IButton searchButton, clearButton;
    List<FormItem> searchFormItemList;
    /**
     * Filled in display order: picker, five static fields or spacers, then a closing spacer.
     */
    List<FormItem> programSelectorRowFields = new ArrayList<>();

    public ProgramsViewImpl() {
        super(++instanceIndex);

    }

    @Override
    public void layout() {
        // The selector bar must be built first, because the search and grid handlers read
        // programSelector; the call order also sets the vertical order on screen.
        rootCanvas.setMargin(5);
        buildProgramSelectorBar();
        buildMemberSearchSection();
        buildProgramMembersGrid();

        programSelectorRow.setDisabled(false);
    }

    private void buildProgramSelectorBar() {
        programSelectorRow = new DynamicForm();
        programSelectorRow.setNumCols(14);
        programSelectorRow.setTitleOrientation(TitleOrientation.LEFT);
        programSelectorRow.setHeight(25);
        programSelectorRow.setColWidths(124, 400, "80", "80", "80", "80", "80", "80", "80", "80", "80", "80", "80");
        programSelectorRow.setAlign(Alignment.LEFT);
        programSelectorRow.setValuesManager(programValuesManager);
        // Expects the pick-list layout's first section to have a UiListGrid as its first
        // subsection; any other shape fails at the cast or index here.
        PickListItemBuilder builder = new PickListItemBuilder().setId(getAutomationID(PROGRAM_SELECTOR_ID))
                .setTitle("Program")
                .setFields(getPresenter().getModel().getProgramProfile().getFields())
                .setLayout((UiListGrid) ((UiSection) getPresenter().getModel().getProgramPickListLayout().getSections().get(0)).getSubSections().get(0))
                .setIdField("PROGRAM_CODE").setDisplayField("PROGRAM_NAME")
                .setAutoFieldWidth(true)
                .setColSpan(2)
                .setTitleOrientation(TitleOrientation.LEFT)
                .setWidth("*")
                .setPresenter(new PickListPresenter() {
                    @Override
                    public void loadRecords(MapBasedDTO values,
                            List<OrderBySpecifier<FieldDTO<?>>> orderBy,
                            Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> callback) {
                        // Ignores the filter values and ordering and answers at once with a copy
                        // of the presenter's program list.
                        callback.onSuccess(new ArrayList<>(getPresenter().getPrograms()));
                    }
                });
        programSelector = builder.build();
        pickListFields = builder.getPickListGridFilds();
        programSelector.addChangedHandler(new ChangedHandler() {
            @Override
            public void onChanged(ChangedEvent event) {
                // Keeps a cleared selection as null rather than letting String.valueOf turn it
                // into the text "null".
                String programCode = event.getValue() == null ? null : String.valueOf(event.getValue());
                // The search values get the new code before the presenter is told, so search state
                // matches the picker when the presenter reacts.
                searchValuesManager.setValue(idHelper.getAutomationID("PROGRAM_CODE"), programCode);
                getPresenter().onProgramSelected(programCode);
            }
        });
        programSelectorRowFields.add(programSelector);

        /* program setup section */
        ProgramProfileDTO programProfile = getPresenter().getModel().getProgramProfile();
        // A profile field that is missing becomes a spacer, so the following figures keep their
        // column positions.
        addStaticField(programSelectorRowFields, programProfile.getField((ProgramsView.CONTROL.PROGRAM_CAPACITY_TEXT.getName())));
        addStaticField(programSelectorRowFields, programProfile.getField((ProgramsView.CONTROL.PROGRAM_ACTIVE_COUNT.getName())));
        addStaticField(programSelectorRowFields, programProfile.getField((ProgramsView.CONTROL.PROGRAM_WAITLIST_COUNT.getName())));
        addStaticField(programSelectorRowFields, programProfile.getField((ProgramsView.CONTROL.PROGRAM_START_DATE_TEXT.getName())));
        addStaticField(programSelectorRowFields, programProfile.getField((ProgramsView.CONTROL.PROGRAM_END_DATE_TEXT.getName())));

        programSelectorRowFields.add(new SpacerItem("spacer"));

        programSelectorRow.setFields(programSelectorRowFields.toArray(new FormItem[programSelectorRowFields.size()]));

        rootCanvas.addMember(programSelectorRow);
        // With animation on, members added or shown later slide into place rather than appearing
        // at once.
        rootCanvas.setAnimateMembers(true);
    }

    private LayoutSpacer buildLayoutSpacer() {
        LayoutSpacer spacer = new LayoutSpacer();
        spacer.setWidth100();
        spacer.setHeight(10);
        return spacer;
    }

    private void buildMemberSearchSection() {
        ProfileDTO memberSearchProfile = getPresenter().getModel().getProgramMemberSearchProfile();
        UiLayout layout = getPresenter().getModel().getMemberSearchLayout();
        // Without a search layout, the search section, its item list and both buttons stay null.
        if (layout != null) {
            rootCanvas.addMember(buildLayoutSpacer());
            GwtFormBuilder layoutBuilder = new GwtFormBuilder(memberSearchProfile.getFields(), layout, idHelper, searchValuesManager);
            searchSection = layoutBuilder.build();
            searchFormItemList = layoutBuilder.getFormItemList();
            // Kept disabled until showProgramDetails receives a non-null program code.
            searchSection.setDisabled(true);
            rootCanvas.addMember(searchSection);
            ToolStrip commandBar = new ToolStrip();
            commandBar.setPadding(4);
            commandBar.setPaddingAsLayoutMargin(true);
            commandBar.setBackgroundColor("white");
            commandBar.addFill();
            searchButton = new IButton("Search");
            searchButton.setIcon("search_icon.png");
            clearButton = new IButton("Clear");
            searchButton.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // The result is not used here; the grid's loadRecords validates again and
                    // returns an empty list when validation fails. Invalidating the cache first
                    // makes fetchData go back to the presenter instead of reusing old rows.
                    searchValuesManager.validate();
                    programMembersGrid.invalidateCache();
                    programMembersGrid.fetchData();
                }
            });
            clearButton.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // Clearing also wipes the program code entry, so the next line restores it
                    // from the picker. The call after that removes shown validation errors and
                    // redraws.
                    searchValuesManager.clearValues();
                    searchValuesManager.setValue(idHelper.getAutomationID("PROGRAM_CODE"), programSelector.getValueAsString());
                    searchValuesManager.clearErrors(true);
                }
            });
            commandBar.addMember(searchButton);
            commandBar.addSpacer(4);
            commandBar.addMember(clearButton);
            searchSection.addMember(commandBar);
        }
    }

    private void buildProgramMembersGrid() {
        GWT.log("Attempting to build membership grid.");
        UiLayout listGridLayout = getPresenter().getModel().getProgramMembersGridLayout();
        // Without a grid layout, programMembersGrid stays null; refreshProgramMembers checks for
        // that, but showProgramDetails does not.
        if (listGridLayout != null) {
            rootCanvas.addMember(buildLayoutSpacer());
            GwtListGridBuilder listGridBuilder = new GwtListGridBuilder(getPresenter().getModel()
                    .getProgramMemberSummaryProfile().getFields(), listGridLayout, new ListGridReadOnlyPresenter() {
                @Override
                public void loadRecords(MapBasedDTO values,
                        List<OrderBySpecifier<FieldDTO<?>>> orderBy,
                        Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> callback) {
                    // Invalid search input ends as an empty result rather than an error, so the
                    // grid simply shows no rows.
                    if (!searchValuesManager.validate()) {
                        callback.onSuccess(new ArrayList<MapBasedDTO>());
                    } else {
                        // The code comes from the picker at fetch time and overrides any
                        // PROGRAM_CODE value already in the request.
                        values.setFieldValue(idHelper.getAutomationID("PROGRAM_CODE"), programSelector.getValueAsString());
                        getPresenter().loadProgramMembers(values, orderBy, callback, idHelper);
                    }
                }

                @Override
                public void showRecord(MapBasedDTO keys) {
                    getPresenter().loadMember(keys);
                }

                @Override
                public void performAction(String actionName, MapBasedDTO values) {
                    // canPerformAction below returns true, so every action is forwarded to the
                    // presenter.
                    if (canPerformAction(actionName, values)) {
                        getPresenter().performMemberAction(actionName, values);
                    }
                }

                @Override
                public boolean canPerformAction(String action, MapBasedDTO values) {
                    return true;
                }
            });
            programMembersGrid = listGridBuilder.build();
            // The grid's ID uses the same automation id as the PROGRAM_CODE value key.
            programMembersGrid.setID(idHelper.getAutomationID("PROGRAM_CODE"));
            programMembersGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
            // No fetch happens when the grid is drawn; only Search starts one. In LOCAL mode the
            // grid loads the matching rows once and filters and sorts them on the client.
            programMembersGrid.setAutoFetchData(false);
            programMembersGrid.setDataFetchMode(FetchMode.LOCAL);

            VLayout layout = new VLayout();
            layout.setHeight("100%");

            ToolStrip toolStrip = new ToolStrip();

            Label label = new Label();
            label.setContents("<b><nobr>&nbsp;&nbsp;" + "Program Members" + "</nobr></b>");
            toolStrip.addMember(label);

            layout.addMember(toolStrip);
            layout.addMember(programMembersGrid);

            rootCanvas.addMember(layout);
        }
    }

    /**
     * Adds a disabled, display-only item named by the field's automation id, or a spacer when the
     * field is null.
     */
    private void addStaticField(List<FormItem> searchRowFields, FieldDTO<?> fieldDef) {
        if (fieldDef != null) {
            StaticTextItem staticField = new StaticTextItem(getAutomationID(fieldDef.getName()),
                    fieldDef.getLabel());
            staticField.setDisabled(true);
            searchRowFields.add(staticField);
        } else {
            searchRowFields.add(new SpacerItem());
        }
    }

    @Override
    public void refreshProgramSelector(String defaultProgramCode) {
        if (programSelector != null) {
            GWT.log("Refreshing program selector.");
            // Reloads the drop-down through the pick-list presenter's loadRecords. The presenter
            // is then notified directly because setting or clearing the value from code does not
            // fire the changed handler.
            programSelector.fetchData();
            if (defaultProgramCode == null) {
                programSelector.clearValue();
                getPresenter().onProgramSelected(null);
            } else {
                programSelector.setValue(defaultProgramCode);
                getPresenter().onProgramSelected(defaultProgramCode);
            }
        }
    }

    @Override
    public String getProgramSelectorValue() {
        // Returns null before layout() has created the picker.
        if (programSelector != null) {
            return programSelector.getValueAsString();
        } else {
            return null;
        }
    }

    @Override
    public void showProgramDetails(ProgramDTO programDetails) {
        // Copies the DTO's values for every program profile field into the selector row items.
        ValuesManagerToDtoMapper.populateIntoValuesManager(getPresenter().getModel().getProgramProfile()
                .getFields(), programDetails, idHelper,
                programValuesManager);
        // Drops the previous program's search values and keeps only its code, so a search always
        // targets the program shown.
        searchValuesManager.clearValues();
        searchValuesManager.setValue(idHelper.getAutomationID("PROGRAM_CODE"), programDetails.getFieldValueAsString("PROGRAM_CODE"));
        // For example, an empty selection gives a null code, which disables the search section
        // until a program is picked.
        searchSection.setDisabled(programDetails.getFieldValueAsString("PROGRAM_CODE") == null);
        // Empties the grid so the last program's members do not linger before the next search.
        programMembersGrid.setData(new ListGridRecord[]{});
    }

    @Override
    public ProgramDTO collectProgramDetails() {
        ProgramDTO result = new ProgramDTO();
        // Reads the program profile fields from the row values into a new DTO; the read-only
        // figures are included if they carry values.
        ValuesManagerToDtoMapper.populateFromValuesManager(getPresenter().getModel().getProgramProfile()
                .getFields(), programValuesManager, idHelper, result);
        return result;
    }

    @Override
    public MapBasedDTO collectSearchDetails() {
        MapBasedDTO result = new MapBasedDTO();
        ValuesManagerToDtoMapper.populateFromValuesManager(getPresenter().getModel().getProgramMemberSearchProfile().getFields(),
                searchValuesManager, idHelper, result);
        return result;
    }

    @Override
    public Canvas getRootCanvas() {
        return rootCanvas;
    }

    @Override
    protected void initializeUiFieldMap() {
        // Runs its body at most once per view; each nested loop registers a widget only when its
        // name equals a CONTROL id, under that constant's section and column keys.
        if (!isUiSectionFieldMapInitialized()) {
            // Picker columns are registered only for program profile fields that also have a
            // CONTROL constant with the same id.
            if (programSelector != null) {
                for (FieldDTO<?> field : getPresenter().getModel().getProgramProfile().getFields()) {
                    for (ProgramsView.CONTROL control : ProgramsView.CONTROL.values()) {
                        if (control.getName().equals(field.getName())) {
                            for (ListGridField gridField : pickListFields) {
                                if (gridField.getName().equals(field.getName())) {
                                    addUiFieldToMap(control.getSectionName(), control.getColumnName(), gridField);
                                }
                            }
                        }
                    }
                }
            }
            // Row item names carry an automation suffix, so each name is stripped before it is
            // compared with the ids.
            for (FormItem staticItem : programSelectorRowFields) {
                for (ProgramsView.CONTROL control : ProgramsView.CONTROL.values()) {
                    if (stripAutomationId(staticItem.getName()).equals(control.getName())) {
                        addUiFieldToMap(control.getSectionName(), control.getColumnName(), staticItem);
                    }
                }
            }
            for (FieldDTO<?> field : getPresenter().getModel().getProgramMemberSummaryProfile().getFields()) {
                for (ProgramsView.CONTROL control : ProgramsView.CONTROL.values()) {
                    if (control.getName().equals(field.getName())) {
                        // Grid columns are looked up by field name; if no grid was built, this
                        // dereference fails as soon as a summary field matches a constant.
                        addUiFieldToMap(control.getSectionName(), control.getColumnName(), programMembersGrid.getField(field.getName()));
                    }
                }
            }
            for (FieldDTO<?> field : getPresenter().getModel().getProgramMemberSearchProfile().getFields()) {
                for (ProgramsView.CONTROL control : ProgramsView.CONTROL.values()) {
                    if (control.getName().equals(field.getName())) {
                        for (FormItem formItem : searchFormItemList) {
                            // Search items are found by their stripped names; if no search section
                            // was built, this list is null.
                            if (stripAutomationId(formItem.getName()).equals(field.getName())) {
                                addUiFieldToMap(control.getSectionName(), control.getColumnName(), formItem);
                            }
                        }
                    }
                }
            }
            // The buttons are not profile fields, so they are registered directly; both share the
            // "Search" id and differ only by column key.
            addUiFieldToMap(ProgramsView.CONTROL.PROGRAM_MEMBER_SEARCH_BUTTON.getSectionName(), ProgramsView.CONTROL.PROGRAM_MEMBER_SEARCH_BUTTON.getColumnName(), searchButton);
            addUiFieldToMap(ProgramsView.CONTROL.PROGRAM_MEMBER_CLEAR_BUTTON.getSectionName(), ProgramsView.CONTROL.PROGRAM_MEMBER_CLEAR_BUTTON.getColumnName(), clearButton);
            applyTerminologyToAllFields();
        }

    }

    /**
     * Cuts the name at its last underscore, so "ACTIVE_TOTAL_7" becomes "ACTIVE_TOTAL". A name
     * with no suffix still loses its last word, so "PROGRAM_CAPACITY" would become "PROGRAM".
     */
    private Object stripAutomationId(String name) {
        if (name.lastIndexOf("_") != -1) {
            return name.substring(0, name.lastIndexOf("_"));
        }
        return name;
    }

    @Override
    public String getAutomationIdPrefix() {
        return "Programs";
    }

    @Override
    public void refreshProgramMembers() {
        // Drops cached rows so that later data comes back through loadRecords; before layout, or
        // without a grid layout, nothing happens.
        if (programMembersGrid != null) {
            programMembersGrid.invalidateCache();
        }
    }

    @Override
    public boolean validate() {
        // This field is set when the view is created, so the result is that of the search values
        // validation.
        if (searchValuesManager != null) {
            return searchValuesManager.validate();
        }
        return true;
    }

}
