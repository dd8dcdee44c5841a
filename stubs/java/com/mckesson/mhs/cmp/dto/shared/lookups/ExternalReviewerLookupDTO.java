/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A reviewer outside the organization, with a contact address.
 */
public class ExternalReviewerLookupDTO extends LookupBaseDTO<Integer> {

    private String phone;

    private String address;

    private String city;

    private String state;

    private String zip;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
