/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the correspondence method code list.
 */
public class CorrespondenceMethodDTO extends LookupBaseDTO<String> {
}
