/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.MemberContactTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * MemberContactTypeLookupDTO.
 */
public class MemberContactTypeLookupDTO implements Serializable {
}
