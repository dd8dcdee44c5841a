/*
 * Builds a portlet that shows a member's medications in a read-only, single-select grid, with a
 * header tool strip that holds an Active/History radio pair. The columns are created up front but
 * are only attached when setDataSource runs, so a datasource must be set before any fetch. Callers
 * supply the button click handlers. selectActiveMedicationsButton and
 * selectHistoryMedicationsButton select a button and swap the titles so that only the unselected
 * one shows underlined. Rows arrive either through refreshListGrid, which clears caches and
 * fetches with an optional ACTIVE criterion on the hidden medicationFilter field, or through
 * setData, which loads records directly and narrows them to ACTIVE.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPortlet;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.datasource.MemberMedicationDS;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.types.MedicationStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

/**
 * 
 * Member based medication datasource portlet, which list all the medications
 */
public class MemberMedicationsPortlet extends AbstractPortlet implements Constants {

    /**
     * Static counter shared by every instance: each constructor passes the current value to the
     * superclass and then increments it, so the first portlet gets 0, the second 1, and so on.
     */
    private static int instanceIndex = 0;
    private ListGrid medicationsListGrid = new ListGrid();
    /**
     * Each field name must match a datasource field; these fields appear in the grid only after
     * setDataSource calls setFields.
     */
    private ListGridField descriptionField = new ListGridField("medicationDescription");
    private ListGridField tccDescriptionField = new ListGridField("medicationNdcTcc");
    private ListGridField frequencyField = new ListGridField("frequencyDescription");
    private ListGridField startDateField = new ListGridField("startDate");
    private ListGridField endDateField = new ListGridField("endDate");
    private ListGridField complianceReasonField = new ListGridField("complianceReasonDescription");
    private ListGridField compliantField = new ListGridField("compliant");
    private ListGridField commentField = new ListGridField("comment");
    private ListGridField sensitiveInformationField = new ListGridField("sensitiveInformation");
    //hidden, field
    private ListGridField filterByField = new ListGridField("medicationFilter");

    /**
     * Title pairs: the plain title marks the selected filter and the underlined HTML title marks
     * the other one, as applied by the highlighting methods below.
     */
    private static final String BUTTON_TITLE_MEDICATIONS_ACTIVE_ACTIVE = "Active";
    private static final String BUTTON_TITLE_MEDICATIONS_ACTIVE_INACTIVE = "<u>Active</u>";
    private static final String BUTTON_TITLE_MEDICATIONS_HISTORY_ACTIVE = "History";
    private static final String BUTTON_TITLE_MEDICATIONS_HISTORY_INACTIVE = "<u>History</u>";
    /**
     * Starts with the plain title while History starts underlined, which matches the Active button
     * being selected in the constructor.
     */
    private final ToolStripButton medicationsActiveButton = new ToolStripButton(BUTTON_TITLE_MEDICATIONS_ACTIVE_ACTIVE);
    private static final String MEMBER_MEDICATIONS_PORTLET = "memberMedicationPortlet";
    private final ToolStripButton medicationsHistoryButton = new ToolStripButton(BUTTON_TITLE_MEDICATIONS_HISTORY_INACTIVE);

