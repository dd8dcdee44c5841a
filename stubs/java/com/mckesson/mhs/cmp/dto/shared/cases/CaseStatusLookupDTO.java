/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;

/**
 * A case status code.
 */
public class CaseStatusLookupDTO extends LookupBaseDTO<CaseStatusLookupIdDTO>
{
}
