/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookup, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A user who can manage cases, keyed by user id.
 */
public class CaseManagerLookup extends LookupBaseDTO<Integer> {
}
