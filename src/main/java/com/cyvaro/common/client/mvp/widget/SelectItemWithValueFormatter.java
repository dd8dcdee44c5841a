/*
 * Shows a select item's chosen value through the display field of its selected option record, with
 * optional marks for problem values. Both constructors install one value formatter, and the three
 * flags set below change what it returns. The formatter reads the selected record, the option
 * dataSource and the pick list records held on the underlying JavaScript object. Because it sets
 * or clears the tooltip on every call, the tooltip always describes the value shown last.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.FormItemValueFormatter;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * A select item whose value formatter shows the display field of the selected record of its option dataSource,
 * optionally identifying blank descriptions, unknown values and values no longer available in the picklist.
 */
public class SelectItemWithValueFormatter extends SelectItem {

    private boolean _highlightItemNotInPicklist = false;
    private boolean _identifyBlankValue = false;
	private boolean _identifyUnknownValue = false;

    public SelectItemWithValueFormatter() {
        super();
        setDefaultValueFormatter();
    }

    public SelectItemWithValueFormatter(String name, String title) {
        super(name, title);
        setDefaultValueFormatter();
    }

    /**
     * Returns true when nothing is selected or no pick list records can be read, so only a known
     * mismatch reports false; otherwise true only if a pick list record equals the selected
     * record.
     */
    public boolean isSelectedItemInPicklist() {
        ListGridRecord selectedRecord = getSelectedRecord();
        if (selectedRecord != null) {
            // Reads the records straight off the JavaScript object; a null result is taken to mean
            // the item is in the pick list.
            ListGridRecord[] records = getPicklistRecords(getJsObj());
            if (records == null) {
                return true;
            }
            for (ListGridRecord picklistRecord : records) {
                if (selectedRecord.equals(picklistRecord)) {
                    return true;
                }
            }
        }
        else {
            return true;
        }
        return false;
    }

    public void setHighlightItemNotInPicklist(boolean highlightItemNotInPicklist) {
        _highlightItemNotInPicklist = highlightItemNotInPicklist;
    }

    public boolean isHighlightItemNotInPicklist() {
        return this._highlightItemNotInPicklist;
    }

   /*
    *   Identify Blank Value
    */

    public void setIdentifyBlankValue(boolean identifyBlankValue) {
        this._identifyBlankValue = identifyBlankValue;
    }

    public boolean isIdentifyBlankValue() {
        return this._identifyBlankValue;
    }

    public void setIdentifyUnknownValue(boolean identifyUnknownValue) {
        this._identifyUnknownValue = identifyUnknownValue;
    }

    public boolean isIdentifyUnknownValue() {
        return this._identifyUnknownValue;
    }

   /*
    *   Private methods
    */

    private native ListGridRecord[] getPicklistRecords(JavaScriptObject obj) /*-{
        return obj.pickListRecords;
    }-*/;

    private void setDefaultValueFormatter() {
        this.setValueFormatter(new FormItemValueFormatter() {

            @Override
            public String formatValue(Object value, Record record, DynamicForm form,
                                      FormItem item) {
                String controlValue = getValueAsString();
                // Cleared first so a warning from an earlier value does not stay on a value that
                // is now fine.
                setTooltip(null);

                // Both an option dataSource and a selected record are needed; otherwise the raw
                // control value is used.
                if (getOptionDataSource() != null && getSelectedRecord() != null) {
                    String displayValue = getSelectedRecord().getAttributeAsString(getDisplayField());
                    // For example, an empty display field with control value "42" shows "Blank
                    // Description - 42".
                    if (isIdentifyBlankValue() && StringUtil.isEmpty(displayValue)) {
                        displayValue = "Blank Description - " + controlValue;
                    }

                    // highlight item not in picklist
                    if (isHighlightItemNotInPicklist() && !isSelectedItemInPicklist() && !isDisabled()) {
                        // Set a tooltip and show the value in red to indicate there is an issue to the user
                        setTooltip("Current value is no longer available to be selected");
                        // Reached only when highlighting is on, the item is enabled and the
                        // selected record is missing from the pick list; the returned HTML colours
                        // the value red.
                        return "<span style='color:red'>" + displayValue  + "</span>";
                    }
                    else {
                        return displayValue;
                    }
                }
                else if (value != null) {
                	// Set a tooltip to indicate there is an issue to the user
                	if(isIdentifyUnknownValue()) {
                        setTooltip("Current value is not a known value");
                        // For example, value "X9" with no selected record shows "Unknown Value -
                        // X9" along with a tooltip.
                        return "Unknown Value - " + controlValue;
                	}
                	else {
                		return controlValue;
                	}
                }

                // A null value with no selected record falls through to the item's empty display
                // value.
                return getEmptyDisplayValue();
            }
        });
    }
}
