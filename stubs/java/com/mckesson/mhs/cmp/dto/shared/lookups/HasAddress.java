/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.lookups.HasAddress, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * Something that carries a postal address.
 */
public interface HasAddress {

    String getAddress1();

    String getAddress2();

    String getCity();

    String getStateId();

    String getZip();

    String getCounty();
}
