/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AppealReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the appeal reason code list.
 */
public class AppealReasonLookupDTO extends LookupBaseDTO<String> {
}
