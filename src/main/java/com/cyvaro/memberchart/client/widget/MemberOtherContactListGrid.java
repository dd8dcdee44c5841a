/*
 * Provides the editable grid of a member's other contacts, adding member-specific setup on top of
 * OtherContactListGrid. The constructor turns on auto-saving of edits and basic fetching, locks
 * down layout features, and refreshes the grid after every completed edit. addContact and
 * copyRecord each disable the view's add button, switch to new-record mode, apply edit
 * permissions, store the record in editingRecord and open a new editing row. setProfile should
 * supply the profile lookups before editing, so that the prefix, active-only relationship and
 * contact-method choices and the editor customizer are in place.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.memberchart.client.datasource.MemberOtherContactDS;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

import java.util.ArrayList;

public class MemberOtherContactListGrid extends OtherContactListGrid {

    /**
     * The view is used as a MemberProfileView and is also cast to HasCommonListGrids to enable or
     * disable its add-contact button.
     */
    private MemberProfileView view;
    /**
     * Kept so that edit ability can be restored if opening a new row fails.
     */
    private boolean userCanAddContact = false;
    
    public MemberOtherContactListGrid(String automationId, final MemberOtherContactDS dataSource, boolean userCanAddContact, boolean userCanDeleteContact, MemberProfileView view)  {
        super(automationId, userCanAddContact, userCanDeleteContact, (HasCommonListGrids) view,
                com.cyvaro.common.client.mvp.OtherContactListGrid.ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE);
        this.view = view;
        this.userCanAddContact = userCanAddContact;
        // Superclass code that works through listGrid therefore acts on this grid itself.
        this.listGrid = this;

        setAutoSaveEdits(true);
        // Turns off deferred removal, so deleted rows leave the grid at once; the third argument
        // allows the attribute to be set after the widget has been created.
        setAttribute("deferRemoval", false, true);
        setAutoFetchAsFilter(false);
        setAutoFetchData(true);
        setCanSort(true);
        setCanEdit(false); // will be turned on/off depending on user permissions
        setConfirmDiscardEdits(false);
        setDataFetchMode(FetchMode.BASIC);
        setWrapCells(true);
        setAutoFitFieldsFillViewport(true);
        setAutoFitExpandField("contactComment");
        setFixedRecordHeights(false);
        setCanAcceptDrop(false);
        setCanAutoFitFields(false);
        setCanDrag(false);
        setCanDrop(false);
        setCanFreezeFields(false);
        setCanGroupBy(false);
        setCanMultiSort(false);
        setCanReorderFields(false);

        // Every completed edit, including the first save of a new row, triggers a grid refresh.
        manageHandler(addEditCompleteHandler(new EditCompleteHandler() {

            public void onEditComplete(EditCompleteEvent event) {
                refreshGrid();
            }
        }));

        setShowFilterEditor(false);
        setDataSource(dataSource);
        configFields();
    }


    /**
     * Starts editing a new contact record for the member.
     *
     * @param memberId id of the member the contact belongs to
     */
    public void addContact(final String memberId) {
        ((HasCommonListGrids) view).setDisabledAddOtherContactButton(true);
        final MemberOtherContactRecord record = new MemberOtherContactRecord();
        // contactId ties the new contact to the member; the contact starts as non-primary and is
        // flagged as a new, unsaved record.
        record.setAttribute("contactId", memberId);
        record.setAttribute("contactPrimary", false);
        record.setAttribute("newRecord", true);

        setNewRecord(true);
        setEditPermissions();
        editingRecord = record;
        
        // If opening the editor throws, the add button is re-enabled, the pending row is
        // discarded, editing goes back to the user's add permission and the grid is refreshed.
        try {
            startEditingNew(record);
        } catch (Exception e) {
            ((HasCommonListGrids) view).setDisabledAddOtherContactButton(false);
            discardEdits(getEditRow(), 0);
            setCanEdit(userCanAddContact);
            refreshGrid();
        }
    } // addContact(final String memberId)

    @Override
    public void copyRecord(ListGridRecord record) {
        ((HasCommonListGrids) view).setDisabledAddOtherContactButton(true);
        // The cast requires the selected row to be a MemberOtherContactRecord. Only the id,
        // prefix, name and relationship are carried over to the copy.
        final MemberOtherContactRecord contactRecord = (MemberOtherContactRecord) record;
        MemberOtherContactRecord newRecord = new MemberOtherContactRecord();
        newRecord.setAttribute("contactId", contactRecord.getContactId());
        newRecord.setAttribute("contactPrefix", contactRecord.getContactPrefix());
        newRecord.setAttribute("conntactName", contactRecord.getContactName());
        newRecord.setAttribute("contactRelationship", contactRecord.getContactRelationshipType());
        newRecord.setAttribute("newRecord", true);
        
        setNewRecord(true);
        setEditPermissions();
        editingRecord = newRecord;

        startEditingNew(newRecord);
        
    }


    
    public void setProfile(final MemberDemographicsProfileDTO profile, StateDS stateDS) {
        // The lookups are stored first and the choice setters and editor customizer run
        // afterwards.
        this.stateDS = stateDS;
        prefixList = profile.getPrefixList();
        phoneTypeList = profile.getPhoneTypeList();
        // Only relationship types marked active are offered as choices.
        ArrayList<LookupBaseDTO<String>> activeOnlyRelations = getActiveOnlyRelationshipTypeList(profile.getRelationshipTypeList());
        setRelationshipChoices(activeOnlyRelations);
        
        setPrefixChoices();
        setAllContactMethodChoices();
        configEditorCustomizer();
    } // setProfile(MemberDemographicsProfileDTO profile, StateDS stateDS)
    
    
    private ArrayList<LookupBaseDTO<String>> getActiveOnlyRelationshipTypeList(ArrayList<MemberContactTypeLookupDTO> relationshipTypeList) {
        ArrayList<LookupBaseDTO<String>> activeOnlyList = new ArrayList<LookupBaseDTO<String>>();
        
        for (final MemberContactTypeLookupDTO relationshipType : relationshipTypeList) {
            // Only the exact code "Y" is kept; for input codes Y, N, Y the result has two entries,
            // in their original order.
            if (relationshipType.getActiveCode().equals("Y")) {
                final LookupBaseDTO<String> activeOnlyType = new LookupBaseDTO<String>();
                ((LookupBaseDTO) activeOnlyType).setId(relationshipType.getId());
                activeOnlyType.setDescription(relationshipType.getDescription());
                activeOnlyType.setActiveCode(relationshipType.getActiveCode());
                activeOnlyList.add(activeOnlyType);
            }
            
        }
        
        return activeOnlyList;
    }
    
} // class MemberOtherContactListGrid
