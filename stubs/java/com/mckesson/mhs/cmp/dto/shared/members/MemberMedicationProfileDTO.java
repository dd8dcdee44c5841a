/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberMedicationProfileDTO.
 */
public class MemberMedicationProfileDTO implements Serializable {
}
