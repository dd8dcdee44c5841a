/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.MedicalDirectorUserLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A user who can act as medical director.
 */
public class MedicalDirectorUserLookupDTO extends LookupBaseDTO<Integer> {

    private Integer userId;

    private String userName;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
