/*
 * Base grid for contact phone and address lists. The constructor keeps the grid control id and
 * derives from it a delete confirmation text and a control title, both passed through
 * TerminologyHelper. Subclasses get a check for records with a saved address sequence and
 * refreshGrid for reloading after changes; the row editor hooks and configFields are empty for
 * them to override.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.mckesson.mhs.cmp.dto.shared.lookups.HasAddressSeq;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RowEditorEnterEvent;
import com.smartgwt.client.widgets.grid.events.RowEditorExitEvent;

public class ContactListGrid extends RowEditorListGrid {
    public static final String MEMBER_PHONE_GRID_CONTROL = "memberContactPhoneListGrid";
    public static final String PROVIDER_PHONE_GRID_CONTROL = "providerContactPhoneListGrid";
    public static final String FACILITY_PHONE_GRID_CONTROL = "facilityContactPhoneListGrid";

    public static final String MEMBER_ADDRESS_GRID_CONTROL = "memberContactAddressListGrid";
    public static final String PROVIDER_ADDRESS_GRID_CONTROL = "providerContactAddressListGrid";
    public static final String FACILITY_ADDRESS_GRID_CONTROL = "facilityContactAddressListGrid";

    private static final String CONFIRM_MEMBER_PHONE = "Do you want to delete this member contact phone number?";
    private static final String CONFIRM_PROVIDER_PHONE = "Do you want to delete this provider contact phone number?";
    private static final String CONFIRM_FACILITY_PHONE = "Do you want to delete this facility contact phone number?";

    private static final String CONFIRM_MEMBER_ADDRESS = "Do you want to delete this member contact address?";
    private static final String CONFIRM_PROVIDER_ADDRESS = "Do you want to delete this provider contact address?";
    private static final String CONFIRM_FACILITY_ADDRESS = "Do you want to delete this facility contact address?";

    protected static final String FACILITY_MANAGER_TYPE = "Facility Manager";
    protected static final String MEMBER_MANAGER_TYPE = "Member Manager";
    private String askMessageText;
    private String gridId;
    private String gridControlTitle;

    /**
     * gridControl must not be null, since buildControlStrings calls equals on it.
     */
    public ContactListGrid(final String automationId, final String gridControl) {
        super(automationId);
        this.gridId = gridControl;
        this.buildControlStrings(gridControl);
    }

    /**
     * True only when the record implements HasAddressSeq and its sequence is set; a plain
     * ListGridRecord, or one with a null sequence, gives false.
     */
    public boolean hasAddressSeq(final ListGridRecord record) {
        if (record instanceof HasAddressSeq) {
            HasAddressSeq addressSeqRecord = (HasAddressSeq)record;
            Integer addressSeq = addressSeqRecord.getAddressSeq();
            return addressSeq != null;
        } else {
            return false;
        }
    }

    /**
     * No-op hooks; subclasses override the ones they need.
     */
    @Override
    public void onRowEditorEnter(final RowEditorEnterEvent event) {
    }

    @Override
    public void onRowEditorExit(final RowEditorExitEvent event) {
    }

    @Override
    public void configFields() {
    }

    /**
     * invalidateCache drops the cached rows so the grid fetches them again from its data source.
     */
    protected void refreshGrid() {
        invalidateCache();
    }

    /**
     * Checks ids in order; any id not matched by the first five branches, including
     * FACILITY_ADDRESS_GRID_CONTROL and unknown ids, gets the facility address text. The provider
     * phone, provider address and member grids all get the member manager title.
     */
    private void buildControlStrings(final String gridControlId) {
        if (gridControlId.equals(FACILITY_PHONE_GRID_CONTROL)) {
            this.askMessageText = TerminologyHelper.adjustForTerminology(CONFIRM_FACILITY_PHONE);
            this.gridControlTitle = TerminologyHelper.adjustForTerminology(FACILITY_MANAGER_TYPE);
        } else if (gridControlId.equals(PROVIDER_PHONE_GRID_CONTROL)) {
            this.askMessageText = TerminologyHelper.adjustForTerminology(CONFIRM_PROVIDER_PHONE);
            this.gridControlTitle = TerminologyHelper.adjustForTerminology(MEMBER_MANAGER_TYPE);
        } else if (gridControlId.equals(MEMBER_PHONE_GRID_CONTROL)) {
            this.askMessageText = TerminologyHelper.adjustForTerminology(CONFIRM_MEMBER_PHONE);
            this.gridControlTitle = TerminologyHelper.adjustForTerminology(MEMBER_MANAGER_TYPE);
        } else if (gridControlId.equals(MEMBER_ADDRESS_GRID_CONTROL)) {
            this.askMessageText = TerminologyHelper.adjustForTerminology(CONFIRM_MEMBER_ADDRESS);
            this.gridControlTitle = TerminologyHelper.adjustForTerminology(MEMBER_MANAGER_TYPE);
        } else if (gridControlId.equals(PROVIDER_ADDRESS_GRID_CONTROL)) {
            this.askMessageText = TerminologyHelper.adjustForTerminology(CONFIRM_PROVIDER_ADDRESS);
            this.gridControlTitle = TerminologyHelper.adjustForTerminology(MEMBER_MANAGER_TYPE);
        } else {
            this.askMessageText = TerminologyHelper.adjustForTerminology(CONFIRM_FACILITY_ADDRESS);
            this.gridControlTitle = TerminologyHelper.adjustForTerminology(FACILITY_MANAGER_TYPE);
        }
    }

    public String getGridId() {
        return this.gridId;
    }

    public String getAskMessageText() {
        return this.askMessageText;
    }

    public String getGridControlTitle() {
        return this.gridControlTitle;
    }

}
