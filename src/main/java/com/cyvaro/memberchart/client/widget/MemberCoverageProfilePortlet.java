/*
 * Wraps one MemberCoverageListGrid in a portlet and forwards profile, data, selection and
 * data-source calls to it. The coverage type given to the constructor picks the portlet title and
 * is passed on to the grid. Column headers get terminology replacement when the portlet is built
 * and again on each applyTerminology call. Callers either push records with setData or attach a
 * data source, which triggers configuration and a fetch.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.mvp.MemberCoverageListGrid;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;
import com.smartgwt.client.widgets.layout.Portlet;

public class MemberCoverageProfilePortlet extends Portlet implements SupportsTerminology {

    private MemberCoverageListGrid memberCoverageListGrid;

    /**
     * Not callable from other classes, so every outside instance goes through the typed
     * constructor that creates the grid.
     */
    private MemberCoverageProfilePortlet() {
    }

    public MemberCoverageProfilePortlet(MemberCoverageType type) {
        super();
        memberCoverageListGrid = new MemberCoverageListGrid(type);

        setHeaderControls(HeaderControls.HEADER_LABEL, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);

        TerminologyHelper.replaceTerminologyForListGridColumns(memberCoverageListGrid);

        // Only MEMBER_COVERAGE_OTHER gets the "Other Coverage" title; every other type, null
        // included, falls through to "Coverage Information".
        if (type == MemberCoverageType.MEMBER_COVERAGE_OTHER) {
            setTitle(TerminologyHelper.adjustForTerminology("Other Coverage"));
        }
        else {
            setTitle(TerminologyHelper.adjustForTerminology("Coverage Information"));
        }
        setShowEdges(false);
        addItem(memberCoverageListGrid);
    }

    public void deselectAll() {
        memberCoverageListGrid.deselectAllRecords();
    }

    public void setProfile(final MemberCoverageProfileDTO selectedProfile) {
        memberCoverageListGrid.setProfile(selectedProfile);
    }

    public void setData(MemberCoverageRecord[] memberCoverageRecords) {
        memberCoverageListGrid.setData(memberCoverageRecords);
    }

    public void setMemberCoverageDataSource(DataSource memberCoverageDS) {
        memberCoverageListGrid.setDataSource(memberCoverageDS);
        // The data source is set first so that the configuration and the fetch that follow act on
        // it.
        memberCoverageListGrid.configureListGrid();
        memberCoverageListGrid.fetchData();
    }

    public MemberCoverageRecord getSelectedRecord() {
        MemberCoverageRecord record = null;
        ListGridRecord selectedRecord = memberCoverageListGrid.getSelectedRecord();
        // Yields null when nothing is selected or when the selection is a plain ListGridRecord
        // rather than a MemberCoverageRecord.
        if (selectedRecord != null && selectedRecord instanceof MemberCoverageRecord) {
            record = (MemberCoverageRecord) selectedRecord;
        }
        return record;
    }

    public void addListGridSelectionChangedHandler(final SelectionChangedHandler selectionChangedHandler) {
        // The registration goes to the grid's manageHandler instead of back to the caller, so
        // callers get no handle to remove the handler.
        memberCoverageListGrid.manageHandler(memberCoverageListGrid.addSelectionChangedHandler(selectionChangedHandler));
    }

    @Override
    public void applyTerminology() {
        // Repeats the constructor's column replacement, so headers follow terminology changes made
        // after the portlet was built.
        TerminologyHelper.replaceTerminologyForListGridColumns(memberCoverageListGrid);
    }

}
