package com.cyvaro.common.client.util;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormUtil {

    /**
     * method to generate the id for form items
     *
     * the id is generated as <code>id + wildcard</code>, the value "wildcard" is provided with the call
     * @param wildCard - string after the initial constant string in the ID
     * @param id - the initial constant string for the ID
     * @return - the generated Id for the form Item
     */
    public static String createId(String wildCard, String id) {
        return (id + wildCard);
    }

    public static void setModelToFormItem(FormItem formItem, Integer value) {
        if (value != null) {
            formItem.setValue(value.intValue());
        }
    }

    /**
     * method to initialize the a ComboBoxItem with values from a given list
     * @param lookupList - the list of objects that will be displayed in the combo box item
     * @param comboBoxItem - the combo box item that will be set up with data
     */
    public static void setComboBoxItemValues(List<? extends LookupBaseDTO> lookupList, ComboBoxItem comboBoxItem) {
        LinkedHashMap<String, String> valueMap = new LinkedHashMap<String, String>();
        // The five-space key is the placeholder for no selection; isEmptyField and
        // isEmptyFieldOrNoId treat it as empty, so the exact string must match in all three
        // places.
        valueMap.put("     ", "Select...");
        for (LookupBaseDTO lookup : lookupList) {
            // A duplicate id overwrites the earlier description but keeps its first position; a
            // null id or an empty list fails before any value is set on the combo box.
            valueMap.put(lookup.getId().toString(), lookup.getDescription());
        }
        // The map is built even when comboBoxItem is null, so a null list still throws here rather
        // than being ignored.
        if (comboBoxItem != null) {
            ControlItemSortHelper.setComboBoxItemToSortedDsFromMap(comboBoxItem, valueMap);
            comboBoxItem.setValue("     ");

        }
    }

    /**
     * method to initialize the a SelectItem with values from a given list
     * @param lookupList - the list of objects that will be displayed in the select item
     * @param selectItem - the select item that will be set up with data
     */
    public static void setSelectItemValues(List<? extends LookupBaseDTO> lookupList, SelectItem selectItem) {
        // A HashMap keeps no insertion order, so the placeholder need not come first; any ordering
        // depends on the sort helper.
        Map<String, String> optionsMap = new HashMap<String, String>();
        optionsMap.put("     ", "Select...");
        for (LookupBaseDTO<?> type : lookupList) {
            optionsMap.put(type.getId().toString(), type.getDescription());
        }
        // Unlike the combo box version, no null check and no initial value is set here; a null
        // selectItem goes straight to the helper.
        ControlItemSortHelper.setSelectItemToSortedDsFromMap(selectItem, optionsMap);
    }

    public static boolean isEmptyField(FormItem formItem) {
        return(formItem.getValue() == null ||
                formItem.getValue().toString().trim().length() == 0 ||
                formItem.getValue().toString().equals("     "));
    }

    /**
     * Same as isEmptyField but also treats the value "-99" as empty.
     */
    public static boolean isEmptyFieldOrNoId(FormItem formItem) {
        return(formItem.getValue() == null ||
                formItem.getValue().toString().trim().length() == 0 ||
                formItem.getValue().toString().equals("     ") ||
                formItem.getValue().toString().equals(Constants.NO_ID)
                );
    }

    /**
     * This method will add 'no longer active' values that are tied to persisted data to the Map<>.  It is used
     * to initialize selects and combo box items.
     * @param modelInput - the input is a list of LookupDTO objects that will be used to initialize the select or combo box.
     * @param valueFromModel - the id stored in the saved object
     * @return a LinkedHashMap<String, String> containing 'no longer active' lookups that are tied to the stored data
     */
    public static LinkedHashMap<String, String> buildSpecialValuesSection(List<? extends LookupBaseDTO> modelInput, String valueFromModel) {

        // Returns null, not an empty map, when inputs are null or no inactive match exists;
        // callers must check for null.
        LinkedHashMap<String, String> retVal = null;
        if (modelInput == null || valueFromModel == null)
            return retVal;

        for (LookupBaseDTO lookup : modelInput) {
            // Only a lookup whose id matches the stored value and whose active code is exactly "N"
            // is returned, and at most one entry, the first match.
            if(lookup.getId().toString().equals(valueFromModel) && "N".equals(lookup.getActiveCode())) {
                // this is no longer active and should be flagged
                retVal = new LinkedHashMap<String, String>();
                retVal.put(lookup.getId().toString(), lookup.getDescription());
                break;
            }
        }
        return retVal;
    }

    /**
     * Same rule as buildSpecialValuesSection, typed for a list of LookupDTO.
     */
    public static LinkedHashMap<String, String> buildSpecialValuesSectionForFormBuilder(List<LookupDTO> modelInput, String valueFromModel) {

        LinkedHashMap<String, String> retVal = null;
        if (modelInput == null || valueFromModel == null)
            return retVal;

        for (LookupDTO lookup : modelInput) {
            if(lookup.getId().toString().equals(valueFromModel) && "N".equals(lookup.getActiveCode())) {
                // this is no longer active and should be flagged
                retVal = new LinkedHashMap<String, String>();
                retVal.put(lookup.getId().toString(), lookup.getDescription());
                break;
            }
        }
        return retVal;
    }

    /**
     *
     * This method is for type safety because EventStatusLookupDTO has different methods to handle the Id than other LookupBaseDTO objects
     *
     * This method will add 'no longer active' values that are tied to persisted data to the Map<>.  It is used
     * to initialize select and combo box items.
     * @param modelInput - the input is a list of LookupDTO objects that will be used to initialize the select or combo box.
     * @param valueFromModel - the id stored in the saved object
     * @return a LinkedHashMap<String, String> containing 'no longer active' lookups that are tied to the stored data
     */
    public static LinkedHashMap<String, String> buildSpecialValuesSectionForEventStatus(ArrayList<EventStatusLookupDTO> modelInput, String valueFromModel) {

        LinkedHashMap<String, String> retVal = null;
        if (modelInput == null || valueFromModel == null)
            return retVal;

        for (EventStatusLookupDTO lookup : modelInput) {
            // The id is cast to EventStatusLookupIdDTO and compared by its event status; any other
            // id type throws ClassCastException.
            if(((EventStatusLookupIdDTO)lookup.getId()).getEventStatus().toString().equals(valueFromModel) && "N".equals(lookup.getActiveCode())) {
                // this is no longer active and should be flagged
                retVal = new LinkedHashMap<String, String>();
                retVal.put(((EventStatusLookupIdDTO)lookup.getId()).getEventStatus().toString(), lookup.getDescription());
                break;
            }
        }
        return retVal;
    }
}
