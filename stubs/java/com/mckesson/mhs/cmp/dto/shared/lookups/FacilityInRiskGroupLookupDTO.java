/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * Whether a facility belongs to a risk group.
 */
public class FacilityInRiskGroupLookupDTO extends LookupBaseDTO<String> {

    private Boolean inRiskGroup;

    public Boolean getInRiskGroup() {
        return inRiskGroup;
    }

    public void setInRiskGroup(Boolean inRiskGroup) {
        this.inRiskGroup = inRiskGroup;
    }
}
