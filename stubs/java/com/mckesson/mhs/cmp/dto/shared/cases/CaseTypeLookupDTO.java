/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;

/**
 * A case type code.
 */
public class CaseTypeLookupDTO extends LookupBaseDTO<CaseTypeLookupIdDTO>
{
}
