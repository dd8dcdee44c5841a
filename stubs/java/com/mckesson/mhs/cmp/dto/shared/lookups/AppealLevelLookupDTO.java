/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AppealLevelLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the appeal level code list.
 */
public class AppealLevelLookupDTO extends LookupBaseDTO<String> {
}
