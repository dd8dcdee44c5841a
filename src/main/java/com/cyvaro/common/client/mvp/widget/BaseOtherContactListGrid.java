package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.OtherContactListGrid;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

import java.util.ArrayList;

/**
 * Contact grid for members; edits save through the data source as soon as a row edit completes,
 * and the grid is reloaded after each completed edit.
 */
public class BaseOtherContactListGrid extends OtherContactListGrid
{
	private boolean userCanAddContact = false;

	/**
	 * initialize base configuration for BaseOtherContactListGrid widget
	 */
	public BaseOtherContactListGrid(String automationIdPrefix, GwtRpcDataSource dataSource, boolean userCanAddContact, boolean userCanDeleteContact)
	{
		// The flags go to the parent as given; the add flag is also kept here so a failed add can
		// restore the edit state.
		super(automationIdPrefix, userCanAddContact, userCanDeleteContact, null, ListGridType.PROVIDER_OTHER_CONTACT_INFO_TYPE);
		this.userCanAddContact = userCanAddContact;
		// The parent works through listGrid, so it must point at this instance before any of the
		// configuration below runs.
		this.listGrid = this;

		setAutoSaveEdits(true); // when true this causes autosave when the grid is edited
		setAttribute("deferRemoval", false, true);
		setAutoFetchAsFilter(false);
		setAutoFetchData(true);
		setCanSort(true);
		setCanEdit(false);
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
	
		// After an auto-saved edit the grid is refetched so rows show what the data source
		// returned.
		manageHandler(addEditCompleteHandler(new EditCompleteHandler() {
				public void onEditComplete(EditCompleteEvent event) {
					refreshGrid();
				}
		}));
		
		setShowFilterEditor(false);

		// data source and fields
		setDataSource( dataSource );
		// Fields are configured only after the data source is set, since they bind to its fields.
		configFields();
	}
			
	/**
	 * creates a new OtherContactRecord and starts editing it immediately
	 * @param memberId - ID of Member to add contact for
	 */
	public void addContact(String memberId)
	{
		MemberOtherContactRecord record = new MemberOtherContactRecord();
		record.setAttribute( "contactId", memberId);
		record.setAttribute( "contactPrimary", false);
		record.setAttribute( "newRecord", true);
		setNewRecord(true);
		// Permissions are set after the new-record flag, since they depend on it.
		setEditPermissions();
		editingRecord = record;
		
		try {
			startEditingNew(record);
		}
		catch (Exception e) {
			// If starting the edit throws, the pending edit row is dropped and editing falls back
			// to the add permission, so the grid never keeps a half-open new row.
			discardEdits( getEditRow(), 0 );
			setCanEdit(userCanAddContact);		
			refreshGrid();
		}
	}
	
	/**
	 * Adds a new Other Contact based on the contact provided. <br>
	 * This method creates a new contact based on the sourceRecord and 
	 * then starts the newly created record for edit.
	 * 
	 * @param sourceRecord
	 *            Other contact record that is the basis for
	 *            creation of the new contact.
	 */
	@Override
	public void copyRecord( ListGridRecord sourceRecord )
	{
		// The source record must be a MemberOtherContactRecord, or the cast throws
		// ClassCastException.
		MemberOtherContactRecord currentContact = (MemberOtherContactRecord) sourceRecord;
		MemberOtherContactRecord newContact = new MemberOtherContactRecord();

		newContact.setAttribute( "contactId", currentContact.getContactId());
		newContact.setAttribute( "contactPrefix", currentContact.getContactPrefix());
		// This attribute name is spelled differently from the other contact attributes, so the
		// name may not land in the field the grid shows.
		newContact.setAttribute( "conntactName", currentContact.getContactName());
		newContact.setAttribute( "contactRelationship", currentContact.getContactRelationshipType());
		newContact.setAttribute( "newRecord", true);
		setNewRecord(true);
		setEditPermissions();
		editingRecord = newContact;
		startEditingNew(newContact);
	}

	/**
	 * set member profile definitions
	 */
	public void setProfile(MemberDemographicsProfileDTO profile, StateDS stateDS)
	{
		this.stateDS = stateDS;
		prefixList = profile.getPrefixList();
		phoneTypeList = profile.getPhoneTypeList();
		// Only relationship types whose active code is exactly "Y" are offered as choices.
		ArrayList<LookupBaseDTO<String>> activeOnlyRelations = getActiveOnlyRelationshipTypeList(profile.getRelationshipTypeList());
		setRelationshipChoices(activeOnlyRelations);
		setPrefixChoices();
		setAllContactMethodChoices();
		// The editor customizer is configured last, after all choice lists are filled in.
		configEditorCustomizer();
	}

	/**
	 * Gets the relationship type list from the provided list that only contains active entries
	 * @param relationshipTypeList
	 * @return list of active only relationship type entries
	 */
	private ArrayList<LookupBaseDTO<String>> getActiveOnlyRelationshipTypeList(ArrayList<MemberContactTypeLookupDTO> relationshipTypeList)
	{
		ArrayList<LookupBaseDTO<String>> activeOnlyList = new ArrayList<LookupBaseDTO<String>>();
		
		for (MemberContactTypeLookupDTO relationshipType : relationshipTypeList) 
		{
			// A null active code throws NullPointerException here; any value other than "Y" is
			// left out.
			if (relationshipType.getActiveCode().equals("Y"))
			{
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
