/*
 * Static helpers turn lookup lists, lookup arrays or id-to-description maps into SelectItemRecord
 * arrays. They load these as cache data into a new client-side data source and attach it as the
 * control's option data source, with "id" as the stored value. The variants differ in target
 * (SelectItem, ComboBoxItem or ListGridField), in input type, in whether a caller-supplied default
 * record leads the list, and in whether a previous option data source is destroyed first. The map,
 * array and combo variants show a ManagedListGrid pick list that sorts on a hidden sortDescription
 * column, and the combo variant first passes its map through DropDownValueSorter.sort. Each method
 * returns the control it was given, left untouched when the input is null.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.data.SelectItemDS;
import com.cyvaro.common.client.data.SelectItemRecord;
import com.cyvaro.common.client.data.SelectItemWithActiveCodeDS;
import com.cyvaro.common.client.data.SelectItemWithActiveCodeRecord;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGridField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helper class to provide static utility methods that give SelectItems, ComboBoxItems and ListGridFields a sorted option data source. 
 *
 * 
 */
public class ControlItemSortHelper {

    /**
     * Sets the list grid field to sorted ds from array list with active code.
     * 
     * @param selectItem
     *            the select item
     * @param idDescriptionList
     *            the id description list
     * @param defaultSelectItemRecord
     *            the default select item record
     * @return the select item
     */
    public static SelectItem setListGridFieldToSortedDsFromArrayListWithActiveCode(SelectItem selectItem,
            ArrayList<LookupDTO> idDescriptionList, SelectItemWithActiveCodeRecord<Object> defaultSelectItemRecord) {
        
        // A null list skips all setup. An empty list with no default still attaches a data source
        // with zero records.
        if (idDescriptionList != null) {

            SelectItemWithActiveCodeDS selectItemDS = new SelectItemWithActiveCodeDS();

            SelectItemWithActiveCodeRecord<Object> selectItemRecord = null;
            SelectItemWithActiveCodeRecord<Object>[] recordArray = null;
            int position = 0;

            // With no default record, the array holds exactly one slot per lookup and filling
            // starts at index 0.
            if(defaultSelectItemRecord == null) {
                recordArray = new SelectItemWithActiveCodeRecord[idDescriptionList.size()];
            }
            else {
                // The default record takes slot 0 and filling starts at 1. For example, 3 lookups
                // plus a default give an array of 4, with the lookups at indexes 1 to 3.
                recordArray = new SelectItemWithActiveCodeRecord[idDescriptionList.size()+1];
                recordArray[0] = defaultSelectItemRecord;
                position = 1;
            }
            
            // Build the SelectionItemRecords from the passed in list
            for(LookupDTO entry : idDescriptionList) {
                selectItemRecord = new SelectItemWithActiveCodeRecord<Object>();

                selectItemRecord.setId(entry.getId());
                selectItemRecord.setDescription(entry.getDescription());
                // The active code is copied so the active-code data source carries it alongside id
                // and description.
                selectItemRecord.setActiveCode(entry.getActiveCode());

                recordArray[position] = selectItemRecord;
                position++;
            } //end for

            // Cache data makes the data source answer fetches from these in-memory records.
            selectItemDS.setCacheData(recordArray);
            selectItem.setOptionDataSource(selectItemDS);

            // A failure here is only logged; the item still displays its data.
            try { selectItem.invalidateDisplayValueCache(); } catch(Exception e) { GWT.log("selectItem.invalidateDisplayValueCache() failed reporting: " + e.getMessage()); }

            // The fields are configured before fetchData below, so the fetch shows descriptions,
            // stores ids and orders options by description. The invalidateDisplayValueCache call
            // above clears display values cached from the earlier data source.
            selectItem.setDisplayField("description");
            selectItem.setValueField("id");
            selectItem.setSortField("description");

            // A failure here is only logged; the item still displays its data.
            try { selectItem.fetchData(); } catch(Exception e) { GWT.log("selectItem.fetchData() failed reporting: " + e.getMessage()); }
        }

    // Returns the same item instance, configured or untouched.
    return selectItem;

    }



