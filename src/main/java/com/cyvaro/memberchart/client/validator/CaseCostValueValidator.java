/*
 * Rejects a cost entry outside the allowed range, reading the text of the stored form item rather
 * than the value passed to condition. Commas are dropped before parsing, a blank field passes, and
 * text that does not parse becomes -1 before the same range check.
 */
package com.cyvaro.memberchart.client.validator;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.smartgwt.validators.ErrorValidator;
import com.smartgwt.client.widgets.form.fields.FormItem;

public class CaseCostValueValidator extends ErrorValidator {

    private FormItem _costItemToEvaluate;
    
    public CaseCostValueValidator(FormItem costField) {
        _costItemToEvaluate = costField;
    }
    
    @Override
    protected boolean condition(Object value) {
        // Cleared on every run so that a passing check leaves no message from an earlier failure.
        setAttribute("errorMessage", (Object)null);
        
        Double cost = getDoubleValueFromField(_costItemToEvaluate);
        
        if ((cost != null) && ((cost < Constants.LOWER_LIMIT) || (cost > Constants.UPPER_COST_SAVINGS_LIMIT))) {
            setAttribute("errorMessage", Constants.INVALID_COST_VALUE_ERROR);
            return false;
        } else {
            return true;
        }
    }

    private Double getDoubleValueFromField(FormItem costSavingsField) {
        Double costSavings = null;
        String costSavingsFieldValue = (String)costSavingsField.getValue();
        
        // Whitespace-only text counts as empty and yields null; for example "1,250.50" becomes
        // "1250.50" and then 1250.5.
        if (costSavingsFieldValue != null && costSavingsFieldValue.trim().length() > 0) {
            costSavingsFieldValue = costSavingsFieldValue.replaceAll(",", "");
            
            try {
                costSavings = new Double(costSavingsFieldValue);
            } catch (NumberFormatException e) {
                costSavings = new Double(-1);
            }
        } 
        
        return costSavings;
    }

}
