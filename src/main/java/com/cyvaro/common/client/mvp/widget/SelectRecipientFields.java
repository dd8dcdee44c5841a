package com.cyvaro.common.client.mvp.widget;

/**
 * 
 * <h3>SelectRecipientFields Enum</h3>
 * 
 * This enum is used to provide stable names used to identify the fields or controls in the SelectRecipientsWindow
 * view panel and related views.
 */
public enum SelectRecipientFields {

    CANCEL_COMMAND("cancel"), CANCEL_FORM("cancelForm"), REMOVE_ALL_CONTROL("removeAll"), ADD_RECIPIENTS_CONTROL(
            "addRecipientsCommand"), TARGET_LIST("targetList"), REMOVE_SELECTED_CONTROL("removeSelected"), ADD_SELECTED_CONTROL(
            "addSelected"), SOURCE_LIST("sourceList"), RECIPIENT_TYPE_SELECTOR("radioGroupItem"), DB_ACCESS_GRID(
            "dbAccessGrid"), TYPE_SELECTOR_FORM("typeSelectorForm"),

    EXTERNAL_SELECTOR_FORM("externalSelectorForm"), EXTERNAL_SELECTOR("externalSelector")

    ;

    /**
     * Stable control name used to look up the widget; getByName matches on this value, so names
     * must stay unique.
     */
    private final String name;

    private SelectRecipientFields(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan over all constants; returns null when no constant has the given name, including
     * a null argument, since equals(null) is false.
     */
    public static SelectRecipientFields getByName(String name) {
        for (SelectRecipientFields c : values()) {
            if (c.getName().equals(name)) {
                return c;
            }
        }
        return null;
    }
}