    public MemberMedicationsPortlet() {
        super(instanceIndex++);
        setID(getAutomationID(MEMBER_MEDICATIONS_PORTLET));
        setTitle("Medications:");
        setShowEdges(false);
        setMinHeight(120);

        final ToolStrip toolStrip = new ToolStrip();
        toolStrip.setWidth100();
        toolStrip.setHeight(24);
        toolStrip.setAlign(Alignment.LEFT);

        // Repeats the portlet title, followed by two non-breaking spaces that separate it from the
        // buttons.
        final Label title = new Label(getTitle() + "&nbsp;&nbsp;");
        title.setID(getAutomationID("memberMedicationsPortletTitle"));
        title.setAutoWidth();
        title.setStyleName("windowHeaderText");
        toolStrip.addMember(title);

        // Both buttons share one radio group, so selecting one deselects the other.
        medicationsActiveButton.setActionType(SelectionType.RADIO);
        medicationsActiveButton.setRadioGroup("medicationsGridFilter");
        medicationsActiveButton.setSelected(true);
        toolStrip.addMember(medicationsActiveButton);

        medicationsHistoryButton.setActionType(SelectionType.RADIO);
        medicationsHistoryButton.setRadioGroup("medicationsGridFilter");
        toolStrip.addMember(medicationsHistoryButton);

        // The tool strip sits between the header label and the minimize and maximize controls.
        setHeaderControls(HeaderControls.HEADER_LABEL, toolStrip, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);

        // medications listgrid properties
        medicationsListGrid.setID(getAutomationID("MemberSummaryMedicationsListgrid"));
        medicationsListGrid.setCanHover(true);
        medicationsListGrid.setShowHover(true);
        medicationsListGrid.setShowHoverComponents(true);

        medicationsListGrid.setCanSelectAll(false);
        medicationsListGrid.setSelectionType(SelectionStyle.SINGLE);
        medicationsListGrid.setCellPadding(3);

        medicationsListGrid.setWidth100();
        medicationsListGrid.setHeight100();
        // Nothing is fetched automatically; rows come only from refreshListGrid or setData. LOCAL
        // mode loads the matching data once and then filters and sorts on the client.
        medicationsListGrid.setAutoFetchData(false);
        medicationsListGrid.setDataFetchMode(FetchMode.LOCAL);
        medicationsListGrid.setHeaderHeight(40);
        medicationsListGrid.setHeaderSpanHeight(40);
        medicationsListGrid.setBorder("0px");
        // The medication description column absorbs any width left over after the other columns
        // are fitted.
        medicationsListGrid.setAutoFitFieldsFillViewport(true);
        medicationsListGrid.setAutoFitExpandField("medicationDescription");
        medicationsListGrid.setFixedRecordHeights(false);
        medicationsListGrid.setWrapCells(true);
        medicationsListGrid.setVisible(true);
        medicationsListGrid.setCanFreezeFields(true);
        medicationsListGrid.setCanMultiSort(true);
        medicationsListGrid.setCanEdit(false);

        // Both date columns are typed as dates, get DateItem filter editors, and are centered at a
        // fixed 70 pixels.
        startDateField.setType(ListGridFieldType.DATE);
        startDateField.setFilterEditorProperties(new DateItem());
        startDateField.setAlign(Alignment.CENTER);
        startDateField.setWidth(70);
        endDateField.setType(ListGridFieldType.DATE);
        endDateField.setFilterEditorProperties(new DateItem());
        endDateField.setAlign(Alignment.CENTER);
        endDateField.setWidth(70);
        compliantField.setAlign(Alignment.CENTER);
        compliantField.setWidth(75);
        descriptionField.setWrap(true);
        complianceReasonField.setWrap(true);
        sensitiveInformationField.setWrap(true);
        sensitiveInformationField.setCanSort(true);

        // hidden field filterBy
        filterByField.setHidden(true);
        // The hidden field only carries the status value used in criteria; the user cannot show,
        // filter, sort or edit it.
        filterByField.setCanHide(false);
        filterByField.setCanFilter(false);
        filterByField.setCanSort(false);
        filterByField.setCanEdit(false);

        addItem(medicationsListGrid);
    }

    /**
     * sets datasource on the listgrid
     * 
     * @param datasource as a MemberMedicationDS
     */
    public void setDataSource(MemberMedicationDS datasource) {
        // The order of this array is the column order, with the hidden filter field last.
        medicationsListGrid.setDataSource(datasource);
        medicationsListGrid.setFields(new ListGridField[] { descriptionField, tccDescriptionField, frequencyField, startDateField, endDateField,
                compliantField, complianceReasonField, commentField, sensitiveInformationField, filterByField });
    }
    
