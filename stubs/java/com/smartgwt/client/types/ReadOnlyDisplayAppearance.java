/* Stand-in for the SmartGWT class com.smartgwt.client.types.ReadOnlyDisplayAppearance, missing from 2.5-patch. */
package com.smartgwt.client.types;

/**
 * How a form or item that cannot be edited is shown.
 */
public enum ReadOnlyDisplayAppearance implements ValueEnum {

    /** Shown like an editable item whose text cannot be changed. */
    READONLY("readOnly"),

    /** Shown like a disabled item. */
    DISABLED("disabled");

    private String value;

    ReadOnlyDisplayAppearance(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
