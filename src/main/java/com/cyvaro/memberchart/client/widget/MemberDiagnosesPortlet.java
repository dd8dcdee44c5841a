package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPortlet;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.datasource.MemberSummaryConditionPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryDiagnosisPortletDS;
import com.google.gwt.event.shared.HandlerRegistration;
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

/**
 * Medical history portlet with two grids that share one content area. Radio buttons in the header
 * switch between them, and only one grid is shown at a time.
 */
public class MemberDiagnosesPortlet extends AbstractPortlet {
    /**
     * The non-breaking space keeps the title on one line once it is rendered as HTML in the header
     * label.
     */
    private static final String TITLE = "Medical&nbsp;History:";
    private static final String ID = "MedicalHistoryPortlet";

    /* Diagnosis list grid components - Start */
    private ListGrid _memberDiagnosisListGrid = new ListGrid();
    private ListGridField _memberDiagnosesCodeField = new ListGridField("code", "Code");
    private ListGridField _memberDiagnosesDescriptionField = new ListGridField("description", "Description");
    private ListGridField _memberDiagnosesLastReportedField = new ListGridField("lastReported", "Last Reported");
    /* Diagnosis list grid components - End */

    /* Condition list grid components - Start */
    private ListGrid _memberConditionListGrid = new ListGrid();
    private ListGridField _memberConditionNameField = new ListGridField("conditionName", "Condition");
    private ListGridField _memberConfirmedField = new ListGridField("confirmed", "Confirmed");
    private ListGridField _memberDeniedField = new ListGridField("denied", "Denied");
    private ListGridField _memberSourceField = new ListGridField("sourceName", "Source");
    private ListGridField _memberDriverField = new ListGridField("driver", "Driver");
    private ListGridField _memberSensitiveInfoField = new ListGridField("sensitiveInfo", "Sensitive Information");
    /* Condition list grid components - End */

    private static int instanceIndex = 0;

    /* ToolStrip/ButtonGroup components - Start */
    private ToolStrip _toolStrip = new ToolStrip();
    private static final String BUTTON_TITLE_CONDITION_ACTIVE = "Conditions";
    /**
     * The inactive titles are underlined so they look like links. The active button shows its
     * plain title.
     */
    private static final String BUTTON_TITLE_CONDITION_INACTIVE = "<u>Conditions</u>";
    private final ToolStripButton _conditionButton = new ToolStripButton(BUTTON_TITLE_CONDITION_ACTIVE);

    private static final String BUTTON_TITLE_DIAGNOSIS_ACTIVE = "Diagnosis";
    private static final String BUTTON_TITLE_DIAGNOSIS_INACTIVE = "<u>Diagnosis</u>";
    /**
     * The diagnosis button starts with its inactive title, which matches the condition grid being
     * shown first.
     */
    private final ToolStripButton _diagnosisButton = new ToolStripButton(BUTTON_TITLE_DIAGNOSIS_INACTIVE);
    /* ToolStrip/ButtonGroup components - End */

