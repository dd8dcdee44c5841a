/*
 * Specialises the contact address grid for a facility. The constructor binds the address data
 * source, turns on auto-saving edits and sorting, and allows editing only when userCanEditContact
 * is true. After each completed edit it calls setEditPermissions and refreshes the grid. The
 * facility view uses addContact to add a row and setProfile to fill the address type choices.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.FacilityContactAddressDS;
import com.cyvaro.common.client.data.FacilityContactAddressRecord;
import com.cyvaro.common.client.data.StateDS;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

public class FacilityContactAddressListGrid extends ContactAddressListGrid{

	private FacilityProfileView view;

	public FacilityContactAddressListGrid(String automationId, FacilityContactAddressDS dataSource, StateDS stateDS, boolean userCanEditContact, boolean userCanDeleteContact, FacilityProfileView view) {
		super(automationId, stateDS, userCanDeleteContact, "facilityContactAddressListGrid", (HasCommonListGrids) view, ListGridType.FACILITY_CONTACT_ADDRESS_INFO_TYPE);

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
		setAutoFitExpandField("contactComment");
		setFixedRecordHeights(false);
		
		// After a save completes, the column permissions are reapplied, undoing the full access
		// that addContact grants, and the grid reloads.
		manageHandler(addEditCompleteHandler(new EditCompleteHandler() {
			
			@Override
			public void onEditComplete(EditCompleteEvent event) {
				setEditPermissions();
				refreshGrid();
			}
		}));
		
		this.setShowFilterEditor(false);
		// This later call replaces contactComment as the column that expands to fill the width.
		this.setAutoFitExpandField("contactAddress1");
		setDataSource(dataSource);
		configFields();
		
	}
	
	/**
	 * Disables the view's add-address button, starts a new row linked to the facility with the
	 * primary flag off, and opens every column before editing starts.
	 */
	public void addContact(String facilityId) {
		
		((HasCommonListGrids) view).setDisabledAddContactAddressButton(true);
		
		FacilityContactAddressRecord record = new FacilityContactAddressRecord();
		record.setAttribute("contactId", facilityId);
		record.setAttribute("contactPrimary", false);		
		
		allowEditRecordRegardlessOfEditPermissions();
		
		startEditingNew(record);
	}
	
	/**
	 * This is called after a facility profile is returned to initialize the
	 * dropdowns with appropriate values
	 * @param profileDTO
	 */
	public void setProfile(FacilityDetailsProfileDTO profileDTO, StateDS stateDS) {
		
		addressTypeListToValueMap(profileDTO.getAddressTypeList());
	}



}
