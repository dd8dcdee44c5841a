/*
 * Configures an editable, auto-saving grid of a member's contact addresses on top of the shared
 * ContactAddressListGrid, bound to the given data source with auto-fetch on and sorting as the
 * only grid customization left open to the user. After each completed edit it reapplies edit
 * permissions and refreshes the grid, and addContact opens a blank row for a new address.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.ContactAddressListGrid;
import com.cyvaro.memberchart.client.datasource.MemberContactAddressDS;
import com.cyvaro.memberchart.client.datasource.MemberContactAddressRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

public class MemberContactAddressListGrid extends ContactAddressListGrid {    
    
    private MemberProfileView view;
    
    public MemberContactAddressListGrid(String automationId, MemberContactAddressDS dataSource, 
                                        StateDS stateDS, boolean userCanEditContact, boolean userCanDeleteContact, MemberProfileView view) {
        // The view is cast to HasCommonListGrids here and in addContact, so it must implement that
        // interface.
        super(automationId, stateDS, userCanDeleteContact, "memberContactAddressListGrid", (HasCommonListGrids) view, ContactAddressListGrid.ListGridType.MEMBER_CONTACT_ADDRESS_INFO_TYPE);
        this.view = view;
        setAutoSaveEdits(true);
        setAttribute("deferRemoval", false, true);
        setAutoFetchAsFilter(false);
        setAutoFetchData(true);
        setCanSort(true);
        // Existing rows are editable only when the user may edit contacts; addContact lifts this
        // restriction for the new row.
        setCanEdit(userCanEditContact);
        setConfirmDiscardEdits(false);
        setWrapCells(true);
        setAutoFitFieldsFillViewport(true);
        setAutoFitExpandField("contactComment");
        setFixedRecordHeights(false);
        setShowFilterEditor(false);
        setCanAcceptDrop(false);
        setCanAutoFitFields(false);
        setCanDrag(false);
        setCanDrop(false);
        setCanFreezeFields(false);
        setCanGroupBy(false);
        setCanMultiSort(false);
        setCanReorderFields(false);

        setDataSource(dataSource);

        configFields();

        // After every completed edit, permissions are reapplied before the grid is refreshed.
        manageHandler(addEditCompleteHandler(new EditCompleteHandler() {

            @Override
            public void onEditComplete(EditCompleteEvent event) {
                setEditPermissions();
                refreshGrid();

            }

        }));
    }
    
    /**
     * Adds a new record to the address grid and starts editing it.
     */
    public void addContact(String memberId) {
        
        ((HasCommonListGrids) view).setDisabledAddContactAddressButton(true);
        /*
         * allow editing the new record regardless of edit permissions (canEdit and canEditCell)
         */
        allowEditRecordRegardlessOfEditPermissions();
        // The new row is tied to the member through contactId and starts as a non-primary address;
        // the add button was disabled first, so the view cannot start a second new row from it.
        MemberContactAddressRecord record = new MemberContactAddressRecord();
        record.setAttribute("contactId", memberId);
        record.setAttribute("contactPrimary", Boolean.FALSE);

        allowEditRecordRegardlessOfEditPermissions();

        startEditingNew(record);
    }
}
