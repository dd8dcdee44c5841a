/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccMedicationListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccMedicationListDTO.
 */
public class IcccMedicationListDTO implements Serializable {
}
