/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.util.Objects;

/**
 * A postal address of a member, provider or facility contact. Two addresses are equal when their
 * address lines, city, state, zip and county are equal.
 */
public class AddressLookupDTO extends LookupBaseDTO<String> implements HasAddress {

    private String memberId;

    private String address1;

    private String address2;

    private String city;

    private String stateId;

    private String zip;

    private String county;

    private String primaryAddress;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(String primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AddressLookupDTO)) {
            return false;
        }
        AddressLookupDTO that = (AddressLookupDTO) other;
        return Objects.equals(address1, that.address1) && Objects.equals(address2, that.address2)
                && Objects.equals(city, that.city) && Objects.equals(stateId, that.stateId)
                && Objects.equals(zip, that.zip) && Objects.equals(county, that.county);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address1, address2, city, stateId, zip, county);
    }
}
