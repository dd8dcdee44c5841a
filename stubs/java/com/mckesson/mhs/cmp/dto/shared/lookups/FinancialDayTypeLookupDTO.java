/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the financial day type code list.
 */
public class FinancialDayTypeLookupDTO extends LookupBaseDTO<String> {

    private Boolean financialDayApproved;

    public Boolean getFinancialDayApproved() {
        return financialDayApproved;
    }

    public void setFinancialDayApproved(Boolean financialDayApproved) {
        this.financialDayApproved = financialDayApproved;
    }
}
