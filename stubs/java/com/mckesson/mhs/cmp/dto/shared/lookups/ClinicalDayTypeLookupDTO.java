/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the clinical day type code list.
 */
public class ClinicalDayTypeLookupDTO extends LookupBaseDTO<String> {

    private Boolean clinicalDayApproved;

    public Boolean getClinicalDayApproved() {
        return clinicalDayApproved;
    }

    public void setClinicalDayApproved(Boolean clinicalDayApproved) {
        this.clinicalDayApproved = clinicalDayApproved;
    }
}
