/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the close reason code list.
 */
public class CloseReasonLookupDTO extends LookupBaseDTO<String> {
}
