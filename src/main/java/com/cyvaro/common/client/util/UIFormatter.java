/*
 * Applies a shared look and input behavior to SmartGWT date, time, select and text items, changing
 * each passed item in place. It also marks a label as required by wrapping it in red, bold, italic
 * HTML with a trailing asterisk. formatRequiredLabel and removeRequiredLabel both key on the same
 * " *</font></i></b>" suffix, so each undoes the other.
 */
package com.cyvaro.common.client.util;

import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.DateDisplayFormat;
import com.smartgwt.client.types.TimeDisplayFormat;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;

public final class UIFormatter {

    private UIFormatter() {}

    public static final void configureDateItem(DateItem dateItem) {
        dateItem.setEnforceDate(true);
        dateItem.setUseTextField(true);
        dateItem.setHoverWidth(150);
        dateItem.setTextAlign(Alignment.LEFT);
        dateItem.setInvalidDateStringMessage("Invalid date format");
        dateItem.setHint("MM/DD/YYYY");
        // Set as a raw attribute so that the MM/DD/YYYY hint is shown inside the empty text field.
        dateItem.setAttribute("showHintInField", true);
        dateItem.setDateFormatter(DateDisplayFormat.TOUSSHORTDATE);
        dateItem.setUseMask(true);//This will prevent user from entering any value other than number
    }

    public static final void configureTimeItem(TimeItem timeItem) {
        timeItem.setTimeFormatter(TimeDisplayFormat.TOSHORTPADDEDTIME);
        timeItem.setShowHintInField(true);
        timeItem.setBrowserSpellCheck(false);  
        timeItem.setHoverWidth(150);
    }

    public static final void configureSelectItem(SelectItem selectItem) {
        selectItem.setSelectOnFocus(true);
        selectItem.setEmptyDisplayValue("Select...");
        selectItem.setHoverWidth(150);
        selectItem.setAttribute("openOnDownArrow", true);
    }
    
    public static final void configureTextItem(TextItem textItem) {
        // A null hint leaves the hint settings untouched and only sets the hover width.
        configureTextItem(textItem, null);
    }

    public static void configureTextItem(TextItem textItem, String hint) {
        textItem.setHoverWidth(150);
        if (hint != null) {
            textItem.setHint(hint);
            textItem.setShowHintInField(true);
        }
    }

    public static final String formatRequiredLabel(String label) {
        // The suffix check keeps the call idempotent, so an already formatted label is returned as
        // is instead of being wrapped twice; null or blank labels also come back unchanged.
        if (!StringUtil.isEmpty(label) &&
                !label.endsWith(" *</font></i></b>")) {
            return ("<b><i><font color=\"#ff3300\">" +
                  label + " *</font></i></b>");
        }
        return label;
    }

    public static final String removeRequiredLabel(String label) {
        // A null label throws NullPointerException here, since endsWith is called on it without a
        // check.
        if (label.endsWith(" *</font></i></b>")) {
            String value = label.replaceAll("<b><i><font color=\"#ff3300\">", "");
            // The asterisk is escaped because replaceAll takes a regex; for example, the result of
            // formatRequiredLabel("Name") turns back into "Name".
            value = value.replaceAll(" \\*</font></i></b>", "");
            return value;
        }
        return label;
    }

}
