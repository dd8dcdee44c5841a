/*
 * Builds a portlet that lists a member's cases in a grid, under a header tool strip that holds a
 * title label and a radio group of filter buttons chosen from CasePortletButton. The constructor
 * lays out the header and grid but loads nothing; rows arrive either through setDataSource
 * followed by refreshListGrid, or directly through setData. Column objects are kept as fields so
 * callers can fetch them, hide them or pass their own set to the constructor. Filter buttons are
 * kept in a map keyed by enum value, which addButtonClickHandler and selectButton use to wire
 * clicks and to move the selection and its underlined title.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPortlet;
import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.HashMap;
import java.util.Map;

public class MemberCasesPortlet extends AbstractPortlet implements SupportsTerminology {

    /**
     * Filter buttons the portlet can show; each constant carries the text used both as the button
     * title and as a suffix of the button's automation ID.
     */
    public enum CasePortletButton {
        ALL("All"), MINE("Mine"), ACTIVE("Active"), COMPLETED("Completed");
        private String _text;

        private CasePortletButton(String text) {
            _text = text;
        }

        public String getText() {
            return _text;
        }

        /**
         * Maps a button text back to its constant by exact, case-sensitive match; null or
         * unmatched text falls back to ALL, so fromText("mine") yields ALL while fromText("Mine")
         * yields MINE.
         */
        public static CasePortletButton fromText(String text) {
            if (text == null) {
                return ALL;
            }
            CasePortletButton[] buttons = CasePortletButton.values();
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].getText().equals(text)) {
                    return buttons[i];
                }
            }
            return ALL;
        }
    }

    /**
     * Base IDs passed through getAutomationID; the button group name also serves as the radio
     * group name, and each button ID appends the button text to it.
     */
    private final String FILTER_BUTTON_GROUP = "memberCasesPortletGridFilter";
    private final String LIST_GRID_ID = "memberCasesPortletListGrid";
    private final String CASES_PORTLET_ID = "memberCasesPortlet";

    private final ManagedListGrid _memberCasesListGrid = new ManagedListGrid();
    /**
     * Columns handed to the grid in setDataSource; after construction it holds either the caller's
     * non-empty array or the four default columns.
     */
    private ListGridField[] _caseFields;

    /**
     * Each possible column is created once per portlet, so the getters and hide setters below act
     * on the same objects that getDefaultFields and setDataSource give to the grid.
     */
    private final ListGridField _memberCasesCaseSeqField = new ListGridField("caseSeq", "CaseSeq");
    private final ListGridField _memberCasesMemberIdField = new ListGridField("memberId", "MemberId");
    private final ListGridField _memberCasesOpenedField = new ListGridField("opened", "Opened");
    private final ListGridField _memberCasesClosedField = new ListGridField("closed", "Closed");
    private final ListGridField _memberCasesStatusField = new ListGridField("status", "Status");
    private final ListGridField _memberCasesTypeField = new ListGridField("type", "Type");
    private final ListGridField _memberCasesManagerField = new ListGridField("caseManager", "Case Manager");
    private final ListGridField _sensitiveInformationField =
            new ListGridField("sensitiveInformation", "Sensitive Information");

    /**
     * Shared by all instances and pre-incremented in the constructor, so the first portlet built
     * passes 1 to the base class, the second passes 2, and so on.
     */
    private static int _instanceIndex = 0;

    /**
     * Holds one ToolStripButton per distinct enum value given to the constructor; values that were
     * not given have no entry.
     */
    private final Map<CasePortletButton, ToolStripButton> _buttonMap = new HashMap<CasePortletButton, ToolStripButton>();

    /**
     * The default header shows MINE then ALL, with MINE selected because it comes first, and the
     * grid uses the default columns.
     */
    public MemberCasesPortlet() {
        this("Cases:", null, CasePortletButton.MINE, CasePortletButton.ALL);
    }

    public MemberCasesPortlet(String title, ListGridField[] caseFields, CasePortletButton... buttons) {
        super(++_instanceIndex);
        this.setID(getAutomationID(CASES_PORTLET_ID));
        this._memberCasesListGrid.setID(getAutomationID(LIST_GRID_ID));
        // The title goes through terminology substitution before it is set, and the header label
        // reads it back from getTitle, so both show the substituted text.
        String adjustedTitle = AbstractView.applyTerminology(title);
        this.setTitle(adjustedTitle);
        this.setShowEdges(false);
        this.setMinHeight(120);

        final ToolStrip toolStrip = new ToolStrip();
        toolStrip.setWidth100();
        toolStrip.setHeight(24);
        toolStrip.setAlign(Alignment.LEFT);

        // Two non-breaking spaces keep the filter buttons from butting against the title text.
        final Label titleLabel = new Label(this.getTitle() + "&nbsp;&nbsp;");
        titleLabel.setID(getAutomationID("memberCasesPortletTitle"));
        titleLabel.setAutoWidth();
        titleLabel.setStyleName("windowHeaderText");
        toolStrip.addMember(titleLabel);

        boolean isFirstButton = true;
        for (CasePortletButton buttonItem : buttons) {
            // Duplicate enum values are skipped, so passing MINE, MINE, ALL yields two buttons;
            // because isFirstButton only flips when a button is added, the first distinct value is
            // the one selected and underlined.
            if (!_buttonMap.containsKey(buttonItem)) {
                final ToolStripButton availableButton = new ToolStripButton();
                availableButton.setRadioGroup(getAutomationID(FILTER_BUTTON_GROUP));
                availableButton.setSelected(isFirstButton);
                availableButton.setID(getAutomationID(FILTER_BUTTON_GROUP + buttonItem.getText()));
                setButtonTitle(availableButton, buttonItem.getText(), isFirstButton);
                toolStrip.addMember(availableButton);
                _buttonMap.put(buttonItem, availableButton);

                isFirstButton = false;
            }
        }

        // A null array and an empty array both fall back to the defaults, so the grid always gets
        // at least one column.
        _caseFields = caseFields != null && caseFields.length > 0 ? caseFields : getDefaultFields();

        setHeaderControls(HeaderControls.HEADER_LABEL, toolStrip, HeaderControls.MINIMIZE_BUTTON,
                HeaderControls.MAXIMIZE_BUTTON);

        this._memberCasesListGrid.setWidth100();
        this._memberCasesListGrid.setHeight100();
        // With auto-fetch off, the grid stays empty until refreshListGrid or setData is called.
        this._memberCasesListGrid.setAutoFetchData(false);
        this._memberCasesListGrid.setHeaderHeight(24);
        this._memberCasesListGrid.setHeaderSpanHeight(24);
        this._memberCasesListGrid.setAutoFitFieldsFillViewport(true);
        this._memberCasesListGrid.setAutoFitExpandField("type");
        this._memberCasesListGrid.setFixedRecordHeights(false);
        this._memberCasesListGrid.setWrapCells(true);
        this._memberCasesListGrid.setBorder("0px");

        this._memberCasesOpenedField.setType(ListGridFieldType.DATE);
        this._memberCasesClosedField.setType(ListGridFieldType.DATE);
        this._memberCasesCaseSeqField.setType(ListGridFieldType.INTEGER);

        this.addItem(this._memberCasesListGrid);
    }


    /**
     * Dropping the cached rows first makes the following fetch go back to the data source instead
     * of reusing rows from an earlier fetch.
     */
    public void refreshListGrid() {
        this._memberCasesListGrid.invalidateCache();
        this._memberCasesListGrid.fetchData();
    }

    /**
     * Columns are applied together with the data source, so changes made to the field objects
     * through the getters or hide setters before this call are part of the set the grid receives.
     */
    public void setDataSource(MemberSummaryCasePortletDS datasource) {
        this._memberCasesListGrid.setDataSource(datasource);
        if (_caseFields == null) {
            _caseFields = getDefaultFields();
        }
        this._memberCasesListGrid.setFields(_caseFields);
    }

    public MemberSummaryCasePortletDS getDataSource() {
        return (MemberSummaryCasePortletDS) this._memberCasesListGrid.getDataSource();
    }

    /**
     * The default columns are opened date, type, case manager and sensitive information; case
     * number, member ID, closed date and status appear only if the caller passes them in its own
     * array.
     */
    private ListGridField[] getDefaultFields() {
        ListGridField[] defaultFields = new ListGridField[4];
        defaultFields[0] = _memberCasesOpenedField;
        defaultFields[1] = _memberCasesTypeField;
        defaultFields[2] = _memberCasesManagerField;
        defaultFields[3] = _sensitiveInformationField;
        return defaultFields;
    }

    public ListGridField getCaseSeqField() {
        return _memberCasesCaseSeqField;
    }

    public ListGridField getMemberIdField() {
        return _memberCasesMemberIdField;
    }

    public ListGridField getCaseOpenedField() {
        return _memberCasesOpenedField;
    }

    public ListGridField getCaseClosedField() {
        return _memberCasesClosedField;
    }

    public ListGridField getCaseStatusField() {
        return _memberCasesStatusField;
    }

    public ListGridField getCaseTypeField() {
        return _memberCasesTypeField;
    }

    public ListGridField getCaseManagerField() {
        return _memberCasesManagerField;
    }

    public ListGridField getSensitiveInformationField() {
        return _sensitiveInformationField;
    }

    /**
     * Each hide setter changes only the shared field object, not the grid directly.
     */
    public void setCaseMemberIdFieldHidden(Boolean hidden) {
        this._memberCasesMemberIdField.setHidden(hidden);
    }

    public void setCaseSeqFieldHidden(Boolean hidden) {
        this._memberCasesCaseSeqField.setHidden(hidden);
    }

    public void setCaseClosedFieldHidden(Boolean hidden) {
        this._memberCasesClosedField.setHidden(hidden);
    }

    public void setCaseOpenedFieldHidden(Boolean hidden) {
        this._memberCasesOpenedField.setHidden(hidden);
    }

    public void setCaseStatusFieldHidden(Boolean hidden) {
        this._memberCasesStatusField.setHidden(hidden);
    }

    public void setCaseTypeFieldHidden(Boolean hidden) {
        this._memberCasesTypeField.setHidden(hidden);
    }

    public void setCaseManagerFieldHidden(Boolean hidden) {
        this._memberCasesManagerField.setHidden(hidden);
    }

    public void setSensitiveInformationFieldHidden(Boolean hidden) {
        this._sensitiveInformationField.setHidden(hidden);
    }

    /**
     * The button must have been given to the constructor, because the map lookup returns null for
     * any other value; the returned registration lets the caller remove the handler.
     */
    public HandlerRegistration addButtonClickHandler(CasePortletButton buttonReference, ClickHandler clickHandler) {
        return _buttonMap.get(buttonReference).addClickHandler(clickHandler);
    }

    /**
     * Walks every button in the map: the matching one is selected and underlined, and every other
     * one is deselected and shown plain; a value with no button leaves all buttons deselected.
     */
    public void selectButton(CasePortletButton buttonSelected) {
        for (CasePortletButton button : _buttonMap.keySet()) {
            if (button.equals(buttonSelected)) {
                _buttonMap.get(button).select();
                setButtonTitle(_buttonMap.get(button), button.getText(), true);
            } else {
                _buttonMap.get(button).deselect();
                setButtonTitle(_buttonMap.get(button), button.getText(), false);
            }
        }
    }

    /**
     * An active button gets an underlined HTML title, so Mine becomes <u>Mine</u>; the redraw
     * makes the new title show at once.
     */
    private void setButtonTitle(ToolStripButton button, String buttonTitle, boolean active) {
        if (active) {
            button.setTitle("<u>" + buttonTitle + "</u>");
        } else {
            button.setTitle(buttonTitle);
        }
        button.redraw();
    }

    /**
     * Adjusts the case manager title on the field object itself, then runs the grid-wide
     * replacement over the grid's current columns.
     */
    @Override
    public void applyTerminology() {
        this._memberCasesManagerField.setTitle(TerminologyHelper.adjustForTerminology(this._memberCasesManagerField
                .getTitle()));
        TerminologyHelper.replaceTerminologyForListGridColumns(this._memberCasesListGrid);
    }

    /**
     * Puts the given records straight into the grid, without a fetch from the data source.
     */
    public void setData(ListGridRecord[] listGridRecords) {
        _memberCasesListGrid.setData(listGridRecords);
    }

}
