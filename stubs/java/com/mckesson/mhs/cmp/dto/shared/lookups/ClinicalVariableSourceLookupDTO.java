/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the clinical variable source code list.
 */
public class ClinicalVariableSourceLookupDTO extends LookupBaseDTO<String> {
}
