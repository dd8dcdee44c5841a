/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A risk identifier with its source and type.
 */
public class RiskLevelIdentifierDTO extends LookupBaseDTO<String> {

    private Integer riskLevelIdentifierCode;

    private String riskLevelIdentifierDescription;

    private String riskSourceCode;

    private String riskSourceDescription;

    private String riskTypeCode;

    private String riskTypeDescription;

    public Integer getRiskLevelIdentifierCode() {
        return riskLevelIdentifierCode;
    }

    public void setRiskLevelIdentifierCode(Integer riskLevelIdentifierCode) {
        this.riskLevelIdentifierCode = riskLevelIdentifierCode;
    }

    public String getRiskLevelIdentifierDescription() {
        return riskLevelIdentifierDescription;
    }

    public void setRiskLevelIdentifierDescription(String riskLevelIdentifierDescription) {
        this.riskLevelIdentifierDescription = riskLevelIdentifierDescription;
    }

    public String getRiskSourceCode() {
        return riskSourceCode;
    }

    public void setRiskSourceCode(String riskSourceCode) {
        this.riskSourceCode = riskSourceCode;
    }

    public String getRiskSourceDescription() {
        return riskSourceDescription;
    }

    public void setRiskSourceDescription(String riskSourceDescription) {
        this.riskSourceDescription = riskSourceDescription;
    }

    public String getRiskTypeCode() {
        return riskTypeCode;
    }

    public void setRiskTypeCode(String riskTypeCode) {
        this.riskTypeCode = riskTypeCode;
    }

    public String getRiskTypeDescription() {
        return riskTypeDescription;
    }

    public void setRiskTypeDescription(String riskTypeDescription) {
        this.riskTypeDescription = riskTypeDescription;
    }
}
