/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.UserAdmissionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * UserAdmissionLookupDTO.
 */
public class UserAdmissionLookupDTO implements Serializable {
}
