/*
 * Builds a portlet that lists a member's coverage rows in a grid, under a header tool strip
 * holding a title label and two radio buttons, Active and History. The buttons only run click
 * handlers that the caller registers; the select methods move the selection and swap titles, so
 * the selected button shows plain text and the other is underlined. Data reaches the grid through
 * setData, or through a data source that setDataSource attaches only when view access was allowed
 * beforehand; otherwise setAuthorizationMessage can make the empty grid show a not-authorized
 * message.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPortlet;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoveragePortletDS;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

public class MemberCoveragePortlet extends AbstractPortlet implements SupportsTerminology {

    private final ListGrid _memberCoverageListGrid = new ListGrid();

    private final ListGridField _memberCoveragePrimaryField = new ListGridField("primary", "Primary");
    /**
     * The benefit column titles pass through terminology substitution when each field is created,
     * before applyTerminology runs.
     */
    private final ListGridField _memberCoverageBenefitPlanField =
            new ListGridField("benefitPlanDescription", TerminologyHelper.adjustForTerminology("Benefit Plan"));
    private final ListGridField _memberCoverageBenefitProductField =
            new ListGridField("benefitProductDescription", TerminologyHelper.adjustForTerminology("Benefit Product"));
    private final ListGridField _memberCoverageBenefitGroupField =
            new ListGridField("benefitGroupDescription", TerminologyHelper.adjustForTerminology("Benefit Group"));
    private final ListGridField _memberCoverageEffectiveDateField =
            new ListGridField("effectiveDate", "Effective Date");

    /**
     * Defaults to false, so no data source is attached unless
     * setAllowViewAccessForMemCoverage(true) is called before setDataSource.
     */
    private boolean _allowViewAccessForMemCoverage = false;

    /**
     * The constants named ACTIVE hold the plain title shown on the selected button; the INACTIVE
     * ones hold the underlined title shown on the unselected button.
     */
    private static final String BUTTON_TITLE_ACTIVE_COVERAGE_ACTIVE = "Active";
    private static final String BUTTON_TITLE_ACTIVE_COVERAGE_INACTIVE = "<u>Active</u>";
    private static final String BUTTON_TITLE_HISTORY_COVERAGE_ACTIVE = "History";
    private static final String BUTTON_TITLE_HISTORY_COVERAGE_INACTIVE = "<u>History</u>";

    public static final String MEMBER_COVEARGE_PORTLET = "memberCoveragePortlet";

    /**
     * Shared by all instances and post-incremented, so the first portlet passes 0 to the base
     * class and the second passes 1.
     */
    private static int instanceIndex = 0;

    /**
     * The initial titles match the initial selection: Active starts selected with a plain title,
     * and History starts unselected and underlined.
     */
    private final ToolStripButton _activeCoverageButton = new ToolStripButton(BUTTON_TITLE_ACTIVE_COVERAGE_ACTIVE);
    private final ToolStripButton _historyCoverageButton =
            new ToolStripButton(BUTTON_TITLE_HISTORY_COVERAGE_INACTIVE);

    public MemberCoveragePortlet() {
        super(instanceIndex++);
        this.setID(getAutomationID(MEMBER_COVEARGE_PORTLET));
        this.setTitle("Coverage:");
        this.setShowEdges(false);
        this.setMinHeight(120);

        final ToolStrip toolStrip = new ToolStrip();
        toolStrip.setWidth100();
        toolStrip.setHeight(24);
        toolStrip.setAlign(Alignment.LEFT);

        final Label title = new Label(this.getTitle() + "&nbsp;&nbsp;");
        title.setID(getAutomationID("memberCoveragePortletTitle"));
        title.setAutoWidth();
        title.setStyleName("windowHeaderText");
        toolStrip.addMember(title);

        _activeCoverageButton.setActionType(SelectionType.RADIO);
        // Both buttons join the literal group coverageGridFilter, which has the same name in every
        // instance; this makes the two buttons mutually exclusive.
        _activeCoverageButton.setRadioGroup("coverageGridFilter");
        _activeCoverageButton.setSelected(true);
        toolStrip.addMember(_activeCoverageButton);

        _historyCoverageButton.setActionType(SelectionType.RADIO);
        _historyCoverageButton.setRadioGroup("coverageGridFilter");
        toolStrip.addMember(_historyCoverageButton);

        setHeaderControls(HeaderControls.HEADER_LABEL, toolStrip, HeaderControls.MINIMIZE_BUTTON,
                HeaderControls.MAXIMIZE_BUTTON);

        this._memberCoverageListGrid.setWidth100();
        this._memberCoverageListGrid.setHeight100();
        // Auto-fetch is off, so nothing loads until the caller fetches or calls setData.
        this._memberCoverageListGrid.setAutoFetchData(false);
        this._memberCoverageListGrid.setHeaderHeight(24);
        this._memberCoverageListGrid.setHeaderSpanHeight(24);
        this._memberCoverageListGrid.setAutoFitFieldsFillViewport(true);
        this._memberCoverageListGrid.setAutoFitExpandField("benefitPlanDescription");
        this._memberCoverageListGrid.setFixedRecordHeights(false);
        this._memberCoverageListGrid.setWrapCells(true);
        this._memberCoverageListGrid.setBorder("0px");

        this._memberCoveragePrimaryField.setType(ListGridFieldType.BOOLEAN);
        this._memberCoverageEffectiveDateField.setType(ListGridFieldType.DATE);

        this.addItem(this._memberCoverageListGrid);
    }

    public ListGrid getMemberCoverageListGrid() {
        return _memberCoverageListGrid;
    }

    /**
     * Fields are set whether or not the data source was attached, so a portlet without view access
     * still shows its five columns, with no rows.
     */
    public void setDataSource(MemberSummaryCoveragePortletDS datasource) {
        if (this._allowViewAccessForMemCoverage) {
            this._memberCoverageListGrid.setDataSource(datasource);
        }
        this._memberCoverageListGrid.setFields(new ListGridField[] { _memberCoveragePrimaryField,
                _memberCoverageBenefitPlanField, _memberCoverageBenefitProductField, _memberCoverageBenefitGroupField,
                _memberCoverageEffectiveDateField });
    }

    /**
     * Takes effect only if called before setDataSource; a later call does not attach a data source
     * that was already refused.
     */
    public void setAllowViewAccessForMemCoverage(boolean allowViewAccessForMemCoverage) {
        this._allowViewAccessForMemCoverage = allowViewAccessForMemCoverage;
    }

    /**
     * Each call adds another handler rather than replacing the previous one, and the registration
     * is dropped, so the caller cannot remove the handler through this method.
     */
    public void setActiveCoverageButtonClickHandler(ClickHandler clickHandler) {
        this._activeCoverageButton.addClickHandler(clickHandler);
    }

    public void setHistoryCoverageButtonClickHandler(ClickHandler clickHandler) {
        this._historyCoverageButton.addClickHandler(clickHandler);
    }

    /**
     * Selects the button, then resets both titles to underlined and gives the selected one its
     * plain title; selectHistoryCoverageButton does the same for History.
     */
    public void selectActiveCoverageButton() {
        this._activeCoverageButton.select();
        setActiveCoverageButtonToActive();
    }

    public void selectHistoryCoverageButton() {
        this._historyCoverageButton.select();
        setHistoryCoverageButtonToActive();
    }

    private void setActiveCoverageButtonToActive() {
        setAllButtonsInactive();
        this._activeCoverageButton.setTitle(BUTTON_TITLE_ACTIVE_COVERAGE_ACTIVE);
    }

    private void setHistoryCoverageButtonToActive() {
        setAllButtonsInactive();
        this._historyCoverageButton.setTitle(BUTTON_TITLE_HISTORY_COVERAGE_ACTIVE);
    }

    private void setAllButtonsInactive() {
        this._activeCoverageButton.setTitle(BUTTON_TITLE_ACTIVE_COVERAGE_INACTIVE);
        this._historyCoverageButton.setTitle(BUTTON_TITLE_HISTORY_COVERAGE_INACTIVE);
    }

    @Override
    public void applyTerminology() {
        // Runs the grid-wide terminology replacement over the grid's current columns.
        TerminologyHelper.replaceTerminologyForListGridColumns(_memberCoverageListGrid);
    }

    public void setData(final ListGridRecord[] records) {
        _memberCoverageListGrid.setData(records);
    }

    /**
     * When the grid has no rows, its empty message becomes the not-authorized text instead of its
     * default.
     */
    public void setAuthorizationMessage() {
        _memberCoverageListGrid.setEmptyMessage(Constants.NOT_AUTHORIZED_MESSAGE);
    }
}
