/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the service type code list.
 */
public class ServiceTypeDTO extends LookupBaseDTO<String> {
}
