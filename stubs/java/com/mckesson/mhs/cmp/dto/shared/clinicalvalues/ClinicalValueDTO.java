/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.clinicalvalues;

import java.io.Serializable;

/**
 * ClinicalValueDTO.
 */
public class ClinicalValueDTO implements Serializable {
}
