/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ConditionLookupDTO.
 */
public class ConditionLookupDTO implements Serializable {
}
