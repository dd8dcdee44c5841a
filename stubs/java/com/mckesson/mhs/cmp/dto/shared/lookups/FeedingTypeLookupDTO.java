/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the feeding type code list.
 */
public class FeedingTypeLookupDTO extends LookupBaseDTO<String> {
}
