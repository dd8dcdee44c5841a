/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A case of the member, keyed by case sequence.
 */
public class CaseLookupDTO extends LookupBaseDTO<Integer> {

    private Integer caseReferenceId;

    private Integer caseManager;

    public Integer getCaseReferenceId() {
        return caseReferenceId;
    }

    public void setCaseReferenceId(Integer caseReferenceId) {
        this.caseReferenceId = caseReferenceId;
    }

    public Integer getCaseManager() {
        return caseManager;
    }

    public void setCaseManager(Integer caseManager) {
        this.caseManager = caseManager;
    }
}
