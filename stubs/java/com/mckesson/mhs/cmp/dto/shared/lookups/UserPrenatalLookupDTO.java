/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.UserPrenatalLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * UserPrenatalLookupDTO.
 */
public class UserPrenatalLookupDTO implements Serializable {
}
