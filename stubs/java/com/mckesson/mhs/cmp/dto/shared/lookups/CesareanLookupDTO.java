/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the cesarean code list.
 */
public class CesareanLookupDTO extends LookupBaseDTO<String> {
}
