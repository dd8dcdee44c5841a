/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the communication type code list.
 */
public class CommunicationTypeLookupDTO extends LookupBaseDTO<String> {
}
