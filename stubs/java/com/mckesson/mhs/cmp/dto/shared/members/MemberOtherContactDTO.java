/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberOtherContactDTO.
 */
public class MemberOtherContactDTO implements Serializable {
}
