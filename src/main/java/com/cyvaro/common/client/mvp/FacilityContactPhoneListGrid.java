/*
 * Specialises the contact phone grid for a facility. The constructor binds the phone data source,
 * turns on auto-saving edits and sorting, and allows editing only when userCanEditContact is true.
 * After each completed edit it calls setEditPermissions and refreshes the grid. The facility view
 * uses addContact to add a row and setProfile to fill the phone type choices.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.FacilityContactPhoneDS;
import com.cyvaro.common.client.data.FacilityContactPhoneRecord;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

public class FacilityContactPhoneListGrid extends ContactPhoneListGrid{

	private FacilityProfileView view;
	
	public FacilityContactPhoneListGrid(String automationId, FacilityContactPhoneDS dataSource, boolean userCanEditContact, boolean userCanDeleteContact, FacilityProfileView view) {
		super(automationId, userCanDeleteContact, "facilityContactPhoneListGrid", (HasCommonListGrids) view, ListGridType.FACILITY_CONTACT_PHONE_INFO_TYPE);
		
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
		
		// After a save completes, setEditPermissions reapplies the stored flags, undoing the full
		// access that addContact grants, and the grid reloads.
		manageHandler(addEditCompleteHandler(new EditCompleteHandler() {
			
			@Override
			public void onEditComplete(EditCompleteEvent event) {
				setEditPermissions();
				refreshGrid();
			}
		}));
		
		this.setShowFilterEditor(false);
		// This later call replaces contactPhoneComment as the column that expands to fill the
		// width.
		this.setAutoFitExpandField("contactPhone");
		setDataSource(dataSource);
		configFields();
	}

	/**
	 * Disables the view's add-phone button, starts a new row linked to the facility with
	 * primaryPhone false, and opens every column before startEditingNew.
	 */
	public void addContact(String facilityId) {
		
		((HasCommonListGrids) view).setDisabledAddContactPhoneButton(true);
		
		
		FacilityContactPhoneRecord record = new FacilityContactPhoneRecord();
		record.setAttribute("contactId", facilityId);
		record.setAttribute("primaryPhone", false);		
		
		allowEditRecordRegardlessOfEditPermissions();
		startEditingNew(record);
	}
	
	/**
	 * This is called after a facility profile is returned to initialize the
	 * dropdowns with appropriate values
	 * @param profileDTO
	 */
	public void setProfile(FacilityDetailsProfileDTO profileDTO) {
		phoneTypeListToValueMap(profileDTO.getPhoneTypeList());
	}

}
