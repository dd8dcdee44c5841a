/*
 * Copies values between a SmartGWT ValuesManager and a MapBasedDTO for a list of field
 * definitions. Form items are addressed by the automation id that AutomationIdHelper derives from
 * each field name. Loading into the form converts each DTO value to the type its field's DTO class
 * calls for, and clears items whose value is null or empty. Reading back splits date ranges into
 * separate min and max entries and passes other values through FieldValueTypeConverter.
 */
package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.smartgwt.client.data.DateRange;
import com.smartgwt.client.widgets.form.ValuesManager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ValuesManagerToDtoMapper {
    public static void populateIntoValuesManager(
        List<FieldDTO<?>> fields, MapBasedDTO dto, AutomationIdHelper idHelper, ValuesManager valuesManager) {

        for (FieldDTO<?> field : fields) {
            final Object value = dto.getFieldValue(field.getName());
            final String fieldId = idHelper.getAutomationID(field.getName());

      		// A null value clears the item rather than leaving a value from an earlier record in
      		// place.
      		if (value == null){
      			valuesManager.clearValue(fieldId);
      		} else	if (field instanceof DateFieldDTO) {
                if (value instanceof Date) {
                    valuesManager.setValue(fieldId, (Date) value);
                } else {
                    // Values that are not Dates are read as date strings and parsed with
                    // CalendarUtil.
                    valuesManager.setValue(fieldId, CalendarUtil.getDateFromDateString((String) value));
                }
            } else if (field instanceof NumberFieldDTO) {
                if (value instanceof Number) {
                    // A Number is always set as a double, and a String is parsed as a double. A
                    // decimal string is therefore accepted.
                    valuesManager.setValue(fieldId, ((Number) value).doubleValue());
                } else if (value instanceof String){
                	// Values that are neither Number nor String fall through and leave the item
                	// unchanged.
                	valuesManager.setValue(fieldId, Double.valueOf((String) value).doubleValue());
                }
            } else if (field instanceof BooleanFieldDTO) {
                if (value instanceof Boolean) {
                    valuesManager.setValue(fieldId, ((Boolean) value).booleanValue());
                } else {
                    // A value that is not a Boolean, such as the string "Y", is stored as its text
                    // form.
                    final String stringValue = String.valueOf(value);
                    valuesManager.setValue(fieldId, stringValue);
                }
            } else {
                final String stringValue = String.valueOf(value);
            	// An empty string clears the item instead of setting an empty value.
            	if (stringValue.isEmpty()) {
            		valuesManager.clearValue(fieldId);
            	}
            	else{
            		valuesManager.setValue(fieldId, stringValue);
            	}
            }
    		// For text fields, the value under the automation id plus "_hint" is cleared on every
    		// load, whatever the value was.
    		if ((Object) field instanceof TextFieldDTO) {
    			valuesManager.clearValue(fieldId + "_hint");
    		}

        }
    }
    
    public static void populateFromValuesManager(
    	List<FieldDTO<?>> fields, ValuesManager valuesManager, AutomationIdHelper idHelper, MapBasedDTO dto) {
        for (FieldDTO<?> field : fields) {
        	String fieldName = idHelper.getAutomationID(field.getName());
            Object value = valuesManager.getValue(fieldName);
            // A DateRange is split into two entries keyed by the field name plus "_MIN" and
            // "_MAX", each written only when that end is set. For a field DOB with only a start
            // date, just DOB_MIN is set, as a string produced by CalendarUtil.
            if (value instanceof DateRange){
            	DateRange dateRange = (DateRange)value;
                if(dateRange.getStartDate() != null){ 		               		
                	dto.setFieldValue(field.getName()+"_MIN", CalendarUtil.convertDateToMMddyyyyString(dateRange.getStartDate()));            		
                }
                if(dateRange.getEndDate() != null){
                	dto.setFieldValue(field.getName()+"_MAX", CalendarUtil.convertDateToMMddyyyyString(dateRange.getEndDate()));            		
                }
            }
        	else if (value instanceof Serializable){
            	dto.setFieldValue(field.getName(), FieldValueTypeConverter.convert(field, value));
        	}
        }
    }
}