    public MemberDiagnosesPortlet() {
        // The counter is static and is bumped before use, so instances get indexes from 1. Each
        // portlet can then build distinct automation IDs.
        super(++instanceIndex);
        setID(getAutomationID(ID));
        setTitle(TITLE);
        setShowEdges(false);
        setMinHeight(120);

        /* Portlet Header ToolStrip configuration - Start*/
        _toolStrip.setWidth100();
        _toolStrip.setHeight(24);
        _toolStrip.setAlign(Alignment.LEFT);

        // The portlet title is shown as a label inside the header ToolStrip, ahead of the buttons.
        Label title = new Label(getTitle() + "&nbsp;&nbsp;");
        title.setID(getAutomationID("memberMedicalHistoryPortletTitle"));
        title.setAutoWidth();
        title.setStyleName("windowHeaderText");
        _toolStrip.addMember(title);

        _conditionButton.setShowRollOver(false);
        _conditionButton.setActionType(SelectionType.RADIO);
        // Both buttons share this radio group name, so selecting one deselects the other.
        _conditionButton.setRadioGroup("medicalHistoryGridFilter");
        _conditionButton.setSelected(true);
        _conditionButton.setID(getAutomationID(BUTTON_TITLE_CONDITION_ACTIVE));
        
        _toolStrip.addMember(_conditionButton);

        _diagnosisButton.setShowRollOver(false);
        _diagnosisButton.setActionType(SelectionType.RADIO);
        _diagnosisButton.setRadioGroup("medicalHistoryGridFilter");
        _diagnosisButton.setSelected(false);
        _diagnosisButton.setID(getAutomationID(BUTTON_TITLE_DIAGNOSIS_ACTIVE));
        
        _toolStrip.addMember(_diagnosisButton);

        // The ToolStrip sits between the header label and the window buttons in the header.
        setHeaderControls(HeaderControls.HEADER_LABEL, _toolStrip, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);
        /* Portlet Header ToolStrip configuration - End*/

        /* Condition list grid configuration - Start */
        _memberConditionListGrid.setWidth100();
        _memberConditionListGrid.setHeight100();
        // Neither grid fetches on its own. The refresh methods call fetchData explicitly.
        _memberConditionListGrid.setAutoFetchData(false);
        _memberConditionListGrid.setVisible(true);
        _memberConditionListGrid.setSortField("conditionName");
        _memberConditionListGrid.setHeaderHeight(24);
        _memberConditionListGrid.setHeaderSpanHeight(24);
        _memberConditionListGrid.setAutoFitFieldsFillViewport(true);
        // The sensitive information column takes up any leftover width after the other columns are
        // auto-fitted.
        _memberConditionListGrid.setAutoFitExpandField("sensitiveInfo");
        _memberConditionListGrid.setFixedRecordHeights(false);
        _memberConditionListGrid.setWrapCells(true);
        _memberConditionListGrid.setCanEdit(false);
        _memberConditionListGrid.setBorder("0px");

        _memberConfirmedField.setType(ListGridFieldType.BOOLEAN);
        _memberDeniedField.setType(ListGridFieldType.BOOLEAN);
        /* Condition list grid configuration - End */

        /* Diagnosis list grid configuration - Start */
        _memberDiagnosisListGrid.setWidth100();
        _memberDiagnosisListGrid.setHeight100();
        _memberDiagnosisListGrid.setAutoFetchData(false);
        // The diagnosis grid starts hidden. Only the setCondition/DiagnosisButtonActive methods
        // swap visibility.
        _memberDiagnosisListGrid.setVisible(false);
        _memberDiagnosisListGrid.setHeaderHeight(24);
        _memberDiagnosisListGrid.setHeaderSpanHeight(24);
        _memberDiagnosisListGrid.setAutoFitFieldsFillViewport(true);
        _memberDiagnosisListGrid.setAutoFitExpandField("description");
        _memberDiagnosisListGrid.setFixedRecordHeights(false);
        _memberDiagnosisListGrid.setWrapCells(true);
        _memberDiagnosesLastReportedField.setType(ListGridFieldType.DATE);
        _memberDiagnosesCodeField.setWidth(80);
        _memberDiagnosesLastReportedField.setWidth(90);
        /* Diagnosis list grid configuration - End */

        /* The condition list grid by default is shown at start */
        addItem(_memberConditionListGrid);

        /* The diagnosis list grid will switch in/out */
        addItem(_memberDiagnosisListGrid);
    }

    /**
     * Selects the Conditions button and shows the condition grid
     * in place of the diagnosis grid.
     */
    public void selectConditionButton() {
        _conditionButton.select();
        setConditionButtonActive();
    }

    /**
     * Selects the Diagnosis button and shows the diagnosis grid
     * in place of the condition grid.
     */
    public void selectDiagnosisButton() {
        _diagnosisButton.select();
        setDiagnosisButtonActive();
    }

    /**
     * Call this to visually switch to the condition button/grid.
     */
    private void setConditionButtonActive() {
        // Both titles are reset first, then only the chosen button gets its active title back.
        setAllButtonsInactive();
        _conditionButton.setTitle(BUTTON_TITLE_CONDITION_ACTIVE);
        _memberDiagnosisListGrid.hide();
        _memberConditionListGrid.show();
    }

