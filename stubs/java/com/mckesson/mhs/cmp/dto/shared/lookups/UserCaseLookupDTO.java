/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * UserCaseLookupDTO.
 */
public class UserCaseLookupDTO implements Serializable {
}
