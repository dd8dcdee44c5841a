/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EthnicityLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EthnicityLookupDTO.
 */
public class EthnicityLookupDTO implements Serializable {
}
