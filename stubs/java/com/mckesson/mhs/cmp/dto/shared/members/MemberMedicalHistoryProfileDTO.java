/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberMedicalHistoryProfileDTO.
 */
public class MemberMedicalHistoryProfileDTO implements Serializable {
}