    /**
     * Sets the list grid field to sorted ds from array list.
     * 
     * @param listGridField
     *            the list grid field
     * @param idDescriptionList
     *            the id description list
     * @param defaultSelectItemRecord
     *            the default select item record
     * @return the list grid field
     */
    public static ListGridField setListGridFieldToSortedDsFromArrayList(ListGridField listGridField, ArrayList<LookupBaseDTO<String>> idDescriptionList,
            SelectItemRecord<Object> defaultSelectItemRecord) {

        // A null list leaves the field unchanged.
        if (idDescriptionList != null) {

            SelectItemDS selectItemDS = new SelectItemDS();

            SelectItemRecord<Object> selectItemRecord = null;
            SelectItemRecord<Object>[] recordArray = null;
            int position = 0;

            if(defaultSelectItemRecord == null) {
                recordArray = new SelectItemRecord[idDescriptionList.size()];
            }
            else {
                // The default record occupies index 0, so the lookups fill indexes 1 to n of an
                // array of n+1.
                recordArray = new SelectItemRecord[idDescriptionList.size()+1];
                recordArray[0] = defaultSelectItemRecord;
                position = 1;
            }

            // Build the SelectionItemRecords from the passed in list
            for(LookupBaseDTO<String> entry : idDescriptionList) {
                selectItemRecord = new SelectItemRecord<Object>();
                selectItemRecord.setId(entry.getId());
                selectItemRecord.setDescription(entry.getDescription());

                recordArray[position] = selectItemRecord;
                position++;
            } //end for

            // No sort field or fetch is set for the grid field. It only maps stored ids to
            // descriptions through the option data source.
            selectItemDS.setCacheData(recordArray);
            listGridField.setOptionDataSource(selectItemDS);
            listGridField.setDisplayField("description");
            listGridField.setValueField("id");

        }

    return listGridField;

    }



    /**
     * Sets the select item to sorted ds from map.
     * 
     * @param selectItem
     *            the select item
     * @param valuesMap
     *            the values map
     * @return the select item
     */
    public static SelectItem setSelectItemToSortedDsFromMap(SelectItem selectItem, Map<String, String> valuesMap) {

        // A null map leaves the item unchanged.
        if (valuesMap != null) {

            // The array is sized to the map, and records follow the map's iteration order. For
            // example, a map of 5 entries gives indexes 0 to 4.
            SelectItemRecord<Object>[] recordArray = new SelectItemRecord[valuesMap.size()];
            SelectItemDS selectItemDS = new SelectItemDS();
            int position = 0;

            for(Map.Entry<String, String> entry : valuesMap.entrySet()) {
                SelectItemRecord<Object> selectItemRecord = new SelectItemRecord<Object>();
                selectItemRecord.setId(entry.getKey());
                selectItemRecord.setDescription(entry.getValue());

                recordArray[position] = selectItemRecord;
                position++;
            } //end for

            // Destroys the item's previous option data source before the new one replaces it, so
            // repeated calls do not leave old sources alive.
            if(selectItem.getOptionDataSource() != null) {
                selectItem.getOptionDataSource().destroy();
            }

            selectItemDS.setCacheData(recordArray);
            selectItem.setOptionDataSource(selectItemDS);


            try { selectItem.invalidateDisplayValueCache(); } catch(Exception e) { GWT.log("selectItem.invalidateDisplayValueCache() failed reporting: " + e.getMessage()); }

            // The pick list is a ManagedListGrid with three columns. The id and sortDescription
            // columns are hidden, so users see only the description.
            ManagedListGrid properties = new ManagedListGrid();

            ListGridField id = new ListGridField("id");
            id.setHidden(true);
            ListGridField description = new ListGridField("description");
            ListGridField sortDescription = new ListGridField("sortDescription");
            sortDescription.setHidden(true);
            selectItem.setPickListFields(id, description, sortDescription);
            selectItem.setPickListProperties(properties);
            // Sorting uses the hidden sortDescription column rather than the visible description.
            selectItem.setSortField("sortDescription");
            // Choosing an option stores the record's id, which is the map key.
            selectItem.setValueField("id");

            try { selectItem.fetchData(); } catch(Exception e) { GWT.log("selectItem.fetchData() failed reporting: " + e.getMessage()); }
        }

    return selectItem;

    }

