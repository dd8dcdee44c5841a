/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * WorklistSearchSavedFilterLookupDTO.
 */
public class WorklistSearchSavedFilterLookupDTO implements Serializable {
}
