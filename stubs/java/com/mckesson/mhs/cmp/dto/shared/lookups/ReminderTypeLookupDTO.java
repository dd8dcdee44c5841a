/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the reminder type code list.
 */
public class ReminderTypeLookupDTO extends LookupBaseDTO<String> {

    private String isForIntervention;

    public String getIsForIntervention() {
        return isForIntervention;
    }

    public void setIsForIntervention(String isForIntervention) {
        this.isForIntervention = isForIntervention;
    }
}
