package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Turns a value read from a form item or grid record into the type its field definition holds:
 * Date for date fields, BigDecimal for number fields, Boolean for boolean fields and String for
 * the rest.
 */
public class FieldValueTypeConverter {

	/**
	 * Null, and blank text for a date, number or boolean field, give null. Text that is not a
	 * number throws NumberFormatException.
	 */
	public static Serializable convert(FieldDTO<?> field, Object value) {
		if (value == null) {
			return null;
		}
		// Blank text cannot be read as a date, number or boolean, so it counts as no value; for
		// other fields blank text is kept as it is.
		if (field instanceof DateFieldDTO || field instanceof NumberFieldDTO || field instanceof BooleanFieldDTO) {
			if (value instanceof String && ((String) value).trim().length() == 0) {
				return null;
			}
		}
		if (field instanceof DateFieldDTO) {
			return value instanceof Date ? (Date) value : CalendarUtil.getDateFromDateString(value.toString());
		}
		if (field instanceof NumberFieldDTO) {
			// The text is trimmed before parsing, so " 12.50 " gives 12.50, and "12a" throws
			// NumberFormatException.
			return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
		}
		if (field instanceof BooleanFieldDTO) {
			// Boolean.valueOf is true only for "true" in any case, so "yes" or "1" give false.
			return value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString().trim());
		}
		return value.toString();
	}
}
