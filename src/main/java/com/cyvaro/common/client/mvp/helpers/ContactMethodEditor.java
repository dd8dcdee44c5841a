/*
 * Drop-down form item named contactMethodEditor that shows "Select..." while no value is chosen.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.smartgwt.client.widgets.form.fields.SelectItem;

public class ContactMethodEditor extends SelectItem {
    public ContactMethodEditor() {
        super("contactMethodEditor");
        setEmptyDisplayValue("Select...");
    }
}
