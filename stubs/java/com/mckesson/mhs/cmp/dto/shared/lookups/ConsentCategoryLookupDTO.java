/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ConsentCategoryLookupDTO.
 */
public class ConsentCategoryLookupDTO implements Serializable {
}
