/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * Whether a facility is in the member's plan.
 */
public class FacilityNotInPlanLookupDTO extends LookupBaseDTO<String> {

    private Boolean inPlanFlag;

    public Boolean getInPlanFlag() {
        return inPlanFlag;
    }

    public void setInPlanFlag(Boolean inPlanFlag) {
        this.inPlanFlag = inPlanFlag;
    }
}
