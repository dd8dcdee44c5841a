/*
 * Shows an editable grid of a provider's contact phones, bound to ProviderContactPhoneDS so that
 * each committed row edit is sent to the server through that data source. Adding a phone disables
 * the view's add-phone button and opens a new row keyed by the provider id; the data source
 * re-enables the button once the create call returns. After every completed edit the grid
 * reapplies edit permissions and reloads.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.mvp.ContactPhoneListGrid;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

public class ProviderContactPhoneListGrid extends ContactPhoneListGrid {
    private ProviderProfileView view;

    public ProviderContactPhoneListGrid(String automationId, ProviderContactPhoneDS dataSource, boolean userCanEditContact, boolean userCanDeleteContact,
            ProviderProfileView view) {
        super(automationId, userCanEditContact, "providerContactPhoneListGrid", (HasCommonListGrids) view, ListGridType.PROVIDER_CONTACT_PHONE_INFO_TYPE);
        this.view = view;
        // With auto-save on, committing a row calls the data source's add or update at once.
        this.setAutoSaveEdits(true);
        // Removal is not held for a later save, so it goes to executeRemove immediately.
        this.setAttribute("deferRemoval", false, true);
        this.setAutoFetchAsFilter(false);
        // The grid fetches when the data source is bound, which runs executeFetch for the
        // presenter's provider.
        this.setAutoFetchData(true);
        this.setCanSort(true);
        this.setCanEdit(userCanEditContact);
        // Edits are discarded without asking the user.
        this.setConfirmDiscardEdits(false);
        this.setWrapCells(true);
        this.setAutoFitFieldsFillViewport(true);
        this.setAutoFitExpandField("contactPhoneComment");
        this.setFixedRecordHeights(false);

        this.manageHandler(this.addEditCompleteHandler(new EditCompleteHandler() {
            public void onEditComplete(EditCompleteEvent event) {
                // reapply edit permissions and reload once an edit finishes
                setEditPermissions();
                // A reload after each edit shows the rows as the server now holds them.
                refreshGrid();
            }
        }));

        this.setShowFilterEditor(false);
        this.setDataSource(dataSource);
        configFields();
    }

    /**
     * Adds the contact.
     * 
     * @param providerId
     *            the provider id
     */
    public void addContact(String providerId) {
        // we must disable the add contact button TOO because this generates
        // round trips to server (and is an async
        // call)
        ((HasCommonListGrids) view).setDisabledAddContactPhoneButton(true);
        // The new row carries no contactPhoneSeq, so removing it before saving is handled locally
        // by executeRemove without a server call.
        ProviderContactPhoneRecord record = new ProviderContactPhoneRecord();
        record.setAttribute("contactId", providerId);
        record.setAttribute("primaryPhone", false);
        this.allowEditRecordRegardlessOfEditPermissions();
        this.startEditingNew(record);
    }

    /**
     * Sets the profile.
     * 
     * @param profileDTO
     *            the new profile
     */
    public void setProfile(ProviderDetailsProfileDTO profileDTO) {
        // Only the phone type list is taken from the profile.
        this.phoneTypeListToValueMap(profileDTO.getPhoneTypeList());
    }

}
