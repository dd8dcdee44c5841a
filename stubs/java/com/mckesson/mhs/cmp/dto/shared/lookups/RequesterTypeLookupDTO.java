/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.RequesterTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * RequesterTypeLookupDTO.
 */
public class RequesterTypeLookupDTO implements Serializable {
}
