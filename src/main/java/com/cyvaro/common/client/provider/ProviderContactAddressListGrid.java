/*
 * Editable, sortable grid of a provider's contact addresses bound to ProviderContactAddressDS.
 * Edits are saved as soon as they finish, and each completed edit triggers refreshGrid. addContact
 * opens a blank row for a given provider and disables the add button. The data source re-enables
 * the button when the create succeeds or fails.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.ContactAddressListGrid;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

public class ProviderContactAddressListGrid extends ContactAddressListGrid {

    private ProviderProfileView view;

    public ProviderContactAddressListGrid(String automationId, ProviderContactAddressDS dataSource, StateDS stateDS,
            boolean userCanEditContact, boolean userCanDeleteContact, ProviderProfileView view) {
        super(automationId, stateDS, userCanDeleteContact, "providerContactAddressListGrid", (HasCommonListGrids) view,
                ContactAddressListGrid.ListGridType.PROVIDER_CONTACT_ADDRESS_INFO_TYPE);
        this.view = view;
        this.setAutoSaveEdits(true);
        // With deferRemoval off, a remove is sent to the data source straight away.
        this.setAttribute("deferRemoval", false, true);
        this.setAutoFetchAsFilter(false);
        this.setAutoFetchData(true);
        this.setCanSort(true);
        this.setCanEdit(userCanEditContact);
        // No discard prompt appears; together with auto-save, finished edits are simply saved.
        this.setConfirmDiscardEdits(false);
        this.setWrapCells(true);
        this.setAutoFitFieldsFillViewport(true);
        // contactComment takes any leftover width, and rows grow to fit wrapped text.
        this.setAutoFitExpandField("contactComment");
        this.setFixedRecordHeights(false);
        this.addEditCompleteHandler(new EditCompleteHandler() {
            @Override
            public void onEditComplete(EditCompleteEvent event) {
                refreshGrid();
            }
        });
        this.setShowFilterEditor(false);
        this.setDataSource(dataSource);
        configFields();
    }

    /**
     * Disables the add button before starting the new row; executeAdd's callbacks re-enable it.
     * The row is keyed by providerId and starts as non-primary, and editing is allowed for it
     * before startEditingNew opens it.
     */
    public void addContact(String providerId) {
        ((HasCommonListGrids) view).setDisabledAddContactAddressButton(true);
        ProviderContactAddressRecord record = new ProviderContactAddressRecord();
        record.setAttribute("contactId", providerId);
        record.setAttribute("contactPrimary",false);
        allowEditRecordRegardlessOfEditPermissions();
        startEditingNew(record);        
    }

    /**
     * Only the address type list is taken from the profile, filling the value map for the type
     * column.
     */
    public void setProfile(ProviderDetailsProfileDTO profileDTO, StateDS stateDS) {
        this.addressTypeListToValueMap(profileDTO.getAddressTypeList());
    }
}
