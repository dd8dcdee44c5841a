/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberClinicalVariableListDTO.
 */
public class MemberClinicalVariableListDTO implements Serializable {
}
