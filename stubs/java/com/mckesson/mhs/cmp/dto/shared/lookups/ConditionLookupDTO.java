/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the condition code list.
 */
public class ConditionLookupDTO extends LookupBaseDTO<String> {

    private String conditionCode;

    private String selectable;

    public String getConditionCode() {
        return conditionCode;
    }

    public void setConditionCode(String conditionCode) {
        this.conditionCode = conditionCode;
    }

    public String getSelectable() {
        return selectable;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable;
    }
}
