/*
 * Builds the SmartGWT panel for a member's risk data: a risk-level history grid and a score
 * history grid, and, when adding is allowed, a form above them with a risk-level select, a reason
 * select and an Add button. The presenter must set both permission flags before layout(), because
 * layout reads them to decide which widgets exist and whether the grids get data sources. A change
 * in the risk-level select and a click on Add call back into the presenter. The presenter then
 * enables or disables the reason field and the button, and fills both selects through
 * updateActionDropDown and updateReasonDropDown. Destroying the root panel also destroys every
 * data source attached to the grids and selects.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.data.SelectItemDS;
import com.cyvaro.common.client.mvp.helpers.DropDownHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.memberchart.client.datasource.MemberRiskLevelsDS;
import com.cyvaro.memberchart.client.datasource.MemberRiskScoresDS;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelTypeLookupDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ButtonItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RiskLevelViewImpl extends AbstractView<RiskLevelPresenter> implements RiskLevelView {

    /**
     * Shared by all instances and bumped in the constructor, so each view passes a different index
     * to AbstractView.
     */
    private static int instanceIndex = 0;
    private static final int TITLE_LAYOUT_HEIGHT = 30;
    private static final String CURRENT_RISK_LEVEL = "Member's Risk History:";
    private static final String VIEW_USER_SCORE = "Member's Score History:";
    private static final String FORM_TITLE_STYLE = "formTitle";
    
    private VLayout _basePanel;
    private SelectItem _riskLevelField;
    private SelectItem _reasonField;
    private ButtonItem _addButton;
    private ListGrid _riskLevelsListGrid;
    private ListGrid _riskScoresListGrid;

    private boolean _allowAddMemberRisk;
    private boolean _allowViewMemberRisk;

    /**
     * Creates an instance of view with a unique instance index
     */
    public RiskLevelViewImpl() {
        // Pre-increment, so the first view gets 1, the next 2, and so on.
        super(++instanceIndex);
    }

    @Override
    public void layout() {
        // The grids and selects are assigned inside the create methods, so the getters,
        // enable/disable methods and the destroy override only see them after this runs.
        _basePanel = createBasePanel();
        // Without add permission the label, the form and the history title are never built, so
        // _riskLevelField, _reasonField and _addButton stay null.
        if (isAllowAddMemberRisk()) {
            _basePanel.addMember(createRiskReviewLabel());
            _basePanel.addMember(createAddRiskForm());
            _basePanel.addMember(createRiskHistoryLabel());
        }
        // Members stack top to bottom in addMember order, so this sequence is the on-screen order.
        _basePanel.addMember(createRiskLevelsListGrid());
        _basePanel.addMember(createScoreHistoryLabel());
        _basePanel.addMember(createRiskScoresListGrid());
    }

    /* Create the base panel; destroys the owned data sources along with it */
    private VLayout createBasePanel() {
        // Overrides destroy so the data sources this view attached are released with the panel.
        // Each check guards a widget that was never built (no add permission) or a data source
        // that was never set (no view permission, or a drop-down never filled).
        VLayout layout = new VLayout() {
            @Override
            public void destroy() {
                if (_riskScoresListGrid != null && _riskScoresListGrid.getDataSource() != null) {
                    _riskScoresListGrid.getDataSource().destroy();
                }

                if (_riskLevelsListGrid != null && _riskLevelsListGrid.getDataSource() != null) {
                    _riskLevelsListGrid.getDataSource().destroy();
                }

                if (_riskLevelField != null && _riskLevelField.getOptionDataSource() != null) {
                    _riskLevelField.getOptionDataSource().destroy();
                }
                if (_reasonField != null && _reasonField.getOptionDataSource() != null) {
                    _reasonField.getOptionDataSource().destroy();
                }
                // Called last, after the data sources are destroyed, while the widgets are still
                // reachable.
                super.destroy();
            }
        };
        layout.setWidth100();
        layout.setHeight100();
        return layout;
    }

    /**
     * Turns a control type into an automation ID by its name, through the inherited String
     * overload.
     */
    private String getAutomationID(RiskLevelView.ControlType control) {
        return getAutomationID(control.getName());
    }

    @Override
    public Canvas getRootCanvas() {
        return _basePanel;
    }

    /**
     * Left empty because each create method registers its own widgets with addUiFieldToMap as it
     * builds them.
     */
    @Override
    protected void initializeUiFieldMap() {
    }

    @Override
    public String getAutomationIdPrefix() {
        return "RiskLevelPresenter";
    }

    /* Create Risk Level Review Label */
    private Canvas createRiskReviewLabel() {
        HLayout baseLayout = new HLayout();
        baseLayout.setLayoutTopMargin(12);
        baseLayout.setLayoutBottomMargin(12);
        baseLayout.setWidth100();
        baseLayout.setAutoHeight();
        baseLayout.setMembersMargin(17);
        // The HTML underline markup renders inside the Label, so only "Risk Review" is underlined.
        String labelTitle = "<u>Risk Review</u>: By selecting a risk value in the following drop down, you will be changing the user risk value.";
        Label riskLabel =  new Label(labelTitle);
        riskLabel.setID(getAutomationID(RiskLevelView.ControlType.RISK_LEVEL_LABEL));
        riskLabel.setWidth100();
        addUiFieldToMap(ControlType.RISK_LEVEL_LABEL.getColumnName(),riskLabel);
        baseLayout.addMember(riskLabel);
        return baseLayout;
    }

    /* Create Risk Level Review Form */
    private Canvas createAddRiskForm() {
        // row and col only feed getAutomationID(row, col) for the form's ID; here that is row 2,
        // column 1.
        final int row = 2;
        int col = 0;
        // Risk Level Field
        _riskLevelField = new SelectItem(getAutomationID(ControlType.RISK_LEVEL_DROP_DOWN), "User Risk:");
        _riskLevelField.setWidth(180);
        _riskLevelField.setSelectOnFocus(true);
        // Set as a raw attribute, so the select opens its list when the down arrow is pressed.
        _riskLevelField.setAttribute("openOnDownArrow", true);
        _riskLevelField.addChangedHandler(new ChangedHandler() {
            public void onChanged(ChangedEvent event) {
                // Lets the presenter react to each new choice, for example by enabling the reason
                // field or the Add button.
                getPresenter().onRiskLevelSelected();
            }
        });
        addUiFieldToMap(ControlType.RISK_LEVEL_DROP_DOWN.getColumnName(), _riskLevelField);

        // Reason
        _reasonField = new SelectItem(getAutomationID(ControlType.RISK_LEVEL_REASON_DROP_DOWN), "Reason:");
        // "*" makes the reason select take the width left over after the 180px risk select and the
        // button.
        _reasonField.setWidth("*");
        _addButton = new ButtonItem(getAutomationID(ControlType.ADD_RISK_LEVEL_BUTTON.getName()), "Add");
        _addButton.setIcon("icons/16/add.png");
        _addButton.setShowTitle(true);
        _addButton.setTitleStyle("whiteTitle");
        // Starts disabled; only the presenter's enableAdd turns it on.
        _addButton.setDisabled(true);
        // Keeps the button on the same row as the two selects, so with three columns all three
        // items share one row.
        _addButton.setStartRow(false);
        _addButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                getPresenter().onAddRiskLevel();
            }
        });
        addUiFieldToMap(ControlType.ADD_RISK_LEVEL_BUTTON.getColumnName(), _addButton);

        DynamicForm riskLevelReviewForm = new DynamicForm();
        riskLevelReviewForm.setID(getAutomationID(row, ++col));
        riskLevelReviewForm.setTitleOrientation( TitleOrientation.TOP );
        // The titles already end in a colon, so the form's own title suffix is removed.
        riskLevelReviewForm.setTitleSuffix(null);
        // With titles on top, titles take no columns, so three columns hold exactly the three
        // items.
        riskLevelReviewForm.setNumCols(3);
        riskLevelReviewForm.setWidth100();
        riskLevelReviewForm.setFields(new FormItem[] { _riskLevelField, _reasonField, _addButton });

        return riskLevelReviewForm;
    }

    /* Create Tab Layout Label  */
    private Canvas createRiskHistoryLabel() {
        final int row = 3;
        int col = 0;
        Label riskHistoryLabel = new Label();
        riskHistoryLabel.setID(getAutomationID(row,++col));
        // The text goes through TerminologyHelper before it is shown, so the displayed wording can
        // differ from the constant.
        riskHistoryLabel.setContents(TerminologyHelper.adjustForTerminology(CURRENT_RISK_LEVEL));
        riskHistoryLabel.setStyleName(FORM_TITLE_STYLE);
        riskHistoryLabel.setAutoHeight();
        riskHistoryLabel.setWidth100();
        HLayout titleLayout = new HLayout();
        titleLayout.setWidth100();
        titleLayout.setLayoutAlign(VerticalAlignment.BOTTOM);
        titleLayout.setLayoutTopMargin(15);
        titleLayout.setHeight(TITLE_LAYOUT_HEIGHT);
        titleLayout.setWidth100();
        titleLayout.setAutoHeight();
        titleLayout.setMembersMargin(17);
        titleLayout.addMember(riskHistoryLabel);
        return titleLayout;
    }

    /* Create Risk Level List Grid */
    private ListGrid createRiskLevelsListGrid() {

        _riskLevelsListGrid = new ListGrid();
        // The ID comes from MemberTabView.CONTROL, not from this view's ControlType, unlike the
        // other widgets here.
        _riskLevelsListGrid.setID(getAutomationID(MemberTabView.CONTROL.RISK_LEVEL_LISTGRID.getName()));
        _riskLevelsListGrid.setHeaderHeight(24);
        _riskLevelsListGrid.setHeaderSpanHeight(24);
        _riskLevelsListGrid.setShowFilterEditor(true);
        _riskLevelsListGrid.setHeight(300);
        // Filter-editor text matches anywhere in a value, not only at its start.
        _riskLevelsListGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
        _riskLevelsListGrid.setAutoFetchData(true);
        _riskLevelsListGrid.setWidth100();
        // LOCAL fetches the records once and then filters and sorts them in the browser, where the
        // score grid below uses BASIC.
        _riskLevelsListGrid.setDataFetchMode(FetchMode.LOCAL);

        // Hidden key column. setCanHide(false) also keeps it out of the user's column-visibility
        // menu.
        ListGridField primaryKeyField = new ListGridField("memberRiskLevelPrimaryKey", "");
        primaryKeyField.setHidden(true);
        primaryKeyField.setCanHide(false);

        ListGridField claimsField = new ListGridField("claims", "Type", 200);
        claimsField.setAlign(Alignment.LEFT);

        ListGridField riskLevelField = new ListGridField("risk_level", "Risk level", 70);
        riskLevelField.setAlign(Alignment.CENTER);

        ListGridField riskLevelDescField = new ListGridField("risk_level_desc", "Description", 70);
        riskLevelDescField.setAlign(Alignment.CENTER);

        ListGridField reasonField = new ListGridField("reason", "Reason");
        reasonField.setAlign(Alignment.LEFT);

        ListGridField historyField = new ListGridField("history", "Date");
        historyField.setType(ListGridFieldType.DATE);
        // Gives the date column a date picker in the filter row instead of a text box.
        historyField.setFilterEditorProperties(new DateItem());
        historyField.setAlign(Alignment.LEFT);

        ListGridField statusField = new ListGridField("active", "Status", 70);
        historyField.setAlign(Alignment.LEFT);

        // Without view permission no data source is set, so auto-fetch has nothing to load and the
        // grid stays empty.
        if (isAllowViewMemberRisk()) {
            _riskLevelsListGrid.setDataSource(new MemberRiskLevelsDS(getPresenter()));
        }
        // Array order is column order; the hidden key column comes first.
        _riskLevelsListGrid.setFields(new ListGridField[] { primaryKeyField, claimsField, riskLevelField, riskLevelDescField, reasonField, historyField, statusField });

        // Only this grid is registered in the UI field map; the score grid is not.
        addUiFieldToMap(ControlType.RISK_LEVEL_LIST.getColumnName(), _riskLevelsListGrid);
        return _riskLevelsListGrid;
    }

    /* Create Tab Layout Label  */
    private Layout createScoreHistoryLabel() {
        final int row = 5;
        int col = 0;
        Label scoreHistoryLabel = new Label(TerminologyHelper.adjustForTerminology(VIEW_USER_SCORE));
        scoreHistoryLabel.setID(getAutomationID(row, ++col));
        scoreHistoryLabel.setStyleName(FORM_TITLE_STYLE);
        scoreHistoryLabel.setHeight(12);
        scoreHistoryLabel.setWidth("*");
        scoreHistoryLabel.setLayoutAlign(VerticalAlignment.BOTTOM);
        scoreHistoryLabel.setWidth100();
        HLayout titleLayout = new HLayout();
        titleLayout.setWidth100();
        titleLayout.setLayoutAlign(VerticalAlignment.BOTTOM);
        titleLayout.setLayoutTopMargin(15);
        titleLayout.setWidth100();
        titleLayout.setAutoHeight();
        titleLayout.setMembersMargin(17);
        titleLayout.addMember(scoreHistoryLabel);
        return titleLayout;
    }

    private ListGrid createRiskScoresListGrid() {
        _riskScoresListGrid = new ListGrid();
        _riskScoresListGrid.setID(getAutomationID(MemberTabView.CONTROL.MEMBER_SCORE_LISTGRID.getName()));
        _riskScoresListGrid.setHeaderHeight(24);
        _riskScoresListGrid.setHeaderSpanHeight(24);
        _riskScoresListGrid.setShowFilterEditor(true);
        _riskScoresListGrid.setHeight(300);
        _riskScoresListGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
        _riskScoresListGrid.setAutoFetchData(true);
        _riskScoresListGrid.setWidth100();
        // BASIC fetches all matching records and goes back to the data source when the filter
        // criteria change.
        _riskScoresListGrid.setDataFetchMode(FetchMode.BASIC);

        ListGridField scoreDescriptionField = new ListGridField("code", "Score Description");
        scoreDescriptionField.setAlign(Alignment.LEFT);

        ListGridField valueField = new ListGridField("value", "Value", 70);
        valueField.setAlign(Alignment.CENTER);

        ListGridField scoreDateField = new ListGridField("scoreDate", "Date", 90);
        scoreDateField.setAlign(Alignment.LEFT);

        ListGridField sourceField = new ListGridField("type", "Source");
        sourceField.setAlign(Alignment.LEFT);

        // Same permission gate as the risk-level grid; without it the grid shows no rows.
        if (isAllowViewMemberRisk()) {
            _riskScoresListGrid.setDataSource(new MemberRiskScoresDS(getPresenter()));
        }

        _riskScoresListGrid.setFields(new ListGridField[] { scoreDescriptionField, valueField, scoreDateField, sourceField });
        return _riskScoresListGrid;
    }

    @Override
    public String getRiskLevelValue() {
        // Returns the selected record's id, which is the five-space placeholder while "Select..."
        // is chosen. It needs the add form to have been built.
        return (String) _riskLevelField.getValue();
    }

    @Override
    public String getReasonValue() {
        return (String) _reasonField.getValue();
    }

    @Override
    public void disableReasonField() {
        // Null-checked, so calling it without the add form built does nothing.
        if (_reasonField != null) {
            _reasonField.disable();
        }
    }

    @Override
    public void enableReasonField() {
        if (_reasonField != null) {
            _reasonField.enable();
        }
    }

    @Override
    public void enableAdd() {
        // Unlike the reason methods, this has no null check, so it needs the add form to have been
        // built.
        _addButton.setDisabled(false);
    }

    @Override
    public void disableAdd() {
        _addButton.setDisabled(true);
    }

    @Override
    public void refreshRiskLevels() {
        // Drops the grid's cached rows so it fetches again from its data source, for example after
        // a new risk level is added.
        _riskLevelsListGrid.invalidateCache();
    }

    @Override
    public void setAllowAddMemberRisk(boolean value) {
        _allowAddMemberRisk = value;
    }

    @Override
    public boolean isAllowAddMemberRisk() {
        return _allowAddMemberRisk;
    }

    @Override
    public void setAllowViewMemberRisk(boolean value) {
        _allowViewMemberRisk = value;
    }

    @Override
    public boolean isAllowViewMemberRisk() {
        return _allowViewMemberRisk;
    }

    @Override
    public String getRiskLevelDisplayValue() {
        // Returns the shown description rather than the id returned by getRiskLevelValue.
        return _riskLevelField.getDisplayValue();
    }

    @Override
    public void updateActionDropDown(ArrayList<RiskLevelTypeLookupDTO> riskLevelTypes) {
        // A null list leaves the select unchanged; an empty list still installs the lone
        // "Select..." entry.
        if (riskLevelTypes != null) {
            LinkedHashMap<String, String> riskLevelTypeData = new LinkedHashMap<String, String>();
            // LinkedHashMap keeps insertion order, so the five-space placeholder key goes in
            // first. A later DTO with the same id replaces the earlier description.
            riskLevelTypeData.put("     ", "Select...");
            for (RiskLevelTypeLookupDTO riskLevelType : riskLevelTypes) {
                riskLevelTypeData.put(riskLevelType.getId(), riskLevelType.getDescription());
            }
            // Unlike the reason list, this map is not passed through DropDownValueSorter.sort
            // first.
            _riskLevelField.setOptionDataSource(DropDownHelper.createSortedDataSource(new SelectItemDS(), riskLevelTypeData));
            // The select shows each record's description and returns its id as the value.
            _riskLevelField.setDisplayField("description");
            _riskLevelField.setValueField("id");
            // Resets the selection to the placeholder, so getRiskLevelValue returns the five
            // spaces until the user picks an entry.
            _riskLevelField.setValue("     ");
        }
    }

    @Override
    public void updateReasonDropDown(ArrayList<RiskLevelReasonLookupDTO> riskLevelReasons) {
        if (riskLevelReasons != null) {
            LinkedHashMap<String, String> riskLevelReasonData = new LinkedHashMap<String, String>();
            riskLevelReasonData.put("     ", "Select...");
            for (RiskLevelReasonLookupDTO riskLevelReason : riskLevelReasons) {
                riskLevelReasonData.put(riskLevelReason.getId(), riskLevelReason.getDescription());
            }
            // The map goes through DropDownValueSorter.sort before the sorted data source is
            // built.
            _reasonField.setOptionDataSource(DropDownHelper.createSortedDataSource(new SelectItemDS(),
                    DropDownValueSorter.sort(riskLevelReasonData)));
            _reasonField.setDisplayField("description");
            _reasonField.setValueField("id");
            _reasonField.setValue("     ");
            // Repeats the focus and down-arrow settings that createAddRiskForm gives only the
            // risk-level select.
            _reasonField.setSelectOnFocus(true);
            _reasonField.setAttribute("openOnDownArrow", true);

        }
    }
}
