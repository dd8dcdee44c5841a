/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ClinicalVariableSourceLookupDTO.
 */
public class ClinicalVariableSourceLookupDTO implements Serializable {
}
