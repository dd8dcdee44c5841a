/*
 * Configures a SmartGWT list grid of a provider's other contacts on top of the shared
 * other-contact grid, and drives adding and copying rows. The constructor sets auto-saving,
 * sorting and wrapping, binds the given data source, and after each completed edit reapplies edit
 * permissions and refreshes the grid. setProfile feeds the profile's lookups into the inherited
 * choice lists and editor customizer. addContact and copyRecord both disable the view's add
 * button, mark the grid as holding a new record, set the inherited editingRecord and open an
 * inline editor on a fresh record.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.OtherContactListGrid;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;

import java.util.ArrayList;

public class ProviderOtherContactInfoListGrid extends OtherContactListGrid
{
   /**
    * Kept so the catch path in addContact can restore the grid's editability to the value given at
    * construction.
    */
   private boolean userCanEditContact = false;
   private ProviderProfileView view = null;

   public ProviderOtherContactInfoListGrid(String automationIdPrefix,
                                           ProviderOtherContactDS pOtherContactDS,
                                           boolean userCanAddContact,
                                           boolean userCanEditContact,
                                           boolean userCanDeleteContact,
                                           ProviderProfileView pview)
   {
      // The view is cast to HasCommonListGrids for the superclass, so a view that does not
      // implement it fails here with ClassCastException.
      super(automationIdPrefix, userCanAddContact, userCanDeleteContact, (HasCommonListGrids)pview, OtherContactListGrid.ListGridType.PROVIDER_OTHER_CONTACT_INFO_TYPE);
      this.view = pview;
      this.userCanEditContact = userCanEditContact;

      super.setAutoSaveEdits(true);
      super.setAttribute("deferRemoval", false, true);
      super.setAutoFetchAsFilter(false);
      super.setAutoFetchData(true);
      super.setCanSort(true);
      // Inline editing of existing rows follows only the edit permission; add and delete
      // permissions go to the superclass.
      super.setCanEdit(userCanEditContact);
      super.setConfirmDiscardEdits(false);

      // text wrap for contact comment field
      this.setWrapCells(true);
      // With wrapping on and fixed record heights off, rows grow to fit long comments, and
      // contactComment takes any spare width left after the other columns are fitted.
      this.setAutoFitFieldsFillViewport(true);
      this.setAutoFitExpandField("contactComment");
      this.setFixedRecordHeights(false);

      // Runs after each finished edit, so permissions and the shown rows are brought back in line
      // with what was saved; manageHandler receives the registration.
      this.manageHandler(this.addEditCompleteHandler(new EditCompleteHandler()
      {
         public void onEditComplete(final EditCompleteEvent event)
         {
                    setEditPermissions();
                    refreshGrid();
         }
      }));

      setShowFilterEditor(false);
      // With auto-fetch on, binding the data source starts loading rows.
      setDataSource(pOtherContactDS);
      configFields();
   }
   
   /**
    * Opens an inline editor on a new row whose contactId is the given id, with contactPrimary
    * false and newRecord true. The add button is disabled before editing starts.
    */
   public void addContact(String ProviderId)
   {
      ((HasCommonListGrids)view).setDisabledAddOtherContactButton(true);
        ProviderOtherContactRecord relationshipRecord = new ProviderOtherContactRecord();

        // Set default values for new relationship
        relationshipRecord.setAttribute("contactId", ProviderId);
        relationshipRecord.setAttribute("contactPrimary", false);
        relationshipRecord.setAttribute("newRecord", true);

        // Set current record to new record
        super.setNewRecord(true);
        setEditPermissions();
        // Set before startEditingNew so the inherited field already holds this record when editing
        // begins.
        editingRecord = relationshipRecord;
        try
        {
           startEditingNew(relationshipRecord);
        }
        catch (Exception e)
        {
           ((HasCommonListGrids)view).setDisabledAddOtherContactButton(false);  // Enable add button and discard edits
           discardEdits(this.getEditRow(), 0);
           setCanEdit(userCanEditContact);
           refreshGrid();
        }
   }
   
   /**
    * Starts a new row prefilled from an existing one. Only the id, prefix, name and relationship
    * type values are copied, so comment, primary flag and contact method start unset. The cast
    * throws ClassCastException if rec is not a ProviderOtherContactRecord.
    */
   @Override
   public void copyRecord (ListGridRecord rec)
       {
          ((HasCommonListGrids)view).setDisabledAddOtherContactButton(true);
	   	ProviderOtherContactRecord prvrec = (ProviderOtherContactRecord)rec;

	    // Create copied record
	    ProviderOtherContactRecord copiedRecord = new ProviderOtherContactRecord();
	    copiedRecord.setAttribute("contactId", prvrec.getContactId());
	    copiedRecord.setAttribute("contactPrefix", prvrec.getContactPrefix());        
	    copiedRecord.setAttribute("conntactName", prvrec.getContactName());
	    copiedRecord.setAttribute("contactRelationship", prvrec.getContactRelationshipType());
	    copiedRecord.setAttribute("newRecord", true);

	    super.setNewRecord(true);
		setEditPermissions();
	    super.editingRecord = copiedRecord;
	    super.startEditingNew(copiedRecord);
        }
   
   /**
    * setPrefixChoices and setAllContactMethodChoices take no arguments and run after prefixList
    * and phoneTypeList are assigned, so they work from the values set here. Relationship choices
    * are filtered to active types first.
    */
   public void setProfile(ProviderDetailsProfileDTO associatedProfile, StateDS pstateDS)
   {
      stateDS = pstateDS;

      prefixList = associatedProfile.getPrefixList();
      phoneTypeList = associatedProfile.getPhoneTypeList();
      ArrayList<LookupBaseDTO<String>> activeOnlyRelations = getActiveOnlyRelationshipTypeList(associatedProfile.getRelationshipTypeList());
      setRelationshipChoices(activeOnlyRelations);

      setPrefixChoices();
      setAllContactMethodChoices();
      configEditorCustomizer();
   }

  /**
   * Copies each relationship type whose active code is exactly Y into a plain LookupBaseDTO with
   * the same id, description and active code, keeping input order. For example, types A(Y), B(N),
   * C(Y) give [A, C]. An empty input gives an empty list, while a null list or a null active code
   * throws NullPointerException.
   */
  private ArrayList<LookupBaseDTO<String>> getActiveOnlyRelationshipTypeList(
         ArrayList<ProviderContactTypeLookupDTO> relationshipTypeList)
   {
      ArrayList<LookupBaseDTO<String>> activeOnlyList = new ArrayList<LookupBaseDTO<String>>();
      for (ProviderContactTypeLookupDTO relationshipType : relationshipTypeList)
      {
         if (relationshipType.getActiveCode().equals("Y"))
         {
            LookupBaseDTO<String> activeOnlyType = new LookupBaseDTO();
            ((LookupBaseDTO)activeOnlyType).setId(relationshipType.getId());
            activeOnlyType.setDescription(relationshipType.getDescription());
            activeOnlyType.setActiveCode(relationshipType.getActiveCode());
            activeOnlyList.add(activeOnlyType);
         }
      }
      return activeOnlyList;
   }

}
