/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the delivery type code list.
 */
public class DeliveryTypeLookupDTO extends LookupBaseDTO<String> {

    private String caesarean;

    public String isCaesarean() {
        return caesarean;
    }

    public void setCaesarean(String caesarean) {
        this.caesarean = caesarean;
    }
}
