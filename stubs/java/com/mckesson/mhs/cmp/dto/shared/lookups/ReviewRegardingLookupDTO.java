/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * What a review can be about, with the security property of its member.
 */
public class ReviewRegardingLookupDTO extends LookupBaseDTO<ReviewRegardingLookupIdDTO> {

    private Integer memberSecurityProperty;

    public Integer getMemberSecurityProperty() {
        return memberSecurityProperty;
    }

    public void setMemberSecurityProperty(Integer memberSecurityProperty) {
        this.memberSecurityProperty = memberSecurityProperty;
    }
}
