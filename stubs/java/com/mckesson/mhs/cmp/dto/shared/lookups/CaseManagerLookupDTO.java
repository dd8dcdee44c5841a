/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A case manager row of a code list, keyed by user id.
 */
public class CaseManagerLookupDTO extends CaseManagerLookup {
}