    /**
     * Call this to visually switch to the diagnosis button/grid.
     */
    private void setDiagnosisButtonActive() {
        setAllButtonsInactive();
        _diagnosisButton.setTitle(BUTTON_TITLE_DIAGNOSIS_ACTIVE);
        _memberDiagnosisListGrid.show();
        _memberConditionListGrid.hide();
    }

    private void setAllButtonsInactive() {
        _conditionButton.setTitle(BUTTON_TITLE_CONDITION_INACTIVE);
        _diagnosisButton.setTitle(BUTTON_TITLE_DIAGNOSIS_INACTIVE);
    }

    /**
     * Returns the inner diagnosis list grid.
     *
     * @return ListGrid
     */
    public ListGrid getMemberDiagnosisListGrid() {
        return _memberDiagnosisListGrid;
    }

    /**
     * Returns the inner condition list grid.
     *
     * @return ListGrid
     */
    public ListGrid getMemberConditionListGrid() {
        return _memberConditionListGrid;
    }

    /**
     * Sets the diagnosis datasource and diagnosis list grid fields.
     */
    public void setDiagnosisDataSource(MemberSummaryDiagnosisPortletDS datasource) {
        _memberDiagnosisListGrid.setDataSource(datasource);
        // Fields are set together with the data source. Calling setFields before a data source
        // exists would leave the grid unbound.
        _memberDiagnosisListGrid.setFields(_memberDiagnosesCodeField, _memberDiagnosesDescriptionField, _memberDiagnosesLastReportedField);
    }

    /**
     * Sets the condition datasource and condition list grid fields.
     */
    public void setConditionDataSource(MemberSummaryConditionPortletDS datasource) {
        _memberConditionListGrid.setDataSource(datasource);
        _memberConditionListGrid.setFields(_memberConditionNameField, _memberConfirmedField, _memberDeniedField,
                _memberSourceField, _memberDriverField, _memberSensitiveInfoField);
    }

    /**
     * Adds a click handler to the Conditions button.
     *
     * @return HandlerRegistration
     */
    public HandlerRegistration addConditionButtonClickHandler(ClickHandler clickHandler) {
        return _conditionButton.addClickHandler(clickHandler);
    }

    /**
     * Adds a click handler to the Diagnosis button.
     *
     * @return HandlerRegistration
     */
    public HandlerRegistration addDiagnosisButtonClickHandler(ClickHandler clickHandler) {
        return _diagnosisButton.addClickHandler(clickHandler);
    }

    /**
     * Refreshes the condition list grid data.
     */
    public void refreshConditionListGrid() {
        // The grids are created in their field initializers, so this null check always passes.
        if (_memberConditionListGrid != null) {
            // Invalidating the cache forces fetchData to go back to the data source instead of
            // reusing cached rows.
            _memberConditionListGrid.invalidateCache();
            _memberConditionListGrid.fetchData();
        }
    }

    /**
     * Refreshes the diagnosis list grid data.
     */
    public void refreshDiagnosesListGrid() {
        if (_memberDiagnosisListGrid != null) {
            _memberDiagnosisListGrid.invalidateCache();
            // This only fetches when auto fetch is off, so it does not duplicate the fetch the
            // grid would make itself. The constructor turns auto fetch off, so this branch is
            // taken.
            if(!_memberDiagnosisListGrid.getAutoFetchData()){
                _memberDiagnosisListGrid.fetchData();
            }
        }
    }

    /**
     * Sets the diagnosis list grid record data.
     */
    public void setDiagnosisData(ListGridRecord[] listGridRecords) {
        _memberDiagnosisListGrid.setData(listGridRecords);
    }

    /**
     * Sets the condition list grid record data.
     */
    public void setConditionData(ListGridRecord[] listGridRecords) {
        _memberConditionListGrid.setData(listGridRecords);
    }

    /**
     * Applies the default unauthorized message to both list grids.
     */
    public void setAuthorizationMessage() {
        _memberConditionListGrid.setEmptyMessage(Constants.NOT_AUTHORIZED_MESSAGE);
        _memberDiagnosisListGrid.setEmptyMessage(Constants.NOT_AUTHORIZED_MESSAGE);
    }
}
