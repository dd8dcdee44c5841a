/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ClinicalDayTypeLookupDTO.
 */
public class ClinicalDayTypeLookupDTO implements Serializable {
}
