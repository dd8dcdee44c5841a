/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberMedicationDTO.
 */
public class MemberMedicationDTO implements Serializable {
}
