/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * Whether a provider belongs to a risk group.
 */
public class ProviderInRiskGroupLookupDTO extends LookupBaseDTO<String> {

    private Boolean inRiskGroup;

    public Boolean getInRiskGroup() {
        return inRiskGroup;
    }

    public void setInRiskGroup(Boolean inRiskGroup) {
        this.inRiskGroup = inRiskGroup;
    }
}
