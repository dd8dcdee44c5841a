/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberClinicalVariableDTO.
 */
public class MemberClinicalVariableDTO implements Serializable {
}
