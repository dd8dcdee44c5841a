/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.lookups.HasAddressSeq, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * Something that refers to a stored address by its sequence number.
 */
public interface HasAddressSeq {

    Integer getAddressSeq();
}
