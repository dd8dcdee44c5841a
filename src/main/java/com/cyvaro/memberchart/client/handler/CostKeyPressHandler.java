/*
 * Limits a form text field to cost values and formats it as currency when the field loses focus.
 * onKeyDown and onKeyUp track a held modifier key in keyModifier, which onKeyPress reads to reject
 * digits typed together with it. onKeyPress filters single keys, and onChange rejects values with
 * a second decimal point or more than two decimal places. onFocus strips commas so the raw number
 * is edited, and onBlur validates and reformats the value. The same instance must receive the
 * key-down, key-up and key-press events of one field for keyModifier to work.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.StringUtil;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.FocusEvent;
import com.smartgwt.client.widgets.form.fields.events.FocusHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyDownEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyDownHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyUpEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyUpHandler;

import java.math.BigDecimal;

/**
 * Restricts a text field to cost input: digits and a single decimal point,
 * a limited number of digits left of the decimal, and currency formatting on blur.
 */
public class CostKeyPressHandler implements KeyPressHandler, KeyDownHandler, KeyUpHandler, ChangeHandler, FocusHandler, BlurHandler
{
    /**
     * Name of the multi-character key last pressed down and not yet released, or null; set in
     * onKeyDown and cleared in onKeyUp or by any single-character key down.
     */
    private String keyModifier;
    /**
     * Caps the digits a value may hold while it has no decimal point; the default of 7 is used by
     * the no-argument constructor.
     */
    private int maxDigitsLeftOfDecimal = 7; // can be changed by adding a param to the constructor as required

    public CostKeyPressHandler()
    {
        super();
    }

    public CostKeyPressHandler(int maxDigitsLeftOfDecimal)
    {
        super();
        this.maxDigitsLeftOfDecimal = maxDigitsLeftOfDecimal;
    }

    public void onKeyPress(KeyPressEvent event)
    {
        if (event.getKeyName().length() > 1)
        {
            // multi-character key names are let through, except Space
            if ("Space".equals(event.getKeyName()))
            {
                event.cancel();
            }
            return;
        }
        // A digit or point is accepted only while no modifier is held; every other
        // single-character key is cancelled in the else branch.
        if (event.getKeyName().matches("[0-9.]") && keyModifier == null)
        {
            FormItem item = event.getItem();
            // Values other than String or BigDecimal leave valueAsString null, so neither limit
            // below is applied.
            Object value = item.getValue();
            String valueAsString = null;
            if (value instanceof String)
            {
                valueAsString = (String)value;
            }
            else if (value instanceof BigDecimal)
            {
                BigDecimal valueAsBigDecimal = (BigDecimal)value;
                valueAsString = valueAsBigDecimal.toString();
            }
            if (valueAsString != null)
            {
                // Only allow 1 decimal point
                if(valueAsString.indexOf(".") != -1 && event.getKeyName().equals(".") )
                {
                    event.cancel();
                    return;
                }
                
                // Allow maximum digits to left of decimal point
                if(valueAsString.indexOf(".") == -1 && valueAsString.length() == maxDigitsLeftOfDecimal && !event.getKeyName().equals("."))
                {
                    event.cancel();
                }
            }

            TextItem textItem = (TextItem)event.getSource();
            if (textItem == null)
            {
                return;
            }
        }
        else
        {
            event.cancel();
        }
        return;
    }

    public void onKeyUp(KeyUpEvent event)
    {
        // Only releasing the same key that was recorded clears it, so releasing a different key
        // keeps the modifier active.
        if (keyModifier != null && keyModifier.equals(event.getKeyName()))
        {
            keyModifier = null;
        }
    }

    public void onKeyDown(KeyDownEvent event)
    {
        String keyName = event.getKeyName();
        // Remember a held modifier key (multi-character key names other than
        // function keys and Tab) so that key presses combined with it are rejected.
        if (keyName.length() > 1 && keyName.indexOf("f") != 0 && !keyName.equals("Tab"))
        {
            keyModifier = event.getKeyName();
        }
        else if (keyName.length() == 1)
        {
            // Any single-character key down clears the recorded modifier.
            keyModifier = null;
        }
    }

    public void onChange(ChangeEvent event)
    {
        // The cast expects the pending value as a String; null or empty values, and values without
        // a decimal point, pass unchecked.
        String stringValue = (String)event.getValue();
        if ((stringValue == null) || (stringValue.isEmpty()))
        {
            return;
        }
        int length = stringValue.length();
        int dotIndex = stringValue.indexOf('.');
        if (dotIndex < 0)
        {
            return;
        }
        // reject more than one decimal point or more than two decimal places
        int lastDotIndex = stringValue.lastIndexOf('.');
        if (lastDotIndex > dotIndex) 
        {
            event.cancel();
        }
        // Length minus the point's index counts the point plus the decimals; for "12.345" that is
        // 6 - 2 = 4 > 3, so the change is cancelled, while "12.34" gives 3 and passes.
        if ((length - dotIndex) > 3)
        {
            event.cancel();
        }
    }

    public void onFocus(FocusEvent event)
    {
        // get rid of any commas so the raw number is edited
        FormItem item = event.getItem();
        Object value = item.getValue();
        if (value != null)
        {
            if (value instanceof String)
            {
                String valueAsString = (String)value;
                item.setValue(valueAsString.replaceAll(",",""));
            }
            else if (value instanceof BigDecimal)
            {
                // BigDecimal.toString produces no commas, so this branch in effect turns the value
                // into a String for editing.
                BigDecimal valueAsBigDecimal = (BigDecimal)value;
                String valueAsString = valueAsBigDecimal.toString();
                item.setValue(valueAsString.replaceAll(",",""));
            }
        }
    }
  
    public void onBlur(BlurEvent event)
    {
        // validate and show the value formatted as currency
        FormItem item = event.getItem();
        String valueString = null;
        // Only String and BigDecimal values are handled; any other type leaves valueString null,
        // and the field is then neither validated nor reformatted.
        if (item.getValue() instanceof String)
        {
            valueString = (String)item.getValue();
        }
        else if (item.getValue() instanceof BigDecimal)
        {
            BigDecimal value = (BigDecimal)item.getValue();
            if (value != null)
            {
                valueString = value.toString();
            }
        }
        if (item instanceof TextItem)
        {
            TextItem thisItem = (TextItem)item;
            if (valueString != null)
            {
                // Validation runs before the currency formatting is applied, so validators see the
                // number as typed.
                thisItem.validate();
            }
        }

        if (valueString != null)
        {
            // The formatted text becomes the field's value, and onFocus removes its commas again
            // on the next edit.
            item.setValue(StringUtil.formatToCurrency(valueString));
        }
    }
}
