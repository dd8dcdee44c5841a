/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProviderLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A provider offered in a choice, keyed by provider id.
 */
public class ProviderLookupDTO extends LookupBaseDTO<String> {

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
