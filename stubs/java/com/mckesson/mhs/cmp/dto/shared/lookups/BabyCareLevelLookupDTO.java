/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * BabyCareLevelLookupDTO.
 */
public class BabyCareLevelLookupDTO implements Serializable {
}
