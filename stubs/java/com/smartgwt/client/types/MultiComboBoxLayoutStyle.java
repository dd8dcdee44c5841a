/* Stand-in for the SmartGWT class com.smartgwt.client.types.MultiComboBoxLayoutStyle, missing from 2.5-patch. */
package com.smartgwt.client.types;

/**
 * Where a {@link com.smartgwt.client.widgets.form.fields.MultiComboBoxItem} puts the buttons of its
 * chosen values.
 */
public enum MultiComboBoxLayoutStyle implements ValueEnum {

    /** The buttons stand one under the other, below the combo box. */
    VERTICAL("vertical");

    private String value;

    /**
     * Only VERTICAL here; SmartGWT has more.
     */
    MultiComboBoxLayoutStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
