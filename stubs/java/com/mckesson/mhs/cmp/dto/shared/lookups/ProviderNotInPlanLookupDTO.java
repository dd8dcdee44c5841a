/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * Whether a provider is in the member's plan.
 */
public class ProviderNotInPlanLookupDTO extends LookupBaseDTO<String> {

    private Boolean inPlanFlag;

    public Boolean getInPlanFlag() {
        return inPlanFlag;
    }

    public void setInPlanFlag(Boolean inPlanFlag) {
        this.inPlanFlag = inPlanFlag;
    }
}
