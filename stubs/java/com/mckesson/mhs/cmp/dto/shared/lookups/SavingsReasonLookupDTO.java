/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.SavingsReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the savings reason code list, with the savings type it belongs to.
 */
public class SavingsReasonLookupDTO extends LookupBaseDTO<String> {

    private String savingsType;

    public String getSavingsType() {
        return savingsType;
    }

    public void setSavingsType(String savingsType) {
        this.savingsType = savingsType;
    }
}
