/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A user of the care-management system with first and last name, keyed by user id.
 */
public class CcmsUserLookupDTO extends LookupBaseDTO<Integer> {

    private String firstName;

    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