    public MemberMedicationDS getDataSource(){
        // The cast relies on the datasource having been set through setDataSource.
        return (MemberMedicationDS)medicationsListGrid.getDataSource();
    }

    /**
     * 
     * @param clickHandler handler for the Active button
     * @return registration of the added click handler
     */
    public HandlerRegistration setMedicationsActiveButtonClickHandler(ClickHandler clickHandler) {
        // Each call adds another handler rather than replacing an earlier one; the returned
        // registration lets the caller remove it.
        return medicationsActiveButton.addClickHandler(clickHandler);
    }

    /**
     * 
     * @param clickHandler handler for the History button
     * @return registration of the added click handler
     */
    public HandlerRegistration setMedicationsHistoryButtonClickHandler(ClickHandler clickHandler) {
        return medicationsHistoryButton.addClickHandler(clickHandler);
    }

    /**
     * select Active Medications Button
     */
    public void selectActiveMedicationsButton() {
        // select() changes only the selection state; the title swap that follows updates the
        // underlining.
        medicationsActiveButton.select();
        setActiveMedicationsButtonToActive();
    }

    /**
     * select History Medications Button
     */
    public void selectHistoryMedicationsButton() {
        medicationsHistoryButton.select();
        setHistoryMedicationsButtonToActive();
    }

    /**
     * Medications Active Button highlighting
     */
    private void setActiveMedicationsButtonToActive() {
        // Both titles are first reset to underlined, then the selected one gets its plain title
        // back, so exactly one title is plain afterwards.
        setEveryButtonToInactive();
        medicationsActiveButton.setTitle(BUTTON_TITLE_MEDICATIONS_ACTIVE_ACTIVE);
    }

    public ListGrid getMemberMedicationsListGrid(){
        return medicationsListGrid;
    }
    
    /**
     * Medications History Button highlighting
     */
    private void setHistoryMedicationsButtonToActive() {
        setEveryButtonToInactive();
        medicationsHistoryButton.setTitle(BUTTON_TITLE_MEDICATIONS_HISTORY_ACTIVE);
    }

    /**
     * every button inactive highlighting
     */
    private void setEveryButtonToInactive() {
        medicationsActiveButton.setTitle(BUTTON_TITLE_MEDICATIONS_ACTIVE_INACTIVE);
        medicationsHistoryButton.setTitle(BUTTON_TITLE_MEDICATIONS_HISTORY_INACTIVE);
    }

    /**
     * refresh and fetch new data to medication grid
     */
    public void refreshListGrid(Boolean ActiveOnly) {
        // The datasource cache is cleared before the grid cache, so the fetch below cannot be
        // answered from previously cached rows.
        if (medicationsListGrid != null) {
            if (medicationsListGrid.getDataSource() != null) {
                medicationsListGrid.getDataSource().invalidateCache();
            }
            medicationsListGrid.invalidateCache();
            Criteria filterCriteria = new Criteria();
            // True adds medicationFilter = ACTIVE. False leaves the criteria empty, so every
            // medication is fetched, as the History view needs.
            if (ActiveOnly) {
                filterCriteria.addCriteria("medicationFilter", MedicationStatusType.ACTIVE.toString());
            }
            medicationsListGrid.fetchData(filterCriteria);
        }
    }

    public void  setData(ListGridRecord[] listGridRecords){
        // The records replace the grid data without going through the datasource, and are then
        // always narrowed to ACTIVE, whichever button is selected.
        medicationsListGrid.setData(listGridRecords);
        Criteria criteria = new Criteria();
        criteria.addCriteria("medicationFilter", MedicationStatusType.ACTIVE.toString());
        medicationsListGrid.filterData(criteria);
    }

    public void setAuthorizationMessage() {
        // Shown in place of rows whenever the grid is empty, using NOT_AUTHORIZED_MESSAGE from
        // Constants.
        medicationsListGrid.setEmptyMessage(NOT_AUTHORIZED_MESSAGE);        
    }

}
