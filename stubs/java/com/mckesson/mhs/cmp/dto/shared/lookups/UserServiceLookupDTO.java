/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.UserServiceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * UserServiceLookupDTO.
 */
public class UserServiceLookupDTO implements Serializable {
}
