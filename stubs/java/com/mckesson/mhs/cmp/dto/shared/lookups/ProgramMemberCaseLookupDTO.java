/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A program the member is enrolled in, offered for a case; the id is "memberId|programCode|startDate".
 */
public class ProgramMemberCaseLookupDTO extends LookupBaseDTO<String> {
}
