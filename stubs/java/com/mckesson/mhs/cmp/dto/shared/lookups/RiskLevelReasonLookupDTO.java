/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the risk level reason code list.
 */
public class RiskLevelReasonLookupDTO extends LookupBaseDTO<String> {

    private String riskReasonType;

    public String getRiskReasonType() {
        return riskReasonType;
    }

    public void setRiskReasonType(String riskReasonType) {
        this.riskReasonType = riskReasonType;
    }
}