    /**
     * Sets the select item to a sorted data source built from a native Java array of lookups.
     * 
     * @param selectItem
     *            - select item
     * @param values
     *            - the values
     * @return the select item
     */
    public static SelectItem setSelectItemToSortedDsFromArrayList(SelectItem selectItem, LookupBaseDTO<?>[] values) {

        // A null array leaves the item unchanged. A null element inside the array throws a
        // NullPointerException at entry.getId().
        if (values != null) {

            SelectItemRecord<Object>[] recordArray = new SelectItemRecord[values.length];
            SelectItemDS selectItemDS = new SelectItemDS();
            int position = 0;


            for(LookupBaseDTO<?> entry : values) {

                SelectItemRecord<Object> selectItemRecord = new SelectItemRecord<Object>();
                selectItemRecord.setId(entry.getId());
                selectItemRecord.setDescription(entry.getDescription());

                recordArray[position] = selectItemRecord;
                position++;
            } //end for




            // Destroys the item's previous option data source before attaching the new one.
            if(selectItem.getOptionDataSource() != null) {
                selectItem.getOptionDataSource().destroy();
            }

            if(selectItem.getOptionDataSource() != null) {
                selectItem.getOptionDataSource().destroy();
            }

            selectItemDS.setCacheData(recordArray);
            selectItem.setOptionDataSource(selectItemDS);

            try { selectItem.invalidateDisplayValueCache(); } catch(Exception e) { GWT.log("selectItem.invalidateDisplayValueCache() failed reporting: " + e.getMessage()); }

            // Choosing an option stores the lookup's id.
            selectItem.setValueField("id");

            // Uses the same pick-list setup as the map variant: only description is visible, and
            // sorting is on the hidden sortDescription column.
            ManagedListGrid properties = new ManagedListGrid();

            ListGridField id = new ListGridField("id");
            id.setHidden(true);
            ListGridField description = new ListGridField("description");
            ListGridField sortDescription = new ListGridField("sortDescription");
            sortDescription.setHidden(true);
            selectItem.setPickListFields(id, description, sortDescription);
            selectItem.setPickListProperties(properties);
            selectItem.setSortField("sortDescription");

            try { selectItem.fetchData(); } catch(Exception e) { GWT.log("selectItem.fetchData() failed reporting: " + e.getMessage()); }
        }

    return selectItem;

    }





    /**
     * Sets the combo box item to sorted ds from map.
     * 
     * @param selectItem
     *            the select item
     * @param inputMap
     *            the input map
     * @return the combo box item
     */
    public static ComboBoxItem setComboBoxItemToSortedDsFromMap(ComboBoxItem selectItem, Map<String, String> inputMap) {

        // The null check below tests the sorted map returned here, not the caller's input.
        LinkedHashMap<String, String> valuesMap = DropDownValueSorter.sort(inputMap);

        if (valuesMap != null) {

            // Java cannot create a generic array directly, so a raw array is created and the
            // unchecked warning is suppressed.
            @SuppressWarnings("unchecked")
            SelectItemRecord<Object>[] recordArray = new SelectItemRecord[valuesMap.size()];

            SelectItemDS selectItemDS = new SelectItemDS();
            int position = 0;

            for(Map.Entry<String, String> entry : valuesMap.entrySet()) {
                SelectItemRecord<Object> selectItemRecord = new SelectItemRecord<Object>();
                selectItemRecord.setId(entry.getKey());
                selectItemRecord.setDescription(entry.getValue());

                recordArray[position] = selectItemRecord;
                position++;
            } //end for

            // Any previous option data source is destroyed before being replaced.
            if(selectItem.getOptionDataSource() != null) {
                selectItem.getOptionDataSource().destroy();
            }

            selectItemDS.setCacheData(recordArray);
            selectItem.setOptionDataSource(selectItemDS);

            try { selectItem.invalidateDisplayValueCache(); } catch(Exception e) { GWT.log("selectItem.invalidateDisplayValueCache() failed reporting: " + e.getMessage()); }

            ManagedListGrid properties = new ManagedListGrid();

            ListGridField id = new ListGridField("id");
            id.setHidden(true);
            ListGridField description = new ListGridField("description");
            ListGridField sortDescription = new ListGridField("sortDescription");
            sortDescription.setHidden(true);
            selectItem.setPickListFields(id, description, sortDescription);
            selectItem.setPickListProperties(properties);
            selectItem.setSortField("sortDescription");

            // Choosing an option stores the record's id, which is the map key.
            selectItem.setValueField("id");

            try { selectItem.fetchData(); } catch(Exception e) { GWT.log("selectItem.fetchData() failed reporting: " + e.getMessage()); }

            // getValue is tested first, so getValueAsString runs only when a value exists. A null,
            // empty or all-whitespace value such as "  " is replaced with a five-space value,
            // which is also set as the default.
            if(selectItem.getValue() == null || StringUtil.isEmpty(selectItem.getValueAsString().trim())) {
                selectItem.setValue("     ");
                selectItem.setDefaultValue("     ");
            }
        }

        // Returns the same combo box instance, configured or untouched.
        return selectItem;
    }
}
