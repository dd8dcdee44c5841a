package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGridField;

/**
 * A State SelectItem used to display a standardized dropdown that lists the available states.
 */

public class StateSelectItem extends SelectItem {
    private static final String ID = "ID";
    private static final String DESC = "DESC";

    public StateSelectItem() {
        super();
    }

    /**
     * Only this constructor applies the picklist and value settings; the no-argument constructor
     * leaves the item unconfigured.
     */
    public StateSelectItem(String name, String title) {
        super(name, title);
        // Values come from the option data source, so no fetch runs until one is set and data is
        // requested.
        this.setShouldSaveValue(false);
        this.setAddUnknownValues(false);
        this.setAllowEmptyValue(false);
        this.setAutoFetchData(false);
        configurePicklist();
    }

    private void configurePicklist() {
        ListGridField stateIdField = new ListGridField("stateId", ID);
        stateIdField.setWidth(46);
        ListGridField stateDescField = new ListGridField("description", DESC);
        stateDescField.setWidth(120);
        this.setPickListFields(new ListGridField[] {
                stateIdField,
                stateDescField
        });
        this.setPickListWidth(160);
        // Both value and display use stateId, so the field shows the short id while the picklist
        // also lists the description.
        this.setValueField("stateId");
        this.setDisplayField("stateId");
        this.setFilterLocally(true);
    }

    @Override
    public void setOptionDataSource(DataSource optionDataSource) {
        // A null data source is passed through unchanged so the item can be cleared.
        if (optionDataSource != null) {
            // Cache the states to prevent back end calls unless the cache is refreshed
            optionDataSource.setCacheAllData(true);
        }
        super.setOptionDataSource(optionDataSource);
    }

    /**
     * If the user selects "Select..." then replace it with blanks.
     */
    @Override
    public String getValueAsString() {
        String stateId = super.getValueAsString();
        // The "Select..." placeholder is returned as five spaces rather than null, so callers get
        // a fixed-width blank value.
        if (stateId != null && stateId.equals("Select...")) {
            return "     ";
        }
        return stateId;
    }
}
