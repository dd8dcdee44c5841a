/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.MedicalDirectorUserLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * MedicalDirectorUserLookupDTO.
 */
public class MedicalDirectorUserLookupDTO implements Serializable {
}
