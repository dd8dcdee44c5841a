/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A section that the member summary report can show.
 */
public class MemberSummaryReportLookupDTO extends LookupBaseDTO<String> {

    private Integer displaySeq;

    private String memberSummarySectionName;

    public Integer getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(Integer displaySeq) {
        this.displaySeq = displaySeq;
    }

    public String getMemberSummarySectionName() {
        return memberSummarySectionName;
    }

    public void setMemberSummarySectionName(String memberSummarySectionName) {
        this.memberSummarySectionName = memberSummarySectionName;
    }
}
