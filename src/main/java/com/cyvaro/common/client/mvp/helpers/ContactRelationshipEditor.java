/*
 * Drop-down form item named contactRelationshipEditor that shows "Select..." while no value is
 * chosen.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.smartgwt.client.widgets.form.fields.SelectItem;

public class ContactRelationshipEditor extends SelectItem {
    public ContactRelationshipEditor() {
        super("contactRelationshipEditor");
        setEmptyDisplayValue("Select...");
    }
}
