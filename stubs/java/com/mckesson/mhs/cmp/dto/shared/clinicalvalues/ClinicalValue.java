/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValue, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.clinicalvalues;

import java.io.Serializable;

/**
 * ClinicalValue.
 */
public class ClinicalValue implements Serializable {
}
