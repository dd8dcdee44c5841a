/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RequesterTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the requester type code list.
 */
public class RequesterTypeLookupDTO extends LookupBaseDTO<String> {
}
