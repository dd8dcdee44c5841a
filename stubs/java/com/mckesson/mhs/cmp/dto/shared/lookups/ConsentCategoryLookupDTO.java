/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the consent category code list.
 */
public class ConsentCategoryLookupDTO extends LookupBaseDTO<String> {
}
