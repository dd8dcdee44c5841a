/*
 * Checks that a savings entry lies within the allowed range, reading the text of two stored form
 * items instead of the value passed to condition. Each item's text is parsed the same way: commas
 * are dropped, blank text yields null and unparseable text yields -1.
 */
package com.cyvaro.memberchart.client.validator;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.smartgwt.validators.ErrorValidator;
import com.smartgwt.client.widgets.form.fields.FormItem;

public class CaseSavingsValueValidator extends ErrorValidator {

    private FormItem _costItemToEvaluate;
    private FormItem _savingsItemToEvaluate;
    
    public CaseSavingsValueValidator(FormItem costField, FormItem savingsField) {
        _costItemToEvaluate = costField;
        _savingsItemToEvaluate = savingsField;
    }
    
    @Override
    protected boolean condition(Object value) {
        // Reset first so a message from an earlier failing run does not linger.
        setAttribute("errorMessage", (Object)null);
        
        Double cost = getDoubleValueFromField(_costItemToEvaluate);
        Double savings = getDoubleValueFromField(_savingsItemToEvaluate);
        
        // The cost value only picks the branch, since both branches apply the same range test to
        // savings; an empty savings field passes whatever the cost holds.
        if ((savings != null) && (cost == null)) {
            // cost is empty: savings value must be within the allowed range
            if (savings < Constants.LOWER_LIMIT || savings > Constants.UPPER_COST_SAVINGS_LIMIT) {
                setAttribute("errorMessage", Constants.INVALID_SAVINGS_VALUE_ERROR);
                return false;
            }
        } else if ((savings != null) && (cost != null)) {
            // cost is set: savings value must be within the allowed range
            if (savings < Constants.LOWER_LIMIT || savings > Constants.UPPER_COST_SAVINGS_LIMIT) {
                setAttribute("errorMessage", Constants.INVALID_SAVINGS_VALUE_ERROR);
                return false;
            }
        }
        
        return true;
    }

    private Double getDoubleValueFromField(FormItem costSavingsField) {
        Double costSavings = null;
        // The item value is cast to String, so a value of any other type throws ClassCastException
        // here.
        String costSavingsFieldValue = (String)costSavingsField.getValue();
        
        if (costSavingsFieldValue != null && costSavingsFieldValue.trim().length() > 0) {
            costSavingsFieldValue = costSavingsFieldValue.replaceAll(",", "");
            
            try {
                costSavings = new Double(costSavingsFieldValue);
            } catch (NumberFormatException e) {
                // Text that fails to parse, such as "12a", becomes -1 instead of letting the
                // exception escape.
                costSavings = new Double(-1);
            }
        } 
        
        return costSavings;
    }
}
