/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the day reason code list, with the day types it applies to.
 */
public class DayReasonLookupDTO extends LookupBaseDTO<String> {

    private String clinicalDay;

    private String financialDay;

    public String getClinicalDay() {
        return clinicalDay;
    }

    public void setClinicalDay(String clinicalDay) {
        this.clinicalDay = clinicalDay;
    }

    public String getFinancialDay() {
        return financialDay;
    }

    public void setFinancialDay(String financialDay) {
        this.financialDay = financialDay;
    }
}
