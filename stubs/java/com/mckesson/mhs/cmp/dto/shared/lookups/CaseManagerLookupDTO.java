/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CaseManagerLookupDTO.
 */
public class CaseManagerLookupDTO implements Serializable {
}
