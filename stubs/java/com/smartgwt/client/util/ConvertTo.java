/* Stand-in for the SmartGWT class com.smartgwt.client.util.ConvertTo, missing from 2.5-patch. */
package com.smartgwt.client.util;

import com.google.gwt.core.client.JavaScriptObject;
import com.smartgwt.client.widgets.form.validator.Validator;

/**
 * Converts native JavaScript values to their SmartGWT wrappers.
 */
public class ConvertTo {

    /**
     * Wraps a native validator array, or a single validator, as Java validators; null gives an
     * empty array.
     */
    public static Validator[] arrayOfValidator(JavaScriptObject nativeArray) {
        return Validator.convertToValidatorArray(nativeArray);
    }
}
