/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * WorklistResultsSortFilterLookupDTO.
 */
public class WorklistResultsSortFilterLookupDTO implements Serializable {
}
