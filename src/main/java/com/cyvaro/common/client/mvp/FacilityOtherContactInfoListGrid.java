/*
 * Specialises the other-contact grid for a facility, binding its data source and enabling
 * auto-saving edits, sorting, and editing according to userCanEditContact. New rows come from
 * addContact, which starts a blank row for the facility, or from copyRecord, which prefills one
 * from an existing record. Both disable the view's add button, set new-record mode, apply edit
 * permissions and store the row in editingRecord. setProfile stores the lookup lists and state
 * data source, keeps only active relationship types, and rebuilds the choices and editor
 * customizer.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.FacilityOtherContactDS;
import com.cyvaro.common.client.data.FacilityOtherContactRecord;
import com.cyvaro.common.client.data.StateDS;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

import java.util.ArrayList;

/**
 * Implementation of a Other Contact List Grid.  
 *
 */
public class FacilityOtherContactInfoListGrid extends OtherContactListGrid {
	
	private FacilityProfileView view;
	/**
	 * Kept so addContact can restore the grid-level edit flag if starting the new row fails.
	 */
	private boolean userCanEditContact = false;
	
	public FacilityOtherContactInfoListGrid(String automationId, 
											FacilityOtherContactDS dataSource,
											boolean userCanAddContact,
											boolean userCanEditContact,
											boolean userCanDeleteContact,
											FacilityProfileView view) {

		
		super(automationId, userCanAddContact, userCanDeleteContact, (HasCommonListGrids) view, ListGridType.FACILITY_OTHER_CONTACT_INFO_TYPE);
		
		this.view = view;
		this.userCanEditContact = userCanEditContact;
		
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
		
		// Only reloads the grid after a completed edit.
		manageHandler(addEditCompleteHandler(new EditCompleteHandler() {
			
			@Override
			public void onEditComplete(EditCompleteEvent event) {
				refreshGrid();
			}
		}));
		
		this.setShowFilterEditor(false);
		
		setDataSource(dataSource);
		configFields();
	}
	
	public void addContact(String FacilityId) {
		
		((HasCommonListGrids) view).setDisabledAddOtherContactButton(true);
		
		FacilityOtherContactRecord record = new FacilityOtherContactRecord();
		record.setAttribute("contactId", FacilityId);
		record.setAttribute("contactPrimary", false);
		record.setAttribute("newRecord", true);
		
		setNewRecord(true);
		setEditPermissions();
		
		editingRecord = record;
		// If startEditingNew throws, the add is rolled back: the add button is enabled again,
		// edits on the current edit row are discarded, grid editing returns to userCanEditContact,
		// and the grid reloads.
		try {
			startEditingNew(record);			
		} catch (Exception e) {
			((HasCommonListGrids) view).setDisabledAddOtherContactButton(false);
			discardEdits(this.getEditRow(), 0);
			setCanEdit(userCanEditContact);
			refreshGrid();
		}
	}
	
	/**
	 * This allows a record to be copied to create a new record
	 * @param record
	 */
	@Override
	public void copyRecord(ListGridRecord record) {
		
		((HasCommonListGrids) view).setDisabledAddOtherContactButton(true);
		
		// The record must be a FacilityOtherContactRecord; any other type fails the cast.
		FacilityOtherContactRecord contactRecord = (FacilityOtherContactRecord) record;
		
		FacilityOtherContactRecord newRecord = new FacilityOtherContactRecord();
		// Only the facility id, prefix, name and relationship are carried over, and the new row is
		// flagged newRecord.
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
	
	public void setProfile(FacilityDetailsProfileDTO profile, StateDS stateDS) {
		this.stateDS = stateDS;
		prefixList = profile.getPrefixList();
		phoneTypeList = profile.getPhoneTypeList();
		
		// Inactive relationship types are dropped before they reach the choice list.
		ArrayList<LookupBaseDTO<String>> activeOnlyRelations= getActiveOnlyRelationshipTypeList(profile.getRelationshipTypeList());
		
		
		setRelationshipChoices(activeOnlyRelations);
		setPrefixChoices();
		setAllContactMethodChoices();
		// Runs after the lookup lists and choices are set.
		configEditorCustomizer();		
	}
	
	/**
	 * This keeps only the relationship Types that have an
	 * active code of Y.
	 * @param relationshipTypeList
	 * @return ArrayList<LookupBaseDTO<String>>
	 */
	private ArrayList<LookupBaseDTO<String>> getActiveOnlyRelationshipTypeList(ArrayList<FacilityTypeLookupDTO> relationshipTypeList) {
		//Create a temporary list for active only relationship Types
		ArrayList<LookupBaseDTO<String>> activeOnlyList = new ArrayList<LookupBaseDTO<String>>();
		for ( FacilityTypeLookupDTO relationshipType : relationshipTypeList) {
			// Exact, case-sensitive match, so only the code "Y" keeps an entry; each kept entry is
			// copied into a new LookupBaseDTO with the same id, description and active code.
			if(relationshipType.getActiveCode().equals("Y")) {
				//Create a dto for the active relationship Types and add it to the temp list
				LookupBaseDTO<String> activeOnlyType = new LookupBaseDTO<String>();
				((LookupBaseDTO) activeOnlyType).setId(relationshipType.getId());
				activeOnlyType.setDescription(relationshipType.getDescription());
				activeOnlyType.setActiveCode(relationshipType.getActiveCode());
				activeOnlyList.add(activeOnlyType);
			}
		}
		return activeOnlyList;
	}

}
