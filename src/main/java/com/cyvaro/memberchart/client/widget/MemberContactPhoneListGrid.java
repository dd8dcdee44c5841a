/*
 * Configures an editable, auto-saving grid of a member's contact phone numbers on the shared
 * ContactPhoneListGrid, and keeps the member header in step with the primary phone. After each
 * completed edit it reapplies permissions, refreshes the grid, and checks whether the edit made a
 * row primary; if so, it fires a MemberHeaderRefreshEvent carrying the new number. addContact
 * opens a blank non-primary row, and getPrimaryPhoneNumber reads the primary number from the
 * loaded records.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.mvp.ContactPhoneListGrid;
import com.cyvaro.memberchart.client.datasource.MemberContactPhoneDS;
import com.cyvaro.memberchart.client.datasource.MemberContactPhoneRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

import java.util.Map;

public class MemberContactPhoneListGrid extends ContactPhoneListGrid {                                    
    
    private MemberProfileView view;
    
    public MemberContactPhoneListGrid(String automationId, MemberContactPhoneDS dataSource, 
                                        boolean userCanEditContact, boolean userCanDeleteContact, MemberProfileView view) {
        // The view must implement HasCommonListGrids because of this cast and the one in
        // addContact.
        super(automationId, userCanDeleteContact, "memberContactPhoneListGrid", (HasCommonListGrids) view, ContactPhoneListGrid.ListGridType.MEMBER_CONTACT_PHONE_INFO_TYPE);
        
        this.view = view;
        setAutoSaveEdits(true);
        setAttribute("deferRemoval", false, true);
        setAutoFetchAsFilter(false);
        setAutoFetchData(true);
        setCanSort(true);
        setCanEdit(userCanEditContact);
        setConfirmDiscardEdits(false);
        setWrapCells(true);
        setAutoFitFieldsFillViewport(true);
        setAutoFitExpandField("contactPhoneComment");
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

        manageHandler(addEditCompleteHandler(new EditCompleteHandler() {

            @Override
            public void onEditComplete(EditCompleteEvent event) {
                setEditPermissions();
                refreshGrid();
                // updateMemberHeader accepts a null old record and treats it as not primary.
                updateMemberHeader(event.getOldRecord(), event.getNewValues());
            }

        }));
    }
    
    /**
     * Adds a new record to the phone grid and starts editing it.
     */
    public void addContact(String memberId) {
        ((HasCommonListGrids) view).setDisabledAddContactPhoneButton(true);
        // The row is linked to the member by contactId and starts non-primary, so saving it
        // without setting the flag does not trigger a header refresh.
        MemberContactPhoneRecord record = new MemberContactPhoneRecord();
        record.setAttribute("contactId", memberId);
        record.setAttribute("primaryPhone", Boolean.FALSE);
        allowEditRecordRegardlessOfEditPermissions();
        startEditingNew(record);
    }
    
    /**
     * Returns the contactPhone of the first loaded record flagged primary, or null when no record
     * is flagged or none are loaded.
     */
    public String getPrimaryPhoneNumber() {
        String primaryPhone = null;
        ListGridRecord[] records = getRecords();
        for (ListGridRecord rec : records) {
            if (rec.getAttributeAsBoolean("primaryPhone")) {
                primaryPhone = rec.getAttributeAsString("contactPhone");
                break;
            }
        }
        return primaryPhone;
    }

    /**
     * The number comes from the edited values; when an edit touched only the primary flag, values
     * lack contactPhone and the record's stored number is used instead, so values holding only
     * primaryPhone=true send the row's existing number.
     */
    private void updateMemberHeader(Record record, Map values) {
        if (checkIfPrimaryPhoneChanged(record, values)) {
            String newPrimaryPhone = (String) values.get("contactPhone");
            if (!values.containsKey("contactPhone") && record != null) {
                newPrimaryPhone = record.getAttributeAsString("contactPhone");
            }
            // The event carries the member ID, the header key AXIS.phone and the number to show.
            MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), view.getMemberId(), "AXIS.phone", newPrimaryPhone);
        }

    }
    
    /**
     * True only for a switch to primary: the old flag is false (or there is no record) and the new
     * values hold primaryPhone true. Old true with new true, or any edit without primaryPhone in
     * the values, gives false, so clearing the primary flag never refreshes the header.
     */
    private boolean checkIfPrimaryPhoneChanged(Record record, Map values) {
        Boolean oldPrimaryPhone = Boolean.FALSE;

        if (record != null) {
            oldPrimaryPhone = record.getAttributeAsBoolean("primaryPhone");
        }

        Boolean newPrimaryPhone = (Boolean) values.get("primaryPhone");

        return !oldPrimaryPhone && newPrimaryPhone != null && newPrimaryPhone;
    }
}
