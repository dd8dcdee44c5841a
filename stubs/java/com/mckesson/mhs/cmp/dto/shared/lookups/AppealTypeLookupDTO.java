/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AppealTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the appeal type code list.
 */
public class AppealTypeLookupDTO extends LookupBaseDTO<String> {
}
