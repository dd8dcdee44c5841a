/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.MemberContactTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the member contact type code list.
 */
public class MemberContactTypeLookupDTO extends LookupBaseDTO<String> {
}
