/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.RelationshipTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the relationship type code list.
 */
public class RelationshipTypeLookupDTO extends LookupBaseDTO<String> {
}
