/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.GenderIdentityLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * GenderIdentityLookupDTO.
 */
public class GenderIdentityLookupDTO implements Serializable {
}
