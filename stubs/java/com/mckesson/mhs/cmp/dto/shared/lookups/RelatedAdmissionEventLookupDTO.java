/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * An admission event that another event can be related to.
 */
public class RelatedAdmissionEventLookupDTO extends LookupBaseDTO<Integer> {

    private String admissionDateAndTimeAsString;

    private String dischargeDateAndTimeAsString;

    private String admittingProviderId;

    public String getAdmissionDateAndTimeAsString() {
        return admissionDateAndTimeAsString;
    }

    public void setAdmissionDateAndTimeAsString(String admissionDateAndTimeAsString) {
        this.admissionDateAndTimeAsString = admissionDateAndTimeAsString;
    }

    public String getDischargeDateAndTimeAsString() {
        return dischargeDateAndTimeAsString;
    }

    public void setDischargeDateAndTimeAsString(String dischargeDateAndTimeAsString) {
        this.dischargeDateAndTimeAsString = dischargeDateAndTimeAsString;
    }

    public String getAdmittingProviderId() {
        return admittingProviderId;
    }

    public void setAdmittingProviderId(String admittingProviderId) {
        this.admittingProviderId = admittingProviderId;
    }
}
